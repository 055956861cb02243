package unnamed;

import com.google.zxing.common.BitArray;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

/**
 * Parses the whole row through the shared field parser, starting from an empty buffer.
 */
public final class TextDecoder extends AbstractFieldDecoder {

    @Override
    public String parseInformation() throws NotFoundException, FormatException {
        StringBuilder buf = new StringBuilder();
        return getFieldParser().decodeFields(buf, 5);
    }

    /**
     * creates an instance of the decoder
     *
     * @param information the information to decode
     */
    public TextDecoder(BitArray information) {
        super(information);
    }

}
