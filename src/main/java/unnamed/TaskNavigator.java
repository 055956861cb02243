/*
 * Static helpers that build Intents for the task, micro-lesson and course screens and start them
 * from a caller's Activity or Context. Most put their arguments as extras under fixed keys; two
 * use startActivityForResult with request codes 7002 (publish) and 7001 (review), so the caller's
 * onActivityResult can tell them apart. Some choose the target screen from the app type, app name,
 * user type or a teacher check, and openAllWeike and openTaskStatistics delegate to other helpers
 * here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.view.BaseWebviewActivity;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.activity.CourseListActivity;
import com.prilemex.task.activity.TaskListActivity;
import com.prilemex.task.activity.TaskPaDetailActivity;
import com.prilemex.task.activity.TaskPaHomeActivity;
import com.prilemex.task.activity.TaskPublishActivity;
import com.prilemex.task.activity.TaskReviewActivity;
import com.prilemex.task.activity.TaskStLearningCenterActivity;
import com.prilemex.task.activity.TaskStuDetailActivity;
import com.prilemex.task.activity.TaskStuHomeActivity;
import com.prilemex.task.activity.TaskWeiKeSuHostActivity;
import com.prilemex.task.activity.TaskWeikeListStActivity;
import com.prilemex.task.activity.TaskWeikeListTeActivity;
import com.prilemex.task.activity.WeiKeDetailActivity;

public class  TaskNavigator{

    /**
     * 打开微课列表－老师
     */
    public static void openWeikeListTe(Activity activity){
        Intent intent = new Intent(activity, TaskWeikeListTeActivity.class);
        // The brandapp app type swaps in the host activity, discarding the intent built above.
        if(ApiConstants.APP_TYPE.equals("brandapp")){
                intent = new Intent(activity, TaskWeiKeSuHostActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * 打开微课列表－老师
     */
    public static void openWeikeListTeCourse(Activity activity,int courseFlag){
        // Unlike openWeikeListTe there is no app-type switch; course_flag goes to the teacher list
        // as an int extra.
        Intent intent = new Intent(activity, TaskWeikeListTeActivity.class);
        intent.putExtra("course_flag",courseFlag);
        activity.startActivity(intent);
    }


    /**
     * 打开微课列表－学生
     */
    public static void openWeikeListSt(Activity activity){
        Intent intent = new Intent(activity, TaskWeikeListStActivity.class);
        // A specific app name chooses the host activity; is_album false is added to whichever
        // intent was chosen.
        if(BaseApplication.getAppName().equals("数字学校")){
            intent = new Intent(activity, TaskWeiKeSuHostActivity.class);
        }
        intent.putExtra("is_album",false);
        activity.startActivity(intent);
    }

    public static void openTaskList(Activity activity){
        activity.startActivity(new Intent(activity, TaskListActivity.class));
    }

    public static void openLearningCenter(Activity activity) {
        Intent intent = new Intent(activity, TaskStLearningCenterActivity.class);
        activity.startActivity(intent);
    }

    public static void openAlbumList(Activity activity) {
        // Same student list screen as openWeikeListSt, but always this class and with is_album
        // true.
        Intent intent = new Intent(activity, TaskWeikeListStActivity.class);
        intent.putExtra("is_album",true);
        activity.startActivity(intent);
    }

    public static void openPublish(Activity activity, long domain, long domainId, long domainUserNr) {
        Intent intent = new Intent(activity, TaskPublishActivity.class);
        intent.putExtra("domain", domain);
        intent.putExtra("domain_id", domainId);
        intent.putExtra("domain_user_nr", domainUserNr);
        // Request code 7002 lets the caller match the publish screen's result.
        activity.startActivityForResult(intent, 7002);
    }

    /**
     * 打开任务工作 详情
     */
    public static void openStuDetail(final Activity activity, int task_id, int user_id, String task_honor_list_url, int limit_time){
        Intent intent = new Intent(activity,TaskStuDetailActivity.class);
        // Ids become strings, and a null URL becomes the text "null" through the string
        // concatenation; limit_time stays an int.
        intent.putExtra("task_id",task_id+"");
        intent.putExtra("user_id",user_id+"");
        intent.putExtra("task_honor_list_url",task_honor_list_url+"");
        intent.putExtra("limit_time",limit_time);
        activity.startActivity(intent);
    }

    /**
     * 打开作业评比 详情
     * @param student_uid 仅作业评比类型任务使用
     */
    public static void openPaDetail(final Activity activity, int task_id, int user_id, String task_honor_list_url, int limit_time, int student_uid){
        Intent intent = new Intent(activity,TaskPaDetailActivity.class);
        intent.putExtra("task_id",task_id+"");
        intent.putExtra("user_id",user_id+"");
        intent.putExtra("task_honor_list_url",task_honor_list_url+"");
        intent.putExtra("limit_time",limit_time);
        // Same extras as openStuDetail plus student_uid as a string.
        intent.putExtra("student_uid",student_uid+"");
        activity.startActivity(intent);
    }

    /**
     * 打开作业评比
     */
    public static void openReviewForResult(Activity activity, int taskId, int isActive, long endTime, String statUrl, String honorUrl) {
        Intent intent = new Intent(activity, TaskReviewActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("is_active", isActive);
        intent.putExtra("end_time", endTime);
        intent.putExtra("stat_url", statUrl);
        intent.putExtra("honor_url", honorUrl);
        // Request code 7001 identifies the result; end_time is put as a long.
        activity.startActivityForResult(intent, 7001);
    }
    /**
     * 打开作业评比
     */
    public static void openTaskReview(Activity activity, int taskId, int isActive, int endTime, String statUrl, String honorUrl) {
        Intent intent = new Intent(activity, TaskReviewActivity.class);
        intent.putExtra("task_id", taskId);
        // Fixed values is_active 1 and end_time 0 are sent, and the screen starts without a
        // request code, so no result returns to the caller.
        intent.putExtra("is_active", 1);
        intent.putExtra("end_time", 0);
        intent.putExtra("stat_url", statUrl);
        intent.putExtra("honor_url", honorUrl);
        activity.startActivity(intent);
    }

    /**
     * 打开首页
     */
    public static void openHome(Activity activity, int userType) {
        // User type 2 opens TaskStuHomeActivity and 3 opens TaskPaHomeActivity; any other value
        // starts nothing.
        if (userType == 2) {
            TaskStuHomeActivity.start(activity);
        } else if (userType == 3) {
            TaskPaHomeActivity.start(activity);
        }
    }
    /**
     * 打开微课详情
     */
    public static void openWeikeDetail(Context context, String resourceId){
        // Takes a Context rather than an Activity; the id goes under ARG_WEIKE_ID as a string.
        Intent starter = new Intent(context, WeiKeDetailActivity.class);
        starter.putExtra("ARG_WEIKE_ID",resourceId);
        context.startActivity(starter);
    }

    /**
     * 打开微课详情Web
     */
    public static void openWeikeDetailWeb(Activity activity, String title,String url){
        Intent intent = new Intent(activity,BaseWebviewActivity.class);
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setUrl(url);
        // TextUtils.isEmpty also covers null, so a null or empty title falls back to the default
        // title.
        if(!TextUtils.isEmpty(title)){
            paramsBean.setTitle(title);
        }else{
            paramsBean.setTitle("微课详情");
        }
        intent.putExtra("schema_info", paramsBean);
        // The page settings travel as a SchemeParamsBean under schema_info with keep_parent_intent
        // 1, the same shape openCourseDetailWeb uses.
        intent.putExtra("keep_parent_intent", 1);
        activity.startActivity(intent);
    }

    /**
     * 打开慕课详情Web
     */
    public static void openCourseDetailWeb(Activity activity, String title,String url){
        Intent intent = new Intent(activity,BaseWebviewActivity.class);
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setUrl(url);
        if(!TextUtils.isEmpty(title)){
            paramsBean.setTitle(title);
        }else{
            paramsBean.setTitle("慕课详情");
        }
        intent.putExtra("schema_info", paramsBean);
        intent.putExtra("keep_parent_intent", 1);
        activity.startActivity(intent);
    }

    /**
     * 全部微课: the teacher's or the student's micro-lesson list.
     */
    public static void openAllWeike(Activity activity) {
        // Teachers get the teacher list, which may itself switch to the host screen by app type;
        // everyone else gets the student list.
        if (UserSession.getInstance().isTeacher()) {
            openWeikeListTe(activity);
        } else {
            openWeikeListSt(activity);
        }
    }

    /**
     * The course a message links to, read-only (no "choose course" button).
     */
    public static void openCourseDetail(Activity activity, String courseId) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        // The course id travels as a string under the activity's own key constants.
        intent.putExtra(CourseDetailActivity.ARG_COURSE_ID_KEY, courseId);
        intent.putExtra(CourseDetailActivity.ARG_COURSE_ENABLE_CHOICE, false);
        activity.startActivity(intent);
    }

    /**
     * 课堂评价 for students and parents: the list of their course tasks.
     */
    public static void openStudentEvaluation(Activity activity) {
        // No extras are sent, so CourseListActivity opens with its own defaults.
        activity.startActivity(new Intent(activity, CourseListActivity.class));
    }

    /**
     * Homework statistics from a message link, whose end time comes as text (seconds; empty or
     * unreadable counts as 0).
     */
    public static void openTaskStatistics(Activity activity, int taskId, int isActive, String endTime, String statUrl, String honorUrl) {
        long end = 0;
        try {
            // Whitespace is trimmed before parsing, so " 120 " gives 120, while "12.5" throws and
            // falls back to 0.
            end = TextUtils.isEmpty(endTime) ? 0 : Long.parseLong(endTime.trim());
        } catch (NumberFormatException e) {
            end = 0;
        }
        // Delegates to openReviewForResult, so the statistics screen is TaskReviewActivity and its
        // result arrives with request code 7001.
        openReviewForResult(activity, taskId, isActive, end, statUrl, honorUrl);
    }
}
