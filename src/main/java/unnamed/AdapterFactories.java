package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Factories that hand out one adapter for one type, and the bridges between the project's
 * adapter and factory types and the Gson ones.
 */
public final class AdapterFactories {

    /** One bridge per factory, so a bridge can be found again by identity. */
    private static final Map<ResponseConverterFactory, TypeAdapterFactory> BRIDGES =
            new IdentityHashMap<ResponseConverterFactory, TypeAdapterFactory>();

    private AdapterFactories() {
    }

    /**
     * A factory that gives adapter for exactly type (same raw class) and null for anything else.
     */
    public static ResponseConverterFactory newTypeFactory(final Class<?> type,
            final com.google.gson.TypeAdapter<?> adapter) {
        final TypeAdapter<?> wrapped = toProject(adapter);
        return new ResponseConverterFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
                return typeToken.getRawType() == type ? (TypeAdapter<T>) wrapped : null;
            }

            @Override
            public String toString() {
                return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
            }
        };
    }

    /**
     * A factory that gives adapter for a type token equal to type and null for anything else.
     */
    public static <TT> ResponseConverterFactory newTokenFactory(final TypeToken<TT> type,
            final TypeAdapter<TT> adapter) {
        return new ResponseConverterFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
                return typeToken.equals(type) ? (TypeAdapter<T>) adapter : null;
            }

            @Override
            public String toString() {
                return "Factory[type=" + type + ",adapter=" + adapter + "]";
            }
        };
    }

    /**
     * The Gson factory that runs factory. The same factory always gives the same bridge.
     */
    public static TypeAdapterFactory toGson(final ResponseConverterFactory factory) {
        synchronized (BRIDGES) {
            TypeAdapterFactory bridge = BRIDGES.get(factory);
            if (bridge == null) {
                bridge = new TypeAdapterFactory() {
                    @Override
                    public <T> com.google.gson.TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                        TypeAdapter<T> adapter = factory.create(gson, type);
                        return adapter == null ? null : toGson(adapter);
                    }
                };
                BRIDGES.put(factory, bridge);
            }
            return bridge;
        }
    }

    /**
     * A Gson adapter that reads and writes through adapter.
     */
    public static <T> com.google.gson.TypeAdapter<T> toGson(final TypeAdapter<T> adapter) {
        return new com.google.gson.TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return adapter.read(in);
            }
        };
    }

    /**
     * A project adapter that reads and writes through the Gson adapter.
     */
    public static <T> TypeAdapter<T> toProject(final com.google.gson.TypeAdapter<T> adapter) {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return adapter.read(in);
            }
        };
    }
}
