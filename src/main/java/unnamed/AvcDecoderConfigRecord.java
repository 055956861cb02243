/*
 * Holds the fields of an H.264 decoder configuration record and converts between them and bytes in
 * a ByteBuffer. The ByteBuffer constructor parses the record in a fixed order, write emits the
 * same fields in the same order, and getSize predicts how many bytes write produces, so the three
 * must change together. The chroma and bit-depth block is handled only for profiles 100, 110, 122
 * and 144 while hasExts is true. Reserved bits are kept in the padding fields, so a parsed record
 * writes those bits back as read.
 */
package unnamed;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitWriterBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents the AVCDecoderConfigurationRecord.
 */
public class AvcDecoderConfigRecord {
    // mandatory fields
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    public int lengthSizeMinusOne;
    public List<byte[]> sequenceParameterSets = new ArrayList<byte[]>();
    public List<byte[]> pictureParameterSets = new ArrayList<byte[]>();


    // optional fields
    public boolean hasExts = true;
    public int chromaFormat = 1;
    public int bitDepthLumaMinus8 = 0;
    public int bitDepthChromaMinus8 = 0;
    public List<byte[]> sequenceParameterSetExts = new ArrayList<byte[]>();


    // redundant fields for writing
    public int lengthSizeMinusOnePaddingBits = 63;
    public int numberOfSequenceParameterSetsPaddingBits = 7;
    public int chromaFormatPaddingBits = 31;
    public int bitDepthLumaMinus8PaddingBits = 31;
    public int bitDepthChromaMinus8PaddingBits = 31;

    public AvcDecoderConfigRecord() {

    }

    public AvcDecoderConfigRecord(ByteBuffer content) {
        configurationVersion = ByteBufferReader.readUint8(content);
        avcProfileIndication = ByteBufferReader.readUint8(content);
        profileCompatibility = ByteBufferReader.readUint8(content);
        avcLevelIndication = ByteBufferReader.readUint8(content);
        BitReader3 bitReader3 = new BitReader3(content);
        // The byte after the four header bytes holds 6 reserved bits then the 2-bit length-size
        // field; the next holds 3 reserved bits then a 5-bit count, so 0 to 31 sequence parameter
        // sets can be listed.
        lengthSizeMinusOnePaddingBits = bitReader3.readBits(6);
        lengthSizeMinusOne = bitReader3.readBits(2);
        numberOfSequenceParameterSetsPaddingBits = bitReader3.readBits(3);
        int numOfSequenceParameterSets = bitReader3.readBits(5);
        for (int i = 0; i < numOfSequenceParameterSets; i++) {
            // Each parameter set is stored as a 16-bit length followed by that many bytes.
            byte[] sequenceParameterSetNALUnit = new byte[ByteBufferReader.readUint16(content)];
            content.get(sequenceParameterSetNALUnit);
            sequenceParameterSets.add(sequenceParameterSetNALUnit);
        }
        // Unlike the sequence set count, the picture set count takes a whole byte.
        long numOfPictureParameterSets = ByteBufferReader.readUint8(content);
        for (int i = 0; i < numOfPictureParameterSets; i++) {
            byte[] pictureParameterSetNALUnit = new byte[ByteBufferReader.readUint16(content)];
            content.get(pictureParameterSetNALUnit);
            pictureParameterSets.add(pictureParameterSetNALUnit);
        }

        // Fewer than 4 remaining bytes cannot hold the three bit-packed bytes plus the count byte
        // of the extension block, so the block is treated as absent.
        if (content.remaining() < 4) {
            hasExts = false;
        }

        if (hasExts &&
                (avcProfileIndication == 100 || avcProfileIndication == 110 ||
                        avcProfileIndication == 122 || avcProfileIndication == 144)) {

            BitReader3 br = new BitReader3(content);
            chromaFormatPaddingBits = br.readBits(6);
            chromaFormat = br.readBits(2);
            bitDepthLumaMinus8PaddingBits = br.readBits(5);
            bitDepthLumaMinus8 = br.readBits(3);
            bitDepthChromaMinus8PaddingBits = br.readBits(5);
            bitDepthChromaMinus8 = br.readBits(3);
            long numOfSequenceParameterSetExt = ByteBufferReader.readUint8(content);
            for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
                byte[] sequenceParameterSetExtNALUnit = new byte[ByteBufferReader.readUint16(content)];
                content.get(sequenceParameterSetExtNALUnit);
                sequenceParameterSetExts.add(sequenceParameterSetExtNALUnit);
            }

        } else {
            // -1 marks the extension values as not present, both for a short buffer and for a
            // profile outside the four that carry the block.
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
        }

    }

    /**
     * Writes fields in exactly the order the parsing constructor reads them; the buffer needs at
     * least getSize() bytes remaining, or ByteBuffer.put throws.
     */
    public void write(ByteBuffer bb) {
        Mp4BoxWriter.putUint8(bb, configurationVersion);
        Mp4BoxWriter.putUint8(bb, avcProfileIndication);
        Mp4BoxWriter.putUint8(bb, profileCompatibility);
        Mp4BoxWriter.putUint8(bb, avcLevelIndication);
        BitWriterBuffer bitWriter = new BitWriterBuffer(bb);
        bitWriter.writeBits(lengthSizeMinusOnePaddingBits, 6);
        bitWriter.writeBits(lengthSizeMinusOne, 2);
        bitWriter.writeBits(numberOfSequenceParameterSetsPaddingBits, 3);
        // The count comes from the list size, so adding or removing sets before writing keeps it
        // consistent with the sets written below.
        bitWriter.writeBits(sequenceParameterSets.size(), 5);

        for (byte[] sets : sequenceParameterSets) {
            Mp4BoxWriter.putUint16(bb, sets.length);
            bb.put(sets);
        }

        Mp4BoxWriter.putUint8(bb, pictureParameterSets.size());

        for (byte[] pictureParameterSet : pictureParameterSets) {
            Mp4BoxWriter.putUint16(bb, pictureParameterSet.length);
            bb.put(pictureParameterSet);
        }

        if (hasExts &&
                (avcProfileIndication == 100 || avcProfileIndication == 110 ||
                        avcProfileIndication == 122 || avcProfileIndication == 144)) {
            BitWriterBuffer bitWriter1 = new BitWriterBuffer(bb);
            bitWriter1.writeBits(chromaFormatPaddingBits, 6);
            bitWriter1.writeBits(chromaFormat, 2);
            bitWriter1.writeBits(bitDepthLumaMinus8PaddingBits, 5);
            bitWriter1.writeBits(bitDepthLumaMinus8, 3);
            bitWriter1.writeBits(bitDepthChromaMinus8PaddingBits, 5);
            bitWriter1.writeBits(bitDepthChromaMinus8, 3);
            Mp4BoxWriter.putUint8(bb, sequenceParameterSetExts.size());

            for (byte[] sequenceParameterSetExt : sequenceParameterSetExts) {
                Mp4BoxWriter.putUint16(bb, sequenceParameterSetExt.length);
                bb.put(sequenceParameterSetExt);
            }
        }
    }

    /**
     * Starts at 6 for the four header bytes and the two bit-packed bytes, then adds 1 for the
     * picture set count and 4 for the extension block's three bit-packed bytes and count. For
     * profile 66 with one 10-byte sequence set and one 4-byte picture set: 6 + 12 + 1 + 6 = 25.
     */
    public long getSize() {
        long size = 6;
        for (byte[] sequenceParameterSet : sequenceParameterSets) {
            size += 2 + sequenceParameterSet.length;
        }
        size += 1;

        for (byte[] pictureParameterSet : pictureParameterSets) {
            size += 2 + pictureParameterSet.length;
        }
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 ||
                avcProfileIndication == 122 || avcProfileIndication == 144)) {
            size += 4;
            for (byte[] sequenceParameterSetExt : sequenceParameterSetExts) {
                size += 2 + sequenceParameterSetExt.length;
            }
        }
        return size;
    }

    @Override
    public String toString() {
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExts +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + numberOfSequenceParameterSetsPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaMinus8PaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaMinus8PaddingBits +
                '}';
    }
}
