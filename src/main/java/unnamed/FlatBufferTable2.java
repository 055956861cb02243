/*
 * Reads a table laid out in a ByteBuffer in the FlatBuffers style. The root entry point switches
 * the buffer to little-endian and follows the int offset stored at the current position to find
 * the table start. The field accessors then look up slots through inherited helpers and return 0
 * or null when a slot holds no field.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatBufferTable2 extends FlatTable {

    public static FlatBufferTable2 getRootAsFlatTable(ByteBuffer buffer) {
        return initFromBuffer(buffer, new FlatBufferTable2());
    }

    public static FlatBufferTable2 initFromBuffer(ByteBuffer buffer, FlatBufferTable2 tableScope) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The stored int is relative to the current position; for example, position 8 holding 12
        // puts the table at 20.
        return tableScope.reinit(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public FlatBufferTable2 reinit(int startIndex, ByteBuffer buffer) {
        initTable(startIndex, buffer);
        return this;
    }

    public void initTable(int startIndex, ByteBuffer buffer) {
        reset(startIndex, buffer);
    }

    public FlatBufferTable getVectorItem(FlatBufferTable output, int index) {
        int offset = offset(6);
        if (offset != 0) {
            // Vector elements are 4-byte offsets, so element i is read at the vector start plus
            // i*4 and resolved with indirect into the caller's output object.
            return output.initAt(indirect(vector(offset) + index * 4), buffer);
        }
        return null;
    }

    /**
     * Shares slot 6 with getVectorItem; an absent vector reports length 0.
     */
    public int getSizeField() {
        int offset = offset(6);
        if (offset != 0) {
            return vectorLength(offset);
        }
        return 0;
    }

    public int getFlagField() {
        int offset = offset(4);
        if (offset == 0) {
            return 0;
        }
        return buffer.getInt(offset + bufferPosition);
    }

}
