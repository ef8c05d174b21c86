/*
 * Shows one vote's details and per-option results, lets the vote's creator delete it, and opens
 * lists of voters. initView builds two adapters over the photoUrls and options lists. initData
 * then either fetches the vote by the "id" extra or takes a serialized VoteInfo from the "data"
 * extra, and finishes the activity when neither is present. Both paths end in bindVote, which
 * fills the header, appends photos and options and builds the voter-count link. The delete item
 * can be inflated from onCreateOptionsMenu or from bindVote, because the vote may arrive before or
 * after the menu exists.
 */
package com.syrorix.pms.view.activity.vote;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.patrol.core.model.UserInfo;
import com.syrorix.pms.core.model.vote.UserOptionInfo;
import com.syrorix.pms.core.model.vote.VoteInfo;
import com.syrorix.pms.core.model.vote.VoteOptionInfo;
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
 * 投票结果
 */

public class VoteResultsActivity extends SchoolBaseActivity {

    public ImageView photoView;
    public TextView nameView;
    public TextView createTimeView;
    public TextView tagView;
    public TextView titleView;
    public TextView contentView;
    public TextView incognitoView;
    public RecyclerView photosView;
    public TextView stopTimeView;
    public TextView voteCountView;

    /**
     * Null until initData or a successful load sets it; the click handlers and the bind code
     * dereference it, so they must not run before then.
     */
    public VoteInfo voteInfo = null;
    /**
     * Kept so bindVote can add the delete item when the vote arrives after onCreateOptionsMenu has
     * already run.
     */
    public Menu menu = null;
    public CommonRVAdapter<String> photoAdapter = null;
    public CommonRVAdapter<VoteOptionInfo> optionAdapter = null;
    /**
     * These lists are passed to the adapter constructors; the photo click handler also reads
     * photoUrls directly to pass every URL to the viewer.
     */
    public ArrayList<String> photoUrls=new ArrayList<>();
    public ArrayList<VoteOptionInfo> options=new ArrayList<>();

    private void onNavigateBackClicked(View view) {
        this.startActivity(VoteResultsActivity.class, new NamedValue("id", voteInfo.getId()));
    }

    private void onDeleteConfirm(DialogInterface dialog, int which) {
        // Sends the delete request for the current vote id through the inherited subSubscribe
        // helper, with true as its second argument.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).deleteVote(voteInfo.getId()), true);
    }


    @Override
    public void initData() {
        super.initData();
        // A non-empty id wins and triggers a network load; a serialized VoteInfo under "data" is
        // used only when the id is missing or empty.
        String voteId = this.getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(voteId)) {
            showProgress();
            loadVote(voteId);
        } else {
            voteInfo = (VoteInfo) this.getIntent().getSerializableExtra("data");
            if (voteInfo == null) {
                // With neither extra there is nothing to show, so the screen closes before any
                // binding.
                finish();
                return;
            } else {
                bindVote();
            }
        }
    }

    @Override
    public void initView() {
        photoView = findViewById(R.id.photoImg);
        nameView = findViewById(R.id.nameTv);
        createTimeView = findViewById(R.id.createTime);
        tagView = findViewById(R.id.tagTv);
        titleView = findViewById(R.id.titleTv);
        contentView = findViewById(R.id.contentTv);
        incognitoView = findViewById(R.id.radioIsIncognitoTv);
        photosView = findViewById(R.id.photosRecyclerView);
        stopTimeView = findViewById(R.id.stopTimeTv);
        voteCountView = findViewById(R.id.voteCount);
        RecyclerView optionsView=findViewById(R.id.optionRecyclerView);

        photoAdapter = new CommonRVAdapter<String>(VoteResultsActivity.this, photoUrls, R.layout.vote_activity_vote_photo_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, String item) {
                Glide.with(VoteResultsActivity.this).load(item).apply(new RequestOptions().centerCrop())
                        .error(R.drawable.base_ic_img_load_error)
                        .placeholder(R.drawable.base_ic_img_loading).into((ImageView) holder.getView(R.id.imageView));
                View.OnClickListener photoClick = view -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Opens the image viewer at this cell's position, passing the whole URL list
                    // as an array.
                    ImageActivity.newInstance(VoteResultsActivity.this, position, photoUrls.toArray(new String[0]));
                };
                holder.setOnClickListener(photoClick);
            }
        };
        photosView.setAdapter(photoAdapter);


        optionAdapter=new CommonRVAdapter<VoteOptionInfo>(this,options,R.layout.vote_activity_vote_results_option_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, VoteOptionInfo item) {
                holder.setText(R.id.nameTv,item.getContent());
                holder.setText(R.id.countTv,String.valueOf(item.getVotedCount()));
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);
                // Gives the option's share of all voters as a percentage, computed in float before
                // truncation. For example, 3 of 12 votes gives 0.25 × 100 = 25. With a total of 0
                // and 0 votes for the option, 0/0 is NaN, and the int cast turns that into 0.
                progressBar.setProgress((int)((float)item.getVotedCount()/(float) voteInfo.getVotedCount()*100F));
                View.OnClickListener optionClick = view -> {
                    if(DoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    // For anonymous votes, tapping an option shows a message and stops, so voters
                    // are never listed.
                    if(voteInfo.isAnonymous()){
                        //匿名
                        SnackBarUtils.infoShort(nameView,"匿名投票无法查看人员");
                        return;
                    }

                    ArrayList<UserOptionInfo> users=new ArrayList<>();
                    // Builds one entry per voter of this option, and contains skips repeats by
                    // UserOptionInfo equality. Unlike the entries built for the count link, these
                    // entries carry no options.
                    for(UserInfo u:item.getUsers()){
                        UserOptionInfo info=new UserOptionInfo().setId(u.getId()).setUserName(u.getName()).setPhotoUrl(u.getPhotoUrl());
                        if(!users.contains(info)){
                            users.add(info);
                        }
                    }
                    // An option nobody chose shows a message instead of opening an empty list.
                    if(users.size()==0){
                        //没人选择该项目
                        SnackBarUtils.infoShort(nameView,"无人选择该选项");
                    }else {
                        VoteResultsActivity.this.startActivity(VoteUserListActivity.class, new NamedValue("users",users),new NamedValue("title",item.getContent()));
                    }
                };

                holder.setOnClickListener(optionClick);
            }
        };
        optionsView.setAdapter(optionAdapter);
        optionsView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showError(String message) {
        // Errors appear as a short snackbar anchored on the name view.
        SnackBarUtils.errorShort(nameView, message);
    }

    private void onVotedTagClick(View view) {
        this.startActivity(VoteResultsActivity.class, new NamedValue("id", voteInfo.getId()));
    }

    /**
     * Must run on the main thread after initView, with voteInfo already set. Photos and options
     * are appended to the adapters without clearing, so each call adds them again.
     */
    public final void bindVote() {
        // This covers a menu created before the vote was known. When the vote came first, menu is
        // still null here and onCreateOptionsMenu inflates the item instead, so each path inflates
        // it once.
        if (menu != null) {
            //初始化菜单
            if (userId.equals(voteInfo.getCreateBy())) {
                //当前用户创建的投票
                getMenuInflater().inflate(R.menu.vote_menu_delete, menu);
            }
        }

        // Only two states are shown here: a vote that is no longer effective is marked ended, and
        // every other vote is marked as voted, whatever getHasVoted returns.
        if (!voteInfo.getEffective()) {
            tagView.setText("已结束");
            tagView.setBackgroundResource(R.color.tp_status_not_active);
            tagView.setOnClickListener(this::onNavigateBackClicked);
        } else {
            tagView.setText("已投票");
            tagView.setBackgroundResource(R.color.tp_status_wait);
            tagView.setOnClickListener(this::onVotedTagClick);
        }
        //代码初始化,头像
        Glide.with(this).load(voteInfo.getCreateByPhotoUrl()).apply(new RequestOptions().centerCrop()
                .error(R.drawable.classm_ic_default_male)
        ).into(photoView);
        nameView.setText(voteInfo.getCreateByName());
        createTimeView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", voteInfo.getCreateTime()));
        titleView.setText(voteInfo.getTitle());
        contentView.setText(voteInfo.getContent());


        // Four photos lay out as a 2 × 2 grid; any other count uses three columns, so five photos
        // fill one row of three and one row of two.
        photosView.setLayoutManager(new GridLayoutManager(VoteResultsActivity.this, voteInfo.getPhotos().size() == 4 ? 2 : 3));

        for (String url : voteInfo.getPhotos()) {
            photoAdapter.add(url);
        }

        for (VoteOptionInfo option : voteInfo.getOptions()) {
            optionAdapter.add(option);
        }

        String tag;
        if (voteInfo.isAnonymous()) {
            tag = "匿名 · ";
        } else {
            tag = "实名 · ";
        }
        // The suffix names single choice for type S and multiple choice for type M; any other type
        // leaves only the anonymity prefix with its trailing separator.
        if ("S".equals(voteInfo.getType())) {
            tag += "单选";
        } else if ("M".equals(voteInfo.getType())) {
            tag += "多选";
        }
        incognitoView.setText(tag);
        stopTimeView.setText(String.format(Locale.CHINA,"截止时间：%s", DateFormat.format("yyyy-MM-dd HH:mm:ss", voteInfo.getDeadline())));
        //投票人数
        voteCountView.setText(buildVoteCountText());
        // The clickable span in the count text reacts to taps only with LinkMovementMethod set on
        // the view.
        voteCountView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Anonymous votes get plain text; otherwise the two characters 查看 at the end become a link.
     * For 5 voters the text is 已投票人数5人 查看, and the span runs from length − 2 to length, covering
     * just those two characters.
     */
    public final CharSequence buildVoteCountText(){
        SpannableStringBuilder builder;
        if(voteInfo.isAnonymous()){
            //匿名投票
            builder=new SpannableStringBuilder(String.format(Locale.CHINA,"已投票人数%d人",voteInfo.getVotedCount()));
        }else {
            builder=new SpannableStringBuilder(String.format(Locale.CHINA,"已投票人数%d人 查看",voteInfo.getVotedCount()));
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if(DoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    ArrayList<UserOptionInfo> users=new ArrayList<>();
                    // Walks every option and its users, making one entry per user–option pair.
                    // When contains matches an earlier entry, the new entry and its option are
                    // dropped, so that user keeps the option found first.
                    for(VoteOptionInfo option:options){
                        for(UserInfo u:option.getUsers()){
                            UserOptionInfo optionInfo = new UserOptionInfo().setId(u.getId()).setUserName(u.getName()).setPhotoUrl(u.getPhotoUrl());
                            optionInfo.getOptions().add(option);
                            if(!users.contains(optionInfo)){
                                users.add(optionInfo);
                            }
                        }
                    }

                    VoteResultsActivity.this.startActivity(VoteUserListActivity.class,new NamedValue("users",users),new NamedValue("title",voteInfo.getTitle()));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // After super applies the default link style, the link is drawn in a fixed
                    // blue with no underline.
                    ds.setColor(Color.parseColor("#3f8eff"));
                    ds.setUnderlineText(false);
                }
            }, builder.length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return builder;
    }

    public final void loadVote(String voteId) {
        // The content view is shown first; onSubscribe then switches to the progress state while
        // the request runs.
        this.showContent();
        RetrofitClient.getInstance().create(SchoolApiService.class).voteById(userId, voteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<VoteInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
                showProgress();
            }

            @Override
            public void onNext(Result<VoteInfo> result) {
                // Code 200 binds the vote, 404 shows a deleted-vote message, and any other code
                // shows the server's message. Each of the two failure states offers a retry that
                // calls loadVote again with the same id.
                if (result.getRet() == 200) {
                    showContent();
                    voteInfo = result.getData();
                    bindVote();
                } else if (result.getRet() == 404) {
                    showProgressLayoutEmpty("投票已被删除", () -> retryOnNotFound(voteId));
                } else {
                    //出现其它错误
                    showProgressLayoutEmpty(result.getMsg(), () -> retryOnFailure(voteId));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors go to the error layout, with a retry that repeats the same
                // load.
                showProgressLayoutError(e, () -> retryOnError(voteId));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void retryOnError(String voteId) {
        this.loadVote(voteId);
    }

    private void retryOnFailure(String voteId) {
        this.loadVote(voteId);
    }

    private void retryOnNotFound(String voteId) {
        loadVote(voteId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_vote_results);
        setTitle("投票结果");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflates the delete item now if the vote is already loaded and was created by the
        // current user. If the vote is not loaded yet, bindVote applies the same check later.
        if (voteInfo != null && userId.equals(voteInfo.getCreateBy())) {
            //当前用户创建的投票
            getMenuInflater().inflate(R.menu.vote_menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete asks for confirmation first, and only the positive button sends the request. A
        // tap reported as a double click returns before the dialog is built.
        if (item.getItemId() == R.id.action_delete) {
            //删除投票
            if (DoubleClickUtils.isDoubleClick()) {
                return false;
            }
            new AlertDialog.Builder(VoteResultsActivity.this)
                    .setMessage("删除投票")
                    .setPositiveButton("删除",this::onDeleteConfirm)
                    .setNegativeButton("取消", null)
                    .setCancelable(true).show();
        }
        // Returns false for every item, including a delete that was handled.
        return false;
    }


}
