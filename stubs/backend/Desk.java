/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file hands the office desk routes (materials, notices, tasks,
 * workflows, home-school messages, consultation, news, visitors, pending items, parent activities
 * ...) to the files that shape them, and holds what they share: reading other records of the
 * stand-in and the user fields the office beans read.
 * The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Desk {

    private Desk() {
    }

    /** Points the call at the records it reads or writes, before Records handles it. */
    static void route(BackendServer.Call call, Records records, Map<String, Object> me) {
        Notices.route(call);
        Assignments.route(call, records, me);
        Curricula.route(call);
        Workflows.route(call);
        Visitors.route(call);
        ParentActs.route(call);
    }

    /** The answer Records gave to the call, in the form the office desk screens read. */
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me, String baseUrl) {
        Map<String, Object> pending = Pending.answer(call, records, accounts, me, baseUrl);
        if (pending != null) {
            return pending;
        }
        answer = Materials.shape(call, answer, records, accounts, baseUrl);
        answer = Notices.shape(call, answer, records, accounts, baseUrl);
        answer = Assignments.shape(call, answer, records, accounts, baseUrl);
        answer = Messages.shape(call, answer, me);
        answer = Consults.shape(call, answer, records, accounts, me);
        answer = Schedules.shape(call, answer, records, accounts, me);
        answer = Curricula.shape(call, answer, records, accounts, me);
        answer = News.shape(call, answer, records, accounts, me, baseUrl);
        answer = Visitors.shape(call, answer, records, accounts, me, baseUrl);
        answer = ParentActs.shape(call, answer, records, accounts, me, baseUrl);
        return Workflows.shape(call, answer, accounts, me, baseUrl);
    }

    /** The rows that the read action act of app/mod lists, with these parameters (name, value ...). */
    static List<Map<String, Object>> rows(Records records, String app, String mod, String act, String... params) {
        return records.rows(app, mod, act, params);
    }

    /** The user fields (uid, name, logo) of the account uid, or an empty object. */
    static Map<String, Object> user(Accounts accounts, Object uid) {
        Map<String, Object> user = new LinkedHashMap<>();
        Map<String, Object> account = uid == null ? null : accounts.byUid(uid);
        if (account != null) {
            user.put("uid", account.get("uid"));
            user.put("name", account.get("name"));
            user.put("logo", account.get("logo"));
        }
        return user;
    }

    /** The stored time (seconds) in this pattern, as the office beans' format_* fields show it. */
    static String time(Object seconds, String pattern) {
        long s = seconds instanceof Number ? ((Number) seconds).longValue() : System.currentTimeMillis() / 1000L;
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.ROOT).format(new java.util.Date(s * 1000L));
    }

    /** Applies f to the answer's data, one object or each row of a list. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> each(Map<String, Object> answer, java.util.function.Function<Map<String, Object>, Map<String, Object>> f) {
        Object data = answer.get("data");
        if (data instanceof Map) {
            answer.put("data", f.apply(new LinkedHashMap<>((Map<String, Object>) data)));
        } else if (data instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) data) {
                rows.add(row instanceof Map ? f.apply(new LinkedHashMap<>((Map<String, Object>) row)) : row);
            }
            answer.put("data", rows);
        }
        return answer;
    }
}
