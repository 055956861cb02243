package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What past fetches through each URL of one host did: successes, failures and time taken.
 * {@link #getUrls(String)} lists the recorded URLs of the same resource best first, so a text
 * fetch tries the one that worked before ahead of the others.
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

    /**
     * The recorded URLs with the same path and query as url, most successful (then fastest) first;
     * url itself is not added when it has no record.
     */
    public synchronized ArrayList<String> getUrls(String url) {
        ArrayList<String> urls = new ArrayList<>();
        String resource = resourceOf(url);
        for (String candidate : records.keySet()) {
            if (resource != null && resource.equals(resourceOf(candidate))) {
                urls.add(candidate);
            }
        }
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

    /** Path and query of url, or null when it can't be parsed. */
    public static String resourceOf(String url) {
        try {
            return new URL(url).getFile();
        } catch (MalformedURLException e) {
            return null;
        }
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
