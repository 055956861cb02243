/*
 * Drives the account-and-password login screen. initView binds the widgets. initData registers a
 * reset-password receiver, restores the agreement tick and saved credentials, styles the page from
 * a cached or fetched page config, and wires clicks through initListener. A login tap runs
 * onLoginClick, then isNull for input checks, then loginWithPassword, whose result opens
 * phone-binding or password-change screens or, one second later, hands the result to the host
 * activity through notifyLoginCallback. Errors that UserApi treats as force-logout codes reveal an
 * image captcha via refreshImageVerifyCode, and that captcha's vcode is later sent with the typed
 * code; screen results come back through onActivityResult keyed by request code.
 */
package com.prilemex.user.activity.fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.bean.BaseImageVerifyCodeBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.NodeRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.task.bean.MessageEvent;
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessActivity;
import com.prilemex.user.activity.AccountAccessNewActivity;
import com.prilemex.user.activity.BindPhoneActivity;
import com.prilemex.user.activity.LoginSelectUserAndPassWordActivity;
import com.prilemex.user.activity.SelectNodeActivity;
import com.prilemex.user.activity.UserAgreementActivity;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.bean.LoginPageConfigBean;
import com.prilemex.user.service.DownloadSplashService;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.AgreementUrls;
import unnamed.EducationIdLoginFragment;
import unnamed.LoginFaceFragment;
import unnamed.LoginPhoneCodeFragment;
import unnamed.ShapeUtil;
import unnamed.LogUtil;
import unnamed.PermissionUtils;
import unnamed.Encryptor;
import unnamed.ImageLoader3;
import unnamed.ForgetPwdFragment;
import unnamed.FileImageUtils;
import unnamed.LoginResourceHelper;
import unnamed.ApiClient3;
import unnamed.ErrorHandler;
import unnamed.Prefs;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ToastUtil;
import unnamed.ApiConfig;
import unnamed.DensityUtil;
import unnamed.LoginCallback;
import unnamed.ColorUtil;
import unnamed.LoginConfigStore;
import unnamed.UserApi;

/**
 * Fragment hosted by an AbstractBaseBetterFragmentActivity; the SMS, face, education ID,
 * forgot-password and activation entries are pushed onto that host with addFragmentToTask rather
 * than started as activities.
 */
public class LoginIndexFragment extends BaseFragment {
	public TextView switchNodeTv, forgetPwdTv, incorrectTv, agreementTv;
	public ImageView phoneImg, faceImg, pwdHideImg, logoImg, bgImg, educationImg, verifyImg;
	public EditText pwdEt, accountEt, verifyCodeEt;
	public ResetPwdReceiver resetPwdReceiver;
	public TextView otherStyleTv;
	public TextView copyrightTv;
	public TextView otherTipsTv;
	public TextView activateAccountTv;
	public LinearLayout loginLayout;
	public RelativeLayout verifyLayout;
	/**
	 * Only created in initData when ApiConstants.projectId is 1; it is opened and closed around
	 * each read, including the reads on return from the node selector.
	 */
	public NodeRealm nodeRealm = null;
	/**
	 * Tracks the password field's mode for togglePwdVisibility; it starts true, so the first tap
	 * shows the password as plain text.
	 */
	public boolean pwdHidden = true;
	/**
	 * 记住用户名
	 */
	public static String savedUserName;
	/**
	 * 记住的密码
	 */
	public static String savedPassword;
	/**
	 * 全局的验证码
	 */
	public String verifyCode = "";
	public CheckBox agreeCheckBox;
	/**
	 * Whether the agreement box is ticked; it gates onLoginClick, picks between the enabled and
	 * greyed button colours, and is persisted under key_is_agree.
	 */
	public boolean agreed = false;
	/**
	 * Set in initData from the app name; decides whether the cached page config and node switching
	 * are used and whether a logo tap opens the node selector, and applyLoginPageConfig reads it
	 * to load the remote background and logo.
	 */
	public boolean isYuschool = true;
	/**
	 * btnBgColor and btnTextColor start as resources and may be replaced by the page config's
	 * button colours; unselectedBgColor is used while the agreement is unticked.
	 */
	public int btnBgColor = 0;
	public int unselectedBgColor = 0;
	public int btnTextColor = 0;
	public int copyrightColor = 0;
	/**
	 * Starts true, so the first force-logout failure in loginWithPassword only reveals the captcha
	 * silently and every later one also toasts the server message.
	 */
	public boolean agreeFlag = true;
	/**
	 * Login result kept when the server asks for a phone check, so that onBindSuccess and
	 * bindPhoneReceiver can continue the flow after binding.
	 */
	public LoginRetBean loginRet;

	/**
	 * Host activity captured in onAttach; the click listeners use it for addFragmentToTask.
	 */
	public AbstractBaseBetterFragmentActivity activity;

	public TextView selectPassTv, fillInPassTv, loginTv;

	public LinearLayout pwdFillLayout;

	public TextView hintTv;

	/**
	 * 重置密码成功的广播
	 */
	public class ResetPwdReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Fills the form from a reset_pwd_action broadcast; an empty or missing extra leaves
			// the current text of that field untouched.
			String account = intent.getStringExtra("user_name");
			String pwd = intent.getStringExtra("pwd");
			if (!TextUtils.isEmpty(account))
				accountEt.setText(account);
			if (!TextUtils.isEmpty(pwd))
				pwdEt.setText(pwd);
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.login_index_fragment;
	}

	/**
	 * 填充演示密码
	 */
	private void fillDemoAccount(View view) {
		// Test-environment shortcut wired to fillInPassTv, whose row is visible only when
		// ApiConstants.isTestEnv; it also stores the value in the static savedPassword.
		savedPassword = "demo@sample.example";
		pwdEt.setText("demo@sample.example");
	}

	/**
	 * 切换节点
	 */
	private void openNodeSelector(View view) {
		// Use type 0 with request code 17000; when this returns RESULT_OK, onActivityResult
		// reloads the node domain and the page config.
		Intent intent = new Intent(getActivity(), SelectNodeActivity.class);
		intent.putExtra("use_type", "0");
		startActivityForResult(intent, 17000);
	}

	/**
	 * 点击 logo 切换节点
	 */
	private void openNodeSelectorIfEnabled(View view) {
		// Same as openNodeSelector, but only when isYuschool, because the logo listener is set for
		// every app name.
		if (isYuschool) {
			Intent intent = new Intent(getActivity(), SelectNodeActivity.class);
			intent.putExtra("use_type", "0");
			startActivityForResult(intent, 17000);
		}
	}

	/**
	 * 切換密碼可見性
	 */
	private void togglePwdVisibility(View view) {
		// Input type, icon and flag change together so the icon always matches the current mode;
		// both helpers keep the cursor at the end of the text.
		if (pwdHidden) {
			showPwdPlain();
			pwdHidden = false;
			pwdHideImg.setImageResource(R.drawable.icon_ke_jian);
		} else {
			hidePwd();
			pwdHideImg.setImageResource(R.drawable.icon_login_pwd_hide);
			pwdHidden = true;
		}
	}

	/**
	 * 点击登录按钮：校验后走账号登录流程
	 */
	private void onLoginClick(View view) {
		// The agreement is checked first; isNull throws ServerFailedException for empty input, and
		// ErrorHandler shows it instead of a request being sent.
		if (!agreed) {
			ToastUtil.showToast(getActivity(), "请选中同意用户使用协议");
		} else {
			try {
				isNull();
			} catch (Exception e) {
				ErrorHandler.showException(getActivity(), e);
			}
		}
	}

	/**
	 * 用户是否同意协议
	 */
	private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
		// Mirrors the tick into ApiConstants.isAgreed and preferences, and restyles the button and
		// hint the same way initData does at start-up.
		agreed = isChecked;
		ApiConstants.isAgreed = isChecked;
		if (agreed) {
			hintTv.setVisibility(View.GONE);
			loginTv.setTextColor(btnTextColor);
			loginLayout.setBackground(ShapeUtil.createBackground(getContext(), btnBgColor));
		} else {
			loginTv.setTextColor(ColorUtil.getColor(getContext(), R.color.color_login_tv_un));
			hintTv.setTextColor(ColorUtil.getColor(getContext(), R.color.color_login_tv_un));
			hintTv.setVisibility(View.VISIBLE);
			loginLayout.setBackground(ShapeUtil.createBackground(getContext(), unselectedBgColor));
		}
		Prefs.putBoolean("key_is_agree", agreed);
	}

	/**
	 * 用户名+密码+图形验证码登录
	 */
	public final void loginWithPassword(String account, String pwd, String verifyCode) {
		// The parameters carry the encrypted password and, when a captcha was fetched and typed,
		// the captcha fields.
		Map<String, String> map = buildLoginParams(account, pwd, verifyCode);
		ApiClient3.init(getContext()).smartLoginByNode(this, map, new NoBaseObserver<LoginRetBean>(getContext(), true) {
			@Override
			public void onSuccess(LoginRetBean loginRetBean) {
				// A user object means success; without one, the same bean carries the server's
				// error code and message.
				if (loginRetBean.getUser() != null) {
					// 保存登录信息
					new UserApi().saveLoginInfo(loginRetBean.getUser().getLogin(), pwd, loginRetBean, null);

					// When a phone check is required, the result is kept in loginRet. An empty
					// telephone opens phone binding with type 3, whose completion arrives via
					// onBindSuccess or bindPhoneReceiver; otherwise a required password reset
					// opens the password screen with index 3.
					if (loginRetBean.getUser().getCheck_telephone_flag() == 1) {
						loginRet = loginRetBean;
						if (Objects.equals(loginRetBean.getUser().getTelephone(), "")) {
							//绑定手机号
							Intent intent = new Intent(requireContext(), BindPhoneActivity.class);
							intent.putExtra(BindPhoneActivity.KEY_TYPE, 3);
							startActivity(intent);
						} else {
							if (loginRetBean.getUser().getPwd_reset_flag() == 1) {
								Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
								intent.putExtra("index", 3);
								startActivityForResult(intent, 11101);
							} else {
								// The result reaches the host activity one second later on the
								// main thread, and only if that activity implements LoginCallback.
								new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
									@Override
									public void run() {
										notifyLoginCallback(loginRetBean);
									}
								}, 1000);
							}
						}
					} else if (loginRetBean.getUser().getPwd_reset_flag() == 1) {
						Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
						intent.putExtra("index", 1);
						startActivityForResult(intent, 11101);
					} else {
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								notifyLoginCallback(loginRetBean);
							}
						}, 1000);
					}
				} else {
					// Force-logout codes reveal a fresh captcha instead of giving a plain error
					// toast.
					if (isForceLogout(loginRetBean.getError_code())) {
						refreshImageVerifyCode();
						if (!agreeFlag) {
							ToastUtil.showToast(getContext(), loginRetBean.getError_msg());
						}
						if (agreeFlag) {
							agreeFlag = false;
						}
					} else {
						// Other errors toast the server message, or a generic login-failed text
						// when no error code is present.
						if (!TextUtils.isEmpty(loginRetBean.getError_code())) {
							ToastUtil.showToast(getContext(), loginRetBean.getError_msg());
						} else {
							ToastUtil.showToast(getContext(), "登录失败");
						}
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				// Request failure uses the same split as above, except that the captcha refresh
				// here never shows a toast.
				if (isForceLogout(errorCode)) {
					refreshImageVerifyCode();
				} else {
					if (!TextUtils.isEmpty(errorCode)) {
						ToastUtil.showToast(getContext(), errorMessage);
					} else {
						ToastUtil.showToast(getContext(), "登录失败");
					}
				}
			}
		});
	}

	/**
	 * Parses the code before asking UserApi; a null, empty or non-numeric code such as "abc"
	 * throws NumberFormatException and counts as not force-logout.
	 */
	private static boolean isForceLogout(String code) {
		try {
			return UserApi.isForceLogoutCode(Integer.valueOf(code));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 测试账号快捷登录
	 */
	public final void loginTestAccount(String account, String pwd, String verifyCode) {
		// Same parameters as loginWithPassword but sent to loginByUid; no phone check is applied,
		// and a required reset opens AccountAccessActivity with request code 10001.
		Map<String, String> map = buildLoginParams(account, pwd, verifyCode);
		ApiClient3.init(getContext()).loginByUid(this, map, new NoBaseObserver<LoginRetBean>(getContext(), true) {
			@Override
			public void onSuccess(LoginRetBean loginRetBean) {
				if (loginRetBean.getUser() != null) {
					new UserApi().saveLoginInfo(loginRetBean.getUser().getLogin(), pwd, loginRetBean, null);
					if (loginRetBean.getUser().getPwd_reset_flag() == 1) {
						Intent intent = new Intent(getActivity(), AccountAccessActivity.class);
						intent.putExtra("index", 1);
						startActivityForResult(intent, 10001);
					} else {
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								notifyLoginCallback(loginRetBean);
							}
						}, 1000);
					}
				} else {
					// Without a user, any error message triggers a captcha refresh without showing
					// the message; only an empty message gives the generic toast.
					if (!TextUtils.isEmpty(loginRetBean.getError_msg())) {
						refreshImageVerifyCode();
					} else {
						ToastUtil.showToast(getContext(), "登录失败");
					}
				}
			}
		});
	}

	@Override
	public void initData() {
		// Registered with the fragment's activity through registerAppReceiver and unregistered in
		// onDestroy.
		resetPwdReceiver = new ResetPwdReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("reset_pwd_action");
		registerAppReceiver(getActivity(), resetPwdReceiver, filter);

		btnBgColor = ColorUtil.getColor(getContext(), R.color.color_login_btn);
		unselectedBgColor = ColorUtil.getColor(getContext(), R.color.text_line_color);
		btnTextColor = ColorUtil.getColor(getContext(), R.color.white);


		// For project 1, node selection is forced when no school name is stored yet; the
		// selector's result arrives in onActivityResult under code 17000.
		if (ApiConstants.projectId == 1) {

			nodeRealm = new NodeRealm();
			nodeRealm.open();
			nodeRealm.getSelectedNodeId();
			if (TextUtils.isEmpty(nodeRealm.getSelectedNodeSchoolName())) {
				Intent intent = new Intent(getActivity(), SelectNodeActivity.class);
				intent.putExtra("use_type", "0");
				startActivityForResult(intent, 17000);
			}
			nodeRealm.close();
		}
		agreed = ApiConstants.isAgreed;
		agreed = Prefs.getBoolean2("key_is_agree", false);
		if (agreed) {
			//同意
			loginLayout.setBackground(ShapeUtil.createBackground(getContext(), btnBgColor));
		} else {
			//不同意
			loginLayout.setBackground(ShapeUtil.createBackground(getContext(), unselectedBgColor));
		}
		// The box is set before initListener attaches onAgreeChanged, so restoring the state does
		// not fire that listener.
		agreeCheckBox.setChecked(agreed);
		initListener();
		//输入密码错误提示
		incorrectTv.setVisibility(View.INVISIBLE);

		// 自动填充上次登录的账号密码
		AccountInfo info = loadLoginInfo();
		if (info != null) {
			accountEt.setText(info.getUserName());
			pwdEt.setText(info.getPassword());
		}

		// The demo-password row is shown only in the test environment.
		if (ApiConstants.isTestEnv) {
			pwdFillLayout.setVisibility(View.VISIBLE);
		} else {
			pwdFillLayout.setVisibility(View.GONE);
		}

		// 根据应用名判断是否启用自定义登录页
		if (BaseApplication.getAppName().equals("yuschool")) {
			isYuschool = true;
		} else {
			isYuschool = false;
		}

		// For this app name the cached page config styles the screen, and any exception while
		// applying it is swallowed so the layout's defaults remain; other apps get the fixed
		// default page.
		if (isYuschool) {
			//自定义的背景
			try {
				LoginConfigStore xl = new LoginConfigStore(getActivity());
				LoginPageConfigBean x = xl.getLoginConfig();
				if (x != null) {
					applyLoginPageConfig(x);
				}
			} catch (Exception e) {
			}

		} else {
			applyDefaultLoginPage();
		}
		if (isYuschool) {
			switchNodeTv.setVisibility(View.VISIBLE);
		} else {
			switchNodeTv.setVisibility(View.GONE);
		}
		//获取页面配置
		if (BaseApplication.getAppName().equals("xuehu") || BaseApplication.getAppName().equals("qdsyxx") || BaseApplication.getAppName().equals("xinstitute") || BaseApplication.getAppName().equals("bjyzsy")) {
			// Only these app names fetch the page config from the server; on success it is cached
			// and re-applied, and on failure the host activity finishes.
			loadLoginPageConfig();
		}
		// The span offsets index into this fixed 14-character text. The colour covers 8 to 14, the
		// bracketed title including its brackets, and the underline covers 9 to 13, only the four
		// characters inside them, so changing the text requires moving these offsets.
		SpannableString spannableString = new SpannableString("我已经阅读并同意《隐私政策》");
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtil.getColor(getContext(), R.color.accent));
		spannableString.setSpan(foregroundColorSpan, 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		UnderlineSpan underlineSpan = new UnderlineSpan();
		spannableString.setSpan(underlineSpan, 9, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementTv.setText(spannableString);
		// Runs after any page config was applied, so the button uses the possibly updated colours
		// for the current agreement state.
		if (agreed) {
			//同意
			hintTv.setVisibility(View.GONE);
			loginTv.setTextColor(btnTextColor);
			loginLayout.setBackground(ShapeUtil.createBackground(getContext(), btnBgColor));
		} else {
			//不同意
			loginTv.setTextColor(ColorUtil.getColor(getContext(), R.color.color_login_tv_un));
			hintTv.setTextColor(ColorUtil.getColor(getContext(), R.color.color_login_tv_un));
			hintTv.setVisibility(View.VISIBLE);
			loginLayout.setBackground(ShapeUtil.createBackground(getContext(), unselectedBgColor));
		}
	}

	/**
	 * 读取本地已保存的帐号密码
	 */
	public final AccountInfo loadLoginInfo() {
		// Opens the account realm only for this read and closes it before returning the saved
		// AccountInfo.
		AccountInfoRealm realm = new AccountInfoRealm();
		realm.open();
		AccountInfo accountInfo = realm.getLoginInfo();
		realm.close();
		return accountInfo;
	}

	/**
	 * 构造获取登录页配置参数
	 */
	public final Map<String, String> buildPageConfigParams() {
		// Adds fixed terminal and platform values to the shared base parameters.
		Map<String, String> p = BaseParams.getBaseParams();
		p.put("terminal_id", "2");
		p.put("platform", "android");
		return p;
	}

	/**
	 * 构造登录请求参数
	 */
	public final Map<String, String> buildLoginParams(String account, String pwd, String verifyCode) {
		Map<String, String> map = BaseParams.getBaseParams();
		map.put("username", account);
		map.put("ey", "1");
		map.put("password", Encryptor.encrypt(pwd));
		// Captcha fields are sent only when the user typed a code and refreshImageVerifyCode has
		// stored a vcode; otherwise both are left out.
		if (!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(this.verifyCode)) {
			map.put("code_input", verifyCode);
			map.put("vcode", this.verifyCode);
		}
		map.put("lgc", "1");
		map.put("password", Encryptor.encrypt(pwd));
		return map;
	}

	/**
	 * 加载登录页配置并缓存到本地
	 */
	public final void loadLoginPageConfig() {
		Map<String, String> params = buildPageConfigParams();
		// Success caches the config, starts DownloadSplashService and applies the cached copy;
		// errors while applying it are only logged.
		ApiClient3.init(getContext()).getLoginPageConfig(this, params, new BaseObserver<LoginPageConfigBean>(getContext(), true) {
			@Override
			public void onSuccess(LoginPageConfigBean loginConfigBean) {
				// 缓存配置数据
				LoginConfigStore x = new LoginConfigStore(getContext());
				x.saveLoginConfig(loginConfigBean);
				//开启下载启动页的服务
				Intent intent = new Intent(getContext(), DownloadSplashService.class);
				getActivity().startService(intent);

				// 应用配置到界面
				try {
					applyLoginPageConfig(x.getLoginConfig());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String code, String errorMessage) {
				// On failure the cached config and splash cache are cleared and the host activity
				// finishes with RESULT_OK and its own intent.
				super.onFailure(code, errorMessage);
				// 配置加载失败，清除缓存
				new LoginConfigStore(getContext()).clearLoginConfig();
				// 清理启动页缓存
				FileImageUtils.clearSplashCache(requireContext());
				//结束当前页面
				Activity activity = getActivity();
				activity.setResult(Activity.RESULT_OK, activity.getIntent());
				activity.finish();
			}
		});
	}

	/**
	 * 将登录页配置应用到界面（背景、Logo、输入框、按钮等）
	 */
	public final void applyLoginPageConfig(LoginPageConfigBean config) throws Exception {
		// The remote background and logo are loaded only when isYuschool; other app names keep
		// their resource images.
		if (isYuschool) {
			ImageLoader3.load(getActivity(), config.getBackground_img(), bgImg);
			ImageLoader3.load(getActivity(), config.getLogo(), logoImg);
		}
		LoginPageConfigBean.InputConfigBean inputConfig = config.getInput_config();
		// Color.parseColor throws on a malformed string, and except for the input word colours
		// below, those throws leave this method, so callers wrap it in try/catch.
		String bgAlphaColor = LoginConfigStore.applyAlpha(inputConfig.getBackground_color(), config.getInput_config().getBackground_transparency());
		int frameColor = Color.parseColor(inputConfig.getFrame_color());
		int bgAlpha = Color.parseColor(bgAlphaColor);
		int dp = DensityUtil.dpToPx(getActivity(), 10);
		int wordColor = Color.parseColor(config.getWord_color());

		switchNodeTv.setTextColor(wordColor);
		forgetPwdTv.setTextColor(wordColor);
		activateAccountTv.setTextColor(wordColor);
		otherStyleTv.setTextColor(wordColor);
		agreementTv.setTextColor(wordColor);

		try {
			accountEt.setTextColor(Color.parseColor(inputConfig.getWord_color()));
			pwdEt.setTextColor(Color.parseColor(inputConfig.getWord_color()));
			verifyCodeEt.setTextColor(Color.parseColor(inputConfig.getWord_color()));
		} catch (Exception e) {
		}

		// A frame_flag of 0 passes 0 to ShapeUtil.createShape and any other value passes 10; the
		// 10 dp pixel value is its last argument.
		GradientDrawable bg = ShapeUtil.createShape(bgAlpha, frameColor, inputConfig.getFrame_flag() == 0 ? 0 : 10, dp);
		// One drawable instance is shared by all three input fields.
		accountEt.setBackground(bg);
		pwdEt.setBackground(bg);
		verifyCodeEt.setBackground(bg);

		// Button colours are replaced only when the config supplies them; empty strings keep the
		// current values.
		if (!TextUtils.isEmpty(config.getButton_config().getBackground_color()))
			btnBgColor = Color.parseColor(config.getButton_config().getBackground_color());
		if (!TextUtils.isEmpty(config.getButton_config().getWord_color()))
			btnTextColor = Color.parseColor(config.getButton_config().getWord_color());

		// Restyles the button at once, since btnBgColor or btnTextColor may have just changed.
		if (agreed) {
			loginLayout.setBackground(ShapeUtil.createBackground(getActivity(), btnBgColor));
			loginTv.setTextColor(btnTextColor);
		} else {
			loginLayout.setBackground(ShapeUtil.createBackground(getActivity(), unselectedBgColor));
			loginTv.setTextColor(ColorUtil.getColor(getContext(), R.color.color_login_tv_un));
		}
		if (config.getSms_login_flag() == 1) {
			phoneImg.setVisibility(View.VISIBLE);
		} else {
			phoneImg.setVisibility(View.GONE);
		}
		if (config.getFace_login_flag() == 1) {
			faceImg.setVisibility(View.VISIBLE);
		} else {
			faceImg.setVisibility(View.GONE);
		}
		// In the test environment the face entry is shown whatever face_login_flag says.
		if (ApiConstants.isTestEnv) {
			faceImg.setVisibility(View.VISIBLE);
		}
		// Education ID and activation entries appear for any flag of 1 or more, while SMS and face
		// need exactly 1.
		if (config.getEdu_id_login_flag() >= 1) {
			educationImg.setVisibility(View.VISIBLE);
		} else {
			educationImg.setVisibility(View.GONE);
		}
		if (config.getAccount_activat_flag() >= 1) {
			activateAccountTv.setVisibility(View.VISIBLE);
		} else {
			activateAccountTv.setVisibility(View.GONE);
		}

		// These app names replace the background and logo with bundled resources, cropping the
		// logo to a circle.
		if (BaseApplication.getAppName().equals("qdsyxx") || BaseApplication.getAppName().equals("xinstitute")) {
			bgImg.setImageResource(LoginResourceHelper.getLoginBgRes());
			otherStyleTv.setVisibility(View.VISIBLE);
			Glide.with(getContext()).load(LoginResourceHelper.getLoginIconRes()).apply(RequestOptions.circleCropTransform()).into(logoImg);
		}

		if (!TextUtils.isEmpty(config.getCopyright_information().getContent())) {
			copyrightColor = ColorUtil.getColor(getContext(), R.color.black_434d69);
			if (!TextUtils.isEmpty(config.getCopyright_information().getColor())) {
				copyrightColor = Color.parseColor(config.getCopyright_information().getColor());
			}
			copyrightTv.setText(config.getCopyright_information().getContent());
			copyrightTv.setTextColor(copyrightColor);
			otherTipsTv.setTextColor(copyrightColor);
		} else {
			copyrightTv.setVisibility(View.GONE);
		}
	}

	/**
	 * 应用默认的登录页样式
	 */
	public final void applyDefaultLoginPage() {
		// Fixed styling for app names without a custom page: bundled background and logo, with
		// node switching and all alternative login entries hidden.
		bgImg.setImageResource(LoginResourceHelper.getLoginBgRes());
		switchNodeTv.setVisibility(View.GONE);
		if (BaseApplication.getAppName().equals("xinstitute")) {
			Glide.with(getContext()).load(LoginResourceHelper.getLoginIconRes()).apply(RequestOptions.circleCropTransform()).into(logoImg);
		} else {
			logoImg.setImageResource(LoginResourceHelper.getLoginIconRes());
		}
		if (BaseApplication.getAppName().equals("bjyzsy")) {
		}
		phoneImg.setVisibility(View.GONE);
		faceImg.setVisibility(View.GONE);
		educationImg.setVisibility(View.GONE);
		otherStyleTv.setVisibility(View.GONE);
	}

	/**
	 * 初始化点击、输入和勾选监听
	 */
	public final void initListener() {
		// Each alternative login opens inside the host activity; face login first goes through
		// PermissionUtils and only proceeds on success, otherwise it shows a camera-permission
		// toast.
		phoneImg.setOnClickListener(view -> activity.addFragmentToTask(new LoginPhoneCodeFragment()));
		faceImg.setOnClickListener(view -> {
			PermissionUtils.requestPermission(getActivity(), 2, new PermissionUtils.PermissionCallback() {
				@Override
				public void onFailure(String reason) {
					ToastUtil.showToast(getContext(), "请给予摄像头权限");
				}

				@Override
				public void onSuccess() {
					activity.addFragmentToTask(LoginFaceFragment.newInstance(1));
				}
			});
		});
		educationImg.setOnClickListener(view -> activity.addFragmentToTask(new EducationIdLoginFragment()));
		forgetPwdTv.setOnClickListener(view -> activity.addFragmentToTask(new ForgetPwdFragment()));
		switchNodeTv.setOnClickListener(this::openNodeSelector);
		logoImg.setOnClickListener(this::openNodeSelectorIfEnabled);
		pwdHideImg.setOnClickListener(this::togglePwdVisibility);
		loginLayout.setOnClickListener(this::onLoginClick);
		// Any edit to the password hides the wrong-password hint.
		pwdEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 输入时隐藏密码错误提示
				incorrectTv.setVisibility(View.INVISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		agreementTv.setOnClickListener(this::onAgreementClick);
		agreeCheckBox.setOnCheckedChangeListener(this::onAgreeChanged);
		fillInPassTv.setOnClickListener(this::fillDemoAccount);
		selectPassTv.setOnClickListener(this::onSelectPassClick);
		verifyImg.setOnClickListener(this::onVerifyCodeClick);
		activateAccountTv.setOnClickListener(this::onActivateAccountClick);
	}

	private void onVerifyCodeClick(View view) {
		refreshImageVerifyCode();
	}

	/**
	 * Opens the SMS-code fragment, the same one used for phone login, with mode 4.
	 */
	private void onActivateAccountClick(View view) {
		activity.addFragmentToTask(LoginPhoneCodeFragment.newInstance(4));
	}

	private void onAgreementClick(View view) {
		openUserAgreement();
	}

	private void onSelectPassClick(View view) {
		openSavedAccountPicker();
	}

	@Override
	public void initView(View view) {
		// initData and initListener use these fields, so they stay null until this binding has
		// run.
		phoneImg = view.findViewById(R.id.login_index_phone_img);
		faceImg = view.findViewById(R.id.login_index_face_img);
		forgetPwdTv = view.findViewById(R.id.login_index_forget_pwd_tv);
		accountEt = view.findViewById(R.id.login_index_account_et);
		pwdEt = view.findViewById(R.id.login_index_input_pwd_et);
		switchNodeTv = view.findViewById(R.id.login_index_switch_node_tv);
		pwdHideImg = view.findViewById(R.id.login_index_pwd_hide_img);
		otherStyleTv = view.findViewById(R.id.login_index_other_style_tv);
		copyrightTv = view.findViewById(R.id.copyright_tv);
		otherTipsTv = view.findViewById(R.id.other_tips_tv);
		verifyLayout = view.findViewById(R.id.rl_image_verify_code);
		verifyCodeEt = view.findViewById(R.id.et_image_verify_code);
		verifyImg = view.findViewById(R.id.iv_image_code);
		loginLayout = view.findViewById(R.id.login_index_login_layout);
		incorrectTv = view.findViewById(R.id.login_index_incorrect_tv);
		agreementTv = view.findViewById(R.id.login_index_agreement_tv);
		agreeCheckBox = view.findViewById(R.id.login_index_checkbox);
		pwdFillLayout = view.findViewById(R.id.ll_fill_in_pass);
		fillInPassTv = view.findViewById(R.id.tv_fill_in_pass);
		selectPassTv = view.findViewById(R.id.tv_select_pass);
		loginTv = view.findViewById(R.id.login_index_login_tv);
		hintTv = view.findViewById(R.id.login_index_hint_tv);
		logoImg = view.findViewById(R.id.login_index_logo_img);
		bgImg = view.findViewById(R.id.login_index_bg_img);
		educationImg = view.findViewById(R.id.login_index_education_img);
		activateAccountTv = view.findViewById(R.id.login_activate_account_tv);
	}

	/**
	 * 校验输入不为空，调用登录接口
	 */
	public final void isNull() throws Exception {
		// Checks run in the order account, password, then captcha, the last only while the captcha
		// row is visible; the first empty value throws with code 201 and no request is sent.
		String account = accountEt.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			throw new ServerFailedException("201", "用户名不能为空");
		} else {
			String pwd = pwdEt.getText().toString().trim();
			if (TextUtils.isEmpty(pwd)) {
				throw new ServerFailedException("201", "密码不能为空");
			} else {
				String code = "";
				if (verifyLayout.getVisibility() == View.VISIBLE) {
					code = verifyCodeEt.getText().toString().trim();
					if (TextUtils.isEmpty(code)) {
						throw new ServerFailedException("201", "验证码不能为空");
					}
				}
				loginWithPassword(account, pwd, code);
			}
		}
	}

	/**
	 * 将登录结果回调给宿主 Activity
	 */
	public final void notifyLoginCallback(LoginRetBean loginRet) {
		// Does nothing when the fragment is detached or the host activity does not implement
		// LoginCallback.
		if (getActivity() instanceof LoginCallback) {
			((LoginCallback) getActivity()).onLoginCallback(loginRet);
		}
	}

	/**
	 * 打开用户协议页
	 */
	public final void openUserAgreement() {
		Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
		// The title is the app label followed by a fixed suffix; the URL comes from AgreementUrls.
		String appLabel = UserSession.getInstance().getAppLabel(getContext());
		intent.putExtra("title", appLabel + "用户隐私协议");
		intent.putExtra("url", AgreementUrls.getUserAgreementUrl(getContext()));
		startActivity(intent);
	}

	/**
	 * 打开保存的账号列表选择器
	 */
	public final void openSavedAccountPicker() {
		// Request code 1000; the picked user name and password come back in onActivityResult.
		startActivityForResult(new Intent(getActivity(), LoginSelectUserAndPassWordActivity.class), 1000);
	}

	/**
	 * 显示密码明文
	 */
	public final void showPwdPlain() {
		// Moves the cursor to the end after the input type change.
		pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		pwdEt.setSelection(pwdEt.getText().toString().length());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Node and saved-account results need RESULT_OK, while the password-change result under
		// 11101 is read whatever the result code, and a missing extra there is swallowed by the
		// catch.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 17000) {
				// 从节点选择页返回
				nodeRealm.open();
				nodeRealm.getSelectedNodeSchoolName();
				String selectedNodeDomain = nodeRealm.getSelectedNodeDomain();
				nodeRealm.close();
				LoginPageConfigBean x = new LoginConfigStore(getActivity()).getLoginConfig();
				if (x != null) {
					try {
						applyLoginPageConfig(x);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					logoImg.setImageResource(0);
					bgImg.setImageResource(0);

				}

				ApiConfig.baseUrl = selectedNodeDomain;
				Prefs.putString("HTTP_TASK_URL", selectedNodeDomain);
			} else if (requestCode == 1000) {
				// 从保存账号页面返回
				savedUserName = data.getStringExtra("user_name");
				savedPassword = data.getStringExtra("password");
				accountEt.setText(savedUserName);
				pwdEt.setText(savedPassword);
			}
		}
		if (requestCode == 11101) {
			//修改密码
			try {
				savedPassword = data.getStringExtra("new_pwd");
				pwdEt.setText(savedPassword);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 切换为隐藏密码
	 */
	public final void hidePwd() {
		// Switches back to the masked input type and keeps the cursor at the end.
		pwdEt.setInputType(0x81);
		pwdEt.setSelection(pwdEt.getText().toString().length());
	}

	/**
	 * 刷新图形验证码
	 */
	public final void refreshImageVerifyCode() {
		// Passes an empty login name and the current session token to UserApi; the UI update is
		// posted to the main looper, so the callback's thread does not matter.
		String loginName = "";
		UserApi.getImageVerifyCode(getActivity(), true, UserSession.getInstance().getToken(), loginName, new UserApi.ImageVerifyCallback() {
			@Override
			public void onResult(final BaseImageVerifyCodeBean result) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// Skips the update if the fragment was detached in the meantime.
						if (getActivity() == null) {
							return;
						}
						// The captcha row becomes visible even when no image URL came back; only a
						// URL loads the image and stores the new vcode that buildLoginParams
						// sends.
						verifyLayout.setVisibility(View.VISIBLE);
						if (result != null && result.data != null && !TextUtils.isEmpty(result.data.url)) {
							Glide.with(getActivity()).load(result.data.url).into(verifyImg);
							verifyCode = result.data.vcode;
						}
					}
				});
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException with any other kind of host; the click listeners rely
		// on this reference.
		activity = (AbstractBaseBetterFragmentActivity) getActivity();
	}

	/**
	 * EventBus handler on the main thread; a "success" message continues the flow saved in
	 * loginRet, either the password screen with index 3 and code 11101 or the delayed callback.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBindSuccess(MessageEvent messageEvent) {
		if ("success".equals(messageEvent.getMessage())) {
			// 处理 bindSuccess 事件
			if (loginRet.getUser().getPwd_reset_flag() == 1) {
				LogUtil.info("devtag", "333");
				Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
				intent.putExtra("index", 3);
				startActivityForResult(intent, 11101);
			} else {
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						notifyLoginCallback(loginRet);
					}
				}, 1000);
			}
		}
	}

	/**
	 * 在onDestroy()中取消广播接收器的注册
	 */
	@Override
	public void onDestroy() {
		// Unregisters the reset-password receiver, ignoring any exception, for example one raised
		// for a receiver that was already removed.
		super.onDestroy();
		// 在Fragment销毁时取消广播接收器的注册
		if (resetPwdReceiver != null){
			try {
				getActivity().unregisterReceiver(resetPwdReceiver);
			}catch (Exception e){
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Continues from loginRet exactly like onBindSuccess, but for any broadcast on the bind-phone
	 * action, without checking a message.
	 */
	public BroadcastReceiver bindPhoneReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 处理绑定手机号的广播事件
			LogUtil.info("devtag", "收到广播了");

			if (loginRet.getUser().getPwd_reset_flag() == 1) {
				Intent intent1 = new Intent(getActivity(), AccountAccessNewActivity.class);
				intent1.putExtra("index", 3);
				startActivityForResult(intent1, 11101);
			} else {
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						notifyLoginCallback(loginRet);
					}
				}, 1000);
			}
		}
	};


	@Override
	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	public void onStart() {
		super.onStart();
		// 注册广播接收器
		IntentFilter filter = new IntentFilter("cn.yuschool.bindPhone");
		// Registered here and unregistered in onStop, so it only listens while the fragment is
		// started.
		registerAppReceiver(requireActivity(), bindPhoneReceiver, filter);
	}

	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	private void registerAppReceiver(Activity host, BroadcastReceiver receiver, IntentFilter filter) {
		// From API 33 receivers are registered as not exported, so other apps' broadcasts do not
		// reach them; older versions use the plain overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			host.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			host.registerReceiver(receiver, filter);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// 停止时取消注册广播接收器
		requireActivity().unregisterReceiver(bindPhoneReceiver);
	}
}
