/*
 * Declares the Retrofit endpoints of the messaging backend. Each call returns an RxJava Observable
 * of the full Response, so callers can check the HTTP status as well as the parsed body. Map
 * parameters become query strings, except in getFriends, which posts them as form fields.
 */
package unnamed;

import com.base.library.retrofit.BaseResult2;
import com.prilemex.openim.bean.MessageAppInfoBean;
import com.prilemex.openim.bean.MessageDataBean;
import com.prilemex.openim.bean.SchoolContractInfo;
import com.prilemex.openim.huanxin.bean.FriendBean;
import com.prilemex.openim.huanxin.bean.GroupRetBean;
import com.prilemex.openim.huanxin.bean.MessageListRetBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ImServiceApi
{
    /**
     * 获取可见通讯录
     *
     * @param paramMap 请求参数
     */
    @GET("/interface/Department/getVisibleDepartment")
    Observable<Response<SchoolContractInfo>> getVisibleDepartments(@QueryMap Map<String, String> paramMap);

    /**
     * 获取群信息
     *
     * @param paramMap 请求参数
     */
    @GET("/interface/Group/getGroup")
    Observable<Response<GroupRetBean>> getGroup(@QueryMap Map<String, String> paramMap);

    @GET("/interface/User/getMessageList")
    Observable<Response<MessageListRetBean>> getMessageList(@QueryMap Map<String, String> paramMap);

    /**
     * Unlike the other paths, this one has no leading slash. Retrofit therefore resolves it
     * against the base URL's path instead of the host root.
     */
    @GET("interface/Group/approveCreateGroup")
    Observable<Response<BaseResult2>> approveCreateGroup(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/interface/Friend/getFriend")
    Observable<Response<FriendBean>> getFriends(@FieldMap Map<String, String> params);

    @GET("/base/MessageProxyAjax/getAppInfoByTag")
    Observable<Response<BaseResult2<MessageAppInfoBean>>> getAppInfoByTag(@QueryMap Map<String, String> params);

    @GET
    Observable<Response<BaseResult2<List<MessageDataBean>>>> getMessageData(@Url String path);
}
