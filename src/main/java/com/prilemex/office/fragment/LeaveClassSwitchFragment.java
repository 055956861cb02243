/*
 * Shows a paged, pull-to-refresh list of curriculum adjustment records, lets the user check some,
 * and returns the checked records to the calling activity. pullDown resets to page 1 and pullUp
 * asks for the next page, and the page number only moves forward after a non-empty response.
 * Selections passed in through the intent are marked again by id after each load. Every check
 * rebuilds two parallel result lists, selectListData and curriculumMetaBeanArrayList, and onSubmit
 * returns both with result code 1006.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveClassSwitchActivity;
import com.prilemex.office.adapter.LeaveClassSwitchAdapter;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.CurriculumMetaBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class LeaveClassSwitchFragment extends BaseFragment2 implements LeaveClassSwitchAdapter.OnCheckSelectListener, LeaveClassSwitchActivity.LeaveClassSwitchMpl {
    private PullToRefreshListView mListView;
    private LeaveClassSwitchAdapter mAdapter;
    private List<CurriculumAdjustmentLogBean> listData;

    /**
     * Fixed query parameters sent with every list request; only page changes, and num sets the
     * page size to 10.
     */
    private int type = 1;
    private int page = 1;
    private int num = 10;
    private int adjust_type = -1;
    private int my_pass = 1;
    private int semester_id; //学期id
    private ArrayList<CurriculumAdjustmentLogBean> selectListData;
    private ArrayList<CurriculumMetaBean> curriculumMetaBeanArrayList;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_class_switch;
    }

    /**
     * Refresh completes first, so the spinner stops even when the response is empty. An empty or
     * null response returns early, leaving both the rows and the page number unchanged.
     */
    private void getAdjustCurriculumList() {
        OfficeApiHelper.getAdjustCurriculumList(getActivity(), true, UserSession.getInstance().getToken(), type, semester_id, page, num, adjust_type, my_pass,
                new OfficeApiHelper.GetAdjustCurriculumListCallback() {
                    @Override
                    public void onGetAdjustCurriculumListData(List<CurriculumAdjustmentLogBean> listData) {
                        mListView.onRefreshComplete();
                        if (listData == null || listData.size() == 0) {
                            return;
                        }
                        // A pull-down reload replaces the rows, and a pull-up appends them; page
                        // is then advanced, so after the first load it is 2 and the next pull-up
                        // asks for page 2.
                        if (page == 1) {
                            LeaveClassSwitchFragment.this.listData.clear();
                        }
                        if (listData.size() > 0) {
                            LeaveClassSwitchFragment.this.listData.addAll(listData);
                            page++;
                        }
                        // Check marks are recomputed for every loaded row by matching ids against
                        // selectListData, so rows selected earlier stay checked after paging or
                        // refresh.
                        for (int i = 0; i < LeaveClassSwitchFragment.this.listData.size(); i++) {
                            LeaveClassSwitchFragment.this.listData.get(i).setChecked(false);
                            for (int j = 0; j < selectListData.size(); j++) {
                                if (LeaveClassSwitchFragment.this.listData.get(i).getId() == selectListData.get(j).getId()) {
                                    LeaveClassSwitchFragment.this.listData.get(i).setChecked(true);
                                }
                            }
                        }


                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void initData() {
        // Replaces the empty lists made in initView with the ones passed by the caller, so earlier
        // selections show as checked after the first load.
        selectListData = getActivity().getIntent().getParcelableArrayListExtra("selectListData");
        curriculumMetaBeanArrayList = getActivity().getIntent().getParcelableArrayListExtra("curriculumMetaBeanArrayList");

        pullDown();

    }

    @Override
    public void initView(View view) {
        mListView = view.findViewById(R.id.fragment_leave_class_switch_listview);
        listData = new ArrayList<>();
        selectListData = new ArrayList<>();
        curriculumMetaBeanArrayList = new ArrayList<>();

        mAdapter = new LeaveClassSwitchAdapter(getActivity(), listData, this);
        // BOTH enables pull-down to reload and pull-up to load the next page.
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
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);
    }

    private void pullDown() {
        page = 1;
        getAdjustCurriculumList();
    }

    private void pullUp() {
        getAdjustCurriculumList();
    }


    /**
     * Flips the checked state of the bean passed in once for each loaded row with the same id. It
     * then rebuilds both result lists from the loaded rows in order, taking the first element of
     * each checked record's data as its meta. Selected records that are not among the loaded rows
     * are dropped from the result at this point.
     */
    @Override
    public void onChecked(CurriculumAdjustmentLogBean selectBean) {
        for (CurriculumAdjustmentLogBean bean : listData) {
            if (selectBean.getId() == bean.getId()) {
                if (selectBean.isChecked()) {
                    selectBean.setChecked(false);
                } else {
                    selectBean.setChecked(true);
                }
            }
        }
        selectListData.clear();
        curriculumMetaBeanArrayList.clear();
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isChecked()) {
                selectListData.add(listData.get(i));
                curriculumMetaBeanArrayList.add(listData.get(i).getData().get(0));
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Returns both lists with the literal result code 1006 rather than RESULT_OK, then closes the
     * activity.
     */
    @Override
    public void onSubmit() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectListData", selectListData);
        intent.putParcelableArrayListExtra("curriculumMetaBeanArrayList", curriculumMetaBeanArrayList);
        getActivity().setResult(1006,intent);
        getActivity().finish();
    }
}
