/*
 * Reads AC-3, E-AC-3 and MLP frame headers to get sample counts, frame sizes in bytes, sample
 * rates, channel counts and a MIME type. The static tables are indexed by small bit fields taken
 * from the headers, and getFrameSize turns an AC-3 rate code and frame size code into a byte
 * length. parseSyncFrameInfo expects a bit reader at the start of a frame. It peeks at the five
 * bits after the first 40 to choose the E-AC-3 path (value 16) or the AC-3 path, then rewinds and
 * walks the chosen header. parseAc3Format and parseEac3Format read a few bytes from a byte array
 * to build a Format.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableBitArray;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Ac3Util {

	/**
	 * Values decoded from one sync frame header; streamType is -1 when the frame took the AC-3
	 * path.
	 */
	public static final class SyncFrameInfo {

		public final String mimeType;

		public final int streamType;
		public final int channelCount;
		public final int sampleRate;
		public final int frameSize;
		public final int sampleCount;

		public SyncFrameInfo(String mimeType, int streamType, int channelCount, int sampleRate, int frameSize, int sampleCount) {
			this.mimeType = mimeType;
			this.streamType = streamType;
			this.channelCount = channelCount;
			this.sampleRate = sampleRate;
			this.frameSize = frameSize;
			this.sampleCount = sampleCount;
		}
	}

	/**
	 * Indexed by a two-bit blocks code; each block holds 256 samples, so code 3 gives 1536
	 * samples.
	 */
	public static final int[] BLOCKS_PER_SYNCFRAME = new int[] {1, 2, 3, 6};

	/**
	 * Bitrates in kbit/s, indexed by frameSizeCode / 2, so codes 0 and 1 both map to 32.
	 */
	public static final int[] BITRATES = new int[] {
			32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
	};

	/**
	 * Used only when the E-AC-3 sample rate code is 3; the next two bits index this table.
	 */
	public static final int[] HALF_SAMPLE_RATES = new int[] {24000, 22050, 16000};

	/**
	 * Indexed by the three-bit channel mode; a set LFE bit adds one more channel on top.
	 */
	public static final int[] CHANNEL_COUNTS = new int[] {2, 1, 2, 3, 3, 4, 4, 5};

	/**
	 * Frame sizes for 44100 Hz, counted in 16-bit words and indexed like BITRATES; an odd frame
	 * size code adds one word.
	 */
	public static final int[] FRAME_SIZES_44100 = new int[] {
			69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114,
			1253, 1393
	};

	/**
	 * Indexed by a two-bit rate code; code 3 is outside this table.
	 */
	public static final int[] SAMPLE_RATES = new int[] {48000, 44100, 32000};

	/**
	 * Always 1536, since an AC-3 frame carries six blocks of 256 samples.
	 */
	public static int getAc3SampleCount() {
		return 6 * 256;
	}

	/**
	 * Uses absolute get, so the buffer position is left unchanged. The byte at position + 4 is
	 * sign-extended into an int, but the masks drop the extra bits. Example: byte 0x20 gives rate
	 * index 0 and blocks code 2, so 3 blocks and 768 samples. A rate index of 3 always means 6
	 * blocks, 1536 samples.
	 */
	public static int getEac3SampleCount(ByteBuffer imgBuffer) {
		int sampleRate = imgBuffer.get(imgBuffer.position() + 4);

		int index = (sampleRate & 0xC0) >> 6;
		int sampleCount;

		if(index != 3) {
			sampleCount = BLOCKS_PER_SYNCFRAME[(imgBuffer.get(imgBuffer.position() + 4) & 0x30) >> 4];
		} else {
			sampleCount = 6;
		}

		return sampleCount * 256;
	}

	public static int getMlpSampleCount(ByteBuffer imgBuffer) {
		// Read least significant byte first, whatever the buffer's byte order. A mismatch returns 0
		// instead of a count.
		int signature = imgBuffer.getInt(imgBuffer.position() + 4);
		if(imgBuffer.order() == ByteOrder.BIG_ENDIAN) {
			signature = Integer.reverseBytes(signature);
		}

		// sync word check
		if(signature != 0xBA6F72F8) {
			return 0;
		}

		// The low three bits of byte 8 scale 40 by a power of two: 0 gives 40, 1 gives 80, 7 gives
		// 5120.
		int spec = imgBuffer.get(imgBuffer.position() + 8);

		return 0x28 << (spec & 0x7);
	}

	/**
	 * Returns the frame length in bytes, or -1 for a code outside the tables. Example: rate index
	 * 1 (44100) with code 5 gives bitrateIndex 2 and 2 * (104 + 1) = 210. Rate index 0 (48000)
	 * with code 8 gives bitrate 128 and 4 * 128 = 512. At 32000 the multiplier is 6.
	 */
	public static int getFrameSize(int sampleRateCodeIndex, int frameSizeCode) {
		int bitrateIndex = frameSizeCode / 2;

		// bitrateIndex >= 19 rejects frame size codes of 38 and above, and rate code 3 is rejected
		// because SAMPLE_RATES has three entries.
		if(sampleRateCodeIndex < 0 || sampleRateCodeIndex >= SAMPLE_RATES.length ||
				frameSizeCode < 0 || bitrateIndex >= FRAME_SIZES_44100.length) {
			return -1;
		}

		int sampleRate = SAMPLE_RATES[sampleRateCodeIndex];
		if(sampleRate == 44100) {
			return 2 * (FRAME_SIZES_44100[bitrateIndex] + (frameSizeCode % 2));
		}

		int bitrate = BITRATES[bitrateIndex];
		return sampleRate == 32000 ? (6 * bitrate) : (4 * bitrate);
	}

	/**
	 * Byte 4 holds the two-bit rate code in its top bits and the six-bit frame size code below
	 * them; arrays shorter than five bytes return -1.
	 */
	public static int getFrameSizeFromBytes(byte[] bytes) {
		if(bytes.length < 5) {
			return -1;
		}

		int sampleRate = bytes[4];

		return getFrameSize((sampleRate & 0xC0) >> 6, sampleRate & 0x3F);
	}

	/**
	 * Needs at least nine bytes. Bytes 4 to 7 are compared one by one against the same signature
	 * that getMlpSampleCount reads least significant byte first; a mismatch returns 0.
	 */
	public static int getMlpSampleCountFromBytes(byte[] bytes) {
		if((bytes[4] != (byte) 0xF8) || (bytes[5] != 0x72) || ((bytes[6] != 0x6F)) || ((bytes[7] != (byte) 0xBA))) {
			return 0;
		}

		return 0x28 << (bytes[8] & 0x7);
	}

	/**
	 * The reader's position must be at the frame's sync word. On return it sits just past the last
	 * header field read.
	 */
	public static SyncFrameInfo parseSyncFrameInfo(ParsableBitArray bitReader) {
		int startIndex = bitReader.getPosition();

		// Looks ahead past 40 bits to read the five-bit field that separates the two layouts,
		// without parsing anything yet.
		bitReader.skipBits(40);

		boolean isESubStream = bitReader.readBits(5) == 16;

		// Rewinds so both branches count their fields from the frame start.
		bitReader.setPosition(startIndex);

		String mimeType = null;
		int streamType = 0;
		int sampleCount = 0;

		int frameSize;
		int sampleRate;
		int channelCount;

		if(isESubStream) {
			// Skips the 16-bit sync word.
			bitReader.skipBits(16);
			streamType = bitReader.readBits(2);
			bitReader.skipBits(3);

			// The 11-bit field counts 16-bit words minus one. Example: 767 gives (767 + 1) * 2 =
			// 1536 bytes.
			frameSize = (bitReader.readBits(11) + 1) * 2;

			int sampleRateCode = bitReader.readBits(2);
			int numBlocksCode;
			int numBlocks;

			// Rate code 3 switches to the half-rate table and fixes 6 blocks. numBlocksCode is set
			// to 3 so the later checks treat the frame as six blocks.
			if(sampleRateCode == 3) {
				sampleRate = HALF_SAMPLE_RATES[bitReader.readBits(2)];
				numBlocksCode = 3;
				numBlocks = 6;
			} else {
				numBlocksCode = bitReader.readBits(2);
				numBlocks = BLOCKS_PER_SYNCFRAME[numBlocksCode];
				sampleRate = SAMPLE_RATES[sampleRateCode];
			}

			sampleCount = 256 * numBlocks;

			int channelMode = bitReader.readBits(3);
			boolean lfeOn = bitReader.readBit();
			channelCount = CHANNEL_COUNTS[channelMode] + (lfeOn ? 1 : 0);

			// From here the code only skips optional fields. Each one is gated by a flag bit or by
			// the channel mode and must be consumed in exactly this order, or the object-based
			// flag at the end is read from the wrong bit.
			bitReader.skipBits(10);

			if(bitReader.readBit()) {
				bitReader.skipBits(8);
			}

			// Channel mode 0 carries a second copy of the fields skipped just above.
			if(channelMode == 0) {
				bitReader.skipBits(5);
				if(bitReader.readBit()) {
					bitReader.skipBits(8);
				}
			}

			if(streamType == 1 && bitReader.readBit()) {
				bitReader.skipBits(16);
			}

			// A flagged block of mixing fields whose length depends on channel mode, LFE and
			// stream type.
			if(bitReader.readBit()) {
				if(channelMode > 2) {
					bitReader.skipBits(2);
				}
				if((channelMode & 1) != 0 && channelMode > 2) {
					bitReader.skipBits(6);
				}
				if((channelMode & 4) != 0) {
					bitReader.skipBits(6);
				}
				if(lfeOn && bitReader.readBit()) {
					bitReader.skipBits(5);
				}

				if(streamType == 0) {
					if(bitReader.readBit()) {
						bitReader.skipBits(6);
					}
					if(channelMode == 0 && bitReader.readBit()) {
						bitReader.skipBits(6);
					}

					if(bitReader.readBit()) {
						bitReader.skipBits(6);
					}
					int mixControl = bitReader.readBits(2);
					if(mixControl == 1) {
						bitReader.skipBits(5);
					} else if(mixControl == 2) {
						bitReader.skipBits(12);
					} else if(mixControl == 3) {
						// The five-bit size says how many extra bytes follow: (size + 2) bytes are
						// skipped below, then the reader realigns to a byte boundary.
						int mixControlSize = bitReader.readBits(5);

						if(bitReader.readBit()) {
							bitReader.skipBits(5);
							if(bitReader.readBit()) {
								bitReader.skipBits(4);
							}
							if(bitReader.readBit()) {
								bitReader.skipBits(4);
							}
							if(bitReader.readBit()) {
								bitReader.skipBits(4);
							}
							if(bitReader.readBit()) {
								bitReader.skipBits(4);
							}
							if(bitReader.readBit()) {
								bitReader.skipBits(4);
							}
							if(bitReader.readBit()) {
								bitReader.skipBits(4);
							}
							if(bitReader.readBit()) {
								bitReader.skipBits(4);
							}
							if(bitReader.readBit()) {
								if(bitReader.readBit()) {
									bitReader.skipBits(4);
								}
								if(bitReader.readBit()) {
									bitReader.skipBits(4);
								}
							}
						}

						if(bitReader.readBit()) {
							bitReader.skipBits(5);
							if(bitReader.readBit()) {
								bitReader.skipBits(7);
								if(bitReader.readBit()) {
									bitReader.skipBits(8);
								}
							}
						}

						bitReader.skipBits((mixControlSize + 2) * 8);

						bitReader.byteAlign();
					}

					if(channelMode < 2) {
						if(bitReader.readBit()) {
							bitReader.skipBits(14);
						}
						if(channelMode == 0 && bitReader.readBit()) {
							bitReader.skipBits(14);
						}
					}

					// With one block a single five-bit field follows; otherwise each block has its
					// own flag and optional five-bit field.
					if(bitReader.readBit()) {
						if(numBlocksCode == 0) {
							bitReader.skipBits(5);
						} else {
							for(int i = 0; i < numBlocks; i++) {
								if(bitReader.readBit()) {
									bitReader.skipBits(5);
								}
							}
						}
					}
				}
			}

			// Another flag-gated group; the bit at 305 is present only at full sample rates (code
			// below 3).
			if(bitReader.readBit()) {
				bitReader.skipBits(5);
				if(channelMode == 2) {
					bitReader.skipBits(4);
				}
				if(channelMode >= 6) {
					bitReader.skipBits(2);
				}
				if(bitReader.readBit()) {
					bitReader.skipBits(8);
				}
				if(channelMode == 0 && bitReader.readBit()) {
					bitReader.skipBits(8);
				}
				if(sampleRateCode < 3) {
					bitReader.skipBit();
				}
			}

			if(streamType == 0 && numBlocksCode != 3) {
				bitReader.skipBit();
			}

			if(streamType == 2 && (numBlocksCode == 3 || bitReader.readBit())) {
				bitReader.skipBits(6);
			}

			// Short-circuit evaluation stops reading at the first false test. The stream counts as
			// object-based only when the flag is set, the six-bit value is 1 and the eight-bit
			// value is 1.
			boolean objectBased = bitReader.readBit() && bitReader.readBits(6) == 1 && bitReader.readBits(8) == 1;
			mimeType = objectBased ? "audio/eac3-joc" : "audio/eac3";
		} else {
			// AC-3 path: skips the sync word and the next 16 bits, then reads the two-bit rate
			// code and the six-bit frame size code.
			bitReader.skipBits(32);
			int sampleRateCode = bitReader.readBits(2);
			// May be -1 when the codes fall outside the tables.
			frameSize = getFrameSize(sampleRateCode, bitReader.readBits(6));
			bitReader.skipBits(8);
			int channelMode = bitReader.readBits(3);

			// These two-bit fields appear only for certain channel modes and must be skipped to
			// reach the LFE bit.
			if((channelMode & 1) != 0 && channelMode != 1) {
				bitReader.skipBits(2);
			}

			if((channelMode & 4) != 0) {
				bitReader.skipBits(2);
			}

			if(channelMode == 2) {
				bitReader.skipBits(2);
			}

			sampleRate = SAMPLE_RATES[sampleRateCode];
			boolean lfeon = bitReader.readBit();
			channelCount = CHANNEL_COUNTS[channelMode] + (lfeon ? 1 : 0);
			// -1 marks an AC-3 frame, which has no E-AC-3 stream type.
			streamType = -1;

			mimeType = "audio/ac3";
			sampleCount = getAc3SampleCount();
		}

		return new SyncFrameInfo(mimeType, streamType, channelCount, sampleRate, frameSize, sampleCount);
	}

	/**
	 * Reads two bytes. The top two bits of the first give the rate code; in the second, bits 5 to
	 * 3 give the channel mode and bit 2 the LFE flag. Example: 0x3C gives mode 7 (5 channels) plus
	 * LFE, so 6 channels.
	 */
	public static Format parseAc3Format(ParsableByteArray data, String trackId, String language, DrmInitData drmInitData) {

		int sampleRateCode = (data.readUnsignedByte() & 0xC0) >> 6;
		int sampleRate = SAMPLE_RATES[sampleRateCode];

		int misc = data.readUnsignedByte();
		int channelMode = (misc & 0x38) >> 3;
		boolean lfeon = (misc & 0x04) != 0;
		int channelCount = CHANNEL_COUNTS[channelMode] + (lfeon ? 1 : 0);

		return Format.createAudioSampleFormat(trackId, "audio/ac3", null, -1, -1, channelCount, sampleRate, null, drmInitData, 0, language);
	}

	/**
	 * Skips two bytes, then reads the rate code, then channel mode in bits 3 to 1 and LFE in bit
	 * 0.
	 */
	public static Format parseEac3Format(ParsableByteArray data, String trackId, String language, DrmInitData drmInitData) {

		data.skipBytes(2);

		int sampleRateCode = (data.readUnsignedByte() & 0xC0) >> 6;
		int sampleRate = SAMPLE_RATES[sampleRateCode];
		int misc = data.readUnsignedByte();

		int channelMode = (misc & 0x0E) >> 1;
		boolean lfeon = (misc & 0x01) != 0;

		int channelCount = CHANNEL_COUNTS[channelMode] + (lfeon ? 1 : 0);
		boolean hasExtraChannel = ((data.readUnsignedByte() & 0x1E) >> 1) > 0;
		hasExtraChannel = hasExtraChannel && (2 & data.readUnsignedByte()) != 0;
		channelCount += hasExtraChannel ? 2 : 0;

		// Object-based only when a byte remains and its low bit is set; otherwise the result is
		// plain audio/eac3.
		String mimeType = ((data.bytesLeft() > 0) && ((data.readUnsignedByte() & 0x01) != 0)) ? "audio/eac3-joc" : "audio/eac3";

		return Format.createAudioSampleFormat(trackId, mimeType, null, -1, -1, channelCount, sampleRate, null, drmInitData, 0, language);
	}
}
