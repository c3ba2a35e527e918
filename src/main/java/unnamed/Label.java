/*
 * A TextLabel sized to its text.
 */
package unnamed;

public final class Label extends TextLabel {
    public Label(int x, int y, Font font, String text) {
        super(x, y, font, text);
    }
}
