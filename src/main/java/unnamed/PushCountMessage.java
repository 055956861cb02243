/*
 * Holds a four-field message (enabled, count, limit, offset) that can be parsed from bytes and
 * written to an output stream. Each setter stores its value, marks the field as present and resets
 * cachedSize, so the next getSerializedSize runs computeSize again. computeSize and writeTo handle
 * only fields whose has-flag is set, in field order 1, 3, 4, 5, so the size they report matches
 * what writeTo emits.
 */
package unnamed;

import java.io.IOException;

public final class PushCountMessage extends BaseMessage {

    /**
     * The has-flags, not the values, decide whether a field is counted and written: a field set to
     * false or 0 is still emitted once its flag is true.
     */
    public boolean hasEnabled;
    public boolean enabled = false;

    public boolean hasCount;
    public int count = 0;

    public boolean hasLimit;
    public int limit = 0;

    public boolean hasOffset;
    public int offset = 0;

    public static PushCountMessage parseFrom(byte[] data) {
        // mergeFromBytes is inherited from BaseMessage; the cast assumes it returns this same
        // instance.
        return (PushCountMessage) new PushCountMessage().mergeFromBytes(data);
    }

    public PushCountMessage setEnabled(boolean value) {
        this.hasEnabled = true;
        enabled = value;
        // Without this reset, getSerializedSize would keep returning the size from before the
        // change.
        cachedSize = -1;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean hasEnabled() {
        return hasEnabled;
    }


    public PushCountMessage setCount(int value) {
        this.hasCount = true;
        count = value;
        cachedSize = -1;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return hasCount;
    }


    public PushCountMessage setLimit(int value) {
        this.hasLimit = true;
        limit = value;
        cachedSize = -1;
        return this;
    }

    public int getLimit() {
        return this.limit;
    }

    public boolean hasLimit() {
        return hasLimit;
    }

    public PushCountMessage setOffset(int value) {
        this.hasOffset = true;
        offset = value;
        cachedSize = -1;
        return this;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean hasOffset() {
        return hasOffset;
    }

    /**
     * A value of -1 means the size has not been computed yet. getSerializedSize computes it once
     * and then returns this cached value until a setter resets it.
     */
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0) {
            computeSize();
        }
        return cachedSize;
    }

    @Override
    public int computeSize() {
        int size = 0;
        if (hasEnabled()) {
            size += com.xiaomi.push.c.h(1, isEnabled());
        }
        if (hasCount()) {
            size += com.xiaomi.push.c.c(3, getCount());
        }
        if (hasLimit()) {
            size += com.xiaomi.push.c.c(4, getLimit());
        }
        if (hasOffset()) {
            size += com.xiaomi.push.c.c(5, getOffset());
        }
        cachedSize = size;
        return size;
    }

    @Override
    public PushCountMessage mergeFrom(CodedInputStream input) {
        while (true) {
            // Each tag is the field number shifted left by three bits: 8, 24, 32 and 40 match
            // fields 1, 3, 4 and 5 in writeTo. Tag 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any other tag is skipped through parseUnknownField; a false result stops
                    // parsing and keeps the fields read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    setEnabled(input.readBool());
                    break;
                }
                case 24: {
                    // A repeated field overwrites the earlier value, since the setter replaces it.
                    setCount(input.readInt32());
                    break;
                }
                case 32: {
                    setLimit(input.readInt32());
                    break;
                }
                case 40: {
                    setOffset(input.readInt32());
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.xiaomi.push.c output) throws IOException {
        if (hasEnabled()) {
            output.y(1, isEnabled());
        }
        if (hasCount()) {
            output.t(3, getCount());
        }
        if (hasLimit()) {
            output.t(4, getLimit());
        }
        if (hasOffset()) {
            output.t(5, getOffset());
        }
    }
}
