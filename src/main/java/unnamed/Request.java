/*
 * What a Task fetches: a URL and the type of request; open marks it sent.
 */
package unnamed;

public final class Request {
    public String url;
    public int requestType;
    public boolean sent;

    public Request(String url, int requestType) {
        this.url = url;
        this.requestType = requestType;
    }

    public void open() {
        sent = true;
    }
}
