/*
 * Checks that a paused MIDlet still handles key presses and that starting it again puts its
 * lifecycle back in the running state. The lifecycle field is private, so it is read by
 * reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class LifecycleTest {
    /**
     * The field is declared on GameMidlet, so the lookup has to go through that class and not
     * through MainMidlet. The value is cast to Sprite and its state is returned.
     */
    static int state(MainMidlet midlet) throws Exception {
        Field f = GameMidlet.class.getDeclaredField("lifecycle");
        f.setAccessible(true);
        return ((Sprite) f.get(midlet)).getState();
    }

    @Test
    public void pausedStillDispatchesEventsAndStartRunsAgain() throws Exception {
        MainMidlet midlet = Host.start();
        MIDletAccess manager = MIDletBridge.getMIDletAccess(midlet);
        // The test waits until id 12 is highlighted before it pauses, so the DOWN press starts
        // from a known row and should land on 96.
        Host.await(() -> midlet.filter.getSelectedId() == 12);
        manager.pauseApp();
        assertEquals(2, state(midlet));
        Host.press(Host.DOWN);
        Host.await(() -> midlet.filter.getSelectedId() == 96);
        manager.startApp();
        assertEquals(1, state(midlet));
    }
}
