/*
 * Lists the user's vehicle-use applications with paging, keyword search and an approval-status
 * filter, and opens a detail screen when a row is tapped. The search box, the filter popup,
 * pull-down, onResume and the NEED_REFRESH flag all reset to page 1 through pullDown, which calls
 * doRequest. doRequest builds the query from the shared kw, statues and paging fields, and its
 * observer refills or extends mListData. Requests are sent only when the fragment's "tab_id"
 * argument is 0; any other tab only ends the refresh spinner and shows no rows.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVehicleApplicationDetailActivity;
import com.prilemex.office.adapter.OfficeCarUseApplicationAdapter;
import com.prilemex.office.bean.OfficeCarUseApplicationBean;
import com.prilemex.office.bean.OfficeCarUseApplicationRetBean;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.view.OfficeCarApplicationStatuesPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;

public class OfficeVehicleManageMyApplicationFrgment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Set from the "tab_id" argument in initData; when false, doRequest never sends a request.
     */
    private boolean isMyselfApplication = true;

    private EditText editTextSearch;
    private LinearLayout llSearchEdit;
    private LinearLayout llSearchPlaceHolder;
    private FrameLayout flSearch;
    private TextView tvFilter, tvCancel;
    private OfficeCarApplicationStatuesPopWindow popWindow;

    private List<OfficeCarUseApplicationBean> mListData = new ArrayList<>();
    private OfficeCarUseApplicationAdapter mAdapter;
    private PullToRefreshListView mListView;

    /**
     * Current search keyword, sent as "kw"; it starts empty and is kept in step with the search
     * box by initEdit.
     */
    private String kw = "";

    /**
     * Selected status id sent as "status"; -1 matches the "全部申请" entry that initFilter adds.
     */
    private int statues = -1;

    private int curPage = 1;
    private int pageNum = 10;

    private List<BaseIdNameBean> mListFilterData = new ArrayList<>();

    /**
     * Static flag that other screens can set; onResume then reloads from page 1 and clears it, so
     * each set causes only one reload.
     */
    public static boolean NEED_REFRESH = false;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_manage;
    }

    @Override
    public void initData() {

        // initFilter and initEdit use tvFilter and editTextSearch, so both rely on initView having
        // already run.
        initFilter();

        initEdit();

        // Read after the listeners are set up but before the first request, because doRequest
        // branches on this value.
        isMyselfApplication = getArguments().getInt("tab_id") == 0;

        doRequest();
    }

    @Override
    public void initView(View view) {

        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));

        mAdapter = new OfficeCarUseApplicationAdapter(getContext(), mListData);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        editTextSearch = (EditText) view.findViewById(R.id.edt_search);
        llSearchEdit = (LinearLayout) view.findViewById(R.id.ll_edit);
        llSearchPlaceHolder = (LinearLayout) view.findViewById(R.id.ll_search_holder);
        flSearch = (FrameLayout) view.findViewById(R.id.fl_search);
        tvFilter = (TextView) view.findViewById(R.id.tv_category);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        flSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getContext(), OfficeVehicleApplicationDetailActivity.class);
                // Index is position minus one, so tapping position 1 opens mListData.get(0); the
                // row's detail_url goes to the detail screen as "url".
                intent.putExtra("url", mListData.get(position - 1).getDetail_url());

                startActivity(intent);

            }
        });

    }

    /**
     * Builds on BaseParams.getBaseParams() and adds the five query values as strings; car_id is
     * always "" from doRequest.
     */
    private Map<String, String> getCarUseApplicationParams(String kw, String carId, String status, String page, String num) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("kw", kw);
        params.put("car_id", carId);
        params.put("status", status);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    private void doRequest() {

        // Tabs other than 0 send no request, but the spinner still has to be stopped below, or a
        // pull gesture would leave it spinning.
        if (isMyselfApplication){

            OfficeApi2Helper.getInstance(getContext()).getMyApplication(this,
                    getCarUseApplicationParams(kw, "", statues + "", curPage + "", pageNum + ""),
                    new NoBaseObserver<OfficeCarUseApplicationRetBean>() {
                        @Override
                        public void onSuccess(OfficeCarUseApplicationRetBean retBean) {

                            List<OfficeCarUseApplicationBean> list = retBean.getData();

                            // Called before the list is touched, so the spinner stops even when
                            // the page is empty.
                            mListView.onRefreshComplete();

                            // On page 1, old rows are cleared first so that a new keyword or
                            // status replaces the list instead of adding to it.
                            if (curPage == 1) {
                                mListData.clear();
                            }

                            if (list != null && list.size() > 0) {

                                mListData.addAll(list);
                                // curPage moves on only after a non-empty page, so an empty result
                                // leaves the next pull-up on the same page.
                                curPage++;

                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            mListView.onRefreshComplete();
        }

    }

    /**
     * 处理搜索相关动作
     */
    private void initEdit() {
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) editTextSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the focused view before the
                    // search runs.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String search_kw = editTextSearch.getText().toString();

                    // Reloads only if the keyword changed, so pressing search twice with the same
                    // text sends one request.
                    if (!kw.equals(search_kw)) {
                        kw = search_kw;
                        pullDown();
                    }

                    return true;
                }
                return false;

            }
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override

            public void onTextChanged(CharSequence arg0, int arg1, int arg2,

                                      int arg3) {

                // Only clearing the box reloads while typing; e.g. going from "bus" to "" sets kw
                // to "" and reloads page 1, but typing text waits for the search key.
                if (arg0.length() == 0) {

                    if (!kw.equals(arg0.toString())) {
                        kw = arg0.toString();

                        pullDown();
                    }

                }

            }

            @Override

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,

                                          int arg3) {

            }

            @Override

            public void afterTextChanged(Editable arg0) {

            }

        });
    }

    /**
     * 处理筛选相关动作
     */
    private void initFilter() {

        BaseIdNameBean all = new BaseIdNameBean();
        all.setName("全部申请");
        // Id -1 stands for no status filter; ids 0, 1 and 2 become the status value of the
        // request.
        all.setId(-1);
        mListFilterData.add(all);

        BaseIdNameBean not_approve = new BaseIdNameBean();
        not_approve.setName("未审批申请");
        not_approve.setId(0);
        mListFilterData.add(not_approve);

        BaseIdNameBean approve = new BaseIdNameBean();
        approve.setName("已通过申请");
        approve.setId(1);
        mListFilterData.add(approve);

        BaseIdNameBean approve_failed = new BaseIdNameBean();
        approve_failed.setName("未通过申请");
        approve_failed.setId(2);
        mListFilterData.add(approve_failed);

        // The popup gets the four entries in the order added here; its third argument is passed
        // through as 1.
        popWindow = new OfficeCarApplicationStatuesPopWindow(getContext(), mListFilterData, 1,
                new OfficeCarApplicationStatuesPopWindow.OfficeIdNameSelectListener() {
                    @Override
                    public void onSelect(int id, String name) {

                        // Stores the chosen id for later requests and shows its name on the filter
                        // label before reloading.
                        statues = id;

                        tvFilter.setText(name);

                        pullDown();

                    }
                });

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The placeholder and the edit row swap visibility; cancel only swaps them back and keeps
        // kw and the loaded rows.
        if (viewId == R.id.fl_search) {
            llSearchPlaceHolder.setVisibility(View.GONE);
            llSearchEdit.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_cancel) {
            llSearchPlaceHolder.setVisibility(View.VISIBLE);
            llSearchEdit.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_category) {
            popWindow.show(view);
        }
    }

    private void pullDown() {

        curPage = 1;

        doRequest();

    }

    private void pullUp() {

        doRequest();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared after pullDown has started the reload.
        if (NEED_REFRESH) {
            pullDown();
            NEED_REFRESH = false;
        }

    }
}
