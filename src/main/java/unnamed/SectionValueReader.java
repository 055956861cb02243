/*
 * Reads one 8-byte value at offset 44 within section header entry `index`, using the header's byte
 * order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionValueReader extends SectionValue {

	public SectionValueReader(DataSource3 ds, ElfHeader trackInfo, int index) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(8);
		bb.order(trackInfo.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		value = ds.readLong(bb, trackInfo.shoff + index * trackInfo.shentsize + 44L);

	}

}
