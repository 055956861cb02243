package com.prilemex.bloglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.bloglibrary.activity.BlogClassSelectActivity;
import com.prilemex.bloglibrary.activity.BlogCommentDetailActivity;
import com.prilemex.bloglibrary.activity.BlogDetailViewActivity;
import com.prilemex.bloglibrary.activity.BlogMainActivity;
import com.prilemex.bloglibrary.activity.BlogPreViewActivity;
import com.prilemex.bloglibrary.activity.BlogPublishActivity;
import com.prilemex.bloglibrary.activity.BlogReplyStatisticsActivity;
import com.prilemex.bloglibrary.activity.BlogTagSelectActivity;
import com.prilemex.bloglibrary.activity.ReplyDetailViewActivity;
import com.prilemex.bloglibrary.bean.BlogListItemBean;
import com.prilemex.bloglibrary.bean.BlogReplyItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.BlogCommentDetailFragment;
import unnamed.BlogDetailFragment;
import unnamed.BlogListFragment;
import unnamed.BlogMainFragment;
import unnamed.BlogPublishFragment;
import unnamed.BlogReplyStatisticsFragment;
import unnamed.BlogTagSelectFragment;
import unnamed.ClassSelectFragment;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.ReplyDetailFragment;
import unnamed.SchemeDispatcher;

/** The blog jobs, from the platform's home page link. */
@RunWith(RobolectricTestRunner.class)
public class BlogJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /**
     * The platform's home, opened from its home page link with the teacher's right that the page adds (is_create,
     * which offers the add item).
     */
    private ActivityController<BlogMainActivity> openMain() throws Exception {
        SchemeParamsBean link = JobRig.link(3711, 0);
        link.setIs_create(1);
        rig.drain();
        SchemeDispatcher.dispatchScheme(rig.host(), link, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlogMainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BlogMainActivity> main = Robolectric.buildActivity(BlogMainActivity.class, intent).setup();
        JobRig.shown(main.get(), BlogListFragment.class);
        return main;
    }

    /** The list position of the publish form's row with this index (1 classes, 3 tags, 4 content). */
    private static int formRow(BlogPublishFragment form, int index) {
        int row = -1;
        for (int i = 0; i < form.items.size(); i++) {
            if (form.items.get(i).getIndex() == index) {
                row = i;
            }
        }
        return row + form.listView.getHeaderViewsCount();
    }

    /**
     * Writes a post to the teacher's class 一班 with the tag 读书笔记 (each picked on its picker, whose
     * 完成 hands it back) on the publish screen and publishes it from the preview; returns the intent
     * sent after. Without a content the preview is refused first.
     */
    private Intent publish(BlogMainActivity main, String title, String text, boolean contentFirstForgotten) {
        rig.drain();
        tap(main, R.id.base_menu_item_add);
        BlogPublishActivity publish = rig.next(BlogPublishActivity.class);
        BlogPublishFragment form = JobRig.shown(publish, BlogPublishFragment.class);
        View titleRow = form.adapter.getView(0, null, form.listView);
        ((EditText) titleRow.findViewById(R.id.content_et)).setText(title);
        if (contentFirstForgotten) {
            ShadowToast.reset();
            tap(publish, R.id.menu_item_finish);
            assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
            assertNull("post without content previewed", shadowOf(publish).getNextStartedActivity());
        }
        rig.drain();
        JobRig.tapRow(form.listView, formRow(form, 1));
        BlogClassSelectActivity classPicker = rig.next(BlogClassSelectActivity.class);
        ClassSelectFragment classes = JobRig.shown(classPicker, ClassSelectFragment.class);
        assertTrue("no class to pick", JobRig.waitUntil(() -> classes.classes.size() == 1));
        assertEquals("一班", rowText(classes.classAdapter, 0, classes.classListView, R.id.txt_class_name));
        JobRig.tapRow(classes.classListView, 0);
        tap(classPicker, R.id.menu_item_finish);
        assertTrue("class picker stayed open", classPicker.isFinishing());
        shadowOf(publish).receiveResult(classPicker.getIntent(), shadowOf(classPicker).getResultCode(), shadowOf(classPicker).getResultIntent());
        assertEquals("1", ((TextView) JobRig.shownRow(form.listView, formRow(form, 1)).findViewById(R.id.txt_desc)).getText().toString());
        JobRig.tapRow(form.listView, formRow(form, 3));
        BlogTagSelectActivity tagPicker = rig.next(BlogTagSelectActivity.class);
        BlogTagSelectFragment tags = JobRig.shown(tagPicker, BlogTagSelectFragment.class);
        assertTrue("no tag to pick", JobRig.waitUntil(() -> tags.tags.size() == 2));
        int tag = tags.tags.get(0).getName().equals("读书笔记") ? 0 : 1;
        assertEquals("读书笔记", tags.tags.get(tag).getName());
        JobRig.tapRow(tags.gridView, tag);
        tap(tagPicker, R.id.menu_item_finish);
        shadowOf(publish).receiveResult(tagPicker.getIntent(), shadowOf(tagPicker).getResultCode(), shadowOf(tagPicker).getResultIntent());
        assertEquals("1", ((TextView) JobRig.shownRow(form.listView, formRow(form, 3)).findViewById(R.id.txt_desc)).getText().toString());
        JobRig.tapRow(form.listView, formRow(form, 4));
        Intent input = shadowOf(publish).getNextStartedActivity();
        assertNotNull("no text input opened", input);
        shadowOf(publish).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("content", text));
        tap(publish, R.id.menu_item_finish);
        BlogPreViewActivity preview = rig.next(BlogPreViewActivity.class);
        JobRig.shown(preview, BlogDetailFragment.class);
        tap(preview, R.id.menu_item_finish);
        Intent[] sent = new Intent[1];
        assertTrue("publishing gave no answer", JobRig.waitUntil(
                () -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return sent[0];
    }

    /** The text of the view with this id in the adapter's row at this position. */
    private static String rowText(Adapter adapter, int position, ViewGroup parent, int id) {
        return ((TextView) adapter.getView(position, null, parent).findViewById(id)).getText().toString();
    }

    /** Taps an item of the screen's toolbar menu. */
    private static void tap(Activity screen, int item) {
        Toolbar bar = toolbar(screen.getWindow().getDecorView());
        assertNotNull("no toolbar", bar);
        assertNotNull("no menu item", bar.getMenu().findItem(item));
        bar.getMenu().performIdentifierAction(item, 0);
    }

    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static BlogListFragment list(BlogMainActivity main) {
        return JobRig.shown(main, BlogListFragment.class);
    }

    /** The titles that the home's tab (0 最新 … 4 与我相关) lists once loaded. */
    private static List<String> tabTitles(BlogMainActivity main, int tabId) {
        BlogMainFragment home = JobRig.shown(main, BlogMainFragment.class);
        home.viewPager.setCurrentItem(tabId, false);
        BlogListFragment[] tab = new BlogListFragment[1];
        assertTrue("tab " + tabId + " not loaded", JobRig.waitUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof BlogListFragment && ((BlogListFragment) f).tabId == tabId && ((BlogListFragment) f).page > 1) {
                    tab[0] = (BlogListFragment) f;
                }
            }
            return tab[0] != null;
        }));
        List<String> titles = new ArrayList<>();
        for (BlogListItemBean blog : tab[0].blogs) {
            titles.add(blog.getTitle());
        }
        return titles;
    }

    /**
     * Two posts written to the teacher's class with a tag and published from the platform's home
     * (the first refused without its content) come back in its list, each with its writer, and the
     * post shows its tag; the tabs list their own posts: for a student of the class none under
     * 我发布的 and both under 我参与的.
     */
    @Test
    public void publishPostAndSeeItListed() throws Exception {
        ActivityController<BlogMainActivity> main = openMain();
        try {
            main.newIntent(publish(main.get(), "春游报名", "周五前交回执", true));
            Intent back = publish(main.get(), "运动会通知", "请准时到场", false);
            assertEquals(BlogMainActivity.class.getName(), back.getComponent().getClassName());
            main.newIntent(back);
            BlogListFragment list = list(main.get());
            int[] rows = new int[2];
            assertTrue("published posts not listed", JobRig.waitUntil(() -> {
                rows[0] = rows[1] = -1;
                for (int i = 0; i < list.blogs.size(); i++) {
                    if ("春游报名".equals(list.blogs.get(i).getTitle()) && "周五前交回执".equals(list.blogs.get(i).getDescription())) {
                        rows[0] = i;
                    } else if ("运动会通知".equals(list.blogs.get(i).getTitle())) {
                        rows[1] = i;
                    }
                }
                return rows[0] >= 0 && rows[1] >= 0;
            }));
            assertTrue("newest first", rows[1] < rows[0]);
            for (int row : rows) {
                assertTrue(rowText(list.adapter, row, list.listView.getRefreshableView(), R.id.txt_blog_author)
                        .matches("王老师于\\d\\d-\\d\\d \\d\\d:\\d\\d发布"));
            }
            rig.drain();
            JobRig.tapRow(list.listView.getRefreshableView(), rows[0] + list.listView.getRefreshableView().getHeaderViewsCount());
            BlogDetailFragment detail = JobRig.shown(rig.next(BlogDetailViewActivity.class), BlogDetailFragment.class);
            assertTrue("detail not loaded", JobRig.waitUntil(() -> detail.blogInfo != null));
            assertEquals("读书笔记", detail.blogInfo.tag_name);
        } finally {
            main.pause().stop().destroy();
        }
        rig.logIn("student01", "study123");
        ActivityController<BlogMainActivity> student = openMain();
        try {
            assertTrue(tabTitles(student.get(), 0).containsAll(List.of("运动会通知", "春游报名")));
            assertEquals(List.of(), tabTitles(student.get(), 2));
            assertTrue(tabTitles(student.get(), 3).containsAll(List.of("运动会通知", "春游报名")));
        } finally {
            student.pause().stop().destroy();
        }
    }

    /**
     * A post published to the teacher's class and opened from the list of the user's own posts
     * shows its detail with its writer and no one taking part yet; an empty reply is refused, a reply
     * written on its reply screen joins its replies with its writer, and a follow-up on that reply is
     * listed on the reply's comment detail; opened again, the post counts the reply and the reply its
     * follow-up, the creator's remark on the reply (更多 → 评论, whose 评星 reads so while unstarred) shows under it, its
     * 点赞 counts the teacher's like, its
     * stars (更多 → 评星) show in its 更多, and
     * its reply statistics list who did and did not reply; the list row counts them. A student of the class likes the
     * reply too: it counts both and names them, and the student's second tap takes the like back. A reply with more
     * follow-ups than it shows opens them all from its 查看更多.
     */
    @Test
    public void openPostAndReply() throws Exception {
        ActivityController<BlogMainActivity> first = openMain();
        publish(first.get(), "家长会通知", "周三下午两点开会", false);
        first.pause().stop().destroy();
        ActivityController<BlogMainActivity> main = openMain();
        try {
            BlogMainFragment home = JobRig.shown(main.get(), BlogMainFragment.class);
            home.viewPager.setCurrentItem(2, false); // swiped there: no frame is drawn here to run a smooth scroll
            BlogListFragment[] mine = new BlogListFragment[1];
            assertTrue("no list of own posts", JobRig.waitUntil(() -> {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (f instanceof BlogListFragment && ((BlogListFragment) f).tabId == 2 && !((BlogListFragment) f).blogs.isEmpty()) {
                        mine[0] = (BlogListFragment) f;
                    }
                }
                return mine[0] != null;
            }));
            ListView rows = mine[0].listView.getRefreshableView();
            int row = -1;
            for (int i = 0; i < rows.getCount(); i++) {
                Object item = rows.getItemAtPosition(i);
                if (item instanceof BlogListItemBean && "家长会通知".equals(((BlogListItemBean) item).getTitle())) {
                    row = i;
                }
            }
            assertTrue("post not listed", row >= 0);
            rig.drain();
            JobRig.tapRow(rows, row);
            BlogDetailViewActivity screen = rig.next(BlogDetailViewActivity.class);
            BlogDetailFragment detail = JobRig.shown(screen, BlogDetailFragment.class);
            assertTrue("detail not loaded", JobRig.waitUntil(() -> detail.blogInfo != null && detail.replyAdapter != null));
            assertEquals("周三下午两点开会", detail.blogInfo.description);
            ListView detailRows = detail.listView.getRefreshableView();
            assertTrue(rowText(detail.adapter, 1, detailRows, R.id.txt_blog_author).startsWith("王老师于"));
            assertEquals("参与人:0", rowText(detail.adapter, 0, detailRows, R.id.tv_participate_people_num));
            assertEquals("未回帖人数4 | 已回帖人数0", detail.statisticsViewBean.replyStatistics);
            rig.drain();
            JobRig.tap(detail.getView().findViewById(R.id.txt_reply));
            ReplyDetailViewActivity write = rig.next(ReplyDetailViewActivity.class);
            ReplyDetailFragment replyForm = JobRig.shown(write, ReplyDetailFragment.class);
            ShadowToast.reset();
            tap(write, R.id.menuItem_submit);
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            assertFalse("empty reply sent", write.isFinishing());
            replyForm.contentEdit.setText("我报名");
            tap(write, R.id.menuItem_submit);
            assertTrue("reply screen stayed open", JobRig.waitUntil(write::isFinishing));
            shadowOf(screen).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
            BlogReplyItemBean[] reply = new BlogReplyItemBean[1];
            assertTrue("reply not listed", JobRig.waitUntil(() -> {
                for (BlogReplyItemBean r : detail.blogInfo.listReplyInfo) {
                    if ("我报名".equals(r.description)) {
                        reply[0] = r;
                    }
                }
                return reply[0] != null;
            }));
            int replyRow = detail.blogInfo.listReplyInfo.indexOf(reply[0]);
            assertEquals("王老师", rowText(detail.replyAdapter, replyRow, detailRows, R.id.txt_blog_author));
            assertFalse(rowText(detail.replyAdapter, replyRow, detailRows, R.id.txt_reply_time).isEmpty());
            // A follow-up on the reply (its comment button), then the reply's comment detail lists it.
            ListView replies = JobRig.row(detailRows, detailRows.getCount() - 1 - detailRows.getFooterViewsCount())
                    .findViewById(R.id.list_blog_reply);
            JobRig.tap(JobRig.row(replies, replyRow).findViewById(R.id.txt_comment));
            detail.replyEditText.setText("几点集合？");
            JobRig.tap(detail.getView().findViewById(R.id.txt_send));
            assertTrue("follow-up not answered", JobRig.waitUntil(() -> detail.replyLayout.getVisibility() == View.GONE));
            Intent open = new Intent(screen, BlogCommentDetailActivity.class).putExtra("reply_id", reply[0].id);
            BlogCommentDetailFragment comments = JobRig.shown(rig.start(BlogCommentDetailActivity.class, open),
                    BlogCommentDetailFragment.class);
            assertTrue("comment detail empty", JobRig.waitUntil(() -> comments.comments.size() == 1
                    && "几点集合？".equals(comments.comments.get(0).content)));

            // Opened again, the post counts its reply and who wrote it, and the reply its follow-up.
            BlogDetailFragment again = JobRig.shown(rig.start(BlogDetailViewActivity.class, screen.getIntent()), BlogDetailFragment.class);
            assertTrue("replies not read back", JobRig.waitUntil(() -> again.replyAdapter != null && again.blogInfo.listReplyInfo.size() == 1));
            ListView againRows = again.listView.getRefreshableView();
            assertEquals("参与人:1", rowText(again.adapter, 0, againRows, R.id.tv_participate_people_num));
            assertEquals("未回帖人数4 | 已回帖人数1", again.statisticsViewBean.replyStatistics);
            assertEquals("1", rowText(again.replyAdapter, 0, againRows, R.id.txt_comment));

            // The creator's remark on the reply (更多 → 评论) comes back with the reply and shows under it.
            rig.drain();
            JobRig.tap(JobRig.row(replyList(againRows), 0).findViewById(R.id.txt_more));
            View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("an unstarred reply's 评星", "评星", ((TextView) more.findViewById(R.id.txt_star)).getText().toString());
            JobRig.tap(more.findViewById(R.id.txt_comment));
            again.replyEditText.setText("写得很认真");
            JobRig.tap(again.getView().findViewById(R.id.txt_send));
            assertTrue("remark not read back", JobRig.waitUntil(() -> again.blogInfo.listReplyInfo.size() == 1
                    && "写得很认真".equals(again.blogInfo.listReplyInfo.get(0).remark)));
            View remarked = JobRig.shownRow(replyList(againRows), 0);
            assertTrue("remark not shown", JobRig.inWindow(remarked.findViewById(R.id.ll_remark)));
            assertEquals("写得很认真", ((TextView) remarked.findViewById(R.id.txt_remark_content)).getText().toString());
            assertEquals("1 selected 王老师点赞", agree(again, "我报名"));
            // 更多 → 评星 → 二星 is kept on the reply, whose 更多 shows it
            JobRig.tap(JobRig.row(replyList(againRows), 0).findViewById(R.id.txt_more));
            JobRig.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_star));
            JobRig.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_listview), 2);
            assertTrue("the stars are not kept", JobRig.waitUntil(() -> again.blogInfo.listReplyInfo.size() == 1 && again.blogInfo.listReplyInfo.get(0).star_nr == 2));
            JobRig.tap(JobRig.row(replyList(againRows), 0).findViewById(R.id.txt_more));
            assertEquals("星级: 二星", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.txt_star)).getText().toString());

            // 回帖统计 lists the class's students who did not reply, and the teacher who did.
            rig.drain();
            JobRig.tapRow(againRows, again.viewBeans.indexOf(again.statisticsViewBean) + againRows.getHeaderViewsCount());
            BlogReplyStatisticsActivity statistics = rig.next(BlogReplyStatisticsActivity.class);
            assertEquals(List.of("一班", "李同学", "张同学", "李家长", "张家长"), statistics(statistics, 0));
            assertEquals(List.of("一班", "王老师"), statistics(statistics, 1));
        } finally {
            main.pause().stop().destroy();
        }
        // The list rows count the reply and who took part; 与我相关 lists the post replied to.
        ActivityController<BlogMainActivity> back = openMain();
        try {
            BlogMainFragment home = JobRig.shown(back.get(), BlogMainFragment.class);
            assertTrue(tabTitles(back.get(), 2).contains("家长会通知"));
            BlogListFragment mine = (BlogListFragment) home.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + home.viewPager.getId() + ":2");
            int row = tabTitles(back.get(), 2).indexOf("家长会通知");
            ListView rows = mine.listView.getRefreshableView();
            assertEquals("参与人:1", rowText(mine.adapter, row, rows, R.id.txt_participate_num));
            assertEquals("跟帖数量:1", rowText(mine.adapter, row, rows, R.id.txt_replay_num));
            assertEquals(List.of("家长会通知"), tabTitles(back.get(), 4));
        } finally {
            back.pause().stop().destroy();
        }
        // A student of the class replies too, with a follow-up; a finger dragging the detail brings each reply, its
        // follow-up and its 点赞 in, and the student likes each reply and takes the like back with a second tap.
        rig.logIn("student01", "study123");
        ActivityController<BlogMainActivity> student = openMain();
        try {
            int row = tabTitles(student.get(), 3).indexOf("家长会通知");
            BlogMainFragment home = JobRig.shown(student.get(), BlogMainFragment.class);
            ListView rows = ((BlogListFragment) home.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + home.viewPager.getId() + ":3")).listView.getRefreshableView();
            rig.drain();
            JobRig.tapRow(rows, row + rows.getHeaderViewsCount());
            BlogDetailViewActivity screen = rig.next(BlogDetailViewActivity.class);
            BlogDetailFragment detail = JobRig.shown(screen, BlogDetailFragment.class);
            assertTrue("replies not read", JobRig.waitUntil(() -> detail.replyAdapter != null && detail.blogInfo.listReplyInfo.size() == 1));
            rig.drain();
            JobRig.tap(detail.getView().findViewById(R.id.txt_reply));
            ReplyDetailViewActivity write = rig.next(ReplyDetailViewActivity.class);
            JobRig.shown(write, ReplyDetailFragment.class).contentEdit.setText("我也去");
            tap(write, R.id.menuItem_submit);
            assertTrue("reply screen stayed open", JobRig.waitUntil(write::isFinishing));
            shadowOf(screen).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
            assertTrue("second reply not listed", JobRig.waitUntil(() -> detail.blogInfo.listReplyInfo.size() == 2));
            JobRig.tap(reach(detail, "我也去", reply -> reply.findViewById(R.id.txt_comment)));
            detail.replyEditText.setText("要带水杯吗？");
            JobRig.tap(detail.getView().findViewById(R.id.txt_send));
            assertTrue("follow-up not answered", JobRig.waitUntil(() -> detail.replyLayout.getVisibility() == View.GONE));
            JobRig.settle();
            String[][] replies = {{"我报名", "王老师: 几点集合？", "2 selected 王老师、李同学点赞", "1 王老师点赞"},
                    {"我也去", "李同学: 要带水杯吗？", "1 selected 李同学点赞", "0"}};
            for (String[] shown : replies) {
                assertEquals(shown[0], ((TextView) reach(detail, shown[0], reply -> reply.findViewById(R.id.txt_text_content))).getText().toString());
                assertEquals(shown[1], ((TextView) reach(detail, shown[0], reply -> last(reply.findViewById(R.id.list_comments)))).getText().toString());
                assertEquals(shown[2], agree(detail, shown[0]));
                assertEquals(shown[3], agree(detail, shown[0]));
            }
            // four more follow-ups put 我也去 one past the four shown: its 查看更多1条回复 opens the comment detail of all five
            for (int i = 2; i <= 5; i++) {
                JobRig.tap(reach(detail, "我也去", reply -> reply.findViewById(R.id.txt_comment)));
                detail.replyEditText.setText("第" + i + "问");
                JobRig.tap(detail.getView().findViewById(R.id.txt_send));
                assertTrue("follow-up not answered", JobRig.waitUntil(() -> detail.replyLayout.getVisibility() == View.GONE));
                JobRig.settle();
            }
            TextView more = (TextView) reach(detail, "我也去", reply -> reply.findViewById(R.id.txt_view_more));
            assertEquals("查看更多1条回复", more.getText().toString());
            JobRig.tap(more);
            BlogCommentDetailFragment all = JobRig.shown(rig.next(BlogCommentDetailActivity.class), BlogCommentDetailFragment.class);
            assertTrue("comment detail lists " + all.comments.size(), JobRig.waitUntil(() -> all.comments.size() == 5));
        } finally {
            student.pause().stop().destroy();
        }
    }

    /**
     * Taps 点赞 on the detail's reply with this text and pulls the detail down once the requests came back (its own reload
     * may be answered before the like); what the row then shows: its count, whether it is selected, and the names line
     * under it, each brought into the window by a finger.
     */
    private static String agree(BlogDetailFragment detail, String reply) {
        JobRig.tap(reach(detail, reply, row -> row.findViewById(R.id.txt_agree)));
        JobRig.settle();
        toTop(detail);
        JobRig.pullDown(detail.listView);
        JobRig.settle();
        TextView count = (TextView) reach(detail, reply, row -> row.findViewById(R.id.txt_agree));
        ViewGroup names = ((View) count.getParent()).findViewById(R.id.agree_user_name_list);
        StringBuilder shown = new StringBuilder(count.getText() + (count.isSelected() ? " selected " : " "));
        if (names.getVisibility() == View.VISIBLE) { // its last line, 点赞, with the names above it
            ViewGroup line = (ViewGroup) reach(detail, reply, row -> last(row.findViewById(R.id.agree_user_name_list))).getParent();
            for (int i = 0; i < line.getChildCount(); i++) {
                shown.append(((TextView) line.getChildAt(i)).getText());
            }
        }
        return shown.toString().trim();
    }

    /**
     * What the pick takes from the row of the detail's reply with this text, once a finger dragged the detail to its top
     * and then up until that shows inside the window; the reply list itself is left as it lays its rows out.
     */
    private static View reach(BlogDetailFragment detail, String reply, Function<View, View> pick) {
        ListView rows = toTop(detail);
        for (int i = 0; i < 20; i++) {
            ListView replies = rows.findViewById(R.id.list_blog_reply);
            int at = 0;
            while (at < detail.blogInfo.listReplyInfo.size() && !reply.equals(detail.blogInfo.listReplyInfo.get(at).description)) {
                at++;
            }
            View row = replies == null ? null : replies.getChildAt(at - replies.getFirstVisiblePosition());
            View view = row == null ? null : pick.apply(row);
            if (view != null && JobRig.inWindowAsIs(view)) {
                return view;
            }
            JobRig.drag(detail.listView, -150);
        }
        throw new AssertionError("a finger does not bring reply " + reply + "'s part into the window");
    }

    /** The last view in the group. */
    private static View last(ViewGroup group) {
        return group.getChildAt(group.getChildCount() - 1);
    }

    /** A finger drags the detail back to its top; its list. */
    private static ListView toTop(BlogDetailFragment detail) {
        ListView rows = detail.listView.getRefreshableView();
        for (int i = 0; i < 5 && rows.canScrollVertically(-1); i++) {
            JobRig.pullDown(detail.listView);
        }
        return rows;
    }

    /** The list of replies, the last row of a post's detail. */
    private static ListView replyList(ListView detailRows) {
        return JobRig.row(detailRows, detailRows.getCount() - 1 - detailRows.getFooterViewsCount()).findViewById(R.id.list_blog_reply);
    }

    /** The class and the names that the reply statistics' tab (0 未回帖人, 1 已回帖人) shows. */
    private static List<String> statistics(BlogReplyStatisticsActivity screen, int tab) {
        screen.viewPager.setCurrentItem(tab, false);
        BlogReplyStatisticsFragment[] page = new BlogReplyStatisticsFragment[1];
        assertTrue("statistics not loaded", JobRig.waitUntil(() ->
                (page[0] = (BlogReplyStatisticsFragment) screen.fragmentAdapter.getFragment(tab)) != null && page[0].adapter != null));
        View row = JobRig.shownRow(page[0].listView, 0);
        List<String> shown = new ArrayList<>();
        shown.add(((TextView) row.findViewById(R.id.txt_class_name)).getText().toString());
        AdapterView<?> users = row.findViewById(R.id.list_user);
        for (int i = 0; i < users.getCount(); i++) {
            shown.add(rowText(users.getAdapter(), i, users, R.id.txt_blog_author));
        }
        return shown;
    }
}
