package unnamed;

import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment detail: all comments under one blog reply (the intent's "reply_id"), loaded as the reply
 * list loads them (type 2802) and shown one line each; pulling down reloads them.
 */
public class BlogCommentDetailFragment extends BaseFragment2 {
    public PullToRefreshListView pullListView;
    public BlogCommentListAdapter adapter;
    public String replyId;
    public List<BlogCommentBean> comments = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.blog_replay_detail_view_layout;
    }

    @Override
    public void initView(View view) {
        replyId = getActivity().getIntent().getStringExtra("reply_id");
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        adapter = new BlogCommentListAdapter(getContext(), comments);
        adapter.setReplyId(replyId);
        pullListView.setAdapter(adapter);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        pullListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadComments();
            }
        });
    }

    @Override
    public void initData() {
        loadComments();
    }

    public final void loadComments() {
        BlogApi.getCommentList(getActivity(), UserSession.getInstance().getToken(), "2802", replyId, "",
                "0", "1", "0", new BlogApi.BlogCommentListCallback() {
                    @Override
                    public void onResult(List<BlogCommentBean> list) {
                        pullListView.onRefreshComplete();
                        comments.clear();
                        if (list != null) {
                            comments.addAll(list);
                        }
                        adapter.refresh();
                    }
                });
    }
}
