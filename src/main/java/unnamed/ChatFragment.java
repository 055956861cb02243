/*
 * Shows a web page in a WebView and fits the toolbar, title and menu to the "scheme_info"
 * parcelable in the fragment arguments. Links from the page arrive in shouldOverrideUrl, and
 * dispatchScheme turns each type into a native screen, a closing of the activity, a comment box or
 * a media player. A comment goes out through submitComment and, on success, is added to the page
 * by a JavaScript call. Results from started screens come back through onActivityResult, which
 * reloads the page, calls page functions or reports learning actions. Fields carry state between
 * calls: schemeParams holds the comment target, and actionType and the durations change between
 * reports.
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

public class ChatFragment extends BaseWebViewFragment implements View.OnClickListener {

    public static final String TAG = LogUtil.buildTag(ChatFragment.class);
    /**
     * Target of the comment being written. In this code it is set only by scheme type 5 in
     * dispatchScheme and read by isNull when the send button is pressed, so it stays null until
     * such a link arrives.
     */
    public SchemeParamsBean schemeParams;
    /**
     * Static, so one flag serves every instance: when true, the next onResume of any instance
     * clears it and reloads the page once.
     */
    public static boolean needsReload = false;
    public LinearLayout commentLayout = null;
    public EditText commentEdit;
    public TextView sendButton;
    /**
     * Backing list of menuAdapter; the menu click handler clears and refills it each time before
     * showing the popup.
     */
    public List<SelectMenuListBean> menuItems;
    public TextView titleView,menuButton;
    public SelectMenuPopup menuAdapter;
    public Toolbar toolbar;
    public ImageView backButton;
    public LinearLayout contentLayout;
    public String url;
    /**
     * Read from the "use_type" argument and passed on unchanged to the publish screen.
     */
    public int useType = 0;
    /**
     * Values sent by reportLearning. The task, section and resource ids come from the host
     * activity's intent and are null when an extra is missing. actionType starts as "2" and
     * becomes "8" or "3" after playback, and the two durations are filled from the player's
     * result.
     */
    public String taskId = "", sectionId = "", actionType = "", actionData = "", timestamp = "", videoId = "", resourceId = "", curDuration = "", playDuration = "";
    /**
     * Height last applied by watchLayoutHeight; it starts at 0, so the first layout pass always
     * applies its height.
     */
    public int lastLayoutHeight = 0;

    @Override
    public void initData() {
        setDoCommonAction(false);
        taskId = getActivity().getIntent().getStringExtra("task_id");
        sectionId = getActivity().getIntent().getStringExtra("section_id");
        // Default action for the report sent when scheme type 10 starts a video. onActivityResult
        // overwrites it, so reports after the first playback use "3" or "8" instead.
        actionType = "2";
        long time = System.currentTimeMillis();
        String str=time+"";
        // Keeps the first 10 digits of the 13-digit millisecond clock, that is, whole seconds. It
        // is computed once here, so every report from this fragment carries the same value.
        timestamp = str.substring(0, 10);
        resourceId = getActivity().getIntent().getStringExtra("resource_id");
        Bundle arguments = getArguments();
        SchemeParamsBean argumentsParams = null;
        // Requires a "scheme_info" parcelable in the arguments; the setup methods and later
        // handlers all read it from there again.
        url = ((SchemeParamsBean) arguments.getParcelable("scheme_info")).getUrl();
        loadWebViewUrl(getActivity(), url);
        useType = arguments.getInt("use_type");
        menuItems = new ArrayList<>();
        // Selections in the popup go to handleMenuItem, which acts on the item type.
        menuAdapter = new SelectMenuPopup(getActivity(), menuItems, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean selectItem) {
                handleMenuItem(selectItem);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.active_fragment_web_content2;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.base_webview_web;
    }


    @Override
    public void initView(View fragmentView) {
        toolbar = (Toolbar) fragmentView.findViewById(R.id.act_frg_toolbar);
        commentEdit = (EditText) fragmentView.findViewById(R.id.active_item_section_content_edit);
        commentLayout = (LinearLayout) fragmentView.findViewById(R.id.fragment_web_content_layout);
        sendButton = (TextView) fragmentView.findViewById(R.id.fragment_web_content_btn_send);
        // The send button goes through onClick, which calls isNull to validate and submit.
        sendButton.setOnClickListener(this);
        menuButton = (TextView) toolbar.findViewById(R.id.nav_frg_toolbar_btn_menu);
        titleView = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        // The menu button starts hidden and also uses this fragment as its listener. onClick
        // ignores its id, so clicks do nothing unless setupMenuButton installs its own listener.
        menuButton.setVisibility(View.GONE);
        menuButton.setOnClickListener(this);
        contentLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_web_content);
        // Order matters: setupToolbar assigns backButton and the toolbar height that setupTitle
        // and the lines below read.
        setupToolbar();
        setupTitle();
        setupMenuButton();
        // Keeps the content area no taller than the visible window, for example while the soft
        // keyboard is open.
        watchLayoutHeight(contentLayout, getActivity());

        //分为两类，一类蓝色主题，一类白色主题
        //白底
        if (titleView.getText().toString().equals("选项详情") || titleView.getText().toString().equals("成果墙") || titleView.getText().toString().equals("题目统计页") ||titleView.getText().toString().equals("成员列表页")||titleView.getText().toString().equals("活动详情")||titleView.getText().toString().equals("作品详情页")) {
            // Here titleView already holds the text from setupTitle; the white background and dark
            // back icon apply only when the default toolbar type is not dark.
            if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                backButton.setImageResource(R.drawable.base_nav_back_dark_icon);
            }
        }
        // Applied to every page after the branch. The later setTextColor wins, so the title ends
        // black and the back icon is always the dark one.
        titleView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
        titleView.setTextColor(ColorUtil.getColor(requireContext(), R.color.black));
        backButton.setImageResource(R.drawable.base_nav_back_dark_icon);

    }

    //编辑页面的菜单栏
    public final void setupMenuButton() {
        // Chooses one of two setups from the scheme info. When neither condition holds, the button
        // keeps only its default text and the listener from initView.
        final SchemeParamsBean schemeParams = getArguments().getParcelable("scheme_info");
        // Icons are cleared first, so only the second branch below adds one.
        menuButton.setCompoundDrawables(null, null, null, null);
        // Target type 2602 with sub type 1: when clicked, the button hands the target id back to
        // the calling activity as "option_id" with RESULT_OK and finishes it.
        if (schemeParams.getTarget_type() == 2602 && schemeParams.getSub_type() == 1) {
            final String targetId = schemeParams.getTarget_id();
            String typeName = "选择";
            menuButton.setText(typeName);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = getActivity().getIntent();
                    // The target id must parse as an int, or the click throws
                    // NumberFormatException.
                    intent.putExtra("option_id", Integer.parseInt(targetId));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        } else if (schemeParams.getSelf_flag() == 1 && (schemeParams.getTarget_type() == 2601 || schemeParams.getTarget_type() == 2501 || schemeParams.getTarget_type() == 2301 || schemeParams.getTarget_type() == 2201||schemeParams.getTarget_type() == 2401)) {
            // Own items (self flag 1) of the five listed target types get a popup menu whose edit
            // entry is labelled by target type.
            String typeName = schemeParams.getTarget_type() == 2601 ? "投票" : (schemeParams.getTarget_type() == 2501 ? "签到" : (schemeParams.getTarget_type() == 2301 ? "作品展示" : (schemeParams.getTarget_type() == 2201 ? "讨论" : (schemeParams.getTarget_type() == 2401 ? "问卷" : "活动"))));
            final String typeName2 = typeName;
            schemeParams.getStatus();
            final String targetId = schemeParams.getTarget_id();
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cleared first so repeated clicks do not stack entries.
                    menuItems.clear();
                    SelectMenuListBean selectMenuListBean1 = new SelectMenuListBean();
                    selectMenuListBean1.setType(1);
                    // The target id is carried in the view type and becomes the "id" extra in
                    // handleMenuItem.
                    selectMenuListBean1.setViewType(Integer.parseInt(targetId));
                    selectMenuListBean1.setTypeName("分享");
                    SelectMenuListBean selectMenuListBean2 = new SelectMenuListBean();
                    selectMenuListBean2.setType(2);
                    selectMenuListBean2.setViewType(Integer.parseInt(targetId));
                    selectMenuListBean2.setTypeName("编辑" + typeName2);
                    // Only this entry, of type 2, is added, so choosing it opens the publish
                    // screen.
                    menuItems.add(selectMenuListBean2);
                    menuAdapter.show(mView.findViewById(R.id.active_fragment_web_parentId), "操作");
                }
            });
            // Menu icon by target type: the more icon for 2201, 2401 and 2301, and the info icon
            // for 2601 and 2501.
            if ((schemeParams.getTarget_type() == 2201) || (schemeParams.getTarget_type() == 2203) || (schemeParams.getTarget_type() == 2401) || (schemeParams.getTarget_type() ==2301)) {
                menuButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_nav_more_dark, 0, 0, 0);
            } else if ((schemeParams.getTarget_type() == 2601) || (schemeParams.getTarget_type() == 2501)) {
                menuButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_info_icon, 0, 0, 0);
            }
        }
    }

    //根据title进行处理
    public final void setupTitle() {
        // Falls back to the default title when the scheme title is null or empty.
        SchemeParamsBean schemeParams = getArguments().getParcelable("scheme_info");
        String schemeTitle = schemeParams.getTitle();
        if (schemeTitle != null && schemeTitle.length() > 0) {
            titleView.setText(schemeTitle);
        } else {
            titleView.setText("活动详情");
        }
        //减去toolbar的高度
        if (titleView.getText().toString().equals("成员列表页")) {
            // Uses the toolbar height already set by setupToolbar. With an action bar of 56 px and
            // a status bar of 24 px, the content starts 80 px down.
            contentLayout.setPadding(0, toolbar.getLayoutParams().height, 0, 0);
        }
    }

    //对toolbar进行设置
    public final void setupToolbar() {
        SchemeParamsBean schemeParams = getArguments().getParcelable("scheme_info");
        final int targetType = schemeParams.getTarget_type();
        // backButton is assigned only here, and initView uses it afterwards.
        backButton = (ImageView) toolbar.findViewById(R.id.nav_toolbar_back);
        backButton.setImageResource(R.drawable.base_nav_back_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the activity's own back handling rather than just finishing
                // it.
                getActivity().onBackPressed();
            }
        });
        // Target type 2502 hides the toolbar and returns before any height, color or padding is
        // set, so the content gets no top padding.
        if (targetType == 2502) {
            toolbar.setVisibility(View.GONE);
            return;
        }

        //toolbar的高度+被手机状态栏遮住的高度
        toolbar.getLayoutParams().height = getActionBarSize() + getStatusBarHeight();
        //设置位置
        if (targetType == 2601 || targetType == 2501 || targetType == 2201 || targetType == 2301||targetType == 2401) {
            // These five types get a transparent toolbar with no top padding, so the page shows
            // behind it. Every other type pads the toolbar by the status bar height so its content
            // sits below the status bar.
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        if (targetType == 2201||targetType==2401||targetType ==2301 || targetType ==2501) {
            titleView.setTextColor(getResources().getColor(R.color.text_black_000));
            backButton.setImageResource(R.drawable.base_nav_back_dark_icon);
        }

        LogUtil.debug("devlog", "targetType = " + targetType);
        // For these types the content is padded by the full toolbar height, so the page starts
        // below the toolbar instead of under it.
        if (targetType == 2303 || targetType == 2602 || targetType == 2 || targetType == 3||targetType==2203) {
            contentLayout.setPadding(0, toolbar.getLayoutParams().height, 0, 0);
        } else if (targetType == 6 || targetType == 11) {
            //如果是视频页面，则需要重新定位webview的大小
            contentLayout.setPadding(0, toolbar.getLayoutParams().height, 0, 0);
        }
    }

    /**
     * Request code 2000 is shared with startActivityWithScheme. onActivityResult answers RESULT_OK
     * by passing "option_id" to the page, and result 2001 by reloading.
     */
    public final void startActivityWithSource(Class<? extends Activity> cls, int type, String targetId) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("sourceType", type);
        intent.putExtra("targetId", targetId);
        startActivityForResult(intent, 2000);
    }

    /**
     * Passes the whole scheme bean under the same "scheme_info" key this fragment reads from its
     * own arguments.
     */
    public final void startActivityWithScheme(Class<? extends Activity> cls, SchemeParamsBean paramsBean) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("scheme_info", paramsBean);
        startActivityForResult(intent, 2000);
    }

    // 处理本地Scheme
    public final void dispatchScheme(SchemeParamsBean paramsBean) throws Exception {
        // Types not listed here are ignored without error.
        switch (paramsBean.getType()) {
            case 0:
                startActivityWithScheme(ActiveWebContentActivity.class, paramsBean);
                break;
            case 4:
                getActivity().finish();
                break;
            case 5:
                // Stores the link as the comment target before showing the input, so isNull posts
                // against it.
                setSchemeParams(paramsBean);
                showCommentInput();
                break;

            case 9://自带schema类型
                startActivityWithScheme(DiscussionRoomActivity.class, paramsBean);
                break;
            case 10://自带schema类型
                // Reports with the current actionType ("2" before any playback) and empty
                // durations, then plays; type 11 plays without reporting.
                reportLearning(UserSession.getInstance().getToken(), taskId, sectionId, actionType, "", timestamp, "", curDuration, playDuration, resourceId);
                playMedia(paramsBean.getTitle(), paramsBean.getUrl());
                break;
            case 6://自带schema类型
                // Types 6 and 7 open the same screen; the type is passed as "sourceType" so it can
                // tell them apart.
                startActivityWithSource(DiscussTheDetailUploadActivity.class, paramsBean.getType(), paramsBean.getTarget_id());
                break;
            case 7://自带schema类型
                startActivityWithSource(DiscussTheDetailUploadActivity.class, paramsBean.getType(), paramsBean.getTarget_id());
                break;
            case 12:
                // Opens a document by the link's target id.
                ResourceHelper.showDocResource(getActivity(), paramsBean.getTarget_id());
                break;
            case 11:
                playMedia(paramsBean.getTitle(), paramsBean.getUrl());
                break;
        }
    }

    public final void showCommentInput() {
        // Reversed by onCommentAdded, which clears the text and hides the box and the keyboard.
        commentLayout.setVisibility(View.VISIBLE);
        commentEdit.requestFocus();
        KeyboardVisibilityWatcher.showKeyboard(getActivity(), commentEdit);
    }

    //对编辑页面的各种选项进行了处理
    public final void handleMenuItem(SelectMenuListBean selectMenuListBean) {
        SchemeParamsBean schemeParams = getArguments().getParcelable("scheme_info");
        // Type 1 does nothing. Type 2 opens the publish screen with an "in" code chosen by target
        // type, for example 2501 gives 1 and 2201 gives 2; other target types add no "in" extra.
        if (selectMenuListBean.getType() == 1) {
            //分享
        } else if (selectMenuListBean.getType() == 2) {
            Intent intent = new Intent(getActivity(), PublishActiveActivity.class);
            switch (schemeParams.getTarget_type()) {
                case 2601:
                    intent.putExtra("in", 0);
                    break;
                case 2501:
                    intent.putExtra("in", 1);
                    break;
                case 2301:
                    intent.putExtra("in", 3);
                    break;
                case 2201:
                    intent.putExtra("in", 2);
                    break;
                case 2401:
                    intent.putExtra("in", 4);
                    break;
            }
            intent.putExtra("id", selectMenuListBean.getViewType());
            intent.putExtra("use_type", useType);
            // Request 2002 makes onActivityResult reload the page whatever the result code.
            startActivityForResult(intent, 2002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2000) {
                // Any RESULT_OK for request 2000 calls the page's choose_option; a missing
                // "option_id" sends 0.
                int option_id = data.getIntExtra("option_id", 0);
                webView.loadUrl("javascript:app_call.vote.choose_option(" + option_id + ")");
            }
        }
        // A 2000 result of 2001, or any 2002 result, reloads the current page.
        if (requestCode == 2000 && resultCode == 2001) {
            // 刷新web页面
            reloadWebView3();
        } else if (requestCode == 2002) {
            reloadWebView3();
        }
        // Result 1002 from the media player reloads the stored url and records the returned
        // position as both current and played duration. "curDur" must be present because equals is
        // called on it.
        if (requestCode == 1001 && resultCode == 1002) {
            loadWebViewUrl(getActivity(), url);
            String dur = data.getStringExtra("curDur");
            String totalDur = data.getStringExtra("totalDur");
            curDuration = dur;
            playDuration = dur;
            // This is a plain string match. A video returned as "300" of "300" counts as finished
            // and sends two reports: "8" with the played duration, then "3" with it emptied. Any
            // other value sends only "8".
            if (dur.equals(totalDur)) {
                actionType = "8";
                reportLearning(UserSession.getInstance().getToken(), taskId, sectionId, actionType, "", timestamp, "", curDuration, playDuration, resourceId);
                playDuration = "";
                actionType = "3";
                reportLearning(UserSession.getInstance().getToken(), taskId, sectionId, actionType, "", timestamp, "", curDuration, playDuration, resourceId);
            } else {
                actionType = "8";
                reportLearning(UserSession.getInstance().getToken(), taskId, sectionId, actionType, "", timestamp, "", curDuration, playDuration, resourceId);
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Only the send button acts; the menu button also routes here until setupMenuButton
        // replaces its listener.
        if (v.getId() == R.id.fragment_web_content_btn_send) {
            // Validation and request errors are shown through ErrorHandler instead of
            // propagating.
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
        // The static flag is cleared before reloading, so only one resume reacts to it.
        if (needsReload) {
            needsReload = false;
            reloadWebView();
        } else {
            // On later resumes, pages of target type 2201 and 2301 re-run their detail function.
            // The typeof guard keeps the call harmless when the page has not defined app_call.
            if (checkIsFirstIn()) {
                //第一次进入不做操作
            } else {
                // Local variable; it hides the url field, which stays unchanged.
                String url = null;
                SchemeParamsBean schameBeans = getArguments().getParcelable("scheme_info");
                //这里判断需要加入哪些页面
                if (schameBeans != null) {
                    if (schameBeans.getTarget_type() == 2201) {
                        url = "javascript:if (typeof app_call !== 'undefined') {app_call.teaching_task.get_discuss_detail();};";
                    } else if (schameBeans.getTarget_type() == 2301) {
                        url = "javascript:if (typeof app_call !== 'undefined') {app_call.teaching_task.get_exhibition_detail();};";
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    LogUtil.debug("devlog", "tmpUrl = " + url);
                    webView.loadUrl(url);
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    public final void isNull() throws Exception {
        // The text is trimmed first, so whitespace-only input is rejected like empty input; the
        // exception reaches onClick and is shown there.
        String text = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            throw new ServerFailedException("201", "请输入评论内容");
        }
        // Needs schemeParams set by scheme type 5; the pid, puid and puser of that link become the
        // reply target.
        String pid = getSchemeParams().getPid();
        // pname reaches submitComment as generalUserId. That value is used only in the page call
        // after success, not in the request.
        String pname = getSchemeParams().getPuser();
        String targetType = getSchemeParams().getTarget_type() + "";
        String targetId = getSchemeParams().getTarget_id();
        String puid = getSchemeParams().getPuid();
        String resourceId = null;
        this.submitComment(UserSession.getInstance().getToken(), targetType, targetId, text, pid, puid, pname, resourceId);

    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        LogUtil.debug(TAG, "paramsBean = " + paramsBean.toString());
        // Exceptions from dispatchScheme propagate to the caller of this method.
        dispatchScheme(paramsBean);
    }

    //重新加载一边webview
    public final void reloadWebView3() {
        // Reloads whatever page is showing, unlike loadWebViewUrl, which loads the stored url
        // again.
        webView.reload();
    }

    // 让布局高度跟随可见区域（例如软键盘弹出时）变化
    public final void watchLayoutHeight(final LinearLayout layout, Activity activity) {
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visibleFrame = new Rect();
                layout.getWindowVisibleDisplayFrame(visibleFrame);
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                // Height runs from the layout's top to the bottom of the visible window. With the
                // window ending at 1800 and the layout top at 200 it is 1600; if a keyboard moves
                // the bottom to 1000, it becomes 800.
                layoutParams.height = visibleFrame.bottom - layout.getTop();
                // Applying only on change stops the loop, because the requestLayout pass it causes
                // computes the same height and does nothing.
                if (lastLayoutHeight != layoutParams.height) {
                    lastLayoutHeight = layoutParams.height;
                    layout.setLayoutParams(layoutParams);
                    layout.requestLayout();

                }
            }
        });
    }

    public SchemeParamsBean getSchemeParams() {
        return schemeParams;
    }

    public void setSchemeParams(SchemeParamsBean schemeParams) {
        this.schemeParams = schemeParams;
    }

    public final void playMedia(String title, String url) {
        // Media type 3 is passed through MediaInfo; its url, token and type fill the player data.
        MediaInfo mediaInfo = new MediaInfo(title, url, 3);

        PlayInfoData playInfoData = new PlayInfoData();
        playInfoData.setPlayUrl(mediaInfo.url);
        playInfoData.setToken(mediaInfo.token);
        playInfoData.setMediaType(mediaInfo.mediaType);
        playInfoData.setPlayingType(PlayingType.UNLIVE);    // 点播
        Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
        intent.putExtra("playInfo", playInfoData);
        intent.putExtra("title", mediaInfo.title);
        // Request 1001 brings the player's durations back to onActivityResult.
        startActivityForResult(intent, 1001);
    }


    public final void submitComment(String access_token, String targetType, String targetId, final String comment, String parentId, String parentUserId, String generalUserId, String resourceId) {

        // Copied into finals for the callback, which passes them to onCommentAdded.
        final String pid = parentId;
        final String puser = generalUserId;
        ApiRequest<CommentInfo> request = new ApiRequest<CommentInfo>(new JsonCallback<CommentInfo>() {

            @Override
            public void onError(String errorStatus, CommentInfo commentInfo) {
                try {
                    // A null status or IGNORED_STATUS shows nothing. Any other status is thrown
                    // with code "201" and caught at once, so it goes through
                    // ErrorHandler.showException.
                    if (errorStatus != null && !errorStatus.equals(ApiConstants.IGNORED_STATUS)) {
                        throw new ServerFailedException("201", errorStatus);
                    }

                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorStatus, CommentInfo commentInfo) {
                try {
                    // Failures are always shown, with code "202".
                    throw new ServerFailedException("202", errorStatus);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
                //请求失败
            }

            @Override
            public void onSuccess(CommentInfo commentInfo) {
                //1.改变web显示效果
                onCommentAdded(commentInfo, comment, pid, puser);
            }

        }, CommentInfo.class);

        // Sent as a POST to /index.php with the add-comment parameters; generalUserId is not among
        // them.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.addComment(access_token, targetType, targetId, comment, parentId, parentUserId, resourceId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void onCommentAdded(CommentInfo commentInfo, String comment, String pid, String puser) {
        // An exhibition page (target type 2301) uses the exhibition call and every other page uses
        // the discuss call. The texts are escaped, but the comment id from the server is inserted
        // as it is.
        SchemeParamsBean pageParams = getArguments().getParcelable("scheme_info");
        if (pageParams != null && pageParams.getTarget_type() == 2301) {
            webView.loadUrl("javascript:app_call.exhibition.add_comment('" + escapeJs(comment) + "','" + commentInfo.getData().getId() + "','" + escapeJs(pid) + "','" + escapeJs(puser) + "')");
        } else {
            String url = "javascript:app_call.discuss.add_comment('" + escapeJs(comment) + "','" + commentInfo.getData().getId() + "','" + escapeJs(pid) + "','" + escapeJs(puser) + "')";
            webView.loadUrl(url);
        }
        // Restores the state from before showCommentInput.
        commentEdit.setText("");
        commentLayout.setVisibility(View.GONE);
        KeyboardVisibilityWatcher.hideKeyboard(getActivity(), commentEdit);
    }

    // 转义后放入单引号包裹的 JS 字符串
    private static String escapeJs(String value) {
        // A null value stays null and is written into the call as the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; for example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * (学生)上报学生任务学习行为
     */
    public final void reportLearning(String accessToken, String taskId, String sectionId, String actionType, String actionData,
                                String datetime, String videoId, String duration, String play_duration, String resourceId) {
        // All three callbacks are empty, so the report's outcome is never acted on.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

            @Override
            public void onError(String errorStatus, IllegalArgumentBean t) {

            }

            @Override
            public void onFailure(String errorStatus, IllegalArgumentBean t) {

            }

            @Override
            public void onSuccess(IllegalArgumentBean t) {

            }
        }, IllegalArgumentBean.class);
        // datetime carries the timestamp set once in initData.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.reportTaskSectionAction(accessToken, taskId, sectionId, actionType, actionData, datetime, videoId, duration, play_duration, resourceId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
