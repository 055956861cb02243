/*
 * Manages leave types: it loads the list from the server, creates a type through an input dialog,
 * switches a type between statuses "0" and "2", and deletes one by setting status "4". Every
 * request is a POST to ApiConfig.baseUrl plus /index.php, with parameters built by
 * RequestOfficeTextParams from the session token. doGetLeaveTypeStatRequest replaces the shared
 * list the adapter displays; it runs on first load, after a successful create and after a delete.
 * The adapter reports row actions through OnDeleteClick and OnCheckedClick, and onSubmit only
 * finishes the activity.
 */
package com.prilemex.office.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveTypeManageActivity;
import com.prilemex.office.adapter.LeaveTypeManageAdapter;
import com.prilemex.office.bean.GetLeaveTypeListBean;
import com.prilemex.office.bean.GetLeaveTypeListRetBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ToastUtil;

/**
 * Description：请假类型管理的Fragment
 */

public class LeaveTypeManageFragment extends BaseFragment2 implements
        LeaveTypeManageAdapter.OnDeleteClickListener,
        LeaveTypeManageAdapter.OnCheckedClickListener,
        LeaveTypeManageActivity.LeaveTypeManagempl {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_leave_type_manage_fragment;
    }

    private ListView mListView;
    private LeaveTypeManageAdapter adapter;
    /**
     * Shared with the adapter; each refresh clears and refills it in place, so the adapter's
     * reference stays valid.
     */
    private List<GetLeaveTypeListBean> list;
    private TextView addTypeText;

    /**
     * 请求列表的用途参数
     */
    private String use_type = "";
    /**
     * 请求列表的类型状态参数
     */
    private String type_stat_flag = "1";

    @Override
    public void initData() {
        // Set once at load and not changed anywhere here, so the caller receives 1008 when this
        // screen finishes.
        getActivity().setResult(1008);
        list = new ArrayList<>();
        // The fragment is passed twice, once as the delete listener and once as the status-toggle
        // listener.
        adapter = new LeaveTypeManageAdapter(getActivity(), list, this, this);
        mListView.setAdapter(adapter);
        // The same use_type and type_stat_flag are sent on every refresh.
        doGetLeaveTypeStatRequest(use_type, type_stat_flag);
    }

    @Override
    public void initView(View rootView) {
        mListView = rootView.findViewById(R.id.leave_type_manage_listview);
        addTypeText = rootView.findViewById(R.id.leave_type_manage_bottom);
        addTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showMessageDialog(getContext(), "新建请假类型", "", "点击输入请假类型", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹窗-取消按钮点击事件
                        DialogUtil.dismissMessageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹窗-确定按钮点击事件
                        String messageText = DialogUtil.getMessageText();
                        // Null or empty input shows a toast and keeps the dialog open;
                        // whitespace-only text still passes this check.
                        if (TextUtils.isEmpty(messageText)) {
                            ToastUtil.show(getActivity(), "请假类型不得为空");
                            return;
                        }
                        // The dialog closes before the create request goes out.
                        DialogUtil.dismissMessageDialog();
                        // 没问题就提交数据，创建新的请假类型
                        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
                            @Override
                            public void onSuccess(AbstractBaseBean result) {
                                // A new type appears only after this reload; the create response
                                // itself is not added to the list.
                                doGetLeaveTypeStatRequest(use_type, type_stat_flag);
                            }

                            @Override
                            public void onError(String message, AbstractBaseBean bean) {
                                try {
                                    // An error is reported with code 201 only when a message
                                    // exists and differs from ApiConstants.NO_ERROR_MESSAGE;
                                    // otherwise nothing is shown.
                                    if (message != null && !message.equals(ApiConstants.NO_ERROR_MESSAGE)) {
                                        throw new ServerFailedException("201", message);
                                    }
                                } catch (Exception e) {
                                    ErrorHandler.handle(getActivity(), e);
                                }
                            }

                            @Override
                            public void onFailure(String message, AbstractBaseBean bean) {
                                try {
                                    // Thrown and caught at once only to pass an exception to
                                    // ErrorHandler.
                                    throw new ServerFailedException("202", message);
                                } catch (ServerFailedException e) {
                                    ErrorHandler.handle(getActivity(), e);
                                }
                            }
                        }, AbstractBaseBean.class);
                        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                                RequestOfficeTextParams.createLeaveType(UserSession.getInstance().getToken(), messageText),
                                TaskType.POST, TaskCacheType.UN_READ_CACHE);
                    }
                });
            }
        });

    }

    /**
     * 更新列表
     */
    private void doGetLeaveTypeStatRequest(final String useType, final String typeStatFlag) {
        ApiRequest<GetLeaveTypeListRetBean> request = new ApiRequest<>(new JsonCallback<GetLeaveTypeListRetBean>() {
            @Override
            public void onSuccess(GetLeaveTypeListRetBean result) {
                // The reply replaces the whole list, so rows from earlier loads cannot pile up.
                list.clear();
                list.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }

            // On error or failure the list keeps its previous contents.
            @Override
            public void onError(String message, GetLeaveTypeListRetBean bean) {

            }

            @Override
            public void onFailure(String message, GetLeaveTypeListRetBean bean) {

            }
        }, GetLeaveTypeListRetBean.class);
        // UNSHOW is set only for this list request; the create, status and delete requests keep
        // ApiRequest's default loading type.
        request.setLoadingType(LoadingType.UNSHOW);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getLeaveTypeList(UserSession.getInstance().getToken(), useType, typeStatFlag),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 该接口用于设置请假类型的状态
     */
    private void updataTypeList(String leaveTypeId, final String status) {
        // Sends a status change for one type. Success refreshes nothing here, so the rows keep
        // whatever state they already show.
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean result) {

            }

            @Override
            public void onError(String message, AbstractBaseBean bean) {
                try {
                    // Same reporting rule as for creation: code 201 for server errors that carry a
                    // message, 202 for every failure.
                    if (message != null && !message.equals(ApiConstants.NO_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String message, AbstractBaseBean bean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.handle(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.updateLeaveTypeStatus(UserSession.getInstance().getToken(), leaveTypeId, status),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void OnCheckedClick(GetLeaveTypeListBean item) {
        // 状态在 "0" 与 "2" 之间切换
        if (item.getStatus().equals("0")) {
            updataTypeList(item.getId(), "2");
        }
        // This is a separate if, but the item is not changed locally, so status "0" triggers only
        // the call above; any status other than "0" or "2" sends nothing.
        if (item.getStatus().equals("2")) {
            updataTypeList(item.getId(), "0");
        }
    }

    @Override
    public void onSubmit() {
        // Finishing returns result 1008, set in initData.
        getActivity().finish();
    }

    @Override
    public void OnDeleteClick(final GetLeaveTypeListBean item) {
        // 删除点击
        DialogUtil.showWarningDialog(getActivity(), "是否确定删除", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除弹窗-取消按钮点击事件
                DialogUtil.dismissWarningDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除弹窗-删除按钮点击事件
                // 删除之后,刷新一下List
                updataTypeList(item.getId(), "4");
                // Deleting is a status update to "4". This refresh is sent right after that
                // request, not from its success callback, so the two requests run independently.
                doGetLeaveTypeStatRequest(use_type, type_stat_flag);
                DialogUtil.dismissWarningDialog();

            }
        });
    }
}
