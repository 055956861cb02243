/*
 * Shows a paged list of class evaluations for the tab whose id comes from the fragment arguments.
 * initData reads that id and sends the first request, and initView sets up a list that refreshes
 * from either end. The response callback uses listView and adapter, so initView must have run
 * before a response arrives. Each response is turned into info rows with separator rows between
 * them in evaluateItems, which the adapter displays. page counts the next page to fetch, and a
 * response for page 1 first clears the list.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetMyClassEvaluateRetBean;
import com.prilemex.teach.bean.TeachClassEvaluateBean;
import com.prilemex.teach.bean.TeachClassEvaluateItemBean;

import java.util.ArrayList;
import java.util.List;

public class WeekEvaluateFragment extends BaseFragment2
{
    public List<TeachClassEvaluateItemBean> evaluateItems;
    public BlogEvaluateAdapter adapter;
    public PullToRefreshListView listView;
    /**
     * Sent with every request and never changed here.
     */
    public int offset;
    public int tabId;
    /**
     * Starts at 1 and goes up by one after each response that carries at least one evaluation.
     */
    public int page;
    public int pageSize;
    
    public WeekEvaluateFragment() {
        evaluateItems = new ArrayList<TeachClassEvaluateItemBean>();
        offset = 0;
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
        // Bundle.getInt returns 0 when "tab_id" is missing. getArguments must not be null.
        tabId = this.getArguments().getInt("tab_id");
        doRequest();
    }
    
    @Override
    public void initView(final View view) {
        listView = (PullToRefreshListView)view.findViewById(R.id.list_data);
        // BOTH enables pulling from the top and from the bottom.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new BlogEvaluateAdapter(getContext(), evaluateItems);
        listView.setEmptyView(View.inflate(this.getContext(), R.layout.empty_layout, null));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
                WeekEvaluateFragment.this.pullDown();
            }
            
            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
                WeekEvaluateFragment.this.pullUp();
            }
        });
    }
    
    // Starts again from the first page
    public final void pullUp() {
        page = 1;
        doRequest();
    }
    
    /**
     * Keeps the current page, so this requests the page after the last one loaded.
     */
    public final void pullDown() {
        doRequest();
    }
    
    public final void doRequest() {
        TeachApi.getMyClassEvaluate(this.getContext(), true, UserSession.getInstance().getToken(), page, pageSize, tabId, offset, "", "", "", "", "", "", "", new TeachApi.ClassEvaluateCallback() {
            @Override
            public void onResult(final GetMyClassEvaluateRetBean getMyClassEvaluateRetBean) {
                // The refresh indicator is stopped first, whatever the result.
                listView.onRefreshComplete();
                if (page == 1) {
                    // Clearing happens before the null check, so a null response for page 1 leaves
                    // the list empty.
                    evaluateItems.clear();
                }
                if (getMyClassEvaluateRetBean != null) {
                    final List<TeachClassEvaluateBean> data = getMyClassEvaluateRetBean.getData();
                    if (data != null && data.size() > 0) {
                        for (final TeachClassEvaluateBean teachClassEvaluateBean : data) {
                            // A view type 1 item separates consecutive evaluations
                            if (evaluateItems.size() > 0) {
                                final TeachClassEvaluateItemBean teachClassEvaluateItemBean = new TeachClassEvaluateItemBean();
                                teachClassEvaluateItemBean.setViewType(TeachClassEvaluateItemBean.VIEW_TYPE_LINE);
                                evaluateItems.add(teachClassEvaluateItemBean);
                            }
                            final TeachClassEvaluateItemBean teachClassEvaluateItemBean2 = new TeachClassEvaluateItemBean();
                            teachClassEvaluateItemBean2.setViewType(TeachClassEvaluateItemBean.VIEW_TYPE_INFO);
                            teachClassEvaluateItemBean2.setData(teachClassEvaluateBean);
                            evaluateItems.add(teachClassEvaluateItemBean2);
                        }
                        // The page advances once per non-empty response, not once per item. An
                        // empty response keeps the same page for the next request.
                        ++page;
                    }
                }
                // Runs on every response, including empty or null ones, so a clear for page 1 is
                // always shown.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
