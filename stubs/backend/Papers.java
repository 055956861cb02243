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
 *     (interface/Exam addWrongTopic; deleteWrongTopic drops the caller's entry of its topic_id);
 *   - each topic carries its answer (the data file's, written as the app sends an answer) and, as show_answer, that answer
 *     as the paper screens show it;
 *   - getUserTopicListForPaper gives a user's results on the paper: those topics, each also with the answer and its
 *     mark's is_correct as user_answer (a choice or judgement the teacher did not mark: 1 when the answer is the topic's,
 *     else 2), finish_flag and, once handed in, finish_info (rank: the place of the user's
 *     last hand-in among the paper's users' last hand-ins; format_cost: the cost sent with it, summed; format_ctime;
 *     correct_percent: the share of the topics marked right);
 *   - getPaperRank lists, in the order of that rank, the finish_info of each user who handed the paper in, with the
 *     user's uid, name and logo (corrent_percent, as the app spells it, for correct_percent).
 * A task sheet's practice section picked from the question bank (addSection, type 6, its topics' ids as resource_ids)
 * gets a paper of its own whose topics are copies of those of the data file's question bank (exam/Ajax systemtopic,
 * with their answers; getSystemTopicList lists them by stage, grade, subject and kind; it and getMyTopicList, the caller's own topics, keep
 * those whose content holds a search's kw, as topics carry no name); interface/Exam getInfoByIds gives the bank's topics
 * its ids name (id: "1,2"), in that order, each with its kind's name as type and its answer as show_answer.
 * The records themselves are those of Records (addTopicForPaper, submitAnswerForPaper ...).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    static final Map<String, String> KINDS = Map.of("1", "单选题", "2", "多选题", "3", "判断题", "4", "填空题", "5", "简答题");
    /** The kinds whose answer is marked by the topic's own answer where the teacher gave no mark (choices, judgements). */
    private static final List<String> OBJECTIVE = List.of("1", "2", "3");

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
                            "option", String.valueOf(topic.get("option")), "content", String.valueOf(topic.get("content")),
                            "answer", String.valueOf(topic.getOrDefault("answer", ""))), me);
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
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts, Map<String, Object> me) {
        String user = call.param("user_id");
        if (exam(call) && Arrays.asList("getSystemTopicList", "getMyTopicList").contains(call.act) && !call.param("kw").isEmpty()) {
            BackendServer.Call every = Records.call(call.app, call.mod, call.act);
            every.params.putAll(call.params);
            every.params.remove("num");
            List<Map<String, Object>> held = new ArrayList<>();
            for (Map<String, Object> topic : (List<Map<String, Object>>) records.handle(every, me).get("data")) {
                if (String.valueOf(topic.get("content")).contains(call.param("kw"))) {
                    held.add(topic);
                }
            }
            return Courses.page(call, new LinkedHashMap<>(answer), "data", held);
        }
        if ("interface".equals(call.app) && "Exam".equals(call.mod) && "getInfoByIds".equals(call.act)) {
            List<Map<String, Object>> named = new ArrayList<>();
            for (String id : call.param("id").split(",")) {
                Map<String, Object> topic = Tasks.Sheets.byId(records.rows("exam", "Ajax", "getSystemTopicList"), id.trim());
                if (topic != null) {
                    named.add(described(topic));
                }
            }
            Map<String, Object> out = Wire.answer(Accounts.OK, "");
            out.put("data", named);
            return out;
        }
        if (exam(call) && "getUserTopicListForPaper".equals(call.act)) {
            return results(call.param("paper_id"), user, records, me);
        }
        if (exam(call) && "getPaperRank".equals(call.act)) {
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (String uid : lastHandIns(call.param("paper_id"), records).keySet()) {
                Map<String, Object> info = (Map<String, Object>) results(call.param("paper_id"), uid, records, me).get("finish_info");
                Map<String, Object> account = accounts.byUid(uid);
                Map<String, Object> rank = new LinkedHashMap<>();
                rank.put("rank", info.get("rank"));
                rank.put("uid", Integer.parseInt(uid));
                rank.put("name", account == null ? "" : account.get("name"));
                rank.put("logo", account == null ? "" : account.get("logo"));
                rank.put("format_cost", info.get("format_cost"));
                rank.put("corrent_percent", info.get("correct_percent"));
                ranks.add(rank);
            }
            Map<String, Object> out = new LinkedHashMap<>(answer);
            out.put("data", ranks);
            return out;
        }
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
            Map<String, Object> copy = described(topic);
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
     * A user's results on a paper: the topics as getTopicListForPaper gives them for the user, each also with the answer
     * as user_answer (with its mark's is_correct, or for a choice or judgement left unmarked whether it is the topic's
     * answer, and the topic's answer as right_answer); finish_flag 1 once the user
     * handed the paper in, and then finish_info of that user's last hand-in: rank (its place among each user's last
     * hand-in of the paper, the first one 1), format_cost (the seconds of the cost sent with it, "topic|seconds,...", as
     * mm:ss), format_ctime (MM-dd HH:mm) and correct_percent (the share of the paper's topics marked right, is_correct 1).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> results(String paper, String user, Records records, Map<String, Object> me) {
        BackendServer.Call listing = Records.call("exam", "Ajax", "getTopicListForPaper", "paper_id", paper, "user_id", user);
        Map<String, Object> out = shape(listing, records.handle(listing, me), records, null, me);
        List<Map<String, Object>> topics = (List<Map<String, Object>>) out.get("data");
        int right = 0;
        for (Map<String, Object> topic : topics) {
            Map<String, Object> paperAnswer = (Map<String, Object>) topic.getOrDefault("paper_answer", Map.of());
            Map<String, Object> mark = (Map<String, Object>) paperAnswer.getOrDefault("mark", Map.of());
            Map<String, Object> userAnswer = new LinkedHashMap<>((Map<String, Object>) paperAnswer.getOrDefault("answer", Map.of()));
            Object correct = mark.get("is_correct");
            String given = String.valueOf(userAnswer.getOrDefault("submit_answer", ""));
            if (correct == null && OBJECTIVE.contains(String.valueOf(topic.get("stype_id"))) && !given.isEmpty() && topic.get("answer") != null) {
                correct = given.equals(String.valueOf(topic.get("answer"))) ? "1" : "2"; // a choice or judgement the teacher left unmarked
            }
            userAnswer.put("is_correct", correct);
            userAnswer.put("right_answer", topic.get("answer"));
            topic.put("user_answer", userAnswer);
            right += "1".equals(String.valueOf(correct)) ? 1 : 0;
        }
        Map<String, Map<String, Object>> last = lastHandIns(paper, records);
        Map<String, Object> mine = last.get(user);
        out.put("finish_flag", mine == null ? 0 : 1);
        if (mine != null) {
            double seconds = 0;
            for (String cost : String.valueOf(mine.get("cost")).split(",")) {
                seconds += cost.contains("|") ? Double.parseDouble(cost.substring(cost.indexOf('|') + 1)) : 0;
            }
            long s = Math.round(seconds);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("rank", new ArrayList<>(last.keySet()).indexOf(user) + 1);
            info.put("format_cost", String.format("%02d:%02d", s / 60, s % 60));
            info.put("format_ctime", Desk.time(mine.get("create_time"), "MM-dd HH:mm"));
            info.put("correct_percent", topics.isEmpty() ? 0 : Math.round(100f * right / topics.size()));
            out.put("finish_info", info);
        }
        return out;
    }

    /** Each user's last hand-in of the paper by the user's id, in the order of their rank (the earliest one first). */
    private static Map<String, Map<String, Object>> lastHandIns(String paper, Records records) {
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        for (Map<String, Object> sheet : rows(records, "getAnswerForPaperList", paper)) {
            last.putIfAbsent(String.valueOf(sheet.get("create_uid")), sheet);
        }
        List<String> users = new ArrayList<>(last.keySet());
        Collections.reverse(users);
        Map<String, Map<String, Object>> ranked = new LinkedHashMap<>();
        for (String user : users) {
            ranked.put(user, last.get(user));
        }
        return ranked;
    }

    /** A copy of the topic with its kind's name as type and its correct answer as the paper screens show it (【正确答案】) as show_answer. */
    private static Map<String, Object> described(Map<String, Object> topic) {
        Map<String, Object> copy = new LinkedHashMap<>(topic);
        if (KINDS.containsKey(String.valueOf(topic.get("stype_id")))) {
            copy.put("type", KINDS.get(String.valueOf(topic.get("stype_id"))));
        }
        if (topic.get("answer") != null) {
            copy.put("show_answer", shown(String.valueOf(topic.get("stype_id")), String.valueOf(topic.get("answer"))));
        }
        return copy;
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
