package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseClassInfoBean;

import java.util.List;

/**
 * Rows of a course's classes: name, teachers, the lessons (date, time, place) and the seats
 * taken. The list is the caller's own, changed in place before notifyDataSetChanged.
 */
public class CourseClassListAdapter extends BaseAdapter {
    public Context context;
    public List<CCourseClassInfoBean> classes;

    public CourseClassListAdapter(Context context, List<CCourseClassInfoBean> classes) {
        this.context = context;
        this.classes = classes;
    }

    @Override
    public int getCount() {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_item_class_choice, parent, false);
        }
        CCourseClassInfoBean info = classes.get(position);
        ((TextView) convertView.findViewById(R.id.course_class_name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.course_class_teacher)).setText(
                info.teacher_names == null ? "" : "任课老师：" + info.teacher_names);
        StringBuilder lessons = new StringBuilder();
        if (info.lesson_list != null) {
            for (CCourseClassInfoBean.LessonInfo lesson : info.lesson_list) {
                if (lessons.length() > 0) {
                    lessons.append('\n');
                }
                lessons.append(lesson.lesson_date_desc == null ? "" : lesson.lesson_date_desc).append(' ')
                        .append(lesson.lesson_time_desc == null ? "" : lesson.lesson_time_desc).append(' ')
                        .append(lesson.address == null ? "" : lesson.address);
            }
        }
        ((TextView) convertView.findViewById(R.id.course_class_lessons)).setText(lessons);
        ((TextView) convertView.findViewById(R.id.course_class_count)).setText(
                "已报 " + info.class_user_nr + "/" + info.max_count);
        return convertView;
    }
}
