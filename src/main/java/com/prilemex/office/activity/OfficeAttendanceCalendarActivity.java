/*
 * Monthly attendance calendar that hosts OfficeAttendanceCalendarFragment and keeps track of the
 * year and month being shown. initData starts the tracked values at the current month, and
 * changeMonth replaces them. For users flagged as statisticians, onCreateOptionsMenu adds an item
 * that opens the monthly summary through OfficeAttendanceUtil.dealSchema. The summary URL is built
 * from the tracked month at the moment of the click.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceCalendarFragment;
import com.prilemex.office.impl.OfficeAttendanceCalendarImpl;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.BaseFragmentActivity;

/**
 * 考勤月历
 */
public class OfficeAttendanceCalendarActivity extends BaseFragmentActivity implements OfficeAttendanceCalendarImpl {
    private SchemeParamsBean schemeParamsBean;

    private int year;
    private int month;

    @Override
    public String getToolbarTitle() {
        return "考勤月历";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(OfficeAttendanceCalendarFragment.class);
        return list;
    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives a month in the range 1 to 12; for
        // example, a raw value of 2 becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The "SchemeParamsBean" extra is read again each time the menu is built, and it must be
        // present because getIs_statistician is called on it directly.
        schemeParamsBean = getIntent().getParcelableExtra("SchemeParamsBean");
        if (schemeParamsBean.getIs_statistician() == 1) {
            //是考勤统计员
            getMenuInflater().inflate(R.menu.office_menu_mounth_staticstis, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_item_total);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
                    schemeParamsBean.setType(81);
                    schemeParamsBean.setTitle("月汇总");
                    // %02d pads single-digit months. For example, year Y and month 3 give
                    // month_url + "?target_time=Y/03".
                    schemeParamsBean.setUrl(OfficeAttendanceCalendarActivity.this.schemeParamsBean.getMonth_url() +
                            "?target_time=" + year + "/" + String.format("%02d", month));
                    OfficeAttendanceUtil.dealSchema(OfficeAttendanceCalendarActivity.this, schemeParamsBean);
                    return true;
                }
            });
            return true;
        }
        // Returning false shows no options menu at all for users who are not statisticians.
        return false;
    }


    @Override
    public int getCalendarDataForUserType() {
        return 1;
    }

    @Override
    public void changeMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
