/*
 * Declares Retrofit endpoints, returned as RxJava Observables, for workbench apps, class week id
 * lookup, and listing, deleting and reordering quick operation links. Every call is an HTTP GET
 * whose query string is built from the caller's map, so delete and reorder also send their
 * arguments as query parameters. Each result is wrapped in Retrofit's Response, so subscribers can
 * check the HTTP status before reading the body.
 */
package unnamed;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.retrofit.BaseResult2;
import com.prilemex.applibrary.bean.ClassDutyEntity2;
import com.prilemex.applibrary.bean.GetOperationLinksRetBean;
import com.prilemex.applibrary.bean.WorkbenchAppsBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The first two endpoints wrap their payload in BaseResult2, while the link endpoints return their
 * beans directly, so callers unwrap them differently.
 */
public interface OperationApi {

    /**
     * 获取工作台应用
     */
    @GET("/interface/Phone/getWorkbenchApps")
    Observable<Response<BaseResult2<List<WorkbenchAppsBean>>>> getWorkbenchApps(
            @QueryMap Map<String, String> params);

    /**
     * 根据班级 targetId 获取班级ClassweekId
     */
    @GET("/evaluate/ClassDutyAjax/getClassweekIdByTargetId")
    Observable<Response<BaseResult2<ClassDutyEntity2>>> getClassweekIdByTargetId(
            @QueryMap Map<String, String> params);

    /**
     * 快捷操作链接管理（获取链接）
     */
    @GET("/interface/Operation/getOperationLinks")
    Observable<Response<GetOperationLinksRetBean>> getOperationLinks(
            @QueryMap Map<String, String> params);

    /**
     * （快捷操作链接管理）删除链接
     */
    @GET("/interface/Operation/deleteOperationLinks")
    Observable<Response<IllegalArgumentBean>> deleteOperationLinks(
            @QueryMap Map<String, String> params);


    /**
     * 快捷操作链接管理（调整链接顺序）
     */
    @GET("/interface/Operation/changeOperationLinkSequence")
    Observable<Response<IllegalArgumentBean>> changeOperationLinkSequence(
            @QueryMap Map<String, String> params);

}
