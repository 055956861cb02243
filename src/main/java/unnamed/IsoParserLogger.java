package unnamed;

import android.util.Log;

/**
 * All output uses the log tag "isoparser", prefixed with this instance's tag; tag "box" and
 * message "x" log "box:x".
 */
public class IsoParserLogger extends Logger5 {

    public String tag;

    public IsoParserLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void debug(String message) {
        Log.d("isoparser", tag + ":" + message);
    }

    @Override
    public void error(String message) {
        Log.e("isoparser", tag + ":" + message);
    }

    @Override
    public void warn(String message) {
        Log.w("isoparser", tag + ":" + message);
    }
}
