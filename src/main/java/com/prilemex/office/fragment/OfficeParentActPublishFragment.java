/*
 * Builds and runs the form for creating or editing an activity. The form is a flat list of
 * OfficePublishViewBean rows, drawn by OfficePublishViewAdapter and backed by one
 * OfficeActivityMetaBean that holds the values to submit. initView creates the list and reads the
 * id and all_flag arguments. initData seeds defaults, builds the rows with
 * refreshViewWithPublishInfo and, when the id is above zero, loads the stored activity and
 * rebuilds the rows. Row taps record the row in curDealBean and open a menu, date wheel, input
 * dialog or picker; the results come back through refushData or onActivityResult, which write into
 * activityMetaBean and curDealBean and then notify the adapter.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.BaseDefaultFaceBean;
import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.UserDepartmentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SelectUsersWithTargetBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficePublishViewAdapter;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.bean.OfficePublishViewBean;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.OfficeParentActPublishListener;
import com.prilemex.office.itf.OfficePublishViewListener;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.utils.OfficeActUtil;
import com.prilemex.office.view.SettingListPopu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.MediaResultHelper;
import unnamed.SchoolApi;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.SelectUserHelper;
import unnamed.SelectBlueToothHelper;
import unnamed.ActivityCallbacks;
import unnamed.Prefs;
import unnamed.UserSession;
import unnamed.WheelDatePopup;
import unnamed.Callback2;
import unnamed.ActivityLocationPicker;
import unnamed.InputDialogHelper;
import unnamed.PictureSelectHelper;
import unnamed.SchoolDepartmentPicker;
import unnamed.DateUtil;

/**
 * 发布或修改活动页面
 */
public class OfficeParentActPublishFragment extends BaseFragment2 implements
		OfficePublishViewListener, SettingListPopuListener,OfficeParentActPublishListener {
	/**
	 * Type codes passed to SettingListPopu.showPopu and handed back to refushData, which uses them
	 * to tell which menu produced the choice.
	 */
	private static final int SETTING_LIST_POPU_TYPE_COVER = 1;
	private static final int SETTING_LIST_POPU_TYPE_CONTENT = 2;
	private static final int SETTING_LIST_POPU_TYPE_ADDRESS = 3;
	private static final int SETTING_LIST_POPU_TYPE_STATUS = 4;
	private static final int SETTING_LIST_POPU_TYPE_TARGET = 5;
	private static final int SETTING_LIST_POPU_TYPE_PARTICIPANT = 6;
    private static final int SETTING_LIST_POPU_TYPE_DISTINGUISH_TYPE = 7;
	/**
	 * Row titles also serve as lookup keys: rows are found again by comparing getTitle() with
	 * these strings, so each row's title and its constant must stay identical.
	 */
	private static final String ITEM_TITLE_SIGN_OUT_END_TIME = "签退截止时间";
	private static final String ITEM_TITLE_SIGN_OUT_START_TIME = "签退开始时间";
	private static final String ITEM_TITLE_SIGN_OUT = "活动签退";
	private static final String ITEM_TITLE_IS_ENROLL = "活动需要报名";
	private static final String ITEM_TITLE_REGISTER_END_TIME = "签到截止时间";
	private static final String ITEM_TITLE_REGISTER_START_TIME = "签到开始时间";
	private View rootView;

	private PullToRefreshListView pullListView = null;
	private OfficePublishViewAdapter mAdapter = null;
	private List<OfficePublishViewBean> listData = null;
	/**
	 * Zero means a new activity; initData loads the stored activity only when this is above zero.
	 */
	private long id = 0; // 编辑活动ID
	/**
	 * The row that opened the current menu, wheel or dialog. The popup and activity-result
	 * callbacks write their result into it, so it must be set before any of those are shown.
	 */
	private OfficePublishViewBean curDealBean;
	
	/**
	 * Holds the values being published. Rows only mirror it for display, except the title and
	 * enroll rows, which getPublishInfo copies back into it.
	 */
	private OfficeActivityMetaBean activityMetaBean = null;
	private PictureSelectHelper selectPictureHelper; //选择图片助手类
	private ActivityLocationPicker selectLocationHelper;
	private SelectUserHelper selectUserhelper;
	/**
	 * Departments handed to SchoolDepartmentPicker as the current selection. This list is replaced
	 * by the loaded activity's department when editing, and by the picker's result.
	 */
	private List<SchoolDepartmentBean> mListSchoolDepartments;

	/**
	 * Read from the all_flag argument. When it is 1 the form gains the register start time,
	 * sign-out, visibility and register-type rows, and the larger participant menu.
	 */
	private int allFlag = 0; // 是否可以发布全校级活动 1 表示可以
	private boolean enableSetIsEnroll = true; //是否可以设置是否需要报名的选框
	/**
	 * When not empty, this name takes priority over the bean's department_name when the department
	 * row is built.
	 */
	private String mUserDepartment = ""; // 用户所在的部门
	private WheelDatePopup timeSelector = null;
	private ResourceHelper resourceHelper;
	/**
	 * 15 minutes is 900 seconds, so a start time of 10:00 gives a register window from 9:45 to
	 * 10:15.
	 */
	private final int AUTOTIME = 15;     //默认签到、签退的时间间隔(分钟）

	/**
	 * Refreshed on each start-time choice and compared, in seconds, with the picked time.
	 */
	public long currentTime = 0; //当前时间(秒)
	/**
	 * initDepartment seeds the picker list with the user's first department only while this is
	 * zero.
	 */
	private int disableChangeDoUser = 0;  //是否禁止选择发起部门
	/**
	 * 显示选择图片菜单
	 */
	private void showSelectImageMenu() {
		// Offers the cover sources. Ids 0, 1 and 2 match the branches refushData takes for
		// SETTING_LIST_POPU_TYPE_COVER; the id -1 entry only carries the prompt text.
		SettingListPopu popu = new SettingListPopu(getContext(),
				OfficeParentActPublishFragment.this);
		List<SettingListBean> listData = new ArrayList<>();
		SettingListBean item = new SettingListBean();
		item.setValue("选择添加");
		item.setId(-1);
		listData.add(item);	
		item = new SettingListBean();
		item.setValue("网盘图片");
		item.setId(0);
		listData.add(item);
		item = new SettingListBean();
		item.setValue("本地相册");
		item.setId(1);
		listData.add(item);
		item = new SettingListBean();
		item.setValue("选择系统封面");
		item.setId(2);
		listData.add(item);
		popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_COVER);
	}
	
	private void showSelectImage(){
		// Previews the current cover as a one-image array; handleItemClick calls this only when
		// the cover row already has a resource path.
		String[] paths=new String[1];
		paths[0]=activityMetaBean.getFace_url();
		selectPictureHelper.previewImages(getActivity(), paths, 0);
	}


    /**
     * 删除正文内容处理
     */
    private void delContent(){
        // Clears the row and the bean together, so the next tap on the now empty intro row opens
        // the input dialog instead of this menu.
        curDealBean.setResourcePath("");
        curDealBean.setResourceTime("");
        curDealBean.setContent("");
        mAdapter.notifyDataSetChanged();
        activityMetaBean.setContent("");
    }


    /**
     * 显示正文内容处理菜单
     */
    private void showDealContentMenu(){
        // In refushData, id 0 reopens the input dialog with the current text and id 1 calls
        // delContent.
        SettingListPopu popu = new SettingListPopu(getContext(),
                OfficeParentActPublishFragment.this);
        List<SettingListBean> listData = new ArrayList<>();
        SettingListBean item = new SettingListBean();
        item.setValue("选择操作");
        item.setId(-1);
        listData.add(item);
		item = new SettingListBean();
		item.setValue("查看");
		item.setId(0);
		listData.add(item);
		item = new SettingListBean();
		item.setValue("删除");
		item.setId(1);
		listData.add(item);
		popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_CONTENT);
    }
    
    /**
     * 显示活动地点选择
     */
    private void showDealAddressMenu(){
    	// Id 0 leads to startNaviMap and id 1 to startSelectBuildingRoom. The results arrive in
    	// onActivityResult as onLocationSelected or onRoomSelected.
    	SettingListPopu popu = new SettingListPopu(getActivity(),
				OfficeParentActPublishFragment.this);
		List<SettingListBean> listData = new ArrayList<>();
		
		SettingListBean item = new SettingListBean();
		item.setValue("设置活动地点");
		item.setId(-1);
		listData.add(item);
   
		item = new SettingListBean();
        item.setValue("校外地点");
        item.setId(0);
        listData.add(item);        
        item = new SettingListBean();
        item.setValue("校内教室选择");
        item.setId(1);
        listData.add(item);			 
         
		popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_ADDRESS);
    }

    /**
     * 显示设置活动可见范围
     */
    private void showDealAuthMenu(){
        // Visibility code 1 is always offered. The only other option is the code equal to the
        // current participant_id, when that is 0, 2, 3 or 4; for example, participant_id 3 gives
        // options 1 and 3. refushData stores the chosen id as auth_id.
        SettingListPopu popu = new SettingListPopu(getActivity(),
                OfficeParentActPublishFragment.this);
        List<SettingListBean> listData = new ArrayList<>();    
        SettingListBean item = new SettingListBean();
		item.setValue("设置" + curDealBean.getTitle());
		item.setId(-1);
		listData.add(item);       
        item = new SettingListBean();
		item.setValue(OfficeActUtil.getAuthDesc(1));
		item.setId(1);
		listData.add(item);     
        if(activityMetaBean.getParticipant_id()==2){
            item = new SettingListBean();
            item.setValue(OfficeActUtil.getAuthDesc(2));
            item.setId(2);
            listData.add(item);

        }
        if(activityMetaBean.getParticipant_id()==3){
            item = new SettingListBean();
            item.setValue(OfficeActUtil.getAuthDesc(3));
            item.setId(3);
            listData.add(item);
        }
		if(activityMetaBean.getParticipant_id()==4){
			item = new SettingListBean();
			item.setValue(OfficeActUtil.getAuthDesc(4));
			item.setId(4);
			listData.add(item);
		}
        if(activityMetaBean.getParticipant_id()==0){
            item = new SettingListBean();
            item.setValue(OfficeActUtil.getAuthDesc(0));
            item.setId(0);
            listData.add(item);
        }        
		popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_TARGET);
    }
    
    /**
     * 显示设置发布状态选择
     */
    private void showDealStatusMenu(){
        // In refushData, id 1 stores comment_flag 1 with the label 开启, and id 0 stores
        // comment_flag 0 with the label 关闭.
        SettingListPopu popu = new SettingListPopu(getActivity(),
                OfficeParentActPublishFragment.this);
        List<SettingListBean> listData = new ArrayList<>();    
        SettingListBean item = new SettingListBean();
        item.setValue("设置"+curDealBean.getTitle());
        item.setId(-1);
        listData.add(item);       
        item = new SettingListBean();
        item.setValue("开启");
        item.setId(1);
        listData.add(item);
        item = new SettingListBean();
        item.setValue("关闭");
        item.setId(0);
        listData.add(item);
 		popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_STATUS);
    }

	/**
	 * 选择签到方式
	 */
	private void showDistinguishTypeMenu() {
		// The ids follow the register-type encoding: 1 and 3 turn on QR code register, 2 and 3
		// turn on equipment register, so 3 means both.
		SettingListPopu popu = new SettingListPopu(getActivity(),
				OfficeParentActPublishFragment.this);
		List<SettingListBean> listData = new ArrayList<>();
		SettingListBean item = new SettingListBean();
		item.setValue("设置" + curDealBean.getTitle());
		item.setId(-1);
		listData.add(item);
		item = new SettingListBean();
		item.setValue("通过" + OfficeActUtil.getRegisterDesc(1));
		item.setId(1);
		listData.add(item);
		item = new SettingListBean();
		item.setValue("通过" + OfficeActUtil.getRegisterDesc(2));
		item.setId(2);
		listData.add(item);
		item = new SettingListBean();
		item.setValue("通过" + OfficeActUtil.getRegisterDesc(3));
		item.setId(3);
		listData.add(item);
		popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_DISTINGUISH_TYPE);
	}


	/**
     * 显示参与对象选择设置参与对象
     */
    private void showDealParticipantMenu(){
        // With allFlag 0 only codes 2 and 0 are offered; otherwise 4, 0, 2 and 3. In refushData,
        // code 0 opens a member picker instead of being stored directly.
        SettingListPopu popu = new SettingListPopu(getActivity(),
                OfficeParentActPublishFragment.this);
        List<SettingListBean> listData = new ArrayList<>();
        SettingListBean item = new SettingListBean();
        item.setValue("设置"+curDealBean.getTitle());
        item.setId(-1);
        listData.add(item);
		if (allFlag == 0)
		{
			item = new SettingListBean();
			item.setValue("全部家长参与");
			item.setId(2);
			listData.add(item);
			item = new SettingListBean();
			item.setValue("固定成员参与");
			item.setId(0);
			listData.add(item);
		}
		else
		{
			item = new SettingListBean();
			item.setValue(OfficeActUtil.getParticipantDesc(4));
			item.setId(4);
			listData.add(item);
			item = new SettingListBean();
			item.setValue(OfficeActUtil.getParticipantDesc(0));
			item.setId(0);
			listData.add(item);
			item = new SettingListBean();
			item.setValue(OfficeActUtil.getParticipantDesc(2));
			item.setId(2);
			listData.add(item);
			item = new SettingListBean();
			item.setValue(OfficeActUtil.getParticipantDesc(3));
			item.setId(3);
			listData.add(item);
		}
        
		popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_PARTICIPANT);
    }

	/**
	 * Seeds the department picker with the session's first department, whose id must parse as a
	 * decimal int. The list stays empty when disableChangeDoUser is nonzero or there is no first
	 * department.
	 */
	private  void initDepartment(){
		List<SchoolDepartmentBean> list = new ArrayList<SchoolDepartmentBean>();
		if(disableChangeDoUser==0) {
			if (UserSession.getInstance().getFirstDepartment() != null) {
				SchoolDepartmentBean bean = new SchoolDepartmentBean();
				bean.setId(Integer.parseInt(UserSession.getInstance().getFirstDepartment().getId()));
				bean.setName(UserSession.getInstance().getFirstDepartment().getName());
				list.add(bean);
			}
		}
		mListSchoolDepartments=list;
	}
	/**
	 * 根据已取到的活动信息重新刷新界面
	 */
	private void refreshViewWithPublishInfo(){
		// Rebuilds every row from activityMetaBean. The list is cleared first, so repeated calls
		// (after loading details or picking a department) don't duplicate rows. The order here
		// decides the display order, and allFlag decides which rows exist.
		if(listData.size()>0){
			listData.clear();
		}		
		OfficePublishViewBean item = null;
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
		listData.add(item);	
		//封面
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_COVER);
		item.setHint("点击添加活动封面");
		item.setSubHint("不设置封面系统将会显示默认封面");
		if (!TextUtils.isEmpty(activityMetaBean.getFace_url())) {
			item.setResourcePath(activityMetaBean.getFace_url());
		} else {
			item.setResourcePath("");
		}
		listData.add(item);

		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
		listData.add(item);	
		
		//活动标题
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_TEXT);
		item.setTitle("活动标题");
		item.setMandatory(true);
		listData.add(item);
		item = new OfficePublishViewBean();
		// This is the only VIEW_TYPE_EDIT row, and getPublishInfo reads the title back by view
		// type alone.
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_EDIT);
		item.setHint("输入活动标题");
		item.setMaxContentLen(50); //标题最多50个字
		if (!TextUtils.isEmpty(activityMetaBean.getTitle())) {
			item.setContent(activityMetaBean.getTitle());
		}
		listData.add(item);

     	item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
		listData.add(item);	
				
    	//活动地点
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_ADDRESS);
		item.setTitle("活动地点");
		item.setMandatory(true);
		if (!TextUtils.isEmpty(activityMetaBean.getAddress())) {			
			item.setContent(activityMetaBean.getAddress());
		} else {
			// Placeholder text for an empty address; handleItemClick picks the action by view
			// type, not by this text.
			item.setContent("点击添加");
		}
		listData.add(item);

		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
		listData.add(item);

     	//正文信息
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_MIX_TEXT);
		item.setTitle("活动介绍");
		item.setContent(activityMetaBean.getContent());

		listData.add(item);

		//发起部门
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_DEPARTMENT);
		item.setTitle("发起部门");
		// A department chosen in this session, or fetched for a new activity, wins over the name
		// stored in the bean.
		if(!TextUtils.isEmpty(mUserDepartment)){
			item.setContent(mUserDepartment);
		}else{
			item.setContent(activityMetaBean.getDepartment_name());
		}
		listData.add(item);

		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
		listData.add(item);

     	// 活动开始时间
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_TIME);
		item.setTitle("活动开始时间");
		item.setMandatory(true);
		if (!TextUtils.isEmpty(activityMetaBean.getFormat_begin_time())) {
			item.setContent(activityMetaBean.getFormat_begin_time());
		} else {
			item.setContent("点击添加");
		}
		listData.add(item);
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
		listData.add(item);
     	// 活动结束时间
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_TIME);
		item.setTitle("活动结束时间");
		item.setMandatory(true);
		if (!TextUtils.isEmpty(activityMetaBean.getFormat_end_time())) {
			item.setContent(activityMetaBean.getFormat_end_time());
		} else {
			item.setContent("点击添加");
		}
		listData.add(item);
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
		listData.add(item);
		
		// The register start time row appears only for allFlag 1, while the register end time row
		// is always built.
		if(allFlag==1){
			item = new OfficePublishViewBean();
			item.setViewType(OfficePublishViewBean.VIEW_TYPE_TIME);
			item.setTitle(ITEM_TITLE_REGISTER_START_TIME);
			item.setMandatory(true);
			if (!TextUtils.isEmpty(activityMetaBean.getFormat_register_start_time())) {
				item.setContent(activityMetaBean.getFormat_register_start_time());
			} else {
				item.setContent("点击添加");
			}
			listData.add(item);
			item = new OfficePublishViewBean();
			item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
			listData.add(item);
		}
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_TIME);
		item.setTitle(ITEM_TITLE_REGISTER_END_TIME);
		item.setMandatory(true);
		if (!TextUtils.isEmpty(activityMetaBean.getFormat_register_end_time())) {
			item.setContent(activityMetaBean.getFormat_register_end_time());
		} else {
			item.setContent("点击添加");
		}
		listData.add(item);
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
		listData.add(item);
		
		if(allFlag==1) {
			item = new OfficePublishViewBean();
			item.setViewType(OfficePublishViewBean.VIEW_TYPE_TIME_RANGE_WITH_ENABLE);
			item.setTitle(ITEM_TITLE_SIGN_OUT);
			item.setStart_time_title(ITEM_TITLE_SIGN_OUT_START_TIME);
			item.setEnd_time_title(ITEM_TITLE_SIGN_OUT_END_TIME);
			// The checkbox mirrors is_need_sign_out. Empty start or end strings leave the range
			// blank until the user picks times or a new end time regenerates them.
			item.setChecked(activityMetaBean.getIs_need_sign_out() == 1);
			if (!TextUtils.isEmpty(activityMetaBean.getFormat_sign_out_start_time())) {
				item.setStart_time(activityMetaBean.getFormat_sign_out_start_time());
			} else {
				item.setStart_time("");
			}
			if (!TextUtils.isEmpty(activityMetaBean.getFormat_sign_out_end_time())) {
				item.setEnd_time(activityMetaBean.getFormat_sign_out_end_time());
			} else {
				item.setEnd_time("");
			}
			listData.add(item);
			item = new OfficePublishViewBean();
			item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
			listData.add(item);
		}
		//活动积分
        item = new OfficePublishViewBean();
        item.setViewType(OfficePublishViewBean.VIEW_TYPE_NUMBER);
        item.setTitle("参与积分");
        // A score of 0 is replaced by 2 in the bean itself, so a new activity, which initData
        // seeds with 0, shows and publishes 2 unless changed. Every rebuild applies this again.
        if(activityMetaBean.getScore()==0) {
            activityMetaBean.setScore(2);
        }
		item.setContent(activityMetaBean.getScore()+"");
        listData.add(item);

		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
		listData.add(item);

     	//活动参与对象
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_PARTICIPANT);
		item.setTitle("活动参与对象");
		item.setMandatory(true);
		// With fixed members (participant_id 0) and a non-empty member list, the row shows the
		// member count; for example, 12 members gives 共12人参与. Otherwise it shows the participant
		// code's description.
		if(activityMetaBean.getParticipant_id()==0&&activityMetaBean.getAuth_info()!=null&&activityMetaBean.getAuth_info().size()>0){

			item.setContent("共"+activityMetaBean.getAuth_info().size()+"人参与");
		}else{
			item.setContent(OfficeActUtil.getParticipantDesc(activityMetaBean.getParticipant_id()));

		}
		listData.add(item);

		//是否需要报名
		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_ENABLE);
		item.setTitle(ITEM_TITLE_IS_ENROLL);
		// enableSetIsEnroll controls whether the checkbox can be changed; the checked state comes
		// from activity_is_enroll == 1.
		item.setEnableCheck(enableSetIsEnroll);
		item.setChecked(activityMetaBean.getActivity_is_enroll()==1);
		listData.add(item);


		item = new OfficePublishViewBean();
		item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
		listData.add(item);

		//活动可见
		if(allFlag==1) {
			item = new OfficePublishViewBean();
			item.setViewType(OfficePublishViewBean.VIEW_TYPE_ORG);
			item.setTitle("活动可见");
			item.setContent(OfficeActUtil.getAuthDesc(activityMetaBean.getAuth_id()));
			listData.add(item);
			item = new OfficePublishViewBean();
			item.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
			listData.add(item);
		}
        //签到方式
		if(allFlag==1) {
			item = new OfficePublishViewBean();
			item.setTitle("签到方式");
			item.setViewType(OfficePublishViewBean.VIEW_TYPE_REGISTER_TYPE);
			// A register type saved earlier by refushData takes precedence; -1000 is the default
			// returned when none is stored. Otherwise the type is equipment*2 + qrcode: equipment
			// 1 and qrcode 1 give 3, and equipment 0 and qrcode 1 give 1.
			int judgeType=Prefs.getInt2("OfficeParentActPublishFragment_RegisterType", -1000);
			if(judgeType==-1000) {
				int type = (int)(activityMetaBean.getIs_equipment_register()*2+activityMetaBean.getIs_qrcode_register());
				item.setRegisterType(type);
			}else
			{
				item.setRegisterType(judgeType);
			}
			item.setRegisterDeviceIds(activityMetaBean.getEquipment_ids());
			listData.add(item);
			item = new OfficePublishViewBean();
			item.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
			listData.add(item);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Writes the cover URL and md into the bean and points the cover row at the URL. An empty URL,
	 * as from delCover, makes the next cover tap show the source menu instead of a preview.
	 */
	private void updateCover(String url, String md, int id) {
		OfficeResourceInfoBean info = new OfficeResourceInfoBean();
		info.setId(id);
		info.setMd(md);
		info.setUrl(url);
		activityMetaBean.setFace_md(md);
		activityMetaBean.setFace_url(url);
		for (OfficePublishViewBean bean : listData) {
			if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_COVER) {
				bean.setResourcePath(url);
			}
		}
		mAdapter.notifyDataSetChanged();
	}
	private void handleItemClick(OfficePublishViewBean bean) {
		// Stores the tapped row before dispatching on its view type, because every menu and result
		// callback afterwards writes into curDealBean.
		curDealBean = bean;
		
		if(bean.getViewType()==OfficePublishViewBean.VIEW_TYPE_COVER){
			if(TextUtils.isEmpty(curDealBean.getResourcePath())){
				showSelectImageMenu();
			}else{
				showSelectImage();
			}
		}
        //设置活动时间
        else if(bean.getViewType()==OfficePublishViewBean.VIEW_TYPE_TIME){          
            timeSelector= new WheelDatePopup(getActivity(), new WheelDatePopup.OnDateSelectListener() {

                @Override
                public void onDateSelected(Boolean isLong, String year, String month, String day, String hour, String minute) {
                    //刷新单项设置并且重新设置多项设置
                    String date = year + "-" + month + "-" + day + " " + hour +":" + minute;
                    curDealBean.setContent(date);
                    mAdapter.notifyDataSetChanged();
                    long time = 0;
                    try {
                        time = DateUtil.dateTimeFormat.parse(date).getTime() / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
					// Seconds since the epoch, the same unit as time.
					currentTime = Calendar.getInstance().getTime().getTime() / 1000;
                    // Accepting a start time also resets the register window to AUTOTIME minutes
                    // on each side. A start of 1,700,000,000 gives a register start of
                    // 1,699,999,100 and an end of 1,700,000,900, and the two register rows are
                    // found by title and rewritten.
                    if(curDealBean.getTitle().equals("活动开始时间")) {
						if(time>currentTime) {
							activityMetaBean.setFormat_begin_time(date);
							activityMetaBean.setBegin_time(time);
                            long reg_start_time = time - (AUTOTIME*60);
                            long reg_end_time = time + (AUTOTIME*60);
                            activityMetaBean.setRegister_start_time(reg_start_time);
                            activityMetaBean.setFormat_register_start_time(DateUtil.formatTime(reg_start_time*1000, DateUtil.dateTimeFormat));
                            activityMetaBean.setRegister_end_time(reg_end_time);
                            activityMetaBean.setFormat_register_end_time(DateUtil.formatTime(reg_end_time*1000, DateUtil.dateTimeFormat));
                            for (OfficePublishViewBean bvb : listData) {
                                if (bvb.getViewType() == OfficePublishViewBean.VIEW_TYPE_TIME) {
                                    if(bvb.getTitle().equals(ITEM_TITLE_REGISTER_START_TIME)
									) {
                                        bvb.setContent(activityMetaBean.getFormat_register_start_time());
                                    } else if(bvb.getTitle().equals(ITEM_TITLE_REGISTER_END_TIME)){
                                        bvb.setContent(activityMetaBean.getFormat_register_end_time());
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
						}else{
							ToastUtil.showErrorToast(getActivity(),"开始时间应晚于当前时间");
							return;
						}
                    }else if(curDealBean.getTitle().equals("活动结束时间")) {
						// The end must be later than begin_time, in seconds. When sign-out is on,
						// the sign-out window is centred on the end in the same way (900 seconds
						// each side) and copied into the sign-out range row.
						if(time>activityMetaBean.getBegin_time()) {
							activityMetaBean.setFormat_end_time(date);
							activityMetaBean.setEnd_time(time);
							if(activityMetaBean.getIs_need_sign_out() == 1) {
								//活动签退
                                long sign_out_start_time = time - (AUTOTIME*60);
                                long sign_out_end_time = time + (AUTOTIME*60);
								activityMetaBean.setSign_out_start_time(sign_out_start_time);
								activityMetaBean.setFormat_sign_out_start_time(DateUtil.formatTime(sign_out_start_time*1000, DateUtil.dateTimeFormat));
								activityMetaBean.setSign_out_end_time(sign_out_end_time);
								activityMetaBean.setFormat_sign_out_end_time(DateUtil.formatTime(sign_out_end_time*1000, DateUtil.dateTimeFormat));
								for (OfficePublishViewBean bvb : listData) {
									if (bvb.getViewType() == OfficePublishViewBean.VIEW_TYPE_TIME_RANGE_WITH_ENABLE&&bvb.getTitle().equals(ITEM_TITLE_SIGN_OUT)) { //活动签退
										bvb.setStart_time(activityMetaBean.getFormat_sign_out_start_time());
										bvb.setEnd_time(activityMetaBean.getFormat_sign_out_end_time());
										break;
									}
								}
								mAdapter.notifyDataSetChanged();
							}
							}
                        else{
							ToastUtil.showErrorToast(getActivity(),"结束时间应晚于开始时间");
							return;
						}
                    }
                        else if(curDealBean.getTitle().equals(ITEM_TITLE_REGISTER_START_TIME)) {
                    	activityMetaBean.setFormat_register_start_time(date);
						activityMetaBean.setRegister_start_time(time);
					}
                    else if(curDealBean.getTitle().equals(ITEM_TITLE_REGISTER_END_TIME)) { 
                    	activityMetaBean.setFormat_register_end_time(date);
						activityMetaBean.setRegister_end_time(time);
					}
                }
            }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd").format(new Date()), "");          
            // Shown against rootView, which initView looks up by R.id.rootView.
            timeSelector.showAtBottom(rootView);   
        }
		else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_ADDRESS) {
            //选择活动地点
			showDealAddressMenu();
		}
		else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_ORG) {
			//设置活动可见
			showDealAuthMenu();
		}
        else if(bean.getViewType()==OfficePublishViewBean.VIEW_TYPE_MIX_TEXT){
            //正文
            if(TextUtils.isEmpty(curDealBean.getContent())){
				// An empty intro opens a blank input dialog; the text comes back through
				// InputDialogHelper.handleActivityResult as onTextResult.
				InputDialogHelper.showInputDialog(getActivity(),
						"文本内容", "");
            }else{
				showDealContentMenu();
            }
        }
		else if(bean.getViewType()==OfficePublishViewBean.VIEW_TYPE_STATUS){
			//设置发布状态 
			showDealStatusMenu();
		}
		else if(bean.getViewType()==OfficePublishViewBean.VIEW_TYPE_NUMBER){
			// The current score is the initial text; onNumberResult accepts only text that
			// Long.parseLong can read.
			InputDialogHelper.showNumberInput(getActivity(),
					"设置参与积分", ""+activityMetaBean.getScore());	
		}
		else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_PARTICIPANT) {
			//设置参与对象
			showDealParticipantMenu();
		}
		else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_ENABLE)
		{
			// Only toggles the row; getPublishInfo copies the enroll row's state into
			// activity_is_enroll.
			bean.setChecked(!bean.isChecked());
			mAdapter.notifyDataSetChanged();
		}
		else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_TIME_RANGE_WITH_ENABLE)
		{
			//签退项的点击由 onClickItemView 处理
		}
		else if(bean.getViewType()== OfficePublishViewBean.VIEW_TYPE_BLUETOOTH)
		{
			// Starts with no preselection; the chosen devices come back through
			// SelectBlueToothHelper.handleSelectResult.
			SelectBlueToothHelper.startSelect(getActivity(),"添加考勤设备",0,null);
		}
		else if(bean.getViewType()== OfficePublishViewBean.VIEW_TYPE_DISTINGUISH_TYPE)
		{
			showDistinguishTypeMenu();
		}
		else if(bean.getViewType()== OfficePublishViewBean.VIEW_TYPE_DEPARTMENT) {
			// Request code 1 and the current department list are passed in; the result arrives in
			// onDepartmentsSelected.
			SchoolDepartmentPicker.startPick(getActivity(),1,mListSchoolDepartments);
		}
	}

	public void doFinish() {
		// -1 is Activity.RESULT_OK, and the activity's own intent is returned as the result data.
		getActivity().setResult(-1, getActivity().getIntent());
		getActivity().finish();
	}

	@Override
	public OfficeActivityMetaBean getPublishInfo() {
		// Most fields are written into activityMetaBean as each choice is made. Only the title
		// text and the enroll checkbox live in rows and are synced here, so callers must use this
		// method rather than reading the field.
		for (OfficePublishViewBean bean : listData) {
			if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_EDIT) {
				//活动标题
				activityMetaBean.setTitle(bean.getContent());
				continue;
			}
			if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_ENABLE && bean.getTitle().equals(ITEM_TITLE_IS_ENROLL)) {
				activityMetaBean.setActivity_is_enroll(bean.isChecked() ? 1L : 0L);
			}
		}
		return activityMetaBean;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.office_fragment_parent_act_publish_layout;
	}

	@Override
	public void initView(View view) {
		rootView = view.findViewById(R.id.rootView);
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.pullListView);
		// Pull-to-refresh is switched off, so the view acts as a plain list.
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);

		listData = new ArrayList<>();
		mAdapter = new OfficePublishViewAdapter(getActivity(), listData, this);
		pullListView.setAdapter(mAdapter);
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Positions above zero are shifted down by one, so position 1 and position 0 both
				// map to listData[0]; tapping position 5 handles listData[4].
				if (position > 0) {
					handleItemClick(listData.get(position - 1));
				} else {
					handleItemClick(listData.get(position)); 
				}
			}
		});
		
		// id and all_flag are read here; initData relies on allFlag for defaults and row layout,
		// and on id to decide whether to load an activity.
		Bundle bundle = getArguments();
		if (bundle != null) {
			this.id = bundle.getLong("id", 0);
			this.allFlag = bundle.getInt("all_flag",0);
		}

		selectUserhelper = new SelectUserHelper(getActivity());
        // Clears any selection so the helper starts with no selected users.
        selectUserhelper.reset();
	}

	@Override
	public void initData() {
		activityMetaBean = new OfficeActivityMetaBean();
		// Every time field starts at the current time, with the string and the seconds taken from
		// the same parsed value. If parsing fails the seconds fall back to 0, while the string
		// keeps whatever value was obtained.
		long begin_time = 0;
		String begin_time_str="";
		try {
			begin_time_str = DateUtil.getCurrentTimeString();
			begin_time = DateUtil.dateTimeFormat.parse(begin_time_str).getTime()/1000;
		} catch (Exception e) {
			e.printStackTrace();
			begin_time = 0;
		}
		activityMetaBean.setBegin_time(begin_time);
		activityMetaBean.setFormat_begin_time(begin_time_str);

        activityMetaBean.setEnd_time(begin_time);
        activityMetaBean.setFormat_end_time(begin_time_str);

		activityMetaBean.setRegister_end_time(begin_time);
        activityMetaBean.setRegister_start_time(begin_time);
		activityMetaBean.setFormat_register_end_time(begin_time_str);
        activityMetaBean.setFormat_register_start_time(begin_time_str);
        // refreshViewWithPublishInfo turns this 0 into 2.
        activityMetaBean.setScore(0);
        activityMetaBean.setComment_flag(1);
        activityMetaBean.setContent("");
        activityMetaBean.setAuth_info(new ArrayList<BaseIdNameBean>());
		// Defaults depend on allFlag: participant 4 and auth 4 for 1, otherwise participant 2 and
		// auth 1. With allFlag 1, register starts as QR code only (type 1) with an empty device
		// list.
		if(allFlag==1)
		{
			activityMetaBean.setParticipant_id(4);
		}else
		{
			activityMetaBean.setParticipant_id(2);
		}

		if(allFlag==1)
		{
			activityMetaBean.setAuth_id(4);
		}else
		{
			activityMetaBean.setAuth_id(1);
		}
		if(allFlag==1)
		{
			activityMetaBean.setIs_qrcode_register(1);
			activityMetaBean.setIs_equipment_register(0);
			activityMetaBean.setEquipment_ids(new ArrayList<String>());
		}

		// Rows are built before the helpers below exist; none of those helpers is used until a row
		// is tapped or a result arrives.
		refreshViewWithPublishInfo();
		resourceHelper=new ResourceHelper(getActivity());
		selectPictureHelper=new PictureSelectHelper();
		selectLocationHelper=new ActivityLocationPicker(getActivity());

		 // Seeds the department picker; this is replaced below when an existing activity's detail
		 // arrives.
		 initDepartment();
		// With an id, the stored activity replaces the defaults; without one, a default cover and
		// the user's department are fetched instead.
		if (id > 0) {
			OfficeApiHelper.getActivityDetail(getContext(), true,UserSession.getInstance().getToken(), id + "", new OfficeApiHelper.GetActivityDetailCallback() {

				@Override
				public void onGetActivityDetail(OfficeActivityMetaBean bean) {
					if(bean!=null) {						
						// The loaded bean replaces the defaults as a whole, including score,
						// visibility and register settings.
						activityMetaBean = bean;
						// Users from classes, groups and departments are collected into one list
						// and loaded into selectUserhelper, so the picker reopens with them. They
						// are then passed to onGetSelectUser with FromData true, which updates the
						// bean without touching rows, since the rows are rebuilt just below.
						if (bean.participant_data != null) {
						//选择的班级
							ArrayList<SelectedUserBean> listSelectUsers = new ArrayList<>();
							List<SelectUsersWithTargetBean> temp = bean.participant_data.classX;
							if (temp != null && temp.size() > 0) {
								for (SelectUsersWithTargetBean temp1 : bean.participant_data.classX) {
									listSelectUsers.addAll(selectUserhelper.getSelectedUsers(temp1));
								}
							}
							temp = bean.participant_data.group;
							//选择的组别
							if (temp != null && temp.size() > 0) {
								for (SelectUsersWithTargetBean temp1 : bean.participant_data.group) {
									listSelectUsers.addAll(selectUserhelper.getSelectedUsers(temp1));
								}
							}
							temp = bean.participant_data.department;
							//选择的部门
							if (temp != null && temp.size() > 0) {
								for (SelectUsersWithTargetBean temp1 : bean.participant_data.department) {
									listSelectUsers.addAll(selectUserhelper.getSelectedUsers(temp1));
								}
							}
                                //设置选择数据
							selectUserhelper.reset();
                            selectUserhelper.setSelectedUsers(selectUserhelper.toTargetUsers(listSelectUsers));
							onGetSelectUser(listSelectUsers,true);
						}
							//用活动的发起部门覆盖默认部门
						List<SchoolDepartmentBean> listSchoolDepartment= new ArrayList<>();
						SchoolDepartmentBean schoolDepartmentBean = new SchoolDepartmentBean();
						schoolDepartmentBean.setId((int)bean.getDepartment_id());
						schoolDepartmentBean.setName(bean.getDepartment_name());
						listSchoolDepartment.add(schoolDepartmentBean);

						mListSchoolDepartments=listSchoolDepartment;
						refreshViewWithPublishInfo();
					} else {
						// When the detail call gives null, the form stays a new activity and gets
						// a default cover, as in the no-id branch.
						SchoolApi.getDefaultFace(getContext(), false, UserSession.getInstance().getToken(), "69", new SchoolApi.DefaultFaceCallback() {
							@Override
							public void onDefaultFaces(List<BaseDefaultFaceBean> list) {
								if (list != null && list.size() > 0) {
									// Picks a cover by the current seconds modulo the list size;
									// with 4 covers at second 1,700,000,003 the index is 3.
									int index = (int) (System.currentTimeMillis() / 1000) % list.size();
									BaseDefaultFaceBean bean = list.get(index);
									updateCover(bean.url, bean.md, 0);
								}
							}
						});
					}
				}

			});
		} else {
			SchoolApi.getDefaultFace(getContext(), false, UserSession.getInstance().getToken(), "69", new SchoolApi.DefaultFaceCallback() {
				@Override
				public void onDefaultFaces(List<BaseDefaultFaceBean> list) {
					if (list != null && list.size() > 0) {
						// Same default-cover choice as the branch for a null detail.
						int index = (int) (System.currentTimeMillis() / 1000) % list.size();
						BaseDefaultFaceBean bean = list.get(index);
						updateCover(bean.url, bean.md, 0);
					}
				}
			});
			OfficeApi2Helper api2Helper=OfficeApi2Helper.getInstance(getContext());
			Map<String,String> params=getDepartmentParams();
			// Only the first returned department is used. It becomes mUserDepartment and
			// department_id, and the rows are rebuilt so the department row shows it; an empty
			// list changes nothing.
			api2Helper.getUserDepartment(this, params, new BaseObserver<List<UserDepartmentBean>>(getContext(),true) {
				@Override
				public void onSuccess(List<UserDepartmentBean> list) {
					//取第一个部门
					if(list.size()>0)
					{
						mUserDepartment=list.get(0).getName();
						activityMetaBean.setDepartment_id(Long.valueOf(list.get(0).getId()));
						refreshViewWithPublishInfo();
					}
				}
			});


		}

	}

	private Map<String,String> getDepartmentParams() {
		// Only the base parameters are sent; nothing department-specific is added.
		Map<String, String> params = BaseParams.getBaseParams();
		return params;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The same result is offered to every helper below in turn. Their callbacks write into
		// curDealBean, so they rely on the row stored when the picker was opened.
		super.onActivityResult(requestCode, resultCode, data);
		//处理图片选择结果
		selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
			@Override
			public void onImagesSelected(String[] bigPics) {
				// A single picked image is sent to cropping, and the cropped path returns through
				// onImageCropped.
				if(bigPics!=null&&bigPics.length==1){
					String path=bigPics[0];				
					//启动裁剪处理
					selectPictureHelper.startCrop(getActivity(), 0, path, 3);
				}
			}
			@Override
			public void onImageCropped(String path) {
				// An empty cropped path reopens the local album picker; otherwise the local path
				// becomes the cover, with an empty md.
				if(TextUtils.isEmpty(path)){
					//裁剪取消或者失败，调用选择图片处理
					try {
						selectPictureHelper.selectImages(getActivity(), 1, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					updateCover(path, "",0);
				}
			}
			@Override
			public void onPhotoTaken(String path) {
				//启动裁剪处理
				selectPictureHelper.startCrop(getActivity(), 0, path, 3);
			}
		});
		//处理网盘选择结果
		resourceHelper.onResult(requestCode, resultCode, data,
				new ResourceHelper.OnFileSelectedListener() {
					@Override
					public void onResourceSelected(ResourceInfoBean rbean) {
						// A cloud-drive file is sent to cropping only when the cover row opened
						// the picker.
						if (rbean != null
								&& curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_COVER) {
							selectPictureHelper.startCrop(getActivity(), 1, rbean.getUrl(), 3);
						}
					}

					@Override
					public void onLocalFileSelected(String path) {

					}
				}, null);
			
		//处理文本内容输入结果
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String text) {
            	//活动介绍
            	curDealBean.setContent(text);
				// Text replaces any resource attached to the intro row, and the bean receives the
				// same text.
				curDealBean.setResourceTime("");
				curDealBean.setResourcePath("");
                activityMetaBean.setContent(text);
                mAdapter.notifyDataSetChanged();
            }

			@Override
			public void onNumberResult(String text) {
				// Non-integer input is rejected with a toast and nothing changes: "5" sets the
				// score to 5, while "2.5" only shows the toast.
				try {
					long value = Long.parseLong(text);
					curDealBean.setContent("" + value);
					mAdapter.notifyDataSetChanged();
					activityMetaBean.setScore(value);
				} catch (Exception ex) {
					ex.printStackTrace();
					LogUtil.showToast(OfficeParentActPublishFragment.this.getActivity(), "积分必须为整数");
				}
			}

        });
        
        //处理地点选择
        selectLocationHelper.onActivityResult(requestCode, resultCode, data, new ActivityLocationPicker.LocationPickListener() {
			@Override
			public void onLocationSelected(String address, Double lat, Double lng) {
				// A map point clears the building and room ids, and a room (below) clears the
				// coordinates, so only one kind of location is stored at a time.
				activityMetaBean.setAddress(address);
				activityMetaBean.setLocation_lat(lat);
				activityMetaBean.setLocation_long(lng);
				activityMetaBean.setBuilding_id(0);
				activityMetaBean.setBuilding_room_id(0);
				curDealBean.setContent(address);
				mAdapter.notifyDataSetChanged();
			}
			@Override
			public void onRoomSelected(String address, int building_id, int room_id) {
				activityMetaBean.setAddress(address);
				activityMetaBean.setLocation_lat(0.0);
				activityMetaBean.setLocation_long(0.0);
				activityMetaBean.setBuilding_id(building_id);
				activityMetaBean.setBuilding_room_id(room_id);
				curDealBean.setContent(address);
				mAdapter.notifyDataSetChanged();
			}
		});	       
		
		//处理活动参与对象选择回调
		MediaResultHelper.handleResult(requestCode, resultCode, data,new MediaResultHelper.MediaListCallback() {
			@Override
			public void onMediaSelected(List<BaseIdNameBean> media, boolean true_false, long type) {
				// true gives auth 2, and its label 全校家长 takes priority. Otherwise auth is 4 and
				// the label counts classes: 3 gives 共3个班参与, 1 gives 1个班参与, and none gives the
				// placeholder. participant_id becomes 0 in either case.
				if(true_false)
				{
					activityMetaBean.setAuth_id(2);
				}else {
					activityMetaBean.setAuth_id(4);
				}
				activityMetaBean.setAuth_info(media);
				activityMetaBean.setParticipant_id(0);
				if (activityMetaBean.getAuth_id() == 2) {
					curDealBean.setContent("全校家长");
				} else if (activityMetaBean.getAuth_info() == null || activityMetaBean.getAuth_info().size() == 0) {
					curDealBean.setContent("点击添加");
				} else if (activityMetaBean.getAuth_info().size() > 1) {
					curDealBean.setContent("共" + activityMetaBean.getAuth_info().size() + "个班参与");
				} else {
					curDealBean.setContent(activityMetaBean.getAuth_info().size() + "个班参与");
				}
				mAdapter.notifyDataSetChanged();
			}
		});

		selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
			@Override
			public void onUsersSelected(ArrayList<SelectedUserBean> selectedUserBeanArrayList) {
				// FromData is false, so the participant and visibility rows are relabelled.
				onGetSelectUser(selectedUserBeanArrayList,false);
			}

			@Override
			public void onTargetsSelected(String s) {

			}
		});

		/**
		 * 获取系统默认封面
		 */
		ActivityCallbacks.onSelectDefaultFace(requestCode, resultCode, data, new Callback2() {
			@Override
			public void onEvent(long code1, String path1, String p2) {
				// p2 is used as the cover URL and path1 as its md.
				updateCover(p2, path1, 0);
			}
		});

		/**
		 * 获取设置的考勤设备
		 */
		SelectBlueToothHelper.handleSelectResult(requestCode, resultCode, data, new SelectBlueToothHelper.SelectListener() {
			@Override
			public void onSelected(ArrayList<BaseIdNameBean> blueDeviceinfoList) {
				// Device ids are stored as strings in both the bean and the register-type row.
				List<String> list = new ArrayList<String>();
				for (BaseIdNameBean bean : blueDeviceinfoList) {
					list.add("" + bean.getId());
				}
				activityMetaBean.setEquipment_ids(list);
				curDealBean.setRegisterDeviceIds(list);
				mAdapter.notifyDataSetChanged();

			}
		});

		/**
		 * 获取所属部门选择结果
		 */
		SchoolDepartmentPicker.handleResult(requestCode,resultCode,data,new SchoolDepartmentPicker.DepartmentCallback() {
			@Override
			public void onDepartmentsSelected(List<SchoolDepartmentBean> ListSelectedSchoolDepartments) {
				Log.e("robin", "选择了 " + ListSelectedSchoolDepartments.size());
				// The whole selection is kept for the next picker launch. Only the first
				// department sets the name and department_id, and an empty selection changes
				// nothing else.
				mListSchoolDepartments=ListSelectedSchoolDepartments;
				if (ListSelectedSchoolDepartments.size() > 0) {
					mUserDepartment = ListSelectedSchoolDepartments.get(0).getName();
					activityMetaBean.setDepartment_id(ListSelectedSchoolDepartments.get(0).getId());
					refreshViewWithPublishInfo();
				}

			}
		});
	}

	@Override
	public void onClickItemView(int position, View view) {
		// position indexes listData directly, without the shift applied in onItemClick.
		OfficePublishViewBean bean = listData.get(position);
		curDealBean = bean;
		if(bean.getViewType()==OfficePublishViewBean.VIEW_TYPE_TIME_RANGE_WITH_ENABLE)
		{
			//活动签退
			if(view.getId() == R.id.ll_container)
			{
				// Toggling sign-out clears both times in the row and the bean's formatted strings,
				// so they must be picked again or regenerated by the next end-time choice.
				bean.setChecked(!bean.isChecked());
				bean.setStart_time("");
				bean.setEnd_time("");
				mAdapter.notifyDataSetChanged();
				activityMetaBean.setIs_need_sign_out(bean.isChecked() ? 1 : 0);
				activityMetaBean.setFormat_sign_out_start_time("");
				activityMetaBean.setFormat_sign_out_end_time("");
			}
			else if(view.getId() == R.id.ll_start_time)
			{
				// The current formatted value is the wheel's default. The picked time is stored
				// without any check against the activity times.
				String defaultTime = activityMetaBean.getFormat_sign_out_start_time();
				timeSelector= new WheelDatePopup(getActivity(), new WheelDatePopup.OnDateSelectListener() {

					@Override
					public void onDateSelected(Boolean isLong, String year, String month, String day, String hour, String minute) {
						String date = year + "-" + month + "-" + day + " " + hour +":" + minute;
						curDealBean.setStart_time(date);
						mAdapter.notifyDataSetChanged();
						long time = 0;
						try {
							time = DateUtil.dateTimeFormat.parse(date).getTime() / 1000;
						} catch (ParseException e) {
							e.printStackTrace();
						}
						activityMetaBean.setFormat_sign_out_start_time(date);
						activityMetaBean.setSign_out_start_time(time);
					}
				}, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd").format(new Date()), defaultTime);
				timeSelector.showAtBottom(rootView);
			}
			else if(view.getId() == R.id.ll_end_time)
			{
				String defaultTime = activityMetaBean.getFormat_sign_out_end_time();
				timeSelector= new WheelDatePopup(getActivity(), new WheelDatePopup.OnDateSelectListener() {

					@Override
					public void onDateSelected(Boolean isLong, String year, String month, String day, String hour, String minute) {
						String date = year + "-" + month + "-" + day + " " + hour +":" + minute;
						curDealBean.setEnd_time(date);
						mAdapter.notifyDataSetChanged();
						long time = 0;
						try {
							time = DateUtil.dateTimeFormat.parse(date).getTime() / 1000;
						} catch (ParseException e) {
							e.printStackTrace();
						}
						activityMetaBean.setFormat_sign_out_end_time(date);
						activityMetaBean.setSign_out_end_time(time);
					}
				}, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd").format(new Date()), defaultTime);
				timeSelector.showAtBottom(rootView);
			}
		}
		else if(bean.getViewType()==OfficePublishViewBean.VIEW_TYPE_REGISTER_TYPE) {
			//签到方式
			if (view.getId() == R.id.ll_register_type) {
						showDistinguishTypeMenu();  //选择通过什么方式签到
            }else if(view.getId()==R.id.ll_register_device) {
				// Builds a comma-separated list of the current device ids, skipping empty and "0"
				// entries, and passes it as the preselection; ["5", "0", "7"] gives "5,7".
				String data = "";
				if (activityMetaBean.getEquipment_ids() != null && activityMetaBean.getEquipment_ids().size() > 0) {
					for (String id : activityMetaBean.getEquipment_ids()) {
						if(TextUtils.isEmpty(id) || id.equals("0"))
						{
							continue;
						}
						if (!TextUtils.isEmpty(data)) {
							data += ",";
						}
						data += id;
					}
				}
				SelectBlueToothHelper.startSelect(getActivity(),
						"添加考勤设备", 0, data);
			}
		}
	}

	@Override
	public void delCover() {
		// An empty URL and md clear the cover in both the bean and the row.
		updateCover("", "",0);
	}

	@Override
    public void delPosition(int position) {
    }

	@Override
	public void refushData(SettingListBean bean, int type) {
		
		// Routes a menu choice by the type code given to showPopu; curDealBean is still the row
		// whose tap opened the menu.
		if (type == SETTING_LIST_POPU_TYPE_COVER) {
			if (bean.getId() == 0) { // 网盘图片
				try {
					resourceHelper.startSelectFile(3);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (bean.getId() == 1) { // 本地相册
				try {
					selectPictureHelper.selectImages(getActivity(), 1, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (bean.getId() == 2) { // 选择系统封面
				try {
					ActivityCallbacks.startSelectDefaultFace(getActivity());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if (type == SETTING_LIST_POPU_TYPE_CONTENT) {
			if(bean.getId()==0){				
					//编辑正文内容
                    InputDialogHelper.showInputDialog(getActivity(),
                            "文本内容", curDealBean.getContent());		
			}else if(bean.getId()==1){
                //删除
                delContent();
            }

		}else if (type == SETTING_LIST_POPU_TYPE_ADDRESS) {
			// Sets the picker title before either mode starts.
			selectLocationHelper.setTitle("活动地点");
			if(bean.getId()==0){
				//选择地址			
				selectLocationHelper.startNaviMap();
			}else if(bean.getId()==1){
				//选择教室
				selectLocationHelper.startSelectBuildingRoom();
			}
		}
		else if (type == SETTING_LIST_POPU_TYPE_STATUS) {
			if(bean.getId()==0){				
				//关闭				
				activityMetaBean.setComment_flag(0);
				curDealBean.setContent("关闭");
			}
			else{				
				//开启
				activityMetaBean.setComment_flag(1);
				curDealBean.setContent("开启");
			}
			mAdapter.notifyDataSetChanged();
		}	

		else if (type == SETTING_LIST_POPU_TYPE_TARGET) {
			//设置活动可见
			activityMetaBean.setAuth_id(bean.getId());
			// The chosen id becomes the visibility code, and the row shows the chosen entry's
			// text.
			curDealBean.setContent(bean.getValue());
			mAdapter.notifyDataSetChanged();
        }
		else if(type == SETTING_LIST_POPU_TYPE_PARTICIPANT)
		{
			// Id 0 means fixed members. With allFlag 0 this opens a class picker whose result
			// reaches onMediaSelected; with allFlag 1 it opens the user picker whose result
			// reaches onGetSelectUser.
			if(bean.getId()==0) {
				if (allFlag == 0) {
					MediaResultHelper.startSelect(getActivity(), 0, "选择发布对象");
				} else if (allFlag == 1) {
					selectUserhelper.startSelect("0");
				}
			}else {
				// Any other code becomes both participant_id and auth_id, and the visibility row's
				// text follows; choosing 3 sets both to 3.
				activityMetaBean.setParticipant_id(bean.getId());
				curDealBean.setContent(bean.getValue());
				mAdapter.notifyDataSetChanged();
                //切换活动可见内容
                int newAuth = activityMetaBean.getParticipant_id(); //切换新的
                String desc = OfficeActUtil.getAuthDesc(newAuth);
                activityMetaBean.setAuth_id(newAuth);//修改对象
                for (OfficePublishViewBean dr : listData) {
                    if (dr.getViewType() == OfficePublishViewBean.VIEW_TYPE_ORG) {
                        dr.setContent(desc);
                    }
                }

			}
            mAdapter.notifyDataSetChanged();
		}else if (type == SETTING_LIST_POPU_TYPE_DISTINGUISH_TYPE) {
			// Maps the register type onto two flags: 1 is QR only, 2 is equipment only, 3 is both.
			// The choice is also saved to Prefs, where refreshViewWithPublishInfo prefers it over
			// the bean's flags on later builds.
			if(bean.getId()==1||bean.getId()==3)
			{
				activityMetaBean.setIs_qrcode_register(1);
			}else
			{
				activityMetaBean.setIs_qrcode_register(0);
			}

			if(bean.getId()==2||bean.getId()==3)
			{
				activityMetaBean.setIs_equipment_register(1);
			}else
			{
				activityMetaBean.setIs_equipment_register(0);
			}
			curDealBean.setRegisterType(bean.getId());
			Prefs.putInt("OfficeParentActPublishFragment_RegisterType",bean.getId());
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 *  选择参与人员后的回调处理
	 * @param media
	 */
	public void onGetSelectUser(ArrayList<SelectedUserBean> media,boolean FromData) {
		// Each selected user becomes a BaseIdNameBean, with the organisation type in type and the
		// organisation id in count.
		List<BaseIdNameBean> new_user_info = new ArrayList<BaseIdNameBean>();
		if (media != null && media.size() > 0) {
			for (SelectedUserBean bean : media) {
				BaseIdNameBean nb = new BaseIdNameBean();
				nb.setId(bean.getUserId());
				nb.setName(bean.getName());
				nb.setType(bean.getFromOrgType());  //组织机构类型
				nb.setCount(bean.getFromOrgId());   //组织机构ID
				new_user_info.add(nb);
			}
		}
        // An empty selection leaves auth_info, participant and visibility as they were; a
        // non-empty one switches to fixed members with auth 0.
        if (new_user_info.size() > 0) {
            activityMetaBean.setAuth_info(new_user_info);
            activityMetaBean.setParticipant_id(0);
            activityMetaBean.setAuth_id(0);
        }

		// FromData true is used while loading details, where the rows are rebuilt right
		// afterwards. Otherwise the tapped row shows the member count (8 members gives 共8人参与) and
		// the first visibility row is relabelled.
		if(!FromData)
		{
			curDealBean.setContent("共"+activityMetaBean.getAuth_info().size()+"人参与");
			for(OfficePublishViewBean itembean : listData)
			{
				if(itembean.getViewType()==OfficePublishViewBean.VIEW_TYPE_ORG)
				{
					itembean.setContent("仅指定可参与对象可见");
					break;
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}


}
