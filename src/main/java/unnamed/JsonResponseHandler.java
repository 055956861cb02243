/*
 * Turns a response body into an object of the class given at construction, using a shared Gson
 * instance. Success and failure are then forwarded to the abstract onSuccess and onFailure that
 * subclasses implement. Dates are read by a custom deserializer that parses a timestamp in UTC
 * with one shared formatter. Empty bodies and parse errors both give a null result instead of an
 * exception.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class JsonResponseHandler<JSON_TYPE> extends BaseResponseHandler<JSON_TYPE> {
    public static final String TAG = LogUtil.buildTag(JsonResponseHandler.class);
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    // SimpleDateFormat is not thread-safe, so every use of the shared instance is
                    // serialized on it.
                    synchronized (getDateFormat()) {
                    getDateFormat().setTimeZone(TimeZone.getTimeZone("UTC")); // 统一时区
                    // A trailing Z becomes +0000. The pattern has no zone field, so parsing stops
                    // after the seconds and ignores the suffix, while the UTC setting gives the
                    // fields their zone. An unparsable string gives null.
                    final String date = json.getAsString().replace("Z", "+0000");
                    return getDateFormat().parse(date, new ParsePosition(0));
                    }
                }
            })
            .create();

    public final Class<JSON_TYPE> clazz;

    /**
     * Declared after GSON, but the deserializer only reads it when called, after class
     * initialization has finished.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    public static SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }

    public JsonResponseHandler(final Class<JSON_TYPE> clazz) {
        this.clazz = clazz;
    }

    @Override
    public JSON_TYPE parseResponse(final String response, final String rawResponse, final boolean isFromCache)
            throws Throwable {
        try {
            // A null or empty body gives null, as does any Gson exception, so callers must handle
            // a null result.
            if (TextUtils.isEmpty(response)) {
                return null;
            }
            JSON_TYPE result = null;
            result = GSON.fromJson(response, clazz);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void handleFailure(final int statusCode,
                              final Header[] headers,
                              final Throwable throwable,
                              final String rawJsonData,
                              final JSON_TYPE rs, String errorCode) {
        onFailure(statusCode, headers, throwable, rawJsonData, rs, errorCode);
    }

    @Override
    public void handleLocalFailure(final Throwable throwable) {
        // Local failures are only logged and reach no subclass callback.
        LogUtil.printf(TAG, "onLocalFailure:" + throwable.getMessage());
    }

    @Override
    public void handleSuccess(final int statusCode,
                              final Header[] headers,
                              final String rawJsonData,
                              final JSON_TYPE rs, String errorCode) {
        onSuccess(statusCode, headers, rawJsonData, rs, errorCode);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String rawJsonData, JSON_TYPE rs, String errorCode);

    public abstract void onFailure(int statusCode, Header[] headers,
                                   final Throwable throwable, String rawJsonData, JSON_TYPE rs, String errorCode);
}
