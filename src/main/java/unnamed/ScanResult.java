package unnamed;


import com.google.zxing.ResultPoint;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>Encapsulates the result of decoding a barcode within an image.</p>
 */
public final class ScanResult {

    public final String text;
    public final byte[] rawBytes;
    /**
     * resultPoints and resultMetadata are not final because later decoding steps add to them. All
     * other fields are fixed at construction.
     */
    public ResultPoint[] resultPoints;
    public final BarcodeFormat format;
    public Map<ResultMetadataType, Object> resultMetadata;
    public final long timestamp;

    public ScanResult(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        // The timestamp is the time this object is built.
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    public ScanResult(String text,
                      byte[] rawBytes,
                      ResultPoint[] resultPoints,
                      BarcodeFormat format,
                      long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        // Metadata starts as null and is created only when it is first added or put.
        this.resultMetadata = null;
        this.timestamp = timestamp;
    }


    /**
     * @return raw bytes encoded by the barcode
     */
    public byte[] getRawBytes() {
        // Returns the internal array itself, so changes made by a caller show up in this result.
        return rawBytes;
    }

    /**
     * @return points related to the barcode in the image
     */
    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    /**
     * @return {@link BarcodeFormat} representing the format of the barcode that was decoded
     */
    public BarcodeFormat getFormat() {
        return format;
    }

    /**
     * @return {@link Map} mapping {@link ResultMetadataType} keys to values. May be
     *   {@code null}.
     */
    public Map<ResultMetadataType, Object> getResultMetadata() {
        return resultMetadata;
    }

    /**
     * @return text encoded by the barcode
     */
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }


    /**
     * With no points yet, newPoints is taken as it is, even null. Otherwise a non-empty array is
     * appended in a new array, old points first. For example, 3 old points plus 2 new give 5.
     */
    public void addResultPoints(ResultPoint[] newPoints) {
        ResultPoint[] oldPoints = resultPoints;
        if (oldPoints == null) {
            resultPoints = newPoints;
        } else if (newPoints != null && newPoints.length > 0) {
            ResultPoint[] allPoints = new ResultPoint[oldPoints.length + newPoints.length];
            System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
            System.arraycopy(newPoints, 0, allPoints, oldPoints.length, newPoints.length);
            resultPoints = allPoints;
        }
    }

    public void addResultMetadata(Map<ResultMetadataType, Object> newMetadata) {
        if (newMetadata != null) {
            if (resultMetadata == null) {
                // The first map is taken by reference, so later puts write into the caller's map.
                resultMetadata = newMetadata;
            } else {
                resultMetadata.putAll(newMetadata);
            }
        }
    }

    public void putResultMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            // An EnumMap keyed by metadata type, created on first put.
            resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }
}
