/*
 * Sends the mp4parser library's debug, warning and error messages to Android logcat under the
 * fixed tag "isoparser", prefixing each message with this instance's tag and a colon.
 */
package unnamed;

import android.util.Log;

import com.googlecode.mp4parser.util.Logger;

public class IsoParserLogger extends Logger {

    public String tag;

    public IsoParserLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void logDebug(String message) {
        Log.d("isoparser", tag + ":" + message);
    }

    @Override
    public void logError(String message) {
        Log.e("isoparser", tag + ":" + message);
    }

    @Override
    public void logWarn(String message) {
        Log.w("isoparser", tag + ":" + message);
    }
}
