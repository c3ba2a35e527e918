/*
 * Keeps a registry of numeric class ids and dispatches re-initialization and clearing by id. Each
 * participating class passes its own id to regClass from its static initializer. The same id
 * selects that class in cinitclones and clears: 17 for Sensor, 13 for MultipartRequest, 21 for
 * MultipartUpload and 27 for FormatTables. Every Static instance passes the one shared vector of
 * registered ids to its Stack superclass, and the ids in it appear in the order the classes were
 * loaded.
 */
package unnamed;

import com.google.minitube.ui.Sensor;

import java.util.Vector;

import lib.Stack;

public final class Static extends Stack{
        /**
         * Holds Integer ids in registration order. Being static, it is shared by every instance.
         */
        private static Vector staticvector;

        /**
         * Every instance is constructed with the same static vector object, not a new one per
         * instance.
         */
        public Static() {
                super(staticvector);
        }

        static{
                // The vector is created in the static initializer, which runs before the first
                // regClass call can execute, so registration never finds it null.
                Static.staticvector = new Vector();
        }

        /**
         * Duplicates are not filtered, so registering an id twice adds two entries. The int is
         * boxed because Vector stores only objects.
         */
        public static void regClass(int i){
                Static.staticvector.addElement(new Integer(i));
        }

        /**
         * Runs the cinitclone of the class registered under id i, rebuilding that class's static
         * fields. An id with no case reaches the default branch and does nothing. Each case
         * number must equal the argument that class passes to regClass, or the wrong class is
         * rebuilt.
         */
        public final void cinitclones (int i){
                switch (i){
                        case 5: ContentFilterPanel.cinitclone(); break;
                        case 8: ListItem.cinitclone(); break;
                        case 9: HelpLoadTask.cinitclone(); break;
                        case 12: Preconditions.cinitclone(); break;
                        case 13: MultipartRequest.cinitclone(); break;
                        // Sensor.cinitclone reopens the accelerometer and attaches another
                        // listener. It throws RuntimeException when no suitable sensor is found.
                        case 17: Sensor.cinitclone(); break;
                        case 20: UploadEntry.cinitclone(); break;
                        case 21: MultipartUpload.cinitclone(); break;
                        case 22: MathUtil.cinitclone(); break;
                        case 24: GameMidlet.cinitclone(); break;
                        case 25: SettingsPanel.cinitclone(); break;
                        case 27: FormatTables.cinitclone(); break;
                        case 28: ByteArrayPayload.cinitclone(); break;
                        case 31: ErrorLog.cinitclone(); break;
                        case 32: PlaybackBar.cinitclone(); break;
                        case 34: NetworkManager.cinitclone(); break;
                        case 37: EditableItem.cinitclone(); break;
                        default: break;
                }
        }

        /**
         * Uses the same id-to-class mapping as cinitclones, but calls each class's clears, which
         * nulls or zeroes its static fields. Unknown ids are ignored. After clearing, a class's
         * tables stay null until its cinitclone runs again.
         */
        public final void clears (int i){
                switch (i){
                        case 5: ContentFilterPanel.clears(); break;
                        case 8: ListItem.clears(); break;
                        case 9: HelpLoadTask.clears(); break;
                        case 12: Preconditions.clears(); break;
                        case 13: MultipartRequest.clears(); break;
                        case 17: Sensor.clears(); break;
                        case 20: UploadEntry.clears(); break;
                        case 21: MultipartUpload.clears(); break;
                        case 22: MathUtil.clears(); break;
                        case 24: GameMidlet.clears(); break;
                        case 25: SettingsPanel.clears(); break;
                        case 27: FormatTables.clears(); break;
                        case 28: ByteArrayPayload.clears(); break;
                        case 31: ErrorLog.clears(); break;
                        case 32: PlaybackBar.clears(); break;
                        case 34: NetworkManager.clears(); break;
                        case 37: EditableItem.clears(); break;
                        default: break;
                }
        }
}
