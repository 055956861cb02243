/*
 * Runs the screen for filing a repair request: the user picks a repair type, a contact person and
 * an urgency level, types the reason, place and details, and can add photos, one voice recording
 * and attachments. Picks made in the list popups come back through refushData and are told apart
 * by the SHOW_REPAIR_* code they were opened with. Submitting first runs checkData, then uploadRes
 * uploads every photo that has no server md yet. Each upload callback calls checkImgListUploadAll,
 * and only when every photo has an md does uploadAudio run, followed by createRepairing, which
 * posts the form. The photo list always ends with a placeholder entry that draws the add button,
 * and every change to the list keeps that entry last.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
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
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.RepairSettingBean;
import com.prilemex.office.bean.RepairStaffListBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.ScrollGridView;
import com.prilemex.office.view.ScrollListView;
import com.prilemex.office.view.SettingListPopu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseLogActivity;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SelectUserHelper;
import unnamed.VoiceRecordPopup;

/**
 * initData writes to repairCriticalTv and to the grid adapter, and both are set only in initView,
 * so initView must already have run when initData is called.
 */
public class RepairCreatActivity extends BaseLogActivity implements
        SettingListPopuListener, VoiceRecordPopup.OnRecordFinishListener {

    private ScrollGridView gridView;
    private ChooseImgGridviewAdapter chooseImgGridviewAdapter;
    /**
     * Holds the photos shown in the grid. Once initData has run, the last entry is always
     * addimageInfoBean, and new photos go in just before it.
     */
    private List<ImageInfoBean> list = new ArrayList<ImageInfoBean>();
    private PictureSelectHelper selectPictureHelper;

    private RepairSettingBean repairSettingBean = null;
    private RepairStaffListBean repairStaffListBean = null;
    private TextView repairTypeTv;
    private TextView repairStaffTv;
    private EditText repairPhoneTv;
    private TextView repairCriticalTv;
    private EditText repair_reason;
    private EditText repair_place;
    private EditText repair_detail;
    /**
     * Placeholder entry flagged with isAddImgBtn. Every method that adds photos removes it and
     * then appends it again, so it stays the last cell. Uploads, compression and getMd all skip
     * it.
     */
    private ImageInfoBean addimageInfoBean;

    private ResourceHelper resourceHelper;
    private List<LeaveAttachmentBean> listAttach = new ArrayList<LeaveAttachmentBean>();
    private LeaveAttachAdapter attachAdapter = new LeaveAttachAdapter(this,
            listAttach);

    /**
     * 0 means no type has been chosen, and checkData rejects it. The header row of the type popup
     * also carries id 0, so picking the header leaves the form invalid.
     */
    private int type = 0;
    /**
     * Starts empty but is set from the session nickname in initView. It is then replaced by a
     * popup pick or by a user picked through selectUserhelper.
     */
    private String linkman = "";
    private String telephone = "";
    /**
     * -1 means unset, which is also the id of the urgency popup's header row. initData sets it to
     * 0 before the user picks anything.
     */
    private int criticalId = -1;

    /**
     * Request codes passed to SettingListPopu.showPopu. They come back as the type argument of
     * refushData so it knows which popup answered.
     */
    private int SHOW_REPAIR_TYPE = 1;
    private int SHOW_REPAIR_STAFF = 2;
    private int SHOW_REPAIR_CRITICAL = 3;
    private int SHOW_REPAIR_ADDIMG = 4;

    public SelectUserHelper selectUserhelper = null;

    private AudioRecordHelper audioHelper = null;
    private FrameLayout flShowRecord;
    private TextView txtRecord;
    /**
     * Null means there is no recording. It decides which audio controls are visible, whether
     * checkData accepts an empty detail field, and whether uploadAudio uploads anything.
     */
    private String audioPath;
    private TextView txtAudioLen;
    private ImageView imgAudio;
    /**
     * Server id of the uploaded recording, null until the upload finishes. Deleting the recording
     * clears it together with audioPath.
     */
    private String audioMd = null;
    private AudioPlayer audioPlay = null;

    private ResourceUploader uploadresourceHelper = new ResourceUploader();
    @Override
    public void initView() {

        gridView = (ScrollGridView) findViewById(R.id.repair_creat_img_gridview);
        chooseImgGridviewAdapter = new ChooseImgGridviewAdapter(this, list);
        gridView.setAdapter(chooseImgGridviewAdapter);

        repairTypeTv = (TextView) findViewById(R.id.type_tv);
        repairStaffTv = (TextView) findViewById(R.id.staff_tv);
        repairPhoneTv = (EditText) findViewById(R.id.phone_tv);
        repairCriticalTv = (TextView) findViewById(R.id.critical_tv);
        // Filling the phone, the staff name and linkman from the session means the staff check in
        // checkData already passes before the user picks anyone.
        repairPhoneTv.setText(UserSession.getInstance().getTelephone());
        repairStaffTv.setText(UserSession.getInstance().getNickName());
        linkman = UserSession.getInstance().getNickName();
        repair_reason = (EditText) findViewById(R.id.repair_reason);
        repair_place = (EditText) findViewById(R.id.repair_place);
        repair_detail = (EditText) findViewById(R.id.repair_detail);

        findViewById(R.id.repair_type_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getRepairType();
                    }
                });

        findViewById(R.id.repair_staff_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getRepairStaff();
                    }
                });

        findViewById(R.id.repair_critical_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getRepairCritical();
                    }
                });

        findViewById(R.id.repair_creat_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation stops here if a field is missing, so nothing is uploaded for
                        // a form that would be rejected anyway.
                        if (!checkData())
                            return;
                        uploadRes();
                    }
                });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The placeholder cell opens the photo source popup. Any other cell opens the
                // preview at that position.
                if (list.get(position).isAddImgBtn()) {
                    getAddImg();
                } else {
                    browseImage(position);
                }

            }

        });

        initAudio();
        initAttachment();
    }

    /**
     * Clicking the link icon starts file selection with resourceHelper. The result comes back
     * through resourceHelper.onResult in onActivityResult, which appends a LeaveAttachmentBean to
     * listAttach and refreshes the list.
     */
    private void initAttachment() {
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
     * Wires the three audio controls to onAudioRecord: code 0 records, 1 plays or stops, 2 asks
     * before deleting. initAudioData runs before the listeners are set so the right control shows
     * from the start.
     */
    private void initAudio() {
        audioHelper = new AudioRecordHelper(this, this);
        View root = findViewById(R.id.audio_view);
        LinearLayout ll = (LinearLayout) root.findViewById(R.id.ll_audio_record);
        txtAudioLen = (TextView) root.findViewById(R.id.txt_audio_length);
        ImageView imgDel = (ImageView) root.findViewById(R.id.img_del);
        txtRecord = (TextView) root.findViewById(R.id.txt_record);
        flShowRecord = (FrameLayout) root.findViewById(R.id.fl_audio_info);
        imgAudio = (ImageView) root.findViewById(R.id.img_audio_loud);
        initAudioData();
        txtRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioRecord(0);
            }
        });
        flShowRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioRecord(1);
            }
        });
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioRecord(2);
            }
        });
    }

    /**
     * Shows either the record button or the recording info block. INVISIBLE keeps the hidden
     * view's space, so the layout does not shift. The length text is only refreshed when a
     * recording exists.
     */
    private void initAudioData() {
        if(audioPath == null) {
            flShowRecord.setVisibility(View.INVISIBLE);
            txtRecord.setVisibility(View.VISIBLE);
        } else {
            flShowRecord.setVisibility(View.VISIBLE);
            txtRecord.setVisibility(View.INVISIBLE);
        }
        if (audioPath != null)
            txtAudioLen.setText(getAudioLenth(this.audioPath));
    }

    @Override
    public String getToolbarTitle() {
        return "报修";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * The path array mirrors list entry for entry, so the clicked grid position can be passed
     * straight through as the preview index.
     */
    private void browseImage(int index) {
        String[] urls = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            urls[i] = list.get(i).getPath();
        }
        selectPictureHelper.previewImages(this, urls, index);
    }

    /**
     * Prepares a MediaPlayer synchronously just to read the duration in milliseconds. Integer
     * division turns it into whole seconds, so 2500 ms shows as "2＂". Any failure returns null.
     * The player is released in finally on both paths.
     */
    private String getAudioLenth(String filePath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            int time = mediaPlayer.getDuration() / 1000;
            return String.valueOf(time) + "＂";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            mediaPlayer.release();
        }
    }

    /**
     * Posts the repair form. On success it opens RepairDoSuccessActivity, sets RESULT_OK for the
     * caller and closes this screen. The JSON callback handles errors in two ways, shown below.
     */
    private void createRepairing() {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(
                new JsonCallback<AbstractBaseBean>() {
                    @Override
                    public void onError(String errMsg, AbstractBaseBean abstractBaseBean) {
                        try {
                            // A null message or the silent marker shows nothing. Any other message
                            // is wrapped in a ServerFailedException with code "201" so
                            // ErrorHandler can show it.
                            if (errMsg == null || errMsg.equals(ApiConstants.SILENT_ERROR_MESSAGE)) {} else {
                                throw new ServerFailedException("201", errMsg);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(RepairCreatActivity.this, e);
                        }
                    }

                    @Override
                    public void onSuccess(AbstractBaseBean bean) {
                        Intent it = new Intent(RepairCreatActivity.this, RepairDoSuccessActivity.class);
                        it.putExtra("success_info", "祝贺你创建维修单成功请进行以下操作");
                        startActivity(it);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String errMsg, AbstractBaseBean bean) {
                        try {
                            // A failure always reaches ErrorHandler, wrapped with code "202", even
                            // when errMsg is null.
                            throw new ServerFailedException("202", errMsg);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(RepairCreatActivity.this, e);
                        }
                    }
                }, AbstractBaseBean.class);
            // Type and urgency are sent as their string forms, for example criticalId 10 becomes
            // "10". Photo ids come comma-joined from getMd, audioMd may be null when there is no
            // recording, and attachment ids are comma-joined by getEnclosureId. The current time
            // goes in milliseconds.
            request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.createRepairing(
                    UserSession.getInstance().getToken(),
                    repair_reason.getText().toString(),
                    repair_place.getText().toString(), linkman + "", repairPhoneTv.getText().toString(),
                    type + "", criticalId + "", "0", repair_detail.getText().toString(),
                    System.currentTimeMillis() + "", getMd(), audioMd, getEnclosureId()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    
    /**
     * Called from each photo upload callback. It returns early while any real photo still lacks an
     * md. Because the uploads run side by side, only the last one to finish gets through to
     * uploadAudio. With three photos, for example, the first two callbacks return here and the
     * third goes on.
     */
    private void checkImgListUploadAll() {
        for (ImageInfoBean imageInfo : list) {
            // 如果上传成功后，会回传一个md参数
            // 有图片在等待上传时先返回
            if (imageInfo.getMd() != null || imageInfo.isAddImgBtn()) {
            } else {
                return;
            }
        }
        uploadAudio();
    }

    /**
     * Walks the list one entry at a time, starting at index. The next image is compressed after the
     * previous one succeeds or fails. Entries already compressed and the add button are skipped.
     * An image that fails keeps its original path.
     */
    private void compressImage(final int index) {
        if (index >= list.size()) {
            // 已经全部压缩完毕
            return;
        }
        final ImageInfoBean imageInfo = list.get(index);
        if (imageInfo.isCompress() || imageInfo.isAddImgBtn()) {
            // 本张已压缩，填充下一张
            compressImage(index + 1);
        } else {
            ResourceHelper.compressImgFile(this, new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    String newpath = file.getPath();
                    if (!SchemeUtil.isFileUrl(newpath)) {
                        newpath = "file://" + newpath;
                    }
                    imageInfo.setPath(newpath);
                    imageInfo.setCompress(true);
                    compressImage(index + 1);
                }

                @Override
                public void onError(Throwable e) {
                    compressImage(index + 1);
                }
            }, imageInfo.getPath());
        }
    }

    /**
     * First counts the photos that still have no md. If there are none, it goes straight to the
     * audio step. Otherwise it starts one upload for each such photo without waiting for the
     * others. For [photo with md, photo without md, placeholder] the count is 1 and exactly one
     * upload starts.
     */
    private void uploadRes() {
        int count = 0;
        for (ImageInfoBean imageInfo : list) {
            if (imageInfo.isAddImgBtn() || imageInfo.getMd() != null) {
                continue;
            }
            count++;
        }
        if (count == 0) {
            // 没有图片的情况下，直接上传语音并提交
            uploadAudio();
            return;
        }

        new ResourceUploader();
        for (int index = 0; index < list.size(); index++) {
            // 添加图片按钮无需上传
            if (!list.get(index).isAddImgBtn() && list.get(index).getMd() == null) {
                UploadResource resource = new UploadResource();
                resource.setUrl(list.get(index).getPath());
                // The index is copied into a final local so each callback writes its md into the
                // entry it uploaded, whatever order the uploads finish in.
                final int position = index;
                ResourceUploader.uploadFileOfType(this,
                        UserSession.getInstance().getToken(),
                        "image",
                        resource,
                        new ResourceUploader.SingleUploadListener() {
                            @Override
                            public void onUploaded(UploadResource resource) {
                                list.get(position).setMd(resource.getUploadMd());
                                checkImgListUploadAll();
                            }
                        });
            }
        }
    }

    /**
     * Skips the upload when the recording was already uploaded or there is none, and submits at
     * once. Otherwise the md is stored before createRepairing runs, so the post carries it.
     */
    private void uploadAudio() {
        if (audioMd != null || audioPath == null) {
            createRepairing();
            return;
        }

        new ResourceUploader();
        UploadResource resource = new UploadResource();
        resource.setUrl(audioPath);
        ResourceUploader.uploadFileOfType(this,
                UserSession.getInstance().getToken(),
                "audio",
                resource,
                new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource resource) {
                        audioMd = resource.getUploadMd();
                        createRepairing();
                    }
                });
    }

    /**
     * Builds a comma-joined id list and prefers the directory id whenever it is above 0. For two
     * attachments, the first with directory 7 and the second with directory 0 and resource 12, the
     * result is "7,12". With no attachments it returns "".
     */
    private String getEnclosureId() {
        String ids = "";
        for (int i = 0; i < listAttach.size(); i++) {
            if (ids.length() > 0) {
                ids += ",";
            }
            // 有目录id时提交目录id，否则提交资源id
            if (listAttach.get(i).getResource().getDirectory_id() > 0) {
                ids += listAttach.get(i).getResource().getDirectory_id();
            } else {
                ids += listAttach.get(i).getResource().getId();
            }
        }
        return ids;
    }
    
    /**
     * Joins the md of each non-placeholder entry with commas. For [a with md "x", b with md "y",
     * placeholder] it returns "x,y". An empty grid gives "".
     */
    private String getMd() {
        String mds = "";
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isAddImgBtn()) {
                if (mds.length() > 0) {
                    mds += ",";
                }
                mds += list.get(i).getMd();
            }
        }
        return mds;
    }

    /**
     * Checks fields in a fixed order: type, contact, urgency, reason, place, then detail. The
     * first missing one shows a long toast and returns false. The detail may be left empty when a
     * recording exists, because either one counts as a description.
     */
    private boolean checkData() {
        if (type == 0) {
            Toast.makeText(RepairCreatActivity.this, "请选择维修类型",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        if (linkman.equals("")) {
            Toast.makeText(RepairCreatActivity.this, "请选择维修人员",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        if (criticalId == -1) {
            Toast.makeText(RepairCreatActivity.this, "请设置紧急程度",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (repair_reason.getText() == null
                || repair_reason.getText().toString().equals("")) {
            Toast.makeText(RepairCreatActivity.this, "请输入保修原因",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        if (repair_place.getText() == null
                || repair_place.getText().toString().equals("")) {
            Toast.makeText(RepairCreatActivity.this, "请输入维修地点",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        if ((repair_detail.getText() == null
                || repair_detail.getText().toString().equals(""))
                && audioPath == null) {
            Toast.makeText(RepairCreatActivity.this, "请输入维修详细的描述或语音",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Fetches the staff list and opens the staff popup once a non-null response arrives. Errors
     * are handled the same way as in createRepairing.
     */
    private void doGetUserList() {
        ApiRequest<RepairStaffListBean> request = new ApiRequest<>(
                new JsonCallback<RepairStaffListBean>() {
                    @Override
                    public void onError(String errMsg, RepairStaffListBean t) {
                        try {
                            if (errMsg == null || errMsg.equals(ApiConstants.SILENT_ERROR_MESSAGE)) {} else {
                                throw new ServerFailedException("201", errMsg);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(RepairCreatActivity.this, e);
                        }
                    }

                    @Override
                    public void onSuccess(RepairStaffListBean response) {
                        repairStaffListBean = response;
                        if (repairStaffListBean != null) {
                            showRepairStaffPopu();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, RepairStaffListBean r) {
                        try {
                            throw new ServerFailedException("202", errMsg);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(RepairCreatActivity.this, e);
                        }
                    }
                }, RepairStaffListBean.class);
                request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams
                        .getUserList(UserSession.getInstance().getToken()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    
    /**
     * Fetches the repair type settings, keeps them in repairSettingBean, and opens the type popup
     * when they arrive. Errors follow the same 201/202 handling.
     */
    private void doGetRepairScreen() {
        ApiRequest<RepairSettingBean> request = new ApiRequest<>(
                new JsonCallback<RepairSettingBean>() {
                    @Override
                    public void onError(String errMsg, RepairSettingBean t) {
                        try {
                            if (errMsg == null || errMsg.equals(ApiConstants.SILENT_ERROR_MESSAGE)) {} else {
                                throw new ServerFailedException("201", errMsg);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(RepairCreatActivity.this, e);
                        }
                    }

                    @Override
                    public void onSuccess(RepairSettingBean response) {
                        repairSettingBean = response;
                        System.out.println(repairSettingBean.toString());
                        if (repairSettingBean != null) {
                            showRepairType();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, RepairSettingBean r) {
                        try {
                            throw new ServerFailedException("202", errMsg);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(RepairCreatActivity.this, e);
                        }
                    }
                }, RepairSettingBean.class);
                request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams
                        .getRepairScreen(UserSession.getInstance().getToken()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Uses the cached settings when they include data. Otherwise it fetches them again, and the
     * fetch callback opens the popup itself.
     */
    private void getRepairType() {
        if (repairSettingBean == null) {
            doGetRepairScreen();
        } else {
            if (repairSettingBean.getData() != null)
                showRepairType();
            else
                doGetRepairScreen();
        }
    }

    /**
     * Staff are picked through selectUserhelper. The pick comes back in onActivityResult, where
     * onUsersSelected fills the contact name and phone.
     */
    private void getRepairStaff() {
        selectUserhelper.startSelect(1, "10060001");
    }

    /**
     * The popup list starts with a header row with id 0, followed by one row for each staff member
     * with their uid, name and phone. The chosen row comes back to refushData as
     * SHOW_REPAIR_STAFF.
     */
    private void showRepairStaffPopu() {
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> list = new ArrayList<SettingListBean>();
        {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue("设置维修人员");
            settingListBean.setId(0);
            list.add(settingListBean);
        }
        for (int i = 0; i < repairStaffListBean.getData().size(); i++) {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue(repairStaffListBean.getData().get(i)
                    .getName());
            settingListBean.setId(repairStaffListBean.getData().get(i).getUid());
            settingListBean.setPhone(repairStaffListBean.getData().get(i)
                    .getTelephone());
            list.add(settingListBean);
        }
        popu.showPopu(findViewById(R.id.parentView), list, SHOW_REPAIR_STAFF);
    }

    /**
     * The header row uses id 0, the same as the unset type, so choosing it keeps checkData failing
     * on type.
     */
    private void showRepairType() {
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> list = new ArrayList<SettingListBean>();
        {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue("设置维修类型");
            settingListBean.setId(0);
            list.add(settingListBean);
        }
        for (int i = 0; i < repairSettingBean.getData().size(); i++) {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue(repairSettingBean.getData().get(i)
                    .getName());
            settingListBean.setId(repairSettingBean.getData().get(i).getId());
            list.add(settingListBean);
        }
        popu.showPopu(findViewById(R.id.parentView), list, SHOW_REPAIR_TYPE);
    }

    /**
     * Builds a fixed list of urgency levels. The header row's -1 matches the unset value, and the
     * real levels send ids 0, 1 and 10 as criticalId.
     */
    private void getRepairCritical() {
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> list = new ArrayList<SettingListBean>();
        {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue("设置紧急程度");
            settingListBean.setId(-1);
            list.add(settingListBean);
        }
        {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue("一般");
            settingListBean.setId(0);
            list.add(settingListBean);
        }
        {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue("紧急");
            settingListBean.setId(1);
            list.add(settingListBean);
        }
        {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue("非常紧急");
            settingListBean.setId(10);
            list.add(settingListBean);
        }

        popu.showPopu(findViewById(R.id.parentView), list,
                SHOW_REPAIR_CRITICAL);
        ;
    }

    /**
     * Only the id 1 row does anything: refushData opens the camera for it. The header row with id
     * -1 matches no branch there.
     */
    private void getAddImg() {
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> list = new ArrayList<SettingListBean>();
        {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue("设置添加附件");
            settingListBean.setId(-1);
            list.add(settingListBean);
        }
        {
            SettingListBean settingListBean = new SettingListBean();
            settingListBean.setValue("拍摄");
            settingListBean.setId(1);
            list.add(settingListBean);
        }

        popu.showPopu(findViewById(R.id.parentView), list, SHOW_REPAIR_ADDIMG);
    }

    /**
     * The parameter type is the popup code, while this.type is the chosen repair type. A staff
     * pick also overwrites the phone field with that person's phone.
     */
    @Override
    public void refushData(SettingListBean list, int type) {
        if (type == SHOW_REPAIR_TYPE) {
            this.type = list.getId();
            repairTypeTv.setText(list.getValue());
        } else if (type == SHOW_REPAIR_STAFF) {
            this.linkman = list.getValue();
            this.telephone = list.getPhone();
            repairPhoneTv.setText(list.getPhone());
            repairStaffTv.setText(list.getValue());
        } else if (type == SHOW_REPAIR_CRITICAL) {
            this.criticalId = list.getId();
            repairCriticalTv.setText(list.getValue());
        } else if (type == SHOW_REPAIR_ADDIMG) {
            if (list.getId() == 0) {
            } else if (list.getId() == 1) {
                try {
                    // takePhoto may throw, for example when the camera can't open. The exception
                    // is caught and shown as a short toast instead of ending the screen.
                    selectPictureHelper.takePhoto(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result is passed in turn to the picture helper, the user picker and the
        // resource helper.
        super.onActivityResult(requestCode, resultCode, data);
        selectPictureHelper.onActivityResult(requestCode, resultCode, data,
                new PictureSelectHelper.ResultCallback() {

                    @Override
                    public void onPhotoTaken(String photoPath) {
                        // The list still includes the placeholder here, so 10 entries means 9
                        // photos are already there.
                        if (list.size() == 10) {
                            Toast.makeText(RepairCreatActivity.this, "图片最多选择9张",
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        ImageInfoBean image = new ImageInfoBean();
                        image.setPath(photoPath);
                        // Removing the placeholder, adding the photo and then appending the
                        // placeholder again keeps the add button last.
                        list.remove(addimageInfoBean);
                        list.add(image);
                        list.add(addimageInfoBean);
                        System.out.println("list================" + list.size());
                        chooseImgGridviewAdapter.reFulshListData(list);
                        // Compression restarts at index 0, but entries already compressed are
                        // skipped, so only the new photo gets processed.
                        compressImage(0);
                    }

                    @Override
                    public void onImageCropped(String imagePath) {
                        
                    }

                    @Override
                    public void onImagesSelected(String[] imagePaths) {
                        if (imagePaths == null) {
                            return;
                        }
                        if (imagePaths.length > 0) {
                            list.remove(addimageInfoBean);
                            for (int i = 0; i < imagePaths.length; i++) {
                                // The placeholder was removed above, so the size counts only
                                // photos. With 7 photos and 4 selected, 2 are added and the loop
                                // stops with the toast.
                                if (list.size() == 9) {
                                    Toast.makeText(RepairCreatActivity.this,
                                            "图片最多选择9张", Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                }
                                ImageInfoBean image = new ImageInfoBean();
                                image.setPath(imagePaths[i]);

                                list.add(image);
                            }
                            // The placeholder is appended again even when the limit cut the loop
                            // short, so the add button always comes back.
                            list.add(addimageInfoBean);
                            compressImage(0);
                            chooseImgGridviewAdapter.reFulshListData(list);
                        }
                    }
                });
        
        selectUserhelper.handleActivityResult(requestCode,resultCode,data,new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> userInfoBeans) {
                // Only the first picked user is used. The phone field is overwritten with that
                // user's number.
                SelectedUserBean info = userInfoBeans.get(0);
                linkman = info.getName();
                telephone = info.getTelephone();
                repairPhoneTv.setText(telephone);
                repairStaffTv.setText(linkman);
            }

            @Override
            public void onTargetsSelected(String error) {}
        });
        
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {

            @Override
            public void onLocalFileSelected(String path) {

            }

            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                // Each picked resource becomes a new row in the attachment list.
                if (resource != null) {
                    LeaveAttachmentBean attInfo = new LeaveAttachmentBean(resource);
                    listAttach.add(attInfo);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        }, null);
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_repair_creat;
    }

    @Override
    public void initData() {
        // Creates the picture helper, seeds the grid with the add placeholder, and prepares the
        // user picker. It also presets urgency to 0 ("一般"), so the urgency check passes unless the
        // user picks the header row.
        selectPictureHelper = new PictureSelectHelper();

        addimageInfoBean = new ImageInfoBean();
        addimageInfoBean.setAddImgBtn(true);
        list.add(addimageInfoBean);
        chooseImgGridviewAdapter.reFulshListData(list);
        
        selectUserhelper = new SelectUserHelper(this);
        selectUserhelper.reset();
        
        resourceHelper = new ResourceHelper(this);

        criticalId = 0;
        repairCriticalTv.setText("一般");
    }

    /**
     * Code 0 opens the recording popup over the whole window. Code 1 toggles playback. Code 2 asks
     * for confirmation before deleting the recording.
     */
    public void onAudioRecord(int which) {
        if (which == 0) {
            audioHelper.showRecordPopup(getWindow().getDecorView());
        } else if (which == 1) {
            // The player is created lazily on the first play. After that, each tap stops playback
            // if it is running and starts it otherwise.
            if(audioPlay == null) audioPlay = new AudioPlayer(this);
            if(!audioPlay.isPlaying()) {
                audioPlay.play(audioPath, imgAudio);
            } else {
                audioPlay.stop();
            }
        } else if (which == 2) {
            // The first button only closes the dialog. The second also clears the recording path
            // and its md and redraws the audio controls.
            DialogUtil.showImageDialog(this, R.drawable.remind,
                    getResources().getString(R.string.office_del_ensure),
                    getResources().getString(R.string.office_cancel_delete),
                    getResources().getString(R.string.office_delete),
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                            audioPath = null;
                            audioMd = null;
                            initAudioData();
                        }
                    });
        }
    }

    @Override
    public void onFinish(String path, int len) {
        if(path == null) return;
        audioPath = path;
        initAudioData();
    }

    @Override
    public void dealloc() {

    }

}
