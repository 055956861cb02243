package unnamed;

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

    // Three one-byte writes fill the buffer: tag 6 (as in @Descriptor), a size of 1, then
    // predefined. g must stay 3 to match.
    public ByteBuffer f() {
        ByteBuffer out = ByteBuffer.allocate(3);
        jd1.j(out, 6);
        jd1.j(out, 1);
        jd1.j(out, this.predefined);
        return out;
    }

    // Consistent with equals, since both use only predefined.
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
    public void e(ByteBuffer content) throws IOException {
        this.predefined = id1.n(content);
    }

    public void setPredefined(int predefined) {
        this.predefined = predefined;
    }
}
