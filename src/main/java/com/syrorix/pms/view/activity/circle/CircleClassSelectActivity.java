/*
 * Lets the user pick a visibility mode for a class-circle post, all, private or with, and for with
 * a set of classes. The class list and the earlier selection arrive as serializable intent extras.
 * The classes appear as checkboxes in a list that is shown only in the with mode, and every tick
 * updates checkedClasses directly. On the done item the choice is validated and the set is emptied
 * for all and private. The set and the mode are then posted on RxBus under this activity's tag,
 * and the screen closes. initView must run before initData, which uses radioGroup and mAdapter.
 */
package com.syrorix.pms.view.activity.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.ClassMomentsLoader;

public class CircleClassSelectActivity extends SchoolBaseActivity {
    public ArrayList<ClassInfo> classes = new ArrayList<>();
    /**
     * Membership depends on ClassInfo's equals and hashCode; the adapter reads this set to restore
     * checkbox states.
     */
    public Set<ClassInfo> checkedClasses = new HashSet<>();
    public RadioGroup radioGroup;
    /**
     * Mirrors the checked radio button as all, private or with, and is posted as the delId of the
     * result.
     */
    public String selectType = "all";

    /**
     * 文本和描述排版
     *
     * @param title       标题
     * @param description 描述
     * @return 排版后的文本
     */
    public final CharSequence createDescriptionText(String title, String description) {
        // For title "A" and description "bc" the text is "A\nbc".
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, "%s\n%s", title, description));
        // The colour span covers only the title, characters 0 up to the title length.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The smaller size applies to the last description.length characters; for "A\nbc" that is
        // 2 to 4, just after the newline.
        builder.setSpan(new RelativeSizeSpan(0.8f), builder.length() - description.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    private void onSelectTypeChanged(RecyclerView recyclerView, RadioGroup group, int checkedId) {
        // Only the with option shows the class list; an unknown id leaves selectType and the
        // visibility unchanged.
        if (R.id.all == checkedId) {
            selectType = "all";
            recyclerView.setVisibility(View.GONE);
        } else if (R.id.privatee == checkedId) {
            selectType = "private";
            recyclerView.setVisibility(View.GONE);
        } else if (R.id.part == checkedId) {
            selectType = "with";
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Both extras must be present as ArrayLists of ClassInfo; a missing one is null, and
        // addAll throws on it.
        classes.addAll((ArrayList<ClassInfo>) getIntent().getSerializableExtra("classes"));
        checkedClasses.addAll((ArrayList<ClassInfo>) getIntent().getSerializableExtra("checkedClasses"));
        // The mode is inferred from the set alone: empty means all, otherwise with. Checking a
        // button fires the listener set in initView, which sets selectType and the list
        // visibility.
        if (checkedClasses.size() == 0) {
            radioGroup.check(R.id.all);
        } else {
            radioGroup.check(R.id.part);
        }
        for (ClassInfo clazz : classes) {
            mAdapter.add(clazz);
        }
    }

    @Override
    public void initView() {
        //设置状态栏白色
        View decorView = getWindow().getDecorView();
        // Dark status-bar icons, to suit the light bar colour set in onCreate.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        toolbar.setTranslationZ(0);

        radioGroup = findViewById(R.id.radioGroup);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<ClassInfo>(this, data, R.layout.circle_activity_class_select_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ClassInfo classInfo) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                checkBox.setText(classInfo.getGrade() + classInfo.getName());
                // The listener is removed before setChecked, so a recycled view's previous
                // listener does not add or remove a different class while this state is restored.
                checkBox.setOnCheckedChangeListener(null);
                if (checkedClasses.contains(classInfo)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // Ticks edit checkedClasses directly, so nothing needs collecting when done is
                // tapped.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        //选中
                        checkedClasses.add(classInfo);
                    } else {
                        //取消选择
                        checkedClasses.remove(classInfo);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onSelectTypeChanged(recyclerView, group, checkedId));
        RadioButton all = findViewById(R.id.all);
        RadioButton part = findViewById(R.id.part);
        RadioButton privatee = findViewById(R.id.privatee);
        all.setText(createDescriptionText(getString(R.string.school_all), getString(R.string.school_all_my_class_look)));
        privatee.setText(createDescriptionText(getString(R.string.school_simi), getString(R.string.school_jinziji_kejian)));
        part.setText(createDescriptionText(getString(R.string.school_bufenkejian), getString(R.string.school_select_class_look)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_activity_class_select);
        loadDataPresenter = new ClassMomentsLoader(this);
        //状态栏白色
        Window window = getWindow();
        // setStatusBarColor takes effect only with translucent status cleared and system-bar
        // background drawing enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#f3f3f3"));
        toolbar.setBackgroundColor(Color.parseColor("#f3f3f3"));
        setTitle(getString(R.string.school_shuikeyikan));
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.circle_menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // A repeated tap in quick succession is ignored, so the result is not posted twice.
            if (DoubleClickUtils.isDoubleClick()) {
                return false;
            }
            // The with mode needs at least one class; the error keeps the screen open.
            if (radioGroup.getCheckedRadioButtonId() == R.id.part && checkedClasses.size() == 0) {
                showError(getString(R.string.school_bufenkejian_xuanze_class));
                return false;
            }
            // Receivers get an empty set for all and private, even if classes were ticked earlier.
            if ("all".equalsIgnoreCase(selectType)
                    || "private".equalsIgnoreCase(selectType)) {
                //全部不可见或者仅自己可见
                checkedClasses.clear();
            }
            // The set goes in data and the mode string in delId; the tag and the ACTION_SELECT
            // action identify the result.
            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(checkedClasses).setDelId(selectType));
            finish();
        }
        // Returns false on every path, including after handling done.
        return false;
    }

    @Override
    public void showError(String error) {
        // The snackbar is anchored to radioGroup, so initView must have run.
        SnackBarUtils.errorShort(radioGroup, error);
    }
}
