/*
 * Wraps a group of student wealth, goods and order calls as static methods. Each method turns
 * typed arguments into a parameter set, sends it to "/index.php" under ApiConfig.baseUrl, and
 * reports the parsed reply through a small callback interface declared beside it. Every method
 * takes the same path: it builds an ApiRequest around an anonymous ResponseCallback and the
 * reply's class, sets the loading type from isShowLoading, then calls request with the parameters,
 * a GET or POST task type and TaskCacheType.UN_READ_CACHE. Many methods hand the reply's data
 * field to the caller on success and null otherwise, while the CommonApi.BeanCallback methods
 * forward the IllegalArgumentBean unchanged on every branch. In most methods onFailure also passes
 * a ServerFailedException to ErrorHandler so it is shown in the given context, and the only shared
 * state written here is CurrencyCache's logo and name.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.bean.TeachCurrencyInfoBean;
import com.prilemex.teach.bean.TeachGetCurrencyInfoRetBean;
import com.prilemex.teach.bean.TeachGetStudentCenterGrowthDetailRetBean;
import com.prilemex.teach.bean.TeachGetStudentCenterWealthDetailRetBean;
import com.prilemex.teach.bean.TeachGetStudentGrowthRecordListRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthCommodityCartGoodsListRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthCurrencyInfoBySerialRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthPhysicalGoodsOrderDetailRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthPhysicalGoodsOrderListRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthRecordListRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthStudentDetailByUserRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthUserGoodsListRetBean;
import com.prilemex.teach.bean.TeachGetStudentWealthVirtualRecordRetBean;
import com.prilemex.teach.bean.TeachStudentCenterGrowthDetailBean;
import com.prilemex.teach.bean.TeachStudentCenterWealthDetailBean;
import com.prilemex.teach.bean.TeachStudentGrowthRecordListBean;
import com.prilemex.teach.bean.TeachStudentWealthCommodityCartGoodsListBean;
import com.prilemex.teach.bean.TeachStudentWealthCurrencyInfoBySerialBean;
import com.prilemex.teach.bean.TeachStudentWealthGoodsDetailBean;
import com.prilemex.teach.bean.TeachStudentWealthPhysicalGoodsOrderDetailBean;
import com.prilemex.teach.bean.TeachStudentWealthPhysicalGoodsOrderListBean;
import com.prilemex.teach.bean.TeachStudentWealthRecordListBean;
import com.prilemex.teach.bean.TeachStudentWealthStudentDetailByUserBean;
import com.prilemex.teach.bean.TeachStudentWealthSubmitPhysicalGoodsOrderBean;
import com.prilemex.teach.bean.TeachStudentWealthUserGoodsListBean;

import java.util.List;

/**
 * Every member is static, and each call builds a fresh ApiRequest held only in a local variable,
 * so no request state is stored on the class between calls; callers use these methods through the
 * class name.
 */
public class StudentWealthApi extends TeachApi {

    /**
     * Receives the currency info from getCurrencyInfo: the reply's data field on success, and null
     * when the request ends in onError or onFailure, so null alone does not tell the caller which
     * branch ran.
     */
    public interface CurrencyInfoCallback {
        void onResult(TeachCurrencyInfoBean data);
    }

    /**
     * Posts the parameters built by ParamBuilder2.getCurrencyInfoParams from the session id and
     * returns the ApiRequest so the caller can keep a handle on it; getCurrencyInfoBySerial2 is
     * the only other method here that returns its request. A failure here reaches the callback as
     * null and shows nothing to the user, unlike most methods in this class.
     */
    public static ApiRequest getCurrencyInfo(final Context context, boolean isShowLoading,
                                             String sessionId, final CurrencyInfoCallback callback) {
        // The class token passed after the callback is the same type as the callback's type
        // argument, and the reply is handed to the callback as that type, so the two must be
        // changed together when the reply bean changes.
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetCurrencyInfoRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetCurrencyInfoRetBean retBean) {
                // A null callback is accepted on every branch of every method in this class; the
                // reply is then simply dropped.
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(TeachGetCurrencyInfoRetBean retBean) {
                if (callback != null) {
                    // Only the data field is passed on, so anything else the reply bean carries
                    // stays inside this handler.
                    callback.onResult(retBean.data);
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetCurrencyInfoRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        }, TeachGetCurrencyInfoRetBean.class);
        // Maps the flag onto the request's loading type: true gives LoadingType.SHOW, false gives
        // LoadingType.UNSHOW, and every method in this class maps it the same way.
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The request goes out only after the callback and loading type are in place; the
        // arguments are the caller's context, the base URL, the fixed "/index.php" path, the
        // parameters, the HTTP method and the cache type shared by all calls here.
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getCurrencyInfoParams(sessionId),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
        return api;
    }

    /**
     * Receives the centre wealth detail. It gets null after onError or onFailure, and it is not
     * called at all on a success whose reply or data is null.
     */
    public interface CenterWealthDetailCallback {
        void onResult(TeachStudentCenterWealthDetailBean data);
    }

    /**
     * Fetches the wealth detail of the user named by toUserId with a GET, passing the session id
     * and that id unchanged to ParamBuilder2.getUserWealthDetailParams. It is the only method here
     * that writes shared state: on a usable success it stores the currency logo and name in
     * CurrencyCache.
     */
    public static void getStudentCenterWealthDetail(final Context context, boolean isShowLoading,
                                                    String sessionId, String toUserId, final CenterWealthDetailCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentCenterWealthDetailRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentCenterWealthDetailRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentCenterWealthDetailRetBean retBean) {
                // Both the reply and its data must be present. If either is null, CurrencyCache
                // keeps its old values and the callback is never invoked, so a caller waiting on
                // onResult hears nothing on this path.
                if (retBean != null && retBean.data != null) {
                    // keep the currency display info for later screens
                    CurrencyCache.currencyLogo = retBean.data.currency_logo;
                    // The two cache fields are set together before the callback runs, so code
                    // called from onResult already sees the new logo and name.
                    CurrencyCache.currencyName = retBean.data.currency_name;
                    if (callback != null) {
                        callback.onResult(retBean.data);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentCenterWealthDetailRetBean retBean) {
                // The callback hears of the failure first, with null, and only then is the error
                // shown, so any cleanup the caller does in onResult happens before the message
                // appears.
                if (callback != null) {
                    callback.onResult(null);
                }
                // The exception is thrown and caught on the spot, so it never leaves onFailure.
                // Its only job is to carry the fixed code "202" and the server's errorCode into
                // ErrorHandler.showException, which gets the caller's context for display.
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentCenterWealthDetailRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getUserWealthDetailParams(sessionId, toUserId),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the student's growth detail from getStudentCenterGrowthDetail: the reply's data on
     * success, null after onError or onFailure.
     */
    public interface CenterGrowthDetailCallback {
        void onResult(TeachStudentCenterGrowthDetailBean data);
    }

    /**
     * Posts a growth detail query for the student whose user id is toStudentUserId. The id is a
     * long that becomes its decimal text before it reaches
     * ParamBuilder2.getStudentCenterGrowthDetailParams, so 1057 is sent as "1057". Failures are
     * shown to the user as well as reported as null.
     */
    public static void getStudentCenterGrowthDetail(final Context context, boolean isShowLoading,
                                                    String sessionId, long toStudentUserId, final CenterGrowthDetailCallback callback) {
        final ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentCenterGrowthDetailRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentCenterGrowthDetailRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentCenterGrowthDetailRetBean retBean) {
                // Only the data field is passed on; unlike the wealth detail call, nothing is
                // written to CurrencyCache on this path.
                if (callback != null) {
                    callback.onResult(retBean.data);
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentCenterGrowthDetailRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentCenterGrowthDetailRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getStudentCenterGrowthDetailParams(sessionId, toStudentUserId + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the list of wealth records: the reply's data list on success and null after onError
     * or onFailure. An empty list can therefore only come from a successful reply.
     */
    public interface RecordListCallback {
        void onResult(List<TeachStudentWealthRecordListBean> data);
    }

    /**
     * Posts a wealth record query for one student. studentId, dateType and swtType are longs
     * turned into decimal text, so dateType 2 and swtType 1 go out as "2" and "1".
     * getVirtualRecord takes the same four values but uses a different parameter builder and hands
     * back the whole reply instead of a list.
     */
    public static void getStudentWealthRecordList(final Context context,
                                                  boolean isShowLoading,
                                                  String sessionId,
                                                  long studentId,
                                                  long dateType, long swtType,
                                                  final RecordListCallback callback) {
        final ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthRecordListRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthRecordListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthRecordListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthRecordListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentWealthRecordListRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The four strings are positional arguments of the builder in the order session, student,
        // date type, swtType. Because all are strings after conversion, the compiler cannot catch
        // two swapped positions.
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getStudentWealthRecordListParams(sessionId, studentId + "", dateType + "", swtType + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives one page of growth records: the reply's data list on success, null after onError or
     * onFailure.
     */
    public interface GrowthRecordListCallback {
        void onResult(List<TeachStudentGrowthRecordListBean> data);
    }

    /**
     * Posts one page of a student's growth records. page and pageSize are ints sent as text with
     * no range check here, so page 3 with pageSize 20 becomes "3" and "20", and zero or negative
     * values go out exactly as given.
     */
    public static void getStudentGrowthRecordList(final Context context, boolean isShowLoading,
                                                  String sessionId, long studentId, int page,
                                                  int pageSize, final GrowthRecordListCallback callback) {
        final ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentGrowthRecordListRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentGrowthRecordListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentGrowthRecordListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentGrowthRecordListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentGrowthRecordListRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getStudentGrowthRecordListParams(sessionId, studentId + "", page + "", pageSize + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts five numbers, userId, toUserId, currencyId, number and coinId, through
     * ParamBuilder2.addGoodsToCommodityCartParams, each turned into its decimal text, so number 2
     * and coinId 7 are sent as "2" and "7". The raw IllegalArgumentBean reply goes to the
     * BeanCallback.
     */
    public static void postFiveIdAction(final Context context, boolean isShowLoading,
                                        String sessionId, long userId,
                                        long toUserId, long currencyId, long number, long coinId,
                                        final CommonApi.BeanCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorMessage, IllegalArgumentBean retBean) {
                if (callback != null) {
                    // All three branches forward retBean exactly as received, null or not, so the
                    // BeanCallback cannot tell from the call alone which branch ran; only
                    // onFailure also shows an error. The same holds for the other BeanCallback
                    // methods below that show failures.
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The five converted ids are positional and all strings, so their order must match the
        // builder's parameter order; a swap of userId and toUserId would still compile.
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.addGoodsToCommodityCartParams(sessionId,
                        userId + "",
                        toUserId + "",
                        currencyId + "",
                        number + "",
                        coinId + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Receives a cart page as a total count plus the goods on that page. Success gives the reply's
     * count and data; onError gives the reply's count, or 0 when there is no reply, with a null
     * list; onFailure always gives 0 and null.
     */
    public interface CommodityCartGoodsListCallback {
        void onResult(long totalNums, List<TeachStudentWealthCommodityCartGoodsListBean> data);
    }

    /**
     * Posts a paged cart query for the given user pair and currency. userId, toUserId, pageIndex,
     * pageSize and currencyId are all longs sent as decimal text, so pageIndex 1 and pageSize 10
     * become "1" and "10".
     */
    public static void getCommodityCartGoodsList(final Context context, boolean isShowLoading,
                                                 String sessionId, long userId,
                                                 long toUserId, long pageIndex, long pageSize,
                                                 long currencyId,
                                                 final CommodityCartGoodsListCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthCommodityCartGoodsListRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthCommodityCartGoodsListRetBean retBean) {
                if (callback != null) {
                    // A null reply is replaced by an empty bean whose count is 0, so the callback
                    // always gets a number. A reply carrying count 3 instead yields onResult(3,
                    // null), which keeps the total even though no list is given.
                    if (retBean == null) {
                        retBean = new TeachGetStudentWealthCommodityCartGoodsListRetBean();
                        retBean.count = 0;
                    }
                    callback.onResult(retBean.count, null);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthCommodityCartGoodsListRetBean retBean) {
                if (callback != null) {
                    // On success the count and the list come from the same reply, so totalNums may
                    // be larger than the size of this page's list.
                    callback.onResult(retBean.count, retBean.data);
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthCommodityCartGoodsListRetBean retBean) {
                if (callback != null) {
                    // The failure branch ignores any count in the reply and reports the constant 0
                    // with a null list before showing the error.
                    callback.onResult(0, null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentWealthCommodityCartGoodsListRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getCommodityCartGoodsListParams(sessionId,
                        userId + "",
                        toUserId + "",
                        pageIndex + "",
                        pageSize + "",
                        currencyId + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts userId, toUserId, commodityCartGoodsId and user_wealth_record_id, each as decimal
     * text, through ParamBuilder2.delGoodsFromCommodityCartParams, and forwards the raw
     * IllegalArgumentBean reply on every branch.
     */
    public static void postFourIdAction(final Context context, boolean isShowLoading,
                                        String sessionId, long userId, long toUserId,
                                        long commodityCartGoodsId, long user_wealth_record_id,
                                        final CommonApi.BeanCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorMessage, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // As with the other id-only calls, the four converted values are matched to the builder by
        // position alone.
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.delGoodsFromCommodityCartParams(sessionId,
                        userId + "",
                        toUserId + "",
                        commodityCartGoodsId + "",
                        user_wealth_record_id + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts a type, a student id and free text through ParamBuilder2.consumptionRecordParams. type
     * is already a String, so appending "" leaves it unchanged except that a null type becomes the
     * four-letter text "null". content is passed as given, null included.
     */
    public static void postIdAndStringAction(final Context context, boolean isShowLoading,
                                             String sessionId, String type,
                                             long studentId, String content,
                                             final CommonApi.BeanCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorMessage, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.consumptionRecordParams(sessionId,
                        type + "",
                        studentId + "",
                        content),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the currency info looked up by serial number: the reply's data on success, null
     * after onError or onFailure.
     */
    public interface CurrencyInfoBySerialCallback {
        void onResult(TeachStudentWealthCurrencyInfoBySerialBean data);
    }

    /**
     * Looks up currency info by serial number with a GET. Unlike the rest of this class, it builds
     * its parameters with ApiRequestParams.getCurrencyInfoBySerial and returns a typed ApiRequest,
     * so callers get the reply type without a raw-type warning.
     */
    public static ApiRequest<TeachGetStudentWealthCurrencyInfoBySerialRetBean> getCurrencyInfoBySerial2(
            final Context context, boolean isShowLoading, final String sessionId, String serialNumber2,
            final CurrencyInfoBySerialCallback callback) {
        ApiRequest<TeachGetStudentWealthCurrencyInfoBySerialRetBean> api = new ApiRequest<>(new ResponseCallback<TeachGetStudentWealthCurrencyInfoBySerialRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthCurrencyInfoBySerialRetBean retBean) {
                if (callback != null) {
                    // The debug line is written only when a callback exists, and only after the
                    // callback has been given null; with a null callback this branch does nothing
                    // at all.
                    callback.onResult(null);
                    LogUtil.debug("LJQTGOODS", errorMessage);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthCurrencyInfoBySerialRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                    // The reply is logged through toString only after the callback has run, so
                    // anything the callback changes in the reply shows in the log.
                    LogUtil.debug("LJQTGOODS", retBean.toString());
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthCurrencyInfoBySerialRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentWealthCurrencyInfoBySerialRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams.getCurrencyInfoBySerial(sessionId, serialNumber2),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
        return api;
    }

    /**
     * Posts one caller-built string, userIdCurrencyInfoList, with the session id through
     * ParamBuilder2.recoveryMoneyParams. Its format is up to the caller, because it is passed on
     * unchanged.
     */
    public static void postStringPairAction(final Context context, boolean isShowLoading,
                                            String sessionId, String userIdCurrencyInfoList,
                                            final CommonApi.BeanCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorMessage, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.recoveryMoneyParams(sessionId, userIdCurrencyInfoList),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Pays an order with the user's coins (virtualWealthPay): the order, the payment password and
     * the serials of the coins spent. Every outcome goes to the callback, possibly null.
     */
    public static void postFourStringAction(final Context context, boolean isShowLoading,
                                            String sessionId, String orderId, String password,
                                            String currencyIds, long userId,
                                            final CommonApi.BeanCallback callback) {
        // This overload takes eight parameters and the other postFourStringAction takes nine:
        // after sessionId, a call with three strings and a long lands here, and one with four
        // strings and a long lands on the other. Here onFailure only forwards the bean and shows
        // no error.
        ApiRequest api = new ApiRequest(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorMessage, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }
        }, IllegalArgumentBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The parameters come from ApiRequestParams3.virtualWealthPayParams, not from
        // ParamBuilder2 as in the other overload. Only userId is converted, so 88 is sent as "88",
        // while the order id, password and currency ids go out as given.
        api.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.virtualWealthPayParams(sessionId, orderId, password, currencyIds, userId + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts type, moneyType, goodsContentList and money unchanged, with coinId as decimal text,
     * through ParamBuilder2.virtualWealthPayParams. Unlike the eight-parameter overload, a failure
     * here is also shown to the user through ErrorHandler.
     */
    public static void postFourStringAction(final Context context, boolean isShowLoading,
                                            String sessionId, String type,
                                            String moneyType, String goodsContentList,
                                            String money, long coinId,
                                            final CommonApi.BeanCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorMessage, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.virtualWealthPayParams(sessionId,
                        type,
                        moneyType,
                        goodsContentList,
                        money,
                        coinId + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the whole virtual record reply on every branch, not just a data field, so the
     * callback must itself handle a null or error-bearing bean.
     */
    public interface VirtualRecordCallback {
        void onResult(TeachGetStudentWealthVirtualRecordRetBean bean);
    }

    /**
     * Posts student_id, date_type and swtType as decimal text through
     * ParamBuilder2.getVirtualWealthRecordParams, the same three values that
     * getStudentWealthRecordList sends. No branch shows an error; the caller decides what to do
     * from the forwarded bean.
     */
    public static void getVirtualRecord(final Context context,
                                        boolean isShowLoading,
                                        String sessionId,
                                        long student_id,
                                        long date_type, long swtType,
                                        final VirtualRecordCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthVirtualRecordRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthVirtualRecordRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthVirtualRecordRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthVirtualRecordRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean);
                }
            }
        }, TeachGetStudentWealthVirtualRecordRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getVirtualWealthRecordParams(sessionId,
                        student_id + "",
                        date_type + "",
                        swtType + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Receives the goods list from getUserGoodsList: the reply's data list on success, null after
     * onError or onFailure.
     */
    public interface UserGoodsListCallback {
        void onResult(List<TeachStudentWealthUserGoodsListBean> data);
    }

    /**
     * Posts a goods list query. teachId, isDis and currencyId are sent as decimal text, and name
     * is passed unchanged, so isDis 0 goes out as "0" next to whatever name text the caller gives,
     * null included.
     */
    public static void getUserGoodsList(final Context context,
                                        boolean isShowLoading,
                                        String sessionId,
                                        long teachId,
                                        long isDis,
                                        String name,
                                        long currencyId,
                                        final UserGoodsListCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthUserGoodsListRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthUserGoodsListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthUserGoodsListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthUserGoodsListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentWealthUserGoodsListRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getUserGoodsListParams(sessionId,
                        teachId + "",
                        isDis + "",
                        name,
                        currencyId + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the data of a submitted order reply. Both submitPhysicalGoodsOrder and
     * submitPhysicalGoodsOrderSimple report through this interface, with null after onError or
     * onFailure.
     */
    public interface SubmitPhysicalGoodsOrderCallback {
        void onResult(TeachStudentWealthSubmitPhysicalGoodsOrderBean bean);
    }

    /**
     * Posts a caller-built goodsContentList string with account_user_id and teacher_user_id, the
     * two ids sent as decimal text, through ParamBuilder2.submitPhysicalGoodsOrderParams. The
     * reply's data, or null, goes to the callback.
     */
    public static void submitPhysicalGoodsOrder(final Context context,
                                                boolean isShowLoading,
                                                String sessionId,
                                                String goodsContentList,
                                                long account_user_id,
                                                long teacher_user_id,
                                                final SubmitPhysicalGoodsOrderCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                    // As in the other logged handlers, the "LJQTGOODS" debug line is written only
                    // when a callback exists, after the callback has received null.
                    LogUtil.debug("LJQTGOODS", errorMessage);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                    // The reply is logged after the callback has run; a null callback skips both
                    // the callback and the log.
                    LogUtil.debug("LJQTGOODS", retBean.toString());
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.submitPhysicalGoodsOrderParams(sessionId,
                        goodsContentList, account_user_id + "",
                        teacher_user_id + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the order detail data: the reply's data on success, null after onError or
     * onFailure.
     */
    public interface PhysicalGoodsOrderDetailCallback {
        void onResult(TeachStudentWealthPhysicalGoodsOrderDetailBean bean);
    }

    /**
     * Fetches an order detail with a GET. The first value given to the builder is sign, where most
     * methods pass a session id; id, studentId and teacherId follow as decimal text through
     * ParamBuilder2.getGoodsAndOrderDetailParams.
     */
    public static void getPhysicalGoodsOrderDetail(final Context context,
                                                   boolean isShowLoading,
                                                   String sign,
                                                   long id,
                                                   long studentId,
                                                   long teacherId,
                                                   final PhysicalGoodsOrderDetailCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthPhysicalGoodsOrderDetailRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthPhysicalGoodsOrderDetailRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                    LogUtil.debug("LJQTGOODS", errorMessage);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthPhysicalGoodsOrderDetailRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                    LogUtil.debug("LJQTGOODS", retBean.toString());
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthPhysicalGoodsOrderDetailRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentWealthPhysicalGoodsOrderDetailRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getGoodsAndOrderDetailParams(sign,
                        id + "",
                        studentId + "",
                        teacherId + ""),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts the session id and a serviceOrder string through
     * ParamBuilder2.getPhysicalGoodsOrderDetailParams. The reply is parsed as a submit order reply
     * and reported through SubmitPhysicalGoodsOrderCallback, so the reply class decides what
     * callers receive, not the builder used.
     */
    public static void submitPhysicalGoodsOrderSimple(final Context context,
                                                      boolean isShowLoading,
                                                      String sessionId,
                                                      String serviceOrder,
                                                      final SubmitPhysicalGoodsOrderCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                    LogUtil.debug("LJQTGOODS", errorMessage);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                    LogUtil.debug("LJQTGOODS", retBean.toString());
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getPhysicalGoodsOrderDetailParams(sessionId,
                        serviceOrder),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the order list: the reply's data list on success, null after onError or onFailure.
     */
    public interface PhysicalGoodsOrderListCallback {
        void onResult(List<TeachStudentWealthPhysicalGoodsOrderListBean> data);
    }

    /**
     * Fetches an order list with a GET, passing sign first, then status, studentId, teacherId and
     * putOnStatus as decimal text through ParamBuilder2.getOrderGoodsListParams; a status of 1 is
     * sent as "1".
     */
    public static void getPhysicalGoodsOrderList(final Context context,
                                                 boolean isShowLoading,
                                                 String sign,
                                                 long status,
                                                 long studentId,
                                                 long teacherId,
                                                 long putOnStatus,
                                                 final PhysicalGoodsOrderListCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthPhysicalGoodsOrderListRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthPhysicalGoodsOrderListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                    LogUtil.debug("LJQTGOODS", errorMessage);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthPhysicalGoodsOrderListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                    LogUtil.debug("LJQTGOODS", retBean.toString());
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthPhysicalGoodsOrderListRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachGetStudentWealthPhysicalGoodsOrderListRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getOrderGoodsListParams(sign,
                        status + "",
                        studentId + "",
                        teacherId + "",
                        putOnStatus + ""),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the student detail for a user: the reply's data on success, null after onError or
     * onFailure.
     */
    public interface StudentDetailByUserCallback {
        void onResult(TeachStudentWealthStudentDetailByUserBean bean);
    }

    /**
     * Posts the session id and a userId that is already a String through
     * ParamBuilder2.getStudentDetailByUserParams. Like getCurrencyInfo, a failure reaches the
     * callback as null and shows nothing; only onError and onSuccess write debug lines.
     */
    public static void getStudentDetailByUser(final Context context, boolean isShowLoading,
                                              String sessionId, String userId,
                                              final StudentDetailByUserCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachGetStudentWealthStudentDetailByUserRetBean>() {
            @Override
            public void onError(String errorMessage, TeachGetStudentWealthStudentDetailByUserRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                    LogUtil.debug("LJQTGOODS", errorMessage);
                }
            }

            @Override
            public void onSuccess(TeachGetStudentWealthStudentDetailByUserRetBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean.data);
                    LogUtil.debug("LJQTGOODS", retBean.toString());
                }
            }

            @Override
            public void onFailure(String errorCode, TeachGetStudentWealthStudentDetailByUserRetBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        }, TeachGetStudentWealthStudentDetailByUserRetBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getStudentDetailByUserParams(sessionId, userId),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts a type string and teacher_id, as decimal text, through
     * ParamBuilder2.scavengingDepositParams, and forwards the raw IllegalArgumentBean reply on
     * every branch; failures are also shown to the user.
     */
    public static void submitStudentAction(final Context context, boolean isShowLoading,
                                           String sessionId, String type,
                                           long teacher_id, final CommonApi.BeanCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorMessage, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.scavengingDepositParams(sessionId,
                        type,
                        teacher_id + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the goods detail bean itself: the whole reply on success, null after onError or
     * onFailure.
     */
    public interface GoodsDetailCallback {
        void onResult(TeachStudentWealthGoodsDetailBean bean);
    }

    /**
     * Posts the session id and goodsId, as decimal text, through
     * ParamBuilder2.getGoodsDetailParams. The reply is parsed straight into
     * TeachStudentWealthGoodsDetailBean, with no wrapping bean, so success hands over the whole
     * parsed object instead of a data field.
     */
    public static void getGoodsDetail(final Context context, boolean isShowLoading,
                                      String sessionId, long goodsId, final GoodsDetailCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<TeachStudentWealthGoodsDetailBean>() {
            @Override
            public void onError(String errorMessage, TeachStudentWealthGoodsDetailBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(TeachStudentWealthGoodsDetailBean retBean) {
                if (callback != null) {
                    callback.onResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, TeachStudentWealthGoodsDetailBean retBean) {
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, TeachStudentWealthGoodsDetailBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.getGoodsDetailParams(sessionId, goodsId + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts xsTeacherId and bufaUserWealthRecordId, both as decimal text, through
     * ParamBuilder2.exchangeVirtualCurrencyParams, and forwards the raw IllegalArgumentBean reply
     * on every branch; failures are also shown through ErrorHandler.
     */
    public static void postIdPairRequest(final Context context, boolean isShowLoading,
                                         String sessionId, long xsTeacherId,
                                         long bufaUserWealthRecordId,
                                         final CommonApi.BeanCallback callback) {
        ApiRequest api = new ApiRequest(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorMessage, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
            }

            @Override
            public void onFailure(String errorCode, IllegalArgumentBean retBean) {
                if (callback != null) {
                    callback.onBeanResult(retBean);
                }
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);
        api.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The two ids are positional and both strings after conversion, so xsTeacherId must stay
        // first and bufaUserWealthRecordId second to match the builder.
        api.request(context, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder2.exchangeVirtualCurrencyParams(sessionId,
                        xsTeacherId + "",
                        bufaUserWealthRecordId + ""),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

}
