/*
 * Draws a circular progress indicator: a gray ring, a colored arc sweeping clockwise from the
 * bottom by progress percent, a dot at each end of the arc and the percentage as centered text.
 * onMeasure derives the radius, stroke widths and text size from the measured size, and onDraw
 * reads those fields together with progress. The arc, dots and text share one color that the two
 * hex helpers interpolate from progress. setProgress either jumps to a value or steps there one
 * unit per 10 ms tick, keeping the running subscription in disposable so a later call can cancel
 * it.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
public class TaskProgressBar extends View {

    /**
     * Geometry fields stay zero until onMeasure fills them; onDraw only reads them.
     */
    public float textSize = 0;
    public float w = 0;
    public float h = 0;
    public float m = 0;
    public float r = 0;
    public float mR = 0;

    public int circleWidth = 0;
    public int arcWidth = 0;
    /**
     * Meant as a percentage from 0 to 100; outside that range the color helpers return their fixed
     * default digits.
     */
    public int progress = 0;
    /**
     * Non-null only while an animated setProgress is running; stopAnimation clears it.
     */
    public Disposable disposable;

    public int getProgress() {
        return progress;
    }

    public TaskProgressBar(Context context) {
        super(context);
        initView();
    }

    public TaskProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TaskProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Paint paint = new Paint();
        paint.setStrokeWidth(circleWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#99999999"));
        //绘制底端圆环
        canvas.drawCircle(w / 2, h / 2, r, paint);

        //根据百分比计算动态颜色渐变
        String red = toHexStringMaxToMin(0X3f, 0XFF, "3f");
        String green = toHexStringMaxToMin(0X8e, 0XA5, "8e");
        String blue = toHexStringMinToMax(0X00, 0XFF, "ff");
        int roundColor = Color.parseColor("#" + red + green + blue);
        paint.reset();
        paint.setStrokeWidth(arcWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(roundColor);

        // Bounding square of the ring, centered in the view with side 2r, so the arc lies on the
        // gray circle.
        RectF oval = new RectF((w - r * 2) / 2, h / 2 - r, (w + r * 2) / 2, h / 2 - r + r * 2);
        // Start angle 90 is the bottom of the circle and the sweep runs clockwise; the sweep uses
        // integer division, e.g. progress 33 gives 11880/100=118 degrees.
        canvas.drawArc(oval, 90, progress * 360 / 100, false, paint);

        // Same integer expression as the sweep, so the end dot lands at the arc's end.
        double angle = progress * 360 / 100;

        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(roundColor);
        //绘制圆弧起点处小圆点
        canvas.drawCircle(w / 2, h / 2 + r, mR, paint);
        //绘制圆弧进度终点处小圆点
        if (0 < angle && angle < 90) {
            canvas.drawCircle(w / 2 - r * (float) Math.sin(Math.toRadians(angle)),
                    h / 2 + r * (float) Math.cos(Math.toRadians(angle)), mR, paint);
        } else if (90 < angle && angle < 180) {
            canvas.drawCircle(w / 2 - r * (float) Math.cos(Math.toRadians(angle - 90)),
                    h / 2 - r * (float) Math.sin(Math.toRadians(angle - 90)), mR, paint);
        } else if (180 < angle && angle < 270) {
            canvas.drawCircle(w / 2 + r * (float) Math.sin(Math.toRadians(angle - 180)),
                    h / 2 - r * (float) Math.cos(Math.toRadians(angle - 180)), mR, paint);
        } else if (270 < angle && angle < 360) {
            canvas.drawCircle(w / 2 + r * (float) Math.cos(Math.toRadians(angle - 270)),
                    h / 2 + r * (float) Math.sin(Math.toRadians(angle - 270)), mR, paint);
        } else if (angle == 0){
            canvas.drawCircle(w / 2, h / 2 + r, mR, paint);
        } else if (angle == 90) {
            canvas.drawCircle(w / 2 - r, h / 2, mR, paint);
        } else if (angle == 180) {
            canvas.drawCircle(w / 2, h / 2 - r, mR, paint);
        } else if (angle == 270) {
            canvas.drawCircle(w / 2 + r, h / 2, mR, paint);
        }

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(roundColor);
        // Centers the label horizontally; adding a third of textSize to the baseline lowers it
        // roughly to the vertical middle.
        int wid = (int) textPaint.measureText(String.valueOf(progress + "%"));
        canvas.drawText(String.valueOf(progress + "%"), w / 2 - wid / 2, h / 2 + textSize / 3, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        w = getMeasuredWidth();
        h = getMeasuredHeight();
        // m is the shorter side so the ring fits both ways; e.g. 300x200 gives m=200, r=100-20=80
        // and textSize=50.
        if (w >= h) {
            m = h;
        } else {
            m = w;
        }
        textSize = m / 4;
        r = m / 2 - m / 10;
        // Stroke widths scale with the width, not m: 300 wide gives circleWidth 10 and arcWidth
        // 20, and the dots use radius 10.
        circleWidth = (int) (w / 30);
        arcWidth = (int) (w / 15);
        mR = circleWidth;
    }

    /**
     * Linear interpolation from minValue at progress 0 up to maxValue at 100, as two hex digits; a
     * single digit is padded, e.g. 0 becomes "00".
     */
    private String toHexStringMinToMax(int minValue, int maxValue, String defaultResult) {
        if (progress < 0 || progress > 100) {
            return defaultResult;
        }
        int scope = maxValue - minValue;
        scope = scope * progress / 100 + minValue;
        String result = Integer.toHexString(scope);
        if (TextUtils.isEmpty(result)) {
            result = defaultResult;
        } else if (result.length() == 1) {
            result = "0" + result;
        }
        return result;
    }

    //progress越小，取值越靠近maxValue
    private String toHexStringMaxToMin(int minValue, int maxValue, String defaultResult) {
        if (progress < 0 || progress > 100) {
            return defaultResult;
        }
        int scope = maxValue - minValue;
        scope = maxValue - scope * progress / 100;
        String result = Integer.toHexString(scope);
        if (TextUtils.isEmpty(result)) {
            result = defaultResult;
        } else if (result.length() == 1) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * With update false, sets progress and redraws at once; with update true, moves one unit per
     * 10 ms toward the target, so going from 20 to 70 takes about 50 ticks.
     */
    public void setProgress(int progress, boolean update) {
        // Returns before any cancellation when the current value already equals the requested one.
        if (this.progress == progress) {
            return;
        }

        // Cancels a running animation first so the earlier subscription stops stepping the field.
        if (disposable != null) {
            stopAnimation();
        }

        if (!update) {
            this.progress = progress;
            invalidate();
        } else {
            // Ticks are scheduled on the io scheduler but delivered on the main thread, where
            // progress is changed and invalidate is called.
            Observable.interval(10L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            // A hardware layer is held while animating and released in
                            // stopAnimation.
                            setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // progress here is the target parameter and the field is the current
                            // value; once they meet, the subscription is disposed.
                            if (TaskProgressBar.this.progress == progress && disposable != null) {
                                stopAnimation();
                                return;
                            }

                            if (TaskProgressBar.this.progress < progress) {
                                TaskProgressBar.this.progress++;
                                invalidate();
                            } else if (TaskProgressBar.this.progress > progress) {
                                TaskProgressBar.this.progress--;
                                invalidate();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {
                            setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    });
        }
    }

    /**
     * The caller must ensure disposable is non-null; this disposes it, clears the reference and
     * drops the hardware layer.
     */
    private void stopAnimation() {
        disposable.dispose();
        disposable = null;
        setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
