package unnamed;

/**
 * 结果回调
 *
 * @ClassName: ResultCallback8
 */
public interface ResultCallback8 {

    /**
     * 处理结果
     *
     * @param imSdkPackage
     * @param imSdkOp
     * @param imSdkSourceID
     * @param imSdkHandleURI
     * @Title: onResult
     * @return: void
     */
    public void onResult(String imSdkPackage, String imSdkOp, String imSdkSourceID, String imSdkHandleURI);

}// end ResultCallback8
