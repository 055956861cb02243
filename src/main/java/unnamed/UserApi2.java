package unnamed;

import com.base.library.retrofit.BaseResult;
import com.prilemex.user.activity.bean.BootRetBean;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.bean.ActivateUserBean;
import com.prilemex.user.bean.FaceInfoBean;
import com.prilemex.user.bean.LoginPageConfigBean;
import com.prilemex.user.bean.PasswordRuleBean;
import com.prilemex.user.bean.PhoneUserInfoBean;
import com.prilemex.user.bean.TokenInfoBean;
import com.prilemex.user.bean.VerifyCodeBean;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserApi2 {

    /**
     * 图片验证码
     */
    @GET("/interface/Resource/getImageVerifyCode")
    Observable2<Response<BaseResult<VerifyCodeBean>>> getImageVerifyCode(@QueryMap Map<String, String> map);

    /**
     * 系统启动请求
     */
    @GET("/interface/System/boot")
    Observable2<Response<BootRetBean>> boot(@QueryMap Map<String, String> map);

    /**
     * 获取登录页配置
     */
    @GET("/information/Ajax/getLoginPageConfig")
    Observable2<Response<BaseResult<LoginPageConfigBean>>> getLoginPageConfig(@QueryMap Map<String, String> map);

    /** 通过手机号登录
     */
    @FormUrlEncoded
    @POST("/interface/User/loginByTelephoneCode")
    Observable2<Response<LoginRetBean>> loginByTelephoneCode(@FieldMap Map<String,String> map);

    /**
     * 获取手机验证码
     */
    @GET("/interface/User/getVerifyCode")
    Observable2<Response<PhoneUserInfoBean>> getVerifyCodeInfo(@QueryMap Map<String,String> map);

    /** 智能登录
     */
    @FormUrlEncoded
    @POST("/interface/User/smartLoginByNode")
    Observable2<Response<LoginRetBean>> smartLoginByNode(@FieldMap Map<String,String> map);

    /** 通过用户名和密码登录
     */
    @FormUrlEncoded
    @POST("/interface/User/loginByUid")
    Observable2<Response<LoginRetBean>> loginByUid(@FieldMap Map<String, String> map);

    /**
     * 通过token获取用户信息
     */
    @FormUrlEncoded
    @POST("/interface/User/getUserInfoByToken")
    Observable2<Response<LoginRetBean>> getUserInfoByToken(@FieldMap Map<String, String> map);

    /**
     * 通过accessToken获取token
     */
    @FormUrlEncoded
    @POST("/interface/User/getTokenByAccessToken")
    Observable2<Response<TokenInfoBean>> getTokenByAccessToken(@FieldMap Map<String,String> map);


    /**
     * 扫描二维码
     */
    @GET("/interface/User/ScanQrcode")
    Observable2<Response<BaseResult>> scanQrcode(@QueryMap Map<String,String> map);

    /**
     * 取得用户人脸信息
     */
    @GET("interface/AipFace/getSomeoneFace")
    Observable2<Response<FaceInfoBean>> getSomeoneFace(@QueryMap Map<String, String> map);

    /**
     * 人脸识别登录
     */
    @GET("/interface/User/faceLogin")
    Observable2<Response<LoginRetBean>> faceLogin(@QueryMap Map<String,String> map);

    /**
     * 验证码验证
     */
    @GET("interface/User/checkVerifyCode")
    Observable2<Response<BaseResult>> checkVerifyCode(@QueryMap Map<String, String> map);


    /**
     * 获取手机验证码
     */
    @GET("/interface/User/getVerifyCode")
    Observable2<Response<BaseResult>> getVerifyCode(@QueryMap Map<String, String> map);

    /**
     * 重置用户登录密码
     */
    @FormUrlEncoded
    @POST("base/UserAjax/resetUserLoginPassword")
    Observable2<Response<BaseResult>> resetUserLoginPassword(@FieldMap Map<String, String> map);

    /**
     * 激活用户
     */
    @FormUrlEncoded
    @POST("/base/UserAjax/activateUser")
    Observable2<Response<BaseResult<ActivateUserBean>>> activateUser(@FieldMap Map<String, String> map);


    /** 手机重置密码
     */
    @GET("/interface/User/resetPwdWithVerifyCode")
    Observable2<Response<BaseResult>> resetPwdWithVerifyCode(@QueryMap Map<String, String> map);

    /** 人脸识别重置密码
     */
    @GET("/interface/User/resetPwdWithFace")
    Observable2<Response<BaseResult>> resetPwdWithFace(@QueryMap Map<String, String> map);

    //绑定手机号码
    @FormUrlEncoded
    @POST("/interface/User/bindTelephoneWithVerifyCode")
    Observable2<Response<BaseResult>> bindTelephoneWithVerifyCode(@FieldMap Map<String, String> map);

    /**
     * 获取密码规则
     */
    @GET("base/SystemAjax/getPasswordRule")
    Observable2<Response<BaseResult<PasswordRuleBean>>> getPasswordRule();


    /**
     * Node login is sent as a GET, so the map's values end up in the URL query string.
     * smartLoginByNode, by contrast, posts them as a form.
     */
    @GET("/interface/User/loginByNode")
    Observable2<Response<LoginRetBean>> loginByNode(@QueryMap Map<String, String> map);
}
