/*
 * Shows attendance in one of two calendar modes, type 0 and type 1, through an
 * OfficeAttendanceCalendarFragment. The starting mode comes from the target_type of the
 * SchemeParamsBean intent extra when the menu is created. Each menu click flips the item label,
 * the toolbar text and calendarType together, then pushes the new type into the fragment. As an
 * OfficeAttendanceCalendarImpl it records the month reported through changeMonth and reports 2
 * from getCalendarDataForUserType.
 */
package com.prilemex.office.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceCalendarFragment;
import com.prilemex.office.impl.OfficeAttendanceCalendarImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.BaseFragmentActivity;

public class OfficeAttendanceStCalendarActivity extends BaseFragmentActivity implements OfficeAttendanceCalendarImpl {

    /**
     * Read again from the intent in both getToolbarTitle and onCreateOptionsMenu rather than once
     * in initData.
     */
    private SchemeParamsBean paramsBean;
    /**
     * The menu label always names the mode a click will switch to: with type 0 the label reads
     * "课时", and clicking it sets type 1.
     */
    private int calendarType;
    /**
     * year and month start at the current date in initData and are overwritten by changeMonth;
     * nothing else in this class reads them.
     */
    private int year;
    private int month;
    private MenuItem menuItem;

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January (0) is stored as 1.
        month = calendar.get(Calendar.MONTH)+1;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceCalendarFragment.class);
        return fragments;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    /**
     * 显示toolbar的后退按钮
     */
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        paramsBean = getIntent().getParcelableExtra("SchemeParamsBean");
        if (!TextUtils.isEmpty(paramsBean.getTitle())) {
            return paramsBean.getTitle();
        }
        return "考勤月历";
    }

    /**
     * toolbar的菜单按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        paramsBean = getIntent().getParcelableExtra("SchemeParamsBean");
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switchMenu();
                return false;
            }
        });
        // Any value other than 0 is labelled like type 1, but calendarType keeps the raw value
        // until the first click sets it to 0 or 1.
        calendarType = paramsBean.getTarget_type();
        if(calendarType == 0){
            menuItem.setTitle("课时");
            getToolbarTextView().setText("到离校日历");
        }else{
            menuItem.setTitle("到离校");
            getToolbarTextView().setText("课时考勤日历");
        }
        return true;
    }

    public void switchMenu() {
        if (menuItem == null) return;

        // The choice reads the label text, not calendarType, so these label strings must match the
        // ones set in onCreateOptionsMenu exactly.
        if (menuItem.getTitle().toString().equals("课时")) {
            menuItem.setTitle("到离校");
            getToolbarTextView().setText("课时考勤日历");
            calendarType = 1;

        } else {
            menuItem.setTitle("课时");
            getToolbarTextView().setText("到离校考勤日历");
            calendarType = 0;
        }
        // getToolbarType returns 1 in this class, so the item is recoloured on every switch.
        if (getToolbarType() == 1) {
            setMenuItemColor(menuItem, Color.parseColor("#000000"));
        }

        switchStatData();
    }

    public void switchStatData() {
        // The instanceof check also skips the call when getFragment returns null.
        if (getFragment() instanceof OfficeAttendanceCalendarFragment) {
            ((OfficeAttendanceCalendarFragment) getFragment()).switchAttendanceCalendarType(calendarType);
        }

    }

    @Override
    public void changeMonth(int y, int m) {
        year = y;
        month = m;
    }

    @Override
    public int getCalendarDataForUserType() {
        return  2;
    }
}
