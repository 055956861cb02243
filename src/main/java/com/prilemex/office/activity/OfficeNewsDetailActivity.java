/*
 * Hosts NewsWebFragment and sets the toolbar title from the title extra when one is present,
 * otherwise to a fixed default.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.prilemex.office.fragment.NewsWebFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeNewsDetailActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> clsList = new ArrayList<>();
        clsList.add(NewsWebFragment.class);
        return clsList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        // The default is kept when there are no extras, when the title key is missing, or when its
        // value is empty, because TextUtils.isEmpty is true for both null and "".
        String title = "公告详情页";
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String busTitle = bundle.getString("title");
            if (!TextUtils.isEmpty(busTitle)) {
                title = busTitle;
            }
        }

        return title;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
