/*
 * Maps between byte positions and playback times for a VBR MPEG audio stream, using the header
 * found in its first frame. parse reads the flags, the frame count, and an optional byte count
 * with a 99-entry table. The table gives the scaled byte offset at each whole percent of the
 * duration, and both directions interpolate linearly within a one-percent slice. Without a table
 * the map is not seekable, getPosition returns dataStart and getTimeUs returns 0.
 */
package unnamed;

import com.google.android.exoplayer2.audio.MpegAudioUtil;

public final class VbrSeekMap implements SeekMapping.Seeker {
    /**
     * A value of -1 means the end is unknown, and getPosition then estimates the last byte from
     * dataSize instead.
     */
    public final long dataEnd;
    /**
     * The number of bytes the table scales against. It is 0 when there is no table.
     */
    public final long dataSize;
    public final long dataStart;
    public final long durationUs;
    public final int frameSize;
    // 99 entries, each a byte position scaled to the range 0..256
    public final long[] seekTable;

    public VbrSeekMap(long dataStart, long durationUs, long dataEnd) {
        this(dataStart, durationUs, dataEnd, null, 0L, 0);
    }

    public VbrSeekMap(long dataStart, long durationUs, long dataEnd, long[] seekTable, long dataSize, int frameSize) {
        this.dataStart = dataStart;
        this.durationUs = durationUs;
        this.dataEnd = dataEnd;
        this.seekTable = seekTable;
        this.dataSize = dataSize;
        this.frameSize = frameSize;
    }

    /**
     * Reads the VBR header from the frame; returns null when no frame count is present.
     */
    public static VbrSeekMap parse(MpegAudioUtil.Header header, ParsableByteArray2 frame, long position, long dataEnd) {
        int samplesPerFrame = header.samplesPerFrame;
        int sampleRate = header.sampleRate;
        // Audio data starts right after the frame that holds this header.
        long dataStart = position + header.frameSize;
        int flags = frame.readInt();
        // Bit 1 means a frame count is present. Without it, or when the count is 0, no map is
        // built.
        if ((flags & 1) == 1) {
            int frameCount = frame.readUnsignedIntToInt();
            if (frameCount != 0) {
                // Duration is frameCount × samplesPerFrame × 1,000,000 / sampleRate. For example,
                // 1000 frames of 1152 samples at 44100 Hz gives about 26,122,448 µs.
                long durationUs = DataSpecUtil.scaleLargeValue(frameCount, samplesPerFrame * 1000000L, sampleRate);
                // The table is read only when both bit 2 (byte count) and bit 4 (table) are set.
                // Otherwise the map knows only its duration.
                if ((flags & 6) != 6) {
                    return new VbrSeekMap(dataStart, durationUs, dataEnd);
                }
                long dataSize = frame.readUnsignedIntToInt();
                frame.skipBytes(1);
                long[] seekTable = new long[99];
                for (int i = 0; i < 99; i++) {
                    // Each entry is an unsigned byte from 0 to 255 that marks a fraction out of
                    // 256 of dataSize.
                    seekTable[i] = frame.readUnsignedByte();
                }
                return new VbrSeekMap(dataStart, durationUs, dataEnd, seekTable, dataSize, header.frameSize);
            }
        }
        return null;
    }

    @Override
    public boolean isSeekable() {
        return this.seekTable != null;
    }

    @Override
    public long getTimeUs(long position) {
        long nextScaledPosition = 0;
        if (!isSeekable() || position < this.dataStart) {
            return 0L;
        }
        // Converts the byte offset to the 0–256 scale of the table. For example, dataStart 1000,
        // dataSize 10000 and position 6000 give 128.0.
        double scaledPosition = ((position - this.dataStart) * 256.0d) / this.dataSize;
        // The index is one past the entry found, so the position lies between seekTable[index-1]
        // and seekTable[index], with 0 and 256 as the outer bounds at index 0 and 99.
        int index = DataSpecUtil.binarySearchFloor(this.seekTable, (long) scaledPosition, true, false) + 1;
        long firstTimeOfIndex = timeForIndex(index);
        long prevScaledPosition;
        if (index == 0) {
            prevScaledPosition = 0;
        } else {
            prevScaledPosition = this.seekTable[index - 1];
        }
        if (index == 99) {
            nextScaledPosition = 256;
        } else {
            nextScaledPosition = this.seekTable[index];
        }
        long secondTimeOfIndex = timeForIndex(index + 1);
        long interpolation = 0;
        // Equal bounds would divide by zero, so the start time of the slice is used. Worked
        // example: durationUs 100,000,000 and index 50 give a slice from 50,000,000 to 51,000,000.
        // With bounds 127 and 129 and a scaled value of 128, the result is 50,500,000.
        if (nextScaledPosition != prevScaledPosition) {
            interpolation = (long) (((secondTimeOfIndex - firstTimeOfIndex) * (scaledPosition - prevScaledPosition))
                    / (nextScaledPosition - prevScaledPosition));
        }
        return firstTimeOfIndex + interpolation;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public long getPosition(long timeUs) {
        if (!isSeekable()) {
            return this.dataStart;
        }
        // Times at or before 0 map to scale 0, and times at or past the full duration map to scale
        // 256.
        float percent = timeUs * 100.0f / this.durationUs;
        float scaledPosition = 256.0f;
        float prevScaledPosition = 0.0f;
        if (percent <= 0.0f) {
            scaledPosition = 0.0f;
        } else if (!(percent >= 100.0f)) {
            int i = (int) percent;
            if (i != 0) {
                prevScaledPosition = this.seekTable[i - 1];
            }
            if (i < 99) {
                scaledPosition = this.seekTable[i];
            }
            // Interpolates inside the percent slice. For example, 50.5% with seekTable[49] = 127
            // and seekTable[50] = 129 gives 128. With dataSize 10000 that is an offset of 5000.
            scaledPosition = (scaledPosition - prevScaledPosition) * (percent - i) + prevScaledPosition;
        }
        // 0.00390625 = 1 / 256
        long offset = Math.round(scaledPosition * 0.00390625 * this.dataSize);
        // The result is capped at the last byte. That is dataEnd - 1 when the end is known, and
        // otherwise the estimated end from dataStart, frameSize and dataSize.
        return Math.min(offset + this.dataStart,
                this.dataEnd != -1L ? this.dataEnd - 1L : this.dataStart - this.frameSize + this.dataSize - 1L);
    }

    /**
     * Start time of slice i, where i runs from 0 to 100. For example, index 50 of a 100,000,000 µs
     * stream is 50,000,000.
     */
    public final long timeForIndex(int i) {
        return (this.durationUs * i) / 100;
    }
}
