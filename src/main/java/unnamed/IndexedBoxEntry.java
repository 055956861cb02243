package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The extra-information word of an ELF32 section header: the 32-bit value 28 bytes into the
 * entry, held in value.
 */
public class IndexedBoxEntry extends IndexedBox {

    public IndexedBoxEntry(DataSource3 source, ElfHeaderBase header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        value = source.readUnsignedInt(buffer,
                header.sectionHeaderOffset + (long) index * header.sectionHeaderEntrySize + 28);
    }
}
