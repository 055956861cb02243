/*
 * Adapts AsyncHttpResponseHandler's byte-array callbacks to text. The charset set at construction,
 * UTF-8 by default, is read back on every callback and used by decodeResponse to decode the body.
 * Status code and headers pass through unchanged to onSuccessText or onFailureText.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

/**
 * Response handler that passes the response body to subclasses as a String,
 * for success or failure.
 */
public abstract class TextResponseHandler extends AsyncHttpResponseHandler
{

	public TextResponseHandler()
	{
		this("UTF-8");
	}

	public TextResponseHandler(String encoding)
	{
		super();
		setCharset(encoding);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		onSuccessText(statusCode, headers, decodeResponse(responseBody, getCharset()));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		onFailureText(statusCode, headers, decodeResponse(responseBody, getCharset()), error);
	}

	public abstract void onSuccessText(int statusCode, Header[] headers, String responseBody);

	public abstract void onFailureText(int statusCode, Header[] headers, String responseBody,
			Throwable error);

	public static String decodeResponse(byte[] responseBytes, String responseCharset)
	{
		try
		{
			// A null body stays null instead of throwing.
			String response = responseBytes == null ? null : new String(responseBytes, responseCharset);
			// strip a leading byte order mark
			if (response != null && response.startsWith("\ufeff"))
			{
				return response.substring(1);
			}
			return response;
		}
		catch (UnsupportedEncodingException e)
		{
			// An unknown charset name is logged, and the subclass then receives a null body rather
			// than an exception.
			HttpRequestClient.log.e("TextHttpRH", "Encoding response into string failed", e);
			return null;
		}
	}

}
