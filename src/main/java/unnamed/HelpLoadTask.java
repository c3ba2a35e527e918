/*
 * A Task that fetches the request URL and, as the handler given to Resources.fetch, receives the
 * reply and reads its body as text. For request type 19 it also parses the text into help entries,
 * which getEntries returns. The outcome lands in the inherited state, statusCode, failed and
 * errorText fields: state 6 once a reply arrives and 8 only on full success. run clears the cancel
 * flag, so cancel affects only a fetch already under way.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.HttpConnection;

public final class HelpLoadTask extends Task implements ResponseHandler {
    private volatile boolean cancelled;

    private Resources helpParser;
    public String responseText;
    public static String notFoundText;

    public HelpLoadTask(Request request) {
        super(request, null);
    }

    public final void cancel() {
        cancelled = true;
    }

    public final Vector getEntries() {
        // Returns null until a type-19 response has parsed.
        return helpParser != null ? helpParser.entries : null;
    }

    public final void handleResponse(Object resp) {
        if (cancelled) {
            return;
        }

        UploadEntry data = (UploadEntry) resp;
        state = 6;
        statusCode = data.statusCode;

        // Any status other than 200 fails with the static not-found text, whatever the actual
        // code.
        if (statusCode != HttpConnection.HTTP_OK) {
            failed = true;
            errorText = notFoundText;
            return;
        }

        try {
            byte[] responseBytes = Streams.readAll(data.data);
            // The bytes are decoded with the platform default charset.
            responseText = new String(responseBytes);
        } catch (IOException error) {
            failed = true;
            this.error = error;
            errorText = error.toString();
            return;
        }

        if (request.requestType == 19) {
            helpParser = new Resources(false, false, false, false);
            if (!helpParser.parse(responseText)) {
                failed = true;
                errorText = helpParser.errorText;
                return;
            }
            // A parse that succeeds but yields no entries still fails.
            if (helpParser.entries == null || helpParser.entries.size() == 0) {
                failed = true;
                errorText = "No help entries found.";
                return;
            }
        }
        state = 8;
    }

    public final void run() {
        request.open();
        cancelled = false;
        state = 1;
        try {
            Resources.fetch(request.url, this);
        } catch (IOException e) {
            Resources.logError(e, "There was an error with the HTTP request.");
            failed = true;
            error = e;
            errorText = e.toString();
        }
    }

    static {
        Static.regClass(9);
        HelpLoadTask.cinitclone();
    }

    public static void cinitclone() {
        HelpLoadTask.notFoundText = "Resource not found";
    }

    public static void clears() {
        HelpLoadTask.notFoundText = null;
    }
}
