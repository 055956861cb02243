/*
 * Shows NewsPreviewFragment as the only fragment, under a back-enabled toolbar titled "公告预览", and
 * adds a publish item. Publishing is delegated: the click calls onSubmit on the current fragment
 * only if that fragment implements NewsPreviewImp, and otherwise the click does nothing here.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.NewsPreviewFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class NewsPreviewActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(NewsPreviewFragment.class);
        return classes;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);

        MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        // The shared finish menu is reused, with its item retitled "发布".
        menuItem.setTitle("发布");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (getFragment() instanceof NewsPreviewImp) {
                    ((NewsPreviewImp) getFragment()).onSubmit();
                }
                // Returning false leaves the click unconsumed, so normal menu handling still runs.
                return false;
            }
        });
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return super.getToolbarType();
    }

    @Override

    public String getToolbarTitle() {
        return "公告预览";
    }

    /**
     * The hosted fragment implements this contract to receive the publish action; a fragment
     * without it never hears the click.
     */
    public interface NewsPreviewImp {
        void onSubmit();
    }
}
