/*
 * Builds and submits a new vote from a form, with every listener writing straight into the shared
 * VoteDTO so that submit only has to validate and send it. The stop time comes from tabs (one day,
 * one week, custom picker) whose text is parsed back into the deadline. Photos are compressed with
 * Luban, uploaded, and recorded in the vote with an action flag. Options live in a RecyclerView
 * list that can be reordered through a drag handle. The group is picked in another activity and
 * arrives through an RxBus post, and initView must run before initData because the option adapter
 * is created there.
 */
package com.syrorix.pms.view.activity.vote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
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
import com.syrorix.pms.core.model.vote.VoteDTO;
import com.syrorix.pms.core.model.vote.VoteGroupInfo;
import com.syrorix.pms.core.view.DateTimePickerDialog;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import unnamed.ServiceLocator;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Luban;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
public class AddVoteActivity extends SchoolBaseActivity {


    public EditText titleEdit;
    public EditText contentEdit;
    public NetPhotoView photoView;
    public RecyclerView optionList;
    public Switch typeSwitch;
    public Switch anonymousSwitch;
    public TextView stopTimeView;
    public TextView groupView;
    public TabLayout stopTimeTabLayout;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Single source of truth for the form: title, content, deadline, type, anonymity, photos and
     * groups are written by listeners as the user edits, then read by submit and getRxBusData.
     */
    public VoteDTO vote = new VoteDTO();

    /**
     * One row of the options list; text starts empty so an untouched row is skipped when submit
     * builds the option list.
     */
    public class OptionItem {
        public String text = "";
    }


    @Override
    public Object getRxBusData(String id) {
        // Forwards the vote's current groups, title and content together with the given id to the
        // user profile service, and returns null so no data object is handed back.
        ServiceLocator.instance.userProfileService.notifyGroups(vote.getGroups().toArray(new String[0]), vote.getTitle(), vote.getContent(), id);
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_add_vote);
        setTitle("投票");
        setSwipeBackEnable(false);
        initView();
        initData();
        // Receives the group chosen after onGroupClick opens the list screen; the subscription is
        // registered with markDisposable so it can be released with the activity.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        // Only posts carrying this activity's TAG, the ACTION_SELECT action and a
                        // VoteGroupInfo payload are handled; anything else is ignored.
                        if (TAG.equals(rxBusPostInfo.getTag())) {
                            if ("ACTION_SELECT".equals(rxBusPostInfo.getAction())) {
                                Object data = rxBusPostInfo.getData();
                                if (data instanceof VoteGroupInfo) {
                                    // Clearing first keeps at most one group on the vote, so
                                    // picking again replaces the earlier choice instead of adding
                                    // to it.
                                    vote.getGroups().clear();
                                    vote.getGroups().add(((VoteGroupInfo) data).getId());
                                    groupView.setText(((VoteGroupInfo) data).getName());
                                }
                            }
                        }
                    }

                    // Errors are swallowed here, and per RxJava rules the stream ends after
                    // onError, so later group selections would no longer arrive.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Two blank rows match the two-option minimum enforced by both submit and row deletion;
        // mAdapter already exists because onCreate calls initView first.
        mAdapter.add(new OptionItem());   // 默认先添加两项
        mAdapter.add(new OptionItem());
    }

    @Override
    public void initView() {
        titleEdit = findViewById(R.id.editText1);
        contentEdit = findViewById(R.id.editText2);
        photoView = findViewById(R.id.netPhotoView);
        optionList = findViewById(R.id.recyclerView);
        typeSwitch = findViewById(R.id.radioSwitch);
        anonymousSwitch = findViewById(R.id.anonymousSwitch);
        stopTimeView = findViewById(R.id.stopTime);
        groupView = findViewById(R.id.groupTv);
        stopTimeTabLayout = findViewById(R.id.stopTimeTabLayout);

        // The submit button runs the full validate-and-send path in submit.
        findViewById(R.id.subButton).setOnClickListener(this::onNavigateBackClicked);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The title is copied on every keystroke untrimmed, so submit sees exactly what
                // the field shows.
                vote.setTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vote.setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        typeSwitch.setOnCheckedChangeListener(this::onTypeChanged);
        anonymousSwitch.setOnCheckedChangeListener(this::onAnonymousChanged);
        groupView.setOnClickListener(this::onGroupClick);
        findViewById(R.id.addOption).setOnClickListener(this::onAddOptionClick);
        // Preset tabs write a computed time into stopTimeView and disable it, and that text change
        // fires the watcher below that parses it into the deadline. For example, choosing tab 1 at
        // 18:30 sets the stop time to 18:30 seven days later. The custom tab only re-enables the
        // view so onStopTimeClick can open the picker.
        stopTimeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Calendar nowCalendar = Calendar.getInstance();
                switch (tab.getPosition()) {
                    case 0:
                        nowCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        stopTimeView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", nowCalendar.getTime()));
                        stopTimeView.setEnabled(false);
                        break;
                    case 1:
                        nowCalendar.add(Calendar.DAY_OF_MONTH, 7);
                        stopTimeView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", nowCalendar.getTime()));
                        stopTimeView.setEnabled(false);
                        break;
                    case 2:
                        stopTimeView.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Connects the photo grid to the upload service: additions are compressed and uploaded
        // before the grid shows them, and deletions are only flagged on the vote.
        photoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack addCallBack) {
                // A one-slot array lets the flatMap step hand the compressed file to onNext and
                // onError, which delete it after the upload finishes or fails.
                File[] saveFiles = new File[1];
                Observable.fromCallable(() -> {
                    //图片压缩
                    Luban.Builder builder = Luban.createBuilder(AddVoteActivity.this);
                    builder.load(photoInfo.getFilePath());
                    //得到压缩后的文件
                    return builder.get(photoInfo.getFilePath());
                }).flatMap(file -> {
                    File tempFile = new File(photoInfo.getFilePath());
                    if (tempFile.exists())
                        tempFile.deleteOnExit();
                    saveFiles[0] = file;
                    // The upload runs on the io scheduler along with compression, and its Result
                    // is delivered on the main thread.
                    return RetrofitClient.getInstance().upload("api/vote/attachments", new File[]{file}, null, null);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                markDisposable(d);
                                showLoadingProgress();
                            }

                            @Override
                            public void onNext(Result result) {
                                // A successful upload returns a map with url and id; the id is
                                // what deletePhoto later matches against.
                                if (result.getRet() == 200) {
                                    Map data = (Map) result.getData();
                                    String url = (String) data.get("url");
                                    String id = (String) data.get("id");
                                    addCallBack.addPhoto(photoInfo.setHasPhoto(true).setPhotoUrl(url).setId(id));
                                    // Action "a" marks the photo as newly added in the photo list
                                    // that is submitted with the vote.
                                    vote.getPhotos().add(new PhotoInfo()
                                            .setId(id)
                                            .setUrl(url)
                                            .setAction("a"));
                                } else {
                                    showError(result.getMsg());
                                }
                                // The compressed copy is no longer needed once the upload has
                                // answered, whether it succeeded or not; the progress dialog is
                                // closed in onComplete.
                                for (File file : saveFiles)
                                    file.delete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingProgressDismiss();
                                e.printStackTrace();
                                // A null message gets a fixed text; otherwise ExceptionHandler
                                // turns the throwable into a user-facing message.
                                if (e.getMessage() == null)
                                    showError("未知异常");
                                else
                                    showError(ExceptionHandler.handle(e));
                                // 压缩失败时还没有压缩后的文件
                                for (File file : saveFiles) {
                                    // If compression itself failed, the slot was never filled,
                                    // hence the null check.
                                    if (file != null)
                                        file.delete();
                                }
                            }

                            @Override
                            public void onComplete() {
                                loadingProgressDismiss();
                            }
                        });
            }

            @Override
            public void deletePhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoDeleteCallBack deleteCallBack) {
                // Matching photos are kept in the list and only flagged with action "d", so the
                // submitted vote still carries the removed photo; the id comparison ignores case.
                for (PhotoInfo photo : vote.getPhotos()) {
                    if (photoInfo.getId().equalsIgnoreCase(photo.getId())) {
                        photo.setAction("d");
                    }
                }
                // The callback removes the photo from the grid after the vote has been updated.
                deleteCallBack.deletePhoto(photoInfo);
            }
        });
        stopTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pattern matches both the preset tab text and setStopTimeText output; text
                // that fails to parse leaves the previous deadline unchanged.
                try {
                    vote.setDeadline(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                            .parse(s.toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Listeners and the watcher are registered before the tabs exist; TabLayout selects the
        // first tab added, so the form opens with the one-day deadline already set.
        stopTimeTabLayout.addTab(createTab(stopTimeTabLayout, "一天后"));
        stopTimeTabLayout.addTab(createTab(stopTimeTabLayout, "一周后"));
        stopTimeTabLayout.addTab(createTab(stopTimeTabLayout, "自定义"));
        stopTimeView.setOnClickListener(this::onStopTimeClick);
        // Rows reuse EditTexts, so each bind must detach the watcher of the item the view showed
        // before.
        mAdapter = new CommonRVAdapter<OptionItem>(this, data, R.layout.vote_activity_add_vote_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, OptionItem item) {
                EditText editText = (EditText) holder.getView(R.id.editText);
                Object tag = editText.getTag();
                // The previous watcher is kept in the view tag; without removing it, setting the
                // text below would overwrite the old item's text and watchers would pile up on the
                // view.
                if (tag != null)
                    editText.removeTextChangedListener((TextWatcher) tag);
                holder.setText(R.id.editText, item.text);
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The stored text is trimmed, so a row of only spaces counts as empty in
                        // submit.
                        item.text = s.toString().trim();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                editText.setTag(textWatcher);
                editText.addTextChangedListener(textWatcher);
                // Both handlers take the holder and read its position only at event time, so they
                // stay correct after rows move.
                holder.setOnClickListener(R.id.delImg, v -> onDeleteClick(holder, v));
                holder.getView(R.id.moveImg).setOnTouchListener((v, event) -> onMoveTouch(holder, v, event));
            }

            private void onDeleteClick(CommonRVViewHolder holder, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Deletion stops at two rows, matching the initial two blank options.
                if (AddVoteActivity.this.data.size() <= 2) {
                    showError("至少需要2个选项");
                    return;
                }
                // getAdapterPosition reflects any drags done since the row was bound.
                remove(holder.getAdapterPosition());
            }

            private boolean onMoveTouch(CommonRVViewHolder holder, View v, MotionEvent event) {
                // Drag starts on the handle's first touch, which is why long-press dragging is
                // turned off in the callback; returning true consumes the gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(holder);
                    return true;
                } else {
                    return false;
                }
            }
        };
        optionList.setLayoutManager(new LinearLayoutManager(this));
        optionList.setAdapter(mAdapter);
        optionList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .size(1)
                .color(Color.parseColor("#dddddd"))
                .showLastDivider()
                .margin(DensityUtils.dp2px(this, 16))
                .build());
        // Vertical drag only, no swiping; drags are started manually from onMoveTouch, which runs
        // only after this field has been assigned.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {


            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                // 获取拖动或滑动的类型，这里只支持上下拖动
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                //返回true表示消耗了事件
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();

                //当选中项的position小于目标position，则向下拖动，逐个交换
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(data, i, i + 1);
                    }
                } else {//向上拖动，则反向交换
                    for (int i = from; i > to; i--) {
                        Collections.swap(data, i, i - 1);
                    }
                }
                // The adapter is told about the move after the data list is updated so the
                // animation matches the list.
                mAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // 禁用长按拖拽，拖拽由拖动图标的触摸事件开始
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            // 拖动超过条目的 10% 即视为移动
            @Override
            public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
                return 0.1f;
            }

        });

        itemTouchHelper.attachToRecyclerView(optionList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so picks made from the photo grid come back to the NetPhotoView that started
        // them.
        photoView.onActivityResult(requestCode, resultCode, data);
    }

    public final TabLayout.Tab createTab(TabLayout tabLayout, String text) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(text);
        // A fully transparent background removes the tab's default background colour.
        tab.view.setBackgroundColor(Color.argb(0, 0, 0, 0));
        return tab;
    }

    private void onNavigateBackClicked(View v) {
        submit();
    }

    /**
     * Assembles options from the rows, then checks title, content, at least two options and a
     * group in that order, showing only the first failure before sending.
     */
    public final void submit() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Options are rebuilt from the rows on every attempt, so a failed or repeated submit does
        // not duplicate them; for rows "A", "" and "B" the vote gets A and B and passes the
        // two-option check.
        vote.getOptions().clear();
        for (OptionItem optionItem : (ArrayList<OptionItem>) data) {
            if (!TextUtils.isEmpty(optionItem.text)) {
                vote.getOptions().add(optionItem.text.trim());
            }
        }

        if (TextUtils.isEmpty(vote.getTitle())) {
            showError("请输入标题");
        } else if (TextUtils.isEmpty(vote.getContent())) {
            showError("请输入内容");
        } else if (vote.getOptions().size() < 2) {
            showError("至少需要添加两个选项");
        } else if (vote.getGroups().size() == 0) {
            showError("请选择讨论组");
        } else {
            // The creator is stamped only once validation passes, right before the request is
            // made.
            vote.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addVote(vote), false);
        }
    }

    @Override
    public void showError(String error) {
        // Errors are shown as a short snackbar anchored to the title field.
        SnackBarUtils.errorShort(titleEdit, error);
    }

    private void setStopTimeText(int year, int month, int day, int hour, int minute, int second) {
        // Zero-padding produces the same layout the deadline watcher parses, e.g. month 3, day 5,
        // hour 9 become "-03-05 09"; the values are used exactly as the picker passes them.
        stopTimeView.setText(String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second));
    }

    private void onTypeChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores "M", unchecked "S"; the type is only written when the switch is toggled.
        vote.setType(isChecked ? "M" : "S");
    }

    private void onGroupClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The chosen group comes back through the RxBus subscription set up in onCreate, not as an
        // activity result.
        startActivity(VoteGroupListActivity.class);
    }

    private void onAnonymousChanged(CompoundButton buttonView, boolean isChecked) {
        vote.setAnonymous(isChecked);
    }

    private void onAddOptionClick(View v) {
        // No upper limit applies; the new row starts empty and is skipped by submit until text is
        // entered.
        mAdapter.add(new OptionItem());
    }

    private void onStopTimeClick(View v) {
        // The picker starts from the currently shown time; the view is clickable only while the
        // custom tab keeps it enabled, and the picked values go through setStopTimeText.
        DateTimePickerDialog.getInstance(this)
                .setOnTimeSelectChangedListener(this::setStopTimeText)
                .show(stopTimeView.getText().toString());
    }

}
