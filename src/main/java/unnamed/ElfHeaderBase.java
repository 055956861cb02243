package unnamed;

import java.io.IOException;

/**
 * Fields of an ELF file header under the names the ELF32 header reader gives them, and the readers
 * of the tables it points at. Subclasses read the fields for one file class and byte order.
 */
public abstract class ElfHeaderBase {
    public boolean bigEndian;
    public int type;
    /** File offset of the program header table. */
    public long programHeaderOffset;
    /** File offset of the section header table. */
    public long sectionHeaderOffset;
    public int programHeaderEntrySize;
    public int programHeaderCount;
    public int sectionHeaderEntrySize;
    public int sectionHeaderCount;
    /** Index of the section that holds the section names. */
    public int sectionNameTableIndex;

    /** Reads entry {@code index} of the table of pairs at {@code offset}. */
    public abstract AbstractRange createRange(long offset, int index) throws IOException;

    /** Reads the program header with index {@code index}. */
    public abstract FullBox createFullBox(long index) throws IOException;

    /** Reads the extra-information value of the section header with index {@code index}. */
    public abstract IndexedBox createBox(int index) throws IOException;
}
