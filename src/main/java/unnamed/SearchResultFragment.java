package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilemex.task.R;
import com.prilemex.task.adapter.TaskWeiKeSuAdapter;
import com.prilemex.task.bean.OperationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One result tab of SearchFragment: the lessons (type 1, mod Weike) or the lesson albums (type 0,
 * mod WeikeAlbum) whose list the server gives for the typed keyword. Tapping a lesson opens its
 * detail, an album its web page.
 */
public class SearchResultFragment extends BaseFragment2 {

    public int type;
    public String keyword = "";
    public RecyclerView listView;
    public TextView emptyView;
    public List<OperationBean> results = new ArrayList<>();
    public TaskWeiKeSuAdapter adapter;

    public final SearchFragment.SearchListener searchListener = new SearchFragment.SearchListener() {
        @Override
        public void onSearch(String name) {
            keyword = name;
            search();
        }

        @Override
        public void onCancel() {
            keyword = "";
            showResults(null);
        }
    };

    public static SearchResultFragment newInstance(int type) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchFragment.SearchListener getSearchListener() {
        return searchListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_wei_ke_su_search_result_layout;
    }

    @Override
    public void initView(View view) {
        type = getArguments().getInt("type");
        listView = (RecyclerView) view.findViewById(R.id.task_wei_ke_su_search_result_list);
        emptyView = (TextView) view.findViewById(R.id.task_wei_ke_su_search_result_empty);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TaskWeiKeSuAdapter(results);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                OperationBean bean = results.get(position);
                if (type == 1) {
                    TaskNavigator.openWeikeDetail(getActivity(), bean.getId());
                } else {
                    TaskNavigator.openWeikeDetailWeb(getActivity(), bean.getName(), bean.getWeb_detail_url());
                }
            }
        });
    }

    public final void search() {
        String token = UserSession.getInstance().getToken();
        Map<String, String> params = type == 1
                ? RequestParamBuilder.getWeiKeList(token, "0", "0", "0", "", "", keyword, "1", "40", "0", "page", "1")
                : RequestParamBuilder.getWeikeAlbumList(token, "0", "0", "0", "1", "40", "0", keyword, "kw", keyword);
        new ApiRequest<WeiKeSuFragment.LessonListRetBean>(new JsonCallback<WeiKeSuFragment.LessonListRetBean>() {
            @Override
            public void onSuccess(WeiKeSuFragment.LessonListRetBean ret) {
                showResults(ret == null ? null : ret.data);
            }

            @Override
            public void onFailure(String errCode, WeiKeSuFragment.LessonListRetBean ret) {
                showResults(null);
            }

            @Override
            public void onError(String errCode, WeiKeSuFragment.LessonListRetBean ret) {
                showResults(null);
            }
        }, WeiKeSuFragment.LessonListRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                params, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public final void showResults(List<OperationBean> list) {
        results.clear();
        if (list != null) {
            results.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
