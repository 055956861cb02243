package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An ELF64 program header entry: the 32-bit type at 0, then the 64-bit offset at 8, virtual
 * address at 16 and size in memory at 40.
 */
public class Elf64SectionHeader extends ProgramHeader {

    public Elf64SectionHeader(DataSource3 reader, ElfHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryOffset = header.phoff + index * header.phentsize;
        type = reader.readUnsignedInt(buffer, entryOffset);
        offset = reader.readLong(buffer, entryOffset + 8);
        vaddr = reader.readLong(buffer, entryOffset + 16);
        memsz = reader.readLong(buffer, entryOffset + 40);
    }
}
