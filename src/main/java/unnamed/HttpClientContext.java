package unnamed;

/**
 * Gives the execution state view of a request context.
 */
public final class HttpClientContext {

    private HttpClientContext() {
    }

    // A context that already is a state is returned as it is.
    public static HttpExchangeState adapt(final AttributeHolder2 context) {
        if (context instanceof HttpExchangeState) {
            return (HttpExchangeState) context;
        }
        return new HttpExchangeState(context);
    }
}
