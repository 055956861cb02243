package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

import java.util.Map;

/**
 * Reads UPC-A rows. A UPC-A code is an EAN-13 code whose first digit is 0, so the row is read as
 * EAN-13 and only such results are kept, without that 0.
 */
public final class UPCAReader extends UPCEANReader {

    public final Ean13Reader ean13Reader = new Ean13Reader();

    @Override
    public ScanResult decodeRow(int rowNumber, BitArray row, int[] startGuardRange,
                                Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        return toUpcA(ean13Reader.decodeRow(rowNumber, row, startGuardRange, hints));
    }

    @Override
    public int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)
            throws NotFoundException {
        return ean13Reader.decodeMiddle(row, startRange, resultString);
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    public static ScanResult toUpcA(ScanResult result) throws FormatException {
        String text = result.getText();
        if (text.charAt(0) != '0') {
            throw FormatException.getFormatInstance();
        }
        ScanResult upcaResult = new ScanResult(text.substring(1), null, result.getResultPoints(),
                BarcodeFormat.UPC_A);
        if (result.getResultMetadata() != null) {
            upcaResult.addResultMetadata(result.getResultMetadata());
        }
        return upcaResult;
    }
}
