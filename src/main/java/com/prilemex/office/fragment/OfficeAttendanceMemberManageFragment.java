/*
 * Lists and edits one kind of attendance administrator, chosen by the view_type intent extra: 0
 * selects the reviewer calls, any other value the statistician calls, which also carry user_type.
 * doRequest loads pages into mListData, the list the adapter shows; pullDown restarts at page 1
 * and pullUp fetches the next page. Tapping tv_add starts user selection, and onActivityResult
 * joins the chosen ids and posts them with operation 0. A confirmed delete posts one uid with
 * operation 1. After a successful add or remove, pullDown reloads the list.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAttendanceMemberManageAdapter;
import com.prilemex.office.bean.OfficeGroupPrincipalBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.SelectUserHelper;

public class OfficeAttendanceMemberManageFragment extends BaseFragment2 implements OfficeAttendanceMemberManageAdapter.onDeleteClickListen, View.OnClickListener {

    private TextView tvDesc;
    private TextView tvAdd;
    private PullToRefreshListView listMembers;
    private List<OfficeGroupPrincipalBean> mListData = new ArrayList<>();
    private OfficeAttendanceMemberManageAdapter mAdapter;
    /**
     * Read from the intent in initView; 0 drives the reviewer texts and API calls, any other value
     * the statistician ones.
     */
    private int viewType = 0; // 0=审批列表
    /**
     * Defaults to 1 and is sent unchanged when adding or removing statisticians, but listing maps
     * it to 1 when it equals 2 and to 0 otherwise.
     */
    private int userType = 1;
    /**
     * Next page to request, starting at 1; it advances only after a callback with non-null data.
     */
    private int curPage = 1;
    private int pageNum = 10;

    /**
     * Created in initView and reset there and again after each handled selection.
     */
    private SelectUserHelper userhelper;

    /**
     * Callers pass 0 to add and 1 to remove, with uids as one id or a comma-separated list; a
     * failed request leaves the list unchanged.
     */
    private void addOrRemoveMembers(String uids, int operation) {
        if (viewType == 0) {
            OfficeApiHelper.addOrRemoveAttendanceVerifier(getContext(), UserSession.getInstance().getToken(), true, uids, operation, new OfficeApiHelper.doCallback() {
                @Override
                public void callback(boolean isSuccess) {
                    if (isSuccess) {
                        pullDown();
                    }
                }
            });
        } else {
            OfficeApiHelper.addOrRemoveAttendanceStatistician(getContext(), UserSession.getInstance().getToken(), true, uids, operation, userType, new OfficeApiHelper.doCallback() {
                @Override
                public void callback(boolean isSuccess) {
                    if (isSuccess) {
                        pullDown();
                    }
                }
            });
        }
    }

    /**
     * Page 1 replaces the rows and later pages append. Example: with pageNum 10 the first call
     * fetches page 1, fills 10 rows and moves curPage to 2, so a pull-up asks for page 2 and
     * appends. A null result still ends the refresh animation but keeps the page.
     */
    private void doRequest() {
        if (viewType == 0) {
            OfficeApiHelper.getAttendanceReviewer(getContext(), UserSession.getInstance().getToken(), true, null, curPage, pageNum, new OfficeApiHelper.IGetGroupPrincipal() {
                @Override
                public void callback(List<OfficeGroupPrincipalBean> data) {
                    listMembers.onRefreshComplete();
                    if (curPage == 1) {
                        mListData.clear();
                    }
                    if (data != null) {
                        mListData.addAll(data);
                        curPage = curPage + 1;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // The last argument is 1 when userType is 2 and 0 otherwise, so the default userType
            // of 1 sends 0.
            OfficeApiHelper.getAttendanceStatistician(getContext(), UserSession.getInstance().getToken(), true, null, curPage, pageNum, (userType == 2 ? 1 : 0), new OfficeApiHelper.IGetGroupPrincipal() {
                @Override
                public void callback(List<OfficeGroupPrincipalBean> data) {
                    listMembers.onRefreshComplete();
                    if (curPage == 1) {
                        mListData.clear();
                    }
                    if (data != null) {
                        mListData.addAll(data);
                        curPage = curPage + 1;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Resetting curPage first makes the callback clear the old rows before page 1 is added.
     */
    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        doRequest();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_member_manage;
    }

    @Override
    public void initData() {
        doRequest();
    }

    @Override
    public void initView(View view) {
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvAdd = (TextView) view.findViewById(R.id.tv_add);
        listMembers = (PullToRefreshListView) view.findViewById(R.id.list_members);
        // Missing extras fall back to 0, the reviewer view, and to 1 for userType.
        viewType = getActivity().getIntent().getIntExtra("view_type", 0);
        userType = getActivity().getIntent().getIntExtra("user_type", 1);
        if (viewType == 0) {
            tvDesc.setText("审批管理员可对员工考勤的异常上报进行处理");
            tvAdd.setText("新增审批管理员");
        } else {
            tvDesc.setText("统计查看管理员可以查看日、月、学期、学年考勤数据");
            tvAdd.setText("新增统计查看管理员");
        }
        mAdapter = new OfficeAttendanceMemberManageAdapter(getContext(), mListData, this);
        // BOTH enables pull-down refresh and pull-up paging, wired below to pullDown and pullUp.
        listMembers.setMode(PullToRefreshBase.Mode.BOTH);
        listMembers.setAdapter(mAdapter);
        listMembers.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        tvAdd.setOnClickListener(this);
        userhelper = new SelectUserHelper(getActivity());
        userhelper.reset();

        listMembers.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });

        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 are shifted down by one to index mListData, and position 0
                // stays 0; for example, a tap reported at position 3 reads mListData.get(2).
                int newPos = position;
                if (position > 0) {
                    newPos = position - 1;
                }

                OfficeGroupPrincipalBean bean = mListData.get(newPos);
                // Builds a scheme request of type 78 that carries the tapped member's uid and lets
                // SchemeUtil act on it.
                SchemeParamsBean paramBean = new SchemeParamsBean();
                paramBean.setType(78);
                paramBean.setUser_id(bean.uid);
                SchemeUtil.doCommonAction(getActivity(), paramBean);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        userhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> dataList) {
                // Joins the ids with commas and no trailing comma, so ids 5, 8 and 13 give
                // "5,8,13"; an empty selection yields an empty string, which is still sent as an
                // add.
                String uids = "";
                for (int i = 0; i < dataList.size(); i++) {
                    uids = uids + dataList.get(i).getUserId();
                    if (i + 1 < dataList.size()) {
                        uids = uids + ",";
                    }
                }
                addOrRemoveMembers(uids, 0);
                userhelper.reset();
            }

            @Override
            public void onTargetsSelected(String msg) {

            }
        });
    }

    @Override
    public void onDeleteClick(int id) {

        // id is an index into mListData supplied by the adapter; the member's uid is read from the
        // bean and removed only when the confirm button is pressed.
        final OfficeGroupPrincipalBean data = mListData.get(id);
        DialogUtil.showImageDialog(getContext(), R.drawable.attach_alert, "确认删除" + data.name + "?", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                addOrRemoveMembers("" + data.uid, 1);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add) {
            // The selection result comes back through onActivityResult, which performs the add.
            userhelper.startSelect("100000001");
        }
    }
}
