/*
 * A Graphic over an image or over the canvas Graphics of one paint. The no-argument form is the
 * lifecycle holder of a GameMidlet: setState changes the state and commit tells the owner, with
 * onShow when the state becomes RUNNING (1) and onHide when it leaves RUNNING.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite extends Graphic {
    public GameMidlet owner;
    private int state;
    private int committedState;

    public Sprite() {
    }

    /**
     * A mutable image can also be drawn on.
     */
    public Sprite(Image image) {
        this.image = image;
        if (image.isMutable()) {
            graphics = image.getGraphics();
        }
    }

    public Sprite(Graphics graphics) {
        this.graphics = graphics;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void commit() {
        if (state != committedState) {
            if (state == 1) {
                owner.onShow();
            } else if (committedState == 1) {
                owner.onHide();
            }
            committedState = state;
        }
    }
}
