package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.OpusUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the packets of an Opus stream in Ogg.
 */
public final class OpusStreamReader extends BaseExtractor {

    /** "OpusHead", the signature of the identification header. */
    private static final byte[] OPUS_ID_HEADER_SIGNATURE =
            {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
    /** "Opus", the start of the comment header signature "OpusTags". */
    private static final int OPUS_CODE = 0x4f707573;

    private boolean headerRead;

    /** Returns whether {@code data} starts with the Opus identification header signature. */
    public static boolean verifyBitstreamType(ParsableByteArray data) {
        if (data.bytesLeft() < OPUS_ID_HEADER_SIGNATURE.length) {
            return false;
        }
        byte[] header = new byte[OPUS_ID_HEADER_SIGNATURE.length];
        data.readBytes(header, 0, OPUS_ID_HEADER_SIGNATURE.length);
        return Arrays.equals(header, OPUS_ID_HEADER_SIGNATURE);
    }

    @Override
    public void onReset(boolean headerData) {
        super.onReset(headerData);
        if (headerData) {
            headerRead = false;
        }
    }

    @Override
    public long getFrameSize(ParsableByteArray packet) {
        return convertTimeToPosition(getPacketDurationUs(packet.getData()));
    }

    @Override
    public boolean readHeaders(ParsableByteArray packet, long position, ExtractorOutput setupData) {
        if (!headerRead) {
            byte[] headerBytes = Arrays.copyOf(packet.getData(), packet.limit());
            int channelCount = OpusUtil.getChannelCount(headerBytes);
            List<byte[]> initializationData = OpusUtil.buildInitializationData(headerBytes);
            setupData.format = Format.createAudioSampleFormat(null, "audio/opus", null,
                    Format.NO_VALUE, Format.NO_VALUE, channelCount, OpusUtil.SAMPLE_RATE,
                    initializationData, null, 0, null);
            headerRead = true;
        } else {
            // The comment header is the last header packet.
            boolean headerPacket = packet.readInt() == OPUS_CODE;
            packet.setPosition(0);
            return headerPacket;
        }
        return true;
    }

    /**
     * Returns the duration of an Opus packet, from its table of contents byte: the frame length
     * times the number of frames.
     */
    private long getPacketDurationUs(byte[] packet) {
        int toc = packet[0] & 0xFF;
        int frames;
        switch (toc & 0x3) {
            case 0:
                frames = 1;
                break;
            case 1:
            case 2:
                frames = 2;
                break;
            default:
                frames = packet[1] & 0x3F;
                break;
        }

        int config = toc >> 3;
        int length = config & 0x3;
        if (config >= 16) {
            length = 2500 << length;
        } else if (config >= 12) {
            length = 10000 << (length & 0x1);
        } else if (length == 3) {
            length = 60000;
        } else {
            length = 10000 << length;
        }
        return (long) frames * length;
    }
}
