/*
 * Reads a tagged descriptor whose body length is stored as a variable-length size field, then
 * hands exactly that many bytes to the subclass's parseBody. The tag is passed in rather than read
 * from the buffer, and the size getters mean nothing until parse has run.
 */
package unnamed;

import com.coremedia.iso.IsoTypeReader;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@Descriptor(tags = 0)
public abstract class BaseDescriptor {
    public int tag;
    public int lengthFieldSize;
    public int sizeOfInstance;

    public int getTotalSize() {
        // Adds one byte for the tag to the size-field bytes and the body size.
        return this.sizeOfInstance + 1 + this.lengthFieldSize;
    }

    public final void parse(int i, ByteBuffer byteBuffer) throws IOException {
        this.tag = i;
        int n = IsoTypeReader.readUInt8(byteBuffer);
        this.sizeOfInstance = n & 127;
        int i2 = 1;
        // The size is stored in 7-bit groups; a set high bit means another byte follows.
        while (n >>> 7 == 1) {
            n = IsoTypeReader.readUInt8(byteBuffer);
            i2++;
            // Example: bytes 0x81 0x10 give size 1, then (1<<7)|0x10 = 144, with lengthFieldSize
            // 2, so getTotalSize returns 147.
            this.sizeOfInstance = (this.sizeOfInstance << 7) | (n & 127);
        }
        this.lengthFieldSize = i2;
        // The slice is capped at the body size, so parseBody cannot read past the body; the outer
        // buffer then skips the full size, however much parseBody consumed.
        ByteBuffer slice = byteBuffer.slice();
        ((Buffer) slice).limit(this.sizeOfInstance);
        parseBody(slice);
        ((Buffer) byteBuffer).position(byteBuffer.position() + this.sizeOfInstance);
    }

    @Override
    public String toString() {
        return "BaseDescriptor{tag=" + this.tag + ", sizeOfInstance=" + this.sizeOfInstance + '}';
    }

    public int getLengthFieldSize() {
        return this.lengthFieldSize;
    }

    public int getSizeOfInstance() {
        return this.sizeOfInstance;
    }

    public abstract void parseBody(ByteBuffer byteBuffer) throws IOException;
}
