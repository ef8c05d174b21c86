/*
 * A SwipeColorListener for an activity that forwards slide, state, finish and cancel events to the
 * listener held by a BubbleOptions, and takes its start and end colours from that object's
 * indices. Each forward checks that listener for null first. Only onSlide and onFinish also reach
 * the superclass, and onFinish does so only when the listener does not intercept.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

public class PlayerDialog extends SwipeColorListener {

    public final BubbleOptions listener;

    public PlayerDialog(@NonNull Activity activity, @NonNull BubbleOptions _listener) {
        super(activity,
                -1,
                -1
        );
        listener = _listener;
    }

    @Override
    public void onSlide(float percent) {
        super.onSlide(percent);
        if (listener.getListener() != null) {
            listener.getListener().onSlide(percent);
        }
    }

    @Override
    public void onStateChanged(int scrollTargetState) {
        if (listener.getListener() != null) {
            listener.getListener().onStateChanged(scrollTargetState);
        }
    }

    @Override
    public void onFinish() {
        // Finishes through super when there is no listener or when its interceptFinish returns
        // false; a true result skips super.onFinish.
        if (!(listener.getListener() != null && listener.getListener().interceptFinish())) {
            super.onFinish();
        }
    }

    @Override
    public void onCancel() {
        if (listener.getListener() != null) {
            listener.getListener().onCancel();
        }
    }

    @Override
    public int getStartColor() {
        return listener.getStartIndex();
    }

    @Override
    public int getEndColor() {
        return listener.getEndIndex();
    }

}
