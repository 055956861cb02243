/*
 * Hosts the course adjustment detail fragment under a toolbar with an up button. The title comes
 * from the title extra.
 */
package com.prilemex.office.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.prilemex.office.fragment.OfficeCurriculumAdjustDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * @ClassName: OfficeCurriculumAdjustDetailActivity
 * @Description: 调课详情
 */

public class OfficeCurriculumAdjustDetailActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        // A missing bundle, a missing key or an empty string all fall back to the default title
        // 调课申请.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            String text = bundle.getString("title");
            if(!TextUtils.isEmpty(text)){
                return text;
            }
        }

        return "调课申请";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(OfficeCurriculumAdjustDetailFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


}
