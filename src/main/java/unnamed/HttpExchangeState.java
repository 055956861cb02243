package unnamed;

/**
 * The state of one request execution, read from the attributes of its context: the request under
 * "http.request" and whether it was sent fully under "http.request_sent".
 */
public class HttpExchangeState implements AttributeHolder2 {

    public static final String HTTP_REQUEST = "http.request";
    public static final String HTTP_REQ_SENT = "http.request_sent";

    public final AttributeHolder2 context;

    public HttpExchangeState(final AttributeHolder2 context) {
        this.context = context != null ? context : new AttributeContext();
    }

    @Override
    public void setAttribute(final String name, final Object value) {
        this.context.setAttribute(name, value);
    }

    @Override
    public Object getAttribute(final String name) {
        return this.context.getAttribute(name);
    }

    // null when the context holds no request, or something else under that name
    public DataSourceProvider getRequest() {
        final Object request = getAttribute(HTTP_REQUEST);
        return request instanceof DataSourceProvider ? (DataSourceProvider) request : null;
    }

    public boolean isRequestSent() {
        return Boolean.TRUE.equals(getAttribute(HTTP_REQ_SENT));
    }
}
