/*
 * Lets the user compose one questionnaire question as a list of typed rows and save it to the
 * local QuestionTopicRealm store. The rows live in topicInfos, which QuestionTopicAdapter renders.
 * The adapter reports taps back through the listener methods, which either edit topicInfos in
 * place or rebuild it through rebuildItems (blank question) or loadTopicItems (stored question).
 * The "topicId" extra selects the mode: empty or absent means add, otherwise the stored topic is
 * loaded for editing. On save, buildAndSaveTopic walks the rows in order, validates their text and
 * inserts or updates one QuestionTopic before any navigation or reset happens.
 */
package com.ixmeno.act.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.QuestionTopicRealm;
import com.base.library.db.domain.QuestionTopic;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.QuestionTopicInfo;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.act.bean.TopicOption;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.ErrorHandler;
import unnamed.JsonConverterBuilder;
import unnamed.LogUtil;
import unnamed.QuestionTopicAdapter;
import unnamed.SelectMenuPopup;
import com.google.gson.reflect.TypeToken;

public class ActiveQuestionTopicActivity extends BaseToolbarActivity implements QuestionTopicAdapter.QuestionTopicListener {

    public static final String TAG = LogUtil.buildTag(ActiveQuestionTopicActivity.class);

    public LinearLayout bottomLayout;
    public TextView partButton, topicButton;

    /**
     * Backing list of the type popup. initMenu hands this list to the popup, and showTypeMenu
     * clears and refills this same object before each show.
     */
    public List<SelectMenuListBean> menuItems = null;
    public QuestionTopicAdapter topicAdapter;

    /**
     * Header row that was tapped last. onMenuSelected writes the chosen type into it and rebuilds
     * from it, so it is null until the header is tapped.
     */
    public QuestionTopicInfo selectedInfo;
    /**
     * Row model for the whole form in display order: header, question content, options and
     * add-option row (choice types only), finishing row, limit rows (multiple choice only) and the
     * must-fill switch. It is created once in initView, and rebuilding clears and refills this one
     * list rather than replacing it.
     */
    public List<QuestionTopicInfo> topicInfos;
    public PullToRefreshListView topicListView;

    public SelectMenuPopup menuPopup;
    /**
     * Stored topic being edited. It stays null in add mode and may also be null if loadTopic finds
     * nothing, in which case question numbering falls back to the add-mode rule.
     */
    public QuestionTopic editingTopic;

    /**
     * 编辑时对应的数据库题目ID，添加时为空
     */
    public String topicId = "";


    @Override
    public void dealloc() {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_active_question_topic;
    }


    /**
     * Also fills topicId from the extras as a side effect, because initView calls this for the
     * custom title. An absent key leaves topicId null, which TextUtils.isEmpty treats as add mode.
     */
    @Override
    public String getToolbarTitle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getString("topicId");
        }

        if (!TextUtils.isEmpty(topicId)) {
            return "编辑题目";
        }
        return "添加题目";
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }


    @Override
    public int getToolbarType() {
        return 0;
    }


    /**
     * Add mode shows the bottom buttons and starts a blank single-choice question. Edit mode hides
     * them and rebuilds the rows from the stored topic.
     */
    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.topicId = bundle.getString("topicId");
        }

        if (TextUtils.isEmpty(topicId)) {
            bottomLayout.setVisibility(View.VISIBLE);
            rebuildItems(1, null);
        } else {
            bottomLayout.setVisibility(View.GONE);
            editingTopic = loadTopic(topicId);
            loadTopicItems(editingTopic);
        }
    }


    /**
     * Static forwarders used from the anonymous callbacks below; each one calls the matching
     * instance method.
     */
    public static List<QuestionTopicInfo> getTopicItems(ActiveQuestionTopicActivity activity) {
        return activity.topicInfos;
    }


    public static void finishWithResult(ActiveQuestionTopicActivity activity) {
        activity.callback();
    }


    public static void rebuildFromActivity(ActiveQuestionTopicActivity activity, int id, QuestionTopicInfo info) {
        activity.rebuildItems(id, info);
    }


    public static void handleMenuSelected(ActiveQuestionTopicActivity activity, SelectMenuListBean selectMenuListBean) {
        activity.onMenuSelected(selectMenuListBean);
    }


    @Override
    public void initView() {
        partButton = findViewById(R.id.activity_question_btn_part);
        topicButton = findViewById(R.id.activity_question_btn_topic);
        bottomLayout = findViewById(R.id.ll_bottom);

        topicListView = findViewById(R.id.activity_active_question_topic_pullListView);
        this.topicInfos = new ArrayList<>();
        this.topicAdapter = new QuestionTopicAdapter(this, topicInfos, this);
        // Pull-to-refresh is switched off, so the list serves only as a scrolling form.
        topicListView.setMode(PullToRefreshBase.Mode.DISABLED);
        topicListView.setAdapter(this.topicAdapter);

        initMenu();


        //修改标题栏
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.nav_custom_toolbar_layout, null);
        // The base toolbar's children are replaced by the custom bar. The left text acts as
        // cancel, the centre shows the add/edit title and the right text is save; onClick handles
        // all of them.
        getToolbar().removeAllViews();
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getToolbar().addView(mCustomView, para);
        TextView mTitleTextview = (TextView) mCustomView.findViewById(R.id.nav_custom_left_txt);
        TextView mOkTextview = (TextView) mCustomView.findViewById(R.id.nav_custom_title);
        TextView mRightBtn = (TextView) mCustomView.findViewById(R.id.nav_custom_right_txt);
        mOkTextview.setText(getToolbarTitle());
        mTitleTextview.setText("取消");
        mRightBtn.setText("保存");

        mTitleTextview.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        partButton.setOnClickListener(this);
        topicButton.setOnClickListener(this);

    }


    /**
     * 题目类型列表
     */
    public final void initMenu() {
        menuItems = new ArrayList<>();
        // Picking a popup entry reaches onMenuSelected through handleMenuSelected.
        menuPopup = new SelectMenuPopup(this, menuItems, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean menuItem) {
                handleMenuSelected(ActiveQuestionTopicActivity.this, menuItem);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_custom_left_txt) {
            callback();
        } else if (id == R.id.nav_custom_right_txt) {
            try {
                buildAndSaveTopic();
                // Finishing is posted to run 100 ms later on the main looper instead of at once.
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishWithResult(ActiveQuestionTopicActivity.this);
                    }


                }, 100);
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
                e.printStackTrace();
            }
        } else if (id == R.id.activity_question_btn_part) {
            try {
                buildAndSaveTopic();
                // openActivity also finishes this screen, so the part screen replaces it rather
                // than stacking on top of it.
                openActivity(ActiveQuestionPartActivity.class);
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        } else if (id == R.id.activity_question_btn_topic) {
            // Saves, then resets the form for another question instead of leaving the screen.
            this.onSaveClicked();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) and only shows a hint. The screen can be left only
        // through cancel, save or the part button. The exception is thrown and caught purely to
        // route the message through ErrorHandler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                throw new ServerFailedException("201", "请选择取消");
            } catch (ServerFailedException e) {
                ErrorHandler.showException(this, e);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onAddOption() {
        addOptionItem();
    }


    @Override
    public void onSelectDel(QuestionTopicInfo qtInfo) {
        // List.remove drops the first row equal to qtInfo, and the adapter refresh makes the row
        // disappear.
        topicInfos.remove(qtInfo);
        topicAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSelectTopicType(QuestionTopicInfo qtInfo) {
        // Only the header row opens the type menu. Its view type (0) travels on each menu entry so
        // that onMenuSelected can tell the selection belongs to the header.
        if (qtInfo.getViewType() != QuestionTopicInfo.ACTION_VIEWTYPE_0) return;

        this.selectedInfo = qtInfo;
        showTypeMenu(qtInfo.getViewType());
    }


    @Override
    public void onSwitch(QuestionTopicInfo qtInfo) {
        if (qtInfo.getViewType() != QuestionTopicInfo.ACTION_VIEWTYPE_6) {
            return;
        }

        // Toggles the must-fill flag: 1 becomes 2, and any other value becomes 1.
        if (qtInfo.getItemType() == 1) {
            qtInfo.setItemType(2);
        } else {
            qtInfo.setItemType(1);
        }

    }


    /*
     * 初始化表格
     */
    public final void rebuildItems(int which, QuestionTopicInfo qtInfo) {
        topicInfos.clear();
        // 1. section title
        QuestionTopicInfo qtInfoHeader = new QuestionTopicInfo();
        qtInfoHeader.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_0);
        if (qtInfo == null) {
            qtInfoHeader.setSectionTitle("单项选择题");
            qtInfoHeader.setItemType(1);
        } else {
            qtInfoHeader.setSectionTitle(qtInfo.getSectionTitle());
            qtInfoHeader.setItemType(qtInfo.getItemType());
            which = qtInfo.getItemType();
        }
        topicInfos.add(qtInfoHeader);


        // 2. section content
        if (which == 1 || which == 2) {
            addBlankChoiceItems();
        } else if (which == 3) {
            addNumberSection();
        }

        // 3. section bottom
        QuestionTopicInfo qtInfoBottom = new QuestionTopicInfo();
        qtInfoBottom.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_7);
        qtInfoBottom.setSectionTitle("完成设置");
        topicInfos.add(qtInfoBottom);

        if (which == 2) {
            addLimitSections();
        }

        // 4. section must-selected
        QuestionTopicInfo qtInfoMust = new QuestionTopicInfo();
        qtInfoMust.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_6);
        qtInfoMust.setSectionTitle("必填项");
        qtInfoMust.setItemType(1);
        topicInfos.add(qtInfoMust);

        topicAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the form from a stored topic, following the same row order as rebuildItems but
     * filling content from the record. A null topic falls back to a blank single-choice form. The
     * stored type string must parse as an integer, otherwise Integer.parseInt throws
     * NumberFormatException. A type other than 1, 2 or 3 gets the open-question title but no
     * content rows.
     */
    public final void loadTopicItems(QuestionTopic questionTopic) {

        if (questionTopic == null) {
            rebuildItems(1, null);
            return;
        }

        topicInfos.clear();
        int mType = Integer.parseInt(questionTopic.getTopicType());

        // 1. section title
        QuestionTopicInfo qtInfoHeader = new QuestionTopicInfo();
        qtInfoHeader.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_0);
        qtInfoHeader.setItemType(mType);

        if (mType == 1) {
            qtInfoHeader.setSectionTitle("单项选择题");
        } else if (mType == 2) {
            qtInfoHeader.setSectionTitle("多项选择题");
        } else {
            qtInfoHeader.setSectionTitle("开放题型");
        }
        topicInfos.add(qtInfoHeader);

        // 2. section content
        if (mType == 1 || mType == 2) {
            addChoiceItems(questionTopic);
        } else if (mType == 3) {
            addOpenTopicItems(questionTopic);
        }

        // 3. section bottom
        QuestionTopicInfo bottomInfo = new QuestionTopicInfo();
        bottomInfo.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_7);
        bottomInfo.setSectionTitle("完成设置");
        topicInfos.add(bottomInfo);

        if (mType == 2) {
            // The limit rows, holding the topic's own limits in place of a new topic's 1 and 4.
            addLimitSections();
            // addLimitSections appends the min row and then the max row, so at this point they are
            // the last two rows: size-2 is the min row and size-1 is the max row.
            topicInfos.get(topicInfos.size() - 2).setContent(questionTopic.getLimitMin());
            topicInfos.get(topicInfos.size() - 1).setContent(questionTopic.getLimitMax());
        }

        // 4. section must-selected
        QuestionTopicInfo mustInfo = new QuestionTopicInfo();
        mustInfo.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_6);
        mustInfo.setSectionTitle("必填项");
        // The switch takes the stored status instead of the default 1 used for new questions.
        mustInfo.setItemType(questionTopic.getStatus());
        topicInfos.add(mustInfo);

        topicAdapter.notifyDataSetChanged();
    }


    /**
     * Open-question row numbered and titled from the stored topic. For example, topic number 5
     * gives the title "Q5", with the stored question text as content.
     */
    public final void addOpenTopicItems(QuestionTopic qTopic) {
        long number = qTopic.getTopicNum();
        // 开放题目
        QuestionTopicInfo qt = new QuestionTopicInfo();
        qt.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_8);
        qt.setTopicNum(number);
        qt.setSectionTitle("Q" + number);
        qt.setContent(qTopic.getTopicTitle());
        topicInfos.add(qt);
    }


    public final void addChoiceItems(QuestionTopic qTopic) {
        long number = qTopic.getTopicNum();
        // 题目
        QuestionTopicInfo qt = new QuestionTopicInfo();
        qt.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_1);
        qt.setTopicNum(number);
        qt.setSectionTitle("Q" + number);
        qt.setContent(qTopic.getTopicTitle());
        topicInfos.add(qt);

        // Options come back from the stored JSON in their saved order. A null parse result is
        // treated as no options, which leaves only the question and add-option rows. Each option
        // row's item type is the saved option number, and buildAndSaveTopic numbers options from
        // 1.
        List<TopicOption> oList = parseTopicOptions(qTopic.getTopicOption());
        if (oList == null) {
            oList = new ArrayList<>();
        }
        for (TopicOption topicOption : oList) {
            // 选项
            QuestionTopicInfo o = new QuestionTopicInfo();
            o.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_2);
            o.setItemType(topicOption.getOption());
            o.setContent(topicOption.getContent());
            topicInfos.add(o);
        }

        // 添加选项
        QuestionTopicInfo addInfo = new QuestionTopicInfo();
        addInfo.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_3);
        topicInfos.add(addInfo);

    }


    /**
     * Defaults for a new multiple-choice question: at least 1 and at most 4 selections, stored as
     * text in the row content.
     */
    public final void addLimitSections() {
        // 最少选
        QuestionTopicInfo minInfo = new QuestionTopicInfo();
        minInfo.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_4);
        minInfo.setSectionTitle("最少选几项");
        minInfo.setContent("1");
        minInfo.setItemType(1);
        topicInfos.add(minInfo);

        // 最多选
        QuestionTopicInfo maxInfo = new QuestionTopicInfo();
        maxInfo.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_5);
        maxInfo.setSectionTitle("最多选几项");
        maxInfo.setContent("4");
        maxInfo.setItemType(2);
        topicInfos.add(maxInfo);
    }


    /**
     * Number for a new open question: the stored topic count plus one, so three stored topics give
     * "Q4". When a loaded topic is being edited, its own number is kept instead.
     */
    public final void addNumberSection() {
        long topicNum = countTopics();
        if (TextUtils.isEmpty(topicId) || editingTopic == null) {
            topicNum++;
        } else {
            topicNum = editingTopic.getTopicNum();
        }

        QuestionTopicInfo initInfo = new QuestionTopicInfo();
        initInfo.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_8);
        initInfo.setTopicNum(topicNum);
        initInfo.setSectionTitle("Q" + topicNum);
        topicInfos.add(initInfo);
    }


    /**
     * Uses the same numbering rule as addNumberSection. The four blank options get item types 0 to
     * 3, and addOptionItem continues from the current option count.
     */
    public final void addBlankChoiceItems() {
        long topicNum = countTopics();
        if (TextUtils.isEmpty(topicId) || editingTopic == null) {
            topicNum++;
        } else {
            topicNum = editingTopic.getTopicNum();
        }

        // 题目
        QuestionTopicInfo qt = new QuestionTopicInfo();
        qt.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_1);
        qt.setTopicNum(topicNum);
        qt.setSectionTitle("Q" + topicNum);
        topicInfos.add(qt);

        // 选项
        QuestionTopicInfo o1 = new QuestionTopicInfo();
        o1.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_2);
        o1.setItemType(0);
        topicInfos.add(o1);

        QuestionTopicInfo o2 = new QuestionTopicInfo();
        o2.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_2);
        o2.setItemType(1);
        topicInfos.add(o2);

        QuestionTopicInfo o3 = new QuestionTopicInfo();
        o3.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_2);
        o3.setItemType(2);
        topicInfos.add(o3);

        QuestionTopicInfo o4 = new QuestionTopicInfo();
        o4.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_2);
        o4.setItemType(3);
        topicInfos.add(o4);

        // 添加选项
        QuestionTopicInfo addInfo = new QuestionTopicInfo();
        addInfo.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_3);
        topicInfos.add(addInfo);
    }


    /**
     * All three entries carry the caller's view type so the selection can be routed back to it.
     * The popup is anchored to parentView_id.
     */
    public final void showTypeMenu(int viewType) {

        menuItems.clear();
        SelectMenuListBean itemSingle = new SelectMenuListBean();
        itemSingle.setType(1);
        itemSingle.setTypeName("单项选择题");
        itemSingle.setViewType(viewType);
        menuItems.add(itemSingle);

        SelectMenuListBean itemMulti = new SelectMenuListBean();
        itemMulti.setType(2);
        itemMulti.setTypeName("多项选择题");
        itemMulti.setViewType(viewType);
        menuItems.add(itemMulti);

        SelectMenuListBean itemOpen = new SelectMenuListBean();
        itemOpen.setType(3);
        itemOpen.setTypeName("开放题型");
        itemOpen.setViewType(viewType);
        menuItems.add(itemOpen);

        menuPopup.show(findViewById(R.id.parentView_id), "问卷类型");
    }


    /**
     * Inserts a blank option after the last existing option row, which is just before the
     * add-option row. With options at indexes 2 to 5, index ends at 4 and lastPosition at 5, so
     * the new option goes to index 6 with item type 4. With no option row, lastPosition stays 0
     * and the option goes to index 2, right after the header and question rows.
     */
    public final void addOptionItem() {
        int count = topicInfos.size();

        int index = 0;
        int lastPosition = 0;
        for (int i = 0; i < count; ++i) {
            if (topicInfos.get(i).getViewType() == QuestionTopicInfo.ACTION_VIEWTYPE_2) {
                index = index + 1;
                lastPosition = i;
            }
        }

        LogUtil.info(TAG, "option:" + index);
        LogUtil.info(TAG, "lastPosition-1:" + lastPosition);

        if (lastPosition == 0) {
            lastPosition = 2;
        } else {
            lastPosition = lastPosition + 1;
        }

        LogUtil.info(TAG, "option:" + index);
        LogUtil.info(TAG, "lastPosition-2:" + lastPosition);


        QuestionTopicInfo qt = new QuestionTopicInfo();
        qt.setViewType(QuestionTopicInfo.ACTION_VIEWTYPE_2);
        qt.setItemType(index);
        topicInfos.add(lastPosition, qt);
        topicAdapter.notifyDataSetChanged();

    }


    /**
     * Only selections from the header menu (view type 0) change anything. The header takes the
     * chosen type and title, then the whole form is rebuilt for that type and any entered content
     * is discarded.
     */
    public final void onMenuSelected(SelectMenuListBean itemInfo) {

        int viewType = itemInfo.getViewType();
        if (viewType == 0) {
            selectedInfo.setItemType(itemInfo.getType());
            selectedInfo.setSectionTitle(itemInfo.getTypeName());
            rebuildItems(itemInfo.getType(), selectedInfo);
        }

        topicAdapter.notifyDataSetChanged();
    }


    /**
     * On a validation failure the error is shown and the form is kept. On success, 100 ms later
     * the rows are cleared and a blank single-choice form is built. In add mode its number is
     * recounted from the store, so the question just inserted moves the next number up by one.
     */
    public final void onSaveClicked() {
        try {
            buildAndSaveTopic();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            return;
        }

        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTopicItems(ActiveQuestionTopicActivity.this).clear();
                rebuildFromActivity(ActiveQuestionTopicActivity.this, 1, null);
            }
        }, 100);
    }


    /**
     * Result code 2001 is returned both on cancel and after a successful save.
     */
    public final void callback() {
        setResult(2001);
        finish();
    }


    /**
     * Builds one QuestionTopic from the rows and writes it. The header row sets topicType, and
     * that type decides which rows are read. For types 1 and 2, the question and every option must
     * have text; for any other type, the open-question row must have text. Empty text throws
     * ServerFailedException with code 201 before anything is written, so a failed save leaves the
     * store untouched. Rows of view types not listed in the switches are ignored.
     */
    public final void buildAndSaveTopic() throws Exception {

        List<TopicOption> topicOpts = new ArrayList<>();
        QuestionTopic mTopic = new QuestionTopic();
        // Defaults to 1 until the header row sets the real type; the header is the first row in
        // lists built by this activity.
        int topicType = 1;
        int opNum = 0;

        for (QuestionTopicInfo info : topicInfos) {

            if (info.getViewType() == QuestionTopicInfo.ACTION_VIEWTYPE_0) {
                // 当前题型
                topicType = info.getItemType();
                mTopic.setTopicType(topicType + "");
                mTopic.setTopicTypeName(info.getSectionTitle());
            }

            if (topicType == 1 || topicType == 2) {

                switch (info.getViewType()) {
                    // 当前题型
                    case QuestionTopicInfo.ACTION_VIEWTYPE_0:
                        topicType = info.getItemType();
                        mTopic.setTopicType(topicType + "");
                        mTopic.setTopicTypeName(info.getSectionTitle());
                        break;
                    // 当前题目
                    case QuestionTopicInfo.ACTION_VIEWTYPE_1:
                        String qtStr = info.getContent();
                        if (TextUtils.isEmpty(qtStr)) throw new ServerFailedException("201", "请输入问题内容");

                        mTopic.setTopicNum(info.getTopicNum());
                        mTopic.setTopicTitle(qtStr);
                        break;
                    // 当前选项
                    case QuestionTopicInfo.ACTION_VIEWTYPE_2:
                        String optStr = info.getContent();
                        if (TextUtils.isEmpty(optStr)) throw new ServerFailedException("201", "请输入选项内容");

                        // Options are numbered from 1 by their position among option rows,
                        // whatever their item types. For example, options "A" and "B" become
                        // options 1 and 2. The JSON is rewritten after each option, so the final
                        // value holds all of them; with no option rows, topicOption is never set.
                        opNum = opNum + 1;
                        TopicOption tpOp = new TopicOption();
                        tpOp.setOption(opNum);
                        tpOp.setContent(optStr);
                        topicOpts.add(tpOp);
                        mTopic.setTopicOption(serializeOptions(topicOpts));
                        break;

                    // 多选限定
                    case QuestionTopicInfo.ACTION_VIEWTYPE_5: {
                        // Limits are stored as the raw text of their rows, with no numeric check
                        // here.
                        mTopic.setLimitMax(info.getContent());
                        break;
                    }
                    case QuestionTopicInfo.ACTION_VIEWTYPE_4: {
                        mTopic.setLimitMin(info.getContent());
                        break;
                    }
                    // 必选选项
                    case QuestionTopicInfo.ACTION_VIEWTYPE_6: {
                        mTopic.setStatus(info.getItemType());
                        break;
                    }
                    case QuestionTopicInfo.ACTION_VIEWTYPE_8: {
                        mTopic.setTopicTitle(info.getContent());
                        break;
                    }
                }
            } else {

                switch (info.getViewType()) {
                    case QuestionTopicInfo.ACTION_VIEWTYPE_0:
                        topicType = info.getItemType();
                        mTopic.setTopicType(topicType + "");
                        mTopic.setTopicTypeName(info.getSectionTitle());

                        break;
                    //当前题目
                    case QuestionTopicInfo.ACTION_VIEWTYPE_8:
                        String qtStr = info.getContent();
                        if (TextUtils.isEmpty(qtStr)) throw new ServerFailedException("201", "请输入开放题型内容");

                        mTopic.setTopicNum(info.getTopicNum());
                        mTopic.setTopicTitle(qtStr);
                        break;

                    // 必选选项
                    case QuestionTopicInfo.ACTION_VIEWTYPE_6: {
                        mTopic.setStatus(info.getItemType());
                        break;
                    }
                }
            }
        }

        //mTopic为当前填完的一个题目
        if (TextUtils.isEmpty(topicId)) {
            mTopic.setTopicId(nextTopicId());
            insertTopic(mTopic);
        } else {
            mTopic.setTopicId(Long.parseLong(topicId));
            updateTopic(topicId, mTopic);
        }

        try {
            // The success message is also routed through ErrorHandler by throwing and catching.
            throw new ServerFailedException("200", "保存成功");
        } catch (ServerFailedException e) {
            ErrorHandler.showException(this, e);
        }
    }


    /**
     * Each store helper opens a fresh QuestionTopicRealm, performs one operation and closes it, so
     * no handle is kept between calls. Here, a highest id of 7 yields 8.
     */
    public final long nextTopicId() {
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        long _id = realm.getMaxTopicId() + 1;
        realm.close();
        return _id;
    }


    public final void insertTopic(QuestionTopic tp) {
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        realm.addTopicInfo(tp);
        realm.close();
    }


    /**
     * A null result is handled by loadTopicItems.
     */
    public final QuestionTopic loadTopic(String topicId) {
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        QuestionTopic topic = realm.getTopicInfoById(topicId);
        realm.close();
        return topic;
    }


    public final void updateTopic(String id, QuestionTopic tp) {
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        realm.updateTopicInfoById(id, tp);
        realm.close();
    }


    /**
     * Count of stored topics, used to number new questions.
     */
    public final long countTopics() {
        QuestionTopicRealm realm = new QuestionTopicRealm();
        realm.open();
        long rowNum = realm.getTopicNum();
        realm.close();
        return rowNum;
    }


    /**
     * Starts the target screen and finishes this one.
     */
    public final void openActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        this.startActivity(intent);
        this.finish();
    }


    public final String serializeOptions(List<TopicOption> opList) {
        // The anonymous TypeToken subclass keeps the generic List<TopicOption> type for the
        // converter.
        return new JsonConverterBuilder().build().toJson(opList, new TypeToken<List<TopicOption>>() {
        }.getType());
    }


    /**
     * The unchecked cast relies on the converter honouring the List<TopicOption> type carried by
     * the TypeToken.
     */
    public final List<TopicOption> parseTopicOptions(String text) {
        return (List<TopicOption>) new JsonConverterBuilder().build().fromJson(text, new TypeToken<List<TopicOption>>() {
        }.getType());
    }
}
