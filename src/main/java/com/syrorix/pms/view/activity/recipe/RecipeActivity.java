/*
 * Shows a school's recipe for one selected day and lets staff add, replace and delete the dishes
 * served at each meal. Picking a date in the calendar sets date and calls loadData, which fetches
 * meal types and that day's recipes together and attaches each recipe to its meal type's dish
 * list. The left list shows meal types, and the right list shows the dishes of the meal type whose
 * id is in mealTypeId. RxBus posts tagged with this activity's TAG bring back selections: a list
 * of dish ids replaces the current meal's recipes, and a single DishInfo appends one. Each meal
 * type's dish list mirrors the visible recipe rows, so every local add or delete updates both.
 */
package com.syrorix.pms.view.activity.recipe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.recipe.DishInfo;
import com.syrorix.pms.core.model.recipe.MealTypeInfo;
import com.syrorix.pms.core.model.recipe.RecipeDishMealTypesDTO;
import com.syrorix.pms.core.model.recipe.RecipeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.util.DialogUtil;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

import com.necer.enumeration.CalendarState;
import io.reactivex.schedulers.Schedulers;
import com.necer.enumeration.DateChangeBehavior;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.annimon.stream.Collectors;
import io.reactivex.Observable;
import com.annimon.stream.Stream;
import com.necer.painter.InnerPainter;
import unnamed.NamedValue;
import io.reactivex.Observer;
public class RecipeActivity extends SchoolBaseActivity {
    public TextView monthView;
    public PmsCalendar calendar;
    public RecyclerView mealRecyclerView;
    public CommonRVAdapter<MealTypeInfo> mealTypeAdapter;
    public RecyclerView dishRecyclerView;
    public CommonRVAdapter<RecipeInfo> recipeAdapter;
    /**
     * Selected day; loadData queries from its 00:00:00 to 23:59:59, and new recipes are stored
     * under this day.
     */
    public LocalDate date = LocalDate.now();
    /**
     * Id of the selected meal type. Empty means none is selected yet: loadData then picks the
     * first meal type returned, and the add button refuses to open dish selection.
     */
    public String mealTypeId = "";
    /**
     * Backing list of mealTypeAdapter; each entry's getDishes list holds the recipes loaded or
     * added for that meal type.
     */
    public ArrayList<MealTypeInfo> mealTypes = new ArrayList<>();
    /**
     * Backing list of recipeAdapter, holding only the selected meal type's recipes; its dish ids
     * are what the dish selection screen receives.
     */
    public ArrayList<RecipeInfo> recipes = new ArrayList<>();
    public ImageView arrowImage;
    /**
     * Running order value for a batch add: reset to 0 before each batch and incremented as each
     * add request is built.
     */
    public int sequence = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_activity_recipe);
        toolbar.setTranslationZ(0);
        setTitle("食谱");
        initView();
        initData();
        // Every post on the bus arrives here, but only those whose tag equals this activity's TAG
        // are acted on; the subscription is registered through markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        // ACTION_SELECT carries either an ArrayList of dish ids or a single
                        // DishInfo, so the two instanceof checks are made independently.
                        if (TAG.equals(postInfo.getTag()) && "ACTION_SELECT".equals(postInfo.getAction())) {
                            if (postInfo.getData() instanceof ArrayList) {
                                // toList holds the adds back until every delete has returned.
                                // Selecting three dishes gives them xh 0, 1 and 2 in list order,
                                // because flatMap calls the mapper once per id in sequence. With
                                // no current recipes the delete stage is empty, toList emits an
                                // empty list, and the adds still run.
                                sequence = 0;
                                // delete the listed recipes, then add the selected dishes in order
                                Observable.fromArray(Stream.of(recipes)
                                        .map(RecipeInfo::getId).collect(Collectors.toList()).toArray(new String[0]))
                                        .flatMap(id -> RetrofitClient.getInstance().create(SchoolApiService.class).deleteRecipe(id))
                                        .toList()
                                        .flatMapObservable(results -> Observable.fromArray(((ArrayList<String>) postInfo.getData()).toArray(new String[0])))
                                        .flatMap(dishId ->
                                                RetrofitClient.getInstance().create(SchoolApiService.class)
                                                        .addRecipe(new RecipeDishMealTypesDTO()
                                                                .setCreateBy(userId)
                                                                .setSchoolId(schoolId)
                                                                .setDay(date.toDate())
                                                                .setDishId(dishId)
                                                                .setMealTypeId(mealTypeId)
                                                                .setXh(sequence++)))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<Result>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                markDisposable(d);
                                                // The dialog shown here stays up through the adds;
                                                // on success it is left for the loadData call in
                                                // onComplete to dismiss.
                                                showLoadingProgress();
                                            }

                                            // Per-request results are ignored. Completion or failure
                                            // of the whole batch triggers a reload.
                                            @Override
                                            public void onNext(Result result) {
                                            }

                                            // A failure in any delete or add ends the whole chain,
                                            // so the screen is reloaded to show whatever the
                                            // server actually kept.
                                            @Override
                                            public void onError(Throwable e) {
                                                loadingProgressDismiss();
                                                showError(ExceptionHandler.handle(e));
                                                loadData();
                                            }

                                            @Override
                                            public void onComplete() {
                                                // A full reload replaces local state, because the
                                                // new recipe ids are not collected from the add
                                                // results.
                                                loadData();
                                            }
                                        });
                            }
                            // Appends one dish at the end: xh is the current row count, so with
                            // three dishes listed the new one gets 3.
                            if (postInfo.getData() instanceof DishInfo) {
                                final RecipeDishMealTypesDTO addRecipe = new RecipeDishMealTypesDTO();
                                addRecipe.setCreateBy(userId);//ID
                                addRecipe.setSchoolId(schoolId);//学校ID
                                addRecipe.setDay(date.toDate());//时间
                                addRecipe.setDishId(((DishInfo) postInfo.getData()).getId());//菜ID
                                addRecipe.setMealTypeId(mealTypeId);//餐次ID
                                addRecipe.setXh(recipeAdapter.getItemCount());//顺序
                                // When the server answers, the returned value s becomes the new
                                // recipe's id, and a local RecipeInfo is added without a reload.
                                subSubscribe(RetrofitClient.getInstance()
                                        .create(SchoolApiService.class).addRecipe(addRecipe), false, s -> {
                                    RecipeInfo info = new RecipeInfo();
                                    info.setId(s);
                                    info.setDay(date.toDate());
                                    info.setDish((DishInfo) postInfo.getData());
                                    info.setMealTypeId(mealTypeId);
                                    addRecipe(info);
                                });
                            }
                        } else if (TAG.equals(postInfo.getTag()) && "ACTION_REFRESH".equals(postInfo.getAction())) {
                            // ACTION_REFRESH discards local state and refetches the selected day.
                            loadData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds the recipe to the visible list and to the matching meal type's dish list, so it is
     * still shown after switching meal types and back. If no meal type id matches, only the
     * visible list gets it.
     */
    public void addRecipe(RecipeInfo info) {
        recipeAdapter.add(info);
        Stream.of(mealTypes).filter(t -> t.getId().equals(info.getMealTypeId()))
                .forEach(t -> t.getDishes().add(info));
    }

    @Override
    public void initData() {
        super.initData();
        showContent();
        // Labels the month as year then month with Chinese suffixes, the same format
        // onCalendarChanged uses.
        monthView.setText(String.format(Locale.CHINA, "%d年%d月", date.getYear(), date.getMonthOfYear()));
    }

    @Override
    public void initView() {
        monthView = findViewById(R.id.show_month_view);
        calendar = findViewById(R.id.ncalendar);
        mealRecyclerView = findViewById(R.id.mealRv);
        dishRecyclerView = findViewById(R.id.dishRv);

        arrowImage = findViewById(R.id.imageView);
        // Toggles the calendar between month and week view; any other state is left unchanged.
        arrowImage.setOnClickListener(v -> {
            if (calendar.getCalendarState() == CalendarState.MONTH) {
                calendar.toWeek();
            } else if (calendar.getCalendarState() == CalendarState.WEEK) {
                calendar.toMonth();
            }
        });


        // Dragging resizes the calendar, a state change reloads the day markers, and a date change
        // reloads the whole day.
        calendar.setOnCalendarScrollingListener(this::adjustCalendarHeight);
        calendar.setOnCalendarStateChangedListener(this::onCalendarStateChanged);
        calendar.setOnCalendarChangedListener(this::onCalendarChanged);

        mealTypeAdapter = new CommonRVAdapter<MealTypeInfo>(this, mealTypes, R.layout.recipe_activity_recipe_meal_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, MealTypeInfo item) {
                // Selected meal type gets the highlighted background, all others the gray one;
                // rebinding decides which applies.
                holder.setText(R.id.name, formatMealLabel(item.getName(), item.getMealTime()));
                if (mealTypeId.equals(item.getId())) {
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector);
                } else {
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector_gray1);
                }
                // The clicked row is highlighted at once, while the previously selected row is
                // rebound through notifyItemChanged so it turns gray. Then the recipe list is
                // rebuilt from the clicked meal type's dishes. Clicking the already selected row
                // just rebinds it and rebuilds the same list.
                holder.setOnClickListener(v -> {
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector);
                    final String lastSelectId = mealTypeId;
                    mealTypeId = item.getId();
                    Stream.of(mealTypes).filter(t -> lastSelectId.equals(t.getId()))
                            .forEach(this::refreshMealType);
                    recipeAdapter.clear();
                    Stream.of(item.getDishes()).forEachIndexed(recipeAdapter::add);
                });
            }

            // indexOf finds the row by equals on the list element, and that position is rebound.
            private void refreshMealType(MealTypeInfo mealTypeInfo) {
                mealTypeAdapter.notifyItemChanged(mealTypes.indexOf(mealTypeInfo));
            }
        };
        mealRecyclerView.setAdapter(mealTypeAdapter);
        mealRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a thin gray divider under every meal row, including the last.
        mealRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .showLastDivider()
                        .size(1)
                        .color(Color.parseColor("#dddddd"))
                        .build());

        recipeAdapter = new CommonRVAdapter<RecipeInfo>(this, recipes, R.layout.recipe_activity_recipe_dish_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, RecipeInfo item) {
                // Loads the first attachment's URL, or null when the dish has none; both null and
                // failed loads show the default dish image.
                Glide.with(RecipeActivity.this).load(item.getDish().getAttachments().size() == 0 ? null : item.getDish()
                        .getAttachments().get(0).getUrl()).apply(new RequestOptions().centerCrop()).placeholder(R.drawable.pms_dish_def_img).error(R.drawable.pms_dish_def_img).
                        into((ImageView) holder.getView(R.id.imageView));
                holder.setText(R.id.name, item.getDish().getName());
                // Fallback text is shown only when the remark is null or empty.
                holder.setText(R.id.remark, TextUtils.isEmpty(item.getDish().getRemark()) ? "暂无描述" : AppUtil.getCharSequenceStr(RecipeActivity.this, item.getDish().getRemark(), filter));
                holder.setText(R.id.type, item.getDish().getDishTypeName());
                // Type names come in pairs that share a badge background; a name outside the six
                // cases gets the same badge as the soup and snack pair.
                switch (item.getDish().getDishTypeName()) {
                    case "荤菜":
                    case "主食": {
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_huncai_zhushi);
                        break;
                    }

                    case "点心":
                    case "汤": {
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_tang_dianxin);
                        break;
                    }

                    case "素菜":
                    case "水果": {
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_sucai_shuiguo);
                        break;
                    }

                    default: {
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_tang_dianxin);
                        break;
                    }
                }
                // Each ingredient becomes "name amount unit" with one decimal, such as an amount
                // of 2.5 followed directly by its unit, and entries are joined with ", ". An empty
                // ingredient list joins to an empty string and shows the fallback text instead.
                holder.setText(R.id.ingredient,
                        TextUtils.isEmpty(Stream.of(item.getDish().getIngredients()).map(v ->
                                String.format(Locale.CHINA, "%s %.1f%s",
                                        v.getIngredientName(),
                                        v.getAmount(),
                                        v.getUnit())).collect(Collectors.joining(", "))) ?
                                "暂无用料信息" : AppUtil.getCharSequenceStr(RecipeActivity.this, Stream.of(item.getDish().getIngredients())
                                .map(v ->
                                        String.format(Locale.CHINA, "%s %.1f%s",
                                                v.getIngredientName(),
                                                v.getAmount(),
                                                v.getUnit())).collect(Collectors.joining(", ")), filter));
                holder.setText(R.id.likeCount, String.valueOf(item.getDish().getLikeCount()));
                // Asks for confirmation first; the row position is read from the holder only when
                // the delete button is pressed.
                holder.setOnClickListener(R.id.delImg, v -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    DialogUtil.create(RecipeActivity.this)
                            .setMessage(String.format(Locale.CHINA, "删除%s?", item.getDish().getName()))
                            .setButton1("取消", null)
                            .setButton2("删除", getResources().getColor(R.color.tp_status_ok), () ->
                                    deleteRecipeAt(item.getId(), holder.getAdapterPosition()))
                            .show();
                });
                // Tapping the row opens AddDishActivity with the dish passed under the key "data".
                holder.setOnClickListener(v -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    RecipeActivity.this.startActivity(AddDishActivity.class, new NamedValue("data", item.getDish()));
                });
            }
        };
        dishRecyclerView.setAdapter(recipeAdapter);
        dishRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.fab).setOnClickListener(v -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // A meal type must exist and be selected, because every new recipe is stored under
            // mealTypeId.
            if (TextUtils.isEmpty(mealTypeId)) {
                showError("请先添加饭点");
                return;
            }
            // Sends the dish ids of the recipes currently listed for the selected meal.
            startActivity(DishSelectActivity.class, new NamedValue("data", (ArrayList) Stream.of(recipes).map(recipe -> recipe.getDish().getId()).collect(Collectors.toList())));
        });
    }

    /**
     * Fetches meal types and the day's recipes in parallel. zip combines them once both have
     * answered, adding each recipe to the dish list of the meal type with the same id. Recipes
     * without a dish, or whose meal type is not returned, are dropped. The meal types come from
     * the new response, so their dish lists start from what the server sends.
     */
    public final void loadData() {
        // Both bounds use the selected day's date with fixed times, covering the whole day.
        final String dayStart = DateFormat.format("yyyy-MM-dd 00:00:00", date.toDate()).toString();
        final String dayEnd = DateFormat.format("yyyy-MM-dd 23:59:59", date.toDate()).toString();

        Observable.zip(RetrofitClient.getInstance().create(SchoolApiService.class).mealTypes(schoolId),
                RetrofitClient.getInstance().create(SchoolApiService.class).recipes(schoolId, dayStart, dayEnd),
                (mealTypeResult, recipeResult) -> Stream.of(mealTypeResult.getData()).peek(mealType -> Stream.of(recipeResult.getData())
                        .filter(recipe -> mealType.getId().equals(recipe.getMealTypeId()) && recipe.getDish() != null)
                        .forEach(recipe -> mealType.getDishes().add(recipe))).toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MealTypeInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(List<MealTypeInfo> mealTypeInfos) {
                        // Both adapters are rebuilt from scratch. The previous mealTypeId is kept
                        // if it appears in the new list. If it does not, no meal type is
                        // highlighted and no recipes are shown.
                        mealTypeAdapter.clear();
                        recipeAdapter.clear();
                        Stream.of(mealTypeInfos).forEachIndexed((index, v) -> {
                            // Only when nothing is selected yet does the first meal type become
                            // selected, for example on the first load.
                            if (TextUtils.isEmpty(mealTypeId) && index == 0) {
                                mealTypeId = v.getId();
                            }
                            if (mealTypeId.equals(v.getId())) {
                                Stream.of(v.getDishes()).forEach(
                                        recipeAdapter::add);
                            }
                            mealTypeAdapter.add(v);
                        });

                    }

                    // A failed load only hides the progress dialog and leaves the lists as they
                    // were.
                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

    /**
     * Asks the server which days between the first and last date of the visible calendar page have
     * recipes. The dates are sent as full date-time strings.
     */
    public final void loadRecipePoints(List<LocalDate> allDates) {
        Stream<String> dateStrings =
                Stream.of(allDates).map(v -> DateFormat.format("yyyy-MM-dd HH:mm:ss", v.toDate()).toString());
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .recipePoints(schoolId, dateStrings
                        .findFirst().get(), dateStrings.findLast().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<Date>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    // Returned dates are reduced to yyyy-MM-dd strings and given to the calendar
                    // painter as the days to mark.
                    @Override
                    public void onNext(Result<ArrayList<Date>> data) {
                        ((InnerPainter) calendar.getCalendarPainter()).setPointList(
                                Stream.of(data.getData()).map(v -> DateFormat.format("yyyy-MM-dd", v).toString()).toList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup is only logged, and the previous markers stay.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Builds a two-line label: the name, then a newline and the meal time as HH:mm. The span from
     * name.length() to the end shrinks that tail to 0.8 size and grays it. For a two-character
     * name at 07:30 the text has 8 characters, and the span covers characters 2 to 8. With a null
     * time the span range is empty, so the name keeps its normal style.
     */
    public final CharSequence formatMealLabel(String name, Date time) {
        SpannableStringBuilder spannableStringBuilder;
        if (time == null) {
            spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%s", name));
        } else {
            spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%s\n%s", name, DateFormat.format("HH:mm", time)));
        }
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.8f), name.length(), spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), name.length(), spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recipe_menu_gn, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A double click is swallowed and reported as not handled.
        if (DoubleClickUtils.isDoubleClick()) {
            return false;
        }
        // The menu item opens the recipe settings screen.
        if (item.getItemId() == R.id.action_gn) {
            Intent intent = new Intent();
            intent.setClass(this, RecipeSettingActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Deletes one recipe on the server. On success it removes the same position from the selected
     * meal type's dish list and from the visible list. Both share that index because the visible
     * list is built from that meal type's dishes in order.
     */
    public final void deleteRecipeAt(String id, int position) {
        RetrofitClient.getInstance()
                .create(SchoolApiService.class)
                .deleteRecipe(id).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        switch (result.getRet()) {
                            case 200:
                                // Both removals run only after the progress dialog finishes.
                                // Any result code other than 200 is handled like 500.
                                loadingProgressDone(dialog -> {
                                    Stream.of(mealTypes).filter(this::isSameMealType)
                                            .forEach(v -> v.getDishes().remove(position));
                                    recipeAdapter.remove(position);
                                });
                                break;
                            case 500:
                            default:
                                // The server message is shown as the error text.
                                loadingProgressDismiss();
                                showError(result.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        loadingProgressDismiss();
                        // A throwable with no message gets a generic error text; otherwise
                        // ExceptionHandler turns it into one.
                        if (TextUtils.isEmpty(error.getMessage())) {
                            showError("未知错误");
                        } else {
                            showError(ExceptionHandler.handle(error));
                        }
                    }

                    // Compares against mealTypeId as it is when the removal runs, not when the
                    // delete was started.
                    private boolean isSameMealType(MealTypeInfo v) {
                        return v.getId().equals(mealTypeId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reloads the day markers for the current page, then switches to the new day, reloads its meal
     * types and recipes, and updates the month label.
     */
    private void onCalendarChanged(BaseCalendar baseCalendar, int i, int i1, LocalDate localDate, DateChangeBehavior calendarDate) {
        loadRecipePoints(calendar.getCurrPagerDateList());
        date = localDate;
        loadData();
        monthView.setText(String.format(Locale.CHINA, "%d年%d月", localDate.getYear(), localDate.getMonthOfYear()));
    }

    /**
     * Switching between week and month view changes the dates on the page, so the markers are
     * reloaded. The arrow points down in week view and up in month view.
     */
    private void onCalendarStateChanged(CalendarState state) {
        loadRecipePoints(calendar.getCurrPagerDateList());
        if (state == CalendarState.WEEK) {
            arrowImage.setImageResource(R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
        } else if (state == CalendarState.MONTH) {
            arrowImage.setImageResource(R.drawable.pms_ic_keyboard_arrow_up_black_24dp);
        }
    }

    /**
     * Shrinks the calendar by the scroll offset y, or grows it when y is negative, clamped between
     * 50dp and 250dp. At density 3 the limits are 150px and 750px, so a height of 700px with y =
     * -100 becomes 800 and is clamped to 750. The compound subtraction truncates the float result
     * to an int.
     */
    private void adjustCalendarHeight(float y) {
        final int MIN_HEIGHT = DensityUtils.dp2px(RecipeActivity.this, 50);
        final int MAX_HEIGHT = DensityUtils.dp2px(RecipeActivity.this, 250);
        ViewGroup.LayoutParams layoutParams = calendar.getLayoutParams();
        layoutParams.height -= y;
        if (layoutParams.height < MIN_HEIGHT) {
            layoutParams.height = MIN_HEIGHT;
        }
        if (layoutParams.height > MAX_HEIGHT) {
            layoutParams.height = MAX_HEIGHT;
        }
        calendar.setLayoutParams(layoutParams);
    }

}
