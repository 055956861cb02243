/*
 * Callback that receives a single path string as its result.
 */
package unnamed;

//路径回调
public interface PathCallback {

    void onPathResult(String somePath);

}
