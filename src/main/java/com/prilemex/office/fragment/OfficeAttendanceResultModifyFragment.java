/*
 * Lets the user change the recorded result of one attendance clock entry and then submit or return
 * that change. On start it reads the user id, date, submit flag and clock record from the host
 * activity's intent. It then fetches that entry's clock log and builds a list of rows:
 * description, new-status selector, an optional duration row, remark, voice note, images and
 * attachments. The positions of those rows are kept in the *_INDEX fields. Picked images, photos,
 * files and entered durations come back through onActivityResult, and popup choices come back
 * through refushData. ensure uploads pending images, then the audio, then either calls the update
 * API or hands the result back to the caller, depending on submit_flag.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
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
import com.prilemex.office.adapter.OfficeAttendanceApplyClockRecordAdapter;
import com.prilemex.office.adapter.OfficeItemAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeAttendanceOnceLogBean;
import com.prilemex.office.bean.OfficeAttendancePetitionDetailItemBean;
import com.prilemex.office.bean.OfficeItemInfo;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.utils.OfficeAttendanceUtil;
import com.prilemex.office.view.SettingListPopu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.InputDialogHelper;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.ToastUtil;
import unnamed.VoiceRecordPopup;

/**
 * Edit work-clock status for a single clock log.
 */
public class OfficeAttendanceResultModifyFragment extends BaseFragment2
        implements OfficeItemAdapter.OnSelectedListener, VoiceRecordPopup.OnRecordFinishListener, OfficeItemAdapter.onRecordAudioListener, SettingListPopuListener {

    public interface IResouceLoadFinish{
        void onResourceUploadFinsih();
    }

    private OfficeItemAdapter mAdapter;
    private ListView mListView;
    /**
     * Rows backing the adapter. The *_INDEX fields point into this list and are reassigned every
     * time initData rebuilds it.
     */
    private List<OfficeItemInfo> mListData = new ArrayList<>();
    private List<OfficeAttendanceApplyDetailBean.AttendanceClockRecord> listRecord = new ArrayList<>();
    /**
     * Selected images, shared by reference with the picture-grid row. Adding here and notifying
     * that row's grid adapter updates the screen, and the callers in onActivityResult stop adding
     * at 9 entries.
     */
    private List<ImageInfoBean> listImages = new ArrayList<>();
    /**
     * Attachments, shared by reference with the attachment row in the same way as listImages.
     */
    private List<LeaveAttachmentBean> listAttach = new ArrayList<>();
    private PictureSelectHelper selectPictureHelper;
    private ResourceHelper resourceHelper;

    private AudioRecordHelper audioHelper;

    /**
     * Upload identifier of the recorded audio. Null means not uploaded yet, so uploadAudio uploads
     * a recording only while this is null, and deleting the recording resets it.
     */
    private String audioMd = null;
    /**
     * Positions of rows in mListData, -1 until initData places them. TIME_INDEX is only assigned
     * when the status is 1, 3 or 4.
     */
    private int AUDIO_INDEX = -1, ATTACH_INDEX = -1, TIME_INDEX = -1, STATUES_INDEX = -1, EDIT_REASON_INDEX = -1;
    private int IMAGE_INDEX = -1;

    private String clockDesc = "";
    private String userId = "";
    private String date = "";
    /**
     * Status code currently chosen. It starts from the clock record, is replaced by the fetched
     * log's status and then by popup selections, and ensure compares it with mData.status.
     */
    private int statues = -1;
    /**
     * Minutes typed into the duration dialog, kept as text. It stays empty until the dialog
     * returns a value.
     */
    private String delayTime = "";
    /**
     * 0 means ensure returns the edits to the caller in ret_detail. Any other value (default 1)
     * sends them with updateClockLog.
     */
    private int submitFlag = 1;

    private OfficeAttendanceApplyDetailBean.AttendanceClockRecord clockRecord;

    /**
     * Only filled on the submitFlag 0 path of ensure.
     */
    private OfficeAttendancePetitionDetailItemBean retDetail;
    private OfficeAttendanceApplyClockRecordAdapter recordAdapter;

    /**
     * Fetched clock log. While it is null, initData fetches it instead of building rows.
     */
    private OfficeAttendanceOnceLogBean mData;
    private AudioPlayer audioPlay = null;
    private String LOGTAG = OfficeAttendanceResultModifyFragment.class.getSimpleName();
    /**
     * Shared uploader used for image uploads. uploadAudio creates its own instance.
     */
    private ResourceUploader upHelper = new ResourceUploader();

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_result_modify;
    }

    @Override
    public void initView(View layout) {
        mListView = (ListView) layout.findViewById(R.id.list_data);
        mAdapter = new OfficeItemAdapter(getContext(), mListData, this);
        mListView.setAdapter(mAdapter);
        resourceHelper = new ResourceHelper(getActivity());
        selectPictureHelper = new PictureSelectHelper();
        audioHelper = new AudioRecordHelper(getActivity(), this);
        mAdapter.setRecoedAudioListener(this);
        mAdapter.setItemGridViewListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                browseImage(i);
            }
        });
        // The launching intent must carry a clockrecord extra, because its status is read right
        // away.
        Intent data = getActivity().getIntent();
        userId = data.getStringExtra("userid");
        date = data.getStringExtra("date");
        submitFlag = data.getIntExtra("submit_flag",1);
        clockRecord = (OfficeAttendanceApplyDetailBean.AttendanceClockRecord) data.getSerializableExtra("clockrecord");
        statues = (int) clockRecord.status;
        retDetail = new OfficeAttendancePetitionDetailItemBean();
    }


    @Override
    public void initData() {

        // The first call only starts the fetch. doRequest's callback sets mData and calls initData
        // again, and that second call builds the rows.
        if ( mData==null ){
            doRequest();
            return;
        }

        // The row order is fixed and index 2 is always the status selector, which refushData
        // relies on.
        OfficeItemInfo header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SECTION_1);
        header.setTitle(clockDesc);
        mListData.add(header);

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_1DP);
        mListData.add(header);

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SELECT_4);
        header.setTitle("将考勤结果更改为");
        header.setDescriptions(OfficeAttendanceUtil.getState(statues));
        mListData.add(header);

        // The duration row exists only for statuses 1, 3 and 4. Its text starts from the fetched
        // time_out, not from delayTime.
        if (statues == 1 || statues == 3 || statues == 4) {//迟到、旷工、早退
            header = new OfficeItemInfo(getContext());
            header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_1DP);
            mListData.add(header);

            header = new OfficeItemInfo(getContext());
            header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SELECT_5);
            header.setTitle(OfficeAttendanceUtil.getState(statues) + "时长为");
            header.setDescriptions(mData.time_out + "分钟");
            mListData.add(header);
            TIME_INDEX = mListData.size() - 1;
        }
        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(header);

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT);
        header.setHintText("请填写修改备注 (可选填)");
        mListData.add(header);
        // Worked positions: with the duration row the remark lands at 6 and the audio row at 7;
        // without it they land at 4 and 5.
        EDIT_REASON_INDEX = mListData.size() - 1;

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_RECORD_AUDIO);
        mListData.add(header);
        AUDIO_INDEX = mListData.size() - 1;

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(header);

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD);
        // The row keeps the listImages reference itself, so later additions show up without
        // rebuilding the row.
        header.setListImages(listImages);
        mListData.add(header);
        IMAGE_INDEX = mListData.size() - 1;

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(header);

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD);
        header.setListAttach(listAttach);
        mListData.add(header);
        ATTACH_INDEX = mListData.size() - 1;

        header = new OfficeItemInfo(getContext());
        header.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        mListData.add(header);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the log for this date, user and clock index, with the index sent as a string. A null
     * result leaves the list empty and mData null.
     */
    private void doRequest() {
        OfficeApiHelper.getOnedayOnceLog(getContext(), UserSession.getInstance().getToken(),
                true, date, userId, clockRecord.clock_index+"", new OfficeApiHelper.IGetAttendacneOnceLog() {
                    @Override
                    public void callback(OfficeAttendanceOnceLogBean beans) {
                        if (beans != null) {
                            // Fields are set before initData runs again, because initData reads
                            // clockDesc, statues and mData.
                            clockDesc = beans.description;
                            statues = (int) beans.status;
                            mData = beans;
                            initData();
                        }
                    }
                });
    }

    /**
     * get the new State to set
     */
    private void getAttendanceResult() {
        // Builds the status choices as a popup list. The ids are the same status codes tested in
        // initData and refushData, and the first entry carries id -1 as in getAddImg.
        SettingListPopu listPopu = new SettingListPopu(getContext(), this);
        List<SettingListBean> mList = new ArrayList<>();
        SettingListBean setting = new SettingListBean();
        setting.setValue("选择考勤结果");
        setting.setId(-1);
        mList.add(setting);

        setting = new SettingListBean();
        setting.setValue("正常");
        setting.setId(0);
        mList.add(setting);

        setting = new SettingListBean();
        setting.setValue("缺卡");
        setting.setId(2);
        mList.add(setting);

        // An even clock index offers code 4 as the extra choice; an odd index offers codes 1 and
        // 3.
        if (clockRecord.clock_index % 2 == 0) {// way out
            setting = new SettingListBean();
            setting.setValue("早退");
            setting.setId(4);
            mList.add(setting);
        } else {// way in
            setting = new SettingListBean();
            setting.setValue("迟到");
            setting.setId(1);
            mList.add(setting);

            setting = new SettingListBean();
            setting.setValue("旷工");
            setting.setId(3);
            mList.add(setting);
        }

        // Popup type 1 makes refushData treat the pick as a status change.
        listPopu.showPopu(mView, mList, 1);
    }

    private void getAttachment() {
        // The picked file comes back through resourceHelper.onResult inside onActivityResult.
        resourceHelper.startSelectFile(2);
    }

    /**
     * Popup type 0 routes the pick to the image branch of refushData: id 0 opens the album and id
     * 1 the camera.
     */
    private void getAddImg() {
        SettingListPopu listPopu = new SettingListPopu(getContext(), this);
        List<SettingListBean> mList = new ArrayList<>();
        SettingListBean setting = new SettingListBean();
        setting.setValue("选择图片");
        setting.setId(-1);
        mList.add(setting);

        setting = new SettingListBean();
        setting.setValue("相册");
        setting.setId(0);
        mList.add(setting);

        setting = new SettingListBean();
        setting.setValue("拍照");
        setting.setId(1);
        mList.add(setting);

        listPopu.showPopu(mView, mList, 0);
    }

    /**
     * The grid position is passed straight on as the preview start index, so grid positions are
     * taken to match listImages order.
     */
    private void browseImage(int index) {
        String[] filePaths = new String[listImages.size()];
        for (int i = 0; i < listImages.size(); i++) {
            filePaths[i] = listImages.get(i).getPath();
        }
        selectPictureHelper.previewImages(getActivity(), filePaths, index);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 50 is handled here as a file pick and returns early. Every other result is
        // offered in turn to the picture helper, the resource helper and the input dialog helper.
        if (requestCode == 50) {// select attach
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // The returned URI is resolved to a file path before it is wrapped as an
                // attachment.
                String path = MediaUtil.getFilePath(getContext(), uri);
                LeaveAttachmentBean attach = new LeaveAttachmentBean(path);
                listAttach.add(attach);
                mListData.get(ATTACH_INDEX).getAttachAdapter().notifyDataSetChanged();
            }
            return;
        }

        // get image result callBack.
        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] photos) {
                if (photos != null && photos.length > 0) {
                    for (int i = 0; i < photos.length; i++) {
                        // Adding stops as soon as the list holds 9 entries; the rest of the batch
                        // is dropped and the grid is still refreshed.
                        if (listImages.size() == 9) {
                            Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                            break;
                        }
                        ImageInfoBean bean = new ImageInfoBean();
                        bean.setPath(photos[i]);
                        listImages.add(bean);
                    }
                    // The grid is refreshed with the raw paths first, then compression runs from
                    // index 0, skipping images already compressed.
                    mListData.get(IMAGE_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
                    compressImage(0);
                }
            }

            @Override
            public void onPhotoTaken(String path) {
                // A camera photo is dropped when the list already holds 9 images.
                if (listImages.size() == 9) {
                    Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                    return;
                }
                ImageInfoBean bean = new ImageInfoBean();
                bean.setPath(path);
                listImages.add(bean);
                mListData.get(IMAGE_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
                compressImage(0);
            }

            @Override
            public void onImageCropped(String path) {

            }
        });
        //get file callback
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                LogUtil.info(LOGTAG, "resourceHelper callbackPath-path:");
                if (resource != null) {
                    LogUtil.info(LOGTAG, "callbackPath-path:"+resource.toString());
                    // A picked resource is skipped if an attachment with the same resource id is
                    // already in the list.
                    boolean isExist = false;
                    for (LeaveAttachmentBean bean : listAttach) {
                        if (bean.getResource().getId() == resource.getId()) {
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist) {
                        LeaveAttachmentBean bean = new LeaveAttachmentBean(resource);
                        listAttach.add(bean);
                        mListData.get(ATTACH_INDEX).getAttachAdapter().notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onLocalFileSelected(String path) {

            }
        },null);

        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {
            @Override
            public void onTextResult(String string) {
                // The raw text is stored as delayTime and shown on the row at TIME_INDEX, which
                // must be the duration row.
                delayTime = string;
                mListData.get(TIME_INDEX).setDescriptions(string + "分钟");
                mAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * compress image files
     */
    private void compressImage(final int imageCount) {
        // Compresses images one at a time in list order. The next index is only started from the
        // async callback of the current one. For example, with three images where the first is
        // already compressed, index 0 is skipped, 1 and 2 are compressed, and index 3 ends the
        // chain.
        if (imageCount >= listImages.size()) {
            return;
        }

        final ImageInfoBean imageInfo = listImages.get(imageCount);
        if (imageInfo.isCompress()) {
            compressImage(imageCount + 1);
            return;
        }

        ResourceHelper.compressImgFile(getContext(), new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                String path = file.getPath();
                // Compressed paths get the file scheme added when they lack it, so every stored
                // path has the same form.
                if (!SchemeUtil.isFileUrl(path)) {
                    path = SchemeUtil.getFileScheme() + path;
                }
                imageInfo.setPath(path);
                // Marking the image compressed lets later runs started by new picks skip it.
                imageInfo.setCompress(true);

                compressImage(imageCount + 1);
            }

            // A failure leaves this image as it is and goes on with the next one.
            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                compressImage(imageCount + 1);
            }
        }, imageInfo.getPath());
    }


    @Override
    public void onFinish(String path, int time) {
        // A null path means there is no recording, and the audio row stays as it is.
        if (path == null) {
            return;
        }
        mListData.get(AUDIO_INDEX).setAudioPath(path);
        mListData.get(AUDIO_INDEX).setAudioLen(getAudioLenth(path));
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemSelected(OfficeItemInfo info) {
        // Dispatches row taps by view type. Other row types do nothing here.
        switch (info.getViewType()) {

            case OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD:
                getAddImg();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD:
                getAttachment();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_4:
                getAttendanceResult();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_5:
                // The dialog is prefilled with delayTime, and its text arrives through
                // InputDialogHelper.handleActivityResult in onActivityResult.
                InputDialogHelper.showInputDialog(getContext(), "修改考勤时长", delayTime);
                break;

            default:
                break;
        }
    }

    //audio record callBack
    @Override
    public void onAudioRecord(OfficeItemInfo info, int id) {
        // id 0 starts recording, id 1 toggles playback and id 2 asks before deleting.
        if (id == 0) {// record
            audioHelper.startRecord(mView);
        } else if (id == 1) {// play or stop
            if (audioPlay == null) {
                // One player is created lazily and reused, so a second tap on the same control can
                // stop the current playback.
                audioPlay = new AudioPlayer(getActivity());
            }
            // 判断是否正在播放声音，if true，直接终止播放；else，继续执行下面代码。

            if (!audioPlay.isPlaying()) {
                audioPlay.play(info.getAudioPath(), info.getImgAudio());
            } else {
                audioPlay.stop();
            }

        } else if (id == 2) {// delete
            DialogUtil.showImageDialog(getActivity(), R.drawable.remind,
                    getResources().getString(R.string.office_del_ensure),
                    getResources().getString(R.string.office_cancel_delete),
                    getResources().getString(R.string.office_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                            // Clearing audioMd along with the path makes sure a later recording
                            // gets uploaded again.
                            mListData.get(AUDIO_INDEX).setAudioPath(null);
                            mAdapter.notifyDataSetChanged();
                            audioMd = null;
                        }
                    });

        }
    }

    /**
     * clickItemListener
     */
    @Override
    public void onClickAttachItem(int index) {
        // Taps on attachments without a resource are ignored.
        if (listAttach == null || listAttach.get(index) == null || listAttach.get(index).getResource() == null) {
            return;
        }

        // Opens the attachment's directory, or uses the resource's own id when the directory id is
        // 0.
        int dir_id = listAttach.get(index).getResource().getDirectory_id();
        if (dir_id == 0) {
            dir_id = listAttach.get(index).getResource().getId();
        }

        resourceHelper.showDirectoryDetail(dir_id, false);
    }


    /**
     * Prepares a MediaPlayer synchronously to read the duration in ms, then integer-divides by
     * 1000 and appends a seconds mark. For example, 12750 ms gives "12＂". Any exception gives
     * null, and the player is released in every case.
     */
    private String getAudioLenth(String path) {
        String lenth = null;
        MediaPlayer mPlay = new MediaPlayer();
        try {
            mPlay.setDataSource(path);
            mPlay.prepare();
            lenth = (mPlay.getDuration() / 1000) + "＂";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mPlay.release();
        }
        return lenth;
    }

    @Override
    public void onAddMembers() {

    }

    @Override
    public void onRemoveMembers(int pos) {

    }

    /**
     * get the audio file md
     */
    private void uploadAudio(final OfficeAttendanceExceptionApplyFragment.IResouceLoadFinish listener) {
        // Uploads the recording only if one exists and has no identifier yet. Otherwise the
        // listener is called immediately, so the chain always reaches its end.
        String mAudioPath = mListData.get(AUDIO_INDEX).getAudioPath();
        if (mAudioPath != null && audioMd == null) {
            ResourceUploader upHelper = new ResourceUploader();
            final UploadResource rec_imgRes = new UploadResource();
            rec_imgRes.setUrl(mAudioPath);
            upHelper.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(),
                    "audio", rec_imgRes, new ResourceUploader.SingleUploadListener() {

                        @Override
                        public void onUploaded(UploadResource uploaded) {
                            OfficeAttendanceResultModifyFragment.this.audioMd = uploaded.getUploadMd();
                            listener.onResourceUploadFinsih();
                        }
                    });
        }else{
            listener.onResourceUploadFinsih();
        }

    }


    /**
     * Returns true when every image has an upload identifier, and also for an empty list.
     */
    private boolean checkImgListUploadAll() {
        boolean res = true;
        for (ImageInfoBean item : listImages) {
            if (item.getMd() == null) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * file need uploading
     */
    public void uploadRes(OfficeAttendanceExceptionApplyFragment.IResouceLoadFinish listener) {
        // Images are uploaded first and audio afterwards, and the listener runs only after both
        // steps.
        if (listImages.size() == 0 || checkImgListUploadAll()) {
            uploadAudio(listener);
        } else {
            uploadImage(listener);
        }
    }

    /**
     * upload image files
     */
    private void uploadImage(final OfficeAttendanceExceptionApplyFragment.IResouceLoadFinish listener) {
        if (listImages.size() == 0) {
            uploadAudio(listener);
            return;
        }

        // Starts uploads in parallel for each image still lacking an identifier. The callback that
        // fills in the last missing one moves the chain on to uploadAudio.
        for (int i = 0; i < listImages.size(); i++) {
            UploadResource resource = new UploadResource();
            final ImageInfoBean imageInfo = listImages.get(i);
            if (imageInfo.getMd() != null) {
                continue;
            }
            resource.setUrl(imageInfo.getPath());
            upHelper.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(),
                    "image", resource, new ResourceUploader.SingleUploadListener() {

                        @Override
                        public void onUploaded(UploadResource uploaded) {
                            // An image that already has an identifier is not handled twice, so the
                            // audio step is not started again from it.
                            if (imageInfo.getMd() != null) {
                                return;
                            }
                            imageInfo.setMd(uploaded.getUploadMd());
                            if (checkImgListUploadAll()) {
                                uploadAudio(listener);
                            }
                        }
                    });
        }
    }


    /**
     * get the md of uploaded images
     */
    public String getMd() {
        // Joins the image identifiers with commas, skipping add-button placeholders. For example,
        // two uploaded images give "m1,m2", and an empty list gives "".
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < listImages.size(); i++) {
            if (!listImages.get(i).isAddImgBtn()) {
                if (imgs.length() > 0) {
                    imgs.append(",");
                }
                imgs.append(listImages.get(i).getMd());
            }
        }
        return imgs.toString();
    }

    //get id of uploaded files
    public String getEnclosureId() {
        // Joins the attachments' directory ids with commas in list order. An empty list gives "".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < listAttach.size(); i++) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(listAttach.get(i).getResource().getDirectory_id());
        }
        return ids.toString();
    }

    /**
     * commit the modified data
     */
    public void ensure() {

        // Submitting is refused when the chosen status equals the fetched one. This needs mData,
        // so ensure must run after the log has loaded.
        if (statues == mData.status){
            Toast.makeText(getContext(),"考勤状态没有修改",Toast.LENGTH_SHORT).show();
            return;
        }

        uploadRes(new OfficeAttendanceExceptionApplyFragment.IResouceLoadFinish() {
            @Override
            public void onResourceUploadFinsih() {
                // A nonzero flag sends status, duration, image identifiers and remark in one
                // update call. Only on success is the new status written into the record and
                // returned to the caller; on failure the screen stays open.
                if ( submitFlag != 0 ){ //直接修改并提交请求
                    OfficeApiHelper.updateClockLog(getContext() ,
                            UserSession.getInstance().getToken() , true , userId , date ,
                            clockRecord.clock_index + "" , statues + "" ,delayTime ,getMd() ,
                            mListData.get(EDIT_REASON_INDEX).getContent(),
                            new OfficeApiHelper.doCallback() {
                        @Override
                        public void callback(boolean succ) {
                            if ( succ ){
                                ToastUtil.showToast(getContext() , "考勤修改成功");
                                Intent intent = getActivity().getIntent();
                                clockRecord.status = statues;intent.putExtra("clockrecord" , clockRecord);
                                getActivity().setResult(Activity.RESULT_OK , intent);
                                getActivity().finish();
                            }
                        }
                    });
                }else { //待补交请求
                    //update the modified data info
                    retDetail.clock_index = clockRecord.clock_index;
                    retDetail.status = statues;
                    // An empty duration leaves minute unset. Text that does not parse as a number
                    // stores 0.
                    if ( !TextUtils.isEmpty(delayTime) ){
                        try {
                            retDetail.minute = Long.parseLong(delayTime);
                        }catch (Exception e){
                            retDetail.minute = 0l;
                        }
                    }
                    retDetail.audio_md = getAudioMd();
                    retDetail.image_md = getMd();
                    retDetail.enclosure_id = getEnclosureId();
                    retDetail.explanation = mListData.get(EDIT_REASON_INDEX).getContent();
                    // The caller gets both the detail and the record with its updated status on
                    // the launching intent.
                    Intent data = getActivity().getIntent();
                    data.putExtra("ret_detail", retDetail);
                    clockRecord.status = statues;
                    data.putExtra("clockrecord", clockRecord);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * get the uploaded audio table
     */
    public String getAudioMd() {
        return audioMd;
    }

    /**
     * 列表框点击事件
     * */
    @Override
    public void refushData(SettingListBean mBean, int typeAdd) {
        if (typeAdd == 0) {
            if (mBean.getId() == 0) {
                try {
                    // The album picker is limited to the remaining slots; for example, 4 images
                    // already chosen allow up to 5 more.
                    selectPictureHelper.selectImages(getActivity(), 9 - listImages.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mBean.getId() == 1) {
                try {
                    selectPictureHelper.takePhoto(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (typeAdd == 1) {


            int temp = mBean.getId();
            // If the old or new status is 1, 3 or 4, the duration row may appear or vanish, so the
            // whole list is rebuilt. For example, going from 1 to 0 moves the remark from 6 to 4
            // and the audio row from 7 to 5. The saved remark and audio row objects are put back
            // at the new indices, keeping the typed text and the recording.
            if (statues == 1 || statues == 3 || statues == 4 || temp == 1 || temp == 3 || temp == 4) {
                statues = mBean.getId();
                OfficeItemInfo reasonItem = mListData.get(EDIT_REASON_INDEX);
                OfficeItemInfo audioItem = mListData.get(AUDIO_INDEX);
                mListData.clear();
                initData();
                mListData.set(EDIT_REASON_INDEX, reasonItem);
                mListData.set(AUDIO_INDEX, audioItem);
            }else {
                statues = mBean.getId();
                // When neither status has a duration row, only the selector row at position 2 gets
                // new text.
                mListData.get(2).setDescriptions(OfficeAttendanceUtil.getState(statues));
            }
            mAdapter.notifyDataSetChanged();


        }
    }
}
