/*
 * Read-only list of exercise papers, each shown as a section header row followed by a content row.
 * initView builds an empty row list and its adapter, with pull-to-refresh turned off. initData
 * then picks the request from the intent extras, preferring "paperId" over "topicIds", and sends a
 * GET to /index.php. Both requests parse a PaperInfoRetBean, and on success addPapers appends rows
 * for each returned paper to the shared topics list. Server failures and non-silent errors are
 * shown through ErrorHandler, and nothing is retried.
 */
package com.prilemex.task.activity;

import android.os.BaseBundle;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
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
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.TaskViewTopicAdapter;

public class TaskTopicListDetailActivity extends BaseLogActivity {

  private PullToRefreshListView listView = null;
  private TaskViewTopicAdapter adapter = null;
  /**
   * Backs the adapter directly; rows are appended in place and the adapter is told to redraw, so
   * this list must exist before any response arrives.
   */
  private List<TaskViewTopicList> topics = null;

  @Override
  public int getLayoutResId() {
    return R.layout.task_activity_task_topic_list_detail_layout;
  }

  @Override
  public String getToolbarTitle() {
    return "练习";

  }

  @Override
  public boolean isDisplayHomeAsUpEnabled() {
    return true;
  }

  @Override
  public void dealloc() {

  }

  /**
   * Fetches papers by topic ids; initData uses it only when no paperId extra is supplied.
   */
  private void loadExamInfo(String token, String topicId) {
    ApiRequest<PaperInfoRetBean> examRequest =
        new ApiRequest<PaperInfoRetBean>(
            new JsonCallback<PaperInfoRetBean>() {
              @Override
              public void onSuccess(PaperInfoRetBean paperInfoRetBean) {
                TaskTopicListDetailActivity.this.addPapers(paperInfoRetBean.getData());
              }

              // A failure message is wrapped as a ServerFailedException with code "202" only so
              // that ErrorHandler can display it.
              @Override
              public void onFailure(String s, PaperInfoRetBean paperInfoRetBean) {
                try {
                  throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                  ErrorHandler.showException(getBaseContext(), e);
                }
              }

              @Override
              public void onError(String s, PaperInfoRetBean paperInfoRetBean) {
                // A null message or ApiConstants.SILENT_ERROR ends here with nothing shown; any
                // other message is wrapped with code "201" and passed to ErrorHandler.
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
        RequestParamBuilder.getExamInfo(token, topicId), TaskType.GET,
        TaskCacheType.UN_READ_CACHE);
  }

  private void loadTopicListForPaper(String token, String topicId, String paperId) {
    ApiRequest<PaperInfoRetBean> examRequest =
        new ApiRequest<PaperInfoRetBean>(
            new JsonCallback<PaperInfoRetBean>() {
              @Override
              public void onSuccess(PaperInfoRetBean paperInfoRetBean) {
                TaskTopicListDetailActivity.this.addPapers(paperInfoRetBean.getData());
              }

              @Override
              public void onFailure(String s, PaperInfoRetBean paperInfoRetBean) {
                try {
                  throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                  ErrorHandler.showException(getBaseContext(), e);
                }
              }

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

  /**
   * Each paper produces two rows: view type 0 carries the paper's type as a section title, and
   * view type 1 carries the paper itself. Example: three papers give six rows, alternating header
   * and content.
   */
  private void addPaper(PaperInfoBean paperInfo) {
    TaskViewTopicList topic = new TaskViewTopicList();
    topic.setSectionTitle(paperInfo.getType());
    topic.setViewtype(0);
    this.topics.add(topic);

    topic = new TaskViewTopicList();
    topic.setPaperInfo(paperInfo);
    topic.setViewtype(1);
    this.topics.add(topic);

    // Refreshes after every paper rather than once per response.
    this.adapter.notifyDataSetChanged();
  }

  private void addPapers(List<PaperInfoBean> papers) {
    for (PaperInfoBean bean : papers) {
      addPaper(bean);
    }
  }

  @Override
  public void initData() {
    BaseBundle bundle = getIntent().getExtras();
    String paperId = bundle.getString("paperId");
    String topicIds = bundle.getString("topicIds");

    // When both extras are present, paperId wins and topicIds is ignored; when neither is, no
    // request is made and the list stays empty.
    if (paperId != null) {
      // The topic id is passed as null, so the paper id alone selects the list.
      this.loadTopicListForPaper(UserSession.getInstance().getToken(), null, paperId);
    } else if (topicIds != null) {
      this.loadExamInfo(UserSession.getInstance().getToken(), topicIds);
    }
  }

  @Override
  public void initView() {
    this.listView = (PullToRefreshListView) findViewById(R.id.topics_pullListView);
    // DISABLED turns off pull gestures, so the user cannot reload the list.
    this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
    this.topics = new ArrayList<TaskViewTopicList>();
    this.adapter = new TaskViewTopicAdapter(this, topics);
    this.listView.setAdapter(adapter);
  }
}
