/*
 * Routes a tapped resource or web link to the screen that shows it, either by building an Intent
 * or by handing off to a helper, launcher, dialog or activity start method. openResource splits
 * first on whether the viewer is a student, then on the resource type code. The student path uses
 * dialogs, study screens and detail activities. The other path mostly fills one SchemeParamsBean
 * and opens the web content activity. Web routes pass their parameters in a SchemeParamsBean under
 * the "scheme_info" extra, which the receiving activity reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.act.activity.ActiveWebContentActivity;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.activity.TaskResourceLinkDetailActivity;
import com.prilemex.task.activity.TaskResourceLinkDetailWhiteBoardActivity;
import com.prilemex.task.activity.TaskResourceTXTDetailActivity;
import com.prilemex.task.activity.TaskResourceWebActivity;
import com.prilemex.task.activity.TaskResourceWordDetailActivity;
import com.prilemex.task.activity.TaskStuAttachmentStudyActivity;
import com.prilemex.task.bean.Resource;

public class ActivityNavigator {

    /**
     * Opens the web content activity with self_flag fixed at 1 and type_id fixed at 0, so callers
     * only choose the target type, id, title and url.
     */
    public static void openWebContent(Context context, int target_type, String taget_id, String title, String url) {
        Intent intent = new Intent(context, ActiveWebContentActivity.class);
        SchemeParamsBean bean = new SchemeParamsBean();
        bean.setSelf_flag(1);
        bean.setUrl(url);
        bean.setTarget_type(target_type);
        bean.setTitle(title);
        bean.setTarget_id(taget_id);
        bean.setType_id(0);
        intent.putExtra("scheme_info", bean);
        context.startActivity(intent);
    }

    /**
     * Chooses a screen from resource.getResource_type(), with isStu selecting the student routes;
     * in the student branch a type with no case falls out of the switch and nothing is opened.
     */
    public static void openResource(Context context, Resource resource, boolean isStu) {
        if (isStu) {
            switch (resource.getResource_type()) {
                case 8: // 讨论
                case 9: // 投票
                case 10: // 作品展示
                case 6: // 试卷
                case 2: // 视频
                    // The dialog is created for all five grouped types, but for type 6 it is never
                    // shown because that branch returns first.
                    ResourceDialog resourceDialog = new ResourceDialog(context);
                    resourceDialog.setMode(1);
                    // Maps the resource type to the id given to showDetail: 9 becomes 2601, 8
                    // becomes 2201, 10 becomes 2301, and 2 is passed on unchanged as 2.
                    int type_id = resource.getResource_type();
                    if (resource.getResource_type() == 9) {
                        type_id = 2601;
                    } else if (resource.getResource_type() == 8) {
                        type_id = 2201;
                    } else if (resource.getResource_type() == 10) {
                        type_id = 2301;
                    } else if (resource.getResource_type() == 6) {
                        // A paper with finish status 0 opens the attachment study screen with
                        // attachment type "30" and the current user's id; any other status opens
                        // the paper info for that user. Both paths return, so the dialog below is
                        // skipped.
                        if (resource.getFinish_status() == 0) {
                            Intent intent = new Intent(context, TaskStuAttachmentStudyActivity.class);
                            intent.putExtra("task_id", resource.getId() + "");
                            intent.putExtra("user_id", UserSession.instance().getUid() + "");
                            intent.putExtra("attachment_id", resource.getResource_id() + "");
                            intent.putExtra("attachment_type", "30");
                            context.startActivity(intent);
                            return;
                        }
                        TaskLauncher.showStuPaperInfo(context,
                                UserSession.instance().getUid(), resource.getResource_id() + "", UserSession.instance().getNickName());
                        return;
                    }
                    // Reached only for types 2, 8, 9 and 10.
                    resourceDialog.showDetail(type_id, resource.getResource_id(), resource.getWebDetailUrl(), "");
                    break;
                case 18: {
                    Intent intent = new Intent(context, TaskResourceLinkDetailWhiteBoardActivity.class);
                    // Only the webapp detail url is passed here, not the web detail url used by
                    // the other routes.
                    intent.putExtra("url", resource.getWebapp_detail_url());
                    context.startActivity(intent);
                    break;
                }
                case 11:
                    // Type 11 branches again on the resource target type; values other than 1 to 4
                    // open nothing.
                    if (resource.getResource_target_type() == 1) {
                        // The cast requires the context to be an Activity, otherwise a
                        // ClassCastException is thrown.
                        ResourceHelper resourceHelper = new ResourceHelper((Activity) context);
                        resourceHelper.showDirectoryDetail(resource.getResource_id());
                    } else if (resource.getResource_target_type() == 2) { //点击视频
                        Intent intent = new Intent(context, ActiveWebContentActivity.class);
                        // Target types 2 and 3 build the same Intent and differ only in the title;
                        // the report task id, the resource's own id as section and the target id
                        // travel as string extras beside the bean.
                        intent.putExtra("task_id", resource.getReportTaskId() + "");
                        intent.putExtra("section_id", resource.getId() + "");
                        intent.putExtra("resource_id", resource.getResource_target_id() + "");
                        SchemeParamsBean bean = new SchemeParamsBean();
                        bean.setSelf_flag(0);
                        // Appending "" turns a null url into the string "null" instead of passing
                        // null.
                        bean.setUrl(resource.getWebDetailUrl() + "");
                        bean.setTarget_type(2303);
                        bean.setTitle("视频详情");
                        bean.setTarget_id(resource.getResource_id() + "");
                        bean.setType_id(0);
                        intent.putExtra("scheme_info", bean);
                        context.startActivity(intent);
                    } else if (resource.getResource_target_type() == 3) {
                        Intent intent = new Intent(context, ActiveWebContentActivity.class);
                        intent.putExtra("task_id", resource.getReportTaskId() + "");
                        intent.putExtra("section_id", resource.getId() + "");
                        intent.putExtra("resource_id", resource.getResource_target_id() + "");
                        SchemeParamsBean bean = new SchemeParamsBean();
                        bean.setSelf_flag(0);
                        bean.setUrl(resource.getWebDetailUrl() + "");
                        bean.setTarget_type(2303);
                        bean.setTitle("详情");
                        bean.setTarget_id(resource.getResource_id() + "");
                        bean.setType_id(0);
                        intent.putExtra("scheme_info", bean);
                        context.startActivity(intent);
                    } else if (resource.getResource_target_type() == 4) {
                        TaskResourceWordDetailActivity.start(context, resource);
                    }
                    break;
                case 12:
                    TaskResourceLinkDetailActivity.start(context, resource);
                    break;
                case 0:
                    TaskResourceTXTDetailActivity.start(context, resource);
                    break;

            }
        } else {
            // The non-student path prepares one Intent and bean up front; cases that open another
            // screen return early, and only types 2, 3, 8, 9, 10 and unlisted types reach the
            // shared launch at the end.
            Intent intent = new Intent(context, ActiveWebContentActivity.class);
            SchemeParamsBean bean = new SchemeParamsBean();
            bean.setSelf_flag(1);
            bean.setUrl(resource.getWebDetailUrl());
            switch (resource.getResource_type()) {
                case 0:
                    TaskResourceWebActivity.start(context, resource);
                    return;
                case 6: { //试卷
                    bean.setTitle("习题详情");
                    // Uses getResource_ids, unlike the other cases, which pass getResource_id.
                    TaskLauncher.showTopicListDetail(context, resource.getResource_ids());
                    return;
                }
                case 18: {//白板文件夹
                    ResourceHelper resourceHelper = new ResourceHelper((Activity) context);
                    // This case calls showResourceDetail with the id as a string and the value 1,
                    // rather than showDirectoryDetail as case 11 does.
                    resourceHelper.showResourceDetail(resource.getResource_id() + "", 1);
                    return;
                }
                case 2: // 视频
                    bean.setTitle("视频详情");
                    break;
                case 3: // 音频
                    bean.setTitle("音频详情");
                    break;
                case 8: // 讨论
                    // Only types 8, 9 and 10 set a target type on the bean; the other cases that
                    // reach the launch leave it unset here.
                    bean.setTarget_type(2201);
                    bean.setTitle("讨论详情");
                    break;
                case 9: // 投票
                    bean.setTarget_type(2601);
                    bean.setTitle("投票详情");
                    break;
                case 10:
                    bean.setTarget_type(2301);
                    bean.setTitle("作品展示详情");
                    break;
                case 11: { //文件夹
                    ResourceHelper resourceHelper = new ResourceHelper((Activity) context);
                    resourceHelper.showDirectoryDetail(resource.getResource_id());
                    return;
                }
                case 12: {//链接
                    TaskResourceWebActivity.start(context, resource);
                    return;
                }
                default:
                    break;
            }
            // Every case that breaks shares this tail, where the resource id becomes the target id
            // as a string and type_id is fixed at 0 before launch.
            bean.setTarget_id(resource.getResource_id() + "");
            bean.setType_id(0);
            intent.putExtra("scheme_info", bean);
            context.startActivity(intent);
        }
    }

}
