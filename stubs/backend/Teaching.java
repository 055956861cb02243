/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the teaching routes whose answers are worked out
 * from what the app sent rather than stored as one record:
 *   - a class album's photos: bindResourcePhotoAlbum ("type,resource_id|..." into photo_id) keeps
 *     one row per uploaded resource, which getPhotoAlbumResourceList lists with the resource;
 *   - growth awards (changeClassUserTeachGrowth to students or a class, changeUserTeachGroupGrowth
 *     to discussion groups) keep one growth record per student or group and indicator, with its
 *     value and comment, which a student's record list (getUserTeachGrowthRecordList) lists; a
 *     class's ranking (getOrgTeachGrowthRankInfo, type 2) lists the students of the class group
 *     (the data file's [groups] row with that class_id) with the values they were awarded, a
 *     negative indicator's (type 1) under failed_values, and online while they hold a login token;
 *   - a pad lesson (teach id) keeps the students who joined it (joinCourse, exitCourse), listed as
 *     its attending students (getCourseStuDetail, status 1), and a task one of them hands in
 *     (tellTeacherFinishTaskSectionResource, refused from a student who did not join) is kept as a
 *     TeachPad record (taskfinish) with its lesson as teach_id;
 *   - an evaluation sheet's print export (exportQrcode, with the page's content) gets a download
 *     id, whose file downloadPdf names (an address on the stand-in, which renders no PDF).
 * It also shapes answers: the class apps (getClassRoomApp) carry the class-space permissions of
 * the data file's [home/Ajax/classroompermission] row, and web page addresses seeded as
 * "/webapp/..." in teaching answers are on the stand-in's own address (which serves no pages).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Teaching {

    private final Accounts accounts;
    private final Records records;
    private final List<Map<String, Object>> photos = new ArrayList<>();
    private final List<Map<String, Object>> awards = new ArrayList<>();
    private final List<Map<String, Object>> exports = new ArrayList<>();
    /** Pad lessons (teach ids) with the students who joined them. */
    private final Map<String, List<String>> lessons = new LinkedHashMap<>();

    Teaching(Accounts accounts, Records records) {
        this.accounts = accounts;
        this.records = records;
    }

    /** The answer to a teaching route worked out here, or null when Records answers it. */
    synchronized Map<String, Object> handle(BackendServer.Call call, Map<String, Object> me) {
        String route = call.mod + "/" + call.act;
        switch (route) {
            case "Photo/bindResourcePhotoAlbum":
                return bindPhotos(call, me);
            case "Photo/getPhotoAlbumResourceList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> photo : photos) {
                    String type = call.param("resource_type");
                    if (photo.get("photo_album_id").equals(call.param("photo_id"))
                            && (type.isEmpty() || type.equals("0") || type.equals(String.valueOf(photo.get("resource_type"))))) {
                        list.add(0, photo);
                    }
                }
                return page(call, list);
            }
            case "TeachPad/changeClassUserTeachGrowth":
            case "TeachGroup/changeUserTeachGroupGrowth":
                return award(call, me);
            case "TeachPad/getUserTeachGrowthRecordList":
                return growthRecords(call);
            case "TeachPad/getOrgTeachGrowthRankInfo":
                return "2".equals(call.param("type")) ? classRanking(call.param("target_id")) : null;
            case "TeachPad/joinCourse":
            case "TeachPad/exitCourse": {
                List<String> students = lessons.computeIfAbsent(call.param("id"), k -> new ArrayList<>());
                students.remove(uid(me));
                if (call.act.equals("joinCourse")) {
                    students.add(uid(me));
                }
                return Wire.answer(Accounts.OK, "");
            }
            case "TeachPad/tellTeacherFinishTaskSectionResource": {
                if (!lessons.getOrDefault(call.param("id"), List.of()).contains(uid(me))) {
                    return Wire.answer(Accounts.FAILED, "未加入该课堂");
                }
                Map<String, Object> handIn = new LinkedHashMap<>();
                handIn.put("user_id", uid(me));
                handIn.put("teach_id", call.param("id"));
                for (String key : new String[]{"task_id", "section_id", "resource_id", "resource_type", "result"}) {
                    handIn.put(key, call.param(key));
                }
                records.addUpload("interface/TeachPad/taskfinish", handIn, me); // kept as a record of the module (a new id)
                return Wire.answer(Accounts.OK, "");
            }
            case "TeachPad/getCourseStuDetail": {
                List<Map<String, Object>> partin = new ArrayList<>();
                for (String student : lessons.getOrDefault(call.param("id"), List.of())) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("teach_id", call.param("id"));
                    row.put("user_id", student);
                    row.put("flag", accounts.signedIn(Integer.valueOf(student)) ? 1 : 3);
                    row.put("status", 1);
                    row.put("user", accounts.byUid(student));
                    partin.add(row);
                }
                return withData(Map.of("partin", partin, "not_partin", List.of()));
            }
            case "SheetAjax/exportQrcode": {
                Map<String, Object> export = new LinkedHashMap<>();
                export.put("download_id", exports.size() + 1);
                export.put("sheet_id", call.param("sheet_id"));
                export.put("target_id", call.param("target_id"));
                export.put("html", call.param("html"));
                exports.add(export);
                return withData(Map.of("download_id", export.get("download_id")));
            }
            case "SheetAjax/downloadPdf": {
                int id = call.param("download_id").matches("[1-9][0-9]{0,8}") ? Integer.parseInt(call.param("download_id")) : 0;
                if (id == 0 || id > exports.size()) {
                    return Wire.answer(Accounts.FAILED, "导出文件不存在");
                }
                return withData(Map.of("download_url", "/webapp/sheet/export?id=" + id));
            }
            default:
                return null;
        }
    }

    /** Teaching answers as their beans read them: class permissions beside the class apps, page addresses on this server. */
    @SuppressWarnings("unchecked")
    Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, String baseUrl) {
        if ("getClassRoomApp".equals(call.act)) {
            List<Map<String, Object>> rows = accounts.section("home/Ajax/classroompermission");
            answer.put("permission", rows.isEmpty() ? Map.of() : rows.get(0));
        }
        if (Arrays.asList("evaluate", "kmapping", "exam", "score").contains(call.app) || "Exam".equals(call.mod)) {
            return (Map<String, Object>) onThisServer(answer, baseUrl);
        }
        return answer;
    }

    /** A copy of the value whose "/webapp/..." texts are addresses on the stand-in. */
    @SuppressWarnings("unchecked")
    private static Object onThisServer(Object value, String baseUrl) {
        if (value instanceof String && ((String) value).startsWith("/webapp/")) {
            return baseUrl + value;
        }
        if (value instanceof Wire.Raw && value.toString().startsWith("\"/webapp/")) {
            return baseUrl + value.toString().substring(1, value.toString().length() - 1);
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), onThisServer(e.getValue(), baseUrl));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                copy.add(onThisServer(o, baseUrl));
            }
            return copy;
        }
        return value;
    }

    private Map<String, Object> bindPhotos(BackendServer.Call call, Map<String, Object> me) {
        List<Map<String, Object>> bound = new ArrayList<>();
        for (String pair : call.param("resource_ids").split("\\|")) {
            String[] typeAndId = pair.split(",");
            Map<String, Object> resource = typeAndId.length == 2 ? records.resource(typeAndId[1]) : null;
            if (resource == null) {
                return Wire.answer(Accounts.FAILED, "资源不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>(resource);
            info.put("type_id", Integer.valueOf(typeAndId[0]));
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("id", photos.size() + bound.size() + 1);
            photo.put("photo_album_id", call.param("photo_id"));
            photo.put("resource_type", info.get("type_id"));
            photo.put("resource_id", resource.get("id"));
            photo.put("resource_name", resource.get("name"));
            photo.put("is_synchronize", call.param("is_synchronize"));
            photo.put("status", 1);
            photo.put("user_id", me == null ? 0 : me.get("uid"));
            photo.put("user", me);
            photo.put("format_ctime", now());
            photo.put("resource_info", info);
            photo.put("common_face_url", resource.get("url"));
            bound.add(photo);
        }
        photos.addAll(bound);
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("count", bound.size());
        return out;
    }

    /**
     * One growth record per awarded student or group (the class itself when none is named) and indicator, in the
     * shape the record lists read: the org as type/target_id, the indicator's value, its sign as action_type (1:
     * a negative indicator), the comment as description.
     */
    private Map<String, Object> award(BackendServer.Call call, Map<String, Object> me) {
        boolean groups = call.act.equals("changeUserTeachGroupGrowth");
        String targets = call.param(groups ? "teach_group_ids" : "user_ids");
        String[] prizes = call.param("prize_id").split(",");
        String[] values = call.param("growth_value").split(",");
        for (String target : (targets.isEmpty() ? "0" : targets).split(",")) {
            for (int i = 0; i < prizes.length && i < values.length; i++) {
                Map<String, Object> award = new LinkedHashMap<>();
                award.put("id", awards.size() + 1);
                award.put(groups ? "teach_group_id" : "user_id", target);
                award.put("type", call.param("org_type"));
                award.put("target_id", call.param("org_id"));
                award.put("prize_id", prizes[i]);
                award.put("growth_value", values[i].matches("-?[0-9]{1,9}") ? Long.parseLong(values[i]) : 0L);
                award.put("action_type", negative(prizes[i]) ? 1 : 0);
                award.put("description", call.param(groups ? "reason" : "description"));
                award.put("classweek_flag", call.param("classweek_flag"));
                award.put("evaluate_resource", call.param("evaluate_resource"));
                award.put("create_uid", me == null ? 0 : me.get("uid"));
                award.put("ctime", System.currentTimeMillis() / 1000L);
                award.put("format_ctime", now());
                awards.add(award);
            }
        }
        return Wire.answer(Accounts.OK, "");
    }

    /** A student's growth records of one org (type, target_id), newest first. */
    private Map<String, Object> growthRecords(BackendServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> award : awards) {
            if (call.param("user_id").equals(award.get("user_id")) && sameOrg(award, call.param("type"), call.param("target_id"))) {
                list.add(0, award);
            }
        }
        return page(call, list);
    }

    private static boolean sameOrg(Map<String, Object> award, String type, String targetId) {
        return (type.isEmpty() || type.equals(award.get("type"))) && (targetId.isEmpty() || targetId.equals("0") || targetId.equals(award.get("target_id")));
    }

    /** The students of the class group of this class, with the values awarded to each and whether they are online, best first. */
    private Map<String, Object> classRanking(String classId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> group : accounts.section("groups")) {
            if (!classId.equals(String.valueOf(group.get("class_id")))) {
                continue;
            }
            for (String uid : String.valueOf(group.get("members")).split(",")) {
                Map<String, Object> user = accounts.byUid(uid);
                if (user == null || !Integer.valueOf(2).equals(user.get("type"))) {
                    continue;
                }
                long[] values = new long[2];
                for (Map<String, Object> award : awards) {
                    if (uid.equals(award.get("user_id")) && sameOrg(award, "2", classId)) {
                        values[(Integer) award.get("action_type")] += (Long) award.get("growth_value");
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", user.get("uid"));
                row.put("growth_value", String.valueOf(values[0]));
                row.put("correct_values", String.valueOf(values[0]));
                row.put("failed_values", String.valueOf(values[1]));
                Map<String, Object> student = new LinkedHashMap<>(user);
                student.put("online", accounts.signedIn(user.get("uid")) ? 1 : 0);
                row.put("user", student);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("growth_value")), Long.parseLong((String) a.get("growth_value"))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        Map<String, Object> out = withData(rows);
        out.put("count", rows.size());
        return out;
    }

    /** Whether the indicator of this id (the data file's growth indicators) counts against a student. */
    private boolean negative(String prizeId) {
        for (Map<String, Object> indicator : accounts.section("interface/TeachPad/growthprizelink")) {
            if (prizeId.equals(String.valueOf(indicator.get("id")))) {
                return !Integer.valueOf(0).equals(indicator.get("type"));
            }
        }
        return false;
    }

    private static String uid(Map<String, Object> me) {
        return me == null ? "" : String.valueOf(me.get("uid"));
    }

    private static Map<String, Object> page(BackendServer.Call call, List<Map<String, Object>> all) {
        int num = call.param("num").matches("[1-9][0-9]{0,5}") ? Integer.parseInt(call.param("num")) : all.size();
        int page = call.param("page").matches("[1-9][0-9]{0,5}") ? Integer.parseInt(call.param("page")) : 1;
        int from = Math.min((page - 1) * num, all.size());
        Map<String, Object> out = withData(new ArrayList<>(all.subList(from, Math.min(from + num, all.size()))));
        out.put("count", all.size());
        return out;
    }

    private static Map<String, Object> withData(Object data) {
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", data);
        return out;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }
}
