/*
 * Hosts the visitor appointment list and adds two toolbar actions. Export opens the export screen
 * through OfficeHelper. Filter shows a popup of time ranges anchored to the filter item. initData
 * builds that popup once. A pick passes its position to the fragment through
 * OfficeVisitorApplyListImpl and closes the popup.
 */
package com.prilemex.office.activity;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.base.library.bean.BaseIdNameBean;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVisitorApplyListFragment;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.impl.OfficeVisitorApplyListImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SelectPopupWindow;
import unnamed.ToolbarUtils;

/**
 * 访客预约列表 Activity
 */
public class OfficeVisitorApplyListActivity extends BaseFragmentActivity implements SelectPopupWindow.OnIdNameSelectListener {
    /**
     * Kept so the listeners and the icon choice in onCreateOptionsMenu can reach the inflated
     * items.
     */
    private MenuItem menuItemExport;
    private MenuItem menuItemFilter;

    /**
     * Null until initData builds it, then reused for every filter tap.
     */
    private SelectPopupWindow selectPopupWindow = null;

    @Override
    public void initData() {
        List<BaseIdNameBean> idNameBeans = new ArrayList<>();

        // The second constructor argument runs 0 to 5 in list order (all, today, this week, this
        // month, this semester, this school year), so each entry's value matches its index.
        idNameBeans.add(new BaseIdNameBean(0, 0, "全部", ""));
        idNameBeans.add(new BaseIdNameBean(0, 1, "今日", ""));
        idNameBeans.add(new BaseIdNameBean(0, 2, "本周", ""));
        idNameBeans.add(new BaseIdNameBean(0, 3, "本月", ""));
        idNameBeans.add(new BaseIdNameBean(0, 4, "本学期", ""));
        idNameBeans.add(new BaseIdNameBean(0, 5, "本学年", ""));
        // This activity serves as both context and selection listener, so picks arrive in
        // onSelectIdNameItem.
        selectPopupWindow = new SelectPopupWindow(this, idNameBeans, 0,
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#333333"),
                Color.parseColor("#888888"), this);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "访客预约";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeVisitorApplyListFragment.class);
        return fs;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_visitor_apply_list, menu);

        menuItemExport = menu.findItem(R.id.menu_item_export);
        menuItemFilter = menu.findItem(R.id.menu_item_filter);

        menuItemExport.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                OfficeHelper.startVisitorExport(OfficeVisitorApplyListActivity.this);
                return false;
            }
        });

        menuItemFilter.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Finds the filter item's view inside the toolbar so the popup opens anchored to
                // it.
                View v = getToolbar().findViewById(R.id.menu_item_filter);
                getSelectPopupWindow(OfficeVisitorApplyListActivity.this).show(v);
                return false;
            }
        });

        // A dark toolbar gets the plain icons; any other type gets the dark variants.
        if (ToolbarUtils.isDarkToolbar(getToolbarType())) {
            menuItemExport.setIcon(R.drawable.base_nav_icon_export_32);
            menuItemFilter.setIcon(R.drawable.base_nav_icon_filter_36);
        } else {
            menuItemExport.setIcon(R.drawable.base_nav_icon_export_dark_32);
            menuItemFilter.setIcon(R.drawable.base_nav_icon_filter_dark_36);
        }
        return true;
    }

    @Override
    public void onSelectIdNameItem(int position, String name) {
        // Only position reaches the fragment: name is ignored and null is sent as the second
        // argument. The popup closes even when the fragment does not implement the interface.
        if (getFragment() instanceof OfficeVisitorApplyListImpl) {
            ((OfficeVisitorApplyListImpl) getFragment()).onChangeTimeType(position, null);
        }
        selectPopupWindow.dismiss();
    }

    /**
     * Static accessor for the activity's popup field, used by the filter listener.
     */
    public static SelectPopupWindow getSelectPopupWindow(OfficeVisitorApplyListActivity activity) { return activity.selectPopupWindow; }

    @Override
    public void dealloc() {

    }
}
