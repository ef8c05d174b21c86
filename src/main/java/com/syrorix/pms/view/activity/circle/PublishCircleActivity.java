/*
 * Screen for composing a class-circle post from text, up to nine photos, an optional place and a
 * visibility choice, then uploading it as one multipart form. The photo grid is driven by the
 * shared `data` list of file paths, where an empty string is the trailing "add photo" tile and is
 * dropped once nine photos are present. Photos arrive from the camera/picker through
 * onActivityResult and can be reordered by dragging or deleted by dropping them on a strip at the
 * bottom of the screen. The chosen place and the visibility settings come back through two RxBus
 * subscriptions set up in onCreate. submitPost compresses each photo into a temporary file, and
 * onDestroy deletes those files.
 */
package com.syrorix.pms.view.activity.circle;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.sign.PickAddressActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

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
import com.bumptech.glide.RequestBuilder;
import io.reactivex.Observer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * 班级圈功能: 发布动态分享
 */
public class PublishCircleActivity extends SchoolBaseActivity {

    public EditText contentEditText;
    public TextView addressTextView;
    public LinearLayout canLookLayout;
    public TextView canLookTextView;
    public View dividerView;
    /**
     * Set only by the PoiInfo bus subscription; while null, submitPost sends no lon, lat or
     * address fields.
     */
    public PoiInfo poiInfo;

    /**
     * Target file for the camera shot, created just before the picker opens; onActivityResult
     * ignores every result while it is still null.
     */
    public File cameraPhotoFile = null;
    /**
     * Compressed copies made by submitPost; they are kept here so onDestroy can delete them,
     * whether or not the upload succeeded.
     */
    public List<File> tempFiles = new ArrayList<>();
    /**
     * Side length in pixels of one grid cell, computed in initView and reused for Glide sizes,
     * tile padding and drag-preview placement.
     */
    public int photoSize;
    /**
     * Filled only when the server reports more than one class; it is passed to the class selection
     * screen.
     */
    public ArrayList<ClassInfo> classes = new ArrayList<>();
    public ArrayList<ClassInfo> checkedClasses = new ArrayList<>();
    /**
     * Defaults to "all"; the bus subscription replaces it with whatever the selection event
     * carries, and submitPost sends it unchanged.
     */
    public String shareWithType = "all";
    public ImageView deleteImageView;
    /**
     * Set when a photo is long-pressed so that onSelectedChanged knows which image to show in the
     * floating drag preview.
     */
    public String dragImagePath;
    public ImageView dragPreviewImageView;
    /**
     * Window y coordinate (pixels) below which a dragged preview counts as being over the delete
     * strip.
     */
    public int deleteAreaTop;
    /**
     * Computed in getAnimationDuration when a drag is released and read afterwards in clearView to
     * decide whether to remove the item.
     */
    public boolean inDeleteArea;
    public boolean isIdle;
    /**
     * Subtracted from window coordinates when setting the preview's top margin, so the preview
     * lines up with the item it follows.
     */
    public int statusBarHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized with the application context before the layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.circle_activity_publish_circle);
        setTitle("");
        initView();
        initData();

        // Any PoiInfo posted on the bus becomes the selected place. markDisposable hands the
        // subscription to the base activity.
        RxBus.get().toObservable(PoiInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PoiInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(PoiInfo poiInfo) {
                        PublishCircleActivity.this.poiInfo = poiInfo;
                        // Same "city · name" format that submitPost sends as the address field.
                        String address = poiInfo.city + " · " + poiInfo.name;
                        addressTextView.setText(address);
                        addressTextView.setTextColor(ContextCompat.getColor(PublishCircleActivity.this, R.color.pms_textColor_sign_history_SubTitle));
                        addressTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pms_sign_ic_icon_location_green, 0, R.drawable.pms_ic_keyboard_arrow_right_green_24dp, 0);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Applies visibility choices, but only events whose tag equals this activity's TAG (the
        // value handed to CircleClassSelectActivity) and whose action is ACTION_SELECT.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo info) {
                        try {
                            if (TAG.equalsIgnoreCase(info.tag) && "ACTION_SELECT".equalsIgnoreCase(info.action)) {
                                //获取选择的班级列表
                                checkedClasses.clear();
                                // The payload is cast without a check; any exception is caught
                                // below and only printed.
                                checkedClasses.addAll((Collection<ClassInfo>) info.getData());
                                //获取能看的类型
                                shareWithType = info.getDelId();
                                if ("all".equalsIgnoreCase(shareWithType)) {
                                    canLookTextView.setText(getString(R.string.school_all));
                                    canLookTextView.setTextColor(ContextCompat.getColor(PublishCircleActivity.this, R.color.pms_black_textColor));
                                } else if ("private".equalsIgnoreCase(shareWithType)) {
                                    canLookTextView.setText(getString(R.string.school_simi));
                                    canLookTextView.setTextColor(ContextCompat.getColor(PublishCircleActivity.this, R.color.pms_black_textColor));
                                } else {
                                    // Builds a list of grade and name pairs separated by commas.
                                    // For classes (G1,A) and (G2,B) the builder holds "G1A,G2B,",
                                    // and the trailing comma is cut below to give "G1A,G2B".
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (ClassInfo classInfo : checkedClasses) {
                                        stringBuilder.append(classInfo.getGrade());
                                        stringBuilder.append(classInfo.getName());
                                        stringBuilder.append(",");
                                    }
                                    // The builder is empty when no classes were checked, and then
                                    // the label is cleared to "".
                                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                        stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                                    }
                                    canLookTextView.setText(stringBuilder.toString());
                                    canLookTextView.setTextColor(ContextCompat.getColor(PublishCircleActivity.this, R.color.pms_textColor_sign_history_SubTitle));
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
    public void initView() {
        toolbar.setTranslationZ(0);
        contentEditText = (EditText) findViewById(R.id.content);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        addressTextView = (TextView) findViewById(R.id.addressTv);
        TextView remindTextView = (TextView) findViewById(R.id.remindTv);
        canLookLayout = (LinearLayout) findViewById(R.id.canLookView);
        canLookTextView = (TextView) findViewById(R.id.canLookTv);
        dividerView = findViewById(R.id.line4);
        // While the text box is pressed or dragged, the parent is asked not to intercept, so the
        // box scrolls its own text. The request is released on ACTION_UP. Returning false leaves
        // normal EditText handling intact.
        contentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        MaterialButton submit = (MaterialButton) findViewById(R.id.subButton);
        // The submit button goes through onNavigateBackClicked, which debounces and then calls
        // submitPost.
        submit.setOnClickListener(this::onNavigateBackClicked);
        canLookLayout.setOnClickListener(this::onCanLookClick);
        Point size = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(size);
        // Three columns share the width left after 70dp of spacing. For example, a 1080px wide
        // screen at density 3 gives (1080 − 210) / 3 = 290px per cell.
        photoSize = (size.x - DensityUtils.dp2px(this, 70)) / 3;
        // The threshold sits 100dp above the screen bottom. For example, on a 1920px tall screen
        // at density 3 it is 1920 − 300 = 1620px.
        deleteAreaTop = size.y - DensityUtils.dp2px(this, 100);
        statusBarHeight = AppUtil.getStatusBarHeight(this);
        //删除区域
        deleteImageView = new ImageView(this);
        // addContentView puts the view into the content FrameLayout, which turns its params into
        // FrameLayout.LayoutParams. The cast two lines down depends on this call coming first.
        addContentView(deleteImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 50)));
        deleteImageView.setImageResource(R.drawable.circle_ic_delete_white_24dp);
        deleteImageView.setBackgroundResource(R.color.circle_delete_photo1);
        deleteImageView.setPadding(0, 32, 0, 32);
        ((FrameLayout.LayoutParams) deleteImageView.getLayoutParams()).gravity = Gravity.BOTTOM;
        // The strip stays hidden until a drag starts in onSelectedChanged.
        deleteImageView.setVisibility(View.GONE);
        //拖拽预览
        dragPreviewImageView = new ImageView(this);
        // The preview is 1.2 times a cell. Offsetting it by 0.1 × photoSize on the left and top
        // centres it over the cell. With 290px cells it is 348px square, shifted by 29px.
        int previewWidth = (int) (photoSize * 1.2f);
        addContentView(dragPreviewImageView, new ViewGroup.LayoutParams(previewWidth, previewWidth));
        dragPreviewImageView.setVisibility(View.GONE);
        addressTextView.setOnClickListener(this::onLocationClick);

        // Binds each path in `data` to a cell; an empty path renders the add tile instead of a
        // photo.
        mAdapter = new CommonRVAdapter<String>(PublishCircleActivity.this, data, R.layout.circle_activity_publish_circle_photo_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, String photoPath) {
                // Glide loads either the add icon at half a cell or the photo at a full cell, with
                // a cross-fade.
                ImageView imageView = ((ImageView) holder.getView(R.id.imageView));
                ((RequestBuilder) Glide
                        .with(PublishCircleActivity.this)
                        .load(TextUtils.isEmpty(photoPath) ? R.drawable.pms_ic_add_gray_24dp : photoPath)
                        .apply(new RequestOptions()
                                .override(TextUtils.isEmpty(photoPath) ? photoSize / 2 : photoSize
                                        , TextUtils.isEmpty(photoPath) ? photoSize / 2 : photoSize))
                        .priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView));

                // The add tile gets a grey background and quarter-cell padding, opens the camera
                // on click and has no long-click handler. Photos clear that styling, because
                // holders are recycled between the two kinds of cell.
                if (TextUtils.isEmpty(photoPath)) {
                    imageView.setBackgroundColor(Color.parseColor("#dddddd"));
                    imageView.setPadding(photoSize / 4, photoSize / 4, photoSize / 4, photoSize / 4);
                    holder.setOnClickListener(R.id.imageView, this::onAddClick);
                    holder.getView(R.id.imageView).setOnLongClickListener(null);
                } else {
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                    imageView.setPadding(0, 0, 0, 0);
                    holder.setOnClickListener(R.id.imageView, view -> onPhotoClick(holder, view));
                    // The handler returns false, so the long press is not consumed; it only
                    // records the path for the drag preview.
                    holder.getView(R.id.imageView).setOnLongClickListener((view) -> onPhotoLongClick(photoPath, view));
                }
            }

            private void onAddClick(View view) {
                //点击添加照片
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                openCamera();
            }

            private void onPhotoClick(CommonRVViewHolder holder, View view) {
                //点击已添加的照片
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //最后一项为空时是添加照片的占位, 不计入
                int index = 0;
                if (TextUtils.isEmpty((String) PublishCircleActivity.this.data.get(PublishCircleActivity.this.data.size() - 1))) {
                    index = PublishCircleActivity.this.data.size() - 1;
                } else {
                    index = PublishCircleActivity.this.data.size();
                }

                // Paths are copied to the same positions they hold in `data`. Since the add tile
                // only ever sits last, every real photo's position is below index.
                String[] temp = new String[index];
                for (int i = 0; i < PublishCircleActivity.this.data.size(); i++) {
                    if (!TextUtils.isEmpty((String) PublishCircleActivity.this.data.get(i))) {
                        temp[i] = (String) PublishCircleActivity.this.data.get(i);
                    }
                }

                // The viewer opens at the tapped cell's layout position within the photo array.
                ImageActivity.newInstance(PublishCircleActivity.this, holder.getLayoutPosition(), temp);
            }

            private boolean onPhotoLongClick(String photoPath, View view) {
                dragImagePath = photoPath;
                return false;
            }
        };
        // A three-column grid matches the photoSize calculation above.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
        // Drag support: photos can be reordered, and a photo dropped over the bottom strip is
        // deleted. A floating preview image follows the drag.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                int[] location = new int[2];
                dragPreviewImageView.getLocationInWindow(location);
                System.out.println(location[1]);
                inDeleteArea = location[1] > deleteAreaTop;
                if (inDeleteArea) {
                    return 0;
                }
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // When a drag starts, the preview is placed over the lifted item, the strip is
                // shown in its normal colour, and the image recorded by the long press is loaded.
                // isIdle is set false until the helper reports the idle state.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    int[] location = new int[2];
                    viewHolder.itemView.getLocationInWindow(location);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragPreviewImageView.getLayoutParams();
                    layoutParams.leftMargin = (int) (location[0] - photoSize * 0.1);
                    layoutParams.topMargin = (int) (location[1] - statusBarHeight - photoSize * 0.1);
                    dragPreviewImageView.setLayoutParams(layoutParams);
                    dragPreviewImageView.setVisibility(View.VISIBLE);
                    deleteImageView.setVisibility(View.VISIBLE);
                    deleteImageView.setBackgroundResource(R.color.circle_delete_photo1);
                    //通过Glide加载Item的图片
                    ((RequestBuilder) Glide
                            .with(PublishCircleActivity.this)
                            .load(dragImagePath)
                            .apply(new RequestOptions())
                            .priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(dragPreviewImageView);
                    isIdle = false;
                } else {
                    isIdle = true;
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (isIdle) {
                    dragPreviewImageView.setVisibility(View.GONE);
                    deleteImageView.setVisibility(View.GONE);
                }
                if (inDeleteArea) {
                    //删除指定的Item
                    mAdapter.remove(viewHolder.getAdapterPosition());
                }
                //如果上次是9张图片的时候删除了图片, 需要重新添加那个加号
                if (data.size() == 8 && !TextUtils.isEmpty((String) data.get(7))) {
                    //说明删除之前是9张图片, 需要重新添加加号
                    mAdapter.add("");
                }
            }

            // The add tile returns no flags, so it cannot be lifted. Photos may move in all four
            // directions, and swipe is disabled (0).
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                //如果是添加图片的那个Item, 就不可以拖动
                return TextUtils.isEmpty((String) data.get(viewHolder.getAdapterPosition())) ? 0 : makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
            }

            // On each drag frame the preview follows the item, and the strip switches to its
            // second colour while the preview's top is below deleteAreaTop.
            @Override
            public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                int[] location = new int[2];
                viewHolder.itemView.getLocationInWindow(location);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragPreviewImageView.getLayoutParams();
                layoutParams.leftMargin = (int) (location[0] - photoSize * 0.1);
                layoutParams.topMargin = (int) (location[1] - statusBarHeight - photoSize * 0.1);
                dragPreviewImageView.setLayoutParams(layoutParams);
                dragPreviewImageView.getLocationInWindow(location);
                if (location[1] > deleteAreaTop) {
                    deleteImageView.setBackgroundResource(R.color.circle_delete_photo2);
                } else {
                    deleteImageView.setBackgroundResource(R.color.circle_delete_photo1);
                }
            }

            // Moves are refused whenever the source or the target is the add tile, which keeps the
            // tile last. Otherwise the two entries of `data` are swapped and the adapter is told
            // about the move.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    return false;
                }
                String sourceCanDrag = (String) data.get(source.getAdapterPosition());
                String targetCanDrag = (String) data.get(target.getAdapterPosition());
                //如果不是添加照片的Item,才可以拖动
                if (TextUtils.isEmpty(sourceCanDrag) || TextUtils.isEmpty(targetCanDrag)) {
                    return false;
                }
                int sourcePos = source.getAdapterPosition();
                int targetPos = target.getAdapterPosition();
                Collections.swap(data, sourcePos, targetPos);
                System.out.println(data);
                adapter.notifyItemMoved(sourcePos, targetPos);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    // 相机权限
    private boolean showCameraPermissionDialog(Boolean aBoolean) throws Exception {
        if (!aBoolean) {
            Dialog dialog = new AlertDialog.Builder(this)
                    .setMessage("相关权限没有授权，请在设置中打开")
                    .setPositiveButton("设置", this::openAppSettings)
                    .setNegativeButton(getString(R.string.school_cancle), null).create();
            dialog.setCancelable(false);
            dialog.show();
        }
        return aBoolean;
    }

    /**
     * Opens the system details page for this package, where the user can grant permissions by
     * hand.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intentSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intentSetting.setData(uri);
        startActivity(intentSetting);
    }

    /**
     * Asks for phone-state, camera and storage permissions. When they are granted, it creates the
     * output file for the camera shot and opens the photo picker with it.
     */
    public final void openCamera() {
        new RxPermissions(this)
                .request(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::showCameraPermissionDialog)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            cameraPhotoFile = PhotoUtils.genOutputPhotoFile(PublishCircleActivity.this);
                            Uri fileUri;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                fileUri = Uri.fromFile(cameraPhotoFile);
                            } else {
                                fileUri = FileProvider.getUriForFile(PublishCircleActivity.this, getPackageName() + ".fileprovider", cameraPhotoFile);
                            }
                            startPhotoPicker(fileUri);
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

    private void onNavigateBackClicked(View view) {
        //提交数据到云端
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        submitPost();
    }

    /**
     * Refuses to post when there is no text and the grid holds only the add tile. Otherwise it
     * builds a form with the text, the place, the visibility and the user, plus one compressed
     * attachment per existing photo file.
     */
    public final void submitPost() {
        if (TextUtils.isEmpty(contentEditText.getText().toString())
                && data.size() == 1
                && TextUtils.isEmpty((String) data.get(0))) {
            showError(getString(R.string.school_plase_input_cikeganxiang_or_photo));
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("content", contentEditText.getText().toString());
        if (poiInfo != null) {
            builder.addFormDataPart("lon", String.valueOf(poiInfo.getLocation().longitude));
            builder.addFormDataPart("lat", String.valueOf(poiInfo.getLocation().latitude));
            builder.addFormDataPart("address", poiInfo.city + " · " + poiInfo.name);
        }
        builder.addFormDataPart("shareWithType", shareWithType);
        // The shareWithClassIds part is repeated once per checked class, so zero checked classes
        // means the field is absent.
        for (ClassInfo classInfo : checkedClasses) {
            builder.addFormDataPart("shareWithClassIds", classInfo.getId());
        }
        builder.addFormDataPart("userId", userId);
        //压缩后的图片, 最后删除
        for (String photoPath : (ArrayList<String>) data) {
            // Entries that are empty, or whose file no longer exists, are skipped without a
            // message.
            if (!TextUtils.isEmpty(photoPath)) {
                File originFile = new File(photoPath);
                if (originFile.exists() && originFile.isFile()) {
                    try {
                        Luban.Builder compressor = Luban.createBuilder(this);
                        compressor.load(photoPath);
                        // Luban replaces the original with a compressed file; if compression fails
                        // on any photo, the whole submit stops with an error and nothing is sent.
                        originFile = compressor.get(photoPath);
                        builder.addFormDataPart("attachment", originFile.getName(), RequestBody.create(MediaType.parse("*/*"), originFile));
                        tempFiles.add(originFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showError(getString(R.string.school_weizhicuowu));
                        return;
                    }
                }
            }
        }
        // The request is handed to the base class's subSubscribe.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                .classMoments(builder.build()), false);
    }

    @Override
    public void initData() {
        super.initData();
        //提前加一个空的字符串, 表示要添加图片
        mAdapter.add("");
        loadClasses();
    }

    /**
     * Fetches the user's classes and shows a progress state while loading. Failures show an error
     * layout whose retry calls this method again.
     */
    public final void loadClasses() {
        RetrofitClient
                .getInstance()
                .create(SchoolApiService.class)
                .classs(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassInfo>> arrayListResult) {
                        // The branch depends on the server's total, not on the list size. A total
                        // of 0 blocks posting and offers a retry, 1 shows the visibility row but
                        // leaves `classes` empty, and more than 1 also stores the list for the
                        // selection screen.
                        if (arrayListResult.getTotal() == 0) {
                            //没有班级, 不能发布
                            showProgressLayoutError(getString(R.string.school_no_class_not_publish_circle), () -> {
                                reloadClasses();
                            });
                        } else if (arrayListResult.getTotal() == 1) {
                            //有一个班级, 默认所有人可见
                            showContent();
                            canLookLayout.setVisibility(View.VISIBLE);
                            dividerView.setVisibility(View.VISIBLE);
                        } else {
                            //有多个班级, 默认所有人可见, 可以选择班级
                            showContent();
                            classes.clear();
                            classes.addAll(arrayListResult.getData());
                            canLookLayout.setVisibility(View.VISIBLE);
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, PublishCircleActivity.this::reloadClasses);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (cameraPhotoFile == null) {
            return;
        }
        // Only request code 10086, the code startPhotoPicker uses, with RESULT_OK is handled. The
        // add tile is dropped, the camera shot and any picked photos are appended, and the tile is
        // restored if fewer than nine entries remain. For example, [a, b, ""] plus a shot and 3
        // picks gives 6 photos and 7 entries.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            //拍照进来, 如果有图片就显示到相册中
            //先把多出来的占位删除了
            if (TextUtils.isEmpty((String) this.data.get(this.data.size() - 1))) {
                mAdapter.remove(this.data.size() - 1);
            }
            //显示拍照的图片
            addPhoto(cameraPhotoFile.getAbsolutePath());
            //显示其他照片
            String[] photoPaths = data.getStringArrayExtra("checkedPhotos");
            if (photoPaths != null) {
                for (String photoPath : photoPaths) {
                    addPhoto(photoPath);
                }
            }
            //最后添加占位
            if (this.data.size() < 9) {
                mAdapter.add("");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends only non-empty paths that point to an existing regular file, so missing images never
     * enter the grid.
     */
    public final void addPhoto(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        File photo = new File(photoPath);
        if (photo.exists() && photo.isFile()) {
            mAdapter.add(photoPath);
        }
    }

    /**
     * Opens the picker with the camera output Uri and an empty "photoPaths" array, so nothing
     * starts checked.
     */
    public final void startPhotoPicker(Uri fileUri) {
        Intent data = new Intent();
        data.setClass(this, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", fileUri);
        //选中已选择的照片的路径
        bundle.putStringArray("photoPaths", new String[0]);
        data.putExtras(bundle);
        //传递一个最大的图片数目
        //判断是否有占位
        int maxSize = 9 - (TextUtils.isEmpty((String) this.data.get(this.data.size() - 1)) ? this.data.size() - 1 : this.data.size());
        data.putExtra("MAX_IMAGE_COUNT", maxSize);
        startActivityForResult(data, 10086);
    }

    @Override
    public void showError(String message) {
        // Errors appear as a short snackbar anchored to the text box.
        SnackBarUtils.errorShort(contentEditText, message);
    }

    private void onLocationClick(View view) {
        // Uses a 500ms double-click window rather than the default.
        if (DoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        //点击选择位置
        requestLocation();
    }

    /**
     * Asks for location and network permissions. When they are granted, it opens
     * PickAddressActivity with a blank BDLocation. This screen receives a place only through the
     * PoiInfo bus subscription in onCreate.
     */
    public final void requestLocation() {
        new RxPermissions(this)
                .request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkLocationPermission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent();
                            BDLocation location = new BDLocation();
                            intent.putExtra("LOCATION", location);
                            intent.setClass(PublishCircleActivity.this, PickAddressActivity.class);
                            startActivity(intent);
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
     * On denial it shows a non-cancelable dialog offering the settings page or leaving this
     * screen, and returns false so no picker opens.
     */
    private boolean checkLocationPermission(Boolean aBoolean) throws Exception {
        // 给出权限提醒
        if (!aBoolean) {
            Dialog ad = new AlertDialog.Builder(this)
                    .setMessage("相关权限没有授权，请在设置中打开")
                    .setPositiveButton("设置", this::openAppSettingsForResult)
                    .setNegativeButton("退出", this::exitActivity).create();
            ad.setCancelable(false);
            ad.show();
            return aBoolean;
        } else {
            return true;
        }
    }

    private void exitActivity(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Request code 0 is started for result, but onActivityResult acts only on 10086.
     */
    private void openAppSettingsForResult(DialogInterface dialog, int which) {
        Intent intentSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intentSetting.setData(uri);
        startActivityForResult(intentSetting, 0);
    }

    /**
     * Opens the class selection screen with this activity's TAG, all classes and the current
     * selection. Only bus events with a matching tag update shareWithType and checkedClasses.
     */
    private void onCanLookClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        //设置哪些人可见
        Intent intent = new Intent();
        intent.putExtra("TAG", TAG);
        intent.putExtra("classes", classes);
        intent.putExtra("checkedClasses", checkedClasses);
        intent.setClass(this, CircleClassSelectActivity.class);
        startActivity(intent);
    }

    private void reloadClasses() {
        loadClasses();
    }

    @Override
    public void onDestroy() {
        //删除临时的文件
        for (File file : tempFiles) {
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
        super.onDestroy();
    }
}
