/*
 * Shows a detail screen for a school, class or chat group and lets the user chat, join, invite
 * members, leave or dissolve it, report it and set how its messages notify. initView reads a
 * GroupBaseBean and a group type from the intent. initData binds that bean right away, then two
 * requests refresh it: loadGroupInfo replaces groupBean with server data and rebinds, and
 * SchoolApi supplies QR code links and an audit status. The numeric group type decides labels,
 * which ID is shown and which join or quit call is made. Results from the user picker and the
 * request-note screen come back through onActivityResult.
 */
package com.prilemex.openim.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.db.IMUserSettingRealm;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.stucircle.SimpleInputActivity;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.ChatUserBean;
import com.prilemex.openim.huanxin.bean.EmptyBean;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.GroupInfoRetBean;
import com.prilemex.openim.huanxin.bean.GroupMemberRetBean;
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
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParams2;
import unnamed.SchoolApi;
import unnamed.SelectUserHelper;
import unnamed.ToolbarUtils;

/**
 * 群详情
 *
 */
public class GroupInfoActivity extends BaseLogActivity implements
        SettingListPopuListener {

    /**
     * When the intent's KEY_OPEN_TYPE extra equals this value, openGroupChat finishes this screen
     * instead of starting a new chat screen.
     */
    public static final int OPEN_TYPE_CHAT = 1;
    /**
     * An absent extra reads as 0, so the chat button then opens ChatActivity.
     */
    public static final String KEY_OPEN_TYPE = "open_type";
    /**
     * Read in both initView and getToolbarTitle with a default of 3 when the extra is absent.
     */
    public static final String KEY_GROUP_TYPE = "group_type";

    private String TAG = "GroupInfoActivity";
    private TextView sectionText;

    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = null;

    //参数
    public static final String PARAM_KEY = "group_base_info";

    //控件
    private ImageView addMemberImage;

    /**
     * Created in initData. It starts user picking from the add-member icon and turns the picker's
     * result into a list in onActivityResult.
     */
    private SelectUserHelper contactSelector;
    /**
     * Configured in initView with the being-added message, and not dismissed by a touch outside
     * it.
     */
    private ProgressDialog progressDialog;
    private LinearLayout fileLayout,qrcodeLayout;
    private TextView fileTitleText;
    private TextView fileText;
    private LinearLayout messageSettingLayout;
    private TextView messageSettingTitleText,messageSettingDescText;

    private CircularImageView groupLogo, ownerLogo;
    private TextView groupNameText, groupIdText, memberCountText, ownerNameText,
            courseText, descText;
    private TextView memberTitleText, ownerTitleText, descTitleText;
    private LinearLayout memberLayout, ownerLayout, courseLayout;
    private String profileTitle, dynamicTitle;
    /**
     * Opened and closed around each use: bindGroupInfo reads the group's notify flag and
     * refushData writes it.
     */
    private IMUserSettingRealm userSettingDb = null;
    /**
     * Anchor view for the confirm dialog, the more menu and the message setting popup.
     */
    private View rootView = null;
    /**
     * Stays 0 until loadMemberCount succeeds, then becomes 1. onBackPressed returns it to the
     * caller as "isUpdateNum".
     */
    private int updatedCount = 0;

    private LinearLayout circleLayout;
    private TextView circleDescText;
    private LinearLayout joinButtonLayout;
    private TextView joinButtonText;

    //参数
    private GroupBaseBean groupBean;
    /**
     * Starts as the intent's type and is overwritten with the server's type in loadGroupInfo. Only
     * bindGroupInfo's switches read it. The join, quit, QR code and result paths read
     * groupBean.getType() instead.
     */
    private int groupType;

    /**
     * Filled by bindGroupInfo. quitLabel is both the text of the menu entry and part of the
     * confirm prompt, and actionTitle is the more menu's title. The school branch leaves
     * actionTitle unchanged.
     */
    private String joinLabel, quitLabel, actionTitle;
    /**
     * Set with dynamicTitle in getToolbarTitle. Its default branch leaves both unset, so the
     * circle row then passes null.
     */
    private String dynamicType;
    /**
     * Set in bindGroupInfo from the server group id and passed as "orgId" when the circle row is
     * tapped.
     */
    private String groupIdString;

    /**
     * Static, so it is shared by every instance. Setting it to true makes the next onResume reload
     * the group info.
     */
    public static boolean NEED_REFRESH = false;
    /**
     * 0 normally, 6 while the group is pending approval and 7 when it was rejected. It is set from
     * the SchoolApi status so that bindGroupInfo can re-apply the matching button text after a
     * rebind.
     */
    private int auditStatus = 0;
    /**
     * These three stay empty until the SchoolApi callback fills them. showQrcode passes them on
     * only when openRegister is 1.
     */
    private String teacherQrcodeUrl = "";
    private String studentQrcodeUrl = "";
    private String classQrcodeUrl = "";

    /**
     * Copied from the SchoolApi group info. A value of 1 makes showQrcode include the teacher,
     * student and class links.
     */
    private int openRegister = 0;

    /**
     * Stores the group as a chat contact, both after each successful info load and before opening
     * the chat.
     */
    private XuehuHXSDKModel chatModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_group_info;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {
    }

    /**
     * Every view registered with setOnClickListener(this) in initView arrives here and is
     * dispatched by id.
     */
    @Override
    public void onClick(View v) {
        onUIButtonClick(v);
    }

    /**
     * Types 1 and 2 are refused with a toast. Every other type opens SimpleInputActivity for a
     * request note under code 3000. For example, type 21 goes to the input screen, and
     * onActivityResult then sends the note through joinClass.
     */
    private void joinGroup() {
        if (groupBean.getType() <= 2 && groupBean.getType() >= 1) {
            Toast.makeText(this, "该群组不允许加入", Toast.LENGTH_SHORT).show();
        } else if (groupBean.getType() == 0 || groupBean.getType() == 3 || (groupBean.getType() >= 20 && groupBean.getType() <= 22)) {
            Intent intent = new Intent(this, SimpleInputActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title", "申请验证");
            startActivityForResult(intent, 3000);
        } else {
            Intent intent = new Intent(this, SimpleInputActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title", "申请验证");
            startActivityForResult(intent, 3000);
        }
    }

    /**
     * Posts an add-user request. uid is either the current user's own id with a request note, or a
     * comma-joined id list from the user picker with an empty note.
     */
    private void addGroupMember(String token, String groupId, String uid, String userData) {

        new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
            @Override
            public void onError(final String status, final EmptyBean dataBack) {
                try {
                    // The same pattern appears in every request here: a non-null, non-success
                    // status is raised as ServerFailedException "201" and caught at once, so
                    // ErrorHandler reports it. onFailure always wraps the message as "202".
                    if (status != null && !status.equals(ApiConstants.SUCCESS_STATUS)) {

                        throw new ServerFailedException("201", status);
                    }

                } catch (Exception e) {
                    ErrorHandler.handleException(GroupInfoActivity.this, e);
                }
            }

            @Override
            public void onFailure(String msg, final EmptyBean dataBack) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final EmptyBean dataBack) {
                Toast.makeText(GroupInfoActivity.this, "请求已发出", Toast.LENGTH_SHORT).show();
                // Refreshes only the member count label, not the rest of the bound bean.
                loadMemberCount(UserSession.instance().getToken(), groupBean.getId());
            }
        }, EmptyBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.addGroupUser(token, groupId, "", uid, "", userData, ""), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Chat needs a huanxin id that is non-null, non-empty and not "0". Otherwise a toast says the
     * group does not support chat.
     */
    private void openGroupChat() {
        String huanxinId = groupBean.getHuanxin_id();
        if (huanxinId != null && !huanxinId.equals("") && !huanxinId.equals("0")) {
            // When the caller opened this screen from the chat, finishing returns to that chat
            // instead of stacking a second one.
            if (getIntent().getIntExtra(KEY_OPEN_TYPE, 0) == OPEN_TYPE_CHAT) {
                finish();
            } else {
                Intent intent = new Intent(GroupInfoActivity.this, ChatActivity.class);
                // The group is saved as a contact before the chat starts. The ChatUserBean carries
                // type 2, the chat id as its username and the server group id as a string.
                chatModel.saveContactFromGroupInfo(groupBean);
                ChatUserBean user = new ChatUserBean();
                user.setType(2);
                user.setUsername(groupBean.getHuanxin_id());
                user.setNick(groupBean.getName());
                user.setAvatar(groupBean.getLogo());
                user.setId(groupBean.getId() + "");
                intent.putExtra("user", user);
                startActivity(intent);
            }
        } else {
            Toast.makeText(GroupInfoActivity.this, "该群不支持聊天", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Used by onQuitClick for class types 20 and 21 when the current user owns the class. It
     * deletes the virtual class by class id, not by group id.
     */
    private void quitClass(String token, String classId) {
        new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
            @Override
            public void onError(final String status, final EmptyBean dataBack) {
                try {
                    if (status != null && !status.equals(ApiConstants.SUCCESS_STATUS)) {

                        throw new ServerFailedException("201", status);
                    }

                } catch (Exception e) {
                    ErrorHandler.handleException(GroupInfoActivity.this, e);
                }
            }

            @Override
            public void onFailure(String msg, final EmptyBean dataBack) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final EmptyBean dataBack) {
                // On success, the local conversation is removed by chat id, GroupListActivity is
                // flagged to reload and this screen closes.
                ChatUtils.deleteConversation2(GroupInfoActivity.this, groupBean.getHuanxin_id());
                GroupListActivity.NEED_REFRESH = true;
                finish();
            }
        }, EmptyBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.deleteVirtualClass(token, classId), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Dissolves a group by its server id. Its success path matches quitClass: it removes the
     * conversation, flags the list for refresh and finishes.
     */
    private void dissolveGroup(String token, String groupId) {
        new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
            @Override
            public void onError(final String status, final EmptyBean dataBack) {
                try {
                    if (status != null && !status.equals(ApiConstants.SUCCESS_STATUS)) {

                        throw new ServerFailedException("201", status);
                    }

                } catch (Exception e) {
                    ErrorHandler.handleException(GroupInfoActivity.this, e);
                }
            }

            @Override
            public void onFailure(String msg, final EmptyBean dataBack) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final EmptyBean dataBack) {
                ChatUtils.deleteConversation2(GroupInfoActivity.this, groupBean.getHuanxin_id());
                GroupListActivity.NEED_REFRESH = true;
                finish();
            }
        }, EmptyBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.delGroup(token, groupId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //判断选择的课程是否存在
    private void checkCourse() {
        // Only reports a missing course. When a course exists, the tap does nothing.
        if (groupBean.getOpencourse() == null) {
            Toast.makeText(this, "课程不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the group by id with a GET request. It is called from initData, from onResume when
     * NEED_REFRESH is set, after the member list returns and after applyJoin succeeds.
     */
    private void loadGroupInfo(String token, int groupId) {
        new ApiRequest<GroupInfoRetBean>(new JsonCallback<GroupInfoRetBean>() {
            @Override
            public void onError(final String status, final GroupInfoRetBean dataBack) {
                try {
                    if (status != null && !status.equals(ApiConstants.SUCCESS_STATUS)) {

                        throw new ServerFailedException("201", status);
                    }

                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }
            @Override
            public void onSuccess(final GroupInfoRetBean dataBack) {
                // The server bean replaces the intent's bean completely, and its type replaces
                // groupType. Labels can therefore change on the rebind, for example from the
                // default type 3 to a class type.
                groupBean = dataBack.getData();
                groupType = groupBean.getType();
                chatModel.saveContactFromGroupInfo(groupBean);
                bindGroupInfo();

            }

            @Override
            public void onFailure(String msg, final GroupInfoRetBean dataBack) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }
        }, GroupInfoRetBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getGroupInfoById(token, groupId + ""), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The type is sent as a string. Request code 9456 makes onActivityResult reload the group info
     * when the member list returns RESULT_OK.
     */
    private void openMemberList() {
        Intent intent = new Intent(GroupInfoActivity.this, GroupMemberActivity.class);
        intent.putExtra("groupId", groupBean.getId());
        intent.putExtra("groupName", groupBean.getName());
        intent.putExtra("groupType", groupBean.getType() + "");
        intent.putExtra("classId", groupBean.getClass_id());
        intent.putExtra("groupOwnerUid", groupBean.getOwner_id());
        startActivityForResult(intent, 9456);
    }

    /**
     * Fetches the member list and shows its size. For example, a list of 12 users gives "12人",
     * replacing the count from the bean.
     */
    private void loadMemberCount(String token, int groupId) {
        new ApiRequest<GroupMemberRetBean>(new JsonCallback<GroupMemberRetBean>() {
            @Override
            public void onError(final String status, final GroupMemberRetBean dataBack) {
                try {
                    if (status != null && !status.equals(ApiConstants.SUCCESS_STATUS)) {

                        throw new ServerFailedException("201", status);
                    }

                } catch (Exception e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String msg, final GroupMemberRetBean dataBack) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final GroupMemberRetBean dataBack) {

                memberCountText.setText(dataBack.getUsers().size() + "人");
                updatedCount = 1;
            }
        }, GroupMemberRetBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getGroupUser(token, groupId + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void openOwnerInfo() {
        // Both an owner object and a positive owner id are required before the owner's profile
        // opens.
        if (groupBean.getOwner() == null || groupBean.getOwner_id() <= 0) {
            Toast.makeText(this, "群主信息为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, UserInfoActivity.class);
            intent.putExtra("user_base_info", groupBean.getOwner());
            startActivity(intent);
        }
    }

    /**
     * Sends the join request with the group's target id and the user's note. On success it only
     * shows a toast and does not reload.
     */
    private void joinClass(String token, String targetId, String userData) {
        new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
            @Override
            public void onError(final String status, final EmptyBean dataBack) {
                try {
                    if (status != null && !status.equals(ApiConstants.SUCCESS_STATUS)) {
                        throw new ServerFailedException("201", status);
                    }

                } catch (Exception e) {
                    ErrorHandler.handleException(GroupInfoActivity.this, e);
                }
            }

            @Override
            public void onFailure(String msg, final EmptyBean dataBack) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final EmptyBean dataBack) {
                Toast.makeText(GroupInfoActivity.this, "成功", Toast.LENGTH_SHORT).show();
            }
        }, EmptyBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.joinClass(token, targetId, userData), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The confirm button reads "解散" when the current uid equals the owner id, and "退出" otherwise.
     * The prompt reuses quitLabel, and only the confirm button goes on to onQuitClick.
     */
    private void showQuitConfirm() {
        String opLabel = "退出";
        if (groupBean.getOwner_id() == Integer.valueOf(UserSession.instance().getUid())) {
            opLabel = "解散";
        }
        DialogUtil.showDetailedPopup(rootView, this, R.drawable.global_delete_logo_icon,
                "是否确认" + quitLabel + "?", "取消", opLabel, new ConfirmDialogListener.OnButtonClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        onQuitClick();
                    }

                });
    }

    /**
     * Chooses the leave action from the group type. Types 1 and 2 are refused. Types 0, 3 and
     * 201–203 are dissolved by their owner or left by anyone else. For types 20 and 21, only the
     * owner can remove the class. Every other type gets a coming-soon toast: for example, a member
     * of a type 30 group cannot leave here.
     */
    private void onQuitClick() {
        String uid = UserSession.instance().getUid();
        if (groupBean.getType() == 2) {
            Toast.makeText(this, "该班级不允许退出", Toast.LENGTH_SHORT).show();
        } else if (groupBean.getType() == 1) {
            Toast.makeText(this, "该学校不允许退出", Toast.LENGTH_SHORT).show();
        } else if (groupBean.getType() == 3 || groupBean.getType() == 0 || (groupBean.getType() >= 201 && groupBean.getType() <= 203)) {
            // A null uid skips the owner check, so a user without an id takes the quit branch.
            if (uid != null && groupBean.getOwner_id() == Integer.valueOf(uid)) {
                dissolveGroup(UserSession.instance().getToken(), groupBean.getId() + "");
            } else {
                quitGroup(UserSession.instance().getToken(), groupBean.getId() + "", UserSession.instance().getUid() + "");
            }
        } else if (groupBean.getType() == 20 || groupBean.getType() == 21) {
            if (uid != null && groupBean.getOwner_id() == Integer.valueOf(uid)) {
                quitClass(UserSession.instance().getToken(), groupBean.getClass_id() + "");
            } else {
                Toast.makeText(this, "该班级不允许退出", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "精彩功能，敬请期待", Toast.LENGTH_SHORT).show();
            return;

        }
    }

    /**
     * Removes the given uid from the group. On success it clears the conversation, flags the group
     * list and finishes, like the other leave calls.
     */
    private void quitGroup(String token, String groupId, String uid) {
        new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
            @Override
            public void onError(final String status, final EmptyBean dataBack) {
                try {
                    if (status != null && !status.equals(ApiConstants.SUCCESS_STATUS)) {

                        throw new ServerFailedException("201", status);
                    }

                } catch (Exception e) {
                    ErrorHandler.handleException(GroupInfoActivity.this, e);
                }
            }

            @Override
            public void onFailure(String msg, final EmptyBean dataBack) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final EmptyBean dataBack) {
                ChatUtils.deleteConversation2(GroupInfoActivity.this, groupBean.getHuanxin_id());
                GroupListActivity.NEED_REFRESH = true;
                finish();
            }


        }, EmptyBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.delGroupUser(token, groupId, uid), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    private void openGroupFiles() {
        Intent intent = new Intent(this, GroupFileListActivity.class);
        intent.putExtra("group_id", groupBean.getId() + "");
        // Passes the file row's current title, which bindGroupInfo set from the group type.
        intent.putExtra("title", fileTitleText.getText().toString() + "");
        startActivity(intent);
    }

    /**
     * Builds the title prefix from the type. For example, type 22 gives "班级二维码", and any type not
     * listed keeps "群组".
     */
    private void showQrcode() {
        String name = "群组";
        switch (groupBean.getType()) {
            case 1:
                name = "学校";
                break;
            case 2:
            case 20:
            case 21:
            case 22:
                name = "班级";
                break;
            case 3:
            case 30:
                name = "群组";
                break;

            default:
                break;
        }
        // The three join links are passed on only when registration is open. Otherwise the page
        // gets nulls for all three.
        if (openRegister == 1) {
            ChatNavigator.openQrcodePage(getActivity(), name + "二维码", 3, groupBean.getId(), teacherQrcodeUrl, studentQrcodeUrl, classQrcodeUrl);
        } else {
            ChatNavigator.openQrcodePage(getActivity(), name + "二维码", 3, groupBean.getId(), null, null, null);
        }
    }

    //绑定数据
    private void bindGroupInfo() {
        // Hidden first so that only a class with a course id shows the course row, even on a
        // second bind.
        courseLayout.setVisibility(View.GONE);
        String uid = UserSession.instance().getUid();
        // The class and group branches give the owner a dissolve label. The school and default
        // branches always show a quit label.
        switch (groupType) {
            case 1: // 学校
                ownerTitleText.setText("创建者");
                memberTitleText.setText("学校成员");
                descTitleText.setText("学校描述");
                joinLabel = "加入学校";
                quitLabel = "退出学校";
                sectionText.setText("学校圈子");
                fileTitleText.setText("学校文件");
                getToolbarTextView().setText("学校详情");
                break;
            case 2:
            case 20:
            case 21:
            case 22: // 班级
                ownerTitleText.setText("创建者");
                memberTitleText.setText("班级成员");
                descTitleText.setText("班级描述");
                joinLabel = "加入班级";
                if (uid != null && groupBean.getOwner_id() == Integer.valueOf(uid)) {
                    quitLabel = "解散班级";
                } else {
                    quitLabel = "退出班级";
                }
                actionTitle = "班级操作";
                sectionText.setText("班级圈子");

                if (groupBean.getOpencourse() != null && groupBean.getOpencourse().getId() != null) {
                    courseText.setText(groupBean.getOpencourse().getName());
                    courseLayout.setVisibility(View.VISIBLE);
                } else {
                    courseLayout.setVisibility(View.GONE);
                }
                fileTitleText.setText("班级文件");
                getToolbarTextView().setText("班级详情");
                break;
            case 3:
            case 30: // 群组
                ownerTitleText.setText("创建者");
                memberTitleText.setText("群组成员");
                descTitleText.setText("群组描述");
                joinLabel = "加入群组";
                if (uid != null && groupBean.getOwner_id() == Integer.valueOf(uid)) {
                    quitLabel = "解散群组";
                } else {
                    quitLabel = "退出群组";
                }
                actionTitle = "群组操作";
                sectionText.setText("群组圈子");
                fileTitleText.setText("群组文件");
                getToolbarTextView().setText("群组详情");
                break;
            default: // 群组
                ownerTitleText.setText("创建者");
                memberTitleText.setText("群组成员");
                descTitleText.setText("群组描述");
                joinLabel = "加入群组";
                quitLabel = "退出群组";
                sectionText.setText("群组圈子");
                actionTitle = "群组操作";
                fileTitleText.setText("群组文件");
                getToolbarTextView().setText("群组详情");
                break;
        }

        messageSettingTitleText.setText("消息设置");
        messageSettingDescText.setText("接收并提醒");

        // Reads the notify flag for this chat id under setting type "1". Only a value of 1
        // switches the text to the muted wording.
        userSettingDb.open();
        int replyFlag = userSettingDb.getImUserNotifyFlagByTypeAndId("1", groupBean.getHuanxin_id());
        if (replyFlag == 1) {
            messageSettingDescText.setText("接收但不提醒");
        }
        userSettingDb.close();

        groupIdString = groupBean.getId() + "";

        // The tag records the button's mode for onUIButtonClick: "0" opens the chat for members
        // and "1" starts the join flow.
        if (groupBean.getIs_member() == 1) {
            joinButtonText.setText("发送消息");
            joinButtonText.setTag("0");
        } else {
            joinButtonText.setText(joinLabel);
            joinButtonText.setTag("1");
        }
        if (groupBean.getType() != 1 && groupBean.getType() != 2 && groupBean.getType() != 3
                && groupBean.getType() != 20 && groupBean.getType() != 21) {
            groupBean.getType();
        }
        groupNameText.setText(groupBean.getName());
        // The displayed number depends on the type: the school id for 1, the class id for 2 and
        // 20–22, and the group id otherwise.
        switch (groupType) {
            case 1:
                groupIdText.setText(groupBean.getSchool_id() + "");
                break;
            case 20:
            case 21:
            case 22:
            case 2:
                groupIdText.setText(groupBean.getClass_id() + "");
                break;
            case 3:
            case 30:
                groupIdText.setText(groupBean.getId() + "");
                break;
            default:
                groupIdText.setText(groupBean.getId() + "");
                break;
        }

        // The bean's count is shown first. A later loadMemberCount success overwrites it with the
        // fetched list size.
        memberCountText.setText(groupBean.getMemberCount() + "人");
        if (groupBean.getOwner() == null) {
            ownerNameText.setText("");
        } else {

            UserSession.instance().getUid().equals(groupBean.getOwner_id() + "");

            ownerNameText.setText(groupBean.getOwner().getName() + "");
            Picasso.with(this).load(groupBean.getOwner().getLogo()).into(ownerLogo);
            // The add-member icon is shown only to the owner. This method never hides it, except
            // in the audit states below.
            if (uid != null && groupBean.getOwner().getUid() == Integer.valueOf(uid)) {  //只有群主才允许邀请别人入班
                addMemberImage.setVisibility(View.VISIBLE);
            }
        }

        descText.setText(groupBean.getDescription());
        fileText.setText(groupBean.getGroup_resource_name());
        Picasso.with(this).load(groupBean.getLogo()).into(groupLogo);

        // These re-apply the audit text because the join button text set above would otherwise
        // replace what the SchoolApi callback wrote. The background and clickable state from that
        // callback are not touched here, so they persist.
        if (auditStatus == 6) {
            joinButtonText.setText("群组正在审批中");
            addMemberImage.setVisibility(View.GONE);
        }
        if (auditStatus == 7) {
            joinButtonText.setText("群组审批被拒绝");
            addMemberImage.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the report target under "params". onActivityResult's switch has no case for request
     * code 2000.
     */
    private void startActivityWithParams(Class<? extends Activity> cls, SchemeParamsBean param) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("params", param);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 2000);
    }

    @Override
    public void initData() {
        // The model and the settings store are created before the first bind, because
        // bindGroupInfo uses both.
        this.chatModel = new XuehuHXSDKModel(this);
        userSettingDb = new IMUserSettingRealm();
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.group_03, R.drawable.group_03, R.drawable.group_03);

        // Binds the bean from the intent at once, so the screen is filled before the server reply
        // replaces it.
        bindGroupInfo();

        // Depends on initView having already read groupBean from the intent. A null bean would
        // fail here.
        loadGroupInfo(UserSession.instance().getToken().toString(), groupBean.getId());

        contactSelector = new SelectUserHelper(this);
        //设置显示二维码信息
        SchoolApi.getGroupInfoById(getContext(), true, UserSession.instance().getToken(), groupBean.getId() + "", new SchoolApi.GroupInfoCallback() {

            @Override
            public void onGroupInfo(BaseGroupInfoBean groupInfo) {
                // Returns early when there is no QR code data. In that case openRegister and the
                // audit state also stay at their defaults, even if a status was sent.
                if (groupInfo == null || groupInfo.qrcode_mds == null) {
                    return;
                }

                openRegister = groupInfo.open_register;
                BaseGroupInfoBean.QrcodeMdsBean.TeacherJoinQrcodeDataBean teacher_join_qrcode_data = groupInfo.qrcode_mds.teacher_join_qrcode_data;
                if (teacher_join_qrcode_data != null) {
                    teacherQrcodeUrl = teacher_join_qrcode_data.url;
                }

                BaseGroupInfoBean.QrcodeMdsBean.StudentJoinQrcodeDataBean student_join_qrcode_data = groupInfo.qrcode_mds.student_join_qrcode_data;
                if (student_join_qrcode_data != null) {
                    studentQrcodeUrl = student_join_qrcode_data.url;
                }

                BaseGroupInfoBean.QrcodeMdsBean.ClassDetailQrcodeDataBean class_detail_qrcode_data = groupInfo.qrcode_mds.class_detail_qrcode_data;
                if (class_detail_qrcode_data != null) {
                    classQrcodeUrl = class_detail_qrcode_data.url;
                }


                // Pending approval greys the join button and makes it unclickable. Storing 6 lets
                // bindGroupInfo keep the text after a later rebind.
                if ("6".equals(groupInfo.status)) {
                    joinButtonLayout.setBackgroundResource(R.drawable.shape_gray_btn1_normal);
                    joinButtonText.setText("群组正在审批中");
                    joinButtonLayout.setClickable(false);
                    auditStatus = 6;
                    addMemberImage.setVisibility(View.GONE);
                }
                // Rejection is handled the same way as pending, with its own text and state 7.
                if ("7".equals(groupInfo.status)) {
                    joinButtonLayout.setBackgroundResource(R.drawable.shape_gray_btn1_normal);
                    joinButtonText.setText("群组审批被拒绝");
                    joinButtonLayout.setClickable(false);
                    auditStatus = 7;
                    addMemberImage.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void initView() {
        rootView = findViewById(R.id.activity_group_info_parentId);
        // The bean and type are read before any view lookup. The type defaults to 3 when the extra
        // is absent.
        groupBean = (GroupBaseBean) getIntent().getSerializableExtra(PARAM_KEY);
        groupType = getIntent().getIntExtra(KEY_GROUP_TYPE, 3);

        groupLogo = (CircularImageView) findViewById(R.id.group_logo_civ);
        groupNameText = (TextView) findViewById(R.id.group_name_tv);
        groupIdText = (TextView) findViewById(R.id.group_id_tv);
        memberCountText = (TextView) findViewById(R.id.group_member_tv);
        ownerNameText = (TextView) findViewById(R.id.group_owner_tv);
        ownerLogo = (CircularImageView) findViewById(R.id.group_owner_logo_civ);
        courseText = (TextView) findViewById(R.id.group_course_tv);
        descText = (TextView) findViewById(R.id.group_desc_tv);

        memberLayout = (LinearLayout) findViewById(R.id.group_member_ll);
        ownerLayout = (LinearLayout) findViewById(R.id.group_owner_ll);
        courseLayout = (LinearLayout) findViewById(R.id.group_course_ll);

        ownerTitleText = (TextView) findViewById(R.id.group_owner_title_tv);
        memberTitleText = (TextView) findViewById(R.id.group_member_title_tv);
        descTitleText = (TextView) findViewById(R.id.group_desc_title_tv);


        qrcodeLayout = (LinearLayout) findViewById(R.id.group_qrcode_ll);
        fileLayout = (LinearLayout) findViewById(R.id.group_file_ll);
        fileTitleText = (TextView) findViewById(R.id.group_file_title_tv);
        fileText = (TextView) findViewById(R.id.group_file_tv);

        messageSettingLayout = (LinearLayout) findViewById(R.id.group_message_setting_ll);
        messageSettingTitleText = (TextView) findViewById(R.id.group_message_setting_title_tv);
        messageSettingDescText = (TextView) findViewById(R.id.group_message_setting_desc_tv);

        // These rows all route through onClick to onUIButtonClick. The course row reaches only
        // checkCourse.
        memberLayout.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);
        courseLayout.setOnClickListener(this);
        qrcodeLayout.setOnClickListener(this);
        fileLayout.setOnClickListener(this);

        messageSettingLayout.setOnClickListener(this);

        joinButtonLayout = (LinearLayout) findViewById(R.id.activity_group_info_btn_layout);
        joinButtonText = (TextView) findViewById(R.id.activity_group_info_btn_text);
        joinButtonLayout.setOnClickListener(this);
        circleLayout = (LinearLayout) findViewById(R.id.activity_group_info_circle);
        sectionText = (TextView) findViewById(R.id.activity_group_info_section);
        circleDescText = (TextView) findViewById(R.id.activity_group_info_circle_des);
        circleLayout.setOnClickListener(this);
        addMemberImage = (ImageView) findViewById(R.id.img_add_group_mem);
        addMemberImage.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.being_added));

    }

    //更新群组数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Each one is first passed to contactSelector, whose
        // callback receives any picked users, and then the switch below checks the request codes.
        if (resultCode == RESULT_OK) {
            contactSelector.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
                @Override
                public void onUsersSelected(ArrayList<SelectedUserBean> selectedUsers) {
                    //保存选中用户的信息或进行下一系列操作
                    if (selectedUsers != null) {
                        // Joins the ids with commas and no trailing comma. For example, users 5, 8
                        // and 13 give "5,8,13".
                        String userIds = "";
                        String userNames = "";
                        for (int i = 0; i < selectedUsers.size(); i++) {
                            SelectedUserBean bean = selectedUsers.get(i);
                            userIds += bean.getUserId();
                            userNames += bean.getName();
                            if (i + 1 != selectedUsers.size()) {
                                userIds += ",";
                                userNames += ",";
                            }
                        }
                        //选择完成
                        if (groupBean.getType() == 20 || groupBean.getType() == 21 || groupBean.getType() == 22) {  //班级
                            applyJoin(UserSession.instance().getToken(), groupBean.getClass_id() + "", userIds);

                        } else {  //群组
                            addGroupMember(UserSession.instance().getToken(), groupBean.getId() + "", userIds, "");
                        }

                    }
                }

                @Override
                public void onTargetsSelected(String msg) {

                }
            });
            switch (requestCode) {
                // Code 3000 comes from joinGroup's input screen. Its "user_data" extra is the
                // request note.
                case 3000: {
                    String userData = data.getStringExtra("user_data");
                    // Types 0 and 3 and the fallback branch make the same own-uid addGroupMember
                    // call. Only class types 20–22 use joinClass with the target id.
                    if (groupBean.getType() == 0 || groupBean.getType() == 3) {
                        addGroupMember(UserSession.instance().getToken(), groupBean.getId() + "", UserSession.instance().getUid() + "", userData);

                    } else if (groupBean.getType() == 20 || groupBean.getType() == 21 || groupBean.getType() == 22) {
                        joinClass(UserSession.instance().getToken(), groupBean.getTarget_id(), userData);
                    } else {
                        addGroupMember(UserSession.instance().getToken(), groupBean.getId() + "", UserSession.instance().getUid() + "", userData);
                    }
                }
                break;
                case 9456: {
                    // Code 9456 is the member list's return. A full reload picks up member changes
                    // made there.
                    loadGroupInfo(UserSession.instance().getToken(), groupBean.getId());
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with isUpdateNum, which is 1 only if a member count fetch
        // succeeded.
        Intent intent = new Intent();
        intent.putExtra("isUpdateNum", updatedCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_more_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_more);
        // Uses the dark "more" icon when the toolbar type is not dark, so the icon stays visible.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            menuItem.setIcon(R.drawable.base_nav_more_dark);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_more) {
            showMoreMenu();
        }
        // Returns true for every item, including items other than "more".
        return true;
    }

    public final void onUIButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.group_owner_ll) {
            openOwnerInfo();
        } else if (id == R.id.group_member_ll) {
            openMemberList();
        } else if (id == R.id.group_course_ll) {
            checkCourse();
        } else if (id == R.id.activity_group_info_btn_layout) {
            // The tag set in bindGroupInfo chooses the action: "0" opens the chat and any other
            // value starts joinGroup.
            if (joinButtonText.getTag().equals("0")) {
                openGroupChat();
            } else {
                joinGroup();
            }
        } else if (id == R.id.activity_group_info_circle) {
            // Uses the dynamic title and type that getToolbarTitle set, plus the id from
            // bindGroupInfo.
            startActivityWithOrg(DynamicListActivity.class, dynamicTitle, dynamicType, groupIdString);
        } else if (id == R.id.img_add_group_mem) {
            contactSelector.startSelect("0");
        } else if (id == R.id.group_qrcode_ll) {
            showQrcode();
        } else if (id == R.id.group_file_ll) {
            openGroupFiles();
        } else if (id == R.id.group_message_setting_ll) {
            showMessageSettingPopup();
        }
    }

    /**
     * Adds the picked users, as a comma-joined id list, to the virtual class. Unlike joinClass,
     * success reloads the full group info.
     */
    private void applyJoin(String token, String classId, String userIds) {
        new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
            @Override
            public void onError(final String status, final EmptyBean dataBack) {
                try {
                    if (status != null && !status.equals(ApiConstants.SUCCESS_STATUS)) {
                        throw new ServerFailedException("201", status);
                    }

                } catch (Exception e) {
                    ErrorHandler.handleException(GroupInfoActivity.this, e);
                }
            }

            @Override
            public void onSuccess(final EmptyBean dataBack) {
                Toast.makeText(GroupInfoActivity.this, "成功", Toast.LENGTH_SHORT).show();
                loadGroupInfo(UserSession.instance().getToken().toString(), groupBean.getId());
            }

            @Override
            public void onFailure(String msg, final EmptyBean dataBack) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }
        }, EmptyBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.addExistedStudentToVirtualClass(token, classId, userIds), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void showMoreMenu() {
        List<SelectMenuListBean> menuList = new ArrayList<SelectMenuListBean>();

        // Menu type 1 leads to the quit confirm. Type 2 opens the report screen with the group id
        // as target. Exceptions from the handler are printed and shown.
        ActionMenuPopup moreMenuPopup = new ActionMenuPopup(this, menuList, new ActionMenuPopup.ActionMenuListener() {

            @Override
            public void onItemClick(SelectMenuListBean menu) {
                try {
                    int type = menu.getType();
                    switch (type) {
                        case 1:  //退出
                            showQuitConfirm();
                            break;
                        case 2:  //举报
                            try {
                                SchemeParamsBean param = new SchemeParamsBean();
                                param.setTarget_id(groupBean.getId() + "");
                                startActivityWithParams(CourseReportActivity.class, param);
                            } catch (Exception e) {
                            }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(GroupInfoActivity.this, e);
                }
            }
        });

        // Entries go into the same list object already handed to the popup, before show is called.
        // The quit entry shows the quitLabel from the last bind.
        SelectMenuListBean quitMenu = new SelectMenuListBean();
        quitMenu.setType(1);
        quitMenu.setTypeName(quitLabel);
        menuList.add(quitMenu);


        SelectMenuListBean reportMenu = new SelectMenuListBean();
        reportMenu.setType(2);
        reportMenu.setTypeName("举报");
        menuList.add(reportMenu);


        // actionTitle may still be null for a school, because that bind branch does not set it.
        moreMenuPopup.show(rootView, actionTitle);

    }

    private void startActivityWithOrg(Class<? extends Activity> activity, String title, String type, String id) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("title", title);
        intent.putExtra("orgType", type);
        intent.putExtra("orgId", id);
        startActivity(intent);
    }

    /**
     * The static flag is cleared before the reload, so a second resume does not reload again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NEED_REFRESH) {
            NEED_REFRESH = false;
            loadGroupInfo(UserSession.instance().getToken().toString(), groupBean.getId());
        }
    }

    /**
     * The list starts with a header row with id -1, followed by two options: id 0 to notify and id
     * 1 to mute. Code 100 routes the choice back to refushData.
     */
    private void showMessageSettingPopup() {
        SettingListPopu messageSettingPopup = new SettingListPopu(this, this);
        List<SettingListBean> messageSettingList = new ArrayList<SettingListBean>();
        SettingListBean headerItem = new SettingListBean();
        headerItem.setValue("消息提醒类型");
        headerItem.setId(-1);
        messageSettingList.add(headerItem);
        SettingListBean item1 = new SettingListBean();
        item1.setValue("接收并提醒");
        item1.setId(0);
        messageSettingList.add(item1);
        SettingListBean item2 = new SettingListBean();
        item2.setValue("接收但不提醒");
        item2.setId(1);
        messageSettingList.add(item2);
        messageSettingPopup.showPopu(rootView, messageSettingList, 100);
    }

    @Override
    public void refushData(SettingListBean data, int code) {
        // Only code 100 is handled. The header's id -1 matches neither branch, so tapping it
        // changes nothing.
        if (code == 100) {
            if (data.getId() == 0) {
                // The local flag is written first. Then the push setting is sent to ChatUtils,
                // with true meaning no push. Its result is only logged, and the label changes
                // either way.
                userSettingDb.open();
                userSettingDb.updateImUserSettingInfo("1", groupBean.getHuanxin_id(), 0);
                userSettingDb.close();
                if (!ChatUtils.updatePushForGroup(groupBean.getHuanxin_id(), false)) {
                    LogUtil.debug(TAG, "setGroupNoPush " + groupBean.getHuanxin_id() + " false failed");
                } else {
                    LogUtil.debug(TAG, "setGroupNoPush " + groupBean.getHuanxin_id() + " false succeed");
                }
                messageSettingDescText.setText("接收并提醒");
            } else if (data.getId() == 1) {
                userSettingDb.open();
                userSettingDb.updateImUserSettingInfo("1", groupBean.getHuanxin_id(), 1);
                userSettingDb.close();
                if (!ChatUtils.updatePushForGroup(groupBean.getHuanxin_id(), true)) {
                    LogUtil.debug(TAG, "setGroupNoPush " + groupBean.getHuanxin_id() + " true failed");
                } else {
                    LogUtil.debug(TAG, "setGroupNoPush " + groupBean.getHuanxin_id() + " true succeed");
                }
                messageSettingDescText.setText("接收但不提醒");
            }

        }
    }

    /**
     * Reads the type from the intent again here, instead of relying on initView, and sets the
     * circle title and type as a side effect. For example, type 22 gives "班级资料" with dynamicType
     * "2". The default branch sets neither dynamic field.
     */
    @Override
    public String getToolbarTitle() {
        groupType = getIntent().getIntExtra(KEY_GROUP_TYPE, 3);
        LogUtil.debug("robin", "group_type = " + groupType);
        switch (groupType) {
            case 1:
                dynamicTitle = "学校动态";
                dynamicType = "4";
                profileTitle = "学校资料";
                return "学校资料";
            case 2:
            case 20:
            case 21:
            case 22:
                dynamicTitle = "班级动态";
                dynamicType = "2";
                profileTitle = "班级资料";
                return "班级资料";
            case 3:
            case 30:
                dynamicTitle = "群组动态";
                dynamicType = "4";
                profileTitle = "群组资料";
                return "群组资料";
            default:
                profileTitle = "群组资料";
                return "群组资料";
        }
    }
}
