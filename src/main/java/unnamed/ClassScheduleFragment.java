package unnamed;

import android.view.View;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.ClassWeekTaskDetailBean;
import com.prilemex.teach.bean.ClassWeekTaskDetailDisplayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "值周安排" tab of a class-week task: the current week, who is evaluated and how many weeks the
 * task runs. The host tab fragment puts the loaded task into the arguments under "data" and then
 * makes the tab visible.
 */
public class ClassScheduleFragment extends BaseFragment2 {

    public PullToRefreshListView listView;
    public ClassWeekTaskAdapter2 adapter;
    public List<ClassWeekTaskDetailDisplayBean> items = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_class_week_evaluate;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.list_data);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new ClassWeekTaskAdapter2(getContext(), items);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showSchedule();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            showSchedule();
        }
    }

    public final void showSchedule() {
        if (getArguments() == null || !(getArguments().getSerializable("data") instanceof ClassWeekTaskDetailBean)) {
            return;
        }
        ClassWeekTaskDetailBean task = (ClassWeekTaskDetailBean) getArguments().getSerializable("data");
        items.clear();
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_TITLE, task.name));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_SPLIT_LINE, null));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_SUBTITLE, "当前进度"));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_CONTENT, task.now == null ? "" : task.now));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_SPACE, null));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_SUBTITLE, "评价范围"));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_CONTENT, task.all_evaluate == null ? "" : task.all_evaluate));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_SPACE, null));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_SUBTITLE, "值周周期"));
        items.add(ClassContentFragment.row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_CONTENT, "共" + task.week_index + "周"));
        adapter.notifyDataSetChanged();
    }
}
