/*
 * Callbacks for a download task's start, HTTP failure with status code, exception and finish.
 */
package unnamed;

public interface DownloadListener3 {
    void onStart(DownloadTask taskObj);

    void onFailure(DownloadTask taskObj, int httpStatusCode, Exception ex);

    void onException(DownloadTask taskObj, Exception ex);

    void onFinish(DownloadTask taskObj);
}
