/*
 * Loads the school's meal types from the server and lists each one with its time. The list reloads
 * in every onResume, so rows added or edited in AddMealActivity show up when the user comes back.
 * loadData requests mealTypes on an io thread and handles the answer on the main thread, where it
 * clears the adapter and refills it. A row's cross calls deleteMeal and reloads once that
 * succeeds.
 */
package com.syrorix.pms.view.activity.recipe;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.recipe.MealTypeInfo;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.NamedValue;

/**
 * 饭点管理: the school's meal types with their times. A row opens AddMealActivity to edit it,
 * the button adds one, the cross deletes one. The list reloads whenever the screen shows again.
 */
public class MealListActivity extends SchoolBaseActivity {
    /**
     * Set in initView. The adapter it shows is the inherited mAdapter, which holds the inherited
     * data list.
     */
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ingredient list layout is reused here; this code needs only its fab and recyclerView
        // ids.
        setContentView(R.layout.recipe_activity_ingredient);
        setTitle("饭点管理");
        initView();
        // No request is made here, because onResume runs after onCreate and performs the first
        // load.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load runs on every return to this screen, so each visit shows what the server has now.
        loadData();
    }

    @Override
    public void initView() {
        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<MealTypeInfo>(this, data, R.layout.recipe_activity_ingredient_item) {
            @Override
            public void convert(int p, CommonRVViewHolder holder, MealTypeInfo t) {
                // A null mealTime shows the name alone. Otherwise the time is added in 24-hour
                // form, for example "Lunch" at 11:30 becomes "Lunch  11:30", with two spaces.
                holder.setText(R.id.textView, t.getMealTime() == null ? t.getName()
                        : t.getName() + "  " + DateFormat.format("HH:mm", t.getMealTime()));
                // The tapped item is passed as the "data" extra, so AddMealActivity opens with
                // that meal to edit.
                holder.setOnClickListener(R.id.textView, v -> startActivity(AddMealActivity.class, new NamedValue("data", t)));
                // The deleteMeal call is subscribed through subSubscribe, and its success consumer
                // reloads the whole list instead of removing the one row.
                holder.setOnClickListener(R.id.delImg, v -> subSubscribe(RetrofitClient.getInstance()
                        .create(SchoolApiService.class).deleteMeal(t.getId()), true, s -> loadData()));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onAddClick(View v) {
        // A tap that comes within DoubleClickUtils' interval of the last accepted click opens
        // nothing, so the form cannot be opened twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivity(AddMealActivity.class);
    }

    public final void loadData() {
        RetrofitClient.getInstance().create(SchoolApiService.class).mealTypes(schoolId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<MealTypeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<MealTypeInfo>> result) {
                        // A 404 counts as success, giving an empty list. The adapter is cleared
                        // before the new items are added, so a reload replaces the rows instead of
                        // appending to them.
                        if (result.getRet() == 200 || result.getRet() == 404) {
                            showContent();
                            mAdapter.clear();
                            if (result.getData() != null) {
                                for (MealTypeInfo m : result.getData()) {
                                    mAdapter.add(m);
                                }
                            }
                        } else {
                            // The error layout's retry action runs loadData again.
                            showProgressLayoutError(result.getMsg(), () -> loadData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> loadData());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
