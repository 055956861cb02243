package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What past fetches through each candidate URL of one address did: successes, failures and time
 * taken. {@link #getUrls(String)} lists the candidates best first, so a text fetch tries the one
 * that worked before ahead of the others.
 */
public class FetchStats {

    public static class Record {
        public int successes;
        public int failures;
        public long totalTimeMs;
        public long totalCost;

        public long averageTimeMs() {
            int count = successes + failures;
            return count == 0 ? 0 : totalTimeMs / count;
        }
    }

    public final Map<String, Record> records = new LinkedHashMap<>();

    /** The known candidate URLs, most successful (then fastest) first; url itself is not added. */
    public synchronized ArrayList<String> getUrls(String url) {
        ArrayList<String> urls = new ArrayList<>(records.keySet());
        Collections.sort(urls, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                Record ra = records.get(a);
                Record rb = records.get(b);
                int bySuccess = Integer.compare(rb.successes - rb.failures, ra.successes - ra.failures);
                if (bySuccess != 0) {
                    return bySuccess;
                }
                return Long.compare(ra.averageTimeMs(), rb.averageTimeMs());
            }
        });
        return urls;
    }

    public synchronized void recordSuccess(String url, long elapsedMs, int cost) {
        Record record = record(url);
        record.successes++;
        record.totalTimeMs += elapsedMs;
        record.totalCost += Math.max(cost, 0);
    }

    public synchronized void recordFailure(String url, long elapsedMs, int cost, Exception error) {
        Record record = record(url);
        record.failures++;
        record.totalTimeMs += elapsedMs;
        record.totalCost += Math.max(cost, 0);
    }

    public Record record(String url) {
        Record record = records.get(url);
        if (record == null) {
            record = new Record();
            records.put(url, record);
        }
        return record;
    }
}
