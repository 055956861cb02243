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
 * "值周内容" tab of a class-week task: the task's name and its description (HTML). The host tab
 * fragment puts the loaded task into the arguments under "data" and then makes the tab visible.
 */
public class ClassContentFragment extends BaseFragment2 {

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
        showTask();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            showTask();
        }
    }

    public final void showTask() {
        if (getArguments() == null || !(getArguments().getSerializable("data") instanceof ClassWeekTaskDetailBean)) {
            return;
        }
        ClassWeekTaskDetailBean task = (ClassWeekTaskDetailBean) getArguments().getSerializable("data");
        items.clear();
        items.add(row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_TITLE, task.name));
        items.add(row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_SPLIT_LINE, null));
        items.add(row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_SUBTITLE, "值周说明"));
        ClassWeekTaskDetailDisplayBean web = row(ClassWeekTaskDetailDisplayBean.VIEW_TYPE_WEB_CONTENT, null);
        web.setWebContent(task.description == null ? "" : task.description);
        items.add(web);
        adapter.notifyDataSetChanged();
    }

    public static ClassWeekTaskDetailDisplayBean row(int viewType, String text) {
        ClassWeekTaskDetailDisplayBean bean = new ClassWeekTaskDetailDisplayBean();
        bean.setViewType(viewType);
        bean.setTitle(text);
        bean.setSubTitle(text);
        bean.setContent(text);
        return bean;
    }
}
