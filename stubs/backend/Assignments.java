/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the office task routes (app office, mod
 * AssignmentAjax) as the task screens read them: a task (create) is kept as an assignment and
 * answers its id as the object {id} that the create screen reads; a task (getAssignmentDetail),
 * its segments (addSection, getSectionList by assignment_id, getSectionDetail) and their sub-tasks
 * (createSectionItem, getSectionItemList by section_id) are read with their text (sent as desc) as
 * description, their owner, their deadline in seconds (sent as text), their writer as user_id and
 * their uploads (image_md, audio_md, enclosure_id, an enclosure also a drive entry) as resource
 * {images, audios, enclosures}, a list only where there is one; a task's detail lists its segments,
 * oldest first, as section_infos, and a segment listed counts its sub-tasks as child_assignment_nr. A stage's
 * writes keep their note and uploads beside the text and uploads of what they name ({act}_note, {act}_image_md,
 * {act}_audio_md, {act}_enclosures) and set the stage's state (status): its owner's 处理 (complete) and 转交
 * (transfer, which makes the user_id sent its owner), both naming the task by section_item_id as the task's page
 * sends them, act on his oldest waiting stage of it; 环节通过 (passSection) and 撤销任务 (refuse) name the stage by
 * section_id. Its states: 0 待处理 (waiting), 1 已处理 (complete, passSection), 2 已撤销 (refuse), 3 已转交 (transfer,
 * waiting for its new owner).
 * A stage's message in the task assistant's feed (getAssignmentMsgList, see Feeds) names its task as id and
 * itself as section_id, with the task's urgency_level by name (0 一般, 1 紧急, 10 非常紧急), its page
 * (webapp_detail_url, /webapp/task/detail?id= on the stand-in's address, as the pending items give it) and
 * the stage's state in words as status_tip and as business_status, as the pending items word it.
 * The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Assignments {

    /** Reads answered in the shape of the task screens' beans. */
    private static final Set<String> READS = Set.of("getAssignmentDetail", "getSectionList", "getSectionDetail", "getSectionItemList");
    /** A stage's writes and the state each leaves it in. */
    private static final Map<String, Integer> WRITES = Map.of("complete", 1, "passSection", 1, "refuse", 2, "transfer", 3);
    /** A stage's states in words, as its message and the pending items give them. */
    static final Map<String, String> STATES = Map.of("0", "待处理", "1", "已处理", "2", "已撤销", "3", "已转交");

    private Assignments() {
    }

    private static boolean tasks(BackendServer.Call call) {
        return "office".equals(call.app) && "AssignmentAjax".equals(call.mod);
    }

    static void route(BackendServer.Call call, Records records, Map<String, Object> me) {
        if (tasks(call) && "create".equals(call.act)) {
            call.act = "createAssignment";
        } else if (tasks(call) && WRITES.containsKey(call.act)) {
            for (String[] field : new String[][] {{"description", "_note"}, {"desciption", "_note"}, {"image_md", "_image_md"},
                    {"audio_md", "_audio_md"}, {"enclosure_id", "_enclosures"}}) {
                if (call.params.containsKey(field[0])) {
                    call.params.put(call.act + field[1], call.params.remove(field[0]));
                }
            }
            Map<String, Object> stage = stage(call, records, me);
            if (stage != null) {
                stage.put("status", WRITES.get(call.act));
                if ("transfer".equals(call.act)) {
                    stage.put("owner_id", call.param("user_id"));
                }
            }
            call.act = "refuse".equals(call.act) ? "refuseSection" : call.act; // kept on the stage it names, not its task
        }
    }

    /**
     * The stage a stage's write names: section_id's, or of the task that section_item_id names the oldest stage the
     * caller owns that waits; null for none.
     */
    private static Map<String, Object> stage(BackendServer.Call call, Records records, Map<String, Object> me) {
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        Map<String, Object> named = null;
        for (Map<String, Object> stage : Desk.rows(records, "office", "AssignmentAjax", "getSectionList")) { // newest first
            if (call.param("section_id").equals(String.valueOf(stage.get("id")))
                    || call.param("section_item_id").equals(String.valueOf(stage.get("assignment_id")))
                    && uid.equals(String.valueOf(stage.get("owner_id"))) && Pending.waiting(stage)) {
                named = stage;
            }
        }
        return named;
    }

    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts, String baseUrl) {
        if (!tasks(call)) {
            return answer;
        }
        if ("getAssignmentMsgList".equals(call.act)) {
            return Desk.each(answer, msg -> {
                for (Map<String, Object> task : Desk.rows(records, "office", "AssignmentAjax", "getAssignmentList")) {
                    if (String.valueOf(task.get("id")).equals(String.valueOf(msg.get("assignment_id")))) {
                        msg.put("section_id", msg.get("id"));
                        msg.put("id", task.get("id"));
                        String level = String.valueOf(task.get("urgency_level"));
                        msg.put("urgency_level", Offices.URGENCY.getOrDefault(level, level));
                        msg.put("webapp_detail_url", baseUrl + "/webapp/task/detail?id=" + task.get("id"));
                    }
                }
                for (Map<String, Object> stage : Desk.rows(records, "office", "AssignmentAjax", "getSectionList")) {
                    if (String.valueOf(stage.get("id")).equals(String.valueOf(msg.get("section_id")))) {
                        String state = String.valueOf(stage.getOrDefault("status", "0"));
                        msg.put("status_tip", STATES.get(state));
                        msg.put("business_status", Integer.valueOf(state));
                    }
                }
                return msg;
            });
        }
        if ("createAssignment".equals(call.act) && answer.get("id") != null) {
            Map<String, Object> id = new LinkedHashMap<>();
            id.put("id", answer.get("id"));
            answer.put("id", id);
        } else if (READS.contains(call.act)) {
            return Desk.each(answer, row -> {
                Map<String, Object> read = read(row, records, accounts, "getAssignmentDetail".equals(call.act));
                if ("getSectionList".equals(call.act)) {
                    read.put("child_assignment_nr", Desk.rows(records, "office", "AssignmentAjax", "getSectionItemList",
                            "section_id", String.valueOf(read.get("id"))).size());
                }
                return read;
            });
        }
        return answer;
    }

    /** A task, segment or sub-task as its screens read it; a task with its segments. */
    private static Map<String, Object> read(Map<String, Object> row, Records records, Accounts accounts, boolean task) {
        row.putIfAbsent("description", row.get("desc"));
        row.put("owner", Desk.user(accounts, row.get("owner_id")));
        row.put("user_id", row.get("create_uid"));
        row.put("deadline", seconds(row.get("deadline")));
        row.put("resource", resource(row, records));
        if (task) {
            List<Map<String, Object>> sections = new ArrayList<>();
            for (Map<String, Object> section : Desk.rows(records, "office", "AssignmentAjax", "getSectionList",
                    "assignment_id", String.valueOf(row.get("id")))) {
                sections.add(0, read(new LinkedHashMap<>(section), records, accounts, false));
            }
            row.put("section_infos", sections);
            row.put("section_num", sections.size());
        }
        return row;
    }

    /**
     * A record's uploads (image_md, audio_md, enclosure_id: ids or mds of uploads, an enclosure also the id of a drive
     * entry) as resource {images, audios, enclosures}, a list only where there is one.
     */
    static Map<String, Object> resource(Map<String, Object> row, Records records) {
        Map<String, Object> resource = new LinkedHashMap<>();
        String[][] kinds = {{"images", "image_md"}, {"audios", "audio_md"}, {"enclosures", "enclosure_id"}};
        for (String[] kind : kinds) {
            List<Map<String, Object>> files = new ArrayList<>();
            for (String id : String.valueOf(row.getOrDefault(kind[1], "")).split(",")) {
                Map<String, Object> upload = id.trim().isEmpty() ? null : records.resource(id.trim());
                if (upload == null && !id.trim().isEmpty() && "enclosures".equals(kind[0])) {
                    List<Map<String, Object>> entry = records.rows("interface", "Directory", "getDirectoryDetail", "id", id.trim());
                    upload = entry.isEmpty() ? null : entry.get(0);
                }
                if (upload != null) {
                    files.add(upload);
                }
            }
            if (!files.isEmpty()) {
                resource.put(kind[0], files);
            }
        }
        return resource;
    }

    /** A deadline sent as text (2026-12-15 18:00, month and day maybe unpadded) in seconds; a number as it is. */
    private static long seconds(Object deadline) {
        String text = String.valueOf(deadline).trim();
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        for (String pattern : new String[] {"yyyy-M-d H:m", "yyyy-M-d"}) {
            try {
                return new java.text.SimpleDateFormat(pattern).parse(text).getTime() / 1000L;
            } catch (java.text.ParseException e) {
                // the next pattern
            }
        }
        return 0;
    }
}
