/*
 * Screen that supplies FaceTestFragment as its only fragment class with a toolbar title and up
 * arrow. Unlike the two scan screens, it also overrides getToolbarType to return ToolbarUtils'
 * default type.
 */
package com.prilemex.facelibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.FaceTestFragment;
import unnamed.ToolbarUtils;

public class FaceTestActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return "人脸识别";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        // Single-entry list of fragment classes.
        List<Class> list = new ArrayList<>();
        list.add(FaceTestFragment.class);
        return list;
    }
}
