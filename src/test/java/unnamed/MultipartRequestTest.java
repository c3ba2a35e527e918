/*
 * Checks the binary stream that MultipartRequest produces. It opens with a version short, the
 * path, a short and a length. Then come the method, a header count byte with name and value pairs,
 * and either one body or a counted list of parts. read checks getLength against the bytes actually
 * streamed, and part decodes one part record. The tests also cover reset after a field change and
 * the refusal of an out-of-range version or too many headers.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import org.junit.Test;

public class MultipartRequestTest {
    /**
     * Drains the whole stream and requires getLength to equal the byte count, so any miscount in
     * the length calculation fails every test that uses it.
     */
    static DataInputStream read(MultipartRequest r) throws IOException {
        byte[] b = Streams.readAll(r.getStream());
        assertEquals(r.getLength(), b.length);
        return new DataInputStream(new ByteArrayInputStream(b));
    }

    /**
     * A part record holds a short code, the content type, the name, a zero byte, the body length,
     * an empty string and then the raw body bytes.
     */
    static void part(DataInputStream in, int code, String ct, String name, String body) throws IOException {
        assertEquals(code, in.readShort());
        assertEquals(ct, in.readUTF());
        assertEquals(name, in.readUTF());
        assertEquals(0, in.readByte());
        assertEquals(body.length(), in.readInt());
        assertEquals("", in.readUTF());
        byte[] b = new byte[body.length()];
        in.readFully(b);
        assertEquals(body, new String(b));
    }

    @Test
    public void singleBody() throws IOException {
        MultipartRequest r = new MultipartRequest("/p", 7);
        r.setHeader("X-A", "1");
        r.setHeader("content-type", "text/plain");
        r.setBody("hello".getBytes());
        DataInputStream in = read(r);
        assertEquals(256, in.readShort());
        assertEquals("/p", in.readUTF());
        assertEquals(7, in.readShort());
        // The expected value is evaluated first, so available() still includes the 4 bytes of this
        // int. That makes the int equal to the number of bytes that follow it.
        assertEquals(in.available() - 4, in.readInt());
        assertEquals("GET", in.readUTF());
        assertEquals(2, in.readByte());
        // The header given as "content-type" comes out as "Content-Type", written before X-A even
        // though it was set after it.
        for (String s : new String[] {"Content-Type", "text/plain", "X-A", "1"})
            assertEquals(s, in.readUTF());
        assertEquals(5, in.readInt());
        byte[] b = new byte[5];
        in.readFully(b);
        assertEquals("hello", new String(b));
        assertEquals(-1, in.read());
    }

    @Test
    public void multipartAndReset() throws IOException {
        MultipartRequest r = new MultipartRequest("/u");
        r.setHeader("Content-Type", "text/xml");
        r.addPart(new UploadEntry("a", "application/atom+xml; x=1", "AB".getBytes()));
        r.addPart(new UploadEntry("b", "video/mp4", "CDE".getBytes()));
        // The first read builds the stream. Setting method afterwards takes effect only after
        // reset, and the second read checks that.
        read(r);
        r.method = "PUT";
        r.reset();
        DataInputStream in = read(r);
        assertEquals(257, in.readShort());
        assertEquals("/u", in.readUTF());
        // Without a constructor argument the version is 1.
        assertEquals(1, in.readShort());
        assertEquals("PUT", in.readUTF());
        assertEquals(29816, in.readShort());
        assertEquals("", in.readUTF());
        assertEquals("", in.readUTF());
        assertEquals(0, in.readByte());
        assertEquals(0, in.readInt());
        assertEquals(2, in.readShort());
        // A content type with parameters gets a nonzero code, and only the text after the
        // semicolon is written, leading space included. A plain type gets code 0 and is written
        // whole.
        part(in, 24929, " x=1", "a", "AB");
        part(in, 0, "video/mp4", "b", "CDE");
        assertEquals(-1, in.read());
    }

    @Test
    public void refusals() throws IOException {
        // Versions outside 0..65535 are refused; -1 and 65536 are the first values on each side.
        for (int v : new int[] {-1, 65536})
            try {
                new MultipartRequest("/", v);
                fail();
            } catch (IllegalArgumentException e) {
            }
        MultipartRequest r = new MultipartRequest("/");
        // The header count is written as a single byte, so 256 headers cannot be encoded. The
        // refusal comes from getLength, not from setHeader.
        for (int i = 0; i < 256; i++)
            r.setHeader("H" + i, "");
        try {
            r.getLength();
            fail();
        } catch (IllegalArgumentException e) {
        }
    }
}
