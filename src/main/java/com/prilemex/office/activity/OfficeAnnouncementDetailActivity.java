/*
 * Shows OfficeAnnouncementDetailFragment for one notice, whose id arrives in the "id" extra. The
 * toolbar carries a more item and a copy item, and both are hidden unless UserSession reports user
 * type 1. Copy passes the id as text to OfficeHelper.startCreateAnnouncement. More opens a
 * SettingListPopu whose selection comes back through refushData, and a selection with id 1 shows a
 * delete confirmation dialog.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.prilemex.office.R;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.fragment.OfficeAnnouncementDetailFragment;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.DialogUtil;

/**
 * 通知详情
 **/

public class OfficeAnnouncementDetailActivity extends BaseFragmentActivity implements SettingListPopuListener {

    /**
     * Notice id, read once in initData; it stays 0 when the intent has no extras or no "id" long.
     */
    private long id_2 = 0;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getLong("id", 0);
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(OfficeAnnouncementDetailFragment.class);
        return classes;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_news_more);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                OfficeAnnouncementDetailActivity.showMoreFrom(OfficeAnnouncementDetailActivity.this);
                return false;
            }
        });

        final MenuItem menuItem1 = menu.findItem(R.id.menu_news_copy);
        menuItem1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                copyNoticeFrom(OfficeAnnouncementDetailActivity.this);
                return false;
            }
        });

        // Any user type other than 1 hides both items; returning true still keeps the menu itself.
        if (UserSession.getInstance().getUserType() != 1) {
            menuItem.setVisible(false);
            menuItem1.setVisible(false);
        }
        return true;
    }

    /**
     * Static entry points that route to the private actions; the anonymous menu listeners call
     * these.
     */
    public static void copyNoticeFrom(OfficeAnnouncementDetailActivity activity) {
        activity.doCopyNotice();
    }

    private void doCopyNotice() {
        OfficeHelper officeHelper = new OfficeHelper(this);
        // Converts the long id to its decimal text before the call, so 42 becomes "42".
        officeHelper.startCreateAnnouncement(id_2 + "");
    }

    public static void showMoreFrom(OfficeAnnouncementDetailActivity activity) {
        activity.showMore();
    }


    private void showMore() {
        // The activity itself is passed as the SettingListPopuListener, so picks come back through
        // refushData.
        SettingListPopu listPopu = new SettingListPopu(this,this);
        List<SettingListBean> itemBeans = new ArrayList<>();
        // Builds two entries: "通知操作" with id -1 and "删除" with id 1. The popup is anchored to
        // parentView, with 0 as the last argument.
        SettingListBean item = new SettingListBean();
        item.setValue("通知操作");
        item.setId(-1);
        itemBeans.add(item);
        item = new SettingListBean();
        item.setValue("删除");
        item.setId(1);
        itemBeans.add(item);
        listPopu.showPopu(this.parentView, itemBeans, 0);
    }

    @Override
    public void refushData(SettingListBean item, int position) {
        // Acts only on callbacks with position 0. The item id then chooses the action: 0 copies, 1
        // deletes, and any other id, such as -1, does nothing.
        if (position == 0) {
            if (item.getId() == 0) { // 复制
                doCopyNotice();
            }else if (item.getId() == 1){ // 删除
                doDeleteNotice();
            }
        }
    }

    private void doDeleteNotice(){
        // Shows an image dialog with a cancel and a confirm button, and each button's listener
        // dismisses the dialog through DialogUtil.
        DialogUtil.showImageDialog(this, R.drawable.global_delete_logo_icon,
                "确定删除该通知？", "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                });
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "通知详情页";
    }
}
