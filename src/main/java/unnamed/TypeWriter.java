/*
 * Contract for writing one object through a JSON serializer, given its field name and declared
 * type.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

public abstract interface TypeWriter {
    public abstract void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException;
}
