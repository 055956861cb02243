/*
 * Decodes one PGS sample into a list of bitmap cues. decode resets the shared reader and image
 * state, then repeatedly calls decodeSegment, which reads a one-byte section type and a two-byte
 * length and hands the body to PgsImageState. Palette, object data and video-size sections fill
 * that state, and an end section turns it into a Cue and clears it. Palette, bitmap and size must
 * therefore arrive before the end section of the same display set, and all cues built are returned
 * together as a CueListSubtitle.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;

import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.util.ParsableByteArray;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * A subtitle decoder for PGS subtitles.
 */
public final class PgsSubtitleDecoder extends SimpleSubtitleDecoder {

    /**
     * Section type bytes recognised by decodeSegment; sections of any other type are skipped by
     * their length.
     */
    private static final int SECTION_TYPE_PALETTE_DEFINITION = 0x14;
    private static final int SECTION_TYPE_BITMAP_PICTURE = 0x15;
    private static final int SECTION_TYPE_IDENTIFIER = 0x16;
    private static final int SECTION_TYPE_END = 0x80;

    /**
     * Reused across decode calls; reset points it at each new sample.
     */
    public final ParsableByteArray reader = new ParsableByteArray();
    public final PgsImageState state = new PgsImageState();

    public PgsSubtitleDecoder() {
        super("PgsDecoder");
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
        reader.reset(data, size);
        state.reset();
        ArrayList<Cue> cues = new ArrayList<>();
        // Three bytes is the section header, type plus 16-bit length; fewer trailing bytes are
        // ignored.
        while (reader.bytesLeft() >= 3) {
            Cue cue = decodeSegment(reader, state);
            if (cue != null) {
                cues.add(cue);
            }
        }
        return new CueListSubtitle(Collections.unmodifiableList(cues));
    }

    public static Cue decodeSegment(ParsableByteArray buffer, PgsImageState state) {
        final int limit = buffer.limit();
        final int sectionType = buffer.readUnsignedByte();
        final int sectionLength = buffer.readUnsignedShort();

        // The length counts only the body, so the next section starts that many bytes after the
        // header.
        final int nextSectionPosition = buffer.getPosition() + sectionLength;
        // A section claiming more bytes than remain is dropped and the reader moved to the end,
        // which stops the loop in decode.
        if (nextSectionPosition > limit) {
            buffer.setPosition(limit);
            return null;
        }
        Cue finalImage = null;
        switch (sectionType) {
            case SECTION_TYPE_PALETTE_DEFINITION:
                state.readPalette(buffer, sectionLength);
                break;
            case SECTION_TYPE_BITMAP_PICTURE:
                state.readObjectData(buffer, sectionLength);
                break;
            case SECTION_TYPE_IDENTIFIER:
                state.readVideoSize(buffer, sectionLength);
                break;
            case SECTION_TYPE_END:
                // buildCue may return null; the state is cleared either way so the next display
                // set starts empty.
                finalImage = state.buildCue();
                state.reset();
                break;
            default:
                break;
        }
        // Seeking to the computed start of the next section, rather than relying on what the
        // reader methods consumed, skips unread or unknown bytes and keeps sections aligned even
        // when a reader returns early.
        buffer.setPosition(nextSectionPosition);
        return finalImage;
    }

    /**
     * Holds the palette, bitmap data and sizes of the display set being decoded.
     */
    public static final class PgsImageState {

        /**
         * Holds the run-length-encoded bitmap: its limit is the expected data size and its
         * position how much has arrived so far.
         */
        public final ParsableByteArray buffer = new ParsableByteArray();
        /**
         * Palette indexed by the byte values in the bitmap data, stored as ARGB ints.
         */
        public final int[] colorTable = new int[256];
        public boolean paletteReady;
        public int videoWidth;
        public int videoHeight;
        public int cropX;
        public int cropY;
        public int bitmapWidth;
        public int bitmapHeight;

        public Cue buildCue() {
            // A cue is built only once both sizes are known, the palette has been read and the
            // bitmap buffer is completely filled, position equal to limit.
            if (videoWidth == 0 || videoHeight == 0 ||
                    bitmapWidth == 0 || bitmapHeight == 0 ||
                    buffer.limit() == 0 || buffer.getPosition() != buffer.limit() || !paletteReady) {
                return null;
            }
            // Guards the int pixel array size: 65535 by 65535 pixels would overflow an int.
            if ((long) bitmapWidth * bitmapHeight > Integer.MAX_VALUE) {
                return null;
            }
            buffer.setPosition(0);
            final int[] colors = new int[bitmapWidth * bitmapHeight];
            int colorsIndex = 0;
            // Run-length decoding: a nonzero byte is one pixel of that palette entry, a zero byte
            // is followed by a flag byte. For example 00 8A 03 gives 10 pixels of colorTable[3]:
            // 0x80 is set so a color byte follows, 0x40 is clear so the length is the low six
            // bits.
            while (colorsIndex < colors.length && buffer.bytesLeft() > 0) {
                int colorIndex = buffer.readUnsignedByte();
                if (colorIndex != 0) {
                    colors[colorsIndex++] = colorTable[colorIndex];
                } else {
                    if (buffer.bytesLeft() == 0) {
                        break;
                    }
                    // A zero flag byte adds no pixels and decoding continues with the next byte.
                    int switchBits = buffer.readUnsignedByte();
                    if (switchBits != 0) {
                        // Bit 0x40 adds a second length byte for a 14-bit run and bit 0x80 adds a
                        // color byte; without 0x80 the run is color 0, fully transparent.
                        int extraBytes = ((switchBits & 0x40) != 0 ? 1 : 0) + ((switchBits & 0x80) != 0 ? 1 : 0);
                        // Decoding stops when those bytes are missing, leaving the remaining
                        // pixels 0.
                        if (buffer.bytesLeft() < extraBytes) {
                            break;
                        }
                        int runLength = (switchBits & 0x40) == 0 ? (switchBits & 0x3F)
                                : (((switchBits & 0x3F) << 8) | buffer.readUnsignedByte());
                        int color = (switchBits & 0x80) == 0 ? 0 : colorTable[buffer.readUnsignedByte()];
                        // Runs are clipped to the pixels still unfilled so malformed data cannot
                        // write past the array.
                        runLength = Math.min(runLength, colors.length - colorsIndex);
                        Arrays.fill(colors, colorsIndex, colorsIndex + runLength, color);
                        colorsIndex += runLength;
                    }
                }
            }
            final Bitmap bitmap = Bitmap.createBitmap(colors, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // Placement is relative to the video size: cropX 480 with width 1920 gives position
            // 0.25, and a 960-pixel-wide bitmap gives size 0.5.
            return new Cue.Builder().setBitmap(bitmap)
                    .setPosition((float) cropX / videoWidth).setPositionAnchor(Cue.ANCHOR_TYPE_START)
                    .setLine((float) cropY / videoHeight, Cue.LINE_TYPE_FRACTION).setLineAnchor(Cue.ANCHOR_TYPE_START)
                    .setSize((float) bitmapWidth / videoWidth)
                    .setBitmapHeight((float) bitmapHeight / videoHeight).build();
        }

        /**
         * Resets all state that is expected to be contained within a display set.
         */
        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            cropX = 0;
            cropY = 0;
            bitmapWidth = 0;
            bitmapHeight = 0;
            // Limit 0 makes buildCue reject the state until new object data arrives.
            buffer.reset(0);
            paletteReady = false;
        }

        public final void readPalette(ParsableByteArray buffer, int sectionLength) {
            // The body is a 2-byte header plus 5-byte entries, so its length leaves remainder 2; a
            // 12-byte body gives 12 / 5 = 2 entries.
            if (sectionLength % 5 != 2) {
                return;
            }
            buffer.skipBytes(2);
            // Indices not listed in this palette read as 0, fully transparent.
            Arrays.fill(colorTable, 0);
            int entryCount = sectionLength / 5;
            for (int i = 0; i < entryCount; i++) {
                int index = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int cr = buffer.readUnsignedByte();
                int cb = buffer.readUnsignedByte();
                int a = buffer.readUnsignedByte();
                // Entries are index, Y, Cr, Cb, alpha; YCbCr is converted to RGB, each channel
                // clamped to 0..255, and alpha goes in the top byte.
                int r = (int) (y + (1.402 * (cr - 128)));
                int g = (int) (y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128)));
                int b = (int) (y + (1.772 * (cb - 128)));
                colorTable[index] = (a << 24) |
                        (Util.constrainValue(r, 0, 255) << 16) |
                        (Util.constrainValue(g, 0, 255) << 8) |
                        Util.constrainValue(b, 0, 255);
            }
            paletteReady = true;
        }

        public final void readObjectData(ParsableByteArray buffer, int sectionLength) {
            if (sectionLength < 4) {
                return;
            }
            buffer.skipBytes(3);
            // Bit 0x80 of the flag byte marks the fragment that starts a bitmap and carries its
            // total length and size; other fragments only add data.
            boolean isWholeBitmap = (buffer.readUnsignedByte() & 0x80) != 0;
            sectionLength -= 4;
            if (isWholeBitmap) {
                if (sectionLength < 7) {
                    return;
                }
                // The total length includes the 4 bytes of width and height read next, so the
                // pixel buffer is sized totalLength - 4.
                int totalLength = buffer.readUnsignedInt24();
                if (totalLength < 4) {
                    return;
                }
                bitmapWidth = buffer.readUnsignedShort();
                bitmapHeight = buffer.readUnsignedShort();
                this.buffer.reset(totalLength - 4);
                // Seven bytes: the 24-bit length and the two 16-bit sizes.
                sectionLength -= 7;
            }

            // Append any new data at the current position of the bitmap buffer.
            int position = this.buffer.getPosition();
            int limit = this.buffer.limit();
            // Data beyond the buffer's capacity, or a continuation before any start fragment
            // (limit 0), is not copied; decodeSegment skips what is left.
            if (position < limit && sectionLength > 0) {
                int bytesToRead = Math.min(sectionLength, limit - position);
                buffer.readBytes(this.buffer.getData(), position, bytesToRead);
                this.buffer.setPosition(position + bytesToRead);
            }
        }

        public final void readVideoSize(ParsableByteArray buffer, int sectionLength) {
            // 19 bytes covers width, height, 11 skipped bytes and the two crop offsets.
            if (sectionLength < 19) {
                return;
            }
            videoWidth = buffer.readUnsignedShort();
            videoHeight = buffer.readUnsignedShort();
            buffer.skipBytes(11);
            cropX = buffer.readUnsignedShort();
            cropY = buffer.readUnsignedShort();
        }

    }

}
