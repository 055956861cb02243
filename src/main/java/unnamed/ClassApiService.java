package unnamed;

import com.base.library.bean.GetMyClassRetBean;
import com.base.library.retrofit.BaseResult2;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 班级接口服务类
 */
public interface ClassApiService {

    /**
     * 获取MyClass列表
     */
    @GET("/interface/Phone/getMyClass")
    Observable<Response<GetMyClassRetBean>> getMyClass(
            @QueryMap Map<String, String> options
    );

    /**
     * 客户端日志上报接口
     */
    @FormUrlEncoded
    @POST("/classcard/ForTerminal/reportWebviewConsole")
    Observable<BaseResult2> reportWebviewConsole(
            @FieldMap Map<String, String> params
    );

    /**
     * 用户行为数据日志上报接口
     */
    @FormUrlEncoded
    @POST("/web/Ajax/addDeviceActionLog")
    Observable<BaseResult2> addDeviceActionLog(
            @FieldMap Map<String, String> params
    );
}
