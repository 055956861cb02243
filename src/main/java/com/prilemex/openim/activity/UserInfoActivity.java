/*
 * Shows a contact's profile and runs the actions on it. The profile comes either from a serialized
 * UserInfoBean extra or from a server fetch by uid. Every successful fetch replaces userInfo,
 * saves it as a chat contact and reruns initUserInfo to redraw the views and the action buttons.
 * Clicks from all registered views pass through onClick into onUIButtonClick, which starts the
 * add-friend, phone, SMS, chat, homepage or QR-code flow. Phone and SMS first ask the server for
 * the user's numbers and branch on how many come back. Server errors and success notices are
 * wrapped in ServerFailedException and passed to ErrorHandler.
 */
package com.prilemex.openim.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.user.IndexHomeActivity;
import com.prilemex.openim.bean.GetUserTelephoneRetBean;
import com.prilemex.openim.bean.UserTelephoneBean;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.ChatUserBean;
import com.prilemex.openim.huanxin.bean.IllegalArgumentBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.bean.UserInfoRetBean;
import com.prilemex.openim.huanxin.model.XuehuHXSDKModel;
import com.prilemex.task.activity.CourseReportActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionMenuPopup;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ChatNavigator;
import unnamed.ChatUtils;
import unnamed.ConfirmDialogListener;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.ImageLoaderHelper;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.PhoneActionHelper;
import unnamed.RequestParams2;
import unnamed.TelephoneSelectPopup;

/**
 * @类名: UserInfoActivity
 * @描述: 好友信息
 */

public class UserInfoActivity extends BaseLogActivity implements View.OnLongClickListener {

    /**
     * Shows the profile's login value, not its uid. Tapping it opens the QR code, and
     * long-pressing its row copies it.
     */
    public TextView idView;
    public TextView schoolView;
    public TextView descView;
    public CircularImageView logoView;
    public TextView nameView;
    public LinearLayout idLayout;
    public LinearLayout homepageLayout;
    public LinearLayout telLayout;
    public LinearLayout schoolLayout;
    public LinearLayout descLayout;
    public LinearLayout addFriendLayout;
    public LinearLayout toChatLayout;
    public LinearLayout telIconLayout;
    /**
     * Built in initData with the default avatar for all three states. The avatar in initUserInfo
     * is loaded through Picasso and does not use these options.
     */
    public DisplayImageOptions imageOptions = null;
    /**
     * The current profile, set from the intent extra in initView and replaced on each successful
     * fetch. addFriend, openChat, deleteFriend and showQrCode read it without a null check, so
     * they need a loaded profile.
     */
    public UserInfoBean userInfo;
    /**
     * The overflow item, set in onCreateOptionsMenu. initUserInfo changes its visibility only when
     * it is already non-null, so a profile drawn before the menu exists leaves the item as the
     * menu resource made it.
     */
    public MenuItem menuItem = null;
    /**
     * Created in initData. openChat and every fetch response use it to save the profile as a chat
     * contact.
     */
    public XuehuHXSDKModel hxModel;
    /**
     * Raw uid string from PARAM_UID. initView parses it with Integer.valueOf, so a non-numeric
     * value throws NumberFormatException there.
     */
    public String userId;
    /**
     * Intent extra names. PARAM_UID carries the uid as a string, and PARAM_KEY carries a
     * serialized UserInfoBean that is shown at once, without waiting for the server.
     */
    public static final String PARAM_UID = "user_id";
    public static final String PARAM_KEY = "user_base_info";


    public TextView telButton;
    public TextView telView;
    public TextView messageButton;
    /**
     * Values for KEY_OPEN_TYPE. OPEN_TYPE_CHAT makes openChat finish this screen instead of
     * starting another ChatActivity, and OPEN_TYPE_INFO is the default when the extra is missing.
     */
    public static final int OPEN_TYPE_INFO = 0;
    public static final int OPEN_TYPE_CHAT = 1;

    public static final String KEY_OPEN_TYPE = "open_type";

    /**
     * Values for KEY_NEED_SYNC. NEED_SYNC makes initData refetch the passed profile, so it
     * requires a PARAM_KEY extra whose uid can be read.
     */
    public static final int NEED_SYNC = 1;
    public static final int NONEED_SYNC = 0;

    public static final String KEY_NEED_SYNC = "need_sync";

    /**
     * Number picker shared by the call and SMS flows. Each selection callback dismisses whatever
     * popup this field holds at that moment, which is the one created last.
     */
    public TelephoneSelectPopup telDialog = null;



    /**
     * Every click listener registered in initView is this activity, so all taps reach the id
     * switch in onUIButtonClick.
     */
    @Override
    public void onClick(View view) {
        onUIButtonClick(view);
    }


    @Override
    public void dealloc() {

    }

    /**
     * Puts the scheme params under "params" and sets "type" to 1, then starts the screen for a
     * result with request code 2000. It is used to open the report screen with the target uid.
     */
    public final void startActivityWithParams(Class<? extends Activity> activityClazz, SchemeParamsBean schemeParams) {
        Intent intent = new Intent(getActivity(), activityClazz);
        intent.putExtra("params", schemeParams);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 2000);
    }


    /**
     * Builds the overflow actions: type 1 (delete friend) only when friend_flag is 1, and type 2
     * (report) always. Entries are added to the list after the popup is constructed but before
     * show is called. Type 1 asks for confirmation before deleting, and type 2 passes the profile
     * uid as target_id to the report screen. An exception in the report branch is caught by its
     * own empty catch, while other exceptions go to ErrorHandler.
     */
    public final void showOperationMenu() {

        final List<SelectMenuListBean> menuList = new ArrayList<SelectMenuListBean>();

        final ActionMenuPopup actionMenuPopup = new ActionMenuPopup(this, menuList, new ActionMenuPopup.ActionMenuListener() {
            @Override
            public void onActionSelected(SelectMenuListBean selectMenu) {

                try {
                    switch (selectMenu.getType()) {
                        case 1:
                            //删除
                            showDeleteFriendDialog();
                            break;
                        case 2:
                            //举报
                            try {
                                final SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
                                schemeParamsBean.setTarget_id(String.valueOf(userInfo.getUid()));
                                startActivityWithParams(CourseReportActivity.class, schemeParamsBean);
                            } catch (Exception e) {
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.handleException(UserInfoActivity.this, e);
                }

            }
        });


        //添加菜单
        if(userInfo.getFriend_flag()== 1) {
            final SelectMenuListBean selectMenu1 = new SelectMenuListBean();
            selectMenu1.setType(1);
            selectMenu1.setTypeName("删除好友");
            menuList.add(selectMenu1);
        }
        final SelectMenuListBean selectMenu2 = new SelectMenuListBean();
        selectMenu2.setType(2);
        selectMenu2.setTypeName("举报");
        menuList.add(selectMenu2);
        actionMenuPopup.show(findViewById(R.id.activity_user_info_parentId), "操作");
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {

        // The extra may be absent. In that case userInfo stays null until the fetch below
        // succeeds, and initData skips the first render.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra(PARAM_KEY);

        userId = getIntent().getStringExtra(PARAM_UID);

        logoView = ((CircularImageView) findViewById(R.id.logo_civ));
        nameView = ((TextView) findViewById(R.id.name_tv));
        idView = ((TextView) findViewById(R.id.id_tv));
        descView = ((TextView) findViewById(R.id.desc_tv));
        schoolView = ((TextView) findViewById(R.id.school_tv));
        idLayout = ((LinearLayout) findViewById(R.id.id_ll));
        telLayout = ((LinearLayout) findViewById(R.id.tel_ll));
        schoolLayout = ((LinearLayout) findViewById(R.id.school_ll));
        telIconLayout = ((LinearLayout) findViewById(R.id.ll_tel_icon));
        descLayout = ((LinearLayout) findViewById(R.id.desc_ll));
        homepageLayout = (LinearLayout) findViewById(R.id.user_homepage_ll);
        // Short taps on several views and long presses on the id, school and intro rows are all
        // handled by this activity.
        homepageLayout.setOnClickListener(this);
        idLayout.setOnLongClickListener(this);
        schoolLayout.setOnLongClickListener(this);
        descLayout.setOnLongClickListener(this);
        idView.setOnClickListener(this);
        addFriendLayout = (LinearLayout) findViewById(R.id.ll_add_friend);
        toChatLayout = (LinearLayout) findViewById(R.id.ll_to_chat);
        addFriendLayout.setOnClickListener(this);
        toChatLayout.setOnClickListener(this);


        telButton = (TextView) findViewById(R.id.activity_user_info_btn_tel);
        telView = (TextView) findViewById(R.id.activity_user_info_tel);
        messageButton = (TextView) findViewById(R.id.activity_user_info_message);
        telButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        // Forced visible here. initUserInfo hides it again when the profile has no complete
        // telephone.
        telIconLayout.setVisibility(View.VISIBLE);


        // The fetch runs whenever PARAM_UID is given, even if PARAM_KEY already supplied a
        // profile, and its response replaces that profile.
        if (userId != null) {
            doGetUserInfoRequest(UserSession.getInstance().getToken(), Integer.valueOf(userId));

        }
    }

    @Override
    public void initData() {
        // hxModel has to exist before a fetch response is handled, because onSuccess in
        // doGetUserInfoRequest saves the contact through it.
        hxModel = new XuehuHXSDKModel(this);
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        if (userInfo != null) {
            initUserInfo();
        }
        // The sync fetch takes the uid from the passed profile rather than from PARAM_UID.
        if (getIntent().getIntExtra(KEY_NEED_SYNC, NONEED_SYNC) == NEED_SYNC) {
            doGetUserInfoRequest(UserSession.getInstance().getToken(), userInfo.getUid());
        }
    }

    /**
     * Renders userInfo into the views and chooses which actions appear, in three cases. On the own
     * profile (the session uid equals "" + uid) chat, add-friend and the menu are hidden. With
     * friend_flag 0, chat and add-friend are shown. Any other flag shows chat and the menu and
     * hides add-friend. For example, a session uid of "42" and a profile uid of 42 match as
     * strings, which gives the own-profile case.
     */
    public final void initUserInfo() {
        nameView.setText(userInfo.getNick());
        Picasso.with(this).load(userInfo.getLogo()).into(logoView);
        Time time1 = new Time("GMT+8");
        time1.setToNow(); // 取得系统时间。
        Time time2 = new Time("GMT+8");
        time2.set(userInfo.getBirthday() * 1000L);
        descView.setText(userInfo.getIntro());
        // String concatenation turns the login field into text whatever its type.
        idView.setText("" + userInfo.getLogin());
        schoolView.setText(userInfo.getSchoolName());

        telView.setText(userInfo.getComplete_telephone());

        // A null or empty number replaces the text with a no-contact placeholder and hides the row
        // holding the phone and SMS buttons.
        if (TextUtils.isEmpty(userInfo.getComplete_telephone())) {
            telView.setText("暂无联系方式");
            telIconLayout.setVisibility(View.GONE);
        } else {
            telIconLayout.setVisibility(View.VISIBLE);
        }

        if (UserSession.getInstance().getUid().equals("" + userInfo.getUid())) {
            toChatLayout.setVisibility(View.GONE);
            addFriendLayout.setVisibility(View.GONE);
            if(menuItem!=null){
                menuItem.setVisible(false);
            }
        } else if (userInfo.getFriend_flag() == 0) {
            toChatLayout.setVisibility(View.VISIBLE);
            addFriendLayout.setVisibility(View.VISIBLE);
        } else {
            toChatLayout.setVisibility(View.VISIBLE);

            if(menuItem!=null){
                menuItem.setVisible(true);
            }

            addFriendLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public String getToolbarTitle() {
        return "个人资料";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * Reuses the send menu resource but swaps its icon for the more-actions icon. Selecting the
     * item opens showOperationMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu_view, menu);

        menuItem = menu.findItem(R.id.menuItem_send);

        menuItem.setIcon(getResources().getDrawable(R.drawable.base_nav_more_dark));
        return true;
    }


    /**
     * Dispatches by view id. Phone and SMS do nothing until a profile exists, while add-friend,
     * chat and QR code read userInfo directly.
     */
    public void onUIButtonClick(View view) {
        switch (view.getId()) {
            case R.id.user_homepage_ll:
                openHomepage();
                break;
            case R.id.ll_add_friend:
                addFriend();
                break;
            case R.id.activity_user_info_btn_tel:
                if (userInfo != null) {
                    requestTelephoneCall(UserSession.getInstance().getToken(), userInfo.getUid());
                }

                break;
            case R.id.activity_user_info_message:
                if (userInfo != null) {
                    requestTelephoneMessage(UserSession.getInstance().getToken(), userInfo.getUid());
                }
                break;
            case R.id.ll_to_chat:
                openChat();
                break;
            case R.id.id_tv:
                showQrCode();
                break;
        }
    }

    /**
     * Blocks a friend request to oneself by comparing the session uid with the profile uid as
     * strings. The refusal is thrown and caught locally so that it reaches ErrorHandler with code
     * 201.
     */
    public final void addFriend() {
        if (!UserSession.getInstance().getUid().equals("" + userInfo.getUid())) {
            requestAddFriend(UserSession.getInstance().getToken(), userInfo.getUid());
        } else {
            try {
                throw new ServerFailedException("" + 201, "不能添加自己为好友");
            } catch (Exception e) {
                ErrorHandler.handleException(getBaseContext(), e);
            }
        }

    }

    /**
     * POSTs an add-friend request to /index.php with cache reading off, and maps each outcome to
     * an ErrorHandler code. A server error gives 201 with the error code as text, success gives
     * 200 with a sent notice, and a failure gives 202 with its message. The profile is not
     * refetched afterwards, so friend_flag and the buttons stay as they are.
     */
    public final void requestAddFriend(final String token, final int uid) {

        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String code, IllegalArgumentBean entity) {


                try {
                    // A null code, or one equal to SUCCESS_CODE, produces no message.
                    if (code != null && (!code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("" + 201, code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean entity) {


                try {
                    throw new ServerFailedException("" + 200, "发送成功");
                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }


            }

            @Override
            public void onFailure(String message, IllegalArgumentBean entity) {
                try {
                    throw new ServerFailedException("" + 202, message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }
        }, IllegalArgumentBean.class);


        netRequest
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.addFriend(token, "" + uid), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * When this screen was opened from a chat (open_type 1), finishing returns to that chat
     * instead of stacking a new one. Otherwise it saves the profile as a contact and starts
     * ChatActivity. The ChatUserBean is type 1, uses the chat username, nick and logo, and takes
     * the uid as its id.
     */
    public final void openChat() {
        if (getIntent().getIntExtra(KEY_OPEN_TYPE, OPEN_TYPE_INFO) == OPEN_TYPE_CHAT) {
            finish();
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            hxModel.saveContactFromUserInfo(userInfo);
            ChatUserBean chatUserBean = new ChatUserBean();
            chatUserBean.setType(1);
            chatUserBean.setUsername("" + userInfo.getHxUsername());
            chatUserBean.setNick(userInfo.getNick());
            chatUserBean.setAvatar(userInfo.getLogo());
            chatUserBean.setId("" + userInfo.getUid());
            intent.putExtra("user", chatUserBean);
            startActivity(intent);

        }


    }

    /**
     * Reached only through the confirmation popup in showDeleteFriendDialog.
     */
    public final void deleteFriend() {
        requestDeleteFriend(UserSession.getInstance().getToken(), userInfo.getUid());
    }

    /**
     * POSTs the delete request. On success it refetches the profile, removes the local
     * conversation for the user's chat username, then reports code 200. Errors and failures use
     * 201 and 202, as in the add request.
     */
    public final void requestDeleteFriend(final String token, final int uid) {

        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String code, IllegalArgumentBean entity) {
                try {
                    if (code != null && (!code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("" + 201, code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean entity) {
                // The refetched profile is what later hides the delete entry and brings back
                // add-friend through initUserInfo.
                doGetUserInfoRequest(token, uid);
                ChatUtils.deleteConversation2(UserInfoActivity.this, userInfo.getHxUsername());
                try {
                    throw new ServerFailedException("" + 200, "删除成功");
                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String message, IllegalArgumentBean entity) {
                try {
                    throw new ServerFailedException("" + 202, message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }
        }, IllegalArgumentBean.class);

        netRequest
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.delFriend(token, "" + uid), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Asks the server for the user's phone numbers, sending the uid and the number already on the
     * profile. It branches on the list size. Zero shows a toast, and one opens a call confirmation
     * through call. More than one opens the picker, which dials the chosen number without a
     * further confirmation.
     */
    public final void requestTelephoneCall(final String token, final int uid) {

        final String tel = userInfo.getComplete_telephone();

        ApiRequest<GetUserTelephoneRetBean> netRequest = new ApiRequest<GetUserTelephoneRetBean>(new JsonCallback<GetUserTelephoneRetBean>() {
            @Override
            public void onError(String code, GetUserTelephoneRetBean entity) {
                try {
                    if (code != null && (!code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("" + 201, code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(UserInfoActivity.this, e);
                }
            }

            @Override
            public void onSuccess(GetUserTelephoneRetBean entity) {
                // The size checks below cover an empty list; the result list itself is used
                // without a null check.
                final List<UserTelephoneBean> telList = entity.getData();


                if (telList.size() == 0) {
                    Toast.makeText(UserInfoActivity.this, "该用户无手机号", Toast.LENGTH_SHORT).show();
                } else if (telList.size() == 1) {
                    final String telephone = telList.get(0).getTelephone();
                    call(telephone);
                } else if (telList.size() > 1) {

                    showTelephoneChoices(telList);
                }

            }

            @Override
            public void onFailure(String message, GetUserTelephoneRetBean entity) {
                try {
                    throw new ServerFailedException("" + 202, message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(UserInfoActivity.this, e);
                }
            }
        }, GetUserTelephoneRetBean.class);

        netRequest
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getUserTelephone(token, "" + uid, tel), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }


    /**
     * Shows the number picker anchored at the root layout. A selection dismisses it and dials
     * straight away.
     */
    public final void showTelephoneChoices(final List<UserTelephoneBean> telList) {
        telDialog = new TelephoneSelectPopup(this, telList, new TelephoneSelectPopup.OnTelephoneSelectedListener() {
            @Override
            public void onTelephoneSelected(final String selectedTel) {
                telDialog.dismiss();
                PhoneActionHelper.callPhone(UserInfoActivity.this, selectedTel);
            }
        });
        telDialog.showAtAnchor(findViewById(R.id.activity_user_info_parentId));
    }


    /**
     * SMS counterpart of requestTelephoneCall. Zero numbers show a toast, one number opens the SMS
     * confirmation, several open a picker.
     */
    public final void requestTelephoneMessage(final String token, final int uid) {

        final String tel = userInfo.getComplete_telephone();

        ApiRequest<GetUserTelephoneRetBean> netRequest = new ApiRequest<GetUserTelephoneRetBean>(new JsonCallback<GetUserTelephoneRetBean>() {
            @Override
            public void onError(String code, GetUserTelephoneRetBean entity) {
                try {
                    if (code != null && (!code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("" + 201, code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(UserInfoActivity.this, e);
                }
            }

            @Override
            public void onSuccess(GetUserTelephoneRetBean entity) {
                final List<UserTelephoneBean> telList = entity.getData();


                if (telList.size() == 0) {
                    Toast.makeText(UserInfoActivity.this, "该用户无手机号", Toast.LENGTH_SHORT).show();
                } else if (telList.size() == 1) {
                    final String telephone = telList.get(0).getTelephone();
                    callMessage(telephone);
                } else {
                    // Unlike the call flow, a number picked here still goes through the
                    // confirmation popup in callMessage.
                    telDialog = new TelephoneSelectPopup(UserInfoActivity.this, telList, new TelephoneSelectPopup.OnTelephoneSelectedListener() {
                        @Override
                        public void onTelephoneSelected(final String selectedTel) {
                            telDialog.dismiss();
                            callMessage(selectedTel);
                        }
                    });
                    telDialog.showAtAnchor(findViewById(R.id.activity_user_info_parentId));
                }

            }

            @Override
            public void onFailure(String message, GetUserTelephoneRetBean entity) {
                try {
                    throw new ServerFailedException("" + 202, message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(UserInfoActivity.this, e);
                }
            }
        }, GetUserTelephoneRetBean.class);

        netRequest
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getUserTelephone(token, "" + uid, tel), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Fetches the profile by uid. A null entity on success is ignored. Otherwise userInfo is
     * replaced, saved as a chat contact, and the views and action buttons are rebuilt. Errors and
     * failures go to ErrorHandler as 201 and 202 with the base context. It is called from
     * initView, from initData and after a friend is deleted.
     */
    public final void doGetUserInfoRequest(final String token, final int uid) {
        ApiRequest<UserInfoRetBean> netRequest = new ApiRequest<UserInfoRetBean>(new JsonCallback<UserInfoRetBean>() {
            @Override
            public void onError(String code, UserInfoRetBean entity) {
                try {
                    if (code != null && (!code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("" + 201, code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(UserInfoActivity.this.getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(UserInfoRetBean entity) {
                if (entity == null) {
                    return;
                }
                userInfo = entity.getUser();
                hxModel.saveContactFromUserInfo(userInfo);
                initUserInfo();
            }

            @Override
            public void onFailure(String message, UserInfoRetBean entity) {
                try {
                    throw new ServerFailedException("" + 202, message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(UserInfoActivity.this.getBaseContext(), e);
                }
            }
        }, UserInfoRetBean.class);

        netRequest
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getUserInfoByUid(token, "" + uid), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Ignores taps until a profile exists. It passes the profile's web-app URL as "index" and the
     * uid as a string.
     */
    public final void openHomepage() {
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(this, IndexHomeActivity.class);
        intent.putExtra("index", userInfo.getWebapp_url());
        intent.putExtra("uid", "" + userInfo.getUid());
        startActivity(intent);

    }

    /**
     * Opens the personal QR code screen for this profile's uid, so userInfo must be loaded.
     */
    public final void showQrCode() {
        ChatNavigator.openQrCode(getActivity(), "个人二维码", 0, userInfo.getUid());
    }

    // 长按信息行弹出复制对话框，将该行内容复制到剪贴板
    @Override
    public boolean onLongClick(View view) {
        // A new copy dialog is inflated for each long press. Its one action reads the pressed
        // row's text at the moment of the tap, not when the dialog opened.
        final View layout = LayoutInflater.from(this).inflate(R.layout.dialog_user_info_copy, null);
        TextView copyView = (TextView) layout.findViewById(R.id.info_copy);
        final Dialog dialog = new AlertDialog.Builder(this).setView(layout).show();
        copyView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String content = "";
                // Only the three long-press rows are matched, and any other view id copies an
                // empty string.
                switch (view.getId()) {
                    case R.id.id_ll:
                        content = idView.getText() + "";
                        break;
                    case R.id.school_ll:
                        content = schoolView.getText() + "";
                        break;
                    case R.id.desc_ll:
                        content = descView.getText() + "";
                        break;
                }

                Toast.makeText(UserInfoActivity.this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                // 将文本内容放到系统剪贴板里
                clipboard.setText(content);
            }
        });
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }


    /**
     * Confirming calls deleteFriend, and cancelling does nothing.
     */
    public final void showDeleteFriendDialog() {
        DialogUtil.showDetailedPopup(findViewById(R.id.activity_user_info_parentId), this, R.drawable.global_delete_logo_icon, "是否确认删除好友？", "取消", "删除", new ConfirmDialogListener.DialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                deleteFriend();
            }
        });
    }

    /**
     * The menu opens only once a profile is loaded. The method never calls super and reports every
     * item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuItem_send:
                if (userInfo != null) {
                    showOperationMenu();
                }
                break;
        }
        return true;
    }


    /**
     * Shows a confirmation popup with the number as its text, and only confirming dials it through
     * PhoneActionHelper.
     */
    public final void call(final String telephone) {

        DialogUtil.showDetailedPopup(findViewById(R.id.activity_user_info_parentId), this, R.drawable.global_tel_logo_icon, telephone, "取消", "呼叫", new ConfirmDialogListener.DialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                PhoneActionHelper.callPhone(UserInfoActivity.this, telephone);
            }
        });
    }

    /**
     * Shows an SMS confirmation popup, and confirming opens an SMS to the number with an empty
     * body.
     */
    public final void callMessage(final String telephone) {

        DialogUtil.showDetailedPopup(findViewById(R.id.activity_user_info_parentId), this, R.drawable.global_message_icon, telephone, "取消", "发送短信", new ConfirmDialogListener.DialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                PhoneActionHelper.sendSmsWithBody(UserInfoActivity.this, telephone, "");
            }
        });
    }
}
