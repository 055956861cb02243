/*
 * Offers the kinds of resource that can be added to a task, and each button starts a picker or an
 * editor. Every result goes through four handlers: the topic selector, the file picker, the
 * white-board picker and the detail launcher. Each of them turns a selection into a Resource and
 * opens TaskResourceEditAcitivity under request 101. When an editor returns RESULT_OK for request
 * 100, 101 or 102, this screen finishes with RESULT_OK, and the parent screen then reloads its
 * task. A 1001 result for request 19001 is passed up unchanged.
 */
package com.prilemex.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.db.domain.AttachmentInfo;
import com.base.library.db.domain.TopicInfo;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.course.R;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.DetailLauncher;
import unnamed.LogUtil;
import unnamed.ResourceNavigator;
import unnamed.TopicSelectHelper;

public class TaskAddResouresMenuActivity extends BaseToolbarActivity {


    private static final String TAG = LogUtil.buildTag(TaskAddResouresMenuActivity.class);

    private TextView textView;
    private TextView voteView;
    private TextView discussView;
    private TextView showView;
    private TextView exerciseView;
    private TextView resourceView;
    private TextView whiteBoardView;
    private TextView linkView;
    private ImageView quitView;
    private String resourceTitle;
    private TaskInfo taskInfo;

    private DetailLauncher resourceSelector;
    private String timestamp;

    /**
     * Set when a vote (9), discussion (8) or show (10) picker is launched, and read when that
     * picker returns an id. These are the same type numbers that TaskAddResouresActivity maps back
     * to detail views 1, 3 and 4.
     */
    private int pendingType ;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_resource_menu;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void dealloc() {
        releaseResources();
    }

    public void releaseResources() {
    }

    /**
     * The selectors are created here, and onActivityResult uses every one of them, so this must
     * run before any result arrives.
     */
    @Override
    public void initData() {
        this.taskInfo = (TaskInfo) this.getIntent().getSerializableExtra("key_task_info");

        timestamp = String.format("%s", "" + System.currentTimeMillis());

        prepareState();

        this.topicSelector = new TopicSelectHelper();
        this.resourceHelper = new ResourceHelper(this);

        this.resourceSelector = new DetailLauncher(this);
        this.resourceSelector.setSelectType(1);
    }

    private void prepareState() {
    }

    /**
     * Every editor opened from a picker uses request 101, so its RESULT_OK reaches the finish
     * branch in onActivityResult. The title is cleared after each call.
     */
    private void openResourceEditor(Resource resource) {
        TaskResourceEditAcitivity.start(this, resource, taskInfo, 101, resourceTitle);
        resourceTitle = null;
    }

    @Override
    public void initView() {
        // With the toolbar hidden, the quit icon and the back key are the ways to leave without
        // choosing anything.
        setToolbarHide(true);

        this.voteView = (TextView) this.findViewById(R.id.tv_add_resouce_vote);
        this.textView = (TextView) this.findViewById(R.id.tv_add_resouce_text);
        this.discussView = (TextView) this.findViewById(R.id.tv_add_resouce_discuss);
        this.showView = (TextView) this.findViewById(R.id.tv_add_resouce_show);
        this.exerciseView = (TextView) this.findViewById(R.id.tv_add_resouce_exercise);
        this.resourceView = (TextView) this.findViewById(R.id.tv_add_resouce_resource);
        this.linkView = (TextView) this.findViewById(R.id.tv_add_resouce_link);
        this.whiteBoardView = (TextView) this.findViewById(R.id.tv_add_white_board);
        this.quitView = (ImageView) this.findViewById(R.id.iv_quit);

        this.textView.setOnClickListener(this);
        this.voteView.setOnClickListener(this);
        this.discussView.setOnClickListener(this);
        this.showView.setOnClickListener(this);
        this.exerciseView.setOnClickListener(this);
        this.resourceView.setOnClickListener(this);
        this.linkView.setOnClickListener(this);
        this.whiteBoardView.setOnClickListener(this);
        this.quitView.setOnClickListener(this);
    }

    private TopicSelectHelper topicSelector;
    private ResourceHelper resourceHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is offered to all four handlers in this order
        // before the codes are checked below.
        this.topicSelector.onActivityResult(requestCode, resultCode, data, new TopicSelectHelper.TopicSelectCallback() {

            @Override
            public void onTopicsSelected(List<TopicInfo> topics) {
                // A null or empty topic list opens no editor.
                if (null != topics && topics.size() > 0) {
                    openResourceEditor(ResourceNavigator.fromTopicList(topics));
                }
            }

            @Override
            public void onAttachmentsSelected(List<AttachmentInfo> attachmentList) {
            }
        });
        this.resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean directory) {
                // Set before opening so the editor receives the directory name. Other paths pass
                // null, since the title is cleared after each editor is opened.
                resourceTitle = directory.getName();
                openResourceEditor(ResourceNavigator.fromDirectoryBean(directory));
            }

            @Override
            public void onLocalFileSelected(String fileId) {
            }

        }, null);
        ResourceHelper.onResult(requestCode,resultCode,data, new ResourceHelper.OnWhiteBoardSelectedListener() {
            @Override
            public void onWhiteBoardResourcesSelected(ArrayList<ResourceInfoBean> directories) {
                // Only the first selected white-board resource is used.
                openResourceEditor(ResourceNavigator.fromResourceBean(directories.get(0)));
            }
        });
        this.resourceSelector.handleResult(requestCode, resultCode, data, new DetailLauncher.FileSelectListener() {

            @Override
            public void onFileSelected(int selectedId) {
                // The picker returns only an id, so the type comes from pendingType, which was
                // stored when the picker was launched.
                Resource res = new Resource();
                res.setType(pendingType);
                res.setResource_id(selectedId);
                openResourceEditor(res);
            }

        });

        // Request 100 is the text editor, 101 the editor opened after a picker, and 102 the link
        // editor. Once any of them succeeds, the menu closes and the parent reloads.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                case 101:
                case 102:
                    setResult(Activity.RESULT_OK, null);
                    finish();
                    break;
            }
        }

        switch (requestCode) {
            // Passing 1001 up matches TaskAddResouresActivity, which reloads on 1001 for its
            // request 0.
            case 19001:
                if (resultCode == 1001) {
                    setResult(1001);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_quit) {
            finish();
        } else if (v.getId() == R.id.tv_add_resouce_text) {
            ResourceTextEditActivity.start(TaskAddResouresMenuActivity.this, taskInfo, null, 100);
        } else if (v.getId() == R.id.tv_add_resouce_vote) {
            // pendingType is set here and read later in onFileSelected, when the picker's result
            // comes back.
            this.resourceSelector.selectDetail(1, taskInfo.getId());
            pendingType = 9;
        } else if (v.getId() == R.id.tv_add_resouce_discuss) {
            this.resourceSelector.selectDetail(3, taskInfo.getId());
            pendingType = 8;
        } else if (v.getId() == R.id.tv_add_resouce_show) {
            this.resourceSelector.selectDetail(4, taskInfo.getId());
            pendingType = 10;
        } else if (v.getId() == R.id.tv_add_resouce_exercise) {
            this.topicSelector.startTopicSelect(this, 1);
        } else if (v.getId() == R.id.tv_add_resouce_resource) {
            this.resourceHelper.startSelectFile(4);
        } else if (v.getId() == R.id.tv_add_resouce_link) {
            ResourceLinkEditActivity.start(this, taskInfo, null, 102);
        }else if (v.getId() == R.id.tv_add_white_board){
            ResourceHelper.startSelectWhiteBoard(this,"选择画板资源包",1);
        }
        }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean calculateToolbarHeight() {
        return true;
    }
}
