/*
 * Shows a swipeable preview of a list of media paths, lets the user add each one to a selection
 * with a size limit, opens an image editor on the current picture, and returns the selection to
 * the caller. onCreate reads the sources, prior selection, limit, action text and any earlier edit
 * map from the launching Intent, then builds the views only once storage permission is held.
 * initViews wires the viewer, the select checkbox, the thumbnail strip and the buttons around
 * three shared pieces of state: selectedPaths, currentPath and editedPaths. editedPaths maps an
 * original path to its latest edited file, so the viewer, the strip and the send result show
 * edited versions in place of originals. The result leaves through the send button, which returns
 * edited paths, or through back, which returns the raw selection only when the screen was opened
 * from the picker home.
 */
package com.syrorix.component.image.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.syrorix.component.common.adapter.BaseViewAdapter;
import com.syrorix.component.common.adapter.CacheViewHolder;
import com.syrorix.component.common.adapter.RecyclerAdapterWithHF;
import com.syrorix.component.image.editor.IMGEditActivity;
import com.syrorix.component.image.viewer.widget.ImageViewer;
import com.syrorix.component.image.viewer.widget.ScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.IntentBuilder;
import unnamed.ListUtils;
import unnamed.GalleryUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.JsonUtils;
import unnamed.LoadingIndicator;
import timber.log.Timber;
import com.syrorix.component.common.utils.MediaUtils;
import unnamed.RxBus;
import unnamed.OnPageChangedListener;
import pub.devrel.easypermissions.AfterPermissionGranted;
import unnamed.ImageBinder;
import unnamed.PreviewViewFactory;
import unnamed.SelectionHolder;
import com.syrorix.component.common.utils.StringUtils;
import unnamed.ViewClickListener2;
import unnamed.ViewData;

public class GLPicturePreviewActivity extends GLPBasePickerActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * All paths shown in the viewer, indexed by page position; after onCreate it is never null.
     */
    private List<String> sourcePaths;
    /**
     * One blank ViewData per source, so the viewer gets as many entries as there are pages.
     */
    private List<ViewData> previewItems;
    private Toolbar toolbar;
    private TextView titleView;
    private TextView sendButton;
    private CheckBox selectCheckBox;
    /**
     * Original (unedited) paths the user has chosen, in the order they were chosen; edited files
     * are substituted only when sending.
     */
    private List<String> selectedPaths;
    /**
     * Page shown first; initViews passes it straight to sourcePaths.get, so it must be a valid
     * index into the sources.
     */
    private int startPosition;
    private boolean showOriginal;
    private RadioButton originalButton;
    /**
     * Raised while a page change sets the checkbox from code, so the checkbox listener does not
     * treat that as a user toggle.
     */
    private boolean ignoreCheckChange;
    /**
     * Path of the page now on screen; the video button opens it and SelectedAdapter uses it to
     * choose which thumbnail to highlight.
     */
    private String currentPath;
    private ImageView videoFileView;
    private Drawable playForeground;
    /**
     * Original-size flag read from the Intent; onBackPressed falls back to it when the radio
     * button was never looked up.
     */
    private boolean original;
    private SelectedAdapter selectedAdapter;
    /**
     * Upper bound on selectedPaths, defaulting to 9 when the Intent gives none.
     */
    private int maxSelected;
    private boolean fromPickerHome;
    private ImageViewer imageViewer;
    private View bottomLayout;
    private View editButton;
    // 存放原图和编辑后图片的路径键值对
    private Map<String, String> editedPaths = new HashMap<>();
    // 当前正在编辑的图片的路径
    private String currentEditPath;
    // 编辑后的图片生成的临时文件
    private File tempEditFile;
    /**
     * Label of the send button; falls back to the picker_send string when the Intent gives none.
     */
    private String actionText;

    /**
     * 切换标题栏显示或消失
     */
    private void toggleBars() {
        // Hiding slides the toolbar up by its own height and the bottom bar down by its own height
        // over 500 ms; showing reverses both moves over 400 ms. Visibility is set right after each
        // animation starts.
        if (toolbar.getVisibility() == View.VISIBLE) {
    /* Navbar */
            final TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    -1);
            animation.setDuration(500);
            toolbar.startAnimation(animation);
            toolbar.setVisibility(View.GONE);

    /* Others */
            final TranslateAnimation bottomAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            bottomAnimation.setDuration(500);
            bottomLayout.startAnimation(bottomAnimation);
            bottomLayout.setVisibility(View.GONE);

        } else {

    /* Navbar */
            final TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(400);
            toolbar.startAnimation(animation);
            toolbar.setVisibility(View.VISIBLE);

            final TranslateAnimation bottomAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            bottomAnimation.setDuration(400);
            bottomLayout.startAnimation(bottomAnimation);
            bottomLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 刷新发送按钮是否可用
     */
    private void updateSendButton() {
        // With nothing selected the button is disabled and shows the bare label, so an empty
        // result cannot be sent.
        if (ListUtils.isEmpty(selectedPaths)) {
            sendButton.setText(actionText);
            sendButton.setEnabled(false);
        } else {
            // A single source with a limit of one hides the checkbox, so the count is left off
            // there as well.
            if (sourcePaths.size() == 1 && maxSelected == 1) {
                sendButton.setText(actionText);
            } else {
                // With actionText "Send", 2 selected and a limit of 9, this reads "Send(2/9)".
                sendButton.setText(String.format(Locale.getDefault(), "%s(%d/%d)", actionText, selectedPaths.size(), maxSelected));
            }
            sendButton.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 777, started by the edit button, is handled, and only when the editor
        // reports success.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 777:
                    // tempEditFile is assigned in the edit click just before the editor starts, so
                    // it names the file the editor was asked to write.
                    if (tempEditFile != null) {
                        // A later edit of the same picture overwrites this entry. The edit button
                        // feeds the stored file back in as the next input, so edits stack.
                        editedPaths.put(currentEditPath, tempEditFile.getAbsolutePath());
                        ((ScaleImageView) imageViewer.getCurrentView()).showImage(Uri.fromFile(tempEditFile));
                        // The refresh is made only when a custom save directory (tag) was given,
                        // not for the default cache folder.
                        if (!StringUtils.isEmpty(tag)) {
                            GalleryUtils.refresh(this, tempEditFile.getAbsolutePath());
                        }
                        // If the selection is already full, the checkbox listener shows the limit
                        // toast and unchecks the box again, so the edited picture stays
                        // unselected.
                        if (!selectCheckBox.isChecked()) {
                            selectCheckBox.setChecked(true);
                            // 注意上面一句话会触发CheckBox的onCheckedChange，在那发起选区更改
                        }
                        // Rebinds the strip so that a selected thumbnail now loads the edited file
                        // and shows the edited marker.
                        selectedAdapter.replaceItems(selectedPaths);
                        // Posts the pair [original path, edited path] under the editor-change tag,
                        // so that subscribers elsewhere can swap the original for the edited file.
                        String[] paths = new String[]{currentEditPath, tempEditFile.getAbsolutePath()};
                        RxBus.Poster poster = RxBus.poster();
                        poster.setTag("tag_image_editor_change");
                        poster.post(paths);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // From the picker home, the selection goes back as original paths, not edited ones,
        // together with the original-size flag, so the home screen can restore its own state. The
        // cast holds because selectedPaths is always an ArrayList, either from the Intent extra or
        // created in onCreate.
        if (fromPickerHome) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_selects", (ArrayList<String>) selectedPaths);
            // originalButton stays null when initViews never ran, for example when permission was
            // not granted, so the Intent's flag is used instead.
            intent.putExtra("extra_original", originalButton != null ? originalButton.isChecked() : original);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_picture_preview);
        // Sources come either from the SelectionHolder singleton or from the extra_source list in
        // the Intent.
        if (getIntent().getBooleanExtra("extra_source_in_holder", false)) {
            sourcePaths = SelectionHolder.getInstance().getSources();
        } else {
            sourcePaths = getIntent().getStringArrayListExtra("extra_source");
        }
        showOriginal = getIntent().getBooleanExtra("extra_show_original", true);
        startPosition = getIntent().getIntExtra("extra_position", 0);
        // tag holds the directory for edited files; when empty, edits go under the external cache
        // directory instead.
        tag = getIntent().getStringExtra("extra_editor_saved_path");
        if (ListUtils.isEmpty(sourcePaths)) {
            sourcePaths = new ArrayList<>();
        }
        // A missing extra yields null, which is replaced by an empty list so the checkbox and send
        // logic can call contains and size directly.
        selectedPaths = getSelectsPictures(getIntent());
        if (ListUtils.isEmpty(selectedPaths)) {
            selectedPaths = new ArrayList<>();
        }
        original = isOriginal(getIntent());
        fromPickerHome = getIntent().getBooleanExtra("extra_from_picker_home", false);
        maxSelected = getIntent().getIntExtra("extra_max_selected_pics", 9);
        actionText = getIntent().getStringExtra("extra_action_text");
        if (StringUtils.isEmpty(actionText)) {
            actionText = getString(R.string.picker_send);
        }
        // A JSON map of earlier edits, keyed by original path, lets the viewer and strip show
        // files that were edited in an earlier session.
        String editorMap = getIntent().getStringExtra("extra_editor_map");
        if (!StringUtils.isEmpty(editorMap)) {
            editedPaths = (Map<String, String>) JsonUtils.fromJson(editorMap, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        // Views are built only here, after the permission check, so none of the view fields are
        // set until permission is held.
        onInitForPermission();
    }

    /**
     * EasyPermissions calls this method again once request 125 is granted, so initViews runs at
     * that point; if permission is denied, nothing is built.
     */
    @AfterPermissionGranted(125)
    public void onInitForPermission() {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initViews();
        } else {
            EasyPermissions.requestPermissions(this, "图库需要访问你的照片及存储", 125, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls the callbacks below and
        // re-runs the method annotated for request 125.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated onInitForPermission already builds the views after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a permanent denial the system prompt no longer appears, so the user is sent to the
        // app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 图片选择的集合是否已经满了
     */
    private boolean isSelectionFull() {
        // Asks whether one more item would pass the limit: with a limit of 9 and 9 selected, 10 >
        // 9 is true; with 8 selected, 9 > 9 is false.
        return (selectedPaths.size() + 1) > maxSelected;
    }

    /**
     * 提示最多只能选maxSelected张
     */
    private void showMaxReachedToast() {
        Toast.makeText(this, getString(R.string.picker_selected_pic_arrive_max, maxSelected), Toast.LENGTH_SHORT).show();
    }

    private void initViews() {
        editButton = findViewById(R.id.view_edit_photo);
        previewItems = new ArrayList<>();
        playForeground = getResources().getDrawable(R.drawable.picker_ic_gl_play_circle);
        // Only the count matters here; each source gets an empty ViewData.
        for (String sourcePath : sourcePaths) {
            ViewData viewData = new ViewData();
            previewItems.add(viewData);
        }
        imageViewer = findViewById(R.id.view_pic_preview_imagepreivew);
        toolbar = findViewById(R.id.view_pic_preview_toolbar);
        titleView = findViewById(R.id.text_view_toolbar_title);
        sendButton = findViewById(R.id.send_bt);
        sendButton.setText(actionText);
        bottomLayout = findViewById(R.id.bottom_layout);
        originalButton = findViewById(R.id.orizge_check_bt);
        originalButton.setVisibility(showOriginal ? View.VISIBLE : View.GONE);
        selectCheckBox = findViewById(R.id.view_gl_select_ck);
        videoFileView = findViewById(R.id.view_gl_video_file_imageview);
        RecyclerView selectRecyclerView = findViewById(R.id.view_gl_select_recycler);
        // With a single source and a limit of one there is nothing to choose, so the checkbox is
        // hidden.
        if (sourcePaths.size() == 1 && maxSelected == 1) {
            selectCheckBox.setVisibility(View.GONE);
        }
        currentPath = sourcePaths.get(startPosition);
        originalButton.setChecked(original);
        // Set before the checkbox listener is attached, so this initial state does not fire a
        // selection change.
        selectCheckBox.setChecked(selectedPaths.contains(sourcePaths.get(startPosition)));
        titleView.setText(String.format(Locale.getDefault(), "%d/%d", startPosition, sourcePaths.size()));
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
        // Each selected original is replaced by its edited file when there is one: a selection of
        // [a, b] with editedPaths {b: e1} sends [a, e1].
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ArrayList<String> selectedFiles = new ArrayList<String>();
                for (String sourcePath : selectedPaths) {
                    String file = editedPaths.get(sourcePath);
                    if (StringUtils.isEmpty(file)) {
                        file = sourcePath;
                    }
                    selectedFiles.add(file);
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("extra_selects", selectedFiles);
                data.putExtra("extra_original", originalButton.isChecked());
                // Marks the result as coming from the send button, so the caller can tell it apart
                // from the back result, which lacks this flag.
                data.putExtra("extra_from_preview_send", true);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        imageViewer.setSources(sourcePaths);
        imageViewer.setImageBinder(new ImageBinder<String>() {
            @Override
            public void bind(int position, final String imageUrl, ScaleImageView imageView) {
                    imageView.setFailureImage(getResources().getDrawable(R.drawable.picker_ic_no_photo));
                    imageView.setProgressIndicator(new LoadingIndicator());
                    String editedPath = editedPaths.get(imageUrl);
                    if (!StringUtils.isEmpty(editedPath)) {
                        imageView.showImage(Uri.parse("file://" + editedPath));
                    } else {
                        imageView.showImage(Uri.parse("file://" + imageUrl));
                    }
                    // createImageView loads the original path with Glide and shows the no-photo
                    // drawable if that fails. createCoverView does the same for videos only and
                    // leaves other types to the default cover.
                    imageView.setImageViewFactory(new PreviewViewFactory() {
                                                      @Override
                                                      public View createImageView(Context context, int imageType, File imageFile, int quality) {
                                                          Timber.tag(GLPicturePreviewActivity.class.getSimpleName()).d("imageType: " + imageType + "  imageFile: " + imageFile.getAbsolutePath());
                                                          ImageView imageView = new ImageView(context);
                                                          Glide.with(GLPicturePreviewActivity.this).load(Uri.parse("file://" + imageUrl)).apply(new RequestOptions().error(R.drawable.picker_ic_no_photo)).into(imageView);
                                                          return imageView;
                                                      }


                                                      @Override
                                                      public View createCoverView(Context context) {
                                                          if (MediaUtils.isVideo(MediaUtils.getMimeType(imageUrl))) {
                                                              ImageView imageView = new ImageView(context);
                                                              Glide.with(GLPicturePreviewActivity.this).load(Uri.parse("file://" + imageUrl)).apply(new RequestOptions().error(R.drawable.picker_ic_no_photo)).into(imageView);
                                                              return imageView;
                                                          } else {
                                                              return super.createCoverView(context);
                                                          }
                                                      }
                                                  }
                    );
            }

        });
        // Turns off the index label, drag gestures and enter and exit animations, so the viewer
        // acts as a plain pager.
        imageViewer.setShowIndex(false);
        imageViewer.setDragEnabled(false);
        imageViewer.setEnterAnimEnabled(false);
        imageViewer.setExitAnimEnabled(false);

        // A tap on any page shows or hides both bars; returning true reports the click as handled.
        imageViewer.setOnItemClickListener(new ViewClickListener2() {
            @Override
            public boolean onItemClick(int position, View view) {
                toggleBars();
                return true;
            }
        });
        videoFileView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GLJumpUtils.goToVideoPlayer(GLPicturePreviewActivity.this, v, currentPath);
            }
        });
        // Keeps the title, checkbox, video button, edit button and strip highlight matched to the
        // new page.
        imageViewer.setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int position, ScaleImageView imageView) {
                ignoreCheckChange = true;
                // The checkbox listener reads this tag to learn which source a user toggle applies
                // to.
                selectCheckBox.setTag(position);
                // The title counts from one: position 0 of 5 reads "1/5".
                titleView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, sourcePaths.size()));
                selectCheckBox.setChecked(selectedPaths.contains(sourcePaths.get(position)));
                currentPath = sourcePaths.get(position);
                if (selectedAdapter != null) {
                    // Rebinds every thumbnail so the highlight frame moves to the new currentPath.
                    selectedAdapter.notifyDataSetChanged();
                }
                // Videos get the play overlay and the play button, and cannot be edited. GIFs
                // cannot be edited either; other images can.
                if (MediaUtils.isVideo(MediaUtils.getMimeType(currentPath))) {
                    videoFileView.setVisibility(View.VISIBLE);
                    imageView.setForeground(playForeground);
                    imageView.setForegroundGravity(Gravity.CENTER);
                    editButton.setVisibility(View.GONE);
                } else {
                    if (MediaUtils.isGif(currentPath)) {
                        editButton.setVisibility(View.GONE);
                    } else {
                        editButton.setVisibility(View.VISIBLE);
                    }
                    imageView.setForeground(null);
                    imageView.setForegroundGravity(Gravity.CENTER);
                    videoFileView.setVisibility(View.GONE);
                }
                ignoreCheckChange = false;
            }
        });

        // 图片编辑按钮
        editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // currentEditPath is always the original path, so the key in editedPaths stays the
                // same across repeated edits.
                currentEditPath = sourcePaths.get(imageViewer.getCurrentPosition());
                // The editor's input is the latest edited file when there is one, so a new edit
                // builds on the last one.
                String oldPath = editedPaths.get(currentEditPath);
                if (StringUtils.isEmpty(oldPath)) {
                    oldPath = currentEditPath;
                }
                // 图片编辑结果存放路径
                String editDir = getExternalCacheDir().getAbsolutePath() + "/editor/";
                // 若tag不为空则存放在tag所指的目录
                if (!StringUtils.isEmpty(tag)) {
                    editDir = tag;
                }
                File editDirFile = new File(editDir);
                // The editor writes to this directory, so it is created first when missing.
                if (!editDirFile.exists()) {
                    editDirFile.mkdirs();
                }
                // Naming the file by the current time gives each edit its own file and keeps
                // earlier results intact.
                tempEditFile = new File(editDir, System.currentTimeMillis() + ".jpg");
                IntentBuilder editor = new IntentBuilder(GLPicturePreviewActivity.this, IMGEditActivity.class);
                editor.putUri("IMAGE_URI", Uri.fromFile(new File(oldPath)));
                editor.putString("IMAGE_SAVE_PATH", tempEditFile.getAbsolutePath());
                // The result returns through onActivityResult with request code 777.
                editor.startForResult(GLPicturePreviewActivity.this, 777);
            }
        });
        selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made from code during a page change are ignored.
                if (ignoreCheckChange)
                    return;
                // The tag is set at startup and on every page change, so it always holds the index
                // of the page on screen.
                int position = (int) selectCheckBox.getTag();
                String path = sourcePaths.get(position);
                // The contains checks keep paths from being added twice or removed when absent.
                if (isChecked && !selectedPaths.contains(path)) {
                    if (isSelectionFull()) {
                        showMaxReachedToast();
                        // Unchecking here fires this listener again with isChecked false; the path
                        // is not in the selection, so that second call changes nothing.
                        buttonView.setChecked(false);
                        return;
                    } else {
                        selectedPaths.add(path);
                        updateSendButton();
                        if (selectedAdapter != null) {
                            selectedAdapter.addItem(path);
                        }
                    }
                } else if (!isChecked && selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                    updateSendButton();
                    if (selectedAdapter != null) {
                        selectedAdapter.removeItem(path);
                    }
                }
            }
        });
        // Sets the button's enabled state and count for the selection passed in with the Intent.
        updateSendButton();
        imageViewer.setStartPosition(startPosition);
        imageViewer.setViewData(previewItems);
        imageViewer.show();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        selectRecyclerView.setLayoutManager(manager);
        // The strip starts from the current selectedPaths; later changes reach it through addItem,
        // removeItem and replaceItems.
        selectedAdapter = new SelectedAdapter(this, selectedPaths);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(selectedAdapter) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                String item = selectedAdapter.getItem(position);
                // A selected path that is not among the sources gives -1 and is ignored, so the
                // viewer never jumps out of range.
                int currentPosition = sourcePaths.indexOf(item);
                if (currentPosition >= 0) {
                    imageViewer.setCurrentPosition(currentPosition);
                }
            }
        };
        // Gives the checkbox listener the start index before any user toggle can happen.
        selectCheckBox.setTag(startPosition);
        titleView.setText(String.format(Locale.getDefault(), "%d/%d", startPosition + 1, sourcePaths.size()));
        selectRecyclerView.setAdapter(adapterWithHF);

        // Repeats the page-change handling for the first page, working on the current view once
        // the viewer has been shown.
        if (MediaUtils.isVideo(MediaUtils.getMimeType(currentPath))) {
            videoFileView.setVisibility(View.VISIBLE);
            ScaleImageView currentView = (ScaleImageView) imageViewer.getCurrentView();
            currentView.setForeground(playForeground);
            currentView.setForegroundGravity(Gravity.CENTER);
            editButton.setVisibility(View.GONE);
        } else {
            if (MediaUtils.isGif(currentPath)) {
                editButton.setVisibility(View.GONE);
            } else {
                editButton.setVisibility(View.VISIBLE);
            }
            ScaleImageView currentView = (ScaleImageView) imageViewer.getCurrentView();
            currentView.setForeground(null);
            currentView.setForegroundGravity(Gravity.CENTER);
            videoFileView.setVisibility(View.GONE);
        }
    }

    /**
     * 图片选择预览条的适配器
     */
    public class SelectedAdapter extends BaseViewAdapter<String> {

        /**
         * Thumbnail strip of selected items, drawn in selection order.
         */
        public SelectedAdapter(Context context, List<String> dataList) {
            super(context, dataList);
        }

        @NonNull
        @Override
        public CacheViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CacheViewHolder(inflate(parent, R.layout.picker_list_item_preview_selected));
        }

        @Override
        public void onBindViewHolder(@NonNull CacheViewHolder holder, int position) {
            final String filePath = getItem(position);
            // Only the thumbnail of the page on screen gets the highlight frame; the others have
            // their background cleared with resource 0.
            if (TextUtils.equals(currentPath, filePath)) {
                holder.getView(R.id.view_preview_selected_frame).setBackgroundResource(R.drawable.picker_gl_preview_image_selected_shape);
            } else {
                holder.getView(R.id.view_preview_selected_frame).setBackgroundResource(0);
            }
            // An edited item shows the edited marker and loads its edited file, so the strip
            // agrees with the viewer.
            String editedPath = editedPaths.get(filePath);
            holder.getView(R.id.view_pic_filter).setVisibility(StringUtils.isEmpty(editedPath) ? View.GONE : View.VISIBLE);
            Glide.with(GLPicturePreviewActivity.this).
                    load(Uri.parse("file://" + (StringUtils.isEmpty(editedPath) ? filePath : editedPath)))
                    .apply(new RequestOptions().error(R.drawable.picker_ic_no_photo).centerCrop()).into(holder.getImageView(R.id.view_preview_selected_imageview));
        }
    }

    /**
     * Reads the selection list from an Intent; the result is null when the extra is absent.
     */
    public static ArrayList<String> getSelectsPictures(@NonNull Intent intent) {
        return intent.getStringArrayListExtra("extra_selects");
    }

    /**
     * Reads the original-size flag, which is false when the extra is absent.
     */
    public static boolean isOriginal(@NonNull Intent intent) {
        return intent.getBooleanExtra("extra_original", false);
    }

    /**
     * Returns a new Launcher for the given context.
     */
    public static Launcher with(Context context) {
        return new Launcher(context);
    }

    /**
     * 启动器，用于构造启动GLPicturePreviewActivity的Intent
     */
    public static class Launcher {

        private Launcher(@NonNull Context context) {
            new Intent(context, GLPicturePreviewActivity.class);
        }
    }

}
