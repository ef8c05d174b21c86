/*
 * Replaces the system keyboard with a PlateKeyboardView for this EditText, docked at the bottom of
 * the activity's content frame. The constructors build the keyboard and, when the context is an
 * Activity, record the content FrameLayout and register a KeyboardLayoutListener. A short tap
 * shows the keyboard: the content's first child is shrunk by the keyboard's height and the
 * keyboard is added after it. Losing focus, or Back while the keyboard is the last child, hides it
 * again by restoring the child to MATCH_PARENT and removing the keyboard.
 */
package cn.com.obmenix.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.ContentFrameLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.syrorix.util.DensityUtils;
import cn.com.syrorix.util.KeyBoardUtils;

import unnamed.KeyboardLayoutListener;
import unnamed.ShowKeyboardTask;

public class PlateEditTextBak extends AppCompatEditText {
    public PlateKeyboardView keyboardView;
    public ContentFrameLayout contentLayout;
    /**
     * Compared with the content child's height in showKeyboard, which waits until the two are
     * equal; it is written only through setWindowHeight.
     */
    public int windowHeight;

    public PlateEditTextBak(Context context) {
        super(context);
        initKeyboard();
    }

    public PlateEditTextBak(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeyboard();
    }

    public PlateEditTextBak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initKeyboard();
    }

    /**
     * Static accessors on an instance; setWindowHeight returns the value it stored so a caller can
     * use it in the same expression.
     */
    public static int setWindowHeight(PlateEditTextBak view, int height) {
        view.windowHeight = height;
        return height;
    }

    public static int getWindowHeight(PlateEditTextBak view) {
        return view.windowHeight;
    }

    public static void showKeyboardFor(PlateEditTextBak view) {
        view.showKeyboard();
    }

    public static ContentFrameLayout getContentLayout(PlateEditTextBak view) {
        return view.contentLayout;
    }

    public final void initKeyboard() {
        KeyBoardUtils.forbidIme(this);
        keyboardView = new PlateKeyboardView(getContext());
        // This 250dp height must match the 250dp subtracted from the content height in
        // showKeyboard, or the keyboard would overlap or leave a gap.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 250));
        ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        keyboardView.setLayoutParams(params);
        keyboardView.attachEditText(this);
        Activity activity = null;
        Context context = getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Without an Activity, contentLayout stays null, so showKeyboard and hideKeyboard return
        // at once and Back falls through to the superclass.
        if (activity == null) {
            return;
        }
        contentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            hideKeyboard();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && contentLayout != null) {
            // The keyboard is showing only while it is the content frame's last child; returning
            // true consumes Back so the activity does not also handle it.
            if (contentLayout.getChildAt(contentLayout.getChildCount() - 1) == keyboardView) {
                hideKeyboard();
                return true;
            }
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    public float touchDownX;
    public float touchDownY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float eventX = event.getX();
                float eventY = event.getY();
                // The 20 is in pixels, not dp: down at (100,100) and up at (110,115) counts as a
                // tap and shows the keyboard, while up at (130,100) is treated as a drag.
                if (Math.abs(eventX - touchDownX) < 20 && Math.abs(eventY - touchDownY) < 20) {
                    showKeyboard();
                }
                break;
        }
        // The superclass still receives every event so focus and cursor placement keep working.
        return super.onTouchEvent(event);
    }

    // Shrinks the content view to make room for the plate keyboard; retries later while the
    // content height does not yet match the recorded window height.
    public final void showKeyboard() {
        KeyBoardUtils.closeKeyboard(getContext(), this);
        try {
            if (contentLayout == null) {
                return;
            }
            // Once the keyboard is attached the count is above one, so the resize is skipped and
            // addView throws IllegalStateException for a view that already has a parent, which the
            // catch absorbs, leaving one keyboard.
            if (contentLayout.getChildCount() == 1) {
                View child = contentLayout.getChildAt(0);
                // Example: windowHeight 1920 and child 1920 proceed; a child still at 1170
                // schedules ShowKeyboardTask in 200 ms instead.
                if (windowHeight - child.getHeight() != 0) {
                    postDelayed(new ShowKeyboardTask(this), 200);
                    return;
                }
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, child.getHeight() - DensityUtils.dp2px(getContext(), 250));
                }
                // With windowHeight 1920 and 250dp equal to 750px, the child becomes 1170px; this
                // also overwrites the height of any fallback params built above.
                layoutParams.height = windowHeight - DensityUtils.dp2px(getContext(), 250);
                child.setLayoutParams(layoutParams);
            }
            contentLayout.addView(keyboardView);
        } catch (Exception e) {
        }
    }

    public final void hideKeyboard() {
        try {
            if (contentLayout == null) {
                return;
            }
            // Assumes the original content is child 0, since showKeyboard appends the keyboard
            // after it.
            View child = contentLayout.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            child.setLayoutParams(layoutParams);
            contentLayout.removeView(keyboardView);
        } catch (Exception ie) {
        }
    }
}
