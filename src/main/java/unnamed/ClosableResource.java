/*
 * Joins an HTTP response with Closeable so one object can be read and then closed.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpResponse;

import java.io.Closeable;

public interface ClosableResource extends HttpResponse,Closeable{
}
