package unnamed;

/**
 * Makes an authentication scheme from the client's parameters.
 */
public interface RequestCodecFactory {
    AuthSchemeHandler createRequestParser(HttpParams params);
}
