/*
 * Checks that SettingsPanel lays out two rows when the app is started without extended features.
 */
package unnamed;

import org.junit.Test;

public class SettingsPanelBasicTest {
    @Test
    public void laysOutTwoRowsWithoutExtendedFeatures() throws Exception {
        Host.startBasic();
        SettingsPanelTest.check(new SettingsPanel(0, 0, 176, 176, false), 2);
    }
}
