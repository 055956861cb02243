/*
 * Holds an optional integer id and an optional name, serialized as fields 1 and 2 in protobuf wire
 * format. The has flags record which fields were set, so only those fields are written or counted
 * in the size. Each setter clears the cached size, and getSerializedSize recomputes it on demand.
 */
package unnamed;

import java.io.IOException;

public final class ConfigMessage extends BaseMessage {
    public int id;
    public String name;
    /**
     * -1 means the size is stale and must be recomputed; each setter puts it back to -1.
     */
    public int cachedSize;

    public ConfigMessage() {
        this.id = 0;
        this.name = "";
        this.cachedSize = -1;
    }

    public static ConfigMessage parseFrom(byte[] data) {
        return (ConfigMessage) new ConfigMessage().mergeFrom(data);
    }

    public boolean hasId;
    public boolean hasName;

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0) {
            computeSize();
        }
        return cachedSize;
    }

    @Override
    public void writeTo(com.xiaomi.push.c output) throws IOException {
        if (hasId()) {
            output.t(1, getId());
        }
        if (hasName()) {
            output.x(2, getName());
        }
    }

    @Override
    public int computeSize() {
        int size = 0;
        if (hasId()) {
            size += com.xiaomi.push.c.c(1, getId());
        }
        if (hasName()) {
            size += com.xiaomi.push.c.g(2, getName());
        }
        cachedSize = size;
        return size;
    }

    public ConfigMessage setId(int id) {
        hasId = true;
        this.id = id;
        cachedSize = -1;
        return this;
    }

    @Override
    public ConfigMessage mergeFrom(CodedInputStream input) {
        // Reads tags until it gets tag 0, or an unknown field that parseUnknownField does not
        // accept. Tag 8 is field 1 as a varint and tag 18 is field 2 as a length-delimited string,
        // so if a field appears twice the last value read wins.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setId(input.readInt32());
                    break;
                case 18:
                    setName(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ConfigMessage setName(String name) {
        hasName = true;
        this.name = name;
        cachedSize = -1;
        return this;
    }

    public boolean hasId() {
        return hasId;
    }

    public boolean hasName() {
        return hasName;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
