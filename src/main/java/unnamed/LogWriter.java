/*
 * Adapts a Writer to the Android debug log. Characters collect in a buffer, and each newline,
 * flush or close emits the buffered text as one Log.d entry under the fixed tag.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

/**
 * forward log messages to android {@link Log}
 */
public final class LogWriter extends Writer {
    public final String tag;
    public StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    public final void flushLine() {
        // An empty buffer is skipped, so a blank line or a repeated flush logs nothing.
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        char ch;
        for (int i = 0; i < len; i++) {
            ch = cbuf[off+i];
            if (ch == '\n') {
                flushLine();
            } else {
                buffer.append(ch);
            }
        }
    }

    @Override
    public void close() {
        flushLine();
    }

    @Override
    public void flush() {
        flushLine();
    }
}
