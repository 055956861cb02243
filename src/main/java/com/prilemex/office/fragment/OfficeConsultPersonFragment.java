/*
 * Shows a paged list of consult staff in a pull-to-refresh RecyclerView and lets the user open,
 * edit, delete or add entries. initView binds the views, then initData builds the adapter, wires
 * the listeners through initListener and requests page 1 with getListData, which appends each
 * response and advances mPage. mPage, mDataList and needRefresh are shared state: refresh,
 * onResume and update results set mPage back to 1, so the next response replaces the list instead
 * of appending to it. Adding goes through SelectUserHelper, whose result in onActivityResult opens
 * the add screen for a result coded RESULT_UPDATE_INFO.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.db.TargetUserRealm;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prilemex.bloglibrary.bean.BlogBaseResultBean;
import com.prilemex.bloglibrary.bean.ConsultUserInfoListBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeConsultAddPersonActivity;
import com.prilemex.office.activity.OfficeConsultDetailActivity;
import com.prilemex.office.adapter.OfficeConsultPersonAdapter;
import com.prilemex.office.utils.OfficeParentActUtil;
import com.prilemex.qa.activity.CourseQuestionNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.BlogApi;
import unnamed.ApiClient;
import unnamed.UserSession;
import unnamed.ColorUtil;
import unnamed.DensityUtil;
import unnamed.ImItemSource;
import unnamed.MessageDialogFragment;
import unnamed.MorePopupWindow;
import unnamed.RefreshLayoutController2;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;

public class OfficeConsultPersonFragment extends BaseFragment2 {

    /**
     * Bundle key under which newInstance stores the auth value; nothing here reads it back.
     */
    private static final String KEY_AUTH = "user_auth";

    /**
     * Used both as the request code when starting the add or edit screen and as the result code
     * that onActivityResult checks before reloading the list.
     */
    public static final int RESULT_UPDATE_INFO =2000;

    /**
     * Page size sent as "num"; a response with any items advances to the next page, and an empty
     * one ends loading more.
     */
    private static final int DATA_SIZE = 20;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private OfficeConsultPersonAdapter mAdapter;

    private List<ConsultUserInfoListBean.DataBean> mDataList;
    private List<BaseIdNameBean> mMoreList;
    private LinearLayout mAddLayout;

    private MorePopupWindow mMorePopupWindow;

    private SelectUserHelper mUserHelper;
    /**
     * 1-based page to request next; getListData increments it after each non-empty page, and every
     * reload path sets it back to 1 first.
     */
    private int mPage = 1;

    private boolean mIsRefreshIng = false;

    /**
     * Set when leaving for another screen so onResume reloads page 1 on return; cleared before
     * that reload so it happens once.
     */
    private boolean needRefresh = false;

    public static OfficeConsultPersonFragment newInstance(int auth) {
        OfficeConsultPersonFragment fragment = new OfficeConsultPersonFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AUTH, auth);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_consult_person_layout;
    }

    @Override
    public void initData() {
        // The adapter is built over this same list instance, so getListData changes it in place
        // and then notifies the adapter rather than replacing it.
        mDataList = new ArrayList<>();
        mMoreList = new ArrayList<>();

        // Popup options with the edit and delete labels; showMorePop dispatches on these names, so
        // changing a label here also means changing the string comparisons there.
        BaseIdNameBean bean = new BaseIdNameBean();
        bean.setId(1);
        bean.setName("编辑");
        BaseIdNameBean bean2 = new BaseIdNameBean();
        bean2.setId(2);
        bean2.setName("删除");

        mMoreList.add(bean);
        mMoreList.add(bean2);

        mRefreshLayout.setBackgroundColor(ColorUtil.getColor(getContext(),R.color.office_consult_person_bg));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The user type passed here, and checked again in initListener, decides which screen an
        // item tap opens.
        mAdapter = new OfficeConsultPersonAdapter(mDataList,UserSession.getInstance().getUserType());
        mRecyclerView.setAdapter(mAdapter);

        // initListener needs mAdapter and the views from initView, so it must run after the
        // adapter is set.
        initListener();

        // Created before any click can call startSelect, and used by onActivityResult to read the
        // picker result.
        mUserHelper = new SelectUserHelper(getActivity());

        getListData();

        // Only advisory admins see the add entry.
        if(OfficeParentActUtil.isAdvisoryAdmin()){
            mAddLayout.setVisibility(View.VISIBLE);
        }else {
            mAddLayout.setVisibility(View.GONE);
        }

        View emptyView = LayoutInflater.from(getActivity()).inflate(com.base.library.R.layout.empty_layout, null);
        LinearLayout.LayoutParams emptyLp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyLp.topMargin = DensityUtil.dip2px(getContext(),140);
        emptyLp.gravity = Gravity.CENTER;
        emptyView.setLayoutParams(emptyLp);
        mAdapter.setEmptyView(emptyView);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.office_consult_person_refresh);
        mRecyclerView = rootView.findViewById(R.id.office_consult_person_rlv);
        mAddLayout = rootView.findViewById(R.id.office_consult_person_add_layout);
    }

    /**
     * Requests page mPage with DATA_SIZE items; on page 1 the list is cleared first, so a refresh
     * replaces the content while later pages append. A null response only stops the refresh
     * indicator.
     */
    private void getListData(){
        ApiClient.create(getContext())
                .requestSummary(getConsultListParams(String.valueOf(mPage),String.valueOf(DATA_SIZE)), new NoBaseObserver<ConsultUserInfoListBean>() {
            @Override
            public void onSuccess(ConsultUserInfoListBean consultUserInfoListBean) {
                if(consultUserInfoListBean!=null){
                    if(mPage==1){
                        mDataList.clear();
                        mRefreshLayout.finishRefresh();
                        // Resetting count here lets the next update result from the add or edit
                        // screen trigger another reload.
                        count = 0;
                    }

                    if(consultUserInfoListBean.getData()!=null){
                        mDataList.addAll(consultUserInfoListBean.getData());
                        // An empty page ends loading more. Example: with 45 items, pages 1 to 3
                        // return 20, 20 and 5 and mPage reaches 4; page 4 returns none, so
                        // loadMoreEnd is called.
                        if(consultUserInfoListBean.getData().size()>0){
                            mPage++;
                            mAdapter.loadMoreComplete();
                            mAdapter.notifyDataSetChanged();
                        }else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    int size = mAdapter.getData().size();

                }else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Adds page and num to the base params from BaseParams.
     */
    private Map<String,String> getConsultListParams(String page,String num){
        Map<String,String> params = BaseParams.getBaseParams();
        params.put("page",page);
        params.put("num",num);

        return params;
    }

    private Map<String,String> deleteTeacherParams(String advisoryUserId){
        Map<String,String> params = BaseParams.getBaseParams();
        params.put("advisory_user_id",advisoryUserId);

        return params;
    }

    private void initListener(){
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the more icon inside an item opens the popup; the item id is read at tap
                // time and passed into the popup's actions.
                if(view.getId()==R.id.office_item_consult_person_more_view){
                    showMorePop(position,view,mAdapter.getData().get(position).getId());
                }
            }
        });
        // User types 2 and 3 open the question screen with the item id as target and the user id
        // as "id"; all other types open the detail screen by user id.
        if(UserSession.getInstance().getUserType()==2||UserSession.getInstance().getUserType()==3){
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), CourseQuestionNewActivity.class);
                    SchemeParamsBean paramsBean = new SchemeParamsBean();
                    paramsBean.setTarget_type(1701);
                    paramsBean.setTarget_id(mAdapter.getData().get(position).getId());
                    intent.putExtra("params",paramsBean);
                    intent.putExtra("id",mAdapter.getData().get(position).getUser_id());
                    startActivity(intent);
                    // Set after startActivity so returning reloads page 1 in onResume.
                    needRefresh = true;
                }
            });
        }else {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), OfficeConsultDetailActivity.class);
                    intent.putExtra("user_id",mAdapter.getData().get(position).getUser_id());
                    startActivity(intent);
                    needRefresh = true;
                }
            });
        }

        mAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the stored target users before the picker starts.
                TargetUserRealm targetUserRealm = new TargetUserRealm();
                targetUserRealm.open();
                targetUserRealm.delAllTargetUser();

                mUserHelper.startSelect("100000001");

            }
        });

        mRefreshLayout.setOnRefreshListener(new ImItemSource() {
            @Override
            public void onRefresh(@NonNull RefreshLayoutController2 refreshLayout) {
                // With mPage at 1, getListData clears the list and stops the refresh animation
                // when the response arrives.
                mPage = 1;
                getListData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mPage as already advanced by the last non-empty response.
                getListData();
            }
        }, mRecyclerView);
    }

    /**
     * Builds a new popup for each tap; the listener closes it after handling either option.
     */
    private void showMorePop(int position, View anchor, final String id){
        mMorePopupWindow = new MorePopupWindow(getContext(), mMoreList, 1, new MorePopupWindow.OnMoreSelectListener() {
            @Override
            public void onSelect(int current, String optionItem) {
                if(optionItem.equals("删除")){
                    showDeleteDialog(id,position);
                }else if(optionItem.equals("编辑")){
                    Intent intent = new Intent(getContext(), OfficeConsultAddPersonActivity.class);
                    intent.putExtra("id",id);
                    // Started for a result so onActivityResult can reload the list when the edit
                    // screen reports RESULT_UPDATE_INFO.
                    startActivityForResult(intent,RESULT_UPDATE_INFO);
                }
                mMorePopupWindow.dismiss();
            }
        }, DensityUtil.dip2px(getContext(),80), DensityUtil.dip2px(getContext(),15));

        mMorePopupWindow.show(anchor);
    }

    private void showDeleteDialog(String userId,int position){
        MessageDialogFragment dialog = MessageDialogFragment.newInstanceWithCancelOption("删除确认", "您是否确定删除该咨询人员?", true);
        dialog.show(getFragmentManager(),"dialog");
        dialog.setConfirmListener(new MessageDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });

        dialog.setCancelListener(new MessageDialogFragment.CancelListener(){
            @Override
            public void onCancel() {
                deleteTeacher(userId,position);
                dialog.dismiss();
            }
        });
    }

    /**
     * position is the adapter index from when the popup was opened. On a response whose error_code
     * is "0" that row is removed from the adapter without reloading; a null bean or another code
     * leaves the list unchanged.
     */
    private void deleteTeacher(String userId,int position){
        BlogApi.loadBlogBase(getContext(), UserSession.getInstance().getToken(), userId, new BlogApi.BlogBaseResultCallback() {
            @Override
            public void onResult(BlogBaseResultBean bean) {
                if(bean!=null){
                    if(bean.getError_code().equals("0")){
                        ToastUtil.show(getContext(),"删除成功");
                        mAdapter.remove(position);
                    }
                }
            }
        });
    }

    // Reset on each first-page load; only the first update result afterwards reloads the list.
    private int count = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The helper receives every activity result; onUsersSelected fires with the picked users,
        // and a non-empty pick opens the add screen.
        mUserHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> arrayList) {
                String userIds = "";
                for (SelectedUserBean bean:arrayList){
                    if (!userIds.isEmpty()) {
                        userIds = userIds + ",";
                    }
                    userIds += bean.getUserId();
                }

                // Nothing is opened on an empty selection.
                if(arrayList.size()>0){
                    toAddPerson(arrayList);
                }
            }

            @Override
            public void onTargetsSelected(String s) {

            }
        });

        // Checks resultCode, not requestCode, so any screen returning that code counts. Example:
        // after a page-1 load count is 0; the first such result makes it 1 and reloads; a second
        // one before another page-1 load makes it 2 and is ignored.
        if(resultCode==RESULT_UPDATE_INFO){
            count++;
            if(count==1){
                // Clearing needRefresh stops onResume from issuing a second page-1 request for the
                // same return.
                needRefresh = false;
                mPage = 1;
                getListData();
            }
        }
    }

    private void toAddPerson(ArrayList<SelectedUserBean> userBeans){
        Intent intent = new Intent(getContext(), OfficeConsultAddPersonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("user_list",userBeans);
        intent.putExtra("bundle",bundle);
        startActivityForResult(intent,RESULT_UPDATE_INFO);

        // Also marks a reload for onResume, so page 1 is fetched again even when the add screen
        // returns another result code.
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return, onActivityResult runs before onResume, so a reload started there has already
        // cleared this flag.
        if(needRefresh){
            needRefresh = false;
            mPage = 1;
            getListData();
        }
    }
}
