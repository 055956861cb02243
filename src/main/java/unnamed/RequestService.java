package unnamed;

import com.base.library.retrofit.BaseResult2;
import com.ixmeno.attach.bean.EvaluateEntity;
import com.ixmeno.attach.bean.SelectTargetsBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * ApiClient5 的接口服务类。load 发往 /index.php，由参数中的 app、mod、act 决定接口。
 */
public interface RequestService {

    @FormUrlEncoded
    @POST("/index.php")
    Observable<Response<BaseResult2>> load(@FieldMap Map<String, String> params);

    /** 扫码评价权限 */
    @FormUrlEncoded
    @POST("/interface/Evaluate/getEvaluatePermission")
    Observable<Response<BaseResult2<EvaluateEntity>>> request(@FieldMap Map<String, String> params);

    /** 评价对象列表 */
    @FormUrlEncoded
    @POST("/interface/Evaluate/getEvaluateTargets")
    Observable<Response<BaseResult2<List<SelectTargetsBean>>>> submit(@FieldMap Map<String, String> params);
}
