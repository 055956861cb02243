package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

/**
 * Something that holds a sequence of {@link Box}es: a file or a container box.
 */
public interface Container {

    List<Box> getBoxes();

    /** Returns the direct children that are instances of {@code type}. */
    <T extends Box> List<T> getBoxesByType(Class<T> type);

    /** Returns {@code bufferSize} bytes of the content, starting {@code startOffset} into it. */
    ByteBuffer getByteBuffer(long startOffset, long bufferSize) throws IOException;

    /** Writes all children, one after the other. */
    void writeTo(WritableByteChannel writableByteChannel) throws IOException;
}
