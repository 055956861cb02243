/*
 * Hosts a web page for one repair order and turns the page's scheme links into native actions:
 * media and document viewers, a phone call, the repair process screen, staff selection, and
 * revoking, accepting or completing the repair. initData loads the URL from the "schema_info"
 * arguments and keeps that bundle's target id as repairId, which each repair action later sends.
 * Revoke, transfer and status changes each send a request to "/index.php". On success the request
 * sets RESULT_OK and finishes the hosting activity, and errors are shown through ErrorHandler.
 * Results from launched screens come back through onActivityResult, which finishes, opens the
 * process screen for a chosen staff member, or hands the result to SelectUserHelper for a
 * transfer.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UserInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeRepairProcessActivity;
import com.prilemex.office.activity.RepairStaffChooseActivity;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.util.ArrayList;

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

public class RepairDetailWebFragment extends BaseWebFragment {

    private static final int REQUEST_CODE_TRANSFER = 12405;
    /**
     * Used as the request code when launching staff selection; onActivityResult matches it to read
     * the chosen user.
     */
    private static final int RESULT_CODE_SETTING_STAFF = 1010;

    /**
     * Created and reset in initView; results for request codes other than 22400 and
     * RESULT_CODE_SETTING_STAFF are passed to it.
     */
    public  SelectUserHelper selectUserhelper = null;

    /**
     * Stays "0" until initData copies the target id from the arguments; every repair action sends
     * this value, not an id taken from the clicked link.
     */
    private String repairId = "0";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair_web;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.activity_webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public void initView(View mView) {
        selectUserhelper = new SelectUserHelper(getActivity());
        //选择人员初始化
        selectUserhelper.reset();
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // The arguments must hold a SchemeParamsBean under "schema_info"; a missing bundle or
        // entry throws a NullPointerException here.
        SchemeParamsBean schemeParams = args.getParcelable("schema_info");
        String url= schemeParams.getUrl();
        loadWebViewUrl(getActivity(), url);
        repairId = schemeParams.getTarget_id();
    }

    /**
     * Sets RESULT_OK before finishing, so a screen that started the hosting activity for a result
     * receives RESULT_OK.
     */
    private void doFinish(){
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.info("dev","requestCode = " + requestCode + " reultcode = " + resultCode);
        // A result for request code 22400 finishes the hosting activity whatever its result code.
        if (requestCode == 22400) {
            doFinish();
        } else if (requestCode == RESULT_CODE_SETTING_STAFF) {

            // Returns when the staff screen sent back no Intent, so nothing is opened.
            if(data == null) return;

            // Opens the process screen with option 3 plus the chosen user's name and uid;
            // onDealIntent opens the same screen with option 2 and no user.
            UserInfoBean info = (UserInfoBean) data.getSerializableExtra("user");

            Intent intent = new Intent(getActivity(), OfficeRepairProcessActivity.class);
            intent.putExtra("option", 3);
            intent.putExtra("repairId", repairId);
            intent.putExtra("username",info.getName());
            intent.putExtra("userid",info.getUid());
            startActivity(intent);

        } else {
            // Only the first selected user is used; its id becomes the transfer target, and
            // onTargetsSelected is ignored.
            selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
                @Override
                public void onUsersSelected(ArrayList<SelectedUserBean> userList) {
                    RepairDetailWebFragment.transferRepair(RepairDetailWebFragment.this, UserSession.getInstance().getToken(),repairId,userList.get(0).getUserId()+ "");
                }
                @Override
                public void onTargetsSelected(String errorDesc) {
                }
            });
        }
    }

    //重新启动之后刷新界面
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the page shows changes made in screens opened from it.
        if(mWebView != null)
            mWebView.reload();
    }


    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        LogUtil.debug("dev", "bean = " + paramsBean.toString());

        // Types 10 to 13 use data from the link itself: the URL for media, the target id for
        // documents and the telephone number for calls. Types 70, 16, 22 and 23 act on this
        // fragment's repairId, 15 opens staff selection, and any other type is ignored.
        switch (paramsBean.getType()) {
            case 10:
                onVideoIntent(paramsBean.getUrl());
                break;
            case 11:
                onAudioIntent(paramsBean.getUrl());
                break;
            case 12:
                onDocumentIntent(paramsBean.getTarget_id());
                break;
            case 13:
                onTelephoneIntent(paramsBean.getTelephone());
                break;
            case 70:
                onCancelIntent(repairId);
                break;
            case 16:
                onDealIntent(repairId);
                break;
            case 22:
                onStartIntent(repairId);
                break;
            case 23:
                onFinishIntent(repairId);
                break;
            case 15:
                onSettingStaff();
                break;
            default:
                break;
        }
    }

    /**
     * 视频
     *
     * @param url
     */
    private void onVideoIntent(String url) {
        PlayInfoBuilder builder = new PlayInfoBuilder();
        builder.startPlay(getActivity(), "视频详情", url);
    }

    /**
     * 音频
     *
     * @param target_url
     */
    private void onAudioIntent(String target_url) {
        ResourceHelper helper = new ResourceHelper(getActivity());
        ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
        resourceInfoBean.setType(3);
        resourceInfoBean.setUrl(target_url);
        helper.showResourceDetail(resourceInfoBean, 0);
    }

    /**
     * 文档
     *
     * @param target_id
     */
    private void onDocumentIntent(String target_id) {
        // An empty id is skipped here; a non-numeric one still reaches Integer.parseInt below and
        // throws NumberFormatException out of shouldOverrideUrl.
        if (TextUtils.isEmpty(target_id))
            return;
        ResourceHelper helper = new ResourceHelper(getActivity());
        ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
        resourceInfoBean.setType(4);
        resourceInfoBean.setId(Integer.parseInt(target_id));
        helper.showResourceDetail(resourceInfoBean, 0);
    }

    /***
     * 跳转维修流程
     * @param repairId
     */
    private void onDealIntent(String repairId) {
        Intent intent = new Intent(getActivity(), OfficeRepairProcessActivity.class);
        intent.putExtra("option", 2);
        intent.putExtra("repairId", repairId);
        startActivity(intent);
    }

    /***
     * 拨打电话
     * @param phone
     */
    private void onTelephoneIntent(final String phone) {
        // The popup is anchored on the hosting activity's parentView; the call is placed only
        // after the user confirms, and cancel does nothing.
        DialogUtil.showDetailedPopup(getActivity().findViewById(R.id.parentView), getActivity(), R.drawable.office_tips_icon1, phone, "取消", "呼叫",
                new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {
                    }
                    @Override
                    public void onConfirm() {
                        PhoneActionHelper.callPhone(getActivity(),phone);
                    }
                });
    }

    /***
     * 选择维修人员
     */
    private void onSettingStaff(){
        Intent intent = new Intent(getActivity(), RepairStaffChooseActivity.class);
        // The result comes back to onActivityResult under this same code.
        startActivityForResult(intent,RESULT_CODE_SETTING_STAFF);
    }

    /**
     * 确认后调用http接口，对该工单执行撤销操作
     *
     * @param repairId
     */
    private void onCancelIntent(final String repairId) {
        // Both buttons close the dialog; only the confirm button sends the revoke request.
        DialogUtil.showImageDialog(getActivity(), R.drawable.base_alarm_icon,
                "确定撤销该维修？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        RepairDetailWebFragment.revokeRepair(RepairDetailWebFragment.this, UserSession.getInstance().getToken(),repairId);
                    }
                });
    }


    private void onFinishIntent(final String repairId){
        DialogUtil.showPopup(getActivity().findViewById(R.id.parentView), getActivity(), R.drawable.office_tips_icon3,"感谢您的付出，是否确定维修成功？",
                new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Status 4 makes doChangeStatusRequest send the passRepair request.
                        RepairDetailWebFragment.changeRepairStatus(RepairDetailWebFragment.this, UserSession.getInstance().getToken(),4, repairId);

                    }
                });
    }

    private void onStartIntent(final String repairId) {
        DialogUtil.showPopup(getActivity().findViewById(R.id.parentView), getActivity(), R.drawable.office_tips_icon2,"受理该报修，是否准备前往维修？",
                new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Status 1 makes doChangeStatusRequest send the receiveRepair request.
                        RepairDetailWebFragment.changeRepairStatus(RepairDetailWebFragment.this, UserSession.getInstance().getToken(),1, repairId);
                    }
                });
    }

    /***
     * 取消维修
     * @param uid
     * @param repairid
     */
    public static void revokeRepair(RepairDetailWebFragment fragment,String uid,String repairid){
        fragment.doCancelRequest(uid, repairid);
    }

    /***
     * 转交维修人
     * @param uid
     * @param repairid
     * @param targetId
     */
    public static void transferRepair(RepairDetailWebFragment fragment, String uid, String repairid, String targetId){
        fragment.doChangeCheckUserRequest(uid,repairid,targetId);
    }

    public static void changeRepairStatus(RepairDetailWebFragment fragment,String uid,int status,String repairId){
        fragment.doChangeStatusRequest(uid,status,repairId);
    }

    public static String getRepairId(RepairDetailWebFragment fragment) {
        return fragment.repairId;
    }

    public static void finishRepairActivity(RepairDetailWebFragment fragment) {
        fragment.doFinish();
    }

    /**
     * doCancelRequest, doChangeCheckUserRequest and doChangeStatusRequest share the same callback.
     * Success finishes the hosting activity with RESULT_OK, onError reports any code other than
     * null or ApiConstants.IGNORED_CODE, and onFailure always reports the reason.
     */
    private void doCancelRequest(String uid, String repairId) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String code, AbstractBaseBean error) {
                try{
                    // A null code or IGNORED_CODE ends silently: nothing is shown and the screen
                    // stays open.
                    if(code != null && !code.equals(ApiConstants.IGNORED_CODE)){
                        // Thrown and caught locally, so the code reaches ErrorHandler as a
                        // ServerFailedException tagged "201".
                        throw new ServerFailedException("201", code);
                    }
                }catch (Exception e){
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String reason, AbstractBaseBean data) {
                try{
                    // Every transport failure is shown, wrapped as a ServerFailedException tagged
                    // "202" with the reason.
                    throw new ServerFailedException("202", reason);
                }catch (ServerFailedException e){
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean result) {
                // Finishing with RESULT_OK is the only visible outcome of a successful revoke.
                finishRepairActivity(RepairDetailWebFragment.this);
            }
        }, AbstractBaseBean.class);
        // Revoke and transfer are sent as POST, while status changes below use GET.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.revokeRepair(uid, repairId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void doChangeCheckUserRequest(String uid, String repairId, String targetId) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String code, AbstractBaseBean error) {
                try{
                    if(code != null && !code.equals(ApiConstants.IGNORED_CODE)){
                        throw new ServerFailedException("201", code);
                    }
                }catch (Exception e){
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String reason, AbstractBaseBean data) {
                try{
                    throw new ServerFailedException("202", reason);
                }catch (ServerFailedException e){
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean result) {
                // A successful transfer likewise finishes the hosting activity with RESULT_OK.
                finishRepairActivity(RepairDetailWebFragment.this);
            }
        }, AbstractBaseBean.class);
        // The target id is the first selected user's id, turned into a string by the
        // SelectUserHelper callback.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.transferRepair(uid, repairId, targetId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void doChangeStatusRequest(String uid, int status, String repairId) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String code, AbstractBaseBean error) {
                try{
                    if(code != null && !code.equals(ApiConstants.IGNORED_CODE)){
                        throw new ServerFailedException("201", code);
                    }
                }catch (Exception e){
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String reason, AbstractBaseBean data) {
                try{
                    throw new ServerFailedException("202", reason);
                }catch (ServerFailedException e){
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean result) {
                // A successful accept or completion also finishes the hosting activity with
                // RESULT_OK.
                finishRepairActivity(RepairDetailWebFragment.this);
            }
        }, AbstractBaseBean.class);

        // Only statuses 1 and 4 send a request. For example, onStartIntent passes 1 and gets
        // receiveRepair, and onFinishIntent passes 4 and gets passRepair. Any other status sends
        // nothing, so none of the callbacks run.
        if(status == 1){
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.receiveRepair(uid, repairId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
        else if(status == 4){
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.passRepair(uid, repairId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }
}
