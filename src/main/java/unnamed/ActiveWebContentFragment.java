/*
 * Shows a web page in a web view and sets up its toolbar, title and menu button from the
 * "scheme_info" parcelable in the fragment arguments. Links the base class intercepts come in
 * through shouldOverrideUrl, and handleScheme sends each one, by its type, to another activity,
 * the comment box, the media player or finishing the activity. A comment typed in the box is
 * posted to the server, and on success it is pushed into the page through a JavaScript call.
 * Results from started activities reload the page, pass a chosen vote option to the page, or send
 * learning-record reports after playback, using the study fields filled in initData. The static
 * needReload flag forces one reload on the next resume.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.bean.CommentInfo;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.MediaPlayerActivity;
import com.player.exo.PlayInfoData;
import com.player.exo.player.PlayingType;
import com.ixmeno.act.R;
import com.ixmeno.act.activity.ActiveWebContentActivity;
import com.ixmeno.act.activity.DiscussTheDetailUploadActivity;
import com.ixmeno.act.activity.DiscussionRoomActivity;
import com.ixmeno.act.activity.PublishActiveActivity;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class ActiveWebContentFragment extends BaseWebViewFragment implements View.OnClickListener {

    public final static String TAG = LogUtil.buildTag(ActiveWebContentFragment.class);

    /**
     * Static, so it is shared by every instance; whatever sets it gets one reload on the next
     * onResume of any instance, which also clears it.
     */
    public static boolean needReload = false;

    /**
     * Kept after initData so the page can be loaded again when the media player returns with
     * result code 1002.
     */
    public String webUrl;
    public LinearLayout commentLayout = null;
    public EditText commentEdit;
    public TextView titleView;
    public ImageView backButton;
    public TextView sendButton;
    public Toolbar toolbar;
    public TextView menuButton;
    public LinearLayout contentLayout;
    public SchemeParamsBean schemeParams;
    /**
     * Read from the "use_type" argument and only passed on to the edit activity in handleMenuItem.
     */
    public int useType = 0;

    /**
     * Shared with menuAdapter, which shows whatever this list holds, so the menu button's click
     * handler clears and refills it before each show.
     */
    public List<SelectMenuListBean> menuList;
    public SelectMenuPopup menuAdapter;

    //学习记录
    public String taskId = "";
    public String sectionId = "";
    public String behaviorType ="";
    public String reserveOne ="";
    public String sessionId ="";
    public String reserveTwo = "";
    /**
     * Filled from the player's "curDur" extra in onActivityResult; curDuration and playDuration
     * both start empty, so a type-10 report sent before any playback result carries empty
     * durations.
     */
    public String curDuration = "";
    public String playDuration = "";
    public String resourceId = "";

    @Override
    public int getLayoutId() {
        return R.layout.active_fragment_web_content;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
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
    public void initView(View view) {
        // The views must be found before the setup calls below, because setupToolbar, setupTitle
        // and setupMoreButton all write to them.
        toolbar = (Toolbar) view.findViewById(R.id.act_frg_toolbar);
        commentEdit = (EditText) view.findViewById(R.id.active_item_section_content_edit);
        commentLayout = (LinearLayout) view.findViewById(R.id.fragment_web_content_layout);
        sendButton = (TextView) view.findViewById(R.id.fragment_web_content_btn_send);
        sendButton.setOnClickListener(this);

        menuButton = (TextView) toolbar.findViewById(R.id.nav_frg_toolbar_btn_menu);
        titleView = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        menuButton.setVisibility(View.GONE);
        menuButton.setOnClickListener(this);

        contentLayout = (LinearLayout) view.findViewById(R.id.ll_web_content);

        // setupToolbar must run first, because it assigns backButton, which the title check below
        // uses, and setupTitle must run before that check, which compares the text it sets.
        setupToolbar();
        setupTitle();
        setupMoreButton();
        observeKeyboardHeight(contentLayout, getActivity());

        // Only the six listed page titles get the light toolbar style, and only when the default
        // toolbar type is not dark.
        if (titleView.getText().toString().equals("选项详情")
                || titleView.getText().toString().equals("成果墙")
                || titleView.getText().toString().equals("题目统计页")
                || titleView.getText().toString().equals("成员列表页")
                || titleView.getText().toString().equals("活动详情")
                || titleView.getText().toString().equals("作品详情页")) {

            if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                backButton.setImageResource(R.drawable.base_nav_back_dark_icon);
                titleView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            }
        }

    }

    @Override
    public void initData() {
        // sessionId drops the last three digits of the current millisecond time, giving whole
        // seconds while that value has 13 digits; it stays fixed for the life of the fragment and
        // is sent with every learning-record report.
        setDoCommonAction(false);

        taskId = getActivity().getIntent().getStringExtra("task_id");
        sectionId = getActivity().getIntent().getStringExtra("section_id");
        behaviorType = "2";
        sessionId = (System.currentTimeMillis() + "").substring(0, 10);
        resourceId = getActivity().getIntent().getStringExtra("resource_id");

        Bundle bundle = getArguments();
        // Assumes the arguments hold a "scheme_info" parcelable; here and in the setup methods it
        // is used without a null check.
        SchemeParamsBean schemeParamsBean = bundle.getParcelable("scheme_info");
        webUrl = schemeParamsBean.getUrl();
        loadWebViewUrl(getActivity(), webUrl);
        useType = bundle.getInt("use_type");

        menuList = new ArrayList<>();
        // A selection in the popup goes to handleMenuItem.
        menuAdapter = new SelectMenuPopup(getActivity(), menuList, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean data) {
                handleMenuItem(data);
            }
        });
    }

    /**
     * Type 2502 hides the toolbar; every other type gets a height of action bar plus status bar,
     * so the toolbar reaches under the status bar.
     */
    public final void setupToolbar() {
        Bundle bundle = getArguments();
        SchemeParamsBean bean = bundle.getParcelable("scheme_info");
        int targetType = bean.getTarget_type();
        backButton = (ImageView) toolbar.findViewById(R.id.nav_toolbar_back);
        backButton.setImageResource(R.drawable.base_nav_back_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        if (targetType == 2502) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.getLayoutParams().height = getActionBarSize() + getStatusBarHeight();
            // The listed types get a transparent toolbar, while every other type gets top padding
            // equal to the status bar height, which pushes the toolbar's own views below the
            // status bar.
            if (targetType == 2601 || targetType == 2501 || targetType == 2201 ||
                    targetType == 2301 || targetType == 2401) {
                toolbar.setBackgroundColor(Color.TRANSPARENT);
            } else {
                toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
            if (targetType == 2201 || targetType == 2401 ||
                    targetType == 2301 || targetType == 2501) {
                titleView.setTextColor(getResources().getColor(R.color.text_black_000));
                backButton.setImageResource(R.drawable.base_nav_back_dark_icon);
            }

            LogUtil.debug("webdebug", "targetType = " + targetType);

            // These types pad the content by the full toolbar height, so the page starts below the
            // toolbar instead of under it.
            if (targetType == 2303 || targetType == 2602
                    || targetType == 2 || targetType == 3
                    || targetType == 2203) {
                contentLayout.setPadding(0, toolbar.getLayoutParams().height, 0, 0);
            } else if (targetType == 6
                    ||targetType == 11){
                contentLayout.setPadding(0, toolbar.getLayoutParams().height, 0, 0);
            }
        }
    }

    /**
     * A null or empty title falls back to the default title literal.
     */
    public final void setupTitle() {
        Bundle bundle = getArguments();
        SchemeParamsBean bean = bundle.getParcelable("scheme_info");

        String title = bean.getTitle();
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        } else {
            titleView.setText("活动详情");
        }
        // This title pads the content below the toolbar like the types chosen in setupToolbar; if
        // setupToolbar hid the toolbar, the height comes from the layout as inflated.
        if (titleView.getText().toString().equals("成员列表页")) {
            contentLayout.setPadding(0, toolbar.getLayoutParams().height, 0, 0);
        }
    }

    public final void setupMoreButton() {
        Bundle bundle = getArguments();
        SchemeParamsBean bean = bundle.getParcelable("scheme_info");
        // Icons are cleared first, so only the branches below can set one.
        menuButton.setCompoundDrawables(null, null, null, null);

        // For type 2602 with sub type 1, the button returns the target id as the "option_id"
        // result and finishes the activity; a target id that is not a whole number makes
        // Integer.parseInt throw a NumberFormatException when the button is clicked.
        if (bean.getTarget_type() == 2602 && bean.getSub_type() == 1) {
            final String targetId = bean.getTarget_id();

            menuButton.setText("选择");
            menuButton.setVisibility(View.VISIBLE);

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("option_id", Integer.parseInt(targetId));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });

        } else if (bean.getSelf_flag() == 1 && (bean.getTarget_type() == 2601 ||
                bean.getTarget_type() == 2501 || bean.getTarget_type() == 2301
                || bean.getTarget_type() == 2201 || bean.getTarget_type() == 2401)) {
            // The label is only used in the text of the edit menu item.
            final String label;
            if (bean.getTarget_type() == 2601) {
                label = "投票";
            } else if (bean.getTarget_type() == 2501) {
                label = "签到";
            } else if (bean.getTarget_type() == 2301) {
                label = "作品展示";
            } else if (bean.getTarget_type() == 2201) {
                label = "讨论";
            } else if (bean.getTarget_type() == 2401) {
                label = "问卷";
            } else {
                label = "活动";
            }
            final String targetId = bean.getTarget_id();
            bean.getStatus();
            menuButton.setVisibility(View.VISIBLE);

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the item built second is added, so the popup shows a single edit entry
                    // whose type is 2 and whose view type is the numeric target id.
                    menuList.clear();

                    SelectMenuListBean data = new SelectMenuListBean();
                    data.setType(1);
                    data.setViewType(Integer.parseInt(targetId));
                    data.setTypeName("分享");

                    data = new SelectMenuListBean();
                    data.setType(2);
                    data.setViewType(Integer.parseInt(targetId));
                    data.setTypeName("编辑" + label);
                    menuList.add(data);

                    menuAdapter.show(mView.findViewById(R.id.active_fragment_web_parentId), "操作");
                }
            });
            if (bean.getTarget_type() == 2201 ||
                    bean.getTarget_type() == 2203 ||
                    bean.getTarget_type() == 2401||
                    bean.getTarget_type() == 2301) {
                menuButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_nav_more_dark, 0, 0, 0);
            }else if (bean.getTarget_type() == 2601 ||
                    bean.getTarget_type() == 2501){
                menuButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_info_icon, 0, 0, 0);
            }
        }

    }

    /**
     * Both start helpers use request code 2000, so their results share the 2000 branches in
     * onActivityResult.
     */
    public final void startActivityWithSource(Class<? extends Activity> cls, int type, String targetId) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("sourceType", type);
        intent.putExtra("targetId", targetId);
        startActivityForResult(intent, 2000);
    }

    public final void startActivityWithScheme(Class<? extends Activity> cls, SchemeParamsBean bean) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("scheme_info", bean);
        startActivityForResult(intent, 2000);
    }

    /**
     * Scheme types not listed here are ignored; types 6 and 7 both open the upload activity and
     * pass their own type as the source type.
     */
    public final void handleScheme(SchemeParamsBean paramsBean) throws Exception {
        switch (paramsBean.getType()) {
            case 0:
                startActivityWithScheme(ActiveWebContentActivity.class, paramsBean);
                break;

            case 5:
                // Stores the params so isNull can read the target, parent and user fields when the
                // send button is pressed.
                setSchemeParams(paramsBean);
                showCommentBox();
                break;

            case 10:
                // Reports with whatever behaviorType holds now: "2" until a playback result
                // changes it to "8" or "3".
                reportLearningRecord(UserSession.getInstance().getToken(), taskId, sectionId, behaviorType, "", sessionId, "", curDuration, playDuration, resourceId);
                playMedia(paramsBean.getTitle(), paramsBean.getUrl());
                break;

            case 11:
                playMedia(paramsBean.getTitle(), paramsBean.getUrl());
                break;

            case 7: {
                startActivityWithSource(DiscussTheDetailUploadActivity.class, paramsBean.getType(), paramsBean.getTarget_id());
            }
            break;

            case 6: {
                startActivityWithSource(DiscussTheDetailUploadActivity.class, paramsBean.getType(), paramsBean.getTarget_id());
            }
            break;

            case 9://讨论间
                startActivityWithScheme(DiscussionRoomActivity.class, paramsBean);
                break;

            case 4:
                getActivity().finish();
                break;

            case 12:
                ResourceHelper.showDocResource(getActivity(), paramsBean.getTarget_id());
                break;
        }
    }

    /**
     * 显示评论框
     */
    public final void showCommentBox() {
        commentLayout.setVisibility(View.VISIBLE);
        // The focus is set before the keyboard is requested, so the keyboard opens for this edit
        // field.
        commentEdit.requestFocus();

        KeyboardVisibilityWatcher.showKeyboard(getActivity(), commentEdit);
    }

    public SchemeParamsBean getSchemeParams() {
        return schemeParams;
    }

    public void setSchemeParams(SchemeParamsBean schemeParams) {
        this.schemeParams = schemeParams;
    }

    public final void playMedia(String title, String url) {
        MediaInfo mediaInfo = new MediaInfo(title, url, 3);
        PlayInfoData playInfoData = new PlayInfoData();
        playInfoData.setContentId(mediaInfo.contentId);
        playInfoData.setContentUri(mediaInfo.contentUri);
        playInfoData.setProvider(mediaInfo.provider);
        playInfoData.setPlayingType(PlayingType.UNLIVE);

        Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
        intent.putExtra("playInfo", playInfoData);
        intent.putExtra("title", mediaInfo.title);
        // Request code 1001 is paired with result code 1002 in onActivityResult, which reloads the
        // page and reports the progress.
        startActivityForResult(intent, 1001);
    }

    /**
     * An empty or all-blank comment throws code "201", which onClick shows to the user. If no
     * type-5 scheme has arrived, schemeParams is null and the resulting exception also ends up in
     * onClick's handler. The puser value is passed on as the nick name, and the activity id as
     * null.
     */
    public final void isNull() throws Exception {
        String content = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            throw new ServerFailedException("201", "请输入评论内容");
        }
        String pid = getSchemeParams().getPid();
        String puser = getSchemeParams().getPuser();
        String targetType = getSchemeParams().getTarget_type() + "";
        String targetId = getSchemeParams().getTarget_id();
        String puid = getSchemeParams().getPuid();
        postComment(UserSession.getInstance().getToken(),
                targetType,
                targetId,
                content,
                pid,
                puid,
                puser,
                null);
    }

    /**
     * 转义后拼入 javascript 单引号字符串
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // The backslash is replaced first, so the backslashes added by the later replacements are
        // not doubled again: it's becomes it\'s, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * An exhibition page (target type 2301) calls the exhibition handler in the page and other
     * pages call the discuss handler. Afterwards the input is cleared and the box and keyboard are
     * hidden.
     */
    public final void addCommentToWeb(CommentInfo commentInfo, String content, String pid, String nickName) {
        // The branch depends on the page's own target type from the arguments, not on the stored
        // comment scheme.
        SchemeParamsBean pageParams = getArguments().getParcelable("scheme_info");
        if (pageParams.getTarget_type() == 2301) {
            webView.loadUrl("javascript:app_call.exhibition.add_comment('" + escapeJs(content) + "','" + commentInfo.getData().getId() + "','" + escapeJs(pid) + "','" + escapeJs(nickName) + "')");
        } else {
            webView.loadUrl("javascript:app_call.discuss.add_comment('" + escapeJs(content) + "','" + commentInfo.getData().getId() + "','" + escapeJs(pid) + "','" + escapeJs(nickName) + "')");
        }

        commentEdit.setText("");
        commentLayout.setVisibility(View.GONE);
        KeyboardVisibilityWatcher.hideKeyboard(getActivity(), commentEdit);
    }

    public final void postComment(String token, String sourceType, String sourceId, final String content, final String pid, String puid, final String nickName, final String activityId) {
        ApiRequest<CommentInfo> postCommentRequest = new ApiRequest<CommentInfo>(new JsonCallback<CommentInfo>() {
            @Override
            public void onError(String errorCode, CommentInfo info) {
                try {
                    // Null and the silent error code show nothing; any other code is wrapped in an
                    // exception only so ErrorHandler can display it.
                    if (errorCode != null && !errorCode.equals(ApiConstants.SILENT_ERROR_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String message, CommentInfo commentInfo) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(CommentInfo commentInfo) {
                // content, pid and nickName are the captured final parameters, so the page
                // receives exactly the text that was posted.
                addCommentToWeb(commentInfo, content, pid, nickName);
            }
        }, CommentInfo.class);

        postCommentRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.addComment(token, sourceType, sourceId, content, pid, puid, activityId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Only type 2, the edit entry, does anything. The "in" extra maps the five target types to 0
     * to 4 in the listed order, and any other type leaves it unset. Request code 2002 makes
     * onActivityResult reload the page.
     */
    public final void handleMenuItem(SelectMenuListBean menu) {
        Bundle bundle = getArguments();
        SchemeParamsBean bean = bundle.getParcelable("scheme_info");
        if (menu.getType() == 2) {
            Intent intent = new Intent(getActivity(), PublishActiveActivity.class);
            switch (bean.getTarget_type()) {
                case 2601:
                    intent.putExtra("in", 0);
                    break;

                case 2501:
                    intent.putExtra("in", 1);
                    break;

                case 2201:
                    intent.putExtra("in", 2);
                    break;

                case 2301:
                    intent.putExtra("in", 3);
                    break;

                case 2401:
                    intent.putExtra("in", 4);
                    break;
            }
            intent.putExtra("id", menu.getViewType());
            intent.putExtra("use_type", useType);
            startActivityForResult(intent, 2002);
        }
    }

    public final void reloadPage() {
        webView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();

        // The three checks are independent, so one result can match more than one of them. An OK
        // result for 2000 passes option_id, or 0 if it is missing, to the page's vote handler.
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            int optionId = data.getIntExtra("option_id", 0);
            webView.loadUrl("javascript:app_call.vote.choose_option(" + optionId + ")");
        }

        // Request 2000 reloads only on result code 2001, while any result for 2002, including a
        // cancel, reloads.
        if (requestCode == 2000 && resultCode == 2001) {
            reloadPage();
        } else if (requestCode == 2002) //编辑活动
        {
            reloadPage();
        }
        if (requestCode == 1001 && resultCode == 1002) {
            loadWebViewUrl(getActivity(), webUrl);
            String curDur =  data.getStringExtra("curDur");
            String totalDur =  data.getStringExtra("totalDur");
            curDuration = curDur;
            playDuration = curDur;
            // The two durations are compared as strings: "120" and "120" send a report with
            // behavior "8" and then one with "3" and an empty playDuration, while "60" against
            // "120" sends only "8". behaviorType keeps its last value for later type-10 reports.
            if(curDur.equals(totalDur)) {
                //完成学习
                behaviorType = "8";
                reportLearningRecord(UserSession.getInstance().getToken(), taskId, sectionId, behaviorType, "", sessionId, "", curDuration, playDuration, resourceId);
                playDuration = "";
                behaviorType = "3";
                reportLearningRecord(UserSession.getInstance().getToken(), taskId, sectionId, behaviorType, "", sessionId, "", curDuration, playDuration, resourceId);
            }else{
                //上报学习记录
                behaviorType = "8";
                reportLearningRecord(UserSession.getInstance().getToken(), taskId, sectionId, behaviorType, "", sessionId, "", curDuration, playDuration, resourceId);
            }
        }
    }

    /**
     * 上报学习记录
     */
    public final void reportLearningRecord(String sessionId, String taskId, String sectionId, String behaviorType, String reserveOne, String pointId, String reserveTwo, String curProgress, String playDuration, String reportId) {
        // Callers pass the user token as the first argument and the fragment's sessionId in the
        // pointId position; all three callbacks are empty, so success and failure are both
        // ignored.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorCode, IllegalArgumentBean data) {
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
            }

            @Override
            public void onFailure(String message, IllegalArgumentBean data) {
            }
        }, IllegalArgumentBean.class);
        request.request(getActivity(),
                ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.reportTaskSectionAction(sessionId, taskId, sectionId, behaviorType, reserveOne, pointId, reserveTwo, curProgress, playDuration, reportId),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onClick(View view) {
        // Only the send button acts here; the menu button is also registered with this listener,
        // but when setupMoreButton gives it no listener of its own, its clicks do nothing.
        if (view.getId() == R.id.fragment_web_content_btn_send) {
            try {
                isNull();
            } catch (Exception e) {
                ErrorHandler.showException(getActivity(), e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // needReload takes priority and is cleared before reloading, so the reload happens once.
        // Otherwise, on a return after the first entry, types 2201 and 2301 ask the page to
        // refresh its details. The typeof guard skips the call when the page has not defined
        // app_call, and other types do nothing.
        if (needReload) {
            needReload = false;
            reloadWebView();
        }else if(!checkIsFirstIn()){
            String tmpUrl = null;
            Bundle bundle = getArguments();
            SchemeParamsBean paramsBean = bundle.getParcelable("scheme_info");

            if(paramsBean != null){
                if(paramsBean.getTarget_type() == 2201){
                    tmpUrl = "javascript:if (typeof app_call !== 'undefined') {app_call.teaching_task.get_discuss_detail();};";
                }else if(paramsBean.getTarget_type() == 2301){
                    tmpUrl = "javascript:if (typeof app_call !== 'undefined') {app_call.teaching_task.get_exhibition_detail();};";
                }
            }
            if(!TextUtils.isEmpty(tmpUrl)){
                LogUtil.debug("webdebug", "tmpUrl = " +tmpUrl);
                webView.loadUrl(tmpUrl);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        LogUtil.debug(TAG, "paramsBean = " + paramsBean.toString());
        handleScheme(paramsBean);
    }

    /**
     * Holds the last height applied to contentLayout, not a keyboard size; it lets the listener
     * skip layouts that change nothing.
     */
    public int keyboardHeight = 0;
    public final void observeKeyboardHeight(final LinearLayout contentLayout, final Activity context) {
        // On each layout pass, the content height is set to the visible window bottom minus the
        // layout's top. With a bottom of 1800 and a top of 200 that is 1600; a 700-pixel keyboard
        // moves the bottom to 1100, giving 900. The early return when the height is unchanged
        // matters because requestLayout starts another layout pass and would otherwise loop.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentLayout.getWindowVisibleDisplayFrame(r);
                ViewGroup.LayoutParams lingLayoutParams = contentLayout.getLayoutParams();
                lingLayoutParams.height = r.bottom - contentLayout.getTop();
                if(keyboardHeight == lingLayoutParams.height) {
                    return;
                }else{
                    keyboardHeight = lingLayoutParams.height;
                    contentLayout.setLayoutParams(lingLayoutParams);
                    contentLayout.requestLayout();
                }

            }
        });
    }

}
