/*
 * Static helpers that each send one request to ApiConfig.baseUrl plus "/index.php" and hand the
 * parsed bean back to a caller's callback. Each helper builds an ApiRequest around a JsonCallback
 * typed to its result bean, maps showLoading to LoadingType.SHOW or UNSHOW, and never reads from
 * cache. In every helper the error, success and failure paths all call the caller's callback, so a
 * caller gets exactly one call per request and must tell the outcomes apart from the bean itself.
 * Only getTaskTargetUsersDetail also shows the message through ErrorHandler, and only getTaskWork
 * unwraps the bean before passing it on.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.bean.GetStatisticTaskRetBean;
import com.prilemex.task.bean.GetTaskTargetUsersDetailRetBean;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.TaskWorkRetBean;

public class TaskRequests2 extends SchoolApi {

  /**
   * Each callback receives whatever bean the request produced on any outcome, which may hold an
   * error body or be null.
   */
  public interface TaskUsersDetailCallback {
    void onGetTaskTargetUsersDetail(GetTaskTargetUsersDetailRetBean data);
  }

  public interface StatisticCallback {
    void onStatistic(GetStatisticTaskRetBean data);
  }

  public interface TaskInfoCallback {
    void onTaskInfo(TaskListInfoBean data);
  }

  /**
   * Sent as POST, with parameters built from the task id, target type and target id.
   */
  public static void getTaskTargetUsersDetail(final Context context, boolean showLoading,
      String task_id, String targetType, String target_id, final TaskUsersDetailCallback callback) {
    ApiRequest request = new ApiRequest(new JsonCallback<GetTaskTargetUsersDetailRetBean>() {

      @Override public void onError(String msg, GetTaskTargetUsersDetailRetBean obj) {
        // The caller is told first, so it gets the bean before any error message is shown.
        if (callback != null) {
          callback.onGetTaskTargetUsersDetail(obj);
        }
        // The exception is thrown and caught here only to pass it to ErrorHandler. A null
        // message, or one equal to SUCCESS_CODE, shows nothing.
        try {
          if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", msg);
          }
        } catch (Exception ex) {
          ErrorHandler.showException(context, ex);
        }
      }

      @Override public void onSuccess(GetTaskTargetUsersDetailRetBean obj) {
        if (callback != null) {
          callback.onGetTaskTargetUsersDetail(obj);
        }
      }

      @Override public void onFailure(String msg, GetTaskTargetUsersDetailRetBean obj) {
        if (callback != null) {
          callback.onGetTaskTargetUsersDetail(obj);
        }
        // Same throw-and-catch route to ErrorHandler as in onError, but with code "202" and with
        // no check on msg, so a failure always shows something.
        try {
          throw new ServerFailedException("202", msg);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(context, e);
        }
      }
    }, GetTaskTargetUsersDetailRetBean.class);
    request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
    request.request(context, ApiConfig.baseUrl, "/index.php",
        TaskRequestParams.getTaskTargetUsersDetailParams(task_id, targetType, target_id),
        TaskType.POST, TaskCacheType.UN_READ_CACHE);
  }

  /**
   * Sent as GET; all three outcomes forward the bean unchanged.
   */
  public static void getStatisticTask(Context context, boolean showLoading, String task_id,
      String target_id, final StatisticCallback callback) {
    ApiRequest request = new ApiRequest(new JsonCallback<GetStatisticTaskRetBean>() {
      @Override public void onError(String msg, GetStatisticTaskRetBean obj) {
        if (callback != null) {
          callback.onStatistic(obj);
        }
      }

      @Override public void onSuccess(GetStatisticTaskRetBean obj) {
        if (callback != null) {
          callback.onStatistic(obj);
        }
      }

      @Override public void onFailure(String msg, GetStatisticTaskRetBean obj) {
        if (callback != null) {
          callback.onStatistic(obj);
        }
      }
    }, GetStatisticTaskRetBean.class);
    request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
    request.request(context, ApiConfig.baseUrl, "/index.php",
        TaskRequestParams.getStatisticTaskParams(task_id, target_id), TaskType.GET,
        TaskCacheType.UN_READ_CACHE);
  }

  /**
   * Unlike the other helpers, the parameters come from RequestParamBuilder.getTaskBasicInfo, and
   * workId is turned into text by concatenation, so 42 is sent as "42".
   */
  public static void getTaskWork(Context context, boolean showLoading, String taskId,
      long workId, final TaskInfoCallback callback) {
    ApiRequest request = new ApiRequest(new JsonCallback<TaskWorkRetBean>() {
      @Override public void onError(String msg, TaskWorkRetBean obj) {
        if (callback != null) {
          // Error and failure both deliver null, so a null argument is how the caller sees that
          // the request did not succeed.
          callback.onTaskInfo(null);
        }
      }

      @Override public void onSuccess(TaskWorkRetBean obj) {
        if (callback != null) {
          // Only the inner data object is passed on; obj is dereferenced without a null check, so
          // a null bean here would throw.
          callback.onTaskInfo(obj.getData());
        }
      }

      @Override public void onFailure(String msg, TaskWorkRetBean obj) {
        if (callback != null) {
          callback.onTaskInfo(null);
        }
      }
    }, TaskWorkRetBean.class);
    request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
    request.request(context, ApiConfig.baseUrl, "/index.php",
        RequestParamBuilder.getTaskBasicInfo(taskId, workId + ""), TaskType.GET,
        TaskCacheType.UN_READ_CACHE);
  }

  /**
   * Posts the user and device ids with receiveTaskParams and reports through the shared
   * ResultCallback.onBeanResult on every outcome.
   */
  public static void getIllegalArgumentInfo(Context context, boolean showLoading, String user_id,
      String device_id, final ResultCallback callback) {
    ApiRequest request = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
      @Override public void onError(String msg, IllegalArgumentBean obj) {
        if (callback != null) {
          callback.onBeanResult(obj);
        }
      }

      @Override public void onSuccess(IllegalArgumentBean obj) {
        if (callback != null) {
          callback.onBeanResult(obj);
        }
      }

      @Override public void onFailure(String msg, IllegalArgumentBean obj) {
        if (callback != null) {
          callback.onBeanResult(obj);
        }
      }
    }, IllegalArgumentBean.class);
    request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
    request.request(context, ApiConfig.baseUrl, "/index.php",
        TaskRequestParams.receiveTaskParams(user_id, device_id), TaskType.POST,
        TaskCacheType.UN_READ_CACHE);
  }

  /**
   * The ten string arguments are passed in the same order to reportTaskSectionActionParams and
   * sent as POST.
   */
  public static void getIllegalArgumentDetail(Context context, boolean showLoading, String arg0,
      String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7,
      String arg8, String arg9, final ResultCallback callback) {
    ApiRequest request = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
      @Override public void onError(String msg, IllegalArgumentBean obj) {
        if (callback != null) {
          callback.onBeanResult(obj);
        }
      }

      @Override public void onSuccess(IllegalArgumentBean obj) {
        if (callback != null) {
          callback.onBeanResult(obj);
        }
      }

      @Override public void onFailure(String msg, IllegalArgumentBean obj) {
        if (callback != null) {
          callback.onBeanResult(obj);
        }
      }
    }, IllegalArgumentBean.class);
    request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
    request.request(context, ApiConfig.baseUrl, "/index.php",
        TaskRequestParams.reportTaskSectionActionParams(arg0, arg1, arg2, arg3, arg4, arg5, arg6,
            arg7, arg8, arg9), TaskType.POST, TaskCacheType.UN_READ_CACHE);
  }
}
