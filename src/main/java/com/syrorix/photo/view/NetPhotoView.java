/*
 * Custom view showing a horizontal RecyclerView of photo thumbnails ending in an empty add cell,
 * used to collect up to maxSize images from the camera or from PhotoPickerActivity. photoInfos is
 * handed to the adapter and indexed interchangeably with it: filled entries come first, an empty
 * NetPhotoInfo at the end is the add cell, and photoSize counts only the filled ones. Tapping the
 * add cell requests permissions, creates a target file and launches capture or the picker; the
 * host activity must forward onActivityResult here, and each resulting file goes to
 * NetPhotoChangedListener. The list changes only when the listener invokes the callback it is
 * given, so with no listener nothing is ever added or removed.
 */
package com.syrorix.photo.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.photo.R;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.adapter.CommonRVAdapter;
import com.syrorix.photo.adapter.CommonRVViewHolder;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.util.DoubleClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class NetPhotoView extends LinearLayout {

    public static final int MODE_CAMERA = 0;
    public static final int MODE_PHOTOS = 1;

    public static final int DEFAULT_MAX_SIZE = 3;
    public static final int DEFAULT_MODE = MODE_CAMERA;
    /**
     * Static counters shared by every instance and pre-incremented per view, so each instance gets
     * its own request codes: the first view gets 45673 and 35673, the second 45674 and 35674.
     */
    public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 45672;
    public static int PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 35672;

    /**
     * Matched in onActivityResult to tell this view's results from those of other views in the
     * same activity.
     */
    public int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = ++CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;
    public int PHOTO_IMAGE_ACTIVITY_REQUEST_CODE = ++PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;


    public Activity activity = null;
    public int minSize = 0;
    public int maxSize = DEFAULT_MAX_SIZE;
    public int mode = DEFAULT_MODE;
    /**
     * Count of filled entries, kept apart from photoInfos.size() because the add cell also sits in
     * that list.
     */
    public int photoSize = 0;
    /**
     * fileUri and photoFile are set just before launching capture or the picker; onActivityResult
     * ignores every result while fileUri is null.
     */
    public Uri fileUri = null;
    public File photoFile = null;
    public CommonRVAdapter<NetPhotoInfo> adapter = null;
    public List<NetPhotoInfo> photoInfos = new ArrayList<>();
    /**
     * Held until onDetachedFromWindow recycles it.
     */
    public TypedArray typedArray = null;
    public RecyclerView photoRv = null;
    public NetPhotoChangedListener photoChangedListener;
    /**
     * Separate from View's isEnabled: enable controls delete buttons through setEnable, while
     * isEnabled gates add cells; convert hides the delete button if either one is false.
     */
    public boolean enable = true;


    public NetPhotoView(Context context) {
        this(context, null);
    }

    public NetPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void clear() {
        if (adapter != null) {
            // Leaves exactly one add cell whatever the enabled state.
            adapter.clear();
            photoSize = 0;
            adapter.add(new NetPhotoInfo());
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public List<NetPhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    public int getPhotoSize() {
        return photoSize;
    }

    public void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        minSize = typedArray.getInt(R.styleable.PhotoView_photo_minSize, 0);
        maxSize = typedArray.getInt(R.styleable.PhotoView_photo_maxSize, DEFAULT_MAX_SIZE);
        mode = typedArray.getInt(R.styleable.PhotoView_photo_mode, DEFAULT_MODE);
        // Unknown mode values fall back to camera mode.
        if (mode != MODE_CAMERA && mode != MODE_PHOTOS) {
            mode = DEFAULT_MODE;
        }
        // The context must be an Activity; any other context throws ClassCastException here.
        activity = (Activity) context;
        LayoutInflater.from(getContext()).inflate(R.layout.photo_net_activity_main, this, true);

        photoRv = (RecyclerView) findViewById(R.id.rv_photo);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(HORIZONTAL);
        photoRv.setLayoutManager(manager);

        if (isEnabled()) {
            // The initial add cell exists only if the view is enabled at construction.
            photoInfos.add(new NetPhotoInfo());
        }

        adapter = new CommonRVAdapter<NetPhotoInfo>(getContext(), photoInfos, R.layout.photo_item_add) {
            @Override
            public void convert(int position, final CommonRVViewHolder holder, final NetPhotoInfo photoInfo) {
                final ImageView deleteIv = holder.getView(R.id.iv_del);
                ImageView imageIv = holder.getView(R.id.iv_photo);

                if (photoInfo.hasPhoto()) {
                    // show delete flag button
                    if (enable) {
                        deleteIv.setVisibility(VISIBLE);
                    } else {
                        deleteIv.setVisibility(GONE);
                    }

                    // Thumbnails skip the memory cache and store only the transformed resource on
                    // disk.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.photo_ic_img_loading)
                            .error(R.drawable.photo_ic_img_load_error)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(NetPhotoView.this.getContext())
                            .load(photoInfo.getPhotoUrl())
                            .apply(options)
                            .into(imageIv);

                    if (!isEnabled()) {
                        deleteIv.setVisibility(GONE);
                    }
                } else {
                    // hide delete flag button
                    deleteIv.setVisibility(GONE);
                    imageIv.setImageResource(R.drawable.photo_btn_add);
                }

                // The delete click only asks the listener; the row is removed once its callback
                // runs.
                deleteIv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // 删除一张照片的时候如果当前照片小于最大数量那么「添加按钮」需要存在
                        if (photoInfo.hasPhoto()) {
                            if (photoChangedListener != null) {
                                photoChangedListener.deletePhoto(photoInfo, new NetPhotoDeleteCallBack() {
                                    @Override
                                    public void deletePhoto(NetPhotoInfo photoInfo) {
                                        // Uses the holder's current adapter position because
                                        // earlier removals may have shifted rows since this cell
                                        // was bound.
                                        adapter.remove(holder.getAdapterPosition());
                                        --photoSize;
                                        // The add cell returns only when a deletion leaves a full
                                        // list: with maxSize 3 and photoSize 3 there is no add
                                        // cell; after the delete photoSize is 2, 2 + 1 == 3, so
                                        // one is appended. Going from 2 to 1 adds nothing because
                                        // a cell already exists.
                                        if (photoSize + 1 == maxSize && isEnabled()) {
                                            adapter.add(new NetPhotoInfo());
                                        }
                                    }
                                });
                            }
                        }
                    }
                });

                imageIv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (photoInfo.hasPhoto()) {
                            // The preview array covers indices 0 to photoSize - 1, relying on
                            // filled entries preceding the add cell; entries with a null URL leave
                            // null slots. The tapped row's layout position is the starting index.
                            String[] paths = new String[photoSize];
                            for (int i = 0; i < photoSize; i++) {
                                String photo = photoInfos.get(i).getPhotoUrl();
                                if (null != photo) {
                                    paths[i] = photo;
                                }
                            }
                            ImageActivity.newInstance(getContext(), holder.getLayoutPosition(), paths);
                        } else {
                            // 默认图片
                            RxPermissions rxPermissionHelper = new RxPermissions(activity);
                            rxPermissionHelper.request(Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(b -> {
                                        // On denial, a non-cancelable dialog offers the settings
                                        // page; the false value still goes through, so onNext does
                                        // nothing.
                                        if (!b) {
                                            AlertDialog dialog = new AlertDialog.Builder(activity)
                                                    .setMessage("相关权限没有授权，请在设置中打开")
                                                    .setPositiveButton("设置", (dialog1, which) -> gotoAppSettings(dialog1, which))
                                                    .setNegativeButton("取消", null).create();
                                            dialog.setCancelable(false);
                                            dialog.show();
                                        }
                                        return b;
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onNext(Boolean value) {
                                            if (value) {
                                                photoFile = PhotoUtils.genOutputPhotoFile(getContext());
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                                    fileUri = Uri.fromFile(photoFile);
                                                } else {
                                                    fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
                                                }
                                                switch (mode) {
                                                    case MODE_CAMERA:
                                                        PhotoUtils.startCamera(activity, fileUri, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                                                        break;
                                                    case MODE_PHOTOS:
                                                        // In photos mode the same Uri is passed to the
                                                        // picker instead of the camera.
                                                        openPhotos(fileUri);
                                                        break;
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }
                                    });
                        }
                    }
                });
            }

            // Opens this app's system details page so the user can grant the denied permissions.
            private void gotoAppSettings(DialogInterface dialog1, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                NetPhotoView.this.activity.startActivity(intent);
            }

        };

        photoRv.setAdapter(adapter);
    }

    private void addPhotoItem(NetPhotoInfo photoInfo) {
        // Inserts at photoSize, just before the add cell. When the count reaches maxSize, the add
        // cell has moved to index maxSize and is removed: with maxSize 3 and two photos, the new
        // one goes to index 2, photoSize becomes 3, and row 3 is dropped.
        adapter.add(photoSize, photoInfo);
        if (++photoSize == maxSize) {
            adapter.remove(maxSize);
        }
        photoRv.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void openPhotos(Uri fileUri) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", fileUri);
        bundle.putStringArray("photoPaths", new String[]{});
        intent.putExtras(bundle);
        // The picker's limit is the remaining capacity, e.g. maxSize 3 with one photo allows 2
        // more.
        intent.putExtra("MAX_IMAGE_COUNT", maxSize - photoSize);
        activity.startActivityForResult(intent, PHOTO_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    private void readyImage(String path) {
        // Empty paths and anything that is not an existing regular file are ignored. The info
        // carries only the local file path and goes to the listener, which decides whether
        // addPhotoItem runs.
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists() || !file.isFile()) return;
        NetPhotoInfo photo = new NetPhotoInfo();
        photo.setHasPhoto(true);
        photo.setFilePath(path);
        if (photoChangedListener != null) {
            photoChangedListener.addPhoto(photo, new NetPhotoAddCallBack() {
                @Override
                public void addPhoto(NetPhotoInfo photo) {
                    addPhotoItem(photo);
                }
            });
        }

    }

    /**
     * Must be called from the host activity's onActivityResult. Results are handled only after a
     * tap in this view set fileUri, and only for this instance's request codes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fileUri == null) return;
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                readyImage(photoFile.getAbsolutePath());
            }
        } else if (requestCode == PHOTO_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The generated file is offered first and kept only if readyImage finds it on
                // disk; then each path in checkedPhotos is offered in turn.
                readyImage(photoFile.getAbsolutePath());
                String[] paths = data.getStringArrayExtra("checkedPhotos");
                if (paths != null && paths.length != 0) {
                    for (String path : paths) {
                        readyImage(path);
                    }
                }
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled once, then nulled so a second detach does not recycle it again.
        if (typedArray != null) {
            typedArray.recycle();
            typedArray = null;
        }
    }

    /**
     * Toggles delete buttons and the add cell. hasStub stays true only when every entry has a
     * photo, i.e. no add cell exists yet; one is appended only if below maxSize and the view is
     * enabled. Disabling removes only the last empty entry.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            boolean hasStub = true;
            for (NetPhotoInfo photoInfo : photoInfos) {
                if (!photoInfo.hasPhoto()) {
                    hasStub = false;
                    break;
                }
            }
            if (hasStub && photoSize < maxSize && isEnabled()) {
                adapter.add(new NetPhotoInfo());
            }
        } else {
            for (int i = photoInfos.size() - 1; i >= 0; i--) {
                if (!photoInfos.get(i).hasPhoto()) {
                    adapter.remove(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            for (int i = photoInfos.size() - 1; i >= 0; i--) {
                if (!photoInfos.get(i).hasPhoto()) {
                    adapter.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends an add cell only when none exists and the count is below the new maximum; lowering
     * the maximum removes neither photos nor an existing add cell.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        boolean hasStub = true;
        for (NetPhotoInfo photoInfo : photoInfos) {
            if (!photoInfo.hasPhoto()) {
                hasStub = false;
                break;
            }
        }
        if (hasStub && photoSize < maxSize && isEnabled()) {
            adapter.add(new NetPhotoInfo());
        }

    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setPhotoChangedListener(NetPhotoChangedListener photoChangedListener) {
        this.photoChangedListener = photoChangedListener;
    }

    /**
     * 设置照片信息
     *
     * @param photoInfos 照片信息
     */
    public void setPhotoInfos(List<NetPhotoInfo> photoInfos) {
        // Replaces all rows and counts every given entry as a filled photo. An add cell follows
        // when below maxSize and enabled, e.g. two photos with maxSize 3 give three rows.
        if (photoInfos == null) return;
        adapter.clear();
        for (NetPhotoInfo photoInfo : photoInfos) {
            adapter.add(photoInfo);
        }
        photoSize = photoInfos.size();
        if (photoSize < maxSize && isEnabled()) {
            adapter.add(new NetPhotoInfo());
        }
    }

    /**
     * Implemented by the host, which must invoke the supplied callback for the view to apply the
     * add or delete.
     */
    public interface NetPhotoChangedListener {
        void addPhoto(NetPhotoInfo photo, NetPhotoAddCallBack callBack);

        void deletePhoto(NetPhotoInfo photo, NetPhotoDeleteCallBack callBack);
    }

    public interface NetPhotoAddCallBack {
        void addPhoto(NetPhotoInfo photo);
    }

    public interface NetPhotoDeleteCallBack {
        void deletePhoto(NetPhotoInfo photo);
    }
}
