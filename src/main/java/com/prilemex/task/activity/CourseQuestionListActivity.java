/*
 * Shows the follow-up thread under one answer, loaded by GET from the question_id and answer_id in
 * the "params" extra. Only pull-down refresh reloads it; pulling up just stops the indicator. For
 * the asker (self_flag 1), the bottom button starts a follow-up and a menu item can accept the
 * answer. For others, the button posts an answer whose parent is lastAnswerId. A result of 2001
 * from the reply screen reloads the thread. getToolbarTitle and onCreateOptionsMenu read params
 * from the intent again, so they do not depend on initData having run.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.qa.bean.MyAnswerRetBean;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.AnswerListAdapter;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.ApiRequestParams;
import unnamed.AppConfig;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ResponseCallback;
import unnamed.UserSession;

public class CourseQuestionListActivity extends BaseLogActivity
{

	public PullToRefreshListView listView = null;
	private AnswerListAdapter adapter = null;
	private List<MyAnswerInfoBean> answers = null;
	private SchemeParamsBean params = null;
	private TextView questionButton = null;
	private MenuItem adoptMenuItem = null;
	/**
	 * Set by showAnswers from the run of answer rows at the end of the list, and sent as
	 * answer_parent_id. It stays 0 until a load finds such a run and is not reset between loads.
	 */
	private int lastAnswerId = 0;

	@Override
	public void initView() {
		listView = (PullToRefreshListView) this.findViewById(R.id.activity_course_question_list_pullListView);

		answers = new ArrayList<>();
		adapter = new AnswerListAdapter(this, getSupportFragmentManager(), answers);
		listView.setAdapter(adapter);

		// Pull-up is disabled here, so the pull-up callback below can only stop the indicator.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reloadAnswers();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				finishRefresh();
			}
		});

		questionButton = (TextView) findViewById(R.id.activity_course_question_lsit_btn_question);
		questionButton.setOnClickListener(this);

	}

	@Override
	public void initData() {
		params = (SchemeParamsBean) getIntent().getParcelableExtra("params");
		if (params != null) {
			if (params.getSelf_flag() == 1) {
				questionButton.setText("我要追问");
			} else {
				questionButton.setText("我要回答");
			}
		}

		reloadAnswers();
	}

	private void finishRefresh() {
		listView.onRefreshComplete();
	}

	private void reloadAnswers() {
		loadContinueAskDetail(UserSession.instance().getToken(), params.getQuestion_id(), params.getAnswer_id());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_course_question_lsit_btn_question:
			Intent intent = new Intent(this, CourseReplyActivity.class);
			intent.putExtra("questionId", "" + params.getQuestion_id());

			if (params.getSelf_flag() == 1) {
				// 如果是自己的，去追问
				intent.putExtra("type", 1);

			} else {
				// 如果是别人的，直接回答
				intent.putExtra("type", 0);
				// Only a non-asker's reply carries the parent id; a follow-up by the asker does
				// not.
				intent.putExtra("answer_parent_id", lastAnswerId);
			}

			intent.putExtra("answerId", "" + params.getAnswer_id());
			// Marks the reply as a continuation of this thread rather than a fresh answer to the
			// question.
			intent.putExtra("continue_answer_flag", 1);
			startActivityForResult(intent, 2000);
			break;
		default:
			break;
		}
	}

	private void acceptAnswer(final String token, final String question_id, final String answer_id) {

		new ApiRequest<EmptyResultBean>(new ResponseCallback<EmptyResultBean>() {
			@Override
			public void onError(String error, EmptyResultBean sourceObj) {
				if (error != null) {
					try {
						if (error.equals(ApiConfig.ALREADY_ACCEPTED_ERROR)) {
							error = "每个问题只能采纳一个回答";
						}
						if (error.equals(ApiConstants.IGNORED_ERROR)) {
							return;
						}
						throw new ServerFailedException("201", error);
					} catch (Exception e) {
						ErrorHandler.showException(getBaseContext(), e);
					}
				}
			}

			@Override
			public void onSuccess(EmptyResultBean newObject) {

				// adoptMenuItem is only set when the asker's menu was built. On success the title
				// changes to "accepted" and the listener is removed, so the answer cannot be
				// accepted twice.
				adoptMenuItem.setTitle("已采纳");
				adoptMenuItem.setOnMenuItemClickListener(null);
				try {
					throw new ServerFailedException("200", "成功");
				} catch (Exception e) {
					ErrorHandler.showException(getBaseContext(), e);
				}

			}

			@Override
			public void onFailure(String message, EmptyResultBean sourceObj) {
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}

			}

		}, EmptyResultBean.class)
				.request(this, ApiConfig.baseUrl, "/index.php",
						ApiRequestParams.acceptQuestionAnswer(token, question_id, answer_id), TaskType.POST,
						TaskCacheType.UN_READ_CACHE);
	}

	@Override
	public void dealloc() {

	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_course_question_list;
	}

	@Override
	public String getToolbarTitle() {

		// Reads params from the intent again, so the title works even if this runs before
		// initData.
		params = getIntent().getParcelableExtra("params");

		if (params != null) {
			String title = params.getTitle();
			if (title != null && title.length() > 0) {
				return title;
			}
		}

		// Falls back to "详情" ("Details") when the extra has no title or an empty one.
		return "详情";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	private void showAnswers(final MyAnswerRetBean answers) {

		List<MyAnswerInfoBean> answerInfoList = answers.getData();

		// Walk back over the trailing answers to find the earliest one's id
		int i = answerInfoList.size() - 1;
		// The scan needs at least two items; a list of one (i is 0) or an empty list (i is -1)
		// leaves lastAnswerId unchanged. Trace for [question, answer 7, answer 9]: i=2 gives 9,
		// i=1 gives 7, and i=0 is not an answer, so the loop stops with 7.
		if (i > 0) {
			for (; i >= 0; i--) {

				if (answerInfoList.get(i).isAnswer()) {
					lastAnswerId = Integer.parseInt(answerInfoList.get(i).getId());
				} else {
					break;
				}

			}
		}

		// Each load replaces the whole list rather than appending to it.
		this.answers.clear();
		this.answers.addAll(answers.getData());
		adapter.notifyDataSetChanged();
	}

	private void loadContinueAskDetail(final String token, final String question_id, final String answer_id) {
		new ApiRequest<MyAnswerRetBean>(new ResponseCallback<MyAnswerRetBean>() {

			@Override
			public void onError(String error, MyAnswerRetBean sourceObj) {
				try {
					// The indicator is stopped before the error check, so it also stops when the
					// error is silently ignored.
					listView.onRefreshComplete();
					if (error != null) {
						if (error.equals(ApiConstants.IGNORED_ERROR)) {
							return;
						}
						throw new ServerFailedException("201", error);
					}
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(MyAnswerRetBean newObject) {
				// Rows are replaced first and the indicator is stopped afterwards.
				showAnswers(newObject);
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(String message, MyAnswerRetBean sourceObj) {
				listView.onRefreshComplete();
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

		}, MyAnswerRetBean.class)
				.request(this, ApiConfig.baseUrl, "/index.php",
						ApiRequestParams.getContinueAskDetail(token, question_id, answer_id), TaskType.GET,
						TaskCacheType.UN_READ_CACHE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the reply screen started from onClick reports 2001.
		if (requestCode == 2000 && resultCode == 2001) {
			reloadAnswers();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		params = getIntent().getParcelableExtra("params");

		// Only the asker gets the accept menu; other viewers get no menu items from this method.
		if (params.getSelf_flag() == 1) {
			getMenuInflater().inflate(R.menu.adopt_menu_view, menu);
			int itemId = R.id.menuItem_adopt;
			MenuItem item = menu.findItem(itemId);
			adoptMenuItem = menu.findItem(itemId);
			// An acception of 0 makes the item clickable as "accept". Any other value shows
			// "accepted" with no click action.
			if (params.getAcception() == 0) {
				item.setTitle("采纳");
				item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(final MenuItem item) {
						acceptAnswer(UserSession.instance().getToken(), "" + params.getQuestion_id(),
								"" + params.getAnswer_id());
						return true;
					}
				});
			} else {
				item.setTitle("已采纳");
			}
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
