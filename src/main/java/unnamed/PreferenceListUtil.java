package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Named lists kept in the preferences: each list is stored under its name as a JSON array of
 * key/value items, in the order they were added. Adding a key that is already there replaces its
 * value in place.
 */
public class PreferenceListUtil {

    public static void addItem(String listName, String key, String value) {
        JSONArray items = readItems(listName);
        JSONArray result = new JSONArray();
        boolean replaced = false;
        try {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (key.equals(item.optString("key"))) {
                    item.put("value", value);
                    replaced = true;
                }
                result.put(item);
            }
            if (!replaced) {
                JSONObject item = new JSONObject();
                item.put("key", key);
                item.put("value", value);
                result.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Prefs.putString(listName, result.toString());
    }

    /**
     * The values of the list in the order they were added; empty when there is none.
     */
    public static List<String> getList(String listName) {
        List<String> values = new ArrayList<>();
        JSONArray items = readItems(listName);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                values.add(item.optString("value"));
            }
        }
        return values;
    }

    private static JSONArray readItems(String listName) {
        String json = Prefs.getString(listName, "");
        if (TextUtils.isEmpty(json)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
