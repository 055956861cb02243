/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file keeps the answers of the Q&A routes (app interface, mod
 * Question) and works out what the server adds to a question:
 *   - answerQuestion stores an answer (question_id, content ...) as a record of its own;
 *   - getQuestionAnswer lists the answers of the question its id names;
 *   - acceptQuestionAnswer marks the answer accepted (acception 1) and its question so (status 1);
 *   - questions and answers carry their writer (user_id and user); a question carries its answer
 *     count (answer_nr).
 * The records themselves are those of Records (create, getQuestionList, getQuestionDetail ...).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Questions {

    private Questions() {
    }

    private static boolean questions(BackendServer.Call call) {
        return "interface".equals(call.app) && "Question".equals(call.mod);
    }

    /** An answer is stored as a new record; accepting one sets its acception. */
    static void route(BackendServer.Call call) {
        if (questions(call) && "answerQuestion".equals(call.act)) {
            call.act = "addQuestionAnswer";
        } else if (questions(call) && "acceptQuestionAnswer".equals(call.act)) {
            call.act = "setQuestionAnswer";
            call.params.put("id", call.param("answer_id"));
            call.params.put("acception", "1");
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts) {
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
        if ("getQuestionAnswer".equals(call.act)) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> one : answers) {
                if (call.param("id").equals(String.valueOf(one.get("question_id")))) {
                    rows.add(withWriter(one, accounts));
                }
            }
            out.put("data", rows);
            out.put("count", rows.size());
        } else if (answer.get("data") instanceof Map) {
            out.put("data", counted((Map<String, Object>) answer.get("data"), answers, accounts));
        } else if (answer.get("data") instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) answer.get("data")) {
                rows.add(row instanceof Map ? counted((Map<String, Object>) row, answers, accounts) : row);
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
        Map<String, Object> user = accounts.byUid(record.get("create_uid"));
        if (user != null) {
            copy.put("user_id", user.get("uid"));
            copy.put("user", new LinkedHashMap<>(user));
        }
        return copy;
    }
}
