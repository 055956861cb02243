/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file joins the exam paper routes (app exam, mod Ajax) where the
 * app reads a student's answers and the teacher's marks together with a paper's topics:
 *   - markUserPaperTopic keeps the mark as a record of its own (paper_id, topic_id, user_id);
 *   - getTopicListForPaper for a user_id gives each topic that user's paper_answer: the answer of
 *     the user's last submitAnswerForPaper of that paper (with show_answer, the answer as the paper
 *     screens show it: a choice's letters, 正确/错误, or the text), and the topic's last mark (with
 *     the resource_type and resource_mds it was sent with);
 *   - each topic carries its kind's name as type (by stype_id: 1 单选题 ... 5 简答题), is_collect 0
 *     (the app collects no topics) and is_add_wrong 1 while it is in the caller's wrong topics
 *     (interface/Exam addWrongTopic; deleteWrongTopic drops the caller's entry of its topic_id).
 * A task sheet's practice section picked from the question bank (addSection, type 6, its topics' ids as resource_ids)
 * gets a paper of its own whose topics are copies of those of the data file's question bank (exam/Ajax systemtopic,
 * which getSystemTopicList lists by stage, grade, subject and kind).
 * The records themselves are those of Records (addTopicForPaper, submitAnswerForPaper ...).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Papers {

    /** One topic's answer in the submitted answer list: a flat JSON object of string fields. */
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    /** The names of the topic kinds (stype_id), as the answer sheet heads them. */
    private static final Map<String, String> KINDS = Map.of("1", "单选题", "2", "多选题", "3", "判断题", "4", "填空题", "5", "简答题");

    private Papers() {
    }

    private static boolean exam(BackendServer.Call call) {
        return "exam".equals(call.app) && "Ajax".equals(call.mod);
    }

    /**
     * A mark is stored as a new record; a wrong topic is dropped by the caller's entry of it; a sheet's practice section
     * (interface/Teaching addSection, type 6) that names the question bank's topics it was picked from (resource_ids)
     * and no paper gets a paper of copies of them, which it names as its resource_id.
     */
    static void route(BackendServer.Call call, Records records, Map<String, Object> me) {
        if ("interface".equals(call.app) && "Teaching".equals(call.mod) && "addSection".equals(call.act) && "6".equals(call.param("type"))
                && !call.param("resource_ids").isEmpty() && Arrays.asList("", "0").contains(call.param("resource_id"))) {
            call.params.put("resource_id", paperOf(call.param("resource_ids").split(","), call.param("title"), records, me));
        }
        if (exam(call) && "markUserPaperTopic".equals(call.act)) {
            call.act = "addPaperTopicMark";
        }
        if ("interface".equals(call.app) && "Exam".equals(call.mod) && "deleteWrongTopic".equals(call.act)) {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> wrong : wrongTopics(records, me)) {
                if (call.param("topic_id").equals(String.valueOf(wrong.get("topic_id")))) {
                    ids.add(String.valueOf(wrong.get("id")));
                }
            }
            call.params.remove("topic_id");
            call.params.put("id", String.join(",", ids));
        }
    }

    /**
     * A new paper (kept as a record of exam/Paper, which gives it its id) of copies of these question bank topics
     * (exam/Ajax systemtopic), added last to first so that the paper lists them in this order; its id.
     */
    private static String paperOf(String[] topicIds, String name, Records records, Map<String, Object> me) {
        String paper = String.valueOf(records.handle(Records.call("exam", "Paper", "createPaper", "name", name, "topic_ids", String.join(",", topicIds)), me).get("id"));
        List<Map<String, Object>> bank = records.rows("exam", "Ajax", "getSystemTopicList");
        for (int i = topicIds.length - 1; i >= 0; i--) {
            for (Map<String, Object> topic : bank) {
                if (topicIds[i].trim().equals(String.valueOf(topic.get("id")))) {
                    records.handle(Records.call("exam", "Ajax", "addTopicForPaper", "paper_id", paper, "stype_id", String.valueOf(topic.get("stype_id")),
                            "option", String.valueOf(topic.get("option")), "content", String.valueOf(topic.get("content"))), me);
                }
            }
        }
        return paper;
    }

    /** The caller's wrong topics (addWrongTopic). */
    private static List<Map<String, Object>> wrongTopics(Records records, Map<String, Object> me) {
        return Blogs.mine(records.rows("interface", "Exam", "getWrongTopicList"), me);
    }

    /** The topics Records listed with their kind and flags, each with the asked user's paper_answer where there is one. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Map<String, Object> me) {
        String user = call.param("user_id");
        if (!exam(call) || !"getTopicListForPaper".equals(call.act) || !(answer.get("data") instanceof List)) {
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
        List<String> wrong = new ArrayList<>();
        for (Map<String, Object> entry : wrongTopics(records, me)) {
            wrong.add(String.valueOf(entry.get("topic_id")));
        }
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Map<String, Object> topic : (List<Map<String, Object>>) answer.get("data")) {
            String id = String.valueOf(topic.get("id"));
            Map<String, Object> paperAnswer = new LinkedHashMap<>();
            paperAnswer.put("topic_id", id);
            paperAnswer.put("paper_id", paper);
            if (given.containsKey(id)) {
                Map<String, Object> one = new LinkedHashMap<>(given.get(id));
                one.put("show_answer", shown(String.valueOf(topic.get("stype_id")), (String) one.get("submit_answer")));
                paperAnswer.put("answer", one);
            }
            for (Map<String, Object> mark : marks) {
                if (id.equals(String.valueOf(mark.get("topic_id"))) && user.equals(String.valueOf(mark.get("user_id")))
                        && !paperAnswer.containsKey("mark")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("is_correct", mark.get("is_correct"));
                    m.put("content", mark.get("content"));
                    m.put("correct_percent", mark.get("correct_percent"));
                    m.put("resource_type", mark.get("resource_type"));
                    m.put("resource_mds", mark.get("resource_mds"));
                    paperAnswer.put("mark", m);
                }
            }
            Map<String, Object> copy = new LinkedHashMap<>(topic);
            if (KINDS.containsKey(String.valueOf(topic.get("stype_id")))) {
                copy.put("type", KINDS.get(String.valueOf(topic.get("stype_id"))));
            }
            copy.put("is_collect", 0);
            copy.put("is_add_wrong", wrong.contains(id) ? 1 : 0);
            if (paperAnswer.size() > 2) {
                copy.put("paper_answer", paperAnswer);
            }
            topics.add(copy);
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("data", topics);
        return out;
    }

    /**
     * A submitted answer as the paper screens show it: a choice's option numbers ("2|4") as their letters ("B,D"),
     * none when nothing was answered, a true-or-false answer 1 as 正确 and any other as 错误, other kinds as they were written.
     */
    private static String shown(String kind, String submitted) {
        if (submitted == null || submitted.isEmpty()) {
            return "";
        }
        if ("3".equals(kind)) {
            return "1".equals(submitted) ? "正确" : "错误";
        }
        if (!"1".equals(kind) && !"2".equals(kind)) {
            return submitted;
        }
        StringBuilder letters = new StringBuilder();
        for (String option : submitted.split("\\|")) {
            if (option.trim().matches("\\d+")) {
                letters.append(letters.length() > 0 ? "," : "").append((char) ('A' + Integer.parseInt(option.trim()) - 1));
            }
        }
        return letters.toString();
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
