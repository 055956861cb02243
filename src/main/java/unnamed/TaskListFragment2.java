/*
 * Shows a paged, pull-to-refresh list of tasks from the server. The list is filtered by the
 * status, type and target id given in the fragment arguments. For class space with type 2, it is
 * also filtered by a subject picked from a horizontal strip. initData reads the arguments, may
 * load the subject strip, and asks for the first page. Every later load goes through doRequest,
 * which sends the shared page, status, type, target and subject fields, and refreshTaskList merges
 * each reply into tasks. A row tap stores selectedTaskIndex, which the action menu, the delete
 * dialog and the publish and review pages read later.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.HorizontalListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.SubjectBean;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskPublishActivity;
import com.prilemex.task.activity.TaskReviewActivity;
import com.prilemex.task.bean.GetMyPublishTaskListRetBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.task.bean.TaskListInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment2 extends BaseFragment2 implements ListPageCallback, View.OnClickListener{
	public PullToRefreshListView listView;
	public HorizontalListView subjectList;

	public List<TaskListInfoBean> tasks = new ArrayList<TaskListInfoBean>();
	public TaskListAdapter adapter;
	public ClassListAdapter2 subjectAdapter;
	public List<BaseLongIdNameListItemBean> subjects;

	/**
	 * status, type and targetId come from the arguments in initData and are sent with every
	 * request. A row tap opens the edit/delete menu only when status and type are both 0; any
	 * other combination opens the review page.
	 */
	public int status = 0;
	/**
	 * Next page to request, starting at 1. refreshTaskList advances it only when a non-empty batch
	 * arrives. A pull-down or a subject change resets it to 1, so the next reply replaces the list
	 * instead of appending to it.
	 */
	public int page = 1;
	public int pageSize = 10;
	public int type = 0;
	public int targetId = 0;
	/**
	 * Index into tasks of the last tapped row. The menu actions, the delete confirmation and both
	 * page openers act on this index, so it must still point at a valid row when they run.
	 */
	public int selectedTaskIndex = 0;
	
	public ImageView createButton = null;

	// 专属空间部分
	public long selectedSubjectId = 0;
	/**
	 * Non-zero only when the arguments set it. Together with type 2 it enables the subject strip,
	 * and doRequest sends it as from_type 1 (otherwise 0).
	 */
	public int isClassSpace = 0;
	/**
	 * Position in subjects of the highlighted entry. Position 0 is the "全部" entry that initData
	 * adds first; its id 0 equals the starting selectedSubjectId.
	 */
	public int selectedSubjectIndex = 0;
	
	public TaskListFragment2() {
		// The instance is kept across configuration changes, so fields such as page, tasks and the
		// selections survive activity re-creation.
		setRetainInstance(true);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.task_fragment_task_info_layout;
	}

	@Override
	public void initView(View view) {
		createButton = (ImageView)view.findViewById(R.id.img_task_create);
		createButton.setOnClickListener(this);
		createButton.setVisibility(View.GONE);
		
		subjectList = (HorizontalListView) view.findViewById(R.id.hlv_subjects);
		subjectList.setVisibility(View.GONE);
		subjects = new ArrayList<BaseLongIdNameListItemBean>();
		subjectAdapter = new ClassListAdapter2(getContext(), subjects, true, 2,
				"#666666", "#333333", "#3F8DF6");
		subjectList.setAdapter(subjectAdapter);

		subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
				// Tapping the subject that is already selected sends no duplicate request.
				if (pos == selectedSubjectIndex) {
					return;
				}

				// The old and new entries swap their selected flag before the index moves, so
				// exactly one entry stays highlighted.
				subjects.get(selectedSubjectIndex).setSelected(false);
				subjects.get(pos).setSelected(true);
				selectedSubjectIndex = pos;
				selectedSubjectId = subjects.get(pos).getId();
				subjectAdapter.notifyDataSetChanged();

				// A new filter starts over at the first page, so refreshTaskList clears the old
				// rows when the reply arrives.
				page = 1;
				doRequest();
			}
		});

		// list
		listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
		tasks = new ArrayList<TaskListInfoBean>();
		adapter = new TaskListAdapter(getActivity(), tasks);
		// With BOTH, a pull-down reloads from page 1 and a pull-up fetches whichever page is next.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page was already advanced by the last non-empty reply, so this asks for the
				// following page. After an empty reply, page stays put and the same page is asked
				// for again.
				doRequest();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code treats row positions from this list as one ahead of tasks indexes, so
				// it shifts them down by one. Position 0 stays 0.
				if (position > 0) {
					position--;
				}

				selectedTaskIndex = position;

				if (status == 0 && type == 0) {
					showActionMenu();
				} else {
					// Rows are disabled before leaving for the review page; onResume enables them
					// again.
					setEditable(false);
					openReviewPage();
				}
			}
		});

		// The list shows this view whenever the adapter holds no tasks.
		View emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);

	}

	@Override
	public void initData() {
		// Arguments must be set before initData runs. getInt yields 0 for any missing key.
		BaseBundle bundle = getArguments();
		status = bundle.getInt("status");
		type = bundle.getInt("type");
		targetId = bundle.getInt("target_id");
		isClassSpace = bundle.getInt("is_class_space", 0);
				
		if (type > 0 && targetId > 0) {
			createButton.setVisibility(View.GONE);
		}
		
		// The subject strip is built only for class space with type 2. Otherwise it stays hidden,
		// as initView left it, and selectedSubjectId stays 0.
		if (isClassSpace != 0 && type == 2) {
			SchoolApi2.getSubjects(getContext(), true, UserSession.getInstance().getToken(), targetId, new SchoolApi2.SubjectCallback() {
				@Override
				public void onSubjectsLoaded(List<SubjectBean> arrBean) {
					if (arrBean != null && arrBean.size() > 0) {
						// The list is rebuilt in place because subjectAdapter was created over
						// this same list instance.
						subjects.clear();

						// A leading "全部" entry with id 0 starts selected, matching the starting
						// selectedSubjectIndex 0 and selectedSubjectId 0.
						BaseLongIdNameListItemBean hint = new BaseLongIdNameListItemBean();
						hint.setId(0L);
						hint.setName("全部");
						hint.setSelected(true);
						hint.setSelectEnable(true);
						subjects.add(hint);

						for (SubjectBean bean : arrBean) {
							BaseLongIdNameListItemBean subject = new BaseLongIdNameListItemBean();
							subject.setId(bean.getId());
							subject.setName(bean.getName());
							subject.setSelected(false);
							subject.setSelectEnable(true);
							subjects.add(subject);
						}

						subjectAdapter.notifyDataSetChanged();

						subjectList.setVisibility(View.VISIBLE);
					} else {
						subjectList.setVisibility(View.GONE);
					}
				}
			});
		}

		// The first page is requested at once, without waiting for the subject request to finish.
		doRequest();
	}

	/**
	 * Installs a callback that returns the flag captured here, then redraws the rows. Does nothing
	 * if the adapter has not been created yet.
	 */
	public final void setEditable(final boolean editable) {

		if (adapter != null) {
			adapter.setItemEnabledCallback(new TaskListAdapter.ItemEnabledCallback() {
				@Override
				public boolean isItemEnabled() {
					return editable;
				}
			});
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * The first entry, id -1, matches no branch in refushData, so picking it does nothing. Ids 1
	 * and 2 lead to editing and deleting the task at selectedTaskIndex.
	 */
	public final void showActionMenu() {
		SettingPopupHelper popHelper = new SettingPopupHelper(getActivity(), this);
		List<SettingListBean> list = new ArrayList<SettingListBean>();
		SettingListBean bean1 = new SettingListBean();
		bean1.setValue("作业操作");
		bean1.setId(-1);
		list.add(bean1);
		SettingListBean bean2 = new SettingListBean();
		bean2.setValue("编辑");
		bean2.setId(1);
		list.add(bean2);

		SettingListBean bean3 = new SettingListBean();
		bean3.setValue("删除");
		bean3.setId(2);
		list.add(bean3);

		popHelper.showPopup(rootView.findViewById(R.id.parentView), list, 0);
	}
	

	@Override
	public void refushData(SettingListBean dict, int index) {
		// Dispatches on the chosen entry's id; any id not handled here is ignored.
		if (dict.getId() == 0) {
			// 查看结果
			openReviewPage();
		} else if (dict.getId() == 1) {
			// 编辑
			openPublishPage();
		} else if (dict.getId() == 2) {
			// 删除
			showDeleteDialog();
		}
	}

	/**
	 * Only the confirm button deletes; cancel just closes the dialog.
	 */
	public final void showDeleteDialog() {
		DialogUtil.showImageDialog(getActivity(), R.drawable.attach_alert, "确认删除该作业？操作无法恢复", "取消",
				"确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dismissImageDialog();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dismissImageDialog();
						removeTaskAt(selectedTaskIndex);
					}
				});
	}

	/**
	 * The id is parsed to an int and turned back into a string, so a non-numeric id throws
	 * NumberFormatException here.
	 */
	public final void openPublishPage() {
		Intent intent = new Intent(getActivity(), TaskPublishActivity.class);
		intent.putExtra("taskId", "" + Integer.parseInt(tasks.get(selectedTaskIndex).getId()));
		startActivity(intent);
	}

	/**
	 * Copies the selected task's details into extras. task_id and end_time are parsed to ints, so
	 * both must be numeric strings.
	 */
	public final void openReviewPage() {
		Intent intent = new Intent(getActivity(), TaskReviewActivity.class);
		intent.putExtra("task_id", Integer.parseInt(tasks.get(selectedTaskIndex).getId()));
		intent.putExtra("is_active", tasks.get(selectedTaskIndex).getIs_active());

		int end_time = Integer.parseInt(tasks.get(selectedTaskIndex).getEnd_time());
		intent.putExtra("end_time", end_time);

		intent.putExtra("stat_url", tasks.get(selectedTaskIndex).getTotal_stat_url());
		intent.putExtra("honor_url", tasks.get(selectedTaskIndex).getHonor_list_url());
		intent.putExtra("edit_flag", tasks.get(selectedTaskIndex).getEdit_flag());

		// the task's own author gets no help flag
		if (!TextUtils.isEmpty(tasks.get(selectedTaskIndex).getUser_id())
				&& tasks.get(selectedTaskIndex).getUser_id().equals(UserSession.getInstance().getUid())) {
			intent.putExtra("help_flag", 0);
		} else {
			intent.putExtra("help_flag", tasks.get(selectedTaskIndex).getHelp_flag());
		}
		
		// onActivityResult only passes the result to the base class, so this fragment does nothing
		// with request code 18001 itself.
		this.startActivityForResult(intent, 18001);
	}

	/**
	 * Every value is sent as a string, and grade, class and keyword go as null. Example: the first
	 * load of a class-space list with type 2 and no subject picked sends page "1", type "2",
	 * subject_id "0" and from_type "1".
	 */
	public final void doRequest() {
		requestTaskList(UserSession.getInstance().getToken(), "" + status, "" + page, "" + pageSize, "" + type, ""
				+ targetId, null, "" + selectedSubjectId, null, null, "" + (isClassSpace == 0 ? 0 : 1));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Page 1 replaces the list; later pages append. Example: 10 tasks on page 1 set page to 2. A
	 * pull-up that then returns 4 more leaves 14 tasks and page 3. A later empty reply changes
	 * neither. A null or empty reply on page 1 still clears the list, which brings up the empty
	 * view.
	 */
	public final void refreshTaskList(List<TaskListInfoBean> arrBean) {
		if (page == 1) {
			tasks.clear();
		}

		if (arrBean != null && arrBean.size() > 0) {
			tasks.addAll(arrBean);

			page++;
		}

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	public final void requestTaskList(String token, String status, String page, String pageSize, String type,
			String target_id, String grade_id, String subject_id, String class_id, String keyword, String from_type) {
		ApiRequest request = new ApiRequest<GetMyPublishTaskListRetBean>(new JsonCallback<GetMyPublishTaskListRetBean>(){

			@Override
			public void onSuccess(GetMyPublishTaskListRetBean data) {
				// data.getData() may be null or empty; refreshTaskList handles both.
				refreshTaskList(data.getData());

				if (listView != null) {
					// Each of the three callbacks ends the pull indicator, so it never stays
					// spinning.
					listView.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(String errorCode, GetMyPublishTaskListRetBean data) {
				// A failure counts as an empty reply: on page 1 the rows are cleared, on later
				// pages they are kept.
				refreshTaskList(null);

				if (listView != null) {
					listView.onRefreshComplete();
				}

				// The error code is wrapped in an exception only so that ErrorHandler can display
				// it.
				try {
					throw new ServerFailedException("202", errorCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getActivity(), e);
				}
			}

			@Override
			public void onError(String errorMsg, GetMyPublishTaskListRetBean bean) {
				refreshTaskList(null);

				if (listView != null) {
					listView.onRefreshComplete();
				}

				try {
					// Null messages and SILENT_ERROR are dropped without a message. Any other
					// message becomes a 201 exception for ErrorHandler.
					if (null != errorMsg && !errorMsg.equals(ApiConstants.SILENT_ERROR)) {
						throw new ServerFailedException("201", errorMsg);
					}
				} catch (Exception e) {
					ErrorHandler.showException(getActivity(), e);
				}
			}
		}, GetMyPublishTaskListRetBean.class);
		// The list request shows the library's loading indicator, while deleteTask uses UNSHOW.
		request.setLoadingType(LoadingType.SHOW);
		request.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getMyPublishTaskListParams(
				token, status, page, pageSize, type, target_id, grade_id, subject_id, class_id, keyword, from_type),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);

	}

	/**
	 * The row is removed as soon as the request is sent, without waiting for the reply. A reload
	 * from page 1 shows whatever the server still lists.
	 */
	public final void removeTaskAt(int index) {
		// The id is read before removal because removing a row shifts the later rows down.
		deleteTask(UserSession.getInstance().getToken(), tasks.get(index).getId());

		tasks.remove(index);

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void deleteTask(final String token, String taskId) {
		ApiRequest request = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>(){

			// Nothing to do here, because removeTaskAt has already removed the row.
			@Override
			public void onSuccess(AbstractBaseBean data) {

			}

			@Override
			public void onFailure(String errorCode, AbstractBaseBean data) {
				try {
					throw new ServerFailedException("202", errorCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getActivity(), e);
				}
			}

			@Override
			public void onError(String errorMsg, AbstractBaseBean bean) {

				try {
					if (null != errorMsg && !errorMsg.equals(ApiConstants.SILENT_ERROR)) {
						throw new ServerFailedException("201", errorMsg);
					}

				} catch (Exception e) {
					ErrorHandler.showException(getActivity(), e);
				}
			}
		}, AbstractBaseBean.class);
		request.setLoadingType(LoadingType.UNSHOW);
		request.request(getActivity(), ApiConfig.baseUrl,
				"/index.php",
				RequestParamBuilder.delTask(token, taskId), TaskType.POST,
				TaskCacheType.UN_READ_CACHE
		);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.img_task_create) {
			openActivity(TaskPublishActivity.class);
		}
	}

	/**
	 * Request code 18002 is handled only by the base class.
	 */
	public final void openActivity(Class<? extends Activity> clazz) {
		Intent intent = new Intent(getActivity(), clazz);
		startActivityForResult(intent, 18002);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Enables again the rows that the item click disabled before opening the review page.
		setEditable(true);
		
		// No auto-refresh happens while resumeCount is at most 1, because initData has already
		// requested the first page.
		if (resumeCount > 1L) {
			if (listView != null) {
				listView.autoRefresh();
			}
		}
	}

}
