/*
 * Shows ImageGridFragment full screen in the activity's content view and adds it only once, under
 * the tag ImageGridActivity.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import com.prilemex.openim.huanxin.activity.ImageGridFragment;

public class ImageGridActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag lookup stops a second copy from being added when the activity is recreated and
        // the fragment manager has already restored the earlier one.
        if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new ImageGridFragment(), "ImageGridActivity");
            ft.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
