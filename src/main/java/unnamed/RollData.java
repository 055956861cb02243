/*
 * MP4 sample-group entry of type "roll" whose payload is one signed 16-bit value; parse reads it
 * and get writes it back as a two-byte buffer.
 */
package unnamed;

import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RollData extends GroupEntry {
    public short value;

    @Override
    public String getType() {
        return "roll";
    }

    @Override
    public void parse(ByteBuffer b) {
        value = b.getShort();// 16 bit
    }

    @Override
    public ByteBuffer get() {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.putShort(value);
        ((Buffer) buf).rewind();
        return buf;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RollData rollData = (RollData) o;

        return value == rollData.value;
    }

    @Override
    public int hashCode() {
        // Equal entries share a value, so hashing on the value keeps equals and hashCode
        // consistent.
        return (int) value;
    }


}
