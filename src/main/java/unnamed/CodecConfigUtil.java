/*
 * Parses and builds AAC AudioSpecificConfig bits, and prefixes raw NAL payloads with a four-byte
 * start code. parseAudioSpecificConfig drives parseAudioObjectType, parseSamplingRate and
 * parseGaSpecificConfig over one shared ParsableBitArray. Each read therefore advances the same
 * position, and the calls must follow the stream's field order. buildAacAudioSpecificConfig packs
 * the first three of those fields into two bytes.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableBitArray;

/**
 * Utilities for handling codec-specific data.
 */
public final class CodecConfigUtil {

    public static final byte[] NAL_START_CODE = new byte[] {0, 0, 0, 1};
    /**
     * Indexed by the 4-bit frequency index, and only indices 0 to 12 exist; for example, index 4
     * gives 44100.
     */
    public static final int[] AUDIO_SAMPLING_FREQUENCY_TABLE = new int[] {96000, 88200, 64000, 48000, 44100, 32000, 24000,
        22050, 16000, 12000, 11025, 8000, 7350};
    /**
     * Has an entry for each of the 16 possible raw channel-field values, and -1 marks a rejected
     * value; index 7 gives 8, while index 8 gives -1.
     */
    public static final int[] AUDIO_CHANNEL_CONFIGURATION_TABLE = new int[] {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    /**
     * The result is length + 4 bytes long, and the copied range must lie within data or arraycopy
     * throws.
     */
    public static byte[] buildNalUnit(byte[] data, int offset, int length) {
        byte[] nalUnit = new byte[length + NAL_START_CODE.length];
        System.arraycopy(NAL_START_CODE, 0, nalUnit, 0, NAL_START_CODE.length);
        System.arraycopy(data, offset, nalUnit, NAL_START_CODE.length, length);
        return nalUnit;
    }

    public static Pair<Integer, Integer> parseAacAudioSpecificConfig(byte[] audioSpecificConfig)
        throws ParserException {
        return parseAudioSpecificConfig(new ParsableBitArray(audioSpecificConfig), false);
    }

    /**
     * A 5-bit value of 31 is an escape, and the type is then 32 plus the next 6 bits, so 31
     * followed by 000110 gives 38.
     */
    public static int parseAudioObjectType(ParsableBitArray bitArray) {
        int objectType = bitArray.readBits(5);
        if (objectType == 31) {
            objectType = 32 + bitArray.readBits(6);
        }
        return objectType;
    }

    /**
     * Index 15 means the rate follows literally in the next 24 bits, while indices 13 and 14 fail
     * the argument check.
     */
    public static int parseSamplingRate(ParsableBitArray bitArray) {
        int frequencyIndex = bitArray.readBits(4);
        int frequency;
        if (frequencyIndex == 15) {
            frequency = bitArray.readBits(24);
        } else {
            Assertions.checkArgument(frequencyIndex < 13);
            frequency = AUDIO_SAMPLING_FREQUENCY_TABLE[frequencyIndex];
        }
        return frequency;
    }

    /**
     * Returns the frequency first and the channel table value second. Without forceReadToEnd only
     * the header and extension fields are consumed; with it, an unsupported object type raises
     * ParserException.
     */
    public static Pair<Integer, Integer> parseAudioSpecificConfig(ParsableBitArray bitArray, boolean forceReadToEnd)
        throws ParserException {
        int audioObjectType = parseAudioObjectType(bitArray);
        int frequency = parseSamplingRate(bitArray);
        int channelCount = bitArray.readBits(4);
        if (audioObjectType == 5 || audioObjectType == 29) {
            // HE-AACv2 or SBR explicitly signals a higher extension frequency.
            frequency = parseSamplingRate(bitArray);
            // The extension rate replaces the outer frequency, and the underlying object type read
            // here drives all later checks.
            audioObjectType = parseAudioObjectType(bitArray);
            if (audioObjectType == 22) {
                channelCount = bitArray.readBits(4);
            }
        }

        if (forceReadToEnd) {
            switch (audioObjectType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    parseGaSpecificConfig(bitArray, audioObjectType, channelCount);
                    switch (audioObjectType) {
                        case 17:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                            // ER_AAC configurations.
                            int epConfig = bitArray.readBits(2);
                            if (epConfig == 2 || epConfig == 3) {
                                throw new ParserException("Unsupported epConfig: " + epConfig);
                            }
                            break;
                    }
                    break;
                default:
                    throw new ParserException("Unsupported audio object type: " + audioObjectType);
            }
        }

        // A 4-bit field of 0 to 15 keeps this lookup in bounds; a field of 2 yields 2, while 13
        // yields -1 and fails the check below.
        int channelConfiguration = AUDIO_CHANNEL_CONFIGURATION_TABLE[channelCount];
        Assertions.checkArgument(channelConfiguration != -1);
        return Pair.create(frequency, channelConfiguration);
    }

    public static void parseGaSpecificConfig(ParsableBitArray bitArray, int audioObjectType,
        int channelConfiguration) {
        bitArray.skipBits(1); // frameLengthFlag
        if (bitArray.readBit()) {
            bitArray.skipBits(14); // coreCoderDelay
        }
        boolean extensionFlag = bitArray.readBit();
        // The caller passes the raw channel field, so a value of 0 throws this unchecked exception
        // rather than ParserException.
        if (channelConfiguration == 0) {
            throw new UnsupportedOperationException();
        }

        if (audioObjectType == 6 || audioObjectType == 20) {
            bitArray.skipBits(3); // layerNr
        }
        if (extensionFlag) {
            if (audioObjectType == 22) {
                bitArray.skipBits(16); // numOfSubFrame; layer_length;
            }
            if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                bitArray.skipBits(3); // resilience flags.
            }
            bitArray.skipBits(1); // extensionFlag3;
        }
    }

    /**
     * Packs 5 bits of profile, then 4 bits of frequency index, then 4 bits of channel config,
     * which leaves the low 3 bits of byte 1 zero. Profile 2, index 4 and config 2 give the bytes
     * 0x12 and 0x10.
     */
    public static byte[] buildAacAudioSpecificConfig(int profile, int frequencyIndex, int channelConfig) {
        byte[] specificConfig = new byte[2];
        specificConfig[0] = (byte) (profile << 3 & 0xF8 | frequencyIndex >> 1 & 0x07);
        specificConfig[1] = (byte) (frequencyIndex << 7 & 0x80 | channelConfig << 3 & 0x78);
        return specificConfig;
    }

}
