package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassWeekClassStatisticsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "班级记录" tab of class-week evaluation: the statistics of the teacher's own classes (class type
 * 1), page by page; a tap opens the class's evaluation records and honours.
 */
public class ClassRecordFragment extends BaseFragment2 {

    public static final String CLASS_TYPE_MINE = "1";

    public PullToRefreshListView listView;
    public StatisticsAdapter adapter;
    public List<TeachClassWeekClassStatisticsBean> items = new ArrayList<>();
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new StatisticsAdapter(getContext(), items);
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull list puts its header at position 0.
                int index = position > 0 ? position - 1 : position;
                if (index >= items.size() || items.get(index).getClass_info() == null) {
                    return;
                }
                try {
                    long classId = Long.parseLong(items.get(index).getClass_info().getId());
                    ActivityNavigator2.openClassEvaluate(getActivity(), classId);
                } catch (NumberFormatException e) {
                    LogUtil.logError("ClassRecordFragment", "class id", e);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadRecords();
    }

    public final void loadRecords() {
        TeachApi.getClassStatisticsList(getContext(), UserSession.getInstance().getToken(), "0", CLASS_TYPE_MINE,
                "0", "0", "" + pageNum, "" + pageSize, "", "", "0", null, null,
                new TeachApi.ClassStatisticsListCallback() {
                    @Override
                    public void onResult(List<TeachClassWeekClassStatisticsBean> beanList) {
                        listView.onRefreshComplete();
                        if (pageNum == 1) {
                            items.clear();
                        }
                        if (beanList != null && beanList.size() > 0) {
                            items.addAll(beanList);
                            pageNum += 1;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
