/*
 * Ties a TabHost and a ViewPager to one array of TabSpecs, so that a tab's index and its page's
 * position are the same number. The constructor adds one tab per spec in array order. Each tab
 * gets an indicator with an icon, a hidden red dot and a title, and the dot is registered with the
 * host fragment for the spec's notify types. A tab change moves the pager and a page selection
 * moves the tab. Pages are built from each spec's fragment class through the host's child
 * FragmentManager.
 */
package cn.com.syrorix.edu.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the main screen's tab bar and pager in step: each tab (icon, title and a red point shown
 * while one of its notification types is pending) is one page fragment.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Describes one tab. The notifyTypes varargs array is stored as given and passed unchanged to
     * registerPointView.
     */
    public static class TabSpec {
        public final Class<? extends Fragment> fragmentClass;
        public final String title;
        public final int iconRes;
        public final NotifyType[] notifyTypes;

        public TabSpec(Class<? extends Fragment> fragmentClass, String title, int iconRes, NotifyType... notifyTypes) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.iconRes = iconRes;
            this.notifyTypes = notifyTypes;
        }
    }

    public final BaseFragment host;
    public final TabHost tabHost;
    public final ViewPager viewPager;
    public final TabSpec[] specs;
    /**
     * Dots are kept in spec order, so index i holds the dot of tab i and page i.
     */
    public final List<View> pointViews = new ArrayList<>();

    public TabsPagerAdapter(BaseFragment host, TabHost tabHost, ViewPager viewPager, TabSpec... specs) {
        // the pages (ImBaseFragment) learn that they are shown from setUserVisibleHint
        super(host.getChildFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.host = host;
        this.tabHost = tabHost;
        this.viewPager = viewPager;
        this.specs = specs;
        // setup must run before addTab, because addTab needs the tab widget that setup finds.
        tabHost.setup();
        Context context = tabHost.getContext();
        for (TabSpec spec : specs) {
            View point = new View(context);
            pointViews.add(point);
            tabHost.addTab(tabHost.newTabSpec(spec.title).setIndicator(createIndicator(context, spec, point))
                    .setContent(tag -> new View(context)));
            host.registerPointView(point, spec.notifyTypes);
        }
        // Registered after the tabs are added, so the first tab's automatic selection during
        // addTab does not call into a pager that has no adapter yet.
        tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    public static View createIndicator(Context context, TabSpec spec, View point) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.VERTICAL);
        indicator.setGravity(Gravity.CENTER);
        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(spec.iconRes);
        // Sizes are in dp: at density 3 the icon is 72 by 72 pixels and the dot 24 by 24, pinned
        // to the icon frame's top end corner.
        iconFrame.addView(icon, new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        point.setBackground(dot);
        point.setVisibility(View.GONE);
        iconFrame.addView(point, new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density), Gravity.END | Gravity.TOP));
        indicator.addView(iconFrame);
        TextView title = new TextView(context);
        title.setText(spec.title);
        indicator.addView(title);
        return indicator;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position. Going
        // through the FragmentFactory lets a custom factory build the page; the default factory
        // needs a public no-argument constructor.
        return host.getChildFragmentManager().getFragmentFactory()
                .instantiate(host.requireContext().getClassLoader(), specs[position].fragmentClass.getName());
    }

    @Override
    public int getCount() {
        return specs.length;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Both widgets ignore a request for the item already current, so the tab-to-page and
        // page-to-tab updates stop after one round.
        viewPager.setCurrentItem(tabHost.getCurrentTab());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public TabHost getTabHost() {
        return tabHost;
    }

    /** The dashboard tab's point. */
    public View getDashboardIcon() {
        // Throws IndexOutOfBoundsException when the adapter was built with no specs.
        return pointViews.get(0);
    }

    /** The view is gone: the host stops updating these tabs' points. */
    public void clearObservers() {
        host.pointViews.removeAll(pointViews);
    }
}
