package unnamed;

/**
 * Callback of a {@link TouchInterceptor}.
 */
public interface TouchInterceptorCallback {
}
