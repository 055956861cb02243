/*
 * Converts java.sql.Date to and from JSON text in the pattern "MMM d, yyyy": abbreviated month
 * name, day, four-digit year. FACTORY returns this adapter only when the requested type is exactly
 * java.sql.Date. Reading and writing are synchronized because one SimpleDateFormat is shared and
 * is not thread-safe.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期解析适配器
 */

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only an exact raw-type match gets this adapter. For java.util.Date and other types,
            // null lets Gson try other factories.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };

    /**
     * Uses the default locale, so month names must be in that locale's language to parse.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        try {
            // The parsed instant is the start of that day in the default time zone. Unparseable
            // text is rethrown as JsonSyntaxException.
            java.util.Date date = format.parse(in.nextString());
            return new Date(date.getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Date value) throws IOException {
        // A null date is written as JSON null.
        out.value(value == null ? null : format.format(value));
    }
}
