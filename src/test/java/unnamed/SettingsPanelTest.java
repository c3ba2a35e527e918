/*
 * Paints the expected settings layout by hand and requires every pixel to match the panel's own
 * painting, first for new panels and then after a resize.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class SettingsPanelTest {
    static void check(SettingsPanel p, int rows) {
        // Rows are 30 tall and start 50 apart, so the block is rows*50-20 high and centred. For
        // example, 176 high with 3 rows gives (176-150+20)/2 = 23.
        int w = p.width, h = p.height, top = (h - rows * 50 + 20) / 2;
        Font f = Resources.primaryFont();
        // Labels are centred vertically within the 30-pixel row.
        int off = (30 - f.getHeight()) / 2;
        Image r = Image.createImage(w, h);
        Sprite s = new Sprite(r);
        s.setColor(0);
        s.fillRect(0, 0, w, h);
        s.drawImage(Resources.getImage(18), 14, top);
        // The second row is a Slider, and the third has icon 19 and the footer label.
        if (rows > 1) {
            synchronized (GameMidlet.getMidlet()) {
                new Slider(10, top + 50, w - 14, 30).paintTree(s, 0, 0);
            }
        }
        if (rows > 2) s.drawImage(Resources.getImage(19), 14, top + 100);
        s.setColor(0xFFFFFF);
        s.setFont(f);
        s.drawString(Texts.headerLabelText, 54, top + off);
        s.setFont(Resources.secondaryFont());
        if (rows > 2) s.drawString(Texts.footerLabelText, 54, top + 100 + off);
        assertArrayEquals(PlaybackBarTest.rgb(r, 0, 0, w, h), PlaybackBarTest.rgb(PlaybackBarTest.paint(p, w, h), 0, 0, w, h));
    }

    @Test
    public void laysOutOneOrThreeRowsAndAgainOnANewSize() throws Exception {
        Host.start();
        // With the last argument true the panel shows one row, and with false it shows three.
        check(new SettingsPanel(0, 0, 176, 176, true), 1);
        SettingsPanel p = new SettingsPanel(0, 0, 176, 176, false);
        check(p, 3);
        p.setBounds(0, 0, 150, 200);
        check(p, 3);
    }
}
