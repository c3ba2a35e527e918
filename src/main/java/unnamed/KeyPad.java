/*
 * A busy indicator: while enabled, each paint draws the next of its frames, each frame a glyph of
 * its image strip, drawn through the bitmap font of Resources.
 */
package unnamed;

public final class KeyPad extends Panel {
    private final Resources glyphs;
    private final String frames;
    private boolean enabled;
    private int frame;

    public KeyPad(int x, int y, Sprite strip, String frames) {
        this(x, y, new Resources(strip, frames), frames);
    }

    private KeyPad(int x, int y, Resources glyphs, String frames) {
        super(x, y, glyphs.getCharWidth(), glyphs.getHeight());
        this.glyphs = glyphs;
        this.frames = frames;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reset() {
        frame = 0;
    }

    public void paint(Sprite sprite, int x, int y) {
        if (enabled) {
            glyphs.drawChar(frames.charAt(frame), sprite, x, y);
            frame = (frame + 1) % frames.length();
        }
    }
}
