/*
 * Screen that hosts one ClassWeekMedalFragment under a fixed title with an up arrow, and supplies
 * it to BaseFragmentActivity as a one-element class list. Its initData and dealloc hooks are
 * empty.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassWeekMedalFragment;

public class TeachClassWeekHonorMedalActivity extends BaseFragmentActivity {
   @Override
   public void initData() {

   }

   @Override
   public String getToolbarTitle() {
      // Same title string as TeachClassWeekHonorTimeSelectActivity.
      return "授予荣誉勋章";
   }

   @Override
   public boolean isDisplayHomeAsUpEnabled() {
      return true;
   }

   @Override
   public List<Class> initFragment() {
      List<Class> result = new ArrayList<>();
      result.add(ClassWeekMedalFragment.class);
      return result;
   }

   @Override
   public void dealloc() {

   }

}
