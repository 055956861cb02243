/*
 * Attendance helpers. They map numeric and string attendance states to colors and labels, and
 * decide which status strings a pad view ignores. They also compute and format the time span
 * between two clock times taken on today's date, and route scheme parameters to attendance screens
 * by type code. The numeric constants drive getStateColor and getState, while getStatusColor and
 * isPadIgnoreStatus work on lowercase status strings such as normal and late.
 * formatTimeDelata(String, String, int) feeds caculateTimeDelta's result into
 * formatTimeDelata(long).
 */
package com.prilemex.office.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.activity.OfficeAttendanceCalendarActivity;
import com.prilemex.office.activity.OfficeAttendanceClockStatisticsActivity;
import com.prilemex.office.activity.OfficeAttendanceStCalendarActivity;
import com.prilemex.office.activity.OfficeAttendanceStUserStatActivity;
import com.prilemex.office.activity.OfficeWebBrowseActivity;
import com.prilemex.office.helper.OfficeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiConstants;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class OfficeAttendanceUtil {

    /**
     * Numeric attendance states 0 to 4, used as switch cases by getStateColor and getState.
     */
    public static final int AttendanceNormal = 0;

    public static final int AttendanceLater = 1;

    public static final int AttendanceLackOfCard = 2;

    public static final int AttendanceAbsenteeism = 3;

    public static final int AttendanceLeaveEarly = 4;

    private static final String LOGTAG = "OfficeAttendanceUtil";

    /**
     * 考勤状态对应的颜色
     * @param state
     * @return
     */
    public static int getStateColor(int state) {
        // Late and leave-early share one orange, code 5 has a color but no constant or label, and
        // any unknown code falls back to the normal green.
        int color;
        switch (state) {
            case AttendanceNormal:
                color = Color.rgb(53, 171, 7);
                break;
            case AttendanceLater:
                color = Color.rgb(235, 156, 12);
                break;
            case AttendanceLackOfCard:
                color = Color.rgb(228, 77, 17);
                break;
            case AttendanceAbsenteeism:
                color = Color.rgb(239, 0, 14);
                break;
            case AttendanceLeaveEarly:
                color = Color.rgb(235, 156, 12);
                break;
            case 5:
                color = Color.parseColor("#60be06");
                break;
            default:
                color = Color.rgb(53, 171, 7);
                break;
        }
        return color;
    }

    public static String getState(int state) {
        // Unlisted codes, including 5, give an empty string instead of a label.
        String text;
        switch (state) {
            case AttendanceNormal:
                text = "正常";
                break;
            case AttendanceLater:
                text = "迟到";
                break;
            case AttendanceLackOfCard:
                text = "缺卡";
                break;
            case AttendanceAbsenteeism:
                text = "旷工";
                break;
            case AttendanceLeaveEarly:
                text = "早退";
                break;
            default:
                text = "";
                break;
        }
        return text;
    }

    /**
     * 根据考勤状态字符串取文字颜色
     *
     * @param checkStatus
     * @param type
     * @return
     */
    public static int getStatusColor(String checkStatus, int type) {
        // White is returned for a null, empty or unrecognised status, and late and leave_early
        // share one color. Both type branches hold the same mapping, so a change for one type has
        // to be made in that branch only.
        int color = Color.parseColor("#FFFFFF");
        if (!TextUtils.isEmpty(checkStatus)) {
            if (type == 1) {
                if (checkStatus.equals("normal")) {
                    color = Color.parseColor("#01B45A");
                } else if (checkStatus.equals("late")) {
                    color = Color.parseColor("#EA9E68");
                } else if (checkStatus.equals("leave_early")) {
                    color = Color.parseColor("#EA9E68");
                } else if (checkStatus.equals("absence")) {
                    color = Color.parseColor("#D25A73");
                } else if (checkStatus.equals("leave")) {
                    color = Color.parseColor("#8A7AE3");
                }
            } else {
                if (checkStatus.equals("normal")) {
                    color = Color.parseColor("#01B45A");
                } else if (checkStatus.equals("late")) {
                    color = Color.parseColor("#EA9E68");
                } else if (checkStatus.equals("leave_early")) {
                    color = Color.parseColor("#EA9E68");
                } else if (checkStatus.equals("absence")) {
                    color = Color.parseColor("#D25A73");
                } else if (checkStatus.equals("leave")) {
                    color = Color.parseColor("#8A7AE3");
                }
            }
        }
        return color;
    }

    public static boolean isPadIgnoreStatus(String status) {
        // Returns true for null or empty input and for any value other than normal, late, absence,
        // leave and absent; for example, leave_early gives true and late gives false.
        boolean isPadIgnore = false;

        if (TextUtils.isEmpty(status)) {
            isPadIgnore = true;
            return isPadIgnore;
        }

        isPadIgnore = status.equals("normal") == false
                && status.equals("late") == false
                && status.equals("absence") == false
                && status.equals("leave") == false
                && status.equals("absent") == false;

        return isPadIgnore;
    }

    public static long caculateTimeDelta(String timeStart, String timeEnd, int addFlag) {
        // Result is in milliseconds, or 0 when either time fails to parse.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Today's date plus a trailing space is put in front of each HH:mm argument so that it
            // matches the full yyyy-MM-dd HH:mm pattern above.
            SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd ");
            Date now = new Date();
            String dateString = fmtDate.format(now);
            long dateEnd = fmt.parse(dateString + timeEnd).getTime();
            long dateStart = fmt.parse(dateString + timeStart).getTime();
            // A nonzero addFlag gives end minus start; for example, 08:00 to 17:30 gives
            // 34,200,000 ms.
            if (addFlag == 0) {
                dateStart = dateEnd + dateStart;
            } else {
                dateStart = dateEnd - dateStart;
            }
            return dateStart;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatTimeDelata(String timeStart, String timeEnd, int addFlag) {
        // Unparseable input reaches the formatter as 0 and is shown as 00:00.
        long sum = caculateTimeDelta(timeStart, timeEnd, addFlag);
        return formatTimeDelata(sum);
    }

    public static String formatTimeDelata(long sum) {
        // Only the part within one day is kept, then split into whole hours and leftover minutes;
        // for example, 34,200,000 ms gives 9 and 30, shown as 09:30.
        sum = sum % (24 * 60 * 60 * 1000);
        long hour = sum / (1000 * 60 * 60);

        // For a negative span such as -1,800,000 ms, truncating division gives hour 0 and minute
        // -30, and the clamp below turns this into 00:00.
        long minute = sum % (1000 * 60 * 60) / (1000 * 60);

        long sec = sum % (1000 * 60) / (1000);
        String timerString;
        if (hour > 24) {
            hour -= 24;
            timerString = String.format("一天%02小时%02分钟", hour, minute);
        } else {
            // Negative hours and minutes are shown as 00.
            if (hour <= 0) {
                hour = 0;
            }
            if (minute < 0) {
                minute = 0;
            }
            timerString = String.format("%02d:%02d", hour, minute);
        }

        return timerString;
    }


    /**
     * 按Schema类型跳转到对应页面
     *
     * @param ctx   跳转上下文
     * @param param 参数
     * @return
     */
    public static boolean dealSchema(Context ctx, SchemeParamsBean param) {
        // param must be non-null because it is logged first. Every handled type puts param under
        // the SchemeParamsBean extra and returns true. Unhandled types return false and, when
        // ApiConstants.DEBUG is set, show a toast with the type.
        Intent intent;
        LogUtil.debug(LOGTAG, "paramsBean = " + param.toString());
        if (param.getType() == 80) {
            intent = new Intent(ctx, OfficeAttendanceClockStatisticsActivity.class);
            intent.putExtra("SchemeParamsBean", param);
            ctx.startActivity(intent);

            return true;
        } else if (param.getType() == 81) {
            // Types 81 and 82 open the web screen with fixed titles, while 86, 87 and 90 below
            // take their title from param.
            intent = new Intent(ctx, OfficeWebBrowseActivity.class);
            intent.putExtra("SchemeParamsBean", param);
            intent.putExtra("title", "统计详情");
            ctx.startActivity(intent);

            return true;
        } else if (param.getType() == 82) {
            intent = new Intent(ctx, OfficeWebBrowseActivity.class);
            intent.putExtra("SchemeParamsBean", param);
            intent.putExtra("title", "个人详情");
            ctx.startActivity(intent);

            return true;
        } else if (param.getType() == 83) {
            intent = new Intent(ctx, OfficeAttendanceCalendarActivity.class);
            intent.putExtra("SchemeParamsBean", param);
            ctx.startActivity(intent);
            return true;
        } else if (param.getType() == 84) {
            // Type 84 casts ctx to Activity, so callers must pass an Activity for this type.
            OfficeHelper.startSetStAttendanceData((Activity) ctx, param);
            return true;
        } else if (param.getType() == 85) {
            intent = new Intent(ctx, OfficeAttendanceStCalendarActivity.class);
            intent.putExtra("SchemeParamsBean", param);
            ctx.startActivity(intent);
            return true;
        } else if (param.getType() == 86
                || param.getType() == 87
                || param.getType() == 90) {

            intent = new Intent(ctx, OfficeWebBrowseActivity.class);
            intent.putExtra("SchemeParamsBean", param);
            intent.putExtra("title", "" + param.getTitle());
            ctx.startActivity(intent);

            return true;
        } else if (param.getType() == 88) {
            // Types 88 and 89 both open OfficeAttendanceStUserStatActivity with param's title.
            intent = new Intent(ctx, OfficeAttendanceStUserStatActivity.class);
            intent.putExtra("SchemeParamsBean", param);
            intent.putExtra("title", "" + param.getTitle());
            ctx.startActivity(intent);

            return true;
        } else if (param.getType() == 89) {
            intent = new Intent(ctx, OfficeAttendanceStUserStatActivity.class);
            intent.putExtra("SchemeParamsBean", param);
            intent.putExtra("title", "" + param.getTitle());
            ctx.startActivity(intent);

            return true;
        } else if (ApiConstants.DEBUG) {
            ToastUtil.show(ctx, "收到Schema需要处理：" + param.getType());
        }
        return false;
    }

}
