/*
 * Integer arithmetic, and a connection that the NetworkManager opens, reads and closes in steps.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;

import lib.Connector;

public final class MathUtil {
    private final String url;
    public Connection connection;
    public byte[] reply;

    static {
        Static.regClass(22);
        cinitclone();
    }

    public MathUtil(String url) {
        this.url = url;
    }

    /**
     * The integer square root of n, searched for between low and high; low when the range is
     * empty.
     */
    public static int sqrt(int n, int low, int high) {
        int root = low;
        while (low <= high) {
            int mid = low + (high - low) / 2;
            if ((long) mid * mid <= n) {
                root = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return root;
    }

    public void open() {
        try {
            connection = Connector.open(url);
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public void process() {
        try {
            InputStream in = ((InputConnection) connection).openInputStream();
            reply = Streams.readAll(in);
            in.close();
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public void close() {
        try {
            connection.close();
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * The class keeps no static state, so there is nothing to rebuild or clear.
     */
    public static void cinitclone() {
    }

    public static void clears() {
    }
}
