/*
 * Builds and submits a questionnaire form: a list of setting rows (title, description, switches,
 * participation permission) followed by rows for topics held in a local topic store. The store is
 * wiped when the view is created. When the host activity's intent carries an id above zero, the
 * existing questionnaire is fetched, its fields are copied into the rows, and its topics are
 * written into the store. A change callback on the store rebuilds the topic rows, and editor
 * activities for topics and paragraphs are opened for result. On confirm, the rows and stored
 * topics are validated and converted into request fields plus a JSON topic list, then sent as a
 * create or update call whose success finishes the activity with RESULT_OK.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.ActiveCallbackRealm;
import com.base.library.db.QuestionTopicRealm;
import com.base.library.db.domain.ActiveCallbackInfo;
import com.base.library.db.domain.QuestionTopic;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.act.R;
import com.ixmeno.act.activity.ActiveQuestionListActivity;
import com.ixmeno.act.activity.ActiveQuestionPartActivity;
import com.ixmeno.act.activity.ActiveQuestionTopicActivity;
import com.ixmeno.act.bean.ActiveQuestionCallbackInfo;
import com.ixmeno.act.bean.GetQuestionnaireBasicInfoRetBean;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.ixmeno.act.bean.QuestionInfo;
import com.ixmeno.act.bean.QuestionnaireBasicInfo;
import com.ixmeno.act.bean.QuestionnaireTopicAnsType;
import com.ixmeno.act.bean.QuestionnaireTopicInfo;
import com.ixmeno.act.bean.QuestionnaireTopicOption;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.act.bean.TopicOption;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the listener for its own row actions, topic actions and the two bottom buttons, so
 * every user event is routed back into this class.
 */
public class ActiveQuestionFragment extends BaseFragment2 implements ViewCallback, ActiveItemAdapter.OnItemActionListener, View.OnClickListener, ActiveQuestionAdapter.OnTopicActionListener
{
  private final static String TAG = LogUtil.buildTag(ActiveQuestionFragment.class);
  private PullToRefreshListView listView = null;
  private ActiveItemAdapter adapter = null;
  private QuestionTopicRealm topicRealm;
  /**
   * Backing list shared with the adapter; rows are appended or removed here and then announced
   * through notifyDataSetChanged.
   */
  private List<PublishActiveInfo> infoList;
  private List<SelectMenuListBean> menuList;
  private SelectMenuPopup menuAdapter;
  /**
   * Zero means a new questionnaire; initView replaces it with the activity's "id" extra, and any
   * value above zero makes isNull send an update instead of a create.
   */
  private int questionnaireId = 0;
  private SelectUserHelper userPicker;
  /**
   * The permission row that receives the target-user string when the user picker returns; it is
   * assigned only when that row is selected.
   */
  private PublishActiveInfo selectedInfo;
  private TextView partButton, topicButton;
  /**
   * Read from the fragment arguments; when empty, saveCallbackToRealm stores nothing.
   */
  private String targetId;
  /**
   * Values 1 and 2 hide the active, repeat, permission and anonymous rows and force fixed
   * auth/status values on submit.
   */
  private int useType = 0;

  public ActiveQuestionFragment() {
    // Keeps this fragment instance, with its lists, helper and open store, across configuration
    // changes of the host activity.
    setRetainInstance(true);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.active_fragment_question_layout;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is handed to the picker whatever the request code, so results from the topic
    // editors also pass through it.
    userPicker.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
      @Override
      public void onUsersSelected(ArrayList<SelectedUserBean> userList) {
      }

      @Override
      public void onTargetsSelected(String targetUsers) {
        LogUtil.info(TAG, "targetUser:" + targetUsers);
        // Writes the picked targets into the row chosen last in onItemSelected; isNull later sends
        // this sub-content as target_user.
        selectedInfo.setSubContent(targetUsers);
      }
    });
  }

  @Override
  public void initData() {
    Bundle bundle = getArguments();
    targetId = bundle.getString("targetId");
    useType = bundle.getInt("use_type", 0);
    PublishActiveInfo info = new PublishActiveInfo();
    info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0);
    info.setHintText("请填写调查活动问卷的名称20个字以内");
    infoList.add(info);

    info = new PublishActiveInfo();
    info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
    infoList.add(info);

    info = new PublishActiveInfo();
    info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
    info.setHintText("请输入本调查问卷活动的描述，请限制在200字以内");
    infoList.add(info);

    info = new PublishActiveInfo();
    info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
    info.setSectionTitle("问卷设置");
    infoList.add(info);

    if (useType != 1 && useType != 2) {
      info = new PublishActiveInfo();
      info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6);
      info.setSectionTitle("问卷活动开关");
      info.setItemType(1);
      // The active switch starts at item type 1; onSwitch toggles this row between 1 and 2, and
      // isNull sends the value as status.
      info.setFocused(true);
      infoList.add(info);
    }

    if (useType != 1 && useType != 2) {
      info = new PublishActiveInfo();
      info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_20);
      info.setSectionTitle("是否支持重复完成");
      // The repeat switch uses 0 and 1, and its value is sent as submit_flag.
      info.setItemType(0);
      info.setFocused(true);
      infoList.add(info);
    }

    info = new PublishActiveInfo();
    info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
    infoList.add(info);

    if (useType != 1 && useType != 2) {
      info = new PublishActiveInfo();
      info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4);
      info.setSectionTitle("问卷参与权限");
      info.setContent("部分成员可参与");
      // Permission starts at item type 0, the partial-members option; that value is sent as auth
      // together with the picked targets.
      info.setItemType(0);
      infoList.add(info);
    }

    if (useType != 1 && useType != 2) {
      info = new PublishActiveInfo();
      info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_28);
      info.setSectionTitle("不记名作答");
      info.setItemType(0);
      info.setFocused(true);
      infoList.add(info);
    }

    // A single refresh after all rows are added.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void initView(View v) {
    partButton = (TextView) v.findViewById(R.id.active_fragment_question_btn_part);
    topicButton = (TextView) v.findViewById(R.id.active_fragment_question_btn_topic);
    listView = (PullToRefreshListView) v.findViewById(R.id.fragment_create_vote_pullListView);
    // Created before the adapter because the adapter is given this same list instance.
    infoList = new ArrayList<>();
    adapter = new ActiveQuestionAdapter(getActivity(), infoList, this, this);
    listView.setAdapter(adapter);
    // Pull-to-refresh is turned off; the list only displays the form.
    listView.setMode(PullToRefreshBase.Mode.DISABLED);
    partButton.setOnClickListener(this);
    topicButton.setOnClickListener(this);
    initMenuAdapter();
    userPicker = new SelectUserHelper(getActivity());
    // Opened and emptied before any load, so topics from an earlier session cannot mix with the
    // ones fetched below.
    openTopicRealm();
    if ((questionnaireId = getActivity().getIntent().getIntExtra("id", 0)) > 0) {
      // Passes the id as a string with phase "1"; the reply fills the rows and the topic store in
      // applyBasicInfo.
      loadQuestionnaire(UserSession.getInstance().getToken(), questionnaireId+"", "1");
    }
    // Registered after the load request is issued; topics saved by applyBasicInfo are shown
    // through this callback or through the adapter refresh there.
    loadTopicsFromRealm();
  }

  @Override
  public void onItemSelected(PublishActiveInfo info) {
    switch (info.getViewType()) {
      case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_16:
        startPageForResult(ActiveQuestionListActivity.class);
        break;

      case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4:
        // Resets the row to the partial-members type and remembers it, so the picker result
        // started next lands on this row.
        info.setItemType(0);
        selectedInfo = info;
        clearTargetUser();
        break;
    }
  }

  @Override
  public void onSwitch(PublishActiveInfo info) {
    switch (info.getViewType()) {
      case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6:
        // Unlike the other switches, this one alternates between 1 and 2; any value other than 1,
        // such as 0 from the server, turns into 1.
        if (info.getItemType() == 1) {
          info.setItemType(2);
        } else {
          info.setItemType(1);
        }
        break;

      case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_20:
        if (info.getItemType() == 1) {
          info.setItemType(0);
        } else {
          info.setItemType(1);
        }
        break;

      case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_28:
        // Values 0 and 1; isNull sends the value as secret_flag.
        if (info.getItemType() == 0) {
          info.setItemType(1);
        } else {
          info.setItemType(0);
        }
        break;
    }
  }

  @Override
  public void onTopicClick(QuestionTopic topic) {
    switch (topic.getTopicType()) {
      // Type "4" marks a paragraph, which has its own editor; every other type opens the topic
      // editor. Both pass the id as the string extra "topicId".
      case "4": {
        long id = topic.getTopicId();
        startTopicPageForResult(ActiveQuestionPartActivity.class, id + "");
      }
      break;

      default: {
        long id = topic.getTopicId();
        startTopicPageForResult(ActiveQuestionTopicActivity.class, id + "");
      }
      break;
    }
  }

  @Override
  public void onTopicDelete(final QuestionTopic topic) {
    String msg = "确定删除该题目？该操作将不可恢复";
    // Paragraphs get their own wording in the confirmation text.
    if (topic.getTopicType().equals("4")) {
      msg = "确定删除该段落？该操作将不可恢复";
    }
    DialogUtil.showImageDialog(getActivity(), R.drawable.attach_alert, msg, "取消", "确定", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtil.dismissImageDialog();
      }
    }, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The delete runs only from the confirm button; the cancel button just closes the dialog.
        deleteTopic(topic);
        DialogUtil.dismissImageDialog();
      }
    });
  }

  private void deleteTopic(QuestionTopic topic) {
    // Rebuilds the store without the topic instead of removing a single record. Every entry with
    // the same id is dropped, and the survivors are re-added in their original order.
    List<QuestionTopic> tmpList = topicRealm.getQuestionList();
    List<QuestionTopic> copyList = new ArrayList<>();
    for (QuestionTopic tmpTopic : tmpList) {
      if (tmpTopic.getTopicId() == topic.getTopicId()) {
        continue;
      }
      copyList.add(tmpTopic);
    }
    // Clearing and re-adding is what changes the store, which in turn rebuilds the topic rows.
    topicRealm.deleteAllTopic();
    topicRealm.addTopicListInfo(copyList);
  }

  private void clearTargetUser() {
    // Starts the picker with "0"; its answer comes back through onActivityResult.
    userPicker.startSelect("0");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.active_fragment_question_btn_part:
        startPageForResult(ActiveQuestionPartActivity.class);
        break;

      case R.id.active_fragment_question_btn_topic:
        startPageForResult(ActiveQuestionTopicActivity.class);
        break;
    }
  }

  private void finishWithResult(String id) {
    // Reuses the intent that launched the activity as the result data. When an id is given it must
    // be a decimal string, because Integer.valueOf throws otherwise.
    Intent data = getActivity().getIntent();
    if (id!= null) {
      data.putExtra("id", Integer.valueOf(id));
    }
    getActivity().setResult(Activity.RESULT_OK, data);
    getActivity().finish();
  }

  @Override
  public void onConfirm() {
    try {
      // Validation failures and parse errors both arrive here as exceptions and are shown through
      // ErrorHandler; no request is sent in that case.
      isNull();
    } catch (Exception e) {
      ErrorHandler.showException(getActivity(), e);
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (topicRealm != null) {
      // Closes the topic store and then deletes it, so its contents do not outlive this fragment.
      topicRealm.close();
      topicRealm.deleteRealm();
    }
    if (userPicker != null) {
      // Checked separately because either field may still be null if onDestroy runs before
      // initView.
      userPicker.release();
    }
  }

  private void removeButtonItems() {
    // showTopicList calls this first; it removes rows whose view type is 16, 17 or 18 and keeps
    // every other row in place.
    if (infoList == null || infoList.size() == 0) return;
    for (Iterator<PublishActiveInfo> i = infoList.iterator(); i.hasNext(); ) {
      PublishActiveInfo tmp = i.next();
      int type = tmp.getViewType();
      switch (type) {
        case 16:
        case 17:
        case 18:
          // Removal goes through the iterator so the for-loop over the same list does not fail
          // with a concurrent modification.
          i.remove();
          break;

        default: {
        }
      }
    }
  }

  private void loadQuestionnaire(String token, String questionnaireId, String phase) {
    new ApiRequest<>(new JsonCallback<GetQuestionnaireBasicInfoRetBean>() {

      @Override
      public void onSuccess(GetQuestionnaireBasicInfoRetBean bean) {
        LogUtil.debug(TAG, "ret = " + bean.getData().toString());
        applyBasicInfo(bean);
      }

      @Override
      public void onFailure(String code, GetQuestionnaireBasicInfoRetBean data) {
        try {
          // Thrown only to be caught at once, which wraps the server code as a "202" failure for
          // ErrorHandler.
          throw new ServerFailedException("202", code);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(getActivity(), e);
        }
      }

      @Override
      public void onError(String code, GetQuestionnaireBasicInfoRetBean data) {
        try {
          // A null code or the success code counts as no error and shows nothing; any other code
          // is shown as a "201" failure.
          if(code == null || code.equals(ApiConstants.SUCCESS_CODE)) return;
          throw new ServerFailedException("201", code);
        } catch (Exception e) {
          ErrorHandler.showException(getActivity(), e);
        }
      }

    }, GetQuestionnaireBasicInfoRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams.getQuestionnaireBasicInfoParams(token, questionnaireId, phase), TaskType.POST, TaskCacheType.UN_READ_CACHE);
  }

  private void applyBasicInfo(GetQuestionnaireBasicInfoRetBean bean) {
    // Copies each server field into the row with the matching view type. Rows hidden by useType
    // are simply not found, so their fields are ignored.
    QuestionnaireBasicInfo data = bean.getData();
    for (PublishActiveInfo tmp : infoList) {
      switch (tmp.getViewType()) {
        case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0:
          tmp.setContent(data.getName());
          break;

        case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1:
          tmp.setContent(data.getDescription());
          break;

        case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4: {
          // Auth id 0 means partial members: the target users are rendered into the sub-content
          // and also handed to the picker as its current selection. Any other id shows the
          // all-members text.
          if (data.getAuth_id() == 0) {
            tmp.setContent("部分成员可参与");
            tmp.setSubContent(userPicker.buildTargetUsers(data.getTarget_users()));
            userPicker.setSelectedUsers(data.getTarget_users());
          } else {
            tmp.setContent("全部成员可参与");
          }
          // The row's type keeps the server's auth id, so a later submit sends the same auth value
          // unless the user changes it.
          tmp.setItemType(data.getAuth_id());
        }
        break;

        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6:
          tmp.setItemType(data.getStatus());
          break;

        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_20:
          tmp.setItemType(data.getSubmit_flag());
          break;

        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_28: {
          // Only the exact string "0" maps to 0; any other value, null included, maps to 1.
          if ("0".equals(data.getSecret_flag())) {
            tmp.setItemType(0);
          } else {
            tmp.setItemType(1);
          }
        }
        break;
      }
    }
    // Writes the fetched topics into the store that initView emptied, then refreshes the list.
    saveTopicList(data.getFormat_question_topics());
    adapter.notifyDataSetChanged();
  }

  private void isNull() throws Exception {
    // Gathers the form into a QuestionInfo. An empty title or description throws before any
    // request is built.
    QuestionInfo info = new QuestionInfo();
    for (PublishActiveInfo tmp : infoList) {
      switch (tmp.getViewType()) {
        case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0: {
          String title = tmp.getContent();
          if (TextUtils.isEmpty(title)) {
            throw new ServerFailedException("201", "标题不能为空");
          }
          info.setName(title);
        }
        break;

        case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1: {
          String desc = tmp.getContent();
          if (TextUtils.isEmpty(desc)) {
            throw new ServerFailedException("201", "内容不能为空");
          }
          info.setDesc(desc);
        }
        break;

        case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4: {
          // The item type becomes the auth string, for example 0 becomes "0"; the sub-content
          // holds the picked targets.
          info.setAuth(tmp.getItemType() + "");
          info.setTarget_user(tmp.getSubContent());
          Log.i("tester", "user " + tmp.getSubContent());
        }
        break;

        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6: {
          info.setStatus(tmp.getItemType() + "");
        }
        break;

        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_20: {
          info.setSubmit_flag(tmp.getItemType() + "");
        }
        break;

        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_28: {
          info.setSecret_flag(String.valueOf(tmp.getItemType()));
        }
        break;

        default: {
        }
        break;
      }
    }
    // These two use types have no permission or active rows, so fixed values are sent: auth "6",
    // empty targets and status "1". No row sets submit_flag or secret_flag for them.
    if (useType == 1 || useType == 2) {
      info.setAuth("6");
      info.setTarget_user("");
      info.setStatus("1");
    }
    List<QuestionTopic> tmpList = topicRealm.getQuestionList();
    List<QuestionnaireTopicInfo> topics = new ArrayList<>();
    for (QuestionTopic topic : tmpList) {
      // Paragraphs become type 1 with the title as description. Questions become type 0 and carry
      // an answer type built from the stored fields.
      if (topic.getTopicType().equals("4")) {
        QuestionnaireTopicInfo topicInfo = new QuestionnaireTopicInfo();
        topicInfo.setType(1);
        topicInfo.setDesc(topic.getTopicTitle());
        topics.add(topicInfo);
      } else {
        QuestionnaireTopicInfo topicInfo = new QuestionnaireTopicInfo();
        topicInfo.setType(0);
        topicInfo.setDesc("");
        topicInfo.setRequired(topic.getStatus());
        QuestionnaireTopicAnsType ansType = new QuestionnaireTopicAnsType();
        // The stored topic type must be numeric, or parseInt throws and onConfirm shows the error.
        ansType.setType(Integer.parseInt(topic.getTopicType()));
        ansType.setDesc(topic.getTopicTitle());
        // Type "3" gets neither limits nor options. For other types a null limit becomes 0; for
        // example, max "3" with a null min gives max 3 and min 0.
        if (!topic.getTopicType().equals("3")) {
          if (topic.getLimitMax() == null) {
            ansType.setMax_choose_count(0);
          } else {
            ansType.setMax_choose_count(Integer.parseInt(topic.getLimitMax()));
          }
          if (topic.getLimitMin() == null) {
            ansType.setMin_choose_count(0);
          } else {
            ansType.setMin_choose_count(Integer.parseInt(topic.getLimitMin()));
          }
          // Options are stored as a JSON array of TopicOption; only each option's content is
          // copied into the request option's name.
          List<TopicOption> optionList = new GsonBuilder().create().fromJson(topic.getTopicOption(), new TypeToken<ArrayList<TopicOption>>() {
          }.getType());
          List<QuestionnaireTopicOption> options = new ArrayList<>();
          for (TopicOption tmpOption : optionList) {
            QuestionnaireTopicOption option = new QuestionnaireTopicOption();
            option.setName(tmpOption.getContent());
            options.add(option);
          }
          ansType.setOptions(options);
        }
        topicInfo.setAns_type(ansType);
        topics.add(topicInfo);
      }
    }
    LogUtil.debug(TAG, "topics = " + new Gson().toJson(topics));
    // The topic list is serialized again for the request; the earlier serialization only feeds the
    // debug log.
    if (questionnaireId > 0) {
      updateQuestionnaire(UserSession.getInstance().getToken(), questionnaireId+"", "1", info.getName(), info.getDesc(), info.getAuth(), info.getTarget_user(), info.getStatus(), new Gson().toJson(topics), info.getSubmit_flag(), info.getSecret_flag());
    } else {
      createQuestionnaire(UserSession.getInstance().getToken(), "1", info.getName(), info.getDesc(), info.getAuth(), info.getTarget_user(), info.getStatus(), new Gson().toJson(topics), info.getSubmit_flag(), info.getSecret_flag());
    }
  }

  private void createQuestionnaire(String token, String phase, String name, String description, String auth, String targetUsers, String status, String questionTopics, String submit_flag, String secret_flag) {
    new ApiRequest<>(new JsonCallback<ActiveQuestionCallbackInfo>() {

      @Override
      public void onSuccess(ActiveQuestionCallbackInfo bean) {
        // Stored before finishing so the reply is saved even though the activity closes right
        // after.
        saveCallbackToRealm(bean);
        // The new questionnaire's id is returned to the caller through the result intent.
        finishWithResult(bean.getData().getId());
      }

      @Override
      public void onFailure(String code, ActiveQuestionCallbackInfo data) {
        try {
          throw new ServerFailedException("202", code);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(getActivity(), e);
        }
      }

      @Override
      public void onError(String code, ActiveQuestionCallbackInfo data) {
        try {
          if(code == null || code.equals(ApiConstants.SUCCESS_CODE)) return;
          throw new ServerFailedException("201", code);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(getActivity(), e);
        }
      }

    }, ActiveQuestionCallbackInfo.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams.buildCreateQuestionnaireParams(token, phase, name, description, auth, targetUsers, status, questionTopics, submit_flag, secret_flag), TaskType.POST, TaskCacheType.UN_READ_CACHE);
  }

  private void saveCallbackToRealm(ActiveQuestionCallbackInfo info) {
    // Without a target id the reply is not stored.
    if(TextUtils.isEmpty(targetId)) return;
    String json = toJson(info);
    ActiveCallbackInfo activeCallbackInfo = new ActiveCallbackInfo();
    activeCallbackInfo.setData(json);
    // The whole reply is stored as JSON under type 5 for this target. The callback store is opened
    // and closed within this call.
    activeCallbackInfo.setType(5);
    activeCallbackInfo.setTargetId(targetId);
    ActiveCallbackRealm activeCallbackRealm = new ActiveCallbackRealm();
    activeCallbackRealm.open();
    activeCallbackRealm.addActiveCallbackInfo(activeCallbackInfo);
    activeCallbackRealm.close();
  }

  private String toJson(ActiveQuestionCallbackInfo info) {

    String str = new GsonBuilder().create().toJson(info, new TypeToken<ActiveQuestionCallbackInfo>() {}.getType());
    return str;
  }

  private void updateQuestionnaire(String token, String questionnaireId, String phase, String name, String description, String auth, String targetUsers, String status, String questionTopics, String submit_flag, String secret_flag) {
    new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {

      @Override
      public void onSuccess(IllegalArgumentBean bean) {
        // An update returns no id; the caller already holds it in its own intent.
        finishWithResult(null);
      }

      @Override
      public void onFailure(String code, IllegalArgumentBean data) {
        try {
          throw new ServerFailedException("202", code);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean data) {
        try {
          if(code == null || code.equals(ApiConstants.SUCCESS_CODE)) return;
          throw new ServerFailedException("201", code);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(getActivity(), e);
        }
      }

    }, IllegalArgumentBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams.buildEditQuestionnaireParams(token, questionnaireId, phase, name, description, auth, targetUsers, status, questionTopics, submit_flag, secret_flag), TaskType.POST, TaskCacheType.UN_READ_CACHE);
  }

  // Rebuilds the topic rows whenever the topic store reports a change
  private void loadTopicsFromRealm() {
    // The callback only rebuilds the rows; showTopicList rereads the whole store each time, so
    // repeated calls do not pile up duplicates.
    topicRealm.getRealm().o0(new RealmTransactionCallback<io.realm.p>() {
      @Override
      public void onChange(io.realm.p realm) {
        showTopicList();
      }
    });
  }

  private void saveTopicList(List<QuestionnaireTopicInfo> topics) {
    // Only questions are numbered; paragraphs are skipped. For example, [paragraph, question,
    // question] gives numbers 1 and 2.
    int qCount = 1;
    List<QuestionTopic> tmpList = new ArrayList<>();
    for (QuestionnaireTopicInfo info : topics) {
      QuestionTopic topic = new QuestionTopic();
      switch (info.getType()) {
        case 1:
          topic.setTopicId(info.getId());
          // The reverse of isNull's mapping: server type 1 becomes paragraph type "4", and server
          // type 0 takes its type, title, limits and options from the answer type.
          topic.setTopicType("4");
          topic.setTopicTitle(info.getDesc());
          break;

        case 0: {
          topic.setTopicId(info.getId());
          topic.setTopicNum(qCount);
          qCount++;
          QuestionnaireTopicAnsType ansType = info.getAns_type();
          topic.setTopicType(ansType.getType() + "");
          topic.setTopicTitle(ansType.getDesc());
          // Limits are saved as strings, for example 0 becomes "0", which isNull later parses back
          // to 0.
          topic.setLimitMax(ansType.getMax_choose_count() + "");
          topic.setLimitMin(ansType.getMin_choose_count() + "");
          topic.setStatus(info.getRequired());
          // Open questions, type 3, get a type name and no options; other types save their options
          // as JSON for isNull to read back.
          if (ansType.getType() == 3) {
            topic.setTopicTypeName("开放题");
          } else {
            List<TopicOption> optionList = new ArrayList<>();
            for (QuestionnaireTopicOption typeOption : ansType.getOptions()) {
              TopicOption option = new TopicOption();
              option.setContent(typeOption.getName());
              optionList.add(option);
            }
            topic.setTopicOption(optionsToJson(optionList));
          }
        }
        break;
        // Any other server type still adds a topic object, with none of its fields set by this
        // method.
        default:
          break;
      }
      tmpList.add(topic);
    }
    // Appends to the store; it is not cleared first, so this relies on openTopicRealm having
    // emptied it.
    topicRealm.addTopicListInfo(tmpList);
  }

  private void showTopicList() {
    // Earlier topic rows are removed first, so the rows below are appended after the setting rows
    // that remain.
    removeButtonItems();
    List<QuestionTopic> tmpList = topicRealm.getQuestionList();
    int qCount = 1;
    // With no stored topics, no header or topic rows are added, so the list ends with the setting
    // rows.
    if (tmpList != null && !tmpList.isEmpty()) {
      PublishActiveInfo info = new PublishActiveInfo();
      // The header row's view type is the one that onItemSelected uses to open the ordering
      // screen.
      info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_16);
      info.setSectionTitle("问卷内容");
      info.setContent("编辑顺序");
      infoList.add(info);
      LogUtil.info(TAG, "tmpList:" + tmpList);
      for (QuestionTopic topic : tmpList) {
        PublishActiveInfo tmp = new PublishActiveInfo();
        tmp.setViewType(PublishActiveInfo.ACITON_VIEWTYPE_TOPIC_TOPIC_18);
        // Renumbers questions in store order each time and overrides numbers set in saveTopicList;
        // paragraphs keep no number.
        if (!topic.getTopicType().equals("4")) {
          topic.setTopicNum(qCount);
          qCount++;
        }
        tmp.setQuestionTopic(topic);
        infoList.add(tmp);
      }
    }
    adapter.notifyDataSetChanged();
  }

  private void initMenuAdapter() {
    menuList = new ArrayList<>();
    // Starts with an empty menu list; a selection from the popup is applied through
    // applyMenuSelection.
    menuAdapter = new SelectMenuPopup(getActivity(), menuList, new SelectMenuPopup.OnSelectListener() {
      @Override
      public void onSelect(SelectMenuListBean bean) {
        applyMenuSelection(bean);
      }
    });
  }

  private void applyMenuSelection(SelectMenuListBean bean) {
    for (PublishActiveInfo tmp : infoList) {
      // Updates every row whose view type matches the chosen menu entry; entry type 0 also starts
      // the user picker.
      if (tmp.getViewType() == bean.getViewType()) {
        tmp.setContent(bean.getTypeName());
        tmp.setItemType(bean.getType());
        if (bean.getType() == 0) {
          clearTargetUser();
        }
      }
    }
    adapter.notifyDataSetChanged();
  }

  private void openTopicRealm() {
    topicRealm = new QuestionTopicRealm();
    topicRealm.open();
    // Emptied right after opening, so each fragment starts with no stored topics.
    topicRealm.deleteAllTopic();
  }
  
  private String optionsToJson(List<TopicOption> options) {
    // The JSON shape matches the TypeToken that isNull uses to read options back.
    String json = new GsonBuilder().create().toJson(options, new TypeToken<List<TopicOption>>() {
    }.getType());
    return json;
  }

  private void startPageForResult(Class<? extends Activity> clazz) {
    Intent intent = new Intent(getActivity(), clazz);
    // Both launch helpers use request code 2000, so the code alone does not tell which editor
    // returned.
    startActivityForResult(intent, 2000);
  }

  private void startTopicPageForResult(Class<? extends Activity> clazz, String topicId) {
    Intent intent = new Intent(getActivity(), clazz);
    // The id travels as a string; onTopicClick builds it from the long topic id.
    intent.putExtra("topicId", topicId);
    startActivityForResult(intent, 2000);
  }

}
