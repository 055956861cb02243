/*
 * Screen that either adds consultants from a passed user list or edits one existing consultant
 * record found by an id extra. initData picks the mode. A non-empty id loads the details from the
 * server and hides the add row. Otherwise the user list is read from a bundle extra. A single
 * wheel popup serves both time fields, and time_type, set by whichever row was tapped, tells its
 * callback which field to update. confirm either posts the edited label texts or checks the
 * description and times and sends the comma-joined user ids. On success it sets result 2000 and
 * finishes. The delete dialog and the user picker both change mUserList in place and then tell the
 * adapter to redraw.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.db.TargetUserRealm;
import com.base.library.retrofit.BaseParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.bloglibrary.bean.AddConsultTeacherBean;
import com.prilemex.bloglibrary.bean.BlogBaseResultBean;
import com.prilemex.bloglibrary.bean.ConsultTeacherInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeConsultAddPersonAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.BlogApi;
import unnamed.DateUtil;
import unnamed.LogUtil;
import unnamed.MessageDialogFragment;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import unnamed.WheelDatePopup;

public class OfficeConsultAddPersonActivity extends BaseLogActivity {

    /**
     * Key of the bundle extra read in add mode, and the key of the parcelable user list inside
     * that bundle.
     */
    public static final String KEY_BUNDLE = "bundle";
    public static final String KEY_USER_LIST = "user_list";

    /**
     * Intent extra whose non-empty value switches the screen into edit mode for that record.
     */
    public static final String KEY_ID = "id";

    //开始时间
    private ConstraintLayout mStartTimeLayout;
    //结束时间
    private ConstraintLayout mEndTimeLayout;
    //列表
    private RecyclerView mRecyclerView;
    //请输入值向
    private EditText mInputContent;
    //输入字数
    private TextView mContentNum;
    //开始时间值
    private TextView mStartTimeValue;
    //结束时间
    private TextView mEndTimeValue;

    private ConstraintLayout mAddLayout;
    private OfficeConsultAddPersonAdapter mAddPersonAdapter;

    //协助目标用户db
    private TargetUserRealm mTargetUserRealm;

    private ArrayList<SelectedUserBean> mUserList;
    //根据传递过来的id判断是添加或者修改
    private String mId;
    private TextView mConfirm;

    /**
     * Accepted start and end picks in epoch millis. An end of 0 means no end has been picked yet,
     * and the start check skips the comparison in that case.
     */
    private long mStart_time_long = 0, mEnd_time_long = 0;

    private WheelDatePopup mDateTimeSelector;
    /**
     * Written by the row click listeners before the popup opens, and read by the popup callback to
     * route the pick.
     */
    private int time_type;// 0 开始时间 ；1 结束时间

    /**
     * mStart_time and mEnd_time hold only the "HH:mm" text that is shown and sent. begin_time
     * keeps the full "yyyy-MM-dd HH:mm" of the last accepted start.
     */
    private String mStart_time = "", begin_time = "";
    private String mEnd_time = "";

    private SelectUserHelper mUserHelper;
    private String mUserIds;
    /**
     * Reused by the text watcher, which clears it on every change.
     */
    private StringBuilder mBuilder = new StringBuilder();

    @Override
    public void initView() {
        mStartTimeLayout = (ConstraintLayout) findViewById(R.id.office_add_person_start_time_layout);
        mEndTimeLayout = (ConstraintLayout) findViewById(R.id.office_add_person_end_time_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.office_add_person_rlv);
        mInputContent = (EditText) findViewById(R.id.office_add_person_des_et);
        mContentNum = (TextView) findViewById(R.id.office_add_person_des_num_tv);
        mStartTimeValue = (TextView) findViewById(R.id.office_add_person_start_time_value);
        mEndTimeValue = (TextView) findViewById(R.id.office_add_person_end_time_value);
        mAddLayout = (ConstraintLayout) findViewById(R.id.office_add_person_add_layout);
        mConfirm = (TextView) findViewById(R.id.office_consult_confirm_tv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
    }


    @Override
    public void initData() {
        // Built first so that the click listeners wired at the end of initData already have a
        // popup to show.
        initDateTimeSelector();
        //获取传递过来的id,如果为空，表示是添加，否则是编辑
        mId = getIntent().getStringExtra(KEY_ID);
        // Opened here because the delete dialog later removes users from this store by uid.
        mTargetUserRealm = new TargetUserRealm();
        mTargetUserRealm.open();
        // The helper starts the user picker, and its answer comes back through onActivityResult.
        mUserHelper = new SelectUserHelper(getActivity());
        mUserList = new ArrayList<>();
        // In edit mode the details arrive asynchronously through getTeacherInfo, and hiding the
        // add row keeps the list at the one loaded user.
        if (!TextUtils.isEmpty(mId)) {
            mIsAdd = false;
            getTeacherInfo(mId);
            setToolBarTextView("编辑咨询人员");
            mAddLayout.setVisibility(View.GONE);
        } else {
            mIsAdd = true;
            Bundle bundle = getIntent().getBundleExtra(KEY_BUNDLE);
            // Add mode expects the caller to put a bundle holding the list under KEY_BUNDLE, and
            // the log prints how many users came in.
            mUserList = bundle.getParcelableArrayList(KEY_USER_LIST);
            Log.e("devuser", "size " + mUserList.size());
        }
        // The adapter gets mUserList itself, so later code changes this list in place and calls
        // notifyDataSetChanged.
        mAddPersonAdapter = new OfficeConsultAddPersonAdapter(mUserList);
        mRecyclerView.setAdapter(mAddPersonAdapter);
        initListener();
    }

    /**
     * Overwritten in initData. It only decides whether confirm updates or adds.
     */
    private boolean mIsAdd = true;

    private void confirm() {
        // Edit mode sends the current label and input texts without the empty checks below.
        if (!mIsAdd) {
            updateInfo();
            return;
        }
        // Only text that is exactly empty is rejected, so whitespace alone passes.
        if (mInputContent.getText().toString().equals("")) {
            LogUtil.showAlert(getContext(), "请输入方向描述");
            return;
        }
        // Both times must have been accepted by the popup callback. Each one is an "HH:mm" string.
        if (TextUtils.isEmpty(mStart_time) || TextUtils.isEmpty(mEnd_time)) {
            LogUtil.showAlert(getContext(), "请选择可咨询时间");
            return;
        }
        // Joins the user ids with commas and no trailing comma. For example, ids 7, 9, 12 give
        // "7,9,12", one id gives "7", and an empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (mUserList.size() == 1) {
            builder.append(mUserList.get(0).getUserId());
        } else {
            for (int i = 0; i < mUserList.size(); i++) {
                builder.append(mUserList.get(i).getUserId());
                if (mUserList.size() > 1) {
                    if (i < mUserList.size() - 1) {
                        builder.append(",");
                    }
                }
            }
        }

        // The times go out as "HH:mm" strings only, without the picked date.
        BlogApi.addConsultTeacher(getContext(), UserSession.getInstance().getToken(), mInputContent.getText().toString(), mStart_time,
                mEnd_time, builder.toString(), new BlogApi.AddConsultTeacherCallback() {
                    @Override
                    public void onResult(AddConsultTeacherBean result) {
                        if (result != null) {
                            // An error_code of "0" means success. Any other code shows the
                            // server's message, and a null result leaves the screen as it is.
                            if (result.getError_code().equals("0")){
                                ToastUtil.show(getContext(),"添加成功");
                                setResult(2000);
                                finish();
                            }else {
                                ToastUtil.show(getContext(),result.getError_msg());
                            }

                        }
                    }
                });
    }

    private void initDateTimeSelector() {
        // Parses the assembled pick back to millis for both branches.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mDateTimeSelector = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean isAll, String year, String month, String day, String hour, String minute) {
                // time carries the full date used for ordering checks. timess is the "HH:mm" part
                // that is displayed and stored.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                String timess = hour + ":" + minute;

                if (time_type == 0) {
                    // Kept only once the check passes, so a rejected pick leaves mStart_time and
                    // the millis as the label shows them.
                    long millis = mStart_time_long;
                    try {
                        millis = format1.parse(time).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (mEnd_time_long != 0) {// 已经选过结束时间了 和结束时间比较
                        // Compares at whole-minute resolution, so the start must fall in an
                        // earlier minute than the end. For example, start 10:30 against end 10:30
                        // gives equal minutes and is rejected.
                        if (millis / (60 * 1000) >= mEnd_time_long / (60 * 1000)) {
                            ToastUtil.showErrorToast(getContext(), "开始时间不得晚于结束时间");
                            return;
                        }
                    }

                    mStart_time = timess;
                    mStart_time_long = millis;
                    begin_time = time;
                    mStartTimeValue.setText(timess);
                } else {
                    // If parsing fails, millis keeps the current end value.
                    long millis = mEnd_time_long;
                    try {
                        millis = format1.parse(time).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // An end cannot be chosen before a start. In edit mode getTeacherInfo fills
                    // mStart_time, so this check passes there.
                    if (mStart_time.equals("")) {
                        ToastUtil.showErrorToast(getContext(), "请先选取开始时间");
                        return;
                    }

                    // The end must land in a later minute than the start. For example, with a
                    // start at 09:00, an end at 09:00 is rejected and 09:01 is accepted.
                    if (millis / (60 * 1000) <= mStart_time_long / (60 * 1000)) {
                        ToastUtil.showErrorToast(getContext(), "结束时间应晚于开始时间");
                        return;
                    }
                    mEnd_time = timess;
                    mEnd_time_long = millis;
                    mEndTimeValue.setText(mEnd_time);
                }

            }
        }, false, false, new SimpleDateFormat("yyyy").format(new Date()),
                new SimpleDateFormat("MM").format(new Date()),
                new SimpleDateFormat("dd").format(new Date()));
    }

    private void initListener() {
        mStartTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the popup opens so its callback writes the start fields.
                time_type = 0;
                mDateTimeSelector.showAtBottom(v);
            }
        });

        mEndTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_type = 1;
                mDateTimeSelector.showAtBottom(v);
            }
        });

        mAddPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the delete icon in a row open the dialog.
                if (view.getId() == R.id.office_item_consult_person_delete) {
                    showDeleteDialog(position);
                }
            }
        });
        mInputContent.addTextChangedListener(mInputWatcher);
        mAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user picker, and the chosen users replace the list in
                // onActivityResult.
                mUserHelper.startSelect("100000001");
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * index is the adapter position at the moment of the tap.
     */
    private void showDeleteDialog(final int index) {
        final MessageDialogFragment dialog = MessageDialogFragment.newInstanceWithCancelOption("删除",
                "是否确定要删除改人员", true);
        dialog.show(getSupportFragmentManager(), "dialog");
        dialog.setConfirmListener(new MessageDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new MessageDialogFragment.CancelListener() {
            @Override
            public void onCancel() {
                // In onCancel the user at index is removed from the realm by uid and then from the
                // list, and the whole list is redrawn so the shifted positions rebind.
                mTargetUserRealm.delTargeUserByUid(mUserList.get(index).getUserId());
                mUserList.remove(index);
                mAddPersonAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * Keeps the "(n/200)" counter in step with the description field. For example, 37 characters
     * show "(37/200)". The watcher only displays the count.
     */
    private TextWatcher mInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing first stops each update from appending to the previous text.
            mBuilder.setLength(0);
            mBuilder.append("(" + s.length() + "/200)");
            mContentNum.setText(mBuilder.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public String getToolbarTitle() {
        return "添加咨询人员";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_consult_add_person_activity;
    }

    @Override
    public void dealloc() {

    }

    /**
     * Builds on the shared base params and adds the four fields that an add request carries.
     */
    private Map<String, String> addConsultTeacherParams(String description, String start_time, String end_time, String user_ids) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("description", description);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("user_ids", user_ids);
        return params;
    }

    /**
     * Sends the record id with the description and the two label texts. In edit mode those labels
     * hold the loaded or newly picked "HH:mm" values. Any non-null result is treated as success.
     */
    private void updateInfo() {
        BlogApi.postBlogResult(getContext(), UserSession.getInstance().getToken(), mId, mInputContent.getText().toString(), mStartTimeValue.getText().toString(),
                mEndTimeValue.getText().toString(), new BlogApi.BlogPostResultCallback() {
                    @Override
                    public void onResult(BlogBaseResultBean result) {
                        if (result != null) {
                            ToastUtil.showToast(getContext(), "修改成功");
                            setResult(2000);
                            finish();
                        }
                    }
                });
    }

    /**
     * Same base params plus the record id and the editable fields of an update.
     */
    private Map<String, String> updateConsultTeacherInfoParams(String advisory_user_id, String description, String start_time, String end_time) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("advisory_user_id", advisory_user_id);
        params.put("description", description);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        return params;
    }

    /**
     * Base params plus the record id, as needed to load one record.
     */
    private Map<String, String> getConsultTeacherInfoParams(String id) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("advisory_user_id", id);
        return params;
    }

    /**
     * 根据传过来的id获取咨询人员详情
     * @param id
     */
    private void getTeacherInfo(String id) {
        // On a non-null result it fills the fields and replaces the list with one bean built from
        // user_info. It then turns the loaded "HH:mm" start into millis on today's date, so a
        // later end pick is compared against that start. For example, "09:30" becomes today at
        // 09:30.
        BlogApi.loadConsultTeacherInfo(getContext(), UserSession.getInstance().getToken(), id, new BlogApi.ConsultTeacherInfoCallback() {
            @Override
            public void onResult(ConsultTeacherInfoBean result) {
                if (result == null) {
                    return;
                }
                mInputContent.setText(result.getData().getDescription());
                mStartTimeValue.setText(result.getData().getStart_time());
                mEndTimeValue.setText(result.getData().getEnd_time());
                SelectedUserBean beanInfo = new SelectedUserBean();
                beanInfo.setName(result.getData().getUser_info().getName());
                beanInfo.setLogo(result.getData().getUser_info().getLogo());
                beanInfo.setDes(result.getData().getDescription());
                mUserList.clear();
                mUserList.add(beanInfo);
                // Hands the same list instance back to the adapter after refilling it.
                mAddPersonAdapter.setNewData(mUserList);

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());
                long startTime = DateUtil.parseToMillis(formatter.format(curDate) + " " + result.getData().getStart_time(), "yyyy-MM-dd HH:mm");
                mStart_time = result.getData().getStart_time();
                mStart_time_long = startTime;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper matches the request code. A user selection replaces the whole list rather
        // than adding to it.
        mUserHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> userIds) {
                mUserList.clear();
                mUserList.addAll(userIds);
                mAddPersonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTargetsSelected(String error) {

            }
        });
    }
}
