package unnamed;

import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * A box of an ISO base media file: a size and a four-character type, then its content.
 */
public interface Box {

    /** Returns the size of the whole box, header included. */
    long getSize();

    Container getParent();

    void setParent(Container parent);

    /** Returns the four-character type of the box. */
    String getType();

    /** Writes the whole box, header included. */
    void writeTo2(WritableByteChannel writableByteChannel) throws IOException;

    /**
     * Reads the box content from {@code dataSource}, whose header has already been read into
     * {@code header}. Child boxes are parsed through {@code chain}.
     */
    void parseHeader(DataSource dataSource, ByteBuffer header, long contentSize, RequestHandler chain)
            throws IOException;
}
