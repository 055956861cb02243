package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * The general interface for objects which can decode barcode in an binary bitmap
 * 
 */
public interface BarcodeReader {
	/**
	 * Locates and decodes a barcode in some format within an image.
	 * 
	 * @param image
	 *            image of barcode to decode
	 * @param hints
	 *            passed as a {@link Map} from {@link DecodeHintType} to arbitrary data. The
	 *            meaning of the data depends upon the hint type. The implementation may or may not do
	 *            anything with these hints.
	 * @return {@link ScanResult} encapsulating results of decoding a barcode in the image
	 * @throws NotFoundException
	 *             if no potential barcode is found
	 * @throws ChecksumException
	 *             if a potential barcode is found but does not pass its checksum
	 * @throws FormatException
	 *             if a potential barcode is found but format is invalid
	 */
	ScanResult decode(BinarizedImage image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException;

	/**
	 * Resets any internal state the implementation has after a decode, to prepare it
	 * for reuse.
	 */
	void reset();
}
