package unnamed;

/**
 * One download that a DownloadListener3 is told about.
 */
public class DownloadTask {
}
