/*
 * Full-screen host for RoleSelectFragment that hides the standard toolbar and uses the library
 * layout's own title text and back image instead.
 */
package com.prilemex.office.activity;

import android.view.View;
import android.widget.TextView;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.office.R;
import com.prilemex.office.fragment.RoleSelectFragment;

public class RoleSelectActivity extends AbstractBaseBetterFragmentActivity {
    @Override
    public void initView() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return com.base.library.R.layout.abstract_base_better_toolbar_fragment;
    }

    @Override
    public int getContentLayoutId() {
        return com.base.library.R.id.better_content_layout;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // The fragment goes into the container named by getContentLayoutId; the title is set on
        // the layout's own title view because initView hides the toolbar.
        switchFragment(new RoleSelectFragment());
        ((TextView)findViewById(R.id.better_tool_bar_title_tv)).setText("选择职务");

        // The back image closes the screen.
        findViewById(R.id.better_tool_bar_back_img).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void dealloc() {

    }
}
