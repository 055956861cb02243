package unnamed;

import cz.msebera.android.httpclient.cookie.CookieSpec;
import cz.msebera.android.httpclient.cookie.CookieSpecFactory;
import cz.msebera.android.httpclient.cookie.CookieSpecProvider;
import cz.msebera.android.httpclient.impl.cookie.BestMatchSpec;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.annotation.Immutable;

import java.util.Collection;

/**
 * {@link CookieSpecFactory} and {@link CookieSpecProvider} implementation that creates new
 * {@link BestMatchSpec} instances, optionally configured from the supplied {@link HttpParams}.
 */
@Immutable
public class BestMatchSpecFactory implements CookieSpecFactory, CookieSpecProvider {

    public final String[] datePatterns;
    public final boolean singleHeader;

    /**
     * Date patterns may be null; both values are handed unchanged to every BestMatchSpec this factory
     * creates.
     */
    public BestMatchSpecFactory(final String[] datepatterns, boolean singleHeader) {
        super();
        this.datePatterns = datepatterns;
        this.singleHeader = singleHeader;
    }

    public BestMatchSpecFactory() {
        this(null, false);
    }

    @Override
    public CookieSpec create(final HttpContext context) {
        return new BestMatchSpec(this.datePatterns, 
                this.singleHeader);
    }

    @Override
    public CookieSpec newInstance(final HttpParams params) {
        // Without params the BestMatchSpec no-arg constructor is used, not this factory's own fields.
        if (params == null) {
            return new BestMatchSpec();
        }
        // The date patterns are read as a string collection and copied to an array; when absent,
        // null is passed.
        @SuppressWarnings("unchecked")
        final Collection<String>  patterns = (Collection<String> ) params.getParameter(
                "http.protocol.cookie-datepatterns");
        final String[] patternArray = patterns != null ?
                patterns.toArray(new String[patterns.size()]) : null; 
        // The single-header flag defaults to false when the parameter is unset.
        final boolean singleHeader = params.getBooleanParameter(
                "http.protocol.single-cookie-header", false); 
        return new BestMatchSpec(patternArray, singleHeader);
    }

}
