/*
 * Reads values of any bit width, most significant bit first, from a ByteBuffer, counting
 * bitPosition from the buffer's position when wrapped; after each read the buffer position moves
 * past every byte touched, including a partly read one.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitReader3 {
  public ByteBuffer buffer;
  public int bitPosition;
  public int baseOffset;

  public BitReader3(ByteBuffer buffer) {
    this.buffer = buffer;

    this.baseOffset = buffer.position();
  }

  public int readBits(int n) {
    int current = buffer.get(baseOffset + bitPosition / 8);
    int bitsInCurrent = 8 - bitPosition % 8;

    // Make positive if needed, as Java uses signed bytes
    if (current < 0) current += 256;

    // All requested bits lie in the current byte
    if (n <= bitsInCurrent) {
      current = current << (bitPosition % 8) & 0xFF;
      // Example: bitPosition 3 and n 2 give bitsInCurrent 5; the left shift and mask drop the 3
      // read bits, then shifting right by 3+3 leaves the 2 wanted bits.
      current = current >> (bitPosition % 8) + (bitsInCurrent - n);
      bitPosition += n;
    } else {
      int nLeft = n - bitsInCurrent;
      current = readBits(bitsInCurrent);

      current = (current << nLeft) + readBits(nLeft);
    }

    ((Buffer) buffer).position(baseOffset + (int) Math.ceil(bitPosition / 8d));

    return current;
  }

  public boolean readBit() {
    return readBits(1) == 1;
  }

  public int remainingBits() {
    return (buffer.limit() - baseOffset) * 8 - bitPosition;
  }
}
