/*
 * Shows the stored questionnaire topics in a drag-sortable list and writes the chosen order back
 * to the store. initView builds the custom toolbar and the RecyclerView with its adapter and
 * ItemTouchHelper, and opens the QuestionTopicRealm that initData, replaceTopics and dealloc then
 * share. initData wraps each stored topic in a PublishActiveInfo. Save renumbers the topics in
 * infoList order and replaces the whole store, while Cancel and Back leave the store untouched.
 * Cancel, Back and Save all end in callback, which sets result code 2001.
 */
package com.ixmeno.act.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.db.QuestionTopicRealm;
import com.base.library.db.domain.QuestionTopic;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.PublishActiveInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActiveQuestionListAdapter;
import unnamed.BaseToolbarActivity;
import unnamed.DragAdapterHelper;
import unnamed.LogUtil;
import unnamed.OnStartDragListener;

/**
 * 题目列表
 */
public class ActiveQuestionListActivity extends BaseToolbarActivity implements OnStartDragListener {
    public static final String TAG = LogUtil.buildTag(ActiveQuestionListActivity.class);

    /**
     * Opened in initView and closed in dealloc; it stays null until initView runs.
     */
    public QuestionTopicRealm realm;
    public RecyclerView recyclerView = null;
    public List<PublishActiveInfo> infoList = null;
    public ActiveQuestionListAdapter adapter;
    /**
     * Built in initView around a DragAdapterHelper that wraps the adapter; onStartDrag hands view
     * holders to it so that a drag starts when the adapter asks.
     */
    public ItemTouchHelper itemTouchHelper;


    /*******************************************************拖拽事件*********************************************************************/
    // 开始拖拽的回调
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Reached through the OnStartDragListener given to the adapter as its third argument;
        // needs itemTouchHelper from initView.
        itemTouchHelper.startDrag(viewHolder);
    }


    @Override
    public String getToolbarTitle() {
        return "问卷内容排序";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_active_question_list;
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, then added with MATCH_PARENT params after the toolbar's
        // existing children are removed, so it fills the toolbar.
        View customActionBarView = inflater.inflate(R.layout.nav_custom_toolbar_layout, null);
        getToolbar().removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getToolbar().addView(customActionBarView, layoutParams);
        TextView leftBtn = (TextView) customActionBarView.findViewById(R.id.nav_custom_left_txt);
        TextView titleText = (TextView) customActionBarView.findViewById(R.id.nav_custom_title);
        TextView rightBtn = (TextView) customActionBarView.findViewById(R.id.nav_custom_right_txt);
        titleText.setText("问卷内容排序");
        leftBtn.setText("取消");
        rightBtn.setText("保存");
        // Both buttons route to onClick, which tells them apart by view id.
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        recyclerView =  findViewById(R.id.activity_active_question_pullListView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        // 创建数据，全局变量
        infoList = new ArrayList<>();

        // 创建Adapter
        adapter = new ActiveQuestionListAdapter(this, infoList, this);
        recyclerView.setAdapter(adapter);

        // 把ItemTouchHelper和ItemTouchHelper.Callback callback，recyclerView建立联系
        DragAdapterHelper callback = new DragAdapterHelper(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Kept open for the activity's life so that initData and replaceTopics can use it without
        // reopening.
        realm = new QuestionTopicRealm();
        realm.open();
    }

    @Override
    public void initData() {
        // Relies on realm being opened in initView, so initView must run first. Type "4" marks a
        // paragraph note, the kind ActiveQuestionPartActivity saves, and only that kind gets the
        // "段落说明" section title; both kinds use the same view type.
        List<QuestionTopic> list = realm.getQuestionList();
        for (QuestionTopic topic : list) {
            if (topic.getTopicType().equals("4")) {
                PublishActiveInfo info = new PublishActiveInfo();
                info.setSectionTitle("段落说明");
                info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
                info.setQuestionTopic(topic);
                infoList.add(info);
            }
            else {
                PublishActiveInfo info = new PublishActiveInfo();
                info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
                info.setQuestionTopic(topic);
                infoList.add(info);
            }
        }

        // A single full refresh after the loop, covering every entry added to the list the adapter
        // was given.
        adapter.notifyDataSetChanged();
    }

    public final void replaceTopics(List<QuestionTopic> list) {
        // Deletes before adding, so the store ends up holding exactly the given list.
        realm.deleteAllTopic();
        realm.addTopicListInfo(list);
    }

    @Override
    public void dealloc() {
        // realm is only assigned in initView, so it can still be null here.
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int viewId = v.getId();
        if (viewId == R.id.nav_custom_left_txt) {
            // 取消
            callback();
        } else if (viewId == R.id.nav_custom_right_txt) {
            // 保存
            onConfirm();
        }
    }

    public final void onConfirm() {
        saveTopics();

        // The save runs at once; the finish is posted 1000 ms later on the main thread and ends
        // through callback with result 2001.
        new Handler(getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                finishActivity(ActiveQuestionListActivity.this);
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back acts like Cancel: the result is set and the store is not written.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 取消
            callback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void finishActivity(ActiveQuestionListActivity activity) {
        activity.callback();
    }

    public final void callback() {
        // Save and Cancel both end here, so the caller gets 2001 either way.
        setResult(2001);
        finish();
    }

    public final void saveTopics() {
        List<QuestionTopic> list = new ArrayList<>();
        // Numbering starts at 1 and counts only non-paragraph entries. Example: types 1, 4, 2 in
        // list order get numbers 1, unchanged, 2, and the paragraph keeps whatever topicNum it
        // had.
        long topicNumIndex = 1;
        for(PublishActiveInfo info : infoList) {
            if (!info.getQuestionTopic().getTopicType().equals("4")) {
                info.getQuestionTopic().setTopicNum(topicNumIndex);
                topicNumIndex++;
            }
            // Paragraphs are kept in the list at their current position, so they survive the
            // replace.
            list.add(info.getQuestionTopic());
        }
        replaceTopics(list);
    }
}
