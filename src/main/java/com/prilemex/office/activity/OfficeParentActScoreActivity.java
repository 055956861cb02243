/*
 * Shows activity scores as two web pages, the user's own and everyone's, starting on the first.
 * Only admins, as OfficeParentActUtil.isAdmin decides, get a menu label that switches between the
 * two; the label names the page a tap will open.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeParentActScoreAllWebFragment;
import com.prilemex.office.fragment.OfficeParentActScoreWebFragment;
import com.prilemex.office.utils.OfficeParentActUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 我的积分
 */

public class OfficeParentActScoreActivity extends BaseFragmentActivity {

    private TextView tvMenu;
    /**
     * Index into the initFragment list of the page shown: 0 is the user's own scores, 1 all
     * scores.
     */
    private int pageIndex = 0;

    @Override
    public void dealloc() {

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
    public String getToolbarTitle() {
        return "活动积分";
    }

    @Override
    public void initData() {
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeParentActScoreWebFragment.class);
        fragments.add(OfficeParentActScoreAllWebFragment.class);
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Non-admins get no menu, so tvMenu stays null and doChangeFragment is never reached for
        // them.
        if (OfficeParentActUtil.isAdmin()) {

            getMenuInflater().inflate(R.menu.menu_parent_act_score, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_item_change);
            View rightLayout = menuItem.getActionView();
            tvMenu = rightLayout.findViewById(R.id.tv_menu_desc);
            tvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doChangeFragment();
                }
            });
            tvMenu.setText("全部");
        }
        return true;
    }

    private void doChangeFragment() {
        // Toggles between 0 and 1 and relabels the button to offer the other page before
        // switching.
        if (pageIndex == 0) {
            pageIndex = 1;
            tvMenu.setText("我的");
        } else {
            pageIndex = 0;
            tvMenu.setText("全部");
        }
        changeFragment(pageIndex);
    }
}
