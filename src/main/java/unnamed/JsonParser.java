package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The app's JSON object mapper: beans to JSON text and back, over a Gson.
 */
public class JsonParser {
    public final Gson gson;

    public JsonParser() {
        this(new Gson());
    }

    public JsonParser(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJsonString(Object src) {
        return toJson(src);
    }

    public String parseJson(Object src) {
        return toJson(src);
    }

    public JsonElement toJsonTree(Object src) {
        return gson.toJsonTree(src);
    }

    public JsonElement toJsonElement(Object src) {
        return toJsonTree(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T parse(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public <T> T decode(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    /**
     * The adapter for type that the factories after skipPast give, skipping skipPast and every
     * factory before it. When skipPast isn't one of this instance's factories, Gson's own rule
     * applies: the adapters after its JsonAdapter-annotation factory are tried.
     */
    public <T> TypeAdapter<T> getDelegateAdapter(ResponseConverterFactory skipPast, TypeToken<T> type) {
        return AdapterFactories.toProject(gson.getDelegateAdapter(AdapterFactories.toGson(skipPast), type));
    }
}
