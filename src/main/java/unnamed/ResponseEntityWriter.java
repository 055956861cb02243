package unnamed;

import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.message.LineFormatter;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.io.IOException;

/**
 * Writes request heads to a session output buffer.
 */
@Deprecated
@NotThreadSafe
public class ResponseEntityWriter extends MessageWriterBase<HttpRequest> {
  /**
   * Writes only the request line of a request head, formatted by the given line formatter.
   */
  public ResponseEntityWriter(final SessionOutputBuffer buffer,
                              final LineFormatter formatter, final HttpContext context) {
    super(buffer, formatter, context);
  }

  /**
   * Writes the request head to the session output buffer.
   */
  @Override
  public void writeHead(final HttpRequest message)
    throws IOException {

    // The formatter fills the line buffer first, and the buffer is then written as one line.
    lineFormatter.formatRequestLine(this.lineBuffer, message.getRequestLine());
    sessionBuffer.writeLine(this.lineBuffer);
  }
}
