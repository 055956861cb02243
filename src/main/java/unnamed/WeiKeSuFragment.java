package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmeno.attach.bean.GradeItem;
import com.prilemex.task.R;
import com.prilemex.task.adapter.TaskWeiKeSuAdapter;
import com.prilemex.task.adapter.TaskWeiKeSuGradeAdapter;
import com.prilemex.task.adapter.TaskWeiKeSuSubjectAdapter;
import com.prilemex.task.bean.GetWeikeListFilterData;
import com.prilemex.task.bean.GetWeikeListFilterRetBean;
import com.prilemex.task.bean.OperationBean;
import com.prilemex.task.bean.SubjectBdsBean;
import com.prilemex.task.bean.WeikeFilterGradeInfo;
import com.prilemex.task.bean.WeikeFilterSubjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lesson home of TaskWeiKeSuHostActivity: a row of grades and a row of subjects (from the
 * lesson filter of the user) above a grid of the lessons published to the user. Picking a grade
 * or a subject ("全部" clears it) reloads the grid; tapping a lesson opens its detail.
 */
public class WeiKeSuFragment extends BaseFragment2 {

    /** The lesson list answer, read into the grid's beans. */
    public static class LessonListRetBean extends AbstractBaseBean {
        public List<OperationBean> data;
    }

    public RecyclerView gradeListView;
    public RecyclerView subjectListView;
    public RecyclerView lessonListView;
    public TextView emptyView;

    public List<GradeItem> grades = new ArrayList<>();
    public List<SubjectBdsBean> subjects = new ArrayList<>();
    /** Subject ids, in the order of subjects. */
    public List<String> subjectIds = new ArrayList<>();
    public List<OperationBean> lessons = new ArrayList<>();

    public TaskWeiKeSuGradeAdapter gradeAdapter;
    public TaskWeiKeSuSubjectAdapter subjectAdapter;
    public TaskWeiKeSuAdapter lessonAdapter;

    public String gradeId = "0";
    public String subjectId = "0";

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_wei_ke_su;
    }

    @Override
    public void initView(View view) {
        gradeListView = (RecyclerView) view.findViewById(R.id.wei_ke_su_grade_list);
        subjectListView = (RecyclerView) view.findViewById(R.id.wei_ke_su_subject_list);
        lessonListView = (RecyclerView) view.findViewById(R.id.wei_ke_su_lesson_list);
        emptyView = (TextView) view.findViewById(R.id.wei_ke_su_empty);

        gradeListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        subjectListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        lessonListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        gradeAdapter = new TaskWeiKeSuGradeAdapter(grades);
        subjectAdapter = new TaskWeiKeSuSubjectAdapter(subjects);
        lessonAdapter = new TaskWeiKeSuAdapter(lessons);
        gradeListView.setAdapter(gradeAdapter);
        subjectListView.setAdapter(subjectAdapter);
        lessonListView.setAdapter(lessonAdapter);

        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                for (GradeItem grade : grades) {
                    grade.setSelect(false);
                }
                grades.get(position).setSelect(true);
                gradeAdapter.notifyDataSetChanged();
                gradeId = grades.get(position).getId();
                loadLessons();
            }
        });
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                for (SubjectBdsBean subject : subjects) {
                    subject.setSelect(false);
                }
                subjects.get(position).setSelect(true);
                subjectAdapter.notifyDataSetChanged();
                subjectId = subjectIds.get(position);
                loadLessons();
            }
        });
        lessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                TaskNavigator.openWeikeDetail(getActivity(), lessons.get(position).getId());
            }
        });
    }

    @Override
    public void initData() {
        loadFilter();
        loadLessons();
    }

    public final void loadFilter() {
        new ApiRequest<GetWeikeListFilterRetBean>(new JsonCallback<GetWeikeListFilterRetBean>() {
            @Override
            public void onSuccess(GetWeikeListFilterRetBean ret) {
                bindFilter(ret);
            }

            @Override
            public void onFailure(String errCode, GetWeikeListFilterRetBean ret) {
                bindFilter(null);
            }

            @Override
            public void onError(String errCode, GetWeikeListFilterRetBean ret) {
                bindFilter(null);
            }
        }, GetWeikeListFilterRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getPublishToMeWeikeFilter(UserSession.getInstance().getToken()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Both rows start with "全部" (id "0"), selected.
     */
    public final void bindFilter(GetWeikeListFilterRetBean ret) {
        grades.clear();
        subjects.clear();
        subjectIds.clear();
        GradeItem allGrades = new GradeItem();
        allGrades.setId("0");
        allGrades.setName("全部");
        allGrades.setSelect(true);
        grades.add(allGrades);
        SubjectBdsBean allSubjects = new SubjectBdsBean();
        allSubjects.setName("全部");
        allSubjects.setSelect(true);
        subjects.add(allSubjects);
        subjectIds.add("0");
        GetWeikeListFilterData data = ret == null ? null : ret.getData();
        if (data != null) {
            if (data.getGrades() != null) {
                for (WeikeFilterGradeInfo grade : data.getGrades()) {
                    grade.setSelect(false);
                    grades.add(grade);
                }
            }
            if (data.getSubjects() != null) {
                for (WeikeFilterSubjectInfo info : data.getSubjects()) {
                    SubjectBdsBean subject = new SubjectBdsBean();
                    subject.setName(info.getName());
                    subjects.add(subject);
                    subjectIds.add(String.valueOf(info.getId()));
                }
            }
        }
        gradeId = "0";
        subjectId = "0";
        gradeAdapter.notifyDataSetChanged();
        subjectAdapter.notifyDataSetChanged();
    }

    public final void loadLessons() {
        new ApiRequest<LessonListRetBean>(new JsonCallback<LessonListRetBean>() {
            @Override
            public void onSuccess(LessonListRetBean ret) {
                showLessons(ret == null ? null : ret.data);
            }

            @Override
            public void onFailure(String errCode, LessonListRetBean ret) {
                showLessons(null);
            }

            @Override
            public void onError(String errCode, LessonListRetBean ret) {
                showLessons(null);
            }
        }, LessonListRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.getPublishToMeWeikeParams(UserSession.getInstance().getToken(), "1", "40",
                        gradeId, subjectId, "1"),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void showLessons(List<OperationBean> list) {
        lessons.clear();
        if (list != null) {
            lessons.addAll(list);
        }
        lessonAdapter.notifyDataSetChanged();
        emptyView.setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
