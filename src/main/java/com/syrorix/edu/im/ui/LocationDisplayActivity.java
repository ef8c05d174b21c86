/*
 * Shows one shared location on a Baidu map and offers navigation to it. start packs the name,
 * address and coordinates into the intent. onCreate unpacks them, converts the GCJ-02 pair to
 * BD-09 with LocationFindActivity.gcj02ToBd09, then places a marker and centres the map there.
 * Tapping the navigation button gets one device fix and hands both points to the Baidu Map app's
 * navigation. The MapView is driven through the activity's pause, resume and destroy callbacks.
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.syrorix.edu.im.R;

import java.util.Locale;

import com.syrorix.commontools.util.ToastUtils;

public class LocationDisplayActivity extends ImBaseActivity {

    /**
     * Set in onCreate, and every later map call goes through it.
     */
    private MapView mapView;
    private String locationName;

    /**
     * Destination in BD-09, the same frame the location client is set to report in, so both
     * navigation endpoints agree.
     */
    private LatLng latLng;
    /**
     * Created lazily on the first navigation tap, so it stays null if the button is never pressed.
     */
    private LocationClient locationClient;

    /**
     * Writes one comma-joined string, plus the name and address as separate extras. onCreate
     * splits the string on commas and reads latitude and longitude from the last two fields.
     * locationData must be "lat,lng" in GCJ-02. Name and address come from their own extras.
     */
    public static void start(Context context, String locationName, String locationAddress, String locationData) {
        Intent intent = new Intent(context, LocationDisplayActivity.class);
        // Name and address also go into the joined string, so onCreate can fall back to its first
        // two fields when the separate extras are absent.
        intent.putExtra("extra_data", String.format(Locale.getDefault(), "%s,%s,%s", locationName, locationAddress, locationData));
        intent.putExtra("extra_name", locationName);
        intent.putExtra("extra_address", locationAddress);
        context.startActivity(intent);
    }

    private void centerMap(LatLng latLng) {
        // Zoom level 16, the same level the picker screen's animateMapTo uses.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 16F);
        mapView.getMap().animateMapStatus(update);
    }

    private void startLocating() {
        // Later taps reuse the configured client and only start it again.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            //声明LocationClient类
            locationClient.registerLocationListener(locationListener);
            //注册监听函数

            LocationClientOption option = new LocationClientOption();
            //可选，设置定位模式
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            option.setIsNeedAddress(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //可选，设置返回经纬度坐标类型
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            option.setCoorType("bd09ll");

            //可选，设置发起定位请求的间隔，int类型，单位ms
            option.setScanSpan(5000);

            //可选，设置是否使用gps
            option.setOpenGps(true);

            option.SetIgnoreCacheException(false);

            // 5 * 60 * 1000 ms is 300000 ms, which is five minutes.
            option.setWifiCacheTimeOut(5 * 60 * 1000);

            //可选，设置是否需要过滤GPS仿真结果
            option.setEnableSimulateGps(false);

            locationClient.setLocOption(option);
        }
        locationClient.start();
    }

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopped on the first fix, so the 5000 ms scan span does not launch navigation again
            // during the same tap.
            locationClient.stop();
            LatLng startPoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            NaviParaOption naviParaOption = new NaviParaOption()
                    .startPoint(startPoint)
                    .endPoint(latLng)
                    .startName(getString(R.string.im_my_location))
                    .endName(locationName);
            try {
                // Throws when the installed Baidu Map app cannot navigate, and the user then gets
                // a toast instead.
                BaiduMapNavigation.openBaiduMapNavi(naviParaOption, LocationDisplayActivity.this);
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                ToastUtils.show(LocationDisplayActivity.this, getString(R.string.im_navi_by_baidu_fail));
            }
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };

    private void addMarker(LatLng latLng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_point);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions options = new MarkerOptions().position(latLng)
                .zIndex(0)
                .icon(bitmapDescriptor);
        //在地图上添加Marker，并显示
        mapView.getMap().addOverlay(options);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_location_display, true);
        setTitle(getString(R.string.im_location_info));
        mapView = (MapView) findViewById(R.id.map_location_display);
        // Double.valueOf throws if either of the last two fields is not a number. Reading the
        // fields throws if there are too few of them.
        String[] arr = getIntent().getStringExtra("extra_data").split(",");
        locationName = getIntent().hasExtra("extra_name") ? getIntent().getStringExtra("extra_name") : arr[0];
        String locationAddress = getIntent().hasExtra("extra_address") ? getIntent().getStringExtra("extra_address") : arr[1];
        // Fields are counted from the end, so commas inside the name or address still leave
        // lat,lng as the last two fields. For example, "Cafe,Main St,31.2,121.4" gives 31.2 and
        // 121.4.
        LatLng gcjLocation = new LatLng(Double.valueOf(arr[arr.length - 2]), Double.valueOf(arr[arr.length - 1]));
        double[] bdCoordinates = LocationFindActivity.gcj02ToBd09(gcjLocation.latitude, gcjLocation.longitude);
        // gcj02ToBd09 returns latitude first, then longitude.
        latLng = new LatLng(bdCoordinates[0], bdCoordinates[1]);
        addMarker(latLng);
        centerMap(latLng);
        TextView locationNameTv = (TextView) findViewById(R.id.tv_location_display_name);
        TextView locationAddressTv = (TextView) findViewById(R.id.tv_location_display_address);
        ImageView navigationBtn = (ImageView) findViewById(R.id.iv_location_display_navigation);
        locationNameTv.setText(locationName);
        locationAddressTv.setText(locationAddress);
        // Navigation needs the device position, so locating starts only when this button is
        // tapped.
        navigationBtn.setOnClickListener((v) -> startLocating());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the client exists only after a navigation tap. The
        // listener is unregistered before the client is stopped.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so the MapView follows the activity lifecycle, as in onResume and onDestroy.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
