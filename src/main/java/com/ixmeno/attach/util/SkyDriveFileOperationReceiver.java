/*
 * Handles file-operation broadcasts for the cloud drive page, acting on the shared static
 * currentDirectory: download it, delete it on the server, or download it into the DCIM folder.
 * onReceive stores the Context, then routes by the int extra type to addToDownloadList or
 * deleteFile. Static lastUrl and lastDeleteKey remember the last url extra per action so that an
 * immediate repeat is skipped.
 */
package com.ixmeno.attach.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.fragment.SkyDriveNewFragment;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.ErrorHandler;
import unnamed.FileDownloadHelper;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ToastUtil;

/**
 * 网盘页的文件操作广播接收
 */
public class SkyDriveFileOperationReceiver extends BroadcastReceiver {

    /**
     * Assigned in onReceive before either action runs; the request callbacks that fire later use
     * this value too.
     */
    public Context context;
    /**
     * Static, so shared by all receiver instances; it starts empty, so the first download with a
     * non-empty key goes ahead.
     */
    public static String lastUrl = "";
    public static String lastDeleteKey = "";
    public static String receiverName = "com.ixmeno.attach.util.SkyDriveFileOperationReceiver";

    /**
     * Must be set elsewhere before a broadcast arrives; while it is null, onReceive ignores every
     * command.
     */
    public static DirectoryBean currentDirectory;

    //网络请求删除文件
    public final void deleteFile(String token, String id) {
        ApiRequest<AbstractBaseBean> netRequest = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errorCode, AbstractBaseBean baseBean) {
                try {
                    // A null code or the ignored code produces no message. Any other code is
                    // wrapped in an exception only so ErrorHandler can display it.
                    if (errorCode != null && !errorCode.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                ToastUtil.showToast(context, "文件删除成功");
                // Tells the listing page to reload now that the file is gone.
                Intent intent = new Intent();
                intent.setAction(SkyDriveNewFragment.REFRESH_ACTION);
                context.sendBroadcast(intent);
            }

            @Override
            public void onFailure(String errorCode, AbstractBaseBean baseBean) {
                try {
                    // Failures take the same route as error codes: they are wrapped with code 202
                    // and passed to ErrorHandler for display.
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, AbstractBaseBean.class);
        // No loading indicator is shown while this POST runs.
        netRequest.setLoadingType(LoadingType.UNSHOW);
        netRequest.request(
                context,
                ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams2.deleteFileParams(token, id),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    public final void addToDownloadList(String storagePath) {
        FileDownloadHelper fileDownloadDBHelper = new FileDownloadHelper(context);
        if (storagePath != null) {
            fileDownloadDBHelper.setDownloadDir(storagePath);
        }
        String name = "";
        // A parent id of 0 uses the stored name plus its suffix, e.g. name report with suffix pdf
        // gives report.pdf; any other parent asks the helper for a unique name.
        if (currentDirectory.getParent_id() == 0) {
            name = currentDirectory.getName() + "." + currentDirectory.getSuffix();
        } else {
            name = fileDownloadDBHelper.getUniqueFileName(currentDirectory.getName(), currentDirectory);
        }
        // The task is inserted first because startDownload needs the id it returns.
        long taskId = fileDownloadDBHelper.insertTask(currentDirectory, name);
        fileDownloadDBHelper.startDownload(currentDirectory, taskId);
        ToastUtil.showToast(context, "已加入到下载列表");
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("url");
        int type = intent.getIntExtra("type", 0); //0:下载,1:删除,2:下载到相册目录
        String from = intent.getStringExtra("from");
        this.context = context;
        if (currentDirectory == null)
            return;


        if (type == 0) {//下载命令
            // Only the last download key is kept: A, B, then A starts A twice, while A twice in a
            // row just shows a hint.
            if (lastUrl.compareTo(key) == 0) {
                ToastUtil.showToast(this.context, "可到下载列表查看下载情况");
                return;
            }
            this.addToDownloadList(null);
            lastUrl = key;
        } else if (type == 1) {//删除命令
            // The key is recorded before the request, so a repeat of the same key is dropped even
            // if the first delete failed.
            if (lastDeleteKey.compareTo(key) != 0) {
                lastDeleteKey = key;
                deleteFile(UserSession.getInstance().getToken(), currentDirectory.getId() + "");
            }

        } else if (type == 2) {//下载到相册目录
            // Passes the public DCIM path with a trailing slash as the download directory; this
            // branch neither checks nor updates lastUrl.
            this.addToDownloadList(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/");
        }
    }


}
