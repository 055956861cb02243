/*
 * Lists the teacher's evaluation statistics for one course in a pull-to-refresh list. initData
 * reads the course id from the fragment arguments and starts the request. Pulling down repeats the
 * same request. onTeacherEvaluation rebuilds the whole row list from the reply. Each section
 * becomes three rows in a row: a title, the statistics, and the detailed information. The callback
 * writes to the list and adapter that initView creates, so initView must run before any reply
 * arrives.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.course.R;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.bean.CourseDetailEvaluationItemBean;
import com.prilemex.course.bean.CourseTeacherEvaluationData;
import com.prilemex.course.bean.CourseTeacherEvaluationStatBean;

import java.util.ArrayList;
import java.util.List;

public class CourseEvaluationFragment extends BaseFragment2 implements CourseApi.TeacherEvaluationCallback {

    public PullToRefreshListView listView;
    public CourseEvaluationAdapter adapter;

    public List<CourseDetailEvaluationItemBean> evaluationItems;

    /**
     * Set once in initData; every later request reuses it.
     */
    public String courseId;

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_detail_evaluation_te_layout;
    }

    @Override
    public void initData() {

        // getArguments must not be null here, and the value stored under
        // CourseDetailActivity.ARG_COURSE_ID_KEY becomes the course id for every request.
        courseId = getArguments().getString(CourseDetailActivity.ARG_COURSE_ID_KEY);
        doRequest();
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        evaluationItems = new ArrayList<>();
        adapter = new CourseEvaluationAdapter(getActivity(), evaluationItems);
        listView.setAdapter(adapter);
        // Only pulling from the start is enabled, but both refresh callbacks issue the same
        // request.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                refresh(CourseEvaluationFragment.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                refresh(CourseEvaluationFragment.this);
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        // The inflated empty layout shows whenever the reply leaves the row list empty.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onTeacherEvaluation(CourseTeacherEvaluationData bean) {
        // The list is cleared before anything else, so a null reply, or one with no data, leaves
        // an empty list and the empty view shows.
        evaluationItems.clear();
        if(bean != null) {
            // The course-wide section comes first, under a fixed title, and both its statistics
            // row and its information row point to the same course_data object.
            if(bean.course_data != null) {
                CourseDetailEvaluationItemBean courseDetailEvaluationItemBean1 = new CourseDetailEvaluationItemBean();
                courseDetailEvaluationItemBean1.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_HINT;
                courseDetailEvaluationItemBean1.title = "综合";
                evaluationItems.add(courseDetailEvaluationItemBean1);

                CourseDetailEvaluationItemBean courseDetailEvaluationItemBean2 = new CourseDetailEvaluationItemBean();
                courseDetailEvaluationItemBean2.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_STAT;
                courseDetailEvaluationItemBean2.evaluateStat = bean.course_data;
                evaluationItems.add(courseDetailEvaluationItemBean2);

                CourseDetailEvaluationItemBean courseDetailEvaluationItemBean3 = new CourseDetailEvaluationItemBean();
                courseDetailEvaluationItemBean3.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_INFO_TE;
                courseDetailEvaluationItemBean3.evaluateStat = bean.course_data;
                evaluationItems.add(courseDetailEvaluationItemBean3);
            }

            // Each class entry adds its own three rows, titled with that entry's name. For
            // example, course data plus two class entries gives 3 + 2 * 3 = 9 rows.
            if(bean.class_data != null && bean.class_data.size() > 0) {
                for(CourseTeacherEvaluationStatBean teacherEvaluationStatBean : bean.class_data) {

                    CourseDetailEvaluationItemBean courseDetailEvaluationItemBean1 = new CourseDetailEvaluationItemBean();
                    courseDetailEvaluationItemBean1.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_HINT;
                    courseDetailEvaluationItemBean1.title = "" + teacherEvaluationStatBean.name;
                    evaluationItems.add(courseDetailEvaluationItemBean1);

                    CourseDetailEvaluationItemBean courseDetailEvaluationItemBean2 = new CourseDetailEvaluationItemBean();
                    courseDetailEvaluationItemBean2.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_STAT;
                    courseDetailEvaluationItemBean2.evaluateStat = teacherEvaluationStatBean;
                    evaluationItems.add(courseDetailEvaluationItemBean2);

                    CourseDetailEvaluationItemBean courseDetailEvaluationItemBean3 = new CourseDetailEvaluationItemBean();
                    courseDetailEvaluationItemBean3.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_INFO_TE;
                    courseDetailEvaluationItemBean3.evaluateStat = teacherEvaluationStatBean;
                    evaluationItems.add(courseDetailEvaluationItemBean3);
                }
            }

        }

        adapter.notifyDataSetChanged();
        // Ends the pull indicator after every reply, including an empty one.
        listView.onRefreshComplete();
    }

    public static void refresh(CourseEvaluationFragment courseEvaluationFragment) {
        courseEvaluationFragment.doRequest();
    }

    public final void doRequest() {
        // The reply comes back through onTeacherEvaluation, because this fragment is passed as the
        // callback.
        CourseApi.getTeacherCourses(getContext(), true, UserSession.getInstance().getToken(), courseId, this);
    }
}
