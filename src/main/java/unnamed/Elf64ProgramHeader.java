package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A 16-byte entry of an ELF64 table of pairs, such as the dynamic section: start is the first
 * 64-bit value and end the second.
 */
public class Elf64ProgramHeader extends Interval {

    public Elf64ProgramHeader(DataSource3 reader, ElfHeader header, long offset, int index)
            throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryOffset = offset + index * 16L;
        start = reader.readLong(buffer, entryOffset);
        end = reader.readLong(buffer, entryOffset + 8);
    }
}
