/*
 * Hosts a discussion web page with a native comment bar under it, and links the two. initData
 * reads the "scheme_info" parcelable, sets the toolbar title and loads its URL. The page then
 * sends scheme callbacks through shouldOverrideUrl or onCallback, which store the latest
 * SchemeParamsBean and show or hide the bar by its type. Tapping send runs submitInput and then
 * postComment, whose success handler calls addCommentToWeb to push the new comment into the page
 * with a JavaScript call. hideResult, called from initData, needs the views that initView looks
 * up.
 */
package com.ixmeno.act.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.CommentInfo;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.act.R;

import org.json.JSONObject;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseWebActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;

public class DiscussionRoomActivity extends BaseWebActivity {
    public static final String TAG = LogUtil.buildTag(DiscussionRoomActivity.class);
    /**
     * Launch parameters from the intent, read once in initData for the title and the page URL.
     */
    public SchemeParamsBean schemeInfo;
    public TextView sendButton;
    public EditText commentEdit;
    public LinearLayout parentView;
    public LinearLayout resultLayout;
    /**
     * Params of the most recent page callback; submitInput reads the reply and target fields from
     * it. It stays null until the first callback stores one.
     */
    public SchemeParamsBean schemeParams;
    /**
     * Last height applied to parentView by the layout listener, 0 before the first pass; it is
     * read only to skip applying an unchanged height.
     */
    public int keyboardHeight=0;


    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_discusstion_web_content;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.base_webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public void initData() {
        schemeInfo = getIntent().getExtras().getParcelable("scheme_info");
        getToolbarTextView().setText(schemeInfo.getTitle());
        // Starts with the bar hidden and empty until the page sends a type 5 callback.
        hideResult();
        loadWebViewUrl(schemeInfo.getUrl());
    }

    @Override
    public void initView() {
        commentEdit=findViewById(R.id.activity_web_content_edit);
        sendButton = (TextView) findViewById(R.id.activity_web_content_btn_send);
        resultLayout=(LinearLayout) findViewById(R.id.activity_web_content_resLayout);
        sendButton.setOnClickListener(this);
        parentView=(LinearLayout) findViewById(R.id.parentView);
        // Keeps parentView's height matched to the visible window frame as it changes, such as
        // when the soft keyboard opens or closes.
        watchKeyboardHeight(parentView,this);
    }

    @Override
    public void dealloc() {

    }

    /**
     * 发布评论成功后，add发布的评论到webview
     */
    public final void addCommentToWeb(CommentInfo commentInfo,String content, String pid, String puser) {
        // JSONObject.quote wraps each value in double quotes and escapes quotes, backslashes and
        // control characters, so text such as He said "hi" arrives as "He said \"hi\"" and can't
        // end the JavaScript string early. The new id comes from the server response, and
        // String.valueOf turns a null pid or puser into the text "null".
        mWebView.loadUrl("javascript:app_call.discuss.add_comment(" + JSONObject.quote(content)
                + "," + JSONObject.quote(String.valueOf(commentInfo.getData().getId()))
                + "," + JSONObject.quote(String.valueOf(pid))
                + "," + JSONObject.quote(String.valueOf(puser)) + ")");
        // Clearing happens only on success, so after a failed post the typed text is still there
        // to send again.
        commentEdit.setText("");
        KeyboardVisibilityWatcher.hideKeyboard(this, commentEdit);
    }

    /**
     * 发布评论，成功后添加到webview
     */
    public final void postComment(String oauth_token, String target_type, String target_id, String content, String pid, String puid, String puser, String opassed) {
        // POSTs to ApiConfig.baseUrl plus "/index.php" without reading the cache. puser is not
        // sent to the server and is used only for the page; onSuccess hands the caller's own
        // content, pid and puser to addCommentToWeb.
        new ApiRequest<CommentInfo>(new JsonCallback<CommentInfo>() {
            @Override
            public void onError(String code, CommentInfo data) {
                try {
                    // A null code or the success code is ignored here. Only another code is
                    // reported, wrapped as a ServerFailedException so that ErrorHandler shows it.
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(DiscussionRoomActivity.this, e);
                }

            }

            @Override
            public void onFailure(String info, CommentInfo data) {
                try {
                    // Every failure is reported, tagged "202" to set it apart from the "201" used
                    // for server error codes.
                    throw new ServerFailedException("202", info);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(DiscussionRoomActivity.this, e);
                }
            }

            @Override
            public void onSuccess(CommentInfo info) {
                addCommentToWeb(info,content,pid,puser);
            }

        }, CommentInfo.class).request(DiscussionRoomActivity.this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.addComment(oauth_token, target_type, target_id, content, pid, puid, opassed), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Type 5 shows the comment bar and type 8 hides it, and both clear the input; any other type
     * only replaces the stored params.
     */
    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        LogUtil.info(TAG, "paramsBean:" + paramsBean);
        SchemeParamsBean schemeParamsBean = paramsBean;
        setSchemeParams(schemeParamsBean);
        int type = schemeParamsBean.getType();
        switch (type) {
            case 5:
                showResult();
                break;
            case 8:
                hideResult();
                break;
        }


    }

    /**
     * Both hide and show clear the input first, so each toggle drops any unsent draft.
     */
    public final void hideResult() {
        commentEdit.setText("");
        resultLayout.setVisibility(View.GONE);
    }

    public final void showResult() {
        commentEdit.setText( "");
        resultLayout.setVisibility(View.VISIBLE);
    }

    public SchemeParamsBean getSchemeParams() {
        return schemeParams;
    }

    public void setSchemeParams(SchemeParamsBean schemeParams) {
        this.schemeParams = schemeParams;
    }

    /**
     * The content is trimmed, so input of only spaces counts as empty and throws before any
     * request. target_type is concatenated into a String, so 3 becomes "3", the token comes from
     * the UserSession singleton, and opassed is always sent as null.
     */
    public final void submitInput() throws Exception {
        String content=commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            throw new ServerFailedException("201","请输入讨论内容");
        }
        String pid=getSchemeParams().getPid();
        String puser=getSchemeParams().getPuser();
        String target_type = "" + getSchemeParams().getTarget_type();
        String target_id = getSchemeParams().getTarget_id();
        String puid = getSchemeParams().getPuid();
        String opassed = null;
        postComment(UserSession.getInstance().getToken(), target_type, target_id, content, pid, puid, puser, opassed);
    }

    @Override
    public void onClick(View v) {
        // Any exception from submitInput, the empty-content one included, is printed and shown
        // through ErrorHandler instead of leaving this method.
        switch (v.getId()) {
            case R.id.activity_web_content_btn_send:
                try {
                    submitInput();
                }catch (Exception e){
                    e.printStackTrace();
                    ErrorHandler.showException(this,e);

                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen and consumes the key, so super.onKeyDown never sees it.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same handling as shouldOverrideUrl; a change to the type cases in one belongs in the other
     * too.
     */
    @Override
    public void onCallback(SchemeParamsBean schemeParamsBean) throws Exception {
        SchemeParamsBean schemeParamsBean1 = schemeParamsBean;
        LogUtil.info(TAG, "onCallback:" + schemeParamsBean1);
        setSchemeParams(schemeParamsBean1);
        int type = schemeParamsBean1.getType();
        switch (type) {
            case 5:
                showResult();
                break;
            case 8:
                hideResult();
                break;
        }

    }

    /**
     * The listener runs on every global layout pass. The new height is the bottom of the visible
     * frame minus parentView's top: a bottom of 1800 and a top of 200 give 1600, and a keyboard
     * covering the lower 700 pixels moves bottom to 1100, giving 900.
     */
    public final void watchKeyboardHeight(LinearLayout parentView, Activity activity) {
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                parentView.getWindowVisibleDisplayFrame(rect);
                ViewGroup.LayoutParams params = parentView.getLayoutParams();
                params.height = rect.bottom - parentView.getTop();
                // This early return is needed: setLayoutParams and requestLayout cause another
                // layout pass, which calls this listener again, so without it the view would keep
                // being laid out.
                if (keyboardHeight==params.height){
                    return;
                }
                keyboardHeight=params.height;
                parentView.setLayoutParams(params);
                parentView.requestLayout();
            }
        });
    }
}
