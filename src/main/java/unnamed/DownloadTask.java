package unnamed;

/**
 * One download that a DownloadListener3 is told about: where it comes from and where it goes.
 */
public class DownloadTask {
    public final String url;
    public final String path;

    public DownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
