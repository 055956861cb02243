/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file keeps the order of the workbench's operation links (app
 * interface, mod Operation; the data file's interface/Operation/operationlink rows, stored by
 * Records): changeOperationLinkSequence keeps the order of the links it sends (link_ids), and
 * getOperationLinks lists them in that order, after those never ordered (newest first).
 */
package backend;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Operations {

    private Operations() {
    }

    /** The answer to the link order's routes; null for every other route. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(BackendServer.Call call, Records records, Map<String, Object> me) {
        if (!"interface".equals(call.app) || !"Operation".equals(call.mod)) {
            return null;
        }
        if ("changeOperationLinkSequence".equals(call.act)) {
            List<String> order = Arrays.asList(call.param("link_ids").split(","));
            for (Map<String, Object> link : records.rows("interface", "Operation", "getOperationLinks")) {
                link.put("sequence", order.indexOf(String.valueOf(link.get("id"))));
            }
            return Wire.answer(Accounts.OK, "");
        }
        if ("getOperationLinks".equals(call.act)) {
            Map<String, Object> answer = records.handle(call, me);
            if (answer.get("data") instanceof List) {
                ((List<Map<String, Object>>) answer.get("data")).sort(Comparator.comparing(link -> (Integer) link.getOrDefault("sequence", -1)));
            }
            return answer;
        }
        return null;
    }
}
