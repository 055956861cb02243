/*
 * Hosts one EvaluateFormDetailFragment and configures its toolbar and menu from intent extras.
 * getToolbarTitle calls initParam, which resets every field to its default and then copies values
 * from the extras. onCreateOptionsMenu depends on that having run first; if it has not, isAdmin
 * still holds its initializer value 1. The optional more item forwards clicks to the fragment
 * through onClickMore. resetToolbarTitle lets a caller replace the title unless disableHtmlTitle
 * is 1.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.EvaluateFormDetailFragment;
import unnamed.MoreClickListener;
import unnamed.ToolbarTitleHost;
import unnamed.ToolbarUtils;

public class TeachEvaluateFormDetailWebNewActivity extends BaseFragmentActivity implements MoreClickListener, ToolbarTitleHost {
    public long pageType;
    public long itemId;
    public String title;
    public int disableHtmlTitle = 0;
    /**
     * Defaults to 1, and initParam also falls back to 1 when is_admin is absent, so the more menu
     * is allowed unless the extras say 0.
     */
    public int isAdmin = 1;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // Re-reads the extras on every title request, so the fields are refreshed here each time
        // rather than only once.
        initParam();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "评价任务详情";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classList = new ArrayList<>();
        classList.add(EvaluateFormDetailFragment.class);
        return classList;
    }

    public final void initParam() {
        // Resetting first means a null extras Bundle leaves the defaults instead of values from an
        // earlier call.
        pageType = 0;
        itemId = 0;
        title = "";
        disableHtmlTitle = 0;
        isAdmin = 1;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageType = extras.getLong("type", 0);
            itemId = extras.getLong("id", 0);
            title = extras.getString("title", "");
            disableHtmlTitle = extras.getInt("disable_html_title", 0);
            isAdmin = extras.getInt("is_admin", 1);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onClickMore() {
        if (getFragment() instanceof MoreClickListener) {
            ((MoreClickListener) getFragment()).onClickMore();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both conditions must hold: session user type 1 and isAdmin not 0. Otherwise nothing is
        // inflated, but true is still returned.
        if (UserSession.getInstance().getUserType() == 1 && isAdmin != 0) {
            getMenuInflater().inflate(R.menu.base_more_menu, menu);
            MenuItem moreItem = menu.findItem(R.id.menu_item_more);
            moreItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    onClickMore();
                    // Returning false lets normal menu dispatch to onOptionsItemSelected continue
                    // after onClickMore.
                    return false;
                }
            });

            // The dark-variant icon is only swapped in when the toolbar type is not a dark one;
            // dark toolbars keep the icon from the menu resource.
            if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                moreItem.setIcon(getResources().getDrawable(R.drawable.base_nav_more_dark));
            }
        }

        return true;
    }

    //update title using html title
    @Override
    public void resetToolbarTitle(String title) {
        // A value of 1 pins the title from getToolbarTitle; any other value, including the default
        // 0, lets the caller's text replace it.
        if (disableHtmlTitle == 1) {
            return;
        }
        getToolbarTextView().setText(title);
    }
}
