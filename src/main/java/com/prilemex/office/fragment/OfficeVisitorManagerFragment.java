/*
 * Edits the list of visitor administrators. initData asks the server for the current admins with
 * this fragment as the callback, and onGetUserListData rebuilds the rows as one hint row followed
 * by a separator and an admin row per user. The bottom bar opens a user picker seeded with the
 * current admins, and its result rebuilds the list through the same method. Deleting removes an
 * admin row together with the separator after it. doSubmit sends the admin uids left in the list
 * and closes the screen on success.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVisitorAdapter;
import com.prilemex.office.bean.OfficeVisitorItemBean;
import com.prilemex.office.helper.OfficeVisitorApiHelper;
import com.prilemex.office.impl.OfficeVisitorManagerImpl;
import com.prilemex.office.itf.OfficeVisitorItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.SchoolApi;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;

// 列表项类型：4 标题，1 分隔，8 管理员
public class OfficeVisitorManagerFragment extends BaseFragment2 implements SchoolApi.UserListCallback, OfficeVisitorItemClickListener, View.OnClickListener, OfficeVisitorManagerImpl {
    private PullToRefreshListView mListView;
    private OfficeVisitorAdapter mAdapter;
    private List<OfficeVisitorItemBean> mListData;
    private LinearLayout llBottom;
    /**
     * Created in initData; onActivityResult and the bottom-bar click depend on it, so initData
     * must run before them.
     */
    private SelectUserHelper selectUserhelper = null;

    @Override
    public void doSubmit() {
        // Only admin rows with user info count. For example, uids 12 and 34 give "12,34"; with no
        // admins an empty string is submitted.
        String uids = "";
        for (OfficeVisitorItemBean bean : mListData) {
            if (bean.viewType != OfficeVisitorItemBean.VIEW_TYPE_ADMIN_USER) {
                continue;
            }
            if (bean.userInfo == null) {
                continue;
            }
            if (uids.length() > 0) {
                uids += ",";
            }
            uids += bean.userInfo.getUid();
        }

        OfficeVisitorApiHelper.addVisitorAdmin(getContext(), true, UserSession.getInstance().getToken(), uids, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean result) {
                if (result != null) {
                    // Code 0 closes the host activity. Any other code shows the server message,
                    // and a null result shows a generic retry message.
                    if (result.getCode() == 0) {
                        getActivity().finish();
                    } else {
                        ToastUtil.show(getActivity(), "提交失败，" + result.getMessage());
                    }
                } else {
                    ToastUtil.show(getActivity(), "提交失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void initData() {
        selectUserhelper = new SelectUserHelper(getActivity());
        selectUserhelper.reset();
        //获取访客管理员列表
        OfficeVisitorApiHelper.getVisitorAdmin(getContext(), true, UserSession.getInstance().getToken(), this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_visitor_manager_layout;
    }

    @Override
    public void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        // The adapter shares mListData, so every change to the list needs notifyDataSetChanged to
        // reach the screen.
        mAdapter = new OfficeVisitorAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);

        llBottom = view.findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectUserhelper.handleActivityResult(requestCode, resultCode, data,  new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> contacts) {
                // The selection replaces the whole list. An empty or null selection leaves only
                // the header. onTargetsSelected leaves the list unchanged.
                List<UserInfoBean> listTemp = new ArrayList<>();
                if (contacts != null && contacts.size() > 0) {
                    for (SelectedUserBean contact : contacts) {
                        UserInfoBean editUser = selectUserhelper.toUserInfo(contact);
                        listTemp.add(editUser);
                    }
                }

                onGetUserListData(listTemp);
            }

            @Override
            public void onTargetsSelected(String content) {
            }
        });
    }

    @Override
    public void onItemClickDetail(int position) {

    }

    @Override
    public void onItemClickDelete(int position) {
        // Only admin rows can be deleted. For example, in [hint, line, A, line, B] deleting A at 2
        // first removes the line at 3 and then A, leaving [hint, line, B]. Removing position+1
        // first keeps position pointing at the admin row.
        if (mListData.get(position).viewType != 8) {
            return;
        }

        // The bounds check stops the last row from reading past the end of the list.
        if (position < mListData.size() - 1) {
            if (mListData.get(position + 1).viewType == 1) {
                mListData.remove(position + 1);
            }
        }

        mListData.remove(position);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickSelect(int position, boolean isSelected) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_bottom) {
            // Clears the old picker state, then seeds it with the admins now in the list so the
            // picker opens with them selected.
            selectUserhelper.reset();
            List<TargetUserBean> listSelected = new ArrayList<>();
            for (OfficeVisitorItemBean bean : mListData) {
                if (bean.viewType != OfficeVisitorItemBean.VIEW_TYPE_ADMIN_USER) {
                    continue;
                }
                if (bean.userInfo != null) {
                    listSelected.add(selectUserhelper.toTargetUser(bean.userInfo));
                }
            }

            selectUserhelper.setSelectedUsers(listSelected);
            selectUserhelper.startSelect("100000001");
        }
    }

    @Override
    public void onGetUserListData(List<UserInfoBean> list) {
        mListData.clear();
        OfficeVisitorItemBean itemBean = new OfficeVisitorItemBean();
        itemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_HINT;
        itemBean.title = "设置访客管理员对访客的到离校进行管理";
        mListData.add(itemBean);

        // n users give 2n+1 rows. A null or empty list leaves only the hint row.
        if (list != null && list.size() > 0) {
            for (UserInfoBean info : list) {
                OfficeVisitorItemBean tItemBean = new OfficeVisitorItemBean();
                tItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_LINE;
                mListData.add(tItemBean);

                OfficeVisitorItemBean dItemBean = new OfficeVisitorItemBean();
                dItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_ADMIN_USER;
                dItemBean.userInfo = info;
                mListData.add(dItemBean);
            }
        }

        mAdapter.notifyDataSetChanged();
    }
}
