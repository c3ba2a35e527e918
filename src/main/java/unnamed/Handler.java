/*
 * A network handler, held by the Dispatcher; the larger program implements it.
 */
package unnamed;

public interface Handler {
}
