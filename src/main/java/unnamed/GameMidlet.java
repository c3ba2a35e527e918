/*
 * Base MIDlet that owns the canvas, one worker thread driving the current screen, and an event
 * queue feeding that thread. Key and message callbacks from other threads append to pendingEvents
 * and the parallel eventTypes list under the static lock. Each loop pass swaps both lists out and
 * delivers the events, updates the screen, then requests a paint and blocks until paintScreen
 * reports it drew. Lifecycle callbacks move the state among NEW, RUNNING, PAUSED and DESTROYED,
 * and the loop renders, idles or exits to match. handleCommand(0) must come first, since it builds
 * the screen through createScreen and starts the thread.
 */
package unnamed;

import java.util.Vector;

import lib.Canvas;
import lib.Display;
import lib.MIDlet;

public abstract class GameMidlet extends MIDlet implements Runnable {

    private static final int NEW = 0;
    private static final int RUNNING = 1;
    private static final int PAUSED = 2;
    private static final int DESTROYED = 3;

    /**
     * Guards pendingEvents, eventTypes, expectingEvent and lastInput. It is created in cinitclone
     * and set to null by clears().
     */
    private static Object lock;

    private boolean initialized;
    private boolean destroyed;
    /**
     * Holds the lifecycle state that the worker loop reads. Each lifecycle method calls commit()
     * after changing it.
     */
    private Sprite lifecycle = new Sprite();
    private EventTypes eventTypes = new EventTypes();
    private Vector pendingEvents = new Vector();
    public Canvas canvas;
    /**
     * True while a queued key press has no matching release yet.
     */
    private boolean expectingEvent;
    public Preconditions currentScreen;
    private InputEvent lastInput;

    /**
     * repaintRequested and frameDone form a handshake: beginFrame sets the request, paintScreen
     * turns it into frameDone and notifies, and waitForFrame blocks until then.
     */
    private boolean repaintRequested;
    private boolean frameDone;
    private long lastFrameTime;
    private static Canvas currentCanvas;
    private static MIDlet midlet;

    public GameMidlet() {
        Resources.attach(this);

        {
            // Soft key codes are read with fallbacks of -6 and -7, then swapped when swapSoftKeys
            // is set.
            Resources.leftSoftKey = Resources.getInstance().getKeyCode("LeftSoftKey", -6);
            Resources.rightSoftKey = Resources.getInstance().getKeyCode("RightSoftKey", -7);

            if (Resources.swapSoftKeys) {
                int leftKey = Resources.leftSoftKey;
                Resources.leftSoftKey = Resources.rightSoftKey;
                Resources.rightSoftKey = leftKey;
            }

        }

        canvas = new GameCanvas(this);
        // The static references let code without a GameMidlet reference reach them through
        // getCanvas and getMidlet.
        midlet = this;
        currentCanvas = canvas;
        Display.getDisplay(this).setCurrent(this.canvas);

        lifecycle.owner = this;
        lifecycle.setState(NEW);

    }

    public final synchronized void handleCommand(int command) {
        switch (command) {
        case 0:
            // This command runs once; a second command 0 fails the check. The frame clock starts
            // here so the first update gets a small elapsed time.
            Preconditions.check(!initialized);
            initialized = true;
            currentScreen = createScreen(this, canvas, canvas.getWidth(), canvas.getHeight());
            lastFrameTime = System.currentTimeMillis();
            new Thread(this).start();
            break;
        case 2:
            // Queues a release for the last pressed key. queueRelease ignores it when no press is
            // outstanding.
            queueRelease(lastInput);
            break;
        case 3:
            if (!destroyed) {
                notifyDestroyed();
            }
            break;
        }
    }

    public void run() {
        while (true) {
            long now = System.currentTimeMillis();
            // Milliseconds since the previous pass, handed to the screen's update as its time
            // step.
            int elapsed = (int) (now - lastFrameTime);
            lastFrameTime = now;
            dispatchUpdate(elapsed);
            dispatchEvents();
            switch (lifecycle.getState()) {
            case RUNNING:
                Frame frame = null;
                Panel layer = currentScreen.getTopPanel();
                if (layer != null) {
                    frame = layer.getFrame();
                }

                // Renders only when the top panel has a non-empty frame. It then waits for
                // paintScreen so the next update cannot run during the paint.
                if (frame != null && frame.getWidth() > 0 && frame.getHeight() > 0) {
                    beginFrame();
                    onRender(frame);
                    canvas.serviceRepaints();
                    waitForFrame();
                }

                // Aim for about 33 ms per frame.
                long delay = 33L - (System.currentTimeMillis() - now);
                // If the pass took 20 ms, this sleeps 13 ms. A pass over 33 ms still sleeps 1 ms.
                try {
                    Thread.sleep(Math.max(1L, delay));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case PAUSED:
                try {
                    // While paused, events and updates are still dispatched above, only at this
                    // slower 250 ms cadence.
                    Thread.sleep(250L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case DESTROYED:
                // quit sets this state, and returning here ends the worker thread.
                return;
            }
        }
    }

    public abstract Preconditions createScreen(GameMidlet midlet, Object target, int width, int height);

    public void onRender(Frame frame) {
    }

    public static Canvas getCanvas() {
        return currentCanvas;
    }

    public static MIDlet getMidlet() {
        return midlet;
    }

    private synchronized boolean dispatchEvents() {
        if (currentScreen != null) {
            int count;
            Vector pendingEvents;
            EventTypes eventTypes;
            // Swapping the lists under the lock keeps producers from waiting on screen handlers.
            // Events added during delivery wait for the next pass.
            synchronized (lock) {
                count = this.pendingEvents.size();
                pendingEvents = this.pendingEvents;
                eventTypes = this.eventTypes;
                if (count > 0) {
                    this.pendingEvents = new Vector();
                    this.eventTypes = new EventTypes();
                }
            }

            for (int i = 0; i < count; i++) {
                // Types 0, 1 and 2 mean press, release and message, at the same index as the
                // object in pendingEvents. Each delivery catches its own exceptions so the rest of
                // the batch still runs.
                switch ((int) eventTypes.get(i)) {
                case 0:
                    try {
                        InputEvent event = (InputEvent) pendingEvents.elementAt(i);
                        currentScreen.keyPressed(event);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        InputEvent event = (InputEvent) pendingEvents.elementAt(i);
                        currentScreen.keyReleased(event);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        Message event = (Message) pendingEvents.elementAt(i);
                        currentScreen.onMessage(event);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                }

                // If a handler cleared the screen, the rest of this batch is dropped.
                if (currentScreen == null) {
                    break;
                }
            }

            return count > 0;
        } else {
            // With no screen, queued events are discarded rather than kept.
            synchronized (lock) {
                this.pendingEvents.removeAllElements();
                this.eventTypes.clear();
                return false;
            }
        }
    }

    public final void queueMessage(Message event) {
        synchronized (lock) {
            pendingEvents.addElement(event);
            eventTypes.add(2);
        }
    }

    public final void queueRelease(InputEvent event) {
        synchronized (lock) {
            // A release counts only when a press is outstanding and it has the same key code as
            // the last press, so each press gets at most one release.
            if (expectingEvent && event.keyCode == lastInput.keyCode) {
                expectingEvent = false;
                pendingEvents.addElement(event);
                eventTypes.add(1);
            }
        }
    }

    public final void queuePress(InputEvent event) {
        synchronized (lock) {
            // If a press is outstanding and this event is a new key or not a repeat, a release of
            // the previous key is queued first. For example, pressing 5 while 2 is held yields
            // release 2, then press 5. A repeat of the held key queues another press with no
            // release.
            if (expectingEvent && (!event.repeated || event.keyCode != lastInput.keyCode)) {
                pendingEvents.addElement(lastInput);
                eventTypes.add(1);
            } else {
                expectingEvent = true;
            }
            lastInput = event;

            pendingEvents.addElement(event);
            eventTypes.add(0L);
        }
    }

    public final synchronized void dispatchPointer(int x, int y) {
        if (currentScreen != null) {
            currentScreen.pointerPressed(x, y);
        }
    }

    public final synchronized void paintScreen(Sprite sprite) {
        // The request is cleared before painting, so only the first paint after beginFrame sets
        // frameDone and wakes the worker.
        boolean requested = repaintRequested;
        repaintRequested = false;
        if (currentScreen != null) {
            try {
                currentScreen.paint(sprite);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (requested) {
            frameDone = true;
            notifyAll();
        }

    }

    private synchronized void beginFrame() {
        repaintRequested = true;
        frameDone = false;
    }

    private synchronized void waitForFrame() {
        // Looping on frameDone ignores wakeups that arrive before the requested paint has
        // finished.
        while (!frameDone) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public void onShow() {
    }

    public void onHide() {
    }

    public synchronized void startApp() {
        switch (lifecycle.getState()) {
        case PAUSED:
            lifecycle.setState(RUNNING);
            break;
        case NEW:
            lifecycle.setState(RUNNING);
            break;
        }
        lifecycle.commit();
    }

    /**
     * A NEW app falls through RUNNING and ends PAUSED. A destroyed app stays destroyed.
     */
    public synchronized void pauseApp() {
        switch (lifecycle.getState()) {
        case NEW:
            lifecycle.setState(RUNNING);
        case RUNNING:
            lifecycle.setState(PAUSED);
            break;
        }
        lifecycle.commit();
    }

    public synchronized void destroyApp(boolean unconditional) {
        // With this set, handleCommand(3) does not call notifyDestroyed again.
        destroyed = true;
        quit();
    }

    public final synchronized void quit() {
        switch (lifecycle.getState()) {
        // NEW falls through and ends DESTROYED like the other states. disposeScreen runs before
        // commit, so the screen gets onHide and later events are discarded.
        case NEW:
            lifecycle.setState(RUNNING);
        case PAUSED:
            lifecycle.setState(DESTROYED);
            break;
        case RUNNING:
            lifecycle.setState(DESTROYED);
            break;
        }
        disposeScreen();
        lifecycle.commit();
    }

    public final void openUrl(String url) throws javax.microedition.io.ConnectionNotFoundException {
        // The app quits only when platformRequest returns true, which in MIDP means the MIDlet
        // must exit before the platform can handle the URL.
        if (platformRequest(url)) {
            quit();
        }
    }

    private synchronized void disposeScreen() {
        if (currentScreen != null) {
            currentScreen.onHide();
            currentScreen = null;
        }
    }

    private synchronized void dispatchUpdate(int elapsed) {
        if (currentScreen != null) {
            try {
                currentScreen.update(elapsed);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    static {
        Static.regClass(24);
        GameMidlet.cinitclone();
    }

    public static void cinitclone() {
        GameMidlet.lock = new Object();
    }

    public static void clears() {
        GameMidlet.lock = null;
        currentCanvas = null;
        midlet = null;
    }
}
