/*
 * A request of the network protocol: its type, its id, the manager that takes its replies, and
 * its own error code, none (0) until set.
 */
package unnamed;

public class RequestBase {
    public int type;
    public int id;
    public Network manager;
    public int error;
    public boolean closed;

    /**
     * The two flags are the larger program's request options, which these requests do not use.
     */
    public RequestBase(boolean a, boolean b) {
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final boolean hasError() {
        return error != 0;
    }

    public final int errorCode() {
        return error;
    }

    public void close() {
        closed = true;
    }
}
