/*
 * The program's MIDlet: a title over the report and rate pages of a ContentFilterPanel. UP and
 * DOWN move the highlight, FIRE acts on the highlighted entry, and the right soft key goes back a
 * page, or quits from the menu. The other menu entries open screens of the larger program, which
 * this code does not hold, so they do nothing here.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class MainMidlet extends GameMidlet implements TitleListener {
    TextLabel title;
    ContentFilterPanel filter;

    public Preconditions createScreen(GameMidlet midlet, Object target, int width, int height) {
        Panel root = new Panel(0, 0, width, height) {
            public void paint(Sprite sprite, int x, int y) {
                sprite.setColor(0xFFFFFF);
                sprite.fillRect(x, y, width, height);
            }
        };
        title = new TextLabel(0, 0, width, Resources.getLabelFont(), "");
        title.alignment = 1;
        root.add(title);
        filter = new ContentFilterPanel();
        filter.listener = this;
        root.add(filter);
        filter.setBounds(0, title.height, width, height - title.height);
        filter.showFirstPage(true);
        return new Preconditions(root) {
            public void update(int elapsed) {
                filter.animate(elapsed);
            }

            public void keyPressed(InputEvent event) {
                onKey(getTopPanel(), event);
            }
        };
    }

    private void onKey(Panel root, InputEvent event) {
        if (event.keyCode == Resources.rightSoftKey) {
            if (!filter.previousPage()) {
                quit();
                handleCommand(3);
            }
            return;
        }
        if (canvas.getGameAction(event.keyCode) != Canvas.FIRE) {
            root.handleKey(event);
            return;
        }
        switch (filter.getSelectedId()) {
        case 94:
            filter.loadRatings(false);
            break;
        case 95:
            filter.loadCategories(false);
            break;
        case 76:
            filter.populateSubOptions();
            break;
        case 97:
            onTitleChanged(filter.getCategoryKeyword() + " " + filter.getSubOptionName());
            break;
        case 102:
            onTitleChanged(Texts.command102Text);
            break;
        case 98:
            onTitleChanged(Texts.command98Text);
            break;
        }
    }

    public void onTitleChanged(String text) {
        title.setText(text);
    }

    public void onRender(Frame frame) {
        canvas.repaint(frame.x, frame.y, frame.getWidth(), frame.getHeight());
    }
}
