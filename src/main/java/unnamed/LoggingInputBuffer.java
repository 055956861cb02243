/*
 * Wraps a session input buffer and returns its results unchanged. When the wire log is enabled, it
 * also copies what each read returns into that log. Line reads are logged with CRLF appended and
 * are encoded with the chosen charset. Byte reads are logged as raw bytes. Metrics and
 * data-availability checks go straight to the wrapped buffer. The toggle state comes from the
 * wrapped buffer when that buffer supports it.
 */
package unnamed;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.impl.conn.Wire;
import cz.msebera.android.httpclient.io.HttpTransportMetrics;
import cz.msebera.android.httpclient.io.SessionInputBuffer;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

@Deprecated
@Immutable
public class LoggingInputBuffer implements SessionInputBuffer, Toggleable {

    public final SessionInputBuffer input;
    public final Toggleable bufferStatus;
    public final Wire wireLog;
    public final String charsetName;

    public LoggingInputBuffer(final SessionInputBuffer inBuffer, final Wire wireLog,
                              final String charsetName) {
        super();
        this.input = inBuffer;
        // The toggle state is borrowed only when the wrapped buffer implements Toggleable;
        // otherwise isToggled always answers false.
        this.bufferStatus = inBuffer instanceof Toggleable ? (Toggleable) inBuffer : null;
        this.wireLog = wireLog;
        // Logged line text is encoded with this charset, which falls back to ASCII when none is
        // given.
        this.charsetName = charsetName != null ? charsetName : Consts.ASCII.name();
    }

    @Override
    public int readLine(final CharArrayBuffer buffer) throws IOException {
        final int l = this.input.readLine(buffer);
        if (this.wireLog.enabled() && l >= 0) {
            // The new line is taken as the last l chars appended to the buffer. For example, a
            // 12-char line leaving the buffer at length 30 gives pos 18.
            final int pos = buffer.length() - l;
            final String tmp = new String(buffer.buffer(), pos, l) + "\r\n";
            this.wireLog.input(tmp.getBytes(charsetName));
        }
        return l;
    }

    @Override
    public String readLine() throws IOException {
        final String s = this.input.readLine();
        if (this.wireLog.enabled() && s != null) {
            final String tmp = s + "\r\n";
            this.wireLog.input(tmp.getBytes(charsetName));
        }
        return s;
    }

    @Override
    public boolean isToggled() {
        if (this.bufferStatus != null) {
            return this.bufferStatus.isToggled();
        } else {
            return false;
        }
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        final int l = this.input.read(b, off, len);
        // Only positive counts are logged, so a 0 result or -1 at end of stream leaves the log
        // untouched.
        if (this.wireLog.enabled() && l > 0) {
            this.wireLog.input(b, off, l);
        }
        return l;
    }

    @Override
    public int read(final byte[] b) throws IOException {
        final int l = this.input.read(b);
        if (this.wireLog.enabled() && l > 0) {
            this.wireLog.input(b, 0, l);
        }
        return l;
    }

    @Override
    public int read() throws IOException {
        final int b = this.input.read();
        // A result of -1 marks end of stream and is not logged; any other result is one byte
        // value.
        if (this.wireLog.enabled() && b != -1) {
            this.wireLog.input(b);
        }
        return b;
    }

    @Override
    public HttpTransportMetrics getMetrics() {
        return this.input.getMetrics();
    }

    @Override
    public boolean isDataAvailable(int timeout) throws IOException {
        return this.input.isDataAvailable(timeout);
    }
}
