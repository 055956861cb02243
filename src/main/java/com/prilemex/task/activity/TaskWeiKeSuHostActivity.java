/*
 * Full-screen host for WeiKeSuFragment: initData hands a new instance to the base class's
 * switchFragment, initView hides the toolbar, and no up button is offered.
 */
package com.prilemex.task.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.task.R;

import unnamed.WeiKeSuFragment;

public class TaskWeiKeSuHostActivity extends AbstractBaseBetterFragmentActivity {
  @Override
  public int getLayoutResId() {
    return R.layout.task_wei_ke_su_host_activity;
  }

  @Override
  public void dealloc() {

  }

  @Override
  public String getToolbarTitle() {
    // The toolbar is hidden in initView, so this title is not seen.
    return "Title";
  }

  @Override
  public int getContentLayoutId() {
    // The id of the container inside this layout that is handed to the base class for the content.
    return R.id.task_wei_ke_su_content_layout;
  }

  @Override
  public void initView() {
    getToolbar().setVisibility(View.GONE);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean isDisplayHomeAsUpEnabled() {
    return false;
  }

  @Override
  public void initData() {
    showDefaultFragment();
  }

  private void showDefaultFragment(){
    switchFragment(new WeiKeSuFragment());
  }

}
