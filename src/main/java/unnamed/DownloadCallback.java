package unnamed;

/**
 * Progress and result of one {@link Downloader#download} call. onStart, onProgress and the final
 * onSuccess/onFailure are called on the downloading thread.
 */
public interface DownloadCallback {

    void onStart();

    /** Percent done, 0..100; only called when the server gives the length. */
    void onProgress(int progress);

    /** The file was written in full to the given path. */
    void onSuccess(String localFilePath);

    void onFailure(String error);
}
