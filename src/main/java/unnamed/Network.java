/*
 * Takes the replies to requests.
 */
package unnamed;

import java.io.IOException;

public interface Network {
    boolean handleReply(RequestBase request, Response response) throws IOException;
}
