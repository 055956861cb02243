/*
 * Drives a form screen for filing an attendance exception request for one date, built as a single
 * ListView whose rows are OfficeItemInfo entries added in a fixed order by initData. The row
 * indices saved during that build are later used to read and update the reason text, audio, image
 * grid, attachment list, approver and send-to-chat switch. Results from the pickers, camera, file
 * selector, member selector and contact picker all arrive in onActivityResult and fill those rows.
 * On ensure, images are uploaded first, then the audio, and only then is the petition created with
 * the collected ids. The new record may then be broadcast to a chosen chat contact before the
 * activity finishes.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceMemberSelectActivity;
import com.prilemex.office.adapter.OfficeAttendanceApplyClockRecordAdapter;
import com.prilemex.office.adapter.OfficeItemAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeAttendnceExceptionApplyResultBean;
import com.prilemex.office.bean.OfficeChatMemberInfoBean;
import com.prilemex.office.bean.OfficeItemInfo;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.ContactPickerResult;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SchemeRouter;
import unnamed.ToastUtil;
import unnamed.VoiceRecordPopup;

public class OfficeAttendanceExceptionApplyFragment extends BaseFragment2 implements OfficeItemAdapter.OnSelectedListener, SettingListPopuListener, VoiceRecordPopup.OnRecordFinishListener , OfficeItemAdapter.onRecordAudioListener {

    /**
     * Log tag passed to LogUtil in the resource selection callback.
     */
    private String LOGTAG= OfficeAttendanceExceptionApplyFragment.class.getSimpleName();

    /**
     * Date taken from the hosting activity's intent; it is used for the clock record request, as
     * the first row's title and in the created petition.
     */
    private String date;
    private ListView mListView;
    private OfficeItemAdapter mAdapter;
    /**
     * Rows of the form; the *_INDEX fields below point into this list and stay valid only while
     * rows are never inserted or removed after initData.
     */
    private List<OfficeItemInfo> mListData=new ArrayList<>();
    /**
     * Clock records for the date, filled by the doRequest callback and shown through recordAdapter
     * inside the first row.
     */
    private List<OfficeAttendanceApplyDetailBean.AttendanceClockRecord> listRecord=new ArrayList<>();


    private ResourceHelper resourceHelper;
    private PictureSelectHelper selectPictureHelper;
    private AudioRecordHelper audioHelper;

    /**
     * Shared with the image row through setListImages, so adding here and notifying that row's
     * grid adapter updates the grid.
     */
    private List<ImageInfoBean> listImages=new ArrayList<>();
    /**
     * Shared with the attachment row through setListAttach in the same way as listImages.
     */
    private List<LeaveAttachmentBean> listAttach=new ArrayList<>();

    /**
     * Upload id of the recorded audio; null means not yet uploaded, and deleting the recording
     * resets it so the next submit uploads again.
     */
    private String audioMd=null;
    private int AUDIO_INDEX=-1;
    private int ATTACH_INDEX=-1;
    private int IMAGE_INDEX=-1;
    private int USER_INDEX=-1;
    private int EDIT_REASON_INDEX=-1;
    /**
     * Starts at 0 and becomes the switch row index in initData; with the row order there it ends
     * up as 12.
     */
    private int sendToChatIndex=0;

    /**
     * Approver id from the member selector; ensure refuses to submit while it is empty.
     */
    private String userId="";
    /**
     * Chat target for sendToChat; a user id of 0 means no target, and sendToChat then does
     * nothing.
     */
    private OfficeChatMemberInfoBean chatMemberInfoBean=new OfficeChatMemberInfoBean();
    private AudioPlayer audioPlay=null;

    private ResourceUploader upHelper=new ResourceUploader();

    public String getAudioMd() {
        return audioMd;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_exception_apply;
    }

    /**
     * Creates mAdapter, which initData then fills through mListData, so this must run before
     * initData.
     */
    @Override
    public void initView(View rootView) {
        mListView=(ListView) rootView.findViewById(R.id.list_item);
        mAdapter=new OfficeItemAdapter(getContext(),mListData,this);
        mListView.setAdapter(mAdapter);

        resourceHelper = new ResourceHelper(getActivity());
        selectPictureHelper = new PictureSelectHelper();
        audioHelper=new AudioRecordHelper(getActivity(),this);
        mAdapter.setRecoedAudioListener(this);

        // Tapping a grid cell previews every image, starting at the tapped position.
        mAdapter.setItemGridViewListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                browseImage(position);
            }
        });
        chatMemberInfoBean.setUserId(0);
        // When bon is false the contact picker opens and the switch is checked only later in
        // onUserSelected; when true the switch is unchecked and the chat target reset to user id
        // 0.
        mAdapter.setSwitchListener(new OfficeItemAdapter.onSwitchListener() {
            @Override
            public void onSwitch(int position, boolean bon) {
                if(!bon) {
                    ContactPickerResult.startContactPicker(getActivity());
                }else{
                    mListData.get(sendToChatIndex).setSwitchChecked(false);
                    chatMemberInfoBean.setUserId(0);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*	界面初始化数据 */
    @Override
    public void initData() {
        // Rows are appended in display order and each saved index is size()-1 right after its add,
        // giving edit reason 3, audio 4, image 6, attachment 8, approver 10 and switch 12.
        date=getActivity().getIntent().getStringExtra("date");


        // Starts the clock record request; its callback fills listRecord and notifies
        // recordAdapter.
        doRequest();
        recordAdapter = new OfficeAttendanceApplyClockRecordAdapter(getContext(), listRecord);
        recordAdapter.setShowOperatorUnderline(false);
        OfficeItemInfo info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_ATTENDANCE_RECORD);
        info.recordAdapter=recordAdapter;
        info.setTitle(date);

        mListData.add(info);

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SECTION_1);
        info.setTitle("异常原因");
        mListData.add(info);

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_1DP);
        mListData.add(info);

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT);
        info.setHintText("请点击输入");
        mListData.add(info);
        EDIT_REASON_INDEX=mListData.size()-1;

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_RECORD_AUDIO);
        mListData.add(info);
        AUDIO_INDEX=mListData.size()-1;

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(info);

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD);
        info.setListImages(listImages);
        mListData.add(info);
        IMAGE_INDEX=mListData.size()-1;

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(info);

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD);
        info.setListAttach(listAttach);
        mListData.add(info);
        ATTACH_INDEX=mListData.size()-1;

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(info);

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_MEM_SELECT_2);
        info.setTitle("选择审批人");
        mListData.add(info);
        USER_INDEX=mListData.size()-1;

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(info);

        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SWITCH1);
        info.setTitle("发送到聊天");
        mListData.add(info);
        sendToChatIndex=mListData.size()-1;
        info=new OfficeItemInfo(getContext());
        info.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the clock records for date and appends them to listRecord when the response is not
     * null; a null response leaves the list empty.
     */
    private void doRequest() {
        OfficeApiHelper.getDateClock(getContext(), UserSession.getInstance().getToken(), true,date,  new OfficeApiHelper.IGetPetitionDetail() {
            @Override
            public void callback(OfficeAttendanceApplyDetailBean data) {
                if(data!=null) {
                    listRecord.addAll(data.clockRecord);
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Copies each image path into an array so position selects the same image in the preview.
     */
    private void browseImage(int position) {
        int length = listImages.size();
        String[] paths = new String[length];
        for (int i = 0; i < listImages.size(); i++) {
            paths[i] = listImages.get(i).getPath();
        }
        selectPictureHelper.previewImages(getActivity(), paths, position);
    }

    /**
     * Image and attachment rows open their pickers; the approver row opens the member selector,
     * whose result comes back in onActivityResult under REQUEST_CODE_ATTENDANCE_MEMBER_SELECT.
     */
    @Override
    public void onItemSelected(OfficeItemInfo itemInfo) {
        switch (itemInfo.getViewType()) {
            case OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD:
                getAddImg();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD:
                getAttachment();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_MEM_SELECT_2: {
                Intent intent = new Intent(getActivity(), OfficeAttendanceMemberSelectActivity.class);
                intent.putExtra("selecttype", 1);
                intent.putExtra("title", "选择审批人");
                getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_MEMBER_SELECT);
                break;
            }
        }
    }

    /**
     * pos 0 opens the recording popup, 1 toggles playback of the recorded file, 2 asks for
     * confirmation before deleting the recording.
     */
    @Override
    public void onAudioRecord(OfficeItemInfo officeItemInfo, int pos) {
        switch (pos) {
            case 0:
                audioHelper.showRecordPopup(mView);
                break;
            case 1:
                // The player is created once on first playback and reused; a tap while playing
                // stops it instead of restarting.
                if (audioPlay == null)
                    audioPlay = new AudioPlayer(getActivity());
                if (!audioPlay.isPlaying())
                    audioPlay.play(officeItemInfo.getAudioPath(), officeItemInfo.getImgAudio());
                else
                    audioPlay.stop();
                break;
            case 2:
                DialogUtil.showImageDialog(getActivity(),
                        R.drawable.remind,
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
                                // Clearing the path and audioMd together makes uploadAudio skip
                                // the upload and lets a new recording be uploaded from scratch.
                                mListData.get(AUDIO_INDEX).setAudioPath(null);
                                mAdapter.notifyDataSetChanged();

                                audioMd=null;
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 50 is the video picker started from refushData; returning here keeps that result
        // from reaching the other handlers.
        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String path = MediaUtil.getFilePath(getContext(), uri);
                LeaveAttachmentBean attachmentBean = new LeaveAttachmentBean(path);
                listAttach.add(attachmentBean);
                mListData.get(ATTACH_INDEX).getAttachAdapter().notifyDataSetChanged();
            }
            return;
        }
        // Stores the approver id checked by ensure and shows the chosen name on the approver row.
        if(resultCode == Activity.RESULT_OK&&requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_MEMBER_SELECT){
            userId = data.getStringExtra("userid");
            String userName = data.getStringExtra("username");
            mListData.get(USER_INDEX).setDescriptions(userName);
            mAdapter.notifyDataSetChanged();

        }

        // Every other result is passed to the picture, resource and contact helpers in turn, each
        // given the request code and result code.
        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {

            @Override
            public void onImagesSelected(String[] paths) {
                if (paths != null && paths.length > 0) {
                    for (int i = 0; i < paths.length; i++) {
                        // Adding stops once the list holds 9 entries. The paths after that are
                        // dropped; the grid refresh and the compression below still run.
                        if (listImages.size() == 9) {
                            Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                            break;
                        }
                        ImageInfoBean bean = new ImageInfoBean();
                        bean.setPath(paths[i]);
                        listImages.add(bean);
                    }
                    mListData.get(IMAGE_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
                    // Compression restarts from index 0, but images already compressed are
                    // skipped, so only the new ones are processed.
                    compressImage(0);
                }
            }

            @Override
            public void onImageCropped(String imgPath) {

            }

            @Override
            public void onPhotoTaken(String imgPath) {
                // Unlike onImagesSelected, a photo taken at the 9-image limit is dropped entirely
                // and no compression runs.
                if (listImages.size() == 9) {
                    Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                    return;
                }
                ImageInfoBean bean = new ImageInfoBean();
                bean.setPath(imgPath);
                listImages.add(bean);
                mListData.get(IMAGE_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
                compressImage(0);
            }

        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                LogUtil.info(LOGTAG, "resourceHelper callbackPath-path:" );
                if (resource == null) {
                    return;
                }

                LogUtil.info(LOGTAG, "callbackPath-path:" + resource.toString());
                // An attachment whose resource id already appears in listAttach is not added
                // again.
                boolean isHave=false;
                for(LeaveAttachmentBean bean:listAttach){
                    if(bean.getResource().getId()==resource.getId())
                        isHave=true;
                }
                if(!isHave) {
                    LeaveAttachmentBean bean = new LeaveAttachmentBean(resource);
                    listAttach.add(bean);
                    mListData.get(ATTACH_INDEX).getAttachAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onLocalFileSelected(String filePath) {
            }
        }, null);

        ContactPickerResult.handleContactResult(requestCode, resultCode, data, new ContactPickerResult.ContactSelectListener() {

            @Override
            public void onUserSelected(int userType, String userName, long id, String userNick,String userFace) {
                chatMemberInfoBean.setType(userType);
                chatMemberInfoBean.setUserName(userName);
                chatMemberInfoBean.setUserId(id);
                chatMemberInfoBean.setUserNick(userNick);
                mListData.get(sendToChatIndex).setSwitchChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Opens the directory of a selected resource, falling back to the resource's own id when its
     * directory id is 0; rows with no resource do nothing.
     */
    @Override
    public void onClickAttachItem(int position) {
        int directoryId = 0;
        if(listAttach!=null&&listAttach.get(position)!=null&&listAttach.get(position).getResource()!=null) {
            directoryId = listAttach.get(position).getResource().getDirectory_id();
            if (directoryId==0)
                directoryId=listAttach.get(position).getResource().getId();
            resourceHelper.showDirectoryDetail(directoryId, false);
        }
    }

    /**
     * Called when recording ends; a null path leaves the audio row unchanged, otherwise the row
     * gets the path and a length label.
     */
    @Override
    public void onFinish(String path, int times) {
        if (path == null) {
            return;
        }

        mListData.get(AUDIO_INDEX).setAudioPath(path);
        mListData.get(AUDIO_INDEX).setAudioLen(getAudioLenth(path));
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRemoveMembers(int delPos) {

    }

    @Override
    public void onAddMembers() {

    }

    /**
     * Reads the duration by preparing a MediaPlayer on the file, giving whole seconds plus a mark,
     * so 4500 ms becomes "4" followed by the mark; any failure returns null, and the player is
     * released either way.
     */
    private String getAudioLenth(String audioPath){
        MediaPlayer player = new MediaPlayer();
        String len=null;
        try {
            player.setDataSource(audioPath);
            player.prepare();
            len = String.valueOf(player.getDuration() /1000) + "＂";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return len;
    }

    /**
     * Builds the image source menu: id -1 is a header entry, id 0 the album and id 1 the camera,
     * matching the ids refushData checks.
     */
    private void getAddImg(){
        SettingListPopu popu = new SettingListPopu(getContext(), this);
        List<SettingListBean> listSetting = new ArrayList<>();
        SettingListBean setting = new SettingListBean();
        setting.setValue("选择图片");
        setting.setId(-1);
        listSetting.add(setting);

        setting = new SettingListBean();
        setting.setValue("相册");
        setting.setId(0);
        listSetting.add(setting);
        setting = new SettingListBean();
        setting.setValue("拍照");
        setting.setId(1);
        listSetting.add(setting);
        popu.showPopu(mView, listSetting, 0);
    }

    private void getAttachment() {
        resourceHelper.startSelectFile(2);
    }

    /**
     * button_index 0 is the image menu; the album picker is asked for only the remaining slots, so
     * with 6 images it allows 3 more. button_index 1 handles id 0 as a video pick under request 50
     * and id 1 as a file selection.
     */
    @Override
    public void refushData(SettingListBean bean, int button_index) {
        if (button_index == 0) {
            if (listImages.size() == 9) {
                Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                return;
            }
            if (bean.getId() == 0) {
                try {
                    selectPictureHelper.selectImages(getActivity(), 9-listImages.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getId() == 1) {
                try {
                    selectPictureHelper.takePhoto(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (button_index == 1) {
            int id = bean.getId();
            if (id == 0) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 50);
            } else if (id == 1) {
                resourceHelper.startSelectFile(2);
            }
        }
    }

    /**
     * Adapter for the clock record row, created in initData and refreshed by the doRequest
     * callback.
     */
    private OfficeAttendanceApplyClockRecordAdapter recordAdapter;

    /**
     * Images are compressed one at a time. The next one starts from the success or the error
     * callback, and an image that fails keeps its original path.
     */
    private void compressImage(int index) {
        if (index >= listImages.size()) {
            return;
        }
        ImageInfoBean imageInfoBean = listImages.get(index);
        if (imageInfoBean.isCompress()) {
            compressImage(index+1);
            return;
        }

        ResourceHelper.compressImgFile(getContext(), new OnCompressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Paths without a file scheme get one, so later preview and upload receive a file
                // URL.
                String path = file.getPath();
                if(!SchemeUtil.isFileUrl(path)) {
                    path = SchemeUtil.getFileScheme() + path;
                }
                imageInfoBean.setPath(path);
                imageInfoBean.setCompress(true);
                compressImage(index+1);
            }

            @Override
            public void onError(Throwable e) {
                compressImage(index+1);
            }

        }, imageInfoBean.getPath());

    }


    /**
     * Submits the request: needs an approver, then uploads pending images and audio, and only
     * after that calls createPetition with the reason text, joined image ids, audioMd, attachment
     * ids and approver.
     */
    public void ensure(){
        if(userId==null||userId.isEmpty()){
            Toast.makeText(getContext(),"请选择审批人员",Toast.LENGTH_SHORT).show();
            return;
        }
        uploadRes(new IResouceLoadFinish(){
            @Override
            public void onResourceUploadFinsih() {

                OfficeApiHelper.createPetition(getContext(), UserSession.getInstance().getToken(),true,date,mListData.get(EDIT_REASON_INDEX).getContent(),getMd()
                        ,audioMd,getEnclosureId(),userId, new OfficeApiHelper.ICreateExceptionApply() {
                    @Override
                    public void callback(OfficeAttendnceExceptionApplyResultBean data) {
                        // A null result leaves the screen open with no toast, so the user can
                        // submit again.
                        if(data!=null) {
                            ToastUtil.showToast(getContext(),"异常申请创建成功");
                            sendToChat(data);
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }


    /**
     * Broadcasts a summary of the new record, built from its date, week and workforce name, to the
     * chosen contact; it is skipped when no contact was picked.
     */
    private void sendToChat(OfficeAttendnceExceptionApplyResultBean applyResultBean){
        if(chatMemberInfoBean.getUserId()==0)
            return;


        SchemeRouter.broadcastMessageDetails(getActivity(), chatMemberInfoBean.getUserName(), chatMemberInfoBean.getType(),
                chatMemberInfoBean.getUserId(), 1019, "考勤",2
                , applyResultBean.id, "考勤异常处理申请"
                , "异常考勤班次:"+applyResultBean.date+" "+applyResultBean.week+" "+applyResultBean.workforce_name, applyResultBean.date);

    }

    /**
     * Joins the upload ids of all real images with commas, skipping add-button entries, so ids a
     * and b give "a,b"; with no images the result is empty.
     */
    public String getMd(){
        String mds="";
        for(int i=0;i<listImages.size();i++) {
            if(!listImages.get(i).isAddImgBtn()) {
                if(mds.length()>0)
                    mds+=",";
                mds += listImages.get(i).getMd();
            }
        }
        return mds;
    }

    /**
     * Joins the directory ids of all attachments with commas in list order.
     */
    public String getEnclosureId(){
        String mds="";
        for(int i=0;i<listAttach.size();i++) {
            if(mds.length()>0)
                mds+=",";
            mds += listAttach.get(i).getResource().getDirectory_id();
        }
        return mds;
    }

    /**
     * True when no image is missing its upload id, which includes the empty list.
     */
    private boolean checkImgListUploadAll(){
        for(ImageInfoBean bean:listImages){
            if(bean.getMd()==null)
                return false;
        }
        return true;
    }


    /**
     * Entry point of the upload chain: images that still lack ids go first, otherwise it goes
     * straight to the audio step, which ends by calling findisher.
     */
    public void uploadRes(IResouceLoadFinish findisher){
        if(listImages.size()==0||checkImgListUploadAll()) {
            uploadAudio(findisher);
        }else {
            uploadImage(findisher);
        }

    }

    /**
     * Starts one upload per image without an id, all at once; each completion sets that image's
     * id, and the one that leaves no image missing an id moves on to the audio.
     */
    private void uploadImage(IResouceLoadFinish findisher){
        if(listImages.size()==0)
            uploadAudio(findisher);
        else{
            for(int i=0;i<listImages.size();i++){
                final UploadResource ur=new UploadResource();
                final ImageInfoBean eb=listImages.get(i);
                if(eb.getMd()!=null)
                    continue;
                ur.setUrl(eb.getPath());
                ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "image", ur, new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource resource) {
                        // A repeat callback for an image that already has its id is ignored, so it
                        // cannot set it twice or trigger the audio step again.
                        if(eb.getMd()!=null)
                            return;
                        eb.setMd(resource.getUploadMd());
                        // the audio upload starts once every image has its md
                        if(checkImgListUploadAll())
                            uploadAudio(findisher);
                    }
                });
            }
        }
    }

    /**
     * Uploads the recording only when one exists and has no id yet; otherwise findisher is called
     * at once, so a finished chain always ends in exactly this method.
     */
    private void uploadAudio(IResouceLoadFinish findisher) {
        String audioPath=mListData.get(AUDIO_INDEX).getAudioPath();
        if(audioPath!=null&&audioMd==null) {
            new ResourceUploader();
            final UploadResource ur = new UploadResource();
            ur.setUrl(audioPath);
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", ur, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource resource) {
                    audioMd = resource.getUploadMd();
                    findisher.onResourceUploadFinsih();
                }
            });
        }else
            findisher.onResourceUploadFinsih();
    }

    /**
     * Callback used by the upload chain to signal that every pending image and audio upload has
     * finished.
     */
    public static interface IResouceLoadFinish{
        public void onResourceUploadFinsih();
    }
}
