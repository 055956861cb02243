/*
 * Converts InetAddress values to and from JSON for fastjson. write emits the address's textual
 * host address as a JSON string or writes null, and deserialze parses the next value as a string
 * and resolves it back to an address.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressSerializer
        implements TypeWriter,
                   com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    public static InetAddressSerializer INSTANCE = new InetAddressSerializer();

    public InetAddressSerializer() {
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType)
            throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }

        InetAddress address = (InetAddress) object;

        serializer.write(address.getHostAddress());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser reader, Type clazz, Object fieldName) {
        String text = (String) reader.parse();
        if (text == null) {
            return null;
        }

        // Null and empty text both deserialize to null rather than to an address.
        if (text.length() == 0) {
            return null;
        }

        try {
            return (T) InetAddress.getByName(text);
        } catch (UnknownHostException ex) {
            throw new JSONException("deserialize error", ex);
        }
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }

}
