/*
 * Collects a lesson-adjust or substitute request and submits it. The lesson in the host activity's
 * "detail" extra seeds a list of adjust objects, and attachments are kept in listResource.
 * refreshListView flattens both into the adapter's rows and records the positions addEncloseIndex
 * and firstAdjustIndex, which onClickListItem uses to tell rows apart. Picker screens are started
 * with request codes, and onActivityResult applies their results through curAdjustApplyObject or
 * the saved currentClickPosition. doSubmit reads the description from row 0, encodes the adjust
 * objects and attachment ids as strings and posts them.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.IllegalArgumentBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.ItemRemoveRecyclerView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeCurriculumAdjustObjectSelectActivity;
import com.prilemex.office.adapter.OfficeCurriculumAdjustApplyRecycleAdapter;
import com.prilemex.office.bean.CurriculumAdjustApplyObject;
import com.prilemex.office.bean.CurriculumAdjustDetailBean;
import com.prilemex.office.bean.OfficeCurriculumAdjustApplyItemBean;
import com.prilemex.office.bean.OfficeCurriculumDetailBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean.LessonList;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.impl.OfficeCurriculumAdjustApplyImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.SchoolApi;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.SelectUserHelper;
import unnamed.DeleteClickListener;
import unnamed.SubjectSelectHelper;
import unnamed.UserSession;
import unnamed.ToastUtil;

/**
 * 调课/代课申请Fragment
 */
public class OfficeCurriculumAdjustApplyFragment extends BaseFragment2 implements OfficeCurriculumAdjustApplyImpl, View.OnClickListener {
	private String TAG = "OfficeCurriculumAdjustApplyFragment";
	private ItemRemoveRecyclerView recycleview;
	private OfficeCurriculumAdjustApplyRecycleAdapter mAdapter = null;
	private List<OfficeCurriculumAdjustApplyItemBean> listData = null;
	
	/**
	 * Read from the "adjust_type" argument, default 0. With 0 each row picks a target lesson; any
	 * other value takes the substitute path, and 2 also shares one substitute teacher across all
	 * rows.
	 */
	private int adjustType;  //0-调课
	private TextView tvAddLesson;
	/**
	 * Position of the add-attachment row, set by initResource to the list size after the
	 * attachment rows; each attachment adds two rows before it.
	 */
	private int addEncloseIndex;
	/**
	 * Saved on every click so user and subject picker results are written into the row that
	 * started the picker.
	 */
	private int currentClickPosition;
	private CurriculumAdjustDetailBean adjustDetail = null;
	private int maxContentLength = 200;
	private SelectUserHelper selectUserHelper = null;
	private ResourceHelper resourceHelper;
	private List<ResourceInfoBean> listResource = new ArrayList<>();
	private List<CurriculumAdjustApplyObject> listAdjustObject = new ArrayList<>(); 
	/**
	 * Position of the first adjust row; all later rows are adjust and space pairs.
	 */
	private int firstAdjustIndex = 0;
	private OfficeCurriculumDetailBean currentCourse;
	/**
	 * Teacher of the first chosen target lesson, passed to the selection screen once more than one
	 * adjust object exists.
	 */
	private String tartgetCourseTeacherId = null;   //目标老师 id
	/**
	 * Last picked substitute teacher, copied onto rows added later when adjustType is 2.
	 */
	private SelectedUserBean substituteTeacher;
	private CurriculumAdjustApplyObject curAdjustApplyObject;
	/**
	 * With arguments lacking "manage_flag" this becomes 1, but with no arguments at all it stays
	 * 0.
	 */
	private int manageFlag = 0; //0:自己的申请调代课 1:管理员替老师申请调代课
	/**
	 * Description text kept across refreshListView rebuilds, which recreate the edit row.
	 */
	private String etContent = "";

	@Override
	public int getLayoutResId() {
		return R.layout.office_fragment_curriculum_adjust_apply_layout;
	}

	@Override
	public void initView(View rootView) {
		// Must run before the adapter is built, because the adapter receives manageFlag.
		initParam();
		recycleview = rootView.findViewById(R.id.recyle_view);
		listData = new ArrayList<OfficeCurriculumAdjustApplyItemBean>();
		mAdapter = new OfficeCurriculumAdjustApplyRecycleAdapter(getActivity(), listData, new OfficeCurriculumAdjustApplyRecycleAdapter.OnRecyclerItemClickListener() {
			@Override
			public void onItemClickListener(View view, int position, int clickFlag) {
				onClickListItem(position, clickFlag);
			}
		}, manageFlag);
		recycleview.setAdapter(mAdapter);
		recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		recycleview.setOnItemClickListener(new DeleteClickListener() {
			@Override
			public void onDeleteClick(int position) {
				LogUtil.debug(TAG, "delete position =" + position);
				deleteItem(position);
			}

			@Override
			public void onItemClick(View view, int position) {
				LogUtil.debug(TAG, "click position =" + position);
				onClickListItem(position, -1);
			}
		});

		tvAddLesson = rootView.findViewById(R.id.tv_add_lesson);
		tvAddLesson.setOnClickListener(this);
	}

	private void initParam(){
		Bundle bundle = getArguments();
		if (bundle != null) {
			adjustType = bundle.getInt("adjust_type", 0);
			manageFlag = bundle.getInt("manage_flag", 1);
		}

		// Comes from the activity's intent, not the fragment arguments; initData, goToCourseSelect
		// and doSubmit read it.
		currentCourse = (OfficeCurriculumDetailBean) getActivity().getIntent().getSerializableExtra("detail");
	}

	@Override
	public void initData() {
		// Copies the fields of the current lesson into a LessonList so the first adjust object
		// holds the lesson being adjusted.
		adjustDetail = new CurriculumAdjustDetailBean();
		CurriculumAdjustApplyObject obj = new CurriculumAdjustApplyObject();
		OfficeWeekCurriculumBean.LessonList myCourse = new OfficeWeekCurriculumBean.LessonList();
		myCourse.setId(currentCourse.getId());
		myCourse.setSubject_id(currentCourse.getSubject_id());
		myCourse.setSubject_name(currentCourse.getSubject_name());
		myCourse.setFormat_start_time(currentCourse.getFormat_start_time());
		myCourse.setFormat_end_time(currentCourse.getFormat_end_time());
		myCourse.setDate(currentCourse.getDate());
		myCourse.setWeek(currentCourse.getWeek());
		myCourse.setWeek_index(currentCourse.getWeek_index());
		myCourse.setLesson_index(currentCourse.getLesson_index());
		myCourse.setTarget_id(currentCourse.getTarget_id());
		myCourse.setType(currentCourse.getType());

		obj.setMyCourse(myCourse);
		obj.setAdjustType(adjustType);
		listAdjustObject.add(obj);

		resourceHelper = new ResourceHelper(getActivity());
		selectUserHelper = new SelectUserHelper(getActivity());
		refreshListView();
	}

	private void onClickListItem(int position, int clickFlag) {
		currentClickPosition = position;
		// Rows before the add-attachment row are the edit row, lines and attachments; only
		// attachment rows react, by opening the resource detail.
		if (position < addEncloseIndex) {
			OfficeCurriculumAdjustApplyItemBean it = listData.get(position);
			if (it.getViewType() == OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_RESOURCE) {
				resourceHelper.showResourceDetail(it.getResourceId()+"", 0);
			}
			return;
		}
		if (position == addEncloseIndex) {
			resourceHelper.startSelectFile(0);
			return;
		}
		if (position >= firstAdjustIndex) {
			OfficeCurriculumAdjustApplyItemBean item = listData.get(position);
			CurriculumAdjustApplyObject adjustApplyObject = item.getAdjustApplyObject();
			if(adjustApplyObject == null) return;
			curAdjustApplyObject = adjustApplyObject;
			if (adjustType == 0) {  //点击调课目标课程
				// clickFlag comes from the adapter; a plain item click passes -1, so neither
				// picker opens.
				if(clickFlag == 1){
					goToCourseSelect(1, OfficeHelper.REQUEST_CODE_CURRICULUM_LESSON_SELECTED);
				}
			} else {    //代课老师
				if(clickFlag == 1){
					// The second argument to startSelect differs with manageFlag.
					selectUserHelper.reset();
					if(manageFlag == 1) selectUserHelper.startSelect(1, "100000001");
					else selectUserHelper.startSelect(1, "10100001");
				}else if(clickFlag == 2){
					// The subject picker is preselected with the row's own subject; the teacher id
					// stays 0 until a substitute is chosen.
					ArrayList<BaseIdNameBean> list = new ArrayList<>();
					long teacherUserId = 0;
					if(curAdjustApplyObject.getSubstituteTeacher() != null) {
						teacherUserId = curAdjustApplyObject.getSubstituteTeacher().getUserId();
					}
					BaseIdNameBean bean = new BaseIdNameBean();
					bean.setId(curAdjustApplyObject.getMyCourse().getSubject_id());
					bean.setName(curAdjustApplyObject.getMyCourse().getSubject_name());
					list.add(bean);
					SubjectSelectHelper.startSelectSubject(getActivity(), "选择代课所上学科", curAdjustApplyObject.getMyCourse().getTarget_id(), teacherUserId, list);
				}
			}
		}
	}

	private void deleteItem(int position) {
		OfficeCurriculumAdjustApplyItemBean bean = listData.get(position);
		if (bean.getViewType() == OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_RESOURCE) {
			// Matches the attachment by id and removes only the first match.
			for (ResourceInfoBean resBean : listResource) {
				if (resBean.getId() == bean.getResourceId()) {
					listResource.remove(resBean);
					break;
				}
			}
			// Removing twice at the same index drops the attachment row and the line row that
			// followed it.
			listData.remove(position);
			listData.remove(position);
			// The add-attachment row and the first adjust row move up by the two removed rows.
			addEncloseIndex -= 2;
			firstAdjustIndex -= 2;
		} else if (bean.getViewType() == OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_CURRICULUM_ADJUST) {
			// Matches by reference, so only the object held by this row is removed.
			for (CurriculumAdjustApplyObject obj : listAdjustObject) {
				if (obj == bean.getAdjustApplyObject()) {
					listAdjustObject.remove(obj);
					break;
				}
			}
			// With no rows left, the next target lesson or substitute pick starts fresh.
			if(listAdjustObject.size() == 0){
				tartgetCourseTeacherId = null;
				substituteTeacher = null;
			}
			// Drops the adjust row and its trailing space row; indexes before it are unaffected.
			listData.remove(position);
			listData.remove(position);
		}

		mAdapter.notifyDataSetChanged();
	}

	private void initResource() {
		// Each attachment produces a row plus a line row; with one attachment addEncloseIndex ends
		// as 2 + 2 = 4.
		for (ResourceInfoBean bean : listResource) {
			OfficeCurriculumAdjustApplyItemBean item = new OfficeCurriculumAdjustApplyItemBean();
			item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_RESOURCE);
			item.setName(bean.getName());
			item.setResourceId(bean.getId());
			listData.add(item);

			item = new OfficeCurriculumAdjustApplyItemBean();
			item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_LINE);
			listData.add(item);
		}
		addEncloseIndex = listData.size();
	}
	
	private void refreshListView() {
		// Rebuilds every row, so the edit row's text must be saved into etContent beforehand or it
		// is lost.
		listData.clear();
		OfficeCurriculumAdjustApplyItemBean item = new OfficeCurriculumAdjustApplyItemBean();
		item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_EDIT);
		item.setHint("请输入申请描述");
		item.setMaxContentLen(maxContentLength);
		item.setContent(etContent);
		listData.add(item);

		item = new OfficeCurriculumAdjustApplyItemBean();
		item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_LINE);
		listData.add(item);

		initResource();

		item = new OfficeCurriculumAdjustApplyItemBean();
		item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_SELECT_RESOURCE);
		item.setTitle("添加申请附件");
		listData.add(item);

		item = new OfficeCurriculumAdjustApplyItemBean();
		item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_LINE);
		listData.add(item);

		item = new OfficeCurriculumAdjustApplyItemBean();
		item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_ADJUST_INFO);
		item.setTitle("调课申请人");
		item.setContent(UserSession.getInstance().getNickName());
		if(adjustType == 1){
			item.setTitle("代课申请人");
		}
		// When managing for a teacher, the applicant shown is the course's teacher instead of the
		// logged-in user.
		if(manageFlag == 1){
			if(currentCourse != null && currentCourse.getTeacher_user_info() != null){
				item.setContent(currentCourse.getTeacher_user_info().getName());
			}
		}
		listData.add(item);

		item = new OfficeCurriculumAdjustApplyItemBean();
		item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_LINE);
		listData.add(item);

		// The hint and its line are left out when adjustType is 1, so firstAdjustIndex is 6
		// instead of 8 in the empty-attachment case.
		if (adjustType != 1) {
			item = new OfficeCurriculumAdjustApplyItemBean();
			item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_HINT);
			item.setTitle("添加选择要调的课，一次申请只能向同一个人申请");
			listData.add(item);

			item = new OfficeCurriculumAdjustApplyItemBean();
			item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_LINE);
			listData.add(item);
		}

		firstAdjustIndex = listData.size();

		for (CurriculumAdjustApplyObject obj : listAdjustObject) {
			addAdjustObjectList(obj);
		}

		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Each adjust object takes two rows; deleteItem relies on this pairing.
	 */
	private void addAdjustObjectList(CurriculumAdjustApplyObject obj) {
		OfficeCurriculumAdjustApplyItemBean item = new OfficeCurriculumAdjustApplyItemBean();
		item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_CURRICULUM_ADJUST);
		item.setAdjustApplyObject(obj);
		listData.add(item);

		item = new OfficeCurriculumAdjustApplyItemBean();
		item.setViewType(OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_SPACE);
		listData.add(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == OfficeHelper.REQUEST_CODE_CURRICULUM_LESSON_SELECTED) {
				ArrayList<LessonList> list = data.getParcelableArrayListExtra("lesson");
				// Only the first returned lesson is used as the target.
				LessonList bean = list.get(0);
				// The teacher id is set when none is known, or replaced while there is only one
				// adjust object, so reselecting a single row's target updates it.
				if (tartgetCourseTeacherId == null || listAdjustObject.size() == 1) {
					tartgetCourseTeacherId = bean.getTeacher_user_id() + "";
				}
				curAdjustApplyObject.setTargetCourse(bean);
			} else if (requestCode == OfficeHelper.REQUEST_CODE_CURRICULUM_LESSON_SELECTED_FORNEW) {
				ArrayList<LessonList> list = data.getParcelableArrayListExtra("lesson");
				// Each returned lesson becomes a new adjust object appended to the end of the rows
				// without a full rebuild.
				for (LessonList bean : list) {
					CurriculumAdjustApplyObject obj = new CurriculumAdjustApplyObject();
					obj.setAdjustType(adjustType);
					if(adjustType == 2){
						obj.setSubstituteTeacher(substituteTeacher);
					}
					listAdjustObject.add(obj);
					obj.setMyCourse(bean);
					addAdjustObjectList(obj);
				}
			}
			mAdapter.notifyDataSetChanged();
		}

		resourceHelper.onResult(requestCode, resultCode, data,
				new ResourceHelper.OnFileSelectedListener() {
					@Override
					public void onResourceSelected(ResourceInfoBean result) {
						listResource.add(result);
						// The description is read from row 0 before refreshListView clears the
						// rows, so typed text survives adding an attachment.
						etContent = listData.get(0).getContent();
						refreshListView();
					}

					@Override
					public void onLocalFileSelected(String s) {

					}
				}, new ResourceHelper.OnDirectorySelectedListener() {
					@Override
					public void onDirectorySelected(int mode, String show_name) {

					}
				});

		selectUserHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
			@Override
			public void onUsersSelected(ArrayList<SelectedUserBean> list) {
				if (list != null && list.size() > 0) {
					SelectedUserBean bean = list.get(0);
					substituteTeacher = bean;
					// With type 2 the picked teacher goes to every row; with type 1 only to the
					// row that was clicked; with 0 it is only stored in the field.
					if(adjustType == 2) {
						for (CurriculumAdjustApplyObject obj : listAdjustObject) {
							obj.setSubstituteTeacher(bean);
						}
						mAdapter.notifyDataSetChanged();
					}else if(adjustType == 1){
						OfficeCurriculumAdjustApplyItemBean item = listData.get(currentClickPosition);
						item.getAdjustApplyObject().setSubstituteTeacher(bean);
						mAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onTargetsSelected(String name) {

			}
		});

		SubjectSelectHelper.onActivityResult(requestCode, resultCode, data, new SubjectSelectHelper.OnSubjectSelectedListener() {
			@Override
			public void onSubjectSelected(ArrayList<BaseIdNameBean> list) {
				if (list != null && list.size() > 0) {
					LogUtil.debug(TAG, "select subjects = " + list.get(0).toString());
					// Writes into the row saved at click time.
					OfficeCurriculumAdjustApplyItemBean item = listData.get(currentClickPosition);
					item.getAdjustApplyObject().setSubstituteSubject(list.get(0));
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void doSubmit() {
		// The logged-in user applies for themselves; in manage mode the course's teacher is the
		// applicant.
		long applyUserId = Long.parseLong(UserSession.getInstance().getUid());
		if(manageFlag == 1){
			applyUserId = currentCourse.getTeacher_user_id();
		}
		String resIds = "";
		// Joins attachment directory ids with commas, for example "12,15"; empty when there are no
		// attachments.
		for (int i = 0; i < listResource.size(); i++) {
			resIds += listResource.get(i).getDirectory_id();
			if (i + 1 < listResource.size()) {
				resIds += ",";
			}
		}

		String lessons = "";
		// Checks every row first; the first missing choice shows a toast and returns before
		// anything is sent.
		for (int index = 0; index < listAdjustObject.size(); index++) {
			CurriculumAdjustApplyObject obj = listAdjustObject.get(index);
			if (adjustType == 0 && obj.getTargetCourse() == null) {
				Toast.makeText(getContext(), "请选择目标课", Toast.LENGTH_SHORT).show();
				return;
			}

			if(adjustType == 2 && obj.getSubstituteTeacher() == null){
				Toast.makeText(getContext(), "请选择代课老师", Toast.LENGTH_SHORT).show();
				return;
			}

			// In manage mode a substitute request also needs a subject on each row.
			if(manageFlag != 0 && adjustType != 0){
				if(obj.getSubstituteTeacher() == null){
					Toast.makeText(getContext(), "请选择代课老师", Toast.LENGTH_SHORT).show();
					return;
				}
				if(obj.getSubstituteSubject() == null){
					Toast.makeText(getContext(), "请选择代课学科", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			if (adjustType == 0) { //调课
				// Six comma fields per row: own lesson id, target lesson id, target teacher,
				// subject, building and room.
				lessons += "" + obj.getMyCourse().getId() + "," + obj.getTargetCourse().getId()
						+ "," + obj.getTargetCourse().getTeacher_user_id() + "," + obj.getTargetCourse().getSubject_id() 
						+ "," + obj.getTargetCourse().getBuilding_id() + "," + obj.getTargetCourse().getBuilding_room_id();
			} else { //代课
				long substituteTeacherId = 0;
				if(obj.getSubstituteTeacher() != null){
					substituteTeacherId = obj.getSubstituteTeacher().getUserId();
				}
				long substiteSubjectId = 0;
				if(obj.getSubstituteSubject() != null) {
					substiteSubjectId = obj.getSubstituteSubject().getId();
				}
				// Same six-field layout with the target, building and room fields as 0 and missing
				// teacher or subject as 0, for example "101,0,7,3,0,0".
				lessons += "" + obj.getMyCourse().getId() + ",0," + substituteTeacherId + ","
						+ substiteSubjectId + ",0,0";
			}
			// Rows are joined with "|", for example "101,0,7,3,0,0|102,0,7,3,0,0".
			if (index + 1 < listAdjustObject.size()) {
				lessons += "|";
			}
		}
		String content = listData.get(0).getContent();

		OfficeApiHelper.adjustCurriculum(getActivity(), true, UserSession.getInstance().getToken(), lessons, content, resIds, adjustType, applyUserId, new SchoolApi.ResultCallback() {
			@Override
			public void onBeanResult(IllegalArgumentBean result) {
				// Code 0 means success and closes the activity; otherwise the returned message is
				// shown.
				if (result.getCode() == 0) {
					ToastUtil.showToast(getContext(), "申请成功");
					getActivity().finish();
				} else {
					ToastUtil.showMessage(getActivity(), result.getMessage());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The add-lesson button picks own lessons, whose result creates new adjust rows.
		if (v.getId() == R.id.tv_add_lesson) {
			goToCourseSelect(0, OfficeHelper.REQUEST_CODE_CURRICULUM_LESSON_SELECTED_FORNEW);
		}
	}

	//manageFlag = 1代表是管理员帮老师进行调代课申请
	private void goToCourseSelect(int selectType, int requestCode) {
		// Select type 0 sends the lessons already added under "adjusted"; type 1 sends the chosen
		// targets under "targeted" plus the course detail and, once there are several rows, the
		// target teacher id.
		Intent intent = new Intent(getActivity(), OfficeCurriculumAdjustObjectSelectActivity.class);
		intent.putExtra("manage_flag", manageFlag);
		intent.putExtra("select_type", selectType);
		intent.putExtra("week_index", currentCourse.getWeek());
		intent.putExtra("last_week", currentCourse.getLast_week());
		intent.putExtra("weekday_index", currentCourse.getWeek_index());

		ArrayList<LessonList> excludeList = new ArrayList<>();
		if (selectType == 0) {
			for (CurriculumAdjustApplyObject obj : listAdjustObject) {
				if (obj.getMyCourse() != null) {
					excludeList.add(obj.getMyCourse());
				}
			}
			intent.putParcelableArrayListExtra("adjusted", excludeList);
		} else {
			for (CurriculumAdjustApplyObject obj : listAdjustObject) {
				if (obj.getTargetCourse() != null) {
					excludeList.add(obj.getTargetCourse());
				}
			}
			intent.putParcelableArrayListExtra("targeted", excludeList);
			intent.putExtra("detail", currentCourse);
			if (listAdjustObject.size() > 1) {
				intent.putExtra("target_course_teacher_id", tartgetCourseTeacherId);
			}
		}

		getActivity().startActivityForResult(intent, requestCode);
	}
}
