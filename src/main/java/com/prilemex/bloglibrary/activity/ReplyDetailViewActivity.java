/*
 * Hosts ReplyDetailFragment for writing a follow-up reply under the title 我要跟帖. Its submit item
 * comes from reply_detail_view_confirm, and a click is passed to the fragment through the
 * Selectable interface.
 */
package com.prilemex.bloglibrary.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.prilemex.bloglibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ReplyDetailFragment;
import unnamed.Selectable;

public class ReplyDetailViewActivity extends BaseFragmentActivity {

    public ReplyDetailViewActivity() {

    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "我要跟帖";
    }


    @Override
    public void initData() {

    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(ReplyDetailFragment.class);
        return fragmentList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reply_detail_view_confirm, menu);
        MenuItem mSubmit = menu.findItem(R.id.menuItem_submit);
        mSubmit.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Fragment f = getFragment();
                // When the fragment is not Selectable, including when getFragment returns null,
                // the click is only consumed.
                if (f instanceof Selectable) {
                    ((Selectable) f).isSelected();
                }
                // Returning true consumes the click, so onOptionsItemSelected is not called for
                // this item.
                return true;
            }
        });


        return true;
    }

    @Override
    public void dealloc() {

    }
}
