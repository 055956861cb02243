package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseClassInfoBean;
import com.prilemex.course.bean.CourseEmptyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes (班次) of an elective course to enrol in. The course and the selection come from
 * the COURSE_ID_KEY and SELECT_ID_KEY arguments. Choosing a class and confirming enrols the user
 * (opencourse chooseLessonForUser); on success the screen closes with RESULT_OK.
 */
public class ClassListFragment extends BaseFragment2 {

    public static final String COURSE_ID_KEY = "course_id";
    public static final String SELECT_ID_KEY = "select_id";

    public String courseId = "";
    public String selectId = "";
    public ListView listView;
    public View emptyView;
    public final List<CCourseClassInfoBean> classes = new ArrayList<>();
    public ClassAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_class_list;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getString(COURSE_ID_KEY, "");
            selectId = args.getString(SELECT_ID_KEY, "");
        }
        listView = view.findViewById(R.id.course_class_list);
        emptyView = view.findViewById(R.id.course_class_empty);
        adapter = new ClassAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                confirmChoice(classes.get(position));
            }
        });
    }

    @Override
    public void initData() {
        CourseApi.getCourseClassInfoByFilter(getActivity(), UserSession.getInstance().getToken(),
                selectId, courseId, "1", "1000", "0", "0", new CourseApi.ClassInfoCallback() {
                    @Override
                    public void callback(List<CCourseClassInfoBean> data) {
                        classes.clear();
                        if (data != null) {
                            classes.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    public final void confirmChoice(final CCourseClassInfoBean classInfo) {
        DialogUtil.showWarningDialog(getActivity(), "确认选择班次“" + classInfo.name + "”?", "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissWarningDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissWarningDialog();
                        chooseClass(classInfo);
                    }
                });
    }

    public final void chooseClass(CCourseClassInfoBean classInfo) {
        ApiRequest<CourseEmptyResult> request = new ApiRequest<>(new JsonCallback<CourseEmptyResult>() {
            @Override
            public void onSuccess(CourseEmptyResult result) {
                Activity activity = getActivity();
                if (activity != null) {
                    ToastUtil.show(activity, "选课成功");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onError(String message, CourseEmptyResult result) {
                ErrorHandler.showException(getActivity(), new ServerFailedException("201", message));
            }

            @Override
            public void onFailure(String message, CourseEmptyResult result) {
                ErrorHandler.showException(getActivity(), new ServerFailedException("202", message));
            }
        }, CourseEmptyResult.class);
        request.setLoadingType(LoadingType.SHOW);
        String selection = classInfo.selection_id != null ? classInfo.selection_id : selectId;
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                CourseApiParams.chooseLessonForUser(UserSession.getInstance().getToken(), selection,
                        classInfo.opencourse_id, classInfo.id),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public class ClassAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return classes.size();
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
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_class_choice, parent, false);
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
}
