package unnamed;

/**
 * A HashSet implementation for objects.
 * <p>
 * This implementation of a HashSet uses linear probing with the backward shift algorithm for
 * removal.
 */
 public final class ObjectHashSet<T> {
   public final float loadFactor;
   public T[] table;
   public int size;
   public int mask;
   public int threshold;
 
   public ObjectHashSet() {
     this(16, 0.75F);
   }
 
   /**
    * Constructs an empty ObjectHashSet with specified initial capacity and load factor.
    *
    * @param initialCapacity The initial capacity of the set.
    * @param loadFactor The percentage of the set which should be filled before it is expanded.
    */
   @SuppressWarnings("unchecked")
   public ObjectHashSet(int initialCapacity, float loadFactor) {
     this.loadFactor = loadFactor;
     // A power-of-two capacity lets mask = capacity - 1 replace a modulo. By default, 16 gives
     // mask 15 and threshold 12.
     int capacity = MathUtils.nextPowerOfTwo(initialCapacity);
     mask = capacity - 1;
     threshold = (int) (capacity * loadFactor);
     table = (T[]) new Object[capacity];
   }
     // Fibonacci hashing with the golden ratio multiplier.
     public static int hash(int h) {
         h *= -1640531527;
         // Folds the high bits into the low ones, because the mask keeps only the low bits.
         return h ^ (h >>> 16);
     }
   /**
    * Inserts a key into the ObjectHashSet if it is not already present.
    *
    * @param key The key to insert.
    */
   @SuppressWarnings("null")
   public boolean add(T key) {
     T[] _map = table;
     int _mask = mask;
     T cur;
       // A null key throws NullPointerException from hashCode().
       int slot = hash(key.hashCode()) & _mask;
     // Check for empty slot.
     if ((cur = _map[slot]) == null) {
       _map[slot] = key;
       // Grows right after the insert that reaches the threshold. With defaults, the 12th add
       // doubles the table to 32.
       if (++size >= threshold) {
         resize();
       }
       return true;
     }
     if (cur.equals(key)) {
       return false; // key already exists in set.
     }
 
     // Probe until we find one.
     while (true) {
       if ((cur = _map[slot = (slot + 1) & _mask]) == null) {
         _map[slot] = key;
         if (++size >= threshold) {
           resize();
         }
         return true;
       }
       if (cur.equals(key)) {
         return false; // key already exists in set.
       }
     }
   }
 
   public void resize() {
     T cur;
     T[] _oldTable = table;
     int oldSize = _oldTable.length;
     int newSize = oldSize << 1;
     final int _newMask = newSize - 1;
     Object[] _newTable = new Object[newSize];
 
     // i counts the entries still to move, so the scan stops after the last one. No equals check
     // is needed because entries are already distinct.
     for (int i = size, j = oldSize; i-- > 0;) {
       while ((cur = _oldTable[--j]) == null) {
         // Advance j to next non-empty slot.
       }
       int slot = hash(cur.hashCode()) & _newMask;
       if (_newTable[slot] != null) {
         while (_newTable[slot = (slot + 1) & _newMask] != null) {
         }
       }
       _newTable[slot] = _oldTable[j];
     }
     mask = _newMask;
     threshold = (int) (newSize * loadFactor);
     table = (T[]) _newTable;
   }
 
   /**
    * Removes a key from the ObjectHashSet, if present.
    *
    * @param key The key to remove.
    */
   public boolean remove(T key) {
     final T[] _table = table;
     final int _mask = mask;
     T cur;
     int slot = hash(key.hashCode()) & _mask;
 
     if ((cur = _table[slot]) == null) {
       // key is not in set.
       return false;
     }
 
     if (cur.equals(key)) {
       // Found it!
       return removeAt(slot, _table, _mask);
     }
 
     while (true) {
       if ((cur = _table[slot = (slot + 1) & _mask]) == null) {
         return false;
       }
       if (cur.equals(key)) {
         // Found it!
         return removeAt(slot, _table, _mask);
       }
     }
   }
 
   /**
    * Backward-shift deletion keeps probe chains unbroken without tombstones, so lookups can still
    * stop at the first null.
    */
   public boolean removeAt(int i, T[] _table, int _mask) {
     size--;
     while (true) {
       int slot, j = i;
       T cur;
       while (true) {
         cur = _table[i = (i + 1) & _mask];
         if (cur == null) {
           _table[j] = null;
           return true;
         }
         slot = hash(cur.hashCode()) & _mask;
         // Shift the entry back into the hole j unless its home slot lies in (j, i].
         if (j <= i) {
           if (j >= slot || slot > i) {
             break;
           }
         } else if (j >= slot && slot > i) {
           break;
         }
       }
       // Moves the entry into the hole. Its old slot i becomes the next hole.
       _table[j] = cur;
     }
   }
 
   public int getSize() {
     return size;
   }
 
   /**
    * Returns the live array. Null slots are empty.
    */
   public Object[] getTable() {
     return table;
   }

}
