/*
 * Checks that startup lands on the menu, that five DOWN presses and FIRE slide to the report
 * categories, and that RIGHT_SOFT returns to the menu. It also checks that Resources.getImage
 * works on another thread while the host has no current MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {
    @Test
    public void startsOnTheMenuSlidesToTheReportCategoriesAndBack() throws Exception {
        MainMidlet midlet = Host.start();
        Host.await(() -> Texts.menuPageTitle.equals(midlet.title.text));
        Host.press(Host.DOWN, Host.DOWN, Host.DOWN, Host.DOWN, Host.DOWN);
        Host.await(() -> midlet.filter.getSelectedId() == 95);
        Host.press(Host.FIRE);
        Host.await(() -> Texts.categoryPageTitle.equals(midlet.title.text));
        Host.press(Host.RIGHT_SOFT);
        Host.await(() -> Texts.menuPageTitle.equals(midlet.title.text));
    }

    /**
     * The host posts the first showNotify before it makes the MIDlet current: images load then too.
     */
    @Test
    public void loadsImagesBeforeTheHostHasACurrentMidlet() throws Exception {
        MainMidlet midlet = Host.start();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread loader = new Thread(() -> {
            try {
                Resources.getImage(25);
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        // The finally block restores the current MIDlet so later tests still find a working host.
        MIDletBridge.setCurrentMIDlet(null);
        try {
            loader.start();
            loader.join();
        } finally {
            MIDletBridge.setCurrentMIDlet(midlet);
        }
        assertNull(failure.get());
    }
}
