package unnamed;

/**
 * 字符串结果 监听
 */
public interface StringResultListener {

	/**
	 * 结果回调
	 */
	public void onResult(String result);
}
