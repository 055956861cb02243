/*
 * Contract for testing whether a stream's contents are JPEG, PNG or GIF; each test may throw
 * IOException while reading.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ImageFormatDetector {
  public boolean isJpeg(InputStream mimeType) throws IOException;

  public boolean isPng(InputStream mimeType) throws IOException;

  public boolean isGif(InputStream mimeType) throws IOException;
}
