/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the teaching course routes (app course, mod
 * TeachCourseAjax) where the app reads them differently from a plain record: a course is sent with
 * its grades and subjects as "gradeId-subjectId|..." (grade_subject) and read back as the links
 * object {grade_subject_link: [{grade_data: {id}, subject_data: [{id} ...]} ...]}; the teach_course_id
 * that createTeachCourse sends names the course it is cloned from ("0": none), which is no field of
 * the new course, so it is not stored (the stand-in copies no content of a cloned course).
 * The records themselves are those of Records (createTeachCourse, getCourseList, getCourseDetail ...).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Courses {

    private Courses() {
    }

    private static boolean courses(BackendServer.Call call) {
        return "course".equals(call.app) && "TeachCourseAjax".equals(call.mod);
    }

    /** Drops the clone source of a new course, so that the course's own id names it. */
    static void route(BackendServer.Call call) {
        if (courses(call) && "createTeachCourse".equals(call.act)) {
            call.params.remove("teach_course_id");
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer) {
        if (!courses(call)) {
            return answer;
        }
        Object data = answer.get("data");
        if (data instanceof Map) {
            answer.put("data", withLinks((Map<String, Object>) data));
        } else if (data instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) data) {
                rows.add(row instanceof Map ? withLinks((Map<String, Object>) row) : row);
            }
            answer.put("data", rows);
        }
        return answer;
    }

    /** A copy of the course whose grade_subject text is the links object. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withLinks(Map<String, Object> course) {
        if (!(course.get("grade_subject") instanceof String)) {
            return course;
        }
        Map<String, Map<String, Object>> byGrade = new LinkedHashMap<>();
        for (String pair : ((String) course.get("grade_subject")).split("\\|")) {
            String[] ids = pair.split("-");
            if (ids.length != 2) {
                continue;
            }
            Map<String, Object> link = byGrade.computeIfAbsent(ids[0], g -> {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("grade_data", Map.of("id", Long.valueOf(g)));
                l.put("subject_data", new ArrayList<Object>());
                return l;
            });
            ((List<Object>) link.get("subject_data")).add(Map.of("id", Long.valueOf(ids[1])));
        }
        Map<String, Object> copy = new LinkedHashMap<>(course);
        copy.put("grade_subject", Map.of("grade_subject_link", new ArrayList<>(byGrade.values())));
        return copy;
    }
}
