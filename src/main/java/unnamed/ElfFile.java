/*
 * Reads the fixed fields of a 32-bit ELF header from a DataSource3 when the object is built, and
 * keeps them in the fields inherited from ElfHeaderBase. The three factory overrides then build
 * entry objects that share the same source and refer back to this header. An IOException from any
 * header read stops construction.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends ElfHeaderBase {
    public final DataSource3 source;

    public ElfFile(final boolean bigEndian, final DataSource3 source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;
        // A four-byte scratch buffer, enough for the widest field read here, is passed to every
        // read. Its byte order is set from bigEndian before the first read, so all reads below
        // share that order.
        ByteBuffer header = ByteBuffer.allocate(4);
        header.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The offsets follow the 32-bit ELF header layout: type at 16, table offsets at 28 and 32,
        // entry sizes and counts from 42 to 48, and the section-name index at 50.
        this.type = source.readUnsignedShort(header, 16L);
        this.programHeaderOffset = source.readUnsignedInt(header, 28L);
        this.sectionHeaderOffset = source.readUnsignedInt(header, 32L);
        this.programHeaderEntrySize = source.readUnsignedShort(header, 42L);
        this.programHeaderCount = source.readUnsignedShort(header, 44L);
        this.sectionHeaderEntrySize = source.readUnsignedShort(header, 46L);
        this.sectionHeaderCount = source.readUnsignedShort(header, 48L);
        this.sectionNameTableIndex = source.readUnsignedShort(header, 50L);
    }

    @Override
    public AbstractRange createRange(final long offset, final int index) throws IOException {
        return new OffsetEntry(source, this, offset, index);
    }

    @Override
    public FullBox createFullBox(final long fileOffset) throws IOException {
        return new ChunkIndexEntry(source, this, fileOffset);
    }

    @Override
    public IndexedBox createBox(final int fileOffset) throws IOException {
        return new IndexedBoxEntry(source, this, fileOffset);
    }
}
