/*
 * Reads one ELF program-header entry into the inherited fields, as 4-byte words in the byte order
 * the header declares.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 读取 elf 的程序头信息
 */
public class DirectoryEntryReader extends ProgramHeader {
    public DirectoryEntryReader(DataSource3 byteBufferUtil, ElfHeader header, long offset) throws IOException {
        ByteBuffer i4b = ByteBuffer.allocate(4);
        i4b.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The offset argument is an entry index: entry 2 with phoff 52 and phentsize 32 starts at
        // byte 116.
        long off = header.phoff + offset * header.phentsize;
        this.type = byteBufferUtil.readWord(i4b, off);
        this.offset = byteBufferUtil.readWord(i4b, off + 4);
        this.vaddr = byteBufferUtil.readWord(i4b, off + 8);
        this.memsz = byteBufferUtil.readWord(i4b, off + 20);
    }
}
