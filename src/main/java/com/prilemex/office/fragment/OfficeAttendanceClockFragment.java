/*
 * Shows one day's attendance clock slots in a pull-to-refresh list, keeps a Baidu location fix,
 * and submits clock actions with the coordinates, address and device id. Each location result goes
 * through the listener in requestLocation. Depending on locationCallType, it reloads the list
 * through doRequest, asks to confirm a re-clock, or reloads after a manual location update.
 * doRequest swaps mData and the adapter, then starts a one-second timer that repaints the list; on
 * today's date, the timer reloads when isNeedRefreshClockState finds a slot whose time window has
 * passed. isAttendanceOperationIng is shared by the action paths so only one clock action runs at
 * a time, and a separate five-second timer restarts location while no fix or reverse-geocode
 * result is held.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceExceptionApplyActivity;
import com.prilemex.office.adapter.OfficeAttendanceClockAdapter;
import com.prilemex.office.bean.OfficeAttendanceClockBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.OfficeDialogClickListener;
import com.prilemex.office.view.OfficeAttendanceClockEnsureDialog;
import com.prilemex.office.view.OfficeAttendanceClockResultDialog;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseFragment2;
import unnamed.DatePickerPopup;
import unnamed.DebugModeChecker;
import unnamed.DeviceIdUtils;
import unnamed.DialogUtil;
import unnamed.LocationProvider;
import unnamed.LogUtil;
import unnamed.PermissionUtils;
import unnamed.TipDialog;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class OfficeAttendanceClockFragment extends BaseFragment2 implements View.OnClickListener, OfficeAttendanceClockAdapter.IAttendanceClockListener {

    private static final String LOGTAG = LogUtil.buildTag(OfficeAttendanceClockFragment.class);
    private OfficeAttendanceClockAdapter mAdapter;
    /**
     * Latest response from doRequest; it is replaced under the fragment's monitor, the same lock
     * isNeedRefreshClockState takes while reading it from the timer's UI callback.
     */
    private OfficeAttendanceClockBean mData;

    /**
     * 当前显示的日期
     */
    private String currentDate = "";
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Created anew by each requestLocation call and stopped and released in onPause and onDestroy;
     * stop followed by start is used throughout to force a fresh fix.
     */
    private LocationProvider locationPxy;
    /**
     * Latest fix from the location listener; null until the first result, and a later result can
     * set it back to null.
     */
    private BDLocation bdLocation;

    /**
     * Shown only by showLoading for the manual location update; dismissLoading cancels it when the
     * matching location result arrives.
     */
    private ProgressHUD progressHUD;
    /**
     * The listener also handles 3, set after a manual location update, which reloads the list with
     * progress; onResume, pullDown and the re-clock dialog buttons reset it to 0.
     */
    private int locationCallType = 0;//0代表刷新页面时调用定位  1代表点击刷新调用定位

    /**
     * 点击某个状态得到的数据。
     */
    private OfficeAttendanceClockBean.Clock currentClock;
    private DatePickerPopup dateSelect;
    private TextView tvDepartment;
    private TextView tvDate;
    private TextView tvTitle;
    private CircularImageView crImage;
    /**
     * Set once in initDate with simpleDateFormat; the refresh timer compares currentDate to it, so
     * automatic state reloads happen only while today's list is shown.
     */
    private String todayDate = "";
    /**
     * Set after a successful clock in debug mode and cleared again by the next doRequest callback.
     */
    private boolean needReportScreen = false;
    /**
     * Set to true by every doRequest callback; the three-second fallback in initData reads it to
     * decide whether a first load is still needed.
     */
    private boolean isInitData = false;
    private Timer mLocationTimer;
    /**
     * Passed to startActivityForResult when the location settings screen is opened from the GPS
     * prompt.
     */
    private int GPS_REQUEST_CODE = 10;
    /**
     * Read together with bdLocation by the location timer; if either is null, location is
     * restarted.
     */
    private ReverseGeoCodeResult reverseGeoCodeResult;
    /**
     * The trailing space lets today's date be joined directly to a clock_time such as "09:00:00"
     * and parsed by sdf1 as one "yyyy-MM-dd HH:mm:ss" string.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * No trailing space, so its output matches currentDate strings that come from the intent.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Submits a clock for currentClock, which onAttendanceOperation sets before any path reaches
     * here. Coordinates and slot fields are sent as strings. On success, a result dialog shows the
     * HH:mm time, and the list is reloaded with progress so the slot states match the server. An
     * unsuccessful callback only clears the busy flag.
     */
    private void attendanceClock(String remark) {


        try {
            // Without a fix nothing is sent; the busy flag is cleared so the user can update
            // location and try again.
            if (bdLocation == null) {
                LogUtil.showConfirm(getActivity(), "提醒", "位置信息异常，请重新定位进行考勤", null, null);
                isAttendanceOperationIng = false;
                return;
            }


            // Address comes from getCurrentAddress and the device id from getAndroidId; numeric
            // values are turned into strings by concatenating with "".
            OfficeApiHelper.attendanceClock(getContext(), UserSession.instance().getToken(), true, null, bdLocation.getLatitude() + "", bdLocation.getLongitude() + "",
                    getCurrentAddress(), "", currentClock.clock_index + "", currentClock.status + "", currentClock.is_outside + "", remark,
                    getAndroidId(getContext()), new OfficeApiHelper.doCallback() {
                        @Override
                        public void callback(boolean isSuccess) {
                            // Cleared first so that a failed request still allows another attempt.
                            isAttendanceOperationIng = false;
                            if (isSuccess) {

                                OfficeAttendanceClockResultDialog dialog = new OfficeAttendanceClockResultDialog(getContext());
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                String time = sdf.format(new Date());
                                dialog.setContent(currentClock.name + "成功", time, "自律是成功的基础");
                                dialog.show();

                                if (DebugModeChecker.isDebugMode()) {
                                    needReportScreen = true;
                                }

                                // Reloads with progress so the list picks up the new slot state.
                                pullDown(true);

                            }
                        }
                    });
        } catch (Exception e) {
            // An exception or error while building or sending the request leads to a dialog whose
            // button closes the activity, and then the busy flag is cleared.
            LogUtil.showConfirm(getActivity(), "提醒", "打卡失败，请退出重新进入考勤页面", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    isAttendanceOperationIng = false;
                }
            });

        } catch (Error e) {
            LogUtil.showConfirm(getActivity(), "提醒", "打卡失败，请退出重新进入考勤页面", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    isAttendanceOperationIng = false;
                }
            });

        }

    }

    /**
     * 检查GPS是否打开
     */
    private boolean checkGPSIsOpen() {
        // Only the GPS provider is checked; network-based location being on does not count as
        // open.
        boolean isOpen;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * Reads the Android id. It falls back to DeviceIdUtils.getDeviceId when the read throws,
     * returns empty, or returns the literal text "null".
     */
    public static String getAndroidId(Context context) {
        String sb = "";
        try {
            sb = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        return TextUtils.isEmpty(sb) || sb.equals("null") ? DeviceIdUtils.getDeviceId() : sb;
    }

    private void dismissLoading() {
        if (progressHUD != null) {
            progressHUD.cancel();
        }
    }

    /**
     * Builds the date picker preset to the current day; the month gets +1 because Calendar.MONTH
     * counts from zero. The displayed date comes from the "current_date" intent extra or defaults
     * to today. tvDate must already be bound, because both the picker callback and the last line
     * write to it.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance(Locale.CHINESE);
        final int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        dateSelect = new DatePickerPopup(getContext(), new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean ischange, String yearStr, String monthStr, String dayStr) {
                // The date is joined from the picker's parts as given. The list is reloaded for
                // it, with the current coordinates or nulls if there is no fix.
                currentDate = yearStr + "-" + monthStr + "-" + dayStr;
                tvDate.setText(currentDate);
                doRequest(bdLocation == null ? null : bdLocation.getLatitude() + "",
                        bdLocation == null ? null : bdLocation.getLongitude() + "", true);
            }
        }, true, "" + year, "" + month, "" + day);

        todayDate = simpleDateFormat.format(new Date());
        currentDate = getActivity().getIntent().getStringExtra("current_date");
        if (currentDate == null) {
            currentDate = todayDate;
        } else {
            // A date written with the year, month and day markers and no dashes is turned into
            // dash form, for example "Y年M月D日" becomes "Y-M-D".
            if (currentDate.contains("年") && !currentDate.contains("-")) {
                currentDate = currentDate.replaceAll("年", "-");
                currentDate = currentDate.replaceAll("月", "-");
                currentDate = currentDate.replaceAll("日", "");
            }
        }

        tvDate.setText(currentDate);
    }

    /**
     * 判断是否需要刷新打卡状态。
     */
    private boolean isNeedRefreshClockState() {
        synchronized (this) {
            if (mData.clock == null) {
                return false;
            } else {

                // A null clock list returns false above, so this loop only sees a non-null list.
                for (OfficeAttendanceClockBean.Clock clock : mData.clock) {

                    if (clock.clock_btn == 1) {


                        try {
                            Calendar calendar = Calendar.getInstance();

                            String today = sdf.format(calendar.getTime());

                            long currentTime = calendar.getTimeInMillis();


                            // For example, "yyyy-MM-dd " plus "18:00:00" gives a full timestamp on
                            // today's date for sdf1 to parse.
                            String newTime = today + clock.clock_time;
                            Date clockDate = sdf1.parse(newTime);//打卡时间
                            long clockInTime = clockDate.getTime();

                            // time_out is in minutes; 10 gives 600000 ms.
                            long allowTime = clock.time_out * 60 * 1000;
                            if (clock.clock_index % 2 == 0) {
                                //是签退
                                if (clock.status == 4) {

                                    // For status 4, a reload is needed as soon as the clock time
                                    // is reached.
                                    if (currentTime >= clockInTime) {
                                        return true;
                                    }

                                } else if (clock.status == 0) {

                                    // For status 0, a reload is needed only once time_out minutes
                                    // have passed after the clock time.
                                    if (currentTime > clockInTime + allowTime) {
                                        return true;
                                    }

                                }

                            } else {

                                //是签到
                                if (clock.status == -1) {

                                    // Becomes true once within time_out minutes before the clock
                                    // time: with time_out 10 and clock time 09:00, at 08:51 the
                                    // sum is 09:01, which is past 09:00.
                                    if (currentTime + allowTime > clockInTime) {
                                        return true;
                                    }

                                } else if (clock.status == 0) {

                                    // format_allow_late and format_absenteeism are also minutes;
                                    // with format_allow_late 5 and clock time 09:00, the check
                                    // turns true after 09:05.
                                    if (currentTime > clockInTime + clock.format_allow_late * 60 * 1000) {
                                        return true;
                                    }

                                } else if (clock.status == 1) {
                                    if (currentTime > clockInTime + clock.format_absenteeism * 60 * 1000) {
                                        return true;
                                    }
                                } else {
                                    return false;
                                }

                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                            // An unparsable clock_time never triggers a reload.
                            return false;
                        }
                        return false;

                    }

                }

            }
            return false;
        }

    }

    /**
     * Prompts only when GPS is off. The dialog's cancel callback opens the system location
     * settings, while its confirm callback only shows a toast.
     */
    private void openGPSSettings() {
        boolean isOpen = checkGPSIsOpen();
        if (!isOpen) {
            TipDialog tipDialog = TipDialog.newInstanceWithCancelOption("温馨提示",
                    "为了更加准确的定位，请您打开GPS定位服务", true);
            tipDialog.setCancelListener(new TipDialog.CancelListener() {
                @Override
                public void onCancel() {
                    tipDialog.dismiss();

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            });
            tipDialog.setConfirmListener(new TipDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                    ToastUtil.showToast(getContext(), "开启GPS定位会更加准确哦");
                }
            });

            tipDialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * 刷新页面
     */
    private void pullDown(boolean showProgress) {
        if (bdLocation != null) {
            locationCallType = 0;
            doRequest(bdLocation.getLatitude() + "", bdLocation.getLongitude() + "", showProgress);
        } else {
            if (locationPxy.getLocationState() != 0) {
                LogUtil.showToast(getActivity(), "定位失败");
                doRequest(null, null, showProgress);
            }
        }
    }

    private void reportScreen(long delay, String url) {
        if (delay < 100) {
            delay = 100;
        }
        if (!TextUtils.isEmpty(url)) {
        }
        Handler mHandler = new Handler(getActivity().getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, delay);
    }

    private void requestLocation() {


        // The listener stores the fix and the reverse-geocode result, logs both, and then acts on
        // locationCallType.
        locationPxy = LocationProvider.create(getContext(), new LocationProvider.LocationListener() {
            @Override
            public void onLocationResult(Context context, BDLocation bdLocation, ReverseGeoCodeResult result) throws Exception {
                // The qualified field is needed because the parameter has the same name as the
                // field.
                OfficeAttendanceClockFragment.this.bdLocation = bdLocation;
                reverseGeoCodeResult = result;
                if (bdLocation != null) {
                    String msg = "bdLocation = " + bdLocation.getAddrStr() + " " + OfficeAttendanceClockFragment.this.bdLocation.getLatitude() +
                            "," + bdLocation.getLongitude();
                    LogUtil.debug(LOGTAG, msg);
                }

                if (reverseGeoCodeResult != null) {
                    String sematicDescription = "reverseGeoCodeResult = " + reverseGeoCodeResult.getSematicDescription();
                    if (reverseGeoCodeResult.getLocation() != null) {
                        sematicDescription += " " + reverseGeoCodeResult.getLocation().latitude + "," + reverseGeoCodeResult.getLocation().longitude;
                    }
                    LogUtil.debug(LOGTAG, sematicDescription);
                }


                // Type 0 is the plain page load: it reloads without progress, passing nulls when
                // the fix is missing.
                if (locationCallType == 0) {
                    //刷新页面时回调。

                    doRequest(bdLocation == null ? null : bdLocation.getLatitude() + "",
                            bdLocation == null ? null : bdLocation.getLongitude() + "", false);

                } else if (locationCallType == 1) {
                    //点击刷新定位后执行

                    DialogUtil.showImageDialog(getContext(), R.drawable.attach_alert, "确定更新打卡？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling returns to plain reloads; the busy flag was already
                            // cleared when the update started.
                            DialogUtil.dismissImageDialog();
                            locationCallType = 0;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();

                            // Re-clocks the slot stored in currentClock, with no remark.
                            attendanceClock("");
                            locationCallType = 0;
                        }
                    });

                } else if (locationCallType == 3) {

                    // Hides the HUD from showLoading before the reload.
                    dismissLoading();
                    //点击更新定位后执行

                    doRequest(bdLocation == null ? null : bdLocation.getLatitude() + "",
                            bdLocation == null ? null : bdLocation.getLongitude() + "", true);
                }

            }

            @Override
            public void onLocationChanged() throws Exception {

                LogUtil.debug(LOGTAG, "locationChanage");

            }
        });
        locationPxy.start();

    }

    /**
     * If a HUD is already showing, it is reused rather than stacked. Cancelling it clears the busy
     * flag so actions can be retried.
     */
    private void showLoading() {
        if (progressHUD != null && progressHUD.isShowing()) {
            //在加载中
        } else {
            progressHUD = ProgressHUD.show(getContext(), "定位中...", true, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isAttendanceOperationIng = false;
                }
            });
        }

    }


    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_clock;
    }

    @Override
    public void initData() {
        // Reset so the delayed check below reflects only responses that arrive after this point.
        isInitData = false;
        Handler mHandler = new Handler(getActivity().getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.debug(LOGTAG, "isInitData = " + isInitData);
                if (!isInitData) {
                    // If no response has arrived within three seconds, the list is loaded without
                    // coordinates so the page is not left empty while location is pending.
                    doRequest(null, null, false);
                }
            }
        }, 3000);
        // A failure while starting location is logged and does not stop the fallback load
        // scheduled above.
        try {
            openGPSSettings();
            requestLocation();
            startLocationTimer();
        } catch (Exception e) {
            LogUtil.logError(LOGTAG, "初始化定位异常", e);
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView(View inflateView) {

        pullToRefreshListView = (PullToRefreshListView) inflateView.findViewById(R.id.list_clock);
        // Only pull-down refresh is enabled; the pull-up callback below does nothing.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        pullToRefreshListView.setEmptyView(emptyView);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown(true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

        });
        rlRestClock = (RelativeLayout) inflateView.findViewById(R.id.rl_rest);
        rlNoScheduling = (RelativeLayout) inflateView.findViewById(R.id.rl_not_scheduling);

        tvTitle = (TextView) inflateView.findViewById(R.id.tv_name);
        crImage = (CircularImageView) inflateView.findViewById(R.id.iv_logo);
        tvDepartment = (TextView) inflateView.findViewById(R.id.tv_departname);
        tvDate = (TextView) inflateView.findViewById(R.id.tv_date);
        Picasso.with(getContext()).load(UserSession.instance().getLogo()).into(crImage);
        tvTitle.setText(UserSession.instance().getNickName());
        // Runs after tvDate is bound, because initDate writes the starting date into it.
        initDate();
        tvDate.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        // The provider is recreated here because onPause released it; the timers are not restarted
        // here.
        requestLocation();
        super.onResume();
        // Reset after resuming so a returning location result reloads the page instead of
        // reopening the re-clock confirmation.
        locationCallType = 0;
    }

    private RelativeLayout rlRestClock;
    private RelativeLayout rlNoScheduling;
    /**
     * Busy flag for clock actions; onAttendanceOperation rejects new actions while it is set, and
     * the HUD cancel, the request callbacks and the dialogs clear it.
     */
    private boolean isAttendanceOperationIng = false;

    /**
     * Returns the location description when the fix has a non-empty address and a description,
     * otherwise the address string; with no fix or an empty address it returns "".
     */
    @Override
    public String getCurrentAddress() {
        if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())) {

            if (bdLocation.getLocationDescribe() != null) {
                return bdLocation.getLocationDescribe();
            } else {
                return bdLocation.getAddrStr();
            }

        } else {
            return "";
        }
    }

    /**
     * Entry point for slot actions from the adapter. Type 0 forces a new fix and asks whether to
     * re-clock, type 1 opens the exception form, type 2 updates location and reloads, and type 3
     * clocks the slot. currentClock is stored before dispatch so later callbacks use the same
     * slot.
     */
    @Override
    public void onAttendanceOperation(final OfficeAttendanceClockBean.Clock clock, int operationType) {
        if (isAttendanceOperationIng == true) {
            LogUtil.showToast(getContext(), "处理中，请稍候");
            return;
        }
        isAttendanceOperationIng = true;
        this.currentClock = clock;
        if (operationType == 0) {
            //刷新定位

            locationCallType = 1;
            // The restart forces a new fix; its callback, with type 1, shows the confirmation that
            // leads to attendanceClock.
            locationPxy.stop();
            locationPxy.start();
            // Cleared at once, so during the new fix only the confirmation dialog stands between
            // the user and a second action.
            isAttendanceOperationIng = false;
        } else if (operationType == 1) {

            //考勤异常申请。
            Intent intent = new Intent(getActivity(), OfficeAttendanceExceptionApplyActivity.class);
            // The form receives the displayed date, not necessarily today.
            intent.putExtra("date", currentDate);
            startActivity(intent);
            isAttendanceOperationIng = false;

        } else if (operationType == 2) {
            //定位刷新。

            PermissionUtils.requestPermission(getActivity(), 4, new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    // With no fix yet, it reloads through pullDown; otherwise it forces a new fix
                    // and shows the "定位中" HUD until the result arrives.
                    if (bdLocation == null) {

                        pullDown(true);

                    } else {
                        locationPxy.stop();
                        locationPxy.start();
                        showLoading();
                    }
                    // Set after either branch, so the next location result reloads the list with
                    // progress.
                    locationCallType = 3;
                }

                @Override
                public void onFailure(String permission) {
                    ToastUtil.showToast(getActivity(), "需要定位权限授权后才能更新定位");
                    isAttendanceOperationIng = false;
                }
            });


        } else if (operationType == 3) {
            //点击考勤。
            if (clock.status == -1) {
                // Status -1 is rejected here before any request is sent.
                ToastUtil.showToast(getContext(), "打卡时间未到");
                isAttendanceOperationIng = false;
                return;
            }

            // Status 4 needs a confirmation that shows the time and address and collects a remark;
            // other statuses clock at once with no remark.
            if (clock.status == 4) {

                final OfficeAttendanceClockEnsureDialog ensureDialog = new OfficeAttendanceClockEnsureDialog(getContext());
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String time = sdf.format(new Date());
                ensureDialog.setContent("您确定要早退打卡吗?", "打卡时间:" + time, "打卡地点:" + (bdLocation != null ? bdLocation.getAddrStr() : ""));
                ensureDialog.setListener(new OfficeDialogClickListener() {
                    @Override
                    public void onEnsure() {
                        attendanceClock(ensureDialog.getRemark());
                        // Cleared as soon as the request is started, before its callback returns.
                        isAttendanceOperationIng = false;
                    }

                    @Override
                    public void onCancel() {
                        isAttendanceOperationIng = false;
                    }
                });

                ensureDialog.show();
            } else {
                attendanceClock("");
            }

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_date) {
            // The picker is shown against mView, which comes from the base fragment.
            dateSelect.show(mView);
        }

    }

    @Override
    public void onDestroy() {
        // Stops and releases the provider and both timers; onPause does the same, so after a
        // resume the refresh timer restarts only with the next load that has clocks, and the
        // location timer only from initData.
        if (locationPxy != null) {
            locationPxy.stop();
            locationPxy.release();
        }
        stopTimer();
        stopLocationTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (locationPxy != null) {
            locationPxy.stop();
            locationPxy.release();
        }
        stopTimer();
        stopLocationTimer();
        super.onPause();
    }


    /**
     * Loads clock data for currentDate, with coordinates as strings or null when there is no fix.
     * The callback ends the pull refresh and picks the visible panel from errorCode. It then swaps
     * the data and adapter under the fragment's monitor, and finally clears the busy flag. Any
     * response marks isInitData, including error ones.
     */
    private void doRequest(String latitude, String longitude, boolean showProgress) {


        OfficeApiHelper.getOfficeAttendanceClock(getContext(), UserSession.instance().getToken(), showProgress, currentDate, latitude, longitude,
                new OfficeApiHelper.IGetAttendanceClock() {
                    @Override
                    public void callback(OfficeAttendanceClockBean data, int errorCode) {
                        isInitData = true;
                        pullToRefreshListView.onRefreshComplete();
                        // 10002 shows the rest panel, 20001 shows the list, and any other code
                        // shows the no-scheduling panel only when data arrived without a clock
                        // list.
                        if (errorCode == 10002) {
                            pullToRefreshListView.setVisibility(View.GONE);
                            rlRestClock.setVisibility(View.VISIBLE);
                            rlNoScheduling.setVisibility(View.GONE);
                        } else if (errorCode == 20001) {
                            pullToRefreshListView.setVisibility(View.VISIBLE);
                            rlRestClock.setVisibility(View.GONE);
                            rlNoScheduling.setVisibility(View.GONE);
                        } else {
                            rlRestClock.setVisibility(View.GONE);

                            // Null data keeps the list visible, so its empty view is what the user
                            // sees.
                            if (data != null && data.clock == null) {
                                pullToRefreshListView.setVisibility(View.GONE);
                                rlNoScheduling.setVisibility(View.VISIBLE);
                            } else {
                                pullToRefreshListView.setVisibility(View.VISIBLE);
                                rlNoScheduling.setVisibility(View.GONE);
                            }

                        }

                        // Same lock as isNeedRefreshClockState, so the timer never reads mData
                        // halfway through a swap.
                        synchronized (OfficeAttendanceClockFragment.this) {
                            if (data != null) {

                                mData = data;

                                // A new adapter is built for each response rather than updating
                                // the old one.
                                mAdapter = new OfficeAttendanceClockAdapter(getContext(), mData);

                                mAdapter.setClickListener(OfficeAttendanceClockFragment.this);
                                pullToRefreshListView.setAdapter(mAdapter);

                                String departmentTitle = "";
                                if (mData.user != null && mData.user.department != null) {

                                    for (OfficeAttendanceClockBean.Department department : mData.user.department) {
                                        // Names are joined with a trailing space each, so
                                        // departments A and B show as "A B ".
                                        departmentTitle += department.name + " ";
                                    }
                                }

                                tvDepartment.setText(departmentTitle);

                                if (mData.clock != null) {
                                    // The refresh timer runs only when there are clocks; with null
                                    // data it is stopped below.
                                    startTimer();//定时刷新页面状态
                                }

                            } else {

                                pullToRefreshListView.setAdapter(null);
                                stopTimer();

                            }
                        }
                        if (needReportScreen) {
                            needReportScreen = false;
                        }
                        isAttendanceOperationIng = false;
                    }
                });
    }

    private Timer mTimer;

    /**
     * Stops any previous timer first so only one runs. The first tick comes after one second and
     * then one every second. The work is posted to the UI thread because TimerTask runs on the
     * Timer's own thread, and nothing runs once the fragment has no activity.
     */
    private void startTimer() {
        stopTimer();
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Repaints each second, so time-based text in the adapter stays
                                // current.
                                mAdapter.notifyDataSetChanged();

                                if (currentDate.equals(todayDate)) {
                                    if (isNeedRefreshClockState()) {
                                        // Reloads without progress; the reload then stops this
                                        // timer and starts a new one.
                                        pullDown(false);
                                    }
                                }
                            }
                        });

                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Every five seconds, starting after five, it restarts location while either the fix or the
     * reverse-geocode result is missing. It runs on the Timer's thread, not the UI thread.
     */
    private void startLocationTimer() {
        stopLocationTimer();
        mLocationTimer = new Timer();
        mLocationTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                if (bdLocation == null || reverseGeoCodeResult == null) {
                    //监测到未定位，执行重启定位
                    if (locationPxy != null) {
                        LogUtil.debug(LOGTAG, "need to get location");
                        locationPxy.stop();
                        locationPxy.start();
                    }
                } else {
                    LogUtil.debug(LOGTAG, "no need to get location");
                }
            }
        }, 5000, 5000);
    }

    /**
     * Setting the field to null lets startTimer and onPause call this again without effect.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    private void stopLocationTimer() {
        if (mLocationTimer != null) {
            mLocationTimer.cancel();
            mLocationTimer.purge();
            mLocationTimer = null;
        }
    }

}
