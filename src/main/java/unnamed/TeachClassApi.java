/*
 * Wraps server calls about classes, class news, photo albums, class resources, tasks and
 * evaluation counts as static methods. Each method builds one ApiRequest, sets its loading mode
 * from showDialog, and sends it to the /index.php path under ApiConfig.baseUrl with a parameter
 * set built by ApiRequestParams3. Every request passes TaskCacheType.UN_READ_CACHE. Each request
 * reports through a JsonCallback with three outcomes (onSuccess, onError, onFailure), which the
 * method maps onto a caller callback that may be null. Read methods mostly pass the bean or its
 * data field on success and null otherwise; write methods hand an IllegalArgumentBean to a
 * BaseApi.ResultCallback. The methods keep no fields of their own; the only shared state they
 * touch is the static BaseApi.errorRet.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.bean.TaskListRetBean;
import com.prilemex.teach.bean.GetClassDynamicListRetBean;
import com.prilemex.teach.bean.GetClassEvaluateInSchoolCountRetBean;
import com.prilemex.teach.bean.GetClassPhotoListRetBean;
import com.prilemex.teach.bean.GetClassResourceListRetBean;
import com.prilemex.teach.bean.GetClassRoomAppRetBean;
import com.prilemex.teach.bean.GetNewestClassNewsRetBean;
import com.prilemex.teach.bean.GetPhotoAlbumDetailRetBean;
import com.prilemex.teach.bean.GetPhotoAlbumResourceListRetBean;
import com.prilemex.teach.bean.TeachClassDynamicBean;
import com.prilemex.teach.bean.TeachClassNewsBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;

import java.util.List;

/**
 * Holds only static request methods and the callback interfaces they report to. Every request
 * shown is built directly from ApiRequest, ApiConfig and ApiRequestParams3, and results come back
 * through callbacks because every method returns void.
 */
public class TeachClassApi extends TeachApi {

    // Callback接口定义
    public interface ClassRoomAppCallback {
        /**
         * Receives the whole GetClassRoomAppRetBean on success, but null on error or failure, so
         * an implementation must check for null before reading any field of it.
         */
        void onResult(GetClassRoomAppRetBean ret);
    }

    /**
     * Gets only the data field of GetNewestClassNewsRetBean. A null argument means either the
     * request did not succeed or a successful response carried null data; the two cases look the
     * same here.
     */
    public interface ClassNewsCallback {
        void onResult(TeachClassNewsBean data);
    }

    /**
     * Shared by four methods: the three class resource list variants and the photo album resource
     * list. The data fields of GetClassResourceListRetBean and GetPhotoAlbumResourceListRetBean
     * must therefore both be assignable to List<TeachClassPhotoAlbumResourceBean>, or this file
     * would not compile.
     */
    public interface PhotoResourceCallback {
        void onResourceListLoaded(List<TeachClassPhotoAlbumResourceBean> data);
    }

    /**
     * Used by fetchPhotoAlbumDetail only; it receives the album bean from the response's data
     * field, or null when the request errs or fails.
     */
    public interface PhotoAlbumCallback {
        void onResult(TeachClassPhotoAlbumBean data);
    }

    /**
     * Unlike most callbacks here, it gets the TaskListRetBean on every outcome, success, error or
     * failure alike. The call alone does not reveal which path ran, so an implementation has to
     * inspect the bean itself.
     */
    public interface TaskListCallback {
        void onResult(TaskListRetBean ret);
    }

    /**
     * Receives the dynamic list from GetClassDynamicListRetBean.data, or null on error or failure.
     * An empty list and null therefore carry different meanings for the caller.
     */
    public interface ClassDynamicCallback {
        void onResult(List<TeachClassDynamicBean> data);
    }

    /**
     * Like TaskListCallback, it is given the bean on all three outcomes, so the outcome must be
     * read from the bean's contents.
     */
    public interface EvaluateCountCallback {
        void onResult(GetClassEvaluateInSchoolCountRetBean ret);
    }

    /**
     * Receives the album list from GetClassPhotoListRetBean.data, or null when the request errs or
     * fails.
     */
    public interface PhotoListCallback {
        void onPhotoListLoaded(List<TeachClassPhotoAlbumBean> data);
    }

    // 1. GetClassRoomAppRetBean - 班级应用
    public static void fetchClassRoomApp(Context context, boolean showDialog, String fingerprint,
                                         long classId, final ClassRoomAppCallback callback) {
        // Asks for the apps of class classId with a GET request. classId is turned into a decimal
        // string, so 42 goes out as "42". The callback gets the full bean rather than its data
        // field, unlike fetchClassRoomAppNames, which sends the same parameters by POST and
        // unwraps data.
        ApiRequest<GetClassRoomAppRetBean> req = new ApiRequest<>(
                new JsonCallback<GetClassRoomAppRetBean>() {
                    @Override
                    public void onSuccess(GetClassRoomAppRetBean bean) {
                        // A null callback is allowed: the request is still sent, and its result is
                        // simply dropped.
                        if (callback != null) {
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetClassRoomAppRetBean bean) {
                        // onError and onFailure both hand over null and drop errorMsg, so the
                        // caller sees one failure signal for both paths and gets no message text.
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetClassRoomAppRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                },
                GetClassRoomAppRetBean.class
        );
        // showDialog=true maps to LoadingType.SHOW and false to UNSHOW. The mode is set on req
        // before request() is invoked with it.
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Every method in this class targets the same /index.php path under ApiConfig.baseUrl. The
        // operation is told apart only by the parameter map from ApiRequestParams3 and by GET or
        // POST.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getClassRoomAppParams(fingerprint, classId + ""),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    // 2. GetNewestClassNewsRetBean - 最新班级动态
    public static void fetchNewestClassNews(Context context, boolean showDialog, String fingerprint,
                                            long classId, final ClassNewsCallback callback) {
        // Fetches the newest class news for classId by POST and passes on bean.data rather than
        // the bean itself.
        ApiRequest<GetNewestClassNewsRetBean> req = new ApiRequest<>(
                new JsonCallback<GetNewestClassNewsRetBean>() {
                    @Override
                    public void onSuccess(GetNewestClassNewsRetBean bean) {
                        if (callback != null) {
                            // bean.data is read without a null check, so this path relies on
                            // onSuccess receiving a non-null bean.
                            callback.onResult(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetNewestClassNewsRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetNewestClassNewsRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                },
                GetNewestClassNewsRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Same fingerprint-and-classId inputs as fetchClassRoomApp, but sent with TaskType.POST
        // instead of GET.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getNewestClassNewsParams(fingerprint, classId + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 3. GetClassResourceListRetBean - 班级资源列表
    public static void fetchClassResourceList(Context context, boolean showDialog, String fingerprint,
                                              long type, long parentId, long page,
                                              final PhotoResourceCallback callback) {
        // Builds its parameters with getParentSynchronizeResourceListParams from type, parentId
        // and page, each converted to a decimal string (page 3 becomes "3"). It reports the
        // resulting list through the shared PhotoResourceCallback.
        ApiRequest<GetClassResourceListRetBean> req = new ApiRequest<>(
                new JsonCallback<GetClassResourceListRetBean>() {
                    @Override
                    public void onSuccess(GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            // The list from bean.data is passed on by reference without copying
                            // here. A successful response with null data reaches the callback as
                            // null, the same as a failure.
                            callback.onResourceListLoaded(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            // The failing paths report a null list, so the caller cannot tell them
                            // apart from a successful response that carried no data.
                            callback.onResourceListLoaded(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            callback.onResourceListLoaded(null);
                        }
                    }
                },
                GetClassResourceListRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getParentSynchronizeResourceListParams(fingerprint, type + "", parentId + "", page + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 4. GetPhotoAlbumDetailRetBean - 相册详情
    public static void fetchPhotoAlbumDetail(Context context, boolean showDialog, String fingerprint,
                                             long albumId, final PhotoAlbumCallback callback) {
        // Loads one album by albumId, stringified as a decimal, and passes the response's data
        // field, a TeachClassPhotoAlbumBean, to the callback.
        ApiRequest<GetPhotoAlbumDetailRetBean> req = new ApiRequest<>(
                new JsonCallback<GetPhotoAlbumDetailRetBean>() {
                    @Override
                    public void onSuccess(GetPhotoAlbumDetailRetBean bean) {
                        if (callback != null) {
                            callback.onResult(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetPhotoAlbumDetailRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetPhotoAlbumDetailRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                },
                GetPhotoAlbumDetailRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getPhotoAlbumDetailParams(fingerprint, albumId + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 5. GetPhotoAlbumResourceListRetBean - 相册资源列表
    public static void fetchPhotoAlbumResourceList(Context context, boolean showDialog, String fingerprint,
                                                   long type, long albumId, long year, long month,
                                                   long page,
                                                   final PhotoResourceCallback callback) {
        // Filters the resources of albumId by type, year, month and page. All five numbers are
        // sent as plain decimal strings with no padding, so month 7 goes out as "7", not "07".
        ApiRequest<GetPhotoAlbumResourceListRetBean> req = new ApiRequest<>(
                new JsonCallback<GetPhotoAlbumResourceListRetBean>() {
                    @Override
                    public void onSuccess(GetPhotoAlbumResourceListRetBean bean) {
                        if (callback != null) {
                            // The resource list reaches the same callback type that
                            // fetchClassResourceList and the other two class resource variants
                            // use, so one handler can serve all four.
                            callback.onResourceListLoaded(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetPhotoAlbumResourceListRetBean bean) {
                        if (callback != null) {
                            callback.onResourceListLoaded(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetPhotoAlbumResourceListRetBean bean) {
                        if (callback != null) {
                            callback.onResourceListLoaded(null);
                        }
                    }
                },
                GetPhotoAlbumResourceListRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Parameter order is type, albumId, year, month, page, matching the order the method takes
        // them; reordering the arguments here would send values in the wrong slots.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getPhotoAlbumResourceListParams(fingerprint, type + "", albumId + "",
                        year + "", month + "", page + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 6. TaskListRetBean - 任务列表
    public static void fetchTaskList(Context context, boolean showDialog, String fingerprint,
                                     String objectId, String keyword, String courseId, String status,
                                     String isTeacher, String page, String organChannel,
                                     String taskFrom, final TaskListCallback callback) {
        // Every filter already arrives as a String and is passed unchanged, in order, to
        // getPublishedTaskListParams. No number conversion happens here, so formatting each value
        // is the caller's job.
        ApiRequest<TaskListRetBean> req = new ApiRequest<>(
                new JsonCallback<TaskListRetBean>() {
                    @Override
                    public void onSuccess(TaskListRetBean bean) {
                        if (callback != null) {
                            // The bean goes through on success just as on the failing paths, so
                            // the callback receives the same type on every outcome.
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, TaskListRetBean bean) {
                        if (callback != null) {
                            // Forwards whatever bean the error path supplies and drops errorMsg;
                            // the failure path below does the same.
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, TaskListRetBean bean) {
                        if (callback != null) {
                            callback.onResult(bean);
                        }
                    }
                },
                TaskListRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getPublishedTaskListParams(fingerprint, objectId, keyword, courseId,
                        status, isTeacher, page, organChannel, taskFrom),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 7. GetClassResourceListRetBean - 班级资源列表
    public static void fetchClassResourceListInRange(Context context, boolean showDialog, String fingerprint,
                                                     long type, long currentPage, long pageSize,
                                                     final PhotoResourceCallback callback) {
        // Pages with currentPage and pageSize through getUserResourceListParams. For example,
        // currentPage 2 and pageSize 20 are sent as "2" and "20".
        ApiRequest<GetClassResourceListRetBean> req = new ApiRequest<>(
                new JsonCallback<GetClassResourceListRetBean>() {
                    @Override
                    public void onSuccess(GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            // bean.data is handed over unwrapped, and a failure on either of the
                            // two paths below gives null instead.
                            callback.onResourceListLoaded(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            callback.onResourceListLoaded(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            callback.onResourceListLoaded(null);
                        }
                    }
                },
                GetClassResourceListRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getUserResourceListParams(fingerprint, type + "", currentPage + "", pageSize + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 8. IllegalArgumentBean
    public static void postRequestWithIdAndText(Context context, boolean showDialog, String fingerprint,
                                                long albumId, String text, final BaseApi.ResultCallback callback) {
        // Moves the resources in text ("albumId,resourceId" pairs joined by "|") into the album
        // albumId (moveOtherPhotoParams). Like the other IllegalArgumentBean posts
        // below, it passes the bean through on every outcome. The ResultCallback must check it to
        // tell success from failure.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Only albumId is stringified here. text is sent exactly as given, so the caller must
        // already have joined the pairs in the expected format.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.moveOtherPhotoParams(fingerprint, albumId + "", text),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 9. IllegalArgumentBean
    public static void postRequestWithTwoIds(Context context, boolean showDialog, String fingerprint,
                                             long albumId, long resourceId, final BaseApi.ResultCallback callback) {
        // Sends albumId and resourceId as decimal strings through updatePhotoAlbumResourceParams
        // and gives the parsed IllegalArgumentBean to the ResultCallback on all three outcomes.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.updatePhotoAlbumResourceParams(fingerprint, albumId + "", resourceId + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 10. IllegalArgumentBean - 同步班级资源
    public static void postRequestWithIdTextAndCounts(Context context, boolean showDialog, String fingerprint,
                                                      long albumId, String text, long successCount,
                                                      long failCount, final BaseApi.ResultCallback callback) {
        // Sends albumId, text and two counts through synchroClassResourceParams. successCount and
        // failCount are converted with + "", so 5 and 0 become "5" and "0"; text is forwarded
        // untouched.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.synchroClassResourceParams(fingerprint, albumId + "", text,
                        successCount + "", failCount + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 11. IllegalArgumentBean - 更新资源名称
    public static void postRequestWithThreeStrings(Context context, boolean showDialog, String fingerprint,
                                                   String param1, String param2, final BaseApi.ResultCallback callback) {
        // param1 and param2 are forwarded untouched to updateResourcesNameParams in that order, so
        // swapping the arguments changes which value lands in each slot.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Posted like the other writes; only the builder and its two string arguments differ.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.updateResourcesNameParams(fingerprint, param1, param2),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 12. IllegalArgumentBean - 虚拟班级操作
    public static void postRequestWithErrorReporting(Context context, boolean showDialog, String fingerprint,
                                                     String param1, String param2, String param3,
                                                     String param4, String param5, String param6,
                                                     String param7, final BaseApi.ResultCallback callback) {
        // Seven string parameters go in order to updateVirtualClassParams. Unlike the other
        // writes, the error and failure paths do not forward the parsed bean: they fill
        // BaseApi.errorRet with code -1 and errorMsg and pass that object instead.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            // Success still forwards the parsed bean, so the callback gets
                            // errorRet with code -1 only when the request errs or fails.
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            // errorRet is a single static object on BaseApi. Each error overwrites
                            // its code and message before it is handed over, so a callback that
                            // keeps the reference will see values written by later failures.
                            BaseApi.errorRet.setCode(-1);
                            BaseApi.errorRet.setMessage(errorMsg);
                            // The callback receives errorRet here, never the bean passed to
                            // onError.
                            callback.onBeanResult(BaseApi.errorRet);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            // Same substitution as in onError, with code -1 and the failure's
                            // errorMsg; the error display below runs after this.
                            BaseApi.errorRet.setCode(-1);
                            BaseApi.errorRet.setMessage(errorMsg);
                            callback.onBeanResult(BaseApi.errorRet);
                        }

                        // The exception is thrown and caught at once only to hand ErrorHandler a
                        // ServerFailedException with code "202". This runs after the callback, and
                        // even when callback is null. onError shows nothing.
                        try {
                            throw new ServerFailedException("202", errorMsg);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                },
                IllegalArgumentBean.class
        );

        // Same SHOW/UNSHOW mapping as the ternary in the other methods, written as if/else.
        if (showDialog) {
            req.setLoadingType(LoadingType.SHOW);
        } else {
            req.setLoadingType(LoadingType.UNSHOW);
        }
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.updateVirtualClassParams(fingerprint, param1, param2, param3, param4,
                        param5, param6, param7),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 13. IllegalArgumentBean - 绑定资源到相册
    public static void postRequestWithTextAndIds(Context context, boolean showDialog, String fingerprint,
                                                 long resourceId, String albumName, long parentId,
                                                 final BaseApi.ResultCallback callback) {
        // resourceId and parentId are stringified, while albumName is sent as given, in the order
        // resourceId, albumName, parentId that bindResourcePhotoAlbumParams receives.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Success, error and failure all reach the callback with the parsed IllegalArgumentBean.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.bindResourcePhotoAlbumParams(fingerprint, resourceId + "", albumName, parentId + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 14. IllegalArgumentBean - 修改照片资源状态
    public static void postRequestWithTwoTextsAndIds(Context context, boolean showDialog, String fingerprint,
                                                     String text1, long id1, long id2,
                                                     final BaseApi.ResultCallback callback) {
        // text1 goes first, then id1 and id2 as decimal strings, the order
        // changePhotoResourceStatusParams is called with.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.changePhotoResourceStatusParams(fingerprint, text1, id1 + "", id2 + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 15. IllegalArgumentBean - 修改照片状态
    public static void postRequestWithIdAndTwoLongs(Context context, boolean showDialog, String fingerprint,
                                                    long id1, long id2,
                                                    final BaseApi.ResultCallback callback) {
        // Sends only the two ids, stringified, through changePhotoStatusParams; for example, id1
        // 10 and id2 1 become "10" and "1".
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.changePhotoStatusParams(fingerprint, id1 + "", id2 + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 16. IllegalArgumentBean - 创建照片
    public static void postRequestWithStringsAndLongs(Context context, boolean showDialog, String fingerprint,
                                                      String text1, String text2, long id1, long id2,
                                                      final BaseApi.ResultCallback callback) {
        // Two strings, then two ids converted to decimal strings, go to createPhotoParams in the
        // same order as the method's own parameters.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.createPhotoParams(fingerprint, text1, text2, id1 + "", id2 + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 17. IllegalArgumentBean - 删除动态
    public static void postRequestWithSingleLong(Context context, boolean showDialog, String fingerprint,
                                                 long dynamicId, final BaseApi.ResultCallback callback) {
        // The only method here that narrows a number with a cast instead of converting it to a
        // string before building parameters.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // (int) keeps the low 32 bits of dynamicId: 123 stays 123, 4294967297 becomes 1, and
        // 2147483648 becomes -2147483648. dynamicId must fit in the int range to be sent
        // unchanged.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.deleteDynamicParams(fingerprint, (int)dynamicId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 18. IllegalArgumentBean - 编辑照片信息
    public static void postRequestWithTextsAndLong(Context context, boolean showDialog, String fingerprint,
                                                   long photoId, String text1, String text2,
                                                   final BaseApi.ResultCallback callback) {
        // photoId is stringified and goes first, followed by text1 and text2 unchanged, to
        // editPhotoInfoParams.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                        if (callback != null) {
                            callback.onBeanResult(bean);
                        }
                    }
                },
                IllegalArgumentBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.editPhotoInfoParams(fingerprint, photoId + "", text1, text2),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 19. GetClassDynamicListRetBean - 班级空间动态
    public static void fetchClassDynamicList(Context context, boolean showDialog, String fingerprint,
                                             long userId, long dynamicId, long pageSize,
                                             final ClassDynamicCallback callback) {
        // Requests the dynamic list for userId, starting from dynamicId, with pageSize entries,
        // for example pageSize 10 sent as "10". The callback gets bean.data on success and null
        // otherwise.
        ApiRequest<GetClassDynamicListRetBean> req = new ApiRequest<>(
                new JsonCallback<GetClassDynamicListRetBean>() {
                    @Override
                    public void onSuccess(GetClassDynamicListRetBean bean) {
                        if (callback != null) {
                            callback.onResult(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetClassDynamicListRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetClassDynamicListRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                },
                GetClassDynamicListRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // One of three GET requests in this class, with fetchClassRoomApp and
        // fetchClassEvaluateCount; every other method posts.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getClassDynamicListParams(fingerprint, userId + "", dynamicId + "", pageSize + ""),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    // 20. GetClassEvaluateInSchoolCountRetBean - 班级评价统计
    public static void fetchClassEvaluateCount(Context context, boolean showDialog, String fingerprint,
                                               long userId, long classId, String text1, String text2,
                                               long currentUserId, long year, String month,
                                               final EvaluateCountCallback callback) {
        // Mixes numeric and string filters: userId, classId, currentUserId and year are
        // stringified, while text1, text2 and month pass unchanged. The whole bean reaches the
        // callback on all three paths.
        ApiRequest<GetClassEvaluateInSchoolCountRetBean> req = new ApiRequest<>(
                new JsonCallback<GetClassEvaluateInSchoolCountRetBean>() {
                    @Override
                    public void onSuccess(GetClassEvaluateInSchoolCountRetBean bean) {
                        if (callback != null) {
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetClassEvaluateInSchoolCountRetBean bean) {
                        if (callback != null) {
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetClassEvaluateInSchoolCountRetBean bean) {
                        if (callback != null) {
                            callback.onResult(bean);
                        }
                    }
                },
                GetClassEvaluateInSchoolCountRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Parameter order is userId, classId, text1, text2, currentUserId, year, month, the same
        // order the method declares them in.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getClassEvaluateInSchoolCountParams(fingerprint, userId + "", classId + "",
                        text1, text2, currentUserId + "", year + "", month),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    // 21. GetClassPhotoListRetBean - 班级相册列表
    public static void fetchClassPhotoList(Context context, boolean showDialog, String fingerprint,
                                           long pageSize, long sortType, long classId,
                                           final PhotoListCallback callback) {
        // pageSize, sortType and classId are stringified and posted, and the album list is taken
        // from bean.data.
        ApiRequest<GetClassPhotoListRetBean> req = new ApiRequest<>(
                new JsonCallback<GetClassPhotoListRetBean>() {
                    @Override
                    public void onSuccess(GetClassPhotoListRetBean bean) {
                        if (callback != null) {
                            callback.onPhotoListLoaded(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetClassPhotoListRetBean bean) {
                        if (callback != null) {
                            callback.onPhotoListLoaded(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetClassPhotoListRetBean bean) {
                        if (callback != null) {
                            callback.onPhotoListLoaded(null);
                        }
                    }
                },
                GetClassPhotoListRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Only three inputs besides fingerprint; no page number is sent with this request.
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getClassPhotoListParams(fingerprint, pageSize + "", sortType + "", classId + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 22. GetClassResourceListRetBean - 班级资源列表(按类型)
    public static void fetchClassResourceListPaged(Context context, boolean showDialog, String fingerprint,
                                                   long type, long albumId, long year, long month,
                                                   long page,
                                                   final PhotoResourceCallback callback) {
        // Takes the same type, albumId, year, month and page inputs as
        // fetchPhotoAlbumResourceList, but builds getClassResourceListByTypeParams and parses
        // GetClassResourceListRetBean, while reporting through the same PhotoResourceCallback.
        ApiRequest<GetClassResourceListRetBean> req = new ApiRequest<>(
                new JsonCallback<GetClassResourceListRetBean>() {
                    @Override
                    public void onSuccess(GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            callback.onResourceListLoaded(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            callback.onResourceListLoaded(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetClassResourceListRetBean bean) {
                        if (callback != null) {
                            callback.onResourceListLoaded(null);
                        }
                    }
                },
                GetClassResourceListRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Numbers are sent as decimal strings in the order type, albumId, year, month, page; month
        // 7 goes out as "7".
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getClassResourceListByTypeParams(fingerprint, type + "", albumId + "",
                        year + "", month + "", page + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 23. List<BaseIdNameBean> - 班级应用名称列表
    public interface ClassRoomAppNamesCallback {
        /**
         * Receives GetClassRoomAppRetBean.data, so that field must be assignable to
         * List<BaseIdNameBean>.
         */
        void onResult(List<BaseIdNameBean> data);
    }

    public static void fetchClassRoomAppNames(Context context, boolean showDialog, String fingerprint,
                                              long classId, final ClassRoomAppNamesCallback callback) {
        // Same parameters as fetchClassRoomApp, but sent by POST, and only the data list is passed
        // on, with null on error or failure.
        ApiRequest<GetClassRoomAppRetBean> req = new ApiRequest<>(
                new JsonCallback<GetClassRoomAppRetBean>() {
                    @Override
                    public void onSuccess(GetClassRoomAppRetBean bean) {
                        if (callback != null) {
                            callback.onResult(bean.data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, GetClassRoomAppRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, GetClassRoomAppRetBean bean) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                },
                GetClassRoomAppRetBean.class
        );
        req.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
        req.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getClassRoomAppParams(fingerprint, classId + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
