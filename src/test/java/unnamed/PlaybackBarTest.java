/*
 * Paints a 176 by 20 PlaybackBar into an image and checks its pixels. The tests cover the filled
 * track width for a position and duration, the time texts against a reference drawn with the same
 * fonts, the state icon and busy animation, the play icon, and reset. SettingsPanelTest reuses
 * paint and rgb.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class PlaybackBarTest {
    PlaybackBar bar;
    Image img;

    static Image paint(Panel p, int w, int h) {
        Image i = Image.createImage(w, h);
        synchronized (GameMidlet.getMidlet()) {
            p.paintTree(new Sprite(i), 0, 0);
        }
        return i;
    }

    static int[] rgb(Image i, int x, int y, int w, int h) {
        int[] a = new int[w * h];
        i.getRGB(a, 0, w, x, y, w, h);
        return a;
    }

    int px(int x, int y) {
        // Masks off alpha so colors compare as 24-bit RGB.
        return rgb(img, x, y, 1, 1)[0] & 0xFFFFFF;
    }

    int paint() {
        img = paint(bar, 176, 20);
        return px(10, 10);
    }

    /**
     * Scans row 10 from the left for the first pixel of 0xFC42F7. That pixel sits at x 19 plus the
     * filled width, so an empty track gives 0.
     */
    int filled() {
        paint();
        int x = 0;
        while (px(x, 10) != 0xFC42F7) x++;
        return x - 19;
    }

    @Before
    public void start() throws Exception {
        Host.start();
        bar = new PlaybackBar(0, 0, 176);
    }

    @Test
    public void showsTheTimesAndFillsTheTrack() {
        // Times are in microseconds: 125000000 is 125 s, shown as "2:05".
        bar.setDuration(125000000);
        bar.setPosition(65000000);
        // A full track is 33 pixels, so 65 of 125 seconds fills 65*33/125 = 2145/125 = 17 with
        // integer division.
        assertEquals(65 * 33 / 125, filled());
        Image r = Image.createImage(176, 20);
        Sprite s = new Sprite(r);
        s.drawImage(Resources.getImage(14), 63, 2);
        s.setColor(0x222222);
        Font d = Resources.getDurationFont(), t = Resources.getTimeFont();
        // The duration is right-aligned to x 123 and centred in a 16-pixel band starting at y 2.
        // The elapsed text "1:05/" sits directly to its left in the time font.
        int x = 123 - d.stringWidth("2:05"), y = 2 + (16 - d.getHeight() >> 1);
        s.setFont(d);
        s.drawString("2:05", x, y);
        s.setFont(t);
        s.drawString("1:05/", x - t.stringWidth("1:05/"), y);
        assertArrayEquals(rgb(r, 63, 2, 64, 16), rgb(img, 63, 2, 64, 16));
    }

    @Test
    public void clampsPositionsAndRefusesZeroDuration() {
        bar.setPosition(65000000);
        // Without a duration, any position fills nothing.
        assertEquals(0, filled());
        bar.setDuration(125000000);
        bar.setPosition(200000000);
        // A position past the duration fills the full 33 pixels, and a negative position fills 0.
        assertEquals(33, filled());
        bar.setPosition(-65000000);
        assertEquals(0, filled());
        assertThrows(IllegalStateException.class, () -> bar.setDuration(0));
        // The zero duration was refused and the earlier 125 s duration kept, which is why this
        // position still fills the whole track.
        bar.setPosition(125000000);
        assertEquals(33, filled());
    }

    @Test
    public void statesPickTheIconOrAnimateTheBusyIndicator() {
        assertEquals(0xD58896, paint());
        bar.setState(3);
        assertEquals(0xAF979D, paint());
        bar.setState(2);
        // State 2 animates, so two paints in a row sample different colors at the same pixel.
        assertEquals(0x200020, paint());
        assertEquals(0x201F20, paint());
    }

    @Test
    public void setPlayingSwapsTheRightIcon() {
        paint();
        // The right icon at (135, 8) changes when setPlaying(true) is called.
        assertEquals(0xA7E409, px(135, 8));
        bar.setPlaying(true);
        paint();
        assertEquals(0xE1B330, px(135, 8));
    }

    @Test
    public void resetGoesBackToZeroInStateZero() {
        // A fresh bar's full image is kept so the image after reset can be compared with it pixel
        // for pixel.
        int[] fresh = rgb(paint(bar, 176, 20), 0, 0, 176, 20);
        bar.setDuration(125000000);
        bar.setPosition(65000000);
        bar.setState(2);
        paint();
        bar.reset();
        paint();
        assertArrayEquals(fresh, rgb(img, 0, 0, 176, 20));
        bar.setDuration(125000000);
        bar.setState(2);
        // After reset, state 2 starts again from its first frame, and the restored duration still
        // fills nothing because the position went back to zero.
        assertEquals(0x200020, paint());
        assertEquals(0, filled());
    }
}
