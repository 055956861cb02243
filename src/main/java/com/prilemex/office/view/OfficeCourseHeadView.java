/*
 * Builds a horizontal header row for a weekly course table, with an optional month column followed
 * by one HeadItemView per day, sized by layout weights. init rebuilds all children from the week
 * list and marks the day whose week index matches. Tapping a day reports its position in that list
 * to onWeekIndexClickListener. List positions and child indices differ by one when the month
 * column is present, and setSelected takes child indices.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;

import java.util.List;

public class OfficeCourseHeadView extends LinearLayout implements View.OnClickListener {

    /**
     * 第一列（月份）视图
     */
    private View firstView;
    private HeadItemView lastSelected;
    private onWeekIndexClickListener mListener;

    public OfficeCourseHeadView(Context context, int visibleColumn) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public OfficeCourseHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnWeekIndexClickListener(onWeekIndexClickListener l) {
        this.mListener = l;
    }

    /**
     * @param columWeight 月份列的权重
     * @param cellWeight  日期列的权重
     */
    public void init(Context context, int columWeight, int cellWeight, List<OfficeWeekCurriculumBean.WeekDateInfo> pListWeek, OfficeWeekCurriculumBean.WeekMonthInfo pWeekMonthInfo, int weekIndex) {
        // Clearing the children and firstView lets init be called again for a new week without
        // leftovers.
        removeAllViews();
        firstView = null;
        // A width of 0 with a weight shares the row by weight. For example, a month weight of 1
        // and seven days of weight 2 give the month column 1/15 of the width.
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tp.weight = columWeight;
        int i = 0;
        int lastSelectedIndex = -1;
        if (pWeekMonthInfo != null) {
            firstView = View.inflate(context, R.layout.office_course_schedule_item_type1, null);
            TextView tvCourseMounth = firstView.findViewById(R.id.txt_course_mounth);
            tvCourseMounth.setText(pWeekMonthInfo.getMonth() + "\n月");
            addView(firstView, tp);
        }

        {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.width = 0;
            p.weight = cellWeight;

            // pListWeek must not be null; an empty list gives a row with only the month column, if
            // there is one.
            for (; i < pListWeek.size(); i++) {
                HeadItemView itemView = new HeadItemView(context);
                OfficeWeekCurriculumBean.WeekDateInfo info = pListWeek.get(i);
                itemView.weekText.setText(info.getWeek());
                itemView.dayText.setText(info.getFormat_day_time());
                // The tag holds the position in pListWeek and is read back in onClick.
                itemView.setTag(i);
                itemView.setOnClickListener(this);
                // If several days match, the last one is selected. The child index is shifted by
                // one when the month column comes first, so day 2 becomes child 3.
                if (info.getWeek_index() == weekIndex) {
                    int j = i;
                    if (firstView != null) {
                        j = i + 1;
                    }
                    lastSelectedIndex = j;
                }
                addView(itemView, p);
            }
        }
        // With no match, -1 leaves every new day unselected.
        setSelected(lastSelectedIndex);
    }

    @Override
    public void onClick(View v) {
        // Reports the list position, not the child index, so a caller passing it to setSelected
        // must add one when the month column exists.
        int index = (int) v.getTag();
        if (mListener != null) {
            mListener.onWeekIndexClickListener(index);
        }
    }

    public void setSelected(int selectedIndex) {
        // -1 means no change, and the current selection is kept.
        if (selectedIndex == -1) {
            return;
        }
        for (int i = 0; i < this.getChildCount(); i++) {
            View subView = this.getChildAt(i);
            if (subView instanceof HeadItemView) {
                ((HeadItemView) subView).setItemSelected(false);
            }
        }
        View subView = getChildAt(selectedIndex);
        // Only a HeadItemView can be selected. An index that points at the month column or past
        // the last child just clears the selection, since getChildAt then returns a
        // non-HeadItemView or null.
        if (subView instanceof HeadItemView) {
            ((HeadItemView) subView).setItemSelected(true);
        }
    }

    public interface onWeekIndexClickListener {

        void onWeekIndexClickListener(int index);

    }

    public class HeadItemView extends LinearLayout {

        public TextView dayText;
        public TextView weekText;


        public HeadItemView(Context context) {
            super(context);
            View.inflate(context, R.layout.office_course_schedule_item_type2, this);
            dayText = (TextView) findViewById(R.id.txt_course_day);
            weekText = (TextView) findViewById(R.id.txt_course_week);
        }

        public void setItemSelected(boolean setItemSelected) {
            // The boolean argument resolves to View.setSelected, not the outer setSelected(int).
            // For a ViewGroup, it also passes the state on to the inflated child views.
            setSelected(setItemSelected);
            invalidate();
        }
    }
}
