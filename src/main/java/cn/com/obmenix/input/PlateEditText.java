/*
 * A plate-number text field that suppresses the system soft keyboard and shows a PlateKeyboardView
 * inside the Activity's own layout instead. Setup runs in the instance initializer, which builds
 * the keyboard, measures the status-bar and keyboard heights and finds the host container once;
 * attachKeyboard and detachKeyboard share these values. A short tap attaches the keyboard, while
 * losing focus or a Back key-up removes it, and the keyboard's done key calls detachKeyboard.
 * Attaching shrinks a FrameLayout host's single content child to leave room, and detaching
 * restores it to full height.
 */
package cn.com.obmenix.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 车牌输入框：屏蔽系统输入法，触摸时将车牌键盘添加到父容器，失去焦点、点击完成或按返回键时卸载键盘
 */
public class PlateEditText extends AppCompatEditText {
    public PlateKeyboardView keyboard;//车牌键盘视图
    public int statusBarHeight;//状态栏高度
    public int keyboardHeight;//键盘高度

    {
        // An instance initializer runs in every constructor right after super returns, so the
        // keyboard and container are ready whichever constructor layout inflation uses.
        initKeyboard();//初始化
    }

    public PlateEditText(Context context) {
        super(context);
    }

    public PlateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Coordinates of the last ACTION_DOWN, compared against ACTION_UP to tell a tap from a drag.
     */
    public float downX;
    public float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 抬起
                float upX = event.getX();
                float upY = event.getY();

                // 判断抬起和按下坐标误差范围的大小
                float offsetX = Math.abs(upX - downX);
                float offsetY = Math.abs(upY - downY);
                // Only ACTION_UP attaches the keyboard, and it does so when both axes moved less
                // than 20 px between down and up.
                if (offsetX < 20 && offsetY < 20) {
                    attachKeyboard();
                }
                break;
            default:
                break;
        }

        // The event is always passed on, so the base class still places the cursor and requests
        // focus whether or not the keyboard was attached.
        return super.onTouchEvent(event);
    }

    //布局父容器
    public ViewGroup parent;

    /**
     * 初始化键盘布局和父容器
     */
    public final void initKeyboard() {
        //屏蔽IME输入法
        setShowSoftInputOnFocus(false);
        keyboard = new PlateKeyboardView(getContext());
        keyboard.setPlateEditText(this);

        // The platform dimen is looked up by name; a result of 0 means it was not found, so a 24
        // dp fallback is used.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = dpToPx(getContext(), 24f);
        }
        // For example, on a density-3 screen 250 dp gives 750 px; the same height is subtracted
        // from the content view in attachKeyboard.
        keyboardHeight = dpToPx(getContext(), 250f);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                keyboardHeight);
        // Pinned to the bottom so that in a FrameLayout host it sits under the shrunk content
        // view.
        layoutParams.gravity = Gravity.BOTTOM;
        keyboard.setLayoutParams(layoutParams);

        // Both editText and plateEditText on the keyboard point at this view: the first receives
        // typed characters, the second lets the done key call detachKeyboard.
        keyboard.setEditText(this);

        //获取当前Activity根视图，优先使用标记为 plate_parent 的容器，否则使用内容视图
        Activity activity = null;
        Context context = getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Without an Activity context parent stays null, which turns attachKeyboard,
        // detachKeyboard and the Back handling into no-ops.
        if (activity == null) return;
        View decorView = activity.getWindow().getDecorView();
        parent = (ViewGroup) decorView.findViewWithTag("plate_parent");
        if (parent == null) {
            parent = decorView.findViewById(android.R.id.content);
        }
    }

    /**
     * Converts dp to pixels for the current display and truncates toward zero, e.g. 24 dp at
     * density 2.75 gives 66.0, stored as 66.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    /**
     * 隐藏系统输入法
     *
     * @param aContext
     * @param aView
     */
    public static void hideSoftInput(final Context aContext, final View aView) {
        if (aContext == null || aView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) aContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is only requested when the input method manager reports itself active.
        if (null != imm && imm.isActive()) {
            imm.hideSoftInputFromWindow(aView.getWindowToken(), 0);
        }
    }


    /**
     * 将键盘布局添加到父容器，用在触摸时
     */
    public final void attachKeyboard() {
        // Any visible system keyboard is dismissed first so it does not overlap the plate
        // keyboard.
        hideSoftInput(getContext(), this);
        try {
            if (parent == null) return;
            if (parent instanceof FrameLayout) {//容器是FrameLayout，需要缩小当前内容视图的高度，为键盘留出空间
                // Requiring exactly one child means a repeat tap while the keyboard is already
                // added (two children) changes nothing, so it is never added twice here.
                if (parent.getChildCount() == 1) {
                    View animationLayout = parent.getChildAt(0);
                    ViewGroup.LayoutParams lp = animationLayout.getLayoutParams();
                    // For example, heightPixels 1920, keyboardHeight 750 and statusBarHeight 72
                    // give the content child a height of 1920 - 750 - 72 = 1098 px.
                    int h = getResources().getDisplayMetrics().heightPixels;
                    if (lp == null) {
                        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                h - keyboardHeight - statusBarHeight);
                    } else {
                        lp.height = h - keyboardHeight - statusBarHeight;
                    }
                    animationLayout.setLayoutParams(lp);
                    parent.addView(keyboard);
                }
            } else if (parent instanceof LinearLayout) {//如果容器是线性布局，将键盘插入到最后一个子视图之前
                int childCount = parent.getChildCount();
                if (childCount > 0) {
                    // With 3 children the keyboard goes to index 2, so the former last child moves
                    // to index 3 and stays below it.
                    parent.addView(keyboard, childCount - 1);
                } else {
                    parent.addView(keyboard);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 将键盘布局从容器中删除
     */
    public void detachKeyboard() {
        try {
            if (parent == null) return;
            if (parent instanceof FrameLayout) {
                //恢复内容视图的高度为全屏
                View animationLayout = parent.getChildAt(0);
                // If parent has no children, child 0 is null and the exception that follows is
                // swallowed by the catch below.
                ViewGroup.LayoutParams params = animationLayout.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // The height is reset even when the keyboard was never attached, so repeated
                // detach calls leave the content at full height.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                animationLayout.setLayoutParams(params);
                parent.removeView(keyboard);
            } else if (parent instanceof LinearLayout) {
                parent.removeView(keyboard);
            }
        } catch (Exception e) {
        }


    }

    //失去焦点时卸载键盘

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only losing focus acts here; gaining focus does not attach, which is left to a tap in
        // onTouchEvent.
        if (!focused) {
            detachKeyboard();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && parent != null) {
            // Back is consumed only when the keyboard is a child of parent; otherwise normal key
            // handling runs.
            if (keyboard.getParent() == parent) {
                detachKeyboard();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
