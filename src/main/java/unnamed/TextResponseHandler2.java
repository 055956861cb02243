/*
 * Response handler that reads an HTTP entity fully into memory, reports progress while reading,
 * and posts success or failure messages through the parent TextResponseHandler. handleResponse
 * checks for thread interruption before and after reading the body. It then sends a success
 * message for status codes below 300, or a failure message with an HttpResponseException. Message
 * code 7 carries a body and an absolute URI to onBytesReceived, which decodes the body with
 * getCharset and calls onSuccess. The DataSourceProvider2 overloads first turn that type into a
 * BasicHttpResponse; the send methods forward to the parent's send*Message methods.
 */
package unnamed;

import android.os.Message;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHttpResponse;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.util.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;

public abstract class TextResponseHandler2 extends TextResponseHandler {

    public byte[] readEntityBytes(HttpEntity entity) throws IOException {
        InputStream instream = entity == null ? null : entity.getContent();
        if (instream != null) {
            long contentLength = entity.getContentLength();
            // A body longer than Integer.MAX_VALUE cannot fit into one byte array.
            if (contentLength > 2147483647L) {
                throw new IllegalArgumentException(
                        "HTTP entity too large to be buffered in memory");
            } else {
                // An unknown length (0 or less) starts the buffer at 4096 bytes, otherwise at the
                // exact length; the buffer grows if more arrives.
                int i = contentLength <= 0L ? 4096 : (int) contentLength;
                try {
                    ByteArrayBuffer buffer = new ByteArrayBuffer(i);
                    try {
                        byte[] tmp = new byte[4096];
                        int l;
                        int count = 0;
                        // Reading stops early when the thread is interrupted, and the part read so
                        // far is returned.
                        while ((l = instream.read(tmp)) != -1 && !Thread.currentThread().isInterrupted()) {
                            count += l;
                            buffer.append(tmp, 0, l);
                            // With an unknown length the total is sent as 1, so it is never zero;
                            // 8192 bytes read then report 8192 of 1.
                            sendProgressMessage(count, (int) (contentLength <= 0 ? 1 : contentLength));
                        }
                    } finally {
                        // Runs whether reading finishes or throws, so the stream and the entity
                        // are always released.
                        AsyncHttpClient.silentCloseInputStream(instream);
                        AsyncHttpClient.endEntityViaReflection(entity);
                    }
                    return buffer.toByteArray();
                } catch (OutOfMemoryError e) {
                    System.gc();
                    throw new IOException("File too large to fit into available memory");
                }
            }
        }
        // Null when there is no entity or it has no content.
        return null;
    }

    public byte[] handleResponse(HttpResponse response, String rawResponse) throws IOException {
        if (Thread.currentThread().isInterrupted()) {
            return null;
        }
        StatusLine status = response.getStatusLine();
        byte[] responseBody = readEntityBytes(response.getEntity());
        if (Thread.currentThread().isInterrupted()) {
            return null;
        }
        // Both 1xx and 2xx count as success, and the returned body may be null.
        if (status.getStatusCode() < 300) {
            response.getAllHeaders();
            sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), responseBody);
            return responseBody;
        } else {
            sendFailureMessage(status.getStatusCode(), response.getAllHeaders(), responseBody, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
        }
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 7 is the code used by sendSuccessMessage(byte[], String); super.handleMessage runs
            // first for the parent's own codes.
            case 7:
                Object[] response3 = (Object[]) msg.obj;
                onBytesReceived((byte[]) response3[0], (String) response3[1]);
                break;
        }
    }

    /**
     * Fired when the string has been constructed from the response.
     *
     * @param responseBody the body of the HTTP response from the server
     */
    public abstract void onSuccess(String responseBody, String absoluteUrl);

    public void onBytesReceived(byte[] responseBody, String absoluteURI) {
        onSuccess(decodeResponse(responseBody, getCharset()), absoluteURI);

    }

    public void sendSuccessMessage(byte[] responseBytes, String absoluteURI) {
        // The body and URI travel in a message and reach onBytesReceived when handleMessage
        // receives it.
        sendMessage(obtainMessage(7, new Object[]{responseBytes, absoluteURI}));
    }

    /**
     * The response as the served HttpResponse: the same status line, headers and entity.
     */
    public static HttpResponse toHttpResponse(DataSourceProvider2 response) {
        // The status line comes from getConfig, and the headers and entity come from the provider
        // unchanged.
        BasicHttpResponse httpResponse = new BasicHttpResponse(response.getConfig());
        httpResponse.setHeaders(response.getAllHeaders());
        httpResponse.setEntity(response.getSource());
        return httpResponse;
    }

    public byte[] handleResponse(DataSourceProvider2 response, String rawResponse) throws IOException {
        return handleResponse(toHttpResponse(response), rawResponse);
    }

    // Called before the response is passed on; see onPreProcessResponse.
    public void sendResponse(ResponseHandlerInterface handler, DataSourceProvider2 response) {
        onPreProcessResponse(handler, toHttpResponse(response));
    }

    // Called after the response was passed on; see onPostProcessResponse.
    public void notifyResponse(ResponseHandlerInterface handler, DataSourceProvider2 response) {
        onPostProcessResponse(handler, toHttpResponse(response));
    }

    public void sendStart() {
        sendStartMessage();
    }

    public void sendFinish() {
        sendFinishMessage();
    }

    public void sendRetry(int retryNo) {
        sendRetryMessage(retryNo);
    }

    public void sendCancel() {
        sendCancelMessage();
    }

    public void sendFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        sendFailureMessage(statusCode, headers, responseBody, error);
    }

}
