/*
 * Maps IM account names to built-in assistant accounts, so callers can show each with a fixed
 * display name and icon and open its own screen instead of an ordinary chat. getAdminUsers builds
 * the whole table as a fresh list on each call. findAdminUser searches that table by exact name.
 * If nothing matches, it falls back to a generic system entry for names whose tag from
 * Constant.getHxUsernameTag is "admin". Each entry pairs an account name with a display name, an
 * icon drawable, an Activity class and either a fragment class or null, and no state is kept
 * between calls.
 */
package unnamed;

import android.text.TextUtils;

import com.prilemex.office.fragment.HomeSchoolMsgMessageFragment;
import com.prilemex.office.fragment.NewsMessageFragment;
import com.prilemex.office.fragment.OfficeAttendanceMessageFragment;
import com.prilemex.office.fragment.OfficeCurriculumMessageFragment;
import com.prilemex.office.fragment.OfficeMaterialMessageFragment;
import com.prilemex.office.fragment.OfficeParentActMessageFragment;
import com.prilemex.office.fragment.OfficeStudentAttendanceMessageFragment;
import com.prilemex.office.fragment.OfficeVehicleManageMessageFragment;
import com.prilemex.office.fragment.OfficeVenueMessageFragment;
import com.prilemex.office.fragment.OfficeVisitorMessageFragment;
import com.prilemex.office.fragment.OfficeWorkflowMessageFragment;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.ActMessageActivity;
import com.prilemex.openim.activity.AssignmentMessageActivity;
import com.prilemex.openim.activity.AttendanceMessageActivity;
import com.prilemex.openim.activity.ChatAdminActivity;
import com.prilemex.openim.activity.ClassWeekMessageActivity;
import com.prilemex.openim.activity.CurriculumMessageActivity;
import com.prilemex.openim.activity.ElementMessageActivity;
import com.prilemex.openim.activity.FormMessageActivity;
import com.prilemex.openim.activity.FriendMessageActivity;
import com.prilemex.openim.activity.GardenMessageActivity;
import com.prilemex.openim.activity.ImEvaluateAdminMessageActivity;
import com.prilemex.openim.activity.ImEventAdminMessageActivity;
import com.prilemex.openim.activity.ImMessageListActivity;
import com.prilemex.openim.activity.ImSheetAdminMessageActivity;
import com.prilemex.openim.activity.ImWorkflowAdminMessageActivity;
import com.prilemex.openim.activity.LeaveMessageListActivity;
import com.prilemex.openim.activity.MaterialMessageActivity;
import com.prilemex.openim.activity.MessageHelperActivity;
import com.prilemex.openim.activity.NewsMessageActivity;
import com.prilemex.openim.activity.NotifyMEssageActivity;
import com.prilemex.openim.activity.OtherAppMessageActivity;
import com.prilemex.openim.activity.QuestionMessageActivity;
import com.prilemex.openim.activity.RepairMessageListActivity;
import com.prilemex.openim.activity.ScheduleMessageListActivity;
import com.prilemex.openim.activity.StudentAttendanceMessageActivity;
import com.prilemex.openim.activity.TaskMessageActivity;
import com.prilemex.openim.activity.VehicleManageMessageActivity;
import com.prilemex.openim.activity.VenueMessageActivity;
import com.prilemex.openim.activity.VisitorMessageActivity;
import com.prilemex.openim.bean.ImPushAdminUserBean;
import com.prilemex.openim.huanxin.Constant;

import java.util.ArrayList;
import java.util.List;

public class AdminUserHelper {

    /**
     * Generic message list Activity used by entries that have no screen of their own; the
     * hs_msg_admin and lesson_attendance_admin entries both point here and are told apart only by
     * their fragment class.
     */
    public static final Class messageListClass = ImMessageListActivity.class;

    /**
     * Returns the table entry whose account name equals username exactly (case-sensitive), or a
     * newly built system entry for admin-tagged names, or null. Because the table is rebuilt on
     * every call, two lookups of the same name return different objects, so == comparison between
     * them does not hold.
     */
    public static ImPushAdminUserBean findAdminUser(String username) {
        List<ImPushAdminUserBean> list = getAdminUsers();
        // A null or empty username returns null at once, before the tag fallback, so
        // Constant.getHxUsernameTag is not called with an empty name from here.
        if (list == null || list.size() == 0 || TextUtils.isEmpty(username)) {
            return null;
        } else {
            for (ImPushAdminUserBean bean : list) {
                // Entries with an empty name are skipped, and since the names in the table all
                // differ, at most one entry can match. For example "task_admin" returns the
                // TaskMessageActivity entry, while "Task_admin" matches nothing and goes on to the
                // tag check.
                if (!TextUtils.isEmpty(bean.username) && bean.username.equals(username)) {
                    return bean;
                }
            }
        }
        // Reached only when the table has no exact match; the entry built here always carries the
        // literal account name "admin", not the name that was looked up, and has no fragment.
        if (Constant.getHxUsernameTag(username).equals("admin")) {
            // Uses the same display name and icon as the xuehu_admin entry but opens
            // MessageHelperActivity instead.
            return new ImPushAdminUserBean("admin", "\u7cfb\u7edf\u6d88\u606f", R.drawable.im_contact_system, MessageHelperActivity.class, null);
        }
        return null;
    }

    /**
     * Builds the assistant table in a fixed order as a newly allocated list per call, so callers
     * may modify the returned list without affecting later calls; a new assistant added here is
     * found by findAdminUser with no other change.
     */
    public static List<ImPushAdminUserBean> getAdminUsers() {
        List<ImPushAdminUserBean> list = new ArrayList<>();
        // The only table entry with the system-message icon; it carries ChatAdminFragment as well
        // as its Activity.
        list.add(new ImPushAdminUserBean("xuehu_admin", "\u7cfb\u7edf\u6d88\u606f", R.drawable.im_contact_system, ChatAdminActivity.class, ChatAdminFragment.class));
        // friend_admin, group_admin and class_admin share FriendMessageActivity and have no
        // fragment, so they differ only in name, display name and icon; a screen that must tell
        // them apart has to use the account name.
        list.add(new ImPushAdminUserBean("friend_admin", "\u597d\u53cb\u52a9\u624b", R.drawable.im_contact_friend, FriendMessageActivity.class, null));
        list.add(new ImPushAdminUserBean("group_admin", "\u7fa4\u52a9\u624b", R.drawable.im_contact_group, FriendMessageActivity.class, null));
        list.add(new ImPushAdminUserBean("class_admin", "\u73ed\u7ea7\u52a9\u624b", R.drawable.im_contact_class, FriendMessageActivity.class, null));
        list.add(new ImPushAdminUserBean("task_admin", "\u4f5c\u4e1a\u52a9\u624b", R.drawable.im_contact_homework, TaskMessageActivity.class, null));
        list.add(new ImPushAdminUserBean("question_admin", "\u95ee\u7b54\u52a9\u624b", R.drawable.im_contact_question, QuestionMessageActivity.class, null));
        list.add(new ImPushAdminUserBean("schedule_admin", "\u65e5\u7a0b\u52a9\u624b", R.drawable.im_contact_schedule, ScheduleMessageListActivity.class, null));
        list.add(new ImPushAdminUserBean("leave_admin", "\u8bf7\u5047\u52a9\u624b", R.drawable.im_contact_leave, LeaveMessageListActivity.class, null));
        list.add(new ImPushAdminUserBean("repair_admin", "\u7ef4\u4fee\u52a9\u624b", R.drawable.im_contact_repair, RepairMessageListActivity.class, null));
        list.add(new ImPushAdminUserBean("assignment_admin", "\u4efb\u52a1\u52a9\u624b", R.drawable.im_contact_task, AssignmentMessageActivity.class, null));
        list.add(new ImPushAdminUserBean("notify_admin", "\u901a\u77e5\u52a9\u624b", R.drawable.im_contact_announcement, NotifyMEssageActivity.class, null));
        // material_admin opens the generic OtherAppMessageActivity, while material_apply_admin
        // further down has its own Activity and fragment; the two are separate entries.
        list.add(new ImPushAdminUserBean("material_admin", "\u7269\u8d44\u52a9\u624b", R.drawable.im_contact_material, OtherAppMessageActivity.class, null));
        list.add(new ImPushAdminUserBean("activity_admin", "\u4e92\u52a8\u52a9\u624b", R.drawable.im_contact_activity, ActMessageActivity.class, null));
        // Every entry from here to the end carries a fragment class; those before it have null
        // there except xuehu_admin.
        list.add(new ImPushAdminUserBean("news_admin", "\u516c\u544a\u52a9\u624b", R.drawable.im_contact_publish, NewsMessageActivity.class, NewsMessageFragment.class));
        list.add(new ImPushAdminUserBean("element_admin", "\u4efb\u52a1\u5355\u52a9\u624b", R.drawable.im_contact_element, ElementMessageActivity.class, ElementAdminFragment.class));
        list.add(new ImPushAdminUserBean("classweek_admin", "\u503c\u5468\u52a9\u624b", R.drawable.base_icon_judge, ClassWeekMessageActivity.class, WeekMsgListFragment.class));
        list.add(new ImPushAdminUserBean("car_admin", "\u7528\u8f66\u7533\u8bf7\u52a9\u624b", R.drawable.im_icon_car, VehicleManageMessageActivity.class, OfficeVehicleManageMessageFragment.class));
        list.add(new ImPushAdminUserBean("form_admin", "\u7efc\u5408\u8bc4\u4ef7\u5355", R.drawable.im_contact_form, FormMessageActivity.class, TeachEvaluateMessageFragment.class));
        list.add(new ImPushAdminUserBean("garden_admin", "\u6e38\u56ed\u4e3b\u9898\u8bc4\u4ef7", R.drawable.im_contact_garden, GardenMessageActivity.class,EvaluateMessageFragment.class));
        // attendance_admin and student_attendance_admin share one icon drawable but have separate
        // Activities and fragments.
        list.add(new ImPushAdminUserBean("attendance_admin", "\u8003\u52e4\u52a9\u624b", R.drawable.im_attendance_assistant, AttendanceMessageActivity.class,OfficeAttendanceMessageFragment.class));
        list.add(new ImPushAdminUserBean("student_attendance_admin", "\u5b66\u751f\u8003\u52e4\u52a9\u624b", R.drawable.im_attendance_assistant, StudentAttendanceMessageActivity.class,OfficeStudentAttendanceMessageFragment.class));
        list.add(new ImPushAdminUserBean("curriculum_admin", "\u8bfe\u8868\u52a9\u624b", R.drawable.im_contact_curriculum, CurriculumMessageActivity.class, OfficeCurriculumMessageFragment.class));
        list.add(new ImPushAdminUserBean("venue_admin",  "\u573a\u9986\u9884\u7ea6", R.drawable.im_contact_venue, VenueMessageActivity.class,OfficeVenueMessageFragment.class));
        list.add(new ImPushAdminUserBean("material_apply_admin",  "\u7269\u8d44\u7ba1\u7406", R.drawable.im_contact_material_apply,MaterialMessageActivity.class, OfficeMaterialMessageFragment.class));
        list.add(new ImPushAdminUserBean("visitor_apply_admin",  "\u8bbf\u5ba2\u9884\u7ea6", R.drawable.im_contact_visitor_apply,VisitorMessageActivity.class, OfficeVisitorMessageFragment.class));
        list.add(new ImPushAdminUserBean("evaluate_admin",  "\u5b66\u4e1a\u8bc4\u4ef7\u52a9\u624b", R.drawable.im_contact_evaluate_admin , ImEvaluateAdminMessageActivity.class, EvaluateFormListFragment.class));
        list.add(new ImPushAdminUserBean("sheet_admin",  "\u7efc\u5408\u8bc4\u4ef7\u5355\u52a9\u624b", R.drawable.im_contact_sheet_admin , ImSheetAdminMessageActivity.class, TeachEvaluateSheetListFragment.class));
        list.add(new ImPushAdminUserBean("event_admin",  "\u6d3b\u52a8\u52a9\u624b", R.drawable.im_contact_event_admin , ImEventAdminMessageActivity.class, OfficeParentActMessageFragment.class));
        list.add(new ImPushAdminUserBean("workflow_admin",  "\u5ba1\u6279\u7ba1\u7406", R.drawable.im_contact_workflow_admin , ImWorkflowAdminMessageActivity.class, OfficeWorkflowMessageFragment.class));
        // The last two entries both open messageListClass, so their fragment class is what selects
        // their content.
        list.add(new ImPushAdminUserBean("hs_msg_admin",  "\u5bb6\u6821\u7559\u8a00\u6761\u52a9\u624b", R.drawable.im_hs_msg_admin , messageListClass, HomeSchoolMsgMessageFragment.class));
        list.add(new ImPushAdminUserBean("lesson_attendance_admin",  "\u6559\u5e08\u8bfe\u65f6\u8003\u52e4", R.drawable.im_lesson_attendance , messageListClass, LessonAttendanceFragment.class));
        return list;
    }
}
