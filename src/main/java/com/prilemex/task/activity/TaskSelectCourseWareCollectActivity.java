/*
 * Shows the user's collected courseware in a single-tab MyFragmentTabHost holding a
 * TaskSelectCourseCollectFragment, with a done menu item titled by the selected count read from
 * AttachmentRealm. Both the done item and the back key tell TaskSelectCourseWareMenuActivity,
 * through SelectionCallback, to refresh its own count, and then close this screen.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Context;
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
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.SelectionCallback;
import unnamed.TaskSelectCourseCollectFragment;
import unnamed.ActivityStack;

public class TaskSelectCourseWareCollectActivity extends BaseLogActivity implements MyFragmentTabHost.ChangedListener, SelectionCallback {
    private MyFragmentTabHost tabHost;
    private MenuItem sendMenuItem = null; // 发送按钮
    private List<TaskSelectCourseInfoBean> selectedCourses;
    private int selectedCount;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "我收藏的课件";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_select_course_collect;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);
        // The listener is registered before setup and before the tab is added; onChanaged does
        // nothing here, and addTab passes null, so the fragment gets no arguments.
        tabHost.setChanagedListener(this);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        addCustomTab(this, "", "taskSelectCollect", 0, TaskSelectCourseCollectFragment.class, tabHost);
    }

    /**
     * Inflates the tab_customtab indicator with the given icon and title, then adds a tab that
     * creates the given fragment class under tag; here the title is empty and imgResId is 0, which
     * clears the icon's background.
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
    public void onClick(View v) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu_view, menu);
        this.sendMenuItem = menu.findItem(R.id.menuItem_send);
        // Refreshing right after capturing the item makes the title show the stored count from the
        // start.
        refreshSelectedTitle();
        sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    notifyMenuAndFinish();
                } catch (Exception e) {
                    // On the done path a failure is shown to the user through ErrorHandler; on the
                    // back-key path it is only printed.
                    ErrorHandler.showException(getBaseContext(), e);
                }
                // Returning false leaves the click unconsumed for normal menu handling.
                return false;
            }
        });

        return true;
    }

    private void notifyMenuAndFinish() throws Exception {
        // If no such activity is on the stack, or it does not implement SelectionCallback, the
        // notification is skipped; finish runs either way unless the lookup throws.
        Activity activityByName = ActivityStack.getInstance().findActivity(TaskSelectCourseWareMenuActivity.class.getName());
        if (activityByName instanceof SelectionCallback) {
            SelectionCallback selectionCallback = (SelectionCallback) activityByName;
            selectionCallback.callBackSelectSum();
        }
        finish();
    }

    @Override
    public void onChanaged(Fragment newFragment) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and takes the same path as the done item, so the menu screen's count is
        // refreshed even when the user leaves this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                notifyMenuAndFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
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

    /**
     * Shows the reported count directly, without reading AttachmentRealm; sendMenuItem must
     * already be set by onCreateOptionsMenu.
     */
    public void callBackSelectSum(int count, List<TaskSelectCourseInfoBean> selectedCourseInfo) {
        this.selectedCount = count;
        this.selectedCourses = selectedCourseInfo;

        sendMenuItem.setTitle(String.format("完成(%d)", selectedCount));
    }

    private long querySelectedCount() {
        // Opens a new AttachmentRealm per call, reads the count for argument 1, and closes it
        // again.
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        long count = attachmentRealm.getAttachmentSelectedCount(1);
        attachmentRealm.close();
        return count;
    }

    private void refreshSelectedTitle() {
        long count = querySelectedCount();
        // The null check covers calls made before the options menu is created.
        if (sendMenuItem != null) {
            sendMenuItem.setTitle(String.format("完成(%d)", count));
        }
    }
}
