/*
 * Hosts a web page inside a fragment, runs native features that the page asks for through scheme
 * requests, and hands the results back by running JavaScript against the page's
 * getApp().globalData object. shouldOverrideUrl sorts each request by type, then by target or sub
 * type, and either opens another screen, finishes the host activity with a result, or starts a
 * scan, file pick, face scan or location lookup. Most results come back through onActivityResult,
 * which offers each result to several helpers in turn, and the page hears back through loadJs with
 * values escaped by escapeJs. currentUrl and coinClaimed are shared between those paths, and
 * initWebData must run before any result arrives because it creates scanHelper and resourceHelper.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.base.library.bean.ApiResourceBean;
import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.view.BaseWebviewActivity;
import com.ixmeno.act.activity.ActRegisterationDetailActivity;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.ScanFaceActivity;
import com.prilemex.teach.activity.ScanFaceActivity2;
import com.prilemex.teach.bean.TeachGivePrizeWxappResultBean;
import com.prilemex.teach.bean.TeachGivePrizeWxappResultPrizeBean;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachWebFragment extends WebFragmentBase implements View.OnClickListener {
   public static final String TAG=LogUtil.buildTag(TeachWebFragment.class);
   /**
    * Chooses the bottom bar from the "bottom_type" argument: 1 shows only the prize button, 2 only
    * the coin button, 3 both, and any other value hides the bar.
    */
   public int bottomType = 0;
   public LinearLayout bottomLayout;
   public TextView coinView;
   public TextView prizeView;
   /**
    * Both ids come from the arguments and default to 0; they are passed on to the prize, shopping
    * cart and register pages.
    */
   public long classId = 0;
   public long studentUid = 0;
   /**
    * Set when the coin button opens the shopping cart and cleared by the first OK result after it,
    * so the success toast appears at most once per click.
    */
   public boolean coinClaimed = false;
   /**
    * Stays null until initWebData runs; the scan branches check it, but onActivityResult uses it
    * without a check.
    */
   public ScanQrcodeHelper scanHelper = null;

   public ResourceHelper resourceHelper;


   @Override public String getWebUrl() {
      // The fragment must have an arguments bundle, otherwise this call fails with a
      // NullPointerException.
      String url = getArguments().getString("url");
      LogUtil.info("trace","加载的url "+url);
      return url ;
   }

   @Override public int getLayoutId() {
      return R.layout.teach_evaluate_wxapp_page_fragment;
   }

   /**
    * Reads the arguments, wires the two buttons and sets visibility. Example: bottom_type 3 with a
    * wealth admin flag of 0 shows the bar and the prize button but hides the coin button.
    */
   @Override public void initWebData() {
      bottomType = getArguments().getInt("bottom_type", 0);
      classId = getArguments().getLong("class_id", 0);
      studentUid = getArguments().getLong("student_uid", 0);

      bottomLayout = mView.findViewById(R.id.ll_bottom);
      coinView = mView.findViewById(R.id.tv_coin);
      prizeView = mView.findViewById(R.id.tv_prize);
      coinView.setOnClickListener(this);
      prizeView.setOnClickListener(this);
      // Everything is hidden first, so an out-of-range bottom_type leaves the whole bar hidden.
      bottomLayout.setVisibility(View.GONE);
      coinView.setVisibility(View.GONE);
      prizeView.setVisibility(View.GONE);
      if (bottomType > 0 && bottomType <= 3) {
         bottomLayout.setVisibility(View.VISIBLE);
         if (bottomType == 1 || bottomType == 3) {
            prizeView.setVisibility(View.VISIBLE);
         }
         if (bottomType == 2 || bottomType == 3) {
            coinView.setVisibility(View.VISIBLE);
            // The coin button is shown only to sessions whose wealth admin flag is nonzero, even
            // when bottom_type asks for it.
            if (UserSession.getInstance().getWealthAdminFlag() == 0) {
               coinView.setVisibility(View.GONE);
            } else {
               coinView.setVisibility(View.VISIBLE);
            }
         }
      }
      // Both helpers take the activity, so getActivity() must be non-null when this runs.
      scanHelper = new ScanQrcodeHelper(getActivity());
      resourceHelper = new ResourceHelper(getActivity());

   }

   @Override public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
      // The same result is offered to every handler below in sequence; each handler decides for
      // itself whether the codes are its own, and then resultCode 300 and 201 are checked
      // directly, whatever the request code.
      super.onActivityResult(requestCode, resultCode, data);
      // A given prize is turned into a result bean with type "0", its count stored as
      // growth_value, and the resource JSON parsed into a list before being sent to the page's
      // evaluate.get_content.
      ActivityNavigator2.handleGivePrizeResult(requestCode, resultCode, data, new ActivityNavigator2.PrizeListener() {
         @Override public void onPrizeGiven(String prizeId, String prizeCount, String prizeName, String reason, String resourceJson) {
            JsonConverter gson = new JsonConverter();
            TeachGivePrizeWxappResultBean bean = new TeachGivePrizeWxappResultBean();
            bean.reason = reason;
            bean.type = "0";

            TeachGivePrizeWxappResultPrizeBean prize = new TeachGivePrizeWxappResultPrizeBean();
            bean.prize = prize;
            prize.id = prizeId;
            prize.growth_value = prizeCount;
            prize.type = "0";

            // The anonymous TypeToken subclass keeps the generic List<ApiResourceBean> type, which
            // erasure would otherwise lose at runtime.
            List<ApiResourceBean> list = gson.fromJson(resourceJson, new TypeToken<List<ApiResourceBean>>() {}.getType());
            bean.evaluate_resource = list;

            String json = gson.toJson(bean);
            // The JSON is full of double quotes and may hold single quotes, so it must be escaped
            // before it is placed inside the single-quoted argument.
            loadJs("getApp().globalData.evaluate.get_content('" + escapeJs(json) + "')");
         }
      });
      ActivityNavigator2.handleShareResult(requestCode, resultCode, data, new ActivityNavigator2.ShareListener() {

         @Override public void onShared(int shareType, String shareTitle) {
            LogUtil.printf(TAG, "type = " + shareType + ", title = " + shareTitle);
            // Share type 1005 asks the page to add an evaluation, 1000 only shows a toast, and any
            // other type is just logged.
            if (shareType == 1005) {
               loadJs("getApp().globalData.evaluate.add_evaluete()");
            } else if (shareType == 1000) {
               LogUtil.showToast(getContext(), "评价成功");
            }
         }
      });
      ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
         @Override public void onResultOk() {
            // Only a result that follows a coin button click shows the toast; other OK results
            // leave the flag untouched.
            if (coinClaimed) {
               LogUtil.showToast(getContext(), "收币成功");
               coinClaimed = false;
            }
         }
      });

      scanHelper.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
         @Override public void onResult(int requestCode, int resultCode, String url) {
            LogUtil.info("trace", "url scanQrcodeHelper " + url);
            // Only non-empty text holding one of these markers is accepted. Because "yuschool_uid"
            // contains "uid", it passes this test too, and plain "uid" text leaves mode at 0,
            // which leads to the user lookup below.
            if (!TextUtils.isEmpty(url) && (url.contains("uid") || url.contains("class_id") || url.contains("sid") || url.contains("yuschool_dorm_id"))) {
               long uid = 0;
               int mode = 0;
               // Order decides the mode: "class_id" beats "sid", which beats "yuschool_uid", which
               // beats "yuschool_dorm_id". So "class_id:7" gives mode 2 and "uid:42" gives mode 0.
               if (url.contains("class_id")) {
                  mode = 2;
               } else if (url.contains("sid")) {
                  mode = 1;
               } else if (url.contains("yuschool_uid")) {
                  mode = 3;
               } else if (url.contains("yuschool_dorm_id")) {
                  //类似url如：yuschool_dorm_id:1
                  mode=4;
               }
               try {
                  // The id is the part after the first colon, so "yuschool_dorm_id:1" gives 1.
                  // Text without a colon or with a non-numeric id throws, which is swallowed, and
                  // uid stays 0.
                  uid = Long.parseLong(url.split(":")[1]);
               } catch (Exception e) {

               }
               // A zero id, whether parsed or left from a failed parse, is rejected with a toast
               // before any mode runs.
               if (uid == 0) {
                  ToastUtil.show(getContext(), "不识别的二维码");
                  return;
               }
               if (mode == 2) {
                  // With a known page URL, the scanned id is appended to the field itself as
                  // target_id, so later uses of currentUrl also carry it; without one, the raw
                  // scan text goes back to the page.
                  if (!TextUtils.isEmpty(currentUrl)) {
                     currentUrl += "&target_id=" + uid;
                     LogUtil.info("trace", "准备调整url " + currentUrl);
                     ActivityNavigator2.openEvaluateWxappPage(getActivity(), 0, "", currentUrl, 0, 0, 2, 0, false);
                  } else {
                     String jsCallMethod = "getApp().globalData.native.get_scheme_result('" + escapeJs(url) + "')";
                     loadJs(jsCallMethod);
                  }
               } else if (mode == 1) {
                  // Opens the coin detail for the scanned id; the session uid must parse as a long
                  // or this throws.
                  ActivityNavigator2.openWealthGrowthCoinDetail(getActivity(), 2, uid, Long.parseLong(UserSession.getInstance().getUid()));
               }
               else if(mode==3){
                  if(!TextUtils.isEmpty(currentUrl)){
                     currentUrl+="&target_id="+uid;
                     ActivityNavigator2.openEvaluateWxappPage(getActivity(), 0, "", currentUrl, 0, 0, 2, 0, false);

                  }
                  else{
                     String jsCallMethod = "getApp().globalData.native.get_scheme_result('" + escapeJs(url) + "')";
                     loadJs(jsCallMethod);
                  }
               }
               else if(mode==4) {
                  // Dorm scans always go back to the page as raw text, whatever currentUrl holds.
                  String jsCallMethod = "getApp().globalData.native.get_scheme_result('" + escapeJs(url) + "')";
                  loadJs(jsCallMethod);
               }
               else {
                  // Mode 0 looks the scanned uid up and opens that user's growth page with request
                  // code 1001.
                  SchoolApi
                     .getUserInfoByUid(getActivity(), true, UserSession.getInstance().getToken(), uid, new SchoolApi.UserInfoCallback() {
                        @Override public void onUserInfo(UserInfoBean user) {
                           if (user == null) {
                              ToastUtil.show(getActivity(), "用户信息异常");
                           } else {
                              long classId = 0;
                              // Takes the first class whose type is "2". When none matches, the
                              // placeholder with id "0" remains, so classId ends up 0; a
                              // non-numeric id is also left at 0.
                              if (user.getClasses() != null && user.getClasses().size() > 0) {
                                 ClassInfoBean classInfoBean = new ClassInfoBean();
                                 classInfoBean.setClass_id("0");
                                 for (ClassInfoBean info : user.getClasses()) {
                                    if (info.getType().equals("2")) {
                                       classInfoBean = info;
                                       break;
                                    }
                                 }
                                 try {
                                    classId = Long.parseLong(classInfoBean.getClass_id());
                                 } catch (Exception e) {
                                    e.printStackTrace();
                                 }

                              }
                              ActivityNavigator2
                                 .openEvaluateWxappPage(getActivity(), 1001, user.getName() + "成长表现", user.getGrowth_performance_url(), classId, user.getUid(), 3, 3,
                                    false);
                           }
                        }
                     });
               }
            } else {
               ToastUtil.show(getContext(), "不识别的二维码");
            }
         }
      });
      resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
         @Override public void onLocalFileSelected(String path) {

         }

         @Override public void onResourceSelected(ResourceInfoBean bean) {
            // The page receives name, id, md, url and type_id as a JSON object; type 4 resources
            // send their view URL instead of the plain URL.
            Map<String, String> m = new HashMap<>();
            m.put("name", bean.getName());
            m.put("id", String.valueOf(bean.getId()));
            m.put("md", bean.getMd());
            if (bean.getType() == 4) {
               m.put("url", bean.getView_url());
            } else {
               m.put("url", bean.getUrl());
            }
            m.put("type_id", String.valueOf(bean.getType()));

            String json=new JsonConverter().toJson(m);
            loadJs("getApp().globalData.native.get_file('"+escapeJs(json)+"')");
         }
      }, null);
      // These branches read the "bundle" extra without checks, so data and its bundle must be
      // present whenever resultCode is 300 or 201.
      if (resultCode == 300) {
         Bundle bundle = data.getBundleExtra("bundle");
         String uid = bundle.getString("uid", "");
         if (!TextUtils.isEmpty(uid)) {
            // With currentUrl still at its initial "" and uid "5", the web view would load
            // "&target_id=5".
            currentUrl += "&target_id=" + uid;
            mWebView.loadUrl(currentUrl);
         }
      } else if (resultCode == 201) {
         Bundle bundle = data.getBundleExtra("bundle");
         String uid = bundle.getString("uid");
         loadJs("getApp().globalData.native.get_scheme_result('" + escapeJs(uid) + "')");
      }
   }

   public void onBackPressed() {
      // Steps back through the web view's history first and finishes the host activity only when
      // there is no page to return to.
      if (mWebView.canGoBack()) {
         mWebView.goBack();
      } else {
         requireActivity().finish();
      }
   }

   @Override public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.tv_coin) {
         // The flag is set before the cart opens so the OK result from that screen can show the
         // success toast.
         coinClaimed = true;
         ActivityNavigator2.openWealthShoppingCart(getActivity(), studentUid);
      } else if (id == R.id.tv_prize) {
         // The prize button opens a quick evaluation page (URL type 1) for the current class and
         // student with request code 1002.
         String url = H5UrlBuilder.buildQuickEvaluationUrl(1, classId, studentUid);
         ActivityNavigator2
            .openEvaluateWxappPage(getActivity(), 1002, null, url, classId, studentUid, 2, 0, true);
      }
   }

   @Override public void onDestroy() {
      super.onDestroy();
      // Stops any location lookup started by requestLocation; exceptions are ignored so that
      // destruction can go on.
      if (locationHelper != null) {
         try {
            locationHelper.stop();
         } catch (Exception e) {
         }
      }
   }

   @Override public void onFinishLoadWebPage() {
      super.onFinishLoadWebPage();
      // Posting to the main looper keeps the JavaScript call on the UI thread even when this
      // callback arrives on another thread.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
         @Override public void run() {
            LogUtil.info("trace", "onFinishLoadWebPage 是否为主线程 " + isMainThread());
            loadJs("javascript:getApp().globalData.native.reload_app('146')");
            LogUtil.info("trace", "页面加载完成执行JS方法");
         }
      });
   }

   public boolean isMainThread() {
      // Compares the main looper's thread with the calling thread.
      return Looper.getMainLooper().getThread() == Thread.currentThread();
   }


   /**
    * Handles requests sent by the page. Type 110 is split by target type into screens and actions,
    * type 113 opens register pages by sub type, and type 125 starts native features after storing
    * the decoded URL in currentUrl.
    */
   @Override public void shouldOverrideUrl(final SchemeParamsBean params) throws Exception {
      if (params.getType() == 110) {
         if (params.getTarget_type() == 1000) {
            // Target 1000 with status 1 returns its type and title to the caller; any other status
            // just goes back.
            if (params.getStatus() == 1) {
               finishWithResult(params.getTarget_type(), params.getTitle());
            } else {
               getActivity().onBackPressed();
            }
         } else if (params.getTarget_type() == 1002) {
            ActivityNavigator2
                  .openGivePrizeNewWithScenes(0, getActivity(), 0, 0, params.getUsername(), 0, 0, 0, null, 0, params.getScenes(), params.getIs_behavior());
         }else if(params.getTarget_type()==1001){
            // With no URL but a positive user id, the growth page URL is fetched first; a null
            // user or an empty URL opens nothing.
            if(TextUtils.isEmpty(params.getUrl())&&params.getUser_id()>0){
               SchoolApi.getUserInfoByUid(getContext(), false, UserSession.getInstance().getToken(), params.getUser_id(), new SchoolApi.UserInfoCallback() {
                  @Override public void onUserInfo(UserInfoBean bean) {
                     if(bean==null){
                        return;
                     }
                     if(!TextUtils.isEmpty(bean.getGrowth_performance_url())){
                        ActivityNavigator2.openEvaluateWxappPage2(getActivity(), params.getTarget_type(), "查看表现", bean.getGrowth_performance_url(), 0, 0, 3,
                           0, false);
                     }
                  }
               });
            }else {
               ActivityNavigator2.openEvaluateWxappPage(getActivity(), params.getTarget_type(), params.getTitle(), params.getUrl(), 0, 0, 3, 0, false);
            }

         }else if (params.getTarget_type() == 1003) {
            String url = H5UrlBuilder.buildAddEvaluateUrl();
            ActivityNavigator2.openEvaluateWxappPage(getActivity(), params.getTarget_type(), params.getTitle(), url, 0, 0, 2, 0, false);
         } else if (params.getTarget_type() == 1004) {
            ActivityNavigator2.openEvaluateWxappPage(getActivity(), params.getTarget_type(), params.getTitle(), params.getUrl(), 0, 0, -1, 0, false);
         } else if (params.getTarget_type() == 1005) {
            // Target 1005 ends the host activity with the target type and title as its result.
            finishWithResult(params.getTarget_type(), params.getTitle());
         }else if(params.getTarget_type()==1007){
            onOtherHtmlWebIntent(getActivity(), params);
         } else if(params.getTarget_type()==1007){
            onOtherHtmlWebIntent(getActivity(), params);
         } else if (params.getTarget_type() == 1008) {
            // Teachers get the shopping cart for the given user, students and parents get the
            // wealth center, and any other role gets nothing.
            if (UserSession.getInstance().isTeacher()) {
               ActivityNavigator2.openWealthShoppingCart(getActivity(), params.getUser_id());
            } else if (UserSession.getInstance().isStudent()||UserSession.getInstance().isParent()) {
               ActivityNavigator2.openWealthStCenter(getContext(),params);
            }
         }
         else if(params.getTarget_type()==1009){
            Intent intent = new Intent(getActivity(), ActRegisterationDetailActivity.class);
            // The registration detail screen gets a fresh bean holding only the decoded URL and a
            // self flag of 0, plus from_type 1.
            SchemeParamsBean schemeParamsBean=new SchemeParamsBean();
            schemeParamsBean.setSelf_flag(0);
            schemeParamsBean.setUrl(Uri.decode(params.getUrl()));
            intent.putExtra("scheme_info", schemeParamsBean);
            intent.putExtra("from_type", 1);
            getActivity().startActivity(intent);
         }else if(params.getTarget_type()==1010){
               // Only URLs with the matching prefix are opened in a new task with their launch
               // failure caught and reported by a toast; any other URL is opened with a plain view
               // intent, and its failure is not caught here.
               String url=Uri.decode(params.getUrl());
               if(url.startsWith("classin")){
                  try{
                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                     startActivity(intent);
                  }catch (Exception e){
                     e.printStackTrace();
                     ToastUtil.show(getContext(),"请安装classin");
                  }
               }
               else {
                  Uri uri = Uri.parse(url);
                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                  startActivity(intent);
               }
         }else if(params.getTarget_type()==1011){
            LogUtil.info("trace","切换账号");
            String token=params.getUser_token();
            // Switching account starts a login screen with the new token in a cleared task, so the
            // current activity stack does not survive; the app name decides which of the two login
            // actions is used.
            if(BaseApplication.getAppName().equals("ixmeno")) {
               Intent intent = new Intent("com.prilemex.applibrary.OLD_LOGIN");
               intent.putExtra("type",1);
               intent.putExtra("user_token", token);
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
               startActivity(intent);
            } else {
               Intent intent = new Intent("com.prilemex.applibrary.LOGIN");
               intent.putExtra("type", 1);
               intent.putExtra("user_token", token);
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
               startActivity(intent);
            }
         }
         else {
            // Any other target type opens the generic web activity for the same request, ignoring
            // any exception.
            try {
               onOtherHtmlWebIntent(getActivity(), params);
            } catch (Exception e) {

            }
         }
      } else if (params.getType() == 113) {
         // Each sub type builds a different register URL from the record, target and user ids and
         // opens it with this fragment's class and student ids; other sub types do nothing.
         if (params.getSub_type() == 1) {
            String url = H5UrlBuilder.buildWorkRegisterUrl(params.getRegister_record_id(), params.getTarget_id(), params.getUser_id());
            ActivityNavigator2.openEvaluateWxappPage(getActivity(), 0, null, url, classId, studentUid, 2, 0, false);
         } else if (params.getSub_type() == 2) {
            String url = H5UrlBuilder.buildAttendanceRegisterUrl(params.getRegister_record_id(), params.getTarget_id(), params.getUser_id());
            ActivityNavigator2.openEvaluateWxappPage(getActivity(), 0, null, url, classId, studentUid, 2, 0, false);
         } else if (params.getSub_type() == 3) {
            String url = H5UrlBuilder.buildEarlyAttendanceUrl(params.getRegister_record_id(), params.getTarget_id(), params.getUser_id());
            ActivityNavigator2.openEvaluateWxappPage(getActivity(), 0, null, url, classId, studentUid, 2, 0, false);
         }
      } else if (params.getType() == 110) {
         onOtherHtmlWebIntent(getActivity(), params);
      }
      else if (params.getType() == 125) {
         // Every type 125 request first replaces currentUrl, which the face scan intents and the
         // scan results of modes 2 and 3 then use.
         currentUrl = Uri.decode(params.getUrl());
         switch (params.getTarget_type()) {
            //直接保存到相册
            case 1:
               // The image at the URL is loaded as a bitmap and saved to the gallery; the toast
               // appears only when the save succeeds.
               ImageLoader2.with(getActivity()).asBitmap().load(currentUrl).into(new BitmapTarget<Bitmap>() {
                  @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Matcher2<? super Bitmap> onScreen) {
                     boolean result = CameraLauncher.saveBitmap(getContext(), resource);
                     if (result) {
                        ToastUtil.show(getContext(), "保存到相册成功");
                     }
                  }
               });
               break;
            case 7://扫一扫
               if (scanHelper != null) {
                  scanHelper.setTitle("扫一扫");
                  scanHelper.setShowCoinRecord(0);
                  scanHelper.startScan();
               }
               break;
            case 5://扫码
               // Unlike target 7, this scan also records the page's is_uniapp value.
               isUniapp = params.getIs_uniapp();
               if (scanHelper != null) {
                  scanHelper.setTitle("扫码");
                  scanHelper.setShowCoinRecord(0);
                  scanHelper.startScan();
               }
               break;
            case 9://定位
               requestLocation();
               break;
            case 6:
               // The chosen file comes back through resourceHelper.onResult in onActivityResult.
               resourceHelper.startSelectFile(0);
               break;
            case 8:
               if (params.getSub_type() == 1) {
               } else if (params.getSub_type() == 2) {
                  UMImage image = new UMImage(requireActivity(), params.getFace_url());
                  UMWeb web = new UMWeb(params.getUrl());
                  web.setTitle(params.getTitle());//标题
                  web.setThumb(image);  //缩略图
                  web.setDescription("my description");//描述
               }
               break;
            case 10:
               PermissionUtils.requestPermission(getActivity(), 3, new PermissionUtils.PermissionCallback() {
                  @Override public void onSuccess() {
                  }

                  @Override public void onFailure(String msg) {
                     ToastUtil.show(getContext(), "请授予权限才能使用该功能");
                  }
               });
               break;
            case 4: {
               // The braces give this case its own scope, and the final local lets the callbacks
               // below read the value.
               final int uniappType = params.getIs_uniapp();
               // Uniapp type 3 uses the second face scan screen with key_type 3; any other value
               // falls through to the first screen with key_type 1. Both use request code 200 and
               // carry currentUrl.
               if (uniappType == 3) {
                  PermissionUtils.requestPermission(getActivity(),
                     2,
                     new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                           Intent scanIntent = new Intent(getContext(), ScanFaceActivity2.class);
                           scanIntent.putExtra("key_type", 3);
                           scanIntent.putExtra("key_url", currentUrl);//url地址
                           scanIntent.putExtra("key_is_uniapp",uniappType);
                           startActivityForResult(scanIntent, 200);
                        }

                        @Override
                        public void onFailure(String msg) {
                           ToastUtil.show(getContext(), "请授予权限才能使用该功能");
                        }
                     });
                  // The break stops the type 3 path from also reaching the default face scan
                  // request below.
                  break;
               }
               PermissionUtils.requestPermission(getActivity(),
                  2,
                  new PermissionUtils.PermissionCallback() {
                     @Override
                     public void onSuccess() {
                        Intent intent = new Intent(getContext(), ScanFaceActivity.class);
                        intent.putExtra("key_type", 1);
                        intent.putExtra("key_url", currentUrl);//url地址
                        intent.putExtra("key_is_uniapp",uniappType);
                        startActivityForResult(intent, 200);
                     }

                     @Override
                     public void onFailure(String msg) {
                        ToastUtil.show(getContext(), "请授予权限才能使用该功能");
                     }
                  });

               break;
            }
         }
      }

   }

   /**
    * After permission code 4 is granted, creates and starts a location provider, whose callback
    * stores the fix and sends the page a JSON object with address, longitude and latitude.
    */
   public final void requestLocation() {
      PermissionUtils.requestPermission(getActivity(), 4, new PermissionUtils.PermissionCallback() {
         @Override public void onSuccess() {
            locationHelper = LocationProvider.create(getContext(), new LocationProvider.LocationListener() {
               @Override public void onLocationChanged() throws Exception {
                  LogUtil.log(TAG, "locationChanage");
               }

               @Override public void onLocationResult(Context context, BDLocation location, ReverseGeoCodeResult geoCodeResult) {
                  // The fix and the geocode result are kept in fields; when the fix is null,
                  // latitude and longitude keep whatever earlier values they had.
                  TeachWebFragment.this.location = location;
                  geoResult = geoCodeResult;
                  if (TeachWebFragment.this.location != null) {
                     latitude = String.valueOf(TeachWebFragment.this.location.getLatitude());//纬度
                     longitude = String.valueOf(TeachWebFragment.this.location.getLongitude());
                  } else {
                     ToastUtil.show(context, "定位失败");
                  }
                  if (TeachWebFragment.this.geoResult != null) {
                     // An empty description shows a toast, but the JSON is still sent with that
                     // empty address.
                     if (TextUtils.isEmpty(TeachWebFragment.this.geoResult.getSematicDescription())) {
                        ToastUtil.show(context, "定位失败");
                     }
                     Map<String, String> jsonMap = new HashMap<>();
                     jsonMap.put("address", TeachWebFragment.this.geoResult.getSematicDescription());
                     jsonMap.put("longitude", longitude);
                     jsonMap.put("latitude", latitude);
                     String json = new JsonConverter().toJson(jsonMap);
                     String jsCallbackFun = "javascript:getApp().globalData.native.get_location('" + escapeJs(json) + "')";
                     LogUtil.info("trace", "执行JS定位回调 " + jsCallbackFun);
                     mWebView.loadUrl(jsCallbackFun);
                  } else if (TeachWebFragment.this.location != null) {

                     Map<String, String> jsonMap = new HashMap<>();
                     jsonMap.put("address", TeachWebFragment.this.location.getAddrStr());
                     jsonMap.put("longitude", longitude);
                     jsonMap.put("latitude", latitude);
                     String json = new JsonConverter().toJson(jsonMap);
                     String jsCallbackFun = "javascript:getApp().globalData.native.get_location('" + escapeJs(json) + "')";
                     mWebView.loadUrl(jsCallbackFun);
                  }
               }
            }, false);
            locationHelper.start();
         }

         @Override public void onFailure(String msg) {
            ToastUtil.show(getActivity(), "需要定位权限授权后才能更新定位");
         }
      });
   }

   // Escapes a value so it can be embedded in a single-quoted JS string literal
   private static String escapeJs(String value) {
      // Backslashes are doubled before the quotes and line breaks are escaped, so the backslashes
      // added by the later steps are not doubled again. Example: a'b\ becomes a\'b\\.
      if (value == null) {
         return null;
      }
      return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
   }

   //定位
   public BDLocation location;
   /**
    * Kept so onDestroy can stop the provider.
    */
   public LocationProvider locationHelper;
   public String latitude;
   public String longitude;
   public ReverseGeoCodeResult geoResult;
   /**
    * Starts empty, so the resultCode 300 branch can append to it before any type 125 request sets
    * it.
    */
   public String currentUrl = "";

   /**
    * Reuses the host activity's own intent, writes the given value under "type" along with
    * "title", and returns it with RESULT_OK before finishing.
    */
   public final void finishWithResult(int requestCode, String title) {
      Intent i = getActivity().getIntent();
      i.putExtra("type", requestCode);
      i.putExtra("title", title);
      getActivity().setResult(Activity.RESULT_OK, i);
      getActivity().finish();
   }

   public Handler handler = new Handler();
   public int scanMode = 0;
   /**
    * Written by the target 5 scan request with the page's is_uniapp value.
    */
   public int isUniapp=1;

   /**
    * Opens the generic web activity with the request bean under "schema_info" and sets
    * "disable_webview_back" to 1.
    */
   public static void onOtherHtmlWebIntent(Activity context, SchemeParamsBean bean) {
      Intent intent5 = new Intent(context, BaseWebviewActivity.class);
      intent5.putExtra("schema_info", bean);
      intent5.putExtra("disable_webview_back", 1);
      context.startActivity(intent5);
   }

}
