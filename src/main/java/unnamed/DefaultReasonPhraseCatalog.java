package unnamed;

import cz.msebera.android.httpclient.impl.EnglishReasonPhraseCatalog;

import java.util.Locale;

/**
 * Reason phrases for HTTP status codes, taken from the English catalog of the HTTP client.
 */
public final class DefaultReasonPhraseCatalog implements LocaleFormatter {

    public static final DefaultReasonPhraseCatalog INSTANCE = new DefaultReasonPhraseCatalog();

    @Override
    public String formatForLocale(int number, Locale locale) {
        return EnglishReasonPhraseCatalog.INSTANCE.getReason(number, locale);
    }
}
