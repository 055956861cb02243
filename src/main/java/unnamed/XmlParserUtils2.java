package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers that inspect the current event of an XmlPullParser without advancing it.
 */
public final class XmlParserUtils2 {
	/**
	 * 获取规定名字的属性的值.
	 * 
	 * @param parser
	 *            the parser
	 * @param attributeName
	 *            the attribute name
	 * @return the attribute value
	 */
	public static String getAttributeValue(final XmlPullParser parser,
			final String attributeName) {
		// Returns the first attribute whose name matches exactly, or null when none matches.
		// attributeName must be non-null.
		String attributeValue = null;
		int attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String name = parser.getAttributeName(i);
			if (attributeName.equals(name)) {
				attributeValue = parser.getAttributeValue(i);
				break;
			}
		}

		return attributeValue;
	}

	/**
	 * 判断当前是否开头标签.
	 * 
	 * @param parser
	 *            the parser
	 * @return true, if is start tag
	 * @throws XmlPullParserException
	 *             the xml pull parser exception
	 */
	public static boolean isStartTag(final XmlPullParser parser)
			throws XmlPullParserException {
		return parser.getEventType() == XmlPullParser.START_TAG;
	}

	/**
	 * 判断当前是否是指定的开头标签.
	 * 
	 * @param parser
	 *            the parser
	 * @param tagName
	 *            the tag name
	 * @return true, if is start tag named
	 * @throws XmlPullParserException
	 *             the xml pull parser exception
	 */
	public static boolean isStartTagNamed(final XmlPullParser parser,
			final String tagName) throws XmlPullParserException {
		// getName is only read after the event type check, since it gives the tag name on
		// START_TAG and END_TAG events. A null tagName yields false.
		return isStartTag(parser) && parser.getName().equals(tagName);
	}

	/**
	 * 判断当前是否是结束标签.
	 * 
	 * @param parser
	 *            the parser
	 * @return true, if is end tag
	 * @throws XmlPullParserException
	 *             the xml pull parser exception
	 */
	public static boolean isEndTag(final XmlPullParser parser)
			throws XmlPullParserException {
		return parser.getEventType() == XmlPullParser.END_TAG;
	}

	/**
	 * 判断当前是否是指定的结束标签.
	 * 
	 * @param parser
	 *            the parser
	 * @param tagName
	 *            the tag name
	 * @return true, if is end tag named
	 * @throws XmlPullParserException
	 *             the xml pull parser exception
	 */
	public static boolean isEndTagNamed(final XmlPullParser parser,
			final String tagName) throws XmlPullParserException {
		// As with start tags, the name is compared only once the event is known to be END_TAG.
		return isEndTag(parser) && parser.getName().equals(tagName);
	}
}
