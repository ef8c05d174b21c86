/*
 * Shows a school's ingredient list and lets the user add, rename and delete entries through
 * dialogs. Each change is sent to SchoolApiService, and the list changes only after the call
 * succeeds. onCreate builds the view, and its adapter must exist before initData calls loadData to
 * fill it from the server. The add and edit dialogs share pendingName: their text callbacks write
 * the trimmed input there, and the submit step checks it, sends it and clears it. Typing in the
 * search view stores the text in filter, scrolls to matches and redraws rows, which pass filter to
 * the row text formatter.
 */
package com.syrorix.pms.view.activity.recipe;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.recipe.IngredientInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.util.DialogUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
/**
 * 食谱用料页面
 */
public class IngredientActivity extends SchoolBaseActivity {
    public RecyclerView recyclerView;
    /**
     * Holds the name typed in whichever add or edit dialog is open. It is empty when no dialog is
     * in use, so a submit with no input fails the empty check.
     */
    public String pendingName = "";

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initView() {
        findViewById(R.id.fab).setOnClickListener(this::onNavigateBackClicked);
        recyclerView = findViewById(R.id.recyclerView);

        // Each row shows the name, formatted with the current filter. Tapping the name opens the
        // rename dialog, and the delete icon asks for confirmation first.
        mAdapter = new CommonRVAdapter<IngredientInfo>(this, data, R.layout.recipe_activity_ingredient_item) {
            @Override
            public void convert(int p, CommonRVViewHolder holder, IngredientInfo t) {
                holder.setText(R.id.textView, AppUtil.getCharSequenceStr(IngredientActivity.this, t.getName(), filter));
                holder.setOnClickListener(R.id.textView, v -> showEditDialog(t, v));
                holder.setOnClickListener(R.id.delImg, v -> confirmDelete(t, v));
            }

            /**
             * 确认删除
             * @param t 实例
             * @param v View
             */
            private void confirmDelete(IngredientInfo t, View v) {
                // 双击事件
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // The item is removed only if the user picks the second button. The first button
                // only closes the dialog.
                DialogUtil.create(IngredientActivity.this)
                        .setMessage(String.format(Locale.CHINA, "删除%s?", t.getName()))
                        .setButton1("取消", null)
                        .setButton2("删除", IngredientActivity.this.getResources().getColor(R.color.tp_status_refuse),
                                ()-> deleteIngredient2(t))
                        .show();
            }

            /**
             * 显示编辑窗口
             * @param t 数据
             */
            private void showEditDialog(IngredientInfo t, View v) {
                // 双击事件
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // Preloading the current name lets "修改" succeed without typing. For example,
                // opening "Salt" and pressing modify at once sends "Salt" back unchanged instead
                // of failing as empty.
                pendingName = t.getName();
                DialogUtil.create(IngredientActivity.this)
                        .setTitle("修改用料")
                        .showEditText("请输入用料名称", t.getName(), 100,
                                s -> onEditTextChanged(s))
                        .setButton1("取消", this::clearInputNameOnReset)
                        .setButton2("修改", IngredientActivity.this.getResources().getColor(R.color.tp_status_wait),
                                () -> updateIngredient2(t))
                        .show();
            }

            private void clearInputNameOnReset() {
                pendingName = "";
            }

            private void onEditTextChanged(CharSequence s) {
                // Trimming means "  rice " is stored as "rice", and input of only spaces becomes
                // empty and is rejected on submit.
                pendingName = s.toString().trim();
            }

            // Editing uses the same pendingName as adding. It is set to the current name when the
            // edit dialog opens and then updated by the change callback.
            private void updateIngredient2(IngredientInfo t) {
                if (TextUtils.isEmpty(pendingName)) {
                    IngredientActivity.this.showError("请输入用料名称");
                    return;
                }

                // A separate object carries the new name, so the shown item keeps its old name
                // until the server answers with success.
                IngredientInfo n = new IngredientInfo().setId(t.getId())
                        .setName(pendingName).setModifyBy(userId);
                IngredientActivity.this.subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                        .updateIngredient(n), false, s -> applyUpdatedName(t, n, s));
                // Clearing right after the request is built is enough, because n already holds the
                // name that will be sent.
                pendingName = "";
            }

            private void applyUpdatedName(IngredientInfo t, IngredientInfo n, String s) {
                // The local item takes the new name only in this success callback, so a failed
                // update leaves the row unchanged.
                t.setName(n.getName());
                // The position is looked up from the item when the response arrives, so a recycled
                // holder or earlier inserts or removals do not point this at the wrong row.
                int i = data.indexOf(t);
                if (i >= 0) {
                    mAdapter.notifyItemChanged(i);
                }
            }

            private void deleteIngredient2(IngredientInfo t) {
                // The row is removed only from the success callback, so a failed delete leaves the
                // list as it was.
                IngredientActivity.this.subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                        .deleteIngredient(t.getId()), true, s -> removeItemAt(t, s));
            }

            private void removeItemAt(IngredientInfo t, String s) {
                // The position is looked up from the item at response time, for the same reason
                // as in applyUpdatedName.
                int i = data.indexOf(t);
                if (i >= 0) {
                    mAdapter.remove(i);
                }
            }


        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider()
                .size(1)
                .color(Color.parseColor("#dddddd"))
                .margin(DensityUtils.dp2px(IngredientActivity.this, 16.0F))
                .build());
    }

    /**
     * 显示新增用料窗口
     * @param v view
     */
    private void onNavigateBackClicked(View v) {
        // 快速双击时忽略
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The dialog starts with an empty field, and the trimmed text goes into pendingName as the
        // user types.
        DialogUtil.create(this).setTitle("新增用料")
                .showEditText("请输入用料名称", "", 100,
                        this::onNameInput)
                .setButton1("取消", this::clearPendingName)
                .setButton2("添加", getResources().getColor(R.color.tp_status_ok),
                        this::submitNewIngredient)
                .show();

    }

    private void clearPendingName() {
        pendingName = "";
    }

    private void onNameInput(CharSequence name) {
        pendingName = name.toString().trim();
    }

    private void submitNewIngredient() {
        if (TextUtils.isEmpty(pendingName)) {
            showError("请输入用料名称");
            return;
        }
        // The new item has no id yet. The id arrives as the server's response string in
        // addIngredientItem.
        IngredientInfo t = new IngredientInfo().setName(pendingName).setCreateBy(userId).setSchoolId(schoolId);
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                .addIngredient(t), false, s -> addIngredientItem(t, s));
        // The request object already holds the name, so pendingName can be reset before the
        // response arrives.
        pendingName = "";
    }

    private void addIngredientItem(IngredientInfo t, String s) {
        // New entries go to the top of the list, and the list scrolls there so the user sees the
        // added row.
        mAdapter.add(0, t.setId(s));
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * 加载用料信息
     */
    public final void loadData() {
        // Loads the ingredients for schoolId that match filter, fetching on the io scheduler and
        // handling results on the main thread. The subscription is passed to markDisposable, and
        // the progress view is shown until a result or error arrives.
        RetrofitClient.getInstance().create(SchoolApiService.class).ingredients(schoolId, filter)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Result<ArrayList<IngredientInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<IngredientInfo>> result) {
                        // A 404 is treated like a 200, as an empty result. It shows the content
                        // view with nothing added instead of an error screen.
                        if (result.getRet() == 200 || result.getRet() == 404) {
                            showContent();
                            // Items are appended after any rows already in the adapter. A null or
                            // empty data list adds nothing.
                            if (result.getData() != null && result.getData().size() > 0) {
                                for (IngredientInfo i : result.getData()) {
                                    mAdapter.add(i);
                                }
                            }
                        } else {
                            // Any other return code shows the server's message. The retry action
                            // runs loadData again, which re-subscribes and shows progress.
                            showProgressLayoutError(result.getMsg(), () -> loadData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the error view with the same retry.
                        showProgressLayoutError(e, () -> loadData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up its views, and
        // initView must create mAdapter before initData loads rows into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_activity_ingredient);
        setTitle("食物用料");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The query listener is attached when the search item is selected. The return value of
        // true marks the item as handled, and any other item returns false.
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = ((SearchView) item.getActionView());
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT); //这个可以设置是纯数字，字母，还是文本
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning true marks the submit as handled with no extra action; searching
                    // happens only on text change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    //滑动到指定位置
                    if (recyclerView == null) {
                        return true;
                    }
                    // The text is stored in the shared filter that the row binding reads. A null
                    // value is turned into an empty string so later checks do not fail.
                    filter = newText;
                    if (filter == null) {
                    filter = "";
                }

                if (!TextUtils.isEmpty(filter)) {
                    // Every matching row triggers a scroll, so the list ends up heading to the
                    // last row whose name contains the text. For example, with matches at 2 and 7,
                    // the last call scrolls to 7.
                    for (int i=0; i < data.size(); i ++) {
                        if (((IngredientInfo) data.get(i)).getName().contains(filter)) {
                            //滚动到符合条件的item的位置
                            recyclerView.smoothScrollToPosition(i);
                        }
                    }
                }
                // 通知数据发生改变
                mAdapter.notifyDataSetChanged();
                // The listener reports every text change as handled.
                return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a short snackbar attached to the list view, used both for empty-name
        // checks and by callers in the base class.
        SnackBarUtils.errorShort(recyclerView, msg);
    }
}
