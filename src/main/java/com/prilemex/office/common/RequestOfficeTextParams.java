/*
 * Builds the string-to-string parameter maps that name and fill requests to a server's office and
 * interface endpoints. Each public static builder calls getBaseMapParams, which hands back the map
 * from RequestParamBuilder, then writes the app, mod and act keys that select the endpoint,
 * usually the token, and its own arguments under fixed keys, and returns that same map. Numeric
 * arguments become decimal text, and a few builders pick keys from their input: createActivity and
 * makeTransactionParam switch between create and update acts, getVenusList adds sort_flag only
 * when given, and five student attendance builders add lgc when the token is empty. The class
 * keeps no fields, so calls need no order; several names are overloaded, and Java picks the
 * endpoint by argument count and types.
 */
package com.prilemex.office.common;

import android.text.TextUtils;

import java.util.Map;

import unnamed.RequestParamBuilder;

/**
 * 办公相关接口的请求参数
 */
public class RequestOfficeTextParams extends RequestParamBuilder {

    /**
     * 考勤增加审核人
     */
    public static Map<String, String> addAttendanceVerifier(String token, String user_ids) {
        // Starts from the shared base map and adds the attendance module's addVerifier action.
        // user_ids is forwarded as one string exactly as received, so a caller adding several
        // users must already have joined them into the single text form the server reads.
        // addVerifier further down sends the same act name but under CarAjax, so the mod value
        // alone decides which verifier list is changed.
        Map<String, String> map = getBaseMapParams();
        // app, mod and act together select the endpoint. They are written after the base
        // parameters, so if getBaseMapParams ever returned one of these keys already, the value
        // here would replace it, because Map.put overwrites an existing key. The same holds for
        // every builder below.
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "addVerifier");
        map.put("token", token);
        map.put("user_ids", user_ids);
        return map;
    }

    /**
     * 添加车辆
     */
    public static Map<String, String> addCar(String token, String plate_num, String name, String limit_nr, String description, String resource) {
        // All six caller values, including limit_nr, are stored as strings exactly as received.
        // Nothing here parses limit_nr as a number or checks plate_num for emptiness, so any such
        // rule has to be enforced by the caller or by the server.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "addCar");
        map.put("token", token);
        map.put("plate_num", plate_num);
        map.put("name", name);
        map.put("limit_nr", limit_nr);
        map.put("description", description);
        map.put("resource", resource);
        return map;
    }

    /**
     * 增加抄送人
     */
    public static Map<String, String> addCopyUser(String token, String user_ids) {
        // Copy users are added through CarAjax, the same module as the car application calls.
        // delCopyUser and getCopyUser use the same mod, so these three builders form the add,
        // remove and list set for one copy-user list.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "addCopyUser");
        map.put("token", token);
        map.put("user_ids", user_ids);
        return map;
    }

    /**
     * 车辆申请公告机构配置
     */
    public static Map<String, String> addSchoolRule(String token, String content, String is_limit, String is_pass, String is_time, String is_approve, String time, String copy_user_ids, String is_teacher_flow) {
        // This nine-string overload targets VenueAjax. A second addSchoolRule near the end of the
        // class takes eight arguments, the seventh an int, and targets LeaveAjax; Java picks
        // between them by argument count and types, so passing an int in the seventh position, for
        // example 1, silently selects the leave rule instead of this one.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "addSchoolRule");
        map.put("token", token);
        map.put("content", content);
        map.put("is_limit", is_limit);
        map.put("is_pass", is_pass);
        map.put("is_time", is_time);
        map.put("is_approve", is_approve);
        map.put("time", time);
        map.put("copy_user_ids", copy_user_ids);
        map.put("is_teacher_flow", is_teacher_flow);
        return map;
    }

    /**
     * 统计考勤
     */
    public static Map<String, String> addStatistician(String token, String user_ids, String type) {
        // type travels next to user_ids, so one act can record statisticians of different kinds.
        // delStatistician takes the same type but a single user_id, so removing a user needs the
        // same type string that was used when adding it.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "addStatistician");
        map.put("token", token);
        map.put("user_ids", user_ids);
        map.put("type", type);
        return map;
    }

    /**
     * 场馆增加场地
     */
    public static Map<String, String> addVenueBySpace(String token, String building_ids) {
        // Only building_ids is sent besides the token and the endpoint keys; it goes out as one
        // string, so several ids must already be joined by the caller.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "addVenueBySpace");
        map.put("token", token);
        map.put("building_ids", building_ids);
        return map;
    }

    /**
     * 获取场馆详情
     */
    public static Map<String, String> addVenueRoomDetail(String token, String venue_id) {
        // Despite the add prefix, the act written here is getVenueDetail, a read keyed by
        // venue_id. getVenusDate and getVenusDay use the same venue_id key for the calendar and
        // day views.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getVenueDetail");
        map.put("token", token);
        map.put("venue_id", venue_id);
        return map;
    }

    /**
     * 新增审核人
     */
    public static Map<String, String> addVerifier(String token, String user_ids) {
        // Adds verifiers to the CarAjax list, paired with delVerifier, which removes one by
        // user_id, and getVerifier, which lists them with kw, page and num.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "addVerifier");
        map.put("token", token);
        map.put("user_ids", user_ids);
        return map;
    }

    /**
     * Targets the interface app's Curriculum module. adjust_type and send_uid are numbers turned
     * into decimal text by concatenating an empty string, so adjust_type 2 and send_uid 10086L
     * become "2" and "10086". curriculum_targets, content and enclosure_id pass through unchanged.
     */
    public static Map<String, String> adjustCurriculum(String token, String curriculum_targets, String content, String enclosure_id, int adjust_type, long send_uid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "adjustCurriculum");
        map.put("token", token);
        map.put("curriculum_targets", curriculum_targets);
        map.put("content", content);
        map.put("enclosure_id", enclosure_id);
        map.put("adjust_type", adjust_type + "");
        map.put("send_uid", send_uid + "");
        return map;
    }

    /**
     * 任务审批同意
     */
    public static Map<String, String> agreeTask(String token, String assignment_id, String section_id, String description, String audio_md, String image_md, String enclosure_id) {
        // Sends AssignmentAjax's passSection act for one section of an assignment, named by
        // assignment_id and section_id. description carries the note, and audio_md, image_md and
        // enclosure_id carry attachments, the same trio many builders here use. cancelTask is the
        // matching refuse call, but it takes the two ids as int.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "passSection");
        map.put("token", token);
        map.put("description", description);
        map.put("audio_md", audio_md);
        map.put("image_md", image_md);
        map.put("enclosure_id", enclosure_id);
        map.put("assignment_id", assignment_id);
        map.put("section_id", section_id);
        return map;
    }

    /**
     * 管理员统一管理车辆机构配置
     */
    public static Map<String, String> appAuthManage(String token, String content, String is_limit, String is_approve, String copy_user_ids, String administrators_user_ids) {
        // Writes the car module's administrator settings in one request: the content text, two
        // flags and two id lists. getAuthManageDetail reads the administrator and copy-user lists
        // back, paging each separately.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "appAuthManage");
        map.put("token", token);
        map.put("content", content);
        map.put("is_limit", is_limit);
        map.put("is_approve", is_approve);
        map.put("copy_user_ids", copy_user_ids);
        map.put("administrators_user_ids", administrators_user_ids);
        return map;
    }

    /**
     * 提交申请
     */
    public static Map<String, String> applyForCar(String token, String car_ids, String start_time, String end_time, String sit_nr, String reason, String origin, String destination, String department_ids, String approve_user_id, String copy_user_ids) {
        // Eleven values go out as given: car_ids, the time range, the seat count sit_nr, reason,
        // route, departments, the approver and the copy users. Nothing here compares start_time
        // with end_time or checks sit_nr, so range checks belong to the caller or the server.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "applyForCar");
        map.put("token", token);
        map.put("car_ids", car_ids);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("sit_nr", sit_nr);
        map.put("reason", reason);
        map.put("origin", origin);
        map.put("destination", destination);
        map.put("department_ids", department_ids);
        map.put("approve_user_id", approve_user_id);
        map.put("copy_user_ids", copy_user_ids);
        return map;
    }

    /**
     * 考勤打卡
     */
    public static Map<String, String> attendanceClock(String token, String user_id, String location_lat, String location_long, String address, String device, String clock_index, String status, String is_out_work, String explanation, String device_id) {
        // Records one punch under the act clock. The position travels as two separate strings,
        // location_lat and location_long, in whatever text form the caller produced. clock_index
        // uses the same key as getOnceLog and updateClockLog, so all three address the same punch
        // slot of a day; isOutWork takes the same coordinate keys.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "clock");
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("location_lat", location_lat);
        map.put("location_long", location_long);
        map.put("address", address);
        map.put("device", device);
        map.put("clock_index", clock_index);
        map.put("status", status);
        map.put("is_out_work", is_out_work);
        map.put("explanation", explanation);
        map.put("device_id", device_id);
        return map;
    }

    /**
     * 驳回任务
     */
    public static Map<String, String> cancelTask(String token, int assignment_id, int section_id, String image_md, String audio_md, String enclosure_id) {
        // Rejects a section through AssignmentAjax's refuse act. Unlike agreeTask, the ids arrive
        // as int and are converted with String.valueOf, so assignment_id 42 becomes "42". No
        // description key is written, only the three attachment fields.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "refuse");
        map.put("token", token);
        map.put("assignment_id", String.valueOf(assignment_id));
        map.put("section_id", String.valueOf(section_id));
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        return map;
    }

    /**
     * 删除我的子任务
     */
    public static Map<String, String> cancelTaskDeal(String token, String section_item_id) {
        // Sends the cancelDeal act for one section item. The same section_item_id key is used by
        // completeTask, delSubTask, editSubTask and transferTask, so one id value serves every
        // item-level operation.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "cancelDeal");
        map.put("token", token);
        map.put("section_item_id", section_item_id);
        return map;
    }

    /**
     * session_id is already a String, so appending an empty string only changes anything when it
     * is null: the entry then becomes the four-character text "null" instead of a null value.
     * send_uid and status go out unchanged; getCurriculumAdjust reads the same session and sender
     * but takes them as long.
     */
    public static Map<String, String> changeCurriculumAdjust(String token, String session_id, String send_uid, String status, String content, String curriculum_targets) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "changeCurriculumAdjust");
        map.put("token", token);
        map.put("session_id", session_id + "");
        map.put("send_uid", send_uid);
        map.put("status", status);
        map.put("content", content);
        map.put("curriculum_targets", curriculum_targets);
        return map;
    }

    /**
     * 判断是否组长
     */
    public static Map<String, String> checkUserGroup(String token, String group_id, String user_ids, String type, String class_ids) {
        // Sends group_id together with user_ids, type and class_ids to the checkUserGroup act; all
        // four are passed through as strings, so lists must already be joined.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "checkUserGroup");
        map.put("token", token);
        map.put("user_ids", user_ids);
        map.put("group_id", group_id);
        map.put("type", type);
        map.put("class_ids", class_ids);
        return map;
    }

    /**
     * 检查场馆在时间段内是否已被占用
     */
    public static Map<String, String> checkVenueUsed(String token, String venue_id, String start_time, String end_time, String apply_id) {
        // Asks whether venue_id is taken between start_time and end_time. apply_id uses the same
        // key as updateApplyForVenue, getVenusDetails and operateVenueRequest, so it names an
        // existing application when one is involved.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "checkVenueUsed");
        map.put("token", token);
        map.put("venue_id", venue_id);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("apply_id", apply_id);
        return map;
    }

    /**
     * 完成我的子任务
     */
    public static Map<String, String> completeTask(String token, String section_item_id, String description, String image_md, String audio_md, String enclosure_id) {
        // Marks one section item complete. description and the three attachment fields go with
        // section_item_id, following the same shape as agreeTask but at item level rather than
        // section level.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "complete");
        map.put("token", token);
        map.put("section_item_id", section_item_id);
        map.put("description", description);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        return map;
    }

    /**
     * 保存任务(复制任务)
     */
    public static Map<String, String> copyAssignment(String token, String assignment_id) {
        // Only assignment_id is sent with the copyAssignment act; the other assignment fields are
        // not part of this request.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "copyAssignment");
        map.put("token", token);
        map.put("assignment_id", assignment_id);
        return map;
    }

    /**
     * 发表活动
     *
     * @param activity_id 传了为编辑活动
     */
    public static Map<String, String> createActivity(String token, String activity_id, String title, String face_md, String auth_id,
                                                     String content, String score, String begin_time, String end_time,
                                                     String register_end_time, String address, String building_id, String building_room_id,
                                                     String longitude, String latitude, String comment_flag, String live_room_id,
                                                     String target_users, String action_flag, String participant_id,
                                                     String live_url, String activity_is_enroll, String register_start_time,
                                                     String is_need_sign_out, String sign_out_start_time, String sign_out_end_time,
                                                     String is_qrcode_register, String is_equipment_register, String equipment_ids, String department_id) {
        // When editing, the act key is written twice: createActivity first, then, if activity_id
        // is non-empty, the second put replaces it. For example activity_id "57" gives
        // act=updateActivity and id=57, while null or "" keeps act=createActivity and adds no id
        // key at all.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "createActivity");
        // TextUtils.isEmpty returns true for both null and a zero-length string, so either value
        // leaves the request as a create.
        if (!TextUtils.isEmpty(activity_id)) {
            map.put("act", "updateActivity");
            map.put("id", activity_id);
        }
        // Every field below is written the same way for create and update, so an edit request
        // carries the full field set exactly as a create does; there is no partial update path in
        // this builder.
        map.put("token", token);
        map.put("title", title);
        map.put("face_md", face_md);
        map.put("auth_id", auth_id);
        map.put("content", content);
        map.put("score", score);
        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        map.put("register_end_time", register_end_time);
        map.put("address", address);
        map.put("building_id", building_id);
        map.put("building_room_id", building_room_id);
        // Activity coordinates use the keys longitude and latitude, whereas the attendance and
        // schedule builders use location_lat and location_long; moving a position from one feature
        // to another needs the key names changed, not just the values copied.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("comment_flag", comment_flag);
        map.put("live_room_id", live_room_id);
        map.put("target_users", target_users);
        map.put("action_flag", action_flag);
        map.put("participant_id", participant_id);
        map.put("live_url", live_url);
        map.put("activity_is_enroll", activity_is_enroll);
        map.put("register_start_time", register_start_time);
        map.put("is_need_sign_out", is_need_sign_out);
        map.put("sign_out_start_time", sign_out_start_time);
        map.put("sign_out_end_time", sign_out_end_time);
        map.put("is_qrcode_register", is_qrcode_register);
        map.put("is_equipment_register", is_equipment_register);
        map.put("equipment_ids", equipment_ids);
        map.put("department_id", department_id);
        return map;
    }

    /**
     * 添加考勤组
     */
    public static Map<String, String> createAttendanceGroup(String token, String user_ids, String principal_ids, String special_days, String name, String place, String detail, String is_festival, String is_outside, String is_bracelet,
                                                            String summer_start, String summer_end, String winter_start, String winter_end,
                                                            String type, String class_ids, String is_smart_device, String is_curriculum, String is_self_attendance) {
        // Nineteen string fields are written in signature order. summer_start and summer_end,
        // winter_start and winter_end form two start and end pairs. editAttendanceGroup sends the
        // same keys plus group_id, but its last parameters run class_ids, is_curriculum,
        // is_smart_device, type instead of type, class_ids, is_smart_device, is_curriculum, so
        // arguments cannot be copied positionally between the two.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "createAttendanceGroup");
        map.put("token", token);
        map.put("user_ids", user_ids);
        map.put("principal_ids", principal_ids);
        map.put("special_days", special_days);
        map.put("name", name);
        map.put("place", place);
        map.put("detail", detail);
        map.put("is_festival", is_festival);
        map.put("is_outside", is_outside);
        map.put("is_bracelet", is_bracelet);
        map.put("summer_start", summer_start);
        map.put("summer_end", summer_end);
        map.put("winter_start", winter_start);
        map.put("winter_end", winter_end);
        map.put("type", type);
        map.put("class_ids", class_ids);
        map.put("is_smart_device", is_smart_device);
        map.put("is_curriculum", is_curriculum);
        map.put("is_self_attendance", is_self_attendance);
        return map;
    }

    /**
     * 新增请假
     * type:假别
     */
    public static Map<String, String> createLeave(String token, int type, String begin_time, String end_time, String description, String image_md, String user_ids_approve, String user_ids_send, String audio_md, String enclosure_id) {
        // type is an int here and becomes text through String.valueOf, so 3 is sent as "3";
        // createOfficeLeave takes its type as a String instead. user_ids_approve and user_ids_send
        // carry the approver and recipient lists as single strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "createLeave");
        map.put("token", token);
        map.put("type", String.valueOf(type));
        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        map.put("description", description);
        map.put("image_md", image_md);
        map.put("user_ids_approve", user_ids_approve);
        map.put("user_ids_send", user_ids_send);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        return map;
    }

    /**
     * 新增期间假别
     */
    public static Map<String, String> createLeaveType(String token, String name) {
        // Adds a leave type by name only; updateLeaveTypeStatus later switches it by id and
        // status.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "createLeaveType");
        map.put("token", token);
        map.put("name", name);
        return map;
    }

    /**
     * 创建公出请假
     */
    public static Map<String, String> createOfficeLeave(String token, String type, String begin_time, String end_time,
                                                        String description, String user_ids_approve, String user_ids_send, String adjustment_session_ids, String class_admin_id, String class_admin_desc,
                                                        String image_md, String audio_md, String enclosure_id, String departmentId) {
        // Fourteen caller values go out unchanged. The Java parameter departmentId is stored under
        // the snake_case key department_id, the same key getWorkflowByTypeAndTime sends, so both
        // calls can be fed the same department value.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "createOfficeLeave");
        map.put("token", token);
        map.put("type", type);
        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        map.put("description", description);
        map.put("user_ids_approve", user_ids_approve);
        map.put("user_ids_send", user_ids_send);
        map.put("adjustment_session_ids", adjustment_session_ids);
        map.put("class_admin_id", class_admin_id);
        map.put("class_admin_desc", class_admin_desc);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("department_id", departmentId);
        return map;
    }

    /**
     * 忘打卡申请
     */
    public static Map<String, String> createPetition(String token, String date, String reason, String image_md, String audio_md, String enclosure_id, String principal_id) {
        // Files a forgotten-punch request for one date. dealPetition and transferPetition later
        // act on it by petition_id, and principal_id names the person it is addressed to.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "createPetition");
        map.put("token", token);
        map.put("date", date);
        map.put("reason", reason);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("principal_id", principal_id);
        return map;
    }

    /**
     * 报修申请
     */
    public static Map<String, String> createRepairing(String token, String reason, String address, String linkman, String telephone, String type, String urgency_level, String status, String description, String confirm_time, String image_md, String audio_md, String enclosure_id) {
        // Here status is supplied by the caller at creation time, unlike updateRepairHandel and
        // updateRepairStatus, which write fixed status values. linkman and telephone carry the
        // contact data as plain strings, with no format check.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "createRepairing");
        map.put("token", token);
        map.put("reason", reason);
        map.put("address", address);
        map.put("linkman", linkman);
        map.put("telephone", telephone);
        map.put("type", type);
        map.put("urgency_level", urgency_level);
        map.put("status", status);
        map.put("description", description);
        map.put("confirm_time", confirm_time);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        return map;
    }

    /**
     * 创建子任务
     */
    public static Map<String, String> createSubTask(String token, String assignment_id, String section_id, String title, String description, String parent_id, String audio_md, String image_md, String enclosure_id, String deadline, String auto_flag, String owner_id) {
        // Creates a section item under assignment_id and section_id. parent_id places it under
        // another item, which is how items nest; getSubTaskList later reads them back by
        // section_id and parent_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "createSectionItem");
        map.put("token", token);
        map.put("assignment_id", assignment_id);
        map.put("title", title);
        map.put("section_id", section_id);
        map.put("description", description);
        map.put("parent_id", parent_id);
        map.put("audio_md", audio_md);
        map.put("image_md", image_md);
        map.put("enclosure_id", enclosure_id);
        map.put("deadline", deadline);
        map.put("auto_flag", auto_flag);
        map.put("owner_id", owner_id);
        return map;
    }

    /**
     * 创建主任务
     */
    public static Map<String, String> createTask(String token, String title, String desc, String image_md, String audio_md, String enclosure_id, String user_ids_supervise, int urgency_level, String deadline, String auto_flag) {
        // urgency_level is an int and is sent through String.valueOf, so 2 becomes "2". updateTask
        // uses the same keys plus assignment_id, but there deadline comes before urgency_level and
        // auto_flag is an int, while here auto_flag is a String; the two signatures cannot share
        // an argument list.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "create");
        map.put("token", token);
        map.put("title", title);
        map.put("desc", desc);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("user_ids_supervise", user_ids_supervise);
        map.put("urgency_level", String.valueOf(urgency_level));
        map.put("deadline", deadline);
        map.put("auto_flag", auto_flag);//是否只能由我执行：1=是，0=否
        return map;
    }

    /**
     * 场馆借用申请
     */
    public static Map<String, String> createVenusApply(String token, String user_id, String venue_id, String sit_nr, String reason, String image_md, String audio_md, String enclosure_id, String department_ids, String start_time, String end_time, String approve_user_id, String copy_user_ids) {
        // Applies for a venue with act addApplyForVenue. updateApplyForVenue sends the same keys
        // plus apply_id and update_type, in the same order after user_id, so an edit form can
        // reuse this field set.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "addApplyForVenue");
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("venue_id", venue_id);
        map.put("sit_nr", sit_nr);
        map.put("reason", reason);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("department_ids", department_ids);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("approve_user_id", approve_user_id);
        map.put("copy_user_ids", copy_user_ids);
        return map;
    }

    /**
     * 创建用户关联信息
     */
    public static Map<String, String> createWorkflowAppUserData(String token, String app_meta_id, String app_user_link, String app_user_workflow) {
        // Writes three string fields for one workflow app entry. getWorkflow reads with the same
        // app_meta_id and app_user_link keys, so those two values connect this record to later
        // lookups.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "WorkflowAppAjax");
        map.put("act", "createWorkflowAppUserData");
        map.put("token", token);
        map.put("app_meta_id", app_meta_id);
        map.put("app_user_link", app_user_link);
        map.put("app_user_workflow", app_user_workflow);
        return map;
    }

    /**
     * 考勤排班添加
     */
    public static Map<String, String> createWorkforceManage(String token, String name, String is_off_work, String allow_late_time, String absenteeism_time, String detail, String type, String allow_early_time) {
        // allow_late_time, absenteeism_time and allow_early_time are passed as strings in whatever
        // unit the caller uses. editWorkforceManage sends the same fields keyed by workforce_id
        // but has no type parameter, so type can only be set here.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "createWorkforceManage");
        map.put("token", token);
        map.put("name", name);
        map.put("is_off_work", is_off_work);
        map.put("allow_late_time", allow_late_time);
        map.put("absenteeism_time", absenteeism_time);
        map.put("detail", detail);
        map.put("type", type);
        map.put("allow_early_time", allow_early_time);
        return map;
    }

    /**
     * 忘打卡申请单处理
     */
    public static Map<String, String> dealPetition(String token, String petition_id, String detail, String explanation, String status, String image_md, String audio_md, String enclosure_id) {
        // Handles a forgotten-punch petition: status carries the decision, and detail and
        // explanation carry text, each sent exactly as given, alongside the three attachment
        // fields.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "dealPetition");
        map.put("token", token);
        map.put("petition_id", petition_id);
        map.put("detail", detail);
        map.put("explanation", explanation);
        map.put("status", status);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        return map;
    }

    /**
     * 删除考勤组
     */
    public static Map<String, String> delAttendanceGroup(String token, String group_id) {
        // Only group_id is sent; it is the same key used by getAttendanceGroupDetail,
        // editAttendanceGroup and checkUserGroup.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "delAttendanceGroup");
        map.put("token", token);
        map.put("group_id", group_id);
        return map;
    }

    /**
     * 删除考勤审核人
     */
    public static Map<String, String> delAttendanceVerifier(String token, String user_id) {
        // Removal takes a single user_id, while addAttendanceVerifier takes a user_ids string, so
        // a caller removing several verifiers has to issue one request per user.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "delVerifier");
        map.put("token", token);
        map.put("user_id", user_id);
        return map;
    }

    /**
     * 删除抄送人
     */
    public static Map<String, String> delCopyUser(String token, String user_ids) {
        // Unlike delVerifier, this removal sends the plural key user_ids, matching addCopyUser, so
        // several users can go in one string.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "delCopyUser");
        map.put("token", token);
        map.put("user_ids", user_ids);
        return map;
    }

    /**
     * 删除统计
     */
    public static Map<String, String> delStatistician(String token, String user_id, String type) {
        // Sends one user_id with type; the type must match the one given to addStatistician for
        // the same user.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "delStatistician");
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("type", type);
        return map;
    }


    /**
     * 删除子任务
     */
    public static Map<String, String> delSubTask(String token, String section_item_id) {
        // Sends act delSectionItem for one section item. cancelTaskDeal uses the same
        // section_item_id key but the cancelDeal act, so the act string alone decides which of the
        // two operations happens.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "delSectionItem");
        map.put("token", token);
        map.put("section_item_id", section_item_id);
        return map;
    }

    /**
     * 删除审核人
     */
    public static Map<String, String> delVerifier(String token, String user_id) {
        // Removes one car-module verifier by the singular key user_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "delVerifier");
        map.put("token", token);
        map.put("user_id", user_id);
        return map;
    }

    /**
     * Targets the interface app's Announcement module. The id is stored under announce_id, while
     * getAnnouncementDetail sends announcement_id, so the same value must go under different keys
     * in the two calls. type and target_id match the keys of getAnnouncementListByDomain.
     */
    public static Map<String, String> deleteAnnounce(String token, String announce_id, String domain, String type, String target_id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Announcement");
        map.put("act", "deleteAnnounce");
        map.put("token", token);
        map.put("type", type);
        map.put("target_id", target_id);
        map.put("announce_id", announce_id);
        map.put("domain", domain);
        return map;
    }

    /**
     * 删除执行过的任务删除删除非指派任务
     */
    public static Map<String, String> deleteTask(String token, int assignment_id) {
        // The int assignment_id is turned into text with String.valueOf, so 15 becomes "15", and
        // sent with the act delAssignmentTpl.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "delAssignmentTpl");
        map.put("token", token);
        map.put("assignment_id", String.valueOf(assignment_id));
        return map;
    }

    /**
     * 编辑考勤组
     */
    public static Map<String, String> editAttendanceGroup(String token, String group_id, String user_ids, String principal_ids, String special_days, String name, String place, String detail, String is_festival, String is_outside, String is_bracelet, String summer_start, String summer_end, String winter_start, String winter_end, String class_ids, String is_curriculum, String is_smart_device, String type, String is_self_attendance) {
        // Sends the same keys as createAttendanceGroup plus group_id. Its parameters end
        // class_ids, is_curriculum, is_smart_device, type, is_self_attendance, so a call written
        // against createAttendanceGroup's order would put values under the wrong keys.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "editAttendanceGroup");
        map.put("token", token);
        map.put("group_id", group_id);
        map.put("user_ids", user_ids);
        map.put("principal_ids", principal_ids);
        map.put("special_days", special_days);
        map.put("name", name);
        map.put("place", place);
        map.put("detail", detail);
        map.put("is_festival", is_festival);
        map.put("is_outside", is_outside);
        map.put("is_bracelet", is_bracelet);
        map.put("summer_start", summer_start);
        map.put("summer_end", summer_end);
        map.put("winter_start", winter_start);
        map.put("winter_end", winter_end);
        map.put("class_ids", class_ids);
        map.put("is_curriculum", is_curriculum);
        map.put("is_smart_device", is_smart_device);
        map.put("type", type);
        map.put("is_self_attendance", is_self_attendance);
        return map;
    }

    /**
     * 考勤提醒编辑
     */
    public static Map<String, String> editReminder(String token, String id, String content) {
        // Edits one reminder by id with new content. getReminder reads reminders by type, not id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "editReminder");
        map.put("token", token);
        map.put("id", id);
        map.put("content", content);
        return map;
    }

    /**
     * Edits one section item through act updateSectionItem. The item is named only by
     * section_item_id, written last; assignment_id, section_id and parent_id from createSubTask
     * are not sent, so this request carries no position in the item tree. auto_flag and owner_id
     * go out as given strings.
     */
    public static Map<String, String> editSubTask(String token, String section_item_id, String title, String description, String audio_md, String image_md, String enclosure_id, String deadline, String auto_flag, String owner_id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "updateSectionItem");
        map.put("token", token);
        map.put("title", title);
        map.put("description", description);
        map.put("audio_md", audio_md);
        map.put("image_md", image_md);
        map.put("enclosure_id", enclosure_id);
        map.put("deadline", deadline);
        map.put("owner_id", owner_id);
        map.put("auto_flag", auto_flag);
        map.put("section_item_id", section_item_id);
        return map;
    }

    /**
     * 考勤排班编辑
     */
    public static Map<String, String> editWorkforceManage(String token, String workforce_id, String name, String is_off_work, String allow_late_time, String absenteeism_time, String detail, String allow_early_time) {
        // Edits a schedule identified by workforce_id. Unlike createWorkforceManage, no type key
        // is sent.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "editWorkforceManage");
        map.put("token", token);
        map.put("name", name);
        map.put("is_off_work", is_off_work);
        map.put("allow_late_time", allow_late_time);
        map.put("absenteeism_time", absenteeism_time);
        map.put("detail", detail);
        map.put("workforce_id", workforce_id);
        map.put("allow_early_time", allow_early_time);
        return map;
    }

    /**
     * 活动详情
     */
    public static Map<String, String> getActivityDetail(String token, String id) {
        // Reads one activity by id, the same key createActivity writes when it switches to
        // updateActivity.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "getActivityDetail");
        map.put("token", token);
        map.put("id", id);
        return map;
    }

    /**
     * 活动列表，默认全部
     *
     * @param status 状态：0全部，1暂存，2未开始，3进行中，4已结束，5即将开始，6取消报名
     */
    public static Map<String, String> getActivityList(String token, String status, String page, String num) {
        // Lists activities by a status string with page and num paging. getActivityManageList
        // numbers statuses differently according to its own documentation, so the same status
        // value must not be reused between the two lists.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "getActivityList");
        map.put("token", token);
        map.put("status", status);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 活动管理列表
     *
     * @param status 状态：0暂存，1未开始，2报名中，3未开始报名，4进行中，5即将取消报名，6已结束,7取消报名
     */
    public static Map<String, String> getActivityManageList(String token, String status, String kw, String page, String num) {
        // Adds kw for searching on top of status, page and num; everything is passed as given.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "getActivityManageList");
        map.put("token", token);
        map.put("status", status);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取活动信息列表
     */
    public static Map<String, String> getActivityMsgList(String token, String page, String num) {
        // The act getMsgList is also used by WorkflowAppAjax in getWorkflowMsgList; only the mod
        // value keeps the two requests apart.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "getMsgList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取调课列表
     */
    public static Map<String, String> getAdjustCurriculumList(String token, int type, int semester_id, int page, int num, int adjust_type, int my_pass) {
        // All six numbers are concatenated with an empty string, so page 1 and num 20 go out as
        // "1" and "20". Being int, each of these keys is always present, including zeros.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getAdjustCurriculumList");
        map.put("token", token);
        map.put("type", type + "");
        map.put("semester_id", semester_id + "");
        map.put("page", page + "");
        map.put("num", num + "");
        map.put("adjust_type", adjust_type + "");
        map.put("my_pass", my_pass + "");
        return map;
    }

    /**
     * 所有活动列表积分
     */
    public static Map<String, String> getAllActivityScoreList(String token, String kw, String page, String num) {
        // Lists activity scores for all users with kw, page and num. getMyActivityScoreList reads
        // the same kind of list filtered by user_id instead of kw.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "getAllActivityScoreList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 我待办/我审核/全部
     * status: 0=全部，1=待审核，2=审核通过，3=审核不通过
     * type: 1=我处理的，2=抄送给我的
     */
    public static Map<String, String> getAllApplication(String token, String car_id, String kw, String owner_id, String status, String page, String num, String type) {
        // Sends car_id, owner_id and kw as filters together with status and type, all as given
        // strings, plus page and num.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getAllApplication");
        map.put("token", token);
        map.put("car_id", car_id);
        map.put("owner_id", owner_id);
        map.put("kw", kw);
        map.put("type", type);
        map.put("status", status);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 指定报修人处理用户下拉接口
     */
    public static Map<String, String> getAllRepairTypeAndUserList(String token) {
        // Only the token is sent; the response content is decided by the RepairAjax act alone.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "getAllRepairTypeAndUserList");
        map.put("token", token);
        return map;
    }

    /**
     * 获取超时未打卡用户
     */
    public static Map<String, String> getAllTeacherAttendanceStatus(String mac) {
        // This is the only builder in the class that writes no token: the request carries the mac
        // string alone besides the endpoint keys. The other builders that take a device address,
        // under classcard_mac, still send a token.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getAllTeacherAttendanceStatus");
        map.put("mac", mac);
        return map;
    }

    /**
     * 获取信息资料详情
     */
    public static Map<String, String> getAnnouncementDetail(String token, String announcement_id) {
        // Reads one announcement under the key announcement_id, which differs from the announce_id
        // key used by deleteAnnounce.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Announcement");
        map.put("act", "getDetail");
        map.put("token", token);
        map.put("announcement_id", announcement_id);
        return map;
    }

    /**
     * 按部门或学校获取通告列表
     */
    public static Map<String, String> getAnnouncementListByDomain(String token, String type, String target_id, String page, String page_num) {
        // Paging uses page and page_num here, as in getPublishToMeList, instead of the page and
        // num pair used by the office builders.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Announcement");
        map.put("act", "getAnnouncementListByDomain");
        map.put("token", token);
        map.put("type", type);
        map.put("target_id", target_id);
        map.put("page", page);
        map.put("page_num", page_num);
        return map;
    }

    /**
     * 获取考勤组详情
     */
    public static Map<String, String> getAttendanceGroupDetail(String token, String group_id) {
        // Reads one attendance group by group_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getAttendanceGroupDetail");
        map.put("token", token);
        map.put("group_id", group_id);
        return map;
    }

    /**
     * 获取考勤组列表
     */
    public static Map<String, String> getAttendanceGroupList(String token, String kw, String page, String num) {
        // This four-argument overload sends no type. The five-argument getAttendanceGroupList
        // further down writes the same act plus type; Java selects by the number of arguments
        // passed.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getAttenanceGroupList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取考勤提醒首页列表
     */
    public static Map<String, String> getAttendancePushList(String token, String page, String num) {
        // The act getPushList is shared with CarAjax and StudentAttendanceAjax builders; the mod
        // value decides which module's push list is returned.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getPushList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取审核人列表
     */
    public static Map<String, String> getAttendanceVerifier(String token, String kw, String page, String num) {
        // Lists attendance verifiers with kw, page and num under AttendanceAjax; getVerifier sends
        // the same act name under CarAjax.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getVerifier");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * Carries two independent paging pairs, admin_page with admin_num and copy_page with copy_num,
     * so the administrator list and the copy list can be on different pages in one request, for
     * example admin page "1" and copy page "3".
     */
    public static Map<String, String> getAuthManageDetail(String token, String admin_page, String admin_num, String copy_page, String copy_num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getAuthManageDetail");
        map.put("token", token);
        map.put("admin_page", admin_page);
        map.put("admin_num", admin_num);
        map.put("copy_page", copy_page);
        map.put("copy_num", copy_num);
        return map;
    }

    /**
     * 车辆列表
     */
    public static Map<String, String> getCarList(String token, String school_id, String project_id, String kw, String page, String num) {
        // Filters by school_id, project_id and kw with page and num paging, all passed as given
        // strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getCarList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("school_id", school_id);
        map.put("project_id", project_id);
        map.put("page", page);
        map.put("num", num);
        // status is fixed at "0" rather than taken from a parameter, so every car list request
        // built here carries the same status filter.
        map.put("status", "0");
        return map;
    }

    /**
     * 车辆申请公告机构配置信息接口
     */
    public static Map<String, String> getCarRule(String token) {
        // Reads the car module's rule settings with only the token.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getCarRule");
        map.put("token", token);
        return map;
    }

    /**
     * 班主任请假情况
     */
    public static Map<String, String> getClassAdminStatistic(String token, String start_time, String end_time, String kw, String page, String num, String is_export, String is_mobile) {
        // is_export and is_mobile are plain strings sent as given, alongside the date range, kw
        // and paging.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getClassAdminStatistic");
        map.put("token", token);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        map.put("is_export", is_export);
        map.put("is_mobile", is_mobile);
        return map;
    }

    /**
     * 按用户类型获取班级列表
     */
    public static Map<String, String> getClassListByUserType(String token, String grade_id) {
        // grade_id is already a String, so the appended empty string only matters for null, which
        // becomes the text "null".
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getClassListByUserType");
        map.put("token", token);
        map.put("grade_id", grade_id + "");
        return map;
    }

    /**
     * 获取班级学生考勤详情(请假)
     */
    public static Map<String, String> getClassUserAttendanceDetail(String token, String class_id, String type, String start_time, String end_time) {
        // Reads one class's attendance by class_id, type and a start and end time, under
        // StudentAttendanceAjax.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getClassUserAttendanceDetail");
        map.put("token", token);
        // The token is still written first even when empty; when TextUtils.isEmpty finds it null
        // or "", lgc is set to "1" as well. With a non-empty token no lgc key is written at all.
        // getGradeUserAttendanceDetail, getStudentAttendanceClass, getUserDayStatistic and
        // statisticGoLeaveAttendanceData follow the same rule.
        if (TextUtils.isEmpty(token)) {
            map.put("lgc", "1");
        }
        map.put("class_id", class_id);
        map.put("type", type);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        return map;
    }

    /**
     * 获取抄送人列表
     */
    public static Map<String, String> getCopyUser(String token, String kw, String page, String num) {
        // Lists copy users of the car module with kw, page and num.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getCopyUser");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /***
     * 获取当前学年当前学期
     */
    public static Map<String, String> getCurWeekInfo(String token) {
        // Only the token goes to the interface Curriculum getCurWeekInfo act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getCurWeekInfo");
        map.put("token", token);
        return map;
    }

    /**
     * The three long values are concatenated with an empty string, so session_id 305L becomes
     * "305". adjust_type is a long here but an int in adjustCurriculum; both produce the same
     * decimal text.
     */
    public static Map<String, String> getCurriculumAdjust(String token, long session_id, long send_uid, long adjust_type) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getCurriculumAdjust");
        map.put("token", token);
        map.put("session_id", session_id + "");
        map.put("send_uid", send_uid + "");
        map.put("adjust_type", adjust_type + "");
        return map;
    }

    /**
     * 获取某节课的老师考勤详情
     */
    public static Map<String, String> getCurriculumAttendanceDetail(String token, String curriculum_id) {
        // Reads attendance for one curriculum_id, passed through as given.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getCurriculumAttendanceDetail");
        map.put("token", token);
        map.put("curriculum_id", curriculum_id);
        return map;
    }

    /**
     * id goes through String.valueOf and semester_detail_flag through concatenation; both yield
     * plain decimal text, so 0 becomes "0" either way.
     */
    public static Map<String, String> getCurriculumDetail(String token, int id, int semester_detail_flag) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getCurriculumDetail");
        map.put("token", token);
        map.put("id", String.valueOf(id));
        map.put("semester_detail_flag", semester_detail_flag + "");
        return map;
    }

    /**
     * 获取课程消息列表
     */
    public static Map<String, String> getCurriculumMessageList(String token, int page, int num) {
        // page and num are ints, so they are always sent; page 2, num 10 become "2" and "10".
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getCurriculumMessageList");
        map.put("token", token);
        map.put("page", page + "");
        map.put("num", num + "");
        return map;
    }

    /**
     * 获取一天的考勤打卡记录
     *
     * @param date yyyy-mm--dd
     */
    public static Map<String, String> getDateClock(String token, String date) {
        // date is passed through unchanged; no format conversion happens here.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getDateClock");
        map.put("token", token);
        map.put("date", date);
        return map;
    }

    /**
     * 获取某一天待办
     * begin_time 时间格式：yyyy-MM-dd
     * type 类型：1=个人，2=工作圈,3=通知提醒
     * school_flag 是否校历日程：1=是，0=否
     * 获取某天待办（日程块，日历块）
     */
    public static Map<String, String> getDayTransaction(String token, String begin_time, String page, String num, String type, String school_flag) {
        // type and school_flag use the same keys as getMonthTransaction and getWeekTransaction, so
        // one filter choice can feed all three views; begin_time here names a single day.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "getDayTransaction");
        map.put("token", token);
        map.put("begin_time", begin_time);
        map.put("page", page);
        map.put("num", num);
        map.put("type", type);
        map.put("school_flag", school_flag);
        return map;
    }

    /**
     * 获取忘打卡申请列表
     */
    public static Map<String, String> getDealPetitionList(String token, String kw, String status, String page, String num) {
        // Lists petitions to be handled with kw and status filters; getMyPetition lists the
        // caller's own petitions and has no status parameter.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getDealPetitionList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("status", status);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 车辆默认值
     */
    public static Map<String, String> getDefaultData(String token) {
        // Only the token is sent to the car module's getDefaultData act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getDefaultData");
        map.put("token", token);
        return map;
    }

    /**
     * Sends the interface app's demo module with act nouse and only the token.
     */
    public static Map<String, String> getDemo(String token) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "demo");
        map.put("act", "nouse");
        map.put("token", token);
        return map;
    }

    /**
     * 获取主任务详情
     * flag: 针对协作人添加操作移除，flag=1
     */

    public static Map<String, String> getDetailTask(String token, String assignment_id, int flag) {
        // flag is an int converted with String.valueOf, so 1 becomes "1"; getSectionItemDetail and
        // getSegmentDetail take the same flag as a String.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "getAssignmentDetail");
        map.put("token", token);
        map.put("assignment_id", assignment_id);
        map.put("flag", String.valueOf(flag));
        return map;
    }

    /**
     * 获取年级学生考勤详情
     */
    public static Map<String, String> getGradeUserAttendanceDetail(String token, String grade, String start_time, String end_time, String stage_id, String classcard_mac) {
        // Reads grade-level attendance for a time range. stage_id, grade and classcard_mac go out
        // as given strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getGradeUserAttendanceDetail");
        map.put("token", token);
        // Same empty-token rule as getClassUserAttendanceDetail: lgc=1 is added only when the
        // token is null or empty.
        if (TextUtils.isEmpty(token)) {
            map.put("lgc", "1");
        }
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("stage_id", stage_id);
        map.put("grade", grade);
        map.put("classcard_mac", classcard_mac);
        return map;
    }

    /**
     * 获取考勤组负责人
     */
    public static Map<String, String> getGroupPrincipal(String token) {
        // Only the token is sent to the getGroupPrincipal act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getGroupPrincipal");
        map.put("token", token);
        return map;
    }

    /**
     * 获取自己的个人设置
     */
    public static Map<String, String> getIndividual(String token) {
        // Reads the caller's personal settings; setIndividual writes them back with an id and six
        // fields.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getIndividual");
        map.put("token", token);
        return map;
    }

    /**
     * type 类型: 1=我发起的，2=我审批的
     */
    public static Map<String, String> getLeaveMessageList(String token, String user_id, String kw, String page, String num, String type) {
        // Sends user_id, kw, type and paging for the leave message list, each as given.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getLeaveMessageList");
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("num", num);
        map.put("page", page);
        map.put("kw", kw);
        map.put("type", type);
        return map;
    }

    /**
     * 获取获取通知提醒列表
     */
    public static Map<String, String> getLeaveMsgList(String token, String page, String num) {
        // Lists leave notices with page and num only.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getLeaveMsgList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取公告机构配置请假公告机构配置信息接口
     */
    public static Map<String, String> getLeaveRule(String token) {
        // Reads the leave module's rule settings; the LeaveAjax addSchoolRule overload is the
        // builder that writes rules in that module.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getLeaveRule");
        map.put("token", token);
        return map;
    }

    /**
     * 请假统计
     *
     * @param column    请假列名
     * @param is_detail 是否需要返回详情，true需要，false：不需要
     * @param is_export 前端需要导出excel请传true,否则为空
     * @param is_mobile 是否移动端
     * @param kw        查询关键词
     */
    public static Map<String, String> getLeaveStatisticDetail(String token, String column, String is_detail,
                                                              String start_time, String end_time, String page, String num,
                                                              String is_export, String is_mobile, String kw) {
        // All ten values, including is_detail and is_export, are strings written as given; this
        // builder does not turn booleans into text, so the caller chooses the exact spelling sent.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getLeaveStatisticDetail");
        map.put("token", token);
        map.put("column", column);
        map.put("is_detail", is_detail);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("page", page);
        map.put("num", num);
        map.put("is_export", is_export);
        map.put("is_mobile", is_mobile);
        map.put("kw", kw);
        return map;
    }

    /**
     * 获取假别列表
     *
     * @param use_type       新增请假使用：1=使用，1=不使用
     * @param type_stat_flag 假别统计使用：1=使用，1=不使用
     */
    public static Map<String, String> getLeaveTypeList(String token, String use_type, String type_stat_flag) {
        // use_type and type_stat_flag are two separate filters, each sent as the caller's string.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getLeaveTypeList");
        map.put("token", token);
        map.put("use_type", use_type);
        map.put("type_stat_flag", type_stat_flag);
        return map;
    }

    /**
     * 获取假别统计
     */
    public static Map<String, String> getLeaveTypeStat(String token) {
        // Only the token is sent for the leave type statistics.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getLeaveTypeStat");
        map.put("token", token);
        return map;
    }

    /**
     * 课堂考勤：获取某天学生的课堂考勤详情
     */
    public static Map<String, String> getLessonOneDayDetail(String token, long user_id, String date) {
        // user_id is a long concatenated into text, e.g. 7001L becomes "7001". date is a String,
        // so its appended empty string only turns null into the text "null".
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getLessonOneDayDetail");
        map.put("token", token);
        map.put("user_id", user_id + "");
        map.put("date", date + "");
        return map;
    }

    /**
     * month 格式：yyyy-MM
     */
    public static Map<String, String> getMonthClockLog(String token, String month) {
        // This two-argument overload reads the caller's own month. The three-argument
        // getMonthClockLog near the end sends the same act plus user_id for another user; the
        // argument count selects which one runs.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getMonthClockLog");
        map.put("token", token);
        map.put("month", month);
        return map;
    }

    /**
     * 获取月事项
     * type, 类型。1=自己事项（个人/工作圈/通知提醒），2=教务事项，3=全部（用于首页）
     * school_flag 是否校历日程：1=是，0=否
     * begin_time 时间格式：yyyy-MM
     * 获取某月待办
     */
    public static Map<String, String> getMonthTransaction(String token, String begin_time, String type, String school_flag) {
        // begin_time here names a month, while getDayTransaction uses the same key for a day; type
        // and school_flag are passed through.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "getMonthTransaction");
        map.put("token", token);
        map.put("begin_time", begin_time);
        map.put("type", type);
        map.put("school_flag", school_flag);
        return map;
    }

    /**
     * 我参与活动积分
     */
    public static Map<String, String> getMyActivityScoreList(String token, String user_id, String page, String num) {
        // Lists one user's activity scores by user_id with page and num.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "getMyActivityScoreList");
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 我的车辆申请(带处理详情和密码)
     * status: 0=全部，1=待审核，2=审核通过，3=审核不通过，4=待审批，5=行程结束
     */
    public static Map<String, String> getMyApplication(String token, String kw, String car_id, String status, String page, String num) {
        // This six-string overload goes to CarAjax and includes car_id and status. The five-string
        // getMyApplication near the end goes to LeaveAjax instead; dropping car_id from a call
        // therefore switches to the leave endpoint, not to an unfiltered car list.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getMyApplication");
        map.put("token", token);
        map.put("kw", kw);
        map.put("car_id", car_id);
        map.put("status", status);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取我的考勤日历
     */
    public static Map<String, String> getMyAttendanceCalendar(String token, String user_id, String month, String type) {
        // Sends user_id, month and type for a calendar view under StudentAttendanceAjax.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getMyAttendanceCalendar");
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("month", month);
        map.put("type", type);
        return map;
    }


    /**
     * 需要打卡（登陆）
     */
    public static Map<String, String> getMyAttendanceClock(String token, String date, String location_lat, String location_long) {
        // The act written is needToClock; date and the two coordinate strings go with it.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "needToClock");
        map.put("token", token);
        map.put("date", date);
        map.put("location_lat", location_lat);
        map.put("location_long", location_long);
        return map;
    }

    /**
     * 获取我所在的班级列表，用于通告
     */
    public static Map<String, String> getMyClasses(String token, String user_id, String class_type) {
        // Uses the interface app's Organization module, with user_id and class_type passed as
        // given.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Organization");
        map.put("act", "getMyClasses");
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("class_type", class_type);
        return map;
    }

    /**
     * 我的工作群
     */
    public static Map<String, String> getMyGroup(String token, String type, String task_flag, String dynamic_flag) {
        // Sends type, task_flag and dynamic_flag to the interface Group module's getMyGroup act;
        // getUserGroup uses the same module with act getGroupList and only type.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "getMyGroup");
        map.put("token", token);
        map.put("type", type);
        map.put("task_flag", task_flag);
        map.put("dynamic_flag", dynamic_flag);
        return map;
    }

    /**
     * 我的申请
     */
    public static Map<String, String> getMyPetition(String token, String kw, String page, String num) {
        // Lists the caller's own forgotten-punch petitions with kw and paging.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getMyPetition");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取指定通知类型列表
     */
    public static Map<String, String> getNewsList(String token, String page, String num, String domain, String type, String target_id) {
        // domain, type and target_id are filters passed as strings, together with page and num.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "NewsAjax");
        map.put("act", "getNewsList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        map.put("domain", domain);
        map.put("type", type);
        map.put("target_id", target_id);
        return map;
    }

    /**
     * 获取通知提醒列表
     */
    public static Map<String, String> getNewsMsgList(String token, String page, String num) {
        // Lists news notices with page and num only.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "NewsAjax");
        map.put("act", "getNewsMsgList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 用户是否有进行中的活动
     * true参加了活动
     * false未参加活动
     */
    public static Map<String, String> getNowJoinActivity(String token) {
        // Only the token is sent to the getNowJoinActivity act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "getNowJoinActivity");
        map.put("token", token);
        return map;
    }

    /**
     * 公出请假申请（审批）
     * status 1=待审核，2=审核通过，3=审核不通过，4=待批准，5=批准通过
     */
    public static Map<String, String> getOfficeLeaveApproveList(String token, String kw, String page, String num) {
        // Sends kw, page and num; no status key is written by this builder.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getOfficeLeaveApproveList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * clock_index 打卡顺序
     */
    public static Map<String, String> getOnceLog(String token, String date, String user_id, String clock_index) {
        // Reads one punch by date, user_id and clock_index, the same three keys updateClockLog
        // uses to correct a punch.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getOnceLog");
        map.put("token", token);
        map.put("date", date);
        map.put("user_id", user_id);
        map.put("clock_index", clock_index);
        return map;
    }

    /**
     * 获取老师或职工的某天考勤记录详情
     */
    public static Map<String, String> getOnedayLogDetail(String token, String date, String user_id) {
        // Reads one user's day of attendance by date and user_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getOnedayLogDetail");
        map.put("token", token);
        map.put("date", date);
        map.put("user_id", user_id);
        return map;
    }

    /**
     * Goes to OfficeAjax with act getHandleEvents. status, type, page and num are ints converted
     * with String.valueOf, so status 0 still sends "0"; only kw can carry a null.
     */
    public static Map<String, String> getPendingOffice(String token, int status, String kw, int type, int page, int num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "OfficeAjax");
        map.put("act", "getHandleEvents");
        map.put("token", token);
        map.put("status", String.valueOf(status));
        map.put("kw", kw);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        return map;
    }

    /**
     * 用于获取用户某天课程表详情
     */
    public static Map<String, String> getPersonroomCurriculum(String token, String class_id, String week, String day, String user_id, String user_type, String adjust_class_id, String adjust_uid, String curriculum_id) {
        // class_id is a String, so its appended empty string only turns null into "null"; the
        // remaining eight values are sent unchanged.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getPersonroomCurriculum");
        map.put("token", token);
        map.put("class_id", class_id + "");
        map.put("week", week);
        map.put("day", day);
        map.put("user_id", user_id);
        map.put("user_type", user_type);
        map.put("adjust_class_id", adjust_class_id);
        map.put("adjust_uid", adjust_uid);
        map.put("curriculum_id", curriculum_id);
        return map;
    }

    /**
     * 获取忘打卡申请详情
     */
    public static Map<String, String> getPetitionDetail(String token, String petition_id) {
        // Reads one petition by petition_id, the key dealPetition and transferPetition also use.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getPetitionDetail");
        map.put("token", token);
        map.put("petition_id", petition_id);
        return map;
    }

    /**
     * 发给接收人的信息资料
     */
    public static Map<String, String> getPublishToMeList(String token, String page, String page_num, String status) {
        // Paging keys are page and page_num, with status as a filter, for the interface
        // Announcement module.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Announcement");
        map.put("act", "getPublishToMeList");
        map.put("token", token);
        map.put("page", page);
        map.put("page_num", page_num);
        map.put("status", status);
        return map;
    }

    /**
     * 获取车辆申请通知提醒列表
     */
    public static Map<String, String> getPushList(String token, String page, String num) {
        // Lists car push notices; the same act name exists under AttendanceAjax and
        // StudentAttendanceAjax.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getPushList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取考勤提醒详情
     */
    public static Map<String, String> getReminder(String token, String type) {
        // Reads reminders by type; editReminder changes them by id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getReminder");
        map.put("token", token);
        map.put("type", type);
        return map;
    }

    /**
     * 获取大屏信息接口
     */
    public static Map<String, String> getRepairScreen(String token) {
        // Only the token is sent to the repair module's getRepairScreen act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "getRepairScreen");
        map.put("token", token);
        return map;
    }

    /**
     * 获取当天系统通知待办
     * begin_time 时间格式：yyyy-MM-dd
     * end_time 时间格式：yyyy-MM-dd
     * school_status 状态 （用于查看学校日程用）：1=节日，2=天气，3=法定节假日， 4=纪念日
     */
    public static Map<String, String> getSchoolTransaction(String token, String begin_time, String end_time, String school_status) {
        // begin_time and end_time bound the range, and school_status filters the kind of school
        // item, all as given strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "getSchoolTransaction");
        map.put("token", token);
        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        map.put("school_status", school_status);
        return map;
    }

    /**
     * 子任务详情
     * flag: 针对协作人添加操作移除，flag=1
     */
    public static Map<String, String> getSectionItemDetail(String token, String section_item_id, String flag) {
        // Reads one section item; flag is a String here, whereas getDetailTask takes it as an int.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "getSectionItemDetail");
        map.put("token", token);
        map.put("section_item_id", section_item_id);
        map.put("flag", flag);
        return map;
    }

    /**
     * 阶段任务详情
     * flag: 针对协作人添加操作移除，flag=1
     */
    public static Map<String, String> getSegmentDetail(String token, String section_id, String flag) {
        // The act written is getSectionDetail, keyed by section_id, with the same string flag as
        // getSectionItemDetail.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "getSectionDetail");
        map.put("token", token);
        map.put("section_id", section_id);
        map.put("flag", flag);
        return map;
    }

    /**
     * 统计
     * kw 班级或者部分名称
     */
    public static Map<String, String> getStatistician(String token, String kw, String page, String num, String type) {
        // Lists statisticians with kw, page, num and type; type should match the one used by
        // addStatistician.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getStatistician");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        map.put("type", type);
        return map;
    }

    /***
     * flag: 是"按老师或职员"传1;是"按年级或班级"传2
     */
    public static Map<String, String> getStudentAttendanceClass(String token, String grade, String stage_id, String class_id, String flag, String type, String is_curriculum, String classcard_mac) {
        // Builds the class attendance query with grade, stage_id, class_id, flag, type,
        // is_curriculum and classcard_mac, all as given strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getStudentAttendanceClass");
        map.put("token", token);
        // Same empty-token rule: lgc=1 is written only when the token is null or empty, after the
        // token itself has been stored.
        if (TextUtils.isEmpty(token)) {
            map.put("lgc", "1");
        }
        map.put("grade", grade);
        map.put("stage_id", stage_id);
        map.put("grade", grade);
        map.put("class_id", class_id);
        map.put("flag", flag);
        map.put("type", type);
        map.put("is_curriculum", is_curriculum);
        map.put("classcard_mac", classcard_mac);
        return map;
    }


    /**
     * Sends the StudentAttendanceAjax getPushList act with page and num; the mod separates it from
     * the attendance and car push lists.
     */
    public static Map<String, String> getStudentAttendancePushList(String token, String page, String num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getPushList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * section_id  阶段ID
     * parent_id 父级id，不传时默认为0全部，传0时获取跟节点
     * 获取子任务列表
     */
    public static Map<String, String> getSubTaskList(String token, int section_id, int parent_id) {
        // Both ids are ints converted with String.valueOf, so parent_id is always present; passing
        // 0 sends "0", and there is no way to omit the key through this builder.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "getSectionItemList");
        map.put("token", token);
        map.put("section_id", String.valueOf(section_id));
        map.put("parent_id", String.valueOf(parent_id));
        return map;
    }

    /**
     * assignment_id 任务模板ID
     * 修改任务选择已有阶段
     */
    public static Map<String, String> getTaskSegmentList(String token, String assignment_id) {
        // Lists the sections of one assignment by assignment_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "getSectionList");
        map.put("token", token);
        map.put("assignment_id", assignment_id);
        return map;
    }

    /**
     * 获取待办详情
     */
    public static Map<String, String> getTransActionDetail(String token, String id) {
        // Reads one schedule item by id; updateTransactionStatus with an int id targets the same
        // id key.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "getTransActionDetail");
        map.put("token", token);
        map.put("id", id);
        return map;
    }


    /**
     * 获取用户某天考勤统计
     */
    public static Map<String, String> getUserDayStatistic(String token, String user_id, String date, String type, String curriculum_id) {
        // Sends user_id, date, type and curriculum_id for one user's day, under
        // StudentAttendanceAjax.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getUserDayStatistic");
        map.put("token", token);
        // Same empty-token rule as the other student attendance reads: lgc=1 only when the token
        // is null or empty.
        if (TextUtils.isEmpty(token)) {
            map.put("lgc", "1");
        }
        map.put("user_id", user_id);
        map.put("date", date);
        map.put("type", type);
        map.put("curriculum_id", curriculum_id);
        return map;
    }

    /**
     * 获取老师某天考勤详情
     */
    public static Map<String, String> getUserDayStatisticDetail(String token, long user_id, String date) {
        // user_id is a long turned into text by concatenation; date, a String, only changes when
        // null, becoming "null".
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "getUserDayStatisticDetail");
        map.put("token", token);
        map.put("user_id", user_id + "");
        map.put("date", date + "");
        return map;
    }

    /***
     * 我的分组
     */
    public static Map<String, String> getUserGroup(String token, String type) {
        // Uses the interface Group module with act getGroupList and type.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "getGroupList");
        map.put("token", token);
        map.put("type", type);
        return map;
    }

    /**
     * 指定报修人处理用户下拉接口
     */
    public static Map<String, String> getUserList(String token) {
        // Sends only the token to the repair module's getUser act, which differs from the
        // getAllRepairTypeAndUserList act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "getUser");
        map.put("token", token);
        return map;
    }

    /**
     * 场馆提醒首页列表
     */
    public static Map<String, String> getVenuePushList(String token, String page, String num) {
        // Lists venue notices with page and num.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getVenuePushList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 场馆预约列表
     */
    public static Map<String, String> getVenusBookList(String token, String kw, String page, String num) {
        // Lists bookings with kw, page and num and no type key.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getVenueBookList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 场馆预约列表
     */
    public static Map<String, String> getVenusBookListByType(String token, String kw, String page, String num) {
        // Identical to getVenusBookList except that type is fixed at "1", so the two differ only
        // by the presence of that key.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getVenueBookList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        map.put("type", "1");
        return map;
    }


    /**
     * 场馆日历
     */
    public static Map<String, String> getVenusDate(String token, String venue_id, String month) {
        // Reads the calendar of one venue for a month string.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getVenueCalendar");
        map.put("token", token);
        map.put("venue_id", venue_id);
        map.put("month", month);
        return map;
    }

    /**
     * 获取场馆指定某天的预约明细
     */
    public static Map<String, String> getVenusDay(String token, String venue_id, String date) {
        // Reads one venue's bookings for one date.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getVenueDayDetail");
        map.put("token", token);
        map.put("venue_id", venue_id);
        map.put("date", date);
        return map;
    }

    /**
     * 场馆预约详情
     */
    public static Map<String, String> getVenusDetails(String token, String apply_id) {
        // Reads one application by apply_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getVenueApplyDetail");
        map.put("token", token);
        map.put("apply_id", apply_id);
        return map;
    }

    /**
     * status, type and paging are written unconditionally as given strings; only sort_flag is
     * optional.
     */
    public static Map<String, String> getVenusList(String token, String kw, String status, String type, String page, String num, String sort_flag) {
        Map<String, String> map = getBaseMapParams();
        //type 1=列表，2=下拉框
        //status  status>0 状态为1可查看详情，其他状态所有人可见没有详情

        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getVenueList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("status", status);
        map.put("type", type);
        map.put("page", page);
        map.put("num", num);
        // sort_flag is written only when non-empty, so null and "" both leave the key out entirely
        // rather than sending an empty value; "0" is non-empty and is sent.
        if (!TextUtils.isEmpty(sort_flag))
            map.put("sort_flag", sort_flag);//    是否按场馆状态排序（搜索列表用）：1=是，0=否

        return map;
    }

    /**
     * 获取场馆申请与车辆申请机构配置信息
     * type: 1=车辆申请，2=场馆申请
     */
    public static Map<String, String> getVenusRule(String token, String type) {
        // Uses VenueAjax's getSchoolRule act with type, the same module as the nine-argument
        // addSchoolRule overload.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "getSchoolRule");
        map.put("token", token);
        map.put("type", type);
        return map;
    }

    /**
     * 获取审核人列表
     */
    public static Map<String, String> getVerifier(String token, String kw, String page, String num) {
        // Lists car-module verifiers with kw, page and num.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "CarAjax");
        map.put("act", "getVerifier");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * week 周次
     * type 选择对象 1班级 2老师
     * target_id 对象id
     * 获取周课表
     */
    public static Map<String, String> getWeekCurriculum(String token, int week, int type, int target_id, int semester_id, int school_id) {
        // This six-int overload sends no child_user_id; the seven-int getWeekCurriculum near the
        // end adds it. Every int is concatenated into text, so week 3 becomes "3".
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getWeekCurriculum");
        map.put("token", token);
        map.put("week", week + "");
        map.put("type", type + "");
        map.put("target_id", target_id + "");
        map.put("semester_id", semester_id + "");
        map.put("school_id", school_id + "");
        return map;
    }

    /**
     * 接口说明：本周,开始日期 结束日期
     */
    public static Map<String, String> getWeekTransaction(String token, String begin_time, String type, String school_flag, String end_time) {
        // The signature takes begin_time, type, school_flag and then end_time, so end_time is the
        // last argument even though it pairs with begin_time.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "getWeekTransaction");
        map.put("token", token);
        map.put("begin_time", begin_time);
        map.put("type", type);//类型: 1=个人 2=工作圈 3=通知提醒 4=全部
        map.put("school_flag", school_flag);//type 传1时需要传：学校事项是否启用（不启用的日程为删除） 1=启用，0=不启用
        map.put("end_time", end_time);//接口说明：本周,开始日期 结束日期
        return map;
    }

    /**
     * 获取工作流信息
     */
    public static Map<String, String> getWorkflow(String token, String app_meta_id, String app_user_link) {
        // Reads workflow data by app_meta_id and app_user_link, the keys createWorkflowAppUserData
        // writes.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "WorkflowAppAjax");
        map.put("act", "getWorkflow");
        map.put("token", token);
        map.put("app_meta_id", app_meta_id);
        map.put("app_user_link", app_user_link);
        return map;
    }

    /**
     * 获取工作流信息详情
     */
    public static Map<String, String> getWorkflowAppDetail(String token, String app_meta_id, String get_type) {
        // Reads app detail by app_meta_id with get_type, both as given strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "WorkflowAppAjax");
        map.put("act", "getWorkflowAppDetail");
        map.put("token", token);
        map.put("app_meta_id", app_meta_id);
        map.put("get_type", get_type);
        return map;
    }

    /**
     * Lists user entries of one workflow app by type and status with page and num.
     */
    public static Map<String, String> getWorkflowAppUserList(String token, String app_meta_id,
                                                             String type, String status, String page, String num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "WorkflowAppAjax");
        map.put("act", "getWorkflowAppUserList");
        map.put("token", token);
        map.put("app_meta_id", app_meta_id);
        map.put("type", type);
        map.put("status", status);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 工作流获取
     */
    public static Map<String, String> getWorkflowByTypeAndTime(String token, String type, String begin_time, String end_time, String is_class_admin, String is_adjustment, String department_id) {
        // Goes to LeaveAjax, not WorkflowAppAjax; type, the time range, two flags and
        // department_id are sent as given.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getWorkflowByTypeAndTime");
        map.put("token", token);
        map.put("type", type);
        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        map.put("is_class_admin", is_class_admin);
        map.put("is_adjustment", is_adjustment);
        map.put("department_id", department_id);
        return map;
    }


    /**
     * 获取工作流提醒列表
     */
    public static Map<String, String> getWorkflowMsgList(String token, String page, String num) {
        // Sends getMsgList under WorkflowAppAjax; ActivityAjax uses the same act name.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "WorkflowAppAjax");
        map.put("act", "getMsgList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取排班列表
     */
    public static Map<String, String> getWorkforceManage(String token, String id, String kw, String page, String num, String type) {
        // Sends id, kw, type and paging to read schedules; all five values are passed unchanged.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getWorkforceManage");
        map.put("token", token);
        map.put("id", id);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        map.put("type", type);
        return map;
    }

    /**
     * 接口说明：获取权限（是否管理员）
     */
    public static Map<String, String> getgetCurriculumAdmin(String token, int admin_flag) {
        // The act written is getCurriculumAdmin; admin_flag is an int concatenated into text, so 1
        // becomes "1", and it is written before the token.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getCurriculumAdmin");
        map.put("admin_flag", admin_flag + "");
        map.put("token", token);
        return map;
    }

    /**
     * 打卡判断用户是否外勤打卡,true为外勤
     */
    public static Map<String, String> isOutWork(String token, String location_lat, String location_long) {
        // Sends the same two coordinate keys as attendanceClock, so the same strings can be passed
        // to both calls.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "isOutWork");
        map.put("token", token);
        map.put("location_lat", location_lat);
        map.put("location_long", location_long);
        return map;
    }

    /**
     * 创建事务参数
     * type类型: 1=个人 2=工作圈 3=通知提醒
     * week_flag: 0=无，1=周一，2=周二，3=周三，4=周四，5=周五，6=周六，7=周日（可以是多个），用逗号分隔，如：1,3,5
     * explaination 说明
     * day_flag：是否全天：1=是，2=否
     * transactionId 事务id
     * 0: 新增 非0：更新
     */
    public static Map<String, String> makeTransactionParam(String token, int type, int transactionId, String content, String week_flag, String begin_time, String end_time, String address, String location_lat, String location_long,
                                                           String building_id, String building_room_id, String cycle_mode, String reminder_type, String reminder_time, String school_flag, String principal_ids, String department_ids, String explaination, String reminder_end_time,
                                                           String day_flag, String join_people, String activity_flag, String activity_score, String join_people_detail, String activity_is_register, String key_point_flag) {
        // Picks the act from transactionId: 0 gives addTransaction with no id key, any other
        // value, including a negative one, gives updateTransaction with id set. For example
        // transactionId 88 sends act=updateTransaction and id="88".
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        if (transactionId == 0) {
            map.put("act", "addTransaction");
        } else {
            map.put("act", "updateTransaction");
            map.put("id", transactionId + "");
        }
        map.put("token", token);
        // type is an int concatenated into text, so 2 becomes "2"; the rest of the fields pass
        // through as given.
        map.put("type", type + "");
        map.put("content", content);
        map.put("week_flag", week_flag);
        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        map.put("address", address);
        map.put("location_lat", location_lat);
        map.put("location_long", location_long);
        map.put("building_id", building_id);
        map.put("building_room_id", building_room_id);
        map.put("cycle_mode", cycle_mode);
        map.put("reminder_type", reminder_type);
        map.put("reminder_time", reminder_time);
        map.put("school_flag", school_flag);
        map.put("principal_ids", principal_ids);
        map.put("department_ids", department_ids);

        // join_people, explaination, reminder_end_time and day_flag are sent exactly as given; the
        // key explaination is spelled as the parameter is.
        map.put("join_people", join_people);
        map.put("explaination", explaination);
        map.put("reminder_end_time", reminder_end_time);
        map.put("day_flag", day_flag);

        //以下是转活动参数
        map.put("activity_flag", activity_flag);//是否转活动 1=是，0=否
        map.put("activity_score", activity_score);//活动积分
        map.put("join_people_detail", join_people_detail);//参与人详情Json 如：{"1001","1002"}
        map.put("activity_is_register", activity_is_register);//是否需签到 1=是，0=否
        map.put("key_point_flag", key_point_flag);//是否标记为重点 1=是，0=否
        return map;
    }

    /**
     * 场馆管理（关闭/开启） 总务权限
     * status  操作：2=关闭，3=开启
     */
    public static Map<String, String> openOrCloseVenue(String token, String venue_ids, String status, String admin_id, String copy_uids) {
        // Sends venue_ids with status, admin_id and copy_uids; several venues go in one venue_ids
        // string.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "openOrCloseVenue");
        map.put("token", token);
        map.put("venue_ids", venue_ids);
        map.put("status", status);
        map.put("admin_id", admin_id);
        map.put("copy_uids", copy_uids);
        return map;
    }

    /**
     * 处理场馆申请
     * status 1=待审批，2=批准通过，3=批准失败
     * explanation 说明
     */
    public static Map<String, String> operateVenueRequest(String token, String apply_id, String status, String explanation) {
        // The act is operateApplication, keyed by apply_id, with status and explanation as given.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "operateApplication");
        map.put("token", token);
        map.put("apply_id", apply_id);
        map.put("status", status);
        map.put("explanation", explanation);
        return map;
    }

    /**
     * 同意请假
     * description 备注
     */
    public static Map<String, String> passLeave(String token, String leave_id, String image_md, String audio_md, String enclosure_id, String description) {
        // passLeave, refuseLeave and revokeLeave take the same parameters in the same order and
        // write the same keys; only the act differs, so swapping the method name changes the
        // decision.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "passLeave");
        map.put("token", token);
        map.put("leave_id", leave_id);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("description", description);
        return map;
    }

    /***
     * 接受报修
     */
    public static Map<String, String> passRepair(String token, String repair_id) {
        // Only repair_id is sent with the passRepair act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "passRepair");
        map.put("token", token);
        map.put("repair_id", repair_id);
        return map;
    }

    /**
     * 发布信息资料
     */
    public static Map<String, String> publishAnnouncement(String token, String title, String pub_organization, String author, String targets, String copy_uids,
                                                          String face, String content, String enclosure_id, String audio_content, String forward_desc,
                                                          String domain, String teacher_flag, String student_flag, String parent_flag, String object_detail) {
        // Sends sixteen fields to the interface Announcement publish act. The image and audio keys
        // are face and audio_content, while publishNews uses logo_md and audio_md.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Announcement");
        map.put("act", "publish");
        map.put("token", token);
        map.put("title", title);
        map.put("pub_organization", pub_organization);
        map.put("author", author);
        map.put("targets", targets);
        map.put("copy_uids", copy_uids);
        map.put("face", face);
        map.put("content", content);
        map.put("enclosure_id", enclosure_id);
        map.put("audio_content", audio_content);
        map.put("forward_desc", forward_desc);
        map.put("domain", domain);
        map.put("teacher_flag", teacher_flag);
        map.put("student_flag", student_flag);
        map.put("parent_flag", parent_flag);
        map.put("object_detail", object_detail);
        return map;
    }

    /**
     * 发布资讯
     */
    public static Map<String, String> publishNews(String token, String title, String origin, String author, String photograph, String logo_md, String content, String enclosure_id, String audio_md, String teacher_flag, String student_flag, String parent_flag, String domain, String type, String target_ids, String school_ids, String object_detail) {
        // Seventeen fields are written as given, including type, target_ids and school_ids, which
        // together say where the news goes.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "NewsAjax");
        map.put("act", "publishNews");
        map.put("token", token);
        map.put("title", title);
        map.put("origin", origin);
        map.put("author", author);
        map.put("photograph", photograph);
        map.put("logo_md", logo_md);
        map.put("content", content);
        map.put("enclosure_id", enclosure_id);
        map.put("audio_md", audio_md);
        map.put("teacher_flag", teacher_flag);
        map.put("student_flag", student_flag);
        map.put("parent_flag", parent_flag);
        map.put("domain", domain);
        map.put("type", type);//  通知维度分类：0=全校，1=校区，2=年级，3=班级，4=部门
        map.put("target_ids", target_ids);
        map.put("school_ids", school_ids);
        map.put("object_detail", object_detail);
        return map;
    }

    /***
     * 处理报修，修改状态的接口
     */
    public static Map<String, String> receiveRepair(String token, String repair_id) {
        // Only repair_id is sent with the receiveRepair act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "receiveRepair");
        map.put("token", token);
        map.put("repair_id", repair_id);
        return map;
    }

    /**
     * 驳回请假
     * description 备注
     */
    public static Map<String, String> refuseLeave(String token, String leave_id, String image_md, String audio_md, String enclosure_id, String description) {
        // Same shape as passLeave with act refuseLeave.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "refuseLeave");
        map.put("token", token);
        map.put("leave_id", leave_id);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("description", description);
        return map;
    }

    /***
     * 驳回报修
     */
    public static Map<String, String> refuseRepair(String token, String repair_id, String description, String image_md, String audio_md, String enclosure_id) {
        // Refuses a repair with description and the three attachment fields, keyed by repair_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "refuseRepair");
        map.put("token", token);
        map.put("repair_id", repair_id);
        map.put("description", description);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        return map;
    }

    /**
     * section_id 阶段ID
     * assignment_id 任务ID
     * description 备注
     */
    public static Map<String, String> refuseToLastSegment(String token, String assignment_id, String section_id, String description, String audio_md) {
        // Sends only audio_md as an attachment, unlike the other refuse builders, which also write
        // image_md and enclosure_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "refuseLastSection");
        map.put("token", token);
        map.put("section_id", section_id);
        map.put("assignment_id", assignment_id);
        map.put("description", description);
        map.put("audio_md", audio_md);
        return map;
    }

    /**
     * 审核通过取消审核
     * description 备注
     */
    public static Map<String, String> revokeLeave(String token, String leave_id, String image_md, String audio_md, String enclosure_id, String description) {
        // Same shape as passLeave with act revokeLeave.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "revokeLeave");
        map.put("token", token);
        map.put("leave_id", leave_id);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("description", description);
        return map;
    }

    /**
     * 审核通过取消报修
     */
    public static Map<String, String> revokeRepair(String token, String repair_id) {
        // Only repair_id is sent with the revokeRepair act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "revokeRepair");
        map.put("token", token);
        map.put("repair_id", repair_id);
        return map;
    }

    /**
     * 增加阶段
     * description 阶段描述
     * assignment_id 任务ID
     * public_flag 是否公开：1=是，0=否
     * auto_flag 是否只能由我执行: 1=是，0=否
     * owner_id 我的任务执行人，默认提交人本人会走流程
     * deadline 截止时间
     */
    public static Map<String, String> segmentAdd(String token, String title, String desc, String owner_id, String assignment_id, String audio_md, String image_md, String enclosure_id, int public_flag, String deadline, int auto_flag) {
        // public_flag and auto_flag are ints sent through String.valueOf, so 1 becomes "1".
        // segmentEdit has the same parameter list except that section_id takes assignment_id's
        // place.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "addSection");
        map.put("token", token);
        map.put("title", title);
        map.put("desc", desc);
        map.put("owner_id", owner_id);
        map.put("assignment_id", assignment_id);
        map.put("audio_md", audio_md);
        map.put("image_md", image_md);
        map.put("enclosure_id", enclosure_id);
        map.put("public_flag", String.valueOf(public_flag));
        map.put("deadline", deadline);
        map.put("auto_flag", String.valueOf(auto_flag));
        return map;
    }

    /**
     * 删除阶段
     * section_id 阶段ID
     */
    public static Map<String, String> segmentDelete(String token, String section_id) {
        // Only section_id is sent with the delSection act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "delSection");
        map.put("token", token);
        map.put("section_id", section_id);
        return map;
    }

    /**
     * 编辑阶段
     * description 阶段描述
     * auto_flag 是否只能由我执行: 1=是，0=否
     * owner_id 我的任务执行人，默认提交人本人会走流程
     * deadline 截止时间
     * section_id 阶段ID
     * public_flag 是否公开：1=是，0=否
     */
    public static Map<String, String> segmentEdit(String token, String title, String desc, String owner_id, String section_id, String audio_md, String image_md, String enclosure_id, int public_flag, String deadline, int auto_flag) {
        // Same fields as segmentAdd, keyed by section_id, with the updateSection act; the two int
        // flags are converted the same way.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "updateSection");
        map.put("token", token);
        map.put("title", title);
        map.put("desc", desc);
        map.put("owner_id", owner_id);
        map.put("section_id", section_id);
        map.put("audio_md", audio_md);
        map.put("image_md", image_md);
        map.put("enclosure_id", enclosure_id);
        map.put("public_flag", String.valueOf(public_flag));
        map.put("deadline", deadline);
        map.put("auto_flag", String.valueOf(auto_flag));
        return map;
    }

    /**
     * 个人设置
     */
    public static Map<String, String> setIndividual(String token, String id, String is_reminder_on, String is_reminder_off, String reminder_time_on, String reminder_time_off, String is_notify, String is_fast_clock) {
        // Writes id plus six settings strings as given; getIndividual reads them back.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "setIndividual");
        map.put("token", token);
        map.put("id", id);
        map.put("is_reminder_on", is_reminder_on);
        map.put("is_reminder_off", is_reminder_off);
        map.put("reminder_time_on", reminder_time_on);
        map.put("reminder_time_off", reminder_time_off);
        map.put("is_notify", is_notify);
        map.put("is_fast_clock", is_fast_clock);
        return map;
    }

    /**
     * 保存指定报修人处理用户设置
     */
    public static Map<String, String> setRepairMember(String token, String setPerson) {
        // The key is setPerson, camelCase unlike the other keys, and its value is sent exactly as
        // given.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "setRepairMember");
        map.put("token", token);
        map.put("setPerson", setPerson);
        return map;
    }

    /**
     * 按照分组统计接口
     *
     * @param type 类型：1=按老师或职员统计，2=按年级或班级统计
     */
    public static Map<String, String> statisticGoLeaveAttendanceData(String token, String type, String start_time, String end_time, String stage_id, String grade, String class_id,
                                                                     String semester_id, String year, String week, String month, String classcard_mac) {
        // Eleven filter strings follow, from start_time to classcard_mac, all passed unchanged.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "statisticGoLeaveAttendanceData");
        map.put("token", token);
        // Same empty-token rule as the other student attendance builders: lgc=1 is added only for
        // a null or empty token.
        if (TextUtils.isEmpty(token)) {
            map.put("lgc", "1");
        }
        map.put("type", type);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("stage_id", stage_id);
        map.put("grade", grade);
        map.put("class_id", class_id);
        map.put("semester_id", semester_id);
        map.put("year", year);
        map.put("week", week);
        map.put("month", month);
        map.put("classcard_mac", classcard_mac);
        return map;
    }

    /**
     * 终止执行任务
     */
    public static Map<String, String> stopAssignment(String token, String assignment_id) {
        // Only assignment_id is sent with the stopAssignment act.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "stopAssignment");
        map.put("token", token);
        map.put("assignment_id", assignment_id);
        return map;
    }

    /**
     * user_id 转交审核人
     */
    public static Map<String, String> transferLeaveCheckUser(String token, String leave_id, String user_id, String description, String image_md, String audio_md, String enclosure_id) {
        // user_id is the third parameter but is written last; map order does not change the key
        // set that is sent.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "transferLeave");
        map.put("token", token);
        map.put("leave_id", leave_id);
        map.put("description", description);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("user_id", user_id);
        return map;
    }

    /**
     * 转交
     */
    public static Map<String, String> transferPetition(String token, String petition_id, String user_id, String image_md, String audio_md, String enclosure_id, String description) {
        // Transfers a petition to user_id with description and attachments, keyed by petition_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "transferPetition");
        map.put("token", token);
        map.put("petition_id", petition_id);
        map.put("user_id", user_id);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("description", description);
        return map;
    }

    /***
     * 转交报修任务
     */
    public static Map<String, String> transferRepair(String token, String repair_id, String user_id) {
        // This three-argument overload sends only repair_id and user_id; the seven-argument
        // transferRepair near the end adds description and attachments, and the argument count
        // decides which runs.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "transferRepair");
        map.put("token", token);
        map.put("repair_id", repair_id);
        map.put("user_id", user_id);
        return map;
    }

    /**
     * section_item_id 执行人ID
     * user_id 转交人ID
     * desciption 转交说明
     */
    public static Map<String, String> transferTask(String token, String section_item_id, String user_id, String desciption, String image_md, String audio_md, String enclosure_id) {
        // The note is stored under the key desciption, spelled as the parameter is, unlike the
        // description key used elsewhere in this class.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "transfer");
        map.put("token", token);
        map.put("section_item_id", section_item_id);
        map.put("user_id", user_id);
        map.put("desciption", desciption);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        return map;
    }

    /**
     * 修改活动状态
     * 活动状态：0暂存，1未开始，2报名中，3未开始报名，4进行中，5即将取消报名，5已结束
     */
    public static Map<String, String> updateActivityStatus(String token, String id, String status) {
        // Writes status and id for one activity as given strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ActivityAjax");
        map.put("act", "updateActivityStatus");
        map.put("token", token);
        map.put("status", status);
        map.put("id", id);
        return map;
    }

    /**
     * 修改场馆申请
     * update_type 0审核人，1抄送给我的，2我审核通过的
     */

    public static Map<String, String> updateApplyForVenue(String token, String apply_id, String update_type, String user_id, String venue_id, String sit_nr,
                                                          String reason, String image_md, String audio_md, String enclosure_id, String department_ids, String start_time, String end_time,
                                                          String approve_user_id, String copy_user_ids) {
        // Sends the createVenusApply fields plus apply_id and update_type, all as strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "VenueAjax");
        map.put("act", "updateApplyForVenue");
        map.put("token", token);
        map.put("apply_id", apply_id);
        map.put("update_type", update_type);
        map.put("user_id", user_id);
        map.put("venue_id", venue_id);
        map.put("sit_nr", sit_nr);
        map.put("reason", reason);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("department_ids", department_ids);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("approve_user_id", approve_user_id);
        map.put("copy_user_ids", copy_user_ids);
        return map;
    }

    /**
     * 补签打卡
     * status 打卡状态：1=在岗，2=离岗
     * explanation 说明
     */
    public static Map<String, String> updateClockLog(String token, String user_id, String date, String clock_index, String status, String minute, String image_md, String explanation) {
        // Writes date, user_id and clock_index to locate the punch, then status, minute, image_md
        // and explanation as given.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "updateClockLog");
        map.put("token", token);
        map.put("date", date);
        map.put("user_id", user_id);
        map.put("clock_index", clock_index);
        map.put("status", status);
        map.put("minute", minute);
        map.put("image_md", image_md);
        map.put("explanation", explanation);
        return map;
    }

    /**
     * 请假期间假别删除
     * status：0=删除，1=启动
     */
    public static Map<String, String> updateLeaveTypeStatus(String token, String id, String status) {
        // Sends id and status; a single act handles both outcomes chosen by status.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "updateLeaveTypeStatus");
        map.put("token", token);
        map.put("id", id);
        map.put("status", status);
        return map;
    }

    /***
     * 完成报修同意接口
     */
    public static Map<String, String> updateRepairHandel(String token, String repair_id) {
        // status is fixed at "1", so this builder always sends the same status for repair_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "updateRepairHandel");
        map.put("token", token);
        map.put("repair_id", repair_id);
        map.put("status", "1");
        return map;
    }

    /**
     * 处理报修提交的接口
     * status 1=报修审核通过，2=报修审核不通过，3=维护成功，4=维护失败
     */
    public static Map<String, String> updateRepairStatus(String token, String repair_id, String result) {
        // The caller supplies only repair_id and result; the status written below never changes.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "updateRepairStatus");
        map.put("token", token);
        map.put("repair_id", repair_id);
        // status is fixed at "3" for every call, so result is the only outcome value the caller
        // controls.
        map.put("status", "3");
        map.put("result", result);
        return map;
    }

    /**
     * type: 类型：0=打卡，1=无打卡
     * status: 若是打卡则：0清除，1签到，2签退，3全天，4半天；若是无打卡：5未打卡，6迟到，7早退，8迟到，9早退
     */
    public static Map<String, String> updateStudentStatus(String token, String user_id, String date, String type, String status, String operate_user_id) {
        // Sends the student, date, type, status and operate_user_id, all as given strings.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "StudentAttendanceAjax");
        map.put("act", "updateStudentStatus");
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("date", date);
        map.put("type", type);
        map.put("status", status);
        map.put("operate_user_id", operate_user_id);
        return map;
    }

    /**
     * 编辑主任务
     * user_ids_supervise 输入多个用逗号隔开
     * 紧急程度 0一般 1重要 2紧急
     */
    public static Map<String, String> updateTask(String token, String title, String desc, String image_md, String audio_md, String enclosure_id, String user_ids_supervise, String deadline, int urgency_level, int assignment_id, int auto_flag) {
        // urgency_level, assignment_id and auto_flag are ints converted with String.valueOf, so
        // assignment_id 42 becomes "42". The three-argument updateTask near the end sends the same
        // act with only assignment_id and status.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "updateAssignment");
        map.put("token", token);
        map.put("title", title);
        map.put("desc", desc);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        map.put("deadline", deadline);
        map.put("user_ids_supervise", user_ids_supervise);
        map.put("urgency_level", String.valueOf(urgency_level));
        map.put("assignment_id", String.valueOf(assignment_id));
        map.put("auto_flag", String.valueOf(auto_flag));
        return map;
    }

    /***
     * 修改保存事件
     */
    public static Map<String, String> updateTransactionStatus(String token, int id, String status) {
        // This int overload sends act updateTransaction, the same act as makeTransactionParam's
        // update branch, but with only id and status; passing a String id instead selects the
        // overload below, whose act is updateTransactionStatus.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "updateTransaction");
        map.put("token", token);
        map.put("id", id + "");
        map.put("status", status);
        return map;
    }

    /**
     * month 格式：yyyy-MM
     */
    public static Map<String, String> getMonthClockLog(String token, String month, String userId) {
        // Adds user_id to the two-argument getMonthClockLog request; otherwise the keys are
        // identical.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getMonthClockLog");
        map.put("token", token);
        map.put("month", month);
        map.put("user_id", userId);
        return map;
    }

    /***
     * 转交
     */
    public static Map<String, String> transferRepair(String token, String repair_id, String user_id, String description, String image_md, String audio_md, String enclosure_id) {
        // Sends description and the three attachment fields beyond the three-argument
        // transferRepair.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "transferRepair");
        map.put("token", token);
        map.put("repair_id", repair_id);
        map.put("user_id", user_id);
        map.put("description", description);
        map.put("image_md", image_md);
        map.put("audio_md", audio_md);
        map.put("enclosure_id", enclosure_id);
        return map;
    }

    /***
     * 设置事件的标记
     */
    public static Map<String, String> updateTransactionStatus(String token, String ids, String school_status) {
        // ids is a String, so the appended empty string only turns null into "null"; several ids
        // go in one string together with school_status.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "updateTransactionStatus");
        map.put("token", token);
        map.put("ids", ids + "");
        map.put("school_status", school_status);
        return map;
    }

    /**
     * 获取考勤组列表
     */
    public static Map<String, String> getAttendanceGroupList(String token, String kw, String page, String num,
                                                             String type) {
        // Same act as the four-argument overload plus type; passing five arguments selects this
        // one.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AttendanceAjax");
        map.put("act", "getAttenanceGroupList");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        map.put("type", type);
        return map;
    }

    /**
     * 我的申请(带处理详情和密码)
     *
     * @param type 审核状态，0=全部，1=待审核，2=已通过，3=未通过，4=待批准，5=批准通过
     */
    public static Map<String, String> getMyApplication(String token, String kw, String page, String num,
                                                       String type) {
        // Goes to LeaveAjax, not CarAjax; here type carries the review filter, and no car_id or
        // status key is written.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getMyApplication");
        map.put("token", token);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        map.put("type", type);
        return map;
    }

    /**
     * 获取周课程
     *
     * @param week      周次
     * @param type      类型：1=班级，2=老师或职员
     * @param target_id 班级id或老师或职员id
     */
    public static Map<String, String> getWeekCurriculum(String token, int week, int type, int target_id,
                                                        int semester_id, int school_id, int child_user_id) {
        // Adds child_user_id to the six-int version; each int is concatenated into text, so 0 is
        // still sent as "0".
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Curriculum");
        map.put("act", "getWeekCurriculum");
        map.put("token", token);
        map.put("week", week + "");
        map.put("type", type + "");
        map.put("target_id", target_id + "");
        map.put("semester_id", semester_id + "");
        map.put("school_id", school_id + "");
        map.put("child_user_id", child_user_id + "");
        return map;
    }

    /**
     * type 0是不启动请假 1是启动请假
     */
    public static Map<String, String> addSchoolRule(String token, String content, String is_class_admin,
                                                    String is_normal_teacher, String statistic_admin,
                                                    String copy_user_ids, int is_ancellation_leave, String is_teacher_flow) {
        // This overload targets LeaveAjax. is_ancellation_leave is an int converted with
        // String.valueOf, and that int in the seventh position is what makes Java choose this
        // version over the VenueAjax one.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "addSchoolRule");
        map.put("token", token);
        map.put("content", content);
        map.put("is_class_admin", is_class_admin);
        map.put("is_normal_teacher", is_normal_teacher);
        map.put("statistic_admin", statistic_admin);
        map.put("copy_user_ids", copy_user_ids);
        map.put("is_ancellation_leave", String.valueOf(is_ancellation_leave));
        map.put("is_teacher_flow", is_teacher_flow);
        return map;
    }

    /**
     * 修改任务状态
     */
    public static Map<String, String> updateTask(String token, String assignment_id, String status) {
        // Sends the updateAssignment act with only assignment_id and status as given strings, none
        // of the other task fields.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "updateAssignment");
        map.put("token", token);
        map.put("assignment_id", assignment_id);
        map.put("status", status);
        return map;
    }

    /**
     * This static method hides the one inherited from RequestParamBuilder. Naming the parent class
     * in the call makes it reach the parent's version instead of calling itself. Every builder
     * here starts from this method, so any change to the base parameters affects all requests, and
     * the returned map must accept put calls.
     */
    public static Map<String, String> getBaseMapParams() {
        return RequestParamBuilder.getBaseMapParams();
    }

}
