package unnamed;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderIterator;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.message.HeaderGroup;

/**
 * Keeps the headers of an HttpMessage2 in a HeaderGroup. The params are made on first use when
 * none were set.
 */
@SuppressWarnings("deprecation")
public abstract class AbstractHttpMessage implements HttpMessage2 {

    public HeaderGroup headerGroup;

    public HttpParams params;

    public AbstractHttpMessage() {
        this.headerGroup = new HeaderGroup();
    }

    @Override
    public boolean containsHeader(final String name) {
        return this.headerGroup.containsHeader(name);
    }

    @Override
    public Header[] getHeaders(final String name) {
        return this.headerGroup.getHeaders(name);
    }

    @Override
    public Header getFirstHeader(final String name) {
        return this.headerGroup.getFirstHeader(name);
    }

    @Override
    public Header[] getAllHeaders() {
        return this.headerGroup.getAllHeaders();
    }

    @Override
    public void addHeader(final Header header) {
        this.headerGroup.addHeader(header);
    }

    @Override
    public void addHeaderValue(final String name, final String value) {
        Args.notNull(name, "Header name");
        this.headerGroup.addHeader(new BasicHeader(name, value));
    }

    // Replaces the first header of that name, or adds one when there is none.
    @Override
    public void setHeaderValue(final String name, final String value) {
        Args.notNull(name, "Header name");
        this.headerGroup.updateHeader(new BasicHeader(name, value));
    }

    @Override
    public void setHeaders(final Header[] headers) {
        this.headerGroup.setHeaders(headers);
    }

    @Override
    public void removeHeader(final Header header) {
        this.headerGroup.removeHeader(header);
    }

    @Override
    public void removeHeaders(final String name) {
        if (name == null) {
            return;
        }
        for (final HeaderIterator i = this.headerGroup.iterator(); i.hasNext(); ) {
            final Header header = i.nextHeader();
            if (name.equalsIgnoreCase(header.getName())) {
                i.remove();
            }
        }
    }

    @Override
    public HeaderIterator headerIterator() {
        return this.headerGroup.iterator();
    }

    @Override
    public HeaderIterator headerIteratorByName(final String name) {
        return this.headerGroup.iterator(name);
    }

    @Override
    @Deprecated
    public HttpParams getParams() {
        if (this.params == null) {
            this.params = new BasicHttpParams();
        }
        return this.params;
    }

    @Override
    @Deprecated
    public void setParams(final HttpParams params) {
        this.params = Args.notNull(params, "HTTP parameters");
    }
}
