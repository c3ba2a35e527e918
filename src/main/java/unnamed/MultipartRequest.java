/*
 * Serializes a request into a binary stream built from cached byte arrays. buildHeaders fills, in
 * order: the part count and per-part headers; the header block, holding the method, the multipart
 * content type, the header fields and the payload length; and the preamble, holding the type,
 * path, service version and, for a single-body request, the total length. getStream and
 * getLength both call buildHeaders and then walk the same pieces in the same order, so the
 * length matches the stream. addPart makes the request multipart, setHeader and setBody change its
 * inputs, and reset discards the caches. Public methods are synchronized on the instance, which
 * buildHeaders asserts.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class MultipartRequest extends RequestBase implements UploadPayload{
        private String path;
        /**
         * Written with writeShort, so the constructor limits it to 0 through 65535.
         */
        private int serviceVersion;
        private UploadPayload payload;
        /**
         * Null until the first addPart. Everywhere in this class, a non-null parts is what makes
         * the request multipart.
         */
        private Vector parts;
        /**
         * Content-Type is stored here instead of in headers. In multipart mode writeContentType
         * encodes it. Otherwise writeHeaderFields emits it as an extra field.
         */
        private String contentType;
        private Hashtable headers;
        public String method = "GET";
        private byte[] preamble;
        private byte[] headerBlock;
        private byte[] partCountBytes;
        private byte[][] partHeaders;
        private static String contentTypeKey;
        private static String[] contentTypes;
        private static int[] contentTypeCodes;

        static{
                Static.regClass(13);
                cinitclone();
        }

        public MultipartRequest(String path){
                this(path, 1, null);
        }

        public MultipartRequest(String path, int serviceVersion){
                this(path, serviceVersion, null);
        }

        /**
         * Each block is built only while its field is null, so later edits are ignored until
         * reset. The preamble comes last because in single-body mode it embeds headerBlock.length.
         */
        private void buildHeaders() throws IOException{
                Preconditions.checkHoldsLock(this);
                if (parts != null){
                        if (partCountBytes == null){
                                Preconditions.checkHoldsLock(this);
                                Preconditions.checkArgument(parts != null);
                                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(2);
                                DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
                                dataoutputstream.writeShort(parts.size());
                                dataoutputstream.close();
                                bytearrayoutputstream.close();
                                partCountBytes = bytearrayoutputstream.toByteArray();
                        }
                        if (partHeaders == null){
                                Preconditions.checkHoldsLock(this);
                                Preconditions.checkNotNull(parts);
                                int i = parts.size();
                                partHeaders = new byte[i][];
                                // Each part header holds the encoded content type, the part name,
                                // a field count of 0, the part length as an int and, when that
                                // length is positive, an empty UTF string. The part's own bytes
                                // follow the header in the stream.
                                for (int j = 0; j < i; j++){
                                        UploadEntry uploadentry = (UploadEntry)parts.elementAt(j);
                                        ByteArrayOutputStream bytearrayoutputstream1 = new ByteArrayOutputStream();
                                        DataOutputStream dataoutputstream1 = new DataOutputStream(bytearrayoutputstream1);
                                        writeContentType(dataoutputstream1, uploadentry.contentType);
                                        dataoutputstream1.writeUTF(uploadentry.getPartName());
                                        writeHeaderFields(dataoutputstream1, null, null);
                                        dataoutputstream1.writeInt(uploadentry.getLength());
                                        if (uploadentry.getLength() > 0)
                                                dataoutputstream1.writeUTF("");
                                        dataoutputstream1.close();
                                        bytearrayoutputstream1.close();
                                        partHeaders[j] = bytearrayoutputstream1.toByteArray();
                                }

                        }
                }
                if (headerBlock == null){
                Preconditions.checkHoldsLock(this);
                        ByteArrayOutputStream bytearrayoutputstream2 = new ByteArrayOutputStream();
                        DataOutputStream dataoutputstream2 = new DataOutputStream(bytearrayoutputstream2);
                        dataoutputstream2.writeUTF(method);
                        if (parts != null){
                                String s = this.contentType == null ? "multipart/related" : this.contentType;
                                writeContentType(dataoutputstream2, s);
                                dataoutputstream2.writeUTF("");
                        }
                        // In multipart mode the content type was already written above, so null is
                        // passed here and it is not repeated as a field.
                        String s1 = null;
                        if (parts == null)
                                s1 = this.contentType;
                        writeHeaderFields(dataoutputstream2, headers, s1);
                        if (payload != null)
                                dataoutputstream2.writeInt(payload.getLength());
                        else
                                dataoutputstream2.writeInt(0);
                        if (parts != null && payload != null && payload.getLength() > 0)
                                dataoutputstream2.writeUTF("");
                        dataoutputstream2.close();
                        bytearrayoutputstream2.close();
                        headerBlock = bytearrayoutputstream2.toByteArray();
                }
                if (preamble == null){
                Preconditions.checkHoldsLock(this);
                        Preconditions.checkNotNull(headerBlock);
                        ByteArrayOutputStream bytearrayoutputstream3 = new ByteArrayOutputStream();
                        DataOutputStream dataoutputstream3 = new DataOutputStream(bytearrayoutputstream3);
                        dataoutputstream3.writeShort(type);
                        dataoutputstream3.writeUTF(path);
                        dataoutputstream3.writeShort(serviceVersion);
                        // Only single-body requests write a total length: the header block plus
                        // the payload. For example, a 20-byte header block and a 100-byte payload
                        // write 120.
                        if (parts == null){
                                int k = headerBlock.length;
                                if (payload != null)
                                        k += payload.getLength();
                                dataoutputstream3.writeInt(k);
                        }
                        dataoutputstream3.close();
                        bytearrayoutputstream3.close();
                        preamble = bytearrayoutputstream3.toByteArray();
                }
        }

        /**
         * The streams are collected in wire order: preamble, header block, optional payload, then
         * for multipart the part count and each part header followed by that part's stream.
         */
        public final synchronized InputStream getStream() throws IOException{
                buildHeaders();
                Preconditions.checkNotNull(preamble);
                Preconditions.checkNotNull(headerBlock);
                Vector vector = new Vector();
                vector.addElement(new ByteArrayInputStream(preamble));
                vector.addElement(new ByteArrayInputStream(headerBlock));
                if (payload != null)
                        vector.addElement(payload.getStream());
                if (parts != null){
                        Preconditions.checkNotNull(parts);
                        Preconditions.checkNotNull(partCountBytes);
                        Preconditions.checkNotNull(partHeaders);
                        // Catches parts added after partHeaders was built without a reset, which
                        // would leave the cached headers short.
                        Preconditions.checkArgument(partHeaders.length == parts.size());
                        vector.addElement(new ByteArrayInputStream(partCountBytes));
                        for (int i = 0; i < partHeaders.length; i++){
                                vector.addElement(new ByteArrayInputStream(partHeaders[i]));
                                UploadEntry uploadentry = (UploadEntry)parts.elementAt(i);
                                vector.addElement(uploadentry.getStream());
                        }

                }
                InputStream ainputstream[] = new InputStream[vector.size()];
                vector.copyInto(ainputstream);
                return new SequenceStream(ainputstream);
        }

        /**
         * Sums the same pieces that getStream emits. For example, a 12-byte preamble, a 20-byte
         * header block and a 100-byte payload with no parts give 132. Multipart adds 2 bytes for
         * the part count, plus each part header and that part's getLength.
         */
        public final synchronized int getLength() throws IOException{
                buildHeaders();
                Preconditions.checkNotNull(preamble);
                Preconditions.checkNotNull(headerBlock);
                int i = 0 + preamble.length + headerBlock.length;
                if (payload != null)
                        i += payload.getLength();
                if (parts != null){
                        Preconditions.checkNotNull(parts);
                        Preconditions.checkNotNull(partCountBytes);
                        Preconditions.checkNotNull(partHeaders);
                        Preconditions.checkArgument(partHeaders.length == parts.size());
                        i += partCountBytes.length;
                        for (int j = 0; j < partHeaders.length; j++){
                                UploadEntry uploadentry = (UploadEntry)parts.elementAt(j);
                                i += partHeaders[j].length + uploadentry.getLength();
                        }

                }
                return i;
        }

        // Writes the field count as one byte, then an optional Content-Type field and the given header pairs
        private static void writeHeaderFields(DataOutputStream dataoutputstream, Hashtable hashtable, String s) throws IOException{
                int headerCount = 0;
                int extraCount = 0;
                // A non-null table must be non-empty. Callers with no headers pass null, which
                // writes a count of 0.
                Preconditions.checkArgument(hashtable == null || hashtable.size() > 0);
                if (hashtable != null)
                        headerCount = hashtable.size();
                if (s != null)
                        extraCount = 1;
                // The count is written as a single byte, so table entries plus the optional
                // Content-Type must total less than 256.
                Preconditions.checkArgument(headerCount + extraCount < 256);
                dataoutputstream.writeByte(headerCount + extraCount);
                if (s != null){
                        dataoutputstream.writeUTF("Content-Type");
                        dataoutputstream.writeUTF(s);
                }
                if (hashtable != null){
                        String s1;
                        // Each pair is written as key then value. Hashtable enumeration order is
                        // unspecified, so pair order may differ between runs.
                        for (Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements(); dataoutputstream.writeUTF((String)hashtable.get(s1))){
                                s1 = (String)enumeration.nextElement();
                                dataoutputstream.writeUTF(s1);
                        }

                }
        }

        // Known media types are sent as a short code followed by their parameters, others as code 0 and the full value
        private static void writeContentType(DataOutputStream dataoutputstream, String s) throws IOException{
                String s1;
                String s2;
                // Splits at the first semicolon. For "text/plain; charset=utf-8" the base is
                // "text/plain" and the parameters are " charset=utf-8", leading space kept.
                int i = s.indexOf(';');
                if (i >= 0){
                        s1 = s.substring(0, i);
                        s2 = s.substring(i + 1);
                } else{
                        s1 = s;
                        s2 = "";
                }
                // A code of 0 means no match. A known base type writes the code at the same index
                // of contentTypeCodes followed by only the parameters. An unknown type such as
                // "video/mp4" writes 0 followed by the whole original string.
                int j = 0;
                for (int k = 0; k < contentTypes.length; k++)
                        if (s1.equals(contentTypes[k])){
                                j = contentTypeCodes[k];
                                break;
                        }

                if (j <= 0){
                        dataoutputstream.writeShort(0);
                        dataoutputstream.writeUTF(s);
                } else{
                        dataoutputstream.writeShort(j);
                        dataoutputstream.writeUTF(s2);
                }
        }

        private MultipartRequest(String path, int serviceVersion, UploadPayload payload){
                // The preamble writes its first short from type. addPart calls setType(257) when
                // the first part is added.
                super(false, false);
                setType(256);
                Preconditions.checkArgument("serviceVersion >= 0", serviceVersion >= 0);
                Preconditions.checkArgument("serviceVersion <= 0xffff", serviceVersion <= 65535);
                this.path = path;
                this.serviceVersion = serviceVersion;
                this.payload = payload;
        }

        public final synchronized void addPart(UploadEntry uploadentry){
                if (parts == null){
                        setType(257);
                        parts = new Vector();
                }
                parts.addElement(uploadentry);
        }

        /**
         * Names are compared with Content-Type in lower case. A repeated name replaces the earlier
         * value because Hashtable.put overwrites it.
         */
        public final synchronized void setHeader(String name, String value){
                if (!name.toLowerCase().equals(contentTypeKey)){
                        if (headers == null)
                                headers = new Hashtable();
                        headers.put(name, value);
                } else{
                        contentType = value;
                }
        }

        /**
         * Drops the four cached blocks and resets every part, so the next getStream or
         * getLength rebuilds them. The payload is left unchanged.
         */
        public final synchronized void reset(){
                preamble = null;
                headerBlock = null;
                partCountBytes = null;
                partHeaders = null;
                if (parts != null){
                        int i = parts.size();
                        for (int j = 0; j < i; j++){
                                UploadEntry uploadentry = (UploadEntry)parts.elementAt(j);
                                uploadentry.reset();
                        }

                }
        }

        /**
         * contentTypes and contentTypeCodes are parallel arrays matched by index, which the final
         * length check enforces.
         */
        public static void cinitclone(){
                contentTypeKey = "Content-Type".toLowerCase();
                contentTypes = (new String[]{"multipart/related", "application/atom+xml", "image/jpg", "application/octet-stream", "text/plain", "text/xml"});
                contentTypeCodes = (new int[]{28018, 24929, 26986, 24943, 29808, 29816});
                Preconditions.checkArgument(contentTypes.length == contentTypeCodes.length);
        }

        public final synchronized void setBody(byte body[]){
                payload = new ByteArrayPayload(body);
        }

        /**
         * After this, writeContentType fails on the null contentTypes until cinitclone runs again.
         */
        public static void clears(){
                contentTypeKey = null;
                contentTypes = null;
                contentTypeCodes = null;
        }
}
