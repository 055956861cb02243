/*
 * Shows one task's review screen: a ViewPager of fragments built from intent extras, a tab strip
 * with icons, and an overflow menu for edit, delete and deadline changes. initData needs the views
 * that initView finds. The menu is built by showSettingPopup from editFlag, isActive and helpFlag,
 * and each item starts its own chain: editing opens TaskPublishActivity; deleting goes
 * confirmDelete → requestDelete → deleteTask → doFinish; a deadline change goes showDatePicker →
 * setReviewTime → submitReviewTime, which updates endTime on success. Child activity results go to
 * the fragment on the current page, and clickCallback lets the statistics fragment jump to page 1
 * with a status filter.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.task.bean.TaskListInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.DateUtil;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ListPageCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.SettingPopupHelper;
import unnamed.TaskFragmentListener;
import unnamed.TaskHonorFragment;
import unnamed.TaskRequestParams;
import unnamed.TaskRequests2;
import unnamed.TaskReviewFragment;
import unnamed.TaskReviewPagerAdapter;
import unnamed.TaskStatFragment;
import unnamed.ToolbarUtils;
import unnamed.WheelDatePopup;

public class TaskReviewActivity extends BaseLogActivity implements TaskFragmentListener {

    public ViewPager           viewpager;
    public SlidingTabLayout    sliding_tabs;

    public int                 taskId;
    /**
     * Chooses the menu items in showSettingPopup: 0 gives delete and edit, 1 gives delete and
     * deadline change unless helpFlag is 1, and any other value adds only the header and the
     * optional id-9 edit.
     */
    public int                 isActive;
    /**
     * Deadline in seconds, held as int. Set from the long extra in initData and replaced after a
     * successful submitReviewTime; showDatePicker shows it as the current deadline.
     */
    public int                 endTime;
    /**
     * When 1, the overflow menu is hidden in onCreateOptionsMenu and the popup omits delete and
     * deadline change for active tasks.
     */
    public int                 helpFlag;
    /**
     * When 1, showSettingPopup adds the id-9 edit entry.
     */
    public int                 editFlag;

    public String              statUrl;
    public String              honorUrl;
    /**
     * Stays null until onCreateOptionsMenu runs, so code that may run earlier, such as the
     * task-info callback, checks it for null.
     */
    public MenuItem            menuItem;

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_task_review_layout;
    }

    @Override
    public String getToolbarTitle() {
        return "作业批阅";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // getExtras() must be non-null here. Missing int keys read as 0.
        taskId = getIntent().getExtras().getInt("task_id");
        isActive = getIntent().getExtras().getInt("is_active");
        // end_time arrives as a long and is narrowed to int, so values beyond the int range wrap.
        endTime = (int) getIntent().getExtras().getLong("end_time");
        statUrl = getIntent().getExtras().getString("stat_url");
        honorUrl = getIntent().getExtras().getString("honor_url");
        helpFlag = getIntent().getExtras().getInt("help_flag");
        editFlag = getIntent().getExtras().getInt("edit_flag");

        // The adapter gets this bean. String concatenation turns a missing URL extra into the text
        // "null" rather than a null field.
        TaskListInfoBean bean = new TaskListInfoBean();
        bean.setId("" + taskId);
        bean.setIs_active(isActive);
        bean.setEnd_time("" + endTime);
        bean.setTotal_stat_url("" + statUrl);
        bean.setHonor_list_url("" + honorUrl);

        viewpager.setAdapter(new TaskReviewPagerAdapter(getSupportFragmentManager(), bean, this));
        // Must follow setAdapter, because the tab strip is built from the pager's adapter.
        setTabLayout(viewpager);
        // Fetches task details. The menu is hidden only when the current uid differs from the
        // task's user_id and help_flag is 1. If the menu is not yet inflated, nothing is hidden
        // here, and onCreateOptionsMenu relies on helpFlag instead.
        TaskRequests2.getTaskWork(getContext(), false, UserSession.getInstance().getToken(), taskId, new TaskRequests2.TaskInfoCallback() {
            @Override
            public void onTaskInfo(TaskListInfoBean bean) {
                if (bean != null) {
                    if (!UserSession.getInstance().getUid().equals(bean.getUser_id())) {
                        if (bean.getHelp_flag() == 1) {
                            if (menuItem != null) {
                                // 委托人不可编辑
                                menuItem.setVisible(false);
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        sliding_tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result forwarding targets whichever page is selected at the time the result arrives.
        Fragment fragment = ((TaskReviewPagerAdapter) viewpager.getAdapter()).getItem(viewpager.getCurrentItem());

        // 转发返回结果
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == RESULT_OK && data != null) {
            int need_refresh_honor = data.getIntExtra("need_refresh_honor", 0);

            if (need_refresh_honor == 1) {
                // Page index 2 is cast to TaskHonorFragment, so the adapter's third item must be
                // that type, or the cast throws ClassCastException.
                if (((TaskReviewPagerAdapter) viewpager.getAdapter()).getItem(2) != null) {

                    // 刷新荣誉列表
                    ((TaskHonorFragment) ((TaskReviewPagerAdapter) viewpager.getAdapter()).getItem(2)).reloadWebView4();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_more_menu_view, menu);
        // Kept in a field so that initData's callback can hide it later.
        menuItem = menu.findItem(R.id.task_menu_item_more);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showSettingPopup();
                // Returning false does not consume the click, so normal options-item handling
                // still runs after the popup opens.
                return false;
            }

        });
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            menuItem.setIcon(R.drawable.base_nav_more_dark);
        }

        // 委托人不可编辑
        if (getBundle() != null) {
            // When getBundle() is non-null, its help_flag (default 0) replaces the value read in
            // initData, so an absent key re-enables the menu.
            helpFlag = getBundle().getInt("help_flag", 0);
        }
        if (helpFlag == 1) {
            menuItem.setVisible(false);
        }
        return true;
    }

    /**
     * Posts the new deadline string. On success it re-parses the same string with pattern
     * yyyy-MM-dd HH:mm:ss and divides by 1000, so 1,700,000,000,000 ms becomes endTime
     * 1,700,000,000. A failure shows a "202" error, and an error response opens the
     * not-earlier-than-publish-time dialog.
     */
    public final void submitReviewTime(String token, String taskId, final String time) {

        ApiRequest<AbstractBaseBean> request = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {

            @Override
            public void onSuccess(AbstractBaseBean bean) {
                long seconds = DateUtil.parseDate(time, "yyyy-MM-dd HH:mm:ss") / 1000L;
                endTime = (int) seconds;
            }

            @Override
            public void onFailure(String code, AbstractBaseBean bean) {
                try {
                    throw new ServerFailedException("202", code);

                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskReviewActivity.this, e);
                    return;
                }
            }

            @Override
            public void onError(String code, AbstractBaseBean bean) {
                showTimeError();
            }
        }, AbstractBaseBean.class);

        request.request(TaskReviewActivity.this, ApiConfig.baseUrl, "/index.php", TaskRequestParams.modifyTaskEndTimeParams(token, taskId, time), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Deletes the task without a loading indicator. onError reports a "201" error only when code
     * is non-null and differs from SUCCESS_CODE, so a null code is silently ignored. Success calls
     * doFinish.
     */
    public final void deleteTask(String token, String taskId) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {

            @Override
            public void onError(String code, AbstractBaseBean bean) {
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskReviewActivity.this, e);
                }
            }

            @Override
            public void onFailure(String code, AbstractBaseBean bean) {
                try {
                    throw new ServerFailedException("202", code);

                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskReviewActivity.this, e);
                    return;
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean bean) {
                doFinish();
            }
        }, AbstractBaseBean.class);

        request.setLoadingType(LoadingType.UNSHOW);
        request.request(TaskReviewActivity.this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.delTask(token, taskId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Styles the tabs and then decorates each one. This assumes the strip is child 0 of the
     * SlidingTabLayout and each tab's first child is the TextView.
     */
    public final void setTabLayout(ViewPager pager) {
        sliding_tabs.setCustomTabView(R.layout.task_review_indicator, R.id.tv1);
        sliding_tabs.setSelectedIndicatorColors(getResources().getColor(R.color.text_base_color_999));
        sliding_tabs.setDistributeEvenly(true);
        sliding_tabs.setViewPager(pager);

        LinearLayout tabStrip = (LinearLayout) sliding_tabs.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ViewGroup group = (ViewGroup) tabStrip.getChildAt(i);
            TextView textView = (TextView) group.getChildAt(0);
            // Tab 0 gets task_tongji, tab 1 gets task_pigai, and every later tab gets
            // task_bangdan.
            if (i == 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_tongji, 0, 0, 0);
            } else if (i == 1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_pigai, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_bangdan, 0, 0, 0);
            }
            textView.setCompoundDrawablePadding(dpToPx(this, 15));
        }
    }

    public final void openEditPage() {
        Intent intent = new Intent(TaskReviewActivity.this, TaskPublishActivity.class);
        intent.putExtra("taskId", "" + taskId);
        startActivity(intent);
    }

    public final void showDatePicker() {
        // The date is submitted only when the popup's first argument is true. Parts y, m, d, h and
        // mi become "y-m-d h:mi:00", the string submitReviewTime sends and parses.
        WheelDatePopup.OnDateSelectListener listener = new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean may_send_quit_msg, String date_picker_num1, String date_picker_num2, String date_picker_num3, String date_picker_num4, String date_picker_num5) {
                if (may_send_quit_msg) {
                    String selectedDate = String.format("%s-%s-%s %s:%s:%s", date_picker_num1, date_picker_num2, date_picker_num3, date_picker_num4, date_picker_num5, "00");

                    setReviewTime(selectedDate);
                }
            }
        };
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added before the popup gets its initial month.
        int mMonth = ca.get(Calendar.MONTH) + 1;
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        WheelDatePopup wheelDatePopup = new WheelDatePopup(this, listener, true, "" + mYear, "" + mMonth, "" + mDay, "当前截止时间：" + DateUtil.formatDate(this, (long) endTime * 1l, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        wheelDatePopup.showAtBottom(findViewById(R.id.parentView));
    }

    public final void showSettingPopup() {
        SettingPopupHelper settingPopup = new SettingPopupHelper(this, new ListPageCallback() {
            @Override
            public void refushData(SettingListBean bean, int size) {
                // Ids 1 and 9 both open TaskPublishActivity with the task id as a string. Id -1,
                // the header, does nothing.
                if (bean.getId() == 1) {
                    // 编辑
                    openEditPage();
                } else if (bean.getId() == 2) {
                    // 删除
                    confirmDelete();
                } else if (bean.getId() == 3) {
                    // 更改截止提交时间
                    onChangeDeadline();
                } else if (bean.getId() == 9) {
                    // 编辑
                    Intent intent = new Intent(getActivity(), TaskPublishActivity.class);
                    intent.putExtra("taskId", String.valueOf(taskId));
                    getActivity().startActivity(intent);
                }
            }
        });

        // The header always comes first. Example: editFlag 1, isActive 1 and helpFlag 0 give
        // header, edit(9), delete(2) and change deadline(3).
        List<SettingListBean> menuList = new ArrayList<>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("设置操作");
        bean.setId(-1);
        menuList.add(bean);

        if (editFlag == 1) {
            bean = new SettingListBean();
            bean.setValue("编辑");
            bean.setId(9);
            menuList.add(bean);
        }

        if (isActive == 0) {
            bean = new SettingListBean();
            bean.setValue("删除");
            bean.setId(2);
            menuList.add(bean);

            bean = new SettingListBean();
            bean.setValue("编辑");
            bean.setId(1);
            menuList.add(bean);

        } else if (isActive == 1) {
            if (helpFlag == 0) {
                bean = new SettingListBean();
                bean.setValue("删除");
                bean.setId(2);
                menuList.add(bean);

                bean = new SettingListBean();
                bean.setValue("更改提交截止时间");
                bean.setId(3);
                menuList.add(bean);
            }
        }

        settingPopup.showPopup(findViewById(R.id.parentView), menuList, 0);
    }

    /**
     * Adds the session token and the string form of taskId to the picked time.
     */
    public final void setReviewTime(String reivewTime) {
        submitReviewTime(UserSession.getInstance().getToken(), "" + taskId, reivewTime);
    }

    /**
     * The second button reopens the date picker through onChangeDeadline. The first button only
     * closes the dialog.
     */
    public final void showTimeError() {
        DialogUtil.showImageDialog(this, R.drawable.attach_alert, "设置时间不得早于发布时间", "取消设置", "重新设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                onChangeDeadline();
            }
        });
    }

    /**
     * Only the confirm button reaches requestDelete, and it closes the dialog first.
     */
    public final void confirmDelete() {
        DialogUtil.showImageDialog(this, R.drawable.attach_alert, "确认删除该作业？操作无法恢复", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                requestDelete();
            }
        });
    }

    public final void requestDelete() {
        String token = UserSession.getInstance().getToken();
        deleteTask(token, "" + taskId);
    }

    public final void onChangeDeadline() {
        showDatePicker();
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, so 23 px.
     */
    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public final void doFinish() {
        // RESULT_OK lets the launching screen know the task was deleted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void clickCallback(Fragment currentFragment, String needDisplayIndex, String action) {// TaskFragmentListener回调
        // Only clicks from TaskStatFragment are handled. Any non-empty index switches to page 1,
        // and the values "1", "2", "0" and "-1" also set that status on the TaskReviewFragment
        // there; other strings only switch the page.
        if (currentFragment.getClass().equals(TaskStatFragment.class)) {
            if (!TextUtils.isEmpty(needDisplayIndex)) {
                viewpager.setCurrentItem(1);

                if (needDisplayIndex.equals("1")) {
                    ((TaskReviewFragment) ((TaskReviewPagerAdapter) viewpager.getAdapter()).getItem(1)).setStatus(1);
                } else if (needDisplayIndex.equals("2")) {
                    ((TaskReviewFragment) ((TaskReviewPagerAdapter) viewpager.getAdapter()).getItem(1)).setStatus(2);

                } else if (needDisplayIndex.equals("0")) {
                    ((TaskReviewFragment) ((TaskReviewPagerAdapter) viewpager.getAdapter()).getItem(1)).setStatus(0);

                } else if (needDisplayIndex.equals("-1")) {
                    ((TaskReviewFragment) ((TaskReviewPagerAdapter) viewpager.getAdapter()).getItem(1)).setStatus(-1);

                }
            }
        }
    }
}
