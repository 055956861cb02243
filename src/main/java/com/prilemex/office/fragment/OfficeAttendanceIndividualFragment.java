/*
 * Loads a user's attendance settings, shows them as a list of reminder times and on/off switches,
 * and saves them back. When initData first runs without data it requests the settings, and the
 * callback runs initData again to build the rows while remembering the positions of the
 * interactive ones. Switch rows toggle in memory only. Reminder rows open
 * OfficeAttendanceClockRemindActivity and take the chosen minutes from the returned result. ensure
 * copies the switch states into the settings object and posts it to the server.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceClockRemindActivity;
import com.prilemex.office.adapter.OfficeAttendanceCommonAdapter;
import com.prilemex.office.bean.OfficeAttendanceCommonInfoBean;
import com.prilemex.office.bean.OfficeAttendanceIndividualDetail;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.ToastUtil;

public class OfficeAttendanceIndividualFragment extends BaseFragment2 implements AdapterView.OnItemClickListener{
	private List<OfficeAttendanceCommonInfoBean> mListData=new ArrayList<>();
	private OfficeAttendanceCommonAdapter mAdapter;
	private ListView mListView;
	private  OfficeAttendanceIndividualDetail mData;
	/**
	 * Positions in mListData of the rows that react to taps or are read back in ensure; set while
	 * initData builds the list.
	 */
	private int currentClickPosition=0,workOnTipIndex=0,workOffTipIndex=0,noticeIndex=0,quickClockIndex=0,laterCareIndex=0;

	public OfficeAttendanceIndividualFragment(){
	}

	@Override
	public void initView(View view) {
		mListView=(ListView)view.findViewById(R.id.list_sets);
		mAdapter=new OfficeAttendanceCommonAdapter(getContext(),mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		// The request callback calls initData again once mData is set, so the rows are built on
		// that second pass.
		if(mData==null){
			doRequest();
		}else{
			OfficeAttendanceCommonInfoBean bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
			bean.setTitle("打卡提醒设置");
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
			bean.setTitle("上班打卡提醒");
			// The stored reminder string is shown unchanged between "提前" and "分钟".
			bean.setDescribtion("提前"+mData.getFormat_reminder_time_on()+"分钟");
			mListData.add(bean);
			workOnTipIndex=mListData.size()-1;

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
			bean.setTitle("下班打卡提醒");
			bean.setDescribtion("提前"+mData.getFormat_reminder_time_off()+"分钟");
			mListData.add(bean);
			workOffTipIndex=mListData.size()-1;

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
			bean.setTitle("打卡结果通知设置");
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
			bean.setTitle("打卡结果通知员工");
			// The server value 1 means on, and any other value shows the switch off.
			bean.setSwitch(mData.getIs_notify()==1L);
			mListData.add(bean);
			noticeIndex=mListData.size()-1;

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
			bean.setTitle("员工打卡后，结果会以消息的方式发送给员工");
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
			bean.setTitle("上班急速打卡设置");
			bean.setSwitch(mData.getIs_fast_clock()==1L);
			mListData.add(bean);
			quickClockIndex=mListData.size()-1;

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
			bean.setTitle("上班时间到学校, 打卡APP就会自动考勤");
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
			bean.setTitle("晚走关怀设置");
			mListData.add(bean);
			laterCareIndex=mListData.size()-1;
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.office_fragment_attendance_individual_set;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the picker's reply only for a successful result with the reminder request code;
		// "time" defaults to 0, which is shown as "关闭".
		if(resultCode== Activity.RESULT_OK&&requestCode==OfficeHelper.REQUEST_CODE_ATTENDANCE_REMIND){
			int time=data.getIntExtra("time",0);
			String desc;
			OfficeAttendanceCommonInfoBean bean=mListData.get(currentClickPosition);
			// Only the two reminder rows write back into mData; for the late-care row only its
			// description text changes.
			if(currentClickPosition==workOnTipIndex){
				mData.setFormat_reminder_time_on(""+time);
			}else if(currentClickPosition==workOffTipIndex){
				mData.setFormat_reminder_time_off(""+time);
			}
			if(time==0){
				desc="关闭";
			}else{
				desc="提前"+time+"分钟";
			}
			bean.setDescribtion(desc);
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Intent intent=new Intent(getActivity(),OfficeAttendanceClockRemindActivity.class);
		OfficeAttendanceCommonInfoBean bean=mListData.get(i);
		// A switch change is kept only in the row bean and reaches mData when ensure runs.
		if(bean.getViewType()==OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH){
			bean.setSwitch(!bean.isSwitch());
			mAdapter.notifyDataSetChanged();
			return;
		}
		// Remembered so that onActivityResult knows which row the returned time belongs to.
		currentClickPosition=i;
		if(i==workOnTipIndex){
			intent.putExtra("time",mData.getFormat_reminder_time_on());
			// type tells the picker which setting it edits: 0 for clock-in reminder, 1 for
			// clock-out reminder, 2 for late care.
			intent.putExtra("type",0);
			// Started from the host activity, so the result goes to the activity's
			// onActivityResult and reaches this fragment's handler only if the activity passes it
			// on.
			getActivity().startActivityForResult(intent,OfficeHelper.REQUEST_CODE_ATTENDANCE_REMIND);

		}else if(i==workOffTipIndex){
			intent.putExtra("time",mData.getFormat_reminder_time_off());
			intent.putExtra("type",1);
			getActivity().startActivityForResult(intent,OfficeHelper.REQUEST_CODE_ATTENDANCE_REMIND);
		}else if(i==laterCareIndex){
			intent.putExtra("type",2);
			getActivity().startActivityForResult(intent,OfficeHelper.REQUEST_CODE_ATTENDANCE_REMIND);
		}

	}

	private void doRequest(){
		OfficeApiHelper.getIndividual(getContext(), UserSession.getInstance().getToken(), true, new OfficeApiHelper.IGetIndividualCallback() {
			@Override
			public void callback(OfficeAttendanceIndividualDetail data) {
				if(data!=null){
					mData=data;
				}else{
					// A null response is replaced by an empty settings object, so initData takes
					// its row-building branch.
					mData=new OfficeAttendanceIndividualDetail();
				}
				initData();
				// Needed because initData adds rows without notifying the adapter.
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Reads the switch states through the indices recorded by initData, so the rows have to exist
	 * before this is called.
	 */
	public void ensure(){
		mData.setIs_fast_clock(mListData.get(quickClockIndex).isSwitch()?1L:0L);
		mData.setIs_notify(mListData.get(noticeIndex).isSwitch()?1L:0L);
		OfficeApiHelper.setIndividual(getContext(), UserSession.getInstance().getToken(), true, mData, new OfficeApiHelper.doCallback() {
			@Override
			public void callback(boolean isSuccess) {
				// The activity closes only on success; on failure the screen stays open with no
				// message.
				if(isSuccess){
					ToastUtil.showToast(getContext(),"设置成功");
					getActivity().finish();
				}


			}
		});
	}
}
