package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * A queue of media samples. Sample bytes are kept in slices taken from an {@link Allocator}; each
 * committed sample is described by its time, flags, size and the position of its bytes among all
 * bytes ever appended.
 */
public final class SampleQueue {

    private final Allocator allocator;
    private final int allocationLength;
    private final LinkedList<ByteSlice> dataQueue = new LinkedList<>();

    // Sample metadata, in a circular queue of parallel arrays.
    private int capacity = 1000;
    private long[] offsets = new long[capacity];
    private int[] sizes = new int[capacity];
    private int[] flags = new int[capacity];
    private long[] timesUs = new long[capacity];
    private byte[][] encryptionKeys = new byte[capacity][];
    private int queueSize;
    private int absoluteReadIndex;
    private int relativeReadIndex;
    private int relativeWriteIndex;

    private long totalBytesDropped;
    private long totalBytesWritten;
    private ByteSlice lastAllocation;
    private int lastAllocationOffset;

    public SampleQueue(Allocator allocator) {
        this.allocator = allocator;
        allocationLength = allocator.getPieceSize();
        lastAllocationOffset = allocationLength;
    }

    /** Drops every sample and gives all slices back to the allocator. */
    public void clear() {
        absoluteReadIndex = 0;
        relativeReadIndex = 0;
        relativeWriteIndex = 0;
        queueSize = 0;
        while (!dataQueue.isEmpty()) {
            allocator.release(dataQueue.remove());
        }
        totalBytesDropped = 0;
        totalBytesWritten = 0;
        lastAllocation = null;
        lastAllocationOffset = allocationLength;
    }

    /** Returns the index that the next committed sample will have. */
    public int getWriteIndex() {
        return absoluteReadIndex + queueSize;
    }

    /** Returns the index of the next sample to be read. */
    public int getReadIndex() {
        return absoluteReadIndex;
    }

    /** Returns the number of bytes appended so far. */
    public long getWritePosition() {
        return totalBytesWritten;
    }

    /**
     * Drops the samples from index {@code discardFromIndex} on, and their bytes. The index must lie
     * between the read index and the write index.
     */
    public void discardUpstream(int discardFromIndex) {
        int discardCount = getWriteIndex() - discardFromIndex;
        Assertions.checkArgument(0 <= discardCount && discardCount <= queueSize);
        if (discardCount == 0) {
            return;
        }
        queueSize -= discardCount;
        relativeWriteIndex = (relativeWriteIndex + capacity - discardCount) % capacity;
        // The bytes written from the first dropped sample on go too.
        dropUpstreamFrom(offsets[relativeWriteIndex]);
    }

    /**
     * Fills the time, size and flags of {@code holder} from the next sample without reading it.
     * Returns false when no sample is queued.
     */
    public boolean peekSample(DecoderInputBuffer2 holder) {
        if (queueSize == 0) {
            return false;
        }
        holder.timeUs = timesUs[relativeReadIndex];
        holder.size = sizes[relativeReadIndex];
        holder.flags = flags[relativeReadIndex];
        return true;
    }

    /** Drops the next sample. */
    public void skipSample() {
        dropDownstreamTo(moveToNextSample());
    }

    /**
     * Reads the next sample into {@code holder}: its bytes go to the data buffer, grown as needed.
     * Returns false when no sample is queued.
     */
    public boolean readSample(DecoderInputBuffer2 holder) {
        if (!peekSample(holder)) {
            return false;
        }
        byte[] encryptionKey = encryptionKeys[relativeReadIndex];
        if (encryptionKey != null) {
            holder.bufferInfo.key = encryptionKey;
        }
        holder.ensureCapacity(holder.size);
        readData(offsets[relativeReadIndex], holder.data, holder.size);
        dropDownstreamTo(moveToNextSample());
        return true;
    }

    /**
     * Drops the samples before the last keyframe at or before {@code timeUs}. Returns false, and
     * drops nothing, when no queued keyframe fits or {@code timeUs} lies beyond the last sample.
     */
    public boolean advanceTo(long timeUs) {
        if (queueSize == 0 || timeUs < timesUs[relativeReadIndex]) {
            return false;
        }
        int lastWriteIndex = (relativeWriteIndex == 0 ? capacity : relativeWriteIndex) - 1;
        if (timeUs > timesUs[lastWriteIndex]) {
            return false;
        }
        int sampleCount = 0;
        int sampleCountToKeyframe = -1;
        int searchIndex = relativeReadIndex;
        while (searchIndex != relativeWriteIndex) {
            if (timesUs[searchIndex] > timeUs) {
                break;
            } else if ((flags[searchIndex] & 1) != 0) {
                sampleCountToKeyframe = sampleCount;
            }
            searchIndex = (searchIndex + 1) % capacity;
            sampleCount++;
        }
        if (sampleCountToKeyframe == -1) {
            return false;
        }
        queueSize -= sampleCountToKeyframe;
        relativeReadIndex = (relativeReadIndex + sampleCountToKeyframe) % capacity;
        absoluteReadIndex += sampleCountToKeyframe;
        dropDownstreamTo(offsets[relativeReadIndex]);
        return true;
    }

    /**
     * Appends up to {@code length} bytes read from {@code input}. Returns the number appended, or
     * -1 when the input has ended and {@code allowEndOfInput} is true.
     */
    public int appendFromInput(ByteReader input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        length = prepareForAppend(length);
        int bytesAppended = input.read(lastAllocation.data,
                lastAllocation.toAbsolute(lastAllocationOffset), length);
        return afterAppend(bytesAppended, allowEndOfInput);
    }

    /**
     * Appends up to {@code length} bytes read from {@code dataSource}. Returns the number appended,
     * or -1 when the source has ended and {@code allowEndOfInput} is true.
     */
    public int appendFromSource(DataSource3 dataSource, int length, boolean allowEndOfInput)
            throws IOException {
        length = prepareForAppend(length);
        int bytesAppended = dataSource.read(lastAllocation.data,
                lastAllocation.toAbsolute(lastAllocationOffset), length);
        return afterAppend(bytesAppended, allowEndOfInput);
    }

    /** Appends the next {@code length} bytes of {@code buffer}. */
    public void appendData(ParsableByteArray2 buffer, int length) {
        while (length > 0) {
            int thisAppendLength = prepareForAppend(length);
            buffer.readBytes(lastAllocation.data, lastAllocation.toAbsolute(lastAllocationOffset),
                    thisAppendLength);
            lastAllocationOffset += thisAppendLength;
            totalBytesWritten += thisAppendLength;
            length -= thisAppendLength;
        }
    }

    /**
     * Adds a sample whose {@code size} bytes were appended from byte {@code position} on.
     *
     * @param encryptionKey the key of an encrypted sample, or null
     */
    public void commitSample(long timeUs, int sampleFlags, long position, int size,
                             byte[] encryptionKey) {
        timesUs[relativeWriteIndex] = timeUs;
        offsets[relativeWriteIndex] = position;
        sizes[relativeWriteIndex] = size;
        flags[relativeWriteIndex] = sampleFlags;
        encryptionKeys[relativeWriteIndex] = encryptionKey;
        queueSize++;
        if (queueSize == capacity) {
            growMetadata();
        } else {
            relativeWriteIndex = (relativeWriteIndex + 1) % capacity;
        }
    }

    private void growMetadata() {
        // The queue is full, so it runs from relativeReadIndex round to just before it.
        int newCapacity = capacity + 1000;
        int beforeWrap = capacity - relativeReadIndex;
        offsets = unwrap(offsets, new long[newCapacity], beforeWrap);
        timesUs = unwrap(timesUs, new long[newCapacity], beforeWrap);
        sizes = unwrap(sizes, new int[newCapacity], beforeWrap);
        flags = unwrap(flags, new int[newCapacity], beforeWrap);
        byte[][] newKeys = new byte[newCapacity][];
        System.arraycopy(encryptionKeys, relativeReadIndex, newKeys, 0, beforeWrap);
        System.arraycopy(encryptionKeys, 0, newKeys, beforeWrap, relativeReadIndex);
        encryptionKeys = newKeys;
        relativeReadIndex = 0;
        relativeWriteIndex = capacity;
        queueSize = capacity;
        capacity = newCapacity;
    }

    private <T> T unwrap(T source, T target, int beforeWrap) {
        System.arraycopy(source, relativeReadIndex, target, 0, beforeWrap);
        System.arraycopy(source, 0, target, beforeWrap, relativeReadIndex);
        return target;
    }

    /** Moves past the read sample and returns the position of the next sample's bytes. */
    private long moveToNextSample() {
        queueSize--;
        int lastReadIndex = relativeReadIndex;
        relativeReadIndex = (relativeReadIndex + 1) % capacity;
        absoluteReadIndex++;
        return queueSize > 0 ? offsets[relativeReadIndex]
                : sizes[lastReadIndex] + offsets[lastReadIndex];
    }

    /** Copies {@code length} bytes from {@code absolutePosition} on into {@code target}. */
    private void readData(long absolutePosition, ByteBuffer target, int length) {
        int remaining = length;
        while (remaining > 0) {
            dropDownstreamTo(absolutePosition);
            int positionInAllocation = (int) (absolutePosition - totalBytesDropped);
            int toCopy = Math.min(remaining, allocationLength - positionInAllocation);
            ByteSlice allocation = dataQueue.peek();
            target.put(allocation.data, allocation.toAbsolute(positionInAllocation), toCopy);
            absolutePosition += toCopy;
            remaining -= toCopy;
        }
    }

    /** Gives back the slices that hold only bytes before {@code absolutePosition}. */
    private void dropDownstreamTo(long absolutePosition) {
        int relativePosition = (int) (absolutePosition - totalBytesDropped);
        int allocationIndex = relativePosition / allocationLength;
        for (int i = 0; i < allocationIndex; i++) {
            allocator.release(dataQueue.remove());
            totalBytesDropped += allocationLength;
        }
    }

    /** Drops the bytes from {@code absolutePosition} on. */
    private void dropUpstreamFrom(long absolutePosition) {
        int relativePosition = (int) (absolutePosition - totalBytesDropped);
        int allocationIndex = relativePosition / allocationLength;
        int allocationOffset = relativePosition % allocationLength;
        // Slices past the one holding the position go; so does that one if the position starts it.
        int allocationDiscardCount = dataQueue.size() - allocationIndex - 1;
        if (allocationOffset == 0) {
            allocationDiscardCount++;
        }
        for (int i = 0; i < allocationDiscardCount; i++) {
            allocator.release(dataQueue.removeLast());
        }
        lastAllocation = dataQueue.peekLast();
        lastAllocationOffset = allocationOffset == 0 ? allocationLength : allocationOffset;
        totalBytesWritten = absolutePosition;
    }

    /** Makes room for at least one byte and returns how many of {@code length} fit. */
    private int prepareForAppend(int length) {
        if (lastAllocationOffset == allocationLength) {
            lastAllocationOffset = 0;
            lastAllocation = allocator.allocate();
            dataQueue.add(lastAllocation);
        }
        return Math.min(length, allocationLength - lastAllocationOffset);
    }

    private int afterAppend(int bytesAppended, boolean allowEndOfInput) throws EOFException {
        if (bytesAppended == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        lastAllocationOffset += bytesAppended;
        totalBytesWritten += bytesAppended;
        return bytesAppended;
    }
}
