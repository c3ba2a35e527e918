/*
 * Paints EditableItems into a 100 × 60 image and checks their heights and pixels. The item is 32
 * px high and grows to 48 while editable with a message. Its title text is centred vertically, and
 * the focused icon is a 48 px band centred in the width. paint keeps the last image in img, so px
 * can read one pixel on row 10 and a test can draw its expected picture onto that image.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class EditableItemTest {
    Image img;

    @Before
    public void start() throws Exception {
        Host.start();
    }

    int[] paint(Panel p) {
        img = PlaybackBarTest.paint(p, 100, 60);
        return PlaybackBarTest.rgb(img, 0, 0, 100, 60);
    }

    int px(int x) {
        return PlaybackBarTest.rgb(img, x, 10, 1, 1)[0] & 0xFFFFFF;
    }

    @Test
    public void growsWithItsMessageLabelWhileEditable() {
        EditableItem e = new EditableItem(false);
        assertEquals(32, e.height);
        // The expected editable picture is the plain picture plus the message drawn in black at y
        // 32, centred on the first 48 px. The 16 extra rows therefore hold only the message.
        int[] plain = paint(e);
        e.setEditable(true);
        e.setMessage("Msg");
        assertEquals(48, e.height);
        Font f = Resources.getMessageFont();
        Sprite s = new Sprite(img);
        s.setColor(0);
        s.setFont(f);
        s.drawString("Msg", (48 - f.stringWidth("Msg")) / 2, 32);
        int[] want = PlaybackBarTest.rgb(img, 0, 0, 100, 60);
        assertArrayEquals(want, paint(e));
        e.setEditable(false);
        assertEquals(32, e.height);
        assertArrayEquals(plain, paint(e));
    }

    @Test
    public void titleInkIsCentredOnTheIcon() {
        EditableItem e = new EditableItem(false);
        e.setText("Name");
        int[] p = paint(e);
        // top and bottom bound every non-white row. inkTop and inkBottom bound the rows holding a
        // colour other than white and the icon colour 0x173B86. The gaps above and below that ink
        // may differ by at most 2 px.
        int top = -1, bottom = 0, inkTop = -1, inkBottom = 0;
        for (int i = 0; i < p.length; i++) {
            int c = p[i] & 0xFFFFFF, y = i / 100;
            if (c != 0xFFFFFF && top < 0) top = y;
            if (c != 0xFFFFFF) bottom = y;
            if (c == 0xFFFFFF || c == 0x173B86) continue;
            if (inkTop < 0) inkTop = y;
            inkBottom = y;
        }
        assertEquals(inkTop - top, bottom - inkBottom, 2);
    }

    @Test
    public void refusesAMessageBeforeEverEditable() {
        assertThrows(NullPointerException.class, () -> new EditableItem(false).setMessage("Msg"));
    }

    @Test
    public void iconFollowsFocusAndStaysCentred() {
        EditableItem e = new EditableItem(false);
        paint(e);
        assertEquals(0x173B86, px(0));
        e.focused = true;
        // Focused at width 100, row 10 is white up to x 25, 0x316AED from x 26 through 73, and
        // white again at 74. That is a 48 px band with (100 − 48) / 2 = 26 px on each side.
        e.setWidth(100);
        paint(e);
        assertEquals(0xFFFFFF, px(25));
        assertEquals(0x316AED, px(26));
        assertEquals(0x316AED, px(73));
        assertEquals(0xFFFFFF, px(74));
    }
}
