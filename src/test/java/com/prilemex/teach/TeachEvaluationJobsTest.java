package com.prilemex.teach;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.activity.TeachAcademicEvaluationMainActivity;
import com.prilemex.teach.activity.TeachAcademicEvaluationMainPaActivity;
import com.prilemex.teach.activity.TeachClassEvaluateActivity;
import com.prilemex.teach.activity.TeachClassWeekMainActivity;
import com.prilemex.teach.activity.TeachEvaluateSheetMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AcademicEvaluationFragment;
import unnamed.ActivityNavigator2;
import unnamed.EvaluateSheetListFragment;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.TabPageFragment;
import unnamed.TeachClassEvaluateRecordFragment;

/** The teacher's evaluation jobs (T6, T9, T11), each opened through its entry method, as the seeded teacher. */
@RunWith(RobolectricTestRunner.class)
public class TeachEvaluationJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** T6: the class's evaluation records show the class's scored entries. */
    @Test
    public void classEvaluationRecords() {
        rig.drain();
        ActivityNavigator2.openClassEvaluate(rig.host(), 42L);
        TeachClassEvaluateActivity activity = rig.next(TeachClassEvaluateActivity.class);
        TeachClassEvaluateRecordFragment records = JobRig.shown(activity, TeachClassEvaluateRecordFragment.class);
        assertShows(records.listView, "教室地面整洁");
    }

    /** T6: the week duty screen lists the duty tasks the teacher takes part in. */
    @Test
    public void weekDutyTasks() {
        rig.drain();
        ActivityNavigator2.openClassWeekMain(rig.host(), new SchemeParamsBean());
        TeachClassWeekMainActivity activity = rig.next(TeachClassWeekMainActivity.class);
        assertShows(JobRig.shown(activity, TabPageFragment.class).listView, "秋季值周");
    }

    /** T9: the academic evaluation screen lists the teacher's evaluation tasks. */
    @Test
    public void academicEvaluationTasks() {
        rig.drain();
        ActivityNavigator2.openAcademicEvaluationMain(rig.host(), new SchemeParamsBean());
        TeachAcademicEvaluationMainActivity activity = rig.next(TeachAcademicEvaluationMainActivity.class);
        assertShows(JobRig.shown(activity, AcademicEvaluationFragment.class).listView, "三年级语文学业评价");
    }

    /** T9: a parent's academic evaluation screen lists the course evaluations, not the teacher's tasks. */
    @Test
    public void parentAcademicEvaluation() {
        rig.logIn("parent01", "family123");
        rig.drain();
        ActivityNavigator2.openAcademicEvaluationMain(rig.host(), new SchemeParamsBean());
        TeachAcademicEvaluationMainPaActivity activity = rig.next(TeachAcademicEvaluationMainPaActivity.class);
        assertShows(JobRig.shown(activity, AcademicEvaluationFragment.class).listView, "三年级语文学业评价");
    }

    /** T11: the evaluation sheet screen lists the sheets waiting for the teacher. */
    @Test
    public void evaluationSheets() {
        rig.drain();
        ActivityNavigator2.openEvaluateSheetMain(rig.host(), new SchemeParamsBean());
        TeachEvaluateSheetMainActivity activity = rig.next(TeachEvaluateSheetMainActivity.class);
        assertShows(JobRig.shown(activity, EvaluateSheetListFragment.class).listView, "三年级期末综合评价单");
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
