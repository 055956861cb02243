/*
 * Hosts a TaskRemindFragment under a toolbar that has an up button. It reads a name and an integer
 * id from the launching intent and passes both to the fragment's factory method.
 */
package com.prilemex.task.ui.activity;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.task.R;

import unnamed.TaskRemindFragment;

public class TaskRemindActivity extends AbstractBaseBetterFragmentActivity {

  public static final String KEY_NAME = "key_name";
  public static final String KEY_ID = "key_id";

  @Override
  public int getContentLayoutId() {
    return R.id.content_layout;
  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {
    // getStringExtra returns null when the extra is absent, so the fragment can receive a null
    // name.
    String questionName = getIntent().getStringExtra(KEY_NAME);
    // A missing id arrives as 0.
    int id = getIntent().getIntExtra(KEY_ID, 0);
    switchFragment(TaskRemindFragment.newInstance(questionName, id));
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_task_remind;
  }

  @Override
  public boolean isDisplayHomeAsUpEnabled() {
    return true;
  }

  @Override
  public void dealloc() {

  }

  @Override
  public String getToolbarTitle() {
    return "作业批阅";
  }
}
