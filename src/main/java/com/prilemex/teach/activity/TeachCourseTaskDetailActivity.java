/*
 * Shows one course task's details in a single fragment and adds a toolbar "more" popup of actions
 * on that task. initData reads the course and task ids from the launching intent, falling back to
 * 0, and builds the popup's item list. onCreateOptionsMenu wires the toolbar icon to show that
 * popup. The popup listener acts on each item's id: 4 asks for confirmation and then sends a
 * delete request with both ids, and 7 opens the task-create screen with the course id. The toolbar
 * title is the intent's "title" extra when it is non-empty, otherwise a fixed default.
 */
package com.prilemex.teach.activity;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.CourseTaskDetailFragment;
import unnamed.DialogUtil;
import unnamed.SchoolApi;
import unnamed.ActivityNavigator2;
import unnamed.TeachCourseApi;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;

public class TeachCourseTaskDetailActivity extends BaseFragmentActivity {

    /**
     * Both popu and items are set in initMoreItems, which initData calls, and the menu click
     * listener reads them. They are null until initData has run.
     */
    public SettingListPopu popu;
    public List<SettingListBean> items;
    /**
     * Both ids stay 0 when the intent has no extras or lacks the key. They are sent as decimal
     * strings in the delete request, and courseId also goes to the clone screen.
     */
    public long courseId;
    public long taskId;

    @Override
    public String getToolbarTitle() {
        String title = "";
        BaseBundle bundle = getIntent().getExtras();
        // A missing key and the "" default both leave title empty, so either case falls through to
        // the default title.
        if (bundle != null && bundle.containsKey("title")) {
            title = bundle.getString("title", "");
        }
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "活动详情";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        initMoreItems();
        // Resetting first means an intent without extras leaves both ids at 0 instead of keeping
        // values from an earlier call.
        courseId = 0;
        taskId = 0;
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getLong("teach_course_id", 0);
            taskId = extras.getLong("task_id", 0);
        }
    }

    public final void initMoreItems() {
        // The list is rebuilt on each call. Its first entry has id -1, which no branch of the
        // listener handles, so picking it does nothing.
        items = new ArrayList<>();

        SettingListBean bean1 = new SettingListBean();
        bean1.setValue("更多操作");
        bean1.setId(-1);
        items.add(bean1);

        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("导出Word（暂无）");
        bean2.setId(2);
        items.add(bean2);

        SettingListBean bean3 = new SettingListBean();
        bean3.setValue("导出PDF（暂无）");
        bean3.setId(3);
        items.add(bean3);

        SettingListBean bean4 = new SettingListBean();
        bean4.setValue("删除");
        bean4.setId(4);
        items.add(bean4);

        SettingListBean bean7 = new SettingListBean();
        bean7.setValue("克隆");
        bean7.setId(7);
        items.add(bean7);

        popu = new SettingListPopu(this, new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean settingListBean, int index) {
                // The listener branches on the item's id, not on its position in the list, so
                // reordering entries does not change what each one does.
                if (settingListBean.getId() == 2 || settingListBean.getId() == 3) {
                    // Word/PDF export is not available yet
                } else if (settingListBean.getId() == 4) {
                    // The cancel button only closes the dialog. The confirm button closes it first
                    // and then sends the delete request.
                    DialogUtil.showWarningDialog(TeachCourseTaskDetailActivity.this, "是否确定删除？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissWarningDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissWarningDialog();
                            // Concatenating with "" turns the ids into text, so taskId 42 is sent
                            // as "42". The callback only reports problems: a non-zero code shows
                            // the server's message, a null bean shows a generic retry toast, and
                            // code 0 has no visible effect here.
                            TeachCourseApi.deleteCatalog(TeachCourseTaskDetailActivity.this, true, UserSession.getInstance().getToken(), taskId + "", courseId + "", new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean bean) {
                                    if (bean != null) {
                                        if (bean.getCode() != 0) {
                                            ToastUtil.showToast(TeachCourseTaskDetailActivity.this, bean.getMessage());
                                        }
                                    } else {
                                        ToastUtil.showToast(TeachCourseTaskDetailActivity.this, "请求异常，请稍后重试");
                                    }
                                }
                            });
                        }
                    });
                } else if (settingListBean.getId() == 5) {
                    // Opens the create screen with every numeric argument 0 and empty strings. The
                    // clone branch below differs only in passing courseId as the third argument.
                    ActivityNavigator2.openCourseTaskCreate(TeachCourseTaskDetailActivity.this,0,0,0,"","",0);
                } else if (settingListBean.getId() == 7) {
                    //克隆课程
                    ActivityNavigator2.openCourseTaskCreate(TeachCourseTaskDetailActivity.this,0,0,courseId,"","",0);
                }
            }
        });
    }

    @Override
    public List<Class> initFragment() {
        List<Class> res = new ArrayList<>();
        res.add(CourseTaskDetailFragment.class);
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_more_menu, menu);
        MenuItem itemSelectType = menu.findItem(R.id.menu_item_more);
        // On a toolbar that is not dark, the inflated icon is replaced with the dark-styled
        // drawable.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            Drawable drawable = getResources().getDrawable(R.drawable.base_nav_more_dark);
            itemSelectType.setIcon(drawable);
        }
        itemSelectType.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Shows the popup anchored to the base class's parentView, with the full item
                // list. Returning false leaves the click unconsumed, so normal options-item
                // handling still runs.
                popu.showPopu(parentView, items, 0);
                return false;
            }
        });
        return true;
    }

    @Override
    public void dealloc() {

    }
}
