/*
 * Shows an editor for the clock-in and clock-out windows of a class schedule and hands the edited
 * schedule back to the calling activity. initView reads the schedule from the host activity's
 * intent extra "schedule" and builds the minute picker; initData, which needs that schedule,
 * builds seven list rows per clock period. Tapping one of the four offset rows records the
 * position and opens the picker. The picker callback writes the chosen minutes into the matching
 * Schedule object and rewrites that period's summary row. ensure returns the modified schedule
 * plus a summary text as the activity result.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAttendanceCommonAdapter;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.bean.OfficeAttendanceCommonInfoBean;
import com.prilemex.office.view.OfficeAttendanceWheelSelectView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BaseFragment2;

public class OfficeAttendanceClockTimePeroidFragment extends BaseFragment2 {
	/**
	 * Rows per period, in order: section header, divider, earliest clock-in, divider, latest
	 * clock-out, divider, summary; the hardcoded positions 2/4/6 and 9/11/13 depend on this
	 * layout.
	 */
	private List<OfficeAttendanceCommonInfoBean> mListData=new ArrayList<>();
	private ListView mListView;
	private OfficeAttendanceCommonAdapter mAdapter;
	private OfficeAttendanceClassScheduleBean mData;
	private String[] deltaTime;
	private OfficeAttendanceWheelSelectView wheelSelectView;
	/**
	 * Same list object as mData.detail.schedule, so edits made through it are carried by mData
	 * when ensure returns it.
	 */
	private List<OfficeAttendanceClassScheduleBean.Schedule> listSchedule;
	/**
	 * Written by process before the picker opens and read by the picker callback to know which row
	 * and which Schedule to change.
	 */
	private int curSelectedPosition=0;

	/**
	 * Prepends today's date to an "HH:mm" time, parses it to milliseconds, moves it by timePeroid
	 * and formats back to "HH:mm"; e.g. "08:30" with 900000 ms and type 0 gives "08:15", and
	 * "23:50" plus 20 minutes with type 1 gives "00:10".
	 */
	private String getClockTime(String time,long timePeroid,int type){//0:ahead 1:behide
		String clock_in= null;
		try {
			clock_in = new SimpleDateFormat("yyyy-MM-dd ").format(new Date())+time;

			long longTime=new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(clock_in).getTime();

			SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
			long newTime=0;
			// Only type 0 subtracts; any other value adds.
			if(type==0){
				newTime=longTime-timePeroid;
			}else{
				newTime=longTime+timePeroid;
			}
			String clock=simpleDateFormat.format(new Date(newTime));
			return clock;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when the time cannot be parsed, so callers then show an empty time.
		return "";
	}

	private void initSetData(){
		// Picker labels: entry 0 reads "关闭", entries 1 to 29 read as that many minutes.
		deltaTime=new String[30];
		deltaTime[0]="关闭";
		for(int i=1;i<30;i++){
			deltaTime[i]=i+"分钟";
		}
		wheelSelectView=new OfficeAttendanceWheelSelectView(getContext(), "", deltaTime, null, new OfficeAttendanceWheelSelectView.OnWheelListener() {
			@Override
			public void onWheel(int time, int postion) {
				// Rows 2 and 9 are the earliest clock-in rows of the first and second period;
				// their summary rows sit at 6 and 13.
				if(curSelectedPosition==2||curSelectedPosition==9){
					OfficeAttendanceCommonInfoBean bean=mListData.get(curSelectedPosition);
					bean.setDescribtion(time==0?"关闭":String.format("提前%d分钟",time));
					OfficeAttendanceClassScheduleBean.Schedule schedule;
					if(curSelectedPosition==2) {
						schedule = listSchedule.get(0);
						// Stored as a decimal string because describeSchedule reads it back with
						// Long.valueOf.
						schedule.before_in = "" + time;
						describeSchedule(schedule,6);
					}
					else{
						schedule = listSchedule.get(1);
						schedule.before_in = "" + time;
						describeSchedule(schedule,13);
					}
					mAdapter.notifyDataSetChanged();
				}
				// Rows 4 and 11 are the latest clock-out rows; the value is kept in before_out.
				if(curSelectedPosition==4||curSelectedPosition==11){
					OfficeAttendanceCommonInfoBean bean=mListData.get(curSelectedPosition);
					bean.setDescribtion(time==0?"关闭":String.format("延后%d分钟",time));
					OfficeAttendanceClassScheduleBean.Schedule schedule;
					if(curSelectedPosition==4) {
						schedule = listSchedule.get(0);
						schedule.before_out = "" + time;
						describeSchedule(schedule,6);
					}
					else{
						schedule = listSchedule.get(1);
						schedule.before_out = "" + time;
						describeSchedule(schedule,13);
					}
					mAdapter.notifyDataSetChanged();
				}

			}
		});
	}

	/**
	 * Builds the summary from clock_in moved earlier by before_in minutes and clock_out moved
	 * later by before_out minutes, converting minutes to ms by multiplying by 60*1000.
	 */
	private String describeSchedule(OfficeAttendanceClassScheduleBean.Schedule schedule,int pos){
		String str=String.format("上班最早打卡时间%s,下班最晚打卡时间%s",getClockTime(schedule.clock_in,Long.valueOf(schedule.before_in)*60*1000,0),getClockTime(schedule.clock_out,Long.valueOf(schedule.before_out)*60*1000,1));
		String ret=String.format(str);
		// pos -1 means only return the text, for callers whose row is not in the list yet or who
		// need no row update.
		if(pos!=-1) {
			OfficeAttendanceCommonInfoBean bean = mListData.get(pos);
			bean.setTitle(ret);
		}
		return ret;
	}

	/**
	 * Every tap updates curSelectedPosition, but only the four offset rows open the picker.
	 */
	private void process(int pos){
		curSelectedPosition=pos;
		if(pos==2){
			wheelSelectView.show(mView);
		}else if(pos==4){
			wheelSelectView.show(mView);
		}
		else if(pos==9){
			wheelSelectView.show(mView);
		}
		else if(pos==11){
			wheelSelectView.show(mView);
		}

	}

	@Override
	public void initView(View view) {
		mListView=(ListView)view.findViewById(R.id.list_time_peroid_set);
		mAdapter=new OfficeAttendanceCommonAdapter(getContext(),mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				process(i);
			}
		});
		// mData is assigned here, so initView has to run before initData dereferences it.
		mData=(OfficeAttendanceClassScheduleBean)getActivity().getIntent().getSerializableExtra("schedule");
		initSetData();
	}

	@Override
	public void initData() {
		listSchedule=mData.detail.schedule;
		// clock_nr sets how many periods get rows; listSchedule must hold at least that many
		// entries or get(i) throws.
		int times=(int)mData.clock_nr;
		for(int i=0;i<times;i++){
			OfficeAttendanceCommonInfoBean bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
			OfficeAttendanceClassScheduleBean.Schedule schedule=listSchedule.get(i);
			bean.setTitle("第"+(i+1)+"次上下班: "+schedule.clock_in+"~"+schedule.clock_out);
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
			bean.setTitle("上班最早打卡时间");
			// A missing offset is turned into "0" in the Schedule itself, so Long.valueOf in
			// describeSchedule gets a number.
			if(schedule.before_in==null||schedule.before_in.isEmpty()){
				schedule.before_in="0";
			}
			bean.setDescribtion(schedule.before_in.equals("0")?"关闭":String.format("提前%s分钟",schedule.before_in));
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
			bean.setTitle("下班最晚打卡时间");
			if(schedule.before_out==null||schedule.before_out.isEmpty()){
				schedule.before_out="0";
			}
			bean.setDescribtion(schedule.before_out.equals("0")?"关闭":String.format("延后%s分钟",schedule.before_out));
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
			mListData.add(bean);

			bean=new OfficeAttendanceCommonInfoBean();
			bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
			// Passes -1 because this summary bean is added to the list only on the next line.
			bean.setTitle(describeSchedule(schedule,-1));
			mListData.add(bean);
		}
		mAdapter.notifyDataSetChanged();
	}


	@Override
	public int getLayoutResId() {
		return R.layout.office_fragment_attendance_clock_time_peroid;
	}

	/**
	 * Collects summaries only for schedules with a nonzero offset, joined with no separator, then
	 * sets RESULT_OK with the schedule and closes the activity.
	 */
	public void ensure(){
		String desc="";
		for(OfficeAttendanceClassScheduleBean.Schedule schedule:listSchedule) {
			if((schedule.before_in!=null&&!schedule.before_in.equals("0"))||(schedule.before_out!=null&&!schedule.before_out.equals("0"))) {
				desc += describeSchedule(schedule, -1);
			}
		}
		// Reuses the host activity's own incoming intent as the result intent.
		Intent intent=this.getActivity().getIntent();
		intent.putExtra("schedule",mData);
		intent.putExtra("desc", desc);
		this.getActivity().setResult(Activity.RESULT_OK,intent);
		this.getActivity().finish();
	}

}
