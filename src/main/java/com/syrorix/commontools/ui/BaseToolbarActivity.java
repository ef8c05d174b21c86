/*
 * Base activity that reads translucency and status bar color from the theme, then wraps each
 * screen's layout in a shared frame with a toolbar, title view, left action menu and views sized
 * to the system bars. onCreate must run first, since setBaseContent uses the flags it sets, and
 * every setContentView variant and setContent go through setBaseContent. Titles set before the
 * frame exists wait in pendingTitle. One progress dialog is built on demand and dropped in onStop.
 */
package com.syrorix.commontools.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.syrorix.commontools.R;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;

/**
 * @name 基本界面
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {
    /**
     * Toolbar and the views below are found in setBaseContent and stay null until a content view
     * is set.
     */
    public Toolbar toolbar;
    public TextView titleView;
    public boolean translucentStatus;
    public boolean translucentNavigation;
    public boolean windowTranslucent;
    public int statusBarColor;
    public boolean darkPrimary;

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Only changes the stored flag, which setBaseContent reads, so it must be called before a
     * content view is set.
     */
    public void setTranslucentStatus(boolean translucentStatus) {
        this.translucentStatus = translucentStatus;
    }

    public void setTranslucentNavigation(boolean translucentNavigation) {
        this.translucentNavigation = translucentNavigation;
    }

    public ViewGroup rootLayout;
    // 透明顶部fit栏
    public View translucentTopView;
    /**
     * Its first child is the spacer the insets listener sizes to the navigation bar.
     */
    public ViewGroup translucentBottomView;
    public ActionMenuView leftMenuView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Values are read by index, so indices 0 to 4 must follow the order of this array.
        final TypedArray a = obtainStyledAttributes(new int[]{
                android.R.attr.windowTranslucentStatus,
                android.R.attr.windowTranslucentNavigation,
                R.attr.colorPrimary, R.attr.colorPrimaryDark, android.R.attr.windowIsTranslucent});
        translucentStatus = a.getBoolean(0, false);
        translucentNavigation = a.getBoolean(1, false);
        a.getColor(2, -1);
        statusBarColor = a.getColor(3, -1);
        windowTranslucent = a.getBoolean(4, false);
        a.recycle();
        // The default -1 is opaque white, which isDarkColor rejects, so a theme without
        // colorPrimaryDark gets the light status bar flag and dark icons.
        boolean dark = isDarkColor(statusBarColor);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            if (dark) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

        // Orientation stays free only for a translucent window on Android O or later; every other
        // case is locked to portrait.
        if (!windowTranslucent || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Slidr swipe-back is attached only when the window is translucent and the subclass allows
        // it, limited to the screen edge.
        if (windowTranslucent && isEnableSwipeBack()) {
            SlidrConfig.Builder builder = new SlidrConfig.Builder();
            builder.scrimStartAlpha(0.7f);
            builder.velocityThreshold(2400f);
            builder.edge(true);
            builder.edgeSize(0.18f);
            Slidr.attach(this, builder.build());
        }
    }

    /**
     * Returning true from isTransparentBackground turns swipe-back off and also skips the
     * background colors in setBaseContent.
     */
    public boolean isEnableSwipeBack() {
        return !isTransparentBackground();
    }


    public boolean isTransparentBackground() {
        return false;
    }


    /**
     * Dark means alpha above 0x88 and not all three RGB channels at 0xDD or more: 0xFF303F9F is
     * dark because its red is 0x30, while 0xFFEEEEEE is not.
     */
    public static boolean isDarkColor(int color) {
        return (color >>> 24 & 0xFF) > 0x88 && !((color >>> 16 & 0xFF) >= 0xDD
                && (color >>> 8 & 0xFF) >= 0xDD && (color & 0xFF) >= 0xDD);
    }

    /**
     * Goes to titleView once it exists; before that the platform title is used if the lifecycle
     * has reached CREATED, otherwise the text waits in pendingTitle.
     */
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            super.setTitle(title);
        } else {
            pendingTitle = title;
        }
    }

    public void setTitle(int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            super.setTitle(titleId);
        } else {
            pendingTitle = getText(titleId);
        }
    }

    /**
     * Applied and set back to null by setBaseContent.
     */
    public CharSequence pendingTitle;

    /**
     * A positive resource is inflated into the left menu, adding to any items already there; zero
     * or less clears it. Does nothing before setBaseContent.
     */
    public void setLeftMenu(int menuRes, ActionMenuView.OnMenuItemClickListener listener) {
        if (leftMenuView != null) {
            if (menuRes > 0) {
                this.getMenuInflater().inflate(menuRes, leftMenuView.getMenu());
                leftMenuView.setOnMenuItemClickListener(listener);
            } else {
                leftMenuView.getMenu().clear();
                leftMenuView.invalidate();
            }
        }
    }

    public void setContentView(View view) {
        // A null useAction hides the toolbar, so screens set this way show none; setContent keeps
        // it.
        setBaseContent(0, view, null);
    }

    public void setContentView(int id) {
        setBaseContent(id, null, null);
    }

    public IProgressDialog progressDialog;


    /**
     * layoutResId is used only when view is null. A null useAction hides the toolbar; true or
     * false shows it as the support action bar with the up arrow on or off.
     */
    public View setBaseContent(int layoutResId, View view, Boolean useAction) {

        super.setContentView(R.layout.activity_base);
        darkPrimary = PlaceholderActivity.isDarkPrimary(this);

        rootLayout = findViewById(R.id.layout_root);
        ViewGroup layoutParent = rootLayout.findViewById(R.id.layout_parent);
        translucentTopView = findViewById(R.id.view_translucent_navigation_fit_top);
        translucentBottomView = findViewById(R.id.view_translucent_navigation_fit_bottom);
        super.setTitle("");
        toolbar = findViewById(R.id.include_toolbar);
        titleView = toolbar.findViewById(R.id.toolbar_title);
        leftMenuView = toolbar.findViewById(R.id.amv_left);
        if (pendingTitle != null) {
            if (titleView != null) {
                titleView.setText(pendingTitle);
            } else {
                super.setTitle(pendingTitle);
            }
            pendingTitle = null;
        }
        if (view == null) {
            view = LayoutInflater.from(this).inflate(layoutResId, layoutParent, false);
        }

        layoutParent.addView(view);
        if (useAction != null) {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.setDisplayHomeAsUpEnabled(useAction);
        } else {
            toolbar.setVisibility(View.GONE);
        }


        // A non-empty EXTRA_TITLE from the starting intent replaces any pending title, since it is
        // applied afterwards.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(Intent.EXTRA_TITLE)) {
                String title = intent.getStringExtra(Intent.EXTRA_TITLE);
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }

        }
        // Translucent windows get the status bar color behind everything and a white content area.
        if (windowTranslucent && !isTransparentBackground()) {
            rootLayout.setBackgroundColor(statusBarColor);
            layoutParent.setBackgroundResource(R.color.colorWhite);
        }

        if (translucentStatus || translucentNavigation) {
            if (isAutoFitSystemStatusBar() || isAutoFitSystemNavigationBar()) {
                if (!windowTranslucent) {
                    rootLayout.setBackgroundColor(statusBarColor);
                    layoutParent.setBackgroundResource(R.color.colorWhite);
                }
                // Each pass sizes the top view to the status bar inset. For the bottom view, the
                // first pass sets the child's height to the navigation bar inset and marks the
                // view with tag_user; later passes pad its top by the growth since then, so a
                // first inset of 48 and a later one of 96 give 48. Returned insets are consumed,
                // so child views do not receive them.
                rootLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        if (isAutoFitSystemStatusBar()) {
                            ViewGroup.LayoutParams fitTopLayoutParams = getTranslucentTopView(BaseToolbarActivity.this).getLayoutParams();
                            int fitTopCurrentHeight = fitTopLayoutParams.height;
                            int newHeight = insets.getSystemWindowInsetTop();
                            if (fitTopCurrentHeight != newHeight) {
                                getTranslucentTopView(BaseToolbarActivity.this).getLayoutParams().height = newHeight;
                                getTranslucentTopView(BaseToolbarActivity.this).invalidate();
                            }
                        }
                        if (isAutoFitSystemNavigationBar()) {
                            View childView = getTranslucentBottomView(BaseToolbarActivity.this).getChildAt(0);
                            int viewPaddingTop = getTranslucentBottomView(BaseToolbarActivity.this).getPaddingTop();
                            int systemPaddingBottom = insets.getSystemWindowInsetBottom();
                            if (getTranslucentBottomView(BaseToolbarActivity.this).getTag(R.id.tag_user) == null) {
                                getTranslucentBottomView(BaseToolbarActivity.this).setTag(R.id.tag_user, true);
                                childView.getLayoutParams().height = systemPaddingBottom;
                                childView.setLayoutParams(childView.getLayoutParams());
                            }
                            int topPadding = systemPaddingBottom - childView.getLayoutParams().height;
                            if (viewPaddingTop != topPadding) {
                                getTranslucentBottomView(BaseToolbarActivity.this).setPadding(0, topPadding, 0, 0);
                            }
                        }
                        return insets.consumeSystemWindowInsets();
                    }
                });
            }
        }

        // A dark primary color switches to a white back icon and white title and removes the
        // toolbar's elevation.
        if (darkPrimary) {
            toolbar.setNavigationIcon(R.drawable.nev_back_white);
            hideToolbarElevation();
            titleView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }
        return view;
    }


    /**
     * Both views are found in setBaseContent, which must have run.
     */
    public void hideToolbarElevation() {
        translucentTopView.setElevation(0);
        toolbar.setElevation(0);

    }

    /**
     * 仅显示内容界面，隐藏toolbar
     */
    public void hideToolbar() {
        setSupportActionBar(null);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Static accessors the insets listener uses to reach this activity's views.
     */
    public static View getTranslucentTopView(BaseToolbarActivity activity) {
        return activity.translucentTopView;
    }

    public static ViewGroup getTranslucentBottomView(BaseToolbarActivity activity) {
        return activity.translucentBottomView;
    }

    public boolean isAutoFitSystemNavigationBar() {
        return true;
    }


    public boolean isAutoFitSystemStatusBar() {
        return true;
    }

    /**
     * canBack decides whether the up arrow shows; the toolbar is always visible on this path.
     */
    public View setContent(int layoutId, boolean canBack) {
        return setBaseContent(layoutId, null, canBack);
    }


    public void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Reuses one dialog: later calls only change the message and listener, so the progress flag
     * applies only when the dialog is first built. An exception from show() is printed and
     * ignored.
     */
    public void showProgress(String message, boolean progress, DialogInterface.OnDismissListener dismissListener) {
        if (progressDialog == null) {
            progressDialog = new IProgressDialog(this, R.style.ProgressDialog, message, progress);
        } else {
            progressDialog.setMessage(message);
        }
        if (dismissListener != null) {
            progressDialog.setOnDismissListener(dismissListener);
        }
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; false is returned in every case, so normal menu handling
        // continues.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onStop() {

        super.onStop();
        dismissDialog();
        // The next showProgress builds a new dialog.
        progressDialog = null;

    }

}
