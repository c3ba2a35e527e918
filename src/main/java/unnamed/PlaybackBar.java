/*
 * Draws a fixed 20 px dark bar with a play or pause icon, a position/duration time readout, a
 * progress track with a thumb and a right-side icon, and hosts a ScrollBar and a KeyPad as
 * children. Callers set a nonzero duration with setDuration and then feed setPosition, which
 * clamps into [0, totalDuration] and rebuilds the position text. paint only reads those cached
 * strings and values, so nothing is formatted per frame. setState picks the left icon and enables
 * the key pad only in state 2, and reset returns the bar to zero time in state 0.
 */
package unnamed;

public final class PlaybackBar extends Panel {
    /**
     * Shared by all instances: every constructor reloads them and clears() drops them.
     */
    private static Sprite progressRightImage;
    private static Sprite progressLeftImage;
    private static Sprite timeIcon;
    private Font durationFont;
    private Sprite capImage = Resources.getImage(9);
    private KeyPad keyPad;
    private Sprite playImage = Resources.getImage(10);
    private Sprite pauseImage = Resources.getImage(11);
    private Sprite normalIcon;
    private Sprite activeIcon;
    private Sprite rightIcon;
    private Sprite thumbImage;
    private ScrollBar scrollBar;
    private long totalDuration;
    private Font timeFont;
    private long position;
    private Sprite currentIcon;
    private String durationText;
    private String positionText;

    static {
        Static.regClass(32);
        cinitclone();
    }

    public PlaybackBar(int x, int y, int w) {
        super(x, y, w, 20);
        // Each new bar overwrites the shared static sprites with the same resources.
        progressRightImage = Resources.getImage(12);
        progressLeftImage = Resources.getImage(13);
        timeIcon = Resources.getImage(14);
        activeIcon = Resources.getImage(15);
        normalIcon = Resources.getImage(16);
        thumbImage = Resources.getImage(17);
        // The bar starts with the active icon on the right, which matches setPlaying(false).
        rightIcon = activeIcon;
        timeFont = Resources.getTimeFont();
        durationFont = Resources.getDurationFont();
        // The bar sits 4 px plus a 25 px strip in from the right edge, and layout repeats this x
        // so it follows width changes.
        scrollBar = new ScrollBar(width - 4 - 25, 4);
        add(scrollBar);
        keyPad = new KeyPad(4, 2, Resources.getImage(28), "abcdefgh");
        add(keyPad);
        // reset must run after keyPad exists, because it calls keyPad.reset and setState(0).
        reset();
    }

    /**
     * States 1 and 3 show pause and state 0 shows play. State 2 hides the icon and is the only
     * state that enables the key pad. Any other value leaves both unchanged.
     */
    public final void setState(int state) {
        switch (state) {
        case 1:
        case 3:
            currentIcon = pauseImage;
            keyPad.setEnabled(false);
            break;
        case 0:
            currentIcon = playImage;
            keyPad.setEnabled(false);
            break;
        case 2:
            currentIcon = null;
            keyPad.setEnabled(true);
            break;
        }
    }

    public final void setPosition(long position) {
        // With a duration of 90000000, a position of 95000000 becomes 90000000 and -5 becomes 0.
        // Before setDuration, totalDuration is 0, so every position clamps to 0.
        if (position >= 0) {
            if (position > totalDuration) {
                this.position = totalDuration;
            } else {
                this.position = position;
            }
        } else {
            this.position = 0;
        }
        // The trailing slash lets paint draw this text directly left of the duration, so it reads
        // as 1:05/3:20.
        positionText = new StringBuffer().append(formatTime(this.position)).append("/").toString();
    }

    public final void setPlaying(boolean playing) {
        // Not playing shows activeIcon, and playing shows normalIcon.
        if (!playing) {
            rightIcon = activeIcon;
        } else {
            rightIcon = normalIcon;
        }
    }

    public final void paint(Sprite sprite, int x, int y) {
        // Translating to local coordinates and saving the clip lets the final pop and reverse
        // translate restore the caller's state.
        sprite.translate(x, y);
        ClipStack.push(sprite);
        sprite.setColor(0x222222);
        sprite.fillRect(0, 0, width, height);
        // One cap image is drawn twice, each time clipped to half the width: once at the left edge
        // and once flush right, so the same image frames both ends.
        sprite.setClip(0, 0, width >> 1, height);
        sprite.drawImage(capImage, 0, 0);
        sprite.setClip(width >> 1, 0, width >> 1, height);
        sprite.drawImage(capImage, width - capImage.getWidth(), 0);
        sprite.setClip(0, 0, width, height);
        if (currentIcon != null) {
            sprite.drawImage(currentIcon, 4, 2);
        }
        // The track start always reserves the play image width, so the track does not shift when
        // currentIcon is pause or null.
        int barStart = 4 + playImage.getWidth() + 4;
        // Layout runs right to left: 25 px for the scroll bar plus 8 px margin, then the right
        // icon, then the time icon. The texts are drawn over the time icon, right-aligned 4 px
        // inside its right edge.
        int right = width - 25 - 8;
        if (rightIcon != null) {
            right -= rightIcon.getWidth();
            sprite.drawImage(rightIcon, right, 4);
        }

        int textRight = right - 4;
        int iconX = textRight - timeIcon.getWidth();
        // The track takes what is left between barStart and the time icon after 4+2+4 px of
        // padding. For example, barStart 20 and iconX 120 give 120-4-20-2-4 = 90.
        int barWidth = iconX - 4 - barStart - 2 - 4;
        int iconHeight = timeIcon.getHeight();
        sprite.drawImage(timeIcon, iconX, 2);
        sprite.setFont(durationFont);
        int textX = textRight - durationFont.stringWidth(durationText) - 4;
        // The shift binds after the subtraction, so (iconHeight - fontHeight)/2 is added to the 2
        // px top offset to center the text on the icon.
        int textY = 2 + (iconHeight - durationFont.getHeight() >> 1);
        sprite.drawString(durationText, textX, textY);
        sprite.setFont(timeFont);
        sprite.drawString(positionText, textX - timeFont.stringWidth(positionText), textY);
        int barX = barStart + 2;
        // The track and thumb are skipped when the track is no wider than the thumb.
        if (barWidth > thumbImage.getWidth()) {
            int filled = 0;
            ClipStack.push(sprite);
            // The guard avoids division by zero before a duration is set. The product stays in
            // long, so it cannot overflow int. For example, position 30000000 of 120000000 with
            // barWidth 90 gives 22 filled pixels.
            if (totalDuration != 0 && position != 0) {
                filled = (int) (position * barWidth / totalDuration);
            }
            // The left image shows only over the filled part and the right image only over the
            // rest. The right image is right-aligned so its end sits at the track end.
            sprite.setClip(barX, 6, filled, progressLeftImage.getHeight());
            sprite.drawImage(progressLeftImage, barX, 6);
            sprite.setClip(barX + filled, 6, barWidth - filled, progressRightImage.getHeight());
            sprite.drawImage(progressRightImage, barX + barWidth - progressRightImage.getWidth(), 6);
            ClipStack.pop(sprite);
            // The thumb is centered on the fill boundary and drawn after the inner pop, so it may
            // extend past the track clip.
            sprite.drawImage(thumbImage, barX + filled - (thumbImage.getWidth() >> 1), 4);
        }

        ClipStack.pop(sprite);
        sprite.translate(-x, -y);
    }

    public final void setDuration(long duration) {
        // A zero duration fails the check. The formatted text is cached here for paint.
        Preconditions.check(duration != 0);
        totalDuration = duration;
        durationText = formatTime(totalDuration);
    }

    /**
     * Only the key pad is reset here. The scroll bar value and the right icon keep their current
     * values.
     */
    public final void reset() {
        totalDuration = 0;
        durationText = "0:00";
        position = 0;
        positionText = "0:00/";
        keyPad.reset();
        setState(0);
    }

    public final void setScroll(int value) {
        scrollBar.setValue(value);
    }

    public final void layout(int x, int y, int w, int h) {
        // Only the scroll bar moves, keeping the same offset from the right edge as in the
        // constructor.
        scrollBar.setX(width - 4 - 25);
    }

    // Formats a time in microseconds as m:ss.
    private static String formatTime(long micros) {
        String result = "";
        if (micros != 0) {
            // For example, 125000000 gives 125 s total, which is 5 s and 2 min, padded to 2:05.
            long totalSeconds = micros / 1000000;
            long seconds = totalSeconds % 60;
            long minutes = (totalSeconds - seconds) / 60;
            if (seconds < 10) {
                result = "0";
            }

            result = new StringBuffer().append(Long.toString(minutes)).append(":").append(result).append(Long.toString(seconds)).toString();
        } else {
            // Zero maps straight to 0:00. Nonzero values under one second also give 0:00 through
            // the branch above.
            result = "0:00";
        }

        return result;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        progressRightImage = null;
        progressLeftImage = null;
        timeIcon = null;
    }
}
