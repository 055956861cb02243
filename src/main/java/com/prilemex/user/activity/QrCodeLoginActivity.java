/*
 * Hosts the QR code login flow. It hides the toolbar and, when the launching intent carries a
 * QrCodeLoginBean under KEY_BEAN, shows a QrCodeLoginFragment built from that bean in the
 * container given by getContentLayoutId.
 */
package com.prilemex.user.activity;

import android.view.View;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.ixmeno.attach.bean.QrCodeLoginBean;
import com.prilemex.user.R;

import unnamed.QrCodeLoginFragment;

public class QrCodeLoginActivity extends AbstractBaseBetterFragmentActivity {


	public static final String KEY_BEAN = "key_bean";

	@Override
	public void initData() {
		QrCodeLoginBean mBaseStudentBean = getIntent().getParcelableExtra(KEY_BEAN);

		// Without the bean no fragment is added, and the screen stays empty.
		if(mBaseStudentBean != null) {
			switchFragment(QrCodeLoginFragment.newInstance(mBaseStudentBean));
		}
	}

	@Override
	public void initView() {
		getToolbar().setVisibility(View.GONE);
	}

	@Override
	public void dealloc() {
		
	}

	@Override
	public int getLayoutResId() {
		return R.layout.app_login_new_activity;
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
	public int getContentLayoutId() {
		return R.id.app_login_new_content_layout;
	}
}
