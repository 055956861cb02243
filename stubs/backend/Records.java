/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file keeps the records the app's modules send, and answers
 * every other route by the verb of its action name ({app}/{mod}/{act}):
 *   create/add/submit/publish/save/apply/... store a record and hand it back with its new id;
 *   edit/update/modify/change/set/... merge the sent fields into the record the id names;
 *   delete/del/remove/clear drop the records the id(s) name;
 *   get/query/search/... list the module's records (data + count, paged by page and its size, filtered by the
 *   sent ..._id fields the records hold (a comma-separated list: any of its ids) and by a keyword kw in their name; the member
 *   study lists under complete_info, as their answer bean reads them), or return one record (data)
 *   when the action asks for a detail/info or the call names an id; a record that the call names (id, md, or the
 *   noun's own ..._id, task_id of getTaskInfo) and no collection holds is answered 记录不存在, never another.
 * Records sit in collections per app/mod and noun, the action name without its verb and its
 * List/Detail/Info/Stat words (createOfficeLeave and getOfficeLeaveList share "OfficeLeave",
 * createLeaveType and getLeaveTypeStat "LeaveType"). A research topic holds its creator as
 * user_id too, as the topic detail reads it.
 * A data file section named [app/mod/noun] starts that collection with its rows.
 * The data file's [records] rows seed what the app reads but never sends (a timetable, the day's
 * clock records): collection, field, and the field's value as JSON; one record a collection, whose
 * id is the "id" row's number where it has one; an action that names no noun (getList) lists the
 * module's records without these.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Records {

    private static final Set<String> CREATE = new HashSet<>(Arrays.asList(
            "create", "add", "submit", "publish", "save", "apply", "insert", "new", "post", "send", "reply",
            "upload", "register", "join", "copy", "import", "bind"));
    private static final Set<String> UPDATE = new HashSet<>(Arrays.asList(
            "edit", "update", "modify", "change", "set", "mark", "pass", "refuse", "cancel", "revoke", "deal",
            "review", "rename", "move", "stop", "transfer", "receive", "repulse", "evaluate", "approve", "sort",
            "finish", "close", "open", "read", "top", "forbid"));
    private static final Set<String> DELETE = new HashSet<>(Arrays.asList("delete", "del", "remove", "clear"));
    private static final Set<String> READ = new HashSet<>(Arrays.asList(
            "get", "query", "search", "find", "load", "list", "my", "all", "fetch", "is", "check", "count", "week"));
    /** Words of an action name that say how much to return, not what. */
    private static final Set<String> SHAPE_WORDS = new HashSet<>(Arrays.asList(
            "my", "all", "list", "lists", "detail", "details", "info", "infos", "by", "id", "ids", "new", "one", "stat"));
    /** Endings of read actions that answer one object rather than a list. */
    private static final String[] OBJECT_ENDINGS = {
            "Detail", "Details", "Info", "ById", "Config", "Setting", "Settings", "Status", "Count", "Num",
            "Statistic", "Stat", "Summary", "Code", "Qrcode", "Url", "Rule", "Face", "Curriculum", "Clock", "Data",
            "Filter", "Filters", "Set"};
    private static final String[] LIST_ENDINGS = {"List", "Lists", "s"};
    /** List actions whose answer bean holds its rows under another key than data. */
    private static final Map<String, String> LIST_KEYS = Map.of(
            "getStudyHtmlUserList", "complete_info", "getStudyStringUserList", "complete_info",
            "getDynamicList", "dynamics");
    /** Read actions whose answer bean holds one object though their name doesn't end so. */
    private static final Set<String> OBJECT_ACTS = Set.of(
            "getIndividual", "getCurriculumAdjust", "getAppUrlByPushId", "getTaskSessionList");
    /** Read actions whose answer bean holds a list though their name ends as one object's. */
    private static final Set<String> LIST_ACTS = Set.of(
            "getLeaveTypeStat", "getDefaultFace", "getCourseFace", "getVenueDetail", "getVenueDayDetail",
            "getOrgTeachGrowthRankInfo",
            "getSubjectBySchoolIdAndGradeId");
    /** Read actions whose collection is another than their name says (a venue's rooms beside its bookings, an album among the albums, a duty week among the duty tasks). */
    private static final Map<String, String> NOUNS = Map.of("getVenueDetail", "venueroom", "getPhotoAlbumDetail", "photo",
            "getWeekclassById", "evaluatetask");
    /** Collections whose records hold their creator as user_id too, where the app reads it so. */
    private static final Set<String> CREATOR_AS_USER_ID = Set.of("interface/TeachTopic/teachtopic");

    private final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();
    /** The collections of the data file's [records] rows: one object each, not among a module's lists. */
    private final Set<String> objects = new HashSet<>();
    private long nextId = 1;

    Records(List<String> lines) {
        String section = "";
        boolean header = false;
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                section = line.trim();
                header = true;
                continue;
            }
            if (!"[records]".equals(section) || header) {
                header = false;
                continue;
            }
            String[] cells = line.split("\t", 3);
            List<Map<String, Object>> list = collections.computeIfAbsent(cells[0], k -> new ArrayList<>());
            objects.add(cells[0]);
            if (list.isEmpty()) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", nextId++);
                list.add(record);
            }
            if (cells[1].equals("id")) {
                list.get(0).put("id", Long.valueOf(cells[2]));
                nextId = Math.max(nextId, Long.parseLong(cells[2]) + 1);
            } else {
                list.get(0).put(cells[1], new Wire.Raw(cells[2]));
            }
        }
    }

    static String verb(String act) {
        int i = 0;
        while (i < act.length() && !Character.isUpperCase(act.charAt(i))) {
            i++;
        }
        return act.substring(0, i).toLowerCase(Locale.ROOT);
    }

    /** The action's noun: the camel-case words after the verb, without the shape words. */
    static String noun(String act) {
        if (NOUNS.containsKey(act)) {
            return NOUNS.get(act);
        }
        String rest = act.substring(verb(act).length());
        StringBuilder sb = new StringBuilder();
        for (String word : rest.split("(?=[A-Z])")) {
            if (!word.isEmpty() && !SHAPE_WORDS.contains(word.toLowerCase(Locale.ROOT))) {
                sb.append(word.toLowerCase(Locale.ROOT));
            }
        }
        String noun = sb.toString();
        return noun.length() > 3 && noun.endsWith("s") && !noun.endsWith("ss") ? noun.substring(0, noun.length() - 1) : noun;
    }

    synchronized Map<String, Object> handle(BackendServer.Call call, Map<String, Object> me) {
        String verb = verb(call.act);
        String prefix = call.app + "/" + call.mod + "/";
        if (CREATE.contains(verb)) {
            return create(call, prefix + noun(call.act), me);
        }
        List<String> keys = matching(prefix, noun(call.act));
        if (DELETE.contains(verb)) {
            return delete(call, keys);
        }
        if (UPDATE.contains(verb)) {
            Map<String, Object> record = find(call, keys);
            if (record == null && verb.equals("set")) {
                return create(call, prefix + noun(call.act), me);
            }
            if (record == null) {
                return Wire.answer(Accounts.FAILED, "记录不存在");
            }
            merge(record, call, true);
            record.put("update_time", now());
            return withData(record);
        }
        if (READ.contains(verb)) {
            return read(call, keys, verb, me);
        }
        // Any other verb (report, share, export, verify ...) acts on the record it names, if any.
        Map<String, Object> record = find(call, keys);
        if (record != null) {
            merge(record, call, true);
            return withData(record);
        }
        return Wire.answer(Accounts.OK, "");
    }

    /**
     * Starts the collection app/mod/noun with the data file's rows, each with the id it is given;
     * new records still count from 1, so a seeded id must be one that no other record of its
     * collection takes.
     */
    synchronized void seed(String key, List<Map<String, Object>> rows) {
        for (Map<String, Object> row : rows) {
            collections.computeIfAbsent(key, k -> new ArrayList<>()).add(new LinkedHashMap<>(row));
        }
    }

    /** A call of this route with these fields (name, value, ...), as the app would send it. */
    static BackendServer.Call call(String app, String mod, String act, String... fields) {
        BackendServer.Call call = new BackendServer.Call();
        call.app = app;
        call.mod = mod;
        call.act = act;
        for (int i = 0; i + 1 < fields.length; i += 2) {
            call.params.put(fields[i], fields[i + 1]);
        }
        return call;
    }

    /** The rows that the read action act of app/mod lists, with these parameters (name, value ...); one object as one row. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> rows(String app, String mod, String act, String... params) {
        BackendServer.Call query = call(app, mod, act, params);
        Object data = handle(query, null).get("data");
        if (data instanceof Map) {
            List<Map<String, Object>> one = new ArrayList<>();
            one.add((Map<String, Object>) data);
            return one;
        }
        return data instanceof List ? (List<Map<String, Object>>) data : new ArrayList<>();
    }

    /** The uploaded file's record ({app}/{mod}/resource) with this id (or md), or null. */
    synchronized Map<String, Object> resource(String id) {
        for (Map.Entry<String, List<Map<String, Object>>> e : collections.entrySet()) {
            if (!e.getKey().endsWith("/resource")) {
                continue;
            }
            for (Map<String, Object> record : e.getValue()) {
                if (String.valueOf(record.get("id")).equals(id) || id.equals(record.get("md"))) {
                    return record;
                }
            }
        }
        return null;
    }

    /** Stores an uploaded file's record (mod Resource and friends) and returns it. */
    synchronized Map<String, Object> addUpload(String key, Map<String, Object> record, Map<String, Object> me) {
        record.put("id", nextId++);
        record.put("create_time", now());
        if (me != null) {
            record.put("create_uid", me.get("uid"));
        }
        collections.computeIfAbsent(key, k -> new ArrayList<>()).add(record);
        return record;
    }

    private Map<String, Object> create(BackendServer.Call call, String key, Map<String, Object> me) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", nextId++);
        merge(record, call, false);
        record.put("create_time", now());
        if (me != null) {
            record.put("create_uid", me.get("uid"));
            record.putIfAbsent("user_name", me.get("name"));
            if (CREATOR_AS_USER_ID.contains(key)) {
                record.putIfAbsent("user_id", me.get("uid"));
            }
        }
        collections.computeIfAbsent(key, k -> new ArrayList<>()).add(record);
        Map<String, Object> out = withData(record);
        out.put("id", record.get("id"));
        return out;
    }

    private Map<String, Object> delete(BackendServer.Call call, List<String> keys) {
        Set<String> ids = new HashSet<>();
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (isIdParam(e.getKey())) {
                ids.addAll(Arrays.asList(e.getValue().split(",")));
            }
        }
        int removed = 0;
        for (String key : keys) {
            List<Map<String, Object>> list = collections.get(key);
            for (int i = list.size() - 1; i >= 0; i--) {
                if (ids.contains(String.valueOf(list.get(i).get("id")))) {
                    list.remove(i);
                    removed++;
                }
            }
        }
        if (removed == 0) {
            return Wire.answer(Accounts.FAILED, "记录不存在");
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("count", removed);
        return out;
    }

    private Map<String, Object> read(BackendServer.Call call, List<String> keys, String verb, Map<String, Object> me) {
        Map<String, Object> record = LIST_ACTS.contains(call.act) ? null : find(call, keys);
        if (record != null) {
            return withData(record);
        }
        if (answersObject(call.act) || (hasIdParam(call) && !answersList(call.act))) {
            if (hasIdParam(call) || namesRecord(call, keys)) {
                return Wire.answer(Accounts.FAILED, "记录不存在");
            }
            List<Map<String, Object>> all = filtered(call, keys, verb, me);
            Map<String, Object> out = Wire.answer(Accounts.OK, "");
            out.put("data", all.isEmpty() ? new LinkedHashMap<String, Object>() : all.get(0));
            return out;
        }
        List<Map<String, Object>> all = filtered(call, keys, verb, me);
        int num = pageSize(call);
        int page = positive(call.param("page"), 1);
        List<Map<String, Object>> pageRows = all;
        if (num > 0) {
            int from = Math.min((page - 1) * num, all.size());
            pageRows = all.subList(from, Math.min(from + num, all.size()));
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put(LIST_KEYS.getOrDefault(call.act, "data"), new ArrayList<>(pageRows));
        out.put("count", all.size());
        return out;
    }

    /** The size of a page that a list call asks for (num, page_size, pagesize or page_num), 0 for none. */
    static int pageSize(BackendServer.Call call) {
        return positive(call.param("num"), positive(call.param("page_size"), positive(call.param("pagesize"), positive(call.param("page_num"), 0))));
    }

    /** All the rows that the list call asks for, unpaged, as the caller reads them: for a list that its module narrows further, then pages. */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> unpaged(BackendServer.Call call, Map<String, Object> me) {
        Object data = handle(withoutPaging(call), me).get("data");
        return data instanceof List ? (List<Map<String, Object>>) data : new ArrayList<>();
    }

    /** The same list call asking for no page (none of page, num, page_size, pagesize or page_num). */
    static BackendServer.Call withoutPaging(BackendServer.Call call) {
        BackendServer.Call all = call(call.app, call.mod, call.act);
        all.params.putAll(call.params);
        all.params.keySet().removeAll(Arrays.asList("page", "num", "page_size", "pagesize", "page_num"));
        return all;
    }

    /** Newest first; "my" lists keep the caller's records; *_id fields the records hold must match. */
    private List<Map<String, Object>> filtered(BackendServer.Call call, List<String> keys, String verb, Map<String, Object> me) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String key : keys) {
            for (Map<String, Object> record : collections.get(key)) {
                if (verb.equals("my") || call.act.startsWith("getMy")) {
                    if (me == null || !String.valueOf(me.get("uid")).equals(String.valueOf(record.get("create_uid")))) {
                        continue;
                    }
                }
                if (matchesFilters(record, call)) {
                    all.add(record);
                }
            }
        }
        all.sort((a, b) -> Long.compare(((Number) b.get("id")).longValue(), ((Number) a.get("id")).longValue()));
        return all;
    }

    static boolean matchesFilters(Map<String, Object> record, BackendServer.Call call) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            // an id filter keeps the records holding it, or one of its comma-separated ids (stype_id 1,2,3)
            if (key.endsWith("_id") && !BackendServer.isBaseParam(key) && record.containsKey(key)
                    && !value.isEmpty() && !value.equals("0")
                    && !value.equals(String.valueOf(record.get(key)))
                    && !Arrays.asList(value.split(",")).contains(String.valueOf(record.get(key)))) {
                return false;
            }
            // a search's keyword (kw) finds the records whose name holds it
            if (key.equals("kw") && !value.isEmpty() && record.get("name") != null
                    && !String.valueOf(record.get("name")).contains(value)) {
                return false;
            }
        }
        return true;
    }

    /** Collections of this app/mod whose noun is the asked one, or ends the other; all records when none is asked. */
    private List<String> matching(String prefix, String noun) {
        List<String> keys = new ArrayList<>();
        for (String key : collections.keySet()) {
            if (!key.startsWith(prefix)) {
                continue;
            }
            String have = key.substring(prefix.length());
            if (noun.isEmpty() && objects.contains(key)) {
                continue;
            }
            if (noun.isEmpty() || have.isEmpty() || have.equals(noun) || have.endsWith(noun) || noun.endsWith(have)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** The record named by "id", "md", or another *_id / *id parameter, among the given collections. */
    private Map<String, Object> find(BackendServer.Call call, List<String> keys) {
        List<String> names = new ArrayList<>();
        names.add("id");
        names.add("md");
        for (String name : call.params.keySet()) {
            if (isIdParam(name) && !names.contains(name)) {
                names.add(name);
            }
        }
        for (String name : names) {
            String value = call.param(name);
            if (value.isEmpty()) {
                continue;
            }
            for (String key : keys) {
                for (Map<String, Object> record : collections.get(key)) {
                    if (record.containsKey(name) && !name.equals("id") && !name.equals("md")) {
                        continue; // a field the record holds (class_id of a leave) filters, it names no record
                    }
                    Object have = name.equals("md") ? record.get("md") : record.get("id");
                    if (have != null && value.equals(String.valueOf(have))) {
                        return record;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isIdParam(String name) {
        return (name.equals("id") || name.equals("ids") || name.endsWith("_id") || name.endsWith("_ids"))
                && !BackendServer.isBaseParam(name);
    }

    private static boolean hasIdParam(BackendServer.Call call) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if ((e.getKey().equals("id") || e.getKey().equals("md")) && !e.getValue().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** An id parameter named after the asked noun (task_id of getTaskInfo) that no record holds as a field names one record, as find takes it. */
    private boolean namesRecord(BackendServer.Call call, List<String> keys) {
        String noun = noun(call.act);
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            String stem = e.getKey().endsWith("_id") ? e.getKey().substring(0, e.getKey().length() - 3).replace("_", "") : "";
            if (stem.isEmpty() || noun.isEmpty() || !isIdParam(e.getKey()) || e.getValue().isEmpty() || e.getValue().equals("0")
                    || !(stem.equals(noun) || noun.endsWith(stem) || stem.endsWith(noun))
                    || call.act.toLowerCase(Locale.ROOT).contains("by" + stem)) { // a key to look by (getAppUrlByPushId's push_id) names no record
                continue;
            }
            boolean field = false;
            for (String key : keys) {
                for (Map<String, Object> record : collections.get(key)) {
                    field |= record.containsKey(e.getKey());
                }
            }
            if (!field) {
                return true;
            }
        }
        return false;
    }

    private static boolean answersObject(String act) {
        if (OBJECT_ACTS.contains(act) || LIST_ACTS.contains(act)) {
            return OBJECT_ACTS.contains(act);
        }
        for (String end : OBJECT_ENDINGS) {
            if (act.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    private static boolean answersList(String act) {
        if (OBJECT_ACTS.contains(act) || LIST_ACTS.contains(act)) {
            return LIST_ACTS.contains(act);
        }
        for (String end : LIST_ENDINGS) {
            if (act.endsWith(end) && !act.endsWith("ss") && !act.endsWith("Status")) {
                return true;
            }
        }
        return false;
    }

    /** Merges the sent fields; an edit's id parameter that names its record (vote_id) stays out, as find would take it for a filter. */
    private static void merge(Map<String, Object> record, BackendServer.Call call, boolean edit) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            boolean naming = edit && isIdParam(e.getKey()) && !record.containsKey(e.getKey()) && e.getValue().equals(String.valueOf(record.get("id")));
            if (!BackendServer.isBaseParam(e.getKey()) && !e.getKey().equals("id") && !naming) {
                record.put(e.getKey(), e.getValue());
            }
        }
    }

    private static Map<String, Object> withData(Map<String, Object> record) {
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", record);
        return out;
    }

    private static int positive(String s, int fallback) {
        try {
            int v = Integer.parseInt(s.trim());
            return v > 0 ? v : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
