/*
 * Gson adapter that writes a value with the adapter for its runtime class when the declared type
 * is Object, a type variable or a plain class, and always reads through the declared delegate.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapterWrapper<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type type;

    public RuntimeTypeAdapterWrapper(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    public final Type getRuntimeType(Type type, Object value) {
        if (value == null) {
            return type;
        } else {
            // A parameterized declared type such as List<String> is kept; e.g. declared
            // Animal.class with a Dog value gives Dog.class.
            return !(type == Object.class || type instanceof TypeVariable || type instanceof Class) ? type : value.getClass();
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        Type runtimeType = getRuntimeType(type, value);
        // Class objects are unique per loaded class, so reference inequality means the runtime
        // class differs from the declared one.
        if (runtimeType != type) {
            TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
            chosen = runtimeTypeAdapter;
            // prefer the declared adapter over a reflective one for the runtime type
            if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(jsonWriter, value);
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        return delegate.read(jsonReader);
    }
}
