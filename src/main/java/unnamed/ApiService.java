package unnamed;

import com.base.library.retrofit.BaseResult2;
import com.prilemex.bloglibrary.bean.ConsultUserInfoListBean;
import com.prilemex.task.bean.CallbackBean;
import com.prilemex.task.bean.GetWeikeListRetBean;
import com.prilemex.task.bean.StudentInfoBean2;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 通用接口服务类：ApiClient 与 ApiClient2 的请求。
 * 调用方只传参数时，路径为 {app}/{mod}/{act}；
 * 其余请求发往 /index.php，由参数中的 app、mod、act 决定接口。
 */
public interface ApiService {

    /** 博客回复（blog_id、title、description、ids） */
    @FormUrlEncoded
    @POST("/blog/Ajax/addReply")
    Observable<Response<BaseResult2>> fetchData(@FieldMap Map<String, String> params);

    /** 点赞（type、id） */
    @FormUrlEncoded
    @POST("/interface/Action/addSupport")
    Observable<Response<BaseResult2>> fetchList(@FieldMap Map<String, String> params);

    /** 取消点赞（type、id） */
    @FormUrlEncoded
    @POST("/interface/Action/deleteSupport")
    Observable<Response<BaseResult2>> fetchDetail(@FieldMap Map<String, String> params);

    /** 家校咨询人员列表（page、num） */
    @FormUrlEncoded
    @POST("/blog/HomeSchoolAdvisoryAjax/getAdvisoryUserList")
    Observable<Response<ConsultUserInfoListBean>> fetchSummary(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/index.php")
    Observable<Response<BaseResult2>> requestActivityData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/index.php")
    Observable<Response<BaseResult2>> requestData(@FieldMap Map<String, String> params);

    /** 删除评论（id） */
    @FormUrlEncoded
    @POST("/interface/Comment/deleteComment")
    Observable<Response<BaseResult2>> requestList(@FieldMap Map<String, String> params);

    /** 删除笔记（note_id） */
    @FormUrlEncoded
    @POST("/interface/Note/deleteNote")
    Observable<Response<BaseResult2>> requestDetail(@FieldMap Map<String, String> params);

    /** 删除回答（link_id） */
    @FormUrlEncoded
    @POST("/interface/Question/deleteAnswer")
    Observable<Response<BaseResult2>> requestStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/index.php")
    Observable<Response<BaseResult2>> requestCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/index.php")
    Observable<Response<BaseResult2>> requestRecord(@FieldMap Map<String, String> params);

    /** 微课列表（page、num、subject_id、stage_id、grade_id） */
    @FormUrlEncoded
    @POST("/interface/Weike/getWeikeList")
    Observable<Response<GetWeikeListRetBean>> requestItems(@FieldMap Map<String, String> params);

    /** 作业发布对象分组（use_type） */
    @FormUrlEncoded
    @POST("/interface/Task/getPublishGroupUsers")
    Observable<Response<StudentInfoBean2>> requestActivityDataAlt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/index.php")
    Observable<Response<BaseResult2>> requestPage(@FieldMap Map<String, String> params);

    /** 布置作业 */
    @FormUrlEncoded
    @POST("/interface/Task/addTask")
    Observable<Response<CallbackBean>> addTask(@FieldMap Map<String, String> params);

    /** 作业提醒（task_id、content） */
    @FormUrlEncoded
    @POST("/interface/Task/remindTask")
    Observable<Response<BaseResult2>> requestInfo(@FieldMap Map<String, String> params);
}
