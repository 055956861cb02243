/*
 * Shows a Baidu map in one of two modes chosen by the "flag" extra. In mode 0 the user picks a
 * place, either from the device location or from keyword suggestions, and the finish menu returns
 * its latitude, longitude and address. In mode 1 the map marks coordinates passed in the intent,
 * and tapping a point of interest offers walking, transit or driving routes to it. initView wires
 * views and listeners, then checks permissions, which starts a LocationClient. Its first usable
 * fix goes through handleLocation into currentLatLng and city, and triggers a reverse geocode that
 * fills address. callback, the locate button and the route menu all read that shared currentLatLng
 * and address state.
 */
package com.ixmeno.attach.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.base.library.common.ex.ServerFailedException;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectMenuListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionMenuPopup;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.KeyboardUtil;
import unnamed.LogUtil;
import unnamed.SuggestionAdapter;
import androidx.core.app.ActivityCompat;
import unnamed.ColorUtil;

public class NaviMapActivity extends BaseLogActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener {

    public static final String TAG = LogUtil.buildTag(NaviMapActivity.class);

    public MapView mapView;
    public BaiduMap baiduMap;
    public LocationClient locationClient;
    /**
     * Cleared by the first fix that handleLocation receives, so only that fix recentres the map in
     * mode 0.
     */
    public boolean firstLocation = true;
    public TextView firstTextView = null;
    public TextView secondTextView = null;
    public TextView locButton = null;
    public BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_red_icon);
    /**
     * The selected point, set by the first GPS or network fix or by picking a suggestion; once it
     * is non-null, the location listener drops every later fix.
     */
    public LatLng currentLatLng = null;
    //反地理位置查询
    public GeoCoder geoCoder = null;

    /**
     * Built from the "latitude" and "longitude" extras. It is shown in mode 1 and is the start
     * point of every route the menu opens.
     */
    public LatLng initialLatLng = null;
    /**
     * Set by a reverse geocode of currentLatLng or by the key of a chosen suggestion; callback
     * refuses to return a result while it is empty.
     */
    public String address = null;

    public EditText keywordEdit;
    public ListView searchListView;
    public List<SuggestionResult.SuggestionInfo> suggestions;
    public SuggestionAdapter suggestionAdapter;
    /**
     * Set true just before each suggestion request and false by the first result delivered, so the
     * listener applies at most one result per request.
     */
    public boolean suggestionReady = true;
    public SuggestionSearch suggestionSearch = null;

    /**
     * 0 or 1 as read from the "flag" extra; it stays 0 when the extra is absent.
     */
    public int mode = 0;

    /**
     * Stays empty until a fix supplies a city, and searchSuggestions will not query without it.
     */
    public String city = "";

    //region Lifecycle
    @Override
    public int getLayoutResId() {
        return R.layout.activity_map_attach;
    }

    @Override
    public String getToolbarTitle() {
        // A non-empty "title" extra overrides the default toolbar title.
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            return title;
        }

        return "地图";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // mode must be read before the views are configured, because hiding the search UI depends
        // on it.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            if (extra.containsKey("flag")) {
                mode = extra.getInt("flag");
            }
        }
        if (extra != null) {
            // Both keys must be present; with only one of them, initialLatLng stays null.
            if (extra.containsKey("latitude") && extra.containsKey("longitude")) {
                double latitude, longitude;

                latitude = extra.getDouble("latitude");
                longitude = extra.getDouble("longitude");

                initialLatLng = new LatLng(latitude, longitude);
            }
        }
        locButton = (TextView) findViewById(R.id.activity_nearby_organiz_btn_loc);
        locButton.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        mapView.removeViewAt(2);

        keywordEdit = (EditText) findViewById(R.id.kw_et);
        searchListView = (ListView) findViewById(R.id.search_data_lv);

        // In mode 1 the keyword box and suggestion list are hidden, so no keyword search can be
        // started.
        if (mode == 1) {
            keywordEdit.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
        }

        suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
        suggestionAdapter = new SuggestionAdapter(this, suggestions);
        searchListView.setAdapter(suggestionAdapter);

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Picking a suggestion makes its point and key the selection, marks the point,
                // then empties the list so it collapses.
                final SuggestionResult.SuggestionInfo entity = suggestions.get(index);

                currentLatLng = entity.pt;
                address = entity.key;

                showLocation(entity.pt);
                suggestions.clear();
                suggestionAdapter.updateData((ArrayList) suggestions);
            }
        });

        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // keyEvent is null for plain IME actions, hence the null check before reading the
                // hardware search key; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    KeyboardUtil.hideKeyboard(keywordEdit);
                    searchSuggestions();

                    return true;
                }
                return false;
            }
        });

        // This may call startLocating at once, which needs baiduMap to have been fetched above.
        checkPermissions();

        // 设置缩放比例,更新地图状态,放大地图到14层
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14);
        if (baiduMap != null) {
            baiduMap.setMapStatus(u);
            baiduMap.setOnMapClickListener(this);
            baiduMap.setOnMarkerClickListener(this);
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void initData() {
        // In mode 1 the passed coordinates are marked and shown at zoom 18.
        if (mode == 1) {
            showLocation(initialLatLng);
        }
        // searchSuggestions uses this instance, so it must exist before the first search is sent.
        suggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                if (!suggestionReady) {
                    return;
                }
                suggestionReady = false;
                // With a null response or a null list, a toast is shown and the visible list is
                // cleared.
                if (res == null || res.getAllSuggestions() == null) {
                    LogUtil.showToastOnUiThread(getContext(), "结果为空");

                    suggestions.clear();
                    suggestionAdapter.updateData((ArrayList) suggestions);
                    return;
                }
                // The field now points at the new list, so the item click handler indexes the same
                // list the adapter shows.
                suggestions = res.getAllSuggestions();
                suggestionAdapter.updateData((ArrayList) suggestions);
            }
        };

        suggestionSearch.setOnGetSuggestionResultListener(listener);
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void dealloc() {
        // Releases the search, location, map and geocoder objects in turn; an exception partway
        // through is printed and skips the remaining steps.
        try {
            suggestionSearch.destroy();
            if (locationClient != null) {
                locationClient.stop();
            }
            baiduMap.setMyLocationEnabled(false);
            mapView.onDestroy();
            mapView = null;
            geoCoder.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads "flag" again, the same way initView does; only mode 0 gets the finish item, and
        // its click hands the selection back through callback.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            if (extra.containsKey("flag")) {
                mode = extra.getInt("flag");
            }
        }
        if (mode == 0) {
            getMenuInflater().inflate(R.menu.finish_menu_view, menu);
            menu.findItem(R.id.menuItem_finish).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    callback();
                    return false;
                }
            });
        }
        return true;
    }
    //endregion

    //region Event Handler
    @Override
    public void onClick(View view) {
        onUIButtonClick(view);
    }

    public void onUIButtonClick(View v) {
        int id = v.getId();

        // The locate button recentres on currentLatLng; an exception thrown by centerMap is
        // ignored.
        if (id == R.id.activity_nearby_organiz_btn_loc) {
            try {
                centerMap(this.currentLatLng);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed reverse geocode only shows a toast and leaves address as it was.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        this.address = result.getAddress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED unless
        // callback ran first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 兼容Android M Permission check
     *
     * @param requestCode  requestCode
     * @param permissions  权限
     * @param grantResults 权限获得结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code used by checkPermissions. Only the first grant result, coarse
        // location, decides whether locating starts.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocating();
            } else {
                Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //endregion

    //region Protocol Handler
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng latLng = marker.getPosition();

        // Only logs the current selection; returning true consumes the marker click.
        if (currentLatLng != null) {
            LogUtil.debug(TAG, "onMarkerClick latitude = " + currentLatLng.latitude + ", longitude = " + currentLatLng.longitude + ", address = " + address);
        }
        return true;
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        // A tapped POI opens the route menu only in mode 1. Its exceptions, including the no-fix
        // one from showRouteMenu, are shown through ErrorHandler.
        if (mode == 1) {
            try {
                LatLng latLng = mapPoi.getPosition();

                showRouteMenu(latLng);
            } catch (Exception ex) {
                ErrorHandler.showException(this, ex);
            }
        }
    }
    //endregion

    public final void showLocation(LatLng latLng) {
        // Clearing every overlay first keeps at most one marker on the map, and the map then
        // animates to the point at zoom 18. Any exception shows a toast and is logged.
        try {
            //准备 marker option 添加marker使用
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(this.markerIcon).zIndex(0);
            //添加marker
            baiduMap.clear();
            baiduMap.addOverlay(markerOptions);
            //设置地图中心点以及缩放级别
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());
            //动画效果
            baiduMap.animateMapStatus(u);
        } catch (Exception ex) {
            Toast.makeText(this, "对不起，您选的位置地图无法获取，请重新选择", Toast.LENGTH_SHORT).show();
            LogUtil.printf("map", "get exception " + ex.getMessage());
        }
    }

    public final void handleLocation(final BDLocation location) {
        // Ignores null fixes and any that arrive after dealloc has set mapView to null.
        if (location == null || mapView == null) {
            return;
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Storing the city is what lets keyword search run.
        city = location.getCity();
        this.currentLatLng = latLng;
        LogUtil.debug(TAG, "animateToProxy latitude = " + currentLatLng.latitude + ", longitude = " + currentLatLng.longitude + ", address = " + address);

        // Only the first handled fix recentres the map, and only in mode 0, so mode 1 keeps the
        // passed point in view.
        if (firstLocation) {
            firstLocation = false;
            if (mode == 0) {
                showLocation(latLng);
            }
        }
        // Each handled fix asks for its address, which arrives later in onGetReverseGeoCodeResult.
        requestAddress();
    }

    /**
     * Needs currentLatLng to be set. The result fills address later through this activity's
     * geocoder listener.
     */
    public final void requestAddress() {
        // 反Geo搜索
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(currentLatLng));
    }

    public final void checkPermissions() {
        // Below API 23 permissions are granted at install time, so locating starts at once. From
        // API 23 on, all three permissions must already be granted; otherwise they are requested
        // with code 100 and onRequestPermissionsResult continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ColorUtil.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ColorUtil.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ColorUtil.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                startLocating();
            } else {
                Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
                // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 100);
            }
        } else {
            //低于23 不需要特殊处理
            startLocating();
        }
    }

    public final void searchSuggestions() {

        String text = keywordEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            LogUtil.showToast(getContext(), "关键字不得为空");
            return;
        }
        // With a known city, suggestions are limited to that city and suggestionReady is re-armed.
        // Without one, locating starts so that a later search can use the city from the fix.
        if (!TextUtils.isEmpty(city)) {
            suggestionReady = true;
            suggestionSearch.requestSuggestion(
                    new SuggestionSearchOption()
                            .keyword(text)
                            .city(city));
        } else {
            startLocating();
        }
    }

    /**
     * Each call stops any previous client, then builds and starts a new LocationClient and
     * overwrites the field. dealloc stops the client held last.
     */
    public final void startLocating() {
        // Stopping the previous client before creating a new one keeps at most one client running
        // from this method.
        baiduMap.setMyLocationEnabled(true);
        if (locationClient != null) {
            locationClient.stop();
        }
        // 初始化定位
        locationClient = new LocationClient(this);
        // GPS on, bd09ll coordinates for the Baidu map, a request every 1000 ms, high-accuracy
        // mode, and address data, which is what gives getCity a value.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation loc) {
                if (loc == null || mapView == null) {
                    return;
                }
                // Once a point is selected, by fix or by suggestion, the 1000 ms updates no longer
                // overwrite it.
                if (currentLatLng != null) {
                    return;
                }
                int type = loc.getLocType();
                // Only GPS and network fixes are used; any other location type is skipped.
                if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation) {
                    return;
                }
                handleLocation(loc);
            }
        });

        locationClient.start();
    }

    /**
     * 地图居中点移到定位处
     */
    public final void centerMap(LatLng latLng) throws Exception {
        // Uses the same zoom 18 as showLocation but keeps the overlays, and it closes any open
        // info window.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());
        baiduMap.animateMapStatus(u);
        //隐藏气泡
        baiduMap.hideInfoWindow();
    }

    public final void callback() {
        // Both a point and a non-empty address are required. For example, a fix whose reverse
        // geocode has not returned yet fails this check.
        if (this.currentLatLng == null || TextUtils.isEmpty(this.address)) {
            Toast.makeText(this, "获取位置信息失败，请使用搜索定位", Toast.LENGTH_SHORT).show();
            return;
        }

        // The result goes back as the extras "latitude" and "longitude" (doubles) and "address",
        // and then the activity closes.
        Intent intent = new Intent();
        intent.putExtra("latitude", this.currentLatLng.latitude);
        intent.putExtra("longitude", this.currentLatLng.longitude);
        intent.putExtra("address", this.address);

        LogUtil.debug(TAG, "callback latitude = " + currentLatLng.latitude + ", longitude = " + currentLatLng.longitude + ", address = " + address);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void showRouteMenu(final LatLng latLng) throws Exception {
        BDLocation location = null;
        if (this.currentLatLng != null) {
            location = new BDLocation();
            location.setAddrStr("");
            location.setLatitude(currentLatLng.latitude);
            location.setLongitude(currentLatLng.longitude);
        }
        // The route menu opens only after a point is selected.
        if (location == null) {
            // With no fix yet, this aborts with code "201". onMapPoiClick catches it and shows it
            // through ErrorHandler.
            throw new ServerFailedException("201", "正在定位中...请稍后");
        }

        // Entries carry type codes 1 walking, 2 transit and 3 driving, which the listener below
        // matches.
        List<SelectMenuListBean> listData = new ArrayList<SelectMenuListBean>();
        SelectMenuListBean item = new SelectMenuListBean();
        item.setType(1);
        item.setTypeName("步行");
        listData.add(item);
        item = new SelectMenuListBean();
        item.setType(2);
        item.setTypeName("公交");
        listData.add(item);
        item = new SelectMenuListBean();
        item.setType(3);
        item.setTypeName("驾车");
        listData.add(item);

        ActionMenuPopup popupMenu = new ActionMenuPopup(this, listData, new ActionMenuPopup.ActionMenuListener() {
            @Override
            public void onMenuSelected(SelectMenuListBean item) {
                // Every route starts at initialLatLng, the point passed in, and ends at the tapped
                // POI; currentLatLng only decides whether the menu opens.
                if (item.getType() == 1) {
                    startRoutePlanWalking(initialLatLng, latLng);
                } else if (item.getType() == 2) {
                    startRoutePlanTransit(initialLatLng, latLng);
                } else if (item.getType() == 3) {
                    startRoutePlanDriving(initialLatLng, latLng);
                }
            }
        });
        // The popup is anchored to the activity_navi_parentId view under the title "选择导航".
        popupMenu.show(findViewById(R.id.activity_navi_parentId), "选择导航");
    }

    /**
     * Opens a driving route between the two points through BaiduMapRoutePlan; any exception is
     * shown through ErrorHandler.
     */
    public void startRoutePlanDriving(LatLng start, LatLng dest) {
        RouteParaOption route = new RouteParaOption()
                .startPoint(start)
                .endPoint(dest);

        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(route, NaviMapActivity.this);
        } catch (Exception ex) {
            ErrorHandler.showException(NaviMapActivity.this, ex);
        }
    }

    /**
     * Same as driving, but asks for a transit route with the bus_recommend_way strategy.
     */
    public void startRoutePlanTransit(LatLng start, LatLng dest) {
        RouteParaOption route = new RouteParaOption()
                .startPoint(start)
                .endPoint(dest)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);

        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(route, NaviMapActivity.this);
        } catch (Exception ex) {
            ErrorHandler.showException(NaviMapActivity.this, ex);
        }
    }

    /**
     * Same as driving, but asks for a walking route.
     */
    public void startRoutePlanWalking(LatLng start, LatLng dest) {
        RouteParaOption route = new RouteParaOption()
                .startPoint(start)
                .endPoint(dest);

        try {
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(route, NaviMapActivity.this);
        } catch (Exception ex) {
            ErrorHandler.showException(NaviMapActivity.this, ex);
        }
    }
}
