package unnamed;

public interface StateListener {
	/**
	 * 
	 * @param state
	 *            当前状态
	 * @param success
	 *            状态成功失败 true/false
	 */
	public void onStateChanged(final int state,Boolean success);

}
