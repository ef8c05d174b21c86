/*
 * Shows a paged dish list with pull-to-refresh and load-more, loaded by a DishListLoader using the
 * inherited schoolId, userId and filter. onCreate builds the views, starts the first load, and
 * then subscribes to RxBus, so a post carrying this screen's TAG and ACTION_REFRESH reloads the
 * list. Typing in the search box stores the text as the filter and refreshes. Because of this,
 * load, refresh and loadNextPage always get the same three arguments. A row tap opens
 * AddDishActivity with that dish when tag is empty. Otherwise the screen acts as a picker: it
 * posts the dish under tag and closes.
 */
package com.syrorix.pms.view.activity.recipe;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.recipe.DishInfo;
import com.syrorix.pms.core.model.recipe.DishIngredientInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DoubleClickUtils;

import java.util.Locale;

import unnamed.DishListLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.NamedValue;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
public class DishListActivity extends SchoolBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    /**
     * Assigned in initView. onQueryTextChange checks it for null, because the menu can call back
     * before the view exists.
     */
    public LoadMoreOrRefreshRecyclerView recyclerView;

    @Override
    public void initData() {
        super.initData();
        // showProgress uses the progressLayoutHelper created in onCreate, and the load uses
        // loadDataPresenter. Both are set before initData runs, so changing the call order in
        // onCreate would break this.
        showProgress();
        loadDataPresenter.load(schoolId, userId, filter);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is bound to the inherited data list, and convert rebinds every field of a
        // recycled row each time.
        mAdapter = new CommonRVAdapter<DishInfo>(DishListActivity.this, data
                , R.layout.recipe_activity_dish_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, DishInfo dishInfo) {
                // With no attachments the model is null. The placeholder and error drawables are
                // the same default dish image, so that image is shown either way. getAttachments()
                // itself must not be null.
                Glide.with(DishListActivity.this)
                        .load(dishInfo.getAttachments().size() == 0 ? null : dishInfo.getAttachments().get(0).getUrl())
                        .apply(new RequestOptions().centerCrop())
                        .placeholder(R.drawable.pms_dish_def_img)
                        .error(R.drawable.pms_dish_def_img)
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setText(R.id.name, dishInfo.getName());
                // The remark and ingredient texts go through AppUtil.getCharSequenceStr with the
                // current filter. The name is set as plain text.
                holder.setText(R.id.remark, TextUtils.isEmpty(dishInfo.getRemark()) ? "暂无描述"
                        : AppUtil.getCharSequenceStr(DishListActivity.this, dishInfo.getRemark(), filter));
                holder.setText(R.id.type, dishInfo.getDishTypeName());
                // A string switch dereferences the type name, so getDishTypeName must not be null.
                // Each pair of types shares one badge drawable, and unknown types get the same
                // badge as 点心 and 汤.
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
                // Each ingredient adds "name amount unit，" with the amount at one decimal. For
                // example, Rice 150 g and Salt 2 g build "Rice 150.0g，Salt 2.0g，".
                String ingredientStr = "";
                for (DishIngredientInfo t : dishInfo.getIngredients()) {
                    ingredientStr += String.format(Locale.CHINA, "%s %.1f%s，", t.getIngredientName(), t.getAmount(), t.getUnit());
                }
                // This removes the trailing full-width comma. The empty check is needed because
                // substring(0, -1) would throw on an empty string.
                if (!TextUtils.isEmpty(ingredientStr))
                    ingredientStr = ingredientStr.substring(0, ingredientStr.length() - 1);
                holder.setText(R.id.ingredient, TextUtils.isEmpty(ingredientStr) ? "暂无用料信息"
                        : AppUtil.getCharSequenceStr(DishListActivity.this, ingredientStr, filter));

                // The listener is set again on each bind so a recycled view always acts on the
                // dish it currently shows.
                holder.setOnClickListener(view -> onItemClicked(dishInfo, view));
            }

            private void onItemClicked(DishInfo dishInfo, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // An empty tag means the screen was opened for editing. A non-empty tag means a
                // caller is waiting on RxBus for the chosen dish.
                if (TextUtils.isEmpty(tag)) {
                    //进入菜肴编辑界面
                    startActivity(AddDishActivity.class, new NamedValue("data", dishInfo));
                } else {
                    RxBus.get().post((new RxBusPostInfo()).setTag(tag).setAction("ACTION_SELECT").setData(dishInfo));
                    // The screen closes right after posting, so only one dish is sent for each
                    // picker session.
                    finish();
                }

            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLinearLayout();
        // The list's refresh and load-more gestures call back into onRefresh and onLoadMore on
        // this activity.
        recyclerView.setOnLoadMoreOrRefreshListener(this);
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
    public void onCompleted() {
        // Forwards the loader's completion to the list so it can end its refresh or load-more
        // state.
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_activity_dish_list);
        // Must exist before initData calls showProgress.
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));
        loadDataPresenter = new DishListLoader(this);
        setTitle("菜单");
        initView();
        initData();
        // The bus is subscribed on the io scheduler and events are delivered on the main thread,
        // so onRefresh touches the loader on the UI thread. The Disposable is handed to
        // markDisposable. Errors are dropped, and under the Rx contract an error ends the stream.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo postInfo) {
                // Posts meant for other screens are ignored.
                if (!TAG.equals(postInfo.getTag())) return;
                if ("ACTION_REFRESH".equals(postInfo.getAction())) {
                    onRefresh();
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
        getMenuInflater().inflate(R.menu.pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadMore() {
        // Passes the same filter as the first load so later pages match the current search.
        loadDataPresenter.loadNextPage(schoolId, userId, filter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_search) {
            //搜索查询
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra, because each text change already refreshes.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (recyclerView == null) return true;
                    filter = newText;
                    // An empty string stands for no filter, so the loader never receives null.
                    if (filter == null) {
                        filter = "";
                    }
                    onRefresh();
                    return true;
                }
            });
            return true;
        }

        // Other menu items are not handled here and are not passed to super.
        return false;
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.refresh(schoolId, userId, filter);
    }
}
