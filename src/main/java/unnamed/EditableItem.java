/*
 * Draws one of two static icons centered horizontally, chosen by focus, with a title label and a
 * small input label over it. When editable, it adds a centered message label at y 32 and grows to
 * 48 px; otherwise it drops that label and is 32 px tall. setEditable switches between these two
 * layouts. The public constructor sizes the item to the static icon width, which the static
 * initializer loads.
 */
package unnamed;

public final class EditableItem extends Panel {
    private static Sprite normalIcon;
    private static Sprite selectedIcon;
    private TextLabel titleField;
    private TextLabel messageField;
    private TextLabel inputField;
    public boolean editable;
    private int centerOffset;

    static {
        Static.regClass(37);
        cinitclone();
    }

    public final boolean isFocusable() {
        return true;
    }

    public final boolean isSelectable() {
        return true;
    }

    public final void paint(Sprite sprite, int x, int y) {
        if (focused) {
            sprite.drawImage(selectedIcon, x + centerOffset, y + 2);
        } else {
            sprite.drawImage(normalIcon, x + centerOffset, y + 2);
        }
    }

    public final void layout(int x, int y, int width, int height) {
        // The offset is recomputed so the icon stays centered when the width changes. The input
        // label keeps its fixed 30 px width.
        centerOffset = (this.width - normalIcon.getWidth()) / 2;
        titleField.setWidth(this.width);
        if (messageField != null) {
            messageField.setWidth(this.width);
        }
    }

    private void updateState() {
        if (editable) {
            // The message label is created once and reused afterwards. setMessage checks that it
            // exists, so call it only after the item has been editable.
            if (messageField == null) {
                messageField = new TextLabel(0, 32, width, Resources.getMessageFont(), "");
                messageField.alignment = 1;
            }
            add(messageField);
            setHeight(48);
        } else {
            if (messageField != null) {
                remove(messageField);
            }
            setHeight(32);
        }
    }

    private EditableItem(int x, int y, int width, boolean editable) {
        super(x, y, width, 32);
        this.editable = editable;
        normalIcon = Resources.getImage(26);
        selectedIcon = Resources.getImage(27);
        centerOffset = (width - normalIcon.getWidth()) / 2;
        Dispatcher font = (Dispatcher) Resources.getLabelFont();
        // Centers the label text on the icon using font height and descent, then shifts it 2 px
        // down to match the icon's draw offset in paint.
        int textY = (normalIcon.getHeight() - font.getHeight() + font.descent) / 2 + 2;
        titleField = new TextLabel(0, textY, width, font, "");
        add(titleField);
        inputField = new TextLabel(18, textY, 30, font, "");
        add(inputField);
        updateState();
    }

    public EditableItem(boolean editable) {
        // The width comes from the static icon, which cinitclone loads during class
        // initialization, before this constructor runs.
        this(0, 0, normalIcon.getWidth(), editable);
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
        updateState();
    }

    public final void setText(String text) {
        titleField.setText(text);
        titleField.alignment = 1;
    }

    public final void setMessage(String text) {
        Preconditions.checkNotNull(messageField);
        messageField.setText(text);
        messageField.alignment = 1;
    }

    public static void cinitclone() {
        normalIcon = Resources.getImage(26);
        selectedIcon = Resources.getImage(27);
    }

    public static void clears() {
        normalIcon = null;
        selectedIcon = null;
    }
}
