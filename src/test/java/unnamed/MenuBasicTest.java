/*
 * Checks that a basic start lists ids 12, 96, 89, 93 and 95, with no 94.
 */
package unnamed;

import org.junit.Test;

public class MenuBasicTest {
    @Test
    public void menuLeavesOutTheRatingWithoutExtendedFeatures() throws Exception {
        ReportPagesTest.assertMenu(Host.startBasic(), 12, 96, 89, 93, 95);
    }
}
