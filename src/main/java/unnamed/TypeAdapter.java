/*
 * Base for converting between T and JSON. Subclasses implement write and read on Gson streams. The
 * final helpers adapt these to Readers, Writers, Strings and JsonElement trees. Tree conversions
 * use Gson's tree reader and writer and rethrow IOException as the unchecked JsonIOException.
 * nullSafe wraps an adapter so nulls are handled before they reach it.
 */
package unnamed;

import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import com.google.gson.JsonElement;

public abstract class TypeAdapter<T> {

    public abstract void write(JsonWriter out, T value) throws IOException;

    public abstract T read(JsonReader in) throws IOException;

    public final T fromJson(Reader in) throws IOException {
        // The reader is neither closed nor set lenient here. The caller still owns the stream.
        JsonReader reader = new JsonReader(in);
        return read(reader);
    }

    public final T fromJsonTree(JsonElement jsonTree) {
        try {
            JsonReader jsonReader = new JsonTreeReader(jsonTree);
            return read(jsonReader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final void toJson(Writer out, T value) throws IOException {
        JsonWriter writer = new JsonWriter(out);
        write(writer, value);
    }

    public final JsonElement toJsonTree(T value) {
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            // get returns the tree built from the single top-level value written.
            return jsonWriter.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final T fromJson(String json) throws IOException {
        return fromJson(new StringReader(json));
    }

    public final String toJson(T value) {
        StringWriter stringWriter = new StringWriter();
        try {
            // StringWriter does not throw IOException itself, so any IOException here comes from
            // the adapter's write.
            toJson(stringWriter, value);
        } catch (IOException e) {
            // The checked exception becomes an AssertionError, so this overload declares no
            // IOException.
            throw new AssertionError(e);
        }
        return stringWriter.toString();
    }

    /**
     * 返回一个包装适配器：读到 JSON null 或写入 null 值时直接处理，其余交给当前适配器。
     */

    public final TypeAdapter<T> nullSafe() {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    // nextNull consumes the null token, so the reader stays positioned just after
                    // it.
                    reader.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }
        };
    }
}
