/*
 * Reads and writes an MP4 container box. Parsing records where the header and content lie and then
 * moves the data source past the content, while writing emits a size-and-type header followed by
 * the child boxes. The header takes 16 bytes when largeSize is set or the size would reach 2^32;
 * otherwise it takes 8.
 */
package unnamed;

import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * An MP4 box that's itself a container for other boxes.
 */
public class Mp4Box extends BoxContainer implements Box {

    public boolean largeSize;
    public long offset;
    public String boxType;

    public Container parent;

    public Mp4Box(String boxType) {
        this.boxType = boxType;
    }

    @Override
    public void initialize(DataSource dataSource, long startOffset, RequestHandler boxHandler) throws IOException {
        this.dataSource = dataSource;
        this.currentPosition = dataSource.position();
        // The parameter holds the content size here. Subtracting the header length makes
        // startOffset the box start, and skipping the content leaves endOffset at the box end.
        this.startOffset = this.currentPosition - (largeSize || (startOffset + 8) >= 0x100000000L ? 16 : 8);
        dataSource.position(dataSource.position() + startOffset);
        this.endOffset = dataSource.position();
        this.boxParser = boxHandler;
    }

    public ByteBuffer buildHeader() {
        ByteBuffer header;
        if (largeSize || getSize() >= 0x100000000L) {
            // In the 64-bit form the size field is 1, followed by the four type bytes and then the
            // real size written at byte 8.
            header = ByteBuffer.wrap(new byte[]{0, 0, 0, 1, boxType.getBytes()[0], boxType.getBytes()[1], boxType.getBytes()[2], boxType.getBytes()[3], 0, 0, 0, 0, 0, 0, 0, 0});
            ((Buffer) header).position(8);
            Mp4BoxWriter.putUint64(header, getSize());
        } else {
            header = ByteBuffer.wrap(new byte[]{0, 0, 0, 0, boxType.getBytes()[0], boxType.getBytes()[1], boxType.getBytes()[2], boxType.getBytes()[3]});
            Mp4BoxWriter.putUint32(header, getSize());
        }
        ((Buffer) header).rewind();
        return header;
    }

    @Override
    public void writeTo2(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(buildHeader());
        writeTo(writableByteChannel);
    }

    @Override
    public void parseHeader(DataSource dataSource, ByteBuffer byteBuffer, long contentSize, RequestHandler chain) throws IOException {
        this.offset = dataSource.position() - ((long) byteBuffer.remaining());
        // A header buffer with 16 bytes remaining means the 64-bit size form was read.
        this.largeSize = byteBuffer.remaining() == 16;
        initialize(dataSource, contentSize, chain);
    }

    @Override
    public long getSize() {
        long totalSize = getTotalSize();
        // For example, content of 100 gives 108; content of 4294967288 reaches 2^32 once 8 is
        // added, so 16 is added instead.
        return totalSize + ((largeSize || totalSize + 8 >= 0x100000000L) ? 16 : 8);
    }

    @Override
    public Container getParent() {
        return parent;
    }

    @Override
    public String getType() {
        return boxType;
    }

    @Override
    public void setParent(Container container) {
        this.parent = container;
    }
}
