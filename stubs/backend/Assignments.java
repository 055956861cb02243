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
 * oldest first, as section_infos, and a segment listed counts its sub-tasks as child_assignment_nr. A completion (complete, naming its
 * item by section_item_id) keeps its note and uploads beside the item's own text and uploads
 * (complete_note, complete_image_md, complete_audio_md, complete_enclosures).
 * A stage's message in the task assistant's feed (getAssignmentMsgList, see Feeds) names its task as id and
 * itself as section_id, with the task's urgency_level by name (0 一般, 1 紧急, 10 非常紧急), its page
 * (webapp_detail_url, /webapp/task/detail?id= on the stand-in's address, as the pending items give it) and
 * the stage's state as status_tip and business_status (待处理 0 while it waits, else 已处理 1, as the pending items word it).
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

    private Assignments() {
    }

    private static boolean tasks(BackendServer.Call call) {
        return "office".equals(call.app) && "AssignmentAjax".equals(call.mod);
    }

    static void route(BackendServer.Call call) {
        if (tasks(call) && "create".equals(call.act)) {
            call.act = "createAssignment";
        } else if (tasks(call) && "complete".equals(call.act)) {
            for (String[] field : new String[][] {{"description", "complete_note"}, {"image_md", "complete_image_md"},
                    {"audio_md", "complete_audio_md"}, {"enclosure_id", "complete_enclosures"}}) {
                if (call.params.containsKey(field[0])) {
                    call.params.put(field[1], call.params.remove(field[0]));
                }
            }
        }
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
                        msg.put("status_tip", Pending.waiting(stage) ? "待处理" : "已处理");
                        msg.put("business_status", Pending.waiting(stage) ? 0 : 1);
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
