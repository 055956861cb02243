package com.ixmeno.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmeno.act.activity.ActMainActivity;
import com.ixmeno.act.activity.ActiveQuestionTopicActivity;
import com.ixmeno.act.activity.ActiveWebContentActivity;
import com.ixmeno.act.activity.DiscussionRoomActivity;
import com.ixmeno.act.activity.ActRegisterationDetailActivity;
import com.ixmeno.act.activity.InputContentActivity;
import com.ixmeno.act.activity.PublishActiveActivity;
import com.ixmeno.act.activity.VoteSettingActivity;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.act.bean.IActivityListInfoDataBean;
import com.ixmeno.attach.map.NaviMapActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActiveQuestionFragment;
import unnamed.ActiveWebContentFragment;
import unnamed.ActivityListFragment;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams;
import unnamed.CampaignListFragment;
import unnamed.ChatFragment;
import unnamed.CreateVoteFragment;
import unnamed.VoteOptionFragment2;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.PublishActiveFragment;
import unnamed.SignInDetailFragment;
import unnamed.UserSession;

/** The activity jobs, each started from the activities link on the home page. */
@RunWith(RobolectricTestRunner.class)
public class ActJobsTest extends JobTestBase {

    /** The device's position, as the location stand-in reads it. */
    @Before
    public void placeDevice() {
        System.setProperty("location.latitude", "31.2304");
        System.setProperty("location.longitude", "121.4737");
        System.setProperty("location.address", "示范学校操场");
        System.setProperty("location.city", "上海");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    @After
    public void clearDevice() {
        for (String key : new String[]{"location.latitude", "location.longitude", "location.address", "location.city"}) {
            System.clearProperty(key);
        }
    }

    /**
     * A teacher creates two open check-ins from the add menu; the first is refused until it is
     * named, and its place is picked on the map; the second keeps that place; the created list
     * shows both. A check-in's 编辑 opens the form with its own fields, and the edit saved is listed and
     * refills the next 编辑, whose edit is listed too; a discussion's, a works show's and a questionnaire's
     * 编辑 (each its own form) open filled and their edits are listed; the questionnaire's second topic, tapped there,
     * opens with its own type, options and limit, and its changed limit is saved onto it.
     */
    @Test
    public void createCheckIn() throws Exception {
        rig.logIn("teacher01", "teach123");
        String token = UserSession.getInstance().getToken();
        JobRig.send(rig.host(), ApiRequestParams.buildCreateDiscussParams(token, "1", "读后感", "说说读后感", "0", "", "1", "10002",
                "第一章,0, |第二章,0, ", "1", "0"));
        JobRig.send(rig.host(), ApiRequestParams.buildCreateExhibitionParams(token, "绘画展", "交一幅画", "1", "0", "1", "0", "1", "1", "1", "1", "", "1"));
        JobRig.send(rig.host(), ApiRequestParams.buildCreateQuestionnaireParams(token, "1", "午餐调查", "说说午餐", "1", "", "1",
                "[{\"type\":0,\"desc\":\"\",\"required\":1,\"ans_type\":{\"type\":1,\"desc\":\"喜欢的菜\",\"max_choose_count\":1,"
                        + "\"min_choose_count\":1,\"options\":[{\"name\":\"米饭\"},{\"name\":\"面条\"}]}},"
                        + "{\"type\":0,\"desc\":\"\",\"required\":1,\"ans_type\":{\"type\":2,\"desc\":\"想加的菜\",\"max_choose_count\":2,"
                        + "\"min_choose_count\":1,\"options\":[{\"name\":\"鱼\"},{\"name\":\"鸡腿\"},{\"name\":\"青菜\"}]}},"
                        + "{\"type\":0,\"desc\":\"\",\"required\":1,\"ans_type\":{\"type\":3,\"desc\":\"其他建议\"}}]", "1", "0"));
        ActMainActivity main = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
        PublishActiveFragment first = newCheckIn(main, "", "七点半到教室");
        ShadowToast.reset();
        ((PublishActiveActivity) first.getActivity()).getToolbar().getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        assertEquals("标题不能为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text_des)).getText().toString());
        assertFalse("check-in without a name created", first.getActivity().isFinishing());
        type(first, 0, "晨读签到");
        placeOnMap(first);
        assertEquals("示范学校操场", row(first, 4).getContent());
        publish(main, first.getActivity());

        PublishActiveFragment second = newCheckIn(main, "午休签到", "十二点半回班");
        assertEquals("示范学校操场", row(second, 4).getContent());
        publish(main, second.getActivity());

        ActivityListFragment created = JobRig.shown(main, ActivityListFragment.class);
        List<String> names = new ArrayList<>();
        assertTrue("check-ins not listed", JobRig.waitUntil(() -> {
            names.clear();
            for (IActivityListInfoDataBean activity : created.activities) {
                names.add(activity.getName());
            }
            return names.contains("晨读签到") && names.contains("午休签到");
        }));
        assertTrue("newest first", names.indexOf("午休签到") < names.indexOf("晨读签到"));
        assertEquals("2", created.activities.get(names.indexOf("晨读签到")).getType());

        // its 编辑 opens the form filled, and the edit is listed; the next 编辑 reads the edit back, and its edit is listed
        ActivityListFragment listed = created;
        String[] edits = {"晨读签到", "早读签到", "早自习签到"};
        for (int i = 1; i < edits.length; i++) {
            rowMenu(listed, edits[i - 1], "编辑");
            PublishActiveFragment edit = JobRig.shown(rig.next(PublishActiveActivity.class), PublishActiveFragment.class);
            String name = edits[i - 1];
            String next = edits[i];
            assertTrue("the check-in's form opens blank", JobRig.waitUntil(() -> name.equals(row(edit, 0).getContent())
                    && "七点半到教室".equals(row(edit, 1).getContent()) && "示范学校操场".equals(row(edit, 4).getContent())));
            type(edit, 0, next);
            publish(main, edit.getActivity());
            main = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
            ActivityListFragment again = JobRig.shown(main, ActivityListFragment.class);
            assertTrue("the check-in's edit is not listed", JobRig.waitUntil(() -> status(again, next) != null));
            listed = again;
        }
        // the other kinds' forms: each opens filled, and its edit is listed
        for (String[] kind : new String[][]{{"读后感", "观后感"}, {"绘画展", "书法展"}, {"午餐调查", "晚餐调查"}}) {
            rowMenu(listed, kind[0], "编辑");
            PublishActiveActivity edit = rig.next(PublishActiveActivity.class);
            rig.drain();
            ListView form = ((PullToRefreshListView) edit.tabHost.getCurFragment().getView().findViewById(R.id.fragment_create_vote_pullListView)).getRefreshableView();
            assertTrue(kind[0] + "'s form opens blank", JobRig.waitUntil(() -> kind[0].contentEquals(((EditText) voteRow(form, 0)
                    .findViewById(R.id.active_item_section_title_edit)).getText())));
            ((EditText) voteRow(form, 0).findViewById(R.id.active_item_section_title_edit)).setText(kind[1]);
            publish(main, edit);
            main = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
            ActivityListFragment again = JobRig.shown(main, ActivityListFragment.class);
            assertTrue(kind[0] + "'s edit is not listed", JobRig.waitUntil(() -> status(again, kind[1]) != null));
            listed = again;
        }
        // the questionnaire's 编辑 opens its second topic, tapped, with its own type, options and limit; the limit changed
        // there is saved onto that topic, as the next 编辑 reads it
        for (String[] limit : new String[][]{{"2", "3"}, {"3", ""}}) {
            rowMenu(listed, "晚餐调查", "编辑");
            PublishActiveActivity edit = rig.next(PublishActiveActivity.class);
            rig.drain();
            ListView form = ((PullToRefreshListView) edit.tabHost.getCurFragment().getView().findViewById(R.id.fragment_create_vote_pullListView)).getRefreshableView();
            List<Integer> topics = new ArrayList<>();
            assertTrue("the questionnaire's topics are not listed", JobRig.waitUntil(() -> {
                topics.clear();
                for (int i = 0; i < form.getAdapter().getCount(); i++) {
                    Object item = form.getAdapter().getItem(i);
                    if (item instanceof PublishActiveInfo && ((PublishActiveInfo) item).getViewType() == 18) {
                        topics.add(i);
                    }
                }
                return topics.size() == 3;
            }));
            JobRig.tap(JobRig.shownRow(form, topics.get(1)).findViewById(R.id.active_question_list_topic_res_content));
            ActiveQuestionTopicActivity topic = rig.next(ActiveQuestionTopicActivity.class);
            ListView rows = topic.topicListView.getRefreshableView();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < topic.topicInfos.size(); i++) {
                shown.addAll(com.prilemex.office.OfficeDeskJobsTest.texts(JobRig.shownRow(rows, i + rows.getHeaderViewsCount())));
            }
            assertTrue(shown.toString(), shown.containsAll(List.of("多项选择题", "想加的菜", "鱼", "鸡腿", "青菜", "最多选几项"))
                    && limit[0].equals(shown.get(shown.indexOf("最多选几项") + 1)));
            if (limit[1].isEmpty()) {
                break;
            }
            for (int i = 0; i < topic.topicInfos.size(); i++) {
                if (topic.topicInfos.get(i).getViewType() == 5) { // 最多选几项
                    ((EditText) JobRig.shownRow(rows, i + rows.getHeaderViewsCount()).findViewById(R.id.active_question_topic_content_set)).setText(limit[1]);
                }
            }
            JobRig.tap(topic.findViewById(R.id.nav_custom_right_txt)); // 保存
            assertTrue("the topic is not saved", JobRig.waitUntil(topic::isFinishing));
            publish(main, edit);
            main = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
            listed = JobRig.shown(main, ActivityListFragment.class);
        }
    }

    /**
     * A teacher creates a vote from the add menu: two options typed on its options page are kept, the vote is
     * published, and the created list shows its row as a vote; its row's menu closes it and opens it again, as the
     * list reads it back; its 编辑 opens the form with the vote's own fields, and the edit saved is listed, a second one too.
     * A questionnaire's topic page offers its options' boxes, each saying what to type.
     */
    @Test
    public void createVote() throws Exception {
        rig.logIn("teacher01", "teach123");
        ActMainActivity main = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
        PublishActiveActivity publish = fromAddMenu(main, 0);
        ListView rows = ((PullToRefreshListView) JobRig.shown(publish, CreateVoteFragment.class).getView()
                .findViewById(R.id.fragment_create_vote_pullListView)).getRefreshableView();
        ((EditText) voteRow(rows, 0).findViewById(R.id.active_item_section_title_edit)).setText("春游去哪里");
        ((EditText) voteRow(rows, 1).findViewById(R.id.active_item_section_content_edit)).setText("选一个地方");
        rig.drain();
        JobRig.tap(voteRow(rows, 5).findViewById(R.id.active_item_select_resLayout));
        VoteSettingActivity setting = rig.next(VoteSettingActivity.class);
        VoteOptionFragment2 options = JobRig.shown(setting, VoteOptionFragment2.class);
        for (String option : new String[]{"公园", "博物馆"}) {
            if (option.equals("博物馆")) { // the page starts with one empty option; the add row adds the second
                JobRig.tap(JobRig.row(options.listView, options.optionInfos.size() - 1).findViewById(R.id.vote_option_btn_add));
            }
            rig.drain();
            JobRig.tap(JobRig.row(options.listView, options.optionInfos.size() - 2).findViewById(R.id.vote_option_edit_content));
            InputContentActivity input = rig.next(InputContentActivity.class);
            ((EditText) input.findViewById(R.id.activity_input_edit_content)).setText(option);
            input.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
            shadowOf(setting).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        }
        setting.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        assertTrue("the options are not kept", setting.isFinishing());
        shadowOf(publish).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        publish(main, publish);
        ActivityListFragment created = JobRig.shown(main, ActivityListFragment.class);
        ListView list = created.listView.getRefreshableView();
        TextView[] row = new TextView[1];
        assertTrue("vote not listed", JobRig.waitUntil(() -> {
            for (int i = 0; i < created.adapter.getCount() && row[0] == null; i++) {
                android.view.View shown = created.adapter.getView(i, null, list);
                TextView name = shown.findViewById(R.id.activity_list2_name);
                row[0] = "春游去哪里".contentEquals(name.getText()) ? shown.findViewById(R.id.activity_list2_type) : null;
            }
            return row[0] != null;
        }));
        assertEquals("投票", row[0].getText().toString());

        // its menu closes it, as the list reads it again, and opens it; its 编辑 opens the form filled and saves the edit
        rowMenu(created, "春游去哪里", "关闭");
        ActivityListFragment closed = JobRig.shown(rig.follow(JobRig.link(21, 1), ActMainActivity.class), ActivityListFragment.class);
        assertTrue("the vote is not kept closed", JobRig.waitUntil(() -> "已结束".equals(status(closed, "春游去哪里"))));
        rowMenu(closed, "春游去哪里", "开启");
        ActMainActivity again = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
        ActivityListFragment opened = JobRig.shown(again, ActivityListFragment.class);
        assertTrue("the vote is not kept open", JobRig.waitUntil(() -> "进行中".equals(status(opened, "春游去哪里"))));
        rowMenu(opened, "春游去哪里", "编辑");
        PublishActiveActivity edit = rig.next(PublishActiveActivity.class);
        ListView form = ((PullToRefreshListView) JobRig.shown(edit, CreateVoteFragment.class).getView()
                .findViewById(R.id.fragment_create_vote_pullListView)).getRefreshableView();
        assertTrue("the vote's form opens blank", JobRig.waitUntil(() -> "春游去哪里".contentEquals(((EditText) voteRow(form, 0)
                .findViewById(R.id.active_item_section_title_edit)).getText()) && "2".equals(optionCount(form))));
        ((EditText) voteRow(form, 0).findViewById(R.id.active_item_section_title_edit)).setText("秋游去哪里");
        publish(again, edit);
        ActMainActivity third = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
        ActivityListFragment edited = JobRig.shown(third, ActivityListFragment.class);
        assertTrue("the edit is not kept", JobRig.waitUntil(() -> status(edited, "秋游去哪里") != null));
        // a second edit is kept too
        rowMenu(edited, "秋游去哪里", "编辑");
        PublishActiveActivity second = rig.next(PublishActiveActivity.class);
        ListView refilled = ((PullToRefreshListView) JobRig.shown(second, CreateVoteFragment.class).getView()
                .findViewById(R.id.fragment_create_vote_pullListView)).getRefreshableView();
        assertTrue("the vote's form opens blank", JobRig.waitUntil(() -> "秋游去哪里".contentEquals(((EditText) voteRow(refilled, 0)
                .findViewById(R.id.active_item_section_title_edit)).getText())));
        ((EditText) voteRow(refilled, 0).findViewById(R.id.active_item_section_title_edit)).setText("冬游去哪里");
        publish(third, second);

        // a questionnaire's topic (问卷 → 添加题目): each option's box says what to type
        android.view.View addTopic = JobRig.shown(fromAddMenu(rig.follow(JobRig.link(21, 1), ActMainActivity.class), 4),
                ActiveQuestionFragment.class).getView().findViewById(R.id.active_fragment_question_btn_topic);
        rig.drain();
        JobRig.tap(addTopic);
        ActiveQuestionTopicActivity topic = rig.next(ActiveQuestionTopicActivity.class);
        int option = 0;
        while (topic.topicInfos.get(option).getViewType() != 2) {
            option++;
        }
        ListView topicRows = topic.topicListView.getRefreshableView();
        assertEquals("请输入选项内容", ((EditText) JobRig.shownRow(topicRows, topicRows.getHeaderViewsCount() + option)
                .findViewById(R.id.active_question_topic_content_edit)).getHint().toString());
        ActivityListFragment twice = JobRig.shown(rig.follow(JobRig.link(21, 1), ActMainActivity.class), ActivityListFragment.class);
        assertTrue("the second edit is not kept", JobRig.waitUntil(() -> status(twice, "冬游去哪里") != null));
    }

    /** A questionnaire's 下一题 with the question left empty is refused, and the option typed stays on the form. */
    @Test
    public void nextTopicKeepsInput() throws Exception {
        android.view.View addTopic = JobRig.shown(fromAddMenu(rig.follow(JobRig.link(21, 1), ActMainActivity.class), 4),
                ActiveQuestionFragment.class).getView().findViewById(R.id.active_fragment_question_btn_topic);
        rig.drain();
        JobRig.tap(addTopic);
        ActiveQuestionTopicActivity topic = rig.next(ActiveQuestionTopicActivity.class);
        ListView rows = topic.topicListView.getRefreshableView();
        int option = rows.getHeaderViewsCount();
        while (topic.topicInfos.get(option - rows.getHeaderViewsCount()).getViewType() != 2) {
            option++;
        }
        ((EditText) JobRig.shownRow(rows, option).findViewById(R.id.active_question_topic_content_edit)).setText("鱼");
        JobRig.tap(topic.findViewById(R.id.activity_question_btn_topic));
        assertTrue(JobRig.waitUntil(() -> ShadowToast.showedCustomToast("请输入问题内容", R.id.custom_toast_text_des)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("鱼", ((EditText) JobRig.shownRow(rows, option).findViewById(R.id.active_question_topic_content_edit)).getText().toString());
    }

    /** The number of options that the vote form's options row shows. */
    private static String optionCount(ListView rows) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof PublishActiveInfo && ((PublishActiveInfo) item).getViewType() == 5) {
                return ((PublishActiveInfo) item).getContent();
            }
        }
        return null;
    }

    /** The status text of the newest listed activity of this name, or null where none is listed. */
    private static String status(ActivityListFragment listed, String name) {
        for (int i = 0; i < listed.adapter.getCount(); i++) {
            android.view.View shown = listed.adapter.getView(i, null, listed.listView.getRefreshableView());
            if (name.contentEquals(((TextView) shown.findViewById(R.id.activity_list2_name)).getText())) {
                return ((TextView) shown.findViewById(R.id.activity_list2_status)).getText().toString();
            }
        }
        return null;
    }

    /** Taps the 设置 of the newest listed activity of this name and the entry of this title in the menu it opens, till it is done. */
    private static void rowMenu(ActivityListFragment listed, String name, String entry) {
        assertTrue("not listed: " + name, JobRig.waitUntil(() -> status(listed, name) != null));
        ListView list = listed.listView.getRefreshableView();
        for (int i = 0; i < listed.adapter.getCount(); i++) {
            if (name.equals(listed.adapter.getItem(i).getName())) { // the newest of the name
                JobRig.tap(JobRig.shownRow(list, i + list.getHeaderViewsCount()).findViewById(R.id.activity_list2_setting));
                break;
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = ((PullToRefreshListView) popup.getContentView().findViewById(R.id.popup_select_packet_pullListView)).getRefreshableView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            Object item = entries.getAdapter().getItem(i);
            if (item instanceof com.ixmeno.act.bean.SelectMenuListBean && entry.equals(((com.ixmeno.act.bean.SelectMenuListBean) item).getTypeName())) {
                JobRig.tapRow(entries, i);
                JobRig.settle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** The vote form's row of this view type, as its list shows it. */
    private static android.view.View voteRow(ListView rows, int viewType) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof PublishActiveInfo && ((PublishActiveInfo) item).getViewType() == viewType) {
                return JobRig.row(rows, i);
            }
        }
        throw new AssertionError("no row " + viewType);
    }

    /** The publish form's row of this view type, as its list shows it. */
    private static android.view.View formRow(PublishActiveFragment form, int viewType) {
        ListView rows = form.listView.getRefreshableView();
        return JobRig.row(rows, index(form, viewType) + rows.getHeaderViewsCount());
    }

    /**
     * A student opens a teacher's open check-in from the activities taken part in; its sign-in
     * page gets the device's position from the app. The vote and the discussion the teacher put to the
     * student open on pages that fill the screen under the toolbar; the discussion's comment bar shows
     * when the page asks for it, at the page's foot, and sends the comment to the page.
     */
    @Test
    public void takePartInCheckIn() throws Exception {
        rig.logIn("teacher01", "teach123");
        String token = UserSession.getInstance().getToken();
        JobRig.send(rig.host(), ApiRequestParams.buildCreateVoteParams(token, "1", "春游去哪里", "选一个地方", "1", "1", "0", "", "1",
                "10002", "公园|植物园", "0"));
        JobRig.send(rig.host(), ApiRequestParams.buildCreateDiscussParams(token, "1", "读后感", "说说读后感", "0", "", "1", "10002", "", "1", "0"));
        ActMainActivity teacher = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
        PublishActiveFragment form = newCheckIn(teacher, "放学签到", "离校前签到");
        placeOnMap(form);
        publish(teacher, form.getActivity());

        rig.logIn("student01", "study123");
        ActMainActivity student = rig.follow(JobRig.link(21, 2), ActMainActivity.class);
        CampaignListFragment joined = JobRig.shown(student, CampaignListFragment.class);
        assertTrue("check-in not offered", JobRig.waitUntil(() -> !joined.activities.isEmpty()));
        IActivityListInfoDataBean checkIn = joined.activities.get(0);
        assertEquals("放学签到", checkIn.getName());
        rig.drain();
        ListView rows = joined.listView.getRefreshableView();
        JobRig.tapRow(rows, rows.getHeaderViewsCount());
        ActRegisterationDetailActivity detail = rig.next(ActRegisterationDetailActivity.class);
        SignInDetailFragment page = JobRig.shown(detail, SignInDetailFragment.class);
        assertEquals(checkIn.getWebapp_detail_url(), page.mWebView.getUrl());
        assertTrue("no position", JobRig.waitUntil(() -> "示范学校操场".equals(page.address)));
        JSONObject location = new JSONObject(((SignInDetailFragment.JsLocationBridge) page.getJavaScript()).getLocationFromApp());
        assertEquals("示范学校操场", location.getString("address"));
        assertEquals(31.2304, location.getDouble("latitude"), 1e-6);
        assertEquals(121.4737, location.getDouble("longitude"), 1e-6);
        assertFills(page.getView().findViewById(R.id.act_frg_toolbar), page.mWebView);

        ChatFragment vote = JobRig.shown(open(joined, "春游去哪里"), ChatFragment.class);
        assertFills(vote.toolbar, vote.webView);
        assertFalse("the comment bar shows unasked", vote.commentLayout.isShown());

        // the web pages' link scheme, as the start reads it from the app's settings
        ApiConfig.webviewScheme = ApiConstants.getConfigValue("webview_scheme", ApiConfig.webviewScheme);
        ActiveWebContentFragment discussion = JobRig.shown(open(joined, "读后感"), ActiveWebContentFragment.class);
        assertFills(discussion.toolbar, discussion.webView);
        assertFalse("the comment bar shows unasked", discussion.commentLayout.isShown());
        String asked = "{\"type\":5,\"target_type\":2201,\"target_id\":\"" + ((SchemeParamsBean) discussion.getArguments().getParcelable("scheme_info")).getTarget_id()
                + "\",\"pid\":\"0\",\"puid\":\"0\",\"puser\":\"\"}";
        discussion.webView.getWebViewClient().shouldOverrideUrlLoading(discussion.webView, ApiConfig.webviewScheme + "://scheme?params=" + Uri.encode(asked));
        assertTrue("the comment bar is not inside the window", JobRig.inWindow(discussion.commentLayout));
        int[] block = new int[2];
        int[] bar = new int[2];
        discussion.contentLayout.getLocationInWindow(block);
        discussion.commentLayout.getLocationInWindow(bar);
        assertEquals("the comment bar is not at the page's foot", block[1] + discussion.contentLayout.getHeight(),
                bar[1] + discussion.commentLayout.getHeight());
        discussion.commentEdit.setText("写得真好");
        JobRig.tap(discussion.sendButton);
        assertTrue("the comment is not handed to the page", JobRig.waitUntil(() ->
                shadowOf((android.webkit.WebView) discussion.webView.getView()).getLastLoadedUrl().startsWith("javascript:app_call.discuss.add_comment('写得真好'")));
        assertFalse(discussion.commentLayout.isShown());

        // the discussion's room (its type-9 link) fills the screen too; its comment box shows inside the window when asked
        rig.drain();
        discussion.webView.getWebViewClient().shouldOverrideUrlLoading(discussion.webView, ApiConfig.webviewScheme + "://scheme?params="
                + Uri.encode(asked.replace("\"type\":5", "\"type\":9,\"title\":\"讨论间\",\"url\":\"" + ((SchemeParamsBean) discussion.getArguments().getParcelable("scheme_info")).getUrl() + "\"")));
        DiscussionRoomActivity room = rig.next(DiscussionRoomActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFills(room.getToolbar(), room.mWebView);
        assertFalse("the comment box shows unasked", room.resultLayout.isShown());
        room.mWebView.getWebViewClient().shouldOverrideUrlLoading(room.mWebView, ApiConfig.webviewScheme + "://scheme?params=" + Uri.encode(asked));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the comment box is not inside the window", JobRig.inWindow(room.resultLayout));
    }

    /** Taps the row of the named activity in the list of those taken part in; the screen it opens. */
    private Activity open(CampaignListFragment joined, String name) {
        ListView rows = joined.listView.getRefreshableView();
        for (int i = 0; i < joined.activities.size(); i++) {
            if (name.equals(joined.activities.get(i).getName())) {
                rig.drain();
                JobRig.tapRow(rows, rows.getHeaderViewsCount() + i);
                return rig.next(ActiveWebContentActivity.class);
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** The page's web view fills the screen from the toolbar's foot to the window's. */
    private static void assertFills(android.view.View toolbar, android.view.View web) {
        assertTrue("the page is not inside the window", JobRig.inWindow(web));
        int[] bar = new int[2];
        int[] page = new int[2];
        toolbar.getLocationInWindow(bar);
        web.getLocationInWindow(page);
        assertEquals(bar[1] + toolbar.getHeight(), page[1]);
        assertEquals(web.getRootView().getHeight(), page[1] + web.getHeight());
    }

    /** Opens the add menu, picks 签到 and types the check-in's name and description; open to anyone. */
    private PublishActiveFragment newCheckIn(ActMainActivity main, String name, String description) {
        PublishActiveFragment form = JobRig.shown(fromAddMenu(main, 1), PublishActiveFragment.class);
        type(form, 0, name);
        type(form, 1, description);
        pick(form, 7, "开放式扫二维码签到");
        return form;
    }

    /** Opens the add menu and picks its entry at this position (0 投票, 1 签到). */
    private PublishActiveActivity fromAddMenu(ActMainActivity main, int entry) {
        rig.drain();
        JobRig.tap(main.navAddButton);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) (popup.getContentView() instanceof ListView ? popup.getContentView()
                : ((ViewGroup) popup.getContentView()).getChildAt(0));
        JobRig.tapRow(items, entry);
        return rig.next(PublishActiveActivity.class);
    }

    /** Types into the form's name (0) or description (1) row. */
    private static void type(PublishActiveFragment form, int viewType, String text) {
        ((EditText) formRow(form, viewType).findViewById(viewType == 0 ? R.id.active_item_section_title_edit : R.id.active_item_section_content_edit)).setText(text);
    }

    /** Taps the form's row of this view type and picks the named entry of the menu it opens. */
    private void pick(PublishActiveFragment form, int viewType, String entry) {
        rig.drain();
        JobRig.tap(formRow(form, viewType).findViewById(R.id.active_item_select_resLayout));
        for (int i = 0; i < form.menuItems.size(); i++) {
            if (entry.equals(form.menuItems.get(i).getTypeName())) {
                ListView menu = form.selectMenuPopup.listView.getRefreshableView();
                JobRig.tapRow(menu, menu.getHeaderViewsCount() + i);
                return;
            }
        }
        throw new AssertionError(entry + " not offered");
    }

    /** Picks the check-in place on the map: the device's position, with the finish item of the map's toolbar. */
    private void placeOnMap(PublishActiveFragment form) {
        pick(form, 4, "地理位置选择");
        NaviMapActivity map = rig.next(NaviMapActivity.class);
        assertEquals("搜索", map.keywordEdit.getHint().toString());
        assertTrue("no position on the map", JobRig.waitUntil(() -> map.address != null));
        map.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        shadowOf(form.getActivity()).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    private static int index(PublishActiveFragment form, int viewType) {
        for (int i = 0; i < form.publishInfos.size(); i++) {
            if (form.publishInfos.get(i).getViewType() == viewType) {
                return i;
            }
        }
        throw new AssertionError("no row " + viewType);
    }

    private static com.ixmeno.act.bean.PublishActiveInfo row(PublishActiveFragment form, int viewType) {
        return form.publishInfos.get(index(form, viewType));
    }

    /** Confirms the publish screen's form and hands its result to the activities screen. */
    private static void publish(ActMainActivity main, Activity screen) {
        ((PublishActiveActivity) screen).getToolbar().getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        assertTrue("not published", JobRig.waitUntil(screen::isFinishing));
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
