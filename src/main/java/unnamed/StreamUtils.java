/*
 * Copies streams under an optional progress callback that may cancel the copy, drains streams, and
 * closes them while ignoring errors. copyWithProgress asks isCopyStalled before the first read and
 * after every write whether to stop.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
  public static interface ProgressCallback {
    boolean shouldContinue(int copied, int total);
  }

  public static boolean copyWithProgress(InputStream in, OutputStream out, ProgressCallback callback, int bufferSize) throws IOException {
    // available() is only an estimate; when it reports 0 or less, 500 KiB is passed to the
    // callback as the total, so copied may exceed it.
    int length = in.available();
    if (length <= 0) {
      length = 500 * 1024;
    }
    int	copied = 0;

    int readBytes;

    byte[] buffer = new byte[bufferSize];

    if (isCopyStalled(callback, copied, length)) {
      return false;
    }

    while (true) {
      readBytes = in.read(buffer, 0, bufferSize);
      if (readBytes == -1) {
        break;
      }
      
      out.write(buffer, 0, readBytes);
      copied += readBytes;

      if (isCopyStalled(callback, copied, length)) {
        return false;
      }
    }

    // Neither stream is closed here, and the output is flushed only when the copy runs to the end.
    out.flush();
    return true;
  }
  
  /**
   * Drain the input stream to its end and close it.
   * 
   * @param in
   *            The input stream to be fully consumed
   */
  public static void drainStream(InputStream in) {
    byte[] buf = new byte[32 * 1024];

    try {
      int clen = 0;
      do {
        clen = in.read(buf, 0, 32 * 1024);
      } while (clen != -1);
    } catch (IOException e) {
      // ignore
    } finally {
      // The stream is closed even when a read fails.
      closeQuietly(in);
    }
  }
  
  public static boolean isCopyStalled(ProgressCallback callback, int copied, int length) {
    if (callback != null) {
      if (!callback.shouldContinue(copied, length)) {
        // Only give up while less than 75% has been copied
        if (((copied * 100L) / length) < 75) {
          return true;
        }
      }
    }
    return false;
  }

  public static void closeQuietly(Closeable c) {
    try {
      // Any exception from close is swallowed, including the one thrown for a null argument.
      c.close();
    } catch (Exception e) {
    }
  }

}
