/*
 * Builds request parameters from the fragment's arguments: task_id and link_id, each "0" when
 * absent, are combined with the session token, the caller's v and domainName, and fixed values.
 */
package unnamed;

import android.os.BaseBundle;

import java.util.Map;

/**
 * 备注：domain_list接口专用fragment
 */

public class DomainListFragment extends BaseFragment2 {

    public DomainListFragment() {
        // Retaining the instance keeps the fragment and its arguments across activity recreation.
        setRetainInstance(true);
    }

    @Override
    public Map<String, String> getDomainParams(String apiName, String v, String domainName) {
        /**
         * 从使用方的参数中，获取相应的请求参数
         */
        BaseBundle domainBundle = this.getArguments();
        String taskId = domainBundle.getString("task_id", "0");
        String linkId = domainBundle.getString("link_id", "0");
        /**
         * 构造domain_list的请求参数
         */
        Map<String, String> params = ApiRequestParams.getDomainList(
                UserSession.getInstance().getToken(),
                "8",
                taskId, linkId, v, domainName, "0", "0");
        return params;
    }
}
