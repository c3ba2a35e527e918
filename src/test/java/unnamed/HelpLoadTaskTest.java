/*
 * Runs HelpLoadTask against a local HTTP server and checks the outcome fields it fills in. With
 * request type 19, success gives state 8 and "name: text" entries; type 3 keeps only the text.
 * Failures are checked for a non-200 reply, bad help text, a refused connection and a cancel
 * during the fetch. Most tests run the task on the test thread. The cancel test runs it on its own
 * thread and uses two latches to cancel while the server is holding the request.
 */
package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;

public class HelpLoadTaskTest {
    static String base, body;
    /**
     * Both latches are single-use: asked opens when the server receives /wait, and release lets
     * that reply go. Only the first /wait request is ever held.
     */
    static final CountDownLatch asked = new CountDownLatch(1), release = new CountDownLatch(1);

    @BeforeClass
    public static void serve() throws Exception {
        Host.start();
        // Port 0 takes a free loopback port, and base records the one chosen.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath();
            if (path.equals("/wait")) {
                asked.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
            }
            // body is read when the reply is sent, so a held /wait reply carries whatever body was
            // set last.
            byte[] b = body.getBytes();
            // /gone answers 404 and every other path 200, all with the same body.
            x.sendResponseHeaders(path.equals("/gone") ? 404 : 200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static HelpLoadTask task(String path, int type, String text) {
        body = text;
        return new HelpLoadTask(new Request(base + path, type));
    }

    static HelpLoadTask run(String path, int type, String text) {
        HelpLoadTask t = task(path, type, text);
        t.run();
        return t;
    }

    @Test
    public void parsesHelpEntries() {
        String text = "Intro: Hello there\n\nKeys: Use: the pad\n";
        // Each line splits at its first colon, with the space after the colon dropped, and blank
        // lines are skipped.
        HelpLoadTask t = run("/help", 19, text);
        assertEquals(8, t.state);
        assertEquals(200, t.statusCode);
        assertFalse(t.failed);
        assertEquals(text, t.responseText);
        assertEquals(2, t.getEntries().size());
        assertArrayEquals(new String[] {"Intro", "Hello there"}, (String[]) t.getEntries().elementAt(0));
        assertArrayEquals(new String[] {"Keys", "Use: the pad"}, (String[]) t.getEntries().elementAt(1));
    }

    @Test
    public void otherTypeKeepsTheTextOnly() {
        HelpLoadTask t = run("/help", 3, "no colon here");
        assertEquals(8, t.state);
        assertEquals("no colon here", t.responseText);
        assertNull(t.getEntries());
    }

    @Test
    public void replyOtherThan200FailsAsNotFound() {
        HelpLoadTask t = run("/gone", 19, "Intro: hi");
        assertTrue(t.failed);
        assertEquals(404, t.statusCode);
        assertEquals("Resource not found", t.errorText);
        assertNull(t.responseText);
    }

    @Test
    public void badHelpTextFails() {
        // A single line without a colon fails the whole text at state 6, and the message names
        // that line. Text holding only blank or space-only lines gives no entries and also fails.
        HelpLoadTask t = run("/help", 19, "A: one\nno colon here\n");
        assertTrue(t.failed);
        assertEquals(6, t.state);
        assertEquals("Malformed help line: no colon here", t.errorText);
        t = run("/help", 19, "\n \n");
        assertTrue(t.failed);
        assertEquals("No help entries found.", t.errorText);
    }

    @Test
    public void noServerFailsAndLogs() throws Exception {
        // Opening and closing a socket leaves a loopback port with no listener, so the connection
        // is refused.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        closed.close();
        // The assertion at the end expects the log to hold exactly this task's one entry.
        ErrorLog.cinitclone();
        HelpLoadTask t = new HelpLoadTask(new Request("http://127.0.0.1:" + closed.getLocalPort() + "/", 19));
        t.run();
        assertTrue(t.failed);
        assertTrue(t.error instanceof java.net.ConnectException);
        assertEquals(t.error.toString(), t.errorText);
        Field log = ErrorLog.class.getDeclaredField("errorLog");
        log.setAccessible(true);
        assertEquals("There was an error with the HTTP request.: " + t.error, log.get(null));
    }

    @Test
    public void cancelDuringFetchIgnoresTheReply() throws Exception {
        HelpLoadTask t = task("/wait", 19, "Intro: hi");
        Thread thread = new Thread(t);
        thread.start();
        // The task is blocked in its fetch once the server has the request, so cancel lands while
        // the reply is held. The cancelled task ends at state 1 and leaves statusCode,
        // responseText and failed at their defaults.
        assertTrue(asked.await(10, TimeUnit.SECONDS));
        t.cancel();
        release.countDown();
        // join waits at most 10 s, and isAlive then shows whether the task ended.
        thread.join(10000);
        assertFalse(thread.isAlive());
        assertEquals(1, t.state);
        assertEquals(0, t.statusCode);
        assertNull(t.responseText);
        assertFalse(t.failed);
    }
}
