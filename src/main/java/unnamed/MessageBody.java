/*
 * Holds a message payload as either text or raw bytes, depending on which constructor is used.
 */
package unnamed;

import android.text.TextUtils;

public class MessageBody
{

	public String text;

	public byte[] bytes;

	public MessageBody(String text)
	{
		super();
		this.text = text;
	}

	public int length()
	{
		// Text takes precedence and is counted in chars, not encoded bytes; with neither set, the
		// length is 0.
		if (text != null)
		{
			return text.length();
		}
		else if (bytes != null)
		{
			return bytes.length;
		}
		return 0;
	}

	public MessageBody(byte[] bytes)
	{
		super();
		this.bytes = bytes;
	}

	public byte[] getBytes()
	{
		return bytes;
	}

	public String getText()
	{
		return text;
	}

	public boolean isEmpty()
	{
		if (TextUtils.isEmpty(text) && (bytes == null || bytes.length == 0))
		{
			return true;
		}
		return false;
	}
}
