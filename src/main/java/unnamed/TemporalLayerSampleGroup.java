/*
 * Stores one "tscl" sample-group entry of an mp4parser file as eleven public fields. get writes
 * them into a fixed 20-byte big block in declaration order and parse reads them back in the same
 * order. The second byte packs three fields: profile space in the top two bits, the tier flag in
 * bit 5, and the profile idc in the low five bits. equals and hashCode cover all eleven fields, so
 * parsed entries compare by value.
 */
package unnamed;

import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

import java.nio.ByteBuffer;

public class TemporalLayerSampleGroup extends GroupEntry {
	public int temporalLayerId;
	public int tlprofileSpace;
	public boolean tltierFlag;
	public int tlprofileIdc;
	public long tlprofileCompatibilityFlags;
	public long tlconstraintIndicatorFlags;
	public int tllevelIdc;
	public int tlMaxBitRate;
	public int tlAvgBitRate;
	public int tlConstantFrameRate;
	public int tlAvgFrameRate;

	@Override
	public String getType() {
		return "tscl";
	}

	@Override
	public int size() {
		// Must equal the byte total in get: 1+1+4+6+1+2+2+1+2 = 20.
		return 20;
	}

	@Override
	public ByteBuffer get() {
		ByteBuffer bb = ByteBuffer.allocate(20);
		Mp4BoxWriter.putUint8(bb, temporalLayerId);
		// Example: profile space 1, tier true and idc 2 give 64+32+2 = 98. Space must stay within
		// 0..3 and idc within 0..31, or they spill into the neighbouring bits.
		Mp4BoxWriter.putUint8(bb, (tlprofileSpace << 6) + (tltierFlag ? 32 : 0) + tlprofileIdc);
		Mp4BoxWriter.putUint32(bb, tlprofileCompatibilityFlags);
		Mp4BoxWriter.putUint48(bb, tlconstraintIndicatorFlags);
		Mp4BoxWriter.putUint8(bb, tllevelIdc);
		Mp4BoxWriter.putUint16(bb, tlMaxBitRate);
		Mp4BoxWriter.putUint16(bb, tlAvgBitRate);
		Mp4BoxWriter.putUint8(bb, tlConstantFrameRate);
		Mp4BoxWriter.putUint16(bb, tlAvgFrameRate);
		// Writing leaves the position at 20; rewind sets it to 0 so the caller reads from the
		// first byte.
		bb.rewind();
		return bb;
	}

	@Override
	public void parse(ByteBuffer byteBuffer) {
		temporalLayerId = ByteBufferReader.readUint8(byteBuffer);
		int a = ByteBufferReader.readUint8(byteBuffer);
		// Reverses the packing above: 98 gives (98 & 0xC0) >> 6 = 1, the tier bit 0x20 is set, and
		// 98 & 0x1F = 2.
		tlprofileSpace = (a & 0xC0) >> 6;
		tltierFlag = (a & 0x20) > 0;
		tlprofileIdc = (a & 0x1F);
		tlprofileCompatibilityFlags = ByteBufferReader.readUint32(byteBuffer);
		// Six bytes read into a long, matching the putUint48 in get.
		tlconstraintIndicatorFlags = ByteBufferReader.readUint48(byteBuffer);
		tllevelIdc = ByteBufferReader.readUint8(byteBuffer);
		tlMaxBitRate = ByteBufferReader.readUint16(byteBuffer);
		tlAvgBitRate = ByteBufferReader.readUint16(byteBuffer);
		tlConstantFrameRate = ByteBufferReader.readUint8(byteBuffer);
		tlAvgFrameRate = ByteBufferReader.readUint16(byteBuffer);
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TemporalLayerSampleGroup that = (TemporalLayerSampleGroup) o;

		if (temporalLayerId != that.temporalLayerId) return false;
		if (tlAvgBitRate != that.tlAvgBitRate) return false;
		if (tlAvgFrameRate != that.tlAvgFrameRate) return false;
		if (tlConstantFrameRate != that.tlConstantFrameRate) return false;
		if (tlMaxBitRate != that.tlMaxBitRate) return false;
		if (tlconstraintIndicatorFlags != that.tlconstraintIndicatorFlags) return false;
		if (tllevelIdc != that.tllevelIdc) return false;
		if (tlprofileCompatibilityFlags != that.tlprofileCompatibilityFlags) return false;
		if (tlprofileIdc != that.tlprofileIdc) return false;
		if (tlprofileSpace != that.tlprofileSpace) return false;
        return tltierFlag == that.tltierFlag;
    }

	@Override
	public int hashCode() {
		int result = temporalLayerId;
		result = 31 * result + tlprofileSpace;
		result = 31 * result + (tltierFlag ? 1 : 0);
		result = 31 * result + tlprofileIdc;
		// Each long field is folded into an int by XORing its high 32 bits into its low 32.
		result = 31 * result + (int) (tlprofileCompatibilityFlags ^ (tlprofileCompatibilityFlags >>> 32));
		result = 31 * result + (int) (tlconstraintIndicatorFlags ^ (tlconstraintIndicatorFlags >>> 32));
		result = 31 * result + tllevelIdc;
		result = 31 * result + tlMaxBitRate;
		result = 31 * result + tlAvgBitRate;
		result = 31 * result + tlConstantFrameRate;
		result = 31 * result + tlAvgFrameRate;
		return result;
	}

	@Override
	public String toString() {
		return "TemporalLayerSampleGroup{" +
				"temporalLayerId=" + temporalLayerId +
				", tlprofile_space=" + tlprofileSpace +
				", tltier_flag=" + tltierFlag +
				", tlprofile_idc=" + tlprofileIdc +
				", tlprofile_compatibility_flags=" + tlprofileCompatibilityFlags +
				", tlconstraint_indicator_flags=" + tlconstraintIndicatorFlags +
				", tllevel_idc=" + tllevelIdc +
				", tlMaxBitRate=" + tlMaxBitRate +
				", tlAvgBitRate=" + tlAvgBitRate +
				", tlConstantFrameRate=" + tlConstantFrameRate +
				", tlAvgFrameRate=" + tlAvgFrameRate +
				'}';
	}
}
