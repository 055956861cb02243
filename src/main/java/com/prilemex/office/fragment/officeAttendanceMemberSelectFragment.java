/*
 * Lets the user pick one member and returns that member's uid and name to the calling activity.
 * The "selecttype" extra picks the mode. In mode 0, group principals load in one request, a tap
 * marks one row, and ensure() returns the marked row. In any other mode, attendance reviewers load
 * 20 per page with load-more paging, and a tap returns that row at once. Both modes put "userid"
 * and "username" into the activity's own intent and finish with RESULT_OK.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAttendanceMemberSelectAdapter;
import com.prilemex.office.adapter.OfficeAttendanceMemberSelectRlvAdapter;
import com.prilemex.office.bean.OfficeGroupPrincipalBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.ListDividerDecoration;

public class officeAttendanceMemberSelectFragment extends BaseFragment2 {
    /**
     * Backing list of the adapter; it is only changed in place and followed by
     * notifyDataSetChanged, never reassigned, so the adapter keeps seeing it.
     */
    private List<OfficeGroupPrincipalBean> mListData = new ArrayList<>();
    private OfficeAttendanceMemberSelectAdapter mAdapter;
    private OfficeAttendanceMemberSelectRlvAdapter mRlvAdapter;
    private RecyclerView mListView;
    /**
     * Index of the row marked in mode 0; -1 means none yet, which ensure() rejects with a toast.
     */
    private int currentSelected = -1;
    private int selectType = 0;
    /**
     * Next reviewer page to request; it rises only after a page comes back non-empty.
     */
    private int mPage=1;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_member_select;
    }

    @Override
    public void initView(final View view) {
        // Any value other than 0 selects reviewer mode.
        selectType = getActivity().getIntent().getIntExtra("selecttype", 0);
        if (selectType == 0) {
            mRlvAdapter = new OfficeAttendanceMemberSelectRlvAdapter(mListData, 0);
        } else
            mRlvAdapter = new OfficeAttendanceMemberSelectRlvAdapter(mListData, 1);

        ListView mListView = (ListView) view.findViewById(R.id.list_members);
        this.mListView = view.findViewById(R.id.list_members_rlv);
        this.mListView.setAdapter(mRlvAdapter);
        this.mListView.addItemDecoration(new ListDividerDecoration(getContext(), 0));
        this.mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlvAdapter.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        // In mode 0 the single response calls loadMoreEnd, so paging through this listener happens
        // in reviewer mode.
        mRlvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                doRequest();
            }
        },this.mListView);
        mRlvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectType == 0) {
                    // Marks and remembers the tapped row, clears every flag, then restores the
                    // tapped one, so exactly one row stays checked; e.g. tapping row 2 after row 0
                    // leaves only row 2 checked.
                    currentSelected = position;
                    mListData.get(position).isChecked = true;
                    boolean isClick = mListData.get(position).isChecked;
                    reset();
                    mListData.get(position).isChecked = isClick;
                    mRlvAdapter.notifyDataSetChanged();
                } else {
                    // The activity's launch intent is reused as the result, so its launch extras
                    // are returned along with userid and username.
                    Intent data = getActivity().getIntent();
                    data.putExtra("userid", "" + mListData.get(position).uid);
                    data.putExtra("username", mListData.get(position).name);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                    return;
                }
            }
        });
    }

    @Override
    public void initData() {
        doRequest();
    }

    private void doRequest() {
        if (selectType == 0) {
            OfficeApiHelper.getGroupPrincipal(getContext(), UserSession.getInstance().getToken(), true, new OfficeApiHelper.IGetGroupPrincipal() {
                @Override
                public void callback(List<OfficeGroupPrincipalBean> bean) {
                    if (bean != null) {
                        // Replaces the whole list with the response and ends paging, so a repeated
                        // call does not duplicate rows.
                        mListData.clear();
                        mListData.addAll(bean);
                        mRlvAdapter.notifyDataSetChanged();
                        mRlvAdapter.loadMoreEnd();
                    }
                }
            });
        } else {
            OfficeApiHelper.getAttendanceReviewer(getContext(), UserSession.getInstance().getToken(), true,null,mPage,20, new OfficeApiHelper.IGetGroupPrincipal() {
                @Override
                public void callback(List<OfficeGroupPrincipalBean> bean) {
                    if (bean != null) {
                        // A non-empty page is appended and advances mPage, and an empty page ends
                        // paging. E.g. two pages of 20 and then an empty page 3 leave 40 rows. A
                        // null reply leaves the load-more state untouched.
                        if(bean.size()>0){
                            mPage++;
                            mListData.addAll(bean);
                            mRlvAdapter.notifyDataSetChanged();
                            mRlvAdapter.loadMoreComplete();
                        }else
                            mRlvAdapter.loadMoreEnd();
                    }
                }
            });
        }
    }

    private void reset() {
        for (int index = 0; index < mListData.size(); index++) {
            mListData.get(index).isChecked = false;
        }
    }

    /**
     * Returns the row marked in mode 0 the same way a reviewer tap does; in reviewer mode
     * currentSelected stays -1, so only the toast is shown.
     */
    public void ensure() {
        if (currentSelected == -1) {
            Toast.makeText(getContext(), "请选择人员", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent data = getActivity().getIntent();
        data.putExtra("userid", "" + mListData.get(currentSelected).uid);
        data.putExtra("username", mListData.get(currentSelected).name);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
