/*
 * Builds an editable form as a ListView of OfficeItemInfo rows: a text row first, then optional
 * audio, image, attachment and send-to-chat rows, each followed by a divider, chosen from the
 * fragment's integer arguments. The position of each optional row is kept in the *_INDEX fields,
 * and later callbacks use those positions to update the row. Images picked from the album or
 * camera go into listImages and are compressed one after another; attachments go into listAttach;
 * a recorded audio path is stored on the audio row. A caller sets the hint with setEditHint before
 * initData runs, then calls uploadRes, which uploads the images first and the audio after them
 * before calling back. After that callback, getProcessContent, getMd, getAudioMd, getEnclosureId
 * and getChatMemberInfoBean return the form's results.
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
import com.prilemex.office.adapter.OfficeItemAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.OfficeChatMemberInfoBean;
import com.prilemex.office.bean.OfficeItemInfo;
import com.prilemex.office.bean.SettingListBean;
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
import unnamed.VoiceRecordPopup;

public class OfficeProcessFragment extends BaseFragment2 implements OfficeItemAdapter.OnSelectedListener,
        SettingListPopuListener, OfficeItemAdapter.onRecordAudioListener, VoiceRecordPopup.OnRecordFinishListener {

    private final static String LOGTAG = LogUtil.buildTag(OfficeProcessFragment.class);
    private ListView listContent;
    /**
     * Rows shown by officeAdapter; initData always adds the text row first, so index 0 is the
     * content row that getProcessContent reads.
     */
    private List<OfficeItemInfo> listData = new ArrayList<>();            //主界面清单数据
    private OfficeItemAdapter officeAdapter;
    private ResourceHelper resourceHelper;
    private PictureSelectHelper selectPictureHelper;
    /**
     * The image row receives this same list through setListImages, so after adding to it only that
     * row's grid adapter needs notifying.
     */
    private List<ImageInfoBean> listImages = new ArrayList<>();            //已选图片
    /**
     * Shared with the attachment row through setListAttach, just as listImages is shared with the
     * image row.
     */
    private List<LeaveAttachmentBean> listAttach = new ArrayList<>();
    private AudioRecordHelper audioHelper;
    /**
     * Upload identifier of the recorded audio; null means it has not been uploaded yet, and
     * deleting the recording resets it so the next upload starts again.
     */
    private String audioMd = null;

    private boolean resourceUpLoaded = false;

    private boolean isShowImageAdd = true;      //是否显示图片添加按钮,默认// 1：显示  0：隐藏
    private boolean isShowAttachAdd = true;      //是否显示附件添加按钮,默认// 1：显示  0：隐藏
    private boolean isShowAudioAdd = true;       //是否显示语音添加按钮,默认// 1：显示  0：隐藏
    private boolean isSendToChat = false;       //是否发送到聊天
    private boolean isComment = false;

    /**
     * A value of -1 means the row was not added because its argument flag was 0.
     */
    private int AUDIO_INDEX = -1;             //语音按钮在ListView中的位置
    private int IMAGE_INDEX = -1;             //图片按钮在ListView中的位置
    private int ATTACH_INDEX = -1;            //附件按钮在ListView中的位置
    private int SEND_TOCHAT_INDEX = -1;         //发送到聊天开关在ListView中的位置

    /**
     * A user id of 0 means no chat member is chosen; it is set in initView and again whenever the
     * send-to-chat switch is turned off.
     */
    private OfficeChatMemberInfoBean chatMemberInfoBean = new OfficeChatMemberInfoBean();
    /**
     * Read only when initData builds the content row, so setEditHint has effect only if it is
     * called before initData.
     */
    private String hintText;                   //编辑提示
    private AudioPlayer audioPlay = null;
    private ResourceUploader upHelper = new ResourceUploader();

    /**
     * Called when the image and audio uploads have finished, or right away when nothing needs
     * uploading.
     */
    public interface IResouceLoadFinish {
        void onResourceUploadFinsih();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.office_process_layout;
    }

    @Override
    public void initData() {
        resourceHelper = new ResourceHelper(getActivity());
        selectPictureHelper = new PictureSelectHelper();

        //根据参数控制布局,默认图片、附件、语音按钮都显示
        if (getArguments() != null) {
            isShowAttachAdd = getArguments().getInt("showattach", 1) ==1;
            isShowImageAdd = getArguments().getInt("showimage", 1) == 1;
            isShowAudioAdd = getArguments().getInt("showaudio", 1) == 1;
            isComment = getArguments().getInt("iscomment", 0) == 1;
            isSendToChat = getArguments().getInt("issendtochat", 0) == 1;
        } else {
            isShowAttachAdd = true;
            isShowImageAdd = true;
            isShowAudioAdd = true;
            isComment = false;
            isSendToChat = false;
        }

        //初始化列表适配器
        officeAdapter = new OfficeItemAdapter(getContext(), listData, this);
        officeAdapter.setRecoedAudioListener(this);
        officeAdapter.setItemGridViewListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used as the start index of the preview, which matches
                // listImages order.
                browseImage(position);
            }
        });
        officeAdapter.setSwitchListener(new OfficeItemAdapter.onSwitchListener() {
            @Override
            public void onSwitch(int pos, boolean isChecked) {

                // When the reported state is false, only the contact picker opens; the switch
                // turns on later in onUserSelected once a contact comes back. When it is true, the
                // switch turns off and the chosen user id is reset to 0.
                if (!isChecked)
                    ContactPickerResult.startContactPicker(getActivity());			//启动选择联系人Activity
                else {
                    listData.get(SEND_TOCHAT_INDEX).setSwitchChecked(false);
                    chatMemberInfoBean.setUserId(0L);
                    officeAdapter.notifyDataSetChanged();
                }
            }
        });

        //初始化语音处理
        audioHelper = new AudioRecordHelper(getActivity(), this);

        //主项
        OfficeItemInfo item = new OfficeItemInfo(getContext());
        item.setHintText(hintText);
        // Comment mode uses the plain text box view type, without the buttons the edit view type
        // has.
        if(!isComment)
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT);          //文本按钮
        else
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT1);        //无按钮文本框
        listData.add(item);


        //语音按钮
        if(isShowAudioAdd) {                                                             //如果添加语音按钮
            item = new OfficeItemInfo(getContext());
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_RECORD_AUDIO);          //语音按钮
            listData.add(item);
            // The index is taken right after the row is added and before its divider. With every
            // row shown: content 0, audio 1, divider 2, image 3, divider 4, attachment 5, divider
            // 6, switch 7, divider 8.
            AUDIO_INDEX = listData.size()-1;

            item = new OfficeItemInfo(getContext());
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);          //分隔线
            listData.add(item);
        }


        //图片按钮
        if(isShowImageAdd){
            item = new OfficeItemInfo(getContext());
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD);          //图片按钮
            item.setListImages(listImages);
            listData.add(item);
            IMAGE_INDEX = listData.size()-1;

            item = new OfficeItemInfo(getContext());
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);          //分隔线
            listData.add(item);
        }

        //附件按钮
        if(isShowAttachAdd){
            item = new OfficeItemInfo(getContext());
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD);          //附件按钮
            item.setListAttach(listAttach);
            listData.add(item);
            ATTACH_INDEX = listData.size()-1;

            item = new OfficeItemInfo(getContext());
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);          //分隔线
            listData.add(item);
        }

        //发送到聊天
        if(isSendToChat){
            item = new OfficeItemInfo(getContext());
            item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SWITCH1);          //发送到聊天
            item.setTitle("发送到聊天");
            item.setSwitchChecked(false);
            listData.add(item);
            SEND_TOCHAT_INDEX = listData.size()-1;

           item = new OfficeItemInfo(getContext());
           item.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);          //分隔线
           listData.add(item);
        }

        // listContent must already be set by initView, or this call has no list to attach to.
        listContent.setAdapter(officeAdapter);
    }

    //查看图片
    private void browseImage(int pos) {
        // Paths are read at preview time, so images that have been compressed show their
        // compressed file path.
        String[] imags = new String[listImages.size()];
        {
            for (int i = 0 ; i < listImages.size(); i ++) {
                imags[i] = listImages.get(i).getPath();
            }
        }
        selectPictureHelper.previewImages(getActivity(), imags, pos);
    }

    //压缩图片：从index开始依次压缩未压缩的图片
    private void compressImage(final int index) {
        // Compresses images one at a time. Each async callback moves on to index + 1, and the
        // chain stops once it passes the end of the list.
        if (index >= listImages.size()) {
            return;
        }
        final ImageInfoBean imageInfo = listImages.get(index);
        // Images already compressed are skipped, so calling compressImage(0) after each addition
        // only processes new entries. For example, with three images where the first two are done,
        // indexes 0 and 1 are skipped and only 2 is compressed.
        if (imageInfo.isCompress()) {
            compressImage(index + 1);
            return;
        }
        ResourceHelper.compressImgFile(getContext(), new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                String path = file.getPath();
                // Stored paths are kept as file-scheme URLs; the scheme is added only when the
                // compressed path lacks it.
                if (!SchemeUtil.isFileUrl(path)) {
                    path = SchemeUtil.getFileScheme() + path;
                }
                imageInfo.setPath(path);
                imageInfo.setCompress(true);
                compressImage(index + 1);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.info(LOGTAG, "compress image error: " + e);
                // On failure the image keeps its original path and stays unmarked, so the next
                // compressImage(0) call tries it again.
                compressImage(index + 1);
            }

            @Override
            public void onStart() {
            }
        }, imageInfo.getPath());
    }

    //////////////////上传语音/////////////////////////////////
    private void uploadAudio(final IResouceLoadFinish listener) {
        // Without an audio row there is nothing to upload, so the chain ends here.
        if(AUDIO_INDEX == -1) {
            listener.onResourceUploadFinsih();
            return;
        }

        String audioPath = listData.get(AUDIO_INDEX).getAudioPath();
        // Uploads only when a recording exists and has no identifier yet. A previous upload's
        // audioMd is reused, and a missing recording ends the chain with audioMd still null.
        if(audioPath!= null && audioMd == null) {
            ResourceUploader upHelper = new ResourceUploader();
            UploadResource upRes = new UploadResource();
            upRes.setUrl(audioPath);
            upHelper.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(),"audio", upRes, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource resp) {
                    audioMd = resp.getUploadMd();
                    listener.onResourceUploadFinsih();
                }
            });
        } else {
            listener.onResourceUploadFinsih();
        }
    }

    //////////////////上传图片/////////////////////////////////
    private void uploadImage(final IResouceLoadFinish listener) {
        // With no images the chain goes straight to the audio step.
        if(listImages.size() == 0) {
            uploadAudio(listener);
            return;
        }

        for (int i = 0; i< listImages.size() ; i++) {
            UploadResource upRes  = null;
            upRes = new UploadResource();
            final ImageInfoBean imageInfo = listImages.get(i);
            // Images that already have an identifier are skipped, so calling this again only
            // uploads the ones that are left.
            if (imageInfo.getMd() != null) {
                continue;
            }
            upRes.setUrl(imageInfo.getPath());
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "image", upRes, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource resp) {
                    // A second response for an image that already has its identifier is ignored,
                    // so it cannot trigger the audio step again.
                    if (imageInfo.getMd() != null) {
                        return;
                    }
                    imageInfo.setMd(resp.getUploadMd());
                    // Only the response that fills in the last missing identifier moves on to the
                    // audio upload, so the audio step starts after every image has been uploaded.
                    if (checkImgListUploadAll()) {
                        uploadAudio(listener);
                    }
                }
            });
        }
    }

    private boolean checkImgListUploadAll() {
        for (ImageInfoBean imageInfoBean : listImages){
            if(imageInfoBean.getMd() == null){
                return false;
            }
        }
        return true;
    }

    public void uploadRes(IResouceLoadFinish listener) {
        // The image step runs only while some image lacks an identifier; otherwise the chain goes
        // straight to audio.
        if(listImages.size() != 0 && !checkImgListUploadAll()) {
            uploadImage(listener);
            return;
        }
        uploadAudio(listener);
    }

    public String getAudioMd() {          //获取语音上传后的MD
        return audioMd;
    }

    public OfficeChatMemberInfoBean getChatMemberInfoBean() {
        return chatMemberInfoBean ;
    }

    public boolean isSendToChat() {
        // The switch is off by default when no send-to-chat row exists.
        if (SEND_TOCHAT_INDEX == -1) {
            return false;
        }
        return listData.get(SEND_TOCHAT_INDEX).isSwitchChecked();
    }

    @Override
    public void initView(View rootView) {
        listContent = (ListView) mView.findViewById(R.id.list_task);
        // Starts with no chat member chosen.
        chatMemberInfoBean.setUserId(0L);
    }

    @Override
    public void onAddMembers() {

    }

    @Override
    public void onRemoveMembers(int pos) {

    }


    // 添加图片或附件
    @Override
    public void onItemSelected(OfficeItemInfo item) {
        // Only the image and attachment rows react; the image row opens a source menu, and the
        // attachment row opens the file library directly.
        switch (item.getViewType()) {
            case OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD:
                getAddImg();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD:
                getAttachment();
                break;
        }
    }

    @Override
    public void refushData(SettingListBean bean, int type) {

        // Type 0 comes from the image menu shown by getAddImg, and type 1 from an attachment menu.
        // Images are capped at 9.
        if (type == 0) {
            if (listImages.size() == 9) {
                Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                return;
            }

            // Asks the album for only the remaining slots; with 4 images already chosen, up to 5
            // more can be picked. The header entry with id -1 matches neither branch and does
            // nothing.
            if (bean.getId() == 0) { /*从相册选择*/
                try {
                    selectPictureHelper.selectImages(getActivity(), 9 - listImages.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (bean.getId() == 1) { //拍照
                try {
                    selectPictureHelper.takePhoto(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (type == 1) {//添加附件
            if (bean.getId() == 0) { /*从设备中选择*/

                // Request code 50 is handled by the first branch of onActivityResult, which
                // resolves the returned Uri to a local path.
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 50);

            } else if (bean.getId() == 1) { //从文件库中选择附件
                // Same file-library selection that getAttachment starts.
                resourceHelper.startSelectFile(2);
            }
        }
    }

    private void getAddImg() {
        SettingListPopu popApp = new SettingListPopu(getContext(), OfficeProcessFragment.this);
        List<SettingListBean> listPopu = new ArrayList<>();

        SettingListBean popuItem = new SettingListBean();
        popuItem.setValue("选择图片");
        popuItem.setId(-1);
        listPopu.add(popuItem);

        popuItem = new SettingListBean();
        popuItem.setValue("相册");
        popuItem.setId(0);
        listPopu.add(popuItem);

        popuItem = new SettingListBean();
        popuItem.setValue("拍照");
        popuItem.setId(1);
        listPopu.add(popuItem);

        // Passes type 0 so refushData treats the choice as an image source.
        popApp.showPopu(mView, listPopu, 0);
    }


    private void getAttachment() {
        resourceHelper.startSelectFile(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The device-picker result is resolved to a local path and added as an attachment. It
        // relies on the attachment row existing, since ATTACH_INDEX is used to refresh it.
        if(requestCode == 50){
            if(resultCode == Activity.RESULT_OK){
                Uri uri = data.getData();

                String filePath = MediaUtil.getFilePath(getContext(), uri);      //返回本地路径
                LeaveAttachmentBean attach = new LeaveAttachmentBean(filePath);
                listAttach.add(attach);
                listData.get(ATTACH_INDEX).getAttachAdapter().notifyDataSetChanged();// 刷新本地文件列表。
            }

            // Returns early so the picture, file-library and contact handlers below never see this
            // result.
            return;
        }

        // Every other result is offered in turn to the picture helper, the file-library helper and
        // the contact picker.
        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onPhotoTaken(String photoPath) {
                // A photo taken while 9 images are already present is dropped with a notice.
                if (listImages.size() >= 9) {
                    Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                    return;
                }
                ImageInfoBean imageInfoBean = new ImageInfoBean();
                imageInfoBean.setPath(photoPath);
                listImages.add(imageInfoBean);
                listData.get(IMAGE_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
                compressImage(0);
            }

            @Override
            public void onImagesSelected(String[] imgPaths) {
                if (imgPaths != null && imgPaths.length > 0) {
                    for (int i = 0; i < imgPaths.length; i++) {
                        if (listImages.size() == 10) {
                            Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                            return;
                        }
                        ImageInfoBean imageInfoBean = new ImageInfoBean();
                        imageInfoBean.setPath(imgPaths[i]);
                        listImages.add(imageInfoBean);
                    }
                    // The grid is refreshed once for the whole batch, and then compression of the
                    // new entries starts.
                    listData.get(IMAGE_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
                    compressImage(0);
                }
            }

            @Override
            public void onImageCropped(String imgPath) {
            }
        });


        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                LogUtil.info(LOGTAG, "resourceHelper callbackPath-path:");
                if (resource != null) {          //来自文件库
                    LogUtil.info(LOGTAG, "callbackPath-path:" + resource.toString());

                    //去重判断
                    boolean isBool = false ;
                    // Removes duplicates by library resource id, so picking the same resource
                    // twice adds it only once.
                    for (LeaveAttachmentBean leaveAttachment : listAttach){
                        if(leaveAttachment.getResource().getId() == resource.getId()){
                            isBool = true ;
                            break;
                        }
                    }

                    if(!isBool){
                        LeaveAttachmentBean attach = new LeaveAttachmentBean(resource);
                        listAttach.add(attach);
                        listData.get(ATTACH_INDEX).getAttachAdapter().notifyDataSetChanged();
                    }
                }
            }


            @Override
            public void onLocalFileSelected(String resource) {
            }
        }, null);

        ContactPickerResult.handleContactResult(requestCode, resultCode, data, new ContactPickerResult.ContactSelectListener() {
            @Override
            public void onUserSelected(int type, String userName, long userAccount, String userNick, String phone) {

                chatMemberInfoBean.setType(type);
                chatMemberInfoBean.setUserName(userName);
                chatMemberInfoBean.setUserId(userAccount);
                chatMemberInfoBean.setUserNick(userNick);
                // The switch turns on only here, after a contact has actually been returned.
                listData.get(SEND_TOCHAT_INDEX).setSwitchChecked(true);
                officeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickAttachItem(int pos) {
        // Only attachments that carry a library resource open a detail view; the guards skip other
        // entries.
        if(listAttach != null && listAttach.get(pos) != null && listAttach.get(pos).getResource() != null) {
            // A directory id of 0 falls back to the resource's own id.
            int directory_id = listAttach.get(pos).getResource().getDirectory_id();      //0时改用资源id
            if (directory_id == 0)
                directory_id = listAttach.get(pos).getResource().getId();
            resourceHelper.showDirectoryDetail(directory_id, false);
        }

    }

    @Override
    public void onAudioRecord(OfficeItemInfo item , int actVal) {

        if(actVal == 0){         //0是录制语音
            audioHelper.showRecordPopup(mView);
        } else if(actVal == 1){        //1是播放语音
            if(audioPlay == null)
                audioPlay = new AudioPlayer(getActivity());

            // The same action toggles playback: it starts when idle and stops when playing.
            if(!audioPlay.isPlaying()) {
                audioPlay.play(item.getAudioPath(), item.getImgAudio());
            } else
                audioPlay.stop();
        } else if(actVal == 2){        //2是删除语音
            DialogUtil.showImageDialog(getActivity(), R.drawable.remind, getResources().getString(R.string.office_del_ensure), getResources().getString(R.string.office_cancel_delete), getResources().getString(R.string.office_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();

                     // Clearing the path together with audioMd makes the next uploadRes skip the
                     // audio, or upload a new recording instead of reusing the old identifier.
                     listData.get(AUDIO_INDEX).setAudioPath(null);
                     officeAdapter.notifyDataSetChanged();

                     audioMd = null;
                }
            });

        }
    }

    @Override
    public void onFinish(String filePath, int audioLen) {                        //录制完毕

        // A null path from the recorder leaves the audio row unchanged.
        if(filePath == null)  {
            return;
        }
        listData.get(AUDIO_INDEX).setAudioPath(filePath);                       //给listData添加路径并通知
        // The length shown is worked out from the saved file, not from the audioLen argument.
        listData.get(AUDIO_INDEX).setAudioLen(getAudioLenth(filePath));
        officeAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the file in a MediaPlayer only to read its length, then turns milliseconds into whole
     * seconds with a trailing mark; 7800 ms gives "7＂". Returns null if the file cannot be
     * prepared, and the player is always released.
     */
    private String getAudioLenth(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            int duration = player.getDuration() / 1000;
            return String.valueOf(duration) + "＂";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return null;
    }

    public void setEditHint(String hintText) {
        this.hintText = hintText;
    }


    /**
     * Joins each attachment's directory id with commas, for example "12,30". The result is an
     * empty string when there are no attachments.
     */
    public String getEnclosureId(){
        String relative_id = "" ;
        for (int i = 0; i < listAttach.size(); i++) {
            if (relative_id.length() > 0) {
                relative_id += ",";
            }
            relative_id += listAttach.get(i).getResource().getDirectory_id();
        }
        return relative_id ;
    }

    //文本内容
    public String getProcessContent() {
        return listData.get(0).getContent();
    }

    //图片MD
    public String getMd(){
        // Joins the upload identifiers of the images with commas, skipping entries that are
        // add-button placeholders; for example, two uploaded images give "a1,b2".
        String md = "" ;
        for(int i=0;i<listImages.size();i++){
            ImageInfoBean image = listImages.get(i);
            if(!image.isAddImgBtn()) {
                if (md.length() > 0) {
                    md += ",";
                }
                md+=listImages.get(i).getMd();
            }
        }
        return md;
    }
}
