/*
 * Declares user and login HTTP endpoints as a Retrofit service. Each call returns an RxJava
 * Observable of the full Retrofit Response, so callers see the HTTP status and headers as well as
 * the parsed body. GET methods send their map as query parameters. POST methods are
 * form-url-encoded and send the map as form fields. Bodies parse into BaseResult2, with or without
 * a bean type, or straight into a bean such as LoginRetBean. No request is made until the
 * Observable is subscribed.
 */
package unnamed;

import com.base.library.retrofit.BaseResult2;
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

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths that start with a slash resolve from the host root of the Retrofit base URL. Paths without
 * one resolve against the base URL's path: getSomeoneFace, checkVerifyCode, resetUserLoginPassword
 * and getPasswordRule. The two kinds reach the same directory only when the base URL has no path
 * part. getVerifyCodeInfo and getVerifyCode call the same GET endpoint and differ only in parsing:
 * one uses PhoneUserInfoBean, the other an untyped BaseResult2.
 */
public interface UserApi2 {

    /**
     * 图片验证码
     */
    @GET("/interface/Resource/getImageVerifyCode")
    Observable<Response<BaseResult2<VerifyCodeBean>>> getImageVerifyCode(@QueryMap Map<String, String> map);

    /**
     * 系统启动请求
     */
    @GET("/interface/System/boot")
    Observable<Response<BootRetBean>> boot(@QueryMap Map<String, String> map);

    /**
     * 获取登录页配置
     */
    @GET("/information/Ajax/getLoginPageConfig")
    Observable<Response<BaseResult2<LoginPageConfigBean>>> getLoginPageConfig(@QueryMap Map<String, String> map);

    /** 通过手机号登录
     */
    @FormUrlEncoded
    @POST("/interface/User/loginByTelephoneCode")
    Observable<Response<LoginRetBean>> loginByTelephoneCode(@FieldMap Map<String,String> map);

    /**
     * 获取手机验证码
     */
    @GET("/interface/User/getVerifyCode")
    Observable<Response<PhoneUserInfoBean>> getVerifyCodeInfo(@QueryMap Map<String,String> map);

    /** 智能登录
     */
    @FormUrlEncoded
    @POST("/interface/User/smartLoginByNode")
    Observable<Response<LoginRetBean>> smartLoginByNode(@FieldMap Map<String,String> map);

    /** 通过用户名和密码登录
     */
    @FormUrlEncoded
    @POST("/interface/User/loginByUid")
    Observable<Response<LoginRetBean>> loginByUid(@FieldMap Map<String, String> map);

    /**
     * 通过token获取用户信息
     */
    @FormUrlEncoded
    @POST("/interface/User/getUserInfoByToken")
    Observable<Response<LoginRetBean>> getUserInfoByToken(@FieldMap Map<String, String> map);

    /**
     * 通过accessToken获取token
     */
    @FormUrlEncoded
    @POST("/interface/User/getTokenByAccessToken")
    Observable<Response<TokenInfoBean>> getTokenByAccessToken(@FieldMap Map<String,String> map);


    /**
     * 扫描二维码
     */
    @GET("/interface/User/ScanQrcode")
    Observable<Response<BaseResult2>> scanQrcode(@QueryMap Map<String,String> map);

    /**
     * 取得用户人脸信息
     */
    @GET("interface/AipFace/getSomeoneFace")
    Observable<Response<FaceInfoBean>> getSomeoneFace(@QueryMap Map<String, String> map);

    /**
     * 人脸识别登录
     */
    @GET("/interface/User/faceLogin")
    Observable<Response<LoginRetBean>> faceLogin(@QueryMap Map<String,String> map);

    /**
     * 验证码验证
     */
    @GET("interface/User/checkVerifyCode")
    Observable<Response<BaseResult2>> checkVerifyCode(@QueryMap Map<String, String> map);


    /**
     * 获取手机验证码
     */
    @GET("/interface/User/getVerifyCode")
    Observable<Response<BaseResult2>> getVerifyCode(@QueryMap Map<String, String> map);

    /**
     * 重置用户登录密码
     */
    @FormUrlEncoded
    @POST("base/UserAjax/resetUserLoginPassword")
    Observable<Response<BaseResult2>> resetUserLoginPassword(@FieldMap Map<String, String> map);

    /**
     * 激活用户
     */
    @FormUrlEncoded
    @POST("/base/UserAjax/activateUser")
    Observable<Response<BaseResult2<ActivateUserBean>>> activateUser(@FieldMap Map<String, String> map);


    /** 手机重置密码
     */
    @GET("/interface/User/resetPwdWithVerifyCode")
    Observable<Response<BaseResult2>> resetPwdWithVerifyCode(@QueryMap Map<String, String> map);

    /** 人脸识别重置密码
     */
    @GET("/interface/User/resetPwdWithFace")
    Observable<Response<BaseResult2>> resetPwdWithFace(@QueryMap Map<String, String> map);

    //绑定手机号码
    @FormUrlEncoded
    @POST("/interface/User/bindTelephoneWithVerifyCode")
    Observable<Response<BaseResult2>> bindTelephoneWithVerifyCode(@FieldMap Map<String, String> map);

    /**
     * 获取密码规则
     */
    @GET("base/SystemAjax/getPasswordRule")
    Observable<Response<BaseResult2<PasswordRuleBean>>> getPasswordRule(@QueryMap Map<String, String> map);


    /**
     * Unlike smartLoginByNode, which posts form fields, this node login sends its map as GET query
     * parameters, and both parse the reply as LoginRetBean. comparisonFaceTwo below takes no
     * arguments, so its request carries only what the Retrofit client adds.
     */
    @GET("/interface/User/loginByNode")
    Observable<Response<LoginRetBean>> loginByNode(@QueryMap Map<String, String> map);

    /**
     * 人脸比对（当前用户）
     */
    @GET("/interface/AipFace/comparisonFaceTwo")
    Observable<Response<BaseResult2>> comparisonFaceTwo();

    /**
     * 开通人脸业务厅
     */
    @FormUrlEncoded
    @POST("/interface/AipFace/openFaceBusinessHall")
    Observable<Response<BaseResult2>> openFaceBusinessHall(@FieldMap Map<String, String> map);

    /**
     * 提交表单
     */
    @FormUrlEncoded
    @POST("/interface/User/submitForm")
    Observable<Response<BaseResult2>> submitForm(@FieldMap Map<String, String> map);
}
