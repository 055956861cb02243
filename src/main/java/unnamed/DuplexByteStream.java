package unnamed;

/**
 * A stream of bytes that a protocol reads from and writes to.
 */
public abstract class DuplexByteStream {

    /**
     * Reads up to length bytes into buffer at offset and returns how many were read.
     */
    public abstract int read(byte[] buffer, int offset, int length);

    public abstract void write(byte[] buffer, int offset, int length);
}
