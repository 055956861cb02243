package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateSheetItemBean;
import com.prilemex.teach.bean.TeachEvaluateSheetMetaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's "全部评价单" tab: every evaluation sheet (type 0), paged. Like
 * EvaluateSheetListFragment, it tells the task tab screen through setPositionCallback whether
 * its last page had sheets (1) or not (0).
 */
public class AllEvaluateListFragment extends BaseFragment2 implements TeachEvaluateApi.SheetListCallback {
    /**
     * Static, so shared by every instance; set to 0 after an empty or null page.
     */
    public static int hasMore = 1;
    public PullToRefreshListView listView;
    public EvaluateSheetAdapter adapter;
    public List<TeachEvaluateSheetItemBean> items;
    public int pageIndex = 1;
    public int pageSize = 40;
    public long taskType = 0;
    public String filter = "";

    public static void setPositionCallback(TaskTabFragment.PositionCallback positionCallback) {
        if (null != positionCallback) {
            positionCallback.onIndexChanged(hasMore);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View mainView) {
        listView = mainView.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new EvaluateSheetAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The pull list's header takes position 0.
                if (position > 0) {
                    position -= 1;
                }
                ActivityNavigator2.openEvaluationSheetDetail(getActivity(), "评价单详情", items.get(position).info.id, false, null, null, null);
            }
        });
    }

    @Override
    public void initData() {
        pullDown();
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        TeachEvaluateApi.getSheetList(getContext(), true, UserSession.getInstance().getToken(), "" + taskType, filter, "" + pageIndex, "" + pageSize, this);
    }

    @Override
    public void onSheetList(List<TeachEvaluateSheetMetaBean> beans) {
        listView.onRefreshComplete();
        if (pageIndex == 1) {
            items.clear();
        }
        if (null == beans || beans.size() <= 0) {
            hasMore = 0;
        } else {
            hasMore = 1;
            for (TeachEvaluateSheetMetaBean bean : beans) {
                TeachEvaluateSheetItemBean item = new TeachEvaluateSheetItemBean();
                item.info = bean;
                item.tePaListType = 1;
                items.add(item);
            }
            pageIndex += 1;
        }
        adapter.notifyDataSetChanged();
    }
}
