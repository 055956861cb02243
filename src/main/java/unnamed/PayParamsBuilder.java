/*
 * Builds parameter maps for the Pay order calls. Each method copies nothing itself: it starts from
 * the shared base map and adds fixed app, mod and act entries plus its own arguments.
 */
package unnamed;

import java.util.Map;

public class PayParamsBuilder extends RequestParamBuilder{
    /**
     * Pairs the token with the order id under the key order_id for the order check.
     */
    public static Map<String, String> buildCheckOrderWeixinPayParams(String sToken, String sOrderId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Pay");
        params.put("act", "checkOrderWeixinPay");
        params.put("token", sToken);
        params.put("order_id", sOrderId);
        return params;
    }


    /**
     * Keys differ from the parameter names: sPayType goes under type, sVipClassId under id and
     * sPriceId under price. put replaces any base entry with the same key.
     */
    public static Map<String, String> buildSubmitAppOrderParams(String sToken,
                                                                String sPayType,
                                                                String sVipClassId,
                                                                String sPriceId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Pay");
        params.put("act", "submitAppOrder");
        params.put("token", sToken);
        params.put("type", sPayType);
        params.put("id", sVipClassId);
        params.put("price", sPriceId);
        return params;
    }

    /**
     * Static method that hides the parent's and only delegates to it, so both return the same base
     * parameters.
     */
    public static Map<String, String> getBaseMapParams() {
        return RequestParamBuilder.getBaseMapParams();
    }

}
