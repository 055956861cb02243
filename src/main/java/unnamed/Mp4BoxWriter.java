/*
 * Writes MP4 box field values into a ByteBuffer, high byte first: unsigned integers of 8 to 64
 * bits cut to their width, fixed-point numbers, packed ISO 639 language codes and null-terminated
 * UTF-8 strings.
 */
package unnamed;

import com.coremedia.iso.Utf8;

import java.nio.ByteBuffer;

public final class Mp4BoxWriter {

    public static void putFixedPoint2_30(ByteBuffer bb, double v) {
        // 1.0 becomes 0x40000000, written as 40 00 00 00; any fraction beyond 30 bits is
        // truncated.
        int n = (int) (v * (1 << 30));
        bb.put((byte) ((0xff000000 & n) >> 24));
        bb.put((byte) ((0xff0000 & n) >> 16));
        bb.put((byte) ((0xff00 & n) >> 8));
        bb.put((byte) (0xff & n));
    }

    public static void putFixed1616(ByteBuffer bb, double v) {
        // 1.0 becomes 0x00010000, written as 00 01 00 00.
        int n = (int) (v * (1 << 16));
        bb.put((byte) ((0xff000000 & n) >> 24));
        bb.put((byte) ((0xff0000 & n) >> 16));
        bb.put((byte) ((0xff00 & n) >> 8));
        bb.put((byte) (0xff & n));
    }

    public static void putFixed88(ByteBuffer bb, double v) {
        short n = (short) (v * (1 << 8));
        bb.put((byte) ((0xff00 & n) >> 8));
        bb.put((byte) (0xff & n));
    }

    public static void putIso639Language(ByteBuffer bb, String language) {
        if (language.getBytes().length != 3) {
            throw new IllegalArgumentException("\"" + language + "\" language string isn't exactly 3 characters long!");
        }
        int bits = 0;
        for (int i = 0; i < 3; ++i) {
            // Each letter minus 0x60 fills 5 bits, first letter highest: "eng" gives
            // (5<<10)+(14<<5)+7 = 0x15C7.
            bits += (language.getBytes()[i] - 0x60) << (2 - i) * 5;
        }
        putUint16(bb, bits);
    }

    public static void putUint16(ByteBuffer bb, int i) {
        i = i & 0xffff;
        putUint8(bb, i >> 8);
        putUint8(bb, i);
    }

    public static void putUint24(ByteBuffer bb, int i) {
        i = i & 0xffffff;
        putUint16(bb, i >> 8);
        putUint8(bb, i);
    }

    /**
     * The cast keeps the low 32 bits; putInt and putLong follow the buffer's byte order.
     */
    public static void putUint32(ByteBuffer bb, long i) {
        bb.putInt((int) i);
    }

    public static void putUint48(ByteBuffer bb, long i) {
        // Only the low 48 bits are kept, written as the 16 high bits followed by the 32 low bits.
        i = i & 0xffffffffffffL;
        putUint16(bb, (int) (i >> 32));
        putUint32(bb, i & 0xffffffffL);
    }

    public static void putUint64(ByteBuffer bb, long i) {
        bb.putLong(i);
    }

    public static void putUint8(ByteBuffer bb, int i) {
        bb.put((byte) (i & 0xff));
    }

    public static void putNullTerminated(ByteBuffer bb, String str) {
        bb.put(Utf8.convert(str));
        putUint8(bb, 0); // null-terminated
    }
}
