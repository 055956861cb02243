/*
 * A Retrofit service with two GET endpoints. Each takes all its query parameters as one map and
 * returns an RxJava Observable of the whole HTTP Response, so callers see the status as well as
 * the parsed body.
 */
package unnamed;

import com.base.library.retrofit.BaseResult2;
import com.prilemex.teach.bean.GetMyClassEvaluateStatisticRetBean;
import com.prilemex.teach.bean.WealthInfoBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WealthEvaluateApi {
    @GET("/interface/Wealth/getUserWealthInfo")
    Observable<Response<BaseResult2<WealthInfoBean>>> getUserWealthInfo(@QueryMap Map<String, String> query);
    @GET("/evaluate/IndicatorsAjax/getMyClassEvaluateStatistic")
    Observable<Response<GetMyClassEvaluateStatisticRetBean>> getMyClassEvaluateStatistic(@QueryMap Map<String, String> query);
}
