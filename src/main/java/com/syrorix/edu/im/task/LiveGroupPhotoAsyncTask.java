/*
 * Produces a group avatar for a discussion profile and binds it to one or more ImageViews.
 * updateTask keeps one pending task per profile id in the static existTaskSet, so views that
 * register while it runs join the same task through execute(ImageView) instead of starting
 * another. doInBackground returns a cached PNG file, a freshly drawn Bitmap or null. onPostExecute
 * then drops the map entry and loads the result, or a default drawable chosen by type, into each
 * live view whose tag still holds the id. Finally it clears the list and posts a string to
 * liveData.
 */
package com.syrorix.edu.im.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.commontools.util.FileUtils;
import com.syrorix.edu.base.GlideBindAdapter;
import com.syrorix.edu.base.glide.IGlideOptions;
import com.syrorix.edu.base.model.Wrapper;
import com.syrorix.edu.base.util.BitmapUtils;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.DiscussInfoActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;

public class LiveGroupPhotoAsyncTask extends AsyncTask<Void, Void, Object> {
    /**
     * Pending tasks keyed by profile id. An entry is added when updateTask creates a task and
     * removed at the start of onPostExecute, so the next call for that id builds a new task.
     */
    public static final Map<String, LiveGroupPhotoAsyncTask> existTaskSet = new HashMap<>();
    public MutableLiveData<String> liveData = new MutableLiveData<>();
    public DiscussProfile discussProfile;
    /**
     * Views waiting for the result. They are held weakly so that a closed screen's views can be
     * collected. The list is created on the first execute(ImageView) and cleared after delivery.
     */
    public List<WeakReference<ImageView>> imageViewRefList;
    /**
     * Guards super.execute(), because an AsyncTask may be started only once. Views added later
     * just join the list.
     */
    public boolean isStart;

    public LiveGroupPhotoAsyncTask(DiscussProfile discussProfile) {
        this.discussProfile = discussProfile;
    }

    /**
     * True only for a non-null path starting with the separator, that is an absolute file path.
     */
    public  static  boolean isFile(String path){
        return  path!=null&&path.startsWith(File.separator);
    }

    /**
     * Creates and starts a task when none is pending for this id, otherwise attaches the view to
     * the pending one. With a null view and an existing task nothing happens, and the existing
     * task is returned.
     */
    public static LiveGroupPhotoAsyncTask updateTask(DiscussProfile discussProfile, ImageView imageView) {
        String key = discussProfile != null ? discussProfile.getId() : "";
        LiveGroupPhotoAsyncTask liveGroupPhotoAsyncTask = existTaskSet.get(key);
        try {
            if (liveGroupPhotoAsyncTask == null) {
                liveGroupPhotoAsyncTask = new LiveGroupPhotoAsyncTask(discussProfile);
                if (imageView != null) {
                    liveGroupPhotoAsyncTask.execute(imageView);
                } else {
                    // With no argument this call resolves to the inherited AsyncTask.execute and
                    // leaves isStart false. A later view for the same id is then added to the list
                    // before super.execute() throws IllegalStateException, which the catch below
                    // absorbs.
                    liveGroupPhotoAsyncTask.execute();
                }
                existTaskSet.put(key, liveGroupPhotoAsyncTask);
            } else if (imageView != null) {
                liveGroupPhotoAsyncTask.execute(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveGroupPhotoAsyncTask;
    }

    public MutableLiveData<String> getLiveData() {
        return liveData;
    }

    private void execute(ImageView imageView) {
        if (imageViewRefList == null) {
            imageViewRefList = new ArrayList<>();
        }
        String key = discussProfile == null ? null : discussProfile.getId();
        // The tag is written before the duplicate check, so a view registered again still carries
        // the current id. onPostExecute compares it to skip views that were rebound to another
        // profile.
        imageView.setTag(R.id.tag_discuss, key);
        for (WeakReference<ImageView> imageViewWeakReference : imageViewRefList) {
            // Identity check: registering the same view twice returns early, leaving its listener
            // and the list unchanged.
            if (imageViewWeakReference != null && imageViewWeakReference.get() == imageView) {
                return;
            }
        }
        setClickListener(imageView);
        imageViewRefList.add(new WeakReference<>(imageView));
        if (!isStart) {
            isStart = true;
            super.execute();
        }
    }

    /**
     * Only the user's own discussions open DiscussInfoActivity, with the id read from the tag at
     * click time. Other profiles get the listener cleared, so a reused view keeps no earlier
     * profile's click action.
     */
    private void setClickListener(ImageView imageView) {
        if (discussProfile != null && discussProfile.isMine()) {
            imageView.setOnClickListener(v -> {
                String id = (String) v.getTag(R.id.tag_discuss);
                    if (id != null) {
                        Context context = v.getContext();
                        Intent intent = new Intent(context, DiscussInfoActivity.class);
                        intent.putExtra("extra_id", id);
                        context.startActivity(intent);
                    }
            });
        } else {
            imageView.setOnClickListener(null);
        }
    }

    @Override
    public void onPostExecute(Object o) {
        // Removing the entry first lets the next updateTask for this id start a fresh task.
        existTaskSet.remove(discussProfile == null ? "" : discussProfile.getId());
        super.onPostExecute(o);
        // Default image: emergency discussions use chat_custom_group and all others use
        // chat_discuss. It is kept when the result is null or the file is missing.
        String data = discussProfile != null && discussProfile.getDiscussType() == DiscussType.emergency ? IGlideOptions.BINDING_RESOURCE(R.drawable.chat_custom_group) : IGlideOptions.BINDING_RESOURCE(R.drawable.chat_discuss);
        if (o instanceof File) {
            File file = (File) o;
            // A file deleted after doInBackground returned it falls back to the default image.
            if (file.exists()) {
                data = file.getAbsolutePath();
            }
            if (imageViewRefList != null) {
                for (WeakReference<ImageView> imageViewWeakReference : imageViewRefList) {
                    if (imageViewWeakReference != null) {
                        ImageView imageView = imageViewWeakReference.get();
                        if (imageView != null) {
                            String id = (String) imageView.getTag(R.id.tag_discuss);
                            // Skips views whose tag now holds a different profile id.
                            if (TextUtils.equals(id ,discussProfile == null ? null : discussProfile.getId())) {
                                GlideBindAdapter.loadImage(imageView, data, new IGlideOptions().centerCrop(true).error(R.drawable.chat_discuss).radius(imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius)));
                            }
                        }
                    }
                }
                imageViewRefList.clear();
            }
            liveData.setValue(data);
        } else if (o instanceof Bitmap) {
            if (imageViewRefList != null) {
                for (WeakReference<ImageView> imageViewWeakReference : imageViewRefList) {
                    if (imageViewWeakReference != null) {
                        ImageView imageView = imageViewWeakReference.get();
                        if (imageView != null) {
                            String id = (String) imageView.getTag(R.id.tag_discuss);
                            if (TextUtils.equals(id,discussProfile == null ? null : discussProfile.getId())) {
                                if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
                                    // Only this view is skipped; the remaining views, the list
                                    // clear and the liveData update still run.
                                    continue;
                                }
                                GlideBindAdapter.loadImage(imageView, o, new IGlideOptions().centerCrop(true).error(R.drawable.chat_discuss).radius(imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius)));
                            }
                        }
                    }
                }
                imageViewRefList.clear();
            }
            // data still holds the default resource string here, because the drawn bitmap has no
            // path.
            liveData.setValue(data);
        }  else {
            // Null result, for example an emergency profile or one with fewer than two photos, so
            // every matching view shows the default image.
            if (imageViewRefList != null) {
                for (WeakReference<ImageView> imageViewWeakReference : imageViewRefList) {
                    if (imageViewWeakReference != null) {
                        ImageView imageView = imageViewWeakReference.get();
                        if (imageView != null) {
                            String id = (String) imageView.getTag(R.id.tag_discuss);
                            if (TextUtils.equals(id ,discussProfile == null ? null : discussProfile.getId())) {
                                GlideBindAdapter.loadImage(imageView, data, new IGlideOptions().centerCrop(true).error(R.drawable.chat_discuss).radius(imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius)));
                            }
                        }
                    }
                }
                imageViewRefList.clear();
            }
            liveData.setValue(data);
        }

    }


    @Override
    public Object doInBackground(Void... voids) {
        // Only non-emergency profiles with a member photo list are drawn. The list is
        // comma-separated, so "a,b" gives two entries, and one entry falls through to null.
        if (discussProfile != null && discussProfile.getMemberPhotos() != null&&discussProfile.getDiscussType()!= DiscussType.emergency) {
            String[] array = discussProfile.getMemberPhotos().split(",");
            if (array.length> 1) {
                Application application = AppContextHolder.INSTANCE.getApplication();
                // The cache name is the hash of the joined list, so ["a","b"] hashes the string
                // "[a, b]". The same photos in the same order reuse one file, while a different
                // order gives a different file.
                String fileName = String.valueOf(Arrays.toString(array).hashCode());
                File file = new File(FileUtils.getPictureFolder(application, FileUtils.PictureType.discuss),fileName);
                // A cache hit returns before any drawing happens.
                if (file.exists()) {
                    return  file;
                }
                //绘制群图片
                Wrapper<Long> round = new Wrapper<>();
                Bitmap bitmap = BitmapUtils.genDiscussBitmap(application, array,round);
                // 未全部绘制成功时不写入缓存文件
                if (!BitmapUtils.isDiscussBitmapAllSuccess(array.length,round)) {
                    return bitmap;
                }
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect. Returning here
                    // still runs the finally block, so the stream is flushed and closed before the
                    // file is handed back.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        return  file;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If closing fails after a successful compress, the file is deleted
                            // yet still returned, so onPostExecute finds it missing and uses the
                            // default image.
                            file.delete();
                        }
                    }
                }
                // Compression failed or the file could not be opened, so the partial file is
                // removed and the drawn bitmap is returned to be shown uncached.
                file.delete();
                return bitmap;
            }
        }
        return  null;
    }
}
