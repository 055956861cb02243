/*
 * Converts java.util.Date values to and from JSON strings for Gson. Reading tries a list of
 * date-time formats in order and falls back to ISO 8601. Writing uses the first, US-locale format,
 * which is also the first one reading tries. The DateFormat objects are not thread-safe and are
 * shared by parsing and writing, so both go through synchronized methods.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter2 extends TypeAdapter<Date> {
    public static final ResponseConverterFactory FACTORY = new ResponseConverterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson jsonParser, TypeToken<T> typeToken) {
            // Matches only the exact Date class, so this factory returns null for subclasses and
            // every other type.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter2() : null;
        }
    };
    public final List<DateFormat> formats = new ArrayList<>();

    public DateTypeAdapter2() {
        formats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        if (JavaVersion.isJava9OrLater()) {
            // Adds the US format as it looked before Java 9, so strings in that older layout still
            // parse.
            formats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
    }

    /**
     * Returns the result of the first format that parses without ParseException. ISO 8601 is tried
     * only when all of them fail, and its failure becomes a JsonSyntaxException carrying the
     * input.
     */
    public final synchronized Date parseDate(String input) {
        for (DateFormat format: formats) {
            try {
                return format.parse(input);
            } catch (ParseException ignored) {}
        }
        try {
            return ISO8601Utils.parse(input, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(input, e);
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return parseDate(in.nextString());
    }

    @Override
    public synchronized void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formats.get(0).format(value));
        }
    }
}
