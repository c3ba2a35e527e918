/*
 * An UploadPayload of bytes, in three roles. Given bytes, it carries them. Given a URL, it is a
 * Channel to it. Built around a NetworkManager, or around another such payload, it is the session
 * sender: it keeps the session cookie and the requesting and invalid flags, which change under the
 * shared lock, and sendState and sendValue append a request's id and a value to the bytes it
 * carries.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteArrayPayload implements UploadPayload, Channel {
    private static Object lock;

    private byte[] bytes;
    private ByteArrayOutputStream sent;
    public String url;
    public boolean secure;
    public NetworkManager manager;
    public ByteArrayPayload session;
    public long cookie;
    public boolean requesting;
    public boolean invalid;

    static {
        Static.regClass(28);
        cinitclone();
    }

    public ByteArrayPayload(byte[] bytes) {
        this.bytes = bytes;
    }

    public ByteArrayPayload(String url, boolean secure) {
        this.url = url;
        this.secure = secure;
    }

    public ByteArrayPayload(NetworkManager manager) {
        this.manager = manager;
        sent = new ByteArrayOutputStream();
    }

    public ByteArrayPayload(ByteArrayPayload session) {
        this.session = session;
        manager = session.manager;
        sent = new ByteArrayOutputStream();
    }

    public int getLength() {
        return bytes != null ? bytes.length : sent.size();
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(bytes != null ? bytes : sent.toByteArray());
    }

    public static Object getLock() {
        return lock;
    }

    public static void setRequesting(ByteArrayPayload payload, boolean value) {
        payload.requesting = value;
    }

    public static void setCookie(ByteArrayPayload payload, long value) {
        payload.cookie = value;
    }

    public static void setInvalid(ByteArrayPayload payload, boolean value) {
        payload.invalid = value;
    }

    public static void notifyWaiters(ByteArrayPayload payload) {
        lock.notifyAll();
    }

    public synchronized void sendState(RequestBase request, int state) {
        try {
            DataOutputStream out = new DataOutputStream(sent);
            out.writeInt(request.id);
            out.writeInt(state);
        } catch (IOException e) {
            // A ByteArrayOutputStream does not throw.
        }
    }

    public synchronized void sendValue(RequestBase request, long value, int flag) {
        try {
            DataOutputStream out = new DataOutputStream(sent);
            out.writeInt(request.id);
            out.writeLong(value);
            out.writeInt(flag);
        } catch (IOException e) {
            // A ByteArrayOutputStream does not throw.
        }
    }

    public static void cinitclone() {
        lock = new Object();
    }

    public static void clears() {
        lock = null;
    }
}
