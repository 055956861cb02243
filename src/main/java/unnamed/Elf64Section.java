package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The extra-information word of an ELF64 section header: the 32-bit value 44 bytes into the
 * entry, held in timestamp.
 */
public class Elf64Section extends TimestampHolder {

    public Elf64Section(DataSource3 reader, ElfHeader header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        timestamp = reader.readUnsignedInt(buffer, header.shoff + (long) index * header.shentsize + 44);
    }
}
