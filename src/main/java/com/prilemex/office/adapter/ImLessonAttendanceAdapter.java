/*
 * Shows lesson attendance statistic entries, one row per LessonAttendanceBean. Each row shows a
 * time, a title and a one-line summary of class clock-in counts, all filled in by convert.
 */
package com.prilemex.office.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.bean.LessonAttendanceBean;

import java.util.List;

/**
 * Description : 课程统计
 */
public class ImLessonAttendanceAdapter extends BaseQuickAdapter<LessonAttendanceBean, BaseViewHolder> {
    public ImLessonAttendanceAdapter(@Nullable List<LessonAttendanceBean> data) {
        super(R.layout.im_lesson_attendance_item_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LessonAttendanceBean item) {

        // 统计时间
        helper.setText(R.id.im_lesson_attendance_time_tv, item.getFormat_msg_time());
        // 标题
        helper.setText(R.id.im_lesson_attendance_title_tv, item.getMsg_content());

        String need_clock_class_num = item.getNeed_clock_class_num();
        String clock_class_num = item.getClock_class_num();
        String no_clock_class_num = item.getNo_clock_class_num();
        String no_clock_class_num_tip = "未打卡班级: " + no_clock_class_num;

        // Example: counts "5", "3" and "2" give "应打卡班级: 5  实打卡班级: 3  未打卡班级: 2". A null count
        // appears as the text null.
        String des = "应打卡班级: " + need_clock_class_num
                + "  实打卡班级: " + clock_class_num + "  " + no_clock_class_num_tip;

        helper.setText(R.id.im_lesson_attendance_des_tv, des);
    }
}
