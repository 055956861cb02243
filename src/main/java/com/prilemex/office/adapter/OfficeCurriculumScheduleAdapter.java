/*
 * Lays out a weekly timetable as a RecyclerView grid, where position p lies in row p / columnNum
 * and column p % columnNum. Cells in column 0 (view type 4) show the lesson number and begin time
 * from lesson_index_info for that row. The other cells (view type 2) get the day's week_index from
 * week_date_info at column minus one. They then search week_lesson_info for that day's lesson
 * whose 1-based lesson_index equals the row plus one. A matched lesson is painted with its subject
 * and background color and stored as the cell's tag, which the click handler reads to open the
 * course detail. Every cell gets a fixed 72dp height.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.view.SuperTextView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.helper.OfficeHelper;

import java.util.List;

import unnamed.ScreenUtil3;
import unnamed.UserSession;

public class OfficeCurriculumScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Counts the lesson-index column too, so week_date_info needs at least columnNum - 1 entries
     * and lesson_index_info at least rowNum entries.
     */
    private int columnNum;
    private int rowNum;
    private OfficeWeekCurriculumBean weekCurriculum;
    /**
     * Pixel height computed once from 72dp and applied to every cell in both holder constructors.
     */
    private int contentHeight;
    /**
     * 0, together with a session user type of 1, adds the class name under the subject in each
     * lesson cell.
     */
    private int curriculumType = 0;

    public OfficeCurriculumScheduleAdapter(Context context, int columnNum, int rowNum
            , OfficeWeekCurriculumBean weekCurriculum, int curriculumType) {
        this.context = context;
        this.columnNum = columnNum;
        this.rowNum = rowNum;
        this.weekCurriculum = weekCurriculum;
        contentHeight = ScreenUtil3.dpToPx(72.0F);
        this.curriculumType = curriculumType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseScheduleHolder2) {

            CourseScheduleHolder2 courseScheduleHolder2 = (CourseScheduleHolder2) holder;
            List<OfficeWeekCurriculumBean.LessonDay> week_lesson_info = weekCurriculum.getWeek_lesson_info();

            // first column holds the lesson index, so day columns start at 1
            int dayIndex = (position % columnNum - 1);
            // Trace with columnNum 8: position 19 gives dayIndex 19 % 8 - 1 = 2 and lessonIndex 19
            // / 8 = 2, i.e. the third day and lesson 3.
            int lessonIndex = position / columnNum;
            // Text, white fill and tag are reset so a recycled cell with no matching lesson shows
            // blank and ignores taps.
            courseScheduleHolder2.txtCourse.setText("");
            courseScheduleHolder2.txtCourse.setSolid(context.getResources().getColor(R.color.white));


            int week_index = weekCurriculum.getWeek_date_info().get(dayIndex).getWeek_index();
            courseScheduleHolder2.txtCourse.setTag(null);
            if (week_lesson_info != null && week_lesson_info.size() > 0) {

                for (OfficeWeekCurriculumBean.LessonDay lessonDay : week_lesson_info
                ) {
                    // Every LessonDay with this week_index is scanned; the break below leaves only
                    // the inner lesson loop, so a later matching day would overwrite the cell.
                    if (lessonDay.getWeek_index() == week_index) {
                        for (int i = 0; i < lessonDay.getLesson_list().size(); i++) {
                            OfficeWeekCurriculumBean.LessonList lesson = lessonDay.getLesson_list().get(i);
                            // Rows are 0-based while lesson_index is 1-based, hence the + 1.
                            if (lesson.getLesson_index() == (lessonIndex + 1)) {
                                if(curriculumType == 0
                                        && UserSession.instance().getUserType() == 1) {
                                    String text = lesson.getSubject_name();
                                    String className = lesson.getCurr_class_name();
                                    text += "\n\n";
                                    text += className;
                                    courseScheduleHolder2.txtCourse.setText(text);
                                } else {
                                    courseScheduleHolder2.txtCourse.setText(lesson.getSubject_name());
                                }
                                // Color.parseColor expects strings such as #RRGGBB or #AARRGGBB
                                // and throws IllegalArgumentException for anything it cannot
                                // parse.
                                courseScheduleHolder2.txtCourse.setSolid(Color.parseColor(lesson.getBg_color()));
                                courseScheduleHolder2.txtCourse.setTag(lesson);
                                break;
                            }
                        }
                    }
                }

            }
            // The handler reads the tag at tap time, so it follows whatever lesson the recycled
            // cell currently shows and does nothing for empty cells.
            courseScheduleHolder2.txtCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getTag() == null) {
                        return;
                    }
                    OfficeWeekCurriculumBean.LessonList lessonList = (OfficeWeekCurriculumBean.LessonList) v.getTag();
                    OfficeHelper.startCurriculumCourseDetail(context, lessonList.getId());
                }
            });
        } else if (holder instanceof CourseScheduleHolder4) {
            List<OfficeWeekCurriculumBean.LessonIndexInfo> lesson_index_info = weekCurriculum.getLesson_index_info();

            CourseScheduleHolder4 courseScheduleHolder4 = (CourseScheduleHolder4) holder;
            int i = position / columnNum;
            // Concatenating with "" makes a String, so setText shows the number rather than
            // treating the int as a resource id.
            courseScheduleHolder4.tvTitle.setText("" + lesson_index_info.get(i).getLesson_index());
            courseScheduleHolder4.tvDesc.setText(lesson_index_info.get(i).getFormat_begin_time());

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types come from getItemViewType: 4 for the first column, 2 for every other
        // cell.
        if (viewType == 2) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.office_course_schedule_item_type3, parent, false);
            CourseScheduleHolder2 courseScheduleHolder2 = new CourseScheduleHolder2(itemView);
            return courseScheduleHolder2;
        } else if (viewType == 4) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.office_course_schedule_item_type2, parent, false);
            CourseScheduleHolder4 courseScheduleHolder4 = new CourseScheduleHolder4(itemView);
            return courseScheduleHolder4;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Every row has columnNum cells including the index column, so an 8-column, 10-row grid
        // has 80 items.
        return columnNum * rowNum;
    }

    @Override
    public int getItemViewType(int position) {
        if (position % columnNum == 0) {
            return 4;
        } else {
            return 2;
        }
    }

    public class CourseScheduleHolder2 extends RecyclerView.ViewHolder {
        public SuperTextView txtCourse;

        public CourseScheduleHolder2(View itemView) {
            super(itemView);
            txtCourse = (SuperTextView) itemView.findViewById(R.id.txt_course);
            // The view was inflated against the RecyclerView parent, so its layout params are
            // RecyclerView.LayoutParams and the cast holds.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height = contentHeight;
            itemView.requestLayout();
        }
    }

    public class CourseScheduleHolder4 extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvDesc;

        public CourseScheduleHolder4(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.txt_course_week);
            tvDesc = (TextView) itemView.findViewById(R.id.txt_course_day);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height = contentHeight;
            itemView.requestLayout();
        }
    }

}
