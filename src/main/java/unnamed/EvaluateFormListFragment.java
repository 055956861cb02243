/*
 * Shows a paged, pull-to-refresh list of evaluation form notifications and opens the detail of a
 * tapped one. Pulling down resets pageIndex to 1 and then requests; pulling up requests the
 * current pageIndex. Both go through doRequest, with this fragment as the callback.
 * onEvaluateNotify stops the refresh animation and clears items only for a page-1 response. It
 * wraps each message in an item bean and moves pageIndex forward only when the page had data, so
 * pageIndex is the state shared between requests and responses.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachAcademicEvaluationMessageItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormMsgBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFormListFragment extends BaseFragment2 implements EvaluationFormApi.EvaluateNotifyCallback {

    public PullToRefreshListView listView;
    public List<TeachAcademicEvaluationMessageItemBean> items;
    public AcademicEvaluationMessageAdapter adapter;

    /**
     * The next page to request, counted from 1.
     */
    public int pageIndex = 1;
    public int pageSize = 40;


    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {
        pageIndex = 1;
        listView.autoRefresh();
    }

    @Override
    public void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        items = new ArrayList<>();

        adapter = new AcademicEvaluationMessageAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        // BOTH turns on pull-down refresh and pull-up loading.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击位置减一才是数据下标
                if (position > 0) {
                    // For example, a tap at position 3 reads items[2]; a tap at position 0 is not
                    // shifted and also reads items[0].
                    position--;
                }
                TeachAcademicEvaluationMessageItemBean item = items.get(position);
                TeachEvaluateFormMsgBean info = item.info;
                // isHistory is 0 when visit_flag is 0, and 1 for any other value.
                int isHistory = (info.visit_flag == 0) ? 0 : 1;
                // For user type 1, visit_flag 0 opens form_error_url in a web view; other user
                // types always open the detail with the student detail URL.
                if (UserSession.getInstance().getUserType() == 1) {
                    if (info.visit_flag == 0) {
                        SchemeRouter.openBetterWebviewWithToolbar(getContext(), info.form_error_url, ToolbarUtils.getDefaultToolbarType());
                    } else {
                        String title = info.form_info.type_name + "详情";
                        // msg_subtype 0 uses the pending-my-evaluation title and 3 uses the
                        // collaborative-management title; any other value keeps type_name plus the
                        // details suffix.
                        if (info.msg_subtype == 0) {
                            title = "待我评价任务详情";
                        } else if (info.msg_subtype == 3) {
                            title = "协同管理任务详情";
                        }
                        ActivityNavigator2.openEvaluateFormDetail(
                                getActivity(), title, 0, info.form_info.id, false, null, 0, isHistory);
                    }
                } else {
                    String title = info.form_info.type_name + "详情";
                    ActivityNavigator2.openEvaluateFormDetail(
                            getActivity(), title, 0, info.form_info.id, true, info.student_detail_url, 0, isHistory);
                }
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

    public final void doRequest() {
        // The page numbers are sent as strings; for example, page 2 with a page size of 40 is sent
        // as "2" and "40".
        EvaluationFormApi.getEvaluateNotifyList(
                getContext(), true, UserSession.getInstance().getToken(), pageIndex + "", pageSize + "", this);
    }

    @Override
    public void onEvaluateNotify(List<TeachEvaluateFormMsgBean> msgList) {
        // The refresh indicator is stopped first, whatever the response holds.
        listView.onRefreshComplete();
        // A page-1 response answers a pull-down or the first load, so it replaces the list instead
        // of appending.
        if (pageIndex == 1) {
            items.clear();
        }
        if (msgList != null && msgList.size() > 0) {
            for (TeachEvaluateFormMsgBean msg : msgList) {
                TeachAcademicEvaluationMessageItemBean item = new TeachAcademicEvaluationMessageItemBean();
                item.info = msg;
                items.add(item);
            }
            // After page 1 returns rows, pageIndex becomes 2 and the next pull-up asks for page 2.
            // A null or empty page leaves it unchanged, so the same page is asked for again.
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }
}
