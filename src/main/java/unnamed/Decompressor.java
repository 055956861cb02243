/*
 * Passes a packet's bytes through a decompress call and returns the result; any exception is
 * logged and the input bytes are returned unchanged.
 */
package unnamed;

import android.util.Log;

public class Decompressor {
   /**
    * Fixed once at class load from Android's per-tag log level; level 3 is Log.DEBUG.
    */
   public static final boolean debugEnabled;

  public static byte[] decompress(CompressedPacket compressedPacket, byte[] bytesIn) {
    try {
      Compression.CompressorImpl decompressInterface = null;
      byte[] bytesOut = decompressInterface.decompress(bytesIn);
      
      if (debugEnabled) {
        // Sizes and the packet are logged only while debugging is on, so normal runs skip building
        // these strings.
        LogUtil2.log("BCompressed", "decompress " + bytesIn.length + " to " + bytesOut.length + " for " + compressedPacket);
        if (compressedPacket.streamType == 1) {
          LogUtil2.log("BCompressed", "decompress not support upStream");
        }
      } 
      
      return bytesOut;
    } catch (Exception e) {
      LogUtil2.log("BCompressed", "decompress error " + e);
      // Falling back to the input keeps callers working with the raw bytes instead of a null
      // array.
      return bytesIn;
    } 
  }

  static {
    boolean e = false;
    if (Log.isLoggable("BCompressed", 3)) {
      e = true;
    }
    debugEnabled = e;
  }
}
