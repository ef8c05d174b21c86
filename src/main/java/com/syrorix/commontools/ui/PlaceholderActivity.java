package com.syrorix.commontools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syrorix.commontools.R;

/**
 * Hosts one fragment under the toolbar. The fragment class, the title and the fragment's arguments
 * travel in the intent: the arguments are the intent's extras.
 */
public class PlaceholderActivity extends BaseToolbarActivity {
    public static final String EXTRA_NAME = "extra_name";

    /**
     * Fixed (not generated) so that a fragment restored after the activity is recreated finds its
     * container again. Below the 0x7f resource range, at the far end of the range View.generateViewId counts up through.
     */
    public static final int CONTAINER_ID = 0x00fffffe;

    public Fragment fragment;

    public static Intent getIntent(Context context, String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, PlaceholderActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(EXTRA_NAME, fragmentClass.getName());
        return intent;
    }

    public static void start(Context context, String title, Class<? extends Fragment> fragmentClass) {
        start(context, title, fragmentClass, null, 0);
    }

    public static void start(Context context, String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        start(context, title, fragmentClass, args, 0);
    }

    /**
     * Starts for a result when the context is an Activity and requestCode is 0 or above, as
     * Activity.startActivityForResult returns a result for those codes.
     */
    public static void start(Context context, String title, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = getIntent(context, title, fragmentClass, args);
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The result comes back to the given fragment's onActivityResult.
     */
    public static void start(Fragment fragment, String title, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
        Context context = fragment.getContext();
        if (context != null) {
            fragment.startActivityForResult(getIntent(context, title, fragmentClass, args), requestCode);
        }
    }

    public static void startWithFade(Activity activity, String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        start(activity, title, fragmentClass, args, 0);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Whether the activity's theme gives a dark colorPrimary, so the toolbar shows white icons and text.
     */
    public static boolean isDarkPrimary(Activity activity) {
        if (activity == null) {
            return false;
        }
        TypedArray a = activity.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        int color = a.getColor(0, -1);
        a.recycle();
        return isDarkColor(color);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setBaseContent(0, container, true);
        fragment = getSupportFragmentManager().findFragmentByTag(EXTRA_NAME);
        if (fragment != null) {
            // Restored by the fragment manager after the activity was recreated.
            return;
        }
        Intent intent = getIntent();
        String name = intent.getStringExtra(EXTRA_NAME);
        if (name == null) {
            finish();
            return;
        }
        fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        if (fragment instanceof KeyBoardListener) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        Bundle extras = intent.getExtras();
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        getSupportFragmentManager().beginTransaction()
                .add(CONTAINER_ID, fragment, EXTRA_NAME)
                .commitNow();
    }

    /**
     * A pick the hosted screen starts on this activity (PickUtils.startPhotosPick(getActivity()))
     * comes back to that screen. Its own requests come back through the result registry, under
     * codes above 0xffff, and are not handed on twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode <= 0xffff && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof IFragment && ((IFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
