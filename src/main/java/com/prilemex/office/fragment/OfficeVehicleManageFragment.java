/*
 * Shows a searchable, paged list of cars with pull-to-refresh, plus a button that opens the
 * add-car screen. Every load goes through doRequest, which sends kw, curPage and pageNum through
 * OfficeApi2Helper and tags the call with a sequence number so that only the newest response is
 * applied. A page-1 reload happens on pull-down, on a changed search submitted from the keyboard,
 * when the search box is cleared, and on resume when NEED_REFRESH is set. Pull-up fetches the next
 * page and appends it. Tapping a row opens that car's detail page.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVehicleApplicationDetailActivity;
import com.prilemex.office.activity.OfficeVehicleCarAddActivity;
import com.prilemex.office.adapter.OfficeVehicleListAdapter;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.bean.OfficeCarListRetBean;
import com.prilemex.office.helper.OfficeApi2Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;

public class OfficeVehicleManageFragment extends BaseFragment2 implements View.OnClickListener {
    private PullToRefreshListView mListView;
    private OfficeVehicleListAdapter mAdapter;
    private List<OfficeCarInfoBean> mListData = new ArrayList<>();
    private int curPage = 1;
    /**
     * Number of cars requested per page.
     */
    private int pageNum = 10;
    /**
     * The keyword last applied to the list. Search events compare against it so the same query is
     * not reloaded.
     */
    private String kw = "";
    private EditText edtSearch;
    /**
     * Incremented by every doRequest call. A response is applied only if its captured value still
     * equals this field.
     */
    private int requestSeq = 0;

    /**
     * Static, so all instances share it. OfficeVehicleCarAddFragment sets it after a successful
     * add, and onResume consumes it.
     */
    public static boolean NEED_REFRESH = false;

    @Override public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_car_management;
    }

    @Override public void initData() {
        doRequest();
    }

    private void doRequest() {
        // Example: a pull-up request gets seq 1, then a pull-down sends seq 2. When the first
        // response arrives, 1 no longer equals requestSeq 2, so it cannot append a stale page
        // after the list was reset.
        final int seq = ++requestSeq;
        OfficeApi2Helper.getInstance(getContext())
                .getCarList(this, getCarListParams(kw, curPage + "", pageNum + ""), new NoBaseObserver<OfficeCarListRetBean>() {
                    @Override public void onSuccess(OfficeCarListRetBean result) {
                        // A response to a request that a newer one replaced is ignored.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Stops the refresh spinner before handling the page, so it stops even
                        // when the page is empty.
                        List<OfficeCarInfoBean> data = result.getData();
                        mListView.onRefreshComplete();
                        // curPage advances only for a non-empty page, so pulling up past the last
                        // page asks for that same page again, and an empty first page leaves the
                        // list empty.
                        if (curPage == 1) {
                            mListData.clear();
                        }
                        if (data != null && data.size() > 0) {
                            mListData.addAll(data);
                            curPage++;
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * kw is always sent, as an empty string when no search is active.
     */
    private Map<String, String> getCarListParams(String kw, String page, String num) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("kw", kw);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    private void initEdit() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                    // Only the keyboard's search action is handled. It
                                                    // hides the keyboard and reloads only if the typed
                                                    // text differs from the applied keyword, so
                                                    // searching "bus" twice sends one request. Returning
                                                    // true consumes the action.
                                                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                        ((InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                        String kw = edtSearch.getText().toString();
                                                        if (!OfficeVehicleManageFragment.this.kw.equals(kw)) {
                                                            OfficeVehicleManageFragment.this.kw = kw;
                                                            pullDown();
                                                        }
                                                        return true;
                                                    }
                                                    return false;
                                                }
                                            }
        );
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing a query does not reload until search is pressed, but clearing the box
                // reloads at once so the unfiltered list comes back.
                if (charSequence.length() == 0) {
                    // This skips the reload when no keyword was applied, for example when an
                    // already empty box receives a text change.
                    if (kw.equals(charSequence.toString())) {
                        return;
                    }
                    kw = charSequence.toString();
                    pullDown();
                }
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override public void initView(View rootView) {
        edtSearch = (EditText) rootView.findViewById(R.id.edt_search);
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        mListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        mAdapter = new OfficeVehicleListAdapter(getContext(), mListData);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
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
        initEdit();
        rootView.findViewById(R.id.tv_bot_op).setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getContext(), OfficeVehicleApplicationDetailActivity.class);
                intent.putExtra("title","车辆详情");
                // Subtracts one for the list's leading row, so tapping position 1 opens the car at
                // data index 0.
                intent.putExtra("url",mListData.get(position-1).car_detail_url);
                startActivity(intent);
            }
        });
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.tv_bot_op) {
            // This screen does not wait for a result; the list refreshes afterwards through
            // NEED_REFRESH in onResume.
            startActivity(new Intent(getContext(), OfficeVehicleCarAddActivity.class));
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The static flag is cleared right after the reload starts, so a single add triggers only
        // one refresh.
        if (NEED_REFRESH) {
            pullDown();
            NEED_REFRESH = false;
        }
    }

    private void pullUp() {
        doRequest();
    }

    /**
     * Resetting to page 1 makes the next response clear the list. The sequence check discards any
     * page still in flight from before the reset.
     */
    private void pullDown() {
        curPage = 1;
        doRequest();
    }
}
