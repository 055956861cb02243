/*
 * Reads one entry from a table of 16-byte records, each holding a lower and an upper bound as two
 * longs in the track's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteRangeEntry extends AbstractRange {

	public ByteRangeEntry(DataSource3 input, ElfHeader track, long startOffset, int idx)
		throws IOException
	{
		final ByteBuffer buf = ByteBuffer.allocate(8);
		buf.order(track.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		// For example, startOffset 100 and idx 2 read the bounds at 132 and 140.
		final long off = startOffset + (idx * 16);

		this.lowerBound = input.readLong(buf, off);

		this.upperBound = input.readLong(buf, off + 8);
	}
}
