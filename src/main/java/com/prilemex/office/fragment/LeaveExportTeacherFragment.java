/*
 * Lets the user choose a start and an end date-time from one shared wheel popup and then posts an
 * export request for that range. Tapping either row first sets time_type and then opens the popup,
 * and the popup's callback reads time_type to decide which field the picked value fills. The
 * confirm button checks that both strings are set and in order, posts the request, and closes the
 * hosting activity on success. The row click handlers use dateTimeSelector, which is only created
 * in initData, so initData has to run before the rows are tapped.
 */
package com.prilemex.office.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.BaseFragment2;
import unnamed.WheelDatePopup;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class LeaveExportTeacherFragment extends BaseFragment2 {

	private LinearLayout startLinear;
	private LinearLayout endLinear;
	private TextView startText;
	private TextView endText;
	private WheelDatePopup dateTimeSelector;
	/**
	 * 0 selects the start row and 1 selects the end row; each click handler sets it just before
	 * the popup opens.
	 */
	private int time_type;
	/**
	 * Epoch milliseconds parsed from the picked text, used only by the picker's end-before-start
	 * check; while no start has been parsed this stays 0, so any end time passes.
	 */
	private long start_time_long = 0;
	private long end_time_long = 0;
	/**
	 * Text in the form "yyyy-MM-dd HH:mm", where an empty string means not chosen; end_time is
	 * assigned only when the picked end passes the picker's check.
	 */
	private String start_time = "";
	private String end_time = "";
	private TextView sureText;
	/**
	 * These never change in this class and go into the request exactly as set here.
	 */
	private String kw = "";
	private String page = "";
	private String num = "";
	private String is_export = "1";
	private String is_mobile = "1";


	@Override
	public int getLayoutResId() {
		return R.layout.fragment_leave_export_teacher;
	}

	@Override
	public void initView(View rootView) {
		startLinear = (LinearLayout)rootView.findViewById(R.id.fragment_leaave_export_teacher_begin_linear);
		endLinear = (LinearLayout)rootView.findViewById(R.id.fragment_leaave_export_teacher_end_linear);
		startText = (TextView)rootView.findViewById(R.id.fragment_leaave_export_teacher_begin_text);
		endText = (TextView)rootView.findViewById(R.id.fragment_leaave_export_teacher_end_text);
		sureText = (TextView)rootView.findViewById(R.id.fragment_leaave_export_teacher_bottom);
		startLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				time_type = 0;
				dateTimeSelector.showAtBottom(v);
			}

			
		});
		endLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				time_type = 1;
				dateTimeSelector.showAtBottom(v);
			}

			
		});
		sureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getClassAdminStatistic(start_time,end_time,kw,page,num, is_export, is_mobile);
			}
		});
	}
	/**
	 * The parameters shadow the fields with the same names; the confirm button passes the fields
	 * straight through.
	 */
	private void getClassAdminStatistic(String start_time, String end_time, String kw, String page, String num, String is_export,String is_mobile) {
		//开始时间
		if (TextUtils.isEmpty(start_time)) {
			ToastUtil.showToast(getActivity(), "开始时间不得为空");
			return;
		}
		//结束时间
		if (TextUtils.isEmpty(end_time)) {
			ToastUtil.showToast(getActivity(), "结束时间不得为空");
			return;
		}
		// This string comparison matches time order only when every part has a fixed width, e.g.
		// "2024-03-05 08:30" sorts before "2024-03-05 10:15"; it catches a start moved past an end
		// that was already accepted.
		if(start_time.compareTo(end_time)>0){
			ToastUtil.showToast(getActivity(), "开始时间不得晚于结束时间");
			return;
		}
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new ResponseCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean data) {
				ToastUtil.showToast(getActivity(),"导出成功");
				// The hosting activity closes only after a successful export; onError and
				// onFailure leave the screen open and show the message.
				getActivity().finish();
			}

			@Override
			public void onError(String err, IllegalArgumentBean data) {
				ToastUtil.showToast(getActivity(), err);
			}

			@Override
			public void onFailure(String msg, IllegalArgumentBean data) {
				ToastUtil.showToast(getActivity(), msg);
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(LoadingType.UNSHOW);
		// Posts to "/index.php" on ApiConfig.baseUrl, with the session token leading the
		// parameters.
		request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getClassAdminStatistic(
						UserSession.instance().getToken(),
						start_time,end_time,kw, page, num,is_export, is_mobile), TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	@Override
	public void initData() {
		initDateTimeSelector();
	}
	//日期选择
	private void initDateTimeSelector() {
		//设置日期格式
		final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		dateTimeSelector = new WheelDatePopup(getContext(),new WheelDatePopup.OnDateSelectListener() {

			@Override
			public void onDateSelected(Boolean fday, String year, String month, String day, String hour, String min) {
				String time = year + "-" + month + "-" + day + " " + hour + ":" + min;
				//选择的是开始的日期
				if(time_type == 0){
					start_time = time;
					try {
						// If parsing fails, start_time_long keeps its old value, but start_time
						// and the label are still updated.
						start_time_long = df.parse(start_time).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					startText.setText(time);
				}else{//选择的是结束的日期(end)
					try {
						end_time_long = df.parse(time).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Equal times are accepted; a rejected end leaves end_time and the label as
					// they were, though end_time_long already holds the rejected value.
					if(end_time_long < start_time_long){
						ToastUtil.showErrorToast(getContext(), "结束时间应晚于开始时间");
					}else{
						end_time = time;
						endText.setText(time);
					}
				}
			}
		}, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()),
				new SimpleDateFormat("dd").format(new Date()));
	}
}
