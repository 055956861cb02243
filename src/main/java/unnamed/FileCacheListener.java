package unnamed;

/**
 * Turns a url into the name of the file that caches it.
 */
public interface FileCacheListener {
    String hashString(String string);
}
