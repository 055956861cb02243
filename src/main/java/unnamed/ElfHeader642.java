/*
 * Reads a 64-bit ELF file header from a DataSource3 and serves as a factory for 64-bit
 * program-header, section-header and section readers. Each of these readers shares the same stream
 * and this header's fields and byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader642 extends ElfHeader {
    public final DataSource3 reader;

    // Reads the 64-bit ELF file header fields from their fixed offsets.
    public ElfHeader642(boolean isBigEndian, DataSource3 elfStream) throws IOException {
        bigEndian = isBigEndian;
        reader = elfStream;

        // The eight bytes fit the widest field, the 64-bit offsets. The byte order comes from the
        // file's data encoding and is set before any read.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        type = elfStream.readUnsignedShort(buffer, 16);
        // In the 64-bit layout, e_phoff and e_shoff are eight bytes wide at offsets 32 and 40.
        // This pushes the later two-byte fields to offsets 54 through 62.
        phoff = elfStream.readLong(buffer, 32);
        shoff = elfStream.readLong(buffer, 40);
        phentsize = elfStream.readUnsignedShort(buffer, 54);
        phnum = elfStream.readUnsignedShort(buffer, 56);
        shentsize = elfStream.readUnsignedShort(buffer, 58);
        shnum = elfStream.readUnsignedShort(buffer, 60);
        shstrndx = elfStream.readUnsignedShort(buffer, 62);
    }

    @Override
    public Interval readProgramHeader(long offset, int index) throws IOException {
        return new Elf64ProgramHeader(reader, this, offset, index);
    }

    @Override
    public ProgramHeader readSectionHeader(long j) throws IOException {
        return new Elf64SectionHeader(reader, this, j);
    }

    @Override
    public TimestampHolder readSectionByIndex(int i) throws IOException {
        return new Elf64Section(reader, this, i);
    }
}
