/*
 * Abstract formatter that reads a numeric field from the bit row, lets a subclass append something
 * for that value, then writes the subclass's mapped value padded to six digits.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class BaseNumberFormatter extends AbstractGtinEncoder
{
    public BaseNumberFormatter(BitArray bitRow) {
        super(bitRow);
    }

    public final void appendPaddedValue(StringBuilder resultBuffer, int initialPosition, int firstGroupSize)
    {
        int value = getFieldParser().extractNumericValue(initialPosition, firstGroupSize);
        appendValue(resultBuffer, value);
        int remainder = mapValue(value);

        // pad with leading zeros to six digits
        for (int divider = 100000, i = 0; i < 5; ++i, divider /= 10)
        {
            // Each divider with a zero quotient adds one '0'. A remainder of 42 gets four zeros
            // and becomes 000042, and a remainder of 0 gets five zeros and then 0.
            if (remainder / divider == 0) {
                resultBuffer.append('0');
            }
        }
        resultBuffer.append(remainder);
    }

    public abstract int mapValue(int value);
    public abstract void appendValue(StringBuilder buffer, int value);
}
