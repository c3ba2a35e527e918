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
         * fields. Ids outside 0 to 37 reach the default branch and do nothing. Each case number
         * must equal the argument that class passes to regClass, or the wrong class is rebuilt.
         */
        public final void cinitclones (int i){
                switch (i){
                        case 0: RegisteredClass0.cinitclone(); break;
                        case 1: RegisteredClass1.cinitclone(); break;
                        case 2: RegisteredClass2.cinitclone(); break;
                        case 3: RegisteredClass3.cinitclone(); break;
                        case 4: RegisteredClass4.cinitclone(); break;
                        case 5: RegisteredClass5.cinitclone(); break;
                        case 6: RegisteredClass6.cinitclone(); break;
                        case 7: RegisteredClass7.cinitclone(); break;
                        case 8: RegisteredClass8.cinitclone(); break;
                        case 9: RegisteredClass9.cinitclone(); break;
                        case 10: RegisteredClass10.cinitclone(); break;
                        case 11: RegisteredClass11.cinitclone(); break;
                        case 12: Preconditions.cinitclone(); break;
                        case 13: MultipartRequest.cinitclone(); break;
                        case 14: RegisteredClass14.cinitclone(); break;
                        case 15: RegisteredClass15.cinitclone(); break;
                        case 16: RegisteredClass16.cinitclone(); break;
                        // Sensor.cinitclone reopens the accelerometer and attaches another
                        // listener. It throws RuntimeException when no suitable sensor is found.
                        case 17: Sensor.cinitclone(); break;
                        case 18: RegisteredClass18.cinitclone(); break;
                        case 19: RegisteredClass19.cinitclone(); break;
                        case 20: UploadEntry.cinitclone(); break;
                        case 21: MultipartUpload.cinitclone(); break;
                        case 22: MathUtil.cinitclone(); break;
                        case 23: RegisteredClass23.cinitclone(); break;
                        case 24: RegisteredClass24.cinitclone(); break;
                        case 25: RegisteredClass25.cinitclone(); break;
                        case 26: RegisteredClass26.cinitclone(); break;
                        case 27: FormatTables.cinitclone(); break;
                        case 28: ByteArrayPayload.cinitclone(); break;
                        case 29: RegisteredClass29.cinitclone(); break;
                        case 30: RegisteredClass30.cinitclone(); break;
                        case 31: RegisteredClass31.cinitclone(); break;
                        case 32: RegisteredClass32.cinitclone(); break;
                        case 33: RegisteredClass33.cinitclone(); break;
                        case 34: RegisteredClass34.cinitclone(); break;
                        case 35: RegisteredClass35.cinitclone(); break;
                        case 36: RegisteredClass36.cinitclone(); break;
                        case 37: RegisteredClass37.cinitclone(); break;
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
                        case 0: RegisteredClass0.clears(); break;
                        case 1: RegisteredClass1.clears(); break;
                        case 2: RegisteredClass2.clears(); break;
                        case 3: RegisteredClass3.clears(); break;
                        case 4: RegisteredClass4.clears(); break;
                        case 5: RegisteredClass5.clears(); break;
                        case 6: RegisteredClass6.clears(); break;
                        case 7: RegisteredClass7.clears(); break;
                        case 8: RegisteredClass8.clears(); break;
                        case 9: RegisteredClass9.clears(); break;
                        case 10: RegisteredClass10.clears(); break;
                        case 11: RegisteredClass11.clears(); break;
                        case 12: Preconditions.clears(); break;
                        case 13: MultipartRequest.clears(); break;
                        case 14: RegisteredClass14.clears(); break;
                        case 15: RegisteredClass15.clears(); break;
                        case 16: RegisteredClass16.clears(); break;
                        case 17: Sensor.clears(); break;
                        case 18: RegisteredClass18.clears(); break;
                        case 19: RegisteredClass19.clears(); break;
                        case 20: UploadEntry.clears(); break;
                        case 21: MultipartUpload.clears(); break;
                        case 22: MathUtil.clears(); break;
                        case 23: RegisteredClass23.clears(); break;
                        case 24: RegisteredClass24.clears(); break;
                        case 25: RegisteredClass25.clears(); break;
                        case 26: RegisteredClass26.clears(); break;
                        case 27: FormatTables.clears(); break;
                        case 28: ByteArrayPayload.clears(); break;
                        case 29: RegisteredClass29.clears(); break;
                        case 30: RegisteredClass30.clears(); break;
                        case 31: RegisteredClass31.clears(); break;
                        case 32: RegisteredClass32.clears(); break;
                        case 33: RegisteredClass33.clears(); break;
                        case 34: RegisteredClass34.clears(); break;
                        case 35: RegisteredClass35.clears(); break;
                        case 36: RegisteredClass36.clears(); break;
                        case 37: RegisteredClass37.clears(); break;
                        default: break;
                }
        }
}
