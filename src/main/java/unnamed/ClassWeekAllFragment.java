/*
 * Shows a pageable, selectable list of per-class statistics that can be narrowed by stage, grade,
 * tag and a time filter, and sends the selected classes to the honor medal screen. initData
 * requests stages, tags, term and year lists and the first statistics page. Each filter change
 * updates the shared id or time fields, resets pageNum to 1 and calls loadStatistics, which reads
 * every filter field when it builds its request. Popups report picks through onItemSelected, which
 * branches on the picker id each popup was given. Tapping a row or the select-all text toggles
 * selection flags on the loaded beans, and the award button collects those flags.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.HorizontalListView;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachClassWeekHonorMedalActivity;
import com.prilemex.teach.bean.ClassWeekMedalDateBean;
import com.prilemex.teach.bean.TeachClassWeekClassStatisticsBean;
import com.prilemex.teach.bean.TeachClassWeekStageGradeDisplayBean;
import com.prilemex.teach.bean.TeachClassWeekTagBean;
import com.prilemex.teach.bean.TeachGradeBean;
import com.prilemex.teach.bean.TeachStageBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for its own views and as the callback target for every ClassWeekPopup
 * and the TimeRangePopup it creates.
 */
public class ClassWeekAllFragment extends BaseFragment2 implements View.OnClickListener,ClassWeekPopup.ItemClickListener,TimeRangePopup.OnTimeRangeSelectListener {


    private HorizontalListView stageListView;
    private HorizontalListView gradeListView;
    /**
     * Bound to tagAdapter in initView, so this strip shows the tag list.
     */
    private HorizontalListView growthListView;

    private StageGradeAdapter stageAdapter;
    private StageGradeAdapter gradeAdapter;
    private StageGradeAdapter tagAdapter;

    private PullToRefreshListView dataListView;
    private StatisticsAdapter statisticsAdapter;
    /**
     * Backing list shared with statisticsAdapter: cleared when page 1 arrives and appended for
     * later pages. Its beans also hold the row selection state that select-all and the award
     * button read.
     */
    private List<TeachClassWeekClassStatisticsBean> statisticsItems = new ArrayList<>();
    private List<TeachClassWeekStageGradeDisplayBean> stageItems = new ArrayList<>();
    private List<TeachClassWeekStageGradeDisplayBean> gradeItems = new ArrayList<>();
    private List<TeachClassWeekStageGradeDisplayBean> tagItems = new ArrayList<>();
    /**
     * Filled in initView from viewModeNames and viewModeIds; it backs categoryPicker.
     */
    private List<BaseIdNameBean> categoryItems = new ArrayList<>();

    /**
     * Term entries from loadWeekItems. Each carries a count, which buildWeekNumberItems turns into
     * that term's week list.
     */
    private List<BaseIdNameBean> weekItems = new ArrayList<>();
    private List<BaseIdNameBean> yearItems = new ArrayList<>();
    /**
     * Rebuilt by buildWeekNumberItems each time a term is picked in the by-week mode.
     */
    private List<BaseIdNameBean> weekNumberItems = new ArrayList<>();

    /**
     * Each picker is given the index that onItemSelected later tests as pickerId: 0 category, 1
     * week list, 2 year list, 3 week number.
     */
    private ClassWeekPopup categoryPicker;
    private ClassWeekPopup weekPicker;
    private ClassWeekPopup yearPicker;
    private ClassWeekPopup weekNumberPicker;

    private TextView timeCategoryView;
    private TextView timeTypeView1;
    private TextView timeTypeView2;
    private TextView timeTypeView3;
    private TextView selectAllView;
    private TextView awardView;

    private TimeRangePopup filterPopup;

    private TextView stageAllView;
    private TextView gradeAllView;
    private TextView tagAllView;

    private LinearLayout timeTypeLayout;


    private String[] categoryNames = {"全部", "今日获得评价", "昨日获得评价", "本周获得评价", "上周获得评价", "本月获得评价", "上月获得评价", "本学期获得评价", "上学期评价", "本学年评价", "上学年评价","自定义评价"};
    private int[] categoryIds = {0, 1, 8, 2, 3, 4, 5, 6, 7, 9, 10,-1};

    private String[] timeLabels = {"", "今日", "昨日", "本周", "上周", "本月", "上月", "本学期", "上学期", "本学年", "上学年",""};
    private String[] viewModeNames = {"全部", "按日查看", "按周查看", "按月查看", "按学期查看", "按学年查看"};
    /**
     * Parallel to viewModeNames. The chosen id becomes timeType as a string and selects the branch
     * in onItemSelected.
     */
    private int[] viewModeIds = {-1, 1, 2, 3, 4, 5};


    /**
     * Tracks the select-all toggle and drives both its label and the selection flag written to
     * every loaded row.
     */
    private boolean selectAllFlag = false;
    /**
     * The next page to request. Filter changes and pull-down reset it to 1, and loadStatistics
     * advances it only after a non-empty page arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int classType = 2;

    /**
     * "0" is what the all buttons restore and what is sent while no stage, grade or tag is chosen.
     */
    private String stageId = "0";
    private String gradeId = "0";
    private String tagId = "0";
    /**
     * Set only by onTimeRangeSelected and sent with every statistics request, empty until a range
     * is picked.
     */
    private String startDate = "";
    private String endDate = "";


    /**
     * Mode id as a string, null until a category is chosen. timeValue's format follows it: full
     * date for 1, "termId,week" for 2, year-month for 3, term id for 4, year name for 5, and null
     * for -1.
     */
    private String timeType = null;
    private String timeValue = null;

    /**
     * Bumped on each stage change so that grade responses started under an older value are
     * discarded.
     */
    private int gradeRequestSeq = 0;

    /**
     * Handles taps in the stage strip and reloads both the grade list and the statistics when the
     * stage actually changes.
     */
    private class StageSelectListener implements StageGradeAdapter.StageGradeClickListener {

        @Override
        public void onItemClick(int index, TeachClassWeekStageGradeDisplayBean bean) {
            // Tapping the stage already chosen skips every reload and only clears the all-stages
            // highlight.
            if (!stageId.equals(bean.getId())) {
                stageId = bean.getId();
                // The grade filter falls back to all, because the old grade may not belong to the
                // new stage.
                gradeId = "0";
                gradeAllView.setSelected(true);
                gradeItems.clear();
                // Must be incremented before loadGrades captures the counter, or late replies for
                // the previous stage would be appended to the cleared list.
                gradeRequestSeq++;
                loadGrades(stageId);

                pageNum = 1;
                loadStatistics();
            }

            stageAllView.setSelected(false);
        }
    }

    private class GradeSelectListener implements StageGradeAdapter.StageGradeClickListener {

        @Override
        public void onItemClick(int index, TeachClassWeekStageGradeDisplayBean bean) {
            // Reloads from page 1 only when a different grade is picked.
            if (!gradeId.equals(bean.getId())) {
                gradeId = bean.getId();
                pageNum = 1;
                loadStatistics();
            }

            gradeAllView.setSelected(false);
        }
    }

    private class TagSelectListener implements StageGradeAdapter.StageGradeClickListener {

        @Override
        public void onItemClick(int index, TeachClassWeekStageGradeDisplayBean bean) {
            // Same rule as grades: only a new tag id resets paging and reloads.
            if (!tagId.equals(bean.getId())) {
                tagId = bean.getId();
                pageNum = 1;
                loadStatistics();
            }

            tagAllView.setSelected(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_class_week_all_class;
    }

    @Override
    public void initView(View view) {
        stageAllView = (TextView) view.findViewById(R.id.tv_all_stage);
        gradeAllView = (TextView) view.findViewById(R.id.tv_all_grade);
        tagAllView = (TextView) view.findViewById(R.id.tv_all_tag);

        stageListView = (HorizontalListView) view.findViewById(R.id.list_stage);
        gradeListView = (HorizontalListView) view.findViewById(R.id.list_grade);
        growthListView = (HorizontalListView) view.findViewById(R.id.list_growth);
        stageAdapter = new StageGradeAdapter(getContext(), stageItems, new StageSelectListener());
        gradeAdapter = new StageGradeAdapter(getContext(), gradeItems, new GradeSelectListener());
        tagAdapter = new StageGradeAdapter(getContext(), tagItems, new TagSelectListener());
        stageListView.setAdapter(stageAdapter);
        gradeListView.setAdapter(gradeAdapter);
        growthListView.setAdapter(tagAdapter);

        timeCategoryView = (TextView) view.findViewById(R.id.tv_time_category);
        timeTypeView1 = (TextView) view.findViewById(R.id.tv_time_type_1);
        timeTypeView2 = (TextView) view.findViewById(R.id.tv_time_type_2);
        timeTypeView3 = (TextView) view.findViewById(R.id.tv_time_type_3);
        timeTypeLayout = (LinearLayout) view.findViewById(R.id.ll_time_type);
        // Both time controls stay hidden until a view mode is chosen in onItemSelected.
        timeTypeView1.setVisibility(View.GONE);
        timeTypeLayout.setVisibility(View.GONE);


        awardView = (TextView) view.findViewById(R.id.tv_award);
        selectAllView = (TextView) view.findViewById(R.id.txt_select_all);

        selectAllView.setOnClickListener(this);
        timeCategoryView.setOnClickListener(this);
        timeTypeView1.setOnClickListener(this);
        timeTypeView2.setOnClickListener(this);
        timeTypeView3.setOnClickListener(this);
        awardView.setOnClickListener(this);

        // Index i of viewModeNames pairs with index i of viewModeIds, so both arrays must stay the
        // same length.
        for (int i = 0; i < viewModeNames.length; i++) {
            BaseIdNameBean item = new BaseIdNameBean();
            item.setName(viewModeNames[i]);
            item.setId(viewModeIds[i]);
            categoryItems.add(item);
        }

        filterPopup = new TimeRangePopup(getContext(), view, this);
        // The lists handed to the week, year and week-number pickers may still be empty here. The
        // loaders and buildWeekNumberItems replace these pickers once data exists.
        categoryPicker = new ClassWeekPopup(getContext(), categoryItems, this);
        categoryPicker.setSelectedIndex(0);

        weekPicker = new ClassWeekPopup(getContext(), weekItems, this);
        weekPicker.setSelectedIndex(1);

        yearPicker = new ClassWeekPopup(getContext(), yearItems, this);
        yearPicker.setSelectedIndex(2);

        weekNumberPicker = new ClassWeekPopup(getContext(), weekNumberItems, this);
        weekNumberPicker.setSelectedIndex(3);

        dataListView = (PullToRefreshListView) view.findViewById(R.id.list_data);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
        dataListView.setMode(PullToRefreshBase.Mode.BOTH);
        statisticsAdapter = new StatisticsAdapter(getContext(), statisticsItems);
        dataListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        dataListView.setAdapter(statisticsAdapter);
        dataListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The pull-to-refresh list puts its header row at position 0, so data rows are
                // shifted by one.
                TeachClassWeekClassStatisticsBean bean = statisticsItems.get(position - 1);
                bean.setSelected(!bean.isSelected());

                refreshSelectAllState();
            }
        });

        tagAllView.setOnClickListener(this);
        gradeAllView.setOnClickListener(this);
        stageAllView.setOnClickListener(this);

        // All three all buttons start highlighted, matching the initial "0" ids.
        tagAllView.setSelected(true);
        gradeAllView.setSelected(true);
        stageAllView.setSelected(true);
    }

    /**
     * Enables the award button when at least one loaded row is selected, then redraws the rows so
     * toggled checkmarks show.
     */
    private void refreshSelectAllState() {
        boolean hasSelect = false;
        for (TeachClassWeekClassStatisticsBean bean : statisticsItems) {
            if (bean.isSelected()) {
                hasSelect = true;
                break;
            }
        }

        awardView.setEnabled(hasSelect);
        statisticsAdapter.notifyDataSetChanged();
    }


    @Override
    public void initData() {
        loadStages();
        loadTags();
        loadWeekItems();
        loadYearItems();
        loadStatistics();
    }

    private void loadStages() {


        TeachApi.getStageList(getContext(), UserSession.instance().getToken(), "", "", new TeachApi.StageCallback() {
            @Override
            public void onResult(List<TeachStageBean> stageBeanList) {
                if (stageBeanList != null) {
                    // The all-stages button is shown only when there is more than one stage to
                    // choose between.
                    stageAllView.setVisibility(stageBeanList.size() > 1 ? View.VISIBLE : View.GONE);

                    for (TeachStageBean bean : stageBeanList) {
                        TeachClassWeekStageGradeDisplayBean item = new TeachClassWeekStageGradeDisplayBean();
                        item.setId(bean.getId());
                        item.setName(bean.getName());
                        stageItems.add(item);
                        // Grades are fetched for every stage under the current counter, so all of
                        // them land in the same gradeItems list until a stage is tapped.
                        loadGrades(bean.getId());
                    }
                }

                stageAdapter.notifyDataSetChanged();
            }
        });

    }

    private void loadTags() {
        TeachApi.getTagList(getContext(), UserSession.instance().getToken(), new TeachApi.TagCallback() {
            @Override
            public void onResult(List<TeachClassWeekTagBean> teachClassWeekTagBeanList) {
                if (teachClassWeekTagBeanList != null) {
                    tagAllView.setVisibility(teachClassWeekTagBeanList.size() > 1 ? View.VISIBLE : View.GONE);

                    for (TeachClassWeekTagBean bean : teachClassWeekTagBeanList) {
                        TeachClassWeekStageGradeDisplayBean item = new TeachClassWeekStageGradeDisplayBean();
                        // Tag ids are numeric on the bean and are turned into strings to match the
                        // shared display bean and tagId.
                        item.setId(bean.getId() + "");
                        item.setName(bean.getName());
                        tagItems.add(item);
                    }
                }
                tagAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadGrades(String stageId) {
        // Snapshot of the counter at request time, compared against the live value when the reply
        // arrives.
        final int requestSeq = gradeRequestSeq;
        TeachApi.getGradeList(getContext(), UserSession.instance().getToken(), stageId, new TeachApi.GradeCallback() {
            @Override
            public void onResult(List<TeachGradeBean> gradeBeanList) {
                // A stage change happened after this request was sent, so its grades are dropped
                // unapplied.
                if (requestSeq != gradeRequestSeq) {
                    return;
                }

                if (gradeBeanList != null) {
                    for (TeachGradeBean bean : gradeBeanList) {
                        TeachClassWeekStageGradeDisplayBean item = new TeachClassWeekStageGradeDisplayBean();
                        item.setId(bean.getId());
                        item.setName(bean.getName());
                        gradeItems.add(item);
                    }
                }
                gradeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the week list with entries 1 through weekCount. For a count of 18, ids run from 1
     * to 18 and the names from "第1周" to "第18周". A fresh picker with index 3 is then built so it
     * shows the new list.
     */
    private void buildWeekNumberItems(int weekCount) {
        weekNumberItems.clear();
        for (int i = 1; i <= weekCount; i++) {
            BaseIdNameBean item = new BaseIdNameBean();
            item.setName("第" + i + "周");
            item.setId(i);
            weekNumberItems.add(item);
        }

        weekNumberPicker = new ClassWeekPopup(getContext(), weekNumberItems, this);
        weekNumberPicker.setSelectedIndex(3);


    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The picker opens preset to today. Calendar months are zero-based, so 1 is added to show
        // the calendar month.
        new DatePickerPopup(getContext(), new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean confirmed, String year, String month, String day) {
                // by-day view keeps the full date, by-month view only year and month
                if (timeType.equals("1")) {
                    timeValue = year + "-" + month + "-" + day;
                } else if (timeType.equals("3")) {
                    timeValue = year + "-" + month;
                }
                // In any other mode the callback leaves timeValue as it was, but still relabels
                // the control and reloads.
                timeTypeView1.setText(timeValue);
                pageNum = 1;
                loadStatistics();
            }
        }, true, "" + calendar.get(Calendar.YEAR), "" + (calendar.get(Calendar.MONTH) + 1), "" + calendar.get(Calendar.DAY_OF_MONTH)).show(timeTypeView1);
    }

    @Override
    public void onItemSelected(int popupId, int pickerId, BaseIdNameBean bean) {
        // picker ids: 0 category, 1 week list, 2 year list, 3 week number
        if (pickerId == 0) {
            timeCategoryView.setText(bean.getName());
            // Stored as a string, such as "-1" or "2", and compared that way in onClick and in the
            // later picker branches.
            timeType = bean.getId() + "";
            // Both time controls are hidden first, then only the one the mode needs is shown
            // again.
            timeTypeView1.setVisibility(View.GONE);
            timeTypeLayout.setVisibility(View.GONE);
            // The all mode clears timeValue and reloads at once.
            if (bean.getId() == -1) {
                timeValue = null;
                pageNum = 1;
                loadStatistics();
            } else if (bean.getId() == 1) {
                timeTypeView1.setVisibility(View.VISIBLE);

                try {
                    // The by-day mode starts on the current date.
                    timeValue = DateUtil.getCurrentDate();
                    timeTypeView1.setText(timeValue);
                    pageNum = 1;
                    loadStatistics();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (bean.getId() == 2) {
                timeTypeLayout.setVisibility(View.VISIBLE);
                // With no term list loaded, the labels fall back to "全部", timeValue becomes null
                // and no reload is issued.
                if (weekItems != null && weekItems.size() > 0) {
                    timeTypeView2.setText(weekItems.get(0).getName());
                    timeTypeView3.setText("第1周");
                    // Starts at week 1 of the first term: a term id of 7 gives "7,1".
                    timeValue = weekItems.get(0).getId() + ",1";
                    pageNum = 1;
                    loadStatistics();
                    // The count of the chosen term decides how many weeks the week-number picker
                    // offers.
                    buildWeekNumberItems((int) weekItems.get(0).getCount());
                } else {
                    timeValue = null;
                    timeTypeView2.setText("全部");
                    timeTypeView3.setText("全部");
                }
            } else if (bean.getId() == 3) {
                timeTypeView1.setVisibility(View.VISIBLE);

                try {
                    // Keeps the first seven characters. For a date string in yyyy-MM-dd form, this
                    // is the yyyy-MM prefix the by-month mode sends.
                    timeValue = DateUtil.getCurrentDate().substring(0, 7);
                    timeTypeView1.setText(timeValue);
                    pageNum = 1;
                    loadStatistics();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getId() == 4) {
                timeTypeView1.setVisibility(View.VISIBLE);
                if (weekItems != null && weekItems.size() > 0) {
                    timeTypeView1.setText(weekItems.get(0).getName());
                    // This mode reuses the term list but sends only the term id, with no week
                    // part.
                    timeValue = "" + weekItems.get(0).getId();
                    pageNum = 1;
                    loadStatistics();
                } else {
                    timeValue = null;
                    timeTypeView1.setText("全部");
                }
            } else if (bean.getId() == 5) {
                timeTypeView1.setVisibility(View.VISIBLE);
                if (yearItems != null && yearItems.size() > 0) {
                    timeTypeView1.setText(yearItems.get(0).getName());
                    // Year entries all carry id 0, so the year name itself is sent as timeValue.
                    timeValue = "" + yearItems.get(0).getName();
                    pageNum = 1;
                    loadStatistics();
                } else {
                    timeValue = null;
                    timeTypeView1.setText("全部");
                }
            }

            categoryPicker.clearSelection();
        } else if (pickerId == 1) {
            // The week list serves two modes. Mode 2 restarts at week 1 and rebuilds the week
            // picker, while mode 4 sends only the term id.
            if (timeType.equals("2")) {
                timeTypeView2.setText(bean.getName());
                timeTypeView3.setText("第1周");
                timeValue = bean.getId() + ",1";
                pageNum = 1;
                loadStatistics();
                buildWeekNumberItems((int) bean.getCount());
            } else if (timeType.equals("4")) {
                timeTypeView1.setText(bean.getName());
                timeValue = bean.getId() + "";
                pageNum = 1;
                loadStatistics();
            }

            weekPicker.clearSelection();
        } else if (pickerId == 2) {
            timeTypeView1.setText(bean.getName());
            timeValue = bean.getName() + "";
            pageNum = 1;
            loadStatistics();
            yearPicker.clearSelection();
        } else if (pickerId == 3) {
            timeTypeView3.setText(bean.getName());
            try {
                // Keeps the term part and swaps the week. "7,1" with week 5 picked becomes "7,5".
                timeValue = timeValue.split(",")[0] + "," + bean.getId();
                pageNum = 1;
                loadStatistics();
            } catch (Exception e) {
                e.printStackTrace();
            }

            weekNumberPicker.clearSelection();
        }
    }

    @Override
    public void onTimeRangeSelected(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        pageNum = 1;
        timeCategoryView.setText(startDate + "--" + endDate);
        loadStatistics();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_time_category) {
            categoryPicker.show(view);
        } else if (view.getId() == R.id.txt_select_all) {


            // Each press flips every loaded row to the new state, regardless of earlier per-row
            // taps.
            selectAllFlag = !selectAllFlag;
            selectAllView.setText(selectAllFlag ? "全不选" : "全选");
            for (TeachClassWeekClassStatisticsBean bean : statisticsItems) {
                bean.setSelected(selectAllFlag);
            }
            statisticsAdapter.notifyDataSetChanged();

            // The award button enables only when selecting all on a non-empty list.
            if (selectAllFlag && statisticsItems.size() > 0) {
                awardView.setEnabled(true);
            } else {
                awardView.setEnabled(false);
            }

        } else if (view.getId() == R.id.tv_all_stage) {
            stageAllView.setSelected(true);
            stageAdapter.clearSelection();
            // The all-stages highlight and adapter reset always happen, but data reloads only when
            // a stage filter was active.
            if (!stageId.equals("0")) {
                pageNum = 1;
                stageId = "0";
                loadStatistics();
            }
        } else if (view.getId() == R.id.tv_all_grade) {
            gradeAllView.setSelected(true);
            gradeAdapter.clearSelection();
            if (!gradeId.equals("0")) {
                pageNum = 1;
                gradeId = "0";
                loadStatistics();
            }
        } else if (view.getId() == R.id.tv_all_tag) {
            tagAllView.setSelected(true);
            tagAdapter.clearSelection();
            if (!tagId.equals("0")) {
                pageNum = 1;
                tagId = "0";
                loadStatistics();
            }
        } else if (view.getId() == R.id.tv_award) {
            Intent intent = new Intent(getContext(), TeachClassWeekHonorMedalActivity.class);

            // Joins the class ids of selected rows with commas. Ids 12 and 15 build "12,15,", and
            // the trailing comma is cut to give "12,15".
            String targetId = "";
            for (TeachClassWeekClassStatisticsBean bean : statisticsItems) {
                if (bean.isSelected()) {
                    targetId += (bean.getClass_info().getId() + ",");
                }
            }
            // With nothing selected, the medal screen is not opened.
            if (targetId.length() == 0) {
                return;
            }

            intent.putExtra("ARG_TARGET_ID", targetId.substring(0, targetId.length() - 1));
            startActivity(intent);
        } else if (view.getId() == R.id.tv_time_type_1) {
            // The shared first time control opens the date picker in modes 1 and 3, the term list
            // in mode 4 and the year list in mode 5.
            if (timeType.equals("1") || timeType.equals("3")) {
                showDatePicker();
            } else if (timeType.equals("4")) {
                weekPicker.show(view);
            } else if (timeType.equals("5")) {
                yearPicker.show(view);
            }
        } else if (view.getId() == R.id.tv_time_type_2) {
            weekPicker.show(view);
        } else if (view.getId() == R.id.tv_time_type_3) {
            weekNumberPicker.show(view);
        }
    }



    private void loadStatistics() {
        // Every filter field is read at call time and sent as a string, together with pageNum and
        // pageSize, so callers only need to update fields and reset pageNum before calling.
        TeachApi.getClassStatisticsList(getContext(), UserSession.instance().getToken(), "0", "" + classType, gradeId, tagId, "" + pageNum, "" + pageSize, startDate, endDate, stageId, timeType, timeValue, new TeachApi.ClassStatisticsListCallback() {
            @Override
            public void onResult(List<TeachClassWeekClassStatisticsBean> beanList) {
                // Stops the pull indicator before any other work, including when the page comes
                // back empty.
                dataListView.onRefreshComplete();
                // A page-1 reply replaces the list; later pages append to it.
                if (pageNum == 1) {
                    statisticsItems.clear();
                }

                // A page of 10 rows requested at pageNum 1 is appended and moves pageNum to 2,
                // which the next pull-up requests.
                if (beanList != null && beanList.size() > 0) {
                    statisticsItems.addAll(beanList);
                    pageNum += 1;
                } else {
                    // An empty page leaves pageNum unchanged, so the next pull-up retries the same
                    // page.
                    awardView.setEnabled(false);
                }

                statisticsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadYearItems(){
        // Fetches the year list for the by-year mode.
        TeachApi.getMedalDateList(getContext(),false,UserSession.instance().getToken(), "3", new TeachApi.MedalDateCallback() {
            @Override
            public void onResult(List<ClassWeekMedalDateBean> teachClassWeekTagBeanList) {

                yearItems.clear();
                if(teachClassWeekTagBeanList!=null&&teachClassWeekTagBeanList.size()>0){
                    for(ClassWeekMedalDateBean medalDateBean:teachClassWeekTagBeanList){
                        BaseIdNameBean item=new BaseIdNameBean();
                        item.setName(medalDateBean.getYear());
                        // The id is fixed at 0 because only the year name is ever sent.
                        item.setId(0);
                        yearItems.add(item);
                    }

                    // Rebuilt with the filled list and picker index 2. An empty or null reply
                    // keeps the earlier picker over the now-cleared list.
                    yearPicker = new ClassWeekPopup(getContext(), yearItems, ClassWeekAllFragment.this);
                    yearPicker.setSelectedIndex(2);

                }
            }
        });
    }

    private void loadWeekItems(){
        // Fetches the term list shared by the by-week and by-term modes.
        TeachApi.getMedalDateList(getContext(),false,UserSession.instance().getToken(), "2", new TeachApi.MedalDateCallback() {
            @Override
            public void onResult(List<ClassWeekMedalDateBean> teachClassWeekTagBeanList) {

                weekItems.clear();
                if(teachClassWeekTagBeanList!=null&&teachClassWeekTagBeanList.size()>0){
                    for(ClassWeekMedalDateBean medalDateBean:teachClassWeekTagBeanList){
                        BaseIdNameBean item=new BaseIdNameBean();
                        item.setName(medalDateBean.getName());
                        item.setId((int) medalDateBean.getId());
                        // The count comes from getLast_week and later sizes the week-number picker
                        // through buildWeekNumberItems.
                        item.setCount(medalDateBean.getLast_week());
                        weekItems.add(item);
                    }

                    // Recreated with picker index 1 so onItemSelected routes its picks to the week
                    // branch.
                    weekPicker = new ClassWeekPopup(getContext(), weekItems, ClassWeekAllFragment.this);
                    weekPicker.setSelectedIndex(1);


                }
            }
        });
    }



    /**
     * Pull-down restarts paging so loadStatistics replaces the list instead of appending.
     */
    private void pullDown() {
        pageNum = 1;

        loadStatistics();
    }

    /**
     * Pull-up relies on the pageNum that loadStatistics advanced after the last non-empty page.
     */
    private void pullUp() {
        loadStatistics();
    }

}
