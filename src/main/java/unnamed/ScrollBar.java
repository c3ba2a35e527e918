/*
 * A 25 px wide bar, 12 px high, filled to its value's share of 100.
 */
package unnamed;

public final class ScrollBar extends Panel {
    private int value;

    public ScrollBar(int x, int y) {
        super(x, y, 25, 12);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void paint(Sprite sprite, int x, int y) {
        sprite.setColor(0x555555);
        sprite.fillRect(x, y, width, height);
        sprite.setColor(0xFFFFFF);
        sprite.fillRect(x, y, width * value / 100, height);
    }
}
