/*
 * Lets the user enter a name, description and visibility for a course task, prefilled from
 * fragment arguments, then submits them to one of two server calls. initView must run before
 * initData, because initData writes the argument values into the views that initView looks up. On
 * submit the fields are read back and checked, then sent. A zero code in the reply finishes the
 * host activity with RESULT_OK, and any other reply is shown as a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.teach.R;

/**
 * 课时(作业)-创建
 */

public class CourseTaskCreateFragment extends BaseFragment2 implements SubmitListener{
    public EditText etName;
    public EditText etDesc;
    public ToggleButton tbVisible;

    public String taskName;
    public String taskDesc;
    public long taskId;
    public long teachCourseId;
    public long cloneId;
    public long visible;

    @Override
    public void initView(View view) {
        etName = view.findViewById(R.id.et_name);
        etDesc = view.findViewById(R.id.et_desc);
        tbVisible = view.findViewById(R.id.tb_visible);
    }

    @Override
    public void initData() {
        // Defaults apply when there are no arguments or a key is missing: ids of zero, empty texts
        // and visible set to 1.
        taskId = 0;
        teachCourseId = 0;
        cloneId = 0;
        taskName = "";
        taskDesc = "";
        visible = 1;
        BaseBundle arguments = getArguments();
        if(arguments!=null){
            taskId = arguments.getLong("id",0);
            cloneId = arguments.getLong("clone_id",0);
            teachCourseId = arguments.getLong("teach_course_id",0);
            visible = arguments.getLong("is_visible",1);
            taskName = arguments.getString("name","");
            taskDesc = arguments.getString("desc","");
        }
        etName.setText(taskName);
        etDesc.setText(taskDesc);
        // The toggle is checked only when visible equals 1, so any other stored value, 0 or 2
        // alike, shows as hidden.
        tbVisible.setChecked(visible==1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_course_task_create_layout;
    }

    @Override
    public void doSubmit() {
        taskName = etName.getText().toString();
        taskDesc = etDesc.getText().toString();
        // Visibility is sent as 1 or 0, taken from the toggle state at submit time rather than
        // from the arguments.
        visible = tbVisible.isChecked()?1:0;
        if(TextUtils.isEmpty(taskName)){
            ToastUtil.show(getContext(),"活动名称不得为空");
            return;
        }
        // Length counts Java chars, so a 21-character name is rejected while exactly 20 passes.
        if(taskName.length()>20){
            ToastUtil.show(getContext(),"活动名称不得超过20个字");
            return;
        }
        // The description may be empty; only a non-empty one is checked against the 200-character
        // limit.
        if(!TextUtils.isEmpty(taskDesc)){
            if(taskDesc.length()>200){
                ToastUtil.show(getContext(),"学习描述不得超过200个字");
                return;
            }
        }
        // A clone id of zero selects the first call, which takes the task id. Any other clone id
        // selects the second call, which takes the clone id instead and no task id.
        if(cloneId==0){
            TeachCourseApi.fetchStudyRecord(getContext(), true, UserSession.getInstance().getToken(), "" + teachCourseId
                    , taskName, taskDesc, ""+visible, taskId, new SchoolApi.ResultCallback() {
                @Override
                public void onBeanResult(IllegalArgumentBean data) {
                    // A null reply is reported with a generic retry message rather than the
                    // server's text.
                    if(data!=null){
                        if(data.getCode()==0){
                            finishWithResult(CourseTaskCreateFragment.this);
                        }else{
                            ToastUtil.show(getActivity(),data.getMessage());
                        }
                    }else{
                        ToastUtil.show(getActivity(),"提交异常，请稍后重试");
                    }
                }
            });
        }else{
            TeachCourseApi.fetchLessonDetail(getContext(), true, UserSession.getInstance().getToken(), ""+teachCourseId
                    , ""+cloneId, taskName, taskDesc, ""+visible, new SchoolApi.ResultCallback() {
                @Override
                public void onBeanResult(IllegalArgumentBean data) {
                    if(data!=null){
                        if(data.getCode()==0){
                            finishWithResult(CourseTaskCreateFragment.this);
                        }else{
                            ToastUtil.show(getActivity(),data.getMessage());
                        }
                    }else{
                        ToastUtil.show(getActivity(),"提交异常，请稍后重试");
                    }
                }
            });
        }
    }

    public static void finishWithResult(CourseTaskCreateFragment courseTaskCreateFragment) {
        courseTaskCreateFragment.doFinish();
    }

    public final void doFinish(){
        // The activity's own launching intent is returned as result data, so the caller gets back
        // the extras it sent.
        Intent intent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
