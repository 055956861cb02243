/*
 * Shows cars in a pull-to-refresh list with checkboxes so the user can pick cars for the calling
 * activity. initData reads a comma-separated string of preselected ids from the "selected_car"
 * intent extra and loads a page through OfficeApiHelper.getCarList. Each response marks as checked
 * any loaded car whose id appears in that string. Tapping a row opens the car's detail page.
 * ensureSelected gathers the checked cars and returns them to the caller as the "car_info" extra
 * with RESULT_OK.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVehicleApplicationDetailActivity;
import com.prilemex.office.adapter.OfficeVehicleListAdapter;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.ToastUtil;

public class OfficeVehicleCarSelectFragment extends BaseFragment2 {
    private PullToRefreshListView mListView;
    private OfficeVehicleListAdapter mAdapter;
    private List<OfficeCarInfoBean> mListData = new ArrayList<>();
    /**
     * Holds the comma-separated preselected ids. It becomes null when the launching intent has no
     * "selected_car" extra, and doRequest then skips preselection.
     */
    private String selectedId = "";
    private int curPage = 1;
    /**
     * A page size of 1000 means one request usually returns the whole list.
     */
    private int pageNum = 1000;

    @Override public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    /**
     * Merges page and num into the shared base request parameters.
     */
    private Map<String, String> getCarListParams(String page, String num) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    /**
     * The selection is read from each bean's isChecked flag, so it includes both preselected cars
     * and cars the user ticked. An empty selection shows a prompt and keeps the screen open.
     */
    public void ensureSelected() {
        List<OfficeCarInfoBean> selectedListData = new ArrayList<>();
        for (OfficeCarInfoBean item : mListData) {
            if (item.isChecked) {
                selectedListData.add(item);
            }
        }
        if (selectedListData.size() == 0) {
            ToastUtil.showToast(getContext(), "请选择车辆");
            return;
        }
        // Reuses the intent that launched this activity, so its original extras go back to the
        // caller along with "car_info".
        Intent intent = getActivity().getIntent();
        // The cast to ArrayList makes the call use the Serializable overload of putExtra;
        // selectedListData really is an ArrayList, so the cast succeeds.
        intent.putExtra("car_info", (ArrayList) selectedListData);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override public void initData() {
        selectedId = getActivity().getIntent().getStringExtra("selected_car");
        doRequest();
    }

    @Override public void initView(View rootView) {
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            /**
             * 下拉刷新
             * @param refreshView
             */
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            /**
             * 上拉加载更多
             * @param refreshView
             */
            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        mListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        mAdapter = new OfficeVehicleListAdapter(getContext(), mListData, 1);
        mAdapter.setShowChecked(true);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Adjusts for the list's leading row, so positions 0 and 1 both map to data index
                // 0 and position 3 maps to index 2.
                if (position > 0) position--;
                Intent intent = new Intent(getContext(), OfficeVehicleApplicationDetailActivity.class);
                intent.putExtra("title","车辆详情");
                intent.putExtra("url",mListData.get(position).car_detail_url);
                startActivity(intent);
            }
        });
    }

    private void doRequest() {
        OfficeApiHelper.getCarList(getContext(), UserSession.getInstance().getToken(), true, null, null, null, curPage + "", pageNum + "", new OfficeApiHelper.GetCarListCallback() {
            @Override public void callback(List<OfficeCarInfoBean> data) {
                // The refresh spinner is stopped before the data is checked, so it also stops when
                // a page comes back empty.
                mListView.onRefreshComplete();
                // Page 1 clears the list, so a pull-down replaces the contents while later pages
                // append.
                if (curPage == 1) {
                    mListData.clear();
                }
                if (data != null && data.size() > 0) {
                    mListData.addAll(data);
                    if (selectedId != null) {
                        // Example: "12,15" splits into "12" and "15", and "" + item.id turns a
                        // numeric id 12 into "12" so it matches. Every loaded item is rescanned,
                        // and matching items are only ever set to checked, never unchecked.
                        String[] tempId = selectedId.split(",");
                        for (OfficeCarInfoBean item : mListData) {
                            for (String s : tempId) {
                                if (("" + item.id).equals(s)) {
                                    item.isChecked = true;
                                    break;
                                }
                            }
                        }
                        // The page counter moves forward only when a non-empty page arrives and
                        // selectedId is non-null. Otherwise the next pull-up asks for the same
                        // page again.
                        curPage++;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * No reset here, so the request uses the current curPage and the results are appended.
     */
    private void pullUp() {
        doRequest();
    }
}
