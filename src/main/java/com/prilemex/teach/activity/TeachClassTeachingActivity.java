/*
 * Screen that hosts one ClassTeachFragment under a fixed toolbar title with an up arrow.
 * initFragment hands BaseFragmentActivity a one-element list of fragment classes, and initData and
 * dealloc are empty hooks.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassTeachFragment;

/**
 * 班级教学
 */

public class TeachClassTeachingActivity extends BaseFragmentActivity {


   @Override
   public void initData() {

   }

   @Override
   public String getToolbarTitle() {
      return "班级教学";
   }

   @Override
   public boolean isDisplayHomeAsUpEnabled() {
      return true;
   }


   @Override
   public List<Class> initFragment() {
      List<Class> result = new ArrayList<>();
      // The list holds the fragment class, not an instance.
      result.add(ClassTeachFragment.class);
      return result;
   }

   @Override
   public void dealloc() {

   }
}
