package com.syrorix.edu.im.ui.display;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

import unnamed.ContextUtils;
import unnamed.FileChooserLauncher;
import unnamed.MessageManager2;

public abstract class DisplayViewFragment extends Fragment {
    public Uri uri;
    public String transitionName;
    public Object tag;
    public LTMessage message;
    public boolean postponeEnter;

    public static DisplayViewFragment create(Uri uri, LTMessage message) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_data", uri);
        DisplayViewFragment fragment;
        String path = uri.toString();
        // A VIDEO message, or a path that FileChooserLauncher.isVideo accepts, gives a video page;
        // everything else, including a null message, gives a picture page.
        if ((message != null && message.getMessageType() == LTMType.VIDEO) || FileChooserLauncher.isVideo(path)) {
            fragment = new VideoViewFragment();
        } else {
            fragment = new PictureViewFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a content view the name is kept for applyPendingTransitionName; a null name clears
     * it.
     */
    public void applyTransitionName(String transitionName) {
        View view = getContentView();
        if (view != null) {
            ViewCompat.setTransitionName(view, transitionName);
        } else {
            this.transitionName = transitionName;
        }
    }

    public void setData(Uri uri, Object tag) {
        this.tag = tag;
        this.uri = uri;
    }

    // drag & exit
    public VelocityTracker mVelocityTracker;

    public final void trackMotion(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * The velocity is in pixels per second (units of 1000 ms). The tracker is then recycled, so a
     * second call returns 0 until new motion is tracked.
     */
    public final float consumeYVelocity() {
        float yvel = 0;
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000);
            yvel = mVelocityTracker.getYVelocity();
            resetVelocityTracker();
        }
        return yvel;
    }

    /**
     * A downX or downY of 0 means no drag can start. The touch handler tests for <= 0, so a touch
     * at raw coordinate 0 counts the same.
     */
    public float downX, downY;

    public boolean dragging;

    public final void resetVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public void setupDrag(View parent, View target) {
        int height = ContextUtils.getScreenHeight(getContext());
        // The page background starts fully opaque; dragging lowers its alpha.
        parent.getBackground().setAlpha(0xff);
        target.setOnClickListener(v -> {
            closeViewer();
        });
        target.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    trackMotion(event);
                    if (isDragEnabled()) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                    } else {
                        downX = downY = 0;
                    }
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    trackMotion(event);
                    // Without a recorded down point, or without movement on both axes, the event
                    // is left to other handlers.
                    if (downX <= 0 || downY <= 0 || event.getRawY() - downY == 0 || event.getRawX() - downX == 0) {
                        break;
                    }
                    // only a mostly vertical downward move starts the drag
                    if (!dragging && (event.getRawY() - downY <= 0 || event.getRawY() - downY <= Math.abs(event.getRawX() - downX))) {
                        downX = downY = 0;
                        break;
                    }
                    if (!dragging) {
                        dragging = true;
                    }
                    // The horizontal offset follows the finger, and the vertical offset moves the
                    // content twice the finger's downward distance, rounded. E.g. 100 px down on a
                    // 2000 px screen scrolls to y -200 and gives a scale of 0.95 and an alpha of
                    // 242.
                    parent.scrollTo((int) (downX - event.getRawX()), -(int) (0.5f + 2 * (event.getRawY() - downY)));
                    float scale = 1f - (event.getRawY() - downY) / height;
                    // Moving back above the start point would give a scale above 1, so it is
                    // capped there.
                    if (scale > 1f) scale = 1f;
                    parent.getBackground().setAlpha((int) (scale * 0xff));
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                    return true;
                }
                case MotionEvent.ACTION_UP:
                // A second finger ends the gesture just like lifting the finger.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    float yVelocity = consumeYVelocity();
                    if (downX <= 0 || downY <= 0 || !dragging) {
                        dragging = false;
                        downX = downY = 0;
                        break;
                    }
                    // Closes on a downward fling of 1200 px/s or more, or after dragging more than
                    // a quarter of the screen height (integer division). Otherwise position, alpha
                    // and scale are restored.
                    if (yVelocity >= 1200 || event.getRawY() - downY > height / 4) {
                        closeViewer();
                    } else {
                        parent.scrollTo(0, 0);
                        parent.getBackground().setAlpha(0xff);
                        target.setScaleX(1f);
                        target.setScaleY(1f);
                    }
                    return true;
                }
            }
            // Returning false for unhandled events lets the click listener still close the viewer
            // on a plain tap.
            return false;
        });
    }

    public void closeViewer() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finishAfterTransition();
        }
    }

    /**
     * Subclasses can return false, which makes ACTION_DOWN store 0 so no drag starts.
     */
    public boolean isDragEnabled() {
        return true;
    }

    public abstract View getContentView();

    public Uri getUri() {
        return uri;
    }

    public Object getData() {
        return tag;
    }

    public LTMessage getMessage() {
        return message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            uri = bundle.getParcelable("extra_data");
            if (uri != null) {
                String s = uri.toString();
                long id = DisplayPagerViewActivity.getMessageIdFromUri(s);
                if (id >= 0) {
                    this.message = MessageManager2.getInstance().queryMessageLocal(id);
                }
            }
        }
    }

    /**
     * Starts the activity's postponed enter transition once, and only if requestPostponedEnter was
     * called first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (postponeEnter) {
            postponeEnter = false;
            Activity activity = getActivity();
            if (activity != null) {
                activity.startPostponedEnterTransition();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The stored name is applied before super.onViewCreated, so it is set as soon as the view
        // exists.
        applyPendingTransitionName();
        super.onViewCreated(view, savedInstanceState);
    }

    public void applyPendingTransitionName() {
        if (transitionName != null) {
            ViewCompat.setTransitionName(getContentView(), transitionName);
            transitionName = null;
        }
    }

    public void requestPostponedEnter() {
        postponeEnter = true;
    }

    /**
     * Does nothing here; subclasses can override it to show attachment transfer progress.
     */
    public void setProgress(int progress) {

    }

    public void setMessage(LTMessage message) {
        this.message = message;
    }
}
