/*
 * Decodes one scanned row of a one-dimensional barcode by trying a set of format readers in turn.
 * The constructor picks the readers from the POSSIBLE_FORMATS hint. With no hint, or no matching
 * format, it falls back to a fixed full list. decodeRow returns the first reader's result that
 * succeeds and reports not-found only when every reader fails. reset passes on to each reader so
 * that none keeps state between scans.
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

public final class MultiOneDReader extends OneDimensionalReader {
    public final OneDimensionalReader[] readers;

    public MultiOneDReader(Map<DecodeHintType, ?> hints) {
        Collection<BarcodeFormat> possibleFormats = hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        // Only the presence of this hint matters; its value is never read.
        boolean useCode39CheckDigit = (hints == null || hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) == null) ? false : true;
        Collection<OneDimensionalReader> readers = new ArrayList<>();
        if (possibleFormats != null) {
            // Any one of the four UPC/EAN formats adds a single combined reader, which receives
            // the hints as well.
            if (possibleFormats.contains(BarcodeFormat.EAN_13) || possibleFormats.contains(BarcodeFormat.UPC_A) || possibleFormats.contains(BarcodeFormat.EAN_8) || possibleFormats.contains(BarcodeFormat.UPC_E)) {
                readers.add(new MultiFormatUpcEanReader(hints));
            }
            if (possibleFormats.contains(BarcodeFormat.CODE_39)) {
                readers.add(new Code39Reader(useCode39CheckDigit));
            }
            if (possibleFormats.contains(BarcodeFormat.CODE_93)) {
                readers.add(new Code93Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.CODE_128)) {
                readers.add(new Code128Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.ITF)) {
                readers.add(new ItfReader());
            }
            if (possibleFormats.contains(BarcodeFormat.CODABAR)) {
                readers.add(new CodabarReader());
            }
            if (possibleFormats.contains(BarcodeFormat.RSS_14)) {
                readers.add(new Rss14Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
                readers.add(new RssExpandedReader());
            }
        }
        // Also reached when hints name only formats that have no reader here; the Code 39 reader
        // in this list is built with its no-argument constructor.
        if (readers.isEmpty()) {
            readers.add(new MultiFormatUpcEanReader(hints));
            readers.add(new Code39Reader());
            readers.add(new CodabarReader());
            readers.add(new Code93Reader());
            readers.add(new Code128Reader());
            readers.add(new ItfReader());
            readers.add(new Rss14Reader());
            readers.add(new RssExpandedReader());
        }
        this.readers = readers.toArray(new OneDimensionalReader[readers.size()]);
    }

    @Override
    public ScanResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws NotFoundException {
        // The array order decides which reader wins when more than one could decode the row.
        for (OneDimensionalReader reader : this.readers) {
            try {
                return reader.decodeRow(rowNumber, row, hints);
            } catch (ReaderException re) {
                // try the next reader
            }
        }
        // Reached only after every reader has thrown a ReaderException.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        for (OneDimensionalReader reader : this.readers) {
            reader.reset();
        }
    }
}
