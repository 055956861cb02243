/*
 * Keeps the child boxes of a container, either parsed one at a time from a region of a DataSource
 * or supplied as an in-memory list. initialize records the region and moves the source past it;
 * hasNext and next then parse boxes on demand from currentPosition, sharing currentBox as a
 * one-box lookahead. getBoxes returns the plain list once there is no source or parsing has ended,
 * and a LazyList otherwise. getByteBuffer maps bytes straight from the source when one is set, and
 * otherwise rebuilds them by serializing the listed boxes, as writeTo does.
 */
package unnamed;

import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.util.LazyList;
import com.googlecode.mp4parser.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Container for boxes.
 */
public class BoxContainer implements Container, Iterator<Box>, Closeable {
    public static Logger LOG = Logger.getLogger(BoxContainer.class);
    /**
     * Sentinel stored in currentBox once no more boxes can be read; the code compares it by
     * identity, and its content size is 0.
     */
    public static final Box EOF_BOX = new AbstractBox("eof ") {
        @Override
        public long getContentSize() {
            return 0;
        }

        @Override
        public void parseDetails(ByteBuffer byteBuffer) {

        }

        @Override
        public void getContent(ByteBuffer byteBuffer) {

        }
    };

    /**
     * Lookahead slot: null when nothing is buffered, EOF_BOX when iteration has ended, otherwise a
     * box parsed by hasNext that the next call to next returns.
     */
    public Box currentBox = null;
    /**
     * Absolute source position where the next child box will be parsed; it is moved forward after
     * each parse.
     */
    public long currentPosition = 0;
    public DataSource dataSource;
    public RequestHandler boxParser;
    public List<Box> boxes;
    /**
     * Absolute bounds of the children in the source, end exclusive; offsets passed to
     * getByteBuffer are relative to startOffset.
     */
    public long startOffset = 0;
    public long endOffset = 0;

    public BoxContainer() {
        this.boxes = new ArrayList<>();
    }

    /**
     * Ignores null; otherwise copies the current list from getBoxes into a fresh mutable
     * ArrayList, makes this container the box's parent and appends the box.
     */
    public void addBox(Box b) {
        if (b != null) {
            this.boxes = new ArrayList<>(this.getBoxes());
            b.setParent(this);
            this.boxes.add(b);
        }
    }

    /**
     * Sums getSize over the listed boxes; an empty list gives 0.
     */
    public long getTotalSize() {
        long h = 0;
        for (int i = 0; i < this.getBoxes().size(); i++) {
            h += this.boxes.get(i).getSize();

        }
        return h;
    }

    /**
     * Expects the source to sit at the first byte of the children. Example: position 100 and
     * containerSize 50 give startOffset and currentPosition 100 and endOffset 150, and leave the
     * source at 150 so the caller can read on past the container while the children are parsed
     * later.
     */
    public void initialize(DataSource dataSource, long containerSize, RequestHandler boxParser) throws IOException {
        this.dataSource = dataSource;
        this.currentPosition = this.startOffset = dataSource.position();
        dataSource.position(dataSource.position() + containerSize);
        this.endOffset = dataSource.position();
        this.boxParser = boxParser;
    }

    @Override
    public Box next() {
        // Nothing buffered, or iteration marked ended: parse a fresh box, unless there is no
        // source or the region is used up, in which case the end is recorded and
        // NoSuchElementException is thrown.
        if (this.currentBox == null || this.currentBox == EOF_BOX) {
            if (dataSource == null || this.currentPosition >= endOffset) {
                this.currentBox = EOF_BOX;
                throw new NoSuchElementException();
            }

            try {
                // Seeking, parsing and reading back the new position happen under the source's
                // lock, so no other thread holding the same lock can move the position in between.
                synchronized (this.dataSource) {
                    this.dataSource.position(this.currentPosition);
                    Box b = boxParser.handle(this.dataSource, this);
                    this.currentPosition = this.dataSource.position();
                    return b;
                }

            } catch (EOFException e) {
                // Read failures end the iteration in the same way as reaching endOffset.
                throw new NoSuchElementException();
            } catch (IOException e) {
                throw new NoSuchElementException();
            }
        } else {
            // A box already fetched by hasNext: hand it out and empty the slot so the following
            // call parses again.
            Box tmp = this.currentBox;
            this.currentBox = null;
            return tmp;
        }

    }

    /**
     * Switches to in-memory mode: copies the list, marks iteration ended and drops the source, so
     * hasNext returns false, getBoxes returns this list and getByteBuffer serializes it.
     */
    public void setBoxes(List<Box> boxes) {
        this.boxes = new ArrayList<>(boxes);
        this.currentBox = EOF_BOX;
        dataSource = null;
    }

    @Override
    public <T extends Box> List<T> getBoxesByType(Class<T> type) {
        // Avoids allocating a list for zero or one match. Example: boxes [A, B, A] with type A
        // hold the first A alone, then build a list of both on the second A; no match returns
        // emptyList and a single match a singletonList, both immutable.
        List<T> boxesOfMatchingType = null;
        T firstMatch = null;
        List<Box> boxes = this.getBoxes();
        for (int i = 0; i < boxes.size(); i++) {
            Box box = boxes.get(i);
            if (type.isInstance(box)) {
                if (firstMatch == null) {
                    firstMatch = type.cast(box);
                } else {
                    if (boxesOfMatchingType == null) {
                        boxesOfMatchingType = new ArrayList<>(2);
                        boxesOfMatchingType.add(firstMatch);
                    }
                    boxesOfMatchingType.add(type.cast(box));
                }
            }
        }

        if (boxesOfMatchingType != null) {
            return boxesOfMatchingType;
        }
        if (firstMatch != null) {
            return Collections.singletonList(firstMatch);
        }
        return Collections.emptyList();
    }

    @Override
    public boolean hasNext() {

        // Fills the lookahead slot by calling next; exhaustion is caught and recorded as EOF_BOX
        // so later calls return false at once.
        if (this.currentBox == EOF_BOX) {
            return false;
        }
        if (this.currentBox == null) {
            try {
                this.currentBox = next();
            } catch (NoSuchElementException e) {
                this.currentBox = EOF_BOX;
                return false;
            }
            return true;
        } else {
            return true;
        }

    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ByteBuffer getByteBuffer(long startOffset, long bufferSize) throws IOException {

        // With a source, the bytes are mapped at the container's absolute start plus the relative
        // offset.
        if (this.dataSource != null) {
            synchronized (this.dataSource) {
                return this.dataSource.map(this.startOffset + startOffset, bufferSize);
            }

        } else {
            // Without a source, the range is rebuilt by walking the boxes with a running offset
            // and copying the part of each serialized box that overlaps [startOffset, endOffset).
            // Example: sizes 10 and 20, startOffset 5, bufferSize 10 give endOffset 15; the first
            // box [0,10) gives its bytes 5 to 9, and the second [10,30) its first 20 - (30 - 15) =
            // 5 bytes.
            ByteBuffer bb = ByteBuffer.allocate(IntUtil.longToInt(bufferSize));
            long offset = 0;
            final long endOffset = startOffset + bufferSize;
            for (Box box : boxes) {
                final long newOffset = offset + box.getSize();
                if (newOffset > startOffset && offset < endOffset) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    WritableByteChannel wbc = Channels.newChannel(baos);
                    box.writeTo2(wbc);
                    wbc.close();
                    // Four overlap cases: box wholly inside the range, range wholly inside the
                    // box, box crossing the range start, box crossing the range end; each picks
                    // the slice start and length within the serialized bytes.
                    if (offset >= startOffset && newOffset <= endOffset) {
                        bb.put(baos.toByteArray());
                    } else if (offset < startOffset && newOffset > endOffset) {
                        bb.put(baos.toByteArray(), IntUtil.longToInt(startOffset - offset), IntUtil.longToInt(box.getSize() - (startOffset - offset) - (newOffset - endOffset)));
                    } else if (offset < startOffset && newOffset <= endOffset) {
                        bb.put(baos.toByteArray(), IntUtil.longToInt(startOffset - offset), IntUtil.longToInt(box.getSize() - (startOffset - offset)));
                    } else if (offset >= startOffset && newOffset > endOffset) {
                        bb.put(baos.toByteArray(), 0, IntUtil.longToInt(box.getSize() - (newOffset - endOffset)));
                    }

                }
                offset = newOffset;
            }
            // Rewinds so the caller reads from position 0.
            return bb.rewind();
        }

    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(this.getClass().getSimpleName());
        b.append("[");
        // Reads the boxes field directly rather than through getBoxes; output looks like
        // SimpleName[box1;box2].
        for (int i = 0; i < boxes.size(); i++) {
            if (i > 0) {
                b.append(";");
            }
            b.append(boxes.get(i).toString());
        }
        b.append("]");
        return b.toString();
    }

    @Override
    public List<Box> getBoxes() {
        List<Box> boxes;
        // With no source or with iteration ended the plain list is returned; otherwise the field
        // and this container are wrapped in a LazyList, so boxes not yet parsed can be reached
        // through the list.
        if (this.dataSource == null || this.currentBox == EOF_BOX) {
            boxes = this.boxes;
        } else {
            boxes = new LazyList<>(this.boxes, this);
        }
        return boxes;

    }

    @Override
    public final void writeTo(WritableByteChannel wbc) throws IOException {
        // Serializes each box in list order through writeTo2.
        for (Box b : getBoxes()) {
            b.writeTo2(wbc);
        }
    }

    @Override
    public void close() throws IOException {
        this.dataSource.close();
    }
}
