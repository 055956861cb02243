/*
 * Keeps a local copy of the web homepage unpacked from a bundled zip, and routes in-app links,
 * scan results and app links to the matching screen, web view, external app or mini program. Links
 * arrive either as SchemeParamsBean objects or as query strings; handleSchemeUrl turns a string
 * into a bean and hands it to dispatchScheme, which branches on type and then sub_type. Web links
 * end in openWebview or in BaseWebviewActivity intents that carry the bean under "schema_info".
 * updateHomepageAssets and getHomepageUrl share the directory from getHomepageDir and the stored
 * "version_name" preference, so assets should be refreshed before the homepage URL is read.
 * Several launches go through SchoolApi.getAppUrl, whose callback opens the target later, after
 * the calling method has returned.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.base.library.bean.AppInfoBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.utils.SchemeUtil;
import com.base.library.utils.VestReflect;
import com.base.library.view.BaseWebviewActivity;
import com.base.library.view.BaseWebviewBJYZActivity;
import com.huawei.hms.framework.common.PackageUtils;
import com.ixmeno.act.activity.ActMainActivity;
import com.ixmeno.attach.bean.QrCodeLoginBean;
import com.prilemex.applibrary.R;
import com.prilemex.applibrary.activity.MainActivity;
import com.prilemex.applibrary.activity.PadMainActivity;
import com.prilemex.applibrary.activity.PhoneMain2Activity;
import com.prilemex.course.activity.CourseTaskListActivity;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.openim.activity.GroupInfoActivity;
import com.prilemex.openim.activity.IMContactEntryActivity;
import com.prilemex.openim.activity.IMDynamicEntryActivity;
import com.prilemex.openim.activity.IMWebContentActivity;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.qa.activity.CourseHomeAnswerActivity;
import com.prilemex.task.activity.HomeTaskActivity;
import com.prilemex.task.activity.TaskPaHomeActivity;
import com.prilemex.task.activity.TaskStuHomeActivity;
import com.prilemex.teach.activity.AdaptiveLearningActivity;
import com.prilemex.teach.activity.AiTakePictureActivity;
import com.prilemex.teach.activity.CourseClassGroupActivity;
import com.prilemex.user.activity.QrCodeLoginActivity;
import com.prilemex.user.activity.UserMineEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Objects;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * Has only static methods and no instance state; the one value kept between calls is the
 * "version_name" preference written by updateHomepageAssets.
 */
public class SchemeDispatcher {

    /**
     * Wipes the homepage directory when the app version changed or was never recorded, then
     * unpacks the zip for the current flavor into it.
     */
    public static void updateHomepageAssets(Context context) {
        // An empty stored value means no version has been recorded yet, so the else branch below
        // wipes the directory unconditionally.
        String appVersion = Prefs.getString("version_name", "");
        if (!TextUtils.isEmpty( appVersion )) {
            // A recorded version that differs from the installed one means the unpacked files may
            // be stale, so they are removed before the new zip is unpacked.
            if (!appVersion.equals(PackageUtils.getVersionName(context))) {
                try {
                    LogUtil.info("rowan", "准备删除文件了");
                    FileUtil.deleteDirectory( getHomepageDir(context), true);
                    // The new version is saved only after the delete succeeds; if deleteDirectory
                    // throws, the old value stays and the next call tries the wipe again.
                    Prefs.putString("version_name", PackageUtils.getVersionName(context));
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        } else {
            // First-run branch; unlike the branch above it catches any Exception, so a failed
            // delete still leaves the version unsaved for a retry.
            try {
                FileUtil.deleteDirectory( getHomepageDir(context), true);
                Prefs.putString("version_name", PackageUtils.getVersionName(context));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        String assetPath = "";
        // Flavor to zip: "padst" gives pad_st_homepage.zip, "padte" gives pad_homepage.zip,
        // "screen" gives no zip, and every other flavor gives phone_homepage.zip.
        if (ApiConstants.flavor.equals("padte") || ApiConstants.flavor.equals("padst")) {
            if(ApiConstants.flavor.equals("padst")){
                assetPath = "pad_st_homepage.zip";
            } else {
                assetPath = "pad_homepage.zip";
            }
        } else if (ApiConstants.flavor.equals("screen")){
            // 大屏
            assetPath = "";
        } else {
            // 手机端
            assetPath = "phone_homepage.zip";
        }
        LogUtil.info("rowan", "assert path = " + assetPath);

        // The "screen" flavor stops here, so its directory stays empty and getHomepageUrl falls
        // back to the default home URL.
        if (TextUtils.isEmpty(assetPath)) {
            return;
        }

        try {
            LogUtil.info("rowan", "unzip " + assetPath + " to " + getHomepageDir(context));
            // Unpacking runs on every call, even when the version did not change, and overwrites
            // the existing files in place; any failure is only printed.
            unzipAsset(context, assetPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the unpacked local index.html as a file-scheme URL; if it is missing, returns the
     * remote default home URL from ApiConfig.
     */
    public static String getHomepageUrl(Context context) {
        String homepageIndexPath = getIndexPath( context);
        if (!TextUtils.isEmpty(homepageIndexPath)) {
            return SchemeUtil.getFileScheme() + homepageIndexPath;
        } else {
            return ApiConfig.getDefaultHomeUrl();
        }
    }

    public static String getIndexPath(Context context) {
        // The directory string is joined to "index.html" with no separator, so the check only
        // finds the file if getHomepageDir returns a path ending in one.
        File f = new File(getHomepageDir(context) + "index.html");
        if (f.exists()) {
            return f.getPath();
        }
        return "";
    }

    /**
     * Routes one parsed link to its destination. The result is true for most handled types, but
     * type 113, types 123 and 110, and several type 119 sub-types return false even after opening
     * a page. Exceptions from number parsing in the unguarded branches reach the caller.
     */
    public static boolean dispatchScheme(@NonNull Activity activity, @NonNull SchemeParamsBean schemeParamsBean, ScanQrcodeHelper scanQrcodeHelper) throws Exception {
        // Every type 1 link returns true, including when nothing opens, such as sub_type 801 with
        // a user_type outside 1 to 3.
        if (schemeParamsBean.getType() == 1) {
            int subType = schemeParamsBean.getSub_type();
            int userType = schemeParamsBean.getUser_type();
            if(subType == 106){
                //付款码
                if (ApiConstants.getAppType().equals("pad")) {
                    // Pad builds open the user page through PadNavigator; other app types start
                    // UserMineEntryActivity with the code shown.
                    PadNavigator.openUserMine(activity);
                } else {
                        UserMineEntryActivity.start(activity, 1102);
                }
            } else if(subType == 21){
                //活动
                ActMainActivity.start(activity);
            } else if(subType == 1021){
                //界面拍照
                AiTakePictureActivity.start(activity);
            } else if(subType == 213){
                // The whole bean goes to AdaptiveLearningActivity under the "paramsBean" extra.
                Intent intent = new Intent(activity, AdaptiveLearningActivity.class);
                intent.putExtra("paramsBean", schemeParamsBean);
                activity.startActivity(intent);
            }else if(subType == 503){
                //课堂评价
                if (UserSession.getInstance().isTeacher()) {
                    CourseTaskListActivity.start(activity);
                }else {
                    TaskNavigator.openStudentEvaluation(activity);
                }
            } else if (subType == 100001) {
                IMContactEntryActivity.start(activity);
            } else if (subType == 100002) {
                ChatNavigator.openNewsTab(activity);
            } else if (subType == 304) {
                IMDynamicEntryActivity.start(activity);
            } else if (subType == 100003){
                CourseClassGroupActivity.start(activity);
            } else if(subType == 701){
                //答疑
                CourseHomeAnswerActivity.start(activity);
            } else if (subType == 801) {
                //作业
                if(userType == 1) {
                    // user_type picks the homework home screen: 1 gives HomeTaskActivity, 2 gives
                    // TaskStuHomeActivity, 3 gives TaskPaHomeActivity.
                    HomeTaskActivity.start(activity);
                } else if(userType == 2){
                    TaskStuHomeActivity.start(activity);
                } else if(userType == 3){
                    TaskPaHomeActivity.start(activity);
                }
            }else if(subType == 803){
                //家庭作业
                TaskStuHomeActivity.start(activity);
            } else if (subType == 305) {
                //通知
                IMWebContentActivity.start(activity, "通知", schemeParamsBean.getUrl(), schemeParamsBean);
            } else if (subType == 1014) {
                //打开扫一扫
                if (scanQrcodeHelper != null) {
                    // When the link comes through onAppScheme(Activity, SchemeParamsBean) the
                    // helper is null, so this sub-type does nothing but still returns true.
                    openScanOptions(activity, scanQrcodeHelper, schemeParamsBean);
                }
            } else if (subType == 1015) {
                //无title activity
                openWebview(activity, schemeParamsBean);
            } else if (subType == 2701) {
                //免登陆webapp activity
                openWebview(activity, schemeParamsBean);
            } else if (subType == 3001) {
                OrderNavigator.launchOrderPage( activity, schemeParamsBean);
            } else if(subType == 501){
                // A positive course_flag opens the course's list and passes the flag along; zero
                // or less opens the general task list.
                if (schemeParamsBean.getCourse_flag() > 0){
                    TaskNavigator.openWeikeListTeCourse(activity, schemeParamsBean.getCourse_flag());
                } else {
                    TaskNavigator.openTaskList(activity);
                }
            } else if(subType == 100005){
                //全部微课
                TaskNavigator.openAllWeike(activity);
            } else if (subType == 100006) {
                //应用中心
                AppNavigator.openAppManage(activity);
            } else if (subType == 100007) {
                //运营管理
                AppNavigator.openOperationManage(activity);
            }else if(subType == 3201){
                //线上教辅
                ActivityNavigator2.openTutorialPaper(activity, schemeParamsBean);
            }
            else if(subType == 3101){
                //数字教材
                CourseSchemeLauncher.start(activity,schemeParamsBean);
            }
            else if(subType == 3301){
                //分类试卷
                ActivityNavigator2.openCategoryPaper(activity, schemeParamsBean);
            }
            else if(subType == 3302){
                //错题本
                ActivityNavigator2.openIncorrectQuestions(activity, schemeParamsBean);
            }
            else if(subType == 3303){
                //收藏
                ActivityNavigator2.openCollection(activity, schemeParamsBean);
            }
            else if(subType == 2801){
                //考试成绩报告
                ActivityNavigator2.openResultActivity(activity, schemeParamsBean);
            }
            else if(subType == 3401){
                //分析报告
                ActivityNavigator2.openAnalysisReport(activity, schemeParamsBean);
            }
            else if(subType == 1023){
                //断点补讲-知识点
                ActivityNavigator2.openScopeCategory(activity, schemeParamsBean);
            }
            else if(subType == 1022){
                //断点补讲-知识单元
                ActivityNavigator2.openScopeUnit(activity, schemeParamsBean);
            }

            else if(subType == 606){
                //考试列表
                ActivityNavigator2.openExamList(activity, schemeParamsBean);
            }
            else if(subType == 607){
                //分析报告列表
                ActivityNavigator2.openAnalysisList(activity, schemeParamsBean);
            }
            else if(subType == 102){
                //成绩
                ActivityNavigator2.openScore(activity, schemeParamsBean);
            }
            else if(subType == 1029){
                //本地纠错
                ActivityNavigator2.openErrorCorrection(activity, schemeParamsBean);
            }
            else if(subType == 3601){
                //学习路径
                ActivityNavigator2.openLearningPath(activity, schemeParamsBean);
            }
            else if(subType == 301){
                // 投票中心
                ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),schemeParamsBean.getUrl(),0,0,2, 0,false);
            }
            else if(schemeParamsBean.getSub_type() == 1034){
                // 校外问卷
                ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),schemeParamsBean.getUrl(),0,0,2,0,false);
            }
            else if(subType == 3801) {
                OfficeHelper.startHomeSchoolMessageMain( activity, schemeParamsBean, 0);
            }
            // 教学（班级空间 … 课题）与读写平台: 3701 起
            else if(subType == 3701){
                ActivityNavigator2.openClassMainFromScheme(activity, schemeParamsBean);
            } else if(subType == 3702){
                ActivityNavigator2.openGrowthStCenter(activity, schemeParamsBean);
            } else if(subType == 3703){
                ActivityNavigator2.openClassWeekMain(activity, schemeParamsBean);
            } else if(subType == 3704){
                ActivityNavigator2.openGardenMain(activity, schemeParamsBean);
            } else if(subType == 3705){
                ActivityNavigator2.openAcademicEvaluationMain(activity, schemeParamsBean);
            } else if(subType == 3706){
                ActivityNavigator2.openEvaluateFormMain(activity, schemeParamsBean);
            } else if(subType == 3707){
                ActivityNavigator2.openEvaluateSheetMain(activity, schemeParamsBean);
            } else if(subType == 3708){
                ActivityNavigator2.openExaminationMain(activity, schemeParamsBean);
            } else if(subType == 3709){
                ActivityNavigator2.openCourseMain(activity, schemeParamsBean);
            } else if(subType == 3710){
                ActivityNavigator2.openTopicMain(activity, schemeParamsBean);
            } else if(subType == 3711){
                // The blog screen reads the bean from the "SchemeParamsBean" extra, a different
                // key from the one used for the adaptive learning screen.
                activity.startActivity(new Intent(activity, com.prilemex.bloglibrary.activity.BlogMainActivity.class).putExtra("SchemeParamsBean", schemeParamsBean));
            }

            // office业务
            else {
                // Any type 1 sub-type not matched above goes to the office handler with the bean
                // unchanged.
                openOfficeParams( activity, schemeParamsBean);
            }
            return true;

        } else if (schemeParamsBean.getType() == 2) {
            //办公schema
            openOfficeParams( activity, schemeParamsBean);
            // Type 2 links always go straight to the office handler, whatever their sub_type.
            return true;
        } else if (schemeParamsBean.getType() == 3) {
            //打开首页
            openFallbackPage( activity);
            // Opens the main screen chosen by app type; for app types other than "pad" and "phone"
            // nothing opens, though true is still returned.
            return true;
        } else if (schemeParamsBean.getType() == 0) {
            // Type 0 is a plain web link; openWebview still diverts it when target_type is 1005.
            openWebview( activity, schemeParamsBean);
            return true;

        } else if (schemeParamsBean.getType() == 100){
            //打开app内嵌webapp
            openAppWebview( activity, schemeParamsBean);
            // openAppWebview fetches the URL asynchronously, so true here only means the request
            // was started or the target id was empty.
            return true;

        } else if (schemeParamsBean.getType() == 101){
            //打开app内嵌app个性链接
            openAppScheme( activity, schemeParamsBean);
            // openAppScheme may only show a toast for a bad link; the result is true either way.
            return true;

        } else if (schemeParamsBean.getType() == 104) {
            //打开第三方应用
            launchThirdPartyApp(activity, schemeParamsBean);
            // The app lookup is asynchronous, so install checks and any download dialog happen
            // after this return.
            return true;
        } else if (schemeParamsBean.getType() == 108) {
            //家庭作业
            TaskStuHomeActivity.start(activity);
            return true;
        } else if (schemeParamsBean.getType() == 113) {
            //点评袋
            if(schemeParamsBean.getSub_type()==1) {
                // Type 113 pages are built from BASE_WEB_URL plus the session token and uid;
                // target_id fills class_id for sub-types 1 to 3 and leave_id for 4 and 5, filling
                // the placeholders in array order.
                String url = MessageFormat.format("{0}/wxmnp/index.html?token={1}&class_id={2}&user_id={3}&comeFrom=H5-APP#/pagesA/teacher/work_register/work_register", new Object[]{ApiConfig.BASE_WEB_URL, UserSession.getInstance().getToken(),schemeParamsBean.getTarget_id(),UserSession.getInstance().getUid()});
                ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),url,0,0,2,0,false);
            } else if(schemeParamsBean.getSub_type()==2) {
                String url = MessageFormat.format("{0}/wxmnp/index.html?token={1}&class_id={2}&user_id={3}&comeFrom=H5-APP&type=1#/pagesA/teacher/attendance_register/attendance_register", new Object[]{ApiConfig.BASE_WEB_URL, UserSession.getInstance().getToken(),schemeParamsBean.getTarget_id(),UserSession.getInstance().getUid()});
                ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),url,0,0,2,0,false);
            } else if(schemeParamsBean.getSub_type()==3) {
                String url = MessageFormat.format("{0}/wxmnp/index.html?token={1}&class_id={2}&register_record_id={3}&user_id={4}&comeFrom=H5-APP#/pagesA/teacher/arly_attendance/arly_attendance", new Object[]{ApiConfig.BASE_WEB_URL, UserSession.getInstance().getToken(),schemeParamsBean.getTarget_id() ,schemeParamsBean.getRegister_record_id(),UserSession.getInstance().getUid()});
                ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),url,0,0,2,0,false);
            } else if(schemeParamsBean.getSub_type()==4) {
                String url = MessageFormat.format("{0}/wxmnp/index.html?token={1}&user_id={2}&type=1&leave_id={3}&comeFrom=H5-APP#/pagesA/teacher/leave_register/leave_detail/leave_detail", new Object[]{ApiConfig.BASE_WEB_URL, UserSession.getInstance().getToken(),UserSession.getInstance().getUid(),schemeParamsBean.getTarget_id()});
                ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),url,0,0,2,0,false);
            } else if(schemeParamsBean.getSub_type()==5) {
                String url = MessageFormat.format("{0}/wxmnp/index.html?token={1}&user_id={2}&type=0&leave_id={3}&register_id={4}&record_id={5}&prize_id={6}&comeFrom=H5-APP#/pagesA/teacher/leave_register/leave_detail/leave_detail", new Object[]{ApiConfig.BASE_WEB_URL, UserSession.getInstance().getToken(),UserSession.getInstance().getUid(),schemeParamsBean.getTarget_id() ,schemeParamsBean.getRegister_id(),schemeParamsBean.getRecord_id(),schemeParamsBean.getPrize_id()});
                ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),url,0,0,2,0,false);
            }
            // Type 113 reports false whatever sub-type matched, including when a page was opened.
            return false;
        } else if (schemeParamsBean.getType() == 114) {
            //名片
            AppNavigator.openUserCard(activity);
            return true;
        } else if (schemeParamsBean.getType() == 115) {
            //点评袋消息
            AppNavigator.openCommentMessages(activity);
            return true;
        } else if (schemeParamsBean.getType() == 116) {
            //活动
            try {
                OfficeActivityMetaBean meta = new OfficeActivityMetaBean();
                meta.setId(schemeParamsBean.getActivity_id());
                meta.setUser_id(schemeParamsBean.getUser_id());
                meta.setWebapp_detail_url(Uri.decode( schemeParamsBean.getUrl()));
                // domain must be numeric text; a parse failure, or any other exception in this
                // block, is printed and nothing opens, though true is returned.
                meta.setDomain(Long.parseLong( schemeParamsBean.getDomain()));
                OfficeHelper.showActivityDetail( activity, meta);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (schemeParamsBean.getType() == 117) {
            //微课名称并跳转
            if (!TextUtils.isEmpty(schemeParamsBean.getUrl())) {
                // Uses the link's name as the page title and falls back to a fixed title when the
                // name is empty.
                TaskNavigator.openWeikeDetailWeb( activity,
                        !TextUtils.isEmpty(schemeParamsBean.getName()) ? schemeParamsBean.getName() : "微课详情页",
                        schemeParamsBean.getUrl());
            } else {
                // With no URL, the numeric course id is turned into text by concatenation and the
                // course detail screen is opened.
                TaskNavigator.openCourseDetail( activity, schemeParamsBean.getCouse_id() + "");
            }
            return true;
        } else if (schemeParamsBean.getType() == 119) {
            // Type 119 sub-types are checked in order; any sub-type no branch matches ends at the
            // final return false.
            SchemeParamsBean paramsBean = schemeParamsBean;
            if (paramsBean.getSub_type() == 17) {
                try {
                    // task_id must parse as an int; on failure the exception is printed and true
                    // is still returned.
                    TaskNavigator.openTaskStatistics( activity, Integer.parseInt(paramsBean.getTask_id()), paramsBean.getIs_active(), paramsBean.getEnd_time(), paramsBean.getTotal_stat_url(), paramsBean.getHonor_list_url());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (paramsBean.getSub_type() == 77) {
                String webappDetailUrl = paramsBean.getWebapp_detail_url();
                String webappTeacherDetailUrl = paramsBean.getWebapp_detail_url();
                ActivityNavigator2.openGardenDetail( activity, paramsBean.getActivity_id(),
                        webappDetailUrl, null,
                        webappTeacherDetailUrl, UserSession.getInstance().getUserType(), "",
                        0);
                return true;
            } else if (paramsBean.getSub_type() == 79) {
                ActivityNavigator2.openRecordDetail( activity, paramsBean.getId());
                return true;
            } else if (paramsBean.getSub_type() == 114) {
                // 班级任务表单项新详情
                try {
                    // User type 1 gets the form URL; every other user type gets the student detail
                    // URL.
                    String url = paramsBean.getWebapp_student_form_url();
                    if (UserSession.getInstance().getUserType() != 1) {
                        url = paramsBean.getStudent_detail_url();
                    }
                    // The title depends on col_type, and id must parse as a long or the catch
                    // below swallows the error.
                    ActivityNavigator2.openEvaluateFormDetail( activity,
                            paramsBean.getCol_type() == 1 ? "待我评价任务详情" : "协同管理任务详情",
                            0, Long.parseLong(paramsBean.getId()), true, url, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (paramsBean.getSub_type() == 115) {
                //新评价
                try {
                    // As above, user type 1 sees the detail URL and others see the student detail
                    // URL.
                    String shareUrl = paramsBean.getWebapp_detail_url();
                    if (UserSession.getInstance().getUserType() != 1) {
                        //学生看自己评价
                        shareUrl = paramsBean.getWebapp_student_detail_url();
                    }
                    // Appending "" turns the id into text before it is parsed as a long.
                    ActivityNavigator2.openEvaluateFormDetailPa( activity, true, Long.parseLong(paramsBean.getId() + ""), paramsBean.getStudent_uid(), null, shareUrl, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (paramsBean.getSub_type() == 90) {
                // The id is passed as text together with the fixed "2" argument.
                OfficeHelper.attendanceMessageDetailView( activity, "2", paramsBean.getId() + "", null);
                return true;
            } else if (paramsBean.getSub_type() == 106) {
                OfficeHelper.startLeaveDetail( activity, paramsBean.getTarget_id(), paramsBean.getWebapp_detail_url());
                return true;
            } else if (paramsBean.getSub_type() == 52) {
                //公告App详情
                OfficeHelper.startNewsDetail( activity, "公告详情页", paramsBean.getUrl());
                return true;
            } else if (paramsBean.getSub_type() == 60) {
                //通知
                ChatNavigator.openNotice( activity, "通知", schemeParamsBean);
                return true;
            } else if (paramsBean.getSub_type() == 98) {
                //场馆预约
                OfficeHelper.startVenueWebDetail( activity, paramsBean.getWeb_url());
                return true;
            } else if (paramsBean.getSub_type() == 83) {
                OfficeHelper.startVehicleApplicationDetail( activity, paramsBean.getDetail_url());
                return true;
            } else if (paramsBean.getSub_type() == 99) {
                LogUtil.showToast( activity, "精彩功能，敬请期待");
                return true;
            } else if (paramsBean.getSub_type() == 71) {
                // target_id must be integer text; this parse has no catch, so a
                // NumberFormatException reaches the caller of dispatchScheme.
                new DetailLauncher( activity).openDetailPage( 1, 0, Integer.parseInt(paramsBean.getTarget_id()),
                        paramsBean.getUrl(), null);
                return true;
            } else if (paramsBean.getSub_type() == 72) {
                new DetailLauncher( activity).openDetailPage( 5, 0, Integer.parseInt(paramsBean.getTarget_id()),
                        paramsBean.getUrl(), null);
                return true;
            } else if (paramsBean.getSub_type() == 15) {
                //作业
                if (UserSession.getInstance().getUserType() == 2) {
                    TaskNavigator.openStuDetail( activity,
                            Integer.parseInt(paramsBean.getTask_id()), Integer.parseInt(UserSession.getInstance().getUid()), null,0);
                }
                return true;
            } else if (paramsBean.getSub_type() == 2) {
                // A positive course_id opens native course detail; otherwise the web detail opens
                // with the link's name and URL.
                if (paramsBean.getCourse_id() > 0) {
                    TaskNavigator.openCourseDetail( activity, "" + paramsBean.getCourse_id());
                } else {
                    TaskNavigator.openWeikeDetailWeb( activity, paramsBean.getName(), paramsBean.getUrl());
                }
                return true;
            } else if (paramsBean.getSub_type() == 7) {
                // The live page opens without a toolbar, with the three flags passed as false.
                SchemeRouter.openWebPageWithoutToolbar( activity, paramsBean.getUrl(), "直播详情页", false, false, false);
                return true;
            } else if (paramsBean.getSub_type() == 123) {
                // From this sub-type down, no branch returns true, except the installed-app path
                // of 133, so the method ends with false even after opening a screen.
                TaskNavigator.openCourseDetail( activity, paramsBean.getAlbum_id());
            } else if (paramsBean.getSub_type() == 58) {
                //教研圈帖子
                new OfficeHelper( activity).startTaskDetail( paramsBean.getType_id(), paramsBean.getSection_id(),paramsBean.getUrl());
            } else if (schemeParamsBean.getSub_type() == 108) {
                //访客
                if(!TextUtils.isEmpty(schemeParamsBean.getTarget_id())){
                    // An empty target_id skips the visitor detail; a non-numeric one throws to the
                    // caller.
                    OfficeHelper.startVisitorApplyDetail( activity, Long.parseLong(schemeParamsBean.getTarget_id()));
                }
            } else if (schemeParamsBean.getSub_type() == 157){
                //校园通讯录可内嵌编辑
                if(schemeParamsBean.getIs_uniapp() == 1){
                    // 0 原生 1 uniapp 2 外部链接
                    ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),schemeParamsBean.getUrl(),0,0,2,0,false);

                }
            } else if (paramsBean.getSub_type() == 133){
                //跳微信小程序
                IWXAPI wxapi = WXAPIFactory.createWXAPI( activity, new VestReflect().getWXAppId());
                // The mini program is launched only when the client is installed; otherwise a
                // toast is shown and false is returned.
                if (wxapi.isWXAppInstalled()){
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // This fixed default is replaced whenever the link carries its own mini
                    // program id.
                    req.userName = "<MINIPROGRAM_ID>";
                    String appId = schemeParamsBean.getWeixinapp_detail_id();
                    if(!TextUtils.isEmpty(appId)){
                        // An id such as "gh_abc@app" becomes "gh_abc", cut at the first "@"; ids
                        // without "@app" are used as given.
                        req.userName = appId.contains("@app") ? appId.substring(0,appId.indexOf("@")) : appId;
                    }
                    req.path = schemeParamsBean.getWeixinapp_detail_url();//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxapi.sendReq(req);
                    // The only return true in sub-type 133.
                    return true;
                }else{
                    ToastUtil.show( activity, "暂未安装微信");
                }
            } else if(paramsBean.getIs_uniapp() == 1){
                //使用uniapp
                ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),schemeParamsBean.getUrl(),0,0,2,0,false);
            } else if (paramsBean.getSub_type() == 1034) {
                if(paramsBean.getIs_uniapp() == 2){
                    //外部链接
                    ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),schemeParamsBean.getUrl(),0,0,2,0,false);
                }
                else {
                    ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),schemeParamsBean.getUrl(),0,0,2,0,false);
                }
            }
        } else {
            // Types 123, 110 and 124 are handled here; all of them return false, except 124 when
            // the mini program launch is sent.
            if (schemeParamsBean.getType() == 123) {
                Intent intent = new Intent( activity, BaseWebviewActivity.class);
                intent.putExtra("schema_info", schemeParamsBean);
                // keep_parent_intent is 1 here, the value openWebview also sets for sub-types 1015
                // and 2701.
                intent.putExtra("keep_parent_intent", 1);
                activity.startActivity(intent);
            } else if(schemeParamsBean.getType() == 110){
                //外部链接
                if(BaseApplication.getAppName().equals("xinstitute")){
                    // The page mode argument is 1 for the one app name checked and 2 for every
                    // other app.
                    ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),schemeParamsBean.getUrl(),0,0,1,0,false);
                }else{
                    ActivityNavigator2.openEvaluateWxappPage(activity,0,schemeParamsBean.getTitle(),schemeParamsBean.getUrl(),0,0,2,0,false);
                }
            } else if(schemeParamsBean.getType() == 124){
                // uniapp 小程序
                // 跳微信小程序
                IWXAPI wxapi = WXAPIFactory.createWXAPI( activity, new VestReflect().getWXAppId());
                if (wxapi.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "<LOGIN_MINIPROGRAM_ID>";
                    String appId = schemeParamsBean.getWeixinapp_detail_id();
                    if(!TextUtils.isEmpty(appId)){
                        req.userName = appId.contains("@app") ? appId.substring(0,appId.indexOf("@")) : appId;
                    }
                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    String path = schemeParamsBean.getWeixinapp_detail_url();
                    // Only an empty string takes the default login page path; a null path stays
                    // null.
                    req.path = Objects.equals(path,"") ? "pages/loginSucc/loginSucc" : path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxapi.sendReq(req);
                    return true;
                } else {
                    ToastUtil.show( activity, "暂未安装微信");
                }
            }
        }

        // Reached by types not handled above and by branches that fall through without returning.
        return false;
    }

    /**
     * Turns a link string into a SchemeParamsBean and dispatches it; strings shorter than five
     * characters return false without dispatching.
     */
    public static boolean handleSchemeUrl(@NonNull Activity activity, @NonNull String url, ScanQrcodeHelper scanQrcodeHelper) throws Exception {
        if (!TextUtils.isEmpty(url) && url.length() > 4) {

            if (!(url.substring(0, 4)).equals("http")) {
                url = "http://app_schema?" + url;
            }

            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // Rebuilding through the builder gives a Uri with the same query, which is the source
            // of the parameters below.
            Uri parsedUri = builder.build();

            JSONObject jsonObject = new JSONObject();
            Set<String> queryParamNames = parsedUri.getQueryParameterNames();
            // Each parameter name appears once in the set and getQueryParameter returns its first
            // value, so "type=1&type=2" yields type "1".
            for (String name : queryParamNames) {
                String value = parsedUri.getQueryParameter(name);
                jsonObject.put(name, value);
            }

            // All values go into the JSON as strings; for "type=1&sub_type=21" the bean has type 1
            // and sub_type 21 and dispatch opens ActMainActivity.
            SchemeParamsBean schemeParamsBean = new JsonConverter().fromJson(jsonObject.toString(), SchemeParamsBean.class);
            return dispatchScheme( activity, schemeParamsBean, scanQrcodeHelper);
        }
        return false;
    }

    /** A link inside a web page (the web screens look this up by name). */
    public static boolean onAppScheme(Activity activity, SchemeParamsBean schemeParamsBean) throws Exception {
        // Passes no scan helper, so scan links coming this way do nothing.
        return dispatchScheme(activity, schemeParamsBean, null);
    }

    /** A link inside a message, given as its scheme text. */
    public static boolean onAppScheme(Activity activity, String url, ScanQrcodeHelper scanQrcodeHelper) throws Exception {
        // Same path as handleSchemeUrl, keeping the caller's scan helper.
        return handleSchemeUrl(activity, url, scanQrcodeHelper);
    }

    /**
     * Sends the group bean together with its type as a separate "group_type" extra.
     */
    public static void openGroupInfo(Activity activity, GroupBaseBean groupBaseBean) {
        Intent intent = new Intent( activity, GroupInfoActivity.class);
        intent.putExtra("group_base_info", groupBaseBean);
        intent.putExtra("group_type", groupBaseBean.getType());
        activity.startActivity(intent);
    }

    /**
     * Opens a web page for the bean, except target_type 1005, which goes to the office handler.
     */
    public static void openWebview(Activity activity, SchemeParamsBean schemeParamsBean) {
        if (schemeParamsBean.getTarget_type() == 1005) {
            OfficeHelper officeHelper = new OfficeHelper(activity);
            // Rewrites the caller's own bean to type 1 and sub_type 1005 before the office handler
            // reads it; the caller sees these changed fields afterwards.
            schemeParamsBean.setType(1);
            schemeParamsBean.setSub_type(1005);
            officeHelper.dealParamsBean( schemeParamsBean);
        } else {
            Intent intent = new Intent( activity, BaseWebviewActivity.class);
            intent.putExtra("schema_info", schemeParamsBean);

            // Full-screen sub-types 1015 and 2701 also keep the parent intent and turn off back
            // navigation inside the web view; everything else gets keep_parent_intent 0 and no
            // back flag.
            if (schemeParamsBean.getType() == 1 && (schemeParamsBean.getSub_type() == 1015 || schemeParamsBean.getSub_type() == 2701)) {
                intent.putExtra("keep_parent_intent", 1);
                intent.putExtra("disable_webview_back", 1);
            } else {
                intent.putExtra("keep_parent_intent", 0);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Each call creates a new OfficeHelper for the activity and lets it interpret the bean.
     */
    public static void openOfficeParams(Activity activity, SchemeParamsBean schemeParamsBean) {
        OfficeHelper officeHelper = new OfficeHelper(activity);
        officeHelper.dealParamsBean( schemeParamsBean);
    }

    /**
     * Only calls openMainActivity.
     */
    public static void openFallbackPage(Activity activity) {
        openMainActivity( activity);
    }

    public static void openAppScheme(Activity activity, SchemeParamsBean schemeParamsBean) {
        Uri uri = Uri.parse(schemeParamsBean.getUrl());
        String scheme = uri.getScheme();
        String packageName = uri.getHost();
        String activityClassName = uri.getQueryParameter("page");

        // Links whose scheme is missing or not "app", or whose host is this app's own package, are
        // rejected with a toast.
        if (TextUtils.isEmpty(scheme) || !scheme.equals("app") || activity.getPackageName().equals(packageName)) {
            Toast.makeText( activity, "无法打开该应用", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(packageName)) {
            Toast.makeText( activity, "应用信息异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // With no page parameter the package's launcher intent is used; otherwise the named
        // component is started directly.
        if (TextUtils.isEmpty(activityClassName)) {
            launchApp( activity, packageName);
        } else {
            startActivityByComponent( activity, packageName, activityClassName);
        }

    }

    /**
     * Looks up the app by target_id on the server, then opens it with its ticket if installed, or
     * offers its download link if not.
     */
    public static void launchThirdPartyApp(Activity activity, SchemeParamsBean scheme) {
        if (scheme == null || TextUtils.isEmpty(scheme.getTarget_id())) {
            return;
        }

        // The callback runs after this method returns; target_id must be numeric text or
        // Long.parseLong throws before the request starts.
        SchoolApi.getAppUrl( activity, false, UserSession.getInstance().getToken(), 1, Long.parseLong(scheme.getTarget_id()), new SchoolApi.AppUrlCallback() {
            @Override
            public void onAppUrl(int code, String msg, AppInfoBean appInfo) {
                if (appInfo == null) {
                    ToastUtil.show( activity, "无法打开此应用");
                    return;
                }
                try {
                    // A missing nested object in the response raises an exception that the catch
                    // below turns into the generic failure toast.
                    String pack = appInfo.pkg.phone.android;
                    if (!TextUtils.isEmpty(pack)) {
                        // When the package is this app itself, a "you are using" toast is shown
                        // instead of launching.
                        if (pack.equals( SchemeUtil.getPkgName())) {
                            ToastUtil.show( activity, "你正在使用" + appInfo.app_name);
                            return;
                        }
                        // Installation is checked for the reported Android package name.
                        boolean isInstall = ActivityCallbacks.isAppAvilible( activity, pack);
                        if (isInstall) {
                            String ticket = "";
                            // A missing ticket becomes an empty string, so the launched app always
                            // receives a "ticket" extra.
                            if (!TextUtils.isEmpty( appInfo.ticket)) {
                                ticket = appInfo.ticket;
                            }
                            openAppWithTicket( activity, pack, ticket);
                        } else {
                            String downloadLink = appInfo.download.phone.android;
                            // This brace-less if covers only the dialog call; when there is no
                            // download link, nothing is shown at all.
                            if(!TextUtils.isEmpty(downloadLink))
                            DialogUtil.showImageDialog(activity, R.drawable.global_delete_logo_icon,
                                    "尚未安装" + appInfo.app_name, "取消", "去下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            DialogUtil.dismissImageDialog();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            DialogUtil.dismissImageDialog();
                                            // "Download" closes the dialog and opens the link with
                                            // ACTION_VIEW, leaving the choice of handler to the
                                            // system.
                                            Uri uri = Uri.parse( downloadLink);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            activity.startActivity(intent);
                                        }
                                    });
                        }
                    } else {
                        // An empty package name gets a toast naming the app instead of any launch.
                        ToastUtil.show( activity, "无法打开应用" + appInfo.app_name);
                    }
                } catch (Exception e) {
                    ToastUtil.show( activity, "无法打开此应用");
                }
            }
        });
    }

    //打开app内嵌webapp
    public static void openAppWebview(Activity activity, SchemeParamsBean schemeParamsBean) {
        // An empty target_id skips the request; a non-numeric one throws from the parse below.
        if (TextUtils.isEmpty(schemeParamsBean.getTarget_id())) {
            return;
        }
        long targetId = Long.parseLong(schemeParamsBean.getTarget_id());
        // Runs asynchronously; a null response or an empty URL opens nothing and shows no message.
        SchoolApi.getAppUrl( activity, false, UserSession.getInstance().getToken(), 1, targetId, new SchoolApi.AppUrlCallback() {
            @Override
            public void onAppUrl(int statusCode, String statusMsg, AppInfoBean appInfo) {
                if (appInfo == null) {
                    return;
                }
                String url = appInfo.url;
                if (!TextUtils.isEmpty(url)) {
                    // A fresh bean carries only target id, title and URL, so no other field of the
                    // original link reaches the web view.
                    SchemeParamsBean paramsBean = new SchemeParamsBean();
                    paramsBean.setTarget_id(targetId + "");
                    paramsBean.setTitle(appInfo.app_name);
                    paramsBean.setUrl(url);
                    // One app name opens one specific target id in BaseWebviewBJYZActivity; all
                    // other cases use BaseWebviewActivity, always with back navigation turned off.
                    if (BaseApplication.getAppName().equals("bjyzsy")){
                        if (Objects.equals(schemeParamsBean.getTarget_id(), "10237")){
                            Intent intent = new Intent(activity, BaseWebviewBJYZActivity.class);
                            intent.putExtra("schema_info", paramsBean);
                            intent.putExtra("disable_webview_back", 1);
                            activity.startActivity(intent);
                        }else {
                            Intent intent = new Intent(activity, BaseWebviewActivity.class);
                            intent.putExtra("schema_info", paramsBean);
                            intent.putExtra("disable_webview_back", 1);
                            activity.startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(activity, BaseWebviewActivity.class);
                        intent.putExtra("schema_info", paramsBean);
                        intent.putExtra("disable_webview_back", 1);
                        activity.startActivity(intent);
                    }


                }
            }
        });
    }

    //处理扫描内容
    public static void handleScanResult(Activity activity, int code, int useType, String result) {
        // Handles a scan result. A positive useType means the payload is expected in
        // "prefix:value" form; useType 0, and unmatched positive types, treat it as a URL.
        LogUtil.debug("rowan", "url = " + result);

        //手持的扫描
        if (useType > 0){

            // useType 5 splits at the first colon only, so colons inside the JSON payload survive;
            // a payload without a colon falls through to the check below and is rejected.
            if(useType == 5){
                //页面扫码登录
                String[] list = result.split(":", 2);
                if (list.length == 2) {
                    // The text after the first colon is parsed as a QrCodeLoginBean and handed to
                    // QrCodeLoginActivity under "key_bean".
                    QrCodeLoginBean qrCodeLoginBean = new JsonConverter().fromJson(list[1], QrCodeLoginBean.class);
                    Intent intent = new Intent( activity, QrCodeLoginActivity.class);
                    intent.putExtra("key_bean", qrCodeLoginBean);
                    activity.startActivity(intent);
                    return;
                }
            }


            // Requires exactly one colon: "user:123" gives two parts, while "a:b:c" or "abc" shows
            // the invalid-code toast.
            String[] list = result.split(":");
            if (list.length != 2) {
                Toast.makeText( activity, "此二维码/条形码无效", Toast.LENGTH_SHORT).show();
                return;
            }
            if(useType == 3){
                //0-家长版 1-教师版 只有 学校老师和 家长独有,2-通用版
                try {
                    // The first argument is 2 for user type 1 and 0 for others; non-numeric text
                    // in the value or in the uid shows the invalid toast.
                    ActivityNavigator2.openWealthGrowthCoinDetail(activity, (UserSession.getInstance().getUserType() == 1 ? 2 : 0), Long.parseLong(list[1]), Long.parseLong(UserSession.getInstance().getUid()) );
                } catch (NumberFormatException e) {
                    Toast.makeText( activity, "此二维码/条形码无效", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            else if(useType == 1){
                // The value after the colon is passed on as text, with no parsing.
                ChatNavigator.openScannedUser( activity, list[1]);
                return;
            }
            else if(useType == 2){
                // The value is parsed as a long group id with no catch here.
                ChatNavigator.openScannedGroup( activity, 2, Long.parseLong(list[1]));
                return;
            }
            else if(useType == 4){
                // Splitting again gives the same two parts already checked above; the value is
                // trimmed before parsing, and failures are printed.
                String[] list2 = result.split(":");
                if (list2.length == 2) {
                    if(!TextUtils.isEmpty(list2[1])){
                        try {
                            OfficeHelper.startVisitorApplyDetail( activity, Long.parseLong(list2[1].trim()));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
        }

        // 二维码有效性检查
        if (TextUtils.isEmpty(Uri.parse( result).getScheme())) {
            result = "http://" + result;
        }

        Uri uri = Uri.parse( result);
        String host = uri.getHost();
        // Only links on the same host as BASE_WEB_URL are checked for the share parameters below.
        String shareHost = Uri.parse( ApiConfig.BASE_WEB_URL).getHost();
        LogUtil.debug("ellis", "url host = " + host + ", cur host = " + shareHost);
        if (!TextUtils.isEmpty(host) && host.equals( shareHost)) {
            //符合一定条件进行分享
            String scene = uri.getQueryParameter("scene");
            String roomType = uri.getQueryParameter("type");
            LogUtil.debug("ellis", "scene = " + scene + ", type = " + roomType);
            // Share handling needs both scene and type; if either is missing the link goes on to
            // the generic web path.
            if (!TextUtils.isEmpty( scene) && !TextUtils.isEmpty( roomType)) {
                if (scene.equals("1")) {
                    String targetId = uri.getQueryParameter("target_id");
                    String uclassId = uri.getQueryParameter("target_sub_id");
                    LogUtil.debug("ellis", "target_id = " + targetId + ", target_usb_id = " + uclassId);
                    GroupBaseBean groupBaseBean = new GroupBaseBean();
                    // Room type 2 with target_sub_id opens group type 2, and room type 4 with
                    // target_id opens group type 3; ids must parse as ints.
                    if (roomType.equals("2") && !TextUtils.isEmpty( uclassId)) {
                        groupBaseBean.setType(2);
                        groupBaseBean.setId(Integer.parseInt(uclassId));
                        openGroupInfo( activity, groupBaseBean);
                        return;
                    }

                    if (roomType.equals("4") && !TextUtils.isEmpty( targetId)) {
                        groupBaseBean.setType(3);
                        groupBaseBean.setId(Integer.parseInt(targetId));
                        openGroupInfo( activity, groupBaseBean);
                        return;
                    }
                } else if (scene.equals("2")) {
                    // 打开网页
                    SchemeRouter.openWebPage(activity, result, uri.getQueryParameter("title"), false, false);
                    // Scene 2 opens the scanned URL directly, using its title parameter.
                    return;
                }
            }
        }

        //外部链接打开跳转到微应用中
        SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
        // A URL with no host, such as a bare scheme, is rejected here after the share checks.
        if (TextUtils.isEmpty( host)) {
            Toast.makeText( activity, "此二维码无效", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the URL is set, so openWebview sees default type and target_type values for this
        // bean.
        schemeParamsBean.setUrl( result);

        //否则为普通外部链接
        openWebview( activity, schemeParamsBean);
    }

    /**
     * Sets up the scanner's title and mode and starts scanning; the activity argument is not used.
     */
    public static void openScanOptions(Activity activity, ScanQrcodeHelper helper, SchemeParamsBean schemeParamsBean)  {
        helper.setTitle( "扫一扫");
        // is_wealth_admin 0 selects scan mode 0; any other value selects mode 1.
        helper.setUseType(schemeParamsBean.getIs_wealth_admin() == 0 ? 0 : 1);
        helper.startScan();
    }

    /**
     * Starts another app's launcher activity, with a toast when the package has no launch intent,
     * for example when it is not installed.
     */
    public static void launchApp(Activity activity, String pkgName) {
        Intent intent = new Intent();
        PackageManager pm = activity.getPackageManager();
        intent = pm.getLaunchIntentForPackage( pkgName);
        if (intent == null) {
            Toast.makeText( activity, "无法打开该应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // NEW_TASK plus RESET_TASK_IF_NEEDED brings the other app up in its own task, and
        // CLEAR_TOP drops activities above the target.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }

    /**
     * Only calls launchPackageWithTicket.
     */
    public static void openAppWithTicket(Activity activity, String pack, String ticket){
        launchPackageWithTicket( activity, pack, ticket);
    }

    /**
     * Callers check first that the package is installed; this method itself does no null check on
     * the launch intent.
     */
    public static void launchPackageWithTicket(Activity activity, String pack, String ticket){
        Intent intent = new Intent();
        PackageManager pm = activity.getPackageManager();
        intent = pm.getLaunchIntentForPackage( pack);
        // The ticket is passed to the other app under the "ticket" extra.
        intent.putExtra("ticket", ticket);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Builds an explicit MAIN/LAUNCHER intent for the given package and activity class names.
     */
    public static void startActivityByComponent(Activity activity, String packageName, String activityName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        ComponentName componentName = new ComponentName(packageName, activityName);
        intent.setComponent(componentName);
        activity.startActivity(intent);
    }

    /**
     * Only the "pad" and "phone" app types open a screen; any other app type does nothing.
     */
    public static void openMainActivity(Activity activity) {

        LogUtil.info("rowan", "appType " + ApiConstants.getAppType());
        if (ApiConstants.getAppType().equals( "pad")) {
            openPadMain( activity);
        } else if (ApiConstants.getAppType().equals( "phone")) {
            openPhoneMain( activity);
        }
    }


    public static void openPadMain(Activity activity){
        Intent intent = new Intent( activity, PadMainActivity.class);

        activity.startActivity(intent);
    }

    /**
     * Starts from MainActivity and switches to PhoneMain2Activity if any one of the four checks
     * below matches; the checks only replace the intent, so their order does not matter.
     */
    public static void openPhoneMain(Activity activity){
        Intent intent = new Intent( activity, MainActivity.class);

        // A nonzero native index in the session selects the native main screen.
        if (UserSession.getInstance().getNativeIndex() != 0) {
            intent = new Intent( activity, PhoneMain2Activity.class);
        }
        if(BaseApplication.getAppName().equals("ydxx")){
            intent = new Intent( activity, PhoneMain2Activity.class);
        }
        // A build-wide flag forces the native main screen as well.
        if(ApiConstants.useNativeMain){
            intent = new Intent( activity, PhoneMain2Activity.class);
        }
        if (BaseApplication.getAppName().equals("xinstitute")) {
            intent = new Intent(activity, PhoneMain2Activity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * Wipes the homepage directory and unpacks it again, whatever the stored version.
     */
    public static void resetHomepage(Context context) {
        try {
            FileUtil.deleteDirectory( getHomepageDir(context), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A delete failure is only printed, and updateHomepageAssets then compares versions and
        // unpacks over whatever remains.
        SchemeDispatcher.updateHomepageAssets(context);
    }

    /**
     * Unpacks one asset zip into the homepage directory; the public documents path read first is
     * not used.
     */
    public static void unzipAsset(Context context, String zipAssetPath) {
        String targetDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath();
        String tempPath = getHomepageDir(context);

        // 使用try-with-resources自动关闭流
        try (InputStream inputStream = context.getAssets().open(zipAssetPath);
             ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {

            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    // Each file entry is written under the homepage directory at its path inside
                    // the zip.
                    File outputFile = new File(tempPath, entry.getName());
                    File outputDir = outputFile.getParentFile();
                    // Directory entries are skipped, so parent folders are created here from each
                    // file's path; failing to create one ends the whole unpack.
                    if (!outputDir.exists()) {
                        if (!outputDir.mkdirs()) {
                            throw new IOException("Failed to create directory " + outputDir.getAbsolutePath());
                        }
                    }

                    try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                        // Copies the current entry in 4096-byte chunks until read returns no more
                        // data for it.
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = zipInputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, len);
                        }
                    }
                }
                // Closing the entry moves the stream to the next entry in the zip.
                zipInputStream.closeEntry();
            }

        } catch (IOException e) {
            // Read or write errors are only printed, so a partly unpacked directory can remain.
            e.printStackTrace();
        }
    }

    /**
     * The context is not used; the path comes from StoragePathHelper for the "homepage" folder.
     */
    public static String getHomepageDir(Context context) {
        return StoragePathHelper.getStorageDir("homepage");
    }

}
