/*
 * Shows one week's timetable as a grid in a RecyclerView, where the first column of each row holds
 * a lesson number and start time and every other column is one day's cell for that lesson.
 * initData reads the query type and id from the arguments and fixes the row height; the host then
 * calls setCurrentWeek and setCurrentWeekInfo, and the latter fetches the week's curriculum. On
 * success fillData rebuilds the layout manager, divider decoration and adapter from the result.
 * Tapping a filled cell opens the course detail screen, and a result for request 99 switches the
 * type and id and fetches again.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.SuperTextView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeCourseDetailInfo;
import com.prilemex.office.bean.OfficeCurrentWeekInfoBean;
import com.prilemex.office.bean.OfficeWeekCurriculum;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.DividerGridItemDecoration;
import com.prilemex.office.view.OfficeCourseHeadView;

import java.util.List;

import unnamed.BaseFragment2;
import unnamed.LogUtil;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ScreenUtil3;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class OfficeCourseScheduleFragment extends BaseFragment2 {
    private RecyclerView recyclerview;
    /**
     * 网格列数
     */
    private int columnNum = 8;
    /**
     * 网格行数
     */
    private int rowNum = 9;

    private Context context;
    /**
     * 设置Item宽度的 权重
     */
    private int INDEX_WEIGHT = 2;
    /**
     * These weights are span counts in the GridLayoutManager, so an index cell is 2 spans wide and
     * a day cell 3 spans wide.
     */
    private int CONTENT_WEIGHT = 3;
    /**
     * 设置Item的高度
     */
    private int contentHeight;

    /**
     * Kept so the next fillData can remove the previous divider before adding a new one; without
     * this, dividers would stack on each reload.
     */
    private RecyclerView.ItemDecoration lastDecoration;

    private String TAG = OfficeCourseScheduleFragment.class.getSimpleName();

    /**
     * Compared with weekInfo's week in fillData to decide whether a day column is marked as today.
     */
    private int currentWeek;
    /**
     * 课表查询类型，2：班级
     */
    private int currentType;
    /**
     * 对应type的id值
     */
    private int currentId;

    private OfficeCourseHeadView headView;
    private OfficeWeekCurriculumBean weekCurriculum;

    /**
     * Must be set before getWeekCurriculum or fillData runs, as both read it.
     */
    private OfficeCurrentWeekInfoBean.CurrentWeekInfo weekInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_course_schedule;
    }

    @Override
    public void initView(View view) {
        context = getContext();
        recyclerview = (RecyclerView) mView.findViewById(R.id.grid_recycler);
        headView = mView.findViewById(R.id.head_view);
    }

    @Override
    public void initData() {
        currentType = 0;
        currentId = 0;
        if (getArguments() != null) {
            // Arguments override the 0 defaults only when present.
            currentType = getArguments().getInt("type", currentType);
            currentId = getArguments().getInt("id", currentId);
        }

        ScreenUtil3.init(getContext());

        // Row height for every cell, 72dp in pixels; ScreenUtil3 is initialised first so the
        // conversion has screen metrics.
        contentHeight = ScreenUtil3.dpToPx(72.0F);

    }

    /**
     * Needs weekCurriculum and weekInfo set; it is called from the request's success callback
     * after weekCurriculum is stored.
     */
    private void fillData() {
        recyclerview.removeAllViews();
        // One column per day plus the lesson index column; one row per lesson.
        columnNum = weekCurriculum.getWeek_date_info().size() + 1;
        rowNum = weekCurriculum.getLesson_index_info().size();

        int currDateWeekIndex = weekInfo.getWeek_index();
        // The day index is passed to the header as -1 when the shown week is not weekInfo's week.
        if (currentWeek != weekInfo.getWeek()) {
            currDateWeekIndex = -1;
        }
        headView.init(getContext(), INDEX_WEIGHT, CONTENT_WEIGHT, weekCurriculum.getWeek_date_info(), weekCurriculum.getWeek_month_info(),
                currDateWeekIndex);

        // Total span count, e.g. 7 days gives 2 + 7 * 3 = 23 spans, so each row is exactly one
        // index cell and 7 day cells.
        int colunmWeight = INDEX_WEIGHT + weekCurriculum.getWeek_date_info().size() * CONTENT_WEIGHT;
        GridLayoutManager manager = new GridLayoutManager(context, colunmWeight);
        //设置每个Item占用的列宽
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions that are multiples of columnNum start a row, e.g. with columnNum 8
                // positions 0, 8 and 16 are index cells.
                if (position % columnNum == 0) {
                    return INDEX_WEIGHT;
                } else {
                    return CONTENT_WEIGHT;
                }
            }
        });
        //设置管理器
        recyclerview.setLayoutManager(manager);
        if (lastDecoration != null) {
            recyclerview.removeItemDecoration(lastDecoration);
        }
        lastDecoration = new DividerGridItemDecoration(getContext(), columnNum);
        //设置分割线
        recyclerview.addItemDecoration(lastDecoration);
        //设置适配器，开始绘制
        recyclerview.setAdapter(new ScheduleAdapter());
    }

    public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The view types come from getItemViewType, which returns only 2 or 4.
            if (viewType == 2) {
                View item_type3 = LayoutInflater.from(context).inflate(R.layout.office_course_schedule_item_type3, parent, false);
                return new CourseViewHolder(item_type3);

            } else if (viewType == 4) {
                View item_type2 = LayoutInflater.from(context).inflate(R.layout.office_course_schedule_item_type2, parent, false);
                return new LessonIndexViewHolder(item_type2);
            }
            return null;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CourseViewHolder) {
                CourseViewHolder holderItem = (CourseViewHolder) holder;
                List<OfficeWeekCurriculumBean.LessonDay> weekLessonList = weekCurriculum.getWeek_lesson_info();

                // Maps the flat position to a cell, e.g. position 10 with columnNum 8 gives
                // rowIndex 1 and columnIndex 1, the second day's second lesson; the minus one
                // skips the index column.
                int columnIndex = position % columnNum - 1;
                int rowIndex = position / columnNum;

                // Holders are recycled, so text, colour and tag are reset before looking for a
                // lesson; otherwise an empty cell could show a previous cell's course.
                holderItem.courseText.setText("");
                holderItem.courseText.setSolid(getResources().getColor(R.color.white));

                int weekDateCurrIndex = weekCurriculum.getWeek_date_info().get(columnIndex).getWeek_index();
                holderItem.courseText.setTag(null);
                if (weekLessonList != null && weekLessonList.size() > 0) {
                    for (OfficeWeekCurriculumBean.LessonDay item : weekLessonList) {
                        // Days are matched by the date column's week_index, not by list position,
                        // so the lesson list may be in any order or skip days.
                        if (item.getWeek_index() == weekDateCurrIndex) {
                            for (int index = 0; index < item.getLesson_list().size(); ++index) {
                                OfficeWeekCurriculumBean.LessonList cell = item.getLesson_list().get(index);
                                LogUtil.debug(TAG, "lessonindex = " + cell.getLesson_index() + " rowIndex="+rowIndex + "1");
                                // lesson_index is 1-based while rowIndex is 0-based; break ends
                                // the search within this day only.
                                if (cell.getLesson_index() == (rowIndex + 1)) {
                                    holderItem.courseText.setText(cell.getSubject_name());
                                    // bg_color must be a string Color.parseColor accepts.
                                    holderItem.courseText.setSolid(Color.parseColor(cell.getBg_color()));
                                    // The lesson is stored as the tag so the click handler can
                                    // tell filled cells from empty ones.
                                    holderItem.courseText.setTag(cell);
                                    break;
                                }
                            }
                        }
                    }
                }


                // The listener reads the tag at click time, so cells left without a lesson ignore
                // taps.
                holderItem.courseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() == null){
                            return;
                        }
                        OfficeWeekCurriculumBean.LessonList lesson = (OfficeWeekCurriculumBean.LessonList) v.getTag();
                        goToCurriculumDetail(lesson);
                    }
                });
            } else if (holder instanceof LessonIndexViewHolder) {
                List<OfficeWeekCurriculumBean.LessonIndexInfo> lessonIndexList = weekCurriculum.getLesson_index_info();
                LessonIndexViewHolder holderItem = (LessonIndexViewHolder) holder;
                int rowIndex = position / columnNum;
                // Index cells take their lesson number and begin time from the lesson_index_info
                // entry at the same row.
                holderItem.weekText.setText("" + lessonIndexList.get(rowIndex).getLesson_index());
                holderItem.dayText.setText(lessonIndexList.get(rowIndex).getFormat_begin_time());
            }

        }


        @Override
        public int getItemCount() {
            // One item per grid cell, index cells included.
            return columnNum * rowNum;
        }


        @Override
        public int getItemViewType(int position) {
            //Header的样式(type=4)
            if (position % columnNum == 0) {
                return 4;
            }
            //item的样式（type=2）
            else {
                return 2;
            }
        }

    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public SuperTextView courseText;

        public CourseViewHolder(View itemView) {
            super(itemView);
            courseText = (SuperTextView) itemView.findViewById(R.id.txt_course);

            // The params come from inflating with the RecyclerView as parent, so they are
            // RecyclerView params; the fixed height gives every row the same height.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height = contentHeight;
            itemView.requestLayout();
        }
    }

    public class LessonIndexViewHolder extends RecyclerView.ViewHolder {
        public TextView weekText;
        public TextView dayText;

        public LessonIndexViewHolder(View itemView) {
            super(itemView);
            weekText = (TextView) itemView.findViewById(R.id.txt_course_week);
            dayText = (TextView) itemView.findViewById(R.id.txt_course_day);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height = contentHeight;
            itemView.requestLayout();
        }
    }

    /**
     * Posts the weekly curriculum query for weekInfo's week with the given type and id; success
     * stores the data and rebuilds the grid, while failures and errors are wrapped in
     * ServerFailedException for ErrorHandler.
     */
    private void getWeekCurriculum(int type, int id) {
        ApiRequest<OfficeWeekCurriculum> request = new ApiRequest<OfficeWeekCurriculum>(new JsonCallback<OfficeWeekCurriculum>() {
            @Override
            public void onSuccess(OfficeWeekCurriculum result) {
                weekCurriculum = result.getData();
                fillData();
            }

            @Override
            public void onFailure(String code, OfficeWeekCurriculum result) {
                try {
                    // The failure code is wrapped in a ServerFailedException tagged "202" so that
                    // ErrorHandler can handle it.
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getActivity(), e);
                }
            }

            @Override
            public void onError(String code, OfficeWeekCurriculum result) {
                try {
                    // Reported only when a code is present and differs from the success code.
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(getActivity(), e);
                }
            }
        }, OfficeWeekCurriculum.class);
        // For user type 3 the request also carries the child user id, read from the preference
        // store that is opened just for this read and closed afterwards.
        if(UserSession.getInstance().getUserType() != 3){
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getWeekCurriculum(UserSession.getInstance().getToken(),
                    weekInfo.getWeek(), type, id, 0, 0), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }else{
            UserPreferenceSettingRealm setting = new UserPreferenceSettingRealm();
            setting.open();
            int userId = setting.getChildUserId();
            setting.close();
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getWeekCurriculum(UserSession.getInstance().getToken(),
                    weekInfo.getWeek(), type, id, 0, 0, userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }

    }

    public void goToCurriculumDetail(OfficeWeekCurriculumBean.LessonList lesson) {
        Intent intent = new Intent(getActivity(), OfficeCourseDetailInfo.class);
        // The detail screen receives only the lesson's id, under the key "courseid".
        intent.putExtra("courseid", lesson.getId());
        startActivity(intent);
    }

    /**
     * Only stores the values; nothing is fetched until setCurrentWeekInfo is called.
     */
    public void setCurrentInfo(int type, int id) {
        this.currentType = type;
        this.currentId = id;
    }

    public void setCurrentWeek(int week) {
        this.currentWeek = week;
    }

    public void setCurrentWeekInfo(OfficeCurrentWeekInfoBean.CurrentWeekInfo data) {
        weekInfo = data;
        // Each call replaces the week info and starts a new request.
        getWeekCurriculum(currentType, currentId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Action 1 resets to type 0 and id 0; otherwise the returned class id is used with
            // type 2, the class query.
            if (requestCode == 99) {
                int action = data.getIntExtra("action", 0);
                if (action == 1) {
                    currentType = 0;
                    currentId = 0;
                } else {
                    Bundle bundle = data.getExtras();
                    String classid = bundle.getString("classid");
                    currentType = 2;

                    // classid must be a decimal integer string for Integer.valueOf.
                    currentId = Integer.valueOf(classid);
                }
                // Fetching needs weekInfo's week, so before setCurrentWeekInfo the new type and id
                // are only stored.
                if (weekInfo != null) {
                    getWeekCurriculum(currentType, currentId);
                }
            }
        }
    }
}
