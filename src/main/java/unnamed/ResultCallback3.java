/*
 * Callback that receives an error code and message, extending BaseCallback.
 */
package unnamed;

public interface ResultCallback3 extends BaseCallback {
    void onResult(String errorCode, String errorMsg);
}
