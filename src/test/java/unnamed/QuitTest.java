/*
 * Checks that the right soft key on the menu quits, seen as the midlet's current screen becoming
 * null.
 */
package unnamed;

import org.junit.Test;

public class QuitTest {
    @Test
    public void rightSoftKeyOnTheMenuQuits() throws Exception {
        MainMidlet midlet = Host.start();
        Host.await(() -> Texts.menuPageTitle.equals(midlet.title.text));
        Host.press(Host.RIGHT_SOFT);
        Host.await(() -> midlet.currentScreen == null);
    }
}
