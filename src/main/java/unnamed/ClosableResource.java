package unnamed;

import java.io.Closeable;

/**
 * Joins HttpResponse with Closeable so a response can be released with try-with-resources.
 */
public interface ClosableResource extends HttpResponse,Closeable{
}
