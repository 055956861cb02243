/*
 * Shows a pull-to-refresh list of posts for the organisation type and id read from the fragment
 * arguments, and opens a detail screen when a row is tapped. Pulling down reloads the newest ten
 * posts, and pulling up asks for ten more after the id of the last loaded post. loadDynamics sends
 * the request, and its callback hands the response to updateList. updateList replaces or extends
 * the one list the adapter was built on. On resume, a true static needRefresh flag triggers a
 * reload, and on pause any voice playback is stopped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.stucircle.DynamicDetailActivity;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.StucircleTrenBean;
import com.prilemex.openim.huanxin.bean.StucircleTrenInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势界面
 */
public class StucircleTrendFragment extends BaseFragment2 {
    public static final String TAG = LogUtil.buildTag(StucircleTrendFragment.class);
    public View rootView = null;
    public PullToRefreshListView listView = null;
    public StuCircleTrendAdapter adapter = null;

    /**
     * This is the same list instance the adapter was given, so it must be changed in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    public List <StucircleTrenInfoBean> dynamics = null;  //动态列表数据
    public int pageIndex = 0; // 第几页
    /**
     * Copied into loadDynamics as a final argument, so each callback uses the value from when its
     * request was sent, not the current field.
     */
    public boolean loadingMore = false;  //标识是否加载更多


    public String orgType;
    public String orgId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_stucircle_trend;
    }

    @Override
    public void initData() {
        Bundle data = getArguments();
        // Without arguments, orgType and orgId stay null and are sent as null in every request.
        if (data != null) {
            if (data.containsKey("orgType")) {
                orgType = data.getString("orgType");
            }
            if (data.containsKey("orgId")) {
                orgId = data.getString("orgId");
            }
        }
    }


    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_stucircle_trend_pullListView);
        dynamics = new ArrayList<>();
        adapter = new StuCircleTrendAdapter(getActivity(), dynamics);

        // BOTH turns on the pull-down and the pull-up callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        // 下拉刷新,上拉加载更多
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pullUp();
            }
        });
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> adapterView, View view, int i, long l) {
                int position = i;
                // 去掉列表头部占用的位置
                if (i > 0) {
                    position -= 1;
                }
                StucircleTrenInfoBean dynamic = dynamics.get(position);
                openDetail(DynamicDetailActivity.class, dynamic);
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        // Fills the list as soon as the view is built.
        pullDown();
    }


    /**
     * 当前Fragment被切换
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback so it doesn't go on after the user leaves this screen.
        if (VoicePlayer.playing) {
            VoicePlayer.currentPlayer.stop();
        }
    }

    public static boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before reloading, so one raised flag gives exactly one refresh.
            needRefresh = false;
            refresh();
        }
    }

    public void refresh() {
        pullDown();
    }

    /**
     * 下拉刷新
     */
    public final void pullDown() {
        pageIndex = 0;
        loadingMore = false;
        // The id argument here is the largest int, while pullUp passes the last post's id, so
        // paging is driven by id and not by page number, which is always "0".
        loadDynamics(UserSession.getInstance().getToken(), Integer.MAX_VALUE + "", "10", "0", null, null, null, orgType, orgId, loadingMore);
    }

    /**
     * 上拉刷新,加载更多
     */
    public final void pullUp() {
        pageIndex = 0;
        String trendId = "0";
        // With nothing loaded yet, the id "0" is sent.
        if (dynamics != null && !dynamics.isEmpty()) {
            trendId = dynamics.get(dynamics.size() - 1).getId();
        }
        loadingMore = true;
        loadDynamics(UserSession.getInstance().getToken(), trendId, "10", "0", null, null, null, orgType, orgId, loadingMore);
    }


    public final void loadDynamics(String token, String id, String count, String page, String level1_id, String level2_id, String level3_id, String orgType, String orgId, final boolean loadingMore) {
        ApiRequest <StucircleTrenBean> request = new ApiRequest <StucircleTrenBean>(new JsonCallback <StucircleTrenBean>() {

            @Override
            public void onSuccess(StucircleTrenBean response) {
                // The list is only updated and the refresh spinner only stopped when the response
                // carries a post list.
                if (response.getDynamics() != null) {
                    updateList(response, loadingMore);
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onError(String responseContent, StucircleTrenBean errorContent) {
                try {
                    listView.onRefreshComplete();
                    // Raises an error only when the response text is present and differs from the
                    // success code. Error code "201" marks this path and "202" marks a transport
                    // failure, and both go to ErrorHandler.
                    if (responseContent != null && !responseContent.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", responseContent);
                    }
                } catch (Exception ex) {
                    ErrorHandler.handleException(getActivity(), ex);
                }
            }

            @Override
            public void onFailure(String content, StucircleTrenBean response) {
                try {
                    listView.onRefreshComplete();
                    throw new ServerFailedException("202", content);
                } catch (ServerFailedException ex) {
                    ErrorHandler.handleException(getActivity(), ex);
                }
            }
        }, StucircleTrenBean.class);

        request.setLoadingType(LoadingType.UNSHOW);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParams2.getDynamicList2(token, id, count, page, level1_id, level2_id, level3_id, orgType, orgId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public final void openDetail(Class <? extends Activity> activity, StucircleTrenInfoBean dynamic) {
        Intent intent = new Intent(getActivity(), activity);
        // putExtra takes only Serializable or Parcelable values, so the bean type must implement
        // one of them.
        intent.putExtra("dynamic_info", dynamic);
        startActivity(intent);
    }

    public final void updateList(StucircleTrenBean response, boolean loadingMore) {
        // For example, with 10 posts loaded, a pull-up that returns 10 gives 20 rows, while a
        // pull-down clears the list and leaves only the 10 returned.
        if (loadingMore) {
            this.dynamics.addAll(response.getDynamics());
        } else {
            this.dynamics.clear();
            dynamics.addAll(response.getDynamics());
        }
        // The adapter reads the shared list, so it only has to be told that its data changed.
        this.adapter.notifyDataSetChanged();
    }

}
