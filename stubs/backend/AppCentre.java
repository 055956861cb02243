/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the app centre (app interface, mod App): the
 * categories (getAppCategoryList) are the data file's [interface/App/appcategory] rows in the order
 * of their category_id, each with its apps ([interface/App/appitem], named by app_ids); the first
 * (category_id 0) holds the caller's own apps, which are the ones the caller last saved (saveMyApp,
 * app_ids in display order, which Records keeps) once the caller has saved some.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppCentre {

    private AppCentre() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Map<String, Object> me) {
        if (!"interface".equals(call.app) || !"App".equals(call.mod) || !"getAppCategoryList".equals(call.act)
                || !(answer.get("data") instanceof List)) {
            return answer;
        }
        String saved = null;
        for (Map<String, Object> selection : records.rows("interface", "App", "listApp")) { // newest first
            if (me != null && String.valueOf(me.get("uid")).equals(String.valueOf(selection.get("create_uid")))) {
                saved = String.valueOf(selection.get("app_ids"));
                break;
            }
        }
        List<Map<String, Object>> apps = records.rows("interface", "App", "listAppItem");
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) answer.get("data")) {
            Map<String, Object> category = new LinkedHashMap<>(row);
            boolean mine = "0".equals(String.valueOf(row.get("category_id")));
            List<Map<String, Object>> shown = new ArrayList<>();
            for (String id : (mine && saved != null ? saved : String.valueOf(row.get("app_ids"))).split(",")) {
                for (Map<String, Object> app : apps) {
                    if (String.valueOf(app.get("id")).equals(id.trim())) {
                        shown.add(app);
                    }
                }
            }
            category.put("apps", shown);
            categories.add(category);
        }
        categories.sort(Comparator.comparingLong(c -> ((Number) c.get("category_id")).longValue()));
        answer.put("data", categories);
        return answer;
    }
}
