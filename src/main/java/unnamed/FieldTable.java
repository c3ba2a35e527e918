/*
 * A table of protocol fields, kept in the order added: each a {type, tag, default value}.
 */
package unnamed;

import java.util.Vector;

public final class FieldTable {
    public final Vector fields = new Vector();

    public FieldTable add(int type, int tag, Object defaultValue) {
        fields.addElement(new Object[] {new Integer(type), new Integer(tag), defaultValue});
        return this;
    }
}
