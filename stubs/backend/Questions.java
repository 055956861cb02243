/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file keeps the answers of the Q&A routes (app interface, mod
 * Question) and works out what the server adds to a question:
 *   - answerQuestion stores an answer (question_id, content ...) as a record of its own;
 *   - getQuestionAnswer lists the answers of the question its id names;
 *   - acceptQuestionAnswer marks the answer accepted (acception 1) and its question so (status 1),
 *     and is refused (error_msg 已采纳, the text the app reads) where another answer of the
 *     question is accepted already;
 *   - a follow-up is kept apart from questions and answers: a question asked on an answer (create
 *     with closely_answer_id) or an answer sent on an answer's page (answerQuestion with
 *     continue_answer_flag 1 and parent_id: the answer it follows, or none for the answer of its
 *     writer on which the latest follow-up question before it was asked); getContinueAskDetail
 *     lists the answer (question_id, answer_id), then its follow-ups in the order sent, each with
 *     its writer, format_ctime and obj_type_id (702 an answer, 701 a question);
 *   - questions and answers carry their writer (user_id and user) and when they were written (format_ctime, MM-dd HH:mm); a question carries its answer
 *     count (answer_nr), an answer its count of follow-up questions (closely_question_nr), its likes
 *     (agree_nr: interface/Action addSupport of type 2 on it) and whether the caller liked it (is_agree 1, else 0);
 *   - getDomainList lists the questions of its target_id, those of a homework item (section_id) asked on it (their
 *     target_sub_id), each with isSelf 1 where the caller asked it; getQuestionListForGroup those asked in a class (type 2, its class id as id: a question's class_id),
 *     page by page, the last asked first;
 *   - getQuestionList of a domain (9: the home-school consultation) lists that domain's questions, with a user_id
 *     (a consultant) only those put to that user (to_user_ids), and with type 1 only the caller's own;
 *   - a report (interface/User report: type, target_id and the reason as content) is kept as a record
 *     of its own; the reasons offered (getReportReasons) are the data file's [interface/User/reportreason].
 * The records themselves are those of Records (create, getQuestionList, getQuestionDetail ...).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Questions {

    private Questions() {
    }

    private static boolean questions(BackendServer.Call call) {
        return "interface".equals(call.app) && "Question".equals(call.mod);
    }

    /** An answer is stored as a new record, a follow-up (or a report) as one of its own; accepting one sets its acception. */
    static void route(BackendServer.Call call) {
        if (questions(call) && ("create".equals(call.act) && !call.param("closely_answer_id").isEmpty()
                || "answerQuestion".equals(call.act) && "1".equals(call.param("continue_answer_flag")))) {
            call.act = "addContinueAsk";
        } else if (questions(call) && "answerQuestion".equals(call.act)) {
            call.act = "addQuestionAnswer";
        } else if ("interface".equals(call.app) && "User".equals(call.mod) && "report".equals(call.act)) {
            call.act = "addReport";
        } else if (questions(call) && "getDomainList".equals(call.act) && call.params.containsKey("section_id")) {
            call.params.put("target_sub_id", call.params.remove("section_id")); // a homework item's questions
        } else if (questions(call) && "acceptQuestionAnswer".equals(call.act)) {
            call.act = "setQuestionAnswer";
            call.params.put("id", call.param("answer_id"));
            call.params.put("acception", "1");
        }
    }

    /** The refusal of an accept where another answer of the question is accepted already, else null. */
    static Map<String, Object> refusal(BackendServer.Call call, Records records) {
        if (questions(call) && "acceptQuestionAnswer".equals(call.act)) {
            for (Map<String, Object> one : answers(records)) {
                if (call.param("question_id").equals(String.valueOf(one.get("question_id"))) && "1".equals(String.valueOf(one.get("acception")))
                        && !call.param("answer_id").equals(String.valueOf(one.get("id")))) {
                    return Wire.answer(Accounts.FAILED, "已采纳");
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts,
            Map<String, Object> me) {
        if (!questions(call)) {
            return answer;
        }
        List<Map<String, Object>> answers = answers(records);
        if ("setQuestionAnswer".equals(call.act) && call.params.containsKey("question_id")) {
            BackendServer.Call accepted = new BackendServer.Call();
            accepted.app = call.app;
            accepted.mod = call.mod;
            accepted.act = "setQuestion";
            accepted.params.put("id", call.param("question_id"));
            accepted.params.put("status", "1");
            records.handle(accepted, null);
            return answer;
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        if ("getQuestionListForGroup".equals(call.act)) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : records.rows("interface", "Question", "getQuestionList")) {
                if ("2".equals(call.param("type")) && call.param("id").equals(String.valueOf(question.get("class_id")))) {
                    rows.add(counted(question, answers, accounts));
                }
            }
            return Courses.page(call, Wire.answer(Accounts.OK, ""), "data", rows);
        }
        if ("getQuestionList".equals(call.act) && !call.param("domain").matches("0?")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            String to = call.param("user_id");
            for (Map<String, Object> question : records.rows("interface", "Question", "getQuestionList")) {
                if (call.param("domain").equals(String.valueOf(question.get("domain")))
                        && (to.matches("0?") || List.of(String.valueOf(question.get("to_user_ids")).split(",")).contains(to))
                        && (!"1".equals(call.param("type")) || !Blogs.mine(List.of(question), me).isEmpty())) {
                    rows.add(counted(question, answers, accounts));
                }
            }
            return Courses.page(call, Wire.answer(Accounts.OK, ""), "data", rows);
        }
        if ("getQuestionAnswer".equals(call.act)) {
            List<Map<String, Object>> followUps = records.rows("interface", "Question", "getContinueAskList");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> one : answers) {
                if (call.param("id").equals(String.valueOf(one.get("question_id")))) {
                    Map<String, Object> row = withWriter(one, accounts);
                    int asked = 0;
                    for (Map<String, Object> followUp : followUps) {
                        asked += followUp.containsKey("closely_answer_id") && follows(followUp, one, followUps, answers) ? 1 : 0;
                    }
                    row.put("closely_question_nr", asked);
                    List<Map<String, Object>> likes = Blogs.supports(records, "2", one.get("id"));
                    row.put("agree_nr", likes.size());
                    row.put("is_agree", Blogs.mine(likes, me).isEmpty() ? 0 : 1);
                    rows.add(row);
                }
            }
            out.put("data", rows);
            out.put("count", rows.size());
        } else if ("getContinueAskDetail".equals(call.act)) {
            List<Map<String, Object>> thread = new ArrayList<>();
            for (Map<String, Object> one : answers) {
                if (call.param("answer_id").equals(String.valueOf(one.get("id")))) {
                    thread.add(one);
                }
            }
            List<Map<String, Object>> followUps = records.rows("interface", "Question", "getContinueAskList");
            Collections.reverse(followUps);
            for (Map<String, Object> one : followUps) {
                if (!thread.isEmpty() && follows(one, thread.get(0), followUps, answers)) {
                    thread.add(one);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> one : thread) {
                Map<String, Object> row = withWriter(one, accounts);
                row.put("obj_type_id", one.containsKey("closely_answer_id") ? 701 : 702);
                rows.add(row);
            }
            out.put("data", rows);
            out.put("count", rows.size());
        } else if (answer.get("data") instanceof Map) {
            out.put("data", counted((Map<String, Object>) answer.get("data"), answers, accounts));
        } else if (answer.get("data") instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) answer.get("data")) {
                Object listed = row instanceof Map ? counted((Map<String, Object>) row, answers, accounts) : row;
                if (listed instanceof Map && "getDomainList".equals(call.act)) { // the caller's own question
                    ((Map<String, Object>) listed).put("isSelf", Blogs.mine(List.of((Map<String, Object>) row), me).size());
                }
                rows.add(listed);
            }
            out.put("data", rows);
        }
        return out;
    }

    /** All stored answers (the records that name a question). */
    private static List<Map<String, Object>> answers(Records records) {
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> row : records.rows("interface", "Question", "getQuestionAnswerList")) {
            if (row.containsKey("question_id")) {
                answers.add(row);
            }
        }
        return answers;
    }

    /**
     * Whether a follow-up (of followUps, in the order sent) is on this answer's page: a question asked on it, or an
     * answer of its question whose parent_id names it or a follow-up on it (none: the answer of the writer on which
     * the latest follow-up question before it was asked, else any answer of the writer).
     */
    private static boolean follows(Map<String, Object> one, Map<String, Object> answer, List<Map<String, Object>> followUps,
            List<Map<String, Object>> answers) {
        if (one.containsKey("closely_answer_id")) {
            return String.valueOf(answer.get("id")).equals(String.valueOf(one.get("closely_answer_id")));
        }
        String parent = String.valueOf(one.getOrDefault("parent_id", "0"));
        if (!String.valueOf(answer.get("question_id")).equals(String.valueOf(one.get("question_id")))) {
            return false;
        }
        if (parent.equals("0")) {
            Object asked = null;
            for (int i = 0; i < followUps.indexOf(one); i++) {
                for (Map<String, Object> mine : answers) {
                    if (String.valueOf(mine.get("create_uid")).equals(String.valueOf(one.get("create_uid")))
                            && String.valueOf(mine.get("question_id")).equals(String.valueOf(one.get("question_id")))
                            && followUps.get(i).containsKey("closely_answer_id") && follows(followUps.get(i), mine, followUps, answers)) {
                        asked = mine.get("id");
                    }
                }
            }
            return asked == null ? String.valueOf(answer.get("create_uid")).equals(String.valueOf(one.get("create_uid")))
                    : String.valueOf(answer.get("id")).equals(String.valueOf(asked));
        }
        for (Map<String, Object> other : followUps) {
            if (parent.equals(String.valueOf(other.get("id")))) {
                return follows(other, answer, followUps, answers);
            }
        }
        return parent.equals(String.valueOf(answer.get("id")));
    }

    /** A copy of the question with its writer and the number of its answers. */
    private static Map<String, Object> counted(Map<String, Object> question, List<Map<String, Object>> answers, Accounts accounts) {
        Map<String, Object> copy = withWriter(question, accounts);
        int count = 0;
        for (Map<String, Object> one : answers) {
            count += String.valueOf(question.get("id")).equals(String.valueOf(one.get("question_id"))) ? 1 : 0;
        }
        copy.put("answer_nr", String.valueOf(count));
        return copy;
    }

    private static Map<String, Object> withWriter(Map<String, Object> record, Accounts accounts) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.put("format_ctime", Desk.time(record.get("create_time"), "MM-dd HH:mm"));
        Map<String, Object> user = accounts.byUid(record.get("create_uid"));
        if (user != null) {
            copy.put("user_id", user.get("uid"));
            copy.put("user", new LinkedHashMap<>(user));
        }
        return copy;
    }
}
