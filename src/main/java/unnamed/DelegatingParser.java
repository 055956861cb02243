/*
 * Adapts a Parser to the StringParser interface by forwarding every call to the wrapped parser.
 * wrap skips creating a wrapper when it can return an existing StringParser.
 */
package unnamed;

public class DelegatingParser implements StringParser, Parser {
	
	private final Parser parser;

	public DelegatingParser(Parser parser) {
		this.parser = parser;
	}
	
	/**
	 * A ParserWrapper yields its own inner parser and a StringParser comes back as is. Null
	 * returns null, and only other parsers get a new DelegatingParser.
	 */
	public static StringParser wrap(Parser parser) {
		if (parser instanceof ParserWrapper)
			return ((ParserWrapper) parser).getParser();
		if (parser instanceof StringParser)
			return (StringParser) parser;
		if (parser == null)
			return null;
		return new DelegatingParser(parser);
	}
	
	/**
	 * Two instances are equal when their wrapped parsers are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
            return true;
		if (obj instanceof DelegatingParser) {
			DelegatingParser other = (DelegatingParser) obj;
			return parser.equals(other.parser);
		}
		return false;
	}

	@Override
	public int parseString(ParseBucket ctx, String str, int index) {
		// The String is passed as the CharSequence argument of the wrapped parseInto.
		return parser.parseInto(ctx, str, index);
	}

	@Override
	public int estimateParsedLength() {
		return parser.estimateParsedLength();
	}

	@Override
	public int parseInto(ParseBucket bucket, CharSequence sequence, int position) {
		return parser.parseInto(bucket, sequence, position);
	}
}
