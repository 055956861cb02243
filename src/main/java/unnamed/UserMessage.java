/*
 * Holds four optional fields, one boolean and three strings, each paired with a has-flag that
 * records whether it was set. It reads and writes them as numbered tagged fields. Setters raise
 * the has-flag and clear the cached size. getSerializedSize recomputes only while that cache is
 * negative. writeTo and computeSerializedSize cover only fields whose has-flag is true, in field
 * number order from one to four.
 */
package unnamed;

import java.io.IOException;

public final class UserMessage extends BaseMessage {

    public boolean hasFlag;
    public boolean flag = false;
    public boolean hasName;
    public String name = "";
    public boolean hasDesc;
    public String desc = "";
    public boolean hasUrl;
    public String url = "";
    /**
     * -1 means the size has not been computed yet. Each setter resets it to -1. Assigning the
     * public fields directly does not reset it.
     */
    public int cachedSize = -1;

    public UserMessage() {
    }

    /**
     * Starts from a fresh message, so any field missing from data keeps its default value with its
     * has-flag false.
     */
    public static UserMessage parseFrom(byte[] data) {
        return (UserMessage) new UserMessage().mergeFrom(data);
    }

    @Override
    public int getSerializedSize() {
        if (this.cachedSize < 0) {
            computeSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public void writeTo(com.xiaomi.push.c output) throws IOException {
        if (hasFlag()) {
            output.y(1, getFlag());
        }
        if (hasName()) {
            output.x(2, getName());
        }
        if (hasDesc()) {
            output.x(3, getDesc());
        }
        if (hasUrl()) {
            output.x(4, getUrl());
        }
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;

        if (hasFlag()) {
            size += com.xiaomi.push.c.h(1, getFlag());
        }
        if (hasName()) {
            size += com.xiaomi.push.c.g(2, getName());
        }
        if (hasDesc()) {
            size += com.xiaomi.push.c.g(3, getDesc());
        }
        if (hasUrl()) {
            size += com.xiaomi.push.c.g(4, getUrl());
        }

        this.cachedSize = size;
        return size;
    }

    /**
     * Fields not found in the input keep their current values and has-flags, so reading into a
     * used message merges into it.
     */
    @Override
    public UserMessage mergeFrom(CodedInputStream input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 ends the input. Every other tag is the field number times eight plus the
                // wire type. 8 is field 1 as a varint, 18 = 2*8+2 is field 2 as a length-delimited
                // string, and so on up to 34 for field 4.
                case 0:
                    return this;
                case 8:
                    setFlag(input.readBool());
                    break;
                case 18:
                    setName(input.readString());
                    break;
                case 26:
                    setDesc(input.readString());
                    break;
                case 34:
                    setUrl(input.readString());
                    break;
                default:
                    // Parsing goes on when parseUnknownField returns true. Otherwise the message
                    // read so far is returned.
                    if (parseUnknownField(input, tag))
                        break;
                    return this;
            }
        }
    }

    public UserMessage setFlag(boolean flag) {
        this.hasFlag = true;
        this.flag = flag;
        this.cachedSize = -1;
        return this;
    }

    public boolean hasFlag() {
        return this.hasFlag;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public UserMessage setName(String name) {
        this.hasName = true;
        this.name = name;
        this.cachedSize = -1;
        return this;
    }

    public boolean hasName() {
        return this.hasName;
    }

    public String getName() {
        return this.name;
    }

    public UserMessage setDesc(String desc) {
        this.hasDesc = true;
        this.desc = desc;
        this.cachedSize = -1;
        return this;
    }

    public boolean hasDesc() {
        return this.hasDesc;
    }

    public String getDesc() {
        return this.desc;
    }

    public UserMessage setUrl(String url) {
        this.hasUrl = true;
        this.url = url;
        this.cachedSize = -1;
        return this;
    }

    public boolean hasUrl() {
        return this.hasUrl;
    }

    public String getUrl() {
        return this.url;
    }
}
