// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): no map tiles are
// drawn. It keeps the centre and zoom, markers and the user's position, tells its listeners when
// it moves, counts as rendered right after each move, and snapshots the view it belongs to.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.location.StubLocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    final float density;
    int width, height;
    private MapStatus status = new MapStatus(
            new LatLng(StubLocationSetting.latitude(), StubLocationSetting.longitude()), 12f);
    final List<MarkerOptions> markers = new ArrayList<>();
    MyLocationData myLocation;
    boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private OnMapClickListener clickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private OnMapRenderCallback renderCallback;

    BaiduMap(MapView view) {
        this.view = view;
        density = view.getResources().getDisplayMetrics().density;
    }

    /**
     * The map type is ignored in this stub, unlike the SDK, which switches between normal and
     * satellite maps.
     */
    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves at once; the listeners hear the start, the change and the end, then it is rendered. */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus next = update.status;
        moveTo(new MapStatus(next.target != null ? next.target : status.target, next.zoom), 0);
    }

    void moveTo(MapStatus next, int reason) {
        status = next;
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
        view.invalidate();
        if (renderCallback != null) {
            view.post(() -> {
                if (renderCallback != null) {
                    renderCallback.onMapRenderFinished();
                }
            });
        }
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    /** Removes the markers. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** Hands a picture of the map view to the callback on the main thread. */
    public void snapshot(SnapshotReadyCallback callback) {
        // The picture is of this view as drawn, with no map tiles, whereas the SDK snapshots the
        // rendered map.
        view.post(() -> {
            int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        renderCallback = callback;
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    void onClick(float x, float y) {
        if (clickListener != null) {
            clickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** Drags the map by pixels: the centre moves the opposite way. */
    void pan(float dx, float dy) {
        moveTo(new MapStatus(projection.fromScreenLocation(
                new Point((int) (width / 2f - dx), (int) (height / 2f - dy))), status.zoom), 1);
    }

    Point toScreen(LatLng p) {
        return projection.toScreenLocation(p);
    }
}
