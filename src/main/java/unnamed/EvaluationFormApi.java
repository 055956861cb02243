/*
 * Static helpers that send requests to the fixed path "/index.php" on ApiConfig.baseUrl and
 * deliver the parsed response bean through a listener interface given for each call. Every method
 * takes the same path: it builds an ApiRequest typed to one response bean class, wraps the
 * caller's listener in an anonymous ResponseCallback, maps showLoading to LoadingType.SHOW or
 * UNSHOW, and sends the parameters built by the matching RequestParams2 factory with
 * TaskCacheType.UN_READ_CACHE. All requests use GET except exportQrcode, which uses POST. Results
 * come in one of two shapes: some methods pass the whole response bean on success, failure and
 * error alike, while others pass only its data field on success and null otherwise. The class
 * declares no fields, so the calls share no state here and need no particular order.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.bean.DownloadPdfRetBean;
import com.prilemex.teach.bean.ExportQrcodeRetBean;
import com.prilemex.teach.bean.GetEvaluateNotifyListRetList;
import com.prilemex.teach.bean.GetFormListRetBean;
import com.prilemex.teach.bean.GetIndicatorsSymbolListRetBean;
import com.prilemex.teach.bean.GetMyEvaluateDataRetBean;
import com.prilemex.teach.bean.GetMyFormRetBean;
import com.prilemex.teach.bean.GetNewFormDetailRetBean;
import com.prilemex.teach.bean.GetSheetDetailRetBean;
import com.prilemex.teach.bean.GetSheetListRetBean;
import com.prilemex.teach.bean.GetSheetMsgListRetBean;
import com.prilemex.teach.bean.GetSymbolLevelListRetBean;
import com.prilemex.teach.bean.IndicatorsSymbolBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;
import com.prilemex.teach.bean.TeachEvaluateFormMsgBean;
import com.prilemex.teach.bean.TeachEvaluateSheetMetaBean;
import com.prilemex.teach.bean.TeachEvaluateSheetMsgBean;
import com.prilemex.teach.bean.TeachUserEvaluateData;

import java.util.List;

public class EvaluationFormApi extends ApiBase {

    /**
     * Listener for getFormList; it receives the response's data list on success and null on
     * failure or error, so a null argument does not say which path fired, and a successful
     * response whose data field is null looks the same.
     */
    public interface FormListCallback {

        void onFormList(List<TeachEvaluateFormMetaBean> beanList);
    }

    /**
     * Listener for getNewFormDetail; it receives the unwrapped data bean on success and null on
     * both the failure and the error path.
     */
    public interface FormDetailCallback {

        void onFormDetail(TeachEvaluateFormMetaBean beanCallback);
    }

    /**
     * Listener for getEvaluateNotifyList; it receives a list on success and null on failure or
     * error.
     */
    public interface EvaluateNotifyCallback {

        void onEvaluateNotify(List<TeachEvaluateFormMsgBean> beanList);
    }

    /**
     * Listener for getSheetList; it receives the data list on success and null on failure or
     * error.
     */
    public interface SheetListCallback {

        void onSheetList(List<TeachEvaluateSheetMetaBean> beanList);
    }

    /**
     * Listener for getSheetDetail; it receives a single unwrapped bean on success and null on
     * failure or error.
     */
    public interface SheetDetailCallback {

        void onSheetDetail(TeachEvaluateSheetMetaBean sheetBean);
    }

    /**
     * Listener for getSheetMsgList; it receives a list on success and null on failure or error.
     */
    public interface SheetMsgCallback {

        void onSheetMsgList(List<TeachEvaluateSheetMsgBean> beanList);
    }

    /**
     * Listener for getMyForm; unlike the list listeners it receives the whole response bean on all
     * three paths, and the call carries no success flag, so the implementer has to tell success
     * from failure by looking at the bean itself.
     */
    public interface MyFormCallback {

        void onMyForm(GetMyFormRetBean myForm);
    }

    //get my evaluate data
    public interface MyEvaluateCallback {

        /**
         * Called by getMyEvaluateData with the data field of the response on success, or with null
         * on failure or error.
         */
        void onMyEvaluate(TeachUserEvaluateData userEvaluate);
    }

    //get symbol level
    public interface SymbolLevelCallback {

        /**
         * Called by getSymbolLevelList with the whole GetSymbolLevelListRetBean on all three
         * paths, not with its data field.
         */
        void onSymbolLevel(GetSymbolLevelListRetBean beanCallback);
    }

    //get indicators symbols
    public interface IndicatorsCallback {

        /**
         * Called by getIndicatorsSymbolList with the unwrapped symbol list on success, or with
         * null on failure or error.
         */
        void onIndicatorsSymbols(List<IndicatorsSymbolBean> beanList);
    }

    //download pdf
    public interface PdfCallback {

        /**
         * Called by downloadPdf with the whole response bean, whether the request succeeded,
         * failed or hit an error.
         */
        void onPdf(DownloadPdfRetBean pdfBean);
    }

    //export qrcode
    public interface QrcodeCallback {

        /**
         * Called by exportQrcode with the whole response bean, whether the request succeeded,
         * failed or hit an error.
         */
        void onQrcode(ExportQrcodeRetBean codeBean);
    }

    /**
     * export qrcode
     *
     * @param context
     * @param showLoading
     * @param type
     * @param schoolSign
     * @param gradeGroup
     * @param gradeName
     * @param formId
     * @param ext
     * @param callback
     */
    public static void exportQrcode(Context context, boolean showLoading, String type, String schoolSign,
                                    String gradeGroup, String gradeName, String formId, String ext, final QrcodeCallback callback) {
        // The only request in this class sent with TaskType.POST; the six strings go unchanged and
        // in this order into RequestParams2.exportQrcode, and the listener gets whichever
        // ExportQrcodeRetBean the request layer hands to the path that fires.
        ApiRequest<ExportQrcodeRetBean> request = new ApiRequest<ExportQrcodeRetBean>(new ResponseCallback<ExportQrcodeRetBean>() {

            // The url argument is dropped; only the bean reaches the listener, in the same shape
            // as a success, so any failure detail must be read from that bean.
            @Override
            public void onFailure(String url, ExportQrcodeRetBean dataError) {
                if (null != callback) {
                    callback.onQrcode(dataError);
                }
            }

            // The info text is dropped as well, so the listener cannot tell an error from a
            // failure by the call alone.
            @Override
            public void onError(String info, ExportQrcodeRetBean dataError) {
                if (null != callback) {
                    callback.onQrcode(dataError);
                }
            }

            // On success the parsed bean is forwarded as it is, without unwrapping its data field.
            @Override
            public void onSuccess(ExportQrcodeRetBean data) {
                if (null != callback) {
                    callback.onQrcode(data);
                }
            }
        }, ExportQrcodeRetBean.class);
        // showLoading true gives LoadingType.SHOW and false gives UNSHOW; the loading type is set
        // on the request before request() is issued.
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The base URL and path are the same for every method here; which call the server sees
        // depends only on the parameter set built by RequestParams2, and UN_READ_CACHE is passed
        // on every request.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.exportQrcode(
                        type, schoolSign, gradeGroup,
                        gradeName, formId, ext
                ), TaskType.POST, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * download pdf
     *
     * @param context
     * @param showLoading
     * @param formId
     * @param ext
     * @param callback
     */
    public static void downloadPdf(Context context, boolean showLoading, String formId, String ext, final PdfCallback callback) {
        // A GET carrying only formId and ext; as in exportQrcode, the whole DownloadPdfRetBean
        // goes to the listener on success, failure and error.
        ApiRequest<DownloadPdfRetBean> request = new ApiRequest<DownloadPdfRetBean>(new ResponseCallback<DownloadPdfRetBean>() {

            @Override
            public void onFailure(String url, DownloadPdfRetBean pdfBean) {
                if (null != callback) {
                    callback.onPdf(pdfBean);
                }
            }

            @Override
            public void onError(String info, DownloadPdfRetBean pdfBean) {
                if (null != callback) {
                    callback.onPdf(pdfBean);
                }
            }

            @Override
            public void onSuccess(DownloadPdfRetBean data) {
                if (null != callback) {
                    callback.onPdf(data);
                }
            }
        }, DownloadPdfRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.downloadPdf(
                        formId, ext
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get indicators symbols
     *
     * @param context
     * @param showLoading
     * @param schoolSign
     * @param gradeId
     * @param classId
     * @param callback
     */
    public static void getIndicatorsSymbolList(Context context, boolean showLoading, String schoolSign, String gradeId,
                                               String classId, final IndicatorsCallback callback) {
        // Unlike the two requests above, this one unwraps the response: success passes data.data,
        // the List<IndicatorsSymbolBean>, while failure and error discard the bean and pass null.
        ApiRequest<GetIndicatorsSymbolListRetBean> request = new ApiRequest<GetIndicatorsSymbolListRetBean>(new ResponseCallback<GetIndicatorsSymbolListRetBean>() {

            // The error bean is ignored so the listener only ever sees a list or null; a caller
            // therefore cannot tell this path from onError or from a success whose data field is
            // null.
            @Override
            public void onFailure(String url, GetIndicatorsSymbolListRetBean dataError) {
                if (null != callback) {
                    callback.onIndicatorsSymbols(null);
                }
            }

            @Override
            public void onError(String info, GetIndicatorsSymbolListRetBean dataError) {
                if (null != callback) {
                    callback.onIndicatorsSymbols(null);
                }
            }

            @Override
            public void onSuccess(GetIndicatorsSymbolListRetBean data) {
                if (null != callback) {
                    // data.data is passed on unchanged, so an empty list from the server stays
                    // empty and is not turned into null.
                    callback.onIndicatorsSymbols(data.data);
                }
            }
        }, GetIndicatorsSymbolListRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getIndicatorsSymbolList(
                        schoolSign, gradeId, classId
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get my evaluate data
     *
     * @param context
     * @param showLoading
     * @param formId
     * @param callback
     */
    public static void getMyEvaluateData(Context context, boolean showLoading, String formId, final MyEvaluateCallback callback) {
        // Sends only formId; success passes the TeachUserEvaluateData held in the response's data
        // field, and failure and error pass null.
        ApiRequest<GetMyEvaluateDataRetBean> request = new ApiRequest<GetMyEvaluateDataRetBean>(new ResponseCallback<GetMyEvaluateDataRetBean>() {

            @Override
            public void onFailure(String url, GetMyEvaluateDataRetBean dataError) {
                if (null != callback) {
                    callback.onMyEvaluate(null);
                }
            }

            @Override
            public void onError(String info, GetMyEvaluateDataRetBean dataError) {
                if (null != callback) {
                    callback.onMyEvaluate(null);
                }
            }

            @Override
            public void onSuccess(GetMyEvaluateDataRetBean data) {
                if (null != callback) {
                    callback.onMyEvaluate(data.data);
                }
            }
        }, GetMyEvaluateDataRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getMyEvaluateData(
                        formId
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get symbol level
     *
     * @param context
     * @param showLoading
     * @param formId
     * @param type
     * @param ext
     * @param callback
     */
    public static void getSymbolLevelList(Context context, boolean showLoading, String formId, String type,
                                          String ext, final SymbolLevelCallback callback) {
        // Uses the whole-bean style: the listener gets GetSymbolLevelListRetBean itself on all
        // three paths, and the request carries formId, type and ext in that order.
        ApiRequest<GetSymbolLevelListRetBean> request = new ApiRequest<GetSymbolLevelListRetBean>(new ResponseCallback<GetSymbolLevelListRetBean>() {

            @Override
            public void onFailure(String url, GetSymbolLevelListRetBean dataError) {
                if (null != callback) {
                    callback.onSymbolLevel(dataError);
                }
            }

            @Override
            public void onError(String info, GetSymbolLevelListRetBean dataError) {
                if (null != callback) {
                    callback.onSymbolLevel(dataError);
                }
            }

            @Override
            public void onSuccess(GetSymbolLevelListRetBean data) {
                if (null != callback) {
                    callback.onSymbolLevel(data);
                }
            }
        }, GetSymbolLevelListRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getSymbolLevelList(
                        formId, type, ext
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get new form detail
     *
     * @param context
     * @param showLoading
     * @param formId
     * @param ext
     * @param start
     * @param token
     * @param count
     * @param callback
     */
    public static void getNewFormDetail(Context context, boolean showLoading, String formId, String ext,
                                        String start, String token, String count, final FormDetailCallback callback) {
        // start, token and count are passed as strings straight to RequestParams2.getNewFormDetail
        // with no parsing or range check here, so formatting them is up to the caller; success
        // passes data.data, the other paths pass null.
        ApiRequest<GetNewFormDetailRetBean> request = new ApiRequest<GetNewFormDetailRetBean>(new ResponseCallback<GetNewFormDetailRetBean>() {

            @Override
            public void onFailure(String url, GetNewFormDetailRetBean dataError) {
                if (null != callback) {
                    callback.onFormDetail(null);
                }
            }

            @Override
            public void onError(String info, GetNewFormDetailRetBean dataError) {
                if (null != callback) {
                    callback.onFormDetail(null);
                }
            }

            @Override
            public void onSuccess(GetNewFormDetailRetBean data) {
                if (null != callback) {
                    callback.onFormDetail(data.data);
                }
            }
        }, GetNewFormDetailRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getNewFormDetail(
                        formId, ext, start, token, count
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get my form
     *
     * @param context
     * @param showLoading
     * @param schoolSign
     * @param gradeGroup
     * @param gradeId
     * @param ext
     * @param callback
     */
    public static void getMyForm(Context context, boolean showLoading, String schoolSign, String gradeGroup,
                                 String gradeId, String ext, final MyFormCallback callback) {
        // Uses the whole-bean style: the GetMyFormRetBean reaches the listener on success, failure
        // and error, built from schoolSign, gradeGroup, gradeId and ext.
        ApiRequest<GetMyFormRetBean> request = new ApiRequest<GetMyFormRetBean>(new ResponseCallback<GetMyFormRetBean>() {

            @Override
            public void onFailure(String url, GetMyFormRetBean dataError) {
                if (null != callback) {
                    callback.onMyForm(dataError);
                }
            }

            @Override
            public void onError(String info, GetMyFormRetBean dataError) {
                if (null != callback) {
                    callback.onMyForm(dataError);
                }
            }

            @Override
            public void onSuccess(GetMyFormRetBean data) {
                if (null != callback) {
                    callback.onMyForm(data);
                }
            }
        }, GetMyFormRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getMyForm(
                        schoolSign, gradeGroup, gradeId, ext
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get sheet msg list
     *
     * @param context
     * @param showLoading
     * @param sheetId
     * @param ext
     * @param token
     * @param callback
     */
    public static void getSheetMsgList(Context context, boolean showLoading, String sheetId, String ext, String token, final SheetMsgCallback callback) {
        // Sends sheetId, ext and token; success passes the message list from data.data, and
        // failure and error pass null.
        ApiRequest<GetSheetMsgListRetBean> request = new ApiRequest<GetSheetMsgListRetBean>(new ResponseCallback<GetSheetMsgListRetBean>() {

            @Override
            public void onFailure(String url, GetSheetMsgListRetBean dataError) {
                if (null != callback) {
                    callback.onSheetMsgList(null);
                }
            }

            @Override
            public void onError(String info, GetSheetMsgListRetBean dataError) {
                if (null != callback) {
                    callback.onSheetMsgList(null);
                }
            }

            @Override
            public void onSuccess(GetSheetMsgListRetBean data) {
                if (null != callback) {
                    callback.onSheetMsgList(data.data);
                }
            }
        }, GetSheetMsgListRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getSheetMsgList(sheetId, ext, token), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get sheet detail
     *
     * @param context
     * @param showLoading
     * @param sheetId
     * @param ext
     * @param token
     * @param callback
     */
    public static void getSheetDetail(Context context, boolean showLoading, String sheetId, String ext, String token, final SheetDetailCallback callback) {
        // Takes the same three parameters as getSheetMsgList but decodes GetSheetDetailRetBean and
        // passes a single TeachEvaluateSheetMetaBean, or null on failure or error.
        ApiRequest<GetSheetDetailRetBean> request = new ApiRequest<GetSheetDetailRetBean>(new ResponseCallback<GetSheetDetailRetBean>() {

            @Override
            public void onFailure(String url, GetSheetDetailRetBean dataError) {
                if (null != callback) {
                    callback.onSheetDetail(null);
                }
            }

            @Override
            public void onError(String info, GetSheetDetailRetBean dataError) {
                if (null != callback) {
                    callback.onSheetDetail(null);
                }
            }

            @Override
            public void onSuccess(GetSheetDetailRetBean data) {
                if (null != callback) {
                    callback.onSheetDetail(data.data);
                }
            }
        }, GetSheetDetailRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getSheetDetail(sheetId, ext, token), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get sheet list
     *
     * @param context
     * @param showLoading
     * @param variantType
     * @param schoolsign
     * @param formId
     * @param ext
     * @param token
     * @param callback
     */
    public static void getSheetList(Context context, boolean showLoading, String variantType,
                                    String schoolsign, String formId, String ext, String token, final SheetListCallback callback) {
        // variantType, schoolsign, formId, ext and token are all Strings handed on by position, so
        // swapping two of them still compiles and only changes what the server receives; success
        // passes data.data, the other paths pass null.
        ApiRequest<GetSheetListRetBean> request = new ApiRequest<GetSheetListRetBean>(new ResponseCallback<GetSheetListRetBean>() {

            @Override
            public void onFailure(String url, GetSheetListRetBean dataError) {
                if (null != callback) {
                    callback.onSheetList(null);
                }
            }

            @Override
            public void onError(String info, GetSheetListRetBean dataError) {
                if (null != callback) {
                    callback.onSheetList(null);
                }
            }

            @Override
            public void onSuccess(GetSheetListRetBean data) {
                if (null != callback) {
                    callback.onSheetList(data.data);
                }
            }
        }, GetSheetListRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getSheetList(variantType, schoolsign, formId, ext, token), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get evaluate notify list
     *
     * @param context
     * @param showLoading
     * @param ext
     * @param ignoreCreateTs
     * @param lastUpdateTs
     * @param callback
     */
    public static void getEvaluateNotifyList(Context context, boolean showLoading, String ext,
                                             String ignoreCreateTs, String lastUpdateTs, final EvaluateNotifyCallback callback) {
        // ignoreCreateTs and lastUpdateTs are passed as strings without conversion; success passes
        // the notification list and failure or error pass null.
        ApiRequest<GetEvaluateNotifyListRetList> request = new ApiRequest<GetEvaluateNotifyListRetList>(new ResponseCallback<GetEvaluateNotifyListRetList>() {

            @Override
            public void onFailure(String url, GetEvaluateNotifyListRetList dataError) {
                if (null != callback) {
                    callback.onEvaluateNotify(null);
                }
            }

            @Override
            public void onError(String info, GetEvaluateNotifyListRetList dataError) {
                if (null != callback) {
                    callback.onEvaluateNotify(null);
                }
            }

            @Override
            public void onSuccess(GetEvaluateNotifyListRetList data) {
                if (null != callback) {
                    callback.onEvaluateNotify(data.data);
                }
            }
        }, GetEvaluateNotifyListRetList.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getEvaluateNotifyList(ext, ignoreCreateTs, lastUpdateTs), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * get form list
     *
     * @param context
     * @param showLoading
     * @param ext
     * @param creatorIds
     * @param schoolsign
     * @param periods
     * @param gradeCode
     * @param classIds
     * @param callback
     */
    public static void getFormList(Context context, boolean showLoading, String ext, String creatorIds,
                                   String schoolsign, String periods, String gradeCode, String classIds, final FormListCallback callback) {
        // Six String parameters go on by position to RequestParams2.getFormList, so their order
        // has to match that factory; success passes data.data and failure or error pass null.
        ApiRequest<GetFormListRetBean> request = new ApiRequest<GetFormListRetBean>(new ResponseCallback<GetFormListRetBean>() {

            @Override
            public void onFailure(String url, GetFormListRetBean dataError) {
                if (null != callback) {
                    callback.onFormList(null);
                }
            }

            @Override
            public void onError(String info, GetFormListRetBean dataError) {
                if (null != callback) {
                    callback.onFormList(null);
                }
            }

            @Override
            public void onSuccess(GetFormListRetBean data) {
                if (null != callback) {
                    callback.onFormList(data.data);
                }
            }
        }, GetFormListRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getFormList(
                        ext, creatorIds, schoolsign, periods, gradeCode, classIds
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * Decodes the reply as IllegalArgumentBean and passes that bean whole to
     * BeanCallback.onBeanResult on success, failure and error; js and ext go to
     * RequestParams2.twoParamData.
     */
    public static void getTwoParamData(Context context, boolean showLoading, String js,
                                       String ext, final BeanCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {

            @Override
            public void onFailure(String url, IllegalArgumentBean dataError) {
                if (null != callback) {
                    callback.onBeanResult(dataError);
                }
            }

            @Override
            public void onError(String info, IllegalArgumentBean dataError) {
                if (null != callback) {
                    callback.onBeanResult(dataError);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if (null != callback) {
                    callback.onBeanResult(data);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.twoParamData(
                        js, ext
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * Same whole-bean pattern as getTwoParamData, with classId, userId, js and ext passed by
     * position to RequestParams2.fourParamData.
     */
    public static void getFourParamData(Context context, boolean showLoading, String classId,
                                        String userId, String js, String ext, final BeanCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {

            @Override
            public void onFailure(String url, IllegalArgumentBean dataError) {
                if (null != callback) {
                    callback.onBeanResult(dataError);
                }
            }

            @Override
            public void onError(String info, IllegalArgumentBean dataError) {
                if (null != callback) {
                    callback.onBeanResult(dataError);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if (null != callback) {
                    callback.onBeanResult(data);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.fourParamData(
                        classId, userId, js, ext
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    // a zero total selects a different parameter set
    public static void getConditionalData(Context context, boolean showLoading, String js,
                                          long total, String userId, String taskId, String ext, final BeanCallback callback) {
        // The callback wiring matches getTwoParamData; only the choice of parameter builder below
        // depends on total.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {

            @Override
            public void onFailure(String url, IllegalArgumentBean dataError) {
                if (null != callback) {
                    callback.onBeanResult(dataError);
                }
            }

            @Override
            public void onError(String info, IllegalArgumentBean dataError) {
                if (null != callback) {
                    callback.onBeanResult(dataError);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if (null != callback) {
                    callback.onBeanResult(data);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Only exactly 0 takes this branch; any other value, negatives included, goes to
        // conditionalDataWithTotal, so total 0 selects NoTotal while 3 or -1 select WithTotal, and
        // total itself is passed to neither builder.
        if (total == 0) {
            request.request(context, ApiConfig.baseUrl, "/index.php",
                    RequestParams2.conditionalDataNoTotal(
                            js, userId, taskId, ext
                    ), TaskType.GET, TaskCacheType.UN_READ_CACHE
            );
        } else {
            // Both builders get the same js, userId, taskId and ext, so the branch changes only
            // which parameter set is built, not the inputs.
            request.request(context, ApiConfig.baseUrl, "/index.php",
                    RequestParams2.conditionalDataWithTotal(
                            js, userId, taskId, ext
                    ), TaskType.GET, TaskCacheType.UN_READ_CACHE
            );
        }
    }

    /**
     * Same whole-bean pattern, with classId, js and ext passed by position to
     * RequestParams2.threeParamData.
     */
    public static void getThreeParamData(Context context, boolean showLoading, String classId,
                                         String js, String ext, final BeanCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {

            @Override
            public void onFailure(String url, IllegalArgumentBean dataError) {
                if (null != callback) {
                    callback.onBeanResult(dataError);
                }
            }

            @Override
            public void onError(String info, IllegalArgumentBean dataError) {
                if (null != callback) {
                    callback.onBeanResult(dataError);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if (null != callback) {
                    callback.onBeanResult(data);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams2.threeParamData(
                        classId, js, ext
                ), TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }
}
