/*
 * A Panel whose subclasses paint through a Graphic and lay out in resize.
 */
package unnamed;

public class Widget extends Panel {
    public Widget() {
    }

    public Widget(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public boolean isTouchable() {
        return false;
    }

    public void paint(Graphic g, int x, int y) {
    }

    public void resize(int x, int y, int width, int height) {
    }

    public final void paint(Sprite sprite, int x, int y) {
        paint((Graphic) sprite, x, y);
    }

    public final void layout(int x, int y, int width, int height) {
        resize(x, y, width, height);
    }
}
