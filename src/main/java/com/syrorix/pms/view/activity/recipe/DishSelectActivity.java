/*
 * Lets the user tick several dishes and returns their ids. The selected ids live in selectedIds,
 * which starts from the intent's "data" string list. Each row's checkbox mirrors whether the
 * dish's id is in that list. A row tap toggles the checkbox, and the checkbox listener is the only
 * place that adds or removes ids in response to the user. The done action posts the id list under
 * tag and closes. An RxBus ACTION_REFRESH post carrying a DishInfo adds that dish's id and
 * reloads. Search here never reloads. It scrolls to the first matching name and rebinds the rows
 * with the new filter.
 */
package com.syrorix.pms.view.activity.recipe;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.recipe.DishInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.DishListLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import com.annimon.stream.Collectors;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.disposables.Disposable;
public class DishSelectActivity extends SchoolBaseActivity {
    public RecyclerView recyclerView;
    /// 选择的ings
    public ArrayList<String> selectedIds;

    @Override
    public void initData() {
        super.initData();
        // The "data" extra may be absent, so a null value is replaced with an empty list. After
        // that, contains, add and remove never see null.
        selectedIds = getIntent().getStringArrayListExtra("data");
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        showProgress();
        loadDataPresenter.load(schoolId, userId, filter);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<DishInfo>(DishSelectActivity.this, data
                , R.layout.recipe_activity_dish_select_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, DishInfo dishInfo) {
                Glide.with(DishSelectActivity.this)
                        .load(dishInfo.getAttachments().size() == 0 ? null : dishInfo.getAttachments().get(0).getUrl())
                        .apply(new RequestOptions().centerCrop())
                        .placeholder(R.drawable.pms_dish_def_img)
                        .error(R.drawable.pms_dish_def_img)
                        .into((ImageView) holder.getView(R.id.imageView));
                // Unlike the remark and ingredients, the name also goes through getCharSequenceStr
                // here, so it reacts to the filter as the search changes it.
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(DishSelectActivity.this, dishInfo.getName(), filter));
                holder.setText(R.id.remark, TextUtils.isEmpty(dishInfo.getRemark()) ? "暂无描述"
                        : AppUtil.getCharSequenceStr(DishSelectActivity.this, dishInfo.getRemark(), filter));
                holder.setText(R.id.type, dishInfo.getDishTypeName());
                switch (dishInfo.getDishTypeName()) {
                    case "主食":
                    case "荤菜":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_huncai_zhushi);
                        break;
                    case "点心":
                    case "汤":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_tang_dianxin);
                        break;
                    case "水果":
                    case "素菜":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_sucai_shuiguo);
                        break;
                    default:
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_tang_dianxin);
                }
                String ingredientStr;
                // Joining with ", " leaves no trailing separator to strip. A dish with no
                // ingredients yields "", so the fallback text is shown.
                ingredientStr = Stream.of(dishInfo.getIngredients()).map(t ->
                        String.format(Locale.CHINA, "%s %.1f%s", t.getIngredientName(), t.getAmount(), t.getUnit()))
                        .collect(Collectors.joining(", "));
                holder.setText(R.id.ingredient, TextUtils.isEmpty(ingredientStr) ? "暂无用料信息"
                        : AppUtil.getCharSequenceStr(DishSelectActivity.this, ingredientStr, filter));
                AppCompatCheckBox checkBox = holder.getView(R.id.checkbox);
                // The old listener is cleared before the checked state is set. On a recycled view,
                // setChecked would otherwise fire the previous row's listener and add or remove
                // the wrong dish's id.
                checkBox.setOnCheckedChangeListener(null);
                // The checked state comes only from selectedIds. For example, if selectedIds holds
                // "a1", the row for dish "a1" binds checked and every other row binds unchecked.
                if (selectedIds.contains(dishInfo.getId())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener((compoundButton, b) ->
                        onSelectionChanged(dishInfo, compoundButton, b));

                // A row tap only flips the checkbox. The checkbox listener set just above then
                // updates selectedIds.
                holder.setOnClickListener(v -> onItemClicked(dishInfo, checkBox, v));
            }

            private void onItemClicked(DishInfo dishInfo, AppCompatCheckBox checkBox, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The new state is chosen from selectedIds rather than the checkbox, and both
                // always agree after a bind.
                if (selectedIds.contains(dishInfo.getId())) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }

            // b is the checkbox's new state: true adds the id and false removes it.
            private void onSelectionChanged(DishInfo dishInfo, CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectedIds.add(dishInfo.getId());
                } else {
                    selectedIds.remove(dishInfo.getId());
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        // A plain RecyclerView is used here, so there is no paging or pull-to-refresh. Only the
        // initial load and bus refreshes fill the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The floating button opens AddDishActivity with no dish attached.
        findViewById(R.id.fab).setOnClickListener(this::onNavigateBackClicked);
    }

    private void onNavigateBackClicked(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        //进入菜肴编辑界面
        startActivity(AddDishActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_activity_dish_select);
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));
        // Must be created before initData, which calls load on it.
        loadDataPresenter = new DishListLoader(this);
        setTitle("菜单");
        initView();
        initData();
        // The Disposable is passed to markDisposable, and events are handled on the main thread.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo postInfo) {
                if (!TAG.equals(postInfo.getTag())) return;
                if ("ACTION_REFRESH".equals(postInfo.getAction())) {
                    // Only a DishInfo payload is acted on. Its id is added first so the dish binds
                    // checked once the refresh brings it into the list.
                    if (postInfo.getData() instanceof DishInfo) {
                        selectedIds.add(((DishInfo) postInfo.getData()).getId());
                        loadDataPresenter.refresh(schoolId, userId, filter);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pms_menu_cx_donw, menu);
        // This menu has a search item and a done item.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_search) {
            //搜索查询
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入食物名称");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Null becomes "", which every name contains.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    // This is a linear scan for the first name containing the filter. For example,
                    // with names ["Rice", "Fish soup"] and filter "soup", it scrolls to index 1.
                    // An empty filter matches index 0. With no match, nothing scrolls or redraws.
                    // Every item must be a DishInfo with a non-null name.
                    for (int i = 0; i < data.size(); i++) {
                        if (((DishInfo) data.get(i)).getName().contains(filter)) {
                            recyclerView.smoothScrollToPosition(i);
                            // Rebinds every row so the name, remark and ingredient texts use the
                            // new filter.
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    return true;
                }
            });
            return true;
        }else
        if (id == R.id.action_done) {
            // Posts the selectedIds list itself, with all current ticks, under the caller's tag,
            // then closes.
            RxBus.get().post((new RxBusPostInfo()).setTag(tag).setAction("ACTION_SELECT").setData(selectedIds));
            finish();
            return false;
        } else {
            return false;
        }

    }
}
