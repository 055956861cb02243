/*
 * Shows one tab's paged, pull-to-refresh list of vehicle-use applications, with keyword search and
 * a status filter. initParam turns the "tab_name" argument into a type code. initFilter and
 * initEdit then wire the status popup and the search box, and initData ends with the first
 * doRequest. Each later reload goes through pullDown, which resets curPage to 1: a pull down, a
 * filter pick, a new keyword or NEED_REFRESH on resume. pullUp requests the current curPage, and
 * replies clear mListData on page 1, append otherwise, and are dropped by requestSeq when a newer
 * request has started.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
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

public class OfficeVehicleManagementListFragment extends BaseFragment2 implements View.OnClickListener {

    public static final String TAB_NAME_ALL = "用车申请";
    public static final String TAB_NAME_COPY = "抄送给我";
    public static final String TAB_NAME_VALID = "全部申请";
    public static final String TAB_NAME_MY = "我的申请";
    /**
     * Static, so one flag is shared by every instance; whichever instance resumes while it is true
     * refreshes and clears it, and the others then see false.
     */
    public static boolean NEED_REFRESH = false;
    private PullToRefreshListView mListView;
    private FrameLayout flSearch;
    private LinearLayout llSearchPlaceHolder;
    private LinearLayout llSearchEdit;
    private TextView tvCancel;
    private TextView tvFilter;
    private OfficeCarApplicationStatuesPopWindow popWindow;
    private EditText editTextSearch;

    /**
     * Default used when the arguments lack a "tab_name" key; with null arguments initParam leaves
     * type at its initial 1 instead of deriving it from this.
     */
    private String tabName = TAB_NAME_MY;
    private List<OfficeCarUseApplicationBean> mListData = new ArrayList<>();
    private OfficeCarUseApplicationAdapter mAdapter;

    /**
     * Current keyword sent as "kw"; new text is compared against it so repeating the same search
     * does not re-request.
     */
    private String kw = "";
    /**
     * Status filter sent as "status"; -1 equals the id of the "全部申请" filter entry, and 0, 1 and 2
     * match the other entries built in initFilter.
     */
    private int statues = -1;

    /**
     * curPage is the next page to fetch: pullDown sets it to 1 and each non-empty reply advances
     * it, so after two non-empty pages it is 3. pageNum is sent as "num".
     */
    private int curPage = 1, pageNum = 10;
    /**
     * Incremented by every doRequest; each callback compares its captured seq with this to drop
     * stale replies.
     */
    private int requestSeq = 0;

    private List<BaseIdNameBean> mListFilterData = new ArrayList<>();

    /**
     * Tab code set by initParam to 0, 1, -1 or -2; -2 selects the my-applications endpoint in
     * doRequest, and the others are sent as "type".
     */
    private int type = 1;


    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_manage;
    }

    @Override
    public void initData() {
        initParam();
        initFilter();
        initEdit();
        doRequest();
    }

    /**
     * 数据请求
     */
    private void doRequest() {
        // Captures this request's number, so a reply is ignored if another request starts
        // meanwhile, e.g. a filter change during a load-more.
        final int seq = ++requestSeq;
        //是否是我的申请
        if (type < -1) {
            OfficeApi2Helper.getInstance(getContext()).getMyApplication(
                    this,
                    getCarUseApplicationParams(kw, "" , statues + "", curPage + "", pageNum + ""),
                    new NoBaseObserver<OfficeCarUseApplicationRetBean>(getContext(), true) {
                        @Override
                        public void onSuccess(OfficeCarUseApplicationRetBean officeCarUseApplicationRetBean) {
                            List<OfficeCarUseApplicationBean> data = officeCarUseApplicationRetBean.getData();
                            // A newer request owns the list now; returning here also skips
                            // onRefreshComplete, which the newer callback will call.
                            if (seq != requestSeq) {
                                return;
                            }
                            mListView.onRefreshComplete();
                            // Page 1 means a fresh load, so old rows are removed; later pages
                            // append.
                            if (curPage == 1) {
                                mListData.clear();
                            }
                            // curPage advances only when rows arrive, so an empty page leaves it
                            // unchanged and the next pull-up asks for the same page again.
                            if (data != null && data.size() > 0) {
                                mListData.addAll(data);
                                curPage++;
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
            );
        } else {
            // Covers type 0, 1 and -1, sending the tab code as "type".
            OfficeApi2Helper.getInstance(getContext()).getAllApplication(
                    this,
                    getAllCarUseApplicationParams(kw, type + "", statues + "", curPage + "", pageNum + ""),
                    new NoBaseObserver<OfficeCarUseApplicationRetBean>(getContext(), true) {
                        @Override
                        public void onSuccess(OfficeCarUseApplicationRetBean officeCarUseApplicationRetBean) {
                            List<OfficeCarUseApplicationBean> data = officeCarUseApplicationRetBean.getData();
                            if (seq != requestSeq) {
                                return;
                            }
                            mListView.onRefreshComplete();
                            if (curPage == 1) {
                                mListData.clear();
                            }
                            if (data != null && data.size() > 0) {
                                mListData.addAll(data);
                                curPage++;
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
            );
        }
    }

    /**
     * Adds keyword, tab type, status, page and page size, all as strings, to the map from
     * BaseParams.getBaseParams().
     */
    private Map<String, String> getAllCarUseApplicationParams(String kw, String type, String statues, String curPage, String pageNum) {
        Map<String, String> baseParams = BaseParams.getBaseParams();
        baseParams.put("kw", kw);
        baseParams.put("type", type);
        baseParams.put("status", statues);
        baseParams.put("page", curPage);
        baseParams.put("num", pageNum);
        return baseParams;
    }

    /**
     * Same keys as getAllCarUseApplicationParams except car_id in place of type.
     */
    private Map<String, String> getCarUseApplicationParams(String kw, String car_id, String statues, String curPage, String pageNum) {
        Map<String, String> baseParams = BaseParams.getBaseParams();
        baseParams.put("kw", kw);
        baseParams.put("car_id", car_id);
        baseParams.put("status", statues);
        baseParams.put("page", curPage);
        baseParams.put("num", pageNum);
        return baseParams;
    }

    /**
     * 搜索框监听
     */
    private void initEdit() {
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) editTextSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity()
                            .getCurrentFocus()
                            .getWindowToken(), 2);
                    String editKw = editTextSearch.getText().toString();
                    // Reloading only when the keyword changed avoids resetting to page 1 when the
                    // same search is repeated.
                    if (!kw.equals(editKw)) {
                        kw = editKw;
                        pullDown();
                    }
                    return true;
                }
                return false;
            }
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box drops the keyword at once, without the search action; non-empty
                // edits wait for the search key.
                if (charSequence.length() == 0) {//如果输入框变空
                    if (!kw.equals(charSequence.toString())) {
                        kw = charSequence.toString();
                        pullDown();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 初始化筛选数据
     */
    private void initFilter() {
        // A picked entry's id becomes statues; -1 equals the initial statues value, so the default
        // filter matches this entry.
        BaseIdNameBean allApplications = new BaseIdNameBean();
        allApplications.setName("全部申请");
        allApplications.setId(-1);
        mListFilterData.add(allApplications);

        BaseIdNameBean noAudit = new BaseIdNameBean();
        noAudit.setName("未审批申请");
        noAudit.setId(0);
        mListFilterData.add(noAudit);

        BaseIdNameBean pass = new BaseIdNameBean();
        pass.setName("已通过申请");
        pass.setId(1);
        mListFilterData.add(pass);

        BaseIdNameBean noPass = new BaseIdNameBean();
        noPass.setName("未通过申请");
        noPass.setId(2);
        mListFilterData.add(noPass);


        popWindow = new OfficeCarApplicationStatuesPopWindow(getContext(), mListFilterData, 1, new OfficeCarApplicationStatuesPopWindow.OfficeIdNameSelectListener() {
            @Override
            public void onSelect(int id, String name) {
                // Any selection reloads from page 1, even when the same status is picked again.
                statues = id;
                tvFilter.setText(name);
                pullDown();
            }
        });

    }


    /**
     * 初始化数据
     */
    private void initParam() {
        BaseBundle arguments = getArguments();
        // Visible by default; only the TAB_NAME_VALID tab hides the status filter.
        tvFilter.setVisibility(View.VISIBLE);
        if (arguments != null) {
            // Any tab_name not matching the three constants falls through to the else branch and
            // becomes -2.
            tabName = arguments.getString("tab_name", tabName);
            if (tabName.equals(TAB_NAME_ALL)) {
                type = 0;
            } else if (tabName.equals(TAB_NAME_COPY)) {
                type = 1;
            } else if (tabName.equals(TAB_NAME_VALID)) {
                type = -1;
                tvFilter.setVisibility(View.GONE);
            } else {
                //是我的申请
                type = -2;
            }
        }
    }

    @Override
    public void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        mAdapter = new OfficeCarUseApplicationAdapter(getContext(), mListData);
        // BOTH enables pull-down (pullDown) and pull-up (pullUp).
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

        editTextSearch = view.findViewById(R.id.edt_search);
        llSearchEdit = view.findViewById(R.id.ll_edit);
        llSearchPlaceHolder = view.findViewById(R.id.ll_search_holder);
        flSearch = view.findViewById(R.id.fl_search);
        tvFilter = view.findViewById(R.id.tv_category);
        tvCancel = view.findViewById(R.id.tv_cancel);
        flSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), OfficeVehicleApplicationDetailActivity.class);
                // The code subtracts one from position to index mListData, so a click at position
                // 1 opens the first bean's detail_url.
                intent.putExtra("url", mListData.get(position - 1).getDetail_url());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the search area swaps the placeholder for the edit row; cancel swaps back
        // without changing kw or the typed text.
        if (id == R.id.fl_search) {

            llSearchPlaceHolder.setVisibility(View.GONE);
            llSearchEdit.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_cancel) {

            llSearchPlaceHolder.setVisibility(View.VISIBLE);
            llSearchEdit.setVisibility(View.GONE);
        } else if (id == R.id.tv_category) {
            popWindow.show(v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared right after pullDown, so a pending refresh fires once.
        if (NEED_REFRESH) {
            pullDown();
            NEED_REFRESH = false;
        }
    }

    /**
     * 下刷新
     */
    private void pullDown() {
        // With curPage at 1, the reply clears mListData before adding rows.
        curPage = 1;
        doRequest();
    }

    /**
     * 上拉加载更多
     */
    private void pullUp() {
        // Uses curPage as left by the last non-empty reply.
        doRequest();
    }



}
