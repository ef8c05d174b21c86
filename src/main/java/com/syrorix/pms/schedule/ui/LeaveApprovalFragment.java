/*
 * Shows two tabs over a ViewPager, one page from ShiftAllFragment and one from ShiftMyFragment.
 * initView finds the tab bar and pager, links them and creates the adapter. initData then adds the
 * two pages and attaches the adapter. initData therefore relies on initView having run first,
 * because the pager and adapter fields stay null until it does.
 */
package com.syrorix.pms.schedule.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.pms.R;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.util.KeyBoardUtils;

public class LeaveApprovalFragment extends AppBaseFragment {
    public ViewPager viewPager;
    public ViewPagerAdapter pagerAdapter;

    public static LeaveApprovalFragment newInstance() {
        return new LeaveApprovalFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.leave_fragment_leave_approval;
    }

    @Override
    public void initData() {
        super.initData();
        this.pagerAdapter.addFragment("全部", ShiftAllFragment.newInstance());
        this.pagerAdapter.addFragment("我的", ShiftMyFragment.newInstance());
        this.viewPager.setAdapter(this.pagerAdapter);
        // With only two pages, a limit of 3 keeps both pages alive, so switching tabs never
        // destroys one.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageSelected(int i) {
                // Any open soft keyboard is closed whenever the user lands on another page.
                KeyBoardUtils.closeKeyboard(LeaveApprovalFragment.this.getContext(), LeaveApprovalFragment.this.viewPager);
            }
        });
    }

    @Override
    public void initView() {
        TabLayout tabLayout = progressLayout.findViewById(R.id.tabLayout);
        tabLayout.setTranslationZ(0.0f);
        this.viewPager = progressLayout.findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(this.viewPager);
        // The child fragment manager makes both pages nested fragments owned by this fragment.
        this.pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
    }
}
