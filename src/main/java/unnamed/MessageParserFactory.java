/*
 * Builds CharsetMessageParser instances. createRequestParser ignores its params and uses the
 * no-argument parser. createItem ignores the holder and passes the stored charset, which is null
 * after the no-argument constructor.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.Immutable;

import java.nio.charset.Charset;

@Immutable
public class MessageParserFactory implements RequestCodecFactory, ItemFactory {
    public final Charset charset;

    public MessageParserFactory(Charset charset) {
        this.charset = charset;
    }

    public MessageParserFactory() {
        this(null);
    }

    @Override
    public AuthSchemeHandler createRequestParser(HttpParams params) {
        return new CharsetMessageParser();
    }

    @Override
    public AuthSchemeHandler createItem(AttributeHolder2 holder) {
        return new CharsetMessageParser(this.charset);
    }
}
