/* Stand-in for the push SDK's stanza reader (com.xiaomi.push.f), which is not served: reads the element the parser stands on, with its attributes, text and children. */
package com.xiaomi.push;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import unnamed.CollectionSerializer;
import unnamed.PushStanza;

public class f {

    /** Reads a message stanza. */
    public static PushStanza e(XmlPullParser parser) throws XmlPullParserException, IOException {
        return read(parser);
    }

    /** Reads an iq stanza that arrived on the given connection. */
    public static PushStanza a(XmlPullParser parser, CollectionSerializer connection) throws XmlPullParserException, IOException {
        return read(parser);
    }

    /** Reads a presence stanza. */
    public static PushStanza b(XmlPullParser parser) throws XmlPullParserException, IOException {
        return read(parser);
    }

    /** Reads an error element: its text, or the names of its children when it has none. */
    public static String f(XmlPullParser parser) throws XmlPullParserException, IOException {
        PushStanza error = read(parser);
        StringBuilder text = new StringBuilder(error.text);
        for (PushStanza child : error.children) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(child.name);
            if (child.text.length() > 0) {
                text.append(": ").append(child.text);
            }
        }
        return text.toString();
    }

    private static PushStanza read(XmlPullParser parser) throws XmlPullParserException, IOException {
        PushStanza stanza = new PushStanza(parser.getName());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            stanza.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int depth = parser.getDepth();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                stanza.children.add(read(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                break;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        stanza.text = text.toString().trim();
        return stanza;
    }
}
