/*
 * Lets the user pick a check-in location on a map and set a radius around it. onCreate initializes
 * the map SDK and the map view, then initView wires the radius buttons and the suggestion list and
 * calls initMap. initMap sets up the map, a one-shot location listener and the suggestion search.
 * A location fix centers the map and stores the city, which then limits the keyword suggestions
 * typed into the action-bar search; tapping a suggestion moves the map there. The radius lives in
 * the radius field and is drawn as an overlay view whose pixel size is recomputed from the map
 * projection whenever the radius or the map status changes.
 */
package com.syrorix.pms.view.activity.shift.signsetting;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.Locale;

import com.annimon.stream.Stream;
/**
 * 添加考勤地址
 */
public class AddSchoolAddressActivity extends SchoolBaseActivity<SuggestionResult.SuggestionInfo> {

    public EditText nameEdit;
    public TextView radiusText;
    /**
     * View whose width and height updateRadiusView sets to the radius diameter in pixels at the
     * map's current scale.
     */
    public View circleView;

    public MapView mapView;
    /**
     * Assigned in initMap; updateRadiusView reads its projection, so it must be set before any
     * radius change or map movement.
     */
    public BaiduMap baiduMap = null;
    /**
     * The client and listener are shared with onPause, onResume and onDestroy, which unregister
     * and stop them or register and restart them.
     */
    public LocationClient locationClient = null;
    public BDAbstractLocationListener locationListener;

    @Override
    public void initView() {
        nameEdit = findViewById(R.id.name);
        ImageButton minusButton = findViewById(R.id.minusBtn);
        radiusText = findViewById(R.id.radius);
        ImageButton plusButton = findViewById(R.id.plusBtn);
        circleView = findViewById(R.id.circle);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        minusButton.setOnClickListener(this::onMinusClick);
        plusButton.setOnClickListener(this::onPlusClick);

        // Each row shows a suggestion's key text; tapping a row moves the map to that suggestion's
        // point.
        mAdapter = new CommonRVAdapter<SuggestionResult.SuggestionInfo>(this, data, R.layout.school_activity_add_school_address_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, SuggestionResult.SuggestionInfo item) {
                holder.setText(R.id.textView, item.key);
                holder.setOnClickListener(view -> onItemClick(item, view));
            }

            private void onItemClick(SuggestionResult.SuggestionInfo item, View view) {
                MapStatus.Builder builder = new MapStatus.Builder();
                // Uses the same zoom 17 as the location fix, so a picked place and the device
                // position are shown at the same scale.
                builder.target(item.pt).zoom(17.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Clearing the list after a pick hides the suggestions; the search text is not
                // touched.
                mAdapter.clear();
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtils.dp2px(this, 16.0f))
                .showLastDivider()
                .size(1)
                .color(Color.parseColor("#f3f3f3"))
                .build());
        // initMap reads mapView, which onCreate assigns and calls onCreate on before it calls
        // initView.
        initMap();
    }

    private void onMinusClick(View view) {
        shrinkRadius();
    }

    private void onPlusClick(View view) {
        enlargeRadius();
    }

    /**
     * Radius in meters, starting at 200 and changed only in steps of 50, so it stays on multiples
     * of 50 and the equality checks hit the 50 and 1000 bounds exactly.
     */
    public int radius = 200;

    private void shrinkRadius() {
        // Example: from 200, three presses reach 50 and the fourth only shows the error.
        if (radius == 50) {
            showError("半径不可以小于50米");
            return;
        }
        radius -= 50;
        updateRadiusView();
    }

    private void enlargeRadius() {
        // Example: from 200, sixteen presses reach 1000 and the next one only shows the error.
        if (radius == 1000) {
            showError("半径不可以大于1000米");
            return;
        }
        radius += 50;
        updateRadiusView();
    }

    private void updateRadiusView() {
        // Converts meters to pixels at the current zoom; the view gets twice this as its side, so
        // a radius that maps to 120 px gives a 240 px square.
        int pixels = (int) baiduMap.getProjection().metersToEquatorPixels(radius);
        radiusText.setText(String.format(Locale.CHINA, "%d 米", radius));
        ViewGroup.LayoutParams layoutParams = circleView.getLayoutParams();
        layoutParams.height = layoutParams.width = 2 * pixels;
        circleView.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.school_activity_add_school_address);
        setTitle("GPS 打卡地点");
        //获取地图控件引用
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(this, savedInstanceState);
        // initView, and initMap inside it, need mapView already assigned and its onCreate already
        // called.
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pms_menu_cx_donw_text, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            // Closing the search view empties the suggestion list.
            searchView.setOnCloseListener(this::clearSuggestions);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting does nothing extra; suggestions are requested only as the text
                    // changes.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // An empty query clears the list instead of searching. Any other text requests
                    // suggestions within the current city, and the results arrive in
                    // onSuggestionResult.
                    if (TextUtils.isEmpty(newText)) {
                        mAdapter.clear();
                    } else {
                        suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(newText));
                    }
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Returning true tells SearchView the close was handled, so its default clearing and
     * collapsing is skipped.
     */
    private boolean clearSuggestions() {
        mAdapter.clear();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
        // Location updates stop while the screen is paused. onResume registers the listener again
        // and restarts the client, so each return to the screen gets a fresh fix and re-centers
        // the map.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
        if (locationClient != null) {
            locationClient.registerLocationListener(locationListener);
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    /**
     * Address text of the last fix; set to empty when a fix is missing or has no address.
     */
    public String address;
    /**
     * Limits suggestion searches until a fix with an address replaces it with the device's city.
     */
    public String city = "苏州";

    private void initMap() {
        //获取地图控件引用
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(1);
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // mapView is null after onDestroy, so a callback arriving afterwards is ignored.
                if (location == null || mapView == null) {
                    address = "";
                    return;
                }
                address = location.getAddrStr();
                // A fix without an address is dropped and the client keeps running. A later
                // request, made at the 10 s scan interval set below, can then fill it in.
                if (TextUtils.isEmpty(address)) {
                    address = "";
                    return;
                }
                city = location.getCity();
                // Keeps the last usable fix in the activity-level location field.
                AddSchoolAddressActivity.this.location = location;
                MyLocationData locData = new MyLocationData.Builder()
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100.0f).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(17.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Unregistering and stopping after the first usable fix makes this a one-shot
                // request, so later fixes do not pull the map back while the user pans.
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.stop();
            }

        };
        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置打开 gps
        option.setOpenGps(true);
        //设置返回经纬度坐标类型
        //bd09ll：百度经纬度坐标；
        option.setCoorType("bd09ll");
        //设置需要地址
        option.setIsNeedAddress(true);
        //设置发起定位请求的间隔，int 类型，单位 ms
        option.setScanSpan(10000);
        locationClient.setLocOption(option);
        // Each pan or zoom recalculates the overlay size, because the number of pixels per meter
        // changes with zoom.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                updateRadiusView();
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }

        });
        // Created here and destroyed in onDestroy; its results go to onSuggestionResult.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this::onSuggestionResult);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clicks within 500 ms of an earlier one are ignored.
                if (DoubleClickUtils.isDoubleClick(500L)) {
                    return;
                }
                int[] ints = new int[2];
                mapView.getLocationOnScreen(ints);
                Point point = new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
                baiduMap.getProjection().fromScreenLocation(point);
                System.out.println(point);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return true;
            }
        });
        //开启定位
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public SuggestionSearch suggestionSearch;
    public BDLocation location;

    private void onSuggestionResult(SuggestionResult result) {
        // A result with no suggestion list leaves the current rows unchanged.
        if (result.getAllSuggestions() == null) {
            return;
        }
        // The list is replaced only if at least one suggestion has a point with a non-zero
        // latitude; otherwise the previous rows stay. Example: three results, one without pt and
        // one at latitude 0.0, clear the list and add one row.
        if (Stream.of(result.getAllSuggestions())
                .filter(i -> i.pt != null && i.pt.latitude != 0.0)
                .count() > 0L) {
            mAdapter.clear();
            Stream.of(result.getAllSuggestions())
                    .filter(i -> i.pt != null && i.pt.latitude != 0.0)
                    .forEach(mAdapter::add);
        }
    }
}
