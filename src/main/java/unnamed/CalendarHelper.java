/*
 * Keeps process-wide calendar state: a holiday table loaded once from a JSON asset, and three maps
 * of per-month task lists keyed by monthKey. It also holds static date-arithmetic helpers.
 * getInstance creates the single object and loads the holidays. The instance methods then read and
 * write the maps of the static instance rather than this, so getInstance must run before any of
 * them. Task lists are created on first access and returned live, so a caller's changes to a
 * returned list persist in the map.
 */
package unnamed;

import android.content.Context;

import com.prilemex.calendar.bean.CalendarCircleTaskHintBean;
import com.prilemex.calendar.bean.CalendarDayTaskHintsBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class CalendarHelper {

    /**
     * Set once by getInstance. Every instance method reaches its maps through this field, so those
     * methods throw a NullPointerException if getInstance has not run yet.
     */
    public static CalendarHelper instance;

    /**
     * Synchronized so concurrent first calls create and load only one object. The asset is read
     * from context only on that first call; later calls ignore context.
     */
    public static synchronized CalendarHelper getInstance(Context context) {
        if (null == instance) {
            instance = new CalendarHelper();
            instance.loadHolidays(context);
        }
        return instance;
    }

    /**
     * Builds the task-map key as year, a colon, then month: year 12 and month 3 give "12:3".
     * getHolidayArray builds its key differently.
     */
    public static String monthKey(int year, int month) {
        return String.format("%s:%s", year, month);
    }

    /**
     * Maps a zero-based month and a day to a fixed name, or to the empty string when no branch
     * matches. Some matching branches also yield the empty string. Only the April branch (mon 3)
     * depends on year.
     */
    public static String getHolidayName(int year, int mon, int day) {
        String holidayName = "";
        if (mon == 0 && day == 1) holidayName = "元旦";
        else if (mon == 1 && day == 14) holidayName = "";
        else if (mon == 2 && day == 8) holidayName = "";
        else if (mon == 2 && day == 12) holidayName = "植树节";
        else if (mon == 3) {
            if (day == 1) {
            } else if (day >= 4 && day <= 6) {
                // Qingming falls on April 4-6 depending on the year
                if (year <= 1999) {
                    // Same formula for years up to 1999 with t counted from 1900 and a different
                    // constant; t = 0 gives (int) 5.59 = 5.
                    int t = year - 1900;
                    if ((int) (5.59 + t * 0.2422 - t / 4) == day) holidayName = "清明节";

                } else {
                    // t / 4 is integer division, so the correction drops one whole day every four
                    // years, and the cast truncates the sum to a day. Example: t = 8 gives 4.81 +
                    // 1.9376 - 2 = 4.7476, truncated to 4, so only day 4 gets the name.
                    int t = year - 2000;
                    if ((int) (4.81 + t * 0.2422 - t / 4) == day) holidayName = "清明节";
                }
            }
        } else if (mon == 4 && day == 1) holidayName = "劳动节";
        else if (mon == 4 && day == 4) holidayName = "";
        else if (mon == 4 && day == 12) holidayName = "";
        else if (mon == 5 && day == 1) holidayName = "儿童节";
        else if (mon == 6 && day == 1) holidayName = "建党节";
        else if (mon == 7 && day == 1) holidayName = "建军节";
        else if (mon == 8 && day == 10) holidayName = "教师节";
        else if (mon == 9 && day == 1) holidayName = "国庆节";
        else if (mon == 10 && day == 11) holidayName = "";
        else if (mon == 11 && day == 25) holidayName = "圣诞节";
        return holidayName;
    }

    /**
     * Holiday table keyed by year and month joined with no separator, each value an int array.
     * loadHolidays replaces the whole map, and it becomes null if Gson parses the asset to null.
     */
    public Map<String, int[]> holidays = new HashMap<>();

    /**
     * Task ids per month, keyed by monthKey. The accessors below create lists lazily, and no
     * method removes a key from the map.
     */
    public Map<String, List<Integer>> taskIdsByMonth = new HashMap<>();
    /**
     * Circle-task hints per month, handled with the same key and lazy-creation pattern as
     * taskIdsByMonth.
     */
    public Map<String, List<CalendarCircleTaskHintBean>> circleTasksByMonth = new HashMap<>();
    public Map<String, List<CalendarDayTaskHintsBean>> dayTasksByMonth = new HashMap<>();

    /**
     * Reads the whole asset into memory and decodes it with the platform default charset via
     * toString. Gson then turns the JSON object into a map of int arrays. An IOException is
     * printed and leaves the previous map in place, because the assignment is never reached.
     * Gson's parse exceptions are not caught here, so they propagate to the caller. The stream is
     * closed in finally in every case.
     */
    public final void loadHolidays(Context context) {
        InputStream is = null;
        try {
            // Read the holiday table from the assets
            is = context.getAssets().open("holiday.json");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int nextchar;
            while ((nextchar = is.read()) != -1) {
                // read returns 0 to 255, and the char cast keeps that value, so each byte is
                // copied unchanged.
                bos.write((char) nextchar);
            }
            Gson jsParser = new Gson();

            holidays = (Map<String, int[]>) jsParser.fromJson(bos.toString(), new TypeToken<Map<String, int[]>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks the month up by plain concatenation, e.g. year 12 and month 3 give "123". A missing
     * month, or a null table, yields a fresh zero-filled 42-element array, so the result is never
     * null. A found array is returned as stored.
     */
    public int[] getHolidayArray(int year, int month) {
        int[] days = new int[42];
        if (null != instance.holidays) {
            days = instance.holidays.get("" + year + month);
            if (days == null) days = new int[42];
        }

        return days;
    }

    /**
     * Get-or-create. The empty list made for a new month is stored before it is returned, so later
     * adds through that list are seen by every other accessor.
     */
    public List<Integer> getTaskIds(int year, int month) {
        String key = monthKey(year, month);

        List<Integer> taskIds = instance.taskIdsByMonth.get(key);
        if (null == taskIds) {
            taskIds = new ArrayList<>();
            instance.taskIdsByMonth.put(key, taskIds);
        }

        return taskIds;
    }

    /**
     * Same get-or-create pattern as getTaskIds, for circle-task hints.
     */
    public List<CalendarCircleTaskHintBean> getCircleTasks(int year, int month) {
        String key = monthKey(year, month);

        List<CalendarCircleTaskHintBean> taskIds = instance.circleTasksByMonth.get(key);
        if (null == taskIds) {
            taskIds = new ArrayList<>();
            instance.circleTasksByMonth.put(key, taskIds);
        }
        return taskIds;
    }

    /**
     * Same get-or-create pattern as getTaskIds, for day-task hints.
     */
    public List<CalendarDayTaskHintsBean> getDayTasks(int year, int month) {
        String key = monthKey(year, month);

        List<CalendarDayTaskHintsBean> taskIds = instance.dayTasksByMonth.get(key);
        if (null == taskIds) {
            taskIds = new ArrayList<>();
            instance.dayTasksByMonth.put(key, taskIds);
        }
        return taskIds;
    }

    /**
     * Only removes: every element of the stored month list that equals one in taskIds is dropped
     * (removeAll compares with equals), and the stored list is returned. A month with no list gets
     * an empty one stored. The argument list itself is not changed.
     */
    public List<Integer> replaceTaskIds(int year, int month, List<Integer> taskIds) {
        String key = monthKey(year, month);

        List<Integer> tasks = instance.taskIdsByMonth.get(key);
        if (null == tasks) {
            tasks = new ArrayList<>();
            instance.taskIdsByMonth.put(key, tasks);
        } else {
            tasks.removeAll(taskIds);
        }

        return tasks;
    }

    /**
     * Same removal-only behaviour as replaceTaskIds, for circle-task hints.
     */
    public List<CalendarCircleTaskHintBean> replaceCircleTasks(int year, int month, List<CalendarCircleTaskHintBean> tasks) {
        String key = monthKey(year, month);

        List<CalendarCircleTaskHintBean> taskIds = instance.circleTasksByMonth.get(key);
        if (null == taskIds) {
            taskIds = new ArrayList<>();
            instance.circleTasksByMonth.put(key, taskIds);
        } else {
            taskIds.removeAll(tasks);
        }
        return taskIds;
    }

    /**
     * Same removal-only behaviour as replaceTaskIds, for day-task hints.
     */
    public List<CalendarDayTaskHintsBean> replaceDayTasks(int year, int month, List<CalendarDayTaskHintsBean> tasks) {
        String key = monthKey(year, month);

        List<CalendarDayTaskHintsBean> taskIds = instance.dayTasksByMonth.get(key);
        if (null == taskIds) {
            taskIds = new ArrayList<>();
            instance.dayTasksByMonth.put(key, taskIds);
        } else {
            taskIds.removeAll(tasks);
        }

        return taskIds;
    }

    /**
     * Returns true when taskId was appended, including the first id of a new month. Returns false
     * when an equal Integer is already present, leaving the list unchanged.
     */
    public boolean addTaskId(int year, int month, int taskId) {
        String key = monthKey(year, month);
        List<Integer> tasks = instance.taskIdsByMonth.get(key);
        if (null == tasks) {
            tasks = new ArrayList<>();
            tasks.add(taskId);
            instance.taskIdsByMonth.put(key, tasks);
            return true;
        } else {
            if (!tasks.contains(taskId)) {
                tasks.add(taskId);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Appends every element of taskIds without checking what is already stored, so repeated calls
     * can hold the same id twice. For a new month, the removeAll on the empty list has no effect.
     */
    public List<Integer> addTaskIds(int year, int month, List<Integer> taskIds) {
        String key = monthKey(year, month);

        List<Integer> tasks = instance.taskIdsByMonth.get(key);
        if (null == tasks) {
            tasks = new ArrayList<>();
            tasks.removeAll(taskIds);
            tasks.addAll(taskIds);
            instance.taskIdsByMonth.put(key, tasks);
        } else {
            tasks.addAll(taskIds);
        }

        return tasks;
    }

    /**
     * Same append-without-deduplication as addTaskIds, for circle-task hints.
     */
    public List<CalendarCircleTaskHintBean> addCircleTasks(int year, int month, List<CalendarCircleTaskHintBean> tasks) {
        String key = monthKey(year, month);

        List<CalendarCircleTaskHintBean> task = instance.circleTasksByMonth.get(key);
        if (null == task) {
            task = new ArrayList<>();
            task.removeAll(tasks);
            task.addAll(tasks);
            instance.circleTasksByMonth.put(key, task);
        } else {
            task.addAll(tasks);
        }
        return task;
    }

    /**
     * Same append-without-deduplication as addTaskIds, for day-task hints.
     */
    public List<CalendarDayTaskHintsBean> addDayTasks(int year, int month, List<CalendarDayTaskHintsBean> tasks) {
        String key = monthKey(year, month);

        List<CalendarDayTaskHintsBean> taskIds = instance.dayTasksByMonth.get(key);
        if (null == taskIds) {
            taskIds = new ArrayList<>();
            taskIds.removeAll(tasks);
            taskIds.addAll(tasks);
            instance.dayTasksByMonth.put(key, taskIds);
        } else {
            taskIds.addAll(tasks);
        }

        return taskIds;
    }

    /**
     * Like addTaskId, with duplicates detected by the bean's equals through contains.
     */
    public boolean addDayTask(int year, int month, CalendarDayTaskHintsBean task) {
        String key = monthKey(year, month);
        List<CalendarDayTaskHintsBean> tasks = instance.dayTasksByMonth.get(key);
        if (null == tasks) {
            tasks = new ArrayList<>();
            tasks.add(task);
            instance.dayTasksByMonth.put(key, tasks);
            return true;
        } else {
            if (!tasks.contains(task)) {
                tasks.add(task);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns false when the id is absent, or when the month has no list (an empty list is stored
     * first in that case). Otherwise it removes only the first occurrence and returns true.
     */
    public boolean removeTaskId(int year, int month, int taskId) {
        String key = monthKey(year, month);
        List<Integer> tasks = instance.taskIdsByMonth.get(key);
        if (null == tasks) {
            tasks = new ArrayList<>();
            instance.taskIdsByMonth.put(key, tasks);
            return false;
        } else {
            if (tasks.contains(taskId)) {
                Iterator<Integer> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    // The Integer from next() is unboxed for this comparison with an int, so the
                    // match is by value.
                    if (iterator.next() == taskId) {
                        iterator.remove();
                        break;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The return value follows contains, which compares with equals. The loop removes only the
     * first element that is the same object as task (==) and stops after one removal.
     */
    public boolean removeDayTask(int year, int month, CalendarDayTaskHintsBean task) {
        String key = monthKey(year, month);
        List<CalendarDayTaskHintsBean> tasks = instance.dayTasksByMonth.get(key);
        if (null == tasks) {
            tasks = new ArrayList<>();
            instance.dayTasksByMonth.put(key, tasks);
            return false;
        } else {
            if (tasks.contains(task)) {
                Iterator<CalendarDayTaskHintsBean> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == task) {
                        iterator.remove();
                        break;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Signed month count from the first year/month to the second. From month 11 of one year to
     * month 1 of the next gives 12 + (1 - 11) = 2; a later start gives a negative result.
     */
    public static int getMonthDiff(int lastYear, int lastMonth, int year, int month) {
        int yearDiff = year - lastYear;
        int monthDiff = month - lastMonth;

        return yearDiff * 12 + monthDiff;
    }


    /**
     * month is zero-based because the switch adds one. February follows the Gregorian leap rule: a
     * year divisible by 100 but not by 400 gets 28. Any month outside 0 to 11 returns -1.
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) ? 29 : 28;
            default:
                return -1;
        }
    }

    /**
     * Counts weeks by widening both dates to whole Sunday-to-Saturday spans and measuring the gap
     * between them. setFirstDayOfWeek does not change DAY_OF_WEEK values, which stay Sunday = 1
     * through Saturday = 7.
     */
    public static int getWeeksBetween(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        Calendar startCal = Calendar.getInstance();
        startCal.setFirstDayOfWeek(Calendar.MONDAY);

        Calendar endCal = Calendar.getInstance();
        endCal.setFirstDayOfWeek(Calendar.MONDAY);

        startCal.set(startYear, startMonth, startDay);
        endCal.set(endYear, endMonth, endDay);

        // Moving back by DAY_OF_WEEK days lands on the Saturday before the start's week, and
        // moving forward by 7 minus DAY_OF_WEEK lands on the Saturday ending the end's week.
        startCal.add(Calendar.DATE, -startCal.get(Calendar.DAY_OF_WEEK));
        endCal.add(Calendar.DATE, (7 - endCal.get(Calendar.DAY_OF_WEEK)));

        // Rounding the span in weeks absorbs small offsets, such as the milliseconds between the
        // two getInstance calls or a daylight-saving hour. Subtracting 1 removes the extra week
        // from anchoring the start a Saturday early. Example: start and end on the same Wednesday
        // span 7 days, so 1 - 1 = 0. A Monday to the next week's Monday spans 14 days, giving 1.
        int weekDiff = Math.round((endCal.getTimeInMillis() - startCal.getTimeInMillis()) / (7 * 24 * 3600 * 1000F)) - 1;

        return weekDiff;
    }

    /**
     * Buckets day into rows of seven after offsetting it by startIndex - 1, where startIndex comes
     * from getFirstDayOfWeekIndex in 1 to 7. Example: startIndex 3 and day 5 give (2 + 5) / 7 =
     * row 1.
     */
    public static int getWeekIndexInMonth(int month, int year, int day) {
        int startIndex = getFirstDayOfWeekIndex(month, year);
        Calendar weekOfYearCal = Calendar.getInstance();
        weekOfYearCal.setFirstDayOfWeek(Calendar.MONDAY);

        weekOfYearCal.set(month, year, day);
        // When the date set here falls on a Saturday, day is lowered by one before the division.
        // With startIndex 1 and day 7, for example, this gives row 0 instead of 1.
        if (weekOfYearCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            day--;
        }

        return ((startIndex - 1 + day) / 7);
    }

    /**
     * Moves the set date back to the Monday of its Monday-first week and formats it as yyyyMMdd.
     * Wednesday (DAY_OF_WEEK 4) moves by 1 - 3 = -2. Sunday counts as 7 and moves by -6, so a
     * Sunday belongs to the week that began six days earlier.
     */
    public static String getWeekStartDate(int month, int year, int day) {
        Calendar weekOfYearCal = Calendar.getInstance();
        weekOfYearCal.setFirstDayOfWeek(Calendar.MONDAY);

        weekOfYearCal.set(month, year, day);
        weekOfYearCal.add(Calendar.DATE, 1 - (weekOfYearCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : (weekOfYearCal.get(Calendar.DAY_OF_WEEK) - 1)));

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(weekOfYearCal.getTime());
    }

    /**
     * Uses the same weekday mapping as getWeekStartDate, but the offset is 7 minus it, landing on
     * the Sunday that closes the week. Wednesday moves by 7 - 3 = +4, and Sunday by 0.
     */
    public static String getWeekEndDate(int month, int year, int day) {
        Calendar weekOfYearCal = Calendar.getInstance();
        weekOfYearCal.setFirstDayOfWeek(Calendar.MONDAY);

        weekOfYearCal.set(month, year, day);
        weekOfYearCal.add(Calendar.DATE, 7 - (weekOfYearCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : (weekOfYearCal.get(Calendar.DAY_OF_WEEK) - 1)));
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(weekOfYearCal.getTime());
    }

    /**
     * Converts Calendar's Sunday = 1 to Saturday = 7 numbering of the set date into Monday = 1 to
     * Sunday = 7. Subtracting one maps Monday to 1, and Sunday's resulting 0 is raised to 7.
     */
    public static int getFirstDayOfWeekIndex(int month, int year) {
        Calendar weekOfYearCal = Calendar.getInstance();
        weekOfYearCal.setFirstDayOfWeek(Calendar.MONDAY);
        weekOfYearCal.set(month, year, 1);

        int dayOfWeek = weekOfYearCal.get(Calendar.DAY_OF_WEEK);

        dayOfWeek = dayOfWeek - 1;
        if(dayOfWeek == 0)dayOfWeek += 7;

        LogUtil.debug("kim", "getFirstDayWeek year = "+month +", month = "+year+", firstWeekndex = "+ dayOfWeek);

        return dayOfWeek;
    }
}
