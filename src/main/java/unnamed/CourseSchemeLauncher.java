/*
 * Opens CourseSelectionActivity from scheme parameters. The title extra is added only when it is
 * non-null and non-empty, while user_type is always put, so the activity may receive no title
 * extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.course.activity.CourseSelectionActivity;

public class CourseSchemeLauncher {

    public static void start(Context context, SchemeParamsBean params) {
        Intent intent = new Intent(context, CourseSelectionActivity.class);
        if(!TextUtils.isEmpty(params.getTitle())){
            intent.putExtra("title",params.getTitle());
        }
        intent.putExtra("user_type",params.getUser_type());
        context.startActivity(intent);
    }
}
