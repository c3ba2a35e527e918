/*
 * A network channel that the NetworkManager opens; the larger program sends through it.
 */
package unnamed;

public interface Channel {
}
