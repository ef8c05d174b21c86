/*
 * Lists the school's ingredients, leaving out those the dish already has. A tap hands the chosen
 * ingredient to the starting screen over RxBus. loadData first takes the ingredient ids from the
 * "data" extra. It then requests the ingredients for schoolId and the inherited filter, and adds
 * to the adapter only those whose ids are not already taken. The list loads once, in onCreate, and
 * a tap both posts the result and finishes the activity.
 */
package com.syrorix.pms.view.activity.recipe;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.recipe.DishIngredientInfo;
import com.syrorix.pms.core.model.recipe.IngredientInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks one of the school's ingredients for a dish. The "data" extra holds the dish's rows; their
 * ingredients are left out. A tap posts the ingredient with ACTION_SELECT to the starter's tag and
 * closes the screen.
 */
public class PickIngredientActivity extends SchoolBaseActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_activity_ingredient);
        setTitle("选择用料");
        initView();
        initData();
        // Unlike MealListActivity, this screen loads only in onCreate and not on resume.
        loadData();
    }

    @Override
    public void initView() {
        // This screen only picks, so the shared layout's add button is hidden.
        findViewById(R.id.fab).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<IngredientInfo>(this, data, R.layout.recipe_activity_ingredient_item) {
            @Override
            public void convert(int p, CommonRVViewHolder holder, IngredientInfo t) {
                holder.setText(R.id.textView, t.getName());
                // The delete cross is hidden as well, so the only action on a row is to pick it.
                holder.getView(R.id.delImg).setVisibility(View.GONE);
                holder.setOnClickListener(R.id.textView, v -> {
                    // The post carries the inherited tag, so only a subscriber that checks for
                    // this tag and ACTION_SELECT takes the ingredient. finish() then closes the
                    // picker.
                    RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(t));
                    finish();
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void loadData() {
        // Holds the ids of the dish's current ingredients. An extra that is missing or is not a
        // List leaves this empty, and then every ingredient is offered.
        List<String> pickedIds = new ArrayList<>();
        Object picked = getIntent().getSerializableExtra("data");
        if (picked instanceof List) {
            for (Object o : (List<?>) picked) {
                pickedIds.add(((DishIngredientInfo) o).getIngredientId());
            }
        }
        // The ingredient ids are collected before the request starts, so the filtering in onNext
        // works on a fixed list.
        RetrofitClient.getInstance().create(SchoolApiService.class).ingredients(schoolId, filter)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<IngredientInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<IngredientInfo>> result) {
                        // A 404 counts as an empty result: the content is shown with no rows
                        // added.
                        if (result.getRet() == 200 || result.getRet() == 404) {
                            showContent();
                            if (result.getData() != null) {
                                for (IngredientInfo i : result.getData()) {
                                    // Ids are compared with equals. For example, if the dish holds
                                    // "3" and "7" and the server returns 3, 5 and 7, only 5 is
                                    // listed.
                                    if (!pickedIds.contains(i.getId())) {
                                        mAdapter.add(i);
                                    }
                                }
                            }
                        } else {
                            // The retry action calls loadData again, which collects the ids again
                            // and requests the list again.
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
