/*
 * Hosts OfficeAttendanceAddOutSidePlaceFragment and adds a confirm menu item that hands the action
 * over to the fragment's ensure().
 */
package com.prilemex.office.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceAddOutSidePlaceFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAttendanceAddOutSidePlaceActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        return "考勤地点设置";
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
        list.add(OfficeAttendanceAddOutSidePlaceFragment.class);
        return list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_ensure);
        SpannableString spannableString = new SpannableString("确定");
        // The span covers indices 0 to 2, which are the two characters of the title, so the whole
        // title is drawn black.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        menuItem.setTitle(spannableString);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The cast relies on getFragment returning the single fragment listed by
                // initFragment. Any other fragment type would make the cast throw.
                OfficeAttendanceAddOutSidePlaceFragment outSidePlaceFragment = (OfficeAttendanceAddOutSidePlaceFragment) getFragment();
                outSidePlaceFragment.ensure();
                // Returning false leaves any further handling of the click to the framework after
                // ensure() runs.
                return false;
            }
        });
        return true;
    }
}
