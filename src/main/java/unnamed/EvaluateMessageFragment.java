/*
 * Shows evaluation messages in a pull-to-refresh list, ten per page. Pulling down reloads from
 * page 1, and pulling up requests the current pageNo. The onMessagesLoaded callback from TeachApi
 * fills the items list that the adapter shares. Tapping a row opens that message's detail URL in a
 * web view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateMessageBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateMessageFragment extends BaseFragment2 implements TeachApi.EvaluateMessageListener, EvaluateMessageAdapter.OnItemActionListener {
    public PullToRefreshListView listView;
    public EvaluateMessageAdapter adapter;

    /**
     * Page to request next. pullDown resets it to 1, and it advances only after a non-empty
     * response, so after two loaded pages it is 3.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    public List<TeachEvaluateMessageBean> items;

    @Override
    public void initData() {
        pullDown();
    }

    @Override
    public void initView(View rootView) {
        listView = (PullToRefreshListView)rootView.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new EvaluateMessageAdapter(getActivity(), items, this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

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
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View emptyView = inflater.inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
    }

    public final void pullDown(){
        pageNo = 1;
        doRequest();
    }

    public final void pullUp(){
        doRequest();
    }

    /**
     * Both pull directions go through here; only pageNo differs between them.
     */
    public final void doRequest() {
        TeachApi.getEvaluateMessages(getActivity(), true, UserSession.getInstance().getToken(), -1, 22, pageNo, pageSize, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void onMessagesLoaded(List<TeachEvaluateMessageBean> messages) {
        // A first-page response replaces the list. On later pages an empty response leaves items
        // and pageNo unchanged, so the next pull-up asks for the same page again. The refresh
        // indicator is stopped on every path.
        if (pageNo == 1) {
            items.clear();
        }
        if(messages==null || messages.size()==0){
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            }
            listView.onRefreshComplete();
            return;
        }
        pageNo ++;
        items.addAll(messages);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        // position comes from the adapter and is used unchanged as an index into items.
        TeachEvaluateMessageBean message = items.get(position);
        SchemeRouter.openBetterWebviewWithToolbarFlag(getActivity(), message.getWebapp_detail_url(), false);
    }
}
