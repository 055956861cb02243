/*
 * Creates a TypeAdapter for the type held in a TypeToken, given a Gson instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface ResponseConverterFactory {

    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);

}
