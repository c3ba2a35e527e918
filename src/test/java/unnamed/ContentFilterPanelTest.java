/*
 * Drives a ContentFilterPanel inside the running program and checks its paging. Each page change
 * slides for 500 ms, and the listener hears the new page's title only when the slide ends. The
 * fixture records every reported title in a Vector, and title() reads the latest one. Each test
 * loads categories or ratings, then steps through animate, previousPage and key events, and reads
 * the selection back. The last test checks how ListItem wraps its text and how ListBox scrolls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class ContentFilterPanelTest {
    private final Vector titles = new Vector();
    private ContentFilterPanel panel;

    @Before
    public void build() throws Exception {
        Host.start();
        panel = new ContentFilterPanel();
        // The method reference appends each reported title in order.
        panel.listener = titles::addElement;
        panel.setBounds(0, 0, 176, 150);
        panel.showFirstPage(true);
    }

    private Object title() {
        return titles.lastElement();
    }

    /**
     * Sends times InputEvents with the given code to handleKey, each event built with false. The
     * last test also uses it on a ListBox.
     */
    private static void key(Panel panel, int code, int times) {
        for (int i = 0; i < times; i++) {
            panel.handleKey(new InputEvent(code, false));
        }
    }

    @Test
    public void slideTakes500MillisecondsAndTitlesThePageWhenItEnds() {
        panel.loadCategories(false);
        // After 499 of the 500 ms the panel is still sliding, so animate returns true and the old
        // title stays. The next 1 ms ends the slide and reports the new title, and a further step
        // returns false.
        assertTrue(panel.animate(499));
        assertEquals(Texts.menuPageTitle, title());
        assertTrue(panel.animate(1));
        assertEquals(Texts.categoryPageTitle, title());
        assertFalse(panel.animate(1));
    }

    @Test
    public void requestDuringASlideIsDropped() {
        panel.loadCategories(false);
        panel.animate(100);
        // This request comes 100 ms into the slide and is ignored: the remaining 400 ms end on the
        // category page, and no second slide follows.
        panel.populateSubOptions();
        panel.animate(400);
        assertEquals(Texts.categoryPageTitle, title());
        assertFalse(panel.animate(500));
    }

    @Test
    public void previousPageStopsAtPageOneOnlyWhenItWasLoadedExpanded() {
        panel.loadCategories(true);
        assertEquals(Texts.categoryPageTitle, title());
        // Loaded expanded, the category page counts as page one, so previousPage refuses. Loaded
        // with false, it slides back to the menu.
        assertFalse(panel.previousPage());
        panel.loadCategories(false);
        assertTrue(panel.previousPage());
        panel.animate(500);
        assertEquals(Texts.menuPageTitle, title());
    }

    @Test
    public void subOptionNameIsEmptyPastTheOptionCountAndForTheLastCategory() {
        panel.loadCategories(true);
        // One DOWN selects the second category, violence. Two more DOWNs on its sub-page select
        // index 2.
        key(panel, Host.DOWN, 1);
        panel.populateSubOptions();
        panel.animate(500);
        key(panel, Host.DOWN, 2);
        assertEquals(Texts.violenceSubcategories[2], panel.getSubOptionName());
        panel.previousPage();
        panel.animate(500);
        // Back on the categories, one UP reaches the first category, whose two subcategories have
        // no index 2, so the name is empty. Five DOWNs then reach spam, which has no subcategory
        // list.
        key(panel, Host.UP, 1);
        assertEquals("", panel.getSubOptionName());
        key(panel, Host.DOWN, 5);
        assertEquals("spam", panel.getCategoryKeyword());
        assertEquals("", panel.getSubOptionName());
    }

    @Test
    public void loadRatingsReplacesTheCategoriesOnPageOne() {
        panel.loadCategories(true);
        panel.loadRatings(true);
        assertEquals(Texts.command94Text, title());
        // The selected id starts at 102 and is 98 after two DOWN presses.
        assertEquals(102, panel.getSelectedId());
        key(panel, Host.DOWN, 2);
        assertEquals(98, panel.getSelectedId());
    }

    @Test
    public void longItemWrapsAndALongListKeepsTheSelectionInView() {
        ListItem wrapped = new ListItem("A reason long enough to wrap onto three lines or more");
        wrapped.setWidth(100);
        int line = Resources.getListFont().getHeight();
        // At width 100 the text must take at least three lines plus 12 px. The check below samples
        // the third line's band for a black pixel: 84 px wide from x 8, starting 6 + 2 × line
        // height down.
        assertTrue(wrapped.height >= 3 * line + 12);
        Image image = PlaybackBarTest.paint(wrapped, 100, wrapped.height);
        int[] third = new int[84 * line];
        image.getRGB(third, 0, 84, 8, 6 + 2 * line, 84, line);
        assertTrue(java.util.Arrays.stream(third).anyMatch(pixel -> (pixel & 0xFFFFFF) == 0));

        ListBox list = new ListBox(false, true);
        list.setBounds(0, 0, 100, 60);
        list.addItem(wrapped, 1);
        ListItem last = null;
        for (int i = 0; i < 8; i++) {
            last = new ListItem("Item " + i);
            last.setWidth(100);
            list.addItem(last, 2);
        }
        list.setActive(true);
        // Eight DOWNs move the selection from the wrapped item to the last short item. After
        // painting, the list must have scrolled so that the wrapped item is wholly above the top
        // and the last item ends exactly at the 60 px bottom.
        key(list, Host.DOWN, 8);
        PlaybackBarTest.paint(list, 100, 60);
        assertTrue(wrapped.y + wrapped.height <= 0);
        assertEquals(60, last.y + last.height);
        assertTrue(last.focused && !wrapped.focused);
    }
}
