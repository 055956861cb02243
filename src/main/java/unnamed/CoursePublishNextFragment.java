package unnamed;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.ixmeno.attach.bean.ClassInfoBean;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of publishing a course: the teacher ticks the classes it goes to, and the course
 * ("teach_course_id") is published with the chosen tasks ("tasks", JSON from the previous step)
 * to those classes (targets: their ids, comma separated). Success returns RESULT_OK.
 */
public class CoursePublishNextFragment extends BaseFragment2 {

    public ListView classList;
    public ArrayAdapter<String> adapter;
    public List<String> names = new ArrayList<>();
    public List<ClassInfoBean> classes = new ArrayList<>();
    public long courseId;
    public String tasks;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_select_list;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_select_title)).setText("请选择发布的班级");
        classList = (ListView) view.findViewById(R.id.lv_select);
        classList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names);
        classList.setAdapter(adapter);
        TextView submitView = (TextView) view.findViewById(R.id.tv_select_submit);
        submitView.setText("发布");
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    public void initData() {
        courseId = getActivity().getIntent().getLongExtra("teach_course_id", 0);
        tasks = getActivity().getIntent().getStringExtra("tasks");
        TeachApi.getMyClass(getContext(), UserSession.getInstance().getToken(), new TeachApi.ClassInfoCallback() {
            @Override
            public void onClassInfos(List<ClassInfoBean> data) {
                classes.clear();
                names.clear();
                if (data != null) {
                    for (ClassInfoBean info : data) {
                        classes.add(info);
                        names.add(info.getName());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void publish() {
        StringBuilder targets = new StringBuilder();
        SparseBooleanArray checked = classList.getCheckedItemPositions();
        for (int i = 0; i < classes.size(); i++) {
            if (checked != null && checked.get(i)) {
                if (targets.length() > 0) {
                    targets.append(",");
                }
                targets.append(classes.get(i).getId());
            }
        }
        if (targets.length() == 0) {
            ToastUtil.show(getActivity(), "请选择班级");
            return;
        }
        TeachCourseApi.publishTeachCourse(getContext(), true, UserSession.getInstance().getToken(), "" + courseId,
                tasks, targets.toString(), new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (bean != null && bean.getCode() == 0) {
                            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                            getActivity().finish();
                        } else if (bean != null) {
                            ToastUtil.show(getActivity(), bean.getMessage());
                        }
                    }
                });
    }
}
