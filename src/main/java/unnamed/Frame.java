/*
 * An area of the screen.
 */
package unnamed;

/**
 * Panel.getFrame builds one from a panel's bounds, and MainMidlet.onRender repaints exactly that
 * rectangle on the canvas.
 */
public final class Frame {
    public final int x;
    public final int y;
    private final int width;
    private final int height;

    public Frame(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
