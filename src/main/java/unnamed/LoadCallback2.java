/*
 * Listener with a start hook and a success hook that receives string content.
 */
package unnamed;

public interface LoadCallback2 {
    void onStart();
    void onSuccess(String content);
}
