/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the office workflow routes (app office, mod
 * WorkflowAppAjax) as the workflow screens read them. The records themselves are those of Records.
 */
package backend;

import java.util.Map;

final class Workflows {

    private Workflows() {
    }

    static void route(BackendServer.Call call) {
    }

    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me) {
        return answer;
    }
}
