/*
 * An append-only buffer made of fixed-size Object blocks chained through one extra slot each. add
 * fills the tail block and links a new one when it is full. containsMatch and forEachWhile walk
 * from head through the links, ending a block's scan at its first empty slot and stopping early
 * when the callback says to.
 */
package unnamed;

import io.reactivex.internal.util.NotificationLite;

public class LinkedArrayBuffer<T> {

    public final int blockSize;
    public final Object[] head;
    public Object[] tail;
    /**
     * Counts items in the tail block only, not in the whole buffer; it resets each time a new
     * block is linked.
     */
    public int size;

    public LinkedArrayBuffer(int i) {
        this.blockSize = i;

        //init list size is capacity + 1; the last slot links to the next block.
        this.head = new Object[i + 1];
        this.tail = this.head;
    }

    public void add(T t) {
        int i = this.blockSize;
        int size = this.size;
        //        当前块已满时，新建一个块
        if (size == i) {
            // Example with blockSize 2: the third add finds size 2, links a new block into
            // tail[2], stores the item at index 0 of that block and leaves size at 1.
            Object[] block = new Object[(i + 1)];
            //            把新块挂到原tail的最后一个位置
            this.tail[i] = block;
            //            然后在把新跟赋值  给  tail
            this.tail = block;
            size = 0;
        }
        //        把元素赋值给空位置。
        this.tail[size] = t;
        //        更新size
        this.size = size + 1;
    }

    public void setFirst(T t) {
        // Leaves size unchanged, so on an empty buffer the next add overwrites this slot.
        this.head[0] = t;
    }

    public <U> boolean containsMatch(RxObserver<? super U> rxObserver) {
        Object[] block = this.head;
        int i = this.blockSize;
        int index = 0;
        while (block != null) {
            while (index < i) {
                Object item = block[index];
                if (item == null) {
                    break;
                }
                // acceptFull delivers the stored notification to the observer and returns true for
                // a terminal one, which ends the scan.
                if (NotificationLite.acceptFull(item, rxObserver)) {
                    return true;
                }
                index++;
            }
            // the last slot holds the next block
            block = (Object[]) block[i];
            index = 0;
        }
        return false;
    }

    public void forEachWhile(ItemPredicate<? super T> itemPredicate) {
        Object[] block = this.head;
        int i = this.blockSize;
        while (block != null) {
            for (int index = 0; index < i; index++) {
                Object item = block[index];
                if (item == null) {
                    break;
                } else if (itemPredicate.test((T) item)) {
                    return;
                }
            }
            block = (Object[]) block[i];
        }
    }

    public interface ItemPredicate<T> extends io.reactivex.functions.Predicate<T> {

        @Override
        boolean test(T t);
    }
}
