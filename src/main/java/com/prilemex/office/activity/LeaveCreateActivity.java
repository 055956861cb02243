/*
 * Builds and submits a leave request form: the user picks a leave type from a list fetched at
 * startup and start and end times from a wheel date popup, and writes a reason. The user may also
 * add up to nine images, a voice recording, attachments, approvers and copy recipients. Submitting
 * validates the fields, then chains the uploads: the images first, then the recording, and finally
 * request() posts the form with the collected upload ids. Popup list choices come back through
 * refushData, tagged by a SHOW_* value. Picker, camera, user-selection and file results arrive in
 * onActivityResult. A successful post opens a confirmation screen, and when that screen returns,
 * this activity closes with RESULT_OK.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.HorizontalListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.office.R;
import com.prilemex.office.adapter.ChooseImgGridviewAdapter;
import com.prilemex.office.adapter.LeaveAttachAdapter;
import com.prilemex.office.adapter.LeaveUserSelectAdapter;
import com.prilemex.office.bean.GetLeaveTypeStatRetBean;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.LeaveTypeItemBean;
import com.prilemex.office.bean.LeaveTypeSettingBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.ScrollListView;
import com.prilemex.office.view.SettingListPopu;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseToolbarActivity;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.PhotoPicker;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SelectUserHelper;
import unnamed.VoiceRecordPopup;
import unnamed.WheelDatePopup;

/**
 * Serves as its own listener for popup list choices (refushData) and finished voice recordings
 * (onFinish); the grids and user lists use their own anonymous click listeners, and the
 * onItemClick required here is left empty.
 */
public class LeaveCreateActivity extends BaseToolbarActivity
        implements OnItemClickListener, SettingListPopuListener, VoiceRecordPopup.OnRecordFinishListener {
    private static final String LOGTAG = LogUtil.buildTag(LeaveCreateActivity.class);

    private ImageView imgAudio;

    private TextView txtLeaveType;
    private EditText editContent;
    private TextView txtLeaveStartTime;
    private TextView txtEndTime;
    private EditText editDate;

    private TextView txtRecord;
    private FrameLayout flShowRecord;

    private WheelDatePopup dateSelector;

    private PictureSelectHelper selectPictureHelper;
    /**
     * Images picked for the request, capped at 9 by the result handlers; each entry's path is
     * replaced by its compressed file URI, and its upload id is later stored with setMd, which is
     * what the upload chain checks.
     */
    private List<ImageInfoBean> listImages = new ArrayList<ImageInfoBean>();
    private ChooseImgGridviewAdapter chooseImgGridviewAdapter;

    /**
     * Filled only when the leave type request succeeds; until then the type popup shows just its
     * heading row.
     */
    private LeaveTypeSettingBean leaveTypeSets = new LeaveTypeSettingBean();
    /**
     * Stays null until a type is chosen in refushData; checkParams blocks submission on null, and
     * request() reads getType() from it.
     */
    private LeaveTypeSettingBean.LeaveType leaveType = null;

    /**
     * Tags passed to SettingListPopu.showPopu and handed back in refushData, so that one callback
     * can tell which popup the user answered.
     */
    private int SHOW_LEAVE_TYPE = 1;
    private int SHOW_LEAVE_STATR_TIMR = 2;
    private int SHOW_LEAVE_END_TIME = 3;
    private int SHOW_LEAVE_IMG_ADDIMG = 4;
    private int SHOW_LEAVE_ATTACH = 5;

    /**
     * Set to 0 by the start time row and 1 by the end time row just before the shared date popup
     * opens; onDateSelected reads it to decide which time it fills.
     */
    private int getDateType = 0;

    private PhotoPicker videoHelper;// 附件
    private ResourceHelper resourceHelper;
    /**
     * Attachments from the system content picker (request 50), videoHelper and resourceHelper;
     * getEnclosureId joins their ids for the request.
     */
    private List<LeaveAttachmentBean> listAttach = new ArrayList<LeaveAttachmentBean>();
    /**
     * The adapter wraps this same list object, so adding to listAttach and calling
     * notifyDataSetChanged is enough to refresh the attachment list.
     */
    private LeaveAttachAdapter attachAdapter = new LeaveAttachAdapter(LeaveCreateActivity.this, listAttach);

    private SelectUserHelper userHelper;

    private View processView;
    private View copyView;
    /**
     * 是哪个选人界面
     ***/
    private int userSelectType = 0;
    /**
     * Approvers (at least one is required by checkParams) and copy recipients (optional);
     * userSelectType decides which list receives users returned from the selection screen, and
     * userIsSelect keeps either list free of repeated user ids.
     */
    private List<SelectedUserBean> listProcess = new ArrayList<SelectedUserBean>();
    private List<SelectedUserBean> listCopy = new ArrayList<SelectedUserBean>();

    /**
     * The click listeners treat the last position of each adapter as the add cell (position ==
     * getCount() - 1), so these adapters show one cell more than their lists hold.
     */
    private LeaveUserSelectAdapter processAdapter = new LeaveUserSelectAdapter(LeaveCreateActivity.this, listProcess);
    private LeaveUserSelectAdapter copyAdapter = new LeaveUserSelectAdapter(LeaveCreateActivity.this, listCopy);
    private GridView gridViewImages;

    private TextView txtAudioLen;//音频文件时长
    private AudioRecordHelper audioHelper = null;

    /**
     * Times in the "yyyy-MM-dd HH:mm" shape that onDateSelected builds and dateFormat parses; each
     * is null until picked, and the end time is reset to null if it comes before the start.
     */
    private String leaveStartTime;
    private String leaveEndTime;
    private String audioPath;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Upload id of the recording; null until it is uploaded, and cleared on delete. Because a
     * successful upload keeps it set, a second submit does not upload the recording again.
     */
    private String audioMd = null;
    private AudioPlayer audioPlay = null;
    private ResourceUploader uploadresourceHelper = new ResourceUploader();
    /**
     * Request code for the confirmation screen; onActivityResult finishes this activity when that
     * code comes back.
     */
    private int requestcode = 5001;

    /**
     * Builds an array of the current image paths, which are compressed file URIs once compression
     * is done, and opens the preview at the clicked cell; the positions line up because the grid
     * adapter is backed by listImages.
     */
    private void browseImage(int postion) {
        String strAttachs[] = new String[listImages.size()];
        for (int i = 0; i < listImages.size(); i++) {
            strAttachs[i] = listImages.get(i).getPath();
        }
        selectPictureHelper.previewImages(this, strAttachs, postion);
    }

    /**
     * Runs after every image upload callback; only when each real image (add-button entries
     * excluded) has an upload id does the chain move on to the recording, so the last upload to
     * finish is the one that continues it.
     */
    private void checkImgListUploadAll() {
        boolean isFinish = true;
        for (ImageInfoBean temp : listImages) {
            if (temp.getMd() == null && !temp.isAddImgBtn()) {
                isFinish = false;
                break;
            }
        }
        if (isFinish) {
            uploadAudio();
        }
    }

    /**
     * Checks the fields in a fixed order, shows a toast for the first problem and returns false;
     * submission goes on only if every check passes.
     */
    private boolean checkParams() {
        if (leaveType == null) {
            Toast.makeText(this, "请选择请假类型！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (leaveStartTime == null) {
            Toast.makeText(this, "请选择假期开始时间！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (leaveEndTime == null) {
            Toast.makeText(this, "请选择假期结束时间！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (editContent.getEditableText().toString().isEmpty()) {
            Toast.makeText(this, "请填写请假原因！", Toast.LENGTH_SHORT).show();
            return false;
        }
        //判断时间参数是否有效
        try {
            // sDate holds the end time and eDate the start time, despite the names; equal times
            // fail because the test is <= 0, so a leave must end strictly after it begins.
            Date sDate = dateFormat.parse(leaveEndTime);
            Date eDate = dateFormat.parse(leaveStartTime);
            if (sDate.compareTo(eDate) <= 0) {
                Toast.makeText(this, "结束时间应晚于开始时间！", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listProcess.size() == 0) {
            Toast.makeText(this, "请选择审批人员！", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Compresses images one after another by recursing from the success and error callbacks,
     * skipping ones already compressed, so calling it again from index 0 only handles new images.
     */
    private void compressImage(final int index) {

        if (index >= listImages.size()) {//压缩完毕
            return;
        }
        final ImageInfoBean imageInfo = listImages.get(index);
        if (imageInfo.isCompress()) {
            //已经压缩过
            compressImage(index + 1);
            return;
        }
        LogUtil.debug(LOGTAG, "startTime:" + System.currentTimeMillis());
        // The next index is started only from inside the success or error callback, so images are
        // compressed one at a time in list order.
        ResourceHelper.compressImgFile(this, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String uri = file.getPath();
                if (!SchemeUtil.isFileUrl(uri)) {
                    uri = "file://" + uri;
                }
                imageInfo.setPath(uri);
                imageInfo.setCompress(true);
                compressImage(index + 1);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the original path is kept and isCompress stays false, so the next
                // compressImage(0) call tries this image again.
                compressImage(index + 1);
            }
        }, imageInfo.getPath());
    }

    /**
     * Entry point of the submit button; nothing is uploaded unless every field check passes.
     */
    private void createLeave() {
        if (!checkParams()) {
            return;
        }
        uploadRes();
    }

    /**
     * Fetches the available leave types once, from initData, with no loading indicator; errors and
     * failures are ignored, which leaves the type popup with only its heading.
     */
    private void doGetLeaveTypeStatRequest() {
        ApiRequest req = new ApiRequest<GetLeaveTypeStatRetBean>(new JsonCallback<GetLeaveTypeStatRetBean>() {

            @Override
            public void onError(final String message, GetLeaveTypeStatRetBean ret) {
            }

            @Override
            public void onFailure(String message, GetLeaveTypeStatRetBean errRet) {
            }

            @Override
            public void onSuccess(GetLeaveTypeStatRetBean response) {
                List<LeaveTypeItemBean> list = response.getData();
                // Clearing before filling makes a repeated response replace the list rather than
                // append to it.
                leaveTypeSets.getLeaveType().clear();
                leaveTypeSets.setFromLeaveTypeRet(list);
            }
        }, GetLeaveTypeStatRetBean.class);
        req.setLoadingType(LoadingType.UNSHOW);
        req.request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getLeaveTypeStat(UserSession.getInstance().getToken()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Row id -1 is a heading, 0 is the gallery and 1 is the camera; refushData acts only on 0 and
     * 1, so tapping the heading just refreshes the grid.
     */
    private void getAddImg() {
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> listSet = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择图片");
        bean.setId(-1);
        listSet.add(bean);

        bean = new SettingListBean();
        bean.setValue("相册");
        bean.setId(0);
        listSet.add(bean);

        bean = new SettingListBean();
        bean.setValue("相机");
        bean.setId(1);
        listSet.add(bean);
        popu.showPopu(findViewById(R.id.parentView), listSet, SHOW_LEAVE_IMG_ADDIMG);
    }

    /**
     * Only row id 0 is offered here; refushData answers it by opening the system content picker
     * for video with request code 50.
     */
    private void getAttachment() {
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> listSet = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("设置添加附件");
        bean.setId(-1);
        listSet.add(bean);

        bean = new SettingListBean();
        bean.setValue("网盘文件");
        bean.setId(0);
        listSet.add(bean);
        popu.showPopu(findViewById(R.id.parentView), listSet, SHOW_LEAVE_ATTACH);
    }

    /**
     * Prepares a throwaway MediaPlayer only to read the duration, shown in whole seconds with the
     * ″ mark, e.g. 12800 ms gives "12＂"; any failure returns null, and the player is released in
     * either case.
     */
    private String getAudioLenth(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            String len = String.valueOf(mediaPlayer.getDuration() / 1000) + "＂";
            return len;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return null;
    }

    /**
     * Joins one id per attachment with commas, using the directory id when it is positive and the
     * resource id otherwise; e.g. directory ids 0 and 7 with ids 31 and 40 give "31,7", and an
     * empty list gives "".
     */
    private String getEnclosureId() {
        String md = "";
        for (int i = 0; i < listAttach.size(); i++) {
            if (md.length() > 0) {
                md += ",";
            }
            if (listAttach.get(i).getResource().getDirectory_id() > 0) {
                md += listAttach.get(i).getResource().getDirectory_id();
            } else {
                md += listAttach.get(i).getResource().getId();
            }
        }
        return md;
    }

    /**
     * Joins the upload ids of the real images with commas, skipping add-button entries, e.g. ids
     * "a1" and "b2" give "a1,b2"; it is read by request() only after the upload chain has filled
     * the ids.
     */
    private String getMd() {
        String md = "";
        for (int i = 0; i < listImages.size(); i++) {
            if (!listImages.get(i).isAddImgBtn()) {
                if (md.length() > 0) {
                    md += ",";
                }
                md += listImages.get(i).getMd();
            }
        }
        return md;
    }

    /**
     * Appends every user id followed by a comma, then cuts the final comma, e.g. users 3 and 8
     * give "3,8," and then "3,8"; an empty list stays "".
     */
    private String getUserId(List<SelectedUserBean> listSelect) {
        String userId = "";
        for (int i = 0; i < listSelect.size(); i++) {
            userId += listSelect.get(i).getUserId() + ",";
        }
        if (!userId.isEmpty()) {
            userId = userId.substring(0, userId.length() - 1);
        }
        return userId;
    }

    /**
     * The link icon starts resource selection with argument 2; the chosen resource comes back
     * through resourceHelper.onResult in onActivityResult.
     */
    private void initAttachment() {
        videoHelper = new PhotoPicker(this);
        resourceHelper = new ResourceHelper(this);
        ((ScrollListView) findViewById(R.id.list_leave_attach)).setAdapter(attachAdapter);
        findViewById(R.id.img_attach_link).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resourceHelper.startSelectFile(2);
            }
        });
    }

    /**
     * The three views map to onAudioRecord 0 (record), 1 (play or stop) and 2 (delete);
     * initAudioData must run after the views are looked up, because it changes their visibility.
     */
    private void initAudio() {
        audioHelper = new AudioRecordHelper(this, this);
        View audioView = findViewById(R.id.audio_view);
        LinearLayout ll_audio_record = (LinearLayout) audioView.findViewById(R.id.ll_audio_record);
        txtAudioLen = (TextView) audioView.findViewById(R.id.txt_audio_length);
        ImageView imgDelAudio = (ImageView) audioView.findViewById(R.id.img_del);

        txtRecord = (TextView) audioView.findViewById(R.id.txt_record);
        flShowRecord = (FrameLayout) audioView.findViewById(R.id.fl_audio_info);

        imgAudio = (ImageView) audioView.findViewById(R.id.img_audio_loud);

        initAudioData();

        txtRecord.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onAudioRecord(0);
            }
        });
        flShowRecord.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onAudioRecord(1);
            }
        });

        imgDelAudio.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onAudioRecord(2);
            }
        });
    }

    /**
     * Shows either the record button or the recorded clip; INVISIBLE keeps the layout size steady
     * when they swap, and the length is read from the file again on every call.
     */
    private void initAudioData() {
        if (audioPath == null) {
            flShowRecord.setVisibility(View.INVISIBLE);
            txtRecord.setVisibility(View.VISIBLE);
        } else {
            flShowRecord.setVisibility(View.VISIBLE);
            txtRecord.setVisibility(View.INVISIBLE);
        }
        if (audioPath != null) {
            String strLen = getAudioLenth(audioPath);
            txtAudioLen.setText(strLen);

        }
    }

    /**
     * The grid shares listImages with its adapter, so a tap position indexes the same entry that
     * browseImage previews.
     */
    private void initPhotoAdd() {
        gridViewImages = (GridView) findViewById(R.id.leave_creat_img_gridview);
        chooseImgGridviewAdapter = new ChooseImgGridviewAdapter(this, listImages);
        gridViewImages.setAdapter(chooseImgGridviewAdapter);

        gridViewImages.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                browseImage(position);
            }
        });

        findViewById(R.id.img_take_photo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the soft keyboard so the image source popup is not covered by it.
                KeyboardVisibilityWatcher.hideKeyboard(LeaveCreateActivity.this, getWindow().getDecorView());
                getAddImg();
            }
        });
    }

    /**
     * The approver and copy sections reuse one layout with txt_title and list_user; only the copy
     * section gets its heading and note set here.
     */
    private void initProcessView() {
        userHelper = new SelectUserHelper(this);
        processView = findViewById(R.id.leave_processor);
        copyView = findViewById(R.id.leave_copy);

        TextView txtCopy = (TextView) copyView.findViewById(R.id.txt_title);
        TextView txtCopy1 = (TextView) copyView.findViewById(R.id.txt_desc);

        txtCopy.setText("抄送人");
        txtCopy1.setText("(审批人全部同意后，将抄送给以下人员)");

        HorizontalListView list = (HorizontalListView) processView.findViewById(R.id.list_user);
        HorizontalListView listCopy = (HorizontalListView) copyView.findViewById(R.id.list_user);
        copyAdapter.enableShowRightLink(false);
        // 处理人
        list.setAdapter(processAdapter);
        // 抄送人
        listCopy.setAdapter(copyAdapter);

        listCopy.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the add cell resets the helper and opens copy recipient selection, with
                // userSelectType 1 routing the result to listCopy; tapping any other cell removes
                // that user at once.
                if (position == copyAdapter.getCount() - 1) {
                    userSelectType = 1;
                    userHelper.reset();
                    userHelper.startSelect("10020002");
                } else {
                    LeaveCreateActivity.this.listCopy.remove(position);
                    copyAdapter.notifyDataSetChanged();
                }
            }
        });

        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern for approvers: userSelectType 0 sends the result to listProcess,
                // and tapping an existing approver removes it.
                if (position == processAdapter.getCount() - 1) {
                    userSelectType = 0;
                    userHelper.reset();
                    userHelper.startSelect(1, "10020001");
                } else {
                    listProcess.remove(position);
                    processAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * dateSelector is created at the end of this method, but the row clicks that use it can only
     * happen later, so it is set by the time a popup is shown.
     */
    private void initSelector() {
        txtLeaveType = (TextView) findViewById(R.id.txt_leave_type);
        txtLeaveStartTime = (TextView) findViewById(R.id.txt_select_start_time);
        txtEndTime = (TextView) findViewById(R.id.txt_select_end_time);
        editDate = (EditText) findViewById(R.id.edit_leave_dates);
        findViewById(R.id.leave_type).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLeaveType();
            }
        });
        findViewById(R.id.leave_start_time).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardVisibilityWatcher.hideKeyboard(LeaveCreateActivity.this, getWindow().getDecorView());
                getDateType = 0;
                dateSelector.showAtBottom(findViewById(R.id.parentView));
            }
        });

        findViewById(R.id.leave_end_time).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardVisibilityWatcher.hideKeyboard(LeaveCreateActivity.this, getWindow().getDecorView());
                getDateType = 1;
                dateSelector.showAtBottom(findViewById(R.id.parentView));
            }
        });

        dateSelector = new WheelDatePopup(this, new WheelDatePopup.OnDateSelectListener() {

            @Override
            public void onDateSelected(Boolean isLongTime, String year, String month, String day, String hour, String minute) {
                // Concatenates the wheel values into the same "yyyy-MM-dd HH:mm" shape that
                // dateFormat parses and checkParams relies on.
                String strSelDate = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                if (getDateType == 0) {
                    leaveStartTime = strSelDate;
                    txtLeaveStartTime.setText(leaveStartTime);
                } else {
                    leaveEndTime = strSelDate;
                    txtEndTime.setText(leaveEndTime);
                }
                try {
                    if (leaveStartTime != null
                            && leaveEndTime != null) {
                        Date sDate = dateFormat.parse(leaveEndTime);
                        Date eDate = dateFormat.parse(leaveStartTime);
                        // Equal times are accepted here and show 1 day, though checkParams rejects
                        // them on submit; e.g. a start at 09:00 and an end at 18:00 two days later
                        // span 57 hours, which is 2 whole days and shows 3.
                        if (sDate.compareTo(eDate) >= 0) {
                            int len = getIntervalDays(eDate, sDate);
                            editDate.setText(String.valueOf(len));
                        } else {
                            // If the end time comes before the start, the end is cleared and the
                            // day count set to "0", so the user must pick the end again.
                            Toast.makeText(LeaveCreateActivity.this, "结束时间不能早于开始时间！",
                                    Toast.LENGTH_SHORT).show();
                            leaveEndTime = null;
                            txtEndTime.setText(leaveEndTime);
                            editDate.setText("0");
                        }
                    }
                } catch (ParseException e) {
                }
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()),
                new SimpleDateFormat("M").format(new Date()),
                new SimpleDateFormat("dd").format(new Date()));
    }

    /**
     * Posts the whole form; it must run only after the uploads, because getMd, audioMd and the
     * attachment ids are read at this point. leaveType is not null here because checkParams
     * required it.
     */
    private void request() {
        ApiRequest req = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {

            @Override
            public void onError(String message, AbstractBaseBean errRet) {
                try {
                    // Any message other than the success code is wrapped in an exception so
                    // ErrorHandler can show it.
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(LeaveCreateActivity.this, e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean retBean) {
                // The confirmation screen is opened for a result, and its return is handled in
                // onActivityResult by finishing this activity.
                Intent it = new Intent(LeaveCreateActivity.this, LeaveCreateSucessActivity.class);
                startActivityForResult(it, requestcode);
            }

            @Override
            public void onFailure(String message, AbstractBaseBean errRet) {
                // Every failure is wrapped with code "202" so that ErrorHandler shows the message.
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(LeaveCreateActivity.this, e);
                }
            }
        }, AbstractBaseBean.class);

        req.request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.createLeave(UserSession.getInstance().getToken(), leaveType.getType(), leaveStartTime, leaveEndTime,
                        editContent.getText().toString(), getMd(), getUserId(listProcess),
                        getUserId(listCopy), audioMd, getEnclosureId()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Row 0 is the heading, and each later row carries a leave type as its id and its name as the
     * value; refushData looks the type up again from both.
     */
    private void showLeaveType() {
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> listSet = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("请假类型");
        bean.setId(0);
        listSet.add(bean);
        for (int i = 0; i < leaveTypeSets.getLeaveType().size(); i++) {
            bean = new SettingListBean();
            bean.setValue(leaveTypeSets.getLeaveType().get(i).getName());
            bean.setId(leaveTypeSets.getLeaveType().get(i).getType());
            listSet.add(bean);
        }

        popu.showPopu(findViewById(R.id.parentView), listSet, SHOW_LEAVE_TYPE);
    }

    private void getLeaveType() {
        showLeaveType();
    }

    /**
     * Skips the upload and posts right away when the recording is already uploaded or none exists;
     * otherwise it stores the returned id and then posts.
     */
    private void uploadAudio() {
        if (audioMd != null || audioPath == null) {
            request();
            return;
        }
        ResourceUploader upload = new ResourceUploader();
        UploadResource retRes = new UploadResource();
        retRes.setUrl(audioPath);
        ResourceUploader.uploadFileOfType(this, UserSession.getInstance().getToken(), "audio",
                retRes, new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource uploadedRes) {
                        audioMd = uploadedRes.getUploadMd();
                        request();
                    }
                });
    }

    /**
     * Starts at once one upload for each image that has no id yet, and each callback stores the id
     * at its captured index before rechecking. If every image already has an id, as on a retry, no
     * callback will come, so the check is called directly.
     */
    private void uploadImage() {
        boolean started = false;
        for (int i = 0; i < listImages.size(); i++) {
            if (listImages.get(i).getMd() != null) {
                continue;
            }
            started = true;
            final int index = i;
            UploadResource retRes = new UploadResource();
            retRes.setUrl(listImages.get(i).getPath());
            ResourceUploader.uploadFileOfType(this, UserSession.getInstance().getToken(), "image",
                    retRes, new ResourceUploader.SingleUploadListener() {
                        @Override
                        public void onUploaded(UploadResource uploadedRes) {
                            listImages.get(index).setMd(uploadedRes.getUploadMd());
                            checkImgListUploadAll();
                        }
                    });
        }
        if (!started) {
            checkImgListUploadAll();
        }
    }

    /**
     * With no images the chain skips straight to the recording; otherwise the image uploads lead
     * into it through checkImgListUploadAll.
     */
    private void uploadRes() {
        if (listImages.size() == 0) {
            uploadAudio();
        } else {
            uploadImage();
        }
    }

    /**
     * Returns true when any entry in the list has the same user id, so a repeated selection is not
     * added twice.
     */
    private boolean userIsSelect(List<SelectedUserBean> list, SelectedUserBean bean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId() == bean.getUserId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts whole 24-hour periods between the two times, truncated, plus one; e.g. equal times
     * give 1, and 47 hours gives 1 + 1 = 2. A null argument gives -1.
     */
    public int getIntervalDays(Date fDate, Date oDate) {
        if (null == fDate || null == oDate) {
            return -1;
        }

        long intervalMilli = oDate.getTime() - fDate.getTime();
        return (int) (intervalMilli / (24 * 60 * 60 * 1000)) + 1;
    }

    /**
     * Uses chooseImgGridviewAdapter, which initPhotoAdd creates, so this needs initView to have
     * run first.
     */
    @Override
    public void initData() {
        selectPictureHelper = new PictureSelectHelper();
        chooseImgGridviewAdapter.reFulshListData(listImages);
        doGetLeaveTypeStatRequest();
    }

    @Override
    public void initView() {
        initPhotoAdd();
        initSelector();
        initAttachment();
        initProcessView();
        initAudio();
        editContent = (EditText) findViewById(R.id.leave_detail);
        editContent.setFocusable(true);
        editContent.setFocusableInTouchMode(true);

        findViewById(R.id.leave_creat_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createLeave();
            }
        });
    }

    /**
     * Request 50 (the video content picker) and requestcode (the confirmation screen) are handled
     * first and return; any other result is passed to all four helpers in turn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                // Converts the returned content URI into a file path and adds a path-based
                // attachment.
                String path = MediaUtil.getFilePath(this, data.getData());
                LeaveAttachmentBean bean = new LeaveAttachmentBean(path);
                listAttach.add(bean);
                attachAdapter.notifyDataSetChanged();
            }
            return;
        } else if (requestCode == requestcode) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        userHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> userList) {
                // Merges the newly selected users into whichever list the last add cell chose,
                // skipping users already present.
                if (userSelectType == 0) {
                    for (int i = 0; i < userList.size(); i++) {
                        if (!userIsSelect(listProcess, userList.get(i))) {
                            listProcess.add(userList.get(i));
                        }
                    }
                    processAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < userList.size(); i++) {
                        if (!userIsSelect(listCopy, userList.get(i))) {
                            listCopy.add(userList.get(i));
                        }
                    }
                    copyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTargetsSelected(String cancelReason) {
            }
        });


        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] selectedImagePathList) {
                if (selectedImagePathList != null && selectedImagePathList.length > 0) {
                    for (int i = 0; i < selectedImagePathList.length; i++) {
                        // Stops adding once the list holds 9 entries; images picked earlier in
                        // this loop are kept, compressed and shown.
                        if (listImages.size() == 9) {
                            Toast.makeText(LeaveCreateActivity.this, "图片最多选择9张",
                                    Toast.LENGTH_LONG).show();
                            break;
                        }
                        ImageInfoBean bean = new ImageInfoBean();
                        bean.setPath(selectedImagePathList[i]);
                        listImages.add(bean);
                    }
                    // compressImage(0) skips images compressed earlier, so only new entries are
                    // handled; the grid is refreshed now with the original paths, before
                    // compression finishes.
                    compressImage(0);
                    chooseImgGridviewAdapter.reFulshListData(listImages);
                }
            }

            @Override
            public void onPhotoTaken(String photoTakenPath) {
                // The camera adds a single photo, so it is refused once the list already holds 9.
                if (listImages.size() == 9) {
                    Toast.makeText(LeaveCreateActivity.this, "图片最多选择9张",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                ImageInfoBean bean = new ImageInfoBean();
                bean.setPath(photoTakenPath);
                listImages.add(bean);
                compressImage(0);
                chooseImgGridviewAdapter.reFulshListData(listImages);
            }

            @Override
            public void onImageCropped(String croppedImagePath) {

            }
        });
        videoHelper.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String uri, String callbackPath) {

                LogUtil.info(LOGTAG, "callbackPath-path:" + uri);
                if (uri != null) {
                    // An attachment is added only when the video picker returns a URI.
                    LeaveAttachmentBean bean = new LeaveAttachmentBean(uri);
                    listAttach.add(bean);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean res) {
                LogUtil.info(LOGTAG, "resourceHelper callbackPath-path:");
                if (res != null) {
                    LogUtil.info(LOGTAG, "callbackPath-path:" + res.toString());
                    LeaveAttachmentBean bean = new LeaveAttachmentBean(res);
                    listAttach.add(bean);
                    attachAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLocalFileSelected(String fileUri) {

            }
        }, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Type 0 opens the recording popup, whose result comes back through onFinish; type 1 creates
     * the player on first use and toggles playback; type 2 asks for confirmation before deleting.
     */
    public void onAudioRecord(int type) {
        if (type == 0) {
            audioHelper.show(getWindow().getDecorView());
        } else if (type == 1) {
            if (audioPlay == null) {
                audioPlay = new AudioPlayer(this);
            }
            if (!audioPlay.isPlaying()) {
                audioPlay.play(audioPath, imgAudio);
            } else {
                audioPlay.stop();
            }
        } else if (type == 2) {
            DialogUtil.showImageDialog(this, R.drawable.remind,
                    getResources().getString(R.string.office_del_ensure),
                    getResources().getString(R.string.office_cancel_delete),
                    getResources().getString(R.string.office_delete),
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                        }
                    }, new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                            // Clearing both the path and the upload id means nothing is uploaded
                            // for the recording and the record button shows again.
                            audioPath = null;
                            audioMd = null;
                            initAudioData();
                        }
                    });
        }
    }

    /**
     * A null path is ignored, leaving any earlier recording in place; otherwise the new path
     * replaces it and the displayed length is read from the file.
     */
    @Override
    public void onFinish(String path, final int duration) {
        if (path == null) {
            return;
        }
        audioPath = path;
        initAudioData();
    }

    @Override
    public void refushData(SettingListBean bean, int type) {
        if (type == SHOW_LEAVE_IMG_ADDIMG) {
            if (bean.getId() == 0) {
                try {
                    // Requests only the remaining slots, e.g. with 4 images the gallery allows at
                    // most 5 more, keeping the total at 9.
                    selectPictureHelper.selectImages(this, 9 - listImages.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getId() == 1) {
                try {
                    selectPictureHelper.takePhoto(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }

            chooseImgGridviewAdapter.notifyDataSetChanged();
        } else if (type == SHOW_LEAVE_TYPE) {
            // Looks the type up by the id and name set in showLeaveType, and shows its name in the
            // form.
            leaveType = leaveTypeSets.getLeaveType(bean.getId(), bean.getValue());
            txtLeaveType.setText(leaveType.getName());
        } else if (type == SHOW_LEAVE_ATTACH) {
            if (bean.getId() == 0) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 50 is the one handled at the top of onActivityResult, where the
                // picked file becomes an attachment.
                startActivityForResult(intent, 50);
            } else if (bean.getId() == 1) {
                resourceHelper.startSelectFile(2);
            }
        }


    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_leave_create;
    }

    @Override
    public String getToolbarTitle() {
        return "新建请假";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
