/*
 * A view that holds a single photo: it shows either an add button or one image loaded from a file
 * path, plus a delete icon while an image is shown. Tapping the empty image checks permissions,
 * creates an output file and URI, then starts the camera or a picker activity from the host
 * activity, depending on the mode. The host activity must forward its results to onActivityResult,
 * which turns a returned file path into a PhotoInfo and redraws through initPhotoView. clear()
 * asks the optional listener before dropping the photo and emptying the app's external Pictures
 * directory.
 */
package com.syrorix.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.utils.PhotoUtils;

import java.io.File;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
/**
 * <p>应用：在一个界面只包含一个图片，没有多图片的需求操作</p>
 *
 * 新增页面例子：
 *     <com.syrorix.photo.PhotoSimpleView
 *         android:id="@+id/photo_simpre"
 *         android:layout_width="match_parent"
 *         android:layout_height="200dp"
 *         android:gravity="center_vertical"
 *         app:photo_simple_mode="1" />
 */
public class PhotoSimpleView extends LinearLayout {

    public static final int MODE_CAMERA = 0;
    public static final int MODE_PHOTOS = 1;
    public static final int DEFAULT_MODE = MODE_CAMERA;

    /**
     * Shared counters that each new instance pre-increments. The first view gets codes 45673 and
     * 35673, the second gets 45674 and 35674, so results for several views on one screen stay
     * apart.
     */
    public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 45672;
    public static int PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 35672;
    public int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = ++CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;
    public int PHOTO_IMAGE_ACTIVITY_REQUEST_CODE = ++PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;

    public ImageView ivPhoto;
    public ImageView ivDel;

    public Activity activity = null;

    public int mode = DEFAULT_MODE;

    /**
     * Set when the image is tapped and cleared by clear(); onActivityResult ignores every result
     * while it is null.
     */
    public Uri fileUri = null;
    /**
     * Output file created before the camera or picker is launched; a camera result is read back
     * from its absolute path.
     */
    public File photoFile = null;

    /**
     * Null, or a PhotoInfo without a flag or path, means no photo, and initPhotoView then shows
     * the add button.
     */
    public PhotoInfo photoInfo = null;

    public PhotoView.PhotoChangedListener photoChangedListener;

    /**
     * Kept after init and recycled only in onDetachedFromWindow.
     */
    public TypedArray typedArray = null;

    public PhotoSimpleView(Context context) {
        this(context, null);
    }

    public PhotoSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoSimpleView);
        mode = typedArray.getInt(R.styleable.PhotoSimpleView_photo_simple_mode, DEFAULT_MODE);
        // Any configured value other than 0 or 1 falls back to camera mode, so the click handler's
        // switch has a matching case.
        if (mode != MODE_CAMERA && mode != MODE_PHOTOS) {
            mode = DEFAULT_MODE;
        }
        // The context must be an Activity, because the camera and picker are started from it; any
        // other context throws ClassCastException here.
        activity = (Activity) context;
        LayoutInflater.from(getContext()).inflate(R.layout.photo_simple_item_add, this);
        ivDel = findViewById(R.id.iv_del);
        ivPhoto = findViewById(R.id.iv_photo);
        initPhotoView();
    }

    private void initPhotoView() {
        // 展示布局图片展示
        if (null != photoInfo && photoInfo.hasPhoto() && !TextUtils.isEmpty(photoInfo.getPath())) {
            ivDel.setVisibility(VISIBLE);
            RequestOptions glideOptions = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.photo_ic_img_loading)
                    .error(R.drawable.photo_ic_img_load_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getContext()).load(new File(photoInfo.getPath())).apply(glideOptions).into(ivPhoto);
        } else {
            ivDel.setVisibility(GONE);
            ivPhoto.setImageResource(R.drawable.photo_btn_add);
        }

        // Listeners are reattached on every redraw, replacing the previous ones.
        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                clear();

            }
        });

        ivPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a photo is present, a tap opens the full-screen viewer at index 0 instead
                // of taking a new photo; a flagged photo with an empty path does nothing.
                if (null != photoInfo && photoInfo.hasPhoto()) {
                    if (TextUtils.isEmpty(photoInfo.getPath())) {
                        return;
                    }
                    ImageActivity.newInstance(getContext(), 0, new String[]{photoInfo.getPath()});
                    return;
                }
                // 用户授权判断
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Reached when any of the camera, external storage write or phone state
                    // permissions is missing; the view shows a message but does not request them.
                    Toast.makeText(getContext(), "没有相关权限无法使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                photoFile = PhotoUtils.genOutputPhotoFile(getContext());
                // Before Android N a plain file URI is passed. From N on, the file is shared
                // through a FileProvider whose authority is the package name plus ".fileprovider",
                // and that provider has to be declared for the call to succeed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    fileUri = Uri.fromFile(photoFile);
                } else {
                    if (photoFile != null) {
                        fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
                    }
                }
                switch (mode) {
                    case MODE_CAMERA:
                        PhotoUtils.startCamera(activity, fileUri, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                        break;
                    case MODE_PHOTOS:
                        openPhotos(fileUri);
                        break;
                }
            }
        });
    }

    /**
     * 打开相册
     */
    private void openPhotos(Uri fileUri) {
        // The picker gets the same output URI, an empty preselection and a limit of one image; its
        // result returns under PHOTO_IMAGE_ACTIVITY_REQUEST_CODE.
        final Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", fileUri);
        bundle.putStringArray("photoPaths", new String[]{});
        intent.putExtras(bundle);
        intent.putExtra("MAX_IMAGE_COUNT", 1);
        activity.startActivityForResult(intent, PHOTO_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Ignores empty paths and paths that are not existing regular files, leaving the current photo
     * unchanged; otherwise it replaces photoInfo and redraws.
     */
    private void readyImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setHasPhoto(true);
        photoInfo.setPath(path);
        this.photoInfo = photoInfo;
        initPhotoView();
    }

    public void clear() {
        if (null != photoInfo && photoInfo.hasPhoto()) {
            if (null != photoChangedListener) {
                // A listener that returns false vetoes the removal and keeps the photo; with no
                // listener, the photo is always removed.
                if (!photoChangedListener.deletePhoto(photoInfo.getPath())) {
                    return;
                }
            }
            photoInfo = null;
            // Nulling fileUri makes onActivityResult ignore any result still pending.
            fileUri = null;
            initPhotoView();
            // After the view is reset, the app-specific external Pictures directory is emptied.
            // Each direct entry is deleted and then the directory itself; a null or missing
            // directory stops here.
            File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                return;
            }
            if (!dir.exists()) {
                return;
            }
            if (dir.isFile() || dir.list().length == 0) {
                dir.delete();
            } else {
                // 删除目录下的文件及目录本身
                File[] files = dir.listFiles();//声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
                    files[i].delete();//删除每个文件
                }
                if (dir.exists()) {
                    dir.delete();//删除目录本身
                }
            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results count only after a tap has produced an output URI.
        if (fileUri == null) {
            return;
        }
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                readyImage(photoFile != null ? photoFile.getAbsolutePath() : null);
            }
        } else if (requestCode == PHOTO_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // In photos mode the output file is tried first, then the first checked path from
                // the picker. When both are usable, the picked path wins because it is applied
                // last.
                readyImage(photoFile != null ? photoFile.getAbsolutePath() : null);

                String[] paths = data.getStringArrayExtra("checkedPhotos");
                if (paths == null || paths.length == 0) {
                    return;
                }
                readyImage(paths[0]);
            }
        }
    }

    public void setPhotoChangedListener(PhotoView.PhotoChangedListener photoChangedListener) {
        this.photoChangedListener = photoChangedListener;
    }

    public PhotoInfo getPhotoInfo() {
        return photoInfo;
    }

    /**
     * Replaces the current photo without consulting the listener and redraws; null shows the add
     * button.
     */
    public void setPhotoInfos(PhotoInfo photoInfos) {
        this.photoInfo = photoInfos;
        initPhotoView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled once and nulled, so a repeated detach does not recycle it again.
        if (typedArray != null) {
            typedArray.recycle();
            typedArray = null;
        }
    }
}
