/*
 * ViewPager adapter with one page per month, monthCount pages in all: 48 unless the month_count
 * attribute says otherwise. Each position maps to a month offset from today, so the middle
 * position shows the current month. A month view is built once per position, cached in pageViews,
 * and reused whenever the pager asks for that page again. Date clicks on every page go to the
 * calendar view that was passed in.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.prilemex.calendar.R;
import com.prilemex.calendar.view.ZhihuiMonthCalendarView;
import com.prilemex.calendar.view.ZhihuiMonthView;

import org.joda.time.DateTime;

public class MonthPagerAdapter extends PagerAdapter {

    public Context context;
    public SparseArray<ZhihuiMonthView> pageViews;
    public TypedArray attributes;
    public ZhihuiMonthCalendarView calendarView;
    public int monthCount;

    public MonthPagerAdapter(Context context, TypedArray attributes, ZhihuiMonthCalendarView calendarView) {
        this.context = context;
        this.attributes = attributes;
        this.calendarView = calendarView;
        pageViews = new SparseArray<>();
        monthCount = attributes.getInteger(R.styleable.MonthCalendarView_month_count, 48);
    }

    // The middle page shows the current month.
    public final int[] getYearMonth(int position) {
        int[] result = new int[2];
        // With 48 pages, position 24 is the current month, position 0 is 24 months earlier and
        // position 47 is 23 months later. The month is returned zero-based, with January as 0.
        DateTime date = new DateTime().plusMonths(position - (monthCount / 2));
        result[0] = date.getYear();
        result[1] = date.getMonthOfYear() - 1;
        return result;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pageViews.get(position) == null) {
            int[] yearMonth = getYearMonth(position);
            ZhihuiMonthView view = new ZhihuiMonthView(context, attributes, yearMonth[0], yearMonth[1]);

            // The view id equals its position, so a page can be found by its index.
            view.setId(position);
            // -1 is MATCH_PARENT, so the month fills the pager in both directions.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            view.invalidate();
            view.setOnDateClickListener(calendarView);

            pageViews.put(position, view);
        }
        // destroyItem only removes the view from the container and leaves it in pageViews, so the
        // cached view can be added again here.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getMonthCount() {
        return monthCount;
    }

    @Override
    public int getCount() {
        return monthCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The view itself serves as the page key, so only identity has to match.
        return view == o;
    }

    public SparseArray<ZhihuiMonthView> getPageViews() {
        return pageViews;
    }


}
