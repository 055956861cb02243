package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateFormItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's evaluation forms, page by page: the tab "我的班级评价单" lists the forms of the
 * teacher's classes (myEvaluateFormList), the admin tab "全部评价单" every form of the school
 * (allEvaluateFormList). A tap opens the form's detail page.
 */
public class ClassEvaluateFragment extends BaseFragment2 implements TeachApi.EvaluateFormListCallback {

    public static final String TAB_ALL = "全部评价单";

    public PullToRefreshListView listView;
    public TeachEvaluateFormAdapter adapter;
    public List<TeachEvaluateFormItemBean> items = new ArrayList<>();
    public int page = 1;
    public int pageSize = 10;
    public String tabName = "";

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_evaluate_form_sub_layout;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            tabName = args.getString("tab_name", "");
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
                if (index >= items.size() || items.get(index).getViewType() != TeachEvaluateFormItemBean.VIEW_TYPE_DATA_ST) {
                    return;
                }
                TeachEvaluateFormMetaBean form = items.get(index).getData();
                ActivityNavigator2.openEvaluateFormDetail(getActivity(), form.getName(), 0L, form.getId(), true,
                        form.getWebapp_detail_url(), 0, TAB_ALL.equals(tabName) ? 1 : 0);
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        doRequest();
    }

    public final void doRequest() {
        if (TAB_ALL.equals(tabName)) {
            TeachApi.allEvaluateFormList(getActivity(), true, UserSession.getInstance().getToken(), page, pageSize,
                    UserSession.getInstance().getUserType(), 0, this);
        } else {
            TeachApi.myEvaluateFormList(getActivity(), true, UserSession.getInstance().getToken(), page, pageSize,
                    "", "", this);
        }
    }

    @Override
    public void onDataLoaded(List<TeachEvaluateFormMetaBean> metaList) {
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
                item.setViewType(TeachEvaluateFormItemBean.VIEW_TYPE_DATA_ST);
                item.setData(meta);
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }
}
