/*
 * Shows one blog reply in a pull-to-refresh list, loaded by its reply id. initView reads the
 * intent extras, builds the backing list and adapter, and wires both pull gestures to
 * requestReplies; initData reads the extras again and sends the first request. Each response
 * arrives in onReplyItem, which replaces the list contents with at most one bean and refreshes the
 * adapter. onReplyItem uses pullListView, replies and adapter, so it depends on initView having
 * created them. Comment and delete callbacks are accepted but do nothing here.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogReplyItemBean;

import java.util.ArrayList;
import java.util.List;

public class BlogReplyFragment extends BaseFragment2 implements BlogApi.BlogReplyItemCallback, ReplyActionListener {
    public PullToRefreshListView pullListView;
    public BlogReplyAdapter adapter;
    public boolean isCreator = false;
    public String replyId;
    public List<BlogReplyItemBean> replies;

    @Override
    public boolean canComment() {
        return false;
    }

    @Override
    public void onEvaluate(String text) {
    }

    @Override
    public void onAgreeClicked() {
        // The reload is asynchronous, so the notify right after it redraws the current data; the
        // reloaded reply only shows once onReplyItem runs.
        requestReplies();
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.blog_replay_detail_view_layout;
    }

    @Override
    public void initData() {
        initParam();
        requestReplies();
    }

    /**
     * is_creator falls back to false when the extra is absent, and replyId is null when reply_id
     * is missing.
     */
    public final void initParam() {
        this.replyId = this.getActivity().getIntent().getStringExtra("reply_id");
        this.isCreator = this.getActivity().getIntent().getBooleanExtra("is_creator", false);
    }

    @Override
    public void initView(View view) {
        // isCreator has to be read before the adapter is built, because it is passed to the
        // adapter constructor below.
        this.initParam();
        this.replies = new ArrayList<>();
        this.pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // The adapter holds the same list instance that onReplyItem clears and refills, so
        // notifyDataSetChanged is enough to show new data.
        this.adapter = new BlogReplyAdapter(this.getContext(), this.replies, this, this.isCreator);
        this.pullListView.setAdapter(this.adapter);
        // Only pull-down is enabled, so onPullUpToRefresh fires only if the mode is changed; both
        // gestures reload the same single reply anyway.
        this.pullListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        this.pullListView.setEmptyView(View.inflate(this.getContext(), R.layout.empty_layout, null));
        this.pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                BlogReplyFragment.this.pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                BlogReplyFragment.this.pullUp();
            }
        });
    }

    public final void pullDown() {
        this.requestReplies();
    }

    public final void pullUp() {
        this.requestReplies();
    }

    public final void requestReplies() {
        BlogApi.loadReplyItem(this.getActivity(), UserSession.getInstance().getToken(), this.replyId, this);
    }

    /**
     * The refresh animation is ended first, then the list is emptied; a null bean leaves it empty,
     * so the empty view is shown.
     */
    @Override
    public void onReplyItem(BlogReplyItemBean bean) {
        this.pullListView.onRefreshComplete();
        this.replies.clear();
        if (bean != null) {
            this.replies.add(bean);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onComment(String name, UserInfoBean user, int position) {
    }

    @Override
    public void onReplyDeleted(BlogReplyItemBean bean) {
    }
}
