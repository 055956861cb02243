/*
 * Pairs case-insensitive headers with a resource pattern that starts as "*". setPattern rejects
 * null but accepts any other string, including an empty one.
 */
package unnamed;

public class HttpResourceDescriptor extends CaseInsensitiveHeaders implements ResourcePattern {
	public String pattern;
	
	public HttpResourceDescriptor() {
		super();
		pattern = "*";
	}
	
	@Override
	public String getPattern() {
		return pattern;
	}
	
	@Override
	public void setPattern(final String pattern) throws IllegalArgumentException {
		if (pattern == null) {
			throw new IllegalArgumentException("http resource descriptor must not be null");
		}
		this.pattern = pattern;
	}
}
