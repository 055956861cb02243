package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 从 ByteBuffer 当前位置读取大端无符号整数和盒子头（mp4 格式）。
 */
public final class ByteBufferReader {

    private ByteBufferReader() {
    }

    public static int readUint8(ByteBuffer buffer) {
        return buffer.get() & 0xFF;
    }

    public static byte readUInt8(ByteBuffer buffer) {
        return buffer.get();
    }

    public static int readUint16(ByteBuffer buffer) {
        return (readUint8(buffer) << 8) | readUint8(buffer);
    }

    public static int readUInt24(ByteBuffer buffer) {
        return (readUint16(buffer) << 8) | readUint8(buffer);
    }

    public static long readUint32(ByteBuffer buffer) {
        return ((long) readUint16(buffer) << 16) | readUint16(buffer);
    }

    public static long readUint48(ByteBuffer buffer) {
        return (readUint32(buffer) << 16) | readUint16(buffer);
    }

    public static long readSize(ByteBuffer buffer) {
        return readUint32(buffer);
    }

    /**
     * 64 位长度，超出 long 正数范围时抛出异常
     */
    public static long readLargeSize(ByteBuffer buffer) {
        long size = buffer.getLong();
        if (size < 0) {
            throw new IllegalStateException("box size too large: " + size);
        }
        return size;
    }

    /**
     * 4 字节的盒子类型
     */
    public static String readType(ByteBuffer buffer) {
        byte[] type = new byte[4];
        buffer.get(type);
        return new String(type, Charset.forName("ISO-8859-1"));
    }
}
