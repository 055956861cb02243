package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes dates as text in the builder's date pattern (or date and time styles) and reads that text back as the
 * date type it was made for: java.util.Date, java.sql.Timestamp or java.sql.Date.
 */
public final class DateFormatAdapter extends TypeAdapter<Date> {
    private final Class<? extends Date> dateType;
    private final DateFormat format;

    public DateFormatAdapter(Class<? extends Date> dateType, String datePattern) {
        this.dateType = dateType;
        this.format = new SimpleDateFormat(datePattern, Locale.US);
    }

    public DateFormatAdapter(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        this.dateType = dateType;
        this.format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (format) {
            out.value(format.format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        Date date;
        try {
            synchronized (format) {
                date = format.parse(text);
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException(text, e);
        }
        if (dateType == Timestamp.class) {
            return new Timestamp(date.getTime());
        }
        if (dateType == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        }
        return date;
    }
}
