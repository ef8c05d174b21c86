/*
 * Keeps the map, location client, geocoder and POI list in step through shared fields. A device
 * fix or a returned search suggestion is stored, the map is moved, and a reverse geocode is
 * issued. Its result builds the list with a header item taken from whichever source was stored,
 * then clears that source. Sending waits until the map has rendered, snapshots it and hands the
 * bitmap to a background task that crops it, marks it, saves it and returns the result. Static
 * helpers convert between BD-09 and GCJ-02.
 */
package com.syrorix.edu.im.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.ActivityLocationFindBinding;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;
import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.syrorix.databindingtools.BR;
import unnamed.ImageUtils2;
import unnamed.FileUtils2;
import com.syrorix.edu.im.model.LocationResult;

/**
 * Location picker. It starts from a device fix or a search suggestion and reverse-geocodes nearby
 * POIs. The first POI is checked. Send snapshots the map and returns a LocationResult with GCJ-02
 * coordinates and an image path.
 */
public class LocationFindActivity extends ImBaseActivity {

    private ActivityLocationFindBinding binding;
    private LocationClient locationClient;
    /**
     * City of the last device fix, passed to the search screen; it is null until a fix arrives.
     */
    private String cityName;
    /**
     * Becomes true with the first reverse-geocode result, and map touches only trigger a new
     * reverse geocode after that.
     */
    private boolean searchDone;
    /**
     * Suggestion returned by the search screen, read once by the next reverse-geocode result and
     * then cleared.
     */
    private SuggestionResult.SuggestionInfo suggestion;
    /**
     * Last device fix, read once by the next reverse-geocode result and then cleared.
     */
    private BDLocation location;
    /**
     * The checked list item, which is the one Send snapshots and reports.
     */
    private PoiInfoViewModel selectedPoi;
    /**
     * False from the start of a map movement until the next render callback, so Send only
     * snapshots a drawn map.
     */
    private boolean mapRendered;
    /**
     * Set when Send is pressed before rendering has finished, so that the render callback
     * completes the send.
     */
    private boolean pendingFinish;
    /**
     * Kept so Send can be disabled while a send runs and re-enabled when the progress dialog is
     * cancelled.
     */
    private MenuItem sendMenuItem;
    /**
     * The running snapshot task, which the progress dialog can cancel.
     */
    private MapSnapshotTask saveTask;

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopped on the first fix, so the 5000 ms scan span does not keep re-centring the map
            // and re-geocoding.
            locationClient.stop();
            BaiduMap baiduMap = binding.mapView.getMap();
            baiduMap.setMyLocationEnabled(true);
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MyLocationData locationData = new MyLocationData.Builder()
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locationData);
            // Stored before reverseGeocode, so the result listener can build the header item from
            // this fix.
            cityName = bdLocation.getCity();
            location = bdLocation;
            reverseGeocode(latLng);
            animateMapTo(latLng);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }

    };

    private OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            searchDone = true;
            List<PoiInfoViewModel> list = new ArrayList<>();
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            PoiInfo selectedPoi;
            String poiName;
            String poiAddress;
            LatLng location;
            // The header source in priority order: a pending search suggestion, then a pending
            // device fix, then the geocoder's own address and point, falling back to the map
            // centre when the result has no location.
            if (suggestion != null) {
                poiName = suggestion.getKey();
                poiAddress = suggestion.getCity() + suggestion.getDistrict();
                location = suggestion.getPt();
            } else if (LocationFindActivity.this.location != null) {
                poiName = LocationFindActivity.this.location.getAddrStr();
                poiAddress = LocationFindActivity.this.location.getCity();
                location = new LatLng(LocationFindActivity.this.location.getLatitude(), LocationFindActivity.this.location.getLongitude());
            } else {
                poiName = reverseGeoCodeResult.getAddress();
                poiAddress = null;
                location = reverseGeoCodeResult.getLocation();
                if (location == null) {
                    location = binding.mapView.getMap().getMapStatus().target;
                }
            }
            // If the geocoder's first POI already has the header's name, it becomes the header and
            // is not listed twice. For example, header "Library" with POIs [Library, Gym] yields
            // [Library (checked), Gym].
            if (poiList != null && poiList.size() > 0 && poiList.get(0).getName().equals(poiName)) {
                selectedPoi = poiList.remove(0);
            } else {
                selectedPoi = new PoiInfo();
                selectedPoi.setName(poiName);
                selectedPoi.setAddress(poiAddress);
                selectedPoi.setLocation(location);
            }
            // The header is always created checked and replaces the previous selection.
            LocationFindActivity.this.selectedPoi = new PoiInfoViewModel(selectedPoi, true);
            list.add(LocationFindActivity.this.selectedPoi);
            // Both sources are consumed here, so the next reverse geocode after a map drag falls
            // through to the geocoder branch.
            suggestion = null;
            LocationFindActivity.this.location = null;
            if (poiList != null) {
                for (PoiInfo info : poiList) {
                    list.add(new PoiInfoViewModel(info, false));
                }
            }
            LocationFindViewModel viewModel = binding.getViewModel();
            if (viewModel != null) {
                viewModel.setPois(list);
            }
        }
    };

    private void animateMapTo(LatLng latLng) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 16F);
        binding.mapView.getMap().animateMapStatus(update);
    }

    private void clearPois() {
        LocationFindViewModel viewModel = binding.getViewModel();
        if (viewModel != null) {
            viewModel.clearPois();
        }
    }

    private void startLocating() {
        locationClient.start();
    }

    /**
     * Each call clears the overlays and the current list, then asks for up to 20 POIs within
     * radius 1000 of the point. A null point means the current map centre, which is the case after
     * a drag.
     */
    private void reverseGeocode(LatLng latLng) {
        BaiduMap baiduMap = binding.mapView.getMap();
        baiduMap.clear();
        clearPois();
        if (latLng == null) {
            latLng = baiduMap.getMapStatus().target;
        }
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng)
                .radius(1000)
                .pageSize(20)
        );
    }

    private GeoCoder geoCoder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding carries the LocationFindViewModel whose POI list the geocoder listener
        // fills.
        binding = bindViewModel(R.layout.activity_location_find, BR.viewModel, true, LocationFindViewModel.class, null);
        setTitle(getString(R.string.im_location));
        geoCoder = GeoCoder.newInstance();
        // The listener must be in place before the first reverseGeocode, which the startLocating
        // call at the end of onCreate leads to.
        geoCoder.setOnGetGeoCodeResultListener(geoListener);
        //初始化LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        //注册监听函数
        binding.mapView.setLogoPosition(LogoPosition.logoPostionleftTop);
        //百度地图logo位置左上角
        binding.mapView.showZoomControls(false);
        //不显示缩放按钮
        UiSettings uiSettings = binding.mapView.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        //3D手势关闭
        uiSettings.setRotateGesturesEnabled(false);
        //旋转手势关闭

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

        option.setWifiCacheTimeOut(5 * 60 * 1000);

        //可选，设置是否需要过滤GPS仿真结果
        option.setEnableSimulateGps(false);

        locationClient.setLocOption(option);
        // The locate button only restarts the client configured above.
        binding.requestImage.setOnClickListener((v) -> startLocating());
        binding.mapView.getMap().setOnMapTouchListener((e) -> {
            // On finger lift the centre pin plays its animation, and once the first result is in,
            // the new map centre is reverse-geocoded.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.location_center_translate);
                binding.centerImage.startAnimation(animation);
                if (searchDone) {
                    reverseGeocode(null);
                }
            }
        });
        binding.mapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Any movement marks the map as not rendered until the render callback fires
                // again.
                mapRendered = false;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });
        // A Send that was deferred by pendingFinish completes here once the map has been drawn.
        binding.mapView.getMap().setOnMapRenderCallbadk(() -> {
            mapRendered = true;
            if (pendingFinish) {
                finishLocation();
            }
        });
        startLocating();
    }

    /**
     * Static with a weak activity reference, so the background work holds the Application rather
     * than the activity. The result goes through publishProgress because onProgressUpdate runs on
     * the UI thread, where setResult and finish are called. doInBackground itself returns nothing.
     */
    private static class MapSnapshotTask extends AsyncTask<Bitmap, LocationResult, Void> {

        private Application application;
        private PoiInfoViewModel poiModel;
        private WeakReference<ImBaseActivity> activityRef;

        public MapSnapshotTask(ImBaseActivity activity, PoiInfoViewModel poiModel) {
            this.application = activity.getApplication();
            this.poiModel = poiModel;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Void doInBackground(Bitmap... bitmaps) {
            LocationResult mapData = new LocationResult();
            PoiInfo poiInfo = poiModel.getPoiInfo();
            mapData.locationName = poiModel.getPoiName();
            mapData.locationAddress = poiModel.getAddressText();
            Bitmap pointBitmap = BitmapFactory.decodeResource(application.getResources(), R.drawable.ic_location_point);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            int srcW = bitmaps[0].getWidth();
            int srcH = bitmaps[0].getHeight();
            // The output size follows the marker: for a 60 px tall marker the canvas is 480 by
            // 240, a 2:1 image.
            int targetW = pointBitmap.getHeight() * 8;
            int targetH = targetW / 2;
            Bitmap targetBitmap = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);
            // crop the snapshot to a 2:1 band around its vertical centre
            int countW = (srcH - srcW / 2) / 2;
            // For example, a 1080 by 1600 snapshot gives countW = (1600 - 540) / 2 = 530. Rows 530
            // to 1070 are kept, 540 tall, and drawn stretched onto the whole canvas.
            Rect srcRect = new Rect(0, countW, srcW, srcH - countW);
            canvas.drawBitmap(bitmaps[0], srcRect, canvas.getClipBounds(), paint);
            Rect bmSrcRect = new Rect(0, 0, pointBitmap.getWidth(), pointBitmap.getHeight());
            int bmTargetH = pointBitmap.getHeight();
            int bmTargetW = pointBitmap.getWidth();
            // the marker's bottom tip sits on the centre of the image
            int left = (targetBitmap.getWidth() - bmTargetW) / 2;
            // For a 480 by 240 canvas and a 40 by 60 marker, left is 220 and top is 60, which puts
            // the marker's bottom edge on row 120.
            int top = targetH / 2 - bmTargetH;
            Rect bmTargetRect = new Rect(left, top, left + bmTargetW, top + bmTargetH);
            canvas.drawBitmap(pointBitmap, bmSrcRect, bmTargetRect, paint);
            // A random UUID name gives each send its own file in the location directory.
            File file = new File(FileUtils2.getDirectory(application, FileUtils2.DirType.location), UUID.randomUUID() + ".jpg");
            // Scaled to a fixed 480 by 240, which keeps the 2:1 ratio, then saved at quality 100.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(targetBitmap, 480, 240, true);
            ImageUtils2.saveBitmap(file.getAbsolutePath(), scaledBitmap, 100);
            LatLng location = poiInfo.getLocation();
            // The POI point comes from the map in BD-09 and is converted before it is reported.
            double[] gwsCoordinates = LocationFindActivity.bd09ToGcj02(location.latitude, location.longitude);
            mapData.latitude = gwsCoordinates[0];
            mapData.longitude = gwsCoordinates[1];
            mapData.pictureFilePath = file.getAbsolutePath();
            publishProgress(mapData);
            return null;
        }

        @Override
        public void onProgressUpdate(LocationResult... mapData) {
            super.onProgressUpdate(mapData);
            // If the activity is already gone, no result is set.
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_data", mapData[0]);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    public void finishLocation() {
        // Cleared first so the render callback does not start a second snapshot.
        pendingFinish = false;
        if (selectedPoi != null) {
            BaiduMap baiduMap = binding.mapView.getMap();
            // The my-location layer is turned off before the snapshot is taken.
            baiduMap.setMyLocationEnabled(false);
            baiduMap.snapshot((bitmap) -> {
                saveTask = new MapSnapshotTask(this, selectedPoi);
                saveTask.execute(bitmap);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The returned suggestion is kept for the reverse-geocode listener, which uses its key
            // and city for the header.
            suggestion = data.getParcelableExtra("extra_data");
            animateMapTo(suggestion.getPt());
            reverseGeocode(suggestion.getPt());
        }
    }

    /**
     * Unchecks the previous selection and checks the tapped item, notifying each so bound views
     * update, then centres the map on the item. It expects selectedPoi to have been set already by
     * a reverse-geocode result.
     */
    public void checkedPoiModel(PoiInfoViewModel model) {
        selectedPoi.setChecked(false);
        selectedPoi.notifyPropertyChanged(BR.checked);
        model.setChecked(true);
        model.notifyPropertyChanged(BR.checked);
        selectedPoi = model;
        animateMapTo(model.getPoiInfo().location);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location_find, menu);
        sendMenuItem = menu.findItem(R.id.menu_location_find_send);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_location_find_search) {
            // cityName is null until the first device fix arrives.
            LocationSearchActivity.start(this, cityName);
        } else if (item.getItemId() == R.id.menu_location_find_send) {
            // Disabled so Send cannot start twice. The dialog's cancel handler re-enables it,
            // drops any deferred send and cancels a running task.
            sendMenuItem.setEnabled(false);
            showProgress(getString(R.string.im_doing), true, (dialog) -> {
                pendingFinish = false;
                sendMenuItem.setEnabled(true);
                if (saveTask != null) {
                    saveTask.cancel(true);
                }
            });
            // Without a finished render, the send waits for the render callback.
            if (mapRendered) {
                finishLocation();
            } else {
                pendingFinish = true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered before the client stops, and the geocoder is destroyed
        // last.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onDestroy();
        binding.mapView.onDestroy();
        geoCoder.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
        // The steps reverse those of gcj02ToBd09: the offsets are removed, then the perturbation
        // terms are subtracted. For example, (lat 0.006, lon 0.0065) gives x = y = 0 and z = 0, so
        // the result is [0, 0]. Latitude comes first.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lon};
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换算法 将 GCJ-02 坐标转换成 BD-09 坐标
     */
    public static double[] gcj02ToBd09(double gg_lat, double gg_lon) {
        // For example, (lat 0, lon 0) gives z = 0 and theta = 0.000003, so the result is [0.006,
        // 0.0065], latitude first.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }

}
