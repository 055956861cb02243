package com.prilemex.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.teach.activity.TeachCoursePermissionActivity;
import unnamed.CoursePermissionFragment;
import unnamed.TeachCourseDetailFragment;
import com.ixmeno.attach.AttachJobsTest;
import com.ixmeno.attach.activity.AttachSelectLocalImageAndVideoActivity;
import com.prilemex.teach.activity.TeachTopicSectionCreateActivity;
import com.prilemex.teach.activity.TeachTopicSectionDetailActivity;
import java.util.List;
import unnamed.ImagePickerFragment;
import unnamed.TeachTopicAchievementFragment;
import unnamed.TeachTopicCreateFragment;
import unnamed.TeachTopicSectionFragment;
import unnamed.TopicSectionDetailFragment;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import com.base.library.activity.BaseInputOneLineTextActivity;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.ixmeno.attach.activity.SelectWhiteBoardActivity;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.teach.activity.TeachCourseSystemFaceActivity;
import com.prilemex.teach.activity.TeachTopicCreateActivity;
import java.util.Collections;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import com.base.library.greendroid.hud.ProgressHUD;
import unnamed.SystemFaceFragment;
import unnamed.TaskTabFragment2;
import unnamed.TeachTopicCreateFragment2;
import static org.junit.Assert.assertFalse;
import android.widget.TextView;

import com.base.library.bean.KnowledgeGradeSubjectBean;
import com.base.library.bean.KnowledgeSubjectBean;
import com.base.library.bean.SchemeParamsBean;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.teach.activity.TeachCourseCreateActivity;
import com.prilemex.teach.activity.TeachCourseDetailActivity;
import com.prilemex.teach.activity.TeachCourseMainActivity;
import com.prilemex.teach.activity.TeachCoursePublishActivity;
import com.prilemex.teach.activity.TeachCoursePublishNextActivity;
import com.prilemex.teach.activity.TeachCourseAddResourceExtActivity;
import com.prilemex.teach.activity.TeachCourseAddResourceMenuActivity;
import com.prilemex.teach.activity.TeachCourseTaskCreateActivity;
import com.prilemex.teach.activity.TeachCourseTaskDetailActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import unnamed.CourseResourceAddFragment;
import unnamed.CourseTaskDetailFragment;
import com.prilemex.teach.activity.TeachCourseTaskSegmentCreateActivity;
import com.prilemex.teach.activity.TeachTopicDetailActivity;
import com.prilemex.teach.activity.TeachTopicMainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiConfig;
import unnamed.CourseDetailCatalogFragment;
import unnamed.CourseListFragment;
import unnamed.CoursePublishFragment;
import unnamed.CoursePublishNextFragment;
import unnamed.CourseTaskCreateFragment;
import unnamed.CourseSubjectWebFragment;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.SegmentCreateFragment;
import unnamed.SelectWhiteBoardFragment;
import unnamed.TeachCourseCreateFragment;
import unnamed.TopicDetailFragment;
import unnamed.UserSession;

/** The teaching course and research topic jobs, each opened from its home page link. */
@RunWith(RobolectricTestRunner.class)
public class TeachCourseTopicJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** The home page's link of this sub type and title, as the teacher taps it. */
    private static SchemeParamsBean titled(int subType, String title) {
        SchemeParamsBean params = JobRig.link(subType, 1);
        params.setTitle(title);
        return params;
    }

    /**
     * "my teaching" lists the teacher's course of the school; a course made on its create screen is listed
     * when the screen opens again, and its detail opens from the list. Two tasks added there (添加任务) are listed in
     * its catalog, a segment is added to the first, whose detail lists it; a link added under it there is listed beneath it.
     * A 画板 added from the second's row (its add icon, the picker, 编辑描述) and a link from its detail's 添加资源 are listed
     * there with their kinds, and a link from its own-task row's 添加 in that row; the course's detail, opened again, counts them in its header, and the course's publishing
     * offers that segment and its link, and the 画板 under its activity, each named by its type, the 画板 with the
     * description typed, and its 发布 to a class adds no course to 我创建的; the own-task row's 删除 then leaves its task
     * detail with no task. The system cover picked for the
     * course shows in its detail and in its edit form (基本信息), where a new name, saved, is read back in the list and
     * the detail though a newer course was made after it; its 权限设置, given a permission and a user and confirmed, reads them back when opened again, and so
     * the users of its 更多's 共享 and 协同 by kind; a catalog activity's 克隆 is listed with the old one's segment and link.
     * The clone's link, segment and the clone itself, deleted, are gone; an activity edited from its catalog row is
     * renamed there, and deleted, gone. Each tab lists its own courses: 我创建的 the caller's (not teacher02's), 我学习的
     * those he takes part in (协同), and teacher02's 共享给我 the course shared with him.
     */
    @Test
    public void createCourseAndSeeItListed() throws Exception {
        TeachCourseMainActivity main = rig.follow(titled(3709, "我的教学"), TeachCourseMainActivity.class);
        CourseListFragment mine = JobRig.shown(main, CourseListFragment.class);
        assertTrue("我创建的 lists not the teacher's course alone", JobRig.waitUntil(() -> names(mine).equals(List.of("三年级语文"))));
        CourseListFragment taking = tab(main, 2);
        assertTrue("我学习的 lists not the course he takes part in", JobRig.waitUntil(() -> names(taking).equals(List.of("协同备课"))));

        createCourse(main, "函数入门");
        createCourse(main, "一次函数");

        CourseListFragment list = JobRig.shown(rig.follow(titled(3709, "我的教学"), TeachCourseMainActivity.class), CourseListFragment.class);
        int[] row = {-1};
        assertTrue("course not listed", JobRig.waitUntil(() -> {
            for (int i = 0; i < list.courseList.size(); i++) {
                if ("函数入门".equals(list.courseList.get(i).info.name)) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }));

        rig.drain();
        ListView courses = list.listView.getRefreshableView();
        JobRig.tap(JobRig.shownRow(courses, row[0] + courses.getHeaderViewsCount()).findViewById(R.id.ll_container));
        TeachCourseDetailActivity detail = rig.next(TeachCourseDetailActivity.class);
        TextView shownName = detail.findViewById(R.id.tv_name);
        assertTrue("detail not shown", JobRig.waitUntil(() -> "函数入门".equals(shownName.getText().toString())));
        JobRig.belowToolbar(detail, shownName, detail.findViewById(R.id.tv_desc));

        CourseDetailCatalogFragment catalog = JobRig.shown(detail, CourseDetailCatalogFragment.class);
        addTask(detail, catalog, "认识函数");
        addTask(detail, catalog, "函数图像");
        assertTrue("tasks not in the catalog", JobRig.waitUntil(() -> catalog.catalogItems.size() == 2
                && "认识函数".equals(catalog.catalogItems.get(0).info.name) && "函数图像".equals(catalog.catalogItems.get(1).info.name)));
        ListView entries = catalog.listView.getRefreshableView();
        JobRig.tap(JobRig.shownRow(entries, entries.getHeaderViewsCount()).findViewById(R.id.iv_catalog_segment));
        Intent segmentAsked = shadowOf(detail).getNextStartedActivityForResult().intent;
        TeachCourseTaskSegmentCreateActivity segmentScreen = rig.start(TeachCourseTaskSegmentCreateActivity.class, segmentAsked);
        JobRig.shown(segmentScreen, SegmentCreateFragment.class).nameEdit.setText("函数的概念");
        segmentScreen.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("segment not saved", JobRig.waitUntil(segmentScreen::isFinishing));
        shadowOf(detail).receiveResult(segmentAsked, shadowOf(segmentScreen).getResultCode(), shadowOf(segmentScreen).getResultIntent());

        JobRig.tap(JobRig.shownRow(entries, entries.getHeaderViewsCount()).findViewById(R.id.ll_catalog_container));
        Intent taskAsked = shadowOf(detail).getNextStartedActivityForResult().intent;
        TeachCourseTaskDetailActivity task = rig.start(TeachCourseTaskDetailActivity.class, taskAsked);
        RecyclerView steps = JobRig.shown(task, CourseTaskDetailFragment.class).getView().findViewById(R.id.rv_info);
        assertTrue("the task's segment is not listed", JobRig.waitUntil(() -> steps.getChildCount() == 1 && JobRig.inWindow(steps.getChildAt(0))
                && "函数的概念".contentEquals(((TextView) steps.getChildAt(0).findViewById(R.id.task_item_title)).getText())));
        JobRig.tap(steps.getChildAt(0).findViewById(R.id.iv_add_res));
        pickKind(task, 7); // 链接
        Intent linkAsked = shadowOf(task).getNextStartedActivityForResult().intent;
        TeachCourseAddResourceExtActivity linkScreen = rig.start(TeachCourseAddResourceExtActivity.class, linkAsked);
        CourseResourceAddFragment linkForm = JobRig.shown(linkScreen, CourseResourceAddFragment.class);
        assertTrue("the link box is not named on screen", "请输入链接地址".equals(String.valueOf(linkForm.linkInput.getHint())) && JobRig.inWindow(linkForm.linkInput));
        linkForm.nameInput.setText("函数动画");
        linkForm.linkInput.setText("http://example.com/f");
        linkScreen.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(task).receiveResult(linkAsked, shadowOf(linkScreen).getResultCode(), shadowOf(linkScreen).getResultIntent());
        assertTrue("the link is not listed under the segment", JobRig.waitUntil(() -> steps.getChildCount() == 2
                && "函数动画".contentEquals(((TextView) steps.getChildAt(1).findViewById(R.id.task_item_title)).getText())));

        // 函数图像's row, its add icon → 画板: 静夜思画板 ticked, titled and described on 编辑描述, is listed on its task detail
        JobRig.tap(JobRig.shownRow(entries, 1 + entries.getHeaderViewsCount()).findViewById(R.id.iv_catalog_task));
        pickKind(detail, 8); // 画板
        Intent boardAsked = shadowOf(detail).getNextStartedActivityForResult().intent;
        SelectWhiteBoardActivity picker = rig.start(SelectWhiteBoardActivity.class, boardAsked);
        SelectWhiteBoardFragment boards = JobRig.shown(picker, SelectWhiteBoardFragment.class);
        assertTrue("the picker lists no packages", JobRig.waitUntil(() -> boards.items.stream().filter(item -> item.getViewType() == 0).count() == 3));
        JobRig.tapRow(boards.listView.getRefreshableView(), 3); // 静夜思画板
        JobRig.tap(boards.finishButton);
        shadowOf(detail).receiveResult(boardAsked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        describe(detail, "静夜思画板课", "读一读静夜思", "");
        assertTrue("the 画板 is not added", JobRig.waitUntil(() -> catalog.catalogItems.get(1).info.has_child == 2));
        JobRig.tap(JobRig.shownRow(entries, 1 + entries.getHeaderViewsCount()).findViewById(R.id.ll_catalog_container));
        TeachCourseTaskDetailActivity own = rig.start(TeachCourseTaskDetailActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        RecyclerView ownSteps = JobRig.shown(own, CourseTaskDetailFragment.class).getView().findViewById(R.id.rv_info);
        assertTrue("the 画板 is not listed on its activity's task detail", JobRig.waitUntil(() -> ownSteps.getChildCount() == 2
                && JobRig.inWindow(ownSteps.getChildAt(1)) && "静夜思画板课 文件".equals(step(ownSteps, 1))));
        // its 添加资源 (no segment there) → 链接: listed beneath the 画板
        JobRig.tap(own.findViewById(R.id.ll_add_resource));
        pickKind(own, 7); // 链接
        describe(own, "图像演示", "", "http://example.com/g");
        assertTrue("the link is not listed beneath the 画板", JobRig.waitUntil(() -> ownSteps.getChildCount() == 3
                && "图像演示 链接".equals(step(ownSteps, 2))));
        // the own-task row's 添加 → 链接: listed in that row, beneath the others
        JobRig.tap(ownSteps.getChildAt(0).findViewById(R.id.iv_add_res));
        pickKind(own, 7); // 链接
        describe(own, "行内链接", "读一读", "http://example.com/h");
        assertTrue("the link added on the own-task row is not listed in it", JobRig.waitUntil(() -> ownSteps.getChildCount() == 4
                && "行内链接 链接".equals(step(ownSteps, 3))));

        rig.drain();
        JobRig.tap(JobRig.shownRow(courses, row[0] + courses.getHeaderViewsCount()).findViewById(R.id.ll_container));
        TeachCourseDetailActivity again = rig.next(TeachCourseDetailActivity.class);
        TextView stat = again.findViewById(R.id.tv_stat);
        assertTrue("header: " + stat.getText(), JobRig.waitUntil(() -> "1个环节，3个内容任务，1个互动任务".contentEquals(stat.getText())));
        ImageView cover = again.findViewById(R.id.iv_face);
        assertTrue("the detail shows no cover", JobRig.waitUntil(() -> cover.getDrawable() != null) && JobRig.inWindow(cover));

        JobRig.tap(((SlidingTabLayout) again.findViewById(R.id.course_detail_sliding_tabs)).getTabStrip().getChildAt(1)); // 课程设置
        ViewPager pages = again.findViewById(R.id.course_detail_view_pager);
        assertTrue("课程设置 does not slide in", JobRig.waitUntil(() -> { // its frames, as drawing runs them
            pages.computeScroll();
            return pages.getScrollX() == pages.getWidth();
        }));
        ListView settings = JobRig.shown(again, TeachCourseDetailFragment.class).listView.getRefreshableView();
        JobRig.tapRow(settings, settings.getHeaderViewsCount()); // 基本信息
        TeachCourseCreateActivity edit = rig.start(TeachCourseCreateActivity.class, shadowOf(again).getNextStartedActivityForResult().intent);
        ListView editRows = JobRig.shown(edit, TeachCourseCreateFragment.class).listView.getRefreshableView();
        assertTrue("the edit form shows no cover", JobRig.waitUntil(() ->
                ((ImageView) JobRig.shownRow(editRows, editRows.getHeaderViewsCount()).findViewById(R.id.iv_face)).getDrawable() != null));
        ((EditText) JobRig.shownRow(editRows, 1 + editRows.getHeaderViewsCount()).findViewById(R.id.et_content)).setText("函数初步");
        edit.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("edit not saved", JobRig.waitUntil(edit::isFinishing));
        CourseListFragment relisted = JobRig.shown(rig.follow(titled(3709, "我的教学"), TeachCourseMainActivity.class), CourseListFragment.class);
        assertTrue("the new name is not listed on its course alone", JobRig.waitUntil(() -> relisted.courseList.size() == list.courseList.size()
                && "函数初步".equals(relisted.courseList.get(row[0]).info.name) && "一次函数".equals(relisted.courseList.get(0).info.name)));
        rig.drain();
        ListView relistedRows = relisted.listView.getRefreshableView();
        JobRig.tap(JobRig.shownRow(relistedRows, row[0] + relistedRows.getHeaderViewsCount()).findViewById(R.id.ll_container));
        TextView editedName = rig.next(TeachCourseDetailActivity.class).findViewById(R.id.tv_name);
        assertTrue("detail after the edit: " + editedName.getText(), JobRig.waitUntil(() -> "函数初步".contentEquals(editedName.getText())));

        JobRig.tapRow(settings, settings.getHeaderViewsCount() + 1); // 权限设置
        TeachCoursePermissionActivity permission = rig.start(TeachCoursePermissionActivity.class, shadowOf(again).getNextStartedActivityForResult().intent);
        CoursePermissionFragment shared = JobRig.shown(permission, CoursePermissionFragment.class);
        JobRig.tap(shared.authLayout);
        pick("全部可见");
        JobRig.tapRow(shared.coordinationList, shared.coordinationAdapter.getCount() - 1); // its add cell
        shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA, user(10005, "张老师")));
        permission.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("permission not saved", JobRig.waitUntil(permission::isFinishing));
        JobRig.tapRow(settings, settings.getHeaderViewsCount() + 1);
        CoursePermissionFragment reopened = JobRig.shown(rig.start(TeachCoursePermissionActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent), CoursePermissionFragment.class);
        assertTrue("permission: " + reopened.authText.getText(), JobRig.waitUntil(() -> "全部可见".contentEquals(reopened.authText.getText())
                && reopened.coordinationUsers.size() == 1));
        assertEquals("张老师", ((TextView) JobRig.shownRow(reopened.coordinationList, 0).findViewById(com.prilemex.office.R.id.name_tv))
                .getText().toString());
        // 更多's 共享 (只读且授课数据共享) and 协同 keep their users by kind, as 权限设置 reads them back
        share(again, 10005, "张老师", "共享成功", "共享", "只读且授课数据共享");
        share(again, 10002, "李同学", "协同成功", "协同");
        JobRig.tapRow(settings, settings.getHeaderViewsCount() + 1);
        CoursePermissionFragment kinds = JobRig.shown(rig.start(TeachCoursePermissionActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent), CoursePermissionFragment.class);
        assertTrue("the shares are not kept by kind", JobRig.waitUntil(() -> kinds.shareUsers.isEmpty() && kinds.dataShareUsers.size() == 1
                && kinds.dataShareUsers.get(0).getUserId() == 10005 && kinds.coordinationUsers.size() == 1 && kinds.coordinationUsers.get(0).getUserId() == 10002));

        rig.drain();
        JobRig.tap(JobRig.shownRow(courses, row[0] + courses.getHeaderViewsCount()).findViewById(R.id.iv_publish));
        TeachCoursePublishActivity publishScreen = rig.next(TeachCoursePublishActivity.class);
        CoursePublishFragment publish = JobRig.shown(publishScreen, CoursePublishFragment.class);
        assertTrue("the segment is not offered", JobRig.waitUntil(() -> publish.items.stream()
                .anyMatch(item -> item.viewType == 5 && "函数的概念".equals(item.element.name))));
        int linkRow = publish.items.indexOf(publish.items.stream().filter(item -> item.viewType == 6).findFirst().get());
        ListView offered = publish.listView.getRefreshableView();
        assertEquals("[链接] 函数动画", ((TextView) JobRig.shownRow(offered, linkRow + offered.getHeaderViewsCount())
                .findViewById(R.id.tv_name)).getText().toString());
        int boardRow = publish.items.indexOf(publish.items.stream().filter(item -> item.viewType == 6
                && "函数图像".equals(item.catalog.name)).findFirst().orElse(null));
        assertTrue("the 画板 is not offered under 函数图像", boardRow > 0);
        assertEquals("[文件] 静夜思画板课", ((TextView) JobRig.shownRow(offered, boardRow + offered.getHeaderViewsCount())
                .findViewById(R.id.tv_name)).getText().toString());
        assertEquals("the description typed on 编辑描述", "读一读静夜思", publish.items.get(boardRow).resource.description);
        rig.drain();
        JobRig.tap(publish.nextButton);
        TeachCoursePublishNextActivity publishNext = rig.next(TeachCoursePublishNextActivity.class);
        CoursePublishNextFragment classes = JobRig.shown(publishNext, CoursePublishNextFragment.class);
        assertTrue("no class offered", JobRig.waitUntil(() -> classes.names.contains("一班")));
        JobRig.tapRow(classes.classList, classes.names.indexOf("一班"));
        JobRig.tap(publishNext.findViewById(R.id.tv_select_submit));
        assertTrue("the course is not published", JobRig.waitUntil(publishNext::isFinishing));
        CourseListFragment afterPublish = JobRig.shown(rig.follow(titled(3709, "我的教学"), TeachCourseMainActivity.class), CourseListFragment.class);
        assertTrue("我创建的 after 发布: " + names(afterPublish), JobRig.waitUntil(() -> names(afterPublish).equals(List.of("一次函数", "函数初步", "三年级语文"))));
        // the own-task row's 删除 takes its tasks: 函数图像's task detail shows 暂无环节 with both add buttons again
        JobRig.tap(ownSteps.getChildAt(0).findViewById(R.id.iv_more));
        pick("删除");
        confirm();
        assertTrue("the own-task row's tasks are not deleted", JobRig.waitUntil(() -> own.findViewById(R.id.ll_empty).isShown()
                && own.findViewById(R.id.ll_add_resource).isShown() && own.findViewById(R.id.ll_add_segment).isShown()));

        // 克隆 of the first activity, from its row's 更多, is listed in the catalog with the old one's segment and link
        JobRig.tap(JobRig.shownRow(entries, entries.getHeaderViewsCount()).findViewById(R.id.iv_catalog_more));
        pick("克隆");
        saveTask(detail, catalog, "认识函数二", 3);
        assertEquals("认识函数二", catalog.catalogItems.get(2).info.name);
        JobRig.tap(JobRig.shownRow(entries, 2 + entries.getHeaderViewsCount()).findViewById(R.id.ll_catalog_container));
        TeachCourseTaskDetailActivity cloned = rig.start(TeachCourseTaskDetailActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        RecyclerView clonedSteps = JobRig.shown(cloned, CourseTaskDetailFragment.class).getView().findViewById(R.id.rv_info);
        assertTrue("the clone holds not the old one's segment and link", JobRig.waitUntil(() -> clonedSteps.getChildCount() == 2
                && "函数的概念".contentEquals(((TextView) clonedSteps.getChildAt(0).findViewById(R.id.task_item_title)).getText())
                && "函数动画".contentEquals(((TextView) clonedSteps.getChildAt(1).findViewById(R.id.task_item_title)).getText())));

        // the clone's link and segment deleted from their rows' 更多, the clone from its detail's 更多: gone from both
        JobRig.tap(clonedSteps.getChildAt(1).findViewById(R.id.iv_more));
        pick("删除");
        confirm();
        assertTrue("the link is not deleted", JobRig.waitUntil(() -> clonedSteps.getChildCount() == 1));
        JobRig.tap(clonedSteps.getChildAt(0).findViewById(R.id.iv_more));
        pick("删除");
        confirm();
        assertTrue("the segment is not deleted", JobRig.waitUntil(() -> cloned.findViewById(R.id.ll_empty).isShown()));
        TextView none = JobRig.firstOf(cloned.findViewById(R.id.ll_empty), TextView.class);
        assertTrue("暂无环节".contentEquals(none.getText()) && JobRig.inWindow(none));
        cloned.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_more, 0);
        pick("删除");
        ShadowToast.reset();
        confirm();
        assertTrue("the delete is not answered", JobRig.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressHUD
                && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("the clone's delete is refused", null, ShadowToast.getLatestToast());
        // 函数图像's 编辑 renames it in the catalog, which lists the clone no more; its 删除 takes it out
        JobRig.tap(JobRig.shownRow(entries, 1 + entries.getHeaderViewsCount()).findViewById(R.id.iv_catalog_more));
        pick("编辑");
        saveTask(detail, catalog, "函数的图像", 2);
        assertEquals("函数的图像", catalog.catalogItems.get(1).info.name);
        JobRig.tap(JobRig.shownRow(entries, 1 + entries.getHeaderViewsCount()).findViewById(R.id.iv_catalog_more));
        pick("删除");
        confirm();
        assertTrue("the activity is not deleted", JobRig.waitUntil(() -> catalog.catalogItems.size() == 1
                && "认识函数".equals(catalog.catalogItems.get(0).info.name)));

        // teacher02 finds his own courses under 我创建的 and the course shared with him under 共享给我
        rig.logIn("teacher02", "teach456");
        TeachCourseMainActivity his = rig.follow(titled(3709, "我的教学"), TeachCourseMainActivity.class);
        CourseListFragment created = JobRig.shown(his, CourseListFragment.class);
        assertTrue("his 我创建的: " + names(created), JobRig.waitUntil(() -> names(created).equals(List.of("协同备课", "张老师的课"))));
        CourseListFragment sharedWithHim = tab(his, 1);
        assertTrue("his 共享给我: " + names(sharedWithHim), JobRig.waitUntil(() -> names(sharedWithHim).equals(List.of("函数初步"))));
    }

    /** Picks the kind at this row of the 添加资源 menu the screen opened last, as the screen receives its result. */
    private void pickKind(Activity screen, int row) {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        TeachCourseAddResourceMenuActivity menu = rig.start(TeachCourseAddResourceMenuActivity.class, asked);
        JobRig.tapRow(menu.findViewById(R.id.lv_menu), row);
        shadowOf(screen).receiveResult(asked, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
    }

    /** Types the title, description and link on the form (编辑描述 ...) the screen opened last and saves it, as the screen receives its result. */
    private void describe(Activity screen, String title, String description, String link) {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        TeachCourseAddResourceExtActivity form = rig.start(TeachCourseAddResourceExtActivity.class, asked);
        CourseResourceAddFragment fields = JobRig.shown(form, CourseResourceAddFragment.class);
        fields.nameInput.setText(title);
        fields.descInput.setText(description);
        fields.linkInput.setText(link);
        form.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(screen).receiveResult(asked, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** A task detail's row at this place as it reads: its title and its kind. */
    private static String step(RecyclerView steps, int place) {
        return ((TextView) steps.getChildAt(place).findViewById(R.id.task_item_title)).getText() + " "
                + ((TextView) steps.getChildAt(place).findViewById(R.id.task_item_type)).getText();
    }

    /** 我的教学's page of this tab (0 我创建的, 1 共享给我, 2 我学习的), tapped. */
    private CourseListFragment tab(TeachCourseMainActivity main, int type) {
        TaskTabFragment2 tabs = JobRig.shown(main, TaskTabFragment2.class);
        rig.drain();
        JobRig.tap(tabs.slidingTabLayout.getTabStrip().getChildAt(type));
        CourseListFragment[] page = new CourseListFragment[1];
        assertTrue("no page of tab " + type, JobRig.waitUntil(() -> {
            tabs.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof CourseListFragment
                    && ((CourseListFragment) f).tabType == type).forEach(f -> page[0] = (CourseListFragment) f);
            return page[0] != null;
        }));
        return page[0];
    }

    /** The names of the courses the page lists. */
    private static List<String> names(CourseListFragment page) {
        List<String> names = new ArrayList<>();
        page.courseList.forEach(course -> names.add(course.info.name));
        return names;
    }

    /** Taps 确定 of the question the screen asks last. */
    private static void confirm() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        JobRig.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    /** Picks this user for the course detail's 更多 entry (and its kind), as the user picker returns him, till the detail tells it done. */
    private static void share(TeachCourseDetailActivity detail, int uid, String name, String done, String... entries) {
        detail.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_more, 0);
        for (String entry : entries) {
            pick(entry);
        }
        Intent[] asked = new Intent[1];
        assertTrue("no user picker", JobRig.waitUntil(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
            return next != null && SelectUserActivity.class.getName().equals(next.intent.getComponent().getClassName()) && (asked[0] = next.intent) != null;
        }));
        shadowOf(detail).receiveResult(asked[0], Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA, user(uid, name)));
        assertTrue(done + " is not told", JobRig.waitUntil(() -> ShadowToast.getLatestToast() != null && done.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text_des)).getText())));
    }

    /** Makes a course of this name on the create screen of "my teaching" (a system cover, a grade and subject) and saves it. */
    private void createCourse(TeachCourseMainActivity main, String name) throws Exception {
        rig.drain();
        main.getToolbar().getMenu().performIdentifierAction(R.id.base_menu_item_add, 0);
        TeachCourseCreateActivity create = rig.next(TeachCourseCreateActivity.class);
        TeachCourseCreateFragment form = JobRig.shown(create, TeachCourseCreateFragment.class);
        ListView rows = form.listView.getRefreshableView();
        pickSystemCover(create, JobRig.shownRow(rows, rows.getHeaderViewsCount()).findViewById(R.id.iv_face));
        ((EditText) JobRig.shownRow(rows, 1 + rows.getHeaderViewsCount()).findViewById(R.id.et_content)).setText(name);

        JobRig.tap(JobRig.shownRow(rows, 5 + rows.getHeaderViewsCount()).findViewById(R.id.ll_container));
        Intent asked = shadowOf(create).getNextStartedActivityForResult().intent;
        KnowledgeGradeSubjectBean link = new KnowledgeGradeSubjectBean();
        link.grade_data.id = 7;
        link.grade_data.name = "七年级";
        KnowledgeSubjectBean subject = new KnowledgeSubjectBean();
        subject.id = 2;
        subject.name = "数学";
        link.subject_data.add(subject);
        ArrayList<KnowledgeGradeSubjectBean> links = new ArrayList<>();
        links.add(link);
        shadowOf(create).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("grade_subject_list", links));

        create.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("course not saved", JobRig.waitUntil(create::isFinishing));
    }

    /** Adds a task of this name to the course through the catalog's 添加任务, as the detail receives its result. */
    private void addTask(TeachCourseDetailActivity detail, CourseDetailCatalogFragment catalog, String name) {
        JobRig.tap(catalog.addTaskView);
        saveTask(detail, catalog, name, catalog.catalogItems.size() + 1);
    }

    /** Names the task on the task screen the detail opened last and saves it, as the detail receives its result, till the catalog lists so many. */
    private void saveTask(TeachCourseDetailActivity detail, CourseDetailCatalogFragment catalog, String name, int listed) {
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        TeachCourseTaskCreateActivity create = rig.start(TeachCourseTaskCreateActivity.class, asked);
        CourseTaskCreateFragment form = JobRig.shown(create, CourseTaskCreateFragment.class);
        assertEquals("活动名称 学习描述", form.etName.getHint() + " " + form.etDesc.getHint());
        form.etName.setText(name);
        create.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue(name + " not saved", JobRig.waitUntil(create::isFinishing));
        shadowOf(detail).receiveResult(asked, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertTrue(name + " not listed", JobRig.waitUntil(() -> catalog.catalogItems.size() == listed));
    }

    /**
     * A topic made on the create screen of the topic page (a system cover, a permission from the school's
     * permission list, a description, its dates, once with the end not after the start, which the form refuses, and
     * a host and participant) opens in its detail from the topic page, where its creator may edit it (编辑 opens with
     * that host and participant; a new name saved there is read back, beside the school's newer topic), its title below
     * the see-through toolbar and its header above its tabs and pages. A
     * section added there opens with its title and description above its tabs and pages; two local files uploaded to its
     * 环节成果 are listed each with its name, its uploader and time (a page a file: a pull up adds the second), and the
     * topic, opened again, counts them and their one sender on the section's row.
     */
    @Test
    public void createTopicAndOpenItsDetail() throws Exception {
        SchemeParamsBean link = titled(3710, "课题");
        link.setUrl(ApiConfig.baseUrl + "/wsvd/office/CourseSubjectWebapp/subjectList");
        TeachTopicMainActivity main = rig.follow(link, TeachTopicMainActivity.class);
        CourseSubjectWebFragment page = JobRig.shown(main, CourseSubjectWebFragment.class);
        rig.drain();
        main.getToolbar().getMenu().performIdentifierAction(R.id.base_menu_item_add, 0);
        TeachTopicCreateActivity create = rig.next(TeachTopicCreateActivity.class);
        TeachTopicCreateFragment2 form = JobRig.shown(create, TeachTopicCreateFragment2.class);

        pickSystemCover(create, row(form, 0).findViewById(R.id.iv_face));

        ((EditText) row(form, 1).findViewById(R.id.et_content)).setText("校本阅读");
        assertTrue("no permission list", JobRig.waitUntil(() -> form.authPopu != null));
        tapRow(form, 3);
        pick("全校可见");

        tapRow(form, 5);
        Intent input = shadowOf(create).getNextStartedActivityForResult().intent;
        BaseInputOneLineTextActivity text = rig.start(BaseInputOneLineTextActivity.class, input);
        ((EditText) text.findViewById(R.id.content_et)).setText("三年级阅读课研究");
        text.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(create).receiveResult(input, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());

        tapRow(form, 7);
        JobRig.tap(form.datePopu.submitButton);
        tapRow(form, 9);
        JobRig.tap(form.datePopu.submitButton);
        tapRow(form, 11);
        Intent hosts = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(hosts, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA,
                user(Integer.parseInt(UserSession.getInstance().getUid()), "王老师"))); // the user picker's answer
        tapRow(form, 13);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA, user(10005, "张老师")));

        create.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertEquals("开始时间必须早于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        tapRow(form, 9);
        form.datePopu.monthWheel.setCurrentItem((form.datePopu.monthWheel.getCurrentItem() + 1) % 12);
        form.datePopu.yearWheel.setCurrentItem(form.datePopu.yearWheel.getCurrentItem() + 1);
        JobRig.tap(form.datePopu.submitButton);
        create.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("topic not saved", JobRig.waitUntil(create::isFinishing));

        String topic = backendTopic("校本阅读");
        assertTrue(topic, topic.contains("\"auth_id\":\"1\"") && topic.contains("\"face_md\":\"face01\""));
        SchemeParamsBean open = new SchemeParamsBean();
        open.setType(111);
        open.setId(topicIdOf(topic));
        rig.drain();
        page.shouldOverrideUrl(open);
        TeachTopicDetailActivity screen = rig.next(TeachTopicDetailActivity.class);
        TopicDetailFragment detail = JobRig.shown(screen, TopicDetailFragment.class);
        assertTrue("topic not shown", JobRig.waitUntil(() -> "校本阅读".equals(detail.titleText.getText().toString())));
        assertTrue("its creator may not edit it", JobRig.waitUntil(() -> screen.editMenuItem != null && screen.editMenuItem.isVisible()));
        assertTrue("the title is under the see-through toolbar and its back button", JobRig.above(screen.getToolbar(), detail.titleText));
        assertTrue("not header, tabs, pages", JobRig.inWindow(detail.titleText) && JobRig.above(detail.timeText, detail.tabLayout)
                && JobRig.above(detail.tabLayout, detail.viewPager));
        rig.drain();
        screen.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_edit, 0);
        TeachTopicCreateActivity editScreen = rig.next(TeachTopicCreateActivity.class);
        TeachTopicCreateFragment2 edit = JobRig.shown(editScreen, TeachTopicCreateFragment2.class);
        assertTrue("编辑 opens without the host and participant", JobRig.waitUntil(() -> edit.topic != null
                && "王老师".contentEquals(((TextView) row(edit, 11).findViewById(R.id.tv_content)).getText())
                && "张老师".contentEquals(((TextView) row(edit, 13).findViewById(R.id.tv_content)).getText())));
        ((EditText) row(edit, 1).findViewById(R.id.et_content)).setText("校本阅读研究");
        editScreen.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("edit not saved", JobRig.waitUntil(editScreen::isFinishing));
        assertEquals(topicIdOf(topic), topicIdOf(backendTopic("校本阅读研究")));
        rig.drain();
        page.shouldOverrideUrl(open);
        TopicDetailFragment edited = JobRig.shown(rig.next(TeachTopicDetailActivity.class), TopicDetailFragment.class);
        assertTrue("detail after the edit: " + edited.titleText.getText(), JobRig.waitUntil(() -> "校本阅读研究".contentEquals(edited.titleText.getText())));

        TeachTopicSectionFragment sections = JobRig.shown(screen, TeachTopicSectionFragment.class);
        addSection(sections, "课堂观察", "记录三节阅读课");
        assertTrue("section not listed", JobRig.waitUntil(() -> sections.recyclerView.getChildCount() == 1));
        rig.drain();
        JobRig.tap(sections.recyclerView.getChildAt(0).findViewById(R.id.ll_container));
        TeachTopicSectionDetailActivity sectionDetail = rig.next(TeachTopicSectionDetailActivity.class);
        TopicSectionDetailFragment section = JobRig.shown(sectionDetail, TopicSectionDetailFragment.class);
        assertTrue("section not shown", JobRig.waitUntil(() -> "记录三节阅读课".contentEquals(section.descView.getText())));
        assertTrue("not title, description, tabs, pages", JobRig.inWindow(section.titleView) && JobRig.above(section.titleView, section.descView)
                && JobRig.above(section.descView, section.tabLayout) && JobRig.above(section.tabLayout, section.viewPager));

        TeachTopicAchievementFragment achievements = JobRig.shown(sectionDetail, TeachTopicAchievementFragment.class);
        AttachJobsTest.putImages("观察1.jpg", "观察2.jpg");
        for (int i = 0; i < 2; i++) {
            JobRig.tap(achievements.uploadButton);
            pick("本地");
            Intent localAsked = shadowOf(sectionDetail).getNextStartedActivityForResult().intent;
            AttachSelectLocalImageAndVideoActivity picker = rig.start(AttachSelectLocalImageAndVideoActivity.class, localAsked);
            ImagePickerFragment grid = JobRig.shown(picker, ImagePickerFragment.class);
            assertTrue(JobRig.waitUntil(() -> grid.imageAdapter.getCount() == 2));
            JobRig.tap(JobRig.shownRow(grid.gridView, i).findViewById(com.ixmeno.attach.R.id.cb_check));
            JobRig.tap(grid.doneButton);
            shadowOf(sectionDetail).receiveResult(localAsked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            int count = i + 1;
            assertTrue("achievement not listed", JobRig.waitUntil(() -> achievements.items.size() == count));
        }
        ListView uploaded = achievements.refreshListView.getRefreshableView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = JobRig.shownRow(uploaded, i + uploaded.getHeaderViewsCount());
            shown.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_desc)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_extra)).getText());
        }
        Collections.sort(shown);
        for (int i = 0; i < 2; i++) {
            assertTrue("rows: " + shown, shown.get(i).matches("观察" + (i + 1) + "\\.jpg 王老师： \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}  0人浏览"));
        }
        // a page a row: the pull down lists the first, the pull up adds the next
        achievements.pageSize = 1;
        JobRig.pullDown(achievements.refreshListView);
        assertTrue("the first page", JobRig.waitUntil(() -> achievements.items.size() == 1));
        JobRig.pullUp(achievements.refreshListView);
        assertTrue("the next page is not added", JobRig.waitUntil(() -> achievements.items.size() == 2));

        rig.drain();
        page.shouldOverrideUrl(open);
        TeachTopicDetailActivity reopened = rig.next(TeachTopicDetailActivity.class);
        TeachTopicSectionFragment counted = JobRig.shown(reopened, TeachTopicSectionFragment.class);
        assertTrue("section row reads " + (counted.recyclerView.getChildCount() == 0 ? "nothing"
                : ((TextView) counted.recyclerView.getChildAt(0).findViewById(R.id.tv_stat)).getText()), JobRig.waitUntil(() ->
                counted.recyclerView.getChildCount() == 1
                        && ((TextView) counted.recyclerView.getChildAt(0).findViewById(R.id.tv_stat)).getText().toString().equals("1个人参与 2个文件 0条互动")));

        // A second section (listed first, as the newest) dragged below the first keeps that order when the topic opens again
        addSection(counted, "课后反思", "");
        assertTrue("sections listed " + sectionNames(counted), JobRig.waitUntil(() -> sectionNames(counted).equals(List.of("课后反思", "课堂观察"))));
        View first = counted.recyclerView.getChildAt(0);
        JobRig.holdAndDrag(first, first.getHeight() * 6 / 5);
        JobRig.settle();
        rig.drain();
        page.shouldOverrideUrl(open);
        TeachTopicSectionFragment sorted = JobRig.shown(rig.next(TeachTopicDetailActivity.class), TeachTopicSectionFragment.class);
        assertTrue("sections listed " + sectionNames(sorted), JobRig.waitUntil(() -> sectionNames(sorted).equals(List.of("课堂观察", "课后反思"))));
    }

    /** The sections tab's 添加 → a section of this title and description → 完成, handed back to the topic. */
    private void addSection(TeachTopicSectionFragment sections, String title, String description) {
        Activity topic = sections.getActivity();
        JobRig.tap(sections.addSectionLayout);
        Intent asked = shadowOf(topic).getNextStartedActivityForResult().intent;
        TeachTopicSectionCreateActivity screen = rig.start(TeachTopicSectionCreateActivity.class, asked);
        TeachTopicCreateFragment form = JobRig.shown(screen, TeachTopicCreateFragment.class);
        assertEquals("标题 描述", form.titleEditText.getHint() + " " + form.descEditText.getHint());
        form.titleEditText.setText(title);
        form.descEditText.setText(description);
        screen.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("section not saved", JobRig.waitUntil(screen::isFinishing));
        shadowOf(topic).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The names of the sections a topic's sections tab shows, top down. */
    private static List<String> sectionNames(TeachTopicSectionFragment sections) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < sections.recyclerView.getChildCount(); i++) {
            names.add(((TextView) sections.recyclerView.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Taps the form's cover and picks the system cover (选择系统封面), as the form receives it. */
    private void pickSystemCover(Activity form, View cover) {
        JobRig.tap(cover);
        pick("选择系统封面");
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        TeachCourseSystemFaceActivity faces = rig.start(TeachCourseSystemFaceActivity.class, asked);
        SystemFaceFragment covers = JobRig.shown(faces, SystemFaceFragment.class);
        assertTrue(JobRig.waitUntil(() -> covers.gridView.getAdapter().getCount() == 1));
        JobRig.tapRow(covers.gridView, 0);
        shadowOf(form).receiveResult(asked, shadowOf(faces).getResultCode(), shadowOf(faces).getResultIntent());
    }

    /** The user picker's answer: this user. */
    private static ArrayList<SelectedUserBean> user(int uid, String name) {
        SelectedUserBean user = new SelectedUserBean();
        user.setUserId(uid);
        user.setName(name);
        return new ArrayList<>(Collections.singletonList(user));
    }

    /** The form's row at this position as the form shows it, inside the window. */
    private static View row(TeachTopicCreateFragment2 form, int position) {
        ListView rows = form.listView.getRefreshableView();
        return JobRig.shownRow(rows, position + rows.getHeaderViewsCount());
    }

    /** Taps the form row at this position, as its adapter binds the tap. */
    private static void tapRow(TeachTopicCreateFragment2 form, int position) {
        JobRig.tap(row(form, position).findViewById(R.id.ll_container));
    }

    /** Picks the entry of this text in the list popup last shown. */
    private static void pick(String text) {
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(((SettingListBean) list.getAdapter().getItem(i)).getValue())) {
                JobRig.tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("the popup offers no " + text);
    }

    /** The backend stand-in's record of the topic of this name (the topic list itself is a web page). */
    private static String backendTopic(String name) throws Exception {
        URL url = new URL(System.getProperty(VestController.SERVER_URL_PROPERTY)
                + "/index.php?app=interface&mod=TeachTopic&act=getTeachTopicList&token=" + UserSession.getInstance().getToken());
        String body;
        try (InputStream in = url.openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("\\{\"id\":\\d+,[^{}]*\"name\":\"" + name + "\"[^{}]*\\}").matcher(body);
        assertTrue("topic not stored: " + body, m.find());
        return m.group();
    }

    private static String topicIdOf(String topic) {
        Matcher m = Pattern.compile("^\\{\"id\":(\\d+)").matcher(topic);
        assertTrue(m.find());
        return m.group(1);
    }
}
