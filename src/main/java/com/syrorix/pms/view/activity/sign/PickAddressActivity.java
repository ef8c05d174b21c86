/*
 * Lets the user pick a place near the device from a map centred on the current position and a list
 * of nearby points of interest below it. Tapping a row posts that PoiInfo on RxBus and closes the
 * screen. An optional BDLocation passed as the LOCATION extra centres the map at once and supplies
 * a first current-address row. A LocationClient started in initMap delivers a fix about every 10 s
 * to locationListener, which moves the map and asks geoCoder for a reverse geocode, after which
 * onGetReverseGeoCodeResult rebuilds the list. onPause stops location updates, onResume restarts
 * them, and onDestroy releases the client, map layer, MapView and GeoCoder.
 */
package com.syrorix.pms.view.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syrorix.base.activity.ToolbarActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位选择地址
 */
public class PickAddressActivity extends ToolbarActivity implements OnGetGeoCoderResultListener {
    /**
     * 百度定位服务客户端
     */
    public LocationClient locationClient = null;
    /**
     * 在XML文件中声明的MapView
     */
    public MapView mapView = null;
    /**
     * 百度地图对象实例
     */
    public BaiduMap baiduMap = null;
    /**
     * 地址逆解析
     */
    public GeoCoder geoCoder = null;
    /**
     * true - 正在请求定位
     * false-未请求定位
     */
    public boolean requesting = false;
    /**
     * 地址列表
     */
    public RecyclerView addressList = null;
    /**
     * 地址数据集合
     */
    public List<PoiInfo> poiList = new ArrayList<>();
    /**
     * 地址数据适配器
     */
    public CommonRVAdapter<PoiInfo> adapter = null;
    /**
     * 当前设备位置信息
     */
    public BDLocation location = null;

    /**
     * Runs for every fix, periodic or requested from the locate button, and returns early once
     * onDestroy has set mapView to null.
     */
    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mapView == null) {
                return;
            }
            // The location marker uses the fix's radius as accuracy and a fixed direction of 100.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();

            baiduMap.setMyLocationData(locationData);
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres the map on the fix at zoom level 18, the same level initMap uses for the
            // passed-in location.
            builder.target(latLng).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            //当前坐标点
            LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            //地址解析参数
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(point);
            // At most 20 points of interest per page are returned. The answer arrives
            // asynchronously in onGetReverseGeoCodeResult, which replaces the list.
            option.pageSize(20);
            geoCoder.reverseGeoCode(option);

            // Cleared once the geocode request is issued rather than when its result arrives, so
            // the locate button works again after the next fix of any kind.
            requesting = false;
        }
    };

    /**
     * 初始化地图
     */
    public final void initMap() {
        // mapView must already be bound, so initView calls this only after findViewById for
        // mv_baidu.
        baiduMap = mapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //设置地图类型（普通/卫星/黑夜）
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // When the caller passed a location, it is shown and centred immediately instead of
        // waiting for the first fix.
        if (location != null) {
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locationData);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        //定位初始化
        locationClient = new LocationClient(getApplicationContext());
        //注册位置监听函数
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置是否使用gps，默认false
        option.setOpenGps(true);
        //可选，设置返回经纬度坐标类型，默认gcj02
        option.setCoorType("bd09ll");
        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(10000);

        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        locationClient.setLocOption(option);
        //初始化GeoCoder
        geoCoder = GeoCoder.newInstance();
        // geoCoder has to exist before start(), because locationListener calls
        // geoCoder.reverseGeoCode on the first fix.
        geoCoder.setOnGetGeoCodeResultListener(this);
        if (!locationClient.isStarted()) {
            locationClient.start();
        }

    }

    /**
     * 初始化ToolBar
     */
    public final void initToolbar() {
        // Hides the base class toolbar and uses the layout's toolbar_base as the action bar, with
        // its own title view.
        getToolBar().setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        tv.setText("可选地址");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        //读取视图
        mapView = (MapView) findViewById(R.id.mv_baidu);
        //获取定位按钮
        ImageButton requestLocationButton = findViewById(R.id.ib_request);
        requestLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleClickUtils counts as a double click within 500 ms are ignored.
                if (DoubleClickUtils.isDoubleClick(500L)) {
                    return;
                } else {
                    // Only a started client is asked, and requesting blocks overlapping requests
                    // until locationListener resets it on the next fix.
                    if (locationClient != null && locationClient.isStarted()) {
                        if (requesting) {
                            return;
                        }
                        requesting = true;
                        locationClient.requestLocation();
                    }
                }
            }
        });
        //初始化地图
        initMap();
        //获取地址列表
        addressList = findViewById(R.id.rv_address);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PickAddressActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        addressList.setLayoutManager(layoutManager);
        //分隔线
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .Builder(this)
                .color(Color.parseColor("#dddddd"))
                .size(1)
                .showLastDivider()
                .build();
        addressList.addItemDecoration(decoration);
        addressList.setItemAnimator(new DefaultItemAnimator());

        // Backed by poiList, which onGetReverseGeoCodeResult fills through adapter.clear and
        // adapter.add.
        adapter = new CommonRVAdapter<PoiInfo>(PickAddressActivity.this, poiList, R.layout.pms_sign_item_pick_address) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PoiInfo poiInfo) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtils.isDoubleClick(500L)) {
                            return;
                        } else {
                            //发送数据到前一个页面，并关闭当前页面
                            RxBus.get().post(poiInfo);
                            finish();
                        }
                    }
                });
                holder.setText(R.id.tv_name, poiInfo.name);
                holder.setText(R.id.tv_address, poiInfo.address);
            }
        };
        addressList.setAdapter(adapter);
    }

    //region 生命周期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_sign_activity_pick_address);
        //初始化ToolBar
        initToolbar();
        // The action bar title is cleared because the toolbar_title view set in initToolbar
        // carries the visible text.
        setTitle("");
        setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        if (intent != null) {
            // The LOCATION extra is optional. Without it, location stays null, so the map is not
            // pre-centred and no current-address row is added.
            location = (BDLocation) intent.getParcelableExtra("LOCATION");
        }
        // initView also calls initMap, so location updates start here during onCreate.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Each release step is guarded for null, and any exception is printed rather than thrown,
        // so super.onDestroy still runs.
        try {
            if (locationClient != null) {
                //注销定位监听
                locationClient.unRegisterLocationListener(locationListener);
                //停止定位
                locationClient.stop();
            }
            // 退出时关闭定位图层
            if (baiduMap != null) {
                baiduMap.setMyLocationEnabled(false);
            }
            //销毁mapView
            if (mapView != null) {
                mapView.onDestroy();
                // Setting mapView to null makes a late locationListener callback return early.
                mapView = null;
            }
            //销毁GeoCoder
            if (geoCoder != null) {
                geoCoder.destroy();
                geoCoder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停地图
        mapView.onPause();
        // Location updates stop while the activity is not in the foreground, and onResume
        // registers the listener again and restarts the client.
        if (locationClient != null) {
            //注销定位监听
            locationClient.unRegisterLocationListener(locationListener);
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复地图
        mapView.onResume();
        // locationClient is created in initMap during onCreate, so after a normal start this
        // branch runs on every resume.
        if (locationClient != null) {
            //注册定位监听
            locationClient.registerLocationListener(locationListener);
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result leaves the current list as it is.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // Clearing first makes each result replace the list rather than add to it, which with the
        // 10000 ms scan span happens roughly every 10 s.
        adapter.clear();
        // The first row comes from the location passed in the intent, not from the latest fix, so
        // it stays the same on every refresh.
        if (location != null) {
            //查询当前位置
            String address = location.getAddrStr();
            if (TextUtils.isEmpty(address) == false) {
                PoiInfo currentPoiInfo = new PoiInfo();
                currentPoiInfo.name = address;
                adapter.add(currentPoiInfo);
            }
        }
        List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
        if (poiInfos != null && poiInfos.size() > 0) {
            for (PoiInfo poiInfo : poiInfos) {
                // Null entries are skipped, so the list holds the optional address row plus each
                // non-null point of interest, up to the page size of 20.
                if (poiInfo != null) {
                    adapter.add(poiInfo);
                }
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //endregion
}
