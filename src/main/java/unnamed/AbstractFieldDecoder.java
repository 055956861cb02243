/*
 * Chooses a concrete field decoder for a bit array by testing prefix bits from position 1 onward.
 * It hands that decoder the array and a FieldParser built on the same array. The tests run from
 * the shortest prefix to the longest, so each later switch only sees inputs that the earlier
 * checks passed over. Subclasses turn the bits into text in parseInformation.
 */
package unnamed;

import com.google.zxing.common.BitArray;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public abstract class AbstractFieldDecoder {

    public final BitArray bits;
    public final FieldParser fieldParser;

    public AbstractFieldDecoder(BitArray information) {
        this.bits = information;
        this.fieldParser = new FieldParser(information);

    }


    public static AbstractFieldDecoder createDecoder(BitArray information) {
        // Bit 0 is not read here. A set bit 1 on its own selects Prefix1Decoder.
        if (information.get(1)) {
            return new Prefix1Decoder(information);
        }
        if (!information.get(2)) {
            return new TextDecoder(information);
        }

        // 依次按4位、5位、7位前缀选择解码器
        int fourBitEncodationMethod = FieldParser.extractNumericValue(information, 1, 4);
        // Bits 1–2 are known to be 01 at this point, so this value is 4 to 7. 0100 and 0101 are
        // taken here.
        switch (fourBitEncodationMethod) {
            case 4:
                return new ConstantTagFormatter(information);
            case 5:
                return new Prefix0101Decoder(information);
        }

        int fiveBitEncodationMethod = FieldParser.extractNumericValue(information, 1, 5);
        // 12 and 13 are 01100 and 01101, which together cover the 0110 prefix.
        switch (fiveBitEncodationMethod) {
            case 12:
                return new AmountPayableDecoder(information);
            case 13:
                return new Prefix01101Decoder(information);
        }

        int sevenBitEncodationMethod = FieldParser.extractNumericValue(information, 1, 7);
        // 56–63 are 0111 followed by three bits. The last bit picks "310" or "320", and the two
        // bits before it pick "11", "13", "15" or "17". For example, 61 (0111101) gives "320" and
        // "15".
        switch (sevenBitEncodationMethod) {
            case 56:
                return new WeightDateDecoder(information, "310", "11");
            case 57:
                return new WeightDateDecoder(information, "320", "11");
            case 58:
                return new WeightDateDecoder(information, "310", "13");
            case 59:
                return new WeightDateDecoder(information, "320", "13");
            case 60:
                return new WeightDateDecoder(information, "310", "15");
            case 61:
                return new WeightDateDecoder(information, "320", "15");
            case 62:
                return new WeightDateDecoder(information, "310", "17");
            case 63:
                return new WeightDateDecoder(information, "320", "17");
        }
        throw new IllegalStateException("unknown decoder: " + information);
    }

    public abstract String parseInformation() throws NotFoundException, FormatException;

    public final BitArray getInformation() {
        return this.bits;
    }

    public final FieldParser getFieldParser() {
        return this.fieldParser;
    }

}
