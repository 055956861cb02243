/*
 * Lets an Activity pick either a map point or a building room and remembers the choice in user
 * preference settings. startNaviMap, after a location permission request, and
 * startSelectBuildingRoom launch the pickers with request codes 12002 and 12003. The host must
 * forward its onActivityResult here, which stores the result through setLocInfo and then reports
 * it to the given listener. Results other than RESULT_OK, or with other request codes, are
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.db.UserPreferenceSettingRealm;
import com.ixmeno.attach.activity.SelectBuildingRoomActivity;
import com.ixmeno.attach.map.NaviMapActivity;

/**
 * Activity中，通过Activity.startActivityForResult(Intent, requestCode)启动位置选择界面，
 * 然后在Activity的onActivityResult()中调用该类的onActivityResult()方法实现获取数据
 */
public class ActivityLocationPicker {

    public static final String TAG = LogUtil.buildTag(ActivityLocationPicker.class);

    public Activity activity;
    public String title;
    public UserPreferenceSettingRealm settings;

    public ActivityLocationPicker(Activity activity) {
        this.activity = activity;
        // Default title sent to both pickers in the "title" extra until setTitle replaces it.
        this.title = "地图";
        settings = new UserPreferenceSettingRealm();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, LocationPickListener listener) {
        if (resultCode == Activity.RESULT_OK) {
            // 地图选点结果
            if (requestCode == 12002) {
                // Settings are opened only around each write and closed again before the listener
                // is called.
                settings.open();
                String address = data.getStringExtra("address");
                Double latitude = data.getDoubleExtra("latitude", 0.0d);
                Double longitude = data.getDoubleExtra("longitude", 0.0d);
                // Kind 1 stores a map point: the coordinates are kept and both building ids are 0;
                // missing coordinate extras default to 0.0.
                settings.setLocInfo(1, address, latitude, longitude, 0, 0);
                settings.close();

                listener.onLocationSelected(address, latitude, longitude);
            // 楼宇房间选择结果
            } else if (requestCode == 12003) {
                settings.open();
                String address = data.getStringExtra("address");
                int building_id = data.getIntExtra("building_id", 0);
                int building_room_id = data.getIntExtra("building_room_id", 0);
                // Kind 2 stores a room: the coordinates are 0.0, and the building and room ids
                // come from the extras, each 0 when absent.
                settings.setLocInfo(2, address, 0.0, 0.0, building_id, building_room_id);
                settings.close();
                LogUtil.debug("dev", "address = " + address + ", building_id = " + building_id + ", building_room_id = " + building_room_id);

                listener.onRoomSelected(address, building_id, building_room_id);
            }
        }
    }

    public void startSelectBuildingRoom() {
        // Both start methods do nothing without an activity, since the activity launches the
        // picker and receives its result.
        if (this.activity == null) return;
        Intent intent = new Intent(this.activity, SelectBuildingRoomActivity.class);
        intent.putExtra("title", this.title);
        this.activity.startActivityForResult(intent, 12003);
    }

    public void startNaviMap() {
        if (this.activity == null) return;
        // The picker opens only when the permission callback succeeds; a refusal shows a toast,
        // and no result ever arrives.
        PermissionUtils.requestPermission(this.activity, 4, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, NaviMapActivity.class);
                intent.putExtra("title", title);
                activity.startActivityForResult(intent, 12002);
            }

            @Override
            public void onFailure(String permission) {
                ToastUtil.show(activity, "定位权限授权后才能启动该功能");
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface LocationPickListener {
        void onLocationSelected(String address, Double latitude, Double longitude);

        void onRoomSelected(String address, int buildingId, int buildingRoomId);
    }
}
