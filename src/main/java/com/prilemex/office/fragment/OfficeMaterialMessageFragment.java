/*
 * Shows a paged list of material apply messages with pull-down reload and pull-up paging, and
 * opens an item's detail page when it is tapped. pullDown and pullUp both call doRequest with this
 * fragment as the callback. onGetMaterialApplyMessageListData clears the rows when curPage is 1,
 * appends one info row per bean, and advances curPage after a non-empty page. Responses are
 * applied in the order they arrive.
 */
package com.prilemex.office.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeMaterialMessageAdapter;
import com.prilemex.office.bean.OfficeMaterialApplyMessageBean;
import com.prilemex.office.bean.OfficeMaterialMessageItemBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.helper.OfficeMaterialApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeMaterialMessageFragment extends BaseFragment2 implements OfficeMaterialApiHelper.GetMaterialApplyMessageListCallback {
    private PullToRefreshListView mListView;
    private OfficeMaterialMessageAdapter mAdapter;
    private List<OfficeMaterialMessageItemBean> mListData;

    /**
     * Next page to request; pullDown resets it to 1 and only a non-empty response advances it.
     */
    private int curPage = 1;
    private int pageNum = 40;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeMaterialMessageAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                triggerPullDown(OfficeMaterialMessageFragment.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                triggerPullUp(OfficeMaterialMessageFragment.this);
            }
        });

        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(empty);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions above 0 are shifted down by one before indexing mListData, so
                // position 3 reads index 2; position 0 is used as is.
                int temp = position > 0 ? position - 1 : position;
                OfficeMaterialMessageItemBean bean = (OfficeMaterialMessageItemBean) getListData(OfficeMaterialMessageFragment.this).get(temp);
                // Only info rows with a bean and a non-empty detail URL open the detail screen;
                // other taps do nothing.
                if (bean.viewType != OfficeMaterialMessageItemBean.VIEW_TYPE_INFO || bean.info == null || TextUtils.isEmpty(bean.info.webapp_detail_url))
                    return;
                OfficeHelper.startMaterialApplyDetail(getActivity(), bean.info.webapp_detail_url);
            }
        });
    }

    @Override
    public void initData() {
        // 第一次请求数据
        pullDown();
    }

    private void doRequest() {
        OfficeMaterialApiHelper.getMaterialApplyMessageList(getContext(), true, UserSession.getInstance().getToken(), curPage, pageNum, this);
    }

    @Override
    public void onGetMaterialApplyMessageListData(List<OfficeMaterialApplyMessageBean> list) {
        mListView.onRefreshComplete();
        // curPage is 1 only after pullDown, so a reload replaces the rows and a pull-up appends to
        // them.
        if (curPage == 1)
            mListData.clear();
        if (list != null && list.size() > 0) {
            for (OfficeMaterialApplyMessageBean bean : list) {
                OfficeMaterialMessageItemBean temp = new OfficeMaterialMessageItemBean();
                temp.viewType = OfficeMaterialMessageItemBean.VIEW_TYPE_INFO;
                temp.info = bean;
                mListData.add(temp);
            }
            // An empty or null page leaves curPage unchanged, so the next pull-up asks for the
            // same page.
            curPage++;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        doRequest();
    }

    /**
     * Static accessors let the anonymous listeners reach private state through an explicit
     * instance; getListData returns a raw List, so callers cast each element.
     */
    public static List getListData(OfficeMaterialMessageFragment instance) {
        return instance.mListData;
    }

    public static void triggerPullDown(OfficeMaterialMessageFragment instance) {
        instance.pullDown();
    }

    public static void triggerPullUp(OfficeMaterialMessageFragment instance) {
        instance.pullUp();
    }
}
