/*
 * Shows a course's evaluations for the current user. initData loads the classes that can be
 * evaluated. With classes, it fills a class picker, selects the first class and requests its
 * evaluations; otherwise it shows a single score summary row built from the course detail
 * argument. Results arrive in onStudentEvaluate, which rebuilds the shared evaluations list behind
 * the adapter. After confirmation, the submit button posts the first rule set's scores and reloads
 * on success, with classId and taskId carrying the current class and task between these requests.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.course.R;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.bean.CCourseDetailBean;
import com.prilemex.course.bean.CourseDetailEvaluationItemBean;
import com.prilemex.course.bean.CourseEvaluateBean;
import com.prilemex.course.bean.CourseEvaluateRuleBean;

import java.util.ArrayList;
import java.util.List;

public class CourseEvaluateFragment extends BaseFragment2 implements View.OnClickListener,IdNamePopup.OnIdNameSelectedListener, CourseApi.StudentEvaluateCallback {

    public PullToRefreshListView listView;
    public LinearLayout submitLayout, classLayout;
    public TextView classNameView;
    public CourseEvaluationAdapter adapter;

    /**
     * Rows backing the adapter; every refresh clears and refills this same list instance and then
     * notifies the adapter, which was built on it.
     */
    public List<CourseDetailEvaluationItemBean> evaluations;
    public IdNamePopup classPopup = null;
    public String courseId;
    public CCourseDetailBean courseDetail;
    /**
     * Set from the evaluations received and sent with the submission.
     */
    public long taskId;

    /**
     * Id of the class currently selected; 0 until a class is loaded or picked.
     */
    public int classId;

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_detail_evaluation_st_layout;
    }

    @Override
    public void initData() {
        courseId = getArguments().getString(CourseDetailActivity.ARG_COURSE_ID_KEY);
        courseDetail = getArguments().getParcelable("coursedetail");
        // The callback touches classLayout and classNameView, so initView must have assigned them
        // before the classes arrive.
        CourseApi.getEvaluateClass(getContext(), true, UserSession.getInstance().getToken(), courseId, null, new CourseApi.EvaluateClassCallback() {
            @Override
            public void onEvaluateClass(List<BaseIdNameBean> classes) {
                if (classes != null && classes.size() > 0) {
                    classLayout.setVisibility(View.VISIBLE);
                    List<BaseIdNameBean> list = new ArrayList<>();
                    // The popup gets its own copy of the received list.
                    list.addAll(classes);
                    classPopup = new IdNamePopup(getContext(), list, 0, Color.parseColor("#FFFFFF"), Color.parseColor("#333333"), Color.parseColor("#888888"), CourseEvaluateFragment.this);
                    classNameView.setText(list.get(0).getName());
                    classId = list.get(0).getId();
                    requestEvaluations();
                } else {
                    classLayout.setVisibility(View.GONE);
                    showScoreSummary();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        evaluations = new ArrayList<>();
        adapter = new CourseEvaluationAdapter(getActivity(), evaluations);
        listView.setAdapter(adapter);
        // Pull-to-refresh is off; the list reloads through class selection or a successful submit.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        classNameView = (TextView) view.findViewById(R.id.tv_class);
        submitLayout = (LinearLayout) view.findViewById(R.id.ll_submit);
        classLayout = (LinearLayout) view.findViewById(R.id.ll_class);
        // Hidden until the class request returns at least one class.
        classLayout.setVisibility(View.GONE);

        classNameView.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_class) {
            // Null until classes load, so a tap before then does nothing.
            if (classPopup != null) {
                classPopup.showAtAnchor(classNameView);
            }
        } else if (id == R.id.ll_submit) {
            // Submission runs only from the confirm button; cancel just closes the dialog.
            DialogUtil.showWarningDialog(getContext(), "确定提交评价数据？", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissWarningDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissWarningDialog();
                    submitEvaluation();
                }
            });
        }
    }

    @Override
    public void onSelectIdNameItem(int selectId, String name) {
        classNameView.setText(name);
        classId = selectId;
        LogUtil.printf("CourseDetailEvaluationStFragment", "mClassId = " + classId);
        // Picking a class reloads evaluations for it; the name is shown at once, before the
        // results arrive.
        requestEvaluations();
    }

    @Override
    public void onStudentEvaluate(List<CourseEvaluateBean> evaluates) {
        evaluations.clear();
        // Submit stays hidden unless the first evaluation has status 0; only the first
        // evaluation's status is checked.
        submitLayout.setVisibility(View.GONE);

        if (evaluates != null && evaluates.size() > 0) {
            if (evaluates.get(0).status == 0) {
                submitLayout.setVisibility(View.VISIBLE);
            }
            // Each evaluation yields two rows, a STAT row then an INFO_ST row sharing the same
            // bean, so n evaluations give 2n rows; taskId ends as the last evaluation's task_id.
            for (CourseEvaluateBean evaluate : evaluates) {
                taskId = evaluate.task_id;
                CourseDetailEvaluationItemBean item;
                item = new CourseDetailEvaluationItemBean();
                item.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_STAT;
                item.evaluate = evaluate;
                evaluations.add(item);
                item = new CourseDetailEvaluationItemBean();
                item.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_INFO_ST;
                item.evaluate = evaluate;
                evaluations.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        classPopup.refresh();
    }

    public final void requestEvaluations() {
        CourseApi.getStudentEvaluate(getContext(), true, UserSession.getInstance().getToken(), courseId, "" + classId, this);
    }

    /**
     * Serialises the rules of the first INFO_ST row as "id,score" pairs joined by "|", e.g. rules
     * (3, 5) and (7, 4) give "3,5|7,4". Later rows are not read because of the break, and with no
     * INFO_ST row the string stays empty.
     */
    public final void submitEvaluation() {
        String fbItems = "";
        for (CourseDetailEvaluationItemBean item : evaluations) {
            if (item.viewType == CourseDetailEvaluationItemBean.VIEW_TYPE_INFO_ST) {
                CourseEvaluateBean b = item.evaluate;
                List<CourseEvaluateRuleBean> rules = b.detail.rule;
                for (CourseEvaluateRuleBean rule : rules) {
                    // The separator is added only once text exists, so no leading "|" appears.
                    if (!TextUtils.isEmpty(fbItems)) {
                        fbItems += "|";
                    }
                    fbItems += rule.id + "," + rule.score;
                }
                break;
            }
        }
        CourseApi.fetchIllegalArgument(getContext(), true, UserSession.getInstance().getToken(), courseId, fbItems, "" + classId, "" + taskId, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean bean) {
                if (bean != null) {
                    // Code 0 means success and reloads the list so the new status shows; any other
                    // code shows the server's message.
                    if (bean.getCode() == 0) {
                        requestEvaluations();
                    } else {
                        ToastUtil.showToast(getActivity(), "提交失败，" + bean.getMessage());
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "提交异常，请稍后重试");
                }
            }
        });
    }

    /**
     * Falls back to score 0 and count 0 when no course detail was passed in.
     */
    public final void showScoreSummary () {
        if (courseDetail != null) {
            setSummaryItem(courseDetail.getScore(), courseDetail.getEvaluate_count());
        } else {
            setSummaryItem(0f, 0L);
        }
    }

    /**
     * Replaces all rows with a single STAT row whose bean carries only the score and count.
     */
    public final void setSummaryItem (float score, long count) {
        evaluations.clear();
        CourseDetailEvaluationItemBean item;
        CourseEvaluateBean bean;
        item = new CourseDetailEvaluationItemBean();
        item.viewType = CourseDetailEvaluationItemBean.VIEW_TYPE_STAT;
        bean = new CourseEvaluateBean();
        bean.score = score;
        bean.count = count;
        item.evaluate = bean;
        evaluations.add(item);
        adapter.notifyDataSetChanged();
    }
}
