/*
 * Lists indicator symbols as theme items and closes with RESULT_OK once one is chosen. initData
 * calls pullDown, which calls doRequest; TeachEvaluateApi then calls back onIndicatorsSymbols,
 * which refills the items list that the adapter shares. Tapping an item sends its id, and a
 * successful reply finishes the activity. A RESULT_OK coming back from a launched activity also
 * finishes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.IndicatorsSymbolBean;
import com.prilemex.teach.bean.TeachGrowthThemeItemBean;

import java.util.ArrayList;
import java.util.List;

public class ThemeListFragment extends BaseFragment2 implements TeachEvaluateApi.IndicatorsCallback {

    public ThemeAdapter adapter;
    public PullToRefreshListView listView;
    public List<TeachGrowthThemeItemBean> items;

    /**
     * pullDown resets this to 1; doRequest itself always sends the literal "1".
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    /**
     * Hands the activity's own launching intent back as the result, so the caller receives its
     * original extras.
     */
    public final void doFinish() {
        Intent intent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public final void doRequest() {
        // This fragment is the callback, so the response arrives in onIndicatorsSymbols.
        TeachEvaluateApi.getIndicatorsSymbolList(getContext(), true, UserSession.getInstance().getToken(), null, "1",this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View rootView) {
        listView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
        // The adapter keeps this same list, so onIndicatorsSymbols must change it in place rather
        // than replace it.
        items = new ArrayList<>();
        adapter = new ThemeAdapter(getActivity(), items);
        // With the mode disabled, pull gestures don't reach the listener below unless the mode is
        // changed; data loads through initData.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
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
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int i,
                                    long id) {
                // Skip the list header row
                if (i > 0) {
                    i = i - 1;
                }
                final TeachGrowthThemeItemBean themeItemBean = items.get(i);

                // Sends the theme's id as a string. Only when SchoolApi.onEmptyRequest reports
                // success does the activity finish with RESULT_OK.
                TeachEvaluateApi.getTwoParamData(getContext(), true, UserSession.getInstance()
                        .getToken(), themeItemBean.info.id + "", new SchoolApi.ResultCallback() {

                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                            @Override
                            public void onSuccess() {
                                doFinish();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from a launched activity closes this one the same way doFinish does.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                Intent intent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        pullDown();
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    /**
     * pageIndex isn't changed here, so a pull-up sends the same request as a pull-down.
     */
    public final void pullUp() {
        doRequest();

    }

    @Override
    public void onIndicatorsSymbols(List<IndicatorsSymbolBean> beans) {

        // The list is cleared even when beans is null or empty, so the empty view then shows.
        items.clear();

        if (beans != null && beans.size() > 0) {
            for (IndicatorsSymbolBean themeBean : beans) {
                TeachGrowthThemeItemBean newItem = new TeachGrowthThemeItemBean();
                // Each bean is wrapped in its own new item, keeping the server's order.
                newItem.info = themeBean;
                items.add(newItem);
            }


        }
        adapter.notifyDataSetChanged();
    }
}
