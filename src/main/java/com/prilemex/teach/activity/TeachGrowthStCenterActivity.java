/*
 * Shows the student growth center for one user and lets a parent switch between children from the
 * toolbar. initParam reads "scheme_params" from the intent. User type 2 takes id, name and logo
 * from the session. Type 3 reads the stored child from UserPreferenceSettingRealm. The resolved
 * user reaches the fragment through ResultCallback6.onResult: once 300 ms after initData, and
 * again each time switchUser runs. For type 3 the toolbar logo opens an IdNameSelectPopup; the
 * first tap fetches the user list, and onGetUserListData fills and shows it.
 */
package com.prilemex.teach.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.teach.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.IdNameSelectPopup;
import unnamed.ResultCallback6;
import unnamed.SchoolApi;
import unnamed.TeachApi;
import unnamed.TeachGrowthStCenterFragment;
import unnamed.ToastUtil;

public class TeachGrowthStCenterActivity extends BaseFragmentActivity implements SchoolApi.UserListCallback {


    // 2: the logged-in user, 3: a child of the logged-in user
    private int userType = 2;
    /**
     * Set by initParam or switchUser; 0 when nothing could be resolved.
     */
    private long userId = 0;
    private String userLogo = "";
    private String userName = "";


    /**
     * Never null after initParam runs, which falls back to a new bean of type 2.
     */
    private SchemeParamsBean schemeParams = null;

    //toolbar action-----------------------------------
    private CircularImageView logoView = null;
    /**
     * The popup of selectable users, anchored to logoView; created in initData, so showUserPicker
     * depends on initData having run.
     */
    private IdNameSelectPopup adapter = null;

    /**
     * Shared cache of selectable users, filled by onGetUserListData and read by the popup
     * listener; its emptiness decides whether a tap fetches or just shows.
     */
    private List<BaseIdNameBean> idNameList = null;
    private UserPreferenceSettingRealm preferenceRealm = null;

    @Override
    public List<Class> initFragment() {
        // initParam re-reads the intent on every call, so running it here, in getToolbarTitle and
        // in onCreateOptionsMenu gives the same user whichever of them runs first.
        initParam();

        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(TeachGrowthStCenterFragment.class);
        return fragmentList;
    }

    @Override
    public void initData() {

        this.idNameList = new ArrayList<>();
        this.preferenceRealm = new UserPreferenceSettingRealm();

        adapter = new IdNameSelectPopup(this, idNameList, 1, Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                new IdNameSelectPopup.OnIdNameSelectListener() {
                    @Override
                    public void onSelectIdNameItem(int id, String name) {
                        // Maps the picked id back to its bean; if none matches, the popup still
                        // closes and the current user stays.
                        for (BaseIdNameBean idName : idNameList) {
                            if (idName.getId() == id) {
                                switchUser(idName);
                                break;
                            }
                        }

                        adapter.dismiss();
                    }
                });

     // The initial user is delivered 300 ms later on the main thread; if the fragment is not a
     // ResultCallback6 at that moment, nothing is sent.
     new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getFragment() instanceof ResultCallback6) {
                    ((ResultCallback6) getFragment()).onResult(userId, userName, userLogo);
                }
            }
        }, 300);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 3;
    }

    @Override
    public String getToolbarTitle() {
        initParam();

        // No null check is needed here because initParam always leaves schemeParams set.
        if (!TextUtils.isEmpty(schemeParams.getTitle())) {
            return schemeParams.getTitle();
        }
        return "学生成长中心";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    private void initParam() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields null, which the block below replaces with a default.
            schemeParams = bundle.getParcelable("scheme_params");
        }

        if (schemeParams == null) {
            schemeParams = new SchemeParamsBean();
            schemeParams.setUser_type(2);
        }

        // Only types 2 and 3 resolve a user; any other value leaves userId, userLogo and userName
        // as they were.
        this.userType = schemeParams.getUser_type();

        if (userType == 2) {
            // A null or non-numeric session uid ends up as 0 rather than an exception.
            try {
                userId = Long.parseLong(UserSession.getInstance().getUid());
            }catch (Exception e) {
                userId = 0;
                e.printStackTrace();
            }

            userLogo = UserSession.getInstance().getLogo();
            userName = UserSession.getInstance().getNickName();
        } else if (userType == 3) {
            // The realm is opened and closed inside this call, so nothing stays open across
            // lifecycle methods.
            UserPreferenceSettingRealm dbHelper = new UserPreferenceSettingRealm();
            dbHelper.open();
            userId = dbHelper.getChildUserId();

            String[] child = dbHelper.getChildfUserInfo();
            dbHelper.close();

            if (child != null && child.length > 0) {
                // The stored child array holds the name at index 0 and the logo at index 1.
                userLogo = child[1];
                userName = child[0];
            }
        }
    }



    private void switchUser(BaseIdNameBean idName) {
        // A later initParam call, for example when the options menu is built again, replaces this
        // switched user with the stored child.
        userId = idName.getId();
        userLogo = idName.getLogo();
        userName = idName.getName();
        if (getFragment() instanceof ResultCallback6) {
            ((ResultCallback6) getFragment()).onResult(userId, userName, userLogo);
        }
    }



    private void showUserPicker() {
        // An empty or null cache triggers a fetch whose callback, onGetUserListData, shows the
        // popup, so the first tap opens it only after the response.
        if (idNameList == null || idNameList.size() == 0) {
            TeachApi.getUserList(this, true, UserSession.getInstance().getToken(), Integer.parseInt(UserSession.getInstance().getUid()), this);
        } else {
            adapter.show(logoView);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs initParam again so userLogo and userType are set before the action view is filled.
        initParam();

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.base_user_civ_logo_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.menu_item_user_logo);

        View action = menuItem.getActionView();
        // The menu's action view carries the round logo image that doubles as the popup anchor.
        logoView = (CircularImageView) action.findViewById(R.id.civ_logo);
        if (!TextUtils.isEmpty(userLogo)) {
            Picasso.with(getApplicationContext()).load(userLogo).into(logoView);
        }

        // Only type 3 gets a click handler, so for the logged-in user the logo is display only.
        if (userType == 3) {
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUserPicker();
                }
            });
        }

        return true;
    }


    @Override
    public void onGetUserListData(List<UserInfoBean> userList) {
        // A null list keeps the old cache and shows a toast instead of the popup.
        if (userList == null) {
            ToastUtil.show(this, "无孩子数据");
            return;
        }

        // The cache is rebuilt from scratch; an empty list still opens an empty popup, and the
        // next tap fetches again.
        idNameList.clear();
        for (UserInfoBean user : userList) {
            BaseIdNameBean idName = new BaseIdNameBean();
            idName.setId(user.getUid());
            idName.setName(user.getName());
            idName.setLogo(user.getLogo());
            idNameList.add(idName);
        }

        adapter.setItems(idNameList);
        adapter.show(logoView);
    }
}
