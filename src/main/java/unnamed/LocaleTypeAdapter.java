/*
 * Converts Locale values to and from JSON strings for fastjson. write emits Locale.toString(), or
 * null for a null value. deserialze splits the parsed string on underscores to rebuild the
 * language, country and variant.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Locale;

public class LocaleTypeAdapter implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {
    public static final LocaleTypeAdapter instance = new LocaleTypeAdapter();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        if (object == null) {
            serializer.writeNull();
        } else {
            serializer.write(((Locale) object).toString());
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser defaultJSONParser, Type type, Object fieldName) {
        String localeStr = (String) defaultJSONParser.parse();
        if (localeStr == null) {
            return null;
        }
        // For example, "en_US" gives new Locale("en", "US"). With four or more parts, only the
        // first three are used.
        String[] items = localeStr.split("_");
        if (items.length == 1) {
            return (T) new Locale(items[0]);
        }
        if (items.length == 2) {
            return (T) new Locale(items[0], items[1]);
        }
        return (T) new Locale(items[0], items[1], items[2]);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
