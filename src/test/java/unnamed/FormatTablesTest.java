/*
 * Checks the three FieldTables in FormatTables: the order of their field tags and some of their
 * defaults. Each entry of fields is an Object[] with the tag at index 1 and the default at index
 * 2. tags collects the tags in order, and defaultOf looks up one tag's default.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class FormatTablesTest {
    static List<Object> tags(FieldTable t) {
        List<Object> tags = new ArrayList<>();
        for (Object f : t.fields) {
            tags.add(((Object[]) f)[1]);
        }
        return tags;
    }

    static Object defaultOf(FieldTable t, int tag) {
        for (Object f : t.fields) {
            if (((Object[]) f)[1].equals(tag)) {
                return ((Object[]) f)[2];
            }
        }
        // Returns a marker string, so a missing tag can be told apart from a null default.
        return "absent";
    }

    @Test
    public void tablesHoldTheirTagsInOrderWithTheirDefaults() throws Exception {
        Host.start();
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 8), tags(FormatTables.primaryTable));
        assertEquals(Arrays.asList(1, 2, 3, 4), tags(FormatTables.secondaryTable));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), tags(FormatTables.tertiaryTable));
        // Tag 1 of the secondary table defaults to the primary table object itself, checked by
        // identity.
        assertSame(FormatTables.primaryTable, defaultOf(FormatTables.secondaryTable, 1));
        assertEquals("en", defaultOf(FormatTables.secondaryTable, 3));
        assertEquals(Long.valueOf(0), defaultOf(FormatTables.tertiaryTable, 5));
        assertEquals("absent", defaultOf(FormatTables.primaryTable, 1));
    }
}
