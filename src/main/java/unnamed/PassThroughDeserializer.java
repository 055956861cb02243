/*
 * Fastjson deserializer that ignores the target type and returns the parser's untyped parse()
 * result through an unchecked cast, so the declared T is never checked here.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public class PassThroughDeserializer implements com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    public static final PassThroughDeserializer INSTANCE = new PassThroughDeserializer();

    @Override
    public int getFastMatchToken() {
        return 12;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser reader, Type type, Object instance) {
        return (T) reader.parse();
    }
}
