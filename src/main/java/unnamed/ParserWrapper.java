package unnamed;

/**
 * A {@link Parser} which wraps a {@link StringParser}.
 */
public class ParserWrapper implements Parser {

	public final StringParser parser;

	/**
	 * Construct an instance that wraps the provided <code>StringParser</code>.
	 * 
	 * @param parser
	 *            the <code>StringParser</code> to wrap
	 */
	public ParserWrapper(StringParser parser) {
		// There is no null check here; wrap filters out null, but constructing directly with null
		// fails on the first parse.
		this.parser = parser;
	}

	/**
	 * Returns a <code>Parser</code> which wraps the provided <code>StringParser</code>. If the argument
	 * <code>parser</code> is <code>null</code>, then it is returned. If the argument is a <code>DelegatingParser</code>
	 * then the cast argument is returned. A new wrapper is constructed otherwise.
	 * 
	 * @param parser
	 *            the <code>parser</code> to wrap
	 * @return the wrapped <code>parser</code> or <code>parser</code>
	 */
	public static Parser wrap(StringParser parser) {
		// null is never an instance, so a null argument reaches the next check and is returned as
		// null.
		if (parser instanceof DelegatingParser) {
			return (Parser) parser;
		}
		if (null == parser) {
			return null;
		}
		return new ParserWrapper(parser);
	}

	@Override
	public int parseInto(ParseBucket bucket, CharSequence left, int index) {
		// The whole CharSequence becomes a String on each call, and index refers to a position in
		// that full text.
		return parser.parseString(bucket, left.toString(), index);
	}

	public StringParser getParser() {
		return parser;
	}

	@Override
	public int estimateParsedLength() {
		return parser.estimateParsedLength();
	}

}
