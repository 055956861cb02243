package com.prilemex.office.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendancePlaceBean;

import unnamed.BaseFragment2;
import unnamed.ToastUtil;

/**
 * The outside clock-in place of an attendance group: the address the user types, at the device's last known
 * position. ensure() hands it back to the caller as the "address" extra with RESULT_OK.
 */
public class OfficeAttendanceAddOutSidePlaceFragment extends BaseFragment2 {

    private EditText addressView;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_add_outside_place;
    }

    @Override
    public void initView(View view) {
        addressView = (EditText) view.findViewById(R.id.et_outside_place_address);
    }

    @Override
    public void initData() {

    }

    public void ensure() {
        String address = addressView.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(getActivity(), "请输入打卡地点");
            return;
        }
        OfficeAttendancePlaceBean placeBean = new OfficeAttendancePlaceBean();
        placeBean.address = address;
        Location location = lastKnownLocation();
        placeBean.location_lat = location == null ? "" : String.valueOf(location.getLatitude());
        placeBean.location_long = location == null ? "" : String.valueOf(location.getLongitude());
        Intent intent = new Intent();
        intent.putExtra("address", placeBean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    // The caller asked for the location permission before opening this screen.
    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
