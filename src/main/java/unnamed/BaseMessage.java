package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of the small protocol-buffer messages: a message writes its set fields to a
 * com.xiaomi.push.c and reads them back from a CodedInputStream. Each message overrides one of the
 * size methods; the others fall back on it.
 */
public abstract class BaseMessage {

    public abstract void writeTo(com.xiaomi.push.c output) throws IOException;

    public abstract BaseMessage mergeFrom(CodedInputStream input);

    /** Size of the set fields; a message without fields has none. */
    public int computeSize() {
        return 0;
    }

    public int computeSerializedSize() {
        return computeSize();
    }

    public int getSerializedSize() {
        return computeSerializedSize();
    }

    public int getCachedSize() {
        return getSerializedSize();
    }

    /** Skips a field this message does not know; false ends the parsing. */
    public boolean parseUnknownField(CodedInputStream input, int tag) {
        return input.skipField(tag);
    }

    public BaseMessage mergeFrom(byte[] data) {
        return mergeFrom(new CodedInputStream(data, 0, data.length));
    }

    public BaseMessage mergeFromBytes(byte[] data) {
        return mergeFrom(data);
    }

    public BaseMessage parseBytes(byte[] data) {
        return mergeFrom(data);
    }

    public byte[] serialize() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(getSerializedSize());
        try {
            writeTo(new com.xiaomi.push.c(bytes));
        } catch (IOException e) {
            // A byte array stream does not fail.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
