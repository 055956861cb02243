/*
 * Merges HttpRequestInterceptor and HttpInterceptor into one type and adds no members.
 */
package unnamed;

public interface ConnectionCallbacks extends HttpRequestInterceptor, HttpInterceptor {
}
