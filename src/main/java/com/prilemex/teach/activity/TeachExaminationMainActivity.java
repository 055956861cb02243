/*
 * Hosts ExamListFragment and tells it whose exam results to show by calling onReport with a user
 * id, name and logo. initParam takes these from the session, with the user type from the
 * scheme_params extra; for user type 3 it uses the child stored in UserPreferenceSettingRealm
 * instead. For type 3 the toolbar logo opens a child picker: the first time, the child list is
 * fetched through TeachApi and cached in childList, and picking a child updates the fields and
 * reports again. For any other type the logo is hidden.
 */
package com.prilemex.teach.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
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

import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.ExamListFragment;
import unnamed.IdNameSelectPopup;
import unnamed.OnReportListener;
import unnamed.SchoolApi;
import unnamed.TeachApi;
import unnamed.ToastUtil;

/**
 * 考试成绩列表主界面
 * @see unnamed.ExamListFragment
 *
 */
public class TeachExaminationMainActivity extends BaseFragmentActivity implements SchoolApi.UserListCallback{

    /**
     * Defaults to 2; the value 3 switches the screen into child-selection mode.
     */
    private int userType = 2;

    private long userId = 0;
    private String userLogo = "";
    private String userName = "";

    private SchemeParamsBean schemeParams = null;

    private CircularImageView logoView = null;
    private IdNameSelectPopup childSelector = null;
    /**
     * The same list object handed to the popup; onGetUserListData refills it in place and the
     * selection listener searches it.
     */
    private List<BaseIdNameBean> childList = null;

    private UserPreferenceSettingRealm preferenceRealm = null;

    @Override
    public void initData(){
        initParam();
        this.childList = new ArrayList<>();
        this.preferenceRealm = new UserPreferenceSettingRealm();
        // The listener stops at the first entry with the chosen id; an id that is not in the list
        // only closes the popup.
        childSelector = new IdNameSelectPopup(this, childList, 1, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), new IdNameSelectPopup.OnIdNameSelectListener(){
            @Override
            public void onSelectIdNameItem(int id, String name){
                for(BaseIdNameBean idName : childList){
                    if(idName.getId() == id){
                        selectChild(idName);
                        break;
                    }
                }
                childSelector.dismiss();
            }
        });

        // 初始化
        new Handler(getMainLooper()).postDelayed(new Runnable(){
            @Override
            public void run(){
                if(getFragment() instanceof OnReportListener){
                    ((OnReportListener) getFragment()).onReport(userId, userName, userLogo);
                }
            }
        }, 300);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled(){
        return true;
    }

    @Override
    public String getToolbarTitle(){
        // initParam also runs here, so scheme_params is read before its title is used.
        initParam();
        if(schemeParams != null && !TextUtils.isEmpty(schemeParams.getTitle())){
            return schemeParams.getTitle();
        }
        return "成绩分析";
    }

    @Override
    public int getToolbarType(){
        if(ApiConstants.appName.equals("ixmeno")){
            return 0;
        }
        return 1;
    }

    @Override
    public List<Class> initFragment(){
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(ExamListFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc(){

    }

    // 初始化参数
    private void initParam(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            schemeParams = bundle.getParcelable("scheme_params");
        }
        // A missing extra becomes a default bean with user type 2, so schemeParams is never null
        // after this point.
        if(schemeParams == null){
            schemeParams = new SchemeParamsBean();
            schemeParams.setUser_type(2);
        }
        userType = schemeParams.getUser_type();
        // The session uid must be a numeric string, or Long.parseLong throws
        // NumberFormatException.
        userId = Long.parseLong(UserSession.getInstance().getUid());
        userLogo = UserSession.getInstance().getLogo();
        userName = UserSession.getInstance().getNickName();
        if(userType == 3){
            UserPreferenceSettingRealm realm = new UserPreferenceSettingRealm();
            realm.open();
            userId = realm.getChildUserId().intValue();
            // 切换孩子
            String[] childInfo = realm.getChildfUserInfo();
            realm.close();
            // Index 0 is read as the name and index 1 as the logo; if no stored info exists, the
            // session's own name and logo remain.
            if(childInfo != null && childInfo.length > 0){
                userLogo = childInfo[1];
                userName = childInfo[0];
            }
        }
    }

    // 选中孩子
    private void selectChild(BaseIdNameBean idName){
        this.userId = idName.getId();
        this.userLogo = idName.getLogo();
        this.userName = idName.getName();

        if(getFragment() instanceof OnReportListener){
            ((OnReportListener) getFragment()).onReport(userId, userName, userLogo);
        }
    }

    // 打开孩子选择弹窗
    private void showChildPicker(){
        // A null or empty cache triggers a fetch, and onGetUserListData opens the picker when the
        // data arrives; otherwise the cached list is shown at once.
        if(childList == null || childList.size() == 0){
            // 请求更新孩子列表
            TeachApi.getChildUserList(this, true, UserSession.getInstance().getToken(), Integer.parseInt(UserSession.getInstance().getUid()), this);
        }else{
            // 缓存里有孩子，直接打开
            childSelector.show(logoView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        initParam();
        // 菜单
        getMenuInflater().inflate(R.menu.base_user_civ_logo_menu, menu);
        // 用户图片
        MenuItem menuItem = menu.findItem(R.id.menu_item_user_logo);
        View actionView = menuItem.getActionView();
        logoView = (CircularImageView) actionView.findViewById(R.id.civ_logo);
        if(!TextUtils.isEmpty(userLogo)){
            Picasso.with(getApplicationContext()).load(userLogo).into(logoView);
        }
        // Only user type 3 can switch children; for every other type the logo view is removed from
        // the layout.
        if(userType == 3){
            logoView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // 打开孩子选择
                    showChildPicker();
                }
            });
        }else{
            logoView.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void onGetUserListData(List<UserInfoBean> data){
        // Null data shows a toast and keeps the previous list, while an empty list clears the
        // cache and still opens the picker.
        if(data == null){
            ToastUtil.show(this, "无孩子数据");
            return;
        }

        childList.clear();
        for(UserInfoBean userInfo : data){
            BaseIdNameBean idName = new BaseIdNameBean();
            idName.setId(userInfo.getUid());
            idName.setName(userInfo.getName());
            idName.setLogo(userInfo.getLogo());

            childList.add(idName);
        }

        childSelector.setItems(childList);
        childSelector.show(logoView);
    }
}
