/*
 * Holds display settings for a bubble shadow, each a public field with a default. They cover an
 * index range, scale, colour, alpha, offset, radius, direction, fraction, ratio, visibility and a
 * listener. The Builder writes ratio, alpha, radius and visible onto one instance through the
 * static apply methods. build returns that same instance, so two build calls yield one object, and
 * later setter calls still change it.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

public class BubbleOptions {
    /**
     * Both indices stay -1 unless a caller writes the fields directly, since no setter or builder
     * method covers them.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    public float scale = 1.0f;
    public int shadowColor = Color.BLACK;
    public float alpha = 0.8f;
    public float offset = 0;
    public float radius = 5;
    public Direction direction = Direction.LEFT;
    public float fraction = 0.25f;
    public BubbleListener listener;

    public boolean visible = false;

    public float ratio = 0.18F;

    public BubbleOptions() {
    }

    public BubbleListener getListener() {
        return this.listener;
    }

    /**
     * Returns ratio times padding. For example, the default 0.18 with padding 50 gives 9.0. Unlike
     * getScale, it ignores the scale field.
     */
    public float scale(float padding) {
        return ratio * padding;
    }

    public float getFraction() {
        return fraction;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public float getScale() {
        return scale;
    }

    @ColorInt
    public int getShadowColor() {
        return shadowColor;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getOffset() {
        return offset;
    }

    public float getRadius() {
        return radius;
    }

    public Direction getDirection() {
        return direction;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Each apply method stores the value on the given options and returns it, because an
     * assignment expression yields the assigned value.
     */
    public static float applyRatio(BubbleOptions options, float ratio) {
        return options.ratio = ratio;
    }

    public static float applyAlpha(BubbleOptions options, float alpha) {
        return options.alpha = alpha;
    }

    public static float applyRadius(BubbleOptions options, float radius) {
        return options.radius = radius;
    }

    public static boolean applyVisible(BubbleOptions options, boolean visible) {
        return options.visible = visible;
    }

    public static class Builder {

        public BubbleOptions options = new BubbleOptions();

        public Builder setVisible(boolean visible) {
            applyVisible(options, visible);
            return this;
        }

        public Builder setRatio(@FloatRange(from = 0, to = 1) float ratio) {
            applyRatio(options, ratio);
            return this;
        }

        public Builder setAlpha(@FloatRange(from = 0, to = 1) float alpha) {
            applyAlpha(options, alpha);
            return this;
        }

        public Builder setRadius(float radius) {
            applyRadius(options, radius);
            return this;
        }

        public BubbleOptions build() {
            return options;
        }
    }
}
