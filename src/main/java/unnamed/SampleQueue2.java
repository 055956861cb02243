/*
 * Keeps per-sample metadata (timestamp, flags, byte offset and size, crypto info, format, source
 * id) in parallel circular arrays, with a read cursor and removal from either end.
 * relativeStartIndex is the slot of the oldest sample, writeIndex and readIndex count samples from
 * it, and getRelativeIndex turns such counts into slots. absoluteStartIndex adds the samples
 * dropped from the front. A format must be set with setUpstreamFormat before appendSample, which
 * grows the arrays by 1000 when full. Flag bit 1 marks a keyframe, which search and discard logic
 * key on.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Util;

public final class SampleQueue2 {
    public static final class SampleInfo {
        public long offset;
        public int size;
        public TrackOutput2.CryptoInfo cryptoInfo;
    }

    /**
     * Samples removed from the front since the last reset; adding it to readIndex or writeIndex
     * gives indices that stay fixed as the front moves.
     */
    public int absoluteStartIndex;
    public long largestDiscardedTimestampUs;
    public long largestQueuedTimestampUs;
    public boolean upstreamFormatRequired;
    /**
     * While true, appendSample drops every sample lacking flag bit 1, so the queue starts at a
     * keyframe.
     */
    public boolean upstreamKeyframeRequired;

    /**
     * Offset from the oldest sample to the next one read returns; equal to writeIndex when nothing
     * is unread.
     */
    public int readIndex;
    public int relativeStartIndex;
    public int capacity;

    public Format upstreamFormat;
    public TrackOutput2.CryptoInfo[] cryptoInfos;
    public Format[] formats;
    public int[] flags;
    public long[] offsets;
    public int[] sizes;
    public int[] sourceIds;
    public long[] timestamps;

    public int writeIndex;
    public int sourceId;

    public SampleQueue2() {
        capacity = 1000;
        sourceIds = new int[capacity];
        offsets = new long[capacity];
        timestamps = new long[capacity];
        flags = new int[capacity];
        sizes = new int[capacity];
        cryptoInfos = new TrackOutput2.CryptoInfo[capacity];
        formats = new Format[capacity];
        largestDiscardedTimestampUs = Long.MIN_VALUE;
        largestQueuedTimestampUs = Long.MIN_VALUE;
        upstreamFormatRequired = true;
        upstreamKeyframeRequired = true;
    }

    // Returns the offset of the last matching sample at or before timeUs, or -1 if there is none.
    public final int findSampleIndex(int index, int length, long timeUs, boolean keyframesOnly) {
        int i = -1;
        int j = 0;
        // The scan stops at the first sample later than timeUs, so i is the last match before it.
        // Example: timestamps 0, 10, 20, 30, keyframes at 0 and 20, timeUs 25 with keyframesOnly
        // gives 2.
        while (j < length && timestamps[index] <= timeUs) {
            if (!keyframesOnly || (flags[index] & 1) != 0) {
                i = j;
            }
            index++;
            if (index == capacity) {
                index = 0;
            }
            j++;
        }
        return i;
    }

    /**
     * Drops discardCount samples from the front and returns the byte offset where the remaining
     * data starts; the count must not exceed writeIndex.
     */
    public final long discardFront(final int discardCount) {
        // Measured before the start moves, because getLargestTimestamp counts from
        // relativeStartIndex.
        largestDiscardedTimestampUs = Math.max(largestDiscardedTimestampUs, getLargestTimestamp(discardCount));
        writeIndex -= discardCount;
        absoluteStartIndex += discardCount;
        relativeStartIndex += discardCount;
        if (relativeStartIndex >= capacity) {
            relativeStartIndex -= capacity;
        }
        readIndex -= discardCount;
        if (readIndex < 0) {
            readIndex = 0;
        }
        if (writeIndex == 0) {
            // With nothing left, the slot just before the new start holds the last dropped sample,
            // so its offset plus size is the byte just past it; start 0 wraps to capacity - 1.
            int index = relativeStartIndex == 0 ? (capacity - 1) : (relativeStartIndex - 1);
            return offsets[index] + sizes[index];
        }
        return offsets[relativeStartIndex];
    }

    /**
     * Scans the first length samples backward from the last, stopping after the first keyframe
     * met, so earlier samples are never examined. Example: timestamps 0, 40, 20 with bit 1 only on
     * 40 and length 3 gives 40.
     */
    public final long getLargestTimestamp(final int length) {
        if (length == 0) {
            return Long.MIN_VALUE;
        }
        long largestTimestamp = Long.MIN_VALUE;
        int index = getRelativeIndex(length - 1);
        int i = 0;
        while (i < length) {
            largestTimestamp = Math.max(largestTimestamp, timestamps[index]);
            if ((flags[index] & 1) != 0) {
                break;
            }
            index--;
            if (index == -1) {
                index = capacity - 1;
            }
            i++;
        }
        return largestTimestamp;
    }

    /**
     * One subtraction suffices because offsets stay below capacity. Example: capacity 1000, start
     * 990, offset 15 gives slot 5.
     */
    public final int getRelativeIndex(final int offset) {
        int relativeIndex = relativeStartIndex + offset;
        return relativeIndex >= capacity ? relativeIndex - capacity : relativeIndex;
    }

    /**
     * Moves the read cursor to the last matching sample at or before timeUs and returns how many
     * were skipped, or -1 with the cursor unchanged.
     */
    public synchronized int advanceTo(long timeUs, boolean toKeyframe, boolean allowTimeBeyondBuffer) {
        int relativeReadIndex = getRelativeIndex(readIndex);
        if (hasNextSample() && timeUs >= timestamps[relativeReadIndex]) {
            if (timeUs > largestQueuedTimestampUs && !allowTimeBeyondBuffer) {
                return -1;
            }

            // Only unread samples are searched, so the offset counts from readIndex; 0 means the
            // current sample already matches.
            int offset = findSampleIndex(relativeReadIndex, writeIndex - readIndex, timeUs, toKeyframe);
            if (offset == -1) {
                return -1;
            }
            readIndex += offset;
            return offset;
        }
        return -1;
    }

    public synchronized int advanceToEnd() {
        int skipCount = writeIndex - readIndex;
        readIndex = writeIndex;
        return skipCount;
    }

    /**
     * Removes newest samples with timestamps at or after timeUs, never any already read, and
     * returns whether the cut could reach timeUs.
     */
    public synchronized boolean discardTo(long timeUs) {
        if (writeIndex == 0) {
            return timeUs > largestDiscardedTimestampUs;
        } else if (Math.max(largestDiscardedTimestampUs, getLargestTimestamp(readIndex)) >= timeUs) {
            return false;
        } else {
            // The scan walks back from the newest sample while timestamps are at or after timeUs,
            // but never below readIndex, so discardCount ends as the number of samples kept.
            int discardCount = writeIndex;
            int relativeSampleIndex = getRelativeIndex(writeIndex - 1);
            while (discardCount > readIndex && timestamps[relativeSampleIndex] >= timeUs) {
                discardCount--;
                relativeSampleIndex--;
                if (relativeSampleIndex == -1) {
                    relativeSampleIndex = capacity - 1;
                }
            }
            discardUpstream(absoluteStartIndex + discardCount);
            return true;
        }
    }

    /**
     * Returns -4 after filling buffer with the next sample or flagging end of stream, -5 after
     * placing a format in formatHolder, and -3 when nothing is available. A format is reported
     * first whenever formatRequired is set or it differs by reference from the one passed in.
     */
    public synchronized int read(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired, boolean loadingFinished, final Format format, SampleInfo sampleInfo) {
        if (!hasNextSample()) {
            if (loadingFinished) {
                buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
                return -4;
            }
            Format upstreamFormat = this.upstreamFormat;
            if (upstreamFormat != null && (formatRequired || upstreamFormat != format)) {
                formatHolder.format = upstreamFormat;
                return -5;
            }
            return -3;
        } else {
            int relativeReadIndex = getRelativeIndex(readIndex);
            if (formatRequired || formats[relativeReadIndex] != format) {
                formatHolder.format = formats[relativeReadIndex];
                return -5;
            } else if (buffer.data == null) {
                // Without a data array the sample stays unread.
                return -3;
            } else {
                buffer.timeUs = timestamps[relativeReadIndex];
                buffer.setFlags(flags[relativeReadIndex]);
                sampleInfo.size = sizes[relativeReadIndex];
                sampleInfo.offset = offsets[relativeReadIndex];
                sampleInfo.cryptoInfo = cryptoInfos[relativeReadIndex];
                readIndex++;
                return -4;
            }
        }
    }

    public synchronized void appendSample(long timeUs, int flags, long offset, int size, TrackOutput2.CryptoInfo cryptoInfo) {
        if (upstreamKeyframeRequired) {
            if ((flags & 1) == 0) {
                return;
            }
            upstreamKeyframeRequired = false;
        }
        // Throws when the last setUpstreamFormat call passed null, or no format was set since
        // construction or a format reset.
        Assertions.checkState(!upstreamFormatRequired);
        updateLargestQueuedTimestampUs(timeUs);
        int relativeEndIndex = getRelativeIndex(writeIndex);
        timestamps[relativeEndIndex] = timeUs;
        offsets[relativeEndIndex] = offset;
        sizes[relativeEndIndex] = size;
        this.flags[relativeEndIndex] = flags;
        cryptoInfos[relativeEndIndex] = cryptoInfo;
        formats[relativeEndIndex] = upstreamFormat;
        sourceIds[relativeEndIndex] = sourceId;
        writeIndex++;
        if (writeIndex == capacity) {
            // Grow the circular buffers, unrolling them so they start at index 0.
            final int newCapacity = capacity + 1000;
            final int[] newSourceIds = new int[newCapacity];
            final long[] newOffsets = new long[newCapacity];
            final long[] newTimestamps = new long[newCapacity];
            final int[] newFlags = new int[newCapacity];
            final int[] newSizes = new int[newCapacity];
            final TrackOutput2.CryptoInfo[] newCryptoInfos = new TrackOutput2.CryptoInfo[newCapacity];
            final Format[] newFormats = new Format[newCapacity];
            // The oldest samples run from relativeStartIndex to the array end, the rest wrapped to
            // slot 0. Example: capacity 1000 and start 300 move slots 300..999 to 0..699 and slots
            // 0..299 to 700..999.
            final int beforeWrap = capacity - relativeStartIndex;
            System.arraycopy(offsets, relativeStartIndex, newOffsets, 0, beforeWrap);
            System.arraycopy(timestamps, relativeStartIndex, newTimestamps, 0, beforeWrap);
            System.arraycopy(this.flags, relativeStartIndex, newFlags, 0, beforeWrap);
            System.arraycopy(sizes, relativeStartIndex, newSizes, 0, beforeWrap);
            System.arraycopy(cryptoInfos, relativeStartIndex, newCryptoInfos, 0, beforeWrap);
            System.arraycopy(formats, relativeStartIndex, newFormats, 0, beforeWrap);
            System.arraycopy(sourceIds, relativeStartIndex, newSourceIds, 0, beforeWrap);
            int afterWrap = relativeStartIndex;
            System.arraycopy(offsets, 0, newOffsets, beforeWrap, afterWrap);
            System.arraycopy(timestamps, 0, newTimestamps, beforeWrap, afterWrap);
            System.arraycopy(this.flags, 0, newFlags, beforeWrap, afterWrap);
            System.arraycopy(sizes, 0, newSizes, beforeWrap, afterWrap);
            System.arraycopy(cryptoInfos, 0, newCryptoInfos, beforeWrap, afterWrap);
            System.arraycopy(formats, 0, newFormats, beforeWrap, afterWrap);
            System.arraycopy(sourceIds, 0, newSourceIds, beforeWrap, afterWrap);
            offsets = newOffsets;
            timestamps = newTimestamps;
            this.flags = newFlags;
            sizes = newSizes;
            cryptoInfos = newCryptoInfos;
            formats = newFormats;
            sourceIds = newSourceIds;
            relativeStartIndex = 0;
            // All old samples remain, now at slots 0 to capacity - 1; readIndex is already an
            // offset from the start and needs no change.
            writeIndex = capacity;
            capacity = newCapacity;
        }
    }

    public synchronized void updateLargestQueuedTimestampUs(long timeUs) {
        largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, timeUs);
    }

    /**
     * Drops front samples before the last one at or before timeUs (a keyframe if toKeyframe),
     * returning the new starting byte offset or -1. Example: timestamps 0, 10, 20 and timeUs 15
     * find index 1, so only the sample at 0 goes.
     */
    public synchronized long discardSamplesTo(long timeUs, boolean toKeyframe, boolean stopAtReadPosition) {
        if (writeIndex == 0 || timeUs < timestamps[relativeStartIndex]) {
            return -1;
        }
        // With stopAtReadPosition and unread samples left, the search ends at the sample at
        // readIndex.
        int searchLength = (stopAtReadPosition && readIndex != writeIndex) ? (readIndex + 1) : writeIndex;
        int discardCount = findSampleIndex(relativeStartIndex, searchLength, timeUs, toKeyframe);
        if (discardCount == -1) {
            return -1;
        }
        return discardFront(discardCount);
    }

    /**
     * Removes newest samples so getWriteIndex equals fromIndex, returning the byte past the last
     * one kept, or 0 when none remain; removing read samples fails the assertion.
     */
    public long discardUpstream(final int fromIndex) {
        final int discardCount = getWriteIndex() - fromIndex;
        Assertions.checkArgument(discardCount >= 0 && discardCount <= writeIndex - readIndex);
        writeIndex -= discardCount;
        // Recomputed from what remains, never falling below the largest timestamp dropped from the
        // front.
        largestQueuedTimestampUs = Math.max(largestDiscardedTimestampUs, getLargestTimestamp(writeIndex));
        if (writeIndex == 0) {
            return 0;
        }
        int relativeLastWriteIndex = getRelativeIndex(writeIndex - 1);
        return offsets[relativeLastWriteIndex] + sizes[relativeLastWriteIndex];
    }

    /**
     * Returns true only when a non-null format differs by equals from the current one; null marks
     * a format as required without clearing it.
     */
    public synchronized boolean setUpstreamFormat(final Format format) {
        if (format == null) {
            upstreamFormatRequired = true;
            return false;
        }
        upstreamFormatRequired = false;
        if (Util.areEqual(format, upstreamFormat)) {
            return false;
        }
        upstreamFormat = format;
        return true;
    }

    /**
     * Only counters are reset; old array contents stay but are unreachable. The upstream format
     * survives unless resetUpstreamFormat is set.
     */
    public void reset(boolean resetUpstreamFormat) {
        writeIndex = 0;
        absoluteStartIndex =  0;
        relativeStartIndex = 0;
        readIndex = 0;
        upstreamKeyframeRequired = true;
        largestDiscardedTimestampUs = Long.MIN_VALUE;
        largestQueuedTimestampUs = Long.MIN_VALUE;
        if (resetUpstreamFormat) {
            upstreamFormat = null;
            upstreamFormatRequired = true;
        }
    }

    public synchronized long discardAll() {
        if (writeIndex == 0) {
            return -1;
        }
        return discardFront(writeIndex);
    }

    public synchronized void rewind() {
        readIndex = 0;
    }

    public synchronized long getLargestQueuedTimestampUs() {
        return largestQueuedTimestampUs;
    }

    public int getReadIndex() {
        return absoluteStartIndex + readIndex;
    }

    public synchronized Format getUpstreamFormat() {
        return upstreamFormatRequired ? null : upstreamFormat;
    }

    public int getWriteIndex() {
        return absoluteStartIndex + writeIndex;
    }

    public synchronized boolean hasNextSample() {
        return readIndex != writeIndex;
    }
}
