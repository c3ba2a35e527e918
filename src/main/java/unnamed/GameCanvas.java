/*
 * The canvas of a GameMidlet: paints through paintScreen and turns key and pointer callbacks
 * into the midlet's events. Its first showNotify starts the midlet (command 0); hideNotify
 * releases the key held (command 2).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends Canvas {
    private final GameMidlet midlet;
    private boolean shown;

    public GameCanvas(GameMidlet midlet) {
        this.midlet = midlet;
    }

    protected void paint(Graphics g) {
        midlet.paintScreen(new Sprite(g));
    }

    protected void keyPressed(int keyCode) {
        midlet.queuePress(new InputEvent(keyCode, false));
    }

    protected void keyRepeated(int keyCode) {
        midlet.queuePress(new InputEvent(keyCode, true));
    }

    protected void keyReleased(int keyCode) {
        midlet.queueRelease(new InputEvent(keyCode, false));
    }

    protected void pointerPressed(int x, int y) {
        midlet.dispatchPointer(x, y);
    }

    protected void showNotify() {
        if (!shown) {
            shown = true;
            midlet.handleCommand(0);
        }
    }

    protected void hideNotify() {
        midlet.handleCommand(2);
    }
}
