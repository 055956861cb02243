/*
 * Shows a course evaluation screen: it reads the course id and course details from the fragment
 * arguments, shows the course name, and lets the user pick a star rating. Rating changes update a
 * score label and the integer score, which submitEvaluation sends with the session token. A
 * successful result closes the activity; a failure shows an error toast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.base.library.view.BaseRatingBar;
import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseClassInfoBean;

public class CourseEvaluateFragment2 extends BaseFragment2 implements View.OnClickListener {
    public String courseId;
    public CCourseClassInfoBean courseInfo;
    public TextView scoreView;
    public BaseRatingBar ratingBar;
    /**
     * Starts at 5 to match the rating bar's initial five stars, so submitting without touching the
     * bar sends 5.
     */
    public int score=5;
    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_course_evaluate;
    }

    @Override
    public void initData() {
        courseId = getArguments().getString("ARG_COURSE_ID");
    }

    @Override
    public void initView(View view) {
        // The argument must carry a parcelable with a non-null name field, or setting the title
        // fails.
        courseInfo = getArguments().getParcelable("ARG_COURSE_DETAIL");
        ((TextView)view.findViewById(R.id.txt_course_name)).setText(courseInfo.name);
        scoreView = (TextView) view.findViewById(R.id.txt_score);
        ratingBar = (BaseRatingBar) view.findViewById(R.id.mark_bar);
        ratingBar.setStar(5);
        ratingBar.setClickable(true);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                //星星发生改变时回调
               scoreView.setText(RatingCount+"分");
               // The cast drops the fraction: 3.5 stars shows "3.5分" but stores 3.
               score = (int) RatingCount;
            }
        });
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_nav_back) {
            getActivity().finish();
        }
    }

    /**
     * 提交评价
     */
    public void submitEvaluation() {
        // The score is sent as a string, so a score of 4 becomes "4".
        CourseApi.queryCourseSchedule(getContext(), UserSession.getInstance().getToken(), courseId, "" + score, new CourseApi.OperationCallback() {
            @Override
            public void onResult(boolean operationResult, String failReason) {
                if (operationResult) {
                    ToastUtil.showToast(getContext(), "评分成功");
                    getActivity().finish();
                } else {
                    ToastUtil.showErrorToast(getContext(), "评分失败");
                }
            }
        });
    }
}
