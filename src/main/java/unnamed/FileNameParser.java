package unnamed;

/**
 * Turns a url or key into the name of the file that caches it.
 */
public interface FileNameParser {
    String getFileName(String url);
}
