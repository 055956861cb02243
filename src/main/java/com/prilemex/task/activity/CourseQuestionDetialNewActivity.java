/*
 * Shows one question with its answers in a pull-to-refresh list. Each refresh, including every
 * onResume, clears the list to a single header row of view type 1. It then sends two separate POST
 * requests: one fills that header with the question detail, the other appends one view-type-2 row
 * per answer. A sequence counter makes sure only the answer response from the latest refresh is
 * appended. Adapter callbacks send row taps to the answer-detail screen, run accept and like
 * requests that change the tapped bean in place and redraw, or open the follow-up reply screen.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.qa.bean.QuestionDetailListBean;
import com.prilemex.qa.bean.QuestionDetailListRetBean;
import com.prilemex.qa.bean.QuestionDetailRetBean;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.AppConfig;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.ApiRequestParams;
import unnamed.BaseToolbarActivity;
import unnamed.ErrorHandler;
import unnamed.QuestionDetailAdapter;
import unnamed.QuestionDetailAdapter.OnAnswerActionListener;
import unnamed.ResponseCallback;
import unnamed.UserSession;

public class CourseQuestionDetialNewActivity extends BaseToolbarActivity implements OnAnswerActionListener {

	private PullToRefreshListView listView = null;

	private TextView answerButton = null;
	private LinearLayout bottomLayout = null;
	private List<QuestionDetailListBean> items = null;
	private QuestionDetailAdapter adapter = null;

	/**
	 * page and pageSize are sent as strings with every answer request. Nothing here advances page;
	 * it is only ever set back to 1.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Incremented once per refresh; loadAnswers captures it so late responses from an earlier
	 * refresh can be recognised and dropped.
	 */
	private int requestSeq = 0;
	private String questionId;
	/**
	 * Comes from the "params" launch extra. A self_flag of 1 hides the answer bar and is copied
	 * into each answer and into the answer-detail screen's parameters.
	 */
	private SchemeParamsBean params = null;

	@Override
	public void initView() {
		listView = (PullToRefreshListView) this.findViewById(R.id.activity_course_question_detail_pullListView);
		answerButton = (TextView) this.findViewById(R.id.activity_course_question_btn);
		bottomLayout = (LinearLayout) this.findViewById(R.id.activity_course_question_bottom_layout);

		answerButton.setOnClickListener(this);

		items = new ArrayList<>();
		adapter = new QuestionDetailAdapter(this, items, getSupportFragmentManager(), this);
		listView.setAdapter(adapter);
		// Both pull directions run the same full reload from page 1, so pulling up refreshes
		// rather than fetching more rows.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest();
			}
		});
	}

	@Override
	public void initData() {
		Bundle extras = getIntent().getExtras();
		params = (SchemeParamsBean) extras.getParcelable("params");
		// A self_flag of 1 hides the answer bar. appendAnswers can also hide it later, when one of
		// the answers belongs to the current user.
		if (params.getSelf_flag() == 1) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		questionId = params.getTarget_id();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_course_question_btn:
			Intent intent = new Intent(this, CourseReplyActivity.class);
			intent.putExtra("questionId", params.getTarget_id());
			//0是新回答，1是追问
			intent.putExtra("type", 0);
			// Request code 2000 is matched in onActivityResult together with result code 2001.
			startActivityForResult(intent, 2000);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(final MyAnswerInfoBean answerInfo) {
		// Only answer rows (view type 2) open a detail screen; taps on the question header row are
		// ignored.
		if (answerInfo.getViewType() == 2) {
			openAnswerDetail(answerInfo);
		}
	}

	@Override
	public void onAgree(final MyAnswerInfoBean answerInfo) {
		acceptAnswer(UserSession.instance().getToken(), answerInfo);
	}

	@Override
	public void onApprove(final MyAnswerInfoBean answerInfo) {
		toggleAgree(UserSession.instance().getToken(), answerInfo);
	}

	@Override
	public void onInquiry(final MyAnswerInfoBean answerInfo) {
		openReply(answerInfo);
	}

	private void doRequest() {
		// The counter is bumped before the list is cleared, so an answer response still in flight
		// from the previous refresh no longer matches and is not appended onto the new list.
		requestSeq++;
		// The header placeholder is added before the requests start, so showQuestionDetail has a
		// type-1 row to fill when the detail arrives.
		resetItems();
		loadQuestionDetail(UserSession.instance().getToken(), questionId);
		loadAnswers(UserSession.instance().getToken(), questionId, "" + page, "" + pageSize);
	}

	private void openReply(final MyAnswerInfoBean answerInfo) {
		//0是新回答，1是追问
		Intent intent = new Intent(this, CourseReplyActivity.class);

		intent.putExtra("type", 1);
		intent.putExtra("questionId", "" + questionId);
		intent.putExtra("answerId", "" + answerInfo.getId());

		startActivity(intent);

	}

	/**
	 * Builds the parameters for CourseQuestionListActivity. The title is the answer author's name
	 * plus "的回答" ("'s answer"). Any self_flag other than 1 is sent as 0. acception is passed so
	 * that screen can tell whether to offer the accept action.
	 */
	private void openAnswerDetail(final MyAnswerInfoBean curInfo) {
		SchemeParamsBean detailParas = new SchemeParamsBean();
		detailParas.setQuestion_id("" + questionId);
		detailParas.setAnswer_id("" + curInfo.getId());
		detailParas.setTitle(curInfo.getUser().getName() + "的回答");
		if (params.getSelf_flag() == 1) {
			detailParas.setSelf_flag(1);
		} else {
			detailParas.setSelf_flag(0);
		}
		detailParas.setAcception(curInfo.getAcception());

		Intent intent = new Intent(this, CourseQuestionListActivity.class);

		intent.putExtra("params", detailParas);

		startActivity(intent);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// Only resets the page. The list itself reloads in onResume, which Android calls after
		// onActivityResult when this screen returns to the front.
		if (requestCode == 2000 && resultCode == 2001) {
			page = 1;
		}
	}

	private void loadAnswers(final String token, final String question_id, final String page, final String page_size) {
		final int seq = requestSeq;
		new ApiRequest<QuestionDetailListRetBean>(new ResponseCallback<QuestionDetailListRetBean>() {

			@Override
			public void onError(String error, QuestionDetailListRetBean sourceObj) {
				// The refresh indicator is stopped on every outcome, even for a stale request, so
				// it never stays spinning.
				listView.onRefreshComplete();
				if (error != null) {
					try {
						// LIST_SILENT_ERROR is dropped without a message. Any other error is
						// wrapped as code "201" and thrown straight into the catch, which is how
						// the text reaches ErrorHandler.
						if (error.equals(ApiConfig.LIST_SILENT_ERROR)) {

							return;
						}
						throw new ServerFailedException("201", error);
					} catch (Exception e) {
						ErrorHandler.showException(getBaseContext(), e);
					}

				}
			}

			@Override
			public void onSuccess(QuestionDetailListRetBean newObject) {
				listView.onRefreshComplete();
				// For example, two quick refreshes raise requestSeq to 1 and then 2. The first
				// answer response carries seq 1 and is discarded, so answers are not added twice
				// to the list that the second refresh cleared.
				if (seq != requestSeq) {
					return;
				}
				applyAnswers(newObject);
			}

			@Override
			public void onFailure(String message, QuestionDetailListRetBean sourceObj) {
				listView.onRefreshComplete();
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}

			}

		}, QuestionDetailListRetBean.class)
				.request(this, ApiConfig.baseUrl, "/index.php",
						ApiRequestParams.getQuestionAnswer(token, question_id, page, page_size), TaskType.POST,
						TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Unlike loadAnswers, there is no sequence check here. The response fills whatever header row
	 * the current list holds.
	 */
	private void loadQuestionDetail(final String token, final String question_id) {
		new ApiRequest<QuestionDetailRetBean>(new ResponseCallback<QuestionDetailRetBean>() {
			@Override
			public void onError(String error, QuestionDetailRetBean sourceObj) {
				try {
					if (error != null) {
						if (error.equals(ApiConstants.IGNORED_ERROR)) {

							return;
						}

						throw new ServerFailedException("201", error);
					}
				} catch (Exception e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(QuestionDetailRetBean newObject) {
				applyQuestionDetail(newObject);
			}

			@Override
			public void onFailure(String message, QuestionDetailRetBean sourceObj) {
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}

			}
		}, QuestionDetailRetBean.class).request(this, ApiConfig.baseUrl, "/index.php",
				ApiRequestParams.getQuestionDetail(token, question_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	private void acceptAnswer(final String token, final MyAnswerInfoBean answerInfo) {
		new ApiRequest<EmptyResultBean>(new ResponseCallback<EmptyResultBean>() {
			@Override
			public void onError(String error, EmptyResultBean sourceObj) {
				if (error != null) {
					try {
						// The already-accepted server code is replaced with a readable message:
						// each question can accept only one answer.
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
				// Marks the tapped bean as accepted in place and redraws. The success text is
				// shown through ErrorHandler as code "200".
				answerInfo.setAcception(1);
				adapter.notifyDataSetChanged();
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
		}, EmptyResultBean.class).request(this, ApiConfig.baseUrl, "/index.php",
				ApiRequestParams.acceptQuestionAnswer(token, questionId, answerInfo.getId()), TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	private void toggleAgree(final String token, final MyAnswerInfoBean answerInfo) {
		// The like state is captured before the request, so the server receives the current state
		// and success flips from it. For example, is_agree 1 with agree_nr 5 becomes is_agree 0
		// with agree_nr 4; otherwise is_agree becomes 1 and the count goes up by one.
		final int is_agree = answerInfo.getIs_agree();
		new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {
			@Override
			public void onError(String error, IllegalArgumentBean sourceObj) {
				try {
					if (error != null) {
						if (error.equals(ApiConstants.IGNORED_ERROR)) {
							return;
						}
						throw new ServerFailedException("201", error);
					}
				} catch (Exception e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(IllegalArgumentBean newObject) {
				String message = "";
				if (is_agree == 1) {
					answerInfo.setIs_agree(0);
					answerInfo.setAgree_nr(answerInfo.getAgree_nr() - 1);
					message = "取消赞成功";
				} else {
					answerInfo.setIs_agree(1);
					answerInfo.setAgree_nr(answerInfo.getAgree_nr() + 1);
					message = "赞成功";
				}
				try {
					adapter.notifyDataSetChanged();
					throw new ServerFailedException("200", message);
				} catch (Exception e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String message, IllegalArgumentBean sourceObj) {
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}
		}, IllegalArgumentBean.class).request(this, ApiConfig.baseUrl, "/index.php",
				ApiRequestParams.support(token, 2, answerInfo.getId(),
						is_agree),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	@Override
	public void dealloc() {

	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_course_question_detail_new;
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.text_course_question_detail_title);
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	/**
	 * Every refresh starts from exactly one placeholder row of view type 1. showQuestionDetail
	 * later fills it with the question.
	 */
	private void resetItems() {
		items.clear();

		QuestionDetailListBean itemQuestion = new QuestionDetailListBean();
		itemQuestion.setViewType(1);
		items.add(itemQuestion);
		adapter.notifyDataSetChanged();
	}

	private void showQuestionDetail(final QuestionDetailRetBean questionDetail) {
		// Fills every type-1 row. After resetItems there is exactly one, the header.
		for (QuestionDetailListBean item : items) {
			if (item.getViewType() == 1) {
				item.setAnswerInfo(questionDetail.getData());
			}
		}

		adapter.notifyDataSetChanged();
	}

	private void appendAnswers(final QuestionDetailListRetBean answers) {

		List<MyAnswerInfoBean> answerInfoList = answers.getData();

		// A null or empty answer page still redraws, leaving only the question header in the list.
		if (answerInfoList == null || answerInfoList.isEmpty()) {
			adapter.notifyDataSetChanged();
			return;
		}

		for (MyAnswerInfoBean answerInfo : answerInfoList) {
			// Each answer carries this screen's self_flag, so its row knows whether the viewer
			// asked the question.
			answerInfo.setIsSelf(params.getSelf_flag());
			QuestionDetailListBean questionDetailList = new QuestionDetailListBean();
			questionDetailList.setViewType(2);
			questionDetailList.setAnswerInfo(answerInfo);

			// The current user already answered, so hide the answer button
			if (("" + answerInfo.getUser_id()).equals(UserSession.instance().getUid())) {
				bottomLayout.setVisibility(View.GONE);
			}
			items.add(questionDetailList);
		}

		adapter.notifyDataSetChanged();
	}

	private void applyQuestionDetail(final QuestionDetailRetBean questionDetail) {
		showQuestionDetail(questionDetail);
	}

	private void applyAnswers(final QuestionDetailListRetBean result) {
		appendAnswers(result);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key, so it is not passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		// Reloads on every resume: the first display, and every return from the reply or
		// answer-detail screens.
		doRequest();
		super.onResume();
	}

}
