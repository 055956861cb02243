/* Stand-in for the push SDK's protocol-buffer output stream (com.xiaomi.push.c), which is not served: writes fields in the wire format and sizes them. */
package com.xiaomi.push;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import okio.ByteString;
import unnamed.BaseMessage;

public final class c {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final OutputStream out;

    public c(OutputStream out) {
        this.out = out;
    }

    // --- writing ---

    /** Writes an int32 field. */
    public void t(int field, int value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    /** Writes a uint32 field. */
    public void M(int field, int value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    /** Writes an int64 field. */
    public void u(int field, long value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    /** Writes a bool field. */
    public void y(int field, boolean value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        out.write(value ? 1 : 0);
    }

    /** Writes a string field. */
    public void x(int field, String value) throws IOException {
        writeTag(field, WIRETYPE_LENGTH_DELIMITED);
        byte[] bytes = value.getBytes(UTF_8);
        writeRawVarint64(bytes.length);
        out.write(bytes);
    }

    /** Writes a bytes field. */
    public void v(int field, ByteString value) throws IOException {
        writeTag(field, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint64(value.size());
        out.write(value.toByteArray());
    }

    /** Writes a nested message field. */
    public void w(int field, BaseMessage value) throws IOException {
        writeTag(field, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint64(value.getCachedSize());
        value.writeTo(this);
    }

    private void writeTag(int field, int wireType) throws IOException {
        writeRawVarint64((field << 3) | wireType);
    }

    private void writeInt32NoTag(int value) throws IOException {
        // A negative int32 is sign-extended to ten bytes, as int64.
        writeRawVarint64(value);
    }

    private void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    // --- sizes ---

    /** Size of an int32 field. */
    public static int c(int field, int value) {
        return tagSize(field) + (value >= 0 ? varintSize(value) : 10);
    }

    /** Size of a uint32 field. */
    public static int H(int field, int value) {
        return tagSize(field) + varintSize(value & 0xFFFFFFFFL);
    }

    /** Size of an int64 field. */
    public static int d(int field, long value) {
        return tagSize(field) + varintSize(value);
    }

    /** Size of a bool field. */
    public static int h(int field, boolean value) {
        return tagSize(field) + 1;
    }

    /** Size of a string field. */
    public static int g(int field, String value) {
        int length = value.getBytes(UTF_8).length;
        return tagSize(field) + varintSize(length) + length;
    }

    /** Size of a bytes field. */
    public static int e(int field, ByteString value) {
        return tagSize(field) + varintSize(value.size()) + value.size();
    }

    /** Size of a nested message field. */
    public static int f(int field, BaseMessage value) {
        int length = value.getSerializedSize();
        return tagSize(field) + varintSize(length) + length;
    }

    private static int tagSize(int field) {
        return varintSize(field << 3);
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
