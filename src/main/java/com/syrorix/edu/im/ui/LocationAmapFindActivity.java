/*
 * Lets the user pick a place on a Baidu map and returns it, with a cropped map snapshot, as the
 * activity result. A location fix or a chosen search suggestion centres the map and starts a
 * reverse geocode. The nearby POIs from that geocode fill the list through the bound view model,
 * with one entry checked. Once a first result exists, each finger release on the map re-runs the
 * search at the new map centre. Sending waits until the map has finished rendering, snapshots it,
 * and a background task builds a pin-marked image, converts the coordinates and finishes with a
 * LocationResult under "extra_data".
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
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
import com.syrorix.commontools.util.FileUtils;
import com.syrorix.edu.base.helper.ImageHelper;
import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.ActivityLocationAmapFindBinding;
import com.syrorix.edu.im.model.LocationResult;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;
import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Description :百度地图定位
 **/

public class LocationAmapFindActivity extends ImBaseActivity {
    public ActivityLocationAmapFindBinding binding;
    public GeoCoder geoCoder;
    public MenuItem sendMenuItem;
    /**
     * Set true by the first reverse-geocode result; until then a finger release on the map does
     * not start a search at the map centre.
     */
    public boolean hasSearchNearByMyLocation;
    /**
     * Entry currently checked in the list and the one reported on send; replaced by every
     * reverse-geocode result and by checkedPoiModel.
     */
    public PoiInfoViewModel checkedPoiInfoViewModel;
    /**
     * City of the latest location fix, handed to the search screen so suggestions are scoped to
     * it.
     */
    public String myCity;
    public LocationClient locationClient;
    /**
     * Fix behind the pending reverse geocode; the result listener uses it once to name the head
     * entry and then clears it.
     */
    public BDLocation curLocation;
    /**
     * Set when send is pressed before the map has rendered, so the render callback runs
     * finishLocation later.
     */
    public boolean isFinishLocation;
    /**
     * False while the map is moving, true once the render callback fires; the snapshot only
     * happens while it is true.
     */
    public boolean isMapRenderFinish;
    public LocationFinishTask locationFinishTask;
    /**
     * Suggestion returned by the search screen; like curLocation it only shapes the next
     * reverse-geocode result and is then cleared.
     */
    public SuggestionResult.SuggestionInfo selectedSuggestionInfo;

    public BDAbstractLocationListener myListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping on the first fix makes each start a one-shot request despite the 5000 ms
            // scan span; the locate button starts the client again.
            locationClient.stop();
            BaiduMap baiduMap = binding.mapLocationFind.getMap();
            baiduMap.setMyLocationEnabled(true);
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
            myCity = location.getCity();
            curLocation = location;
            // Searches at the fix itself rather than the map centre, because centerPoint only
            // starts moving the map afterwards.
            searchCenterPoint(position);
            centerPoint(position);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };

    public OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Marks that a first result has arrived, which enables searches after map drags.
            hasSearchNearByMyLocation = true;
            List<PoiInfoViewModel> modelList = new ArrayList<>();
            List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
            String key;
            String address;
            LatLng location;
            // The head entry's name and address come from a chosen suggestion, else the location
            // fix, else the geocoder's own address, using the map centre if it has no position.
            // For example, after a fix the name is the fix's full address string and the address
            // is its city.
            if (selectedSuggestionInfo != null) {
                key = selectedSuggestionInfo.getKey();
                address = selectedSuggestionInfo.getCity() + selectedSuggestionInfo.getDistrict();
                location = selectedSuggestionInfo.getPt();
            } else {
                if (curLocation != null) {
                    key = curLocation.getAddrStr();
                    address = curLocation.getCity();
                    location = new LatLng(curLocation.getLatitude(), curLocation.getLongitude());
                } else {
                    key = reverseGeoCodeResult.getAddress();
                    location = reverseGeoCodeResult.getLocation();
                    if (location == null)
                        location = binding.mapLocationFind.getMap().getMapStatus().target;
                    address = null;
                }
            }
            PoiInfo poiInfo;
            // If the first nearby POI has exactly the key's name, it is moved to the head instead
            // of appearing twice; otherwise a POI is built from the key, address and position.
            if (poiInfoList != null && poiInfoList.size() > 0 && poiInfoList.get(0).getName().equals(key)) {
                poiInfo = poiInfoList.remove(0);
            } else {
                poiInfo = new PoiInfo();
                poiInfo.setName(key);
                poiInfo.setAddress(address);
                poiInfo.setLocation(location);
            }
            checkedPoiInfoViewModel = new PoiInfoViewModel(poiInfo, true);
            modelList.add(checkedPoiInfoViewModel);
            // With both sources cleared, the next search, such as one after a drag, falls to the
            // third branch and names the head entry with the geocoder's address.
            selectedSuggestionInfo = null;
            curLocation = null;
            if (poiInfoList != null)
                for (PoiInfo info : poiInfoList)
                    modelList.add(new PoiInfoViewModel(info, false));

            LocationFindViewModel locationFindVM = binding.getLocationFindVM();
            if (locationFindVM != null) locationFindVM.setPois(modelList);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Attaches both listeners before requestLocation so the first fix and its geocode are
        // handled. Locks the map to a flat, unrotated view and configures a high-accuracy request
        // with addresses in bd09ll coordinates.
        super.onCreate(savedInstanceState);
        binding = (ActivityLocationAmapFindBinding) bindViewModel(R.layout.activity_location_amap_find, BR.locationFindVM, true, LocationFindViewModel.class, null);

        setTitle(getString(R.string.im_location));
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoListener);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(myListener);
        BaiduMap baiduMap = binding.mapLocationFind.getMap();
        binding.mapLocationFind.setLogoPosition(LogoPosition.logoPostionleftTop);  //设置左上方
        binding.mapLocationFind.showZoomControls(false);
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        //配置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//需要返回地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(5000);//设置发起定位请求的间隔
        option.setOpenGps(true);//设置使用gps
        option.SetIgnoreCacheException(false);//设置是否收集CrashIgnoreCacheException信息
        // Wi-Fi cache timeout in milliseconds: 300 * 1000 = 300000 ms, five minutes.
        option.setWifiCacheTimeOut(300 * 1000);

        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        locationClient.setLocOption(option);

        binding.ivLocationFindRequest.setOnClickListener(view -> {
            requestLocation();
        });
        // On finger release the centre pin replays its animation, and once a first result exists
        // the POIs around the new map centre are fetched.
        binding.mapLocationFind.getMap().setOnMapTouchListener(motionEvent -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                Animation animation = AnimationUtils.loadAnimation(LocationAmapFindActivity.this, R.anim.location_center_translate);
                binding.ivLocationFindCenter.startAnimation(animation);
                if (hasSearchNearByMyLocation)
                    searchCenterPoint(null);
            }
        });
        binding.mapLocationFind.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Any map movement clears the render flag, so a send pressed during the movement
                // waits for the next render.
                isMapRenderFinish = false;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });
        // When rendering ends, a send that was deferred while the map was moving is carried out
        // now.
        binding.mapLocationFind.getMap().setOnMapRenderCallbadk(() -> {
            isMapRenderFinish = true;
            if (isFinishLocation)
                finishLocation();
        });

        requestLocation();
    }

    private void requestLocation() {
        locationClient.start();
    }

    /**
     * Clears map overlays and the current list, then asks for POIs within 1000 m, 20 per page; a
     * null location means the current map centre. The answer arrives in geoListener.
     */
    private void searchCenterPoint(LatLng location) {
        BaiduMap baiduMap = binding.mapLocationFind.getMap();
        baiduMap.clear();
        willResetList();
        if (location == null)
            location = baiduMap.getMapStatus().target;
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(location)
                .radius(1000)
                .pageSize(20);
        geoCoder.reverseGeoCode(option);
    }

    private void centerPoint(LatLng location) {
        // Zoom level 16 is applied on every recentring, so tapping a POI after zooming out zooms
        // back in.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(location, 16);
        BaiduMap baiduMap = binding.mapLocationFind.getMap();
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void willResetList() {
        LocationFindViewModel locationFindVM = binding.getLocationFindVM();
        if (locationFindVM != null) locationFindVM.clearPois();
    }

    /**
     * Moves the checked mark from the previous entry to the tapped one, refreshes both bindings
     * and centres the map on it. checkedPoiInfoViewModel is set by a reverse-geocode result, which
     * comes before any list tap.
     */
    public void checkedPoiModel(PoiInfoViewModel poiInfoViewModel) {
        checkedPoiInfoViewModel.setChecked(false);
        checkedPoiInfoViewModel.notifyPropertyChanged(BR._all);
        poiInfoViewModel.setChecked(true);
        poiInfoViewModel.notifyPropertyChanged(BR._all);
        checkedPoiInfoViewModel = poiInfoViewModel;
        centerPoint(poiInfoViewModel.getPoiInfo().getLocation());
    }

    /**
     * Clears the deferral flag first so the render callback cannot start a second snapshot. Does
     * nothing until an entry is checked. Turns off the my-location marker before the snapshot so
     * it is left out of the image. Keeps the task in locationFinishTask so cancelling the progress
     * dialog can stop it.
     */
    public void finishLocation() {
        isFinishLocation = false;
        if (checkedPoiInfoViewModel == null) return;
        BaiduMap baiduMap = binding.mapLocationFind.getMap();
        baiduMap.setMyLocationEnabled(false);
        baiduMap.snapshot(bitmap -> {
            locationFinishTask = new LocationFinishTask(LocationAmapFindActivity.this, checkedPoiInfoViewModel);
            locationFinishTask.execute(bitmap);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A suggestion picked on the search screen is kept so the next list is headed by its name,
        // then the map centres and searches at its point.
        if (resultCode == Activity.RESULT_OK) {
            selectedSuggestionInfo = data.getParcelableExtra("extra_data");
            centerPoint(selectedSuggestionInfo.getPt());
            searchCenterPoint(selectedSuggestionInfo.getPt());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location_find, menu);
        sendMenuItem = menu.findItem(R.id.menu_location_find_send);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_location_find_search) {
            LocationSearchActivity.start(LocationAmapFindActivity.this, myCity);
        } else if (id == R.id.menu_location_find_send) {
            // Send stays disabled while the work runs. Cancelling the dialog re-enables it, drops
            // a deferred send and cancels a running task.
            sendMenuItem.setEnabled(false);
            showProgress(getString(R.string.im_doing), true, dialog -> {
                isFinishLocation = false;
                sendMenuItem.setEnabled(true);
                if (locationFinishTask != null) locationFinishTask.cancel(true);
            });
            // Snapshots now if the map has rendered; otherwise it defers to the render callback.
            if (isMapRenderFinish)
                finishLocation();
            else
                isFinishLocation = true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapLocationFind.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapLocationFind.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client, map view and geocoder together with the activity.
        locationClient.unRegisterLocationListener(myListener);
        locationClient.stop();
        binding.mapLocationFind.onDestroy();
        geoCoder.destroy();
    }

    /**
     * Builds the result off the main thread from the map snapshot and the checked entry. It holds
     * the Application for resources and files and only a weak reference to the activity, so a
     * pending task does not keep a finished activity alive.
     */
    public static class LocationFinishTask extends AsyncTask<Bitmap, LocationResult, Void> {
        public Application app;
        public PoiInfoViewModel checkedPoiInfoViewModel;
        public WeakReference<ImBaseActivity> activityRef;

        public LocationFinishTask(ImBaseActivity activity, PoiInfoViewModel checkedPoiInfoViewModel) {
            this.app = activity.getApplication();
            this.checkedPoiInfoViewModel = checkedPoiInfoViewModel;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Void doInBackground(Bitmap... bitmaps) {
            LocationResult entity = new LocationResult();
            entity.locationName = checkedPoiInfoViewModel.getPoiName();
            entity.locationAddress = checkedPoiInfoViewModel.getAddressText();
            Bitmap locBitmap = BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_location_point);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            int bitmapWidth = bitmaps[0].getWidth();
            int bitmapHeight = bitmaps[0].getHeight();
            // Output canvas is sized from the pin icon: eight pin heights wide and half that tall,
            // the same 2:1 ratio as the cropped band.
            int newWidth = locBitmap.getHeight() * 8;
            int newHeight = newWidth / 2;
            Bitmap resultBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // Crops a 2:1 band centred vertically in the snapshot. For a 1080×1920 snapshot,
            // origin = (1920 − 540) / 2 = 690, so source rows run from 690 to 1230, a 1080×540
            // band.
            int origin = (bitmapHeight - bitmapWidth / 2) / 2;
            Rect sourceRect = new Rect(0, origin, bitmapWidth, bitmapHeight - origin);
            canvas.drawBitmap(bitmaps[0], sourceRect, canvas.getClipBounds(), paint);
            Rect pinSourceRect = new Rect(0, 0, locBitmap.getWidth(), locBitmap.getHeight());
            int height = locBitmap.getHeight();
            int width = locBitmap.getWidth();
            // Centres the pin horizontally with its bottom edge on the vertical centre, so its tip
            // marks the map centre. For example, a 60×80 pin on a 640×320 canvas gives startX =
            // (640 − 60) / 2 = 290 and startY = 160 − 80 = 80, with the bottom at 160.
            int startX = (newWidth - width) / 2;
            int startY = newHeight / 2 - height;
            int endX = width + startX;
            int endY = height + startY;
            Rect pinTargetRect = new Rect(startX, startY, endX, endY);
            canvas.drawBitmap(locBitmap, pinSourceRect, pinTargetRect, paint);
            File file = new File(FileUtils.getPictureFolder(app, FileUtils.PictureType.location), UUID.randomUUID() + ".jpg");
            // Saved as a 480×240 image with a random UUID name in the location pictures folder.
            ImageHelper.saveBitmap(file, Bitmap.createScaledBitmap(resultBitmap, 480, 240, true), true);
            LatLng bdLatLng = checkedPoiInfoViewModel.getPoiInfo().getLocation();
            // Map positions are BD-09 because the client requests bd09ll; the result carries the
            // converted GCJ-02 latitude and longitude.
            double[] latLng = bd09ToGcj02(bdLatLng.latitude, bdLatLng.longitude);
            entity.latitude = latLng[0];
            entity.longitude = latLng[1];
            entity.pictureFilePath = file.getAbsolutePath();
            // Delivered through publishProgress so onProgressUpdate sets the result on the main
            // thread.
            publishProgress(entity);
            return null;
        }

        @Override
        public void onProgressUpdate(LocationResult... values) {
            super.onProgressUpdate(values);
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_data", values[0]);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Converts BD-09 to GCJ-02 by removing the offsets that gcj02ToBd09 adds, then approximately
     * undoing its small radius and angle corrections in polar form. Returns {lat, lon}.
     */
    public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (Math.PI * 3000.0 / 180.0));
        double tempLon = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);
        return new double[]{tempLat, tempLon};
    }

    /**
     * Converts GCJ-02 to BD-09 by nudging the polar radius and angle with small sine and cosine
     * terms, then adding fixed offsets to longitude and latitude. Returns {lat, lon}.
     */
    public static double[] gcj02ToBd09(double gg_lat, double gg_lon) {
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * (Math.PI * 3000.0 / 180.0));
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLon};
    }
}
