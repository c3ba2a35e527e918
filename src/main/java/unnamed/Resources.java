/*
 * One class in several roles, as its callers use it. The app: attach keeps the MIDlet and makes
 * the instance, whose getKeyCode reads the key properties; the soft keys and the locale. Images
 * and fonts: getImage loads the PNG named by an id, the font getters give MIDP fonts. A bitmap
 * font over an image strip of equal cells, one per char. The network: fetch gets a URL and hands
 * the reply to a handler, logError goes to ErrorLog, a record store over RMS, a channel keeping
 * its arguments. The help parser: parse splits each non-empty line at its first ':' into a title
 * and a text.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import lib.Connector;
import lib.MIDlet;

public final class Resources implements Channel {
    public static int leftSoftKey;
    public static int rightSoftKey;
    public static boolean swapSoftKeys;
    private static MIDlet midlet;
    private static Resources instance;
    public String locale;

    private Sprite strip;
    private String chars;

    public String url;
    public boolean secure;
    public int sslMode;
    public Object owner;

    public Vector entries;
    public String errorText;

    private Resources() {
        locale = System.getProperty("microedition.locale");
    }

    public static void attach(MIDlet app) {
        midlet = app;
        instance = new Resources();
    }

    public static Resources getInstance() {
        return instance;
    }

    /**
     * The app property of that name as an int, or the fallback when it is absent or no number.
     */
    public int getKeyCode(String name, int fallback) {
        String value = midlet.getAppProperty(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Reads the PNG through this class: the host's createImage(String) needs a current MIDlet,
     * which it sets only just before startApp, after the first showNotify may have run.
     */
    public static Sprite getImage(int id) {
        String name = "/images/" + id + ".png";
        try {
            return new Sprite(Image.createImage(Resources.class.getResourceAsStream(name)));
        } catch (IOException e) {
            throw new RuntimeException("Cannot load " + name);
        }
    }

    private static final int PLAIN = javax.microedition.lcdui.Font.STYLE_PLAIN;
    private static final int BOLD = javax.microedition.lcdui.Font.STYLE_BOLD;
    private static final int SMALL = javax.microedition.lcdui.Font.SIZE_SMALL;
    private static final int MEDIUM = javax.microedition.lcdui.Font.SIZE_MEDIUM;

    private static javax.microedition.lcdui.Font systemFont(int style, int size) {
        return javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_PROPORTIONAL, style, size);
    }

    public static Font getListFont() {
        return new Font(systemFont(PLAIN, MEDIUM));
    }

    public static Font getSelectedListFont() {
        return new Font(systemFont(BOLD, MEDIUM));
    }

    public static Font getLabelFont() {
        return new Dispatcher(systemFont(BOLD, MEDIUM));
    }

    public static Font getMessageFont() {
        return new Font(systemFont(PLAIN, SMALL));
    }

    public static Font getTimeFont() {
        return new Font(systemFont(PLAIN, SMALL));
    }

    public static Font getDurationFont() {
        return new Font(systemFont(BOLD, SMALL));
    }

    public static Font primaryFont() {
        return new Font(systemFont(PLAIN, MEDIUM));
    }

    public static Font secondaryFont() {
        return new Font(systemFont(PLAIN, SMALL));
    }

    /**
     * A bitmap font: the strip holds one equal cell per char of chars, left to right.
     */
    public Resources(Sprite strip, String chars) {
        this.strip = strip;
        this.chars = chars;
    }

    public int getCharWidth() {
        return strip.getWidth() / chars.length();
    }

    public int getHeight() {
        return strip.getHeight();
    }

    /**
     * Draws the cell of c with its top-left corner at x, y; a char not in the font draws nothing.
     */
    public void drawChar(char c, Sprite sprite, int x, int y) {
        int index = chars.indexOf(c);
        if (index >= 0) {
            int width = getCharWidth();
            sprite.graphics.drawRegion(strip.image, index * width, 0, width, getHeight(),
                    javax.microedition.lcdui.game.Sprite.TRANS_NONE, x, y, Graphic.TOP_LEFT);
        }
    }

    /**
     * Gets the URL and hands the handler an UploadEntry with the status code and the body.
     */
    public static void fetch(String url, ResponseHandler handler) throws IOException {
        HttpConnection connection = (HttpConnection) Connector.open(url);
        try {
            int status = connection.getResponseCode();
            // The host throws on opening an error reply's stream: such a reply gets an empty body.
            InputStream data = status < HttpConnection.HTTP_BAD_REQUEST ? connection.openInputStream()
                    : new ByteArrayInputStream(new byte[0]);
            try {
                handler.handleResponse(new UploadEntry(status, data));
            } finally {
                data.close();
            }
        } finally {
            connection.close();
        }
    }

    public static void logError(Throwable throwable, String message) {
        ErrorLog.logError(message, throwable);
    }

    public static Resources openRecordStore(Resources app) {
        return new Resources();
    }

    /**
     * The bytes kept under that name, or null when there are none.
     */
    public byte[] loadRecord(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                return store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreNotFoundException e) {
            return null;
        } catch (RecordStoreException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public void saveRecord(String name, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static NetworkManager getNetworkManager(Resources app) {
        return NetworkManager.getInstance();
    }

    public Resources(String url, boolean secure, int sslMode, Object owner) {
        this.url = url;
        this.secure = secure;
        this.sslMode = sslMode;
        this.owner = owner;
    }

    /**
     * A help parser; the four flags are the larger program's parser options, which help text
     * does not use.
     */
    public Resources(boolean a, boolean b, boolean c, boolean d) {
    }

    /**
     * Makes one {title, text} entry of each non-empty line; a non-empty line with no ':' fails the
     * parse with an errorText that names it.
     */
    public boolean parse(String text) {
        entries = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            start = end + 1;
            if (line.length() == 0) {
                continue;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                errorText = "Malformed help line: " + line;
                return false;
            }
            entries.addElement(new String[] {line.substring(0, colon).trim(), line.substring(colon + 1).trim()});
        }
        return true;
    }
}
