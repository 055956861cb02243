/*
 * Hosts EvaluateFormTabFragment and, when launched with user_type 3, lets the user switch between
 * children from a toolbar item. onCreateOptionsMenu reads the stored child from
 * UserPreferenceSettingRealm, shows its name on the finish item and pushes the stored id to the
 * fragment 500 ms later. Tapping the item calls showChildPicker, which fetches the child list
 * through TeachApi while childList is empty; onGetUserListData then fills childList and opens the
 * popup. Picking an entry runs saveChild, which persists the child, renames the item and passes
 * the id to the fragment through ChildIdListener.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.db.UserPreferenceSettingRealm;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.ChildPickerPopup;
import unnamed.EvaluateFormTabFragment;
import unnamed.SchemeRouter;
import unnamed.SchoolApi;
import unnamed.TeachApi;
import unnamed.ToastUtil;

public class TeachEvaluateFormMainActivity extends BaseFragmentActivity implements SchoolApi.UserListCallback {

    /**
     * Built in initData with childList; onGetUserListData refills that same list in place and then
     * calls refresh on the popup.
     */
    public ChildPickerPopup childPicker = null;
    /**
     * Stays empty until the first user-list fetch succeeds; while it is empty, every tap on the
     * item triggers another fetch.
     */
    public List<BaseIdNameBean> childList = null;
    /**
     * Set only when onCreateOptionsMenu inflates the finish item; saveChild writes the picked name
     * into it.
     */
    public MenuItem finishMenuItem = null;
    /**
     * Used by saveChild; onCreateOptionsMenu reads through its own local instance instead.
     */
    public UserPreferenceSettingRealm settingRealm = null;

    /**
     * Implemented by the hosted fragment to receive the picked child id or the stored one.
     */
    public interface ChildIdListener {
        void onChildId(int childId);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        Bundle extras = getIntent().getExtras();
        String title = "";
        if (extras != null) {
            title = extras.getString("title");
        }

        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        return "综合评价单";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classList = new ArrayList<>();
        classList.add(EvaluateFormTabFragment.class);
        return classList;
    }

    @Override
    public void initData() {
        childList = new ArrayList<>();
        settingRealm = new UserPreferenceSettingRealm();
        childPicker = new ChildPickerPopup(this, childList, 1, new ChildPickerPopup.OnChildSelectListener() {
            @Override
            public void onSelect(int id, String name) {
                // Looks up the picked id to get the name and logo. If the id is not found, nothing
                // is saved, but the popup still closes.
                for (BaseIdNameBean item : childList) {
                    if (item.getId() == id) {
                        saveChild(item);
                        break;
                    }
                }

                childPicker.dismiss();
            }
        });

        SchemeRouter.broadcastAdminUsername(this, "form_admin");
    }

    public final void saveChild(BaseIdNameBean item) {
        // Open and close bracket the single write, so the realm is reopened for each save.
        settingRealm.open();
        settingRealm.setChildInfo(item.getId(), item.getName(), item.getLogo());
        settingRealm.close();

        finishMenuItem.setTitle(item.getName());
        // The fragment gets the new id right after the preference is stored.
        notifyFragmentChild(item.getId());
    }

    public final void notifyFragmentChild(int childId) {
        if (getFragment() != null && getFragment() instanceof ChildIdListener) {
            ((ChildIdListener)getFragment()).onChildId(childId);
        }
    }

    public final void showChildPicker() {
        // A null or empty list triggers a network fetch. In that case the popup opens from
        // onGetUserListData instead of here.
        if (childList == null || childList.size() == 0) {
            // getUid is parsed with Integer.parseInt, so a non-numeric uid throws
            // NumberFormatException.
            TeachApi.getUserList(this, true, UserSession.getInstance().getToken(),
                    Integer.parseInt(UserSession.getInstance().getUid()), TeachEvaluateFormMainActivity.this);
        } else {
            // The popup is anchored to the finish item's view inside the toolbar.
            childPicker.showAsDropDown(getToolbar().findViewById(R.id.menuItem_finish));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle extras = getIntent().getExtras();
        int type = 0;
        if (extras != null) {
            type = extras.getInt("user_type", 0);
        }

        // Only user_type 3 gets the child menu. Any other value, including the default 0 for a
        // missing extra, returns false, and no menu is shown.
        if (type != 3) {
            return false;
        }

        UserPreferenceSettingRealm settingRealm = new UserPreferenceSettingRealm();
        settingRealm.open();
        String childInfo[] = settingRealm.getChildfUserInfo();
        final int childId = settingRealm.getChildUserId();
        settingRealm.close();

        // With no stored child name the menu is suppressed and the stored id is not pushed either.
        if (childInfo == null || childInfo.length <= 0 || TextUtils.isEmpty(childInfo[0])) {
            return false;
        }

        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem finishItem = menu.findItem(R.id.menuItem_finish);
        finishItem.setTitle(childInfo[0]);
        finishMenuItem = finishItem;
        finishItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showChildPicker();
                return false;
            }
        });

        // An id of 0 or less pushes nothing. Otherwise notifyFragmentChild runs on the main looper
        // 500 ms later.
        if (childId > 0) {
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyFragmentChild(childId);
                }
            }, 500);
        }

        return true;
    }

    @Override
    public void onGetUserListData(List<UserInfoBean> list) {
        // A null list only shows a toast and leaves childList and the popup untouched. An empty
        // list instead clears childList and still opens the popup with no entries.
        if (list == null) {
            ToastUtil.showToast(this, "无孩子数据");
            return;
        }

        // Rebuilt from scratch: each UserInfoBean becomes a BaseIdNameBean with its uid as id,
        // plus its name and logo.
        childList.clear();
        for (UserInfoBean item : list) {
            BaseIdNameBean childItem = new BaseIdNameBean();
            childItem.setId(item.getUid());
            childItem.setName(item.getName());
            childItem.setLogo(item.getLogo());
            childList.add(childItem);
        }

        // refresh is called before showAsDropDown so the popup is shown after the new entries are
        // in place.
        childPicker.refresh();
        childPicker.showAsDropDown(getToolbar().findViewById(R.id.menuItem_finish));
    }

    @Override
    public void dealloc() {

    }
}
