/*
 * Provides a form for creating or editing a meal slot with a name and an HH:mm time. It is filled
 * from an optional "data" extra and saved as an add or an update depending on whether the meal has
 * an id. initView must run before initData, which writes into the views, and the submit button
 * calls saveMeal.
 */
package com.syrorix.pms.view.activity.recipe;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.recipe.MealTypeInfo;
import com.syrorix.pms.core.view.TimePickerDialog;
import com.syrorix.util.DoubleClickUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 新增、编辑饭点
 */

public class AddMealActivity extends SchoolBaseActivity {

    public EditText nameInput;
    public TextView timeText;
    public MealTypeInfo meal;

    @Override
    public void initView() {
        nameInput = findViewById(R.id.editText);
        timeText = findViewById(R.id.textView);
        findViewById(R.id.subButton).setOnClickListener(this::onNavigateBackClicked);
        timeText.setOnClickListener(this::onTimeClick);
    }

    /**
     * Copies the form into meal before validating. If the time text fails to parse, the meal keeps
     * any earlier time, so an existing meal can still pass the time check.
     */
    public final void saveMeal() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        meal.setName(nameInput.getText().toString().trim());
        if (!timeText.getText().toString().isEmpty()) {
            try {
                meal.setMealTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse(timeText.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(meal.getName())) {
            showError("请输入饭点名称");
            return;
        }
        if (meal.getMealTime() == null) {
            showError("请输入饭点时间");
            return;
        }
        meal.setSchoolId(schoolId);
        // A blank id means a new meal, which is created with the current user as creator;
        // otherwise it is updated.
        if (meal.getId().isEmpty()) {
            meal.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addMeal(meal), false);
        } else {
            meal.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateMeal(meal), false);
        }
    }

    public final void showTimePicker(TextView textView) {

        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The picked hour and minute are formatted without padding, so 8 and 5 give "8:5", which
        // parses as 08:05 and is shown as "08:05". A parse failure leaves the text unchanged. The
        // picker opens at the current text.
        TimePickerDialog.getInstance(this).setOnTimeSelectChangedListener((hour, minute) -> {
            try {
                textView.setText(DateFormat.format("HH:mm", new SimpleDateFormat("HH:mm", Locale.CHINA).parse(String.format(Locale.CHINA, "%d:%d", hour, minute))));
            } catch (Exception e) {
            }
        }).show(textView.getText().toString());
    }

    private void onNavigateBackClicked(View v) {
        saveMeal();
    }

    @Override
    public void initData() {
        super.initData();
        meal = (MealTypeInfo) getIntent().getSerializableExtra("data");
        // Without a "data" extra the screen is in add mode with a blank meal.
        if (meal == null) {
            meal = new MealTypeInfo();
            setTitle("新增饭点");
        } else {
            setTitle("修改饭点");
            nameInput.setText(meal.getName());
            if (meal.getMealTime() != null) {
                timeText.setText(DateFormat.format("HH:mm", meal.getMealTime()));
            }
        }
    }

    private void onTimeClick(View v) {
        showTimePicker(timeText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_activity_add_meal);
        initView();
        initData();
    }
}
