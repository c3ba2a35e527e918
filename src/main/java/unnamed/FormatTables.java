/*
 * Builds three FieldTable instances by chained add calls. Each call takes two numbers and a third
 * value that is null, a string, a Long or another table. secondaryTable's first add receives
 * primaryTable, so primaryTable must be built before it.
 */
package unnamed;

public final class FormatTables{
        public static FieldTable primaryTable;
        public static FieldTable secondaryTable;
        public static FieldTable tertiaryTable;

        static{
                Static.regClass(27);
                cinitclone();
        }

        public static void cinitclone(){
                primaryTable = new FieldTable();
                secondaryTable = new FieldTable();
                tertiaryTable = new FieldTable();
                primaryTable.add(281, 2, null).add(537, 3, null).add(537, 4, null).add(537, 5, null).add(537, 6, null).add(537, 7, null).add(537, 8, null);
                secondaryTable.add(283, 1, primaryTable).add(281, 2, null).add(537, 3, "en").add(532, 4, null);
                tertiaryTable.add(277, 1, null).add(537, 2, null).add(537, 3, null).add(537, 4, null).add(533, 5, new Long(0L));
        }

        public static void clears(){
                primaryTable = null;
                secondaryTable = null;
                tertiaryTable = null;
        }
}
