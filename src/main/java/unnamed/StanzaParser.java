/*
 * Parses one XML stanza from bytes, using a single namespace-aware pull parser that the
 * constructor creates and every parse call reuses. The root start tag decides the result: message,
 * iq and presence pass the parser to methods e, a and b of com.xiaomi.push.f. An error tag throws
 * com.xiaomi.push.gh built from f.f, and every other tag yields null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class StanzaParser
{
    public XmlPullParser parser;

    public StanzaParser()
    {
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        }
        catch (XmlPullParserException e)
        {

        }
    }

    public PushStanza parse(byte[] data, CollectionSerializer collectionSerializer) throws com.xiaomi.push.gh, IOException, XmlPullParserException
    {
        // Without an explicit charset, the reader decodes the bytes with the platform default
        // charset.
        parser.setInput(new InputStreamReader(new ByteArrayInputStream(data)));
        // Only one event is read, so the root element decides the outcome; if there is no root
        // start tag, as with empty input, eventType is not START_TAG and null is returned.
        parser.next();
        int eventType = parser.getEventType();
        String tag = parser.getName();

        if (eventType == XmlPullParser.START_TAG)
        {
            if(tag.equals("message"))
            {
                return com.xiaomi.push.f.e(parser);
            }
            else if(tag.equals("iq"))
            {
                return com.xiaomi.push.f.a(parser, collectionSerializer);
            }
            else if(tag.equals("presence"))
            {
                return com.xiaomi.push.f.b(parser);
            }
            else if(parser.getName().equals("stream"))
            {

            }
            else if(parser.getName().equals("error"))
            {
                throw new com.xiaomi.push.gh(com.xiaomi.push.f.f(parser));
            }
            else if(parser.getName().equals("warning"))
            {
                parser.next();
                String b = parser.getName();
                b.equals("multi-login");
            }
            else
            {
                parser.getName().equals("bind");
            }
        }
        return null;
    }

}
