/*
 * Keeps a host's recent access records and a running weight, and converts both to and from JSON
 * under the keys tt, wt, host and ah. addRecord adds each record's weight and caps the history at
 * 30 entries. compareTo orders by weight descending, so sorting puts heavier hosts first. The
 * methods that change state or produce JSON are synchronized on the instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostStats implements Comparable {
    /**
     * Oldest record first; addRecord removes from the head once the list exceeds 30.
     */
    public final LinkedList<AccessRecord> entries = new LinkedList<AccessRecord>();
    /**
     * Only read and written through the JSON methods here.
     */
    public long totalTime = 0;
    public String host;
    public int weight;
    
    public HostStats() {
        this(null);
    }
    
    public HostStats(String host) {
        this(host, 0);
    }
    
    public HostStats(String host, int weight) {
        this.host = host;
        this.weight = weight;
    }
    
    /**
     * Positive when the other host is heavier, so this one sorts after it; for example weight 3
     * against 5 gives 2. A null argument gives 1.
     */
    public int compareWeight(HostStats hostStats) {
        if (hostStats == null) return 1;
        return hostStats.weight - weight;
    }
    
    /**
     * Appends to any existing entries rather than replacing them, with no 30-entry cap, and takes
     * the weight from the JSON as stored.
     */
    public synchronized HostStats fromJson(JSONObject json) throws JSONException {
        totalTime = json.getLong("tt");
        weight = json.getInt("wt");
        host = json.getString("host");
        JSONArray ah = json.getJSONArray("ah");

        for (int i = 0; i < ah.length(); i ++) {
            JSONObject entry = ah.getJSONObject(i);
            AccessRecord history = new AccessRecord().fromJson(entry);
            entries.add(history);
        }
        
        return this;
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("tt", totalTime);
        json.put("wt", weight);
        json.put("host", host);
        JSONArray ah = new JSONArray();

        Iterator<AccessRecord> iterator = entries.iterator();
        while (iterator.hasNext()) {
            JSONObject entry = iterator.next().toJson();
            ah.put(entry);
        }
        json.put("ah", ah); 
        return json;
    }

    @Override
    public int compareTo(Object o) {
        HostStats hostStats = (HostStats) o;
        return compareWeight(hostStats);
    }
    
    public synchronized void addRecord(AccessRecord record) {
        if (record == null) {
            return;
        }

        entries.add(record);
        int recordValue = record.getWeight();
        if (recordValue > 0) {
            weight += record.getWeight();
        } else {
            // a negative record counts once for each trailing negative record
            int avoidedCnt = 0;
            // Counts the trailing run of negative records, including the one just added. For
            // example, weights 2, -1, -1 followed by a new -1 give a count of 3, so weight drops
            // by 3. A zero record gives a count of 0 and adds nothing.
            for (int i = entries.size() - 1; i >= 0; i --) {
                AccessRecord tmpRecord = entries.get(i);
                if (tmpRecord.getWeight() < 0) {
                    avoidedCnt ++;
                } else {
                    break;
                }
            }
            weight += (recordValue * avoidedCnt);
        }
        
        // keep only the latest 30 records
        if (entries.size() > 30) {
            // Only the removed record's own weight is subtracted, not the multiplied amount that
            // was added for it.
            AccessRecord rd = entries.remove();
            weight -= rd.getWeight();
        }
    }

    @Override
    public String toString() {
        return host + ":" + weight;
    }
}
