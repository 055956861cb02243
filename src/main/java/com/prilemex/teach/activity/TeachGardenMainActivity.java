/*
 * Hosts one class-tab fragment and, when the "user_type" extra is 3, a toolbar item for choosing a
 * child. The item appears only if a stored child name exists, and it uses that name as its title.
 * The first tap fetches the user list through TeachApi, and onGetUserListData fills childList in
 * place before showing the picker. Later taps reopen the picker directly. selectChild saves the
 * choice to preferences, retitles the item and notifies the fragment through ChildSelectListener.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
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
import unnamed.ClassTabFragment;
import unnamed.SchemeRouter;
import unnamed.SchoolApi;
import unnamed.TeachApi;
import unnamed.ToastUtil;

public class TeachGardenMainActivity extends BaseFragmentActivity implements SchoolApi.UserListCallback{

    /************************************/
    /*********** Variables **************/
    /************************************/

    public ChildPickerPopup childSelector = null;
    public List<BaseIdNameBean> childList = null;
    /**
     * Set only when the child menu was inflated; selectChild writes the chosen name into it.
     */
    public MenuItem finishMenuItem = null;

    /**
     * Opened and closed around each write in selectChild instead of being kept open.
     */
    public UserPreferenceSettingRealm preferenceStore = null;
    /**
     * Implemented by the hosted fragment when it must react to a new child id.
     */
    public interface ChildSelectListener {
        public void onChildSelected(int id);
    }
    /************************************/
    /*********** Super override *********/
    /************************************/

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        childList = new ArrayList<>();
        preferenceStore = new UserPreferenceSettingRealm();
        childSelector = new ChildPickerPopup(this, childList, 1, new ChildPickerPopup.OnChildSelectListener() {
            @Override
            public void onSelect(int id, String childName) {
                // Linear search by id that stops at the first match; if no child matches, nothing
                // is saved, but the popup is still dismissed.
                for (BaseIdNameBean child : childList) {
                    if (child.getId() == id) {
                        selectChild(child);
                        break;
                    }
                }
                childSelector.dismiss();
            }
        });
        SchemeRouter.broadcastAdminUsername(this, "garden_admin");
    }

    @Override
    public String getToolbarTitle() {
        String title = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString without a default can yield null, and the isEmpty check below treats null
            // like an empty title.
            title = bundle.getString("title");
        }
        if (!TextUtils.isEmpty(title)) return title;
        return "主题评价";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(ClassTabFragment.class);
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle bundle = getIntent().getExtras();
        // Returning false shows no options menu unless the "user_type" extra is 3.
        if (bundle == null || bundle.getInt("user_type", 0) != 3) return false;
        UserPreferenceSettingRealm realm = new UserPreferenceSettingRealm();
        // A separate instance is opened, read and closed here, because preferenceStore may not be
        // set up yet when the menu is built.
        realm.open();
        String[] childInfo = realm.getChildfUserInfo();
        realm.close();
        // The menu appears only when the stored info has a non-empty first element, which becomes
        // the item title.
        if (childInfo != null && childInfo.length > 0 && !TextUtils.isEmpty(childInfo[0])) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.finish_menu_view, menu);
            MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
            menuItem.setTitle(childInfo[0]);
            this.finishMenuItem = menuItem;
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    showChildSelector();
                    return false;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onGetUserListData(List<UserInfoBean> userInfoBeans) {
        // A null list shows a toast and leaves both childList and the picker unchanged.
        if (userInfoBeans == null) {
            ToastUtil.show(this, "无孩子数据");
            return;
        }
        // Clearing first keeps repeated loads from appending duplicates.
        childList.clear();
        for (UserInfoBean userInfoBean: userInfoBeans) {
            BaseIdNameBean child = new BaseIdNameBean();
            child.setId(userInfoBean.getUid());
            child.setName(userInfoBean.getName());
            child.setLogo(userInfoBean.getLogo());
            childList.add(child);
        }
        childSelector.notifyDataChanged();
        // The picker is anchored on the toolbar view of the child menu item.
        childSelector.show(getToolbar().findViewById(R.id.menuItem_finish));
    }

    /************************************/
    /*********** Class methods **********/
    /************************************/
    public final void selectChild(BaseIdNameBean child) {
        preferenceStore.open();
        preferenceStore.setChildInfo(child.getId(), child.getName(), child.getLogo());
        preferenceStore.close();
        // Relies on the menu having been inflated, since the picker can only be opened from that
        // item.
        finishMenuItem.setTitle(child.getName());
        if (getFragment() instanceof ChildSelectListener) {
            ((ChildSelectListener)getFragment()).onChildSelected(child.getId());
        }
    }

    public final void showChildSelector() {
        // An empty list triggers a fetch with the session uid parsed as an int; the picker then
        // opens from onGetUserListData instead of here.
        if (childList == null || childList.size() == 0) {
            TeachApi.getUserList(this, true,UserSession.getInstance().getToken() , Integer.parseInt(UserSession.getInstance().getUid()),this);
        } else {
            childSelector.show(getToolbar().findViewById(R.id.menuItem_finish));
        }
    }
}
