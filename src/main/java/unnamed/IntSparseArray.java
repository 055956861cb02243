/*
 * Maps int keys to objects with two parallel arrays whose first size slots stay sorted by key, so
 * lookups and inserts use binary search. A slot holding the DELETED sentinel counts as absent; gc
 * compacts such slots away and clears the garbage flag. Every accessor that takes or returns an
 * index runs gc first when garbage is set, so indexes always count live entries. Arrays grow to
 * sizes chosen by ArrayUtils.idealIntArraySize and keep their capacity on clear.
 */
package unnamed;

import androidx.annotation.Nullable;

public class IntSparseArray<E> implements Cloneable {

    /**
     * A unique object compared by identity, so no stored value can be mistaken for it; put reuses
     * a slot holding it instead of shifting.
     */
    public static final Object DELETED = new Object();

    public boolean garbage = false;

    /**
     * Only the first size entries are meaningful and are in ascending order; keys[i] belongs to
     * values[i].
     */
    public int[] keys;
    public Object[] values;
    public int size;

    public IntSparseArray(int initialCapacity) {
        // Zero capacity uses the shared empty arrays, so the first insert allocates; any other
        // capacity is rounded up by idealIntArraySize.
        if (initialCapacity == 0) {
            keys = ArrayUtils.EMPTY_INTS;
            values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealIntArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

    public IntSparseArray() {
        this(10);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public E get(int key) {
        return getOrDefault(key,null);
    }

    @SuppressWarnings("unchecked")
    public E getOrDefault(int key, E valueDefault) {
        E value = valueDefault;

        int i = ArrayUtils.binarySearch(this.keys, size, key);

        if (i >= 0) {
            value = (E) this.values[i];

            if (value == DELETED)
                value = valueDefault;
        }
        return value;
    }

    /**
     * Compares with == rather than equals, and the returned index matches keyAt and valueAt
     * because gc has already run.
     */
    public int indexOfValue(E value) {
        if (this.garbage)
            gc();

        for (int i = 0; i < size; i++)
            if (values[i] == value)
                return i;

        return -1;
    }

    public int keyAt(int index) {
        if (this.garbage)
            gc();

        return this.keys[index];
    }

    /**
     * Fast path when the key is larger than the last one, e.g. keys [2,5] and append 7 writes at
     * position 2 without searching; append 5 instead goes through put and replaces the value.
     */
    public void append(int key, E value) {
        // keys out of order go through put to keep them sorted
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            put(key, value);
            return;
        }

        // Compacting only when full may free room and avoid growing the arrays.
        if (garbage && this.size >= this.keys.length)
            gc();

        int pos = this.size;
        if (pos >= this.keys.length) {
            int n = ArrayUtils.idealIntArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

            this.keys = nkeys;
            this.values = nvalues;
        }

        this.keys[pos] = key;
        this.values[pos] = value;
        this.size = pos + 1;
    }

    public void put(int key, E value) {
        // A negative result is the bitwise complement of the insertion point.
        int i = ArrayUtils.binarySearch(this.keys, this.size, key);

        if (i >= 0) {
            this.values[i] = value;
        } else {
            // For keys [2,5,9] and key 6 the search returns ~2, so i becomes 2.
            i = ~i;

            // A DELETED slot at the insertion point can take the new key directly, since the key
            // lies between its neighbours and order is kept.
            if (i < size && this.values[i] == DELETED) {
                this.keys[i] = key;
                this.values[i] = value;
                return;
            }

            if (garbage && this.size >= this.keys.length) {
                // gc moves entries, so the insertion point found earlier is stale and is searched
                // again.
                gc();
                i = ~ArrayUtils.binarySearch(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                int n = ArrayUtils.idealIntArraySize(this.size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            // Shifts the tail right by one to open slot i.
            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            this.size++;
        }
    }

    public int size() {
        // Compacts first so the count excludes DELETED slots.
        if(garbage)
            gc();

        return this.size;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (this.garbage)
            gc();

        return (E) values[index];
    }

    @Override
    public String toString() {
        // size() runs gc, so the loop can use the field this.size as the live count; a value equal
        // to the map itself is printed as a label to avoid endless recursion.
        if (size() <= 0) return "{}";

        // Reserves about 28 characters per entry.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) buffer.append(", ");
            buffer.append(keyAt(i));
            buffer.append('=');
            E value = valueAt(i);
            if (value != this) buffer.append(value);
            else buffer.append("(this Map)");
        }

        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Two-index compaction that keeps key order; moved-from value slots are nulled so their
     * objects can be collected, while keys past the new size are left as they were.
     */
    public final void gc() {
        int nextPos = 0;
        int n = this.size;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != nextPos) {
                    keys[nextPos] = keys[i];
                    values[nextPos] = val;
                    values[i] = null;
                }

                nextPos++;
            }
        }

        this.garbage = false;
        this.size = nextPos;
    }
    /**
     * Only values are nulled; keys stay in place but sit beyond size, and both arrays keep their
     * capacity.
     */
    public void clear() {
        int n = this.size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++)
            values[i] = null;

        this.size = 0;
        this.garbage = false;
    }

    /**
     * The arrays are cloned so inserts on either copy stay independent, but the value objects
     * themselves are shared between the two.
     */
    @SuppressWarnings("unchecked")
    @Override
    public IntSparseArray<E> clone() {
        try {
            IntSparseArray<E> clone = (IntSparseArray<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

}
