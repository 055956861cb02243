/*
 * Screen that hosts one ClassWeekTaskFragment under a fixed title with an up arrow, returned to
 * BaseFragmentActivity as a one-element class list. Its initData and dealloc hooks are empty.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassWeekTaskFragment;

/**
 * 值周任务详情
 */

public class TeachClassWeekTaskDetailActivity extends BaseFragmentActivity {

   @Override
   public void initData() {

   }

   @Override
   public String getToolbarTitle() {
      return "值周任务详情";
   }

   @Override
   public boolean isDisplayHomeAsUpEnabled() {
      return true;
   }

   @Override
   public List<Class> initFragment() {
      List<Class> result = new ArrayList<>();
      result.add(ClassWeekTaskFragment.class);
      // Single entry, so the base class has exactly one fragment to host.
      return result;
   }

   @Override
   public void dealloc() {

   }

}
