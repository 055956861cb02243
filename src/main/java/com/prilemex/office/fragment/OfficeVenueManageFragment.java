/*
 * Shows a paged, searchable list of venues that can be reloaded by pulling down and extended by
 * pulling up. Venues can be acted on one at a time (toggle booking, long-press delete) or in bulk
 * after entering multi-select mode (open or close booking, set an administrator). Every change
 * goes through openOrCloseVenueDoRequest, which reads the shared venue_id field, and a successful
 * reply calls pullDown to reload page 1 and reset the selection. The selection lives in
 * selectListData alongside each bean's checked flag. selectAll holds what the next tap on the
 * select-all icon will do, not whether everything is selected.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.ClearEditText;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueAddActivity;
import com.prilemex.office.adapter.OfficeVenueManageAdapter;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.SchoolApi;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;

public class OfficeVenueManageFragment extends BaseFragment2 implements View.OnClickListener, OfficeVenueManageAdapter.OpenOrCloseVenueListener, OfficeVenueManageAdapter.OnLongClickListener, OfficeVenueManageAdapter.OnCheckSelectListener{

    /** 搜索框*/
    private ClearEditText edtSearch;
    /**
     * Keyword sent with every list request; it starts empty and changes only through the search
     * box handlers in initEdit.
     */
    private String kw = "";

    /** 列表相关*/
    private TextView tvAddVenue;
    private PullToRefreshListView mListView;
    private OfficeVenueManageAdapter mAdapter;
    private List<OfficeVenueSelectItemBean> mListData;
    /**
     * Next page to fetch, counting from 1; pullDown resets it and doRequest advances it only when
     * a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page size, sent as a string with each list request.
     */
    private int num = 10;

    /** 预约相关*/
    private LinearLayout llIfChoice;
    private TextView tvMultipleChoice;
    private LinearLayout llAllChoice;
    private ImageView ivChoiceAll;
    private TextView tvAlreadChoice;
    private TextView tvEndChoice;
    private LinearLayout llStartReservation;
    private TextView tvSetAdmin;
    private TextView tvStartAppoint;
    private TextView tvCloseAppoint;
    /**
     * Comma-joined ids of the venues targeted by the next openOrCloseVenueDoRequest, set just
     * before each call; selected ids 3 and 7 give "3,7".
     */
    private String venue_id = "";
    /**
     * Code sent with the request: "0" when opening booking, "1" when closing, "4" from the delete
     * dialog.
     */
    private String status = "";
    private String admin_id = "";
    private String copy_uids = "";
    /**
     * Venues chosen in multi-select mode, kept in step with each bean's checked flag.
     */
    private List<OfficeVenueSelectItemBean> selectListData;

    /**
     * True means the next tap on the select-all icon selects every loaded row; false means it
     * clears them.
     */
    private boolean selectAll = false;
    private SelectUserHelper selectUserhelper;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_venue_manage_layout;
    }

    @Override
    public void initView(View view) {
        mListData = new ArrayList<>();
        selectListData = new ArrayList<>();
        selectUserhelper = new SelectUserHelper(getActivity());
        tvAddVenue = (TextView) view.findViewById(R.id.tv_add_venue);
        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // This fragment is passed as all three adapter listeners: booking toggle, long click and
        // row check.
        mAdapter = new OfficeVenueManageAdapter(getActivity(), mListData, this, this, this);
        // onClick switches the adapter between 0 for the normal list and 1 for multi-select.
        mAdapter.setType(0);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);
        llIfChoice = (LinearLayout) view.findViewById(R.id.ll_ifChoice);
        edtSearch = (ClearEditText) view.findViewById(R.id.edt_search);
        tvMultipleChoice = (TextView) view.findViewById(R.id.tv_multiple_choice);
        llAllChoice = (LinearLayout) view.findViewById(R.id.ll_all_choice);
        ivChoiceAll = (ImageView) view.findViewById(R.id.iv_choice_all);
        tvAlreadChoice = (TextView) view.findViewById(R.id.tv_already_choice);
        tvEndChoice = (TextView) view.findViewById(R.id.tv_end_choice);
        llStartReservation = (LinearLayout) view.findViewById(R.id.ll_start_reservation);
        tvSetAdmin = (TextView) view.findViewById(R.id.tv_set_admin);
        tvStartAppoint = (TextView) view.findViewById(R.id.tv_start_appoint);
        tvCloseAppoint = (TextView) view.findViewById(R.id.tv_close_appoint);
        tvMultipleChoice.setOnClickListener(this);
        ivChoiceAll.setOnClickListener(this);
        tvEndChoice.setOnClickListener(this);
        tvAddVenue.setOnClickListener(this);
        tvSetAdmin.setOnClickListener(this);
        tvStartAppoint.setOnClickListener(this);
        tvCloseAppoint.setOnClickListener(this);
        initEdit();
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

    @Override
    public void initData() {
        pullDown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the add-venue screen, started in onClick with request code 1001, returns
        // result code 1002.
        if (requestCode == 1001 && resultCode == 1002) {
            pullDown();
        }
        // The same result is also offered to OfficeHelper, which reloads the list when it reports
        // success.
        OfficeHelper.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                pullDown();
            }
        });
        selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> userList) {
                if (userList != null) {
                    // Only the first user in the returned list becomes the admin.
                    admin_id = userList.get(0).getUserId()+"";
                    copy_uids = "";
                    venue_id = "";
                    // Rebuilds the id list from the current selection rather than reusing an older
                    // venue_id.
                    for(OfficeVenueSelectItemBean bean: selectListData) {
                        venue_id += bean.getId()+",";
                    }
                    // Drops the trailing comma, so "3,7," becomes "3,7".
                    venue_id = venue_id.substring(0, venue_id.length()-1);
                    selectUserhelper.reset();
                    // No status is sent here, only the admin id for the joined venue ids.
                    openOrCloseVenueDoRequest(null, admin_id, null);
                }
            }

            @Override
            public void onTargetsSelected(String msg) {
            }
        });
    }

    /**
     * 初始化编辑框
     */
    private void initEdit() {
        // On the keyboard's search action, hides the keyboard and reloads only if the text differs
        // from the current keyword.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = edtSearch.getText().toString();
                    if (!kw.equals(s)) {
                        kw = s;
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
                // Clearing the box resets the keyword and reloads at once, without waiting for the
                // search action.
                if (s.toString().equals("")) {
                    kw = "";
                    pullDown();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Entering multi-select switches the adapter to type 1, swaps the bottom bars, hides the
        // add button and starts with nothing selected.
        if (v.getId() == R.id.tv_multiple_choice) {
            venue_id = "";
            mAdapter.setType(1);
            llIfChoice.setVisibility(View.GONE);
            llAllChoice.setVisibility(View.VISIBLE);
            llStartReservation.setVisibility(View.VISIBLE);
            tvAddVenue.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
            venue_id = "";
            selectListData.clear();
            // After clearing, the label reads "全选(已选0)".
            tvAlreadChoice.setText("全选(已选" + selectListData.size() + ")");
            ivChoiceAll.setImageResource(R.drawable.xuanzhong2);
            for (OfficeVenueSelectItemBean bean : mListData) {
                bean.setChecked(false);
            }
            // Because nothing is selected, the next tap on the select-all icon selects all rows.
            selectAll = true;
        } else if (v.getId() == R.id.tv_end_choice) {
            venue_id = "";
            mAdapter.setType(0);
            llIfChoice.setVisibility(View.VISIBLE);
            llAllChoice.setVisibility(View.GONE);
            llStartReservation.setVisibility(View.GONE);
            tvAddVenue.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_add_venue) {
            Intent intent = new Intent(getActivity(), OfficeVenueAddActivity.class);
            // Request code 1001 matches the check in onActivityResult, which reloads when the new
            // venue is saved.
            getActivity().startActivityForResult(intent, 1001);
        } else if (v.getId() == R.id.iv_choice_all) {
            // Only rows loaded so far are copied into the selection, so unloaded pages are never
            // included.
            if (selectAll) {
                selectListData.clear();
                selectListData.addAll(mListData);
                tvAlreadChoice.setText("全选(已选" + selectListData.size() + ")");
                ivChoiceAll.setImageResource(R.drawable.xuanzhong);
                for (OfficeVenueSelectItemBean bean : mListData) {
                    bean.setChecked(true);
                }
                selectAll = false;
            } else {
                selectListData.clear();
                tvAlreadChoice.setText("全选(已选" + selectListData.size() + ")");
                ivChoiceAll.setImageResource(R.drawable.xuanzhong2);
                for (OfficeVenueSelectItemBean bean : mListData) {
                    bean.setChecked(false);
                }
                selectAll = true;
            }
            mAdapter.notifyDataSetChanged();
        } else if (llStartReservation.getVisibility() == View.VISIBLE) {
            if (v.getId() == R.id.tv_set_admin) {
                // 设置管理员
                if (selectListData.size() == 0) {
                    ToastUtil.showToast(getActivity(), "请至少选择一个");
                } else {
                    // The picked user comes back through onActivityResult to onUsersSelected,
                    // which sends the admin change.
                    selectUserhelper.startSelect(1, "10020002");
                }
            } else if (v.getId() == R.id.tv_start_appoint) {
                // 开启预约
                if (selectListData.size() == 0) {
                } else {
                    // Admin and copy fields are cleared and status "0" opens booking for all
                    // selected venues.
                    admin_id = "";
                    copy_uids = "";
                    status = "0";
                    venue_id = "";
                    for(OfficeVenueSelectItemBean bean: selectListData) {
                        venue_id += bean.getId()+",";
                    }
                    // Drops the trailing comma from the joined ids.
                    venue_id = venue_id.substring(0, venue_id.length()-1);
                    openOrCloseVenueDoRequest(status, null, null);
                }
            } else if (v.getId() == R.id.tv_close_appoint) {
                // 关闭预约
                if (selectListData.size() == 0) {
                } else {
                    admin_id = "";
                    copy_uids = "";
                    // Same as the open branch, but status "1" closes booking.
                    status = "1";
                    venue_id = "";
                    for(OfficeVenueSelectItemBean bean: selectListData) {
                        venue_id += bean.getId()+",";
                    }
                    venue_id = venue_id.substring(0, venue_id.length()-1);
                    openOrCloseVenueDoRequest(status, null, null);
                }
            }
        }
    }

    /**
     * 开启或关闭场地预约
     * @param venueId
     * @param swi 为true时开启场地预约
     */
    @Override
    public void onClickTurn(String venueId, boolean swi) {
        // A single row's toggle targets only that venue: swi true sends "0", false sends "1".
        venue_id = venueId;
        if (swi) {
            status = "0";
        } else {
            status = "1";
        }
        openOrCloseVenueDoRequest(status, null, null);
    }

    @Override
    public void onLongClick(final String venueId) {
        DialogUtil.showWarningDialog(getActivity(), "是否确定删除", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissWarningDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion uses status "4" with the one venue id. The dialog closes right after
                // sending, and the reply arrives later in openOrCloseVenueDoRequest.
                status = "4";
                venue_id = venueId;
                openOrCloseVenueDoRequest(status, null, null);
                DialogUtil.dismissWarningDialog();
            }
        });
    }

    /**
     * Resets the page and the selection so the reloaded rows all start unticked and the select-all
     * icon shows unselected.
     */
    private void pullDown() {
        page = 1;
        selectListData.clear();
        tvAlreadChoice.setText("全选(已选" + selectListData.size() + ")");
        ivChoiceAll.setImageResource(R.drawable.xuanzhong2);
        selectAll = true;
        doRequest();
    }

    private void pullUp() {
        // Reuses the page that doRequest advanced after the last non-empty load.
        doRequest();
    }

    /**
     * 网络请求
     */
    private void doRequest() {
        OfficeApiHelper.getVenuesBookList(getContext(), UserSession.getInstance().getToken(), true,
                kw, page + "", num + "", new OfficeApiHelper.GetVenueBookListCallback() {
                    @Override
                    public void callback(List<OfficeVenueSelectItemBean> data) {
                        mListView.onRefreshComplete();
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            mListData.clear();
                        }
                        if (data != null && data.size() > 0) {
                            mListData.addAll(data);
                            // The page advances only when rows arrived, so after an empty reply
                            // the next pull-up asks for the same page again.
                            page++;
                        }
                        // Every load keeps each row's tick in step with the current selection.
                        for (OfficeVenueSelectItemBean bean : mListData) {
                            bean.setChecked(selectListData.contains(bean));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onChecked(OfficeVenueSelectItemBean bean) {
        // The tapped bean's own flag decides the direction: if checked, it is removed and
        // unticked; otherwise it is added once and ticked.
        for (OfficeVenueSelectItemBean listBean : mListData) {
            if (bean.id.equals(listBean.id)) {
                if (bean.isChecked()) {
                    selectListData.remove(bean);
                    bean.setChecked(false);
                } else {
                    if (!selectListData.contains(bean)) {
                        selectListData.add(bean);
                    }
                    bean.setChecked(true);
                }
            }
        }
        tvAlreadChoice.setText("全选(已选" + selectListData.size() + ")");
        mAdapter.notifyDataSetChanged();
        // When every loaded row is selected, the icon shows selected and the next tap clears; with
        // 10 rows loaded and 10 selected, selectAll becomes false.
        if (selectListData.size() == mListData.size()) {
            ivChoiceAll.setImageResource(R.drawable.xuanzhong);
            selectAll = false;
        } else {
            ivChoiceAll.setImageResource(R.drawable.xuanzhong2);
            selectAll = true;
        }
    }

    /**
     * The parameters hide the fields of the same names. The venue ids always come from the
     * venue_id field, so callers must set it before calling.
     */
    private void openOrCloseVenueDoRequest(String status, String admin_id, String copy_uids) {
        OfficeApiHelper.openOrCloseVenue(getActivity(), true, UserSession.getInstance().getToken(),
                venue_id, status, admin_id, copy_uids, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean result) {
                        // A null result shows "提交失败". Code 0 shows success and reloads from page
                        // 1. Any other code shows the server's message.
                        if (result == null) {
                            ToastUtil.showToast(getActivity(), "提交失败");
                        } else if (result.getCode()==0) {
                            Toast.makeText(getContext(), "修改成功！", Toast.LENGTH_SHORT).show();
                            pullDown();
                        } else {
                            Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
