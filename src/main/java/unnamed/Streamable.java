/*
 * A body that tells its length and writes itself.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface Streamable {
    int computeLength();

    int writeTo(OutputStream out) throws IOException;
}
