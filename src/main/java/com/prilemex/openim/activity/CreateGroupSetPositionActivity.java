/*
 * Lets the user pick a place for a new group and passes type, coordinates and address on to
 * CreateGroupSetInfoActivity. The group type comes in as an extra. Tapping the map row hands off
 * to ActivityLocationPicker, whose result in onActivityResult fills latitude, longitude and
 * address and shows the address. Next checks that a type and some position are set, then starts
 * the info screen for result 4000; when that returns OK, this screen finishes with OK as well.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilemex.openim.R;

import unnamed.ActivityLocationPicker;
import unnamed.BaseLogActivity;

// 创建群聊：设定地址
public class CreateGroupSetPositionActivity extends BaseLogActivity {
    public static String KEY_GROUP_TYPE     = "group_type";

    public LinearLayout openMapLayout;
    public TextView positionView;
    public TextView nextView;

    public ActivityLocationPicker mapHelper;
    /**
     * Zero when no type extra came in; Next will not continue while it is zero.
     */
    public int groupType;
    public double latitude;
    public double longitude;
    public String address;

    static public TextView getPositionView(CreateGroupSetPositionActivity activity) { return activity.positionView; }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_group_set_position;
    }
    @Override
    public boolean isDisplayHomeAsUpEnabled() { return true; }
    @Override
    public String getToolbarTitle() {
        return "创建群组";
    }
    @Override
    public void dealloc() { }
    @Override
    public void initData() {
        this.groupType = getIntent().getIntExtra(KEY_GROUP_TYPE,0);
        // Zeros and an empty address stand for "nothing picked yet", which the check on Next
        // relies on.
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.address = "";
    }
    @Override
    public void initView() {
        this.openMapLayout = (LinearLayout)this.findViewById(R.id.open_map_ll);
        this.positionView = (TextView)this.findViewById(R.id.position_tv);
        this.nextView = (TextView)this.findViewById(R.id.next_tv);

        this.openMapLayout.setOnClickListener(this);
        this.nextView.setOnClickListener(this);

        // Bound to this activity so it can open the map screen and later read that screen's
        // result.
        this.mapHelper = new ActivityLocationPicker(this);
    }


    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }



    public final void doFinish(){
        Intent retData = new Intent();
        setResult(RESULT_OK, retData);
        this.finish();
    }

    /**
     * An OK result for 4000 means the info screen completed, so this screen closes with OK too.
     * Every result is also offered to the location picker below.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if((resultCode == RESULT_OK)) {
            if (requestCode == 4000) {
                doFinish();
            }else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }


        // Only the location callback does anything; room selections are ignored. A new selection
        // overwrites any earlier one.
        this.mapHelper.onActivityResult(requestCode, resultCode, data, new ActivityLocationPicker.LocationPickListener() {
            @Override
            public void onLocationSelected(String address, Double latitude, Double longitude) {
                setLatitude(latitude);
                setLongitude(longitude);
                setAddress(address);

                getPositionView(CreateGroupSetPositionActivity.this).setText(address);
            }

            @Override
            public void onRoomSelected(String roomId, int buildingId, int room) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.next_tv) {
            if(groupType == 0){
                Toast.makeText(this, "群组类型为空", Toast.LENGTH_SHORT).show();
                return ;
            }

            // Refuses only when all three still hold their initial values. An address with 0.0,
            // 0.0 coordinates passes, and so do coordinates with an empty address.
            if(latitude == 0.0 && longitude == 0.0 && address.length() == 0) {
                Toast.makeText(this, "地点未设置", Toast.LENGTH_SHORT).show();
                return ;
            }

            Intent nextIntent = new Intent(this, CreateGroupSetInfoActivity.class);
            nextIntent.putExtra(CreateGroupSetInfoActivity.KEY_GROUP_TYPE,groupType);
            nextIntent.putExtra(CreateGroupSetInfoActivity.KEY_LATITUDE,  latitude);
            nextIntent.putExtra(CreateGroupSetInfoActivity.KEY_LONGITUDE, longitude);
            nextIntent.putExtra(CreateGroupSetInfoActivity.KEY_ADDRESS, address);

            // 4000 matches the code that onActivityResult checks to close this screen.
            this.startActivityForResult(nextIntent, 4000);
        } else if (viewID == R.id.open_map_ll) {
            this.mapHelper.startNaviMap();
        }
    }
}
