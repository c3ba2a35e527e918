/*
 * A text in a font, drawn in black (a Label in white). The text wraps at spaces inside the width;
 * alignment 0 puts each line at the left, 1 centres it.
 */
package unnamed;

public class TextLabel extends Panel {
    public String text;
    public Font font;
    public int alignment;
    int color;

    public TextLabel(int x, int y, Font font, String text) {
        this(x, y, font.stringWidth(text), font, text);
    }

    public TextLabel(int x, int y, int width, Font font, String text) {
        super(x, y, width, font.getHeight());
        this.font = font;
        this.text = text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setLines(int lines) {
        setHeight(lines * font.getHeight());
    }

    public final int getRight() {
        return x + width;
    }

    public void paint(Sprite sprite, int x, int y) {
        sprite.setColor(color);
        sprite.setFont(font);
        String rest = text;
        while (rest.length() > 0) {
            int end = rest.length();
            while (font.stringWidth(rest.substring(0, end)) > width && rest.lastIndexOf(' ', end - 1) > 0) {
                end = rest.lastIndexOf(' ', end - 1);
            }
            String line = rest.substring(0, end);
            int left = alignment == 1 ? x + (width - font.stringWidth(line)) / 2 : x;
            sprite.drawString(line, left, y);
            y += font.getHeight();
            rest = rest.substring(end).trim();
        }
    }
}
