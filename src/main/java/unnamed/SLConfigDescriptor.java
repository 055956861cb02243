/*
 * MP4 object descriptor with tag 6 whose body is one unsigned byte, predefined. parseBody reads
 * that byte. f writes the full three-byte form (tag 6, size 1, the value), and g reports that
 * length as 3. equals and hashCode both depend on predefined alone.
 */
package unnamed;

import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

@Descriptor(
        tags = {6}
)
public class SLConfigDescriptor extends BaseDescriptor {
    public int predefined;

    public SLConfigDescriptor() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            SLConfigDescriptor that = (SLConfigDescriptor)o;
            return this.predefined == that.predefined;
        } else {
            return false;
        }
    }

    public ByteBuffer f() {
        // Holds exactly 3 bytes: the tag, the body length of 1, and the body byte; g must change
        // if this layout grows.
        ByteBuffer out = ByteBuffer.allocate(3);
        IsoTypeWriter.writeUInt8(out, 6);
        IsoTypeWriter.writeUInt8(out, 1);
        IsoTypeWriter.writeUInt8(out, this.predefined);
        return out;
    }

    @Override
    public int hashCode() {
        return predefined;
    }

    @Override
    public String toString() {
        return "SLConfigDescriptor{predefined=" + this.predefined + '}';
    }

    public int g() {
        return 3;
    }

    @Override
    public void parseBody(ByteBuffer content) throws IOException {
        // Reads one byte as an unsigned value, so predefined lies in 0 to 255 after parsing.
        this.predefined = IsoTypeReader.readUInt8(content);
    }

    public void setPredefined(int predefined) {
        this.predefined = predefined;
    }
}
