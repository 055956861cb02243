/*
 * Implements ExoPlayer's SubtitleDecoder with fixed pools of ten input buffers and two output
 * buffers. A caller takes one input buffer, fills it and queues it. Queued buffers wait in a
 * priority queue ordered by timestamp, then queue order, with end of stream last.
 * dequeueOutputBuffer feeds every queued buffer whose time has been reached to the subclass's
 * decodeInputBuffer. It returns an output buffer once isSubtitleReady reports true, filled from
 * createSubtitle. Output buffers return to the pool when the consumer calls release on them.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.LinkedList;
import java.util.PriorityQueue;

public abstract class SubtitleDecoderBase2 implements SubtitleDecoder {

    /**
     * Free input buffers; dequeueInputBuffer takes from the front and released buffers are added
     * at the end.
     */
    private final LinkedList<InputBuffer> availableInputBuffers;
    private final LinkedList<OffsetSubtitle> availableOutputBuffers;
    /**
     * Ordered by InputBuffer.compareTo, so the head is always the earliest due buffer.
     */
    private final PriorityQueue<InputBuffer> queuedInputBuffers;

    /**
     * The single input buffer currently handed to the caller, or null when none is out.
     */
    private InputBuffer currentInputBuffer;
    /**
     * Incremented for each non-decode-only queued buffer, so buffers with equal timestamps keep
     * their queue order.
     */
    private long sequenceCounter;
    /**
     * Playback position; only queued buffers with timeUs at or below it are decoded.
     */
    private long positionUs;

    public SubtitleDecoderBase2() {
        availableInputBuffers = new LinkedList<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new InputBuffer());
        }
        availableOutputBuffers = new LinkedList<>();
        for (int i = 0; i < 2; i++) {
            availableOutputBuffers.add(new OutputBuffer());
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public void flush() {
        // Flush returns every queued buffer and the handed-out buffer to the pool and resets the
        // counters; output buffers held by the consumer are not touched.
        sequenceCounter = 0;
        positionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(queuedInputBuffers.poll());
        }
        if (currentInputBuffer != null) {
            releaseInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
        // Do nothing
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // Only one input buffer may be out at a time; null is returned when all ten are queued or
        // out.
        Assertions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        // Decode-only buffers are returned to the pool at once and never reach the decoder.
        if (inputBuffer.isDecodeOnly()) {
            releaseInputBuffer(currentInputBuffer);
        } else {
            // The sequence number is set before insertion because the priority queue orders on it
            // at add time.
            currentInputBuffer.setSequenceNumber(sequenceCounter++);
            queuedInputBuffers.add(currentInputBuffer);
        }
        currentInputBuffer = null;
    }

    @Override
    public OffsetSubtitle dequeueOutputBuffer() throws SubtitleDecoderException {
        // With no free output buffer the method returns null before consuming any input, so queued
        // buffers wait for a later call.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }

        // Only due buffers are processed; for example, with positionUs 5000 and buffers at 3000
        // and 7000, only the 3000 buffer is handled in this call.
        while (!queuedInputBuffers.isEmpty() && queuedInputBuffers.peek().timeUs <= positionUs) {
            InputBuffer inputBuffer = queuedInputBuffers.poll();
            // End of stream sorts after all other buffers, so reaching it means every earlier
            // buffer has been handled.
            if (inputBuffer.isEndOfStream()) {
                OffsetSubtitle outputBuffer = availableOutputBuffers.pollFirst();
                // end-of-stream flag
                outputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            }

            // Every due buffer is decoded, but an output is produced only when the subclass
            // reports a complete subtitle.
            decodeInputBuffer(inputBuffer);

            if (isSubtitleReady()) {
                Subtitle subtitle = createSubtitle();
                if (!inputBuffer.isDecodeOnly()) {
                    OffsetSubtitle outputBuffer = availableOutputBuffers.pollFirst();
                    // The output is stamped with the triggering input buffer's time.
                    outputBuffer.configure(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                    releaseInputBuffer(inputBuffer);
                    return outputBuffer;
                }
            }

            // Buffers that produced no output go straight back to the pool, and the loop moves to
            // the next due buffer.
            releaseInputBuffer(inputBuffer);
        }

        // Null means nothing due produced a subtitle or end of stream in this call.
        return null;
    }


    protected abstract boolean isSubtitleReady();

    /**
     * Subclass hooks: decodeInputBuffer consumes one buffer, isSubtitleReady says whether a
     * subtitle can be built, and createSubtitle builds it.
     */
    protected abstract void decodeInputBuffer(SubtitleInputBuffer inputBuffer);

    protected abstract Subtitle createSubtitle();

    private void releaseInputBuffer(InputBuffer inputBuffer) {
        // Buffers are cleared before returning to the pool so stale data and flags do not carry
        // into the next use.
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    /**
     * Called from OutputBuffer.release, putting the buffer back for the next dequeueOutputBuffer.
     */
    protected void releaseOutputBuffer(OffsetSubtitle outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    /**
     * Input buffer to be decoded to Subtitle.
     */
    private static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer> {

        private long sequenceNumber;

        /**
         * Non-end-of-stream buffers sort first, then by timeUs, then by sequence number; for
         * example, two buffers at 1000 with sequence numbers 3 and 4 come out with 3 first.
         */
        @Override
        public int compareTo(@NonNull InputBuffer other) {
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long delta = timeUs - other.timeUs;
            if (delta == 0) {
                delta = sequenceNumber - other.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }

        public long setSequenceNumber(long sequenceNumber) {
            return this.sequenceNumber = sequenceNumber;
        }
    }

    /**
     * A non-static inner class, so release can return the buffer to this decoder's own pool.
     */
    private final class OutputBuffer extends OffsetSubtitle {
        @Override
        public final void release() {
            releaseOutputBuffer(this);
        }
    }

}
