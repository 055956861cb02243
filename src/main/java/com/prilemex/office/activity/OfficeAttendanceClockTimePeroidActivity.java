/*
 * Shows the clock time-period settings fragment and adds a confirm item to the toolbar. Tapping
 * that item calls the fragment's ensure(). The fragment reached through getFragment() is cast to
 * OfficeAttendanceClockTimePeroidFragment, which is the only class registered in initFragment.
 */
package com.prilemex.office.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceClockTimePeroidFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 打卡时间段设置
 */

public class OfficeAttendanceClockTimePeroidActivity extends BaseFragmentActivity {


    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        return "打卡时间段设置";
    }

    @Override
    public void initData() {

    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceClockTimePeroidFragment.class);
        return fragments;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        MenuItem menuClock = menu.findItem(R.id.menu_item_ensure);
        // The item title is replaced by a two-character spannable string so it can be drawn in
        // black, whatever colour the theme would otherwise use.
        SpannableString spanString = new SpannableString("确定");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
        // The span covers indexes 0 to 2, which is the whole two-character text. If the label is
        // changed, these bounds must change with it, or setSpan can throw for an end beyond the
        // text.
        spanString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        menuClock.setTitle(spanString);
        menuClock.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ((OfficeAttendanceClockTimePeroidFragment) getFragment()).ensure();
                // Returning false leaves the click unconsumed, so Android's normal options-item
                // dispatch still runs afterwards.
                return false;
            }
        });
        return true;
    }
}
