/*
 * Reads one fixed-size table entry from a binary source. It keeps the unsigned 32-bit words at
 * byte offsets 0, 4, 8 and 20 of the entry, read in the byte order that trackInfo gives.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkIndexEntry extends FullBox {

    public ChunkIndexEntry(DataSource3 source, ElfHeaderBase trackInfo, long index) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(trackInfo.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // For example, index 2 with entry size 32 and table offset 64 starts reading at byte 128.
        long off = trackInfo.programHeaderOffset + index * trackInfo.programHeaderEntrySize;
        this.word0 = source.readUInt(buf, off);
        this.word4 = source.readUInt(buf, off + 4L);
        this.word8 = source.readUInt(buf, off + 8L);
        this.word20 = source.readUInt(buf, off + 20L);
    }

}
