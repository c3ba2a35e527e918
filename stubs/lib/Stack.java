/*
 * Port layer: the registry base of the class registry. It keeps the vector of registered class
 * ids that it is handed; every registry built over the same vector sees the same ids.
 */
package lib;

import java.util.Vector;

public class Stack {
    public final Vector ids;

    public Stack(Vector ids) {
        this.ids = ids;
    }
}
