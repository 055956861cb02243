package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A {@link ByteArrayOutputStream} that exposes its internal buffer.
 */
public class ExposedByteArrayOutputStream extends ByteArrayOutputStream {

    /**
     * Constructs a new instance.
     */
    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    /**
     * Returns the number of data bytes in the buffer.
     */
    public int getCount() {
        return count;
    }

    /**
     * Returns the internal buffer containing the data. The returned value may be larger than the
     * total number of data bytes.
     */
    public byte[] getBuffer() {
        // This is the live array, not a copy. Only the first getCount() bytes are data, and later
        // writes may grow it into a new array.
        return buf;
    }

}
