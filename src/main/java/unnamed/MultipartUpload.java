/*
 * Assembles a text multipart body from BodyPart objects. The output starts with a fixed label.
 * Each part is preceded by the part delimiter, and the last is followed by the closing delimiter.
 * The no-argument constructor prepares three XML fragments. addVideo joins them around an author
 * name and a title into a metadata part, then adds the video part. computeLength, writeTo and
 * toString walk the parts in the same layout, and getContentType names the boundary that both
 * delimiters use.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class MultipartUpload implements Streamable{
        private Vector parts;
        public String entryPrefix;
        public String titlePrefix;
        public String entryFooter;
        /**
         * Set to the part being written during writeTo and left on the last part afterwards.
         */
        public BodyPart currentPart;
        private volatile int totalLength;
        private volatile int bytesWritten;
        private static String closeDelimiter;
        private static String partDelimiter;
        private static String uploadLabel;

        static{
                Static.regClass(21);
                cinitclone();
        }

        public final int getPartCount(){
                return parts.size();
        }

        public final BodyPart getPart(int i){
                return (BodyPart)parts.elementAt(i);
        }

        public final void addPart(BodyPart bodypart){
                parts.addElement(bodypart);
        }

        public static void cinitclone(){
                partDelimiter = "\r\n--END_OF_PART\r\n";
                closeDelimiter = "\r\n--END_OF_PART--\r\n";
                uploadLabel = "mobile multipart upload";
        }

        /**
         * Creates only the empty part list. The three XML fragments are set by the no-argument
         * constructor alone.
         */
        public MultipartUpload(boolean flag){
                parts = new Vector();
        }

        public MultipartUpload(){
                this(false);
                StringBuffer stringbuffer = new StringBuffer();
                stringbuffer.append("<?xml version=\"1.0\"?>\n");
                stringbuffer.append("<entry xmlns='http://www.w3.org/2005/Atom' ");
                stringbuffer.append("  xmlns:media='http://search.yahoo.com/mrss/' ");
                stringbuffer.append(" xmlns:yt='http://gdata.youtube.com/schemas/2007/'>\n");
                stringbuffer.append("  <author>\n");
                stringbuffer.append("    <name>");
                entryPrefix = stringbuffer.toString();
                stringbuffer = new StringBuffer();
                stringbuffer.append("    </name>\n");
                stringbuffer.append("  </author>\n");
                stringbuffer.append("  <category scheme='http://schemas.google.com/g/2005#kind'\n");
                stringbuffer.append("      term='http://schemas.google.com/videos/2007#video'/>\n");
                stringbuffer.append("  <media:group>\n");
                stringbuffer.append("    <media:title type='plain'>");
                titlePrefix = stringbuffer.toString();
                stringbuffer = new StringBuffer();
                stringbuffer.append("    </media:title>\n");
                stringbuffer.append("    <media:description type='plain'>This video was uploaded from a mobile phone.</media:description>\n");
                stringbuffer.append("    <media:category label='Entertainment' scheme='http://gdata.youtube.com/schemas/2007/categories.cat'>\n");
                stringbuffer.append("      Entertainment</media:category>\n");
                stringbuffer.append("    <media:keywords>mobile</media:keywords>\n");
                stringbuffer.append("  </media:group>\n");
                stringbuffer.append("</entry>");
                entryFooter = stringbuffer.toString();
        }

        /**
         * The author goes into the author name element and the title into the
         * title element. The metadata part is added before the video part, so getContentType
         * reports the metadata part's type.
         */
        public final void addVideo(UploadPayload video, String title, String author){
                BodyPart metadataPart = new BodyPart();
                StringBuffer stringbuffer = new StringBuffer();
                stringbuffer.append(entryPrefix);
                stringbuffer.append(author);
                stringbuffer.append(titlePrefix);
                stringbuffer.append(title);
                stringbuffer.append(entryFooter);
                metadataPart.setText(stringbuffer.toString());
                BodyPart videoPart = new BodyPart();
                videoPart.setPayload(video);
                videoPart.setHeader("Content-Type", "application/octet-stream");
                videoPart.setHeader("Content-ID", "video-part-id");
                addPart(metadataPart);
                addPart(videoPart);
        }

        public final String getContentType(){
                Preconditions.checkArgument(parts.size() > 0);
                StringBuffer stringbuffer = new StringBuffer();
                // END_OF_PART must match the text inside partDelimiter and closeDelimiter;
                // changing one requires changing the others.
                stringbuffer.append("multipart/related; boundary=END_OF_PART");
                BodyPart bodypart = (BodyPart)parts.elementAt(0);
                stringbuffer.append((new StringBuffer()).append(";\r\n type=").append(bodypart.getContentType()).toString());
                return stringbuffer.toString();
        }

        public String toString(){
                StringBuffer stringbuffer = new StringBuffer();
                int i = parts.size();
                // An empty upload gives an empty string, not a label with a delimiter.
                if (i == 0)
                        return "";
                stringbuffer.append(uploadLabel);
                stringbuffer.append(partDelimiter);
                for (int j = 0; j < i; j++){
                        stringbuffer.append(((BodyPart)parts.elementAt(j)).toString());
                        if (j == i - 1)
                                stringbuffer.append(closeDelimiter);
                        else
                                stringbuffer.append(partDelimiter);
                }

                return stringbuffer.toString();
        }

        /**
         * Counts the bytes writeTo will emit: the label, one part delimiter per part, each part's
         * getLength and the closing delimiter. With a 23-byte label, a 17-byte part delimiter and
         * a 19-byte closing delimiter, parts of 300 and 5000 bytes give 23 + 34 + 5300 + 19 =
         * 5376. These strings are ASCII, so getBytes yields one byte per character.
         */
        public final int computeLength(){
                int i = parts.size();
                Preconditions.checkArgument(i > 0);
                totalLength = uploadLabel.getBytes().length;
                for (int j = 0; j < i; j++){
                        totalLength += partDelimiter.getBytes().length;
                        BodyPart bodypart = (BodyPart)parts.elementAt(j);
                        totalLength += bodypart.getLength();
                }

                totalLength += closeDelimiter.getBytes().length;
                return totalLength;
        }

        public final int writeTo(OutputStream outputstream) throws IOException{
                int i = parts.size();
                Preconditions.checkArgument(i > 0);
                bytesWritten = 0;
                currentPart = null;
                // writeTo puts the first delimiter before the loop and one after every part but
                // the last. That gives the same total as computeLength, which counts a delimiter
                // before every part.
                bytesWritten += BodyPart.write(outputstream, uploadLabel.getBytes());
                bytesWritten += BodyPart.write(outputstream, partDelimiter.getBytes());
                for (int j = 0; j < i; j++){
                        currentPart = (BodyPart)parts.elementAt(j);
                        bytesWritten += currentPart.writeTo(outputstream);
                        // release is called on each part right after its bytes are written, before
                        // the next delimiter.
                        currentPart.release();
                        if (j != i - 1)
                                bytesWritten += BodyPart.write(outputstream, partDelimiter.getBytes());
                        else
                                bytesWritten += BodyPart.write(outputstream, closeDelimiter.getBytes());
                }

                return bytesWritten;
        }

        /**
         * computeLength, writeTo and toString need cinitclone to run again after this.
         */
        public static void clears(){
                closeDelimiter = null;
                partDelimiter = null;
                uploadLabel = null;
        }
}
