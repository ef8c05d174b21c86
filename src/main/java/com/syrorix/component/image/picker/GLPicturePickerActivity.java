/*
 * Lets the user pick images and videos from device storage in a four-column grid, grouped by
 * parent folder, and returns the chosen paths to the caller. Callers build the launch intent with
 * Builder and read the result with getSelectsPictures and isOriginal. onCreate reads the intent
 * extras and builds the views; once storage permission is held, loadPics queries MediaStore on an
 * io thread and hands allPics, groupNames and groupedPics to the main thread, where refreshGrid
 * feeds the current group to PicAdapter. Checkbox changes go through setPicSelected into
 * selectedPics, which updateButtons reflects. Previews, camera shots and editor events come back
 * through request codes 1000 and 1001 and an RxBus tag.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.functions.Consumer;
import com.syrorix.component.common.utils.DimenUtils;
import io.reactivex.schedulers.Schedulers;
import com.syrorix.commontools.util.FileUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.IntentBuilder;
import unnamed.JsonUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ListUtils;
import timber.log.Timber;
import com.syrorix.component.common.utils.MediaUtils;
import unnamed.NumberUtils;
import io.reactivex.Observer;
import unnamed.PicItem;
import pub.devrel.easypermissions.AfterPermissionGranted;
import io.reactivex.Observable;
import unnamed.RxBus;
import com.syrorix.commontools.util.WindowUtils;
import unnamed.SelectionHolder;
import com.syrorix.component.common.utils.StringUtils;
import unnamed.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements GroupCoverListener so the group popup can ask for each group's cover, size and the
 * current selection, and PermissionCallbacks so EasyPermissions can report storage and camera
 * permission results here.
 */
public class GLPicturePickerActivity extends GLPBasePickerActivity implements GLPictureGroupWindows.GroupCoverListener,
        EasyPermissions.PermissionCallbacks {
    public GridView picGrid;
    /**
     * Holds the chosen items in the order they were ticked. After a return from preview, it is
     * rebuilt in allPics order, which is newest first.
     */
    public List<PicItem> selectedPics = new ArrayList<>();
    /**
     * Every loaded image and video, sorted newest first. Preview results are matched back against
     * this list by path.
     */
    public List<PicItem> allPics = new ArrayList<>();
    public boolean onlyShowPicture;
    public boolean onlyShowVideo;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public PicAdapter adapter;
    public FrameLayout pickerFrame;
    public FrameLayout coverFrame;
    public Button groupButton;
    public GLPictureGroupWindows groupPopup;
    /**
     * Name of the group shown in the grid. It starts as the default group that loadPics fills with
     * all media, and changePicGroup replaces it.
     */
    public String currentGroup = "全部图片";
    public RadioButton originalCheckBox;
    public boolean showOriginal;
    public TextView previewButton;
    public TextView sendButton;
    /**
     * Maps a group name to its items. The default group name maps to every item, and each other
     * key is a parent folder's name.
     */
    public Map<String, List<PicItem>> groupedPics = new HashMap<>();
    /**
     * Group names in popup order: the default group first, then folders in the order their newest
     * item appears.
     */
    public List<String> groupNames = new ArrayList<>();
    /**
     * Defaults to 9 but is overwritten in onCreate from extra_max_selected_pics.
     */
    public int maxSelectedPics = 9;
    /**
     * Optional directory scanned in loadPics for files named video_<timestamp>.<ext>, in addition
     * to the MediaStore videos.
     */
    public String videoPath;
    /**
     * Maps an original path to the path of its edited copy. It is filled by
     * tag_image_editor_change events and used for thumbnails, the filter overlay and the send
     * result.
     */
    public Map<String, String> editedPaths = new HashMap<>();
    /**
     * Directory where camera shots are written. When it is non-empty it enables the camera cell
     * through cameraEnabled.
     */
    public String cameraSavedPath;
    public String actionText;
    public boolean cameraEnabled;
    public Disposable disposable;
    /**
     * Absolute path of the file handed to the camera app in onCamera, read back when request 1001
     * returns.
     */
    public String capturedPath;

    public static Builder with(@NonNull Context activity) {
        return new Builder(activity);
    }

    /**
     * Reads the path list that the send button puts into the result intent. It holds edited paths
     * where an edit exists.
     */
    public static ArrayList<String> getSelectsPictures(@NonNull Intent data) {
        return data.getStringArrayListExtra("extra_selects");
    }

    /**
     * Reads the original-quality flag stored by the send button or forwarded from preview.
     */
    public static boolean isOriginal(@NonNull Intent data) {
        return data.getBooleanExtra("extra_original", false);
    }

    // Formats a duration in milliseconds as mm:ss, or hh:mm:ss when it reaches an hour
    public static String formatDuration(int millis) {
        // For example, 3725000 ms gives 3725 s and 62 min, so the result is hours 1, minute 2,
        // second 5, written as 01:02:05. Integer division drops any leftover milliseconds.
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int minute = minutes % 60;
        int second = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * The groups map and the names list are built off the main thread and merged into the shared
     * fields only in onNext, so the grid never sees half-built groups.
     */
    public final void loadPics() {
        Map<String, List<PicItem>> groups = new HashMap<>();
        List<String> names = new ArrayList<>();

        Observable.fromCallable(() -> {

            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore
                            .Images.Media.DATE_ADDED}, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");

            allPics = new ArrayList<>();
            try {
            // When only videos are wanted the image cursor is still opened, but the loop never
            // reads it; the finally block closes it either way.
            while (!onlyShowVideo && cursor != null && cursor.moveToNext()) {

                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                if (TextUtils.isEmpty(path)) continue;
                File file = new File(path);
                // Rows whose file is missing or zero bytes are skipped, so stale MediaStore
                // entries never reach the grid.
                if (!file.exists() || file.length() == 0)
                    continue;
                PicItem item = new PicItem();
                item.path = path;
                file.length();
                item.date = date;
                allPics.add(item);
            }
            } finally {
                if (cursor != null) cursor.close();
            }

            if (!onlyShowPicture) { // 查询视频
                Cursor videoCursor = getContentResolver().query(MediaStore.Video.Media
                        .EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID,
                                MediaStore.Video.Media
                                .DATE_ADDED, MediaStore
                                        .Video.Media.DURATION}, null, null, MediaStore
                                .Video.Media.DATE_ADDED + " desc");
                try {
                while (videoCursor != null && videoCursor.moveToNext()) {
                    String path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    long date = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                    int duration = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    // Video rows are dropped when DATE_ADDED is 0 or the path is empty, before the
                    // file checks below.
                    if (date == 0 || TextUtils.isEmpty(path)) continue;
                    File file = new File(path);
                    if (!file.exists() || file.length() == 0)
                        continue;
                    PicItem item = new PicItem();
                    item.path = path;
                    file.length();
                    item.date = date;
                    item.duration = duration;
                    item.isVideo = true;
                    allPics.add(item);
                }
                } finally {
                    if (videoCursor != null) videoCursor.close();
                }

                // Files found here are added to allPics from inside the filename filter. The array
                // that list returns is not used.
                if (!StringUtils.isEmpty(videoPath)) {
                    File dir = new File(videoPath);
                    if (dir.isDirectory())
                        dir.list((parentDir, filename) -> {
                            String ext = FileUtils.getExtension(filename);
                            String name = filename;
                            if (!StringUtils.isEmpty(ext)) {
                                // Removes the extension and its dot. For example,
                                // video_12345678901234.mp4 with extension mp4 becomes
                                // video_12345678901234.
                                name = filename.substring(0, filename.length() - ext.length() - 1);
                            }
                            String[] split = name.split("_");
                            // split 长度为2，第一个是 "video", 第二个时间戳
                            if (split.length == 2 && TextUtils.equals("video", split[0])) {

                                // Keeps only the first 10 digits, so 12345678901234 becomes
                                // 1234567890. The value is then compared with MediaStore
                                // DATE_ADDED, which counts seconds.
                                if (split[1].length() > 10) split[1] = split[1].substring(0, 10);
                                long date = NumberUtils.parseLong(split[1], -1);
                                // parseLong is given -1 as its fallback, so a name whose second
                                // part is not a number is rejected here.
                                if (date == -1) return false;

                                File file = new File(videoPath, filename);
                                String mime = MediaUtils.getMimeType(file.getAbsolutePath());
                                if (MediaUtils.isVideoMime(mime)) {
                                    // MediaPlayer.create returns null when it cannot prepare the
                                    // file; the player is used only to read the duration and is
                                    // released straight after.
                                    MediaPlayer mp = MediaPlayer.create(GLPicturePickerActivity.this,
                                            Uri.fromFile(file));
                                    if (mp == null)
                                        return false;
                                    PicItem item = new PicItem();
                                    item.path = file.getAbsolutePath();
                                    file.length();
                                    item.date = date;
                                    item.duration = mp.getDuration();
                                    item.isVideo = true;
                                    mp.release();
                                    allPics.add(item);
                                }
                                return true;
                            }
                            return false;
                        });
                }

            }
            // Sorts images and videos together, newest first. If o2 is newer, the difference is
            // positive and o1 is placed after it. The sign is compared instead of returning the
            // long, which would not fit an int.
            Collections.sort(allPics, new Comparator<PicItem>() {
                @Override
                public int compare(PicItem o1, PicItem o2) {
                    long i = (o2.date - o1.date);
                    if (i > 0) {
                        return 1;
                    } else if (i < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
            List<PicItem> defaultGroups = new ArrayList<>();
            // 所有照片
            names.add(currentGroup);

            for (PicItem item : allPics) {
                if (!StringUtils.isEmpty(item.path)) {
                    File file = new File(item.path);
                    File parent = file.getParentFile();
                    // Items are grouped by the parent folder's bare name, so folders with the same
                    // name in different locations share one group.
                    if (parent == null) continue;
                    String parentPath = parent.getName();
                    if (!groups.containsKey(parentPath)) {
                        List<PicItem> params = new ArrayList<>();
                        params.add(item);
                        groups.put(parentPath, params);
                        names.add(parentPath);
                    } else {
                        List<PicItem> picItems = groups.get(parentPath);
                        picItems.add(item);
                    }
                    // Every item with a path also goes into the default group, which is stored
                    // under currentGroup once the loop ends.
                    defaultGroups.add(item);
                }
            }
            groups.put(currentGroup, defaultGroups);
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        // Runs on the main thread. addAll and putAll add to whatever the fields
                        // already hold instead of replacing it.
                        groupNames.addAll(names);
                        groupedPics.putAll(groups);
                        refreshGrid();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the load if the activity closes first.
                        disposable = d;
                    }
                });
    }

    public final void refreshGrid() {
        // The adapter holds the group's list itself, not a copy, and gets null if the group has
        // not been loaded yet, which it treats as empty.
        adapter.setData(groupedPics.get(currentGroup));
    }

    public final boolean isSelected(PicItem item) {
        return selectedPics.contains(item);
    }

    public final boolean isSelectionFull() {
        // True when one more pick would pass the limit. With a limit of 9, a selection of 8 gives
        // 9 > 9, false, so the pick is allowed; a selection of 9 gives 10 > 9, true.
        return (selectedPics.size() + 1) > maxSelectedPics;
    }

    public final void showMaxReachedToast() {
        Toast.makeText(this, getString(R.string.picker_selected_pic_arrive_max, maxSelectedPics), Toast.LENGTH_SHORT)
                .show();
    }

    // 试图选中
    public final boolean setPicSelected(PicItem item, boolean checked) {
        // Returns false only when a new pick would pass the limit, and the caller then unchecks
        // the box. A duplicate pick is not added twice, and unchecking always succeeds.
        if (checked) {
            if (isSelectionFull()) {
                showMaxReachedToast();
                return false;
            }
            if (!selectedPics.contains(item))
                selectedPics.add(item);
        } else
            selectedPics.remove(item);
        updateButtons();
        return true;
    }

    public final void showGroupPopup() {
        // The popup is created once and reused; it shares the groupNames list object with this
        // activity.
        if (groupPopup == null) {
            groupPopup = new GLPictureGroupWindows(this, this, groupNames);
            // Sized to the screen height minus 170dp and shown 45dp above the bottom, so it does
            // not cover the toolbar or the bottom bar.
            groupPopup.setHeight(WindowUtils.getScreenHeight(this) - DimenUtils
                    .dpToPxInt(this, 170));
            groupPopup.setOutsideTouchable(false);
            groupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    coverFrame.setVisibility(View.GONE);
                }
            });
        }
        groupPopup.showAtLocation(pickerFrame, Gravity.BOTTOM, 0,
                DimenUtils.dpToPxInt(this, 45));
        // The dim cover is shown with the popup and hidden by the dismiss listener, so the two
        // stay in step however the popup closes.
        coverFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Request 1000 is the preview screen opened by openPreview.
        if (requestCode == 1000) {
            // When the user sent from inside preview, its result is passed on unchanged as this
            // activity's result.
            if (data.getBooleanExtra("extra_from_preview_send", false)) {
                setResult(RESULT_OK, data);
                finish();
                return;
            }
            ArrayList<String> selects = data.getStringArrayListExtra("extra_selects");
            boolean original = data.getBooleanExtra("extra_original", false);
            originalCheckBox.setChecked(original);
            selectedPics.clear();
            // Rebuilds the selection from the paths preview returned. Only paths present in
            // allPics are kept, and their order follows allPics rather than the returned list.
            for (PicItem allPic : allPics) {
                if (selects.contains(allPic.getPath()))
                    selectedPics.add(allPic);
            }
            adapter.notifyDataSetChanged();
            updateButtons();
        } else if (requestCode == 1001) {
            Timber.tag("GLPicturePickerActivity").d("picture path " + capturedPath);
            String selectPath = null;
            File file = new File(capturedPath);
            if (!file.exists()) {
                if (data != null) {
                    Uri mediaUri = data.getData();
                    if (mediaUri != null) {
                        selectPath = GLPickerFileProvider.getPathFromUri(this, mediaUri);
                        Timber.tag("GLPicturePickerActivity").d("resolved path = " + selectPath);
                        if (null == selectPath || !new File(selectPath).exists()) {
                            selectPath = capturedPath;
                        }
                    } else {
                        selectPath = capturedPath;
                    }
                    // capturedPath is cleared only on this branch. The check below then runs just
                    // when data was null.
                    capturedPath = null;
                }
            } else {
                selectPath = capturedPath;
            }
            // Covers the case where data was null and the file was missing: capturedPath is still
            // set, but the file check fails again, so selectPath stays null and the method
            // returns.
            if (selectPath == null && capturedPath != null) {
                file = new File(capturedPath);
                if (file.exists()) {
                    selectPath = capturedPath;
                }
            }
            if (StringUtils.isEmpty(selectPath))
                return;
            ArrayList<String> paths = new ArrayList<>(); // 照片预览时，只预览一张拍摄的照片
            ArrayList<String> selectedPaths = new ArrayList<>();
            paths.add(selectPath);
            selectedPaths.add(selectPath);

            // The preview opens with only the new shot, already selected, at position 0.
            openPreview(paths, selectedPaths, 0);
        }
    }

    public final void openPreview(ArrayList<String> paths, ArrayList<String> selectedPaths, int dataPosition) {
        // The full path list goes through the SelectionHolder singleton rather than the intent, as
        // marked by extra_source_in_holder. onDestroy clears the holder.
        SelectionHolder.getInstance().setData(paths);
        IntentBuilder builder = new IntentBuilder(this, GLPicturePreviewActivity.class);
        builder.put("extra_source_in_holder", true);
        builder.putList("extra_selects", selectedPaths);
        builder.put("extra_max_selected_pics", maxSelectedPics);
        builder.put("extra_show_original", showOriginal);
        builder.put("extra_original", originalCheckBox.isChecked());
        builder.put("extra_position", dataPosition);
        // editedPaths is sent as JSON so preview can show edited copies. Its results come back to
        // onActivityResult under request code 1000.
        builder.put("extra_editor_map", JsonUtils.toJson(editedPaths));
        builder.put("extra_from_picker_home", true);
        // tag is the editor save path read from extra_editor_saved_path in onCreate.
        builder.put("extra_editor_saved_path", tag);
        builder.put("extra_action_text", actionText);
        builder.start(this, 1000);
    }

    public final void updateButtons() {
        if (ListUtils.isEmpty(selectedPics)) {
            previewButton.setEnabled(false);
            sendButton.setText(actionText);
            sendButton.setEnabled(false);
            previewButton.setText(R.string.picker_preview);
        } else {
            previewButton.setEnabled(true);
            // With 3 items picked, a limit of 9 and the default action text, this reads like
            // Send(3/9); the preview button shows the count only.
            sendButton.setText(String.format(Locale.getDefault(), "%s(%d/%d)", actionText, selectedPics.size(),
                    maxSelectedPics));
            sendButton.setEnabled(true);
            previewButton.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.picker_preview),
                    selectedPics.size()));
        }
    }

    // 切换分组回调
    @Override
    public void changePicGroup(String group) {
        currentGroup = group;
        // Only the group button label changes here; the toolbar title keeps the name it was given
        // in initViews.
        groupButton.setText(group);
        // 更改分组照片
        refreshGrid();
    }

    @Override
    public String getCoverPicture(String group) {
        // Each group list is sorted newest first, so the cover is the group's newest item.
        return groupedPics.get(group).get(0).getPath();
    }

    @Override
    public int getPicsInGroup(String group) {
        return groupedPics.get(group).size();
    }

    @Override
    public String getSelectedGroup() {
        return currentGroup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_picture_picker);

        // All extras are read before initViews, because initViews uses showOriginal and actionText
        // when it sets up the views.
        onlyShowPicture = getIntent().getBooleanExtra("extra_only_show_picture", false);
        onlyShowVideo = getIntent().getBooleanExtra("extra_only_show_video", false);
        showOriginal = getIntent().getBooleanExtra("extra_show_original", true);
        videoPath = getIntent().getStringExtra("extra_video_path");
        maxSelectedPics = getIntent().getIntExtra("extra_max_selected_pics", 9);

        actionText = getIntent().getStringExtra("extra_action_text");
        tag = getIntent().getStringExtra("extra_editor_saved_path");
        cameraSavedPath = getIntent().getStringExtra("extra_camera_saved_path");

        if (StringUtils.isEmpty(actionText))
            actionText = getString(R.string.picker_send);
        // Must be set before the adapter builds its cells, since count, positions and view types
        // all depend on it.
        cameraEnabled = !StringUtils.isEmpty(cameraSavedPath);

        initViews();
        onInitForPermission();

        // Listens for editor saves: strings[0] is the original path and strings[1] the edited one.
        // The entry changes the thumbnail, shows the filter overlay and replaces the path in the
        // send result.
        RxBus<String[]> eventBus = RxBus.create(String[].class);
        eventBus.tag("tag_image_editor_change");
        eventBus.threadMode(ThreadMode.Main);
        eventBus.bindTo(this);
        eventBus.subscribe(new Consumer<String[]>() {
            @Override
            public void accept(String[] strings) {
                Timber.tag("GLPicturePickerActivity").d("tag_image_editor_change: " + Arrays.toString(strings));
                editedPaths.put(strings[0], strings[1]);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * EasyPermissions calls this method again once request 124 is granted, so loadPics runs
     * without a handler in onPermissionsGranted.
     */
    @AfterPermissionGranted(124)
    public void onInitForPermission() {
        if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadPics();
        } else {
            EasyPermissions.requestPermissions(this, "图库需要访问你的照片及存储", 124,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls the granted or denied callback
        // and any AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permission that can no longer be requested sends the user to the system settings
        // screen; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a load still in progress, so its onNext cannot touch views after the activity is
        // gone.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDestroy();
        // Clears the holder filled by openPreview and drops this activity's RxBus subscription.
        SelectionHolder.getInstance().clear();
        RxBus.unregister(this);
    }

    public final void initViews() {
        picGrid = findViewById(R.id.pic_grid);
        pickerFrame = findViewById(R.id.picker_frame);
        coverFrame = findViewById(R.id.cover_frame);
        RelativeLayout bottomLayout = findViewById(R.id.bottom_layout);
        groupButton = findViewById(R.id.group_bt);
        originalCheckBox = findViewById(R.id.orizge_check_bt);
        // The original-quality option is hidden when extra_show_original is false; its checked
        // state is still read for results.
        originalCheckBox.setVisibility(showOriginal ? View.VISIBLE : View.GONE);
        previewButton = findViewById(R.id.preview_bt);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.text_view_toolbar_title);
        sendButton = findViewById(R.id.send_bt);
        sendButton.setText(actionText);

        toolbarTitle.setText(currentGroup);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts with no data; loadPics supplies it through refreshGrid.
        adapter = new PicAdapter();
        picGrid.setAdapter(adapter);

        groupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupPopup != null && groupPopup.isShowing()) {
                    groupPopup.dismiss();
                } else {
                    showGroupPopup();
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> paths = new ArrayList<>();
                for (PicItem selectedPic : selectedPics) {
                    // Sends the edited copy's path in place of the original when one exists,
                    // keeping the selection order.
                    String edit = editedPaths.get(selectedPic.getPath());
                    if (StringUtils.isEmpty(edit))
                        edit = selectedPic.getPath();
                    paths.add(edit);
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("extra_selects", paths);
                data.putExtra("extra_original", originalCheckBox.isChecked());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // View type 1 is the camera cell at position 0.
                int type = adapter.getItemViewType(position);
                if (type == 1) {
                    onCamera();
                    return;
                }
                List<PicItem> items = groupedPics.get(currentGroup);
                List<String> paths = new ArrayList<>();
                for (PicItem item : items) {
                    paths.add(item.getPath());
                }

                List<String> selectedPaths = new ArrayList<>();
                for (PicItem selectedPic : selectedPics) {
                    selectedPaths.add(selectedPic.getPath());
                }

                // Turns the grid position into an index in the group list, which has no camera
                // cell. With the camera on, grid position 3 becomes index 2.
                int dataPosition = adapter.toDataPosition(position);
                openPreview((ArrayList<String>) paths, (ArrayList<String>) selectedPaths, dataPosition);
            }
        });

        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previews only the selected items, starting from the first one.
                ArrayList<String> paths = new ArrayList<>(); // 全部待预览的
                ArrayList<String> selectedPaths = new ArrayList<>(); // 已选中的预览
                for (PicItem selectedPic : selectedPics) {
                    paths.add(selectedPic.getPath());
                    selectedPaths.add(selectedPic.getPath());
                }
                openPreview(paths, selectedPaths, 0);
            }
        });
    }

    @AfterPermissionGranted(125)
    public void onCamera() {
        // Without camera permission, this asks for it under code 125 and returns; EasyPermissions
        // calls onCamera again once it is granted.
        if (!EasyPermissions.hasPermissions(this, "android.permission.CAMERA")) {
            EasyPermissions.requestPermissions(this, "图库需要拍照权限", 125, "android.permission.CAMERA");
            return;
        }

        try {
            String action = MediaStore.ACTION_IMAGE_CAPTURE;
            Intent takePictureIntent = new Intent(action);
            File photoFile = new File(cameraSavedPath, System.currentTimeMillis() + ".png");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        GLPickerFileProvider.getUriForFile(this, photoFile));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            // Saved before launch so onActivityResult can find the shot under request code 1001.
            capturedPath = photoFile.getAbsolutePath();
            startActivityForResult(takePictureIntent, 1001);
        } catch (Exception e) {
            // A failure such as no camera app being present is only logged, and capturedPath may
            // already be set.
            Timber.tag("GLPicturePickerActivity").e(e);
        }
    }

    /**
     * Grid adapter for the current group. When cameraEnabled is true, a camera cell takes position
     * 0 and every media item moves one place later.
     */
    public class PicAdapter extends BaseAdapter {

        public List<PicItem> data;
        /**
         * Set while binding restores a checkbox's state, so the change listener ignores that
         * programmatic setChecked.
         */
        public boolean suppressListener;
        public int cameraBgColor;
        /**
         * Square cell side: a quarter of the screen width after 6dp of gaps. On a 1080px screen at
         * density 3, 6dp is 18px, so (1080 - 18) / 4 = 265 with integer division.
         */
        public final int itemSize;

        public PicAdapter() {
            cameraBgColor = getResources().getColor(R.color.picker_pic_camera_bg);
            itemSize = (WindowUtils.getScreenWidth(GLPicturePickerActivity.this) - DimenUtils
                    .dpToPxInt(GLPicturePickerActivity.this, 6)) / 4;
        }

        public int toDataPosition(int selectionPosition) {
            if (cameraEnabled) {
                return selectionPosition - 1;
            }
            return selectionPosition;
        }

        public void setData(List<PicItem> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (cameraEnabled) {
                // One extra slot for the camera cell, even when the group is empty or not loaded
                // yet.
                return (data == null ? 0 : data.size()) + 1;
            }
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            if (cameraEnabled) {
                // Shifts back past the camera cell. Position 0 must not be passed here when the
                // camera is on.
                return data.get(i - 1);
            }
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            if (cameraEnabled && position == 0) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the camera cell's changed layout and background from being
            // recycled into picture cells.
            return cameraEnabled ? 2 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(GLPicturePickerActivity.this, R.layout.picker_list_item_gl_pic, null);
                holder = new ViewHolder();
                holder.picView = convertView.findViewById(R.id.pic);
                holder.checkBox = convertView.findViewById(R.id.ck);
                holder.descView = convertView.findViewById(R.id.desc_tv);
                holder.durationView = convertView.findViewById(R.id.duration_tv);
                holder.itemLayout = convertView.findViewById(R.id.lin_);
                holder.itemLayout.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
                holder.checkLayout = convertView.findViewById(R.id.ck_layout);
                holder.filterView = convertView.findViewById(R.id.view_pic_filter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            int type = getItemViewType(position);
            if (type == 1) {
                // The camera cell reuses the picture layout but shows the camera drawable at its
                // own size and hides the checkbox.
                holder.picView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.picView.setBackgroundResource(R.drawable.picker_pic_camera);
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(false);
                holder.descView.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(cameraBgColor);
                return convertView;
            }
            // Recycled picture cells get a black background again, since the camera cell may have
            // used the same layout type before.
            convertView.setBackgroundColor(0xFF000000);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.descView.setVisibility(View.GONE);
            PicItem item = (PicItem) getItem(position);
            String path = editedPaths.get(item.getPath());
            // The overlay marks items that have an edited copy, and the thumbnail then loads that
            // copy instead of the original.
            holder.filterView.setVisibility(StringUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
            Glide.with(GLPicturePickerActivity.this).load(Uri.parse("file://" + (StringUtils.isEmpty(path) ? item.getPath() : path)))
                    .apply(new RequestOptions().placeholder(R.drawable.picker_aot)
                            .error(R.drawable.picker_aot)).into(holder.picView);
            if (item.isVideo) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setText(formatDuration(item.duration));
            } else
                holder.durationView.setVisibility(View.GONE);

            CheckBox checkBox = holder.checkBox;
            // Tapping the larger check area toggles the box, which goes through the same change
            // listener.
            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            // The thumbnail view rides on the checkbox tag, so the listener can tint it without
            // looking up the holder.
            holder.checkBox.setTag(holder.picView);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (suppressListener) return;
                    // The listener is rebuilt on every bind, so it always refers to the item now
                    // in this recycled cell.
                    boolean accepted = setPicSelected(item, isChecked);
                    // A refused pick unchecks the box again. That second callback calls
                    // setPicSelected with false, which finds nothing to remove and only refreshes
                    // the buttons.
                    if (isChecked && !accepted) {
                        buttonView.setChecked(false);
                        return;
                    }
                    ImageView view = (ImageView) buttonView.getTag();
                    if (view != null)
                        view.setColorFilter(isChecked ? getResources().getColor(R.color.picker_pic_pic_select_ft) :
                                0);
                }
            });
            // Without this guard, binding an already selected cell while 9 of 9 are picked would
            // call setPicSelected with true, show the limit toast and uncheck a valid pick.
            suppressListener = true;
            boolean selected = isSelected(item);
            holder.checkBox.setChecked(selected);
            suppressListener = false;
            // Sets the tint directly, because the listener was skipped while the state was
            // restored.
            holder.picView.setColorFilter(selected ? getResources().getColor(R.color.picker_pic_pic_select_ft) : 0);
            return convertView;
        }

        public class ViewHolder {
            public ImageView picView;
            public CheckBox checkBox;
            public TextView descView;
            public TextView durationView;
            public LinearLayout itemLayout;
            public ImageView filterView;
            public View checkLayout;
        }
    }

    /**
     * Each setter writes the extra key that onCreate reads, and start or startFromFragment
     * launches the picker for a result.
     */
    public static class Builder {
        public Intent intent;

        public Builder(@NonNull Context activity) {
            // Extras that are never set fall back to the defaults in onCreate: a limit of 9, both
            // media types shown, the original option visible, and the camera off.
            intent = new Intent(activity, GLPicturePickerActivity.class);
        }

        public Builder cameraSavedPath(String path) {
            intent.putExtra("extra_camera_saved_path", path);
            return this;
        }

        public Builder editorSavedPath(String path) {
            intent.putExtra("extra_editor_saved_path", path);
            return this;
        }

        public Builder maxSelectedPics(int max) {
            intent.putExtra("extra_max_selected_pics", max);
            return this;
        }

        public Builder onlyShowPicture(boolean onlyPicture) {
            intent.putExtra("extra_only_show_picture", onlyPicture);
            return this;
        }

        public Builder onlyShowVideo(boolean onlyVideo) {
            intent.putExtra("extra_only_show_video", onlyVideo);
            return this;
        }

        public Builder actionText(String text) {
            intent.putExtra("extra_action_text", text);
            return this;
        }

        public Builder showOriginal(boolean show) {
            intent.putExtra("extra_show_original", show);
            return this;
        }

        public void start(@NonNull Activity activity, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * The result is delivered to the fragment's onActivityResult instead of the host
         * activity's.
         */
        public void startFromFragment(@NonNull Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
