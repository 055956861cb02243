/*
 * Binds each class evaluation entry to one row of a quick adapter list. Each row shows the class
 * logo, name and student count, plus counts of pending, positive and negative evaluations. Two
 * progress bars share one scale so that their lengths can be compared. Taps on three child areas
 * are registered, so the host's item child click listener decides what each tap does.
 */
package com.prilemex.teach.adapter;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassEvaluateStatisticBean;
import com.prilemex.teach.bean.TeachEvaluateDashClassItemBean;

import java.util.List;

import unnamed.ImageLoader3;

public class TeachEvaluateDashClassRlvAdapter extends BaseQuickAdapter<TeachEvaluateDashClassItemBean, BaseViewHolder> {

    public TeachEvaluateDashClassRlvAdapter(@Nullable List<TeachEvaluateDashClassItemBean> data) {
        super(R.layout.teach_evaluate_dash_class_info, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeachEvaluateDashClassItemBean customer) {
        final TeachClassEvaluateStatisticBean classInfo = customer.info;
        CircularImageView civLogo = helper.getView(R.id.civ_logo);
        // These child ids are passed to the base adapter's child click listener, so the layout
        // must contain all three views.
        helper.addOnClickListener(R.id.ll_info);
        helper.addOnClickListener(R.id.ll_start_1);
        helper.addOnClickListener(R.id.ll_status_layout);
        ImageLoader3.loadImage(mContext, classInfo.logo_url, civLogo);
        helper.setText(R.id.tv_name, classInfo.name);
        helper.setText(R.id.tv_user_desc, classInfo.student_nr + "位学生，点击去评价");

        helper.setText(R.id.tv_no_evaluate, String.valueOf(classInfo.no_evaluate));
        helper.setText(R.id.tv_class_positive, String.valueOf(classInfo.correct_values_count));
        helper.setText(R.id.tv_class_negative, String.valueOf(classInfo.failed_values_count));
        // The negative count is taken as a magnitude so both bars use one positive total; for
        // example, 30 positive and -10 negative gives 40, so the bars show 30/40 and 10/40.
        long allEvaluate = (long) (classInfo.correct_values_count + Math.abs(classInfo.failed_values_count));//存在负值
        // With no evaluations, a zero max is avoided by using 100, so both bars show as empty
        // rather than full or undefined.
        if (allEvaluate == 0) {
            allEvaluate = 100;
        }
        ProgressBar pbPositive = helper.getView(R.id.pb_class_positive);
        ProgressBar pbNegative = helper.getView(R.id.pb_class_negative);

        pbPositive.setMax((int) allEvaluate);
        pbPositive.setProgress((int) classInfo.correct_values_count);

        pbNegative.setMax((int) allEvaluate);
        pbNegative.setProgress((int) Math.abs(classInfo.failed_values_count));

    }


}
