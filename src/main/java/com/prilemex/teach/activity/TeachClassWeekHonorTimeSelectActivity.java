/*
 * Screen that hosts one ClassWeekHonorTimeSelectFragment with an up arrow, returned to
 * BaseFragmentActivity as a one-element class list. Its initData and dealloc hooks do nothing.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassWeekHonorTimeSelectFragment;

public class TeachClassWeekHonorTimeSelectActivity extends BaseFragmentActivity {

   @Override
   public void initData() {

   }

   @Override
   public String getToolbarTitle() {
      // Shares this title with TeachClassWeekHonorMedalActivity, so both screens show the same
      // heading.
      return "授予荣誉勋章";
   }

   @Override
   public boolean isDisplayHomeAsUpEnabled() {
      return true;
   }

   @Override
   public List<Class> initFragment() {
      List<Class> result = new ArrayList<>();
      result.add(ClassWeekHonorTimeSelectFragment.class);
      return result;
   }

   @Override
   public void dealloc() {

   }
}
