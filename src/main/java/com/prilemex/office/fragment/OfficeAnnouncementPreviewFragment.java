/*
 * Shows a read-only preview of an announcement draft passed in the activity intent, and publishes
 * it when the hosting activity calls OfficeAnnouncementPreviewImpOnSubmit. refreshViewByNewsInfo
 * flattens the draft into an ordered list of typed view beans for OfficePreviewViewAdapter: title,
 * an author/origin/time row, optional forwarded items, the body heading, audio, HTML text and
 * attachments. Submitting first shows a confirmation dialog. doCreateAnnouncement then uploads
 * audio that has no md yet, joins targets, copies, attachments and forwarded items into request
 * strings, and posts them. Success finishes the activity with RESULT_OK, and failures are shown
 * through ErrorHandler.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.library.bean.BaseIdNameSeriBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.TargetUserBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAnnouncementPreviewActivity;
import com.prilemex.office.adapter.OfficePreviewViewAdapter;
import com.prilemex.office.bean.ForwardDescSimpleBean;
import com.prilemex.office.bean.ForwardResourceBean;
import com.prilemex.office.bean.OfficePreviewViewBean;
import com.prilemex.office.bean.OfficePublishAnnouncementBean;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DateUtil;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.JsonParser;
import unnamed.ApiRequest;
import unnamed.ResourceUploader;

public class OfficeAnnouncementPreviewFragment extends BaseFragment2 implements
        OfficeAnnouncementPreviewActivity.OfficeAnnouncementPreviewImp {
    /**
     * The draft being previewed, read from the intent extra in initData. If that extra is absent
     * it is replaced by an empty bean whose author is the session nickname. Publishing changes its
     * audio md and its content in place.
     */
    public OfficePublishAnnouncementBean announcementInfo = null;
    private PullToRefreshListView pullListView = null;
    private OfficePreviewViewAdapter mAdapter = null;
    private LinearLayout rootView;

    /**
     * Rebuilt from scratch on each refreshViewByNewsInfo call, and the order in which items are
     * added is the order they are shown.
     */
    private List<OfficePreviewViewBean> listData = null;

    /**
     * Read from the intent in initView and sent as a string field. A value of 2 sends domain
     * targets with the prefix "2-"; any other value sends user targets with the prefix "1-".
     */
    private long domain = 0;
    private ResourceUploader uploadResourceHelper;

    private void doCreateAnnouncement() {
        // Audio needs uploading when it has a non-empty url but an empty md.
        boolean isNeedUploadAudio = false;
        if (announcementInfo.getAudio_info() != null
                && !TextUtils.isEmpty(announcementInfo.getAudio_info().getUrl())
                && TextUtils.isEmpty(announcementInfo.getAudio_info().getMd())) {
            isNeedUploadAudio = true;
        }

        if (isNeedUploadAudio) {
            UploadResource resInfoBean = new UploadResource();
            resInfoBean.setUrl(announcementInfo.getAudio_info().getUrl());
            // The upload runs asynchronously, so this call returns at once and the request is
            // built only in onUploaded.
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio",
                    resInfoBean, new ResourceUploader.SingleUploadListener() {
                        @Override
                        public void onUploaded(UploadResource resourceInfoBean) {
                            // Storing the md and calling this method again lets the second pass,
                            // once md is set, skip the upload branch and build the request with
                            // that md.
                            announcementInfo.getAudio_info().setMd(resourceInfoBean.getUploadMd());
                            doCreateAnnouncement();
                        }
                    });
        } else {
            String audioInfo = "";
            if (announcementInfo.getAudio_info() != null) {
                audioInfo = announcementInfo.getAudio_info().getMd();
            }
            String enclosures = "";
            // Attachments, targets and copies are each joined into a comma-separated list with no
            // trailing comma; attachment ids 11 and 12 give "11,12", and copies are plain uids
            // such as "5,9".
            if (announcementInfo.getEnclosure_list() != null
                    && announcementInfo.getEnclosure_list().size() > 0) {
                for (OfficeResourceInfoBean info : announcementInfo.getEnclosure_list()) {
                    if (enclosures.length() > 0) {
                        enclosures += ",";
                    }
                    enclosures += info.getId();
                }
            }

            String targets = "";
            // Outside domain 2, each target user is sent as "1-uid", so uids 5 and 9 give
            // "1-5,1-9". In domain 2, each domain target is sent as "2-id" instead and the user
            // target list is not used.
            if (domain != 2 && announcementInfo.getTargets() != null
                    && announcementInfo.getTargets().size() > 0) {
                for (TargetUserBean info : announcementInfo.getTargets()) {
                    if (targets.length() > 0) {
                        targets += ",";
                    }
                    targets += "1-" + info.getUid();
                }
            } else if (domain == 2 && announcementInfo.getDomainTargets() != null
                    && announcementInfo.getDomainTargets().size() > 0) {
                for (BaseIdNameSeriBean info : announcementInfo.getDomainTargets()) {
                    if (targets.length() > 0) {
                        targets += ",";
                    }
                    targets += "2-" + info.getId();
                }
            }

            String copys = "";
            if (announcementInfo.getCopys() != null && announcementInfo.getCopys().size() > 0) {
                for (TargetUserBean info : announcementInfo.getCopys()) {
                    if (copys.length() > 0) {
                        copys += ",";
                    }
                    copys += info.getUid();
                }
            }

            String forwardInfo = "";
            if (announcementInfo.getForwardResource() != null && announcementInfo.getForwardResource().size() > 0) {
                // Forwarded items are copied into ForwardDescSimpleBean objects that keep only
                // type, content, resource id and user id, then serialized as one JSON array; with
                // no forwarded items the field stays an empty string.
                List<ForwardDescSimpleBean> list = new ArrayList<>();
                for (ForwardResourceBean info : announcementInfo.getForwardResource()) {
                    ForwardDescSimpleBean item = new ForwardDescSimpleBean();
                    item.setResource_type(info.getResource_type());
                    item.setContent(info.getContent());
                    item.setResource_id(info.getResource_id());
                    item.setUser_id(info.getUser_id());
                    list.add(item);
                }
                if (list.size() > 0) {
                    forwardInfo = new JsonParser().toJson(list);
                }
            }

            // A null body becomes an empty string before the replacements.
            String content = announcementInfo.getContent() == null ? "" : announcementInfo.getContent();
            // These entity strings are removed outright, not turned back into characters, so "a
            // &amp; b" becomes "a  b".
            content = content.replaceAll("&quot;","");
            content = content.replaceAll("&amp;","");
            content = content.replaceAll("&lt;","");
            content = content.replaceAll("&gt;","");
            String e = content.replaceAll("&nbsp;","");
            Log.i("devuser", "content:" + e);
            // The cleaned text is written back to the draft, and the request below reads it from
            // there.
            announcementInfo.setContent(e);

            // createTime and the final remindInfo argument are both sent as empty strings.
            String createTime = "";
            doCreateAnnouncementRequest(UserSession.getInstance().getToken(),
                    announcementInfo.getTitle(),
                    announcementInfo.getOrigin(),
                    announcementInfo.getAuthor(),
                    targets,
                    copys,
                    createTime,
                    announcementInfo.getContent(),
                    enclosures,
                    audioInfo,
                    forwardInfo,
                    "" + domain,
                    "" + announcementInfo.getTeacherFlag(),
                    "" + announcementInfo.getStudentFlag(),
                    "" + announcementInfo.getParentFlag(),
                    "");
        }
    }

    /**
     * Sends every field as a string in a POST to /index.php under ApiConfig.baseUrl, with
     * parameters built by RequestOfficeTextParams.publishAnnouncement and
     * TaskCacheType.UN_READ_CACHE; the argument order must match that builder's.
     */
    private void doCreateAnnouncementRequest(final String tokenId,
                                             final String title,
                                             final String origin,
                                             final String author,
                                             final String targets,
                                             final String copys,
                                             final String createTime,
                                             final String content,
                                             final String enclosures,
                                             final String audioInfo,
                                             final String forwardInfo,
                                             final String domain,
                                             final String teacherFlag,
                                             final String studentFlag,
                                             final String parentFlag,
                                             final String remindInfo) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean result) {
                // Returns the launching intent with RESULT_OK so the caller can react to the
                // publish, then closes the preview.
                getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                getActivity().finish();
            }

            @Override
            public void onFailure(String code, AbstractBaseBean result) {
                try {
                    // The code is wrapped in a ServerFailedException tagged "202" only so
                    // ErrorHandler can display it. onError uses "201".
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String code, AbstractBaseBean error) {
                try {
                    // An error whose code is null or equal to ApiConstants.SUCCESS_CODE is
                    // ignored, and nothing is shown for it.
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                RequestOfficeTextParams.publishAnnouncement(tokenId, title, origin, author, targets, copys,
                        createTime, content, enclosures, audioInfo, forwardInfo, domain, teacherFlag,
                        studentFlag, parentFlag, remindInfo), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 发布前确认，确认后提交通知
    private void doFinish() {
        DialogUtil.showImageDialog(getActivity(), R.drawable.remind,
                "发布后不能编辑只能撤回，确定要发布吗？", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        // The dialog is dismissed before publishing starts, and cancel never
                        // reaches this call.
                        doCreateAnnouncement();
                    }
                });
    }

    // 点击预览界面的条目，如果是文件，跳转文件详情
    private void doOnClickItem(OfficePreviewViewBean viewBean) {
        if (viewBean.getViewType() == OfficePreviewViewBean.VIEW_TYPE_RESOURCE_INFO) {
            new ResourceHelper(getActivity()).showDirectoryDetail(viewBean.getResourceId(), false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_announcement_preview;
    }

    @Override
    public void initData() {
        // initView must already have run, because refreshViewByNewsInfo fills listData and
        // notifies mAdapter, and both are created there.
        Intent intent = getActivity().getIntent();
        announcementInfo = (OfficePublishAnnouncementBean) intent.getSerializableExtra("announcement_info");
        refreshViewByNewsInfo();

        uploadResourceHelper = new ResourceUploader();
    }

    @Override
    public void initView(View view) {
        rootView = (LinearLayout) view.findViewById(R.id.parentView);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);

        // Pull-to-refresh is turned off; the view only shows the prepared rows and reports item
        // clicks.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);

        listData = new ArrayList<OfficePreviewViewBean>();
        mAdapter = new OfficePreviewViewAdapter(getActivity(), listData);
        pullListView.setAdapter(mAdapter);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above zero are shifted down by one, so position 1 maps to listData
                // index 0, while position 0 is left as it is.
                if (position > 0) {
                    position--;
                }
                doOnClickItem(listData.get(position));
            }
        });

        Intent intent = getActivity().getIntent();
        // Defaults to 0 when the extra is missing, which selects the user-target encoding in
        // doCreateAnnouncement.
        domain = intent.getLongExtra("domain", 0L);
    }

    private void refreshViewByNewsInfo() {
        if (announcementInfo == null) {
            announcementInfo = new OfficePublishAnnouncementBean();
            announcementInfo.setAuthor(UserSession.getInstance().getNickName());
        }

        // Clearing first lets this method run again without duplicating rows.
        listData.clear();

        // 添加标题
        OfficePreviewViewBean viewBean = new OfficePreviewViewBean();
        viewBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_TITLE);
        viewBean.setContent(announcementInfo.getTitle());
        listData.add(viewBean);

        // 三行信息
        OfficePreviewViewBean infoBean = new OfficePreviewViewBean();
        infoBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_THREE_INFO);
        String time = "";
        try {
            // The time shown is the current moment at preview time, not a value stored in the
            // draft; if DateUtil.getNow throws, the row shows an empty time.
            time = DateUtil.getNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoBean.setThreeInfo(new String[]{
                "发布人：",
                announcementInfo.getAuthor(),
                "来源：",
                announcementInfo.getOrigin(),
                "时间：",
                "" + time
        });
        listData.add(infoBean);

        // The forwarded section, made of a heading, a divider and one row per item, appears only
        // when there is at least one forwarded resource.
        if (announcementInfo.getForwardResource() != null && announcementInfo.getForwardResource().size() > 0) {
            // 附加描述
            OfficePreviewViewBean forwardDescBean = new OfficePreviewViewBean();
            forwardDescBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_HINT);
            forwardDescBean.setContent("附加描述");
            listData.add(forwardDescBean);

            OfficePreviewViewBean deliverBean = new OfficePreviewViewBean();
            deliverBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_LINE);
            listData.add(deliverBean);

            for (ForwardResourceBean info : announcementInfo.getForwardResource()) {
                OfficePreviewViewBean itemBean = new OfficePreviewViewBean();
                itemBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_FORWARD_DESC);
                itemBean.setResourceType(info.getResource_type());
                itemBean.setContent(info.getContent());

                // The resource id is narrowed to int with a cast before it is stored in the view
                // bean.
                itemBean.setResourceId((int) info.getResource_id());
                itemBean.setResourceUrl(info.getFormat_url());
                itemBean.setResourceTime(info.getFormat_time());

                itemBean.setUser_id(info.getUser_id());
                itemBean.setUser_info(info.getUser_info());

                listData.add(itemBean);
            }
        }

        // 添加描述文字
        OfficePreviewViewBean descBean = new OfficePreviewViewBean();
        // The body heading and divider are always added, even when no audio or text follows them.
        descBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_HINT);
        descBean.setContent("通知正文");
        listData.add(descBean);
        OfficePreviewViewBean deliverBean = new OfficePreviewViewBean();
        deliverBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_LINE);
        listData.add(deliverBean);

        // An audio row needs a non-empty url, and its duration is getTime() followed by the
        // suffix, so 12 becomes "12秒".
        if (announcementInfo.getAudio_info() != null && !TextUtils.isEmpty(announcementInfo.getAudio_info().getUrl())) {
            OfficePreviewViewBean viewBean2 = new OfficePreviewViewBean();
            viewBean2.setViewType(OfficePreviewViewBean.VIEW_TYPE_CONTENT_AUDIO);
            viewBean2.setResourceUrl(announcementInfo.getAudio_info().getUrl());
            viewBean2.setResourceTime(announcementInfo.getAudio_info().getTime() + "秒");
            listData.add(viewBean2);
        }

        // Null or empty content adds no text row.
        if (!TextUtils.isEmpty(announcementInfo.getContent())) {
            // 添加文字
            OfficePreviewViewBean contentBean = new OfficePreviewViewBean();
            contentBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_CONTENT_HTML);
            contentBean.setContent(announcementInfo.getContent());
            listData.add(contentBean);
        }

        // Attachments get a divider, a heading and one resource row each; these resource rows are
        // the only ones doOnClickItem acts on.
        if (announcementInfo.getEnclosure_list() != null && announcementInfo.getEnclosure_list().size() > 0) {
            OfficePreviewViewBean deliverBean2 = new OfficePreviewViewBean();
            deliverBean2.setViewType(OfficePreviewViewBean.VIEW_TYPE_LINE);
            listData.add(deliverBean2);

            OfficePreviewViewBean descBean2 = new OfficePreviewViewBean();
            descBean2.setViewType(OfficePreviewViewBean.VIEW_TYPE_RESOURCE_TITLE);
            descBean2.setContent("通知附件");
            listData.add(descBean2);

            for (OfficeResourceInfoBean info : announcementInfo.getEnclosure_list()) {
                OfficePreviewViewBean itemBean = new OfficePreviewViewBean();
                itemBean.setViewType(OfficePreviewViewBean.VIEW_TYPE_RESOURCE_INFO);
                itemBean.setContent(info.getName());

                // This id is what doOnClickItem later passes to
                // ResourceHelper.showDirectoryDetail.
                itemBean.setResourceId(info.getId());
                listData.add(itemBean);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OfficeAnnouncementPreviewImpOnSubmit() {
        doFinish();
    }
}
