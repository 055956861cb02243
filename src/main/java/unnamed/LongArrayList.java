/*
 * A growable list of primitive longs, backed by an array that doubles when full.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    public int size;
    public long[] elements;

    public LongArrayList() {
        this(32);
    }

    public LongArrayList(int initialCapacity) {
        elements = new long[initialCapacity];
    }

    public void add(long value) {
        if (size == elements.length) {
            // Doubles when full: the default 32 becomes 64 on the 33rd add.
            elements = Arrays.copyOf(elements, 2 * size);
        }
        elements[size++] = value;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid size " + index + ", size is " + size);
        }
        return elements[index];
    }

    public int getSize() {
        return size;
    }

    public long[] toArray() {
        // Returns a copy trimmed to size, so spare capacity is not exposed.
        return Arrays.copyOf(elements, size);
    }
}
