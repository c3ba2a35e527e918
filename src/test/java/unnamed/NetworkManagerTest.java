/*
 * Exercises the NetworkManager singleton and its reply handling for the shared ByteArrayPayload
 * sender. It also covers the NetWorks record, error fan-out to each request's manager callback, id
 * generation across threads, and the connection steps of run against a local HTTP server. All
 * tests share the static m and its sender, so state left by one test can be seen by a later one.
 * log belongs to each test instance.
 */
package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.microedition.io.HttpConnection;
import org.junit.*;

public class NetworkManagerTest {
    static NetworkManager m;
    final List<String> log = new ArrayList<>();

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        // A later init call keeps this instance, as initBuildsTheOneInstance checks.
        NetworkManager.init("n", "a", "b", "c", "d");
        m = NetworkManager.getInstance();
    }

    RequestBase req(RequestBase r, int id) {
        r.id = id;
        // Each callback logs the request id, the response id and the status. For example, request
        // 1 told status 7 logs "11:7".
        r.manager = (q, resp) -> log.add(q.id + "" + resp.id + ":" + resp.status);
        return r;
    }

    @Test
    public void initBuildsTheOneInstance() {
        NetworkManager.init("x", "e", "f", "g", "h");
        assertSame(m, NetworkManager.getInstance());
    }

    @Test
    public void handleReplySetsTheCookieAndWakesWaiters() throws Exception {
        ByteArrayPayload s = m.sender;
        Object lock = ByteArrayPayload.getLock();
        // These two flags mark a request that is in flight.
        s.invalid = s.requesting = true;
        // The waiter leaves its loop only if handleReply clears requesting and notifies on this
        // same lock object.
        Thread t = new Thread(() -> {
            synchronized (lock) {
                while (s.requesting) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        t.start();
        // Waiting for WAITING ensures the notify cannot happen before the wait starts.
        Host.await(() -> t.getState() == Thread.State.WAITING);
        // A 200 reply takes its cookie from the 8-byte body read as a big-endian value: the last
        // two bytes 1 and 2 give 1*256+2 = 258.
        assertTrue(m.handleReply(null, new Response(0, 200, new byte[] {0, 0, 0, 0, 0, 0, 1, 2})));
        t.join(5000);
        assertFalse(t.isAlive());
        assertEquals(258, s.cookie);
        assertFalse(s.invalid || s.requesting);
        s.invalid = s.requesting = true;
        // A 404 reply zeroes the cookie and clears requesting, but leaves invalid set.
        m.handleReply(null, new Response(0, 404));
        assertEquals(0, s.cookie);
        assertTrue(s.invalid && !s.requesting);
        try {
            // A 4-byte body is too short for the 8-byte value and is refused.
            m.handleReply(null, new Response(0, 200, new byte[4]));
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void checkNetworksWritesTheRecord() {
        // checkNetworks(false) returns true only the first time, while checkNetworks(true) returns
        // true again. Afterwards the NetWorks record holds a single zero byte.
        assertTrue(m.checkNetworks(false));
        assertFalse(m.checkNetworks(false));
        assertTrue(m.checkNetworks(true));
        assertArrayEquals(new byte[1], Resources.openRecordStore(Resources.getInstance()).loadRecord("NetWorks"));
    }

    @Test
    public void errorsFanOutThroughEachRequestsManager() throws Exception {
        RequestBase a = req(new RequestBase(false, false), 1), b = req(new MultipartRequest("u"), 2);
        // Null entries are skipped, and every slot is cleared after it is notified, so the whole
        // batch ends up null.
        Object[] batch = {a, null, b};
        NetworkManager.notifyEach(m, batch, 7);
        assertArrayEquals(new Object[3], batch);
        NetworkManager.broadcastErrorTo(m, new Object[] {a, b}, 9);
        NetworkManager.sendErrorTo(m, b, 5);
        NetworkManager.cleanupAll(m, new Object[] {a});
        // Marks the current end of the sender's stream so the reads below see only what is
        // appended afterwards.
        int at = m.sender.getLength();
        // With an error code set, the second sendErrorTo does not call the manager (there is no
        // second "22:5"). After this point the sender holds 2, the code 33 as a long, then three
        // ints of 1.
        b.error = 33;
        NetworkManager.sendErrorTo(m, b, 5);
        m.reportState(a, true);
        // cleanupAll reports status -2 to request 1.
        assertEquals(Arrays.asList("11:7", "22:7", "11:9", "22:9", "22:5", "11:-2"), log);
        DataInputStream in = new DataInputStream(m.sender.getStream());
        in.skipBytes(at);
        assertEquals(2, in.readInt());
        assertEquals(33, in.readLong());
        assertEquals(1, in.readInt());
        assertEquals(1, in.readInt());
        assertEquals(1, in.readInt());
    }

    @Test
    public void idsNeverRepeatAcrossThreads() throws Exception {
        // The concurrent set catches any duplicate: 4 threads times 5000 gives 20000 distinct ids.
        // The next id of 20000 shows they ran from 0 to 19999 without gaps.
        Set<Integer> ids = ConcurrentHashMap.newKeySet();
        Thread[] ts = new Thread[4];
        for (int i = 0; i < 4; i++) {
            (ts[i] = new Thread(() -> {
                for (int j = 0; j < 5000; j++) {
                    ids.add(NetworkManager.nextIdOf(m));
                }
            })).start();
        }
        for (Thread t : ts) {
            t.join();
        }
        assertEquals(20000, ids.size());
        assertEquals(20000, NetworkManager.nextIdOf(m));
    }

    @Test
    public void runOpensReadsAndClosesTheConnection() throws Exception {
        // Port 0 lets the OS pick a free port, and the handler answers every path with 200 and
        // "hello".
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            x.sendResponseHeaders(200, 5);
            x.getResponseBody().write("hello".getBytes());
            x.close();
        });
        s.start();
        MathUtil c = new MathUtil("http://127.0.0.1:" + s.getAddress().getPort() + "/");
        // The second argument picks the step: 1 opens the connection, 2 reads the reply into
        // c.reply and 3 closes it. After the close, getResponseCode throws IOException.
        new NetworkManager(c, 1).run();
        assertNotNull(c.connection);
        new NetworkManager(c, 2).run();
        assertEquals("hello", new String(c.reply));
        new NetworkManager(c, 3).run();
        s.stop(0);
        try {
            ((HttpConnection) c.connection).getResponseCode();
            fail();
        } catch (IOException e) {
        }
    }
}
