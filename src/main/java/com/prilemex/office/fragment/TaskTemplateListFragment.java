/*
 * Shows the template list page from the url2 field of the "schema_info" argument and acts on two
 * schemes from it. Type 28 opens OfficeTaskTempletCreateActivity with the type id as "taskid", and
 * a RESULT_OK return reloads the page. Type 30 asks for confirmation before deleteTask posts a
 * delete with the session token and id. A successful delete shows a toast and reloads the page;
 * error codes and failure messages both go through ErrorHandler.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeTaskTempletCreateActivity;
import com.prilemex.office.common.RequestOfficeTextParams;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseWebFragment;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class TaskTemplateListFragment extends BaseWebFragment {
    @Override
    public int getLayoutId() {
        return R.layout.office_fragment_task_templete_list;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {
        SchemeParamsBean schemaInfo = getArguments().getParcelable("schema_info");
        String url = schemaInfo.getUrl2();
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        // Types other than 28 and 30 fall through and are ignored.
        switch (bean.getType()) {
            case 28:
                onIntentEdit(bean.getType_id());
                break;
            case 30:
                onIntentDelete(bean.getType_id());
                break;
        }
    }

    /**
     * 跳转修改安排
     */
    private void onIntentEdit(int id) {
        Intent intent = new Intent(getActivity(), OfficeTaskTempletCreateActivity.class);
        intent.putExtra("taskid", id);
        // Request code 0 is not checked on return; any RESULT_OK reloads the page.
        startActivityForResult(intent, 0);
    }

    /**
     * 跳转删除安排
     */
    private void onIntentDelete(final int id) {
        // The first listener only closes the dialog; the second closes it and then calls
        // deleteTask with the same id.
        DialogUtil.showImageDialog(getActivity(), R.drawable.remind, getResources().getString(R.string.office_del_ensure), getResources().getString(R.string.office_cancel_delete), getResources().getString(R.string.office_delete),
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
                        deleteTask(id);
                    }
                });
    }


    /**
     * 删除日程安排
     */
    private void deleteTask(int id) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String returnCode, AbstractBaseBean data) {
                try {
                    // A null return code or the success code shows nothing. Any other code is
                    // wrapped in a ServerFailedException so ErrorHandler can display it.
                    if (returnCode != null && !returnCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", returnCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean data) {
                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                // Reloading lets the page drop the deleted template.
                reloadWebView();
            }

            @Override
            public void onFailure(String errorMsg, AbstractBaseBean bean) {
                try {
                    // The throw is caught at once. It only serves to route the message through the
                    // same ErrorHandler path.
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, AbstractBaseBean.class);
        // Parameters come from the current session token and the template id; the reply is parsed
        // as AbstractBaseBean.
        request.request(getContext(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.deleteTask(UserSession.getInstance().getToken(), id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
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
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; any other result leaves the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            reloadWebView();
        }
    }
}
