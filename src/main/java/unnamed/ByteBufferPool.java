package unnamed;

import java.util.Arrays;

/**
 * An {@link Allocator} that pre-allocates a single large piece of memory, and carves it up into
 * individual {@link ByteSlice}s.
 * <p/>
 * 开辟一段内存作为缓存池,在需要的时候通过指向减少分配的消耗
 */
public final class ByteBufferPool implements Allocator {
    public final int pieceSize;
    /**
     * Null when nothing was pre-allocated. Every slice then has its own array.
     */
    public final byte[] backingArray;

    public ByteSlice[] freeBuffers;
    /**
     * Slices handed out and not yet released, including freshly created ones.
     */
    public int allocatedCount;
    public int availableCount;

    /**
     * @param length The length of the individual {@link ByteSlice}s that will be returned
     */
    public ByteBufferPool(int length) {
        this(length, 0);
    }

    /**
     * 1.格式初始化，并开辟了一段内存空间
     * 2.将开辟的内存空间分配给多个buffer
     *
     * @param length The length of the individual {@link ByteSlice}s that will be returned
     * @param initialAllocationCount The number of buffers to pre-allocate.
     */
    public ByteBufferPool(int length, int initialAllocationCount) {
        Assertions.checkArgument(length > 0);
        Assertions.checkArgument(initialAllocationCount >= 0);
        this.pieceSize = length;
        this.availableCount = initialAllocationCount;
        // 100 spare slots absorb releases of extra slices before release has to double the array.
        this.freeBuffers = new ByteSlice[availableCount + 100];
        if (initialAllocationCount > 0) {
            // One shared array, with slice i starting at i * length. For length 4 and count 3,
            // that is 12 bytes at offsets 0, 4 and 8.
            backingArray = new byte[length * initialAllocationCount];
            for (int i = 0; i < initialAllocationCount; i++) {
                freeBuffers[i] = new ByteSlice(backingArray, i * length);
            }
        } else {
            backingArray = null;
        }
    }

    @Override
    public int getPieceSize() {
        return pieceSize;
    }

    @Override
    public synchronized ByteSlice allocate() {
        allocatedCount++;
        ByteSlice result;
        if (availableCount > 0) {
            // Takes from the top of the free stack and clears the slot so the pool holds no stale
            // reference.
            result = freeBuffers[--availableCount];
            freeBuffers[availableCount] = null;
        } else {
            // Pool empty: creates a standalone array of exactly pieceSize.
            result = new ByteSlice(new byte[pieceSize], 0);
        }

        return result;
    }

    @Override
    public synchronized int getAllocatedSize() {
        return allocatedCount * pieceSize;
    }

    /**
     * 等待到分配到的内存不超过指定的值，等待的方式用的是本类作为锁
     *
     * @param limit The limit to trim to.
     * @throws InterruptedException 等待被打断后，抛出的异常
     */
    @Override
    public synchronized void awaitAllocatedAtMost(int limit) throws InterruptedException {
        while (getAllocatedSize() > limit) {
            wait();
        }
    }

    /**
     * 释放空间
     * @param allocation The allocation.
     */
    @Override
    public synchronized void release(ByteSlice allocation) {
        // Only slices of the backing array or arrays of exactly pieceSize may be returned.
        Assertions.checkArgument(allocation.data == backingArray || allocation.data.length == pieceSize);
        allocatedCount--;
        if (availableCount == freeBuffers.length) {
            freeBuffers = Arrays.copyOf(freeBuffers, 2 * freeBuffers.length);
        }

        freeBuffers[availableCount++] = allocation;
        // Wakes threads blocked in awaitAllocatedAtMost.
        notifyAll();
    }

    /**
     * 将空闲的缓存裁剪到sizeLimit以内
     *
     * @param sizeLimit The limit to trim to.
     */
    @Override
    public synchronized void trim(int sizeLimit) {
        // Free slices to keep. For sizeLimit 10, pieceSize 4 and 1 allocated, ceil(10/4) - 1 = 2.
        int targetBufferCount = DataSpecUtil.ceilDivide(sizeLimit, pieceSize) - allocatedCount;
        targetBufferCount = Math.max(0, targetBufferCount);
        if (targetBufferCount >= availableCount) {
            return;
        }

        if (backingArray != null) {
            // We're dealing with a single backing array provided upfront.
            int lowIndex = 0;
            int highIndex = availableCount - 1;
            // Partitions the free stack so backing-array slices sit at the front and standalone
            // ones at the back.
            while (lowIndex <= highIndex) {
                ByteSlice lowBuffer = freeBuffers[lowIndex];
                if (lowBuffer.data == backingArray) {
                    lowIndex++;
                } else {
                    ByteSlice highBuffer = freeBuffers[highIndex];
                    if (highBuffer.data != backingArray) {
                        highIndex--;
                    } else {
                        freeBuffers[lowIndex++] = highBuffer;
                        freeBuffers[highIndex--] = lowBuffer;
                    }
                }
            }

            // Backing-array slices are never dropped, since that would free no memory while the
            // backing array is held.
            targetBufferCount = Math.max(targetBufferCount, lowIndex);
            if (targetBufferCount >= availableCount) {
                // We're already at the limit. This can happen if the buffers before targetBufferCount
                // are backed by the backing array, and those at targetBufferCount and later are not.
                return;
            }
        }

        // Nulling the dropped slots lets the standalone arrays be garbage-collected.
        Arrays.fill(freeBuffers, targetBufferCount, availableCount, null);
        availableCount = targetBufferCount;
    }

}
