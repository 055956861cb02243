/*
 * Sends requests to the "/index.php" endpoint under ApiConfig.baseUrl. Each static method builds
 * an ApiRequest around an anonymous JsonCallback, packs its arguments with an ApiRequestParams2
 * builder (numbers are turned into strings first) and turns the success, error and failure
 * outcomes into one call on a caller-supplied callback. isShowLoading picks the LoadingType, and
 * every request uses TaskCacheType.UN_READ_CACHE; most go by GET, while postTimeRange and
 * postDirectoryPage go by POST. The methods differ in what they hand back on error: some forward
 * the server's bean unchanged, postTimeRange substitutes errorRet, fetchWithServerCheck also shows
 * the message through ErrorHandler, and the list methods fall back to a null list.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.CreateDirectoryRetBean;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryListRetBean;
import com.ixmeno.attach.bean.GetSchoolFileDynamicRetBean;
import com.ixmeno.attach.bean.SkySchoolFileDynamicBean;

import java.util.List;

/**
 * {@link SchoolApi} 的扩展接口
 *
 * @see SchoolApi
 */
public class SchoolApi3 extends SchoolApi {

    /**
     * Sends the addActionLog parameters by GET. All three handlers forward retBean unchanged, so
     * the caller gets the same bean type on every path and can tell success from error only by the
     * bean's contents.
     */
    public static void fetchSimpleResult(final Context context,
                                         boolean isShowLoading, String organizationId, String usnm,
                                         final ResultCallback callback) {
        // Each handler checks the callback for null, so a null callback still sends the request
        // and simply drops the result.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }
        }, IllegalArgumentBean.class);
        // The loading type is set before request() is called, so the choice is in place when the
        // request is issued.
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.addActionLog(organizationId, usnm), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 失败时以 code 为 -1 的 errorRet 回调
     */
    public static void postTimeRange(final Context context, boolean isShowLoading,
                                     String organizationId, String usnm, long fileSize,
                                     long usedStorage, long amount, long version,
                                     final long multi, long total, final ResultCallback callback) {
        // Success forwards the server bean, but both error paths replace it with errorRet, so the
        // caller sees code -1 and the message instead of what the server returned.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    // errorRet is not created in this method, so one object serves every call:
                    // each failure overwrites the code and message left by the previous one. A
                    // caller that keeps the bean will see it change. With a null callback errorRet
                    // is left untouched.
                    errorRet.setCode(-1);
                    errorRet.setMessage(msg);
                    callback.onBeanResult(errorRet);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    errorRet.setCode(-1);
                    errorRet.setMessage(msg);
                    callback.onBeanResult(errorRet);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The eight long arguments are turned into strings with + "", so fileSize 1024 becomes
        // "1024" and version 0 becomes "0", then passed in this order to the createDirectory
        // builder and sent by POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.createDirectory(organizationId, usnm, fileSize + "", usedStorage + "", amount + "", version + "", multi + "", total + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 新建网盘目录(弹出错误提示)
     */
    public static void fetchWithServerCheck(final Context context, boolean isShowLoading, String organizationId,
                                            String usnm, String parentDirectoryId, String dirName, String orderNum,
                                            String pageNum, String pageSize, String xid,
                                            final ResultCallback callback) {
        // Same forwarding as the other IllegalArgumentBean methods, plus a user-visible error:
        // onError shows one only for a non-success message, and onFailure shows one every time.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean retBean) {
                try {
                    // An error message is shown only when msg is non-null and differs from
                    // ApiConstants.SUCCESS_CODE. The throw is caught right away, so it only routes
                    // the message through ErrorHandler and never leaves this method.
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
                        // "201" tags errors from onError and "202" tags errors from onFailure, so
                        // the two paths can be told apart in ErrorHandler.
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception ex) {
                    // The catch receives the ServerFailedException thrown just above, and
                    // ErrorHandler runs before the callback, so the message is on screen before
                    // the caller reacts to the result.
                    ErrorHandler.showException(context, ex);
                }

                // The callback gets retBean whether or not a message was shown. For example, a msg
                // equal to ApiConstants.SUCCESS_CODE skips the dialog but the bean is still
                // forwarded here.
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean retBean) {
                try {
                    // Unlike onError, there is no check on msg here: the exception is thrown on
                    // every failure, even when msg is null, so a failure always reaches
                    // ErrorHandler.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                    // The callback is called from inside the catch block. Because the throw above
                    // is unconditional, the block always runs, so the callback is still reached on
                    // every failure.
                    if (callback != null) {
                        callback.onBeanResult(retBean);
                    }
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The createDirectory builder receives orderNum in the slot where createDirectory() below
        // passes type. The remaining strings go through as given, and the request is sent by GET.
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.createDirectory(organizationId, usnm, parentDirectoryId, dirName, orderNum, pageNum, pageSize, xid), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 新建网盘目录
     */
    public static void createDirectory(final Context context, boolean isShowLoading, String organizationId,
                                       String usnm, String parentDirectoryId, String dirName,
                                       String type, String pageNum, String pageSize, String xid,
                                       final CreateDirectoryCallback callback) {
        // Mirrors the generic methods but with a typed result: on success, error and failure alike
        // the CreateDirectoryRetBean is handed to onDirectoryCreated without inspection.
        ApiRequest<CreateDirectoryRetBean> request = new ApiRequest<>(new JsonCallback<CreateDirectoryRetBean>() {
            @Override
            public void onSuccess(CreateDirectoryRetBean retBean) {
                if (callback != null) {
                    callback.onDirectoryCreated(retBean);
                }
            }

            @Override
            public void onError(String msg, CreateDirectoryRetBean retBean) {
                if (callback != null) {
                    callback.onDirectoryCreated(retBean);
                }
            }

            @Override
            public void onFailure(String msg, CreateDirectoryRetBean retBean) {
                if (callback != null) {
                    callback.onDirectoryCreated(retBean);
                }
            }
        }, CreateDirectoryRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.createDirectory(organizationId, usnm, parentDirectoryId, dirName, type, pageNum, pageSize, xid), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the CreateDirectoryRetBean from success, error and failure alike, so an
     * implementation must inspect the bean itself to tell whether the directory was created.
     */
    public interface CreateDirectoryCallback {
        void onDirectoryCreated(CreateDirectoryRetBean retBean);
    }


    /**
     * Sends only organizationId and usnm through the delDirectory builder by GET, and forwards the
     * resulting bean on every path.
     */
    public static void fetchByPair(final Context context, boolean isShowLoading,
                                   String organizationId, String usnm,
                                   final ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.delDirectory(organizationId, usnm), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 获取网盘列表信息
     */
    public static void fetchDirectoryList(final Context context, boolean isShowLoading, String platformId,
                                          String organizationId, String campusId, String schoolId,
                                          String partyId, String gradeClassId, String gradeId,
                                          String schoolYearId, String schoolYearTermId, String courseId,
                                          String classId, String directoryId, String name,
                                          String orderNum, String pageNum, String pageSize,
                                          final DirectoryListCallback callback) {
        // Unpacks the response into the admin flag and the directory list instead of passing the
        // whole bean, so callers never see the response's other fields.
        ApiRequest<GetDirectoryListRetBean> request = new ApiRequest<>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean retBean) {
                if (callback != null) {
                    // retBean is read here without a null check, while the two error handlers
                    // below guard against null.
                    callback.onDirectoryList(retBean.getIs_admin(), retBean.getData());
                }
            }

            @Override
            public void onError(String msg, GetDirectoryListRetBean retBean) {
                if (callback != null) {
                    // When the bean is present on error, its own is_admin and data are still
                    // forwarded, so a partial response reaches the caller.
                    if (retBean != null) {
                        callback.onDirectoryList(retBean.getIs_admin(), retBean.getData());
                    } else {
                        // Without a bean the caller gets isAdmin 0 and a null list, so an
                        // implementation must check for null before iterating.
                        callback.onDirectoryList(0, null);
                    }
                }
            }

            @Override
            public void onFailure(String msg, GetDirectoryListRetBean retBean) {
                if (callback != null) {
                    if (retBean != null) {
                        callback.onDirectoryList(retBean.getIs_admin(), retBean.getData());
                    } else {
                        callback.onDirectoryList(0, null);
                    }
                }
            }
        }, GetDirectoryListRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Passes all sixteen strings in parameter order to getDirectoryListWithOrg, and the
        // request is sent by GET.
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getDirectoryListWithOrg(platformId, organizationId, campusId, schoolId, partyId, gradeClassId, gradeId, schoolYearId, schoolYearTermId, courseId, classId, directoryId, name, orderNum, pageNum, pageSize), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public static void postDirectoryPage(final Context context, boolean isShowLoading, String currentDirectoryId,
                                         long platformId, long organizationId, String usnm,
                                         String partyId, String gradeClassId, int page,
                                         int pageCount, final DirectoryListCallback callback) {
        // Reuses DirectoryListCallback, but reports isAdmin 0 on every path and a list only on
        // success.
        ApiRequest<GetDirectoryListRetBean> request = new ApiRequest<>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean retBean) {
                if (callback != null) {
                    // The is_admin value in the response is ignored here. isAdmin is always 0 from
                    // this method, even for an admin, and getData() is read without a null check
                    // on retBean.
                    callback.onDirectoryList(0, retBean.getData());
                }
            }

            @Override
            public void onError(String msg, GetDirectoryListRetBean retBean) {
                if (callback != null) {
                    // The server's bean is discarded on both error paths, so the caller only ever
                    // learns that no list is available.
                    callback.onDirectoryList(0, null);
                }
            }

            @Override
            public void onFailure(String msg, GetDirectoryListRetBean retBean) {
                if (callback != null) {
                    callback.onDirectoryList(0, null);
                }
            }
        }, GetDirectoryListRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The arguments go to getDirectoryListWithOrg in a different order from
        // fetchDirectoryList: currentDirectoryId first, then the fixed strings "0", "1", "1", and
        // then partyId and gradeClassId. Numbers become strings, so page 2 and pageCount 20 give
        // "2" and "20", platformId 5 gives "5", and the last five slots are null. The request is
        // sent by POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getDirectoryListWithOrg(currentDirectoryId, "0", "1", "1", partyId, gradeClassId, page + "", pageCount + "", usnm, platformId + "", organizationId + "", null, null, null, null, null), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public interface DirectoryListCallback {
        void onDirectoryList(int isAdmin, List<DirectoryBean> retBeanList);
    }

    /**
     * 获取学校空间文件动态
     */
    public static void fetchSchoolFiles(final Context context, boolean isShowLoading,
                                        String searchText, int pageNum, int pageSize,
                                        final SchoolFileDynamicCallback callback) {
        // Sends the search text and paging values by GET and reduces the response to its list of
        // file entries. Any failure is reported only as a null list.
        ApiRequest<GetSchoolFileDynamicRetBean> request = new ApiRequest<>(new JsonCallback<GetSchoolFileDynamicRetBean>() {
            @Override
            public void onSuccess(GetSchoolFileDynamicRetBean retBean) {
                if (callback != null) {
                    // Reads the public data field of the bean directly, without a null check on
                    // retBean.
                    callback.onSchoolFileDynamic(retBean.data);
                }
            }

            @Override
            public void onError(String msg, GetSchoolFileDynamicRetBean retBean) {
                if (callback != null) {
                    // The error message and bean are dropped on both error paths. A null list is
                    // the only failure signal, so implementations must null-check before use.
                    callback.onSchoolFileDynamic(null);
                }
            }

            @Override
            public void onFailure(String msg, GetSchoolFileDynamicRetBean retBean) {
                if (callback != null) {
                    callback.onSchoolFileDynamic(null);
                }
            }
        }, GetSchoolFileDynamicRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getSchoolFileDynamic(searchText, pageNum + "", pageSize + ""), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the list of school file entries on success, or null from either error path.
     */
    public interface SchoolFileDynamicCallback {
        void onSchoolFileDynamic(List<SkySchoolFileDynamicBean> retBeanList);
    }

    /**
     * Sends organizationId, usnm and userId through the rebuildName builder by GET, and forwards
     * the bean unchanged on every path.
     */
    public static void fetchByQuad(final Context context, boolean isShowLoading,
                                   String organizationId, String usnm, String userId, String extra,
                                   final ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.rebuildName(organizationId, usnm, userId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Same forwarding as fetchByQuad, but the three values are packed by the moveDirectory
     * builder. The response bean reaches the callback unchanged whatever the outcome.
     */
    public static void fetchByTriple(final Context context, boolean isShowLoading,
                                     String organizationId, String usnm, String userId,
                                     final ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.moveDirectory(organizationId, usnm, userId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends the same three values through the saveDirectoryToSelf builder by GET. Success, error
     * and failure all forward retBean without inspection.
     */
    public static void fetchByTripleChecked(final Context context, boolean isShowLoading,
                                            String organizationId, String usnm, String userId,
                                            final ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.saveDirectoryToSelf(organizationId, usnm, userId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends the same three values through the uploadDirectoryToSchool builder by GET. The handlers
     * forward retBean as is, so the caller must read the bean to tell success from error.
     */
    public static void fetchByTripleCoded(final Context context, boolean isShowLoading,
                                          String organizationId, String usnm, String userId,
                                          final ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.uploadDirectoryToSchool(organizationId, usnm, userId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

}
