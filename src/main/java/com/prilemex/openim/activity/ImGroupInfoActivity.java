package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionMenuPopup;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ConfirmDialogListener;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.ImageLoaderHelper;
import unnamed.ToolbarUtils;

public class ImGroupInfoActivity extends BaseLogActivity implements SettingListPopuListener {

    public DisplayImageOptions imageOptions = null;


    public LinearLayout parentLayout;

    public CircularImageView groupLogo;

    public TextView groupNameView;
    public TextView groupIdTitle;

    public LinearLayout qrcodeLayout;
    public TextView memberTitle;
    public TextView memberCount;
    public LinearLayout memberLayout;
    public TextView ownerTitle;
    public CircularImageView ownerLogo;
    public TextView ownerName;
    public LinearLayout creatorLayout;

    public TextView descTitle;

    public TextView groupDesc;


    public LinearLayout messageSettingLayout;
    public TextView messageSettingTitle;
    public TextView messageSettingDesc;

    public LinearLayout buttonLayout;

    public GroupBaseBean groupBean;

    public String menuTitle;
    public String groupName;


    @Override
    public String getToolbarTitle() {
        return "群组信息";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_group_info;
    }

    @Override
    public void initData() {
        int mCircularImageDefaultRes = R.drawable.group_03;
        imageOptions = ImageLoaderHelper.createScaledOptions(mCircularImageDefaultRes, mCircularImageDefaultRes, mCircularImageDefaultRes);
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public void initView() {
        parentLayout = (LinearLayout) findViewById(R.id.activity_group_info_parentId);
        groupLogo = (CircularImageView) findViewById(R.id.group_logo_civ);
        groupNameView = (TextView) findViewById(R.id.group_name_tv);
        groupIdTitle = (TextView) findViewById(R.id.group_id_title_tv);
        qrcodeLayout = (LinearLayout) findViewById(R.id.ll_qrcode);

        memberTitle = (TextView) findViewById(R.id.tv_group_member_title);
        memberCount = (TextView) findViewById(R.id.group_member_tv);
        memberLayout = (LinearLayout) findViewById(R.id.group_member_ll);
        ownerTitle = (TextView) findViewById(R.id.tv_group_owner_title);
        ownerLogo = (CircularImageView) findViewById(R.id.cir_group_owner_logo);
        ownerName = (TextView) findViewById(R.id.tv_group_owner);
        creatorLayout = (LinearLayout) findViewById(R.id.ll_creat_user);

        descTitle = (TextView) findViewById(R.id.group_desc_title_tv);

        groupDesc = (TextView) findViewById(R.id.group_desc_tv);

        messageSettingLayout = (LinearLayout) findViewById(R.id.group_message_setting_ll);
        messageSettingTitle = (TextView) findViewById(R.id.group_message_setting_title_tv);
        messageSettingDesc = (TextView) findViewById(R.id.group_message_setting_desc_tv);

        buttonLayout = (LinearLayout) findViewById(R.id.activity_group_info_btn_layout);


        memberTitle.setText("群组成员");

        ownerTitle.setText("群主");

        descTitle.setText("群简介");


        messageSettingTitle.setText("群消息设置");
        messageSettingDesc.setText("接收并提醒");



        qrcodeLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        creatorLayout.setOnClickListener(this);
        messageSettingLayout.setOnClickListener(this);

        buttonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_qrcode) {
            openQrcode();
        } else if (id == R.id.group_member_ll) {
            // no action for the member row
        } else if (id == R.id.ll_creat_user) {
            openUserInfo();
        } else if (id == R.id.group_message_setting_ll) {
            showMessageSettingPopu();
        }

    }

    public final void showDissolveDialog() {
        String title = "";
        if (groupBean != null && groupBean.getOwner_id() == Integer.valueOf(UserSession.getInstance().getUid())) {
            title = "解散";
        } else {
            title = "退出";
        }
        DialogUtil.showDetailedPopup(parentLayout, this, R.drawable.global_delete_logo_icon,
                "是否确认" + groupName + "?", "取消", title, new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }


    public final void openQrcode() {
        startActivity(new Intent(this, ImShowQrcodeActivity.class));
    }

    public final void openUserInfo() {
        startActivity(new Intent(this, ImUserInfoActivity.class));
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.base_more_menu, menu);
        MenuItem more = menu.findItem(R.id.menu_item_more);
        more.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showGroupMenu();
                return false;
            }
        });
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            more.setIcon(R.drawable.base_nav_more_dark);
        }
        return true;
    }

    public final void showGroupMenu() {
        List<SelectMenuListBean> menuList = new ArrayList<>();

        ActionMenuPopup actionMenuPopup = new ActionMenuPopup(this, menuList, new ActionMenuPopup.ActionMenuListener() {
            @Override
            public void onMenuSelected(SelectMenuListBean selectMenuBean) {
                try {
                    if (selectMenuBean.getType() == 1) {
                        showDissolveDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(ImGroupInfoActivity.this, e);
                }
            }
        });
        menuTitle = "群组操作";
        groupName = "解散群组";
        SelectMenuListBean selectMenuBean;


        selectMenuBean = new SelectMenuListBean();
        selectMenuBean.setType(1);
        selectMenuBean.setTypeName(groupName);
        menuList.add(selectMenuBean);
        actionMenuPopup.show(parentLayout, menuTitle);

    }

    public final void showMessageSettingPopu() {
        SettingListPopu l = new SettingListPopu(this, this);
        List<SettingListBean> bean =  new ArrayList<>();
        SettingListBean b = new SettingListBean();
        b.setValue("消息提醒类型");
        b.setId(-1);
        bean.add(b);
        SettingListBean b1 = new SettingListBean();
        b1.setValue("接收并提醒");
        b1.setId(0);
        bean.add(b1);
        SettingListBean b2 = new SettingListBean();
        b2.setValue("接收但不提醒");
        b2.setId(1);
        bean.add(b2);

        l.showPopu(parentLayout,bean, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refushData(SettingListBean bean, int requestCode) {
        if (requestCode == 100) {
            if (bean.getId() == 0) {
                messageSettingDesc.setText("接收并提醒");
            } else if (bean.getId() == 1) {
                messageSettingDesc.setText("接收但不提醒");
            }
        }

    }
}
