/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file holds the accounts it is seeded with (the data file's
 * [accounts] and [nodes] sections) and answers the account routes of mod User: the ways the app
 * logs in, registration with an SMS code, token issue and check, user info by token or uid (by uid
 * with the user's rank of the data file's [homepage] section, cur_rank 0 without a row, the 简介 the user wrote
 * (kept as description) as intro, the school as school and the age from the birthday, and the
 * friend_flag that Groups adds from the caller's friends), profile
 * and password changes, SMS verify codes (printed on the console instead of sent; the answer names
 * the account the phone is bound to), binding a phone with its code, a user's telephone numbers (getUserTelephone; a
 * profile by uid carries the number as complete_telephone too), activating the account of a
 * phone by its code and then setting its login name and password, a parent's children (the data
 * file's [children] section) and the login node directory, searched by name. Face login always
 * fails: there is no face engine behind it. The data file's other sections are kept, by name, for
 * the rest of the stand-in (see section()); a cell holding a JSON object or list is kept as such.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {

    static final int OK = 0;
    static final int FAILED = 10001;
    static final int NOT_LOGGED_IN = 30001;

    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> nodes = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> sections = new LinkedHashMap<>();
    private final Map<Object, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Object> tokens = new ConcurrentHashMap<>();
    private final Map<String, Object> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Reads the tab-separated data file: a "[section]" line, a header row, then one row a record. */
    Accounts(List<String> lines) {
        String section = "";
        String[] header = null;
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                section = line.trim();
                header = null;
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (header == null) {
                header = cells;
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length && i < cells.length; i++) {
                row.put(header[i], typed(cells[i]));
            }
            if ("[accounts]".equals(section)) {
                passwords.put(String.valueOf(row.get("uid")), String.valueOf(row.remove("password")));
                users.add(row);
            } else if ("[nodes]".equals(section)) {
                nodes.add(row);
            } else {
                sections.computeIfAbsent(section.substring(1, section.length() - 1), k -> new ArrayList<>()).add(row);
            }
        }
    }

    /** A cell is a number, a JSON object or list (a nested field the app reads as such), or text. */
    private static Object typed(String cell) {
        if (cell.startsWith("{") || cell.startsWith("[")) {
            return new Wire.Raw(cell);
        }
        if (cell.matches("-?[1-9][0-9]{0,9}|0") && Long.parseLong(cell) <= Integer.MAX_VALUE) {
            return Integer.valueOf(cell);
        }
        return cell;
    }

    /** The rows of the data file's section [name] (empty when it has none). */
    List<Map<String, Object>> section(String name) {
        return sections.getOrDefault(name, new ArrayList<>());
    }

    /** The names of the data file's sections other than accounts and nodes. */
    Set<String> sectionNames() {
        return sections.keySet();
    }

    /** The school name of the node with this id, or "". */
    synchronized String schoolName(Object nodeId) {
        for (Map<String, Object> node : nodes) {
            if (String.valueOf(nodeId).equals(String.valueOf(node.get("id")))) {
                return String.valueOf(node.get("school_name"));
            }
        }
        return "";
    }

    /** How many accounts are of this type (1 teacher, 2 student, 3 parent). */
    synchronized int countOfType(int type) {
        int n = 0;
        for (Map<String, Object> user : users) {
            n += String.valueOf(type).equals(String.valueOf(user.get("type"))) ? 1 : 0;
        }
        return n;
    }

    /** The account with this uid, or null. */
    synchronized Map<String, Object> byUid(Object uid) {
        return byField("uid", uid);
    }

    /** All accounts (a new list of the same rows), and the login node (school) with this id or null. */
    synchronized List<Map<String, Object>> users() {
        return new ArrayList<>(users);
    }

    synchronized Map<String, Object> node(Object id) {
        for (Map<String, Object> node : nodes) {
            if (String.valueOf(node.get("id")).equals(String.valueOf(id))) {
                return node;
            }
        }
        return null;
    }

    /** The user a token was issued to, or null. */
    synchronized Map<String, Object> byToken(String token) {
        Object uid = token == null ? null : tokens.get(token);
        return uid == null ? null : byField("uid", uid);
    }

    /** Whether this is the login password of the account of this uid (a coin payment's password). */
    boolean passwordIs(Object uid, String password) {
        return password.equals(passwords.get(String.valueOf(uid)));
    }

    /** Whether the account of this uid holds a token it logged in for (is online). */
    boolean signedIn(Object uid) {
        return tokens.containsValue(uid);
    }

    private Map<String, Object> byField(String field, Object value) {
        if (value == null || String.valueOf(value).isEmpty()) {
            return null;
        }
        for (Map<String, Object> user : users) {
            if (String.valueOf(value).equals(String.valueOf(user.get(field)))) {
                return user;
            }
        }
        return null;
    }

    /** A login name may be the account name or the telephone number. */
    private Map<String, Object> byLogin(String name) {
        Map<String, Object> user = byField("login", name);
        return user != null ? user : byField("telephone", name);
    }

    /**
     * With ey=1 the app sends a secret in its encoded form (Base64 of the UTF-8 text); the check
     * takes it either way.
     */
    private boolean secretMatches(BackendServer.Call call, String field, String expected) {
        String sent = call.param(field);
        if (sent.isEmpty() || expected == null) {
            return false;
        }
        return sent.equals(expected) || ("1".equals(call.param("ey")) && expected.equals(decode(sent)));
    }

    private static String decode(String sent) {
        try {
            return new String(Base64.getDecoder().decode(sent.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String plain(BackendServer.Call call, String field) {
        String sent = call.param(field);
        if ("1".equals(call.param("ey"))) {
            String decoded = decode(sent);
            if (decoded != null) {
                return decoded;
            }
        }
        return sent;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Answers the account routes; null when the call is not one of them. */
    synchronized Map<String, Object> handle(BackendServer.Call call, String baseUrl) {
        String act = call.act;
        if (act.equals("faceLogin")) {
            // No face engine here: a face matches no account.
            return Wire.answer(FAILED, "未识别到匹配的人脸");
        }
        if ("UserAjax".equals(call.mod) && act.equals("getChildren")) {
            return children(call);
        }
        if ("UserAjax".equals(call.mod) && act.equals("activateUser")) {
            // activation by the phone's SMS code: the uid of the account with that phone
            Map<String, Object> user = byField("telephone", call.param("activate_str"));
            String code = verifyCodes.get(call.param("activate_str"));
            if (user == null || code == null || !code.equals(call.param("code"))) {
                return Wire.answer(FAILED, "验证码错误");
            }
            verifyCodes.remove(call.param("activate_str"));
            Map<String, Object> out = Wire.answer(OK, "");
            out.put("data", java.util.Collections.singletonMap("uid", String.valueOf(user.get("uid"))));
            return out;
        }
        if ("UserAjax".equals(call.mod) && act.equals("resetUserLoginPassword")) {
            // the activated account's new login name and password
            Map<String, Object> user = byField("uid", call.param("user_id"));
            if (user == null || call.param("login").isEmpty()) {
                return Wire.answer(FAILED, "用户不存在");
            }
            user.put("login", call.param("login"));
            return setPassword(user, call.param("password"), call.param("password"));
        }
        if (!"User".equals(call.mod)) {
            return null;
        }
        if (act.equals("loginByTelephoneCode")) {
            Map<String, Object> user = byField("telephone", call.param("telephone"));
            String code = verifyCodes.get(call.param("telephone"));
            if (user == null) {
                return Wire.answer(FAILED, "用户不存在");
            }
            if (code == null || !code.equals(call.param("code"))) {
                return Wire.answer(FAILED, "验证码错误");
            }
            verifyCodes.remove(call.param("telephone"));
            return loggedIn(user);
        }
        if (act.startsWith("login") || act.startsWith("smartLogin")) {
            Map<String, Object> user = byLogin(call.param("username"));
            if (user == null) {
                return Wire.answer(FAILED, "用户不存在");
            }
            String field = call.param("password").isEmpty() ? "code" : "password";
            if (!secretMatches(call, field, passwords.get(String.valueOf(user.get("uid"))))) {
                return Wire.answer(FAILED, "密码错误");
            }
            return loggedIn(user);
        }
        switch (act) {
            case "getVerifyCode": {
                String telephone = call.param("telephone").isEmpty() ? plain(call, "encrypt") : call.param("telephone");
                if (telephone.isEmpty()) {
                    return Wire.answer(FAILED, "手机号不能为空");
                }
                Map<String, Object> bound = byField("telephone", telephone);
                if (bound == null && "3".equals(call.param("domain"))) {
                    return Wire.answer(FAILED, "该手机号没有绑定任何用户账号");
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                verifyCodes.put(telephone, code);
                System.out.println("backend: SMS verify code for " + telephone + " is " + code);
                Map<String, Object> out = Wire.answer(OK, "");
                if (bound != null) {
                    // the account the phone is bound to (the password reset goes on with it)
                    out.put("user", new LinkedHashMap<>(bound));
                }
                return out;
            }
            case "registerWithVerifyCode": {
                String telephone = call.param("telephone");
                String code = verifyCodes.get(telephone);
                if (code == null || !code.equals(call.param("code"))) {
                    return Wire.answer(FAILED, "验证码错误");
                }
                if (byLogin(telephone) != null) {
                    return Wire.answer(FAILED, "该手机号已注册");
                }
                String pwd1 = plain(call, "pwd1");
                if (pwd1.isEmpty() || !pwd1.equals(plain(call, "pwd2"))) {
                    return Wire.answer(FAILED, "两次输入的密码不一致");
                }
                int uid = 10001;
                for (Map<String, Object> user : users) {
                    uid = Math.max(uid, Integer.parseInt(String.valueOf(user.get("uid"))) + 1);
                }
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("uid", uid);
                user.put("login", telephone);
                user.put("name", "");
                user.put("type", typed(call.param("type")));
                user.put("telephone", telephone);
                user.put("node_id", nodes.isEmpty() ? 0 : nodes.get(0).get("id"));
                user.put("huanxin_name", user.get("node_id") + "_" + uid);
                user.put("pwd_reset_flag", 0);
                users.add(user);
                passwords.put(String.valueOf(uid), pwd1);
                verifyCodes.remove(telephone);
                return loggedIn(user);
            }
            case "checkVerifyCode": {
                String code = verifyCodes.get(call.param("telephone"));
                return code != null && code.equals(call.param("code")) ? Wire.answer(OK, "") : Wire.answer(FAILED, "验证码错误");
            }
            case "resetPwdWithVerifyCode": {
                Map<String, Object> user = byField("telephone", call.param("telephone"));
                String code = verifyCodes.get(call.param("telephone"));
                if (user == null || code == null || !code.equals(call.param("code"))) {
                    return Wire.answer(FAILED, "验证码错误");
                }
                return setPassword(user, plain(call, "pwd1"), plain(call, "pwd2"));
            }
            case "getTokenByAccessToken": {
                Object uid = accessTokens.get(call.param("access_token"));
                if (uid == null) {
                    return Wire.answer(NOT_LOGGED_IN, "登录已失效，请重新登录");
                }
                String token = newToken();
                tokens.put(token, uid);
                Map<String, Object> out = Wire.answer(OK, "");
                out.put("token", token);
                out.put("access_token", call.param("access_token"));
                return out;
            }
            case "getHotLoginNode":
            case "getAllLoginNode": {
                List<Map<String, Object>> list = new ArrayList<>();
                String kw = call.param("kw");
                for (Map<String, Object> node : nodes) {
                    if (!String.valueOf(node.get("name")).contains(kw) && !String.valueOf(node.get("school_name")).contains(kw)) {
                        continue;
                    }
                    Map<String, Object> row = new LinkedHashMap<>(node);
                    row.put("domain", baseUrl);
                    row.put("cloud_domain", baseUrl);
                    list.add(row);
                }
                Map<String, Object> out = Wire.answer(OK, "");
                out.put("data", list);
                out.put("count", list.size());
                return out;
            }
            case "getUserInfoByUid": {
                Map<String, Object> user = byField("uid", call.param("uid").isEmpty() ? call.param("user_id") : call.param("uid"));
                if (user == null) {
                    return Wire.answer(FAILED, "用户不存在");
                }
                // a profile shows the user's rank: the data file's [homepage] row of the user, else none yet
                Map<String, Object> ranked = new LinkedHashMap<>(user);
                ranked.put("cur_rank", 0);
                for (Map<String, Object> row : section("homepage")) {
                    if (String.valueOf(user.get("uid")).equals(String.valueOf(row.get("uid")))) {
                        for (String field : new String[]{"cur_rank", "cur_rank_score", "next_rank_score"}) {
                            ranked.put(field, row.get(field));
                        }
                    }
                }
                ranked.put("complete_telephone", user.get("telephone")); // the whole number, which the profile offers to call
                ranked.put("intro", user.getOrDefault("description", "")); // the 简介 the user wrote
                ranked.put("school", List.of(Map.of("name", schoolName(user.get("node_id")))));
                if (user.get("birthday") instanceof Number) { // years since the birthday (UTC, as it is kept)
                    ranked.put("age", java.time.Period.between(java.time.Instant.ofEpochSecond(((Number) user.get("birthday")).longValue())
                            .atZone(java.time.ZoneOffset.UTC).toLocalDate(), java.time.LocalDate.now(java.time.ZoneOffset.UTC)).getYears());
                }
                return withUser(Wire.answer(OK, ""), ranked);
            }
            case "getUserTelephone": {
                // the numbers kept for the user (one at most), masked in the middle where desensitization_telephone is 1
                Map<String, Object> user = byField("uid", call.param("user_id"));
                String telephone = user == null ? "" : String.valueOf(user.getOrDefault("telephone", ""));
                List<Map<String, Object>> numbers = new ArrayList<>();
                if (!telephone.isEmpty()) {
                    Map<String, Object> number = new LinkedHashMap<>();
                    number.put("name", user.get("name"));
                    number.put("telephone", "1".equals(call.param("desensitization_telephone")) && telephone.length() > 7
                            ? telephone.substring(0, 3) + "****" + telephone.substring(7) : telephone);
                    numbers.add(number);
                }
                Map<String, Object> out = Wire.answer(OK, "");
                out.put("data", numbers);
                return out;
            }
            default:
                break;
        }
        Map<String, Object> me = byToken(call.param("token"));
        if (!act.equals("checkToken") && !act.equals("logout") && !act.equals("getUserInfoByToken")
                && !act.equals("getUserInfo") && !act.equals("changeUserInfo") && !act.equals("resetPwd")
                && !act.equals("verifyUserInfo") && !act.equals("bindTelephoneWithVerifyCode")) {
            return null;
        }
        if (me == null) {
            return Wire.answer(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        switch (act) {
            case "logout":
                tokens.remove(call.param("token"));
                return Wire.answer(OK, "");
            case "bindTelephoneWithVerifyCode": {
                String telephone = call.param("telephone");
                String code = verifyCodes.get(telephone);
                if (code == null || !code.equals(call.param("code"))) {
                    return Wire.answer(FAILED, "验证码错误");
                }
                Map<String, Object> holder = byField("telephone", telephone);
                if (holder != null && holder != me) {
                    return Wire.answer(FAILED, "该手机号已绑定其他账号");
                }
                verifyCodes.remove(telephone);
                me.put("telephone", telephone);
                return Wire.answer(OK, "");
            }
            case "verifyUserInfo":
                return secretMatches(call, "password", passwords.get(String.valueOf(me.get("uid"))))
                        ? Wire.answer(OK, "") : Wire.answer(FAILED, "密码错误");
            case "resetPwd":
                if (!secretMatches(call, "pwd", passwords.get(String.valueOf(me.get("uid"))))) {
                    return Wire.answer(FAILED, "原密码错误");
                }
                return setPassword(me, plain(call, "pwd1"), plain(call, "pwd2"));
            case "changeUserInfo": {
                if (!call.param("old_pwd").isEmpty()) {
                    if (!secretMatches(call, "old_pwd", passwords.get(String.valueOf(me.get("uid"))))) {
                        return Wire.answer(FAILED, "原密码错误");
                    }
                    Map<String, Object> set = setPassword(me, plain(call, "new_pwd"), plain(call, "new_pwd"));
                    if (!Integer.valueOf(OK).equals(set.get("error_code"))) {
                        return set;
                    }
                }
                for (Map.Entry<String, String> e : call.params.entrySet()) {
                    // the app sends the gender and the intro under other names than it reads them back
                    String key = "gender".equals(e.getKey()) ? "sex" : "intro".equals(e.getKey()) ? "description" : e.getKey();
                    if (!e.getValue().isEmpty() && !BackendServer.isBaseParam(key) && !key.endsWith("pwd")
                            && !key.equals("uid") && !key.equals("login")) {
                        me.put(key, "birthday".equals(key) ? birthday(e.getValue()) : e.getValue());
                    }
                }
                return withUser(Wire.answer(OK, ""), me);
            }
            default:
                return withUser(Wire.answer(OK, ""), me);
        }
    }

    /** The children of a parent (the data file's [children] rows): user_id names the parent. */
    private Map<String, Object> children(BackendServer.Call call) {
        Map<String, Object> parent = byField("uid", call.param("user_id"));
        if (parent == null) {
            parent = byToken(call.param("token"));
        }
        if (parent == null) {
            return Wire.answer(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        List<Map<String, Object>> list = childrenOf(parent.get("uid"));
        Map<String, Object> out = Wire.answer(OK, "");
        out.put("data", list);
        out.put("count", list.size());
        return out;
    }

    /** The accounts of the children of the parent with this uid (copies), in the data file's order. */
    synchronized List<Map<String, Object>> childrenOf(Object parentUid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : section("children")) {
            if (String.valueOf(parentUid).equals(String.valueOf(row.get("parent_uid")))) {
                Map<String, Object> child = byUid(row.get("uid"));
                if (child != null) {
                    list.add(new LinkedHashMap<>(child));
                }
            }
        }
        return list;
    }

    /** The app sends a birthday as year-month-day and reads it back as a time in seconds (UTC). */
    private static Object birthday(String sent) {
        String[] ymd = sent.split("-");
        if (ymd.length != 3) {
            return sent;
        }
        try {
            return java.time.LocalDate.of(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()),
                    Integer.parseInt(ymd[2].trim())).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
        } catch (RuntimeException e) {
            return sent;
        }
    }

    private Map<String, Object> setPassword(Map<String, Object> user, String pwd1, String pwd2) {
        if (pwd1 == null || pwd1.isEmpty() || !pwd1.equals(pwd2)) {
            return Wire.answer(FAILED, "两次输入的密码不一致");
        }
        passwords.put(String.valueOf(user.get("uid")), pwd1);
        user.put("pwd_reset_flag", 0);
        return Wire.answer(OK, "");
    }

    /** A login answer: the user under "user" (and "data"), a new token and access token; a parent's first child as now_child_user. */
    private Map<String, Object> loggedIn(Map<String, Object> user) {
        String token = newToken();
        String accessToken = newToken();
        tokens.put(token, user.get("uid"));
        accessTokens.put(accessToken, user.get("uid"));
        Map<String, Object> out = withUser(Wire.answer(OK, ""), user);
        out.put("token", token);
        out.put("access_token", accessToken);
        List<Map<String, Object>> children = childrenOf(user.get("uid"));
        if (!children.isEmpty()) {
            out.put("now_child_user", children.get(0)); // a parent's child the app shows first
        }
        return out;
    }

    private static Map<String, Object> withUser(Map<String, Object> out, Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        out.put("user", copy);
        out.put("data", copy);
        return out;
    }

    /** A new ticket of the user for an app launched from this one: an access token of the user (getTokenByAccessToken). */
    synchronized String ticket(Object uid) {
        String ticket = newToken();
        accessTokens.put(ticket, uid);
        return ticket;
    }

    /** The SMS code last sent to this telephone and not yet used, or null. */
    synchronized String verifyCode(String telephone) {
        return verifyCodes.get(telephone);
    }

    /** Sets the logo of the token's user (upload of mod Resource, act uploadLogo). */
    synchronized void setLogo(String token, String url) {
        Map<String, Object> me = byToken(token);
        if (me != null) {
            me.put("logo", url);
        }
    }
}
