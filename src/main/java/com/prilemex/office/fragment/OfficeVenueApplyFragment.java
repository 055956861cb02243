/*
 * Collects a venue booking request on one scrolling form, then uploads its media and submits it.
 * The host activity's class name, read into from by initData, picks the mode. Apply mode takes the
 * applicant from the session and asks for a department; schedule mode takes the venue from intent
 * extras and asks for a booking user; edit mode also loads an existing application. Pickers report
 * back through onActivityResult, where user_type and time_type tell which field a shared picker
 * was serving. A submit uploads images, then audio, before request validates the form and either
 * checks venue occupancy or commits, while rules loaded in getRuleRequest control approver
 * visibility, editability and whether that check runs.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.HorizontalListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueAddScheduleActivity;
import com.prilemex.office.activity.OfficeVenueApplyActivity;
import com.prilemex.office.activity.OfficeVenueGetBookListActivity;
import com.prilemex.office.adapter.ChooseImgGridviewAdapter;
import com.prilemex.office.adapter.LeaveAttachAdapter;
import com.prilemex.office.adapter.LeaveUserSelectAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.OfficeVenueManageBean;
import com.prilemex.office.bean.OfficeVenueOrderItemDetaiBean;
import com.prilemex.office.bean.OfficeVenueOrderItemEnclosureBean;
import com.prilemex.office.bean.OfficeVenueOrderItemImageBean;
import com.prilemex.office.bean.OfficeVenueOrderItemUserBean;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.PhotoPicker;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SchoolDepartmentPicker;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import unnamed.VoiceRecordPopup;
import unnamed.WheelDatePopup;

/**
 * Host activities start a submit through onSubmit or onAddScheduleSubmit. The voice popup reports
 * a finished recording through onFinish, and the image-source popup reports the chosen row through
 * refushData.
 */
public class OfficeVenueApplyFragment extends BaseFragment2 implements OfficeVenueApplyActivity.OfficeVenueApplyImpl, OfficeVenueAddScheduleActivity.OfficeVenuAddScheduleImpl, VoiceRecordPopup.OnRecordFinishListener, SettingListPopuListener {
    //用馆人id
    private String user_id = "";
    //场馆id
    private String venue_id = "";
    //用馆人数
    private String sit_nr = "";
    //场馆名
    private String venue_name;
    //用馆事由
    private String reason = "";
    //图片md
    private String image_md = "";
    //录音md
    private String audio_md = null;
    //附件id
    private String enclosure_id = "";
    //申请部门id
    private String department_ids = "";
    //开始时间
    private String start_time = "";
    //结束时间
    private String end_time = "";
    //审核人ids
    private String approve_user_id = "";
    /**
     * Approval rule flag stored by getRuleRequest. In apply mode, "1" shows the approver row and
     * any other value hides it. When it is "0", picking a venue shows the approver row locked: not
     * editable and with delete disabled.
     */
    private String approve_status;
    //抄送人ids
    private String copy_user_ids = "";
    //页面来源
    private String from;
    /**
     * Read only by the update request that commit builds in edit mode.
     */
    private String update_type;
    /**
     * Id of the application being edited, read from the intent in edit mode. It is also passed to
     * the occupancy check and stays null outside edit mode, because only the edit branch of
     * initData assigns it.
     */
    private String apply_id;
    //为 "0" 时提交前不检查场馆占用
    private String limit_status;
    //为 "1" 时审批人不可更改
    private String teacher_flow_status = "0";

    //开始时间时间戳
    private long start_time_long = 0;
    //结束时间时间戳
    private long end_time_long = 0;
    private NestedScrollView parentView;
    private LinearLayout selectItem1;
    private TextView selectItem1Text;
    private EditText selectItem2Edit;
    private EditText selectItem3Edit;
    private LinearLayout selectItem6;
    /**
     * Shows the comma-joined names of the picked departments, or the rule's default department
     * name.
     */
    private TextView selectItem6Text;
    //选项6 预约人
    private LinearLayout selectItem_6;
    /**
     * Shows the booking user's name, set by the user picker or by a loaded application.
     */
    private TextView selectItem_6_Text;
    //选项7 开始时间
    private LinearLayout selectItem7;
    /**
     * Shows the accepted start time; a rejected pick leaves the old text in place.
     */
    private TextView selectItem7Text;
    //选项8 结束时间
    private LinearLayout selectItem8;
    /**
     * Shows the accepted end time; a rejected pick leaves the old text in place.
     */
    private TextView selectItem8Text;
    /**
     * Passed to AudioPlayer.play together with the recording path.
     */
    private ImageView imgAudio;
    /**
     * Receives the length text from getAudioLenth while a recording exists.
     */
    private TextView txtAudioLen;
    /**
     * Record button, visible only while no recording is held.
     */
    private TextView txtRecord;
    //审批人
    private View processorView;
    //抄送人
    private View copyView;
    //审批人说明
    public TextView processorTxtDesc;
    //音频录制
    private View audioView;
    //图片添加
    private View photoView;
    //附件上传
    private View attachView;
    //图片adapter
    private ChooseImgGridviewAdapter chooseImgGridviewAdapter;
    //添加图片
    private List<ImageInfoBean> listImages = new ArrayList<>();
    //系统抄送人
    private List<OfficeVenueOrderItemUserBean> systemCopyList = new ArrayList<>();
    //选择部门列表
    private List<SchoolDepartmentBean> listSchoolDepartmentBean = new ArrayList<>();
    //选择部门列表名字
    private String department_name = "";
    //审批人
    private HorizontalListView listProcessView;
    /**
     * Adapter for the approver row, locked by the rules, by a non-empty pick or by approve_status
     * "0".
     */
    private LeaveUserSelectAdapter processAdapter;
    /**
     * Approver list. An entry with disableChange set is the venue administrator: it is kept last,
     * it cannot be removed by a tap, and request leaves it out of the ids it sends.
     */
    private ArrayList<SelectedUserBean> processListSelected;
    //抄送人
    private HorizontalListView listCopyView;
    /**
     * Adapter for the copy row, refreshed after every change to copyListSelected.
     */
    private LeaveUserSelectAdapter copyAdapter;
    /**
     * Copy recipient list. Rule and venue copy users are merged into it by user id, and tapping
     * any cell but the last removes that user.
     */
    private ArrayList<SelectedUserBean> copyListSelected;
    /**
     * 图片选择
     */
    private PictureSelectHelper selectPictureHelper;
    /**
     * Shows the recording popup; the finished file comes back through onFinish.
     */
    private AudioRecordHelper audioHelper;
    /**
     * Handles video picks, which become path-based attachments in onActivityResult.
     */
    private PhotoPicker videoHelper;
    /**
     * Starts resource file selection and turns the result into an attachment in onActivityResult.
     */
    private ResourceHelper resourceHelper;
    //选择的音频的地址
    private String audioPath;
    /**
     * Shows listAttach; it must be notified after every change to that list.
     */
    private LeaveAttachAdapter attachAdapter;
    //上传对象
    private ResourceUploader uploadresourceHelper = new ResourceUploader();
    //请假类型的type，
    private int SHOW_LEAVE_TYPE = 1;
    //请假开始时间的type
    private int SHOW_LEAVE_STATR_TIMR = 2;
    //请假结束时间的type
    private int SHOW_LEAVE_END_TIME = 3;
    //用选择图片功能
    private int SHOW_LEAVE_IMG_ADDIMG = 4;
    //附件选择
    private int SHOW_LEAVE_ATTACH = 5;
    //录音信息
    private FrameLayout flShowRecord;
    /**
     * Created on the first playback tap and then reused, so a later tap can see it playing and
     * stop it.
     */
    private AudioPlayer audioPlay = null;
    private GridView gridViewImages;
    /**
     * One picker serves approvers, copy recipients and the booking user, so user_type must be set
     * before each startSelect call.
     */
    private SelectUserHelper userHelper;
    /**
     * Selects the field a user pick is for: 0 for approvers, 1 for copy recipients, any other
     * value (2 here) for the booking user.
     */
    private int user_type;
    /**
     * Attachments backing attachAdapter; getEnclosureId turns them into the enclosure id string
     * sent on submit.
     */
    private List<LeaveAttachmentBean> listAttach;
    /**
     * A single date-time popup serves both the start row and the end row.
     */
    private WheelDatePopup dateTimeSelector;
    /**
     * Set to 0 by the start row and 1 by the end row just before the popup opens; the shared
     * callback reads it to decide which pair of fields to update.
     */
    private int time_type;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_office_venue_apply_layout;
    }

    @Override
    public void initData() {
        // The fully qualified class name is cut to its simple name so the switch below and the one
        // in commit can match it. For example, a name ending in .OfficeVenueApplyActivity becomes
        // OfficeVenueApplyActivity. A host whose name contains neither activity name keeps its
        // full name, matches no case here, and later matches no request branch in commit.
        from = getActivity().getClass().getName();
        if (from.contains("OfficeVenueApplyActivity")) {
            from = "OfficeVenueApplyActivity";
        }
        if (from.contains("OfficeVenueAddScheduleActivity")) {
            from = "OfficeVenueAddScheduleActivity";
        }
        switch (from) {
            case "OfficeVenueApplyActivity":
                // Apply mode: the applicant is the signed-in user from the session.
                user_id = UserSession.getInstance().getUid();
                break;
            case "OfficeVenueAddScheduleActivity":
                // Schedule mode hides the department, approver and copy rows and shows the
                // booking-user row. The venue id and alias come from the intent, so a venue is
                // already set before any pick.
                selectItem6.setVisibility(View.GONE);
                processorView.setVisibility(View.GONE);
                copyView.setVisibility(View.GONE);
                selectItem6.setVisibility(View.GONE);
                selectItem_6.setVisibility(View.VISIBLE);
                venue_id = getActivity().getIntent().getStringExtra("venue_id");
                venue_name = getActivity().getIntent().getStringExtra("alias");
                selectItem1Text.setText(venue_name);
                if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("edit_venue"))) {
                    // Edit mode is flagged by an "edit_venue" extra that holds that same text.
                    // from then becomes "edit_venue", so request requires a booking user and
                    // commit sends an update keyed by apply_id instead of a new application.
                    if (getActivity().getIntent().getStringExtra("edit_venue").equals("edit_venue")) {
                        from = "edit_venue";
                        apply_id = getActivity().getIntent().getStringExtra("apply_id");
                        getRequestDetail(apply_id);//如果是编辑请求详情
                    }
                }
                break;
        }
        // The rule and detail callbacks write into adapters and lists created by the init calls
        // below: processAdapter, copyAdapter, chooseImgGridviewAdapter, listAttach and
        // attachAdapter.
        getRuleRequest();
        initDateTimeSelector();
        initProcessCopySelector();
        initAudio();
        initPhotoAdd();
        initAttachment();
    }

    /**
     * Builds the shared popup. Its callback joins the wheel values into the yyyy-MM-dd HH:mm
     * shape, parses that into milliseconds, and stores both the text and the number in the start
     * or end pair chosen by time_type. A row's text changes only when the value passes its check.
     */
    private void initDateTimeSelector() {
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The trailing arguments open the wheels on the current year, month and day, each
        // formatted as a string.
        dateTimeSelector = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean isTime, String year, String month, String dd, String hh, String mm) {
                String dateTimeStr = year + "-" + month + "-" + dd + " " + hh + ":" + mm;
                if (time_type == 0) {
                    start_time = dateTimeStr;
                    try {
                        // If parsing fails, start_time_long keeps its earlier value (0 or the last
                        // accepted start), and the comparison below uses that value.
                        Date date = simpleDataFormat.parse(start_time);
                        start_time_long = date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date Date = Calendar.getInstance().getTime();
                    // The start must be later than the moment of selection. If it is not, the
                    // start is cleared, so the end picker and submit ask for a start first.
                    if (start_time_long > Date.getTime()) {
                        selectItem7Text.setText(dateTimeStr);
                    } else {
                        start_time_long = 0;
                        start_time = "";
                        ToastUtil.showErrorToast(getContext(), "预约时间应晚于当前时间");
                    }
                } else {
                    // An end is accepted only once a start exists and only if it is not before the
                    // start; because the check is >=, an end equal to the start passes. A rejected
                    // end clears end_time but keeps end_time_long, and the end row keeps its old
                    // text.
                    end_time = dateTimeStr;
                    try {
                        Date date = simpleDataFormat.parse(end_time);
                        end_time_long = date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //结束时间不能小于开始时间
                    if (start_time_long == 0) {
                        end_time = "";
                        ToastUtil.showErrorToast(getContext(), "请先选取开始时间");
                    } else if (end_time_long >= start_time_long) {
                        selectItem8Text.setText(dateTimeStr);
                    } else {
                        end_time = "";
                        ToastUtil.showErrorToast(getContext(), "结束时间应晚于开始时间");
                    }
                }
            }
        }, true, new SimpleDateFormat("yyyy")
                .format(new Date()), new SimpleDateFormat("MM")
                .format(new Date()), new SimpleDateFormat("dd").format(new Date()));

    }

    /**
     * Attachments come from two sources: the link icon opens resource file selection, and
     * videoHelper handles video picks. Both results reach listAttach through onActivityResult.
     */
    private void initAttachment() {
        listAttach = new ArrayList<>();
        attachAdapter = new LeaveAttachAdapter(getActivity(), listAttach);
        videoHelper = new PhotoPicker(getActivity());
        resourceHelper = new ResourceHelper(getActivity());
        ((TextView) attachView.findViewById(R.id.txt_title)).setText("附件 (非必选)");
        ((ScrollListView) attachView.findViewById(R.id.list_leave_attach)).setAdapter(attachAdapter);
        attachView.findViewById(R.id.img_attach_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resourceHelper.startSelectFile(2);
            }
        });
    }

    /**
     * Images live in listImages and show in the grid. Tapping a cell previews every image starting
     * at that position. The camera icon hides the keyboard first so the source popup is not
     * covered, then offers album or camera.
     */
    private void initPhotoAdd() {
        selectPictureHelper = new PictureSelectHelper();
        ((TextView) photoView.findViewById(R.id.txt_title)).setText("图片 (非必选)");
        gridViewImages = photoView.findViewById(R.id.leave_creat_img_gridview);
        chooseImgGridviewAdapter = new ChooseImgGridviewAdapter(getActivity(), listImages);
        gridViewImages.setAdapter(chooseImgGridviewAdapter);
        // Pushes the list to the adapter at once, so images already loaded into listImages show
        // before any pick.
        chooseImgGridviewAdapter.reFulshListData(listImages);
        gridViewImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
     * Wires record, play and delete to onAudioRecord codes 0, 1 and 2, and keeps the found views
     * in fields for initAudioData.
     */
    private void initAudio() {
        audioHelper = new AudioRecordHelper(getActivity(), this);
        LinearLayout recorderLayout = (LinearLayout) audioView.findViewById(R.id.ll_audio_record);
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
     * Switches between the record button and the playback chip depending on whether audioPath is
     * set. INVISIBLE keeps the hidden view's space, so the row does not change size. The length is
     * read from the recording itself, and only while one exists.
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

    /**
     * Sets up the approver and copy rows around one shared SelectUserHelper; user_type records
     * which row opened it so onUsersSelected fills the right list. In both rows the adapter's last
     * position is handled as the add action.
     */
    private void initProcessCopySelector() {
        userHelper = new SelectUserHelper(getActivity());
        ((TextView) processorView.findViewById(R.id.txt_title)).setText("审批人");
        ((TextView) copyView.findViewById(R.id.txt_title)).setText("抄送人");
        processorTxtDesc = (TextView) processorView.findViewById(R.id.txt_desc);
        processorTxtDesc.setText("依次审批，点击头像可删除更改");
        ((TextView) copyView.findViewById(R.id.txt_desc)).setText("申请通过后抄送相关人，点击头像可删除更改");
        listProcessView = (HorizontalListView) processorView.findViewById(R.id.list_user);
        listCopyView = (HorizontalListView) copyView.findViewById(R.id.list_user);
        processListSelected = new ArrayList<>();
        copyListSelected = new ArrayList<>();
        processAdapter = new LeaveUserSelectAdapter(getActivity(), processListSelected);
        listProcessView.setAdapter(processAdapter);
        copyAdapter = new LeaveUserSelectAdapter(getActivity(), copyListSelected);
        listCopyView.setAdapter(copyAdapter);
        processAdapter.enableShowRightLink(false);
        listCopyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position resets the picker and preloads it with the current copy users,
                // so a pick extends the existing list. Any other position removes that user at
                // once.
                if (position == copyAdapter.getCount() - 1) {
                    //抄送人
                    user_type = 1;
                    userHelper.reset();
                    // The selected users are converted into the helper's target form before being
                    // preloaded.
                    userHelper.setSelectedUsers(userHelper.toTargetUsers(copyListSelected));
                    userHelper.startSelect("30100001");
                } else {
                    copyListSelected.remove(position);
                    copyAdapter.notifyDataSetChanged();
                }
            }
        });
        listProcessView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the rules fix the approval flow, every approver tap returns here with no
                // effect.
                if ("1".equals(teacher_flow_status)) {
                    //审批人不可更改
                    return;
                }
                if (position == processAdapter.getCount() - 1) {
                    //最后一位为场馆管理员时不可更改
                    try {
                        // If the last position has no matching entry in processListSelected, get
                        // throws and the catch lets the tap go on to the picker. If that entry is
                        // the locked administrator, the tap stops with a toast.
                        if (processListSelected.get(position).isDisableChange()) {
                            ToastUtil.showToast(requireContext(), "不可删除场馆管理员");
                            return;
                        }
                    } catch (Exception ignore) {
                    }
                    user_type = 0;
                    userHelper.reset();
                    userHelper.setSelectedUsers(userHelper.toTargetUsers(processListSelected));
                    userHelper.startSelect(1, "30100001");
                } else {
                    // Tapping any other approver also reopens the picker preloaded with the whole
                    // current list, unless that approver is the locked administrator.
                    if (processListSelected.get(position).isDisableChange()) {
                        ToastUtil.showToast(requireContext(), "不可删除场馆管理员");
                        return;
                    }
                    user_type = 0;
                    userHelper.reset();
                    userHelper.setSelectedUsers(userHelper.toTargetUsers(processListSelected));
                    userHelper.startSelect(1, "30100001");
                }
            }
        });
    }

    /**
     * Binds the form views and the click handlers of the single-value rows. The approver, copy,
     * audio, photo and attachment sections are wired in the init methods called from initData.
     */
    @Override
    public void initView(View view) {
        parentView = (NestedScrollView) view.findViewById(R.id.parentView);
        selectItem1 = (LinearLayout) view.findViewById(R.id.office_venues_select_item1);
        selectItem1Text = view.findViewById(R.id.office_venues_select_item1_text);
        selectItem2Edit = (EditText) view.findViewById(R.id.office_venues_select_item2_edit);
        selectItem3Edit = (EditText) view.findViewById(R.id.office_venues_select_item3_edit);
        selectItem6 = view.findViewById(R.id.office_venues_select_item6);
        selectItem6Text = view.findViewById(R.id.office_venues_select_item6_text);
        selectItem_6 = view.findViewById(R.id.office_venues_select_item_6);
        selectItem_6_Text = view.findViewById(R.id.office_venues_select_item_6_text);
        selectItem7 = view.findViewById(R.id.office_venues_select_item7);
        selectItem7Text = view.findViewById(R.id.office_venues_select_item7_text);
        selectItem8 = view.findViewById(R.id.office_venues_select_item8);
        selectItem8Text = view.findViewById(R.id.office_venues_select_item8_text);
        processorView = view.findViewById(R.id.leave_processor);
        copyView = view.findViewById(R.id.leave_copy);
        audioView = view.findViewById(R.id.audio_view);
        photoView = view.findViewById(R.id.photo_view);
        attachView = view.findViewById(R.id.attach_view);
        //交互相关
        selectItem2Edit.setText("");
        selectItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The venue list is opened from the host activity with request code 5009, the code
                // onActivityResult checks. The current venue id and name are passed along.
                Intent intent = new Intent(getActivity(), OfficeVenueGetBookListActivity.class);
                intent.putExtra("venue_id", venue_id);
                intent.putExtra("venue_name", venue_name);
                getActivity().startActivityForResult(intent, 5009);
            }
        });
        selectItem_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用馆人，回调取集合第一个
                user_type = 2;
                // The callback for this pick reads only the first returned user and stores it as
                // the booking user.
                userHelper.startSelect(1, "30100001");
            }
        });
        selectItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The department list kept from the last pick is passed to the picker. The result
                // comes back through SchoolDepartmentPicker.handleResult in onActivityResult.
                SchoolDepartmentPicker.show(getActivity(), 10, listSchoolDepartmentBean);
            }
        });
        selectItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time_type must be set before the popup opens, because the shared callback reads
                // it only when a value is picked.
                time_type = 0;
                dateTimeSelector.showAtBottom(v);
            }
        });
        selectItem8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_type = 1;
                dateTimeSelector.showAtBottom(v);
            }
        });
    }

    /**
     * Each result is passed through every handler in turn. The venue block checks RESULT_OK and
     * 5009 itself, and each helper receives requestCode, resultCode and data so it can match its
     * own requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*场馆选择*/
        if (resultCode == Activity.RESULT_OK && requestCode == 5009) {
            // A venue pick replaces the venue id and name, rebuilds the copy list, and puts that
            // venue's administrator into the approver list. The admin parcel and the copy_users
            // list come in the same result.
            venue_id = data.getStringExtra("venue_id");
            venue_name = data.getStringExtra("venue_name");
            OfficeVenueSelectItemBean.AdminBean administrator = data.getParcelableExtra("admin");
            LogUtil.info("VenueApply", "管理员 " + administrator.toString());
            selectItem1Text.setText(venue_name);
            /*@抄送人：系统抄送人及场馆抄送人*/
            {
                // The copy list is rebuilt rather than merged, so copy users added by hand are
                // dropped. Rule copy users come first, then any venue copy users not already
                // present by user id. With rule users A(1) and B(2) and venue users B(2) and C(3),
                // the list becomes A, B, C.
                if (copyListSelected != null) {
                    copyListSelected.clear();
                } else {
                    copyListSelected = new ArrayList<>();
                }
                if (systemCopyList != null && systemCopyList.size() != 0) {
                    for (int i = 0; i < systemCopyList.size(); i++) {
                        OfficeVenueOrderItemUserBean user = systemCopyList.get(i);
                        SelectedUserBean beanSystem = new SelectedUserBean();
                        beanSystem.setName(user.getName());
                        beanSystem.setLogo(user.getLogo());
                        beanSystem.setUserId(Integer.parseInt(user.getUid()));
                        beanSystem.setTelephone(user.getTelephone());
                        copyListSelected.add(beanSystem);
                    }
                }
                //加入场馆抄送人
                ArrayList<SelectedUserBean> IdCopyList = data.getParcelableArrayListExtra("copy_users");
                if (IdCopyList != null && IdCopyList.size() > 0) {
                    for (int i = 0; i < IdCopyList.size(); i++) {
                        if (!userIsSelect(copyListSelected, IdCopyList.get(i))) {
                            copyListSelected.add(IdCopyList.get(i));
                        }
                    }
                }
                copyAdapter.notifyDataSetChanged();
            }
            /*@审批人加入场馆管理员*/
            {
                // The administrator becomes a locked approver. Any earlier locked entry is removed
                // and the new one is appended last, so switching venues replaces the administrator
                // instead of adding a second one.
                SelectedUserBean bean = new SelectedUserBean();
                bean.setUserId(Integer.valueOf(administrator.uid));
                bean.setName(administrator.name);
                bean.setLogo(administrator.logo);
                bean.setDisableChange(true);
                if ("0".equals(approve_status)) {
                    processorView.setVisibility(View.VISIBLE);
                    processAdapter.setEditable(false);
                    processAdapter.enableShowDel(false);
                }
                for (int i = 0; i < processListSelected.size(); i++) {
                    if (processListSelected.get(i).isDisableChange()) {
                        processListSelected.remove(i);
                    }
                }
                processListSelected.add(bean);
                processAdapter.setData(processListSelected);
                processAdapter.notifyDataSetChanged();
            }
        }
        /*@get Department*/
        {
            // Department picks replace the earlier ones. Ids and names are each joined with a
            // leading comma, which substring(1) then drops: ids 4 and 7 give ",4,7", which becomes
            // "4,7".
            SchoolDepartmentPicker.handleResult(requestCode, resultCode, data, new SchoolDepartmentPicker.DepartmentCallback() {
                @Override
                public void onDepartmentsSelected(List<SchoolDepartmentBean> chooseList) {
                    department_ids = "";
                    department_name = "";
                    listSchoolDepartmentBean.clear();
                    for (SchoolDepartmentBean model : chooseList) {
                        //以逗号拼接部门id与名称
                        department_ids = department_ids + "," + model.getId();
                        department_name = department_name + "," + model.getName();
                        listSchoolDepartmentBean.addAll(chooseList);
                    }
                    //去除重复数据
                    for (int i = 0; i < listSchoolDepartmentBean.size() - 1; i++) {
                        // Walks from the end down to i+1 and removes any entry whose id equals
                        // that of entry i. The first occurrence of each id is kept, so each picked
                        // department appears once in the list given to the next picker.
                        for (int j = listSchoolDepartmentBean.size() - 1; j > i; j--) {
                            if (listSchoolDepartmentBean.get(j).getId() == listSchoolDepartmentBean.get(i).getId()) {
                                listSchoolDepartmentBean.remove(j);
                            }
                        }
                    }
                    department_ids = department_ids.substring(1, department_ids.length());
                    department_name = department_name.substring(1, department_name.length());
                    selectItem6Text.setText(department_name);
                }
            });
        }
        /*@userHelper*/
        {
            // What onUsersSelected does depends on the user_type set by the row that opened the
            // picker.
            userHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
                @Override
                public void onTargetsSelected(String message) {
                }

                // Target selections are ignored; only user picks are handled.
                @Override
                public void onUsersSelected(ArrayList<SelectedUserBean> selectedUsers) {
                    //审批人
                    if (user_type == 0) {
                        /*@审核人更新，场馆管理员保留在末位*/
                        SelectedUserBean nailedUser = new SelectedUserBean();
                        // Approvers are replaced by the new pick, with duplicates by user id
                        // dropped, and the locked administrator is added back last. nailedUser
                        // starts as a blank bean, so a user id of 0 means no administrator was in
                        // the list and nothing is added back.
                        for (SelectedUserBean bean : processListSelected) {
                            if (bean.isDisableChange()) {
                                nailedUser = bean;
                            }
                        }
                        processListSelected.clear();
                        for (int i = 0; i < selectedUsers.size(); i++) {
                            if (!userIsSelect(processListSelected, selectedUsers.get(i))) {
                                processListSelected.add(selectedUsers.get(i));
                            }
                        }
                        // Once at least one approver has been picked, the adapter is set not
                        // editable.
                        if (processListSelected.size() >= 1) {
                            processAdapter.setEditable(false);
                        }
                        if (nailedUser.getUserId() != 0) {
                            processListSelected.add(nailedUser);
                        }
                        processAdapter.setData(processListSelected);
                        processAdapter.notifyDataSetChanged();
                    } else if (user_type == 1) {
                        //抄送人
                        for (int i = 0; i < selectedUsers.size(); i++) {
                            // Copy picks are added to the existing list, skipping any user id
                            // already in it; nothing is removed here.
                            if (!userIsSelect(copyListSelected, selectedUsers.get(i))) {
                                copyListSelected.add(selectedUsers.get(i));
                            }
                        }
                        copyAdapter.notifyDataSetChanged();
                    } else {
                        //预约人
                        selectItem_6_Text.setText(selectedUsers.get(0).getName());
                        // Only the first picked user is used, and its numeric id is stored as text
                        // in user_id.
                        user_id = selectedUsers.get(0).getUserId() + "";
                    }
                }
            });
        }
        /*@图片相关*/
        {
            // Album and camera results are appended to listImages; crop results are ignored.
            selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
                @Override
                public void onImagesSelected(String[] uriList) {
                    // Picked paths are appended until the size check ends the loop with a toast.
                    // compressImage(0) then walks the whole list, skipping images already
                    // compressed, and the grid is refreshed.
                    if (uriList != null && uriList.length > 0) {
                        for (int i = 0; i < uriList.length; i++) {
                            if (listImages.size() == 10) {
                                ToastUtil.showToast(getActivity(), "图片最多选择9张");
                                return;
                            }
                            ImageInfoBean imageInfoBean = new ImageInfoBean();
                            imageInfoBean.setPath(uriList[i]);
                            listImages.add(imageInfoBean);
                        }
                        compressImage(0);
                        chooseImgGridviewAdapter.reFulshListData(listImages);
                    }
                }

                @Override
                public void onImageCropped(String uri) {
                }

                @Override
                public void onPhotoTaken(String uri) {
                    // The camera adds one image and is refused once nine are held.
                    if (listImages.size() >= 9) {
                        ToastUtil.showToast(getActivity(), "图片最多选择9张");
                        return;
                    }
                    ImageInfoBean imageInfoBean = new ImageInfoBean();
                    imageInfoBean.setPath(uri);
                    listImages.add(imageInfoBean);
                    compressImage(0);
                    chooseImgGridviewAdapter.reFulshListData(listImages);
                }
            });
        }
        // Video results become attachments through the callback below.
        videoHelper.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String path, String uri) {
                // A picked video becomes an attachment built from its local path; a null path adds
                // nothing.
                if (path != null) {
                    LeaveAttachmentBean bean = new LeaveAttachmentBean(path);
                    listAttach.add(bean);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
        // The local-file callback is empty; only server resources become attachments.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onLocalFileSelected(String path) {
            }

            @Override
            public void onResourceSelected(ResourceInfoBean bean) {
                // A picked server resource becomes an attachment, and its directory id or resource
                // id is later used by getEnclosureId.
                if (bean != null) {
                    LeaveAttachmentBean attachBean = new LeaveAttachmentBean(bean);
                    listAttach.add(attachBean);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        }, null);
    }

    /**
     * 判断用户是否已在列表中
     */
    private boolean userIsSelect(List<SelectedUserBean> list, SelectedUserBean merKeyBean) {
        // Linear scan that compares user ids only, so two different beans for the same user count
        // as one. A null candidate counts as not present.
        if (merKeyBean == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId() == (merKeyBean.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 录音操作
     *
     * @param type 操作类型 0：开始录音 1：播放声音 2:删除录音
     */
    public void onAudioRecord(int type) {
        // Type 0 opens the recording popup, whose result arrives in onFinish. Type 1 toggles
        // playback with a player created on first use. Type 2 asks for confirmation before
        // deleting.
        if (type == 0) {
            // 开始录音
            audioHelper.showRecordPopup(getActivity().getWindow().getDecorView());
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
            // Shows a delete confirmation dialog; its first listener is Cancel and its second is
            // Delete.
            DialogUtil.showImageDialog(getActivity(), R.drawable.remind, getResources().getString(R.string.office_del_ensure), getResources().getString(R.string.office_cancel_delete), getResources().getString(R.string.office_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //cancel:
                    DialogUtil.dismissImageDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //delete:
                    DialogUtil.dismissImageDialog();
                    // Clearing the md together with the path means the next submit neither uploads
                    // nor sends the old recording.
                    audioPath = null;
                    audio_md = null;
                    initAudioData();
                }
            });
        }
    }

    /**
     * Resets the shared user picker's state when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        userHelper.reset();
    }

    /**
     * Records the finished file as the current voice note and refreshes the audio row.
     */
    @Override
    public void onFinish(String file, int secs) {
        //录音结束回调
        if (file == null) {
            // A null file leaves any earlier recording in place. The reported seconds are not
            // used; initAudioData reads the length from the file.
            return;
        }
        audioPath = file;
        initAudioData();
    }

    /**
     * 点击提交
     */
    private void commit() {
        // Success shows a toast and closes the host activity. A server error message that differs
        // from the success code, and any failure code, are each wrapped in ServerFailedException
        // so ErrorHandler can show them.
        ApiRequest netRequest = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String msg, AbstractBaseBean baseBeans) {
                // A msg equal to the success code is not treated as an error. Any other non-null
                // msg is wrapped in an exception only so ErrorHandler can show it.
                try {
                    if (msg != null) {
                        if (!msg.equals(ApiConstants.successCode)) {
                            throw new ServerFailedException("201", msg);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean baseBeans) {
                //成功回调
                ToastUtil.showToast(getActivity(), "提交成功");
                getActivity().finish();
            }


            @Override
            public void onFailure(String code, AbstractBaseBean baseBeans) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

        }, AbstractBaseBean.class);
        // from chooses the call. Both create modes send the same new-application parameters. Edit
        // mode sends an update with apply_id and update_type added. Any other value sends nothing.
        switch (from) {
            case "OfficeVenueAddScheduleActivity":
                netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.createVenusApply(UserSession.getInstance().getToken(), user_id, venue_id, sit_nr, reason, image_md, audio_md, enclosure_id, department_ids, start_time, end_time, approve_user_id, copy_user_ids), TaskType.POST, TaskCacheType.UN_READ_CACHE);
                break;
            case "OfficeVenueApplyActivity":
                netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.createVenusApply(UserSession.getInstance().getToken(), user_id, venue_id, sit_nr, reason, image_md, audio_md, enclosure_id, department_ids, start_time, end_time, approve_user_id, copy_user_ids), TaskType.POST, TaskCacheType.UN_READ_CACHE);
                break;
            case "edit_venue":
                netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.updateApplyForVenue(UserSession.getInstance().getToken(), apply_id, update_type, user_id, venue_id, sit_nr, reason, image_md, audio_md, enclosure_id, department_ids, start_time, end_time, approve_user_id, copy_user_ids), TaskType.POST, TaskCacheType.UN_READ_CACHE);
                break;
        }
    }

    /**
     * OfficeVenueApplyActivity 与 OfficeVenueAddScheduleActivity 的提交回调
     */
    @Override
    public void onSubmit() {
        //先上传附件再提交
        uploadRes();
    }

    /**
     * Entry point for schedule mode; it goes through the same upload chain as onSubmit.
     */
    @Override
    public void onAddScheduleSubmit() {
        //先上传附件再提交
        uploadRes();
    }

    /**
     * 上传附件先上传图片 ；
     */
    private void uploadRes() {
        // Uploads happen before any validation: images first, then audio, and request validates
        // only after they finish. With no images the chain starts at the audio step.
        if (listImages.size() == 0) {
            uploadAudio();
        } else {
            uploadImage();
        }
    }

    //图片全部上传后接着上传语音
    private void checkImgListUploadAll() {
        // Runs after each image upload and returns while any real image still lacks an md, so only
        // the callback that completes the set moves on to audio. With three pending images, the
        // first two callbacks return here and the third calls uploadAudio. An add-button entry
        // never holds the chain back.
        for (ImageInfoBean image :
                listImages) {
            if (image.getMd() == null) {
                if (!image.isAddImgBtn()) {
                    return;
                }
            }
        }
        uploadAudio();
    }

    /**
     * A recording is uploaded only when it has no md yet. An md loaded in edit mode or stored by
     * an earlier submit is reused, and request runs at once. Only the upload success callback is
     * handled here.
     */
    private void uploadAudio() {
        //语音md
        if (audio_md == null && audioPath != null) {
            new ResourceUploader();
            UploadResource audioResource = new UploadResource();
            audioResource.setUrl(audioPath);
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", audioResource, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource resource) {
                    audio_md = (resource.getUploadMd());
                    request();
                }
            });
        } else {
            request();
        }
    }

    /**
     * Starts one upload for each image that still lacks an md, all at once. If every image already
     * has one, for example images loaded in edit mode, started stays false and the check runs
     * directly.
     */
    private void uploadImage() {
        //图片的md
        boolean started = false;
        for (int i = 0; i < listImages.size(); i++) {
            if (listImages.get(i).getMd() != null) {
                continue;
            }
            started = true;
            UploadResource imgResource = new UploadResource();
            imgResource.setUrl(listImages.get(i).getPath());
            // The loop index is copied per pass, so each callback stores its md on its own image.
            int index = i;
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "image", imgResource, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource resource) {
                    listImages.get(index).setMd(resource.getUploadMd());
                    checkImgListUploadAll();
                }
            });
        }
        if (!started) {
            checkImgListUploadAll();
        }
    }

    private void request() {
        // Reads the text fields and builds the image, enclosure, approver and copy id strings. It
        // then validates in order: venue, headcount, a positive headcount, reason, booking user or
        // department depending on mode, start time, end time. The first failure shows a toast and
        // ends the submit.
        sit_nr = selectItem2Edit.getText().toString();
        reason = selectItem3Edit.getText().toString();
        image_md = getMd();
        audio_md = audio_md;
        enclosure_id = getEnclosureId();
        approve_user_id = "";
        // Approver ids leave out the locked administrator and are joined with trailing commas that
        // are then trimmed: users 5 and 8 give "5,8," and then "5,8". A single id such as "5,"
        // passes the length check and becomes "5".
        if (processListSelected.size() != 0) {
            for (SelectedUserBean bean : processListSelected) {
                if (bean.isDisableChange()) {//跳过场馆管理员
                    continue;
                }
                approve_user_id = approve_user_id + bean.getUserId() + ",";
            }
            if (approve_user_id.length() > 1) {
                approve_user_id = approve_user_id.substring(0, approve_user_id.length() - 1);
            }
        }
        copy_user_ids = "";
        // Copy ids include every listed user, rule and venue copy users among them, and are
        // trimmed the same way.
        if (copyListSelected.size() != 0) {
            for (SelectedUserBean bean : copyListSelected) {
                copy_user_ids = copy_user_ids + bean.getUserId() + ",";
            }
            if (copy_user_ids.length() > 1) {
                copy_user_ids = copy_user_ids.substring(0, copy_user_ids.length() - 1);
            }
        }
        if (TextUtils.isEmpty(venue_id)) {
            ToastUtil.showToast(getActivity(), "请选择场馆");
            return;
        }
        if (TextUtils.isEmpty(sit_nr)) {
            ToastUtil.showToast(getActivity(), "请填写用馆人数");
            return;
        }
        // A headcount that parses to zero or below is rejected.
        try {
            if (Integer.parseInt(sit_nr) <= 0) {
                ToastUtil.showToast(getActivity(), "用馆人数不能为0");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showToast(getActivity(), "请填写用馆事由");
            return;
        }
        // Schedule and edit modes require a booking user. Apply mode, and an empty from, require a
        // department instead.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("OfficeVenueAddScheduleActivity") || from.equals("edit_venue")) {
                if (TextUtils.isEmpty(user_id)) {
                    ToastUtil.showToast(getActivity(), "请选择用馆人");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(department_ids)) {
                    ToastUtil.showToast(getActivity(), "请选择申请部门");
                    return;
                }
            }
        } else {
            if (TextUtils.isEmpty(department_ids)) {
                ToastUtil.showToast(getActivity(), "请选择申请部门");
                return;
            }
        }

        if (TextUtils.isEmpty(start_time)) {
            ToastUtil.showToast(getActivity(), "请设置开始时间");
            return;
        }

        if (TextUtils.isEmpty(end_time)) {
            ToastUtil.showToast(getActivity(), "请设置结束时间");
            return;
        }
        //limit_status 为 "0" 时直接提交
        if (TextUtils.isEmpty(limit_status)) {
            // The occupancy check is skipped only when the rules set limit_status to "0". An empty
            // value, as before the rule response arrives, still runs the check.
            checkVenueUsed();
        } else if (limit_status.equals("0")) {
            commit();
        } else {
            checkVenueUsed();
        }
    }

    //检查当前的时间段有没有场馆预约的订单
    private void checkVenueUsed() {
        // Asks the server whether the venue is already booked in the chosen span. An empty answer
        // shows an error and ends the submit. "true" opens a warning whose confirm button still
        // commits. Any other answer commits at once.
        OfficeApiHelper.checkVenueUsed(getContext(), UserSession.getInstance().getToken(), venue_id, start_time, end_time, apply_id, true, new OfficeApiHelper.checkVenueUsedBeanCallBack() {
            @Override
            public void callback(String result) {
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.showToast(getActivity(), "出错了");
                } else {
                    if ("true".equals(result)) {
                        DialogUtil.showWarningDialog(getActivity(), "当前时间点已经有人预约，是否继续?", "取消", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.dismissWarningDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming goes ahead with the submit despite the overlap.
                                commit();
                            }
                        });
                    } else {
                        commit();
                    }
                }
            }
        });
    }

    /**
     * Passes every image path and the tapped index to the preview, so the preview opens on the
     * tapped image with the others reachable.
     */
    private void browseImage(final int position) {
        String[] uriList = new String[listImages.size()];
        for (int i = 0; i < listImages.size(); i++) {
            uriList[i] = listImages.get(i).getPath();
        }
        selectPictureHelper.previewImages(getActivity(), uriList, position);
    }

    //从 index 起逐张压缩未压缩的图片
    private void compressImage(int index) {
        // Compresses images one at a time, each callback moving on to the next index. An image
        // that fails keeps its uncompressed path.
        if (index >= listImages.size()) {
            // Past the last index the chain ends; an empty list ends it at once.
            return;
        }
        ImageInfoBean image = listImages.get(index);
        // Images already compressed are skipped, so calling this again from 0 after new picks
        // compresses only the new images.
        if (image.isCompress()) {
            compressImage(index + 1);
            return;
        }
        ResourceHelper.compressImgFile(getActivity(), new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                String path = file.getPath();
                // The compressed file's path gets the file scheme prefix when it does not already
                // have one, so stored paths stay in URI form.
                String uri = !SchemeUtil.isFileUrl(path) ? SchemeUtil.getFileScheme() + path : path;
                image.setPath(uri);
                image.setCompress(true);
                compressImage(index + 1);
            }

            @Override
            public void onError(Throwable e) {
                // A failed image keeps its original path and the chain moves on to the next one.
                compressImage(index + 1);
            }

            @Override
            public void onStart() {
            }
        }, image.getPath());
    }

    private void getAddImg() {
        // Builds a three-row popup: a title row with id -1, album with id 0 and camera with id 1.
        // The choice comes back through refushData tagged with SHOW_LEAVE_IMG_ADDIMG.
        SettingListPopu settingListPopu = new SettingListPopu(getActivity(), this);
        List<SettingListBean> settingList = new ArrayList<SettingListBean>();
        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("选择图片");
        bean2.setId(-1);
        settingList.add(bean2);

        SettingListBean bean3 = new SettingListBean();
        bean3.setValue("相册");
        bean3.setId(0);
        settingList.add(bean3);

        SettingListBean bean4 = new SettingListBean();
        bean4.setValue("相机");
        bean4.setId(1);
        settingList.add(bean4);

        settingListPopu.showPopu(parentView, settingList, SHOW_LEAVE_IMG_ADDIMG);
    }

    /**
     * 获取音频时长
     */
    private String getAudioLenth(String audioPath) {
        // Prepares a MediaPlayer only to read the duration in milliseconds, and integer division
        // turns that into whole seconds: 12800 ms shows as 12 followed by the seconds mark. Any
        // failure returns null.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            return String.valueOf(mediaPlayer.getDuration() / 1000) + "＂";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The player is released in finally, so it is freed whether or not reading the
            // duration succeeds.
            mediaPlayer.release();
        }
        return null;
    }


    //该方法是相应Popu对话框中点击信息 接口对应方法
    @Override
    public void refushData(SettingListBean bean, int type) {
        // Only the image-source popup's type is handled; the row id picks album or camera.
        if (type == SHOW_LEAVE_IMG_ADDIMG) {
            if (bean.getId() == 0) {
                try {
                    // The album asks for as many images as remain below nine: with three held it
                    // asks for six.
                    selectPictureHelper.selectImages(getActivity(), (9 - listImages.size()), null);// 打开相册
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getId() == 1) {
                // 相机
                try {
                    // The camera result arrives in onPhotoTaken. If the camera fails to open, a
                    // toast is shown.
                    selectPictureHelper.takePhoto(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "无法打开相机");
                }
                chooseImgGridviewAdapter.notifyDataSetChanged();
            } else if (type == SHOW_LEAVE_ATTACH) {
                switch (bean.getId()) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 50);
                        break;
                    case 1:
                        resourceHelper.startSelectFile(2);
                        break;
                }
            }
        }
    }

    //获取附件id
    private String getEnclosureId() {
        // Joins one id per attachment with commas, using the resource's directory id when it is
        // positive and its resource id otherwise. A resource with directory 12 followed by one
        // with directory 0 and id 30 gives "12,30".
        String id = "";
        for (int i = 0; i < listAttach.size(); i++) {
            if (id.length() > 0) {
                id = id + ",";
            }
            if (listAttach.get(i).getResource().getDirectory_id() > 0) {
                id = id + listAttach.get(i).getResource().getDirectory_id();
            } else {
                id = id + listAttach.get(i).getResource().getId();
            }
        }
        return id;
    }

    //获取图片md
    private String getMd() {
        // Joins the md of every image except the add-button entry, with a comma before each one
        // after the first: mds "a" and "b" give "a,b".
        String id = "";
        for (int i = 0; i < listImages.size(); i++) {
            if (!listImages.get(i).isAddImgBtn()) {
                if (id.length() > 0) {
                    id = id + ",";
                }
                id = id + listImages.get(i).getMd();
            }
        }
        return id;
    }

    /**
     * 获取请求详情
     *
     * @param apply_id 申请id
     */
    private void getRequestDetail(String apply_id) {
        // Loads an application for editing and copies its values into both the form views and the
        // fields request sends. Start and end are taken as the server's formatted strings.
        OfficeApiHelper.getVenuesDetails(getContext(), UserSession.getInstance().getToken(), true, apply_id, new OfficeApiHelper.GetVenueDetailsCallback() {
            @Override
            public void callback(OfficeVenueOrderItemDetaiBean detailBean) {
                if (detailBean != null) {
                    selectItem2Edit.setText(detailBean.getUser_num());
                    selectItem3Edit.setText(detailBean.getDescription());
                    selectItem_6_Text.setText(detailBean.getUser_data().getName());
                    selectItem7Text.setText(detailBean.getFormat_start_times());
                    selectItem8Text.setText(detailBean.getFormat_end_times());
                    // The booking user's uid is stored in user_id, so edit mode passes the
                    // booking-user check without a new pick.
                    user_id = detailBean.getUser_data().uid;
                    venue_id = detailBean.getVenue_id();
                    sit_nr = detailBean.getUser_num();
                    reason = detailBean.getDescription();
                    start_time = detailBean.getFormat_start_times();
                    end_time = detailBean.getFormat_end_times();
                    if (detailBean.getApprove_user_data() != null) {
                        if (detailBean.getApprove_user_data().size() != 0) {
                            // Approver and copy ids are joined with a leading comma that
                            // substring(1) then drops: ids 3 and 9 give "3,9".
                            for (OfficeVenueOrderItemUserBean approveBean : detailBean.getApprove_user_data()) {
                                approve_user_id = approve_user_id + "," + approveBean.getUid();
                            }
                            approve_user_id = approve_user_id.substring(1, approve_user_id.length());
                        }
                    }
                    if (detailBean.getCopy_user_data() != null) {
                        if (detailBean.getCopy_user_data().size() != 0) {
                            for (OfficeVenueOrderItemUserBean copyBean : detailBean.getCopy_user_data()) {
                                copy_user_ids = copy_user_ids + "," + copyBean.getUid();
                            }
                            copy_user_ids = copy_user_ids.substring(1, copy_user_ids.length());
                        }
                    }
                    /*@加入图片*/
                    if (detailBean.getResource().getImages() != null) {
                        if (detailBean.getResource().getImages().size() != 0) {
                            // Loaded images keep their server md, so uploadImage does not upload
                            // them again. The list is replaced only when the server sends at least
                            // one image.
                            listImages.clear();
                            for (OfficeVenueOrderItemImageBean requestImageBean : detailBean.getResource().getImages()) {
                                ImageInfoBean tempImage = new ImageInfoBean();
                                tempImage.setMd(requestImageBean.getMd());
                                tempImage.setPath(requestImageBean.getUrl());
                                listImages.add(tempImage);
                            }
                            chooseImgGridviewAdapter.reFulshListData(listImages);
                        }
                    }
                    /*@加入附件*/
                    if (detailBean.getResource().getEnclosures() != null) {
                        if (detailBean.getResource().getEnclosures().size() != 0) {
                            // Loaded enclosures replace the current attachments as path-based
                            // entries.
                            listAttach.clear();
                            List<ResourceInfoBean> tempResList = new ArrayList<>();
                            for (OfficeVenueOrderItemEnclosureBean officeBean : detailBean.getResource().getEnclosures()) {
                                LeaveAttachmentBean attachment = new LeaveAttachmentBean(officeBean.getPath());
                                listAttach.add(attachment);
                            }

                            attachAdapter.notifyDataSetChanged();
                        }
                    }
                    /*@加入语音*/
                    if (detailBean.getResource().getAudios() != null) {
                        if (detailBean.getResource().getAudios().size() != 0) {
                            // Only the first audio is used. Setting audio_md means uploadAudio
                            // skips the upload and sends that md as it is.
                            audioPath = detailBean.getResource().getAudios().get(0).getUrl();
                            audio_md = detailBean.getResource().getAudios().get(0).getMd();
                            initAudioData();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取场馆审批规则
     */
    private void getRuleRequest() {
        // Loads the approval rules and the default people. approve_status, teacher_flow_status and
        // limit_status are stored for the approver row, approver taps and request, and the default
        // copy users, department and approvers are put into the form.
        OfficeApiHelper.getVenuesRule(getContext(), UserSession.getInstance().getToken(), true, "0", new OfficeApiHelper.GetVenueRuleCallback() {
            @Override
            public void callback(OfficeVenueManageBean detailBean) {
                if (detailBean != null) {
                    approve_status = detailBean.getRule().getApprove_status();
                    // In apply mode the approver row is shown only when approve_status is "1".
                    if (from.contains("OfficeVenueApplyActivity")) {
                        from = "OfficeVenueApplyActivity";
                        if (approve_status.equals("1")) {
                            processorView.setVisibility(View.VISIBLE);
                        } else {
                            processorView.setVisibility(View.GONE);
                        }
                    }
                    if (from.contains("OfficeVenueAddScheduleActivity")) {
                        from = "OfficeVenueAddScheduleActivity";
                    }
                    /*teacher_flow_status 为 "1" 时审批人不可更改*/
                    teacher_flow_status = detailBean.rule.teacher_flow_status;
                    // A fixed flow clears the approver hint and locks the adapter; the approver
                    // tap listener also returns early on this value.
                    if ("1".equals(teacher_flow_status)) {
                        processorTxtDesc.setText("");
                        processAdapter.setEditable(false);
                        processAdapter.enableShowDel(false);
                    }
                    // Stored for request, which skips the occupancy check only when this is "0".
                    limit_status = detailBean.getRule().getLimit_status();
                    //抄送人拿取
                    {
                        // Rule copy users are kept in systemCopyList so a venue pick can rebuild
                        // the copy list from them, and they are also appended to the current copy
                        // list.
                        systemCopyList = new ArrayList<>();
                        if (detailBean.getCopy_data() != null) {
                            systemCopyList = detailBean.getCopy_data().getData();
                            if (detailBean.getCopy_data().getData() != null) {
                                if (detailBean.getCopy_data().getData().size() != 0) {
                                    for (int i = 0; i < detailBean.getCopy_data().getData().size(); i++) {
                                        OfficeVenueOrderItemUserBean user = detailBean.getCopy_data().getData().get(i);
                                        SelectedUserBean bean = new SelectedUserBean();
                                        bean.setName(user.getName());
                                        bean.setLogo(user.getLogo());
                                        bean.setUserId(Integer.parseInt(user.getUid()));
                                        bean.setTelephone(user.getTelephone());
                                        copyListSelected.add(bean);
                                    }
                                    copyAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    /*@部门拿取*/
                    if (detailBean.getDepartment_data() != null) {
                        // The rule's department becomes the default and replaces any department
                        // chosen before the response arrived.
                        department_ids = detailBean.getDepartment_data().getId();
                    } else {
                        department_ids = "";
                    }
                    // The shown department name follows the rule; it is empty when the rule has no
                    // department.
                    selectItem6Text.setText(detailBean.getDepartment_data() != null ? detailBean.getDepartment_data().getName() : "");

                    //审批人拿取：id，姓名，logo
                    {
                        // A new list replaces the approver field. When the rule lists approvers
                        // they fill it, and setData passes it to the adapter.
                        processListSelected = new ArrayList<>();
                        if (detailBean.getApprove_user_data() != null) {
                            if (detailBean.getApprove_user_data().size() != 0) {
                                for (int i = 0; i < detailBean.getApprove_user_data().size(); i++) {
                                    OfficeVenueOrderItemUserBean user = detailBean.getApprove_user_data().get(i);
                                    SelectedUserBean bean = new SelectedUserBean();
                                    bean.setName(user.getName());
                                    bean.setLogo(user.getLogo());
                                    bean.setUserId(Integer.parseInt(user.getUid()));
                                    bean.setTelephone(user.getTelephone());
                                    processListSelected.add(bean);
                                }
                                processAdapter.setData(processListSelected);
                                processAdapter.notifyDataSetChanged();
                                // Rule-provided approvers leave the adapter locked.
                                processAdapter.setEditable(false);
                            }
                        }
                    }
                }
            }
        });
    }
}
