/*
 * Drives the menu with simulated keys. It checks the highlighted ids, the shortcut glyphs and
 * rating color on screen, and the titles reached with FIRE. Before each test, backToMenu presses
 * RIGHT_SOFT until the menu title shows, then presses UP until id 12 is highlighted.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class ReportPagesTest {
    private MainMidlet midlet;

    @Before
    public void backToMenu() throws Exception {
        midlet = Host.start();
        // Each press must change the title before the next one, so the loop waits for that instead
        // of pressing blindly.
        while (!Texts.menuPageTitle.equals(midlet.title.text)) {
            String title = midlet.title.text;
            Host.press(Host.RIGHT_SOFT);
            Host.await(() -> !title.equals(midlet.title.text));
        }
        // Six UP presses are enough to reach the top from any of the six entries.
        Host.press(Host.UP, Host.UP, Host.UP, Host.UP, Host.UP, Host.UP);
        Host.await(() -> midlet.filter.getSelectedId() == 12);
    }

    private void fire(int downs, String title) throws InterruptedException {
        for (int i = 0; i < downs; i++) {
            Host.press(Host.DOWN);
        }
        Host.press(Host.FIRE);
        Host.await(() -> title.equals(midlet.title.text));
    }

    /**
     * From the top of the menu, DOWN walks the ids in order and stops at the last: after one more
     * DOWN there, UP lands on the id before the last. It ends with the last highlighted.
     */
    static void assertMenu(MainMidlet midlet, int... ids) throws InterruptedException {
        for (int id : ids) {
            // Each id must be highlighted before the DOWN that moves past it. The last DOWN meets
            // the end and changes nothing.
            Host.await(() -> midlet.filter.getSelectedId() == id);
            Host.press(Host.DOWN);
        }
        Host.press(Host.UP);
        Host.await(() -> midlet.filter.getSelectedId() == ids[ids.length - 2]);
        Host.press(Host.DOWN);
        Host.await(() -> midlet.filter.getSelectedId() == ids[ids.length - 1]);
    }

    /**
     * Looks for the RGB value, ignoring alpha, in rows top through bottom-1 across the full
     * 176-pixel width.
     */
    private static boolean shows(Image screen, int rgb, int top, int bottom) {
        int[] pixels = new int[176 * (bottom - top)];
        screen.getRGB(pixels, 0, 176, 0, top, 176, bottom - top);
        for (int pixel : pixels) {
            if ((pixel & 0xFFFFFF) == rgb) {
                return true;
            }
        }
        return false;
    }

    private static int glyphColor(int cell) {
        int[] rgb = new int[1];
        // Image 25 holds glyph cells 8 pixels wide, and the top-left pixel of a cell is taken as
        // its color.
        Resources.getImage(25).image.getRGB(rgb, 0, 1, cell * 8, 0, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void menuListsItsEntriesWithTheirShortcutGlyphsAndTheRating() throws Exception {
        assertMenu(midlet, 12, 96, 89, 93, 94, 95);
        Image screen = Image.createImage(176, 176);
        midlet.paintScreen(new Sprite(screen));
        // Rows start below the title bar, and the row height is taken from a fresh full-width
        // ListItem.
        int top = midlet.title.height;
        ListItem item = new ListItem("x");
        item.setWidth(176);
        int row = item.height;
        // Glyph 7 appears in the first row and glyph 11 in the sixth. Color 0xFFDF8C appears in
        // the sixth row and in none of the five above it.
        assertTrue(shows(screen, glyphColor(7), top, top + row));
        assertTrue(shows(screen, glyphColor(11), top + 5 * row, top + 6 * row));
        assertTrue(shows(screen, 0xFFDF8C, top + 5 * row, top + 6 * row));
        assertFalse(shows(screen, 0xFFDF8C, top, top + 5 * row));
    }

    @Test
    public void reportSlidesToACategoryAndItsDetailsAndTitlesTheChoice() throws Exception {
        // Five DOWN presses from 12 reach 95. The subcategory title joins "porn" with the chosen
        // subcategory's text.
        fire(5, Texts.categoryPageTitle);
        fire(0, Texts.subcategoryPageTitle);
        fire(1, "porn " + Texts.pornSubcategories[1]);
    }

    @Test
    public void rateSlidesToTheRatingsAndTitlesTheChoice() throws Exception {
        // Four DOWN presses from 12 reach 94.
        fire(4, Texts.command94Text);
        fire(1, Texts.command98Text);
    }
}
