package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachEvaluateFormMainActivity;
import com.prilemex.teach.bean.GetEvaluateFormListRetBean;
import com.prilemex.teach.bean.TeachEvaluateFormItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "待我评价" tab of a parent: the evaluation forms still waiting for the parent
 * (waitMeEvaluateFormList), page by page. A tap opens the form for the chosen child; picking
 * another child reloads the list.
 */
public class PendingEvaluateFragment extends BaseFragment2 implements TeachEvaluateFormMainActivity.ChildIdListener {

    /** Forms are asked for as a parent. */
    public static final String USER_TYPE_PARENT = "3";

    public PullToRefreshListView listView;
    public TeachEvaluateFormAdapter adapter;
    public List<TeachEvaluateFormItemBean> items = new ArrayList<>();
    public int page = 1;
    public int pageSize = 10;
    public long childUid = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_evaluate_form_sub_layout;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            childUid = getArguments().getLong("child_uid", 0);
        }
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        adapter = new TeachEvaluateFormAdapter(getActivity(), items);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                int index = position > 0 ? position - 1 : position;
                if (index >= items.size() || items.get(index).getViewType() != TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_ST) {
                    return;
                }
                TeachEvaluateFormMetaBean form = items.get(index).getData();
                ActivityNavigator2.openEvaluateFormDetailPa(getActivity(), true, form.getId(), childUid, null,
                        form.getWebapp_student_detail_url(), false);
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        doRequest();
    }

    @Override
    public void onChildId(int childId) {
        childUid = childId;
        page = 1;
        doRequest();
    }

    public final void doRequest() {
        new ApiRequest<>(new ResponseCallback<GetEvaluateFormListRetBean>() {
            @Override
            public void onSuccess(GetEvaluateFormListRetBean result) {
                onFormsLoaded(result == null ? null : result.getData());
            }

            @Override
            public void onError(String errorMsg, GetEvaluateFormListRetBean result) {
                onFormsLoaded(null);
            }

            @Override
            public void onFailure(String errorMsg, GetEvaluateFormListRetBean result) {
                onFormsLoaded(null);
            }
        }, GetEvaluateFormListRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.waitMeEvaluateFormListParams(UserSession.getInstance().getToken(), "" + page,
                        "" + pageSize, USER_TYPE_PARENT),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void onFormsLoaded(List<TeachEvaluateFormMetaBean> metaList) {
        if (page == 1) {
            items.clear();
        }
        if (metaList != null && metaList.size() > 0) {
            page++;
            for (TeachEvaluateFormMetaBean meta : metaList) {
                if (items.size() > 0) {
                    TeachEvaluateFormItemBean line = new TeachEvaluateFormItemBean();
                    line.setViewType(TeachEvaluateFormItemBean.VIEW_TYPE_LINE);
                    items.add(line);
                }
                TeachEvaluateFormItemBean item = new TeachEvaluateFormItemBean();
                item.setViewType(TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_ST);
                item.setData(meta);
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }
}
