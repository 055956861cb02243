/*
 * Shows and edits a list of users picked for a vehicle request, either approvers (argument "type"
 * is 0 or absent) or copy recipients, and hands the final list back to the hosting activity.
 * mListSelected is the selection itself, and mListData is the row list the adapter draws, rebuilt
 * from it by initSelectedListView or filtered by doSearch. The selection is seeded from the
 * "select_users" argument, or from the server when that is empty. It is then changed by row
 * deletion or by SelectUserHelper's picker through onActivityResult. initData uses queryBtn and
 * mAdapter, so it relies on initView having run first.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVehicleVerifyAdapter;
import com.prilemex.office.bean.OfficeVerifierBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.SelectUserHelper;

/**
 * 选择人员管理页面
 */
public class OfficeVehicleManagementManage extends BaseFragment2 implements View.OnClickListener,
        OfficeVehicleVerifyAdapter.OfficeVehicleVerifyItemClickListener {
    public static boolean NEED_REFRESH = false;
    private EditText edtSearch;
    private PullToRefreshListView mListView;
    private TextView queryBtn;

    private OfficeVehicleVerifyAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place rather than replaced,
     * so the adapter keeps seeing the same object.
     */
    private List<OfficeVerifierBean> mListData = new ArrayList<>();
    /**
     * Sent as strings with pageNum; nothing here advances curPage, so each load is a single
     * request for page 1 with size 1000.
     */
    private int curPage = 1;
    private int pageNum = 1000;
    /**
     * Search keyword, sent to the server in doRequest and used as a local substring filter in
     * doSearch.
     */
    private String kw = "";
    /**
     * True when listing approvers and false for copy recipients; it picks the request, the button
     * text and the result code in onSubmit.
     */
    private boolean isProcess = true;

    /**
     * The selection that onSubmit returns; mListData rows are built from it and deletions are
     * applied to it.
     */
    private ArrayList<SelectedUserBean> mListSelected = new ArrayList<>();

    private SelectUserHelper mSelectUserHelper;

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt yields 0 for a missing key, so an argument bundle without "type" means
            // approver mode.
            isProcess = bundle.getInt("type") == 0;
            mListSelected = bundle.getParcelableArrayList("select_users");
            if (mListSelected == null)
                mListSelected = new ArrayList<>();
        }
        if (isProcess)
            queryBtn.setText("添加用车审批人员");
        else
            queryBtn.setText("添加用车抄送人员");
        mSelectUserHelper = new SelectUserHelper(getActivity());
        // Cleared before seeding so the picker's state matches only what this fragment currently
        // holds.
        mSelectUserHelper.reset();
        // A passed-in selection takes precedence; the server is asked for a default list only when
        // none was given.
        if (mListSelected != null && mListSelected.size() > 0) {
            mSelectUserHelper.setSelectedUsers(mSelectUserHelper.toTargetUsers(mListSelected));
            initSelectedListView();
        } else {
            doRequest();
        }
    }

    private void doRequest() {
        if (isProcess) {
            OfficeApiHelper.getVerifier(getContext(), UserSession.getInstance().getToken(), true, kw, curPage + "", pageNum + "", new OfficeApiHelper.IGetVerifyCallback() {
                @Override
                public void callback(List<OfficeVerifierBean> verifiers) {
                    // Approver branch: the server list replaces the current selection instead of
                    // being added to it.
                    mListView.onRefreshComplete();
                    if(mListSelected != null ){
                        mListSelected.clear();
                    }else
                        mListSelected = new ArrayList<SelectedUserBean>();
                    if(verifiers!=null && verifiers.size() >0){

                        for(OfficeVerifierBean bean : verifiers){
                            SelectedUserBean addBean = new SelectedUserBean();
                            // The verifier uid is narrowed to int to fit SelectedUserBean's id.
                            addBean.setUserId((int) bean.getUid());
                            addBean.setName(bean.getName());
                            addBean.setLogo("");
                            addBean.setTelephone(bean.getTelephone());
                            mListSelected.add(addBean);
                        }
                    }
                    initSelectedListView();
                }
            });
        } else {
            OfficeApiHelper.getCopyUser(getContext(), UserSession.getInstance().getToken(), true, kw, curPage + "", pageNum + "", new OfficeApiHelper.IGetCopyUserCallback() {
                @Override
                public void callback(List<UserInfoBean> data) {
                    // Copy-recipient branch: returned users are appended to mListSelected without
                    // clearing it first.
                    mListView.onRefreshComplete();
                    if (data != null && data.size() > 0) {
                        for (UserInfoBean bean : data) {
                            SelectedUserBean addBean = new SelectedUserBean();
                            addBean.setUserId(bean.getUid());
                            addBean.setName(bean.getName());
                            addBean.setLogo(bean.getLogo());
                            addBean.setTelephone(bean.getTelephone());
                            addBean.setLogo(bean.getLogo());
                            mListSelected.add(addBean);
                        }
                    }
                    initSelectedListView();
                }
            });
        }

    }

    /**
     * Filters locally over mListSelected without a server call; an empty kw shows every selected
     * user. Example: kw "138" keeps a user whose phone is "13800000000" even if the name does not
     * contain it.
     */
    private void doSearch() {
        mListData.clear();
        for(SelectedUserBean beans : mListSelected){
            OfficeVerifierBean bean = new OfficeVerifierBean();
            bean.setName(beans.getName());
            bean.setTelephone(beans.getTelephone());
            bean.setUid(beans.getUserId());
            bean.setLogin("");
            if(!TextUtils.isEmpty(kw)){
                // && binds tighter than ||, so each contains check runs only after its own
                // emptiness test; the match is a case-sensitive substring test on name or phone.
                if(!TextUtils.isEmpty(beans.getName()) && beans.getName().contains(kw)
                        || !TextUtils.isEmpty(beans.getTelephone()) && beans.getTelephone().contains(kw)){
                    mListData.add(bean);
                }
            }else
                mListData.add(bean);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds every row from mListSelected with no kw filter, so after a deletion or a new pick
     * the list shows all users again while kw keeps its value.
     */
    private void initSelectedListView() {
        mListData.clear();
        for(SelectedUserBean beans : mListSelected){
            OfficeVerifierBean bean = new OfficeVerifierBean();
            bean.setName(beans.getName());
            bean.setTelephone(beans.getTelephone());
            bean.setUid(beans.getUserId());
            bean.setLogin("");
            mListData.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        edtSearch = (EditText) view.findViewById(R.id.edt_search);
        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListView.setEmptyView(View.inflate(getContext(),R.layout.empty_layout,null));
        // The adapter gets this fragment as its item listener, which routes delete taps to
        // onItemClickDelete.
        mAdapter = new OfficeVehicleVerifyAdapter(getContext(), mListData,this);
        mListView.setAdapter(mAdapter);
        initEdit();
        queryBtn = (TextView) view.findViewById(R.id.tv_bot_op);
        queryBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_human_manage;
    }

    /**
     * Deletion waits for the confirm button in the dialog; cancelling only closes the dialog.
     */
    @Override
    public void onItemClickDelete(final int position) {
        DialogUtil.showImageDialog(getContext(), R.drawable.global_delete_logo_icon,
                "您确认删除该管理员?",
                "取消",
                "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        // The row is read when confirm is pressed. It is mapped back to
                        // mListSelected by user id, because a filtered mListData can put rows at
                        // other positions. Example: if the only visible row is the third selected
                        // user, the lookup finds index 2.
                        OfficeVerifierBean bean = mListData.get(position);
                        int index = -1;
                        for(int i=0;i<mListSelected.size();i++){
                            // Compares ids as int, the same narrowing used when verifier beans
                            // were turned into SelectedUserBean.
                            if(mListSelected.get(i).getUserId()==(int) bean.getUid()){
                                index = i;
                                break;
                            }
                        }
                        if(index >= 0){
                            mListSelected.remove(index);
                            // The helper is reset and reseeded so a later picker session starts
                            // from the reduced selection.
                            mSelectUserHelper.reset();
                            mSelectUserHelper.setSelectedUsers(mSelectUserHelper.toTargetUsers(mListSelected));
                            initSelectedListView();
                        }
                    }
                });
    }

    @Override
    public void onItemClickDetail(int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSelectUserHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selectedUsers) {
                // The picker's result replaces the whole selection in place; a null result leaves
                // it empty.
                mListSelected.clear();
                if (selectedUsers != null) {
                    mListSelected.addAll(selectedUsers);
                }
                initSelectedListView();
            }

            @Override
            public void onTargetsSelected(String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bot_op) {
            // Opens the helper's picker with a fixed code; its outcome comes back through
            // mSelectUserHelper in onActivityResult.
            mSelectUserHelper.startSelect("30100001");
        }
    }

    /**
     * Ends the activity with result code 1 and "process_count" for approvers, or code 2 and
     * "copy_count" for copy recipients. Both carry the full list under "select_users".
     */
    public void onSubmit() {
        Intent intent = new Intent();
        if (isProcess) {
            intent.putExtra("process_count", mListSelected.size());
            intent.putParcelableArrayListExtra("select_users", mListSelected);
            getActivity().setResult(1, intent);
            getActivity().finish();
        } else {
            intent.putExtra("copy_count", mListSelected.size());
            intent.putParcelableArrayListExtra("select_users", mListSelected);
            getActivity().setResult(2, intent);
            getActivity().finish();
        }
    }

    /**
     * Only the keyboard's search action is handled: it hides the keyboard and filters. Returning
     * true consumes that action, and false leaves other actions to the default handling.
     */
    private void initEdit() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String kw = edtSearch.getText().toString();
                    // An unchanged keyword skips re-filtering.
                    if (!OfficeVehicleManagementManage.this.kw.equals(kw)) {
                        OfficeVehicleManagementManage.this.kw=kw;
                        doSearch();
                    }
                    return true;
                }

                return false;
            }
        });
    }

}
