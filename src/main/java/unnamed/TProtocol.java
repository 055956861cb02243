/*
 * Declares an abstract codec that writes and reads typed values to and from a shared
 * DuplexByteStream. Subclasses supply the encoding for booleans, integers of four widths, strings,
 * binary data, and the begin and end markers around structs, fields, lists, sets, maps and
 * messages.
 */
package unnamed;

import com.xiaomi.push.jg;
import com.xiaomi.push.jx;

import java.nio.ByteBuffer;

public abstract class TProtocol {
    /**
     * Every read and write method of a subclass works on this one stream, so a single instance is
     * not meant to serve two streams at once.
     */
    public DuplexByteStream transport;

    public TProtocol(DuplexByteStream transport) {
        this.transport = transport;
    }

    /**
     * Does nothing by default; subclasses that keep state between calls can override it to clear
     * that state.
     */
    public void reset() {
    }

    public abstract void writeBool(boolean value) throws jx;

    public abstract void writeByte(byte value) throws jx;

    public abstract void writeI16(short value) throws jx;

    public abstract void writeI32(int value) throws jx;

    public abstract void writeI64(long value) throws jx;

    public abstract void writeString(String value) throws jg;

    /**
     * Binary data comes in and goes out as a ByteBuffer rather than an array.
     */
    public abstract void writeBinary(ByteBuffer byteBuffer) throws jx;

    public abstract void writeStructBegin(StructHeader struct) throws jx;

    public abstract void writeStructEnd();

    public abstract void writeFieldBegin(TypeAndLength typeAndLength) throws jx;

    public abstract void writeFieldEnd();

    public abstract void writeFieldStop();

    public abstract void writeMapEnd();

    public abstract void writeListBegin(ListHeader list) throws jx;

    public abstract void writeListEnd();

    public abstract void writeSetEnd();

    public abstract void writeMessageBegin(MessageHeader message);

    public abstract void writeMessageEnd() throws jx;

    public abstract void writeNullValue();

    public abstract boolean readBool() throws jg;

    public abstract byte readByte() throws jg;

    public abstract short readI16() throws jg;

    public abstract int readI32() throws jg;

    public abstract long readI64() throws jg;

    public abstract double readDouble() throws jg;

    public abstract String readString() throws jg;

    public abstract ByteBuffer readBinary() throws jg;

    public abstract StructHeader readStructBegin() throws jg;

    public abstract void readStructEnd();

    public abstract TypeAndLength readFieldBegin() throws jg;

    public abstract ListHeader readListBegin() throws jg;

    public abstract MapHeader readMapBegin() throws jg;

    public abstract MessageHeader readMessageBegin();

    public abstract void readMessageEnd();
}
