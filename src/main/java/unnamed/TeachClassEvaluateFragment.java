/*
 * Shows a paged, pull-to-refresh list of class evaluations with totals of added and reduced marks,
 * filtered by a time category and by cascading stage, grade and teacher choices. initView wires
 * the views, adapters and listeners, then initData loads stages, which in turn load grades, all
 * teachers and the first page. Each filter change stores its id in a shared string field, resets
 * page to 1 and calls doRequest, whose callback rebuilds or extends evaluateItems and the mark
 * totals. The id "0" means no filter at a level, and a stage or grade change clears and reloads
 * the levels beneath it before requesting.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.HorizontalListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetMyClassEvaluateRetBean;
import com.prilemex.teach.bean.TeachClassEvaluateBean;
import com.prilemex.teach.bean.TeachClassEvaluateItemBean;
import com.prilemex.teach.bean.TeachClassWeekStageGradeDisplayBean;
import com.prilemex.teach.bean.TeachGradeBean;
import com.prilemex.teach.bean.TeachStageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, category and time-range listener, while the three filter rows report to
 * inner selector classes.
 */
public class TeachClassEvaluateFragment extends BaseFragment2 implements View.OnClickListener, TimeRangePopup.OnTimeRangeSelectListener, ClassWeekPopup.ItemClickListener {

    public TextView allStageView;
    public HorizontalListView stageList;
    public StageGradeAdapter stageAdapter;

    public TextView allGradeView;
    public HorizontalListView gradeList;
    public StageGradeAdapter gradeAdapter;

    public TextView allTeacherView;
    public HorizontalListView teacherList;
    public StageGradeAdapter teacherAdapter;

    public TextView timeCategoryView;
    public TextView goodMarkView;
    public TextView badMarkView;
    public PullToRefreshListView dataList;

    public BlogEvaluateAdapter evaluateAdapter;
    /**
     * Backs evaluateAdapter: info rows with divider rows between them. It is cleared only when a
     * first-page response arrives.
     */
    public List<TeachClassEvaluateItemBean> evaluateItems = new ArrayList<>();
    /**
     * These lists are handed to their adapters once in initView, so later code changes them in
     * place and calls notifyDataSetChanged instead of replacing them.
     */
    public List<TeachClassWeekStageGradeDisplayBean> stageItems = new ArrayList<>();
    public List<TeachClassWeekStageGradeDisplayBean> gradeItems = new ArrayList<>();
    public List<TeachClassWeekStageGradeDisplayBean> teacherItems = new ArrayList<>();

    public List<BaseIdNameBean> categoryItems = new ArrayList<>();
    public ClassWeekPopup timeAdapter;
    /**
     * categoryNames, categoryIds and dateLabels are parallel by index. The id sent to the server
     * is not the index; for example, index 2 carries id 8. The last entry is the custom range,
     * which onItemSelected recognizes by its position.
     */
    public String[] categoryNames = {"全部", "今日获得评价", "昨日获得评价", "本周获得评价", "上周获得评价", "本月获得评价", "上月获得评价",
            "本学期获得评价", "上学期评价", "本学年评价", "上学年评价", "自定义评价"};
    public int[] categoryIds = {0, 1, 8, 2, 3, 4, 5, 6, 7, 9, 10, -1};

    /**
     * Prefixes for the mark totals in showMarkCounts. They are empty for the all entry and the
     * custom entry.
     */
    public String[] dateLabels = {"", "今日", "昨日", "本周", "上周", "本月", "上月", "本学期", "上学期", "本学年", "上学年", ""};
    /**
     * The next page to fetch. Every filter change and every pull-down resets it to 1, and
     * doRequest advances it only after a non-empty response.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * The initial time category. Id 2 is the entry at index 3 of categoryIds.
     */
    public int categoryId = 2;

    /**
     * "0" means no filter at that level, and these values go unchanged into every request.
     */
    public String stageId = "0";
    public String gradeId = "0";
    public String teacherId = "0";
    /**
     * Only onTimeRangeSelected sets these, and they keep their values afterwards, so later preset
     * categories still send the last custom range.
     */
    public String startDate = "";
    public String endDate = "";
    public TimeRangePopup timePopup;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_classweek_teacher_record_fragment;
    }

    @Override
    public void initView(View rootView) {
        allStageView = (TextView) rootView.findViewById(R.id.tv_all_stage);
        allGradeView = (TextView) rootView.findViewById(R.id.tv_all_grade);
        allTeacherView = (TextView) rootView.findViewById(R.id.tv_all_teacher);
        stageList = (HorizontalListView) rootView.findViewById(R.id.list_stage);
        gradeList = (HorizontalListView) rootView.findViewById(R.id.list_grade);
        teacherList = (HorizontalListView) rootView.findViewById(R.id.list_teacher);
        // Each adapter reports clicks to its own selector, which updates the matching id field.
        stageAdapter = new StageGradeAdapter(getContext(), stageItems, new StageSelector());
        gradeAdapter = new StageGradeAdapter(getContext(), gradeItems, new GradeSelector());
        teacherAdapter = new StageGradeAdapter(getContext(), teacherItems, new TeacherSelector());
        stageList.setAdapter(stageAdapter);
        gradeList.setAdapter(gradeAdapter);

        teacherList.setAdapter(teacherAdapter);


        timeCategoryView = (TextView) rootView.findViewById(R.id.tv_time_category);
        goodMarkView = (TextView) rootView.findViewById(R.id.tv_good_mark);
        badMarkView = (TextView) rootView.findViewById(R.id.tv_bad_mark);
        timeCategoryView.setOnClickListener(this);
        // The loop is bounded by categoryNames, so categoryIds must be at least as long.
        for (int ii = 0; ii < categoryNames.length; ii++) {
            BaseIdNameBean bean = new BaseIdNameBean();
            bean.setName(categoryNames[ii]);
            bean.setId(categoryIds[ii]);
            categoryItems.add(bean);
        }
        timePopup = new TimeRangePopup(getContext(), rootView, this);
        timeAdapter = new ClassWeekPopup(getContext(), categoryItems, this);
        timeAdapter.setSelectedIndex(0);
        dataList = (PullToRefreshListView) rootView.findViewById(R.id.list_data);
        // BOTH enables pull-down, which refreshes from page 1, and pull-up, which loads the next
        // page.
        dataList.setMode(PullToRefreshBase.Mode.BOTH);
        evaluateAdapter = new BlogEvaluateAdapter(getContext(), evaluateItems);
        dataList.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        dataList.setAdapter(evaluateAdapter);
        dataList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });
        allGradeView.setOnClickListener(this);
        allStageView.setOnClickListener(this);
        allTeacherView.setOnClickListener(this);
        // Every filter starts in its all state, which matches the initial "0" ids.
        allTeacherView.setSelected(true);
        allGradeView.setSelected(true);
        allStageView.setSelected(true);
    }

    public final void pullUp() {
        // page already points past the last loaded page, so this fetches the next one.
        doRequest();
    }

    public final void pullDown() {
        // The reset makes the response clear evaluateItems before adding rows.
        this.page = 1;
        doRequest();
    }

    @Override
    public void initData() {
        // loadStages also loads the grades of each returned stage, so gradeItems starts out
        // holding the grades of every stage, and teachers load unfiltered.
        loadStages();
        loadTeachers("0", "0");
        doRequest();
    }

    @Override
    public void onItemSelected(int cateIndex, int position, BaseIdNameBean bean) {
        // This is stored before the branch, so choosing the custom entry sets categoryId to -1
        // while the request waits for onTimeRangeSelected.
        categoryId = bean.getId();
        if (cateIndex == categoryNames.length - 1) {
            timeAdapter.dismiss();
            timePopup.show(timeCategoryView);
        } else {
            timeCategoryView.setText(categoryNames[cateIndex]);
            page = 1;
            doRequest();
        }
        timeAdapter.dismiss();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time_category) {
            timeAdapter.show(timeCategoryView);
        } else if (v.getId() == R.id.tv_all_stage) {
            allStageView.setSelected(true);
            stageAdapter.clearSelection();
            // Reloads only when a stage filter was active, so repeated clicks on the all option
            // send no duplicate request.
            if (!stageId.equals("0")) {
                page = 1;
                stageId = "0";
                reloadByFilter(0);
            }
        } else if (v.getId() == R.id.tv_all_grade) {
            allGradeView.setSelected(true);
            gradeAdapter.clearSelection();
            // Same rule for grades, with reloadByFilter level 1.
            if (!gradeId.equals("0")) {
                page = 1;
                gradeId = "0";
                reloadByFilter(1);
            }
        } else if (v.getId() == R.id.tv_all_teacher) {
            allTeacherView.setSelected(true);
            teacherAdapter.clearSelection();
            // Same rule for teachers; level 2 refetches only the evaluations.
            if (!teacherId.equals("0")) {
                page = 1;
                teacherId = "0";
                reloadByFilter(2);
            }
        }
    }

    public class StageSelector implements StageGradeAdapter.StageGradeClickListener {

        @Override
        public void onItemClick(int position, TeachClassWeekStageGradeDisplayBean bean) {
            // Clicking the stage that is already selected skips the reload but still removes the
            // all highlight.
            if (!stageId.equals(bean.getId())) {
                stageId = bean.getId();
                page = 1;
                reloadByFilter(0);
            }
            allStageView.setSelected(false);
        }
    }

    public class GradeSelector implements StageGradeAdapter.StageGradeClickListener {

        @Override
        public void onItemClick(int position, TeachClassWeekStageGradeDisplayBean bean) {
            if (!gradeId.equals(bean.getId())) {
                gradeId = bean.getId();
                page = 1;
                reloadByFilter(1);
            }
            allGradeView.setSelected(false);
        }
    }

    public class TeacherSelector implements StageGradeAdapter.StageGradeClickListener {

        @Override
        public void onItemClick(int position, TeachClassWeekStageGradeDisplayBean bean) {
            if (!teacherId.equals(bean.getId())) {
                teacherId = bean.getId();
                page = 1;
                reloadByFilter(2);
            }
            allTeacherView.setSelected(false);
        }
    }

    public final void loadStages() {
        TeachApi.getStages(getContext(), UserSession.getInstance().getToken(), "", "", new TeachApi.StageCallback() {
            @Override
            public void onResult(List<TeachStageBean> beans) {
                if (beans != null) {
                    // The all-stages option appears only when there are at least two stages.
                    allStageView.setVisibility(beans.size() > 1 ? View.VISIBLE : View.GONE);
                    // Each stage sends its own grade request, and the grade responses append to
                    // gradeItems in the order they arrive. stageItems is appended to, never
                    // cleared.
                    for (TeachStageBean bean : beans) {
                        final TeachClassWeekStageGradeDisplayBean data = new TeachClassWeekStageGradeDisplayBean();
                        data.setId(bean.getId());
                        data.setName(bean.getName());
                        stageItems.add(data);
                        loadGrades(bean.getId());
                    }
                    stageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void loadGrades(String stageId) {
        TeachApi.getGrades(getContext(), UserSession.getInstance().getToken(), stageId, new TeachApi.GradeCallback() {
            @Override
            public void onResult(List<TeachGradeBean> beans) {
                if (beans != null) {
                    for (TeachGradeBean bean : beans) {
                        final TeachClassWeekStageGradeDisplayBean data = new TeachClassWeekStageGradeDisplayBean();
                        data.setId(bean.getId());
                        data.setName(bean.getName());
                        gradeItems.add(data);
                    }
                }
                // The adapter is notified even when beans is null, so a gradeItems list cleared by
                // reloadByFilter is redrawn empty.
                gradeAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void loadTeachers(String stageId, String gradeId) {
        // The API receives gradeId before stageId, the reverse of this method's parameter order.
        TeachApi.getTeachers(getContext(), UserSession.getInstance().getToken(), gradeId, stageId, "1", new TeachApi.UserInfoListCallback() {
            @Override
            public void onResult(List<UserInfoBean> beans) {
                if (beans != null) {
                    allTeacherView.setVisibility(beans.size() > 1 ? View.VISIBLE : View.GONE);
                    for (UserInfoBean bean : beans) {
                        final TeachClassWeekStageGradeDisplayBean data = new TeachClassWeekStageGradeDisplayBean();
                        // uid becomes a string so teacher ids compare with equals in the same way
                        // as stage and grade ids.
                        data.setId(bean.getUid() + "");
                        data.setName(bean.getName());
                        teacherItems.add(data);
                    }
                }
                teacherAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * start is the level that changed: 0 for stage, 1 for grade, 2 for teacher. Levels below it
     * reset to "0" and have their lists cleared and reloaded. Level 2 reloads no list and only
     * refetches.
     */
    public final void reloadByFilter(int start) {
        if (start == 0) {
            teacherId = "0";
            gradeId = "0";
            allGradeView.setSelected(true);
            allTeacherView.setSelected(true);
            // The lists are cleared before the asynchronous loads so that the results replace the
            // old entries instead of appending to them.
            gradeItems.clear();
            teacherItems.clear();
            // Loads the grades of the newly chosen stage, and the teachers of that stage across
            // all grades.
            loadGrades(stageId);
            loadTeachers(stageId, "0");
        } else if (start == 1) {
            teacherId = "0";
            teacherItems.clear();
            loadTeachers(stageId, gradeId);
        }
        // Every level restarts paging before the evaluation request.
        page = 1;
        doRequest();
    }

    public final void showMarkCounts(GetMyClassEvaluateRetBean getMyClassEvaluateRetBean) {
        // A null response shows 0 for both totals.
        String nums = "0";
        if (getMyClassEvaluateRetBean != null) {
            nums = getMyClassEvaluateRetBean.getAdd_count() + "";
        }
        String beforeMarks = "0";
        if (getMyClassEvaluateRetBean != null) {
            beforeMarks = getMyClassEvaluateRetBean.getReduce_count() + "";
        }
        // the custom range category has id -1 and no label
        String dateLabel = "";
        // The label is found by id, not by index, and both bounds guard against arrays of
        // different length. For example, categoryId 8 matches index 2 and gives the yesterday
        // label. An id with no match leaves the label empty.
        for (int ii = 0; ii < categoryIds.length && ii < dateLabels.length; ii++) {
            if (categoryIds[ii] == categoryId) {
                dateLabel = dateLabels[ii];
                break;
            }
        }
        // Example: add_count 5 with categoryId 2 gives "5 \n本周累计加分", and the span covers only the
        // "5".
        SpannableString goodSpan = new SpannableString(nums+" \n"+ dateLabel + "累计加分");
        SpannableString badSpan = new SpannableString(beforeMarks+" \n"+ dateLabel + "累计减分");
        // Only the count digits are enlarged, to 20 dp, because the dip flag is true.
        goodSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, nums.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        badSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, beforeMarks.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodMarkView.setText(goodSpan);
        badMarkView.setText(badSpan);

    }

    public final void doRequest() {
        // Sends the current page, page size, time category, date range and the three filter ids.
        TeachApi.getClassEvaluates(getContext(), true, UserSession.getInstance().getToken(), page, pageSize, 0,
                categoryId, startDate, endDate, "", "1", stageId, gradeId, teacherId, new TeachApi.EvaluateCallback() {
                    @Override
                    public void onResult(GetMyClassEvaluateRetBean bean) {
                        // Stops the pull indicator first, whatever the response.
                        dataList.onRefreshComplete();
                        // The totals refresh on every response, including null.
                        showMarkCounts(bean);
                        // The first page replaces the list, and later pages append to it.
                        if (page == 1) {
                            evaluateItems.clear();
                        }
                        if (bean != null) {
                            List<TeachClassEvaluateBean> datas = bean.getData();
                            if (datas != null && datas.size() > 0) {
                                for (TeachClassEvaluateBean data : datas) {
                                    // A divider goes before every info row except the very first,
                                    // across page boundaries too. For example, three items and
                                    // then two more give info, line, info, line, info, followed by
                                    // line, info, line, info.
                                    if (evaluateItems.size() > 0) {
                                        TeachClassEvaluateItemBean divider = new TeachClassEvaluateItemBean();
                                        divider.setViewType(TeachClassEvaluateItemBean.VIEW_TYPE_LINE);
                                        evaluateItems.add(divider);
                                    }
                                    TeachClassEvaluateItemBean evaluate = new TeachClassEvaluateItemBean();
                                    evaluate.setViewType(TeachClassEvaluateItemBean.VIEW_TYPE_INFO);
                                    evaluate.setData(data);
                                    evaluateItems.add(evaluate);
                                }
                                // Advances only when rows arrived, so an empty page is requested
                                // again on the next pull-up.
                                page++;
                            }
                        }
                        evaluateAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onTimeRangeSelected(String beginDate, String endDate) {
        // onItemSelected already set categoryId to the custom id, so only the dates change here.
        this.startDate = beginDate;
        this.endDate = endDate;
        this.page = 1;
        // The category label shows the chosen range as begin--end.
        timeCategoryView.setText(beginDate + "--" + endDate);
        doRequest();
    }
}
