/*
 * Checks that each Preconditions method passes on a true condition and otherwise throws one exact
 * exception class with one exact message. check and checkHoldsLock throw IllegalStateException.
 * checkArgument and checkEquals throw IllegalArgumentException, and checkNotNull throws
 * NullPointerException.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class PreconditionsTest {
    /**
     * The exception class must equal type exactly, so a subclass fails. The message must match
     * too, and is null when none was given.
     */
    static void fails(Class<?> type, String message, Runnable r) {
        try {
            r.run();
            fail();
        } catch (RuntimeException e) {
            assertSame(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void checksPassWhenTrueAndThrowTheirExceptionWhenFalse() {
        Object lock = new Object();
        Preconditions.check(true);
        Preconditions.check("m", true);
        Preconditions.checkArgument(true);
        Preconditions.checkArgument("m", true);
        Preconditions.checkNotNull(lock);
        Preconditions.checkEquals("n", 8, 8);
        synchronized (lock) {
            Preconditions.checkHoldsLock(lock);
        }
        fails(IllegalStateException.class, null, () -> Preconditions.check(false));
        fails(IllegalStateException.class, "m", () -> Preconditions.check("m", false));
        fails(IllegalArgumentException.class, null, () -> Preconditions.checkArgument(false));
        fails(IllegalArgumentException.class, "m", () -> Preconditions.checkArgument("m", false));
        fails(NullPointerException.class, null, () -> Preconditions.checkNotNull(null));
        // The message is built as the name, then the expected value, then the actual one.
        fails(IllegalArgumentException.class, "n: expected 8 but was 4", () -> Preconditions.checkEquals("n", 8, 4));
        // Outside the synchronized block the lock is not held, so this check throws.
        fails(IllegalStateException.class, "Lock not held", () -> Preconditions.checkHoldsLock(lock));
    }
}
