package unnamed;

import okio.ByteString;

import java.nio.charset.Charset;

/**
 * Reads protocol-buffer wire data (varints, fixed-width and length-delimited fields) from a byte
 * array. A truncated or malformed message throws an IllegalStateException, so the messages' mergeFrom
 * methods need not declare a checked exception.
 */
public final class CodedInputStream {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_START_GROUP = 3;
    private static final int WIRETYPE_END_GROUP = 4;
    private static final int WIRETYPE_FIXED32 = 5;

    private final byte[] buffer;
    private int position;
    /** End of the message being read: the buffer end, or the end of a nested message. */
    private int limit;
    private int lastTag;

    public CodedInputStream(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    /** The next field's tag (field number << 3 | wire type), or 0 at the end of the message. */
    public int readTag() {
        if (position >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag >>> 3 == 0) {
            throw new IllegalStateException("invalid tag " + lastTag);
        }
        return lastTag;
    }

    public String readString() {
        int size = readRawVarint32();
        checkAvailable(size);
        String value = new String(buffer, position, size, UTF_8);
        position += size;
        return value;
    }

    public ByteString readBytes() {
        int size = readRawVarint32();
        checkAvailable(size);
        ByteString value = ByteString.of(buffer, position, size);
        position += size;
        return value;
    }

    public int readInt32() {
        return readRawVarint32();
    }

    public long readInt64() {
        return readRawVarint64();
    }

    public boolean readBool() {
        return readRawVarint64() != 0;
    }

    /** A raw varint: the value of a uint32 field. */
    public int readVarint() {
        return readRawVarint32();
    }

    /** Reads a length-delimited nested message into the given one. */
    public void readMessage(BaseMessage message) {
        int size = readRawVarint32();
        checkAvailable(size);
        int outerLimit = limit;
        limit = position + size;
        message.mergeFrom(this);
        if (lastTag != 0 && position < limit) {
            // The nested message stopped early on a field it could not skip.
            throw new IllegalStateException("nested message ended with tag " + lastTag);
        }
        position = limit;
        limit = outerLimit;
    }

    /**
     * Skips the field with the given tag. Returns false for an end-group tag, which ends the message
     * being read.
     */
    public boolean skipField(int tag) {
        switch (tag & 7) {
            case WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WIRETYPE_FIXED64:
                skipRaw(8);
                return true;
            case WIRETYPE_LENGTH_DELIMITED:
                skipRaw(readRawVarint32());
                return true;
            case WIRETYPE_START_GROUP:
                int endTag = (tag >>> 3) << 3 | WIRETYPE_END_GROUP;
                while (true) {
                    int inner = readTag();
                    if (inner == 0 || !skipField(inner)) {
                        break;
                    }
                }
                if (lastTag != endTag) {
                    throw new IllegalStateException("unterminated group " + (tag >>> 3));
                }
                return true;
            case WIRETYPE_END_GROUP:
                return false;
            case WIRETYPE_FIXED32:
                skipRaw(4);
                return true;
            default:
                throw new IllegalStateException("invalid wire type in tag " + tag);
        }
    }

    private void skipRaw(int size) {
        checkAvailable(size);
        position += size;
    }

    private void checkAvailable(int size) {
        if (size < 0 || size > limit - position) {
            throw new IllegalStateException("truncated message");
        }
    }

    private int readRawVarint32() {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= limit) {
                throw new IllegalStateException("truncated message");
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("malformed varint");
    }
}
