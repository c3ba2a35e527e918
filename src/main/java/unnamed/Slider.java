/*
 * A slider track drawn over its bounds.
 */
package unnamed;

public final class Slider extends Panel {
    public Slider(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void paint(Sprite sprite, int x, int y) {
        sprite.setColor(0x808080);
        sprite.fillRoundRect(x, y + height / 2 - 2, width, 4, 4, 4);
    }
}
