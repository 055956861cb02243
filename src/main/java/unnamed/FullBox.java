package unnamed;

/**
 * Four 32-bit words of a fixed-size table entry, named by their byte offsets in the entry. All
 * start at 0, and subclasses set them through the public fields.
 */
public abstract class FullBox {
    public long word0 = 0;
    public long word4 = 0;
    public long word8 = 0;
    public long word20 = 0;
}
