package com.ixmeno.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.HorizontalListView;
import com.base.library.activity.BaseInputOneLineTextActivity;
import com.ixmeno.attach.activity.SelectOrgActivity;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.ixmeno.attach.activity.TakePictureActivity;
import com.ixmeno.attach.activity.ViewPictureActivity;
import com.ixmeno.attach.bean.SelectUserBean;
import com.prilemex.office.OfficeDeskJobsTest;
import com.prilemex.office.activity.OfficeAnnouncementCreateActivity;
import com.prilemex.office.activity.OfficeAnnouncementListActivity;
import com.prilemex.qa.activity.CourseQuestionActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.BaseToolbarActivity;
import unnamed.CourseQuestionRouter;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.SelectParentGroupFragment;
import unnamed.TeachClassDynamicHelper;

/** The attach pickers a form opens: several pictures uploaded at once and the user picker. */
@RunWith(RobolectricTestRunner.class)
public class AttachPickJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /**
     * The ask form's recipient button opens the user picker; members of a class ticked there show in its strip of
     * picks, a tap on one there takes it out, and the two picked come back; the
     * school's branches list their staff, a branch ticked picks them and the school's people are found by name (the box's
     * own key then keeps the name and its rows). The class picker lists the caller's classes, and a class notice goes to
     * the class picked there.
     */
    @Test
    public void pickTwoUsers() {
        rig.drain();
        CourseQuestionRouter.openCourseQuestion(rig.host(), 1, 42L);
        CourseQuestionActivity form = rig.next(CourseQuestionActivity.class);
        JobRig.tap(form.selectButton);
        SelectUserActivity picker = rig.next(SelectUserActivity.class);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.user_pullListView)).getRefreshableView();
        assertTrue("the class is not offered", JobRig.waitUntil(() -> row(list, "一班", 2) >= 0));
        JobRig.tapRow(list, row(list, "一班", 2));
        assertTrue("the members are not listed", JobRig.waitUntil(() -> row(list, "张同学") >= 0 && row(list, "王老师") >= 0));
        JobRig.tapRow(list, row(list, "李同学"));
        JobRig.tapRow(list, row(list, "张同学"));
        // both picks show in the strip above the box; a finger's tap on 张同学 there takes him out and unticks his row
        HorizontalListView strip = picker.findViewById(R.id.selected_user_hlv);
        java.util.List<String> names = new java.util.ArrayList<>();
        View zhang = null;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView name = strip.getChildAt(i).findViewById(R.id.selected_user_name_tv);
            assertTrue(name.getText() + " is not shown in the strip", JobRig.inWindow(name) && JobRig.above(name, picker.findViewById(R.id.search_ll)));
            names.add(name.getText().toString());
            zhang = "张同学".contentEquals(name.getText()) ? name : zhang;
        }
        assertEquals("[李同学, 张同学]", names.toString());
        JobRig.fingerTap(picker, zhang);
        TextView done = picker.findViewById(R.id.finish_tv);
        assertTrue("the tap on 张同学 keeps him", JobRig.waitUntil(() -> "确定(1)".contentEquals(done.getText())));
        assertEquals("his row stays ticked", picker.getDrawable(R.drawable.select_user_unselected).getConstantState(),
                ((ImageView) JobRig.shownRow(list, row(list, "张同学")).findViewById(R.id.selected_iv)).getDrawable().getConstantState());
        JobRig.tapRow(list, row(list, "王老师"));
        JobRig.tap(done);
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已选 2人", form.selectButton.getText().toString());

        // the school's branches list their staff: 张老师 under 总务处
        JobRig.tap(form.selectButton);
        SelectUserActivity school = rig.next(SelectUserActivity.class);
        ListView branches = ((PullToRefreshListView) school.findViewById(R.id.user_pullListView)).getRefreshableView();
        assertTrue("the school is not offered", JobRig.waitUntil(() -> row(branches, "学校", 1) >= 0));
        JobRig.tapRow(branches, row(branches, "学校", 1));
        assertTrue("the branches are not listed", JobRig.waitUntil(() -> row(branches, "总务处", 4) >= 0));
        // a branch ticked picks its staff, and a name typed at the school's level finds the school's people (its key too)
        TextView count = school.findViewById(R.id.finish_tv);
        int before = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
        JobRig.tap(JobRig.shownRow(branches, row(branches, "总务处", 4)).findViewById(R.id.selected_iv));
        assertEquals("ticking the branch picks nobody", "确定(" + (before + 1) + ")", count.getText().toString());
        EditText keyword = school.findViewById(R.id.kw_et);
        keyword.setText("李");
        JobRig.pressKey(keyword);
        assertEquals("the box's key is typed into it", "李", keyword.getText().toString());
        // its rows stand right under the box (the count between), and above the box lies one row of picks alone
        View search = school.findViewById(R.id.search_ll);
        int[] bar = new int[2], box = new int[2], first = new int[2];
        school.getToolbar().getLocationInWindow(bar);
        search.getLocationInWindow(box);
        JobRig.shownRow(branches, row(branches, "李同学")).getLocationInWindow(first);
        assertTrue("an empty band above the box", box[1] - bar[1] - school.getToolbar().getHeight()
                <= ((HorizontalListView) school.findViewById(R.id.selected_user_hlv)).getChildAt(0).getHeight());
        assertTrue("the rows stand apart from the box", first[1] - box[1] - search.getHeight() - count.getHeight() <= branches.getDividerHeight());
        assertEquals("the name's rows are not kept", "[李同学, 李家长]", java.util.stream.IntStream.range(0, branches.getCount())
                .mapToObj(branches::getItemAtPosition).filter(i -> i instanceof SelectUserBean && ((SelectUserBean) i).getType() != 10)
                .map(i -> ((SelectUserBean) i).getName()).collect(java.util.stream.Collectors.toList()).toString());
        keyword.setText("张老");
        assertTrue("nobody found by name", JobRig.waitUntil(() -> row(branches, "张老师", 5) >= 0));
        keyword.setText("");
        JobRig.tapRow(branches, row(branches, "总务处", 4));
        assertTrue("张老师 is not in his branch", JobRig.waitUntil(() -> row(branches, "张老师", 5) >= 0));

        // the class picker: a notice begun in class 13's 班级通知, sent to 一班 picked there, reaches class 42, not 13
        Activity notices = classNotices(13);
        ((BaseToolbarActivity) notices).getToolbar().getMenu().performIdentifierAction(R.id.menu_item_add, 0);
        OfficeAnnouncementCreateActivity notice = rig.next(OfficeAnnouncementCreateActivity.class);
        ListView fields = notice.findViewById(R.id.pullListView).findViewById(android.R.id.list);
        JobRig.firstOf(fields, EditText.class).setText("周三开放日");
        rig.drain();
        JobRig.tapRow(fields, 7); // the content row, below the list's header
        OfficeDeskJobsTest.pick("添加文本通知");
        BaseInputOneLineTextActivity input = rig.next(BaseInputOneLineTextActivity.class);
        ((EditText) input.findViewById(R.id.content_et)).setText("欢迎家长来校");
        input.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(notice).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());
        rig.drain();
        JobRig.tapRow(fields, 3); // 通知发布对象
        SelectOrgActivity classPicker = rig.next(SelectOrgActivity.class);
        SelectParentGroupFragment classes = JobRig.shown(classPicker, SelectParentGroupFragment.class);
        assertTrue("the class picker lists no class", JobRig.waitUntil(() -> classes.groups.stream()
                .anyMatch(g -> g.getGroupInfoBean() != null && "一班".equals(g.getGroupInfoBean().getName()))));
        ListView offered = classes.listView.getRefreshableView();
        JobRig.tapRow(offered, offered.getHeaderViewsCount() + classes.groups.indexOf(classes.groups.stream()
                .filter(g -> g.getGroupInfoBean() != null && "一班".equals(g.getGroupInfoBean().getName())).findFirst().get()));
        classPicker.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("nothing picked", classPicker.isFinishing());
        shadowOf(notice).receiveResult(classPicker.getIntent(), shadowOf(classPicker).getResultCode(), shadowOf(classPicker).getResultIntent());
        notice.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_2, 0);
        assertTrue("the notice is not published", JobRig.waitUntil(notice::isFinishing));
        View picked = classNotices(42).getWindow().getDecorView();
        assertTrue("the picked class has not the notice", JobRig.waitUntil(() -> OfficeDeskJobsTest.texts(picked).contains("周三开放日")));
        View begun = classNotices(13).getWindow().getDecorView();
        JobRig.settle();
        assertTrue("the class it was begun in has it", !OfficeDeskJobsTest.texts(begun).contains("周三开放日"));
    }

    /** The notice list of this class, from its class space's 班级通知. */
    private Activity classNotices(long classId) {
        rig.drain();
        TeachClassDynamicHelper.openFunctionByName(rig.host(), "班级通知", classId, "一班", 30, 0, 1);
        Activity list = rig.next(OfficeAnnouncementListActivity.class);
        rig.drain();
        return list;
    }

    /** The list position of the picker's row of this name and kind (SelectUserBean type), or -1. */
    private static int row(ListView list, String name, int type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SelectUserBean && name.equals(((SelectUserBean) item).getName()) && ((SelectUserBean) item).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    /** Two pictures picked from the album on the attach screen are both uploaded. */
    @Test
    public void uploadTwoPictures() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String[] paths = {new File(dir, "p1.jpg").getPath(), new File(dir, "p2.jpg").getPath()};
        Files.write(new File(paths[0]).toPath(), new byte[]{1, 2, 3});
        Files.write(new File(paths[1]).toPath(), new byte[]{4, 5, 6, 7});
        MainActivity screen = rig.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        rig.drain();
        JobRig.tap(screen.findViewById(R.id.camero_tv));
        TakePictureActivity camera = rig.next(TakePictureActivity.class);
        JobRig.tap(camera.findViewById(R.id.album_iv));
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewPictureActivity.class.getName(), album.getComponent().getClassName());
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("all_path", paths));
        shadowOf(screen).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue("not both uploaded", JobRig.waitUntil(() ->
                String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片数 = 2")));
    }

    /** The list position of the picker's row of this name, or -1. */
    public static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SelectUserBean && name.equals(((SelectUserBean) item).getName())) {
                return i;
            }
        }
        return -1;
    }
}
