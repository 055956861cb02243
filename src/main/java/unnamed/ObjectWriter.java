/*
 * Single-method contract for custom fastjson serialization: write the object through the
 * serializer, given its declared type.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 自定义序列化handler时要实现的接口
 *
 */
public interface ObjectWriter{

	void write(
        JSONSerializer s,
        Object object,
        Type fieldType)
            throws IOException;
}
