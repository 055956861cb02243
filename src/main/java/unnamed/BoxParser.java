/*
 * parseFromBuffer wraps a duplicate of the caller's buffer in ByteBufferReader and lets
 * findMetadataRange walk the directory through the DataReader methods. It then moves the duplicate
 * to the returned offset and reads a FlatBufferTable2 root table there. findMetadataRange uses
 * only sequential reads and relative skips, so the reader must start at the beginning of the
 * directory.
 */
package unnamed;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Finds the 'meta' entry in a table directory and, inside it, the 'Emji'/'emji' data range. */
@AnyThread
@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BoxParser {

  private static final int METABOX_TYPE = 0x6d657461;
  private static final int EMJI_TYPE0 = 0x456d6a69;
  private static final int EMJI_TYPE1 = 0x656d6a69;
  /**
   * A directory that claims more entries than this is rejected before any entry is read.
   */
  private static final int MAX_SUPPORTED_METABOX_ENTRY_COUNT = 100;

  /**
   * offset is the meta entry's offset plus the item's offset within it; length is the item's
   * stored size.
   */
  public static class BoxRange {
    public final long offset;
    public final long length;
    public BoxRange(long offset, long length) {
      this.offset = offset;
      this.length = length;
    }

    public long getOffset() {
      return offset;
    }
  }

  public static interface DataReader {
    void skip(int size) throws IOException;

    int readInt() throws IOException;

    long readUnsignedInt() throws IOException;

    long getPosition();

    int readUnsignedShort() throws IOException;
  }

  public static class ByteBufferReader implements DataReader {
    @NonNull public final ByteBuffer buffer;
    public ByteBufferReader(@NonNull ByteBuffer buffer) {
      this.buffer = buffer;
      buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public void skip(int size) throws IOException {
      ((Buffer) buffer).position(buffer.position() + size);
    }

    @Override
    public int readInt() throws IOException {
      return buffer.getInt();
    }

    @Override
    public long readUnsignedInt() throws IOException {
      // getInt is signed, so a field with all bits set would read as -1; toUnsignedLong turns it
      // into 4294967295.
      return toUnsignedLong(buffer.getInt());
    }

    @Override
    public long getPosition() {
      return buffer.position();
    }

    @Override
    public int readUnsignedShort() throws IOException {
      return toUnsignedInt(buffer.getShort());
    }
  }

  /**
   * Directory entries are 16 bytes (tag, 4 ignored bytes, offset, size) and meta items are 12
   * bytes (tag, offset, size). Example: after the 12-byte header, a matching first entry leaves
   * the reader at 28, so an entry offset of 200 skips 172 bytes. The 12-byte meta header then ends
   * at 212 and the item count at 216, and an item offset of 40 yields a range starting at 240.
   */
  public static BoxRange findMetadataRange(DataReader reader) throws IOException {
    reader.skip(1 << 2);
    int entryCount = reader.readUnsignedShort();
    if (entryCount > MAX_SUPPORTED_METABOX_ENTRY_COUNT) {
      // Sanity check
      throw new IOException("Cannot read metadata.");
    }
    // skip the rest of the directory header
    reader.skip((1 << 1) + (1 << 2));
    // -1 marks 'not found'; offsets are read unsigned and are never negative, so -1 can't match a
    // real one.
    long metaOffset = -1;
    for (int i = 0; i < entryCount; i++) {
      // tag
      int type = reader.readInt();
      reader.skip(1 << 2);
      //offset
      long offset = reader.readUnsignedInt();
      // size
      reader.skip(1<<2);
      // All 16 bytes of the entry are read before the check, so after break the reader sits at the
      // end of that entry, which the relative jump below relies on.
      if (METABOX_TYPE == type) {
        metaOffset = offset;
        break;
      }
    }
    if (metaOffset != -1) {
      // jump to the 'meta' entry and past its header
      reader.skip((int) (metaOffset - reader.getPosition()));
      reader.skip(1 << 2);
      reader.skip(1 << 2);
      reader.skip((1 << 1) + (1 << 1));
      long itemCount = reader.readUnsignedInt();
      for (int i = 0; i < itemCount; i++) {
        // tag
        int type = reader.readInt();
        long offset = reader.readUnsignedInt();
        long size = reader.readUnsignedInt();
        if (EMJI_TYPE0 == type || EMJI_TYPE1 == type) {
          // Item offsets count from the meta entry, hence the added metaOffset.
          return new BoxRange(offset + metaOffset, size);
        }
      }
    }
    // Reached when no entry has METABOX_TYPE or no meta item carries either EMJI tag.
    throw new IOException("Cannot read metadata.");
  }

  public static FlatBufferTable2 parseFromBuffer(ByteBuffer byteBuffer) throws IOException {
    // The duplicate shares content but has its own position and byte order, so neither the reads
    // nor ByteBufferReader's switch to big-endian touch the caller's buffer.
    ByteBuffer copy = byteBuffer.duplicate();
    BoxRange range = findMetadataRange(new ByteBufferReader(copy));
    ((Buffer) copy).position((int) range.getOffset());
    FlatBufferTable2 metaDataTable = FlatBufferTable2.getRootAsFlatTable(copy);
    return metaDataTable;
  }

  /**
   * Masks away sign extension, e.g. -1 becomes 4294967295.
   */
  public static long toUnsignedLong(int x) {
    return ((long) x) & 0xffffffffL;
  }

  public static int toUnsignedInt(short x) {
    return ((int) x) & 0xffff;
  }

}
