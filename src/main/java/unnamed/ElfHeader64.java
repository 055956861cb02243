/*
 * Reads a fixed set of header fields from a DataSource3 at fixed byte offsets and keeps them in
 * the inherited TrackInfo fields. The constructor flag picks the byte order used to decode every
 * field. The three factory methods build section, table and segment objects that share the same
 * data source and this header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader64 extends TrackInfo
{
    public final DataSource3 dataSource;

    public ElfHeader64(boolean reader, final DataSource3 dataSource) throws IOException
    {
        this.bigEndian = reader;
        this.dataSource = dataSource;

        // One 8-byte buffer is reused for every field read below; the order set once here decides
        // how each multi-byte value is decoded.
        ByteBuffer duplicator = ByteBuffer.allocate(8);
        duplicator.order(reader ? ByteOrder.BIG_ENDIAN :
                        ByteOrder.LITTLE_ENDIAN);

        // Offsets are absolute positions from the start of the data source, so the header is read
        // without moving any stream position.
        this.type = dataSource.readUnsignedShort(duplicator, 16L);
        // The two offset fields sit 8 bytes apart (32 and 40) and go through readOffset, while the
        // counts and sizes go through readUnsignedShort.
        this.programHeaderOffset = dataSource.readOffset(duplicator, 32L);
        this.sectionHeaderOffset = dataSource.readOffset(duplicator, 40L);
        this.programHeaderEntrySize = dataSource.readUnsignedShort(duplicator, 54L);
        this.programHeaderCount = dataSource.readUnsignedShort(duplicator, 56L);
        this.sectionHeaderEntrySize = dataSource.readUnsignedShort(duplicator, 58L);
        this.sectionHeaderCount = dataSource.readUnsignedShort(duplicator, 60L);
        this.sectionNameIndex = dataSource.readUnsignedShort(duplicator, 62L);
    }

    @Override
    public AbstractRange createSection(long offset, int length) throws IOException
    {
        // Each created object gets the same data source and this header, so it decodes its own
        // bytes with the byte order chosen in the constructor.
        return new ByteRangeEntry(this.dataSource, this, offset, length);
    }

    @Override
    public FullBox createSymbolTable(long offset) throws IOException
    {
        return new ElfProgramHeader(this.dataSource, this, offset);
    }

    @Override
    public ElfSegment createSegment(int index) throws IOException
    {
        return new SectionValueReader(this.dataSource, this, index);
    }


}
