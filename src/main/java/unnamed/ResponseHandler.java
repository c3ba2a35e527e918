/*
 * Receives the reply of a fetch.
 */
package unnamed;

public interface ResponseHandler {
    void handleResponse(Object response);
}
