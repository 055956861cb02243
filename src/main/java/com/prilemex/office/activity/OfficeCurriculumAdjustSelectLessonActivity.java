/*
 * Hosts one OfficeCurriculumAdjustSelectLessonFragment inside the shared fragment-activity base,
 * with no toolbar title and no up arrow. initData and dealloc do nothing, and the activity keeps
 * no state of its own.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeCurriculumAdjustSelectLessonFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeCurriculumAdjustSelectLessonActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeCurriculumAdjustSelectLessonFragment.class);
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
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getToolbarType() {
        // Toolbar type 2 is the same value that OfficeCurriculumMainActivity returns.
        return 2;
    }
}
