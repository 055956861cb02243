package com.ixmeno.attach.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import unnamed.BaseActivity5;
import unnamed.ImageGridFragment;

/**
 * Shows ImageGridFragment in the content view under the tag "ImageGridActivity". The tag given to
 * the lookup and to the add must stay identical.
 */
public class ImageGridActivity extends BaseActivity5 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().j0("ImageGridActivity") == null) {
            FragmentTransaction ft = getSupportFragmentManager().m();
            ft.c(android.R.id.content, new ImageGridFragment(), "ImageGridActivity");
            ft.i();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
