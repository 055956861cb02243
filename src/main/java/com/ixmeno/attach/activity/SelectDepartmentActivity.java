/*
 * Lets the user pick one or more school departments by walking a department tree, and returns them
 * as id/name pairs. initData fetches the whole tree once. showDepartments fills the adapter's list
 * from the top level or from the sub-departments of the last entry in departmentPath, and marks
 * rows whose id is in selectedItems. Tapping a name with children pushes it onto departmentPath,
 * back pops it, and tapping a selection icon toggles an entry in selectedItems within the maxCount
 * limit. The confirm menu item returns selectedItems to the caller with RESULT_OK.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.GetDepartmentRetBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.ApiRequestParams2;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.SelectDepartmentAdapter;
import unnamed.ToastUtil;

public class SelectDepartmentActivity extends BaseLogActivity implements SelectDepartmentAdapter.OnDepartmentClickListener {

    public PullToRefreshListView listView;

    /**
     * Root level of the department tree as returned by the server; replaced with an empty list
     * when loading fails.
     */
    public List<SchoolDepartmentBean> topDepartments = null;
    /**
     * The list the adapter shows; showDepartments refills it in place because the adapter holds
     * this same object, so assigning a new list here would not reach the adapter.
     */
    public List<SchoolDepartmentBean> allDepartments;
    public SelectDepartmentAdapter adapter = null;
    /**
     * Stack of departments entered so far; empty means the top level is shown, otherwise the last
     * entry is the department whose children are listed.
     */
    public List<SchoolDepartmentBean> departmentPath = null;
    /**
     * Selected departments as id/name pairs; they persist across levels, so a department stays
     * selected after navigating away and back.
     */
    public ArrayList<BaseIdNameBean> selectedItems = null;
    public static final String KEY_COUNT = "count";
    public static final String KEY_SELECTED_DEPARTMENT = "department_id_name_list";
    /**
     * Upper bound on selections: 0, also used when no extra is given, means unlimited, 1 makes a
     * new pick replace the old one, and larger values reject picks beyond the limit.
     */
    public int maxCount = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_select_department;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "选择部门";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

        // Created before the request so showDepartments, called from every callback, has a top
        // level and an empty path to read.
        topDepartments = new ArrayList<>();
        departmentPath = new ArrayList<>();

        loadDepartments(UserSession.getInstance().getToken());

    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        selectedItems = new ArrayList<>();
        maxCount = 0;
        // Without extras the screen starts with no limit and nothing selected; a missing
        // preselection list is also replaced by an empty one so later code can iterate it.
        if(bundle != null) {
            maxCount = bundle.getInt(KEY_COUNT, 0);
            selectedItems = bundle.getParcelableArrayList(KEY_SELECTED_DEPARTMENT);
            if(selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
        }

        listView = (PullToRefreshListView) findViewById(R.id.pullListView);

        allDepartments = new ArrayList<>();
        adapter = new SelectDepartmentAdapter(this, allDepartments, this);
        // Pulling is disabled because the tree is loaded only once; the empty view appears when
        // the current level has no entries.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

    }

    /**
     * One GET fetches the whole department tree, with the token as the only non-null argument.
     * Each callback calls showDepartments, so the list is redrawn even after an error.
     */
    public final void loadDepartments(String token) {

        ApiRequest request = new ApiRequest(new JsonCallback<GetDepartmentRetBean>() {
            @Override
            public void onError(String reason, GetDepartmentRetBean responseData) {
                topDepartments = new ArrayList<>();
                showDepartments();
                // A null reason or SILENT_ERROR shows nothing; any other reason is shown as a
                // ServerFailedException with code "201".
                if(reason != null) {
                    try {
                        if(!reason.equals(ApiConstants.SILENT_ERROR)) {
                            throw new ServerFailedException("201", reason);
                        }
                    } catch (Exception e) {
                        ErrorHandler.showException(SelectDepartmentActivity.this, e);
                    }
                }
            }

            @Override
            public void onSuccess(GetDepartmentRetBean model) {

                topDepartments = model.getData();
                LogUtil.debug("dev", "schoolDepartmentList size = " + topDepartments.size());

                showDepartments();
            }

            @Override
            public void onFailure(String reason, GetDepartmentRetBean responseData) {
                topDepartments = new ArrayList<>();
                showDepartments();
                // Failures always show their reason, wrapped with code "202".
                try {
                    throw new ServerFailedException("202", reason);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectDepartmentActivity.this, e);
                }
            }

        }, GetDepartmentRetBean.class);

        request.request(this, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getDepartment(token,
                null,
                null,
                null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * With path [A, B] it lists B's sub-departments under B's name as the title; with an empty
     * path it lists the top level under the default title.
     */
    public final void showDepartments() {
        if(departmentPath == null || departmentPath.size() == 0) {
            getToolbarTextView().setText("选择部门");
            allDepartments.clear();
            for(SchoolDepartmentBean bean : topDepartments) {
                allDepartments.add(bean);
            }
        } else {
            SchoolDepartmentBean department = departmentPath.get(departmentPath.size() - 1);
            getToolbarTextView().setText("" + department.getName());
            allDepartments.clear();
            for(SchoolDepartmentBean bean : department.getSub_departments()) {
                allDepartments.add(bean);
            }
        }

        // Selection flags are rebuilt from selectedItems on every redraw, so flags left on beans
        // at other levels do not affect what is shown.
        for(SchoolDepartmentBean departmentBean : allDepartments) {
            boolean isSelected = false;
            for(BaseIdNameBean idNameBean : selectedItems) {
                if(departmentBean.getId() == idNameBean.getId()) {
                    isSelected = true;
                    break;
                }
            }
            departmentBean.setSelected(isSelected);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        // At the top level, back closes the screen without setting a result; deeper in the tree,
        // it goes up one level.
        if(departmentPath == null || departmentPath.size() <= 0) {
            finish();
            return;
        }

        departmentPath.remove(departmentPath.size() - 1);

        showDepartments();

        return;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key is routed to onBackPressed, so each press goes up
        // one level; repeats from holding the key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A tap on a leaf toggles its selection and an unselected parent is entered. A selected parent
     * is not entered; instead a notice says its sub-departments count as selected.
     */
    @Override
    public void clickName(int id) {
        LogUtil.debug("dev", "clickName id = " + id);
        for(SchoolDepartmentBean item : allDepartments) {
            if(item.getId() != id) {
                continue;
            }
            // A department without sub-departments cannot be entered, so the tap acts like its
            // selection icon.
            if(item.getSub_departments() == null || item.getSub_departments().size() <= 0) {
                clickSelectedIcon(id);
                continue;
            }
            if(item.isSelected()) {
                ToastUtil.show(SelectDepartmentActivity.this, "当前部门已选中，子部门默认全部选中");
                // Returns before showDepartments, leaving the shown level unchanged.
                return;
            }
            // Enters the level; showDepartments below then lists this department's children.
            departmentPath.add(item);
            break;
        }
        showDepartments();
    }

    /**
     * Toggles the tapped entry in the current list and keeps selectedItems in step with its flag.
     */
    @Override
    public void clickSelectedIcon(int id) {
        LogUtil.debug("dev", "clickSelectedIcon id = " + id);
        for(SchoolDepartmentBean item : allDepartments) {
            if(item.getId() != id) {
                continue;
            }
            if(item.isSelected()) {
                item.setSelected(false);
                if(selectedItems != null) {
                    // Removes the first stored pair with this id; an id that is not in
                    // selectedItems leaves the list unchanged.
                    int index = -1;
                    for(int i = 0; i < selectedItems.size(); i++) {
                        if(selectedItems.get(i).getId() == id) {
                            index = i;
                            break;
                        }
                    }

                    if(index != -1) {
                        selectedItems.remove(index);
                    }
                }
            } else {

                // Limit reached: with maxCount 1 the old pick is swapped for this one; otherwise,
                // e.g. maxCount 3 with 3 already chosen, a notice is shown and nothing changes.
                if(maxCount > 0) {
                    if(selectedItems.size() >= maxCount) {
                        // 只能单选时直接替换已选部门
                        if(maxCount == 1) {
                            // The old pick may sit on another level, so the stored list is cleared
                            // and only the visible rows are re-flagged; other levels are
                            // re-flagged by showDepartments when shown.
                            selectedItems.clear();
                            for(SchoolDepartmentBean bean : allDepartments) {
                                if(bean.getId() == id) {
                                    bean.setSelected(true);
                                } else {
                                    bean.setSelected(false);
                                }
                            }
                            BaseIdNameBean idNameBean = new BaseIdNameBean();
                            idNameBean.setId(item.getId());
                            idNameBean.setName(item.getName());
                            selectedItems.add(idNameBean);
                        } else {
                            ToastUtil.show(SelectDepartmentActivity.this, "最多选择" + maxCount + "个部门");
                        }
                        // Leaves the loop so the general add below does not run as well.
                        break;
                    }
                }

                item.setSelected(true);
                BaseIdNameBean idNameBean = new BaseIdNameBean();
                idNameBean.setId(item.getId());
                idNameBean.setName(item.getName());
                selectedItems.add(idNameBean);
            }
            break;
        }
        // Redraws only the flags; the shown level does not change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("确定");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                doFinish();

                return false;
            }
        });
        return true;
    }

    public final void doFinish() {
        // Confirming with nothing selected keeps the screen open with a notice.
        if(selectedItems == null || selectedItems.size() == 0) {
            ToastUtil.show(SelectDepartmentActivity.this, "至少选择一个部门");
            return;
        }

        Intent intent = getIntent();
        // The chosen id/name pairs go back under KEY_SELECTED_DEPARTMENT in the launching intent,
        // the same key used to pass a preselection in.
        intent.putParcelableArrayListExtra(KEY_SELECTED_DEPARTMENT, selectedItems);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
