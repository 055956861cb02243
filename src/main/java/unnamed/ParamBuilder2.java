package unnamed;

import java.util.Map;

/**
 * The wealth and shop request parameters of ApiRequestParams3 under the name StudentWealthApi uses,
 * with the goods payment it sends.
 */
public class ParamBuilder2 extends ApiRequestParams3 {

    /** Pays goods with virtual wealth: the goods list, its price and the coin paid with. */
    public static Map<String, String> virtualWealthPayParams(String token, String type, String moneyType,
                                                             String goodsContentList, String money, String coinId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Pay");
        params.put("act", "virtualWealthPay");
        params.put("token", token);
        params.put("type", type);
        params.put("money_type", moneyType);
        params.put("goods_content_list", goodsContentList);
        params.put("money", money);
        params.put("coin_id", coinId);
        return params;
    }
}
