/*
 * Writes and reads a 20-byte sample group entry of type "seig". The entry holds a 24-bit encrypted
 * flag, an 8-bit IV size and a 16-byte key id. get() fills a fresh buffer in that order and
 * rewinds it, and parse() reads the same layout back. equals and hashCode use all three fields.
 */
package unnamed;

import com.googlecode.mp4parser.util.UUIDConverter;

import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.UUID;

public class CencSampleEncryptionEntry extends GroupEntry {
    public boolean isEncrypted;//24bits
    public byte ivSize;//8bit
    public UUID keyId;//128bit

    @Override
    public ByteBuffer get() {
        // The 20 bytes are 3 for the flag, 1 for the IV size and 16 for the key id.
        ByteBuffer bb = ByteBuffer.allocate(20);
        Mp4BoxWriter.putUint24(bb, isEncrypted ? 1 : 0);
        if (isEncrypted) {
            Mp4BoxWriter.putUint8(bb, ivSize);
            bb.put(UUIDConverter.convert(keyId));
        } else {
            // An unencrypted entry still writes 17 zero bytes in place of the IV size and key id,
            // so the entry stays 20 bytes and parse can always read the same layout.
            bb.put(new byte[17]);
        }
        ((Buffer) bb).rewind();
        return bb;
    }

    @Override
    public void parse(ByteBuffer bb) {
        // Only a flag value of exactly 1 counts as encrypted; any other value reads as false.
        isEncrypted = ByteBufferReader.readUInt24(bb) == 1;
        ivSize = ByteBufferReader.readUInt8(bb);
        byte[] uuid = new byte[16];
        bb.get(uuid);
        keyId = UUIDConverter.convert(uuid);
    }

    @Override
    public String getType() {
          return "seig";
    }

    @Override
    public String toString() {
        return "CencSampleEncryptionInformationGroupEntry{" +
                "isEncrypted=" + isEncrypted +
                ", ivSize=" + ivSize +
                ", kid=" + keyId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CencSampleEncryptionEntry entry = (CencSampleEncryptionEntry) o;

        if (isEncrypted != entry.isEncrypted) return false;
        if (ivSize != entry.ivSize) return false;
        return keyId != null ? keyId.equals(entry.keyId) : entry.keyId == null;
    }


    @Override
    public int hashCode() {
        int result = isEncrypted ? 7 : 19;
        result = 31 * result + (int) ivSize;
        result = 31 * result + (keyId != null ? keyId.hashCode() : 0);
        return result;
    }
}
