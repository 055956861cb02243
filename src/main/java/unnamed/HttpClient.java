package unnamed;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.entity.BasicHttpEntity;
import cz.msebera.android.httpclient.message.BasicStatusLine;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Executes an UriHttpRequest over HttpURLConnection. The request's headers are sent as they are;
 * the response keeps the status, headers and body stream of the reply, whatever its status. The
 * context gets the request under "http.request" and, once the request went out, TRUE under
 * "http.request_sent", which the retry handler reads.
 */
public class HttpClient {

    public RetryPredicate2 retryHandler;
    public int connectTimeout;
    public int readTimeout;

    public HttpClient() {
        this(HttpRetryHandler.DEFAULT);
    }

    public HttpClient(RetryPredicate2 retryHandler) {
        this.retryHandler = retryHandler;
    }

    public RetryPredicate2 getRetryHandler() {
        return retryHandler;
    }

    public DataSourceProvider2 execute(UriHttpRequest request, AttributeHolder2 context) throws IOException {
        Args.notNull(request, "HTTP request");
        if (request.isAborted()) {
            throw new IOException("Request aborted");
        }
        if (context != null) {
            context.setAttribute(HttpExchangeState.HTTP_REQUEST, request);
            context.setAttribute(HttpExchangeState.HTTP_REQ_SENT, Boolean.FALSE);
        }
        HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
        connection.setRequestMethod(request.getMethod());
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        for (Header header : request.getAllHeaders()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }
        connection.connect();
        int statusCode = connection.getResponseCode();
        if (context != null) {
            context.setAttribute(HttpExchangeState.HTTP_REQ_SENT, Boolean.TRUE);
        }
        if (request.isAborted()) {
            connection.disconnect();
            throw new IOException("Request aborted");
        }

        DataSourceProvider2 response = ReasonPhraseFactory.DEFAULT.transform(
                new BasicStatusLine(HttpVersion.HTTP_1_1, statusCode, connection.getResponseMessage()), context);
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // The status line comes back under a null name.
            if (field.getKey() == null) {
                continue;
            }
            for (String value : field.getValue()) {
                response.addHeaderValue(field.getKey(), value);
            }
        }
        InputStream content = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (content != null) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(content);
            entity.setContentLength(connection.getContentLength());
            entity.setContentType(connection.getContentType());
            entity.setContentEncoding(connection.getContentEncoding());
            response.setSource(entity);
        }
        return response;
    }
}
