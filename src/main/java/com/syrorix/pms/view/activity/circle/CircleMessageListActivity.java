/*
 * Shows the class-circle messages passed in by the caller and marks as deleted those the server no
 * longer returns. initData reads the list and a millisecond time from the intent. loadMessages
 * then sends the user id and that time, formatted as yyyy-MM-dd HH:mm:ss, to
 * SchoolApiService.classMomentsMessage. Each passed message is added to the adapter and flagged
 * deleted unless the response contains it; if the request fails, all are added with their flags
 * unchanged. Rows show the avatar, name, comment or a like icon, time, and the moment's first
 * attachment or its text, and tapping a row that is not deleted opens CircleDetailActivity.
 */
package com.syrorix.pms.view.activity.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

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
import com.syrorix.pms.core.model.circle.ClassCircleMessageInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.util.GlideRoundTransform;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Date;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import unnamed.NamedValue;
import io.reactivex.Observer;
/**
 * @description 班级圈消息
 */
public class CircleMessageListActivity extends SchoolBaseActivity<ClassCircleMessageInfo> {
    /**
     * Set once from the data extra; loadMessages adds the messages to the adapter in this order.
     */
    public ArrayList<ClassCircleMessageInfo> messages;
    /**
     * Epoch milliseconds from the time extra, defaulting to the current time when the extra is
     * missing.
     */
    public long messageTime;

    /**
     * 消息列表
     */
    public final void loadMessages() {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .classMomentsMessage(userId, DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(messageTime)).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassCircleMessageInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassCircleMessageInfo>> result) {
                        ArrayList<ClassCircleMessageInfo> data = result.getData();
                        // A null list counts as empty, so every message is then flagged deleted.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // Rows come from messages, not the response, which serves only for
                        // contains and so relies on ClassCircleMessageInfo's equals. If A and B
                        // are passed and the response holds only B, A is flagged deleted and B is
                        // not.
                        for (ClassCircleMessageInfo item : messages) {
                            // setDelete returns the item, so the flag is set on the passed objects
                            // as they are added.
                            mAdapter.add(item.setDelete(!data.contains(item)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //一律按未删除进行加载
                        for (ClassCircleMessageInfo item : messages) {
                            mAdapter.add(item);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        messages = (ArrayList<ClassCircleMessageInfo>) getIntent().getSerializableExtra("data");
        messageTime = getIntent().getLongExtra("time", new Date().getTime());
        // Without the data extra the screen closes before any request is made.
        if (messages == null) {
            finish();
            return;
        }
        // initView has already created mAdapter, so the results can be added to it.
        loadMessages();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mAdapter = new CommonRVAdapter<ClassCircleMessageInfo>(this, data, R.layout.circle_activity_circle_message_list_item) {
            private void openCircleDetail(ClassCircleMessageInfo message, View v) {
                // A second tap in quick succession is ignored, so the detail screen opens once.
                if (DoubleClickUtils.isDoubleClick()) {
                    //快速点击
                    return;
                }
                // The detail screen gets the moment id, its author's user id and this screen's
                // tag.
                CircleMessageListActivity.this.startActivity(CircleDetailActivity.class, new NamedValue[]{
                        new NamedValue("id", message.getClassMomentId()),
                        new NamedValue("target_user_id", message.getClassMomentUserId()),
                        new NamedValue("TAG", CircleMessageListActivity.this.tag)});
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, ClassCircleMessageInfo message) {
                //设置用户头像
                RequestOptions options = new RequestOptions()
                        .transform(new GlideRoundTransform(DensityUtils.dp2px(CircleMessageListActivity.this, 6)));
                Glide.with(CircleMessageListActivity.this)
                        .load(message.getAccountPhotoUrl())
                        .apply(options)
                        .placeholder(R.drawable.classm_ic_default_male)
                        .priority(Priority.NORMAL)
                        .transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.imageView));
                holder.setText(R.id.name, message.getUserName());
                holder.setText(R.id.comment, message.getCommentContent());
                // Deleted rows overwrite the comment set above with the deleted string and drop
                // the click handler. Every branch sets both views' visibility and the listener, so
                // a recycled row keeps no state from an earlier item.
                if (message.isDelete()) {
                    //已作废
                    holder.setVisibility(R.id.comment, View.VISIBLE);
                    holder.setVisibility(R.id.likeImage, View.GONE);
                    holder.setText(R.id.comment, getString(R.string.school_pinglun_deleted));
                    holder.setOnClickListener(null);
                } else {
                    //设置用户评论
                    if (TextUtils.isEmpty(message.getCommentContent())) {
                        holder.setVisibility(R.id.comment, View.GONE);
                        holder.setVisibility(R.id.likeImage, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.comment, View.VISIBLE);
                        holder.setVisibility(R.id.likeImage, View.GONE);
                    }
                    holder.setOnClickListener(v -> openCircleDetail(message, v));
                }
                //设置时间
                holder.setText(R.id.time, AppUtil.getCircleDateTime(message.getCreateTime(), CircleMessageListActivity.this));
                holder.setText(R.id.circleTv, message.getClassMomentContent());
                // getAttachments must not be null. With attachments, the text is INVISIBLE and
                // keeps its space, and only the first attachment is loaded, centre-cropped.
                if (message.getAttachments().size() > 0) {
                    holder.setVisibility(R.id.circleTv, View.INVISIBLE);
                    holder.setVisibility(R.id.circleImage, View.VISIBLE);
                    //设置主题图标
                    Glide.with(CircleMessageListActivity.this)
                            .load(message.getAttachments().get(0))
                            .apply(new RequestOptions().centerCrop())
                            .placeholder(R.drawable.circle_bg_class_circle_def)
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.circleImage));
                } else {
                    holder.setVisibility(R.id.circleTv, View.VISIBLE);
                    holder.setVisibility(R.id.circleImage, View.INVISIBLE);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One-pixel dividers inset by 16 dp, also drawn after the last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .margin(DensityUtils.dp2px(this, 16))
                .color(Color.parseColor("#dddddd"))
                .showLastDivider()
                .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_activity_circle_message_list);
        setTitle(getString(R.string.school_message));
        // initView runs first because initData may call loadMessages, which adds rows to mAdapter.
        initView();
        initData();
    }
}
