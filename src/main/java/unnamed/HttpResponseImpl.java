/*
 * HTTP response message that keeps its status line both whole and as separate version, code and
 * reason fields, along with an entity and an optional reason catalog with a locale. getConfig
 * returns the status line and rebuilds it from the separate fields when it is null. toString
 * prints it with the inherited header group and the entity.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import cz.msebera.android.httpclient.message.BasicStatusLine;

import java.util.Locale;

@NotThreadSafe
public class HttpResponseImpl extends AbstractHttpMessage implements DataSourceProvider2 {
    public HttpEntity entity;
    /**
     * Gives reason phrases by status code and locale; when it is null, no phrase is looked up.
     */
    public final LocaleFormatter reasonCatalog;
    public String reasonPhrase;
    public Locale locale;
    public ProtocolVersion protocolVersion;
    public StatusLine statusLine;
    public int statusCode;

    public HttpResponseImpl(StatusLine statusline, LocaleFormatter catalog, Locale locale) {
        this.statusLine = Args.notNull(statusline, "Status line");
        this.protocolVersion = statusline.getProtocolVersion();
        this.statusCode = statusline.getStatusCode();
        this.reasonPhrase = statusline.getReasonPhrase();
        this.reasonCatalog = catalog;
        this.locale = locale;
    }

    @Override
    public ProtocolVersion getProtocolVersion() {
        return this.protocolVersion;
    }

    @Override
    public StatusLine getConfig() {
        // Rebuilt only when statusLine is null: a missing version becomes HTTP/1.1 and a missing
        // reason comes from the catalog. Example: code 404 with no reason and a catalog looks up
        // 404 for the set locale, or the default one, and the rebuilt line is kept in statusLine.
        if (this.statusLine == null) {
            ProtocolVersion ver = this.protocolVersion;
            if (ver == null) {
                ver = HttpVersion.HTTP_1_1;
            }
            int status = this.statusCode;
            String reason = this.reasonPhrase;
            if (reason == null) {
                reason = lookupReason(status);
            }
            this.statusLine = new BasicStatusLine(ver, status, reason);
        }
        return this.statusLine;
    }

    @Override
    public HttpEntity getSource() {
        return this.entity;
    }

    @Override
    public void setSource(HttpEntity source) {
        this.entity = source;
    }

    public String lookupReason(int code) {
        // Null when there is no catalog, and a null locale means Locale.getDefault().
        return this.reasonCatalog != null ? this.reasonCatalog.formatForLocale(code, this.locale != null ? this.locale : Locale.getDefault()) : null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getConfig());
        sb.append(' ');
        sb.append(this.headerGroup);
        if (this.entity != null) {
            sb.append(' ');
            sb.append(this.entity);
        }
        return sb.toString();
    }
}
