/*
 * Builds a two-tab notice screen: a ViewPager driven by NoticePagerAdapter shows school notices on
 * the first tab and class notices on the second. TabLayout takes its labels from the adapter's
 * titles. The layout brings its own back button and a button that opens the notices the user
 * created, replacing the host's toolbar. Activity results reaching this fragment are passed on to
 * both tab fragments so each page can handle its own.
 */
package cn.com.syrorix.edu.ui.notice;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.notice.viewmodel.MyCreateNoticeListViewModel;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.databindingtools.SimpleFragment;

import unnamed.AppManager;

/**
 * 承载学校通知和班级通知两个标签页的 Fragment。
 */
public class NoticeFragment extends BaseFragment {
    public ViewPager viewPager;
    public NoticePagerAdapter adapter;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        // The child fragment manager is used because the pages live inside this fragment.
        adapter = new NoticePagerAdapter(getChildFragmentManager());
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);


        FragmentActivity activity = getActivity();
        // The layout has its own back and action buttons, so a toolbar-hosting activity has its
        // toolbar and shadow hidden; any other host is left as it is.
        if (activity instanceof BaseToolbarActivity) {
            BaseToolbarActivity toolbarActivity = (BaseToolbarActivity) activity;
            toolbarActivity.hideToolbar();
            toolbarActivity.hideToolbarElevation();
        }


        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            FragmentActivity currentActivity = getActivity();
            if (currentActivity != null) {
                currentActivity.onBackPressed();
            }
        });

        view.findViewById(R.id.iv_my_notice).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_master", true);
            // The created-notice list opens as a SimpleFragment page bound to
            // MyCreateNoticeListViewModel through the liveVM variable.
            SimpleFragment.start(getActivity(), getString(R.string.my_create_notice), R.layout.layout_list_live_binding_swipe_smart, com.syrorix.databindingtools.BR.liveVM, MyCreateNoticeListViewModel.class, null);
        });

        return view;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter constructor fills both slots, so both fragments are present here. Each
        // fragment receives every result whatever its request code and decides for itself whether
        // to use it.
        Fragment[] fragments = adapter.fragments;
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static class NoticePagerAdapter extends FragmentPagerAdapter {
        /**
         * Both pages are created once, up front, and getItem hands back these same instances.
         * Index 0 is the school list and index 1 the class list, matching the order of titles.
         */
        public final Fragment[] fragments = new Fragment[2];
        public String[] titles;

        public NoticePagerAdapter(FragmentManager fm) {
            super(fm);
            // A FragmentPagerAdapter holds no context, so the tab labels are read through the
            // application that AppManager provides.
            Application application = AppManager.INSTANCE.getApplication();
            titles = new String[]{application.getString(R.string.school_inform), application.getString(R.string.class_inform)};
            fragments[0] = new SchoolNoticeListFragment();
            fragments[1] = new ClassNoticeListFragment();
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
