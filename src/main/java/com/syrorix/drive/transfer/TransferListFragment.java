/*
 * Shows a two-tab transfer screen. onCreateView inflates the layout, builds a SectionsPagerAdapter
 * on the child fragment manager, gives it to the ViewPager, and links the TabLayout to that pager
 * so the tab labels come from getPageTitle. The adapter holds an upload list fragment at index 0
 * and a download list fragment at index 1, with their titles in a parallel array at the same
 * indexes.
 */
package com.syrorix.drive.transfer;

import android.content.Context;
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

import com.google.android.material.tabs.TabLayout;
import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.commontools.ui.IFragment;
import com.syrorix.drive.R;
import com.syrorix.drive.oss.EduOSSClientFactory;

import unnamed.AppManager;

public class TransferListFragment extends IFragment {
    public SectionsPagerAdapter sectionsPagerAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drive_fragment_transfer_list, container, false);
        // A new adapter, and so a new set of page fragments, is built each time this view is
        // created.
        sectionsPagerAdapter = new SectionsPagerAdapter(inflater.getContext(), getChildFragmentManager());
        ViewPager viewPager = view.findViewById(R.id.pager_drive_transfer);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = view.findViewById(R.id.tabs_drive_transfer);
        // This must run after setAdapter, because setupWithViewPager reads the pager's adapter to
        // create one tab per page.
        tabs.setupWithViewPager(viewPager);
        FragmentActivity activity = getActivity();
        // The toolbar elevation is changed only when the host is a BaseToolbarActivity; any other
        // host is left as it is.
        if (activity instanceof BaseToolbarActivity) {
            BaseToolbarActivity baseToolbarActivity = (BaseToolbarActivity) activity;
            baseToolbarActivity.hideToolbarElevation();
        }
        // make sure the OSS client exists
        EduOSSClientFactory.get(AppManager.INSTANCE.getApplication());
        return view;
    }


    public static class SectionsPagerAdapter extends FragmentPagerAdapter {
        public final Fragment[] fragments;
        public final String[] TAB_TITLES;

        public SectionsPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            // The page fragments are created once in the constructor, and getItem hands back these
            // same instances: index 0 is uploads and index 1 is downloads.
            fragments = new Fragment[]{new UploadListFragment(), new DownloadListFragment()};
            // The titles must match the order and length of fragments, because getPageTitle and
            // getItem use the same position for both arrays.
            TAB_TITLES = new String[]{context.getString(R.string.drive_upload_file), context.getString(R.string.drive_download_fail)};
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
