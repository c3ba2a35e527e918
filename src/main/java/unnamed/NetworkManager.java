/*
 * Holds shared network state: a singleton built by init, a handler dispatcher, a timer, listener
 * and request vectors, and a ByteArrayPayload sender whose cookie and requesting flag it updates
 * under ByteArrayPayload's lock. The same class also serves as a small Runnable that opens,
 * processes or closes a MathUtil connection according to a state code. Static helpers fan error
 * responses out to batches of requests through each request's own manager. Pending, active and
 * error counters change only through static increment and decrement methods, and checkNetworks
 * caches whether a NetWorks record exists in the record store.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.Vector;

public final class NetworkManager implements Network, Runnable {
    public Object lock;
    public Vector listeners;
    private boolean networksEnabled;
    private boolean networksChecked;
    public Resources recordStore;
    public Dispatcher dispatcher;
    public Timer timer;
    public boolean started;
    public ByteArrayPayload sender;
    public NetworkManager parent;
    public String name;
    public Config config;
    public int sequence;
    public int state;
    private int pendingCount;
    private int activeCount;
    private int errorCount;
    private MathUtil connection;
    public Vector queue;
    public int nextId;
    public static NetworkManager instance;
    private static int sslMode;
    private static String[] protocols;

    public void onReady() {
    }

    /**
     * Acts on the connection set by the (MathUtil, int) constructor: state 1 opens, 2 processes
     * and 3 closes. Any other state does nothing.
     */
    public final void run() {
        switch (state) {
        case 1:
            connection.open();
            break;
        case 2:
            connection.process();
            break;
        case 3:
            connection.close();
            break;
        }

    }

    public void disconnect() {
        // Clears the sender's requesting flag under the payload lock, the same lock handleReply
        // uses.
        synchronized (ByteArrayPayload.getLock()) {
            ByteArrayPayload.setRequesting(sender, false);
        }
    }

    private Listener[] listenerArray() {
        synchronized (listeners) {
            // Copies listeners into an array while holding the vector's lock, so callers can walk
            // the copy without holding that lock.
            Listener[] array = new Listener[listeners.size()];
            listeners.copyInto(array);
            return array;
        }
    }

    /**
     * Each request gets a Response with the code through its own manager. An IOException from one
     * reply is dropped so the others still get theirs.
     */
    private static void broadcastError(Object[] requests, int code) {
        int count = requests.length;
        for (int i = 0; i < count; i++) {
            RequestBase request = (RequestBase) requests[i];
            try {
                request.manager.handleReply(request, new Response(request.id, code));
            } catch (IOException ex) {
            }
        }
    }

    private void sendError(RequestBase request, int code) {
        // A request carrying its own error is reported as a value with its errorCode and flag true
        // instead of a Response. Otherwise, an IOException from the reply becomes a
        // RuntimeException.
        if (request.hasError()) {
            reportValue(request, request.errorCode(), true);
        } else {
            try {
                request.manager.handleReply(request, new Response(request.id, code));
            } catch (IOException e) {
                throw new RuntimeException("IOException throw on ErrorResponse.");
            }
        }
    }

    public boolean handleReply(RequestBase request, Response response) throws IOException {
        int status = response.status;
        int length = response.length();
        synchronized (ByteArrayPayload.getLock()) {
            if (status == 200) {
                // A 200 reply must hold exactly 8 bytes, read as one big-endian long. That long
                // becomes the sender's cookie, and the sender's invalid flag is cleared.
                final int COOKIE_SIZE = 8;
                Preconditions.checkEquals("Cookie length of long", COOKIE_SIZE, length);
                InputStream raw = response.body();
                DataInputStream reader = new DataInputStream(raw);
                final long cookie = reader.readLong();
                ByteArrayPayload.setCookie(sender, cookie);
                ByteArrayPayload.setInvalid(sender, false);
            } else {
                // Any other status resets the cookie to 0 and leaves the invalid flag unchanged.
                ByteArrayPayload.setCookie(sender, 0L);
            }
            // In both cases the requesting flag is cleared and waiters are woken while the lock is
            // still held, so they see the new cookie.
            ByteArrayPayload.setRequesting(sender, false);
            ByteArrayPayload.notifyWaiters(sender);
        }

        // The reply is always reported as handled.
        return true;
    }

    public synchronized boolean checkNetworks(boolean force) {
        started = true;
        // The record is looked up once and cached, so later calls use the cached flag.
        if (!networksChecked) {
            networksEnabled = recordStore.loadRecord("NetWorks") != null;
            networksChecked = true;
        }
        // Returns false when the record existed and force is false. Otherwise it writes a one-byte
        // record and returns true, so on a fresh store the first call returns true and the second
        // returns false.
        if (networksEnabled && !force) {
            return false;
        } else {
            networksEnabled = true;
            recordStore.saveRecord("NetWorks", new byte[1]);
            return true;
        }
    }

    public void reportState(RequestBase request, boolean flag) {
        // The boolean is sent as 1 or 0.
        sender.sendState(request, flag ? 1 : 0);
    }

    public void reportValue(RequestBase request, long value, boolean flag) {
        sender.sendValue(request, value, flag ? 1 : 0);
    }

    /**
     * Each non-null request gets the status, and every slot is set to null, so calling again on
     * the same array sends nothing.
     */
    public static void notifyEach(NetworkManager manager, Object[] requests, int status) {
        int count = requests.length;
        for (int i = 0; i < count; i++) {
            RequestBase request = (RequestBase) requests[i];
            if (request != null) {
                manager.sendError(request, status);
            }

            requests[i] = null;
        }

    }

    public static void closeEach(NetworkManager manager, Object[] requests) {
        int count = requests.length;
        for (int i = 0; i < count; i++) {
            RequestBase request = (RequestBase) requests[i];
            if (request != null) {
                request.close();
            }
        }
    }

    /**
     * Only the first call builds the instance; arguments to later calls are ignored.
     */
    public static synchronized void init(String name, String first, String second, String third, String fourth) {
        if (instance == null) {
            instance = new NetworkManager(name, first, second, third, fourth);
        }
    }

    private NetworkManager(String name, String first, String second, String third, String fourth) {
        // Chaining to the no-argument constructor opens the record store before the other fields
        // are set.
        this();
        this.name = name;
        timer = new Timer();
        listeners = new Vector();
        queue = new Vector();
        lock = new Object();
        nextId = 0;
        sequence = 0;
        state = 0;
        pendingCount = 0;
        activeCount = 0;
        errorCount = 0;
        // The four strings go to Config along with a fixed fifth value, "g".
        config = new Config(first, second, third, fourth, "g");
        dispatcher = new Dispatcher(this, config);
        // The sender wraps a second payload that is built around this manager.
        sender = new ByteArrayPayload(new ByteArrayPayload(this));
        Resources resources = Resources.getInstance();
        parent = Resources.getNetworkManager(resources);
    }

    public NetworkManager() {
        Resources resources = Resources.getInstance();
        // checkNetworks reads and writes through this store.
        recordStore = Resources.openRecordStore(resources);
    }

    public NetworkManager(MathUtil connection, int state) {
        this.connection = connection;
        this.state = state;
    }

    public NetworkManager(ByteArrayPayload sender) {
        this.sender = sender;
    }

    public static void cleanupAll(NetworkManager manager, Object[] requests) {
        // Every request receives code -2.
        broadcastError(requests, -2);
        manager.listenerArray();
    }

    public static void cleanupOne(NetworkManager manager, RequestBase request) {
        manager.listenerArray();
    }

    public static void cleanupError(NetworkManager manager, int code) {
        manager.listenerArray();
    }

    public static void broadcastErrorTo(NetworkManager manager, Object[] requests, int code) {
        broadcastError(requests, code);
    }

    public static void sendErrorTo(NetworkManager manager, RequestBase req, int errorCode) {
        manager.sendError(req, errorCode);
    }

    public Channel openStream(String url, boolean secure) {
        return new ByteArrayPayload(url, secure);
    }

    public static Channel openStore(NetworkManager manager, String url, boolean secure) {
        // Each store gets the static sslMode.
        return new Resources(url, secure, sslMode, null);
    }

    public static int getErrorCount(NetworkManager manager) {
        return manager.errorCount;
    }

    public static int getActiveCount(NetworkManager manager) {
        return manager.activeCount;
    }

    public static int getPendingCount(NetworkManager manager) {
        return manager.pendingCount;
    }

    public boolean isStarted() {
        return started;
    }

    public static int nextIdOf(NetworkManager manager) {
        return manager.nextId();
    }

    public NetworkManager(boolean flag) {
        this();
    }

    public void addHandler(Handler handler) {
        dispatcher.addHandler(handler);
    }

    public void attachHandler(Handler handler) {
        dispatcher.attachHandler(handler);
    }

    public void removeHandler(Handler handler) {
        dispatcher.removeHandler(handler);
    }

    public static int incrementActive(NetworkManager manager) {
        // Returns the count before the change, as the postfix operator does. For example, a count
        // of 0 returns 0 and becomes 1.
        return manager.activeCount++;
    }

    public static int decrementActive(NetworkManager manager) {
        return manager.activeCount--;
    }

    public static int decrementPending(NetworkManager manager) {
        return manager.pendingCount--;
    }

    public static int incrementPending(NetworkManager manager) {
        return manager.pendingCount++;
    }

    public static int incrementErrors(NetworkManager manager) {
        return manager.errorCount++;
    }

    public static int decrementErrors(NetworkManager manager) {
        return manager.errorCount--;
    }

    /**
     * Synchronized so concurrent callers get distinct ids, counting up from 0 in sequence.
     */
    private synchronized int nextId() {
        return sequence++;
    }

    public static String[] getProtocols() {
        return protocols;
    }

    public static NetworkManager getInstance() {
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    static {
        Static.regClass(34);
        NetworkManager.cinitclone();
    }

    public static void cinitclone() {
        // sslMode 1 is handed to every store built by openStore.
        NetworkManager.sslMode = 1;
        NetworkManager.protocols = new String[]{"TLS", "SSL"};
    }

    public static void clears() {
        NetworkManager.protocols = null;
        // Resets to zero and null, singleton included, so a later init builds a fresh instance.
        NetworkManager.sslMode = 0;
        NetworkManager.instance = null;
    }
}
