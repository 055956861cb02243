package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Map;

/**
 * A row reader that hands each row to a reader of the barcode library and turns its result into
 * a {@link ScanResult}.
 */
public abstract class ServedRowReader extends OneDimensionalReader {

    public final OneDReader reader;

    public ServedRowReader(OneDReader reader) {
        this.reader = reader;
    }

    @Override
    public ScanResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        Result result;
        try {
            result = reader.decodeRow(rowNumber, row, hints);
        } catch (ChecksumException | FormatException e) {
            // A row that reads but does not check out holds no code of this format.
            throw NotFoundException.getNotFoundInstance();
        }
        ScanResult scanResult = new ScanResult(result.getText(), result.getRawBytes(),
                result.getResultPoints(), result.getBarcodeFormat(), result.getTimestamp());
        if (result.getResultMetadata() != null) {
            scanResult.addResultMetadata(result.getResultMetadata());
        }
        return scanResult;
    }

    @Override
    public void reset() {
        reader.reset();
    }
}
