package unnamed;

import com.base.library.retrofit.BaseResult;
import com.prilemex.teach.bean.GetMyClassEvaluateStatisticRetBean;
import com.prilemex.teach.bean.WealthInfoBean;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints. Parameters go in as a query map, and the raw Response is returned so callers
 * can check the HTTP status before reading the body.
 */
public interface WealthEvaluateApi {
    @GET("/interface/Wealth/getUserWealthInfo")
    Observable2<Response<BaseResult<WealthInfoBean>>> getUserWealthInfo(@QueryMap Map<String, String> query);
    @GET("/evaluate/IndicatorsAjax/getMyClassEvaluateStatistic")
    Observable2<Response<GetMyClassEvaluateStatisticRetBean>> getMyClassEvaluateStatistic(@QueryMap Map<String, String> query);
}
