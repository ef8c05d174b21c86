/*
 * Shows one class with two tabs, teachers and students, each a fragment in a ViewPager, plus a
 * header with a combined head count. onCreate must run initToolbar, initData and initView in that
 * order. initData writes the title into the toolbar's view, and initView builds the fragments from
 * the ClassInfo that initData reads from the "data" extra. Counts start at zero and change only
 * when an ACTION_REFRESH event tagged with this activity's TAG arrives on RxBus; that event
 * redraws the header and both tab titles. A floating button opens AddTeacherActivity and is shown
 * only to the class's head teacher on the teacher tab.
 */
package com.syrorix.pms.view.activity.classm;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.manager.RxBus;
import com.syrorix.pms.R;
import com.syrorix.pms.classm.fragment.ClassStudentFragment;
import com.syrorix.pms.classm.fragment.TeacherListFragment;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SharedPreferenceUtils;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
/**
 * 班级详情 包含老师子fragment 学生listfragment
 */
public class ClassActivity extends SwipeBackActivity {


    /**
     * Counters filled from RxBus refresh events. Each keeps its last value when an event leaves
     * its key out.
     */
    public int teacherCount = 0;
    public int studentCount = 0;
    public int parentCount = 0;

    public ClassInfo classInfo;//班级信息
    public TextView titleView = null;
    public TextView totalCountView = null;
    public TabLayout tabLayout = null;

    public FloatingActionButton fab = null;

    public ViewPagerAdapter pagerAdapter = null;
    public Toolbar toolbar = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_class);
        initToolbar();
        initData();
        initView();

        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onNext(RxBusPostInfo info) {
                        // Only events addressed to this activity with action ACTION_REFRESH are
                        // handled. The payload must be a HashMap of Integer values.
                        if (TAG.equalsIgnoreCase(info.tag)) {
                            if ("ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                                HashMap<String, Integer> countMap = (HashMap<String, Integer>) info.getData();

                                Integer count_T = countMap.get("teacherCount");
                                Integer count_S = countMap.get("studentCount");
                                Integer count_P = countMap.get("parentCount");
                                // A null value means the key was absent, so the old count is kept;
                                // for example, a map holding only studentCount=30 changes just the
                                // student figures.
                                if (count_T != null) {
                                    teacherCount = count_T;
                                }

                                if (count_S != null) {
                                    studentCount = count_S;
                                }

                                if (count_P != null) {
                                    parentCount = count_P;
                                }

                                // Redraws the header and tabs even when no count changed.
                                updateTabTitles();
                            }
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public final void initToolbar() {
        // The layout's own toolbar becomes the action bar, and its default title is cleared so
        // only the toolbar_title view carries text.
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        setTitle("");
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText(getString(R.string.school_class_maneage));
        setDisplayHomeAsUpEnabled(true);
        // Sets how wide the swipe-back edge zone is.
        getSwipeBackLayout().setEdgeSize(100);
    }

    /**
     * 更新tab数据
     */
    public final void updateTabTitles() {
        // The header counts teachers plus students. For example, 3 teachers and 40 students format
        // the school_person_count_d string with 43.
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(
                String.format(getString(R.string.school_person_count_d), teacherCount + studentCount)
        );

        // Both spans cover only the final character of the formatted text, drawing it at half size
        // in the subtitle colour.
        contentBuilder.setSpan(
                new RelativeSizeSpan(0.5f),
                contentBuilder.length() - 1,
                contentBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );

        contentBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.classm_tabLayout_subTitle)),
                contentBuilder.length() - 1,
                contentBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );

        SpannableStringBuilder teacherCountText = new SpannableStringBuilder(
                String.format(getString(R.string.school_teacher_count_d), teacherCount)
        );
        // Colours from index 3 to the end, so the formatted text must be at least 3 characters
        // long for setSpan to accept the range. The student text below has the same need.
        teacherCountText.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.classm_tabLayout_subTitle)),
                3,
                teacherCountText.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );

        SpannableStringBuilder studentCountText = new SpannableStringBuilder(
                String.format(getString(R.string.school_student_count_d), studentCount)
        );

        studentCountText.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.classm_tabLayout_subTitle)),
                3,
                studentCountText.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );

        totalCountView.setText(contentBuilder);
        // Must not run before initView, which creates the tab layout and its two tabs.
        tabLayout.getTabAt(0).setText(teacherCountText);
        tabLayout.getTabAt(1).setText(studentCountText);
    }


    @Override
    public void initData() {
        // There is no null check here, so the activity must be started with a ClassInfo under
        // "data". titleView is already set by initToolbar.
        classInfo = (ClassInfo) getIntent().getSerializableExtra("data");
        titleView.setText(classInfo.getGrade() + classInfo.getName());
    }

    @Override
    public void initView() {
        totalCountView = findViewById(R.id.textView1);
        tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        fab = findViewById(R.id.fab);
        // The stored user id defaults to an empty string, so a missing id does not match a
        // non-empty head-teacher id and the button stays hidden.
        final String userId = SharedPreferenceUtils.get(this, "user_id", "");
        if (userId.equalsIgnoreCase(classInfo.getHeadTeacherId())) {
            fab.show();//是否显示浮动按钮
        } else {
            fab.hide();
        }
        // The tabs mirror the adapter's pages, with teachers at position 0 and students at
        // position 1. onPageSelected and the button handler rely on this order.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(getString(R.string.school_teacher), TeacherListFragment.newInstance(classInfo, viewPager));
        pagerAdapter.addFragment(getString(R.string.school_student), ClassStudentFragment.newInstance(classInfo));
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the head-teacher check on each return to the teacher tab, and always
                // hides the button on the student tab.
                switch (position) {
                    //老师
                    case 0:
                        if (userId.equalsIgnoreCase(classInfo.getHeadTeacherId())) {
                            fab.show();
                        } else {
                            fab.hide();
                        }
                        break;
                    //学生
                    case 1:
                        fab.hide();
                        break;
                }
                // Closes the keyboard on every tab change, whichever tab is chosen.
                KeyBoardUtils.closeKeyboard(ClassActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //浮动按钮事件
        fab.setOnClickListener(v -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }

            Intent intent = new Intent();
            // Only the teacher tab fills the intent. It passes TeacherListFragment's simple name
            // under "TAG" and the class under "classData", which AddTeacherActivity needs or it
            // finishes.
            if (viewPager.getCurrentItem() == 0) {
                intent.setClass(this, AddTeacherActivity.class);
                intent.putExtra("TAG", TeacherListFragment.class.getSimpleName());
                intent.putExtra("classData", classInfo);
            }
            startActivity(intent);
        });
    }

    /**
     * Skips the action bar call when none is attached, but always routes the toolbar's navigation
     * icon to onBackClick.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        // Hides the keyboard from the focused view before closing.
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        finish();
    }
}
