package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.task.R;
import com.prilemex.task.bean.CourseRecommedInfoBean;
import com.prilemex.task.bean.CourseWareInfoBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

/**
 * Rows to pick micro-lessons, albums, course ware or papers from for a homework. A row of view
 * type 4 is a section title; every other row shows its check state (isChecked) and is marked
 * when it was added before (isAdded).
 */
public class CourseSelectAdapter extends BaseAdapter {

    public Context context;
    public List<TaskSelectCourseInfoBean> items;

    public CourseSelectAdapter(Context context, List<TaskSelectCourseInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TaskSelectCourseInfoBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isTitle(items.get(position)) ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isTitle(items.get(position));
    }

    public static boolean isTitle(TaskSelectCourseInfoBean item) {
        return item.getViewType() == TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskSelectCourseInfoBean item = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (isTitle(item)) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.task_item_course_select_title, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.course_select_title)).setText(item.getTitle());
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_item_course_select2, parent, false);
        }
        CheckBox check = convertView.findViewById(R.id.course_select_check);
        ImageView face = convertView.findViewById(R.id.course_select_face);
        TextView name = convertView.findViewById(R.id.course_select_name);
        TextView info = convertView.findViewById(R.id.course_select_info);
        TextView added = convertView.findViewById(R.id.course_select_added);

        String title = item.getTitle();
        String faceUrl = null;
        String detail = null;
        CourseRecommedInfoBean course = item.getCourseInfo();
        CourseWareInfoBean ware = item.getCourseWare();
        if (course != null) {
            title = TextUtils.isEmpty(title) ? course.getName() : title;
            faceUrl = course.getFace();
            detail = course.getGrade();
        } else if (ware != null) {
            title = TextUtils.isEmpty(title) ? ware.getName() : title;
            faceUrl = ware.getFormat_url();
            detail = join(ware.getGrade_name(), ware.getSubject_name());
        }
        name.setText(title);
        info.setText(detail);
        info.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        face.setVisibility(faceUrl == null ? View.GONE : View.VISIBLE);
        if (faceUrl != null) {
            ImageLoader.getInstance().displayImage(faceUrl, face);
        }
        boolean isAdded = item.getIsAdded() == TaskSelectCourseInfoBean.ACTION_IS_ADDED;
        added.setVisibility(isAdded ? View.VISIBLE : View.GONE);
        check.setVisibility(isAdded ? View.INVISIBLE : View.VISIBLE);
        check.setChecked(item.getIsChecked() == TaskSelectCourseInfoBean.ACTION_VIEW_IS_CHECKED);
        return convertView;
    }

    public static String join(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b;
        }
        return TextUtils.isEmpty(b) ? a : a + " " + b;
    }
}
