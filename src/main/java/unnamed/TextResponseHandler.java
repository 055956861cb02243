package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Response handler that passes the response body to subclasses as a String,
 * for success or failure.
 */
public abstract class TextResponseHandler extends HttpResponseHandler
{

	/**
	 * Defaults to UTF-8 decoding.
	 */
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
	public void onSuccess(int statusCode, AuthChallenge[] headers, byte[] responseBody)
	{
		onSuccessText(statusCode, headers, decodeResponse(responseBody, getCharset()));
	}

	@Override
	public void onFailure(int statusCode, AuthChallenge[] headers, byte[] responseBody, Throwable error)
	{
		onFailureText(statusCode, headers, decodeResponse(responseBody, getCharset()), error);
	}

	public abstract void onSuccessText(int statusCode, AuthChallenge[] headers, String responseBody);

	public abstract void onFailureText(int statusCode, AuthChallenge[] headers, String responseBody,
			Throwable error);

	/**
	 * Returns null both for a null body and for an unsupported charset, so subclasses cannot tell
	 * the two apart.
	 */
	public static String decodeResponse(byte[] responseBytes, String responseCharset)
	{
		try
		{
			String response = responseBytes == null ? null : new String(responseBytes, responseCharset);
			// strip a leading byte order mark
			if (response != null && response.startsWith("\ufeff"))
			{
				// Only one leading U+FEFF is removed.
				return response.substring(1);
			}
			return response;
		}
		catch (UnsupportedEncodingException e)
		{
			HttpRequestClient.log.error("TextHttpRH", "Encoding response into string failed", e);
			return null;
		}
	}

}
