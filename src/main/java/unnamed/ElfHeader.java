package unnamed;

import java.io.IOException;

/**
 * Fields of an ELF file header and the readers of the tables it points at. Subclasses read the
 * fields for one file class and byte order.
 */
public abstract class ElfHeader {
    public boolean bigEndian;
    public int type;
    /** File offset of the program header table. */
    public long phoff;
    /** File offset of the section header table. */
    public long shoff;
    public int phentsize;
    public int phnum;
    public int shentsize;
    public int shnum;
    /** Index of the section that holds the section names. */
    public int shstrndx;

    /** Reads entry {@code index} of the table at {@code offset}, as a start and end pair. */
    public abstract Interval readProgramHeader(long offset, int index) throws IOException;

    /** Reads the program header with index {@code index}. */
    public abstract ProgramHeader readSectionHeader(long index) throws IOException;

    /** Reads the section with index {@code index}. */
    public abstract TimestampHolder readSectionByIndex(int index) throws IOException;
}
