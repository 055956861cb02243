package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON converter: the same Gson-backed mapper as {@link JsonParser}, under the name
 * that the session, web and task screens use; {@link JsonConverterBuilder} makes one with
 * type adapters registered.
 */
public class JsonConverter extends JsonParser {

    public JsonConverter() {
        super();
    }

    public JsonConverter(Gson gson) {
        super(gson);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }
}
