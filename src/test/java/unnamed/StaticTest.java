/*
 * Checks Static's class registry. Loading a class appends its id to ids, clears(n) nulls static
 * fields of class n, and cinitclones(n) rebuilds them. get reads a static field by reflection,
 * including private ones.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class StaticTest {
    static Object get(String c, String f) throws Exception {
        Field x = Class.forName(c).getDeclaredField(f);
        x.setAccessible(true);
        return x.get(null);
    }

    @Test
    public void loadingClassesPutsTheirIdsInLoadOrder() throws Exception {
        // Earlier loads have already added entries, so only the entries after n are compared.
        List ids = new Static().ids;
        int n = ids.size();
        Class.forName("unnamed.UploadEntry");
        Class.forName("unnamed.MathUtil");
        Static.regClass(22);
        // UploadEntry adds 20, MathUtil adds 22, and regClass(22) adds 22 again, because
        // duplicates are kept.
        assertEquals(Arrays.asList(20, 22, 22), ids.subList(n, ids.size()));
    }

    @Test
    public void eachIdClearsAndRebuildsItsClass() throws Exception {
        Host.start();
        Static s = new Static();
        FieldTable p = FormatTables.primaryTable;
        s.clears(0);
        s.cinitclones(0);
        // Clearing and rebuilding id 0 leaves FormatTables.primaryTable untouched.
        assertSame(p, FormatTables.primaryTable);
        new PlaybackBar(0, 0, 176);
        s.clears(32);
        // Id 32 clears PlaybackBar.timeIcon.
        assertNull(get("unnamed.PlaybackBar", "timeIcon"));
        String[] cases = {"27 FormatTables primaryTable", "21 MultipartUpload partDelimiter",
                "13 MultipartRequest contentTypes", "5 ContentFilterPanel categoryNames", "8 ListItem symbolFont",
                "9 HelpLoadTask notFoundText", "17 com.google.minitube.ui.Sensor channelNames",
                "25 SettingsPanel titleImage", "28 ByteArrayPayload lock", "31 ErrorLog lock",
                "34 NetworkManager protocols", "37 EditableItem normalIcon", "24 GameMidlet lock"};
        for (String c : cases) {
            String[] f = c.split(" ");
            String cls = f[1].contains(".") ? f[1] : "unnamed." + f[1];
            Object a = get(cls, f[2]);
            s.clears(Integer.parseInt(f[0]));
            assertNull(c, get(cls, f[2]));
            s.cinitclones(Integer.parseInt(f[0]));
            Object b = get(cls, f[2]);
            // After a rebuild, strings come back equal while every other value is a new, non-null
            // object.
            assertTrue(c, b instanceof String ? b.equals(a) : b != null && b != a);
        }
        // After id 27 is rebuilt, secondaryTable's first field entry refers to the new
        // primaryTable, so the two tables stay linked.
        assertSame(FormatTables.primaryTable, ((Object[]) FormatTables.secondaryTable.fields.elementAt(0))[2]);
    }
}
