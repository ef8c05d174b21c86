// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): a plain view, not
// a map. It draws a light grid, the markers as pins and the user's position as a dot around the map
// centre, and can be dragged to move the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

/**
 * Paints a grid, marker pins and the location dot through its BaiduMap, and pans that map on drag;
 * it draws no map tiles, unlike the SDK's view.
 */
public class MapView extends View {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY, downX, downY;
    private boolean dragged;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Lifecycle calls do nothing here; the SDK's view uses them to run and release its rendering.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Ignored here; the SDK moves its logo and toggles zoom buttons with these.
     */
    public void setLogoPosition(LogoPosition position) {
    }

    public void showZoomControls(boolean show) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.width = w;
        map.height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(236, 232, 224));
        float step = 48 * map.density;
        paint.setColor(Color.rgb(250, 250, 250));
        paint.setStrokeWidth(2 * map.density);
        for (float x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        float r = 6 * map.density;
        paint.setColor(Color.rgb(220, 60, 50));
        for (MarkerOptions m : map.markers) {
            if (m.position != null) {
                Point p = map.toScreen(m.position);
                canvas.drawCircle(p.x, p.y - r, r, paint);
                canvas.drawLine(p.x, p.y - r, p.x, p.y, paint);
            }
        }
        if (map.myLocationEnabled && map.myLocation != null) {
            Point p = map.toScreen(new LatLng(map.myLocation.latitude, map.myLocation.longitude));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setColor(Color.rgb(40, 120, 240));
            canvas.drawCircle(p.x, p.y, r * 0.7f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragged || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragged = true;
                    map.pan(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    map.onClick(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
