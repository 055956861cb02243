/*
 * Lets the user pick venues (building rooms) from a paged, searchable server list and submit the
 * picked ids. Page 1 reloads from pullDown and further pages from pullUp both go through
 * doGetBuildingRoomRequest, which uses requestSeq to ignore stale responses. Ticked rooms live in
 * selectListData, which outlives page-1 reloads and is re-matched by id to freshly loaded rows.
 * doSubmit sends them as a comma-separated id string. Both lists are created in initView, which
 * must run before initData starts the first load.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.ClearEditText;
import com.ixmeno.attach.bean.BuildingRoomInfoBean;
import com.ixmeno.attach.bean.GetBuildingRoomListRetBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVenueAddAdapter;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.impl.OfficeVenueAddImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

public class OfficeVenueAddFragment extends BaseFragment2 implements OfficeVenueAddImpl{
    private PullToRefreshListView mListView;
    private OfficeVenueAddAdapter mAdapter;
    /**
     * Rows currently shown, rebuilt from page 1 on each pullDown and extended by pullUp.
     */
    private List<BuildingRoomInfoBean>  mListData;
    /**
     * Ticked rooms across every load; doSubmit sends exactly these.
     */
    private List<BuildingRoomInfoBean>  selectListData;
    private ClearEditText edtSearch;

    private TextView tvHint;

    private String kw = "";
    private String building_ids = "";
    /**
     * Next page to request: pullDown resets it to 1 and it advances only after a non-empty
     * successful response.
     */
    private int mPage = 1;
    /**
     * Incremented per request so a response can tell whether a newer request has since been sent.
     */
    private int requestSeq = 0;
    /**
     * Page size sent with every request.
     */
    private int num = 10;
    private int type = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_venue_add_layout;
    }

    @Override
    public void initData() {
        pullDown();
    }

    private void doGetBuildingRoomRequest(String vToken, final int vPage, int vNum, String kw){
        // Example: a pull-down sends seq 1, then a search sends seq 2; if reply 1 arrives last, it
        // sees requestSeq 2 and is ignored.
        final int seq = ++requestSeq;
        ApiRequest<GetBuildingRoomListRetBean> request = new ApiRequest<>(new JsonCallback<GetBuildingRoomListRetBean>() {
            @Override
            public void onSuccess(GetBuildingRoomListRetBean getBuildingRoomListRetBean) {
                // Runs before the staleness check so even an ignored response stops the refresh
                // indicator.
                mListView.onRefreshComplete();
                // A response to a request that a newer one replaced is dropped. Page 1 replaces
                // the list and later pages append.
                if(seq != requestSeq)
                    return;
                // Old rows stay visible until the new page-1 reply arrives, and only then are
                // cleared.
                if(vPage==1)
                    mListData.clear();
                if(getBuildingRoomListRetBean != null && getBuildingRoomListRetBean.getData()!=null && getBuildingRoomListRetBean.getData().size() > 0){
                    for(BuildingRoomInfoBean bean : getBuildingRoomListRetBean.getData()){
                        // A loaded bean is selected only if its id is already in selectListData,
                        // where it then takes the old instance's place.
                        boolean selected = false;
                        for(int i = 0; i < selectListData.size(); i++){
                            // Ids are compared through String.valueOf, so the match works whatever
                            // numeric or string type getId returns.
                            if(String.valueOf(selectListData.get(i).getId()).equals(String.valueOf(bean.getId()))){
                                // Keeping the loaded instance in selectListData lets a later
                                // untick in onItemClick remove that very row object from the
                                // selection.
                                selectListData.set(i, bean);
                                selected = true;
                            }
                        }
                        bean.setSelected(selected);
                        mListData.add(bean);
                    }
                    // An empty page leaves mPage unchanged, so the next pull-up asks for the same
                    // page again.
                    mPage++;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg, GetBuildingRoomListRetBean errorBean) {
                // Error and failure replies only stop the refresh indicator; rows, selection and
                // mPage stay as they were.
                mListView.onRefreshComplete();
            }

            @Override
            public void onFailure(String errorMsg, GetBuildingRoomListRetBean errorBean) {
                mListView.onRefreshComplete();
            }
        }, GetBuildingRoomListRetBean.class);
        java.util.Map<String, String> params = RequestParamBuilder.getBuildingRoomList(vToken, vPage, vNum, 0, kw, 1);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The search action reloads page 1 only when the keyword changed. Emptying the field, for
     * example with the clear button, resets kw and reloads the unfiltered list at once without
     * waiting for the search key.
     */
    private void initEdit() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String kw = edtSearch.getText().toString();
                    if (!OfficeVenueAddFragment.this.kw.equals(kw)) {
                        OfficeVenueAddFragment.this.kw = kw;
                        pullDown();
                    }
                    return true;
                }

                return false;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String kw = s.toString();
                // Fires on every change to empty text, even when kw was already empty, so each
                // clear sends a new page-1 request.
                if (kw.equals("")) {
                    OfficeVenueAddFragment.this.kw = "";
                    pullDown();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void updateSelectBuildingRoomCount(long num) {
        // Forwarded only when the host activity implements OfficeVenueAddImpl; otherwise the count
        // is dropped.
        if(getActivity() instanceof OfficeVenueAddImpl){
            ((OfficeVenueAddImpl) getActivity()).updateSelectBuildingRoomCount(num);
        }
    }

    @Override
    public void doSubmit() {
        // The early return guarantees at least one id, so the trailing-comma trim below always has
        // a comma to cut.
        if(selectListData.size() == 0){
            ToastUtil.showToast(getActivity(), "请至少选择一个场馆");
            return;
        }
        building_ids = "";
        for(BuildingRoomInfoBean bean : selectListData){
            // Example: ids 3 and 7 build "3,7,", which the next step trims to "3,7".
            building_ids = building_ids + bean.getId() +",";
        }
        building_ids = building_ids.substring(0, building_ids.length()-1);
        OfficeApiHelper.addVenueBySpace(getActivity(), true, UserSession.getInstance().getToken(),building_ids, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                // A null reply means failure; code 0 means success and closes the activity; any
                // other code shows the server's message.
                if(illegalArgumentBean == null){
                    ToastUtil.showToast(getActivity(),"提交失败");
                }else if(illegalArgumentBean.getCode() == 0){
                    Toast.makeText(getContext(), "提交成功！", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }else
                    Toast.makeText(getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void pullDown() {
        // Restarting at page 1 makes the response handler replace the list instead of appending.
        mPage = 1;
        doGetBuildingRoomRequest(UserSession.getInstance().getToken(), mPage, num, kw);
    }

    private void pullUp() {
        // Uses mPage as left by the last non-empty success, which is the next unseen page.
        doGetBuildingRoomRequest(UserSession.getInstance().getToken(), mPage, num, kw);
    }

    @Override
    public void initView(View view) {

        mListData = new ArrayList<>();
        selectListData = new ArrayList<>();
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        edtSearch = (ClearEditText) view.findViewById(R.id.edt_search);
        mListView = (PullToRefreshListView)view.findViewById(R.id.pullListView);
        mAdapter = new OfficeVenueAddAdapter(getActivity(),mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list view's header takes position 0
                if(mListData.get(position-1).isSelected()){
                    mListData.get(position-1).setSelected(false);
                    // Removal matches the row object, which is the same instance that was stored
                    // when it was selected or re-matched during a load.
                    selectListData.remove(mListData.get(position-1));
                }else{
                    mListData.get(position-1).setSelected(true);
                    selectListData.add(mListData.get(position-1));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        initEdit();

        // Mode.BOTH turns on both pull-down (reload) and pull-up (next page) gestures.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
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
    }


}
