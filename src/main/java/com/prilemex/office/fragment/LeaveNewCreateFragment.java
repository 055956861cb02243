/*
 * Backs a leave-request form. The user picks a leave type from a list fetched from the server,
 * picks start and end times on a wheel picker, and types a reason. The user may also add a voice
 * recording, up to nine images and chosen resources, plus optional class-admin cover and
 * lesson-adjustment entries, which are shown or hidden by the leave rule fetched on load. onSubmit
 * checks the fields and starts the next screen with request code 1001. When result 1002 returns
 * with approver and copy ids, onActivityResult runs a chain: uploadRes, then image uploads, then
 * checkImgListUploadAll, then uploadAudio, then request, which posts every form field held in the
 * string fields and finishes the activity on success.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveClassSwitchActivity;
import com.prilemex.office.activity.LeaveNewCreateActivity;
import com.prilemex.office.activity.LeaveNewCreateNextActivity;
import com.prilemex.office.activity.LeaveStandInActivity;
import com.prilemex.office.adapter.ChooseImgGridviewAdapter;
import com.prilemex.office.adapter.LeaveAttachAdapter;
import com.prilemex.office.adapter.LeaveCreateClassSwitchAdapter;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.CurriculumMetaBean;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.bean.GetLeaveTypeListBean;
import com.prilemex.office.bean.GetLeaveTypeListRetBean;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeApiHelper;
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
import unnamed.UserSession;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.ApiRequest;
import unnamed.PhotoPicker;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import unnamed.VoiceRecordPopup;
import unnamed.WheelDatePopup;

/**
 * Receives several callbacks from the views it creates: refushData from the image-source popup,
 * onFinish from the audio recorder that is built with this as its listener, onDeleted from the
 * lesson-adjustment adapter, and onSubmit from the host screen.
 */
public class LeaveNewCreateFragment extends BaseFragment2 implements LeaveNewCreateActivity.LeaveNewCreatempl, SettingListPopuListener, VoiceRecordPopup.OnRecordFinishListener, LeaveCreateClassSwitchAdapter.OnDeleteSelectListener {

    /**
     * Popup type codes passed to SettingListPopu.showPopu and handed back to refushData. In this
     * class only SHOW_LEAVE_TYPE and SHOW_LEAVE_IMG_ADDIMG are passed to showPopu.
     */
    private int SHOW_LEAVE_TYPE = 1;
    private int SHOW_LEAVE_STATR_TIMR = 2;
    private int SHOW_LEAVE_END_TIME = 3;
    private int SHOW_LEAVE_IMG_ADDIMG = 4;
    private int SHOW_LEAVE_ATTACH = 5;


    private NestedScrollView parentView;
    private TextView typeText;
    private LinearLayout leaveTypeLinear;
    private ScrollListView scrollListView;

    private LinearLayout startTimeLinear;
    private TextView startTimeText;
    private LinearLayout endTimeLinear;
    private TextView endTimeText;
    private EditText editText;

    // 代课选项和条目
    private LinearLayout standInLinear;
    private LinearLayout classSwitchLinear;
    private TextView standLnLinearText;
    private WheelDatePopup dateTimeSelector;
    /**
     * Epoch milliseconds of the picked start and end, where 0 means not picked yet. The picker
     * compares these values in whole minutes.
     */
    private long start_time_long = 0;
    private long end_time_long = 0;
    /**
     * Set by the start or end row just before the shared picker opens, so onDateSelected knows
     * which field the picked value belongs to.
     */
    private int time_type;//0:启示时间;1:结束时间

    // 语音
    private View audioView;
    private AudioRecordHelper audioHelper;
    private TextView txtAudioLen, txtRecord;
    private FrameLayout flShowRecord;
    private ImageView imgAudio;
    /**
     * A null path means no recording exists. initAudioData switches between the record button and
     * the clip view on this value.
     */
    private String audioPath;

    // 图片
    private View photoView;
    private GridView gridViewImages;
    /**
     * Images in the order shown in the grid. Each entry later receives an md from its upload, and
     * getMd joins those md values for the request.
     */
    private List<ImageInfoBean> listImages = new ArrayList<>();
    private ChooseImgGridviewAdapter chooseImgGridviewAdapter;
    private ResourceUploader uploadresourceHelper = new ResourceUploader();
    private PictureSelectHelper selectPictureHelper;
    private PhotoPicker videoHelper;
    private AudioPlayer audioPlay = null;

    private View attachView;// 附件层
    private ResourceHelper resourceHelper;
    private LeaveAttachAdapter attachAdapter;
    /**
     * Created in initAttachment. onActivityResult appends one entry for each resource the user
     * selects.
     */
    private List<LeaveAttachmentBean> listAttach;

    //选择请假条目
    private String start_time = "";
    private String type = "";// 请假类型
    private String begin_time = "";
    private String end_time = "";
    private String description = "";
    private String user_ids_approve = "";// 审批人ID
    private String user_ids_send = "";// 抄送人ID
    /**
     * Comma-joined session ids of the selected lesson rows. It is rebuilt whenever the selection
     * changes and cleared when the adjust toggle is turned off.
     */
    private String adjustment_session_ids = "";
    private String class_admin_id = "";
    private String class_admin_desc = "";
    /**
     * Filled only inside request(), from getMd, just before posting.
     */
    private String image_md = "";
    /**
     * Stays null until the recording is uploaded. uploadAudio skips the upload when it already
     * holds a value, and deleting the recording resets it.
     */
    private String audio_md = null;
    private String enclosure_id = "";
    private String class_admin_name = "";// 班主任姓名
    /**
     * Both values are sent with the leave-type list request in doGetLeaveTypeStatRequest.
     */
    private String use_type = "1";// 类型相关条目使用类型:1请假类型
    private String type_stat_flag = "0";// 类型标识

    /**
     * Both hold "" until getLeaveRule's callback fills them. Until then, onSubmit treats
     * class-admin cover and adjustment as off, because it checks for "1".
     */
    private String isClassAdmin = "";// 是否启动班主任
    private String isAdjust = "";// 是否启动课程代课


    // 排课日志adapter相关需要的数据
    private LeaveCreateClassSwitchAdapter leaveCreateClassSwitchAdapter;
    /**
     * Parallel lists kept in step with the adjustment adapter. A 1005/1006 result replaces both,
     * and onDeleted removes one entry from each.
     */
    private ArrayList<CurriculumAdjustmentLogBean> selectListData;
    private ArrayList<CurriculumMetaBean> curriculumMetaBeanArrayList;
    private ToggleButton tbAdjust;
    private ToggleButton tbClassAdmin;
    private LinearLayout llAdjustEntry;
    private LinearLayout llClassAdminEntry;
    private TextView adminText;
    private TextView tvShowLeaveRule;

    /**
     * Rule text from getLeaveRule. When it is empty, the rule link stays hidden and showLeaveRule
     * does nothing.
     */
    private String leaveRule = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_new_create;
    }

    @Override
    public void initView(View view) {
        // Looks up every form view. initView must run before initData, whose init methods use
        // audioView, photoView, attachView, parentView and scrollListView.
        parentView = (NestedScrollView) view.findViewById(R.id.parentView);
        audioView = view.findViewById(R.id.audio_view);
        photoView = view.findViewById(R.id.photo_view);
        attachView = view.findViewById(R.id.attach_view);
        typeText = (TextView) view.findViewById(R.id.fragment_leave_new_create_type_text);
        leaveTypeLinear = (LinearLayout) view.findViewById(R.id.fragment_leave_new_create_type);
        startTimeLinear = (LinearLayout) view.findViewById(R.id.fragemnt_leave_new_create_starttime_linear);
        endTimeLinear = (LinearLayout) view.findViewById(R.id.fragemnt_leave_new_create_endtime_linear);
        startTimeText = (TextView) view.findViewById(R.id.fragemnt_leave_new_create_starttime_text);
        endTimeText = (TextView) view.findViewById(R.id.fragemnt_leave_new_create_endtime_text);
        standInLinear = (LinearLayout) view.findViewById(R.id.ll_adjust_container);// 代课
        classSwitchLinear = (LinearLayout) view.findViewById(R.id.ll_class_admin_container);//代班
        llAdjustEntry = (LinearLayout) view.findViewById(R.id.ll_adjust_entry);
        llClassAdminEntry = (LinearLayout) view.findViewById(R.id.ll_class_admin_entry);
        adminText = (TextView) view.findViewById(R.id.tv_class_admin_info);
        editText = (EditText) view.findViewById(R.id.fragment_leave_new_create_type_edittext);
        scrollListView = (ScrollListView) view.findViewById(R.id.fragemnt_leave_new_create_select_listview);
        standLnLinearText = (TextView) view.findViewById(R.id.tv_adjust_info);
        tbAdjust = view.findViewById(R.id.tb_adjust);
        tbClassAdmin = view.findViewById(R.id.tb_class_admin);
        tvShowLeaveRule = view.findViewById(R.id.fragment_leave_rule_show);

        // Both toggles start off with their entry rows hidden. The change listeners are attached
        // further down, so these calls do not fire them.
        tbAdjust.setChecked(false);
        llAdjustEntry.setVisibility(View.GONE);
        tbClassAdmin.setChecked(false);
        llClassAdminEntry.setVisibility(View.GONE);

        leaveTypeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveType();
            }
        });

        startTimeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only time_type differs between the two rows. Both rows open the same
                // dateTimeSelector, anchored on the row that was tapped.
                time_type = 0;
                dateTimeSelector.showAtBottom(view);
            }
        });
        endTimeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_type = 1;
                dateTimeSelector.showAtBottom(view);
            }
        });
        llClassAdminEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current class-admin choice to the cover screen. Its answer comes back
                // as request 1003 with result 1004 in onActivityResult.
                Intent intent = new Intent(getActivity(), LeaveStandInActivity.class);
                intent.putExtra("class_admin_name", class_admin_name);
                intent.putExtra("class_admin_desc", class_admin_desc);
                intent.putExtra("class_admin_id", class_admin_id);
                getActivity().startActivityForResult(intent, 1003);
            }
        });
        llAdjustEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current lesson selection in both parallel lists. The returned
                // 1005/1006 result replaces them in full.
                Intent intent = new Intent(getActivity(), LeaveClassSwitchActivity.class);
                intent.putParcelableArrayListExtra("selectListData", selectListData);
                intent.putParcelableArrayListExtra("curriculumMetaBeanArrayList", curriculumMetaBeanArrayList);
                getActivity().startActivityForResult(intent, 1005);
            }
        });

        // The off branch uses leaveCreateClassSwitchAdapter, which is created in initSelectList,
        // so toggling depends on initData having run.
        tbAdjust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llAdjustEntry.setVisibility(View.VISIBLE);
                } else {
                    // Turning the toggle off drops the joined session ids and the picked rows.
                    llAdjustEntry.setVisibility(View.GONE);
                    adjustment_session_ids = "";
                    selectListData = new ArrayList<>();
                    curriculumMetaBeanArrayList = new ArrayList<>();
                    leaveCreateClassSwitchAdapter.setData(selectListData, curriculumMetaBeanArrayList);
                    leaveCreateClassSwitchAdapter.notifyDataSetChanged();
                }
            }
        });
        tbClassAdmin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llClassAdminEntry.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the id, description and name here stops onSubmit's validation and
                    // the final request from carrying a cover choice made before the toggle was
                    // turned off.
                    llClassAdminEntry.setVisibility(View.GONE);
                    class_admin_id = "";
                    class_admin_desc = "";
                    class_admin_name = "";
                    adminText.setText("请选择");
                }
            }
        });

        tvShowLeaveRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveRule();
            }
        });
    }

    @Override
    public void initData() {
        // initSelectList must run before any adjustment result arrives, because onActivityResult
        // and the toggle listener call the adapter it creates. getLeaveRule is asynchronous, and
        // its callback later sets the rule flags and visibility.
        initDateTimeSelector();
        initAudio();
        initPhotoAdd();
        initAttachment();
        initSelectList();
        getLeaveRule();
    }




    /**
     * The recorder is built with this fragment as its finish listener, so finished recordings
     * arrive in onFinish. The three click handlers map to onAudioRecord modes 0 (record), 1 (play
     * or stop) and 2 (delete).
     */
    private void initAudio() {
        audioHelper = new AudioRecordHelper(getActivity(), this);
        LinearLayout llAudioRecord = (LinearLayout) audioView.findViewById(R.id.ll_audio_record);
        txtAudioLen = (TextView) audioView.findViewById(R.id.txt_audio_length);
        ImageView imgDel = (ImageView) audioView.findViewById(R.id.img_del);
        txtRecord = (TextView) audioView.findViewById(R.id.txt_record);

        flShowRecord = (FrameLayout) audioView.findViewById(R.id.fl_audio_info);
        imgAudio = (ImageView) audioView.findViewById(R.id.img_audio_loud);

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
     * getAudioLenth returns null when the file cannot be prepared, and in that case the length
     * label is set to null text.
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
            txtAudioLen.setText(getAudioLenth(audioPath));
        }
    }

    private void initDateTimeSelector() {
        // This pattern matches the string assembled in onDateSelected from the picker parts, so
        // the picked date parses back into epoch milliseconds.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateTimeSelector = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean cancel, String year, String month, String day, String hour, String minute) {
                String date = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                if (time_type == 0) {
                    long picked = start_time_long;
                    try {
                        // If parsing fails, the earlier start_time_long is used.
                        picked = df.parse(date).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Dividing by 60000 truncates both values to whole minutes, so a start in the
                    // current minute is accepted. For example, a pick of 10:30:00 made at 10:30:45
                    // gives equal minute numbers and passes.
                    if (picked / (60 * 1000) < System.currentTimeMillis() / (60 * 1000)) {
                        ToastUtil.showErrorToast(getContext(), "开始时间不得早于当前时间");
                        return;
                    }
                    // The end check applies only once an end exists. Because the comparison uses
                    // >=, a start in the same minute as the end is rejected, so an end at 12:00
                    // rejects a start at 12:00.
                    if (end_time_long != 0) {
                        if (picked / (60 * 1000) >= end_time_long / (60 * 1000)) {
                            ToastUtil.showErrorToast(getContext(), "开始时间不得晚于结束时间");
                            return;
                        }
                    }
                    // begin_time, start_time, start_time_long and the label change only after both
                    // checks pass.
                    start_time = date;
                    start_time_long = picked;
                    begin_time = date;
                    startTimeText.setText(date);
                } else {
                    long pickedEnd = end_time_long;
                    try {
                        pickedEnd = df.parse(date).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The end cannot be picked before a start exists. The check runs before
                    // end_time_long is set.
                    if (start_time_long == 0) {
                        ToastUtil.showErrorToast(getContext(), "请先选取开始时间");
                        return;
                    }
                    // The end must fall at least one whole minute after the start. With a start at
                    // 09:00, an end of 09:00 is rejected and an end of 09:01 is accepted.
                    if (pickedEnd / (60 * 1000) <= start_time_long / (60 * 1000)) {
                        ToastUtil.showErrorToast(getContext(), "结束时间应晚于开始时间");
                        return;
                    }
                    end_time_long = pickedEnd;
                    end_time = date;
                    endTimeText.setText(date);
                }
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()),new SimpleDateFormat("MM").format(new Date()),new SimpleDateFormat("dd").format(new Date()));
    }



    /**
     * Each branch is matched by a request and result code pair. After those branches, every result
     * is also passed to selectPictureHelper and resourceHelper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1002 from the next screen supplies the approver and copy ids. Only then does the
        // upload chain start, and it ends in request().
        if (requestCode == 1001 && resultCode == 1002) {
            user_ids_approve = data.getStringExtra("user_ids_approve");
            user_ids_send = data.getStringExtra("user_ids_send");
            uploadRes();
        }
        if (requestCode == 1003 && resultCode == 1004) {
            class_admin_id = data.getStringExtra("class_admin_id");
            class_admin_desc = data.getStringExtra("class_admin_desc");
            class_admin_name = data.getStringExtra("class_admin_name");
            // When a name is returned, the label shows the name plus the cover suffix; otherwise
            // it shows the description. When both are empty, the label keeps its previous text.
            if (!class_admin_name.equals("")) {
                adminText.setText(class_admin_name + "代班");
            } else if (!class_admin_desc.equals("")) {
                adminText.setText(class_admin_desc);
            }
        }
        if (requestCode == 1005 && resultCode == 1006) {
            selectListData = data.getParcelableArrayListExtra("selectListData");
            curriculumMetaBeanArrayList = data.getParcelableArrayListExtra("curriculumMetaBeanArrayList");
            leaveCreateClassSwitchAdapter.setData(selectListData, curriculumMetaBeanArrayList);
            leaveCreateClassSwitchAdapter.notifyDataSetChanged();
            // Each id is added with a leading comma, and the first character is then cut off. For
            // example, sessions 7 and 9 give ",7,9" and then "7,9". An empty or null selection
            // leaves "".
            adjustment_session_ids = "";
            if (selectListData != null && selectListData.size() != 0) {
                for (int i = 0; i < selectListData.size(); i++) {
                    adjustment_session_ids += "," + selectListData.get(i).getSession_id();
                }
                adjustment_session_ids = adjustment_session_ids.substring(1, adjustment_session_ids.length());
            }
        }
        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] strings) {
                if (strings != null) {
                    String urls[] = strings;
                    if (strings != null && urls.length > 0) {
                        for (int i = 0; i < urls.length; i++) {
                            if (listImages.size() == 10) {
                                ToastUtil.show(getActivity(), "图片最多选择9张");
                                return;
                            }
                            ImageInfoBean imageInfoBean = new ImageInfoBean();
                            imageInfoBean.setPath(urls[i]);
                            listImages.add(imageInfoBean);
                        }
                        // Compression restarts at index 0, but compressImage skips entries already
                        // marked compressed, so only the new images are processed. The grid is
                        // refreshed at once, without waiting for the compression callbacks.
                        compressImage(0);
                        chooseImgGridviewAdapter.reFulshListData(listImages);
                    }
                }
            }

            @Override
            public void onPhotoTaken(String s) {
                // A camera shot is refused once nine images are already in the list.
                if (listImages.size() >= 9) {
                    ToastUtil.show(getActivity(), "图片最多选择9张");
                    return;
                }
                ImageInfoBean imageInfoBean = new ImageInfoBean();
                imageInfoBean.setPath(s);
                listImages.add(imageInfoBean);
                compressImage(0);
                chooseImgGridviewAdapter.reFulshListData(listImages);
            }

            @Override
            public void onImageCropped(String s) {

            }
        });
        // Each selected resource is wrapped in a LeaveAttachmentBean and appended to listAttach,
        // and the attachment list view is then notified.
        resourceHelper.onResult(requestCode, resultCode, data,
                new ResourceHelper.OnFileSelectedListener() {

                    @Override
                    public void onResourceSelected(ResourceInfoBean resource) {
                        if (resource != null) {
                            LeaveAttachmentBean bean = new LeaveAttachmentBean(resource);
                            listAttach.add(bean);
                            attachAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onLocalFileSelected(String file) {

                    }
                }, null);
    }

    /**
     * 处理录音
     *
     * @param type (0:录音,1:播放,2:删除)
     */
    public void onAudioRecord(int type) {
        // Mode 0 shows the recorder popup anchored on the window's decor view. Mode 1 creates the
        // player on first use and then toggles between play and stop. Mode 2 asks for confirmation
        // before deleting.
        if (type == 0) {
            audioHelper.show(getActivity().getWindow().getDecorView());
        } else if (type == 1) {
            if (audioPlay == null) {
                audioPlay = new AudioPlayer(getActivity());
            }
            if (!audioPlay.isPlaying()) {
                audioPlay.play(audioPath, imgAudio);
            } else {
                audioPlay.stop();
            }
        } else if (type == 2) {
            DialogUtil.showImageDialog(getActivity(), R.drawable.remind, getResources().getString(R.string.office_del_ensure), getResources().getString(R.string.office_cancel_delete), getResources().getString(R.string.office_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                    // audio_md is cleared together with the path, so a later recording is uploaded
                    // again instead of reusing the md of the deleted one.
                    audioPath = null;
                    audio_md = null;
                    initAudioData();
                }
            });
        }
    }

    @Override
    public void onFinish(String audioPath, int audioLenth) {
        if (audioPath == null)
            return;
        this.audioPath = audioPath;
        initAudioData();
    }

    @Override
    public void onSubmit() {
        description = editText.getText().toString().trim();
        if (type.equals("")) {
            ToastUtil.show(getActivity(), "请选择请假类型");
            return;
        }
        if (description.equals("")) {
            ToastUtil.show(getActivity(), "请填写请假事由");
            return;
        }
        if (begin_time.equals("")) {
            ToastUtil.show(getActivity(), "请选择开始时间");
            return;
        }
        if (end_time.equals("")) {
            ToastUtil.show(getActivity(), "请选择结束时间");
            return;
        }
        // The cover arrangement is required only when the rule enables it and the toggle is on.
        // Either a chosen id or a written description is enough.
        if (isClassAdmin.equals("1") && tbClassAdmin.isChecked() ) {
            if ( class_admin_id.equals("") && class_admin_desc.equals("")) {
                ToastUtil.show(getActivity(), "请选择请假班主任工作安排");
                return;
            }
        }

        Intent intent = new Intent(getActivity(), LeaveNewCreateNextActivity.class);

        intent.putExtra("type", type);
        intent.putExtra("begin_time", begin_time);
        intent.putExtra("end_time", end_time);
        // A flag is sent as "1" only when the rule value is "1" and the matching toggle is
        // checked; in every other case it is sent as "0".
        if (isClassAdmin.equals("1") && tbClassAdmin.isChecked()) {
            intent.putExtra("is_class_admin", "1");
        }else {
            intent.putExtra("is_class_admin", "0");
        }
        if (isAdjust.equals("1") && tbAdjust.isChecked()) {
            intent.putExtra("is_adjust", "1");
        }else {
            intent.putExtra("is_adjust", "0");
        }

        getActivity().startActivityForResult(intent, 1001);
    }

    @Override
    public void refushData(SettingListBean settingListBean, int type) {
        if (type == SHOW_LEAVE_IMG_ADDIMG) {
            if (settingListBean.getId() == 0) {
                try {
                    selectPictureHelper.selectImages(getActivity(), 9 - listImages.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (settingListBean.getId() == 1) {

                try {
                    selectPictureHelper.takePhoto(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "无法打开相机");
                }
                chooseImgGridviewAdapter.notifyDataSetChanged();
            } else if (type == SHOW_LEAVE_ATTACH) {
                if (settingListBean.getId() == 0) {
                    Intent intent = new Intent();
                    intent.setType("video/*"); // 选择视频
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 50);
                } else if (settingListBean.getId() == 1) {
                    resourceHelper.startSelectFile(2);
                }
            }
        }
    }

    private void browseImage(int position) {
        // 点击打开图片详情
        String[] paths = new String[listImages.size()];
        for (int i = 0; i < listImages.size(); i++) {
            ImageInfoBean resource = listImages.get(i);
            paths[i] = resource.getPath();
        }

        selectPictureHelper.previewImages(getActivity(), paths, position);
    }

    /**
     * 初始化照片控件
     */
    private void initPhotoAdd() {
        selectPictureHelper = new PictureSelectHelper();
        ((TextView) parentView.findViewById(R.id.txt_title)).setText("图片 (非必选)");
        gridViewImages = (GridView) photoView.findViewById(R.id.leave_creat_img_gridview);
        chooseImgGridviewAdapter = new ChooseImgGridviewAdapter(getActivity(), listImages);
        gridViewImages.setAdapter(chooseImgGridviewAdapter);
        chooseImgGridviewAdapter.reFulshListData(listImages);
        gridViewImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                browseImage(position);
            }
        });
        photoView.findViewById(R.id.img_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the image-source popup appears.
                KeyboardVisibilityWatcher.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView());
                getAddImg();
            }
        });
    }

    /**
     * 检查图片是否都上传完毕，上传完则上传录音
     */
    private void checkImgListUploadAll() {
        for (ImageInfoBean imgInfo : listImages) {
            if (imgInfo.getMd() != null || imgInfo.isAddImgBtn())
                continue;

            return;
        }

        uploadAudio();
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Tracks whether any upload was started. When every image already has an md, no upload
        // callback will fire, so the check is run directly.
        boolean hasPending = false;
        for (int i = 0; i < listImages.size(); i++) {
            // Images uploaded by an earlier submit keep their md and are not sent again.
            if (listImages.get(i).getMd() != null) {
                continue;
            }
            hasPending = true;
            // The final copy of the loop index lets each callback write its md into the entry it
            // uploaded, as long as the list keeps its order meanwhile.
            final int index = i;
            UploadResource resource = new UploadResource();
            resource.setUrl(listImages.get(i).getPath());
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "image", resource, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource resource) {
                    ImageInfoBean imgInfo = listImages.get(index);
                    imgInfo.setMd(resource.getUploadMd());
                    checkImgListUploadAll();
                }
            });
        }
        if (!hasPending) {
            checkImgListUploadAll();
        }
    }



    /**
     * 添加图片
     */
    private void getAddImg() {
        // The first item, with id -1, acts as a title row. refushData handles only ids 0 (album)
        // and 1 (camera).
        SettingListPopu settingList = new SettingListPopu(getActivity(), this);
        List<SettingListBean> list = new ArrayList<SettingListBean>();
        SettingListBean item = new SettingListBean();
        item.setValue("选择图片");
        item.setId(-1);
        list.add(item);
        item = new SettingListBean();
        item.setValue("相册");
        item.setId(0);
        list.add(item);
        item = new SettingListBean();
        item.setValue("相机");
        item.setId(1);
        list.add(item);
        settingList.showPopu(parentView, list, SHOW_LEAVE_IMG_ADDIMG);
    }

    /**
     * 压缩图片
     */
    private void compressImage(final int index) {
        // Compression runs one image at a time: each success moves on to index + 1, and images
        // already compressed are skipped. An error leaves that image as it is and moves on too.
        if (index < listImages.size()) {
            final ImageInfoBean imageInfo = listImages.get(index);
            if (imageInfo.isCompress()) {
                compressImage(index + 1);
                return;
            }
            ResourceHelper.compressImgFile(getActivity(), new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    String filePath = file.getPath();
                    // Paths without a file scheme are given one, so every compressed image is
                    // stored as a file URL and marked so later passes skip it.
                    if (!SchemeUtil.isFileUrl(filePath)) {
                        filePath = SchemeUtil.getFileScheme() + filePath;
                    }
                    imageInfo.setPath(filePath);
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
     * 获取录音长度
     */
    private String getAudioLenth(String audioPath) {
        // The duration in milliseconds is divided by 1000 with truncation, so 3500 ms shows as
        // "3＂". Any exception returns null, and the player is released in both cases.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            player.prepare();
            return player.getDuration() / 1000 + "＂";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return null;
    }

    /**
     * 获取上传后的md
     */
    private String getMd() {
        // Joins the md of each real image with commas. For example, mds "a" and "b" give "a,b",
        // and an empty list gives "".
        String result = "";
        for (int i = 0; i < listImages.size(); i++) {
            if (listImages.get(i).isAddImgBtn()) {
                continue;
            }
            if (result.length() > 0) {
                result += ",";
            }
            result += listImages.get(i).getMd();
        }

        return result;
    }

    /**
     * 获得enclosure_id
     */
    private String getEnclosureId() {
        // Uses the resource's directory id when it is positive, and otherwise the resource id. For
        // example, a directory resource 12 and a plain resource 40 give "12,40".
        String result = "";
        for (int i = 0; i < listAttach.size(); i++) {
            if (result.length() > 0) {
                result += ",";
            }
            if (listAttach.get(i).getResource().getDirectory_id() > 0) {
                result += listAttach.get(i).getResource().getDirectory_id();
            } else {
                result += listAttach.get(i).getResource().getId();
            }
        }

        return result;
    }

    /**
     * 提交请求
     */
    private void request() {
        audio_md = audio_md;
        // Both joined strings are built from the current lists at send time, after the upload
        // chain has filled in every md.
        image_md = getMd();
        enclosure_id = getEnclosureId();
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String msg, AbstractBaseBean response) {
                try {
                    // An error whose message equals IGNORED_ERROR_MSG is not shown. Other errors
                    // are wrapped with code "201", and failures with "202", so ErrorHandler shows
                    // them.
                    if (msg != null && !msg.equals(ApiConstants.IGNORED_ERROR_MSG)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                // On success the host activity is finished, which closes the form.
                ToastUtil.show(getActivity(), "提交成功");
                getActivity().finish();
            }

            @Override
            public void onFailure(String msg, AbstractBaseBean response) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class);
        request.request(getActivity(),
                ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.createOfficeLeave(
                        UserSession.getInstance().getToken(), type, begin_time, end_time, description, user_ids_approve, user_ids_send, adjustment_session_ids,
                        class_admin_id, class_admin_desc, image_md, audio_md, enclosure_id, ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 上传附件
     */
    private void uploadRes() {
        // With no images the chain skips straight to the audio step.
        if (listImages.size() == 0) {
            uploadAudio();
        } else {
            uploadImage();
        }
    }

    private void uploadAudio() {
        // The recording is uploaded only when one exists and has no md yet. In every other case
        // the request is posted at once. After an upload, request() runs from the callback.
        if (audio_md == null && audioPath != null) {
            ResourceUploader uploadresourceHelper = new ResourceUploader();
            UploadResource audioResource = new UploadResource();
            audioResource.setUrl(audioPath);
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", audioResource, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource resource) {
                    audio_md = resource.getUploadMd();
                    request();
                }
            });
        } else {
            request();
        }
    }

    /**
     * 初始化附件上传控件
     */
    private void initAttachment() {
        // listAttach is created here, before any resource result can be appended to it in
        // onActivityResult.
        listAttach = new ArrayList<LeaveAttachmentBean>();
        attachAdapter = new LeaveAttachAdapter(getActivity(), listAttach);
        videoHelper = new PhotoPicker(getActivity());
        resourceHelper = new ResourceHelper(getActivity());
        ((TextView) attachView.findViewById(R.id.txt_title)).setText("附件 (非必选)");
        ((ScrollListView) attachView.findViewById(R.id.list_leave_attach)).setAdapter(attachAdapter);
        final View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                resourceHelper.startSelectFile(2);
            }
        };
        attachView.findViewById(R.id.img_attach_link).setOnClickListener(listener);

    }

    /**
     * 初始化排课日志
     */
    private void initSelectList() {
        // Both parallel lists start empty, and the adapter is given the same list objects that
        // onDeleted later changes in place.
        selectListData = new ArrayList<>();
        curriculumMetaBeanArrayList = new ArrayList<>();
        leaveCreateClassSwitchAdapter = new LeaveCreateClassSwitchAdapter(getActivity(), selectListData, curriculumMetaBeanArrayList, this);
        scrollListView.setAdapter(leaveCreateClassSwitchAdapter);
    }


    @Override
    public void onDeleted(CurriculumAdjustmentLogBean curriculumAdjustmentLogBean, CurriculumMetaBean curriculumMetaBean) {
        // Cancel only closes the dialog. Confirm removes the row from both parallel lists and
        // rebuilds the id string.
        DialogUtil.showWarningDialog(getActivity(), "是否确定删除", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissWarningDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListData.remove(curriculumAdjustmentLogBean);
                curriculumMetaBeanArrayList.remove(curriculumMetaBean);
                leaveCreateClassSwitchAdapter.notifyDataSetChanged();
                adjustment_session_ids = "";
                for (int i = 0; i < selectListData.size(); i++) {
                    // A comma goes only between entries, so remaining sessions 7 and 9 give "7,9",
                    // and an empty selection gives "".
                    adjustment_session_ids += (i > 0 ? "," : "") + selectListData.get(i).getSession_id();
                }
                DialogUtil.dismissWarningDialog();
            }
        });

    }

    private void getLeaveRule() {
        // A rule value of "0" hides the matching section, and any other value shows it. The rule
        // link is shown only when the content is non-empty, and a null data object changes
        // nothing.
        OfficeApiHelper.getLeaveRule(getContext(), UserSession.getInstance().getToken(), true, new OfficeApiHelper.GetLeaveRuleCallback() {
            @Override
            public void callback(GetLeaveRuleBean data) {
                if (data != null) {
                    isClassAdmin = data.getIs_class_admin();
                    isAdjust = data.getIs_adjust();
                    if (isAdjust.equals("0")) {
                        standInLinear.setVisibility(View.GONE);
                        standLnLinearText.setVisibility(View.GONE);
                    } else {
                        standInLinear.setVisibility(View.VISIBLE);
                        standLnLinearText.setVisibility(View.VISIBLE);
                    }
                    if (isClassAdmin.equals("0")) {
                        classSwitchLinear.setVisibility(View.GONE);
                    }else {
                        classSwitchLinear.setVisibility(View.VISIBLE);
                    }
                    leaveRule = data.getContent();
                    if (!TextUtils.isEmpty(leaveRule)) {
                        tvShowLeaveRule.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * 请假规则弹框提示
     * */
    private void showLeaveRule() {
        // Without rule text there is nothing to show, so the dialog is skipped.
        if (TextUtils.isEmpty(leaveRule)) {
            return;
        }
        DialogUtil.showListDialog(getContext(), 0, leaveRule, null, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissListDialog();
            }
        });
    }

    private void showLeaveType() {
        // The list is fetched again on each tap, using the current use_type and type_stat_flag.
        doGetLeaveTypeStatRequest(use_type, type_stat_flag);
    }

    private void doGetLeaveTypeStatRequest(String use_type, String type_stat_flag) {
        // Runs without a loading indicator. On error or failure nothing is shown, so the popup
        // simply does not appear.
        ApiRequest request = new ApiRequest<>(new JsonCallback<GetLeaveTypeListRetBean>() {
            @Override
            public void onSuccess(final GetLeaveTypeListRetBean response) {
                List<GetLeaveTypeListBean> getLeaveTypeListBeanArrayList = response.getData();
                SettingListPopu settingList = new SettingListPopu(getActivity(), new SettingListPopuListener() {
                    @Override
                    public void refushData(SettingListBean settingListBean, int position) {
                        // The chosen popup id is stored as the type string that onSubmit checks
                        // and request() sends, and the visible label takes the item text.
                        type = settingListBean.getId()+"";
                        typeText.setText(settingListBean.getValue());
                    }
                });
                List<SettingListBean> list = new ArrayList<SettingListBean>();
                SettingListBean item = new SettingListBean();
                // The first item, with id 0, is a title row placed ahead of the server's types.
                item.setValue("请假类型");
                item.setId(0);
                list.add(item);
                for (int i = 0; i < getLeaveTypeListBeanArrayList.size(); i++) {
                    item = new SettingListBean();
                    item.setValue(getLeaveTypeListBeanArrayList.get(i).getName());
                    // type_id must be a decimal integer string, because it is parsed into the
                    // popup item's int id.
                    item.setId(Integer.parseInt(getLeaveTypeListBeanArrayList.get(i).getType_id()));
                    list.add(item);
                }
                settingList.showPopu(parentView, list, SHOW_LEAVE_TYPE);
            }

            @Override
            public void onError(String msg, GetLeaveTypeListRetBean response) {
            }

            @Override
            public void onFailure(String msg, GetLeaveTypeListRetBean response) {
            }
        }, GetLeaveTypeListRetBean.class);
        request.setLoadingType(LoadingType.UNSHOW);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLeaveTypeList(
                UserSession.getInstance().getToken(), use_type, type_stat_flag), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
