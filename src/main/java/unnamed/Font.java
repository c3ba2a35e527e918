/*
 * An MIDP font.
 */
package unnamed;

public class Font {
    /**
     * Graphic.setFont passes this wrapped MIDP font straight to its Graphics.
     */
    final javax.microedition.lcdui.Font font;

    Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public final int getHeight() {
        return font.getHeight();
    }

    public final int stringWidth(String text) {
        return font.stringWidth(text);
    }
}
