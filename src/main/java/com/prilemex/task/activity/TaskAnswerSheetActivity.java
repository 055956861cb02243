/*
 * Shows a single-tab answer sheet for one paper and submits the user's answers. initData loads the
 * paper's topic tree and cost from PaperCache, but only when the cached paper id matches the
 * "paperId" extra. When the tab's fragment changes, onChanaged hands it completeAnswers and
 * paperInfos. The finish menu item asks for confirmation, then collectAnswers flattens the topic
 * tree into one TaskAnswerInfoBean per leaf topic and serializes it with Gson. If at least one
 * topic has an answer, it posts the JSON with the session token, paper id and cost, and on success
 * returns the launching intent with RESULT_OK.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.PaperUserAnswerBean;
import com.prilemex.task.bean.TaskAnswerInfoBean;
import com.prilemex.task.bean.TaskCompleteAnswerBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.PaperCache;
import unnamed.RequestParamBuilder;
import unnamed.TaskCompleteFragment;
import com.google.gson.reflect.TypeToken;

public class TaskAnswerSheetActivity extends BaseLogActivity implements MyFragmentTabHost.OnChanagedListener{
	final public static String TAG = LogUtil.buildTag(TaskAnswerSheetActivity.class);

	public MyFragmentTabHost tabHost;
	public TextView titleView = null;
	public String paperId;
	public List<TaskCompleteAnswerBean> completeAnswers = null;
	public List<PaperInfoBean> paperInfos = null;
	public String cost = null;
	/**
	 * Number of topics that had an answer in the last collectAnswers run. buildAnswerInfo
	 * increments it, so collectAnswers resets it first.
	 */
	public long answeredCount = 0;

	/**
	 * Inflates the tab indicator with an icon background and title. Passing 0 as resId leaves the
	 * icon without a background, following the Android setBackgroundResource rule.
	 */
	public final void addCustomTab(Context context, String title, String tag, int resId, Class<?> clz, MyFragmentTabHost tabHost) {
		View tabView = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);  
		ImageView im = (ImageView) tabView.findViewById(R.id.tab_icon);  
		TextView tv = (TextView) tabView.findViewById(R.id.tabtitle);  
		im.setBackgroundResource(resId);  
		tv.setText(title);  
		TabHost.TabSpec spec = tabHost.newTabSpec(tag);  
		spec.setIndicator(tabView);
		tabHost.addTab(spec, clz, null);  
	}

	/**
	 * Posts the answers without reading the cache. On success the launching intent gets "ret_type"
	 * = "submit" and is returned with RESULT_OK before finishing. Failure and error both surface
	 * through ErrorHandler.
	 */
	public final void submitAnswers(String token, String paper_id, String cost, String answer) {
		ApiRequest<IllegalArgumentBean> requestPostJson=new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				LogUtil.debug("qiuqiu", "提交成功");
				getIntent().putExtra("ret_type", "submit");
				setResult(RESULT_OK, getIntent());
				finish(); //提交成功关闭
			}

			@Override
			public void onFailure(String message, IllegalArgumentBean data) {
				LogUtil.debug("qiuqiu", "提交token失败");
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onError(String error, IllegalArgumentBean data) {
				LogUtil.debug("qiuqiu", "提交失败");
				try {
					throw new ServerFailedException("201", error);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

		}, IllegalArgumentBean.class);
		requestPostJson.request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.submitAnswerForPaper(token, paper_id, cost, answer), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public final TaskAnswerInfoBean buildAnswerInfo(String topicId, PaperUserAnswerBean answerBean) {
		TaskAnswerInfoBean answerInfo = new TaskAnswerInfoBean();
		answerInfo.setTopic_id(topicId);
		// A topic without an answer still yields an entry with an empty answer, resource type "0"
		// and empty resource list, so every leaf is submitted. Only answered topics raise
		// answeredCount.
		if (answerBean == null || answerBean.getAnswer() == null) {
			answerInfo.setAnswer("");
			answerInfo.setResource_type("0");
			answerInfo.setResource_mds("");
		}
		else {
			answerInfo.setAnswer(answerBean.getAnswer().getSubmit_answer());
			answerInfo.setResource_type(answerBean.getAnswer().getResource_type());
			answerInfo.setResource_mds(answerBean.getAnswer().getResource_mds());
			answeredCount++;
		}
		return answerInfo;
	}

	/**
	 * Walks at most three levels and submits only leaves. Example: a section with two questions,
	 * one of which has three sub-questions, gives 1 + 3 = 4 entries, and the section and the
	 * parent question are not submitted themselves.
	 */
	public final void collectAnswers() throws Exception {
		// build answers to submit
		List<TaskAnswerInfoBean> answersToSubmit = new ArrayList<TaskAnswerInfoBean>();
		answeredCount = 0;
		for (PaperInfoBean paperInfo : paperInfos) {
			if (paperInfo.getChild() != null && paperInfo.getChild().size() > 0) {
				for (PaperInfoBean paperInfo1: paperInfo.getChild()) {
					if (paperInfo1.getChild() != null && paperInfo1.getChild().size() > 0) {
						for (PaperInfoBean paperInfo2: paperInfo1.getChild()) {
							answersToSubmit.add(buildAnswerInfo(paperInfo2.getId(), paperInfo2.getPaper_answer()));
						}
					}
					else {
						answersToSubmit.add(buildAnswerInfo(paperInfo1.getId(), paperInfo1.getPaper_answer()));
					}
				}
			}
			else {
				answersToSubmit.add(buildAnswerInfo(paperInfo.getId(), paperInfo.getPaper_answer()));
			}
		}

		// The TypeToken keeps the element type so Gson serializes the list as TaskAnswerInfoBean
		// objects.
		Type type = new TypeToken<List<TaskAnswerInfoBean>>(){}.getType();
		Gson gson = new GsonBuilder().create();
		String answer = gson.toJson(answersToSubmit,type);
		LogUtil.infoLog("kim", "answer:" + answer, false);
		LogUtil.infoLog("kim", "cost:" + cost, false);

		// answeredCount == 0 catches a sheet where every topic was left blank, even though the
		// JSON then holds one placeholder per topic.
		if (TextUtils.isEmpty(answer) || answer.equals("[]") || answeredCount == 0) {
			// nothing answered: ask for at least one answer
			DialogUtil.showListDialog(this, 0, "至少回答一题", null, "确定", new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					DialogUtil.dismissListDialog();
				}
			});
		}
		else {
			submit(answer, cost);
		}
	}
	@Override
	public int getLayoutResId() {

		return R.layout.activity_task_answer_sheet;
	}

	@Override
	public String getToolbarTitle() {
		return "答题卡";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {

		return true;
	}

	@Override
	public void dealloc() {

	}

	@Override
	public void initView() {
		tabHost = findViewById(R.id.tabhost);  
		tabHost.setChanagedListener(this);
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);  
		addCustomTab(this, "答题卡", "taskComplete", 0, TaskCompleteFragment.class, tabHost); 
	}

	@Override
	public void initData() {
		// Requires the intent to carry extras. The cached paper id is turned into text so it can
		// be compared with this string id.
		paperId = getIntent().getExtras().getString("paperId");
		paperInfos = new ArrayList<PaperInfoBean>();
		LogUtil.info("kim", "paper_id = " + paperId);
		String id = PaperCache.getInstance(this).getPaperId() + "";
		LogUtil.info("kim", "util paper_id = " + id);
		// On a mismatch paperInfos stays empty and cost stays null, so a later submit finds
		// nothing answered and shows the dialog.
		if (paperId.equals(id)) {
			paperInfos = new Gson().fromJson(PaperCache.getInstance(this).getPaperTopicInfo(), new TypeToken<List<PaperInfoBean>>(){}.getType());
			cost = PaperCache.getInstance(this).getTopicCostInfo();
			LogUtil.info("kim", "topics = " + PaperCache.getInstance(this).getPaperTopicInfo());
			LogUtil.info("kim", "costs = " + PaperCache.getInstance(this).getTopicCostInfo());
		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onChanaged(Fragment curFragment) {
		// The fragment receives state 1 and both lists each time the current tab fragment changes.
		Bundle args = new Bundle();
		args.putInt("state", 1);
		// These casts require both lists to be ArrayList instances, since Bundle only takes
		// ArrayList.
		args.putParcelableArrayList("topicList", (ArrayList<? extends Parcelable>) completeAnswers);
		args.putParcelableArrayList("listData", (ArrayList<? extends Parcelable>) paperInfos);
		curFragment.setArguments(args); 

	}

	public final void submit(String answer, String cost) {
		// Uses the current session token and the paper id read in initData.
		submitAnswers(UserSession.getInstance().getToken(), paperId, cost, answer);
	}

	public static void confirmSubmit(TaskAnswerSheetActivity activity) throws Exception {
		activity.collectAnswers();
	}

	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.finish_menu_view, menu);
		MenuItem item= menu.findItem(R.id.menuItem_finish);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem arg0) {
				// The cancel button only dismisses. The confirm button dismisses and then runs
				// collectAnswers, showing any exception.
				DialogUtil.showImageDialog(TaskAnswerSheetActivity.this, R.drawable.global_delete_logo_icon, "确定已完成试卷并提交？", "取消", "确定", new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						DialogUtil.dismissImageDialog();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						DialogUtil.dismissImageDialog();
						//submit answer
						try {
							confirmSubmit(TaskAnswerSheetActivity.this);
						} catch (Exception e) {
							ErrorHandler.showException(getBaseContext(), e);
						}
					}
				});
				return false;
			}
		});
		return true; 
	}

}
