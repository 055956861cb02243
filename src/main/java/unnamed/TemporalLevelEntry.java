/*
 * Sample group entry of type "tele" for mp4parser sample grouping. It is stored as one byte whose
 * high bit marks a level as independently decodable. get writes that byte and parse reads it back,
 * while groupIndex takes part only in equals and hashCode.
 */
package unnamed;

import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TemporalLevelEntry extends GroupEntry {
    public short groupIndex;
    public boolean levelIndependentlyDecodable;


    @Override
    public ByteBuffer get() {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        // 0x80 sets bit 7 and leaves the other seven bits zero: true gives 0x80 and false gives
        // 0x00.
        buffer.put((byte) (levelIndependentlyDecodable ? 0x80 : 0));
        ((Buffer) buffer).rewind();
        return buffer;
    }

    @Override
    public void parse(ByteBuffer buffer) {
        // Consumes exactly one byte and keeps only its high bit; for example, 0xC3 gives true and
        // 0x7F gives false.
        levelIndependentlyDecodable = (buffer.get() & 0x80) == 0x80;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TemporalLevelEntry that = (TemporalLevelEntry) o;

        if (levelIndependentlyDecodable != that.levelIndependentlyDecodable) return false;
        return groupIndex == that.groupIndex;
    }

    @Override
    public int hashCode() {
        int result = (levelIndependentlyDecodable ? 1 : 0);
        result = 31 * result + (int) groupIndex;
        return result;
    }

    @Override
    public String toString() {
        return "TemporalLevelEntry{" +
                "levelIndependentlyDecodable=" + levelIndependentlyDecodable +
                '}';
    }

    @Override
    public String getType() {
        return "tele";
    }
}
