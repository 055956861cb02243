/*
 * Collects a new leave request: leave type, start and end time, reason, department, optional
 * photos, a voice note, attachments, class-cover and lesson-swap choices, and extra fields defined
 * by the server. initView wires the views, and initData loads the leave rule, departments and
 * extra fields from the server. onSubmit validates the form and asks the server whether the chosen
 * span is allowed before it opens LeaveNewCreateNextActivity with request code 1001. When that
 * returns with result 1002, the approver and copy lists are stored and the upload chain runs:
 * images, then audio, then request(), which posts every collected field and closes the activity on
 * success.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.UserDepartmentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.retrofit.observer.ResponseObserver;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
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
import com.prilemex.office.adapter2.LeaveOtherOptionAdapter;
import com.prilemex.office.bean.AllLeaveTimesBean;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.CurriculumMetaBean;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.bean.GetLeaveTypeListBean;
import com.prilemex.office.bean.GetLeaveTypeListRetBean;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.entity.LeaveOtherDeployInfo;
import com.prilemex.office.helper.OfficeApi2Helper;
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
import java.util.Map;
import java.util.Objects;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.JsonCallback;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.LogUtil;
import unnamed.MessageDialogFragment;
import unnamed.ApiRequest;
import unnamed.PhotoPicker;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SchoolDepartmentPicker;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import unnamed.VoiceRecordPopup;
import unnamed.WheelDatePopup;

/**
 * Serves as the host activity's submit target and as listener for popups, the voice recorder, swap
 * deletions and extra-field edits. The fields below keep the whole form state between those
 * callbacks.
 */
public class LeaveNewCreate2Fragment extends BaseFragment2 implements LeaveNewCreateActivity.LeaveNewCreatempl, SettingListPopuListener, VoiceRecordPopup.OnRecordFinishListener, LeaveCreateClassSwitchAdapter.OnDeleteSelectListener, LeaveOtherOptionAdapter.onItemContentListener {

    /**
     * Flag passed to SettingListPopu.showPopu so that refushData can tell which popup produced a
     * selection. SHOW_LEAVE_TYPE and SHOW_LEAVE_IMG_ADDIMG are the flags this class passes.
     */
    private int SHOW_LEAVE_TYPE = 1;
    private int SHOW_LEAVE_STATR_TIMR = 2;
    private int SHOW_LEAVE_END_TIME = 3;
    private int SHOW_LEAVE_IMG_ADDIMG = 4;
    private int SHOW_LEAVE_ATTACH = 5;
    private WheelDatePopup dateTimeSelector;
    private LinearLayout standInLinear;
    private LinearLayout classSwitchLinear;
    private LinearLayout llAdjustEntry;
    private LinearLayout llClassAdminEntry;
    private TextView standLnLinearText;
    /**
     * Start time in epoch milliseconds from the last parsed start pick; it stays 0 until a start
     * has been picked.
     */
    private long start_time_long = 0;
    /**
     * Second copy of the start in milliseconds. The end picker treats 0 as "no start yet", then
     * overwrites it with the time parsed from the displayed start text before comparing.
     */
    private long start_time_long1 = 0;
    /**
     * End time in milliseconds from the last accepted end pick. A value of 0 means none yet, and
     * the start picker then skips its start-before-end check.
     */
    private long end_time_long = 0;
    /**
     * Set by the start and end row click handlers before the wheel is shown: 0 sends the picked
     * value to the start, and any other value sends it to the end.
     */
    private int time_type;
    private TextView typeText;
    private ConstraintLayout leaveTypeLinear;
    private LinearLayout startTimeLinear;
    private LinearLayout endTimeLinear;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView adminText;
    private FrameLayout flShowRecord;
    private ScrollListView scrollListView;

    private EditText editText;
    private List<ImageInfoBean> listImages = new ArrayList<ImageInfoBean>();
    private ChooseImgGridviewAdapter chooseImgGridviewAdapter;
    private GridView gridViewImages;
    private PictureSelectHelper selectPictureHelper;
    private ResourceUploader uploadresourceHelper = new ResourceUploader();
    private AudioPlayer audioPlay = null;
    private ImageView img_audio;
    private View photoView;
    private View audioView;
    private View attachView;


    private NestedScrollView parentView;
    /**
     * Raw text of the last start pick, sent to the per-time leave query; begin_time holds the
     * accepted start that is submitted.
     */
    private String start_time = "";
    private String type = "";
    private String begin_time = "";
    private String end_time = "";
    private String description = "";
    /**
     * Filled from the result of LeaveNewCreateNextActivity (request 1001, result 1002) and sent
     * unchanged in request().
     */
    private String user_ids_approve;//审批人
    private String user_ids_send;//抄送人
    /**
     * Comma-joined session ids of the chosen lesson swaps; for example, sessions 12 and 15 give
     * "12,15". It is reset to empty when the swap toggle is switched off.
     */
    private String adjustment_session_ids = "";
    private String class_admin_id = "";
    private String class_admin_desc = "";
    /**
     * Comma-joined upload ids of the images, filled by getMd() just before submission.
     */
    private String image_md = "";

    /**
     * Upload id of the voice note. Null means the current recording, if any, still needs
     * uploading, which uploadAudio checks.
     */
    private String audio_md = "";
    private String enclosure_id = "";
    private String class_admin_name = "";
    /**
     * Arguments for the leave type list; use_type and type_stat_flag go to the server unchanged
     * each time the type row is tapped.
     */
    private String use_type = "1";
    private String type_stat_flag = "0";
    /**
     * selectListData and curriculumMetaBeanArrayList are handed together to the adapter and to
     * LeaveClassSwitchActivity, and they are replaced or shrunk together, so deleting a swap
     * removes the matching item from both.
     */
    private ArrayList<CurriculumAdjustmentLogBean> selectListData;
    private ArrayList<CurriculumMetaBean> curriculumMetaBeanArrayList;
    private LeaveCreateClassSwitchAdapter leaveCreateClassSwitchAdapter;
    private String isClassAdmin = "";// 0 不需要选择 班主任工作安排 1 需要选择

    /**
     * Server flag from the leave rule. "0" hides the lesson-swap section, while "1" together with
     * a checked tbAdjust makes onSubmit send is_adjust as "1".
     */
    private String isAdjust = "";
    private ToggleButton tbAdjust;
    private ToggleButton tbClassAdmin;
    private TextView tvShowLeaveRule;
    private String leaveRule = "";
    private TextView leaveTimeText;
    private TextView mRedText;
    /**
     * Type id of the chosen leave type, used by the time-span query after an end time is picked.
     * mId holds the list item id used by the other two leave-time queries.
     */
    private int mLeaveTypeId = 0;
    private int mId = 0;

    private TextView mDepartmentName;
    private String mDepartmentID = "";
    private LinearLayout mDepartmentLayout;
    private List<SchoolDepartmentBean> mListSchoolDepartments;
    /**
     * Only while this is 0 does initDepartment seed the department list from the session's first
     * department.
     */
    private int disableChangeDoUser = 0;

    private RecyclerView mOtherOptionRlv;
    private LeaveOtherOptionAdapter mOtherOptionAdapter;
    /**
     * Values of the extra fields, keyed by each field's param name. request() copies them into the
     * submit map last, so a key that matches a fixed field replaces that field's value.
     */
    private ArrayMap<String, String> mOtherOptionParamsMap = new ArrayMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_new_create2;

    }


    /**
     * Each init step uses views found in initView. The three server calls (leave rule,
     * departments, extra fields) return asynchronously and update the views when they arrive.
     */
    @Override
    public void initData() {
        initDateTimeSelector();
        initAudio();
        initPhotoAdd();
        initAttachment();
        initSelectList();
        getLeaveRule();
        initDepartment();
        getLeaveOtherDeployInfo();
    }

    /**
     * Seeds mListSchoolDepartments with the session's first department as a fallback, then asks
     * the server for the user's departments. On a non-empty reply, the first department becomes
     * the displayed and submitted one and replaces the list content. On an empty reply,
     * mDepartmentID stays empty until the picker sets it.
     */
    private void initDepartment() {
        List<SchoolDepartmentBean> departmentBeans = new ArrayList<>();
        if (disableChangeDoUser == 0 && UserSession.getInstance().getFirstDepartment() != null) {
            SchoolDepartmentBean departmentBean = new SchoolDepartmentBean();
            // Integer.parseInt throws NumberFormatException if the session department id is not
            // numeric.
            departmentBean.setId(Integer.parseInt(UserSession.getInstance().getFirstDepartment().getId()));
            departmentBean.setName(UserSession.getInstance().getFirstDepartment().getName());
            departmentBeans.add(departmentBean);
        }
        mListSchoolDepartments = departmentBeans;

        OfficeApi2Helper.getInstance(getContext()).getUserDepartment(LeaveNewCreate2Fragment.this,
                getDepartmentParams(),
                new BaseObserver<List<UserDepartmentBean>>(getContext(), true) {
                    @Override
                    public void onSuccess(List<UserDepartmentBean> bean) {
                        if (bean.size() > 0) {
                            mDepartmentName.setText(bean.get(0).getName());
                            mDepartmentID = bean.get(0).getId();
                            // While mListSchoolDepartments still refers to departmentBeans,
                            // clearing it and then adding to departmentBeans leaves just the first
                            // returned department in the list.
                            mListSchoolDepartments.clear();
                            SchoolDepartmentBean departmentBean = new SchoolDepartmentBean();
                            departmentBean.setId(Integer.valueOf(bean.get(0).getId()));
                            departmentBean.setName(bean.get(0).getName());
                            departmentBeans.add(departmentBean);
                            mListSchoolDepartments = departmentBeans;
                        }
                    }
                });
    }

    /**
     * Sets up the image grid over listImages. Tapping a cell previews all images starting from
     * that position, and the camera icon hides the keyboard and opens the album/camera choice
     * popup.
     */
    private void initPhotoAdd() {

        selectPictureHelper = new PictureSelectHelper();

        TextView textViewName = parentView.findViewById(R.id.txt_title);
        textViewName.setText("图片 (非必选)");

        gridViewImages = photoView.findViewById(R.id.leave_creat_img_gridview);
        chooseImgGridviewAdapter = new ChooseImgGridviewAdapter(getActivity(), listImages);
        gridViewImages.setAdapter(chooseImgGridviewAdapter);
        chooseImgGridviewAdapter.reFulshListData(listImages);
        gridViewImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                browseImage(position);
            }
        });
        photoView.findViewById(R.id.img_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardVisibilityWatcher.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView());
                getAddImg();
            }
        });

    }

    /**
     * Binds the voice-note area and maps clicks to onAudioRecord codes: 0 on the record text
     * starts recording, 1 on the clip frame toggles playback, and 2 on the delete icon asks to
     * discard the clip. initAudioData must run after the views are found because it switches their
     * visibility.
     */
    private void initAudio() {
        audioHelper = new AudioRecordHelper(getActivity(), this);

        LinearLayout recordLayout = audioView.findViewById(R.id.ll_audio_record);

        txtAudioLen = audioView.findViewById(R.id.txt_audio_length);
        ImageView imgDel = audioView.findViewById(R.id.img_del);
        txtRecord = audioView.findViewById(R.id.txt_record);
        flShowRecord = audioView.findViewById(R.id.fl_audio_info);
        img_audio = audioView.findViewById(R.id.img_audio_loud);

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
     * Builds the wheel picker once. Its callback joins the picked parts as "yyyy-MM-dd HH:mm" and
     * stores either a start or an end, depending on time_type. The last three arguments are
     * today's year, month and day.
     */
    private void initDateTimeSelector() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateTimeSelector = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean state, String year, String month, String day, String Hour, String Minute) {
                String DateTime = year + "-" + month + "-" + day + " " + Hour + ":" + Minute;
                if (time_type == 0) {
                    start_time = DateTime;
                    try {
                        Date d = sdf.parse(start_time);
                        start_time_long = d.getTime();
                        start_time_long1 = start_time_long;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Compares whole minutes. A start of 540000 ms and an end of 600000 ms give 9
                    // and 10 and pass, while equal minutes are rejected. The check is skipped
                    // while no end has been picked.
                    if (end_time_long != 0 && (start_time_long / 60000 >= end_time_long / 60000)) {
                        ToastUtil.showErrorToast(getContext(), "开始时间不得晚于结束时间");
                        start_time_long = start_time_long1;
                        return;
                    }


                    // Only an accepted start reaches begin_time and the visible text; onSubmit and
                    // the next screen read the visible text.
                    begin_time = DateTime;
                    startTimeText.setText(DateTime);
                } else {
                    long picked_end_long = 0;
                    try {
                        Date d = sdf.parse(DateTime);
                        picked_end_long = d.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // An end cannot be chosen until a start has been parsed at least once.
                    if (start_time_long1 == 0) {
                        ToastUtil.showErrorToast(getContext(), "请先选取开始时间");
                        return;
                    }
                    Log.e("dandy", "start " + start_time + " long " + start_time_long1 + "  end " + DateTime + "  long " + picked_end_long);
                    // The start used for the comparison is re-read from the displayed text, which
                    // is the last accepted start. If that text cannot be parsed, the last parsed
                    // pick is used instead.
                    try {
                        Date d = sdf.parse(startTimeText.getText().toString());
                        start_time_long1 = d.getTime();
                    } catch (Exception e) {
                        start_time_long1 = start_time_long;
                    }

                    // The end must be strictly later in milliseconds, so an end equal to the start
                    // is refused.
                    if (picked_end_long <= start_time_long1) {
                        ToastUtil.showErrorToast(getContext(), "结束时间应晚于开始时间");
                        return;
                    }
                    end_time = DateTime;
                    end_time_long = picked_end_long;
                    endTimeText.setText(DateTime);
                    // After an accepted end, the per-time leave query runs with start_time,
                    // end_time and mLeaveTypeId.
                    getAllLeaveTimesInfoByTime();
                }

            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()));
    }

    /**
     * Prepares the attachment list and its adapter. The link icon opens file selection through
     * resourceHelper with argument 0, and the picked resource arrives in onActivityResult.
     */
    private void initAttachment() {
        listAttach = new ArrayList<LeaveAttachmentBean>();
        attachAdapter = new LeaveAttachAdapter(getActivity(), listAttach);

        videoHelper = new PhotoPicker(getActivity());

        resourceHelper = new ResourceHelper(getActivity());

        TextView textViewName = attachView.findViewById(R.id.txt_title);
        textViewName.setText("附件 (非必选)");

        ScrollListView scrollViewAttach = attachView.findViewById(R.id.list_leave_attach);
        scrollViewAttach.setAdapter(attachAdapter);

        attachView.findViewById(R.id.img_attach_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resourceHelper.startSelectFile(0);
            }
        });

    }

    /**
     * Both lists start empty and are shared with the adapter. Later code either swaps them in
     * through setData or changes them in place.
     */
    private void initSelectList() {

        selectListData = new ArrayList<>();
        curriculumMetaBeanArrayList = new ArrayList<>();
        leaveCreateClassSwitchAdapter = new LeaveCreateClassSwitchAdapter(getActivity(), selectListData, curriculumMetaBeanArrayList, this);
        scrollListView.setAdapter(leaveCreateClassSwitchAdapter);

    }

    /**
     * Looks up every view, sets the lesson-swap and class-cover toggles to unchecked with their
     * entry rows hidden, and attaches click handlers. The extra-field adapter is created here but
     * is attached to the RecyclerView only when getLeaveOtherDeployInfo returns.
     */
    @Override
    public void initView(View view) {

        parentView = view.findViewById(R.id.parentView);

        audioView = view.findViewById(R.id.audio_view);
        photoView = view.findViewById(R.id.photo_view);
        attachView = view.findViewById(R.id.attach_view);

        typeText = (TextView) view.findViewById(R.id.fragment_leave_new_create_type_text);
        leaveTypeLinear = (ConstraintLayout) view.findViewById(R.id.fragment_leave_new_create_type);
        startTimeLinear = (LinearLayout) view.findViewById(R.id.fragemnt_leave_new_create_starttime_linear);
        endTimeLinear = (LinearLayout) view.findViewById(R.id.fragemnt_leave_new_create_endtime_linear);
        startTimeText = view.findViewById(R.id.fragemnt_leave_new_create_starttime_text);
        endTimeText = view.findViewById(R.id.fragemnt_leave_new_create_endtime_text);

        standInLinear = view.findViewById(R.id.ll_adjust_container);
        classSwitchLinear = view.findViewById(R.id.ll_class_admin_container);

        llAdjustEntry = view.findViewById(R.id.ll_adjust_entry);
        llClassAdminEntry = view.findViewById(R.id.ll_class_admin_entry);
        adminText = view.findViewById(R.id.tv_class_admin_info);

        editText = view.findViewById(R.id.fragment_leave_new_create_type_edittext);
        scrollListView = view.findViewById(R.id.fragemnt_leave_new_create_select_listview);
        standLnLinearText = view.findViewById(R.id.tv_adjust_info);
        tbAdjust = view.findViewById(R.id.tb_adjust);
        tbClassAdmin = view.findViewById(R.id.tb_class_admin);
        tvShowLeaveRule = view.findViewById(R.id.fragment_leave_rule_show);
        leaveTimeText = view.findViewById(R.id.fragment_leave_new_create2_times_tv);
        mRedText = view.findViewById(R.id.fragment_leave_new_create2_red_text);
        mDepartmentName = view.findViewById(R.id.fragment_leave_new_create_department_text);
        mDepartmentLayout = view.findViewById(R.id.fragment_leave_new_create_department_linear);

        mOtherOptionRlv = view.findViewById(R.id.other_rlv);
        mOtherOptionRlv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mOtherOptionAdapter = new LeaveOtherOptionAdapter(new ArrayList<>());
        mOtherOptionAdapter.setOnItemContentListener(this::onItemContentListener);

        tbAdjust.setChecked(false);
        llAdjustEntry.setVisibility(View.GONE);
        tbClassAdmin.setChecked(false);
        llClassAdminEntry.setVisibility(View.GONE);
        leaveTypeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeaveType();
            }
        });

        startTimeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Opens the class-cover screen with the current choice; the result comes back as request
        // 1003 with result 1004.
        llClassAdminEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LeaveStandInActivity.class);
                intent.putExtra("class_admin_name", class_admin_name);
                intent.putExtra("class_admin_desc", class_admin_desc);
                intent.putExtra("class_admin_id", class_admin_id);
                getActivity().startActivityForResult(intent, 1003);
            }
        });

        // Opens the lesson-swap screen with both current lists; the result comes back as request
        // 1005 with result 1006.
        llAdjustEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LeaveClassSwitchActivity.class);
                intent.putParcelableArrayListExtra("selectListData", selectListData);
                intent.putParcelableArrayListExtra("curriculumMetaBeanArrayList", curriculumMetaBeanArrayList);
                getActivity().startActivityForResult(intent, 1005);
            }
        });

        // Unchecking discards the selected swaps by giving the adapter fresh empty lists and
        // clearing adjustment_session_ids, so turning the toggle back on starts from nothing.
        tbAdjust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llAdjustEntry.setVisibility(View.VISIBLE);
                } else {
                    llAdjustEntry.setVisibility(View.GONE);
                    adjustment_session_ids = "";
                    selectListData = new ArrayList<>();
                    curriculumMetaBeanArrayList = new ArrayList<>();
                    leaveCreateClassSwitchAdapter.setData(selectListData, curriculumMetaBeanArrayList);
                    leaveCreateClassSwitchAdapter.notifyDataSetChanged();
                }
            }
        });

        // Unchecking clears the class-cover id, description and name and resets the label, so
        // onSubmit sees no choice.
        tbClassAdmin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llClassAdminEntry.setVisibility(View.VISIBLE);
                } else {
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

        // The picker receives the current department list; its result is handled by
        // SchoolDepartmentPicker.handleActivityResult in onActivityResult.
        mDepartmentLayout.setOnClickListener((view1) -> {
            SchoolDepartmentPicker.showPicker(getActivity(), 1, mListSchoolDepartments);
        });
    }

    /**
     * Dispatches results by request and result code pair. 1001/1002 starts the upload-and-submit
     * chain, 1003/1004 sets the class cover, and 1005/1006 sets the lesson swaps. After that, the
     * image picker, file picker and department picker helpers each receive the same result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            user_ids_approve = data.getStringExtra("user_ids_approve");
            user_ids_send = data.getStringExtra("user_ids_send");
            uploadRes();
        }

        if (requestCode == 1003 && resultCode == 1004) {
            class_admin_id = data.getStringExtra("class_admin_id");
            class_admin_desc = data.getStringExtra("class_admin_desc");
            class_admin_name = data.getStringExtra("class_admin_name");
            // A named substitute is shown as the name followed by a suffix; otherwise a non-empty
            // description is shown. If both are empty, the label keeps its previous text.
            if (!class_admin_name.equals("")) {
                adminText.setText(class_admin_name + "代班");
            } else {
                if (!class_admin_desc.equals("")) {
                    adminText.setText(class_admin_desc);
                }
            }

        }


        if (requestCode == 1005 && resultCode == 1006) {

            selectListData = data.getParcelableArrayListExtra("selectListData");
            curriculumMetaBeanArrayList = data.getParcelableArrayListExtra("curriculumMetaBeanArrayList");
            leaveCreateClassSwitchAdapter.setData(selectListData, curriculumMetaBeanArrayList);
            leaveCreateClassSwitchAdapter.notifyDataSetChanged();

            // Builds the list with a leading comma and then drops it: sessions 12 and 15 give
            // ",12,15" and then "12,15". A null or empty list leaves the string empty.
            adjustment_session_ids = "";
            if (!(selectListData == null || selectListData.size() == 0)) {
                for (int i = 0; i < selectListData.size(); i++) {
                    adjustment_session_ids += "," + selectListData.get(i).getSession_id();
                }
                adjustment_session_ids = adjustment_session_ids.substring(1, adjustment_session_ids.length());
            }
        }

        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {

            @Override
            public void onImagesSelected(String[] images) {
                // Adds the picked paths in order. When the size check is hit, it toasts and
                // returns at once, which also skips compression and the grid refresh for that
                // batch. Compression starts from index 0 and skips images that are already
                // compressed.
                if (images != null && images.length > 0) {
                    for (int i = 0; i < images.length; i++) {
                        if (listImages.size() == 10) {
                            ToastUtil.showToast(getActivity(), "图片最多选择9张");
                            return;
                        }

                        ImageInfoBean currImage = new ImageInfoBean();
                        currImage.setPath(images[i]);
                        listImages.add(currImage);
                    }

                    compressImage(0);
                    chooseImgGridviewAdapter.reFulshListData(listImages);
                }
            }

            @Override
            public void onImageCropped(String images) {

            }

            @Override
            public void onPhotoTaken(String imgPath) {
                // A camera shot is refused once the list holds 9 or more images.
                if (listImages.size() >= 9) {
                    ToastUtil.showToast(getActivity(), "图片最多选择9张");
                    return;
                }

                ImageInfoBean currImage = new ImageInfoBean();
                currImage.setPath(imgPath);
                listImages.add(currImage);

                compressImage(0);
                chooseImgGridviewAdapter.reFulshListData(listImages);
            }
        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                // Each picked resource becomes one attachment row; its directory id or id later
                // feeds getEnclosureId.
                if (resource != null) {
                    LeaveAttachmentBean attachment = new LeaveAttachmentBean(resource);
                    listAttach.add(attachment);


                    attachAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLocalFileSelected(String filePath) {
            }
        }, null);


        SchoolDepartmentPicker.handleActivityResult(requestCode, resultCode, data, new SchoolDepartmentPicker.DepartmentCallback() {
            @Override
            public void onDepartmentsSelected(List<SchoolDepartmentBean> beanList) {
                mListSchoolDepartments = beanList;

                if (mListSchoolDepartments.size() > 0) {
                    mDepartmentName.setText(mListSchoolDepartments.get(0).getName());
                    mDepartmentID = String.valueOf(mListSchoolDepartments.get(0).getId());
                }
            }
        });

    }


    /**
     * Compresses images one at a time. The next one starts from onSuccess or onError; an image
     * that fails stays uncompressed.
     */
    private void compressImage(int index) {
        if (index >= listImages.size()) {
            return;
        }

        // Already compressed images are skipped, so calling this again from index 0 after adding
        // images compresses only the new ones.
        final ImageInfoBean image = listImages.get(index);
        if (image.isCompress()) {
            compressImage(index + 1);
            return;
        }

        OnCompressListener listener = new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String fileName = file.getPath();

                // The file scheme prefix is added unless the path already carries it, so the
                // stored path is a file URL.
                fileName = SchemeUtil.isFileUrl(fileName) ? fileName : SchemeUtil.getFileScheme() + fileName;
                image.setPath(fileName);
                image.setCompress(true);

                compressImage(index + 1);
            }

            @Override
            public void onError(Throwable e) {
                compressImage(index + 1);
            }
        };

        ResourceHelper.compressImgFile(getActivity(), listener, image.getPath());
    }

    /**
     * Local path of the current recording; null when there is none.
     */
    private String audioPath;
    private TextView txtRecord;
    private TextView txtAudioLen;

    private AudioRecordHelper audioHelper;
    private PhotoPicker videoHelper;
    private ResourceHelper resourceHelper;

    private List<LeaveAttachmentBean> listAttach;
    private LeaveAttachAdapter attachAdapter;


    /**
     * Opens the file in a short-lived MediaPlayer to read its length and returns whole seconds
     * followed by a seconds mark; for example, 12500 ms gives "12" plus the mark. If reading
     * fails, it returns null. The player is released in both cases.
     */
    private String getAudioLenth(String path) {
        MediaPlayer mMediaPlayer = new MediaPlayer();
        String raLengthTime = null;

        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            raLengthTime = String.valueOf(mMediaPlayer.getDuration() / 1000) + "＂";// 获得音频时长
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMediaPlayer.release();
        return raLengthTime;

    }

    /**
     * With no recording, the record button is shown and the clip frame is hidden but keeps its
     * space. With a recording, the reverse applies and the clip length is shown.
     */
    private void initAudioData() {
        if (audioPath == null) {
            flShowRecord.setVisibility(View.INVISIBLE);
            txtRecord.setVisibility(View.VISIBLE);
        } else {
            flShowRecord.setVisibility(View.VISIBLE);
            txtRecord.setVisibility(View.INVISIBLE);
        }

        if (audioPath != null) txtAudioLen.setText(getAudioLenth(audioPath));
    }

    /**
     * opt 0 opens the record popup. opt 1 creates the player on first use and toggles between
     * playing audioPath and stopping. opt 2 asks for confirmation and, on delete, clears audioPath
     * and audio_md, so nothing is uploaded.
     */
    public void onAudioRecord(int opt) {
        if (opt == 0) {
            audioHelper.showRecordPopup(getActivity().getWindow().getDecorView());
        } else if (opt == 1) {
            if (audioPlay == null) audioPlay = new AudioPlayer(getActivity());
            if (!audioPlay.isPlaying()) {
                audioPlay.play(audioPath, img_audio);
            } else {
                audioPlay.stop();
            }
        } else if (opt == 2) {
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
                            audioPath = null;
                            audio_md = null;
                            initAudioData();
                        }
                    });
        }
    }

    @Override
    public void onFinish(String audioPath, int duration) {
        if (audioPath == null) return;
        this.audioPath = audioPath;
        // a new recording has not been uploaded yet
        audio_md = null;

        initAudioData();
    }

    @Override
    public void onItemContentListener(int position, String content) {
        LogUtil.info("dandy", "当前 " + position + "输入了 " + content);
        mOtherOptionParamsMap.put(mOtherOptionAdapter.getData().get(position).getParam(), content);
    }

    /**
     * Checks in order: type, reason, start, end, the class cover when required and enabled, and
     * then every required extra field. The first failure shows a toast and stops. is_class_admin
     * and is_adjust are "1" only when the rule allows it and the toggle is on. The intent is
     * prepared here but launched only from the server check's callback.
     */
    @Override
    public void onSubmit() {
        description = editText.getText().toString().trim();
        if (type.equals("")) {
            ToastUtil.showToast(getActivity(), "请选择请假类型");
            return;
        }
        if (description.equals("")) {
            ToastUtil.showToast(getActivity(), "请填写请假事由");
            return;
        }
        if (begin_time.equals("")) {
            ToastUtil.showToast(getActivity(), "请选择开始时间");
            return;
        }
        if (end_time.equals("")) {
            ToastUtil.showToast(getActivity(), "请选择结束时间");
            return;
        }
        if (isClassAdmin.equals("1") && tbClassAdmin.isChecked() && class_admin_id.equals("") && class_admin_desc.equals("")) {
            ToastUtil.showToast(getActivity(), "请选择请假班主任工作安排");
            return;
        }

        List<LeaveOtherDeployInfo> list = mOtherOptionAdapter.getData();
        for (LeaveOtherDeployInfo info : list) {
            if (Objects.equals(info.getIs_required(), "1")) {
                if (TextUtils.isEmpty(mOtherOptionParamsMap.get(info.getParam()))) {
                    ToastUtil.showToast(getContext(), "请输入" + info.getName());
                    return;
                }
            }
        }

        Intent intent = new Intent(getActivity(), LeaveNewCreateNextActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("begin_time", startTimeText.getText().toString());
        intent.putExtra("end_time", endTimeText.getText().toString());

        if (isClassAdmin.equals("1") && tbClassAdmin.isChecked()) {
            intent.putExtra("is_class_admin", "1");
        } else {
            intent.putExtra("is_class_admin", "0");
        }

        if (isAdjust.equals("1") && tbAdjust.isChecked()) {
            intent.putExtra("is_adjust", "1");
        } else {
            intent.putExtra("is_adjust", "0");
        }

        intent.putExtra("department_id", mDepartmentID);

        OfficeApi2Helper.getInstance(getContext()).getAllLeaveTimes(LeaveNewCreate2Fragment.this, getAllLeaveTimesParamsCheck(startTimeText.getText().toString(), endTimeText.getText().toString()), new BaseObserver<AllLeaveTimesBean>(getContext(), true) {
            @Override
            public void onSuccess(AllLeaveTimesBean bean) {
                // A leave_flag of 1 or 2 blocks the next step and shows the rule description if
                // the server gave one; otherwise nothing visible happens. Any other flag opens the
                // next screen with request code 1001.
                if (bean.getLeave_flag() == 1 || bean.getLeave_flag() == 2) {
                    if (!TextUtils.isEmpty(bean.getLeave_rule_desc())) {
                        MessageDialogFragment dialog = MessageDialogFragment.newInstance("温馨提示", bean.getLeave_rule_desc());
                        dialog.show(getFragmentManager(), "dialog");

                        dialog.setCancelListener(new MessageDialogFragment.CancelListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    getActivity().startActivityForResult(intent, 1001);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtil.showToast(getContext(), msg);
            }
        });
    }

    /**
     * Previews all image paths, starting at the tapped position.
     */
    private void browseImage(int pos) {
        String[] images = new String[listImages.size()];
        for (int i = 0; i < listImages.size(); i++) {
            images[i] = listImages.get(i).getPath();
        }

        selectPictureHelper.previewImages(getActivity(), images, pos);
    }

    /**
     * Popup rows are a header with id -1, the album with id 0 and the camera with id 1. The choice
     * returns through refushData with flag SHOW_LEAVE_IMG_ADDIMG.
     */
    private void getAddImg() {
        SettingListPopu settingListPopu = new SettingListPopu(getActivity(), this);
        List<SettingListBean> addlist = new ArrayList<SettingListBean>();

        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("选择图片");
        bean2.setId(-1);
        addlist.add(bean2);
        SettingListBean bean = new SettingListBean();
        bean.setValue("相册");
        bean.setId(0);
        addlist.add(bean);
        SettingListBean bean1 = new SettingListBean();
        bean1.setValue("相机");
        bean1.setId(1);
        addlist.add(bean1);

        settingListPopu.showPopu(parentView, addlist, SHOW_LEAVE_IMG_ADDIMG);
    }

    @Override
    public void refushData(SettingListBean bean, int flag) {
        if (flag == SHOW_LEAVE_IMG_ADDIMG) { // 选择图片用途
            if (bean.getId() == 0) { // "相册"
                try {
                    int maxCnt = 9 - listImages.size();
                    selectPictureHelper.selectImages(getActivity(), maxCnt, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getId() == 1) { // "相机"
                try {
                    selectPictureHelper.takePhoto(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
                }
                chooseImgGridviewAdapter.notifyDataSetChanged();
                return;
            } else if (flag == SHOW_LEAVE_ATTACH) {

                int type = bean.getId();

                if (type == 0) { // "视频";
                    Intent videoIntent = new Intent();
                    videoIntent.setType("video/*");
                    videoIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(videoIntent, 50);
                } else if (type == 1) { // "文件"
                    resourceHelper.startSelectFile(2);
                }
            }


        }
    }

    /**
     * True when every entry has an upload id or is the add-button placeholder, and then the audio
     * step runs. Every finished image upload calls this, so the audio step starts from the
     * callback that completes the set.
     */
    private void checkImgListUploadAll() {
        boolean isAllUpload = true;
        for (ImageInfoBean image : listImages) {
            if (image.getMd() != null) {
                isAllUpload = isAllUpload && true;
            } else if (image.isAddImgBtn()) {
                isAllUpload = isAllUpload && true;
            } else {
                isAllUpload = isAllUpload && false;
            }
        }

        if (isAllUpload) {
            uploadAudio();
        }
    }

    /**
     * With no images, the chain goes straight to the audio step.
     */
    private void uploadRes() {
        if (listImages.size() == 0) {
            uploadAudio();
            return;
        }

        uploadImage();
    }

    /**
     * Uploads the recording only when there is one and it has no upload id yet, storing the id
     * before calling request(). In that case, request() is reached only through onUploaded;
     * otherwise it runs at once.
     */
    private void uploadAudio() {
        if (audio_md == null && audioPath != null) {
            new ResourceUploader();

            UploadResource resource = new UploadResource();
            resource.setUrl(audioPath);

            unnamed.ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", resource, new ResourceUploader.SingleUploadListener() {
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
     * All images without an upload id are uploaded at once. Each callback stores its id by index, so the list must not
     * change until every upload has reported back.
     */
    private void uploadImage() {
        boolean hasPending = false;
        for (int i = 0; i < listImages.size(); i++) {
            if (listImages.get(i).getMd() != null) {
                continue;
            }
            hasPending = true;
            UploadResource resource = new UploadResource();
            resource.setUrl(listImages.get(i).getPath());

            final int index = i;
            unnamed.ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "image", resource, new unnamed.ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource resource) {
                    listImages.get(index).setMd(resource.getUploadMd());
                    checkImgListUploadAll();
                }
            });
        }
        // When every image already has an id, the check runs directly so the chain continues.
        if (!hasPending) {
            checkImgListUploadAll();
        }
    }

    /**
     * Joins the upload ids of all non-placeholder images with commas; for example, "a1" and "b2"
     * give "a1,b2". An empty list gives "".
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
     * Joins one id per attachment with commas, taking the directory id when it is positive and the
     * resource id otherwise. For example, directory 7 followed by (directory 0, id 5) gives "7,5".
     */
    private String getEnclosureId() {
        String enclosureId = "";
        for (int i = 0; i < listAttach.size(); i++) {

            if (enclosureId.length() > 0) {
                enclosureId += ",";
            }

            if (listAttach.get(i).getResource().getDirectory_id() > 0) {
                enclosureId += listAttach.get(i).getResource().getDirectory_id();
            } else {
                enclosureId += listAttach.get(i).getResource().getId();
            }
        }

        return enclosureId;
    }

    /**
     * The type list is fetched again on each tap and shown when it arrives.
     */
    private void showLeaveType() {

        doGetLeaveTypeStatRequest(use_type, type_stat_flag);
    }

    /**
     * Does nothing until getLeaveRule has stored a non-empty rule text.
     */
    private void showLeaveRule() {
        if (TextUtils.isEmpty(leaveRule)) {
            return;
        }
        DialogUtil.showListDialog(getContext(), 0, leaveRule, null, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissListDialog();
            }
        });
    }

    /**
     * Fetches leave types with GET, with no loading indicator and no cached read, and shows them
     * in a popup: a header row with id 0, then one row per type. Errors and failures are ignored,
     * so no popup appears in those cases.
     */
    private void doGetLeaveTypeStatRequest(final String useType, final String typeStatFlag) {

        unnamed.ApiRequest request = new unnamed.ApiRequest<>(new unnamed.JsonCallback<GetLeaveTypeListRetBean>() {

            @Override
            public void onSuccess(GetLeaveTypeListRetBean bean) {
                final List<GetLeaveTypeListBean> list = bean.getData();
                SettingListPopu settingListPopu = new SettingListPopu(getActivity(), new SettingListPopuListener() {
                    @Override
                    public void refushData(SettingListBean bean, int flag) {
                        type = "" + bean.getId();
                        typeText.setText(bean.getValue());
                        mLeaveTypeId = bean.getType_id();
                        type = String.valueOf(bean.getType_id());
                        mId = bean.getId();
                        getAllLeaveTimes();
                    }
                });
                List<SettingListBean> listBeans = new ArrayList<>();
                SettingListBean settingListBean1 = new SettingListBean();
                settingListBean1.setValue("\u8bf7\u5047\u7c7b\u578b");
                settingListBean1.setId(0);
                listBeans.add(settingListBean1);
                for (int i = 0; i < list.size(); i++) {
                    SettingListBean settingListBean = new SettingListBean();
                    settingListBean.setValue(list.get(i).getName());
                    // Ids arrive as strings and are parsed with Integer.parseInt, which throws for
                    // non-numeric values.
                    settingListBean.setId(Integer.parseInt(list.get(i).getId()));
                    settingListBean.setType_id(Integer.parseInt(list.get(i).getType_id()));
                    listBeans.add(settingListBean);
                }

                settingListPopu.showPopu(parentView, listBeans, SHOW_LEAVE_TYPE);
            }

            @Override
            public void onError(String error_code, GetLeaveTypeListRetBean bean) {

            }

            @Override
            public void onFailure(String message, GetLeaveTypeListRetBean bean) {

            }
        }, GetLeaveTypeListRetBean.class);

        request.setLoadingType(LoadingType.UNSHOW);
        request.request(getActivity(), unnamed.ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getLeaveTypeList(UserSession.getInstance().getToken(), useType, typeStatFlag),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Queries leave information for the selected type, sending only mId and no times. With a
     * non-empty cycle, it shows the leave description and, when a type name is returned, a red
     * hint naming that type. Without a cycle, the hint is hidden and the text is cleared.
     */
    private void getAllLeaveTimes() {
        OfficeApi2Helper.getInstance(getContext()).getAllLeaveTimes(LeaveNewCreate2Fragment.this, getAllLeaveTimesParams(), new BaseObserver<AllLeaveTimesBean>(getContext(), false) {
            @Override
            public void onSuccess(AllLeaveTimesBean bean) {
                if (!TextUtils.isEmpty(bean.getCycle())) {
                    if (!TextUtils.isEmpty(bean.getLeave_desc())) {
                        leaveTimeText.setText(bean.getLeave_desc());
                    }
                    if (!TextUtils.isEmpty(bean.getType_name())) {
                        mRedText.setVisibility(View.VISIBLE);
                        mRedText.setText("请假时长超出可以选择“" + bean.getType_name() + "”时间");
                    } else {
                        mRedText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mRedText.setVisibility(View.INVISIBLE);
                    leaveTimeText.setText("");

                }
            }
        });
    }

    /**
     * Parameters for the submit-time check: the list item id mId and the two times as displayed.
     */
    private Map<String, String> getAllLeaveTimesParamsCheck(String start_time, String end_time) {

        Map<String, String> params = BaseParams.getBaseParams();
        params.put("leave_type_id", String.valueOf(mId));
        params.put("start_time", start_time);
        params.put("end_time", end_time);

        return params;
    }

    /**
     * Parameters for the query after an end is picked: mLeaveTypeId and the raw start_time and
     * end_time strings.
     */
    private Map<String, String> getAllLeaveTimesByTimeParams() {

        Map<String, String> params = BaseParams.getBaseParams();
        params.put("leave_type_id", String.valueOf(mLeaveTypeId));
        params.put("start_time", start_time);
        params.put("end_time", end_time);

        return params;
    }

    private void getAllLeaveTimesInfoByTime() {
        OfficeApi2Helper.getInstance(getContext()).getAllLeaveTimes(LeaveNewCreate2Fragment.this, getAllLeaveTimesByTimeParams(), new BaseObserver<AllLeaveTimesBean>(getContext(), false) {
            @Override
            public void onSuccess(AllLeaveTimesBean bean) {

            }
        });
    }

    private Map<String, String> getAllLeaveTimesParams() {

        Map<String, String> params = BaseParams.getBaseParams();
        params.put("leave_type_id", String.valueOf(mId));

        return params;
    }

    /**
     * Builds the final form from every collected field, fills the image and attachment ids right
     * before sending, and adds the extra fields last. On error code "0", it shows a toast, sets
     * activity result 3001, broadcasts "add_leave_success_receiver" and finishes the activity;
     * other codes leave the form open.
     */
    private void request() {
        audio_md = audio_md;
        image_md = getMd();
        enclosure_id = getEnclosureId();

        Map<String, String> params = BaseParams.getBaseParams();
        params.put("type", type);
        params.put("begin_time", begin_time);
        params.put("end_time", end_time);
        params.put("description", description);
        params.put("user_ids_approve", user_ids_approve);
        params.put("user_ids_send", user_ids_send);
        params.put("adjustment_session_ids", adjustment_session_ids);
        params.put("class_admin_id", class_admin_id);
        params.put("class_admin_desc", class_admin_desc);
        params.put("image_md", image_md);
        params.put("audio_md", audio_md);
        params.put("enclosure_id", enclosure_id);
        params.put("department_id", mDepartmentID);

        for (Map.Entry<String, String> entry : mOtherOptionParamsMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }

        OfficeApi2Helper.getInstance(requireContext()).createOfficeLeave(this, params, new ResponseObserver(requireContext(), true) {
            @Override
            public void onSuccess(BaseResult2 result) {
                if (Objects.equals(result.getError_code(), "0")) {
                    Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();

                    getActivity().setResult(3001);
                    Intent intentRefresh = new Intent("add_leave_success_receiver");
                    getActivity().sendBroadcast(intentRefresh);

                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Reads the leave rule once at start. is_adjust "0" hides the lesson-swap section,
     * is_class_admin "0" hides the class-cover section, and a non-empty rule text reveals the rule
     * link. A null bean changes nothing.
     */
    private void getLeaveRule() {
        OfficeApiHelper.getLeaveRule(getContext(), UserSession.getInstance().getToken(), true, new OfficeApiHelper.GetLeaveRuleCallback() {
            @Override
            public void callback(GetLeaveRuleBean bean) {
                if (bean != null) {
                    isClassAdmin = bean.getIs_class_admin();
                    isAdjust = bean.getIs_adjust();
                    if (isAdjust.equals("0")) {
                        standInLinear.setVisibility(View.GONE);
                        standLnLinearText.setVisibility(View.GONE);
                    } else {
                        standInLinear.setVisibility(View.VISIBLE);
                        standLnLinearText.setVisibility(View.VISIBLE);
                    }
                    if (isClassAdmin.equals("0")) {
                        classSwitchLinear.setVisibility(View.GONE);
                    } else {
                        classSwitchLinear.setVisibility(View.VISIBLE);
                    }

                    leaveRule = bean.getContent();
                    if (!TextUtils.isEmpty(leaveRule)) {
                        tvShowLeaveRule.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sets the extra fields on the adapter and only then attaches the adapter, so the list stays
     * empty until this call returns.
     */
    private void getLeaveOtherDeployInfo() {
        OfficeApi2Helper.getInstance(requireContext()).getLeaveOtherDeployInfo(this, BaseParams.getBaseParams(), new BaseObserver<List<LeaveOtherDeployInfo>>() {
            @Override
            public void onSuccess(List<LeaveOtherDeployInfo> bean) {
                mOtherOptionAdapter.setNewData(bean);
                mOtherOptionRlv.setAdapter(mOtherOptionAdapter);
            }
        });
    }


    /**
     * The department request sends only the base parameters.
     */
    private Map<String, String> getDepartmentParams() {
        Map<String, String> params = BaseParams.getBaseParams();
        return params;
    }


    @Override
    public void onDeleted(CurriculumAdjustmentLogBean entity, CurriculumMetaBean entity1) {

        DialogUtil.showWarningDialog(getActivity(), "是否确定删除", "取消",
                "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogUtil.dismissWarningDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectListData.remove(entity);
                        curriculumMetaBeanArrayList.remove(entity1);
                        leaveCreateClassSwitchAdapter.notifyDataSetChanged();
                        adjustment_session_ids = "";
                        for (int i = 0; i < selectListData.size(); i++) {
                            adjustment_session_ids += (i > 0 ? "," : "") + selectListData.get(i).getSession_id();
                        }

                        DialogUtil.dismissWarningDialog();
                    }
                });
    }

}
