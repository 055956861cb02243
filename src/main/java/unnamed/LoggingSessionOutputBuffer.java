/*
 * Wraps another SessionOutputBuffer so that every write also copies its data to a Wire log. Each
 * write goes to the delegate first and is logged only afterwards and only while the wire log is
 * enabled, so a write that throws is never logged. flush and getMetrics pass straight through.
 */
package unnamed;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.impl.conn.Wire;
import cz.msebera.android.httpclient.io.HttpTransportMetrics;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

@Immutable
@Deprecated
public class LoggingSessionOutputBuffer implements SessionOutputBuffer {

    /** The underlying session output buffer. */
    public final SessionOutputBuffer delegate;

    public final Wire wireLog;

    public final String charsetName;

    public LoggingSessionOutputBuffer(
            final SessionOutputBuffer delegate,
            final Wire wireLog, final String charsetName) {
        this.delegate = delegate;
        this.wireLog = wireLog;
        // A null charset falls back to ASCII. The charset is used only to turn logged strings back
        // into bytes.
        this.charsetName = charsetName != null ? charsetName : Consts.ASCII.name();
    }


    @Override
    public void writeLine(final CharArrayBuffer buffer) throws IOException {
        this.delegate.writeLine(buffer);
        if (this.wireLog.enabled()) {
            // Logs the filled part of the buffer plus CRLF. For example, a buffer holding "Host:
            // x" is logged as the bytes of "Host: x\r\n" in charsetName.
            final String s = new String(buffer.buffer(), 0, buffer.length()) + "\r\n";
            this.wireLog.output(s.getBytes(this.charsetName));
        }
    }

    @Override
    public void writeString(final String s) throws IOException {
        this.delegate.writeString(s);
        if (this.wireLog.enabled()) {
            // As in writeLine, the logged copy gets CRLF appended.
            final String tmps = s + "\r\n";
            this.wireLog.output(tmps.getBytes(this.charsetName));
        }
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        this.delegate.write(b, off, len);
        if (this.wireLog.enabled()) {
            this.wireLog.output(b, off, len);
        }
    }

    @Override
    public void write(final int b) throws IOException {
        this.delegate.write(b);
        if (this.wireLog.enabled()) {
            this.wireLog.output(b);
        }
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public HttpTransportMetrics getMetrics() {
        return this.delegate.getMetrics();
    }

}
