/*
 * Message with two optional fields, a byte payload as field 1 and a nested count message as field
 * 2, read from and written to protocol buffer wire format. Each field has a set flag, and only set
 * fields are sized and written. The serialized size is cached in cachedSize, where -1 means stale;
 * every setter resets it, and getCachedSize recomputes it on demand.
 */
package unnamed;


import okio.ByteString;
import java.io.IOException;

public final class PushPayloadMessage extends BaseMessage {


    public ByteString payload;
    public boolean payloadSet;
    public PushCountMessage childMessage;
    public boolean childSet;
    public int cachedSize;

    public static PushPayloadMessage parseFrom(byte[] data) {
        return (PushPayloadMessage) new PushPayloadMessage().mergeFromBytes(data);
    }

    public PushPayloadMessage() {
        this.payload = ByteString.EMPTY;
        this.childMessage = null;
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    public PushPayloadMessage setPayload(ByteString value) {
        this.payloadSet = true;
        this.payload = value;
        this.cachedSize = -1;
        return this;
    }

    public PushPayloadMessage setChild(PushCountMessage value) {
        // A null child is refused, unlike setPayload, which stores any value.
        if (null == value) {
            throw new NullPointerException();
        } else {
            this.childSet = true;
            this.childMessage = value;
            this.cachedSize = -1;
            return this;
        }
    }


    public boolean hasPayload() {
        return this.payloadSet;
    }

    public ByteString getPayload() {
        return this.payload;
    }

    public boolean hasChild() {
        return this.childSet;
    }

    public PushCountMessage getChild() {
        return this.childMessage;
    }

    @Override
    public PushPayloadMessage mergeFrom(CodedInputStream input) {
        while (true) {
            int tag = input.readTag();
            // Tags combine field number and wire type: 10 is field 1 and 18 is field 2, both
            // length-delimited, and 0 means the input has ended.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.setPayload(input.readBytes());
                    break;
                case 18:
                    // A second field 2 replaces the earlier child rather than merging into it.
                    PushCountMessage child = new PushCountMessage();
                    input.readMessage(child);
                    this.setChild(child);
                    break;
                default:
                    // Unknown fields are skipped, and parsing stops when that skip fails.
                    if (this.parseUnknownField(input, tag)) {
                        break;
                    }

                    return this;
            }
        }
    }



    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.hasPayload()) {
            size += com.xiaomi.push.c.e(1, this.getPayload());
        }

        if (this.hasChild()) {
            size += com.xiaomi.push.c.f(2, this.getChild());
        }

        // Storing the result here clears the stale marker.
        this.cachedSize = size;
        return size;
    }

    @Override
    public void writeTo(com.xiaomi.push.c output) throws IOException {
        if (this.hasPayload()) {
            output.v(1, this.getPayload());
        }

        if (this.hasChild()) {
            output.w(2, this.getChild());
        }

    }

    @Override
    public int getCachedSize() {
        // Computed lazily on first use. Setters reset the cached value.
        if (cachedSize < 0)
            computeSerializedSize();
        return cachedSize;
    }

}
