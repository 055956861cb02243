/*
 * Shows a paged pull-to-refresh list of evaluation sheets fetched through TeachEvaluateApi.
 * Pulling down resets pageIndex to 1 and requests again; pulling up requests the current
 * pageIndex. onSheetList receives each page, clears the rows only when page 1 was requested, wraps
 * each bean in an item bean and advances pageIndex. The adapter shares the items list, so rows are
 * changed in place and the adapter is then notified. Clicking a row opens the detail screen for
 * that item's sheet id.
 */
package unnamed;

import android.os.Bundle;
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

public class EvaluateSheetListFragment extends BaseFragment2 implements TeachEvaluateApi.SheetListCallback {
    /**
     * Static, so shared by every instance; onSheetList sets it to 0 after an empty or null page
     * and back to 1 after a non-empty one.
     */
    public static int hasMore = 1;
    public PullToRefreshListView listView;
    public EvaluateSheetAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty response, so after
     * an empty page the next pull-up asks for the same page again.
     */
    public int pageIndex = 1;
    public int pageSize = 40;

    public long taskType = 2;
    public String filter = "";
    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    public List<TeachEvaluateSheetItemBean> items;

    /**
     * Passes the shared hasMore flag, 1 or 0, to the callback; a null callback is ignored.
     */
    public static void notifyCount(TaskTabFragment.PositionCallback positionCallback) {
        if(null != positionCallback){
            positionCallback.onIndexChanged(hasMore);
        }
    }


    @Override
    public void initData() {
        initParam();
        pullDown();
    }

    /**
     * Sets taskType to 2, then reads the optional tab name. When the tab name is absent it
     * defaults to the same label the comparison checks.
     */
    public final void initParam() {
        taskType = 2;
        Bundle args = getArguments();
        if (null != args) {
            String tabName = args.getString("tab_name", "我的任务");
            if(tabName.equals("我的任务")){
                taskType = 2;
            }
        }
    }

    @Override
    public void initView(View mainView) {
        listView = mainView.findViewById(R.id.pullListView);

        items = new ArrayList<>();
        adapter = new EvaluateSheetAdapter(getActivity(),items);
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

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions above zero are shifted down by one, so both position 0 and position 1
                // open the first item.
                if(position > 0){
                    position -= 1;
                }

                ActivityNavigator2.openEvaluationSheetDetail(getActivity(),"待我评价任务详情",items.get(position).info.id, false,null, null, null);

            }
        });
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest(){
        // Numeric arguments are sent as strings, and the response comes back through onSheetList
        // on this fragment.
        TeachEvaluateApi.getSheetList(getContext(),true, UserSession.getInstance().getToken(),""+taskType, filter,""+ pageIndex, ""+pageSize,this);
    }

    @Override
    public void onSheetList(List<TeachEvaluateSheetMetaBean> beans) {
        // The refresh indicator is stopped first, whether or not the page has data.
        listView.onRefreshComplete();

        // pageIndex still holds the page that was requested, since it only advances below. Page 1
        // means a pull-down, so the old rows are dropped.
        if(pageIndex == 1){
            items.clear();
        }

        if(null == beans || beans.size() <= 0){
            hasMore = 0;
        }else {
            for (TeachEvaluateSheetMetaBean bean : beans) {
                TeachEvaluateSheetItemBean item = new TeachEvaluateSheetItemBean();
                item.info = bean;
                item.tePaListType= 1;
                items.add(item);
            }
            pageIndex += 1;
            hasMore = 1;
        }
        adapter.notifyDataSetChanged();
    }}
