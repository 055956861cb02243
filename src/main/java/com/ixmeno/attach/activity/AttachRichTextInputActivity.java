/*
 * Hosts a rich-text input fragment under a back-enabled toolbar and adds a finish ("完成") menu
 * item; a tap on it asks the fragment to submit through OnSubmitListener.
 */
package com.ixmeno.attach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.ixmeno.attach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.RichTextInputFragment;

public class AttachRichTextInputActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        return "文本内容";
    }
    @Override
    public int getToolbarType() {
        return super.getToolbarType();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(RichTextInputFragment.class);
        return fragments;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setTitle("完成");
        item.setOnMenuItemClickListener(new android.view.MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                // If the fragment does not implement OnSubmitListener, the button does nothing;
                // returning false leaves the tap unconsumed.
                if (getFragment() instanceof OnSubmitListener) {
                    ((OnSubmitListener)getFragment()).onSubmit();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Implemented by a hosted fragment that needs to know when the finish item is tapped.
     */
    public interface OnSubmitListener {
        void onSubmit();
    }
}
