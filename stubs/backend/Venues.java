/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the venue routes (app office, mod VenueAjax) and
 * the school's rooms they are made from (app interface, mod Building):
 *   - the rooms are the data file's [interface/Building/buildingroom] rows; getBuildingRoomList
 *     answers each with its building as the building_info object (building_id, building_name);
 *   - addVenueBySpace makes a venue of each room it names (building_ids), kept as a "space" whose
 *     admin is its maker; the venue lists (getVenueBookList) answer them with building_data
 *     (alias, buliding_position) and admin_data, a search's keyword (kw) keeping those whose name (alias) holds it;
 *   - a venue's detail (getVenueDetail) is the seeded room or the venue made of a room, with the
 *     caller's admin flag;
 *   - a booking (addApplyForVenue) waits (status 0) and is listed by getVenueList with its user
 *     (user_data), venue (venue_data), times, number of users and page (web_url, on the stand-in's
 *     address): type 0 the caller's own, 1 those copied to the caller, 2 those the caller approves
 *     (named in approve_user_id, or of a venue the caller is admin of), -1 all (in the order sort_flag asks: 0 the
 *     newest sent first, 1 the latest start first); a search's keyword
 *     (kw) keeps those whose user, venue (name, place) or reason holds it, a filter (status) those of its state (1 waiting,
 *     2 passed, 3 refused); checkVenueUsed
 *     tells ("true" or "false") whether another booking of the venue overlaps the asked times;
 *   - the venue assistant's messages (getVenuePushList, one per booking, see Feeds) carry their
 *     booking as the lists give it (apply_id, apply_data), its page as detail_url, its venue's name
 *     as child_msg and its status as msg_type, in words as child_msg_status;
 *   - a venue's day (getVenueDayDetail: venue_id, date as yyyy-M-d) lists its seeded rows and the
 *     bookings sent whose times hold the date (status_type 1, 2 where another overlaps, 3 cancelled), each with
 *     what was sent with it as resource {images, audios, enclosures} (see Assignments; an enclosure's page, view_url,
 *     its own where it carries one, a drive PDF's, else its file), and its
 *     month (getVenueCalendar: month as yyyy/M, else this month) marks each day that holds some;
 *   - a booking is changed by updateApplyForVenue and cancelled by operateApplication (status 4), both naming it
 *     by apply_id; its detail (getVenueApplyDetail) is the booking with its times, files and people as the edit form reads them;
 *   - openOrCloseVenue opens (status 0), closes (1) or deletes (4) the venues named (venue_ids), and gives them the
 *     admin sent (admin_id); a deleted venue is kept, so that its bookings still name it (venue_data), but no venue list offers it;
 *   - the booking rule (addSchoolRule) is the last one saved, read back by getSchoolRule as
 *     {rule, approve_user_data, copy_data, department_data} with its switches as *_status (is_time
 *     as before_status, its time code as time_status); while teachers may not pick their own approvers
 *     (teacher_flow_status 1) approve_user_data names those of the school's venue approval flow (the data
 *     file's [office/VenueAjax/venueflow] rows, user_ids).
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Venues {

    /** A booking's status in words, as the booking lists name it. */
    private static final Map<String, String> STATUS = Map.of("0", "未审核", "1", "通过", "2", "拒绝", "3", "已撤销", "4", "删除",
            "5", "未通过已截止", "6", "通过");
    /** A venue's status once deleted (openOrCloseVenue): kept for the bookings that name it, left out of the venue lists. */
    private static final String DELETED = "4";
    /** The booking statuses that each filter of the booking lists (status: 1 未审批, 2 已通过, 3 未通过) keeps; any other keeps all. */
    private static final Map<String, List<String>> FILTERS = Map.of("1", List.of("0"), "2", List.of("1", "6"), "3", List.of("2", "5"));

    private Venues() {
    }

    static void route(BackendServer.Call call) {
        if ("addApplyForVenue".equals(call.act) && Offices.is(call, "VenueAjax")) {
            call.params.put("status", "0");
        }
        if (("updateApplyForVenue".equals(call.act) || "operateApplication".equals(call.act)) && Offices.is(call, "VenueAjax")) {
            call.params.put("id", call.params.remove("apply_id")); // the booking it names, changed or cancelled (status 4)
        }
        // the venues of addVenueBySpace are made in shape
        Offices.rename(call, "VenueAjax", "addVenueBySpace", "makeVenueBySpace", "getVenueBookList", "getSpaceList",
                "addApplyForVenue", "addVenueApply", "getVenueList", "getVenueApplyList", "checkVenueUsed", "findVenueApplyUsed",
                "updateApplyForVenue", "updateVenueApply", "operateApplication", "updateVenueApply");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me, String baseUrl) {
        if ("interface".equals(call.app) && "Building".equals(call.mod) && "getBuildingRoomList".equals(call.act)
                && answer.get("data") instanceof List) {
            List<Object> rooms = new ArrayList<>();
            for (Object row : (List<Object>) answer.get("data")) {
                Map<String, Object> room = new LinkedHashMap<>((Map<String, Object>) row);
                Map<String, Object> building = new LinkedHashMap<>();
                building.put("id", room.get("building_id"));
                building.put("name", room.remove("building_name"));
                building.put("alias", building.get("name"));
                room.put("building_info", building);
                rooms.add(room);
            }
            answer.put("data", rooms);
            return answer;
        }
        if (!Offices.is(call, "VenueAjax")) {
            return answer;
        }
        Object data = answer.get("data");
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        switch (call.act) {
            case "makeVenueBySpace":
                for (String id : call.param("building_ids").split(",")) {
                    for (Map<String, Object> room : roomRows(records)) {
                        if (id.trim().equals(String.valueOf(room.get("id")))) {
                            BackendServer.Call add = new BackendServer.Call();
                            add.app = "office";
                            add.mod = "VenueAjax";
                            add.act = "addSpace";
                            add.params.put("building_room_id", id.trim());
                            add.params.put("alias", String.valueOf(room.get("alias")));
                            add.params.put("buliding_position", room.get("building_name") + String.valueOf(room.get("description")));
                            add.params.put("status", "0");
                            add.params.put("admin_id", uid);
                            records.handle(add, me);
                        }
                    }
                }
                return Wire.answer(Accounts.OK, "");
            case "getSpaceList":
                if (data instanceof List) {
                    List<Map<String, Object>> venues = new ArrayList<>();
                    for (Map<String, Object> row : records.unpaged(call, me)) {
                        if (!DELETED.equals(String.valueOf(row.get("status"))) && Vehicles.holds(call.param("kw"), Arrays.asList(row.get("alias")))) {
                            venues.add(venue(row, accounts, uid));
                        }
                    }
                    Courses.page(call, answer, "data", venues);
                }
                return answer;
            case "openOrCloseVenue":
                for (String id : call.param("venue_ids").split(",")) {
                    for (Map<String, Object> s : Offices.rows(records, "VenueAjax", "getSpaceList")) {
                        if (!id.trim().equals(String.valueOf(s.get("id")))) {
                            continue;
                        }
                        if (call.param("status").matches("[014]")) {
                            s.put("status", call.param("status"));
                        }
                        if (accounts.byUid(call.param("admin_id")) != null) {
                            s.put("admin_id", call.param("admin_id"));
                        }
                    }
                }
                return Wire.answer(Accounts.OK, "");
            case "getVenueApplyDetail":
                if (data instanceof Map && !((Map<String, Object>) data).isEmpty()) {
                    Map<String, Object> a = booking((Map<String, Object>) data, Offices.rows(records, "VenueAjax", "getSpaceList"), accounts, baseUrl);
                    a.put("format_start_times", a.get("start_time"));
                    a.put("format_end_times", a.get("end_time"));
                    a.put("resource", resource(a, records));
                    a.put("approve_user_data", Leaves.users(accounts, a.get("approve_user_id")));
                    a.put("copy_user_data", Leaves.users(accounts, a.get("copy_user_ids")));
                    answer.put("data", a);
                }
                return answer;
            case "getVenueDetail":
                if (data instanceof List && ((List<Object>) data).isEmpty()) {
                    for (Map<String, Object> s : Offices.rows(records, "VenueAjax", "getSpaceList")) {
                        if (call.param("venue_id").equals(String.valueOf(s.get("id")))) {
                            answer.put("data", List.of(venue(s, accounts, uid)));
                        }
                    }
                }
                return answer;
            case "getVenueApplyList":
                if (data instanceof List) {
                    List<Map<String, Object>> spaces = Offices.rows(records, "VenueAjax", "getSpaceList");
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (Map<String, Object> row : records.unpaged(call, me)) {
                        Map<String, Object> a = booking(row, spaces, accounts, baseUrl);
                        String type = call.param("type");
                        if (!FILTERS.getOrDefault(call.param("status"), List.of(String.valueOf(a.get("status")))).contains(String.valueOf(a.get("status")))) {
                            continue;
                        }
                        boolean mine = uid.equals(String.valueOf(a.get("create_uid")));
                        boolean copied = Arrays.asList(String.valueOf(a.get("copy_user_ids")).split(",")).contains(uid);
                        boolean approves = Arrays.asList(String.valueOf(a.get("approve_user_id")).split(",")).contains(uid);
                        if (("0".equals(type) && !mine) || ("1".equals(type) && !copied)) {
                            continue;
                        }
                        for (Map<String, Object> s : spaces) {
                            approves |= String.valueOf(s.get("id")).equals(String.valueOf(a.get("venue_id"))) && uid.equals(String.valueOf(s.get("admin_id")));
                        }
                        if ("2".equals(type) && !approves) {
                            continue;
                        }
                        Map<String, Object> place = (Map<String, Object>) a.getOrDefault("venue_data", Map.of());
                        if (!Vehicles.holds(call.param("kw"), Arrays.asList(((Map<String, Object>) a.get("user_data")).get("name"),
                                place.get("alias"), place.get("buliding_position"), a.get("reason")))) {
                            continue;
                        }
                        out.add(a);
                    }
                    if (call.param("sort_flag").matches("[01]")) { // 全部预约's order: 0 the newest application first, 1 the latest use first
                        Comparator<Map<String, Object>> order = "1".equals(call.param("sort_flag"))
                                ? Comparator.comparing(a -> String.valueOf(a.get("start_time")))
                                : Comparator.comparingLong(a -> Long.parseLong(String.valueOf(a.getOrDefault("create_time", 0))));
                        out.sort(order.reversed());
                    }
                    Courses.page(call, answer, "data", out);
                }
                return answer;
            case "getVenuePushList":
                if (data instanceof List) {
                    List<Map<String, Object>> spaces = Offices.rows(records, "VenueAjax", "getSpaceList");
                    List<Object> out = new ArrayList<>();
                    for (Object row : (List<Object>) data) {
                        Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) row);
                        for (Map<String, Object> a : Offices.rows(records, "VenueAjax", "getVenueApplyList")) {
                            if (String.valueOf(a.get("id")).equals(String.valueOf(m.get("id")))) {
                                Map<String, Object> apply = booking(a, spaces, accounts, baseUrl);
                                m.put("apply_id", apply.get("id"));
                                m.put("apply_data", apply);
                                m.put("detail_url", apply.get("web_url"));
                                String status = String.valueOf(apply.get("status"));
                                m.put("child_msg", ((Map<String, Object>) apply.getOrDefault("venue_data", Map.of())).get("alias"));
                                m.put("child_msg_status", STATUS.get(status));
                                m.put("msg_type", status);
                            }
                        }
                        out.add(m);
                    }
                    answer.put("data", out);
                }
                return answer;
            case "getVenueDayDetail":
                if (data instanceof List) {
                    List<Object> day = new ArrayList<>((List<Object>) data);
                    day.addAll(bookings(records, accounts, call.param("venue_id"), date(call.param("date"))));
                    answer.put("data", day);
                }
                return answer;
            case "getVenueCalendar":
                Calendar month = Calendar.getInstance();
                Matcher asked = Pattern.compile("(\\d{4})/(\\d{1,2})").matcher(call.param("month"));
                if (asked.matches()) {
                    month.set(Integer.parseInt(asked.group(1)), Integer.parseInt(asked.group(2)) - 1, 1);
                }
                List<Object> marks = new ArrayList<>();
                for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                    month.set(Calendar.DAY_OF_MONTH, d);
                    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(month.getTime());
                    List<Integer> types = new ArrayList<>();
                    for (Map<String, Object> b : bookings(records, accounts, call.param("venue_id"), date)) {
                        types.add(Integer.valueOf(String.valueOf(b.get("status_type"))));
                    }
                    if (!types.isEmpty()) {
                        Map<String, Object> mark = new LinkedHashMap<>();
                        mark.put("time", date);
                        mark.put("status", types);
                        mark.put("color", types.contains(2) ? "#EC6312" : "#3EB503");
                        marks.add(mark);
                    }
                }
                Map<String, Object> calendar = Wire.answer(Accounts.OK, "");
                calendar.put("data", marks);
                return calendar;
            case "findVenueApplyUsed":
                boolean used = false;
                for (Map<String, Object> a : Offices.rows(records, "VenueAjax", "getVenueApplyList")) {
                    used |= call.param("venue_id").equals(String.valueOf(a.get("venue_id")))
                            && !call.param("apply_id").equals(String.valueOf(a.get("id")))
                            && call.param("start_time").compareTo(String.valueOf(a.get("end_time"))) < 0
                            && String.valueOf(a.get("start_time")).compareTo(call.param("end_time")) < 0;
                }
                answer.put("data", String.valueOf(used));
                return answer;
            case "getSchoolRule":
                Map<String, Object> saved = data instanceof Map ? (Map<String, Object>) data : Map.of();
                Map<String, Object> rule = new LinkedHashMap<>();
                rule.put("content", saved.getOrDefault("content", ""));
                Offices.switches(saved, rule, "is_limit", "limit_status", "is_pass", "auto_pass_status", "is_time", "before_status",
                        "is_approve", "approve_status", "is_teacher_flow", "teacher_flow_status");
                rule.put("time_status", saved.getOrDefault("time", ""));
                rule.put("user_ids", saved.getOrDefault("copy_user_ids", ""));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("rule", rule);
                out.put("approve_user_data", "1".equals(String.valueOf(rule.get("teacher_flow_status"))) ? flow(records, accounts) : new ArrayList<>());
                out.put("copy_data", Map.of("data", Leaves.users(accounts, saved.get("copy_user_ids"))));
                answer.put("data", out);
                return answer;
            default:
                return answer;
        }
    }

    /** The approvers of the school's venue approval flow (the data file's [office/VenueAjax/venueflow] rows: user_ids), as the rule names them. */
    private static List<Object> flow(Records records, Accounts accounts) {
        List<Object> approvers = new ArrayList<>();
        for (Map<String, Object> step : Offices.rows(records, "VenueAjax", "getVenueFlowList")) {
            for (String uid : String.valueOf(step.get("user_ids")).split(",")) {
                Map<String, Object> user = accounts.byUid(uid.trim());
                if (user != null) {
                    approvers.add(person(user));
                }
            }
        }
        return approvers;
    }

    /** A date sent as yyyy-M-d (or padded) as yyyy-MM-dd; as sent when it is none. */
    private static String date(String sent) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(sent));
        } catch (ParseException e) {
            return sent;
        }
    }

    /** The bookings sent for the venue whose times hold the date, as the venue's days read them (status_type 2 where another overlaps). */
    private static List<Map<String, Object>> bookings(Records records, Accounts accounts, String venueId, String date) {
        List<Map<String, Object>> all = Offices.rows(records, "VenueAjax", "getVenueApplyList");
        List<Map<String, Object>> day = new ArrayList<>();
        for (Map<String, Object> a : all) {
            String start = String.valueOf(a.get("start_time"));
            String end = String.valueOf(a.get("end_time"));
            if (!venueId.equals(String.valueOf(a.get("venue_id"))) || start.length() < 16 || end.length() < 16
                    || start.substring(0, 10).compareTo(date) > 0 || end.substring(0, 10).compareTo(date) < 0) {
                continue;
            }
            boolean cancelled = "4".equals(String.valueOf(a.get("status")));
            boolean overlaps = false;
            for (Map<String, Object> other : all) {
                overlaps |= !cancelled && other != a && !"4".equals(String.valueOf(other.get("status")))
                        && venueId.equals(String.valueOf(other.get("venue_id")))
                        && start.compareTo(String.valueOf(other.get("end_time"))) < 0
                        && String.valueOf(other.get("start_time")).compareTo(end) < 0;
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", String.valueOf(a.get("id")));
            b.put("user_id", String.valueOf(a.get("create_uid")));
            b.put("venue_id", venueId);
            b.put("description", a.get("reason"));
            b.put("start_time", start);
            b.put("end_time", end);
            b.put("format_start_time", start.substring(11, 16));
            b.put("format_end_time", end.substring(11, 16));
            b.put("status", String.valueOf(a.get("status")));
            b.put("status_type", cancelled ? "3" : overlaps ? "2" : "1");
            b.put("resource", resource(a, records));
            b.put("user_data", person(accounts.byUid(a.get("create_uid"))));
            day.add(b);
        }
        return day;
    }

    /**
     * What was sent with a booking (pictures, recording, attachments) as its day's rows show it: an attachment
     * named as filename, its page (view_url) its own where it carries one (a drive PDF's, see Drive), else its file.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> resource(Map<String, Object> booking, Records records) {
        Map<String, Object> resource = Assignments.resource(booking, records);
        List<Object> enclosures = new ArrayList<>();
        for (Map<String, Object> file : (List<Map<String, Object>>) resource.getOrDefault("enclosures", new ArrayList<>())) {
            Map<String, Object> enclosure = new LinkedHashMap<>(file);
            enclosure.put("filename", file.get("name"));
            enclosure.putIfAbsent("view_url", file.get("url"));
            enclosures.add(enclosure);
        }
        resource.put("enclosures", enclosures);
        return resource;
    }

    /** A booking as the venue beans read it: its user, venue (venue_data), times, number of users, reason and page (web_url). */
    private static Map<String, Object> booking(Map<String, Object> row, List<Map<String, Object>> spaces, Accounts accounts, String baseUrl) {
        Map<String, Object> a = new LinkedHashMap<>(row);
        a.put("id", String.valueOf(a.get("id")));
        a.put("user_data", person(accounts.byUid(a.get("create_uid"))));
        for (Map<String, Object> s : spaces) {
            if (String.valueOf(s.get("id")).equals(String.valueOf(a.get("venue_id")))) {
                Map<String, Object> venue = new LinkedHashMap<>();
                venue.put("id", String.valueOf(s.get("id")));
                venue.put("venue_id", String.valueOf(s.get("id")));
                venue.put("alias", s.get("alias"));
                venue.put("buliding_position", s.get("buliding_position"));
                a.put("venue_data", venue);
            }
        }
        a.put("web_url", baseUrl + "/webapp/venue/apply/" + a.get("id"));
        a.put("format_start_time", a.get("start_time"));
        a.put("format_end_time", a.get("end_time"));
        a.put("user_num", a.get("sit_nr"));
        a.put("description", a.get("reason"));
        return a;
    }

    /** A venue made of a room (a space) as the venue beans read it, with the caller's admin flag. */
    private static Map<String, Object> venue(Map<String, Object> space, Accounts accounts, String uid) {
        Map<String, Object> v = new LinkedHashMap<>(space);
        v.put("id", String.valueOf(v.get("id")));
        v.put("venue_id", v.get("id"));
        Map<String, Object> building = new LinkedHashMap<>();
        building.put("id", v.get("building_room_id"));
        building.put("alias", v.get("alias"));
        building.put("buliding_position", v.get("buliding_position"));
        v.put("building_data", building);
        Map<String, Object> admin = accounts.byUid(v.get("admin_id"));
        v.put("admin_data", admin == null ? Map.of() : person(admin));
        v.put("admin", uid.equals(String.valueOf(v.get("admin_id"))) ? "1" : "0");
        v.put("copy_user_data", new ArrayList<>());
        return v;
    }

    /** A user as the venue beans read one (uid and the rest as strings). */
    private static Map<String, Object> person(Map<String, Object> user) {
        Map<String, Object> p = new LinkedHashMap<>();
        if (user != null) {
            for (String key : new String[] {"uid", "name", "logo", "telephone"}) {
                p.put(key, String.valueOf(user.get(key)));
            }
        }
        return p;
    }

    private static List<Map<String, Object>> roomRows(Records records) {
        return records.rows("interface", "Building", "getBuildingRoomList");
    }
}
