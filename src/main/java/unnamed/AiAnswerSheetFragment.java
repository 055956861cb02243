/*
 * Shows the answer-sheet items of one task, lets the user tick items one by one or all at once,
 * and submits the paper ids of the ticked items. initData reads three ids from the activity's
 * intent, loads the list, and starts a timer that reloads it every pollIntervalMs while any topic
 * status is not "2". sheetItems and selectedItems are shared by the list callbacks, the click
 * handlers and each reload, which empties both and refills sheetItems. A successful submit opens
 * the commit screen with request code 1001, and a 1002 reply sets result 105 and finishes the host
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.AiAnswerCommitActivity;
import com.prilemex.teach.bean.AiAnswerCommitBean;
import com.prilemex.teach.bean.AiAnswerSheetBean;
import com.prilemex.teach.bean.AiAnswerSheetDetaiBean;
import com.prilemex.teach.bean.AiAnswerSheetDetaiSubBean;

import java.util.ArrayList;
import java.util.List;

public class AiAnswerSheetFragment extends BaseFragment2 implements AnswerSheetAdapter2.ItemCheckListener {
	public RelativeLayout commitLayout;
	public ListView answerListView;
	public TextView aiPictureButton;
	public AnswerSheetAdapter2 adapter;
	/**
	 * Changed only by the check-all click and reset by each reload; onCheckChanged swaps the icon
	 * without touching this flag.
	 */
	public boolean allChecked = false;
	public ImageView checkAllIcon;
	public TextView checkAllText;
	public List<AiAnswerSheetDetaiBean> sheetItems;
	/**
	 * Holds entries taken from sheetItems, so any reload that replaces sheetItems must also clear
	 * this list, as onSuccess does.
	 */
	public List<AiAnswerSheetDetaiBean> selectedItems;
	public String splitIds;
	public String downloadTaskId;
	public String paperIds;
	/**
	 * Milliseconds before the first poll and between later polls.
	 */
	public int pollIntervalMs = 3000;
	private Handler pollHandler;
	private Runnable pollRunnable;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_ai_answer_sheet;
	}

	@Override
	public void initView(View view) {
		commitLayout = (RelativeLayout) view.findViewById(R.id.ai_answer_sheet_commit);
		answerListView = (ListView) view.findViewById(R.id.ai_answer_sheet_listview);
		aiPictureButton = (TextView) view.findViewById(R.id.ai_answer_sheet_ai_picture);
		checkAllIcon = (ImageView) view.findViewById(R.id.fragemnt_ai_answer_sheet_checkall);
		checkAllText = (TextView) view.findViewById(R.id.fragemnt_ai_answer_sheet_checkall_text);

		// The result stays set until something overwrites it, so the host activity returns 105
		// however it finishes, including through the button below.
		getActivity().setResult(105);

		commitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectedItems.size() == 0) {
					ToastUtil.show(getActivity(), "请选择提交题目");
					return ;
				}
				// Collects the paper id of the first topic of each selected item, each with a
				// leading comma, and skips items without topics. Two items with paper ids 7 and 9
				// give ",7,9", which the substring below turns into "7,9".
				String ids = "";
				for(int i = 0; i < selectedItems.size(); i ++) {
					List<AiAnswerSheetDetaiSubBean> topics = selectedItems.get(i).getTopic_status();
					if(topics.size() != 0) {
						ids += "," + topics.get(0).getPaper_id();
					}
				}
				// Every selected item lacked topics, so there is nothing to send and the click
				// ends silently.
				if(ids.length() == 0) {
					return ;
				}
				final String finalids = ids.substring(1, ids.length());
				// When fewer items are selected than listed, a confirmation comes first and only
				// its confirm button submits; selecting everything submits at once.
				if(selectedItems.size() != sheetItems.size()) {
					DialogUtil.showWarningDialog(getActivity(), "部分题目没有作答，是否继续提交？", "取消", "确认",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									DialogUtil.dismissWarningDialog();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									commitAnswers(UserSession.getInstance().getToken(), downloadTaskId, finalids);
									DialogUtil.dismissWarningDialog();
								}
							});
				} else {
					commitAnswers(UserSession.getInstance().getToken(), downloadTaskId, finalids);
				}
			}
		});
		aiPictureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		checkAllIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves every item in one direction: unticking removes each from selectedItems,
				// and ticking adds each one not already there, so no duplicates appear.
				if(allChecked) {
					checkAllIcon.setImageResource(R.drawable.checkbox_normol);
					for(int i = 0; i < sheetItems.size(); i ++) {
						sheetItems.get(i).setChecked(false);
						selectedItems.remove(sheetItems.get(i));
					}
					allChecked = false;
				} else {
					checkAllIcon.setImageResource(R.drawable.checkbox_select);
					for(int i = 0; i < sheetItems.size(); i ++) {
						sheetItems.get(i).setChecked(true);
						if(!selectedItems.contains(sheetItems.get(i))) {
							selectedItems.add(sheetItems.get(i));
						}
					}
					allChecked = true;
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initData() {
		// The adapter gets its rows later, through setData in the load callback.
		adapter = new AnswerSheetAdapter2(getActivity(), this);
		answerListView.setAdapter(adapter);
		sheetItems = new ArrayList<>();
		selectedItems = new ArrayList<>();
		// A missing extra yields null, which is passed on to every request unchanged.
		splitIds = getActivity().getIntent().getStringExtra("split_ids");
		downloadTaskId = getActivity().getIntent().getStringExtra("download_task_id");
		paperIds = getActivity().getIntent().getStringExtra("paper_ids");
		loadAnswerSheet(UserSession.getInstance().getToken(), splitIds, downloadTaskId, paperIds);
		//创建一个Hander
		final Handler handler = new Handler();
		//创建一个Runnable
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					// Reposts itself before any check, so polling continues through an empty list
					// or a thrown exception; only the removeCallbacks below ends it.
					handler.postDelayed(this, pollIntervalMs);
					if(sheetItems.size() == 0) {
						return;
					}
					// 每个未完成的题目状态都会重新请求一次
					boolean unfinished = false;
					for(int i = 0 ; i < sheetItems.size(); i++) {
						List<AiAnswerSheetDetaiSubBean> data = sheetItems.get(i).getTopic_status();
						for(int j = 0; j < data.size(); j ++) {
							// Any status other than "2" counts as unfinished, and each such topic
							// fires its own reload, so three unfinished topics mean three requests
							// in one tick.
							if(!data.get(j).getStatus().equals("2")) {
								unfinished = true;
								loadAnswerSheet(UserSession.getInstance().getToken(), splitIds, downloadTaskId, paperIds);
							}
						}
					}
					// Every topic reached "2", so the tick posted above is withdrawn and polling
					// stops.
					if(!unfinished) {
						handler.removeCallbacks(this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		handler.postDelayed(runnable, pollIntervalMs);
		pollHandler = handler;
		pollRunnable = runnable;
	}

	/**
	 * POSTs the three ids to /index.php without reading the cache; the success callback rebuilds
	 * all list state from the reply.
	 */
	public final void loadAnswerSheet(String token, final String splitIds, final String downloadTaskId, final String paperIds) {
		new ApiRequest<>(new JsonCallback<AiAnswerSheetBean>() {

			@Override
			public void onSuccess(AiAnswerSheetBean data) {
				// Each reply, including every poll, drops the user's ticks and resets check-all.
				sheetItems.clear();
				selectedItems.clear();
				allChecked = false;
				checkAllIcon.setImageResource(R.drawable.checkbox_normol);
				sheetItems.addAll(data.getData());
				for(int i = 0; i < sheetItems.size(); i ++) {
					sheetItems.get(i).setChecked(false);
				}
				adapter.setData(sheetItems);
				adapter.notifyDataSetChanged();
				int total = 0;
				for(int j = 0; j < sheetItems.size(); j ++) {
					// Counts items whose paper answer status is "1"; when that equals the item
					// count the check-all and submit controls are hidden. Four items all "1" hide
					// them, one other status shows them, and an empty list (0 equals 0) hides them
					// too.
					if(sheetItems.get(j).getPaper_answer_status().equals("1")) {
						total ++;
					}
				}
				if(sheetItems.size() == total) {
					checkAllIcon.setVisibility(View.GONE);
					checkAllText.setVisibility(View.GONE);
					commitLayout.setVisibility(View.GONE);
				} else {
					checkAllIcon.setVisibility(View.VISIBLE);
					checkAllText.setVisibility(View.VISIBLE);
					commitLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(String showMessage, AiAnswerSheetBean data) {
				try {
					// A null message or the ignored marker shows nothing; any other message is
					// wrapped with code "201" and handed to ErrorHandler.
					if(showMessage == null || showMessage.equals(ApiConstants.IGNORED_MESSAGE)) {
					} else {
						throw new ServerFailedException("201", showMessage);
					}
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getActivity(), e);
				}
			}

			@Override
			public void onFailure(String showMessage, AiAnswerSheetBean data) {
				try {
					throw new ServerFailedException("202", showMessage);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getActivity(), e);
				}
			}
		}, AiAnswerSheetBean.class).request(getActivity(),
				ApiConfig.baseUrl, "/index.php",
				ApiRequestParams3.getTopicStatusBySplitParams(token, splitIds, downloadTaskId, paperIds),
				TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Sends the chosen paper ids; on success the host activity starts the commit screen with the
	 * returned task id and the same paper ids under request code 1001, the code onActivityResult
	 * checks.
	 */
	public final void commitAnswers(String token, String downloadTaskId, final String paperIds) {
		new ApiRequest<>(new JsonCallback<AiAnswerCommitBean>() {

			@Override
			public void onSuccess(AiAnswerCommitBean data) {
				Intent intent = new Intent(getActivity(), AiAnswerCommitActivity.class);
				intent.putExtra("task_id", data.getData().getTask_id());
				intent.putExtra("paper_ids", paperIds);
				getActivity().startActivityForResult(intent, 1001);
			}

			@Override
			public void onError(String showMessage, AiAnswerCommitBean data) {
				// Concatenating "" makes a null message show as the text "null".
				ToastUtil.show(getActivity(), data.getShow_msg() + "");
			}

			@Override
			public void onFailure(String showMessage, AiAnswerCommitBean data) {
				try {
					throw new ServerFailedException("202", showMessage);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getActivity(), e);
				}
			}
		}, AiAnswerCommitBean.class).request(getActivity(),
				ApiConfig.baseUrl, "/index.php",
				ApiRequestParams3.intelligentAnswerForPaperParams(token, downloadTaskId, paperIds),
				TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	@Override
	public void onCheckChanged(AiAnswerSheetDetaiBean bean, boolean isChecked) {
		// Rows are matched by name, not identity, so every row sharing the bean's name flips. The
		// flip follows the row's current state, not the isChecked argument.
		for(int i = 0; i < sheetItems.size(); i ++) {
			if(sheetItems.get(i).getName().equals(bean.getName())) {
				if(sheetItems.get(i).isChecked) {
					selectedItems.remove(bean);
					sheetItems.get(i).setChecked(false);
				} else {
					if(!selectedItems.contains(bean)) {
						selectedItems.add(bean);
					}
					sheetItems.get(i).setChecked(true);
				}
			}
		}
		adapter.notifyDataSetChanged();
		// The icon shows ticked only when the counts match, such as 5 of 5.
		if(selectedItems.size() == sheetItems.size()) {
			checkAllIcon.setImageResource(R.drawable.checkbox_select);
		} else {
			checkAllIcon.setImageResource(R.drawable.checkbox_normol);
		}
	}

	@Override
	public void onDestroy() {
		// Stops a queued tick from running after the fragment is gone.
		if(pollHandler != null) {
			pollHandler.removeCallbacks(pollRunnable);
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the 1002 reply to request 1001 closes the host activity, with result 105.
		if (requestCode == 1001
				&& resultCode == 1002) {
			getActivity().setResult(105);
			getActivity().finish();
		}
	}
}
