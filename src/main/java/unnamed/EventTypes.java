/*
 * A growable list of longs.
 */
package unnamed;

public final class EventTypes {
    private long[] values = new long[8];
    private int size;

    public void add(long value) {
        // When the array is full it doubles, so the ninth add grows capacity from 8 to 16 and
        // copies the first eight values.
        if (size == values.length) {
            long[] grown = new long[size * 2];
            System.arraycopy(values, 0, grown, 0, size);
            values = grown;
        }
        values[size++] = value;
    }

    public long get(int index) {
        return values[index];
    }

    /**
     * Keeps the array and its capacity; later adds overwrite the old values.
     */
    public void clear() {
        size = 0;
    }
}
