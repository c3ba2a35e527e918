/*
 * A message queued for the current screen; the larger program's messages subclass it.
 */
package unnamed;

public class Message {
}
