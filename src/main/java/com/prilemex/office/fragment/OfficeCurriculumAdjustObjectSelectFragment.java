/*
 * Lets the user pick lessons from one week's timetable for the course adjustment flow and hands
 * them back to the calling activity under the "lesson" extra. The mode comes from the
 * "select_type" extra. Mode 0 is multi-select: lessons already in the "adjusted" list start
 * selected and are dropped on confirm. Mode 1 is single-select: only lessons with a non-zero
 * adjust status, a matching teacher and no entry in the "targeted" list can be picked. initView
 * must run before initData, because initData writes to the class label bound in initToolbar and
 * fetches the week that initToolbar reads. Moving to another week, picking a week in the popup or
 * changing the class refetches the timetable, and the fetch result refills the shared list behind
 * the adapter.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeCurriculumAdjustClassSelectActivity;
import com.prilemex.office.adapter.OfficeCurriculumObjectSelectAdapter;
import com.prilemex.office.bean.OfficeCurriculumDetailBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean.LessonDay;
import com.prilemex.office.bean.OfficeWeekCurriculumBean.LessonList;
import com.prilemex.office.bean.OfficeWeekCurriculumBean.WeekDateInfo;
import com.prilemex.office.config.OfficeContants;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.view.OfficeCourseHeadView;
import com.prilemex.office.view.OfficePopWindowWeekSelect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DateUtil;
import unnamed.LogUtil;

public class OfficeCurriculumAdjustObjectSelectFragment extends BaseFragment2 implements View.OnClickListener,
        OfficePopWindowWeekSelect.IWeekSelected {

    private String TAG = "OfficeCurriculumAdjustObjectSelectFragment";


    /**
     * In mode 1, lessons whose id appears here are disabled. Filled from the "targeted" intent
     * extra in initData.
     */
    private List<OfficeWeekCurriculumBean.LessonList> listTargeted;
    /**
     * In mode 0, lessons whose id appears here start selected and are removed from the result on
     * confirm. Filled from the "adjusted" extra.
     */
    private List<OfficeWeekCurriculumBean.LessonList> listAdjusted;
    /**
     * When null, the teacher check in mode 1 lets every lesson through.
     */
    private String targetTeacherUid;
    /**
     * The adapter holds this same list, so it is always cleared and refilled in place, never
     * replaced.
     */
    private List<OfficeWeekCurriculumBean.LessonList> mListData = new ArrayList<>();
    private ImageView imgLeft;
    private ImageView imgRight;
    private TextView txtWeek;
    private Toolbar toolbarFrg;
    private OfficeCurriculumObjectSelectAdapter mAdapter;
    private ListView mListView;
    private OfficeWeekCurriculumBean weekCurriculum;
    /**
     * The week on display; getWeekCurriculum sends it as the week number.
     */
    private int currentWeek;
    /**
     * Upper bound for week navigation, from the "last_week" extra (default 20).
     */
    private int lastWeek;
    /**
     * Lower bound for week navigation: the starting week from the "week_index" extra (default 1).
     */
    private int targetWeek;
    private TextView txtClass;
    /**
     * Sent as the class id in every request; replaced by the course's target id or by the class
     * picker result.
     */
    private String mClassId = "0";
    private String className = null;
    private OfficePopWindowWeekSelect popWindowWeekSelect;
    private OfficeCourseHeadView headView;
    private OfficeCurriculumDetailBean currentCourse;
    private int selectType = 0; // 0 表示获取已经调整的课程，1 表示获取目标课程
    private TextView tvDesc;
    /**
     * A 1-based day index from the "weekday_index" extra; notifyLesson reads entry index minus one
     * and does nothing when it is -1.
     */
    private int currentWeekDayIndex = 0;

    /**
     * When 1 and a course is present, the request is made for the course's teacher instead of the
     * logged-in user.
     */
    private int manageFlag = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.office_curriculum_adjust_onject_select_fragment;
    }

    @Override
    public void initData() {

        currentCourse = (OfficeCurriculumDetailBean) getActivity().getIntent().getSerializableExtra("detail");
        selectType = getActivity().getIntent().getIntExtra("select_type", 0);

        targetTeacherUid = getActivity().getIntent().getStringExtra("target_course_teacher_id");
        listAdjusted = getActivity().getIntent().getParcelableArrayListExtra("adjusted");
        listTargeted = getActivity().getIntent().getParcelableArrayListExtra("targeted");

        manageFlag = getActivity().getIntent().getIntExtra("manage_flag",0);

        // With a course, the class is taken from it. Without one, the class label and drop-down
        // icon are hidden.
        if (currentCourse != null) {
            mClassId = currentCourse.getTarget_id() + "";
            className = currentCourse.getTarget_name();
            txtClass.setText(className);
        } else {
            txtClass.setVisibility(View.INVISIBLE);
            mView.findViewById(R.id.img_drop_down).setVisibility(View.INVISIBLE);
        }
        getWeekCurriculum();
    }

    @Override
    public void initView(View view) {

        initToolbar(view);
        initHeadView();

        mListView = (ListView) view.findViewById(R.id.list_content);
        mAdapter = new OfficeCurriculumObjectSelectAdapter(getContext(), mListData);
        mListView.setAdapter(mAdapter);
        view.findViewById(R.id.st_ensure).setOnClickListener(this);

        tvDesc = view.findViewById(R.id.tv_desc);

    }

    private void initHeadView() {
        headView = (OfficeCourseHeadView) mView.findViewById(R.id.head_view);
        // Day clicks use weekIndex directly as the list index, whereas the initial fill subtracts
        // one from currentWeekDayIndex. Before any data has loaded, a click only moves the
        // highlight.
        headView.setOnWeekIndexClickListener(new OfficeCourseHeadView.onWeekIndexClickListener() {
            @Override
            public void onWeekIndexClickListener(int weekIndex) {
                LogUtil.debug(TAG, "week index = " + weekIndex);
                headView.setSelected(weekIndex);
                if (weekCurriculum == null) {
                    return;
                }
                WeekDateInfo weekDateInfo = weekCurriculum.getWeek_date_info().get(weekIndex);
                // A day whose day_time is already past shows an empty list rather than its
                // lessons.
                if (isOverTime(weekDateInfo.getDay_time())) {
                    mListData.clear();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                List<LessonList> lessonList = weekCurriculum.getWeek_lesson_info().get(weekIndex).getLesson_list();
                mListData.clear();
                if (lessonList != null && lessonList.size() > 0) {
                    mListData.addAll(lessonList);
                }

                adjustLessonSelectable();


            }
        });


    }

    private void fillData() {
        // Builds the day header with the current day highlighted, then fills the list for that
        // day.
        headView.init(getContext(), 0, 1, weekCurriculum.getWeek_date_info(), weekCurriculum.getWeek_month_info(), currentWeekDayIndex);
        notifyLesson();

    }

    private void getWeekCurriculum() {
        //selected select_flag=1 选择已经调整课程
        int selectFlag = selectType == 0 ? 1 : 0;
        String user_id = UserSession.getInstance().getUid();
        LogUtil.debug(TAG, "getPersonroomCurriculum before user_id = " + user_id);
        if (manageFlag == 1 && currentCourse != null) {
            user_id = currentCourse.getTeacher_user_id() + "";
        }
        LogUtil.debug(TAG, "getPersonroomCurriculum after user_id = " + user_id);
        // The course's target id, teacher uid and id are sent when a course exists, and null
        // otherwise. A null reply clears the list but keeps the previously loaded week in
        // weekCurriculum.
        OfficeApiHelper.getPersonroomCurriculum(getActivity(), true, UserSession.getInstance().getToken(), mClassId, currentWeek + "", null, user_id, selectFlag + "", currentCourse != null ? currentCourse.getTarget_id() + "" : null, currentCourse != null ? currentCourse.getTeacher_user_id() + "" : null, currentCourse != null ? currentCourse.getId() + "" : null, new OfficeApiHelper.IGetWeekPersonroomCurriculum() {
            @Override
            public void onGetPersonroomCurriculum(OfficeWeekCurriculumBean bean) {
                if (bean == null) {
                    mListData.clear();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                weekCurriculum = bean;
                fillData();
            }
        });
    }

    // compares against the current time in seconds
    private boolean isOverTime(long time) {
        // Returns true only when time is strictly earlier than now; for example, time 1000 with
        // now 1500 is over, and 1500 is not. If DateUtil's string cannot be parsed, the system
        // clock in seconds is used instead.
        long now;
        try {
            now = Long.parseLong(DateUtil.toTimestamp(DateUtil.getCurrentDate()));
        } catch (Exception e) {
            now = System.currentTimeMillis() / 1000L;
        }
        if (time < now) {
            return true;
        }
        return false;
    }

    private void notifyLesson() {
        if (currentWeekDayIndex == -1) {
            return;
        }
        // For example, weekday_index 3 reads entry 2 of the week's day and lesson lists.
        WeekDateInfo weekDateInfo = weekCurriculum.getWeek_date_info().get(currentWeekDayIndex - 1);
        if (isOverTime(weekDateInfo.getDay_time())) {
            mListData.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        List<LessonList> lessonList = weekCurriculum.getWeek_lesson_info().get(currentWeekDayIndex - 1).getLesson_list();
        mListData.clear();
        if (lessonList != null && lessonList.size() > 0) {
            mListData.addAll(lessonList);
        }
        adjustLessonSelectable();
    }

    private void adjustLessonSelectable() {
        // Every lesson stays enabled. A lesson is preselected only when its id matches an entry in
        // listAdjusted.
        if (selectType == 0) {
            // 选择已经调整的课程
            mAdapter.enableMultiSelect(true);
            for (LessonList item : mListData) {
                item.setEnable(true);
                item.setSelected(false);
                for (LessonList list : listAdjusted
                ) {
                    if (item.getId() == list.getId()) {
                        item.setSelected(true);
                        break;
                    }
                }
            }
        } else if (selectType == 1) {
            // 选择调整到哪里去，只能选择课程老师uid 一样的课程，且被互换过的不能选择
            mAdapter.enableMultiSelect(false);
            // A lesson is enabled only when its adjust status is non-zero, its teacher matches
            // targetTeacherUid (or that is null), and its id is not in listTargeted. For example,
            // a lesson with status 0 is disabled whatever its teacher.
            for (LessonList item : mListData) {
                // 默认都不选
                item.setSelected(false);
                item.setEnable(true);
                if (item.getAdjust_status() != 0) {
                    // The teacher id is turned into a string by concatenation so it can be
                    // compared with the uid string.
                    if (targetTeacherUid == null || targetTeacherUid.equals(item.getTeacher_user_id() + "")) {
                        boolean enable = true;
                        for (LessonList curriculum : listTargeted
                        ) {
                            if (item.getId() == curriculum.getId()) {
                                // 不可选
                                enable = false;
                                break;
                            }

                        }
                        item.setEnable(enable);
                    } else {
                        item.setEnable(false);
                    }
                } else {
                    item.setEnable(false);
                }
            }
        }
        // A single refresh after all flags are set redraws the whole list.
        mAdapter.notifyDataSetChanged();
    }

    private void initToolbar(View view) {
        toolbarFrg = view.findViewById(R.id.toolbar_curriculum_main);
        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // contents sit below the status bar.
        toolbarFrg.getLayoutParams().height += getStatusBarHeight();
        toolbarFrg.setPadding(0, getStatusBarHeight(), 0, 0);
        toolbarFrg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar_background));

        txtWeek = view.findViewById(R.id.txt_week);
        imgLeft = view.findViewById(R.id.img_left);
        imgLeft.setOnClickListener(this);
        imgRight = view.findViewById(R.id.img_right);
        imgRight.setOnClickListener(this);

        txtClass = (TextView) view.findViewById(R.id.nav_toolbar_class);
        view.findViewById(R.id.img_drop_down).setOnClickListener(this);
        txtClass.setOnClickListener(this);
        txtWeek.setOnClickListener(this);
        view.findViewById(R.id.nav_back_btn).setOnClickListener(this);
        // Week bounds and the starting day are read here rather than in initData, so they are
        // already set when initData fetches.
        targetWeek = getActivity().getIntent().getIntExtra("week_index", 1);
        lastWeek = getActivity().getIntent().getIntExtra("last_week", 20);
        currentWeekDayIndex = getActivity().getIntent().getIntExtra("weekday_index", 0);
        currentWeek = targetWeek;
        popWindowWeekSelect = new OfficePopWindowWeekSelect(getActivity(), null, lastWeek, this);
        // The popup offers only weeks from the starting week up to lastWeek.
        popWindowWeekSelect.setValidWeekRange(currentWeek, lastWeek);
        updateTitle();
        updateUi();

    }


    private void updateTitle() {
        txtWeek.setText("第" + currentWeek + "周");
    }

    private void updateUi() {
        // The left arrow hides at the starting week and the right arrow hides at lastWeek,
        // matching the guards in onClick.
        imgLeft.setVisibility(currentWeek == targetWeek ? View.INVISIBLE : View.VISIBLE);
        imgRight.setVisibility(currentWeek == lastWeek ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == OfficeContants.REQUEST_CODE_CURRICULUM_CLASS_SELECT) {
                // The class id defaults to 0 when the extra is missing. The refetch keeps the
                // current week.
                mClassId = data.getIntExtra("class_id", 0) + "";
                String newClassName = data.getStringExtra("class_name");
                txtClass.setText(newClassName);
                tvDesc.setText(newClassName+",请选择要调换的课程");
                getWeekCurriculum();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_toolbar_class || id == R.id.img_drop_down) {
            Intent intent = new Intent(getContext(), OfficeCurriculumAdjustClassSelectActivity.class);
            getActivity().startActivityForResult(intent, OfficeContants.REQUEST_CODE_CURRICULUM_CLASS_SELECT);
        } else if (id == R.id.nav_back_btn) {
            getActivity().finish();
        } else if (id == R.id.img_left) {
            // Never goes below the starting week; the arrow's visibility alone does not stop the
            // click.
            if (currentWeek <= targetWeek) {
                return;
            }
            currentWeek = currentWeek - 1;
            getWeekCurriculum();
            updateTitle();
            updateUi();
        } else if (id == R.id.img_right) {

            if (currentWeek >= lastWeek) {
                return;
            }
            currentWeek = currentWeek + 1;
            getWeekCurriculum();
            updateUi();
            updateTitle();

        } else if (id == R.id.txt_week) {
            if (popWindowWeekSelect != null) {
                popWindowWeekSelect.showPopupWindow(toolbarFrg, currentWeek);
            }
        } else if (id == R.id.st_ensure) {
            // An empty selection shows a toast and leaves the screen open.
            ArrayList<LessonList> lessonList = mAdapter.getSelected();
            if (lessonList == null || lessonList.size() == 0) {
                Toast.makeText(getContext(), "请选择课程", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectType == 0) {
                // 最后过滤规则
                Iterator<LessonList> iterator = lessonList.iterator();
                while (iterator.hasNext()) {
                    LessonList item = iterator.next();
                    for (LessonList list : listAdjusted) {
                        if (list.getId() == item.getId()) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            // The result reuses the activity's own launch intent, so the original extras go back
            // along with "lesson".
            Intent intent1 = getActivity().getIntent();
            intent1.putParcelableArrayListExtra("lesson", lessonList);

            getActivity().setResult(Activity.RESULT_OK, intent1);
            getActivity().finish();
        }
    }

    @Override
    public void onWeekSelected(int week) {
        // The popup's week replaces currentWeek directly, without the arrow bounds checks.
        currentWeek = week;
        txtWeek.setText("第" + week + "周");
        updateUi();
        getWeekCurriculum();
    }
}
