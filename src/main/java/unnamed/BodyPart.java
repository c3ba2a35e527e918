/*
 * A MIME part: its headers, one "Name: value" line each, an empty line, then its body, a text or
 * a payload. release drops the body once it is written.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public final class BodyPart {
    private final Vector names = new Vector();
    private final Vector values = new Vector();
    private String text;
    private UploadPayload payload;

    public void setHeader(String name, String value) {
        int i = names.indexOf(name);
        if (i >= 0) {
            values.setElementAt(value, i);
        } else {
            names.addElement(name);
            values.addElement(value);
        }
    }

    /**
     * A UTF-8 text body; the part's type becomes application/atom+xml unless one is set.
     */
    public void setText(String text) {
        this.text = text;
        payload = new ByteArrayPayload(utf8(text));
        if (getContentType() == null) {
            setHeader("Content-Type", "application/atom+xml");
        }
    }

    public void setPayload(UploadPayload payload) {
        this.payload = payload;
    }

    public String getContentType() {
        int i = names.indexOf("Content-Type");
        return i >= 0 ? (String) values.elementAt(i) : null;
    }

    private String headerText() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < names.size(); i++) {
            buffer.append(names.elementAt(i)).append(": ").append(values.elementAt(i)).append("\r\n");
        }
        return buffer.append("\r\n").toString();
    }

    /**
     * The bytes writeTo writes: the header block and the body.
     */
    public int getLength() {
        try {
            return utf8(headerText()).length + (payload != null ? payload.getLength() : 0);
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public int writeTo(OutputStream out) throws IOException {
        int count = write(out, utf8(headerText()));
        if (payload != null) {
            count += write(out, Streams.readAll(payload.getStream()));
        }
        return count;
    }

    public void release() {
        text = null;
        payload = null;
    }

    /**
     * The header block and the text body; a payload body is shown as its length.
     */
    public String toString() {
        String body = text;
        if (body == null && payload != null) {
            body = "[" + (getLength() - utf8(headerText()).length) + " bytes]";
        }
        return headerText() + (body != null ? body : "");
    }

    public static int write(OutputStream out, byte[] bytes) throws IOException {
        out.write(bytes);
        return bytes.length;
    }

    private static byte[] utf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
