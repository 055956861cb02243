/*
 * Hosts NodeSelectDialogFragment through BaseFragmentActivity, which builds its content from the
 * one-entry class list that initFragment returns. It asks for toolbar type 2 with no title and no
 * up button, and its data and cleanup hooks are empty.
 */
package com.prilemex.user.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.NodeSelectDialogFragment;

public class PadSelectNodeDialogActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(NodeSelectDialogFragment.class);
        return classes;
    }

    @Override
    public void initData() {

    }
    @Override
    public int getToolbarType() {
        return 2;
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
    public void dealloc() {

    }
}
