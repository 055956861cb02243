package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One access to a host: when it happened and the weight it adds to the host (negative for a
 * failed access). Stored under the keys "wt" and "ts".
 */
public class AccessRecord {
    public int weight;
    public long time;

    public AccessRecord() {
        this(0);
    }

    public AccessRecord(int weight) {
        this.weight = weight;
        this.time = System.currentTimeMillis();
    }

    public int getWeight() {
        return weight;
    }

    public AccessRecord fromJson(JSONObject json) throws JSONException {
        weight = json.getInt("wt");
        time = json.getLong("ts");
        return this;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("wt", weight);
        json.put("ts", time);
        return json;
    }
}
