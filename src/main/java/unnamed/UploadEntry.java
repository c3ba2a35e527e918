/*
 * A reply, holding its status code and body stream, or a named part of a multipart request,
 * holding its content type and bytes; reset rewinds the part's stream for a resend.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class UploadEntry implements UploadPayload {
    public int statusCode;
    public InputStream data;
    public String contentType;
    private String partName;
    private int length;

    static {
        Static.regClass(20);
        cinitclone();
    }

    /**
     * A reply: its length is not known, so getLength gives -1.
     */
    public UploadEntry(int statusCode, InputStream data) {
        this.statusCode = statusCode;
        this.data = data;
        length = -1;
    }

    public UploadEntry(String partName, String contentType, byte[] body) {
        this.partName = partName;
        this.contentType = contentType;
        data = new ByteArrayInputStream(body);
        length = body.length;
    }

    public String getPartName() {
        return partName;
    }

    public int getLength() {
        return length;
    }

    public InputStream getStream() {
        return data;
    }

    public void reset() {
        ((ByteArrayInputStream) data).reset();
    }

    /**
     * The class keeps no static state, so there is nothing to rebuild or clear.
     */
    public static void cinitclone() {
    }

    public static void clears() {
    }
}
