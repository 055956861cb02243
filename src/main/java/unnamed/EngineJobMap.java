package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Class caching and providing access to {@link EngineJob}s.
 */
public final class EngineJobMap {

    public final Map<CacheRequest, EngineJob<?>> nonCacheableJobs = new HashMap<>();
    public final Map<CacheRequest, EngineJob<?>> cacheableJobs = new HashMap<>();

    public void remove(CacheRequest key, EngineJob<?> job) {
       // The map is chosen by the job's own cache-only flag, as in put2, so removal searches the map the
       // job was stored in.
       Map <CacheRequest, EngineJob<?>> map = getJobMap(job.onlyRetrieveFromCache());
       // Removes the entry only if it still maps to this job, so a newer job stored under the same
       // key is kept.
       if (job.equals(map.get(key))) {
           map.remove(key);
       }
    }

    /**
     * Looks in exactly one map. A miss does not fall back to the other.
     */
    public EngineJob<?> get2(CacheRequest key, boolean onlyCacheable) {
        return getJobMap(onlyCacheable).get(key);
    }

    public final Map<CacheRequest, EngineJob<?>> getJobMap(boolean cacheable) {
        return cacheable ? cacheableJobs : nonCacheableJobs;
    }

    public void put2(CacheRequest key, EngineJob<?> j) {
        getJobMap(j.onlyRetrieveFromCache()).put(key, j);
    }
}
