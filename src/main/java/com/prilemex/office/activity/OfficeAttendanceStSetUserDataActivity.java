/*
 * Hosts OfficeAttendanceStSetUserDataFragment for attendance settings, with no menu. The toolbar
 * title is the title from the SchemeParamsBean intent extra, or a fixed settings title when that
 * title is null or empty.
 */
package com.prilemex.office.activity;

import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.fragment.OfficeAttendanceStSetUserDataFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAttendanceStSetUserDataActivity extends BaseFragmentActivity {

    private SchemeParamsBean paramsBean;

    @Override
    public void initData() {
        // getToolbarTitle reads the extra again instead of using this copy, so the title does not
        // depend on initData having run first.
        paramsBean = getIntent().getParcelableExtra("SchemeParamsBean");
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceStSetUserDataFragment.class);
        return fragments;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    /**
     * 显示toolbar的后退按钮
     */
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        paramsBean = getIntent().getParcelableExtra("SchemeParamsBean");
        if (!TextUtils.isEmpty(paramsBean.getTitle())) {
            return paramsBean.getTitle();
        }
        return "考勤设置";
    }
}
