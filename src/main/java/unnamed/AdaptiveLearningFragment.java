/*
 * Shows a paged, pull-to-refresh list of adaptive-learning tasks for the structure id passed in
 * the host activity's intent, under a header with the signed-in user's nickname and avatar.
 * initView keeps the root view, then initData reads the params, builds the header and the list,
 * and sends the first page request. Pulling down reloads page 1 and pulling up asks for the next
 * page. Each request goes through loadList, whose callback clears the shared items list only when
 * the field pageIndex is 1 and otherwise appends. Tapping a row opens the detail screen with the
 * task id and the same params.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.AdaptiveLearningDetaiActivity;
import com.prilemex.teach.bean.AdaptiveListBean;
import com.prilemex.teach.bean.AdaptiveListRetBean;
import com.prilemex.teach.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class AdaptiveLearningFragment extends BaseFragment2 {
    public View rootView;
    public View headerView;

    public CircularImageView headView;
    public TextView nameView;
    public DisplayImageOptions displayOptions;

    public PullToRefreshListView listView;
    public AdaptiveListAdapter adapter;

    public List<AdaptiveListBean> items;

    public String structureId = "";
    public SchemeParamsBean paramsBean;

    /**
     * Rows asked for per request, sent as a string; with 10, the third pull-up after the first
     * load asks for page 4 of 10 rows.
     */
    public int pageSize = 10;
    /**
     * 1-based page of the last request; the success callback reads this field, not the loadList
     * argument, to choose between replacing and appending.
     */
    public int pageIndex = 1;

    public AdaptiveLearningFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_adaptive_learning;
    }

    @Override
    public void initView(View view) {
        rootView = view;
    }

    @Override
    public void initData() {
        // The host activity must put a paramsBean extra, since the structure id read from it
        // scopes every list request.
        paramsBean = (SchemeParamsBean) getActivity().getIntent().getParcelableExtra("paramsBean");
        structureId = paramsBean.getStructure_id();

        // The header must exist before initList, which attaches it to the list view.
        initHeadView();
        initList();
    }

    public final void initHeadView(){
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.adaptive_list_learning_headview, null);
        nameView = (TextView) headerView.findViewById(R.id.adaptive_learning_name);
        headView = (CircularImageView) headerView.findViewById(R.id.adaptive_learning_head);
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);

        nameView.setText(UserSession.instance().getNickName());
        ImageLoader.getInstance().displayImage(UserSession.instance().getLogo(), headView, displayOptions);
    }

    public final void pullDown(){
        // Back to the first page, so the success callback replaces the items instead of appending.
        pageIndex = 1;
        loadList(UserSession.instance().getToken(), UserSession.instance().getUid(), structureId, pageIndex, "" + pageSize);
    }

    public final void pullUp(){
        // Advances before requesting; e.g. from page 2 this asks for page 3 and its rows are
        // appended.
        pageIndex += 1;
        loadList(UserSession.instance().getToken(), UserSession.instance().getUid(), structureId, pageIndex, "" + pageSize);
    }

    public final void loadList(String token, String userId, String structureId,int pageIndex, String pageSize){
        ApiRequest<AdaptiveListRetBean> apiRequest = new ApiRequest<AdaptiveListRetBean>(new ResponseCallback<AdaptiveListRetBean>() {
            @Override
            public void onSuccess(AdaptiveListRetBean adaptiveListRetBean) {
                // The refresh indicator is stopped in all three outcomes so the list can be pulled
                // again.
                listView.onRefreshComplete();
                // Uses the fragment's field, not the shadowing parameter; page 1 means a refresh,
                // so the old rows are dropped.
                if (AdaptiveLearningFragment.this.pageIndex == 1) {
                    items.clear();
                }
                adapter.notifyDataSetChanged();

                items.addAll(adaptiveListRetBean.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String s, AdaptiveListRetBean adaptiveListRetBean) {
                listView.onRefreshComplete();
                try {
                    // Wraps the server message in an exception with code "202" so that
                    // ErrorHandler can present it.
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String s, AdaptiveListRetBean adaptiveListRetBean) {
                listView.onRefreshComplete();
            }
        }, AdaptiveListRetBean.class);
        // Posts to /index.php on the configured base URL without reading a cached response; the
        // page number goes as a string.
        apiRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", ParamBuilder2.getUserKmappingTaskParams(token, userId, structureId, pageIndex + "", pageSize), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void initList(){
        listView = (PullToRefreshListView) rootView.findViewById(R.id.adaptive_learning_listview);

        // The adapter keeps this same list instance, so the callbacks must change it in place
        // rather than replace it.
        items = new ArrayList<>();

        adapter = new AdaptiveListAdapter(getActivity(), items);

        listView.setAdapter(adapter);

        // BOTH enables pull-down refresh and pull-up paging, which the listener below routes to
        // pullDown and pullUp.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = LayoutInflater.from(getActivity()).inflate(com.prilemex.office.R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        // First page request; structureId was already set by initData when this runs.
        loadList(UserSession.instance().getToken(), UserSession.instance().getUid(), structureId, pageIndex , "" + pageSize);

        listView.getRefreshableView().addHeaderView(headerView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two positions are treated as header rows, so item i sits at position i
                // + 2; e.g. a tap on position 2 opens items[0].
                if (position < 2) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AdaptiveLearningDetaiActivity.class);
                intent.putExtra("task_id", items.get(position - 2).getId());
                intent.putExtra("paramsBean", paramsBean);
                startActivity(intent);
            }
        });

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
    }
}
