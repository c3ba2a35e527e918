/*
 * Saves and restores the clip of a Sprite's Graphics, last in first out.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ClipStack {
    private static final Vector clips = new Vector();

    private ClipStack() {
    }

    public static void push(Sprite sprite) {
        Graphics g = sprite.graphics;
        clips.addElement(new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()});
    }

    public static void pop(Sprite sprite) {
        int[] clip = (int[]) clips.lastElement();
        clips.removeElementAt(clips.size() - 1);
        sprite.setClip(clip[0], clip[1], clip[2], clip[3]);
    }
}
