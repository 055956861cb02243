/*
 * Course evaluation screen that hosts CourseEvaluateFragment2 under a custom navigation toolbar
 * layout instead of a titled toolbar. initData wires the toolbar's back view to close the screen
 * and its finish view to ask the fragment to submit the evaluation.
 */
package com.prilemex.course.activity;

import android.os.Bundle;
import android.view.View;

import com.prilemex.course.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseEvaluateFragment2;

public class CourseEvaluateActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public void initData() {
        // Both views are looked up in initData, so the nav toolbar layout must already be inflated
        // by then.
        findViewById(R.id.img_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseEvaluateActivity.this.finish();
            }
        });

        // The cast assumes getFragment returns the CourseEvaluateFragment2 listed in initFragment.
        // Any other fragment there would throw a ClassCastException on tap.
        findViewById(R.id.txt_nav_right_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CourseEvaluateFragment2)getFragment()).submitEvaluation();
            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {

        return false;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return R.layout.course_nav_toolbar_sliding_layout;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(CourseEvaluateFragment2.class);

        return classes;
    }
}
