package com.syrorix.component.image.picker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.piasy.biv.view.BigImageView;
import com.syrorix.component.image.editor.IMGEditActivity;
import com.syrorix.component.image.viewer.widget.ImageViewer;
import com.syrorix.component.image.viewer.widget.ScaleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActionDialog;
import unnamed.IntentBuilder;
import com.syrorix.commontools.util.FileUtils;
import unnamed.ImageBinder;
import unnamed.OnPageChangedListener;
import unnamed.ItemLongClickListener;
import unnamed.ListUtils;
import unnamed.LoadingIndicator;
import timber.log.Timber;
import unnamed.GalleryUtils;
import com.syrorix.component.common.utils.MediaUtils;
import unnamed.NumberUtils;
import com.github.piasy.biv.view.ImageViewFactory;
import com.syrorix.component.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import unnamed.ViewData;

public class GLPictureBrowserActivity extends AppCompatActivity {

    /**
     * Maps attachment id (the ltfile id parameter, or -1 if it cannot be parsed) to the page
     * waiting for it. An entry stops later binds of that id from requesting it again and lets
     * download broadcasts find their page.
     */
    public SparseArray<Integer> pendingDownloads = new SparseArray<>();
    public ImageViewer imageViewer;
    /**
     * One empty ViewData per source, built in setupViews so the viewer gets a matching item count.
     */
    public List<ViewData> photoItems;
    public List<String> sources;
    public BrowserReceiver receiver;
    /**
     * Index of the page the user is on. It is set from the intent, then from onPageChanged, and
     * updateVideoOverlay compares against it to ignore calls for other pages.
     */
    public int position;
    /**
     * Optional directory from the intent. When set, it replaces the cache editor directory and
     * turns on gallery refresh after save.
     */
    public String editorSavedPath;
    public ActionDialog actionDialog;
    /**
     * onCreate prefixes both action strings with the package name, so the receiver's filter
     * matches only this package's broadcasts.
     */
    public String downloadAction;
    public String deleteAction;
    public ImageView fileImageView;
    public ImageView videoView;
    public Drawable playIcon;
    /**
     * Target of the current edit, set just before the editor starts and read when result 767
     * arrives.
     */
    public File editOutputFile;

    /**
     * Returns a builder whose intent targets GLPicturePickerActivity with FLAG_ACTIVITY_NEW_TASK,
     * which allows starting it from a non-activity context.
     */
    public static PickerIntentBuilder with(Context context) {
        return new PickerIntentBuilder(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped before the request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 767 is the request code the long-press edit action uses to start IMGEditActivity.
            // The edited output is shared as is, without copying, and then passed to
            // GalleryUtils.refresh.
            case 767: {
                if (editOutputFile != null) {
                    shareImage(editOutputFile, false);
                    GalleryUtils.refresh(this, editOutputFile.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_picture_browse);
        downloadAction = getPackageName() + ".file.DOWNLOAD";
        deleteAction = getPackageName() + ".file.DELETE";
        imageViewer = findViewById(R.id.view_pic_browse_imagepreivew);
        fileImageView = findViewById(R.id.view_pic_browse_video_file_imageview);
        videoView = findViewById(R.id.view_pic_browse_video);
        playIcon = getResources().getDrawable(R.drawable.picker_ic_gl_play_circle);
        // setupViews attaches listeners to the views found above and calls updateVideoOverlay at
        // once, so it must come after the findViewById calls.
        setupViews();
        IntentFilter downLoadIntentFilter = new IntentFilter(downloadAction);
        downLoadIntentFilter.addAction(deleteAction);
        receiver = new BrowserReceiver();
        // From Android 13 the receiver is registered as not exported. Older versions restrict
        // senders to those holding the package-scoped permission string instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, downLoadIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, downLoadIntentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDestroy() {
        // Any exception from unregistering is swallowed so that super.onDestroy still runs.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    public final File resolveCurrentFile() {
        String rawUri = sources.get(imageViewer.getCurrentPosition());

        if (rawUri.startsWith("ltfile://")) {
            String idParam = Uri.parse(rawUri).getQueryParameter("id");
            if (StringUtils.isEmpty(idParam)) {
                return null;
            }
            // The status row supplies "status" and "path". Only status "1" with a non-empty path
            // yields a file.
            Cursor cursor = getContentResolver().query(Uri.parse(String.format("content://%s.im.core.provider/attachment/status/%s", getPackageName(), idParam)),
                    null, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            String status = cursor.getString(cursor.getColumnIndex("status"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            // The cursor is closed before the values are checked, so no return after this point
            // leaves it open.
            cursor.close();
            if (!TextUtils.equals("1", status) || StringUtils.isEmpty(path)) {
                return null;
            }
            return new File(path);
        } else if (rawUri.startsWith("http://")
                || rawUri.startsWith("https://")) {
            ScaleImageView currentView = (ScaleImageView) imageViewer.getCurrentView();
            return currentView.getCurrentImageFile();
        } else {
            Uri uri = Uri.parse(rawUri);
            return new File(uri.getPath());
        }
    }

    /**
     * Returns the editor output directory as a string, creating it when absent. It uses
     * editorSavedPath when that is non-empty, else <external cache>/editor/.
     */
    public final String getEditorDirectory() {
        String dirPath = getExternalCacheDir().getAbsolutePath() + "/editor/";
        if (!StringUtils.isEmpty(editorSavedPath)) {
            dirPath = editorSavedPath;
        }
        File editorCacheDir = new File(dirPath);
        if (!editorCacheDir.exists()) {
            editorCacheDir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Copies source into the editor directory and toasts the destination. With timestamp false the
     * original name is kept. With true the name becomes the current time in yyyy_MM_dd_HH:mm:ss
     * form plus the source's extension, falling back to .png: a.jpg becomes <time>.jpg and a file
     * without extension becomes <time>.png. The long-press menu passes true for http(s) sources.
     */
    public void save(File source, boolean timestamp) {
        if (source == null || !source.exists()) {
            Toast.makeText(this, getString(R.string.picker_image_operation_failed_due_to_invalid_src), Toast.LENGTH_LONG).show();
            return;
        }

        String name = source.getName();
        File dest = new File(getEditorDirectory(), name);
        if (timestamp) {
            String extension = FileUtils.getExtension(source.getAbsolutePath());
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
            String fileName = timeStamp + (StringUtils.isEmpty(extension) ? ".png" : ("." + extension));
            dest = new File(getEditorDirectory(), fileName);
        }


        FileUtils.copy(source, dest);


        // Gallery refresh runs only for a directory chosen by the caller. Copies left in the app
        // cache are not passed to it.
        if (!StringUtils.isEmpty(editorSavedPath)) {
            GalleryUtils.refresh(this, dest.getAbsolutePath());
        }
        Toast.makeText(this, getString(R.string.picker_image_saved_to, dest), Toast.LENGTH_LONG).show();
    }

    /**
     * Only http and https count as remote. ltfile and local URIs return false, so their saves keep
     * the original name and their shares use the file itself.
     */
    public final boolean isRemoteAt(int position) {
        String rawUri = sources.get(position);
        return rawUri.startsWith("http://") || rawUri.startsWith("https://");
    }

    public final void updateDownloadState(String id, String status, String path, int progress) {

        int downloadId = NumberUtils.toInt(id, -1);
        if (pendingDownloads.indexOfKey(downloadId) < 0) {
            // 不在查看列表内，不处理
            return;
        }
        if (pendingDownloads.get(downloadId).intValue() != imageViewer.getCurrentPosition()) {

            // 不在正在查看的图片中，不处理
            return;

        }

        BigImageView currentView = (ScaleImageView) imageViewer.getCurrentView();
        if (TextUtils.equals(status, "-1")) {
            // download failed
            currentView.onFail(new Exception());
            currentView.onFinish();
        } else if (TextUtils.equals(status, "0")) {
            // downloading
            currentView.onProgress(progress);
        } else if (TextUtils.equals(status, "1")) {
            // download success
            currentView.onFinish();
            sources.set(position, "file://" + path);
            currentView.showImage(Uri.fromFile(new File(path)));
            updateVideoOverlay(position);
        }
    }

    /**
     * Reads the intent extras, wires every viewer listener and finally shows the viewer at the
     * start position. A missing or empty extra_source becomes an empty list, and extra_position
     * defaults to 0.
     */
    public final void setupViews() {
        sources = getIntent().getStringArrayListExtra("extra_source");
        editorSavedPath = getIntent().getStringExtra("extra_editor_saved_path");
        if (ListUtils.isEmpty(sources)) {
            sources = new ArrayList<>();
        }
        position = getIntent().getIntExtra("extra_position", 0);
        photoItems = new ArrayList<>();
        for (String source : sources) {
            ViewData viewData = new ViewData();
            photoItems.add(viewData);
        }

        // The play button opens the player for the current page's source. An empty source string
        // is ignored.
        fileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rawUri = sources.get(position);
                if (StringUtils.isEmpty(rawUri)) {
                    return;
                }
                GLJumpUtils.goToVideoPlayer(GLPictureBrowserActivity.this, v, sources.get(position));
            }
        });

        imageViewer.setSources(sources);
        // The viewer calls this for each page with that page's index and source. The parameter
        // position shadows the field, so updateVideoOverlay calls made from here only act for the
        // visible page.
        imageViewer.setImageBinder(new ImageBinder<String>() {
            @Override
            public void bind(final int position, final String rawUri, final ScaleImageView imageView) {
                // 设置图片加载失败时的占位图
                imageView.setFailureImage(getResources().getDrawable(R.drawable.picker_ic_no_photo));
                imageView.setProgressIndicator(new LoadingIndicator());
                imageView.setImageViewFactory(new ImageViewFactory());
                // 加载原尺寸大图
                if (rawUri.startsWith("ltfile://")) {

                    try {
                        String idParam = Uri.parse(rawUri).getQueryParameter("id");
                        if (StringUtils.isEmpty(idParam)) {
                            imageView.onFail(new Exception());
                            return;
                        }
                        Cursor cursor = getContentResolver().query(Uri.parse(String.format("content://%s.im.core.provider/attachment/status/%s", getPackageName(), idParam)),
                                null, null, null, null);
                        if (cursor == null) {
                            imageView.onFail(new Exception());
                            return;
                        }
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            imageView.onFail(new Exception());
                            return;
                        }

                        String status = cursor.getString(cursor.getColumnIndex("status"));
                        String path = cursor.getString(cursor.getColumnIndex("path"));
                        cursor.close();
                        if (TextUtils.equals("1", status) && !StringUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {

                                // The source is rewritten before updateVideoOverlay so the overlay
                                // tests the file URI rather than the ltfile reference.
                                sources.set(position, "file://" + file.getAbsolutePath());
                                updateVideoOverlay(position);

                                imageView.showImage(Uri.fromFile(file));
                                return;
                            } else {

                                // An id already in pendingDownloads was requested by an earlier
                                // bind, so rebinding the page does not request it again.
                                if (pendingDownloads.indexOfKey(NumberUtils.toInt(idParam, -1)) >= 0) {
                                    return;
                                }

                                // Only status "99" triggers a request. The download URI is queried
                                // for its effect alone, and the returned cursor is closed unread.
                                if (TextUtils.equals("99", status)) {
                                    imageView.onStart();
                                    Cursor downloadCursor = getContentResolver().query(Uri.parse(String.format("content://%s.im.core.provider/attachment/download/%s", getPackageName(), idParam)), null, null, null, null);
                                    if (downloadCursor != null) {
                                        downloadCursor.close();
                                    }
                                }
                                // Recorded for every status that is not ready, including those
                                // where no request was made, so later broadcasts for this id reach
                                // this page.
                                pendingDownloads.put(NumberUtils.toInt(idParam, -1), position);
                            }
                        } else {

                            // Same dedupe, request and record steps as above, here for a status
                            // other than "1" or an empty path.
                            if (pendingDownloads.indexOfKey(NumberUtils.toInt(idParam, -1)) >= 0) {
                                return;
                            }

                            if (TextUtils.equals("99", status)) {
                                imageView.onStart();
                                Cursor downloadCursor = getContentResolver().query(Uri.parse(String.format("content://%s.im.core.provider/attachment/download/%s", getPackageName(), idParam)), null, null, null, null);
                                if (downloadCursor != null) {
                                    downloadCursor.close();
                                }
                            }
                            pendingDownloads.put(NumberUtils.toInt(idParam, -1), position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (rawUri.startsWith("http://") || rawUri.startsWith("https://")) {
                    imageView.showImage(Uri.parse(rawUri));
                } else {

                    updateVideoOverlay(position);
                    imageView.showImage(Uri.parse(rawUri));
                }

                // A tap on any page closes the browser.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });

        // The field is updated before the overlay call so that the overlay's position check passes
        // for the newly shown page.
        imageViewer.setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int position, ScaleImageView scaleImageView) {
                GLPictureBrowserActivity.this.position = position;
                updateVideoOverlay(position);
            }
        });

        // The menu is built only when the visible source resolves to an existing file. The first
        // four items are fixed and matched by index. The edit item is appended only for files that
        // are neither video nor GIF, so when present it is index 4.
        imageViewer.setItemLongClickListener(new ItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position, View view) {
                File currentFile = resolveCurrentFile();
                if (currentFile == null || !currentFile.exists()) {
                    return;
                }

                List<String> actions = new ArrayList<>();

                actions.add("分享");
                actions.add("保存");
                actions.add("在其它应用中查看图片");
                actions.add("属性");
                if (!MediaUtils.isVideo(MediaUtils.getMimeType(currentFile.getAbsolutePath()))
                        && !MediaUtils.isGif(currentFile.getAbsolutePath())) {
                    actions.add("编辑");
                }

                ActionDialog.Builder dialogBuilder = new ActionDialog.Builder(GLPictureBrowserActivity.this);
                dialogBuilder.items(actions);
                dialogBuilder.itemsCallback(new ActionDialog.ItemClickListener() {
                    @Override
                    public void onSelection(ActionDialog dialog, View itemView, int itemPosition, CharSequence text) {
                        // position here is the long-pressed page passed by the listener.
                        // isRemoteAt decides whether share and save make a timestamped copy.
                        if (itemPosition == 0) {
                            shareImage(currentFile, isRemoteAt(position));
                        } else if (itemPosition == 1) {
                            save(currentFile, isRemoteAt(position));
                        } else if (itemPosition == 2) {
                            viewWithOtherApp(currentFile);
                        } else if (itemPosition == 3) {
                            viewImageProperties(currentFile);
                        } else {
                            // Matched by label because it is the only optional item. The editor
                            // writes to a new <millis>.jpg in the editor directory, which is kept
                            // in editOutputFile for onActivityResult.
                            if (TextUtils.equals("编辑", text.toString())) {
                                editOutputFile = new File(getEditorDirectory(), System.currentTimeMillis() + ".jpg");
                                IntentBuilder builder = new IntentBuilder(GLPictureBrowserActivity.this, IMGEditActivity.class);
                                builder.putUri("IMAGE_URI", Uri.fromFile(currentFile));
                                builder.putString("IMAGE_SAVE_PATH", editOutputFile.getAbsolutePath());
                                builder.startForResult(GLPictureBrowserActivity.this, 767);
                            }
                        }
                    }
                });
                actionDialog = dialogBuilder.show();
            }
        });

        // The index display, dragging and enter and exit animations are turned off before the
        // start position and items are set and show is called.
        imageViewer.setShowIndex(false);
        imageViewer.setDragEnabled(false);
        imageViewer.setEnterAnimEnabled(false);
        imageViewer.setExitAnimEnabled(false);
        imageViewer.setStartPosition(position);
        imageViewer.setViewData(photoItems);
        imageViewer.show();

        // Applies the video overlay for the start page directly after show.
        updateVideoOverlay(position);
    }

    /**
     * Reads only the image header: with inJustDecodeBounds no bitmap is allocated, and the pair is
     * (outWidth, outHeight). If decoding fails, both are -1, which the properties dialog prints as
     * -1x-1.
     */
    public static Pair<Integer, Integer> readImageSize(String path) {
        // 图片解码options
        BitmapFactory.Options options = new BitmapFactory.Options();

        // 设置BitmapFactory.decodeFile读取图片信息时，只读取边框信息，不读取图片像素
        options.inJustDecodeBounds = true;

        // 使用BitmapFactory.decodeFile读取图片基本信息
        BitmapFactory.decodeFile(path, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * Shows a dialog with the absolute path, then Size:<formatted length>, then
     * Resolution:<w>x<h>, e.g. Resolution:1920x1080. A null or missing file gets a toast instead.
     */
    public void viewImageProperties(File src) {
        if (src == null || !src.exists()) {
            Toast.makeText(GLPictureBrowserActivity.this, getString(R.string.picker_image_operation_failed_due_to_invalid_src, src == null ? "null" : src.getAbsoluteFile()), Toast.LENGTH_LONG).show();
            return;
        }
        String path = src.getAbsolutePath();
        final String size = FileUtils.formatSize(new File(path).length());
        Pair<Integer, Integer> sizePair = readImageSize(path);
        String w = String.valueOf(sizePair.first);
        String h = String.valueOf(sizePair.second);

        ActionDialog.Builder dialogBuilder = new ActionDialog.Builder(GLPictureBrowserActivity.this);
        dialogBuilder.title(R.string.picker_image_properties);
        dialogBuilder.content(path + "\n\nSize:" + size + "\nResolution:" + w + "x" + h + "\n");
        dialogBuilder.show();
    }

    public void viewWithOtherApp(File src) {
        if (src == null || !src.exists()) {
            Toast.makeText(GLPictureBrowserActivity.this, getString(R.string.picker_image_operation_failed_due_to_invalid_src), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setDataAndType(GLPickerFileProvider.getFileUri(GLPictureBrowserActivity.this, src), "image/*");
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * When copyFirst is true, the source is copied into the external cache under a timestamped
     * name and the copy is shared. Otherwise the file is shared directly.
     */
    public final void shareImage(File src, boolean copyFirst) {

        // Starts as the original so that the non-copy path shares src itself. The copy goes
        // straight into the external cache, not the editor directory.
        File shareIt = src;
        if (copyFirst) {
            String extension = FileUtils.getExtension(src.getAbsolutePath());
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
            String fileName = timeStamp + (StringUtils.isEmpty(extension) ? ".png" : ("." + extension));
            shareIt = new File(getExternalCacheDir(), fileName);
            FileUtils.copy(src, shareIt);
        }

        Intent intent = new Intent(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Intent.EXTRA_STREAM, GLPickerFileProvider.getFileUri(GLPictureBrowserActivity.this, shareIt));

        if (MediaUtils.isImage(MediaUtils.getMimeType(src.getAbsolutePath()))) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
        }
        startActivity(intent);
    }

    /**
     * When the visible page's source has a video MIME type, shows the play button and a
     * Glide-loaded image of that source, and otherwise hides both. Calls for any page other than
     * the position field return at once, so bind and download callbacks for pages off screen can
     * call this freely.
     */
    public final void updateVideoOverlay(int position) {
        if (this.position != position) {
            // 不是当前位置，不处理
            return;
        }
        String rawUri = sources.get(this.position);

        if (MediaUtils.isVideo(MediaUtils.getMimeType(rawUri))) {
            fileImageView.setVisibility(View.VISIBLE);
            fileImageView.setImageDrawable(playIcon);
            videoView.setVisibility(View.VISIBLE);
            Glide.with(this).load(Uri.parse(rawUri)).into(videoView);
        } else {
            fileImageView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds only the intent; no extras are added here.
     */
    public static class PickerIntentBuilder {

        public Intent intent;

        public PickerIntentBuilder(@NonNull Context context) {
            intent = new Intent(context, GLPicturePickerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Handles the two package-scoped actions registered in onCreate. A download broadcast is
     * logged and passed to updateDownloadState, with progress defaulting to 100 when absent.
     */
    public class BrowserReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, downloadAction)) {
                String id = intent.getStringExtra("extra_id");
                String status = intent.getStringExtra("extra_status");
                String path = intent.getStringExtra("extra_path");
                int progress = intent.getIntExtra("extra_progress", 100);

                Timber.tag("GLPictureBrowserActivity").d("GLBrowserBroadcastReceiver action[%s], id[%s], status[%s], path[%s], progress[%d]", action, id, status, path, progress);

                updateDownloadState(id, status, path, progress);
            } else if (TextUtils.equals(action, deleteAction)) {
                String path = intent.getStringExtra("extra_path");
                String uri = intent.getStringExtra("extra_uri");
                String message = intent.getStringExtra("extra_message");
                String current = sources.get(imageViewer.getCurrentPosition());

                Timber.tag("GLPictureBrowserActivity").d("GLBrowserBroadcastReceiver action[%s], path[%s], uri[%s], url[%s], message[%s]", action, path, uri, current, message);

                if (TextUtils.equals(current, path) || TextUtils.equals(uri, current)) {
                    ActionDialog.Builder dialogBuilder = new ActionDialog.Builder(GLPictureBrowserActivity.this);
                    dialogBuilder.titleText("提示");
                    dialogBuilder.content(message);
                    dialogBuilder.positiveText("关闭");
                    dialogBuilder.dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    dialogBuilder.show();
                }
            }
        }
    }
}
