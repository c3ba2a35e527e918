/*
 * A network listener, held by the NetworkManager; the larger program implements it.
 */
package unnamed;

public interface Listener {
}
