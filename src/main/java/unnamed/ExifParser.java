package unnamed;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation of an image stream. The stream is read once, when the parser is
 * built; a missing tag reads as 0 (undefined).
 */
public class ExifParser {

    public final int orientation;

    public ExifParser(InputStream stream) throws IOException {
        ExifInterface exif = new ExifInterface(stream);
        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
    }

    /** The EXIF orientation value, 1 to 8, or 0 when the image has none. */
    public int getOrientation() {
        return orientation;
    }
}
