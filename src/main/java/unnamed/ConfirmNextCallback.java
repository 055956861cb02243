package unnamed;

/**
 * 确认下一步回调接口
 *
 * @ClassName: ConfirmNextCallback
 * 
 */
public interface ConfirmNextCallback {

	/**
	 * 确认回调
	 * 
	 * @Title: onConfirm
	 * @return: void
	 */
	public void onConfirm();

	/**
	 * 下一步回调
	 * 
	 * @Title: onNext
	 * @return: void
	 */
	public void onNext();

}// end ConfirmNextCallback
