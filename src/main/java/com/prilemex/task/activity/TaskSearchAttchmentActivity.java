/*
 * Search screen for picking attachments: one tab hosts SelectFromCampusFragment, and the toolbar
 * text switches between cancel and search as the query changes. search hands the trimmed query to
 * the current fragment when it implements SearchListener. The done button shows the selected count
 * stored in AttachmentRealm. Closing through that button or the back key tells
 * TaskSelectCourseWareMenuActivity and TaskSelectCourseWareActivity, if they are on the
 * ActivityStack, to refresh, then finishes.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AttachmentRealm;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.LogUtil;
import unnamed.SearchListener;
import unnamed.SelectFromCampusFragment;
import unnamed.SelectionCallback;

public class TaskSearchAttchmentActivity extends BaseLogActivity implements MyFragmentTabHost.ChangedListener, SelectionCallback {
    /**
     * Log tag used by callBackSelectSum and search.
     */
    public static final String TAG = LogUtil.buildTag(TaskSearchAttchmentActivity.class);
    public MyFragmentTabHost   tabHost;
    public List<TaskSelectCourseInfoBean> selectedCourses;
    public int                 selectedCount;
    public int                 stageId            = 0;
    public int                 type               = 0;
    public EditText            searchEdit         = null;
    /**
     * Forwarded to every tab fragment through its arguments in onChanaged.
     */
    public int                 selectType         = 0;
    public LinearLayout        btnLayout          = null;
    public TextView            confirmText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public String getToolbarTitle() {
        return "搜索";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    /**
     * Inflates tab_customtab, sets its icon and title, and registers the tab so the host creates
     * an instance of cls when the tab shows. A resId of 0 clears the icon background, as the
     * single search tab does.
     */
    public final void addCustomTab(Context context, String tabTitle, String tag, int resId, Class<?> cls, MyFragmentTabHost tabHost) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView tab_icon = (ImageView) inflate.findViewById(R.id.tab_icon);
        TextView tabtitle = (TextView) inflate.findViewById(R.id.tabtitle);
        tab_icon.setBackgroundResource(resId);
        tabtitle.setText(tabTitle);
        TabHost.TabSpec tabSped = tabHost.newTabSpec(tag);
        tabSped.setIndicator(inflate);
        tabHost.addTab(tabSped, cls, null);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // Relies on initView having found searchEdit, btnLayout and confirmText. It sets the
        // toolbar to cancel or search and shows or hides the done button from the stored count.
        refreshConfirmText();
        refreshSelectedCount();
    }

    @Override
    public void initView() {
        tabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);
        tabHost.setChanagedListener(this);
        // setup must come before addTab so that the tab host has its fragment manager and content
        // container.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        addCustomTab(this, "", "searchFragment", 0, SelectFromCampusFragment.class, tabHost);
        searchEdit = (EditText) findViewById(R.id.nav_toolbar_search_edit);
        btnLayout = (LinearLayout) findViewById(R.id.activity_search_btn_layout);
        confirmText = (TextView) findViewById(R.id.all_categter_btn_confirm);
        // Done-button clicks go to this activity's onClick.
        btnLayout.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toolbar text is updated after every edit, so tag and label always match the
                // current query.
                refreshConfirmText();
            }
        });
        // The toolbar text acts as cancel when its tag is "0" and as search otherwise;
        // refreshConfirmText keeps the tag and text in step. Thrown errors, such as an empty
        // query, are shown by ErrorHandler, and in that case the keyboard stays open.
        getToolbarTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (getToolbarTextView().getTag().equals("0")) {
                        finish();
                    } else {
                        search();
                    }
                    KeyboardVisibilityWatcher.hideKeyboard(TaskSearchAttchmentActivity.this, findViewById(R.id.activity_parent_id));

                } catch (Exception e) {
                    ErrorHandler.showException(TaskSearchAttchmentActivity.this, e);
                }
            }
        });
    }

    @Override
    public void onChanaged(Fragment fragment) {
        // Each fragment the host switches to gets fresh arguments, with stageId, type and
        // courseType fixed at 0 and the current selectType.
        Bundle bundle = new Bundle();
        bundle.putInt("stageId", 0);
        bundle.putInt("type", 0);
        bundle.putInt("courseType", 0);
        bundle.putInt("selectType", selectType);
        fragment.setArguments(bundle);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_search_btn_layout) {
            try {
                notifyAndFinish();
            } catch (Exception e) {
                ErrorHandler.showException(TaskSearchAttchmentActivity.this, e);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed, and the linked screens are notified before closing.
        // Errors are only printed, so a failure can leave the screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理事件
            try {
                notifyAndFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Stores the count and list and updates the button for a positive count. Unlike
     * refreshSelectedCount, a count of 0 leaves the button as it is.
     */
    public void callBackSelectSum(int index, List<TaskSelectCourseInfoBean> courses) {

        this.selectedCount = index;
        this.selectedCourses = courses;
        LogUtil.info(TAG, "index:" + index);
        if (index > 0) {
            if (btnLayout.getVisibility() == View.GONE) {
                btnLayout.setVisibility(View.VISIBLE);
            }
            confirmText.setText(String.format("完成(%d)", index));
        }

    }

    @Override
    public void callBackSelectSum() {
        refreshSelectedCount();
    }

    /**
     * findActivity may return null, but instanceof is false for null, so absent screens are
     * skipped. finish runs only if neither callback throws.
     */
    public final void notifyAndFinish() throws Exception {
        Activity activity = ActivityStack.getInstance().findActivity(TaskSelectCourseWareMenuActivity.class.getName());
        if (activity instanceof SelectionCallback) {
            ((SelectionCallback) activity).callBackSelectSum();
        }
        activity = ActivityStack.getInstance().findActivity(TaskSelectCourseWareActivity.class.getName());
        if (activity instanceof SelectionCallback) {
            ((SelectionCallback) activity).callBackSelectSum();
        }
        finish();
    }

    /**
     * Opens a fresh realm for each call and closes it after counting the attachments selected
     * under argument 1.
     */
    public final long getSelectedCount() {
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        long selectCount = attachmentRealm.getAttachmentSelectedCount(1);
        attachmentRealm.close();
        return selectCount;
    }

    public final void search() throws Exception {

        // The query is trimmed, so a query of only spaces counts as empty.
        String searchText = searchEdit.getText().toString().trim();
        if (searchText == null || searchText.equals("")) {
            // Thrown as a "201" error that the toolbar handler shows as a message. In that case
            // the keyboard is not hidden.
            throw new ServerFailedException("201", "请输入要搜索的内容");
        }
        LogUtil.info(TAG, "searchText:" + searchText);
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment instanceof SearchListener) {
            ((SearchListener) curFragment).onSearch(searchText);
        }
    }

    public final void refreshConfirmText() {

        // Example: "  " trims to "", which shows cancel with tag "0"; "abc" shows search with tag
        // "1".
        String searchText = searchEdit.getText().toString().trim();
        if (searchText == null || searchText.equals("")) {
            getToolbarTextView().setText("取消");
            getToolbarTextView().setTag("0");

        } else {
            getToolbarTextView().setText("搜索");
            getToolbarTextView().setTag("1");
        }

    }

    /**
     * A count of 3 shows the button with "完成(3)". A count of 0 hides it.
     */
    public final void refreshSelectedCount() {

        long count = getSelectedCount();
        if (count > 0) {
            if (btnLayout.getVisibility() == View.GONE) {
                btnLayout.setVisibility(View.VISIBLE);
            }
            confirmText.setText(String.format("完成(%d)", count));
        } else {
            if (btnLayout.getVisibility() == View.VISIBLE) {
                btnLayout.setVisibility(View.GONE);
            }
        }

    }

}
