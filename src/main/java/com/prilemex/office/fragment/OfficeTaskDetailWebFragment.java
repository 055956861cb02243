/*
 * Hosts a task detail web page and turns scheme links tapped in it into native actions.
 * shouldOverrideUrl records the link's target and type ids, then dispatches by link type.
 * Depending on the type, it opens a child activity, a media or detail viewer, or a user picker, or
 * shows a confirm dialog whose confirm button sends a POST request. Successful requests set the
 * static NEED_RELOAD flag and close the host activity through doFinish, which returns
 * LAST_NEED_RELOAD to the caller as need_reload. onActivityResult closes the screen after a
 * process screen reports success, reloads the page for request 11011, and passes all other results
 * to the user picker.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAssignmentCommentWebActivity;
import com.prilemex.office.activity.OfficeAssignmentCreateSubTask;
import com.prilemex.office.activity.OfficeAssignmentEditTask;
import com.prilemex.office.activity.TaskProcessActivity;
import com.prilemex.office.bean.OfficeTaskCreateBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseWebFragment;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.PlayInfoBuilder;
import unnamed.SelectUserHelper;

public class OfficeTaskDetailWebFragment extends BaseWebFragment {
    /**
     * 0xc350 is 50000, the same request code that onProcessIntent and onRefuseIntent use, so a
     * RESULT_OK from the transfer process screen also reaches the doFinish branch of
     * onActivityResult.
     */
    private static final int REQUEST_CODE_REVIEW_LEAVE = 0xc350;
    /**
     * Static, so every instance shares it: request callbacks set it before finishing, and the next
     * onResume of an instance of this class clears it and reloads.
     */
    public static boolean NEED_RELOAD = false;
    /**
     * Static reload marker that doFinish returns as need_reload; initData resets it to false on
     * each load, and onResume or a 11011 result asking for a reload sets it to true.
     */
    public static boolean LAST_NEED_RELOAD = false;
    /**
     * Created in initView; shouldOverrideUrl paths and onActivityResult dereference it, so they
     * rely on initView having run first.
     */
    public SelectUserHelper selectUserhelper = null;
    /**
     * Both ids are overwritten on every scheme link before dispatch and read later by
     * onProcessIntent, onRefuseIntent and the user-picker callback; they stay "0" until the first
     * link.
     */
    private String segmentId = "0";
    private String taskId = "0";

    @Override
    public int getLayoutId() {
        return R.layout.office_fragment_web_task_detail_layout;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public void initView(View rootView) {
        selectUserhelper = new SelectUserHelper(getActivity());
    }

    @Override
    public void initData() {
        // Requires arguments that carry a SchemeParamsBean under "schema_info"; if the arguments
        // or the key are missing, a NullPointerException is thrown here.
        SchemeParamsBean bean = getArguments().getParcelable("schema_info");
        loadWebViewUrl(getActivity(), bean.getUrl());
        LAST_NEED_RELOAD = false;
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemaInfo) throws Exception {
        LogUtil.debug("dev", "bean = " + schemaInfo.toString());
        // The target id becomes segmentId and the numeric type id becomes taskId for every link,
        // including types that are then ignored; for example, type_id 12 gives taskId "12".
        this.segmentId = schemaInfo.getTarget_id();
        this.taskId = String.valueOf(schemaInfo.getType_id());
        // Types 24 to 47 are handled in this switch; any other type falls through to the inner
        // switch under default.
        switch (schemaInfo.getType()) {
            case 24:
                // Types 24 to 26 act on the stored segmentId: 24 and 25 wait for a result, while
                // 26 opens the user picker.
                onProcessIntent(this.segmentId);
                return;
            case 25:
                onRefuseIntent(this.segmentId);
                return;
            case 26:
                onTransferIntent(this.segmentId);
                return;
            case 35:
                // From here on, the cases pass the link's own target id rather than the stored
                // field; several also pass section_id or pid, turned into a string by
                // concatenation.
                onAssignmentEditIntent(schemaInfo.getTarget_id());
                return;
            case 36:
                onAssignmentEndIntent(schemaInfo.getTarget_id());
                return;
            case 37:
                onAssignmentFinishIntent(schemaInfo.getTarget_id(), "" + schemaInfo.getSection_id());
                return;
            case 38:
                onAssignmentRestartIntent(schemaInfo.getTarget_id());
                return;
            case 39:
                onAssignmentSectionWithdrawIntent(schemaInfo.getTarget_id(), "" + schemaInfo.getSection_id());
                return;
            case 40:
                onAssignmentSectionPassIntent(schemaInfo.getTarget_id(), "" + schemaInfo.getSection_id());
                return;
            case 41:
                onSubAssignmentFinishIntent(schemaInfo.getTarget_id(), "" + schemaInfo.getSection_id());
                return;
            case 42:
                onCreateAssignmentIntent(schemaInfo.getTarget_id(), "" + schemaInfo.getPid());
                return;
            case 43:
                onAssignmentTransferIntent(schemaInfo.getTarget_id());
                return;
            case 44:
                onAssignmentWithdrawIntent(schemaInfo.getTarget_id());
                return;
            case 45:
                onAssignmentComment(schemaInfo.getTarget_id(), schemaInfo.getSub_type());
                return;
            case 46:
                onAssignmentCommentIntent(schemaInfo.getTarget_id(), schemaInfo.getUrl());
                return;
            case 47:
                onAssignmentCreateSubTask(schemaInfo.getTarget_id(), "" + schemaInfo.getSection_id());
                return;
            default:
                // Handles types outside 24 to 47: type 0 opens a detail view, types 10 to 12 open
                // media or a document, and any other type does nothing.
                switch (schemaInfo.getType()) {
                    case 0:
                        // Target type 1012 opens the section detail; 1011 and every other target
                        // type open the assignment detail, so the 1011 branch does the same as the
                        // else branch.
                        if (schemaInfo.getTarget_type() == 1012) {
                            onSectionDetailIntent(schemaInfo);
                            return;
                        } else if (schemaInfo.getTarget_type() == 1011) {
                            onAssignmentDetailIntent(schemaInfo);
                            return;
                        } else {
                            onAssignmentDetailIntent(schemaInfo);
                            return;
                        }
                    case 10:
                        onVideoIntent(schemaInfo.getUrl());
                        return;
                    case 11:
                        onAudioIntent(schemaInfo.getUrl());
                        return;
                    case 12:
                        onDocumentIntent(schemaInfo.getTarget_id());
                        return;
                    default:
                        return;
                }
        }
    }

    private void onVideoIntent(String url) {
        // Plays the URL under a fixed player title.
        new PlayInfoBuilder().play(getActivity(), "视频详情", url);
    }

    private void onAudioIntent(String url) {
        ResourceHelper helper = new ResourceHelper(getActivity());
        ResourceInfoBean bean = new ResourceInfoBean();
        bean.setType(3);
        bean.setUrl(url);
        helper.showResourceDetail(bean, 0);
    }

    private void onDocumentIntent(String targetId) {
        // A null or empty id does nothing; a non-numeric id makes parseInt throw
        // NumberFormatException, which propagates out of shouldOverrideUrl.
        if (!TextUtils.isEmpty(targetId)) {
            ResourceHelper helper = new ResourceHelper(getActivity());
            ResourceInfoBean bean = new ResourceInfoBean();
            bean.setType(4);
            bean.setId(Integer.parseInt(targetId));
            helper.showResourceDetail(bean, 0);
        }
    }

    private void onSectionDetailIntent(SchemeParamsBean schemaInfo) {
        OfficeHelper helper = new OfficeHelper(getActivity());
        // The section detail passes the parsed target id as the second argument and status 0; a
        // non-numeric target id throws here.
        helper.startTaskDetail(schemaInfo.getType_id(), Integer.parseInt(schemaInfo.getTarget_id()), schemaInfo.getUrl(), schemaInfo.getTitle(), 0);
    }

    private void onAssignmentDetailIntent(SchemeParamsBean schemaInfo) {
        OfficeHelper helper = new OfficeHelper(getActivity());
        // The assignment detail passes 0 as the second argument and uses the link's status
        // instead.
        helper.startTaskDetail(schemaInfo.getType_id(), 0, schemaInfo.getUrl(), schemaInfo.getTitle(), schemaInfo.getStatus());
    }

    private void onCreateAssignmentIntent(String taskId, String segmentId) {
        Intent intent = new Intent(getActivity(), OfficeAssignmentCreateSubTask.class);
        // Integer.valueOf throws NumberFormatException for a non-numeric id, so no activity is
        // started in that case.
        intent.putExtra("taskid", Integer.valueOf(taskId));
        // Unlike onAssignmentCreateSubTask, the second id goes under "parentid"; shouldOverrideUrl
        // passes the link's pid here.
        intent.putExtra("parentid", Integer.valueOf(segmentId));
        intent.putExtra("createtype", 1);
        startActivity(intent);
    }

    private void onAssignmentCreateSubTask(String taskId, String segmentId) {
        Intent intent = new Intent(getActivity(), OfficeAssignmentCreateSubTask.class);
        intent.putExtra("taskid", Integer.valueOf(taskId));
        // Here the second id is the section id, stored under "segmentid".
        intent.putExtra("segmentid", Integer.valueOf(segmentId));
        intent.putExtra("createtype", 1);
        startActivity(intent);
    }

    private void onSubAssignmentFinishIntent(String taskId, String segmentId) {
        Intent intent = new Intent(getActivity(), TaskProcessActivity.class);
        intent.putExtra("taskid", taskId);
        intent.putExtra("segmentid", segmentId);
        intent.putExtra("processtype", 1);
        // Started without a result, so the outcome of this process screen never reaches
        // onActivityResult.
        startActivity(intent);
    }

    private void onAssignmentTransferIntent(String taskId) {
        // Replaces taskId with the link's target id, so the picker callback in onActivityResult
        // sends this id along with the chosen user.
        this.taskId = taskId;
        this.selectUserhelper.reset();
        // The picker's result comes back through the last branch of onActivityResult, which opens
        // the transfer process screen.
        this.selectUserhelper.startSelect(1, "10100004");
    }

    private void onAssignmentSectionPassIntent(String taskId, String segmentId) {
        Intent intent = new Intent(getActivity(), TaskProcessActivity.class);
        intent.putExtra("taskid", taskId);
        intent.putExtra("segmentid", segmentId);
        // Pass and withdraw reuse the process screen with processtypes 4 and 3, and neither waits
        // for a result.
        intent.putExtra("processtype", 4);
        startActivity(intent);
    }

    private void onAssignmentSectionWithdrawIntent(String taskId, String segmentId) {
        Intent intent = new Intent(getActivity(), TaskProcessActivity.class);
        intent.putExtra("taskid", taskId);
        intent.putExtra("segmentid", segmentId);
        intent.putExtra("processtype", 3);
        startActivity(intent);
    }

    /**
     * Static forwarders like this one let the anonymous callbacks reach the private action methods
     * through an explicit fragment argument.
     */
    public static void invokeAssignmentEdit(OfficeTaskDetailWebFragment fragment, String taskId) {
        fragment.onAssignmentEditIntent(taskId);
    }

    private void onAssignmentEditIntent(String taskId) {
        Intent intent = new Intent(getContext(), OfficeAssignmentEditTask.class);
        // The task id goes in as a string extra, unlike the create screens, which receive parsed
        // integers.
        intent.putExtra("taskid", taskId);
        startActivity(intent);
    }

    private void onAssignmentComment(String taskId, int type) {
        Intent intent = new Intent(getActivity(), TaskProcessActivity.class);
        intent.putExtra("taskid", taskId);
        intent.putExtra("processtype", 5);
        // The comment action sends the link's sub_type as the int "subtype" together with
        // processtype 5.
        intent.putExtra("subtype", type);
        startActivity(intent);
    }

    private void onAssignmentCommentIntent(String taskId, String url) {
        Intent intent = new Intent(getActivity(), OfficeAssignmentCommentWebActivity.class);
        // Concatenating with an empty string turns a null id into the text "null" instead of
        // putting a null extra.
        intent.putExtra("task_id", "" + taskId);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void onProcessIntent(String segmentId) {
        Intent intent = new Intent(getActivity(), TaskProcessActivity.class);
        intent.putExtra("processtype", 1);
        intent.putExtra("segmentid", segmentId);
        intent.putExtra("taskid", this.taskId);
        // Started for result 50000, so a RESULT_OK return closes this screen through doFinish.
        startActivityForResult(intent, 50000);
    }

    private void onRefuseIntent(String segmentId) {
        Intent intent = new Intent(getActivity(), TaskProcessActivity.class);
        // Same as onProcessIntent except for processtype 0.
        intent.putExtra("processtype", 0);
        intent.putExtra("segmentid", segmentId);
        intent.putExtra("taskid", this.taskId);
        startActivityForResult(intent, 50000);
    }

    public static void invokeCopyAssignment(OfficeTaskDetailWebFragment fragment, String taskId) {
        fragment.copyAssignment(taskId);
    }

    private void copyAssignment(String taskId) {
        // A restart is done by copying the assignment: a POST to baseUrl plus /index.php with the
        // session token, and on success the edit screen opens for the new copy.
        new ApiRequest<>(new JsonCallback<OfficeTaskCreateBean>() {
            @Override
            public void onFailure(String message, OfficeTaskCreateBean officeTaskCreateBean) {
                // The exception is thrown and caught at once, so its only effect is to show the
                // message through ErrorHandler with code "202".
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeTaskDetailWebFragment.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(OfficeTaskCreateBean officeTaskCreateBean) {
                // The response carries a nested id object; its inner id, converted to a string,
                // opens the edit screen for the copy.
                OfficeTaskDetailWebFragment.invokeAssignmentEdit(OfficeTaskDetailWebFragment.this, "" + officeTaskCreateBean.getId().getId());
            }

            @Override
            public void onError(String message, OfficeTaskCreateBean data) {
                try {
                    // An error is shown only when a message is present and differs from
                    // SUCCESS_CODE; a null or success message is ignored.
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(OfficeTaskDetailWebFragment.this.getActivity(), e);
                }
            }
        }, OfficeTaskCreateBean.class).request(getContext(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.copyAssignment(UserSession.getInstance().getToken(), taskId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void onAssignmentRestartIntent(final String taskId) {
        // Nothing is sent until the confirm button is pressed, and both buttons dismiss the dialog
        // first.
        DialogUtil.showImageDialog(getContext(), R.drawable.remind, "是否确认重新提交", "取消提交", "确认提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                OfficeTaskDetailWebFragment.invokeCopyAssignment(OfficeTaskDetailWebFragment.this, taskId);
            }
        });
    }

    private void onAssignmentFinishIntent(final String taskId, String segmentId) {
        DialogUtil.showImageDialog(getContext(), R.drawable.remind, "是否确认审核通过", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                OfficeTaskDetailWebFragment.invokePassAssignment(OfficeTaskDetailWebFragment.this, taskId);
            }
        });
    }

    public static void invokePassAssignment(OfficeTaskDetailWebFragment fragment, String taskId) {
        fragment.doPassAssignmentRequest(taskId);
    }

    private void doPassAssignmentRequest(String taskId) {
        // Sends updateTask with the fixed value "1" for the task; the response body is not read.
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String message, AbstractBaseBean abstractBaseBean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeTaskDetailWebFragment.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean abstractBaseBean) {
                // Sets the shared reload flag first; doFinish then closes the host activity with
                // RESULT_OK.
                OfficeTaskDetailWebFragment.NEED_RELOAD = true;
                OfficeTaskDetailWebFragment.this.doFinish();
            }

            @Override
            public void onError(String message, AbstractBaseBean data) {
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(OfficeTaskDetailWebFragment.this.getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getContext(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.updateTask(UserSession.getInstance().getToken(), taskId, "1"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void onAssignmentEndIntent(final String taskId) {
        DialogUtil.showImageDialog(getContext(), R.drawable.remind, "是否确认终止该任务", "取消终止", "确认终止", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                OfficeTaskDetailWebFragment.invokeEndDeal(OfficeTaskDetailWebFragment.this, taskId);
            }
        });
    }

    public static void invokeEndDeal(OfficeTaskDetailWebFragment fragment, String taskId) {
        fragment.endDeal(taskId);
    }

    private void endDeal(String taskId) {
        // Same request and callback pattern as doPassAssignmentRequest, built with stopAssignment
        // parameters.
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String message, AbstractBaseBean abstractBaseBean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeTaskDetailWebFragment.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean abstractBaseBean) {
                OfficeTaskDetailWebFragment.NEED_RELOAD = true;
                OfficeTaskDetailWebFragment.this.doFinish();
            }

            @Override
            public void onError(String message, AbstractBaseBean data) {
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(OfficeTaskDetailWebFragment.this.getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getContext(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.stopAssignment(UserSession.getInstance().getToken(), taskId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void onAssignmentWithdrawIntent(final String taskId) {
        DialogUtil.showImageDialog(getContext(), R.drawable.remind, "是否确认撤销处理", "取消撤销", "确认撤销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                OfficeTaskDetailWebFragment.invokeCancelDeal(OfficeTaskDetailWebFragment.this, taskId);
            }
        });
    }

    public static void invokeCancelDeal(OfficeTaskDetailWebFragment fragment, String taskId) {
        fragment.cancelDeal(taskId);
    }

    private void cancelDeal(String taskId) {
        // Same request and callback pattern again, built with cancelTaskDeal parameters.
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String message, AbstractBaseBean abstractBaseBean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeTaskDetailWebFragment.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean abstractBaseBean) {
                OfficeTaskDetailWebFragment.NEED_RELOAD = true;
                OfficeTaskDetailWebFragment.this.doFinish();
            }

            @Override
            public void onError(String message, AbstractBaseBean data) {
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(OfficeTaskDetailWebFragment.this.getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getContext(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.cancelTaskDeal(UserSession.getInstance().getToken(), taskId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void onTransferIntent(String segmentId) {
        // Unlike onAssignmentTransferIntent, taskId keeps the type id stored by shouldOverrideUrl,
        // and the picker starts with a different code.
        this.selectUserhelper.reset();
        this.selectUserhelper.startSelect(1, "10100003");
    }

    public static String getSegmentId(OfficeTaskDetailWebFragment fragment) {
        return fragment.segmentId;
    }

    public static String getTaskId(OfficeTaskDetailWebFragment fragment) {
        return fragment.taskId;
    }

    public void doFinish() {
        // Reuses the activity's own launch intent as the result data and adds need_reload from
        // LAST_NEED_RELOAD; setResult(-1) is RESULT_OK.
        Intent intent = getActivity().getIntent();
        intent.putExtra("need_reload", LAST_NEED_RELOAD);
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one successful request triggers one reload
        // here; the main assignment list fragment is flagged as well.
        if (NEED_RELOAD) {
            LAST_NEED_RELOAD = true;
            OfficeAssignmentMainFragment.NEED_RELOAD = true;
            NEED_RELOAD = false;
            reloadWebView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK for request 50000 covers the process, refuse and transfer process screens, and
        // closes this screen too.
        if (resultCode == -1 && requestCode == 50000) {
            doFinish();
        } else if (requestCode == 11011) {
            // Without result data, the current marker is kept; with data, a missing extra reads as
            // false and nothing reloads.
            Boolean reload = LAST_NEED_RELOAD;
            if (intent != null) {
                reload = intent.getBooleanExtra("need_reload", false);
            }
            if (reload.booleanValue()) {
                // This branch only ever sets the marker to true; a false result leaves it
                // unchanged.
                LAST_NEED_RELOAD = reload.booleanValue();
                this.mWebView.reload();
            }
        } else {
            // All other results go to the user picker; on a selection, the first user's name and
            // id are sent with the stored ids to the process screen as processtype 2.
            this.selectUserhelper.handleActivityResult(requestCode, resultCode, intent, new SelectUserHelper.UserSelectCallback() {
                @Override
                public void onUsersSelected(ArrayList<SelectedUserBean> userList) {
                    Intent intent = new Intent(OfficeTaskDetailWebFragment.this.getActivity(), TaskProcessActivity.class);
                    intent.putExtra("processtype", 2);
                    intent.putExtra("segmentid", OfficeTaskDetailWebFragment.getSegmentId(OfficeTaskDetailWebFragment.this));
                    intent.putExtra("transfername", userList.get(0).getName());
                    intent.putExtra("transferid", userList.get(0).getUserId());
                    intent.putExtra("taskid", OfficeTaskDetailWebFragment.getTaskId(OfficeTaskDetailWebFragment.this));
                    // REQUEST_CODE_REVIEW_LEAVE equals 50000, so a RESULT_OK return from this
                    // screen closes the fragment's activity via doFinish.
                    OfficeTaskDetailWebFragment.this.startActivityForResult(intent, OfficeTaskDetailWebFragment.REQUEST_CODE_REVIEW_LEAVE);
                }

                @Override
                public void onTargetsSelected(String message) {
                }
            });
        }
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    public void popupOperationMenu() {
        // Calls a function defined by the loaded page through a javascript: URL.
        this.mWebView.loadUrl("javascript:app_call.assignment.get_assignment_operation()");
    }
}
