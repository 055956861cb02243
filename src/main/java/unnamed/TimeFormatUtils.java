/*
 * Formats second counts as zero-padded clock strings, and the current time as an
 * underscore-separated stamp. Both methods are static and keep no state.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description:时间格式转换工具
 */

public class TimeFormatUtils {
    /**
    * 将 秒数 转成合理的时间格式
    *@time  时长 单位: 秒
    *@isHour 是否包含时
    *@isMinuite 是否包含分
    */
    public static String formatDuration(int time,Boolean isHour,Boolean isMinuite){
        // Both flags are unboxed, so a null flag that gets tested throws a NullPointerException;
        // isMinuite is read only when isHour is false. Zero or negative time returns the all-zero
        // form of the chosen shape.
        if(isHour){
            if(time <= 0){
                return "00:00:00";
            }else{
                // For example, 3725 seconds gives hour 1, minute 125/60 = 2 and second 5,
                // formatted as "01:02:05". Hours do not wrap at a day and are padded only below
                // 10, so 90000 gives "25:00:00".
                int hour = time / 60 /60;
                int minute = (time%(3600))/60 ;
                int second = time %60;
                if(hour < 10 ){
                    String strHour = "0"+ hour;
                    if(minute < 10){
                        String strMin = ":0"+minute;
                        if(second < 10){
                            String strSec = ":0"+second;
                            return strHour + strMin + strSec;
                        }else{
                            String strSec = ":"+second;
                            return strHour + strMin + strSec;
                        }
                    }else{
                        String strMin = ":"+minute;
                        if(second < 10){
                            String strSec = ":0"+second;
                            return strHour + strMin + strSec;
                        }else{
                            String strSec = ":"+second;
                            return strHour + strMin + strSec;
                        }
                    }
                }else{
                    String strHour = hour+"";
                    if(minute < 10){
                        String strMin = ":0"+minute;
                        if(second < 10){
                            String strSec = ":0"+second;
                            return strHour + strMin + strSec;
                        }else{
                            String strSec = ":"+second;
                            return strHour + strMin + strSec;
                        }
                    }else{
                        String strMin = ":"+minute;
                        if(second < 10){
                            String strSec = ":0"+second;
                            return strHour + strMin + strSec;
                        }else{
                            String strSec = ":"+second;
                            return strHour + strMin + strSec;
                        }
                    }
                }
            }
        }else if(isMinuite){
            if(time <= 0){
                return "00:00";
            }else{
                // Minutes are not capped at 59: 3725 seconds gives 62 minutes and 5 seconds,
                // "62:05".
                int min  = time /60;
                int sec = time %60;
                String strMin;
                if(min< 10){
                    strMin  = "0"+min;
                }else{
                    strMin = ""+ min;
                }
                if(sec < 10){
                    String strSec = ":0"+sec;
                    return strMin + strSec;
                }else{
                    String strSec = ":"+sec;
                    return strMin + strSec;
                }
            }
        }else {
            if(time <= 0){
                return "00";
            }else{
                // Plain seconds are padded to two digits only: 7 gives "07", while 125 stays
                // "125".
                if (time < 10) {
                    return "0" + time;
                } else {
                    return time + "";
                }
            }
        }
    }

    /**
     * 返回当前的时间串，格式为yyyy_MM_dd_HH_mm_ss
     */
    public static String formatCurrentTimestamp() {
        // A new formatter is built on each call, using the default locale and time zone. The
        // fields run year, month, day, hour (24-hour), minute and second, joined by underscores.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        long nowTime = System.currentTimeMillis();
        String sCurrentTime = formatter.format(new Date(nowTime));
        return sCurrentTime;
    }


}
