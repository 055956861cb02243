/*
 * Protocol-buffer-style message with six optional fields, each paired with a has flag. The setters
 * raise that flag, and it alone decides whether the field is written or counted. mergeFrom reads
 * tags until it reaches end of input or an unknown field that the base class declines, and passes
 * each known tag to its setter. writeTo and computeSerializedSize walk the same six fields in
 * field-number order. cachedSize memoizes the computed size, and each of the six setters resets it
 * to -1. Assigning the public fields directly bypasses both the has flag and the cache reset.
 */
package unnamed;

import java.io.IOException;

final public class PushMessage2 extends BaseMessage {

    // string id = 1;

    public boolean hasId;
    public String id = "";

    // string content = 2;

    public boolean hasContent;
    public String content = "";

    // int64 createTime = 3;

    public boolean hasCreateTime;
    public long createTime = 0L;

    // int64 duration = 4;

    public boolean hasDuration;
    public long duration = 0L;

    // bool enabled = 5;

    public boolean hasEnabled;
    public boolean enabled = false;

    // int32 type = 6;

    public boolean hasType;
    public int type = 0;

    /**
     * -1 means not computed. Setters reset it.
     */
    public int cachedSize = -1;

    public static PushMessage2 parseFrom(byte[] bytes) {
        // Parses into a fresh instance through the inherited byte-array mergeFrom.
        return (PushMessage2) new PushMessage2().mergeFrom(bytes);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasEnabled() {
        return hasEnabled;
    }

    public boolean hasType() {
        return hasType;
    }

    @Override
    public int getSerializedSize() {

        // A negative value marks the cache as stale. Zero is a valid size for a message with no
        // fields set, so the test is < 0 rather than <= 0.
        if (cachedSize < 0) {
            computeSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public void writeTo(com.xiaomi.push.c output)
            throws IOException {
        // Fields are written according to their has flags, not their values. A field explicitly
        // set to 0, "" or false is still written, while an unset field is skipped.
        if (hasId()) {
            output.x(1, getId());
        }
        if (hasContent()) {
            output.x(2, getContent());
        }
        if (hasCreateTime()) {
            output.u(3, getCreateTime());
        }
        if (hasDuration()) {
            output.u(4, getDuration());
        }
        if (hasEnabled()) {
            output.y(5, isEnabled());
        }
        if (hasType()) {
            output.t(6, getType());
        }
    }

    @Override
    public int computeSerializedSize() {

        // Mirrors writeTo field by field; the two must stay in step, or the reported size will not
        // match the bytes written.
        int i = 0;

        if (hasId()) {
            i += com.xiaomi.push.c.g(1, getId());
        }
        if (hasContent()) {
            i += com.xiaomi.push.c.g(2, getContent());
        }
        if (hasCreateTime()) {
            i += com.xiaomi.push.c.d(3, getCreateTime());
        }
        if (hasDuration()) {
            i += com.xiaomi.push.c.d(4, getDuration());
        }
        if (hasEnabled()) {
            i += com.xiaomi.push.c.h(5, isEnabled());
        }
        if (hasType()) {
            i += com.xiaomi.push.c.c(6, getType());
        }
        // Stores the fresh total, so later getSerializedSize calls skip the recomputation until a
        // setter runs.
        cachedSize = i;
        return i;
    }

    public long getCreateTime() {
        return createTime;
    }

    public PushMessage2 setType(int i) {
        hasType = true;
        type = i;
        cachedSize = -1;
        return this;
    }

    public PushMessage2 setCreateTime(long l) {
        hasCreateTime = true;
        createTime = l;
        cachedSize = -1;
        return this;
    }

    @Override
    public PushMessage2 mergeFrom(
            CodedInputStream input) {

        // Each tag is (field number << 3) | wire type. For example, 10 = 1<<3|2 is the
        // length-delimited id, and 24 = 3<<3|0 is the varint createTime.
        int i;
        do {

            i = input.readTag();
            switch (i) {

                // Unknown tags are passed to parseUnknownField, and parsing stops as soon as it
                // returns false.
                default:
                    if (!parseUnknownField(input, i)) {
                        return this;
                    }
                    break;

                // A tag of 0 marks the end of the input.
                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    // When a field appears more than once, the last occurrence wins, because each
                    // setter replaces the stored value.
                    setId(input.readString());
                    break;

                case 18: // '\022'
                    setContent(input.readString());
                    break;

                case 24: // '\030'
                    setCreateTime(input.readInt64());
                    break;

                case 32: // ' '
                    setDuration(input.readInt64());
                    break;

                case 40: // '('
                    setEnabled(input.readBool());
                    break;

                case 48: // '0'
                    setType(input.readInt32());
                    break;
            }

        } while (true);
    }

    public PushMessage2 setId(String s) {
        hasId = true;
        id = s;
        cachedSize = -1;
        return this;
    }

    public PushMessage2 setEnabled(boolean flag) {
        hasEnabled = true;
        enabled = flag;
        cachedSize = -1;
        return this;
    }

    public String getId() {
        return id;
    }

    public boolean hasId() {
        return hasId;
    }

    public long getDuration() {
        return duration;
    }

    public PushMessage2 setDuration(long l) {
        hasDuration = true;
        duration = l;
        cachedSize = -1;
        return this;
    }

    public PushMessage2 setContent(String s) {
        hasContent = true;
        content = s;
        cachedSize = -1;
        return this;
    }

    public String getContent() {
        return content;
    }

    public boolean hasContent() {
        return hasContent;
    }

    public int getType() {
        return type;
    }

    public boolean hasCreateTime() {
        return hasCreateTime;
    }

    public boolean hasDuration() {
        return hasDuration;
    }


}
