/*
 * Edits a single paragraph note (topic type "4") in the questionnaire topic store, either creating
 * one or overwriting the one named by a "topicId" extra. initData reads that extra: without it the
 * bottom bar with the add-paragraph and add-topic buttons shows; with it the bar is hidden and the
 * stored title is loaded into the editor. Every save path goes through saveTopic, which checks the
 * text, inserts or updates the row and clears the editor; the buttons differ only in what follows.
 * Each store helper opens its own QuestionTopicRealm and closes it before returning, so no store
 * handle outlives a call.
 */
package com.ixmeno.act.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.QuestionTopicRealm;
import com.base.library.db.domain.QuestionTopic;
import com.ixmeno.act.R;

import unnamed.BaseToolbarActivity;
import unnamed.ErrorHandler;
import unnamed.LogUtil;

/**
 * 添加段落说明
 */
public class ActiveQuestionPartActivity extends BaseToolbarActivity {
    public static final String TAG = LogUtil.buildTag(ActiveQuestionPartActivity.class);
    public EditText contentEdit;
    public TextView partButton = null;
    public TextView topicButton = null;
    public LinearLayout bottomLayout = null;
    /**
     * Null or empty means a new paragraph is created. Otherwise saveTopic parses it as a long, so
     * a non-numeric id throws NumberFormatException there, which onClick catches and shows.
     */
    public String topicId; // 题目id

    @Override
    public String getToolbarTitle() {
        return "段落说明";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_active_question_part;
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View customActionBarView = inflater.inflate(R.layout.nav_custom_toolbar_layout, null);
        getToolbar().removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getToolbar().addView(customActionBarView, layoutParams);
        TextView leftBtn = (TextView) customActionBarView.findViewById(R.id.nav_custom_left_txt);
        TextView titleText = (TextView) customActionBarView.findViewById(R.id.nav_custom_title);
        TextView rightBtn = (TextView) customActionBarView.findViewById(R.id.nav_custom_right_txt);
        titleText.setText("段落说明");
        leftBtn.setText("取消");
        rightBtn.setText("保存");
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        contentEdit = findViewById(R.id.active_question_part_content_edit);
        partButton = findViewById(R.id.activity_question_btn_part);
        topicButton =  findViewById(R.id.activity_question_btn_topic);
        partButton.setOnClickListener(this);
        topicButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
    }

    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, topicId stays null and the new-paragraph branch is taken.
            topicId = bundle.getString("topicId");
        }

        if (TextUtils.isEmpty(topicId)) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        else {
            bottomLayout.setVisibility(View.GONE);

            QuestionTopic topic = getTopicById(topicId);
            contentEdit.setText(topic.getTopicTitle());
        }
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.nav_custom_left_txt) {
            // 取消
            callback();
        } else if (viewId == R.id.nav_custom_right_txt) {
            // 保存
            try {
                // Saving first means a failed check throws before the delayed finish is posted, so
                // the screen stays open and shows the error.
                saveTopic();

                new Handler(getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finishActivity(ActiveQuestionPartActivity.this);
                    }
                }, 1000);
            } catch (Exception e) {
                // Shows whatever saveTopic threw, for example the "201" empty-text
                // ServerFailedException.
                ErrorHandler.showException(this, e);
            }
        } else if (viewId == R.id.activity_question_btn_part) {
            // 编辑题目-保存-添加段落
            try {
                // Saves and stays open, with the cleared editor ready for another paragraph. This
                // button sits in bottomLayout, which is only visible when topicId is empty, so
                // each press inserts a new row.
                saveTopic();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        } else if (viewId == R.id.activity_question_btn_topic) {
            // 编辑题目-保存-添加题目
            try {
                saveTopic();
                // Runs only if saveTopic returned normally; it swaps this screen for
                // ActiveQuestionTopicActivity.
                startActivityThenFinish(ActiveQuestionTopicActivity.class);
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 直接结束当前界面
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void finishActivity(ActiveQuestionPartActivity activity) {
        activity.callback();
    }

    public final void callback() {
        setResult(2001);
        finish();
    }

    public final void insertTopic(QuestionTopic topic) {
        // Opened and closed within this call; the same pattern holds for the other three helpers
        // below.
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        realm.addTopicInfo(topic);
        realm.close();
    }

    public final long getNextTopicId() {
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        long topicId = realm.getMaxTopicId();
        realm.close();

        // The new id is one past the current maximum, so a max of 7 gives 8. The maximum is read
        // in a separate open/close from the later insert.
        return topicId + 1;
    }

    public final QuestionTopic getTopicById(String id) {
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        QuestionTopic topic = realm.getTopicInfoById(id);
        realm.close();

        return topic;
    }

    public final void updateTopic(String id, QuestionTopic topic) {
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        realm.updateTopicInfoById(id, topic);
        realm.close();
    }

    /**
     * 保存题目数据
     */
    public final void saveTopic() throws Exception{
        // Trimmed first, so text made only of whitespace counts as empty and throws
        // ServerFailedException with code "201".
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            throw new ServerFailedException("201", "请输入段落说明");
        }

        // Only type, title and id are set on this object before it is inserted or passed for
        // update.
        QuestionTopic topic = new QuestionTopic();
        topic.setTopicType("4");
        topic.setTopicTitle(content);
        if (TextUtils.isEmpty(topicId)) {
            long nextTopicId = getNextTopicId();
            topic.setTopicId(nextTopicId);
            insertTopic(topic);
        }
        else {
            topic.setTopicId(Long.parseLong(topicId));
            updateTopic(topicId, topic);
        }
        // Cleared only after the write succeeds; pressing save again without new text then fails
        // the empty check.
        contentEdit.setText("");

        try {
            // The success message goes through the exception path. A "200" ServerFailedException
            // is thrown and caught at once, only so that ErrorHandler shows "添加成功"; it never
            // leaves saveTopic.
            throw new ServerFailedException("200", "添加成功");
        } catch (ServerFailedException e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    public final void startActivityThenFinish(Class<? extends Activity> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
        // Called after startActivity, so this screen is removed and Back on the new screen does
        // not return here.
        finish();
    }
}
