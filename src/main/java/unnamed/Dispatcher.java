/*
 * A Font that also tells its descent (its height below the baseline). In the network role it
 * holds the NetworkManager's list of handlers, with its manager and config.
 */
package unnamed;

import java.util.Vector;

public final class Dispatcher extends Font {
    public int descent;
    public NetworkManager manager;
    public Config config;
    public final Vector handlers = new Vector();

    Dispatcher(javax.microedition.lcdui.Font font) {
        super(font);
        descent = font.getHeight() - font.getBaselinePosition();
    }

    public Dispatcher(NetworkManager manager, Config config) {
        super(null);
        this.manager = manager;
        this.config = config;
    }

    public void addHandler(Handler handler) {
        handlers.addElement(handler);
    }

    public void attachHandler(Handler handler) {
        handlers.insertElementAt(handler, 0);
    }

    public void removeHandler(Handler handler) {
        handlers.removeElement(handler);
    }
}
