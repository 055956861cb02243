package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Turns the text of an async-http response into JSON_TYPE (parseResponse) and hands it on:
 * handleSuccess for a 2xx answer, handleFailure otherwise, handleLocalFailure when parsing throws.
 * The cache id is null for answers from the network.
 */
public abstract class BaseResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {

    public abstract JSON_TYPE parseResponse(String response, String rawResponse, boolean isFromCache) throws Throwable;

    public abstract void handleSuccess(int statusCode, Header[] headers, String rawJsonData, JSON_TYPE rs, String jsonCacheId);

    public abstract void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, JSON_TYPE rs,
            String jsonCacheId);

    public abstract void handleLocalFailure(Throwable throwable);

    /**
     * A response served from the cache.
     */
    public void onCacheSuccess(JSON_TYPE response, String rawJsonData, String jsonCacheId) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSON_TYPE result;
        try {
            result = parseResponse(responseString, responseString, false);
        } catch (Throwable t) {
            handleLocalFailure(t);
            handleFailure(statusCode, headers, t, responseString, null, null);
            return;
        }
        handleSuccess(statusCode, headers, responseString, result, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        JSON_TYPE result = null;
        try {
            result = parseResponse(responseString, responseString, true);
        } catch (Throwable t) {
            handleLocalFailure(t);
        }
        handleFailure(statusCode, headers, throwable, responseString, result, null);
    }
}
