/*
 * Thin host that puts an ImageGridFragment into the window's content root and passes activity
 * results through to the fragment machinery.
 */
package com.prilemex.openim.huanxin.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;

public class ImageGridActivity extends FragmentActivity {

	private static final String TAG = "ImageGridActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the tagged fragment itself, so this check
		// prevents adding a second copy.
		if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(android.R.id.content, new ImageGridFragment(), TAG);
			fragmentTransaction.commit();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// FragmentActivity's implementation forwards results to the fragment that started the
		// request.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
