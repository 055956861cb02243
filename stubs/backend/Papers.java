/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file joins the exam paper routes (app exam, mod Ajax) where the
 * app reads a student's answers and the teacher's marks together with a paper's topics:
 *   - markUserPaperTopic keeps the mark as a record of its own (paper_id, topic_id, user_id);
 *   - getTopicListForPaper for a user_id gives each topic that user's paper_answer: the answer of
 *     the user's last submitAnswerForPaper of that paper, and the topic's last mark.
 * The records themselves are those of Records (addTopicForPaper, submitAnswerForPaper ...).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Papers {

    /** One topic's answer in the submitted answer list: a flat JSON object of string fields. */
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private Papers() {
    }

    private static boolean exam(BackendServer.Call call) {
        return "exam".equals(call.app) && "Ajax".equals(call.mod);
    }

    /** A mark is stored as a new record. */
    static void route(BackendServer.Call call) {
        if (exam(call) && "markUserPaperTopic".equals(call.act)) {
            call.act = "addPaperTopicMark";
        }
    }

    /** The topics Records listed, each with the asked user's paper_answer where there is one. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records) {
        String user = call.param("user_id");
        if (!exam(call) || !"getTopicListForPaper".equals(call.act) || user.isEmpty()
                || !(answer.get("data") instanceof List)) {
            return answer;
        }
        String paper = call.param("paper_id");
        Map<String, Map<String, Object>> given = new LinkedHashMap<>();
        for (Map<String, Object> sheet : rows(records, "getAnswerForPaperList", paper)) {
            if (user.equals(String.valueOf(sheet.get("create_uid"))) && given.isEmpty()) {
                Matcher topic = OBJECT.matcher(String.valueOf(sheet.get("answer")));
                while (topic.find()) {
                    Map<String, String> f = fields(topic.group());
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("topic_id", f.get("topic_id"));
                    one.put("paper_id", paper);
                    one.put("submit_answer", f.get("answer"));
                    one.put("resource_type", f.get("resource_type"));
                    one.put("resource_mds", f.get("resource_mds"));
                    given.put(f.get("topic_id"), one);
                }
            }
        }
        List<Map<String, Object>> marks = rows(records, "getPaperTopicMarkList", paper);
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Map<String, Object> topic : (List<Map<String, Object>>) answer.get("data")) {
            String id = String.valueOf(topic.get("id"));
            Map<String, Object> paperAnswer = new LinkedHashMap<>();
            paperAnswer.put("topic_id", id);
            paperAnswer.put("paper_id", paper);
            if (given.containsKey(id)) {
                paperAnswer.put("answer", given.get(id));
            }
            for (Map<String, Object> mark : marks) {
                if (id.equals(String.valueOf(mark.get("topic_id"))) && user.equals(String.valueOf(mark.get("user_id")))
                        && !paperAnswer.containsKey("mark")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("is_correct", mark.get("is_correct"));
                    m.put("content", mark.get("content"));
                    m.put("correct_percent", mark.get("correct_percent"));
                    paperAnswer.put("mark", m);
                }
            }
            Map<String, Object> copy = new LinkedHashMap<>(topic);
            if (paperAnswer.size() > 2) {
                copy.put("paper_answer", paperAnswer);
            }
            topics.add(copy);
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("data", topics);
        return out;
    }

    /** The exam records this list action reads for the paper, newest first. */
    private static List<Map<String, Object>> rows(Records records, String act, String paper) {
        return records.rows("exam", "Ajax", act, "paper_id", paper);
    }

    private static Map<String, String> fields(String object) {
        Map<String, String> f = new LinkedHashMap<>();
        Matcher m = FIELD.matcher(object);
        while (m.find()) {
            f.put(m.group(1), m.group(2));
        }
        return f;
    }
}
