/*
 * Reads one ISO/MP4 box header at the data source's current position and hands the rest of the box
 * to a box built by the subclass's newBox. It reads the 8-byte size-and-type header, then an
 * optional 64-bit size and an optional 16-byte uuid user type. From these it works out how many
 * content bytes follow, and the box then parses them itself. A per-thread scratch buffer carries
 * the header bytes from this parser into the box's own parse call.
 */
package unnamed;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.boxes.Box;
import com.googlecode.mp4parser.DataSource;
import com.coremedia.iso.boxes.Container;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public abstract class AtomParser implements BoxParser {

    static Logger LOG = Logger.getLogger(AtomParser.class.getName());

    /**
     * 32 bytes holds the largest header read here: 8 bytes of size and type, 8 of extended size
     * and 16 of uuid.
     */
    protected ThreadLocal<ByteBuffer> buffer = new ThreadLocal<ByteBuffer>() {
        @Override
        protected ByteBuffer initialValue() {
            return ByteBuffer.allocate(32);
        }
    };

    public abstract Box newBox(String type, byte[] userType, String parentType);

    @Override
    public Box parseBox(DataSource fileChannel, Container parent) throws IOException {
        long begin = fileChannel.position();

        // Reset so that exactly the 8 header bytes are read first.
        buffer.get().rewind().limit(8);
        // The read repeats until it returns 8 bytes or signals end of stream.
        do {
            int read = fileChannel.read(buffer.get());
            if (read == 8) {
                buffer.get().rewind();
                long size = ByteBufferReader.readSize(buffer.get());
                // Sizes 0 and 1 are markers handled below; sizes 2 to 7 cannot even hold the
                // header, so parsing stops with null.
                if (size < 8 && size > 1) {
                    LOG.severe("Plausibility check failed: size < 8 (size = " + size + "). Stop parsing!");
                    return null;
                }
                String type = ByteBufferReader.readType(buffer.get());
                long contentSize;
                // Size 1 means the real size is a 64-bit value in the next 8 bytes; for example,
                // an extended size of 100 leaves 100 - 16 = 84 content bytes.
                if (size == 1) {
                    buffer.get().limit(16);
                    fileChannel.read(buffer.get());
                    buffer.get().position(8);
                    size = ByteBufferReader.readLargeSize(buffer.get());
                    contentSize = size - 16;
                } else if (size == 0) {
                    // Processing the last box in a file
                    contentSize = fileChannel.size() - fileChannel.position();
                } else {
                    // Ordinary header: a size of 40 leaves 40 - 8 = 32 content bytes.
                    contentSize = size - 8;
                }
                byte[] userType = null;
                // A uuid box carries a 16-byte user type right after the header, read into the
                // next 16 buffer bytes, positions 8 to 23 after a normal header.
                if ("uuid".equals(type)) {
                    buffer.get().limit(buffer.get().limit() + 16);
                    fileChannel.read(buffer.get());

                    userType = new byte[16];
                    for (int i = buffer.get().position() - 16; i < buffer.get().position(); i++) {
                        userType[i - (buffer.get().position() - 16)] = buffer.get().get(i);
                    }
                    contentSize -= 16;

                }

                // The parent's type is passed when the container is itself a box, and an empty
                // string otherwise.
                Box box = newBox(type, userType, (parent instanceof Box) ? ((Box) parent).getType() : "");

                box.setParent(parent);
                // Rewind so the box's parse receives the buffer starting at the header bytes read
                // so far.
                buffer.get().rewind();
                box.parse(fileChannel, buffer.get(), contentSize, this);
                return box;
            } else if (read < 0) {
                // EOF
                fileChannel.position(begin);
                throw new EOFException();
            }
        } while (true);

    }
}
