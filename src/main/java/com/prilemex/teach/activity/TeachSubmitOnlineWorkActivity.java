/*
 * Hosts SubmitOnlineWorkFragment under a title taken from the Intent extras, with a fallback. The
 * finish menu item asks the fragment to submit through SubmitWorkCallback, and doFinish lets the
 * caller choose whether the launching screen receives an OK result.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SubmitOnlineWorkFragment;

public class TeachSubmitOnlineWorkActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        // Uses the "title" extra only when it is non-empty; a missing bundle, a missing title or
        // an empty title all fall back to the fixed submit-work title.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            b.getInt("type", 0);
            String title = b.getString("title", "");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "提交作品";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(SubmitOnlineWorkFragment.class);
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
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A fragment that doesn't implement SubmitWorkCallback makes the tap a no-op;
                // returning false leaves the click unconsumed.
                if (getFragment() instanceof SubmitWorkCallback) {
                    ((SubmitWorkCallback) getFragment()).doSubmit();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Sets RESULT_OK with the launching Intent only when the flag is true; otherwise the activity
     * closes with Android's default cancelled result.
     */
    public void doFinish(boolean isReflesh) {
        if (isReflesh) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    /**
     * The hosted fragment implements this to run its submit when the menu item is tapped.
     */
    public interface SubmitWorkCallback {
        void doSubmit();
    }
}
