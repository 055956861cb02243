/*
 * Builds explicit Intents for two question screens and starts them from the given Activity. Both
 * pass a SchemeParamsBean under the "params" extra, and the detail route also marks whether the
 * viewer is the question's author.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.qa.activity.CourseQuestionActivity;
import com.prilemex.qa.activity.CourseQuestionDetialNewActivity;

/**
 * 路由组件
 *
 */

public class CourseQuestionRouter extends ActivityCallbacks {

    public static void openCourseQuestion(Activity activity,long dynamicFlag,long classId) {
        Intent intent = new Intent(activity, CourseQuestionActivity.class);
        intent.putExtra("cur", 0);
        intent.putExtra("params", new SchemeParamsBean());
        intent.putExtra("class_id", classId);
        intent.putExtra("dynamic_flag", dynamicFlag);
        activity.startActivity(intent);
    }

    /**
     * 问答跳转
     */
    public static void openQuestionDetail(Activity activity, int targetType, long targetId, String url,long userId) {
        Intent intent = new Intent(activity, CourseQuestionDetialNewActivity.class);
        SchemeParamsBean params = new SchemeParamsBean();
        params.setTarget_id("" + targetId);
        params.setTarget_type(targetType);
        params.setUrl(url);

        // Compares as strings: the session uid against the decimal text of userId. For example,
        // uid "42" with userId 42 sets self_flag to 1, and any other pair sets 0.
        if(UserSession.getInstance().getUid().equals("" + userId)){
            params.setSelf_flag(1);
        }else{
            params.setSelf_flag(0);
        }
        intent.putExtra("params",params);
        activity.startActivity(intent);
    }
}
