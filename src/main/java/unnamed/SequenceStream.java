/*
 * Reads each of its streams in turn, as one stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SequenceStream extends InputStream {
    private final InputStream[] streams;
    private int current;

    public SequenceStream(InputStream[] streams) {
        this.streams = streams;
    }

    public int read() throws IOException {
        // A stream that returns -1 moves current past it for good, so no stream is read again
        // after it ends. An empty array returns -1 at once.
        while (current < streams.length) {
            int b = streams[current].read();
            if (b >= 0) {
                return b;
            }
            current++;
        }
        return -1;
    }
}
