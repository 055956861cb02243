/*
 * Callback that receives a session ID along with request and response strings.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(long sessionID,String requestData,String responseData);
}
