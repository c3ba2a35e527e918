/*
 * The program's graphics: an MIDP Image, the Graphics that draws on it or on the canvas, or both.
 * Drawing anchors every image and string at its top-left corner. As a menu entry it carries a
 * text, an id and an optional shortcut character instead.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Graphic {
    static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

    Image image;
    Graphics graphics;
    public String text;
    public int id;
    public Character shortcut;

    Graphic() {
    }

    public Graphic(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public Graphic(String text, int id, char shortcut) {
        this(text, id);
        this.shortcut = new Character(shortcut);
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }

    public final void setColor(int color) {
        graphics.setColor(color);
    }

    public final void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void drawImage(Graphic image, int x, int y) {
        graphics.drawImage(image.image, x, y, TOP_LEFT);
    }

    public final void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public final void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    public final void setFont(Font font) {
        graphics.setFont(font.font);
    }

    public final void drawString(String text, int x, int y) {
        graphics.drawString(text, x, y, TOP_LEFT);
    }
}
