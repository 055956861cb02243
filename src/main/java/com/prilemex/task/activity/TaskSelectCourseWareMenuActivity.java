/*
 * Shows a single-tab MyFragmentTabHost holding a TaskSelectCourseFragment2 that gets stageId 0,
 * type 0 and courseType 0 as arguments, plus a done menu item titled with the selected count read
 * from AttachmentRealm. The other two selection screens find this activity on ActivityStack and
 * call callBackSelectSum before they close, so the title is re-read from the store. The done item
 * notifies TaskPublishActivity through AttachmentCallback, sets result code 2200 and finishes;
 * back simply finishes.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.db.AttachmentRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

import unnamed.AttachmentCallback;
import unnamed.BaseLogActivity;
import unnamed.CourseSelectAdapter2;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.SelectionCallback;
import unnamed.TaskSelectCourseFragment2;
import unnamed.ActivityStack;

public class TaskSelectCourseWareMenuActivity extends BaseLogActivity implements MyFragmentTabHost.ChangedListener, SelectionCallback {
    private PullToRefreshListView listView = null;
    private List<TaskSelectCourseInfoBean> selectedCourses = null;
    private CourseSelectAdapter2 fragmentHelper = null;
    private int page = 1;
    private MyFragmentTabHost tabHost;
    private int courseType = 0;
    private int requestCode = 501;
    private static final String TAG = LogUtil.buildTag(TaskSelectCourseWareMenuActivity.class);
    private int sortType = 1;
    private MenuItem sendMenuItem = null; // 发送按钮

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "选择课件";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_select_course_tab;
    }


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);
        tabHost.setChanagedListener(this);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // The tab's title is empty and imgResId is 0; the fragment's arguments come from
        // onChanaged, not from addTab, which is given null.
        addCustomTab(this, "", "taskSelectCollect", 0, TaskSelectCourseFragment2.class, tabHost);
    }

    @Override
    public void onChanaged(Fragment newFragment) {
        // Every fragment the tab host reports gets the same arguments: stageId 0, type 0 and
        // courseType 0, whereas the stage pages of TaskSelectCourseWareActivity get courseType 1
        // and type 1 or 2. Fragment.setArguments throws once the fragment's state has been saved,
        // so this depends on the tab host calling the listener before that.
        Bundle bundle = new Bundle();
        final int stageId = 0;
        bundle.putInt("stageId", stageId);
        bundle.putInt("type", 0);
        bundle.putInt("courseType", 0);
        newFragment.setArguments(bundle);
    }

    /**
     * Builds the tab_customtab indicator with the given icon resource and title, then adds a tab
     * that creates the given fragment class under tag, with no arguments.
     */
    private void addCustomTab(Context context, String tabTitle, String tag, int imgResId, Class<?> fragment, MyFragmentTabHost tabHost) {
        View indicator = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView img = (ImageView) indicator.findViewById(R.id.tab_icon);
        TextView title = (TextView) indicator.findViewById(R.id.tabtitle);
        img.setBackgroundResource(imgResId);
        title.setText(tabTitle);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(indicator);
        tabHost.addTab(tabSpec, fragment, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu_view, menu);
        this.sendMenuItem = menu.findItem(R.id.menuItem_send);
        // Refreshing right after capturing the item makes the title show the stored count as soon
        // as the menu is built.
        refreshSelectedTitle();
        sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    notifyPublishAndFinish();
                } catch (Exception e) {
                    ErrorHandler.showException(getApplicationContext(), e);
                }
                // false leaves the click unconsumed, so normal menu handling still runs.
                return false;
            }
        });
        return true;
    }

    private long querySelectedCount() {
        // Each call opens a new AttachmentRealm, reads the count for argument 1, and closes it.
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        long count = attachmentRealm.getAttachmentSelectedCount(1);
        attachmentRealm.close();
        return count;
    }

    private void refreshSelectedTitle() {
        long count = querySelectedCount();
        // The null check covers calls made before onCreateOptionsMenu has assigned the item.
        if (sendMenuItem != null) {
            sendMenuItem.setTitle(String.format("完成(%d)", count));
        }
    }

    private void notifyPublishAndFinish() throws Exception {
        // If TaskPublishActivity is not on the stack or does not implement AttachmentCallback, it
        // is not notified, but the result and finish still follow; an exception here reaches the
        // click listener, which reports it through ErrorHandler and leaves the screen open.
        Activity activityByName = ActivityStack.getInstance().findActivity(TaskPublishActivity.class.getName());
        if (activityByName instanceof AttachmentCallback) {
            AttachmentCallback attachmentCallback = (AttachmentCallback) activityByName;
            attachmentCallback.onCallbackAttachment();
        }

        Intent intent = new Intent();
        // Result code 2200 with an empty intent goes to whichever activity started this one for a
        // result; leaving by back sets no result, so that caller sees the default canceled result.
        setResult(2200, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without notifying TaskPublishActivity and without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void callBackSelectSum() {
        refreshSelectedTitle();
    }

    @Override
    public void onClick(View v) {

    }
}
