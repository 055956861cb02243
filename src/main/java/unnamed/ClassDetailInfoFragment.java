/*
 * Shows one course class and its members. initView reads the class info, course id, and marked and
 * selected flags from the fragment arguments. It fills in the name, the teachers and one text row
 * per lesson, and wires an evaluate button that opens CourseEvaluateActivity with the class info
 * and course id. initData then fetches the members for classInfo.id with the session token and
 * refills the list the adapter was built with, so initView must run first.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.course.R;
import com.prilemex.course.activity.CourseEvaluateActivity;
import com.prilemex.course.bean.CCourseClassInfoBean;
import com.prilemex.course.bean.CCourseClassMemberBean;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailInfoFragment extends BaseFragment2 {

    public PullToRefreshListView memberList;
    public List<CCourseClassMemberBean> members = new ArrayList<>();
    public CourseMemberAdapter memberAdapter;

    public CCourseClassInfoBean classInfo;

    public String courseId;
    public boolean marked = false;
    public LinearLayout bottomBar;

    @Override
    public void initView(View view) {
        classInfo = getArguments().getParcelable("ARG_COURSE_CLASS_DETAIL");
        courseId = getArguments().getString("ARG_COURSE_ID");
        // Only an int of exactly 1 counts as marked; a missing key reads as 0, so the class is
        // unmarked.
        marked = getArguments().getInt("ARG_COURSE_MARKED") == 1;
        boolean selected = getArguments().getBoolean("ARG_COURSE_SELECTED");
        TextView className = view.findViewById(R.id.txt_class_name);
        TextView teacherNames = view.findViewById(R.id.txt_class_teacher);
        LinearLayout llClassTime = view.findViewById(R.id.ll_teach_time);
        bottomBar = view.findViewById(R.id.ll_bot);
        TextView txtClassEvaBot = bottomBar.findViewById(R.id.st_bot_op);
        txtClassEvaBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CourseEvaluateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ARG_COURSE_DETAIL", classInfo);
                bundle.putString("ARG_COURSE_ID", courseId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The bar shows only for selected courses and the evaluate button only while unmarked,
        // e.g. selected true and marked true leaves the bar visible with the button gone.
        bottomBar.setVisibility(selected ? View.VISIBLE : View.GONE);
        txtClassEvaBot.setVisibility(marked ? View.GONE : View.VISIBLE);

        // A null lesson list keeps the layout's existing children; otherwise they are cleared
        // first so rows are not added on top of earlier ones.
        if (classInfo.lesson_list != null) {
            llClassTime.removeAllViews();
            TextView tvClassTime;
            for (CCourseClassInfoBean.LessonInfo lesson : classInfo.lesson_list) {
                tvClassTime = new TextView(getContext());
                tvClassTime.setTextColor(getContext().getResources().getColor(R.color.text_base_color_999));
                tvClassTime.setTextSize(14);
                // Each row is the lesson's date description, a space, then its time description.
                tvClassTime.setText(lesson.lesson_date_desc + " " + lesson.lesson_time_desc);
                llClassTime.addView(tvClassTime, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            llClassTime.requestLayout();
        }
        className.setText(classInfo.name);
        teacherNames.setText(classInfo.teacher_names);
        memberList = view.findViewById(R.id.list_members);
        // Pulling is disabled; members load once from initData.
        memberList.setMode(PullToRefreshBase.Mode.DISABLED);
        memberAdapter = new CourseMemberAdapter(getContext(), members);
        memberList.setAdapter(memberAdapter);

        View loadingView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_layout, null);
        // The empty layout shows while members is empty, including before the request returns.
        memberList.setEmptyView(loadingView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_class_detail_info;
    }

    @Override
    public void initData() {
        loadMembers(classInfo.id);
    }

    public final void loadMembers(String classId) {
        CourseApi.getCourseClassMembers(getContext(), UserSession.getInstance().getToken(),
                classId,
                new CourseApi.ClassMembersCallback() {
                    @Override
                    public void callback(List<CCourseClassMemberBean> data) {
                        // A null result keeps the current members; an empty list clears them. The
                        // list is refilled in place, not reassigned, because it is the one passed
                        // to the adapter.
                        if (data != null) {
                            members.clear();
                            members.addAll(data);
                            memberAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
