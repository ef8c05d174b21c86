/*
 * Shows one class-circle post in full and lets the current user like it, comment on it, reply to
 * comments, delete their own comments or delete the whole post. onCreate binds the views, then
 * fetchCircle loads the post from SchoolApiService on an io thread. Back on the main thread,
 * bindCircleData fills the header, text, photos, like avatars and comment list from the shared
 * circleInfo field. Each later action sends one request, updates likeAdapter or commentAdapter on
 * success, and re-runs the same reply-area visibility rules. A single reply bar and EditText serve
 * both new comments and replies, and whichever of onCommentClick or handleCommentClick ran last
 * decides what a send posts. finish hands the like and comment counts and a deleted flag back to
 * the caller.
 */
package com.syrorix.pms.view.activity.circle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.circle.ClassCircleInfo;
import com.syrorix.pms.core.model.circle.CommentDTO;
import com.syrorix.pms.core.model.circle.CommentInfo;
import com.syrorix.pms.core.model.circle.LikeDTO;
import com.syrorix.pms.core.model.circle.LikeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.util.GlideRoundTransform;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.EmojiPanel;
import unnamed.NamedValue;
import unnamed.ServiceLocator;
import unnamed.TextViewHelper;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.Observer;
import com.bumptech.glide.request.transition.Transition;
/**
 * Activity for one post. Most handlers that read circleInfo are only attached inside
 * bindCircleData, so they exist only after a successful load.
 */
public class CircleDetailActivity extends SchoolBaseActivity {

    /**
     * Set only after the server confirms the post was deleted; finish reports it as the isDelete
     * extra.
     */
    public boolean deleted;
    /**
     * columnCount is the number of like avatars per row, computed once in initView. windowBottom
     * is the last seen bottom of the visible window frame; it starts at 0 and is used by
     * onGlobalLayout to notice the keyboard closing.
     */
    public int columnCount, windowBottom;

    public LinearLayout replyLayout;
    public EditText replyEditText;
    public ImageView emojiImage;
    public View emojiLayout;
    public EmojiPanel emojiKeyboard;
    public TextView nameText, classNameText, roleNameText, timeText, remarkText, showAllText, addressText, withText;
    public ImageView headImage, singleImage;
    public RecyclerView photoRecycler, likeRecycler, replyRecycler;
    public View replyContainer;
    public ImageView likeImage;
    public View replyDivider;
    public TextView likeText, commentText, deleteText;

    /**
     * The loaded post. It stays null until fetchCircle gets a 200 response, which is why finish
     * checks it before reading counts.
     */
    public ClassCircleInfo circleInfo;
    /**
     * Both adapters are constructed with circleInfo's own like and comment lists, and the
     * visibility checks after each request read the sizes of those same lists.
     */
    public CommonRVAdapter<LikeInfo> likeAdapter;
    public CommonRVAdapter<CommentInfo> commentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_activity_circle_detail);
        // The global layout listener is registered before initView assigns the views it reads; it
        // only runs on a later layout pass, once those fields are set.
        findViewById(R.id.root_view).getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
        setTitle(getString(R.string.school_detail));
        // initView must run before initData, because the fetch callbacks and bindCircleData write
        // into the views it looks up.
        initView();
        initData();
    }

    @Override
    public void initView() {
        WindowManager wm = getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // Avatars per row are the screen width minus 140dp, divided by a 28dp cell, rounded down
        // by integer division. If dp2px gives 420 and 84 pixels on a 1080-pixel screen, (1080 -
        // 420) / 84 = 7 columns.
        columnCount = (point.x - DensityUtils.dp2px(this, 140)) / DensityUtils.dp2px(this, 28);
        replyLayout = (LinearLayout) findViewById(R.id.replyLinearLayout);
        replyEditText = (EditText) findViewById(R.id.replyEd);
        emojiImage = (ImageView) findViewById(R.id.emojiImg);
        emojiLayout = findViewById(R.id.layout_emoji);
        nameText = (TextView) findViewById(R.id.nameTv);
        remarkText = (TextView) findViewById(R.id.remarkTv);
        classNameText = (TextView) findViewById(R.id.className);
        roleNameText = (TextView) findViewById(R.id.roleName);
        timeText = (TextView) findViewById(R.id.timeTv);
        showAllText = (TextView) findViewById(R.id.showAll);
        addressText = (TextView) findViewById(R.id.addressTv);
        withText = (TextView) findViewById(R.id.with);
        headImage = (ImageView) findViewById(R.id.headImg);
        singleImage = (ImageView) findViewById(R.id.imageView);
        photoRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        likeRecycler = (RecyclerView) findViewById(R.id.likeRecyclerView);
        replyRecycler = (RecyclerView) findViewById(R.id.replyRecyclerView);
        replyContainer = findViewById(R.id.replyLayout);
        likeImage = (ImageView) findViewById(R.id.zanImg);
        replyDivider = findViewById(R.id.replyLine);
        likeText = (TextView) findViewById(R.id.likeTv);
        commentText = (TextView) findViewById(R.id.commentTv);
        deleteText = (TextView) findViewById(R.id.deleteTv);
        // The panel receives the window, content root, panel view, edit field and toggle image.
        // Its hideEmojiPanel is called whenever the reply bar closes, and its result decides
        // onBackPressed.
        emojiKeyboard = new EmojiPanel(getWindow(), findViewById(android.R.id.content), emojiLayout, replyEditText, emojiImage);
    }

    @Override
    public void initData() {
        super.initData();
        // The post id and the id of the user whose circle it came from both come from the
        // launching Intent. getStringExtra returns null for either extra the caller left out.
        fetchCircle(getIntent().getStringExtra("id"), getIntent().getStringExtra("target_user_id"));
    }

    public final void fetchCircle(final String id, final String targetUserId) {
        // The request runs on an io thread and the observer on the main thread, so every callback
        // may touch views directly. The subscription is handed to markDisposable as soon as it
        // starts.
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .classMomentById(id, targetUserId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassCircleInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassCircleInfo>> classCircle) {
                        // Outcomes: 200 takes the first item of the returned list as the post. 404
                        // shows an empty view with no retry action. Any other code shows the
                        // server message with a retry, and a transport failure shows the error
                        // view with a retry. Both retry paths call fetchCircle again with the same
                        // two ids.
                        if (classCircle.getRet() == 200) {
                            showContent();
                            // Only the first element is used, so a 200 response must carry at
                            // least one post.
                            circleInfo = classCircle.getData().get(0);
                            bindCircleData();
                        } else if (classCircle.getRet() == 404) {
                            showProgressLayoutEmpty(getString(R.string.school_class_circle_deleteed), null);
                        } else {
                            showProgressLayoutEmpty(classCircle.getMsg(), () -> retryOnEmpty(id, targetUserId));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showProgressLayoutError(t, () -> retryOnError(id, targetUserId));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Retry hook for a failed request; it issues a fresh fetchCircle with the original ids.
     */
    private void retryOnError(String id, String targetUserId) {
        fetchCircle(id, targetUserId);
    }

    /**
     * Retry hook for a response whose code is neither 200 nor 404; it also issues a fresh
     * fetchCircle with the same ids.
     */
    private void retryOnEmpty(String id, String targetUserId) {
        fetchCircle(id, targetUserId);
    }

    /**
     * Fills every part of the screen from circleInfo and wires the click handlers. It must run on
     * the main thread after circleInfo is set, and it replaces likeAdapter and commentAdapter each
     * time it runs.
     */
    public final void bindCircleData() {
        nameText.setText(circleInfo.getUserName());
        // Class names and roles are collected as comma-terminated strings, skipping any entry
        // whose text already occurs anywhere in the string built so far; the final comma is then
        // cut off. For classes with grade "G1" and names "A", "A", "B" the result is "G1A,G1B".
        String classNames = "", roles = "";
        for (ClassCircleInfo.ClassVO classInfo : circleInfo.getCrossedClasses()) {
            if (!classNames.contains(classInfo.getGrade() + classInfo.getName()))
                classNames += classInfo.getGrade() + classInfo.getName() + ",";
            // A subject is checked on its own but stored with the school_teacher text appended, so
            // the check finds the bare subject inside an earlier entry.
            for (String subject : classInfo.getSubjects())
                if (!roles.contains(subject))
                    roles += subject + getString(R.string.school_teacher) + ",";
            // Students are added as name, school_of text and relationship, and the check uses that
            // same full text, so a child listed under several classes appears once.
            for (ClassCircleInfo.StudentVO student : classInfo.getStudents())
                if (!roles.contains(student.getName() + getString(R.string.school_of) + student.getRelationship()))
                    roles += student.getName() + getString(R.string.school_of) + student.getRelationship() + ",";
        }
        // Trimming is guarded because an empty string has no trailing comma to remove.
        if (!TextUtils.isEmpty(classNames))
            classNames = classNames.substring(0, classNames.length() - 1);
        if (!TextUtils.isEmpty(roles))
            roles = roles.substring(0, roles.length() - 1);
        classNameText.setText(classNames);
        roleNameText.setText(roles);
        timeText.setText(AppUtil.getCircleDateTime(circleInfo.getCreateTime(), this));
        // An empty line is hidden rather than shown blank.
        if (TextUtils.isEmpty(classNames))
            classNameText.setVisibility(View.GONE);
        else
            classNameText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(roles))
            roleNameText.setVisibility(View.GONE);
        else
            roleNameText.setVisibility(View.VISIBLE);

        remarkText.setText(circleInfo.getContent().trim());
        // The show-all check needs the laid-out line count and ellipsis data, so it is posted to
        // run after the new text has been laid out instead of being called directly.
        remarkText.post(this::updateShowAllVisibility);
        // The same toggle listener is reattached on every bind; it flips the remark between 4
        // lines and no limit.
        showAllText.setOnClickListener(this::toggleExpand);
        if (TextUtils.isEmpty(circleInfo.getContent()))
            remarkText.setVisibility(View.GONE);
        else
            remarkText.setVisibility(View.VISIBLE);
        // The text is cleared as well as hidden, so no address from an earlier bind stays in the
        // view.
        if (TextUtils.isEmpty(circleInfo.getAddress())) {
            addressText.setVisibility(View.GONE);
            addressText.setText("");
        } else {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(circleInfo.getAddress());
        }
        // The audience label appears only to the post's author, and only for share types "private"
        // and "with". Everyone else, and any other share type, gets a hidden, empty label.
        if (userId.equals(circleInfo.getUserId()) && ("private".equals(circleInfo.getShareWithType())
                || "with".equals(circleInfo.getShareWithType()))) {
            withText.setVisibility(View.VISIBLE);
            if ("private".equals(circleInfo.getShareWithType())) {
                withText.setText(getString(R.string.school_simi));
            } else {
                // For "with", the shared classes are joined as grade plus name with commas, the
                // trailing comma is removed, and the result is formatted into
                // school_bufenkejian_m_s. With no classes the argument is an empty string.
                StringBuilder builder = new StringBuilder();
                for (ClassCircleInfo.ClassVO vo : circleInfo.getSharedWithClasses()) {
                    builder.append(vo.getGrade());
                    builder.append(vo.getName());
                    builder.append(",");
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder = new StringBuilder(builder.substring(0, builder.length() - 1));
                }
                withText.setText(String.format(getString(R.string.school_bufenkejian_m_s), builder));
            }
        } else {
            withText.setVisibility(View.GONE);
            withText.setText("");
        }
        // Rounded corners of 6dp for the author avatar, falling back to classm_ic_default_male if
        // loading fails.
        RequestOptions headOptions = new RequestOptions().transform(new GlideRoundTransform(
                DensityUtils.dp2px(CircleDetailActivity.this, 6)));

        Glide.with(this)
                .load(circleInfo.getPhotoUrl())
                .apply(headOptions)
                .error(R.drawable.classm_ic_default_male)
                .priority(Priority.NORMAL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(headImage);
        // Both the name and the avatar open the author's circle or profile through openUserCircle.
        nameText.setOnClickListener(this::onHeadClick);
        headImage.setOnClickListener(this::onHeadClick);

        // The attachment count picks one of three layouts: none hides both image views, exactly
        // one uses the single ImageView sized to the picture, and two or more use the grid.
        if (circleInfo.getAttachments() == null || circleInfo.getAttachments().size() == 0) {
            singleImage.setVisibility(View.GONE);
            photoRecycler.setVisibility(View.GONE);
        } else if (circleInfo.getAttachments().size() == 1) {
            singleImage.setVisibility(View.VISIBLE);
            photoRecycler.setVisibility(View.GONE);

            // The picture is first decoded as a bitmap only to read its dimensions. A second Glide
            // request then loads it into singleImage at the computed size.
            Glide.with(this)
                    .asBitmap()
                    .load(circleInfo.getAttachments().get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            float width, height;
                            // limit is 140dp in pixels. With a limit of 420 pixels, an 800x600
                            // picture becomes 420x315 and a 600x900 picture becomes 280x420. The
                            // float division keeps the ratio before the int cast truncates.
                            int limit = DensityUtils.dp2px(CircleDetailActivity.this, 140), resultWidth, resultHeight;
                            width = resource.getWidth();
                            height = resource.getHeight();
                            // Fit the longer side of the picture into the limit, keeping its aspect ratio
                            if (width >= height) {
                                resultWidth = limit;
                                resultHeight = (int) (limit * (height / width));
                            } else {
                                resultWidth = (int) (limit * (width / height));
                                resultHeight = limit;
                            }

                            // fitCenter with override keeps the picture inside the computed box;
                            // DiskCacheStrategy.ALL caches both the source data and the resized
                            // result on disk.
                            RequestOptions options = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(CircleDetailActivity.this)
                                    .load(circleInfo.getAttachments().get(0))
                                    .apply(options
                                            .override(resultWidth, resultHeight))
                                    .error(R.drawable.photo_ic_img_load_error)
                                    .priority(Priority.NORMAL)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(singleImage);
                        }
                    });
            // Tapping the single picture opens the viewer at index 0 with only that URL.
            singleImage.setOnClickListener(this::onPhotoClick);
        } else {
            singleImage.setVisibility(View.GONE);
            photoRecycler.setVisibility(View.VISIBLE);
            // Grid adapter over the attachment URLs. Each cell is centre-cropped and opens the
            // viewer at its own position with the whole URL list.
            CommonRVAdapter<String> photoAdapter = new CommonRVAdapter<String>(this, circleInfo.getAttachments(),
                    R.layout.circle_activity_class_circle_photo_item) {

                // A tap that DoubleClickUtils reports as a double click is ignored, so one tap
                // opens one viewer.
                private void onPhotoClick(int position, View view) {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    ImageActivity.newInstance(CircleDetailActivity.this, position,
                            circleInfo.getAttachments().toArray(new String[0]));
                }

                @Override
                public void convert(final int position, CommonRVViewHolder holder, String item) {
                    RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(CircleDetailActivity.this)
                            .load(item)
                            .apply(options)
                            .error(R.drawable.photo_ic_img_load_error)
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView));
                    // The listener captures the bound position, so the viewer starts at the tapped
                    // picture.
                    holder.setOnClickListener(view -> onPhotoClick(position, view));
                }
            };

            // Four pictures use two columns to form a 2x2 block. Any other count of two or more
            // uses three columns, so five pictures lay out as 3 then 2.
            if (circleInfo.getAttachments().size() == 4)
                photoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            else
                photoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            photoRecycler.setAdapter(photoAdapter);
            photoRecycler.setHasFixedSize(true);
            // Nested scrolling is turned off so the grid moves with the surrounding page instead
            // of scrolling on its own.
            photoRecycler.setNestedScrollingEnabled(false);
        }

        // Avatar grid of everyone who liked the post; tapping one calls openUserCircle with the
        // liker's user id.
        likeAdapter = new CommonRVAdapter<LikeInfo>(this, circleInfo.getLikes(),
                R.layout.circle_activity_class_circle_photo_head_item) {
            private void openLikerProfile(LikeInfo info, View view) {
                CircleDetailActivity.this.openUserCircle(info.getUserId());
            }

            @Override
            public void convert(final int position, CommonRVViewHolder holder, final LikeInfo item) {
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(
                        DensityUtils.dp2px(CircleDetailActivity.this, 6)));
                Glide.with(CircleDetailActivity.this)
                        .load(item.getPhotoUrl())
                        .apply(options)
                        .error(R.drawable.classm_ic_default_male)
                        .priority(Priority.NORMAL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setOnClickListener(view -> openLikerProfile(item, view));
            }
        };

        // Comment list; each row's text is one spannable built by buildCommentText, with its own
        // clickable regions.
        commentAdapter = new CommonRVAdapter<CommentInfo>(this,
                circleInfo.getComments(), R.layout.circle_activity_class_circle_reply_item) {
            @Override
            public void convert(int position, final CommonRVViewHolder holder, final CommentInfo item) {
                TextViewHelper.prepare(((TextView) holder.getView(R.id.replyTv)));
                // The adapter and the row holder are passed along so a later delete can remove the
                // row at the holder's current position. LinkMovementMethod is set afterwards
                // because ClickableSpans only receive taps when the TextView has a link movement
                // method.
                holder.setText(R.id.replyTv, buildCommentText(item, circleInfo, this, holder));
                ((TextView) holder.getView(R.id.replyTv)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        };

        // columnCount comes from initView, so the number of avatars per row is fixed for the
        // screen width.
        likeRecycler.setLayoutManager(new GridLayoutManager(CircleDetailActivity.this, columnCount));
        likeRecycler.setAdapter(likeAdapter);
        likeRecycler.setNestedScrollingEnabled(false);
        replyRecycler.setLayoutManager(new LinearLayoutManager(CircleDetailActivity.this));
        replyRecycler.setAdapter(commentAdapter);
        replyRecycler.setNestedScrollingEnabled(false);

        // Reply-area rules: the area is hidden when there are no likes and no comments. Otherwise
        // the like icon shows only when there are likes, and the divider only when both lists are
        // non-empty. The same checks are repeated after every like, comment or delete request.
        if (circleInfo.getLikes().size() == 0 && circleInfo.getComments().size() == 0)
            replyContainer.setVisibility(View.GONE);
        else {
            replyContainer.setVisibility(View.VISIBLE);
            if (circleInfo.getLikes().size() > 0) {
                likeImage.setVisibility(View.VISIBLE);
            } else
                likeImage.setVisibility(View.GONE);

            if ((circleInfo.getLikes().size() > 0 && circleInfo.getComments().size() > 0))
                replyDivider.setVisibility(View.VISIBLE);
            else
                replyDivider.setVisibility(View.GONE);
        }

        // The current user counts as having liked when any like's user id matches userId, ignoring
        // case. The like button then shows school_cancle; otherwise it shows school_zan.
        boolean isZan = false;
        for (LikeInfo likeInfo : circleInfo.getLikes()) {
            if (likeInfo.getUserId().equalsIgnoreCase(userId)) {
                isZan = true;
                break;
            }
        }

        if (isZan) {
            likeText.setText(getString(R.string.school_cancle));
        } else
            likeText.setText(getString(R.string.school_zan));

        likeText.setOnClickListener(this::onLikeClick);
        commentText.setOnClickListener(this::onCommentClick);
        // Only the author sees the delete action, and its click opens the delete-post
        // confirmation. For anyone else the listener is cleared, so one set by an earlier bind
        // cannot fire.
        if (userId.equalsIgnoreCase(circleInfo.getUserId())) {
            deleteText.setVisibility(View.VISIBLE);
            deleteText.setOnClickListener(this::onNavigateBackClicked);
        } else {
            deleteText.setVisibility(View.GONE);
            deleteText.setOnClickListener(null);
        }
    }

    /**
     * Decides whether the show-all toggle is needed and what it says. Fewer than 4 lines never
     * shows it. Exactly 4 shows it only if the last line reports ellipsized characters, meaning
     * the text was cut at the limit. More than 4 always shows it. The label then follows the
     * current max lines: school_all at 4, school_shouqi otherwise.
     */
    private void updateShowAllVisibility() {
        if (remarkText.getLineCount() < 4) {
            showAllText.setVisibility(View.GONE);
        } else if (remarkText.getLineCount() == 4) {
            if (remarkText.getLayout().getEllipsisCount(remarkText.getLineCount() - 1) > 0)
                showAllText.setVisibility(View.VISIBLE);
            else
                showAllText.setVisibility(View.GONE);
        } else {
            showAllText.setVisibility(View.VISIBLE);
        }
        if (remarkText.getMaxLines() == 4)
            showAllText.setText(getString(R.string.school_all));
        else
            showAllText.setText(getString(R.string.school_shouqi));
    }

    /**
     * Switches the remark between the 4-line limit and Integer.MAX_VALUE, which lifts the limit,
     * and swaps the label to match. updateShowAllVisibility reads the current state by comparing
     * against the same 4.
     */
    private void toggleExpand(View view) {
        if (remarkText.getMaxLines() == 4) {
            remarkText.setMaxLines(Integer.MAX_VALUE);
            showAllText.setText(getString(R.string.school_shouqi));
        } else {
            remarkText.setMaxLines(4);
            showAllText.setText(getString(R.string.school_all));
        }
    }

    /**
     * Keeps windowBottom in step with the bottom of the visible display frame. Because
     * windowBottom starts at 0, the first pass always counts as growth. A later move from, say,
     * 1200 to 2000 is the frame growing back after the keyboard closes.
     */
    private void onGlobalLayout() {
        Rect r = new Rect();
        replyEditText.getWindowVisibleDisplayFrame(r);
        int bottom = r.bottom;
        if (bottom != windowBottom) {
            // 可见区域变大（键盘收起）且表情面板未显示时，隐藏回复栏
            if (windowBottom < bottom && emojiLayout.getVisibility() == View.GONE) {
                replyLayout.setVisibility(View.GONE);
                // The photo grid padding is reset to zero wherever the reply bar closes, here and
                // in dispatchTouchEvent.
                photoRecycler.setPadding(0, 0, 0, 0);
            }
            windowBottom = bottom;
        }
    }

    /**
     * Opens the author's circle or profile; it is bound to both the name and the avatar.
     */
    private void onHeadClick(View view) {
        openUserCircle(circleInfo.getUserId());
    }

    /**
     * Opens the viewer for the single-picture layout at index 0; a second quick tap is ignored.
     */
    private void onPhotoClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        ImageActivity.newInstance(this, 0, circleInfo.getAttachments().get(0));
    }

    /**
     * Toggles the current user's like. The first like whose user id matches userId, ignoring case,
     * is deleted by its like id and removed from likeAdapter at the index found. If none matches,
     * a new like is posted. The loop breaks after the match, so one tap sends one request.
     */
    private void onLikeClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        boolean isLike = false;
        for (int i = 0; i < circleInfo.getLikes().size(); i++) {
            if (circleInfo.getLikes().get(i).getUserId().equalsIgnoreCase(userId)) {

                // The index is copied into a final local because the anonymous observer runs later
                // and cannot capture the loop variable.
                final int position = i;
                RetrofitClient.getInstance().create(SchoolApiService.class)
                        .deleteLikes(circleInfo.getLikes().get(i).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                markDisposable(d);
                                // The progress indicator is dismissed in onError or onComplete,
                                // not in onNext, so a non-200 reply still clears it when the
                                // stream completes.
                                showLoadingProgress();
                            }

                            @Override
                            public void onNext(Result result) {
                                if (result.getRet() == 200) {
                                    // Removal uses the index from the search, so the like list
                                    // must not change between the tap and the response.
                                    likeAdapter.remove(position);
                                    likeText.setText(getString(R.string.school_zan));
                                } else
                                    showError(result.getMsg());
                            }

                            @Override
                            public void onError(Throwable t) {
                                loadingProgressDismiss();
                                if (TextUtils.isEmpty(t.getMessage()))
                                    showError(getString(R.string.school_weizhicuowu));
                                else
                                    showError(ExceptionHandler.handle(t));
                            }

                            @Override
                            public void onComplete() {
                                loadingProgressDismiss();
                                // Reapplies the reply-area rules from bindCircleData using the
                                // list sizes after the change.
                                if (circleInfo.getLikes().size() == 0 && circleInfo.getComments().size() == 0)
                                    replyContainer.setVisibility(View.GONE);
                                else {
                                    replyContainer.setVisibility(View.VISIBLE);
                                    if (circleInfo.getLikes().size() > 0)
                                        likeImage.setVisibility(View.VISIBLE);
                                    else
                                        likeImage.setVisibility(View.GONE);

                                    if ((circleInfo.getLikes().size() > 0 && circleInfo.getComments().size() > 0))
                                        replyDivider.setVisibility(View.VISIBLE);
                                    else
                                        replyDivider.setVisibility(View.GONE);
                                }
                            }
                        });
                isLike = true;
                break;
            }
        }
        // No like by the current user was found, so this tap adds one.
        if (!isLike)
            RetrofitClient.getInstance().create(SchoolApiService.class)
                    .momentLikes(new LikeDTO()
                            .setClassMomentId(circleInfo.getId())
                            .setUserId(userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            markDisposable(d);
                            showLoadingProgress();
                        }

                        @Override
                        public void onNext(Result<String> result) {
                            if (result.getRet() == 200) {
                                // The new like is built locally from the returned id, userId and
                                // the profile service's photo URL, instead of reloading the post.
                                likeAdapter.add(new LikeInfo().setId(result.getData())
                                        .setUserId(userId)
                                        .setPhotoUrl(ServiceLocator.instance.userProfileService.getPhotoUrl()));
                                likeText.setText(getString(R.string.school_cancle));
                            } else
                                showError(result.getMsg());
                        }

                        @Override
                        public void onError(Throwable t) {
                            loadingProgressDismiss();
                            if (TextUtils.isEmpty(t.getMessage()))
                                showError(getString(R.string.school_weizhicuowu));
                            else
                                showError(ExceptionHandler.handle(t));
                        }

                        @Override
                        public void onComplete() {
                            loadingProgressDismiss();
                            if (circleInfo.getLikes().size() == 0 && circleInfo.getComments().size() == 0)
                                replyContainer.setVisibility(View.GONE);
                            else {
                                replyContainer.setVisibility(View.VISIBLE);
                                if (circleInfo.getLikes().size() > 0)
                                    likeImage.setVisibility(View.VISIBLE);
                                else
                                    likeImage.setVisibility(View.GONE);

                                if ((circleInfo.getLikes().size() > 0 && circleInfo.getComments().size() > 0))
                                    replyDivider.setVisibility(View.VISIBLE);
                                else
                                    replyDivider.setVisibility(View.GONE);
                            }
                        }
                    });
    }

    /**
     * Opens the reply bar for a new top-level comment. It rebinds the send button and the
     * keyboard's send action to post with no reply target, replacing any target set earlier by
     * handleCommentClick. It then focuses the field and opens the keyboard.
     */
    private void onCommentClick(View view) {
        replyEditText.setHint(getString(R.string.school_pinglun));
        replyLayout.setVisibility(View.VISIBLE);
        replyEditText.requestFocus();
        findViewById(R.id.sendImage).setOnClickListener(v -> onSendClick(v));
        replyEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        KeyBoardUtils.openKeyboard(CircleDetailActivity.this,
                replyEditText);
    }

    /**
     * Send button for a top-level comment; it ignores double taps and empty text.
     */
    private void onSendClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!TextUtils.isEmpty(replyEditText.getText().toString()))
            postComment(circleInfo, commentAdapter, null);
    }

    /**
     * Keyboard send action for a top-level comment. The keyboard closes on any send action, but
     * the event is reported handled only when there was text to post. Other actions return false
     * to keep the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            KeyBoardUtils.closeKeyboard(CircleDetailActivity.this,
                    replyEditText);
            if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
                postComment(circleInfo, commentAdapter, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Send button while replying to commentInfo. It applies the same guards as onSendClick but
     * passes the comment so the reply target is recorded.
     */
    private void onReplySendClick(ClassCircleInfo circleInfo,
                                  CommonRVAdapter<CommentInfo> adapter,
                                  final CommentInfo commentInfo, View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!TextUtils.isEmpty(replyEditText.getText().toString()))
            postComment(circleInfo, adapter, commentInfo);
    }

    /**
     * Keyboard send action while replying; it mirrors onEditorAction but posts with commentInfo as
     * the reply target.
     */
    private boolean onReplyEditorAction(ClassCircleInfo circleInfo,
                                        CommonRVAdapter<CommentInfo> adapter,
                                        final CommentInfo commentInfo,
                                        TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            KeyBoardUtils.closeKeyboard(CircleDetailActivity.this,
                    replyEditText);
            if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
                postComment(circleInfo, adapter, commentInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Bound to deleteText; shows the confirmation for deleting the whole post. The negative button
     * only dismisses, and the positive one calls onDeleteConfirmed.
     */
    private void onNavigateBackClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.school_delete_class_circle_w))
                .setNegativeButton(getString(R.string.school_cancle), null)
                .setPositiveButton(getDeleteLabel(),
                        this::onDeleteConfirmed)
                .show();
    }

    /**
     * Deletes the post on the server. On a 200 reply it posts an ACTION_REFRESH event with this
     * screen's tag on RxBus, marks deleted and finishes. Other codes show the server message and
     * keep the screen open.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .deleteClassMoment(circleInfo.getId())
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
                        if (result.getRet() == 200) {
                            //删除成功
                            RxBus.get().post(new RxBusPostInfo()
                                    .setTag(tag)
                                    .setAction("ACTION_REFRESH"));
                            deleted = true;
                            finish();
                        } else
                            showError(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(t.getMessage()))
                            showError(getString(R.string.school_weizhicuowu));
                        else
                            showError(ExceptionHandler.handle(t));
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

    /**
     * Every exit posts ACTION_REFRESH on RxBus. When the post was loaded, it also returns
     * RESULT_OK with isDelete, likeCount and commentCount taken from circleInfo's current list
     * sizes. If loading never succeeded, no result is set.
     */
    @Override
    public void finish() {
        RxBus.get().post(new RxBusPostInfo()
                .setTag(tag)
                .setAction("ACTION_REFRESH"));
        if (circleInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("isDelete", deleted);
            intent.putExtra("likeCount", circleInfo.getLikes().size());
            intent.putExtra("commentCount", circleInfo.getComments().size());
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Deletes one comment after the dialog is confirmed, ignoring a double tap. The progress
     * indicator and reply-area rules follow the same pattern as the like requests.
     */
    private void deleteComment(final CommentInfo commentInfo,
                               final CommonRVAdapter<CommentInfo> adapter,
                               final CommonRVViewHolder holder,
                               final ClassCircleInfo circleInfo,
                               DialogInterface dialog, int which) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .deleteMomentComment(commentInfo.getId())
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
                        if (result.getRet() == 200) {
                            // getAdapterPosition is read when the reply arrives, not when the
                            // dialog opened, so it reflects any rows added or removed since.
                            adapter.remove(holder.getAdapterPosition());
                        } else
                            showError(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(t.getMessage()))
                            showError(getString(R.string.school_weizhicuowu));
                        else
                            showError(ExceptionHandler.handle(t));
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                        if (circleInfo.getLikes().size() == 0 && circleInfo.getComments().size() == 0)
                            replyContainer.setVisibility(View.GONE);
                        else {
                            replyContainer.setVisibility(View.VISIBLE);
                            if (circleInfo.getLikes().size() > 0)
                                likeImage.setVisibility(View.VISIBLE);
                            else
                                likeImage.setVisibility(View.GONE);

                            if ((circleInfo.getLikes().size() > 0 && circleInfo.getComments().size() > 0))
                                replyDivider.setVisibility(View.VISIBLE);
                            else
                                replyDivider.setVisibility(View.GONE);

                        }
                    }
                });
    }

    /**
     * Builds the red positive-button label from school_delete, with the span covering the whole
     * text; both delete dialogs use it.
     */
    public final CharSequence getDeleteLabel() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                getString(R.string.school_delete));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                Color.RED);
        spannable.setSpan(colorSpan, 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public void onBackPressed() {
        // When hideEmojiPanel returns true the press is consumed and the reply bar is closed
        // instead; otherwise the activity goes back normally.
        if (!emojiKeyboard.hideEmojiPanel()) {
            super.onBackPressed();
        } else {
            replyEditText.clearFocus();
            replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts replyEditText's text as a comment on circleInfo, setting replyTo to commentInfo's user
     * id when commentInfo is not null. On success, a local CommentInfo is built from the returned
     * id, userId, userName and the field's text at that moment.
     */
    public final void postComment(
            final ClassCircleInfo circleInfo,
            final CommonRVAdapter<CommentInfo> adapter,
            final CommentInfo commentInfo) {
        CommentDTO commentDTO = new CommentDTO()
                .setClassMomentId(circleInfo.getId())
                .setUserId(userId)
                .setContent(replyEditText.getText().toString());
        if (commentInfo != null)
            commentDTO.setReplyTo(commentInfo.getUserId());
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .addMomentComment(commentDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        // A plain comment and a reply differ only in replyTo and replyToName,
                        // which buildCommentText uses to choose its layout.
                        if (result.getRet() == 200) {
                            if (commentInfo == null) {
                                adapter.add(new CommentInfo().setId(result.getData())
                                        .setUserId(userId)
                                        .setUserName(userName)
                                        .setContent(replyEditText.getText().toString()));
                            } else {
                                adapter.add(new CommentInfo().setId(result.getData())
                                        .setUserId(userId)
                                        .setUserName(userName)
                                        .setContent(replyEditText.getText().toString())
                                        .setReplyTo(commentInfo.getUserId())
                                        .setReplyToName(commentInfo.getUserName()));
                            }
                            // Cleared only after the local item is built, since its content is
                            // read from this field.
                            replyEditText.setText("");
                        } else
                            showError(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(t.getMessage()))
                            showError(getString(R.string.school_weizhicuowu));
                        else
                            showError(ExceptionHandler.handle(t));
                    }

                    @Override
                    public void onComplete() {
                        // The reply bar, emoji panel and focus are reset only on completion; after
                        // onError the bar stays open with the typed text still in it.
                        loadingProgressDismiss();
                        if (circleInfo.getLikes().size() == 0 && circleInfo.getComments().size() == 0)
                            replyContainer.setVisibility(View.GONE);
                        else {
                            replyContainer.setVisibility(View.VISIBLE);
                            if (circleInfo.getLikes().size() > 0)
                                likeImage.setVisibility(View.VISIBLE);
                            else
                                likeImage.setVisibility(View.GONE);

                            if ((circleInfo.getLikes().size() > 0 && circleInfo.getComments().size() > 0))
                                replyDivider.setVisibility(View.VISIBLE);
                            else
                                replyDivider.setVisibility(View.GONE);
                        }
                        emojiKeyboard.hideEmojiPanel();
                        replyEditText.clearFocus();
                        replyLayout.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Confirmation shown when the user taps their own comment; the positive button hands all four
     * arguments to deleteComment.
     */
    public final void showDeleteCommentDialog(final ClassCircleInfo circleInfo,
                                              final CommonRVAdapter<CommentInfo> adapter,
                                              final CommonRVViewHolder holder, final CommentInfo commentInfo) {
        new AlertDialog.Builder(CircleDetailActivity.this)
                .setMessage(getString(R.string.school_delete_circle_pinglun))
                .setNegativeButton(getString(R.string.school_cancle), null)
                .setPositiveButton(getDeleteLabel(),
                        (dialog, which) -> deleteComment(commentInfo, adapter, holder, circleInfo, dialog, which))
                .show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, with an EditText focused and the touch outside the reply bar, it closes
        // the keyboard and emoji panel, hides the bar and consumes the touch so nothing beneath
        // reacts. Other actions go straight to the window and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeyboard(CircleDetailActivity.this,
                        v);
                emojiKeyboard.hideEmojiPanel();
                replyEditText.clearFocus();
                replyLayout.setVisibility(View.GONE);
                photoRecycler.setPadding(0, 0, 0, 0);
                return true;
            } else
                return super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    /**
     * 根据回复栏所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding. The bar's window rectangle is compared with
        // the touch using strict bounds: with the bar at top 1800 and height 120, a touch at y
        // 1900 is inside and returns false, while y 500 or exactly 1800 returns true.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            replyLayout.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + replyLayout.getHeight();
            int right = left + replyLayout.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * When targetUserId equals userId, opens the current user's own class circle, passing their
     * id, name and photo URL; any other id opens that user's profile. The comparison is exact and
     * case-sensitive here, and targetUserId must not be null. Double taps are ignored.
     */
    public final void openUserCircle(String targetUserId) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (targetUserId.equals(userId))
            ServiceLocator.instance.schoolService.launchClassCircle(this,
                    new NamedValue("target_user_id", userId),
                    new NamedValue("target_user_name", userName),
                    new NamedValue("target_user_photoUrl", ServiceLocator.instance.userProfileService.getPhotoUrl()));
        else
            ServiceLocator.instance.userProfileService.launchUserInfo(this, targetUserId);
    }


    /**
     * Handles a tap on a comment's text. A comment written by the current user, matched ignoring
     * case, offers deletion. Any other enters reply mode with a hint naming the author and rebinds
     * the send button and keyboard action, so the next send replies to this comment.
     */
    public final void handleCommentClick(CommentInfo commentInfo,
                                         ClassCircleInfo circleInfo,
                                         CommonRVAdapter<CommentInfo> adapter,
                                         CommonRVViewHolder holder) {
        if (userId.equalsIgnoreCase(commentInfo.getUserId())) {
            showDeleteCommentDialog(circleInfo, adapter, holder, commentInfo);
        } else {
            replyEditText.setHint(String.format(getString(R.string.school_circle_huifu_s), commentInfo.getUserName()));
            replyLayout.setVisibility(View.VISIBLE);
            replyEditText.requestFocus();
            findViewById(R.id.sendImage).setOnClickListener(v -> onReplySendClick(circleInfo, adapter, commentInfo, v));
            replyEditText.setOnEditorActionListener((v, actionId, event) -> onReplyEditorAction(circleInfo, adapter, commentInfo,
                    v, actionId, event));
            KeyBoardUtils.openKeyboard(CircleDetailActivity.this,
                    replyEditText);
        }
    }

    /**
     * Renders one comment as spannable text with tappable names and content. Without a reply
     * target, the text is the name, a full-width colon and the content; the name opens that user,
     * and the span from the colon onward calls handleCommentClick. For name "Ann" and content "hi"
     * the text is "Ann：hi", with the name span covering 0 to 3 and the content span 3 to 6.
     */
    public final CharSequence buildCommentText(CommentInfo commentInfo,
                                               ClassCircleInfo circleInfo,
                                               CommonRVAdapter<CommentInfo> adapter,
                                               CommonRVViewHolder holder) {
        SpannableStringBuilder builder;
        if (TextUtils.isEmpty(commentInfo.getReplyToName())) {
            builder = new SpannableStringBuilder(
                    String.format(Locale.CHINA, "%s：%s", commentInfo.getUserName(), commentInfo.getContent()));
            ClickableSpan nameSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // updateDrawState recolours the span and turns off the underline a
                    // ClickableSpan otherwise draws.
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    openUserCircle(commentInfo.getUserId());
                }
            };
            // The span ends at the name length, so the name must be the first thing in the
            // formatted text.
            builder.setSpan(nameSpan, 0, commentInfo.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan contentSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    handleCommentClick(commentInfo, circleInfo, adapter, holder);
                }
            };

            builder.setSpan(contentSpan, commentInfo.getUserName().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With a reply target, the text comes from school_circle_huifu_sss. The offsets assume
            // the user name comes first, exactly two characters separate it from the reply-to
            // name, and the content span starts right after that name. For "Ann" replying to "Bo":
            // name 0 to 3, reply-to name 5 to 7, content 7 to the end.
            builder = new SpannableStringBuilder(String.format(Locale.CHINA,
                    getString(R.string.school_circle_huifu_sss),
                    commentInfo.getUserName(), commentInfo.getReplyToName(), commentInfo.getContent()));
            int begin1 = 0, end1 = commentInfo.getUserName().length();
            int begin2 = commentInfo.getUserName().length() + 2, end2 = commentInfo.getUserName().length() + 2 + commentInfo.getReplyToName().length();
            int begin3 = commentInfo.getUserName().length() + 2 + commentInfo.getReplyToName().length();

            // Both names carry a foreground colour span as well as a ClickableSpan whose
            // updateDrawState sets the same colour.
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#2E4D80"));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#2E4D80"));
            builder.setSpan(colorSpan1, begin1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(colorSpan2, begin2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ClickableSpan nameSpan1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    openUserCircle(commentInfo.getUserId());
                }
            };

            builder.setSpan(nameSpan1, begin1,
                    end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second name opens the reply target's user id through getReplyTo, not the
            // commenter's.
            ClickableSpan nameSpan2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    openUserCircle(commentInfo.getReplyTo());
                }
            };

            builder.setSpan(nameSpan2, begin2, end2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the content of a reply behaves like tapping a plain comment: delete it if it
            // is the user's own, otherwise reply to its author.
            ClickableSpan contentSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    handleCommentClick(commentInfo, circleInfo, adapter, holder);
                }
            };

            builder.setSpan(contentSpan, begin3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
