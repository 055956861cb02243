package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A collection of static methods for simple parsing of XML using {@link XmlPullParser}. */
public final class XmlParserUtils {

  /**
   * Looks for an attribute and returns its value. If the encountered attribute values is {@code
   * null}, or the attribute is not found, then the return value is {@code null}.
   *
   * @param xmlParser The XML parser to search for the attribute.
   * @param attribute The name of the attribute whose value should be returned.
   * @return The attribute value, or {@code null} if the attribute value or the attribute is {@code
   *     null}.
   */
  public static String findAttributeValue(XmlPullParser xmlParser,
          String attribute) {
    // Only the attribute name is compared, and the first match wins when a name repeats. A null
    // attribute argument throws NullPointerException because equals is called on it.
    int count = xmlParser.getAttributeCount();
    for (int i = 0; i < count; i++) {
      if (attribute.equals(xmlParser.getAttributeName(i))) {
        return xmlParser.getAttributeValue(i);
      }
    }
    // Also reached when the current event is not START_TAG, since getAttributeCount then returns
    // -1 and the loop never runs.
    return null;
  }

  /**
   * Checks if the parser's current event is an END_TAG.
   *
   * @return true iff the current event is an END_TAG.
   * @throws XmlPullParserException
   */
  public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.END_TAG;
  }

  /**
   * Checks if the parser's current event is an END_TAG and whether the tag's name matches the
   * specified {@code expectedTagName}.
   *
   * @param parser The xml parser.
   * @param expectedTagName The expected tag name.
   * @return true iff the current element is an END_TAG and it matches the expected tag.
   */
  public static boolean isEndTagNamed(XmlPullParser parser, String expectedTagName)
      throws XmlPullParserException {
    // The name is read only after the event is known to be END_TAG, because getName can return
    // null for other events.
    return isEndTag(parser) && parser.getName().equals(expectedTagName);
  }

  /**
   * Checks if the parser's current event is a START_TAG.
   *
   * @return true iff the current event is a START_TAG.
   * @throws XmlPullParserException
   */
  public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.START_TAG;
  }

  /**
   * Checks if the parser's current event is a START_TAG and whether the tag's name matches the
   * specified {@code expectedTagName}.
   *
   * @param parser The xml parser.
   * @param expectedTagName The expected tag name.
   * @return true iff the current element is a START_TAG and it matches the expected tag.
   */
  public static boolean isStartTagNamed(XmlPullParser parser, String expectedTagName)
      throws XmlPullParserException {
    // The name is read only after the event is known to be START_TAG, because getName can return
    // null for other events.
    return isStartTag(parser) && parser.getName().equals(expectedTagName);
  }
}
