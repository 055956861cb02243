/*
 * Builds the form for a leave-cancellation request. It reads the leave id and scheduled end time
 * from the arguments, asks the server which cancellation type applies, gets a location fix with an
 * address, and lets the user attach files and pick a cancellation day and time. initView sets up
 * all views and builds both wheel pickers. initData then fills state and starts the requests, and
 * initAttachment looks its views up inside attachView, which initView sets. Each picker change
 * reclassifies mLeaveType against the leave end time and relabels the type. Submitting sends type,
 * time, remark, address, coordinates and joined attachment ids, and a success code finishes the
 * host activity.
 */
package com.prilemex.office.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.retrofit.observer.ResponseObserver;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.adapter.LeaveAttachAdapter;
import com.prilemex.office.bean.CancelTypeInfo;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.view.ScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.ThrowingConsumer;
import unnamed.MessageDialogFragment;
import unnamed.PermissionRequester;
import unnamed.LogUtil;
import unnamed.LocationProvider;
import unnamed.PhotoPicker;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUploader;
import unnamed.WheelDatePopup;
import unnamed.DateUtil;

public class LeaveDestroyApplyFragment extends BaseFragment2 {
    /**
     * Argument key for the leave id. Its value replaces mLeave_Id in initData and is sent as
     * leave_id by both the type lookup and the submit request.
     */
    public static final String KEY_LEAVE_ID = "key_leave_id";
    /**
     * Argument key for the scheduled end time text. initData converts it into mCancelTimeDate, and
     * the raw text is sent as cancel_time for a normal cancellation.
     */
    public static final String KEY_END_TIME = "key_end_time";
    private static final String LOGTAG = LogUtil.buildTag(LeaveDestroyApplyFragment.class);
    private TextView mLeaveTimeTv;
    private EditText mRemake;
    private TextView mSubmit;
    private ConstraintLayout mDestroyTypeLayout;
    private ConstraintLayout mNormalLayout;
    private String[] mDestroyTypeArrays = {"正常销假", "提前销假", "补假销假"};
    private View attachView;

    /**
     * Cancellation type codes. The server's cancel_type is stored directly in mLeaveType and
     * switched on against these values, and mLeaveType is sent back as cancel_type, so the numbers
     * must match the server's.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_AHEND = 1;
    private static final int TYPE_LATER = 2;

    private List<LeaveAttachmentBean> listAttach;
    private LeaveAttachAdapter attachAdapter;
    private PhotoPicker videoHelper;
    private ResourceHelper resourceHelper;

    /**
     * Used only when the fragment has no arguments bundle. With arguments it is overwritten, and
     * becomes null if the key is absent, since Bundle.getString returns null for a missing key.
     */
    private String mLeave_Id = "2421";
    /**
     * Leave end time in the string form produced by DateUtil.toTimestamp. getCheckType parses it
     * with Long.valueOf, so it must hold a numeric string by the time a picker fires.
     */
    private String mCancelTimeDate;
    private String mEnd_time;
    private int mLeaveType = TYPE_NORMAL;//默认销假类型0 正常销假 1提前销假 2补假
    private long mTime;

    private ConstraintLayout mDestroyTimeLayout;
    private TextView mUpdateLocate;
    private TextView mAddressContent;
    private ImageView mRefreshLocateImg;
    private ProgressHUD progressHUD;
    private LocationProvider locationPxy;
    private BDLocation bdLocation;
    private ReverseGeoCodeResult reverseGeoCodeResult;
    private LinearLayout mRootLayout;

    private WheelDatePopup mDateTimeHourSelector;
    private WheelDatePopup mDateTimeDaySelector;
    private TextView mDestroyTimeDayTv;
    /**
     * The chosen cancellation time is split across this hour text and mDestroyDayStr. getCheckType
     * joins them with a space.
     */
    private String mDestroyHourStr;
    private TextView mDestroyTimeHourTv;
    private String mDestroyDayStr;

    private ImageView mHourMoreImageView;
    private ImageView mDayMoreImageView;
    private TextView mDestroyTypeTv;
    /**
     * Coordinates stay null until a location fix arrives. They are put into the submit params as
     * they are.
     */
    private String mLocation_lat;
    private String mLocation_long;
    private ResourceUploader uploadresourceHelper = new ResourceUploader();

    private int GPS_REQUEST_CODE = 10;
    private View mHourView;
    private static final int LOCATION_CODE = 100;


    @Override
    public int getLayoutResId() {
        return R.layout.leave_destroy_apply_fragment;
    }


    @Override
    public void initData() {
        // Without arguments, mLeave_Id keeps its default while mEnd_time and mCancelTimeDate stay
        // null.
        if (getArguments() != null) {
            BaseBundle args = getArguments();
            mLeave_Id = args.getString(KEY_LEAVE_ID);
            mEnd_time = args.getString(KEY_END_TIME);
            LogUtil.printf("leave_debug", "cancel time " + mEnd_time);
            // Converted once here. getCheckType and changeTimeStatus read this converted form,
            // while the raw mEnd_time is kept for the text comparison in getCheckType and for
            // normal-type submission.
            mCancelTimeDate = DateUtil.toTimestamp(mEnd_time);
        }

        //申请定位权限

        openGPSSettings();
        PermissionRequester dx = new PermissionRequester(getActivity());
        dx.setLogging(true);
        // The location fetch starts only when fine location is granted. On denial nothing happens
        // and the coordinates stay null.
        dx.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            requestLocation();
                        }
                    }
                });

        // Asynchronous. When it returns, the server's type replaces mLeaveType and the day and
        // time views get their default texts.
        getCancelTypeInfo();
        // If either call throws, the exception is only printed and the field keeps its previous
        // value, which is null on first load.
        try {
            mDestroyDayStr = DateUtil.getCurrentDay();
            mDestroyHourStr = DateUtil.getCurrentHourMinute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initAttachment();
    }

    /**
     * Prompts only when the GPS provider is off. The dialog's cancel option opens the system
     * location settings, while its confirm option just dismisses the dialog and shows a toast.
     */
    private void openGPSSettings() {
        if (!checkGPSIsOpen()) {
            MessageDialogFragment dialog = MessageDialogFragment.newInstanceWithCancelOption("温馨提示",
                    "为了更加准确的定位，请您打开GPS定位服务",
                    true);
            dialog.setCancelListener(new MessageDialogFragment.CancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The result of this settings screen also reaches onActivityResult, which
                    // forwards every result to resourceHelper.
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }

            });
            dialog.setConfirmListener(new MessageDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    ToastUtil.show(LeaveDestroyApplyFragment.this.getContext(), "开启GPS定位会更加准确哦");
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }
    }


    /**
     * Checks GPS_PROVIDER only, so network-based location being enabled does not count as open.
     */
    private boolean checkGPSIsOpen() {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * Needs attachView from initView, because the title, list and attach button are looked up
     * inside it. The adapter is built on listAttach itself, so onActivityResult appends to this
     * list and calls notifyDataSetChanged instead of rebuilding the adapter.
     */
    private void initAttachment() {
        listAttach = new ArrayList<>();
        attachAdapter = new LeaveAttachAdapter(getActivity(), listAttach);
        videoHelper = new PhotoPicker(getActivity());
        resourceHelper = new ResourceHelper(getActivity());
        //附件
        ((TextView) attachView.findViewById(R.id.txt_title)).setText("附件 (非必选)");
        ((ScrollListView) attachView.findViewById(R.id.list_leave_attach)).setAdapter(attachAdapter);
        attachView.findViewById(R.id.img_attach_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen file comes back through onActivityResult, which passes it to
                // resourceHelper.onResult.
                resourceHelper.startSelectFile(0);
            }
        });
    }

    /**
     * On success the server's type overrides the current mLeaveType, and changeTimeStatus(true)
     * writes that type's default day and time texts. If no success arrives, mLeaveType keeps
     * whatever value it has.
     */
    private void getCancelTypeInfo() {
        OfficeApi2Helper.getInstance(getContext()).getCancelTypeInfos(this,
                getCancelTypeInfoParams(), new BaseObserver<CancelTypeInfo>(getContext(), false) {
                    @Override
                    public void onSuccess(CancelTypeInfo bean) {
                        mLeaveType = bean.getCancel_type();
                        changeTimeStatus(true);
                    }
                });
    }

    private Map<String, String> getCancelTypeInfoParams() {
        Map<String, String> params = BaseParams.getBaseParams();
        // If mLeave_Id is null, String.valueOf stores the text "null" rather than a null value.
        params.put("leave_id", String.valueOf(mLeave_Id));
        return params;
    }


    /**
     * Every view field must be set before initListener and initDateTimeSelector run, since both
     * use them.
     */
    @Override
    public void initView(View view) {
        mRemake = (EditText) view.findViewById(R.id.leave_destroy_remake_et);
        attachView = view.findViewById(R.id.attach_view);

        mDestroyTypeLayout = (ConstraintLayout) view.findViewById(R.id.leave_destroy_time_type_layout);
        mUpdateLocate = (TextView) view.findViewById(R.id.leave_destroy_update_locate_tv);
        mAddressContent = (TextView) view.findViewById(R.id.leave_destroy_locate_content_tv);
        mRefreshLocateImg = (ImageView) view.findViewById(R.id.leave_destroy_update_locate_img);
        mSubmit = (TextView) view.findViewById(R.id.leave_destroy_submit_tv);
        mRootLayout = (LinearLayout) view.findViewById(R.id.leave_destroy_apply_root);
        mLeaveTimeTv = (TextView) view.findViewById(R.id.leave_total_time_tv);

        mDestroyTimeLayout = (ConstraintLayout) view.findViewById(R.id.leave_destroy_time_layout);
        mHourMoreImageView = (ImageView) view.findViewById(R.id.leave_destroy_ahead_hour_img);
        mDayMoreImageView = (ImageView) view.findViewById(R.id.leave_destroy_ahead_year_img);
        mNormalLayout = (ConstraintLayout) view.findViewById(R.id.leave_normal_time_layout);
        mDestroyTypeTv = (TextView) view.findViewById(R.id.leave_destroy_type_tv);
        mDestroyTimeDayTv = (TextView) view.findViewById(R.id.leave_destroy_time_day_tv);
        mDestroyTimeHourTv = (TextView) view.findViewById(R.id.leave_destroy_time_hour_tv);

        mHourView = view.findViewById(R.id.leave_destroy_time_hour_view);
        // The listeners read the selector fields only when clicked, so building the selectors
        // afterwards works as long as no click comes first.
        initListener();
        initDateTimeSelector();
    }

    private void initListener() {

        // Each refresh tap creates a new LocationProvider that replaces locationPxy, and shows the
        // loading overlay again if it is not already showing.
        mRefreshLocateImg.setOnClickListener(view -> requestLocation());

        mHourView.setOnClickListener(view -> mDateTimeHourSelector.showAtBottom(mRootLayout));

        mDestroyTimeDayTv.setOnClickListener(view -> mDateTimeDaySelector.showAtBottom(mRootLayout));

        mSubmit.setOnClickListener(view -> destroySubmit());
    }

    /**
     * Both pickers follow the same pattern. Each stores its part of the chosen moment,
     * reclassifies the type with getCheckType, then relabels with isAllreadyInit false so the
     * texts the user just picked are not overwritten.
     */
    private void initDateTimeSelector() {
        mDateTimeHourSelector = new WheelDatePopup(getContext(),
                (valid, year, month, day, hour, minute) -> {
                    // Hour and minute are joined with a colon exactly as the picker supplies them.
                    // This text is also what getDestroyParams reads back from the view.
                    mDestroyHourStr = hour + ":" + minute;
                    mDestroyTimeHourTv.setText(mDestroyHourStr);
                    mLeaveType = getCheckType();
                    changeTimeStatus(false);
                }, false, false,
                new SimpleDateFormat("yyyy").format(new Date()),
                new SimpleDateFormat("MM").format(new Date()),
                new SimpleDateFormat("dd").format(new Date()));

        mDateTimeDaySelector = new WheelDatePopup(getContext(),
                (valid, year, month, day, hour, minute) -> {
                    mDestroyTimeDayTv.setText(new StringBuilder(year).append("年").append(month).append("月").append(day).append("日").toString());
                    // This dashed form, not the displayed text, is what getCheckType and
                    // getDestroyParams combine with the time.
                    mDestroyDayStr = year + "-" + month + "-" + day;
                    mLeaveType = getCheckType();
                    changeTimeStatus(false);
                }, true, true,false,
                new SimpleDateFormat("yyyy").format(new Date()),
                new SimpleDateFormat("MM").format(new Date()),
                new SimpleDateFormat("dd").format(new Date()));

    }

    /**
     * 判断销假类型
     */
    private int getCheckType() {
        // Compares the chosen moment with the leave end. For example, with an end at 18:00 on some
        // day, picking 17:30 that day gives TYPE_AHEND, 18:00 gives TYPE_NORMAL, and 18:30 gives
        // TYPE_LATER.
        String time = mDestroyDayStr + " " + mDestroyHourStr;
        String destroyTime = DateUtil.toTimestamp(time);
        // Precondition: both strings must be numeric. Long.valueOf throws NumberFormatException
        // otherwise, including for null.
        Long leaveTime = Long.valueOf(mCancelTimeDate);
        Long cancelTime = Long.valueOf(destroyTime);
        if (cancelTime > leaveTime) {
            Log.e("leave_debug", "TYPE_LATER");
            return TYPE_LATER;
        } else if (cancelTime.longValue() == leaveTime.longValue() || mEnd_time.equals(time)) {
            Log.e("leave_debug", "TYPE_NORMAL");
            return TYPE_NORMAL;
        } else {
            Log.e("leave_debug", "TYPE_AHEND");
            return TYPE_AHEND;
        }
    }

    /**
     * Always relabels mDestroyTypeTv for mLeaveType, and a value outside the three codes changes
     * nothing. Only TYPE_NORMAL changes visibility: it hides the picker layout and shows the fixed
     * normal-time layout, and the other types leave visibility as it was.
     */
    private void changeTimeStatus(boolean isAllreadyInit) {
        //时间(0正常销假 1提前销假 2补假)
        switch (mLeaveType) {
            case TYPE_NORMAL:
                mDestroyTimeLayout.setVisibility(View.GONE);
                mNormalLayout.setVisibility(View.VISIBLE);
                if (isAllreadyInit) {
                    // With isAllreadyInit true, only the view texts change. mDestroyDayStr and
                    // mDestroyHourStr keep their current-time defaults, but the submitted hour is
                    // read from this view.
                    mDestroyTimeDayTv.setText(DateUtil.formatDayText(mCancelTimeDate));
                    mDestroyTimeHourTv.setText(DateUtil.formatTimeText(mCancelTimeDate));
                }
                mDestroyTypeTv.setText("正常销假时间(根据销假时间自动判断)");
                break;
            case TYPE_AHEND:
                if (isAllreadyInit) {
                    // Early and late types default the displayed day and time to now, not to the
                    // leave end.
                    mDestroyTimeDayTv.setText(DateUtil.getTodayText());
                    mDestroyTimeHourTv.setText(DateUtil.getNowTimeText());
                }
                mDestroyTypeTv.setText("提前销假(根据销假时间自动判断)");
                break;
            case TYPE_LATER:
                if (isAllreadyInit) {
                    mDestroyTimeDayTv.setText(DateUtil.getTodayText());
                    mDestroyTimeHourTv.setText(DateUtil.getNowTimeText());
                }
                mDestroyTypeTv.setText("补假销假(根据销假时间自动判断)");
                break;
        }
    }

    /**
     * Shows the loading overlay, then builds and starts a fresh provider. Its callback stores the
     * fix and the reverse-geocode result, fills the coordinates and the address view, and toasts
     * on a missing fix or an empty description.
     */
    private void requestLocation() {
        showLoading();
        locationPxy = LocationProvider.create(getContext(), new LocationProvider.LocationListener() {
            @Override
            public void onLocation(Context context, BDLocation bdLocation, ReverseGeoCodeResult reverseGeoCodeResult) throws Exception {
                // Written through the outer-class reference because the callback parameters have
                // the same names as these fields and hide them.
                LeaveDestroyApplyFragment.this.bdLocation = bdLocation;
                LeaveDestroyApplyFragment.this.reverseGeoCodeResult = reverseGeoCodeResult;
                dismissLoading();
                // A null fix leaves the earlier coordinates in place, so a failed refresh still
                // submits the last successful ones.
                if (LeaveDestroyApplyFragment.this.bdLocation != null) {
                    mLocation_lat = String.valueOf(LeaveDestroyApplyFragment.this.bdLocation.getLatitude());
                    mLocation_long = String.valueOf(LeaveDestroyApplyFragment.this.bdLocation.getLongitude());
                } else {
                    ToastUtil.show(context, "定位失败");
                }

                // The address view is set even to an empty description, which clears the previous
                // address before the failure toast.
                if (LeaveDestroyApplyFragment.this.reverseGeoCodeResult != null) {
                    mAddressContent.setText(LeaveDestroyApplyFragment.this.reverseGeoCodeResult.getSematicDescription());
                    if (TextUtils.isEmpty(LeaveDestroyApplyFragment.this.reverseGeoCodeResult.getSematicDescription())) {
                        ToastUtil.show(context, "定位失败");
                    }
                }
            }

            @Override
            public void onReset() throws Exception {
            }
        }, true);
        locationPxy.start();
    }


    /**
     * Creates a new overlay only when none is showing, so repeated refresh taps do not stack
     * overlays. The overlay is cancelable and its cancel handler is empty, so cancelling only
     * hides it while the location request carries on.
     */
    private void showLoading() {
        if (progressHUD == null || !progressHUD.isShowing()) {
            progressHUD = ProgressHUD.show(getContext(), "定位中...", true, true,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
        }
    }

    /**
     * Calls cancel on the overlay. The reference is kept, and showLoading checks isShowing before
     * building a new one.
     */
    private void dismissLoading() {
        if (progressHUD != null) {
            progressHUD.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the return from the GPS settings screen, goes to
        // resourceHelper.onResult, which needs initAttachment to have run. A non-null resource is
        // wrapped and appended to the shared list, while a local file path is ignored.
        resourceHelper.onResult(requestCode, resultCode, data,
                new ResourceHelper.OnFileSelectedListener() {
                    @Override
                    public void onResourceSelected(ResourceInfoBean value) {
                        if (value != null) {
                            LeaveAttachmentBean bean = new LeaveAttachmentBean(value);
                            listAttach.add(bean);
                            attachAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onLocalFileSelected(String path) {
                    }
                }, null);
    }

    /**
     * On error code "0", it sets result 2000 on the host activity and finishes it. Any other code
     * shows the server's message and leaves the form open for another try.
     */
    private void destroySubmit() {
        if (!checkContent()) {
            return;
        }
        OfficeApi2Helper.getInstance(getContext())
                .cancelLeaveInfo(this, getDestroyParams(), new ResponseObserver(getContext(), true) {
                    @Override
                    public void onSuccess(BaseResult2 baseResult) {
                        if ("0".equals(baseResult.getError_code())) {
                            ToastUtil.show(LeaveDestroyApplyFragment.this.getContext(), "申请销假成功");
                            getActivity().setResult(2000);
                            getActivity().finish();
                        } else {
                            ToastUtil.show(LeaveDestroyApplyFragment.this.getContext(), baseResult.getError_msg());
                        }
                    }
                });
    }

    private Map<String, String> getDestroyParams() {
        // Uses the hour view's text rather than mDestroyHourStr, so the submitted time is the one
        // on screen, including the defaults written by changeTimeStatus(true).
        String cancel_time = mDestroyDayStr + " " + mDestroyTimeHourTv.getText().toString();
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("leave_id", String.valueOf(mLeave_Id));
        params.put("desc", mRemake.getText().toString());
        params.put("cancel_type", String.valueOf(mLeaveType));
        params.put("cancel_time", cancel_time);

        if (mLeaveType == TYPE_NORMAL) {
            // For a normal cancellation, the combined time is replaced by the raw leave end text
            // from the arguments.
            params.put("cancel_time", mEnd_time);
        }
        // Submits whatever the address view shows, which may still be its initial text if no
        // geocode result has arrived.
        params.put("address", mAddressContent.getText().toString());

        params.put("location_lat", mLocation_lat);
        params.put("location_long", mLocation_long);

        // The enclosure_id key is left out entirely when there are no attachments.
        if (listAttach != null && listAttach.size() > 0) {
            String enclosureIds = getEnclosureId();
            params.put("enclosure_id", enclosureIds);
        }
        return params;
    }

    /**
     * Joins one id per attachment with commas, using the directory id when it is positive and the
     * resource id otherwise, without removing duplicates. For example, directory ids 0 and 7 with
     * resource ids 12 and 30 give "12,7".
     */
    private String getEnclosureId() {
        String ids = "";
        for (int i = 0; i < listAttach.size(); i++) {
            if (ids.length() > 0)
                ids += ",";
            if (listAttach.get(i).getResource().getDirectory_id() > 0) {
                ids += listAttach.get(i).getResource().getDirectory_id();
            } else {
                ids += listAttach.get(i).getResource().getId();
            }
        }
        return ids;
    }

    private boolean checkContent() {
        // No validation is done; submission always proceeds.
        return true;
    }

    /**
     * Destroys only the provider held in locationPxy, which is the one from the most recent
     * requestLocation call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationPxy != null) {
            locationPxy.destroy();
        }
    }

}
