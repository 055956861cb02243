/*
 * Reads the fields of one table from a ByteBuffer through the FlatTable base. initAt points the
 * reader at a table offset and returns this so calls can chain; each getter then looks up its own
 * field slot.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class FlatBufferTable extends FlatTable {
    public FlatBufferTable initAt(int offset, ByteBuffer bb) {
        initAtOffset(offset, bb);
        return this;
    }

    public void initAtOffset(int offset, ByteBuffer bb) {
        init(offset, bb);
    }

    public int getIntElement(int index) {
        // An offset of 0 marks an absent field and yields 0. Otherwise the element is read at the
        // vector start plus index times 4 bytes, with no check against getVectorLength.
        int o = offset(16);
        if (o != 0) return bb.getInt(vector(o) + index * 4);
        return 0;
    }

    public int getVectorLength() {
        int o = offset(16);
        return o != 0 ? vectorLength(o) : 0;
    }


    /**
     * An absent field reads as false; a present one is true for any nonzero byte at the field
     * position.
     */
    public boolean getBooleanSlot6() {
        int o = offset(6);
        return o != 0 && bb.get(o + bbPos) != 0;
    }

    public short getShortSlot14() {
        int o = offset(14);
        return o != 0 ? bb.getShort(o + bbPos)  : 0;
    }

    public int getIntSlot4() {
        int o = offset(4);
        return o != 0 ? bb.getInt(o + bbPos)  : 0;
    }

    public short getShortSlot8() {
        int o = offset(8);
        return o != 0 ? bb.getShort(o + bbPos)  : 0;
    }

    public short getShortSlot12() {
        int o = offset(12);
        return o != 0 ? bb.getShort(o + bbPos)  : 0;
    }

}
