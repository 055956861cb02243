/*
 * Shows the wealth center fragment for one user and, for user type 3, lets the user switch between
 * children from the toolbar logo. initParam reads scheme parameters from the intent and fills
 * userType, userId, userLogo and userName from the session or, for type 3, from the stored child.
 * getToolbarTitle, initFragment and onCreateOptionsMenu each call it, so whichever runs first sets
 * the fields. A logo tap fetches the child list through TeachApi when none is cached and shows it
 * in a popup; a pick updates the fields and notifies the fragment through UserChangedListener.
 */
package com.prilemex.teach.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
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
import unnamed.SchoolApi;
import unnamed.TeachApi;
import unnamed.ToastUtil;
import unnamed.UserChangedListener;
import unnamed.WealthCenterFragment;

/**
 * 描述：学生财富中心
 */

public class TeachWealthStCenterActivity extends BaseFragmentActivity implements SchoolApi.UserListCallback{
    /**
     * Defaults to 2, the session user; 3 selects the stored child and enables the child picker.
     */
    private int userType = 2;
    private long userId = 0;
    private String userLogo = "";
    private String userName = "";

    /**
     * Never null once initParam has run.
     */
    private SchemeParamsBean schemeParams = null;

    private CircularImageView logoView = null;
    private IdNameSelectPopup idNameAdapter = null;//孩子选择器Popup
    /**
     * Empty until onGetUserListData fills it; while it is empty, a logo tap fetches the list from
     * the server.
     */
    private List<BaseIdNameBean> childList = null;//孩子列表数据

    UserPreferenceSettingRealm preferenceSetting = null;


    /**
     * Calls initParam because the title can be requested before initFragment; an empty scheme
     * title keeps the default.
     */
    @Override
    public String getToolbarTitle() {
        initParam();
        String title = "学生财富中心";
        if (!TextUtils.isEmpty(schemeParams.getTitle())){
            title = schemeParams.getTitle();
        }
        return title;
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public void initData() {
        childList = new ArrayList<>();
        preferenceSetting = new UserPreferenceSettingRealm();
        // Applies only the first child whose id matches; an unknown id just closes the popup.
        idNameAdapter = new IdNameSelectPopup(this, childList, 1, Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"), new IdNameSelectPopup.OnIdNameSelectListener() {
            @Override
            public void onSelectIdNameItem(int id, String name) {
                for (BaseIdNameBean b : childList){
                    if (b.getId() == id){
                        updateSelectedChild(b);
                        break;
                    }
                }
                idNameAdapter.dismiss();
            }
        });
        // Sends the initial user to the fragment 300 ms later on the main thread; if the fragment
        // is still not a UserChangedListener by then, nothing is sent.
        new Handler(this.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getFragment() instanceof UserChangedListener){
                    ((UserChangedListener) getFragment()).onUserChanged(userId, userName, userLogo);
                }
            }
        }, 300);//延迟，待存在后回调用
    }

    @Override
    public List<Class> initFragment() {
        initParam();

        List<Class> list = new ArrayList<>();
        list.add(WealthCenterFragment.class);
        return list;
    }


    private void initParam() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            schemeParams = (SchemeParamsBean) bundle.getParcelable("scheme_params");
        }

        // Covers both a missing bundle on the first call and a bundle without the parcelable.
        if (schemeParams == null) {
            schemeParams = new SchemeParamsBean();
            schemeParams.setUser_type(2);
        }

        userType = schemeParams.getUser_type();

        if(userType == 2){
            // A non-numeric uid leaves userId at 0, while logo and name are still read.
            try {
                userId = Long.parseLong(UserSession.getInstance().getUid());
            }catch (Exception e){
                userId = 0;
                e.printStackTrace();
            }
            userLogo = UserSession.getInstance().getLogo();
            userName = UserSession.getInstance().getNickName();
        }else if(userType == 3){
            // Opens the preference store only around the reads; info entry 0 is used as the name
            // and entry 1 as the logo.
            UserPreferenceSettingRealm realm = new UserPreferenceSettingRealm();
            realm.open();
            userId = realm.getChildUserId();
            String[] childInfo = realm.getChildfUserInfo();
            realm.close();
            if (childInfo != null && childInfo.length > 0) {
                userLogo = childInfo[1];
                userName = childInfo[0];
            }
        }else {
            try {
                userId = Long.parseLong(UserSession.getInstance().getUid());
            }catch (Exception e){
                userId = 0;
            }
        }
    }

    /**
     * Pushes the picked child to the fragment at once, without the delay used in initData.
     */
    private void updateSelectedChild(BaseIdNameBean user) {
        userId = user.getId();
        userLogo = user.getLogo();
        userName = user.getName();
        if (getFragment() instanceof UserChangedListener){
            ((UserChangedListener) getFragment()).onUserChanged(userId, userName, userLogo);
        }
    }

    /**
     * With no cached children, requests the list for the session uid, parsed as an int, and lets
     * onGetUserListData show the popup; a uid that fails to parse ends here without a request.
     */
    private void showChildList() {
        if(null == childList || childList.size() == 0){
            int uid;
            try {
                uid = Integer.parseInt(UserSession.getInstance().getUid());
            }catch (NumberFormatException e){
                e.printStackTrace();
                return;
            }
            TeachApi.getUserList(TeachWealthStCenterActivity.this, true, UserSession.getInstance().getToken(), uid, this);
        }else{
            idNameAdapter.show(logoView);
        }
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    /**
     * Loads the logo only when one is set, and makes it clickable only for type 3.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initParam();
        getMenuInflater().inflate(R.menu.base_user_civ_logo_menu, menu);
        logoView = (CircularImageView) menu.findItem(R.id.menu_item_user_logo).getActionView().findViewById(R.id.civ_logo);
        if (!TextUtils.isEmpty(userLogo)){
            Picasso.with(getApplicationContext()).load(userLogo).into(logoView);
        }
        if (userType == 3){
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChildList();
                }
            });
        }
        return true;
    }

    /**
     * * 获取子女列表callback
     */
    @Override
    public void onGetUserListData(List<UserInfoBean> list) {
        // A null list shows a toast and keeps the old entries; otherwise childList is rebuilt from
        // each user's uid, name and logo before the popup is shown at the logo.
        if(null == list){
            ToastUtil.show(this,"无孩子数据");
        }else{
            childList.clear();
            for(UserInfoBean userInfoBean : list){
                BaseIdNameBean baseIdNameBean = new BaseIdNameBean();
                baseIdNameBean.setId(userInfoBean.getUid());
                baseIdNameBean.setName(userInfoBean.getName());
                baseIdNameBean.setLogo(userInfoBean.getLogo());
                childList.add(baseIdNameBean);
            }
            idNameAdapter.setItems(childList);
            idNameAdapter.show(logoView);
        }
    }
}
