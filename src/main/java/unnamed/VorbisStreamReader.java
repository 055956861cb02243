package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.VorbisUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the packets of a Vorbis stream in Ogg. The three header packets give the format and the
 * modes; the mode of each audio packet gives its block size, and so its number of samples.
 */
public final class VorbisStreamReader extends BaseExtractor {

    private VorbisUtil.VorbisIdHeader idHeader;
    private VorbisUtil.CommentHeader commentHeader;
    private VorbisUtil.Mode[] modes;
    private int iLogModes;
    private int previousPacketBlockSize;
    private boolean seenFirstAudioPacket;

    /** Returns whether {@code data} starts with a Vorbis identification header. */
    public static boolean verifyBitstreamType(ParsableByteArray data) {
        try {
            return VorbisUtil.verifyVorbisHeaderCapturePattern(0x01, data, true);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public void onReset(boolean headerData) {
        super.onReset(headerData);
        if (headerData) {
            idHeader = null;
            commentHeader = null;
            modes = null;
        }
        previousPacketBlockSize = 0;
        seenFirstAudioPacket = false;
    }

    @Override
    public long getFrameSize(ParsableByteArray packet) {
        // Header packets have the lowest bit of their first byte set.
        if ((packet.getData()[0] & 0x01) == 1) {
            return -1;
        }
        int packetBlockSize = decodeBlockSize(packet.getData()[0]);
        // A packet overlaps half of each neighbouring block, so the first one yields no samples.
        int samplesInPacket =
                seenFirstAudioPacket ? (packetBlockSize + previousPacketBlockSize) / 4 : 0;
        appendNumberOfSamples(packet, samplesInPacket);
        seenFirstAudioPacket = true;
        previousPacketBlockSize = packetBlockSize;
        return samplesInPacket;
    }

    @Override
    public boolean readHeaders(ParsableByteArray packet, long position, ExtractorOutput setupData)
            throws ParserException {
        if (modes != null) {
            // The first audio packet ends the headers.
            return false;
        }
        if (idHeader == null) {
            idHeader = VorbisUtil.readVorbisIdentificationHeader(packet);
            return true;
        }
        if (commentHeader == null) {
            commentHeader = VorbisUtil.readVorbisCommentHeader(packet);
            return true;
        }
        // The setup header is handed to the decoder as it is, so it is copied before parsing.
        byte[] setupHeaderData = Arrays.copyOf(packet.getData(), packet.limit());
        modes = VorbisUtil.readVorbisModes(packet, idHeader.channels);
        iLogModes = VorbisUtil.iLog(modes.length - 1);

        ArrayList<byte[]> initializationData = new ArrayList<>();
        initializationData.add(idHeader.data);
        initializationData.add(setupHeaderData);
        setupData.format = Format.createAudioSampleFormat(null, "audio/vorbis", null,
                idHeader.bitrateNominal, 65025, idHeader.channels, idHeader.sampleRate,
                initializationData, null, 0, null);
        return true;
    }

    /** Returns the block size of the mode named by the first byte of an audio packet. */
    private int decodeBlockSize(byte firstByteOfAudioPacket) {
        // The mode number follows the packet type bit.
        int modeNumber = (firstByteOfAudioPacket >> 1) & (0xFF >>> (8 - iLogModes));
        return modes[modeNumber].blockFlag ? idHeader.blockSize1 : idHeader.blockSize0;
    }

    /**
     * Appends the number of samples in the packet as a little-endian int, which the decoder reads
     * from the end of each packet.
     */
    private static void appendNumberOfSamples(ParsableByteArray buffer, long packetSampleCount) {
        if (buffer.capacity() < buffer.limit() + 4) {
            buffer.reset(Arrays.copyOf(buffer.getData(), buffer.limit() + 4));
        } else {
            buffer.setLimit(buffer.limit() + 4);
        }
        byte[] data = buffer.getData();
        data[buffer.limit() - 4] = (byte) (packetSampleCount & 0xFF);
        data[buffer.limit() - 3] = (byte) ((packetSampleCount >>> 8) & 0xFF);
        data[buffer.limit() - 2] = (byte) ((packetSampleCount >>> 16) & 0xFF);
        data[buffer.limit() - 1] = (byte) ((packetSampleCount >>> 24) & 0xFF);
    }
}
