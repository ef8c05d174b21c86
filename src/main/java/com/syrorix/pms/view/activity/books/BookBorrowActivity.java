/*
 * Hosts the borrow and return fragments as two tabs of a ViewPager linked to a TabLayout. It
 * closes the soft keyboard whenever the page changes. On every stop it reports a page-stay
 * tracking event with the activity's start time and the current time, both formatted "yyyy-MM-dd
 * HH:mm:ss". onCreate sets the layout before initView, which looks up the views.
 */
package com.syrorix.pms.view.activity.books;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.pms.fragment.books.borrow.BookBorrowFragment;
import com.syrorix.pms.fragment.books.borrow.BookReturnFragment;
import com.syrorix.util.KeyBoardUtils;

import org.joda.time.LocalDateTime;

public class BookBorrowActivity extends SchoolBaseActivity {
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        toolbar.setTranslationZ(0.0F);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment("借书", BookBorrowFragment.newInstance());
        adapter.addFragment("还书", BookReturnFragment.newInstance());
        viewPager.setAdapter(adapter);
        // A limit of 3 with only two pages keeps both fragments alive, so neither is rebuilt when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the keyboard on each tab change so input opened on one tab does not stay
                // over the other.
                KeyBoardUtils.closeKeyboard(BookBorrowActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_book_borrow);
        setTitle("图书借还");
        initView();
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every onStop, reporting the time from activityStartTime until now under the page
        // name 图书借还.
        ServiceFactory.instance.trackingService.onPageStayEvent("图书", "图书借还", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }
}
