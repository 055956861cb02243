/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the timetable adjustment routes (app interface,
 * mod Curriculum): a swap or substitute request (adjustCurriculum, its lessons sent as
 * curriculum_targets "myLesson,targetLesson,teacher,subject,building,room|...") is kept as a
 * curriculum adjustment, listed by getAdjustCurriculumList and read back by getCurriculumAdjust
 * with its session_id (its own id), the
 * writer and the teacher asked, its status 0 and its reason as approval_info. One lesson of the
 * week timetable (getCurriculumDetail) is the school's, seeded in the data file with the
 * manage_flag and attendance_flag the lesson screen reads beside it. A parent's week timetable
 * (getWeekCurriculum) is that of one of their children, named by child_user_id; another is refused.
 * The records themselves are those of Records.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Curricula {

    private Curricula() {
    }

    private static boolean curriculum(BackendServer.Call call) {
        return "interface".equals(call.app) && "Curriculum".equals(call.mod);
    }

    static void route(BackendServer.Call call) {
        if (curriculum(call) && "adjustCurriculum".equals(call.act)) {
            call.act = "addCurriculumAdjust";
        } else if (curriculum(call) && "getAdjustCurriculumList".equals(call.act)) {
            call.act = "getCurriculumAdjustList";
        } else if (curriculum(call) && "getCurriculumDetail".equals(call.act)) {
            call.act = "getCurriculumLessonDetail";
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Accounts accounts, Map<String, Object> me) {
        if (curriculum(call) && "getWeekCurriculum".equals(call.act) && me != null && "3".equals(String.valueOf(me.get("type")))) {
            for (Map<String, Object> child : accounts.childrenOf(me.get("uid"))) {
                if (String.valueOf(child.get("uid")).equals(call.param("child_user_id"))) {
                    return answer; // the child's class timetable, the school's week
                }
            }
            return Wire.answer(Accounts.FAILED, "请选择孩子");
        }
        if (!curriculum(call) || !(answer.get("data") instanceof Map)) {
            return answer;
        }
        Map<String, Object> data = (Map<String, Object>) answer.get("data");
        if ("addCurriculumAdjust".equals(call.act)) {
            String[] lesson = call.param("curriculum_targets").split("\\|")[0].split(",");
            Map<String, Object> writer = Desk.user(accounts, data.get("create_uid"));
            Map<String, Object> asked = Desk.user(accounts, lesson.length > 2 ? lesson[2] : null);
            Map<String, Object> approval = new LinkedHashMap<>();
            approval.put("content", data.get("content"));
            data.put("session_id", data.get("id"));
            data.put("status", 0);
            data.put("send_teacher_name", writer.get("name"));
            data.put("send_user_logo", writer.get("logo"));
            data.put("recv_teacher_name", asked.get("name"));
            data.put("format_ctime", Desk.time(data.get("create_time"), "MM-dd HH:mm"));
            data.put("approval_info", approval);
        } else if ("getCurriculumLessonDetail".equals(call.act)) {
            answer.put("manage_flag", data.getOrDefault("manage_flag", 0));
            answer.put("attendance_flag", data.getOrDefault("attendance_flag", 0));
        }
        return answer;
    }
}
