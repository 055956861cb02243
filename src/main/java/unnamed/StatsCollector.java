/*
 * Joins LoadCallback and ResultCallback2, and adds collect, which receives records keyed by two
 * string levels.
 */
package unnamed;

import java.util.HashMap;

public interface StatsCollector extends LoadCallback, ResultCallback2 {

    void collect(HashMap<String, HashMap<String, PerfRecord>> records);
}
