package unnamed;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpMessage;
import cz.msebera.android.httpclient.HeaderIterator;
import cz.msebera.android.httpclient.message.BasicLineFormatter;
import cz.msebera.android.httpclient.message.LineFormatter;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

/**
 * Writes a message head to a session output buffer: the head line from writeHead, one line per
 * header, then an empty line. A null formatter means the basic one.
 */
@Deprecated
public abstract class MessageWriterBase<T extends HttpMessage> {

    public final SessionOutputBuffer sessionBuffer;
    public final CharArrayBuffer lineBuffer;
    public final LineFormatter lineFormatter;
    public final HttpContext context;

    public MessageWriterBase(final SessionOutputBuffer buffer, final LineFormatter formatter, final HttpContext context) {
        this.sessionBuffer = Args.notNull(buffer, "Session input buffer");
        this.lineFormatter = formatter != null ? formatter : BasicLineFormatter.INSTANCE;
        this.lineBuffer = new CharArrayBuffer(128);
        this.context = context;
    }

    public abstract void writeHead(T message) throws IOException;

    public void write(final T message) throws IOException {
        Args.notNull(message, "HTTP message");
        writeHead(message);
        for (final HeaderIterator it = message.headerIterator(); it.hasNext(); ) {
            final Header header = it.nextHeader();
            this.sessionBuffer.writeLine(lineFormatter.formatHeader(this.lineBuffer, header));
        }
        this.lineBuffer.clear();
        this.sessionBuffer.writeLine(this.lineBuffer);
    }
}
