/*
 * Declares an output buffer that writes byte ranges, single bytes, strings and CharArrayBuffer
 * lines, flushes them and reports HttpTransportMetrics.
 */
package unnamed;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

public interface SessionOutputBuffer {
    void write(byte[] b, int off, int len) throws IOException;
    void write(int b) throws IOException;
    void writeString(String s) throws IOException;
    void writeLine(CharArrayBuffer buffer) throws IOException;
    void flush() throws IOException;
    HttpTransportMetrics getMetrics();
}
