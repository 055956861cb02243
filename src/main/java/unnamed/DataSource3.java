package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads bytes from a file channel: as a stream opened at a {@link DataSpec2}, and at absolute
 * offsets for fixed-layout headers, in the byte order set on the buffer passed in.
 */
public class DataSource3 {

    public final FileChannel channel;
    public long bytesRemaining;

    public DataSource3(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Positions the stream at the start of {@code dataSpec}.
     *
     * @return The number of bytes that can be read, or {@link DataSpec2#LENGTH_UNBOUNDED} if unknown.
     */
    public long open(DataSpec2 dataSpec) throws IOException {
        channel.position(dataSpec.absoluteStreamPosition);
        bytesRemaining = dataSpec.length == DataSpec2.LENGTH_UNBOUNDED
                ? Math.max(0, channel.size() - dataSpec.absoluteStreamPosition) : dataSpec.length;
        return bytesRemaining;
    }

    /**
     * Reads up to {@code readLength} bytes into {@code buffer} at {@code offset}.
     *
     * @return The number of bytes read, or -1 at the end of the opened range.
     */
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return -1;
        }
        int bytesRead = channel.read(ByteBuffer.wrap(buffer, offset,
                (int) Math.min(bytesRemaining, readLength)));
        if (bytesRead == -1) {
            bytesRemaining = 0;
            return -1;
        }
        bytesRemaining -= bytesRead;
        return bytesRead;
    }

    /** Ends the opened range; the channel stays open for its owner to close. */
    public void close() throws IOException {
        bytesRemaining = 0;
    }

    /** Reads an unsigned 16-bit value at {@code offset}. */
    public int readUnsignedShort(ByteBuffer buffer, long offset) throws IOException {
        readAt(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    /** Reads an unsigned 32-bit value at {@code offset}. */
    public long readUnsignedInt(ByteBuffer buffer, long offset) throws IOException {
        readAt(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** Same as {@link #readUnsignedInt(ByteBuffer, long)}. */
    public long readUInt(ByteBuffer buffer, long offset) throws IOException {
        return readUnsignedInt(buffer, offset);
    }

    /** Reads an unsigned 32-bit word at {@code offset}. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        return readUnsignedInt(buffer, offset);
    }

    /** Reads a 64-bit value at {@code offset}. */
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        readAt(buffer, offset, 8);
        return buffer.getLong();
    }

    /** Reads a 64-bit file offset at {@code offset}. */
    public long readOffset(ByteBuffer buffer, long offset) throws IOException {
        return readLong(buffer, offset);
    }

    /** Fills the first {@code length} bytes of {@code buffer} from {@code offset} and flips it. */
    private void readAt(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long position = offset;
        while (buffer.remaining() > 0) {
            int bytesRead = channel.read(buffer, position);
            if (bytesRead == -1) {
                throw new EOFException();
            }
            position += bytesRead;
        }
        buffer.position(0);
    }
}
