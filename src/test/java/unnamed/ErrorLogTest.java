/*
 * Checks how ErrorLog's private errorLog string grows and is capped, reading the field by
 * reflection.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.lang.reflect.Field;
import org.junit.Test;

public class ErrorLogTest {
    static String log() throws Exception {
        Field f = ErrorLog.class.getDeclaredField("errorLog");
        f.setAccessible(true);
        return (String) f.get(null);
    }

    @Test
    public void joinsEntriesKeepsTheFirst300CharsAndRefusesNull() throws Exception {
        // Resources.logError takes the exception first and ErrorLog.logError takes it second, yet
        // both add "message: exception" lines joined by newlines. The test expects the log to be
        // empty when it begins.
        Resources.logError(new IOException("x"), "a");
        ErrorLog.logError("b", new RuntimeException());
        String two = "a: java.io.IOException: x\nb: java.lang.RuntimeException";
        assertEquals(two, log());
        ErrorLog.logError("z".repeat(300), new Error());
        ErrorLog.logError("late", new Error());
        // two is 55 chars, so the 300-char entry is cut to 300 − 55 − 1 = 244 z's, and the later
        // entry adds nothing.
        assertEquals(two + "\n" + "z".repeat(300 - two.length() - 1), log());
        try {
            ErrorLog.logError("n", null);
            fail();
        } catch (NullPointerException e) {
            assertEquals(300, log().length());
        }
    }
}
