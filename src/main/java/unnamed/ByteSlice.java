package unnamed;

/**
 * A byte array paired with an offset.
 */
public final class ByteSlice {

  /**
   * The underlying data array.
   */
  public final byte[] data;

  /**
   * The offset added to indexes by {@link #toAbsolute(int)}.
   */
  public final int offset;

  public ByteSlice(byte[] data, int offset) {
    this.data = data;
    this.offset = offset;
  }

  /**
   * Index into data: offset 4 and index 2 give 6. No bounds check is made.
   */
  public int toAbsolute(int arrayIndex) {
    return offset + arrayIndex;
  }

}
