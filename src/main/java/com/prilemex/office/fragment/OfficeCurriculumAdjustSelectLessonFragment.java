/*
 * A fragment that only supplies its layout resource; initData and initView do nothing, so the
 * screen shows the static layout with no data or listeners.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.prilemex.office.R;

import unnamed.BaseFragment2;

public class OfficeCurriculumAdjustSelectLessonFragment extends BaseFragment2 {

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_curriculum_adjust_select_lesson_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }
}
