package unnamed;

import java.nio.ByteBuffer;

/**
 * Base of the tables read from a flat binary buffer: a table starts at a position in the buffer,
 * holds a signed offset back to its vtable, and the vtable holds each field's offset (0 when the
 * field is absent).
 */
public class FlatTable {
    /**
     * Position of the table in the buffer; bufferPosition is the same value.
     */
    public int bbPos;
    public int bufferPosition;
    /**
     * The buffer the table is read from; buffer is the same object.
     */
    public ByteBuffer bb;
    public ByteBuffer buffer;

    public void init(int position, ByteBuffer byteBuffer) {
        this.bb = byteBuffer;
        this.buffer = byteBuffer;
        this.bbPos = position;
        this.bufferPosition = position;
    }

    public void reset(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
    }

    /**
     * Offset of the field at the given vtable slot, relative to the table start; 0 when absent.
     */
    public int offset(int vtableOffset) {
        int vtable = bbPos - bb.getInt(bbPos);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }

    /**
     * Follows the offset stored at the given absolute position.
     */
    public int indirect(int position) {
        return position + bb.getInt(position);
    }

    /**
     * Number of elements of the vector whose field offset is given.
     */
    public int vectorLength(int fieldOffset) {
        int position = fieldOffset + bbPos;
        position += bb.getInt(position);
        return bb.getInt(position);
    }

    /**
     * Absolute position of the first element of the vector whose field offset is given.
     */
    public int vector(int fieldOffset) {
        int position = fieldOffset + bbPos;
        return position + bb.getInt(position) + 4;
    }
}
