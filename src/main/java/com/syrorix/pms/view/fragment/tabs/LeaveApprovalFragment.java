/*
 * Builds a tabbed pager of HiddenProblemListFragment pages, with the set of tabs chosen by the
 * type argument. onCreate reads the type, and onCreateView calls setupTabs to fill a new adapter
 * each time the view is requested. Switching pages closes the soft keyboard.
 */
package com.syrorix.pms.view.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.base.fragment.BaseFragment;
import com.syrorix.pms.R;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.util.KeyBoardUtils;

public class LeaveApprovalFragment extends BaseFragment {

    public int type;
    public ViewPager viewPager;
    public View rootView = null;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Type travels only through the arguments; onCreate reads it back, defaulting to 0.
     */
    public static LeaveApprovalFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        LeaveApprovalFragment fragment = new LeaveApprovalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void setupTabs() {
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        // Type 0 gives one page (list type 0) with the tab strip hidden, type 1 gives list types 1
        // and 2, and type 2 gives list types 3, 4 and 5; any other value leaves the pager empty.
        switch (type) {
            case 0: {
                adapter.addFragment("审批中", HiddenProblemListFragment.newInstance(0));
                tabLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                adapter.addFragment("待处理", HiddenProblemListFragment.newInstance(1));
                adapter.addFragment("已处理", HiddenProblemListFragment.newInstance(2));
                break;
            }
            case 2: {
                adapter.addFragment("待分配", HiddenProblemListFragment.newInstance(3));
                adapter.addFragment("待处理", HiddenProblemListFragment.newInstance(4));
                adapter.addFragment("已处理", HiddenProblemListFragment.newInstance(5));
                break;
            }
        }

        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every page of the largest set (three) alive while swiping, so their
        // lists and filters are not rebuilt.
        viewPager.setOffscreenPageLimit(3);
        // setupTabs runs on every onCreateView; removing the previous listener keeps only one
        // keyboard-closing listener on the pager.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                KeyBoardUtils.closeKeyboard(getContext(), viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations; both paths rebuild the tabs and
        // adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.leave_fragment_leave_approval, null);
            setupTabs();
        } else {
            setupTabs();
        }

        // A reused rootView may still be attached to an earlier container, and a view can have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }
}
