/*
 * First step of creating a class: the user picks a place on a map, and the chosen name and
 * coordinates are handed on to CreateClassSetInfoActivity. initView connects the map row and the
 * next button to onClick and builds the picker. onActivityResult passes picker results into the
 * three location fields and the position label. It also closes this screen once the info step
 * reports RESULT_OK with its request code.
 */
package com.prilemex.openim.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilemex.openim.R;

import unnamed.BaseLogActivity;
import unnamed.ActivityLocationPicker;

public class CreateClassActivity extends BaseLogActivity {

    public LinearLayout openMapLayout = null;
    public ActivityLocationPicker mapPicker;

    public TextView positionTv;
    public TextView nextTv;

    public String address;
    public double latitude;
    public double longitude;

    /**
     * Request code for the info step; a RESULT_OK reply carrying this code closes this screen too,
     * so finishing the later steps unwinds the whole flow.
     */
    public static int REQUEST_CODE_SET_INFO = 40001;

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "创建班级";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_class_set_position;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Zero coordinates with an empty address form the "nothing chosen yet" state that onClick
        // tests for.
        latitude = 0;
        longitude = 0;
        address = "";
    }

    @Override
    public void initView() {
        openMapLayout = (LinearLayout) findViewById(R.id.open_map_ll);
        positionTv = (TextView) findViewById(R.id.position_tv);
        nextTv = (TextView) findViewById(R.id.next_tv);

        openMapLayout.setOnClickListener(this);
        nextTv.setOnClickListener(this);

        // The picker keeps this activity so it can start the map and later read the reply passed
        // to it from onActivityResult.
        mapPicker = new ActivityLocationPicker(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_SET_INFO) {

                finish();
            } else {

                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {

            super.onActivityResult(requestCode, resultCode, data);
        }

        // Every result is offered to the picker whatever its request code; a selection replaces
        // all three location fields and updates the label.
        mapPicker.onActivityResult(requestCode, resultCode, data, new ActivityLocationPicker.LocationPickListener() {

            @Override
            public void onLocationSelected(String positonName, Double latitude, Double longitude) {

                setLatitude(latitude);
                setLongitude(longitude);
                setAddress(positonName);

                positionTv.setText(positonName);
            }

            @Override
            public void onRoomSelected(String positionName, int positionId1, int positionId2) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.open_map_ll) {

            mapPicker.startNaviMap();
        } else if (id == R.id.next_tv) {

            // True only while all three values are still at their initData defaults, e.g. latitude
            // 0, longitude 0 and address ""; a named place at 0,0 does not match.
            if (latitude == 0 && longitude == 0 && address.length() == 0) {

                Toast.makeText(this, "地点未设置", Toast.LENGTH_SHORT).show();
            }

            // The values travel under the info screen's own keys, which its initData reads back
            // with 0 as the default for the coordinates.
            Intent intent = new Intent(this, CreateClassSetInfoActivity.class);
            intent.putExtra(CreateClassSetInfoActivity.KEY_LATITUDE, getLatitude());
            intent.putExtra(CreateClassSetInfoActivity.KEY_LONGITUDE, getLongitude());
            intent.putExtra(CreateClassSetInfoActivity.KEY_ADDRESS, getAddress());
            startActivityForResult(intent, REQUEST_CODE_SET_INFO);
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
