/*
 * Sends course-related requests to "/index.php" through ApiRequest: adding and deleting
 * collections, follows and supports, fetching comments, course details, answers and note lists,
 * and posting exam and study-time reports. Each public method builds an ApiRequest around an
 * anonymous JsonCallback, picks the server from the mode field, builds parameters with
 * RequestParamBuilder or TaskRequestParams, then calls request(). Results reach the caller only
 * through the small callback interfaces declared here, and a null callback is tolerated
 * everywhere. Errors follow one pattern: onError tells the caller, when there is one, and then
 * reports codes other than null or ApiConstants.SILENT_ERROR_CODE to ErrorHandler as "201";
 * onFailure reports as "202".
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.qa.bean.MyAnswerRetBean;
import com.prilemex.task.bean.course.CourseCommentRetBean;
import com.prilemex.task.bean.course.CourseDetailRetBean;
import com.prilemex.task.bean.course.CourseNoteListRetBean;
import com.prilemex.task.bean.course.ReportExamTaskInfo;

/**
 * Each call builds a fresh ApiRequest and JsonCallback, so the only state kept between calls is
 * mode.
 */
public class CourseApi2 {
    /**
     * Read on every call rather than cached: 1 selects ApiConfig.altBaseUrl, and dt "1" where a dt
     * flag is sent; any other value selects ApiConfig.baseUrl with dt "0". reportExamTask also
     * needs exactly 0 before it sends anything.
     */
    public int mode;
    /**
     * For calls whose response body is not needed: onSuccess carries no data, and onFailure runs
     * only from the JsonCallback onError path, after which ErrorHandler may also show the error.
     */
    public interface ActionCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Receives the parsed CourseCommentRetBean from getCommentsWithFloor; its onFailure is reached
     * the same way as ActionCallback.onFailure.
     */
    public interface CommentCallback {
        void onSuccess2(CourseCommentRetBean response);
        void onFailure();
    }

    /**
     * Filled by loadCourseDetail only for course types 5 and 6, the only types that send a
     * request.
     */
    public interface CourseDetailCallback {
        void onSuccess3(CourseDetailRetBean response);
        void onFailure();
    }

    /**
     * Receives the MyAnswerRetBean parsed from getMyAnswers' response.
     */
    public interface MyAnswerCallback {
        void onSuccess4(MyAnswerRetBean response);
        void onFailure();
    }

    /**
     * Receives the CourseNoteListRetBean parsed from getNoteList's response.
     */
    public interface NoteListCallback {
        void onSuccess5(CourseNoteListRetBean response);
        void onFailure();
    }

    /**
     * Any int is accepted without checks; 1 switches to the alternate server, and any value other
     * than 0 also stops reportExamTask from sending.
     */
    public  CourseApi2(int mode){
        this.mode = mode;
    }




    /**
     * Adds an item to the collection. Server errors reach callback.onFailure and, unless silent,
     * ErrorHandler.
     */
    public  void addCollection(Context context, String itemId, String type, String trainJoinId, final ActionCallback callback) {
        // Read into a local first; the request call below still chooses between it and
        // ApiConfig.altBaseUrl by mode.
        String baseUrl = ApiConfig.baseUrl;
        // JsonCallback has three outcomes: onSuccess with the parsed bean, onError with a server
        // error code, and onFailure with an error message. The IllegalArgumentBean reply is parsed
        // but never handed on; it only signals success.
        ApiRequest netRequest =  new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean response) {
                // A null callback is allowed: the request is still sent and errors still reach
                // ErrorHandler, but the caller hears nothing.
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, IllegalArgumentBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    // callback.onFailure has already run by here. A null or silent code ends
                    // quietly. Any other code is wrapped as a "201" ServerFailedException only so
                    // the catch below hands it to ErrorHandler.
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    // Catches Exception, not just ServerFailedException, so anything thrown by
                    // callback.onFailure also ends up in ErrorHandler instead of escaping the
                    // network callback.
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean bean) {
                try {
                    // Thrown and caught at once so the message reaches ErrorHandler as a "202"
                    // error. The callback is not told on this path, so a caller waiting for
                    // onFailure gets no call.
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, IllegalArgumentBean.class);
        // Mode 1 targets ApiConfig.altBaseUrl, otherwise ApiConfig.baseUrl; no dt flag is sent
        // here, because the builder takes only itemId, type and trainJoinId. Every request in this
        // class uses TaskCacheType.UN_READ_CACHE.
        netRequest.request(context, this.mode== 1? ApiConfig.altBaseUrl:baseUrl, "/index.php",RequestParamBuilder.addCollection(itemId,type,trainJoinId), TaskType.POST,TaskCacheType.UN_READ_CACHE);
        return;
    }

    /**
     * Same flow as addCollection: followuserId, type and trainJoinId go to
     * RequestParamBuilder.addFollow, and the server reply is reduced to onSuccess or onFailure.
     */
    public  void addFollow(Context context,String followuserId,String type,String trainJoinId,final ActionCallback callback){
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean response) {
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, IllegalArgumentBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, IllegalArgumentBean.class);
        // Same server choice as addCollection: the ternary picks ApiConfig.altBaseUrl only when
        // mode is 1.
        netRequest.request(context, this.mode== 1? ApiConfig.altBaseUrl:baseUrl, "/index.php",RequestParamBuilder.addFollow(followuserId,type,trainJoinId), TaskType.POST,TaskCacheType.UN_READ_CACHE);
        return;
    }

    /**
     * Same flow as addCollection, with commentId as the first builder argument; the
     * IllegalArgumentBean reply is dropped, so callback.onSuccess carries no data.
     */
    public  void addSupport(Context context, String commentId, String type, String trainJoinId, final ActionCallback callback){
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean response) {
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, IllegalArgumentBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.request(context, this.mode== 1? ApiConfig.altBaseUrl:baseUrl, "/index.php",RequestParamBuilder.addSupport(commentId,type,trainJoinId), TaskType.POST,TaskCacheType.UN_READ_CACHE);
        return;
    }

    /**
     * Reverses addCollection with the same three arguments and a POST built by
     * RequestParamBuilder.deleteCollection; success and error handling are identical.
     */
    public  void deleteCollection(Context context,String itemId,String type,String trainJoinId,final ActionCallback callback){
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean response) {
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, IllegalArgumentBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.request(context, this.mode== 1? ApiConfig.altBaseUrl:baseUrl, "/index.php",RequestParamBuilder.deleteCollection(itemId,type,trainJoinId), TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Reverses addFollow, passing followuserId, type and trainJoinId to
     * RequestParamBuilder.deleteFollow.
     */
    public  void deleteFollow(Context context,String followuserId,String type,String trainJoinId,final ActionCallback callback){
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean response) {
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, IllegalArgumentBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.request(context, this.mode== 1? ApiConfig.altBaseUrl:baseUrl, "/index.php",RequestParamBuilder.deleteFollow(followuserId,type,trainJoinId), TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Reverses addSupport; it takes itemId where addSupport takes commentId, and either one goes
     * first to the builder.
     */
    public   void deleteSupport(Context context,String itemId,String type,String trainJoinId,final ActionCallback callback) {
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean response) {
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, IllegalArgumentBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.request(context, this.mode== 1? ApiConfig.altBaseUrl:baseUrl, "/index.php",RequestParamBuilder.deleteSupport(itemId,type,trainJoinId), TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The only GET in this class. pageNum, pagesize and dt reach
     * RequestParamBuilder.getCommentsWithFloor, and the parsed CourseCommentRetBean goes to
     * callback.onSuccess2.
     */
    public  void getCommentsWithFloor(Context context,String trainJoinId,String module,String itemId,String moduleUserId,String pageNum,String pagesize,String type,final CommentCallback callback){
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<CourseCommentRetBean>(new JsonCallback<CourseCommentRetBean>() {
            @Override
            public void onSuccess(CourseCommentRetBean response) {
                if(callback != null) {
                    callback.onSuccess2(response);
                }
            }

            @Override
            public void onError(String errorCode, CourseCommentRetBean bean) {
                try {
                    // callback.onFailure runs before any ErrorHandler display, and for a null or
                    // silent code it is the only reaction.
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, CourseCommentRetBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, CourseCommentRetBean.class);
        // dt mirrors mode as text: mode 1 gives "1" with ApiConfig.altBaseUrl, while any other
        // mode, for example 2, gives "0" with ApiConfig.baseUrl.
        String dt = "0";
        if (this.mode == 1) {
            baseUrl = ApiConfig.altBaseUrl;
            dt = "1";
        }
        // pageNum and pagesize are not checked here; they go to the builder exactly as the caller
        // passes them.
        netRequest.request(context, baseUrl, "/index.php",RequestParamBuilder.getCommentsWithFloor(trainJoinId,module,itemId,moduleUserId,pageNum,pagesize,type,dt), TaskType.GET,TaskCacheType.UN_READ_CACHE);
        return;
    }

    /**
     * courseType picks the request: 5 uses RequestParamBuilder.getWeikeDetail and 6 uses
     * getWeikeAlbumDetail, both sent as POST with dt. Any other value sends nothing, and the
     * callback is never called.
     */
    public  void loadCourseDetail(Context context, int courseType, String trainJoinId, String itemId, final CourseDetailCallback callback) {
        String dt;
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<CourseDetailRetBean>(new JsonCallback<CourseDetailRetBean>() {
            @Override
            public void onSuccess(CourseDetailRetBean response) {
                if(callback != null) {
                    callback.onSuccess3(response);
                }
            }

            @Override
            public void onError(String errorCode, CourseDetailRetBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, CourseDetailRetBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, CourseDetailRetBean.class);
        dt = "0";
        if (this.mode == 1) {
            baseUrl = ApiConfig.altBaseUrl;
            dt = "1";
        }
        // Checked after the server and dt are chosen, so both course types follow the same mode
        // rule.
        if (courseType == 5) {
            // Both detail requests hide the loading indicator with LoadingType.UNSHOW, which is
            // set before request() is called.
            netRequest.setLoadingType(LoadingType.UNSHOW);
            netRequest.request(context, baseUrl, "/index.php",RequestParamBuilder.getWeikeDetail(trainJoinId,itemId,dt), TaskType.POST,TaskCacheType.UN_READ_CACHE);
            return;
        } else if (courseType == 6) {
            netRequest.setLoadingType(LoadingType.UNSHOW);
            netRequest.request(context, baseUrl, "/index.php",RequestParamBuilder.getWeikeAlbumDetail(trainJoinId,itemId,dt), TaskType.POST,TaskCacheType.UN_READ_CACHE);
            return;
        }
    }

    /**
     * Parameters come from TaskRequestParams.getDomainListParams rather than RequestParamBuilder;
     * itermId, itemName, pageindex and pagesize are forwarded as given, along with dt, and the
     * parsed MyAnswerRetBean goes to onSuccess4.
     */
    public  void getMyAnswers(Context context, String trainJoinId, String userId, String itermId, String itemName, String pageindex, String pagesize, final MyAnswerCallback callback) {
        String dt;
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<MyAnswerRetBean>(new JsonCallback<MyAnswerRetBean>() {
            @Override
            public void onSuccess(MyAnswerRetBean response) {
                if(callback != null) {
                    callback.onSuccess4(response);
                }
            }

            @Override
            public void onError(String errorCode, MyAnswerRetBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, MyAnswerRetBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, MyAnswerRetBean.class);
        // Same mode rule as getCommentsWithFloor: mode 1 gives dt "1" and ApiConfig.altBaseUrl,
        // otherwise "0" and ApiConfig.baseUrl.
        dt = "0";
        if (this.mode == 1) {
            baseUrl = ApiConfig.altBaseUrl;
            dt = "1";
        }
        netRequest.request(context, baseUrl, "/index.php",TaskRequestParams.getDomainListParams(trainJoinId, userId, itermId, itemName, pageindex, pagesize, dt), TaskType.POST,TaskCacheType.UN_READ_CACHE);
        return;
    }

    /**
     * Same flow as getCommentsWithFloor but sent as POST, with listType and pagenumber forwarded
     * to RequestParamBuilder.getNoteList; the parsed CourseNoteListRetBean goes to onSuccess5.
     */
    public  void getNoteList(Context context, String trainJoinId, String module, String itemId, String listType, String pagenumber, String pagesize, final NoteListCallback callback) {
        String dt;
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<CourseNoteListRetBean>(new JsonCallback<CourseNoteListRetBean>() {
            @Override
            public void onSuccess(CourseNoteListRetBean response) {
                if(callback != null) {
                    callback.onSuccess5(response);
                }
            }

            @Override
            public void onError(String errorCode, CourseNoteListRetBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    // Only this handler checks context for null before calling ErrorHandler; its
                    // onFailure handler and the other methods pass context on as received.
                    if(context!=null) {
                        ErrorHandler.showException(context, e);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage, CourseNoteListRetBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, CourseNoteListRetBean.class);
        dt = "0";
        if (this.mode == 1) {
            baseUrl = ApiConfig.altBaseUrl;
            dt = "1";
        }
        netRequest.request(context, baseUrl, "/index.php",RequestParamBuilder.getNoteList(trainJoinId,module,itemId,listType,pagenumber,pagesize,dt), TaskType.POST,TaskCacheType.UN_READ_CACHE);
        return;
    }

    /**
     * Sends the whole ReportExamTaskInfo through TaskRequestParams.studyStatisticsParams with the
     * loading indicator hidden; the IllegalArgumentBean reply only triggers callback.onSuccess.
     */
    public   void reportExamTask(Context context, ReportExamTaskInfo reportExamTaskInfo, final ActionCallback callback) {
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest =  new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean response) {
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, IllegalArgumentBean bean) {
                try {
                    if(callback != null) {
                        callback.onFailure();
                    }
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(LoadingType.UNSHOW);
        if(mode == 1){
            baseUrl = ApiConfig.altBaseUrl;
        }
        // The report is only sent in mode 0.
        if(mode == 0){
            netRequest.request(context, baseUrl, "/index.php",TaskRequestParams.studyStatisticsParams(reportExamTaskInfo), TaskType.POST,TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * Sends study-time figures. There is no callback: success is ignored and errors only reach
     * ErrorHandler.
     */
    public    void studyTimeStatistics(final Context context,String courseID,String courseName,String usetime,String schedule,String idnum,String courseSchedule){
        String baseUrl = ApiConfig.baseUrl;
        ApiRequest netRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean response) {

            }

            // There is no caller callback here, so a null or silent code leaves no trace, and any
            // other code only reaches ErrorHandler as "201".
            @Override
            public void onError(String errorCode, IllegalArgumentBean bean) {
                try {
                    if(errorCode==null || errorCode.equals(ApiConstants.SILENT_ERROR_CODE)){
                        return;
                    }else{
                        throw new ServerFailedException("201",errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context,e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202",errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context,e);
                }
            }
        }, IllegalArgumentBean.class);
        // Hides the loading indicator, as reportExamTask and loadCourseDetail do.
        netRequest.setLoadingType(LoadingType.UNSHOW);
        // All six strings are forwarded unchanged to RequestParamBuilder.studyTimeStatistics with
        // no dt flag; mode 1 targets ApiConfig.altBaseUrl, and other modes use ApiConfig.baseUrl.
        netRequest.request(context, this.mode== 1? ApiConfig.altBaseUrl:baseUrl, "/index.php",RequestParamBuilder.studyTimeStatistics(courseID,courseName,usetime,schedule,idnum,courseSchedule), TaskType.POST,TaskCacheType.UN_READ_CACHE);
        return;
    }
}
