package unnamed;

/**
 * One running load of the image engine, as {@link EngineJobMap} files it: a job that may only
 * read from the cache is kept apart from jobs that may also fetch.
 */
public class EngineJob<R> {

    public final boolean onlyRetrieveFromCache;

    public EngineJob(boolean onlyRetrieveFromCache) {
        this.onlyRetrieveFromCache = onlyRetrieveFromCache;
    }

    public boolean onlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }
}
