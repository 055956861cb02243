/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the pay routes (app interface, mod Pay): an order
 * submitted for in-app pay (submitAppOrder) is stored by Records and handed back with its order_id;
 * it carries no pay-app parameters (there is no pay service behind it), and no order is ever paid
 * here: checkOrderWeixinPay answers the stored order as it was submitted.
 */
package backend;

import java.util.Map;

final class Payments {

    private Payments() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer) {
        if ("interface".equals(call.app) && "Pay".equals(call.mod) && "submitAppOrder".equals(call.act)
                && answer.get("data") instanceof Map) {
            Map<String, Object> order = (Map<String, Object>) answer.get("data");
            order.put("order_id", order.get("id"));
        }
        return answer;
    }
}
