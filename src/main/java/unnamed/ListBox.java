/*
 * A vertical list of items, each with an id. While active, the UP and DOWN game actions move the
 * selection, the selected item is drawn focused, and the list scrolls to keep it in view.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class ListBox extends Panel {
    private final Vector items = new Vector();
    private final Vector ids = new Vector();
    private int selected;
    private int scroll;
    private boolean active;

    /**
     * The two flags are the larger program's list options; these lists use neither.
     */
    public ListBox(boolean wrap, boolean scrollable) {
    }

    public void addItem(Panel item, int id) {
        items.addElement(item);
        ids.addElement(new Integer(id));
        add(item);
        select(selected);
    }

    public void clear() {
        for (int i = 0; i < items.size(); i++) {
            remove((Panel) items.elementAt(i));
        }
        items.removeAllElements();
        ids.removeAllElements();
        selected = 0;
        scroll = 0;
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemWidth() {
        return width;
    }

    public int getSelectedIndex() {
        return selected;
    }

    /**
     * The id given with the selected item, or -1 when the list is empty.
     */
    public int getSelectedId() {
        return items.isEmpty() ? -1 : ((Integer) ids.elementAt(selected)).intValue();
    }

    public void setActive(boolean active) {
        this.active = active;
        select(selected);
    }

    public boolean handleKey(InputEvent event) {
        if (!active) {
            return false;
        }
        int action = GameMidlet.getCanvas().getGameAction(event.keyCode);
        if (action != Canvas.UP && action != Canvas.DOWN) {
            return false;
        }
        int index = action == Canvas.UP ? selected - 1 : selected + 1;
        if (index >= 0 && index < items.size()) {
            select(index);
        }
        return true;
    }

    private void select(int index) {
        selected = index;
        int top = 0;
        for (int i = 0; i < items.size(); i++) {
            Panel item = (Panel) items.elementAt(i);
            item.focused = active && i == index;
            if (i == index) {
                // Scrolls just far enough that the whole selected item shows.
                if (top < scroll) {
                    scroll = top;
                } else if (top + item.height > scroll + height) {
                    scroll = top + item.height - height;
                }
            }
            top += item.height;
        }
    }

    /**
     * Stacks the items from the top, shifted by the scroll, before they paint.
     */
    public void paint(Sprite sprite, int x, int y) {
        int top = -scroll;
        for (int i = 0; i < items.size(); i++) {
            Panel item = (Panel) items.elementAt(i);
            item.setY(top);
            top += item.height;
        }
    }
}
