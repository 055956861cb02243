/*
 * Exercise list filled from one of two sources chosen in initData. If the launching intent carries
 * an AttachmentInfoBean under "topicInfo", its topics are turned into rows locally with no
 * request. Otherwise the paper's topics are fetched by "paperId" from /index.php and added when
 * the response arrives. Every topic becomes a section header row followed by a content row in the
 * shared topics list, which initView creates together with its adapter.
 */
package com.prilemex.task.activity;

import android.os.Bundle;
import android.view.View;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.AttachmentInfoBean;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.PaperInfoRetBean;
import com.prilemex.task.bean.TaskViewTopicList;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.TaskViewTopicAdapter;

public class TaskViewTopicInfoActivity extends BaseLogActivity {

  private final static String TAG = LogUtil.buildTag(TaskViewTopicInfoActivity.class);

  private PullToRefreshListView listView = null;
  private TaskViewTopicAdapter adapter = null;
  private List<TaskViewTopicList> topics = null;
  /**
   * Set only from the intent extras; null means the network path is taken.
   */
  private AttachmentInfoBean attachmentInfo;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_task_view_topicinfo;
  }

  @Override
  public String getToolbarTitle() {
    return "习题";
  }

  @Override
  public boolean isDisplayHomeAsUpEnabled() {
    return true;
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void dealloc() {

  }

  /**
   * 加载试卷的习题
   */
  private void loadPaperTopics(String token, String topicId, String paperId) {
    ApiRequest<PaperInfoRetBean> examRequest =
        new ApiRequest<PaperInfoRetBean>(
            new JsonCallback<PaperInfoRetBean>() {
              @Override
              public void onSuccess(PaperInfoRetBean paperInfoRetBean) {
                TaskViewTopicInfoActivity.this.addPaperTopics(paperInfoRetBean);
              }

              @Override
              public void onFailure(String s, PaperInfoRetBean paperInfoRetBean) {
                try {
                  throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                  ErrorHandler.showException(getBaseContext(), e);
                }
              }

              // Null messages and ApiConstants.SILENT_ERROR produce no message; others are shown
              // with code "201", while onFailure above always shows its text with code "202".
              @Override
              public void onError(String s, PaperInfoRetBean paperInfoRetBean) {
                try {
                  if (s != null) {
                    if (!s.equals(ApiConstants.SILENT_ERROR)) {
                      throw new ServerFailedException("201", s);
                    }
                  }
                } catch (Exception e) {
                  ErrorHandler.showException(getBaseContext(), e);
                }
              }
            },
            PaperInfoRetBean.class);
    examRequest.request(this, ApiConfig.baseUrl, "/index.php",
        RequestParamBuilder.getTopicListForPaper(token, topicId, paperId), TaskType.GET,
        TaskCacheType.UN_READ_CACHE);
  }

  private void addPaperTopics(final PaperInfoRetBean paperInfoRetBean) {
    for (PaperInfoBean bean : paperInfoRetBean.getData()) {
      addTopic(bean);
    }
  }

  /**
   * Same two-row layout as a paper: view type 0 with the topic's type as title, then view type 1
   * with the topic; e.g. four topics give eight rows.
   */
  private void addTopic(final PaperInfoBean paperInfo) {
    TaskViewTopicList topic = new TaskViewTopicList();
    topic.setSectionTitle(paperInfo.getType());
    LogUtil.debug("qiuqiu", paperInfo.toString());
    topic.setViewtype(0);
    this.topics.add(topic);

    topic = new TaskViewTopicList();
    topic.setPaperInfo(paperInfo);
    topic.setViewtype(1);
    this.topics.add(topic);

    this.adapter.notifyDataSetChanged();
  }

  private void addAttachmentTopics(final AttachmentInfoBean attachmentInfoBean) {
    // An attachment without a topic list adds no rows and makes no request, leaving the list
    // empty.
    if ( attachmentInfoBean.getTopics() != null ) {
      for (PaperInfoBean bean : attachmentInfoBean.getTopics()) {
        addTopic(bean);
      }
    }
  }

  @Override
  public void initData() {
    Bundle bundle = getIntent().getExtras();
    String paperId = bundle.getString("paperId");
    attachmentInfo = bundle.getParcelable("topicInfo");
    if(attachmentInfo != null){
        addAttachmentTopics(attachmentInfo);
    }else {
        // paperId may be null here if the extra is absent; it is passed on unchanged, together
        // with a null topic id.
        loadPaperTopics(UserSession.getInstance().getToken(), null, paperId);
    }
  }

  @Override
  public void initView() {
    this.listView = (PullToRefreshListView) findViewById(R.id.activity_task_view_topicinfo_pullListView);
    // Pull gestures are disabled, so rows come only from initData.
    this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
    this.topics = new ArrayList<TaskViewTopicList>();
    this.adapter = new TaskViewTopicAdapter(this, topics);
    this.listView.setAdapter(adapter);
  }
}
