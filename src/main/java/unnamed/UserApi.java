package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.base.library.bean.BaseImageVerifyCodeBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.google.gson.GsonBuilder;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.activity.bean.PermissionEntity;
import com.prilemex.user.activity.bean.UploadLogoRetBean;
import com.prilemex.user.activity.bean.UserInfoBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录请求
 */
public class UserApi {

    public static final String TAG = LogUtil.buildTag(UserApi.class);

    /**
     * 无感知登录退出接口
     */
    public static void logout(final Context context) {
        ApiRequest netRequest = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean bean) {
            }

            @Override
            public void onError(String errorMsg, AbstractBaseBean bean) {
                try {
                    if (errorMsg == null || errorMsg.equals(ApiConstants.successCode)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorMsg);
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String errorMsg, AbstractBaseBean bean) {
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

        }, AbstractBaseBean.class);
        netRequest.setLoadingType(LoadingType.UNSHOW); //无需转圈圈
        netRequest.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.logout(UserSession.getInstance().getToken()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 获取验证码
     */
    public static void getImageVerifyCode(final Context context, boolean needLoading, String verifyParam1,
                                          String verifyParam2, final ImageVerifyCallback callback) {
        ApiRequest netRequest = new ApiRequest<>(new JsonCallback<BaseImageVerifyCodeBean>() {
            @Override
            public void onSuccess(BaseImageVerifyCodeBean bean) {
                if (null != callback) {
                    callback.onResult(bean);
                }
            }

            @Override
            public void onError(String errorMsg, BaseImageVerifyCodeBean bean) {
                if (null != callback) {
                    callback.onResult(bean);
                }
            }

            @Override
            public void onFailure(String errorMsg, BaseImageVerifyCodeBean bean) {
                if (null != callback) {
                    callback.onResult(bean);
                }
            }

        }, BaseImageVerifyCodeBean.class);
        netRequest.setLoadingType(needLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", RequestParamBuilder
                        .getImageVerifyCode(verifyParam1, verifyParam2), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public void saveLoginInfo(String userName, String password, LoginRetBean loginRetBean,
                               final LoginCallback callback){
        UserInfoBean userInfoBean = loginRetBean.getUser();
        if(userInfoBean == null){
            userInfoBean = loginRetBean.getData();
        }
        String userInfoJsonString = new GsonBuilder().create().toJson(userInfoBean, UserInfoBean.class);

        //存入AccountInfoRealm数据表
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setUserName(userName);
        if(ApiConstants.projectId == 3){
            //该项目不存储密码
            accountInfo.setPassword("");
        } else {
            accountInfo.setPassword(password);
        }
        accountInfo.setUserInfo(userInfoJsonString);
        accountInfo.setNickName(userInfoBean.getNick());
        accountInfo.setName(userInfoBean.getName());
        accountInfo.setSex(userInfoBean.getSex());
        accountInfo.setBirthday(userInfoBean.getBirthday());
        accountInfo.setIdNumber(userInfoBean.getType_code());
        accountInfo.setLogo(userInfoBean.getLogo());
        accountInfo.setUid(""+userInfoBean.getUid());
        accountInfo.setDescription(userInfoBean.getDescription());
        accountInfo.setToken(loginRetBean.getToken());
        accountInfo.setTelephone(userInfoBean.getTelephone());
        accountInfo.setUserType(userInfoBean.getType());
        if(!TextUtils.isEmpty(userInfoBean.getHuanxin_name())){
            accountInfo.setHXUserId(userInfoBean.getHuanxin_name());
        } else {
            accountInfo.setHXUserId(userInfoBean.getNode_id()+"_"+userInfoBean.getUid());
        }
        accountInfo.setNodeId(""+userInfoBean.getNode_id());

        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        accountInfoRealm.addAccountInfo(accountInfo);
        accountInfoRealm.close();

        if (!TextUtils.isEmpty(userInfoBean.getPhone_index_page())) {
            ApiConfig.homeIndexPath = userInfoBean.getPhone_index_page();
            Prefs.putString("HOME_INDEX_PATH", ApiConfig.homeIndexPath);
        }

        //修改Session中存储的token
        UserSession.putString("token", loginRetBean.getToken());
        //登录接口成功，手动保存用户信息
        UserSession.getInstance().saveUserInfo();
        UserSession.getInstance().setNativeIndex(userInfoBean.getNew_app_index());
        //设置用户授权码（登录应答在顶层给出）
        UserSession.getInstance().setAccessToken(loginRetBean.getAccess_token());

        UserSession.getInstance().setRegisterTime(String.valueOf(userInfoBean.getCtime()));

        UserSession.setClassDutyAdmin(userInfoBean.getIs_classduty_admin());
        UserSession.setDailyEvaluateAdmin(userInfoBean.getIs_daily_evaluate_admin());

        PermissionEntity.Node node;
        List<PermissionEntity.Node> nodeList = null;
        try {
            nodeList = userInfoBean.getPermissions().getNodes();
        } catch (Exception e1) {
            nodeList = null;
        }
        for (int i = 0; nodeList != null && i < nodeList.size(); i++) {
            node = nodeList.get(i);
            if ("5901".equals(node.getId())) {
                UserSession.getInstance().setCreateNetDiskShare(true);
            }
            if ("5905".equals(node.getId())) {
                UserSession.getInstance().setNetDiskShareCatalogue(true);
            }
        }

        if(loginRetBean.getNow_child_user() != null){
            UserPreferenceSettingRealm userPreferenceSettingRealm = new UserPreferenceSettingRealm();
            userPreferenceSettingRealm.open();
            if(userPreferenceSettingRealm.getChildUserId() == 0){
                UserInfoBean childInfoBean = loginRetBean.getNow_child_user();
                userPreferenceSettingRealm.setChildInfo(childInfoBean.getUid(), childInfoBean.getName(), childInfoBean.getLogo());
            }
            userPreferenceSettingRealm.close();
        }

        if(null != callback){
            callback.onLoginCallback(loginRetBean);
        }
    }

    /**
     * 登录
     */
    public void login(final Context context, final String userName, final String password,
                      final int userType, final String lat, final String lon,
                      LoadingType loadingType, final LoginCallback callback){
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)){
            if (callback != null) {
                callback.onLoginFailure(null);
            }
            return;
        }

        ApiRequest<LoginRetBean> netRequest = new ApiRequest<LoginRetBean>(new JsonCallback<LoginRetBean>() {
            @Override
            public void onSuccess(LoginRetBean loginRetBean) {
                LogUtil.info(getTag(), "LoginRetBean:"+loginRetBean);
                //登录成功后判断登录成功后的用户类型 （若请求登录接口时登录方式被传递的类型不一致，判定为登录失败，不必进行后续登录操作）
                if(userType > 0 && userType < 4 && loginRetBean!=null
                        && loginRetBean.getUser()!=null
                        && loginRetBean.getUser().getType() != userType){
                    try {
                        if(null != callback){
                            callback.onLoginFailure(loginRetBean);
                        }
                        throw new ServerFailedException("201", "请用"+AppConstants.getUserTypeName(userType)+"账号登录");
                    } catch (ServerFailedException e) {
                        ErrorHandler.showException(context, e);
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("domain",ApiConfig.baseUrl);
                    jsonObject.put("user_id",""+loginRetBean.getUser().getUid());
                    jsonObject.put("node_id",""+loginRetBean.getUser().getNode_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UserInfoBean retUser = loginRetBean.getUser() != null ? loginRetBean.getUser() : loginRetBean.getData();
                if (retUser == null || retUser.getUid() == 0) {
                    if (null != callback) {
                        callback.onLoginFailure(loginRetBean);
                    }
                } else {//登录成功
                    saveLoginInfo(userName, password, loginRetBean, callback);
                    //刷新session id
                    SessionHelper.refreshSession(context);

                }
            }

            @Override
            public void onError(String errorMsg, LoginRetBean bean) {
                try {
                    if(null != callback) {
                        if ("密码错误".equals(errorMsg)) {
                            bean.setErrorText(errorMsg);
                        }
                        callback.onLoginFailure(bean);
                    }
                    if (errorMsg == null || errorMsg.equals(ApiConstants.successCode)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String errorMsg, LoginRetBean bean) {
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

        }, LoginRetBean.class);
        netRequest.setLoadingType(loadingType);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getSmartLoginParams(userName, password,
                        "113", lat, lon), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }


    public interface UploadLogoCallback{
        void onUploadSuccess(String logoUrl);
        void onUploadFailure();
    }

    public void uploadLogo(final Context context, File file, final UploadLogoCallback callback){
        ApiRequest<UploadLogoRetBean> netRequest = new ApiRequest<>(new JsonCallback<UploadLogoRetBean>() {
            @Override
            public void onSuccess(UploadLogoRetBean uploadLogoRetBean) {
                String logoUrl = uploadLogoRetBean.getData().getUrl();
                if(null != callback){
                    callback.onUploadSuccess(logoUrl);
                }
            }

            @Override
            public void onError(String errorMsg, UploadLogoRetBean bean) {
                try {
                    if(null != callback){
                        callback.onUploadFailure();
                    }
                    if (errorMsg == null || errorMsg.equals(ApiConstants.successCode)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorMsg);
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String errorMsg, UploadLogoRetBean bean) {
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, UploadLogoRetBean.class);
        Map<String, String> getParams = new HashMap<>();
        getParams.put("app", "interface");
        getParams.put("mod", "Resource");
        getParams.put("act", "uploadLogo");
        netRequest.setTimeout(300);
        netRequest.requestWithParams(context, ApiConfig.baseUrl, "/index.php", getParams,
                RequestParamBuilder.getUploadLogoParams(UserSession.getInstance().getToken(), file),
                TaskType.FILE, TaskCacheType.UN_READ_CACHE);

    }

    public interface UpdateUserInfoCallback{
        void onFailure();
        void onSuccess();
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(final Context context, String key, String value, String nodeId,
                               String bizUrlPath, final UpdateUserInfoCallback callback){
        new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean bean) {
                if(null != callback){
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorMsg, IllegalArgumentBean bean) {
                try {
                    if(null != callback){
                        callback.onFailure();
                    }
                    if (errorMsg == null || errorMsg.equals(ApiConstants.successCode)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String errorMsg, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

        }, IllegalArgumentBean.class).request(context, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getUpdateUserInfoParams(
                UserSession.getInstance().getToken(), null, null, key, value, null, null, null, null,
                nodeId, null, null, bizUrlPath, null, null),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE
        );
    }

    public interface ImageVerifyCallback {
        void onResult(BaseImageVerifyCodeBean bean);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 判断是否是强制退出登录之列
     */
    public static boolean isForceLogoutCode(int code) {
        return code == 30004 ||
                code == 30005;
    }
}
