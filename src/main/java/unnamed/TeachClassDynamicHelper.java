/*
 * Routes the teaching class screens by type code or function name. fillDynamicInfo decodes a feed
 * item's infos string into the typed field for its type code, and openDynamicDetail then opens a
 * detail screen from that field. startCreateByType opens the matching create screen.
 * openFunctionByIndex maps a grid index to a function name, which openFunctionByName turns into a
 * screen. Codes 304, 305, 8, 1005 and 7 drive creating, decoding and opening; 10000, 1013 and 406
 * have no create branch.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.db.UserPreferenceSettingRealm;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassDynamicBean;

public class TeachClassDynamicHelper {

    /**
     * Drawable resource ids resolved from the module's generated R class.
     */
    public static final int evaluateIcon = R.drawable.teach_class_evaluate;
    public static final int photoAlbumIcon = R.drawable.teach_class_photo_album;
    public static final int teachingJobIcon = R.drawable.teach_class_teaching_job;
    public static final int teachingIcon = R.drawable.teach_class_teaching;
    public static final int teamMembersIcon = R.drawable.teach_class_team_members;
    public static final int informIcon = R.drawable.teach_class_inform;
    public static final int bulletinIcon = R.drawable.teach_class_bulletin;
    public static final int scheduleIcon = R.drawable.teach_class_schedule;
    public static final int qaIcon = R.drawable.teach_class_qa;
    public static final int recordIcon = R.drawable.teach_class_record;
    public static final int fileIcon = R.drawable.teach_class_file;
    public static final int moreIcon = R.drawable.teach_class_more;

    /**
     * Exactly one typed field is set per listed code; an unlisted code sets none.
     */
    public static void fillDynamicInfo(TeachClassDynamicBean bean) {
        // A new JsonParser is made per call; each branch runs bean.infos through parseJson and
        // decodes the result into the class for that code.
        JsonParser bgParser = new JsonParser();

        if (bean.type == 304) {
            String json = bgParser.parseJson(bean.infos);
            bean.dynamicInfo = bgParser.decode(json, TeachClassDynamicBean.DynamicInfo.class);
        } else if (bean.type == 305) {
            String json = bgParser.parseJson(bean.infos);
            bean.informInfo = bgParser.decode(json, TeachClassDynamicBean.InformInfo.class);
        } else if (bean.type == 8) {
            String json = bgParser.parseJson(bean.infos);
            bean.taskInfo = bgParser.decode(json, TeachClassDynamicBean.TaskInfo.class);
        } else if (bean.type == 1005) {
            String json = bgParser.parseJson(bean.infos);
            bean.noticeInfo = bgParser.decode(json, TeachClassDynamicBean.NoticeInfo.class);
        } else if (bean.type == 7) {
            String json = bgParser.parseJson(bean.infos);
            bean.qAInfo = bgParser.decode(json, TeachClassDynamicBean.QAInfo.class);
        } else if (bean.type == 10000) {
            String json = bgParser.parseJson(bean.infos);
            bean.albumInfo = bgParser.decode(json, TeachClassDynamicBean.AlbumInfo.class);
        } else if (bean.type == 1013) {
            String json = bgParser.parseJson(bean.infos);
            bean.scheduleInfo = bgParser.decode(json, TeachClassDynamicBean.ScheduleInfo.class);
        } else if (bean.type == 406) {
            String json = bgParser.parseJson(bean.infos);
            bean.fileInfo = bgParser.decode(json, TeachClassDynamicBean.FileInfo.class);
        }
    }

    /**
     * Codes without a branch, such as 10000, do nothing; the fixed numeric arguments go to the
     * routers as written.
     */
    public static void startCreateByType(Activity activity, long type, long classId, String className, long publisherUserId, long taskOpen){
        if (304 == type) {
            SchemeRouter.broadcastSubTypeAndId(activity, 2L, classId);
        } else if (305 == type) {
            OfficeHelper.startCreateAnnouncement(activity, 2, classId, publisherUserId);
        } else if (8 == type) {
            TaskNavigator.openPublish(activity, 2, classId, taskOpen);
        } else if (1005 == type) {
            OfficeHelper.startNewsCreate(activity, 1, 2, "" + classId);
        } else if (7 == type) {
            CourseQuestionRouter.openCourseQuestion(activity, 1, classId);
        }
    }


    public static void openDynamicDetail(Activity activity, final TeachClassDynamicBean bean, final long classId) {

        // A null activity or bean returns silently.
        if (activity == null || bean == null) {
            return;
        }

        // Every branch that opens a screen first needs the typed field that fillDynamicInfo set;
        // if it is null the tap does nothing.
        if (bean.type == 304) {
            if (bean.dynamicInfo != null) {
                // Opens by bean.target_id; dynamicInfo is only checked for null, not read.
                SchemeRouter.broadcastSubTypeAndId(activity, 1L,
                        bean.target_id);
            }
        } else if (bean.type == 305) {
            if (bean.informInfo != null) {
                OfficeHelper.startAnnouncementDetail(activity, "通知详情页", bean.target_id, bean.informInfo.webapp_detail_url);
            }
        } else if (bean.type == 8) {
            if (bean.taskInfo != null) {
                // User type 1 opens the review screen at once; other user types first fetch the
                // task to learn its time limit.
                if (UserSession.getInstance().getUserType() == 1) {
                    // The cast to int keeps only the low 32 bits of target_id.
                    TaskNavigator.openReviewForResult(activity, (int)
                            bean.target_id, 1, 0, bean.taskInfo.total_stat_url, bean.taskInfo.honor_list_url);
                } else {
                    // The callback runs after the request, so the user type is read again there
                    // rather than reused from this check.
                    TaskRequests2.getTaskWork(activity, true, UserSession.getInstance().getToken(),
                            bean.target_id, new TaskRequests2.TaskInfoCallback() {
                                @Override
                                public void onTaskInfo(TaskListInfoBean info) {


                                    int timeLimit = 0;

                                    // A null info leaves the time limit at 0.
                                    if (info != null){
                                        timeLimit = info.getTime_limit();
                                    }

                                    int childUserId = 0;

                                    // Only user type 3 reads a child user id; the Realm store is
                                    // opened just for that read and closed straight after, leaving
                                    // 0 for other types.
                                    if (UserSession.getInstance().getUserType() == 3){
                                        UserPreferenceSettingRealm realm = new UserPreferenceSettingRealm();
                                        realm.open();
                                        childUserId = realm.getChildUserId();
                                        realm.close();
                                    }

                                    if (UserSession.getInstance().getUserType() == 2){
                                        // Integer.parseInt throws NumberFormatException if the
                                        // session uid is not numeric.
                                        TaskNavigator.openStuDetail(activity, (int) bean.target_id, Integer.parseInt(UserSession.getInstance().getUid()),
                                                bean.taskInfo.honor_list_url, timeLimit);
                                    }else {

                                        // Any user type other than 2 lands here, passing
                                        // childUserId, which is 0 unless the type is 3.
                                        TaskNavigator.openPaDetail(activity, (int) bean.target_id,
                                                Integer.parseInt(UserSession.getInstance().getUid()),
                                                bean.taskInfo.honor_list_url, timeLimit, childUserId);

                                    }



                                }
                            });
                }
            }
        } else if (bean.type == 1005) {
            if (bean.noticeInfo != null) {
                OfficeHelper.startNewsDetail(activity, "公告详情页", bean.noticeInfo.webapp_detail_url);
            }
        } else if (bean.type == 7) {

            if (bean.qAInfo != null) {
                // The domain string must parse as an int, or NumberFormatException is thrown.
                CourseQuestionRouter.openQuestionDetail(activity, Integer.parseInt(bean.qAInfo.domain)
                        , bean.target_id, bean.qAInfo.detail_url, bean.user_id);
            }

        } else if (bean.type == 10000) {
            if (bean.albumInfo != null) {
                // classId comes from the caller, not from the bean.
                ActivityNavigator2.openClassPhotoAlbumDetail(activity, bean.target_id, bean.albumInfo.content, classId);
            }
        } else if (bean.type == 1013) {
            // Nothing to open for this type.
        } else if (bean.type == 406) {
            // Only the first resource is shown; a null or empty list opens nothing.
            if (bean.fileInfo != null) {
                if (bean.fileInfo.resource != null && bean.fileInfo.resource.size() > 0) {
                    new ResourceHelper(activity).showResourceDetail(bean.fileInfo.resource.get(0).id,  1);
                }
            }
        } else {
            // Any type code outside the handled set gets a confirm dialog whose click listener
            // does nothing.
            LogUtil.showConfirm(activity, "提示", "数据类型异常", null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    public static void openFunctionByIndex(Activity activity, int index, long classId, String className, long subject, long task, long reserve) {
        // Stays empty for index 4 and for any index outside 0 to 12, which sends the call to the
        // dialog below.
        String function = "";

        if (index == 0) {
            function = "更多";
        } else if (index == 1) {
            function = "教学作业";
        } else if (index == 2) {
            function = "班级教学";
        } else if (index == 3) {
            function = "评价";
        } else if (index == 4) {
            // No function for this index.
        } else if (index == 5) {
            function = "成员小组";
        } else if (index == 6) {
            function = "班级通知";
        } else if (index == 7) {
            function = "班级公告";
        } else if (index == 8) {
            function = "课表";
        } else if (index == 9) {
            function = "问答";
        } else if (index == 10) {
            function = "文件";
        } else if (index == 11) {
            function = "上课记录";
        } else if (index == 12) {
            function = "相册";
        }

        // Example: index 8 yields the timetable name and opens the curriculum screen; index 13
        // stays empty and shows the not-yet-available dialog.
        if (TextUtils.isEmpty(function)) {
            LogUtil.showConfirm(activity, "提醒", "该功能敬请期待", null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }else{
            // All other arguments pass through unchanged.
            openFunctionByName(activity, function, classId, className, subject, task,  reserve);
        }

    }

    public static void openFunctionByName(Activity activity, String function, long classId, String className, long subject, long task, long reserve) {
        // A classId of 0 is rejected along with a null activity or empty name, returning without
        // opening any screen.
        if (activity == null || TextUtils.isEmpty(function) || classId == 0) {
            return;
        }

        // Names must match the strings set in openFunctionByIndex exactly; an unmatched name does
        // nothing.
        if (function.equals("更多")) {
            // The apps screen receives reserve, subject and task in that order, which differs from
            // this method's parameter order.
            ActivityNavigator2.openClassApps(activity, classId, className, reserve, subject, task);
        } else if (function.equals("班级通知")) {
            OfficeHelper.startAnnouncementList(activity, 2, classId, className, subject, reserve);
        } else if (function.equals("班级公告")) {
            OfficeHelper.startNewsList(activity, 1, 2, classId, reserve);
        } else if (function.equals("课表")) {
            // The curriculum screen gets an empty SchemeParamsBean and classId narrowed to int.
            SchemeParamsBean bean = new SchemeParamsBean();
            new OfficeHelper(activity).startCurriculumMain(bean, 2, (int) classId, className);
        } else if (function.equals("相册")) {
            ActivityNavigator2.openClassPhoto(activity, classId, className, reserve);
        } else if (function.equals("评价")) {
            ActivityNavigator2.openOverallMerit(activity, classId, className);
        } else if (function.equals("教学作业")) {
            // User type 1 opens the class's task list; every other type opens the task home for
            // its own user type.
            if (UserSession.getInstance().getUserType() == 1) {
                ActivityNavigator2.openOrgTask(activity, classId, className);
            } else {
                TaskNavigator.openHome(activity, UserSession.getInstance().getUserType());
            }
        } else if (function.equals("成员小组")) {
            ActivityNavigator2.openClassGroup(activity, classId, className);
        } else if (function.equals("班级教学")) {
            ActivityNavigator2.openClassTeaching(activity, classId, className);
        } else if (function.equals("问答")) {
            ActivityNavigator2.openClassQuestion(activity, classId, className);
        } else if (function.equals("上课记录")) {
            ActivityNavigator2.openOrgTeachingRecord(activity, classId, className);
        } else if (function.equals("文件")) {
            ActivityNavigator2.openOrgFile(activity, classId, className);
        }
    }

}
