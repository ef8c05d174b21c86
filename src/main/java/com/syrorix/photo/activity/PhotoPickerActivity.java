/*
 * Shows the device's photos in a four-column grid, one folder at a time, lets the user check up to
 * a maximum, and returns the chosen paths to the caller. onCreate runs initView before initData,
 * because the media-store callback in initData fills mAdapter and listAdapter and updateDoneBtn
 * needs btnTv. Grid position 0 is always a camera cell backed by an empty Photo, and the real
 * photos follow it. Checking photos only changes checkedPhotos. The preview page (request 10086),
 * the camera (10087) and the done button each end in setResult and finish.
 */
package com.syrorix.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.syrorix.photo.R;
import com.syrorix.photo.adapter.CommonRVAdapter;
import com.syrorix.photo.adapter.CommonRVViewHolder;
import com.syrorix.photo.adapter.PopupDirectoryListAdapter;
import com.syrorix.photo.model.Photo;
import com.syrorix.photo.model.PhotoDirectory;
import com.syrorix.photo.utils.MediaStoreHelper;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.util.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
/**
 * 图片选择通用页面
 * 
 */
public class PhotoPickerActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Result code that the preview page sends back when it returns an updated selection without
     * finishing, handled in onActivityResult.
     */
    public static final int RESULT_SNCY = -10086;  // 处理从下一页面返回的数据
    public static final String MAX_IMAGE_COUNT = "MAX_IMAGE_COUNT";

    public RecyclerView recyclerView = null;
    /**
     * Static list handed to the grid adapter, so it outlives this instance; it is cleared in
     * initData and in onDestroy.
     */
    public static ArrayList<Photo> datas = new ArrayList<Photo>();
    /**
     * Pixel edge of one grid cell, computed in initView; camera cells load at half of it.
     */
    public int imageSize = 0;
    public int columnNumber = 4;
    public ListPopupWindow listPopupWindow = null;
    public TextView menuTv = null;
    public TextView btnTv = null;
    public TextView title = null;
    /**
     * Defaults to 9 and is then overwritten from the MAX_IMAGE_COUNT extra in initData.
     */
    public int maxImageCount = 9;
    public Uri fileUri = null;
    /**
     * Paths passed in by the caller; matching photos are removed from every folder so they cannot
     * be picked again.
     */
    public List<String> photoPaths = null;
    public List<PhotoDirectory> directories = new ArrayList<PhotoDirectory>();// 图片文件夹列表
    public PopupDirectoryListAdapter listAdapter = null;
    public CommonRVAdapter<Photo> mAdapter = null;
    /**
     * Photos the user has checked, in the order they were checked; this order becomes the order of
     * the returned path array.
     */
    public ArrayList<Photo> checkedPhotos = new ArrayList<Photo>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_photo_picker);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            translucentStatusBar(this, true);
        }

        initView();
        initData();
    }


    /**
     * Makes the status bar transparent with content drawn under it, or translucent and visible
     * when hideStatusBarBackground is false, then stops the first content child from padding
     * itself for system windows.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (hideStatusBarBackground) {
            //如果为全透明模式，取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //让内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            //如果为半透明模式，添加设置Window半透明的Flag
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置系统状态栏处于可见状态
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        //view不根据系统窗口来调整自己的布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            // Re-dispatches window insets so the changed fitsSystemWindows flag takes effect on
            // the next layout pass.
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    public void initData() {
        // Clears the shared static list, which may still hold photos from an earlier instance,
        // before the loader refills it.
        datas.clear();

        photoPaths = Arrays.asList(getIntent().getStringArrayExtra("photoPaths"));

        MediaStoreHelper.getPhotoDirs(this, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                for(PhotoDirectory directory : dirs){
                    List<Photo> photos = directory.getPhotos();
                    // Walks backwards so that removing the photo at i never shifts the indices
                    // still to be visited.
                    for(int i = photos.size() - 1; i >= 0; i--){
                        if(photoPaths.contains(photos.get(i).getPath())){
                            directory.getPhotos().remove(photos.get(i));
                        }
                    }
                }
                directories.clear();
                directories.addAll(dirs);
                // Empty Photo that occupies position 0; convert draws it as the camera cell and
                // never reads its path.
                mAdapter.add(new Photo());
                if(directories.size() > 0){
                    // The first folder is shown on open, so it is marked selected for the popup
                    // list to highlight.
                    directories.get(0).setSelected(true);
                    for(Photo photo : directories.get(0).getPhotos()){
                        mAdapter.add(photo);
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Stops the loader after the first delivery, so later media changes do not rerun
                // this callback and add the cells again.
                MediaStoreHelper.stopLoader(PhotoPickerActivity.this);
            }
        });
        maxImageCount = getIntent().getIntExtra(MAX_IMAGE_COUNT, 9);
        fileUri = getIntent().getParcelableExtra("fileUri");
        // finish only schedules the close, so updateDoneBtn below still runs.
        if(maxImageCount <= 0){
            finish();
        }
        updateDoneBtn();
    }

    private void updateDoneBtn(){
        // For example, 2 checked with a maximum of 9 shows "完成(2/9)"; the button is enabled only
        // while at least one photo is checked.
        btnTv.setText("完成(" + checkedPhotos.size() + "/" + maxImageCount + ")");
        if (checkedPhotos.size() > 0) {
            btnTv.setEnabled(true);
        } else {
            btnTv.setEnabled(false);
        }
    }

    public void initView() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // Leaves room for three 2dp gaps among four columns; for a 1080px-wide screen, if dp2px
        // returns 6, the edge is (1080 - 18) / 4 = 265.
        imageSize = (displayMetrics.widthPixels - DensityUtils.dp2px(PhotoPickerActivity.this, 2.0F) * 3) / columnNumber;
        recyclerView = findViewById(R.id.recyclerView);

        mAdapter = new CommonRVAdapter<Photo>(this, datas, R.layout.photo_activity_photo_item) {
            @Override
            public void convert(final int position, CommonRVViewHolder holder, final Photo photo) {
                // Holders are recycled between the camera cell and photo cells, so each branch
                // sets every view's visibility and listeners rather than relying on what a holder
                // showed before.
                if (position == 0) {
                    RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().override(imageSize/2, imageSize/2);
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(PhotoPickerActivity.this).load(R.drawable.photo_ic_camera).apply(requestOptions).into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.checkbox, View.GONE);
                    holder.setVisibility(R.id.checkbox_click, View.GONE);
                    // Clears any checkbox listener left on a recycled photo holder.
                    holder.setOnClickListener(R.id.checkbox_click, null);
                    holder.setOnClickListener(R.id.imageView, v -> onCameraItemClick(v));
                    holder.setOnClickListener(v -> onCameraHolderClick(v));
                } else {
                    RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().override(imageSize, imageSize).placeholder(R.drawable.photo_ic_img_loading).error(R.drawable.photo_ic_img_load_error);
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(PhotoPickerActivity.this)
                            .load(new File(photo.getPath()))
                            .apply(requestOptions)
                            .into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.checkbox, View.VISIBLE);
                    holder.setVisibility(R.id.checkbox_click, View.VISIBLE);
                    // Membership in checkedPhotos decides the checkbox drawing, so a rebind after
                    // notifyItemChanged or notifyDataSetChanged reflects the current selection.
                    if (checkedPhotos.contains(photo)) {
                        holder.setBackgroundRes(R.id.checkbox, R.drawable.photo_checkbox_checked);
                        holder.setImageResource(R.id.checkbox, R.drawable.photo_ic_done_checkbox);
                    } else {
                        holder.setBackgroundRes(R.id.checkbox, R.drawable.photo_checkbox_defult);
                        holder.setImageResource(R.id.checkbox, 0);
                    }
                    holder.setOnClickListener(R.id.checkbox_click, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkedPhotos.contains(photo)) {
                                checkedPhotos.remove(photo);
                            } else {
                                // Unchecking is always allowed, but adding stops at the limit:
                                // with a maximum of 9 and 9 checked, a tenth tap only shows the
                                // Snackbar and leaves the selection unchanged.
                                if (checkedPhotos.size() >= maxImageCount) {
                                    Snackbar.make(recyclerView, "已选择" + maxImageCount + "张图片", Snackbar.LENGTH_SHORT).show();
                                    return;
                                }
                                checkedPhotos.add(photo);
                            }
                            // Rebinds only this cell, which redraws its checkbox from
                            // checkedPhotos.
                            mAdapter.notifyItemChanged(position);
                            updateDoneBtn();
                        }
                    });
                    holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(PhotoPickerActivity.this, ImagePagerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("checkedPhotos", checkedPhotos);
                            intent.putExtras(bundle);
                            // This is the grid position, in which the camera cell holds 0, so the
                            // first photo is sent as 1.
                            intent.putExtra("position", position);
                            intent.putExtra("MAX_IMAGE_COUNT", maxImageCount);
                            // The reply comes back in onActivityResult under 10086, either as
                            // final paths or as an updated selection.
                            startActivityForResult(intent, 10086);
                        }
                    });
                    // Removes a whole-cell click that a recycled camera holder may still carry, so
                    // tapping a photo cell does not open the camera.
                    holder.setOnClickListener(null);
                }
            }

            private void onCameraItemClick(View view){
                PhotoUtils.startCamera(PhotoPickerActivity.this, fileUri, 10087);
            }

            private void onCameraHolderClick(View view){
                PhotoUtils.startCamera(PhotoPickerActivity.this, fileUri, 10087);
            }
        };
        recyclerView.setAdapter(mAdapter);

        recyclerView.setLayoutManager(new GridLayoutManager(this, columnNumber));
        final int spacing = DensityUtils.dp2px(this, 2.0F);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only a bottom offset is added, which spaces rows 2dp apart and leaves horizontal
                // placement to the grid.
                outRect.bottom = spacing;
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        title = findViewById(R.id.title);
        title.setOnClickListener(this);
        menuTv = findViewById(R.id.menuTv);
        menuTv.setOnClickListener(this);
        listAdapter = new PopupDirectoryListAdapter(Glide.with(PhotoPickerActivity.this), directories);
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setAnchorView(menuTv);
        listPopupWindow.setAdapter(listAdapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(Gravity.TOP);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                // Exactly one folder, the tapped one, stays marked selected.
                for(int i = 0; i < directories.size(); i++){
                    if(i == position){
                        directories.get(i).setSelected(true);
                    }else{
                        directories.get(i).setSelected(false);
                    }
                }
                PhotoDirectory photoDirectory = directories.get(position);
                menuTv.setText(photoDirectory.getName());
                // The selection is dropped when the folder changes, so checked photos always come
                // from the folder on screen.
                checkedPhotos.clear();
                mAdapter.clear();
                // The grid is rebuilt in the same shape initData builds: the camera cell first,
                // then the folder's photos.
                mAdapter.add(new Photo());
                for(Photo photo : directories.get(position).getPhotos()){
                    mAdapter.add(photo);
                }
                updateDoneBtn();
                // Returns to the top so a short folder is not shown scrolled past its end.
                recyclerView.scrollToPosition(0);
            }
        });
        btnTv = findViewById(R.id.btnTv);
        btnTv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10086){
            if (resultCode == Activity.RESULT_OK) {
                // The preview page finished the pick itself; a non-empty path array is passed
                // straight through as this page's result.
                String[] photoPaths = data.getStringArrayExtra("checkedPhotos");
                if (photoPaths != null && photoPaths.length != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("checkedPhotos", photoPaths);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else if (resultCode == RESULT_SNCY) {
                checkedPhotos.clear();
                // Replaces the selection with the one edited on the preview page, then redraws
                // every cell because any checkbox may have changed.
                checkedPhotos.addAll(data.getParcelableArrayListExtra("checkedPhotos"));
                mAdapter.notifyDataSetChanged();
                updateDoneBtn();
            }
        }

        // After any camera return, including a cancel, this page finishes with RESULT_OK and an
        // intent that has no checkedPhotos extra; the capture target was the fileUri supplied by
        // the caller.
        if(requestCode == 10087){
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menuTv) {
            if (listPopupWindow.isShowing()) {
                listPopupWindow.dismiss();
            } else if (!PhotoPickerActivity.this.isFinishing()) {
                listPopupWindow.show();
            }
        } else if (id == R.id.title) {
            // Closes without calling setResult, so the caller receives the default RESULT_CANCELED
            // and no paths.
            finish();
        } else if (id == R.id.btnTv) {
            // Copies the paths in checkedPhotos order; the button is disabled while nothing is
            // checked, so the array normally has at least one entry.
            String[] photoPaths = new String[checkedPhotos.size()];
            for (int i = 0; i < checkedPhotos.size(); i++) {
                photoPaths[i] = checkedPhotos.get(i).getPath();
            }
            Intent intent = new Intent();
            intent.putExtra("checkedPhotos", photoPaths);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Empties the static list so the grid data does not outlive this activity.
        datas.clear();
        super.onDestroy();
    }

}
