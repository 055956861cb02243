/*
 * Reads a barcode row as one of several UPC/EAN formats. The constructor picks sub-readers from
 * the POSSIBLE_FORMATS hint, or uses all of them when the hint is absent or names none of these
 * formats. decodeRow finds the start guard once, shares it with each reader in order and returns
 * the first result. An EAN-13 result starting with '0' is turned into UPC-A when UPC-A is allowed.
 */
package unnamed;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitArray;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * <p>A reader that can read all available UPC/EAN formats.</p>
 */
public final class MultiFormatUpcEanReader extends OneDimensionalReader {

    public final UPCEANReader[] readers;

    public MultiFormatUpcEanReader(Map<DecodeHintType,?> hints) {
        @SuppressWarnings("unchecked")
        Collection<BarcodeFormat> possibleFormats = hints == null ? null :
                (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<UPCEANReader> readers = new ArrayList<>();
        if (possibleFormats != null) {
            // The EAN-13 reader also covers UPC-A, so a separate UPC-A reader is added only when
            // EAN-13 is not requested.
            if (possibleFormats.contains(BarcodeFormat.EAN_13)) {
                readers.add(new Ean13Reader());
            } else if (possibleFormats.contains(BarcodeFormat.UPC_A)) {
                readers.add(new UPCAReader());
            }
            if (possibleFormats.contains(BarcodeFormat.EAN_8)) {
                readers.add(new Ean8Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.UPC_E)) {
                readers.add(new UPCEReader());
            }
        }
        // With no hints, or hints naming none of these formats, the reader falls back to EAN-13,
        // EAN-8 and UPC-E.
        if (readers.isEmpty()) {
            readers.add(new Ean13Reader());
            // UPC-A is covered by EAN-13
            readers.add(new Ean8Reader());
            readers.add(new UPCEReader());
        }
        this.readers = readers.toArray(new UPCEANReader[readers.size()]);
    }

    @Override
    public ScanResult decodeRow(int rowNumber,
                                BitArray row,
                                Map<DecodeHintType,?> hints) throws NotFoundException {

        // Compute this location once and reuse it on multiple implementations
        int[] startGuardPattern = UPCEANReader.findStartGuardPattern(row);
        // Order matters: the first reader that decodes wins, and later readers are not tried.
        for (UPCEANReader reader : readers) {
            ScanResult result;
            try {
                result = reader.decodeRow(rowNumber, row, startGuardPattern, hints);
            } catch (ReaderException ignored) {
                // Only a ReaderException counts as a miss and moves on to the next reader.
                continue;
            }

            // An EAN-13 result starting with "0" is reported as UPC-A,
            // but only if UPC-A was a requested format.
            boolean ean13MayBeUPCA =
                    result.getFormat() == BarcodeFormat.EAN_13 &&
                            result.getText().charAt(0) == '0';
            Collection<BarcodeFormat> possibleFormats =
                    hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
            // Without a format list, UPC-A is allowed.
            boolean canReturnUPCA = possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A);

            if (ean13MayBeUPCA && canReturnUPCA) {
                // Transfer the metdata across
                ScanResult resultUPCA = new ScanResult(result.getText().substring(1),
                        result.getRawBytes(),
                        result.getResultPoints(),
                        BarcodeFormat.UPC_A);
                resultUPCA.addResultMetadata(result.getResultMetadata());
                return resultUPCA;
            }
            return result;
        }
        // Reached only when every reader failed.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        for (UPCEANReader reader : readers) {
            reader.reset();
        }
    }

}
