/*
 * Reads one 8-byte table entry as two unsigned 32-bit values, lower bound then upper bound, in the
 * header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetEntry extends AbstractRange {

    public OffsetEntry(DataSource3 source, ElfHeaderBase trackInfo, long offset, int entryIndex) throws IOException {
        // One 4-byte buffer is reused for both reads.
        ByteBuffer chunkOffsetBuffer = ByteBuffer.allocate(4);
        chunkOffsetBuffer.order(trackInfo.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.lowerBound = source.readUnsignedInt(chunkOffsetBuffer, offset + entryIndex * 8);
        this.upperBound = source.readUnsignedInt(chunkOffsetBuffer, offset + entryIndex * 8 + 4);
    }
}
