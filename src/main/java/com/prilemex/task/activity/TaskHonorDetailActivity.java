/*
 * Shows a web page whose address and title come from the "schema_info" parcelable in the launching
 * intent, and handles links the page opens. shouldOverrideUrl chooses an action from the link's
 * scheme type. Type 0 opens another web activity, 5 opens a comment dialog, 10 plays a video and
 * 102 shows images. A comment typed in the dialog is posted by submitComment. On success the
 * dialog is dismissed and the comment is passed back to the page by calling the JavaScript
 * function app_call.discuss.add_comment. commentDialog is the state shared between the dialog code
 * and the request callbacks.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.BaseBottomInputDialog;
import com.base.library.view.BaseWebviewActivity;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;

import java.util.Map;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseWebActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.ToastUtil;

public class TaskHonorDetailActivity extends BaseWebActivity {

    /**
     * Null until showCommentDialog first runs. The dialog's cancel listener dismisses it, and so
     * does the success callback in submitComment.
     */
    public BaseBottomInputDialog commentDialog = null;

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The launching intent must carry extras holding a "schema_info" parcelable. A null or
        // empty URL shows a toast and closes the activity before anything loads.
        SchemeParamsBean schema = getIntent().getExtras().getParcelable("schema_info");
        String url = schema.getUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "打开页面地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadWebViewUrl(url);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_honor_detail_activity;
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
    public String getToolbarTitle() {
        SchemeParamsBean schema = getIntent().getExtras().getParcelable("schema_info");
        final String title2 = schema.getTitle();
        // A null or empty title falls back to the fixed page title.
        return TextUtils.isEmpty(title2) ? "作业光荣榜" : title2;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * Each call replaces commentDialog with a new dialog. The callbacks below always read the
     * latest one.
     */
    public final void showCommentDialog(final int targetType, final String targetId, final String pid, final String puid, final String puser) {
        commentDialog = new BaseBottomInputDialog(this, "请输入评论", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        }, new BaseBottomInputDialog.InputCallback() {
            @Override
            public void callback(String result) {
                // Empty input keeps the dialog open and only shows the prompt again.
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(TaskHonorDetailActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
                    return;
                }

                // String concatenation turns every value into text, so a null id or pid becomes
                // the four characters "null".
                submitComment(UserSession.getInstance().getToken(),
                        "" + targetType, "" + targetId, "" + result, "" + pid, "" + puid, "" + puser);
            }
        });
        commentDialog.show();
    }

    /**
     * 提交评论
     */
    public final void submitComment(String token, final String targetType, final String targetId, final String content,
                               String pid, String puid, String puser) {
        // The parameter map gets null in place of puser. puser itself is used only in the
        // JavaScript call made on success.
        Map<String, String> param = RequestParamBuilder.addComment(token, targetType, targetId, content, pid, puid, null);

        ApiRequest request = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errorCode, AbstractBaseBean obj) {
                try {
                    // Only a non-null code that differs from the success code is reported. It is
                    // wrapped as a ServerFailedException tagged "201" so ErrorHandler can display
                    // it. A null code or the success code shows nothing.
                    if (errorCode != null && !errorCode.equals(ApiConstants.successCode)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskHonorDetailActivity.this, e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean json) {
                // Dismissing first closes the input. The page is then told about the comment
                // through the WebView.
                commentDialog.dismiss();
                // 通知网页添加评论
                mWebView.loadUrl("javascript:app_call.discuss.add_comment('" + escapeJs(content) + "','" + escapeJs(targetId)
                        + "','" + escapeJs(pid) + "','" + escapeJs(puser) + "')");
            }

            @Override
            public void onFailure(String errorCode, AbstractBaseBean obj) {
                try {
                    // The code is wrapped in an exception so that ErrorHandler shows it the same
                    // way as in onError.
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskHonorDetailActivity.this, e);
                }
            }
        }, AbstractBaseBean.class);
        // Sent as a POST to the configured base URL plus "/index.php", with the cache not read.
        request.request(this, ApiConfig.baseUrl, "/index.php", param, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 转义后再拼入单引号包围的 JS 字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again. For example, it's becomes it\'s, and one backslash followed by a
        // newline becomes two backslashes followed by \n.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        // Type 0 needs a non-empty URL. Otherwise it falls through the later checks, matches none
        // of them and does nothing. Any type not listed here is also ignored.
        if (schemeParamsBean.getType() == 0 && !TextUtils.isEmpty(schemeParamsBean.getUrl())) {
            Intent intent = new Intent(this, BaseWebviewActivity.class);
            intent.putExtra("schema_info", schemeParamsBean);
            startActivity(intent);
        } else if (schemeParamsBean.getType() == 5) {
            showCommentDialog(schemeParamsBean.getTarget_type(), schemeParamsBean.getTarget_id(),
                    schemeParamsBean.getPid(), schemeParamsBean.getPuid(), schemeParamsBean.getPuser());
        } else if (schemeParamsBean.getType() == 10) {
            ResourceHelper.showVideoUrl(this, schemeParamsBean.getUrl(), schemeParamsBean.getTitle());
        } else if (schemeParamsBean.getType() == 102) {
            final String resUrl = schemeParamsBean.getUrl();
            if (TextUtils.isEmpty(resUrl)) {
                ToastUtil.showToast(this, "图片信息异常");
                return;
            }
            // The URL field holds a comma-separated list of image URLs. For example, "a.jpg,b.jpg"
            // becomes a two-element array, which is passed with cur_index.
            ResourceHelper.showImages(this, resUrl.split(","), schemeParamsBean.getCur_index());
        }
    }
}
