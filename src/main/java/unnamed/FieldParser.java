package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

/**
 * Reads numbers and general-purpose fields from the bits of an expanded barcode row. The
 * general-purpose fields (numeric, alphanumeric and ISO 646 runs) are decoded by the barcode
 * library: the bits from the field on are put behind a header that selects the library decoder
 * reading such fields, and its text is taken.
 */
public final class FieldParser {

    /** Header bits that select the decoder of a row of general-purpose fields only ("00"). */
    private static final int ANY_AI_HEADER_SIZE = 5;

    /**
     * Header, GTIN and last AI digit of the "01100" decoder, which reads one general-purpose field
     * after them.
     */
    private static final int SINGLE_FIELD_HEADER_SIZE = 50;

    /** Length of the text that decoder writes before the field: "(01)", 14 digits, "(392d)". */
    private static final int SINGLE_FIELD_PREFIX_LENGTH = 24;

    public final BitArray information;

    public FieldParser(BitArray information) {
        this.information = information;
    }

    /**
     * The unsigned number held in bits bits starting at pos, most significant bit first.
     */
    public static int extractNumericValue(BitArray information, int pos, int bits) {
        int value = 0;
        for (int i = 0; i < bits; ++i) {
            value <<= 1;
            if (information.get(pos + i)) {
                value |= 1;
            }
        }
        return value;
    }

    public int extractNumericValue(int pos, int bits) {
        return extractNumericValue(information, pos, bits);
    }

    /**
     * Decodes all general-purpose fields from initialPosition to the end of the row, with their
     * application identifiers in brackets, appends them to buff and returns the whole of buff.
     */
    public String decodeFields(StringBuilder buff, int initialPosition)
            throws NotFoundException, FormatException {
        BitArray fields = withHeader(ANY_AI_HEADER_SIZE, initialPosition);
        buff.append(AbstractExpandedDecoder.createDecoder(fields).parseInformation());
        return buff.toString();
    }

    /**
     * Decodes the single general-purpose field that starts at pos. remaining, when not null, is a
     * digit carried over from the field before and starts the text.
     */
    public GeneralField decodeGeneralPurposeField(int pos, String remaining) throws FormatException {
        BitArray field = withHeader(SINGLE_FIELD_HEADER_SIZE, pos);
        // Bits 1 to 5 are 01100.
        field.set(2);
        field.set(3);
        String text;
        try {
            text = AbstractExpandedDecoder.createDecoder(field).parseInformation();
        } catch (NotFoundException e) {
            throw FormatException.getFormatInstance();
        }
        String newString = text.substring(SINGLE_FIELD_PREFIX_LENGTH);
        return new GeneralField(remaining == null ? newString : remaining + newString);
    }

    /**
     * A copy of the bits from pos on, placed after headerSize clear bits.
     */
    private BitArray withHeader(int headerSize, int pos) {
        int length = Math.max(0, information.getSize() - pos);
        BitArray bits = new BitArray(headerSize + length);
        for (int i = 0; i < length; i++) {
            if (information.get(pos + i)) {
                bits.set(headerSize + i);
            }
        }
        return bits;
    }
}
