package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.teach.R;

/**
 * Adds a segment (element) to a task of a course: its name and whether students see it. The
 * course ("teach_course_id"), the task ("course_task_id"), a name to start from ("title") and the
 * visibility ("is_visible") come from the launching intent; the host's "确定" submits, and success
 * returns RESULT_OK.
 */
public class SegmentCreateFragment extends BaseFragment2 implements Submittable {

    public EditText nameEdit;
    public CheckBox visibleBox;
    public long courseId;
    public long taskId;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_segment_create;
    }

    @Override
    public void initView(View view) {
        nameEdit = (EditText) view.findViewById(R.id.et_segment_name);
        visibleBox = (CheckBox) view.findViewById(R.id.cb_segment_visible);
    }

    @Override
    public void initData() {
        courseId = getActivity().getIntent().getLongExtra("teach_course_id", 0);
        taskId = getActivity().getIntent().getLongExtra("course_task_id", 0);
        String title = getActivity().getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            nameEdit.setText(title);
        }
        visibleBox.setChecked(getActivity().getIntent().getLongExtra("is_visible", 0) == 1);
    }

    @Override
    public void doSubmit() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getActivity(), "请输入环节名称");
            return;
        }
        TeachCourseApi.addCourseElement(getContext(), true, UserSession.getInstance().getToken(), "" + courseId,
                "" + taskId, name, visibleBox.isChecked() ? "1" : "0", new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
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
