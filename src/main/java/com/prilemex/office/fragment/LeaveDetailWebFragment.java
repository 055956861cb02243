/*
 * Shows a leave request's detail page in a web view and turns the page's scheme callbacks into
 * native actions. The fragment loads the URL passed in its arguments and keeps the request's
 * target id as leaveId. shouldOverrideUrl picks an action by the callback's type code: review,
 * transfer, media and file viewers, phone call, revoke, chat, curriculum-adjust detail, leave
 * destroy, or picking a user for the page. Results come back through onActivityResult, where
 * selectUserType decides whether a picked user is sent back into the page by JavaScript or
 * forwarded to the review screen as the transfer target.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveDestroyApplyActivity;
import com.prilemex.office.activity.LeaveReviewActivity;
import com.prilemex.office.activity.OfficeCurriculumAdjustDetailActivity;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.config.OfficeContants;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseWebFragment;
import unnamed.ConfirmDialogListener;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.PhoneActionHelper;
import unnamed.PlayInfoBuilder;
import unnamed.SelectUserHelper;

/**
 * 请假审核
 */
public class LeaveDetailWebFragment extends BaseWebFragment {
    /**
     * Same value as the literal request code used when the page asks for the leave-destroy screen;
     * a result code of 2000 under it reloads the page.
     */
    private static final int REQUEST_DESTROY_CODE = 2333;
    /**
     * Shared by agree, disagree and transfer reviews; RESULT_OK under this code closes the host
     * activity.
     */
    private static final int REQUEST_CODE_REVIEW_LEAVE = 50000;
    /**
     * Created in initView and used to start transfer selection; every activity result that is not
     * a successful review is also passed to this instance.
     */
    public SelectUserHelper selectUserhelper = null;
    private TextView mDestroy;
    /**
     * Created in initData and used only to start the page's fill-in user selection.
     */
    private SelectUserHelper userHelper;
    /**
     * Set just before a selection starts and read when the result arrives; it stays 0 until a
     * transfer sets it to 1.
     */
    private int selectUserType;// 0:选人回填网页 ，1:转交人
    /**
     * Stays "0" until initData replaces it with the scheme's target id; agree, disagree, transfer
     * and revoke all send this value rather than the id in each callback.
     */
    private String leaveId = "0";

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leave_web;
    }

    @Override
    public void initData() {
        userHelper = new SelectUserHelper(getActivity());
        // The arguments must carry a "schema_info" parcelable; its URL is percent-decoded before
        // it is loaded.
        SchemeParamsBean bean = getArguments().getParcelable("schema_info");
        String url = Uri.decode(bean.getUrl());
        loadWebViewUrl(getActivity(), url);
        leaveId = bean.getTarget_id();
    }

    @Override
    public void initView(View view) {
        selectUserhelper = new SelectUserHelper(getActivity());
        mDestroy = (TextView) view.findViewById(R.id.leave_detail_destroy_tv);
        // Opens the leave-destroy screen with no extras and without asking for a result.
        mDestroy.setOnClickListener(v ->{
            Intent intent = new Intent(getContext(), LeaveDestroyApplyActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 是否是数字
     */
    public boolean isNumeric(String str) {
        // The whole string must match, so "" returns true and "138a" returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 转为带引号并转义的 JS 字符串字面量
     */
    private static String toJsString(Object value) {
        // String.valueOf turns a null into the text null. Backslashes are escaped first so the
        // escapes added next are not doubled: O'Neil becomes 'O\'Neil'.
        String text = String.valueOf(value);
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r") + "'";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful review finishes the screen; any other result is handed to the selection
        // helper to parse.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REVIEW_LEAVE) {
            doFinish();
        } else {
            selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {

                @Override
                public void onUsersSelected(ArrayList<SelectedUserBean> ls) {
                    // Only the first selected user is used. Type 0 sends that user back into the
                    // page.
                    if (selectUserType == 0) {
                        SelectedUserBean bean = ls.get(0);
                        String logo = toJsString(bean.getLogo());
                        String name = toJsString(bean.getName());
                        String mobile = toJsString(bean.getTelephone());
                        String hx_id = toJsString(bean.getHuanxin_name());
                        String user_id = toJsString(bean.getUserId());
                        // The phone is passed only if it is all digits, otherwise an empty JS
                        // string, e.g. set_user('a.png','Li','','hx1','7').
                        String scriptUrl = "javascript:app_call.new_leave.set_user("+logo+","+name+","+ ((isNumeric(String.valueOf(bean.getTelephone())))?mobile:"''")+","+hx_id+","+user_id+")";
                        mWebView.evaluateJavascript(scriptUrl,  new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else {
                        // Type 1 is a transfer: option 3 opens the review screen with the picked
                        // user as the new handler.
                        Intent intent = new Intent(getActivity(), LeaveReviewActivity.class);
                        intent.putExtra("option", 3);
                        intent.putExtra("leaveId", leaveId);
                        intent.putExtra("userid", ls.get(0).getUserId());
                        intent.putExtra("username", ls.get(0).getName());
                        startActivityForResult(intent, REQUEST_CODE_REVIEW_LEAVE);
                    }
                }

                @Override
                public void onTargetsSelected(String error) {
                }
            });
        }
        // Checked whatever the branch above did, so a destroy result reloads the page after
        // passing through the helper.
        if (requestCode == REQUEST_DESTROY_CODE && resultCode == 2000) {
            Log.e("leave_log", "销假成功了哦");
           mWebView.reload();
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        LogUtil.debug("scheme_log", "bean = " + bean.toString());
        // Each case maps a page callback type to one native action; type codes with no case do
        // nothing.
        switch (bean.getType()) {
            case 20://转交
                onTransferIntent(leaveId);
                break;
            case 10://视频
                onVideoIntent(bean.getUrl());
                break;
            case 11://音频
                onAudioIntent(bean.getUrl());
                break;
            case 12://文件
                // The file is looked up by the callback's target id, not by its URL.
                onDocumentIntent(bean.getTarget_id());
                break;
            case 13://电话
                onTelephoneIntent(bean.getTelephone());
                break;
            case 18://同意
                onAgreeIntent(leaveId);
                break;
            case 19://不同意
                onDisagreeIntent(leaveId);
                break;
            case 70://撤销申请
                onCancelIntent(leaveId);
                break;
            case 48:// 打开聊天
                openChat(bean.getHuanxin_id(), bean.getTarget_id(), bean.getName());
                break;
            case 94: // 调课详情
                // Started from the host activity, so the result goes to the activity's
                // onActivityResult under REQUEST_CODE_CURRICULUM_ADJUST_DETAIL.
                Intent intent = new Intent(getActivity(), OfficeCurriculumAdjustDetailActivity.class);
                intent.putExtra("adjust_type", bean.getAdjust_type());
                intent.putExtra("send_uid", bean.getSend_uid());
                intent.putExtra("session_id", bean.getSession_id());
                intent.putExtra("type ", bean.getType());
                intent.putExtra("title ", bean.getTitle());
                getActivity().startActivityForResult(intent, OfficeContants.REQUEST_CODE_CURRICULUM_ADJUST_DETAIL);
                break;
            case 122: // 销假
                // The leave id and end time come from this callback, not from the stored leaveId.
                Intent intent1 = new Intent(getActivity(), LeaveDestroyApplyActivity.class);
                Bundle bundle = new Bundle();
                intent1.putExtra("key_leave_id", bean.getTarget_id());
                intent1.putExtra("key_end_time", bean.getEnd_time());
                intent1.putExtra("bundle",bundle);
                getActivity().startActivityForResult(intent1,2333);
                break;
            case 95: // 选人回填网页
                selectUserType = 0;
                userHelper.reset();
                // Asks for one user with the "30100001" code; the pick returns through
                // onActivityResult with selectUserType 0.
                userHelper.startSelect(1, "30100001");
                break;
        }
    }

    /**
     * 同意
     */
    private void onAgreeIntent(String leaveId) {
        Intent intent = new Intent(getActivity(), LeaveReviewActivity.class);
        // Option 1 marks approval for the review screen; option 2 below marks refusal.
        intent.putExtra("option", 1);
        intent.putExtra("leaveId", leaveId);
        startActivityForResult(intent, REQUEST_CODE_REVIEW_LEAVE);
    }

    /**
     * 不同意
     */
    private void onDisagreeIntent(String leaveId) {
        Intent intent = new Intent(getActivity(), LeaveReviewActivity.class);
        intent.putExtra("option", 2);
        intent.putExtra("leaveId", leaveId);
        startActivityForResult(intent, REQUEST_CODE_REVIEW_LEAVE);
    }

    private void onTransferIntent(String leaveId) {
        // The flag must be set before selection starts so the returning user is routed to the
        // review screen.
        selectUserType = 1;
        selectUserhelper.reset();
        selectUserhelper.startSelect(1, "0");
    }

    /**
     * 播放视频
     */
    private void onVideoIntent(String url) {
        new PlayInfoBuilder().playVideo(getActivity(), "视频详情", url);
    }

    /**
     * 播放音频
     */
    private void onAudioIntent(String url) {
        ResourceHelper resourceHelper = new ResourceHelper(getActivity());
        ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
        // Type 3 shows the resource as audio by URL; documents use type 4 with a numeric id.
        resourceInfoBean.setType(3);
        resourceInfoBean.setUrl(url);
        resourceHelper.showResourceDetail(resourceInfoBean, 0);
    }

    /**
     * 打开文件
     */
    private void onDocumentIntent(String id) {
        // Empty or null ids are ignored; a non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(id)) return;
        ResourceHelper resourceHelper = new ResourceHelper(getActivity());
        ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
        resourceInfoBean.setType(4);
        resourceInfoBean.setId(Integer.parseInt(id));
        resourceHelper.showResourceDetail(resourceInfoBean, 0);
    }

    /**
     * 打电话
     */
    private void onTelephoneIntent(String phone) {
        // The popup is anchored on the host activity's parentView, and the call is placed only
        // when the user confirms.
        DialogUtil.showDetailedPopup(getActivity().findViewById(R.id.parentView), getActivity(), R.drawable.office_tips_icon1, phone, "取消", "呼叫", new ConfirmDialogListener.DialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                PhoneActionHelper.callPhone(getActivity(), phone);
            }
        });
    }

    /**
     * 取消申请
     */
    private void onCancelIntent(String leaveId) {

        // The revoke request is sent only after confirming, using the session token read at that
        // moment.
        DialogUtil.showImageDialog(getActivity(), R.drawable.base_alarm_icon, "确定撤销该请假？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                String token = UserSession.getInstance().getToken();
                doCancelRequest(token, leaveId);
            }
        });
    }


    private void doCancelRequest(String token, String leave_id) {
        // POSTs the revoke parameters to /index.php without reading the cache; success closes the
        // screen with RESULT_OK.
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errcode, AbstractBaseBean bean) {
                try {
                    // A null code or the ignored code shows nothing. Any other code is wrapped as
                    // a "201" ServerFailedException so that ErrorHandler displays it.
                    if (errcode != null && !errcode.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String error, AbstractBaseBean bean) {
                try {
                    // Every transport failure is shown, wrapped with code "202".
                    throw new ServerFailedException("202", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                doFinish();
            }

        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.revokeLeave(token, leave_id, null, null, null, null), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void doFinish() {
        // The result is set before finish so the caller receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * 打开聊天
     */
    private void openChat(String huanxinId, String target_id, String name) {
        // The receiver is addressed by action string, limited to this app's package. The extras
        // user_id, user_huanxin_id and user_name are the contract with it.
        Intent intent = new Intent("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("user_id", target_id);
        intent.putExtra("user_huanxin_id", huanxinId);
        intent.putExtra("user_name", name);
        getActivity().sendBroadcast(intent);
    }
}
