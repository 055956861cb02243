/*
 * ViewPager adapter holding monthCount month pages, centred on the current month. Pages are built
 * lazily and cached by position in monthViews. destroyItem only detaches a page, so
 * instantiateItem re-adds the same cached view later. Each MonthView reports date clicks to
 * calendarView.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.prilemex.calendar.R;
import com.prilemex.calendar.view.MonthCalendarView;
import com.prilemex.calendar.view.MonthView;

import org.joda.time.DateTime;

/**
 * 月历Adapter
 */
public class MonthCalendarAdapter extends PagerAdapter {

    public Context context;

    public MonthCalendarView calendarView;

    // 存放月历View
    public SparseArray<MonthView> monthViews;

    // 自定义属性
    public TypedArray attrs;

    // 月历的数量
    public int monthCount;

    public MonthCalendarAdapter(Context context, TypedArray attrs, MonthCalendarView calendarView) {
        this.context = context;
        this.attrs = attrs;
        this.calendarView = calendarView;
        monthViews = new SparseArray<>();
        // Falls back to 48 pages when the attribute is unset.
        monthCount = attrs.getInteger(R.styleable.MonthCalendarView_month_count, 48);
    }

    @Override
    public int getCount() {
        return monthCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is its view, so identity is the test.
        return view == o;
    }

    /**
     * 计算出position对应的月份，position = monthCount / 2是今天所在的月份
     *
     * @param position
     * @return int[2] 第0个位置是year，第1个位置是month
     */
    public final int[] getYearAndMonth(int position) {
        int[] result = new int[2];
        DateTime dateTime = new DateTime();
        // plusMonths handles year rollover. With 48 pages, position 25 is one month ahead, so from
        // December it gives next year with month 0.
        dateTime = dateTime.plusMonths(position - monthCount / 2);
        result[0] = dateTime.getYear();
        // Month is zero-based: January is 0.
        result[1] = dateTime.getMonthOfYear() - 1;
        return result;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //不频繁新建
        if (monthViews.get(position) == null) {
            int date[] = getYearAndMonth(position);
            MonthView monthView = new MonthView(context, attrs, date[0], date[1]);
            // The view id is its page position.
            monthView.setId(position);
            monthView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            monthView.invalidate();
            monthView.setOnDateClickListener(calendarView);
            monthViews.put(position, monthView);
        }
        // Adds the cached view each time. This relies on destroyItem having removed it from the
        // container first.
        container.addView(monthViews.get(position));
        return monthViews.get(position);
    }

    public int getMonthCount(){
        return monthCount;
    }

    public SparseArray<MonthView> getMonthViews(){
        return monthViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Leaves the view in monthViews for reuse.
        container.removeView((View) object);
    }
}
