/*
 * Static helpers that open the teaching screens and route their results back to the caller. Each
 * open method builds an explicit Intent for one activity and copies its arguments into extras
 * under fixed keys, which often differ from the parameter names. It then starts the activity
 * either plainly or with startActivityForResult and a fixed request code, mostly between 2001 and
 * 2052. The caller's onActivityResult hands its values to a matching handle method or to onResult,
 * which checks the request code (and usually RESULT_OK) and fires the listener interface declared
 * alongside, so a launcher and its handler must use the same number. A few methods also read
 * UserSession for the user type or uid, or start and stop TeachFloatingService depending on its
 * static isStarted flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.bean.EagleClassBean;
import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.prilemex.teach.activity.PadTeachingActivity;
import com.prilemex.teach.activity.PadTeachingTaskDetailActivity;
import com.prilemex.teach.activity.PadTeachingTaskSubmitDialogActivity;
import com.prilemex.teach.activity.TeachAcademicEvaluationMainActivity;
import com.prilemex.teach.activity.TeachAcademicEvaluationMainPaActivity;
import com.prilemex.teach.activity.TeachClassAppsActivity;
import com.prilemex.teach.activity.TeachClassEditInfoActivity;
import com.prilemex.teach.activity.TeachClassEvaluateActivity;
import com.prilemex.teach.activity.TeachClassGroupActivity;
import com.prilemex.teach.activity.TeachClassInfoEditActivity;
import com.prilemex.teach.activity.TeachClassMainActivity;
import com.prilemex.teach.activity.TeachClassPhotoActivity;
import com.prilemex.teach.activity.TeachClassPhotoAlbumCreateActivity;
import com.prilemex.teach.activity.TeachClassPhotoAlbumDetailActivity;
import com.prilemex.teach.activity.TeachClassPhotoAlbumSelectActivity;
import com.prilemex.teach.activity.TeachClassPhotoAlbumUploadResourceActivity;
import com.prilemex.teach.activity.TeachClassPhotoResourceDetailActivity;
import com.prilemex.teach.activity.TeachClassQuestionActivity;
import com.prilemex.teach.activity.TeachClassTeachingActivity;
import com.prilemex.teach.activity.TeachClassWeekMainActivity;
import com.prilemex.teach.activity.TeachClassWeekTaskDetailActivity;
import com.prilemex.teach.activity.TeachCourseAddResourceExtActivity;
import com.prilemex.teach.activity.TeachCourseAddResourceMenuActivity;
import com.prilemex.teach.activity.TeachCourseCreateActivity;
import com.prilemex.teach.activity.TeachCourseDetailActivity;
import com.prilemex.teach.activity.TeachCourseLockActivity;
import com.prilemex.teach.activity.TeachCourseMainActivity;
import com.prilemex.teach.activity.TeachCoursePermissionActivity;
import com.prilemex.teach.activity.TeachCoursePublishActivity;
import com.prilemex.teach.activity.TeachCoursePublishNextActivity;
import com.prilemex.teach.activity.TeachCourseSystemFaceActivity;
import com.prilemex.teach.activity.TeachCourseTaskCreateActivity;
import com.prilemex.teach.activity.TeachCourseTaskDetailActivity;
import com.prilemex.teach.activity.TeachCourseTaskSegmentCreateActivity;
import com.prilemex.teach.activity.TeachEvaluateDashActivity;
import com.prilemex.teach.activity.TeachEvaluateFormDetailActivity;
import com.prilemex.teach.activity.TeachEvaluateFormDetailPaActivity;
import com.prilemex.teach.activity.TeachEvaluateFormDetailWebActivity;
import com.prilemex.teach.activity.TeachEvaluateFormDetailWebNewActivity;
import com.prilemex.teach.activity.TeachEvaluateFormItemDetailActivity;
import com.prilemex.teach.activity.TeachEvaluateFormMainActivity;
import com.prilemex.teach.activity.TeachEvaluateSheetMainActivity;
import com.prilemex.teach.activity.TeachEvaluateWxappPage2Activity;
import com.prilemex.teach.activity.TeachEvaluateWxappPageActivity;
import com.prilemex.teach.activity.TeachEvaluateWxappPagePopupActivity;
import com.prilemex.teach.activity.TeachEvaluationSheetDetailActivity;
import com.prilemex.teach.activity.TeachEvaluationSheetDetailWebActivity;
import com.prilemex.teach.activity.TeachExaminationDetailActivity;
import com.prilemex.teach.activity.TeachExaminationMainActivity;
import com.prilemex.teach.activity.TeachFloatingClassDetailActivity;
import com.prilemex.teach.activity.TeachFloatingWeeklyActivity;
import com.prilemex.teach.activity.TeachGardenDetailActivity;
import com.prilemex.teach.activity.TeachGardenItemDetailActivity;
import com.prilemex.teach.activity.TeachGardenMainActivity;
import com.prilemex.teach.activity.TeachGivePrizeNewActivity;
import com.prilemex.teach.activity.TeachGroupSelectGroupActivity;
import com.prilemex.teach.activity.TeachGroupSelectUserActivity;
import com.prilemex.teach.activity.TeachGrowthPrizeManageActivity;
import com.prilemex.teach.activity.TeachGrowthStCenterActivity;
import com.prilemex.teach.activity.TeachGrowthStSelectThemeActivity;
import com.prilemex.teach.activity.TeachGrowthStStatActivity;
import com.prilemex.teach.activity.TeachHandringPrizeActivity;
import com.prilemex.teach.activity.TeachMainActivity;
import com.prilemex.teach.activity.TeachOrgFileActivity;
import com.prilemex.teach.activity.TeachOrgTaskActivity;
import com.prilemex.teach.activity.TeachOrgTeachingRecordActivity;
import com.prilemex.teach.activity.TeachOverallMeritActivity;
import com.prilemex.teach.activity.TeachResultActivity;
import com.prilemex.teach.activity.TeachStWealthGoodsDetailActivity;
import com.prilemex.teach.activity.TeachSubmitOnlineWorkActivity;
import com.prilemex.teach.activity.TeachTeachingDetailActivity;
import com.prilemex.teach.activity.TeachTeachingStuGrowthRecordActivity;
import com.prilemex.teach.activity.TeachTeachingStudentInfoActivity;
import com.prilemex.teach.activity.TeachTopicCreateActivity;
import com.prilemex.teach.activity.TeachTopicDetailActivity;
import com.prilemex.teach.activity.TeachTopicMainActivity;
import com.prilemex.teach.activity.TeachTopicSectionCreateActivity;
import com.prilemex.teach.activity.TeachTopicSectionDetailActivity;
import com.prilemex.teach.activity.TeachWealthConsumptionActivity;
import com.prilemex.teach.activity.TeachWealthDepositAndPayActivity;
import com.prilemex.teach.activity.TeachWealthGrowthCoinDetailActivity;
import com.prilemex.teach.activity.TeachWealthOrderDetailActivity;
import com.prilemex.teach.activity.TeachWealthOrderMainActivity;
import com.prilemex.teach.activity.TeachWealthPaymentActivity;
import com.prilemex.teach.activity.TeachWealthSelectPayUserActivity;
import com.prilemex.teach.activity.TeachWealthShoppingCartActivity;
import com.prilemex.teach.activity.TeachWealthStCenterActivity;
import com.prilemex.teach.activity.TeachWealthStExchangeActivity;
import com.prilemex.teach.activity.TeachWealthStExchangeMainActivity;
import com.prilemex.teach.activity.TeachWealthStGrossActivity;
import com.prilemex.teach.activity.TeachWealthSubmitGoodsOrderActivity;
import com.prilemex.teach.activity.TeachWealthSubmitPayUserActivity;
import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;
import com.prilemex.teach.bean.TeachStudentWealthCommodityCartGoodsListBean;
import com.prilemex.teach.service.TeachFloatingService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the class without creating an instance. ActivityCallbacks
 * supplies the OnResultListener type that onResult uses for its generic refresh callback.
 */
public class ActivityNavigator2 extends ActivityCallbacks {
    /**
     * Fired by handleSimpleResult only for request code 2003, which openGrowthPrizeManage uses,
     * and only when the result is RESULT_OK.
     */
    public interface SimpleListener { void onSimpleDone(); }
    /**
     * Fired by handleCourseTaskResult on RESULT_OK for request code 2024. In this class that is
     * the code openWealthSubmitGoodsOrder and openWealthSubmitGoodsOrderList start with.
     */
    public interface CourseTaskListener { void onCourseTaskDone(); }
    /**
     * Receives the face_md and face_url string extras from the screen that openCourseSystemFace
     * starts with code 2034. Either value is null when its extra is absent.
     */
    public interface FaceListener { void onFaceCaptured(String faceMd, String faceUrl); }
    /**
     * Gets the name, desc and link extras returned for request 2041. Each value is null if the
     * returned Intent lacks that key.
     */
    public interface AddResourceListener { void onResourceAdded(String name, String desc, String link); }
    /**
     * handleResourceTypeResult calls exactly one of these methods for each RESULT_OK result of
     * request 2040 that carries data. onCancel covers every type and subtype pair the other
     * methods do not match.
     */
    public interface ResourceTypeListener { void onType9(); void onType6(); void onType12(); void onSubType2(); void onSubType3(); void onSubType4(); void onType10(); void onType8(); void onType18(); void onCancel(); }
    /**
     * shareType is the returned int "type" extra (0 if absent) and title is the "title" string
     * extra, both read for request 2046.
     */
    public interface ShareListener { void onShared(int shareType, String title); }
    /**
     * All five arguments are null when the prize screen returns RESULT_OK without data, and any
     * one is null when its extra is missing.
     */
    public interface PrizeListener { void onPrizeGiven(String prizeId, String growthValue, String prizeGrowth, String reason, String resource); }

    /**
     * The id goes out as an int extra under "id", so the (int) cast keeps only the low 32 bits of
     * targetId. The value 2 under "type" is the same group type that the GroupInfoBean builders
     * below set.
     */
    public static void openOverallMerit(Activity activity, long targetId, String name) { Intent intent = new Intent(activity, TeachOverallMeritActivity.class); intent.putExtra("type", 2); intent.putExtra("id", (int) targetId); activity.startActivity(intent); }
    /**
     * Unlike its neighbours, this puts the id under "target_id" and adds status 3 and
     * is_class_space 1. The id is narrowed to int in the same way.
     */
    public static void openOrgTask(Activity activity, long targetId, String name) { Intent intent = new Intent(activity, TeachOrgTaskActivity.class); intent.putExtra("type", 2); intent.putExtra("target_id", (int) targetId); intent.putExtra("status", 3); intent.putExtra("is_class_space", 1); activity.startActivity(intent); }
    /**
     * Same extras as openOverallMerit (type 2 plus the int-narrowed "id"), started without a
     * request code, so no result comes back.
     */
    public static void openOrgFile(Activity activity, long targetId, String name) { Intent intent = new Intent(activity, TeachOrgFileActivity.class); intent.putExtra("type", 2); intent.putExtra("id", (int) targetId); activity.startActivity(intent); }
    /**
     * Same type 2 and int "id" pattern, targeting the class group screen.
     */
    public static void openClassGroup(Activity activity, long targetId, String name) { Intent intent = new Intent(activity, TeachClassGroupActivity.class); intent.putExtra("type", 2); intent.putExtra("id", (int) targetId); activity.startActivity(intent); }
    /**
     * Same type 2 and int "id" pattern, for the teaching record screen.
     */
    public static void openOrgTeachingRecord(Activity activity, long targetId, String name) { Intent intent = new Intent(activity, TeachOrgTeachingRecordActivity.class); intent.putExtra("type", 2); intent.putExtra("id", (int) targetId); activity.startActivity(intent); }
    /**
     * Sends the class both as separate extras (class_id as a long, class_name) and as a
     * GroupInfoBean under "key_group". The bean holds type 2 and the id turned into decimal text,
     * for example 42L becomes "42".
     */
    public static void openClassQuestion(Activity activity, long classId, String className) { Intent intent = new Intent(activity, TeachClassQuestionActivity.class); intent.putExtra("class_id", classId); intent.putExtra("class_name", className); GroupInfoBean group = new GroupInfoBean(); group.setType(2); group.setTarget_id(classId + ""); group.setName(className); intent.putExtra("key_group", group); activity.startActivity(intent); }
    /**
     * Sends only the GroupInfoBean, with no separate class_id or class_name extras, plus
     * is_class_space 1. The bean's target_id is the decimal text of classId.
     */
    public static void openClassTeaching(Activity activity, long classId, String className) { Intent intent = new Intent(activity, TeachClassTeachingActivity.class); GroupInfoBean group = new GroupInfoBean(); group.setType(2); group.setTarget_id(classId + ""); group.setName(className); intent.putExtra("key_group", group); intent.putExtra("is_class_space", 1); activity.startActivity(intent); }
    /**
     * Must be started from an Activity so the result returns to it with code 2025. There
     * handleClassInfoEditResult reacts only to RESULT_OK.
     */
    public static void openClassInfoEdit(Activity activity, long classId) { Intent intent = new Intent(activity, TeachClassInfoEditActivity.class); intent.putExtra("class_id", classId); activity.startActivityForResult(intent, 2025); }
    /**
     * 2025 must match the code in openClassInfoEdit.
     */
    public static void handleClassInfoEditResult(int requestCode, int resultCode, Intent data, ClassInfoEditListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2025 && listener != null) { listener.onClassInfoEdited(); } }
    /**
     * Called with no arguments, so the listener must reload the class data itself to see what
     * changed.
     */
    public interface ClassInfoEditListener { void onClassInfoEdited(); }
    /**
     * Uses request code 2026, which neither onResult nor any handler in this class checks.
     */
    public static void openClassEvaluate(Activity activity, long classId) { Intent intent = new Intent(activity, TeachClassEvaluateActivity.class); intent.putExtra("class_id", classId); activity.startActivityForResult(intent, 2026); }
    /**
     * Maps the caller's type onto the editor's "in" mode and sends only the fields that mode
     * edits. Type 0 maps to in 0 with name, and 1 maps to in 1 with english_name. Type 3 maps to
     * in 2 with the description sent as class_info. Type 2 maps to in 3 with slogan and
     * english_slogan. Any other type starts the editor with no "in" extra. For types 0 to 3,
     * classBean must be non-null because its getters are called.
     */
    public static void openClassEditInfo(Activity activity, int type, EagleClassBean classBean) { Intent intent = new Intent(activity, TeachClassEditInfoActivity.class); if (type == 0) { intent.putExtra("in", 0); intent.putExtra("name", classBean.getName()); } else if (type == 1) { intent.putExtra("in", 1); intent.putExtra("english_name", classBean.getEnglish_name()); } else if (type == 3) { intent.putExtra("in", 2); intent.putExtra("class_info", classBean.getDescription()); } else if (type == 2) { intent.putExtra("in", 3); intent.putExtra("slogan", classBean.getSlogan()); intent.putExtra("english_slogan", classBean.getEnglish_slogan()); } activity.startActivityForResult(intent, 2027); }
    /**
     * Unlike the other handlers, this one does not require RESULT_OK. Every result for 2027,
     * cancelled ones included, reaches the listener with the raw resultCode and a possibly null
     * data.
     */
    public static void handleEditInfoResult(int requestCode, int resultCode, Intent data, EditInfoListener listener) { if (requestCode == 2027 && listener != null) { listener.onEditInfoResult(resultCode, data); } }
    /**
     * Implementers must check resultCode themselves, because handleEditInfoResult also forwards
     * cancelled results.
     */
    public interface EditInfoListener { void onEditInfoResult(int resultCode, Intent data); }
    /**
     * All three counters and adminFlag are put as long extras, so the receiver must read them as
     * longs.
     */
    public static void openClassApps(Activity activity, long classId, String className, long adminFlag, long classUserNr, long classStudentNr) { Intent intent = new Intent(activity, TeachClassAppsActivity.class); intent.putExtra("class_id", classId); intent.putExtra("class_name", className); intent.putExtra("class_user_nr", classUserNr); intent.putExtra("class_student_nr", classStudentNr); intent.putExtra("admin_flag", adminFlag); activity.startActivity(intent); }
    /**
     * Takes a plain Context, so it can be called from non-Activity code, but no result can come
     * back.
     */
    public static void openClassMain(Context context, long classId) { Intent intent = new Intent(context, TeachClassMainActivity.class); intent.putExtra("class_id", classId); context.startActivity(intent); }
    /**
     * Starts the class main screen with no extras at all, unlike openClassMain, which passes
     * class_id.
     */
    public static void openClassMainFromScheme(Context context, SchemeParamsBean params) { context.startActivity(new Intent(context, TeachClassMainActivity.class)); }
    /**
     * Started plainly, so changes made in the photo screen do not trigger any result callback
     * here.
     */
    public static void openClassPhoto(Activity activity, long classId, String className, long adminFlag) { Intent intent = new Intent(activity, TeachClassPhotoActivity.class); intent.putExtra("class_id", classId); intent.putExtra("class_name", className); intent.putExtra("admin_flag", adminFlag); activity.startActivity(intent); }
    /**
     * Create and edit share request code 2028, which onResult treats as a plain refresh. Without a
     * photo_id extra, the screen gets only the class id.
     */
    public static void openClassPhotoAlbumCreate(Activity activity, long classId) { Intent intent = new Intent(activity, TeachClassPhotoAlbumCreateActivity.class); intent.putExtra("class_id", classId); activity.startActivityForResult(intent, 2028); }
    /**
     * Passes the album id under the key "photo_id". The request code is the same 2028 as creation,
     * so the caller cannot tell the two flows apart from the code.
     */
    public static void openClassPhotoAlbumEdit(Activity activity, long classId, long albumId) { Intent intent = new Intent(activity, TeachClassPhotoAlbumCreateActivity.class); intent.putExtra("class_id", classId); intent.putExtra("photo_id", albumId); activity.startActivityForResult(intent, 2028); }
    /**
     * Only RESULT_OK with code 2003 fires the listener. The returned data is ignored.
     */
    public static void handleSimpleResult(int requestCode, int resultCode, Intent data, SimpleListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2003 && listener != null) { listener.onSimpleDone(); } }
    /**
     * Ignores the returned Intent. Only the pairing of RESULT_OK with code 2024 matters.
     */
    public static void handleCourseTaskResult(int requestCode, int resultCode, Intent data, CourseTaskListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2024 && listener != null) { listener.onCourseTaskDone(); } }
    /**
     * Requires non-null data as well as RESULT_OK, so a face screen that finishes OK without an
     * Intent produces no callback.
     */
    public static void handleFaceResult(int requestCode, int resultCode, Intent data, FaceListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2034 && listener != null && data != null){ listener.onFaceCaptured(data.getStringExtra("face_md"), data.getStringExtra("face_url")); } }
    /**
     * Code 2032 is in onResult's refresh list, so returning OK from the album detail screen only
     * triggers onResultOk.
     */
    public static void openClassPhotoAlbumDetail(Activity activity, long albumId, String albumName, long adminFlag) { Intent intent = new Intent(activity, TeachClassPhotoAlbumDetailActivity.class); intent.putExtra("id", albumId); intent.putExtra("name", albumName); intent.putExtra("admin_flag", adminFlag); activity.startActivityForResult(intent, 2032); }
    /**
     * The current album id and admin flag go along. The chosen album comes back through
     * handleAlbumSelectResult for code 2030.
     */
    public static void openClassPhotoAlbumSelect(Activity activity, long classId, long albumId, long adminFlag) { Intent intent = new Intent(activity, TeachClassPhotoAlbumSelectActivity.class); intent.putExtra("class_id", classId); intent.putExtra("album_id", albumId); intent.putExtra("admin_flag", adminFlag); activity.startActivityForResult(intent, 2030); }
    /**
     * albumId is 0 when the result lacks album_id, so implementers should treat 0 as "nothing
     * chosen".
     */
    public interface AlbumSelectListener { void onAlbumSelected(long albumId, String albumName); }
    /**
     * Reads album_id with a default of 0 and album_name, which may be null. Both require RESULT_OK
     * and non-null data for code 2030.
     */
    public static void handleAlbumSelectResult(int requestCode, int resultCode, Intent data, AlbumSelectListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2030 && listener != null && data != null) { listener.onAlbumSelected(data.getLongExtra("album_id", 0), data.getStringExtra("album_name")); } }
    /**
     * Resources travel as a Parcelable ArrayList under "resource_list". The domain and adminFlag
     * values are long extras. Completion comes back as code 2029, which handlePhotoUploadResult
     * watches.
     */
    public static void openClassPhotoAlbumUploadResource(Activity activity, long classId, long albumId, String albumName, long domain, ArrayList<ResourceInfoBean> resources, long adminFlag) { Intent intent = new Intent(activity, TeachClassPhotoAlbumUploadResourceActivity.class); intent.putExtra("class_id", classId); intent.putExtra("album_id", albumId); intent.putExtra("album_name", albumName); intent.putExtra("domain", domain); intent.putExtra("admin_flag", adminFlag); intent.putParcelableArrayListExtra("resource_list", resources); activity.startActivityForResult(intent, 2029); }
    /**
     * Has no arguments, so the listener must reload the album to see what was uploaded.
     */
    public interface PhotoUploadListener { void onPhotoUploaded(); }
    /**
     * Fires on RESULT_OK for 2029 and ignores the returned data.
     */
    public static void handlePhotoUploadResult(int requestCode, int resultCode, Intent data, PhotoUploadListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2029 && listener != null) { listener.onPhotoUploaded(); } }
    /**
     * position is the index into resources of the item to show first. The album id goes under
     * "photo_album_id". Code 2031 is handled only by onResult's refresh.
     */
    public static void openClassPhotoResourceDetail(Activity activity, ArrayList<TeachClassPhotoAlbumResourceBean> resources, int position, long classId, long albumId, long adminFlag) { Intent intent = new Intent(activity, TeachClassPhotoResourceDetailActivity.class); intent.putParcelableArrayListExtra("resource_list", resources); intent.putExtra("position", position); intent.putExtra("class_id", classId); intent.putExtra("photo_album_id", albumId); intent.putExtra("admin_flag", adminFlag); activity.startActivityForResult(intent, 2031); }
    /**
     * params must be non-null since its title is read. Only the title is passed on.
     */
    public static void openCourseMain(Activity activity, SchemeParamsBean params) { Intent intent = new Intent(activity, TeachCourseMainActivity.class); intent.putExtra("title", params.getTitle()); activity.startActivity(intent); }
    /**
     * No extras are sent, and code 2049 is absent from onResult and from every handler here.
     */
    public static void openCourseLock(Activity activity) { Intent intent = new Intent(activity, TeachCourseLockActivity.class); activity.startActivityForResult(intent, 2049); }
    /**
     * Plain start with only the topic id, so no result returns.
     */
    public static void openTopicDetail(Activity activity, long topicId) { Intent intent = new Intent(activity, TeachTopicDetailActivity.class); intent.putExtra("id", topicId); activity.startActivity(intent); }
    /**
     * The isClone argument is sent under "clone_id", next to the course id under "id". Code 2033
     * is refreshed through onResult.
     */
    public static void openCourseCreate(Activity activity, long courseId, long isClone) { Intent intent = new Intent(activity, TeachCourseCreateActivity.class); intent.putExtra("id", courseId); intent.putExtra("clone_id", isClone); activity.startActivityForResult(intent, 2033); }
    /**
     * Request 2035 is not among the codes onResult or the handlers check.
     */
    public static void openCourseDetail(Activity activity, long courseId) { Intent intent = new Intent(activity, TeachCourseDetailActivity.class); intent.putExtra("id", courseId); activity.startActivityForResult(intent, 2035); }
    /**
     * The captured face returns for code 2034 through handleFaceResult as face_md and face_url.
     */
    public static void openCourseSystemFace(Activity activity) { Intent intent = new Intent(activity, TeachCourseSystemFaceActivity.class); activity.startActivityForResult(intent, 2034); }
    /**
     * The course id is sent under "teach_course_id". Code 2037 is not in onResult's list.
     */
    public static void openCoursePermission(Activity activity, long courseId) { Intent intent = new Intent(activity, TeachCoursePermissionActivity.class); intent.putExtra("teach_course_id", courseId); activity.startActivityForResult(intent, 2037); }
    /**
     * Code 2042 is in onResult's refresh list. The publish flow continues with
     * openCoursePublishNext, which uses 2043.
     */
    public static void openCoursePublish(Activity activity, long courseId) { Intent intent = new Intent(activity, TeachCoursePublishActivity.class); intent.putExtra("teach_course_id", courseId); activity.startActivityForResult(intent, 2042); }
    /**
     * tasks is passed through as an opaque string. Code 2043 is also refreshed by onResult.
     */
    public static void openCoursePublishNext(Activity activity, long courseId, String tasks) { Intent intent = new Intent(activity, TeachCoursePublishNextActivity.class); intent.putExtra("teach_course_id", courseId); intent.putExtra("tasks", tasks); activity.startActivityForResult(intent, 2043); }
    /**
     * The title is sent under "name" and isVisable under "is_visible". Code 2036 leads to an
     * onResult refresh.
     */
    public static void openCourseTaskCreate(Activity activity, long courseId, long taskId, long isClone, String title, String desc, long isVisable) { Intent intent = new Intent(activity, TeachCourseTaskCreateActivity.class); intent.putExtra("teach_course_id", courseId); intent.putExtra("id", taskId); intent.putExtra("clone_id", isClone); intent.putExtra("name", title); intent.putExtra("desc", desc); intent.putExtra("is_visible", isVisable); activity.startActivityForResult(intent, 2036); }
    /**
     * The task id goes under "task_id" here but under "id" in openCourseTaskCreate, so the two
     * screens read different keys for the same id.
     */
    public static void openCourseTaskDetail(Activity activity, long courseId, long taskId, String title) { Intent intent = new Intent(activity, TeachCourseTaskDetailActivity.class); intent.putExtra("teach_course_id", courseId); intent.putExtra("task_id", taskId); intent.putExtra("title", title); activity.startActivityForResult(intent, 2038); }
    /**
     * The parent task id goes under "course_task_id" and the segment's own id under "id". Code
     * 2039 is in onResult's list.
     */
    public static void openCourseTaskSegmentCreate(Activity activity, long courseId, long taskId, long segmentId, String title, long isVisable) { Intent intent = new Intent(activity, TeachCourseTaskSegmentCreateActivity.class); intent.putExtra("teach_course_id", courseId); intent.putExtra("course_task_id", taskId); intent.putExtra("id", segmentId); intent.putExtra("name", title); intent.putExtra("is_visible", isVisable); activity.startActivityForResult(intent, 2039); }
    /**
     * The chosen resource type returns for code 2040 and is decoded by handleResourceTypeResult.
     */
    public static void openAddResourceMenu(Activity activity) { Intent intent = new Intent(activity, TeachCourseAddResourceMenuActivity.class); activity.startActivityForResult(intent, 2040); }
    /**
     * Missing extras default to 0 and so end in onCancel. The checks run in order: res_type 11
     * needs subtype 2, 3 or 4, then types 12, 9, 6, 10, 8 and 18 match on type alone. For example,
     * res_type 11 with res_sub_type 5 fails all three type-11 tests and every later test, so
     * onCancel runs. Reordering the branches is harmless only while no two conditions overlap.
     */
    public static void handleResourceTypeResult(int requestCode, int resultCode, Intent data, ResourceTypeListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2040 && listener != null && data != null) { int resType = data.getIntExtra("res_type", 0); int subType = data.getIntExtra("res_sub_type", 0); if (resType == 11 && subType == 2) { listener.onSubType2(); } else if (resType == 11 && subType == 3) { listener.onSubType3(); } else if (resType == 12) { listener.onType12(); } else if (resType == 11 && subType == 4) { listener.onSubType4(); } else if (resType == 9) { listener.onType9(); } else if (resType == 6) { listener.onType6(); } else if (resType == 10) { listener.onType10(); } else if (resType == 8) { listener.onType8(); } else if (resType == 18) { listener.onType18(); } else { listener.onCancel(); } } }
    /**
     * The hints and current values let the same screen serve both adding and editing a resource.
     * Its result, code 2041, is read by handleAddResourceResult.
     */
    public static void openAddResourceExt(Activity activity, String title, int type, String nameHint, String descHint, String name, String desc) { Intent intent = new Intent(activity, TeachCourseAddResourceExtActivity.class); intent.putExtra("title", title); intent.putExtra("type", type); intent.putExtra("name_hint", nameHint); intent.putExtra("desc_hint", descHint); intent.putExtra("name", name); intent.putExtra("desc", desc); activity.startActivityForResult(intent, 2041); }
    /**
     * Needs RESULT_OK, a listener and non-null data, and forwards the three strings as returned.
     */
    public static void handleAddResourceResult(int requestCode, int resultCode, Intent data, AddResourceListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2041 && listener != null && data != null) { listener.onResourceAdded(data.getStringExtra("name"), data.getStringExtra("desc"), data.getStringExtra("link")); } }
    /**
     * group.getTarget_id() must be decimal text that fits an int. Integer.parseInt throws
     * NumberFormatException otherwise, and also on null. The parsed value is sent under both "id"
     * and "target_id", next to the whole bean and status 3.
     */
    public static void openTeachMain(Context context, GroupInfoBean group) { Intent intent = new Intent(context, TeachMainActivity.class); intent.putExtra("type", group.getType()); intent.putExtra("id", Integer.parseInt(group.getTarget_id())); intent.putExtra("target_id", Integer.parseInt(group.getTarget_id())); intent.putExtra("name", group.getName()); intent.putExtra("key_group", group); intent.putExtra("status", 3); context.startActivity(intent); }
    /**
     * The isShowToolbar argument goes under the "user_id" key and type under "price_type". Code
     * 2023 is refreshed by onResult.
     */
    public static void openStGoodsDetail(Activity activity, long goodsId, long type, long isShowToolbar) { Intent intent = new Intent(activity, TeachStWealthGoodsDetailActivity.class); intent.putExtra("goods_id", goodsId); intent.putExtra("price_type", type); intent.putExtra("user_id", isShowToolbar); activity.startActivityForResult(intent, 2023); }
    /**
     * isTaskDetail is sent under "user_id" and json under "json_res_type". Code 2009 is in
     * onResult's list.
     */
    public static void openSubmitOnlineWork(Activity activity, int type, long id, long isTaskDetail, String json) { Intent intent = new Intent(activity, TeachSubmitOnlineWorkActivity.class); intent.putExtra("type", type); intent.putExtra("id", id); intent.putExtra("user_id", isTaskDetail); intent.putExtra("json_res_type", json); activity.startActivityForResult(intent, 2009); }
    /**
     * Parameters land under other keys: scene goes to domain, id to type, and type to id.
     * className goes to name, isSpace to class_id, spaceId to group_id and isOrg to class_week_id.
     * classId goes to only_growth_value. A null or empty prizeJson is replaced by "", so
     * growth_detail_url is always a non-null string. The result arrives as code 2008 for
     * handleGivePrizeResult.
     */
    public static void openGivePrizeNew(int scene, Activity activity, int id, long type, String className, long isSpace, long spaceId, long isOrg, String prizeJson, int classId) { Intent intent = new Intent(activity, TeachGivePrizeNewActivity.class); intent.putExtra("domain", scene); intent.putExtra("type", id); intent.putExtra("id", type); intent.putExtra("name", className); intent.putExtra("class_id", isSpace); intent.putExtra("group_id", spaceId); intent.putExtra("class_week_id", isOrg); if (!TextUtils.isEmpty(prizeJson)) { intent.putExtra("growth_detail_url", prizeJson); } else { intent.putExtra("growth_detail_url", ""); } intent.putExtra("only_growth_value", classId); activity.startActivityForResult(intent, 2008); }
    /**
     * Uses the same key mapping as openGivePrizeNew and adds the scenes and is_behavior strings,
     * which are passed as given, null included.
     */
    public static void openGivePrizeNewWithScenes(int scene, Activity activity, int id, long type, String className, long isSpace, long spaceId, long isOrg, String prizeJson, int classId, String scenes, String isBehavior) { Intent intent = new Intent(activity, TeachGivePrizeNewActivity.class); intent.putExtra("domain", scene); intent.putExtra("type", id); intent.putExtra("id", type); intent.putExtra("name", className); intent.putExtra("class_id", isSpace); intent.putExtra("group_id", spaceId); intent.putExtra("class_week_id", isOrg); if (!TextUtils.isEmpty(prizeJson)) { intent.putExtra("growth_detail_url", prizeJson); } else { intent.putExtra("growth_detail_url", ""); } intent.putExtra("only_growth_value", classId); intent.putExtra("scenes", scenes); intent.putExtra("is_behavior", isBehavior); activity.startActivityForResult(intent, 2008); }
    /**
     * On RESULT_OK for 2008, the listener always runs. Without data, all five values stay null,
     * and otherwise each is the matching string extra or null.
     */
    public static void handleGivePrizeResult(int requestCode, int resultCode, Intent data, PrizeListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2008 && listener != null) { String id = null; String growthValue = null; String prizeGrowth = null; String reason = null; String resource = null; if (data != null) { id = data.getStringExtra("prize_id"); growthValue = data.getStringExtra("growth_value"); prizeGrowth = data.getStringExtra("prize_growth"); reason = data.getStringExtra("reason"); resource = data.getStringExtra("resource"); } listener.onPrizeGiven(id, growthValue, prizeGrowth, reason, resource); } }
    /**
     * The float d is sent under "coin_total" and the currency_ids string under "coin_number". Code
     * 2022 is refreshed via onResult.
     */
    public static void openWealthSelectPayUser(Activity activity, String coinIcon, float d, String currency_ids) { Intent intent = new Intent(activity, TeachWealthSelectPayUserActivity.class); intent.putExtra("coin_icon", coinIcon); intent.putExtra("coin_total", d); intent.putExtra("coin_number", currency_ids); activity.startActivityForResult(intent, 2022); }
    /**
     * Code 2019 is in onResult's refresh list.
     */
    public static void openWealthStExchangeMain(Activity activity, long userId) { Intent intent = new Intent(activity, TeachWealthStExchangeMainActivity.class); intent.putExtra("user_id", userId); activity.startActivityForResult(intent, 2019); }
    /**
     * The id is sent under "user_id". Code 2015 is refreshed by onResult.
     */
    public static void openWealthStExchange(Activity activity, long id) { Intent intent = new Intent(activity, TeachWealthStExchangeActivity.class); intent.putExtra("user_id", id); activity.startActivityForResult(intent, 2015); }
    /**
     * Code 2017 is the last entry onResult checks, so finishing the cart with OK triggers a
     * refresh.
     */
    public static void openWealthShoppingCart(Activity activity, long id) { Intent intent = new Intent(activity, TeachWealthShoppingCartActivity.class); intent.putExtra("user_id", id); activity.startActivityForResult(intent, 2017); }
    /**
     * grossName is forwarded as "gross_name". Code 2013 is in onResult's list.
     */
    public static void openWealthStGross(Activity activity, long id, String grossName) { Intent intent = new Intent(activity, TeachWealthStGrossActivity.class); intent.putExtra("user_id", id); intent.putExtra("gross_name", grossName); activity.startActivityForResult(intent, 2013); }
    /**
     * Code 2014 is refreshed by onResult.
     */
    public static void openWealthDepositAndPay(Activity activity, long id) { Intent intent = new Intent(activity, TeachWealthDepositAndPayActivity.class); intent.putExtra("user_id", id); activity.startActivityForResult(intent, 2014); }
    /**
     * Code 2021 is refreshed by onResult.
     */
    public static void openWealthConsumption(Activity activity, long id) { Intent intent = new Intent(activity, TeachWealthConsumptionActivity.class); intent.putExtra("user_id", id); activity.startActivityForResult(intent, 2021); }
    /**
     * The selected coin returns for code 2018 through handleCoinSelectResult, not through
     * onResult, which does not list 2018.
     */
    public static void openWealthGrowthCoinDetail(Activity activity, int useType, long id, long userId) { Intent intent = new Intent(activity, TeachWealthGrowthCoinDetailActivity.class); intent.putExtra("use_type", useType); intent.putExtra("id", id); intent.putExtra("user_id", userId); activity.startActivityForResult(intent, 2018); }
    /**
     * The order id goes under "order_id", the currency type under "pay_type" and the total under
     * "order_prize". Code 2020 is shared with the WithInfo variant below.
     */
    public static void openWealthSubmitPayUser(Activity activity, long id, long stCurrencyType, String currencyIds, long totalCurrency) { Intent intent = new Intent(activity, TeachWealthSubmitPayUserActivity.class); intent.putExtra("order_id", id); intent.putExtra("pay_type", stCurrencyType); intent.putExtra("currency_ids", currencyIds); intent.putExtra("order_prize", totalCurrency); activity.startActivityForResult(intent, 2020); }
    /**
     * Sends info and user_id instead of order_id, with the same screen and code 2020, so the
     * screen must handle either set of extras.
     */
    public static void openWealthSubmitPayUserWithInfo(Activity activity, String info, long payType, String currencyIds, long orderPrize, long userId) { Intent intent = new Intent(activity, TeachWealthSubmitPayUserActivity.class); intent.putExtra("info", info); intent.putExtra("pay_type", payType); intent.putExtra("currency_ids", currencyIds); intent.putExtra("order_prize", orderPrize); intent.putExtra("user_id", userId); activity.startActivityForResult(intent, 2020); }
    /**
     * The forUserId argument is sent under "pay_max_value". Code 2052 is refreshed by onResult.
     */
    public static void openWealthPayment(Activity activity, long userId, long forUserId) { Intent intent = new Intent(activity, TeachWealthPaymentActivity.class); intent.putExtra("user_id", userId); intent.putExtra("pay_max_value", forUserId); activity.startActivityForResult(intent, 2052); }
    /**
     * A single goods id is sent. The list variant below uses the same screen and code 2024 with
     * "order_list" instead.
     */
    public static void openWealthSubmitGoodsOrder(Activity activity, long userId, long goodsId) { Intent intent = new Intent(activity, TeachWealthSubmitGoodsOrderActivity.class); intent.putExtra("user_id", userId); intent.putExtra("goods_id", goodsId); activity.startActivityForResult(intent, 2024); }
    /**
     * The list is cast to Serializable, so a List implementation that does not implement
     * Serializable throws ClassCastException here. ArrayList does implement it.
     */
    public static void openWealthSubmitGoodsOrderList(Activity activity, long userId, List<TeachStudentWealthCommodityCartGoodsListBean> goodsList) { Intent intent = new Intent(activity, TeachWealthSubmitGoodsOrderActivity.class); intent.putExtra("user_id", userId); intent.putExtra("order_list", (Serializable) goodsList); activity.startActivityForResult(intent, 2024); }
    /**
     * Code 2016 is refreshed by onResult.
     */
    public static void openWealthOrderMain(Activity activity, long id) { Intent intent = new Intent(activity, TeachWealthOrderMainActivity.class); intent.putExtra("user_id", id); activity.startActivityForResult(intent, 2016); }
    /**
     * currencyId goes under "goods_id", forCurrencyId under "order_id" and prizeValue under
     * "type". Started plainly, so no result returns.
     */
    public static void openWealthOrderDetail(Activity activity, long currencyId, long forCurrencyId, long prizeValue) { Intent intent = new Intent(activity, TeachWealthOrderDetailActivity.class); intent.putExtra("goods_id", currencyId); intent.putExtra("order_id", forCurrencyId); intent.putExtra("type", prizeValue); activity.startActivity(intent); }
    /**
     * The whole scheme bean is sent under "scheme_params" for the target to unpack.
     */
    public static void openWealthStCenter(Context context, SchemeParamsBean params) { Intent intent = new Intent(context, TeachWealthStCenterActivity.class); intent.putExtra("scheme_params", params); context.startActivity(intent); }
    /**
     * The title is added only when non-empty. A user_type of 0 in params means "not given" and is
     * replaced by the session's user type.
     */
    public static void openGardenMain(Activity activity, SchemeParamsBean params) { Intent intent = new Intent(activity, TeachGardenMainActivity.class); if(!TextUtils.isEmpty(params.getTitle())) { intent.putExtra("title", params.getTitle()); } if (params.getUser_type() != 0) { intent.putExtra("user_type", params.getUser_type()); } else { intent.putExtra("user_type", UserSession.getInstance().getUserType()); } activity.startActivity(intent); }
    // The parent tab name decides the status filter appended to the garden URLs
    public static void openGardenDetail(Activity activity, long gardenId, String detailUrl, String statUrl, String studentUrl, int userType, String parentTabName, int childUid) { Intent intent = new Intent(activity, TeachGardenDetailActivity.class); intent.putExtra("garden_id", gardenId); intent.putExtra("user_type", userType); intent.putExtra("parent_tab_name", parentTabName); intent.putExtra("child_uid", childUid); int status = 2; int childStatus = 0; if (userType == 1) { if (!TextUtils.isEmpty(parentTabName) && !parentTabName.equals("全部活动")) { if (parentTabName.equals("我创建的")) { status = 1; } else if (!parentTabName.equals("协同活动")) { status = 0; } } else { status = 3; } detailUrl = detailUrl + "&status=" + status; statUrl = statUrl + "&status=" + status; } else if (userType == 3) { String detailWithChild = detailUrl + "&child_id=" + childUid; String statWithChild = statUrl + "&child_id=" + childUid; if (!TextUtils.isEmpty(parentTabName) && !parentTabName.equals("孩子参与")) { childStatus = 1; } detailUrl = detailWithChild + "&status=" + childStatus; statUrl = statWithChild + "&status=" + childStatus; } else if (userType == 2 && parentTabName.equals("待我测评")) { String detailWithChild = detailUrl + "&child_id=" + UserSession.getInstance().getUid(); String statWithChild = statUrl + "&child_id=" + UserSession.getInstance().getUid(); detailUrl = detailWithChild + "&status=1"; statUrl = statWithChild + "&status=1"; } if (!TextUtils.isEmpty(detailUrl)) { intent.putExtra("detail_url", detailUrl); } if (!TextUtils.isEmpty(statUrl)) { intent.putExtra("stat_url", statUrl); } if (!TextUtils.isEmpty(studentUrl)) { intent.putExtra("student_url", studentUrl); } activity.startActivity(intent); }
    /**
     * Works like openGardenDetail, but every append is guarded, so an empty URL stays empty and
     * its extra is not added. For userType 1, the status is 3 for an empty tab or "全部活动", 1 for
     * "我创建的", 2 for "协同活动" and 0 for any other tab. For example, a tab of "我创建的" turns "x?id=7"
     * into "x?id=7&status=1". Type 3 first adds child_id, then status 0 for an empty tab or
     * "孩子参与", else 1. Type 2 with "待我测评" adds the session uid as child_id and status=1, and for
     * that type parentTabName must be non-null. URLs are assumed to already hold a query string
     * because "&" is appended.
     */
    public static void openGardenItemDetail(Activity activity, long gardenItemId, String detailUrl, String statUrl, int userType, String parentTabName, int childUid, int selfFlag) { Intent intent = new Intent(activity, TeachGardenItemDetailActivity.class); intent.putExtra("garden_item_id", gardenItemId); intent.putExtra("user_type", userType); intent.putExtra("parent_tab_name", parentTabName); intent.putExtra("child_uid", childUid); intent.putExtra("self_flag", selfFlag); int status = 2; int childStatus = 0; if (userType == 1) { if (!TextUtils.isEmpty(parentTabName) && !parentTabName.equals("全部活动")) { if (parentTabName.equals("我创建的")) { status = 1; } else if (!parentTabName.equals("协同活动")) { status = 0; } } else { status = 3; } if (!TextUtils.isEmpty(detailUrl)) { detailUrl = detailUrl + "&status=" + status; } if (!TextUtils.isEmpty(statUrl)) { statUrl = statUrl + "&status=" + status; } } else if (userType == 3) { if (!TextUtils.isEmpty(detailUrl)) { detailUrl = detailUrl + "&child_id=" + childUid; } if (!TextUtils.isEmpty(statUrl)) { statUrl = statUrl + "&child_id=" + childUid; } if (!TextUtils.isEmpty(parentTabName) && !parentTabName.equals("孩子参与")) { childStatus = 1; } if (!TextUtils.isEmpty(detailUrl)) { detailUrl = detailUrl + "&status=" + childStatus; } if (!TextUtils.isEmpty(statUrl)) { statUrl = statUrl + "&status=" + childStatus; } } else if (userType == 2 && parentTabName.equals("待我测评")) { if (!TextUtils.isEmpty(detailUrl)) { detailUrl = detailUrl + "&child_id=" + UserSession.getInstance().getUid(); } if (!TextUtils.isEmpty(statUrl)) { statUrl = statUrl + "&child_id=" + UserSession.getInstance().getUid(); } if (!TextUtils.isEmpty(detailUrl)) { detailUrl = detailUrl + "&status=1"; } if (!TextUtils.isEmpty(statUrl)) { statUrl = statUrl + "&status=1"; } } if (!TextUtils.isEmpty(detailUrl)) { intent.putExtra("detail_url", detailUrl); } if (!TextUtils.isEmpty(statUrl)) { intent.putExtra("stat_url", statUrl); } activity.startActivity(intent); }
    /**
     * The title goes through ToolbarUtils.putTitle. Then scense goes to type, type to sub_type,
     * metaJson to type_id and userTaskId to section_id. The chosen item returns for code 2050 to
     * handleTeachingResult.
     */
    public static void openPadTeachingTaskSubmitDialog(Activity activity, String title, long id, int scense, int type, String metaJson, int userTaskId) { Intent intent = new Intent(activity, PadTeachingTaskSubmitDialogActivity.class); ToolbarUtils.putTitle(intent, title); intent.putExtra("teach_id", id); intent.putExtra("type", scense); intent.putExtra("sub_type", type); intent.putExtra("type_id", metaJson); intent.putExtra("section_id", userTaskId); activity.startActivityForResult(intent, 2050); }
    /**
     * Needs RESULT_OK, data and a listener. The int "type" and long "id" default to 0 when
     * missing.
     */
    public static void handleTeachingResult(int requestCode, int resultCode, Intent data, TeachingResultListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2050 && data != null && listener != null) { listener.onTeachingSelected(data.getIntExtra("type", 0), data.getLongExtra("id", 0)); } }
    /**
     * metaId carries the returned "type" extra and typeId the "id" extra, so 0 means the value was
     * absent.
     */
    public interface TeachingResultListener { void onTeachingSelected(int metaId, long typeId); }
    /**
     * When isstop is true, the first Intent is replaced by one for the popup activity before any
     * extras are added. "comeFrom=H5-APP" is added once through NetworkUtil.appendParam, and an
     * empty URL or one that already contains it is left as is. comefrom_flag goes to toolbar_type,
     * status to bottom_type, teaching_id to class_id and child_id to student_uid, and the result
     * comes back as 2046.
     */
    public static void openEvaluateWxappPage(Activity activity, int scenes, String title, String url, long teaching_id, long child_id, int comefrom_flag, int status, boolean isstop) { Intent intent = new Intent(activity, TeachEvaluateWxappPageActivity.class); if(isstop) { intent = new Intent(activity, TeachEvaluateWxappPagePopupActivity.class); } intent.putExtra("type", scenes); ToolbarUtils.putTitle(intent, title); if (!TextUtils.isEmpty(url) && !url.contains("comeFrom=H5-APP")) { url = NetworkUtil.appendParam(url, "comeFrom=H5-APP"); } intent.putExtra("url", url); intent.putExtra("toolbar_type", comefrom_flag); intent.putExtra("bottom_type", status); intent.putExtra("class_id", teaching_id); intent.putExtra("student_uid", child_id); activity.startActivityForResult(intent, 2046); }
    /**
     * Fixed choices here are type 0, toolbar_type 2 and bottom_type 0. class_id and student_uid
     * are put as the int literal 0, while the other variants put longs.
     */
    public static void openEvaluateWxappPageDefault(Activity activity, String title, String url) { Intent intent = new Intent(activity, TeachEvaluateWxappPageActivity.class); intent.putExtra("type", 0); ToolbarUtils.putTitle(intent, title); if (!TextUtils.isEmpty(url) && !url.contains("comeFrom=H5-APP")) { url = NetworkUtil.appendParam(url, "comeFrom=H5-APP"); } intent.putExtra("url", url); intent.putExtra("toolbar_type", 2); intent.putExtra("bottom_type", 0); intent.putExtra("class_id", 0); intent.putExtra("student_uid", 0); activity.startActivityForResult(intent, 2046); }
    /**
     * A plain Context may not be an Activity, so FLAG_ACTIVITY_NEW_TASK is set (replacing any
     * other flags) and no result can return. The floating service is stopped after the page is
     * started.
     */
    public static void openEvaluateWxappPageFromContext(Context context, int scenes, String title, String url, long teaching_id, long child_id, int comefrom_flag, int status, boolean isstop) { Intent intent = new Intent(context, TeachEvaluateWxappPageActivity.class); if(isstop) { intent = new Intent(context, TeachEvaluateWxappPagePopupActivity.class); } intent.putExtra("type", scenes); ToolbarUtils.putTitle(intent, title); if (!TextUtils.isEmpty(url) && !url.contains("comeFrom=H5-APP")) { url = NetworkUtil.appendParam(url, "comeFrom=H5-APP"); } intent.putExtra("url", url); intent.putExtra("toolbar_type", comefrom_flag); intent.putExtra("bottom_type", status); intent.putExtra("class_id", teaching_id); intent.putExtra("student_uid", child_id); intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); context.startActivity(intent); stopFloatingService(context); }
    /**
     * Stops TeachFloatingService only when its static isStarted flag says it is running, so
     * calling this repeatedly is harmless.
     */
    public static void stopFloatingService(Context context) { if (TeachFloatingService.isStarted) { Intent stop = new Intent(context, TeachFloatingService.class); context.stopService(stop); } }
    /**
     * Reads the result of every web evaluation page started with 2046. type defaults to 0 and
     * title may be null.
     */
    public static void handleShareResult(int requestCode, int resultCode, Intent data, ShareListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2046 && listener != null && data != null) { String name = data.getStringExtra("title"); listener.onShared(data.getIntExtra("type", 0), name); } }
    /**
     * Identical to openEvaluateWxappPage except that the non-popup target is the second web page
     * activity. The popup, URL tagging and request code 2046 are all the same.
     */
    public static void openEvaluateWxappPage2(Activity activity, int scenes, String title, String url, long teaching_id, long child_id, int comefrom_flag, int status, boolean isstop) { Intent intent = new Intent(activity, TeachEvaluateWxappPage2Activity.class); if(isstop) { intent = new Intent(activity, TeachEvaluateWxappPagePopupActivity.class); } intent.putExtra("type", scenes); ToolbarUtils.putTitle(intent, title); if (!TextUtils.isEmpty(url) && !url.contains("comeFrom=H5-APP")) { url = NetworkUtil.appendParam(url, "comeFrom=H5-APP"); } intent.putExtra("url", url); intent.putExtra("toolbar_type", comefrom_flag); intent.putExtra("bottom_type", status); intent.putExtra("class_id", teaching_id); intent.putExtra("student_uid", child_id); activity.startActivityForResult(intent, 2046); }
    /**
     * The web screen also gets url, print_url and the token under "target_id". The native screen
     * gets only title and id. Both use code 2045, which onResult does not list.
     */
    public static void openEvaluationSheetDetail(Activity activity, String title, long id, boolean needHtml, String url, String printUrl, String token) { Intent intent; if(needHtml) { intent = new Intent(activity, TeachEvaluationSheetDetailWebActivity.class); intent.putExtra("title", title); intent.putExtra("id", id); intent.putExtra("url", url); intent.putExtra("print_url", printUrl); intent.putExtra("target_id", token); } else { intent = new Intent(activity, TeachEvaluationSheetDetailActivity.class); intent.putExtra("title", title); intent.putExtra("id", id); } activity.startActivityForResult(intent, 2045); }
    /**
     * Same user_type fallback as openGardenMain. is_admin is always present and is 0 when params
     * holds 0.
     */
    public static void openEvaluateSheetMain(Activity activity, SchemeParamsBean params) { Intent intent = new Intent(activity, TeachEvaluateSheetMainActivity.class); if(!TextUtils.isEmpty(params.getTitle())) { intent.putExtra("title", params.getTitle()); } if (params.getUser_type() != 0) { intent.putExtra("user_type", params.getUser_type()); } else { intent.putExtra("user_type", UserSession.getInstance().getUserType()); } if(params.getIs_admin() != 0) { intent.putExtra("is_admin", params.getIs_admin()); } else { intent.putExtra("is_admin", 0); } activity.startActivity(intent); }
    /**
     * Only the topic id is sent, and no result returns.
     */
    public static void openTopicCreate(Activity activity, long topicId) { Intent intent = new Intent(activity, TeachTopicCreateActivity.class); intent.putExtra("id", topicId); activity.startActivity(intent); }
    /**
     * The title goes through ToolbarUtils.putTitle rather than a "title" extra, plus the scheme's
     * url.
     */
    public static void openTopicMain(Activity activity, SchemeParamsBean params) { Intent intent = new Intent(activity, TeachTopicMainActivity.class); ToolbarUtils.putTitle(intent, params.getTitle()); intent.putExtra("url", params.getUrl()); activity.startActivity(intent); }
    /**
     * Code 2051 is in onResult's refresh list.
     */
    public static void openTopicSectionCreate(Activity activity, long id, long topicId) { Intent intent = new Intent(activity, TeachTopicSectionCreateActivity.class); intent.putExtra("id", id); intent.putExtra("topic_id", topicId); activity.startActivityForResult(intent, 2051); }
    /**
     * The boolean delete becomes a long extra, 1L or 0L, under "is_element_admin".
     */
    public static void openTopicSectionDetail(Activity activity, long id, long topicId, boolean delete) { Intent intent = new Intent(activity, TeachTopicSectionDetailActivity.class); intent.putExtra("id", id); intent.putExtra("topic_id", topicId); intent.putExtra("is_element_admin", delete ? 1L : 0L); activity.startActivity(intent); }
    /**
     * selectTypeSingle is sent under "target_id". Selected users return for code 2001 to
     * handleGroupSelectResult.
     */
    public static void openGroupSelectUser(Activity activity, int selectType, int selectTypeSingle) { Intent intent = new Intent(activity, TeachGroupSelectUserActivity.class); intent.putExtra("type", selectType); intent.putExtra("target_id", selectTypeSingle); activity.startActivityForResult(intent, 2001); }
    /**
     * Dispatches on RESULT_OK by request code: 2001 gives user ids and 2002 gives a group id.
     * Without data, ids is "" and the id is 0. With data but a missing extra, ids is null and the
     * id is 0. The listener must be non-null.
     */
    public static void handleGroupSelectResult(int requestCode, int resultCode, Intent data, GroupSelectListener listener) { if (resultCode == Activity.RESULT_OK) { if(requestCode == 2001) { String ids = data != null ? data.getStringExtra("user_ids") : ""; listener.onUsersSelected(ids); } else if(requestCode == 2002) { long id = data != null ? data.getLongExtra("group_id", 0) : 0; listener.onGroupSelected(id); } } }
    /**
     * onUsersSelected gets the returned "user_ids" string as is. onGroupSelected gets 0 when no
     * group id came back.
     */
    public interface GroupSelectListener { void onUsersSelected(String ids); void onGroupSelected(long id); }
    /**
     * The groups go as a Parcelable list and groupName as the "title". The pick returns for code
     * 2002.
     */
    public static void openGroupSelectGroup(Activity activity, String groupName, ArrayList<BaseLongIdNameListItemBean> groupList) { Intent intent = new Intent(activity, TeachGroupSelectGroupActivity.class); intent.putExtra("title", groupName); intent.putParcelableArrayListExtra("groups", groupList); activity.startActivityForResult(intent, 2002); }
    /**
     * Fires only for RESULT_OK on 2018, the code openWealthGrowthCoinDetail uses. It reads the
     * "coin_number" extra from data.
     */
    public static void handleCoinSelectResult(int requestCode, int resultCode, Intent data, CoinSelectListener listener) { if (resultCode == Activity.RESULT_OK && requestCode == 2018 && listener != null) { listener.onCoinSelected(data.getStringExtra("coin_number")); } }
    /**
     * currencyId is the returned "coin_number" string, or null when absent.
     */
    public interface CoinSelectListener { void onCoinSelected(String currencyId); }
    /**
     * Completion returns for code 2003 to handleSimpleResult.
     */
    public static void openGrowthPrizeManage(Activity activity) { Intent intent = new Intent(activity, TeachGrowthPrizeManageActivity.class); activity.startActivityForResult(intent, 2003); }
    /**
     * The whole scheme bean is sent under "scheme_params". Called with a Context, so no result
     * returns.
     */
    public static void openGrowthStCenter(Context context, SchemeParamsBean params) { Intent intent = new Intent(context, TeachGrowthStCenterActivity.class); intent.putExtra("scheme_params", params); context.startActivity(intent); }
    /**
     * Code 2010 is refreshed by onResult.
     */
    public static void openGrowthStSelectTheme(Activity activity) { Intent intent = new Intent(activity, TeachGrowthStSelectThemeActivity.class); activity.startActivityForResult(intent, 2010); }
    /**
     * Returns without starting anything when url is null or empty, so the caller gets no result in
     * that case.
     */
    public static void openGrowthStStat(Activity activity, String url) { if(TextUtils.isEmpty(url)) { return; } Intent intent = new Intent(activity, TeachGrowthStStatActivity.class); intent.putExtra("url", url); activity.startActivityForResult(intent, 2012); }
    /**
     * supportOffTop selects the newer web detail screen, which also gets scenes as
     * disable_html_title, the url and is_org_admin as is_admin. The native screen gets only type,
     * id and title. Both add the title only when non-empty and use code 2007.
     */
    public static void openEvaluateFormDetail(Activity activity, String title, long type, long id, boolean supportOffTop, String url, int scenes, int is_org_admin) { Intent intent; if(supportOffTop) { intent = new Intent(activity, TeachEvaluateFormDetailWebNewActivity.class); intent.putExtra("type", type); intent.putExtra("id", id); if(!TextUtils.isEmpty(title)) { intent.putExtra("title", title); } intent.putExtra("disable_html_title", scenes); intent.putExtra("url", url); intent.putExtra("is_admin", is_org_admin); } else { intent = new Intent(activity, TeachEvaluateFormDetailActivity.class); intent.putExtra("type", type); intent.putExtra("id", id); if(!TextUtils.isEmpty(title)) { intent.putExtra("title", title); } } activity.startActivityForResult(intent, 2007); }
    /**
     * The condition is inverted compared with openEvaluateFormDetail: false opens the native
     * parent screen and true opens the web one, which alone gets the url. The boolean scenes
     * becomes show_menu 1 or 0.
     */
    public static void openEvaluateFormDetailPa(Activity activity, boolean supportOffTop, long id, long child_id, String title, String url, boolean scenes) { Intent intent; if(!supportOffTop) { intent = new Intent(activity, TeachEvaluateFormDetailPaActivity.class); intent.putExtra("id", id); intent.putExtra("child_uid", child_id); intent.putExtra("show_menu", scenes ? 1 : 0); if(!TextUtils.isEmpty(title)) { intent.putExtra("title", title); } } else { intent = new Intent(activity, TeachEvaluateFormDetailWebActivity.class); intent.putExtra("id", id); intent.putExtra("child_uid", child_id); intent.putExtra("show_menu", scenes ? 1 : 0); intent.putExtra("url", url); if(!TextUtils.isEmpty(title)) { intent.putExtra("title", title); } } activity.startActivityForResult(intent, 2007); }
    /**
     * Same title, user_type fallback and is_admin default as openEvaluateSheetMain, targeting the
     * form main screen.
     */
    public static void openEvaluateFormMain(Activity activity, SchemeParamsBean params) { Intent intent = new Intent(activity, TeachEvaluateFormMainActivity.class); if(!TextUtils.isEmpty(params.getTitle())) { intent.putExtra("title", params.getTitle()); } if (params.getUser_type() != 0) { intent.putExtra("user_type", params.getUser_type()); } else { intent.putExtra("user_type", UserSession.getInstance().getUserType()); } if(params.getIs_admin() != 0) { intent.putExtra("is_admin", params.getIs_admin()); } else { intent.putExtra("is_admin", 0); } activity.startActivity(intent); }
    /**
     * scense is sent under "domain". Started plainly.
     */
    public static void openHandringPrize(Activity activity, int scense) { Intent intent = new Intent(activity, TeachHandringPrizeActivity.class); intent.putExtra("domain", scense); activity.startActivity(intent); }
    /**
     * Passes the scheme bean whole. No result returns.
     */
    public static void openResultActivity(Activity activity, SchemeParamsBean params) { Intent intent = new Intent(activity, TeachResultActivity.class); intent.putExtra("scheme_params", params); activity.startActivity(intent); }
    /**
     * A session user type of 1 opens the main evaluation screen, and every other type opens the Pa
     * variant. params must be non-null for its title. Code 2044 is refreshed by onResult.
     */
    public static void openAcademicEvaluationMain(Activity activity, SchemeParamsBean params) { Intent intent = new Intent(activity, TeachAcademicEvaluationMainActivity.class); if (UserSession.getInstance().getUserType() != 1) { intent = new Intent(activity, TeachAcademicEvaluationMainPaActivity.class); } intent.putExtra("title", params.getTitle()); activity.startActivityForResult(intent, 2044); }
    /**
     * Uses request code 900, outside the 20xx range the other launchers use.
     */
    public static void openEvaluateFormItemDetail(Activity activity, String title, String url) { Intent intent = new Intent(activity, TeachEvaluateFormItemDetailActivity.class); intent.putExtra("title", title); intent.putExtra("url", url); activity.startActivityForResult(intent, 900); }
    /**
     * openRecordDetail reaches this after Long.parseLong, so a non-numeric id throws before any
     * Intent is built. Code 2004 is not in onResult's list.
     */
    public static void openTeachingDetail(Activity activity, long id) { Intent intent = new Intent(activity, TeachTeachingDetailActivity.class); intent.putExtra("id", id); activity.startActivityForResult(intent, 2004); }
    /**
     * Context-started, with no extras and no result.
     */
    public static void openFloatingWeekly(Context context) { Intent intent = new Intent(context, TeachFloatingWeeklyActivity.class); context.startActivity(intent); }
    /**
     * Code 2005 is the first entry in onResult's refresh list.
     */
    public static void openTeachingStudentInfo(Activity activity, long teachId) { Intent intent = new Intent(activity, TeachTeachingStudentInfoActivity.class); intent.putExtra("id", teachId); activity.startActivityForResult(intent, 2005); }
    /**
     * Code 2006 is not in onResult's list, so an OK result here triggers no callback from this
     * class.
     */
    public static void openTeachingStuGrowthRecord(Activity activity, long teachId, long userId) { Intent intent = new Intent(activity, TeachTeachingStuGrowthRecordActivity.class); intent.putExtra("id", teachId); intent.putExtra("user_id", userId); activity.startActivityForResult(intent, 2006); }
    /**
     * The teach id goes under "teach_id". Code 2047 is not handled here.
     */
    public static void openPadTeaching(Activity activity, long teachId) { Intent intent = new Intent(activity, PadTeachingActivity.class); intent.putExtra("teach_id", teachId); activity.startActivityForResult(intent, 2047); }
    /**
     * metaId is sent as resource_type, typeId as resource_id and the string type as detail_url.
     * The title goes through ToolbarUtils. Code 2048 is not handled by this class.
     */
    public static void openPadTeachingTaskDetail(Activity activity, boolean showToolBar, String title, long teachId, long itemId, long sectionId, long metaId, long typeId, String type) { Intent intent = new Intent(activity, PadTeachingTaskDetailActivity.class); intent.putExtra("show_toolbar", showToolBar); ToolbarUtils.putTitle(intent, title); intent.putExtra("teach_id", teachId); intent.putExtra("task_id", itemId); intent.putExtra("section_id", sectionId); intent.putExtra("resource_type", metaId); intent.putExtra("resource_id", typeId); intent.putExtra("detail_url", type); activity.startActivityForResult(intent, 2048); }
    /**
     * addFlags keeps any existing flags, while openEvaluateWxappPageFromContext uses setFlags.
     * NEW_TASK is needed because the Context may not be an Activity.
     */
    public static void openEvaluateDash(Context context) { Intent intent = new Intent(context, TeachEvaluateDashActivity.class); intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); context.startActivity(intent); }
    /**
     * teachId goes under "type", itemId under "id" and metaId under "class_week_id". The string
     * sectionId is sent as both "name" and "title".
     */
    public static void openFloatingClassDetail(Activity activity, long teachId, long itemId, String sectionId, long metaId) { Intent intent = new Intent(activity, TeachFloatingClassDetailActivity.class); intent.putExtra("type", teachId); intent.putExtra("id", itemId); intent.putExtra("name", sectionId); intent.putExtra("title", sectionId); intent.putExtra("class_week_id", metaId); activity.startActivity(intent); }
    /**
     * Passes the scheme bean whole under "scheme_params".
     */
    public static void openClassWeekMain(Context context, SchemeParamsBean params) { Intent intent = new Intent(context, TeachClassWeekMainActivity.class); intent.putExtra("scheme_params", params); context.startActivity(intent); }
    /**
     * The task id is sent under the camel-case key "classWeekId", unlike the snake_case keys used
     * elsewhere.
     */
    public static void openClassWeekTaskDetail(Context context, String taskId) { Intent intent = new Intent(context, TeachClassWeekTaskDetailActivity.class); intent.putExtra("classWeekId", taskId); context.startActivity(intent); }
    /**
     * Passes the scheme bean whole under "scheme_params".
     */
    public static void openExaminationMain(Activity activity, SchemeParamsBean params) { Intent intent = new Intent(activity, TeachExaminationMainActivity.class); intent.putExtra("scheme_params", params); activity.startActivity(intent); }
    /**
     * testId is sent as the "title" and testName as the "url".
     */
    public static void openExaminationDetail(Activity activity, String testId, String testName) { Intent intent = new Intent(activity, TeachExaminationDetailActivity.class); intent.putExtra("title", testId); intent.putExtra("url", testName); activity.startActivity(intent); }
    // Any of these request codes finishing with RESULT_OK only needs a refresh callback
    public static void onResult(int requestCode, int resultCode, Intent data, ActivityCallbacks.OnResultListener listener) { if (resultCode == Activity.RESULT_OK && listener != null && (requestCode == 2005 || requestCode == 2007 || requestCode == 2009 || requestCode == 2019 || requestCode == 2010 || requestCode == 2011 || requestCode == 2012 || requestCode == 2013 || requestCode == 2014 || requestCode == 2015 || requestCode == 2022 || requestCode == 2016 || requestCode == 2020 || requestCode == 2021 || requestCode == 2052 || requestCode == 2023 || requestCode == 2028 || requestCode == 2031 || requestCode == 2032 || requestCode == 2033 || requestCode == 2036 || requestCode == 2038 || requestCode == 2039 || requestCode == 2042 || requestCode == 2043 || requestCode == 2044 || requestCode == 2051 || requestCode == 2017)) { listener.onResultOk(); } }
    /**
     * A disabled floating entry leads only to stopFloatingService. Otherwise nothing happens if
     * the service already runs, the user hid the entry, or the API level is below 23, where
     * Settings.canDrawOverlays is unavailable. With overlay permission, API 26 and above must use
     * startForegroundService, and older versions use startService. Without it, a dialog shows
     * unless PermissionUtils.isForced is set. Declining sets isForced and the hide flag, so later
     * calls return early. Accepting casts context to Activity inside the try and requests
     * permission with code 100, and a failed cast is caught and printed.
     */
    public static void checkFloatingPermissionAndStart(Context context) { if(UserSession.getInstance().isEnableFloatingEntry()) { if (TeachFloatingService.isStarted || UserSession.getInstance().isHideFloatingEntry()) { return; } if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { return; } if(Settings.canDrawOverlays(context)) { Intent intent = new Intent(context, TeachFloatingService.class); if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ context.startForegroundService(intent); } else { context.startService(intent); } } else if(!PermissionUtils.isForced) { LogUtil.showDialog(context, "提醒", "为了使用快捷按钮功能", "放弃", "去授权", new View.OnClickListener() { @Override public void onClick(View v) { PermissionUtils.isForced = true; ToastUtil.showMessage(context, "你可以去我的-快捷按钮去开启快捷按钮功能"); UserSession.getInstance().setHideFloatingEntry(true); } }, new View.OnClickListener() { @Override public void onClick(View v) { try{ PermissionUtils.requestOverlayPermission((Activity) context, 100); } catch (Exception ex) { ex.printStackTrace(); } catch (Error ex) { ex.printStackTrace(); } } }); } } else { stopFloatingService(context); } }

    /**
     * Scheme pages of the study and exam centre (type 1 sub_types 3201 … 3601). Each is a web app
     * at the scheme's url, shown in the evaluation web page screen under the scheme's title.
     */
    private static void openSchemeWebPage(Activity activity, SchemeParamsBean params) { openEvaluateWxappPage(activity, 0, params.getTitle(), params.getUrl(), 0, 0, 2, 0, false); }
    /**
     * params must be non-null because its title and url are read. The url gains "comeFrom=H5-APP"
     * unless it already has it, and the result returns as code 2046 to handleShareResult.
     */
    public static void openTutorialPaper(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openCategoryPaper(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openIncorrectQuestions(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openCollection(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openAnalysisReport(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openScopeCategory(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openScopeUnit(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openExamList(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openAnalysisList(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openScore(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    public static void openErrorCorrection(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }
    /**
     * openSchemeWebPage always passes isstop false, so these scheme pages never open the popup
     * activity. class_id and student_uid go out as long zeros.
     */
    public static void openLearningPath(Activity activity, SchemeParamsBean params) { openSchemeWebPage(activity, params); }

    /**
     * A teaching record from a message link (type 119 sub_type 79); the id comes as text.
     */
    public static void openRecordDetail(Activity activity, String id) { openTeachingDetail(activity, Long.parseLong(id)); }
}
