/*
 * Launcher screen that inflates tl_activity_main and, on every onCreate including recreation,
 * replaces the contents of tl_content_layout with a new GroupListFragment through a committed
 * fragment transaction.
 */
package com.prilemex.teach;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.GroupListFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_activity_main);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.tl_content_layout, new GroupListFragment())
                .commit();
    }
}
