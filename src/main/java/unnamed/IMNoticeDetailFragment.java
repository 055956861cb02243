/*
 * Shows a notice page in a web view and lets the user post comments or replies to it through a
 * native input bar. initData reads the scheme parameters from the arguments, loads their decoded
 * URL and decides whether the bar starts visible; initEdit needs the views that initView binds.
 * The page then drives the fragment through custom URLs handled in shouldOverrideUrl, which can
 * open the bar for a reply, restore it, or open media, document, phone or nested notice screens.
 * The reply target fields set by showReplyInput are shared state that the send button reads when
 * it posts; on success the new comment is handed back to the page through a JavaScript call and
 * the bar is restored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.CommentInfo;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.IMNoticeDetailActivity;

/**
 * 公告Web Fragment
 *
 * 自定义Url协议
 *
 * android向web页面传递值，通过web页面中的js函数赋值获取
 */
public class IMNoticeDetailFragment extends BaseWebFragment {


    public EditText commentEditText;
    public LinearLayout commentLayout;
    public TextView sendTextView;
    public String pid = "";
    public String puser = "";//用户名
    public String targetType = "";
    public String targetId = "";
    public String puid = "";
    public SchemeParamsBean schemeParams;
    public View rootView;
    public View bottomView;
    public int statusBarHeight;

    @Override
    public int getLayoutId() {
        return R.layout.im_fragment_notice_detail_layout;
    }

    @Override
    public void initData() {
        // The schema_info entry must be present, since schemeParams is dereferenced on the next
        // line.
        schemeParams = getArguments().getParcelable("schema_info");
        // Uri.decode turns percent escapes back into characters, so for example %3D becomes =
        // before the URL is loaded.
        String decode = Uri.decode(schemeParams.getUrl());
        loadWebViewUrl(getActivity(), decode);
        initEdit();
    }
    /**
     * Message status 1 opens the bar with the reply target from the launch parameters, and any
     * other status clears and hides it; it is also called to return to that starting state after a
     * send or when the page asks.
     */
    public final void initEdit() {
        if (schemeParams.getMessage_status() == 1) {
            showReplyInput(schemeParams);
        } else {
            resetCommentInput();
        }
    }

    @Override
    public void initView(View view) {
        commentEditText = view.findViewById(R.id.comment_et);
        commentLayout = view.findViewById(R.id.comment_ll);
        sendTextView = view.findViewById(R.id.comment_send_tv);
        this.rootView = view.findViewById(R.id.rootView);
        bottomView = view.findViewById(R.id.bottomView);

        statusBarHeight = 0;

        // The host activity must be an IMNoticeDetailActivity, or the cast throws; its status bar
        // height is taken off the keyboard height below.
        statusBarHeight = ((IMNoticeDetailActivity) getActivity()).getStatusBarHeight();

        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty comment is reported as an exception, so this catch shows it through
                    // the same handler as other errors.
                    isNull();
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        });

        // The bar stays hidden until initEdit or the page asks for a reply.
        resetCommentInput();

        // This runs on every layout pass. It sizes bottomView to the keyboard height so the
        // comment bar stays above the keyboard, and asks for another pass only when that changes.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        // r will be populated with the coordinates of your view
                        // that area still visible.
                        rootView.getWindowVisibleDisplayFrame(r);

                        // Worked example: a 2000 px root view, a visible frame from top 80 to
                        // bottom 1200 and an 80 px status bar give 2000 - 1120 - 80 = 800 px of
                        // keyboard; with the keyboard closed, a frame from 80 to 2000 gives 0.
                        final int screenHeight = rootView.getRootView()
                                .getHeight();
                        // r.bottom is the position above soft keypad or
                        // device button.
                        // if keypad is shown, the r.bottom is smaller than
                        // that before.
                        int keypadHeight = screenHeight - (r.bottom - r.top)
                                - statusBarHeight;

                        // The parent of bottomView must be a LinearLayout for this cast to hold.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomView
                                .getLayoutParams();
                        if (params.height != keypadHeight) { // setting it lays the window out again
                            params.height = keypadHeight;
                            bottomView.setLayoutParams(params);
                        }

                    }
                });
    }

    /**
     * Trimming makes whitespace-only input count as empty, which throws with a prompt for the
     * user; otherwise the comment goes to the reply target stored by showReplyInput, with no
     * extend value.
     */
    public final void isNull() throws Exception {
        String content = commentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            throw new ServerFailedException("201", "请输入讨论内容");
        }
        submitComment(UserSession.getInstance().getToken(), targetType, targetId, content, pid, puid, puser, null);
    }

    /**
     * 提交评论
     */
    public final void submitComment(String token, final String targetType,
                               String targetId, String content, String pid, String puid, String puser, String extend) {
        // Sends a POST to /index.php on the configured base URL without reading the cache; errors
        // go to ErrorHandler and a successful result goes to sendMessageToWeb.
        new ApiRequest<CommentInfo>(new JsonCallback<CommentInfo>() {
            @Override
            public void onError(String code, CommentInfo res) {
                try {
                    // A null code or the success code shows nothing; any other code is wrapped in
                    // an exception only so that ErrorHandler can display it.
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String msg, CommentInfo res) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(final CommentInfo commentInfo) {
                // content, pid and puser are this call's parameters, not the fields, so a field
                // changed after sending does not alter what the page receives.
                sendMessageToWeb(commentInfo, content, pid, puser);
            }
        }, CommentInfo.class).request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                RequestParamBuilder.addComment(token, targetType,
                        targetId, content, pid, puid, extend), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    public final void sendMessageToWeb(CommentInfo commentInfo, String content, String pid, String puser) {
        // Calls the page's add_message with the text, the new comment id, the parent id and the
        // parent user; the free-text values are escaped so that a quote or line break cannot end
        // the single-quoted literal early.
        mWebView.loadUrl("javascript:app_call.announcement.add_message('" + escapeJs(content) + "','" + commentInfo.getData().getId() + "','" + escapeJs(pid) + "','" + escapeJs(puser) + "')");
        commentEditText.setText("");
        KeyboardVisibilityWatcher.hideKeyboard(getActivity(), commentEditText);
        // Returns the bar to the state the launch parameters give, so a reply aimed at another
        // comment does not carry over to the next message.
        initEdit();
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the ones added for quotes and line breaks are not
        // doubled again; for example it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        LogUtil.debug("robin", "bean = " + bean.toString());
        // Type codes from the page: 0 opens a nested notice, 5 opens the bar for the given target,
        // 8 restores the starting bar state, and 10 to 13 open video, audio, document and phone
        // views; any other code does nothing.
        switch (bean.getType()) {
            case 0:
                openNoticeDetail(bean);
                break;
            case 5:
                showReplyInput(bean);
                break;
            case 8:
                initEdit();
                break;
            case 10:
                onVideoIntent(bean.getUrl());
                break;
            case 11:
                onAudioIntent(bean.getUrl());
                break;
            case 12:
                onDocumentIntent(bean.getTarget_id());
                break;
            case 13:
                onTelephoneIntent(bean.getTelephone());
                break;
        }
    }

    public final void resetCommentInput() {
        commentEditText.setText("");
        commentLayout.setVisibility(View.GONE);
    }

    public final void openNoticeDetail(SchemeParamsBean bean) {
        Intent intent = new Intent(getActivity(), IMNoticeDetailActivity.class);
        // Passes the bean under the same schema_info key that initData reads, and the screen is
        // started for a result with request code 0.
        intent.putExtra("schema_info", bean);
        intent.putExtra("title", bean.getTitle());
        getActivity().startActivityForResult(intent, 0);
    }


    public final void showReplyInput(SchemeParamsBean bean) {
        pid = bean.getPid();
        puser = bean.getPuser();
        // Appending an empty string turns whatever getTarget_type returns into text for the
        // request.
        targetType = bean.getTarget_type() + "";
        targetId = bean.getTarget_id();
        puid = bean.getPuid();

        // With a parent id the hint names the parent user being replied to; without one it prompts
        // for a new message.
        if (!TextUtils.isEmpty(pid)) {
            commentEditText.setHint("回复" + puser);
        } else {
            commentEditText.setHint("请输入留言");
        }
        commentLayout.setVisibility(View.VISIBLE);
    }

    public final void doFinish() {
        getActivity().setResult(getActivity().RESULT_OK);
        getActivity().finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; an OK result from any child screen closes this screen
        // with OK as well, so a chain of nested notices unwinds.
        if (resultCode == Activity.RESULT_OK) {
            doFinish();
        }
    }

    /**
     * 音频详情
     */
    public final void onAudioIntent(String url) {
        ResourceHelper helper = new ResourceHelper(getActivity());
        ResourceInfoBean resourceBean = new ResourceInfoBean();
        resourceBean.setType(3);
        resourceBean.setUrl(url);
        helper.showResourceDetail(resourceBean, 0);
    }

    /**
     * 文档详情
     */
    public final void onDocumentIntent(String targetId) {
        // An empty id returns quietly; a non-numeric id makes parseInt throw
        // NumberFormatException, which leaves through shouldOverrideUrl.
        if (TextUtils.isEmpty(targetId)) return;

        ResourceHelper helper = new ResourceHelper(getActivity());
        ResourceInfoBean resourceBean = new ResourceInfoBean();
        resourceBean.setType(4);
        resourceBean.setId(Integer.parseInt(targetId));
        helper.showResourceDetail(resourceBean, 0);
    }

    /**
     * 电话详情
     */
    public final void onTelephoneIntent(final String telephone) {

        // The popup is anchored to the activity's parentView, so the host layout must contain that
        // id; cancelling does nothing and confirming dials the number.
        DialogUtil.showDetailedPopup(
                getActivity().findViewById(R.id.parentView), getActivity(), R.drawable.office_tips_icon1, telephone,
                "取消", "呼叫", new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        PhoneActionHelper.callPhone(getActivity(), telephone);
                    }
                });
    }

    /**
     * 视频详情
     */
    public final void onVideoIntent(String url) {
        new PlayInfoBuilder().openVideo(getActivity(), "视频详情", url);
    }


    @Override
    public boolean enableInitWebView() {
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
}
