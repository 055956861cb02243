/*
 * Shows a pull-to-refresh list of blog entries for one tab, loads them page by page and opens a
 * detail screen on tap. initData maps the tab_id argument to a category, status filter and sort
 * order, then calls doRequest. Pull-down, onRefresh and a new search keyword reset page to 1
 * before requesting, while pull-up requests the current page. Both request callbacks go through
 * onBlogsLoaded, which clears the shared blogs list on page 1, appends the results and advances
 * page, so the adapter built in initView shows that list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.activity.BlogDetailViewActivity;
import com.prilemex.bloglibrary.bean.BlogListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 博客列表
 */

public class BlogListFragment extends BaseFragment2 implements RefreshListener, StringResultListener {
    public boolean isAdmin;
    public int category;
    public String status;
    public String sort;
    public PullToRefreshListView listView;
    /**
     * Backing list shared with the adapter, so it is cleared and filled in place rather than
     * replaced.
     */
    public List<BlogListItemBean> blogs = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is advanced only by onBlogsLoaded after a non-null
     * result.
     */
    public int page = 1;
    public int pageSize = 10;
    public BlogListAdapter adapter;
    public String keyword = "";
    public int tabId = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_blog_list;
    }

    @Override
    public void initData() {
        tabId = getArguments().getInt("tab_id");
        // Tabs 0 and 1 both list status "0" and differ only in sort; tab 4 sets only category, and
        // doRequest sends it to the replies request, which uses neither status nor sort.
        if (tabId == 0) {
            category = BlogDetailFragment.VIEW_TYPE_DEFAULT;
            status = "0";
            sort = "1";
        } else if (tabId == 1) {
            category = BlogDetailFragment.VIEW_TYPE_DEFAULT;
            status = "0";
            sort = "2";
        } else if (tabId == 2) {
            category = BlogDetailFragment.VIEW_TYPE_STATUS_ONE;
            status = "1";
            sort = "";
        } else if (tabId == 3) {
            category = BlogDetailFragment.VIEW_TYPE_STATUS_TWO;
            status = "2";
            sort = "";
        } else if (tabId == 4) {
            category = BlogDetailFragment.VIEW_TYPE_REPLY;
        }
        doRequest();
    }

    @Override
    public void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_blog);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new BlogListAdapter(getContext(), blogs);
        listView.setAdapter(adapter);
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                openBlogDetail((BlogListItemBean) adapterView.getItemAtPosition(pos));
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });
    }

    public final void pullDown() {
        page = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void openBlogDetail(BlogListItemBean bean) {
        Intent intent = new Intent(getContext(), BlogDetailViewActivity.class);
        intent.putExtra(BlogDetailFragment.EXTRA_VIEW_TYPE, category);
        intent.putExtra(BlogDetailFragment.EXTRA_BLOG_ID, bean.getId());
        // The creator check compares the item's user id, turned into a string, with the session
        // uid; this flag or the is_admin argument makes EXTRA_RELATED_ME 1.
        boolean currUser = ("" + bean.getUser_id()).equals(UserSession.getInstance().getUid());
        intent.putExtra("ARG_BLOG_IS_CREATOR", currUser);
        isAdmin = getArguments().getBoolean("is_admin");
        boolean hasCommReport = isAdmin || currUser;
        intent.putExtra(BlogDetailFragment.EXTRA_RELATED_ME, hasCommReport ? 1 : 0);
        intent.putExtra("is_admin", isAdmin);
        startActivity(intent);
    }

    public final void doRequest() {
        // Tab 4 loads the user's replies; every other tab loads the blog list with its status and
        // sort, and both requests carry the current keyword, page and pageSize as strings.
        if (tabId == 4) {
            BlogRequests.loadMyReplies(getContext(), UserSession.getInstance().getToken(), "", "", "", keyword, "" + pageSize, "" + page, "0", new BlogRequests.BlogMyReplyCallback() {
                @Override
                public void onResult(List<BlogListItemBean> replyBeans) {
                    onBlogsLoaded(replyBeans);
                }
            });
        } else {
            BlogRequests.loadBlogList(getContext(), UserSession.getInstance().getToken(), "", "0", "" + page, "" + pageSize, keyword, status, sort, new BlogRequests.BlogListCallback() {
                @Override
                public void onResult(List<BlogListItemBean> blogBeans) {
                    onBlogsLoaded(blogBeans);
                }
            });
        }
    }

    /**
     * Example: a first load with page 1 clears the list, adds 10 items and sets page to 2; a
     * pull-up then requests page 2 and appends. A null result leaves page unchanged, so the same
     * page is requested next time, but on page 1 the list is still cleared.
     */
    public final void onBlogsLoaded(List<BlogListItemBean> blogs) {
        // Ends the refresh indicator first, so it stops even when the result is null.
        listView.onRefreshComplete();
        if (page == 1) {
            this.blogs.clear();
        }
        if (blogs != null) {
            page++;
            this.blogs.addAll(blogs);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pullDown();
    }

    @Override
    public void onResult(String data) {
        // An unchanged keyword does nothing; a new one restarts from page 1 so the result replaces
        // the list instead of being appended.
        if (data.equals(keyword)) {
            return;
        }
        this.keyword = data;
        this.page = 1;
        doRequest();
    }
}
