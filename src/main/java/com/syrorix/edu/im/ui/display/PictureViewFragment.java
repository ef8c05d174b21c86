/*
 * Shows one picture page with zoom and drag, starting from a placeholder image. loadImage picks
 * the source: a message whose attachment still needs downloading, a remote http uri fetched
 * through Glide in an AsyncTask, a local path, or any other uri. Download progress for the message
 * case arrives in setProgress, which swaps in the local file on success or shows a failure image
 * and a retry button. setData replaces the picture once the view exists. Dragging the page is
 * allowed only while the image is scrolled to its top.
 */
package com.syrorix.edu.im.ui.display;

import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.view.ScaleImageView;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import unnamed.AppManager;
import unnamed.ImageRequestOptions;
import unnamed.MessageManager2;
import com.bumptech.glide.Glide;

public class PictureViewFragment extends DisplayViewFragment {

    public ScaleImageView imageView;
    public ImageView retryButton;

    @Override
    public View getContentView() {
        return imageView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_picture_view, container, false);
        contentView.getBackground().setAlpha(255);
        imageView = contentView.findViewById(R.id.iv_picture_view);
        retryButton = contentView.findViewById(R.id.iv_picture_retry);
        // A placeholder is shown at once, since every load path below finishes later or may fail.
        imageView.setImage(ImageSource.resource(R.drawable.upload_pic));
        // Retry reruns the same source selection as the first load and hides the button again.
        retryButton.setOnClickListener(view -> {
            loadImage();
            view.setVisibility(View.GONE);
        });
        loadImage();
        setupDrag(contentView, imageView);
        return contentView;
    }

    public final void loadImage() {
        Uri uri = getUri();
        if (uri != null) {
            String uriString = uri.toString();
            LTMessage message = getMessage();
            // With a message set, the picture comes from downloading its attachment; setProgress
            // shows the file once the transfer state reports SUCCESS.
            if (message != null) {
                imageView.setImage(ImageSource.resource(R.drawable.upload_pic));
                MessageManager2.getInstance().downloadAttachment(message);
            } else if (uriString.startsWith("http")) {
                // remote
                imageView.setImage(ImageSource.resource(R.drawable.upload_pic));
                ImageLoadTask task = new ImageLoadTask();
                task.execute(uri);
                // The result is observed with this fragment as lifecycle owner, so a result
                // arriving after the fragment is gone is not delivered.
                task.result.observe(PictureViewFragment.this, file -> {
                    if (file == null) {
                        imageView.setImage(ImageSource.resource(R.drawable.upload_failure_pic));
                        retryButton.setVisibility(View.VISIBLE);
                    } else {
                        // The downloaded cache file replaces the remote uri while the tag stays
                        // the same, so later reloads read the local file.
                        setData(Uri.fromFile(new File(file.getAbsolutePath())), getData());
                    }
                });
            } else if (uriString.startsWith(File.separator)) {
                //file
                imageView.setImage(ImageSource.uri(uriString));
            } else {
                // Any other uri, such as a content uri, goes to the image view as is.
                imageView.setImage(ImageSource.uri(uri));
            }
        }
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        LTMAttachment attachment = getMessage().getAttachment().getTarget();
        LTMTransferState state = attachment.getTransferState();
        // On success the attachment's local path becomes the page's uri; any of the four failure
        // states shows the failure image and offers retry, and every other state changes nothing.
        if (state == LTMTransferState.SUCCESS) {
            setData(Uri.fromFile(new File(attachment.getPath())), getData());
        } else if (state == LTMTransferState.CONNECT_FAILED || state == LTMTransferState.CANCEL || state == LTMTransferState.FAILED || state == LTMTransferState.FILE_LOSE) {
            retryButton.setVisibility(View.VISIBLE);
            imageView.setImage(ImageSource.resource(R.drawable.upload_failure_pic));
        }
    }

    @Override
    public void setData(Uri uri, Object tag) {
        super.setData(uri, tag);
        // 视图未创建时，由 onCreateView 中的 loadImage 显示
        if (imageView != null) {
            imageView.setImage(ImageSource.uri(uri));
        }
    }

    /**
     * Fetches a remote image into Glide's file cache off the main thread and publishes the file,
     * or null on failure, through result.
     */
    public static class ImageLoadTask extends AsyncTask<Uri, Void, File> {

        public MutableLiveData<File> result = new MutableLiveData<>();

        @Override
        public File doInBackground(Uri... uris) {
            try {
                // Uses the application context, so the request does not depend on a fragment that
                // may be gone when it finishes.
                Future future = Glide.with(AppManager.INSTANCE.getApplication())
                        .asFile()
                        .load(ImageRequestOptions.fromUri(uris[0]))
                        .placeholder(R.drawable.upload_pic)
                        .submit();
                // get() blocks this background thread until the download completes or fails.
                return (File) future.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);
            // onPostExecute runs on the main thread, so setValue is allowed here.
            result.setValue(file);
        }
    }

    /**
     * Enables page dragging only when the image is scrolled to its top edge; when no center is
     * known yet the base class decides.
     */
    @Override
    public boolean isDragEnabled() {
        PointF center = imageView.getCenter();
        if (center != null) {
            // Half the view height in source pixels; example: a 2000 px view at scale 2 covers 500
            // source px above its center, so a center y of 500 or less means source row 0 is on
            // screen.
            float current = imageView.getHeight() / (imageView.getScale() * 2);
            return current >= center.y;
        }
        return super.isDragEnabled();
    }
}
