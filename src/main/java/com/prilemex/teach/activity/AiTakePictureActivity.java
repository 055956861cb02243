/*
 * Shows one AiTakePictureFragment under a fixed toolbar title with the up arrow turned on. Other
 * screens open it through the static start helper. The activity keeps no state of its own.
 */
package com.prilemex.teach.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiTakePictureFragment;
import unnamed.BaseFragmentActivity;

public class AiTakePictureActivity extends BaseFragmentActivity {

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {
    }

    /**
     * The intent carries no extras. Starting from a non-Activity Context may need a new-task flag,
     * and this call does not add one.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,
                AiTakePictureActivity.class));
    }

    @Override
    public List<Class> initFragment() {
        List<Class> frgList = new ArrayList<>();
        frgList.add(AiTakePictureFragment.class);
        return frgList;
    }

    @Override
    public String getToolbarTitle() {
        return "AI拍题";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

}
