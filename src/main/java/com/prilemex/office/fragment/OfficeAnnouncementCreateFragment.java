/*
 * Builds, previews and submits an announcement form that is shown as a list of typed rows: title,
 * origin, targets, copies, author, content, attachments and, when forwarding, extra descriptions.
 * initView creates the row list and adapter, and initData seeds announcementInfo from the session
 * and the arguments, builds the rows, and fetches the announcement named by a passed id. A row tap
 * stores the row in curDealBean and opens a popup menu, a picker, an input screen or the recorder.
 * Their answers come back through refushData, onActivityResult or onFinish and are written into
 * both that row and announcementInfo. checkData copies the row values back into announcementInfo,
 * which doPreview and onSubmit then send on.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.BaseIdNameSeriBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.ResourceMetaBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAnnouncementCreateActivity;
import com.prilemex.office.activity.OfficeAnnouncementPreviewActivity;
import com.prilemex.office.adapter.OfficePublishViewAdapter;
import com.prilemex.office.bean.ForwardDescSimpleBean;
import com.prilemex.office.bean.ForwardResourceBean;
import com.prilemex.office.bean.GetAnnouncementDetailRetBean;
import com.prilemex.office.bean.OfficeAnnouncementDetailBean;
import com.prilemex.office.bean.OfficePublishAnnouncementBean;
import com.prilemex.office.bean.OfficePublishViewBean;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.OfficePublishViewListener;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.InputDialogHelper;
import unnamed.JsonCallback;
import com.google.gson.Gson;
import unnamed.MediaResultHelper;
import unnamed.ApiRequest;
import unnamed.ResourceUploader;
import unnamed.SchoolApi;
import unnamed.SelectTargetLauncher;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;
import unnamed.VoiceRecordPopup;

/**
 * Every asynchronous result handler here reads curDealBean, so each one relies on a row tap having
 * happened before the picker, dialog or recorder that produced the result was opened.
 */
public class OfficeAnnouncementCreateFragment extends BaseFragment2 implements OfficePublishViewListener, SettingListPopuListener, VoiceRecordPopup.OnRecordFinishListener, OfficeAnnouncementCreateActivity.OfficeAnnouncementImp
{
    /**
     * Anchor view for every popup menu and for the voice-record view.
     */
    private LinearLayout rootView;
    private PullToRefreshListView pullListView = null;
    /**
     * The adapter reads listData directly, so every add or remove on listData is followed by
     * notifyDataSetChanged.
     */
    private OfficePublishViewAdapter mAdapter = null;
    /**
     * The single row model of the form; its order decides what is shown and where attachment and
     * description rows get inserted.
     */
    private List<OfficePublishViewBean> listData = null;
    /**
     * The payload being edited; checkData and the result handlers write into it, and doPreview and
     * onSubmit read from it.
     */
    private OfficePublishAnnouncementBean announcementInfo;

    private AudioRecordHelper audioHelper = null;
    private ResourceHelper resourceHelper;
    private SelectUserHelper selectUserhelper = null;
    private SelectTargetLauncher selectUserTargetsHelper = null;
    /**
     * The row last tapped in doOnClickItem; results from the pickers, input dialogs and recorder
     * are applied to this row.
     */
    private OfficePublishViewBean curDealBean ;

    /**
     * 设置菜单列表的一些值
     */
    private final static int SETTING_LIST_POPU_TYPE_COVER = 1;
    /**
     * Each popup passes one of these to showPopu and receives it back as the type argument of
     * refushData, which is how the single callback tells the menus apart.
     */
    private final static int SETTING_LIST_POPU_TYPE_CONTENT = 2;
    private final static int SETTING_LIST_POPU_TYPE_RESOURCE = 3;
    private final static int SETTING_LIST_POPU_TYPE_COPY = 4;
    private final static int SETTING_LIST_POPU_TYPE_FORWARD_DESC = 5;

    private boolean needRefresh = false;

    /**
     * The "id" argument; when it is non-empty, initData fetches that announcement and the row
     * builder adds the forward-description adder row.
     */
    private String parentId = "";

    /**
     * A domain of 2 switches to class-based targets: the origin and copy rows are left out,
     * targets are preset from domainId, the target row opens a class picker, and onSubmit builds
     * targets with a "2-" prefix.
     */
    private long domain = 0;
    private long domainId = 0;
    /**
     * Shown as the head count on the target row when domain is 2, for example 30 becomes "30人".
     */
    private long domainUserNr = 0;

    /**
     * Passed to startSelectTargets, and reset to null once individual users are picked.
     */
    private String parentFlag;
    private String studentFlag;
    private String teacherFlag;

    /**
     * Target-domain info from a group selection, sent as forwardUid in onSubmit; it is reset to
     * null when individual users are picked instead.
     */
    private String mObjectDetail;
    //已选择的人员
    private ArrayList<SelectedUserBean> selectUserList;

    private ResourceUploader uploadResourceHelper = null;

    /**
     * The same limit is set on the title row and enforced in checkData, so a title of 101
     * characters is rejected with a toast.
     */
    private  int maxTitleLength = 100;
    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_office_announcement_create;
    }

    @Override
    public void initData()
    {
        // Missing keys fall back to "" and 0, so a fragment without arguments opens an empty,
        // non-forwarding form with domain 0.
        BaseBundle bundle = getArguments();
        if (bundle != null)
        {
            parentId = bundle.getString("id", "");
            domain = bundle.getLong("domain", 0);
            domainId = bundle.getLong("domain_id", 0);
            domainUserNr = bundle.getLong("domain_user_nr", 0);
        }

        announcementInfo = new OfficePublishAnnouncementBean();
        announcementInfo.setAuthor(UserSession.getInstance().getNickName());
        // The origin defaults to the name of the user's first department, and to the nickname when
        // there is no department or its name is empty.
        if(UserSession.getInstance().getFirstDepartment() != null && ! TextUtils.isEmpty(UserSession.getInstance().getFirstDepartment().getName())){
            announcementInfo.setOrigin(UserSession.getInstance().getFirstDepartment().getName());
        }else{
            announcementInfo.setOrigin(UserSession.getInstance().getNickName());
        }

        // Reads listData and mAdapter, so initView must already have run; because listData is
        // still empty here, this call builds the rows.
        refreshViewByAnnouncementInfo();

        resourceHelper = new ResourceHelper(getActivity());
        audioHelper = new AudioRecordHelper(getActivity(), this);
        selectUserhelper = new SelectUserHelper(getActivity());
        selectUserhelper.reset();
        uploadResourceHelper = new ResourceUploader();
        selectUserTargetsHelper = new SelectTargetLauncher(getActivity());

        // The fetch is asynchronous; its success handler calls refreshViewByAnnouncementInfo
        // again, and with rows already present that call takes the fill branch.
        if(!TextUtils.isEmpty(parentId)){
            doGetAnnouncementRequest(UserSession.getInstance().getToken(), parentId);
        }
    }

    @Override
    public void initView(View view)
    {
        rootView = (LinearLayout) view.findViewById(R.id.parentView);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);

        // Pulling is turned off, so the list only serves as a scrollable container for the form
        // rows.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);

        listData = new ArrayList<OfficePublishViewBean>();
        selectUserList = new ArrayList<>();
        mAdapter = new OfficePublishViewAdapter(getActivity(), listData, OfficeAnnouncementCreateFragment.this);
        pullListView.setAdapter(mAdapter);
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions above 0 are shifted down by one, so list positions 0 and 1 both open
                // listData[0], and position n opens listData[n-1].
                if (position > 0)
                {
                    position = position - 1;
                }
                doOnClickItem(listData.get(position));
            }
        });
    }
    /**
     * 将通知的信息显示到list中
     */
    private void refreshViewByAnnouncementInfo(){
        // Only guards against a missing payload; unlike initData it sets the author but not the
        // origin.
        if(announcementInfo == null){
            announcementInfo = new OfficePublishAnnouncementBean();
            announcementInfo.setAuthor(UserSession.getInstance().getNickName());
        }
        int i;
        // An empty list gets the full row set; otherwise the existing rows are filled from
        // announcementInfo. With domain 0 and no parentId that is 13 rows, with a parentId 15, and
        // with domain 2 and no parentId 9, because origin, copies and their separators are left
        // out.
        if(listData.size() == 0){
            OfficePublishViewBean titleBean = new OfficePublishViewBean();
            titleBean.setViewType(OfficePublishViewBean.VIEW_TYPE_EDIT);
            titleBean.setHint("请输入通知标题");
            titleBean.setMaxContentLen(maxTitleLength);
            listData.add(titleBean);

            if(domain != 2L){
                OfficePublishViewBean decorationBean_div2 = new OfficePublishViewBean();
                decorationBean_div2.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
                listData.add(decorationBean_div2);

                OfficePublishViewBean originBean = new OfficePublishViewBean();
                originBean.setViewType(OfficePublishViewBean.VIEW_TYPE_TEXT);
                originBean.setTitle("通知来源");
                if(!TextUtils.isEmpty(announcementInfo.getOrigin())){
                    originBean.setContent(announcementInfo.getOrigin());
                }
                listData.add(originBean);
            }

            OfficePublishViewBean decorationBean_div = new OfficePublishViewBean();
            decorationBean_div.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
            listData.add(decorationBean_div);

            OfficePublishViewBean targetBean = new OfficePublishViewBean();
            targetBean.setViewType(OfficePublishViewBean.VIEW_TYPE_TARGETS);
            targetBean.setTitle("通知发布对象");
            // "必选" is a placeholder that checkData treats the same as no target chosen.
            targetBean.setContent("必选");
            // With domain 2 the target is preset to one class, so with domainId 58 and 30 users
            // the row shows "30人" and onSubmit later sends "2-58".
            if(domain == 2L){
                targetBean.setContent(domainUserNr + "人");

                List<BaseIdNameSeriBean> list = new ArrayList<>();
                BaseIdNameSeriBean bean = new BaseIdNameSeriBean();
                bean.setType("2");
                bean.setId(""+ domainId);
                list.add(bean);

                announcementInfo.setDomainTargets(list);
            }
            listData.add(targetBean);

            if(domain != 2L){
                OfficePublishViewBean decorationBean_div_1 = new OfficePublishViewBean();
                decorationBean_div_1.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
                listData.add(decorationBean_div_1);

                OfficePublishViewBean copyTargetBean = new OfficePublishViewBean();
                copyTargetBean.setViewType(OfficePublishViewBean.VIEW_TYPE_COPYS);
                copyTargetBean.setTitle("通知抄送对象");
                // The same placeholder that doRemoveCopys puts back when copies are cleared.
                copyTargetBean.setContent("非必选");
                listData.add(copyTargetBean);
            }


            OfficePublishViewBean decorationBean_div_2 = new OfficePublishViewBean();
            decorationBean_div_2.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
            listData.add(decorationBean_div_2);

            OfficePublishViewBean authorBean = new OfficePublishViewBean();
            authorBean.setViewType(OfficePublishViewBean.VIEW_TYPE_TEXT);
            authorBean.setTitle("通知作者");
            authorBean.setContent(announcementInfo.getAuthor());
            listData.add(authorBean);

            OfficePublishViewBean decorationBean_div2 = new OfficePublishViewBean();
            decorationBean_div2.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
            listData.add(decorationBean_div2);

            OfficePublishViewBean contentBean = new OfficePublishViewBean();
            contentBean.setViewType(OfficePublishViewBean.VIEW_TYPE_MIX_TEXT);
            contentBean.setTitle("通知内容");
            listData.add(contentBean);

            OfficePublishViewBean decorationBean_div_3 = new OfficePublishViewBean();
            decorationBean_div_3.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
            listData.add(decorationBean_div_3);

            OfficePublishViewBean addFileBean = new OfficePublishViewBean();
            addFileBean.setViewType(OfficePublishViewBean.VIEW_TYPE_SELECT_RESOURCE);
            addFileBean.setTitle("添加通知附件");
            listData.add(addFileBean);

            // The description adder only appears when an existing announcement is being forwarded.
            if(!TextUtils.isEmpty(parentId)){
                OfficePublishViewBean decorationBean_div_4 = new OfficePublishViewBean();
                decorationBean_div_4.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
                listData.add(decorationBean_div_4);

                OfficePublishViewBean addForwardDescBean = new OfficePublishViewBean();
                addForwardDescBean.setViewType(OfficePublishViewBean.VIEW_TYPE_ADD_FORWARD_DESC);
                addForwardDescBean.setTitle("添加通知附加描述");
                listData.add(addForwardDescBean);
            }

            mAdapter.notifyDataSetChanged();
        }else{
            // Rows are matched by view type and, for text rows, by their exact title string, so
            // these titles must stay identical to the ones used when building. The target and copy
            // rows are not touched in this branch.
            for(i = 0; i < listData.size(); i ++){
                OfficePublishViewBean bean = listData.get(i);
                int viewType = bean.getViewType();
                if(viewType == OfficePublishViewBean.VIEW_TYPE_EDIT){
                    bean.setContent(announcementInfo.getTitle());
                }else if(viewType == OfficePublishViewBean.VIEW_TYPE_TARGETS){

                }else if(viewType == OfficePublishViewBean.VIEW_TYPE_COPYS){

                }else if(viewType == OfficePublishViewBean.VIEW_TYPE_TEXT){
                    if(bean.getTitle().equals("通知来源")){
                        bean.setContent(announcementInfo.getOrigin());
                    }else if(bean.getTitle().equals("通知作者")){
                        bean.setContent(announcementInfo.getAuthor());
                    }
                }else if(viewType == OfficePublishViewBean.VIEW_TYPE_MIX_TEXT){
                    if (!TextUtils.isEmpty(announcementInfo.getContent()))
                    {
                        bean.setContent(announcementInfo.getContent());
                    }else{
                        // Audio is used only when there is no text content, and it is marked with
                        // resource type 3, the same type onFinish gives uploaded voice
                        // descriptions.
                        if(announcementInfo.getAudio_info() != null && announcementInfo.getAudio_info().getId() > 0){
                            bean.setResourceId(announcementInfo.getAudio_info().getId());
                            bean.setResourcePath(announcementInfo.getAudio_info().getUrl());
                            bean.setResourceTime(announcementInfo.getAudio_info().getTime() + "");
                            bean.setResourceType(3);
                        }
                    }
                }
            }

            // Attachments with id 0 are skipped, and any id already in the list is refused by
            // addDirectoryFile with a toast.
            if(announcementInfo.getEnclosure_list() != null){
                for(OfficeResourceInfoBean bean : announcementInfo.getEnclosure_list()){
                    if(bean.getId() == 0){
                        continue;
                    }

                    addDirectoryFile(bean.getId(), bean.getName());
                }
            }

            // Each fetched forward description is inserted as its own row; duplicates of the same
            // type and user are refused by addForwardResource.
            if(announcementInfo.getForwardResource() != null){
                List<ForwardResourceBean> resultList = announcementInfo.getForwardResource();
                for (ForwardResourceBean bean : resultList) {
                    addForwardResource(bean.getResource_type(), bean.getContent(), bean.getResource_id(), bean.getFormat_url(), bean.getFormat_time(), bean.getUser_id(), bean.getUser_info());
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 检测数据是否合法
     */
    private boolean checkData(){
        // Both lists are rebuilt from the rows on every run, so deleted rows drop out and a second
        // run, such as the one in onSubmit's audio retry, does not duplicate entries.
        announcementInfo.setEnclosure_list(new ArrayList<OfficeResourceInfoBean>());
        announcementInfo.setForwardResource(new ArrayList<ForwardResourceBean>());
        // The first invalid row stops the check with a toast, so row order decides which error the
        // user sees first; values from earlier rows have already been written into
        // announcementInfo at that point.
        for(OfficePublishViewBean bean : listData){
            if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_TEXT){
                if(bean.getTitle().equals("通知来源")){
                    if(TextUtils.isEmpty(bean.getContent())){
                        Toast.makeText(getActivity(), bean.getTitle() + "不得为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    announcementInfo.setOrigin(bean.getContent());
                }else if(bean.getTitle().equals("通知作者")){
                    if(TextUtils.isEmpty(bean.getContent())){
                        Toast.makeText(getActivity(), bean.getTitle() + "不得为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    announcementInfo.setAuthor(bean.getContent());
                }
            }else if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_EDIT){
                if(TextUtils.isEmpty(bean.getContent())){
                    Toast.makeText(getActivity(), "通知标题不得为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The length is counted in UTF-16 code units, so a title of 101 such units fails
                // even if it looks shorter.
                if(bean.getContent().length() > maxTitleLength){
                    Toast.makeText(getActivity(), "通知标题不得超过" + maxTitleLength + "个字", Toast.LENGTH_SHORT).show();
                    return false;
                }

                announcementInfo.setTitle(bean.getContent());
            }else if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_RESOURCE){
                OfficeResourceInfoBean resourceBean = new OfficeResourceInfoBean();
                resourceBean.setId(bean.getResourceId());
                resourceBean.setType(bean.getResourceType());
                resourceBean.setName(bean.getName());
                resourceBean.setUrl(bean.getResourcePath());

                announcementInfo.getEnclosure_list().add(resourceBean);
            }else if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_MIX_TEXT){
                // The content row passes with either text or an audio path. Its text is not copied
                // here; onTextResult already stored it in announcementInfo.
                if(TextUtils.isEmpty(bean.getContent()) && TextUtils.isEmpty(bean.getResourcePath())){
                    Toast.makeText(getActivity(), "通知内容不得为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }else if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_TARGETS){
                // Fails both when the row is empty and when it still shows the "必选" placeholder.
                if(TextUtils.isEmpty(bean.getContent()) || bean.getContent().equals("必选")){
                    Toast.makeText(getActivity(), "通知发布对象不得为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }else if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_FORWARD_DESC){
                // Each description row becomes one forwardResource entry, keeping url, time and
                // user info for the preview; onSubmit later drops some of these fields.
                ForwardResourceBean forwardBean = new ForwardResourceBean();
                forwardBean.setResource_type(bean.getResourceType());
                forwardBean.setContent(bean.getContent());
                forwardBean.setResource_id(bean.getResourceId());
                forwardBean.setFormat_url(bean.getResourcePath());
                forwardBean.setFormat_time(bean.getResourceTime());
                forwardBean.setUser_id(bean.getUser_id());
                forwardBean.setUser_info(bean.getUser_info());

                announcementInfo.getForwardResource().add(forwardBean);
            }
        }
        return true;
    }



    @Override
    public void onClickItemView(int flag, View v)
    {

    }
    /**
     * 处理所有点击操作
     *
     * @param bean
     */
    private void doOnClickItem(OfficePublishViewBean bean)
    {
        // Stored before branching so that whichever result comes back later can find the row it
        // belongs to.
        curDealBean = bean;

        int viewType = bean.getViewType();
        if (viewType == OfficePublishViewBean.VIEW_TYPE_SELECT_RESOURCE)
        {
            try
            {
                // Any exception is only printed, so a failed start leaves the tap without a
                // visible effect.
                resourceHelper.startSelectFile(0);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }else if(viewType == OfficePublishViewBean.VIEW_TYPE_RESOURCE){
            showDealResourceMenu();
        }else if(viewType == OfficePublishViewBean.VIEW_TYPE_TEXT)
        {
            startInputOneLineText(bean.getTitle(), bean.getContent());
        }else if(viewType == OfficePublishViewBean.VIEW_TYPE_MIX_TEXT){
            // An empty content row gets the add-voice or add-text menu; a filled one gets the view
            // or delete menu. Both menus share the CONTENT popup type.
            if(TextUtils.isEmpty(curDealBean.getResourcePath()) && TextUtils.isEmpty(curDealBean.getContent())){
                showInputContentMenu();
            }else{
                showDealContentMenu();
            }
        }else if(viewType == OfficePublishViewBean.VIEW_TYPE_TARGETS){
            // With domain 2 the class picker is opened and answered through
            // MediaResultHelper.handleResult; otherwise the group or user picker gets the current
            // selection and label.
            if(domain == 2L){
                MediaResultHelper.startSelectClass(getActivity(), "选择班级", "", 0);
            }else{
                selectUserTargetsHelper.startSelectTargets(parentFlag, studentFlag, teacherFlag, selectUserList, curDealBean.getContent());
            }
        }else if(viewType == OfficePublishViewBean.VIEW_TYPE_COPYS){
            showSelectCopysMenu();
        }else if(viewType == OfficePublishViewBean.VIEW_TYPE_ADD_FORWARD_DESC){
            showForwardDescMenu();
        }
    }

    @Override
    public void delPosition(int position)
    {
        // Only forward-description rows can be deleted through this callback; the row is looked up
        // again when the user confirms the dialog.
        if(listData.get(position).getViewType() == OfficePublishViewBean.VIEW_TYPE_FORWARD_DESC){
            DialogUtil.showImageDialog(getActivity(), R.drawable.attach_alert, "确定删除该描述？该操作将无法恢复", "取消", "确定", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DialogUtil.dismissImageDialog();
                }
            }, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DialogUtil.dismissImageDialog();
                    delForwardResource(listData.get(position));
                }
            });
        }
    }

    @Override
    public void delCover()
    {

    }


    /**
     * 提交
     */
    @Override
    public void onSubmit()
    {
        // Also refreshes announcementInfo from the rows, so everything below reads current values.
        if(!checkData()){
            return;
        }

        // A recorded voice note that has a local url but no md is uploaded first, and onSubmit is
        // called again once the upload finishes. The second pass reruns checkData and skips this
        // block because md is now set.
        if(announcementInfo.getAudio_info() != null && !TextUtils.isEmpty(announcementInfo.getAudio_info().getUrl()) && TextUtils.isEmpty(announcementInfo.getAudio_info().getMd())){
            UploadResource uploadResource = new UploadResource();
            uploadResource.setUrl(announcementInfo.getAudio_info().getUrl());
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", uploadResource, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource uploadResource) {
                    announcementInfo.getAudio_info().setMd(uploadResource.getUploadMd());
                    onSubmit();
                }
            });
            return;
        }

        // Stays "" when there is no voice note.
        String audioMd = "";
        if(announcementInfo.getAudio_info() != null){
            audioMd = announcementInfo.getAudio_info().getMd();
        }

        // Attachment ids are joined with commas, for example ids 5 and 9 give "5,9".
        String contentList = "";
        if(announcementInfo.getEnclosure_list() != null && announcementInfo.getEnclosure_list().size() > 0){
            for(OfficeResourceInfoBean bean : announcementInfo.getEnclosure_list()){
                if(contentList.length() > 0){
                    contentList += ",";
                }

                contentList += bean.getId();
            }
        }

        // Individual targets become "1-uid" and class targets "2-id", for example users 12 and 34
        // give "1-12,1-34". When there are no targets for the current domain the value is "".
        String toFlag = "";
        if(domain != 2L && announcementInfo.getTargets() != null && announcementInfo.getTargets().size() > 0){
            for(TargetUserBean bean : announcementInfo.getTargets()){
                if(toFlag.length() > 0){
                    toFlag += ",";
                }

                toFlag += ("1-" + bean.getUid());
            }
        }else if(domain == 2L && announcementInfo.getDomainTargets() != null && announcementInfo.getDomainTargets().size() > 0){
            for(BaseIdNameSeriBean bean : announcementInfo.getDomainTargets()){
                if(toFlag.length() > 0){
                    toFlag += ",";
                }

                toFlag += ("2-" + bean.getId());
            }
        }

        // Copies are plain comma-joined uids, for example "12,34".
        String copyFlag = "";
        if(announcementInfo.getCopys() != null && announcementInfo.getCopys().size() > 0){
            for(TargetUserBean bean : announcementInfo.getCopys()){
                if(copyFlag.length() > 0){
                    copyFlag += ",";
                }

                copyFlag += bean.getUid();
            }
        }

        // Only type, content, resource id and user id are serialized, leaving out url, time and
        // user info. No descriptions means "" instead of "[]".
        String forwardInfo = "";
        if(announcementInfo.getForwardResource() != null && announcementInfo.getForwardResource().size() > 0){
            List<ForwardDescSimpleBean> list = new ArrayList<>();
            for(ForwardResourceBean bean : announcementInfo.getForwardResource()){
                ForwardDescSimpleBean desc = new ForwardDescSimpleBean();
                desc.setResource_type(bean.getResource_type());
                desc.setContent(bean.getContent());
                desc.setResource_id(bean.getResource_id());
                desc.setUser_id(bean.getUser_id());

                list.add(desc);
            }

            if(list.size() > 0){
                forwardInfo = new Gson().toJson(list);
            }
        }

        // Null unless a group selection was made after the last individual-user pick.
        String forwardUid = mObjectDetail;
        // A null content is sent as "".
        String content = announcementInfo.getContent() == null ? "" : announcementInfo.getContent();
        // These entity strings are deleted, not decoded, so "a&amp;b" becomes "ab". None of them
        // contains a regex metacharacter, so replaceAll matches them literally.
        content = content.replaceAll("&quot;", "");
        content = content.replaceAll("&amp;", "");
        content = content.replaceAll("&lt;", "");
        content = content.replaceAll("&gt;", "");
        content = content.replaceAll("&nbsp;", "");
        Log.i("officeannounce", "content:" + content);
        announcementInfo.setContent(content);

        // On success the activity is closed with RESULT_OK and its own intent.
        OfficeApiHelper.createAnnouncement(getActivity(), true, UserSession.getInstance().getToken(), announcementInfo.getTitle(), announcementInfo.getOrigin(),
                announcementInfo.getAuthor(), toFlag, copyFlag, "", announcementInfo.getContent(), contentList, audioMd,
                forwardInfo, domain + "", announcementInfo.getTeacherFlag() + "", announcementInfo.getStudentFlag() + "", announcementInfo.getParentFlag() + "", forwardUid, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                SchoolApi.onEmptyRequest(getActivity(), illegalArgumentBean, new SchoolApi.EmptyRequestCallback() {
                    @Override
                    public void onSuccess() {
                        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                        getActivity().finish();
                    }
                });
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted preview closes this screen with RESULT_OK as well, and none of the helpers
        // below see that result.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PREVIEW){
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            getActivity().finish();
            return;
        }

        // Every other result is handed to each helper in turn. A picked file is added only while
        // the attachment adder row is the current row, with its directory id used as the resource
        // id.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener()
        {
            @Override
            public void onResourceSelected(ResourceInfoBean bean)
            {
                if (bean != null) {
                    if (curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_SELECT_RESOURCE)
                    {
                        addDirectoryFile(bean.getDirectory_id(), bean.getName());
                    }
                }
            }

            @Override
            public void onLocalFileSelected(String file)
            {

            }
        }, null);
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {
            @Override
            public void onOneLineTextResult(String text) {
                // On the description adder row, text becomes a type-0 description by the current
                // user. Otherwise it updates the origin or author in announcementInfo and every
                // row with the same title.
                if(curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_ADD_FORWARD_DESC){
                    addForwardResource(0, text, 0, null, null, Long.parseLong(UserSession.getInstance().getUid()), null);
                }else{
                    if(curDealBean.getTitle().equals("通知来源")){
                        announcementInfo.setOrigin(text);
                    }else if(curDealBean.getTitle().equals("通知作者")){
                        announcementInfo.setAuthor(text);
                    }

                    for(OfficePublishViewBean bean : listData){
                        // Rows without a title, such as spacers, are skipped before the title
                        // comparison.
                        if(TextUtils.isEmpty(bean.getTitle())){
                            continue;
                        }
                        if(bean.getTitle().equals(curDealBean.getTitle())){
                            bean.setContent(text);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTextResult(String result) {
                // The add-description row's text input (添加文本) also comes back here.
                if(curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_ADD_FORWARD_DESC){
                    // Text entered for a description arrives here as well and is handled like
                    // one-line input.
                    onOneLineTextResult(result);
                    return;
                }
                // Text replaces any audio on the row by clearing its path and time, so the row
                // then counts as text-only in refushData.
                curDealBean.setContent(result);
                curDealBean.setResourceTime("");
                curDealBean.setResourcePath("");

                announcementInfo.setContent(result);

                mAdapter.notifyDataSetChanged();
            }

        });
        selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> resultList) {
                // One picker serves both targets and copies; the label shows a count such as "3人",
                // and the list goes to whichever field the current row stands for.
                curDealBean.setContent(resultList.size() + "人");
                mAdapter.notifyDataSetChanged();

                if(curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_TARGETS){
                    announcementInfo.setTargets(selectUserhelper.toTargetUsers(resultList));
                }else if(curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_COPYS){
                    announcementInfo.setCopys(selectUserhelper.toTargetUsers(resultList));
                }
            }

            @Override
            public void onTargetsSelected(String message) {

            }
        });

        selectUserTargetsHelper.handleUserListResult(requestCode, resultCode, data, new SelectTargetLauncher.UserListCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                // An empty selection is ignored. A non-empty one switches to individual targets,
                // so the group flags and mObjectDetail are reset.
                if (users.size() != 0)
                {
                    parentFlag = null;
                    studentFlag = null;
                    teacherFlag = null;
                    mObjectDetail = null;

                    selectUserList = users;
                    // A single user is shown by name, and larger selections by count, for example
                    // "4人".
                    if (users.size() == 1)
                    {
                        curDealBean.setContent(users.get(0).getName());
                    }
                    else
                    {
                        curDealBean.setContent(users.size() + "人");
                    }
                    mAdapter.notifyDataSetChanged();

                    announcementInfo.setTargets(selectUserhelper.toTargetUsers(users));
                }
            }
        });

        selectUserTargetsHelper.handleSelectResult(requestCode, resultCode, data, new SelectTargetLauncher.SelectResultCallback() {
            @Override
            public void onSelected(String targetsName, String targetDomainInfo) {
                // An empty name means nothing was chosen. Otherwise group mode replaces individual
                // picks, and the label drops every "所有" and its final character, so "所有A,B," is
                // shown as "A,B".
                if (!targetsName.equals(""))
                {
                    mObjectDetail = targetDomainInfo;
                    selectUserList.clear();
                    announcementInfo.setTargets(new ArrayList<TargetUserBean>());
                    targetsName = targetsName.replaceAll("所有", "");
                    targetsName = targetsName.substring(0, targetsName.length() - 1);
                    curDealBean.setContent(targetsName);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        MediaResultHelper.handleResult(requestCode, resultCode, data, new MediaResultHelper.MediaListCallback() {
            @Override
            public void onSelected(List<BaseIdNameBean> list, boolean ischeckAll, long checkNr) {
                // The class picker reports a head count for the label and a list that becomes the
                // domain targets sent as "2-id".
                curDealBean.setContent(checkNr + "人");
                mAdapter.notifyDataSetChanged();

                List<BaseIdNameSeriBean> result = new ArrayList<>();
                for(BaseIdNameBean bean : list){
                    result.add(bean.formatToSerializable());
                }

                announcementInfo.setDomainTargets(result);
            }
        });
    }

    @Override
    public void onFinish(String fileName, final int recordTime)
    {
        // An empty file name means there is no recording to use, so the result is ignored.
        if(TextUtils.isEmpty(fileName)){
            return;
        }

        // A description voice note is uploaded right away and added as a type-3 row with the
        // upload's id, url and a label such as "12秒".
        if(curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_ADD_FORWARD_DESC){

            UploadResource uploadResource = new UploadResource();
            uploadResource.setUrl(fileName);
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", uploadResource, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource uploadResource) {
                    addForwardResource(3, "", Long.parseLong(uploadResource.getUploadId()), uploadResource.getUploadUrl(), recordTime + "秒", Long.parseLong(UserSession.getInstance().getUid()), null);
                }
            });
        }else{
            // A content voice note stays local: id 0 and an empty md make onSubmit upload it
            // before sending. A 12-second clip is shown as "12秒" and stored as "12".
            curDealBean.setResourcePath(fileName);
            curDealBean.setResourceTime(recordTime + "秒");

            mAdapter.notifyDataSetChanged();

            OfficeResourceInfoBean bean = new OfficeResourceInfoBean();
            bean.setId(0);
            bean.setMd("");
            bean.setUrl(fileName);
            bean.setTime(recordTime + "");

            announcementInfo.setAudio_info(bean);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (needRefresh)
        {
            needRefresh = false;
        }
    }
    /**
     * 删除通知内容
     */
    private void delContent(){
        // The row and announcementInfo are both emptied. The audio entry is replaced by one with
        // an empty url, so onSubmit's upload check skips it.
        curDealBean.setResourcePath("");
        curDealBean.setResourceTime("");
        curDealBean.setContent("");
        mAdapter.notifyDataSetChanged();

        OfficeResourceInfoBean bean = new OfficeResourceInfoBean();
        bean.setId(0);
        bean.setUrl("");
        bean.setMd("");
        bean.setTime("0");

        announcementInfo.setAudio_info(bean);

        announcementInfo.setContent("");
    }
    /**
     * 显示处理内容的菜单
     */
    private void showDealContentMenu()
    {
        // Row id -1 is a header, and ids 0 and 1 are the actions that refushData branches on.
        SettingListPopu popu = new SettingListPopu(getContext(), OfficeAnnouncementCreateFragment.this);
        List<SettingListBean> listData = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择操作");
        bean.setId(-1);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("查看");
        bean.setId(0);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("删除");
        bean.setId(1);
        listData.add(bean);
        popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_CONTENT);
    }
    /**
     * 显示处理资源的菜单
     */
    private void showDealResourceMenu() {
        // Viewing opens the attachment by its resource id; deleting removes the row and its
        // separator.
        SettingListPopu popu = new SettingListPopu(getContext(), OfficeAnnouncementCreateFragment.this);
        List<SettingListBean> listData = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择操作");
        bean.setId(-1);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("查看");
        bean.setId(0);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("删除");
        bean.setId(1);
        listData.add(bean);
        popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_RESOURCE);
    }
    /**
     * 显示转发描述信息添加的具体内容
     */
    private void showForwardDescMenu() {
        // Recording is answered by onFinish and text by onTextResult; both see the adder row as
        // curDealBean.
        SettingListPopu popu = new SettingListPopu(getContext(), OfficeAnnouncementCreateFragment.this);
        List<SettingListBean> listData = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择添加哪种描述");
        bean.setId(-1);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("添加语音");
        bean.setId(0);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("添加文本");
        bean.setId(1);
        listData.add(bean);
        popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_FORWARD_DESC);
    }
    /**
     * 添加内容类型的菜单
     */
    private void showInputContentMenu()
    {
        // Shares the CONTENT type with showDealContentMenu; refushData tells the two apart by
        // whether the row is still empty.
        SettingListPopu popu = new SettingListPopu(getContext(), OfficeAnnouncementCreateFragment.this);
        List<SettingListBean> listData = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择添加哪种通知");
        bean.setId(-1);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("添加语音通知");
        bean.setId(0);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("添加文本通知");
        bean.setId(1);
        listData.add(bean);
        popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_CONTENT);
    }
    /**
     * 显示抄送列表
     */
    private void showSelectCopysMenu() {
        // With no copies yet the picker opens directly, skipping the edit or clear menu.
        if(announcementInfo.getCopys() == null || announcementInfo.getCopys().size() == 0){
            doSelectCopys();
            return;
        }

        SettingListPopu popu = new SettingListPopu(getContext(), OfficeAnnouncementCreateFragment.this);
        List<SettingListBean> listData = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择操作");
        bean.setId(-1);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("编辑");
        bean.setId(0);
        listData.add(bean);
        bean = new SettingListBean();
        bean.setValue("清空");
        bean.setId(1);
        listData.add(bean);
        popu.showPopu(rootView, listData, SETTING_LIST_POPU_TYPE_COPY);
    }
    /**
     * 刷新下拉列表传递的数据
     *
     * @param value
     * @param type
     */
    @Override
    public void refushData(SettingListBean value, int type) {
        // Which actions ids 0 and 1 trigger depends on the row's state: empty means record or
        // type, audio-only means play or delete, and text-only means edit or delete.
        if (type == SETTING_LIST_POPU_TYPE_CONTENT) {
            if(TextUtils.isEmpty(curDealBean.getContent()) && TextUtils.isEmpty(curDealBean.getResourcePath())){
                if(value.getId() == 0){
                    audioHelper.showRecordView(rootView);
                }else if(value.getId() == 1){
                    InputDialogHelper.showInputDialog(getActivity(), "文本内容", "");
                }
            }else if(TextUtils.isEmpty(curDealBean.getContent())){
                if(value.getId() == 0){
                    showAudio(curDealBean.getResourcePath());
                }else if(value.getId() == 1){
                    delContent();
                }
            }else if(TextUtils.isEmpty(curDealBean.getResourcePath())){
                if(value.getId() == 0){
                    InputDialogHelper.showInputDialog(getActivity(), "文本内容", curDealBean.getContent());
                }else if(value.getId() == 1){
                    delContent();
                }
            }
        } else if(type == SETTING_LIST_POPU_TYPE_RESOURCE){
            if(value.getId() == 0){
                // The row's resource id is the directory id stored when the file was picked.
                int resId = curDealBean.getResourceId();
                resourceHelper.showDirectoryDetail(resId, false);
            }else if(value.getId() == 1){
                delDirectoryFild(curDealBean);
            }
        } else if(type == SETTING_LIST_POPU_TYPE_COPY){
            if(value.getId() == 0){
                doSelectCopys();
            }else if(value.getId() == 1){
                doRemoveCopys();
            }
        }else if(type == SETTING_LIST_POPU_TYPE_FORWARD_DESC){
            // Id 0 records a voice description and id 1 asks for a text one.
            if(value.getId() == 0){
                audioHelper.showRecordView(rootView);
            }else if(value.getId() == 1){
                InputDialogHelper.showInputDialog(getActivity(), "转发描述", "", "请输入转发描述内容");
            }
        }
    }
    /**
     * 显示语音
     *
     * @param filePath
     */
    private void showAudio(String filePath)
    {
        // An empty path shows an error toast instead of starting playback.
        if (TextUtils.isEmpty(filePath))
        {
            ToastUtil.showToast(getActivity(), "音频信息异常");
            return;
        }
        // Remote urls are handed to ResourceHelper for playback, and local recordings are played
        // by the record helper.
        if (SchemeUtil.isHttpUrl(filePath))
        {
            ResourceHelper.showAudioUrl(getActivity(), filePath, "通知音频播放");
        }
        else
        {
            audioHelper.playAudio(getActivity(), filePath);
        }
    }
    /**
     * 跳转其它页面进行输入
     *
     * @param title
     * @param hint
     */
    private void startInputOneLineText(String title, String hint)
    {
        // The result comes back through onOneLineTextResult and is matched to the row by
        // curDealBean.
        InputDialogHelper.showOneLineInput(getActivity(), title, hint);
    }
    /**
     * 添加控件到附件列表中
     * @param resourceId
     * @param resourceName
     */
    private void addDirectoryFile(int resourceId, String resourceName){
        // Attachments are unique by resource id; a repeat shows a toast and adds nothing.
        boolean exit = false;
        for(OfficePublishViewBean bean : listData){
            if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_RESOURCE && bean.getResourceId() == resourceId){
                exit = true;
                break;
            }
        }

        if(exit){
            Toast.makeText(getActivity(), "该附件已存在", Toast.LENGTH_SHORT).show();
            return;
        }

        OfficePublishViewBean bean = new OfficePublishViewBean();
        bean.setViewType(OfficePublishViewBean.VIEW_TYPE_RESOURCE);
        bean.setResourceId(resourceId);
        bean.setName(resourceName);
        // Inserted before the first row of view type 7, or before the last row if there is none.
        // The second lookup runs after this insert, so the separator lands directly after the new
        // row, which delDirectoryFild relies on.
        listData.add(getViewIndex(7), bean);

        OfficePublishViewBean fillBean = new OfficePublishViewBean();
        fillBean.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
        listData.add(getViewIndex(7), fillBean);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 获取某种布局类型在列表中第一次出现的位置，没有时返回最后的位置
     */
    private int getViewIndex(int type){
        // Searches from the top, so with no match and 13 rows it returns 12, meaning an insert
        // lands just before the last row.
        int i;
        for(i = 0; i < listData.size(); i ++){
            if(listData.get(i).getViewType() == type){
                return i;
            }
        }

        return listData.size() - 1;
    }
    /**
     * 从列表中删除控件
     * @param bean
     */
    private void delDirectoryFild(OfficePublishViewBean bean){
        int i;
        int index = -1;
        for(i = 0; i < listData.size(); i ++){
            if(listData.get(i) == bean){
                index = i;
                break;
            }
        }
        // The separator at index+1 is removed first so that index still points at the row itself.
        listData.remove(index + 1);
        listData.remove(index);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Request code for the preview screen, which onActivityResult checks first.
     */
    private static final int REQUEST_CODE_PREVIEW = 26101;
    /**
     * 预览
     */
    @Override
    public void onPreview() {
        doPreview();
    }
    private void doPreview(){
        //检测数据合法性
        if(!checkData()){
            return;
        }

        // The preview gets the checked announcementInfo and the domain; it is started from the
        // activity with REQUEST_CODE_PREVIEW.
        Intent intent = new Intent(getActivity(), OfficeAnnouncementPreviewActivity.class);
        intent.putExtra("announcement_info", announcementInfo);
        intent.putExtra("domain", domain);
        getActivity().startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }
    /**
     * 转发详情中获取指定ID详情请求
     */
    private void doGetAnnouncementRequest(String token, String id){
        ApiRequest<GetAnnouncementDetailRetBean> request = new ApiRequest<>(new JsonCallback<GetAnnouncementDetailRetBean>() {
            @Override
            public void onError(String errcode, GetAnnouncementDetailRetBean amsgBean) {
                try {
                    // Only a non-null code other than the success code is reported; the throw just
                    // routes it into ErrorHandler.
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE))
                    {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(GetAnnouncementDetailRetBean amsgBean) {
                // The author is always replaced by the current user's nickname, the origin comes
                // from pub_organization, and format_url is used in preference to url for the voice
                // note.
                OfficeAnnouncementDetailBean bean = amsgBean.getData();

                if(announcementInfo == null){
                    announcementInfo = new OfficePublishAnnouncementBean();
                }
                announcementInfo.setTitle(bean.getTitle());
                if(bean.getAudio_info() != null && bean.getAudio_info().getId() > 0){
                    ResourceMetaBean meta = bean.getAudio_info();
                    OfficeResourceInfoBean office = new OfficeResourceInfoBean();
                    office.setId(meta.getId());
                    office.setMd(meta.getMd());
                    if(!TextUtils.isEmpty(meta.getFormat_url())){
                        office.setUrl(meta.getFormat_url());
                    }else{
                        office.setUrl(meta.getUrl());
                    }
                    // The duration is only set when special info is present.
                    if(meta.getSpecial() != null){
                        office.setTime(meta.getSpecial().getTime() + "");
                    }
                    announcementInfo.setAudio_info(office);
                }
                announcementInfo.setAuthor(UserSession.getInstance().getNickName());
                announcementInfo.setContent(bean.getContent());

                if(bean.getResource_list() != null){
                    announcementInfo.setEnclosure_list(bean.getResource_list().getEnclosures());
                }
                announcementInfo.setOrigin(bean.getPub_organization());

                if(bean.getFormat_forward_resource() != null){
                    announcementInfo.setForwardResource(bean.getFormat_forward_resource());
                }

                // Rows exist by now, so this fills them rather than building them again.
                refreshViewByAnnouncementInfo();
            }

            @Override
            public void onFailure(String errcode, GetAnnouncementDetailRetBean amsgBean) {
                try {
                    // Failures are reported with code "202", while error callbacks use "201".
                    throw new ServerFailedException("202", errcode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetAnnouncementDetailRetBean.class);
        // Sent as a POST to /index.php with the UN_READ_CACHE cache type.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getAnnouncementDetail(token, id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    /**
     * 添加转发描述信息
     * @param type
     * @param content
     * @param id
     * @param url
     * @param time
     */
    private void addForwardResource(int type, String content, long id, String url, String time, long uid,UserInfoBean userInfo){
        boolean exit = false;
        for(OfficePublishViewBean bean : listData){
            // Duplicates are checked among rows of the same type and user: text descriptions by
            // equal content, and others by resource id cut down to int.
            if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_FORWARD_DESC && bean.getResourceType() == type && bean.getUser_id() == uid){
                if(type == 0 && content.equals(bean.getContent())){
                    exit = true;
                    break;
                }else if(type != 0 && bean.getResourceId() == (int)id){
                    exit = true;
                    break;
                }
            }
        }

        if(exit){
            Toast.makeText(getActivity(), "该转发描述已存在", Toast.LENGTH_SHORT).show();
            return;
        }

        OfficePublishViewBean bean = new OfficePublishViewBean();
        bean.setViewType(OfficePublishViewBean.VIEW_TYPE_FORWARD_DESC);
        bean.setResourceType(type);
        bean.setResourceId((int)id);
        bean.setContent(content);
        bean.setResourcePath(url);
        bean.setResourceTime(time);
        bean.setUser_id(uid);
        bean.setUser_info(userInfo);
        // Inserted before the first row of view type 17, or before the last row. As in
        // addDirectoryFile, the separator ends up right after it, which delForwardResource relies
        // on.
        listData.add(getViewIndex(17), bean);

        OfficePublishViewBean fillBean = new OfficePublishViewBean();
        fillBean.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
        listData.add(getViewIndex(17), fillBean);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 删除转发描述信息
     * @param bean
     */
    private void delForwardResource(OfficePublishViewBean bean){
        int i;
        int index = -1;
        for(i = 0; i < listData.size(); i ++){
            if(listData.get(i) == bean){
                index = i;
                break;
            }
        }
        // The separator is removed before the row, so index still points at the description row.
        listData.remove(index + 1);
        listData.remove(index);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 添加抄送人列表
     */
    private void doSelectCopys(){
        // The picker is preselected with the current copies, and its answer arrives in
        // onUsersSelected with the copy row as curDealBean.
        selectUserhelper.reset();
        if(announcementInfo.getCopys() != null && announcementInfo.getCopys().size() > 0){
            selectUserhelper.setSelectedUsers(announcementInfo.getCopys());
        }
        selectUserhelper.startSelect("0");
    }
    /**
     * 清空抄送列表
     */
    private void doRemoveCopys(){
        // Empties the copies and puts the "非必选" placeholder back on the copy row.
        announcementInfo.setCopys(new ArrayList<TargetUserBean>());
        for(OfficePublishViewBean bean : listData){
            if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_COPYS){
                bean.setContent("非必选");
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
