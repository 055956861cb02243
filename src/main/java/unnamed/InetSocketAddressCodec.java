package unnamed;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class InetSocketAddressCodec implements TypeWriter, JsonDeserializer {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static InetSocketAddressCodec INSTANCE = new InetSocketAddressCodec();

    @Override
    public void write(JsonSerializerOutput serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }

        JsonWriter2 out = serializer.getWriter();

        InetSocketAddress address = (InetSocketAddress) object;

        InetAddress inetAddress = address.getAddress();

        out.writeChar('{');

        // An unresolved socket address has no InetAddress, so only {"port":N} is written.
        if (inetAddress != null) {
            out.writeFieldName("address");
            serializer.writeValue(inetAddress);
            out.writeChar(',');
        }

        out.writeFieldName("port");
        out.writeInt(address.getPort());

        out.writeChar('}');
    }

    @Override
    public <T> T deserialize(JsonReader2 parser, Type type, Object fieldName) {
        JsonLexer lexer = parser.getLexer();
        if (lexer.token() == 8) {
            lexer.nextToken();
            return null;
        }

        parser.accept(12);

        InetAddress address = null;
        int port = 0;

        // Fields may arrive in any order. Unknown keys are parsed and dropped, and a missing port
        // leaves 0.
        while (true) {
            String key = lexer.stringVal();

            lexer.nextTokenExpect(17);

            if (key.equals("address")) {
                parser.accept(17);
                address = parser.parseObject(InetAddress.class);
            } else if (key.equals("port")) {
                parser.accept(17);
                if (lexer.token() != 2) {
                    // A port given as anything other than an integer token is rejected.
                    throw new JSONException("port is not int");
                }
                port = lexer.intValue();
                lexer.nextToken();
            } else {
                parser.accept(17);
                parser.parse();
            }

            if (lexer.token() != 16) {
                break;
            }
            lexer.nextToken();
        }
        parser.accept(13);

        // A missing or null address gives the wildcard address, so the host name of an unresolved
        // address is not restored.
        return (T) new InetSocketAddress(address, port);
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }
}
