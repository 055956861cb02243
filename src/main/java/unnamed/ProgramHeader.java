package unnamed;

/**
 * A program header entry of an ELF file: its segment type, file offset, virtual address and size
 * in memory. All start at 0, and subclasses set them through the public fields.
 */
public abstract class ProgramHeader {
    public long type = 0;
    public long offset = 0;
    public long vaddr = 0;
    public long memsz = 0;
}
