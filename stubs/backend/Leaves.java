/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the leave type routes (app office, mod LeaveAjax):
 * a leave type the app creates (createLeaveType) is given its type_id, the key a leave is sent
 * with (its own id); getLeaveTypeStat lists the leave types as the leave form reads them
 * (type_id, type_name). The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Leaves {

    private Leaves() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer) {
        if (!"office".equals(call.app) || !"LeaveAjax".equals(call.mod)) {
            return answer;
        }
        Object data = answer.get("data");
        if ("createLeaveType".equals(call.act) && data instanceof Map) {
            Map<String, Object> type = (Map<String, Object>) data;
            type.putIfAbsent("type_id", type.get("id"));
        } else if ("getLeaveTypeStat".equals(call.act) && data instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) data) {
                Map<String, Object> type = new LinkedHashMap<>((Map<String, Object>) row);
                type.put("type_name", type.get("name"));
                rows.add(type);
            }
            answer.put("data", rows);
        }
        return answer;
    }
}
