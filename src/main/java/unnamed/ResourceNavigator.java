/*
 * Turns directory, file and topic data into Resource objects, and opens a Resource in the screen,
 * dialog or helper that fits its resource type. The from* factories set only a type code and an id
 * or an id list. openResource branches first on isOpenType and then switches on the resource type.
 * When isOpenType is false, most types end at a web content screen described by a scheme bean.
 * When it is true, each type goes to a dedicated detail screen or dialog. Types handled by
 * ResourceHelper cast the context to Activity, so callers must pass an Activity for those types.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.db.domain.TopicInfo;
import com.ixmeno.act.activity.ActiveWebContentActivity;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.course.activity.TaskResourceLinkDetailActivity;
import com.prilemex.course.activity.TaskResourceTXTDetailActivity;
import com.prilemex.course.activity.TaskResourceWebActivity;
import com.prilemex.course.activity.TaskResourceWordDetailActivity;
import com.prilemex.course.bean.Resource;
import com.prilemex.task.activity.TaskResourceLinkDetailWhiteBoardActivity;

import java.util.List;

/**
 * 统一导航
 */
public class ResourceNavigator {

    public static Resource fromDirectoryBean(ResourceInfoBean directoryInfoBean) {
        Resource resource = new Resource();
        // Type 11 marks a folder. Only the directory id is copied; no other field is set here.
        resource.setType(11);//文件夹
        resource.setResource_id(directoryInfoBean.getDirectory_id());
        return resource;
    }

    public static Resource fromResourceBean(ResourceInfoBean attachInfo) {
        Resource resource = new Resource();
        resource.setType(18);//文件
        resource.setResource_id(attachInfo.getId());
        return resource;
    }

    /**
     * Joins topic ids with commas in list order. For example, topics 4, 7 and 9 give "4,7,9". A
     * null or empty list gives an empty string.
     */
    public static Resource fromTopicList(List<TopicInfo> topicList) {
        Resource resource = new Resource();
        resource.setType(6);//习题
        String topicIds = "";
        // The null check sits in the loop condition, so a null list skips the loop instead of
        // throwing.
        for (int i = 0; topicList != null && i < topicList.size(); i++) {
            if (i > 0) {
                topicIds = topicIds + ",";
            }
            topicIds = topicIds + topicList.get(i).getTopicId();
        }
        resource.setResourceIds(topicIds);
        return resource;
    }

    /**
     * 打开资源。
     */
    public static void openResource(Context context, Resource resource, boolean isOpenType) {

        // On this path, a bean carrying the web detail url is filled for the web content screen.
        // Types 0, 12, 6, 18 and 11 return early to their own handlers before the bean is sent.
        if (!isOpenType) {
            Intent intent = new Intent(context, ActiveWebContentActivity.class);//内容显示
            SchemeParamsBean bean = new SchemeParamsBean();
            bean.setSelf_flag(1);
            bean.setUrl(resource.getWebDetailUrl());
            switch (resource.getResource_type()) {
                case 0:
                    TaskResourceWebActivity.start(context, resource);
                    return;
                case 2://视频
                    bean.setTitle("视频详情");
                    break;
                case 3://音频
                    bean.setTitle("音频详情");
                    break;
                case 8://讨论
                    bean.setTitle("讨论详情");
                    // Discussion, vote and work carry target codes 2201, 2601 and 2301. These are
                    // the same codes the isOpenType branch maps these types to.
                    bean.setTarget_type(2201);
                    break;
                case 9://投票
                    bean.setTitle("投票详情");
                    bean.setTarget_type(2601);
                    break;
                case 10://作品
                    bean.setTitle("作品展示详情");
                    bean.setTarget_type(2301);
                    break;
                case 12://链接
                    TaskResourceWebActivity.start(context, resource);
                    return;
                case 6://习题，Resource_type=6 时，Resource_id是多个习题的id
                    bean.setTitle("习题详情");
                    TaskLauncher.showTopicListDetail(context, resource.getResource_ids());
                    return;
                case 18://文件
                    // The context is cast to Activity, so a non-Activity context throws
                    // ClassCastException here.
                    ResourceHelper resourceHelper = new ResourceHelper((Activity) context);
                    resourceHelper.showResourceDetail(resource.getResource_id() + "", 1);
                    return;
                case 11://文件夹
                    ResourceHelper helper = new ResourceHelper((Activity) context);
                    helper.showDirectoryDetail(resource.getResource_id());
                    return;
                // Unknown types reach the generic screen with no title. For example, type 5 sends
                // self flag 1, the url, the id as target and type id 0.
                default:
                    break;
            }
            bean.setTarget_id(resource.getResource_id() + "");
            bean.setType_id(0);
            intent.putExtra("scheme_info", bean);
            context.startActivity(intent);
        } else {
            switch (resource.getResource_type()) {
                case 0:
                    TaskResourceTXTDetailActivity.start(context, resource);
                    break;
                case 2://视频
                case 8://讨论
                case 9://投票
                case 10://作品
                case 6://习题，Resource_type=6 时，Resource_id是多个习题的id
                    ResourceDialog dialog = new ResourceDialog(context);
                    dialog.setMode(1);
                    // Maps the resource type to a dialog code: 9 becomes 2601, 8 becomes 2201 and
                    // 10 becomes 2301. Types 2 and 6 pass through unchanged.
                    int resourceType = resource.getResource_type();
                    if (resource.getResource_type() == 9) {
                        resourceType = 2601;
                    } else if (resource.getResource_type() == 8) {
                        resourceType = 2201;
                    } else if (resource.getResource_type() == 10) {
                        resourceType = 2301;
                    }
                    dialog.showResource(resourceType, resource.getResource_id(), resource.getWebDetailUrl(), "");
                    break;
                case 12://链接
                    TaskResourceLinkDetailActivity.start(context, resource);
                    break;
                case 18://文件
                    // Files open on the white board screen using the web app detail url rather
                    // than the web detail url.
                    Intent intent = new Intent(context, TaskResourceLinkDetailWhiteBoardActivity.class);
                    intent.putExtra("url", resource.getWebapp_detail_url());
                    context.startActivity(intent);
                    break;
                case 11://文件夹
                    // Folders branch on the target type. For 2 and 3, the target type itself is
                    // passed as the dialog code. Any value other than 1 to 4 opens nothing.
                    if (resource.getResource_target_type() == 1) {
                        ResourceHelper helper = new ResourceHelper((Activity) context);
                        helper.showDirectoryDetail(resource.getResource_id());
                    } else if (resource.getResource_target_type() == 2) {
                        ResourceDialog mResourceDialog = new ResourceDialog(context);
                        mResourceDialog.showResource(resource.getResource_target_type(), resource.getResource_id(), resource.getWebDetailUrl(), "");
                    } else if (resource.getResource_target_type() == 3) {
                        ResourceDialog mResourceDialog = new ResourceDialog(context);
                        mResourceDialog.showResource(resource.getResource_target_type(), resource.getResource_id(), resource.getWebDetailUrl(), "");
                    } else if (resource.getResource_target_type() == 4) {
                        TaskResourceWordDetailActivity.start(context, resource);
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
