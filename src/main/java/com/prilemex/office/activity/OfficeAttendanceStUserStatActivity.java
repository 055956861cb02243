/*
 * Shows attendance statistics through OfficeAttendanceStUserStatWebFragment. A menu item flips its
 * label between "课时" and "到离校", then forwards switchStatData to the fragment when the fragment
 * implements OfficeAttendanceStUserStatImpl. The first label depends on the type of the
 * SchemeParamsBean extra, and the fragment can push a new toolbar title back through updateTitle.
 * The activity keeps no mode field of its own.
 */
package com.prilemex.office.activity;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceStUserStatWebFragment;
import com.prilemex.office.impl.OfficeAttendanceStUserStatImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 考勤统计
 */

public class OfficeAttendanceStUserStatActivity extends BaseFragmentActivity implements OfficeAttendanceStUserStatImpl {

    private SchemeParamsBean paramsBean;
    private MenuItem menuItem;

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceStUserStatWebFragment.class);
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
        String title = paramsBean.getTitle();
        // Only null falls back to the default; an empty title is shown as an empty toolbar title.
        if (title == null) {
            title = "网页内容";
        }
        return title;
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

        // Type 88 starts with the "课时" label; every other type starts with "到离校".
        if (paramsBean.getType() == 88) {
            menuItem.setTitle("课时");
        } else {
            menuItem.setTitle("到离校");
        }

        return true;
    }


    public void switchMenu(){
        if (menuItem == null) return;

        // Only the label flips here, chosen by comparing its text, so these strings must match the
        // ones set in onCreateOptionsMenu.
        if (menuItem.getTitle().toString().equals("课时")) {
            menuItem.setTitle("到离校");

        }else{
            menuItem.setTitle("课时");
        }
        if (getToolbarType() == 1) {
            setMenuItemColor(menuItem, Color.parseColor("#000000"));
        }

        switchStatData();
    }

    @Override
    public void switchStatData() {
        // switchStatData takes no argument, so the fragment is not told which label is showing;
        // the instanceof check also skips a null fragment.
        if (getFragment() instanceof OfficeAttendanceStUserStatImpl){
            ((OfficeAttendanceStUserStatImpl) getFragment()).switchStatData();
        }

    }

    @Override
    public void updateTitle(String title){
        // Writes straight to the toolbar view, replacing the title that getToolbarTitle supplied.
        getToolbarTextView().setText(title);
    }
}
