/*
 * Checks that MultipartUpload builds a multipart/related body from an Atom entry part followed by
 * a binary video part. toString shows the payload as a byte count. computeLength, the return value
 * of writeTo and the bytes actually written must all agree. An upload with no video added is
 * refused by both computeLength and writeTo.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import org.junit.Test;

public class MultipartUploadTest {
    @Test
    public void addVideo() throws IOException {
        MultipartUpload u = new MultipartUpload();
        u.addVideo(new ByteArrayPayload("VID".getBytes()), "Clip", "Ann");
        // Each part opens with CRLF and the boundary line, and the closing delimiter adds "--".
        String d = "\r\n--END_OF_PART";
        String body = "mobile multipart upload" + d + "\r\nContent-Type: application/atom+xml\r\n\r\n"
                + u.entryPrefix + "Ann" + u.titlePrefix + "Clip" + u.entryFooter + d
                + "\r\nContent-Type: application/octet-stream\r\nContent-ID: video-part-id\r\n\r\n%s" + d + "--\r\n";
        assertEquals("multipart/related; boundary=END_OF_PART;\r\n type=application/atom+xml", u.getContentType());
        // toString prints "[3 bytes]" where the written body carries the payload, so the same
        // template is filled with either.
        assertEquals(String.format(body, "[3 bytes]"), u.toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = u.computeLength();
        assertEquals(n, u.writeTo(out));
        assertEquals(n, out.size());
        assertEquals(String.format(body, "VID"), out.toString("UTF-8"));
    }

    @Test
    public void emptyRefused() throws IOException {
        MultipartUpload u = new MultipartUpload();
        try {
            u.computeLength();
            fail();
        } catch (IllegalArgumentException e) {
        }
        try {
            u.writeTo(new ByteArrayOutputStream());
            fail();
        } catch (IllegalArgumentException e) {
        }
    }
}
