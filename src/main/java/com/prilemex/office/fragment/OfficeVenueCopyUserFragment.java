/*
 * Shows and edits the list of users an order will be copied to, and returns their ids to the
 * launching screen. initView creates the list, the picker helper and the views, and initData then
 * fills that list from the "copyList" extra and binds the adapter. The add button opens the user
 * picker, and onActivityResult merges the picked users in without repeating an id. A long press
 * removes one user after a confirmation dialog. onSubmit sends the result back as a comma-joined
 * id string and a count.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueCopyUserActivity;
import com.prilemex.office.adapter.OfficeVenueCopyUserAdapter;
import com.prilemex.office.bean.OfficeVenueCopyUserBean;
import com.prilemex.office.bean.OfficeVenueOrderItemUserBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.SelectUserHelper;

public class OfficeVenueCopyUserFragment extends BaseFragment2 implements OfficeVenueCopyUserActivity.OfficeVenueCopyUserImpl,OfficeVenueCopyUserAdapter.OnLongClickListener{

    /**
     * Shared backing list for the adapter: initial copy users, picker results and deletions all
     * change this one list, followed by notifyDataSetChanged.
     */
    private List<OfficeVenueCopyUserBean> mlistData;
    private PullToRefreshListView listView;
    private OfficeVenueCopyUserAdapter adapter;
    private TextView addText;
    private SelectUserHelper selectUserhelper;

    private String is_limit;
    private String is_pass;
    private String is_time;
    private String is_approve;
    private String time;
    private String content;

    /**
     * Rebuilt from scratch on each onSubmit. It holds ids joined by commas with no trailing comma,
     * or "" when the list is empty.
     */
    private String copy_user_ids = "";

    @Override
    public void initData() {
        // These extras are read into fields here, but nothing else in this class reads them.
        is_limit = getActivity().getIntent().getStringExtra("is_limit");
        is_pass = getActivity().getIntent().getStringExtra("is_pass");
        is_time = getActivity().getIntent().getStringExtra("is_time");
        is_approve = getActivity().getIntent().getStringExtra("is_approve");
        time = getActivity().getIntent().getStringExtra("time");
        content = getActivity().getIntent().getStringExtra("content");

        // Each incoming order user is turned into a list bean, with its uid used as the id. Adding
        // to mlistData here relies on initView having already created the list.
        List<OfficeVenueOrderItemUserBean> copyList = getActivity().getIntent().getParcelableArrayListExtra("copyList");
        if (copyList!=null&&copyList.size()!=0) {
            for (OfficeVenueOrderItemUserBean userBean:copyList) {
                OfficeVenueCopyUserBean bean = new OfficeVenueCopyUserBean();
                bean.setName(userBean.getName());
                bean.setId(userBean.getUid());
                bean.setLogo(userBean.getLogo());
                mlistData.add(bean);
            }
        }

        adapter = new OfficeVenueCopyUserAdapter(getActivity(),mlistData,this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Both pull directions only end the refresh animation right away, because the list is
        // local and there is nothing to load.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyLayout);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void initView(View view) {
        selectUserhelper = new SelectUserHelper(getActivity());
        mlistData = new ArrayList<>();
        listView = (PullToRefreshListView)view.findViewById(R.id.office_venue_copy_user_listview);
        addText = (TextView)view.findViewById(R.id.office_venue_copy_user_add_text);
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is passed to the helper unchanged; the picked users come back
                // through onActivityResult.
                selectUserhelper.startSelect("10020002");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper reads the picker's result and passes the chosen users to onUsersSelected.
        selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                if (null != users) {
                    for (int i = 0; i < users.size(); i++) {
                        SelectedUserBean selectedUserBean = users.get(i);
                        OfficeVenueCopyUserBean bean = new OfficeVenueCopyUserBean();
                        bean.setName(selectedUserBean.getName());
                        bean.setId(selectedUserBean.getUserId()+"");
                        bean.setLogo(selectedUserBean.getLogo());
                        // This check relies on the bean's equals. The id loop below removes
                        // duplicates by id regardless of what equals does.
                        if (!mlistData.contains(bean)) {
                            mlistData.add(bean);
                        }
                    }
                    // For each i, j walks down from the end and removes any later entry with the
                    // same id, so the first occurrence is kept. Walking j downward means a removal
                    // never shifts an index that has not been checked yet. Example: ids [a, b, a]
                    // → at i=0, j=2 matches and is removed → [a, b].
                    for (int i = 0; i < mlistData.size() - 1; i++) {
                        for (int j = mlistData.size() - 1; j > i; j--) {
                            if (mlistData.get(j).getId().equals(mlistData.get(i).getId())) {
                                mlistData.remove(j);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // Clears the helper's state after the merge so the next pick starts fresh.
                    selectUserhelper.reset();
                }
            }

            @Override
            public void onTargetsSelected(String status) {
            }
        });
    }

    @Override
    public void onSubmit(){
        if (mlistData.size()==0) {
            copy_user_ids = "";
        }else {
            copy_user_ids = "";
            for (OfficeVenueCopyUserBean bean:mlistData){
                copy_user_ids += bean.getId()+",";
            }
            // Drops the final comma: ids 3 and 7 build "3,7," and become "3,7".
            copy_user_ids = copy_user_ids.substring(0,copy_user_ids.length()-1);
        }
        Intent intent = new Intent();
        intent.putExtra("copy_user_ids",copy_user_ids);
        // The count is sent as a string, and result code 1004 is what the caller receives.
        intent.putExtra("number",mlistData.size()+"");
        getActivity().setResult(1004,intent);
        getActivity().finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_office_venue_copy_user;
    }

    @Override
    public void onLongClick(final OfficeVenueCopyUserBean userBean) {
        // The list changes only if the second (confirm) button is pressed. Cancel just closes the
        // dialog.
        DialogUtil.showWarningDialog(getActivity(), "是否确定删除", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                DialogUtil.dismissWarningDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                mlistData.remove(userBean);
                adapter.notifyDataSetChanged();
                DialogUtil.dismissWarningDialog();
            }
        });
    }
}
