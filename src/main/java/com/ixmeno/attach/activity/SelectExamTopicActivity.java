package com.ixmeno.attach.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.base.library.db.TopicRealm;
import com.ixmeno.attach.R;

import unnamed.BaseLogActivity;
import unnamed.SelectTopicFragment;

/**
 * The exam topic picker: it opens on the user's own question bank (SelectTopicFragment type 1),
 * whose entry rows switch to the school bank (type 2) or the collected topics (type 3); back
 * returns to the own bank. The topics picked are kept in TopicRealm; the send item shows how many
 * and closes the screen with RESULT_OK.
 */
public class SelectExamTopicActivity extends BaseLogActivity {

    public MenuItem sendMenuItem = null;

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_select_exam_topic;
    }

    @Override
    public String getToolbarTitle() {
        return "选择试题";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {
        showTopics(1, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    public final void showTopics(int type, boolean addToBackStack) {
        SelectTopicFragment fragment = new SelectTopicFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.select_exam_topic_content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Called with the title of the entry row tapped.
     */
    public void changeByTitle(String title) {
        if (getString(R.string.select_exam_topic_from_school).equals(title)) {
            showTopics(2, true);
        } else if (getString(R.string.select_exam_topic_from_collect).equals(title)) {
            showTopics(3, true);
        }
    }

    public void updateSelectedCount() {
        if (sendMenuItem == null) {
            return;
        }
        TopicRealm topicRealm = new TopicRealm();
        topicRealm.open();
        long num = topicRealm.getTopicSelectedCount(1);
        topicRealm.close();
        sendMenuItem.setTitle(String.format("完成(%d)", num));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu_view, menu);
        sendMenuItem = menu.findItem(R.id.menuItem_send);
        updateSelectedCount();
        sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            }
        });
        return true;
    }
}
