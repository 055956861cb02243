package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

import java.util.Map;

/**
 * Base of the readers that decode a barcode from a single row of the image.
 */
public abstract class OneDimensionalReader {

  public abstract ScanResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
      throws NotFoundException;

  public void reset() {
    // Nothing is kept between rows by default.
  }
}
