/*
 * Hosts one GivePrizeFragment2 and titles the screen from the "name" extra with a fixed prefix, or
 * a fixed default title when the name is missing.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.GivePrizeFragment2;

public class TeachGivePrizeNewActivity extends BaseFragmentActivity{

    /************************************/
    /*********** Super override *********/
    /************************************/

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        String titleName = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString without a default can return null; isEmpty below handles null and empty
            // alike.
            titleName = bundle.getString("name");
        }
        // For example, a name of "A1" gives the title "评价A1".
        if (!TextUtils.isEmpty(titleName)) return "评价" + titleName;
        return "日常评价";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(GivePrizeFragment2.class);
        return fragments;
    }
}
