/*
 * Shows two questionnaire pages in a tabbed ViewPager: a form list, and the user's own forms. The
 * adapter creates both page fragments once, when it is constructed. onActivityResult forwards
 * every result to the MyFormListFragment that the child fragment manager holds. If none is
 * attached, it falls back to the adapter's own second instance.
 */
package cn.com.syrorix.edu.ui.questions;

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

import com.google.android.material.tabs.TabLayout;
import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.edu.questionnaire.FormListFragment;
import com.syrorix.edu.questionnaire.MyFormListFragment;

public class QuestionsDashboardFragment extends BaseFragment {
    public QuestionsPagerAdapter pagerAdapter;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root= inflater.inflate(R.layout.fragment_questions_dashboard,container,false);
        // The child fragment manager keeps the pages nested in this fragment's lifecycle.
        pagerAdapter=new QuestionsPagerAdapter(getChildFragmentManager());
        ViewPager viewPager=root.findViewById(R.id.holder);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout=root.findViewById(R.id.options);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        FragmentActivity activity=getActivity();
        if(activity instanceof BaseToolbarActivity){
            ((BaseToolbarActivity) activity).hideToolbarElevation();
        }
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After recreation the attached page can be a different instance from the adapter's array,
        // so the loop below prefers the attached one.
        Fragment target=pagerAdapter.fragments[1];
        for(Fragment fragment:getChildFragmentManager().getFragments()){
            if(fragment instanceof MyFormListFragment){
                target=fragment;
                break;
            }
        }
        // Results are forwarded whatever their requestCode is.
        target.onActivityResult(requestCode, resultCode, data);
    }

    public static class QuestionsPagerAdapter extends FragmentPagerAdapter{
        public final Fragment[] fragments;
        /**
         * Indexes match fragments: 0 is the form list and 1 is "mine".
         */
        public final String[] pageTitles={"问卷","我的"};

        public QuestionsPagerAdapter(FragmentManager fm) {
            super(fm);
            // getItem returns these same objects every time instead of creating new pages.
            fragments=new Fragment[]{new FormListFragment(),new MyFormListFragment()};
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
            return pageTitles[position];
        }
    }
}
