package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.UserInfoBean;
import com.base.library.db.TargetUserRealm;
import com.base.library.db.domain.TargetUser;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.ixmeno.attach.bean.SelectUsersWithTargetBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens SelectUserActivity and hands its result back. The activity starts from the users stored
 * in TargetUserRealm, so reset() clears that store and setSelectedUsers() fills it before
 * startSelect(). The host activity must pass its results to handleActivityResult (activities
 * forward them to their fragments).
 */
public class SelectUserHelper {
    public final static String TAG = LogUtil.buildTag(SelectUserHelper.class);
    /** Request code of SelectUserActivity; must differ from the host's other request codes. */
    public final static int REQUEST_SELECT_USER = 10002;

    /**
     * Both methods are called, in this order, for every confirmed selection: first the picked
     * users, then the same users as the target string "uid,orgId,orgType|..." that the server
     * takes as target_user.
     */
    public interface UserSelectCallback {
        void onUsersSelected(ArrayList<SelectedUserBean> users);

        void onTargetsSelected(String targets);
    }

    private final Activity activity;
    private TargetUserRealm targetUserDb;
    /** Caller's mode for the next result, e.g. 0 add, 1 replace. Not read by the helper. */
    private int selectType = 0;

    public SelectUserHelper(Activity activity) {
        this.activity = activity;
    }

    private TargetUserRealm db() {
        if (targetUserDb == null) {
            targetUserDb = new TargetUserRealm();
            targetUserDb.open();
        }
        return targetUserDb;
    }

    /**
     * Clears the stored selection, so the next selector starts empty.
     */
    public void reset() {
        db().delAllTargetUser();
    }

    /**
     * Replaces the stored selection with these users; the selector shows them as picked.
     */
    public void setSelectedUsers(List<TargetUserBean> users) {
        TargetUserRealm store = db();
        store.delAllTargetUser();
        if (users == null) {
            return;
        }
        for (TargetUserBean user : users) {
            TargetUser dbUser = new TargetUser();
            dbUser.setUid(user.getUid());
            dbUser.setName(user.getName());
            dbUser.setLogo(user.getLogo());
            dbUser.setTelephone(user.getTelephone());
            dbUser.setSex(user.getSex());
            dbUser.setTarget_org_id(user.getTarget_org_id());
            dbUser.setTarget_org_type(user.getTarget_org_type());
            store.addTargetUser(dbUser);
        }
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * Opens the selector without a limit on the number of users.
     *
     * @param useType the selector's use type, sent with the department request
     */
    public void startSelect(String useType) {
        startSelect(0, useType);
    }

    /**
     * @param userCount 0 no limit, 1 single select, more caps the number of users
     * @param useType   the selector's use type, sent with the department request
     */
    public void startSelect(int userCount, String useType) {
        Intent intent = new Intent(activity, SelectUserActivity.class);
        intent.putExtra("user_count", userCount);
        intent.putExtra("use_type", useType);
        activity.startActivityForResult(intent, REQUEST_SELECT_USER);
    }

    /**
     * Passes a confirmed selection to the callback. Other request codes, cancelled selections and
     * results without users are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, UserSelectCallback callback) {
        if (requestCode != REQUEST_SELECT_USER || resultCode != Activity.RESULT_OK || data == null || callback == null) {
            return;
        }
        ArrayList<SelectedUserBean> users = data.getParcelableArrayListExtra(SelectUserActivity.RESULT_DATA);
        if (users == null) {
            return;
        }
        LogUtil.debug(TAG, "selected users: " + users.size());
        callback.onUsersSelected(users);
        callback.onTargetsSelected(buildTargetUsers(toTargetUsers(users)));
    }

    public SelectedUserBean toSelectedUser(UserInfoBean user) {
        SelectedUserBean bean = new SelectedUserBean();
        bean.setUserId(user.uid);
        bean.setName(user.name);
        bean.setLogo(user.logo);
        bean.setTelephone(user.telephone);
        return bean;
    }

    public TargetUserBean toTargetUser(UserInfoBean user) {
        TargetUserBean bean = new TargetUserBean();
        bean.setUid(user.uid);
        bean.setName(user.name);
        bean.setNick(user.nick);
        bean.setLogo(user.logo);
        bean.setTelephone(user.telephone);
        bean.setSex(user.sex);
        return bean;
    }

    public UserInfoBean toUserInfo(SelectedUserBean user) {
        UserInfoBean bean = new UserInfoBean();
        bean.uid = user.getUserId();
        bean.name = user.getName();
        bean.logo = user.getLogo();
        bean.telephone = user.getTelephone();
        return bean;
    }

    public List<TargetUserBean> toTargetUsers(List<SelectedUserBean> users) {
        List<TargetUserBean> list = new ArrayList<>();
        if (users == null) {
            return list;
        }
        for (SelectedUserBean user : users) {
            TargetUserBean bean = new TargetUserBean();
            bean.setUid(user.getUserId());
            bean.setName(user.getName());
            bean.setLogo(user.getLogo());
            bean.setTelephone(user.getTelephone());
            bean.setTarget_org_id(user.getFromOrgId());
            bean.setTarget_org_type(user.getFromOrgType());
            list.add(bean);
        }
        return list;
    }

    /**
     * Users of the attach module (e.g. a schedule's principals) as target users with no source
     * org.
     */
    public List<TargetUserBean> toSelectedUsers(List<com.ixmeno.attach.bean.UserInfoBean> users) {
        List<TargetUserBean> list = new ArrayList<>();
        if (users == null) {
            return list;
        }
        for (com.ixmeno.attach.bean.UserInfoBean user : users) {
            TargetUserBean bean = new TargetUserBean();
            bean.setUid(user.getUid());
            bean.setName(user.getName());
            bean.setLogo(user.getLogo());
            bean.setTelephone(user.getTelephone());
            list.add(bean);
        }
        return list;
    }

    /**
     * The users of a class, group or department record, each marked with that org as its source
     * (class 2, group 4, department 6, as SelectUserActivity marks them).
     */
    public ArrayList<SelectedUserBean> getSelectedUsers(SelectUsersWithTargetBean target) {
        ArrayList<SelectedUserBean> list = new ArrayList<>();
        if (target == null || target.user_data == null) {
            return list;
        }
        int orgType = 0;
        long orgId = 0;
        if (target.class_data != null) {
            orgType = SelectedUserBean.FROM_ORG_TYPE_CLASS;
            orgId = target.class_data.id;
        } else if (target.group_data != null) {
            orgType = SelectedUserBean.FROM_ORG_TYPE_GROUP;
            orgId = target.group_data.getId();
        } else if (target.department_data != null) {
            orgType = SelectedUserBean.FROM_ORG_TYPE_DEPARTMENT;
            orgId = target.department_data.id;
        }
        for (UserInfoBean user : target.user_data) {
            SelectedUserBean bean = toSelectedUser(user);
            bean.setFromOrgType(orgType);
            bean.setFromOrgId((int) orgId);
            list.add(bean);
        }
        return list;
    }

    /**
     * "uid,orgId,orgType" entries joined by "|", e.g. "11,37,2|15,37,2"; "" for no users.
     */
    public String buildTargetUsers(List<TargetUserBean> users) {
        StringBuilder sb = new StringBuilder();
        if (users != null) {
            for (TargetUserBean user : users) {
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(user.getUid()).append(",").append(user.getTarget_org_id()).append(",").append(user.getTarget_org_type());
            }
        }
        return sb.toString();
    }

    /**
     * The user ids alone, joined by ",", e.g. "11,15".
     */
    public String buildCollaborativeTargets(List<TargetUserBean> users) {
        StringBuilder sb = new StringBuilder();
        if (users != null) {
            for (TargetUserBean user : users) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(user.getUid());
            }
        }
        return sb.toString();
    }

    /**
     * Closes the selection store; the helper reopens it when used again.
     */
    public void release() {
        if (targetUserDb != null) {
            targetUserDb.close();
            targetUserDb = null;
        }
    }
}
