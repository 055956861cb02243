/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from the ArrayPool. It
 * returns true on a full copy and false after an IOException, which is logged only at DEBUG.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamEncoder implements ResourceEncoder<InputStream>{
  private static final String TAG = "StreamEncoder";
  public final ArrayPool arrayPool;
  
  public InputStreamEncoder(ArrayPool arrayPool){
    this.arrayPool = arrayPool;
  }
  
  @Override
  public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull Options options){
    boolean success;
    byte[] buffer = arrayPool.get(65536, byte[].class);
    OutputStream os = null;
    try{
      os = new FileOutputStream(file);
      int read;
      while((read = data.read(buffer)) != -1){
        os.write(buffer, 0, read);
      }
      // Closing here lets a failing close count as a failure; the close in finally then matters
      // only on the error path.
      os.close();
      success = true;
    }catch(IOException e){
      if(Log.isLoggable(TAG, Log.DEBUG)){
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
      success = false;
    }finally{
      if(os != null){
        try{
          os.close();
        }catch(IOException e){
          // Do nothing.
        }
      }
      // The buffer goes back to the pool on every path, and the input stream is left open for the
      // caller.
      arrayPool.put(buffer);
    }
    return success;
  }
}
