/*
 * Converts T through a JSON tree using a supplied serializer and/or deserializer. Whichever
 * direction is missing falls back to a delegate adapter. newFactory wraps one object implementing
 * JsonSerializer2, JsonDeserializer2 or both in a SingleTypeFactory. Its create returns a
 * TreeTypeAdapter only for a matching type and null otherwise. The delegate is looked up lazily
 * from the JsonParser, passing the owning factory, on first use.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TreeTypeAdapter<T> extends TypeAdapter<T>
{

	private final JsonSerializer2<T> serializer;
	private final JsonDeserializer2<T> deserializer;
	final JsonParser gson;
	private final TypeToken<T> typeToken;
	private final ResponseConverterFactory factory;
	private final NullSafeHelper nullSafeHelper = new NullSafeHelper();
	private TypeAdapter<T> delegateAdapter;

	public static ResponseConverterFactory newFactory(final TypeToken<?> exactType, final Object o) {
		// True for a non-generic token, where the type equals the raw class. create then also
		// accepts requests whose raw type is that class.
		final boolean matchRawType = exactType.getType() == exactType.getRawType();
		// rawType is passed as null, so create always takes the typeToken branch.
		return new SingleTypeFactory(o, exactType, matchRawType, null);
	}

	private TypeAdapter<T> getDelegate()
	{
		// Cached in the field after the first lookup. This happens only when a direction lacks its
		// own converter.
		TypeAdapter<T> d = delegateAdapter;
		if (d == null)
		{
			d = gson.getDelegateAdapter(factory, typeToken);
			delegateAdapter = d;
		}
		return d;
	}

	public TreeTypeAdapter(final JsonSerializer2<T> serializer, final JsonDeserializer2<T> deserializer, final JsonParser gson,
					final TypeToken<T> typeToken, final ResponseConverterFactory factory) {
		this.serializer = serializer;
		this.deserializer = deserializer;
		this.gson = gson;
		this.typeToken = typeToken;
		this.factory = factory;
	}

	public T read(final JsonReader in)
			throws IOException
	{
		final JsonDeserializer2<T> deserializer = this.deserializer;
		if (deserializer == null)
		{
			// With no deserializer, stream reading is handed straight to the delegate.
			return getDelegate().read(in);
		}
		final JsonElement value = JsonWriters.parse(in);
		// A JSON null becomes Java null without calling the deserializer.
		if (value.isJsonNull())
			return null;
		return deserializer.deserialize(value, typeToken.getType(), nullSafeHelper);
	}

	public void write(final JsonWriter out, final T value)
			throws IOException
	{
		final JsonSerializer2<T> serializer = this.serializer;
		if (serializer == null)
		{
			getDelegate().write(out, value);
			return;
		}
		// A null value is written as JSON null without calling the serializer.
		if (value == null)
		{
			out.nullValue();
			return;
		}
		JsonWriters.write(serializer.serialize(value, typeToken.getType(), nullSafeHelper), out);
	}

	private final class NullSafeHelper implements JsonSerializationContext, JsonDeserializationContext {

	}

	private static final class SingleTypeFactory implements ResponseConverterFactory {
		private final TypeToken<?> typeToken;
		private final boolean matchRawType;
		private final Class<?> rawType;
		private final JsonSerializer2<?> serializer;
		private final JsonDeserializer2<?> deserializer;

		private SingleTypeFactory(final Object typeAdapter, final TypeToken<?> typeToken,
								  final boolean matchRawType, final Class<?> rawType) {
			// One object may fill both roles. checkArgument rejects an object that implements
			// neither.
			serializer = typeAdapter instanceof JsonSerializer2 ? (JsonSerializer2<?>)typeAdapter : null;
			deserializer = typeAdapter instanceof JsonDeserializer2 ? (JsonDeserializer2<?>)typeAdapter : null;
			Preconditions.checkArgument(serializer != null || deserializer != null);
			this.typeToken = typeToken;
			this.matchRawType = matchRawType;
			this.rawType = rawType;
		}

		@Override
		public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
			// Matches an equal token, or a request whose raw class equals the stored non-generic
			// type. The rawType check applies only when no token is stored.
			final boolean matches = typeToken != null ? typeToken.equals(type) ||
					(matchRawType && typeToken.getType() == type.getRawType())
					: rawType.isAssignableFrom(type.getRawType());
			return matches ? new TreeTypeAdapter<>((JsonSerializer2<T>)serializer, (JsonDeserializer2<T>)deserializer, new JsonParser(gson), type, this) : null;
		}
	}
}
