/*
 * Shows reply statistics for one blog in a list. initData reads the blog id from the host
 * activity's intent and the tab id from the fragment arguments, then requests statistics for that
 * tab. The callback builds a new adapter from the result, and because it uses listView, initView
 * has to have run first.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogReplyStatisticsRetBean;

public class BlogReplyStatisticsFragment extends BaseFragment2{

    public int tabId = 0;
    public String blogId = "";
    /**
     * Extra key under which the host activity's intent carries the blog id.
     */
    public static String blogIdArg = "ARG_BLOG_ID";
    public ListView listView;
    public BlogReplyStatisticsAdapter adapter;
    @Override
    public int getLayoutResId() {
        return R.layout.blog_reply_statistics_fragment;
    }

    @Override
    public void initView(View view) {

        listView = view.findViewById(R.id.list_statistics);
    }

    @Override
    public void initData() {

        Intent intent = getActivity().getIntent();
        blogId = intent.getStringExtra(blogIdArg);
        Bundle args = getArguments();
        // Tab 0 loads with isFriend false; every other tab loads with isFriend true.
        tabId = args.getInt("tab_id");
        if(tabId == 0){
            loadStatistics(false);
        }
        else{
            loadStatistics(true);
        }
    }

    public final void loadStatistics(boolean isFriend) {

        // isFriend true sends "0" and false sends "1", so tab 0 requests "1". A null result leaves
        // the current list and adapter unchanged.
        BlogRequests.loadPersonStatistics(getContext(), UserSession.getInstance().getToken(), blogId, isFriend?"0":"1", new BlogRequests.BlogReplyStatisticsCallback(){

            @Override
            public void onResult(BlogReplyStatisticsRetBean ret) {
                if(ret != null){
                    adapter = new BlogReplyStatisticsAdapter(getContext(), ret);
                    listView.setAdapter(adapter);
                }
            }
        });
    }
}
