/*
 * Runs a form for creating or editing one segment of an assignment, built as rows of
 * OfficeItemInfo in listData and shown by OfficeItemAdapter. initData builds the rows and stores
 * the positions of the rows it updates later in the *_INDEX fields. Adapter, picker and recorder
 * callbacks write into shared fields (listImages, listAttach, audioMd, taskDeadLine, taskSegment)
 * and refresh the matching row. setSegmentDetail preloads an existing segment or fetches
 * assignment detail. checkParams validates, uploadRes uploads pending images and then audio before
 * signalling its callback, and fillSegmentData copies the form into taskSegment. Every public
 * method indexes listData, so initData must have run first, and fillSegmentData reads image and
 * audio hashes that only uploadRes sets.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.bean.UserInfoBean;
import com.base.library.retrofit.BaseParams;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeItemAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.OfficeItemInfo;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.bean.OfficeTaskDetailInfo;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.bean.TaskSegmentBean;
import com.prilemex.office.bean.TaskSegmentDetailBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SelectUserHelper;
import unnamed.VoiceRecordPopup;
import unnamed.WheelDatePopup;

public class OfficeAssignmentTaskSegmentFragment extends BaseFragment2 implements OfficeItemAdapter.OnSelectedListener, SettingListPopuListener,OfficeItemAdapter.onRecordAudioListener,VoiceRecordPopup.OnRecordFinishListener{
    /**
     * Tag passed to every LogUtil call in this fragment.
     */
    private static final String LOGTAG = LogUtil.buildTag(OfficeAssignmentTaskSegmentFragment.class);


    /**
     * The adapter renders listData row by row. Title and description are read by the literal
     * positions 0 and 2, so their order in initData must not change.
     */
    private ListView listCreateView;
    private OfficeItemAdapter officeAdapter;
    private List<OfficeItemInfo> listData = new ArrayList<OfficeItemInfo>();
    private WheelDatePopup dateSelector;
    /**
     * The responsible list inside this bean is changed in place by member selection, removal and
     * setSegmentDetail, and the member row displays that same list.
     */
    private TaskSegmentBean taskSegment = new TaskSegmentBean();
    /**
     * Stays null until the date popup fires or setSegmentDetail formats a deadline. checkParams
     * rejects it while null or empty.
     */
    private String taskDeadLine;


    private SelectUserHelper userHelper;
    private PictureSelectHelper selectPictureHelper;

    private ResourceHelper resourceHelper;
    /**
     * Type code passed to SettingListPopu by getAddImg and matched in refushData to tell the image
     * source menu apart.
     */
    private int SHOW_IMG_ADDIMG = 0;
    private int SHOW_ATTACH = 1;
    /**
     * Each index stays -1 until initData adds its row. Calling listData.get with -1 throws, so the
     * callbacks that use these indexes rely on initData having run.
     */
    private int USER_SELECT_ITEM_INDEX = -1;
    private int ATTACHMENT_ADD_ITEM_INDEX = -1;
    private int PIC_ADD_ITEM_INDEX = -1;
    private int TASK_DEADLINE_INDEX = -1;
    private int TASK_AUDIO_INDEX = -1;

    private int TASK_IS_PUBLIC_INDEX = -1;
    private int TASK_IS_AUTO_CHECK_INDEX = -1;

    /**
     * Handed to the picture row in initData. Callbacks add to this list and then notify that row's
     * grid adapter. compressImage and the upload methods walk the same list.
     */
    private List<ImageInfoBean> listImages = new ArrayList<ImageInfoBean>();
    private List<LeaveAttachmentBean> listAttach= new ArrayList<LeaveAttachmentBean>();
    private AudioRecordHelper audioHelper = null;
    /**
     * Set from the detail status in setSegmentDetail. It blocks member removal and marks loaded
     * images and attachments as not deletable.
     */
    private boolean disablePartDelete = false;
    /**
     * Formats the deadline loaded in setSegmentDetail into the same year-month-day hour:minute
     * layout that the date popup produces.
     */
    private SimpleDateFormat sNormalDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private AudioPlayer audioPlay = null;
    /**
     * Upload hash of the current audio. A null value with an audio path set means the audio still
     * has to be uploaded.
     */
    private String audioMd = null;

    private ResourceUploader upHelper = new ResourceUploader();
    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_task_segment;
    }

    @Override
    public void initView(View mView) {
        listCreateView = mView.findViewById(R.id.list_segment_create);
        // The picker starts at today's year, month without a leading zero and two-digit day. Its
        // callback joins the picked parts into year-month-day hour:minute, stores the result in
        // taskDeadLine and shows it on the deadline row.
        dateSelector = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean isLongTime, String year, String month, String day, String hour, String minute) {
                taskDeadLine = year +"-"+month +"-"+day+" "+hour+":"+minute;
                listData.get(TASK_DEADLINE_INDEX).setDescriptions(taskDeadLine);
                officeAdapter.notifyDataSetChanged();
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd").format(new Date()));
    }


    @Override
    public void initData() {
        // The fragment is the adapter's selection listener, so row taps, attachment taps and
        // member add or remove come back to onItemSelected, onClickAttachItem, onAddMembers and
        // onRemoveMembers.
        officeAdapter = new OfficeItemAdapter(getContext(),listData,this);
        listCreateView.setAdapter(officeAdapter);
        userHelper = new SelectUserHelper(getActivity());
        resourceHelper = new ResourceHelper(getActivity());
        selectPictureHelper = new PictureSelectHelper();
        officeAdapter.setRecoedAudioListener(this);
        // A tap on an image cell opens the previewer at that cell's position.
        officeAdapter.setItemGridViewListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                browseImage(position);
            }
        });
        // Registers this fragment as the finish listener, so a completed recording arrives in
        // onFinish.
        audioHelper = new AudioRecordHelper(getActivity(),this);

        // Title row, which must stay at position 0.
        OfficeItemInfo inputface = new OfficeItemInfo(getContext());
        inputface.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EDIT_SECTION);
        inputface.setHintText("请输入环节标题 (必填)");
        inputface.setContent(taskSegment.getSegmentTitle());
        listData.add(inputface);

        OfficeItemInfo line = new OfficeItemInfo(getContext());
        line.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(line);

        OfficeItemInfo subject = new OfficeItemInfo(getContext());
        subject.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT);
        subject.setHintText("请输入环节描述 (非必填)");
        subject.setContent(taskSegment.getSegmentContent());
        // Description row, which must stay at position 2.
        listData.add(subject);

        OfficeItemInfo audioitem = new OfficeItemInfo(getContext());
        audioitem.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_RECORD_AUDIO);
        listData.add(audioitem);
        // Reading size()-1 right after add captures this row's position. Rows inserted above shift
        // these captured indexes correctly, but they would not shift the literal 0 and 2.
        TASK_AUDIO_INDEX = listData.size()-1;

        OfficeItemInfo line1 = new OfficeItemInfo(getContext());
        line1.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(line1);

        OfficeItemInfo pic = new OfficeItemInfo(getContext());
        pic.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD);
        // The row shows listImages, the same list the picture callbacks append to.
        pic.setListImages(listImages);
        listData.add(pic);
        PIC_ADD_ITEM_INDEX = listData.size()-1;

        OfficeItemInfo space2 = new OfficeItemInfo(getContext());
        space2.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_1DP);
        listData.add(space2);

        OfficeItemInfo attachment = new OfficeItemInfo(getContext());
        attachment.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD);
        // The row shows listAttach, which onActivityResult and setSegmentDetail fill.
        attachment.setListAttach(listAttach);
        listData.add(attachment);
        ATTACHMENT_ADD_ITEM_INDEX = listData.size()-1;

        OfficeItemInfo line2 = new OfficeItemInfo(getContext());
        line2.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(line2);

        OfficeItemInfo starttime = new OfficeItemInfo(getContext());
        starttime.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SELECT_3);
        starttime.setTitle("环节期限");
        // Placeholder text that stays until a deadline is picked or loaded. Validation checks
        // taskDeadLine, not this text.
        starttime.setDescriptions("请选择(必填)");
        listData.add(starttime);
        TASK_DEADLINE_INDEX = listData.size()-1;

        OfficeItemInfo space3 = new OfficeItemInfo(getContext());
        space3.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_1DP);
        listData.add(space3);

        OfficeItemInfo youside_permission = new OfficeItemInfo(getContext());
        youside_permission.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SWITCH1);
        youside_permission.setTitle("环节内容是否对外部人员可见");
        // Both switches start unchecked. fillSegmentData turns their state into 1 or 0.
        youside_permission.setSwitchChecked(false);
        listData.add(youside_permission);
        TASK_IS_PUBLIC_INDEX = listData.size()-1;

        OfficeItemInfo line4 = new OfficeItemInfo(getContext());
        line4.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(line4);

        OfficeItemInfo autocheck = new OfficeItemInfo(getContext());
        autocheck.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SWITCH3);
        autocheck.setTitle("环节自动审核");
        autocheck.setSwitchChecked(false);
        listData.add(autocheck);
        TASK_IS_AUTO_CHECK_INDEX = listData.size()-1;

        OfficeItemInfo line5 = new OfficeItemInfo(getContext());
        line5.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(line5);

        //------ user select------------
        OfficeItemInfo members = new OfficeItemInfo(getContext());
        members.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_MEM_SELECT_1);
        members.setTitle("环节负责人");
        members.setDescriptions("");
        // The member row displays taskSegment's responsible list with a user limit of 1.
        // fillSegmentData takes the first entry as the owner.
        members.setListMembers(taskSegment.getListResponsible());
        members.getMembersSelectAdapter().setMemAddResourec(R.drawable.office_add_task_user);
        members.getMembersSelectAdapter().setUserLimits(1);
        listData.add(members);
        USER_SELECT_ITEM_INDEX = listData.size()-1;
        OfficeItemInfo space1 = new OfficeItemInfo(getContext());
        space1.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(space1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same activity result goes to the user, picture and resource helpers in turn.
        // Whichever callback fires updates its own list and row.
        userHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> result) {
                // Users are added only when their id is not already present. For example, existing
                // [5] plus result [5, 7] adds only 7.
                for (int i = 0; i < result.size(); i++) {
                    if(!userIsSelect(taskSegment.getListResponsible(),result.get(i))){
                        taskSegment.getListResponsible().add(result.get(i));
                    }
                }
                listData.get(USER_SELECT_ITEM_INDEX).getMembersSelectAdapter().notifyDataSetChanged();
            }
            @Override
            public void onTargetsSelected(String resultJson) {
            }
        });
        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] paths) {
                // With 8 images held and 3 paths, only the first path is added before the limit
                // toast and the return.
                if(paths != null && paths.length > 0){
                    for (int i = 0; i < paths.length; i++) {
                        // Adding stops once the list holds 9 entries.
                        if(listImages.size()>=9){
                            Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                            return;
                        }
                        ImageInfoBean info = new ImageInfoBean();
                        info.setPath(paths[i]);
                        listImages.add(info);
                    }
                    // Compression restarts from index 0. compressImage skips entries already
                    // compressed or uploaded, so only new entries are processed.
                    compressImage(0);
                    listData.get(PIC_ADD_ITEM_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
                }

            }
            @Override
            public void onPhotoTaken(String photoPath) {
                // Same 9-image limit as the album path, checked before the photo is added.
                if(listImages.size()>=9){
                    Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                    return;
                }
                ImageInfoBean info = new ImageInfoBean();
                info.setPath(photoPath);
                listImages.add(info);
                compressImage(0);
                listData.get(PIC_ADD_ITEM_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
            }

            @Override
            public void onImageCropped(String path) {

            }
        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean bean) {
                LogUtil.info(LOGTAG, "resourceHelper callbackPath-path:");
                // A null bean adds nothing and leaves the attachment row unchanged.
                if (bean != null ) {
                    LogUtil.info(LOGTAG, "callbackPath-path:" +bean.toString());
                    LeaveAttachmentBean leaveAttachment = new LeaveAttachmentBean(bean);
                    listAttach.add(leaveAttachment);
                    listData.get(ATTACHMENT_ADD_ITEM_INDEX).getAttachAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onLocalFileSelected(String path) {
            }
        },null);
    }

    @Override
    public void onItemSelected(OfficeItemInfo info) {
        switch (info.getViewType()) {
            case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_3:
                dateSelector.showAtBottom(mView);
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD:
                getAttachment();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD:
                getAddImg();
                break;

        }
    }

    @Override
    public void onClickAttachItem(int pos) {
        // pos comes from the attachment row. The guard skips entries that are null or have no
        // resource.
        if(listAttach != null && listAttach.get(pos) != null && listAttach.get(pos).getResource() != null) {
            int directory_id = listAttach.get(pos).getResource().getDirectory_id();      //0时改用资源id
            if (directory_id == 0)
                directory_id = listAttach.get(pos).getResource().getId();
            // Opens the attachment by directory id, or by the resource id when the directory id is
            // 0.
            resourceHelper.showDirectoryDetail(directory_id, false);
        }
    }

    @Override
    public void onAddMembers() {
        // Resets the helper, then starts a selection with a count of 1 and the fixed code string
        // passed as is. The result arrives in onActivityResult.
        userHelper.reset();
        userHelper.startSelect(1,"10100002");
    }

    @Override
    public void onRemoveMembers(final int position) {
        // Removal is refused outright when the loaded segment's status locked deletion.
        if(disablePartDelete==true) return;
        DialogUtil.showImageDialog(getContext(), R.drawable.remind,
                getResources().getString(R.string.office_del_ensure),
                getResources().getString(R.string.office_cancel_delete),
                getResources().getString(R.string.office_delete),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        // The removal runs only on confirm. position indexes taskSegment's
                        // responsible list, which the member row displays.
                        taskSegment.getListResponsible().remove(position);
                        listData.get(USER_SELECT_ITEM_INDEX).getMembersSelectAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void refushData(SettingListBean itemBean, int type) {
        // Acts only for the image-source menu. Id 0 opens the album limited to the remaining
        // slots, for example 9 - 6 = 3 when 6 images are held. Id 1 opens the camera. The header
        // entry, id -1, does nothing.
        if (type == SHOW_IMG_ADDIMG){
            if (itemBean.getId() == 0){
                try {
                    selectPictureHelper.selectImages(getActivity(), 9-listImages.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemBean.getId() == 1) {
                try {
                    selectPictureHelper.takePhoto(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void getAddImg() {
        // Builds a three-entry menu: a header with id -1, album with id 0 and camera with id 1.
        // The chosen entry comes back through refushData tagged SHOW_IMG_ADDIMG.
        SettingListPopu settiog_audio_list_popu = new SettingListPopu(getContext(), this);
        List<SettingListBean> listTpyes = new ArrayList<SettingListBean>();
        SettingListBean bean_camera = new SettingListBean();
        bean_camera.setValue("选择图片");
        bean_camera.setId(-1);
        listTpyes.add(bean_camera);

        bean_camera = new SettingListBean();
        bean_camera.setValue("相册");
        bean_camera.setId(0);
        listTpyes.add(bean_camera);

        bean_camera = new SettingListBean();
        bean_camera.setValue("拍照");
        bean_camera.setId(1);
        listTpyes.add(bean_camera);
        settiog_audio_list_popu.showPopu(mView, listTpyes, SHOW_IMG_ADDIMG);
    }

    private void getAttachment() {
        // The chosen file is delivered later through resourceHelper.onResult in onActivityResult.
        resourceHelper.startSelectFile(2);
    }

    /**
     * Joins the hashes of all entries that are not the add button, separated by commas, for
     * example "a,b". String concatenation turns a null hash into the text null, so the result
     * holds real hashes only after uploadRes has set each one.
     */
    private String getMd(){
        String mds = "";
        for (int i = 0; i < listImages.size(); i++) {
            if(!listImages.get(i).isAddImgBtn()){
                if(mds.length()>0)
                    mds += ",";
                mds += listImages.get(i).getMd();
            }
        }
        return mds;
    }

    /**
     * Each attachment contributes its directory id when that id is positive, otherwise its
     * resource id. For example, [dir 12] and [dir 0, id 40] give "12,40".
     */
    private String getEnclosureId(){
        String imgids = "";
        for (int i = 0; i < listAttach.size(); i++) {
            if(imgids.length()>0)
                imgids += ",";
            if(listAttach.get(i).getResource().getDirectory_id()>0){
                imgids +=listAttach.get(i).getResource().getDirectory_id();
            }else{
                imgids +=listAttach.get(i).getResource().getId();
            }
        }
        return imgids;
    }



    /**
     * Checks title, description, responsible user and deadline in that order. It toasts the first
     * failure and returns false, and returns true only if all four pass.
     */
    public boolean checkParams(){
        if(listData.get(0).getContent()==null || listData.get(0).getContent().isEmpty()) {
            Toast.makeText(getContext(),"请填写环节标题！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(listData.get(2).getContent()==null || listData.get(2).getContent().isEmpty()) {
            Toast.makeText(getContext(),"请填写环节内容！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(taskSegment.getListResponsible().size()
                ==0) {
            Toast.makeText(getContext(), "环节负责人不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(taskDeadLine ==null || taskDeadLine.isEmpty()) {
            Toast.makeText(getContext(),"请选择任务截止日期！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Must follow a passing checkParams, because get(0) on an empty responsible list throws. The
     * image and audio hashes it copies are filled only after uploadRes completes.
     */
    public void fillSegmentData() {
        taskSegment.setSegmentTitle(listData.get(0).getContent());
        taskSegment.setSegmentContent(listData.get(2).getContent());
        taskSegment.setDeadline(taskDeadLine);
        taskSegment.setEnclosure_id(getEnclosureId());
        taskSegment.setImage_md(getMd());
        taskSegment.setAudio_md(audioMd);
        // Only the first responsible user becomes the owner, sent as its id in string form.
        taskSegment.setOwner_id(taskSegment.getListResponsible().get(0).getUserId()+"");
        // A checked switch becomes 1 and an unchecked one becomes 0.
        taskSegment.setPublic_flag(listData.get(TASK_IS_PUBLIC_INDEX).isSwitchChecked()?1:0);
        taskSegment.setAuto_flag(listData.get(TASK_IS_AUTO_CHECK_INDEX).isSwitchChecked()?1:0);
    }

    /**
     * Linear search by user id. Returns false on an empty list.
     */
    private boolean userIsSelect(List<SelectedUserBean> dstListUsers,SelectedUserBean selectUser){

        for (int i = 0; i < dstListUsers.size(); i++) {
            if(dstListUsers.get(i).getUserId()==selectUser.getUserId())
                return true;
        }
        return false;

    }

    /**
     * Only status 1 locks deletion. Every other value unlocks it.
     */
    private void setDisablePartDelete(int flag){
        if(flag==1){
            disablePartDelete = true;
        }else{
            disablePartDelete = false;
        }
    }

    /**
     * Fills only the title, the description and the first audio from a fetched assignment, then
     * redraws. A null response changes nothing.
     */
    private void fillDataToView(OfficeTaskDetailInfo taskExInfo) {
        if(taskExInfo == null) return;
        listData.get(0).setContent(taskExInfo.getTitle());
        listData.get(2).setContent(taskExInfo.getDescription());

        OfficeTaskDetailInfo.TaskResource taskResource = taskExInfo.getTaskResource();
        if(taskResource != null){
            if(taskResource.getListAudios()!=null && !taskResource.getListAudios().isEmpty()) {
                OfficeItemInfo item = listData.get(TASK_AUDIO_INDEX);
                item.setAudioPath(taskResource.getListAudios().get(0).getUrl());
                item.setAudioLen(taskResource.getListAudios().get(0).getTime());
                // Keeping the stored hash means uploadAudio treats this audio as already uploaded.
                audioMd = taskResource.getListAudios().get(0).getMd();
            }
        }
        officeAdapter.notifyDataSetChanged();
    }

    /**
     * Prepares the file synchronously to read its length. Duration in ms is integer-divided by
     * 1000 and followed by a mark, so 12500 ms gives "12" plus the mark. Returns null when
     * preparing fails, and the player is released on both paths.
     */
    private String getAudioLenth(String audiopath) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audiopath);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return null;
        }
        String  duration = String.valueOf(player.getDuration()/1000)+"＂";
        player.release();
        return duration;
    }

    @Override
    public void onAudioRecord(OfficeItemInfo info, int type) {
        if(type==0){
            audioHelper.startRecord(mView);
        }else if(type==1){
            if(audioPlay==null){
                audioPlay = new AudioPlayer(getActivity());
            }
            if(audioPlay.isPlaying()){
                audioPlay.stop();
            }else {
                audioPlay.play(info.getAudioPath(),info.getImgAudio());
            }
        }else if(type==2){

            DialogUtil.showImageDialog(getActivity(), R.drawable.remind,
                    getResources().getString(R.string.office_del_ensure),
                    getResources().getString(R.string.office_cancel_delete),
                    getResources().getString(R.string.office_delete),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                            // Clearing both the path and audioMd makes uploadAudio finish at once
                            // with nothing to send.
                            listData.get(TASK_AUDIO_INDEX).setAudioPath(null);
                            officeAdapter.notifyDataSetChanged();
                            audioMd = null;
                        }
                    });

        }

    }

    @Override
    public void onFinish(String mPath, int audioLen) {
        if(mPath==null) return;
        listData.get(TASK_AUDIO_INDEX).setAudioPath(mPath);
        audioMd = null;
        if(SchemeUtil.isHttpUrl(mPath)){
            listData.get(TASK_AUDIO_INDEX).setAudioLen(audioLen+"S");
        }else{
            listData.get(TASK_AUDIO_INDEX).setAudioLen(getAudioLenth(mPath));
        }
        officeAdapter.notifyDataSetChanged();
    }

     /**
      * With null, fetches the assignment through the taskid argument, defaulting to -1, and fills
      * only title, description and audio once the response arrives. Nothing is fetched when there
      * are no arguments. With a detail, fills every row directly.
      */
     public void setSegmentDetail(TaskSegmentDetailBean detail){
        if(detail==null){
            Bundle arguments = getArguments();
            if(arguments!=null){
                int assignmentId = arguments.getInt("taskid",-1);

                OfficeApiHelper.doGetAssignmentDetailRequest(getActivity(), UserSession.getInstance().getToken(), assignmentId + "",
                        new OfficeApiHelper.GetAssignmentDetailCallback() {
                            @Override
                            public void callback(OfficeTaskDetailInfo detailsResp) {
                                fillDataToView(detailsResp);
                            }
                        });

            }
            return;
        }
        // Must run before the image and attachment loops, which read disablePartDelete to lock
        // each entry.
        setDisablePartDelete(detail.getStatus());
        listData.get(0).setContent(detail.getTitle());
        listData.get(2).setContent(detail.getDescription());
         TaskSegmentDetailBean.TaskSegmentDetail segmentRes = detail.getSegmentRes();
        if(segmentRes!=null){
            if(segmentRes.getListAudios()!=null && !segmentRes.getListAudios().isEmpty()) {
                OfficeItemInfo item = listData.get(TASK_AUDIO_INDEX);
                item.setAudioPath(segmentRes.getListAudios().get(0).getUrl());
                item.setAudioLen(segmentRes.getListAudios().get(0).getTime());
                audioMd = segmentRes.getListAudios().get(0).getMd();
            }
            if(segmentRes.getListImages()!=null){
                OfficeItemInfo item = listData.get(PIC_ADD_ITEM_INDEX);
                // Loaded images replace any in the list. They carry a hash, so compressImage and
                // uploadImage skip them.
                listImages.clear();
                List<OfficeResourceInfoBean> tembModel = segmentRes.getListImages();
                for(int i = 0;i<tembModel.size();i++){
                    ImageInfoBean info = new ImageInfoBean();
                    info.setPath(tembModel.get(i).getUrl());
                    info.setMd(tembModel.get(i).getMd());
                    if(disablePartDelete){
                        info.setDisableDelete(true);
                    }
                    listImages.add(info);
                }
                item.getChooseImgGridviewAdapter().reFulshListData(listImages);
            }
            if(segmentRes.getListEnclosures()!=null) {
                OfficeItemInfo item = listData.get(ATTACHMENT_ADD_ITEM_INDEX);
                // Loaded attachments replace any already in the list.
                listAttach.clear();
                List<OfficeResourceInfoBean> tembModel = segmentRes.getListEnclosures();
                for(int i = 0;i<tembModel.size();i++){
                    LeaveAttachmentBean leaveAttachment = new LeaveAttachmentBean(tembModel.get(i).toResourceInfoBean());
                    if(disablePartDelete){
                        leaveAttachment.setDisableDelete(true);
                    }
                    listAttach.add(leaveAttachment);
                }
                item.getAttachAdapter().notifyDataSetChanged();
            }
        }



        // Deadline seconds are multiplied by 1000L, which forces long arithmetic. An int product
        // would overflow past 2,147,483 seconds, since 2,147,484 × 1000 exceeds Integer.MAX_VALUE.
        // The formatted text is stored in taskDeadLine and shown on the row in one step.
        listData.get(TASK_DEADLINE_INDEX).setDescriptions(taskDeadLine = sNormalDataFormat.format(new Date(detail.getDeadline()*1000L)));
        listData.get(TASK_IS_PUBLIC_INDEX).setSwitchChecked(detail.getPublic_flag()==1?true:false);
        listData.get(TASK_IS_AUTO_CHECK_INDEX).setSwitchChecked(detail.getAuto_flag()==1?true:false);

        OfficeItemInfo item = listData.get(USER_SELECT_ITEM_INDEX);
        // The owner is wrapped in a raw list and cast back to UserInfoBean, then copied into a
        // SelectedUserBean. It is appended to whatever the responsible list already holds.
        List dstUserList = new ArrayList();
        dstUserList.add(detail.getOwner());
        for(int i =0; i < dstUserList.size();i++){
            SelectedUserBean info = new SelectedUserBean();
            UserInfoBean srcInfo = (UserInfoBean)dstUserList.get(i);
            info.setLogo(srcInfo.getLogo());
            info.setName(srcInfo.getName());
            info.setUserId(srcInfo.getUid());
            taskSegment.getListResponsible().add(info);
        }
        // With deletion locked, the member row stops showing its delete control.
        if(disablePartDelete){
            item.getMembersSelectAdapter().enableShowDel(false);
        }
        item.getMembersSelectAdapter().notifyDataSetChanged();
        officeAdapter.notifyDataSetChanged();
    }

    public void uploadRes(OfficeProcessFragment.IResouceLoadFinish iResouceLoadFinish){
        // With no images, or every image already hashed, goes straight to the audio step.
        // Otherwise images are uploaded first.
        if (listImages.size()==0||checkImgListUploadAll()){
            uploadAudio(iResouceLoadFinish);
            return;
        }
        uploadImage(iResouceLoadFinish);
    }

    /**
     * Returns true for an empty list. Any image whose hash is null makes it false.
     */
    private boolean checkImgListUploadAll(){
        for(ImageInfoBean infoBean:listImages){
            if(infoBean.getMd() ==null){
                return false;
            }
        }
        return true;
    }

    private void browseImage(int imgssId) {
        // Collects the current image paths in order so the clicked index lines up with the
        // previewed image.
        String[] paths = new String[listImages.size()];
        for(int i= 0 ;i<listImages.size() ;i++ ){
            paths[i] = listImages.get(i).getPath();
        }
        selectPictureHelper.previewImages(getActivity(), paths,imgssId);
    }

    /**
     * Starts one upload for every image without a hash. Each completion stores its hash and, once
     * every image has one, moves on to uploadAudio. The finish callback therefore fires only after
     * the last outstanding image returns.
     */
    private void uploadImage(final OfficeProcessFragment.IResouceLoadFinish iResouceLoadFinish){
        if(listImages.size()==0){
            uploadAudio(iResouceLoadFinish);
            return ;
        }
        if (checkImgListUploadAll()){
            uploadAudio(iResouceLoadFinish);
        }
        for (int i = 0; i<listImages.size();i++){
            if (TextUtils.isEmpty(listImages.get(i).getMd())){
                UploadResource object = new UploadResource();
                final ImageInfoBean item = listImages.get(i);
                object.setUrl(item.getPath());
                ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "image", object, new ResourceUploader.SingleUploadListener() {
                            @Override
                            public void onUploaded(UploadResource uploadObject) {
                                item.setMd(uploadObject.getUploadMd());
                                if (checkImgListUploadAll()){
                                    uploadAudio(iResouceLoadFinish);
                                }
                            }
                        });

            }
        }
    }

    private void uploadAudio(final OfficeProcessFragment.IResouceLoadFinish iResouceLoadFinish){
        // No audio path finishes at once. A path with a stored hash is already uploaded and also
        // finishes at once. Only a path without a hash falls through to the upload below.
        String patch = listData.get(TASK_AUDIO_INDEX).getAudioPath();
        if(patch==null){
            iResouceLoadFinish.onResourceUploadFinsih();
            return;
        }else if(audioMd==null){

        }else {
            iResouceLoadFinish.onResourceUploadFinsih();
            return;
        }

        new ResourceUploader();
        UploadResource object = new UploadResource();
        object.setUrl(patch);
        ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", object, new ResourceUploader.SingleUploadListener() {
            @Override
            public void onUploaded(UploadResource uploadObject) {
                // Stores the hash so fillSegmentData sends it and a repeated call skips the
                // upload.
                audioMd = uploadObject.getUploadMd();
                iResouceLoadFinish.onResourceUploadFinsih();
            }

        });

    }

    /**
     * Compresses images one at a time. Each success recurses to the next index. A failure leaves
     * that image uncompressed and moves on to the next index.
     */
    private void compressImage(final int imgid){
        if(imgid>=listImages.size()){
            return ;
        }
        final ImageInfoBean item = listImages.get(imgid);
        // Skips entries already compressed or already holding an upload hash. This keeps loaded
        // remote images and finished entries untouched when compression restarts from 0.
        if(item.isCompress() || (!TextUtils.isEmpty(item.getMd()))){
            compressImage(imgid +1);
            return ;
        }
        ResourceHelper.compressImgFile(getContext(), new OnCompressListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(File file) {
                String output = file.getPath();
                // Adds the file scheme when it is missing, so compressed paths have the same URL
                // form as the other image paths.
                if(!SchemeUtil.isFileUrl(output)){
                    output = SchemeUtil.getFileScheme() + output;
                }
                item.setPath(output);
                item.setCompress(true);
                compressImage(imgid +1);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.info(LOGTAG, "compress image failed:" + e);
                compressImage(imgid +1);
            }
        },item.getPath());


    }
    /**
     * Builds the shared base parameters plus the assignment id and a flag of "0".
     */
    private Map<String, String> doGetAssignmentDetailRequestParams(String mAssignment_id) {
        Map<String, String> commonParameterMap = BaseParams.getBaseParams();
        commonParameterMap.put("assignment_id", mAssignment_id);
        commonParameterMap.put("flag","0");
        return commonParameterMap;
    }

    /**
     * Returns the fragment's own bean, not a copy, so the caller sees what fillSegmentData last
     * wrote.
     */
    public TaskSegmentBean getTaskSegment() {
        return taskSegment;
    }
}
