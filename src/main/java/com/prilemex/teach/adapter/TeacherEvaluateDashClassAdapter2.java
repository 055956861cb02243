/*
 * Binds class evaluation entries to rows in the same way as the student-facing class adapter. Each
 * row shows the teacher, parent and student counts together, loads the logo with Picasso and
 * registers no child click listeners. Positive and negative counts drive two progress bars on one
 * shared scale.
 */
package com.prilemex.teach.adapter;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassEvaluateStatisticBean;
import com.prilemex.teach.bean.TeachEvaluateDashClassItemBean;
import com.squareup.picasso.Picasso;

/**
 * 教师
 */
public class TeacherEvaluateDashClassAdapter2 extends BaseQuickAdapter<TeachEvaluateDashClassItemBean, BaseViewHolder> {

    /**
     * The constructor is protected, so instances come only from subclasses or the same package; it
     * passes layout id 0 and no data list.
     */
    protected TeacherEvaluateDashClassAdapter2() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeachEvaluateDashClassItemBean customer) {
        final TeachClassEvaluateStatisticBean classInfo = customer.info;
        CircularImageView civLogo = helper.getView(R.id.civ_logo);
        // The logo is loaded straight from the class info's URL into the circular image view.
        Picasso.with(mContext).load(classInfo.logo_url).into(civLogo);
        helper.setText(R.id.tv_name, classInfo.name);
        helper.setText(R.id.tv_user_desc, classInfo.teacher_nr+"位老师，" +
                classInfo.parent_nr+"位家长，" +
                classInfo.student_nr+"位学生");
        helper.setText(R.id.tv_no_evaluate, String.valueOf(classInfo.no_evaluate));
        helper.setText(R.id.tv_class_positive, String.valueOf(classInfo.correct_values_count));
        helper.setText(R.id.tv_class_negative,  String.valueOf(classInfo.failed_values_count));
        // Negative values are stored with a sign, so their magnitude is added; for example, 12
        // positive and -4 negative gives a total of 16, so the bars read 12/16 and 4/16.
        long allEvaluate = (long) (classInfo.correct_values_count + Math.abs(classInfo.failed_values_count));//存在负值
        // A zero total is replaced with 100, so both bars show empty instead of having a zero max.
        if (allEvaluate==0){
            allEvaluate = 100;
        }
        ProgressBar pbNegative = helper.getView(R.id.pb_class_negative);
        ProgressBar pbPositive = helper.getView(R.id.pb_class_positive);
        pbPositive.setMax((int)allEvaluate);
        pbPositive.setProgress((int) classInfo.correct_values_count);
        pbNegative.setMax((int)allEvaluate);
        // The negative bar uses the magnitude because a progress bar cannot show negative
        // progress.
        pbNegative.setProgress((int) Math.abs(classInfo.failed_values_count));
    }
}
