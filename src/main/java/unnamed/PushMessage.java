/*
 * Holds a protobuf-style message with three optional fields: content (field 1), subject (field 2)
 * and a nested PushCountMessage payload (field 3). Each setter marks its field present and resets
 * the cached size. writeTo and computeSerializedSize handle only present fields, in field-number
 * order. mergeFrom reads tags until end of input, or until an unknown field cannot be skipped.
 */
package unnamed;

import java.io.IOException;

public final class PushMessage extends BaseMessage {

    public String getContent() {
        return content;
    }

    public String content = "";

    public boolean hasContent() {
        return contentSet;
    }

    /**
     * The has-flags tell a field set to "" apart from one never set; only set fields are written
     * or counted in the size.
     */
    public boolean contentSet = false;

    public PushMessage setContent(String value) {
        contentSet = true;
        content = value;
        cachedSize = -1;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public String subject = "";

    public boolean hasSubject() {
        return subjectSet;
    }

    public boolean subjectSet = false;

    public PushMessage setSubject(String value) {
        subjectSet = true;
        subject = value;
        cachedSize = -1;
        return this;
    }

    public PushCountMessage getPayload() {
        return payload;
    }

    public PushCountMessage payload = null;

    public boolean hasPayload() {
        return payloadSet;
    }

    public boolean payloadSet = false;

    public PushMessage setPayload(PushCountMessage value) {
        // Only the payload rejects null; setContent and setSubject store null without checking.
        if (value == null)
            throw new NullPointerException();
        payloadSet = true;
        payload = value;
        cachedSize = -1;
        return this;
    }

    public static PushMessage parseFrom(byte[] data) {
        return (PushMessage) (new PushMessage()).mergeFromBytes(data);
    }

    @Override
    public PushMessage mergeFrom(CodedInputStream stream) {
        do {
            int tag = stream.readTag();
            // Each tag is field number shifted left 3, OR'd with wire type 2 (length-delimited):
            // 10 is field 1, 18 is field 2, 26 is field 3. Tag 0 marks the end of input.
            switch (tag) {
                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    setContent(stream.readString());
                    break;

                case 18: // '\022'
                    setSubject(stream.readString());
                    break;

                case 26: // '\032'
                    // A new object is built for each occurrence, so a repeated field 3 replaces
                    // the payload rather than merging into it.
                    PushCountMessage value = new PushCountMessage();
                    stream.readMessage(value);
                    setPayload(value);
                    break;

                default:
                    // When parseUnknownField returns false, parsing stops and the fields read so
                    // far are kept.
                    if (!parseUnknownField(stream, tag))
                        return this;
                    break;
            }
        } while (true);
    }

    @Override
    public void writeTo(com.xiaomi.push.c stream)
            throws IOException {
        if (hasContent())
            stream.x(1, getContent());
        if (hasSubject())
            stream.x(2, getSubject());
        if (hasPayload())
            stream.w(3, getPayload());
    }

    /**
     * -1 means not yet computed. After the first call the size is reused until
     * computeSerializedSize runs again or a setter resets it.
     */
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0)
            computeSerializedSize();
        return cachedSize;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (hasContent())
            size += com.xiaomi.push.c.g(1, getContent());
        if (hasSubject())
            size += com.xiaomi.push.c.g(2, getSubject());
        if (hasPayload())
            size += com.xiaomi.push.c.f(3, getPayload());
        // getSerializedSize reuses this value. For example, with only content set, the size is
        // just the field 1 term.
        cachedSize = size;
        return size;
    }

    public PushMessage() {
    }
}
