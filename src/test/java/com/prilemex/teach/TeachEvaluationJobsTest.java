package com.prilemex.teach;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MenuItem;
import com.prilemex.teach.activity.TeachEvaluationSheetDetailWebActivity;
import unnamed.ApiConfig;
import unnamed.DialogUtil;
import unnamed.EvaluateSheetFragment;
import unnamed.EvaluationSheetFragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.activity.TeachAcademicEvaluationMainActivity;
import com.prilemex.teach.activity.TeachAcademicEvaluationMainPaActivity;
import com.prilemex.teach.activity.TeachClassEvaluateActivity;
import com.prilemex.teach.activity.TeachClassWeekHonorMedalActivity;
import com.prilemex.teach.activity.TeachClassWeekHonorTimeSelectActivity;
import com.prilemex.teach.activity.TeachClassWeekMainActivity;
import unnamed.ClassWeekAllFragment;
import unnamed.ClassWeekHonorTimeSelectFragment;
import unnamed.ClassWeekMedalFragment;
import com.prilemex.teach.activity.TeachClassWeekTaskDetailActivity;
import unnamed.ClassContentFragment;
import unnamed.ClassScheduleFragment;
import com.prilemex.teach.activity.TeachEvaluateSheetMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AcademicEvaluationFragment;
import unnamed.ApiRequestParams3;
import unnamed.ClassMainFragment;
import unnamed.UserSession;
import com.prilemex.teach.activity.TeachClassMainActivity;
import unnamed.EvaluateSheetListFragment;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.TabPageFragment;
import unnamed.TeachClassEvaluateRecordFragment;
import com.prilemex.teach.activity.TeachEvaluateFormDetailActivity;
import com.prilemex.teach.activity.TeachEvaluateFormDetailWebNewActivity;
import com.prilemex.teach.activity.TeachEvaluationSheetDetailActivity;
import unnamed.TeachEvaluateFormDetailFragment;
import unnamed.TeachEvaluateSheetFragment;

/** The teacher's evaluation jobs, each opened from its home page link, as the seeded teacher. */
@RunWith(RobolectricTestRunner.class)
public class TeachEvaluationJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /**
     * After an award to a student of the class (sent as the award page sends it), the class home's evaluation
     * row shows the indicator awarded with the class's points and rank; its 更多 opens the class's evaluation records,
     * which show the class's scored entries and, below the toolbar, its totals and the time picker that a finger opens.
     */
    @Test
    public void classEvaluationRecords() throws Exception {
        JobRig.send(rig.host(), ApiRequestParams3.changeClassUserTeachGrowthParams(UserSession.getInstance().getToken(),
                "2", "42", "10002", "55", "3", "0", "[]", "认真值日", "0", "", "0", "[]"));
        ClassMainFragment space = JobRig.shown(rig.follow(JobRig.link(3701, 0), TeachClassMainActivity.class), ClassMainFragment.class);
        ListView home = space.listView.getRefreshableView();
        int row = home.getHeaderViewsCount();
        while (space.items.get(row - home.getHeaderViewsCount()).viewType != 7) {
            row++;
        }
        int evaluations = row;
        View[] shown = new View[1];
        assertTrue("the evaluation row shows no award", JobRig.waitUntil(() -> {
            shown[0] = JobRig.shownRow(home, evaluations);
            android.widget.AdapterView<?> honours = shown[0].findViewById(R.id.honours_item_list);
            return honours.getAdapter() != null && honours.getAdapter().getCount() == 1
                    && JobRig.shownRow(honours, 0).findViewById(R.id.tv_class_honours_txt) != null
                    && "认真值日".contentEquals(((TextView) JobRig.shownRow(honours, 0).findViewById(R.id.tv_class_honours_txt)).getText());
        }));
        assertEquals("3分", ((TextView) shown[0].findViewById(R.id.tv_class_honours_score)).getText().toString());
        assertEquals("1名", ((TextView) shown[0].findViewById(R.id.tv_class_honours_ranking)).getText().toString());
        rig.drain();
        JobRig.tap(shown[0].findViewById(R.id.tv_btn_class_honours_more));
        TeachClassEvaluateActivity activity = rig.next(TeachClassEvaluateActivity.class);
        TeachClassEvaluateRecordFragment records = JobRig.shown(activity, TeachClassEvaluateRecordFragment.class);
        assertShows(records.listView, "教室地面整洁");
        JobRig.belowToolbar(activity, records.timeCategoryView, records.rankTopView, records.rankBottomView, records.addView);
        JobRig.fingerTap(activity, records.timeCategoryView);
        assertTrue("the time picker does not open", records.categoryPicker.bubblePopup.isShowing());
        View medals = secondTab(activity, "荣誉勋章", unnamed.ClassEvaluateHonorFragment.class).getView();
        assertTrue("the medals' total is not shown", JobRig.waitUntil(() -> ((TextView) medals.findViewById(R.id.tv_class_honor_tip)).length() > 0));
        JobRig.belowToolbar(activity, medals.findViewById(R.id.tv_time_category), medals.findViewById(R.id.tv_class_honor_tip));
    }

    /**
     * The week duty screen lists the duty tasks the teacher takes part in; a task's detail shows its description and
     * schedule. As the duty administrator, the teacher has its 全部班级 tab, whose filters offer the school's duty tags
     * and grades (a grade picked lists its classes only), and where 全选 and 授予 award one of the school's
     * medals to the classes for a term (授予 does nothing before a class is ticked); the class's row, when 值周 is opened again, counts the medal,
     * and its time filter the points and medals given in the day picked.
     */
    @Test
    public void weekDutyTasks() throws Exception {
        TeachClassWeekMainActivity activity = rig.follow(JobRig.homeLink("值周"), TeachClassWeekMainActivity.class);
        TabPageFragment tasks = JobRig.shown(activity, TabPageFragment.class);
        assertShows(tasks.listView, "秋季值周");
        rig.drain();
        JobRig.tapRow(tasks.listView.getRefreshableView(), 1);
        TeachClassWeekTaskDetailActivity detail = rig.next(TeachClassWeekTaskDetailActivity.class);
        ClassContentFragment content = JobRig.shown(detail, ClassContentFragment.class);
        assertTrue("no duty description", JobRig.waitUntil(() -> content.items.size() == 4
                && content.items.get(3).getWebContent().contains("每天检查教室卫生与课间纪律")));
        PullToRefreshListView schedule = JobRig.shown(detail, ClassScheduleFragment.class).listView;
        assertShows(schedule, "第7周");
        assertShows(schedule, "全员参与");
        assertShows(schedule, "共18周");

        View all = allClasses(activity);
        PullToRefreshListView classes = all.findViewById(R.id.list_data);
        assertShows(classes, "一班");
        com.base.library.greendroid.widget.HorizontalListView grades = all.findViewById(R.id.list_grade);
        assertTrue("the duty tags are not listed", JobRig.waitUntil(() -> names(all.findViewById(R.id.list_growth)).equals(List.of("卫生", "纪律"))));
        assertTrue("the tags' 全部 is hidden", JobRig.inWindow(all.findViewById(R.id.tv_all_tag)));
        assertTrue("the stage's grades are not listed", JobRig.waitUntil(() -> names(grades).contains("四年级")));
        pick(grades, "四年级");
        assertTrue("四年级 lists 一班", JobRig.waitUntil(() -> !rowTexts(classes.getRefreshableView()).contains("一班")));
        pick(grades, "三年级");
        int picked = JobRig.backColour(grades.getChildAt(names(grades).indexOf("三年级")).findViewById(R.id.tv_name));
        assertNotEquals("the picked grade looks like the others", picked, JobRig.backColour(grades.getChildAt(names(grades).indexOf("四年级")).findViewById(R.id.tv_name)));
        assertNotEquals("全部 looks picked beside a picked grade", picked, JobRig.backColour(all.findViewById(R.id.tv_all_grade)));
        assertShows(classes, "一班");
        assertShows(classes, "0枚");
        TextView selectAll = all.findViewById(R.id.txt_select_all);
        assertEquals("全选", selectAll.getText().toString());
        rig.drain();
        JobRig.drag(all.findViewById(R.id.tv_award), 0); // a finger's tap on 授予 before a class is ticked
        assertEquals("授予 acts with no class ticked", null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        int off = JobRig.backColour(all.findViewById(R.id.tv_award));
        JobRig.tap(selectAll);
        rig.drain();
        assertNotEquals("授予 looks the same off and on", off, JobRig.backColour(all.findViewById(R.id.tv_award)));
        award(rig, all);
        View again = allClasses(rig.follow(JobRig.homeLink("值周"), TeachClassWeekMainActivity.class));
        PullToRefreshListView given = again.findViewById(R.id.list_data);
        assertShows(given, "1枚");
        assertShows(given, "+2");
        // 按日查看 counts what was given today: the medal, not the points of the data file's day; a day of 2020 neither
        JobRig.tap(again.findViewById(R.id.tv_time_category));
        JobRig.tapRow(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_id_content), 1);
        assertFalse("the week's labels show beside 按日", again.findViewById(R.id.tv_time_type_3).isShown());
        assertShows(given, "+0");
        assertShows(given, "1枚");
        JobRig.tap(again.findViewById(R.id.tv_time_type_1));
        unnamed.DatePickerPopup day = (unnamed.DatePickerPopup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        day.yearWheel.setCurrentItem(100 - (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2020));
        JobRig.tap(day.submitButton);
        assertShows(given, "0枚");
        // 按周查看 offers the term's 20 weeks; this week (the term's week 16) counts the medal given today
        JobRig.tap(again.findViewById(R.id.tv_time_category));
        JobRig.tapRow(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_id_content), 2);
        assertTrue("the week's labels are hidden", JobRig.inWindow(again.findViewById(R.id.tv_time_type_3)));
        JobRig.tap(again.findViewById(R.id.tv_time_type_3));
        ListView weeks = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_id_content);
        assertEquals("the term's weeks", 20, weeks.getAdapter().getCount());
        JobRig.tapRow(weeks, 15);
        assertShows(given, "1枚");
        // a grade picked after 全选 reloads the classes unticked; 授予 then does nothing
        JobRig.tap(again.findViewById(R.id.txt_select_all));
        pick(again.findViewById(R.id.list_grade), "三年级");
        assertShows(given, "一班");
        rig.drain();
        JobRig.drag(again.findViewById(R.id.tv_award), 0);
        assertEquals("授予 acts with no class ticked", null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 全部班级's 授予, with classes ticked: the first of the school's medals, for the term 2026学年第一学期, is awarded. */
    public static void award(JobRig rig, View all) {
        JobRig.tap(all.findViewById(R.id.tv_award));
        ClassWeekMedalFragment medals = JobRig.shown(rig.next(TeachClassWeekHonorMedalActivity.class), ClassWeekMedalFragment.class);
        assertTrue("the school's medals are not offered", JobRig.waitUntil(() -> medals.medalItems.size() == 2));
        rig.drain();
        JobRig.tapRow(medals.getView().findViewById(R.id.grid_medal), 0);
        TeachClassWeekHonorTimeSelectActivity term = rig.next(TeachClassWeekHonorTimeSelectActivity.class);
        ClassWeekHonorTimeSelectFragment times = JobRig.shown(term, ClassWeekHonorTimeSelectFragment.class);
        assertTrue("the terms are not offered", JobRig.waitUntil(() -> times.names.contains("2026学年第一学期")));
        JobRig.tapRow(times.timeList, times.names.indexOf("2026学年第一学期"));
        assertTrue("the medal is not awarded: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), JobRig.waitUntil(term::isFinishing));
    }

    /** The names a filter row of 全部班级 shows. */
    private static List<String> names(android.widget.AdapterView<?> row) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Taps the entry of this name in a filter row of 全部班级. */
    private static void pick(android.widget.AdapterView<?> row, String name) {
        JobRig.tap(row.getChildAt(names(row).indexOf(name)).findViewById(R.id.tv_name));
    }

    /** 值周's 全部班级 tab, tapped and slid in; its page. */
    public static View allClasses(TeachClassWeekMainActivity activity) {
        return secondTab(activity, "全部班级", ClassWeekAllFragment.class).getView();
    }

    /** The screen's second tab of this title, tapped and slid in; its page. */
    private static <F extends androidx.fragment.app.Fragment> F secondTab(android.app.Activity activity, String name, Class<F> page) {
        ArrayList<View> title = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(title, name, View.FIND_VIEWS_WITH_TEXT);
        assertEquals("no " + name + " tab", 1, title.size());
        View tab = title.get(0);
        while (!(tab.getParent().getParent() instanceof com.base.library.greendroid.viewpageindicator.SlidingTabLayout)) {
            tab = (View) tab.getParent(); // the tab the title is on
        }
        JobRig.tap(tab);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(activity.findViewById(R.id.fragment_tab_pager) != null
                ? R.id.fragment_tab_pager : R.id.fragment_view_pager); // a tab screen's or a tab page's
        assertTrue(name + " does not slide in", JobRig.waitUntil(() -> {
            pager.computeScroll(); // as the frames drawn meanwhile move it
            return pager.getCurrentItem() == 1 && pager.getScrollX() == pager.getWidth();
        }));
        return JobRig.shown(activity, page);
    }

    /** The academic evaluation screen lists the teacher's evaluation tasks; a task's details show its introduction, month, deadline, rule and items. */
    @Test
    public void academicEvaluationTasks() throws Exception {
        TeachAcademicEvaluationMainActivity activity = rig.follow(JobRig.link(3705, 0), TeachAcademicEvaluationMainActivity.class);
        AcademicEvaluationFragment tasks = JobRig.shown(activity, AcademicEvaluationFragment.class);
        assertShows(tasks.listView, "三年级语文学业评价");
        assertShows(tasks.listView, "国家课程");
        assertShows(tasks.listView, "王老师于11-28 10:00发布");
        assertFalse("我的任务 shows a search strip", tasks.getView().findViewById(R.id.ll_search_holder).isShown());
        rig.drain();
        JobRig.tapRow(tasks.listView.getRefreshableView(), 1);
        TeachEvaluateFormDetailFragment detail = JobRig.shown(rig.next(TeachEvaluateFormDetailActivity.class), TeachEvaluateFormDetailFragment.class);
        for (String shown : new String[]{"期末前完成识字与阅读两项评价", "所属月份:", "2026-12", "2027-01-15 18点截止采集",
                "90分以上优秀，75分以上良好，60分以上合格", "识字", "阅读"}) {
            assertShows(detail.listView, shown);
        }
        // The form's creator is offered 开始采集; started by its deadline, the detail opened again offers 关闭采集
        assertTrue("no 开始采集", JobRig.waitUntil(() -> detail.statusLayout.isShown() && "开始采集".contentEquals(detail.statusText.getText())));
        JobRig.tap(detail.statusLayout);
        JobRig.tap(((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("采集 not started: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), JobRig.waitUntil(detail.getActivity()::isFinishing));
        rig.drain();
        JobRig.tapRow(tasks.listView.getRefreshableView(), 1);
        TeachEvaluateFormDetailFragment again = JobRig.shown(rig.next(TeachEvaluateFormDetailActivity.class), TeachEvaluateFormDetailFragment.class);
        assertTrue("the label reads " + again.statusText.getText(), JobRig.waitUntil(() -> "关闭采集".contentEquals(again.statusText.getText())));
    }

    /**
     * A parent's academic evaluation screen lists the course evaluations (not the teacher's tasks) with the child's
     * name, the national course's under 国家课程 and not under 校本社团; an evaluation opens on the child's page of it.
     */
    @Test
    public void parentAcademicEvaluation() throws Exception {
        rig.logIn("parent01", "family123");
        TeachAcademicEvaluationMainPaActivity activity = rig.follow(JobRig.link(3705, 0), TeachAcademicEvaluationMainPaActivity.class);
        AcademicEvaluationFragment forms = JobRig.shown(activity, AcademicEvaluationFragment.class);
        assertShows(forms.listView, "三年级语文学业评价");
        assertShows(forms.listView, "姓名:李同学");
        assertShows(forms.listView, "国家课程");
        assertShows(forms.listView, "王老师于11-28 10:00发布");
        rig.drain();
        JobRig.tapRow(forms.listView.getRefreshableView(), 1);
        TeachEvaluateFormDetailWebNewActivity page = rig.next(TeachEvaluateFormDetailWebNewActivity.class);
        assertEquals(ApiConfig.baseUrl + "/webapp/evaluate/form/900301/mine", page.getIntent().getStringExtra("url"));
        secondTab(activity, "校本社团", AcademicEvaluationFragment.class);
        AcademicEvaluationFragment clubs = (AcademicEvaluationFragment) forms.getParentFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof AcademicEvaluationFragment && "校本社团".equals(((AcademicEvaluationFragment) tab).tabName)).findFirst().get();
        JobRig.settle();
        assertFalse("校本社团 lists the national course's form", rowTexts(clubs.listView.getRefreshableView()).contains("三年级语文学业评价"));
    }

    /**
     * The evaluation sheet screen lists the sheets waiting for the teacher; a sheet's details show its introduction, semester and deadline.
     * 张老师, who teaches none of the sheets' students, has no sheet among 我的任务 and finds them under 全部评价单.
     */
    @Test
    public void evaluationSheets() throws Exception {
        TeachEvaluateSheetMainActivity activity = rig.follow(JobRig.link(3707, 1), TeachEvaluateSheetMainActivity.class);
        EvaluateSheetListFragment sheets = JobRig.shown(activity, EvaluateSheetListFragment.class);
        assertShows(sheets.listView, "三年级期末综合评价单");
        assertShows(sheets.listView, "待测项目:1个");
        assertShows(sheets.listView, "王老师于12-10 09:00发布");
        int row = 0;
        while (!"三年级期末综合评价单".equals(sheets.items.get(row).info.name)) {
            row++;
        }
        rig.drain();
        JobRig.tapRow(sheets.listView.getRefreshableView(), row + 1);
        TeachEvaluateSheetFragment detail = JobRig.shown(rig.next(TeachEvaluationSheetDetailActivity.class), TeachEvaluateSheetFragment.class);
        for (String shown : new String[]{"本学期品德、学业与身心发展评价", "所属学期:", "2026学年第一学期", "2027-01-20 18点截止采集"}) {
            assertShows(detail.listView, shown);
        }

        rig.logIn("teacher02", "teach456");
        TeachEvaluateSheetMainActivity other = rig.follow(JobRig.link(3707, 1), TeachEvaluateSheetMainActivity.class);
        EvaluateSheetListFragment tasks = JobRig.shown(other, EvaluateSheetListFragment.class);
        JobRig.settle();
        assertEquals("张老师's 我的任务 lists sheets of students he does not teach", 0, tasks.items.size());
        PullToRefreshListView all = secondTab(other, "全部评价单", unnamed.AllEvaluateListFragment.class).listView;
        assertShows(all, "三年级期中综合评价单");
        assertShows(all, "王老师于11-10 09:00发布");
    }

    /**
     * The print path: a student prints two sheets of "all sheets", the first through its print preview, the second
     * (which has no print page) from its own page; printing waits for the page's content (the print action stays
     * hidden until the page hands it), and each print is exported and its file downloaded. A parent's sheet is the child's.
     */
    @Test
    public void printEvaluationSheets() throws Exception {
        rig.logIn("student01", "study123");
        EvaluateSheetFragment sheets = JobRig.shown(rig.follow(JobRig.link(3707, 2), TeachEvaluateSheetMainActivity.class), EvaluateSheetFragment.class);
        assertTrue("no sheets", JobRig.waitUntil(() -> sheets.items.size() == 2));
        assertShows(sheets.listView, "王老师于12-10 09:00发布");

        TeachEvaluationSheetDetailWebActivity first = openSheet(sheets, "三年级期末综合评价单");
        assertEquals(ApiConfig.baseUrl + "/webapp/sheet?id=900401", first.getIntent().getStringExtra("url"));
        rig.drain();
        first.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        TeachEvaluationSheetDetailWebActivity preview = rig.next(TeachEvaluationSheetDetailWebActivity.class);
        assertEquals(ApiConfig.baseUrl + "/webapp/sheet/print?id=900401", preview.getIntent().getStringExtra("url"));
        print(preview, "<html>期末评价单</html>");

        print(openSheet(sheets, "三年级期中综合评价单"), "<html>期中评价单</html>");

        rig.logIn("parent01", "family123");
        EvaluateSheetFragment childs = JobRig.shown(rig.follow(JobRig.link(3707, 3), TeachEvaluateSheetMainActivity.class), EvaluateSheetFragment.class);
        assertTrue("no sheets", JobRig.waitUntil(() -> childs.items.size() == 2));
        assertShows(childs.listView, "王老师于11-10 09:00发布");
        assertEquals("10002", openSheet(childs, "三年级期末综合评价单").getIntent().getStringExtra("target_id"));
    }

    private TeachEvaluationSheetDetailWebActivity openSheet(EvaluateSheetFragment sheets, String name) {
        for (int i = 0; i < sheets.items.size(); i++) {
            if (name.equals(sheets.items.get(i).info.name)) {
                rig.drain();
                JobRig.tapRow(sheets.listView.getRefreshableView(), i + 1);
                return rig.next(TeachEvaluationSheetDetailWebActivity.class);
            }
        }
        throw new AssertionError("no sheet " + name);
    }

    /** The page hands its content; then the screen's print action exports it, confirmed, and downloads the file. */
    private static void print(TeachEvaluationSheetDetailWebActivity screen, String html) {
        MenuItem print = screen.getToolbar().getMenu().findItem(R.id.menu_item_finish);
        assertFalse("printable before the page handed its content", print.isVisible());
        EvaluationSheetFragment page = JobRig.shown(screen, EvaluationSheetFragment.class);
        ((EvaluationSheetFragment.SheetBridge) page.getJavaScript()).setHtmlForPdf(html);
        assertTrue(JobRig.waitUntil(print::isVisible));
        screen.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DialogUtil.warningDialog.isShowing());
        JobRig.tap(DialogUtil.warningDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("not exported", JobRig.waitUntil(() -> DialogUtil.warningDialog != null && DialogUtil.warningDialog.isShowing()
                && "已导出成功，请前往消息中查看导出文件".equals(shadowOf(DialogUtil.warningDialog).getMessage().toString())));
        JobRig.tap(DialogUtil.warningDialog.getButton(AlertDialog.BUTTON_NEGATIVE));
    }

    /** The list's rows, as its adapter draws them, come to show this text. */
    private static void assertShows(PullToRefreshListView list, String text) {
        ListView view = list.getRefreshableView();
        assertTrue("the list shows no \"" + text + "\"", JobRig.waitUntil(() -> rowTexts(view).contains(text)));
    }

    private static List<String> rowTexts(ListView view) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, view), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
