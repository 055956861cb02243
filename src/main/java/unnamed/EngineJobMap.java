package unnamed;

import com.bumptech.glide.load.engine.EngineJob;

import java.util.HashMap;
import java.util.Map;

/**
 * Class caching and providing access to {@link EngineJob}s.
 */
public final class EngineJobMap {

    public final Map<JobKey, EngineJob<?>> nonCacheableJobs = new HashMap<>();
    public final Map<JobKey, EngineJob<?>> cacheableJobs = new HashMap<>();

    public void remove(JobKey key, EngineJob<?> job) {
       // The map is chosen by the job's own p() flag, as in put2, so removal searches the map the
       // job was stored in.
       Map <JobKey, EngineJob<?>> map = getJobMap(job.p());
       // Removes the entry only if it still maps to this job, so a newer job stored under the same
       // key is kept.
       if (job.equals(map.get(key))) {
           map.remove(key);
       }
    }

    /**
     * Looks in exactly one map. A miss does not fall back to the other.
     */
    public EngineJob<?> get2(JobKey key, boolean onlyCacheable) {
        return getJobMap(onlyCacheable).get(key);
    }

    public final Map<JobKey, EngineJob<?>> getJobMap(boolean cacheable) {
        return cacheable ? cacheableJobs : nonCacheableJobs;
    }

    public void put2(JobKey key, EngineJob<?> j) {
        getJobMap(j.p()).put(key, j);
    }
}
