/*
 * Shows the students of one class course in a pull-to-refresh list, split into an attended group
 * and an absent group, and sets attendance for one student or for a multi-selected batch. initData
 * reads the course id from the intent extras and calls doRequest, whose callback
 * onGetCourseStuDetailData rebuilds beanList as title, student and divider rows. The two menu
 * items flip multiSelectMode and allSelected, and updateMenuState keeps the menu titles and the
 * attendance button in step with those flags. startAttendanceSubmit stores the chosen ids in
 * selectedIds and opens the popup; its onSubmitAttendance sends those ids and then reloads the
 * list.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseStuDetailBean;
import com.prilemex.teach.bean.TeachStuDetailBean;
import com.prilemex.teach.bean.TeachTeachingStudentInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.AttendanceStatusPopup;
import unnamed.BaseToolbarActivity;
import unnamed.SchoolApi;
import unnamed.ActivityNavigator2;
import unnamed.TeachApi;
import unnamed.TeachStudentDetailAdapter;
import unnamed.ToastUtil;

/**
 * 上课学员
 */
public class TeachTeachingStudentInfoActivity extends BaseToolbarActivity implements
        TeachApi.CourseStuDetailCallback, TeachStudentDetailAdapter.StudentActionListener,
        AttendanceStatusPopup.AttendanceSubmitListener {

    /**
     * Anchor view for the attendance popup opened in startAttendanceSubmit.
     */
    public View rootView;
    public PullToRefreshListView pullListView; // 列表框
    /**
     * Shared with the adapter, so each change must be followed by notifyDataSetChanged. It mixes
     * title, student and divider rows, and only rows of VIEW_TYPE_USER are given a student detail
     * here.
     */
    public List<TeachTeachingStudentInfoBean> beanList; // 列表数据
    public TeachStudentDetailAdapter adapter; // 适配器
    /**
     * Stays 0 when the intent has no extras, and is sent with every load and every attendance
     * submit.
     */
    public long courseId = 0; // 班课Id
    public boolean multiSelectMode; // 批量操作模式是否启动
    public boolean allSelected; // 是否全选
    /**
     * Both menu items are assigned in onCreateOptionsMenu, and updateMenuState uses them, so it
     * needs the menu to have been built.
     */
    public MenuItem selectAllItem; // 全选
    public MenuItem multiSelectItem; // 批量操作
    /**
     * Visible only while multi-select mode is on.
     */
    public LinearLayout attendanceLayout; // 操作出勤的按钮
    public AttendanceStatusPopup attendanceTask = null; // 出勤状态弹窗
    /**
     * Comma-separated user ids built by startAttendanceSubmit and read later by
     * onSubmitAttendance, so the submit uses the selection as it was when the popup opened.
     */
    public String selectedIds;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_teaching_student_info_layout;
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.teachStuInfoRootView);
        pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        // The list is created before the adapter because the adapter is handed this same list
        // instance.
        beanList = new ArrayList<TeachTeachingStudentInfoBean>();
        adapter = new TeachStudentDetailAdapter(TeachTeachingStudentInfoActivity.this,
                beanList, this);
        // Only pull-down is enabled, and it reloads the whole list through loadData; the pull-up
        // handler is left empty.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // The batch attendance button starts hidden, and its clicks are routed to onClick.
        attendanceLayout = (LinearLayout) findViewById(R.id.ll_set_student_attendance);
        attendanceLayout.setOnClickListener(this);
        attendanceLayout.setVisibility(View.GONE);
    }

    /** 更新多选模式 */
    public final void updateMultiSelect() {
        // The flag is flipped and the menu updated first, then the new mode is copied onto every
        // row, titles and dividers included, so the adapter can redraw the rows for the current
        // mode.
        multiSelectMode = !multiSelectMode;
        updateMenuState();

        for (final TeachTeachingStudentInfoBean bean : beanList) {
            bean.setEnableSelect(multiSelectMode);
        }
        adapter.notifyDataSetChanged();
    }

    /** 全选 */
    public final void updateSelectAll() {
        // Flips the flag and updates the menu titles before touching any rows.
        allSelected = !allSelected;
        updateMenuState();

        // Tracks whether any student row actually changed, so the adapter is redrawn only when
        // needed. For example, with every student already selected, select-all changes nothing and
        // skips the redraw.
        boolean updateList = false;
        if (allSelected) {
            for (final TeachTeachingStudentInfoBean bean : beanList) {
                if (bean.getViewType() == TeachTeachingStudentInfoBean.VIEW_TYPE_USER && !bean.isSelect()) {
                    bean.setSelect(true);
                    updateList = true;
                }
            }
        } else {
            for (final TeachTeachingStudentInfoBean bean : beanList) {
                if (bean.getViewType() == TeachTeachingStudentInfoBean.VIEW_TYPE_USER && bean.isSelect()) {
                    bean.setSelect(false);
                    updateList = true;
                }
            }

        }
        if (updateList) {
            adapter.notifyDataSetChanged();
        }
    }

    /** 选择某一个记录 */
    public final void selectOne() {
        // Starts true and turns false at any unselected student row, so a list with no student
        // rows counts as all selected.
        boolean selectAll = true;
        for (final TeachTeachingStudentInfoBean bean : beanList) {
            if (bean.getViewType() == TeachTeachingStudentInfoBean.VIEW_TYPE_USER) {
                boolean isSelect = bean.isSelect();
                if (!isSelect) {
                    selectAll = false;
                }
            }
        }
        allSelected = selectAll;
        updateMenuState();
    }

    /** 更新状态 */
    public final void updateMenuState() {
        // In multi-select mode the select-all item is shown, titled from allSelected, and the
        // attendance button appears. Outside that mode both are hidden and the multi-select item
        // goes back to its plain title.
        if (multiSelectMode) {
            selectAllItem.setVisible(true);
            multiSelectItem.setTitle("取消多选");
            if (allSelected) {
                selectAllItem.setTitle("取消全选");
            } else {
                selectAllItem.setTitle("全选");
            }
            attendanceLayout.setVisibility(View.VISIBLE);
        } else {
            selectAllItem.setVisible(false);
            multiSelectItem.setTitle("多选");
            attendanceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Both flags are reset before the first load, so new rows start with selection disabled.
        multiSelectMode = false;
        allSelected = false;

        // 获取参数
        final BaseBundle bundle = getIntent().getExtras();
        // Without extras courseId stays 0, and the request still runs with that value.
        if (bundle != null) {

            // 获取参数
            courseId = bundle.getLong("id", 0);
        }

        // 加载数据
        loadData();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The batch button submits for the current selection; userId 0 is passed because the ids
        // come from the selected rows.
        if (id == R.id.ll_set_student_attendance) {
            startAttendanceSubmit(true, 0);
        }
    }

    @Override
    public void onClickItem(int position) {
        // In multi-select mode a tap toggles that row's flag, redraws the list and recomputes
        // allSelected through selectOne. Otherwise it opens the growth record of that student in
        // this course. position indexes beanList directly.
        if (multiSelectMode) {
            beanList.get(position).setSelect(!beanList.get(position).isSelect());
            adapter.notifyDataSetChanged();
            selectOne();
        } else {
            ActivityNavigator2.openTeachingStuGrowthRecord(TeachTeachingStudentInfoActivity.this,
                    courseId, beanList.get(position).getStuDetail().getUser_id());
        }
    }

    @Override
    public void onClickSelect(int position) {
        // A checkbox tap counts only in multi-select mode, where it acts exactly like a row tap.
        if (multiSelectMode) {
            onClickItem(position);
        }
    }

    @Override
    public void onClickStatus(int position) {

        // In multi-select mode a status tap only toggles the selection; the early return keeps it
        // from opening the single-student popup.
        if (multiSelectMode) {
            onClickItem(position);
            return;
        }

        // 提交出勤信息
        startAttendanceSubmit(false, beanList.get(position).getStuDetail().getUser_id());
    }

    /**
     * Each response rebuilds the list from scratch: one title row for each non-empty group, then
     * every student row followed by a divider. For example, 2 attended and 1 absent student give
     * 1+2*2 + 1+1*2 = 8 rows. A null bean, or two empty groups, leaves the list empty.
     */
    @Override
    public void onGetCourseStuDetailData(TeachCourseStuDetailBean bean) {

        // 清空
        beanList.clear();

        if (bean != null) {
            // 加载参加课程的学员
            if (bean.getPartin() != null && bean.getPartin().size() > 0) {
                // 分组标题
                final TeachTeachingStudentInfoBean headerItemBean = new TeachTeachingStudentInfoBean();
                headerItemBean.setViewType(TeachTeachingStudentInfoBean.VIEW_TYPE_TITLE);
                headerItemBean.setContent("已上课学员");
                beanList.add(headerItemBean);

                // 添加内容
                final List<TeachStuDetailBean> list = bean.getPartin();
                for (final TeachStuDetailBean stuDetail : list) {

                    // 列表内容
                    final TeachTeachingStudentInfoBean itemBean = new TeachTeachingStudentInfoBean();
                    itemBean.setViewType(TeachTeachingStudentInfoBean.VIEW_TYPE_USER);
                    // New rows follow the current mode and start unselected, so any reload clears
                    // the previous selection.
                    itemBean.setEnableSelect(multiSelectMode); // 启用多选
                    itemBean.setSelect(false); // 是否选中
                    itemBean.setStuDetail(stuDetail);
                    beanList.add(itemBean);

                    // 分隔线
                    final TeachTeachingStudentInfoBean lineItemBean = new TeachTeachingStudentInfoBean();
                    lineItemBean.setViewType(TeachTeachingStudentInfoBean.VIEW_TYPE_LINE);
                    beanList.add(lineItemBean);

                }
            }

            // 加载没有参加课程的学员
            if (bean.getNot_partin() != null && bean.getNot_partin().size() > 0) {

                // 分组标题
                final TeachTeachingStudentInfoBean headerItemBean = new TeachTeachingStudentInfoBean();
                headerItemBean.setViewType(TeachTeachingStudentInfoBean.VIEW_TYPE_TITLE);
                headerItemBean.setContent("缺勤学员");
                beanList.add(headerItemBean);

                // 添加内容
                final List<TeachStuDetailBean> list = bean.getNot_partin();
                for (final TeachStuDetailBean stuDetail : list) {

                    // 列表内容
                    final TeachTeachingStudentInfoBean itemBean = new TeachTeachingStudentInfoBean();
                    itemBean.setViewType(TeachTeachingStudentInfoBean.VIEW_TYPE_USER);
                    itemBean.setEnableSelect(multiSelectMode); // 启用多选
                    itemBean.setSelect(false); // 是否选中
                    itemBean.setStuDetail(stuDetail);
                    beanList.add(itemBean);

                    // 分隔线
                    final TeachTeachingStudentInfoBean lineItemBean = new TeachTeachingStudentInfoBean();
                    lineItemBean.setViewType(TeachTeachingStudentInfoBean.VIEW_TYPE_LINE);
                    beanList.add(lineItemBean);
                }
            }
        }

        // 刷新列表
        adapter.notifyDataSetChanged();
        // Stops the pull-to-refresh indicator once the rows are in place.
        pullListView.onRefreshComplete();
        // New rows always start unselected, so allSelected is recomputed. In multi-select mode it
        // turns false unless the reload produced no student rows; otherwise it is cleared.
        if (multiSelectMode) {
            selectOne();
        } else {
            allSelected = false;
        }
    }

    /** 加载数据 */
    public final void loadData() {
        // 开始加载列表
        doRequest();
    }

    /** 进行请求 */
    public final void doRequest() {
        // The token is read from the session on each call rather than cached.
        final String token = UserSession.getInstance().getToken();
        // The activity is its own callback, so the result arrives in onGetCourseStuDetailData.
        TeachApi.getCourseStuDetail(TeachTeachingStudentInfoActivity.this,
                true,
                token,
                courseId,
                0,
                TeachTeachingStudentInfoActivity.this);
    }

    @Override
    public String getToolbarTitle() {
        return "上课学员";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items get their listeners here. The menu starts in the single-select state, which
        // matches the multiSelectMode of false set in initData.
        getMenuInflater().inflate(R.menu.teach_teaching_stu_menu, menu);

        // 全选
        selectAllItem = menu.findItem(R.id.menu_item_left);
        selectAllItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // 全选或者取消全选
                updateSelectAll();
                return false;
            }
        });

        // 多选
        multiSelectItem = menu.findItem(R.id.menu_item_right);
        multiSelectItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // 多选
                updateMultiSelect();
                return false;
            }
        });

        selectAllItem.setVisible(false);
        multiSelectItem.setTitle("多选");

        return true;
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    /** 执行完成操作 */
    public final void doFinish() {
        // Back always returns RESULT_OK with the starting intent, whether or not any attendance
        // changed.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * 启动提交出勤状态
     */
    public final void startAttendanceSubmit(boolean isSelect, long userId) {


        // Reset on every call, so ids from an earlier submit never carry over.
        selectedIds = "";
        // In batch mode the ids of the selected student rows are joined in list order; for
        // example, selected students 12 and 40 give "12,40". In single mode the string is just
        // userId.
        if (isSelect) {
            for (final TeachTeachingStudentInfoBean bean : beanList) {
                if (bean.getViewType() == TeachTeachingStudentInfoBean.VIEW_TYPE_USER && bean.isSelect()) {
                    // A comma is added only before the second and later ids.
                    if (!TextUtils.isEmpty(selectedIds)) {
                        selectedIds = selectedIds + ",";
                    }
                    selectedIds = selectedIds + bean.getStuDetail().getUser_id();
                }
            }
        } else {
            selectedIds = selectedIds + userId + "";
        }
        // Only batch mode can reach this with an empty string, because single mode always appends
        // at least one digit.
        if (TextUtils.isEmpty(selectedIds)) {
            ToastUtil.show(TeachTeachingStudentInfoActivity.this, "至少选择一个");
            return;
        }

        // The popup is kept in attendanceTask so the submit callback can dismiss it.
        attendanceTask = new AttendanceStatusPopup(TeachTeachingStudentInfoActivity.this, TeachTeachingStudentInfoActivity.this, courseId, userId);
        attendanceTask.showAtAnchor(rootView);
    }

    @Override
    public void onSubmitAttendance(long attendanceStatusId) {
        // Sends the selectedIds stored when the popup opened, together with the chosen status.
        TeachApi.setStudentAttendance(TeachTeachingStudentInfoActivity.this,
                true,
                UserSession.getInstance().getToken(),
                courseId,
                selectedIds,
                attendanceStatusId,
                new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean result) {
                        // The popup is closed whatever the result is.
                        if (attendanceTask != null && attendanceTask.isShowing()) {
                            attendanceTask.dismiss();
                        }
                        // A nonzero code shows the server's message, and a null result shows
                        // nothing. In every case the list is then reloaded, which also clears the
                        // selection.
                        if (result != null && result.getCode() != 0) {
                            ToastUtil.show(TeachTeachingStudentInfoActivity.this, "" + result.getMessage());
                        }

                        // 重新加载数据
                        doRequest();
                    }
                });
    }

}
