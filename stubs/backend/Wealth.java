/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file keeps the campus coins (interface/Wealth, the goods
 * orders of interface/Pay) as the app moves them:
 *   - a user's balance (getUserWealthDetail's wealth, and its wealth_number, the coins available)
 *     is the data file's seeded wealth plus what the user was paid or exchanged, less what the user
 *     paid (payToUserWealth, from the payer to the receiver) and spent on goods; the points left to exchange (convertible_curr_number) are
 *     the seeded exchange_total_currency less those exchanged, over exchange_radio;
 *     exchangeVirtualCurrency turns that many points into coins while enough are left;
 *   - a user's wealth records (getStudentWealthRecordList) are those moves, newest first, each with
 *     its coins as wealth_count (negative when paid out) and what it was as detail.description;
 *   - the detail's user is the asked user; pay_button (1 shows the coins page's pay entry; for a
 *     student it locks the exchange) is the asked user's row of the data file's [wealth], 0 without one;
 *   - the goods (the data file's [interface/Wealth/good]) carry their picture as resource_list and their
 *     description as abstract; the goods list and detail give each goods the count the caller has bought in
 *     paid orders (already_against_count);
 *   - a user's goods cart (type 115, the goods by target_id): add
 *     sets a goods' count, the list answers each with its goods as infos, delete drops it;
 *   - submitPhysicalGoodsOrder ("type_goodsId_count,..." as info) makes an unpaid order priced
 *     from the goods; virtualWealthPay pays it with the user's login password while the balance
 *     covers it, and takes its goods out of the cart; getOrderGoodsList lists a user's order
 *     goods (status 0 unpaid, 1 paid, -1 all), newest first; getGoodsAndOrderDetail answers one goods
 *     of an order (goods_id, order_id) as data_goods, with its count, and the order as data_order;
 *     getPhysicalGoodsOrderDetail answers an order (order_id) as submitPhysicalGoodsOrder made it;
 *   - the coins (the data file's [interface/Wealth/currency]) are read by serial (getCurrencyInfoBySerial: the
 *     coin's value, giver, prize, kind (school_wealth_currency: name, icon) and state, status 4 with its depositor once deposited); scavengingDeposit adds a
 *     coin's value to the balance of user_id once, recoveryMoney takes it back from that user; each is a record;
 *     consumptionRecord (收币 of a scanned coin) moves count coins from the caller to user_id, a record on each side;
 *   - getStudentDetailByUser (收币's 消费对象 search) answers the student whose login or uid is the number sent, with the
 *     class group that holds him (its description, the class's full name, else its name), none (FAILED) for another number.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wealth {

    private static final String GOODS = "interface/Wealth/good";
    private static final String COINS = "interface/Wealth/currency";
    private final Accounts accounts;
    /** Coins moved for a user: uid, amount (+ received, - paid), points (exchanged). */
    private final List<Map<String, Object>> moves = new ArrayList<>();
    private final List<Map<String, Object>> cart = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    /** The coins deposited: serial, the uid of the user it was deposited for. */
    private final Map<String, String> deposited = new LinkedHashMap<>();

    Wealth(Accounts accounts) {
        this.accounts = accounts;
    }

    /** The answer to a coin or goods route worked out here, or null when Records answers it. */
    synchronized Map<String, Object> handle(BackendServer.Call call, Map<String, Object> me) {
        switch (call.mod + "/" + call.act) {
            case "Wealth/payToUserWealth": {
                long amount = number(call.param("wealth"));
                String payer = call.param("pay_target_id");
                if (amount <= 0 || accounts.byUid(call.param("recv_target_id")) == null) {
                    return Wire.answer(Accounts.FAILED, "付款信息有误");
                }
                if (balance(payer) < amount) {
                    return Wire.answer(Accounts.FAILED, "校园币不足");
                }
                Map<String, Object> from = accounts.byUid(payer);
                move(payer, -amount, 0, "付款给" + accounts.byUid(call.param("recv_target_id")).get("name"));
                move(call.param("recv_target_id"), amount, 0, "收到" + (from == null ? "" : from.get("name")) + "的付款");
                return Wire.answer(Accounts.OK, "");
            }
            case "Wealth/consumptionRecord": { // 收币: the caller hands the scanned coin's count (serial_number) to user_id
                long amount = number(call.param("count").replaceFirst("\\.0+$", "")); // the coin's value as the form fills it: 5.0
                Map<String, Object> coin = coin(call.param("serial_number"));
                Map<String, Object> to = accounts.byUid(call.param("user_id"));
                if (amount <= 0 || coin == null || to == null || me == null) {
                    return Wire.answer(Accounts.FAILED, "收币信息有误");
                }
                String payer = String.valueOf(me.get("uid"));
                if (balance(payer) < amount) {
                    return Wire.answer(Accounts.FAILED, "校园币不足");
                }
                move(payer, -amount, 0, "转赠" + coin.get("name") + "给" + to.get("name"));
                move(call.param("user_id"), amount, 0, "收到" + me.get("name") + "转赠的" + coin.get("name"));
                return Wire.answer(Accounts.OK, "");
            }
            case "Wealth/getStudentDetailByUser": // 消费对象: the student whose login or uid is the number typed, with his class
                for (Map<String, Object> user : accounts.users()) {
                    if ("2".equals(String.valueOf(user.get("type"))) && (call.param("number").equals(String.valueOf(user.get("login")))
                            || call.param("number").equals(String.valueOf(user.get("uid"))))) {
                        Map<String, Object> student = new LinkedHashMap<>(Desk.user(accounts, user.get("uid")));
                        student.put("type", user.get("type"));
                        student.put("gender", user.get("sex"));
                        Map<String, Object> group = StudentAttendance.classGroup(accounts, user.get("uid")); // his class, by its full name
                        student.put("class_id", group.get("class_id"));
                        student.put("class_name", group.getOrDefault("description", group.get("name")));
                        Map<String, Object> out = Wire.answer(Accounts.OK, "");
                        out.put("data", student);
                        return out;
                    }
                }
                return Wire.answer(Accounts.FAILED, "查无此人");
            case "Wealth/exchangeVirtualCurrency": {
                long coins = number(call.param("currency_num"));
                String uid = call.param("user_id");
                if (coins <= 0 || coins > convertible(uid)) {
                    return Wire.answer(1, "阳光值不足");
                }
                move(uid, coins, coins * seeded("exchange_radio"), "阳光值兑换");
                return Wire.answer(Accounts.OK, "");
            }
            case "Pay/addGoodsToCommodityCart": {
                Map<String, Object> goods = goods(call.param("target_id"));
                long count = number(call.param("count"));
                if (goods == null || count <= 0) {
                    return Wire.answer(Accounts.FAILED, "商品不存在");
                }
                Map<String, Object> row = cartRow(call.param("user_id"), call.param("target_id"));
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("id", cart.size() + orders.size() + 1);
                    row.put("user_id", Long.parseLong(call.param("user_id")));
                    row.put("type", number(call.param("type")));
                    row.put("target_id", number(call.param("target_id")));
                    row.put("pay_type", number(call.param("pay_type")));
                    cart.add(row);
                }
                row.put("commodity_nr", count);
                row.put("unit_price", goods.get("price"));
                row.put("price", number(String.valueOf(goods.get("price"))) * count);
                return Wire.answer(Accounts.OK, "");
            }
            case "Pay/getCommodityCartGoodsList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> row : cart) {
                    if (String.valueOf(row.get("user_id")).equals(call.param("user_id"))) {
                        Map<String, Object> shown = new LinkedHashMap<>(row);
                        shown.put("infos", goods(String.valueOf(row.get("target_id"))));
                        rows.add(shown);
                    }
                }
                return list(rows);
            }
            case "Pay/delGoodsFromCommodityCart":
                cart.remove(cartRow(call.param("user_id"), call.param("target_id")));
                return Wire.answer(Accounts.OK, "");
            case "Pay/submitPhysicalGoodsOrder":
                return submitOrder(call, me);
            case "Pay/virtualWealthPay": {
                Map<String, Object> order = null;
                for (Map<String, Object> o : orders) {
                    if (String.valueOf(o.get("id")).equals(call.param("order_id"))) {
                        order = o;
                    }
                }
                String uid = call.param("user_id");
                if (order == null || !Integer.valueOf(0).equals(order.get("status"))) {
                    return Wire.answer(Accounts.FAILED, "订单不存在或已支付");
                }
                if (!accounts.passwordIs(uid, call.param("password"))) {
                    return Wire.answer(Accounts.FAILED, "支付密码错误");
                }
                long price = (Long) order.get("pay_price");
                if (balance(uid) < price) {
                    return Wire.answer(Accounts.FAILED, "校园币不足");
                }
                move(uid, -price, 0, "购买" + order.get("title"));
                order.put("status", 1);
                for (Object item : (List<?>) order.get("items")) {
                    cart.remove(cartRow(uid, String.valueOf(((Map<?, ?>) item).get("commodity_id"))));
                }
                return Wire.answer(Accounts.OK, "");
            }
            case "Wealth/getStudentWealthRecordList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> move : moves) {
                    if (move.get("uid").equals(call.param("user_id"))) {
                        Map<String, Object> row = new LinkedHashMap<>(move);
                        row.put("user_id", number(String.valueOf(row.remove("uid"))));
                        row.put("wealth_count", String.valueOf(row.remove("amount")));
                        row.put("detail", Map.of("description", row.remove("description")));
                        rows.add(0, row);
                    }
                }
                return list(rows);
            }
            case "Pay/getPhysicalGoodsOrderDetail":
                for (Map<String, Object> order : orders) {
                    if (String.valueOf(order.get("id")).equals(call.param("order_id"))) {
                        return shown(order);
                    }
                }
                return Wire.answer(Accounts.FAILED, "订单不存在");
            case "Wealth/getCurrencyInfoBySerial": {
                Map<String, Object> coin = coin(call.param("serial_number"));
                if (coin == null) {
                    return Wire.answer(Accounts.FAILED, "该二维码不是校园币");
                }
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                out.put("data", coinInfo(coin));
                return out;
            }
            case "Wealth/scavengingDeposit": {
                Map<String, Object> coin = coin(call.param("serial_number"));
                String uid = call.param("user_id");
                if (coin == null || accounts.byUid(uid) == null) {
                    return Wire.answer(Accounts.FAILED, "该二维码不是校园币");
                }
                if (deposited.containsKey(call.param("serial_number"))) {
                    return Wire.answer(Accounts.FAILED, "该校园币已存过");
                }
                deposited.put(call.param("serial_number"), uid);
                move(uid, number(String.valueOf(coin.get("denomination"))), 0, "存入" + coin.get("name"));
                return Wire.answer(Accounts.OK, "");
            }
            case "Wealth/recoveryMoney": {
                Map<String, Object> coin = coin(call.param("serial_number"));
                String uid = deposited.get(call.param("serial_number"));
                long amount = coin == null ? 0 : number(String.valueOf(coin.get("denomination")));
                if (uid == null) {
                    return Wire.answer(Accounts.FAILED, "该校园币未存过");
                }
                if (balance(uid) < amount) {
                    return Wire.answer(Accounts.FAILED, "校园币不足");
                }
                deposited.remove(call.param("serial_number"));
                move(uid, -amount, 0, "回收" + coin.get("name"));
                return Wire.answer(Accounts.OK, "");
            }
            case "Pay/getOrderGoodsList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                String status = call.param("status");
                for (Map<String, Object> order : orders) {
                    if (String.valueOf(order.get("user_id")).equals(call.param("user_id"))
                            && (status.isEmpty() || status.equals("-1") || status.equals(String.valueOf(order.get("status"))))) {
                        for (Object item : (List<?>) order.get("items")) {
                            rows.add(0, orderGoods(order, (Map<?, ?>) item));
                        }
                    }
                }
                return list(rows);
            }
            case "Pay/getGoodsAndOrderDetail":
                for (Map<String, Object> order : orders) {
                    for (Object item : (List<?>) order.get("items")) {
                        if (String.valueOf(order.get("id")).equals(call.param("order_id"))
                                && String.valueOf(((Map<?, ?>) item).get("commodity_id")).equals(call.param("goods_id"))) {
                            Map<String, Object> detail = orderGoods(order, (Map<?, ?>) item);
                            Map<String, Object> goods = new LinkedHashMap<>(goods(call.param("goods_id")));
                            goods.put("commodity_nr", ((Map<?, ?>) item).get("commodity_nr"));
                            Map<String, Object> data = new LinkedHashMap<>();
                            data.put("data_goods", goods);
                            data.put("data_order", detail.get("order_info"));
                            Map<String, Object> out = Wire.answer(Accounts.OK, "");
                            out.put("data", data);
                            return out;
                        }
                    }
                }
                return Wire.answer(Accounts.FAILED, "订单不存在");
            default:
                return null;
        }
    }

    /** Goods with their pictures; a user's wealth detail with that user's balance, points left to exchange and pay entry. */
    @SuppressWarnings("unchecked")
    Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Map<String, Object> me) {
        if ("Wealth".equals(call.mod) && (call.act.equals("getUserGoodsList") || call.act.equals("getGoodsDetail"))) {
            Object data = answer.get("data");
            if (data instanceof List) {
                List<Object> rows = new ArrayList<>();
                for (Object row : (List<Object>) data) {
                    rows.add(bought(withPicture(row), me));
                }
                answer.put("data", rows);
            } else {
                answer.put("data", bought(withPicture(data), me));
            }
        }
        if ("Wealth".equals(call.mod) && "getUserWealthDetail".equals(call.act) && answer.get("data") instanceof Map) {
            String uid = call.param("user_id");
            Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) answer.get("data"));
            data.put("wealth", String.valueOf(balance(uid)));
            data.put("wealth_number", balance(uid));
            data.put("convertible_curr_number", convertible(uid));
            Map<String, Object> user = accounts.byUid(uid);
            if (user != null) {
                data.put("user", user);
            }
            data.put("pay_button", 0);
            for (Map<String, Object> row : accounts.section("wealth")) {
                if (uid.equals(String.valueOf(row.get("uid")))) {
                    data.put("pay_button", row.get("pay_button"));
                }
            }
            answer.put("data", data);
        }
        return answer;
    }

    private Map<String, Object> submitOrder(BackendServer.Call call, Map<String, Object> me) {
        List<Map<String, Object>> items = new ArrayList<>();
        long price = 0;
        for (String part : call.param("info").split(",")) {
            String[] typeIdCount = part.split("_");
            Map<String, Object> goods = typeIdCount.length == 3 ? goods(typeIdCount[1]) : null;
            long count = typeIdCount.length == 3 ? number(typeIdCount[2]) : 0;
            if (goods == null || count <= 0) {
                return Wire.answer(Accounts.FAILED, "订单商品有误");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", number(typeIdCount[0]));
            item.put("commodity_id", goods.get("id"));
            item.put("commodity_nr", count);
            item.put("unit_price", goods.get("price"));
            item.put("total_price", number(String.valueOf(goods.get("price"))) * count);
            items.add(item);
            price += (Long) item.get("total_price");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", cart.size() + orders.size() + 1);
        order.put("pay_code", "WO" + System.currentTimeMillis() + orders.size());
        order.put("title", goods(String.valueOf(items.get(0).get("commodity_id"))).get("name"));
        order.put("origin_price", price);
        order.put("pay_price", price);
        order.put("pay_type", call.param("pay_type"));
        order.put("user_id", Long.parseLong(call.param("user_id")));
        order.put("user_name", me == null ? "" : me.get("name"));
        order.put("status", 0);
        order.put("format_ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        order.put("items", items);
        orders.add(order);
        return shown(order);
    }

    /** An order as submitPhysicalGoodsOrder and getPhysicalGoodsOrderDetail answer it: without its goods. */
    private static Map<String, Object> shown(Map<String, Object> order) {
        Map<String, Object> shown = new LinkedHashMap<>(order);
        shown.remove("items");
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", shown);
        return out;
    }

    /** The seeded coin of this serial (the data file's [interface/Wealth/currency]), or null. */
    private Map<String, Object> coin(String serial) {
        for (Map<String, Object> coin : accounts.section(COINS)) {
            if (String.valueOf(coin.get("id")).equals(serial)) {
                return coin;
            }
        }
        return null;
    }

    /**
     * A coin as its detail reads it: its face value and name, who gave it and what for, and its serial's state
     * (status 4 and the depositor as exchange_user once it is deposited, 1 before).
     */
    private Map<String, Object> coinInfo(Map<String, Object> coin) {
        String serial = String.valueOf(coin.get("id"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", serial);
        info.put("name", coin.get("name"));
        info.put("denomination", number(String.valueOf(coin.get("denomination"))));
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("id", serial);
        state.put("status", deposited.containsKey(serial) ? "4" : "1");
        if (deposited.containsKey(serial)) {
            state.put("user_id", deposited.get(serial));
            state.put("exchange_user", accounts.byUid(deposited.get(serial)));
        }
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("id", serial);
        prize.put("title", coin.get("prize"));
        prize.put("indictors_radio", String.valueOf(coin.get("indictors_radio")));
        prize.put("growth_value", String.valueOf(coin.get("growth_value")));
        prize.put("description", coin.get("description"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", serial);
        data.put("denomination", String.valueOf(coin.get("denomination")));
        data.put("currency_info", info);
                data.put("user_data", accounts.byUid(String.valueOf(coin.get("uid"))));
        data.put("serial_data", state);
        data.put("school_wealth_currency", Map.of("name", coin.get("name"), "logo_url", coin.get("logo_url")));
        data.put("prize_links", List.of(prize));
        return data;
    }

    /** One goods of an order, in the shape of the order list: the goods, its order and their state. */
    private Map<String, Object> orderGoods(Map<String, Object> order, Map<?, ?> item) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : item.entrySet()) {
            row.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        row.put("order_id", order.get("id"));
        row.put("status", String.valueOf(order.get("status")));
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"id", "pay_type", "pay_code", "title", "pay_price", "user_id", "user_name", "status", "format_ctime"}) {
            info.put(key, String.valueOf(order.get(key)));
        }
        info.put("status_string", Integer.valueOf(1).equals(order.get("status")) ? "已支付" : "待支付");
        info.put("pay_status", String.valueOf(order.get("status")));
        row.put("order_info", info);
        row.put("goods_info", goods(String.valueOf(item.get("commodity_id"))));
        return row;
    }

    private long balance(String uid) {
        long wealth = seeded("wealth");
        for (Map<String, Object> move : moves) {
            if (uid.equals(move.get("uid"))) {
                wealth += (Long) move.get("amount");
            }
        }
        return wealth;
    }

    private long convertible(String uid) {
        long points = seeded("exchange_total_currency");
        for (Map<String, Object> move : moves) {
            if (uid.equals(move.get("uid"))) {
                points -= (Long) move.get("points");
            }
        }
        long ratio = seeded("exchange_radio");
        return ratio <= 0 ? 0 : Math.max(0, points) / ratio;
    }

    private void move(String uid, long amount, long points, String description) {
        Map<String, Object> move = new LinkedHashMap<>();
        move.put("id", moves.size() + 1);
        move.put("uid", uid);
        move.put("amount", amount);
        move.put("points", points);
        move.put("description", description);
        move.put("format_ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        moves.add(move);
    }

    private Map<String, Object> cartRow(String uid, String goodsId) {
        for (Map<String, Object> row : cart) {
            if (String.valueOf(row.get("user_id")).equals(uid) && String.valueOf(row.get("target_id")).equals(goodsId)) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> goods(String id) {
        for (Map<String, Object> goods : accounts.section(GOODS)) {
            if (String.valueOf(goods.get("id")).equals(id)) {
                return (Map<String, Object>) withPicture(goods);
            }
        }
        return null;
    }

    /** The goods with the count of it the caller has bought in paid orders (already_against_count). */
    @SuppressWarnings("unchecked")
    private Object bought(Object goods, Map<String, Object> me) {
        if (!(goods instanceof Map) || me == null) {
            return goods;
        }
        long count = 0;
        for (Map<String, Object> order : orders) {
            if (String.valueOf(order.get("user_id")).equals(String.valueOf(me.get("uid"))) && Integer.valueOf(1).equals(order.get("status"))) {
                for (Object item : (List<?>) order.get("items")) {
                    if (String.valueOf(((Map<?, ?>) item).get("commodity_id")).equals(String.valueOf(((Map<String, Object>) goods).get("id")))) {
                        count += (Long) ((Map<?, ?>) item).get("commodity_nr");
                    }
                }
            }
        }
        Map<String, Object> counted = new LinkedHashMap<>((Map<String, Object>) goods);
        counted.put("already_against_count", count);
        return counted;
    }

    /** The goods with its seeded picture as its resource list and its description as abstract, as the goods beans read them. */
    @SuppressWarnings("unchecked")
    private static Object withPicture(Object goods) {
        if (!(goods instanceof Map) || !((Map<String, Object>) goods).containsKey("picture")) {
            return goods;
        }
        Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) goods);
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("id", String.valueOf(copy.get("id")));
        picture.put("type", 1);
        picture.put("url", copy.remove("picture"));
        copy.put("resource_list", List.of(picture));
        copy.put("abstract", copy.get("description"));
        return copy;
    }

    /** A number of the seeded wealth record (the data file's [records] rows of interface/Wealth/userwealth). */
    private long seeded(String field) {
        for (Map<String, Object> row : accounts.section("records")) {
            if ("interface/Wealth/userwealth".equals(row.get("collection")) && field.equals(row.get("field"))) {
                return number(String.valueOf(row.get("value")).replace("\"", ""));
            }
        }
        return 0;
    }

    private static long number(String text) {
        return text.matches("-?[0-9]{1,12}") ? Long.parseLong(text) : 0;
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", rows);
        out.put("count", rows.size());
        return out;
    }
}
