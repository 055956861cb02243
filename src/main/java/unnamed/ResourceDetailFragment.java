/*
 * Shows a study resource's web page and reports study progress for it to the server. The resource
 * arrives in the launching intent, and initData builds the report fields from it once and sends
 * the first report. Later reports reuse those fields and go out on every onPause, and also when
 * onDuration reports that playback has reached the total. A page link of scheme type 10 opens the
 * resource's own detail view through ResourceHelper.
 */
package unnamed;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.bean.Resource;

public class ResourceDetailFragment extends WebFragmentBase implements DurationListener {

    public ResourceHelper resourceHelper;

    public String reportTaskId = "";
    public String resourceId = "";
    public String resourceType = "";
    public String sessionId = "";
    public String startTime = "";
    public String userId = "";
    public String progressRecord = "";
    public String extraParam = "";
    public String resourceTargetId = "";
    public String webDetailUrl = "";

    public Resource resource;

    @Override
    public void initData() {
        setDoCommonAction(false);

        resourceHelper = new ResourceHelper(getActivity());
        // Requires the "key_resource" extra; without it the next line throws NullPointerException.
        resource = (Resource) getActivity().getIntent().getSerializableExtra("key_resource");
        reportTaskId = resource.getReportTaskId() + "";
        resourceId = resource.getId() + "";
        resourceType = 8 + "";
        // Takes the first ten digits of the millisecond clock, which gives whole seconds. For
        // example, "1700000000123" becomes "1700000000".
        startTime = (System.currentTimeMillis() + "").substring(0, 10);
        resourceTargetId = resource.getResource_target_id() + "";
        webDetailUrl = resource.getWebDetailUrl();
        mWebView.loadUrl(webDetailUrl);
        // The first report carries an empty progress record. Session id, user id and extra
        // parameter are sent empty in every report.
        reportStudyProgress(UserSession.getInstance().getToken(), reportTaskId, resourceId, resourceType, "", startTime, "", progressRecord, "", resourceTargetId);
    }


    public final void reportStudyProgress(String token, String reportTaskId, String resourceId, String resourceType, String sessionId, String startTime, String userId, String progressRecord, String extraParam, String resourceTargetId) {
        // All three callbacks are empty, so the outcome of a report is neither shown nor retried.
        ApiRequest<IllegalArgumentBean> task = new ApiRequest<>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onFailure(String code, IllegalArgumentBean result) {
            }

            @Override
            public void onSuccess(IllegalArgumentBean illegalArgumentBean) {

            }

            @Override
            public void onError(String message, IllegalArgumentBean result) {

            }
        }, IllegalArgumentBean.class);
        task.request(getActivity(), ApiConfig.baseUrl, "/index.php", ParamBuilder.buildReportParams(token, reportTaskId, resourceId, resourceType, sessionId, startTime, userId, progressRecord, extraParam, resourceTargetId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onDuration(int duration, int total) {
        // The latest position is kept even when it is not final, so the next onPause report
        // carries it.
        progressRecord = duration + "";
        // With duration 120 and total 120 a report goes out now. With 60 of 120 the value is only
        // stored.
        if (duration == total) {
            reportStudyProgress(UserSession.getInstance().getToken(), reportTaskId, resourceId, resourceType, "", startTime, "", progressRecord, "", resourceTargetId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause sends another report with the same startTime, so repeated pauses produce
        // several reports for one visit.
        reportStudyProgress(UserSession.getInstance().getToken(), reportTaskId, resourceId, resourceType, "", startTime, "", progressRecord, "", resourceTargetId);
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        // Scheme types other than 10 are ignored.
        if (schemeParamsBean.getType() == 10) {
            ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
            resourceInfoBean.setType(resource.getResource_target_type());
            resourceInfoBean.setUrl(resource.getResource_url());
            resourceInfoBean.setId(resource.getId());
            resourceHelper.showResourceDetail(resourceInfoBean, 0);
        }
    }

    @Override
    public String getWebUrl() {
        // Returns null; the page is loaded in initData from the resource's own URL instead.
        return null;
    }

}
