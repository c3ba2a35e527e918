package unnamed;

public final class ListItem extends Panel {
    private static Resources symbolFont;
    private final int symbolWidth;
    private char symbol;
    private Font selectedStyle;
    private Font normalStyle;
    private TextLabel label;

    public final boolean isFocusable() {
        return true;
    }

    public final boolean isSelectable() {
        return true;
    }

    public final void paint(Sprite sprite, int x, int y) {
        if (focused) {
            label.font = selectedStyle;
            sprite.setColor(0xFFDF8C);
            sprite.fillRoundRect(x + 2, y + 2, label.width + 12 + symbolWidth, label.height + 6, 4, 4);
        } else {
            label.font = normalStyle;
        }
        if (symbol != 0) {
            symbolFont.drawChar(symbol, sprite, x + label.getRight() + 8, y + label.y + (label.height - symbolFont.getHeight()) / 2);
        }
    }

    public final void layout(int x, int y, int width, int height) {
        if (this.width != width) {
            int textWidth = normalStyle.stringWidth(label.text);
            int selectedWidth = selectedStyle.stringWidth(label.text);
            if (selectedWidth > textWidth) {
                textWidth = selectedWidth;
            }

            int lineWidth = this.width - 16 - symbolWidth;
            int lines = textWidth / lineWidth + 1;
            label.setLines(lines);
            label.setWidth(lineWidth);
            setHeight(label.height + 12);
        }
    }

    private void initItem(String text, char symbol) {
        this.symbol = symbol;
        normalStyle = Resources.getListFont();
        selectedStyle = Resources.getSelectedListFont();
        label = new TextLabel(8, 6, normalStyle, text);
        add(label);
        setBounds(0, 0, label.width + 16, label.height + 12);
    }

    public ListItem(String text, char symbol) {
        initItem(text, symbol);
        symbolWidth = symbolFont.getCharWidth() + 8;
    }

    public ListItem(String text) {
        initItem(text, '\u0000');
        symbolWidth = 0;
    }

    public final String getText() {
        return label.text;
    }

    public static void cinitclone() {
        symbolFont = new Resources(Resources.getImage(25), "0123456789*#lruds");
        Preconditions.check("ListItem - selectionLine vertical layout assert.", true);
        Preconditions.check("ListItem - selectionLine horizontal layout assert.", true);
    }

    public static void clears() {
        symbolFont = null;
    }

    static {
        Static.regClass(8);
        cinitclone();
    }
}
