/*
 * Runs a one-to-one chat, group chat or chat room screen on the Hyphenate EMClient SDK.
 * getToolbarTitle, onCreateOptionsMenu and setUpView each resolve chatType and toChatUsername from
 * the "user" extra or from plain extras. initData then opens the conversation and list, and
 * fetches user or group details to fill toChatUser. Every send method builds an EMMessage with
 * chat type, gid, nick, logo and resource attributes and ends in handleSendMessage; pictures,
 * videos and files are uploaded through ResourceUploader first. Incoming SDK events refresh the
 * MessageAdapter on the UI thread, and long-press positions drive SettingListPopu menus answered
 * in refushData.
 */
package com.prilemex.openim.huanxin.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.map.NaviMapActivity;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.GroupInfoActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.Constant;
import com.prilemex.openim.huanxin.adapter.ExpressionAdapter;
import com.prilemex.openim.huanxin.adapter.ExpressionPagerAdapter;
import com.prilemex.openim.huanxin.adapter.MessageAdapter;
import com.prilemex.openim.huanxin.bean.ChatUserBean;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.GroupInfoRetBean;
import com.prilemex.openim.huanxin.bean.GroupMemberRetBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.bean.UserInfoRetBean;
import com.prilemex.openim.huanxin.controller.HXSDKHelper;
import com.prilemex.openim.huanxin.controller.XuehuHXSDKHelper;
import com.prilemex.openim.huanxin.db.UserDao;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.model.GroupRemoveListener;
import com.prilemex.openim.huanxin.model.XuehuHXSDKModel;
import com.prilemex.openim.huanxin.utils.PathUtil;
import com.prilemex.openim.huanxin.utils.SmileUtils;
import com.prilemex.openim.huanxin.view.ExpandGridView;
import com.prilemex.openim.huanxin.view.PasteEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams2;
import unnamed.AssetHelper;
import unnamed.AudioRecordHelper;
import unnamed.BaseLogActivity;
import unnamed.ChatUtils;
import unnamed.ClickCallback;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.PermissionRequester;
import unnamed.PermissionUtils;
import unnamed.ReadAckHelper;
import unnamed.RequestParams2;
import unnamed.ResourceUploader;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;

/**
 * <code><pre>
 * 功能描述
 *       聊天界面,单聊,群聊
 * </pre></code>
 */
public class ChatActivity extends BaseLogActivity implements EMMessageListener,SettingListPopuListener,ClickCallback {

    /**
     * Popup kind ids passed to SettingListPopu.showPopu and handed back as curType in refushData.
     * They tell the shared callback which of the three menus produced the selected
     * SettingListBean, so each menu's item ids are read only in its own branch.
     */
    private static final int SETTING_LIST_POPU_TYPE_SELECT_FILE = 1;
    private static final int SETTING_LIST_POPU_TYPE_SELECT_FILE_OPTION = 2;
    private static final int SETTING_LIST_POPU_TYPE_SELECT_FILE_TYPE = 3;
    /**
     * 1 单聊;2 群聊;3 聊天室;
     */
    public static final int CHATTYPE_SINGLE = 1;
    /**
     * Only CHATTYPE_SINGLE and CHATTYPE_GROUP survive the mapping from ChatUserBean.getType(); any
     * other bean type becomes single. CHATTYPE_CHATROOM can therefore only arrive through the
     * integer "chatType" intent extra.
     */
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    /**
     * On RESULT_OK for this request, onActivityResult deletes the whole conversation for
     * toChatUsername through the chat manager and refreshes the adapter.
     */
    private static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    /**
     * For this request, onActivityResult reads the "position" extra and copies the message text
     * for RESULT_CODE_COPY or removes the message for RESULT_CODE_DELETE.
     */
    public static final int REQUEST_CODE_CONTEXT_MENU = 3;

    /**
     * Codes 5, 6, 7, 8, 10 and 14 share one branch in onActivityResult: on RESULT_OK each stores
     * the "position" extra in resendPos and calls resendMessage. REQUEST_CODE_MAP is 4 and has its
     * own branch.
     */
    public static final int REQUEST_CODE_TEXT = 5;
    public static final int REQUEST_CODE_VOICE = 6;
    public static final int REQUEST_CODE_PICTURE = 7;
    public static final int REQUEST_CODE_LOCATION = 8;
    public static final int REQUEST_CODE_NET_DISK = 9;
    public static final int REQUEST_CODE_FILE = 10;
    public static final int REQUEST_CODE_COPY_AND_PASTE = 11;
    public static final int REQUEST_CODE_PICK_VIDEO = 12;
    public static final int REQUEST_CODE_DOWNLOAD_VIDEO = 13;
    public static final int REQUEST_CODE_VIDEO = 14;
    public static final int REQUEST_CODE_DOWNLOAD_VOICE = 15;
    public static final int REQUEST_CODE_SELECT_USER_CARD = 16;
    public static final int REQUEST_CODE_SEND_USER_CARD = 17;
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_LOCAL = 19;
    public static final int REQUEST_CODE_CLICK_DESTORY_IMG = 20;
    public static final int REQUEST_CODE_GROUP_DETAIL = 21;
    public static final int REQUEST_CODE_SELECT_VIDEO = 23;
    public static final int REQUEST_CODE_SELECT_FILE = 24;
    public static final int REQUEST_CODE_ADD_TO_BLACKLIST = 25;
    /**
     * Result codes read by onActivityResult. RESULT_CODE_EXIT_GROUP is checked before any request
     * code and closes this screen with RESULT_OK; COPY and DELETE are only meaningful together
     * with REQUEST_CODE_CONTEXT_MENU.
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;
    public static final int RESULT_CODE_OPEN = 4;
    public static final int RESULT_CODE_DWONLOAD = 5;
    public static final int RESULT_CODE_TO_CLOUD = 6;
    public static final int RESULT_CODE_EXIT_GROUP = 7;
    /**
     * Prefix marking clipboard text as an image path: in the copy-and-paste result, text starting
     * with it has the prefix removed and the rest is sent as a picture path.
     */
    public static final String COPY_IMAGE = "EASEMOBIMG";

    private static final String TAG = "ChatActivity";
    /**
     * Static handle to the activity, assigned in initView and cleared in onDestroy. When a second
     * instance starts before the first is destroyed, the first one's onDestroy sets it back to
     * null.
     */
    public static ChatActivity activityInstance;
    /**
     * When true, every send method adds the boolean attribute em_robot_message to the outgoing
     * message.
     */
    public boolean isRobot;
    public EMGroup group;
    public EMChatRoom room;
    public String playMsgId;
    /**
     * Static row index of the message to resend; onActivityResult fills it from the "position"
     * extra, defaulting to the last adapter row, and resendMessage reads it.
     */
    public static int resendPos;
    /**
     * Request code for NaviMapActivity; onRequestPermissionsResult starts the same activity with
     * the literal 4, so the two values must stay equal.
     */
    private static final int REQUEST_CODE_MAP = 4;
    private View rootView;
    private LinearLayout llInputContainer;
    /**
     * Chat target details. They come from the "user" extra, may be null when plain extras were
     * used, and are created or overwritten by the user-info and group-info callbacks.
     * toGroupDetails, toUserDetail and the gid attribute depend on its id.
     */
    private ChatUserBean toChatUser;
    /**
     * One of the CHATTYPE_ constants. It selects the conversation type, the menu, the message
     * ChatType and whether server user or group info is fetched.
     */
    private int chatType;
    private LinearLayout llVoiceCall;
    private LinearLayout llVideoCall;
    private View recordingContainer;
    private ImageView micImage;
    private TextView recordingHint;
    private ListView listView;
    private View buttonSend;
    private View buttonSetModeKeyboard;
    private LinearLayout mEditTextContentLl;
    private PasteEditText mEditTextContent;
    private View buttonPressToSpeak;
    // emoji表情
    private ViewPager expressionViewpager;
    private LinearLayout emojiIconContainer;
    private LinearLayout btnContainer;
    private ImageView locationImgview;
    private ImageView iv_emoticons_normal;
    private View more;
    /**
     * Set by onConversationInit. It stays null for a chat room until the join succeeds, so deletes
     * and refresh paths that touch it need the conversation to be open.
     */
    private EMConversation conversation;
    private ChatGroupRemoveListener groupListener;
    private EMChatRoomChangeListener chatRoomChangeListener;
    /**
     * 列表滑到首部,提示加载更多
     */
    private ProgressBar loadmorePB;
    /**
     * Guard read by the pull-to-refresh loader. The loader only resets it to false; the static
     * setLoading lets other classes set it.
     */
    private boolean isloading;
    /**
     * 是否还有更多
     */
    private boolean haveMoreData = true;
    /**
     * 每次加载20条
     */
    private final int pagesize = 20;
    private ImageView videoCallBtn;
    private ImageView voiceCallBtn;
    private String toChatUsername;
    private String toChatUsernick;
    private ClipboardManager clipboard;
    private InputMethodManager manager;
    /**
     * Fourteen recording animation frames, built in initView; micImageHandler uses msg.what
     * directly as the index, so only values 0 to 13 are valid.
     */
    private Drawable[] micImages;
    private int position;
    /**
     * Emoji resource names ee_1 to ee_35 from getExpressionRes(35). The first emoji page shows
     * items 0 to 19 and the second page shows the remaining 15.
     */
    private List<String> reslist;
    /**
     * Screen-dim wake lock held while the press-to-speak button is down. It is released on
     * release, on cancel, on any failed start and in onPause, and is always checked with isHeld
     * first.
     */
    private PowerManager.WakeLock wakeLock;
    private AudioRecordHelper voiceRecorder;
    private MessageAdapter adapter;
    /**
     * Target file chosen in selectPicFromCamera before the camera intent starts; the
     * REQUEST_CODE_CAMERA result sends it only if the camera actually wrote it.
     */
    private File cameraFile;
    private XuehuHXSDKModel hxModel;
    /**
     * Starts the local file picker, the cloud file picker and the directory picker; their results
     * are decoded by resourceHelper.onResult at the end of onActivityResult.
     */
    private ResourceHelper resourceHelper;
    /**
     * 检查权限Helper
     */
    private PermissionUtils permissionUtil;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Bound to the thread that builds the activity. AudioRecordHelper posts messages whose what
     * field picks the mic frame; a value outside 0 to 13 would throw inside handleMessage.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 切换msg切换图片
            micImage.setImageDrawable(micImages[msg.what]);
        }
    };
    /**
     * Used by sendFileMessage to create the empty placeholder text file that serves as the SDK
     * file body.
     */
    private ResourceUploader uploadResourceHelper = null;
    /**
     * Row of the last long-pressed message, with -1 meaning none. It is read later by the option
     * menu, the copy and delete actions and the directory-selected callback, so the row must still
     * hold the same message at that time.
     */
    private int curLongClickPosition = -1;
    /**
     * 记录申请权限的按钮
     */
    private int curBtnId = 0;

    /**
     * 标记最后一次获取的视图底部距离
     */
    private int mLastRootBottom = 0;

    /**
     * Static entry used after group info loads. It passes the numeric group id, not the chat id,
     * to the group-member request.
     */
    public static void fetchGroupMember(ChatActivity activity,String groupId){
        activity.doGetGroupMember(groupId);
    }

    private void doGetGroupMember(final String groupId) {
        doGetGroupUserRequest(UserSession.getInstance().getToken(), "" + groupId);
    }

    /**
     * Static entry called from the directory-selected callback. There, domain carries the chosen
     * directory id and parentDir the directory description.
     */
    public static void uploadToSkyDrive(ChatActivity activity,String resType,String fileId,String fileUrl,String domain,String parentDir){
        activity.doUploadResourceToSkyDrive(resType,fileId,fileUrl,domain,parentDir);
    }

    /**
     * Maps the arguments onto doCreateDirectoryRequest: fileUrl becomes the name, the domain
     * argument becomes the parentId, "1" is the type, and parentDir fills the trailing domain
     * parameter.
     */
    private void doUploadResourceToSkyDrive(String resType,String fileId,String fileUrl,String domain,String parentDir) {
        doCreateDirectoryRequest(UserSession.getInstance().getToken(), fileUrl, domain, "1", resType, fileId, parentDir);
    }

    /**
     * 群聊中 包括聊天室
     * 用户或群组被从群中删除
     */
    public class ChatGroupRemoveListener extends GroupRemoveListener {
    }

    /**
     * Opening the chat from a notification reuses this instance only when the "userId" extra
     * equals the current target. Any other or missing id finishes this screen and starts a fresh
     * one with the new intent, so only one chat screen stays open.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // 点击notification bar进入聊天页面，保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    /**
     * Static accessor for the list adapter; it returns null until onListViewCreation has run,
     * which for chat rooms happens only after joining.
     */
    public static MessageAdapter getAdapter(ChatActivity activity){
        return  activity.adapter;
    }
    public static LinearLayout getBtnContainer(ChatActivity activity){
        return  activity.btnContainer;
    }

    /**
     *监听控制键盘的弹出和收起
     * @param root
     * @param activity
     */
    private void controlKeyboardLayout(final RelativeLayout root, final Activity activity) {
        // Runs on every layout pass of the window. It resizes the root to the visible window frame
        // so the soft keyboard shrinks the chat area instead of covering it. The listener is added
        // once in setUpView and stays attached for the view's lifetime.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        root.getWindowVisibleDisplayFrame(r);
                        ViewGroup.LayoutParams params = root.getLayoutParams();

                        //由于当前布局的高度，是整体扣除状态栏的高度的
                        //这里需要这样处理才能准确获取到
                        params.height = r.bottom - root.getTop();

                        // setLayoutParams and requestLayout below trigger another global layout,
                        // so an unchanged height must return early to avoid an endless re-layout.
                        // Example: visible bottom 1800 and root top 80 give height 1720; the
                        // keyboard moves the bottom to 1000, giving 920; the next pass computes
                        // 920 again and stops here.
                        if(mLastRootBottom == params.height){
                            return;
                        }else{
                            mLastRootBottom = params.height;
                        }

                        // Only reached when the height changed since the last pass;
                        // mLastRootBottom already holds the new value, so the next identical pass
                        // exits early.
                        root.setLayoutParams(params);
                        root.requestLayout();

                    }
                });
    }

    /**
     * Dispatches every bottom-bar button by view id. curBtnId is stored first so
     * onRequestPermissionsResult can finish or explain the right action after the system
     * permission dialog returns.
     */
    @Override
    public void onClick(View view) {

        String st = getResources().getString(R.string.not_connect_to_server);
        int vId = view.getId();
       curBtnId = vId;
        // Sends the editor content as text; sendText ignores an empty string, and
        // handleSendMessage clears the editor after sending.
        if (vId == R.id.btn_send) {// 点击发送按钮(发文字和表情)
            String s = mEditTextContent.getText().toString();
            sendText(s);

        } else if(vId == R.id.btn_take_picture){ // 拍照

            // The camera uses the PermissionRequester stream: the consumer receives one granted
            // flag and opens the camera only when it is true.
            new PermissionRequester(getActivity()).request(Manifest.permission.CAMERA)
                    .subscribe(new ThrowingConsumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                selectPicFromCamera();//点击照相图标,打开相机
                            } else {
                                ToastUtil.showToast(getActivity(), "相机权限授权后才能启动该功能");
                            }
                        }
                    });



        }else if (vId == R.id.btn_picture) {
            // Gallery access goes through PermissionUtils with request code 2; the video picker
            // uses the same code.
            PermissionUtils.requestPermission(getActivity(), 2, new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    selectPicFromLocal(); // 点击图片图标
                }

                @Override
                public void onFailure(String permission) {
                    ToastUtil.showToast(getActivity(), "相机权限授权后才能启动该功能");
                }
            });


        } else if (vId == R.id.btn_set_mode_keyboard) {// 点击声音图标
            // 隐藏键盘
            hideKeyboard();
            // While press-to-speak is showing, this switches back to text input without any
            // permission check. Otherwise microphone permission (code 3) must succeed before the
            // voice button replaces the text field. onSuccess also sets curBtnId to
            // btn_press_to_speak so a later denial shows the voice toast.
            if (buttonPressToSpeak.getVisibility() == View.VISIBLE) { // 整个录音按钮是否显示
                ((ImageView)buttonSetModeKeyboard).setImageDrawable(getResources().getDrawable(R.drawable.t_icon_voice_bg));
                buttonPressToSpeak.setVisibility(View.GONE);
                mEditTextContentLl.setVisibility(View.VISIBLE);
                mEditTextContent.requestFocus();
            } else {

                // 动态权限的申请
                PermissionUtils.requestPermission(getActivity(), 3, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        curBtnId = R.id.btn_press_to_speak;
                        // 点击键盘图标
                        ((ImageView)buttonSetModeKeyboard).setImageDrawable(getResources().getDrawable(R.drawable.t_icon_input_bg));
                        buttonPressToSpeak.setVisibility(View.VISIBLE);
                        mEditTextContentLl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String permission) {
                        ToastUtil.showToast(getActivity(), "麦克风权限授权后才能启动该功能");
                    }
                });

            }

        } else if (vId == R.id.btn_location) { // 位置
            // The map picker needs location permission (code 4); its result returns under
            // REQUEST_CODE_MAP with latitude, longitude and address extras.
            PermissionUtils.requestPermission(getActivity(), 4, new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(ChatActivity.this,
                            NaviMapActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_MAP);
                }

                @Override
                public void onFailure(String permission) {
                    ToastUtil.showToast(getActivity(), "定位权限授权后才能启动该功能");
                }
            });




        } else if (vId == R.id.iv_emoticons_normal) {// 点击显示表情框
            // Toggles the emoji panel inside the shared more panel. Opening it hides the button
            // grid and forces text mode, because emoji taps are appended only while the text
            // layout is visible.
            if (emojiIconContainer.getVisibility() == View.VISIBLE) { //
                btnContainer.setVisibility(View.VISIBLE);
                emojiIconContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
                btnContainer.setVisibility(View.GONE);
                emojiIconContainer.setVisibility(View.VISIBLE);
                if (mEditTextContentLl.getVisibility() != View.VISIBLE) {
                    ((ImageView)buttonSetModeKeyboard).setImageDrawable(getResources().getDrawable(R.drawable.t_icon_voice_bg));
                    buttonPressToSpeak.setVisibility(View.GONE);
                    mEditTextContentLl.setVisibility(View.VISIBLE);
                    mEditTextContent.requestFocus();
                }

                hideKeyboard();
            }

        } else if (vId == R.id.btn_video) { // 视频
            // The video picker returns under REQUEST_CODE_SELECT_VIDEO with "path" and "dur"
            // extras, which onActivityResult turns into a thumbnail and an upload.
            PermissionUtils.requestPermission(getActivity(), 2, new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(ChatActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
                }

                @Override
                public void onFailure(String permission) {
                    ToastUtil.showToast(getActivity(), "相机权限授权后才能启动该功能");
                }
            });


        } else if (vId == R.id.btn_file) { // 文件
            // Opens the local-or-cloud choice; the choice comes back in refushData as
            // SETTING_LIST_POPU_TYPE_SELECT_FILE.
            showSelectFileMenu();

        } else if (vId == R.id.btn_voice_call) { // 点击语音电话图标

            // Both call buttons close the more panel and start the call screen with the chat id as
            // "username" and isComingCall set to false.
            hideMore();
            Intent intent = new Intent(ChatActivity.this, VoiceCallActivity.class).
                    putExtra("username", toChatUsername).
                    putExtra("isComingCall", false);
            startActivity(intent);

        } else if (vId == R.id.btn_video_call) {  // 点击视频电话图标
            hideMore();
            Intent intent = new Intent(ChatActivity.this, VideoCallActivity.class).
                    putExtra("username", toChatUsername).
                    putExtra("isComingCall", false);
            startActivity(intent);

        } else if (vId == R.id.btn_more) {
            // The more button toggles the button grid. Opening it always hides the emoji grid and
            // the keyboard, so only one input panel shows at a time.
            if (btnContainer.getVisibility() == View.VISIBLE) {
                btnContainer.setVisibility(View.GONE);
                emojiIconContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);

            } else {
                more.setVisibility(View.VISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                emojiIconContainer.setVisibility(View.GONE);
                hideKeyboard();
            }

        }

    }

    /**
     * Builds names from ee_1 up to ee_getSum inclusive; getSum 35 gives 35 names. Each name must
     * match a public static String field of SmileUtils, because the grid looks them up by
     * reflection.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;

            reslist.add(filename);

        }
        return reslist;

    }

    /**
     * 显示表情viewpage
     */
    private View getGridChildView(int i) {
        // Builds one emoji page: page 1 takes items 0 to 19, page 2 takes item 20 to the end, and
        // any other page number gets only the delete key. reslist must hold at least 20 entries or
        // the first subList throws. A delete cell is always appended last.
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
                1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while voice mode hides the text field. The tapped cell name
                // selects the SmileUtils field, whose value is turned into emoji text by
                // SmileUtils.getSmiledText and appended to the editor.
                String filename = expressionAdapter.getItem(position);
                try {
                    // 文字输入框可见时，才可输入表情
                    if (mEditTextContentLl.getVisibility() == View.VISIBLE) {

                        if (filename != "delete_expression") { // 不是删除键，显示表情
                            // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                            Class clazz = SmileUtils.class;
                            Field field = clazz.getField(filename);
                            mEditTextContent.append(SmileUtils.getSmiledText(
                                    ChatActivity.this, (String) field.get(null)));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(mEditTextContent.getText())) {

                                // Backspace for the emoji grid works on the text before the
                                // cursor. It looks for the last '[' and removes the whole span up
                                // to the cursor when that span is a SmileUtils key; otherwise it
                                // removes one character. Example: text ab[k] with the cursor at 5,
                                // where [k] is a key: i is 2 and characters 2 to 4 go. If [k] is
                                // not a key, only the ']' at 4 is removed.
                                int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    String body = mEditTextContent.getText()
                                            .toString();
                                    String tempStr = body.substring(0,
                                            selectionStart);
                                    int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (i != -1) {
                                        CharSequence cs = tempStr.substring(i, selectionStart);
                                        if (SmileUtils.containsKey(cs.toString()))
                                            mEditTextContent.getEditableText()
                                                    .delete(i, selectionStart);
                                        else
                                            mEditTextContent.getEditableText().delete(
                                                    selectionStart - 1, selectionStart);
                                    } else {
                                        mEditTextContent.getEditableText().delete(
                                                selectionStart - 1, selectionStart);
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                }

            }
        });

        return view;
    }

    /**
     * Resolves the chat target and prepares the conversation. In order: keyboard listener, system
     * services, soft input mode, recording wake lock, target resolution and contact caching. Group
     * or chat-room setup comes last, then the conversation and list for non-room chats. initData
     * calls it before any server request.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void setUpView() {
        controlKeyboardLayout((RelativeLayout)findViewById(R.id.root_layout), this);
        iv_emoticons_normal.setOnClickListener(this);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 录音时使用的唤醒锁
        PowerManager pm = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);
        // The wake lock is only created here; RecordTouchListener acquires and releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        // When the "user" extra is present its type decides the chat type, mapping anything except
        // 2 to single. The target is also saved through UserDao with the current user as owner.
        Serializable tmp = getIntent().getSerializableExtra("user");
        toChatUser = (ChatUserBean) tmp;
        if (toChatUser != null) {
            chatType = toChatUser.getType();
            if (chatType == CHATTYPE_SINGLE)
                chatType = CHATTYPE_SINGLE;
            else if (chatType == CHATTYPE_GROUP)
                chatType = CHATTYPE_GROUP;
            else
                chatType = CHATTYPE_SINGLE;

            UserDao hxUserDao = new UserDao(this);
            User hxU = new User();
            hxU.setAvatar(toChatUser.getAvatar());
            hxU.setEid(toChatUser.getEid());
            hxU.setId(toChatUser.getId());
            hxU.setNick(toChatUser.getNick());
            hxU.setOwner(UserSession.getInstance().getHxUserName());
            hxU.setType(chatType);
            hxU.setUsername(toChatUser.getUsername());
            hxUserDao.saveContact(hxU);
        } else {
            // Without a "user" extra the integer "chatType" extra decides, defaulting to single;
            // this is the only way to reach CHATTYPE_CHATROOM.
            chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        }

        // 单聊
        if (chatType == CHATTYPE_SINGLE) {
            if (toChatUser != null) {
                toChatUsername = toChatUser.getUsername();
                toChatUsernick = toChatUser.getNick();
            } else {
                toChatUsername = getIntent().getStringExtra("userId");
                toChatUsernick = getIntent().getStringExtra("userName");
            }

            // Refuses chats with oneself and with the reserved system account. finish() only
            // schedules closing, so the remaining setup in this method still runs for this
            // instance.
            if (UserSession.getInstance().getHxUserName()
                    .equals(toChatUsername)) {
                Toast.makeText(this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                finish();
            } else if ("xuehu_admin".equals(toChatUsername)) {// 系统账号
                Toast.makeText(this, "系统消息不支持聊天", Toast.LENGTH_SHORT).show();
                finish();
            }

        } else { // 群聊或聊天室

            // For groups and rooms toChatUsername holds the SDK group or room id, taken from the
            // bean username or the "groupId" extra, and the nick holds the display name.
            if (toChatUser != null) {
                toChatUsername = toChatUser.getUsername();
                toChatUsernick = toChatUser.getNick();
            } else {
                toChatUsername = getIntent().getStringExtra("groupId");
                toChatUsernick = getIntent().getStringExtra("groupName");
            }
            // Chat rooms must be joined before their conversation can load, so
            // onChatRoomViewCreation does that asynchronously; groups only create their listener
            // here.
            if (chatType == CHATTYPE_GROUP) {
                // 群聊
                onGroupViewCreation();
            } else {
                // 聊天室
                onChatRoomViewCreation();
            }

        }

        // Chat rooms skip this step because onChatRoomViewCreation runs onConversationInit and
        // onListViewCreation after a successful join. A forwarded message is sent only once the
        // list exists, so handleSendMessage can refresh the adapter.
        if (chatType != CHATTYPE_CHATROOM) {
            onConversationInit();
            onListViewCreation();
            String forward_msg_id = getIntent().getStringExtra(
                    "forward_msg_id");
            if (forward_msg_id != null) {
                // 转发消息
                forwardMessage(forward_msg_id);
            }

        }
    }

    /**
     * Menu ids: -1 is the title row, 0 is local selection and 1 is cloud selection. Only ids 0 and
     * 1 trigger an action in refushData.
     */
    private void showSelectFileMenu(){
        SettingListPopu learnPlanPopu = new SettingListPopu(ChatActivity.this,ChatActivity.this);
        List<SettingListBean> listDatas = new ArrayList<>();
        SettingListBean SettingListBean = new SettingListBean();
        SettingListBean.setValue("选择");
        SettingListBean.setId(-1);
        listDatas.add(SettingListBean);
        SettingListBean = new SettingListBean();
        SettingListBean.setValue("本地选择");
        SettingListBean.setId(0);
        listDatas.add(SettingListBean);
        SettingListBean = new SettingListBean();
        SettingListBean.setValue("网盘选择");
        SettingListBean.setId(1);
        listDatas.add(SettingListBean);
        learnPlanPopu.showPopu(rootView,listDatas,SETTING_LIST_POPU_TYPE_SELECT_FILE);
    }

    /**
     * Builds the long-press menu for the message at curLongClickPosition. Copy (id 0) appears only
     * for text, delete (id 1) always, and save-to-cloud (id 2) only for file messages whose
     * resource_type is "1" to "5". getStringAttribute throws when the attribute is missing; the
     * catch leaves that entry out.
     */
    private void showSelectFileOptionMenu(){
        EMMessage msgObj = adapter.getItem(curLongClickPosition);
        SettingListPopu learnPlanPopu = new SettingListPopu(ChatActivity.this,ChatActivity.this);
        List<SettingListBean> listDatas = new ArrayList<>();
        SettingListBean SettingListBean = new SettingListBean();
        SettingListBean.setValue("选择操作");
        SettingListBean.setId(-1);
        listDatas.add(SettingListBean);

        if(msgObj.getType().equals(EMMessage.Type.TXT)) {
            SettingListBean = new SettingListBean();
            SettingListBean.setValue("复制消息");
            SettingListBean.setId(0);
            listDatas.add(SettingListBean);
        }
        SettingListBean = new SettingListBean();
        SettingListBean.setValue("删除消息");
        SettingListBean.setId(1);
        listDatas.add(SettingListBean);

        if(msgObj.getType().equals(EMMessage.Type.FILE)) {
            try{
                if (!TextUtils.isEmpty(msgObj.getStringAttribute("resource_type"))) {
                    if(msgObj.getStringAttribute("resource_type").equals("1")
                            || msgObj.getStringAttribute("resource_type").equals("2")
                            || msgObj.getStringAttribute("resource_type").equals("3")
                            || msgObj.getStringAttribute("resource_type").equals("4")
                            || msgObj.getStringAttribute("resource_type").equals("5")
                            ) {
                        SettingListBean = new SettingListBean();
                        SettingListBean.setValue("保存到网盘");
                        SettingListBean.setId(2);
                        listDatas.add(SettingListBean);
                    }
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        learnPlanPopu.showPopu(rootView,listDatas,SETTING_LIST_POPU_TYPE_SELECT_FILE_OPTION);
    }

    /**
     * Type choices for a local file: id 1 for pictures and id 2 for videos, each handed to
     * resourceHelper.startSelectLocalFile. The title row id -1 is ignored by refushData.
     */
    private void showSelectFileTypeMenu(){
        SettingListPopu learnPlanPopu = new SettingListPopu(ChatActivity.this,ChatActivity.this);
        List<SettingListBean> listDatas = new ArrayList<>();
        SettingListBean SettingListBean = new SettingListBean();
        SettingListBean.setValue("选择类型");
        SettingListBean.setId(-1);
        listDatas.add(SettingListBean);
        SettingListBean = new SettingListBean();
        SettingListBean.setValue("图片");
        SettingListBean.setId(1);
        listDatas.add(SettingListBean);
        SettingListBean = new SettingListBean();
        SettingListBean.setValue("视频");
        SettingListBean.setId(2);
        listDatas.add(SettingListBean);
        learnPlanPopu.showPopu(rootView,listDatas,SETTING_LIST_POPU_TYPE_SELECT_FILE_TYPE);
    }

    /**
     * Single callback for all three popups, routed by curType and the chosen item id. Title rows
     * carry id -1 and match no branch, so tapping them does nothing.
     */
    @Override
    public void refushData(SettingListBean obj,int curType) {
        if(curType == SETTING_LIST_POPU_TYPE_SELECT_FILE){
            if(obj.getId() == 0)
            selectFileFromLocal();
            else if(obj.getId() == 1)
            selectFileFromSkyDrive();
        }else if(curType == SETTING_LIST_POPU_TYPE_SELECT_FILE_OPTION){
            if(obj.getId() == 0){
                // The cast to EMTextMessageBody holds because the copy entry is offered only for
                // TXT messages.
                EMMessage msgObj = adapter.getItem(curLongClickPosition);
                clipboard.setText(((EMTextMessageBody)msgObj.getBody()).getMessage());
            }
            else if(obj.getId() == 1) {

                DialogUtil.showImageDialog(ChatActivity.this,
                        R.drawable.attach_alert,
                        "确定删除该消息？",
                        "取消", "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.dismissImageDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                DialogUtil.dismissImageDialog();

                                // The message is fetched again when the user confirms. After
                                // removing it from the conversation, the list is refreshed and
                                // scrolled to the row just above the deleted one.
                                EMMessage msgObj = adapter.getItem(curLongClickPosition);
                                conversation.removeMessage(msgObj.getMsgId());
                                adapter.refreshSeekTo(curLongClickPosition - 1);

                            }
                        });

            }else if(obj.getId() == 2) {
                // Opens the cloud directory picker; the choice returns through
                // OnDirectorySelectedListener in onActivityResult, which uploads the long-pressed
                // file into that directory.
                resourceHelper.startSelectDirectoryDir(0, 0, 0);
            }
        }else if(curType == SETTING_LIST_POPU_TYPE_SELECT_FILE_TYPE){
            // Accepts ids 1, 2 and 3 from the type menu and passes the id on as the file type.
            if(obj.getId() == 1 || obj.getId() == 2 || obj.getId() == 3)
            resourceHelper.startSelectLocalFile(obj.getId());
        }

    }

    /**
     * 转发消息
     *
     * @param forward_msg_id
     */
    public void forwardMessage(String forward_msg_id) {
        // Looks the original message up by id in the local SDK store. Only text messages are
        // re-sent, through sendText; every other type is left unsent.
        final EMMessage forward_msg = EMClient.getInstance().chatManager()
                .getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:

                sendText(((EMTextMessageBody) forward_msg // 发送消息
                        .getBody()).getMessage());

                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
        // Builds the helpers before setUpView and before the server requests whose callbacks use
        // hxModel. For a single chat the SDK username is converted to a numeric uid. A result that
        // is not numeric makes parseInt throw, and then no user request is made.
        permissionUtil = new PermissionUtils();
        hxModel = new XuehuHXSDKModel(ChatActivity.this);
        uploadResourceHelper =new ResourceUploader();
        resourceHelper = new ResourceHelper(ChatActivity.this);

        try{
            setUpView();
        }catch (Exception ex){

        }
       if(chatType == CHATTYPE_SINGLE){
           String uidStr = Constant.getUidFromHxUsername(toChatUsername);

               try {
                   doGetUserInfoRequest(UserSession.getInstance().getToken(), Integer.parseInt(uidStr));
               }catch (Exception ex){
                   return;
               }
       }else{

           try{
               // Only groups fetch server details; chat rooms make no request here.
               if(chatType == CHATTYPE_GROUP){
                   doGetGroupInfo(UserSession.getInstance().getToken(), toChatUsername);
               }
           }catch (Exception ex){

           }
       }


    }

    /**
     * Fetches the group by its SDK id. On success it caches the group as a contact, rebuilds
     * toChatUser as type 2 with the server id, SDK id, name and logo, and updates the toolbar
     * title. It then loads the members using the numeric group id.
     */
    private void doGetGroupInfo(final String token,final String hxId) {

        ApiRequest<GroupInfoRetBean> getGroupInfoReq = new ApiRequest<GroupInfoRetBean>(new JsonCallback<GroupInfoRetBean>() {
            @Override
            public void onSuccess(GroupInfoRetBean data) {
                GroupBaseBean groupInfo = data.getData();
                hxModel.saveContactFromGroupInfo(groupInfo);
                if(toChatUser == null){
                    toChatUser = new ChatUserBean();
                }
                try {
                    toChatUser.setType(2);
                    toChatUser.setId("" + groupInfo.getId());
                    toChatUser.setUsername(groupInfo.getHuanxin_id());
                    toChatUser.setNick(groupInfo.getName());
                    toChatUser.setAvatar(groupInfo.getLogo());
                    int groudId = groupInfo.getId();
                    getToolbarTextView().setText(toChatUser.getNick());

                    fetchGroupMember(ChatActivity.this,"" + groudId);

                }catch (Exception ex){

                }
            }

            @Override
            public void onFailure(String errorCode, GroupInfoRetBean data) {
                try {
                    // Server failures are wrapped in a ServerFailedException with code "202" and
                    // handed to ErrorHandler; onError is left without handling.
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException ex) {
                    ErrorHandler.handleException(getBaseContext(), ex);
                }
            }

            @Override
            public void onError(String errorCode, GroupInfoRetBean data) {

            }
        }, GroupInfoRetBean.class);

        // POST to /index.php on ApiConfig.baseUrl, with the cached response not read
        // (UN_READ_CACHE).
        getGroupInfoReq.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getGroupInfoById(token, "2", hxId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Loads the group members and saves each one as a local contact through hxModel. A null
     * response is ignored.
     */
    private void doGetGroupUserRequest(final String token,final String hxId) {

        ApiRequest<GroupMemberRetBean> getGroupinfoReq = new ApiRequest<GroupMemberRetBean>(new JsonCallback<GroupMemberRetBean>() {
            @Override
            public void onSuccess(GroupMemberRetBean data) {
                if (data == null)
                    return;
                List<UserInfoBean> list_data = data.getUsers();

                for (UserInfoBean hxObj:list_data){
                    hxModel.saveContactFromUserInfo(hxObj);
                }
             }

            @Override
            public void onFailure(String errorCode, GroupMemberRetBean data) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException ex) {
                    ErrorHandler.handleException(getBaseContext(), ex);
                }
            }

            @Override
            public void onError(String errorCode, GroupMemberRetBean data) {

            }
        }, GroupMemberRetBean.class);

        getGroupinfoReq.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getGroupUser(token, "" + hxId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Fetches the single-chat partner by uid. On success it caches the contact, rebuilds
     * toChatUser as type 1 with uid, SDK username, name and logo, and sets the toolbar title.
     */
    private void doGetUserInfoRequest(final String token,final int uid) {
        ApiRequest<UserInfoRetBean> getUserInfoReq = new ApiRequest<UserInfoRetBean>(new JsonCallback<UserInfoRetBean>() {
            @Override
            public void onSuccess(UserInfoRetBean data) {
                if (data == null) {
                    return;
                }
                UserInfoBean userInfo = data.getUser();
                hxModel.saveContactFromUserInfo(userInfo);

                if(toChatUser == null){
                    toChatUser = new ChatUserBean();
                }
                toChatUser.setType(1);
                toChatUser.setId("" + userInfo.getUid());
                toChatUser.setUsername(userInfo.getHxUsername());
                toChatUser.setNick(userInfo.getName());
                toChatUser.setAvatar(userInfo.getLogo());
                getToolbarTextView().setText("" + toChatUser.getNick());
            }

            @Override
            public void onFailure(String errorCode, UserInfoRetBean data) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException ex) {
                    ErrorHandler.handleException(getBaseContext(), ex);
                }
            }

            @Override
            public void onError(String errorCode, UserInfoRetBean data) {}
        }, UserInfoRetBean.class);
        getUserInfoReq.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getUserInfoByUid(token,"" + uid), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Registers a file just sent into a group with the server; typeId receives the domain value
     * and jsonfileid the upload id. No loading indicator is shown, and a success response needs no
     * further action.
     */
    private void doAddGroupFileRequest(final String token,final String hxId,final String typeId,final String jsonfileid) {

        ApiRequest<AbstractBaseBean> addGroupFileReq = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {

            }

            @Override
            public void onFailure(String errorCode, AbstractBaseBean data) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException ex) {
                    ErrorHandler.handleException(getBaseContext(), ex);
                }
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean data) {

            }
        }, AbstractBaseBean.class);

        addGroupFileReq.setLoadingType(LoadingType.UNSHOW);
        addGroupFileReq.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.addGroupFile(token,hxId,typeId,jsonfileid,"2"), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Saves an uploaded resource into the user's cloud storage and shows a toast on success.
     * onFailure always shows the error; onError shows one only when the code is non-null and
     * differs from ApiConstants.SUCCESS_CODE. The last two request values are fixed to "0".
     */
    private void doCreateDirectoryRequest(final String token,final String name, final String parentId, final String type, final String resourceType, final String resourceId,
                                          final String domain) {
        ApiRequest<AbstractBaseBean> createDirectoryReq = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                ToastUtil.showToast(ChatActivity.this, "成功保存到网盘");
            }

            @Override
            public void onFailure(String errorCode, AbstractBaseBean data) {
                try {
                    throw new com.base.library.common.ex.ServerFailedException("202", errorCode);
                } catch (com.base.library.common.ex.ServerFailedException ex) {
                    ErrorHandler.showException(ChatActivity.this, ex);
                }
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean data) {
                try {
                    if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new com.base.library.common.ex.ServerFailedException("201", errorCode);
                    }
                }catch (Exception ex){
                    ErrorHandler.showException(ChatActivity.this, ex);
                }
            }
        }, AbstractBaseBean.class);

        createDirectoryReq.request(ChatActivity.this, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.createDirectory(token, name, parentId, type, resourceType, resourceId, "0", "0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {
    }

    /**
     * Resolves chatType, toChatUser, toChatUsername and toChatUsernick itself, the same way
     * setUpView does, so the title does not depend on setUpView having run. The result is the nick
     * and can be null when no name extra was given.
     */
    @Override
    public String getToolbarTitle() {
        Serializable tmp = getIntent().getSerializableExtra("user");

        toChatUser = (ChatUserBean) tmp;
        if (toChatUser != null) {
            chatType = toChatUser.getType();
            if (chatType == CHATTYPE_SINGLE)
                chatType = CHATTYPE_SINGLE;
            else if (chatType == CHATTYPE_GROUP)
                chatType = CHATTYPE_GROUP;
            else
                chatType = CHATTYPE_SINGLE;
        } else {
            chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        }
        // 单聊
        if (chatType == CHATTYPE_SINGLE) {
            if (toChatUser != null) {
                toChatUsername = toChatUser.getUsername();
                toChatUsernick = toChatUser.getNick();
            } else {
                toChatUsername = getIntent().getStringExtra("userId");
                toChatUsernick = getIntent().getStringExtra("userName");
            }

            return toChatUsernick;
        } else {
            if (toChatUser != null) {
                toChatUsername = toChatUser.getUsername();
                toChatUsernick = toChatUser.getNick();
            } else {
                toChatUsername = getIntent().getStringExtra("groupId");
                toChatUsernick = getIntent().getStringExtra("groupName");
            }
            return toChatUsernick;
        }


    }

    /**
     * Resolves the chat type again from the intent, so toChatUser is reset to the intent's bean
     * and is null when no "user" extra was passed. Single chats get the user-info item, groups the
     * group-info item, and chat rooms no item. The icon is swapped only for light toolbars.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Serializable tmp = getIntent().getSerializableExtra("user");
        toChatUser = (ChatUserBean) tmp;
        if (toChatUser != null) {
            chatType = toChatUser.getType();
            if (chatType == CHATTYPE_SINGLE)
                chatType = CHATTYPE_SINGLE;
            else if (chatType == CHATTYPE_GROUP)
                chatType = CHATTYPE_GROUP;
            else
                chatType = CHATTYPE_SINGLE;
        } else {
            chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        }
        if (chatType == CHATTYPE_SINGLE) {
            getMenuInflater().inflate(R.menu.user_info_menu_view, menu);
            MenuItem userInfoItem = menu.findItem(R.id.menuItem_userinfo);
            userInfoItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    toUserDetail(null);
                    return false;
                }
            });
            if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                userInfoItem.setIcon(getResources().getDrawable(R.drawable.men_organiz_icon));
            }
        } else if (chatType == CHATTYPE_GROUP) {
            getMenuInflater().inflate(R.menu.group_info_menu_view, menu);
            MenuItem groupInfoItem = menu.findItem(R.id.menuItem_groupinfo);
            groupInfoItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    toGroupDetails(null);
                    return false;
                }
            });
            if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                groupInfoItem.setIcon(getResources().getDrawable(R.drawable.group_default_07));
            }
        }
        return true;
    }

    /**
     * Binds every view and input handler; initView must run before the other methods that use
     * these views.
     */
    @Override
    public void initView() {
        rootView = findViewById(R.id.root_layout);
        llInputContainer = (LinearLayout) findViewById(R.id.bar_bottom);
        // The input bar is hidden when the session's node id is "113" and the user type is 2. In
        // the test environment it is shown regardless. The null checks avoid failures when no
        // session or node id exists.
        if(
            UserSession.getInstance() != null &&
            UserSession.getInstance().getNodeId() != null &&
            UserSession.getInstance().getNodeId().equals("113") &&
                    UserSession.getInstance().getUserType() == 2
            ){
            llInputContainer.setVisibility(View.GONE);
        }else{
            llInputContainer.setVisibility(View.VISIBLE);
        }
        if(ApiConstants.isTestEnv){
            llInputContainer.setVisibility(View.VISIBLE);
        }

        // Publishes this instance through the static field; onDestroy clears it again.
        activityInstance = this;
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        listView = (ListView) findViewById(R.id.list);
        mEditTextContentLl = (LinearLayout) findViewById(R.id.ll_et_sendmessage);
        mEditTextContent = (PasteEditText) findViewById(R.id.et_sendmessage);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        buttonSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);

        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        emojiIconContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        locationImgview = (ImageView) findViewById(R.id.btn_location);
        iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        loadmorePB = (ProgressBar) findViewById(R.id.pb_load_more);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        more = findViewById(R.id.more);
        videoCallBtn = (ImageView) findViewById(R.id.btn_video_call);
        voiceCallBtn = (ImageView) findViewById(R.id.btn_voice_call);
        llVoiceCall= (LinearLayout) findViewById(R.id.ll_voice_call);
        llVideoCall= (LinearLayout) findViewById(R.id.ll_video_call);

        // Both call entries are hidden, so the voice and video call buttons in onClick are not
        // shown to the user.
        llVoiceCall.setVisibility(View.GONE);
        llVideoCall.setVisibility(View.GONE);

        emojiIconContainer.setVisibility(View.GONE);

        // Frame order matters: the handler selects frames by index 0 to 13 in this array.
        micImages = new Drawable[] {getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10),
                getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12),
                getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14), };

        // 表情list
        reslist = getExpressionRes(35);
        // 初始化表情viewpager
        List<View> views = new ArrayList<View>();
        // Two emoji pages: the first holds 20 emoji plus delete, the second 15 emoji plus delete.
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        views.add(gv1);
        views.add(gv2);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

        // The recorder posts animation frame indices to micImageHandler; the touch listener on the
        // voice button drives recording.
        voiceRecorder = new AudioRecordHelper(micImageHandler);
        buttonPressToSpeak.setOnTouchListener(new RecordTouchListener());

        mEditTextContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emojiIconContainer.setVisibility(View.GONE);

            }
        });
        // Enables the send button and switches its style whenever the editor holds any text,
        // including a single space, and disables it when the editor is empty.
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s)) {
                    buttonSend.setEnabled(true);
                    buttonSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_blue_btn_normal));
                    ((TextView)buttonSend).setTextColor(getResources().getColor(R.color.white));
                } else {
                    buttonSend.setEnabled(false);
                    buttonSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray_btn1_normal));
                    ((TextView)buttonSend).setTextColor(getResources().getColor(R.color.text_base_color_999));
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard's send action sends the same way as the send button.
        mEditTextContent
                .setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String content = mEditTextContent.getText().toString();
                        sendText(content);
                        return true;
                    } else {
                        return false;
                    }
                });

        /**
         * 滑动到顶部加载更多
         */
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh loads older history after a one-second delay. It runs only when the
        // first row is visible, no load is in progress and more data may exist; otherwise it shows
        // the no-more-messages toast. The spinner stops in every path.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                            List<EMMessage> messages;
                            try {
                                if (chatType == CHATTYPE_SINGLE) {
                                    // Loads up to 20 messages older than the oldest row shown. An
                                    // empty adapter makes getItem(0) throw, and the catch stops
                                    // the spinner without loading.
                                    messages = conversation.loadMoreMsgFromDB(adapter.getItem(0).getMsgId(),
                                            pagesize);
                                } else {
                                    messages = conversation.loadMoreMsgFromDB(adapter.getItem(0).getMsgId(),
                                            pagesize);
                                }
                            } catch (Exception e1) {
                                swipeRefreshLayout.setRefreshing(false);

                                return;
                            }
                            // A short page ends the history. Example: 20 rows loaded scrolls to
                            // row 19 and keeps haveMoreData true; 7 rows scrolls to row 6 and sets
                            // it false; 0 rows sets it false without refreshing.
                            if (messages.size() > 0) {
                                adapter.notifyDataSetChanged();

                                adapter.refreshSeekTo(messages.size() - 1);
                                if (messages.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }

                            isloading = false;

                        } else {
                            Toast.makeText(ChatActivity.this, getResources().getString(R.string.no_more_messages),
                                    Toast.LENGTH_SHORT).show();

                        }
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }, 1000);

            }
        });

    }

    /**
     * Maps chatType to the SDK conversation type and opens the conversation; the true argument
     * asks the SDK to create it when it does not exist yet. It marks the conversation as read and
     * tops up the loaded history. It also registers the chat room listener, which onDestroy
     * removes.
     */
    public void onConversationInit() {
        EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
        if (chatType != CHATTYPE_SINGLE) {
            if (chatType == CHATTYPE_GROUP) {
                type = EMConversation.EMConversationType.GroupChat;
            } else if (chatType == CHATTYPE_CHATROOM) {
                type = EMConversation.EMConversationType.ChatRoom;
            }
        }
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        if(conversation == null){
            return;
        }
        // 把此会话的未读数置为0
        conversation.markAllMessagesAsRead();

        // 初始化db时，每个conversation加载数目是getChatOptions().getNumberOfMessagesLoaded
        // 这个数目如果比用户期望进入会话界面时显示的个数不一样，就多加载一些
        List<EMMessage> msgs = conversation.getAllMessages();
        // The first screen should show up to 20 messages. If memory holds fewer than the stored
        // total and fewer than 20, another 20 are loaded before the oldest one in memory. Example:
        // 1 in memory and 50 stored loads 20 before that message. With none in memory, msgId stays
        // null.
        int msgCount = msgs != null ? msgs.size() : 0;
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize);
        }

        chatRoomChangeListener = new EMChatRoomChangeListener() {

                    @Override
                    public void onChatRoomDestroyed(String roomId, String roomName) {
                        // The screen closes only when the destroyed room is the one being shown.
                        if (roomId.equals(toChatUsername)) {
                            finish();
                        }
                    }

                    @Override
                    public void onMemberJoined(String roomId, String participant) {
                    }

                    @Override
                    public void onMemberExited(String roomId, String roomName,
                                               String participant) {
                        // When the current user leaves this room, the SDK room is left explicitly
                        // before the screen closes; other members leaving change nothing.
                        if (roomId.equals(toChatUsername)) {
                            String curUser = EMClient.getInstance().getCurrentUser();
                            if (curUser.equals(participant)) {
                                EMClient.getInstance().chatroomManager()
                                        .leaveChatRoom(toChatUsername);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
                    }

                    @Override
                    public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {

                    }

                    @Override
                    public void onMuteListRemoved(String chatRoomId, List<String> mutes) {

                    }

                    @Override
                    public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {

                    }

                    @Override
                    public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {

                    }

                    @Override
                    public void onAllMemberMuteStateChanged(String chatRoomId, boolean isAllMuted) {

                    }

                    @Override
                    public void onAdminAdded(String chatRoomId, String admin) {

                    }

                    @Override
                    public void onAdminRemoved(String chatRoomId, String admin) {

                    }

                    @Override
                    public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {

                    }

                    @Override
                    public void onAnnouncementChanged(String chatRoomId, String announcement) {

                    }
                };
        EMClient.getInstance().chatroomManager()
                .addChatRoomChangeListener(chatRoomChangeListener);
    }

    /**
     * Joins the room under a blocking progress dialog. The SDK reports the result on its own
     * thread, so success posts the title update and the conversation and list setup to the UI
     * thread. A failure dismisses the dialog and closes the screen.
     */
    public void onChatRoomViewCreation() {
        final ProgressDialog pd = ProgressDialog.show(this, "", "Joining......");
        EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername,
                new EMValueCallBack<EMChatRoom>() {

                    @Override
                    public void onSuccess(final EMChatRoom value) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                pd.dismiss();
                                room = EMClient.getInstance().chatroomManager().getChatRoom(toChatUsername);
                                if (room != null) {
                                    ((TextView) findViewById(R.id.name)).setText(room.getName());
                                } else {
                                    ((TextView) findViewById(R.id.name)).setText(toChatUsername);
                                }
                                LogUtil.debug(TAG,"join room success : " + (room != null ? room.getName() : toChatUsername));
                                onConversationInit();
                                onListViewCreation();
                            }
                        });
                    }

                    @Override
                    public void onError(final int error, String errorMsg) {
                        LogUtil.debug(TAG,"join room failure : " + error);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                pd.dismiss();
                            }
                        });
                        finish();
                    }
                });
    }

    /**
     * Only creates the group listener object and stores it in groupListener.
     */
    public void onGroupViewCreation() {
        groupListener = new ChatGroupRemoveListener();
    }



    /**
     * Registers for SDK messages only while the screen is between onResume and onStop. It also
     * pushes the activity onto the helper's stack and resets the notifier. The adapter is
     * refreshed so messages that arrived while stopped appear.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(adapter != null)
        adapter.refresh();// 刷新UI
        EMClient.getInstance().chatManager().addMessageListener(this);
        ((XuehuHXSDKHelper)XuehuHXSDKHelper.getInstance()).pushActivity(this);
        HXSDKHelper.getInstance().getNotifier().reset();
    }

    /**
     * Mirrors onResume: after this the activity no longer receives message callbacks and is popped
     * from the helper's stack.
     */
    @Override
    public void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        ((XuehuHXSDKHelper)XuehuHXSDKHelper.getInstance()).popActivity(this);
        super.onStop();

    }

    /**
     * Clears the static instance and removes the chat room listener registered in
     * onConversationInit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        if (chatRoomChangeListener != null)
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomChangeListener);
    }

    /**
     * 列表滑到最后
     *
     * @param view
     */
    public void editClick(View view) {
        // Scrolls to the newest row, the last index of the list.
        listView.setSelection(listView.getCount() - 1);
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back first closes the more panel and only then leaves the screen.
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 显示语音图标按钮
     *
     * @param view
     */
    public void setModeVoice(View view) {
        // Switches to voice input: it hides the keyboard and the more panel, hides the tapped view
        // and shows the keyboard-mode and press-to-speak buttons.
        hideKeyboard();
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeKeyboard.setVisibility(View.VISIBLE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        btnContainer.setVisibility(View.VISIBLE);
        emojiIconContainer.setVisibility(View.GONE);

    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // manager is assigned in setUpView, so this must not run before it. The mode set there
        // combines ADJUST_RESIZE with ALWAYS_HIDDEN, which never equals STATE_HIDDEN alone, so
        // hiding proceeds. Without a focused view nothing is hidden.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示或隐藏图标按钮页
     *
     * @param view
     */

    public void toggleMore(View view) {
        // Three states: a closed panel opens with the button grid; an open panel showing emoji
        // switches to the button grid; an open panel showing buttons closes.
        if (more.getVisibility() == View.GONE) {
            LogUtil.debug(TAG,"more gone");
            hideKeyboard();
            more.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);

        } else {
            if (emojiIconContainer.getVisibility() == View.VISIBLE) {
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Closes the more panel together with both of its grids.
     */
    private void hideMore() {
        btnContainer.setVisibility(View.GONE);
        emojiIconContainer.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
    }

    /**
     * 显示群组详情
     *
     * @param view
     */
    public void toGroupDetails(View view) {
        // Needs toChatUser. Its id must parse as an integer, so it is only safe to open after the
        // group info or a "user" extra with a numeric id has filled the bean.
        if (toChatUser == null) {
            Toast.makeText(getApplicationContext(), R.string.gorup_not_found,
                    Toast.LENGTH_LONG).show();
            return;
        }
        {
        Intent intent = new Intent(this, GroupInfoActivity.class);
        GroupBaseBean gbb = new GroupBaseBean();
        gbb.setId(Integer.parseInt(toChatUser.getId()));
        gbb.setName(toChatUser.getNick());

        intent.putExtra("group_base_info",gbb);
        intent.putExtra("group_type", 3);
        intent.putExtra("open_type",1);
        startActivity(intent);
        }

    }

    /**
     * 进入用户详情
     *
     * @param view
     */
    public void toUserDetail(View view) {
        // The uid must be numeric; otherwise a toast is shown and the detail screen does not open.
        if (toChatUser == null) {
            Toast.makeText(getApplicationContext(), "用户数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        {
        Intent intent = new Intent(ChatActivity.this, UserInfoActivity.class);
        UserInfoBean ubb = new UserInfoBean();
        try {
            ubb.setUid(Integer.parseInt(toChatUser.getId()));
        }catch (Exception ex){
            Toast.makeText(ChatActivity.this, "无法查看该用户资料", Toast.LENGTH_SHORT).show();
            return;
        }
        ubb.setNick(toChatUser.getNick());

        intent.putExtra("user_base_info",ubb);
        intent.putExtra("open_type",1);
        intent.putExtra("need_sync",1);

        startActivity(intent);
        }
    }

    /**
     * SDK callback for new messages. Group and room messages belong to their recipient id, single
     * messages to their sender. Example: chatting in G1, a group message to G1 refreshes the list
     * and plays the tone, while a private message from u2 goes to the notifier.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // 群聊和聊天室按接收方匹配会话，单聊按发送方匹配会话
            String chatId;
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                chatId = message.getTo();
            } else {
                chatId = message.getFrom();
            }
            if (chatId.equals(getToChatUsername())) {
                refreshUIWithNewMessage();
                HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(message);
            } else {
                // 如果消息不是和当前聊天ID的消息
                HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    /**
     * Command messages, read receipts, delivery receipts, changes and recalls all just refresh the
     * list through refreshUI.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        refreshUI();
    }

    @Override
    public void onMessageRead(List<EMMessage> ackMessages) {
        refreshUI();
    }

    /**
     * Group read acknowledgements are handed to ReadAckHelper instead of refreshing here.
     */
    @Override
    public void onGroupMessageRead(List groupMessageAckList) {
        ReadAckHelper.notifyGroupRead(this,groupMessageAckList);
    }

    @Override
    public void onReadAckForGroupMessageUpdated() {
        ReadAckHelper.notifyReadAckUpdated(this);
    }

    @Override
    public void onMessageDelivered(List<EMMessage> deliveryAcks) {
        refreshUI();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshUI();
    }

    /**
     * Press-to-speak gesture. Down starts recording, moving above the button arms cancel, and up
     * sends or discards; any other action aborts. Down must return true, or the button gets no
     * further move and up events.
     */
    public class RecordTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recording needs mounted external storage; without it nothing starts and the
                    // gesture is not consumed.
                    if (!ChatUtils.isExternalStorageMounted()) {
                        String st4 = getResources().getString(R.string.Send_voice_need_sdcard_support);
                        Toast.makeText(ChatActivity.this, st4, Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        try {

                            // If any start step throws, everything done so far is undone: press
                            // state, wake lock, recorder and overlay.
                            v.setPressed(true);

                            wakeLock.acquire();

                            recordingContainer.setVisibility(View.VISIBLE);
                            recordingHint.setText(getString(R.string.move_up_to_cancel));
                            recordingHint.setBackgroundColor(Color.TRANSPARENT);

                            voiceRecorder.startRecording(null, toChatUsername,
                                    getApplicationContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                            v.setPressed(false);
                            if (wakeLock.isHeld())
                                wakeLock.release();
                            if (voiceRecorder != null)
                                voiceRecorder.stopRecording();

                            recordingContainer.setVisibility(View.INVISIBLE);
                            Toast.makeText(ChatActivity.this, R.string.recoding_fail,
                                    Toast.LENGTH_SHORT).show();

                            return false;
                        }

                        return true;
                    }
                case MotionEvent.ACTION_MOVE:
                    // A negative y means the finger has moved above the top of the button; the
                    // hint then shows release-to-cancel.
                    if (event.getY() < 0) {

                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel)); // 恢复 recordingHint的默认值

                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);

                    if (wakeLock.isHeld())
                        wakeLock.release();
                    // Releasing above the button, for example at y -12, stops the recorder and
                    // discards the clip; releasing on or below its top sends.
                    if (event.getY() < 0) {
                        // 放弃录制返回
                        voiceRecorder.stopRecording();

                    } else {
                        // 发送录制的声音
                        String recordingNone = getResources().getString(R.string.Recording_without_permission);
                        String recordingLength = getResources().getString(R.string.The_recording_time_is_too_short);
                        String fail = getResources().getString(R.string.send_failure_please);
                        try {
                            int length = voiceRecorder.getRecordedLength();

                            // Only a positive recorded length is sent. The length goes to
                            // sendVoice as a decimal string and is parsed back there; zero or less
                            // shows the too-short toast.
                            if (length > 0) {
                                sendVoice(voiceRecorder.getRecordedPath(), voiceRecorder.getRecordedOwner(toChatUsername),
                                        Integer.toString(length), false);
                            } else {
                                Toast.makeText(getApplicationContext(), recordingLength,
                                        Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ChatActivity.this, fail, Toast.LENGTH_SHORT).show();

                        }

                    }

                    return true;
                // Other actions such as ACTION_CANCEL stop recording and release the wake lock
                // without sending.
                default:
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder != null)
                        voiceRecorder.stopRecording();
                    return false;
            }
        }
    }

    public class EmptyScrollListener implements AbsListView.OnScrollListener {
        public EmptyScrollListener() {
        }

        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        }

        public void onScroll(AbsListView absListView, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * 初始化消息列表view *
     */
    public void onListViewCreation() {

        // The adapter receives this activity as its ClickCallback, so long presses arrive in
        // onLongClickCallback. It then jumps to the newest row. Touching the list closes the
        // keyboard and all input panels, and returning false lets the list still scroll.
        adapter = new MessageAdapter(ChatActivity.this, toChatUsername, chatType,this);
        // 显示消息
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new EmptyScrollListener());


        adapter.refreshSelectLast();
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
                return false;
            }

        });

    }

    @Override
    public void onLongClickCallback(int pos) {
        // Stores the row for the popups and the directory callback; negative positions open no
        // menu.
        curLongClickPosition = pos;
        if(curLongClickPosition >= 0){
            showSelectFileOptionMenu();
        }
    }

    @Override
    public void onClickCallback(int pos) {
    }

    /**
     * Order matters: exit-group closes at once, context-menu results come next, then RESULT_OK
     * results by request code. Every result is finally passed to resourceHelper.onResult, which
     * uses its own request codes for file and directory selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_CODE_EXIT_GROUP) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case RESULT_CODE_COPY: // 复制消息
                    // The row comes from the "position" extra with -1 as default, so the caller
                    // must always supply it.
                    EMMessage msgObj = adapter.getItem(data.getIntExtra("position", -1));
                    clipboard.setText(((EMTextMessageBody)msgObj.getBody()).getMessage());
                    break;
                case RESULT_CODE_DELETE: // 删除消息

                    EMMessage curMsg = adapter.getItem(data.getIntExtra("position", -1));
                    conversation.removeMessage(curMsg.getMsgId());
                    adapter.refreshSeekTo(data.getIntExtra("position",
                            adapter.getCount()) - 1);
                    break;
            }
        }
        // Every branch below needs RESULT_OK; cancelled pickers and the camera fall through to
        // resourceHelper.onResult only.
        if (resultCode == RESULT_OK) { // 清空消息
            if (requestCode == REQUEST_CODE_EMPTY_HISTORY) {
                // 清空会话
                EMClient.getInstance().chatManager().deleteConversation(toChatUsername, false);
                adapter.refresh();

            } else if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片,照相
                if (cameraFile != null && cameraFile.exists()) {
                    // 发送图片
                    sendPicture(cameraFile.getAbsolutePath());

                }

            } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) { // 发送本地选择的视频

                // Writes a JPEG thumbnail at quality 100 into the image folder as "thvideo" plus
                // the current time, falling back to the app's video icon. The picker's duration in
                // milliseconds is divided by 1000; for example 15400 becomes 15 seconds.
                int duration = data.getIntExtra("dur", 0);
                String videoPath = data.getStringExtra("path");
                File file = new File(PathUtil.getInstance().getImagePath(), "thvideo"
                        + System.currentTimeMillis());
                Bitmap bitmap = null;
                FileOutputStream fos = null;
                try {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                    if (bitmap == null) {
                        LogUtil.debug("chatactivity", "problem load video thumbnail bitmap,use default icon");
                        bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.app_panel_video_icon);
                    }
                    fos = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bitmap != null)
                        bitmap.recycle();
                }

                // 发送视频,视频路径,缩略图路径,时长
                sendVideo(videoPath, file.getAbsolutePath(), duration / 1000);

            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片,从相册中选择,就是 图片图标

                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }

            } else if (requestCode == REQUEST_CODE_SELECT_FILE) { // 发送本地文件,点击文件图标
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendFile(uri);
                    }
                }

            } else if (requestCode == REQUEST_CODE_MAP) { // 地图,点击位置图标
                // A missing or empty address counts as a failed location. Otherwise the more panel
                // is toggled and the location is sent with the coordinates and address.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (locationAddress != null && !locationAddress.equals("")) {
                    toggleMore(more);
                    sendLocationMsg(latitude, longitude, "", locationAddress);
                } else {
                    String recode = getResources().getString(R.string.unable_to_get_loaction);
                    Toast.makeText(this, recode, Toast.LENGTH_LONG).show();
                }

            } else if (requestCode == REQUEST_CODE_TEXT
                    || requestCode == REQUEST_CODE_VOICE
                    || requestCode == REQUEST_CODE_PICTURE
                    || requestCode == REQUEST_CODE_LOCATION
                    || requestCode == REQUEST_CODE_VIDEO
                    || requestCode == REQUEST_CODE_FILE) {
                // Missing position extras default to the last row.
                resendPos = data.getIntExtra("position",
                        adapter.getCount() - 1);
                resendMessage();
            } else if (requestCode == REQUEST_CODE_COPY_AND_PASTE) {
                if (!TextUtils.isEmpty(clipboard.getText())) {
                    String pasteText = clipboard.getText().toString();
                    // Only clipboard text with the COPY_IMAGE prefix is sent, as an image path
                    // with the prefix removed; other text is ignored.
                    if (pasteText.startsWith(COPY_IMAGE)) {
                        sendPicture(pasteText.replace(COPY_IMAGE, ""));

                    }
                }
            } else if (requestCode == REQUEST_CODE_ADD_TO_BLACKLIST) {
                addUserToBlacklist(adapter.getItem(data.getIntExtra("position", -1))
                        .getFrom());
            } else if (conversation.getAllMsgCount() > 0) {
                adapter.refresh();
                setResult(RESULT_OK);
            } else if (requestCode == REQUEST_CODE_GROUP_DETAIL) {
                adapter.refresh();
            }
        }
        // A cloud resource is already uploaded, so its fields are copied into an UploadResource
        // and sent with domain 401. A local file is uploaded first and sent in the upload callback
        // with the same domain.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                UploadResource res = new UploadResource();
                res.setUploadSize(resource.getSize());
                res.setUrl(resource.getUrl());
                res.setIsUpload(1);
                res.setUploadId("" + resource.getId());
                res.setUploadMd(resource.getMd());
                res.setUploadName(resource.getName());
                res.setUploadType("" + resource.getType());
                res.setUploadSize("" + resource.getSize());
                res.setUploadUrl(resource.getUrl());

                sendUploadedFile(ChatActivity.this,res,401);
            }

            @Override
            public void onLocalFileSelected(String fileUrl) {
                UploadResource res = new UploadResource();
                res.setUrl(fileUrl.replace("file://", ""));
                ChatActivity.getUploadResourceHelper(ChatActivity.this);
                ResourceUploader.uploadResource(ChatActivity.this, UserSession.getInstance().getToken(), res, new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource bean) {
                        sendUploadedFile(ChatActivity.this,bean,401);
                    }
                });
            }
        },new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int parentId, String dirDesc) {
                // Reads the resource attributes of the long-pressed message, defaulting each to an
                // empty string, and saves that file into the chosen directory.
                String fileId = adapter.getItem(curLongClickPosition).getStringAttribute("resource_id","");
                String fileUrl = adapter.getItem(curLongClickPosition).getStringAttribute("resource_name","");
                String fileType = adapter.getItem(curLongClickPosition).getStringAttribute("resource_type","");
                uploadToSkyDrive(ChatActivity.this,fileType,fileId,fileUrl,"" + parentId,dirDesc);
            }
        });
    }

    /**
     * 显示移入黑名单的进度与结果
     *
     * @param username
     */
    private void addUserToBlacklist(final String username) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.Is_moved_into_blacklist));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.Move_into_blacklist_success, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.Move_into_blacklist_failure, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * 重发消息
     */
    private void resendMessage() {
        adapter.getItem(resendPos).setStatus(EMMessage.Status.CREATE);
        adapter.refreshSeekTo(resendPos);
    }

    /**
     * 根据图库图片uri发送图片
     *
     * @param selectedImage
     */
    private void sendPicByUri(Uri selectedImage) {

        // Reads the file path from the DATA column of the picked image. A null path or the text
        // "null" shows the centered not-found toast. Without a cursor, the URI path itself is used
        // when that file exists.
        String st8 = getResources().getString(R.string.cant_find_pictures);
        Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0)
                    picturePath = cursor.getString(columnIndex);
            }
            cursor.close();
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicture(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendPicture(file.getAbsolutePath());
        }

    }

    /**
     * Static entry that sends an already uploaded resource as a file message with the given
     * domain.
     */
    public static void sendUploadedFile(ChatActivity activity, UploadResource bean, int domain){
        activity.sendFileMessage(bean,domain);
    }

    /**
     * 录音,发送语音消息
     */
    public static void  sendVoiceMessage(ChatActivity activity, String filePath, String fileName, String length,
                                         boolean isResend){
        activity.sendVoice(filePath,fileName,length,isResend);
    }

    /**
     * Resolves a real path from the _data column for content URIs or from the path for file URIs.
     * For other schemes filePath stays null. The file is uploaded, and the message is sent with
     * domain 401 once the upload reports back.
     */
    private void sendFile(Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] filePathColumn = { "_data" };

            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        UploadResource res = new UploadResource();
        res.setUrl(filePath.replace("file://", ""));
        ResourceUploader.SingleUploadListener listener = new ResourceUploader.SingleUploadListener() {
            @Override
            public void onUploaded(UploadResource bean) {
                sendFileMessage(bean,401);
            }
        };
        ResourceUploader.uploadResource(this, UserSession.getInstance().getToken(), res, listener);
    }

    /**
     * The SDK body is an empty placeholder text file named after the upload; the real file is
     * described by the resource_ attributes and resource_domain. Group sends also register the
     * file with the server through doAddGroupFileRequest.
     */
    private void sendFileMessage(UploadResource res,int domain){

        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.FILE);
        // Group messages carry the server group id as gid, or "0" while toChatUser is unknown;
        // chat rooms get no gid.
        if (chatType == CHATTYPE_GROUP){
            message.setChatType(EMMessage.ChatType.GroupChat);
            if (toChatUser != null){
                message.setAttribute("gid", toChatUser.getId());
            }else{
                message.setAttribute("gid", "0");
            }

        }else if (chatType == CHATTYPE_CHATROOM){
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setTo(toChatUsername);
        File file = new File(uploadResourceHelper.createEmptyTxt(ChatActivity.this));

        EMFileMessageBody fileMessage = new EMNormalFileMessageBody(file);
        fileMessage.setFileName(res.getUploadName());

        message.addBody(fileMessage);
        if(isRobot)
            message.setAttribute("em_robot_message", true);

        message.setAttribute("resource_id",res.getUploadId());
        message.setAttribute("resource_type",res.getUploadType());
        message.setAttribute("resource_size",res.getUploadSize());
        message.setAttribute("resource_url",res.getUploadUrl());
        message.setAttribute("resource_name",res.getUploadName());
        message.setAttribute("resource_domain",domain + "");
        message.setAttribute("nick",UserSession.getInstance().getNickName());
        message.setAttribute("logo",UserSession.getInstance().getLogo());

        handleSendMessage(message);
        setResult(RESULT_OK);
        if(chatType == CHATTYPE_GROUP)
            doAddGroupFileRequest(UserSession.getInstance().getToken(),toChatUsername,""+domain,res.getUploadId());
    }

    /**
     * 照相获取图片
     */
    public void selectPicFromCamera() {
        // The photo path is the image folder plus nick, current time and .jpg. From Android N a
        // FileProvider URI is needed, because file URIs passed to the camera app throw there. The
        // authority is the process name plus ".fileprovider" and must match the manifest provider.
        if (!ChatUtils.isExternalStorageMounted()) {
            String st5 = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st5, Toast.LENGTH_LONG).show();
            return;
        }


        cameraFile = new File(PathUtil.getInstance().getImagePath(), UserSession.getInstance().getNickName() + System.currentTimeMillis()
                + ".jpg");
        cameraFile.getParentFile().mkdirs();
        Uri imageUri = null;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            String authority = UserSession.getInstance().getProcessName(getContext()) + ".fileprovider";
            imageUri = FileProvider.getUriForFile(this.getContext(),authority, cameraFile);
        }else {
            imageUri = Uri.fromFile(cameraFile);
        }

        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                MediaStore.EXTRA_OUTPUT,
                imageUri), REQUEST_CODE_CAMERA);
    }

    /**
     * 选择文件
     */
    private void selectFileFromLocal() {
        // Local selection first asks for a file type; the type menu then starts the picker.
        showSelectFileTypeMenu();
    }
    private void selectFileFromSkyDrive() {
        // Opens the cloud picker; the chosen resource arrives in onResourceSelected in
        // onActivityResult.
        resourceHelper.startSelectFile(0);
    }

    /**
     * 选择图片
     */
    public void selectPicFromLocal() {
        // Picks from the external image store; the URI returns under REQUEST_CODE_LOCAL and goes
        // to sendPicByUri.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    public static void  dismissKeyboard(ChatActivity activity){
        activity.hideKeyboard();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Static getters below return the live field values of the given activity; view fields are
     * null before initView, and the adapter before onListViewCreation.
     */
    public static PowerManager.WakeLock getWakeLock(ChatActivity activity){
        return activity.wakeLock;
    }

    public static AudioRecordHelper getVoiceRecorder(ChatActivity activity){
        return activity.voiceRecorder;
    }

    public static View getRecordingContainer(ChatActivity activity){
        return activity.recordingContainer;
    }

    public static TextView getRecordingHint(ChatActivity activity){
        return activity.recordingHint;
    }

    public static ImageView getMicImage(ChatActivity activity){
        return activity.micImage;
    }

    public static ListView getChatListView(ChatActivity activity){
        return  activity.listView;
    }

    public static View getMore(ChatActivity activity){
        return  activity.more;
    }
    public static ImageView getIvEmoticonsNormal(ChatActivity activity){
        return  activity.iv_emoticons_normal;
    }
    public static LinearLayout getEmojiIconContainer(ChatActivity activity){
        return  activity.emojiIconContainer;
    }
    public static PasteEditText getEditTextContent(ChatActivity activity){
        return activity.mEditTextContent;
    }
    public static LinearLayout getEditTextContentLl(ChatActivity activity){
        return activity.mEditTextContentLl;
    }
    public static View getButtonSend(ChatActivity activity){
        return activity.buttonSend;
    }
    public static Drawable[] getMicImages(ChatActivity activity){
        return activity.micImages;
    }
    public static View getButtonPressToSpeak(ChatActivity activity){
        return activity.buttonPressToSpeak;
    }
    public static int getChatType(ChatActivity activity){
        return activity.chatType;
    }
    public static View getButtonSetModeKeyboard(ChatActivity activity){
        return activity.buttonSetModeKeyboard;
    }
    public static int getCurBtnId(ChatActivity activity){
        return activity.curBtnId;
    }
    public static int getCurLongClickPosition(ChatActivity activity){
        return activity.curLongClickPosition;
    }
    public static int getLastRootBottom(ChatActivity activity){
        return activity.mLastRootBottom;
    }
    public static ChatUserBean getToChatUser(ChatActivity activity){
        return activity.toChatUser;
    }
    public static String getChatUsername(ChatActivity activity){
        return activity.toChatUsername;
    }
    public static ResourceUploader getUploadResourceHelper(ChatActivity activity){
        return activity.uploadResourceHelper;
    }
    public static boolean isHaveMoreData(ChatActivity activity){
        return activity.haveMoreData;
    }
    public static XuehuHXSDKModel getHxModel(ChatActivity activity){
        return activity.hxModel;
    }
    public static EMConversation getConversation2(ChatActivity activity){
        return activity.conversation;
    }
    public static boolean isLoading(ChatActivity activity){
        return activity.isloading;
    }
    public static SwipeRefreshLayout getSwipeRefreshLayout(ChatActivity activity){
        return activity.swipeRefreshLayout;
    }
    /**
     * These setters change the pull-to-refresh gate in initView: haveMoreData false or isloading
     * true keeps the loader from running.
     */
    public static void setHaveMoreData(ChatActivity activity, boolean ischecked){
        activity.haveMoreData = ischecked;
    }
    public static void setLoading(ChatActivity activity, boolean ischecked){
        activity.isloading = ischecked;
    }
    public static void setCurBtnId(ChatActivity activity, int curBtnId){
        activity.curBtnId = curBtnId;
    }
    public static void setLastRootBottom(ChatActivity activity, int lastRootBottom){
        activity.mLastRootBottom = lastRootBottom;
    }

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    public void sendText(String content) {
        // Empty content sends nothing. Text messages also carry a push extension: the sender's
        // name with a fixed phrase, the content, a high importance flag and the imNotifier channel
        // id.
        Log.i("chatlog","发送文本消息");
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatType == CHATTYPE_GROUP){
                message.setChatType(EMMessage.ChatType.GroupChat);
                if (toChatUser != null){
                    message.setAttribute("gid", toChatUser.getId());
                }else{
                    message.setAttribute("gid", "0");
                }

            }else if (chatType == CHATTYPE_CHATROOM){
                message.setChatType(EMMessage.ChatType.ChatRoom);
            }

            if(isRobot)
                message.setAttribute("em_robot_message", true);

            EMTextMessageBody txtBody = new EMTextMessageBody(content);
            // 设置消息body
            message.addBody(txtBody);

            // 设置要发给谁,用户username或者群聊groupid
            message.setTo(toChatUsername);
            message.setAttribute("nick",UserSession.getInstance().getNickName());
            message.setAttribute("logo",UserSession.getInstance().getLogo());

            // 推送扩展属性
            JSONObject obj = new JSONObject();
            try {
                obj.put("em_push_name",UserSession.getInstance().getNickName() + "给您发了一条消息");
                obj.put("em_push_content",content);
                obj.put("message.android.notification.importance", "HIGH");
                obj.put("em_push_channel_id", "imNotifier");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //添加apns离线推送extend
            message.setAttribute("em_apns_ext", obj);

            handleSendMessage(message);
            setResult(RESULT_OK);
        }

    }

    /**
     * 发送图片
     *
     * @param filePath
     */
    private void sendPicture(final String filePath) {

        // The image is uploaded first and the message is built only in the upload callback. The
        // SDK body points at the local file, and the server copy is described by the resource_
        // attributes from the upload result.
        UploadResource res = new UploadResource();
        res.setUrl(filePath.replace("file://", ""));
        ResourceUploader.SingleUploadListener listener = new ResourceUploader.SingleUploadListener() {
            @Override
            public void onUploaded(UploadResource bean) {
                String to = ChatActivity.getChatUsername(ChatActivity.this);
                // create and add image message in view
                final EMMessage message = EMMessage
                        .createSendMessage(EMMessage.Type.IMAGE);
                if (ChatActivity.getChatType(ChatActivity.this) == CHATTYPE_GROUP){
                    message.setChatType(EMMessage.ChatType.GroupChat);
                    if (ChatActivity.getToChatUser(ChatActivity.this) != null){
                        message.setAttribute("gid", ChatActivity.getToChatUser(ChatActivity.this).getId());
                    }else{
                        message.setAttribute("gid", "0");
                    }

                }else if (ChatActivity.getChatType(ChatActivity.this) == CHATTYPE_CHATROOM){
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                }
                message.setTo(to);
                EMImageMessageBody body = new EMImageMessageBody(new File(filePath));
                message.addBody(body);
                if(isRobot)
                    message.setAttribute("em_robot_message", true);
                message.setAttribute("nick",UserSession.getInstance().getNickName());
                message.setAttribute("logo",UserSession.getInstance().getLogo());
                message.setAttribute("resource_id",bean.getUploadId());
                message.setAttribute("resource_type",bean.getUploadType());
                message.setAttribute("resource_size",bean.getUploadSize());
                message.setAttribute("resource_url",bean.getUploadUrl());
                message.setAttribute("resource_name",bean.getUploadName());

                handleSendMessage(message);
                setResult(RESULT_OK);
            }
        };
        ResourceUploader.uploadResource(this, UserSession.getInstance().getToken(), res, listener);


    }

    /**
     * 发送视频
     *
     * @param filePath
     * @param thumbPath
     * @param length
     */
    private void sendVideo(final String filePath, final String thumbPath,final int length) {

        // After the upload, nothing is sent if the local video has gone. The SDK body uses the
        // bundled empty.mp4 asset as its media together with the real thumbnail, duration in
        // seconds and the real file size. The server copy is described by the resource_
        // attributes.
        UploadResource res = new UploadResource();
        res.setUrl(filePath.replace("file://", ""));
        ResourceUploader.SingleUploadListener listener = new ResourceUploader.SingleUploadListener() {
            @Override
            public void onUploaded(UploadResource bean) {
                File videoFile = new File(filePath);
                if (!videoFile.exists()) {
                    return;
                }
                try {
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
                    if (chatType == CHATTYPE_GROUP){
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        if (toChatUser != null){
                            message.setAttribute("gid", toChatUser.getId());
                        }else{
                            message.setAttribute("gid", "0");
                        }

                    }else if (chatType == CHATTYPE_CHATROOM){
                        message.setChatType(EMMessage.ChatType.ChatRoom);
                    }
                    message.setTo(toChatUsername);
                    EMVideoMessageBody videoBody = new EMVideoMessageBody(AssetHelper.getAssetUri(getContext()
                            ,"empty.mp4"), thumbPath, length,
                            videoFile.length());
                    message.addBody(videoBody);
                    if(isRobot)
                        message.setAttribute("em_robot_message", true);
                    message.setAttribute("nick",UserSession.getInstance().getNickName());
                    message.setAttribute("logo",UserSession.getInstance().getLogo());
                    message.setAttribute("resource_id",bean.getUploadId());
                    message.setAttribute("resource_type",bean.getUploadType());
                    message.setAttribute("resource_size",bean.getUploadSize());
                    message.setAttribute("resource_url",bean.getUploadUrl());
                    message.setAttribute("resource_name",bean.getUploadName());

                    handleSendMessage(message);
                    setResult(RESULT_OK);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ResourceUploader.uploadResource(this, UserSession.getInstance().getToken(), res, listener);

    }

    /**
     * 发送语音
     *
     * @param filePath
     * @param fileName
     * @param length
     * @param isResend
     */
    private void sendVoice(String filePath, String fileName, String length, boolean isResend) {

        // A missing recording returns silently. A length that does not parse as an integer throws
        // into the outer catch, so no message is sent.
        if (!(new File(filePath)).exists()) {
            return;

        }
        try {
            final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            if (chatType == CHATTYPE_GROUP){
                message.setChatType(EMMessage.ChatType.GroupChat);
                if (toChatUser != null){
                    message.setAttribute("gid", toChatUser.getId());
                }else{
                    message.setAttribute("gid", "0");
                }

            }else if (chatType == CHATTYPE_CHATROOM){
                message.setChatType(EMMessage.ChatType.ChatRoom);
            }
            message.setTo(toChatUsername);
            int len = Integer.parseInt(length);
            EMVoiceMessageBody body =  new EMVoiceMessageBody(new File(filePath), len);
            message.addBody(body);
            if (isRobot) {
                message.setAttribute("em_robot_message", true);
            }
            message.setAttribute("nick",UserSession.getInstance().getNickName());
            message.setAttribute("logo",UserSession.getInstance().getLogo());
            // 推送扩展属性
            JSONObject obj = new JSONObject();
            try {
                Log.i("chatlog","msg....");
                // Voice pushes carry a generic new-message title and no content field.
                obj.put("em_push_name","您有一条新消息");
                obj.put("message.android.notification.importance", "HIGH");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //添加apns离线推送extend
            message.setAttribute("em_apns_ext", obj);
            handleSendMessage(message);
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位
     */
    private void sendLocationMsg(double latitude, double longitude, String imagePath, String address) {
        // Builds a location message from the address and coordinates, with the same chat type,
        // gid, nick and logo rules as the other send methods.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
        if (chatType == CHATTYPE_GROUP){
            message.setChatType(EMMessage.ChatType.GroupChat);
            if (toChatUser != null){
                message.setAttribute("gid", toChatUser.getId());
            }else{
                message.setAttribute("gid", "0");
            }

        }else if (chatType == CHATTYPE_CHATROOM){
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMLocationMessageBody locBody = new EMLocationMessageBody(address, latitude, longitude);
        message.addBody(locBody);
        message.setTo(toChatUsername);
        if(isRobot)
            message.setAttribute("em_robot_message", true);
        message.setAttribute("nick",UserSession.getInstance().getNickName());
        message.setAttribute("logo",UserSession.getInstance().getLogo());
        handleSendMessage(message);
        setResult(RESULT_OK);

    }

    /*************************************************
     * 通用方法
     **********************************************/
    /**
     * 发消息
     *
     * @param message
     */
    public static void sendEmMessage(ChatActivity activity,EMMessage message){
        // Static entry for other classes to send a prepared message through the same path.
        activity.handleSendMessage(message);
    }
    /**
     * Common send path. The status callback is set first so failures are recorded as emerror_code
     * and emerror_msg on the message, followed by a UI-thread refresh. After sending and saving,
     * the list jumps to the newest row and the editor is cleared for every message type.
     */
    private void handleSendMessage(EMMessage message) {
        message.setMessageStatusCallback(new EMCallBack(){

            @Override
            public void onError(int i, String s) {
                LogUtil.debug("msglog","message setMessageStatusCallback onError, i = " + i + ", s = " + s);
                message.setAttribute("emerror_code", i);
                message.setAttribute("emerror_msg", s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.refreshSelectLast();
                        mEditTextContent.setText("");
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtil.debug("msglog","message setMessageStatusCallback onProgress, i = " + i + ", s = " + s);
            }

            @Override
            public void onSuccess() {
                LogUtil.debug("msglog","message setMessageStatusCallback onSuccess");
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().chatManager().saveMessage(message);
        adapter.refreshSelectLast();

        mEditTextContent.setText("");
    }

    /**
     * Leaving the screen mid-press releases the wake lock and stops a running recording so it is
     * not left active in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock.isHeld())
            wakeLock.release();
        try{
            if (voiceRecorder.isRecording()) {
                voiceRecorder.stopRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){

        }

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshUI();
    }

    /**
     * The adapter is null until onListViewCreation, for example while a chat room join is pending,
     * so SDK callbacks that arrive earlier are ignored. Refreshing is posted to the UI thread
     * because these callbacks may arrive on another thread.
     */
    private void refreshUI() {
        if (adapter == null) {
            return;
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adapter.refresh();
            }
        });
    }

    /**
     * Marks the open conversation as read before refreshing, so messages that arrive while viewing
     * are not counted as unread; the list then jumps to the newest row.
     */
    private void refreshUIWithNewMessage() {
        if (adapter == null) {
            return;
        }
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 刷新ui
                adapter.refreshSelectLast();
            }
        });
    }

    /**
     * Finishes or explains the action recorded in curBtnId after the system dialog. The literals 4
     * and 23 equal REQUEST_CODE_MAP and REQUEST_CODE_SELECT_VIDEO. When permission is granted,
     * voice input is not switched on here. Partial grants do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults,new PermissionUtils.PermissionResultListener() {
            @Override
            public void onAllGranted() {
                int btnId = curBtnId;
                if(btnId == R.id.btn_take_picture){
                    selectPicFromCamera();
                }else if(btnId == R.id.btn_picture){
                    selectPicFromLocal();
                }else if(btnId == R.id.btn_location){
                    Intent intent = new Intent(ChatActivity.this,NaviMapActivity.class);
                    startActivityForResult(intent, 4);
                }else if(btnId == R.id.btn_video){
                    Intent intent = new Intent(ChatActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 23);
                }
            }

            @Override
            public void onGranted(List<String> grantedPermissions) {

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

                int btnId = curBtnId;
                if(btnId == R.id.btn_take_picture){
                    ToastUtil.showToast(ChatActivity.this, "无法打开相机");
                }else if(btnId == R.id.btn_picture){
                    ToastUtil.showToast(ChatActivity.this, "无法打开相册");
                }else if(btnId == R.id.btn_location){
                    ToastUtil.showToast(ChatActivity.this, "无法打开地图");
                }else if(btnId == R.id.btn_video){
                    ToastUtil.showToast(ChatActivity.this, "无法录制视频");
                }else if(btnId == R.id.btn_press_to_speak){
                    ToastUtil.showToast(ChatActivity.this, "无法录制语音");
                }
            }
        });
    }
}
