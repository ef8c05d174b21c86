/*
 * Builds a screen that creates or edits a dish: a name, a remark, one dish type chip, photos and a
 * list of ingredient rows with amounts and units. It then sends the result to the server as an add
 * or an update. The dish passed in through the intent, or a blank one, is kept as the baseline,
 * while the editable ingredient rows live in the adapter's data list; submitDish compares the two
 * to tag each ingredient for the request. Photos are compressed and uploaded as soon as they are
 * picked, and their attachment records are tagged on the dish itself. Ingredients arrive through
 * RxBus events after PickIngredientActivity is opened, and dish types and units load from the
 * server once the views and dish are set up.
 */
package com.syrorix.pms.view.activity.recipe;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.PhotoInfo;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.recipe.DishDTO;
import com.syrorix.pms.core.model.recipe.DishInfo;
import com.syrorix.pms.core.model.recipe.DishIngredientDTO;
import com.syrorix.pms.core.model.recipe.DishIngredientInfo;
import com.syrorix.pms.core.model.recipe.DishType;
import com.syrorix.pms.core.model.recipe.DishUnitInfo;
import com.syrorix.pms.core.model.recipe.IngredientInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import unnamed.Luban;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.NamedValue;
import io.reactivex.Observable;
import io.reactivex.Observer;
/**
 * 新增、编辑食物
 */

public class AddDishActivity extends SchoolBaseActivity {

    public EditText nameInput;
    public MaterialButton deleteButton;
    public EditText remarkInput;
    public ChipGroup typeChipGroup;
    /**
     * Baseline dish, taken from the "data" intent extra or created blank. Its ingredient list
     * stays unedited for comparison in submitDish, while its attachments and type id are changed
     * in place as the user edits.
     */
    public DishInfo dish;
    /**
     * Request body rebuilt on each submitDish call; getRxBusData reads its id, so it stays null
     * until the first submit.
     */
    public DishDTO dishDto;
    public NetPhotoView photoView;
    /**
     * Unit choices for the per-row popup menu, filled by loadDishUnits.
     */
    public ArrayList<DishUnitInfo> units = new ArrayList<>();


    /**
     * Positive-button handler of the delete dialog: deletes by the baseline dish's id, then posts
     * refresh events and closes the screen. The delete button is visible only when a dish was
     * passed in.
     */
    private void deleteDish2(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).deleteDish(dish.getId()), true, requestMessage -> {
            finishWithRefresh(requestMessage);
        });
    }

    private void onSubmitClick(View v) {
        submitDish();
    }

    @Override
    public void initView() {
        nameInput = (EditText) findViewById(R.id.editText1);
        remarkInput = (EditText) findViewById(R.id.editText2);
        TextView addButton = (TextView) findViewById(R.id.addIngredient);
        typeChipGroup = (ChipGroup) findViewById(R.id.chipGroup);
        photoView = (NetPhotoView) findViewById(R.id.netPhotoView);
        deleteButton = findViewById(R.id.delButton);
        RecyclerView ingredientRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        deleteButton.setOnClickListener(this::onNavigateBackClicked);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        addButton.setOnClickListener(this::onAddIngredientClick);
        typeChipGroup.setOnCheckedChangeListener(this::onDishTypeChecked);
        // Each row binds one DishIngredientInfo from data, and edits are written straight back
        // into that item, so submitDish reads amounts and units from data without touching the
        // views.
        mAdapter = new CommonRVAdapter<DishIngredientInfo>(this, data, R.layout.recipe_activity_add_dish_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, DishIngredientInfo item) {
                holder.setText(R.id.name, item.getIngredientName());
                EditText amountInput = (EditText) holder.getView(R.id.amount);
                // Rows are recycled, so the watcher bound for an earlier item is kept in the
                // view's tag and removed first. Otherwise typing would also update that earlier
                // item, and setting the text below would overwrite its amount.
                TextWatcher oldWatcher = (TextWatcher) amountInput.getTag(R.id.amount);
                if (oldWatcher != null) {
                    amountInput.removeTextChangedListener(oldWatcher);
                }
                // An amount of 0 shows as an empty field, as for a freshly picked ingredient.
                holder.setText(R.id.amount, item.getAmount() == 0 ? "" : String.valueOf(item.getAmount()));
                // Rows without a unit default to 克, and this is written into the item so the
                // default is also sent on submit.
                if (TextUtils.isEmpty(item.getUnit())) {
                    item.setUnit("克");
                }
                holder.setText(R.id.unit, item.getUnit());
                holder.setOnClickListener(R.id.delImg, v -> {
                    // Removes by the current adapter position rather than the bound position,
                    // which can be stale after earlier removals.
                    getIngredientRecycler(AddDishActivity.this).remove(holder.getAdapterPosition());
                });
                TextWatcher amountWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Text that is not a number becomes 0: "2.5" stores 2.5, while "" or "."
                        // throw and store 0.0, which submitDish then rejects as a missing amount.
                        try {
                            item.setAmount(Double.valueOf(s.toString()));
                        } catch (Exception e) {
                            item.setAmount(0.0);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                amountInput.addTextChangedListener(amountWatcher);
                amountInput.setTag(R.id.amount, amountWatcher);
                TextView unit = (TextView) holder.getView(R.id.unit);
                holder.setOnClickListener(R.id.unit, v -> {
                    // Builds the menu from units at click time, so it reflects whatever
                    // loadDishUnits has filled in by then; picking an entry updates both the item
                    // and the label.
                    unit.post(() -> {
                        PopupMenu popupMenu = new PopupMenu(AddDishActivity.this, unit);
                        for (DishUnitInfo unitInfo : (ArrayList<DishUnitInfo>) getUnits(AddDishActivity.this)) {
                            popupMenu.getMenu().add(unitInfo.getName());
                        }
                        popupMenu.setOnMenuItemClickListener(menuItem -> {
                            item.setUnit(menuItem.getTitle().toString());
                            holder.setText(R.id.unit, menuItem.getTitle());
                            return true;
                        });
                        popupMenu.show();
                    });
                });
            }
        };
        ingredientRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ingredientRecyclerView.setAdapter(mAdapter);
        ingredientRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1).color(Color.parseColor("#dddddd")).showLastDivider().margin(DensityUtils.dp2px(this, 16)).build());

        photoView.setPhotoInfos(new ArrayList<>());
        photoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
                uploadPhoto(photoInfo, callBack);
            }

            @Override
            public void deletePhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack) {
                // Marks the matching saved attachment with action "d" so submitDish keeps it in
                // the request; a photo with no matching attachment id is only removed from the
                // view.
                for (PhotoInfo attachment : getDish(AddDishActivity.this).getAttachments()) {
                    if (attachment.getId().equals(photoInfo.getId())) {
                        attachment.setAction("d");
                        break;
                    }
                }
                callBack.deletePhoto(photoInfo);
            }
        });
    }

    private void onNavigateBackClicked(View v) {
        showDeleteDialog();
    }

    private void onAddIngredientClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Passes the current rows to the picker; the chosen ingredient comes back as an
        // ACTION_SELECT event handled in onCreate.
        startActivity(PickIngredientActivity.class, new NamedValue("data", data));
    }

    private void onDishTypeChecked(ChipGroup group, int checkedId) {
        // -1 means no chip is checked, which clears the type and makes submitDish report a missing
        // type.
        if (checkedId == -1) {
            dish.setDishTypeId("");
            return;
        }
        Chip chip = group.findViewById(checkedId);
        // Chips carry their DishType as a tag, set in addDishTypeChip.
        DishType dishType = (DishType) chip.getTag();
        if (dishType != null) {
            dish.setDishTypeId(dishType.getId());
        } else {
            dish.setDishTypeId("");
        }
    }

    /**
     * Builds dishDto from the inputs and the baseline dish, validates it and sends either an add
     * (no id) or an update. Validation stops at the first failure, in this order: name, type, then
     * each row's amount.
     */
    public final void submitDish() {
        dishDto = new DishDTO();
        dishDto.setId(dish.getId());
        dishDto.setName(nameInput.getText().toString().trim());
        dishDto.setDishTypeId(dish.getDishTypeId());
        dishDto.setRemark(remarkInput.getText().toString().trim());
        dishDto.setSchoolId(schoolId);
        // Copies the attachment list so the removals below leave the dish's own list untouched.
        dishDto.setPhotos(new ArrayList<>(dish.getAttachments()));
        if (TextUtils.isEmpty(dishDto.getName())) {
            showError("请输入食物名称");
            return;
        }
        if (TextUtils.isEmpty(dishDto.getDishTypeId())) {
            showError("请选择类型");
            return;
        }
        // Keeps only attachments that carry an action, that is uploaded ("a") or deleted ("d")
        // ones, so untouched saved photos are left out. Iterates backwards so that removing by
        // index does not skip the next element.
        for (int i = dishDto.getPhotos().size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(dishDto.getPhotos().get(i).getAction())) {
                dishDto.getPhotos().remove(i);
            }
        }
        // Rows are matched to baseline ingredients by ingredient id. Example: baseline [A id 1, B
        // id 2] and rows [B, C] give B as "u" with id 2 and xh 0, C as "a" with xh 1, and the
        // second loop adds A as "d".
        for (int i = 0; i < data.size(); i++) {
            DishIngredientInfo ingredient = (DishIngredientInfo) data.get(i);
            DishIngredientDTO item = new DishIngredientDTO();
            item.setAmount(ingredient.getAmount()).setIngredientId(ingredient.getIngredientId())
                    .setIngredientName(ingredient.getIngredientName()).setUnit(ingredient.getUnit())
                    .setXh(i);
            boolean add = true;
            for (DishIngredientInfo originalIngredient : dish.getIngredients()) {
                if (ingredient.getIngredientId().equals(originalIngredient.getIngredientId())) {
                    add = false;
                    item.setId(originalIngredient.getId());
                    break;
                }
            }
            if (add) {
                item.setAction("a");
            } else {
                item.setAction("u");
            }
            // A zero amount aborts the whole submit with nothing sent, even after earlier rows
            // were already added to dishDto.
            if (item.getAmount() == 0) {
                showError(String.format(Locale.CHINA, "请输入用料%s的用量", item.getIngredientName()));
                return;
            }
            dishDto.getIngredients().add(item);
        }
        // Baseline ingredients no longer present in the rows are sent with action "d", keeping
        // their stored id, amount, unit and xh.
        for (DishIngredientInfo originalIngredient : dish.getIngredients()) {
            DishIngredientDTO item = new DishIngredientDTO();
            item.setId(originalIngredient.getId()).setAmount(originalIngredient.getAmount()).setIngredientId(originalIngredient.getIngredientId())
                    .setUnit(originalIngredient.getUnit()).setXh(originalIngredient.getXh());
            boolean add = true;
            for (Object obj : data) {
                DishIngredientInfo ingredient = (DishIngredientInfo) obj;
                if (originalIngredient.getIngredientId().equals(ingredient.getIngredientId())) {
                    add = false;
                    break;
                }
            }
            if (add) {
                item.setAction("d");
                dishDto.getIngredients().add(item);
            }
        }

        // An empty id means the dish came in blank, so it is created; otherwise it is updated.
        if (TextUtils.isEmpty(dishDto.getId())) {
            dishDto.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addDish(dishDto), false);
        } else {
            dishDto.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateDish(dishDto), false);
        }
    }

    /**
     * Posts ACTION_REFRESH both to this screen's tag and to RecipeActivity, then closes the
     * screen.
     */
    private void finishWithRefresh(String message) {
        RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_REFRESH"));
        RxBus.get().post(new RxBusPostInfo().setTag(RecipeActivity.class.getSimpleName()).setAction("ACTION_REFRESH"));
        finish();
    }

    @Override
    public Object getRxBusData(String action) {
        if (!TextUtils.isEmpty(dishDto.getId())) {
            RxBus.get().post(new RxBusPostInfo().setTag(RecipeActivity.class.getSimpleName()).setAction("ACTION_REFRESH"));
            return null;
        }
        return dish.setId(action);
    }

    @Override
    public void initData() {
        super.initData();
        dish = (DishInfo) getIntent().getSerializableExtra("data");
        // An absent extra means add mode, in which the delete button is hidden.
        if (dish == null) {
            dish = new DishInfo();
            setTitle("新增食物");
            deleteButton.setVisibility(View.GONE);
        } else {
            setTitle("修改食物");
            deleteButton.setVisibility(View.VISIBLE);
            nameInput.setText(dish.getName());
            remarkInput.setText(dish.getRemark());
            ArrayList<NetPhotoInfo> photoInfos = new ArrayList<>();
            // Photo ids are carried over so deletePhoto can match a removed photo back to its
            // attachment.
            for (PhotoInfo info : dish.getAttachments()) {
                photoInfos.add(new NetPhotoInfo()
                        .setId(info.getId())
                        .setHasPhoto(true)
                        .setPhotoUrl(info.getUrl()));
            }
            photoView.setPhotoInfos(photoInfos);
            // Each saved ingredient is copied into a new row object so that edits to rows never
            // change the baseline list that submitDish compares against.
            for (DishIngredientInfo info : dish.getIngredients()) {
                mAdapter.add(new DishIngredientInfo()
                        .setId(info.getId())
                        .setAmount(info.getAmount())
                        .setUnit(info.getUnit())
                        .setIngredientId(info.getIngredientId())
                        .setIngredientName(info.getIngredientName()));
            }
        }
        // Both loads run after the dish is known, because addDishTypeChip checks the chip matching
        // the dish's type id.
        loadDishTypes();
        loadDishUnits();
    }

    public final void showDeleteDialog() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        new AlertDialog.Builder(AddDishActivity.this).setMessage("确认删除?")
                .setPositiveButton("是", this::deleteDish2).setNegativeButton("否", null).show();
    }

    @Override
    public void showError(String message) {
        // Snackbars anchor on the name field.
        SnackBarUtils.errorShort(nameInput, message);
    }

    /**
     * Compresses the picked image and uploads it on an IO thread. On the main thread it then
     * reports the stored url and id to the photo view and records the photo on the dish as an
     * attachment with action "a". A loading indicator stays up from subscription until completion
     * or error.
     */
    public final void uploadPhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
        // Holds the compressed file so the result callbacks can delete it; its slot stays null if
        // compression throws.
        File[] files = new File[1];
        Observable.fromCallable(() -> compressPhoto(photoInfo)).flatMap(file -> {
            File time = new File(photoInfo.getFilePath());
            if (time.exists()) {
                // deleteOnExit only schedules removal of the picked original for when the VM
                // exits.
                time.deleteOnExit();
            }
            files[0] = file;
            return RetrofitClient.getInstance().upload("api" + "/recipe/dish/attachments", new File[]{file}, null, null);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                markDisposable(disposable);
                showLoadingProgress();
            }

            @Override
            public void onNext(Result result) {
                if (result.getRet() == 200) {
                    // A 200 result is expected to carry a map with string url and id entries.
                    Map<String, Object> data = (Map<String, Object>) result.getData();
                    String url = (String) data.get("url");
                    String id = (String) data.get("id");
                    callBack.addPhoto(photoInfo
                            .setHasPhoto(true)
                            .setPhotoUrl(url)
                            .setId(id));
                    getDish(AddDishActivity.this).getAttachments().add(new PhotoInfo()
                            .setId(id).setUrl(url).setAction("a"));
                } else {
                    showError(result.getMsg());
                }
                // The compressed copy is deleted whether the upload succeeded or the server
                // returned an error.
                for (File file : files) {
                    file.delete();
                }

            }

            @Override
            public void onError(Throwable e) {
                loadingProgressDismiss();
                e.printStackTrace();
                if (e.getMessage() == null) {
                    showError("未知异常");
                } else {
                    showError(ExceptionHandler.handle(e));
                }
                for (File file : files) {
                    // the file is still unset when compression failed
                    if (file != null) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onComplete() {
                loadingProgressDismiss();
            }
        });
    }

    /**
     * Compresses the image at the picked path with Luban and returns the resulting file; any
     * failure is thrown and reaches onError in uploadPhoto.
     */
    private File compressPhoto(NetPhotoInfo photoInfo) throws Exception {
        Luban.Builder builder = Luban.createBuilder(AddDishActivity.this);
        builder.load(photoInfo.getFilePath());
        return builder.get(photoInfo.getFilePath());
    }

    /**
     * Fetches dish types, passing null as the argument, and adds one chip per type. The progress
     * layout covers the screen until a result arrives; a failed response or an error shows an
     * error with a retry that calls this method again.
     */
    public final void loadDishTypes() {
        RetrofitClient.getInstance().create(SchoolApiService.class).dishTypes(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<DishType>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                markDisposable(disposable);
                showProgress();
            }

            @Override
            public void onNext(Result<ArrayList<DishType>> result) {
                if (result.getRet() == 200) {
                    showContent();
                    for (DishType dishType : result.getData()) {
                        appendDishType(AddDishActivity.this, dishType);
                    }
                } else {
                    showProgressLayoutError(result.getMsg(), this::retryOnFailure);
                }
            }

            @Override
            public void onError(Throwable e) {
                showProgressLayoutError(e, this::retryOnError);
            }

            @Override
            public void onComplete() {

            }

            private void retryOnError() {
                reloadDishTypes(AddDishActivity.this);
            }

            private void retryOnFailure() {
                reloadDishTypes(AddDishActivity.this);
            }
        });
    }

    /**
     * Checking the chip fires onDishTypeChecked, which stores the same type id back on the dish,
     * so an edited dish shows its saved type preselected.
     */
    public final void addDishTypeChip(DishType dishType) {
        Chip chip = (Chip) getLayoutInflater().inflate(R.layout.school_defult_chip, typeChipGroup, false);
        chip.setText(dishType.getName());
        chip.setTag(dishType);
        typeChipGroup.addView(chip);
        if (dishType.getId().equals(dish.getDishTypeId())) {
            typeChipGroup.check(chip.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the photo view can receive images it requested.
        photoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initView finds views, and initView must
        // create the adapter before initData adds saved ingredients to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_activity_add_dish);
        setTitle("新增食物");
        initView();
        initData();
        // Listens for ACTION_SELECT events addressed to this screen's TAG. Each IngredientInfo
        // payload becomes a new row with no amount or unit, which the row binding then defaults to
        // 克. Other tags, actions and payload types are ignored.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                markDisposable(disposable);
            }

            @Override
            public void onNext(RxBusPostInfo rxBusPostInfo) {
                if (TAG.equals(rxBusPostInfo.getTag()) && "ACTION_SELECT".equals(rxBusPostInfo.getAction())) {
                    if (rxBusPostInfo.getData() instanceof IngredientInfo) {
                        getIngredientAdapter(AddDishActivity.this).add(new DishIngredientInfo()
                                .setIngredientId(((IngredientInfo) rxBusPostInfo.getData()).getId())
                                .setIngredientName(((IngredientInfo) rxBusPostInfo.getData()).getName()));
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

    /**
     * Replaces units with the server list on a 200 result. If the list is still empty after any
     * result, a single 克 entry with id "-1" is added so the unit menu has a choice. Errors leave
     * the list unchanged.
     */
    public final void loadDishUnits() {
        RetrofitClient.getInstance().create(SchoolApiService.class).dishUnits(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<DishUnitInfo>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                markDisposable(disposable);
            }

            @Override
            public void onNext(Result<ArrayList<DishUnitInfo>> result) {

                if (result.getRet() == 200) {
                    getUnits(AddDishActivity.this).clear();
                    getUnits(AddDishActivity.this).addAll(result.getData());
                }
                if (getUnits(AddDishActivity.this).size() == 0) {
                    getUnits(AddDishActivity.this).add(new DishUnitInfo().setId("-1").setName("克"));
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

    /**
     * Static accessors expose fields and methods to the anonymous adapter and observer classes;
     * getIngredientRecycler and getIngredientAdapter return the same adapter.
     */
    public static CommonRVAdapter getIngredientRecycler(AddDishActivity act) {
        return act.mAdapter;
    }

    public static void reloadDishTypes(AddDishActivity addDishActivity) {
        addDishActivity.loadDishTypes();
    }

    public static DishInfo getDish(AddDishActivity addDishActivity) {
        return addDishActivity.dish;
    }

    public static void appendDishType(AddDishActivity addDishActivity, DishType dishType) {
        addDishActivity.addDishTypeChip(dishType);
    }

    public static void startAddPhoto(AddDishActivity addDishActivity, NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
        addDishActivity.uploadPhoto(photoInfo, callBack);
    }

    public static CommonRVAdapter getIngredientAdapter(AddDishActivity act) {
        return act.mAdapter;
    }

    /**
     * Returns the raw list, so callers cast its entries to DishUnitInfo.
     */
    public static ArrayList getUnits(AddDishActivity act) {
        return act.units;
    }
}
