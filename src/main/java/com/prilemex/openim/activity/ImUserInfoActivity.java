/*
 * Shows one user's profile and offers the actions available on it: copying fields, opening the
 * homepage or QR page, calling, texting, starting a chat and deleting a friend. The screen first
 * renders any UserInfoBean passed in the intent. It then fetches the server copy, either by the
 * uid extra or when a sync is requested. Each successful fetch replaces userInfo, stores it as a
 * chat contact through hxModel and re-renders through initUserInfo. initData and the click
 * handlers rely on initView having already read the extras and bound the views. All three network
 * calls use the same ApiRequest and JsonCallback pattern, and their errors are reported through
 * ErrorHandler.
 */
package com.prilemex.openim.activity;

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

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ChatUtils;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.ImageLoaderHelper;
import unnamed.JsonCallback;
import unnamed.PhoneActionHelper;
import unnamed.RequestParams2;
import unnamed.TelephoneSelectPopup;
import unnamed.ActionMenuPopup;
import unnamed.ConfirmDialogListener;

/**
 * Function: 个人基础资料页
 */
public class ImUserInfoActivity extends BaseLogActivity implements View.OnLongClickListener{

    /**
     * Intent extra holding the target user id as a String. When present, initView fetches the
     * profile from the server.
     */
    public static final String PARAM_UID = "user_id";
    /**
     * Intent extra holding a serialized UserInfoBean. It is rendered immediately, before any
     * server response arrives.
     */
    public static final String PARAM_KEY = "user_base_info";
    /**
     * When this extra equals OPEN_TYPE_CHAT, the screen was opened from a chat, so startChat just
     * finishes instead of opening a second chat.
     */
    public static final String KEY_OPEN_TYPE = "open_type";
    public static final int OPEN_TYPE_INFO = 0;
    public static final int OPEN_TYPE_CHAT = 1;

    //需要更新
    public static final String KEY_NEED_SYNC = "need_sync";
    /**
     * A resync happens only when the KEY_NEED_SYNC extra equals this value and a bean was also
     * passed. A missing extra defaults to NONEED_SYNC.
     */
    public static final int NEED_SYNC = 1;
    public static final int NONEED_SYNC = 0;

    public LinearLayout parentLayout;
    public CircularImageView logoView;
    public TextView nameView;
    public TextView genderView;
    public TextView ageView;
    public TextView idView;
    public TextView schoolView;
    public TextView courseNumView;
    public TextView descView;
    public TextView chatView;
    public LinearLayout idLayout;
    public LinearLayout telLayout;
    public LinearLayout schoolLayout;
    public LinearLayout courseLayout;
    public LinearLayout descLayout;
    public LinearLayout homepageLayout;

    /**
     * Built in initData, with the default avatar used for the loading, empty and failure states.
     */
    public DisplayImageOptions imageOptions = null;

    /**
     * Stays null when only a uid was passed, until the fetch succeeds. Some handlers check for
     * null, but initUserInfo, startChat and deleteFriend dereference it directly.
     */
    public UserInfoBean userInfo;
    public String uid;
    public XuehuHXSDKModel hxModel;

    public LinearLayout btnLayout = null;
    public TextView btnTelView;
    public TextView telView;
    public TextView messageView;

    /**
     * Captured in onCreateOptionsMenu and null until the menu exists. For that reason initUserInfo
     * checks it before toggling visibility.
     */
    public MenuItem menuItem = null;

    @Override
    public void initData() {

        hxModel = new XuehuHXSDKModel(this);

        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);

        // Renders the passed-in copy at once, so the screen is not blank while the network request
        // runs.
        if (userInfo != null) {
            initUserInfo();//第一次先显示本地
        }

        // If both a bean with NEED_SYNC and a uid extra are passed, two fetches run, and whichever
        // finishes last wins.
        if(userInfo != null && getIntent().getIntExtra(KEY_NEED_SYNC, NONEED_SYNC) == NEED_SYNC){
            //同步服务器数据
            doGetUserInfoRequest(UserSession.getInstance().getToken(), userInfo.getUid());
        }
    }

    /**
     * Requires userInfo to be non-null. It is called from initData after a null check, and after
     * every successful fetch.
     */
    public final void initUserInfo() {


        nameView.setText(userInfo.getNick());
        genderView.setText(ApiConstants.getGenderText(userInfo.getSex()));

        ImageLoader.getInstance().displayImage(userInfo.getLogo(),logoView,imageOptions);

        //年龄
        Time current = new Time("GMT+8");
        current.setToNow();
        Time ageTime = new Time("GMT+8");
        // The birthday is stored in seconds, and the multiplication by 1000L converts it to
        // milliseconds as a long, so it cannot overflow an int.
        ageTime.set(userInfo.getBirthday() * 1000L);
        int age = current.year - ageTime.year;
        // A zero birthday, a future year (negative age) or an implausible age above 300 all
        // display 保密 instead of a number.
        if (userInfo.getBirthday() == 0 || age < 0 || age > 300){
            ageView.setText("保密");
        } else {
            ageView.setText(age + "岁");
        }

        descView.setText(userInfo.getIntro());
        // The string concatenation guarantees that setText receives a String, whatever type
        // getLogin returns.
        idView.setText(""+userInfo.getLogin());
        schoolView.setText(userInfo.getSchoolName());
        courseNumView.setText(userInfo.getCourseNumber() + "个课");

        telView.setText(userInfo.getComplete_telephone());
        // TextUtils.isEmpty treats null and "" alike, so the phone row is hidden in both cases.
        if (TextUtils.isEmpty(userInfo.getComplete_telephone())){
            telLayout.setVisibility(View.GONE);
        }else{
            telLayout.setVisibility(View.VISIBLE);
        }

        // Compares the session uid string with the profile uid turned into a String. Viewing your
        // own profile hides the call and message area entirely.
        if (UserSession.getInstance().getUid().equals(userInfo.getUid()+"")){
            //本人信息时隐藏按钮区
            btnLayout.setVisibility(View.GONE);
        }else{
            // A friend flag of 0 means not a friend. The action area stays visible, but the "more"
            // menu, which holds the only delete entry, is hidden.
            if (userInfo.getFriend_flag() == 0){
                //非好友
                btnLayout.setVisibility(View.VISIBLE);
                if (menuItem != null){
                    menuItem.setVisible(false);
                }

                // The chat link for non-friends appears only when the session node id is exactly
                // "113".
                if(UserSession.getInstance().getNodeId().equals("113")){
                    chatView.setVisibility(View.VISIBLE);
                }else{
                    chatView.setVisibility(View.GONE);
                }

            } else{
                // Any non-zero friend flag counts as a friend: the menu becomes visible and the
                // chat link is hidden.
                btnLayout.setVisibility(View.VISIBLE);
                if (menuItem != null){
                    menuItem.setVisible(true);
                }
                chatView.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void initView() {

        // Either extra may be absent. Both are read here, before the views are bound, so later
        // steps can use them.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra(PARAM_KEY);
        uid = getIntent().getStringExtra(PARAM_UID);
        parentLayout = (LinearLayout) findViewById(R.id.activity_user_info_parentId);
        logoView = (CircularImageView) findViewById(R.id.logo_civ);
        nameView = (TextView) findViewById(R.id.name_tv);
        genderView = (TextView) findViewById(R.id.gender_tv);
        ageView = (TextView) findViewById(R.id.age_tv);
        idView = (TextView) findViewById(R.id.id_tv);
        descView = (TextView) findViewById(R.id.desc_tv);
        schoolView = (TextView) findViewById(R.id.school_tv);
        courseNumView = (TextView) findViewById(R.id.course_num_tv);
        chatView = (TextView) findViewById(R.id.tv_user_info_chat);

        idLayout = (LinearLayout) findViewById(R.id.id_ll);
        telLayout = (LinearLayout) findViewById(R.id.tel_ll);
        schoolLayout = (LinearLayout) findViewById(R.id.school_ll);
        courseLayout = (LinearLayout) findViewById(R.id.course_ll);
        descLayout = (LinearLayout) findViewById(R.id.desc_ll);
        homepageLayout = (LinearLayout) findViewById(R.id.user_homepage_ll);
        // setOnClickListener(this) compiles only because the base class makes this activity a
        // View.OnClickListener. onClick is overridden below for that reason.
        homepageLayout.setOnClickListener(this);
        // These four rows are the only views wired for long press, and onLongClick chooses its
        // copy text from their ids.
        idLayout.setOnLongClickListener(this);
        schoolLayout.setOnLongClickListener(this);
        courseLayout.setOnLongClickListener(this);
        descLayout.setOnLongClickListener(this);
        chatView.setOnClickListener(this);
        idView.setOnClickListener(this);

        btnLayout = (LinearLayout) findViewById(R.id.activity_user_info_btn_layout);
        // This listener fires, but onUIButtonClick has no branch for this id, so tapping the area
        // itself does nothing.
        btnLayout.setOnClickListener(this);
        btnTelView = (TextView) findViewById(R.id.activity_user_info_btn_tel);
        telView =  (TextView) findViewById(R.id.activity_user_info_tel);


        messageView = (TextView) findViewById(R.id.activity_user_info_message);

        btnTelView.setOnClickListener(this);
        messageView.setOnClickListener(this);

        // Integer.valueOf throws NumberFormatException if the extra is not a decimal integer.
        if (uid != null)
            doGetUserInfoRequest(UserSession.getInstance().getToken(), Integer.valueOf(uid));
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        return "个人资料";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_user_info;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stores the "more" item in menuItem so that later calls to initUserInfo can show or hide
        // it once the friend status is known.
        getMenuInflater().inflate(R.menu.base_more_dark_menu, menu);

        MenuItem moreItem = menu.findItem(R.id.menu_item_more);
        menuItem = moreItem;
        // Covers the case where userInfo was already loaded before the menu was created. Otherwise
        // initUserInfo adjusts the item after the fetch.
        if (userInfo != null && userInfo.getFriend_flag() == 0){
            moreItem.setVisible(false);
        }

        moreItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showFriendMenu();
                // Returning false lets normal menu handling continue after the popup opens.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onLongClick(View view) {

        // Long press opens a one-action dialog. The pressed view is captured by the inner
        // listener, which uses it to choose the text to copy.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_user_info_copy,null);
        TextView copyView = (TextView) contentView.findViewById(R.id.info_copy);

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(contentView);
        AlertDialog dialog = builder.show();

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭对话框
                dialog.dismiss();
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Stays empty when the pressed view is not one of the four wired rows, so an empty
                // string would be copied.
                String copyInfo = "";

                // 按长按的条目决定复制内容
                if(view.getId() == R.id.id_ll){
                    copyInfo = ""+idView.getText();
                }else if(view.getId() == R.id.school_ll){
                    copyInfo = ""+schoolView.getText();
                }else if(view.getId() == R.id.course_ll){
                    copyInfo = ""+courseNumView.getText();
                }else if(view.getId() == R.id.desc_ll){
                    copyInfo = ""+descView.getText();
                }

                // The toast is shown before the clipboard write. Both happen on the same click, so
                // the order makes no visible difference.
                Toast.makeText(ImUserInfoActivity.this,"已复制到剪贴板",Toast.LENGTH_SHORT).show();
                cm.setText(copyInfo);
            }
        });

        return true;
    }

    @Override
    public void onClick(View v) {
        onUIButtonClick(v);
    }

    /**
     * Dispatches on the clicked view's id. The call and message branches silently do nothing while
     * userInfo is still null.
     */
    public void onUIButtonClick(View v) {

        int id = v.getId();

        if (id == R.id.user_homepage_ll) {

            openHomepage();

        }else if(id == R.id.activity_user_info_btn_tel){
            //拨打电话
            if (userInfo != null){
                requestTelephone(UserSession.getInstance().getToken(),userInfo.getUid());
            }

        }else if(id == R.id.activity_user_info_message){
            //发送短信
            if (userInfo != null){
                callMessage(userInfo.getComplete_telephone());
            }
        }
        else if(id == R.id.tv_user_info_chat){
            //进入聊天界面
            startChat();
        }
        else if(id == R.id.id_tv){
            //个人二维码
            openQrcode();
        }


    }

    /**
     * Needs a non-null userInfo. The contact is saved to hxModel before the chat opens, so the
     * chat screen can resolve this user's nick and avatar.
     */
    public final void startChat(){
        if(getIntent().getIntExtra(KEY_OPEN_TYPE, OPEN_TYPE_INFO) == OPEN_TYPE_CHAT){
            //当前已经处于聊天页面，直接关闭
            this.finish();
            return;
        }

        Intent intent = new Intent(this, ChatActivity.class);

        hxModel.saveContactFromUserInfo(userInfo);

        ChatUserBean userBean = new ChatUserBean();
        userBean.setType(1);
        // The string concatenation turns the chat username and uid into Strings. A null chat
        // username would therefore become the text "null".
        userBean.setUsername(userInfo.getHxUsername()+"");
        userBean.setNick(userInfo.getNick());
        userBean.setAvatar(userInfo.getLogo());
        userBean.setId(userInfo.getUid()+"");
        intent.putExtra("user", userBean);
        startActivity(intent);
    }

    /**
     * Passes the profile's web app URL under "index" and the uid as a String. It does nothing
     * until userInfo is loaded.
     */
    public final void openHomepage(){

        if (userInfo == null){
            return;
        }
        Intent intent = new Intent(this, IndexHomeActivity.class);
        intent.putExtra("index", userInfo.getWebapp_url());
        intent.putExtra("uid", userInfo.getUid()+"");
        startActivity(intent);
    }

    /**
     * Only onConfirm acts. Cancelling just closes the popup and leaves the friendship unchanged.
     */
    public final void showDeleteConfirm(){
        DialogUtil.showDetailedPopup(
                findViewById(R.id.activity_user_info_parentId),
                ImUserInfoActivity.this,
                R.drawable.global_delete_logo_icon,
                "是否确认删除好友？",
                "取消",
                "删除",
                new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {

                    }
                    @Override
                    public void onConfirm() {
                        //删除好友
                        deleteFriend();
                    }
                });
    }

    /**
     * Passes the session token as the first argument. userInfo must already be loaded.
     */
    public final void deleteFriend(){
        requestDeleteFriend(UserSession.getInstance().getToken(), userInfo.getUid());
    }

    /**
     * Every caller passes the session token in the parameter named uid. The parameter userId is
     * the profile being deleted.
     */
    public final void requestDeleteFriend(final String uid, final int userId){
        new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>(){
            @Override
            public void onError(String message, IllegalArgumentBean responseModel) {
                try {
                    // The error is raised only when the message differs from
                    // ApiConstants.SUCCESS_CODE. It is thrown and caught at once so it goes
                    // through ErrorHandler with code "201".
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean responseModel) {
                // Refetches the profile so the new friend flag re-renders the buttons and menu.
                // The same token is reused for that request.
                doGetUserInfoRequest(uid, userId);//更新好友信息

                // Removes the local chat conversation with the deleted friend.
                ChatUtils.deleteConversation2(ImUserInfoActivity.this, userInfo.getHxUsername());

                try {
                    // The success notice is delivered through the exception path, with code "200",
                    // so ErrorHandler can display it.
                    throw new ServerFailedException("200", "删除成功");
                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String message, IllegalArgumentBean responseModel) {
                try {
                    // Transport failures are reported with code "202", which keeps them apart from
                    // the "201" server errors handled in onError.
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }
        },IllegalArgumentBean.class).request(this, ApiConfig.baseUrl,"/index.php",RequestParams2.delFriend(uid,""+userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Builds a one-entry action menu. Type 1 is the delete entry, and any other type is ignored.
     * Exceptions thrown in the handler are printed and then shown to the user.
     */
    public final void showFriendMenu() {
        final List<SelectMenuListBean> infoList = new ArrayList<SelectMenuListBean>();
        ActionMenuPopup more = new ActionMenuPopup(ImUserInfoActivity.this, infoList, new ActionMenuPopup.ActionMenuListener() {
            @Override
            public void onMenuSelected(SelectMenuListBean menuObj) {
                try {
                    if (menuObj.getType() == 1){
                        showDeleteConfirm();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(ImUserInfoActivity.this,e);
                }

            }
        });
        SelectMenuListBean deleteBtn = new SelectMenuListBean();
        deleteBtn.setType(1);
        deleteBtn.setTypeName("删除好友");
        infoList.add(deleteBtn);
        more.show(parentLayout,"好友操作");
    }

    //begin：网络
    public final void doGetUserInfoRequest(final String uid, int userId){
        new ApiRequest<UserInfoRetBean>(new JsonCallback<UserInfoRetBean>(){
            @Override
            public void onError(String message, UserInfoRetBean responseModel) {
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(UserInfoRetBean responseModel) {
                userInfo = responseModel.getUser();

                //更新服务器端数据至本地环信好友信息
                hxModel.saveContactFromUserInfo(userInfo);

                initUserInfo();

            }

            @Override
            public void onFailure(String message, UserInfoRetBean responseModel) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }
        },UserInfoRetBean.class).request(this, ApiConfig.baseUrl,"/index.php",RequestParams2.getUserInfoByUid(uid,""+userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Fetches the user's telephone list and branches on its size. An empty list shows a toast, a
     * single number goes straight to the call confirmation, and two or more open the chooser.
     */
    public final void requestTelephone(final String uid,final int userId){
        new ApiRequest<GetUserTelephoneRetBean>(new JsonCallback<GetUserTelephoneRetBean>(){
            @Override
            public void onError(String message, GetUserTelephoneRetBean responseModel) {
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(ImUserInfoActivity.this, e);
                }
            }
            @Override
            public void onSuccess(GetUserTelephoneRetBean responseModel) {
                List<UserTelephoneBean> beanList = responseModel.getData();
                if (beanList.size() == 0){
                    Toast.makeText(ImUserInfoActivity.this,"该用户无手机号",Toast.LENGTH_SHORT).show();
                }else if(beanList.size() == 1){
                    //打电话
                    callTelephone(beanList.get(0).getTelephone());
                }else{
                    //手机号选择列表
                    showTelephoneChooser(beanList);
                }
            }


            @Override
            public void onFailure(String message, GetUserTelephoneRetBean responseModel) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(ImUserInfoActivity.this, e);
                }
            }
        },GetUserTelephoneRetBean.class).request(this, ApiConfig.baseUrl,"/index.php",RequestParams2.getMaskedUserTelephone(uid,""+userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //打电话
    public final void callTelephone(final String tel){

        DialogUtil.showDetailedPopup(
                findViewById(R.id.activity_user_info_parentId),
                ImUserInfoActivity.this,
                R.drawable.global_tel_logo_icon,
                tel,
                "取消",
                "呼叫",
                new ConfirmDialogListener.DialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                //打电话
                PhoneActionHelper.callPhone(ImUserInfoActivity.this, tel);
            }
        });
    }


    //个人二维码
    public final void openQrcode(){
        // Opens the QR page with no extras, so this user's data is not passed to it.
        startActivity(new Intent(this,ImShowQrcodeActivity.class));
    }

    //发送短信
    public final void callMessage(final String tel){
        DialogUtil.showDetailedPopup(
                findViewById(R.id.activity_user_info_parentId),
                ImUserInfoActivity.this,
                R.drawable.global_message_icon,
                tel,
                "取消",
                "发送短信",
                new ConfirmDialogListener.DialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                PhoneActionHelper.sendSmsWithBody(ImUserInfoActivity.this, tel,"");
            }
        });
    }

    /**
     * Kept as a field so the selection listener can dismiss the same popup before dialing.
     */
    public TelephoneSelectPopup telephonePopup = null;

    public final void showTelephoneChooser(List<UserTelephoneBean> telephoneList){
        telephonePopup = new TelephoneSelectPopup(this, telephoneList, new TelephoneSelectPopup.OnTelephoneSelectedListener() {
            @Override
            public void onTelephoneSelected(String tel) {
                telephonePopup.dismiss();
                PhoneActionHelper.callPhone(ImUserInfoActivity.this,tel);
            }
        });
        telephonePopup.showAtAnchor(findViewById(R.id.activity_user_info_parentId));
    }
}
