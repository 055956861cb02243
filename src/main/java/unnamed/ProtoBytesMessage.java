/*
 * Holds a single optional bytes field numbered 1. setValue or parsing marks the field present,
 * computeSize caches the encoded length, and writeTo emits the field only while it is present.
 */
package unnamed;


import okio.ByteString;
import java.io.IOException;

public final class ProtoBytesMessage extends BaseMessage {
    public boolean present;
    public ByteString value = ByteString.EMPTY;//bytes<1> value = 1;
    /**
     * -1 means the size is not yet computed; setValue resets it so getSerializedSize recomputes.
     */
    public int cachedSize = -1;

    /**
     * return new ProtoBytesMessage
     */
    public static ProtoBytesMessage parseFrom(byte[] data) {
        return (ProtoBytesMessage) new ProtoBytesMessage().parseBytes(data);
    }

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0) {
            computeSize();
        }
        return cachedSize;
    }

    /**
     * serialize
     */
    @Override
    public void writeTo(com.xiaomi.push.c output) throws IOException {
        if (hasValue()) {
            output.v(1, getValue());
        }
    }

    /**
     * cal size
     */
    @Override
    public int computeSize() {
        int size = 0;
        if (hasValue()) {
            size += com.xiaomi.push.c.e(1, getValue());
        }
        cachedSize = size;
        return size;
    }

    /**
     * get value
     */
    public ByteString getValue() {
        return value;
    }

    /**
     * set value  
     */
    public ProtoBytesMessage setValue(ByteString value) {
        // Presence comes from this flag and not from the content, so an empty value set here is
        // still written.
        present = true;
        this.value = value;
        cachedSize = -1;
        return this;
    }

    /**
     * read fields from input
     */
    @Override
    public ProtoBytesMessage mergeFrom(CodedInputStream input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks the end of the input.
                case 0:
                    return this;
                default: {
                    // Other fields are skipped. A false result stops parsing and keeps what has
                    // been read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
                case 10: {
                    setValue(input.readBytes());
                    break;
                }
            }
        }
    }

    public boolean hasValue() {
        return present;
    }
}
