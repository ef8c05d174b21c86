/*
 * Builds a tabbed pager of leave lists whose tabs depend on an integer "type" argument, with each
 * tab a LeaveListFragment given the same type and a different completion filter (-1, 0 or 1). The
 * root view is inflated once and kept across view recreation. Each onCreateView call still
 * rebuilds the adapter and detaches the cached view from any old parent before returning it.
 * Switching pages closes the soft keyboard.
 */
package com.syrorix.pms.leave.fragment;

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

    /**
     * Stores type in the arguments Bundle so it survives fragment recreation; onCreate reads it
     * back under the same "type" key.
     */
    public static LeaveApprovalFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        LeaveApprovalFragment fragment = new LeaveApprovalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public int type;
    public View rootView = null;
    public ViewPager viewPager;
    /**
     * Kept as a field so setupViewPager can remove this exact instance before adding it, leaving
     * one registration however often the pager is rebuilt.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            KeyBoardUtils.closeKeyboard(getContext(), viewPager);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Falls back to 0 when the key is absent; with no arguments at all type also keeps its
            // default 0.
            type = bundle.getInt("type", 0);
        }
    }

    public final void setupViewPager() {

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        // Types 0 and 2 give three tabs with completed -1, 0 and 1, type 1 gives two tabs with 0
        // and 1, and any other value leaves the adapter empty.
        switch (type) {
            case 0:

                adapter.addFragment("全部", LeaveListFragment.newInstance(type, -1, null));//< -1:全部
                adapter.addFragment("审批中", LeaveListFragment.newInstance(type, 0, null));//< 0:未完成
                adapter.addFragment("已审批", LeaveListFragment.newInstance(type, 1, null));//< 1:已完成

                break;
            case 1://< 1:审批请假

                adapter.addFragment("待我审批", LeaveListFragment.newInstance(type, 0, null));//< 0:未完成
                adapter.addFragment("我已审批", LeaveListFragment.newInstance(type, 1, null));//< 1:已完成

                break;
            case 2:
                adapter.addFragment("全部", LeaveListFragment.newInstance(type, -1, null));//< -1:全部
                adapter.addFragment("审批中", LeaveListFragment.newInstance(type, 0, null));//< 0:未完成
                adapter.addFragment("已审批", LeaveListFragment.newInstance(type, 1, null));//< 1:已完成
                break;
        }
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps up to three pages on each side alive, which covers every tab here, so
        // a tab is not rebuilt when the user swipes away from it.
        viewPager.setOffscreenPageLimit(3);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.leave_fragment_leave_approval, null);
            setupViewPager();

        } else {
            setupViewPager();
        }
        // rootView is reused, so it can still belong to the previous container; a View may have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


}
