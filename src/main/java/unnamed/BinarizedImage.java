/*
 * Wraps a ZXing Binarizer, computing its black matrix lazily on first request and keeping it for
 * later calls, while row, size and rotation queries go straight to the binarizer. A rotated copy
 * is built by creating a fresh binarizer over a rotated luminance source.
 */
package unnamed;


import com.google.zxing.Binarizer;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;

public final class BinarizedImage {
    public BitMatrix cachedMatrix;
    public final Binarizer binarizer;

    public BinarizedImage(Binarizer binarizer) {
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;
    }

    public BitMatrix getMatrix() throws NotFoundException {
        // If getBlackMatrix throws NotFoundException, the cache stays null and the next call tries
        // again.
        if (this.cachedMatrix == null) {
            this.cachedMatrix = this.binarizer.getBlackMatrix();
        }
        return this.cachedMatrix;
    }

    public BinarizedImage invert() {
        // Builds a new instance over the source rotated counter-clockwise; its matrix cache starts
        // empty.
        return new BinarizedImage(this.binarizer.createBinarizer(this.binarizer.getLuminanceSource().rotateCounterClockwise()));
    }

    public BitArray getRow(int y, BitArray row) throws NotFoundException {
        return this.binarizer.getBlackRow(y, row);
    }

    public int getWidth() {
        return this.binarizer.getWidth();
    }

    public int getHeight() {
        return this.binarizer.getHeight();
    }

    public boolean isRotateSupported() {
        return this.binarizer.getLuminanceSource().isRotateSupported();
    }

    @Override
    public String toString() {
        try {
            return getMatrix().toString();
        } catch (NotFoundException e) {
            return "";
        }
    }
}
