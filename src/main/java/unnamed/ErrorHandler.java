/*
 * Turns exceptions from request callbacks into toasts. handleException sorts them by type:
 * server-failure exceptions from either package are routed by their flag through handleServerFlag.
 * Network, class-cast, unknown-host and other exceptions are posted to the main looper with codes
 * 1001–1004, where showErrorByCode picks the toast. showException, handle and handleError all
 * forward to handleException unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 *  界面请求错误提示
 */
public class ErrorHandler {

    public final static String TAG = LogUtil.buildTag(ErrorHandler.class);
    /**
     * showToast 服务器返回错误信息代码
     */
    public static String handleServerFlag(Context context, int errorFlag, String errorText) {
        // Flag 200 shows a plain toast, 201 an error toast and 202 the conflict handling; any
        // other flag shows nothing, and the result is always null.
        switch (errorFlag) {

            case 200:
                ToastUtil.showToast(context, errorText);
                break;
            case 201:
                //接口请求错误码提示服务器报错信息
                ToastUtil.showErrorToast(context, errorText);
                break;
            case 202:
                showConnectConflict(context);

                break;
            default:
                break;
        }
        return null;
    }

    /**
     * showToast 公共错误代码
     */
    public static void showErrorByCode(Context context, int flag, String msg) {

        // Codes 1001–1003 use LogUtil.showToast and 1004 uses ToastUtil.showErrorToast; any other
        // code is ignored.
        switch (flag) {
            case 1001:
                LogUtil.showToast(context, msg);
                break;
            case 1002:
                LogUtil.showToast(context, msg);
                break;
            case 1003:
                LogUtil.showToast(context, msg);
                break;
            case 1004:
                ToastUtil.showErrorToast(context, "" + msg);
                break;
            default:
                break;
        }

    }


    /**
     * 请求接口错误异常 进行分类
     */
    public static void handleException(Context context, Exception e) {

        // IOException and its subclasses, except UnknownHostException, are reported as a poor
        // network with flag 1001.
        if (e instanceof IOException && !(e instanceof UnknownHostException)) {

            LogUtil.debug(TAG, "IOException");

            postErrorOnMain(context,
                    "提示",
                    "您当前的网络情况不佳,请稍候再次尝试",
                    1001);

        } else if (e instanceof ServerFailedException) {

            LogUtil.debug(TAG, "错误代码解析");

            ServerFailedException newException = (ServerFailedException) e;

            handleServerFlag(context, newException.getErrorFlag(),
                    newException.getErrorText());

        } else if (e instanceof com.base.library.common.ex.ServerFailedException) {

            com.base.library.common.ex.ServerFailedException newException = (com.base.library.common.ex.ServerFailedException) e;

            handleServerFlag(context, newException.getErrorFlag(),
                    newException.getErrorText());

        } else if (e instanceof ClassCastException) {

            postErrorOnMain(context,
                    "提示",
                    "当前服务器正在做调整，请稍候再试",
                    1002);

        } else if (e instanceof UnknownHostException) {

            // This branch can be reached only because the first branch excludes
            // UnknownHostException, which is a subclass of IOException.
            postErrorOnMain(context,
                    "提示",
                    "当前网络错误,请稍候重试",
                    1003);

        } else if(e instanceof Exception){
            // A null message becomes the text "null" through string concatenation.
            postErrorOnMain(context,
                    "提示",
                    e.getMessage()+"",
                    1004);


        }else{

            // Only a null exception gets here, because every non-null Exception matches the branch
            // above.
            LogUtil.debug(TAG, "其他的异常,待处理");

        }

    }



    public static void showException(Context context, Exception e) {
        handleException(context, e);
    }

    public static void handle(Context context, Exception e) {
        handleException(context, e);
    }

    public static void handleError(Context context, Exception e) {
        handleException(context, e);
    }

    // 显示冲突问题
    public static void showConnectConflict(final Context context) {
        // The conflict toast is shown only for non-Activity contexts; an Activity context gets
        // nothing here.
        if (!(context instanceof Activity)) {
            ToastUtil.showToast(context, context.getResources().getString(R.string.connect_conflict));
        }
    }

    public static void handleErrorCode(Context context, int flag, String msg) {
        showErrorByCode(context, flag, msg);
    }

    public static void postErrorOnMain(final Context context,
                                       final String title,
                                       final String msg,
                                       final int flag) {
        // Posting to the context's main looper lets callers on background threads show toasts on
        // the UI thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleErrorCode(context, flag, msg);
            }
        });
    }
}
