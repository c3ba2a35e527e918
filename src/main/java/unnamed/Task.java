/*
 * A unit of network work run on its own thread: its request and headers, and the outcome fields
 * that run fills in.
 */
package unnamed;

public abstract class Task implements Runnable {
    public Request request;
    public String[][] headers;
    public int state;
    public int statusCode;
    public boolean failed;
    public Exception error;
    public String errorText;

    public Task(Request request, String[][] headers) {
        this.request = request;
        this.headers = headers;
    }
}
