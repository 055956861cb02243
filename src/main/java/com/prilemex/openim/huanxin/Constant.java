/*
 * Shared values for the HX chat layer: numeric message type codes, special conversation item
 * names, message attribute keys, and the usernames of system helper accounts. Two static helpers
 * parse HX usernames by splitting them on "_". One detects the admin suffix that every USERNAME_*
 * helper account here ends with. The other removes a positive numeric prefix.
 */
package com.prilemex.openim.huanxin;

public class Constant {
   /**
    * Message type codes go from 3 straight to 7; values 4 to 6 are not defined in this class.
    */
   public static final int MSG_TYPE_FRIEND = 1;
   public static final int MSG_TYPE_GROUP = 2;
   public static final int MSG_TYPE_DYMAMIC = 3;
   public static final int MSG_TYPE_SCHOOL = 7;
   public static final int MSG_TYPE_CLASS = 8;
   public static final String HX_PASSWORD = "888888";


    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";


    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";


    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

    public static final String USERNAME_ADMIN="xuehu_admin";
    //活动中心的环信管理员
	public static final String USERNAME_ACT_ADMIN="activity_admin";
	public static final String USERNAME_REPAIR_ADMIN="repair_admin";
	public static final String USERNAME_MATERIAL_ADMIN="material_admin";
	public static final String USERNAME_MATERIAL_APPLY_ADMIN="material_apply_admin";//物料申请环信号
	public static final String USERNAME_VENUE_ADMIN="venue_admin";
	public static final String USERNAME_EVENT_ADMIN="event_admin";
	public static final String USERNAME_ATTENDANCE_ADMIN="attendance_admin";
	public static final String USERNAME_STUDENT_ATTENDANCE_ADMIN="student_attendance_admin";
	public static final String USERNAME_NOTIFY_ADMIN="notify_admin";

	public static final String USERNAME_SHEET_ADMIN="sheet_admin";
    public static final String USERNAME_FORM_ADMIN="form_admin";
	public static final String USERNAME_EVALUATE_ADMIN="evaluate_admin";
	public static final String USERNAME_LEAVE_ADMIN="leave_admin";
	public static final String USERNAME_ASSIGNMENT_ADMIN="assignment_admin";
	public static final String USERNAME_QUESTION_ADMIN="question_admin";
	public static final String USERNAME_TASK_ADMIN="task_admin";
	public static final String USERNAME_CLASSWEEK_ADMIN="classweek_admin";
	public static final String USERNAME_SCHEDULE_ADMIN="schedule_admin";
	public static final String USERNAME_ELEMENT_ADMIN="element_admin";
	public static final String USERNAME_CLASS_ADMIN="class_admin"; //班级群助手
	public static final String USERNAME_GROUP_ADMIN="group_admin"; //群聊群助手
	public static final String USERNAME_FRIEND_ADMIN="friend_admin"; //好友聊群助手
	public static final String USERNAME_WORKFLOW_ADMIN="workflow_admin";

	public static final String USERNAME_WEALTH_ADMIN="wealth_admin";
	public static final String USERNAME_CURRICULUM_ADMIN="curriculum_admin";


	public static final String USERNAME_NEWS_ADMIN="news_admin";

	public static final String USERNAME_VEHICLE_MANAGE="car_admin"; //车助手

    public static final String USERNAME_GARDEN_ADMIN="garden_admin";
	public static final String USERNAME_HS_MSG_ADMIN="hs_msg_admin";//消息助手
	public static final String USERNAME_VISITOR_APPLY_ADMIN="visitor_apply_admin";


    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String ACCOUNT_REMOVED = "account_removed";

	//所有环信管理员标识
	public static final String USERNAME_ADMIN_TAG="admin";

    /**
     * Returns USERNAME_ADMIN_TAG only when the last "_"-separated segment equals it, and ""
     * otherwise or for null or empty input. For example, "12_repair_admin" splits into
     * ["12","repair","admin"] and yields "admin", while "item_groups" yields "".
     */
    public static String getHxUsernameTag(String hxUsername) {
    	if (hxUsername == null || hxUsername.length() == 0)
    		return "";
    	String[] ss = hxUsername.split("_");
    	String tag = ss[ss.length - 1];
    	if (tag.equals(USERNAME_ADMIN_TAG)) {
    		return tag;
		}
		return "";
	}

	// 去掉环信用户名中大于0的数字前缀
	public static String getUidFromHxUsername(String hxUsername) {
        try {
			if (hxUsername == null || hxUsername.length() == 0)
				return "";
			String[] ss = hxUsername.split("_");
			// A name with no "_" has no prefix to strip and is returned as is.
			if (ss.length > 1) {
                int schid = Integer.parseInt(ss[0]);
				if (schid > 0) {
                    // The result is rebuilt from the segments after the prefix. The length check
                    // puts "_" only between segments, never before the first one.
                    hxUsername = "";
					for (int i = 1; i < ss.length; i++) {
						if (hxUsername.length() > 0)
							hxUsername = hxUsername + "_";
						hxUsername = hxUsername + ss[i];
					}
				}
			}
		} catch (Exception ex) {

		}

		return hxUsername;
	}
}
