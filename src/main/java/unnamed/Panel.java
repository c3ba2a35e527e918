/*
 * The base of every on-screen part: a rectangle at x, y inside its parent, with children. paint
 * draws the part itself at an absolute place; paintTree draws it and then its visible children,
 * clipped to it. A bounds change calls layout with the previous bounds. handleKey hands a key to
 * the visible children until one takes it.
 */
package unnamed;

import java.util.Vector;

public class Panel {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    private boolean visible = true;
    private final Vector children = new Vector();

    public Panel() {
    }

    /**
     * Sets the bounds without calling layout, since a subclass is not built yet.
     */
    public Panel(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void add(Panel child) {
        children.addElement(child);
    }

    public final void remove(Panel child) {
        children.removeElement(child);
    }

    public final void setBounds(int x, int y, int width, int height) {
        int oldX = this.x;
        int oldY = this.y;
        int oldWidth = this.width;
        int oldHeight = this.height;
        if (x != oldX || y != oldY || width != oldWidth || height != oldHeight) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            layout(oldX, oldY, oldWidth, oldHeight);
        }
    }

    public final void setWidth(int width) {
        setBounds(x, y, width, height);
    }

    public final void setHeight(int height) {
        setBounds(x, y, width, height);
    }

    public final void setX(int x) {
        setBounds(x, y, width, height);
    }

    public final void setY(int y) {
        setBounds(x, y, width, height);
    }

    public final int getY() {
        return y;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final Frame getFrame() {
        return new Frame(x, y, width, height);
    }

    public void paint(Sprite sprite, int x, int y) {
    }

    public void layout(int x, int y, int width, int height) {
    }

    public boolean isFocusable() {
        return false;
    }

    public boolean isSelectable() {
        return false;
    }

    /**
     * Paints this panel with its top-left corner at originX + x, originY + y, then its children.
     */
    public final void paintTree(Sprite sprite, int originX, int originY) {
        if (!visible) {
            return;
        }
        int left = originX + x;
        int top = originY + y;
        paint(sprite, left, top);
        ClipStack.push(sprite);
        sprite.graphics.clipRect(left, top, width, height);
        for (int i = 0; i < children.size(); i++) {
            ((Panel) children.elementAt(i)).paintTree(sprite, left, top);
        }
        ClipStack.pop(sprite);
    }

    public boolean handleKey(InputEvent event) {
        for (int i = 0; i < children.size(); i++) {
            Panel child = (Panel) children.elementAt(i);
            if (child.visible && child.handleKey(event)) {
                return true;
            }
        }
        return false;
    }
}
