/*
 * Static builders that each turn a caller's arguments into a flat String-to-String map of request
 * parameters for one server action. Every builder other than getBaseMapParams starts from the map
 * that getBaseMapParams returns, then puts an app, a mod and an act entry that together name the
 * action, then the token and the call's own fields, and returns that same map. Arguments that are
 * not Strings become their decimal text through +"". Three builders choose between two act values
 * by putting act a second time, because Map.put replaces the value already stored under the same
 * key. No builder reads or writes fields, so calls can come in any order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * All members are public static and are reached through the class name; no instance is created or
 * needed to build a parameter map.
 */
public class ApiRequestParams3 extends RequestParamBuilder{

	/**
	 * 删除老师动态
	 */
	public static Map<String, String> deleteDynamicParams(String token,int dynamicId){
		// dynamicId is an int, so dynamicId+"" yields its decimal text: 42 becomes "42" and -1
		// becomes "-1". This builder uses app "home", which only getClassDynamicListParams and
		// getClassRoomAppParams share.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "home");
		params.put("mod", "Ajax");
		params.put("act", "deleteDynamic");
		params.put("token", token);
		params.put("dynamic_id", dynamicId+"");
		return params;
	}
	
	/**
	 * 学生成绩考试列表
	 */
	public static Map<String, String> getScoreExaminationListParams(String token,
			String semester_id,String classId,String subjectId,String pageIndex,
			String pageSize,String keyword,String user_id){
		// Several argument names differ from the keys they fill: classId goes to class_id,
		// subjectId to subject_id, pageIndex to page, pageSize to num and keyword to kw. A call
		// with pageIndex "2" and pageSize "20" therefore sends page "2" and num "20", the same
		// pair every other list builder here takes directly.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "score");
		params.put("mod", "Ajax");
		// getExaminationListByUserParams sends the same act text under app "interface" and mod
		// "Exam", so it is the app and mod entries, not act alone, that keep these two requests
		// apart.
		params.put("act", "getExaminationList");
		params.put("token", token);
		params.put("semester_id", semester_id);
		params.put("class_id", classId);
		params.put("subject_id", subjectId);
		params.put("page", pageIndex);
		params.put("num", pageSize);
		params.put("kw", keyword);
		params.put("user_id", user_id);
		return params;
	
	}
	
	
	
	/**
	 * 推送任务环节给学生
	 */
	public static Map<String, String> pushTaskSectionParams(String token,
			String task_id,String section_id,String user_ids){
		// user_ids goes out as a single string exactly as given; no joining, splitting or checking
		// of the ids happens in this builder.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "User");
		// This is the one action in this class built under mod "User" besides
		// getEvaluateMessageListParams.
		params.put("act", "pushTaskSection");
		params.put("token", token);
		params.put("task_id", task_id);
		params.put("section_id", section_id);
		params.put("user_ids", user_ids);
		return params;
	
	}
	
	
	
	/**
	 * 删除点评
	 */
	public static Map<String, String> deleteElementAchievementParams(String token,
			String achievement_id){
		// Only achievement_id is added after the token; the TeachTopic module here also handles
		// addElementAchievementParams, which creates the records this removes, and
		// getElementAchievementListParams, which lists them.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "delElementAchievement");
		params.put("token", token);
		params.put("achievement_id", achievement_id);
		return params;
	
	}
	
	
	
	/**
	 * 学校学期列表
	 */
	public static Map<String, String> getSchoolSemesterListParams(String token,
			String school_id){
		// Only token and school_id come from the caller; the four entries after them are fixed.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Organization");
		params.put("act", "getSchoolSemesterList");
		params.put("token", token);
		params.put("school_id", school_id);
		// The page/num pair that other list builders take from their arguments is fixed here at
		// "1" and "1000", so a caller of this builder cannot choose a page or a page size.
		params.put("page", "1");
		params.put("num", "1000");
		// all_flag "1" and newest_flag "0" are sent on every call and no argument can change them.
		params.put("all_flag", "1");
		params.put("newest_flag", "0");
		return params;
	
	}
	
	
	/**
	 * 退款
	 */
	public static Map<String, String> recoveryMoneyParams(String token,
			String serial_number){
		// serial_number goes out unchanged; no check on its form is made here.
		// consumptionRecordParams and scavengingDepositParams put the same serial_number key under
		// the same Wealth module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "recoveryMoney");
		params.put("token", token);
		params.put("serial_number", serial_number);
		return params;
	
	}
	
	
	
	/**
	 * 删除要素
	 */
	public static Map<String, String> deleteTopicElementParams(String token,
			String element_id){
		// element_id is the same key that updateTopicElementParams and getElementDetailParams
		// send, while createTopicElementParams sends topic_id instead, since no element exists yet
		// at that point.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "delTopicElement");
		params.put("token", token);
		params.put("element_id", element_id);
		return params;
	
	}
	
	
	/**
	 * 获取资源详细信息
	 */
	public static Map<String, String> getResourceDetailParams(String token,
			String resource_id,String type,String task_id){
		// The act text getRsourceDetail is sent exactly as written here. The kmapping app with mod
		// WebAppAjax is shared with getTaskDetailParams, userAnswerSplitParams and the other paper
		// builders in this class.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "kmapping");
		params.put("mod", "WebAppAjax");
		params.put("act", "getRsourceDetail");
		params.put("token", token);
		params.put("resource_id", resource_id);
		params.put("type", type);
		// task_id is put even when the resource is looked up on its own; if the caller passes
		// null, whether the entry survives depends on the Map implementation that getBaseMapParams
		// returns.
		params.put("task_id", task_id);
		return params;
	
	}
	
	
	
	/*
	 * 填写学生评价表的老师评语和家长评语
	 */
	public static Map<String, String> remarkStudentFormParams(String token,
			String form_id,String user_id,String teacher_remark,String parent_remark){
		// Both teacher_remark and parent_remark are always put, so one call carries both remarks
		// and neither can be left out of the map by this builder.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "remarkStudentForm");
		params.put("token", token);
		params.put("form_id", form_id);
		params.put("user_id", user_id);
		params.put("teacher_remark", teacher_remark);
		params.put("parent_remark", parent_remark);
		return params;
	
	}
	
	/**
	 * 删除课堂表现记录
	 */
	public static Map<String, String> deleteStudentDynamicParams(String token,
			String record_id){
		// record_id is the only field; getStudentGrowthRecordListParams and
		// getUserTeachGrowthRecordListParams, under the same TeachPad module, list the records it
		// refers to.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "deleteStudentDynamic");
		params.put("token", token);
		params.put("record_id", record_id);
		return params;
	
	}
	
	
	/**
	 * 获取阶段
	 */
	public static Map<String, String> getStagesParams(String token,
			String project_id,String school_id){
		// project_id and school_id are both forwarded as given. The Knowledge module here is also
		// used by getGradesByStageIdParams and getSubjectBySchoolIdAndGradeId.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Knowledge");
		params.put("act", "getStages");
		params.put("token", token);
		params.put("project_id", project_id);
		params.put("school_id", school_id);
		return params;
	
	}
	
	
	
	/*
	 * 分组评价个人评分
	 */
	public static Map<String, String> scoreJoinUserParams(String token,
			String garden_item_id,String score,String student_uid,String score_type){
		// score and score_type are strings, so any number format is whatever text the caller
		// builds. garden_item_id is the same key that getBasicGardenItemInfoParams and
		// submitGardenItemResourceParams send.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "Ajax");
		params.put("act", "scoreJoinUser");
		params.put("token", token);
		params.put("garden_item_id", garden_item_id);
		params.put("score", score);
		params.put("student_uid", student_uid);
		params.put("score_type", score_type);
		return params;
	
	}
	
	
	
	/**
	 * 删除课程
	 */
	public static Map<String, String> deleteCourseParams(String token,
			String teach_course_id){
		// Only teach_course_id is sent; deleteTeachActivityParams, deleteTeachElementParams and
		// deleteElementTaskParams remove parts of a course through the same course/TeachCourseAjax
		// pair.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "deleteCourse");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		return params;
	
	}
	
	
	/**
	 * 学生中心获取个人课堂表现详细数据
	 */
	public static Map<String, String> getStudentCenterGrowthDetailParams(String token,
			String user_id){
		// user_id is the sole field. The act name getStudentCenterGrowthDetail is a different
		// action from getStudentGrowthRecordListParams, although both use the TeachPad module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getStudentCenterGrowthDetail");
		params.put("token", token);
		params.put("user_id", user_id);
		return params;
	
	}
	
	
	
	
	/*
	 * 更改课堂花名册成员状态
	 */
	public static Map<String, String> setCourseStuStatusParams(String token,
			String id,String user_ids,String status){
		// The bare key id is used here, the same key getCourseStuDetailParams sends together with
		// a status. user_ids and status go out as single strings.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "setCourseStuStatus");
		params.put("token", token);
		params.put("id", id);
		params.put("user_ids", user_ids);
		params.put("status", status);
		return params;
	
	}
	
	
	
	/**
	 * 删除教学环节
	 */
	public static Map<String, String> deleteTeachActivityParams(String token,
			String activity_id,String teach_course_id){
		// Both activity_id and teach_course_id are sent, where deleteCourseParams sends only the
		// course id.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "deleteTeachActivity");
		params.put("token", token);
		params.put("activity_id", activity_id);
		params.put("teach_course_id", teach_course_id);
		return params;
	
	}
	
	
	/**
	 * 获取用户成就值和虚拟币详细信息
	 */
	public static Map<String, String> getUserWealthDetailParams(String token,
			String user_id){
		// Only user_id is added; getUserWealthDetail shares the Wealth module with the record,
		// exchange and transfer builders below.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "getUserWealthDetail");
		params.put("token", token);
		params.put("user_id", user_id);
		return params;
	
	}
	
	
	
	/**
	 * 设置相册封面
	 */
	public static Map<String, String> setPhotoFaceParams(String token,
			String photo_id,String resource_id){
		// photo_id names the album and resource_id the item; updatePhotoAlbumResourceParams sends
		// the same two keys under a different act.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "setPhotoFace");
		params.put("token", token);
		params.put("photo_id", photo_id);
		params.put("resource_id", resource_id);
		return params;
	
	}
	
	
	
	/**
	 * 删除教学要素
	 */
	public static Map<String, String> deleteTeachElementParams(String token,
			String teach_element_id,String teach_activity_id){
		// teach_element_id and teach_activity_id are both required entries;
		// deleteElementTaskParams pairs teach_element_id with teach_task_id instead.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "deleteTeachElement");
		params.put("token", token);
		params.put("teach_element_id", teach_element_id);
		params.put("teach_activity_id", teach_activity_id);
		return params;
	} 
	
	
	
	/**
	 * 获取学生财富记录列表
	 */
	public static Map<String, String> getStudentWealthRecordListParams(String token,
			String user_id,String page,String num){
		// page and num are strings sent as given, so a caller paging through records passes text
		// such as "1" and "20"; nothing here checks that they hold numbers.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "getStudentWealthRecordList");
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("page", page);
		params.put("num", num);
		return params;
	}

	
	
	/*
	 * 分享课程给老师
	 */
	public static Map<String, String> shareCourseToUsersWithTypeParams(String token,
			String user_ids,String teach_course_id,String type){
		// app, mod and act are the same as in shareCourseToUserParams; this variant also puts
		// type, so the two maps differ only in that one entry.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "shareCourseToUser");
		params.put("token", token);
		params.put("user_ids", user_ids);
		params.put("teach_course_id", teach_course_id);
		params.put("type", type);
		return params;
	}
	
	
	
	
	
	/**
	 * 删除教学任务
	 */
	public static Map<String, String> deleteElementTaskParams(String token,
			String teach_element_id,String teach_task_id){
		// The act deleteElementTask is keyed by both the element and the task;
		// deleteTeachElementParams sends teach_element_id with the activity id instead.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "deleteElementTask");
		params.put("token", token);
		params.put("teach_element_id", teach_element_id);
		params.put("teach_task_id", teach_task_id);
		return params;
	} 
	
	
	
	/**
	 * 学生评价详情
	 */
	public static Map<String, String> getStudentEvaluateDetailParams(String token,
			String form_id,String user_id,String evaluate_flag,String operation_uid){
		// user_id and operation_uid come from two separate arguments and are not compared with
		// each other. evaluate_flag is a string passed through unchanged.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "getStudentEvaluateDetail");
		params.put("token", token);
		params.put("form_id", form_id);
		params.put("user_id", user_id);
		params.put("evaluate_flag", evaluate_flag);
		params.put("operation_uid", operation_uid);
		return params;
	
	}
	
	
	/**
	 * 提交资源
	 */
	public static Map<String, String> submitGardenItemResourceParams(String token,
			String garden_item_id,String content,String resource,String user_id ){
		// content, resource and user_id are all put even when empty; resource is one string, so a
		// list of several resources must already be encoded in it by the caller.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "Ajax");
		params.put("act", "submitGardenItemResource");
		params.put("token", token);
		params.put("garden_item_id", garden_item_id);
		params.put("content", content);
		params.put("resource", resource);
		params.put("user_id", user_id);
		return params;
	}
	
	
	
	/**
	 * 编辑相册信息
	 */
	public static Map<String, String> editPhotoInfoParams(String token,
			String photo_id,String name,String desc){
		// name and desc use the same keys createPhotoParams sends when an album is created;
		// photo_id picks the album to change.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "editPhotoInfo");
		params.put("token", token);
		params.put("photo_id", photo_id);
		params.put("name", name);
		params.put("desc", desc);
		return params;
	}
	
	
	
	/**
	 * 获取学生成长记录
	 */
	public static Map<String, String> getStudentGrowthRecordListParams(String token,
			String user_id,String page,String num){
		// The arguments come in the same order as getStudentWealthRecordListParams, token,
		// user_id, page, num, but this request goes to TeachPad rather than Wealth.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getStudentGrowthRecordList");
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("page", page);
		params.put("num", num);
		return params;
	}
	
	
	
	
	
	
	
	/**
	 * 上传、同步资源
	 */
	public static Map<String, String> synchroClassResourceParams(String token,
			String photo_id,String resource_targets,String is_synchronize
			,String class_id){
		// photo_id, resource_targets, is_synchronize and class_id are put in argument order;
		// is_synchronize is the same flag key bindResourcePhotoAlbumParams sends.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "synchroClassResource");
		params.put("token", token);
		params.put("photo_id", photo_id);
		params.put("resource_targets", resource_targets);
		params.put("is_synchronize", is_synchronize);
		params.put("class_id", class_id);
		return params;
	}
	
	
	/**
	 *编辑课程权限
	 */
	public static Map<String, String> editCourseAuthParams(String token,
			String teach_course_id,String auth_id,String together_uids,String read_share_uids,String data_share_uids){
		// together_uids, read_share_uids and data_share_uids each go out as one string, so the
		// builder never splits or counts the ids.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "editCourseAuth");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("auth_id", auth_id);
		params.put("together_uids", together_uids);
		params.put("read_share_uids", read_share_uids);
		params.put("data_share_uids", data_share_uids);
		return params;
	}
	
	
	
	
	/**
	 * 添加商品到购物车
	 */
	public static Map<String, String> addGoodsToCommodityCartParams(String token,
			String type,String target_id,String pay_type,String count,String user_id){
		// count is text, so the quantity is whatever string the caller gives.
		// delGoodsFromCommodityCartParams sends the same type, target_id, count and user_id keys
		// but no pay_type.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Pay");
		params.put("act", "addGoodsToCommodityCart");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("pay_type", pay_type);
		params.put("count", count);
		params.put("user_id", user_id);
		return params;
	}
	
	
	
	/**
	 * Forwards six caller strings, id, task_id, section_id, resource_id, resource_type and result,
	 * under the TeachPad action tellTeacherFinishTaskSectionResource; task_id and section_id are
	 * the same keys pushTaskSectionParams sends.
	 */
	public static Map<String, String> tellTeacherFinishTaskSectionResourceParams(String token,
			String id,String task_id,String section_id
			,String resource_id,String resource_type,String result){
		
		
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "tellTeacherFinishTaskSectionResource");
		params.put("token", token);
		params.put("id", id);
		params.put("task_id", task_id);
		params.put("section_id", section_id);
		params.put("resource_id", resource_id);
		params.put("resource_type", resource_type);
		params.put("result", result);
		
		
		
		return params;
	
	}
	
	
	/**
	 * 保存用户评价数据
	 */
	public static Map<String, String> evaluateUserFormTotalScoreParams(String token,
			String form_id,String evaluate_detail,String type,String target_id){
		// evaluate_detail is a single string, so a whole set of scores travels as whatever text
		// the caller encodes; type and target_id follow it.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "evaluateUserFormTotalScore");
		params.put("token", token);
		params.put("form_id", form_id);
		params.put("evaluate_detail", evaluate_detail);
		params.put("type", type);
		params.put("target_id", target_id);
		return params;
	}
	
	
	
	
	/**
	 * 获取购物车商品列表
	 */
	public static Map<String, String> getCommodityCartGoodsListParams(String token,
			String type,String pay_type,String page,String num,String user_id){
		// type and pay_type filter the cart list; page, num and user_id follow.
		// addGoodsToCommodityCartParams fills the same cart.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Pay");
		params.put("act", "getCommodityCartGoodsList");
		params.put("token", token);
		params.put("type", type);
		params.put("pay_type", pay_type);
		params.put("page", page);
		params.put("num", num);
		params.put("user_id", user_id);
		return params;
	}
	
	
	
	/**
	 * 更新课程信息
	 */
	public static Map<String, String> updateCourseInfoParams(String token,
			String id,String grade_id,String subject_id,String stage_id,String face_md){
		// The bare id key is used together with face_md, the key updateTeachGroupParams,
		// updateVirtualClassParams and createOrEditTeachCourseParams also use for a cover.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "updateCourseInfo");
		params.put("token", token);
		params.put("id", id);
		params.put("grade_id", grade_id);
		params.put("subject_id", subject_id);
		params.put("stage_id", stage_id);
		params.put("face_md", face_md);
		return params;
	}
	
	
	
	
	/**
	 * 退出课程
	 */
	public static Map<String, String> exitCourseParams(String token,
			String id){
		// Only the bare id key is added; joinCourseParams sends the same single key to the
		// TeachPad module under the opposite act.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "exitCourse");
		params.put("token", token);
		params.put("id", id);
		return params;
	}
	
	
	
	
	/**
	 * 添加消费记录
	 */
	public static Map<String, String> consumptionRecordParams(String token,
			String count,String user_id,String serial_number){
		// count, user_id and serial_number are all put as given; no sum or sign check is made on
		// count here.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "consumptionRecord");
		params.put("token", token);
		params.put("count", count);
		params.put("user_id", user_id);
		params.put("serial_number", serial_number);
		return params;
	}
	
	
	
	
	/**
	 * 修改资源名称
	 */
	public static Map<String, String> updateResourcesNameParams(String token,
			String name,String link_ids){
		// name is one value while link_ids can carry several ids in one string, so several
		// resources may receive one name in a single request.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "updateResourcesName");
		params.put("token", token);
		params.put("name", name);
		params.put("link_ids", link_ids);
		return params;
	}
	
	
	
	/*
	 * 孩子园分组列表
	 */
	public static Map<String, String> getAllGardenListParams(String token,
			String kw,String page,String num){
		// kw, page and num follow the token; getJoinGardenListParams covers the same app and mod
		// with flag and user_id added.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "Ajax");
		params.put("act", "getAllGardenList");
		params.put("token", token);
		params.put("kw", kw);
		params.put("page", page);
		params.put("num", num);
		return params;
	}
	
	
	
	/**
	 * 从购物车删除商品
	 */
	public static Map<String, String> delGoodsFromCommodityCartParams(String token,
			String type,String target_id,String count,String user_id){
		// type and target_id name the goods and count how many; these keys match
		// addGoodsToCommodityCartParams so the same values can go to both.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Pay");
		params.put("act", "delGoodsFromCommodityCart");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("count", count);
		params.put("user_id", user_id);
		return params;
	}
	
	
	
	/**
	 *修改讨论组基本信息
	 */
	public static Map<String, String> updateTeachGroupParams(String token,
			String id,String name,String face_md,String status){
		// face_md is put before name although the arguments list name first; key lookup in the map
		// does not depend on the order of the puts.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachGroup");
		params.put("act", "updateTeachGroup");
		params.put("token", token);
		params.put("id", id);
		params.put("face_md", face_md);
		params.put("name", name);
		params.put("status", status);
		return params;
	}
	
	
	
	/**
	 *授权类型列表
	 */
	public static Map<String, String> getAuthListParams(String token){
		// Apart from the base entries, only the token is added. The list it asks for feeds the
		// auth_id arguments of editCourseAuthParams, createOrUpdateTeachTopicParams and
		// createOrEditTeachCourseParams.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "getAuthList");
		params.put("token", token);
		return params;
	}
	
	
	
	/**
	 * 虚拟币转化为成就值
	 */
	public static Map<String, String> exchangeVirtualCurrencyParams(String token,
			String currency_num,String user_id){
		// currency_num is a string, so amounts such as "10" are passed as text and never parsed or
		// checked here.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "exchangeVirtualCurrency");
		params.put("token", token);
		params.put("currency_num", currency_num);
		params.put("user_id", user_id);
		return params;
	}
	
	
	
	/**
	 * 修改要素
	 */
	public static Map<String, String> updateTopicElementParams(String token,
			String element_id,String title,String description){
		// element_id picks the element and title and description are both always put;
		// createTopicElementParams sends the same title and description keys.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "updateTopicElement");
		params.put("token", token);
		params.put("element_id", element_id);
		params.put("title", title);
		params.put("description", description);
		return params;
	}
	
	
	
	/*
	 * 孩子园分组基本信息
	 */
	public static Map<String, String> getBasicGardenItemInfoParams(String token,
			String garden_item_id){
		// garden_item_id alone follows the token; it is the key scoreJoinUserParams and
		// submitGardenItemResourceParams also fill.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "Ajax");
		params.put("act", "getBasicGardenItemInfo");
		params.put("token", token);
		params.put("garden_item_id", garden_item_id);
		return params;
	}
	
	
	
	/**
	 * 商品详情
	 */
	public static Map<String, String> getGoodsDetailParams(String token,
			String goods_id){
		// getGoodsDetail sits under mod "Wealth" while getGoodsAndOrderDetailParams uses mod
		// "Pay", so the mod value routes these two detail requests apart.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "getGoodsDetail");
		params.put("token", token);
		params.put("goods_id", goods_id);
		return params;
	}
	
	
	
	
	/**
	 * 修改班级
	 */
	public static Map<String, String> updateVirtualClassParams(String token,
			String class_id,String name,String face_md,String description,String english_name,String slogan,String english_slogan){
		// Seven caller strings describe the class, English and local slogans included; all are put
		// even when empty.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Organization");
		params.put("act", "updateVirtualClass");
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("name", name);
		params.put("face_md", face_md);
		params.put("description", description);
		params.put("english_name", english_name);
		params.put("slogan", slogan);
		params.put("english_slogan", english_slogan);
		// slogan_flag is always "1", whatever the slogan arguments hold, so the flag is set even
		// when both slogans are empty.
		params.put("slogan_flag", "1");
		return params;
	}
	
	
	
	
	/*
	 * 班级动态列表
	 */
	public static Map<String, String> getClassDynamicListParams(String token,
			String class_id,String page,String num){
		// class_id with page and num under home/Ajax; deleteDynamicParams removes entries through
		// the same pair.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "home");
		params.put("mod", "Ajax");
		params.put("act", "getClassDynamicList");
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("page", page);
		params.put("num", num);
		return params;
	}
	
	
	/**
	 * 商品和订单详情
	 */
	public static Map<String, String> getGoodsAndOrderDetailParams(String token,
			String goods_id,String order_id,String type){
		// goods_id, order_id and type are all put, so a request may carry both ids at once;
		// nothing here chooses between them.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Pay");
		params.put("act", "getGoodsAndOrderDetail");
		params.put("token", token);
		params.put("goods_id", goods_id);
		params.put("order_id", order_id);
		params.put("type", type);
		return params;
	}
	
	
	
	
	/**
	 * 上传用户屏幕
	 */
	public static Map<String, String> uploadTeachUserScreenParams(String token,
			String id){
		// Only the bare id key is sent; the screen data itself is not part of this map.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "uploadTeachUserScreen");
		params.put("token", token);
		params.put("id", id);
		return params;
	}
	
	
	
	
	
	
	
	
	/*
	 * 班级在校评价统计
	 */
	public static Map<String, String> getClassEvaluateInSchoolCountParams(String token,
			String class_id,String today_flag,String start_time,String end_time,String domain,String time_type,String time){
		// today_flag, start_time, end_time, time_type and time are all put side by side, so any
		// precedence among them is not decided by this builder.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "StudentAjax");
		params.put("act", "getClassEvaluateInSchoolCount");
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("today_flag", today_flag);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		params.put("domain", domain);
		params.put("time_type", time_type);
		params.put("time", time);
		return params;
	} 
	
	
	
	/*
	 * 商品订单列表
	 */
	public static Map<String, String> getOrderGoodsListParams(String token,
			String status,String page,String num,String user_id){
		// status filters the order list and sits alongside page, num and user_id.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Pay");
		params.put("act", "getOrderGoodsList");
		params.put("token", token);
		params.put("status", status);
		params.put("page", page);
		params.put("num", num);
		params.put("user_id", user_id);
		return params;
	}
	
		
	
	/*
	 * 单人试卷题号切割
	 */
	public static Map<String, String> userAnswerSplitParams(String token,
			String user_paper_img_info,String kmapping_download_task_id){
		// user_paper_img_info is a single string and kmapping_download_task_id is the same key
		// intelligentAnswerForPaperParams and getTopicStatusBySplitParams send.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "kmapping");
		params.put("mod", "WebAppAjax");
		params.put("act", "userAnswerSplit");
		params.put("token", token);
		params.put("user_paper_img_info", user_paper_img_info);
		params.put("kmapping_download_task_id", kmapping_download_task_id);
		return params;
	}
	
	
	/*
	 * 获取班级相册
	 */
	public static Map<String, String> getClassPhotoListParams(String token,
			String class_id,String page,String num){
		// class_id, page and num; getClassResourceListByTypeParams reads items of a class under
		// the same Photo module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "getClassPhotoList");
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("page", page);
		params.put("num", num);
		return params;
	}
	
	
	
	/*
	 * 学生提现
	 */
	public static Map<String, String> scavengingDepositParams(String token,
			String serial_number,String user_id){
		// serial_number and user_id only; this act is scavengingDeposit under the Wealth module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "scavengingDeposit");
		params.put("token", token);
		params.put("serial_number", serial_number);
		params.put("user_id", user_id);
		return params;
	}
	
	
	
	/*
	 * 使用虚拟币或积分支付
	 */
	public static Map<String, String> virtualWealthPayParams(String token,
			String order_id,String password,String serial_currency_ids,String user_id){
		// password is put exactly as passed; this builder applies no transformation to it.
		// serial_currency_ids is one string.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Pay");
		params.put("act", "virtualWealthPay");
		params.put("token", token);
		params.put("order_id", order_id);
		params.put("password", password);
		params.put("serial_currency_ids", serial_currency_ids);
		params.put("user_id", user_id);
		return params;
	}
	
	
	/*
	 * 班级相册获取资源列表---按资源类型
	 */
	public static Map<String, String> getClassResourceListByTypeParams(String token,
			String class_id,String resource_type,String synchronize_type,String page,String num){
		// resource_type and synchronize_type are the same keys getPhotoAlbumResourceListParams
		// sends, but here the scope is a class_id rather than a photo_id.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "getClassResourceListByType");
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("resource_type", resource_type);
		params.put("synchronize_type", synchronize_type);
		params.put("page", page);
		params.put("num", num);
		return params;
	}
	
	
	/*
	 * 获取学生详情--按学号
	 */
	public static Map<String, String> getStudentDetailByUserParams(String token,
			String number){
		// The only field is number, sent under the Wealth module, not the TeachPad one the other
		// student builders use.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "getStudentDetailByUser");
		params.put("token", token);
		params.put("number", number);
		return params;
	}
	
	
	
	
	/*
	 * 待评价评价任务列表
	 */
	public static Map<String, String> waitMeEvaluateFormListParams(String token,
			String page,String num,String user_type){
		// user_type follows page and num; allEvaluateFormListParams sends the same three plus
		// user_id under another act.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "waitMeEvaluateFormList");
		params.put("token", token);
		params.put("page", page);
		params.put("num", num);
		params.put("user_type", user_type);
		return params;
	}
	
	
	
	/*
	 * 获取课堂应用列表
	 */
	public static Map<String, String> getClassRoomAppParams(String token,
			String limit_nr){
		// limit_nr is the single extra field and goes out as the caller's text.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "home");
		params.put("mod", "Ajax");
		params.put("act", "getClassRoomApp");
		params.put("token", token);
		params.put("limit_nr", limit_nr);
		return params;
	}
	
	
	
	
	/*
	 * 提交实物商品订单
	 */
	public static Map<String, String> submitPhysicalGoodsOrderParams(String token,
			String info,String pay_type,String user_id){
		// info is one string carrying the whole order, with pay_type and user_id beside it.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Pay");
		params.put("act", "submitPhysicalGoodsOrder");
		params.put("token", token);
		params.put("info", info);
		params.put("pay_type", pay_type);
		params.put("user_id", user_id);
		return params;
	}
	
	
	/*
	 * 评价任务列表
	 */
	public static Map<String, String> weekEvaluateTaskParams(String token,
			String flag,String page,String num){
		// flag, page and num under evaluate/ClassWeekAjax, the module most evaluation-week
		// builders here share.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "weekEvaluateTask");
		params.put("token", token);
		params.put("flag", flag);
		params.put("page", page);
		params.put("num", num);
		return params;
	}
	
	
	
	
	/*
	 * 根据学校名称id获取所有的年级
	 */
	public static Map<String, String> getSchoolGradeParams(String token,
			String school_id){
		// school_id alone follows the token; getRecordClassListParams later pairs school_id with a
		// grade value.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getSchoolGrade");
		params.put("token", token);
		params.put("school_id", school_id);
		return params;
	}
	
	
	
	/*
	 * 获取用户兑换商品记录列表
	 */
	public static Map<String, String> getUserGoodsListParams(String token,
			String page,String num,String kw,String user_id){
		// The arguments come in the order page, num, kw, user_id and are put in that same order.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "getUserGoodsList");
		params.put("token", token);
		params.put("page", page);
		params.put("num", num);
		params.put("kw", kw);
		params.put("user_id", user_id);
		return params;
	}
	
	
	/*
	 * 获取老师评价标签
	 */
	public static Map<String, String> getTagListParams(String token){
		// Only the token is added, so every call with the same token builds identical maps.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getTagList");
		params.put("token", token);
		return params;
	}
	
	/*
	 * 获取虚拟币记录列表
	 */
	public static Map<String, String> getVirtualWealthRecordParams(String token,
			String user_id,String page,String num){
		// Same argument order, token, user_id, page, num, as getStudentWealthRecordListParams,
		// sent to a different act under the same Wealth module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "getVirtualWealthRecord");
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("page", page);
		params.put("num", num);
		return params;
		
	}

	/*
	 * 获取平板课程详情
	 */
	public static Map<String, String> getTeachPadCourseDetailParams(String token,
			String id){
		// getTeachCourseDetailParams also sends act getCourseDetail but under app "course" and mod
		// "TeachCourseAjax", so app and mod select which course detail is asked for; this one keys
		// it by the bare id.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getCourseDetail");
		params.put("token", token);
		params.put("id", id);
		return params;
		
	}
	
	
	
	/*
	 * 获取任务详情
	 */
	public static Map<String, String> getTaskDetailParams(String token,
			String task_id){
		// task_id alone; kmapping/WebAppAjax is the pair shared with the other paper and task
		// builders.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "kmapping");
		params.put("mod", "WebAppAjax");
		params.put("act", "getTaskDetail");
		params.put("token", token);
		params.put("task_id", task_id);
		return params;
		
	}
	

	/*
	 * 获取平板课程列表
	 */
	public static Map<String, String> getTeachPadCourseListParams(String token,
			String type,String target_id,String self_flag,String status,
			String kw,String page,String num){
		// Seven caller strings go out unchanged, type, target_id, self_flag, status, kw, page and
		// num, all put even when empty.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getCourseList");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("self_flag", self_flag);
		params.put("status", status);
		params.put("kw", kw);
		params.put("page", page);
		params.put("num", num);
		return params;
		
	}
	
	
	/*
	 * 获取环节下的要素列表
	 */
	public static Map<String, String> getActivityElementListParams(String token,
			String activity_id){
		// Only activity_id is sent; getTeachResearchCatalogParams lists the course structure
		// through the same course module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "getActivityElementList");
		params.put("token", token);
		params.put("activity_id", activity_id);
		return params;
		
	}
	
	
	
	
	/*
	 * 课程记录列表
	 */
	public static Map<String, String> getCourseRecordListParams(String token,
			String grade_id,String subject_id,String status,String page,String num){
		// grade_id, subject_id and status filter the list, followed by page and num.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getCourseRecordList");
		params.put("token", token);
		params.put("grade_id", grade_id);
		params.put("subject_id", subject_id);
		params.put("status", status);
		params.put("page", page);
		params.put("num", num);
		return params;
		
	}
	
	
	
	
	
	/*
	 * 获取课程详情
	 */
	public static Map<String, String> getTeachCourseDetailParams(String token,
			String teach_course_id,String type){
		// Same act text as getTeachPadCourseDetailParams, but this one goes to
		// course/TeachCourseAjax and keys the course by teach_course_id plus a type.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "getCourseDetail");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("type", type);
		return params;
		
	}
	

	/*
	 * 课堂花名册获取学生列表
	 */
	public static Map<String, String> getCourseStuDetailParams(String token,
			String id,String status){
		// The bare id key and a status, matching the id and status keys setCourseStuStatusParams
		// writes.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getCourseStuDetail");
		params.put("token", token);
		params.put("id", id);
		params.put("status", status);
		return params;
		
	}
	
	
	
	
	/*
	 * 获取课程封面
	 */
	public static Map<String, String> getCourseFaceParams(String token){
		// Only the token is added; the act getCourseFace takes no further fields.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "getCourseFace");
		params.put("token", token);
		return params;
		
	}
	
	
	
	
	/*
	 * 获取我的评价首页
	 */
	public static Map<String, String> evaluateListMoveParams(String token,
			String type){
		// type is the one extra field; getEvaluateListParams sends the same single type key under
		// the same StudentAjax module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "StudentAjax");
		params.put("act", "evaluateListMove");
		params.put("token", token);
		params.put("type", type);
		return params;
		
	}
	
	
	

	
	/*
	 * 获取虚拟货币和成就值信息
	 */
	public static Map<String, String> getCurrencyInfoParams(String token){
		// Only the token is added; getUserWealthDetailParams covers a given user_id under the same
		// Wealth module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "getCurrencyInfo");
		params.put("token", token);
		return params;
		
	}
	
	
	
	
	
	
	
	/*
	 * 根据年级及科目获取课程列表
	 */
	public static Map<String, String> getCourseListByGradeParams(String token,
			String subject_id,String grade_id,String type,String kw,String page,String num){
		// The act getCourseList is also used by getTeachPadCourseListParams under
		// interface/TeachPad; here app "course" with mod "TeachCourseAjax" selects the other one.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "getCourseList");
		params.put("token", token);
		params.put("subject_id", subject_id);
		params.put("grade_id", grade_id);
		params.put("type", type);
		params.put("kw", kw);
		params.put("page", page);
		params.put("num", num);
		return params;
		
	}
	
	

	/*
	 * 试卷智能问答
	 */
	public static Map<String, String> intelligentAnswerForPaperParams(String token,
			String kmapping_download_task_id,String paper_ids){
		// The act text starts with a capital letter, IntelligentAnswerForPaper, and is sent
		// exactly as written; paper_ids is one string.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "kmapping");
		params.put("mod", "WebAppAjax");
		params.put("act", "IntelligentAnswerForPaper");
		params.put("token", token);
		params.put("kmapping_download_task_id", kmapping_download_task_id);
		params.put("paper_ids", paper_ids);
		return params;
		
	}
	
	

	/*
	 * 点评管理列表
	 */
	public static Map<String, String> getElementAchievementListParams(String token,
			String element_id,String page,String num){
		// element_id with page and num; addElementAchievementParams and
		// deleteElementAchievementParams change the entries this lists.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "getElementAchievementList");
		params.put("token", token);
		params.put("element_id", element_id);
		params.put("page", page);
		params.put("num", num);
		return params;
		
	}
	

	/*
	 * 课程下添加人员和班级列表
	 */
	public static Map<String, String> getTeachCoursePersonListParams(String token,
			String teach_course_id,String type){
		// teach_course_id and type; the same pair of keys as getTeachCourseDetailParams under the
		// same course module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "getTeachCoursePersonList");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("type", type);
		return params;
		
	}
	
	
	
	/*
	 * 添加点评
	 */
	public static Map<String, String> addElementAchievementParams(String token,
			String topic_id,String element_id,String type,String target_id){
		// topic_id and element_id are both required here, while type and target_id say whom the
		// entry is for.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "addElementAchievement");
		params.put("token", token);
		params.put("topic_id", topic_id);
		params.put("element_id", element_id);
		params.put("type", type);
		params.put("target_id", target_id);
		return params;
		
	}
	
	/*
	 * 获取要素详情
	 */
	public static Map<String, String> getElementDetailParams(String token,
			String element_id){
		// element_id alone after the token.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "getElementDetail");
		params.put("token", token);
		params.put("element_id", element_id);
		return params;
		
	}
	
	
	
	
	/*
	 * 获取讨论组培养记录
	 */
	public static Map<String, String> getTeachGroupGrowthListParams(String token,
			String type,String target_id,String class_id,String today_flag,String subject_id,String comprehensive_evaluation_id,String begin_time,String end_time,String order_type,String order){
		// Ten caller strings, from type to order, are put unchanged; begin_time and end_time are
		// used here where some other builders use start_time.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachGroup");
		params.put("act", "getTeachGroupGrowthList");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("class_id", class_id);
		params.put("today_flag", today_flag);
		params.put("subject_id", subject_id);
		params.put("comprehensive_evaluation_id", comprehensive_evaluation_id);
		params.put("begin_time", begin_time);
		params.put("end_time", end_time);
		params.put("order_type", order_type);
		params.put("order", order);
		return params;
		
	}
	
	
	
	
	
	/*
	 * 给单独的学生加一个课程评价
	 */
	public static Map<String, String> addEvaluateForUserParams(String token,
			String type,String target_id,String medal_id,String target_org_type,String target_org_id,String time_type,String time){
		// target_org_type and target_org_id are separate from type and target_id, so the request
		// names both the student side and the organisation side.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "StudentAjax");
		params.put("act", "addEvaluateForUser");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("medal_id", medal_id);
		params.put("target_org_type", target_org_type);
		params.put("target_org_id", target_org_id);
		params.put("time_type", time_type);
		params.put("time", time);
		return params;
		
	}
	
	
	
	
	/*
	 * 获取老师所在的评价课表
	 */
	public static Map<String, String> getEvaluateListParams(String token,
			String type){
		// type is the only extra entry, under the same evaluate/StudentAjax pair as
		// evaluateListMoveParams.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "StudentAjax");
		params.put("act", "getEvaluateList");
		params.put("token", token);
		params.put("type", type);
		return params;
		
	}
	
	
	
	/*
	 * 获取讨论组学生列表
	 */
	public static Map<String, String> getTeachGroupUserListParams(String token,
			String type,String target_id){
		// type and target_id pick the group whose members are listed; addTeachGroupMemberParams
		// uses type with target_ids.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachGroup");
		params.put("act", "getTeachGroupUserList");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		return params;
		
	}
	
	
	
	
	
	
	/*
	 * 增加评价的备注
	 */
	public static Map<String, String> addFeedbackParams(String token,
			String garden_id,String student_uid,String feedback_content){
		// garden_id, student_uid and feedback_content; note garden_id here versus garden_item_id
		// in the other garden builders.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "Ajax");
		params.put("act", "addFeedback");
		params.put("token", token);
		params.put("garden_id", garden_id);
		params.put("student_uid", student_uid);
		params.put("feedback_content", feedback_content);
		return params;
		
	}
	

	
	/*
	 * 获取点评消息列表
	 */
	public static Map<String, String> getEvaluateMessageListParams(String token,
			String status,String msg_type,String page,String num){
		// status and msg_type filter the messages, then page and num.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "User");
		params.put("act", "getEvaluateMessageList");
		params.put("token", token);
		params.put("status", status);
		params.put("msg_type", msg_type);
		params.put("page", page);
		params.put("num", num);
		return params;
		
	}
	
	
	
	/*
	 * 获取评价指标列表
	 */
	public static Map<String, String> getTeachIndicatorsListParams(String token,
			String first_level_parent_id,String second_level_parent_id,String kw,String prize_type,String page,String num){
		// This request goes to app "manage" with mod "TeachAjax", shared only with
		// getParentTeachIndicatorsParams; the first and second level parent ids match those
		// getGrowthPrizeLinkParams sends.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "manage");
		params.put("mod", "TeachAjax");
		params.put("act", "getTeachIndicatorsList");
		params.put("token", token);
		params.put("first_level_parent_id", first_level_parent_id);
		params.put("second_level_parent_id", second_level_parent_id);
		params.put("kw", kw);
		params.put("prize_type", prize_type);
		params.put("page", page);
		params.put("num", num);
		return params;
		
	}
	
	
	
	/*
	 * 批量关联奖品
	 */
	public static Map<String, String> addGrowthPrizeLinkParams(String token,
			String prize_ids,String type,String target_id){
		// prize_ids is one string, so the ids are not split or counted here; type and target_id
		// name what they are linked to.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "addGrowthPrizeLink");
		params.put("token", token);
		params.put("prize_ids", prize_ids);
		params.put("type", type);
		params.put("target_id", target_id);
		return params;
		
	}
	
	
	
	
	
	/*
	 * 获取所有考试列表
	 */
	public static Map<String, String> getExaminationListByUserParams(String token,
			String user_id){
		// Only user_id is added; see getScoreExaminationListParams for the other
		// getExaminationList request.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Exam");
		params.put("act", "getExaminationList");
		params.put("token", token);
		params.put("user_id", user_id);
		return params;
		
	}
	
	
	
	
	/*
	 * 获取教研目录
	 */
	public static Map<String, String> getTeachResearchCatalogParams(String token,
			String teach_course_id,String element_flag,String task_flag){
		// element_flag and task_flag are strings passed as given beside teach_course_id.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "getTeachResearchCatalog");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("element_flag", element_flag);
		params.put("task_flag", task_flag);
		return params;
		
	}
	

	
	
	
	
	/**
	 * 添加教学环节，activity_id大于0时编辑该环节
	 */
	public static Map<String, String> addCourseActivityParams(String token,
			String teach_course_id,String name,String description,String is_visible,long activity_id){
		// The map is first built as an add request; the id check below turns it into an edit
		// request only when needed.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "addCourseActivity");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("name", name);
		params.put("description", description);
		params.put("is_visible", is_visible);
		
		// activity_id is a long; only values above zero switch the request. With 0 or -1 the act
		// stays addCourseActivity and no activity_id entry is put; with 5 the act becomes
		// editTeachActivity and activity_id "5" is added.
		if(activity_id > 0){
			// Putting act again replaces addCourseActivity, because Map.put overwrites the value
			// stored under an existing key; this line must come after the first act put or that
			// put would undo it.
			params.put("act", "editTeachActivity");
			params.put("activity_id", activity_id+"");
		}
		
		return params;
	
	
	}
	
	
	
	
	
	/*
	 * 获取评价的基本信息
	 */
	public static Map<String, String> getFormBasicDetailParams(String token,
			String form_id){
		// form_id alone follows the token; other FormAjax builders send the same form_id key.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "getFormBasicDetail");
		params.put("token", token);
		params.put("form_id", form_id);
		return params;
		
	}
	
	
	
	/*
	 * 获取topic主题详细
	 */
	public static Map<String, String> getTeachTopicDetailParams(String token,
			String topic_id){
		// topic_id alone; it is the key createOrUpdateTeachTopicParams uses to decide between
		// create and update.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "getTeachTopicDetail");
		params.put("token", token);
		params.put("topic_id", topic_id);
		return params;
		
	}
	

	
	
	/*
	 * 获取老师的所有班级
	 */
	public static Map<String, String> getMyClass(String token){
		// Only the token is added, so the class list depends only on the token given.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getMyClass");
		params.put("token", token);
		return params;
		
	}
	
	
	
	
	/*
	 * 根据学校、学段和年级获取科目
	 */
	public static Map<String, String> getSubjectBySchoolIdAndGradeId(String token,
			String school_id,String stage_id,String grade_id){
		// school_id, stage_id and grade_id are all required entries here; getGradesByStageIdParams
		// sends stage_id alone.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Knowledge");
		params.put("act", "getSubjectBySchoolIdAndGradeId");
		params.put("token", token);
		params.put("school_id", school_id);
		params.put("stage_id", stage_id);
		params.put("grade_id", grade_id);
		return params;
		
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * 试卷下的题目列表---切割后
	 */
	public static Map<String, String> getTopicListForPaper(String token,
			String task_id,String paper_ids){
		
		// task_id and paper_ids; the download task id key used by other paper builders is not sent
		// here, only task_id.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "kmapping");
		params.put("mod", "WebAppAjax");
		params.put("act", "getTopicListForPaper");
		params.put("token", token);
		params.put("task_id", task_id);
		params.put("paper_ids", paper_ids);
		
		return params;
	
	}
	
	

	
	/**
	 * 添加课程要素
	 */
	public static Map<String, String> addCourseElementParams(String token,
			String teach_course_id,String course_activity_id,String name,String is_visible){
		// course_activity_id is the activity key here, while deleteTeachActivityParams and
		// getActivityElementListParams call it activity_id.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "addCourseElement");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("course_activity_id", course_activity_id);
		params.put("name", name);
		params.put("is_visible", is_visible);
		
		return params;
	
	
	}
	
	
	
	
	/*
	 * 根据阶段获取年级
	 */
	public static Map<String, String> getGradesByStageIdParams(String token,
			String stage_id){
		// stage_id is the only field; its results can feed the grade_id of
		// getSubjectBySchoolIdAndGradeId.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Knowledge");
		params.put("act", "getGradesByStageId");
		params.put("token", token);
		params.put("stage_id", stage_id);
		return params;
		
	}
	
	
	
	
	
	/*
	 * 根据年级和学段获取老师
	 */
	public static Map<String, String> getTeacherParams(String token,
			String grade,String stage,String is_all_grade){
		// grade and stage use short key names, not grade_id or stage_id, and is_all_grade is a
		// string flag passed as given.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getTeacher");
		params.put("token", token);
		params.put("grade", grade);
		params.put("stage", stage);
		params.put("is_all_grade", is_all_grade);
		return params;
		
	}
	

	
	
	
	
	
	
	
	
	
	
	/**
	 * 添加环节任务
	 */
	public static Map<String, String> addSectionTaskParams(
			String token,
			String teach_course_id,
			String course_activity_id,
			String teach_element_id,
			String is_section_task,
			String task_type,
			String type,
			String resource_id,
			String title,
			String description,
			String content,
			String resource_ids){
		// Eleven caller strings are put unchanged; resource_id holds one id and resource_ids a
		// string of several, and both are always sent.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "addSectionTask");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("course_activity_id", course_activity_id);
		params.put("teach_element_id", teach_element_id);
		params.put("is_section_task", is_section_task);
		params.put("task_type", task_type);
		params.put("type", type);
		params.put("resource_id", resource_id);
		params.put("title", title);
		params.put("description", description);
		params.put("content", content);
		params.put("resource_ids", resource_ids);
		return params;
		
	}
	
	
	
	/*
	 *  返回获取需要评价的学生奖品信息、历史记录
	 */
	public static Map<String, String> getGrowthPrizeLinkParams(String token,
			String type,
			String target_id,
			String action_type,
			String first_level_parent_id,
			String second_level_parent_id){
		// type, target_id, action_type and the two parent ids are all taken from the caller.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getGrowthPrizeLink");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("action_type", action_type);
		params.put("first_level_parent_id", first_level_parent_id);
		params.put("second_level_parent_id", second_level_parent_id);
		// scenes is fixed at "1"; getGrowthPrizeLinkWithBehaviorParams sends the same act and lets
		// the caller choose scenes.
		params.put("scenes", "1");
		
		
		
		
		
		return params;
	
	}
	
	
	
	
	/**
	 * 要素列表
	 */
	public static Map<String, String> getTopicElementListParams(String token,
			String topic_id){
		// topic_id alone; changeElementSequenceParams sends topic_id with the element ids of this
		// list in a new order.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "getTopicElementList");
		params.put("token", token);
		params.put("topic_id", topic_id);
		return params;
	
	}
	
	
	
	/*
	 * 增加讨论组成员
	 */
	public static Map<String, String> addTeachGroupMemberParams(String token,
			String type,
			String target_ids,
			String teach_group_id){
		// target_ids is one string that can carry several members; type says what kind of target
		// they are.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachGroup");
		params.put("act", "addTeachGroupMember");
		params.put("token", token);
		params.put("type", type);
		params.put("target_ids", target_ids);
		params.put("teach_group_id", teach_group_id);
		return params;
	
	}
	
	
	
	
	/*
	 * 	返回获取需要评价的学生奖品信息、历史记录
	 */
	public static Map<String, String> getGrowthPrizeLinkWithBehaviorParams(String token,
			String type,
			String target_id,
			String action_type,
			String first_level_parent_id,
			String second_level_parent_id,
			String scenes,
			String is_behavior){
		// Same app, mod and act as getGrowthPrizeLinkParams, but scenes comes from the caller and
		// is_behavior is added, so these two maps differ in those entries only.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getGrowthPrizeLink");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("action_type", action_type);
		params.put("first_level_parent_id", first_level_parent_id);
		params.put("second_level_parent_id", second_level_parent_id);
		params.put("scenes", scenes);
		params.put("is_behavior", is_behavior);
		
		return params;
	
	}
	
	
	
	
	
	
	/*
	 * 根据知识点切割获取题目的智能批改
	 */
	public static Map<String, String> getTopicStatusBySplitParams(String token,
			String split_ids,
			String kmapping_download_task_id,
			String paper_ids){
		// split_ids, kmapping_download_task_id and paper_ids are each one string passed as given.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "kmapping");
		params.put("mod", "WebAppAjax");
		params.put("act", "getTopicStatusBySplit");
		params.put("token", token);
		params.put("split_ids", split_ids);
		params.put("kmapping_download_task_id", kmapping_download_task_id);
		params.put("paper_ids", paper_ids);
		return params;
	
	}
	
	
	
	
	
	/*
	 * 班级之星排名
	 */
	public static Map<String, String> allClassStatisticsParams(String token,
			String order_flag,
			String today_flag,
			String grade,
			String tag,
			String page,
			String num,
			String start_time,
			String end_time,
			String stage,
			String time_type,
			String time
			){
		// Eleven caller strings from order_flag to time are put unchanged; grade and stage use
		// short key names, as in getTeacherParams.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "allClassStatistics");
		params.put("token", token);
		params.put("order_flag", order_flag);
		params.put("today_flag", today_flag);
		params.put("grade", grade);
		params.put("tag", tag);
		params.put("page", page);
		params.put("num", num);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		params.put("stage", stage);
		params.put("time_type", time_type);
		params.put("time", time);
		return params;
	
	}
	
	
	
	/*
	 * 获取孩子的所有园
	 */
	public static Map<String, String> getJoinGardenListParams(String token,
			String kw,
			String page,
			String num,
			String flag,
				String user_id){
		// The arguments list kw before flag, but flag is put first; key lookup does not depend on
		// put order.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "Ajax");
		params.put("act", "getJoinGardenList");
		params.put("token", token);
		params.put("flag", flag);
		params.put("kw", kw);
		params.put("page", page);
		params.put("num", num);
		params.put("user_id", user_id);
		return params;
	
	}
	
	
	
	/**
	 * 班级，小组列表
	 */
	public static Map<String, String> getGroupParams(String token,
			String type,int task_flag){
		
		// type names the kind of list and task_flag is an int.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Group");
		params.put("act", "getGroup");
		params.put("token", token);
		params.put("type", type);
		// task_flag+"" turns the int into its decimal text, so 1 becomes "1" and 0 becomes "0".
		params.put("task_flag", task_flag+"");
		
		return params;
	
	}
	
	 
	
	
	/*
	 * 返回待评价评价课表列表，包括待评价的任务个数
	 */
	public static Map<String, String> allEvaluateFormListParams(String token,
			String page,String num,String user_type,String user_id){
		// Same page, num and user_type as waitMeEvaluateFormListParams, plus user_id.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "allEvaluateFormList");
		params.put("token", token);
		params.put("page", page);
		params.put("num", num);
		params.put("user_type", user_type);
		params.put("user_id", user_id);
		return params;
	
	}
	
	
	
	/*
	 * 获取用户的消息列表
	 */
	public static Map<String, String> getMsgContentListParams(String token,String page,String num){
		// page and num are the only extra entries; the extra spaces inside the put calls change
		// nothing.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getMsgContentList");
		params.put("token", token);
		params.put( "page",  page);
		params.put( "num",  num);
		return params;
	
	}
	
	
	
	
	/*
	 * 试卷批改任务列表
	 */
	public static Map<String, String> getUserKmappingTaskParams(String token,
			String user_id,String kampping_id,String page,String num){
		// The key kampping_id is sent exactly as written, beside user_id, page and num.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "kmapping");
		params.put("mod", "WebAppAjax");
		params.put("act", "getUserKmappingTask");
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("kampping_id", kampping_id);
		params.put("page", page);
		params.put("num", num);
		return params;
	
	}
	
	
	
	
	/*
	 * 绑定资源
	 */
	public static Map<String, String> bindResourcePhotoAlbumParams(String token,
			String photo_id,String resource_ids,String is_synchronize){
		// resource_ids is one string of ids and is_synchronize the same flag key
		// synchroClassResourceParams sends.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "bindResourcePhotoAlbum");
		params.put("token", token);
		params.put("photo_id", photo_id);
		params.put("resource_ids", resource_ids);
		params.put("is_synchronize", is_synchronize);
		return params;
	
	}
	
	
	
	
	
	
	
	/*
	 * 返回老师班级信息
	 */
	public static Map<String, String> getMyEvaluateClassListParams(String token){
		// Only the token is added; getMyClass and getMyRecordClassListParams also take only the
		// token under the same ClassWeekAjax module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getMyEvaluateClassList");
		params.put("token", token);
		return params;
	
	}
	
	
	
	
	/*
	 * 获取上传资源列表
	 */
	public static Map<String, String> getUserResourceListParams(String token,
			String class_id , String page ,String num){
		// class_id, page and num under the Photo module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "getUserResourceList");
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("page", page);
		params.put("num", num);
		return params;
	
	}
	
	
	
	
	
	
	
	
	/*
	 * 批量增加或降低课堂表现
	 */
	public static Map<String, String> changeClassUserTeachGrowthParams(String token,
			String org_type,
			String org_id,
			String user_ids,
			String prize_id,
			String growth_value,
			String subject_id,
			String evaluate_resource,
			String description,
			String classweek_flag,
			String auth_flag,
			String target_id,
			String prize_growth){
		// Twelve caller strings are put unchanged; prize_id and prize_growth are separate keys,
		// and growth_value is text, so its sign is whatever the caller writes.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "changeClassUserTeachGrowth");
		params.put("token", token);
		params.put("org_type", org_type);
		params.put("org_id", org_id);
		params.put("user_ids", user_ids);
		params.put("prize_id", prize_id);
		params.put("growth_value", growth_value);
		params.put("subject_id", subject_id);
		params.put("evaluate_resource", evaluate_resource);
		params.put("description", description);
		params.put("classweek_flag", classweek_flag);
		params.put("auth_flag", auth_flag);
		params.put("target_id", target_id);
		params.put("prize_growth", prize_growth);
		return params;
	
	}
	
	
	
	
	/*
	 * 评价记录列表
	 */
	public static Map<String, String> getMyRelationGardenListParams(String token,
			String status,String kw,String page,String num){
		// status, kw, page and num follow the token under evaluate/Ajax.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "Ajax");
		params.put("act", "getMyRelationGardenList");
		params.put("token", token);
		params.put("status", status);
		params.put("kw", kw);
		params.put("page", page);
		params.put("num", num);
		return params;
	
	}
	
	
	
	
	
	
	/*
	 * 课堂表现记录列表
	 */
	public static Map<String, String> getUserTeachGrowthRecordListParams(String token,
			String user_id,
			String type,
			String target_id,
			String page,
			String num,
			String today_flag,
			String grade_id,
			String subject_id,
			String action_type,
			String teach_flag,
			String teach_group_id,
			String comprehensive_evaluation_id,
			String third_prize_id){
		// Thirteen filters are put side by side, including teach_group_id and third_prize_id; all
		// of them are sent even when empty.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getUserTeachGrowthRecordList");
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("page", page);
		params.put("num", num);
		params.put("today_flag", today_flag);
		params.put("grade_id", grade_id);
		params.put("subject_id", subject_id);
		params.put("action_type", action_type);
		params.put("teach_flag", teach_flag);
		params.put("teach_group_id", teach_group_id);
		params.put("comprehensive_evaluation_id", comprehensive_evaluation_id);
		params.put("third_prize_id", third_prize_id);
		return params;
	
	}
	
	
	
	
	
	
	/*
	 * 调整要素顺序
	 */
	public static Map<String, String> changeElementSequenceParams(String token,
			String topic_id,String element_ids){
		// element_ids is one string whose order carries the new sequence; this builder does not
		// reorder it.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "changeElementSequence");
		params.put("token", token);
		params.put("topic_id", topic_id);
		params.put("element_ids", element_ids);
		return params;
	
	}
	
	
	
	
	
	/*
	 * 班级最新资讯
	 */
	public static Map<String, String> getNewestClassNewsParams(String token,
			String class_id){
		// This is the only builder under app "office" with mod "NewsAjax"; it sends class_id
		// alone.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "office");
		params.put("mod", "NewsAjax");
		params.put("act", "getNewestClassNews");
		params.put("token", token);
		params.put("class_id", class_id);
		return params;
	
	}
	
	
	
	/*
	 * 获取在线或者离线人员列表
	 */
	public static Map<String, String> getUsersByOnlineStatusParams(String token,
			String type,String target_id,int status_flag){
		// type and target_id come from the caller; two more entries follow, one fixed and one
		// converted from an int.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Teaching");
		params.put("act", "getUsersByOnlineStatus");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		// user_type is fixed at "2" here, while waitMeEvaluateFormListParams and
		// allEvaluateFormListParams take user_type from their arguments.
		params.put("user_type", "2");
		// status_flag is an int turned into decimal text, so 1 becomes "1".
		params.put("status_flag", status_flag+"");
		return params;
	
	}
	

	
	
	
	/*
	 * 修改相册资源状态
	 */
	public static Map<String, String> changePhotoResourceStatusParams(String token,
			String resource_targets,String status,String class_id){
		// resource_targets is one string; status and class_id follow. changePhotoStatusParams
		// changes an album instead of its resources.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "changePhotoResourceStatus");
		params.put("token", token);
		params.put("resource_targets", resource_targets);
		params.put("status", status);
		params.put("class_id", class_id);
		return params;
	
	}
	
	
	
	
	/*
	 * 课堂之星列表
	 */
	public static Map<String, String> getOrgTeachGrowthRankInfoParams(String token,
			String type,
			String target_id,
			String page,
			String num,
			String today_flag,
			String online,
			String sort_flag,
			String subject_id,
			String comprehensive_evaluation_id,
			String begin_time,
			String end_time,
			String growth_type,
			String order_type,
			String order){
		// Fifteen entries after the token are all caller strings put unchanged, with begin_time
		// and end_time as the range keys.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "getOrgTeachGrowthRankInfo");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("page", page);
		params.put("num", num);
		params.put("today_flag", today_flag);
		params.put("online", online);
		params.put("sort_flag", sort_flag);
		params.put("subject_id", subject_id);
		params.put("comprehensive_evaluation_id", comprehensive_evaluation_id);
		params.put("begin_time", begin_time);
		params.put("end_time", end_time);
		params.put("growth_type", growth_type);
		params.put("order_type", order_type);
		params.put("order", order);
		return params;
	
	}
	
	
	
	
	
	/**
	 * 根据学期id获取学期周次列表
	 */
	public static Map<String, String> getWeekListBySemesterIdParams(String token,String semester_id){
		
		// semester_id alone; it is the key getScoreExaminationListParams also sends.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "StudentAjax");
		params.put("act", "getWeekListBySemesterId");
		params.put("token", token);
		params.put("semester_id", semester_id);
		
		
		return params;
	
	}
	

	
	
	
	/**
	 * 修改相册的状态
	 */
	public static Map<String, String> changePhotoStatusParams(String token,
			String photo_id,String status){
		
		// photo_id and status only.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "changePhotoStatus");
		params.put("token", token);
		params.put("photo_id", photo_id);
		params.put("status", status);
		
		
		return params;
	
	}
	

	
	
	
	/**
	 * 获取父母同步资源
	 */
	public static Map<String, String> getParentSynchronizeResourceListParams(String token,
			String class_id,String page,String num){
		
		// class_id, page and num under the Photo module.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "getParentSynchronizeResourceList");
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("page", page);
		params.put("num", num);
		
		
		return params;
	
	}
	
	
	
	
	
	/**
	 * 根据周次的id获取周次详情
	 */
	public static Map<String, String> getWeekclassByIdParams(String token,
			String classweek_id){
		
		// classweek_id is the key here, while getClassWeekMedalParams sends class_week_id with an
		// extra underscore.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getWeekclassById");
		params.put("token", token);
		params.put("classweek_id", classweek_id);
		
		
		return params;
	
	}
	

	
	
	
	
	
	
	
	/**
	 * 变更讨论组增减
	 */
	public static Map<String, String> changeUserTeachGroupGrowthParams(String token,
			String id,
			String teach_group_ids,
			String org_type,
			String org_id,
			String prize_id,
			String growth_value,
			String reason,
			String subject_id,
			String classweek_flag,
			String evaluate_resource,
			String prize_growth){
		
		// Eleven caller strings are put unchanged; reason is used here where
		// changeClassUserTeachGrowthParams sends description.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachGroup");
		params.put("act", "changeUserTeachGroupGrowth");
		params.put("token", token);
		params.put("id", id);
		params.put("teach_group_ids", teach_group_ids);
		params.put("org_type", org_type);
		params.put("org_id", org_id);
		params.put("prize_id", prize_id);
		params.put("growth_value", growth_value);
		params.put("reason", reason);
		params.put("subject_id", subject_id);
		params.put("classweek_flag", classweek_flag);
		params.put("evaluate_resource", evaluate_resource);
		params.put("prize_growth", prize_growth);
		
		return params;
	
	}
	

	
	
	
	
	
	
	
	/**
	 * 获取上级教学指标
	 */
	public static Map<String, String> getParentTeachIndicatorsParams(String token){
		
		// Only the token is added; getTeachIndicatorsListParams under the same manage module takes
		// the parent ids this returns.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "manage");
		params.put("mod", "TeachAjax");
		params.put("act", "getParentTeachIndicators");
		params.put("token", token);
		
		
		return params;
	
	}
	

	
	
	/**
	 *  加入课程
	 */
	public static Map<String, String> joinCourseParams(String token,
			String id){
		
		// The bare id key alone; exitCourseParams sends the same key under act exitCourse.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "joinCourse");
		params.put("token", token);
		params.put("id", id);
		
		
		return params;
	
	}
	
	
	
	
	/**
	 *课程变更增减
	 */
	public static Map<String, String> changeUserTeachGrowthParams(String token,
			String id,
			String user_ids,
			String prize_id,
			String reason,
			String growth_value){
		
		// id, user_ids, prize_id, reason and growth_value are put in argument order except that
		// reason comes before growth_value in both.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "changeUserTeachGrowth");
		params.put("token", token);
		params.put("id", id);
		params.put("user_ids", user_ids);
		params.put("prize_id", prize_id);
		params.put("reason", reason);
		params.put("growth_value", growth_value);
		
		
		return params;
	
	}
	
	
	
	
	
	/**
	 * 获取相册详情
	 */
	public static Map<String, String> getPhotoAlbumDetailParams(String token,
			String photo_id){
		
		// photo_id alone.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "getPhotoAlbumDetail");
		params.put("token", token);
		params.put("photo_id", photo_id);
		
		
		return params;
	
	}
	
	
	
	
	
	
	/**
	 * 移动资源到其他相册
	 */
	public static Map<String, String> moveOtherPhotoParams(String token,
			String new_photo_id,
			String resource_targets){
		
		// new_photo_id names the target album and resource_targets the items; the old album is not
		// sent.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "moveOtherPhoto");
		params.put("token", token);
		params.put("new_photo_id", new_photo_id);
		params.put("resource_targets", resource_targets);
		
		
		return params;
	
	}
	
	
	
	
	

	
	
	/**
	 * 分享课程给老师
	 */
	public static Map<String, String> shareCourseToUserParams(String token,
			String user_ids,
			String teach_course_id){
		
		// Same app, mod and act as shareCourseToUsersWithTypeParams, but no type entry is put.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "shareCourseToUser");
		params.put("token", token);
		params.put("user_ids", user_ids);
		params.put("teach_course_id", teach_course_id);
		
		
		return params;
	
	}
	

	
	
	
	
	
	
	/**
	 * 相册资源列表
	 */
	public static Map<String, String> getPhotoAlbumResourceListParams(String token,
			String photo_id,
			String resource_type,
			String synchronize_type,
			String page,
			String num){
		
		// photo_id, resource_type, synchronize_type, page and num;
		// getClassResourceListByTypeParams sends the same type keys for a class.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "getPhotoAlbumResourceList");
		params.put("token", token);
		params.put("photo_id", photo_id);
		params.put("resource_type", resource_type);
		params.put("synchronize_type", synchronize_type);
		params.put("page", page);
		params.put("num", num);
		
		return params;
	
	}
	
	
	
	
	
	
	/**
	 * 移动讨论组成员
	 */
	public static Map<String, String> moveTeachGroupMemberParams(String token,
			String type,
			String target_ids ,
			String teach_group_id,
			String move_type,
			String move_teach_group_id){
		
		// type, target_ids, teach_group_id, move_type and move_teach_group_id; both group ids are
		// sent so the source and destination travel in one map.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachGroup");
		params.put("act", "moveTeachGroupMember");
		params.put("token", token);
		params.put("type", type);
		params.put("target_ids", target_ids);
		params.put("teach_group_id", teach_group_id);
		params.put("move_type", move_type);
		params.put("move_teach_group_id", move_teach_group_id);
		
		
		return params;
	
	}
	
	
	
	
	
	/**
	 * 根据环节id复制教学环节
	 */
	public static Map<String, String> copyTeachActivityParams(String token,
			String teach_course_id,
			String old_activity_id,
			String name,
			String description,
			String is_visible){
		
		// old_activity_id names the activity copied; name, description and is_visible are the same
		// keys addCourseActivityParams sends.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "copyTeachActivity");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("old_activity_id", old_activity_id);
		params.put("name", name);
		params.put("description", description);
		params.put("is_visible", is_visible);
		
		return params;
	
	}
	
	
	
	
	
	
	/**
	 * 查看订单详情
	 */
	public static Map<String, String> getPhysicalGoodsOrderDetailParams(String token,
			String order_id){
		
		// order_id alone; getGoodsAndOrderDetailParams sends order_id together with goods_id and
		// type.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Pay");
		params.put("act", "getPhysicalGoodsOrderDetail");
		params.put("token", token);
		params.put("order_id", order_id);
		
		return params;
	
	}
	
	
	
	
	
	
	
	/*
	 * 班级之星详情
	 */
	public static Map<String, String> myClassEvaluateParams(String token,
			String today_flag,
			String flag,
			String class_id,
			String page ,
			String num ,
			String start_time,
			String end_time){
		// today_flag, flag, class_id, page, num, start_time and end_time are all put as given.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "myClassEvaluate");
		params.put("token", token);
		params.put("today_flag", today_flag);
		params.put("flag", flag);
		params.put("class_id", class_id);
		params.put("page", page);
		params.put("num",  num);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		return params;
	
	}
	
	
	
	
	
	/*
	 * 创建或者修改topic
	 */
	public static Map<String, String> createOrUpdateTeachTopicParams(String token,
			String name,
			String description,
			String face_md,
			String host_uids,
			String partake_uids,
			String auth_id,
			String start_time,
			String end_time,
			String topic_id){
		// The map is first built as a create request; the topic_id check below may switch it to an
		// update.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "createTeachTopic");
		
		// TextUtils.isEmpty is true for null or a zero-length string. So topic_id null, "" or "0"
		// keeps createTeachTopic, and "15" switches to updateTeachTopic; " 0" with a space also
		// switches, since equals compares the exact text.
		if(!TextUtils.isEmpty(topic_id) && !topic_id.equals("0"))
		{
			// This put replaces the act stored above, so it must stay after that first put.
			params.put("act", "updateTeachTopic");
		}
		
		params.put("token", token);
		params.put("name", name);
		params.put("description", description);
		params.put("face_md", face_md);
		params.put("host_uids", host_uids);
		params.put("partake_uids", partake_uids);
		params.put("auth_id", auth_id);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		// topic_id is put in both cases, so a create request still carries the "0" or empty value
		// it was given.
		params.put("topic_id", topic_id);
		return params;
	
	}
	
	
	
	/*
	 * 获取当前班级奖品信息
	 */
	public static Map<String, String> getPrizeInfoByClassParams(String token,String class_id){
		// class_id alone; getPrizeInfoByClassOrderTagParams sends the same class_id key under
		// another act.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getPrizeInfoByClass");
		params.put("token", token);
		params.put("class_id", class_id);
		return params;
	
	}
	
	
	
	/*
	 * 我的班级评价表列表
	 */
	public static Map<String, String> myClassEvaluateFormListParams(String token,
			String page,String num,String type,String target_id){
		// page, num, type and target_id under evaluate/FormAjax.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "myClassEvaluateFormList");
		params.put("token", token);
		params.put("page", page);
		params.put("num", num);
		params.put("type", type);
		params.put("target_id", target_id);
		return params;
	
	}
	
	
	
	
	
	
	/*
	 * 创建相册
	 */
	public static Map<String, String> createPhotoParams(String token,
			String name,String desc,String org_type,String org_target_id){
		// name and desc are the same keys editPhotoInfoParams sends; org_type and org_target_id
		// say which organisation owns the album.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "createPhoto");
		params.put("token", token);
		params.put("name", name);
		params.put("desc", desc);
		params.put("org_type", org_type);
		params.put("org_target_id", org_target_id);
		return params;
	
	}
	
	
	
	
	
	
	/*
	 * 指标－分数
	 */
	public static Map<String, String> getPrizeInfoByClassOrderTagParams(String token,String class_id){
		
		// class_id is the only field beyond token.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getPrizeInfoByClassOrderTag");
		params.put("token", token);
		params.put("class_id", class_id);
		
		return params;
	
	}
	
	
	
	
	/*
	 * 学生授权的我的评价首页
	 */
	public static Map<String, String> myWeekEvaluateRecordParams(String token,
			int today_flag,
			int flag,
			int page,
			int num,
			String start_time,
			String end_time,
			String user_data,
			String is_grade,
			String stage,
			String grade,
			String teacher
			){
		// today_flag, flag, page and num arrive as ints and are turned into text below; the
		// remaining seven fields are strings put as given.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "myWeekEvaluateRecord");
		params.put("token", token);
		// Each int+"" gives decimal text, so page 2 and num 20 become "2" and "20", and a negative
		// value keeps its minus sign.
		params.put("today_flag", today_flag+"");
		params.put("flag", flag+"");
		params.put("page", page+"");
		params.put("num", num+"");
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		params.put("user_data", user_data);
		params.put("is_grade", is_grade);
		params.put("stage", stage);
		params.put("grade", grade);
		params.put("teacher", teacher);
		return params;
	
	}
	
	
	
	
	/**
	 * 创建/编辑课程
	 */
	public static Map<String, String> createOrEditTeachCourseParams(String token,
			long course_id,
			String name,
			String grade_subject,
			String auth_id,
			String is_scan,
			String description,
			String face_md,
			String is_order,
			String teach_course_id){
		// The map is first built as a create request; course_id decides below whether it becomes
		// an edit.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "createTeachCourse");
		
		// course_id is a long; 0 or below keeps createTeachCourse, above 0 switches to
		// editTeachCourse by replacing the act entry.
		if(course_id > 0)
		{
			params.put("act", "editTeachCourse");
		}
		
		params.put("token", token);
		params.put("name", name);
		params.put("grade_subject", grade_subject);
		params.put("auth_id", auth_id);
		params.put("is_scan", is_scan);
		params.put("description", description);
		params.put("face_md", face_md);
		params.put("is_order", is_order);
		// The teach_course_id argument is put here in every case, so a create request carries
		// whatever string the caller passed.
		params.put("teach_course_id", teach_course_id);
		
		// This second check must follow the put above: when course_id is 12, the teach_course_id
		// entry becomes "12" whatever the string argument held; with course_id 0 and
		// teach_course_id "7", "7" is sent.
		if(course_id > 0)
		{
			params.put("teach_course_id", course_id+"");
		}
		
		return params;
	
	}
	
	
	
	
	
	
	
	
	/**
	 * 已发布任务列表
	 */
	public static Map<String, String> getPublishedTaskListParams(String token,
			String type,
			String target_id,
			String page,
			String num,
			String all_flag,
			String kw,
			String detail_flag,
			String subject_id){
		// Nine caller strings are put unchanged, including all_flag and detail_flag.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Teaching");
		params.put("act", "getPublishedTaskList");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("page", page);
		params.put("num", num);
		params.put("all_flag", all_flag);
		params.put("kw", kw);
		params.put("detail_flag", detail_flag);
		params.put("subject_id", subject_id);
		return params;
	
	
	}
	
	
	
	
	/*
	 * 上传进度查询试卷
	 */
	public static Map<String, String> paperUploadStatusParams(String token,
			String download_task_id){
		// The key is download_task_id here, not the kmapping_download_task_id key other paper
		// builders send.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "kmapping");
		params.put("mod", "WebAppAjax");
		params.put("act", "paperUploadStatus");
		params.put("token", token);
		params.put("download_task_id", download_task_id);
		return params;
	
	}
	
	
	
	
	
	
	
	/**
	 * 创建讨论组
	 */
	public static Map<String, String> createTeachGroupParams(String token,
			String type,
			String target_id,
			String name){
		// type and target_id name the owner and name the new group.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachGroup");
		params.put("act", "createTeachGroup");
		params.put("token", token);
		params.put("type", type);
		params.put("target_id", target_id);
		params.put("name", name);
		return params;
	
	}
	
	
	
	
	
	/*
	 * 获取分组问题列表
	 */
	public static Map<String, String> getQuestionListForGroupParams(String token,
			int type,
			String id,
			String page,
			String num){
		// type is an int, while id, page and num are Strings that still get +"" below.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Question");
		params.put("act", "getQuestionListForGroup");
		params.put("token", token);
		// type 3 becomes "3".
		params.put("type", type+"");
		// For a String, +"" leaves non-null text as it is, but a null id, page or num becomes the
		// four-letter text "null" instead of a null value.
		params.put("id", id+"");
		params.put("page", page+"");
		params.put("num",  num+"");
		return params;
	
	}
	
	
	
	/*
	 * 虚拟货币转账
	 */
	public static Map<String, String> payToUserWealthParams(String token,
			String wealth,
			String pay_target_id,
			String recv_target_id){
		// wealth is the amount as text; pay_target_id and recv_target_id are the paying and
		// receiving sides.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Wealth");
		params.put("act", "payToUserWealth");
		params.put("token", token);
		params.put("wealth", wealth);
		params.put("pay_target_id", pay_target_id);
		params.put("recv_target_id", recv_target_id);
		return params;
	
	}
	
	
	
	/**
	 * 创建要素
	 */
	public static Map<String, String> createTopicElementParams(String token,
			String topic_id,
			String title,
			String description){
		// topic_id, title and description; the element id is not sent, as none exists yet.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachTopic");
		params.put("act", "createTopicElement");
		params.put("token", token);
		params.put("topic_id", topic_id);
		params.put("title", title);
		params.put("description", description);
		return params;
	
	}
	
	
	
	
	
	/**
	 * 根据学校id年级id获取班级列表
	 */
	
public static Map<String, String> getRecordClassListParams(String token,
			String school_id,
			String page,
			String num,
			String grade){
		// school_id, page, num and grade; grade uses the short key name, as in getTeacherParams.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getRecordClassList");
		params.put("token", token);
		params.put("school_id", school_id);
		params.put("page", page);
		params.put("num", num);
		params.put("grade", grade);
		return params;
	
	}
	
	
	/**
	 * 发布课程
	 */
	public static Map<String, String> publishTeachCourseParams(String token,
			String teach_course_id,
			String tasks,
			String targets){
		// tasks and targets are each one string, so the builder does not split or check them.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "course");
		params.put("mod", "TeachCourseAjax");
		params.put("act", "publishTeachCourse");
		params.put("token", token);
		params.put("teach_course_id", teach_course_id);
		params.put("tasks", tasks);
		params.put("targets", targets);
		return params;
	
	}
	
	
	
	
	/**
	 * Being static, this hides the inherited method rather than overriding it, so every
	 * unqualified call in this class binds here at compile time; it adds nothing and returns
	 * exactly what RequestParamBuilder.getBaseMapParams returns.
	 */
	public static Map<String, String> getBaseMapParams() {

		// The class name is written out so that this line reaches the parent's method and not this
		// one, which would call itself.
		return RequestParamBuilder.getBaseMapParams();
	}

	/*
	 * Builders the teaching requests (TeachApi, TeachClassApi) send; keys as the requests name them.
	 */

	public static Map<String, String> getMyRecordClassListParams(String token) {
		// Only the token is added under evaluate/ClassWeekAjax.
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getMyRecordClassList");
		params.put("token", token);
		return params;
	}

	/**
	 * The key is class_week_id with an extra underscore, unlike the classweek_id that
	 * getWeekclassByIdParams sends.
	 */
	public static Map<String, String> getClassWeekMedalParams(String token, String class_week_id) {
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "ClassWeekAjax");
		params.put("act", "getClassWeekMedal");
		params.put("token", token);
		params.put("class_week_id", class_week_id);
		return params;
	}

	/**
	 * account_id, class_id, account_type and prize_link_id are all put as given.
	 */
	public static Map<String, String> saveGrowthPrizeLinkParams(String token, String account_id, String class_id, String account_type, String prize_link_id) {
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "saveGrowthPrizeLink");
		params.put("token", token);
		params.put("account_id", account_id);
		params.put("class_id", class_id);
		params.put("account_type", account_type);
		params.put("prize_link_id", prize_link_id);
		return params;
	}

	/**
	 * prize_link_id is the same key saveGrowthPrizeLinkParams sends; content is one string.
	 */
	public static Map<String, String> sendTeachGrowthPrizeParams(String token, String account_id, String content, String prize_link_id) {
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "sendTeachGrowthPrize");
		params.put("token", token);
		params.put("account_id", account_id);
		params.put("content", content);
		params.put("prize_link_id", prize_link_id);
		return params;
	}

	/**
	 * opened_at and opened_to are range keys sent as given, beside page and num.
	 */
	public static Map<String, String> myEvaluateFormListParams(String token, String page, String num, String opened_at, String opened_to) {
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "myEvaluateFormList");
		params.put("token", token);
		params.put("page", page);
		params.put("num", num);
		params.put("opened_at", opened_at);
		params.put("opened_to", opened_to);
		return params;
	}

	/**
	 * count_order follows page and num under evaluate/FormAjax.
	 */
	public static Map<String, String> userEvaluateFormListParams(String token, String page, String num, String count_order) {
		Map<String, String> params = getBaseMapParams();
		params.put("app", "evaluate");
		params.put("mod", "FormAjax");
		params.put("act", "userEvaluateFormList");
		params.put("token", token);
		params.put("page", page);
		params.put("num", num);
		params.put("count_order", count_order);
		return params;
	}

	/**
	 * Eleven caller strings are put unchanged; images, videos and audios are each one string.
	 */
	public static Map<String, String> createTeachGrowthRecordParams(String token, String account_id, String title, String class_id, String subject_id, String images, String content, String opened_at, String indicator_id, String score, String videos, String audios) {
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "createTeachGrowthRecord");
		params.put("token", token);
		params.put("account_id", account_id);
		params.put("title", title);
		params.put("class_id", class_id);
		params.put("subject_id", subject_id);
		params.put("images", images);
		params.put("content", content);
		params.put("opened_at", opened_at);
		params.put("indicator_id", indicator_id);
		params.put("score", score);
		params.put("videos", videos);
		params.put("audios", audios);
		return params;
	}

	/**
	 * Same fields as createTeachGrowthRecordParams minus title, plus record_id and reserved, and
	 * in another order; put order does not affect key lookup.
	 */
	public static Map<String, String> changeTeachGrowthRecordParams(String token, String class_id, String subject_id, String record_id, String images, String content, String indicator_id, String videos, String opened_at, String score, String reserved, String account_id, String audios) {
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "TeachPad");
		params.put("act", "changeTeachGrowthRecord");
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("subject_id", subject_id);
		params.put("record_id", record_id);
		params.put("images", images);
		params.put("content", content);
		params.put("indicator_id", indicator_id);
		params.put("videos", videos);
		params.put("opened_at", opened_at);
		params.put("score", score);
		params.put("reserved", reserved);
		params.put("account_id", account_id);
		params.put("audios", audios);
		return params;
	}

	/**
	 * photo_id and resource_id, the same two keys setPhotoFaceParams sends under a different act.
	 */
	public static Map<String, String> updatePhotoAlbumResourceParams(String token, String photo_id, String resource_id) {
		Map<String, String> params = getBaseMapParams();
		params.put("app", "interface");
		params.put("mod", "Photo");
		params.put("act", "updatePhotoAlbumResource");
		params.put("token", token);
		params.put("photo_id", photo_id);
		params.put("resource_id", resource_id);
		return params;
	}
}
