/*
 * Shows a web page and turns resource links tapped in it into native study screens. initData loads
 * the page from the fragment arguments and keeps the task id. shouldOverrideUrl receives the
 * tapped link's parsed parameters and passes its target id and type, the stored task id and the
 * session token to requestAdaptiveResource. That method posts to the server and, on success, picks
 * the activity to start from the target type code. The taskId field is the only state shared
 * between the page setup and the request path.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.activity.TaskStuAttachmentStudyActivity;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.AdaptiveLearningStudyDocWebActivity;
import com.prilemex.teach.activity.AdaptiveLearningStudyKnowledgeActivity;
import com.prilemex.teach.activity.AdaptiveLearningStudySmallClassWebActivity;
import com.prilemex.teach.activity.AiTakePictureActivity;
import com.prilemex.teach.bean.AdaptiveWebRetBean;

/**
 * 自适应学习资源播放页面
 */
public class AdaptiveLearningWebFragment extends BaseWebFragment {

    /**
     * Filled from the "task_id" argument in initData and sent with every resource request, so it
     * stays "" until initData has run.
     */
    public String taskId = "";
    /**
     * Taken from the hosting activity's intent under "paramsBean"; no method in this class reads
     * it afterwards.
     */
    public SchemeParamsBean schemeParams;

    public ImageView backButton;
    public ImageView scanButton;
    @Override
    public int getLayoutId() {
        return R.layout.adaptive_learning_study_web_layout;
    }

    @Override
    public void initData() {
        schemeParams = getActivity().getIntent().getParcelableExtra("paramsBean");

        // The arguments must carry "url" for the page and "task_id" for later requests; taskId is
        // stored before the page starts loading, so links tapped on it already see the task.
        BaseBundle bundle =  getArguments();
        String url = bundle.getString("url");
        taskId = bundle.getString("task_id");
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void initView(View view) {
        backButton = (ImageView) view.findViewById(R.id.adaptive_learning_study_back);
        scanButton = (ImageView) view.findViewById(R.id.adaptive_learning_study_scan);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity instead of stepping back through the
                // WebView's history.
                getActivity().finish();
            }
        });
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the camera screen with startActivity, so no result comes back to this
                // fragment.
                Intent intent = new Intent(getActivity(), AiTakePictureActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean enableInitWebView() {
        // Works with the two id hooks below, which name the WebView and the loading view inside
        // the layout from getLayoutId.
        return true;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {

        String resourceId =paramsBean.getTarget_id();
        // Appending "" turns the type into its string form, e.g. 214 becomes "214", which is the
        // form the switch in requestAdaptiveResource compares against.
        String resourceType =paramsBean.getTarget_type()+"";
        String taskId = this.taskId;
        String token = UserSession.getInstance().getToken();

        requestAdaptiveResource(token, resourceId, resourceType, taskId);
    }

    /**
     * targetType is final so the anonymous callback can read it once the response arrives; each
     * type code reads a different sub-object of the resource info.
     */
    public final void requestAdaptiveResource(String token, String resourceId, final String targetType, String taskId){
        final ApiRequest<AdaptiveWebRetBean> request=new ApiRequest<AdaptiveWebRetBean>(new ResponseCallback<AdaptiveWebRetBean>() {
            @Override
            public void onSuccess(AdaptiveWebRetBean resultBean) {

                //根据resourceType跳转对应的Activity
                switch (targetType){
                    // "214" reads the image-text URL; a null or empty URL means nothing is opened
                    // and no message is shown.
                    case "214":
                        String knowledgeUrl = resultBean.getData().getResource_info().getImgtext_info().getUrl();
                        if(!TextUtils.isEmpty(knowledgeUrl)) {
                            Intent knowledgeIntent = new Intent(getActivity(),AdaptiveLearningStudyKnowledgeActivity.class);
                            knowledgeIntent.putExtra("url",knowledgeUrl);
                            getActivity().startActivity(knowledgeIntent);
                        }
                        break;
                    // "404" opens the document viewer, again only when the returned URL is
                    // non-empty.
                    case "404":
                        String docUrl = resultBean.getData().getResource_info().getDoc_info().getUrl();
                        if(!TextUtils.isEmpty(docUrl)) {
                            Intent docIntent = new Intent(getActivity(),AdaptiveLearningStudyDocWebActivity.class);
                            docIntent.putExtra("url",docUrl);
                            getActivity().startActivity(docIntent);
                        }
                        break;
                    // "501" opens the small-class web screen under the same empty-URL rule.
                    case "501":
                        String smallClassUrl = resultBean.getData().getResource_info().getWeike_info().getUrl();
                        if(!TextUtils.isEmpty(smallClassUrl)) {
                            Intent smallClassIntent = new Intent(getActivity(),AdaptiveLearningStudySmallClassWebActivity.class);
                            smallClassIntent.putExtra("url",smallClassUrl);
                            getActivity().startActivity(smallClassIntent);
                        }
                        break;
                    // "602" has no empty check: it always starts the attachment study screen with
                    // the paper's task, user and attachment ids and the fixed attachment_type
                    // "30".
                    case "602":
                        String paper_task_id = resultBean.getData().getResource_info().getPaper_info().getTask_id();
                        String paper_user_id = resultBean.getData().getResource_info().getPaper_info().getUser_id();
                        String paper_attachment_id = resultBean.getData().getResource_info().getPaper_info().getId();
                        Intent paperIntent = new Intent(getActivity(),TaskStuAttachmentStudyActivity.class);
                        paperIntent.putExtra("task_id",paper_task_id);
                        paperIntent.putExtra("user_id",paper_user_id);
                        paperIntent.putExtra("attachment_id",paper_attachment_id);
                        paperIntent.putExtra("attachment_type","30");
                        getActivity().startActivity(paperIntent);
                        break;
                    // Any other type code is ignored without feedback.
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(String result, AdaptiveWebRetBean resultBean) {
                // The failure text is wrapped in a ServerFailedException with code "202" only so
                // ErrorHandler can display it. The exception is thrown and caught right here.
                try {
                    throw new ServerFailedException("202",result);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(),e);
                }
            }

            // Unlike onFailure, this path shows nothing to the user.
            @Override
            public void onError(String result, AdaptiveWebRetBean resultBean) {

            }
        }, AdaptiveWebRetBean.class);

        // POSTs to ApiConfig.baseUrl plus "/index.php", with the body built from the four values,
        // using the UN_READ_CACHE cache mode.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getResourceDetailParams(token,resourceId,targetType,taskId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
