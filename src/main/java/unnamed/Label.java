/*
 * A TextLabel sized to its text, drawn in white: it sits on the dark SettingsPanel.
 */
package unnamed;

public final class Label extends TextLabel {
    public Label(int x, int y, Font font, String text) {
        super(x, y, font, text);
        color = 0xFFFFFF;
    }
}
