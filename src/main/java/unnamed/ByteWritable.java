package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * A resource of known size that can write itself to a byte channel.
 */
public interface ByteWritable {

    /**
     * Returns the size.
     */
    long getSize();

    /**
     * Writes this resource to the given {@code channel}.
     */
    void writeTo(WritableByteChannel channel) throws IOException;
}
