/*
 * Shows one vote's details and lets the user cast a ballot. onCreate sets the layout, initView
 * wires the photo grid and option list adapters over the photos and options lists, and initData
 * reads the id extra and calls loadVote. loadVote fetches the vote in the background and, back on
 * the main thread, either hands off to VoteResultsActivity when the vote is closed or already
 * voted on, or fills the views and adapters. The vote field it stores is then read by the option
 * rows, the delete dialog and getRxBusData, and submitVote collects the options whose selected
 * flag is set.
 */
package com.syrorix.pms.view.activity.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.vote.VoteInfo;
import com.syrorix.pms.core.model.vote.VoteOptionInfo;
import com.syrorix.pms.core.model.vote.VoteResultDTO;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.NamedValue;
import io.reactivex.Observer;
/**
 * 投票详情
 */
public class VoteActivity extends SchoolBaseActivity {


    /**
     * Header views, bound once in initView and filled from the vote in loadVote's success branch.
     */
    public ImageView creatorPhoto;
    public TextView creatorName;
    public TextView createTimeText;
    public TextView titleText;
    public TextView contentText;

    /**
     * photosRecycler gets its layout manager only in loadVote, once the photo count is known;
     * optionsRecycler gets a linear one at the end of initView.
     */
    public RecyclerView photosRecycler;
    public RecyclerView optionsRecycler;

    public TextView typeText;
    public TextView deadlineText;
    public Menu menu;
    /**
     * Starts false, so the first menu build has no delete item; loadVote sets it for the vote's
     * creator before rebuilding the menu.
     */
    public boolean creator;
    /**
     * Null until loadVote succeeds; option rows read its type when bound, and options gets entries
     * only after vote is assigned.
     */
    public VoteInfo vote = null;
    public CommonRVAdapter<String> photoAdapter = null;
    public CommonRVAdapter<VoteOptionInfo> optionAdapter = null;
    /**
     * Passed to the adapter constructors; the single-choice logic and submitVote scan options
     * directly, and a photo tap turns photos into the array handed to the image viewer.
     */
    public ArrayList<String> photos = new ArrayList<>();
    public ArrayList<VoteOptionInfo> options = new ArrayList<>();

    @Override
    public void initView() {
        creatorPhoto = findViewById(R.id.photoImg);
        creatorName = findViewById(R.id.nameTv);
        createTimeText = findViewById(R.id.createTime);
        titleText = findViewById(R.id.titleTv);
        contentText = findViewById(R.id.contentTv);
        photosRecycler = findViewById(R.id.photosRecyclerView);
        optionsRecycler = findViewById(R.id.optionRecyclerView);
        typeText = findViewById(R.id.radioIsIncognitoTv);
        deadlineText = findViewById(R.id.stopTimeTv);

        ((MaterialButton) findViewById(R.id.subButton)).setOnClickListener(v -> submitVote());

        photoAdapter = new CommonRVAdapter<String>(this, photos, R.layout.vote_activity_vote_photo_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, String s) {
                // Each cell is center-cropped, with a loading placeholder until the URL loads and
                // an error drawable if it fails.
                Glide.with(VoteActivity.this)
                        .load(s)
                        .apply(new RequestOptions().centerCrop())
                        .error(R.drawable.base_ic_img_load_error)
                        .placeholder(R.drawable.base_ic_img_loading)
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setOnClickListener(v -> {

                    // Taps in quick succession are dropped so the viewer isn't opened twice.
                    if (DoubleClickUtils.isDoubleClick()) return;
                    // The viewer gets every photo URL plus the tapped index, so it can open on
                    // that photo.
                    ImageActivity.newInstance(VoteActivity.this, position, photos.toArray(new String[0]));
                });
            }
        };
        photosRecycler.setAdapter(photoAdapter);
        optionAdapter = new CommonRVAdapter<VoteOptionInfo>(this, options, R.layout.vote_activity_vote_option_item) {


            // Rebinds one row so its radio button picks up the changed selected flag.
            private void refreshItem(int position) {

                notifyItemChanged(position);
            }

            // Single choice: selecting one option clears every other selected option
            private void onOptionChecked(VoteOptionInfo infoDTO, CommonRVViewHolder holder, CompoundButton buttonView, boolean isChecked) {

                // The toggled entry's flag is stored first; the loop then clears every other
                // selected entry. Example: options A, B, C with B selected; checking C sets C,
                // finds B selected, clears it and posts a rebind of row 1, leaving A untouched.
                infoDTO.setSelected(isChecked);

                for (int i = 0; i < options.size(); i++) {
                    // The row that fired the change is identified by its current adapter position,
                    // not the position it was bound at.
                    if (i != holder.getAdapterPosition()) {

                        if (options.get(i).isSelected()) {
                            options.get(i).setSelected(false);
                            // A copy of i is needed because the lambda can only capture an
                            // effectively final variable.
                            int position = i;
                            // The rebind is posted rather than run now because this runs inside a
                            // check-change callback, possibly while the list is laying out, when
                            // RecyclerView refuses change notifications.
                            optionsRecycler.post(() -> refreshItem(position));
                        }
                    }
                }
            }


            @Override
            public void convert(int position, CommonRVViewHolder holder, VoteOptionInfo infoDTO) {
                // Type "S" shows a radio button and "M" a checkbox; any other type hides both,
                // leaving the row with no selectable control.
                if ("S".equals(vote.getType())) {
                    holder.setVisibility(R.id.radio, View.VISIBLE);
                    holder.setVisibility(R.id.checkbox, View.GONE);
                    RadioButton voteOptionRb = (RadioButton) holder.getView(R.id.radio);
                    voteOptionRb.setText(infoDTO.getContent());
                    // The listener is removed before setChecked so restoring a recycled row's
                    // state doesn't fire the listener left by its previous entry and change that
                    // entry's flag.
                    voteOptionRb.setOnCheckedChangeListener(null);
                    voteOptionRb.setChecked(infoDTO.isSelected());
                    voteOptionRb.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionChecked(infoDTO, holder, buttonView, isChecked));

                } else if ("M".equals(vote.getType())) {
                    holder.setVisibility(R.id.radio, View.GONE);
                    holder.setVisibility(R.id.checkbox, View.VISIBLE);
                    CheckBox voteOptionCb = (CheckBox) holder.getView(R.id.checkbox);
                    voteOptionCb.setText(infoDTO.getContent());
                    voteOptionCb.setOnCheckedChangeListener(null);
                    voteOptionCb.setChecked(infoDTO.isSelected());
                    // Multiple choice records only this entry's flag and leaves the others as they
                    // are.
                    voteOptionCb.setOnCheckedChangeListener((buttonView, isChecked) -> infoDTO.setSelected(isChecked));
                } else {

                    holder.setVisibility(R.id.radio, View.GONE);
                    holder.setVisibility(R.id.checkbox, View.GONE);
                }


            }
        };
        optionsRecycler.setAdapter(optionAdapter);
        optionsRecycler.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void showError(String content) {
        // Errors appear as a short snackbar anchored on the creator name view.
        SnackBarUtils.errorShort(creatorName, content);
    }


    @Override
    public void initData() {
        super.initData();
        // The vote id must arrive in the "id" extra; with none there is nothing to load, so the
        // screen closes.
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        loadVote(id);
    }


    public final void loadVote(String id) {


        // The request runs on the io scheduler and results come back on the main thread, where the
        // views are touched.
        RetrofitClient.getInstance()
                .create(SchoolApiService.class)
                .voteById(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<VoteInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to markDisposable, and the progress view
                        // stays until onNext or onError replaces it.
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<VoteInfo> VoteInfoDTOResult) {
                        // 刷新数据
                        if (VoteInfoDTOResult.getRet() == 200) {
                            // Ret 200 is success; 404 shows a deleted-vote message, and any other
                            // code shows the server's message.
                            vote = VoteInfoDTOResult.getData();
                            // A vote that is no longer effective, or that this user has already
                            // voted on, goes straight to the results screen with the whole vote
                            // instead of the ballot.
                            if (!vote.getEffective() || vote.getHasVoted()) {
                                //进入投票结果
                                startActivity(VoteResultsActivity.class, new NamedValue("TAG", tag), new NamedValue("data", vote));

                                // finish runs 500 ms later, posted through a view, rather than
                                // immediately after startActivity.
                                creatorName.postDelayed(() -> finishDelayed(), 500);
                            } else {
                                showContent();
                                if (userId.equals(vote.getCreateBy())) {

                                    // Only the vote's creator gets the delete action, once both
                                    // the menu and the vote are there.
                                    creator = true;
                                    // Rebuilding the menu makes onCreateOptionsMenu run again with
                                    // creator true, which inflates the delete item.
                                    invalidateOptionsMenu();
                                }
                                Glide.with(VoteActivity.this)
                                        .load(vote.getCreateByPhotoUrl())
                                        .apply(new RequestOptions().centerCrop().error(R.drawable.classm_ic_default_male))
                                        .into(VoteActivity.this.creatorPhoto);
                                creatorName.setText(vote.getCreateByName());
                                createTimeText.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", vote.getCreateTime()));
                                titleText.setText(vote.getTitle());
                                contentText.setText(vote.getContent());
                                // Exactly four photos get a 2-column grid (a 2×2 block); any other
                                // count gets 3 columns, so five photos fill rows of 3 and 2.
                                photosRecycler.setLayoutManager(new GridLayoutManager(VoteActivity.this, vote.getPhotos().size() != 4 ? 3 : 2));
                                for (String url : vote.getPhotos()) {
                                    photoAdapter.add(url);
                                }
                                for (VoteOptionInfo opt : vote.getOptions()) {
                                    optionAdapter.add(opt);
                                }
                                // The label is anonymous or named, then single or multiple choice;
                                // an unknown type leaves only the first part with its trailing
                                // separator.
                                String voteTypeStr = vote.isAnonymous() ? "匿名 · " : "实名 · ";
                                if ("S".equals(vote.getType())) {
                                    voteTypeStr += "单选";
                                } else if ("M".equals(vote.getType())) {
                                    voteTypeStr += "多选";
                                }
                                typeText.setText(voteTypeStr);
                                deadlineText.setText(String.format(Locale.CHINA, "截止时间：%s", DateFormat.format("yyyy-MM-dd HH:mm:ss", vote.getDeadline())));
                            }

                        } else if (VoteInfoDTOResult.getRet() == 404) {
                            // Both non-success branches show an empty state whose retry calls
                            // loadVote again with the same id.
                            showProgressLayoutEmpty("投票已被删除", () -> reloadVote(id));
                        } else {
                            showProgressLayoutEmpty(VoteInfoDTOResult.getMsg(), () -> reloadVote(id));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or parsing failures show the error layout with the same retry.
                        showProgressLayoutError(e, () -> reloadVote(id));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void finishDelayed() {

        finish();
    }

    private void reloadVote(String id) {
        loadVote(id);
    }

    public final void submitVote() {

        // Double taps are ignored so the same ballot isn't posted twice.
        if (DoubleClickUtils.isDoubleClick()) return;
        VoteResultDTO result = new VoteResultDTO();
        result.setUserId(userId);


        // Every entry with its selected flag set contributes its id; for single choice,
        // onOptionChecked clears the other flags on each check.
        for (VoteOptionInfo option : options) {
            if (option.isSelected()) {
                result.getOptionIds().add(option.getId());
            }
        }
        // With nothing selected the user is warned and no request is sent.
        if (result.getOptionIds().size() == 0) {
            showError("请选择投票");
            return;
        }

        // Posts the user id and chosen option ids; the delete path passes true here instead of
        // false.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addVoteResults(result), false);

    }

    // Opens the results of this vote
    @Override
    public Object getRxBusData(String s) {
        // Passes only the vote id, whereas the closed-vote path in loadVote passes the whole vote.
        startActivity(VoteResultsActivity.class, new NamedValue("TAG", tag), new NamedValue("id", vote.getId()));
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must create the
        // adapters before loadVote's callback adds to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_vote);
        setTitle("投票");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs when the menu is first built, while creator is still false, and again after
        // invalidateOptionsMenu.
        this.menu = menu;
        if (creator) {
            getMenuInflater().inflate(R.menu.vote_menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Delete asks for confirmation first; only the positive button sends deleteVote with the
        // loaded vote's id.
        if (id == R.id.action_delete) {

            if (DoubleClickUtils.isDoubleClick()) return false;
            new AlertDialog.Builder(this).setMessage("删除投票")
                    .setPositiveButton("删除", (dialog, which) ->
                            subSubscribe(RetrofitClient.getInstance()
                                    .create(SchoolApiService.class)
                                    .deleteVote(vote.getId()), true))
                    .setNegativeButton("取消", null)
                    .setCancelable(true)
                    .show();

        }
        return false;
    }


}
