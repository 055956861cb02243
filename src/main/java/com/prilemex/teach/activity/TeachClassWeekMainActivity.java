/*
 * Tabbed screen whose tabs depend on a SchemeParamsBean passed in the intent under
 * "scheme_params". initTitleFragment reads that bean, keeps it in the public schemeParams field,
 * and returns title and fragment-class-name pairs for TabPagerActivity to build pages from.
 * schemeParams is null until initTitleFragment has run.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;

import com.base.library.bean.SchemeParamsBean;

import java.util.ArrayList;

import unnamed.ClassWeekAllFragment;
import unnamed.ClassRecordFragment;
import unnamed.JoinedAndCreatedFragment;
import unnamed.ScoreTabsFragment;
import unnamed.TabPagerActivity;
import unnamed.TeachClassEvaluateFragment;

public class TeachClassWeekMainActivity extends TabPagerActivity {


   //参数
   public SchemeParamsBean schemeParams = null;

   @Override
   public void initData() {

   }

   @Override
   public ArrayList<String[]> initTitleFragment() {
      Bundle extra = getIntent().getExtras();
      // Start from a default bean, so the flag checks below still run when there are no extras or
      // no "scheme_params" entry.
      schemeParams = new SchemeParamsBean();
      if (null != extra) {
         SchemeParamsBean passed = extra.getParcelable("scheme_params");
         if (null != passed) {
            schemeParams = passed;
         }
      }
      // The first tab is always added. The others are appended in this fixed order, only when
      // their flag is exactly 1. For example, with only record_flag set to 1 there are two tabs:
      // the first one and the score tab.
      ArrayList<String[]> result = new ArrayList<>();
      result.add(new String[]{"值周任务", JoinedAndCreatedFragment.class.getName()});
      if (schemeParams.getMy_class_flag()==1)
         result.add(new String[]{"班级记录", ClassRecordFragment.class.getName()});
      if (schemeParams.getRecord_flag()==1)
         result.add(new String[]{"评价记录", ScoreTabsFragment.class.getName()});
      if (schemeParams.getAll_class_flag()==1)
         result.add(new String[]{"全部班级", ClassWeekAllFragment.class.getName()});
      if (schemeParams.getAll_teacher_flag()==1)
         result.add(new String[]{"教师记录", TeachClassEvaluateFragment.class.getName()});
      return result;
   }

   @Override
   public boolean isDisplayHomeAsUpEnabled() {
      return true;
   }

   @Override
   public void dealloc() {

   }

}
