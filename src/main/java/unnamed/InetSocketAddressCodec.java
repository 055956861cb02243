/*
 * Converts InetSocketAddress to and from fastjson JSON as an object with an optional "address"
 * field and a "port" number. The address is written through the serializer's own InetAddress
 * handling. The shared INSTANCE keeps no state, so one object serves every call.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class InetSocketAddressCodec implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    public static InetSocketAddressCodec INSTANCE = new InetSocketAddressCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }

        SerializeWriter out = serializer.getWriter();

        InetSocketAddress address = (InetSocketAddress) object;

        InetAddress inetAddress = address.getAddress();

        out.write('{');

        // An unresolved address has no InetAddress, so the field and its trailing separator are
        // left out and only the port is written, for example {"port":80}.
        if (inetAddress != null) {
            out.writeFieldName("address");
            serializer.write(inetAddress);
            out.write(',');
        }

        out.writeFieldName("port");
        out.writeInt(address.getPort());

        out.write('}');
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.getLexer();
        if (lexer.token() == 8) {
            lexer.nextToken();
            return null;
        }

        parser.accept(12);

        InetAddress address = null;
        // These are the defaults when a key is absent. A missing address gives an
        // InetSocketAddress on the wildcard address, and a missing port gives 0.
        int port = 0;

        while (true) {
            // Each pass reads one key and then its value. Keys other than address and port are
            // parsed and their values discarded.
            String key = lexer.stringVal();

            lexer.nextToken(17);

            if (key.equals("address")) {
                parser.accept(17);
                address = parser.parseObject(InetAddress.class);
            } else if (key.equals("port")) {
                parser.accept(17);
                // A port that is not an integer token raises JSONException instead of being
                // converted.
                if (lexer.token() != 2) {
                    throw new JSONException("port is not int");
                }
                port = lexer.intValue();
                lexer.nextToken();
            } else {
                parser.accept(17);
                parser.parse();
            }

            // The loop continues only while the token after a value is the code checked here. Any
            // other token ends the object, and accept(13) then requires that token.
            if (lexer.token() != 16) {
                break;
            }
            lexer.nextToken();
        }
        parser.accept(13);

        // InetSocketAddress throws IllegalArgumentException for a port outside 0 to 65535.
        return (T) new InetSocketAddress(address, port);
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }
}
