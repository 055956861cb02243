package unnamed;

/**
 * Implemented by a detail screen that can download the file it shows; its pages call
 * onDownloadFile when the user asks for the download.
 */
public interface DownloadListener2 {
    void onDownloadFile();
}
