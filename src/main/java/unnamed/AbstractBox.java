package unnamed;

import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;

/**
 * A box whose content is read and written as a whole by its subclass: the subclass parses the
 * content in {@link #parseDetails(ByteBuffer)} and writes it back in
 * {@link #getContent(ByteBuffer)}.
 */
public abstract class AbstractBox implements Box {

    public final String type;
    public Container parent;
    public long offset;

    public AbstractBox(String type) {
        this.type = type;
    }

    /** Returns the size of the content, header excluded. */
    public abstract long getContentSize();

    /** Reads the fields of the box from its content. */
    public abstract void parseDetails(ByteBuffer content);

    /** Writes the content of the box, header excluded. */
    public abstract void getContent(ByteBuffer byteBuffer);

    @Override
    public long getSize() {
        long contentSize = getContentSize();
        // Sizes that do not fit in 32 bits take the 16-byte header form.
        return contentSize + (contentSize + 8 >= 0x100000000L ? 16 : 8);
    }

    @Override
    public Container getParent() {
        return parent;
    }

    @Override
    public void setParent(Container parent) {
        this.parent = parent;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void parseHeader(DataSource dataSource, ByteBuffer header, long contentSize, RequestHandler chain)
            throws IOException {
        this.offset = dataSource.position() - header.remaining();
        ByteBuffer content = ByteBuffer.allocate(IntUtil.longToInt(contentSize));
        while (content.hasRemaining()) {
            if (dataSource.read(content) == -1) {
                throw new IOException("End of data inside a " + type + " box");
            }
        }
        ((Buffer) content).rewind();
        parseDetails(content);
    }

    @Override
    public void writeTo2(WritableByteChannel writableByteChannel) throws IOException {
        long size = getSize();
        byte[] typeBytes = type.getBytes(Charset.forName("ISO-8859-1"));
        ByteBuffer box = ByteBuffer.allocate(IntUtil.longToInt(size));
        if (size >= 0x100000000L) {
            Mp4BoxWriter.putUint32(box, 1);
            box.put(typeBytes, 0, 4);
            Mp4BoxWriter.putUint64(box, size);
        } else {
            Mp4BoxWriter.putUint32(box, size);
            box.put(typeBytes, 0, 4);
        }
        getContent(box);
        ((Buffer) box).rewind();
        writableByteChannel.write(box);
    }
}
