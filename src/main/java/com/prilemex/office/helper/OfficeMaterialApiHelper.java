package com.prilemex.office.helper;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.GetMaterialApplyListRetBean;
import com.prilemex.office.bean.GetMaterialApplyMessageListRetBean;
import com.prilemex.office.bean.GetMaterialDetailRetBean;
import com.prilemex.office.bean.GetMaterialListRetBean;
import com.prilemex.office.bean.GetMaterialTypeListRetBean;
import com.prilemex.office.bean.GetSchoolMaterialRuleRetBean;
import com.prilemex.office.bean.OfficeMaterialApplyBean;
import com.prilemex.office.bean.OfficeMaterialApplyMessageBean;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.bean.OfficeMaterialTypeBean;
import com.prilemex.office.bean.OfficeSchoolMaterialRuleDataBean;
import com.prilemex.office.common.RequestOfficeMaterialTextParams;

import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.JsonCallback;
import unnamed.SchoolApi;

/**
 * Requests of the office supplies (material) module: types, materials, the school's rule, applies
 * and their messages. All POST to /index.php on ApiConfig.baseUrl with UN_READ_CACHE. Data
 * callbacks get null after an error or failure; ResultCallback gets the bean as received.
 */
public class OfficeMaterialApiHelper extends SchoolApi {

    public interface GetMaterialTypeListCallback {
        void onGetMaterialTypeListData(List<OfficeMaterialTypeBean> list);
    }

    public interface GetMaterialListCallback {
        void onGetMaterialListData(List<OfficeMaterialBean> list);
    }

    public interface GetMaterialDetailCallback {
        void onGetMaterialDetailData(OfficeMaterialBean bean);
    }

    public interface GetSchoolMaterialRuleCallback {
        void onGetSchoolMaterialRuleData(OfficeSchoolMaterialRuleDataBean bean);
    }

    public interface GetMaterialApplyListCallback {
        void onGetMaterialApplyListData(List<OfficeMaterialApplyBean> list);
    }

    public interface GetMaterialApplyMessageListCallback {
        void onGetMaterialApplyMessageListData(List<OfficeMaterialApplyMessageBean> list);
    }

    /** Hands the data of a successful answer on, or null after an error or failure. */
    private interface DataReceiver<T> {
        void onData(T retBean);
    }

    private static <T> void post(Context context, boolean showLoading, Map<String, String> params, Class<T> type,
                                 final DataReceiver<T> receiver) {
        ApiRequest<T> netRequest = new ApiRequest<T>(new JsonCallback<T>() {
            @Override
            public void onSuccess(T resultBean) {
                receiver.onData(resultBean);
            }

            @Override
            public void onError(String errTitle, T resultBean) {
                receiver.onData(null);
            }

            @Override
            public void onFailure(String errTitle, T resultBean) {
                receiver.onData(null);
            }
        }, type);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private static void action(Context context, boolean showLoading, Map<String, String> params,
                               final ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean resultBean) {
                if (null != callback) callback.onBeanResult(resultBean);
            }

            @Override
            public void onError(String errTitle, IllegalArgumentBean resultBean) {
                if (null != callback) callback.onBeanResult(resultBean);
            }

            @Override
            public void onFailure(String errTitle, IllegalArgumentBean resultBean) {
                if (null != callback) callback.onBeanResult(resultBean);
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public static void getMaterialTypeList(Context context, boolean showLoading, String token,
                                           final GetMaterialTypeListCallback callback) {
        post(context, showLoading, RequestOfficeMaterialTextParams.getMaterialTypeList(token), GetMaterialTypeListRetBean.class,
                ret -> { if (null != callback) callback.onGetMaterialTypeListData(ret == null ? null : ret.data); });
    }

    public static void addMaterialType(Context context, boolean showLoading, String token, String name, ResultCallback callback) {
        action(context, showLoading, RequestOfficeMaterialTextParams.addMaterialType(token, name), callback);
    }

    public static void updateMaterialType(Context context, boolean showLoading, String token, long typeId, String typeName,
                                          ResultCallback callback) {
        action(context, showLoading, RequestOfficeMaterialTextParams.updateMaterialType(token, "" + typeId, typeName), callback);
    }

    public static void deleteMaterialType(Context context, boolean showLoading, String token, long typeId, ResultCallback callback) {
        action(context, showLoading, RequestOfficeMaterialTextParams.deleteMaterialType(token, "" + typeId), callback);
    }

    public static void getMaterialList(Context context, boolean showLoading, String token, long typeId, String keyword,
                                       int page, int limit, final GetMaterialListCallback callback) {
        post(context, showLoading, RequestOfficeMaterialTextParams.getMaterialList(token, "" + typeId, keyword, "" + page, "" + limit),
                GetMaterialListRetBean.class,
                ret -> { if (null != callback) callback.onGetMaterialListData(ret == null ? null : ret.data); });
    }

    public static void getMaterialDetail(Context context, boolean showLoading, String token, long materialId,
                                         final GetMaterialDetailCallback callback) {
        post(context, showLoading, RequestOfficeMaterialTextParams.getMaterialDetail(token, "" + materialId),
                GetMaterialDetailRetBean.class,
                ret -> { if (null != callback) callback.onGetMaterialDetailData(ret == null ? null : ret.data); });
    }

    /** materialId 0 adds a new material; any other id updates that one. */
    public static void addOrUpdateMaterial(Context context, boolean showLoading, String token, long materialId, String name,
                                           String description, String faceMds, long domain, long typeId, long num, String unit,
                                           ResultCallback callback) {
        action(context, showLoading, RequestOfficeMaterialTextParams.addMaterial(token, name, description, faceMds, "" + domain,
                "" + typeId, "" + num, materialId, unit), callback);
    }

    public static void updateMaterialStatus(Context context, boolean showLoading, String token, long materialId, long status,
                                            ResultCallback callback) {
        action(context, showLoading, RequestOfficeMaterialTextParams.updateMaterialStatus(token, "" + materialId, "" + status), callback);
    }

    public static void getSchoolRule(Context context, boolean showLoading, String token, long type,
                                     final GetSchoolMaterialRuleCallback callback) {
        post(context, showLoading, RequestOfficeMaterialTextParams.getSchoolRule(token, "" + type), GetSchoolMaterialRuleRetBean.class,
                ret -> { if (null != callback) callback.onGetSchoolMaterialRuleData(ret == null ? null : ret.data); });
    }

    public static void addSchoolRule(Context context, boolean showLoading, String token, String content, long isLimitNum,
                                     String statisticAdmin, String materialAdmin, String approveAdmin, long isFixed,
                                     ResultCallback callback) {
        action(context, showLoading, RequestOfficeMaterialTextParams.addSchoolRule(token, content, "" + isLimitNum, statisticAdmin,
                materialAdmin, approveAdmin, "" + isFixed), callback);
    }

    public static void addMaterialApply(Context context, boolean showLoading, String token, String materialTarget, String reason,
                                        String imageMds, String audioMds, String enclosureMds, String departmentId,
                                        ResultCallback callback) {
        action(context, showLoading, RequestOfficeMaterialTextParams.addMaterialApply(token, materialTarget, reason, imageMds,
                audioMds, enclosureMds, departmentId), callback);
    }

    public static void getMaterialApplyList(Context context, boolean showLoading, String token, String keyword, long listType,
                                            long timeType, long status, int page, int limit,
                                            final GetMaterialApplyListCallback callback) {
        post(context, showLoading, RequestOfficeMaterialTextParams.getMaterialApplyList(token, keyword, "" + listType, "" + timeType,
                "" + status, "" + page, "" + limit), GetMaterialApplyListRetBean.class,
                ret -> { if (null != callback) callback.onGetMaterialApplyListData(ret == null ? null : ret.data); });
    }

    public static void getMaterialApplyMessageList(Context context, boolean showLoading, String token, int page, int num,
                                                   final GetMaterialApplyMessageListCallback callback) {
        post(context, showLoading, RequestOfficeMaterialTextParams.getMaterialApplyMessageList(token, "" + page, "" + num),
                GetMaterialApplyMessageListRetBean.class,
                ret -> { if (null != callback) callback.onGetMaterialApplyMessageListData(ret == null ? null : ret.data); });
    }
}
