/*
 * Runs a form for composing an announcement as a list of row beans drawn by
 * OfficePublishViewAdapter, where each row's view type decides what a tap on it does. Taps open
 * popup menus, pickers, input dialogs or the audio recorder, and their answers come back through
 * refushData, onFinish and onActivityResult. Those answers are written both into the tapped row,
 * held in curDealBean, and into the OfficePublishNewsBean newsInfo. When the host activity calls
 * onSubmit, doPreview checks the rows in list order, copies them into newsInfo and opens the
 * preview screen. An OK result from that screen finishes the host activity.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.NewsCreateActivity;
import com.prilemex.office.activity.NewsPreviewActivity;
import com.prilemex.office.adapter.OfficePublishViewAdapter;
import com.prilemex.office.bean.OfficePublishNewsBean;
import com.prilemex.office.bean.OfficePublishViewBean;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.OfficePublishViewListener;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UserSession;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.EventCallback;
import unnamed.InputDialogHelper;
import unnamed.LogUtil;
import unnamed.MediaResultHelper;
import unnamed.PictureSelectHelper;
import unnamed.SchoolApi;
import unnamed.ToastUtil;
import unnamed.VisibleRangeHelper;
import unnamed.VoiceRecordPopup;

public class NewsCreateFragment extends BaseFragment2 implements OfficePublishViewListener, SettingListPopuListener, VoiceRecordPopup.OnRecordFinishListener, NewsCreateActivity.NewsCreateImp {
    /**
     * Popup menu types, passed to SettingListPopu.showPopu and handed back as listType in
     * refushData so the callback knows which menu the choice came from.
     */
    private static final int SETTING_LIST_POPU_TYPE_COVER = 1;
    private static final int SETTING_LIST_POPU_TYPE_CONTENT = 2;
    private static final int SETTING_LIST_POPU_TYPE_RESOURCE = 3;
    private static final int SETTING_LIST_POPU_TYPE_AUTH_USER = 4;

    /**
     * Request code for the preview screen; an OK result with this code ends the whole create flow
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_PREVIEW = 26101;

    private PictureSelectHelper selectPictureHelper;
    private LinearLayout rootView;
    private PullToRefreshListView pullListView = null;
    private OfficePublishViewAdapter mAdapter = null;
    private List<OfficePublishViewBean> listData = null;

    /**
     * Row most recently tapped; menu choices, recorder output and activity results are all applied
     * to this row, so it must be set by doOnClickItem before any of those arrive.
     */
    private OfficePublishViewBean curDealBean;
    private AudioRecordHelper audioHelper = null;
    /**
     * Announcement being built; fields are filled as the user edits and again from the rows in
     * doPreview.
     */
    private OfficePublishNewsBean newsInfo;

    /**
     * Read from the fragment arguments and forwarded unchanged to the preview screen; domain also
     * changes the extra argument given to the visible-range picker.
     */
    private long domain = 0;
    /**
     * When 0, initData fetches school ids before building the rows; any other value builds the
     * rows at once without a school row.
     */
    private long type = 0;
    private String targetIds = "";
    private ResourceHelper resourceHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news_create;
    }

    @Override
    public void initData() {
        // Missing arguments leave domain and type at 0 and targetIds empty, which takes the school
        // lookup branch below.
        Bundle bundle = getArguments();

        if(bundle != null){
            domain = bundle.getLong("domain", 0);
            type = bundle.getLong("type", 0);
            targetIds = bundle.getString("target_ids", "");
        }

        newsInfo = new OfficePublishNewsBean();
        newsInfo.setAuthor(UserSession.getInstance().getNickName());

        if(type == 0){
            // The rows are built inside the callback, so for type 0 the list stays empty until the
            // school lookup answers; an empty or null answer still builds the rows, only without
            // the school row.
            SchoolApi.getSchoolIdsByProject(getContext(), false, UserSession.getInstance().getToken(), new SchoolApi.SchoolIdsCallback() {
                @Override
                public void onSchoolIds(List<BaseIdNameBean> schoolIds) {
                    if(schoolIds != null && schoolIds.size() > 0){
                        refreshViewByNewsInfo(schoolIds);
                    }
                    else {
                        refreshViewByNewsInfo(null);
                    }
                }
            });
        }
        else {
            refreshViewByNewsInfo(null);
        }

        selectPictureHelper = new PictureSelectHelper();
        resourceHelper = new ResourceHelper(getActivity());
        audioHelper = new AudioRecordHelper(getActivity(), this);
    }

    @Override
    public void initView(View view) {
        rootView = (LinearLayout) view.findViewById(R.id.parentView);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // Pull-to-refresh gestures are turned off; the widget is used only as a plain list.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);

        listData = new ArrayList<>();
        mAdapter = new OfficePublishViewAdapter(getActivity(), listData, this);
        pullListView.setAdapter(mAdapter);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view counts a header row at index 0, so positions above 0 are shifted
                // down by one to index listData; position 0 is passed through unchanged.
                if (position > 0) {
                    position = position - 1;
                }

                doOnClickItem(listData.get(position));
            }
        });
    }

    /**
     * Builds the fixed form rows once; the size check makes later calls do nothing, so the school
     * row can only be added on the first call. Without schools the order is cover, space, title
     * edit, space, source, line, author, space, visible range, space, content, space,
     * add-attachment: 13 rows. With schools, a space and the school row come right after the
     * author, giving 15.
     */
    private void refreshViewByNewsInfo(List<BaseIdNameBean> schoolIds){
        if(newsInfo == null){
            newsInfo = new OfficePublishNewsBean();
            newsInfo.setAuthor(UserSession.getInstance().getNickName());
        }

        if(listData.size() == 0) {

            OfficePublishViewBean bean = new OfficePublishViewBean();
            bean.setViewType(OfficePublishViewBean.VIEW_TYPE_COVER);
            bean.setHint("点击添加公告封面");
            bean.setSubHint("不设置封面系统将会显示默认封面");
            listData.add(bean);

            OfficePublishViewBean bean1 = new OfficePublishViewBean();
            bean1.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
            listData.add(bean1);

            OfficePublishViewBean bean2 = new OfficePublishViewBean();
            bean2.setViewType(OfficePublishViewBean.VIEW_TYPE_EDIT);
            bean2.setHint("请输入公告标题");
            // Same 50-character cap that doPreview enforces on the title.
            bean2.setMaxContentLen(50);
            listData.add(bean2);

            OfficePublishViewBean bean3 = new OfficePublishViewBean();
            bean3.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
            listData.add(bean3);

            OfficePublishViewBean bean4 = new OfficePublishViewBean();
            bean4.setViewType(OfficePublishViewBean.VIEW_TYPE_TEXT);
            bean4.setTitle("公告来源");

            // Source row starts with the user's first department name, or empty when there is
            // none; doPreview rejects an empty source.
            if (UserSession.getInstance().getFirstDepartment() == null) {
                bean4.setContent("");
            } else {
                bean4.setContent( UserSession.getInstance().getFirstDepartment().getName());
            }
            listData.add(bean4);

            OfficePublishViewBean bean5 = new OfficePublishViewBean();
            bean5.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
            listData.add(bean5);

            OfficePublishViewBean bean6 = new OfficePublishViewBean();
            bean6.setViewType(OfficePublishViewBean.VIEW_TYPE_TEXT);
            bean6.setTitle("公告作者");
            bean6.setContent(newsInfo.getAuthor());
            listData.add(bean6);

            OfficePublishViewBean bean9;

            if(schoolIds != null && schoolIds.size() > 0){
                OfficePublishViewBean bean7 = new OfficePublishViewBean();
                bean7.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
                listData.add(bean7);

                String strIds = "";

                // Joins the ids with commas and no trailing comma, e.g. ids 3, 7 and 9 give
                // "3,7,9".
                for(BaseIdNameBean bean8 : schoolIds){
                    if(strIds.length() > 0){
                        strIds = strIds + ",";
                    }

                    strIds = strIds + bean8.getId();
                }

                newsInfo.setSchool_ids(strIds);

                bean9 = new OfficePublishViewBean();
                bean9.setViewType(OfficePublishViewBean.VIEW_TYPE_SCHOOL);
                bean9.setTitle("发布学校");
                bean9.setSchoolIds((ArrayList<BaseIdNameBean>) schoolIds);

                listData.add(bean9);
            }

            bean9 = new OfficePublishViewBean();
            bean9.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
            listData.add(bean9);

            bean9 = new OfficePublishViewBean();
            bean9.setViewType(OfficePublishViewBean.VIEW_TYPE_AUTH_USER);
            bean9.setTitle("公告可见范围");
            listData.add(bean9);

            bean9 = new OfficePublishViewBean();
            bean9.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
            listData.add(bean9);

            bean9 = new OfficePublishViewBean();
            bean9.setViewType(OfficePublishViewBean.VIEW_TYPE_MIX_TEXT);
            bean9.setTitle("公告内容");
            listData.add(bean9);

            bean9 = new OfficePublishViewBean();
            bean9.setViewType(OfficePublishViewBean.VIEW_TYPE_SPACE);
            listData.add(bean9);

            // Add-attachment row must stay last: addDirectoryFile inserts new attachment rows just
            // before the final element.
            bean9 = new OfficePublishViewBean();
            bean9.setViewType(OfficePublishViewBean.VIEW_TYPE_SELECT_RESOURCE);
            bean9.setTitle("添加公告附件");
            listData.add(bean9);

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Remembers the tapped row, then picks the action from its view type; space and line rows, and
     * the title edit row, do nothing here.
     */
    private void doOnClickItem(OfficePublishViewBean bean) {
        curDealBean = bean;
        int viewType = bean.getViewType();

        if (viewType == OfficePublishViewBean.VIEW_TYPE_COVER) {
            // With no cover yet the add menu is shown; once a cover path exists the tap previews
            // it instead.
            if (TextUtils.isEmpty(curDealBean.getResourcePath())) {
                showSelectImageMenu();
            } else {
                showSelectImage();
            }
        } else if (viewType == OfficePublishViewBean.VIEW_TYPE_SELECT_RESOURCE) {
            try {
                resourceHelper.startSelectFile(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewType == OfficePublishViewBean.VIEW_TYPE_RESOURCE) {
            showDealResourceMenu();
        } else if (viewType == OfficePublishViewBean.VIEW_TYPE_TEXT) {
            startInputOneLineText(bean.getTitle(), bean.getContent());
        } else if (viewType == OfficePublishViewBean.VIEW_TYPE_AUTH_USER) {
            startSelectAuthUser();
        } else if (viewType == OfficePublishViewBean.VIEW_TYPE_MIX_TEXT) {
            // Content row holds either text or an audio path; with neither the add menu opens,
            // otherwise the view/delete menu.
            if (TextUtils.isEmpty(curDealBean.getResourcePath()) && TextUtils.isEmpty(curDealBean.getContent())) {
                showInputContentMenu();
            } else {
                showDealContentMenu();
            }
        }
        else if(viewType == OfficePublishViewBean.VIEW_TYPE_SCHOOL){
            // Current comma-joined school ids go to the picker as its preselection; the answer is
            // handled by MediaResultHelper in onActivityResult.
            MediaResultHelper.startSelectSchool(getActivity(), 0, "发布学校", newsInfo.getSchool_ids());
        }
    }

    /**
     * Stores the cover in newsInfo and shows the path on the cover row; empty path, md5 and id 0
     * remove it.
     */
    private void updateCover(String resourcePath, String resourceMd5, int resourceId) {
        OfficeResourceInfoBean info = new OfficeResourceInfoBean();
        info.setId(resourceId);
        info.setMd(resourceMd5);
        info.setUrl(resourcePath);

        newsInfo.setLogo_info(info);

        for (OfficePublishViewBean bean : listData) {
            if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_COVER) {
                bean.setResourcePath(resourcePath);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * First entry, id -1, is a heading; refushData only acts on ids 0 and 1. This menu and
     * showDealContentMenu share one list type, so refushData tells them apart by whether the row
     * is empty.
     */
    private void showInputContentMenu() {
        SettingListPopu popu = new SettingListPopu(getContext(), this);
        List<SettingListBean> listBeans = new ArrayList<>();

        SettingListBean bean = new SettingListBean();
        bean.setValue("选择添加哪种公告");
        bean.setId(-1);
        listBeans.add(bean);

        SettingListBean bean1 = new SettingListBean();
        bean1.setValue("添加语音公告");
        bean1.setId(0);
        listBeans.add(bean1);

        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("添加文本公告");
        bean2.setId(1);
        listBeans.add(bean2);

        popu.showPopu(rootView, listBeans, SETTING_LIST_POPU_TYPE_CONTENT);
    }

    private void showDealContentMenu() {
        SettingListPopu popu = new SettingListPopu(getContext(), this);
        List<SettingListBean> listBeans = new ArrayList<>();

        SettingListBean bean = new SettingListBean();
        bean.setValue("选择操作");
        bean.setId(-1);
        listBeans.add(bean);

        SettingListBean bean1 = new SettingListBean();
        bean1.setValue("查看");
        bean1.setId(0);
        listBeans.add(bean1);

        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("删除");
        bean2.setId(1);
        listBeans.add(bean2);

        popu.showPopu(rootView, listBeans, SETTING_LIST_POPU_TYPE_CONTENT);
    }

    private void showDealResourceMenu() {
        SettingListPopu popu = new SettingListPopu(getContext(), this);
        List<SettingListBean> listBeans = new ArrayList<>();

        SettingListBean bean = new SettingListBean();
        bean.setValue("选择操作");
        bean.setId(-1);
        listBeans.add(bean);

        SettingListBean bean1 = new SettingListBean();
        bean1.setValue("查看");
        bean1.setId(0);
        listBeans.add(bean1);

        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("删除");
        bean2.setId(1);
        listBeans.add(bean2);

        // Attachment rows get their own list type so "查看" and "删除" act on the attachment rather
        // than the content.
        popu.showPopu(rootView, listBeans, SETTING_LIST_POPU_TYPE_RESOURCE);
    }

    private void showSelectImage() {
        // Only reached when the cover row has a path, which updateCover sets together with
        // newsInfo's logo info.
        String[] imageUrls = {newsInfo.getLogo_info().getUrl()};
        selectPictureHelper.previewImages(getActivity(), imageUrls, 0);
    }

    private void showSelectImageMenu() {
        SettingListPopu popu = new SettingListPopu(getContext(), this);
        List<SettingListBean> listBeans = new ArrayList<>();

        SettingListBean bean = new SettingListBean();
        bean.setValue("选择添加");
        bean.setId(-1);
        listBeans.add(bean);

        SettingListBean bean1 = new SettingListBean();
        bean1.setValue("网盘图片");
        bean1.setId(0);
        listBeans.add(bean1);

        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("本地相册");
        bean2.setId(1);
        listBeans.add(bean2);

        popu.showPopu(rootView, listBeans, SETTING_LIST_POPU_TYPE_COVER);
    }

    private void showAudio(String audioUrl) {
        audioHelper.playAudio(getActivity(), audioUrl);
    }

    private void startInputOneLineText(String title, String content) {
        InputDialogHelper.showOneLineInput(getActivity(), title, content);
    }

    /**
     * Current selection is read from the visible-range row's content, the comma-separated type
     * codes last stored by changeAuthUser, and passed to the picker to preselect it.
     */
    private void startSelectAuthUser() {

        String visibleType = "";

        for(OfficePublishViewBean bean : listData){
            if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_AUTH_USER){
                visibleType = bean.getContent();
                break;
            }
        }

        VisibleRangeHelper.startSelectRange(getActivity(), visibleType, "公告可见范围", domain == 1 ? "老师":"");
    }

    @Override
    public void delCover() {
        updateCover("", "", 0);
    }

    /**
     * Acts on a popup choice. For the cover, id 0 picks a file through resourceHelper and id 1
     * picks one local image; either way the result arrives in onActivityResult and goes through
     * cropping. For attachments, id 0 shows the attachment and id 1 removes it with its divider.
     */
    @Override
    public void refushData(SettingListBean bean, int listType) {
        if (listType == SETTING_LIST_POPU_TYPE_COVER) { //设置封面
            if (bean.getId() == 0) {
                try {
                    resourceHelper.startSelectFile(3);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else if (bean.getId() == 1) {
                try {
                    selectPictureHelper.selectImages(getActivity(), 1, null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if (listType == SETTING_LIST_POPU_TYPE_RESOURCE) { //处理附件
            if (bean.getId() == 0) {
                resourceHelper.showDirectoryDetail(curDealBean.getResourceId(), false);
            } else if (bean.getId() == 1) {
                delDirectoryFild(curDealBean);
            }
        } else if (listType == SETTING_LIST_POPU_TYPE_CONTENT) { //处理内容
            // Which content menu was shown is worked out again from the row: both empty means the
            // add menu (0 records audio, 1 opens text input); empty text means audio is set (0
            // plays it, 1 deletes); empty path means text is set (0 edits it, 1 deletes). A row
            // holding both matches no branch and the choice is ignored.
            if (TextUtils.isEmpty(curDealBean.getContent()) && TextUtils.isEmpty(curDealBean.getResourcePath())) {
                if (bean.getId() == 0) {
                    audioHelper.showRecordPopup(rootView);
                } else if (bean.getId() == 1) {
                    InputDialogHelper.showInputDialog(getActivity(), "文本内容", "");
                }
            } else if (TextUtils.isEmpty(curDealBean.getContent())) {
                if (bean.getId() == 0) {
                    showAudio(curDealBean.getResourcePath());
                } else if (bean.getId() == 1) {
                    delContent();
                }
            } else if (TextUtils.isEmpty(curDealBean.getResourcePath())) {
                if (bean.getId() == 0) {
                    InputDialogHelper.showInputDialog(getActivity(), "文本内容", curDealBean.getContent());
                } else if (bean.getId() == 1) {
                    delContent();
                }
            }
        }

    }

    @Override
    public void delPosition(int position) {

    }

    @Override
    public void onClickItemView(int position, View view) {

    }

    /**
     * Clears the content row and resets newsInfo to no audio (id 0, empty url, time "0") and empty
     * text, so a text or audio entry can be added afresh.
     */
    private void delContent() {
        curDealBean.setResourcePath("");
        curDealBean.setResourceTime("");
        curDealBean.setContent("");

        mAdapter.notifyDataSetChanged();

        OfficeResourceInfoBean info = new OfficeResourceInfoBean();
        info.setId(0);
        info.setUrl("");
        info.setMd("");
        info.setTime("0");
        newsInfo.setAudio_info(info);

        newsInfo.setContent("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.debug("news_create", "on news create fragment onActivityResult");

        // Preview confirmed: the host activity returns OK with its own starting intent and closes,
        // and no helper below sees this result.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PREVIEW){
            LogUtil.debug("news_create", "finish publish");
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            getActivity().finish();
            return;
        }

        // Every other result is offered to each helper in turn with the same arguments; the
        // fragment does no request-code check of its own here.
        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] paths) {
                // Exactly one path is needed because only one image was asked for; other counts
                // are ignored and no crop starts.
                if (paths != null && paths.length == 1) {
                    String selectImagePath = paths[0];
                    selectPictureHelper.startCrop(getActivity(), 0, selectImagePath, 3);
                }
            }

            @Override
            public void onImageCropped(String croppedImagePath) {
                // An empty crop result reopens the single-image picker instead of clearing the
                // cover.
                if (TextUtils.isEmpty(croppedImagePath)) {
                    try {
                        selectPictureHelper.selectImages(getActivity(), 1, null);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return;
                }

                // A cropped local image has no md5 or server id yet, so 0 and an empty md5 are
                // stored.
                updateCover(croppedImagePath, "", 0);
            }

            @Override
            public void onPhotoTaken(String filePath) {
                selectPictureHelper.startCrop(getActivity(), 0, filePath, 3);
            }
        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resourceSelected) {
                if(resourceSelected != null){
                    // One file-picker result serves two flows, told apart by the tapped row: a
                    // cover goes on to cropping, while the add-attachment row gains a new
                    // attachment row.
                    if(curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_COVER){
                        selectPictureHelper.startCrop(getActivity(), 1, resourceSelected.getUrl(), 3);
                    }
                    else if(curDealBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_SELECT_RESOURCE){
                        addDirectoryFile(resourceSelected.getDirectory_id(), resourceSelected.getName());
                    }
                }
            }

            @Override
            public void onLocalFileSelected(String localFile) {

            }
        }, null);

        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {
            @Override
            public void onTextResult(String content) {
                // Text content and audio are exclusive: setting text clears the row's audio path
                // and duration.
                curDealBean.setContent(content);
                curDealBean.setResourceTime("");
                curDealBean.setResourcePath("");
                newsInfo.setContent(content);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onOneLineTextResult(String content) {
                // Single-line input is routed by the tapped row's title: "公告来源" updates the origin
                // and "公告作者" the author. Every row with that title then receives the text.
                String curCotentTile = curDealBean.getTitle();

                if(curCotentTile.equals("公告来源")){
                    newsInfo.setOrigin(content);
                }
                else if(curCotentTile.equals("公告作者")){
                    newsInfo.setAuthor(content);
                }

                for(OfficePublishViewBean viewBean : listData){
                    if(!TextUtils.isEmpty(viewBean.getTitle()) && viewBean.getTitle().equals(curDealBean.getTitle())){
                        viewBean.setContent(content);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });

        VisibleRangeHelper.handleResult(requestCode, resultCode, data, new EventCallback() {
            @Override
            public void reportEventWithCode(int id, String content, String reserved) {
                changeAuthUser(content, reserved);
            }

            @Override
            public void reportEvent(String eventName, String content, String reserved) {
                changeAuthUser(content, reserved);
            }
        });

        MediaResultHelper.handleResult(requestCode, resultCode, data, new MediaResultHelper.MediaListCallback() {
            @Override
            public void onMediaSelected(List<BaseIdNameBean> medias, boolean needUploadFiles, long mediaType) {
                // An empty or null selection is ignored, so the school ids stay as they were
                // rather than being cleared.
                if(medias != null && medias.size() > 0){
                    String mediaIds = "";

                    for(BaseIdNameBean bean : medias){
                        if(mediaIds.length() > 0){
                            mediaIds = mediaIds + ",";
                        }

                        mediaIds = mediaIds + bean.getId();
                    }

                    newsInfo.setSchool_ids(mediaIds);

                    for(OfficePublishViewBean bean1 : listData){
                        if(bean1.getViewType() == OfficePublishViewBean.VIEW_TYPE_SCHOOL){
                            // Raw cast keeps the picker's list instance as the school row's list;
                            // doPreview rebuilds the id string from it.
                            bean1.setSchoolIds((ArrayList) medias);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only the first visible-range row is updated; its content later becomes the teacher, student
     * and parent flags, and the remark becomes the object detail.
     */
    private void changeAuthUser(String typeAuth, String nameAuth){
        LogUtil.debug("news_create", "authUser = " + typeAuth);
        for(OfficePublishViewBean bean : listData){
            if(bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_AUTH_USER){
                bean.setContent(typeAuth);
                bean.setRemake(nameAuth);
                break;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds an attachment unless a row with the same directory id exists, in which case a toast is
     * shown. Each attachment is a resource row plus a divider, both inserted before the last row.
     * With 13 rows and add-attachment at 12, the resource goes to 12, the divider to 13, and
     * add-attachment moves to 14.
     */
    private void addDirectoryFile(int directoryId, String directoryName){
        boolean hasExist = false;

        for(OfficePublishViewBean fileBean : listData){
            if(fileBean.getViewType() == OfficePublishViewBean.VIEW_TYPE_RESOURCE && fileBean.getResourceId() == directoryId){
                hasExist = true;
                break;
            }
        }

        if(hasExist){
            Toast.makeText(getActivity(), "该附件已存在", Toast.LENGTH_SHORT).show();
        }
        else {
            OfficePublishViewBean curviewBean = new OfficePublishViewBean();
            curviewBean.setViewType(OfficePublishViewBean.VIEW_TYPE_RESOURCE);
            curviewBean.setResourceId(directoryId);
            curviewBean.setName(directoryName);
            listData.add(listData.size() - 1, curviewBean);

            OfficePublishViewBean fileBean1 = new OfficePublishViewBean();
            fileBean1.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
            listData.add(listData.size() - 1, fileBean1);

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the row by identity, not equals, then removes its divider first: removing curPos + 1
     * before curPos keeps curPos pointing at the resource row for the second removal.
     */
    private void delDirectoryFild(OfficePublishViewBean viewBean) {
        int curPos = -1;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i) == viewBean) {
                curPos = i;
                break;
            }
        }

        listData.remove(curPos + 1);
        listData.remove(curPos);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish(String audioUrl, int audioTime) {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }

        curDealBean.setResourcePath(audioUrl);
        // Row shows the duration with an "S" suffix, e.g. 12 gives "12S", while newsInfo keeps the
        // bare "12".
        curDealBean.setResourceTime(audioTime + "S");
        mAdapter.notifyDataSetChanged();

        OfficeResourceInfoBean bean = new OfficeResourceInfoBean();
        bean.setId(0);
        bean.setMd("");
        bean.setUrl(audioUrl);
        bean.setTime(audioTime + "");
        newsInfo.setAudio_info(bean);
    }

    @Override
    public void onSubmit() {
        doPreview();
    }

    private void doPreview() {
        // Attachment list is rebuilt from scratch on each preview, so pressing submit again does
        // not duplicate attachments.
        newsInfo.setEnclosure_list(new ArrayList<OfficeResourceInfoBean>());

        // Rows are checked in list order and the first failure shows a toast and returns before
        // the preview opens; earlier rows may already have been copied into newsInfo.
        for (OfficePublishViewBean bean : listData) {
            if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_TEXT) {
                if (bean.getTitle().equals("公告来源")) {
                    if (TextUtils.isEmpty(bean.getContent())) {
                        Toast.makeText(getActivity(), bean.getTitle() + "不得为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    newsInfo.setOrigin(bean.getContent());
                } else if (bean.getTitle().equals("公告作者")) {
                    if (TextUtils.isEmpty(bean.getContent())) {
                        Toast.makeText(getActivity(), bean.getTitle() + "不得为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    newsInfo.setAuthor(bean.getContent());
                }

            } else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_EDIT ) {
                if (TextUtils.isEmpty(bean.getContent())) {
                    Toast.makeText(getActivity(), "公告标题不得为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Same 50-character cap as the title edit row's maxContentLen.
                if (bean.getContent().length() > 50) {
                    Toast.makeText(getActivity(), "公告标题不得超过50个字", Toast.LENGTH_SHORT).show();
                    return;
                }

                newsInfo.setTitle(bean.getContent());
            } else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_RESOURCE) {
                OfficeResourceInfoBean resourceBean = new OfficeResourceInfoBean();
                resourceBean.setId(bean.getResourceId());
                resourceBean.setType(bean.getResourceType());
                resourceBean.setName(bean.getName());
                resourceBean.setUrl(bean.getResourcePath());

                newsInfo.getEnclosure_list().add(resourceBean);
            } else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_MIX_TEXT) {
                // Only presence is checked here; the text or audio was already stored in newsInfo
                // when it was entered.
                if (TextUtils.isEmpty(bean.getContent()) && TextUtils.isEmpty(bean.getResourcePath())) {
                    Toast.makeText(getActivity(), "公告内容不得为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_AUTH_USER) {
                if (TextUtils.isEmpty(bean.getContent())) {
                    ToastUtil.showToast(getActivity(), "公告可见范围未设置");
                    return;
                }
                // Content is a comma list of type codes mapped to flags: "1,3" gives teacher 1,
                // student 0, parent 1.
                String[] allType = bean.getContent().split(",");

                newsInfo.setTeacher_flag(Arrays.asList(allType).contains("1") ? 1 : 0);
                newsInfo.setStudent_flag(Arrays.asList(allType).contains("2") ? 1 : 0);
                newsInfo.setParent_flag(Arrays.asList(allType).contains("3") ? 1 : 0);

                newsInfo.setObject_detail(bean.getRemake());
            }
            else if (bean.getViewType() == OfficePublishViewBean.VIEW_TYPE_SCHOOL) {
                // Only present when the school row was built; a school row with no schools blocks
                // the preview.
                if(bean.getSchoolIds() == null || bean.getSchoolIds().size() == 0) {
                    ToastUtil.showToast(getActivity(), "请选择需要发布的学校");
                    return;
                }

                String strIds = "";

                for(BaseIdNameBean beans: bean.getSchoolIds()){
                    if(strIds.length() > 0){
                        strIds = strIds + ",";
                    }
                    strIds = strIds + beans.getId();
                }

                newsInfo.setSchool_ids(strIds);

            }
        }

        Intent intent = new Intent(getActivity(), NewsPreviewActivity.class);
        intent.putExtra("news_info", newsInfo);
        intent.putExtra("domain", domain);
        intent.putExtra("type", type);
        intent.putExtra("target_ids", targetIds);
        // Started through the host activity with REQUEST_CODE_PREVIEW; an OK result is what the
        // top of onActivityResult treats as a finished publish.
        getActivity().startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }
}
