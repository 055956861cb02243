/*
 * JSON codec for TimeZone, used by fastjson as both writer and deserializer. Writing emits the
 * zone ID as a string, or JSON null for a null value. Reading parses the next value as a string
 * and turns it into a TimeZone through TimeZone.getTimeZone, returning null when the parsed value
 * is null.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.TimeZone;

/**
 * TimeZone编码解码类，实现TypeWriter，JsonDeserializer接口。JsonDeserializer反序列化使用
 */
public class TimeZoneCodec implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    /**
     * Shared instance; the codec keeps no state, so a single instance can serve every call.
     */
    public final static TimeZoneCodec instance = new TimeZoneCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType)
            throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }

        TimeZone timeZone = (TimeZone) object;
        // Only the ID is kept, for example "Asia/Shanghai", not offsets or daylight-saving rules.
        serializer.write(timeZone.getID());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        // The parsed value must be a string or null; any other JSON type fails this cast.
        String tz = (String) parser.parse();
        if(tz==null){
            return null;
        }
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so bad input gives GMT
        // rather than an error.
        return (T) TimeZone.getTimeZone(tz);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
