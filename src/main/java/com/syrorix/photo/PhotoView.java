/*
 * A vertical compound view that shows an optional label and a horizontal strip of photos taken
 * with the camera or chosen in a picker screen. The strip ends with an empty add slot while fewer
 * than maxSize photos are present. photoInfos and photoSize are shared with PhotoAdapter and its
 * click listeners, which change them on delete and read them on add. A tap on the add slot stores
 * photoFile and fileUri here and starts another activity, and the host activity must forward its
 * onActivityResult so that readyImage can append the results. The view must be created with an
 * Activity context.
 */
package com.syrorix.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.adapter.CommonRVAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unchecked")
public class PhotoView extends LinearLayout {

    // Every instance takes its own request codes so several views can share one activity
    public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 45672;
    /**
     * The static counter is shared by all instances and never reset, so the first view gets 45673,
     * the next 45674, and so on.
     */
    public int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = ++CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;

    public static int PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 35672;
    public int PHOTO_IMAGE_ACTIVITY_REQUEST_CODE = ++PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;

    public Uri fileUri = null;
    public Activity activity = null;
    public File photoFile = null;

    public RecyclerView photoRv = null;
    public TextView labelTv = null;
    public CommonRVAdapter<PhotoInfo> adapter = null;
    /**
     * Photos occupy indices 0 to photoSize - 1; an empty PhotoInfo at the end, when present, is
     * the add slot.
     */
    public List<PhotoInfo> photoInfos = new ArrayList<>();
    public static final int DEFAULT_MAX_SIZE = 3;
    public static final int MODE_CAMERA = 0x00;
    public static final int MODE_PHOTOS = 0x01;

    /**
     * Counts real photos only, never the add slot; the check photoSize + 1 == maxSize after a
     * delete relies on this.
     */
    public int photoSize = 0;

    /**
     * In the shown code the minimum appears only in the label text.
     */
    public int minSize = 0;
    public int maxSize = DEFAULT_MAX_SIZE;
    public int mode = DEFAULT_MODE;

    public String label = null;
    public float labelTextSize = 0;
    public int labelTextColor = 0;
    public static final int DEFAULT_MODE = MODE_CAMERA;


    public PhotoChangedListener photoChangedListener;
    /**
     * Kept until the view is detached, where it is recycled.
     */
    public TypedArray typedArray = null;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        CharSequence label = typedArray.getText(R.styleable.PhotoView_photo_label);
        minSize = typedArray.getInt(R.styleable.PhotoView_photo_minSize, 0);
        maxSize = typedArray.getInt(R.styleable.PhotoView_photo_maxSize, DEFAULT_MAX_SIZE);
        mode = typedArray.getInt(R.styleable.PhotoView_photo_mode, DEFAULT_MODE);

        // Any value other than the two mode constants falls back to the camera.
        if (mode != MODE_CAMERA && mode != MODE_PHOTOS) {
            mode = DEFAULT_MODE;
        }
        // 16sp is converted to pixels for the current display; getDimensionPixelOffset truncates
        // the result to an int.
        float defaultLabelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources()
                .getDisplayMetrics());
        labelTextSize = typedArray.getDimensionPixelOffset(R.styleable.PhotoView_photo_labelTextSize, (int) defaultLabelSize);
        labelTextColor = typedArray.getColor(R.styleable.PhotoView_photo_labelTextColor, Color.parseColor("#FF999999"));

        // The cast throws a ClassCastException unless the context is an Activity, which is needed
        // to start activities for results.
        activity = (Activity) context;
        LayoutInflater.from(getContext()).inflate(R.layout.photo_activity_main, this, true);
        labelTv = findViewById(R.id.tv_label);
        photoRv = findViewById(R.id.rv_photo);
        boolean labelVisibility = typedArray.getBoolean(R.styleable.PhotoView_photo_visible_label, true);
        labelVisibility(labelVisibility);
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        labelTv.setTextColor(labelTextColor);
        if (label != null && labelTv != null) {
            this.label = label.toString();
            // For example, a label "Photos" with minSize 0 and maxSize 3 reads "Photos(0~3)".
            labelTv.setText(String.format(Locale.CHINA, "%s(%d~%d)", label, minSize, maxSize));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        photoRv.setLayoutManager(layoutManager);
        // The list starts with only the add slot, and photoSize is 0.
        photoInfos.add(new PhotoInfo());
        adapter = new PhotoAdapter(this, getContext(), photoInfos, R.layout.photo_item_add);
        photoRv.setAdapter(adapter);
    }

    public void labelVisibility(boolean status) {
        if (labelTv == null) {
            return;
        }
        if (status) {
            labelTv.setVisibility(View.VISIBLE);
            findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else {
            labelTv.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

    final void openPhotos(Uri fileUri) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", fileUri);
        // Every entry is passed, including the add slot, whose path may be null.
        String[] paths = new String[photoInfos.size()];
        for (int i = 0; i < photoInfos.size(); i++) {
            paths[i] = photoInfos.get(i).getPath();
        }
        bundle.putStringArray("photoPaths", paths);
        intent.putExtras(bundle);
        // The picker may return at most the remaining capacity; for example, maxSize 3 with one
        // photo allows 2.
        intent.putExtra("MAX_IMAGE_COUNT", (maxSize - photoSize));
        activity.startActivityForResult(intent, PHOTO_IMAGE_ACTIVITY_REQUEST_CODE);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fileUri is set only by a tap on the add slot, so results that arrive before any such tap
        // are ignored.
        if (fileUri == null) {
            return;
        }
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                readyImage(photoFile.getAbsolutePath());
            }
        } else if (requestCode == PHOTO_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker result first adds the pre-generated output file, which readyImage
                // skips unless it exists, then each checked path in order.
                readyImage(photoFile.getAbsolutePath());
                String[] images = data.getStringArrayExtra("checkedPhotos");
                if (images != null && images.length != 0) {
                    for (String s : images) {
                        readyImage(s);
                    }
                }
            }
        }
    }

    /**
     * Adds an existing file as a photo just before the add slot and notifies the listener
     * afterward; empty paths and missing files are skipped without notice. Example with maxSize 3
     * and two photos: the new entry goes to index 2 and pushes the add slot to 3; photoSize
     * becomes 3, equal to maxSize, so index 3, the add slot, is removed.
     */
    private void readyImage(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        File file = new File(filepath);
        if (file.exists() && file.isFile()) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setHasPhoto(true);
            photoInfo.setPath(filepath);
            adapter.add(photoSize, photoInfo);
            ++photoSize;
            if (photoSize == maxSize) {
                adapter.remove(maxSize);
            }
            // Scrolls so that the newest entry, or the add slot, is visible.
            photoRv.scrollToPosition(adapter.getItemCount() - 1);
            if (photoChangedListener != null) {
                photoChangedListener.addPhoto(filepath);
            }
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (typedArray != null) {
            typedArray.recycle();
            typedArray = null;
        }
    }

    /**
     * Removes all photos, walking backward so lower indices stay valid. Example with maxSize 3 and
     * three photos: removing index 2 leaves two photos, and 2 + 1 == 3 appends an add slot at the
     * end; later removals leave that slot in place. In camera mode the image files are deleted
     * too. The listener hears each path but its return value is ignored, and the adapter is
     * notified once at the end.
     */
    public void delPhotos() {
        for (int i = photoSize - 1; i >= 0; i--) {
            PhotoInfo photoInfo = photoInfos.get(i);
            photoInfos.remove(i);
            if (mode == MODE_CAMERA) {
                File file = new File(photoInfo.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            if (--photoSize + 1 == maxSize) {
                photoInfos.add(new PhotoInfo());
            }
            if (photoChangedListener != null) {
                photoChangedListener.deletePhoto(photoInfo.getPath());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose path matches ignoring case. Here the listener's return
     * value is ignored, unlike a tap on the delete icon. The add slot is restored if the list had
     * been full.
     */
    public void deletePhoto(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoPath.equalsIgnoreCase(photoInfos.get(i).getPath())) {
                String removedPath = photoInfos.get(i).getPath();
                adapter.remove(i);
                if (photoChangedListener != null) {
                    photoChangedListener.deletePhoto(removedPath);
                }
                if (--photoSize + 1 == maxSize) {
                    adapter.add(new PhotoInfo());
                }
                return;
            }
        }
    }

    /**
     * Resets the strip to a lone add slot, then deletes each entry of the app's external Pictures
     * directory and then the directory itself.
     */
    public void clear() {
        if (adapter != null) {
            adapter.clear();
            photoSize = 0;
            adapter.add(new PhotoInfo());
        }
        File files = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!files.exists()) {
            return;
        }
        if (!files.isFile() && files.list().length != 0) {
            for (File file : files.listFiles()) {
                file.delete();
            }
            if (files.exists()) {
                files.delete();
            }
        } else {
            files.delete();
        }
    }

    /**
     * A null label leaves the text unchanged, so setMinSize and setMaxSize refresh the text only
     * once a label exists.
     */
    public void setLabel(String label) {
        if (label != null && labelTv != null) {
            this.label = label;
            labelTv.setText(String.format(Locale.CHINA, "%s(%d~%d)", label, minSize, maxSize));
        }
    }

    public String getLabel() {
        return label;
    }

    public int getMinSize() {
        return minSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
        setLabel(label);
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Only the stored limit and the label change; existing entries and the add slot are left as
     * they are.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        setLabel(label);
    }

    /**
     * The returned list is the live one, add slot included.
     */
    public List<PhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    public void setPhotoChangedListener(PhotoChangedListener photoChangedListener) {
        this.photoChangedListener = photoChangedListener;
    }

    public void setPhotoInfos(List<PhotoInfo> photoInfos) {
        // Null or empty lists are ignored. The given photos replace the entries of the list the
        // adapter holds, followed by the add slot while fewer than maxSize.
        if (photoInfos == null || photoInfos.size() == 0) {
            return;
        }
        this.photoInfos.clear();
        this.photoInfos.addAll(photoInfos);
        // Every given entry is counted as a photo.
        photoSize = photoInfos.size();
        if (photoSize < maxSize) {
            this.photoInfos.add(new PhotoInfo());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getPhotoSize() {
        return photoSize;
    }

    /**
     * Callbacks for changes to the photo list. The result of deletePhoto decides whether a tap on
     * a delete icon goes ahead, and addPhoto is called after a file has been added.
     */
    public interface PhotoChangedListener {
        boolean deletePhoto(String photoPath);

        void addPhoto(String photoPath);
    }
}
