/*
 * Lets a user view and edit one person's attendance statuses for a day, then submit them.
 * doRequest fetches per-period statistics, and onGetUserDayStatisticData turns them into adapter
 * rows. Taps from the adapter come back through the click-listener methods, which change the
 * shared status beans in listData directly and then redraw. dealPosition and dealStatusPosition
 * mark the row and status being edited; the dialog, picker and activity-result callbacks write
 * their values through them. doSubmit checks the selected statuses, encodes them into one
 * parameter string, sends them, and on success returns the submitted state to the calling
 * activity.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAttendanceStSetUserDataAdapter;
import com.prilemex.office.bean.OfficeAttendanceStSetUserDataItemBean;
import com.prilemex.office.bean.OfficeAttendanceStSubmitResultBean;
import com.prilemex.office.bean.OfficeAttendanceStSubmitResultStatusBean;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatBean;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatStatusBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DateUtil;
import unnamed.DatePickerPopup;
import unnamed.DialogUtil;
import unnamed.InputDialogHelper;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.SchoolApi;
import unnamed.ToastUtil;
import unnamed.WheelDatePopup;

public class OfficeAttendanceStSetUserDataFragment extends BaseFragment2 implements OfficeApiHelper.GetUserDayStatisticCallback, OfficeAttendanceStSetUserDataAdapter.OfficeAttendanceStSetUserDataItemClickListener {

	private static final String LOGTAG = OfficeAttendanceStSetUserDataFragment.class.getSimpleName();

	private View rootView;
	private PullToRefreshListView pullListView;
	private List<OfficeAttendanceStSetUserDataItemBean> listData;
	private OfficeAttendanceStSetUserDataAdapter mAdapter;
	private SchemeParamsBean paramsBean;
	private long userId;
	private String date;
	/**
	 * Copied from the scheme's attendance type; 1 switches subject id into the request and
	 * submission, caps durations at 60 minutes and turns the status titled 请假 into a
	 * single-duration entry.
	 */
	private int type = 0;
	private long curriculumId = 0;
	private int timeType = 0; //0看全天考勤，1看上午、2看下午
	/**
	 * Page number sent by getCardActionLogParams; nothing in this class changes it from 1.
	 */
	private int mPage = 1;
	private long mUid;

	/**
	 * Holds a period title or time string that getTimeParams turns into a date prefix.
	 */
	private String mTime = "";
	/**
	 * Lets the delayed Runnable in getCardActionLogData pass the fragment to the adapter, where a
	 * bare this would mean the Runnable.
	 */
	private OfficeAttendanceStSetUserDataFragment mInstance = this;

	@Override
	public int getLayoutResId() {
		return R.layout.office_fragment_attendance_st_set_user_data_lagout;
	}

	@Override
	public void initData() {
		// Without arguments every field keeps its default, so the request goes out with user 0 and
		// a null date.
		Bundle bundle = getArguments();
		if (bundle != null) {
			paramsBean = bundle.getParcelable("SchemeParamsBean");
			userId = paramsBean.getUser_id();
			date = paramsBean.getDate();
			type = paramsBean.getAttendance_type();
			curriculumId = paramsBean.getSubject_id();
			timeType = paramsBean.getTime_type();
		}
		// Start/end ranges for type 1 may span at most an hour instead of a whole day.
		if (type == 1) {
			legalMaxMinute = 60;
		}
		doRequest();
	}

	@Override
	public void initView(View view) {
		rootView = view.findViewById(R.id.rootView);
		pullListView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
		// The adapter gets this same list instance, so later in-place edits followed by
		// notifyDataSetChanged are all it takes to redraw.
		listData = new ArrayList<>();
		mAdapter = new OfficeAttendanceStSetUserDataAdapter(getActivity(), listData, this);
		// Pull-to-refresh is turned off; the only data load is the doRequest call in initData.
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullListView.setAdapter(mAdapter);
		view.findViewById(R.id.ll_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSubmit();
			}
		});
	}

	/**
	 * Entries in the parameter string are joined by commas and take the form
	 * periodOrSubject-statusType-extra. For example, with type 0, a period whose type is 1, and a
	 * status of type 3 with data_type 1 and time "30", the entry is "1-3-30". Any missing time
	 * shows a toast and returns before the request is sent.
	 */
	private void doSubmit() {
		OfficeAttendanceStSubmitResultBean submitBean = new OfficeAttendanceStSubmitResultBean();
		submitBean.flag = type;
		submitBean.id = userId;
		if (type == 1) {
			submitBean.subject_id = curriculumId;
		} else {
			submitBean.subject_id = 0;
		}
		String params = "";
		for (OfficeAttendanceStSetUserDataItemBean itemBean : listData) {
			if (itemBean.viewType != OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_INFO) {
				continue;
			}
			// Only the period chosen by timeType (type 0) or every period (type 1) feeds
			// submitBean. Each match starts a new status_list, so for type 1 only the last info
			// row's statuses remain.
			if ((timeType > 0 && type == 0 && itemBean.statBean.type == timeType) || type == 1) {
				submitBean.time_priod = itemBean.statBean.time;
				submitBean.status_list = new ArrayList<>();
			}
			for (OfficeAttendanceUserDayStatStatusBean statusBean : itemBean.statBean.status) {
				// Statuses with no name or that are not selected are left out of both the
				// parameter string and status_list.
				if (TextUtils.isEmpty(statusBean.name)) {
					continue;
				}
				if (statusBean.is != 1) {
					continue;
				}
				if ((timeType > 0 && type == 0 && itemBean.statBean.type == timeType) || type == 1) {
					OfficeAttendanceStSubmitResultStatusBean submitStatusBean = new OfficeAttendanceStSubmitResultStatusBean();
					submitStatusBean.status = statusBean.type;
					submitStatusBean.status_name = statusBean.title;
					submitStatusBean.color = statusBean.color;
					submitBean.status_list.add(submitStatusBean);
				}
				if (!TextUtils.isEmpty(params)) {
					params += ",";
				}
				String paramValue = statusBean.type + "";
				String paramId = "";
				if (type == 0) {
					paramId = itemBean.statBean.type + "";
				} else if (type == 1) {
					paramId = curriculumId + "";
				}
				long dataType = statusBean.data_type;
				//2、3：需同时设置开始时间和结束时间
				if (dataType == 2 || dataType == 3) {
					if (TextUtils.isEmpty(statusBean.start_time)) {
						ToastUtil.showToast(getActivity(), statusBean.title + "开始时间尚未设置");
						return;
					}
					if (TextUtils.isEmpty(statusBean.end_time)) {
						ToastUtil.showToast(getActivity(), statusBean.title + "结束时间尚未设置");
						return;
					}
					params += paramId + "-" + paramValue + "-" + statusBean.start_time.replace("-", "/") + "-" + statusBean.end_time.replace("-", "/");

				} else if (dataType == 1 || dataType == 4) {
					// A duration of "0" is the reset value written when a status is cleared, so it
					// counts as unset.
					if (TextUtils.isEmpty(statusBean.time) || statusBean.time.equals("0")) {
						ToastUtil.showToast(getActivity(), statusBean.title + "时间尚未设置");
						return;
					}
					params += paramId + "-" + paramValue + "-" + statusBean.time;
				} else {
					// Statuses without a time component still send a third field, "0", so every
					// entry has at least three parts.
					params += paramId + "-" + paramValue + "-0";
				}
			}
		}
		OfficeApiHelper.updateStudentStatus(getActivity(), true, UserSession.getInstance().getToken(), userId + "", date, type + "", params, null, new SchoolApi.ResultCallback() {
			@Override
			public void onBeanResult(IllegalArgumentBean resultBean) {
				// Code 0 means success. The submitted bean goes back as JSON under "st_status" on
				// the activity's own intent, and the activity closes with RESULT_OK.
				if (resultBean.getCode() == 0) {
					Intent intent = getActivity().getIntent();
					JsonParser jsonParseUtil = new JsonParser();
					String params = jsonParseUtil.toJsonElement(submitBean).toString();
					intent.putExtra("st_status", params);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				} else {
					ToastUtil.showToast(getActivity(), resultBean.getMessage());
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The number dialog opened in onItemClickSetTime reports back here. The value goes into
		// whichever status dealPosition and dealStatusPosition point to when the result arrives.
		InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

			@Override
			public void onTextResult(String value) {
				listData.get(dealPosition).statBean.status.get(dealStatusPosition).time = value;
				mAdapter.notifyDataSetChanged();
			}

		});
	}

	private WheelDatePopup wheelDateTime;
	private DatePickerPopup wheeelDate;
	/**
	 * Index in listData of the info row being edited; set on status taps and when the list is
	 * built.
	 */
	private int dealPosition;
	private int dealStatusPosition;
	/**
	 * 1440 minutes by default; initData lowers it to 60 for type 1. Both time pickers check a
	 * range against it.
	 */
	private long legalMaxMinute = 24 * 60;//允许的最大时间范围(分钟)

	@Override
	public void onGetUserDayStatisticData(List<OfficeAttendanceUserDayStatBean> statBeanList) {
		// Rebuilds the list as a spacer row plus an info row for each statistic, so info rows sit
		// at odd indexes 1, 3, 5… and one record row always comes last, even when the list is
		// empty.
		listData.clear();
		if (statBeanList != null && statBeanList.size() > 0) {
			for (int i = 0; i < statBeanList.size(); i++) {
				OfficeAttendanceStSetUserDataItemBean blankItemBean = new OfficeAttendanceStSetUserDataItemBean();
				blankItemBean.viewType = OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_SPACE;
				listData.add(blankItemBean);
				OfficeAttendanceStSetUserDataItemBean itemBean = new OfficeAttendanceStSetUserDataItemBean();
				itemBean.showFlag = 0;
				itemBean.viewType = OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_INFO;
				itemBean.statBean = statBeanList.get(i);
				// These are overwritten on each pass, so the delayed adapter updates scheduled
				// below all see the last statistic's uid and title.
				mUid = statBeanList.get(i).uid;
				mTime = statBeanList.get(i).title;
				// With per-period attendance (type 0 and timeType 1 or 2), the row for that period
				// is expanded: index 0 for morning, 1 for afternoon. Otherwise the first row is
				// expanded.
				if (paramsBean != null && paramsBean.getAttendance_type() == 0 && timeType > 0) {
					if (timeType == 1 && i == 0) {
						itemBean.showFlag = 1;
					} else if (timeType == 2 && i == 1) {
						itemBean.showFlag = 1;
					}
				} else {//非分时段设置，默认展示上午的
					if (i == 0) {
						itemBean.showFlag = 1;
					}
				}
				if (itemBean.statBean != null && itemBean.statBean.status != null) {
					int j = 0;
					for (OfficeAttendanceUserDayStatStatusBean statusBean : itemBean.statBean.status) {
						// The first selected status becomes the row's current status. For the
						// expanded row, it also becomes the edit target; listData.size() here is
						// the index this info row is about to take.
						if (statusBean.is == 1 && TextUtils.isEmpty(itemBean.curStatus)) {
							itemBean.curStatus = statusBean.name;
							if (itemBean.showFlag == 1) {
								dealPosition = listData.size();
								dealStatusPosition = j;
							}
						}
						j++;
						if (type == 1) {
							if (statusBean.title.equals("请假")) {
								statusBean.data_type = 1;
							}
						}
					}
					// Called once per statistic that has a status list; each call schedules its
					// own delayed adapter update.
					getCardActionLogData();
				}
				listData.add(itemBean);
			}
		}
		OfficeAttendanceStSetUserDataItemBean itemBean = new OfficeAttendanceStSetUserDataItemBean();
		itemBean.viewType = OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_RECORD;
		listData.add(itemBean);
		mAdapter.notifyDataSetChanged();
	}


	@Override
	public void onItemClickStatusItem(final int position, final int statusPosition) {
		dealPosition = position;
		dealStatusPosition = statusPosition;
		if (listData.get(position).statBean.status.get(statusPosition).is != 1) {
			//同一分组的考勤状态可直接同时选中
			long groupType = 0;
			for (OfficeAttendanceUserDayStatStatusBean statusBean : listData.get(position).statBean.status) {
				if (statusBean.is == 1) {
					groupType = statusBean.group_type;
					break;
				}
			}
			long selectGroupType = listData.get(position).statBean.status.get(statusPosition).group_type;
			String statusTitle = listData.get(position).statBean.status.get(statusPosition).title;
			if (groupType == 0 || selectGroupType == 0 || groupType != selectGroupType) {
				DialogUtil.showWarningDialog(getActivity(), "您已经选择其他考勤状态，与" + statusTitle + "考勤结果不能同时存在，是否继续操作", "取消", "确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dismissWarningDialog();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dismissWarningDialog();
						for (OfficeAttendanceUserDayStatStatusBean statBean : listData.get(position).statBean.status) {
							statBean.is = 0;
							statBean.time = "0";
							statBean.start_time = "";
							statBean.end_time = "";
						}
						listData.get(position).statBean.status.get(statusPosition).is = 1;
						listData.get(position).curStatus = listData.get(position).statBean.status.get(statusPosition).name;
						mAdapter.notifyDataSetChanged();
					}
				});
			} else {
				listData.get(position).statBean.status.get(statusPosition).is = 1;
				listData.get(position).curStatus = listData.get(position).statBean.status.get(statusPosition).name;
				mAdapter.notifyDataSetChanged();
			}
		} else {
			// Statuses are compared by name, so two statuses with the same name count as one here.
			if (listData.get(position).statBean.status.get(statusPosition).name.equals(listData.get(position).curStatus)) {
				boolean hasOthers = false;
				for (int i = 0; i < listData.get(position).statBean.status.size(); i++) {
					OfficeAttendanceUserDayStatStatusBean itemStatusBean = listData.get(position).statBean.status.get(i);
					if (itemStatusBean.is == 1 && !itemStatusBean.name.equals(listData.get(position).curStatus)) {
						hasOthers = true;
						break;
					}
				}
				if (hasOthers == false) {
					ToastUtil.showToast(getActivity(), "至少选择一种考勤状态");
					return;
				}
				DialogUtil.showWarningDialog(getActivity(), "是否取消" + "选中" + listData.get(position).statBean.status.get(statusPosition).title + "考勤状态？", "取消", "确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dismissWarningDialog();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dismissWarningDialog();
						listData.get(position).statBean.status.get(statusPosition).is = 0;
						listData.get(position).statBean.status.get(statusPosition).time = "0";
						listData.get(position).statBean.status.get(statusPosition).start_time = "";
						listData.get(position).statBean.status.get(statusPosition).end_time = "";
						// After deselection the first other selected status becomes current, and
						// the edit target moves to it so later time edits apply there.
						for (int i = 0; i < listData.get(position).statBean.status.size(); i++) {
							OfficeAttendanceUserDayStatStatusBean itemStatusBean = listData.get(position).statBean.status.get(i);
							if (itemStatusBean.is == 1 && !itemStatusBean.name.equals(listData.get(position).curStatus)) {
								listData.get(position).curStatus = itemStatusBean.name;
								dealStatusPosition = i;
								break;
							}
						}
						mAdapter.notifyDataSetChanged();
					}
				});
			} else {
				listData.get(position).curStatus = listData.get(position).statBean.status.get(statusPosition).name;
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemClickSetTime(int position) {
		// Time edits are only allowed on the row last tapped through onItemClickStatusItem; any
		// other row is rejected with a toast.
		if (dealPosition != position) {
			LogUtil.debug("rowan", "dealPosition = " + dealPosition + ", position = " + position);
			ToastUtil.showToast(getActivity(), "操作异常");
			return;
		}
		String time = listData.get(dealPosition).statBean.status.get(dealStatusPosition).time;
		// "0" is the cleared value, so the dialog opens empty instead of prefilled with zero.
		if (!TextUtils.isEmpty(time) && time.equals("0")) {
			time = "";
		}
		// The upper bound is 1440 minutes normally, 60 for type 1, and 365 when the status counts
		// days (data_type 4), whatever the type. For example, type 1 with data_type 1 gives the
		// tip "有效范围：1~60".
		float max = 24 * 60;
		if (type == 1) {
			max = 60;
		}
		String dealTimeType = "分钟";
		if (listData.get(position).statBean.status.get(dealStatusPosition).data_type == 4) {
			dealTimeType = "天";
			max = 365;
		}
		String tip = "有效范围：" + 1 + "~" + (int) max;
		InputDialogHelper.showNumberInputDialog(getActivity(), "设置" + listData.get(dealPosition).statBean.status.get(dealStatusPosition).title + "时间(" + dealTimeType + ")", time, tip, 1f, max);
	}

	@Override
	public void onItemClickSetStartTime(int position, boolean isAllDay) {
		if (dealPosition != position) {
			LogUtil.debug("rowan", "dealPosition = " + dealPosition + ", position = " + position);
			ToastUtil.showToast(getActivity(), "操作异常");
			return;
		}
		final String itemTitle = listData.get(dealPosition).statBean.status.get(dealStatusPosition).title;
		final String endTime = listData.get(dealPosition).statBean.status.get(dealStatusPosition).end_time;
		// All-day ranges store just a yyyy/MM/dd date with no checks. Timed ranges store
		// yyyy/MM/dd HH:mm. Both pickers open on today's date.
		if (isAllDay) {
			wheeelDate = new DatePickerPopup(getActivity(), new DatePickerPopup.OnDateSelectedListener() {

				@Override
				public void onDateSelected(Boolean mCancel, String mYear, String mMonth, String mDay) {
					listData.get(dealPosition).statBean.status.get(dealStatusPosition).start_time = mYear + "/" + mMonth + "/" + mDay;
					mAdapter.notifyDataSetChanged();
				}

			}, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()));
			wheeelDate.show(rootView);
		} else {
			wheelDateTime = new WheelDatePopup(getActivity(), new WheelDatePopup.OnDateSelectListener() {
				@Override
				public void onDateSelected(Boolean mCancel, String mYear, String mMonth, String mDay, String mHour, String mMinute) {
					String curEndTime = mYear + "/" + mMonth + "/" + mDay + " " + mHour + ":" + mMinute;

					// curEndTime is the picked start time. It must come strictly before any
					// existing end, and the gap may not exceed legalMaxMinute. For example, a
					// 90-minute gap gives (5,400,000 / 1000) / 60 = 90, which is rejected when the
					// limit is 60.
					if (!TextUtils.isEmpty(endTime)) {
						long curEndTimeValue = DateUtil.parseToMillis(curEndTime, "yyyy/MM/dd HH:mm");
						// Stored times may use "-" as the date separator, so they are normalised
						// before parsing with the slash pattern.
						long endTimeValue = DateUtil.parseToMillis(endTime.replace("-", "/"), "yyyy/MM/dd HH:mm");
						if (endTimeValue <= curEndTimeValue) {
							ToastUtil.showToast(getActivity(), "开始时间不得晚于结束时间");
							return;
						}
						long diffM = (endTimeValue - curEndTimeValue) / 1000 / 60;
						if (diffM > legalMaxMinute) {
							LogUtil.debug(LOGTAG, "curEndTimeValue = " + endTimeValue + ", curStartTimeValue = " + curEndTimeValue);
							ToastUtil.showToast(getActivity(), "时间范围不得超过" + legalMaxMinute + "分钟");
							return;
						}
					}

					listData.get(dealPosition).statBean.status.get(dealStatusPosition).start_time = curEndTime;
					mAdapter.notifyDataSetChanged();
				}

			}, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()), "设置" + itemTitle + "开始时间");
			wheelDateTime.showAtBottom(rootView);
		}
	}

	@Override
	public void onItemClickSetEndTime(int position, boolean isAllDay) {
		if (dealPosition != position) {
			LogUtil.debug("rowan", "dealPosition = " + dealPosition + ", position = " + position);
			ToastUtil.showToast(getActivity(), "操作异常");
			return;
		}
		final String itemTitle = listData.get(dealPosition).statBean.status.get(dealStatusPosition).title;
		final String startTime = listData.get(dealPosition).statBean.status.get(dealStatusPosition).start_time;
		// The end can only be picked after a start exists, since each timed end is checked against
		// that start.
		if (TextUtils.isEmpty(startTime)) {
			ToastUtil.showToast(getActivity(), "请先设置开始时间");
			return;
		}
		if (isAllDay) {
			wheeelDate = new DatePickerPopup(getActivity(), new DatePickerPopup.OnDateSelectedListener() {

				@Override
				public void onDateSelected(Boolean mCancel, String mYear, String mMonth, String mDay) {
					listData.get(dealPosition).statBean.status.get(dealStatusPosition).end_time = mYear + "/" + mMonth + "/" + mDay;
					mAdapter.notifyDataSetChanged();
				}

			}, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()));
			wheeelDate.show(rootView);
		} else {
			wheelDateTime = new WheelDatePopup(getActivity(), new WheelDatePopup.OnDateSelectListener() {

				@Override
				public void onDateSelected(Boolean mCancel, String mYear, String mMonth, String mDay, String mHour, String mMinute) {
					String curEndTime = mYear + "/" + mMonth + "/" + mDay + " " + mHour + ":" + mMinute;

					// Checks the same rule as the start picker: the end must be strictly later,
					// and the range must fit within legalMaxMinute.
					if (!TextUtils.isEmpty(startTime)) {
						long startTimeValue = DateUtil.parseToMillis(startTime.replace("-", "/"), "yyyy/MM/dd HH:mm");
						long curEndTimeValue = DateUtil.parseToMillis(curEndTime, "yyyy/MM/dd HH:mm");
						if (curEndTimeValue <= startTimeValue) {
							ToastUtil.showToast(getActivity(), "结束时间不得早于开始时间");
							return;
						}

						long diffM = (curEndTimeValue - startTimeValue) / 1000 / 60;
						if (diffM > legalMaxMinute) {
							LogUtil.debug(LOGTAG, "curEndTimeValue = " + curEndTimeValue + ", curStartTimeValue = " + startTimeValue);
							ToastUtil.showToast(getActivity(), "时间范围不得超过" + legalMaxMinute + "分钟");
							return;
						}
					}

					listData.get(dealPosition).statBean.status.get(dealStatusPosition).end_time = curEndTime;
					mAdapter.notifyDataSetChanged();
				}

			}, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()), "设置" + itemTitle + "结束时间");
			wheelDateTime.showAtBottom(rootView);
		}
	}

	private void doRequest() {
		// The response comes back through onGetUserDayStatisticData, since this fragment is the
		// callback.
		OfficeApiHelper.getUserDayStatistic(getActivity(), true, UserSession.getInstance().getToken(), userId + "", date, type + "", curriculumId + "", this);
	}

	@Override
	public void onItemClickShow(int position) {
		// Works like an accordion: tapping the expanded row collapses it, and tapping another
		// expands that one, collapses all others and reloads its record data.
		if (listData.get(position).showFlag == 1) {
			listData.get(position).showFlag = 0;
		} else {
			for (int i = 0; i < listData.size(); i++) {
				if (i == position) {
					listData.get(i).showFlag = 1;
					mTime = listData.get(i).statBean.time;
					getCardActionLogData();
				} else {
					listData.get(i).showFlag = 0;
				}
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void getCardActionLogData() {
		// Handler() binds to the calling thread's looper. The update runs one second later with
		// whatever mUid and mTime hold by then, not their values when it was scheduled.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mAdapter.setDta(mUid, mInstance, getTimeParams());
			}
		}, 1000);

	}

	private Map<String, String> getCardActionLogParams() {
		Map<String, String> params = BaseParams.getBaseParams();
		mUid = 111422;
		params.put("user_id", 111422 + "");
		params.put("page", mPage + "");
		String timeParams = getTimeParams();
		if (!TextUtils.isEmpty(timeParams)) {
			params.put("start_time", timeParams);
			// The range covers one whole day: from the date prefix alone up to 23:59 on that date.
			params.put("end_time", timeParams + " 23:59");
		}
		return params;
	}

	/**
	 * Takes everything before 日 and swaps 年 and 月 for dashes, so "Y年M月D日…" becomes "Y-M-D". mTime
	 * is rewritten in place, so later calls see no 日 and return an empty string until mTime is set
	 * again.
	 */
	private String getTimeParams() {
		String time = "";
		if (mTime.contains("日")) {
			int i = mTime.indexOf("日");
			mTime = mTime.substring(0, i);
			Log.i("ellis", "time " + mTime);
			mTime = mTime.replace("年", "-");
			mTime = mTime.replace("月", "-");
			time = mTime;
		}
		return time;
	}
}
