/*
 * The checks every part relies on: check and checkHoldsLock throw IllegalStateException,
 * checkArgument and checkEquals IllegalArgumentException, checkNotNull NullPointerException,
 * each with the message given. An instance is also a screen of GameMidlet: it paints the tree of
 * its top panel, and its other hooks do nothing unless a screen overrides them.
 */
package unnamed;

public class Preconditions {
    private final Panel top;

    public Preconditions(Panel top) {
        this.top = top;
    }

    public static void check(boolean condition) {
        check(null, condition);
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean condition) {
        checkArgument(null, condition);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkHoldsLock(Object lock) {
        check("Lock not held", Thread.holdsLock(lock));
    }

    public static void checkEquals(String name, int expected, int actual) {
        checkArgument(name + ": expected " + expected + " but was " + actual, expected == actual);
    }

    public Panel getTopPanel() {
        return top;
    }

    public void paint(Sprite sprite) {
        top.paintTree(sprite, 0, 0);
    }

    public void update(int elapsed) {
    }

    public void keyPressed(InputEvent event) {
    }

    public void keyReleased(InputEvent event) {
    }

    public void onMessage(Message message) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void onHide() {
    }

    /**
     * The checks keep no static state, so there is nothing to rebuild or clear.
     */
    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(12);
        cinitclone();
    }
}
