/*
 * Shows evaluation messages in a pull-to-refresh list, ten per page. Pulling down reloads from
 * page 1, pulling up requests the current page, and onMessagesLoaded receives each result. page
 * names the next page to fetch and advances only when a response has items; tapping a row opens
 * that message's form detail.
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

/**
 * 测评消息
 */
public class TeachEvaluateMessageFragment extends BaseFragment2 implements TeachApi.EvaluateMessageListener, EvaluateMessageAdapter.OnItemActionListener {
    public PullToRefreshListView listView;
    public EvaluateMessageAdapter adapter;
    public List<TeachEvaluateMessageBean> messages;
    public int page = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {
        pullDown();
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        messages = new ArrayList<TeachEvaluateMessageBean>();
        adapter = new EvaluateMessageAdapter(getActivity(), messages, this);
        // Mode BOTH enables pulling from both header and footer, which the listener maps to
        // pullDown and pullUp.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            /**
             * Pull on Header
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            /**
             * Pull on Footer
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
    }

    public final void pullDown() {
        page = 1;
        doRequest();
    }

    /**
     * Sends the current page unchanged, because onMessagesLoaded has already moved it past the
     * last page that returned items.
     */
    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        TeachApi.getEvaluateMessages(getActivity(),true, UserSession.getInstance().getToken(),-1,21, page, pageSize, this);
    }

    @Override
    public void onMessagesLoaded(List<TeachEvaluateMessageBean> messages) {

        // On page 1 the old list is cleared before the result is checked, so an empty reload
        // leaves the list empty.
        if(page==1)
        {
            this.messages.clear();
        }

        if(messages==null||messages.size()==0)
        {
            // Only a page-1 reload changed the list here, so only then is the adapter notified; an
            // empty later page leaves page unchanged, and the next pull-up asks for it again.
            if(page==1)
            {
                adapter.notifyDataSetChanged();
            }
            listView.onRefreshComplete();
            return;
        }

        // For example, page 1 with items moves page to 2, so the next pull-up requests page 2.
        page++;

        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes messages, the list passed to the adapter; target_id, child_id and
        // webapp_detail_url go to the detail page.
        TeachEvaluateMessageBean messageBean = messages.get(position);
        ActivityNavigator2.openEvaluateFormDetailPa(getActivity(), true,  messageBean.getMsg_resource().getTarget_id(), messageBean.getMsg_resource().getChild_id(), "", messageBean.getWebapp_detail_url(),false);
    }
}
