/*
 * Keeps bytes in memory: writes append to the buffer, and reads take bytes from it in the order
 * they were written, tracked by a separate read position.
 */
package unnamed;

public class MemoryBufferStream extends DuplexByteStream {

    public ExposedByteArrayOutputStream buffer;
    /**
     * Index of the next unread byte in the buffer; it starts at zero and only moves forward.
     */
    public int position;

    public MemoryBufferStream(int size) {
        this.buffer = new ExposedByteArrayOutputStream(size);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        byte[] buf = this.buffer.getBuffer();

        // Clamps the request to the unread bytes: with 10 bytes written, position 7 and length 5,
        // only 3 are copied. With nothing unread, 0 is returned rather than -1.
        if (length > this.buffer.getCount() - position) {
            length = this.buffer.getCount() - position;
        }

        if (length > 0) {
            System.arraycopy(buf, position, buffer, offset, length);
            position += length;
        }

        return length;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        this.buffer.write(buffer, offset, length);
    }

    public int size() {
        return buffer.size();
    }
}
