/*
 * Shows one evaluation form for a single child as a flat list of rows, lets the user enter
 * per-direction scores and remarks, and submits them. initView reads the form id and child uid and
 * builds an empty list. initData fetches the form detail, whose callback builds the header rows
 * and only then requests the student detail. The student-detail callback appends the scoring rows
 * and prefills saved scores. Taps open an input dialog whose result returns through
 * onActivityResult to the row at selectedIndex. doFinish turns the rows into JSON and submits
 * them, closing the activity with RESULT_OK on success.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachEvaluateFormDetailPaActivity;
import com.prilemex.teach.bean.TeachEvaluateFormDetailPaViewBean;
import com.prilemex.teach.bean.TeachEvaluateFormDirScoreBean;
import com.prilemex.teach.bean.TeachEvaluateFormLinkBean;
import com.prilemex.teach.bean.TeachEvaluateFormLinkScoreBean;
import com.prilemex.teach.bean.TeachEvaluateFormLinkStDetailBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;
import com.prilemex.teach.bean.TeachEvaluateFormScoreBean;
import com.prilemex.teach.bean.TeachStudentEvaluateDetailBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFormDetailPaFragment extends BaseFragment2 implements
		TeachEvaluateFormDetailPaActivity.FinishListener,
		TeachApi.EvaluateFormDetailCallback, TeachApi.StudentEvaluateDetailCallback {

	public TeachEvaluateFormDetailAdapter adapter;
	public PullToRefreshListView listView;
	/**
	 * Form id taken from the "id" argument; it is sent with the form request, the student request
	 * and the submission.
	 */
	public long itemId = 0;
	/**
	 * Child whose scores are loaded and submitted; 0 after reading the arguments means the stored
	 * user preference is used instead.
	 */
	public long childUid = 0;
	/**
	 * Rows shown by the adapter; they are cleared and appended in place, and each change is
	 * followed by adapter.notifyDataSetChanged().
	 */
	public List<TeachEvaluateFormDetailPaViewBean> viewBeans;
	/**
	 * Stays "0" unless the student response lists at least one class, then holds the first class
	 * id; it is sent with the submission.
	 */
	public String classId = "0";

	/**
	 * Index into viewBeans of the last tapped row; onActivityResult writes the dialog result back
	 * to this row.
	 */
	public int selectedIndex = 0;
	/**
	 * Score ranges from the form meta, used by getLevelForScore to map a numeric score to a level.
	 */
	public List<TeachEvaluateFormScoreBean> scoreList = new ArrayList<>();
	/**
	 * Null until onEvaluateFormDetail succeeds; onStudentEvaluateDetail reads its evaluate items,
	 * so the student request must not be sent before it is set.
	 */
	public TeachEvaluateFormMetaBean formMeta = null;

	@Override
	public int getLayoutResId() {
		return R.layout.teach_fragment_evaluate_form_detail_pa_layout;
	}

	/**
	 * Only the form detail is requested here; the student detail is chained from
	 * onEvaluateFormDetail because building its rows needs formMeta.
	 */
	@Override
	public void initData() {

		TeachApi.getEvaluateFormDetail(getActivity(),
				true,
				UserSession.getInstance().getToken(), itemId, this);

	}

	@Override
	public void doFinish() {
		String params = buildScoreJson();
		// An empty string means buildScoreJson found a missing score and already showed a toast,
		// so nothing is submitted.
		if(TextUtils.isEmpty(params)) return;
		TeachApi.submitEvaluateScore(getActivity(),
				true,
				UserSession.getInstance().getToken(), itemId, params, "2", classId,
				new SchoolApi.ResultCallback() {
					@Override
					public void onBeanResult(IllegalArgumentBean resultBean) {
						// Code 0 is success: the activity returns RESULT_OK with its own launch
						// intent and closes; any other code shows the server message and keeps the
						// screen open.
						if (resultBean.getCode() == 0) {
							Intent intent = getActivity().getIntent();
							getActivity().setResult(Activity.RESULT_OK, intent);
							getActivity().finish();
						} else {
							ToastUtil.show(getActivity(), resultBean.getMessage());
						}
					}
				});
	}

	@Override
	public void initView(View v) {
		BaseBundle bundle = getArguments();
		if (bundle != null) {
			itemId = bundle.getLong("id", 0);
			childUid = bundle.getLong("child_uid", 0);
		}
		// Reached when no child_uid argument was given or it was 0; the preference store is opened
		// only for this read and closed right after.
		if (childUid == 0) {
			UserPreferenceSettingRealm userPref = new UserPreferenceSettingRealm();
			userPref.open();
			childUid = userPref.getChildUserId().intValue();
			userPref.close();
		}
		listView = (PullToRefreshListView) v.findViewById(R.id.pullListView);
		viewBeans = new ArrayList<>();
		adapter = new TeachEvaluateFormDetailAdapter(getActivity(), viewBeans);
		// Pull-to-refresh is turned off, so the list is never reloaded by a pull gesture.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setAdapter(adapter);
		View emptyView = LayoutInflater.from(getActivity())
				.inflate(R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				// the list header shifts item positions by one
				if(position>0){
					// For example, a tap at position 3 edits row 2, while a tap at position 0 also
					// maps to row 0.
					onItemClicked(position-1);
				}else {
					onItemClicked(position);
				}

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is applied to viewBeans at selectedIndex, so this relies on onItemClicked
		// having set that index before the dialog opened.
		InputDialogHelper.handleActivityResult(requestCode, resultCode, data,
				new InputDialogHelper.InputResultCallback() {

					@Override
					public void onTextResult(String value) {
						// Score rows store the number and derive their level from scoreList;
						// remark rows store the text in the level field, which is how remarks
						// reach buildScoreJson.
						if (viewBeans.get(selectedIndex).getViewType() == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_INFO) {
							viewBeans.get(selectedIndex).setScore(value);
							viewBeans.get(selectedIndex).setLevel(
									getLevelForScore(value));
							adapter.notifyDataSetChanged();
						} else if (viewBeans.get(selectedIndex).getViewType() == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_REMARK) {
							viewBeans.get(selectedIndex).setLevel(value);
							adapter.notifyDataSetChanged();
						}
					}

				});
	}

	@Override
	public void onEvaluateFormDetail(TeachEvaluateFormMetaBean beans) {
		// On a null response only a toast is shown, and the student detail is never requested.
		if (beans == null) {
			ToastUtil.show(getActivity(), "数据异常");
		} else {

			scoreList = beans.getScore();
			formMeta = beans;

			// Rows are rebuilt from an empty list: title, then semester and publish-time info,
			// then the user row.
			viewBeans.clear();
			TeachEvaluateFormDetailPaViewBean viewBean = new TeachEvaluateFormDetailPaViewBean();
			viewBean.setViewType(TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_TITLE);
			viewBean.setTitle(formMeta.getName());
			viewBeans.add(viewBean);

			viewBean = new TeachEvaluateFormDetailPaViewBean();
			viewBean.setViewType(TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_INFO);
			// The semester stays empty when the form has no semester info.
			viewBean.setSemester("");
			if (formMeta.getSemester_info() != null)
				viewBean.setSemester(formMeta.getSemester_info().getName());
			viewBean.setTime(formMeta.getFormat_publish_time() + "发布");
			viewBeans.add(viewBean);

			viewBean = new TeachEvaluateFormDetailPaViewBean();
			viewBean.setViewType(TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_TEACHER_INFO);
			// This row starts with the form's user and is replaced by the user info from the
			// student response if that arrives.
			viewBean.setUser(formMeta.getUser());
			viewBeans.add(viewBean);

			adapter.notifyDataSetChanged();

			// The student request is sent only after formMeta and scoreList are set, since its
			// callback reads both.
			TeachApi.getStudentEvaluateDetail(getActivity(),
					true,
					UserSession.getInstance().getToken(), itemId, childUid, 1,
					UserSession.getInstance().getUid(), this);

		}

	}

	@Override
	public void onStudentEvaluateDetail(TeachStudentEvaluateDetailBean beans) {
		// The whole response is ignored if it or its data list is null.
		if (beans != null && beans.getData() != null) {
			if (beans.getUser_info() != null) {
				if (beans.getUser_info().getClasses() != null
						&& beans.getUser_info().getClasses().size() > 0)
					classId = beans.getUser_info().getClasses().get(0)
							.getClass_id();
				// Each row of the teacher-info type takes the user info from this response.
				for (TeachEvaluateFormDetailPaViewBean viewBean : viewBeans) {
					if (viewBean.getViewType() == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_TEACHER_INFO) {
						viewBean.setUser(beans.getUser_info());
						adapter.notifyDataSetChanged();
					}

				}

			}

			// Link ids in the response decide which of the form's evaluate items get rows.
			List<TeachEvaluateFormLinkBean> list = beans.getData();
			List<Long> linkIds = new ArrayList<>();
			for (TeachEvaluateFormLinkBean item : list) {
				linkIds.add(item.getId());
			}
			boolean changed = false;
			// Items are walked in form order, so rows follow the form and not the response. An
			// item with 3 directions and a non-zero comment flag adds 8 rows: title, description,
			// info, line, info, line, info, remark.
			for (TeachEvaluateFormLinkBean item : formMeta.getEvaluate_items()) {
				if (!linkIds.contains(item.getId())) {
					continue;
				}
				changed = true;

				TeachEvaluateFormDetailPaViewBean viewBean = new TeachEvaluateFormDetailPaViewBean();
				viewBean.setViewType(TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_TITLE);
				viewBean.setTitle(item.getName());
				viewBeans.add(viewBean);

				viewBean = new TeachEvaluateFormDetailPaViewBean();
				viewBean.setViewType(TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_DESC);
				viewBean.setTitle(item.getComment_desc());
				viewBeans.add(viewBean);

				if (item.getDetail() != null) {
					for (int i = 0; i < item.getDetail().size(); i++) {
						viewBean = new TeachEvaluateFormDetailPaViewBean();
						viewBean.setViewType(TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_INFO);
						viewBean.setLinkId(item.getId());
						viewBean.setTitle(item.getDetail().get(i).getDir_name());
						viewBean.setDirId(item.getDetail().get(i).getDir_id());
						// changeFlag 1 marks the row editable; onItemClicked ignores rows with
						// flag 0.
						viewBean.setChangeFlag(1);
						viewBeans.add(viewBean);
						if (i < item.getDetail().size() - 1) {
							viewBean = new TeachEvaluateFormDetailPaViewBean();
							viewBean.setViewType(TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_LINE);
							viewBeans.add(viewBean);
						}
					}
				}
				if (item.getComment_flag() != 0) {
					viewBean = new TeachEvaluateFormDetailPaViewBean();
					viewBean.setViewType(TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_REMARK);
					viewBean.setLinkId(item.getId());
					viewBean.setTitle("评语");
					// Dir id 0 keeps the remark row out of the missing-score check in
					// buildScoreJson and lets updateScore match saved entries whose direction id
					// is 0.
					viewBean.setDirId(0);
					viewBean.setChangeFlag(1);
					viewBeans.add(viewBean);
				}
			}
			if (changed) {
				adapter.notifyDataSetChanged();
			}
			// Saved scores are filled only after all rows exist, since updateScore searches
			// viewBeans for the matching row.
			for (TeachEvaluateFormLinkBean item : list) {
				if (item.getUser_detail() == null)
					continue;
				for (TeachEvaluateFormLinkStDetailBean detail : item
						.getUser_detail()) {
					updateScore(item.getId(), detail.getForm_direction_id(),
							detail.getDetail_score(),
							detail.getDetail_level());

				}

			}

		}

	}

	/**
	 * Collects info and remark rows into one score group per link id, kept in order of first
	 * appearance, and returns them as a Gson JSON array, or "" when a scored row has no score.
	 */
	public final String buildScoreJson() {
		List<TeachEvaluateFormLinkScoreBean> scores = new ArrayList<TeachEvaluateFormLinkScoreBean>();
		for (TeachEvaluateFormDetailPaViewBean viewBean : viewBeans) {

			if (viewBean.getViewType() != TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_INFO
					&& viewBean.getViewType() != TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_REMARK)
				continue;

			// Only rows with a direction id above 0 need a score; an empty score or "0" stops the
			// build with a toast naming that row.
			if (viewBean.getDirId() > 0
					&& (TextUtils.isEmpty(viewBean.getScore()) || viewBean
							.getScore().equals("0"))) {
				ToastUtil.show(getActivity(),
						"请设置" + viewBean.getTitle() + "分数");
				return "";
			}

			// scores are grouped by their form link
			int linkIdIndex = -1;
			// Linear search for an existing group. For example, rows with (link 5, dir 11), (link
			// 5, dir 12), (link 7, dir 0) give two groups: link 5 with dirs 11 and 12, then link 7
			// with dir 0.
			for (int i = 0; i < scores.size(); i++) {

				if (scores.get(i).getForm_link_id() == viewBean.getLinkId()) {
					linkIdIndex = i;
					break;
				}
			}
			if (linkIdIndex == -1) {
				TeachEvaluateFormLinkScoreBean itemScore = new TeachEvaluateFormLinkScoreBean();
				itemScore.setForm_link_id(viewBean.getLinkId());
				itemScore
						.setDetail(new ArrayList<TeachEvaluateFormDirScoreBean>());
				TeachEvaluateFormDirScoreBean dirScore = new TeachEvaluateFormDirScoreBean();
				dirScore.setDir_id(viewBean.getDirId());
				dirScore.setUser_id(childUid);
				// A null or empty score or level is sent as "".
				if (!TextUtils.isEmpty(viewBean.getScore()))
					dirScore.setScore(viewBean.getScore());
				else
					dirScore.setScore("");
				if (!TextUtils.isEmpty(viewBean.getLevel()))
					dirScore.setLevel(viewBean.getLevel());
				else
					dirScore.setLevel("");

				itemScore.getDetail().add(dirScore);
				scores.add(itemScore);
			} else {
				TeachEvaluateFormDirScoreBean dirScore = new TeachEvaluateFormDirScoreBean();
				dirScore.setDir_id(viewBean.getDirId());
				dirScore.setUser_id(childUid);
				if (!TextUtils.isEmpty(viewBean.getScore()))
					dirScore.setScore(viewBean.getScore());
				else
					dirScore.setScore("");
				if (!TextUtils.isEmpty(viewBean.getLevel()))
					dirScore.setLevel(viewBean.getLevel());
				else
					dirScore.setLevel("");

				scores.get(linkIdIndex).getDetail().add(dirScore);

			}

		}
		com.google.gson.Gson gson = new com.google.gson.Gson();
		return gson.toJson(scores);
	}

	/**
	 * Returns the level of the first range in scoreList where first_num <= score <= second_num,
	 * else "A". For example, "75" with a range 60 to 79 at level "B" gives "B", and "105" with no
	 * covering range gives "A". The score must parse as a float.
	 */
	public final String getLevelForScore(String score) {

		String level = "A";
		if (scoreList != null && scoreList.size() != 0)
			for (TeachEvaluateFormScoreBean item : scoreList) {
				if (Float.parseFloat(score) >= Float.parseFloat(item
						.getFirst_num())
						&& Float.parseFloat(score) <= Float.parseFloat(item
								.getSecond_num())) {
					level = item.getLevel();
					break;
				}

			}
		return level;
	}

	public final void onItemClicked(int position) {
		// The index is stored before the editable check, so even a tap on a non-editable row moves
		// selectedIndex.
		selectedIndex = position;
		if (viewBeans.get(position).getChangeFlag() == 0)
			return;

		if (viewBeans.get(selectedIndex).getViewType() == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_INFO) {
			// Score rows open a numeric dialog limited to 1 to 100, prefilled with the current
			// score.
			InputDialogHelper.showNumberInputDialog(getActivity(), viewBeans.get(selectedIndex)
					.getTitle(), viewBeans.get(selectedIndex).getScore(),
					"请输入1~100以内数字", 1f, 100f);
		} else if (viewBeans.get(selectedIndex).getViewType() == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_REMARK) {
			// Remark rows open a text dialog prefilled with the current remark, which is held in
			// the level field.
			InputDialogHelper.showInputDialog(getActivity(), "评语",
					viewBeans.get(selectedIndex).getLevel(), "请输入评语");
		}
	}

	/**
	 * Sets score and level on the first info or remark row matching both link id and dir id; with
	 * no match no row changes.
	 */
	public final void updateScore(long linkId, long dirId, String score, String level) {
		for (int i = 0; i < viewBeans.size(); i++) {
			if (viewBeans.get(i).getViewType() == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_INFO
					|| viewBeans.get(i).getViewType() == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_REMARK) {
				if (viewBeans.get(i).getLinkId() == linkId
						&& viewBeans.get(i).getDirId() == dirId) {

					viewBeans.get(i).setScore(score);
					viewBeans.get(i).setLevel(level);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

}
