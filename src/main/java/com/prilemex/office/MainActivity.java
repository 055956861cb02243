/*
 * Inflates the main layout, then at once launches TaskCreateActivity each time onCreate runs,
 * including when the activity is re-created after a configuration change.
 */
package com.prilemex.office;

import android.content.Intent;
import android.os.Bundle;

import com.prilemex.office.activity.TaskCreateActivity;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startActivity(new Intent(this, TaskCreateActivity.class));
    }
}
