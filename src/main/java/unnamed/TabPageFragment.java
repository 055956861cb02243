package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.ClassWeekTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the class-week duty tasks: tab_id 0 lists the tasks the user takes part in, 1 the
 * ones the user created; the tab id goes to the server as the list's flag. A tap opens the task.
 */
public class TabPageFragment extends BaseFragment2 {
    public List<ClassWeekTaskBean> tasks;
    public ClassWeekTaskAdapter adapter;
    public PullToRefreshListView listView;
    public int tabId;
    public int page;
    public int pageSize;

    public TabPageFragment() {
        tasks = new ArrayList<ClassWeekTaskBean>();
        tabId = 0;
        page = 1;
        pageSize = 10;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_class_week_evaluate;
    }

    @Override
    public void initData() {
        tabId = getArguments().getInt("tab_id");
        doRequest();
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.list_data);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ClassWeekTaskAdapter(getContext(), tasks);
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page = 1;
                doRequest();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // List positions run one ahead of tasks because of the leading row.
                int index = position > 0 ? position - 1 : position;
                if (index < tasks.size()) {
                    ActivityNavigator2.openClassWeekTaskDetail(getContext(), String.valueOf(tasks.get(index).getId()));
                }
            }
        });
    }

    public final void doRequest() {
        TeachApi.weekEvaluateTask(getContext(), UserSession.getInstance().getToken(), tabId, page, pageSize, new TeachApi.TaskListCallback() {
            @Override
            public void onTasks(List<ClassWeekTaskBean> data) {
                listView.onRefreshComplete();
                if (page == 1) {
                    tasks.clear();
                }
                if (data != null && data.size() > 0) {
                    tasks.addAll(data);
                    ++page;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
