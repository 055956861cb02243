/*
 * Receives a request's outcome: success, failure with a reason, or error with a message, each with
 * a JSON_TYPE value.
 */
package unnamed;

public interface JsonCallback<JSON_TYPE>
{
	/**
	 * 请求成功
	 */
	void onSuccess(JSON_TYPE json);

	/**
	 * 请求失败
	 */
	void onFailure(String resultReason, JSON_TYPE resultCode);

	/**
	 * 请求异常
	 */
	void onError(String msg, JSON_TYPE json);
}
