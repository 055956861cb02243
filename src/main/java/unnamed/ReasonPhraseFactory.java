package unnamed;

import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.annotation.Immutable;

import java.util.Locale;

/**
 * Default factory for HTTP responses.
 * The reason phrase for a response's status code is looked up in the catalog
 * held by this factory.
 */
@Immutable
public class ReasonPhraseFactory implements ResultTransformer {

    /**
     * Shared instance that uses the default catalog and the default locale.
     */
    public final static ReasonPhraseFactory DEFAULT = new ReasonPhraseFactory();

    /**
     * The reason phrase catalog.
     */
    public final LocaleFormatter catalog;

    /**
     * Creates a new response factory with the given catalog.
     *
     * @param catalog   the reason phrase catalog
     */
    public ReasonPhraseFactory(final LocaleFormatter catalog) {
        super();
        // A null catalog fails here, at construction, rather than at the first reason phrase
        // lookup.
        this.catalog = Args.notNull(catalog, "Reason phrase catalog");
    }

    /**
     * Creates a new response factory with the default catalog.
     */
    public ReasonPhraseFactory() {
        this(DefaultReasonPhraseCatalog.INSTANCE);
    }

    @Override
    public DataSourceProvider2 transform(final StatusLine statusline, final AttributeHolder2 context) {
        Args.notNull(statusline, "Status line");
        // The locale is resolved on every call, so a subclass that overrides getLocale can pick it
        // per context.
        return new HttpResponseImpl(statusline, this.catalog, getLocale(context));
    }

    /**
     * Obtains the locale for formatting messages.
     * This default implementation returns the default locale.
     *
     * @param context   the context for obtaining the locale from,
     *                  or <code>null</code> for the default locale
     *
     * @return  the locale for formatting reason phrases, never <code>null</code>
     */
    public Locale getLocale(final AttributeHolder2 context) {
        // The context is ignored, so null is accepted.
        return Locale.getDefault();
    }

}
