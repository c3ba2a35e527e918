/*
 * A key event: the key code, and whether it is a repeat of a held key.
 */
package unnamed;

public final class InputEvent {
    public final int keyCode;
    public final boolean repeated;

    public InputEvent(int keyCode, boolean repeated) {
        this.keyCode = keyCode;
        this.repeated = repeated;
    }
}
