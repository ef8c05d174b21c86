/*
 * Fades the status bar color as a Slidr panel is swiped, and closes the activity without an
 * animation once the panel closes. Subclasses supply the start and end colors.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.os.Build;

import androidx.annotation.ColorInt;

import com.r0adkll.slidr.widget.SliderPanel;

/**
 * 平滑切换状态栏颜色
 */
public abstract class SwipeColorListener implements SliderPanel.OnPanelSlideListener {
    public final Activity activity;
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public SwipeColorListener(Activity activity, @ColorInt int trueColor, @ColorInt int endColor) {
        this.activity = activity;
    }

    @Override
    public void onSlideChange(float percent) {
        // setStatusBarColor exists only from Lollipop on, so older devices keep their status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isColorRangeValid()) {
                // ArgbEvaluator blends each channel linearly: percent 0 gives the start color, 1
                // the end color, and 0.5 the midpoint of each channel.
                int color = (int) argbEvaluator.evaluate(percent, getStartColor(), getEndColor());
                activity.getWindow().setStatusBarColor(color);
            }
        }
    }

    @Override
    public void onClosed() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public boolean isColorRangeValid() {
        // -1 is 0xFFFFFFFF (opaque white), so returning it from either getter turns the fade off.
        return getStartColor() != -1 && getEndColor() != -1;
    }

    /**
     * @return 初始状态栏颜色
     */
    public abstract int getStartColor();

    /**
     * @return 结束状态栏颜色
     */
    public abstract int getEndColor();
}
