/*
 * A reply to a request: its id, status and body.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The body array is kept as passed; length and body both read that same array.
 */
public final class Response {
    public int id;
    public int status;
    private final byte[] body;

    public Response(int id, int status) {
        // A status-only reply gets an empty body, so length gives 0 and body gives a stream that
        // is already at its end.
        this(id, status, new byte[0]);
    }

    public Response(int id, int status, byte[] body) {
        this.id = id;
        this.status = status;
        this.body = body;
    }

    public int length() {
        return body.length;
    }

    /**
     * Each call opens a new stream at the first byte, so the body can be read again.
     */
    public InputStream body() {
        return new ByteArrayInputStream(body);
    }
}
