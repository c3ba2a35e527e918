/*
 * Bytes to send: their count and a stream of them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface UploadPayload {
    int getLength() throws IOException;

    InputStream getStream() throws IOException;
}
