/*
 * Shows a class circle feed: a list whose first row is a header holding the cover photo, the
 * viewer's avatar and a new-message bar, and whose other rows are posts with text, photos, likes
 * and comments. The base activity's data list and mAdapter hold the rows, and index 0 is always a
 * blank placeholder, so loading, clearing and the empty check all skip or count it. Likes,
 * comments and deletes call SchoolApiService and then change the nested row adapters in place
 * rather than reloading the page. One reply bar at the bottom serves every post; each time it
 * opens, its send handlers are rebound to the chosen post or comment. A cover change runs
 * permissions, then the photo picker (request 10086), then the system crop (request 10087), then
 * the upload, and finally changes coverTime so the header loads the new image.
 */
package com.syrorix.pms.view.activity.circle;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.okhttp.requestBody.ProgressRequestBody;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.SchoolServiceImpl;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.circle.ClassCircleInfo;
import com.syrorix.pms.core.model.circle.ClassCircleMessageInfo;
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
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ClassMomentsLoader;
import unnamed.EmojiPanel;
import unnamed.NamedValue;
import unnamed.ServiceLocator;
import unnamed.TextViewHelper;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.RequestBody;
import unnamed.Luban;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.Observer;
import com.bumptech.glide.request.transition.Transition;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * Binds the feed through ClassMomentsLoader and the load-more/refresh callbacks. When targetUserId
 * is empty, the screen shows the whole class feed; when it is set, it shows one user's posts, and
 * that choice changes the cover, the title, the publish button and whether messages are fetched.
 */
public class ClassCircleActivity extends SchoolBaseActivity<ClassCircleInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public ImageView backView;
    public ImageView addView;

    public View topView;
    public LinearLayout headerLayout;
    public TextView titleView;

    public LoadMoreOrRefreshRecyclerView refreshRecycler;
    public LinearLayout replyLayout;
    public EditText replyEditText;
    public ImageView emojiButton;
    public View emojiLayout;
    /**
     * Built in initView from the window, the content view, the emoji panel, the reply field and
     * the emoji button. Its hideEmojiPanel result decides in onBackPressed whether Back only
     * closes the reply bar or leaves the screen.
     */
    public EmojiPanel keyboardHelper;

    /**
     * Bottom edge of the visible window frame at the last global layout. It starts at 0, so the
     * first layout always reads as a growing window.
     */
    public int lastWindowBottom;

    /**
     * Read from intent extras in initData. An empty targetUserId means the class-wide feed; any
     * other value limits the feed and the header to that user.
     */
    public String targetUserId, targetUserName, targetPhotoUrl;
    public String userPhotoUrl = "";
    /**
     * Sent as the hhh query parameter of the cover URL. After a successful cover upload it is set
     * to the current time, so Glide sees a new URL and fetches the image again instead of reusing
     * the old one.
     */
    public long coverTime = new Date().getTime();
    /**
     * Camera output file made just before the picker starts. The 10086 result returns at once when
     * it is null, and its path is tried before any gallery path.
     */
    public File pendingPhotoFile = null;
    /**
     * Set by cropPhoto as the crop target. It is read and compressed in the 10087 result and
     * deleted once the upload ends or fails.
     */
    public File cropFile;
    /**
     * These four header views are captured only when row 0 is bound, so they stay null until the
     * header has been drawn once; loadDateCommit and loadMessages write to them.
     */
    public View emptyView;
    public View messageView;
    public ImageView messageImage;
    public TextView messageText;
    /**
     * Start time for the message query. Zero means it is re-read from preferences on the next
     * loadMessages, and it is set back to zero after the message bar is tapped.
     */
    public long messageTime;
    /**
     * Unread messages, newest first, with duplicates removed by equals. The bar shows its size,
     * and the list is cleared when the bar is tapped.
     */
    public ArrayList<ClassCircleMessageInfo> messages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.circle_activity_class);
        // Runs onGlobalLayout after every layout pass so that a keyboard being hidden, which makes
        // the visible frame taller, can close the reply bar.
        this.findViewById(R.id.root_view).getViewTreeObserver().addOnGlobalLayoutListener(() -> this.onGlobalLayout());
        // Must exist before initData, which calls load on it.
        loadDataPresenter = new ClassMomentsLoader(this);

        // The base toolbar is hidden; the header layout set up in initView and driven by the
        // scroll listener takes its place.
        toolbar.setVisibility(View.GONE);
        setTitle(getString(R.string.school_banjiquan));

        initView();
        initData();

        // Listens for RxBusPostInfo events. Only an event whose tag equals this activity's TAG and
        // whose action is ACTION_REFRESH reloads the feed; onPublishClick passes the same TAG to
        // PublishCircleActivity. The subscription is handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())//异步线程接收消息
                .observeOn(AndroidSchedulers.mainThread())//主线程处理消息
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo s) {
                        // Catches any exception from onRefresh so it does not escape onNext.
                        try {
                            if (TAG.equalsIgnoreCase(s.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(s.action)) {
                                    onRefresh();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // The viewer's own id, name and photo come from ServiceLocator. Later checks compare
        // userId with post, like and comment authors to decide what the viewer may delete or undo.
        userId = ServiceLocator.instance.userProfileService.getUserId();
        userName = ServiceLocator.instance.userProfileService.getUserName();
        userPhotoUrl = ServiceLocator.instance.userProfileService.getPhotoUrl();

        // A missing extra yields null, and TextUtils.isEmpty treats that the same as an empty
        // string in every later check.
        targetUserId = getIntent().getStringExtra("target_user_id");
        targetUserName = getIntent().getStringExtra("target_user_name");
        targetPhotoUrl = getIntent().getStringExtra("target_user_photoUrl");

        // Adds the header placeholder as row 0 before any page arrives. convert draws position 0
        // as the header whatever this item holds, clear keeps it, and loadDateCommit treats a list
        // of size 1 as empty.
        mAdapter.add(new ClassCircleInfo());

        showProgress();
        // The first argument is always an empty string here, as it is in refresh and loadNextPage.
        loadDataPresenter.load("", targetUserId, userId, filter);
        // 发布按钮
        if (TextUtils.isEmpty(targetUserId) || targetUserId.equals(userId)) {
            addView.setVisibility(View.VISIBLE);
        } else {
            addView.setVisibility(View.GONE);
        }

        // title
        if (TextUtils.isEmpty(targetUserName)) {
            titleView.setText(getString(R.string.school_banjiquan));
        } else {
            titleView.setText(targetUserName);
        }
    }

    @Override
    public void initView() {
        WindowManager manager = getWindowManager();
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);
        // Number of like avatars per row: screen width minus 140dp, divided by 28dp per avatar,
        // using integer division. At 1080px wide and density 3 this gives (1080 - 420) / 84 = 7,
        // since 660 / 84 rounds down. It is used for every post's like grid.
        int count = (point.x - DensityUtils.dp2px(this, 140)) / DensityUtils.dp2px(this, 28);

        backView = findViewById(R.id.backImg);
        addView = findViewById(R.id.addImg);
        refreshRecycler = (LoadMoreOrRefreshRecyclerView) findViewById(R.id.recyclerView);
        replyLayout = findViewById(R.id.replyLayout);
        replyEditText = findViewById(R.id.replyEd);
        emojiButton = findViewById(R.id.imageView);
        emojiLayout = findViewById(R.id.layout_emoji);

        topView = findViewById(R.id.topView);
        headerLayout = findViewById(R.id.linearLayout);

        keyboardHelper = new EmojiPanel(this.getWindow(), this.findViewById(android.R.id.content), emojiLayout, replyEditText, emojiButton);

        backView.setOnClickListener(this::onNavigateBackClicked);
        addView.setOnClickListener(this::onPublishClick);

        // Makes topView exactly as tall as the status bar so the header row sits below it; the
        // scroll listener colours this strip together with the header.
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        params.height = AppUtil.getStatusBarHeight(this);
        topView.setLayoutParams(params);

        titleView = findViewById(R.id.titleTv);

        // 50dp of bottom padding lets the last post scroll up past the screen edge, and
        // setClipToPadding(false) still draws rows inside that padding area.
        refreshRecycler.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 50));
        refreshRecycler.getRecyclerView().setClipToPadding(false);

        // One adapter draws both row kinds, chosen only by position: position 0 shows
        // constraintLayout1 (the header) and every other position shows constraintLayout2 (a
        // post). Because rows are recycled, every branch sets each view's visibility, text and
        // listener explicitly, including the GONE and null cases.
        mAdapter = new CommonRVAdapter<ClassCircleInfo>(this, data, R.layout.circle_activity_class_circle_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ClassCircleInfo item) {
                if (position == 0) {
                    holder.setVisibility(R.id.constraintLayout1, View.VISIBLE);
                    holder.setVisibility(R.id.constraintLayout2, View.GONE);
                    // The cover URL holds the shown user's id (target, else viewer) and coverTime.
                    // With the memory cache skipped, a changed coverTime makes Glide load the
                    // image again; R.drawable.circle_bg_class_circle_def is shown when loading
                    // fails.
                    Glide.with(ClassCircleActivity.this).load(SchoolServiceImpl.baseUrl + "api/class/moment/covers?userId=" + (TextUtils.isEmpty(targetUserId) ? userId : targetUserId) + "&hhh=" + coverTime)
                            .apply(new RequestOptions().skipMemoryCache(true)).error(R.drawable.circle_bg_class_circle_def)
                            .priority(Priority.NORMAL)
                            .dontAnimate()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageViewBg));
                    RequestOptions glideRequestOptions = new RequestOptions().transform(new GlideRoundTransform(DensityUtils.dp2px(ClassCircleActivity.this, 6)));
                    Glide.with(ClassCircleActivity.this).load(TextUtils.isEmpty(targetUserId) ? userPhotoUrl : targetPhotoUrl)
                            .apply(glideRequestOptions).error(R.drawable.classm_ic_default_male)
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.photoImg));
                    // For another user's feed this passes targetUserId, and openUserProfile
                    // returns at once for that id, so the tap does nothing there.
                    holder.setOnClickListener(R.id.photoImg, v -> {
                        openUserProfile(TextUtils.isEmpty(targetUserId) ? userId : targetUserId);
                    });

                    // Only the viewer can change their own cover. The null listener removes a
                    // listener left over from an earlier binding.
                    if (TextUtils.isEmpty(targetUserId) || targetUserId.equals(userId)) {
                        holder.setOnClickListener(R.id.imageViewBg, this::onCoverClick);
                    } else {
                        holder.setOnClickListener(R.id.imageViewBg, null);
                    }
                    holder.setText(R.id.myNameTv, TextUtils.isEmpty(targetUserName) ? userName : targetUserName);
                    // Header views are stored for loadMessages and loadDateCommit, then messages
                    // are fetched. Every rebind of row 0, including notifyItemChanged(0) after a
                    // cover upload, therefore sends another message request.
                    emptyView = holder.getView(R.id.emptyView);
                    messageView = holder.getView(R.id.messageView);
                    messageImage = (ImageView) holder.getView(R.id.message_image);
                    messageText = (TextView) holder.getView(R.id.message_text);
                    loadMessages();
                } else {
                    holder.setVisibility(R.id.constraintLayout1, View.GONE);
                    holder.setVisibility(R.id.constraintLayout2, View.VISIBLE);

                    holder.setText(R.id.nameTv, item.getUserName());
                    String className = "";
                    String subjects = "";
                    // Builds two comma-separated labels from the author's classes. Class names are
                    // grade plus name; subjects get the R.string.school_teacher suffix; students
                    // appear as name, R.string.school_of, relationship. Each piece is skipped when
                    // the joined string already contains it, so a class listed twice appears once.
                    for (ClassCircleInfo.ClassVO info : item.getCrossedClasses()) {
                        if (!className.contains(info.getGrade() + info.getName())) {
                            className += info.getGrade() + info.getName() + ",";
                        }
                        for (String subject : info.getSubjects()) {
                            if (!subjects.contains(subject)) {
                                subjects += subject + getString(R.string.school_teacher) + ",";
                            }
                        }
                        for (ClassCircleInfo.StudentVO student : info.getStudents()) {
                            if (!subjects.contains(student.getName() + getString(R.string.school_of) + student.getRelationship())) {
                                subjects += student.getName() + getString(R.string.school_of) + student.getRelationship() + ",";
                            }
                        }
                    }

                    // Drops the trailing comma added by the loop: "G1A,G2B," becomes "G1A,G2B". An
                    // empty string is left alone, so substring never gets a negative end.
                    if (!TextUtils.isEmpty(className)) {
                        className = className.substring(0, className.length() - 1);
                    }
                    if (!TextUtils.isEmpty(subjects)) {
                        subjects = subjects.substring(0, subjects.length() - 1);
                    }

                    holder.setText(R.id.className, className);
                    holder.setText(R.id.roleName, subjects);
                    holder.setText(R.id.timeTv, AppUtil.getCircleDateTime(item.getCreateTime(), ClassCircleActivity.this));
                    // A label is hidden when it is empty, so a post with no class data takes no
                    // blank line.
                    if (TextUtils.isEmpty(className)) {
                        holder.setVisibility(R.id.className, View.GONE);
                    } else {
                        holder.setVisibility(R.id.className, View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(subjects)) {
                        holder.setVisibility(R.id.roleName, View.GONE);
                    } else {
                        holder.setVisibility(R.id.roleName, View.VISIBLE);
                    }
                    holder.setText(R.id.remarkTv, item.getContent().trim());

                    TextView contentView = (TextView) holder.getView(R.id.remarkTv);

                    // Line count and ellipsis are only known after layout, hence the post. Under 4
                    // lines there is nothing to expand. At exactly 4, the toggle shows only if the
                    // last line was cut off (ellipsis count above 0). Over 4 means the text is
                    // already expanded, so the toggle stays visible to collapse it.
                    contentView.post(() -> {
                        if (contentView.getLineCount() < 4) {
                            holder.setVisibility(R.id.showAll, View.GONE);
                        } else if (contentView.getLineCount() == 4) {
                            Layout l = contentView.getLayout();
                            int ellipsisCount = l.getEllipsisCount(contentView.getLineCount() - 1);
                            if (ellipsisCount > 0) {
                                holder.setVisibility(R.id.showAll, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.showAll, View.GONE);
                            }
                        } else {
                            holder.setVisibility(R.id.showAll, View.VISIBLE);
                        }

                        // A recycled row may keep the maxLines set by an earlier toggle, so the
                        // label is derived from the current maxLines rather than assumed.
                        if (contentView.getMaxLines() == 4) {
                            holder.setText(R.id.showAll, getString(R.string.school_all));
                        } else {
                            holder.setText(R.id.showAll, getString(R.string.school_shouqi));
                        }

                    });

                    TextView showAllView = (TextView) holder.getView(R.id.showAll);
                    // Switches between 4 lines and unlimited lines and flips the label to match;
                    // no reload is needed because the TextView only re-lays out.
                    showAllView.setOnClickListener(v -> {
                        if (contentView.getMaxLines() == 4) {
                            contentView.setMaxLines(Integer.MAX_VALUE);
                            holder.setText(R.id.showAll, getString(R.string.school_shouqi));
                        } else {
                            contentView.setMaxLines(4);
                            holder.setText(R.id.showAll, getString(R.string.school_all));
                        }
                    });

                    if (TextUtils.isEmpty(item.getContent())) {
                        holder.setVisibility(R.id.remarkTv, View.GONE);
                    } else {
                        holder.setVisibility(R.id.remarkTv, View.VISIBLE);
                    }
                    // The address text is cleared as well as hidden so a recycled row cannot show
                    // a previous post's address.
                    if (TextUtils.isEmpty(item.getAddress())) {
                        holder.setVisibility(R.id.addressTv, View.GONE);
                        holder.setText(R.id.addressTv, "");
                    } else {
                        holder.setVisibility(R.id.addressTv, View.VISIBLE);
                        holder.setText(R.id.addressTv, item.getAddress());
                    }

                    // The sharing label appears only on the viewer's own posts, and only for the
                    // private and with share types. Any other type, or another author, hides it
                    // and clears its text.
                    if (userId.equals(item.getUserId())) {
                        if ("private".equals(item.getShareWithType()) || "with".equals(item.getShareWithType())) {
                            holder.setVisibility(R.id.with, View.VISIBLE);
                            if ("private".equals(item.getShareWithType())) {
                                holder.setText(R.id.with, getString(R.string.school_simi));
                            } else {
                                // Joins the shared classes as grade plus name, removes the
                                // trailing comma, and formats the result into
                                // R.string.school_bufenkejian_m_s.
                                StringBuilder classString = new StringBuilder();
                                for (ClassCircleInfo.ClassVO classVO : item.getSharedWithClasses()) {
                                    classString.append(classVO.getGrade()).append(classVO.getName()).append(",");
                                }
                                if (!TextUtils.isEmpty(classString.toString())) {
                                    classString = new StringBuilder(classString.substring(0, classString.length() - 1));
                                }
                                holder.setText(R.id.with, String.format(getString(R.string.school_bufenkejian_m_s), classString));
                            }
                        } else {
                            holder.setVisibility(R.id.with, View.GONE);
                            holder.setText(R.id.with, "");
                        }
                    } else {
                        holder.setVisibility(R.id.with, View.GONE);
                        holder.setText(R.id.with, "");
                    }
                    RequestOptions glideRequestOptions = new RequestOptions().transform(new GlideRoundTransform(DensityUtils.dp2px(ClassCircleActivity.this, 6)));
                    Glide.with(ClassCircleActivity.this).load(item.getPhotoUrl()).apply(glideRequestOptions).error(R.drawable.classm_ic_default_male)
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.headImg));
                    holder.setOnClickListener(R.id.nameTv, view -> onUserClick(item, view));
                    holder.setOnClickListener(R.id.headImg, view -> onUserClick(item, view));
                    // No attachments (null or empty) hides both image views. Exactly one uses the
                    // single sized ImageView. Two or more use a nested grid.
                    if (item.getAttachments() != null && item.getAttachments().size() != 0) {
                        if (item.getAttachments().size() == 1) {
                            holder.setVisibility(R.id.imageView, View.VISIBLE);
                            holder.setVisibility(R.id.recyclerView, View.GONE);
                            // The first request loads the bitmap only to read its size; the real
                            // load into the ImageView happens inside onResourceReady with the
                            // computed override.
                            Glide.with(ClassCircleActivity.this)
                                    .asBitmap().load(item.getAttachments().get(0)).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The box is 140dp square. The image's aspect ratio shrinks
                                    // one side. For an 800x600 bitmap and 140dp = 420px, width
                                    // becomes 315 and height stays 420, and they are passed to override
                                    // as (height, width), i.e. (420, 315).
                                    int width = DensityUtils.dp2px(ClassCircleActivity.this, 140);
                                    int height = width;
                                    float bitmapWidth = resource.getWidth();
                                    float bitmapHeight = resource.getHeight();
                                    if (bitmapWidth >= bitmapHeight) {
                                        width = (int) (width * (bitmapHeight / bitmapWidth));
                                    } else {
                                        height = (int) (height * (bitmapWidth / bitmapHeight));
                                    }
                                    Glide.with(ClassCircleActivity.this).load(item.getAttachments().get(0))
                                            .apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).override(height, width))
                                            .error(R.drawable.photo_ic_img_load_error)
                                            .priority(Priority.NORMAL)
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .into((ImageView) holder.getView(R.id.imageView));
                                }
                            });
                            holder.setOnClickListener(R.id.imageView, view -> {
                                onImageClick(item, view);
                            });
                        } else {
                            holder.setVisibility(R.id.imageView, View.GONE);
                            holder.setVisibility(R.id.recyclerView, View.VISIBLE);
                            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                            // Each photo cell opens ImageActivity at its own index with the full
                            // attachment list, so the viewer can swipe through the other photos.
                            CommonRVAdapter<String> adapter = new CommonRVAdapter<String>(ClassCircleActivity.this, item.getAttachments(), R.layout.circle_activity_class_circle_photo_item) {
                                @Override
                                public void convert(int position, CommonRVViewHolder holder, String photoUrl) {
                                    RequestOptions glideRequestOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                                    Glide.with(ClassCircleActivity.this).load(photoUrl).apply(glideRequestOptions)
                                            .error(R.drawable.photo_ic_img_load_error)
                                            .priority(Priority.NORMAL)
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .into((ImageView) holder.getView(R.id.imageView));
                                    holder.setOnClickListener(view -> {
                                        if (DoubleClickUtils.isDoubleClick()) {
                                            return;
                                        }
                                        ImageActivity.newInstance(ClassCircleActivity.this, position, item.getAttachments().toArray(new String[0]));
                                    });
                                }
                            };
                            // Four photos use 2 columns (a 2 by 2 block); any other count of two
                            // or more uses 3 columns.
                            if (item.getAttachments().size() == 4) {
                                recyclerView.setLayoutManager(new GridLayoutManager(ClassCircleActivity.this, 2));
                            } else {
                                recyclerView.setLayoutManager(new GridLayoutManager(ClassCircleActivity.this, 3));
                            }
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        holder.setVisibility(R.id.imageView, View.GONE);
                        holder.setVisibility(R.id.recyclerView, View.GONE);
                    }
                    // Like and comment adapters are built from item.getLikes() and
                    // item.getComments(). The visibility checks after a like, comment or delete
                    // read those same lists from the item.
                    CommonRVAdapter<LikeInfo> likeAdapter = new CommonRVAdapter<LikeInfo>(ClassCircleActivity.this, item.getLikes(), R.layout.circle_activity_class_circle_photo_head_item) {
                        @Override
                        public void convert(int position, CommonRVViewHolder holder, LikeInfo item) {
                            RequestOptions glideRequestOptions = new RequestOptions().transform(new GlideRoundTransform(DensityUtils.dp2px(ClassCircleActivity.this, 6)));
                            Glide.with(ClassCircleActivity.this).load(item.getPhotoUrl()).apply(glideRequestOptions).error(R.drawable.classm_ic_default_male)
                                    .priority(Priority.NORMAL)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into((ImageView) holder.getView(R.id.imageView));
                            holder.setOnClickListener(view -> {
                                openUserProfile(item.getUserId());
                            });
                        }
                    };
                    CommonRVAdapter<CommentInfo> commentAdapter = new CommonRVAdapter<CommentInfo>(ClassCircleActivity.this, item.getComments(), R.layout.circle_activity_class_circle_reply_item) {
                        @Override
                        public void convert(int position, CommonRVViewHolder replyHolder, CommentInfo comment) {
                            // LinkMovementMethod is what makes the ClickableSpans from
                            // buildReplyText respond to taps; without it, name and reply taps
                            // would do nothing.
                            TextViewHelper.prepare((TextView) replyHolder.getView(R.id.replyTv));
                            // Gets both the post's holder and this comment's holder, so a later
                            // delete can remove the comment row and then redo the post's
                            // visibility.
                            replyHolder.setText(R.id.replyTv, buildReplyText(comment, holder, item, this, replyHolder));
                            ((TextView) replyHolder.getView(R.id.replyTv)).setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };

                    RecyclerView likeRecyclerView = (RecyclerView) holder.getView(R.id.likeRecyclerView);
                    // Uses the avatar count worked out at the top of initView, so the like grid's
                    // width depends on screen size.
                    likeRecyclerView.setLayoutManager(new GridLayoutManager(ClassCircleActivity.this, count));
                    likeRecyclerView.setAdapter(likeAdapter);
                    RecyclerView replyRecyclerView = (RecyclerView) holder.getView(R.id.replyRecyclerView);
                    replyRecyclerView.setLayoutManager(new LinearLayoutManager(ClassCircleActivity.this));
                    replyRecyclerView.setAdapter(commentAdapter);

                    // The whole like and comment block is hidden when both lists are empty. The
                    // like icon shows only when there are likes, and the divider only when there
                    // are both likes and comments. The same rule is reapplied after every like,
                    // comment or delete.
                    if (item.getLikes().size() == 0 && item.getComments().size() == 0) {
                        holder.setVisibility(R.id.replyLayout, View.GONE);
                    } else {
                        holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                        if (item.getLikes().size() > 0) {
                            holder.setVisibility(R.id.zanImg, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.zanImg, View.GONE);
                        }
                        if (item.getLikes().size() > 0 && item.getComments().size() > 0) {
                            holder.setVisibility(R.id.replyLine, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.replyLine, View.GONE);
                        }
                    }

                    // The post counts as liked when any like's user id matches userId, ignoring
                    // case; the button label (R.string.school_cancle or R.string.school_zan)
                    // follows from that and onLikeClick uses the same test.
                    boolean isLiked = false;
                    for (int i = 0; i < item.getLikes().size(); i++) {
                        if (item.getLikes().get(i).getUserId().equalsIgnoreCase(userId)) {
                            isLiked = true;
                            break;
                        }
                    }

                    if (isLiked) {
                        holder.setText(R.id.likeTv, getString(R.string.school_cancle));
                    } else {
                        holder.setText(R.id.likeTv, getString(R.string.school_zan));
                    }

                    // Listeners are rebound on every bind so they capture this row's item and
                    // adapters, not those of an earlier post drawn in the same holder.
                    holder.setOnClickListener(R.id.likeTv, view -> onLikeClick(item, likeAdapter, holder, view));
                    holder.setOnClickListener(R.id.commentTv, view -> onCommentClick(holder, item, commentAdapter, view));

                    // Only the author sees the delete action; other rows clear the listener so a
                    // recycled holder loses it.
                    if (userId.equalsIgnoreCase(item.getUserId())) {
                        holder.setVisibility(R.id.deleteTv, View.VISIBLE);
                        holder.setOnClickListener(R.id.deleteTv, view -> onDeleteClick(item, holder, view));
                    } else {
                        holder.setVisibility(R.id.deleteTv, View.GONE);
                        holder.setOnClickListener(R.id.deleteTv, null);
                    }
                }
            }

            // Requests the permissions, then lets the user pick a new cover photo
            private void onCoverClick(View view) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                requestPermissionsAndTakePhoto();
            }

            private void onUserClick(ClassCircleInfo info, View view) {
                openUserProfile(info.getUserId());
            }

            // Toggles the viewer's like. If a like by userId exists, it is deleted by its id and
            // removed from the grid; otherwise a new like is posted and a LikeInfo built from the
            // returned id and the viewer's photo is added. The like button label changes only on a
            // 200 result.
            private void onLikeClick(ClassCircleInfo info, CommonRVAdapter adapter, CommonRVViewHolder holder, View view) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                boolean isLiked = false;
                for (int i = 0; i < info.getLikes().size(); i++) {
                    if (info.getLikes().get(i).getUserId().equalsIgnoreCase(userId)) {
                        isLiked = true;
                        // The index of the found like is copied for use inside the observer;
                        // removal happens at that index once the server confirms.
                        int finalI = i;

                        RetrofitClient.getInstance().create(SchoolApiService.class).deleteLikes(info.getLikes().get(i).getId())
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
                                            adapter.remove(finalI);
                                            holder.setText(R.id.likeTv, getString(R.string.school_zan));
                                        } else {
                                            // A non-200 result shows the server message, but
                                            // onComplete still runs afterwards and redoes the
                                            // block's visibility.
                                            showError(result.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On error, onComplete is not called, so only the loading
                                        // indicator is closed here and the row is left as it was.
                                        loadingProgressDismiss();
                                        if (TextUtils.isEmpty(e.getMessage())) {
                                            showError(getString(R.string.school_weizhicuowu));
                                        } else {
                                            showError(ExceptionHandler.handle(e));
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        loadingProgressDismiss();
                                        if (info.getLikes().size() == 0 && info.getComments().size() == 0) {
                                            holder.setVisibility(R.id.replyLayout, View.GONE);
                                        } else {
                                            holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                                            if (info.getLikes().size() > 0) {
                                                holder.setVisibility(R.id.zanImg, View.VISIBLE);
                                            } else {
                                                holder.setVisibility(R.id.zanImg, View.GONE);
                                            }
                                            if (info.getLikes().size() > 0 && info.getComments().size() > 0) {
                                                holder.setVisibility(R.id.replyLine, View.VISIBLE);
                                            } else {
                                                holder.setVisibility(R.id.replyLine, View.GONE);
                                            }
                                        }
                                    }
                                });
                        // Stops after the first matching like, so at most one delete request is
                        // sent per tap.
                        break;
                    }
                }

                if (!isLiked) {
                    RetrofitClient.getInstance().create(SchoolApiService.class).momentLikes(new LikeDTO().setClassMomentId(info.getId()).setUserId(userId))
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
                                        adapter.add(new LikeInfo().setId(result.getData()).setUserId(userId).setPhotoUrl(userPhotoUrl));
                                        holder.setText(R.id.likeTv, getString(R.string.school_cancle));
                                    } else {
                                        showError(result.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingProgressDismiss();
                                    if (TextUtils.isEmpty(e.getMessage())) {
                                        showError(getString(R.string.school_weizhicuowu));
                                    } else {
                                        showError(ExceptionHandler.handle(e));
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    loadingProgressDismiss();
                                    if (info.getLikes().size() == 0 && info.getComments().size() == 0) {
                                        holder.setVisibility(R.id.replyLayout, View.GONE);
                                    } else {
                                        holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                                        if (info.getLikes().size() > 0) {
                                            holder.setVisibility(R.id.zanImg, View.VISIBLE);
                                        } else {
                                            holder.setVisibility(R.id.zanImg, View.GONE);
                                        }
                                        if (info.getLikes().size() > 0 && info.getComments().size() > 0) {
                                            holder.setVisibility(R.id.replyLine, View.VISIBLE);
                                        } else {
                                            holder.setVisibility(R.id.replyLine, View.GONE);
                                        }
                                    }
                                }
                            });
                }
            }

            private void onDeleteClick(ClassCircleInfo info, CommonRVViewHolder holder, View view) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Asks for confirmation first; the positive button text comes from
                // buildDeleteLabel and shows in red.
                new AlertDialog.Builder(ClassCircleActivity.this).setMessage(getString(R.string.school_delete_class_circle_w))
                        .setNegativeButton(getString(R.string.school_cancle), null)
                        .setPositiveButton(buildDeleteLabel(), (dialog, which) -> deleteMoment(info, holder, dialog, which)).show();
            }

            private void deleteMoment(ClassCircleInfo info, CommonRVViewHolder holder, DialogInterface dialog, int which) {
                RetrofitClient.getInstance().create(SchoolApiService.class).deleteClassMoment(info.getId())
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
                                    // Uses the holder's current adapter position rather than a
                                    // captured index, so the right row is removed even if earlier
                                    // rows were deleted after this one was bound.
                                    mAdapter.remove(holder.getAdapterPosition());
                                } else {
                                    showError(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingProgressDismiss();
                                if (TextUtils.isEmpty(e.getMessage())) {
                                    showError(getString(R.string.school_weizhicuowu));
                                } else {
                                    showError(ExceptionHandler.handle(e));
                                }
                            }

                            @Override
                            public void onComplete() {
                                loadingProgressDismiss();
                            }
                        });
            }

            // Opens the shared reply bar for a new top-level comment on this post. Both send paths
            // are rebound here, replacing any handler left from a previous post or reply, and the
            // post is scrolled so it stays above the bar.
            private void onCommentClick(CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, View view) {
                replyEditText.setHint(getString(R.string.school_pinglun));
                replyLayout.setVisibility(View.VISIBLE);
                replyEditText.requestFocus();
                findViewById(R.id.sendImage).setOnClickListener(v -> onSendCommentClick(holder, item, adapter, v));
                replyEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(holder, item, adapter, v, actionId, event));
                KeyBoardUtils.openKeyboard(ClassCircleActivity.this, replyEditText);
                scrollToComment(holder.itemView, 0);
            }

            private void onSendCommentClick(CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Blank input is ignored; the null reply makes sendComment post a comment with no
                // replyTo.
                if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
                    sendComment(holder, item, adapter, null);
                }
            }

            private boolean onEditorAction(CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, TextView v, int actionId, KeyEvent event) {
                // The keyboard closes on the send action even when the field is empty. True is
                // returned only when a comment was sent, so an empty send is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    KeyBoardUtils.closeKeyboard(ClassCircleActivity.this, replyEditText);
                    if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
                        sendComment(holder, item, adapter, null);
                        return true;
                    }
                }
                return false;
            }

            private void onImageClick(ClassCircleInfo item, View view) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A single-photo post always opens the viewer at index 0 with just that one URL.
                ImageActivity.newInstance(ClassCircleActivity.this, 0, item.getAttachments().get(0));
            }
        };
        refreshRecycler.setLinearLayout();
        refreshRecycler.setOnLoadMoreOrRefreshListener(this);
        refreshRecycler.setAdapter(mAdapter);
        // The list itself takes focus before its children, which helps keep rows from holding
        // focus once the reply field is cleared.
        refreshRecycler.getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        refreshRecycler.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll distance at which the header switches style: 244dp minus the status bar and
            // action bar heights. At density 3, with a 72px status bar and a 168px action bar,
            // that is 732 - 72 - 168 = 492px.
            public int scrollThreshold = DensityUtils.dp2px(ClassCircleActivity.this, 244) - AppUtil.getStatusBarHeight(ClassCircleActivity.this) - getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_default_height_material);
            // Distance over which the header fades on each side of the threshold; 16dp is 48px at
            // density 3.
            public int fadeRange = DensityUtils.dp2px(ClassCircleActivity.this, 16);

            public float maxAlpha = 1.0f;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取当前的滚动距离
                int scrollOffset = recyclerView.computeVerticalScrollOffset();

                if (scrollOffset >= scrollThreshold) {
                    // Scrolled past the cover: light title bar with gray icons
                    setStatusBarDark(true);
                    topView.setBackgroundColor(Color.WHITE);
                    headerLayout.setTranslationZ(DensityUtils.dp2px(ClassCircleActivity.this, 4));
                    titleView.setTextColor(Color.parseColor("#666666"));
                    titleView.setBackgroundColor(Color.WHITE);
                    backView.setBackgroundColor(Color.WHITE);
                    addView.setBackgroundColor(Color.WHITE);
                    backView.setImageResource(R.drawable.circle_ic_back_gray);
                    addView.setImageResource(R.drawable.circle_ic_camera_gray);
                    // Past the threshold the header fades in from 0 to 1 across fadeRange. With
                    // threshold 492 and range 48, offset 516 gives (516 - 492) / 48 = 0.5, and
                    // from 540 on it stays fully opaque.
                    if (scrollThreshold + fadeRange > scrollOffset) {
                        float alpha = (float) (scrollOffset - scrollThreshold) / fadeRange;
                        headerLayout.setAlpha(alpha > maxAlpha ? maxAlpha : alpha);
                    } else {
                        headerLayout.setAlpha(maxAlpha);
                        setStatusBarDark(true);
                    }
                } else {
                    // Over the cover: transparent title bar with white icons
                    setStatusBarDark(false);
                    // A transparent colour lets the cover show through and hides the title text.
                    topView.setBackgroundColor(Color.TRANSPARENT);
                    headerLayout.setTranslationZ(0);
                    titleView.setTextColor(Color.TRANSPARENT);

                    titleView.setBackgroundColor(Color.TRANSPARENT);
                    backView.setBackgroundColor(Color.TRANSPARENT);
                    addView.setBackgroundColor(Color.TRANSPARENT);
                    backView.setImageResource(R.drawable.circle_ic_back_white);
                    addView.setImageResource(R.drawable.circle_ic_camera_white);

                    // Approaching the threshold from below the header fades out: offset 468 gives
                    // |468 - 492| / 48 = 0.5, and at 492 it reaches 0. Alpha is therefore 0
                    // exactly at the switch, which hides the jump between the two colour styles.
                    if (scrollThreshold - fadeRange < scrollOffset) {
                        float distance = Math.abs(scrollOffset - scrollThreshold);
                        headerLayout.setAlpha(distance / fadeRange);
                    } else {
                        headerLayout.setAlpha(1);
                    }
                }
            }
        });
    }

    private void onNavigateBackClicked(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        finish();
    }

    /**
     * Passes this activity's TAG so the publish screen can address the refresh event that this
     * screen's RxBus listener waits for.
     */
    private void onPublishClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, PublishCircleActivity.class);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    /**
     * Compares the bottom of the visible window frame with its previous value. A larger bottom
     * means the keyboard went away; the reply bar then closes unless the emoji panel is open,
     * because switching from keyboard to emoji panel also enlarges the frame while the bar must
     * stay.
     */
    private void onGlobalLayout() {
        Rect r = new Rect();
        replyEditText.getWindowVisibleDisplayFrame(r);
        int currentWindowBottom = r.bottom;
        if (currentWindowBottom != lastWindowBottom) {
            // window resized, this can be caused by keyboard showing or hiding
            if (lastWindowBottom < currentWindowBottom) {
                // the visible area grew, so the keyboard was hidden
                if (emojiLayout.getVisibility() == View.GONE) {
                    replyLayout.setVisibility(View.GONE);
                    // Removes the bottom padding that scrollRecyclerTo added while the bar was
                    // open.
                    refreshRecycler.setPadding(0, 0, 0, 0);
                }
            }
            lastWindowBottom = currentWindowBottom;
        }
    }

    /**
     * Posts the text in the reply field as a comment on item, or as a reply to the author of reply
     * when that is not null. On 200 a CommentInfo is built locally from the returned id and the
     * same text, with the reply target's id and name when replying, so buildReplyText can format
     * it without a reload.
     */
    public final void sendComment(CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, CommentInfo reply) {
        CommentDTO commentDTO = new CommentDTO().setClassMomentId(item.getId()).setUserId(userId).setContent(replyEditText.getText().toString());
        if (reply != null) {
            commentDTO.setReplyTo(reply.getUserId());
        }
        RetrofitClient.getInstance().create(SchoolApiService.class).addMomentComment(commentDTO)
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
                            if (reply == null) {
                                // The field is read again here, before it is cleared just below,
                                // so the local comment matches what was sent.
                                adapter.add(new CommentInfo().setId(result.getData()).setUserId(userId).setUserName(userName).setContent(replyEditText.getText().toString()));
                            } else {
                                adapter.add(new CommentInfo().setId(result.getData()).setUserId(userId).setUserName(userName).setContent(replyEditText.getText().toString()).setReplyTo(reply.getUserId()).setReplyToName(reply.getUserName()));
                            }

                            // The text is cleared only on success. After a non-200 result it
                            // stays, though onComplete still closes the bar.
                            replyEditText.setText("");
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError(getString(R.string.school_weizhicuowu));
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                        // onComplete runs after any result, success or not, and redoes the post's
                        // like and comment visibility, then closes the emoji panel, focus, bar and
                        // padding. An error skips all of this, leaving the bar open with the text
                        // in it.
                        if (item.getLikes().size() == 0 && item.getComments().size() == 0) {
                            holder.setVisibility(R.id.replyLayout, View.GONE);
                        } else {
                            holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                            if (item.getLikes().size() > 0) {
                                holder.setVisibility(R.id.zanImg, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.zanImg, View.GONE);
                            }
                            if (item.getLikes().size() > 0 && item.getComments().size() > 0) {
                                holder.setVisibility(R.id.replyLine, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.replyLine, View.GONE);
                            }
                        }

                        keyboardHelper.hideEmojiPanel();
                        replyEditText.clearFocus();
                        replyLayout.setVisibility(View.GONE);
                        refreshRecycler.setPadding(0, 0, 0, 0);
                    }
                });
    }

    /**
     * Runs from the confirm dialog's positive button. The dialog and which arguments are not used;
     * commentHolder picks the comment row and holder is the post row whose block visibility
     * changes afterwards.
     */
    private void deleteComment(CommentInfo item, CommonRVAdapter adapter, CommonRVViewHolder commentHolder,
                               ClassCircleInfo info, CommonRVViewHolder holder, DialogInterface dialog, int which) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        RetrofitClient.getInstance().create(SchoolApiService.class).deleteMomentComment(item.getId())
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
                            // commentHolder is the comment row and its current position is removed. info
                            // and holder are the post, used for the visibility update below.
                            adapter.remove(commentHolder.getAdapterPosition());
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError(getString(R.string.school_weizhicuowu));
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                        if (info.getLikes().size() == 0 && info.getComments().size() == 0) {
                            holder.setVisibility(R.id.replyLayout, View.GONE);
                        } else {
                            holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                            if (info.getLikes().size() > 0) {
                                holder.setVisibility(R.id.zanImg, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.zanImg, View.GONE);
                            }
                            if (info.getLikes().size() > 0 && info.getComments().size() > 0) {
                                holder.setVisibility(R.id.replyLine, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.replyLine, View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request codes match those in launchPhotoPicker (10086) and cropPhoto (10087); a
        // successful 10086 result leads to cropPhoto and so to a 10087 result.
        switch (requestCode) {
            case 10086: {
                File file = this.pendingPhotoFile;
                // Nothing is done unless requestPermissionsAndTakePhoto created the output file
                // first.
                if (file == null) {
                    return;
                }

                if (resultCode == RESULT_OK) {
                    // try the camera output file first, then the photo picked from the gallery
                    String photoPath = file.getAbsolutePath();
                    // A camera capture writes to pendingPhotoFile, so an existing file there wins.
                    // Otherwise the picker's checkedPhotos extra is used, and only when it holds
                    // exactly one path.
                    if (handlePhotoPath(photoPath)) {
                        return;
                    }
                    String[] paths = data.getStringArrayExtra("checkedPhotos");
                    if (paths != null && paths.length == 1 && handlePhotoPath(paths[0])) {
                        return;
                    }
                }
                break;
            }
            case 10087: {
                // upload image to server
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);
                multipartBuilder.addFormDataPart("userId", userId);
                // 获取压缩图片
                if (cropFile.exists() && cropFile.isFile()) {
                    // 压缩图片
                    try {

                        // The cropped file is compressed first. Any failure here drops the upload
                        // and shows an error.
                        Luban.Builder lubanBuilder = Luban.createBuilder(this);
                        lubanBuilder.load(cropFile.getAbsolutePath());
                        File compressed = lubanBuilder.get(cropFile.getAbsolutePath());

                        multipartBuilder.addFormDataPart("attachment", compressed.getName(), RequestBody.create(MediaType.parse("*/*"), compressed));
                    } catch (Exception e) {
                        showError(getString(R.string.school_weizhicuowu));
                        return;
                    }
                } else {
                    return;
                }
                // The progress callback is empty, so the upload shows no progress, and the
                // subscription is not passed to markDisposable.
                ProgressRequestBody progressRequestBody = new ProgressRequestBody(multipartBuilder.build(), (progress, size, finish) -> {

                });
                RetrofitClient.getInstance().create(SchoolApiService.class).momentCover(progressRequestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Result result) {
                                if (result.getRet() == 200) {
                                    // A new coverTime changes the cover URL. Rebinding row 0 then
                                    // reloads the cover and also calls loadMessages again.
                                    coverTime = new Date().getTime();
                                    mAdapter.notifyItemChanged(0);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (TextUtils.isEmpty(e.getMessage())) {
                                    showError(getString(R.string.school_weizhicuowu));
                                } else {
                                    showError(ExceptionHandler.handle(e));
                                }
                                if (cropFile.exists() && cropFile.isFile()) {
                                    cropFile.delete();
                                }
                            }

                            @Override
                            public void onComplete() {
                                // delete temp file
                                if (cropFile.exists() && cropFile.isFile()) {
                                    // The crop output is deleted on completion, and also on
                                    // error.
                                    cropFile.delete();
                                }
                            }
                        });
                break;
            }
        }
        // Reached after either case ends with break and for any other request code; the early
        // returns above skip it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final boolean handlePhotoPath(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return false;
        }
        File photo = new File(photoPath);
        if (photo.exists() && photo.isFile()) {
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(photo);
            } else {
                uri = FileProvider.getUriForFile(ClassCircleActivity.this, getPackageName() + ".fileprovider", photo);
            }
            cropPhoto(uri);
            return true;
        }
        return false;
    }

    @Override
    public void loadDateCommit() {
        // A size of 1 means only the header placeholder is present, so the empty notice inside the
        // header shows. This assumes the header has been bound, because emptyView is captured only
        // then.
        if (data.size() == 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the list so that the given item stays visible above the reply box.
     */
    public final void scrollToComment(final View view, int height) {
        final int[] listLocation = new int[2];
        view.getLocationOnScreen(listLocation);
        replyEditText.postDelayed(() -> scrollRecyclerTo(view, listLocation, height), 250);
    }

    private void scrollRecyclerTo(View view, int[] listLocation, int height) {
        // Bottom padding equal to the reply bar's height minus the status bar height makes room
        // for the last rows to scroll above the bar.
        refreshRecycler.setPadding(0, 0, 0, replyLayout.getHeight() - AppUtil.getStatusBarHeight(ClassCircleActivity.this));
        Rect rect = new Rect();
        ClassCircleActivity.this.findViewById(android.R.id.content).getWindowVisibleDisplayFrame(rect);
        // Scroll amount = row bottom on screen minus visible frame bottom, plus 44dp, plus the
        // extra height. With row top 1500, height 300, visible bottom 1200, density 3 and extra 0:
        // 300 + 1500 - 1200 + 132 = 732px up. A negative result scrolls the list down.
        int totalHeight = view.getHeight() + listLocation[1] - rect.bottom + DensityUtils.dp2px(ClassCircleActivity.this, 44) + height;
        refreshRecycler.getRecyclerView().smoothScrollBy(0, totalHeight);
    }

    @Override
    public void onBackPressed() {
        // When hideEmojiPanel reports true, Back only closes the reply bar and resets padding;
        // otherwise the activity handles Back as usual.
        if (keyboardHelper.hideEmojiPanel()) {
            replyEditText.clearFocus();
            replyLayout.setVisibility(View.GONE);
            refreshRecycler.setPadding(0, 0, 0, 0);
            // 隐藏表情面板
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the reply bar while an EditText has focus, the keyboard, emoji
        // panel and reply bar all close and the touch is consumed, so that tap does not also reach
        // the list.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocusView = getCurrentFocus();
            if (this.isShouldHideInput(currentFocusView, ev)) {
                KeyBoardUtils.closeKeyboard(this, currentFocusView);
                keyboardHelper.hideEmojiPanel();
                replyEditText.clearFocus();
                replyLayout.setVisibility(View.GONE);
                refreshRecycler.setPadding(0, 0, 0, 0);
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions skip super but follow the same order the platform's Activity dispatch
        // uses: the window first, then onTouchEvent. The user-interaction callback only fires for
        // down events anyway.
        if (this.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return this.onTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the touch lies strictly outside the reply bar's
     * bounds in window coordinates; a touch exactly on an edge counts as outside. Any other
     * focused view, or none, gives false.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view instanceof EditText) {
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
     * A tap on the user this screen already shows does nothing. The viewer's own id opens a new
     * class circle screen limited to the viewer, with their name and photo; any other id opens the
     * user-info screen.
     */
    public final void openUserProfile(String profileUserId) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (profileUserId.equals(targetUserId)) {
            return;
        }
        if (profileUserId.equals(userId)) {
            ServiceLocator.instance.schoolService.launchClassCircle(this, new NamedValue("target_user_id", userId)
                    , new NamedValue("target_user_name", userName)
                    , new NamedValue("target_user_photoUrl", userPhotoUrl));
        } else {
            ServiceLocator.instance.userProfileService.launchUserInfo(this, profileUserId);
        }
    }

    @Override
    public void onDestroy() {
        // The class-wide feed records the current time under userId plus last_date, both here and
        // on every resume; a single-user feed leaves it unchanged.
        if (TextUtils.isEmpty(targetUserId)) {
            SharedPreferenceUtils.put(this, userId + "last_date", new Date().getTime());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(targetUserId)) {
            SharedPreferenceUtils.put(this, userId + "last_date", new Date().getTime());
        }
    }

    /**
     * A refresh also asks again for unread messages, then reloads the first page with the same
     * arguments as the initial load.
     */
    @Override
    public void onRefresh() {
        loadMessages();
        loadDataPresenter.refresh("", targetUserId, userId, filter);
    }

    @Override
    public void onLoadMore() {
        loadDataPresenter.loadNextPage("", targetUserId, userId, filter);
    }

    @Override
    public void onCompleted() {
        refreshRecycler.onCompleted();
    }

    /**
     * Rows already in data, by equals, are skipped, so a refresh or a next page that overlaps
     * existing posts does not add them twice.
     */
    @Override
    public void addItem(Object object) {
        if (!data.contains(object)) {
            mAdapter.add(object);
        }
    }

    @Override
    public void clear() {
        // Removes rows from the end down to index 1, never index 0, so the header placeholder
        // survives. With 5 rows it removes 4, 3, 2 and 1.
        for (int i = mAdapter.getItemCount() - 1; i > 0; i--) {
            mAdapter.remove(i);
        }
    }

    /**
     * The empty page state is replaced by the normal content, because the header must stay visible
     * and loadDateCommit shows the empty notice inside it.
     */
    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        super.showContent();
    }

    @Override
    public void showProgressLayoutEmpty(String str, ProgressLayout.OnRetryListen onRetryListen) {
        super.showContent();
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(refreshRecycler, msg);
    }

    /**
     * Asks for four permissions at once; RxPermissions emits one Boolean that is true only when
     * all are granted. showPermissionDialog offers the settings page on refusal and passes the
     * value through. On a grant, a fresh output file is made and wrapped in a URI the same way
     * handlePhotoPath does, and the picker is launched.
     */
    public final void requestPermissionsAndTakePhoto() {
        // 权限回调
        RxPermissions rxPermissionHelper = new RxPermissions(ClassCircleActivity.this);
        rxPermissionHelper.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::showPermissionDialog)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isPermissionPass) {
                        if (isPermissionPass) {
                            // prepare file to pick photos
                            ClassCircleActivity.this.pendingPhotoFile = PhotoUtils.genOutputPhotoFile(ClassCircleActivity.this);
                            Uri outputUri;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                outputUri = Uri.fromFile(ClassCircleActivity.this.pendingPhotoFile);
                            } else {
                                outputUri = FileProvider.getUriForFile(ClassCircleActivity.this,
                                        getPackageName() + ".fileprovider", ClassCircleActivity.this.pendingPhotoFile);
                            }
                            launchPhotoPicker(outputUri);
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
     * Shows a dialog leading to the app settings when the permissions were denied.
     */
    private boolean showPermissionDialog(Boolean result) throws Exception {
        // The dialog cannot be dismissed by Back or an outside tap, so the user must choose
        // settings or cancel.
        if (!result) {
            Dialog dialog = new AlertDialog.Builder(this).setMessage("相关权限没有授权，请在设置中打开")
                    .setPositiveButton("设置", (dialog1, which) -> openAppSettings(dialog1, which))
                    .setNegativeButton(getString(R.string.school_cancle), null).create();
            dialog.setCancelable(false);
            dialog.show();
        }
        return result;
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // Opens this app's own details page in system settings, found by package name.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * The picker gets the camera output URI, an empty list of preselected paths and a limit of one
     * image. Its result arrives in onActivityResult as request 10086.
     */
    public final void launchPhotoPicker(Uri uri) {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", uri);
        bundle.putStringArray("photoPaths", new String[0]);
        intent.putExtras(bundle);
        intent.putExtra("MAX_IMAGE_COUNT", 1);
        startActivityForResult(intent, 10086);
    }

    public final void loadMessages() {
        // Messages are fetched only on the class-wide feed.
        if (!TextUtils.isEmpty(targetUserId)) {
            return;
        }
        if (messageTime == 0) {
            // Without a stored value, the query starts 24 hours back: 24 * 60 * 60 * 1000 =
            // 86,400,000 ms before now. The date is sent as yyyy-MM-dd HH:mm:ss.
            messageTime = (long) SharedPreferenceUtils.get(this, userId + "circle_message_last_date", new Date().getTime() - 24 * 60 * 60 * 1000);
        }
        RetrofitClient.getInstance().create(SchoolApiService.class).classMomentsMessage(userId, DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(messageTime)).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassCircleMessageInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassCircleMessageInfo>> result) {
                        // Accepts data that is non-null when the result is 200 or the list is
                        // non-empty. Walking it backwards and inserting each new item at index 0
                        // keeps the server's order ahead of what was already held: [a, b, c] over
                        // [x] becomes [a, b, c, x], with duplicates skipped.
                        if (result.getData() != null && (result.getRet() == 200 || result.getData().size() > 0)) {
                            for (int i = result.getData().size() - 1; i >= 0; i--) {
                                if (!messages.contains(result.getData().get(i))) {
                                    messages.add(0, result.getData().get(i));
                                }
                            }
                        }
                        if (!messages.isEmpty()) {
                            // The stored time advances when the message bar is tapped, so the next
                            // fresh start asks only for newer ones.
                            messageView.setVisibility(View.VISIBLE);
                            // The bar shows the newest message's account photo and the total count
                            // of held messages.
                            RequestOptions glideRequestOptions = new RequestOptions().transform(new GlideRoundTransform(DensityUtils.dp2px(ClassCircleActivity.this, 6)));
                            Glide.with(ClassCircleActivity.this)
                                    .load(messages.get(0).getAccountPhotoUrl()).apply(glideRequestOptions).error(R.drawable.classm_ic_default_male)
                                    .priority(Priority.NORMAL)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(messageImage);
                            messageText.setText(String.format(Locale.CHINA, getString(R.string.school_new_message_count_d), messages.size()));
                            messageView.setOnClickListener(v -> {
                                if (DoubleClickUtils.isDoubleClick()) {
                                    return;
                                }
                                // A copy of the list is passed so the clear just below does not
                                // empty what the message screen received; the old start time goes
                                // with it.
                                startActivity(CircleMessageListActivity.class, new NamedValue[]{
                                        new NamedValue("data", (ArrayList) messages.clone()),
                                        new NamedValue("time", messageTime)
                                });
                                SharedPreferenceUtils.put(ClassCircleActivity.this, userId + "circle_message_last_date", new Date().getTime());
                                messageTime = 0;
                                messages.clear();
                                messageView.setVisibility(View.GONE);
                            });
                        } else {
                            messageView.setVisibility(View.GONE);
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
     * 裁剪图片方法实现
     */
    public void cropPhoto(Uri uri) {
        // Starts the system crop with a 4:3 aspect ratio, writing JPEG to a fresh cropFile given
        // as a file URI. The result arrives as request 10087, which uploads that file as the new
        // cover.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        cropFile = PhotoUtils.genOutputPhotoFile(ClassCircleActivity.this);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, 10087);
    }

    public final void setStatusBarDark(boolean dark) {
        // From Android M, a light status bar gives dark icons for the white header; setting only
        // LAYOUT_STABLE replaces the flag set and so clears the light flag. Older versions cannot
        // change icon colour, so the bar itself gets a solid colour or becomes transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            if (dark) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (dark) {
                window.setStatusBarColor(Color.parseColor("#333333"));
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Builds one comment's text with tappable parts. A plain comment is name, a fullwidth colon,
     * then content: the name opens the author's profile and the rest starts handleReply. A reply
     * is formatted from R.string.school_circle_huifu_sss, and its span offsets assume the author's
     * name comes first and the target's name begins two characters after it.
     */
    public final CharSequence buildReplyText(CommentInfo item, CommonRVViewHolder holder, ClassCircleInfo info, CommonRVAdapter<CommentInfo> adapter, CommonRVViewHolder commentHolder) {
        SpannableStringBuilder spanBuilder = null;
        if (TextUtils.isEmpty(item.getReplyToName())) {
            spanBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%s：%s", item.getUserName(), item.getContent()));
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserProfile(item.getUserId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, 0, item.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handleReply(item, holder, info, adapter, commentHolder);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }
            }, item.getUserName().length(), spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, getString(R.string.school_circle_huifu_sss), item.getUserName(), item.getReplyToName(), item.getContent()));

            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2E4D80")), 0, item.getUserName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Example: author AB (length 2) and target CDEF (length 4) give the author span 0 to
            // 2, the target span 4 to 8, and the reply span from 8 to the end.
            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2E4D80")), item.getUserName().length() + 2, item.getUserName().length() + 2 + item.getReplyToName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserProfile(item.getUserId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, 0, item.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserProfile(item.getReplyTo());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, item.getUserName().length() + 2, item.getUserName().length() + 2 + item.getReplyToName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handleReply(item, holder, info, adapter, commentHolder);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }
            }, item.getUserName().length() + 2 + item.getReplyToName().length(), spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }

    /**
     * A tap on the viewer's own comment offers to delete it. A tap on anyone else's opens the
     * reply bar with a hint naming them, rebinds both send paths to pass this comment as the reply
     * target, and scrolls the comment row with 8px extra.
     */
    public final void handleReply(CommentInfo item, CommonRVViewHolder holder, ClassCircleInfo info, CommonRVAdapter<CommentInfo> adapter, CommonRVViewHolder commentHolder) {
        if (userId.equalsIgnoreCase(item.getUserId())) {
            showDeleteCommentDialog(holder, info, adapter, commentHolder, item);
        } else {
            replyEditText.setHint(String.format(getString(R.string.school_circle_huifu_s), item.getUserName()));
            replyLayout.setVisibility(View.VISIBLE);
            replyEditText.requestFocus();
            findViewById(R.id.sendImage).setOnClickListener(v -> onSendClick(holder, info, adapter, item, v));
            replyEditText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(holder, info, adapter, item, v, actionId, event));
            KeyBoardUtils.openKeyboard(ClassCircleActivity.this, replyEditText);
            scrollToComment(commentHolder.itemView, 8);
        }
    }

    /**
     * Sends a reply to item's author unless the field is empty; the double-click guard drops a
     * second tap that comes too soon.
     */
    private void onSendClick(CommonRVViewHolder holder, ClassCircleInfo info, CommonRVAdapter adapter, CommentInfo item, View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
            sendComment(holder, info, adapter, item);
        }
    }

    /**
     * Same rule as the comment editor action: the keyboard closes on send, and true is returned
     * only when text was present and sent.
     */
    private boolean handleEditorAction(CommonRVViewHolder holder, ClassCircleInfo info, CommonRVAdapter adapter, CommentInfo item, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            KeyBoardUtils.closeKeyboard(ClassCircleActivity.this, replyEditText);
            if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
                sendComment(holder, info, adapter, item);
                return true;
            }
        }

        return false;
    }

    /**
     * Confirming calls deleteComment with both holders, so after the delete the post's like and
     * comment visibility is worked out again.
     */
    public final void showDeleteCommentDialog(CommonRVViewHolder holder, ClassCircleInfo info, CommonRVAdapter<CommentInfo> adapter, CommonRVViewHolder commentHolder, CommentInfo item) {
        new AlertDialog.Builder(ClassCircleActivity.this).setMessage(getString(R.string.school_delete_circle_pinglun))
                .setNegativeButton(getString(R.string.school_cancle), null)
                .setPositiveButton(buildDeleteLabel(), (dialog, which) -> deleteComment(item, adapter, commentHolder, info, holder, dialog, which)).show();
    }

    public final CharSequence buildDeleteLabel() {
        // The whole R.string.school_delete label is coloured red; it is used as the positive
        // button in both delete dialogs.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(getString(R.string.school_delete));
        spanBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanBuilder;
    }
}
