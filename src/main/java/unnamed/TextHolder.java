/*
 * Mutable holder pairing a text string with an int code, both set through setters.
 */
package unnamed;

public class TextHolder {
	
	private String text;
	
	private int code;
	
	
	public String getText() {
		return text;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setText(String text) {
		this.text = text;
	}


	
}
