/*
 * Hosts BlogDetailFragment for one post. It adds edit and delete toolbar items only when the
 * launching intent marks the viewer as the post's creator or as an admin. Clicks on those items
 * reach the fragment through the PlaybackControl interface. An admin who is not the creator sees
 * delete but not edit. Both icons are replaced with alternate drawables when the toolbar is not
 * dark.
 */
package com.prilemex.bloglibrary.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.prilemex.bloglibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BlogDetailFragment;
import unnamed.PlaybackControl;
import unnamed.ToolbarUtils;

public class BlogDetailViewActivity extends BaseFragmentActivity {

    /**
     * Intent extra key for a boolean. It is read alongside the literal "is_admin" key, and both
     * default to false.
     */
    public static final String ARG_BLOG_IS_CREATOR = "ARG_BLOG_IS_CREATOR";

    public BlogDetailViewActivity() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "帖子详情";
    }


    @Override
    public void initData() {

    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(BlogDetailFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intent mIntent = getIntent();

        boolean isCreator = mIntent.getBooleanExtra(ARG_BLOG_IS_CREATOR, false);
        boolean isAdmin = mIntent.getBooleanExtra("is_admin", false);
        // Both branches make the same call. The menu is added when either flag is true and stays
        // empty when both are false.
        if (isCreator) {
            addMenuItems(menu, isCreator, isAdmin);
        } else if (isAdmin) {
            addMenuItems(menu, isCreator, isAdmin);
        }

        return true;
    }

    public final void addMenuItems(Menu menu, boolean isCreator, boolean isAdmin) {
        getMenuInflater().inflate(R.menu.blog_menu_edit, menu);
        MenuItem mEdit = menu.findItem(R.id.blog_menu_item_edit);
        // Edit is hidden only for an admin viewing someone else's post. For example,
        // isCreator=false with isAdmin=true hides it, while any creator sees it.
        if (!isCreator && isAdmin) {
            mEdit.setVisible(false);
        } else {
            mEdit.setVisible(true);
        }

        mEdit.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The fragment opens the editor from pausePlayback.
                Fragment f = getFragment();
                if (f instanceof PlaybackControl) {
                    ((PlaybackControl) f).pausePlayback();
                }
                // Returning true consumes the click, so onOptionsItemSelected is not called for
                // this item.
                return true;
            }
        });


        // Icons are replaced only when the toolbar is not dark. A dark toolbar keeps the icons
        // defined in blog_menu_edit.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            mEdit.setIcon(getResources().getDrawable(R.drawable.blog_icon_edit_set));
        }

        MenuItem mDelete = menu.findItem(R.id.blog_menu_item_delete);
        mDelete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Fragment f = getFragment();
                if (f instanceof PlaybackControl) {
                    ((PlaybackControl) f).startPlayback();
                }
                return true;
            }
        });
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            mDelete.setIcon(getResources().getDrawable(R.drawable.blog_icon_del_set));
        }
    }
}
